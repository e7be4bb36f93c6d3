/*
 * Represents a modifier list holding exactly one lexer class modifier, the single child cm, and
 * computes the list's attributes from that child. The attribute definitions live in static tables
 * shared by every instance and indexed by constants from Init. initProductionAttributeDefinitions
 * fills those tables and the per-node getters only read them, so it must run before any attribute
 * is evaluated. Nodes come from the constructor, rtConstruct, the Factory or reify, and only reify
 * checks its input before building. Both defined attributes pass the child's values upward
 * unchanged.
 */
package silver.modification.copper;

import common.DecoratedNode;
import common.Lazy;
import common.OriginContext;

public final class PlexerClassModifierSingle extends silver.modification.copper.NLexerClassModifiers {
	/**
	 * Index of the sole child. It serves both as the row in childInheritedAttributes and as the
	 * key for childDecorated in the attribute definitions.
	 */
	public static final int i_cm = 0;
	public static final Class<?>[] childTypes = {silver.modification.copper.NLexerClassModifier.class};
	public static final int num_local_attrs = Init.count_local__ON__silver_modification_copper_lexerClassModifierSingle;
	public static final String[] occurs_local = new String[num_local_attrs];
	/**
	 * Sized by the nonterminal's attribute counts rather than this production's, so the same Init
	 * indexes address these tables for every production of LexerClassModifiers.
	 */
	public static final Lazy[] forwardInheritedAttributes = new Lazy[silver.modification.copper.NLexerClassModifiers.num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[silver.modification.copper.NLexerClassModifiers.num_syn_attrs];
	/**
	 * One row per child. The static block gives row i_cm room for each inherited attribute of
	 * LexerClassModifier.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[1][];
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
	static {
		childInheritedAttributes[i_cm] = new Lazy[silver.modification.copper.NLexerClassModifier.num_inh_attrs];
	}

	/**
	 * Holds the constructor argument until getChild_cm runs, and the demanded result after that.
	 */
	private Object child_cm;
	public PlexerClassModifierSingle(final Object c_cm, final Object a_core_location) {
		super(a_core_location);
		this.child_cm = c_cm;
	}

	/**
	 * The origin argument is not used; the node is built exactly as the constructor builds it.
	 */
	public static PlexerClassModifierSingle rtConstruct(final core.NOriginInfo origin, final Object c_cm, final Object a_core_location) {
		return new PlexerClassModifierSingle(c_cm, a_core_location);
	}

	public final silver.modification.copper.NLexerClassModifier getChild_cm() {
		// The demanded value is written back into child_cm, so later calls, and getChildLazy, see
		// that stored result instead of the original argument.
		return (silver.modification.copper.NLexerClassModifier) (child_cm = common.Util.demand(child_cm));
	}

	public Object getChild(final int index) {
		switch(index) {
			case i_cm: return getChild_cm();
			// Any index other than i_cm has no child, so null is returned rather than an
			// exception.
			default: return null;
		}
	}
	public Object getChildLazy(final int index) {
		switch(index) {
			// Returns the field as stored, which is still the constructor argument if getChild_cm
			// has not yet run.
			case i_cm: return child_cm;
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
	 * hasForward returns false, so reaching this means a caller ignored that answer; it fails at
	 * once with an internal error.
	 */
	public common.Node evalForward(final DecoratedNode context) {
		throw new common.exceptions.SilverInternalError("Production silver:modification:copper:lexerClassModifierSingle erroneously claimed to forward");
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
		return "silver:modification:copper:lexerClassModifierSingle";
	}

	public final common.TypeRep getType() {
		try {
			// Demands the child and checks that its type unifies with LexerClassModifier. A failed
			// check, or any Silver exception raised while checking, is rethrown as a trace naming
			// child cm.
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:modification:copper:LexerClassModifier"), common.Reflection.getType(getChild_cm()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'cm' of production 'silver:modification:copper:lexerClassModifierSingle'", e);
		}
		return new common.BaseTypeRep("silver:modification:copper:LexerClassModifiers");
	}

	static void initProductionAttributeDefinitions() {
		// The list's unparse is the child's unparse unchanged; for example, a child that unparses
		// as "x" gives "x".
		synthesizedAttributes[silver.modification.copper.Init.silver_langutil_unparse__ON__silver_modification_copper_LexerClassModifiers] = new Lazy() { public final Object eval(final DecoratedNode context) { final OriginContext originCtx = context.originCtx; return ((common.StringCatter) context.childDecorated(i_cm).synthesized(silver.modification.copper.Init.silver_langutil_unparse__ON__silver_modification_copper_LexerClassModifier)); } };
		// A collection object may already sit in this slot, so one is created only when the slot
		// is null and an existing one is kept. Either way, the following statement sets its base
		// to the child's own lexerClassModifiers, so a one-element list contributes exactly what
		// its single modifier contributes.
		if (synthesizedAttributes[silver.modification.copper.Init.silver_modification_copper_lexerClassModifiers__ON__silver_modification_copper_LexerClassModifiers] == null) {
			synthesizedAttributes[silver.modification.copper.Init.silver_modification_copper_lexerClassModifiers__ON__silver_modification_copper_LexerClassModifiers] = new CAlexerClassModifiers(silver.modification.copper.Init.silver_modification_copper_lexerClassModifiers__ON__silver_modification_copper_LexerClassModifiers);
		}
		((common.CollectionAttribute) synthesizedAttributes[silver.modification.copper.Init.silver_modification_copper_lexerClassModifiers__ON__silver_modification_copper_LexerClassModifiers]).setBase(new Lazy() { public final Object eval(final DecoratedNode context) { final OriginContext originCtx = context.originCtx; return context.childDecorated(i_cm).synthesized(silver.modification.copper.Init.silver_modification_copper_lexerClassModifiers__ON__silver_modification_copper_LexerClassModifier); } });
	}

	/**
	 * Rebuilds a node from reflected ASTs. It checks the type, the child count and the annotation
	 * names first, then reifies the child, and only then the location annotation.
	 */
	public static PlexerClassModifierSingle reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		assert annotationNames.length == annotationASTs.length;
		final common.TypeRep givenType = new common.BaseTypeRep("silver:modification:copper:LexerClassModifiers");
		// resultType must unify with LexerClassModifiers; otherwise the error reports both the
		// requested type and this production's type.
		if(!common.TypeRep.unify(resultType, givenType)) {
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:modification:copper:lexerClassModifierSingle AST.");
		}
		// For example, an AST with two children fails here with "expected 1 child(ren), but got
		// 2."
		if(childASTs.length != 1) {
			throw new common.exceptions.SilverError("Production silver:modification:copper:lexerClassModifierSingle expected 1 child(ren), but got " + childASTs.length + ".");
		}
		final String[] expectedAnnotationNames = new String[] {"core:location"};
		// Arrays.equals requires the same names in the same order, so only the single annotation
		// core:location is accepted; no annotations, or an extra one, fails.
		if(!java.util.Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new common.exceptions.SilverError("Production silver:modification:copper:lexerClassModifierSingle expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		}
		Object c_cm = null;
		try {
			c_cm = common.Reflection.reify(rules, new common.BaseTypeRep("silver:modification:copper:LexerClassModifier"), childASTs[0]);
		} catch(common.exceptions.SilverException e) {
			// The arguments 1 and 0 report the expected child count and the index of the child
			// that failed.
			throw new common.exceptions.ChildReifyTraceException("silver:modification:copper:lexerClassModifierSingle", "cm", 1, 0, e);
		}
		Object a_core_location = null;
		try {
			// annotationASTs[0] corresponds to core:location, the only name the check above
			// allows.
			a_core_location = common.Reflection.reify(rules, new common.BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.AnnotationReifyTraceException("silver:modification:copper:lexerClassModifierSingle", "core:location", e);
		}
		return new PlexerClassModifierSingle(c_cm, a_core_location);
	}

	public static final common.NodeFactory<silver.modification.copper.NLexerClassModifiers> factory = new Factory();

	public static final class Factory extends common.NodeFactory<silver.modification.copper.NLexerClassModifiers> {
		@Override
		public final silver.modification.copper.NLexerClassModifiers invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// originCtx is not used. children[0] becomes cm and annotations[0] becomes the
			// location, with no checks on either array.
			return new PlexerClassModifierSingle(children[0], annotations[0]);
		}
		@Override
		public final common.FunctionTypeRep getType() {
			// Describes the constructor as a function from one LexerClassModifier to
			// LexerClassModifiers, taking one core:location annotation of type core:Location.
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:modification:copper:LexerClassModifiers"), new common.TypeRep[] {new common.BaseTypeRep("silver:modification:copper:LexerClassModifier")}, new String[] {"core:location"}, new common.TypeRep[] {new common.BaseTypeRep("core:Location")});
		}
		@Override
		public final String toString() {
			return "silver:modification:copper:lexerClassModifierSingle";
		}
	}
}
