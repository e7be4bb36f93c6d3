/*
 * Represents one kind of declaration node in an attribute-grammar tree, with six children (a
 * no-doc-comment token, abstract and production keyword tokens, a name, a signature and a body)
 * and a location annotation. Instances come from the constructor, rtConstruct, Factory.invoke, or
 * reify, which rebuilds one from an AST after checking its type, child count and annotation names.
 * The node forwards to a PproductionDcl built from freshly made keyword tokens and the undecorated
 * name, signature and body, so the no-doc child never reaches the forward. The static attribute
 * tables are shared by every instance; initProductionAttributeDefinitions fills the docs and
 * docDcls entries with collection attributes whose base is the empty list.
 */
package silver.extension.doc.core;

import common.BaseTypeRep;
import common.CollectionAttribute;
import common.ConsCell;
import common.FunctionTypeRep;
import common.NodeFactory;
import common.Reflection;
import common.TypeRep;
import common.exceptions.AnnotationReifyTraceException;
import common.exceptions.ChildReifyTraceException;
import common.exceptions.SilverException;
import common.exceptions.SilverInternalError;
import common.exceptions.TraceException;

import core.NOriginInfo;
import core.reflect.NAST;

import java.util.Arrays;

public final class PnoDocProductionDecl extends silver.definition.core.NAGDcl {
  /**
   * Child positions used by getChild, getChildLazy and evalForward's childDecoratedLazy calls;
   * their order must match childTypes, the constructor parameters and the Factory's children
   * array.
   */
  public static final int i_noDoc = 0;
  public static final int i__G_4 = 1;
  public static final int i__G_3 = 2;
  public static final int i_id = 3;
  public static final int i_ns = 4;
  public static final int i_body = 5;
  /**
   * Runtime classes of the six children, indexed by the i_ constants above.
   */
  public static final Class<?>[] childTypes = { silver.extension.doc.core.TNoDclComment_t.class,silver.definition.core.TAbstract_kwd.class,silver.definition.core.TProduction_kwd.class,silver.definition.core.NName.class,silver.definition.core.NProductionSignature.class,silver.definition.core.NProductionBody.class };
  /**
   * The local-attribute count is defined in Init, and it sizes occurs_local, localAttributes and
   * localInheritedAttributes below.
   */
  public static final int num_local_attrs = silver.extension.doc.core.Init.count_local__ON__silver_extension_doc_core_noDocProductionDecl;
  /**
   * Allocated with num_local_attrs slots, but nothing here writes names into it, so
   * getNameOfLocalAttr returns whatever other code has stored there, or null.
   */
  public static final String[] occurs_local = new String[num_local_attrs];
  /**
   * These tables are static, so every instance of this production shares one set of attribute
   * definitions; entries stay null until filled.
   */
  public static final common.Lazy[] forwardInheritedAttributes = new common.Lazy[num_inh_attrs];
  public static final common.Lazy[] synthesizedAttributes = new common.Lazy[num_syn_attrs];
  /**
   * Six outer slots, one per child, but the static block gives inner arrays only to id, ns and
   * body; the three token slots stay null.
   */
  public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[6][];
  public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
  public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
  public static final NodeFactory<silver.definition.core.NAGDcl> factory;
  static {
    childInheritedAttributes[i_id] = new common.Lazy[silver.definition.core.NName.num_inh_attrs];
    childInheritedAttributes[i_ns] = new common.Lazy[silver.definition.core.NProductionSignature.num_inh_attrs];
    childInheritedAttributes[i_body] = new common.Lazy[silver.definition.core.NProductionBody.num_inh_attrs];
    // A single shared Factory, used to build this node from positional child and annotation
    // arrays.
    factory = new Factory();
  }

  /**
   * Each child field may hold a not-yet-demanded value; the typed getters below replace it with
   * the demanded result.
   */
  private Object child_noDoc;
  private Object child_abstractKwd;
  private Object child_productionKwd;
  private Object child_id;
  private Object child_ns;
  private Object child_body;

