/*
 * Node for a parenthesized regex used as a single item: an opening paren token, an inner Regex,
 * and a closing paren token. Its regString wraps the inner Regex's regString in literal
 * parentheses, so nested groups nest their parentheses. Nodes are built by the constructor,
 * rtConstruct, the Factory or reify, which validates type, arity and annotations before rebuilding
 * children lp, r, rp in order. Every instance shares the static tables, whose regString slot
 * initProductionAttributeDefinitions fills during Init.init.
 */
package silver.definition.regex;

import common.DecoratedNode;
import common.Lazy;
import common.OriginContext;

public final class PregexGroup extends silver.definition.regex.NRegexItem {
	public static final int i_lp = 0;
	public static final int i_r = 1;
	public static final int i_rp = 2;
	/**
	 * Order lp, r, rp matches i_lp, i_r and i_rp.
	 */
	public static final Class<?>[] childTypes = {silver.definition.regex.TRegexLParen_t.class, silver.definition.regex.NRegex.class, silver.definition.regex.TRegexRParen_t.class};
	public static final int num_local_attrs = Init.count_local__ON__silver_definition_regex_regexGroup;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final Lazy[] forwardInheritedAttributes = new Lazy[silver.definition.regex.NRegexItem.num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[silver.definition.regex.NRegexItem.num_syn_attrs];
	/**
	 * Only the inner child r gets a row, sized by NRegex's inherited count rather than
	 * NRegexItem's because r is a Regex; the rows for the two paren tokens stay null.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[3][];
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
	static {
		childInheritedAttributes[i_r] = new Lazy[silver.definition.regex.NRegex.num_inh_attrs];
	}

	/**
	 * Each child field holds its constructor argument until the matching getter stores the
	 * demanded result in it.
	 */
	private Object child_lp;
	private Object child_r;
	private Object child_rp;
	public PregexGroup(final Object c_lp, final Object c_r, final Object c_rp) {
		super();
		this.child_lp = c_lp;
		this.child_r = c_r;
		this.child_rp = c_rp;
	}

	public static PregexGroup rtConstruct(final core.NOriginInfo origin, final Object c_lp, final Object c_r, final Object c_rp) {
		// Builds the node from the three child values in the constructor's order.
		return new PregexGroup(c_lp, c_r, c_rp);
	}

	public final silver.definition.regex.TRegexLParen_t getChild_lp() {
		return (silver.definition.regex.TRegexLParen_t) (child_lp = common.Util.demand(child_lp));
	}
	public final silver.definition.regex.NRegex getChild_r() {
		// Casts to NRegex, so a demanded value of another type throws ClassCastException here.
		return (silver.definition.regex.NRegex) (child_r = common.Util.demand(child_r));
	}
	public final silver.definition.regex.TRegexRParen_t getChild_rp() {
		return (silver.definition.regex.TRegexRParen_t) (child_rp = common.Util.demand(child_rp));
	}

	/**
	 * Demands the chosen child; indices other than 0, 1 and 2 give null.
	 */
	public Object getChild(final int index) {
		switch(index) {
			case i_lp: return getChild_lp();
			case i_r: return getChild_r();
			case i_rp: return getChild_rp();
			default: return null;
		}
	}
	/**
	 * Returns the field as stored, which is the demanded child only if its getter has already run.
	 */
	public Object getChildLazy(final int index) {
		switch(index) {
			case i_lp: return child_lp;
			case i_r: return child_r;
			case i_rp: return child_rp;
			default: return null;
		}
	}
	public final int getNumberOfChildren() {
		return 3;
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
	 * No forwarding: evalForward below always throws.
	 */
	public boolean hasForward() {
		return false;
	}
	public common.Node evalForward(final DecoratedNode context) {
		throw new common.exceptions.SilverInternalError("Production silver:definition:regex:regexGroup erroneously claimed to forward");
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
		return "silver:definition:regex:regexGroup";
	}

	/**
	 * Demands all three children and unifies each with its declared type, in order lp, r, rp; the
	 * first failing check ends the method, with a SilverException rethrown as a TraceException
	 * naming that child. The result is RegexItem, not Regex, even though the inner child is a
	 * Regex.
	 */
	public final common.TypeRep getType() {
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:regex:RegexLParen_t"), common.Reflection.getType(getChild_lp()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'lp' of production 'silver:definition:regex:regexGroup'", e);
		}
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:regex:Regex"), common.Reflection.getType(getChild_r()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'r' of production 'silver:definition:regex:regexGroup'", e);
		}
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:regex:RegexRParen_t"), common.Reflection.getType(getChild_rp()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'rp' of production 'silver:definition:regex:regexGroup'", e);
		}
		return new common.BaseTypeRep("silver:definition:regex:RegexItem");
	}

	static void initProductionAttributeDefinitions() {
		// The slot written is the RegexItem index, but the inner child is read with the Regex
		// index because r is a Regex; an inner regString "a|b" gives "(a|b)". The paren tokens'
		// own text is not read.
		synthesizedAttributes[silver.definition.regex.Init.silver_definition_regex_regString__ON__silver_definition_regex_RegexItem] = new Lazy() { public final Object eval(final DecoratedNode context) { final OriginContext originCtx = context.originCtx; return new common.StringCatter(new common.StringCatter("("), new common.StringCatter(((common.StringCatter) context.childDecorated(i_r).synthesized(silver.definition.regex.Init.silver_definition_regex_regString__ON__silver_definition_regex_Regex)), new common.StringCatter(")"))); } };
	}

	public static PregexGroup reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		// Checked only when Java assertions are enabled.
		assert annotationNames.length == annotationASTs.length;
		final common.TypeRep givenType = new common.BaseTypeRep("silver:definition:regex:RegexItem");
		// A caller expecting a Regex rather than a RegexItem is rejected here, before the children
		// are looked at.
		if(!common.TypeRep.unify(resultType, givenType)) {
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:definition:regex:regexGroup AST.");
		}
		// Three child ASTs are needed, for lp, r and rp in that order.
		if(childASTs.length != 3) {
			throw new common.exceptions.SilverError("Production silver:definition:regex:regexGroup expected 3 child(ren), but got " + childASTs.length + ".");
		}
		final String[] expectedAnnotationNames = new String[] {};
		// Any annotation name fails, as the expected list is empty.
		if(!java.util.Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new common.exceptions.SilverError("Production silver:definition:regex:regexGroup expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		}
		Object c_lp = null;
		try {
			c_lp = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:regex:RegexLParen_t"), childASTs[0]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:definition:regex:regexGroup", "lp", 3, 0, e);
		}
		Object c_r = null;
		try {
			c_r = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:regex:Regex"), childASTs[1]);
		} catch(common.exceptions.SilverException e) {
			// Reports child 'r' at index 1 of 3; the closing paren is not reified if this fails.
			throw new common.exceptions.ChildReifyTraceException("silver:definition:regex:regexGroup", "r", 3, 1, e);
		}
		Object c_rp = null;
		try {
			c_rp = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:regex:RegexRParen_t"), childASTs[2]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:definition:regex:regexGroup", "rp", 3, 2, e);
		}
		return new PregexGroup(c_lp, c_r, c_rp);
	}

	public static final common.NodeFactory<silver.definition.regex.NRegexItem> factory = new Factory();

	public static final class Factory extends common.NodeFactory<silver.definition.regex.NRegexItem> {
		@Override
		public final silver.definition.regex.NRegexItem invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// Children are taken by position as lp, r, rp.
			return new PregexGroup(children[0], children[1], children[2]);
		}
		@Override
		public final common.FunctionTypeRep getType() {
			// Signature from RegexLParen_t, Regex and RegexRParen_t to RegexItem, with empty
			// annotation lists.
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:regex:RegexItem"), new common.TypeRep[] {new common.BaseTypeRep("silver:definition:regex:RegexLParen_t"), new common.BaseTypeRep("silver:definition:regex:Regex"), new common.BaseTypeRep("silver:definition:regex:RegexRParen_t")}, new String[0], new common.TypeRep[0]);
		}
		@Override
		public final String toString() {
			return "silver:definition:regex:regexGroup";
		}
	}
}
