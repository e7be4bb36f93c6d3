/*
 * Builds and describes a type-alias declaration node with three children (alias name, list of
 * bound type variables, aliased Type) and two annotations (source grammar, source location).
 * Children are stored unevaluated and forced on first access; each getChild_ accessor writes the
 * demanded value back into its field. Attribute equations sit in static Lazy tables shared by
 * every instance, and initProductionAttributeDefinitions fills the synthesized table. Until it
 * runs, getSynthesized returns null for those slots. reify rebuilds a node from an AST after
 * checking type, arity and annotations, and Factory builds one from positional arrays.
 */
package silver.definition.env;

import common.AppTypeRep;
import common.BaseTypeRep;
import common.ConsCell;
import common.DecoratedNode;
import common.FunctionTypeRep;
import common.Lazy;
import common.Node;
import common.NodeFactory;
import common.OriginContext;
import common.Reflection;
import common.StringCatter;
import common.Thunk;
import common.TypeRep;
import common.Util;
import common.exceptions.SilverError;
import common.exceptions.SilverException;
import common.exceptions.SilverInternalError;

import core.NList;
import core.NOriginInfo;
import core.Pnull;
import core.reflect.NAST;

import silver.definition.type.NType;
import silver.definition.type.PmonoType;
import silver.definition.type.PpolyType;

public final class PtypeAliasDcl extends NDclInfo {
  /**
   * Child positions used by getChild, getChildLazy and the attribute equations; childTypes lists
   * the classes in this same order.
   */
  public static final int i_fn = 0;
  public static final int i_bound = 1;
  public static final int i_ty = 2;
  public static final Class<?>[] childTypes = {StringCatter.class, NList.class, NType.class};

  public static final int num_local_attrs = Init.count_local__ON__silver_definition_env_typeAliasDcl;
  public static final String[] occurs_local = new String[num_local_attrs];
  public static final Lazy[] forwardInheritedAttributes = new Lazy[num_inh_attrs];
  public static final Lazy[] synthesizedAttributes = new Lazy[num_syn_attrs];
  /**
   * Only the ty slot gets an array in the static block below, so the fn and bound entries stay
   * null.
   */
  public static final Lazy[][] childInheritedAttributes = new Lazy[3][];

  static {
    childInheritedAttributes[i_ty] = new Lazy[NType.num_inh_attrs];
  }

  public static final Lazy[] localAttributes = new Lazy[num_local_attrs];

  public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

  /**
   * Each child field holds either a pending thunk or, once demanded, the forced value.
   */
  private Object child_fn;
  private Object child_bound;
  private Object child_ty;
  public static final NodeFactory<NDclInfo> factory = new Factory();

  /**
   * Children are stored as given, unforced; the two annotations go to the superclass constructor.
   */
  public PtypeAliasDcl(final Object p_fn, final Object p_bound, final Object p_ty, final Object p_sourceGrammar, final Object p_sourceLocation) {
    super( p_sourceGrammar, p_sourceLocation);
    this.child_fn = p_fn;
    this.child_bound = p_bound;
    this.child_ty = p_ty;
  }
  
  /**
   * The origin argument is not used; the node is built exactly as the constructor would build it.
   */
  public static PtypeAliasDcl rtConstruct(final NOriginInfo origin, final Object fn, final Object bound, final Object ty, final Object sourceGrammar, final Object sourceLocation) {
    return new PtypeAliasDcl(fn, bound, ty, sourceGrammar, sourceLocation);
  }
  
  public final StringCatter getChild_fn() {
    // Assigning the demanded result back means later calls find the forced value and skip
    // evaluation.
    return (StringCatter)(child_fn = Util.demand(child_fn));
  }
  
  public final ConsCell getChild_bound() {
    return (ConsCell)(child_bound = Util.demand(child_bound));
  }
  
  public final NType getChild_ty() {
    return (NType)(child_ty = Util.demand(child_ty));
  }
  
  @Override
  public Object getChild(final int index) {
    switch (index) {
      case i_fn: {
        return this.getChild_fn();
      }
      case i_bound: {
        return this.getChild_bound();
      }
      case i_ty: {
        return this.getChild_ty();
      }
    }
    // An index outside 0..2 yields null instead of an exception.
    return null;
  }
  
  @Override
  public Object getChildLazy(final int index) {
    // Unlike getChild, this returns the field as it stands: a thunk if never demanded, otherwise
    // the cached value.
    switch (index) {  
      case i_fn: {
        return this.child_fn;
      }
      case i_bound: {
        return this.child_bound;
      }
      case i_ty: {
        return this.child_ty;
      }
    }
    return null;
  }
  
  @Override
  public final int getNumberOfChildren() {
    return 3;
  }
  
  @Override
  public Lazy getSynthesized(int index) {
    return synthesizedAttributes[index];
  }
  
