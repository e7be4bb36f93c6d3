/*
 * Represents a documented aspect production declaration as a tree node with six children, which
 * are stored unevaluated and forced on first access through the typed getters. When decorated, the
 * node forwards to a plain PaspectProductionDcl built from its id, signature and body children. It
 * also supplies a base value for the docs collection attribute: a one-element list holding a
 * PdclCommentItem built from the name, the unparsed signature, the source file name and the
 * comment child. The attribute tables are static and shared by every instance; the static block
 * sizes them and initProductionAttributeDefinitions fills the docs slot. Instances come from the
 * constructor, the Factory, rtConstruct or reify, and all four take children in the index order
 * given by the i_ constants.
 */
package silver.extension.doc.core;

import common.BaseTypeRep;
import common.CollectionAttribute;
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
import core.PbogusLoc;
import core.Pcons;
import core.reflect.NAST;

import java.util.Arrays;

import silver.definition.core.NAGDcl;
import silver.definition.core.NAspectProductionSignature;
import silver.definition.core.NProductionBody;
import silver.definition.core.NQName;
import silver.definition.core.PaspectProductionDcl;
import silver.definition.core.TAspect_kwd;
import silver.definition.core.TProduction_kwd;

/**
 *  Documented aspect production: adds an item to the docs.
 *  Forwards to the plain aspect production declaration.
 */
 @SuppressWarnings({"unused","unchecked"})
public final class PdocAspectProductionDcl extends NAGDcl {
  // Child indices shared by getChild, getChildLazy, the childTypes array, evalForward and the
  // Factory's positional children array, so all of these must keep the same order.
  public static final int i_comment = 0;
  public static final int i__G_4 = 1;
  public static final int i__G_3 = 2;
  public static final int i_id = 3;
  public static final int i_ns = 4;
  public static final int i_body = 5;
  public static final Class<?>[] childTypes = { NDclComment.class, TAspect_kwd.class, TProduction_kwd.class, NQName.class, NAspectProductionSignature.class, NProductionBody.class };
  // The local attribute count is read from Init, and it sizes occurs_local, localAttributes and
  // localInheritedAttributes alike.
  public static final int num_local_attrs = Init.count_local__ON__silver_extension_doc_core_docAspectProductionDcl;
  // Holds one name slot per local attribute, and getNameOfLocalAttr reads from it by index.
  public static final String[] occurs_local = new String[num_local_attrs];
  // These attribute tables are static, so every node of this production reads the same
  // definitions; the static block allocates them.
  public static final Lazy[] forwardInheritedAttributes;
  public static final Lazy[] synthesizedAttributes;
  public static final Lazy[][] childInheritedAttributes;
  public static final Lazy[] localAttributes;
  public static final Lazy[][] localInheritedAttributes;
  
  // Holds either the value passed to the constructor, which may be a thunk, or the result of
  // demanding it.
  private Object child_comment;
  /**
   * Access the {@code .silver_extension_doc_core_DclComment} child.
   * @return Value of the {@code .silver_extension_doc_core_DclComment} child of {@link PdocAspectProductionDcl}.
   */
   
  public final NDclComment getChild_comment() {
    // Writing the demanded result back into the field means later calls pass the already-evaluated
    // value to Util.demand instead of the original thunk.
    return (NDclComment) (child_comment = Util.demand(child_comment));
  }
  
  private Object child_aspect_kwd;
  /**
   * Access the {@code .silver_definition_core_Aspect_kwd} child.
   * @return Value of the {@code .silver_definition_core_Aspect_kwd} child of {@link PdocAspectProductionDcl}.
   */
   
  public final TAspect_kwd getChild__G_4() {
    return (TAspect_kwd) (child_aspect_kwd = Util.demand(child_aspect_kwd));
  }
  
  private Object child_production_kwd;
  /**
   * Access the {@code .silver_definition_core_Production_kwd} child.
   * @return Value of the {@code .silver_definition_core_Production_kwd} child of {@link PdocAspectProductionDcl}.
   */
   
  public final TProduction_kwd getChild__G_3() {
    return (TProduction_kwd) (child_production_kwd = Util.demand(child_production_kwd));
  }
  
  private Object child_id;
  /**
   * Access the {@code .silver_definition_core_QName} child.
   * @return Value of the {@code .silver_definition_core_QName} child of {@link PdocAspectProductionDcl}.
   */
   
