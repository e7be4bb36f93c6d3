/*
 * Defines a DclInfo tree node with three children (a String name, a Type and a String signature),
 * plus sourceGrammar and sourceLocation annotations that go to the superclass. Children may arrive
 * unevaluated; each getter forces its child on first use and stores the result back in the field.
 * Attribute behaviour comes from static Lazy tables shared by every instance, and
 * initProductionAttributeDefinitions fills the fullName and typeScheme slots, so it must run
 * before those attributes are demanded. Instances are built directly, by the Factory from
 * positional arrays, or by reify from AST values after type, arity and annotation checks, and the
 * node never forwards.
 */
package silver.definition.env;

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

import core.NOriginInfo;
import core.reflect.NAST;

import java.util.Arrays;

import silver.definition.type.NType;
import silver.definition.type.PmonoType;

public final class PsigConstraintDcl extends NDclInfo {
  /**
   * Each child field holds either a pending thunk or an already forced value, depending on whether
   * its getter has run yet.
   */
  private Object child_fntc;
  private Object child_ty;
  private Object child_fnsig;
  /**
   * These positions are used by getChild, getChildLazy, the inherited-attribute table,
   * Factory.invoke and reify (childASTs[0..2]), so reordering one requires reordering all of them.
   */
  public static final int i_fntc = 0;
  public static final int i_ty = 1;
  public static final int i_fnsig = 2;
  /**
   * Entries follow the index order above: fntc, ty, fnsig.
   */
  public static final Class<?>[] childTypes = {
      StringCatter.class, NType.class, StringCatter.class};
  /**
   * The count comes from Init and sizes occurs_local, localAttributes and localInheritedAttributes
   * alike.
   */
  public static final int num_local_attrs = Init.count_local__ON__silver_definition_env_sigConstraintDcl;
  public static final String[] occurs_local = new String[PsigConstraintDcl.num_local_attrs];
  public static final Lazy[] forwardInheritedAttributes = new Lazy[NDclInfo.num_inh_attrs];
  public static final Lazy[] synthesizedAttributes = new Lazy[NDclInfo.num_syn_attrs];
  /**
   * Only the ty slot gets an inherited-attribute array, so getChildInheritedAttributes returns
   * null for i_fntc and i_fnsig.
   */
  public static final Lazy[][] childInheritedAttributes = new Lazy[3][];
  static {
    childInheritedAttributes[i_ty] = new Lazy[NType.num_inh_attrs];
  }
  public static final Lazy[] localAttributes = new Lazy[PsigConstraintDcl.num_local_attrs];
  public static final Lazy[][] localInheritedAttributes = new Lazy[PsigConstraintDcl.num_local_attrs][];
  public static final NodeFactory<NDclInfo> factory = new Factory();

  public PsigConstraintDcl(final Object param_fntc, final Object param_ty, final Object param_fnsig, final Object param_sourceGrammar, final Object param_sourceLocation) {
    super(param_sourceGrammar, param_sourceLocation);
    child_fntc = param_fntc;
    child_ty = param_ty;
    child_fnsig = param_fnsig;
  }
  public static PsigConstraintDcl rtConstruct(final NOriginInfo originNote, final Object param_fntc, final Object param_ty, final Object param_fnsig, final Object param_sourceGrammar, final Object param_sourceLocation) { return new PsigConstraintDcl(param_fntc, param_ty, param_fnsig, param_sourceGrammar, param_sourceLocation); }

  public final StringCatter getChild_fntc() {
    // Util.demand forces the stored value, and writing it back means later calls and getChildLazy
    // see the forced value rather than the original thunk.
    return (StringCatter)(child_fntc = (Util.demand(child_fntc)));
  }
  public final NType getChild_ty() {
    return (NType)(child_ty = (Util.demand(child_ty)));
  }
  public final StringCatter getChild_fnsig() {
    return (StringCatter)(child_fnsig = (Util.demand(child_fnsig)));
  }