  public Lazy[] getLocalInheritedAttributes(int key) {
    return localInheritedAttributes[key];
  }
  
  @Override
  public Lazy[] getChildInheritedAttributes(int key) {
    return childInheritedAttributes[key];
  }
  
  @Override
  public boolean hasForward() {
    return false;
  }
  
  public Node evalForward(DecoratedNode context) {
    // Reaching this means a caller ignored hasForward returning false.
    throw new SilverInternalError("Production silver:definition:env:typeAliasDcl erroneously claimed to forward");
  }
  
  public Lazy getForwardInheritedAttributes(int index) {
    return forwardInheritedAttributes[index];
  }
  
  public Lazy getLocal(int key) {
    return localAttributes[key];
  }
  
  public final int getNumberOfLocalAttrs() {
    return num_local_attrs;
  }
  
  public final String getNameOfLocalAttr(int i) {
    return occurs_local[i];
  }
  
  public String getName() {
    return "silver:definition:env:typeAliasDcl";
  }
  
  /**
   * Forces fn, bound and ty in that order and unifies each runtime type with its declared type.
   * The first mismatch stops the check, and the error is wrapped with the offending child's name.
   */
  public final TypeRep getType() {
    try {
      if ( !TypeRep.unify(new BaseTypeRep("String"),Reflection.getType(getChild_fn())) ) throw new SilverInternalError("Unification failed.");
    } catch(SilverException e) {
      throw new common.exceptions.TraceException("While constructing type of child 'fn' of production 'silver:definition:env:typeAliasDcl'", e);
    }
    try {
      if ( !TypeRep.unify(new AppTypeRep(new BaseTypeRep("[]"),new BaseTypeRep("silver:definition:type:TyVar")),Reflection.getType(getChild_bound())) ) throw new SilverInternalError("Unification failed.");
    } catch(SilverException e) {
      throw new common.exceptions.TraceException("While constructing type of child 'bound' of production 'silver:definition:env:typeAliasDcl'", e);
    }
    try {
      if ( !TypeRep.unify(new BaseTypeRep("silver:definition:type:Type"),Reflection.getType(getChild_ty())) ) throw new SilverInternalError("Unification failed.");
    } catch(SilverException e) {
      throw new common.exceptions.TraceException("While constructing type of child 'ty' of production 'silver:definition:env:typeAliasDcl'", e);
    }
    // The node's own type does not depend on the children once they all unify.
    return new BaseTypeRep("silver:definition:env:DclInfo");
  }
  
  static void initProductionAttributeDefinitions() {
    // fullName is the alias name child returned as is, without decoration.
    synthesizedAttributes[Init.silver_definition_env_fullName__ON__silver_definition_env_DclInfo] = new Lazy() {
        public final Object eval(final DecoratedNode context) {
          final OriginContext originCtx = context.originCtx;
          return ((StringCatter)context.childAsIs(i_fn));
        }
      };
    // isType is true exactly when the bound list is empty. For example, an alias with no type
    // variables gives true, and one bound over a single variable gives false.
    synthesizedAttributes[Init.silver_definition_env_isType__ON__silver_definition_env_DclInfo] = new Lazy() {
        public final Object eval(final DecoratedNode context) {
          final OriginContext originCtx = context.originCtx;
          // The bound child is handed over lazily, so Pnull decides whether and how far to force
          // it.
          return ((Pnull.invoke(new OriginContext(context.undecorate(), null),context.childAsIsLazy(i_bound))).booleanValue());
        }
      };
    // Every declaration built by this production reports itself as an alias.
    synthesizedAttributes[Init.silver_definition_env_isTypeAlias__ON__silver_definition_env_DclInfo] = new Lazy() {
        public final Object eval(final DecoratedNode context) {
          final OriginContext originCtx = context.originCtx;
          return (Boolean.valueOf(true));
        }
      };
    // No bound type variables gives a monomorphic scheme, otherwise a polymorphic one over them.
    synthesizedAttributes[Init.silver_definition_env_typeScheme__ON__silver_definition_env_DclInfo] = new Lazy() {
        public final Object eval(final DecoratedNode context) {
          final OriginContext originCtx = context.originCtx;
          // Both branches wrap the decorated ty child with Thunk.transformUndecorate, so the
          // scheme holds a lazy, undecorated Type. The poly branch also receives the bound list
          // still unforced.
          return ((Pnull.invoke(new OriginContext(context.undecorate(), null),context.childAsIsLazy(i_bound)).booleanValue()) ? new PmonoType(Thunk.transformUndecorate(context.childDecoratedLazy(i_ty))) : new PpolyType(context.childAsIsLazy(i_bound),Thunk.transformUndecorate(context.childDecoratedLazy(i_ty))));
        }
      };
  }
  
