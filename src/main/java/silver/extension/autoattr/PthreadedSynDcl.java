/*
 * A node type for one declaration record with four children: two strings (inh, syn), a list of
 * type variables (bound) and a type (ty). The children are stored unevaluated and forced on first
 * access. Equations in static tables, shared by every instance, give the record's full name, its
 * polymorphic type scheme, a true isSynthesized flag and several handler and dispatcher functions.
 * The propagate dispatcher is built from the inh child. Instances come from the constructor, from
 * the Factory's positional arrays, or from reify, which rebuilds one from an AST. Table entries
 * stay null until initProductionAttributeDefinitions fills them.
 */
package silver.extension.autoattr;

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
import common.exceptions.AnnotationReifyTraceException;
import common.exceptions.ChildReifyTraceException;
import common.exceptions.SilverError;
import common.exceptions.SilverException;
import common.exceptions.SilverInternalError;
import common.exceptions.TraceException;

import core.NList;
import core.NOriginInfo;
import core.reflect.NAST;

import java.util.Arrays;

import silver.definition.core.PaccessBounceDecorate;
import silver.definition.core.PdefaultAttributionDcl;
import silver.definition.core.PsynDecoratedAccessHandler;
import silver.definition.core.PsynthesizedAttributeDef;
import silver.definition.env.NDclInfo;
import silver.definition.type.NType;
import silver.definition.type.PpolyType;

public final class PthreadedSynDcl extends NDclInfo {
  /**
   * Child positions, in constructor parameter order; reify's childASTs and the Factory's children
   * array use the same order, and attribute equations read children through these constants.
   */
  public static final int i_inh = 0;

  public static final int i_syn = 1;

  public static final int i_bound = 2;

  public static final int i_ty = 3;

  /**
   * Runtime classes of the four children, in child index order.
   */
  public static final Class<?>[] childTypes = {StringCatter.class, StringCatter.class, NList.class, NType.class};

  /**
   * The local attribute count comes from Init and sizes the three local tables below.
   */
  public static final int num_local_attrs = Init.count_local__ON__silver_extension_autoattr_threadedSynDcl;

  public static final String[] occurs_local = new String[PthreadedSynDcl.num_local_attrs];

  /**
   * Tables indexed by attribute ids taken from the Init classes; they are static, so one set of
   * equations serves every instance.
   */
  public static final Lazy[] forwardInheritedAttributes = new Lazy[NDclInfo.num_inh_attrs];

  public static final Lazy[] synthesizedAttributes = new Lazy[NDclInfo.num_syn_attrs];

  /**
   * One slot per child; the static block fills only the ty slot, so the other three slots stay
   * null.
   */
  public static final Lazy[][] childInheritedAttributes = new Lazy[4][];

  public static final Lazy[] localAttributes = new Lazy[PthreadedSynDcl.num_local_attrs];

  public static final Lazy[][] localInheritedAttributes = new Lazy[PthreadedSynDcl.num_local_attrs][];

  static {
    // ty is the only child that gets a table, sized by the inherited attributes an NType can take.
    childInheritedAttributes[i_ty] = new Lazy[NType.num_inh_attrs];

  }

  /**
   * Each child field holds either a pending thunk or its value; the matching getter overwrites it
   * with the demanded value.
   */
  private Object inh;

  private Object syn;

  private Object bound;

  private Object ty;

  /**
   * Children are stored as given without being evaluated; the two annotations go to NDclInfo.
   */
  public PthreadedSynDcl(final Object inh, final Object syn, final Object bound, final Object ty, final Object sourceGrammar, final Object sourceLocation) {
    super(sourceGrammar, sourceLocation);
    this.inh = inh;
    this.syn = syn;
    this.bound = bound;
    this.ty = ty;
  }

  /**
   * The origin argument is not used, so this builds exactly what the constructor builds.
   */
  public static PthreadedSynDcl rtConstruct(NOriginInfo origin, final Object inh, final Object syn, final Object bound, final Object ty, final Object sourceGrammar, final Object sourceLocation) {
    return new PthreadedSynDcl(inh, syn, bound, ty, sourceGrammar, sourceLocation);
  }

  /**
   * Util.demand forces a thunk, and the value is written back into the field, so later calls and
   * getChildLazy see the forced value rather than re-evaluating.
   */
  public final StringCatter getChild_inh() {
    return (StringCatter) (inh = Util.demand(inh));
  }

