/*
 * Builds an Expr node that wraps a single Type child and holds it unforced until getChild_t runs.
 * Its typerep synthesized attribute, set in initProductionAttributeDefinitions, returns that child
 * undecorated, while its forward is a fresh PerrorExpr made from an empty list and Init.builtin,
 * which uses neither the child nor this node's location. Attribute tables are static and shared by
 * all instances, indexed by numbers from Init. Factory and reify construct it from a child array
 * or from reflected ASTs; reify checks the result type, one child and the single core:location
 * annotation before reifying anything.
 */
package silver.extension.rewriting;

import common.NodeFactory;

import java.util.Arrays;

import silver.definition.core.NExpr;
import silver.definition.core.PerrorExpr;
import silver.definition.type.NType;

public final class PhackExprType extends NExpr
{
  public static final int i_t = 0;
  public static final Class<?> [] childTypes = {NType.class};
  
  /**
   * Sizes the three local attribute tables below; the count is fixed in Init.
   */
  public static final int num_local_attrs = Init.count_local__ON__silver_extension_rewriting_hackExprType;
  public static final String[] occurs_local = new String[PhackExprType.num_local_attrs];

  public static final common.Lazy[] forwardInheritedAttributes = new common.Lazy[NExpr.num_inh_attrs];
  public static final common.Lazy[] synthesizedAttributes = new common.Lazy[NExpr.num_syn_attrs];
  /**
   * One slot for the Type child; the static block gives it an array sized by NType's inherited
   * attribute count.
   */
  public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[1][];
  public static final common.Lazy[] localAttributes = new common.Lazy[PhackExprType.num_local_attrs];
  public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[PhackExprType.num_local_attrs][];

  static { childInheritedAttributes[i_t] = new common.Lazy[NType.num_inh_attrs]; }

  /**
   * Stores the child unevaluated and hands the location to NExpr.
   */
  public PhackExprType(final Object c_t, final Object a_core_location) {
    super(a_core_location);

    this.child_t = c_t;
  }

  /**
   * Constructs a new instance with the specified parameters.
   * @param origin The origin location information of the production
   * @return An instance of NExpr.
   */
  public static PhackExprType rtConstruct(final core.NOriginInfo origin, final Object c_t, final Object a_core_location) {
    // The origin argument is not passed on, so this matches the constructor.
    return new PhackExprType(c_t, a_core_location);
  }
  private Object child_t;
  public final NType getChild_t() {
    // The demanded child replaces the stored one, so getChildLazy returns it after the first call.
    return (NType) (this.child_t = common.Util.demand(this.child_t));
  }

  @Override
  public Object getChild(final int index) {
    // Any index other than 0 returns null.
    switch (index) {
      case i_t: return this.getChild_t();
      default: return null;
    }
  }

  @Override
  public Object getChildLazy(final int index) {
    // Gives the stored child without demanding it.
    switch (index) {
      case i_t: return this.child_t;
      default: return null;
    }
  }

  @Override
  public final int getNumberOfChildren() {
    return 1;
  }

  @Override
  public common.Lazy getSynthesized(final int index) {
    return PhackExprType.synthesizedAttributes[index];
  }

  @Override
  public common.Lazy[] getLocalInheritedAttributes(final int key) {
    return PhackExprType.localInheritedAttributes[key];
  }

  @Override
  public common.Lazy[] getChildInheritedAttributes(final int key) {
    return PhackExprType.childInheritedAttributes[key];
  }

  @Override
  public boolean hasForward() {
    return true;
  }

  @Override
  public common.Node evalForward(final common.DecoratedNode context) {
    // The forward ignores both context and child: each call returns a new PerrorExpr with
    // ConsCell.nil and Init.builtin, not this node's location.
    return new PerrorExpr(common.ConsCell.nil, Init.builtin);
  }

  @Override
  public common.Lazy getForwardInheritedAttributes(final int index) {
    return PhackExprType.forwardInheritedAttributes[index];
  }

  @Override
  public common.Lazy getLocal(final int key) {
    return PhackExprType.localAttributes[key];
  }

  @Override
  public final int getNumberOfLocalAttrs() {
    return PhackExprType.num_local_attrs;
  }