  /**
   * Checks run in a fixed order: result type, child count, annotation names, then each child and
   * annotation is reified. Any failure raises an error naming the production and the position that
   * failed.
   */
  public static PtypeAliasDcl reify(final NAST origAST, final ConsCell rules, final TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
    assert annotationNames.length == annotationASTs.length;
    // These indexes are valid only because the name check below requires annotationASTs to follow
    // expectedAnnotationNames exactly.
    final int sourceGrammarIndex = 0;
    final int sourceLocationIndex = 1;
    Object p_fn;
    Object p_bound;
    Object p_ty;
    final TypeRep annotationType_sourceGrammar = new BaseTypeRep("String");
    final TypeRep annotationType_sourceLocation = new BaseTypeRep("core:Location");
    final TypeRep givenType = new BaseTypeRep("silver:definition:env:DclInfo");
    // Unification can bind type variables in resultType, so a polymorphic expected type is
    // accepted here.
    if ( !TypeRep.unify(resultType, givenType) ) throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:definition:env:typeAliasDcl AST.");
    if (childASTs.length != 3) {
      throw new SilverError("Production silver:definition:env:typeAliasDcl expected 3 child(ren), but got " + childASTs.length + ".");
    }
    final String[] expectedAnnotationNames = new String[] { "silver:definition:env:sourceGrammar", "silver:definition:env:sourceLocation" };
    // Arrays.equals compares in order, so sourceLocation listed before sourceGrammar is rejected,
    // as is either one missing.
    if (!java.util.Arrays.equals(annotationNames, expectedAnnotationNames)) {
      throw new SilverError("Production silver:definition:env:typeAliasDcl expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
    }
    try {
      // Each child is reified against the same declared type that getType later checks.
      p_fn = Reflection.reify(rules, new BaseTypeRep("String"), childASTs[0]);
    } catch(SilverException se) {
      // The arguments give the production, child name, child count and failing index, which locate
      // the error in the AST.
      throw new common.exceptions.ChildReifyTraceException("silver:definition:env:typeAliasDcl", "fn", 3, 0, se);
    }
    try {
      p_bound = Reflection.reify(rules, new AppTypeRep(new BaseTypeRep("[]"), new BaseTypeRep("silver:definition:type:TyVar")), childASTs[1]);
    } catch(SilverException se) {
      throw new common.exceptions.ChildReifyTraceException("silver:definition:env:typeAliasDcl", "bound", 3, 1, se);
    }
    try {
      p_ty = Reflection.reify(rules, new BaseTypeRep("silver:definition:type:Type"), childASTs[2]);
    } catch(SilverException se) {
      throw new common.exceptions.ChildReifyTraceException("silver:definition:env:typeAliasDcl", "ty", 3, 2, se);
    }
    Object p_sourceGrammar;
    try {
      // Annotations are reified only after all three children have succeeded.
      p_sourceGrammar = Reflection.reify(rules, annotationType_sourceGrammar, annotationASTs[sourceGrammarIndex]);
    } catch(SilverException se) {
      throw new common.exceptions.AnnotationReifyTraceException("silver:definition:env:typeAliasDcl", "silver:definition:env:sourceGrammar", se);
    }
    Object p_sourceLocation;
    try {
      p_sourceLocation = Reflection.reify(rules, annotationType_sourceLocation, annotationASTs[sourceLocationIndex]);
    } catch(SilverException se) {
      throw new common.exceptions.AnnotationReifyTraceException("silver:definition:env:typeAliasDcl", "silver:definition:env:sourceLocation", se);
    }
    return new PtypeAliasDcl(p_fn, p_bound, p_ty, p_sourceGrammar, p_sourceLocation);
  }
  
  /**
   * Builds nodes from positional arrays: children[0..2] become fn, bound and ty, and
   * annotations[0] and [1] become source grammar and location.
   */
  public static final class Factory extends NodeFactory<NDclInfo> {
    public Factory() {
      super();
    }
    
    @Override
    public final NDclInfo invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
      // The origin context is not used; no bounds or type checks are made on the arrays.
      return new PtypeAliasDcl(children[0], children[1], children[2], annotations[0], annotations[1]);
    }
    
    @Override
    public final FunctionTypeRep getType() {
      // Describes the signature: the three child types, followed by the annotation names paired
      // with their types.
      return new FunctionTypeRep(new BaseTypeRep("silver:definition:env:DclInfo"), new TypeRep[] {new BaseTypeRep("String"), new AppTypeRep(new BaseTypeRep("[]"), new BaseTypeRep("silver:definition:type:TyVar")), new BaseTypeRep("silver:definition:type:Type")}, new String[] {"silver:definition:env:sourceGrammar", "silver:definition:env:sourceLocation"}, new TypeRep[] {new BaseTypeRep("String"), new BaseTypeRep("core:Location")});
    }
    
    @Override
    public final String toString() {
      return "silver:definition:env:typeAliasDcl";
    }
  }
  
}
