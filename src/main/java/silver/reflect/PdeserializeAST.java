/*
 * Turns serialized text into an AST, reporting problems as a String. invoke decorates a fresh node
 * for the two strings and reads two local attributes by index from Init: result, a ParseResult,
 * and parseTree, an AST_c. A failed parse gives left with the parse errors. A successful parse
 * whose tree reports errors gives left with those messages rendered by messagesToString. Otherwise
 * it gives right with the tree's ast attribute. Each payload is wrapped in a thunk, so only the
 * chosen branch's value is computed, and only when it is demanded.
 */
package silver.reflect;

import common.AppTypeRep;
import common.BaseTypeRep;
import common.ConsCell;
import common.DecoratedNode;
import common.FunctionNode;
import common.FunctionTypeRep;
import common.Lazy;
import common.NodeFactory;
import common.OriginContext;
import common.StringCatter;
import common.Thunk;
import common.TrackedNode;
import common.TypeRep;
import common.Util;
import common.exceptions.TraceException;

import core.NEither;
import core.Pleft;
import core.Pnull;
import core.Pright;
import core.reflect.NAST;

import silver.langutil.PmessagesToString;

/**
 * Function for silver:reflect:deserializeAST
 * Type: core:Either<String core:reflect:AST> ::= String String
 */
public final class PdeserializeAST extends FunctionNode {
  /** Index number of child "fileName" */
  public static final int i_fileName = 0;
  /** Index number of child "text" */
  public static final int i_text = 1;
  /** Array of child class types of this function */
  public static final Class<?>[] childTypes = new Class<?>[] {StringCatter.class, StringCatter.class};
  /** The number of local attributes declared in this function */
  public static final int num_local_attrs = Init.count_local__ON__silver_reflect_deserializeAST;
  /** The local attribute names */
  public static final String[] occurs_local = new String[num_local_attrs];
  /** Inherited attribute accesses per child */
  public static final Lazy[][] childInheritedAttributes = new Lazy[2][];
  /** Local attribute definitions */
  public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
  /** Inherited attribute accesses per local attribute */
  public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

  // Lazy Children
  private Object child_fileName;
  /**
   * The first child is the file name and the second is the text. Both are kept lazy until forced.
   */
  private Object child_text;

  // Constructor with lazy children
  public PdeserializeAST(final Object c_fileName, final Object c_text) {
    super();
    child_fileName = c_fileName;
    child_text = c_text;
  }

  // Child access by name
  public final StringCatter getChild_fileName() {
    // The demanded value is stored back, so the StringCatter is computed at most once per node.
    child_fileName = Util.demand(child_fileName);
    return (StringCatter) child_fileName;
  }
  public final StringCatter getChild_text() {
    child_text = Util.demand(child_text);
    return (StringCatter) child_text;
  }

  // Child access by index
  public Object getChild(final int index) {
    switch (index) {
    case i_fileName: return getChild_fileName();
    case i_text: return getChild_text();
    default: return null;
    }
  }
  public Object getChildLazy(final int index) {
    switch (index) {
    case i_fileName: return child_fileName;
    case i_text: return child_text;
    default: return null;
    }
  }

  // General information
  public final int getNumberOfChildren() { return 2; }
  public Lazy[] getLocalInheritedAttributes(int key) { return localInheritedAttributes[key]; }
  public Lazy[] getChildInheritedAttributes(int key) { return childInheritedAttributes[key]; }
  public Lazy getLocal(int key) { return localAttributes[key]; }
  public final int getNumberOfLocalAttrs() { return num_local_attrs; }
  public final String getNameOfLocalAttr(int index) { return occurs_local[index]; }
  public String getName() { return "silver:reflect:deserializeAST"; }

  public static final NodeFactory<? extends NEither> factory = new Factory();

  // Invocation
  public static NEither invoke(final OriginContext originCtx, final Object c_fileName, final Object c_text) {
    try {
    // Decorating the node is what makes the result and parseTree locals available through
    // localDecorated.
    final DecoratedNode context = (new PdeserializeAST(c_fileName, c_text)).decorate(originCtx);
    // Parse failure and semantic errors both yield left; otherwise the parsed AST is returned as right
    return !((Boolean) context.localDecorated(Init.result__ON__silver_reflect_deserializeAST).synthesized(core.Init.core_parseSuccess__ON__core_ParseResult)).booleanValue() ? new Pleft((new Thunk<Object>(new Thunk.Evaluable<Object>() { public final Object eval() {
    // Checks run in order: parseSuccess is tested first, so the tree's errors are read only when
    // parsing succeeded. The left payload is parseErrors, held in a thunk.
    return ((StringCatter) context.localDecorated(Init.result__ON__silver_reflect_deserializeAST).synthesized(core.Init.core_parseErrors__ON__core_ParseResult)); }}))) : !Pnull.invoke(originCtx, (new Thunk<Object>(new Thunk.Evaluable<Object>() { public final Object eval() {
    // Pnull tests whether the tree's errors list is empty. A non-empty list selects left even
    // though the parse itself succeeded.
    return ((ConsCell) context.localDecorated(Init.parseTree__ON__silver_reflect_deserializeAST).synthesized(silver.reflect.concretesyntax.Init.silver_langutil_errors__ON__silver_reflect_concretesyntax_AST_c)); }}))).booleanValue() ? new Pleft((new Thunk<Object>(new Thunk.Evaluable<Object>() { public final Object eval() {
    // The same errors list is read again inside this thunk, and messagesToString renders it into
    // one String.
    return PmessagesToString.invoke(originCtx, (new Thunk<Object>(new Thunk.Evaluable<Object>() { public final Object eval() {
    return ((ConsCell) context.localDecorated(Init.parseTree__ON__silver_reflect_deserializeAST).synthesized(silver.reflect.concretesyntax.Init.silver_langutil_errors__ON__silver_reflect_concretesyntax_AST_c)); }}))); }}))) : new Pright((new Thunk<Object>(new Thunk.Evaluable<Object>() { public final Object eval() {
    // Example: a clean parse with an empty errors list reaches here and gives right(ast). The ast
    // value passes through attrAccessCopy as a TrackedNode before being cast to NAST.
    return ((NAST) originCtx.attrAccessCopy((TrackedNode) context.localDecorated(Init.parseTree__ON__silver_reflect_deserializeAST).synthesized(silver.reflect.concretesyntax.Init.silver_langutil_ast__ON__silver_reflect_concretesyntax_AST_c))); }})));
    } catch (Throwable t) {
      // Failures while computing any of the chosen branches' attributes are reported under this
      // function's name.
      throw new TraceException("Error while evaluating function silver:reflect:deserializeAST", t);
    }
  }

  // Factory
  public static final class Factory extends NodeFactory<NEither> {
    // Creating a node given lazy children
    public final NEither invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
      // Children are positional: index 0 is fileName and index 1 is text. Annotations are ignored.
      return PdeserializeAST.invoke(originCtx, children[0], children[1]);
    }
    public final FunctionTypeRep getType() {
      // The result type is Either applied to String and then to AST. Both parameters are String,
      // and there are no named parameters.
      return new FunctionTypeRep(new AppTypeRep(new AppTypeRep(new BaseTypeRep("core:Either"),
      new BaseTypeRep("String")),
      new BaseTypeRep("core:reflect:AST")),
      new TypeRep[] {
        new BaseTypeRep("String"),
        new BaseTypeRep("String")
      }, new String[]{}, new TypeRep[]{});
    }
    public final String toString() { return "silver:reflect:deserializeAST"; }
  }
}
