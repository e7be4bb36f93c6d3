/*
 * Represents a regular-expression literal written between two slash tokens as a tree node with
 * three children: opening slash, Regex, closing slash. Children are stored as objects that may
 * still be unevaluated. The typed getters force them with Util.demand and write the forced value
 * back into the field, so later calls, including getChildLazy, see the evaluated child. The static
 * tables are shared by all instances. initProductionAttributeDefinitions defines unparse as the
 * Regex's regString wrapped in slashes, and terminalRegExpr as the Regex child itself. Instances
 * come from the constructor, rtConstruct, the Factory, or reify. Each of these has to keep the
 * same child order fixed by the i_ constants.
 */
package silver.definition.concrete_syntax;

import common.DecoratedNode;
import common.Lazy;
import common.OriginContext;

public final class PregExpr extends silver.definition.concrete_syntax.NRegExpr {
	/**
	 * The indices 0, 1 and 2 match the order in childTypes, the constructor parameters, the
	 * Factory's children array and reify's childASTs; reordering one means reordering all of them.
	 */
	public static final int i_b1 = 0;
	public static final int i_r = 1;
	public static final int i_b2 = 2;
	public static final Class<?>[] childTypes = {silver.definition.concrete_syntax.TRegexSlash_t.class, silver.definition.regex.NRegex.class, silver.definition.concrete_syntax.TRegexSlash_t.class};
	public static final int num_local_attrs = Init.count_local__ON__silver_definition_concrete_syntax_regExpr;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final Lazy[] forwardInheritedAttributes = new Lazy[silver.definition.concrete_syntax.NRegExpr.num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[silver.definition.concrete_syntax.NRegExpr.num_syn_attrs];
	/**
	 * One row per child, but only the row for r is allocated below; the rows for the two slash
	 * tokens stay null, so getChildInheritedAttributes returns null for i_b1 and i_b2.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[3][];
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
	static {
		// Sized by the Regex nonterminal's inherited-attribute count, so inherited attributes
		// supplied to r are indexed within that range.
		childInheritedAttributes[i_r] = new Lazy[silver.definition.regex.NRegex.num_inh_attrs];
	}

	/**
	 * Each field holds either a ready value or something Util.demand can force; it is overwritten
	 * with the forced result on first typed access.
	 */
	private Object child_b1;
	private Object child_r;
	private Object child_b2;
	public PregExpr(final Object c_b1, final Object c_r, final Object c_b2, final Object a_core_location) {
		super(a_core_location);
		this.child_b1 = c_b1;
		this.child_r = c_r;
		this.child_b2 = c_b2;
	}

	/**
	 * The origin argument is dropped; the node is the same as one built by the constructor.
	 */
	public static PregExpr rtConstruct(final core.NOriginInfo origin, final Object c_b1, final Object c_r, final Object c_b2, final Object a_core_location) {
		return new PregExpr(c_b1, c_r, c_b2, a_core_location);
	}

	public final silver.definition.concrete_syntax.TRegexSlash_t getChild_b1() {
		// Forcing and storing back in one expression means the child is evaluated at most once
		// through this getter; a value of the wrong runtime type fails here with
		// ClassCastException.
		return (silver.definition.concrete_syntax.TRegexSlash_t) (child_b1 = common.Util.demand(child_b1));
	}
	public final silver.definition.regex.NRegex getChild_r() {
		return (silver.definition.regex.NRegex) (child_r = common.Util.demand(child_r));
	}
	public final silver.definition.concrete_syntax.TRegexSlash_t getChild_b2() {
		return (silver.definition.concrete_syntax.TRegexSlash_t) (child_b2 = common.Util.demand(child_b2));
	}

	/**
	 * Forces the requested child through its typed getter; an index outside 0 to 2 yields null
	 * rather than an exception.
	 */
	public Object getChild(final int index) {
		switch(index) {
			case i_b1: return getChild_b1();
			case i_r: return getChild_r();
			case i_b2: return getChild_b2();
			default: return null;
		}
	}
	/**
	 * Returns the stored field without forcing, so the result may still be unevaluated unless a
	 * typed getter already ran.
	 */
	public Object getChildLazy(final int index) {
		switch(index) {
			case i_b1: return child_b1;
			case i_r: return child_r;
			case i_b2: return child_b2;
			default: return null;
		}
	}
	public final int getNumberOfChildren() {
		return 3;
	}
	/**
	 * Returns null for any synthesized attribute not assigned in
	 * initProductionAttributeDefinitions.
	 */
	public Lazy getSynthesized(final int index) {
		return synthesizedAttributes[index];
	}
	public Lazy[] getLocalInheritedAttributes(final int key) {
		return localInheritedAttributes[key];
	}
	public Lazy[] getChildInheritedAttributes(final int key) {
		return childInheritedAttributes[key];
	}
	/**
	 * Always false here, so evalForward throws SilverInternalError if called.
	 */
	public boolean hasForward() {
		return false;
	}
	public common.Node evalForward(final DecoratedNode context) {
		throw new common.exceptions.SilverInternalError("Production silver:definition:concrete_syntax:regExpr erroneously claimed to forward");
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
		return "silver:definition:concrete_syntax:regExpr";
	}

	/**
	 * Forces all three children and checks that each one's runtime type unifies with its declared
	 * type, in the order b1, r, b2. The first failure is rethrown as a TraceException naming that
	 * child, so later children are not checked. Once all three pass, the result is the fixed
	 * RegExpr type.
	 */
	public final common.TypeRep getType() {
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:concrete_syntax:RegexSlash_t"), common.Reflection.getType(getChild_b1()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'b1' of production 'silver:definition:concrete_syntax:regExpr'", e);
		}
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:regex:Regex"), common.Reflection.getType(getChild_r()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'r' of production 'silver:definition:concrete_syntax:regExpr'", e);
		}
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:concrete_syntax:RegexSlash_t"), common.Reflection.getType(getChild_b2()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'b2' of production 'silver:definition:concrete_syntax:regExpr'", e);
		}
		return new common.BaseTypeRep("silver:definition:concrete_syntax:RegExpr");
	}

	static void initProductionAttributeDefinitions() {
		// Builds the text from literal slashes rather than the b1 and b2 tokens, decorating r to
		// read its regString. For example, a regString of a+ gives /a+/; the nested StringCatters
		// join as "/" + (regString + "/").
		synthesizedAttributes[silver.definition.concrete_syntax.Init.silver_langutil_unparse__ON__silver_definition_concrete_syntax_RegExpr] = new Lazy() { public final Object eval(final DecoratedNode context) { final OriginContext originCtx = context.originCtx; return new common.StringCatter(new common.StringCatter("/"), new common.StringCatter(((common.StringCatter) context.childDecorated(i_r).synthesized(silver.definition.regex.Init.silver_definition_regex_regString__ON__silver_definition_regex_Regex)), new common.StringCatter("/"))); } };
		// Hands back the r child through childAsIs, without decorating it and without going
		// through regString.
		synthesizedAttributes[silver.definition.concrete_syntax.Init.silver_definition_concrete_syntax_terminalRegExpr__ON__silver_definition_concrete_syntax_RegExpr] = new Lazy() { public final Object eval(final DecoratedNode context) { final OriginContext originCtx = context.originCtx; return context.childAsIs(i_r); } };
	}

	/**
	 * Validates before building anything: the requested type must unify with RegExpr, childASTs
	 * must have exactly 3 entries, and the annotation names must be exactly core:location. After
	 * that the children are reified in order 0, 1, 2, and the location last.
	 */
	public static PregExpr reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		assert annotationNames.length == annotationASTs.length;
		final common.TypeRep givenType = new common.BaseTypeRep("silver:definition:concrete_syntax:RegExpr");
		if(!common.TypeRep.unify(resultType, givenType)) {
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:definition:concrete_syntax:regExpr AST.");
		}
		if(childASTs.length != 3) {
			throw new common.exceptions.SilverError("Production silver:definition:concrete_syntax:regExpr expected 3 child(ren), but got " + childASTs.length + ".");
		}
		final String[] expectedAnnotationNames = new String[] {"core:location"};
		if(!java.util.Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new common.exceptions.SilverError("Production silver:definition:concrete_syntax:regExpr expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		}
		Object c_b1 = null;
		try {
			c_b1 = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:concrete_syntax:RegexSlash_t"), childASTs[0]);
		} catch(common.exceptions.SilverException e) {
			// The wrapper records the production, the child name, the expected count 3 and the
			// failing position 0, which locates the bad subtree; the same pattern repeats for
			// positions 1 and 2.
			throw new common.exceptions.ChildReifyTraceException("silver:definition:concrete_syntax:regExpr", "b1", 3, 0, e);
		}
		Object c_r = null;
		try {
			c_r = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:regex:Regex"), childASTs[1]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:definition:concrete_syntax:regExpr", "r", 3, 1, e);
		}
		Object c_b2 = null;
		try {
			c_b2 = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:concrete_syntax:RegexSlash_t"), childASTs[2]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:definition:concrete_syntax:regExpr", "b2", 3, 2, e);
		}
		Object a_core_location = null;
		try {
			a_core_location = common.Reflection.reify(rules, new common.BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.AnnotationReifyTraceException("silver:definition:concrete_syntax:regExpr", "core:location", e);
		}
		// The arguments are already-reified values, so the typed getters force nothing further for
		// them.
		return new PregExpr(c_b1, c_r, c_b2, a_core_location);
	}

	public static final common.NodeFactory<silver.definition.concrete_syntax.NRegExpr> factory = new Factory();

	public static final class Factory extends common.NodeFactory<silver.definition.concrete_syntax.NRegExpr> {
		@Override
		public final silver.definition.concrete_syntax.NRegExpr invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// Reads children[0..2] in i_b1, i_r, i_b2 order and annotations[0] as the location;
			// shorter arrays throw ArrayIndexOutOfBoundsException.
			return new PregExpr(children[0], children[1], children[2], annotations[0]);
		}
		@Override
		public final common.FunctionTypeRep getType() {
			// The declared signature lists the three child types in constructor order and the
			// single core:location annotation, matching what reify checks.
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:concrete_syntax:RegExpr"), new common.TypeRep[] {new common.BaseTypeRep("silver:definition:concrete_syntax:RegexSlash_t"), new common.BaseTypeRep("silver:definition:regex:Regex"), new common.BaseTypeRep("silver:definition:concrete_syntax:RegexSlash_t")}, new String[] {"core:location"}, new common.TypeRep[] {new common.BaseTypeRep("core:Location")});
		}
		@Override
		public final String toString() {
			return "silver:definition:concrete_syntax:regExpr";
		}
	}
}
