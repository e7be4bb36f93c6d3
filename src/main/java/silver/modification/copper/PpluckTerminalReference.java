/*
 * Builds a Silver expression node with one decorated QName child, q, whose type is a terminal
 * identifier and whose Java translation is the Copper name made from the full name that q's lookup
 * finds. Attribute equations are installed once into static Lazy tables by
 * initProductionAttributeDefinitions. Every instance reads its equations from those tables by
 * attribute index. The child may be stored unevaluated and is forced on first demand. reify
 * rebuilds a node from a reflected AST after checking its type, child count and annotations, while
 * the factory builds one straight from argument arrays.
 */
package silver.modification.copper;

import common.DecoratedNode;
import common.Lazy;
import common.Node;
import common.NodeFactory;
import common.OriginContext;
import common.Thunk;

import core.NOriginInfo;
import core.reflect.NAST;

import java.util.Arrays;

import silver.definition.concrete_syntax.ast.PmakeCopperName;
import silver.definition.core.NExpr;
import silver.definition.type.NSubstitution;
import silver.definition.type.PterminalIdType;
import silver.langutil.CAerrors;

public final class PpluckTerminalReference extends silver.definition.core.NExpr {

  /**
   * Index of the only child, shared by getChild, getChildLazy and the equations' childAsIs
   * lookups.
   */
  public static final int i_q = 0;
  /**
   * The child's runtime class is DecoratedNode, matching the decorated QName type checked in
   * getType and reify.
   */
  public static final Class<?> [] childTypes = new Class<?> [] {DecoratedNode.class};
  
  public static final int num_local_attrs = silver.modification.copper.Init.count_local__ON__silver_modification_copper_pluckTerminalReference;
  /**
   * Indexed by local attribute key in getNameOfLocalAttr, and sized by the shared local count so
   * the two agree.
   */
  public static final String[] occurs_local = new String[PpluckTerminalReference.num_local_attrs];




  /**
   * These tables are static, so every instance of the production shares them; an index with no
   * installed equation reads back as null.
   */
  public static final Lazy[]   forwardInheritedAttributes = new Lazy[silver.definition.core.NExpr.num_inh_attrs];
  public static final Lazy[]   synthesizedAttributes      = new Lazy[silver.definition.core.NExpr.num_syn_attrs];
  /**
   * One row because the production has exactly one child, at index i_q.
   */
  public static final Lazy[][] childInheritedAttributes   = new Lazy[1][];
  public static final Lazy[]   localAttributes            = new Lazy[PpluckTerminalReference.num_local_attrs];
  public static final Lazy[][] localInheritedAttributes   = new Lazy[PpluckTerminalReference.num_local_attrs][];



  /**
   * Holds either a value or something still to be forced; getChild_q replaces it with the forced
   * result.
   */
  private Object child_q;

  
  public PpluckTerminalReference(final Object c_q, final Object a_core_location) {
    super(a_core_location);
    this.child_q = c_q;
  }

  
  /**
   * The origin argument is accepted for a uniform construction signature but not stored.
   */
  public static PpluckTerminalReference rtConstruct(final NOriginInfo origin, final Object c_q, final Object a_core_location) {
    return new PpluckTerminalReference(c_q, a_core_location);
  }
  
  public final DecoratedNode getChild_q() {
    // Forcing and writing back means later calls return the stored node without evaluating again.
    this.child_q = common.Util.demand(this.child_q);
    return (DecoratedNode)this.child_q;
  }
  
  @Override
  public Object getChild(final int index) {
    switch(index) {
    case i_q: return this.getChild_q();
    // Any index other than 0 yields null instead of throwing.
    default: return null;
    }
  }

  @Override
  public Object getChildLazy(final int index) {
    switch(index) {
    // Returns the child as stored, without forcing it, so callers can pass the unevaluated child
    // along.
    case i_q: return this.child_q;
    default: return null;
    }
  }

  @Override public final int getNumberOfChildren() { return 1; }
  /**
   * Index is an Expr attribute index; the result is null when this production defines no equation
   * for it.
   */
  @Override public Lazy getSynthesized(final int index) { return synthesizedAttributes[index]; }
  @Override public Lazy[] getLocalInheritedAttributes(final int key) { return localInheritedAttributes[key]; }
  @Override public Lazy[] getChildInheritedAttributes(final int key) { return childInheritedAttributes[key]; }

  @Override
  public boolean hasForward() {
    // With no forward, attributes lacking an equation here have no forward to fall back on.
    return false;
  }
  
