/*
 * Represents an "option QName;" module statement as a Silver syntax tree node that names a grammar
 * to record as optional. Children are held lazily and forced on first access. Attribute equations
 * live in static arrays shared by every instance and filled by initProductionAttributeDefinitions,
 * so that method has to run before any instance is decorated. Nodes come from the constructor,
 * rtConstruct, the Factory (from positional arrays) or reify (from a reflected AST), and all four
 * paths end in the same constructor.
 */
package silver.definition.core;

import common.Node;
import common.StringCatter;
import common.Thunk;

import core.NOriginInfo;
import core.Pcons;
import core.Pnull;
import core.reflect.NAST;

import java.util.Arrays;

import silver.definition.env.CAcondBuild;
import silver.definition.env.CAexportedGrammars;
import silver.definition.env.CAoptionalGrammars;
import silver.definition.env.PsearchEnvTree;
import silver.langutil.CAerrors;
import silver.langutil.Perr;

@SuppressWarnings({"unused", "unchecked"})
public final class PoptionalStmt extends NModuleStmt {
  // Child indices follow the source order keyword, name, semicolon; getChild, getChildLazy, reify
  // and Factory all rely on this 0, 1, 2 layout.
  public static final int i__G_2 = 0;
  public static final int i_m = 1;
  public static final int i__G_0 = 2;
  // Indexed by the same positions as the i_ constants, so childTypes[i_m] is NQName.
  public static final Class<?>[] childTypes = new Class<?>[] {TOptional_kwd.class, NQName.class, TSemi_t.class};
  public static final int num_local_attrs = Init.count_local__ON__silver_definition_core_optionalStmt;
  public static final String[] occurs_local = new String[num_local_attrs];
  // These tables are static, so an equation installed once applies to every optionalStmt node; a
  // slot left null by initProductionAttributeDefinitions has no equation in this production.
  public static final common.Lazy[] forwardInheritedAttributes = new common.Lazy[NModuleStmt.num_inh_attrs];
  public static final common.Lazy[] synthesizedAttributes = new common.Lazy[NModuleStmt.num_syn_attrs];
  public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[3][];
  public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
  public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
  static {
    // Only the QName child gets an inherited-attribute table; the keyword and semicolon slots stay
    // null, so getChildInheritedAttributes returns null for indices 0 and 2.
    childInheritedAttributes[i_m] = new common.Lazy[NQName.num_inh_attrs]; 
  }
  // Each child field may hold an unforced value until its getter runs; the getter then stores the
  // forced value back, so later calls skip the demand.
  private Object child_optional;
  private Object child_m;
  private Object child_semi;
  // Children are stored as given, without forcing or type checks; getType is where their expected
  // types are checked.
  public PoptionalStmt(final Object c_optional, final Object c_m, final Object c_semi, final Object a_core_location) {
    super(a_core_location);
    this.child_optional = c_optional;
    this.child_m = c_m;
    this.child_semi = c_semi;
    
  }
// The origin argument is accepted but not passed on, so nodes built here carry only the location
// annotation.
public static PoptionalStmt rtConstruct(final NOriginInfo __origin, final Object c_optional, final Object c_m, final Object c_semi, final Object a_core_location) {
    return new PoptionalStmt(c_optional, c_m, c_semi, a_core_location);
  }
  public final TOptional_kwd getChild__G_2() {
    // Assigning the demanded value back into the field caches it; a child of the wrong type
    // surfaces here as a ClassCastException rather than at construction.
    return (TOptional_kwd)(child_optional = common.Util.demand(child_optional));
  }
  public final NQName getChild_m() {
    return (NQName)(child_m = common.Util.demand(child_m));
  }
  public final TSemi_t getChild__G_0() {
    return (TSemi_t)(child_semi = common.Util.demand(child_semi));
  }
  // Any index other than 0, 1 or 2 falls through the switch and yields null rather than throwing.
  public Object getChild(final int index) {
    switch(index) {
      case i__G_2: return getChild__G_2();
      case i_m: return getChild_m();
      case i__G_0: return getChild__G_0();
    }
    return null;
  }
  // Unlike getChild, this returns the stored field as it is, which may still be an unforced value.
  public Object getChildLazy(final int index) {
    switch(index) {
      case i__G_2: return child_optional;
      case i_m: return child_m;
      case i__G_0: return child_semi;
    }
    return null;
  }
  
