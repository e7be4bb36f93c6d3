/*
 * Represents a non-empty list of terminal names as a pair: a name t and a rest list. Three
 * synthesized equations walk the list recursively, each combining t's result with the same
 * attribute taken from rest. unparse joins the text with ", ", termList conses t's full type name
 * onto rest's list, and errors appends t's lookup errors before those of rest. The recursion stops
 * wherever rest is the empty-list node, whose attributes are an empty string and empty lists.
 * Nodes are built by the constructor, the factory or a checked reify, and never forward.
 */
package silver.modification.copper;

import common.DecoratedNode;
import common.Lazy;
import common.OriginContext;
import common.Thunk;

/**
 * A non-empty list of terminal names: the name t, then rest.
 */
public final class PtermList extends NTermList {
	public static final int i_t = 0;
	public static final int i_rest = 1;
	/**
	 * t is a name nonterminal and rest is another list of the same kind, so lists nest to the
	 * right.
	 */
	public static final Class<?>[] childTypes = {silver.definition.core.NQName.class, NTermList.class};
	public static final int num_local_attrs = Init.count_local__ON__silver_modification_copper_termList;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final Lazy[] forwardInheritedAttributes = new Lazy[NTermList.num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[NTermList.num_syn_attrs];
	public static final Lazy[][] childInheritedAttributes = new Lazy[2][];
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
	static {
		// Both children get slot arrays because this node decorates both.
		childInheritedAttributes[i_t] = new Lazy[silver.definition.core.NQName.num_inh_attrs];
		childInheritedAttributes[i_rest] = new Lazy[NTermList.num_inh_attrs];
	}

	/**
	 * Held as Object so each child can stay an unevaluated thunk until demanded.
	 */
	private Object child_t;
	private Object child_rest;
	public PtermList(final Object c_t, final Object c_rest, final Object a_core_location) {
		super(a_core_location);
		this.child_t = c_t;
		this.child_rest = c_rest;
	}

	public static PtermList rtConstruct(final core.NOriginInfo origin, final Object c_t, final Object c_rest, final Object a_core_location) {
		return new PtermList(c_t, c_rest, a_core_location);
	}

	public final silver.definition.core.NQName getChild_t() {
		// demand evaluates a pending child and writes the result back, so through this getter it
		// is computed at most once.
		return (silver.definition.core.NQName) (child_t = common.Util.demand(child_t));
	}
	public final NTermList getChild_rest() {
		return (NTermList) (child_rest = common.Util.demand(child_rest));
	}

	public Object getChild(final int index) {
		switch(index) {
			case i_t: return getChild_t();
			case i_rest: return getChild_rest();
			// Any index but 0 or 1 gives null.
			default: return null;
		}
	}
	public Object getChildLazy(final int index) {
		switch(index) {
			// Returns the stored child without forcing it.
			case i_t: return child_t;
			case i_rest: return child_rest;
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
	public boolean hasForward() {
		return false;
	}
	public common.Node evalForward(final DecoratedNode context) {
		// Reached only if a caller ignores hasForward returning false.
		throw new common.exceptions.SilverInternalError("Production silver:modification:copper:termList erroneously claimed to forward");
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
		return "silver:modification:copper:termList";
	}

	public final common.TypeRep getType() {
		try {
			// Both children are checked, t against QName and rest against TermList, and each
			// failure is wrapped with that child's name.
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:QName"), common.Reflection.getType(getChild_t()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 't' of production 'silver:modification:copper:termList'", e);
		}
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:modification:copper:TermList"), common.Reflection.getType(getChild_rest()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'rest' of production 'silver:modification:copper:termList'", e);
		}
		return new common.BaseTypeRep("silver:modification:copper:TermList");
	}

