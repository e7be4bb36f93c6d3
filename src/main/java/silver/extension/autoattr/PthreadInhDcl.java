/*
 * Represents a "thread inh, syn on a, b, ..." production statement as a tree node that forwards to
 * ordinary attribute equations. Children are stored possibly unevaluated and forced on first
 * access; the constructor, rtConstruct, the Factory and reify all build the node, and reify first
 * checks a reflected AST's shape. The forward pairs each listed name with its predecessor and
 * emits "later.inh = earlier.syn", or "earlier.inh" when the earlier name is the enclosing
 * production's left-hand side, then joins the statements with productionStmtAppend. Attribute
 * equations live in static Lazy tables shared by every instance, and this class only fills the
 * entries that initProductionAttributeDefinitions stores.
 */
package silver.extension.autoattr;

import common.AttributeSection;
import common.ConsCell;
import common.DecoratedNode;
import common.FunctionTypeRep;
import common.Lazy;
import common.OriginContext;
import common.StringCatter;
import common.Thunk;
import common.TypeRep;
import common.exceptions.SilverError;
import common.exceptions.SilverInternalError;

import core.NList;
import core.NOriginInfo;
import core.reflect.NAST;

import silver.definition.core.NBlockContext;
import silver.definition.core.NName;
import silver.definition.core.NProductionStmt;
import silver.definition.core.PattributeDef;
import silver.definition.core.PerrorProductionStmt;
import silver.definition.env.NNamedSignature;
import silver.definition.env.NNamedSignatureElement;

/**
 * Production node for the thread statement; its meaning comes almost entirely from evalForward,
 * with unparse and lhsName as its own equations.
 */
public final class PthreadInhDcl extends silver.definition.core.NProductionStmt {

	
  /**
   * Child indices used by getChild, getChildLazy and the childAsIs lookups in the equations; the
   * order matches the constructor arguments and reify's childASTs.
   */
  public static final int i_inh = 0;
  public static final int i_syn = 1;
  public static final int i_children = 2;
  
  
  /**
   * Runtime classes of the three children, in index order.
   */
  public static final Class<?> childTypes[] = {
    StringCatter.class,
    StringCatter.class,
    NList.class};
  


/**
 * Number of local attributes on this production; it sizes occurs_local, localAttributes and
 * localInheritedAttributes.
 */
public static final int num_local_attrs = silver.extension.autoattr.Init.count_local__ON__silver_extension_autoattr_threadInhDcl;

  
  /**
   * Names of the locals, indexed like localAttributes and read by getNameOfLocalAttr; this class
   * stores no names into it.
   */
  public static final String[] occurs_local = new String[num_local_attrs];

  
  /**
   * Equations for inherited attributes passed to the forward, indexed by NProductionStmt's
   * inherited-attribute numbers; this class stores no entries.
   */
  public static final common.Lazy[] forwardInheritedAttributes = new common.Lazy[silver.definition.core.NProductionStmt.num_inh_attrs];

  public common.Lazy getForwardInheritedAttributes(final int index) { return forwardInheritedAttributes[index]; }

  /**
   * Synthesized equations indexed by NProductionStmt's attribute numbers; this class fills only
   * the unparse slot.
   */
  public static final common.Lazy[] synthesizedAttributes = new common.Lazy[silver.definition.core.NProductionStmt.num_syn_attrs];

  public common.Lazy getSynthesized(final int index) { return synthesizedAttributes[index]; }

  /**
   * One row per child, three in all; the rows are left null here, since no equations target the
   * children directly.
   */
  public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[3][];
  
  
  /**
   * Local equations; the lhsName slot is filled by initProductionAttributeDefinitions.
   */
  public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];

  public common.Lazy getLocal(final int index) { return localAttributes[index]; }
  public final int getNumberOfLocalAttrs() { return num_local_attrs; }
  public final String getNameOfLocalAttr(final int index) { return occurs_local[index]; }

  /**
   * Inherited equations for each local, one row per local; the rows stay null here.
   */
  public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];

  public common.Lazy[] getLocalInheritedAttributes(final int index) { return localInheritedAttributes[index]; }

