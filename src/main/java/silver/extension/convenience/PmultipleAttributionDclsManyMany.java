/*
 * Represents one declaration node of the form given in the comment above the class, with six
 * children and a location annotation. The six children are three keyword tokens, two QNames2 lists
 * and a closing semicolon. Children are stored as possibly deferred values, and the typed getters
 * force each one on first access. Most meaning comes from forwarding: evalForward builds a
 * PmakeOccursDcls node from the qnames attribute of children a and nts. The one synthesized
 * equation set up here, unparse, goes into the shared static table filled by
 * initProductionAttributeDefinitions. Instances come from the constructor, rtConstruct, the
 * Factory, or reify, which validates a reflected AST first.
 */
package silver.extension.convenience;

import common.DecoratedNode;
import common.Lazy;
import common.Node;
import common.NodeFactory;
import common.OriginContext;
import common.TypeRep;
import common.exceptions.SilverException;

import core.NOriginInfo;
import core.reflect.NAST;

import silver.definition.core.NAGDcl;
import silver.definition.core.TAttribute_kwd;
import silver.definition.core.TOccurs_kwd;
import silver.definition.core.TOn_kwd;
import silver.definition.core.TSemi_t;

// attribute a occurs on nts ;
public final class PmultipleAttributionDclsManyMany extends NAGDcl  {

  /**
   * Child positions, which must agree with the order of childTypes, the constructor arguments,
   * getChild, getChildLazy and the childASTs indexing in reify. For example, i_a = 1 means
   * childASTs[1] is reified as the attribute name list.
   */
  public static final int i__G_5 = 0;
  public static final int i_a = 1;
  public static final int i__G_3 = 2;
  public static final int i__G_2 = 3;
  public static final int i_nts = 4;
  public static final int i__G_0 = 5;
  /**
   * Runtime classes in child index order; both slot 1 (a) and slot 4 (nts) are NQNames2.
   */
  public static final Class<?>[] childTypes = {TAttribute_kwd.class,NQNames2.class,TOccurs_kwd.class,TOn_kwd.class,NQNames2.class,TSemi_t.class};
  /**
   * Sizes occurs_local, localAttributes and localInheritedAttributes, so all three share one index
   * space.
   */
  public static final int num_local_attrs = Init.count_local__ON__silver_extension_convenience_multipleAttributionDclsManyMany;
  /**
   * Starts with every entry null; getNameOfLocalAttr returns whatever is stored at the given
   * index.
   */
  public static final String[] occurs_local = new String[num_local_attrs];

  
  /**
   * These static tables are shared by every instance of the production and hold one equation per
   * attribute index of NAGDcl, or null where none is set.
   */
  public static final Lazy[] forwardInheritedAttributes = new Lazy[NAGDcl.num_inh_attrs];

  public static final Lazy[] synthesizedAttributes = new Lazy[NAGDcl.num_syn_attrs];

  /**
   * One slot per child, but only the two nonterminal children get arrays; the four token slots
   * stay null, so getChildInheritedAttributes returns null for them.
   */
  public static final Lazy[][] childInheritedAttributes = new Lazy[6][];
  static {
    childInheritedAttributes[i_a] = new Lazy[NQNames2.num_inh_attrs];
    childInheritedAttributes[i_nts] = new Lazy[NQNames2.num_inh_attrs];
  }

  public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
  public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

  /**
   * Each child field holds either a ready value or a deferred one; the getters overwrite it with
   * the demanded result so later reads skip evaluation.
   */
  private Object childAttributeKwd;
  private Object childA;
  private Object childOccursKwd;
  private Object childOnKwd;
  private Object childNts;
  private Object childSemi;

  /**
   * Stores the children unevaluated, and the location annotation goes to the NAGDcl constructor.
   */
  public PmultipleAttributionDclsManyMany(final Object attributeKwd, final Object attrs, final Object occursKwd, final Object onKwd, final Object nts, final Object semi, final Object annPresent_core_location) {
    super(annPresent_core_location);

    this.childAttributeKwd = attributeKwd;
    this.childA = attrs;
    this.childOccursKwd = occursKwd;
    this.childOnKwd = onKwd;
    this.childNts = nts;
    this.childSemi = semi;
  }

  /**
   * The origin argument is not used; this behaves exactly like the constructor.
   */
  public static PmultipleAttributionDclsManyMany rtConstruct(final NOriginInfo origin, Object attributeKwd, Object attrs, Object occursKwd, Object onKwd, Object nts, Object semi, Object annPresent_core_location) {
    return new PmultipleAttributionDclsManyMany(attributeKwd, attrs, occursKwd, onKwd, nts, semi, annPresent_core_location);
  }