	static void initProductionAttributeDefinitions() {
		// Gives t's text, then ", ", then rest's text. With t as a and rest as the empty list,
		// whose unparse is "", the result is "a, ".
		synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_modification_copper_TermList] = new Lazy() { public final Object eval(final DecoratedNode context) { final OriginContext originCtx = context.originCtx; return new common.StringCatter((common.StringCatter) context.childDecorated(i_t).synthesized(silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_QName), new common.StringCatter(new common.StringCatter(", "), (common.StringCatter) context.childDecorated(i_rest).synthesized(Init.silver_langutil_unparse__ON__silver_modification_copper_TermList))); } };
		// t is looked up as a type, not a value, and its full name heads the list. rest's list is
		// passed lazily, so the tail is computed only when the list is walked that far.
		synthesizedAttributes[Init.silver_modification_copper_termList__ON__silver_modification_copper_TermList] = new Lazy() { public final Object eval(final DecoratedNode context) { final OriginContext originCtx = context.originCtx; return core.Pcons.invoke(new OriginContext(context.undecorate(), null), ((DecoratedNode) context.childDecorated(i_t).synthesized(silver.definition.core.Init.silver_definition_core_lookupType__ON__silver_definition_core_QName)).synthesized(silver.definition.core.Init.silver_definition_env_fullName__ON__silver_definition_core_QNameLookup), context.childDecoratedSynthesizedLazy(i_rest, Init.silver_modification_copper_termList__ON__silver_modification_copper_TermList)); } };
		// Errors come from t's type lookup first, then from rest, which is read lazily.
		synthesizedAttributes[Init.silver_langutil_errors__ON__silver_modification_copper_TermList] = new Lazy() { public final Object eval(final DecoratedNode context) { final OriginContext originCtx = context.originCtx; return core.Pappend.invoke(new OriginContext(context.undecorate(), null), ((DecoratedNode) context.childDecorated(i_t).synthesized(silver.definition.core.Init.silver_definition_core_lookupType__ON__silver_definition_core_QName)).synthesized(silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_QNameLookup), context.childDecoratedSynthesizedLazy(i_rest, Init.silver_langutil_errors__ON__silver_modification_copper_TermList)); } };
	}

	public static PtermList reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		assert annotationNames.length == annotationASTs.length;
		// resultType must unify with TermList.
		final common.TypeRep givenType = new common.BaseTypeRep("silver:modification:copper:TermList");
		if(!common.TypeRep.unify(resultType, givenType)) {
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:modification:copper:termList AST.");
		}
		// Exactly two child ASTs are required.
		if(childASTs.length != 2) {
			throw new common.exceptions.SilverError("Production silver:modification:copper:termList expected 2 child(ren), but got " + childASTs.length + ".");
		}
		final String[] expectedAnnotationNames = new String[] {"core:location"};
		if(!java.util.Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new common.exceptions.SilverError("Production silver:modification:copper:termList expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		}
		Object c_t = null;
		try {
			// t is reified as a plain QName, and rest below as a TermList, matching childTypes.
			c_t = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:QName"), childASTs[0]);
		} catch(common.exceptions.SilverException e) {
			// The arguments are the production, the child name, the child count 2 and position 0.
			throw new common.exceptions.ChildReifyTraceException("silver:modification:copper:termList", "t", 2, 0, e);
		}
		Object c_rest = null;
		try {
			c_rest = common.Reflection.reify(rules, new common.BaseTypeRep("silver:modification:copper:TermList"), childASTs[1]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:modification:copper:termList", "rest", 2, 1, e);
		}
		Object a_core_location = null;
		try {
			a_core_location = common.Reflection.reify(rules, new common.BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.AnnotationReifyTraceException("silver:modification:copper:termList", "core:location", e);
		}
		return new PtermList(c_t, c_rest, a_core_location);
	}

	/**
	 * Shared factory; it skips reify's checks.
	 */
	public static final common.NodeFactory<NTermList> factory = new Factory();

	public static final class Factory extends common.NodeFactory<NTermList> {
		@Override
		public final NTermList invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// children[0] is t, children[1] is rest and annotations[0] is the location.
			return new PtermList(children[0], children[1], annotations[0]);
		}
		@Override
		public final common.FunctionTypeRep getType() {
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:modification:copper:TermList"), new common.TypeRep[] {new common.BaseTypeRep("silver:definition:core:QName"), new common.BaseTypeRep("silver:modification:copper:TermList")}, new String[] {"core:location"}, new common.TypeRep[] {new common.BaseTypeRep("core:Location")});
		}
		@Override
		public final String toString() {
			return "silver:modification:copper:termList";
		}
	}
}
