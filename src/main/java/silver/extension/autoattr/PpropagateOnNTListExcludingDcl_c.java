/*
 * Represents a declaration of the form "propagate attrs on nts excluding ps;" as a tree node with
 * seven children: two name lists, a production name list, and four tokens around them. Its own
 * equations only unparse the declaration and add the production list's errors to the errors
 * collection; it also forwards to a PpropagateOnNTListDcl built from the same three lists and this
 * node's location. Attribute tables are static and shared by every instance, and the synthesized
 * entries stay null until initProductionAttributeDefinitions fills them. reify rebuilds a node
 * from a reflected AST after checking its result type, child count and annotation names.
 */
package silver.extension.autoattr;

import silver.definition.core.NNameList;
import silver.definition.core.TOn_kwd;
import silver.definition.core.TSemi_t;

/**
 * An AGDcl production whose children are kept as untyped objects and cast only when a typed getter
 * demands them.
 */
public final class PpropagateOnNTListExcludingDcl_c extends silver.definition.core.NAGDcl {

	/**
	 * Arguments come in child order, with the location annotation last; each is stored as given
	 * and is not evaluated until its getter is called.
	 */
	public PpropagateOnNTListExcludingDcl_c(Object c__G_6, Object c_attrs, Object c__G_4, Object c_nts, Object c__G_2, Object c_ps, Object c__G_0, Object a_core_location) {
		// The location goes to NAGDcl, which exposes it through getAnno_core_location as used in
		// evalForward.
		super(a_core_location);
		this.childPropagateKwd = c__G_6;
		this.childAttrs = c_attrs;
		this.childOnKwd = c__G_4;
		this.childNts = c_nts;
		this.childExcludingKwd = c__G_2;
		this.childPs = c_ps;
		this.childSemi = c__G_0;
	}

	/**
	 * The origin argument is not used; the result is the same as calling the constructor directly.
	 */
	public static PpropagateOnNTListExcludingDcl_c rtConstruct(core.NOriginInfo origin, Object c__G_6, Object c_attrs, Object c__G_4, Object c_nts, Object c__G_2, Object c_ps, Object c__G_0, Object a_core_location) {
		return new PpropagateOnNTListExcludingDcl_c(c__G_6, c_attrs, c__G_4, c_nts, c__G_2, c_ps, c__G_0, a_core_location);
	}

	/**
	 * Positions of the seven children, shared by childTypes, getChild, getChildLazy, the child
	 * inherited-attribute table and the equations that decorate children.
	 */
	public static final int i__G_6 = 0;
	public static final int i_attrs = 1;
	public static final int i__G_4 = 2;
	public static final int i_nts = 3;
	public static final int i__G_2 = 4;
	public static final int i_ps = 5;
	public static final int i__G_0 = 6;
	/**
	 * Entry order must match the index constants above, so childTypes[i_ps] is NProdNameList.
	 */
	public static final Class<?>[] childTypes = {
		TPropagate_kwd.class,
		NNameList.class,
		TOn_kwd.class,
		NNameList.class,
		TExcluding_kwd.class,
		NProdNameList.class,
		TSemi_t.class
	};

	/**
	 * The local-attribute count comes from Init and sizes the three local tables below.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_extension_autoattr_propagateOnNTListExcludingDcl_c;

	/**
	 * Names of local attributes by index, read by getNameOfLocalAttr; nothing in this class writes
	 * them.
	 */
	public static final String[] occurs_local = new String[num_local_attrs];

	/**
	 * One slot per inherited attribute of AGDcl, read through getForwardInheritedAttributes.
	 */
	public static final common.Lazy[] forwardInheritedAttributes = new common.Lazy[silver.definition.core.NAGDcl.num_inh_attrs];

	public static final common.Lazy[] synthesizedAttributes = new common.Lazy[silver.definition.core.NAGDcl.num_syn_attrs];