  @Override
  public final String getNameOfLocalAttr(int index) {
    return PhackExprType.occurs_local[index];
  }

  @Override
  public String getName() {
    return "silver:extension:rewriting:hackExprType";
  }

  @Override
  public final common.TypeRep getType() {
    // type-checks the children to construct the *instance* type of the production as applied.
    try {
      // Demands the child and unifies its runtime type with Type; a mismatch becomes a
      // TraceException that names child 't'.
      if( !common.TypeRep.unify(new common.BaseTypeRep("silver:definition:type:Type"), common.Reflection.getType(this.getChild_t())) )
        throw new common.exceptions.SilverInternalError("Unification failed.");
    } catch(common.exceptions.SilverException s) {
      throw new common.exceptions.TraceException("While constructing type of child 't' of production 'silver:extension:rewriting:hackExprType'", s);
    }

    // The result is always Expr, whatever Type the child holds.
    return new common.BaseTypeRep("silver:definition:core:Expr");
  }

  static void initProductionAttributeDefinitions() {
    PhackExprType.synthesizedAttributes[silver.definition.core.Init.silver_definition_type_typerep__ON__silver_definition_core_Expr] = new common.Lazy() {
      @Override
      public final Object eval(final common.DecoratedNode context) {
        final common.OriginContext originCtx = context.originCtx;
        // Decorates the child through context and then undecorates it, so the attribute is the
        // Type tree itself; if the child is some Type T, typerep on this node is T.
        return (NType)context.childDecorated(i_t).undecorate();
      }
    };
  }

  public static final class Factory extends NodeFactory<NExpr> {
    @Override
    public final NExpr invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
      // Takes the child from children[0] and the location from annotations[0]; no length check
      // happens here.
      return new PhackExprType(children[0], annotations[0]);
    }

    @Override
    public final common.FunctionTypeRep getType() {
      // Declares the signature Type to Expr with one core:location annotation of type
      // core:Location.
      return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:core:Expr"), new common.TypeRep[]{new common.BaseTypeRep("silver:definition:type:Type")}, new String[]{"core:location"}, new common.TypeRep[]{new common.BaseTypeRep("core:Location")});
    }

    @Override
    public final String toString() {
      return "silver:extension:rewriting:hackExprType";
    }
  }
  public static final NodeFactory<NExpr> factory = new Factory();

  public static PhackExprType reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
    // Checked only when Java assertions are enabled.
    assert (annotationNames.length == annotationASTs.length);

    int coreLocationIndex = 0;

    common.TypeRep givenType = new common.BaseTypeRep("silver:definition:core:Expr");
    // Fails with a SilverError before any reification if the requested type does not unify with
    // Expr.
    if (!common.TypeRep.unify(resultType, givenType)) {
      throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:extension:rewriting:hackExprType AST.");
    }

    // Check we have the right number of children
    if (childASTs.length != 1) {
      throw new common.exceptions.SilverError("Production silver:extension:rewriting:hackExprType expected 1 child(ren), but got " + childASTs.length + ".");
    }

    // Check we have the right annotations
    String[] expectedAnnotationNames = new String[]{"core:location"};
    // Annotation names must be exactly ["core:location"].
    if (!Arrays.equals(annotationNames, expectedAnnotationNames)) {
      throw new common.exceptions.SilverError("Production silver:extension:rewriting:hackExprType expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
    }

    // reify children and annotations in the order they are specified in the grammar:
    final Object c_t;
    try {
      // A failure reifying the Type child is wrapped with the child name "t", the count 1 and
      // index 0.
      c_t = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:type:Type"), childASTs[0]);
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.ChildReifyTraceException("silver:extension:rewriting:hackExprType", "t", 1, 0, e);
    }
    final Object a_core_location;
    try {
      // The location is reified as core:Location after the child, so a child error is reported
      // first.
      a_core_location = common.Reflection.reify(rules, new common.BaseTypeRep("core:Location"), annotationASTs[0]);
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.AnnotationReifyTraceException("silver:extension:rewriting:hackExprType", "core:location", e);
    }

    // origAST and rules take no part in the node built here.
    return new PhackExprType(c_t, a_core_location);
  }
}
