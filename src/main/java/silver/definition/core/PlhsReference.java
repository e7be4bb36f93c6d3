/*
 * Represents an expression that refers to a left-hand side by a decorated QName child q, carrying
 * a location annotation. Its equations sit in static Lazy tables shared by all instances and
 * filled by initProductionAttributeDefinitions; only unparse and typerep are assigned here, both
 * derived from q. The node never forwards, and can be built directly, through rtConstruct, through
 * the shared Factory, or from an AST by reify, which checks the AST shape first.
 */
package silver.definition.core;

import common.BaseTypeRep;
import common.ConsCell;
import common.DecoratedNode;
import common.DecoratedTypeRep;
import common.FunctionTypeRep;
import common.Lazy;
import common.Node;
import common.NodeFactory;
import common.OriginContext;
import common.Reflection;
import common.StringCatter;
import common.TypeRep;
import common.Util;
import common.exceptions.AnnotationReifyTraceException;
import common.exceptions.ChildReifyTraceException;
import common.exceptions.SilverError;
import common.exceptions.SilverException;
import common.exceptions.SilverInternalError;
import common.exceptions.TraceException;

import core.NOriginInfo;
import core.reflect.NAST;

import java.util.Arrays;

import silver.definition.type.NPolyType;
import silver.definition.type.NType;

public final class PlhsReference extends NExpr {
  /**
   * Index of the single child q, shared by the accessors and by the equations that call
   * context.childAsIs(i_q).
   */
  public static final int i_q = 0;
  
  public static final Class<?>[] childTypes = {
    DecoratedNode.class
  };
  