  public final TAttribute_kwd getChild__G_5() {
    // The demanded value is written back before the cast, so a child of the wrong class fails here
    // with a ClassCastException.
    return (TAttribute_kwd) (this.childAttributeKwd = common.Util.demand(this.childAttributeKwd));
  }

  public final NQNames2 getChild_a() {
    return (NQNames2) (this.childA = common.Util.demand(this.childA));
  }

  public final TOccurs_kwd getChild__G_3() {
    return (TOccurs_kwd) (this.childOccursKwd = common.Util.demand(this.childOccursKwd));
  }

  public final TOn_kwd getChild__G_2() {
    return (TOn_kwd) (this.childOnKwd = common.Util.demand(this.childOnKwd));
  }

  public final NQNames2 getChild_nts() {
    return (NQNames2) (this.childNts = common.Util.demand(this.childNts));
  }

  public final TSemi_t getChild__G_0() {
    return (TSemi_t) (this.childSemi = common.Util.demand(this.childSemi));
  }


  /**
   * Forces the child, and returns null rather than throwing for an index outside 0 to 5.
   */
  public Object getChild(final int index) {
    switch(index) {
      case i__G_5: return this.getChild__G_5();
      case i_a: return this.getChild_a();
      case i__G_3: return this.getChild__G_3();
      case i__G_2: return this.getChild__G_2();
      case i_nts: return this.getChild_nts();
      case i__G_0: return this.getChild__G_0();
      default: return null;
    }
  }

  /**
   * Returns the raw stored object, which may still be deferred or may already have been forced by
   * an earlier getter call.
   */
  public Object getChildLazy(final int index) {
    switch(index) {
      case i__G_5: return childAttributeKwd;
      case i_a: return childA;
      case i__G_3: return childOccursKwd;
      case i__G_2: return childOnKwd;
      case i_nts: return childNts;
      case i__G_0: return childSemi;
      default: return null;
    }
  }
  /**
   * Must match the six index constants and the length of childTypes.
   */
  public final int getNumberOfChildren() {
    return 6;
  }
  /**
   * Indexes the shared table directly, so an index at or beyond NAGDcl.num_syn_attrs throws, and
   * an index with no equation yields null.
   */
  public Lazy getSynthesized(final int index) {
    return PmultipleAttributionDclsManyMany.synthesizedAttributes[index];
  }
  public Lazy[] getLocalInheritedAttributes(final int key) {
    return PmultipleAttributionDclsManyMany.localInheritedAttributes[key];
  }
  public Lazy[] getChildInheritedAttributes(final int key) {
    return PmultipleAttributionDclsManyMany.childInheritedAttributes[key];
  }
  /**
   * Returning true makes attributes with no equation here resolve against the tree built by
   * evalForward.
   */
  public boolean hasForward() {
    return true;
  }
  public Node evalForward(final DecoratedNode context) {

    // The origin context is built from the undecorated node. The location is wrapped in a thunk,
    // so it is read from this node's annotation only if the forward tree demands it. Children a
    // and nts are passed as their lazily computed qnames synthesized attribute, not as the QNames2
    // trees themselves.
    return PmakeOccursDcls.invoke(new OriginContext(context.undecorate(), null), new common.Thunk(new common.Thunk.Evaluable() {
      @Override
      public final Object eval() {
        return ((NAGDcl)(context.undecorate())).getAnno_core_location();
      }
    }), context.<silver.extension.convenience.NQNames2>childDecoratedSynthesizedLazy(i_a, silver.extension.convenience.Init.silver_extension_convenience_qnames__ON__silver_extension_convenience_QNames2), context.<silver.extension.convenience.NQNames2>childDecoratedSynthesizedLazy(i_nts, silver.extension.convenience.Init.silver_extension_convenience_qnames__ON__silver_extension_convenience_QNames2));
  }

  /**
   * Looks up the inherited-attribute equations supplied to the forward tree, using the same null
   * and range behaviour as getSynthesized.
   */
  public Lazy getForwardInheritedAttributes(final int index) {
    return PmultipleAttributionDclsManyMany.forwardInheritedAttributes[index];
  }

  /**
   * Uses the shared local table, so any key outside 0 to num_local_attrs minus 1 throws.
   */
  public Lazy getLocal(final int key) {
    return PmultipleAttributionDclsManyMany.localAttributes[key];
  }
  public final int getNumberOfLocalAttrs() {
    return num_local_attrs;
  }
  public final String getNameOfLocalAttr(final int index) {
    return PmultipleAttributionDclsManyMany.occurs_local[index];
  }

  public String getName() {
    return "silver:extension:convenience:multipleAttributionDclsManyMany";
  }