  public Object getChild(final int index) {
    switch (index) {
    case i_fntc: return this.getChild_fntc();
    case i_ty: return this.getChild_ty();
    case i_fnsig: return this.getChild_fnsig();
    // An index outside 0..2 yields null instead of throwing.
    default: return null;
    }
  }
  /**
   * Returns the field without forcing it, so the result may be a thunk or a forced value depending
   * on earlier getter calls.
   */
  public Object getChildLazy(final int index) {
    switch (index) {
    case i_fntc: return child_fntc;
    case i_ty: return child_ty;
    case i_fnsig: return child_fnsig;
    default: return null;
    }
  }
  public final int getNumberOfChildren() { return 3; }
  @Override
  public Lazy getSynthesized(final int index) {
    // Reads the shared static table, so the slot is null unless initProductionAttributeDefinitions
    // or other code filled it.
    return synthesizedAttributes[index];
  }
  public Lazy[] getLocalInheritedAttributes(final int key) {
    return localInheritedAttributes[key];
  }
  public Lazy[] getChildInheritedAttributes(final int key) {
    return childInheritedAttributes[key];
  }
  @Override
  public boolean hasForward() {
    // Because this returns false, evalForward should never be reached, and it throws if it is.
    return false;
  }
  @Override
  public Node evalForward(final DecoratedNode context) {
    { throw new SilverInternalError("Production silver:definition:env:sigConstraintDcl erroneously claimed to forward"); }
  }
  public Lazy getForwardInheritedAttributes(final int index) {
    return forwardInheritedAttributes[index];
  }

  public Lazy getLocal(final int key) {
    return localAttributes[key];
  }
  public final int getNumberOfLocalAttrs() { return num_local_attrs; }
  public final String getNameOfLocalAttr(final int index) { return occurs_local[index]; }
  public String getName() {
    return "silver:definition:env:sigConstraintDcl";
  }
  /**
   * Forces all three children and unifies each runtime type with its declared type (String, Type,
   * String). A failure is wrapped in a TraceException naming that child, and the result is always
   * the DclInfo type.
   */
  public final TypeRep getType() {
    try {
      if(!TypeRep.unify(new BaseTypeRep("String"), Reflection.getType(this.getChild_fntc())))
        throw new SilverInternalError("Unification failed.");
    } catch(SilverException E) {
      throw new TraceException("While constructing type of child 'fntc' of production 'silver:definition:env:sigConstraintDcl'", E);
    }
    try {
      if(!TypeRep.unify(new BaseTypeRep("silver:definition:type:Type"), Reflection.getType(this.getChild_ty())))
        throw new SilverInternalError("Unification failed.");
    } catch(SilverException E) {
      throw new TraceException("While constructing type of child 'ty' of production 'silver:definition:env:sigConstraintDcl'", E);
    }
    try {
      if(!TypeRep.unify(new BaseTypeRep("String"), Reflection.getType(this.getChild_fnsig())))
        throw new SilverInternalError("Unification failed.");
    } catch(SilverException E) {
      throw new TraceException("While constructing type of child 'fnsig' of production 'silver:definition:env:sigConstraintDcl'", E);
    }
    return new BaseTypeRep("silver:definition:env:DclInfo");
  }
  static void initProductionAttributeDefinitions() {
    // fullName is the fntc child itself, taken as is without decoration.
    synthesizedAttributes[Init.silver_definition_env_fullName__ON__silver_definition_env_DclInfo] = new Lazy() {
      @Override
      public final Object eval(final DecoratedNode context) {
        OriginContext originCtx = context.originCtx;
        return (StringCatter)context.childAsIs(i_fntc);
      }
    };
    synthesizedAttributes[Init.silver_definition_env_typeScheme__ON__silver_definition_env_DclInfo] = new Lazy() {
      @Override
      public final Object eval(final DecoratedNode context) {
        OriginContext originCtx = context.originCtx;
        // typeScheme wraps the ty child in a monoType, undecorating the lazily decorated child
        // first so that the scheme holds a plain Type.
        return new PmonoType(Thunk.transformUndecorate(context.childDecoratedLazy(i_ty)));
      }
    };
  }