  public final int getNumberOfChildren() {
    return 3;
  }
  public common.Lazy getSynthesized(final int index) {
    return synthesizedAttributes[index];
  }
  public common.Lazy[] getLocalInheritedAttributes(final int key) {
    return localInheritedAttributes[key];
  }
  public common.Lazy[] getChildInheritedAttributes(final int key) {
    return childInheritedAttributes[key];
  }
  // With no forward, every attribute this node answers must come from the tables above;
  // evalForward is reached only if a caller ignores this false.
  public boolean hasForward() {
    return false;
  }
  public Node evalForward(final common.DecoratedNode context) {
    throw new common.exceptions.SilverInternalError("Production silver:definition:core:optionalStmt erroneously claimed to forward");
  }
  
  public common.Lazy getForwardInheritedAttributes(final int index) {
    return forwardInheritedAttributes[index];
  }
  public common.Lazy getLocal(final int key) {
    return localAttributes[key];
  }
  
  public final int getNumberOfLocalAttrs() {
    return num_local_attrs;
  }
  public final String getNameOfLocalAttr(final int index) {
    return occurs_local[index];
  }
  public String getName() {
    return "silver:definition:core:optionalStmt";
  }
  // Each child is forced and its runtime type unified with the expected one; a mismatch raises
  // SilverInternalError, wrapped in a TraceException naming the child so the failing position is
  // visible.
  public final common.TypeRep getType() {
    try {
      if (!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:Optional_kwd"), common.Reflection.getType(getChild__G_2()))) {
        throw new common.exceptions.SilverInternalError("Unification failed.");
      }
    } catch(common.exceptions.SilverException se) {
      throw new common.exceptions.TraceException("While constructing type of child '_G_2' of production 'silver:definition:core:optionalStmt'", se);
    }
    try {
      if (!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:QName"), common.Reflection.getType(getChild_m()))) {
        throw new common.exceptions.SilverInternalError("Unification failed.");
      }
    } catch(common.exceptions.SilverException se) {
      throw new common.exceptions.TraceException("While constructing type of child 'm' of production 'silver:definition:core:optionalStmt'", se);
    }
    try {
      if (!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:Semi_t"), common.Reflection.getType(getChild__G_0()))) {
        throw new common.exceptions.SilverInternalError("Unification failed.");
      }
    } catch(common.exceptions.SilverException se) {
      throw new common.exceptions.TraceException("While constructing type of child '_G_0' of production 'silver:definition:core:optionalStmt'", se);
    }
    
    return new common.BaseTypeRep("silver:definition:core:ModuleStmt");
  }

  static void initProductionAttributeDefinitions() {
    // An optional grammar is not imported, so it adds no names, defs or occurs.
    final common.CollectionAttribute[] none = {new silver.definition.env.CAmoduleNames(Init.silver_definition_env_moduleNames__ON__silver_definition_core_ModuleStmt), new silver.definition.env.CAdefs(Init.silver_definition_env_defs__ON__silver_definition_core_ModuleStmt), new silver.definition.env.CAoccursDefs(Init.silver_definition_env_occursDefs__ON__silver_definition_core_ModuleStmt)};
    // noneAttrs must stay parallel to none: none[i] is the attribute object installed for slot
    // noneAttrs[i].
    final int[] noneAttrs = {Init.silver_definition_env_moduleNames__ON__silver_definition_core_ModuleStmt, Init.silver_definition_env_defs__ON__silver_definition_core_ModuleStmt, Init.silver_definition_env_occursDefs__ON__silver_definition_core_ModuleStmt};
    for (int i = 0; i < noneAttrs.length; i++) {
      // An attribute object already in the slot is kept, but its base is set to the empty list in
      // either case.
      if (synthesizedAttributes[noneAttrs[i]] == null)
        synthesizedAttributes[noneAttrs[i]] = none[i];
      ((common.CollectionAttribute)synthesizedAttributes[noneAttrs[i]]).setBase(new common.Lazy() {
        @Override
        public final Object eval(final common.DecoratedNode context) {
          return common.ConsCell.nil;
        }});
    }
    
    // unparse
    // optionalStmt.unparse = "option " ++ m.unparse ++ ";";
    synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_definition_core_ModuleStmt] = new common.Lazy() {
      @Override
      public final Object eval(final common.DecoratedNode context) {
        common.OriginContext originCtx = context.originCtx;
        // The QName's own unparse is spliced between the fixed pieces, so a name that unparses as
        // "foo:bar" gives "option foo:bar;".
        return 
      new StringCatter
      (new StringCatter("option ")
      ,
      
      new StringCatter
      ((StringCatter)(context.childDecorated(i_m)).synthesized(Init.silver_langutil_unparse__ON__silver_definition_core_QName)
      ,
      
      new StringCatter(";")
      ));
      }};
    