public common.Lazy[] getChildInheritedAttributes(final int index) { return childInheritedAttributes[index]; }
 


  /**
   * Holds either an unevaluated value or the forced StringCatter; getChild_inh overwrites it with
   * the forced value.
   */
  private Object inh;
  
  private Object syn;
  
  private Object children;
  

  /**
   * Keeps all three children unevaluated; the location annotation is handed to the superclass.
   */
  public PthreadInhDcl(final Object __inh, final Object __syn, final Object __children, final Object __core_location) {
    super(__core_location);
    this.inh = __inh;
    this.syn = __syn;
    this.children = __children;

  }
  
  /**
   * Builds the same node as the constructor; the origin info is not stored.
   */
  public static PthreadInhDcl rtConstruct(final NOriginInfo __originInfo, final Object __inh, final Object __syn, final Object __children, final Object __core_location) {
    return new PthreadInhDcl(__inh, __syn, __children, __core_location);
  }

  /**
   * Forces the child and writes the result back to the field, so later calls skip evaluation.
   */
  public final StringCatter getChild_inh() {
    return (StringCatter) (inh = common.Util.demand(inh));
  }
  public final StringCatter getChild_syn() {
    return (StringCatter) (syn = common.Util.demand(syn));
  }
  public final ConsCell getChild_children() {
    return (ConsCell) (children = common.Util.demand(children));
  }
  
  /**
   * Returns forced child values, and null for any index outside 0 to 2.
   */
  public Object getChild(final int index) {
    switch (index) {
    case i_inh: return getChild_inh();
    case i_syn: return getChild_syn();
    case i_children: return getChild_children();
    default: return null;
    }
  }
  
  /**
   * Returns the stored object without forcing it: a thunk, or the forced value if getChild has
   * already run.
   */
  public Object getChildLazy(final int index) {
    switch (index) {
    case i_inh: return this.inh;
    case i_syn: return this.syn;
    case i_children: return this.children;
    default: return null;
    }
  }
  
  public final int getNumberOfChildren() {
    return 3;
  }
  







    /**
     * Always true, so decoration takes from evalForward every attribute not defined in the tables
     * here.
     */
    @Override
    public boolean hasForward() {
      return true;
    }
    
    // Forwards to the appended list of "next.inh = prev.syn" definitions over consecutive children;
    // the left-hand side takes the place of "prev.inh" and is never assigned itself.
    public common.Node evalForward(final DecoratedNode context) {
      // Folds right over zipWith(lambda, tail(children), children), seeded with an
      // errorProductionStmt with no messages that acts as an empty statement. For children [top,
      // x, y] with lhsName "top", the pairs are (x, top) and (y, x), giving "x.inh = top.inh;"
      // then "y.inh = x.syn;". A single name leaves the tail empty, so only the seed remains.
      return (NProductionStmt) (core.Pfoldr.invoke(new OriginContext(context.undecorate(), null), new Thunk(new Thunk.Evaluable() { public final Object eval() { return silver.definition.core.PproductionStmtAppend.factory.invokeNamedPartial(null, new int[] { 0 }, new Object[] { new Thunk(new Thunk.Evaluable() { public final Object eval() { return ((silver.definition.core.NProductionStmt)(context.undecorate())).getAnno_core_location(); }})}); }}), new Thunk(new Thunk.Evaluable() { public final Object eval() { return new PerrorProductionStmt(ConsCell.nil, new Thunk(new Thunk.Evaluable() { public final Object eval() { return ((silver.definition.core.NProductionStmt)(context.undecorate())).getAnno_core_location(); }})); }}), new Thunk(new Thunk.Evaluable() { public final Object eval() { return core.PzipWith.invoke(new OriginContext(context.undecorate(), null), new common.NodeFactory<NProductionStmt>() { public final NProductionStmt invoke(final OriginContext originCtx, final Object[] args, final Object[] namedArgs) { final Object first = args[0];final Object second = args[1];
 // Decorates each Name in this context to read its name attribute, then compares it with lhsName
 // as a string. When the later name differs, the lambda builds first.inh = second.attr, where attr
 // is the inh child when second is the left-hand side and the syn child otherwise. The dot, equals
 // and semicolon tokens get bogusLoc, while every tree node carries the statement's own location.
 return ((((common.StringCatter)((NName) common.Util.demand(first)).decorate(context, (Lazy[]) null).synthesized(silver.definition.core.Init.silver_definition_core_name__ON__silver_definition_core_Name))).toString().compareTo(((StringCatter)(context.localAsIs(Init.lhsName__ON__silver_extension_autoattr_threadInhDcl))).toString()) != 0)?new PattributeDef(
   new Thunk(new Thunk.Evaluable() { public final Object eval() { return new silver.definition.core.PconcreteDefLHS(new Thunk(new Thunk.Evaluable() { public final Object eval() { return new silver.definition.core.PqNameId((NName) common.Util.demand(first), new Thunk(new Thunk.Evaluable() { public final Object eval() { return ((silver.definition.core.NProductionStmt)(context.undecorate())).getAnno_core_location(); }})); }}), new Thunk(new Thunk.Evaluable() { public final Object eval() { return ((silver.definition.core.NProductionStmt)(context.undecorate())).getAnno_core_location(); }})); }}),
   new Thunk(new Thunk.Evaluable() { public final Object eval() { return new silver.definition.core.TDot_t(new common.StringCatter("."), core.PbogusLoc.invoke(originCtx)); }}),
   new Thunk(new Thunk.Evaluable() { public final Object eval() { return new silver.definition.core.PqNameAttrOccur(new Thunk(new Thunk.Evaluable() { public final Object eval() { return silver.definition.core.PqName.invoke(originCtx, new Thunk(new Thunk.Evaluable() { public final Object eval() { return ((silver.definition.core.NProductionStmt)(context.undecorate())).getAnno_core_location(); }}), context.childAsIsLazy(i_inh)); }}), new Thunk(new Thunk.Evaluable() { public final Object eval() { return ((silver.definition.core.NProductionStmt)(context.undecorate())).getAnno_core_location(); }})); }}),
   new Thunk(new Thunk.Evaluable() { public final Object eval() { return new silver.definition.core.TEqual_t(new common.StringCatter("="), core.PbogusLoc.invoke(originCtx)); }}),
   new Thunk(new Thunk.Evaluable() { public final Object eval() { return new silver.definition.core.Paccess(new Thunk(new Thunk.Evaluable() { public final Object eval() { return new silver.definition.core.PbaseExpr(new Thunk(new Thunk.Evaluable() { public final Object eval() { return new silver.definition.core.PqNameId((NName) common.Util.demand(second), new Thunk(new Thunk.Evaluable() { public final Object eval() { return ((silver.definition.core.NProductionStmt)(context.undecorate())).getAnno_core_location(); }})); }}), new Thunk(new Thunk.Evaluable() { public final Object eval() { return ((silver.definition.core.NProductionStmt)(context.undecorate())).getAnno_core_location(); }})); }}), new Thunk(new Thunk.Evaluable() { public final Object eval() { return new silver.definition.core.TDot_t(new common.StringCatter("."), core.PbogusLoc.invoke(originCtx)); }}), new Thunk(new Thunk.Evaluable() { public final Object eval() { return new silver.definition.core.PqNameAttrOccur(new Thunk(new Thunk.Evaluable() { public final Object eval() { return silver.definition.core.PqName.invoke(originCtx, new Thunk(new Thunk.Evaluable() { public final Object eval() { return ((silver.definition.core.NProductionStmt)(context.undecorate())).getAnno_core_location(); }}), new Thunk(new Thunk.Evaluable() { public final Object eval() { return ((((common.StringCatter)((NName) common.Util.demand(second)).decorate(context, (Lazy[]) null).synthesized(silver.definition.core.Init.silver_definition_core_name__ON__silver_definition_core_Name))).toString().compareTo(((StringCatter)(context.localAsIs(Init.lhsName__ON__silver_extension_autoattr_threadInhDcl))).toString()) == 0) ? ((StringCatter)(context.childAsIs(i_inh))) : ((StringCatter)(context.childAsIs(i_syn))); }})); }}), new Thunk(new Thunk.Evaluable() { public final Object eval() { return ((silver.definition.core.NProductionStmt)(context.undecorate())).getAnno_core_location(); }})); }}), new Thunk(new Thunk.Evaluable() { public final Object eval() { return ((silver.definition.core.NProductionStmt)(context.undecorate())).getAnno_core_location(); }})); }}),
   new Thunk(new Thunk.Evaluable() { public final Object eval() { return new silver.definition.core.TSemi_t(new common.StringCatter(";"), core.PbogusLoc.invoke(originCtx)); }}),
   new Thunk(new Thunk.Evaluable() { public final Object eval() { return ((silver.definition.core.NProductionStmt)(context.undecorate())).getAnno_core_location(); }})):new PerrorProductionStmt(ConsCell.nil, new Thunk(new Thunk.Evaluable() { public final Object eval() { return ((silver.definition.core.NProductionStmt)(context.undecorate())).getAnno_core_location(); }})); }
    // Type of the lambda passed to zipWith: two Names to a ProductionStmt.
    public final common.FunctionTypeRep getType() {
      return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:core:ProductionStmt"), new common.TypeRep[] {
        new common.BaseTypeRep("silver:definition:core:Name"), 
        new common.BaseTypeRep("silver:definition:core:Name")
      }, new String[] {
      }, new common.TypeRep[] {
      });
    }
    public final String toString() {
      // Names the lambda by its source position.
      return "lambda at silver:extension:autoattr:Threaded.sv:110:8";
    }
}, new Thunk(new Thunk.Evaluable() { public final Object eval() { return core.Ptail.invoke(new OriginContext(context.undecorate(), null), context.childAsIsLazy(i_children)); }}), context.childAsIsLazy(i_children)); }})));
    }

  

  /**
   * Full production name, also used in reify's error messages and by Factory.toString.
   */
  public String getName() {
    return "silver:extension:autoattr:threadInhDcl";
  }

  /**
   * Forces every child and unifies it with its declared type. A failure is rethrown as a
   * TraceException naming the child, so the first mismatch stops the remaining checks.
   */
  public final common.TypeRep getType() {
    try {
      if (!common.TypeRep.unify(new common.BaseTypeRep("String"), common.Reflection.getType(this.getChild_inh()))) {
        throw new SilverInternalError("Unification failed.");
      }
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.TraceException("While constructing type of child 'inh' of production 'silver:extension:autoattr:threadInhDcl'", e);
    }
    
    
    
    try {
      if (!common.TypeRep.unify(new common.BaseTypeRep("String"), common.Reflection.getType(this.getChild_syn()))) {
        throw new SilverInternalError("Unification failed.");
      }
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.TraceException("While constructing type of child 'syn' of production 'silver:extension:autoattr:threadInhDcl'", e);
    }
    
    
    
    try {
      if (!common.TypeRep.unify(new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.BaseTypeRep("silver:definition:core:Name")), common.Reflection.getType(this.getChild_children()))) {
        throw new SilverInternalError("Unification failed.");
      }
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.TraceException("While constructing type of child 'children' of production 'silver:extension:autoattr:threadInhDcl'", e);
    }
    
    
    
    // Result type once all three children have unified.
    return new common.BaseTypeRep("silver:definition:core:ProductionStmt");
  }
  

  
  /**
   * Stores this production's equations into the shared static tables; each equation reads the node
   * only through its context argument, so one entry serves every instance.
   */
  static void initProductionAttributeDefinitions() {
    synthesizedAttributes[silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_ProductionStmt] = new common.Lazy() { public final Object eval(final DecoratedNode context) {
        final OriginContext __originCtx = context.originCtx;
        // Unparse builds "thread " + inh + ", " + syn + " on " + the names' unparse joined by ", "
        // + ";". For inh "i", syn "s" and names a, b this yields "thread i, s on a, b;".
        return (new common.StringCatter(new common.StringCatter("thread "), new common.StringCatter(((common.StringCatter)(context.childAsIs(i_inh))), new common.StringCatter(new common.StringCatter(", "), new common.StringCatter(((common.StringCatter)(context.childAsIs(i_syn))), new common.StringCatter(new common.StringCatter(" on "), new common.StringCatter(core.Pimplode.invoke(new OriginContext(context.undecorate(), null), new common.StringCatter(", "), new Thunk(new Thunk.Evaluable() { public final Object eval() { return core.Pmap.invoke(new OriginContext(context.undecorate(), null), new AttributeSection.Undecorated(silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_Name, context), context.childAsIsLazy(i_children)); }})), new common.StringCatter(";"))))))));
      }};
    localAttributes[silver.extension.autoattr.Init.lhsName__ON__silver_extension_autoattr_threadInhDcl] = new common.Lazy() { public final Object eval(final DecoratedNode context) {
        final OriginContext __originCtx = context.originCtx;
        // Name of the output element of the enclosing production's signature, taken from the
        // inherited frame; the forward compares child names against it.
        return (StringCatter)(((NNamedSignatureElement) ((NNamedSignature) ((NBlockContext) context.inherited(silver.definition.core.Init.silver_definition_core_frame__ON__silver_definition_core_ProductionStmt)).decorate(context, (Lazy[]) null).synthesized(silver.definition.core.Init.silver_definition_core_signature__ON__silver_definition_core_BlockContext)).decorate(context, (Lazy[]) null).synthesized(silver.definition.env.Init.silver_definition_env_outputElement__ON__silver_definition_env_NamedSignature)).decorate(context, (Lazy[]) null).synthesized(silver.definition.env.Init.silver_definition_env_elementName__ON__silver_definition_env_NamedSignatureElement));
      }};
    
  }
  
  /**
   * Rebuilds the node from a reflected AST after checking the result type, the child count and the
   * annotation names, in that order.
   */
  public static PthreadInhDcl reify(final NAST origAST, final common.ConsCell __rules, final common.TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
    // Checked only when Java assertions are enabled.
    assert(annotationNames.length == annotationASTs.length);
    final int locationIndex = 0;
    TypeRep givenType = new common.BaseTypeRep("silver:definition:core:ProductionStmt");
    if (!common.TypeRep.unify(resultType, givenType))
      throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:extension:autoattr:threadInhDcl AST.");
    if (childASTs.length != 3)
      throw new SilverError("Production silver:extension:autoattr:threadInhDcl expected 3 child(ren), but got " + childASTs.length + ".");
    // Arrays.equals needs exactly one annotation, named "core:location", so an extra or missing
    // annotation fails.
    String[] expectedAnnotationNames = new String[] { "core:location" };
    if (!java.util.Arrays.equals(annotationNames, expectedAnnotationNames))
      throw new SilverError("Production silver:extension:autoattr:threadInhDcl expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
    Object c_inh;
    Object c_syn;
    Object c_children;
    Object ia_core_location;
    // Children are reified in order with their declared types; a failure reports the child's name,
    // the child count 3 and its index.
    try { c_inh = null; c_inh = common.Reflection.reify(__rules, new common.BaseTypeRep("String"), childASTs[0]); c_syn = null; } catch (common.exceptions.SilverException e) { throw new common.exceptions.ChildReifyTraceException("silver:extension:autoattr:threadInhDcl", "inh", 3, 0, e); }
    try { c_syn = common.Reflection.reify(__rules, new common.BaseTypeRep("String"), childASTs[1]); c_children = null; } catch (common.exceptions.SilverException e) { throw new common.exceptions.ChildReifyTraceException("silver:extension:autoattr:threadInhDcl", "syn", 3, 1, e); }
    try { c_children = common.Reflection.reify(__rules, new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.BaseTypeRep("silver:definition:core:Name")), childASTs[2]); ia_core_location = null; } catch (common.exceptions.SilverException e) { throw new common.exceptions.ChildReifyTraceException("silver:extension:autoattr:threadInhDcl", "children", 3, 2, e); }
    // The location is reified as a core:Location from the annotation at index 0.
    try { ia_core_location = common.Reflection.reify(__rules, new common.BaseTypeRep("core:Location"), annotationASTs[locationIndex]); } catch (common.exceptions.SilverException e) { throw new common.exceptions.AnnotationReifyTraceException("silver:extension:autoattr:threadInhDcl", "core:location", e); }
    return new PthreadInhDcl(c_inh, c_syn, c_children, ia_core_location);
  }
  

  /**
   * Shared factory instance for building this production through NodeFactory calls.
   */
  public static final common.NodeFactory<NProductionStmt> factory = new Factory();

  
  public static final class Factory extends common.NodeFactory<NProductionStmt> {
    public Factory() {}
    
    /**
     * Takes children by position 0 to 2 and the location from annotations[0]; originCtx is not
     * used.
     */
    public final NProductionStmt invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
      return new PthreadInhDcl(children[0], children[1], children[2], annotations[0]);
    }
    
    /**
     * Takes the location as the named argument "core:location", the annotation name that reify
     * checks.
     */
    public final FunctionTypeRep getType() {
      return new FunctionTypeRep(new common.BaseTypeRep("silver:definition:core:ProductionStmt"), new common.TypeRep[] {
        new common.BaseTypeRep("String"), 
        new common.BaseTypeRep("String"), 
        new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.BaseTypeRep("silver:definition:core:Name"))
      }, new String[] { "core:location" }, new common.TypeRep[] {
        new common.BaseTypeRep("core:Location")
      });
    }
    
    /**
     * Reports the full production name.
     */
    public final String toString() {
      return "silver:extension:autoattr:threadInhDcl";
    }
  }


}