  public final StringCatter getChild_syn() {
    return (StringCatter) (syn = Util.demand(syn));
  }

  public final ConsCell getChild_bound() {
    return (ConsCell) (bound = Util.demand(bound));
  }

  public final NType getChild_ty() {
    return (NType) (ty = Util.demand(ty));
  }

  /**
   * An index outside 0..3 yields null instead of an exception.
   */
  public Object getChild(final int index) {
    switch (index) {
    case i_inh:
      return getChild_inh();
    case i_syn:
      return getChild_syn();
    case i_bound:
      return getChild_bound();
    case i_ty:
      return getChild_ty();
    default:
      return null;
    }
  }

  /**
   * Unlike getChild, this forces nothing: the result is a thunk until a getter has run, then the
   * stored value.
   */
  public Object getChildLazy(final int index) {
    switch (index) {
    case i_inh:
      return inh;
    case i_syn:
      return syn;
    case i_bound:
      return bound;
    case i_ty:
      return ty;
    default:
      return null;
    }
  }

  public final int getNumberOfChildren() {
    return 4;
  }

  /**
   * For an attribute id that initProductionAttributeDefinitions never assigns, this returns null.
   */
  public Lazy getSynthesized(final int index) {
    return synthesizedAttributes[index];
  }

  public Lazy[] getLocalInheritedAttributes(final int key) {
    return localInheritedAttributes[key];
  }

  @Override
  public Lazy[] getChildInheritedAttributes(final int childIndex) {
    return childInheritedAttributes[childIndex];
  }

  /**
   * Since this returns false, evalForward is never expected to run, and it throws if it does.
   */
  @Override
  public boolean hasForward() {
    return false;
  }

  public Node evalForward(final DecoratedNode context) {
    throw new SilverInternalError("Production " + getName() + " erroneously claimed to forward");
  }

  public Lazy getForwardInheritedAttributes(final int index) {
    return forwardInheritedAttributes[index];
  }

  public Lazy getLocal(final int key) {
    return localAttributes[key];
  }

  public final int getNumberOfLocalAttrs() {
    return num_local_attrs;
  }

  public final String getNameOfLocalAttr(final int i) {
    return occurs_local[i];
  }

  public String getName() {
    return "silver:extension:autoattr:threadedSynDcl";
  }

  /**
   * Forces all four children and checks each runtime type against the declared one (String,
   * String, list of TyVar, Type); a failed check is wrapped in a TraceException naming the child,
   * and the checks stop at the first failure.
   */
  public final TypeRep getType() {
    try {
      if (!TypeRep.unify(new BaseTypeRep("String"), Reflection.getType(getChild_inh())))
        throw new SilverInternalError("Unification failed.");
    } catch (SilverException e) {
      throw new TraceException("While constructing type of child 'inh' of production 'silver:extension:autoattr:threadedSynDcl'", e);
    }
    try {
      if (!TypeRep.unify(new BaseTypeRep("String"), Reflection.getType(getChild_syn())))
        throw new SilverInternalError("Unification failed.");
    } catch (SilverException e) {
      throw new TraceException("While constructing type of child 'syn' of production 'silver:extension:autoattr:threadedSynDcl'", e);
    }
    try {
      if (!TypeRep.unify(new AppTypeRep(new BaseTypeRep("[]"), new BaseTypeRep("silver:definition:type:TyVar")), Reflection.getType(getChild_bound())))
        throw new SilverInternalError("Unification failed.");
    } catch (SilverException e) {
      throw new TraceException("While constructing type of child 'bound' of production 'silver:extension:autoattr:threadedSynDcl'", e);
    }
    try {
      if (!TypeRep.unify(new BaseTypeRep("silver:definition:type:Type"), Reflection.getType(getChild_ty())))
        throw new SilverInternalError("Unification failed.");
    } catch (SilverException e) {
      throw new TraceException("While constructing type of child 'ty' of production 'silver:extension:autoattr:threadedSynDcl'", e);
    }
    return new BaseTypeRep("silver:definition:env:DclInfo");
  }

