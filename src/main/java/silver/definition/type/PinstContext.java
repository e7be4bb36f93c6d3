/*
 * Defines the tree node for a production with two children: a string `cls` and a `Type` node `t`,
 * yielding a `Context`. Per-production attribute tables are static arrays sized from `Init` counts
 * and indexed by `Init` constants. `initProductionAttributeDefinitions` must run before
 * `getSynthesized` can return anything but null for the free-variables slot; that slot takes its
 * value straight from child `t`. Nodes are built in three ways, all with the same two children in
 * `cls`, `t` order: the constructor and `rtConstruct`, the `Factory`, and `reify`, which first
 * checks an AST's type, child count and annotations.
 */
package silver.definition.type;

import common.BaseTypeRep;
import common.DecoratedNode;
import common.Lazy;
import common.OriginContext;
import common.Reflection;
import common.StringCatter;
import common.TypeRep;
import common.Util;
import common.exceptions.ChildReifyTraceException;
import common.exceptions.SilverError;
import common.exceptions.SilverException;

import core.reflect.NAST;

import java.util.Arrays;

/**
 * Child indices used by `getChild`, `getChildLazy` and the child inherited-attribute table;
 * `reify` and `Factory` also rely on this 0 = `cls`, 1 = `t` order.
 */
public final class PinstContext extends NContext {
  public static final int i_cls = 0;
  public static final int i_t = 1;
  public static final Class<?> [] childTypes = {common.StringCatter.class,NType.class};
  public static final int num_local_attrs = Init.count_local__ON__silver_definition_type_instContext;
  public static final String[] occurs_local = new String[PinstContext.num_local_attrs];
  public static final Lazy[] forwardInheritedAttributes = new Lazy[NContext.num_inh_attrs];
  public static final Lazy[] synthesizedAttributes = new Lazy[NContext.num_syn_attrs];
  public static final Lazy[][] childInheritedAttributes = new Lazy[2][];
  public static final Lazy[] localAttributes = new Lazy[PinstContext.num_local_attrs];
  public static final Lazy[][] localInheritedAttributes = new Lazy[PinstContext.num_local_attrs][];
  static { childInheritedAttributes[i_t] = new Lazy[NType.num_inh_attrs]; }
  private Object child_cls;
  private Object child_t;
  /**
   * Children are stored as given, possibly unevaluated, and are only forced by the getters.
   */
  public PinstContext(final Object c_cls, final Object c_t) {
    super();
    this.child_cls = c_cls;
    this.child_t = c_t;

  }
  @SuppressWarnings("unchecked")
  public static final common.NodeFactory<NContext> factory = new Factory();
  /**
   * The origin info argument is not used; the node is built exactly as the constructor would build
   * it.
   */
  public static PinstContext rtConstruct(core.NOriginInfo context, Object c_cls, Object c_t) {
    return new PinstContext(c_cls, c_t);
  }
  /**
   * The value from `common.Util.demand` is written back into the field, so later calls and
   * `getChildLazy` see that stored result instead of the original object.
   */
  public final StringCatter getChild_cls() {
    return (StringCatter) (this.child_cls = common.Util.demand(this.child_cls));

  }
  public final NType getChild_t() {
    return (NType) (this.child_t = common.Util.demand(this.child_t));

  }
  /**
   * Forces the child through its getter; any index other than 0 or 1 yields null rather than an
   * exception.
   */
  public Object getChild(final int i) {
    switch(i) {
    case i_cls: return this.getChild_cls();
    case i_t: return this.getChild_t();
    default: return null;
    }

  }
  /**
   * Returns the stored field without forcing it, which may still be the object passed to the
   * constructor.
   */
  public Object getChildLazy(final int i) {
    switch(i) {
    case i_cls: return this.child_cls;
    case i_t: return this.child_t;
    default: return null;
    }

  }
  public final int getNumberOfChildren() { return 2; }
  /**
   * These lookups index the static tables directly: an out-of-range index throws, and a slot never
   * filled returns null.
   */
  public Lazy getSynthesized(final int i) { return PinstContext.synthesizedAttributes[i]; }
  public Lazy[] getLocalInheritedAttributes(int att) { return PinstContext.localInheritedAttributes[att]; }
  public Lazy[] getChildInheritedAttributes(int child) { return PinstContext.childInheritedAttributes[child]; }
  /**
   * Because this returns false, `evalForward` is not expected to be reached and throws if called.
   */
  public boolean hasForward() { return false; }
  public common.Node evalForward(final common.DecoratedNode context) {
    throw new common.exceptions.SilverInternalError("Production silver:definition:type:instContext erroneously claimed to forward");

  }
  public Lazy getForwardInheritedAttributes(int att) { return PinstContext.forwardInheritedAttributes[att]; }
  public Lazy getLocal(int i) { return PinstContext.localAttributes[i]; }
  public final int getNumberOfLocalAttrs() { return PinstContext.num_local_attrs; }
  public final String getNameOfLocalAttr(int i) { return PinstContext.occurs_local[i]; }
  public String getName() { return "silver:definition:type:instContext"; }

