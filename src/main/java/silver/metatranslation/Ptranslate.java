/*
 * Converts a reflected AST into an expression syntax tree at a given location. invoke decorates a
 * node holding the location and the AST, then decorates the AST beneath it. That decoration
 * supplies a single inherited attribute, givenLocation, which yields the location on demand.
 * invoke returns the AST's synthesized translation attribute cast to an expression. The child
 * getters force and cache their children, and Factory maps a positional child array onto invoke.
 */
package silver.metatranslation;

import common.AppTypeRep;
import common.BaseTypeRep;
import common.ConsCell;
import common.DecoratedNode;
import common.DecoratedTypeRep;
import common.FunctionNode;
import common.FunctionTypeRep;
import common.Lazy;
import common.NodeFactory;
import common.OriginContext;
import common.StringCatter;
import common.Thunk;
import common.TypeRep;
import common.Util;
import common.VarTypeRep;
import common.exceptions.TraceException;

/**
 * Function for silver:metatranslation:translate
 * Type: silver:definition:core:Expr ::= core:Location core:reflect:AST
 */
public final class Ptranslate extends FunctionNode {
  /** Index number of child "l" */
  public static final int i_l = 0;
  /** Index number of child "ast" */
  public static final int i_ast = 1;
  /** Array of child class types of this function */
  public static final Class<?>[] childTypes = new Class<?>[] {core.NLocation.class, core.reflect.NAST.class};
  /** The number of local attributes declared in this function */
  public static final int num_local_attrs = Init.count_local__ON__silver_metatranslation_translate;
  /** The local attribute names */
  public static final String[] occurs_local = new String[num_local_attrs];
  /** Inherited attribute accesses per child */
  public static final Lazy[][] childInheritedAttributes = new Lazy[2][];
  /** Local attribute definitions */
  public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
  /** Inherited attribute accesses per local attribute */
  public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

  // Lazy Children
  private Object child_l;
  private Object child_ast;

  // Constructor with lazy children
  public Ptranslate(final Object c_l, final Object c_ast) {
    super();
    child_l = c_l;
    child_ast = c_ast;
  }

  // Child access by name
  public final core.NLocation getChild_l() {
    child_l = Util.demand(child_l);
    return (core.NLocation) child_l;
  }
  public final core.reflect.NAST getChild_ast() {
    // The forced AST replaces the stored object, so getChildLazy returns the forced value after
    // this has run.
    child_ast = Util.demand(child_ast);
    return (core.reflect.NAST) child_ast;
  }

  // Child access by index
  public Object getChild(final int index) {
    switch (index) {
    case i_l: return getChild_l();
    case i_ast: return getChild_ast();
    default: return null;
    }
  }
  public Object getChildLazy(final int index) {
    switch (index) {
    case i_l: return child_l;
    case i_ast: return child_ast;
    default: return null;
    }
  }

  // General information
  public final int getNumberOfChildren() { return 2; }
  public Lazy[] getLocalInheritedAttributes(int key) { return localInheritedAttributes[key]; }
  /**
   * childInheritedAttributes has one row per child; its rows are created as null, and nothing in
   * this class fills them.
   */
  public Lazy[] getChildInheritedAttributes(int key) { return childInheritedAttributes[key]; }
  public Lazy getLocal(int key) { return localAttributes[key]; }
  public final int getNumberOfLocalAttrs() { return num_local_attrs; }
  public final String getNameOfLocalAttr(int index) { return occurs_local[index]; }
  public String getName() { return "silver:metatranslation:translate"; }

  public static final NodeFactory<? extends silver.definition.core.NExpr> factory = new Factory();

  // Invocation
  public static silver.definition.core.NExpr invoke(final OriginContext originCtx, final Object c_l, final Object c_ast) {
    try {
    // context is final so that the anonymous Lazy below can capture it, and it also serves as the
    // parent when the AST is decorated.
    final DecoratedNode context = (new Ptranslate(c_l, c_ast)).decorate(originCtx);
    // The translation of ast, decorated with the location the generated syntax gets.
    final Lazy[] inhs = new Lazy[core.reflect.NAST.num_inh_attrs];
    // Only the givenLocation slot is filled; every other inherited-attribute slot for the AST
    // stays null. The Lazy ignores its ctx argument and reads the location child from the captured
    // context, so the location is fetched only if the AST's equations ask for givenLocation.
    inhs[Init.silver_metatranslation_givenLocation__ON__core_reflect_AST] = new Lazy() { @Override public final Object eval(final DecoratedNode ctx) {
      return context.childAsIs(i_l);
    }};
    // The function's decorated node becomes the AST's parent. The synthesized translation value is
    // cast to NExpr, so a value of any other type raises ClassCastException, which the catch below
    // wraps.
    return (silver.definition.core.NExpr)((core.reflect.NAST)context.childAsIs(i_ast)).decorate(context, inhs).synthesized(Init.silver_metatranslation_translation__ON__core_reflect_AST);
    } catch (Throwable t) {
      // Failures from decoration, attribute evaluation or the cast are all rethrown as a
      // TraceException naming translate.
      throw new TraceException("Error while evaluating function silver:metatranslation:translate", t);
    }
  }

  // Factory
  public static final class Factory extends NodeFactory<silver.definition.core.NExpr> {
    public final silver.definition.core.NExpr invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
      // children[0] must be the location and children[1] the AST, matching i_l and i_ast; the
      // annotations array is not read.
      return Ptranslate.invoke(originCtx, children[0], children[1]);
    }
    public final FunctionTypeRep getType() {
      // A new FunctionTypeRep is built on every call, with Expr as the result and Location then
      // AST as the parameters, in child-index order.
      return new FunctionTypeRep(new BaseTypeRep("silver:definition:core:Expr"),
      new TypeRep[] {
        new BaseTypeRep("core:Location"),
        new BaseTypeRep("core:reflect:AST")
      }, new String[]{}, new TypeRep[]{});
    }
    public final String toString() { return "silver:metatranslation:translate"; }
  }
}