  public static final int num_local_attrs = Init.count_local__ON__silver_definition_core_lhsReference;
  public static final String[] occurs_local = new String[num_local_attrs];
  public static final common.Lazy[] forwardInheritedAttributes = new common.Lazy[NExpr.num_inh_attrs];
  /**
   * Equation tables keyed by attribute slot; their entries stay null until
   * initProductionAttributeDefinitions assigns them.
   */
  public static final common.Lazy[] synthesizedAttributes = new common.Lazy[NExpr.num_syn_attrs];
  public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[1][];
  public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
  public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];

  /**
   * Stores the child as given until getChild_q replaces it with the value Util.demand returns.
   */
  private Object child_q;
  public PlhsReference(final Object c_q, final Object a_core_location) {
    super(a_core_location);
    this.child_q = c_q;
  }
  public static PlhsReference rtConstruct(final NOriginInfo origin, final Object c_q, final Object a_core_location) {
    return new PlhsReference(c_q, a_core_location);
  }
  
  /**
   * Writes the demanded value back into child_q, so getChildLazy afterwards returns that value
   * instead of the original one.
   */
  public final DecoratedNode getChild_q() {
    return (DecoratedNode)(child_q = Util.demand(child_q));
  }
  
  @Override
  public Object getChild(final int index) {
    // Indices other than i_q give null.
    switch(index) {
      case i_q:
        return getChild_q();
      default:
        return null;
    }
  }
  @Override
  public Object getChildLazy(final int index) {
    switch(index) {
      case i_q:
        return child_q;
      default:
        return null;
    }
  }
  
  @Override
  public final int getNumberOfChildren() {
    return 1;
  }
  
  @Override
  public common.Lazy getSynthesized(final int index) {
    return synthesizedAttributes[index];
  }
  @Override
  public common.Lazy[] getLocalInheritedAttributes(final int key) {
    return localInheritedAttributes[key];
  }
  @Override
  public common.Lazy[] getChildInheritedAttributes(final int key) {
    return childInheritedAttributes[key];
  }
  
  @Override
  public boolean hasForward() {
    return false;
  }
  
  @Override
  public Node evalForward(final DecoratedNode context) {
    throw new SilverInternalError("Production silver:definition:core:lhsReference erroneously claimed to forward");
  }
  
  @Override
  public common.Lazy getForwardInheritedAttributes(final int index) {
    return forwardInheritedAttributes[index];
  }
  
  @Override
  public common.Lazy getLocal(final int key) {
    return localAttributes[key];
  }
  
  @Override
  public final int getNumberOfLocalAttrs() {
    return num_local_attrs;
  }
  @Override
  public final String getNameOfLocalAttr(final int key) {
    return occurs_local[key];
  }
  
  public String getName() {
    return "silver:definition:core:lhsReference";
  }
  
  public final TypeRep getType() {
    // Verifies the demanded child unifies with Decorated QName; a SilverException during the check
    // is rethrown as a TraceException naming child q and this production.
    try {
    if(!TypeRep.unify(new DecoratedTypeRep(new BaseTypeRep("silver:definition:core:QName")), Reflection.getType(getChild_q())))
      throw new SilverInternalError("Unification failed.");
    } catch (SilverException e) {
      throw new TraceException("While constructing type of child 'q' of production 'silver:definition:core:lhsReference'", e);
    }
    return new BaseTypeRep("silver:definition:core:Expr");
  }
  
  /**
   * Has to run before nodes of this production are decorated, since getSynthesized only reads the
   * filled table.
   */
  static void initProductionAttributeDefinitions() {
    
    // Synthesized attributes
    synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_definition_core_Expr] = new Lazy() {
  
        @Override
        public final Object eval(final DecoratedNode context) {
            final OriginContext originCtx = context.originCtx;
          // The unparse text is the child's unparse text, unchanged.
          return (StringCatter)((DecoratedNode)context.childAsIs(i_q)).synthesized(Init.silver_langutil_unparse__ON__silver_definition_core_QName);
        }};
    synthesizedAttributes[Init.silver_definition_type_typerep__ON__silver_definition_core_Expr] = new Lazy() {
  
        @Override
        public final Object eval(final DecoratedNode context) {
            final OriginContext originCtx = context.originCtx;
          // Looks up q's value, takes its type scheme, decorates that with this node as context
          // and reads asNtOrDecType as the expression's type.
          return (NType)((NPolyType)((DecoratedNode)((DecoratedNode)context.childAsIs(i_q)).synthesized(Init.silver_definition_core_lookupValue__ON__silver_definition_core_QName)).synthesized(Init.silver_definition_env_typeScheme__ON__silver_definition_core_QNameLookup)).decorate(context, (Lazy[])null).synthesized(silver.definition.type.Init.silver_definition_type_asNtOrDecType__ON__silver_definition_type_PolyType);
        }};
    
  }
  
  /**
   * Shared factory for building this production from positional child and annotation arrays.
   */
  public static final NodeFactory<NExpr> factory = new Factory();
  
  public static final class Factory extends NodeFactory<NExpr> {
    public Factory() {}
    
    @Override
    public final NExpr invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
      // The first annotation is taken as location, matching the single "core:location" name in getType.
      return new PlhsReference(children[0], annotations[0]);
    }
    
    @Override
    public final FunctionTypeRep getType() {
      // Signature seen by generic construction: one Decorated QName child producing Expr, with a
      // core:location annotation of type Location.
      return new FunctionTypeRep(new BaseTypeRep("silver:definition:core:Expr"), new TypeRep[]{new DecoratedTypeRep(new BaseTypeRep("silver:definition:core:QName"))}, new String[]{"core:location"}, new TypeRep[]{new BaseTypeRep("core:Location")});
    }
    
    @Override
    public final String toString() {
      return "silver:definition:core:lhsReference";
    }
  }
  
  /**
   * Checks the AST against this production's shape (Expr result, one child, exactly the
   * core:location annotation) before reifying child q and then the annotation, each failure
   * rethrown with the production name.
   */
  public static PlhsReference reify(final NAST origAST, final ConsCell rules, final TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
    assert annotationNames.length == annotationASTs.length;
    final int ia_core_location = 0;
    final TypeRep givenType = new BaseTypeRep("silver:definition:core:Expr");
    if(!TypeRep.unify(resultType, givenType))
      throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:definition:core:lhsReference AST.");
    if(childASTs.length != 1)
      throw new SilverError("Production silver:definition:core:lhsReference expected 1 child(ren), but got " + childASTs.length + ".");
    final String[] expectedAnnotationNames = {"core:location"};
    // Arrays.equals is sensitive to order and length, so missing or extra annotations fail here.
    if(!Arrays.equals(annotationNames, expectedAnnotationNames))
      throw new SilverError("Production silver:definition:core:lhsReference expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
    Object c_q = null;
    Object a_core_location;
    try {
      c_q = Reflection.reify(rules, new DecoratedTypeRep(new BaseTypeRep("silver:definition:core:QName")), childASTs[0]);
      a_core_location = null;
    } catch(SilverException e) {
      throw new ChildReifyTraceException("silver:definition:core:lhsReference", "q", 1, 0, e);
    }
    try {
      // Runs only after the child has been reified, so a child error is reported before an
      // annotation error.
      a_core_location = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[0]);
    } catch(SilverException e) {
      throw new AnnotationReifyTraceException("silver:definition:core:lhsReference", "core:location", e);
    }
    return new PlhsReference(c_q, a_core_location);
  }
}
