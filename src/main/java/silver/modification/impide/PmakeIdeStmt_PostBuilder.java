/*
 * Builds and evaluates the syntax-tree node for a statement that names a post-builder function.
 * The node holds three children (an optional-function token, a qualified name and a semicolon)
 * plus a location. Each child is forced on first access through its getter. Static tables of lazy
 * equations, shared by every instance and filled by initProductionAttributeDefinitions, compute
 * the node's attributes. ideFunctions wraps the looked-up name's full name in a one-element list,
 * and errors joins the lookup's errors with a type-check error. reify and Factory rebuild a node
 * from a reflective AST or a child array.
 */
package silver.modification.impide;

import common.Node;

public final class PmakeIdeStmt_PostBuilder extends silver.modification.impide.NIdeStmt {

    /**
     * Child indices; the order matches childTypes, the constructor arguments and the reify
     * components, and getChild and getChildLazy switch on these constants.
     */
    public static final int i__G_2 = 0;
    public static final int i_postbuilderName = 1;
    public static final int i__G_0 = 2;

    /**
     * Runtime classes of the three children, listed in index order: 0 is the optional-function
     * token, 1 the qualified name, 2 the semicolon.
     */
    public static final Class<?> [] childTypes = {silver.modification.impide.TImpIde_OptFunc_PostBuilder.class,silver.definition.core.NQName.class,silver.definition.core.TSemi_t.class};