  /**
   * Unifies each child's runtime type with its declared type (`String` for `cls`, `Type` for `t`)
   * before reporting `Context`; a `SilverException` while checking a child is rethrown as a
   * `TraceException` naming that child.
   */
  public final common.TypeRep getType() {
    try {
      if (!common.TypeRep.unify(new common.BaseTypeRep("String"),common.Reflection.getType(this.getChild_cls()))) { throw new common.exceptions.SilverInternalError("Unification failed."); }

    } catch (common.exceptions.SilverException sv) {
      throw new common.exceptions.TraceException("While constructing type of child \'cls\' of production \'silver:definition:type:instContext\'", sv);

    }
    try {
      if (!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:type:Type"),common.Reflection.getType(this.getChild_t()))) { throw new common.exceptions.SilverInternalError("Unification failed."); }

    } catch (common.exceptions.SilverException sv) {
      throw new common.exceptions.TraceException("While constructing type of child \'t\' of production \'silver:definition:type:instContext\'", sv);

    }
    return new common.BaseTypeRep("silver:definition:type:Context"); }
  static void initProductionAttributeDefinitions() {
    // Free variables of the context are just those of child `t`, read as the `Type` free-variables
    // attribute of its decorated form.
    synthesizedAttributes[Init.silver_definition_type_freeVariables__ON__silver_definition_type_Context] = new Lazy() {
      public final Object eval(final DecoratedNode context) {
        OriginContext originCtx = context.originCtx;
        return (((common.ConsCell)(context.childDecorated(i_t).synthesized(Init.silver_definition_type_freeVariables__ON__silver_definition_type_Type)))); }
    };

  }
  /**
   * Checks run in order: result type unifies with `Context`, exactly two child ASTs (three gives
   * "expected 2 child(ren), but got 3."), and no annotations. Each child is then reified against
   * its declared type, and a failure is wrapped with the production name, child name, child count
   * and index.
   */
  public static PinstContext reify(final NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final NAST[] childASTs, final String[]annotationNames, final NAST[] annotationASTs) {
    assert (annotationNames.length == annotationASTs.length);
    TypeRep givenType = new BaseTypeRep("silver:definition:type:Context");
    if (!TypeRep.unify(resultType, givenType)) {
      throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:definition:type:instContext AST.");

    }
    if (childASTs.length != 2) {
      throw new SilverError("Production silver:definition:type:instContext expected 2 child(ren), but got " + childASTs.length + ".");

    }
    String[]expectedAnnotationNames = new String[]{};
    if (!Arrays.equals(annotationNames, expectedAnnotationNames)) {
      throw new SilverError("Production silver:definition:type:instContext expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");

    }
    Object c_cls = null;
    Object c_t = null;
    try {
      c_cls = (Object) Reflection.reify(rules, new BaseTypeRep("String"), childASTs[0]);

    } catch (SilverException e) {
      throw new ChildReifyTraceException("silver:definition:type:instContext", "cls", 2, 0, e);

    }
    try {
      c_t = (Object) Reflection.reify(rules, new BaseTypeRep("silver:definition:type:Type"), childASTs[1]);

    } catch (SilverException e) {
      throw new ChildReifyTraceException("silver:definition:type:instContext", "t", 2, 1, e);

    }
    return new PinstContext(c_cls, c_t);
  }
  /**
   * `invoke` takes `children[0]` as `cls` and `children[1]` as `t` and ignores `annotations`;
   * `getType` describes a function from `String` and `Type` to `Context` with no annotations.
   */
  public static final class Factory extends common.NodeFactory<NContext> {
    public final NContext invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
      return new silver.definition.type.PinstContext(children[0], children[1]);

    }
    public final common.FunctionTypeRep getType() { return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:type:Context"),new common.TypeRep[]{new common.BaseTypeRep("String"), new common.BaseTypeRep("silver:definition:type:Type")},new String[0],new common.TypeRep[0]); }
    @SuppressWarnings("all")
    public final String toString() { return "silver:definition:type:instContext"; }

  }

}
