/*
 * Represents the empty lexer class modifier list. It has no children, only a location annotation,
 * and its two attribute definitions produce empty values: "" for unparse and ConsCell.nil as the
 * base of lexerClassModifiers. Like the other list productions, it keeps its definitions in static
 * tables that initProductionAttributeDefinitions fills and the per-node getters read.
 */
package silver.modification.copper;

import common.DecoratedNode;
import common.Lazy;
import common.OriginContext;

public final class PlexerClassModifiersNone extends silver.modification.copper.NLexerClassModifiers {
	/**
	 * With no children, both childTypes and childInheritedAttributes are empty.
	 */
	public static final Class<?>[] childTypes = {};
	public static final int num_local_attrs = Init.count_local__ON__silver_modification_copper_lexerClassModifiersNone;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final Lazy[] forwardInheritedAttributes = new Lazy[silver.modification.copper.NLexerClassModifiers.num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[silver.modification.copper.NLexerClassModifiers.num_syn_attrs];
	/**
	 * Zero rows, so getChildInheritedAttributes has no valid key and any index is out of range.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[0][];
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

	public PlexerClassModifiersNone(final Object a_core_location) {
		super(a_core_location);
	}

	/**
	 * The origin argument is ignored.
	 */
	public static PlexerClassModifiersNone rtConstruct(final core.NOriginInfo origin, final Object a_core_location) {
		return new PlexerClassModifiersNone(a_core_location);
	}


	/**
	 * Only a default case exists, so every index, including 0, returns null.
	 */
	public Object getChild(final int index) {
		switch(index) {
			default: return null;
		}
	}
	public Object getChildLazy(final int index) {
		switch(index) {
			default: return null;
		}
	}
	public final int getNumberOfChildren() {
		return 0;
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
	 * hasForward is false, so this is reached only when a caller disregards it, and it fails
	 * immediately.
	 */
	public common.Node evalForward(final DecoratedNode context) {
		throw new common.exceptions.SilverInternalError("Production silver:modification:copper:lexerClassModifiersNone erroneously claimed to forward");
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
		return "silver:modification:copper:lexerClassModifiersNone";
	}

	/**
	 * There are no children to unify, so the type is returned directly.
	 */
	public final common.TypeRep getType() {
		return new common.BaseTypeRep("silver:modification:copper:LexerClassModifiers");
	}

	static void initProductionAttributeDefinitions() {
		// Unparse is always the empty string; for example, as the tail of a Cons it supplies "" as
		// the tail text.
		synthesizedAttributes[silver.modification.copper.Init.silver_langutil_unparse__ON__silver_modification_copper_LexerClassModifiers] = new Lazy() { public final Object eval(final DecoratedNode context) { final OriginContext originCtx = context.originCtx; return new common.StringCatter(""); } };
		// Creates the collection object only if the slot is still null. Its base is then set to
		// ConsCell.nil, so the empty list contributes no items of its own.
		if (synthesizedAttributes[silver.modification.copper.Init.silver_modification_copper_lexerClassModifiers__ON__silver_modification_copper_LexerClassModifiers] == null) {
			synthesizedAttributes[silver.modification.copper.Init.silver_modification_copper_lexerClassModifiers__ON__silver_modification_copper_LexerClassModifiers] = new CAlexerClassModifiers(silver.modification.copper.Init.silver_modification_copper_lexerClassModifiers__ON__silver_modification_copper_LexerClassModifiers);
		}
		((common.CollectionAttribute) synthesizedAttributes[silver.modification.copper.Init.silver_modification_copper_lexerClassModifiers__ON__silver_modification_copper_LexerClassModifiers]).setBase(new Lazy() { public final Object eval(final DecoratedNode context) { final OriginContext originCtx = context.originCtx; return common.ConsCell.nil; } });
	}

	public static PlexerClassModifiersNone reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		assert annotationNames.length == annotationASTs.length;
		final common.TypeRep givenType = new common.BaseTypeRep("silver:modification:copper:LexerClassModifiers");
		if(!common.TypeRep.unify(resultType, givenType)) {
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:modification:copper:lexerClassModifiersNone AST.");
		}
		// Any child AST is rejected; for example, one child gives "expected 0 child(ren), but got
		// 1."
		if(childASTs.length != 0) {
			throw new common.exceptions.SilverError("Production silver:modification:copper:lexerClassModifiersNone expected 0 child(ren), but got " + childASTs.length + ".");
		}
		final String[] expectedAnnotationNames = new String[] {"core:location"};
		// Still requires exactly the core:location annotation, even with no children.
		if(!java.util.Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new common.exceptions.SilverError("Production silver:modification:copper:lexerClassModifiersNone expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		}
		Object a_core_location = null;
		try {
			a_core_location = common.Reflection.reify(rules, new common.BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.AnnotationReifyTraceException("silver:modification:copper:lexerClassModifiersNone", "core:location", e);
		}
		return new PlexerClassModifiersNone(a_core_location);
	}

	public static final common.NodeFactory<silver.modification.copper.NLexerClassModifiers> factory = new Factory();

	public static final class Factory extends common.NodeFactory<silver.modification.copper.NLexerClassModifiers> {
		@Override
		public final silver.modification.copper.NLexerClassModifiers invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// The children array is ignored; only annotations[0] is read.
			return new PlexerClassModifiersNone(annotations[0]);
		}
		@Override
		public final common.FunctionTypeRep getType() {
			// Zero child types and one core:location annotation of type core:Location.
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:modification:copper:LexerClassModifiers"), new common.TypeRep[] {}, new String[] {"core:location"}, new common.TypeRep[] {new common.BaseTypeRep("core:Location")});
		}
		@Override
		public final String toString() {
			return "silver:modification:copper:lexerClassModifiersNone";
		}
	}
}