  @Override
  public Node evalForward(final DecoratedNode context) {
    // Only reached if a caller ignores hasForward returning false.
    throw new common.exceptions.SilverInternalError("Production silver:modification:copper:pluckTerminalReference erroneously claimed to forward");
  }
  @Override public Lazy getForwardInheritedAttributes(final int index) { return forwardInheritedAttributes[index]; }
  @Override public Lazy getLocal(final int key) { return localAttributes[key]; }
  
  @Override public final int getNumberOfLocalAttrs() { return PpluckTerminalReference.num_local_attrs; }
  @Override public final String getNameOfLocalAttr(final int index) { return PpluckTerminalReference.occurs_local[index]; }
  
  @Override
  public String getName() {
    return "silver:modification:copper:pluckTerminalReference";
  }

  @Override
  public final common.TypeRep getType() {
    // Dispatch type unification to transitively typecheck children of this production
    try {
      // The child must be a decorated QName, not a bare one.
      final common.TypeRep expectedType = new common.DecoratedTypeRep(new common.BaseTypeRep("silver:definition:core:QName"));
      // Obtaining the child's type forces it through getChild_q, so type checking evaluates the
      // child.
      if (!common.TypeRep.unify(expectedType, common.Reflection.getType(getChild_q()) )) {
        throw new common.exceptions.SilverInternalError("Unification failed.");
      }
    } catch(common.exceptions.SilverException exn) {
      // Wraps any failure with the child and production names so the trace shows where unification
      // broke.
      throw new common.exceptions.TraceException("While constructing type of child 'q' of production 'silver:modification:copper:pluckTerminalReference'", exn);
    }
    return new common.BaseTypeRep("silver:definition:core:Expr");
  }
  