  public final NQName getChild_id() {
    return (NQName) (child_id = Util.demand(child_id));
  }
  
  private Object child_ns;
  /**
   * Access the {@code .silver_definition_core_AspectProductionSignature} child.
   * @return Value of the {@code .silver_definition_core_AspectProductionSignature} child of {@link PdocAspectProductionDcl}.
   */
   
  public final NAspectProductionSignature getChild_ns() {
    return (NAspectProductionSignature) (child_ns = Util.demand(child_ns));
  }
  
  private Object child_body;
  /**
   * Access the {@code .silver_definition_core_ProductionBody} child.
   * @return Value of the {@code .silver_definition_core_ProductionBody} child of {@link PdocAspectProductionDcl}.
   */
   
  public final NProductionBody getChild_body() {
    return (NProductionBody) (child_body = Util.demand(child_body));
  }
  
  // Forces the requested child through its getter; an index outside 0..5 yields null rather than
  // throwing.
  public final Object getChild(final int index) {
    switch(index) {
      case i_comment  : return getChild_comment();
      case i__G_4  : return getChild__G_4();
      case i__G_3  : return getChild__G_3();
      case i_id  : return getChild_id();
      case i_ns  : return getChild_ns();
      case i_body  : return getChild_body();
      default : return null;
    }
  }
  
  // Returns the raw field without forcing it, so the result is a thunk until some getter has
  // demanded that child.
  public final Object getChildLazy(final int index) {
    switch(index) {
      case i_comment  : return child_comment;
      case i__G_4  : return child_aspect_kwd;
      case i__G_3  : return child_production_kwd;
      case i_id  : return child_id;
      case i_ns  : return child_ns;
      case i_body  : return child_body;
      default : return null;
    }
  }
  // Six matches the number of index constants, the length of childTypes and the outer size of
  // childInheritedAttributes.
  public final int getNumberOfChildren() { return 6; }
  
  /**
   * Access any synthesized attributes.
   *
   * @param index The offset in the {@code synthesizedAttributes} vector to the attribute instance desired.
   */
  public final Lazy getSynthesized(final int index) { return synthesizedAttributes[index]; }
  
  public final Lazy[] getLocalInheritedAttributes(final int key) { return localInheritedAttributes[key]; }
  // For the two keyword children (indices 1 and 2) this returns null, because the static block
  // allocates no inherited-attribute array for them.
  public final Lazy[] getChildInheritedAttributes(final int key) { return childInheritedAttributes[key]; }
  
  public final boolean hasForward() { return true; }
  // Creates fresh "aspect" and "production" keyword tokens with a bogus location instead of
  // reusing children 1 and 2. It passes id, ns and body as thunks that undecorate this node's
  // decorated children. The comment child is dropped, so the forwarded declaration carries no doc
  // comment.
  public final Node evalForward(final DecoratedNode context) {
    return new PaspectProductionDcl((new Thunk<Object>((new Thunk.Evaluable<Object>() {
      public final Object eval() {
          return new TAspect_kwd(new StringCatter("aspect"), PbogusLoc.invoke(new OriginContext(context.undecorate(), null)));
      }})
    )), (new Thunk<Object>((new Thunk.Evaluable<Object>() {
      public final Object eval() {
          return new TProduction_kwd(new StringCatter("production"), PbogusLoc.invoke(new OriginContext(context.undecorate(), null)));
      }})
    )), (Thunk<Object>)Thunk.transformUndecorate(context.childDecoratedLazy(i_id)), (Thunk<Object>)Thunk.transformUndecorate(context.childDecoratedLazy(i_ns)), (Thunk<Object>)Thunk.transformUndecorate(context.childDecoratedLazy(i_body)), (new Thunk<Object>((new Thunk.Evaluable<Object>() {
      public final Object eval() {
          // The forwarded node's location is read lazily from this node's own location annotation.
          return ((NAGDcl)context.undecorate()).getAnno_core_location();
      }})
    )));
  }
  
  public final Lazy getForwardInheritedAttributes(final int index) { return forwardInheritedAttributes[index]; }
  