    /**
     * The local-attribute count comes from Init and sizes occurs_local, localAttributes and
     * localInheritedAttributes, so those three arrays always have the same length.
     */
    public static final int num_local_attrs = Init.count_local__ON__silver_modification_impide_makeIdeStmt_PostBuilder;
    public static final String[] occurs_local = new String[num_local_attrs];
    public static final common.Lazy[] forwardInheritedAttributes = new common.Lazy[silver.modification.impide.NIdeStmt.num_inh_attrs];
    public static final common.Lazy[] synthesizedAttributes = new common.Lazy[silver.modification.impide.NIdeStmt.num_syn_attrs];
    /**
     * Only the postbuilderName row gets an inherited-attribute table in the static block below.
     * The other two rows stay null, so getChildInheritedAttributes returns null for indices 0 and
     * 2.
     */
    public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[3][];
    static { childInheritedAttributes[i_postbuilderName] = new common.Lazy[silver.definition.core.NQName.num_inh_attrs]; }
    public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
    public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];

    /**
     * Children are typed Object so that they can hold either an unevaluated value or a demanded
     * one; each typed getter overwrites its field with the demanded result.
     */
    private Object child_optFunc;
    private Object child_postbuilderName;
    private Object child_semi;
    /**
     * Stores the children as given without evaluating them; the location goes to the superclass.
     */
    public PmakeIdeStmt_PostBuilder(final Object c_optFunc, final Object c_postbuilderName, final Object c_semi, final Object __location) {
        super(__location);
        this.child_optFunc = c_optFunc;
        this.child_postbuilderName = c_postbuilderName;
        this.child_semi = c_semi;
    }
    @SuppressWarnings("unused")
    public static PmakeIdeStmt_PostBuilder rtConstruct(final core.NOriginInfo originInfo, final Object c_optFunc, final Object c_postbuilderName, final Object c_semi, final Object __location) {
        return new PmakeIdeStmt_PostBuilder(c_optFunc, c_postbuilderName, c_semi, __location);
    }
    public final silver.modification.impide.TImpIde_OptFunc_PostBuilder getChild__G_2() {
        // Writes the result of common.Util.demand back into the field, so later calls and
        // getChildLazy see the stored result rather than the original lazy object.
        return (silver.modification.impide.TImpIde_OptFunc_PostBuilder)(this.child_optFunc = common.Util.demand(this.child_optFunc));
    }
    public final silver.definition.core.NQName getChild_postbuilderName() {
        return (silver.definition.core.NQName)(this.child_postbuilderName = common.Util.demand(this.child_postbuilderName));
    }
    public final silver.definition.core.TSemi_t getChild__G_0() {
        return (silver.definition.core.TSemi_t)(this.child_semi = common.Util.demand(this.child_semi));
    }

    /**
     * Dispatches a child index to its typed getter, so the child is demanded. For example,
     * getChild(1) returns the QName; any index outside 0..2 yields null rather than an exception.
     */
    public Object getChild(final int i) {
      switch(i) {
        case i__G_2: return this.getChild__G_2();
        case i_postbuilderName: return this.getChild_postbuilderName();
        case i__G_0: return this.getChild__G_0();
        default: return null;
      }
    }
    /**
     * Returns the stored field untouched, which is still the value passed to the constructor
     * unless the matching getter has already run.
     */
    public Object getChildLazy(final int i) {
      switch(i) {
        case i__G_2: return this.child_optFunc;
        case i_postbuilderName: return this.child_postbuilderName;
        case i__G_0: return this.child_semi;
        default: return null;
      }
    }
    public final int getNumberOfChildren() {
        return 3;
    }

    public common.Lazy getSynthesized(final int index) { return synthesizedAttributes[index]; }
    public common.Lazy[] getLocalInheritedAttributes(final int index) { return localInheritedAttributes[index]; }
    public common.Lazy[] getChildInheritedAttributes(final int i) { return childInheritedAttributes[i]; }
    /**
     * The production never forwards, so evalForward always throws; callers must check hasForward
     * first.
     */
    public boolean hasForward() { return false; } 
    public Node evalForward(final common.DecoratedNode forwardFrom) {
      throw new common.exceptions.SilverInternalError("Production silver:modification:impide:makeIdeStmt_PostBuilder erroneously claimed to forward");
    }
    public common.Lazy getForwardInheritedAttributes(final int index) { return forwardInheritedAttributes[index]; }
    public common.Lazy getLocal(final int index) { return localAttributes[index]; }
    public final int getNumberOfLocalAttrs() { return num_local_attrs; }
    public final String getNameOfLocalAttr(final int index) { return occurs_local[index]; }
    public String getName() { return "silver:modification:impide:makeIdeStmt_PostBuilder"; }
    /**
     * Demands all three children and unifies each runtime type with its declared base type, in
     * index order. The first failure is wrapped in a TraceException naming that child. The result
     * is always the IdeStmt base type.
     */
    public final common.TypeRep getType() {
      try {
        if(!common.TypeRep.unify(new common.BaseTypeRep("silver:modification:impide:ImpIde_OptFunc_PostBuilder"), common.Reflection.getType(this.getChild__G_2())))
           throw new common.exceptions.SilverInternalError("Unification failed.");
      } catch (common.exceptions.SilverException e) {
        throw new common.exceptions.TraceException("While constructing type of child '_G_2' of production 'silver:modification:impide:makeIdeStmt_PostBuilder'", e);
      }
      try {
        if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:QName"), common.Reflection.getType(this.getChild_postbuilderName())))
           throw new common.exceptions.SilverInternalError("Unification failed.");
      } catch (common.exceptions.SilverException e) {
        throw new common.exceptions.TraceException("While constructing type of child 'postbuilderName' of production 'silver:modification:impide:makeIdeStmt_PostBuilder'", e);
      }
      try {
        if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:Semi_t"), common.Reflection.getType(this.getChild__G_0())))
           throw new common.exceptions.SilverInternalError("Unification failed.");
      } catch (common.exceptions.SilverException e) {
        throw new common.exceptions.TraceException("While constructing type of child '_G_0' of production 'silver:modification:impide:makeIdeStmt_PostBuilder'", e);
      }
      return new common.BaseTypeRep("silver:modification:impide:IdeStmt");
    }

  /**
   * Fills the static equation tables once for all instances. Until it runs, getSynthesized and
   * getLocal return whatever the tables hold at those indices. Each equation receives the
   * decorated node as context and reads children and locals through it.
   */
  static void initProductionAttributeDefinitions() {
    
    // synthesized attribute equations
    synthesizedAttributes[Init.silver_modification_impide_ideFunctions__ON__silver_modification_impide_IdeStmt] = 
      new common.Lazy() { 
        public final Object eval(final common.DecoratedNode context) {
          common.OriginContext originCtx = context.originCtx;
          ; return core.Pcons.invoke(new common.OriginContext(context.undecorate(), null), new common.Thunk(new common.Thunk.Evaluable() { public final Object eval() {; return new silver.modification.impide.spec.PpostbuilderFunction(
                new common.Thunk(new common.Thunk.Evaluable() { public final Object eval() {; return ( (common.StringCatter)(((common.DecoratedNode)context.childDecorated(i_postbuilderName).synthesized(silver.definition.core.Init.silver_definition_core_lookupValue__ON__silver_definition_core_QName)).synthesized(silver.definition.core.Init.silver_definition_env_fullName__ON__silver_definition_core_QNameLookup))); } })
               ); } }), common.ConsCell.nil); }
        };
    // errors is a collection attribute. Whichever equation reaches it first creates the CAerrors
    // object, and this equation sets its base to the errors produced by looking up the name (for
    // example, an undefined name).
    if (synthesizedAttributes[Init.silver_langutil_errors__ON__silver_modification_impide_IdeStmt] == null)
      synthesizedAttributes[Init.silver_langutil_errors__ON__silver_modification_impide_IdeStmt] = new silver.langutil.CAerrors(Init.silver_langutil_errors__ON__silver_modification_impide_IdeStmt);
    ((common.CollectionAttribute)synthesizedAttributes[Init.silver_langutil_errors__ON__silver_modification_impide_IdeStmt]).setBase(
      new common.Lazy() { 
        public final Object eval(final common.DecoratedNode context) {
          common.OriginContext originCtx = context.originCtx;
          ; return ( (common.ConsCell)(((common.DecoratedNode)context.childDecorated(i_postbuilderName).synthesized(silver.definition.core.Init.silver_definition_core_lookupValue__ON__silver_definition_core_QName)).synthesized(silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_QNameLookup))); }
        });
    
    
    // local attribute equations
    // expected type of the post-builder function, built from Init.t_iomsgs and the list t_proj, t_props, t_io
    localAttributes[Init.expectedType__ON__silver_modification_impide_makeIdeStmt_PostBuilder] = 
      new common.Lazy() { 
        public final Object eval(final common.DecoratedNode context) {
          common.OriginContext originCtx = context.originCtx;
          ; return new silver.definition.type.PfunctionType(
                Init.t_iomsgs, new common.Thunk(new common.Thunk.Evaluable() { public final Object eval() {; return core.Pcons.invoke(new common.OriginContext(context.undecorate(), null), Init.t_proj, new common.Thunk(new common.Thunk.Evaluable() { public final Object eval() {; return core.Pcons.invoke(new common.OriginContext(context.undecorate(), null), Init.t_props, new common.Thunk(new common.Thunk.Evaluable() { public final Object eval() {; return core.Pcons.invoke(new common.OriginContext(context.undecorate(), null), Init.t_io, common.ConsCell.nil); } })); } })); } }), common.ConsCell.nil); }
        };
    // tc1 checks the looked-up name's type against expectedType. The name's type scheme is
    // decorated with this context and no inherited attributes to obtain its typerep. That typerep
    // is the left side and the undecorated expectedType local is the right side.
    localAttributes[Init.tc1__ON__silver_modification_impide_makeIdeStmt_PostBuilder] = 
      new common.Lazy() { 
        public final Object eval(final common.DecoratedNode context) {
          common.OriginContext originCtx = context.originCtx;
          ; return new silver.analysis.typechecking.core.Pcheck(new common.Thunk(new common.Thunk.Evaluable() { public final Object eval() {; return ( (silver.definition.type.NType)(((silver.definition.type.NPolyType)(((common.DecoratedNode)context.childDecorated(i_postbuilderName).synthesized(silver.definition.core.Init.silver_definition_core_lookupValue__ON__silver_definition_core_QName)).synthesized(silver.definition.core.Init.silver_definition_env_typeScheme__ON__silver_definition_core_QNameLookup))).decorate(context, (common.Lazy[])null).synthesized(silver.definition.type.Init.silver_definition_type_typerep__ON__silver_definition_type_PolyType))); } }), common.Thunk.transformUndecorate(context.localDecoratedLazy(Init.expectedType__ON__silver_modification_impide_makeIdeStmt_PostBuilder))); }
        };
    // The downward substitution starts empty, so the check depends only on the looked-up type and
    // the expected type.
    localInheritedAttributes[Init.tc1__ON__silver_modification_impide_makeIdeStmt_PostBuilder][silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_downSubst__ON__silver_analysis_typechecking_core_TypeCheck] = 
      new common.Lazy() { 
        public final Object eval(final common.DecoratedNode context) {
          common.OriginContext originCtx = context.originCtx;
          ; return silver.definition.type.PemptySubst.invoke(new common.OriginContext(context.undecorate(), null)); }
        };
    // The final substitution is tc1's own upSubst, so the check's printed types use the
    // substitution that the check itself produced.
    localInheritedAttributes[Init.tc1__ON__silver_modification_impide_makeIdeStmt_PostBuilder][silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_finalSubst__ON__silver_analysis_typechecking_core_TypeCheck] = 
      new common.Lazy() { 
        public final Object eval(final common.DecoratedNode context) {
          common.OriginContext originCtx = context.originCtx;
          ; return (silver.definition.type.NSubstitution)context.localDecorated(Init.tc1__ON__silver_modification_impide_makeIdeStmt_PostBuilder).synthesized(silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_upSubst__ON__silver_analysis_typechecking_core_TypeCheck); }
        };
    // The same create-if-null guard is repeated because this is a separate equation that may run
    // without the setBase above. addPiece appends to the base rather than replacing it.
    if (synthesizedAttributes[Init.silver_langutil_errors__ON__silver_modification_impide_IdeStmt] == null)
      synthesizedAttributes[Init.silver_langutil_errors__ON__silver_modification_impide_IdeStmt] = new silver.langutil.CAerrors(Init.silver_langutil_errors__ON__silver_modification_impide_IdeStmt);
    // report a type mismatch between the looked-up function and the expected type
    ((common.CollectionAttribute)synthesizedAttributes[Init.silver_langutil_errors__ON__silver_modification_impide_IdeStmt]).addPiece(
      new common.Lazy() { 
        public final Object eval(final common.DecoratedNode context) {
          common.OriginContext originCtx = context.originCtx;
          // When typeerror is false the piece is an empty list. Otherwise it is a single err at
          // the name child's location. rightpp fills the expected-type line and leftpp the
          // actual-type line, matching the check's argument order.
          ; return !((Boolean)context.localDecorated(Init.tc1__ON__silver_modification_impide_makeIdeStmt_PostBuilder).synthesized(silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_typeerror__ON__silver_analysis_typechecking_core_TypeCheck)).booleanValue() ? common.ConsCell.nil : core.Pcons.invoke(new common.OriginContext(context.undecorate(), null), new common.Thunk(new common.Thunk.Evaluable() { public final Object eval() {; return new silver.langutil.Perr(
                new common.OriginContext(context.undecorate(), null).makeNewConstructionOrigin(true), new common.Thunk(new common.Thunk.Evaluable() { public final Object eval() {; return ( (silver.definition.core.NQName)context.childDecorated(i_postbuilderName).undecorate()).getAnno_core_location(); } }), new common.Thunk(new common.Thunk.Evaluable() { public final Object eval() {; return new common.StringCatter(new common.StringCatter("Post-builder function should have type:\n\t"), 
                  new common.StringCatter(( (common.StringCatter)(context.localDecorated(Init.tc1__ON__silver_modification_impide_makeIdeStmt_PostBuilder).synthesized(silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_rightpp__ON__silver_analysis_typechecking_core_TypeCheck))), new common.StringCatter(new common.StringCatter("\nInstead it has the type:\n\t"), 
                    ( (common.StringCatter)(context.localDecorated(Init.tc1__ON__silver_modification_impide_makeIdeStmt_PostBuilder).synthesized(silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_leftpp__ON__silver_analysis_typechecking_core_TypeCheck)))))); } })
              ); } }), common.ConsCell.nil); }
        });
  }

    /**
     * Rebuilds the node from a reflective AST, validating the type, child count and annotation
     * names before any child is reified.
     */
    public static PmakeIdeStmt_PostBuilder reify(core.reflect.NAST originTree, common.ConsCell rules, common.TypeRep expectedType, core.reflect.NAST[] components, String[] annNames, core.reflect.NAST[] annComponents) {
      // Only a Java assert, so the length match is checked only when assertions are enabled; the
      // later annComponents[0] access relies on the name check instead.
      assert annNames.length == annComponents.length;

      int SilverGeneratedStringCounter = 0;

      common.TypeRep t = new common.BaseTypeRep("silver:modification:impide:IdeStmt");

      // Check the AST builds the expected type.
      if (!common.TypeRep.unify(expectedType, t)) {
        throw new common.exceptions.SilverError("reify is constructing " + expectedType.toString() + ", but found " + t.toString() + " production silver:modification:impide:makeIdeStmt_PostBuilder AST.");
      }

      // Exactly three components are accepted; two or four components fail with the received count
      // in the message.
      if (components.length != 3) {
        throw new common.exceptions.SilverError("Production silver:modification:impide:makeIdeStmt_PostBuilder expected " + 3 + " child(ren), but got " + components.length + ".");
      }

      String[] expectedAnnotationNames = {
          "core:location"
      };

      // Arrays.equals requires the names to match in count and order, so only the single name
      // core:location passes. An empty array is reported as "none".
      if (!java.util.Arrays.equals(annNames, expectedAnnotationNames)) {
        throw new common.exceptions.SilverError("Production silver:modification:impide:makeIdeStmt_PostBuilder expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annNames, "none") + ".");
      }

      Object c_optFunc = null, c_postbuilderName = null, c_semi = null, __location = null;

      // Each child is reified against its declared type. A failure is wrapped with the production
      // name, the child name, the child count 3 and the failing index.
      try { c_optFunc = common.Reflection.reify(rules, new common.BaseTypeRep("silver:modification:impide:ImpIde_OptFunc_PostBuilder"), components[0]); }
      catch(common.exceptions.SilverException e) { throw new common.exceptions.ChildReifyTraceException("silver:modification:impide:makeIdeStmt_PostBuilder", "_G_2", 3, 0, e); }
      try { c_postbuilderName = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:QName"), components[1]); }
      catch(common.exceptions.SilverException e) { throw new common.exceptions.ChildReifyTraceException("silver:modification:impide:makeIdeStmt_PostBuilder", "postbuilderName", 3, 1, e); }
      try { c_semi = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:Semi_t"), components[2]); }
      catch(common.exceptions.SilverException e) { throw new common.exceptions.ChildReifyTraceException("silver:modification:impide:makeIdeStmt_PostBuilder", "_G_0", 3, 2, e); }

      // annComponents[0] is present because the name check above guarantees exactly one
      // annotation.
      try { __location = common.Reflection.reify(rules, new common.BaseTypeRep("core:Location"), annComponents[0]); }
      catch(common.exceptions.SilverException e) { throw new common.exceptions.AnnotationReifyTraceException("silver:modification:impide:makeIdeStmt_PostBuilder", "core:location", e); }

                // The reified values are passed straight to the constructor, so the children are
                // already evaluated rather than lazy.
                return new PmakeIdeStmt_PostBuilder(c_optFunc, c_postbuilderName, c_semi, __location);
    }


  /**
   * Builds nodes positionally from a child array and an annotation array without checking their
   * lengths or types; originCtx is ignored.
   */
  public static final class Factory extends common.NodeFactory<NIdeStmt> {
    public final NIdeStmt invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
      return new PmakeIdeStmt_PostBuilder(children[0], children[1], children[2], annotations[0]);
    }
    /**
     * Describes the production as a function from its three child types, plus one core:location
     * annotation of type Location, to IdeStmt; this mirrors the checks that getType and reify
     * perform.
     */
    public final common.FunctionTypeRep getType() {
      return new common.FunctionTypeRep(
            new common.BaseTypeRep("silver:modification:impide:IdeStmt"), new common.TypeRep[] { new common.BaseTypeRep("silver:modification:impide:ImpIde_OptFunc_PostBuilder"),new common.BaseTypeRep("silver:definition:core:QName"),new common.BaseTypeRep("silver:definition:core:Semi_t")}
, new String[] { "core:location" },
                                           new common.TypeRep[] { new common.BaseTypeRep("core:Location") });
    }
    public final String toString() {
      return "silver:modification:impide:makeIdeStmt_PostBuilder";
    }
  }

  /**
   * One shared factory instance; Factory keeps no state, so reusing it across callers has no
   * effect on results.
   */
  public static final common.NodeFactory<NIdeStmt> factory = new Factory();

}
