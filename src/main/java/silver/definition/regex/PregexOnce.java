/*
 * Builds the regexOnce tree node, a RegexRepetition that wraps one RegexItem child with no repeat
 * operator, and defines how that node derives its regString attribute. A node can be made four
 * ways: the constructor, rtConstruct, the Factory, or reify from a reflected AST. Each stores the
 * child as given and resolves it only when getChild_i is first called. The static Lazy tables are
 * shared by every node of this production and are indexed by attribute numbers taken from Init.
 * initProductionAttributeDefinitions must run before getSynthesized can return a regString
 * definition; until then that slot holds null.
 */
package silver.definition.regex;

import common.DecoratedNode;
import common.Lazy;
import common.OriginContext;

public final class PregexOnce extends silver.definition.regex.NRegexRepetition {
	public static final int i_i = 0;
	public static final Class<?>[] childTypes = {silver.definition.regex.NRegexItem.class};
	/**
	 * All three local tables below (occurs_local, localAttributes, localInheritedAttributes) are
	 * indexed by the same local key, so they share this length.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_definition_regex_regexOnce;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final Lazy[] forwardInheritedAttributes = new Lazy[silver.definition.regex.NRegexRepetition.num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[silver.definition.regex.NRegexRepetition.num_syn_attrs];
	/**
	 * There is one row per child, indexed by the child constant i_i, and the static block
	 * allocates that single row.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[1][];
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
	static {
		// The row is sized by RegexItem's inherited-attribute count, so definitions for the child
		// can be stored by attribute number.
		childInheritedAttributes[i_i] = new Lazy[silver.definition.regex.NRegexItem.num_inh_attrs];
	}

	/**
	 * This field may hold an unevaluated value at first. getChild_i overwrites it with the result
	 * of common.Util.demand.
	 */
	private Object child_i;
	public PregexOnce(final Object c_i) {
		super();
		this.child_i = c_i;
	}

	public static PregexOnce rtConstruct(final core.NOriginInfo origin, final Object c_i) {
		return new PregexOnce(c_i);
	}

	public final silver.definition.regex.NRegexItem getChild_i() {
		// Assigning the demanded value back to child_i means later calls pass the already-resolved
		// object to demand instead of the original one.
		return (silver.definition.regex.NRegexItem) (child_i = common.Util.demand(child_i));
	}

	public Object getChild(final int index) {
		// getChild forces the child through getChild_i, while getChildLazy returns the stored
		// object untouched. For any index other than 0, both return null rather than throwing.
		switch(index) {
			case i_i: return getChild_i();
			default: return null;
		}
	}
	public Object getChildLazy(final int index) {
		switch(index) {
			case i_i: return child_i;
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
	 * Because this returns false, evalForward below throws if it is ever called on this
	 * production.
	 */
	public boolean hasForward() {
		return false;
	}
	public common.Node evalForward(final DecoratedNode context) {
		throw new common.exceptions.SilverInternalError("Production silver:definition:regex:regexOnce erroneously claimed to forward");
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
		return "silver:definition:regex:regexOnce";
	}

	public final common.TypeRep getType() {
		// Checks that the child's runtime type unifies with RegexItem, which forces the child. A
		// SilverException raised during the check is rethrown as a TraceException that names child
		// 'i'.
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:regex:RegexItem"), common.Reflection.getType(getChild_i()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'i' of production 'silver:definition:regex:regexOnce'", e);
		}
		return new common.BaseTypeRep("silver:definition:regex:RegexRepetition");
	}

	static void initProductionAttributeDefinitions() {
		// The regString of a regexOnce is the child's RegexItem regString with nothing added, so a
		// child yielding "[a-z]" gives "[a-z]". The child is taken decorated so its synthesized
		// attribute can be demanded.
		synthesizedAttributes[silver.definition.regex.Init.silver_definition_regex_regString__ON__silver_definition_regex_RegexRepetition] = new Lazy() { public final Object eval(final DecoratedNode context) { final OriginContext originCtx = context.originCtx; return ((common.StringCatter) context.childDecorated(i_i).synthesized(silver.definition.regex.Init.silver_definition_regex_regString__ON__silver_definition_regex_RegexItem)); } };
	}

	public static PregexOnce reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		// This assertion is only checked when the JVM runs with assertions enabled.
		assert annotationNames.length == annotationASTs.length;
		final common.TypeRep givenType = new common.BaseTypeRep("silver:definition:regex:RegexRepetition");
		// The requested result type must unify with RegexRepetition; otherwise a SilverError
		// reports both types.
		if(!common.TypeRep.unify(resultType, givenType)) {
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:definition:regex:regexOnce AST.");
		}
		if(childASTs.length != 1) {
			throw new common.exceptions.SilverError("Production silver:definition:regex:regexOnce expected 1 child(ren), but got " + childASTs.length + ".");
		}
		// This production accepts no annotations, so any non-empty name array fails the comparison
		// with the empty array.
		final String[] expectedAnnotationNames = new String[] {};
		if(!java.util.Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new common.exceptions.SilverError("Production silver:definition:regex:regexOnce expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		}
		Object c_i = null;
		try {
			// The single child is reified against RegexItem. A failure is wrapped with the
			// production name, child name "i", child count 1 and index 0.
			c_i = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:regex:RegexItem"), childASTs[0]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:definition:regex:regexOnce", "i", 1, 0, e);
		}
		return new PregexOnce(c_i);
	}

	public static final common.NodeFactory<silver.definition.regex.NRegexRepetition> factory = new Factory();

	public static final class Factory extends common.NodeFactory<silver.definition.regex.NRegexRepetition> {
		@Override
		public final silver.definition.regex.NRegexRepetition invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// Only children[0] is read, so the array must hold at least one element.
			return new PregexOnce(children[0]);
		}
		@Override
		public final common.FunctionTypeRep getType() {
			// Describes the constructor's type: one RegexItem argument yielding RegexRepetition,
			// with empty annotation name and type arrays.
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:regex:RegexRepetition"), new common.TypeRep[] {new common.BaseTypeRep("silver:definition:regex:RegexItem")}, new String[0], new common.TypeRep[0]);
		}
		@Override
		public final String toString() {
			return "silver:definition:regex:regexOnce";
		}
	}
}