  /**
   * Access local attributes.
   *
   * @param key The offset in the {@code localAttributes} vector to the attribute instance desired.
   */
  public final Lazy getLocal(final int key) { return localAttributes[key]; }
  public final int getNumberOfLocalAttrs() { return num_local_attrs; }
  public final String getNameOfLocalAttr(final int index) { return occurs_local[index]; }
  public final String getName() { return "silver:extension:doc:core:docAspectProductionDcl"; }
// Demands each child in index order and unifies its runtime type with the declared signature type.
// A SilverException raised while checking a child is wrapped in a TraceException that names that
// child, so the first failing child ends the check. When every child passes, the result is AGDcl.
public final TypeRep getType() {
  try {
    // Constrain the type of each child to the signature type.
    TypeRep expected_comment = new BaseTypeRep("silver:extension:doc:core:DclComment");
    TypeRep actual_comment = Reflection.getType(getChild_comment());
    if (!TypeRep.unify(expected_comment, actual_comment)) {
      throw new SilverInternalError("Unification failed.");
    }
  } catch (SilverException e) {
    throw new TraceException("While constructing type of child 'comment' of production 'silver:extension:doc:core:docAspectProductionDcl'", e);
  }
  
  try {
    // Constrain the type of each child to the signature type.
    TypeRep expected__G_4 = new BaseTypeRep("silver:definition:core:Aspect_kwd");
    TypeRep actual__G_4 = Reflection.getType(getChild__G_4());
    if (!TypeRep.unify(expected__G_4, actual__G_4)) {
      throw new SilverInternalError("Unification failed.");
    }
  } catch (SilverException e) {
    throw new TraceException("While constructing type of child '_G_4' of production 'silver:extension:doc:core:docAspectProductionDcl'", e);
  }
  
  try {
    // Constrain the type of each child to the signature type.
    TypeRep expected__G_3 = new BaseTypeRep("silver:definition:core:Production_kwd");
    TypeRep actual__G_3 = Reflection.getType(getChild__G_3());
    if (!TypeRep.unify(expected__G_3, actual__G_3)) {
      throw new SilverInternalError("Unification failed.");
    }
  } catch (SilverException e) {
    throw new TraceException("While constructing type of child '_G_3' of production 'silver:extension:doc:core:docAspectProductionDcl'", e);
  }
  
  try {
    // Constrain the type of each child to the signature type.
    TypeRep expected_id = new BaseTypeRep("silver:definition:core:QName");
    TypeRep actual_id = Reflection.getType(getChild_id());
    if (!TypeRep.unify(expected_id, actual_id)) {
      throw new SilverInternalError("Unification failed.");
    }
  } catch (SilverException e) {
    throw new TraceException("While constructing type of child 'id' of production 'silver:extension:doc:core:docAspectProductionDcl'", e);
  }
  
  try {
    // Constrain the type of each child to the signature type.
    TypeRep expected_ns = new BaseTypeRep("silver:definition:core:AspectProductionSignature");
    TypeRep actual_ns = Reflection.getType(getChild_ns());
    if (!TypeRep.unify(expected_ns, actual_ns)) {
      throw new SilverInternalError("Unification failed.");
    }
  } catch (SilverException e) {
    throw new TraceException("While constructing type of child 'ns' of production 'silver:extension:doc:core:docAspectProductionDcl'", e);
  }
  
  try {
    // Constrain the type of each child to the signature type.
    TypeRep expected_body = new BaseTypeRep("silver:definition:core:ProductionBody");
    TypeRep actual_body = Reflection.getType(getChild_body());
    if (!TypeRep.unify(expected_body, actual_body)) {
      throw new SilverInternalError("Unification failed.");
    }
  } catch (SilverException e) {
    throw new TraceException("While constructing type of child 'body' of production 'silver:extension:doc:core:docAspectProductionDcl'", e);
  }
  return new BaseTypeRep("silver:definition:core:AGDcl");
}

  
  
  static {
    // The static tables are sized from the counts declared on NAGDcl and on each child type, and
    // each entry starts out null until the attribute definitions are set.
    localAttributes = new Lazy[num_local_attrs];
    localInheritedAttributes = new Lazy[num_local_attrs][];
    synthesizedAttributes = new Lazy[NAGDcl.num_syn_attrs];
    forwardInheritedAttributes = new Lazy[NAGDcl.num_inh_attrs];
    // The outer array has one slot per child, but only the four nonterminal children (0, 3, 4 and
    // 5) get inner arrays; the keyword slots stay null.
    childInheritedAttributes = new Lazy[6][];
    
    childInheritedAttributes[i_comment] = new Lazy[NDclComment.num_inh_attrs];
    childInheritedAttributes[i_id] = new Lazy[NQName.num_inh_attrs];
    childInheritedAttributes[i_ns] = new Lazy[NAspectProductionSignature.num_inh_attrs];
    childInheritedAttributes[i_body] = new Lazy[NProductionBody.num_inh_attrs];
    
  }
  
