/*
 * Builds the AGDcl node for an inherited occurs-on declaration. It has four children: the already
 * decorated attribute name, the attribute's optional type arguments, the nonterminal name and the
 * nonterminal's optional type arguments. It also carries a location annotation. The node answers
 * unparse and a moduleNames base itself and forwards to a PdefaultAttributionDcl built from the
 * same children, with the attribute's type list taken from attlFor. The static equation tables are
 * shared by all instances and are filled by initProductionAttributeDefinitions.
 */
package silver.extension.autoattr;

import common.DecoratedNode;
import common.Lazy;
import common.OriginContext;
import common.Thunk;

/**
 * "attribute inh occurs on NT" for the inherited half of a unification attribute. Without explicit type arguments the attribute is given the type Decorated NT, so the value it is unified with can be inspected; it forwards to the default attribution.
 */
public final class PunificationInhAttributionDcl extends silver.definition.core.NAGDcl {
	/**
	 * Child positions used by getChild, getChildLazy, childInheritedAttributes, evalForward and
	 * attlFor. They match the parameter order of the constructor, the factory's children array and
	 * reify's childASTs.
	 */
	public static final int i_at = 0;
	public static final int i_attl = 1;
	public static final int i_nt = 2;
	public static final int i_nttl = 3;
	/**
	 * Runtime classes of the children in index order. The attribute child is a DecoratedNode
	 * rather than a QName because it is supplied already decorated.
	 */
	public static final Class<?>[] childTypes = {common.DecoratedNode.class, silver.definition.type.syntax.NBracketedOptTypeExprs.class, silver.definition.core.NQName.class, silver.definition.type.syntax.NBracketedOptTypeExprs.class};
	/**
	 * Read once when this class initializes, so it sizes occurs_local, localAttributes and
	 * localInheritedAttributes with whatever count Init holds at that moment; a later increment
	 * would not grow these arrays.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_extension_autoattr_unificationInhAttributionDcl;
	public static final String[] occurs_local = new String[num_local_attrs];
	/**
	 * Inherited equations for the forward tree, indexed by AGDcl inherited-attribute number and
	 * read through getForwardInheritedAttributes.
	 */
	public static final Lazy[] forwardInheritedAttributes = new Lazy[silver.definition.core.NAGDcl.num_inh_attrs];
	/**
	 * Synthesized equations indexed by AGDcl synthesized-attribute number; only the slots set in
	 * initProductionAttributeDefinitions hold an equation from this class.
	 */
	public static final Lazy[] synthesizedAttributes = new Lazy[silver.definition.core.NAGDcl.num_syn_attrs];
	/**
	 * One row per child. The row for the attribute child stays null because that child arrives
	 * decorated and receives no inherited equations here.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[4][];
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
	static {
		// Each row is sized by the inherited-attribute count of that child's nonterminal, so an
		// equation can be stored at the attribute's index on that nonterminal.
		childInheritedAttributes[i_attl] = new Lazy[silver.definition.type.syntax.NBracketedOptTypeExprs.num_inh_attrs];
		childInheritedAttributes[i_nt] = new Lazy[silver.definition.core.NQName.num_inh_attrs];
		childInheritedAttributes[i_nttl] = new Lazy[silver.definition.type.syntax.NBracketedOptTypeExprs.num_inh_attrs];
	}

	/**
	 * Held as Object so a child can be either a not-yet-demanded value or the value itself; the
	 * getters overwrite the field with the demanded result.
	 */
	private Object child_at;
	private Object child_attl;
	private Object child_nt;
	private Object child_nttl;
	/**
	 * Children are stored without being demanded, and the location goes to the superclass as the
	 * annotation.
	 */
	public PunificationInhAttributionDcl(final Object c_at, final Object c_attl, final Object c_nt, final Object c_nttl, final Object a_core_location) {
		super(a_core_location);
		this.child_at = c_at;
		this.child_attl = c_attl;
		this.child_nt = c_nt;
		this.child_nttl = c_nttl;
	}

	/**
	 * The origin argument is not used; the result is the same node the constructor builds.
	 */
	public static PunificationInhAttributionDcl rtConstruct(final core.NOriginInfo origin, final Object c_at, final Object c_attl, final Object c_nt, final Object c_nttl, final Object a_core_location) {
		return new PunificationInhAttributionDcl(c_at, c_attl, c_nt, c_nttl, a_core_location);
	}

