/*
 * Builds the regexSeq tree node, a Regex made of a RegexRepetition head h followed by a Regex tail
 * t. Because the tail is itself a Regex, a chain of regexSeq nodes nests to the right, and each
 * node's regString is its head followed by the string for the whole rest. Both children are stored
 * as given and demanded on first access through getChild_h and getChild_t. The shared static Lazy
 * tables hold this production's attribute definitions. initProductionAttributeDefinitions must run
 * before getSynthesized returns the regString definition. reify, the Factory and rtConstruct all
 * end in the same two-argument constructor.
 */
package silver.definition.regex;

import common.DecoratedNode;
import common.Lazy;
import common.OriginContext;

public final class PregexSeq extends silver.definition.regex.NRegex {
	public static final int i_h = 0;
	public static final int i_t = 1;
	/**
	 * Child 0 is the head repetition and child 1 is the tail regex, matching i_h and i_t.
	 */
	public static final Class<?>[] childTypes = {silver.definition.regex.NRegexRepetition.class, silver.definition.regex.NRegex.class};
	public static final int num_local_attrs = Init.count_local__ON__silver_definition_regex_regexSeq;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final Lazy[] forwardInheritedAttributes = new Lazy[silver.definition.regex.NRegex.num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[silver.definition.regex.NRegex.num_syn_attrs];
	/**
	 * Both children are nonterminals, so the static block allocates both rows.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[2][];
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
	static {
		// Each row is sized by its own child's inherited-attribute count: RegexRepetition for the
		// head and Regex for the tail.
		childInheritedAttributes[i_h] = new Lazy[silver.definition.regex.NRegexRepetition.num_inh_attrs];
		childInheritedAttributes[i_t] = new Lazy[silver.definition.regex.NRegex.num_inh_attrs];
	}

	private Object child_h;
	/**
	 * Both fields may first hold unevaluated values. Each getter overwrites its field with the
	 * demanded result.
	 */
	private Object child_t;
	public PregexSeq(final Object c_h, final Object c_t) {
		super();
		this.child_h = c_h;
		this.child_t = c_t;
	}

	public static PregexSeq rtConstruct(final core.NOriginInfo origin, final Object c_h, final Object c_t) {
		return new PregexSeq(c_h, c_t);
	}

	public final silver.definition.regex.NRegexRepetition getChild_h() {
		return (silver.definition.regex.NRegexRepetition) (child_h = common.Util.demand(child_h));
	}
	public final silver.definition.regex.NRegex getChild_t() {
		// Casting to NRegex lets the tail be any Regex production, including another regexSeq.
		return (silver.definition.regex.NRegex) (child_t = common.Util.demand(child_t));
	}

	public Object getChild(final int index) {
		// Index 0 yields the forced head and index 1 the forced tail. Other indexes give null.
		switch(index) {
			case i_h: return getChild_h();
			case i_t: return getChild_t();
			default: return null;
		}
	}
	public Object getChildLazy(final int index) {
		// The raw stored values are returned, which may still be unevaluated.
		switch(index) {
			case i_h: return child_h;
			case i_t: return child_t;
			default: return null;
		}
	}
	public final int getNumberOfChildren() {
		return 2;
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
	 * There is no forward, and evalForward throws if it is reached.
	 */
	public boolean hasForward() {
		return false;
	}
	public common.Node evalForward(final DecoratedNode context) {
		throw new common.exceptions.SilverInternalError("Production silver:definition:regex:regexSeq erroneously claimed to forward");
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
		return "silver:definition:regex:regexSeq";
	}

	public final common.TypeRep getType() {
		// The head must unify with RegexRepetition. Any SilverException from this check is
		// rethrown as a TraceException naming child 'h'.
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:regex:RegexRepetition"), common.Reflection.getType(getChild_h()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'h' of production 'silver:definition:regex:regexSeq'", e);
		}
		// The tail is checked only after the head passes. It must unify with Regex, and failures
		// name child 't'.
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:regex:Regex"), common.Reflection.getType(getChild_t()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 't' of production 'silver:definition:regex:regexSeq'", e);
		}
		return new common.BaseTypeRep("silver:definition:regex:Regex");
	}

	static void initProductionAttributeDefinitions() {
		// regString is the head's RegexRepetition regString followed by the tail's Regex
		// regString. With head "a+" and tail "b." the result is "a+b.". Each side is read from its
		// own child, using the attribute index for that child's nonterminal.
		synthesizedAttributes[silver.definition.regex.Init.silver_definition_regex_regString__ON__silver_definition_regex_Regex] = new Lazy() { public final Object eval(final DecoratedNode context) { final OriginContext originCtx = context.originCtx; return new common.StringCatter(((common.StringCatter) context.childDecorated(i_h).synthesized(silver.definition.regex.Init.silver_definition_regex_regString__ON__silver_definition_regex_RegexRepetition)), ((common.StringCatter) context.childDecorated(i_t).synthesized(silver.definition.regex.Init.silver_definition_regex_regString__ON__silver_definition_regex_Regex))); } };
	}

	public static PregexSeq reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		assert annotationNames.length == annotationASTs.length;
		// A regexSeq AST can only be reified where a Regex is expected.
		final common.TypeRep givenType = new common.BaseTypeRep("silver:definition:regex:Regex");
		if(!common.TypeRep.unify(resultType, givenType)) {
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:definition:regex:regexSeq AST.");
		}
		// Both a head and a tail AST must be present; any other count is rejected.
		if(childASTs.length != 2) {
			throw new common.exceptions.SilverError("Production silver:definition:regex:regexSeq expected 2 child(ren), but got " + childASTs.length + ".");
		}
		final String[] expectedAnnotationNames = new String[] {};
		// The production declares no annotations, so any supplied annotation name causes an error.
		if(!java.util.Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new common.exceptions.SilverError("Production silver:definition:regex:regexSeq expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		}
		Object c_h = null;
		try {
			// The head is reified first, against RegexRepetition. A failure is reported as child
			// "h" at index 0 of 2.
			c_h = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:regex:RegexRepetition"), childASTs[0]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:definition:regex:regexSeq", "h", 2, 0, e);
		}
		Object c_t = null;
		try {
			// The tail is reified against Regex, which may recurse into further regexSeq ASTs. A
			// failure is reported as child "t" at index 1 of 2.
			c_t = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:regex:Regex"), childASTs[1]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:definition:regex:regexSeq", "t", 2, 1, e);
		}
		return new PregexSeq(c_h, c_t);
	}

	public static final common.NodeFactory<silver.definition.regex.NRegex> factory = new Factory();

	public static final class Factory extends common.NodeFactory<silver.definition.regex.NRegex> {
		@Override
		public final silver.definition.regex.NRegex invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// Children are taken positionally, the head at 0 and the tail at 1.
			return new PregexSeq(children[0], children[1]);
		}
		@Override
		public final common.FunctionTypeRep getType() {
			// The function type is (RegexRepetition, Regex) to Regex, with no annotations.
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:regex:Regex"), new common.TypeRep[] {new common.BaseTypeRep("silver:definition:regex:RegexRepetition"), new common.BaseTypeRep("silver:definition:regex:Regex")}, new String[0], new common.TypeRep[0]);
		}
		@Override
		public final String toString() {
			return "silver:definition:regex:regexSeq";
		}
	}
}
