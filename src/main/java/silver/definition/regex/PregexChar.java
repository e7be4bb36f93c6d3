/*
 * Node for a single character token inside a regex item, holding one child, the RegexChar_t
 * terminal. Its one equation makes regString the token's lexeme unchanged. Nodes come from the
 * constructor, rtConstruct, the Factory or reify. The static tables are shared by every instance
 * and are filled once by initProductionAttributeDefinitions during Init.init.
 */
package silver.definition.regex;

import common.DecoratedNode;
import common.Lazy;
import common.OriginContext;

public final class PregexChar extends silver.definition.regex.NRegexItem {
	public static final int i_c = 0;
	public static final Class<?>[] childTypes = {silver.definition.regex.TRegexChar_t.class};
	public static final int num_local_attrs = Init.count_local__ON__silver_definition_regex_regexChar;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final Lazy[] forwardInheritedAttributes = new Lazy[silver.definition.regex.NRegexItem.num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[silver.definition.regex.NRegexItem.num_syn_attrs];
	/**
	 * One row for the single token child, left null here, so getChildInheritedAttributes(0)
	 * returns null.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[1][];
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

	/**
	 * Starts as the constructor argument; getChild_c replaces it with the demanded result.
	 */
	private Object child_c;
	public PregexChar(final Object c_c) {
		super();
		this.child_c = c_c;
	}

	public static PregexChar rtConstruct(final core.NOriginInfo origin, final Object c_c) {
		return new PregexChar(c_c);
	}

	public final silver.definition.regex.TRegexChar_t getChild_c() {
		// The demanded value is written back, so later calls and getChildLazy see it rather than
		// the original argument.
		return (silver.definition.regex.TRegexChar_t) (child_c = common.Util.demand(child_c));
	}

	public Object getChild(final int index) {
		switch(index) {
			case i_c: return getChild_c();
			// Only index 0 exists; any other index yields null rather than an exception.
			default: return null;
		}
	}
	public Object getChildLazy(final int index) {
		switch(index) {
			case i_c: return child_c;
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
	public boolean hasForward() {
		return false;
	}
	/**
	 * Reached only if a caller ignores hasForward returning false; it always throws.
	 */
	public common.Node evalForward(final DecoratedNode context) {
		throw new common.exceptions.SilverInternalError("Production silver:definition:regex:regexChar erroneously claimed to forward");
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
		return "silver:definition:regex:regexChar";
	}

	public final common.TypeRep getType() {
		try {
			// Demands the child, then unifies its runtime type with RegexChar_t; a SilverException
			// from this step is rethrown as a TraceException naming child 'c'.
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:regex:RegexChar_t"), common.Reflection.getType(getChild_c()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'c' of production 'silver:definition:regex:regexChar'", e);
		}
		return new common.BaseTypeRep("silver:definition:regex:RegexItem");
	}

	static void initProductionAttributeDefinitions() {
		// Reads the token through childAsIs, without decoration, and returns its lexeme field, so
		// a token whose lexeme is "a" gives regString "a". The slot written is the RegexItem
		// index, matching the nonterminal this production builds.
		synthesizedAttributes[silver.definition.regex.Init.silver_definition_regex_regString__ON__silver_definition_regex_RegexItem] = new Lazy() { public final Object eval(final DecoratedNode context) { final OriginContext originCtx = context.originCtx; return ((silver.definition.regex.TRegexChar_t) context.childAsIs(i_c)).lexeme; } };
	}

	public static PregexChar reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		// Checks run in order (result type, child count, annotation list) before any child is
		// reified, so a mismatch fails without touching the child ASTs.
		assert annotationNames.length == annotationASTs.length;
		final common.TypeRep givenType = new common.BaseTypeRep("silver:definition:regex:RegexItem");
		if(!common.TypeRep.unify(resultType, givenType)) {
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:definition:regex:regexChar AST.");
		}
		if(childASTs.length != 1) {
			throw new common.exceptions.SilverError("Production silver:definition:regex:regexChar expected 1 child(ren), but got " + childASTs.length + ".");
		}
		final String[] expectedAnnotationNames = new String[] {};
		// The expected list is empty, so any annotation name at all is rejected.
		if(!java.util.Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new common.exceptions.SilverError("Production silver:definition:regex:regexChar expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		}
		Object c_c = null;
		try {
			c_c = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:regex:RegexChar_t"), childASTs[0]);
		} catch(common.exceptions.SilverException e) {
			// Wraps the failure with the production name, child name 'c', arity 1 and index 0.
			throw new common.exceptions.ChildReifyTraceException("silver:definition:regex:regexChar", "c", 1, 0, e);
		}
		return new PregexChar(c_c);
	}

	public static final common.NodeFactory<silver.definition.regex.NRegexItem> factory = new Factory();

	public static final class Factory extends common.NodeFactory<silver.definition.regex.NRegexItem> {
		@Override
		public final silver.definition.regex.NRegexItem invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// Takes children[0] as the token child.
			return new PregexChar(children[0]);
		}
		@Override
		public final common.FunctionTypeRep getType() {
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:regex:RegexItem"), new common.TypeRep[] {new common.BaseTypeRep("silver:definition:regex:RegexChar_t")}, new String[0], new common.TypeRep[0]);
		}
		@Override
		public final String toString() {
			return "silver:definition:regex:regexChar";
		}
	}
}