  /**
   * Each Lazy runs against the DecoratedNode being queried, so one shared equation reads whichever
   * instance's children it is asked about.
   */
  static void initProductionAttributeDefinitions() {
    synthesizedAttributes[silver.definition.env.Init.silver_definition_env_fullName__ON__silver_definition_env_DclInfo] = new Lazy() {
  public final Object eval(final DecoratedNode context) {
    final OriginContext originCtx = context.originCtx;
// fullName is the syn string unchanged; for example, a syn of "a:b" gives the full name "a:b".
return (StringCatter) context.childAsIs(i_syn);

  }};

    synthesizedAttributes[silver.definition.env.Init.silver_definition_env_typeScheme__ON__silver_definition_env_DclInfo] = new Lazy() {
  public final Object eval(final DecoratedNode context) {
    final OriginContext originCtx = context.originCtx;
// Both the bound list and ty are passed unevaluated, and ty is undecorated through the thunk
// transform, so neither child is computed until the poly type needs it.
return new PpolyType(context.childAsIsLazy(i_bound), Thunk.transformUndecorate(context.childDecoratedLazy(i_ty)));

  }};

    synthesizedAttributes[silver.definition.env.Init.silver_definition_env_isSynthesized__ON__silver_definition_env_DclInfo] = new Lazy() {
  public final Object eval(final DecoratedNode context) {
    final OriginContext originCtx = context.originCtx;
// The flag is the same constant for every instance, whatever its children.
return true;

  }};

    synthesizedAttributes[silver.definition.core.Init.silver_definition_core_decoratedAccessHandler__ON__silver_definition_env_DclInfo] = new Lazy() {
  public final Object eval(final DecoratedNode context) {
    final OriginContext originCtx = context.originCtx;
// The same factory partial application is built here and inside the thunk of the undecorated
// handler below.
return PsynDecoratedAccessHandler.factory.invokeNamedPartial(new int[] {0}, null, null);

  }};

    synthesizedAttributes[silver.definition.core.Init.silver_definition_core_undecoratedAccessHandler__ON__silver_definition_env_DclInfo] = new Lazy() {
  public final Object eval(final DecoratedNode context) {
    final OriginContext originCtx = context.originCtx;
// Passes accessBounceDecorate a thunk producing the decorated handler, so that handler is built
// only if the bounce is used.
return PaccessBounceDecorate.factory.invokePartial(new int[] {0}, new Object[] {new Thunk(new Thunk.Evaluable() {
  public final Object eval() {
    return PsynDecoratedAccessHandler.factory.invokeNamedPartial(new int[] {0}, null, null);

  }})});

  }};

    synthesizedAttributes[silver.definition.core.Init.silver_definition_core_attrDefDispatcher__ON__silver_definition_env_DclInfo] = new Lazy() {
  public final Object eval(final DecoratedNode context) {
    final OriginContext originCtx = context.originCtx;
// The attribute-definition dispatcher is a partial application of the synthesized-attribute
// definition factory, independent of the children.
return PsynthesizedAttributeDef.factory.invokeNamedPartial(new int[] {0}, null, null);

  }};

    synthesizedAttributes[silver.definition.core.Init.silver_definition_core_attributionDispatcher__ON__silver_definition_env_DclInfo] = new Lazy() {
  public final Object eval(final DecoratedNode context) {
    final OriginContext originCtx = context.originCtx;
// Attribution uses the default attribution factory, also independent of the children.
return PdefaultAttributionDcl.factory.invokeNamedPartial(new int[] {0}, null, null);

  }};

    synthesizedAttributes[Init.silver_extension_autoattr_propagateDispatcher__ON__silver_definition_env_DclInfo] = new Lazy() {
  public final Object eval(final DecoratedNode context) {
    final OriginContext originCtx = context.originCtx;
// Fixes the first argument of propagateThreadedSyn to the lazy inh child, then applies
// invokeNamedPartial to that result, so each declaration gets a dispatcher tied to its own inh
// name.
return ((PpropagateThreadedSyn.factory.invokePartial(new int[] {0}, new Object[] {context.childAsIsLazy(i_inh)}))).invokeNamedPartial(new int[] {0}, null, null);

  }};

  }