  // A CAdocs collection attribute is created only when the docs slot is still empty, so an
  // existing one is kept and only its base is replaced. Each call sets the base again.
  static void initProductionAttributeDefinitions() {
    if(null == synthesizedAttributes[Init.silver_extension_doc_core_docs__ON__silver_definition_core_AGDcl]) {
      ((Object[])synthesizedAttributes)[Init.silver_extension_doc_core_docs__ON__silver_definition_core_AGDcl] = new CAdocs(Init.silver_extension_doc_core_docs__ON__silver_definition_core_AGDcl);
      
    }
    ((CollectionAttribute)synthesizedAttributes[Init.silver_extension_doc_core_docs__ON__silver_definition_core_AGDcl]).setBase(new Lazy() {
public final Object eval(final DecoratedNode context) {
      OriginContext originCtx = context.originCtx;
        // The base is the cons of one item onto ConsCell.nil, so this production contributes a
        // list of exactly one element before any contributions are collected.
        return  Pcons.invoke(new OriginContext(context.undecorate(), null), (new Thunk<Object>((new Thunk.Evaluable<Object>() {
      public final Object eval() {
          // The item takes the label "aspect production", the id's name attribute, the signature's
          // unparse attribute, a file name and the comment child, all passed lazily.
          return new PdclCommentItem(new StringCatter("aspect production"), context.childDecoratedSynthesizedLazy(i_id, silver.definition.core.Init.silver_definition_core_name__ON__silver_definition_core_QName), context.childDecoratedSynthesizedLazy(i_ns, silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_AspectProductionSignature), (new Thunk<Object>((new Thunk.Evaluable<Object>() {
      public final Object eval() {
          // The file name comes from the QName child's own location annotation, not from this
          // declaration's location. It is decorated against this context with no inherited
          // attributes, and then its filename attribute is read.
          return ((StringCatter)((NQName)context.childDecorated(i_id).undecorate()).getAnno_core_location().decorate(context, (Lazy[])null).synthesized(core.Init.core_filename__ON__core_Location));
      }})
    )), context.childDecoratedLazy(i_comment));
      }})
    )), ConsCell.nil);
        
}});
     
  }
  public PdocAspectProductionDcl(final Object c_comment, final Object c_aspect_kwd, final Object c_production_kwd, final Object c_id, final Object c_ns, final Object c_body, final Object a_core_location) {
    // The location annotation goes to the NAGDcl superclass, and the children are stored
    // unevaluated.
    super(a_core_location);
    
    
    this.child_comment = c_comment;
    this.child_aspect_kwd = c_aspect_kwd;
    this.child_production_kwd = c_production_kwd;
    this.child_id = c_id;
    this.child_ns = c_ns;
    this.child_body = c_body;
    
  }
  
  // A shared factory instance that builds nodes from positional child and annotation arrays.
  public static final NodeFactory<NAGDcl> factory = new Factory();
  