  /**
   * Stores the children as given without demanding any of them; the location goes to the
   * superclass.
   */
  public PnoDocProductionDecl(final Object c_noDoc, final Object c_abstractKwd, final Object c_productionKwd, final Object c_id, final Object c_ns, final Object c_body, final Object coreLocation) {
    super(coreLocation);
    this.child_noDoc = c_noDoc;
    this.child_abstractKwd = c_abstractKwd;
    this.child_productionKwd = c_productionKwd;
    this.child_id = c_id;
    this.child_ns = c_ns;
    this.child_body = c_body;
  }

  /**
   * The origin argument is ignored; this only delegates to the constructor.
   */
  public static PnoDocProductionDecl rtConstruct(/*unused*/ NOriginInfo origin, final Object c_noDoc, final Object c_abstractKwd, final Object c_productionKwd, final Object c_id, final Object c_ns, final Object c_body, final Object coreLocation) {
    return new PnoDocProductionDecl(c_noDoc, c_abstractKwd, c_productionKwd, c_id, c_ns, c_body, coreLocation);
  }

  public final silver.extension.doc.core.TNoDclComment_t getChild_noDoc() {
    // Assigning the demanded value back to the field means later calls reuse it instead of
    // demanding again.
    return (silver.extension.doc.core.TNoDclComment_t) (this.child_noDoc = common.Util.demand(this.child_noDoc));
  }

  public final silver.definition.core.TAbstract_kwd getChild__G_4() {
    return (silver.definition.core.TAbstract_kwd) (this.child_abstractKwd = common.Util.demand(this.child_abstractKwd));
  }

  public final silver.definition.core.TProduction_kwd getChild__G_3() {
    return (silver.definition.core.TProduction_kwd) (this.child_productionKwd = common.Util.demand(this.child_productionKwd));
  }

  public final silver.definition.core.NName getChild_id() {
    return (silver.definition.core.NName) (this.child_id = common.Util.demand(this.child_id));
  }

  public final silver.definition.core.NProductionSignature getChild_ns() {
    return (silver.definition.core.NProductionSignature) (this.child_ns = common.Util.demand(this.child_ns));
  }

  public final silver.definition.core.NProductionBody getChild_body() {
    return (silver.definition.core.NProductionBody) (this.child_body = common.Util.demand(this.child_body));
  }

  @Override
  public Object getChild(final int index) {
    // Demands the child at the index; an index outside 0 to 5 falls through and returns null.
    switch(index) {
    case i_noDoc: return this.getChild_noDoc();
    case i__G_4: return this.getChild__G_4();
    case i__G_3: return this.getChild__G_3();
    case i_id: return this.getChild_id();
    case i_ns: return this.getChild_ns();
    case i_body: return this.getChild_body();
    }
    return null;
  }

  @Override
  public Object getChildLazy(final int index) {
    // Unlike getChild, returns the stored field as is, without demanding it.
    switch(index) {
    case i_noDoc: return this.child_noDoc;
    case i__G_4: return this.child_abstractKwd;
    case i__G_3: return this.child_productionKwd;
    case i_id: return this.child_id;
    case i_ns: return this.child_ns;
    case i_body: return this.child_body;
    }
    return null;
  }

  @Override
  public final int getNumberOfChildren() {
    return 6;
  }

  @Override
  public common.Lazy getSynthesized(final int index) {
    // The index is not checked, so an index beyond num_syn_attrs throws
    // ArrayIndexOutOfBoundsException.
    return PnoDocProductionDecl.synthesizedAttributes[index];
  }

  @Override
  public common.Lazy[] getLocalInheritedAttributes(final int key) {
    return PnoDocProductionDecl.localInheritedAttributes[key];
  }

  @Override
  public common.Lazy[] getChildInheritedAttributes(final int key) {
    // Returns null for the keys of the three token children, since only id, ns and body got
    // arrays.
    return PnoDocProductionDecl.childInheritedAttributes[key];
  }
@Override
  public boolean hasForward() {
    // Always true, so attribute lookups that this production does not define can go to the node
    // built by evalForward.
    return true;
  }