	/**
	 * The result of Util.demand is assigned back to the field, so later calls read the stored
	 * value instead of demanding again.
	 */
	public final common.DecoratedNode getChild_at() {
		return (common.DecoratedNode) (child_at = common.Util.demand(child_at));
	}
	public final silver.definition.type.syntax.NBracketedOptTypeExprs getChild_attl() {
		return (silver.definition.type.syntax.NBracketedOptTypeExprs) (child_attl = common.Util.demand(child_attl));
	}
	public final silver.definition.core.NQName getChild_nt() {
		return (silver.definition.core.NQName) (child_nt = common.Util.demand(child_nt));
	}
	public final silver.definition.type.syntax.NBracketedOptTypeExprs getChild_nttl() {
		return (silver.definition.type.syntax.NBracketedOptTypeExprs) (child_nttl = common.Util.demand(child_nttl));
	}

	/**
	 * Returns the demanded child for a known index; any other index gives null.
	 */
	public Object getChild(final int index) {
		switch(index) {
			case i_at: return getChild_at();
			case i_attl: return getChild_attl();
			case i_nt: return getChild_nt();
			case i_nttl: return getChild_nttl();
			default: return null;
		}
	}
	/**
	 * Returns the field as stored: the original argument until a getter has replaced it with the
	 * demanded value.
	 */
	public Object getChildLazy(final int index) {
		switch(index) {
			case i_at: return child_at;
			case i_attl: return child_attl;
			case i_nt: return child_nt;
			case i_nttl: return child_nttl;
			default: return null;
		}
	}
	public final int getNumberOfChildren() {
		return 4;
	}
	public Lazy getSynthesized(final int index) {
		return synthesizedAttributes[index];
	}
	public Lazy[] getLocalInheritedAttributes(final int key) {
		return localInheritedAttributes[key];
	}
	public Lazy[] getChildInheritedAttributes(final int key) {
		return childInheritedAttributes[key];
	}
	public boolean hasForward() {
		return true;
	}
	/**
	 * Passes the at, nt and nttl children on exactly as the context holds them. The type-argument
	 * list and the location are wrapped in Thunks, so attlFor runs only when the forward tree
	 * first asks for that child.
	 */
	public common.Node evalForward(final DecoratedNode context) {
		final OriginContext originCtx = context.originCtx;
		return new silver.definition.core.PdefaultAttributionDcl(context.childAsIsLazy(i_at), new Thunk<Object>(new Thunk.Evaluable<Object>() { public final Object eval() { return attlFor(context); } }), context.childAsIsLazy(i_nt), context.childAsIsLazy(i_nttl), new Thunk<Object>(new Thunk.Evaluable<Object>() { public final Object eval() { return ((silver.definition.core.NAGDcl)context.undecorate()).getAnno_core_location(); } }));
	}

