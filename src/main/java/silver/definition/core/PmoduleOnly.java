/*
 * Defines a tree node for a module expression of the form "package only names", with three
 * children (a qualified name, the "only" keyword token and a name list) and a location annotation.
 * Each child is stored possibly unevaluated and is forced and cached on first access through its
 * getter. Attribute equations live in static arrays shared by every instance and are filled by
 * initProductionAttributeDefinitions, which must run before any instance's attributes are
 * evaluated, since the slots stay null until then. The equations build a local Module node from
 * the package name and the name list, and draw errors, defs and occursDefs from that node. reify
 * rebuilds an instance from AST children after checking their type, count and annotation names,
 * and Factory builds one from positional arrays.
 */
package silver.definition.core;

import common.BaseTypeRep;
import common.FunctionTypeRep;
import common.NodeFactory;
import common.StringCatter;

import core.NOriginInfo;
import core.reflect.NAST;

public final class PmoduleOnly extends NModuleExpr {
  /**
   * These indices follow the order of childTypes and of the constructor arguments, and they are
   * the keys that getChild, getChildLazy and the attribute equations use.
   */
  public static final int i_pkg = 0;
  public static final int i__G_1 = 1;
  public static final int i_ns = 2;
  public static final Class<?>[] childTypes = { NQName.class, TOnly_kwd.class, NNameList.class };
  public static final int num_local_attrs = Init.count_local__ON__silver_definition_core_moduleOnly;
  /**
   * Local attribute names, indexed the same way as localAttributes; getNameOfLocalAttr reads from
   * this array.
   */
  public static final String[] occurs_local = new String[num_local_attrs];
  public static final common.Lazy[] forwardInheritedAttributes = new common.Lazy[NModuleExpr.num_inh_attrs];
  public static final common.Lazy[] synthesizedAttributes = new common.Lazy[NModuleExpr.num_syn_attrs];
  /**
   * One slot per child, but only pkg and ns get arrays; slot 1, for the keyword token, stays null,
   * so getChildInheritedAttributes(1) returns null.
   */
  public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[3][];
  static {
    childInheritedAttributes[i_pkg] = new common.Lazy[NQName.num_inh_attrs];
    childInheritedAttributes[i_ns] = new common.Lazy[NNameList.num_inh_attrs];
  }
  public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
  public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
  /**
   * A child field holds either a finished value or a deferred one; the getters replace it with the
   * demanded value.
   */
  private Object child_pkg;
  private Object child_kwd;
  private Object child_ns;
  public PmoduleOnly(final Object c_pkg, final Object c_kwd, final Object c_ns, final Object a_core_location) {
    super(a_core_location);
    this.child_pkg = c_pkg;
    this.child_kwd = c_kwd;
    this.child_ns = c_ns;
  }
  /**
   * The origin argument is not used; construction is the same as calling the constructor directly.
   */
  public static PmoduleOnly rtConstruct(NOriginInfo origin, final Object c_pkg, final Object c_kwd, final Object c_ns, final Object a_core_location) {
    return new PmoduleOnly(c_pkg, c_kwd, c_ns, a_core_location);
  }
  public final NQName getChild_pkg() {
    // The demanded result is written back into the field, so later calls and getChildLazy see the
    // forced value rather than forcing it again.
    return (NQName) (child_pkg = common.Util.demand(child_pkg));
  }
  public final TOnly_kwd getChild__G_1() {
    return (TOnly_kwd) (child_kwd = common.Util.demand(child_kwd));
  }
  public final NNameList getChild_ns() {
    return (NNameList) (child_ns = common.Util.demand(child_ns));
  }
  /**
   * Forces the requested child; an index other than 0, 1 or 2 returns null instead of throwing.
   */
  public Object getChild(final int index) {
    switch (index) {
    case i_pkg: return getChild_pkg();
    case i__G_1: return getChild__G_1();
    case i_ns: return getChild_ns();
    default: return null;
    }
  }
  /**
   * Returns the stored child without forcing it, so it may still be deferred.
   */
  public Object getChildLazy(final int index) {
    switch (index) {
    case i_pkg: return child_pkg;
    case i__G_1: return child_kwd;
    case i_ns: return child_ns;
    default: return null;
    }
  }
  public final int getNumberOfChildren() {
    return 3;
  }
  /**
   * Returns null for any slot that initProductionAttributeDefinitions has not filled.
   */
  public common.Lazy getSynthesized(final int index) {
    return synthesizedAttributes[index];
  }
  public common.Lazy[] getLocalInheritedAttributes(final int key) {
    return localInheritedAttributes[key];
  }
  public common.Lazy[] getChildInheritedAttributes(final int key) {
    return childInheritedAttributes[key];
  }
  @Override
  public boolean hasForward() {
    return false;
  }
  /**
   * This is never reached through normal use, because hasForward returns false; it throws if
   * called anyway.
   */
  public common.Node evalForward(final common.DecoratedNode decorated) {
    throw new common.exceptions.SilverInternalError("Production silver:definition:core:moduleOnly erroneously claimed to forward");
  }
  public common.Lazy getForwardInheritedAttributes(final int index) {
    return forwardInheritedAttributes[index];
  }
  public common.Lazy getLocal(final int key) {
    return localAttributes[key];
  }
  public final int getNumberOfLocalAttrs() {
    return num_local_attrs;
  }
  public final String getNameOfLocalAttr(final int index) {
    return occurs_local[index];
  }
  public String getName() {
    return "silver:definition:core:moduleOnly";
  }
  /**
   * Forces all three children and checks that each one's runtime type unifies with its declared
   * type, in the order pkg, _G_1, ns. The first mismatch is wrapped in a TraceException that names
   * the child.
   */
  public final common.TypeRep getType() {
    try {
      if (!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:QName"), common.Reflection.getType(this.getChild_pkg()))) {
        throw new common.exceptions.SilverInternalError("Unification failed.");
      }
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.TraceException("While constructing type of child 'pkg' of production 'silver:definition:core:moduleOnly'", e);
    }
    try {
      if (!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:Only_kwd"), common.Reflection.getType(this.getChild__G_1()))) {
        throw new common.exceptions.SilverInternalError("Unification failed.");
      }
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.TraceException("While constructing type of child '_G_1' of production 'silver:definition:core:moduleOnly'", e);
    }
    try {
      if (!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:NameList"), common.Reflection.getType(this.getChild_ns()))) {
        throw new common.exceptions.SilverInternalError("Unification failed.");
      }
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.TraceException("While constructing type of child 'ns' of production 'silver:definition:core:moduleOnly'", e);
    }
    return new common.BaseTypeRep("silver:definition:core:ModuleExpr");
  }
  static void initProductionAttributeDefinitions() {
    // unparse joins the pkg unparse, the literal " only " and the ns unparse; for example, "a:b"
    // and "x" give "a:b only x". The keyword child itself is not consulted.
    synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_definition_core_ModuleExpr] = new common.Lazy() { public final Object eval(final common.DecoratedNode context) {
      final common.OriginContext originCtx = context.originCtx;
      return
      new StringCatter(
      ((StringCatter)(context.childDecorated(i_pkg).synthesized(Init.silver_langutil_unparse__ON__silver_definition_core_QName))),
      new StringCatter(
      new StringCatter(" only "),
      ((StringCatter)(context.childDecorated(i_ns).synthesized(Init.silver_langutil_unparse__ON__silver_definition_core_NameList)))));
    }};
    // The collection attribute is created only if the slot is still empty, so an object already
    // placed there is kept; setBase then supplies this production's own base value.
    if (synthesizedAttributes[Init.silver_definition_env_moduleNames__ON__silver_definition_core_ModuleExpr] == null) {
      synthesizedAttributes[Init.silver_definition_env_moduleNames__ON__silver_definition_core_ModuleExpr] = new silver.definition.env.CAmoduleNames(Init.silver_definition_env_moduleNames__ON__silver_definition_core_ModuleExpr);
    }  ((common.CollectionAttribute) synthesizedAttributes[Init.silver_definition_env_moduleNames__ON__silver_definition_core_ModuleExpr]).setBase(new common.Lazy() { public final Object eval(final common.DecoratedNode context) {
      final common.OriginContext originCtx = context.originCtx;
      // moduleNames is a one-element list holding pkg's name, built as cons(name, nil) with the
      // name left lazy.
      return
      core.Pcons.invoke(new common.OriginContext(context.undecorate(), null), 
      context.childDecoratedSynthesizedLazy(i_pkg, Init.silver_definition_core_name__ON__silver_definition_core_QName), 
      common.ConsCell.nil);
    }});
    // Local m is a Module node built from this expression's parts. Each thunk defers its argument
    // until Pmodule demands it.
    localAttributes[Init.m__ON__silver_definition_core_moduleOnly] = new common.Lazy() { public final Object eval(final common.DecoratedNode context) {
      final common.OriginContext originCtx = context.originCtx;
      return
      new Pmodule(
      new common.Thunk(new common.Thunk.Evaluable() { public final Object eval() {
        return 
        ((NQName)(
        context.childDecorated(i_pkg).undecorate())).getAnno_core_location();
      }}), 
      new common.Thunk(new common.Thunk.Evaluable() { public final Object eval() {
        return 
        core.Pcons.invoke(new common.OriginContext(context.undecorate(), null), 
        context.childDecoratedSynthesizedLazy(i_pkg, Init.silver_definition_core_name__ON__silver_definition_core_QName), 
        common.ConsCell.nil);
      }}), 
      new common.Thunk(new common.Thunk.Evaluable() { public final Object eval() {
        // The grammarName inherited by this node, wrapped in a one-element list.
        return 
        core.Pcons.invoke(new common.OriginContext(context.undecorate(), null), 
        context.contextInheritedLazy(Init.silver_definition_core_grammarName__ON__silver_definition_core_ModuleExpr), 
        common.ConsCell.nil);
      }}), 
      context.contextInheritedLazy(Init.silver_definition_env_compiledGrammars__ON__silver_definition_core_ModuleExpr), 
      context.contextInheritedLazy(Init.silver_definition_core_grammarDependencies__ON__silver_definition_core_ModuleExpr), 
      new StringCatter(""), 
      context.childDecoratedSynthesizedLazy(i_ns, Init.silver_definition_core_names__ON__silver_definition_core_NameList), 
      common.ConsCell.nil, 
      common.ConsCell.nil);
    }};
    // The errors base is whatever m reports. m is obtained through localDecorated, so the Module
    // equations run against the decorated local.
    if (synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_core_ModuleExpr] == null) {
      synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_core_ModuleExpr] = new silver.langutil.CAerrors(Init.silver_langutil_errors__ON__silver_definition_core_ModuleExpr);
    }  ((common.CollectionAttribute) synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_core_ModuleExpr]).setBase(new common.Lazy() { public final Object eval(final common.DecoratedNode context) {
      final common.OriginContext originCtx = context.originCtx;
      return
      ((common.ConsCell)(
      context.localDecorated(Init.m__ON__silver_definition_core_moduleOnly).synthesized(Init.silver_langutil_errors__ON__silver_definition_core_Module)));
    }});
    // defs follows the same pattern as errors: the base is m's defs list.
    if (synthesizedAttributes[Init.silver_definition_env_defs__ON__silver_definition_core_ModuleExpr] == null) {
      synthesizedAttributes[Init.silver_definition_env_defs__ON__silver_definition_core_ModuleExpr] = new silver.definition.env.CAdefs(Init.silver_definition_env_defs__ON__silver_definition_core_ModuleExpr);
    }  ((common.CollectionAttribute) synthesizedAttributes[Init.silver_definition_env_defs__ON__silver_definition_core_ModuleExpr]).setBase(new common.Lazy() { public final Object eval(final common.DecoratedNode context) {
      final common.OriginContext originCtx = context.originCtx;
      return
      ((common.ConsCell)(
      context.localDecorated(Init.m__ON__silver_definition_core_moduleOnly).synthesized(Init.silver_definition_env_defs__ON__silver_definition_core_Module)));
    }});
    // occursDefs also takes its base from m's result.
    if (synthesizedAttributes[Init.silver_definition_env_occursDefs__ON__silver_definition_core_ModuleExpr] == null) {
      synthesizedAttributes[Init.silver_definition_env_occursDefs__ON__silver_definition_core_ModuleExpr] = new silver.definition.env.CAoccursDefs(Init.silver_definition_env_occursDefs__ON__silver_definition_core_ModuleExpr);
    }  ((common.CollectionAttribute) synthesizedAttributes[Init.silver_definition_env_occursDefs__ON__silver_definition_core_ModuleExpr]).setBase(new common.Lazy() { public final Object eval(final common.DecoratedNode context) {
      final common.OriginContext originCtx = context.originCtx;
      return
      ((common.ConsCell)(
      context.localDecorated(Init.m__ON__silver_definition_core_moduleOnly).synthesized(Init.silver_definition_env_occursDefs__ON__silver_definition_core_Module)));
    }});
  }
  /**
   * Checks run in this order: result type, child count, annotation names. Then the three children
   * and the location annotation are reified, each against its declared type. Any failure aborts
   * with an error that names the production and the failing child or annotation.
   */
  public static PmoduleOnly reify(NAST origAST, common.ConsCell rules, common.TypeRep resultType, NAST[] childASTs, java.lang.String[] annotationNames, NAST[] annotationASTs) {
    assert annotationNames.length == annotationASTs.length;
    Object a_core_location = null;
    Object c_pkg = null;
    Object c_kwd = null;
    Object c_ns = null;
    
    // Check for mismatching types
    common.TypeRep givenType = new common.BaseTypeRep("silver:definition:core:ModuleExpr");
    // The caller's expected type must unify with ModuleExpr. For example, a caller expecting Expr
    // gets a SilverError before any child is examined.
    if (!common.TypeRep.unify(resultType, givenType)) {
      throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:definition:core:moduleOnly AST.");
    }
    
    // Check for wrong number of children
    if (childASTs.length != 3) {
      throw new common.exceptions.SilverError("Production silver:definition:core:moduleOnly expected 3 child(ren), but got " + childASTs.length + ".");
    }
    
    // Check for wrong names on annotations
    java.lang.String[] expectedAnnotationNames = {"core:location"};
    // Arrays.equals compares both length and order, so the check passes only for exactly the
    // single name "core:location".
    if (!java.util.Arrays.equals(annotationNames, expectedAnnotationNames)) {
      throw new common.exceptions.SilverError("Production silver:definition:core:moduleOnly expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
    }
    
    {
      try {
        c_pkg = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:QName"), childASTs[0]);
      } catch (common.exceptions.SilverException e) {
        // The trace records the production, the child name, the total of 3 children and this
        // child's index 0, so nested reify failures show their path.
        throw new common.exceptions.ChildReifyTraceException("silver:definition:core:moduleOnly", "pkg", 3, 0, e);
      }
      try {
        c_kwd = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:Only_kwd"), childASTs[1]);
      } catch (common.exceptions.SilverException e) {
        throw new common.exceptions.ChildReifyTraceException("silver:definition:core:moduleOnly", "_G_1", 3, 1, e);
      }
      try {
        c_ns = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:NameList"), childASTs[2]);
      } catch (common.exceptions.SilverException e) {
        throw new common.exceptions.ChildReifyTraceException("silver:definition:core:moduleOnly", "ns", 3, 2, e);
      }
      try {
        // Index 0 exists because the name check allows exactly one name, and the assert ties
        // annotationASTs' length to it when assertions are enabled.
        a_core_location = common.Reflection.reify(rules, new common.BaseTypeRep("core:Location"), annotationASTs[0]);
      } catch (common.exceptions.SilverException e) {
        throw new common.exceptions.AnnotationReifyTraceException("silver:definition:core:moduleOnly", "core:location", e);
      }
    }
    return new PmoduleOnly(c_pkg, c_kwd, c_ns, a_core_location);
  }
  
  /**
   * A single shared factory; it keeps no state, so one instance serves all callers.
   */
  public static final NodeFactory<NModuleExpr> factory = new Factory();
  
  public static final class Factory extends NodeFactory<NModuleExpr> {
    @Override
    public final NModuleExpr invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
      // The children array is read positionally as pkg, keyword, ns, and annotations[0] is the
      // location; originCtx is ignored.
      return new PmoduleOnly(children[0], children[1], children[2], annotations[0]);
    }
    @Override
    public final FunctionTypeRep getType() {
      // Describes the constructor as a function from QName, Only_kwd and NameList, plus a
      // core:location annotation of type Location, to ModuleExpr.
      return new FunctionTypeRep(new BaseTypeRep("silver:definition:core:ModuleExpr"), new common.TypeRep[] {new BaseTypeRep("silver:definition:core:QName"), new BaseTypeRep("silver:definition:core:Only_kwd"), new BaseTypeRep("silver:definition:core:NameList")}, new java.lang.String[] {"core:location"}, new common.TypeRep[] {new BaseTypeRep("core:Location")});
    }
    @Override
    public final String toString() {
      return "silver:definition:core:moduleOnly";
    }
  }
  
}