  @Override
  public common.Node evalForward(final common.DecoratedNode context) {
    // Builds the forward from six thunks, so nothing is evaluated until used; the keyword tokens
    // are new ones made from literal text with a bogus location rather than children 1 and 2, and
    // the noDoc child is left out entirely.
    return new silver.definition.core.PproductionDcl(new common.Thunk<>(new common.Thunk.Evaluable<Object>() { public final Object eval() {
      return new silver.definition.core.TAbstract_kwd(new common.StringCatter("abstract"), core.PbogusLoc.invoke(new common.OriginContext(context.undecorate(), null)));
    }}), new common.Thunk<>(new common.Thunk.Evaluable<Object>() { public final Object eval() {
      return new silver.definition.core.TProduction_kwd(new common.StringCatter("production"), core.PbogusLoc.invoke(new common.OriginContext(context.undecorate(), null)));
    }}), common.Thunk.transformUndecorate(context.childDecoratedLazy(i_id)), common.Thunk.transformUndecorate(context.childDecoratedLazy(i_ns)), common.Thunk.transformUndecorate(context.childDecoratedLazy(i_body)), new common.Thunk<>(new common.Thunk.Evaluable<Object>() { public final Object eval() {
      // The forward reuses this node's own location annotation, read from the undecorated context.
      return ((silver.definition.core.NAGDcl)(context.undecorate())).getAnno_core_location();
    }}));
  }

  @Override
  public common.Lazy getForwardInheritedAttributes(final int index) {
    return PnoDocProductionDecl.forwardInheritedAttributes[index];
  }

  @Override
  public common.Lazy getLocal(final int key) {
    return PnoDocProductionDecl.localAttributes[key];
  }

  @Override
  public final int getNumberOfLocalAttrs() {
    return PnoDocProductionDecl.num_local_attrs;
  }

  @Override
  public final String getNameOfLocalAttr(final int index) {
    return PnoDocProductionDecl.occurs_local[index];
  }

  @Override
  public String getName() {
    return "silver:extension:doc:core:noDocProductionDecl";
  }

  @Override
  public final TypeRep getType() {
    try {
      // Each child is demanded and its runtime type unified with the declared type; a
      // SilverException raised while checking is rethrown as a TraceException naming that child.
      if (!TypeRep.unify(new BaseTypeRep("silver:extension:doc:core:NoDclComment_t"), Reflection.getType(getChild_noDoc()))) {
        throw new SilverInternalError("Unification failed.");
      }
    } catch (SilverException e) {
      throw new TraceException("While constructing type of child 'noDoc' of production 'silver:extension:doc:core:noDocProductionDecl'", e);
    }
    try {
      if (!TypeRep.unify(new BaseTypeRep("silver:definition:core:Abstract_kwd"), Reflection.getType(getChild__G_4()))) {
        throw new SilverInternalError("Unification failed.");
      }
    } catch (SilverException e) {
      throw new TraceException("While constructing type of child '_G_4' of production 'silver:extension:doc:core:noDocProductionDecl'", e);
    }
    try {
      if (!TypeRep.unify(new BaseTypeRep("silver:definition:core:Production_kwd"), Reflection.getType(getChild__G_3()))) {
        throw new SilverInternalError("Unification failed.");
      }
    } catch (SilverException e) {
      throw new TraceException("While constructing type of child '_G_3' of production 'silver:extension:doc:core:noDocProductionDecl'", e);
    }
    try {
      if (!TypeRep.unify(new BaseTypeRep("silver:definition:core:Name"), Reflection.getType(getChild_id()))) {
        throw new SilverInternalError("Unification failed.");
      }
    } catch (SilverException e) {
      throw new TraceException("While constructing type of child 'id' of production 'silver:extension:doc:core:noDocProductionDecl'", e);
    }
    try {
      if (!TypeRep.unify(new BaseTypeRep("silver:definition:core:ProductionSignature"), Reflection.getType(getChild_ns()))) {
        throw new SilverInternalError("Unification failed.");
      }
    } catch (SilverException e) {
      throw new TraceException("While constructing type of child 'ns' of production 'silver:extension:doc:core:noDocProductionDecl'", e);
    }
    try {
      if (!TypeRep.unify(new BaseTypeRep("silver:definition:core:ProductionBody"), Reflection.getType(getChild_body()))) {
        throw new SilverInternalError("Unification failed.");
      }
    } catch (SilverException e) {
      throw new TraceException("While constructing type of child 'body' of production 'silver:extension:doc:core:noDocProductionDecl'", e);
    }
    // Reached only after all six checks pass; the node's type is always AGDcl.
    return new BaseTypeRep("silver:definition:core:AGDcl");
  }