    // errors
    // optionalStmt.errors := if null(searchEnvTree(m.name, top.compiledGrammars)) then [err(m.location, "Grammar '" ++ m.name ++ "' cannot be found.")] else [];
    if (synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_core_ModuleStmt] == null)
      synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_core_ModuleStmt] = new CAerrors(Init.silver_langutil_errors__ON__silver_definition_core_ModuleStmt);
    ((common.CollectionAttribute)synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_core_ModuleStmt]).addPiece(new common.Lazy() {
      // This equation is registered with addPiece while the others here use setBase, so it
      // contributes a piece to errors rather than fixing the base.
      @Override
      public final Object eval(final common.DecoratedNode context) {
        common.OriginContext originCtx = context.originCtx;
        // The search is wrapped in a Thunk, so it runs only when Pnull forces it. A non-empty
        // result yields the empty list; an empty one yields a one-element list whose err carries
        // m's location. For example, "option foo:bar;" with no foo:bar among compiledGrammars
        // gives "Grammar 'foo:bar' cannot be found.".
        return !Pnull.invoke(new common.OriginContext(context.undecorate(), null), new Thunk(new Thunk.Evaluable() { public final Object eval() { return PsearchEnvTree.invoke(new common.OriginContext(context.undecorate(), null), 
            context.childDecoratedSynthesizedLazy(i_m, Init.silver_definition_core_name__ON__silver_definition_core_QName)
            , 
            context.contextInheritedLazy(Init.silver_definition_env_compiledGrammars__ON__silver_definition_core_ModuleStmt)
            ); } })).booleanValue() ? 
      common.ConsCell.nil
      : Pcons.invoke(new common.OriginContext(context.undecorate(), null), new Thunk(new Thunk.Evaluable() { public final Object eval() { return new Perr(
          new common.OriginContext(context.undecorate(), null).makeNewConstructionOrigin(true)
          ,
          new Thunk(new Thunk.Evaluable() { public final Object eval() { return ((NQName)(context.childDecorated(i_m)).undecorate()).getAnno_core_location()
          ; }})
          ,
          new Thunk(new Thunk.Evaluable() { public final Object eval() { return 
      new StringCatter
      (new StringCatter("Grammar '")
      ,
      
      new StringCatter
      ((StringCatter)(context.childDecorated(i_m)).synthesized(Init.silver_definition_core_name__ON__silver_definition_core_QName)
      ,
      
      new StringCatter
      ("' cannot be found.")
      ));
      }})
          ); }})
      , 
      common.ConsCell.nil
      );
      }});
    
    // exportedGrammars
    // optionalStmt.exportedGrammars := [];
    if (synthesizedAttributes[Init.silver_definition_env_exportedGrammars__ON__silver_definition_core_ModuleStmt] == null)
      synthesizedAttributes[Init.silver_definition_env_exportedGrammars__ON__silver_definition_core_ModuleStmt] = new CAexportedGrammars(Init.silver_definition_env_exportedGrammars__ON__silver_definition_core_ModuleStmt);
    ((common.CollectionAttribute)synthesizedAttributes[Init.silver_definition_env_exportedGrammars__ON__silver_definition_core_ModuleStmt]).setBase(new common.Lazy() {
      // exportedGrammars gets an empty base, so this statement exports no grammar of its own.
      @Override
      public final Object eval(final common.DecoratedNode context) {
        common.OriginContext originCtx = context.originCtx;
        return common.ConsCell.nil
        ;
      }});
    
    // optionalGrammars
    // optionalStmt.optionalGrammars := m.name :: [];
    if (synthesizedAttributes[Init.silver_definition_env_optionalGrammars__ON__silver_definition_core_ModuleStmt] == null)
      synthesizedAttributes[Init.silver_definition_env_optionalGrammars__ON__silver_definition_core_ModuleStmt] = new CAoptionalGrammars(Init.silver_definition_env_optionalGrammars__ON__silver_definition_core_ModuleStmt);
    ((common.CollectionAttribute)synthesizedAttributes[Init.silver_definition_env_optionalGrammars__ON__silver_definition_core_ModuleStmt]).setBase(new common.Lazy() {
      @Override
      public final Object eval(final common.DecoratedNode context) {
        common.OriginContext originCtx = context.originCtx;
        // The name is passed lazily to Pcons, giving a one-element list; "option foo:bar;" yields
        // ["foo:bar"].
        return Pcons.invoke(new common.OriginContext(context.undecorate(), null), 
      context.childDecoratedSynthesizedLazy(i_m, Init.silver_definition_core_name__ON__silver_definition_core_QName)
      , 
      common.ConsCell.nil
      )
        ;
      }});
    
    // condBuild
    // optionalStmt.condBuild := [];
    if (synthesizedAttributes[Init.silver_definition_env_condBuild__ON__silver_definition_core_ModuleStmt] == null)
      synthesizedAttributes[Init.silver_definition_env_condBuild__ON__silver_definition_core_ModuleStmt] = new CAcondBuild(Init.silver_definition_env_condBuild__ON__silver_definition_core_ModuleStmt);
    ((common.CollectionAttribute)synthesizedAttributes[Init.silver_definition_env_condBuild__ON__silver_definition_core_ModuleStmt]).setBase(new common.Lazy() {
      // condBuild likewise gets only an empty base from this production.
      @Override
      public final Object eval(final common.DecoratedNode context) {
        common.OriginContext originCtx = context.originCtx;
        return common.ConsCell.nil
        ;
      }});
    
  }
  
  // Rebuilds a node from a reflected AST. It checks the result type, then the child count, then
  // the exact annotation name list, before reifying anything.
  public static PoptionalStmt reify(NAST origAST, common.ConsCell rules, common.TypeRep resultType, NAST[] childASTs, String[] annotationNames, NAST[] annotationASTs) {
    assert(annotationNames.length == annotationASTs.length);
    int ia_core_location = 0;
    
    common.TypeRep givenType = new common.BaseTypeRep("silver:definition:core:ModuleStmt");
    // resultType must unify with ModuleStmt; asking for an Expr, for instance, fails here before
    // any child is examined.
    if (!common.TypeRep.unify(resultType, givenType))
      throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:definition:core:optionalStmt AST.");
    
    // Exactly three child ASTs are required; two would report "expected 3 child(ren), but got 2.".
    if (childASTs.length != 3)
      throw new common.exceptions.SilverError("Production silver:definition:core:optionalStmt expected 3 child(ren), but got " + childASTs.length + ".");
    String[] expectedAnnotationNames;

    expectedAnnotationNames = new String[] {"core:location"};
    // Arrays.equals compares both names and order, so a missing, extra or differently named
    // annotation is rejected.
    if (!Arrays.equals(annotationNames, expectedAnnotationNames))
      throw new common.exceptions.SilverError("Production silver:definition:core:optionalStmt expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
    Object c_optional, c_m, c_semi, a_core_location;
    c_optional = c_m = c_semi = a_core_location = null;
    
    
        // Children are reified in index order; a failure is rethrown with the production name, the
        // child name, the child count 3 and the failing index.
        try { c_optional = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:Optional_kwd"), childASTs[0]); }
        catch (common.exceptions.SilverException se) { throw new common.exceptions.ChildReifyTraceException("silver:definition:core:optionalStmt", "_G_2", 3, 0, se); }
        
        try { c_m = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:QName"), childASTs[1]); }
        catch (common.exceptions.SilverException se) { throw new common.exceptions.ChildReifyTraceException("silver:definition:core:optionalStmt", "m", 3, 1, se); }
        
        try { c_semi = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:Semi_t"), childASTs[2]); }
        catch (common.exceptions.SilverException se) { throw new common.exceptions.ChildReifyTraceException("silver:definition:core:optionalStmt", "_G_0", 3, 2, se); }
        
    
    // The location is read from annotationASTs at index 0, the position of "core:location" checked
    // above.
    try { a_core_location = common.Reflection.reify(rules, new common.BaseTypeRep("core:Location"), annotationASTs[ia_core_location]); }
    catch (common.exceptions.SilverException se) { throw new common.exceptions.AnnotationReifyTraceException("silver:definition:core:optionalStmt", "core:location", se); }
    
    return new PoptionalStmt(c_optional, c_m, c_semi, a_core_location);
  }
  public static final common.NodeFactory<NModuleStmt> factory = new Factory();
  public static final class Factory extends common.NodeFactory<NModuleStmt> {
    public Factory() {}
    /**
     * Relies on children holding keyword, name and semicolon at indices 0 to 2, and on
     * annotations[0] holding the location; originCtx is not used.
     */
    public final NModuleStmt invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
      return new PoptionalStmt(children[0], children[1], children[2], annotations[0]);
    }
    /**
     * The single annotation is listed as "core:location" of type core:Location.
     */
    public final common.FunctionTypeRep getType() {
      return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:core:ModuleStmt"), new common.TypeRep[] {new common.BaseTypeRep("silver:definition:core:Optional_kwd"), new common.BaseTypeRep("silver:definition:core:QName"), new common.BaseTypeRep("silver:definition:core:Semi_t")}, new String[] {"core:location"}, new common.TypeRep[] {new common.BaseTypeRep("core:Location")});
    }
    @Override
    public final String toString() { return "silver:definition:core:optionalStmt"; }
  }
}