  public static PsigConstraintDcl reify(NAST origAST, ConsCell rules, TypeRep resultType, NAST[] childASTs, String[] annotationNames, NAST[] annotationASTs) {
    // This length check runs only when Java assertions are enabled. The explicit name check below
    // still catches mismatched names.
    assert(annotationNames.length == annotationASTs.length);

    final int sourceGrammarIndex = 0;
    final int sourceLocationIndex = 1;

    TypeRep givenType = new BaseTypeRep("silver:definition:env:DclInfo");
    // Fails when the caller expects any type that does not unify with DclInfo.
    if(!TypeRep.unify(resultType, givenType))throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:definition:env:sigConstraintDcl AST.");
    // Arity must be exactly 3, matching the three child indices.
    if (childASTs.length != 3)
      throw new SilverError("Production silver:definition:env:sigConstraintDcl expected 3 child(ren), but got " + childASTs.length + ".");
    String[] expectedAnnotationNames = { "silver:definition:env:sourceGrammar", "silver:definition:env:sourceLocation" };
    // Arrays.equals is order-sensitive, so sourceLocation followed by sourceGrammar is rejected.
    // This ordering is what makes annotationASTs[0] and [1] below map to sourceGrammar and
    // sourceLocation.
    if (!Arrays.equals(annotationNames, expectedAnnotationNames))
      throw new SilverError("Production silver:definition:env:sigConstraintDcl expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");

    Object fntc = null;
    try {
      // Each child is reified against its declared type, and any failure is rethrown with the
      // production name, the child name, the arity 3 and the child position.
      fntc = Reflection.reify(rules, new BaseTypeRep("String"), childASTs[0]);
    } catch(SilverException E) {
      throw new ChildReifyTraceException("silver:definition:env:sigConstraintDcl", "fntc", 3, 0, E);
    }
    Object ty = null;
    try {
      ty = Reflection.reify(rules, new BaseTypeRep("silver:definition:type:Type"), childASTs[1]);
    } catch(SilverException E) {
      throw new ChildReifyTraceException("silver:definition:env:sigConstraintDcl", "ty", 3, 1, E);
    }
    Object fnsig = null;
    try {
      fnsig = Reflection.reify(rules, new BaseTypeRep("String"), childASTs[2]);
    } catch(SilverException E) {
      throw new ChildReifyTraceException("silver:definition:env:sigConstraintDcl", "fnsig", 3, 2, E);
    }
    Object sourceGrammar = null;
    try {
      sourceGrammar = Reflection.reify(rules, new BaseTypeRep("String"), annotationASTs[0]);
    } catch(SilverException E) {
      throw new AnnotationReifyTraceException("silver:definition:env:sigConstraintDcl", "silver:definition:env:sourceGrammar", E);
    }
    Object sourceLocation = null;
    try {
      // Location is the only annotation reified as a non-String type.
      sourceLocation = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[1]);
    } catch(SilverException E) {
      throw new AnnotationReifyTraceException("silver:definition:env:sigConstraintDcl", "silver:definition:env:sourceLocation", E);
    }
    return new PsigConstraintDcl(fntc, ty, fnsig, sourceGrammar, sourceLocation);
  }

  /**
   * Builds nodes from positional arrays, for callers that know only the production's type
   * signature.
   */
  public static final class Factory extends NodeFactory<NDclInfo> {
    @Override
    public final NDclInfo invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
      // The children array needs at least three entries and annotations at least two. Values are
      // passed through unchecked and unforced.
      return new PsigConstraintDcl(children[0], children[1], children[2], annotations[0], annotations[1]);
    }

    @Override
    public final FunctionTypeRep getType() {
      // Declares the type (String, Type, String) -> DclInfo, with the two annotations typed String
      // and Location in the same order reify checks them.
      return new FunctionTypeRep(new BaseTypeRep("silver:definition:env:DclInfo"),
              new TypeRep[]{ new BaseTypeRep("String"), new BaseTypeRep("silver:definition:type:Type"), new BaseTypeRep("String") },
              new String[]{"silver:definition:env:sourceGrammar", "silver:definition:env:sourceLocation"},
              new TypeRep[]{ new BaseTypeRep("String"), new BaseTypeRep("core:Location") });
    }

    @Override
    public final String toString() {
      return "silver:definition:env:sigConstraintDcl";
    }
  }

}