  /**
   * Forces all six children and unifies each one's runtime type with its declared type, in index
   * order. The first failure is rethrown as a TraceException naming that child. After all six
   * checks pass, the result is AGDcl.
   */
  public final TypeRep getType() {
    // Unify children against types given by production
    try {
      if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:Attribute_kwd"), common.Reflection.getType(this.getChild__G_5())))
        throw new common.exceptions.SilverInternalError("Unification failed.");
    } catch(SilverException ex) {
      throw new common.exceptions.TraceException("While constructing type of child '_G_5' of production 'silver:extension:convenience:multipleAttributionDclsManyMany'", ex);
    }
    try {
      if(!common.TypeRep.unify(new common.BaseTypeRep("silver:extension:convenience:QNames2"), common.Reflection.getType(this.getChild_a())))
        throw new common.exceptions.SilverInternalError("Unification failed.");
    } catch(SilverException ex) {
      throw new common.exceptions.TraceException("While constructing type of child 'a' of production 'silver:extension:convenience:multipleAttributionDclsManyMany'", ex);
    }
    try {
      if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:Occurs_kwd"), common.Reflection.getType(this.getChild__G_3())))
        throw new common.exceptions.SilverInternalError("Unification failed.");
    } catch(SilverException ex) {
      throw new common.exceptions.TraceException("While constructing type of child '_G_3' of production 'silver:extension:convenience:multipleAttributionDclsManyMany'", ex);
    }
    try {
      if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:On_kwd"), common.Reflection.getType(this.getChild__G_2())))
        throw new common.exceptions.SilverInternalError("Unification failed.");
    } catch(SilverException ex) {
      throw new common.exceptions.TraceException("While constructing type of child '_G_2' of production 'silver:extension:convenience:multipleAttributionDclsManyMany'", ex);
    }
    try {
      if(!common.TypeRep.unify(new common.BaseTypeRep("silver:extension:convenience:QNames2"), common.Reflection.getType(this.getChild_nts())))
        throw new common.exceptions.SilverInternalError("Unification failed.");
    } catch(SilverException ex) {
      throw new common.exceptions.TraceException("While constructing type of child 'nts' of production 'silver:extension:convenience:multipleAttributionDclsManyMany'", ex);
    }
    try {
      if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:Semi_t"), common.Reflection.getType(this.getChild__G_0())))
        throw new common.exceptions.SilverInternalError("Unification failed.");
    } catch(SilverException ex) {
      throw new common.exceptions.TraceException("While constructing type of child '_G_0' of production 'silver:extension:convenience:multipleAttributionDclsManyMany'", ex);
    }

    return new common.BaseTypeRep("silver:definition:core:AGDcl");
  }

  /**
   * Until this runs, the unparse slot in synthesizedAttributes is null.
   */
  static void initProductionAttributeDefinitions() {
    synthesizedAttributes[silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_AGDcl] = new Lazy() {
      public final Object eval(final DecoratedNode context) {
        final common.OriginContext originCtx = context.originCtx;
        // Builds the string from five pieces: "attribute ", the unparse of a, " occurs on ", the
        // unparse of nts and " ;". If a unparses to A and nts to N, the result is "attribute A
        // occurs on N ;".
        return new common.StringCatter(new common.StringCatter("attribute "), new common.StringCatter(((common.StringCatter) (context.childDecorated(i_a).synthesized(silver.extension.convenience.Init.silver_langutil_unparse__ON__silver_extension_convenience_QNames2))), new common.StringCatter(new common.StringCatter(" occurs on "), new common.StringCatter(((common.StringCatter) (context.childDecorated(i_nts).synthesized(silver.extension.convenience.Init.silver_langutil_unparse__ON__silver_extension_convenience_QNames2))), new common.StringCatter(" ;")))));
      }
    };
  }

