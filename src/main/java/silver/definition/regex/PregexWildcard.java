/*
 * Builds the regexWildcard tree node, a RegexItem whose only child is a RegexWildcard_t token. Its
 * regString is always ".", no matter what the token holds. The token is still stored, demanded
 * lazily by getChild_w, type-checked in getType and required by reify. The static Lazy tables are
 * shared by every node of this production. initProductionAttributeDefinitions must run before
 * getSynthesized returns the regString definition.
 */
package silver.definition.regex;

import common.DecoratedNode;
import common.Lazy;
import common.OriginContext;

public final class PregexWildcard extends silver.definition.regex.NRegexItem {
	public static final int i_w = 0;
	/**
	 * The single child is the wildcard token class.
	 */
	public static final Class<?>[] childTypes = {silver.definition.regex.TRegexWildcard_t.class};
	public static final int num_local_attrs = Init.count_local__ON__silver_definition_regex_regexWildcard;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final Lazy[] forwardInheritedAttributes = new Lazy[silver.definition.regex.NRegexItem.num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[silver.definition.regex.NRegexItem.num_syn_attrs];
	/**
	 * One row exists for the token child, and it is never allocated, so it stays null.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[1][];
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

	/**
	 * This field holds the token as passed, possibly unevaluated, until getChild_w stores the
	 * demanded value.
	 */
	private Object child_w;
	public PregexWildcard(final Object c_w) {
		super();
		this.child_w = c_w;
	}

	public static PregexWildcard rtConstruct(final core.NOriginInfo origin, final Object c_w) {
		return new PregexWildcard(c_w);
	}

	public final silver.definition.regex.TRegexWildcard_t getChild_w() {
		// The demanded value is cast to TRegexWildcard_t and cached back into child_w.
		return (silver.definition.regex.TRegexWildcard_t) (child_w = common.Util.demand(child_w));
	}

	public Object getChild(final int index) {
		// Index 0 yields the forced token, and every other index yields null.
		switch(index) {
			case i_w: return getChild_w();
			default: return null;
		}
	}
	public Object getChildLazy(final int index) {
		// The field is returned as it stands, without demanding it.
		switch(index) {
			case i_w: return child_w;
			default: return null;
		}
	}
	public final int getNumberOfChildren() {
		return 1;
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
	/**
	 * Without a forward, a call to evalForward throws.
	 */
	public boolean hasForward() {
		return false;
	}
	public common.Node evalForward(final DecoratedNode context) {
		throw new common.exceptions.SilverInternalError("Production silver:definition:regex:regexWildcard erroneously claimed to forward");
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
		return "silver:definition:regex:regexWildcard";
	}

	public final common.TypeRep getType() {
		// The token must unify with RegexWildcard_t, and reading it forces the child. Failures are
		// rethrown as a TraceException naming child 'w'.
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:regex:RegexWildcard_t"), common.Reflection.getType(getChild_w()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'w' of production 'silver:definition:regex:regexWildcard'", e);
		}
		return new common.BaseTypeRep("silver:definition:regex:RegexItem");
	}

	static void initProductionAttributeDefinitions() {
		// regString ignores the child entirely and yields a fresh StringCatter holding ".". A
		// sequence of an item and a wildcard therefore ends in "." whatever text the token was
		// read from.
		synthesizedAttributes[silver.definition.regex.Init.silver_definition_regex_regString__ON__silver_definition_regex_RegexItem] = new Lazy() { public final Object eval(final DecoratedNode context) { final OriginContext originCtx = context.originCtx; return new common.StringCatter("."); } };
	}

	public static PregexWildcard reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		assert annotationNames.length == annotationASTs.length;
		final common.TypeRep givenType = new common.BaseTypeRep("silver:definition:regex:RegexItem");
		// A wildcard AST may only be reified where a RegexItem is expected.
		if(!common.TypeRep.unify(resultType, givenType)) {
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:definition:regex:regexWildcard AST.");
		}
		// One child AST is still required, even though regString never reads the token.
		if(childASTs.length != 1) {
			throw new common.exceptions.SilverError("Production silver:definition:regex:regexWildcard expected 1 child(ren), but got " + childASTs.length + ".");
		}
		final String[] expectedAnnotationNames = new String[] {};
		// No annotations are permitted, and a non-empty name array is rejected.
		if(!java.util.Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new common.exceptions.SilverError("Production silver:definition:regex:regexWildcard expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		}
		Object c_w = null;
		try {
			// The token is reified as RegexWildcard_t. A failure is reported as child "w" at index
			// 0 of 1.
			c_w = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:regex:RegexWildcard_t"), childASTs[0]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:definition:regex:regexWildcard", "w", 1, 0, e);
		}
		return new PregexWildcard(c_w);
	}

	public static final common.NodeFactory<silver.definition.regex.NRegexItem> factory = new Factory();

	public static final class Factory extends common.NodeFactory<silver.definition.regex.NRegexItem> {
		@Override
		public final silver.definition.regex.NRegexItem invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// The first element of children becomes the token child, and the other arguments are
			// not stored.
			return new PregexWildcard(children[0]);
		}
		@Override
		public final common.FunctionTypeRep getType() {
			// The function type is RegexWildcard_t to RegexItem, with empty annotation arrays.
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:regex:RegexItem"), new common.TypeRep[] {new common.BaseTypeRep("silver:definition:regex:RegexWildcard_t")}, new String[0], new common.TypeRep[0]);
		}
		@Override
		public final String toString() {
			return "silver:definition:regex:regexWildcard";
		}
	}
}