	/**
	 * Gives the attribute's type arguments for the forward. A written list with one or more types
	 * is returned unchanged; otherwise the result is a one-element list holding Decorated of the
	 * nonterminal's type. Example: with no attribute arguments and a nonterminal written Foo<a>,
	 * the nominal type Foo is applied to the list a and decorated to get its typerep, and the
	 * result is the list <Decorated Foo<a>>.
	 */
	private static silver.definition.type.syntax.NBracketedOptTypeExprs attlFor(final DecoratedNode context) {
		// Decorating attl and reading the length of its types attribute is how an empty written
		// list (length 0) is told apart from an explicit one.
		if (((common.ConsCell) context.childDecorated(i_attl).synthesized(silver.definition.type.syntax.Init.silver_definition_type_syntax_types__ON__silver_definition_type_syntax_BracketedOptTypeExprs)).length() > 0) {
			return (silver.definition.type.syntax.NBracketedOptTypeExprs) context.childDecorated(i_attl).undecorate();
		}
		// One location value is reused for every type-expression node built below.
		final Object loc = ((silver.definition.core.NAGDcl)context.undecorate()).getAnno_core_location();
		// Used only to make the placeholder locations of the "<" and ">" terminals.
		final OriginContext oc = new OriginContext(context.undecorate(), null);
		// The nonterminal's type is taken lazily from the qNameType attribute of the decorated nt
		// child.
		final silver.definition.type.syntax.NTypeExpr nominal = new silver.definition.type.syntax.PnominalTypeExpr(context.childDecoratedSynthesizedLazy(i_nt, silver.definition.core.Init.silver_definition_core_qNameType__ON__silver_definition_core_QName), loc);
		final common.Node nttl = context.childDecorated(i_nttl).undecorate();
		// When nttl is a PbotlSome, its first child, the written type list, is applied to the
		// nominal type. Otherwise the nominal type stands alone, as for a nonterminal written
		// without arguments.
		final silver.definition.type.syntax.NTypeExpr ntType = nttl instanceof silver.definition.type.syntax.PbotlSome
			? new silver.definition.type.syntax.PappTypeExpr(nominal, nttl.getChildLazy(0), loc)
			: nominal;
		// The new type expression is decorated against this node with only env supplied, copied
		// from the AGDcl's own env; that is all that is given before its typerep is read.
		final Object typerep = ntType.decorate(context, common.Util.populateInh(silver.definition.type.syntax.NTypeExpr.num_inh_attrs,
			new int[] {silver.definition.type.syntax.Init.silver_definition_env_env__ON__silver_definition_type_syntax_TypeExpr},
			new Lazy[] {new Lazy() { public final Object eval(final DecoratedNode context) { return context.inherited(silver.definition.core.Init.silver_definition_env_env__ON__silver_definition_core_AGDcl); } }}))
			.synthesized(silver.definition.type.syntax.Init.silver_definition_type_typerep__ON__silver_definition_type_syntax_TypeExpr);
		// Wraps the typerep in PdecoratedType, then in a single-entry bracketed list, giving a
		// PbotlSome shaped like a written <...> list.
		return new silver.definition.type.syntax.PbotlSome(new silver.definition.type.syntax.PbTypeList(
			new silver.definition.core.TLT_t(new common.StringCatter("<"), core.PbogusLoc.invoke(oc)),
			new silver.definition.type.syntax.PtypeListSingle(new silver.definition.type.syntax.PtyperepTypeExpr(new silver.definition.type.PdecoratedType(typerep), loc), loc),
			new silver.definition.core.TGT_t(new common.StringCatter(">"), core.PbogusLoc.invoke(oc)), loc), loc);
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
	public final String getNameOfLocalAttr(final int index) {
		return occurs_local[index];
	}
	public String getName() {
		return "silver:extension:autoattr:unificationInhAttributionDcl";
	}

	/**
	 * Checks each of attl, nt and nttl against its expected nonterminal type. A failed check, or
	 * any SilverException raised while demanding the child, is rethrown as a TraceException naming
	 * that child. The decorated at child is not checked.
	 */
	public final common.TypeRep getType() {
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:type:syntax:BracketedOptTypeExprs"), common.Reflection.getType(getChild_attl()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'attl' of production 'silver:extension:autoattr:unificationInhAttributionDcl'", e);
		}
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:QName"), common.Reflection.getType(getChild_nt()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'nt' of production 'silver:extension:autoattr:unificationInhAttributionDcl'", e);
		}
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:type:syntax:BracketedOptTypeExprs"), common.Reflection.getType(getChild_nttl()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'nttl' of production 'silver:extension:autoattr:unificationInhAttributionDcl'", e);
		}
		return new common.BaseTypeRep("silver:definition:core:AGDcl");
	}

	/**
	 * Fills the shared tables. The unparse equation concatenates "attribute ", the unparses of at
	 * and attl, " occurs on ", the unparses of nt and nttl, and a closing ";", with no other
	 * separators.
	 */
	static void initProductionAttributeDefinitions() {
		synthesizedAttributes[silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_AGDcl] = new Lazy() { public final Object eval(final DecoratedNode context) { final OriginContext originCtx = context.originCtx; return new common.StringCatter(new common.StringCatter("attribute "), new common.StringCatter((common.StringCatter) ((DecoratedNode) context.childAsIs(i_at)).synthesized(silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_QName), new common.StringCatter((common.StringCatter) context.childDecorated(i_attl).synthesized(silver.definition.type.syntax.Init.silver_langutil_unparse__ON__silver_definition_type_syntax_BracketedOptTypeExprs), new common.StringCatter(new common.StringCatter(" occurs on "), new common.StringCatter((common.StringCatter) context.childDecorated(i_nt).synthesized(silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_QName), new common.StringCatter((common.StringCatter) context.childDecorated(i_nttl).synthesized(silver.definition.type.syntax.Init.silver_langutil_unparse__ON__silver_definition_type_syntax_BracketedOptTypeExprs), new common.StringCatter(";"))))))); } };
		// The moduleNames collection object is created only when the slot is empty, so a
		// collection already in the slot is reused rather than replaced. Its base is then set to
		// the empty list.
		if (synthesizedAttributes[silver.definition.core.Init.silver_definition_env_moduleNames__ON__silver_definition_core_AGDcl] == null) {
			synthesizedAttributes[silver.definition.core.Init.silver_definition_env_moduleNames__ON__silver_definition_core_AGDcl] = new silver.definition.env.CAmoduleNames(silver.definition.core.Init.silver_definition_env_moduleNames__ON__silver_definition_core_AGDcl);
		}
		((common.CollectionAttribute) synthesizedAttributes[silver.definition.core.Init.silver_definition_env_moduleNames__ON__silver_definition_core_AGDcl]).setBase(new Lazy() { public final Object eval(final DecoratedNode context) { final OriginContext originCtx = context.originCtx; return common.ConsCell.nil; } });
	}

	/**
	 * Rebuilds the node from a reflected AST. The requested result type must unify with AGDcl,
	 * there must be exactly four children, and the annotation names must equal the one-element
	 * array core:location. Each child is reified with its expected type, the first as Decorated
	 * QName. A failure is wrapped with the child's name and position.
	 */
	public static PunificationInhAttributionDcl reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		// Checked only when Java assertions are enabled.
		assert annotationNames.length == annotationASTs.length;
		final common.TypeRep givenType = new common.BaseTypeRep("silver:definition:core:AGDcl");
		if(!common.TypeRep.unify(resultType, givenType)) {
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:extension:autoattr:unificationInhAttributionDcl AST.");
		}
		if(childASTs.length != 4) {
			throw new common.exceptions.SilverError("Production silver:extension:autoattr:unificationInhAttributionDcl expected 4 child(ren), but got " + childASTs.length + ".");
		}
		final String[] expectedAnnotationNames = new String[] {"core:location"};
		// Arrays.equals compares both length and order, so a missing, extra or differently named
		// annotation is rejected here.
		if(!java.util.Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new common.exceptions.SilverError("Production silver:extension:autoattr:unificationInhAttributionDcl expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		}
		Object c_at = null;
		try {
			c_at = common.Reflection.reify(rules, new common.DecoratedTypeRep(new common.BaseTypeRep("silver:definition:core:QName")), childASTs[0]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:autoattr:unificationInhAttributionDcl", "at", 4, 0, e);
		}
		Object c_attl = null;
		try {
			c_attl = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:type:syntax:BracketedOptTypeExprs"), childASTs[1]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:autoattr:unificationInhAttributionDcl", "attl", 4, 1, e);
		}
		Object c_nt = null;
		try {
			c_nt = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:QName"), childASTs[2]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:autoattr:unificationInhAttributionDcl", "nt", 4, 2, e);
		}
		Object c_nttl = null;
		try {
			c_nttl = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:type:syntax:BracketedOptTypeExprs"), childASTs[3]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:autoattr:unificationInhAttributionDcl", "nttl", 4, 3, e);
		}
		Object a_core_location = null;
		try {
			a_core_location = common.Reflection.reify(rules, new common.BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.AnnotationReifyTraceException("silver:extension:autoattr:unificationInhAttributionDcl", "core:location", e);
		}
		return new PunificationInhAttributionDcl(c_at, c_attl, c_nt, c_nttl, a_core_location);
	}

	/**
	 * Shared factory that builds this production from positional children and annotations.
	 */
	public static final common.NodeFactory<silver.definition.core.NAGDcl> factory = new Factory();

	public static final class Factory extends common.NodeFactory<silver.definition.core.NAGDcl> {
		@Override
		public final silver.definition.core.NAGDcl invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// Children are taken by index in the same order as the i_ constants, and
			// annotations[0] is the location; the origin context is not used.
			return new PunificationInhAttributionDcl(children[0], children[1], children[2], children[3], annotations[0]);
		}
		@Override
		public final common.FunctionTypeRep getType() {
			// Declared function type: result AGDcl, the four child types in order with the first
			// decorated, and the single core:location annotation of type Location.
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:core:AGDcl"), new common.TypeRep[] {new common.DecoratedTypeRep(new common.BaseTypeRep("silver:definition:core:QName")), new common.BaseTypeRep("silver:definition:type:syntax:BracketedOptTypeExprs"), new common.BaseTypeRep("silver:definition:core:QName"), new common.BaseTypeRep("silver:definition:type:syntax:BracketedOptTypeExprs")}, new String[] {"core:location"}, new common.TypeRep[] {new common.BaseTypeRep("core:Location")});
		}
		@Override
		public final String toString() {
			return "silver:extension:autoattr:unificationInhAttributionDcl";
		}
	}
}