  public static final class Factory extends NodeFactory<NAGDcl> {
    public Factory() {}
    public final NAGDcl invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
      // Expects at least six children in index order and takes the location from annotations[0];
      // the origin context is not used.
      return new PdocAspectProductionDcl(children[0], children[1], children[2], children[3], children[4], children[5], annotations[0]);
    }
    /**
     * Describes the production as a function from its six child types to AGDcl, taking a single
     * core:location annotation of type core:Location.
     */
    public final FunctionTypeRep getType() {
      return new FunctionTypeRep(
        new BaseTypeRep("silver:definition:core:AGDcl"),
        new TypeRep[] { new BaseTypeRep("silver:extension:doc:core:DclComment"), new BaseTypeRep("silver:definition:core:Aspect_kwd"), new BaseTypeRep("silver:definition:core:Production_kwd"), new BaseTypeRep("silver:definition:core:QName"), new BaseTypeRep("silver:definition:core:AspectProductionSignature"), new BaseTypeRep("silver:definition:core:ProductionBody") },
        new String[] { "core:location" },
        new TypeRep[] { new BaseTypeRep("core:Location") }
      );
    }
    public final String toString() { return "silver:extension:doc:core:docAspectProductionDcl"; }
  }
  
  public static PdocAspectProductionDcl rtConstruct(final NOriginInfo origin, final Object c_comment, final Object c_aspect_kwd, final Object c_production_kwd, final Object c_id, final Object c_ns, final Object c_body, final Object a_core_location) {
    // origin is not used, so the node is built exactly as the public constructor builds it.
    return new PdocAspectProductionDcl(c_comment, c_aspect_kwd, c_production_kwd, c_id, c_ns, c_body, a_core_location);
  }
  // Rebuilds a node from an AST after validating its shape. The requested result type must unify
  // with AGDcl, there must be exactly six child ASTs, and the annotation names must equal exactly
  // {"core:location"}. For example, five children fail with "expected 6 child(ren), but got 5.",
  // and any extra or reordered annotation name fails the Arrays.equals check.
  public static PdocAspectProductionDcl reify(final NAST origAST, final ConsCell rules, final TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
    // This holds only when assertions are enabled; otherwise mismatched lengths surface later,
    // either in the Arrays.equals check or when annotationASTs[0] is read.
    assert(annotationNames.length == annotationASTs.length);
    final int ia_core_location = 0;
    
    
    final TypeRep givenType = new BaseTypeRep("silver:definition:core:AGDcl");
    if (!TypeRep.unify(resultType, givenType)) {
      throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:extension:doc:core:docAspectProductionDcl AST.");
    }
    if (childASTs.length != 6) {
      throw new SilverError("Production silver:extension:doc:core:docAspectProductionDcl expected 6 child(ren), but got " + childASTs.length + ".");
    }
    final String[] expectedAnnotationNames = {"core:location"};
    if (!Arrays.equals(annotationNames, expectedAnnotationNames)) {
      throw new SilverError("Production silver:extension:doc:core:docAspectProductionDcl expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
    }
    
    Object c_comment = null;
    try {
      // Each child is reified against its declared type in index order. A failure is wrapped with
      // the child's name, the total count of 6 and its position, so the first bad child stops
      // reification.
      c_comment = Reflection.reify(rules, new BaseTypeRep("silver:extension:doc:core:DclComment"), childASTs[0]);
    } catch (final SilverException e) {
      throw new ChildReifyTraceException("silver:extension:doc:core:docAspectProductionDcl", "comment", 6, 0, e);
    }
    Object c_aspect_kwd = null;
    try {
      c_aspect_kwd = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Aspect_kwd"), childASTs[1]);
    } catch (final SilverException e) {
      throw new ChildReifyTraceException("silver:extension:doc:core:docAspectProductionDcl", "_G_4", 6, 1, e);
    }
    Object c_production_kwd = null;
    try {
      c_production_kwd = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Production_kwd"), childASTs[2]);
    } catch (final SilverException e) {
      throw new ChildReifyTraceException("silver:extension:doc:core:docAspectProductionDcl", "_G_3", 6, 2, e);
    }
    Object c_id = null;
    try {
      c_id = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:QName"), childASTs[3]);
    } catch (final SilverException e) {
      throw new ChildReifyTraceException("silver:extension:doc:core:docAspectProductionDcl", "id", 6, 3, e);
    }
    Object c_ns = null;
    try {
      c_ns = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:AspectProductionSignature"), childASTs[4]);
    } catch (final SilverException e) {
      throw new ChildReifyTraceException("silver:extension:doc:core:docAspectProductionDcl", "ns", 6, 4, e);
    }
    Object c_body = null;
    try {
      c_body = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:ProductionBody"), childASTs[5]);
    } catch (final SilverException e) {
      throw new ChildReifyTraceException("silver:extension:doc:core:docAspectProductionDcl", "body", 6, 5, e);
    }
    
    Object a_core_location = null;
    try {
      // The location annotation is reified only after all six children succeed, and a failure is
      // wrapped with the annotation's name.
      a_core_location = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[0]);
    } catch (final SilverException e) {
      throw new AnnotationReifyTraceException("silver:extension:doc:core:docAspectProductionDcl", "core:location", e);
    }
    
    
    // Built through the public constructor, so the reified children are stored exactly as a normal
    // construction would store them.
    return new PdocAspectProductionDcl(c_comment, c_aspect_kwd, c_production_kwd, c_id, c_ns, c_body, a_core_location);
  }
}