	/**
	 * One slot per child; only the static block below fills slots, so the four token children keep
	 * a null table.
	 */
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[7][];

	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];

	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];

	static {
		// Each table is sized by the inherited-attribute count of that child's own nonterminal,
		// not of AGDcl.
		childInheritedAttributes[i_attrs] = new common.Lazy[NNameList.num_inh_attrs];
		childInheritedAttributes[i_nts] = new common.Lazy[NNameList.num_inh_attrs];
		childInheritedAttributes[i_ps] = new common.Lazy[NProdNameList.num_inh_attrs];
	}

	/**
	 * A single shared factory that builds this production from positional child and annotation
	 * arrays.
	 */
	public static final common.NodeFactory<silver.definition.core.NAGDcl> factory = new Factory();

	public static final class Factory extends common.NodeFactory<silver.definition.core.NAGDcl> {
		@Override
		public final silver.definition.core.NAGDcl invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// Children must be supplied in index order, and annotations[0] is taken as the
			// location, matching getType below.
			return new PpropagateOnNTListExcludingDcl_c(children[0], children[1], children[2], children[3], children[4], children[5], children[6], annotations[0]);
		}
		@Override
		public final common.FunctionTypeRep getType() {
			// The argument types follow the same order as childTypes, and "core:location" of type
			// core:Location is the only annotation.
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:core:AGDcl"), new common.TypeRep[] {
				new common.BaseTypeRep("silver:extension:autoattr:Propagate_kwd"),
				new common.BaseTypeRep("silver:definition:core:NameList"),
				new common.BaseTypeRep("silver:definition:core:On_kwd"),
				new common.BaseTypeRep("silver:definition:core:NameList"),
				new common.BaseTypeRep("silver:extension:autoattr:Excluding_kwd"),
				new common.BaseTypeRep("silver:extension:autoattr:ProdNameList"),
				new common.BaseTypeRep("silver:definition:core:Semi_t")
			}, new String[] {"core:location"}, new common.TypeRep[] {new common.BaseTypeRep("core:Location")});
		}
		@Override
		public final String toString() {
			return "silver:extension:autoattr:propagateOnNTListExcludingDcl_c";
		}
	}

	/**
	 * Each field holds the value passed in until its getter first runs, after which it holds the
	 * demanded child.
	 */
	private Object childPropagateKwd;
	private Object childAttrs;
	private Object childOnKwd;
	private Object childNts;
	private Object childExcludingKwd;
	private Object childPs;
	private Object childSemi;

	// Each getter caches the demanded child in its field.
	public final TPropagate_kwd getChild__G_6() {
		return (TPropagate_kwd) (this.childPropagateKwd = common.Util.demand(this.childPropagateKwd));
	}

	public final NNameList getChild_attrs() {
		return (NNameList) (this.childAttrs = common.Util.demand(this.childAttrs));
	}

	public final TOn_kwd getChild__G_4() {
		return (TOn_kwd) (this.childOnKwd = common.Util.demand(this.childOnKwd));
	}

	public final NNameList getChild_nts() {
		return (NNameList) (this.childNts = common.Util.demand(this.childNts));
	}

	public final TExcluding_kwd getChild__G_2() {
		return (TExcluding_kwd) (this.childExcludingKwd = common.Util.demand(this.childExcludingKwd));
	}

	public final NProdNameList getChild_ps() {
		return (NProdNameList) (this.childPs = common.Util.demand(this.childPs));
	}

	public final TSemi_t getChild__G_0() {
		return (TSemi_t) (this.childSemi = common.Util.demand(this.childSemi));
	}

	/**
	 * Forces the requested child; an index outside 0 to 6 falls through the switch and yields
	 * null.
	 */
	public Object getChild(final int i) {
		switch (i) {
			case i__G_6: return this.getChild__G_6();
			case i_attrs: return this.getChild_attrs();
			case i__G_4: return this.getChild__G_4();
			case i_nts: return this.getChild_nts();
			case i__G_2: return this.getChild__G_2();
			case i_ps: return this.getChild_ps();
			case i__G_0: return this.getChild__G_0();
		}
		return null;
	}

	/**
	 * Returns the stored field without demanding it, so the result may still be unevaluated if no
	 * getter has run; unknown indexes give null.
	 */
	public Object getChildLazy(final int i) {
		switch (i) {
			case i__G_6: return this.childPropagateKwd;
			case i_attrs: return this.childAttrs;
			case i__G_4: return this.childOnKwd;
			case i_nts: return this.childNts;
			case i__G_2: return this.childExcludingKwd;
			case i_ps: return this.childPs;
			case i__G_0: return this.childSemi;
		}
		return null;
	}

	public final int getNumberOfChildren() {
		// Matches the length of childTypes and of childInheritedAttributes.
		return 7;
	}

	/**
	 * Plain array lookup with no bounds check, so an index past num_syn_attrs throws
	 * ArrayIndexOutOfBoundsException, and an index whose equation was never set returns null.
	 */
	public common.Lazy getSynthesized(final int i) {
		return synthesizedAttributes[i];
	}

	public common.Lazy[] getLocalInheritedAttributes(final int key) {
		return localInheritedAttributes[key];
	}

	/**
	 * For keys 0, 2, 4 and 6 this returns null because no table was created for the token
	 * children.
	 */
	public common.Lazy[] getChildInheritedAttributes(final int key) {
		return childInheritedAttributes[key];
	}

	@Override
	public boolean hasForward() {
		return true;
	}

	/**
	 * Builds the forward from the attrs, nts and ps children only; the keyword and semicolon
	 * tokens are dropped, and each child is passed as a lazy undecorated value, so no child is
	 * forced here.
	 */
	public common.Node evalForward(final common.DecoratedNode context) {
		// The location is wrapped in a thunk, so it is read from this node's annotation only when
		// the forward asks for it.
		return new silver.extension.autoattr.PpropagateOnNTListDcl(common.Thunk.transformUndecorate(context.childDecoratedLazy(i_attrs)), common.Thunk.transformUndecorate(context.childDecoratedLazy(i_nts)), common.Thunk.transformUndecorate(context.childDecoratedLazy(i_ps)), new common.Thunk(new common.Thunk.Evaluable() { @Override public final Object eval() {
			return ((silver.definition.core.NAGDcl) context.undecorate()).getAnno_core_location();
		}}));
	}

	public common.Lazy getForwardInheritedAttributes(final int i) {
		return forwardInheritedAttributes[i];
	}

	public common.Lazy getLocal(final int key) {
		return localAttributes[key];
	}

	public final int getNumberOfLocalAttrs() {
		return num_local_attrs;
	}

	public final String getNameOfLocalAttr(final int i) {
		return occurs_local[i];
	}

	public String getName() {
		return "silver:extension:autoattr:propagateOnNTListExcludingDcl_c";
	}

	/**
	 * Demands every child through its getter, in index order, and checks that its runtime type
	 * unifies with the expected one; the first mismatch stops the walk.
	 */
	public final common.TypeRep getType() {
		try {
		// A unification failure becomes a SilverInternalError, which the catch rewraps as a
		// TraceException naming the child, so the trace shows which child failed.
		if(!common.TypeRep.unify(new common.BaseTypeRep("silver:extension:autoattr:Propagate_kwd"), common.Reflection.getType(getChild__G_6()))) {
			throw new common.exceptions.SilverInternalError("Unification failed.");
		}
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child '_G_6' of production 'silver:extension:autoattr:propagateOnNTListExcludingDcl_c'", e);
		}
		try {
		if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:NameList"), common.Reflection.getType(getChild_attrs()))) {
			throw new common.exceptions.SilverInternalError("Unification failed.");
		}
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'attrs' of production 'silver:extension:autoattr:propagateOnNTListExcludingDcl_c'", e);
		}
		try {
		if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:On_kwd"), common.Reflection.getType(getChild__G_4()))) {
			throw new common.exceptions.SilverInternalError("Unification failed.");
		}
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child '_G_4' of production 'silver:extension:autoattr:propagateOnNTListExcludingDcl_c'", e);
		}
		try {
		if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:NameList"), common.Reflection.getType(getChild_nts()))) {
			throw new common.exceptions.SilverInternalError("Unification failed.");
		}
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'nts' of production 'silver:extension:autoattr:propagateOnNTListExcludingDcl_c'", e);
		}
		try {
		if(!common.TypeRep.unify(new common.BaseTypeRep("silver:extension:autoattr:Excluding_kwd"), common.Reflection.getType(getChild__G_2()))) {
			throw new common.exceptions.SilverInternalError("Unification failed.");
		}
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child '_G_2' of production 'silver:extension:autoattr:propagateOnNTListExcludingDcl_c'", e);
		}
		try {
		if(!common.TypeRep.unify(new common.BaseTypeRep("silver:extension:autoattr:ProdNameList"), common.Reflection.getType(getChild_ps()))) {
			throw new common.exceptions.SilverInternalError("Unification failed.");
		}
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'ps' of production 'silver:extension:autoattr:propagateOnNTListExcludingDcl_c'", e);
		}
		try {
		if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:Semi_t"), common.Reflection.getType(getChild__G_0()))) {
			throw new common.exceptions.SilverInternalError("Unification failed.");
		}
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child '_G_0' of production 'silver:extension:autoattr:propagateOnNTListExcludingDcl_c'", e);
		}
		// The result type is fixed, since all seven child types are concrete and nothing varies
		// between instances.
		return new common.BaseTypeRep("silver:definition:core:AGDcl");
	}

	/**
	 * Installs this production's synthesized equations into the shared static table; each equation
	 * reads children from the DecoratedNode it is given, not from fields.
	 */
	static void initProductionAttributeDefinitions() {
		synthesizedAttributes[silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_AGDcl] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			// Joins the fixed keywords with the unparse of the three list children; if attrs, nts
			// and ps unparse to A, N and P, the result is "propagate A on N excluding P;".
			return new common.StringCatter(new common.StringCatter("propagate "), new common.StringCatter((common.StringCatter) context.childDecorated(i_attrs).synthesized(silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_NameList), new common.StringCatter(new common.StringCatter(" on "), new common.StringCatter((common.StringCatter) context.childDecorated(i_nts).synthesized(silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_NameList), new common.StringCatter(new common.StringCatter(" excluding "), new common.StringCatter((common.StringCatter) context.childDecorated(i_ps).synthesized(silver.extension.autoattr.Init.silver_langutil_unparse__ON__silver_extension_autoattr_ProdNameList), new common.StringCatter(";")))))));
		}};
		// The collection is created only when the slot is empty, so a collection already installed
		// there is kept and the piece below is added to it.
		if(synthesizedAttributes[silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_AGDcl] == null) {
			synthesizedAttributes[silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_AGDcl] = new silver.langutil.CAerrors(silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_AGDcl);
		}
		{ 
			final common.CollectionAttribute collProd = ((common.CollectionAttribute) synthesizedAttributes[silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_AGDcl]);
			// The piece contributed is exactly the errors list of the ps child; errors of attrs
			// and nts are not added by this production.
			collProd.addPiece(new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				return (common.ConsCell) context.childDecorated(i_ps).synthesized(silver.extension.autoattr.Init.silver_langutil_errors__ON__silver_extension_autoattr_ProdNameList);
			}});
		}
	}

	/**
	 * Checks, in order, the result type, the child count and the annotation names, then reifies
	 * each child and the location; the first failure throws and no node is built.
	 */
	public static PpropagateOnNTListExcludingDcl_c reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		// This check runs only when Java assertions are enabled; otherwise unequal lengths surface
		// later, when annotationASTs[0] is read.
		assert(annotationNames.length == annotationASTs.length);
		int iaCoreLocation = 0;
		common.TypeRep givenType;
		givenType = new common.BaseTypeRep("silver:definition:core:AGDcl");
		// Unifying resultType with AGDcl both checks the request and lets a type variable in
		// resultType be bound to AGDcl.
		if(!common.TypeRep.unify(resultType, givenType)) {
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:extension:autoattr:propagateOnNTListExcludingDcl_c AST.");
		}
		// A wrong count fails here, before any child is indexed, so childASTs[6] below cannot go
		// out of bounds.
		if(childASTs.length != 7) {
			throw new common.exceptions.SilverError("Production silver:extension:autoattr:propagateOnNTListExcludingDcl_c expected 7 child(ren), but got " + childASTs.length + ".");
		}
		{
			final String[] expectedAnnotationNames = new String[] {"core:location"};
			// Arrays.equals needs the same length and order, so no annotations, extra annotations
			// or a differently named one are all rejected.
			if(!java.util.Arrays.equals(annotationNames, expectedAnnotationNames)) {
				throw new common.exceptions.SilverError("Production silver:extension:autoattr:propagateOnNTListExcludingDcl_c expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
			}
		}
		Object c_propagateKwd = null;
		Object c_attrs = null;
		Object c_onKwd = null;
		Object c_nts = null;
		Object c_excludingKwd = null;
		Object c_ps = null;
		Object c_semi = null;
		Object l_location = null;
		
		// Each child is reified against its expected type; the wrapping exception gets the
		// production name, child name, child count 7 and child index, here 0.
		try {
			c_propagateKwd = common.Reflection.reify(rules, new common.BaseTypeRep("silver:extension:autoattr:Propagate_kwd"), childASTs[0]);
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:autoattr:propagateOnNTListExcludingDcl_c", "_G_6", 7, 0, e);
		}
		
		try {
			c_attrs = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:NameList"), childASTs[1]);
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:autoattr:propagateOnNTListExcludingDcl_c", "attrs", 7, 1, e);
		}
		
		try {
			c_onKwd = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:On_kwd"), childASTs[2]);
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:autoattr:propagateOnNTListExcludingDcl_c", "_G_4", 7, 2, e);
		}
		
		try {
			c_nts = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:NameList"), childASTs[3]);
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:autoattr:propagateOnNTListExcludingDcl_c", "nts", 7, 3, e);
		}
		
		try {
			c_excludingKwd = common.Reflection.reify(rules, new common.BaseTypeRep("silver:extension:autoattr:Excluding_kwd"), childASTs[4]);
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:autoattr:propagateOnNTListExcludingDcl_c", "_G_2", 7, 4, e);
		}
		
		try {
			c_ps = common.Reflection.reify(rules, new common.BaseTypeRep("silver:extension:autoattr:ProdNameList"), childASTs[5]);
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:autoattr:propagateOnNTListExcludingDcl_c", "ps", 7, 5, e);
		}
		
		try {
			c_semi = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:Semi_t"), childASTs[6]);
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:autoattr:propagateOnNTListExcludingDcl_c", "_G_0", 7, 6, e);
		}
		
		try {
			// The location is reified last, as a core:Location, and its failure is wrapped in an
			// AnnotationReifyTraceException naming the annotation.
			l_location = common.Reflection.reify(rules, new common.BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.AnnotationReifyTraceException("silver:extension:autoattr:propagateOnNTListExcludingDcl_c", "core:location", e);
		}
		// Arguments follow the constructor's order, with the location in the final position.
		return new PpropagateOnNTListExcludingDcl_c(c_propagateKwd, c_attrs, c_onKwd, c_nts, c_excludingKwd, c_ps, c_semi, l_location);
	}
}