  /**
   * Validation runs before any reification: the result type must unify with DclInfo, there must be
   * exactly 4 children, and the annotation names must match the expected pair.
   */
  public static PthreadedSynDcl reify(NAST origAST, ConsCell rules, TypeRep resultType, NAST[] childASTs, String[] annotationNames, NAST[] annotationASTs) {

    assert annotationNames.length == annotationASTs.length;
    int sourceGrammarIndex = 0;
    int sourceLocationIndex = 1;
    TypeRep givenType = new BaseTypeRep("silver:definition:env:DclInfo");
    if (!TypeRep.unify(resultType, givenType)) {
      throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:extension:autoattr:threadedSynDcl AST.");
    }
    if (childASTs.length != 4) {
      throw new SilverError("Production silver:extension:autoattr:threadedSynDcl expected 4 child(ren), but got " + childASTs.length + ".");
    }
    String[] expectedAnnotationNames = {"silver:definition:env:sourceGrammar", "silver:definition:env:sourceLocation"};
    // Arrays.equals compares by position, so the pair given in reverse order is rejected, as is
    // any missing or extra name.
    if (!Arrays.equals(annotationNames, expectedAnnotationNames)) {
      throw new SilverError("Production silver:extension:autoattr:threadedSynDcl expected " +
        Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " +
        Util.namesToString(annotationNames, "none") + ".");
    }
    Object inh = null;
    Object syn = null;
    Object bound = null;
    Object ty = null;
    Object sourceGrammar = null;
    Object sourceLocation = null;
    // Evaluate children
    try {
      // Children are reified in index order with their declared types; the first failure stops the
      // build, and the exception records the child name, the child count 4 and the failing index.
      inh = Reflection.reify(rules, new BaseTypeRep("String"), childASTs[0]);
    } catch (SilverException e) {
      throw new ChildReifyTraceException("silver:extension:autoattr:threadedSynDcl", "inh", 4, 0, e);
    }
    try {
      syn = Reflection.reify(rules, new BaseTypeRep("String"), childASTs[1]);
    } catch (SilverException e) {
      throw new ChildReifyTraceException("silver:extension:autoattr:threadedSynDcl", "syn", 4, 1, e);
    }
    try {
      bound = Reflection.reify(rules, new AppTypeRep(new BaseTypeRep("[]"), new BaseTypeRep("silver:definition:type:TyVar")), childASTs[2]);
    } catch (SilverException e) {
      throw new ChildReifyTraceException("silver:extension:autoattr:threadedSynDcl", "bound", 4, 2, e);
    }
    try {
      ty = Reflection.reify(rules, new BaseTypeRep("silver:definition:type:Type"), childASTs[3]);
    } catch (SilverException e) {
      throw new ChildReifyTraceException("silver:extension:autoattr:threadedSynDcl", "ty", 4, 3, e);
    }
    // Evaluate annotations
    try {
      // Index 0 is sourceGrammar and index 1 is sourceLocation, an order the name check above
      // guarantees.
      sourceGrammar = Reflection.reify(rules, new BaseTypeRep("String"), annotationASTs[0]);
    } catch (SilverException e) {
      throw new AnnotationReifyTraceException("silver:extension:autoattr:threadedSynDcl", "silver:definition:env:sourceGrammar", e);
    }
    try {
      sourceLocation = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[1]);
    } catch (SilverException e) {
      throw new AnnotationReifyTraceException("silver:extension:autoattr:threadedSynDcl", "silver:definition:env:sourceLocation", e);
    }
    // Construct node
    return new PthreadedSynDcl(inh, syn, bound, ty, sourceGrammar, sourceLocation);
  }

  /**
   * A single shared factory, used for generic construction and for reading the production's type.
   */
  public static final NodeFactory<NDclInfo> factory = new Factory();

  public static final class Factory extends NodeFactory<NDclInfo> {
    /**
     * Arrays are read by position with no length check, so arrays with fewer than 4 children or 2
     * annotations throw ArrayIndexOutOfBoundsException; originCtx is not used.
     */
    public final NDclInfo invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
      return new PthreadedSynDcl(children[0], children[1], children[2], children[3], annotations[0], annotations[1]);
    }

    /**
     * Four child types, then the two annotations with types String and core:Location, matching
     * what getType and reify check.
     */
    public final FunctionTypeRep getType() {
      return new FunctionTypeRep(new BaseTypeRep("silver:definition:env:DclInfo"), new TypeRep[] {new BaseTypeRep("String"), new BaseTypeRep("String"), new AppTypeRep(new BaseTypeRep("[]"), new BaseTypeRep("silver:definition:type:TyVar")), new BaseTypeRep("silver:definition:type:Type")}, new String[] {"silver:definition:env:sourceGrammar", "silver:definition:env:sourceLocation"}, new TypeRep[] {new BaseTypeRep("String"), new BaseTypeRep("core:Location")});
    }

    /**
     * Gives the same name that getName returns.
     */
    public final String toString() {
      return "silver:extension:autoattr:threadedSynDcl";
    }

  }

}