  /**
   * Rebuilds a node from a reflected AST. It first checks that resultType unifies with AGDcl, that
   * there are exactly six children and that the annotation names are exactly core:location. It
   * then reifies each child in index order against its declared type. A child failure is rethrown
   * naming the child, the total of 6 and its position.
   */
  public static PmultipleAttributionDclsManyMany reify(final NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
    // Checked only when assertions are enabled.
    assert(annotationNames.length == annotationASTs.length);

    int locationIndex;
    
    TypeRep givenType;
    
    locationIndex = 0;
    
    givenType = new common.BaseTypeRep("silver:definition:core:AGDcl");
    // Unification may bind type variables inside resultType, not just compare the two types.
    if(!common.TypeRep.unify(resultType, givenType))
      throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:extension:convenience:multipleAttributionDclsManyMany AST.");

    // A count other than 6 is rejected before any child is reified.
    if(childASTs.length != 6)
      throw new common.exceptions.SilverError("Production silver:extension:convenience:multipleAttributionDclsManyMany expected 6 child(ren), but got " + childASTs.length + ".");
    
    String [] expectedAnnotationNames = {"core:location",};
    // Arrays.equals demands the same length and order, so an empty array (reported as none) or any
    // extra name is rejected.
    if (!java.util.Arrays.equals(annotationNames, expectedAnnotationNames)) {
      throw new common.exceptions.SilverError("Production silver:extension:convenience:multipleAttributionDclsManyMany expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
    }

    Object attributeKwd;
    try {
      attributeKwd = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:Attribute_kwd"), childASTs[i__G_5]);
    } catch(common.exceptions.SilverException e) {
      throw new common.exceptions.ChildReifyTraceException("silver:extension:convenience:multipleAttributionDclsManyMany", "_G_5", 6, 0, e);
    }

    Object attrs;
    try {
      attrs = common.Reflection.reify(rules, new common.BaseTypeRep("silver:extension:convenience:QNames2"), childASTs[i_a]);
    } catch(common.exceptions.SilverException e) {
      throw new common.exceptions.ChildReifyTraceException("silver:extension:convenience:multipleAttributionDclsManyMany", "a", 6, 1, e);
    }

    Object occursKwd;
    try {
      occursKwd = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:Occurs_kwd"), childASTs[i__G_3]);
    } catch(common.exceptions.SilverException e) {
      throw new common.exceptions.ChildReifyTraceException("silver:extension:convenience:multipleAttributionDclsManyMany", "_G_3", 6, 2, e);
    }

    Object onKwd;
    try {
      onKwd = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:On_kwd"), childASTs[i__G_2]);
    } catch(common.exceptions.SilverException e) {
      throw new common.exceptions.ChildReifyTraceException("silver:extension:convenience:multipleAttributionDclsManyMany", "_G_2", 6, 3, e);
    }

    Object nts;
    try {
      nts = common.Reflection.reify(rules, new common.BaseTypeRep("silver:extension:convenience:QNames2"), childASTs[i_nts]);
    } catch(common.exceptions.SilverException e) {
      throw new common.exceptions.ChildReifyTraceException("silver:extension:convenience:multipleAttributionDclsManyMany", "nts", 6, 4, e);
    }

    Object semi;
    try {
      semi = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:Semi_t"), childASTs[i__G_0]);
    } catch(common.exceptions.SilverException e) {
      throw new common.exceptions.ChildReifyTraceException("silver:extension:convenience:multipleAttributionDclsManyMany", "_G_0", 6, 5, e);
    }

    Object coreLocation;
    try {
      // Index 0 lines up with core:location because the name check above accepted exactly that one
      // name.
      coreLocation = common.Reflection.reify(rules, new common.BaseTypeRep("core:Location"), annotationASTs[0]);
    } catch(common.exceptions.SilverException e) {
      throw new common.exceptions.AnnotationReifyTraceException("silver:extension:convenience:multipleAttributionDclsManyMany", "core:location", e);
    }

    // The reified values are passed in the constructor's positional order, with the location last.
    return new PmultipleAttributionDclsManyMany(attributeKwd, attrs, occursKwd, onKwd, nts, semi, coreLocation);
  }
  /**
   * Builds nodes from positional arrays with no type or length checks: children[0] to children[5]
   * follow the index constants, and annotations[0] is the location.
   */
  public static final class Factory extends NodeFactory<NAGDcl> {
    public final NAGDcl invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
      return new PmultipleAttributionDclsManyMany(children[0], children[1], children[2], children[3], children[4], children[5], annotations[0]);
    }
    public final common.FunctionTypeRep getType() {
      // Lists the six parameter types in child order, one named annotation core:location of type
      // core:Location, and the result type AGDcl.
      return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:core:AGDcl"), new common.TypeRep[] {new common.BaseTypeRep("silver:definition:core:Attribute_kwd"),new common.BaseTypeRep("silver:extension:convenience:QNames2"),new common.BaseTypeRep("silver:definition:core:Occurs_kwd"),new common.BaseTypeRep("silver:definition:core:On_kwd"),new common.BaseTypeRep("silver:extension:convenience:QNames2"),new common.BaseTypeRep("silver:definition:core:Semi_t")}, new String[] {"core:location"}, new common.TypeRep[] {new common.BaseTypeRep("core:Location")});
    }
    public final String toString() {
      return "silver:extension:convenience:multipleAttributionDclsManyMany";
    }
  }
  /**
   * A single shared factory instance, which keeps no per-call state.
   */
  public static final NodeFactory<NAGDcl> factory = new Factory();
}