  static void initProductionAttributeDefinitions() {
    // Unparsing delegates entirely to q's own unparse text.
    synthesizedAttributes[silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_Expr] = new Lazy() {
      public final Object eval(final DecoratedNode context) {
        OriginContext originCtx = context.originCtx;
        common.StringCatter rhs_inh_name;
        // child:q.unparse
        rhs_inh_name = (common.StringCatter) ((DecoratedNode)context.childAsIs(i_q)).synthesized(silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_QName);
        
        return rhs_inh_name;
      }};
    
    // The collection object is created only when the slot is empty, so an existing one is kept and
    // just gets its base set.
    if (synthesizedAttributes[silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_Expr] == null) synthesizedAttributes[silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_Expr] = new CAerrors(silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_Expr);
    ((common.CollectionAttribute)synthesizedAttributes[silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_Expr]).setBase(new Lazy() {
      public final Object eval(final DecoratedNode context) {
        OriginContext originCtx = context.originCtx;
        common.ConsCell rhs_inh_name;
        rhs_inh_name = common.ConsCell.nil;
        
        return rhs_inh_name;
      }});
    
    // Either branch of the condition selects the core typerep index, so the equation always lands
    // in that slot.
    synthesizedAttributes[silver.definition.type.Init.silver_definition_type_typerep__ON__silver_definition_core_Expr == silver.definition.core.Init.silver_definition_type_typerep__ON__silver_definition_core_Expr ? silver.definition.core.Init.silver_definition_type_typerep__ON__silver_definition_core_Expr : silver.definition.core.Init.silver_definition_type_typerep__ON__silver_definition_core_Expr] = new Lazy() {
      public final Object eval(final DecoratedNode context) {
        OriginContext originCtx = context.originCtx;
        PterminalIdType rhs_inh_name;
        // A fresh terminal identifier type is returned whatever q names.
        rhs_inh_name = new silver.definition.type.PterminalIdType();
        
        return rhs_inh_name;
      }};
    
    // The child's lookup is wrapped in a Thunk, so the lookup and full-name steps run only when
    // makeCopperName demands its argument.
    synthesizedAttributes[silver.translation.java.core.Init.silver_translation_java_core_translation__ON__silver_definition_core_Expr] = new Lazy() {
      public final Object eval(final DecoratedNode context) {
        OriginContext originCtx = context.originCtx;
        // makeCopperName(child:q.lookupValue.fullName)
        return PmakeCopperName.invoke(new OriginContext(context.undecorate(), null), new Thunk(new Thunk.Evaluable() {
          public final Object eval() {
            // Chain: q's lookupValue, a decorated lookup result, then its fullName string.
            return (common.StringCatter)((DecoratedNode)((DecoratedNode)context.childAsIs(i_q)).synthesized(silver.definition.core.Init.silver_definition_core_lookupValue__ON__silver_definition_core_QName)).synthesized(silver.definition.core.Init.silver_definition_env_fullName__ON__silver_definition_core_QNameLookup);
          }
        }));
      }};
    
    // The lazy form reuses the plain translation of this same node.
    synthesizedAttributes[silver.translation.java.core.Init.silver_translation_java_core_lazyTranslation__ON__silver_definition_core_Expr] = new Lazy() {
      public final Object eval(final DecoratedNode context) {
        OriginContext originCtx = context.originCtx;
        common.StringCatter rhs_inh_name;
        rhs_inh_name = (common.StringCatter) context.synthesized(silver.translation.java.core.Init.silver_translation_java_core_translation__ON__silver_definition_core_Expr);
        
        return rhs_inh_name;
      }};
    
    // The substitution passes through unchanged because no unification happens at this node.
    synthesizedAttributes[silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_upSubst__ON__silver_definition_core_Expr] = new Lazy() {
      public final Object eval(final DecoratedNode context) {
        OriginContext originCtx = context.originCtx;
        NSubstitution rhs_inh_name;
        rhs_inh_name = (NSubstitution) context.inherited(silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_downSubst__ON__silver_definition_core_Expr);
        
        return rhs_inh_name;
      }};
  }

  
 /** Rebuilds this production from its reflected AST representation. */
 public static PpluckTerminalReference reify(final NAST origAST, final common.ConsCell rules,  final common.TypeRep resultType, final NAST children[], final String annNames[], final NAST annotations[]) {
  {
    assert(annNames.length == annotations.length);
    int locationIndex = 0;
    // ensure resultType unifies with the type for this production
    final common.TypeRep givenType = new common.BaseTypeRep("silver:definition:core:Expr");
    // The requested result type must unify with Expr; for example, asking for a String result
    // fails here.
    if (!common.TypeRep.unify(resultType, givenType)) throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:modification:copper:pluckTerminalReference AST.");

    // Exactly one child is accepted; an AST with zero or two children is rejected.
    if (children.length != 1) {
      throw new common.exceptions.SilverError("Production silver:modification:copper:pluckTerminalReference expected 1 child(ren), but got " 
       + children.length + ".");
    }

    final String expectedAnnNames[] = new String[] {"core:location"};
    // Names must match exactly in count and order, so an extra annotation alongside core:location
    // also fails.
    if (!Arrays.equals(annNames, expectedAnnNames)) {
      throw new common.exceptions.SilverError("Production silver:modification:copper:pluckTerminalReference expected " 
        + common.Util.namesToString(expectedAnnNames, "no") + " annotation(s), but got " 
        + common.Util.namesToString(annNames, "none") + ".");
    }

    Object c_q = null;

    try {
      // The child is reified as a decorated QName; a failure is rethrown naming child q, a child
      // count of 1 and position 0.
      c_q = 
      (Object)common.Reflection.reify(rules, new common.DecoratedTypeRep(new common.BaseTypeRep("silver:definition:core:QName")), children[0]);
    } catch(common.exceptions.SilverException e) {
      throw new common.exceptions.ChildReifyTraceException("silver:modification:copper:pluckTerminalReference", "q", 1, 0, e);
    }

    Object annotation_core_location = null;
    try {
      // The sole annotation is reified as a core Location and becomes the node's location.
      annotation_core_location = 
      (Object)common.Reflection.reify(rules, new common.BaseTypeRep("core:Location"), annotations[0]);
    } catch(common.exceptions.SilverException e) {
      throw new common.exceptions.AnnotationReifyTraceException("silver:modification:copper:pluckTerminalReference", "core:location", e);
    }

    return new PpluckTerminalReference(c_q, annotation_core_location);
  }
}


  
  /**
   * A single shared factory instance builds nodes of this production.
   */
  public static final NodeFactory<NExpr> factory = new Factory();

  public static final class Factory extends NodeFactory<NExpr> {
    public final NExpr invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
      // Unlike reify, no counts or types are checked; the first child and annotation are taken as
      // given.
      return new PpluckTerminalReference(children[0], annotations[0]);
    }
    public final common.FunctionTypeRep getType() {
      // The function type takes a decorated QName, has a core:location annotation of type
      // Location, and returns Expr, mirroring the checks in reify.
      return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:core:Expr"), new common.TypeRep[] {new common.DecoratedTypeRep(new common.BaseTypeRep("silver:definition:core:QName"))}, new String[] {"core:location"}, new common.TypeRep[] {new common.BaseTypeRep("core:Location")});
    }
    public final String toString() {
      return "silver:modification:copper:pluckTerminalReference";
    }
  }
}
