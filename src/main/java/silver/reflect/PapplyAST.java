/*
 * Applies a function given as an AST to a list of positional arguments and a list of named
 * arguments, returning an Either of a String or an AST. invoke does no attribute evaluation of its
 * own. It forces all three inputs and hands them to Reflection.applyAST, which produces the
 * result. Any throwable from that call is wrapped in a TraceException that names the function. The
 * node class exists so the runtime can hold the three children lazily, and the Factory exposes the
 * call and its type to generic callers.
 */
package silver.reflect;

import common.AppTypeRep;
import common.BaseTypeRep;
import common.ConsCell;
import common.FunctionNode;
import common.FunctionTypeRep;
import common.Lazy;
import common.NodeFactory;
import common.OriginContext;
import common.Reflection;
import common.TypeRep;
import common.Util;
import common.exceptions.TraceException;

import core.NEither;
import core.NList;
import core.reflect.NAST;

/**
 * Function for silver:reflect:applyAST
 * Type: core:Either<String core:reflect:AST> ::= core:reflect:AST [core:Maybe<core:reflect:AST>] [core:Pair<String core:Maybe<core:reflect:AST>>]
 */
public final class PapplyAST extends FunctionNode {
  /** Index number of child "fn" */
  public static final int i_fn = 0;
  /** Index number of child "args" */
  public static final int i_args = 1;
  /** Index number of child "namedArgs" */
  public static final int i_namedArgs = 2;
  /** Array of child class types of this function */
  public static final Class<?>[] childTypes = new Class<?>[] {NAST.class, NList.class, NList.class};
  /** The number of local attributes declared in this function */
  public static final int num_local_attrs = Init.count_local__ON__silver_reflect_applyAST;
  /** The local attribute names */
  public static final String[] occurs_local = new String[num_local_attrs];
  /** Inherited attribute accesses per child */
  public static final Lazy[][] childInheritedAttributes = new Lazy[3][];
  static {
    // Only fn gets an inherited-attribute slot array. The entries for args and namedArgs stay null
    // because they are lists and not AST nodes.
    childInheritedAttributes[i_fn] = new Lazy[NAST.num_inh_attrs];
  }
  /** Local attribute definitions */
  public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
  /** Inherited attribute accesses per local attribute */
  public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

  // Lazy Children
  private Object child_fn;
  /**
   * Going by the type rep, args is a list of Maybe<AST> and namedArgs is a list of Pair<String,
   * Maybe<AST>>.
   */
  private Object child_args;
  private Object child_namedArgs;

  // Constructor with lazy children
  public PapplyAST(final Object c_fn, final Object c_args, final Object c_namedArgs) {
    super();
    child_fn = c_fn;
    child_args = c_args;
    child_namedArgs = c_namedArgs;
  }

  // Child access by name
  public final NAST getChild_fn() {
    child_fn = Util.demand(child_fn);
    return (NAST) child_fn;
  }
  /**
   * Lists are cast to ConsCell, which is their runtime form here, and not to the NList type listed
   * in childTypes.
   */
  public final ConsCell getChild_args() {
    child_args = Util.demand(child_args);
    return (ConsCell) child_args;
  }
  public final ConsCell getChild_namedArgs() {
    child_namedArgs = Util.demand(child_namedArgs);
    return (ConsCell) child_namedArgs;
  }

  // Child access by index
  public Object getChild(final int index) {
    switch (index) {
    case i_fn: return getChild_fn();
    case i_args: return getChild_args();
    case i_namedArgs: return getChild_namedArgs();
    default: return null;
    }
  }
  public Object getChildLazy(final int index) {
    switch (index) {
    case i_fn: return child_fn;
    case i_args: return child_args;
    case i_namedArgs: return child_namedArgs;
    default: return null;
    }
  }

  // General information
  public final int getNumberOfChildren() { return 3; }
  public Lazy[] getLocalInheritedAttributes(int key) { return localInheritedAttributes[key]; }
  public Lazy[] getChildInheritedAttributes(int key) { return childInheritedAttributes[key]; }
  public Lazy getLocal(int key) { return localAttributes[key]; }
  public final int getNumberOfLocalAttrs() { return num_local_attrs; }
  public final String getNameOfLocalAttr(int index) { return occurs_local[index]; }
  public String getName() { return "silver:reflect:applyAST"; }

  public static final NodeFactory<? extends NEither> factory = new Factory();

  // Invocation
  public static NEither invoke(final OriginContext originCtx, final Object c_fn, final Object c_args, final Object c_namedArgs) {
    try {
    // All three inputs are forced up front and passed plain. No decoration is needed because no
    // attribute of this node is read.
    return Reflection.applyAST(originCtx, (NAST) Util.demand(c_fn), (ConsCell) Util.demand(c_args), (ConsCell) Util.demand(c_namedArgs));
    } catch (Throwable t) {
      // Any failure inside the reflective application, with its cause, is reported under this
      // function's name.
      throw new TraceException("Error while evaluating function silver:reflect:applyAST", t);
    }
  }

  // Factory
  public static final class Factory extends NodeFactory<NEither> {
    // Creating a node given lazy children
    public final NEither invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
      // The positional order must match invoke: fn, then args, then namedArgs. Annotations are
      // ignored.
      return PapplyAST.invoke(originCtx, children[0], children[1], children[2]);
    }
    public final FunctionTypeRep getType() {
      // Parameterised types are built by applying one type at a time: Either is applied to String
      // and then to AST. List types are "[]" applied to their element type.
      return new FunctionTypeRep(new AppTypeRep(new AppTypeRep(new BaseTypeRep("core:Either"),
      new BaseTypeRep("String")),
      new BaseTypeRep("core:reflect:AST")),
      new TypeRep[] {
        new BaseTypeRep("core:reflect:AST"),
        new AppTypeRep(new BaseTypeRep("[]"),
        new AppTypeRep(new BaseTypeRep("core:Maybe"),
        new BaseTypeRep("core:reflect:AST"))),
        new AppTypeRep(new BaseTypeRep("[]"),
        new AppTypeRep(new AppTypeRep(new BaseTypeRep("core:Pair"),
        new BaseTypeRep("String")),
        new AppTypeRep(new BaseTypeRep("core:Maybe"),
        new BaseTypeRep("core:reflect:AST"))))
      }, new String[]{}, new TypeRep[]{});
    }
    public final String toString() { return "silver:reflect:applyAST"; }
  }
}