  static void initProductionAttributeDefinitions() {
    // Creates the collection attribute only when the slot is empty, so a second call keeps the
    // existing instance and only resets its base.
    if (PnoDocProductionDecl.synthesizedAttributes[silver.extension.doc.core.Init.silver_extension_doc_core_docs__ON__silver_definition_core_AGDcl] == null) {
      // CAdocs is given its own table index.
      PnoDocProductionDecl.synthesizedAttributes[silver.extension.doc.core.Init.silver_extension_doc_core_docs__ON__silver_definition_core_AGDcl] = new silver.extension.doc.core.CAdocs(silver.extension.doc.core.Init.silver_extension_doc_core_docs__ON__silver_definition_core_AGDcl);
    }
    ((CollectionAttribute)PnoDocProductionDecl.synthesizedAttributes[silver.extension.doc.core.Init.silver_extension_doc_core_docs__ON__silver_definition_core_AGDcl]).setBase(
          new common.Lazy() { public final Object eval(final common.DecoratedNode context) {
            final common.OriginContext originCtx = context.originCtx;
            return common.ConsCell.nil;
          }});
    // Same pattern for docDcls: create once, then set an empty-list base.
    if (PnoDocProductionDecl.synthesizedAttributes[silver.extension.doc.core.Init.silver_extension_doc_core_docDcls__ON__silver_definition_core_AGDcl] == null) {
      PnoDocProductionDecl.synthesizedAttributes[silver.extension.doc.core.Init.silver_extension_doc_core_docDcls__ON__silver_definition_core_AGDcl] = new silver.extension.doc.core.CAdocDcls(silver.extension.doc.core.Init.silver_extension_doc_core_docDcls__ON__silver_definition_core_AGDcl);
    }
    ((CollectionAttribute)PnoDocProductionDecl.synthesizedAttributes[silver.extension.doc.core.Init.silver_extension_doc_core_docDcls__ON__silver_definition_core_AGDcl]).setBase(
          new common.Lazy() { public final Object eval(final common.DecoratedNode context) {
            final common.OriginContext originCtx = context.originCtx;
            return common.ConsCell.nil;
          }});
  }

  /**
   * Reify a tree back into this production, given the AST, various environments,
   * expected type, etc.
   */
  public static PnoDocProductionDecl reify(final NAST origAST, final ConsCell rules, TypeRep resultType,
                  final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
    // Only checked when Java assertions are enabled; otherwise mismatched arrays get through to
    // the later annotation check.
    assert annotationNames.length == annotationASTs.length;
    // All fields start null and are assigned in order; any failure below throws before
    // construction.
    Object c_noDoc = null, c_abstractKwd = null, c_productionKwd = null, c_id = null, c_ns = null, c_body = null, coreLocation = null;
    final TypeRep givenType = new BaseTypeRep("silver:definition:core:AGDcl");
    // The caller's expected type must unify with AGDcl; for example, asking for a Name here throws
    // a SilverError naming both types.
    if(!TypeRep.unify(resultType, givenType)) {
          throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:extension:doc:core:noDocProductionDecl AST.");
    }
    // Checking the count first keeps the childASTs[0] to childASTs[5] reads below in range.
    if(childASTs.length != 6) {
      throw new common.exceptions.SilverError("Production silver:extension:doc:core:noDocProductionDecl expected " + 6 + " child(ren), but got " + childASTs.length + ".");
    }
    final String[] expectedAnnotationNames = new String[] { "core:location" };
    // Arrays.equals compares length and order, so the names must be exactly the one-element array
    // holding core:location; an empty array or one with an extra name is rejected.
    if (!Arrays.equals(annotationNames, expectedAnnotationNames)) {
          throw new common.exceptions.SilverError("Production silver:extension:doc:core:noDocProductionDecl expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
    }
    try {
      // Each child AST is reified against its declared type; a failure is wrapped with the child's
      // name, the total of 6 and its index, here 0.
      c_noDoc = Reflection.reify(rules, new BaseTypeRep("silver:extension:doc:core:NoDclComment_t"), childASTs[0]);
    } catch (final SilverException e) {
      throw new ChildReifyTraceException("silver:extension:doc:core:noDocProductionDecl", "noDoc", 6, 0, e);
    }
    try {
      // Index 1 holds the abstract keyword token, reported as _G_4.
      c_abstractKwd = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Abstract_kwd"), childASTs[1]);
    } catch (final SilverException e) {
      throw new ChildReifyTraceException("silver:extension:doc:core:noDocProductionDecl", "_G_4", 6, 1, e);
    }
    try {
      // Index 2 holds the production keyword token, reported as _G_3.
      c_productionKwd = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Production_kwd"), childASTs[2]);
    } catch (final SilverException e) {
      throw new ChildReifyTraceException("silver:extension:doc:core:noDocProductionDecl", "_G_3", 6, 2, e);
    }
    try {
      // Index 3 must reify to a Name.
      c_id = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Name"), childASTs[3]);
    } catch (final SilverException e) {
      throw new ChildReifyTraceException("silver:extension:doc:core:noDocProductionDecl", "id", 6, 3, e);
    }
    try {
      // Index 4 must reify to a ProductionSignature.
      c_ns = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:ProductionSignature"), childASTs[4]);
    } catch (final SilverException e) {
      throw new ChildReifyTraceException("silver:extension:doc:core:noDocProductionDecl", "ns", 6, 4, e);
    }
    try {
      // Index 5 must reify to a ProductionBody, the last child.
      c_body = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:ProductionBody"), childASTs[5]);
    } catch (final SilverException e) {
      throw new ChildReifyTraceException("silver:extension:doc:core:noDocProductionDecl", "body", 6, 5, e);
    }
    try {
      // annotationASTs[0] is the location, matching the single expected annotation name checked
      // above.
      coreLocation = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[0]);
    } catch (final SilverException e) {
      throw new AnnotationReifyTraceException("silver:extension:doc:core:noDocProductionDecl", "core:location", e);
    }
    // Built directly with the constructor; reify attaches no origin information.
    return new PnoDocProductionDecl(c_noDoc, c_abstractKwd, c_productionKwd, c_id, c_ns, c_body, coreLocation);
  }

  /**
   * Builds the node from arrays, so callers must supply six children in index order and the
   * location first in annotations.
   */
  public static final class Factory extends NodeFactory<silver.definition.core.NAGDcl> {
    public Factory() {}
  
    @Override
    public final silver.definition.core.NAGDcl invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
      // Array entries are passed as is, so a lazy child stays unevaluated until a getter demands
      // it.
      return new PnoDocProductionDecl(children[0], children[1], children[2], children[3], children[4], children[5], annotations[0]);
    }
  
    @Override
    public final FunctionTypeRep getType() {
      // The type has six parameter types in child order, an AGDcl result and one core:location
      // annotation of type Location, the same types getType and reify check.
      return new FunctionTypeRep(new BaseTypeRep("silver:definition:core:AGDcl"), new TypeRep[] { new BaseTypeRep("silver:extension:doc:core:NoDclComment_t"),new BaseTypeRep("silver:definition:core:Abstract_kwd"),new BaseTypeRep("silver:definition:core:Production_kwd"),new BaseTypeRep("silver:definition:core:Name"),new BaseTypeRep("silver:definition:core:ProductionSignature"),new BaseTypeRep("silver:definition:core:ProductionBody") }, new String[] { "core:location" }, new TypeRep[] { new BaseTypeRep("core:Location") });
    }
  
    @Override
    public final String toString() {
      // Returns the same full production name as getName.
      return "silver:extension:doc:core:noDocProductionDecl";
    }
  }
}
