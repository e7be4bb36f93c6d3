/*
 * Represents one terminal-modifier node built from a Dominates_t keyword token and a TermPrecs
 * child, plus a core:location annotation passed to the superclass. Children are stored as given,
 * possibly unevaluated, and are forced and cached the first time a typed getter runs. Static
 * tables shared by all instances hold attribute definitions indexed by ids from Init.
 * initProductionAttributeDefinitions fills in the unparse definition, and until it has run that
 * slot of synthesizedAttributes is null. Nodes come from the constructor, rtConstruct, the shared
 * factory, or reify, which rebuilds one from AST values after checking their shape.
 */
package silver.modification.copper;

import common.DecoratedNode;
import common.Lazy;
import common.OriginContext;

public final class PterminalModifierDominates extends silver.definition.concrete_syntax.NTerminalModifier {
	/**
	 * Child positions used by getChild, getChildLazy, the child-inherited table and the unparse
	 * definition; childTypes lists the classes in this same order.
	 */
	public static final int i_kwd = 0;
	public static final int i_terms = 1;
	public static final Class<?>[] childTypes = {silver.modification.copper.TDominates_t.class, silver.modification.copper.NTermPrecs.class};
	/**
	 * Local attribute count taken from Init; occurs_local, localAttributes and
	 * localInheritedAttributes are all sized by it, so a key at or above it throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_modification_copper_terminalModifierDominates;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final Lazy[] forwardInheritedAttributes = new Lazy[silver.definition.concrete_syntax.NTerminalModifier.num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[silver.definition.concrete_syntax.NTerminalModifier.num_syn_attrs];
	/**
	 * One row per child; the static block below gives only the terms row an array, so the kwd row
	 * stays null.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[2][];
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
	static {
		childInheritedAttributes[i_terms] = new Lazy[silver.modification.copper.NTermPrecs.num_inh_attrs];
	}

	/**
	 * Holds either the child value or an unevaluated value that common.Util.demand forces; the
	 * typed getters overwrite it with the forced result.
	 */
	private Object child_kwd;
	private Object child_terms;
	public PterminalModifierDominates(final Object c_kwd, final Object c_terms, final Object a_core_location) {
		super(a_core_location);
		this.child_kwd = c_kwd;
		this.child_terms = c_terms;
	}

	/**
	 * The origin argument is not used, so the result is the same as calling the constructor
	 * directly.
	 */
	public static PterminalModifierDominates rtConstruct(final core.NOriginInfo origin, final Object c_kwd, final Object c_terms, final Object a_core_location) {
		return new PterminalModifierDominates(c_kwd, c_terms, a_core_location);
	}

	/**
	 * Forces the child once and stores the result back, so later calls and getChildLazy see the
	 * forced value; a child of another class fails the cast with ClassCastException.
	 */
	public final silver.modification.copper.TDominates_t getChild_kwd() {
		return (silver.modification.copper.TDominates_t) (child_kwd = common.Util.demand(child_kwd));
	}
	public final silver.modification.copper.NTermPrecs getChild_terms() {
		return (silver.modification.copper.NTermPrecs) (child_terms = common.Util.demand(child_terms));
	}

	/**
	 * Any index other than 0 or 1 returns null rather than throwing.
	 */
	public Object getChild(final int index) {
		switch(index) {
			case i_kwd: return getChild_kwd();
			case i_terms: return getChild_terms();
			default: return null;
		}
	}
	/**
	 * Returns the stored field without forcing it, so the result is still unevaluated only if no
	 * typed getter has run for that child yet.
	 */
	public Object getChildLazy(final int index) {
		switch(index) {
			case i_kwd: return child_kwd;
			case i_terms: return child_terms;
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
	 * Always false here, so evalForward is not meant to be reached and throws if it is.
	 */
	public boolean hasForward() {
		return false;
	}
	public common.Node evalForward(final DecoratedNode context) {
		throw new common.exceptions.SilverInternalError("Production silver:modification:copper:terminalModifierDominates erroneously claimed to forward");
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
		return "silver:modification:copper:terminalModifierDominates";
	}

	/**
	 * Forces each child in turn and checks that its runtime type unifies with the declared child
	 * type. A failed unification, or any SilverException, is rethrown as a TraceException naming
	 * the child, and otherwise the fixed TerminalModifier type is returned.
	 */
	public final common.TypeRep getType() {
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:modification:copper:Dominates_t"), common.Reflection.getType(getChild_kwd()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'kwd' of production 'silver:modification:copper:terminalModifierDominates'", e);
		}
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:modification:copper:TermPrecs"), common.Reflection.getType(getChild_terms()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'terms' of production 'silver:modification:copper:terminalModifierDominates'", e);
		}
		return new common.BaseTypeRep("silver:definition:concrete_syntax:TerminalModifier");
	}

	static void initProductionAttributeDefinitions() {
		// Unparse puts the literal text "dominates " before the unparse of the decorated terms
		// child; if that child unparses to X, the result is "dominates X". The kwd child's own
		// lexeme is not read.
		synthesizedAttributes[silver.definition.concrete_syntax.Init.silver_langutil_unparse__ON__silver_definition_concrete_syntax_TerminalModifier] = new Lazy() { public final Object eval(final DecoratedNode context) { final OriginContext originCtx = context.originCtx; return new common.StringCatter(new common.StringCatter("dominates "), ((common.StringCatter) context.childDecorated(i_terms).synthesized(silver.modification.copper.Init.silver_langutil_unparse__ON__silver_modification_copper_TermPrecs))); } };
	}

	/**
	 * Checks the requested type, the child count and the annotation names before reifying
	 * anything, then reifies kwd, terms and the location in that order. The first failure stops
	 * the build and is wrapped with the production name and, for a child, the total count 2 and
	 * the failing index.
	 */
	public static PterminalModifierDominates reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		// Only checked when assertions are enabled; later code indexes annotationASTs by position.
		assert annotationNames.length == annotationASTs.length;
		final common.TypeRep givenType = new common.BaseTypeRep("silver:definition:concrete_syntax:TerminalModifier");
		if(!common.TypeRep.unify(resultType, givenType)) {
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:modification:copper:terminalModifierDominates AST.");
		}
		if(childASTs.length != 2) {
			throw new common.exceptions.SilverError("Production silver:modification:copper:terminalModifierDominates expected 2 child(ren), but got " + childASTs.length + ".");
		}
		final String[] expectedAnnotationNames = new String[] {"core:location"};
		// Arrays.equals needs the same length and order, so an empty array or any extra annotation
		// is rejected here.
		if(!java.util.Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new common.exceptions.SilverError("Production silver:modification:copper:terminalModifierDominates expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		}
		Object c_kwd = null;
		try {
			c_kwd = common.Reflection.reify(rules, new common.BaseTypeRep("silver:modification:copper:Dominates_t"), childASTs[0]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:modification:copper:terminalModifierDominates", "kwd", 2, 0, e);
		}
		Object c_terms = null;
		try {
			c_terms = common.Reflection.reify(rules, new common.BaseTypeRep("silver:modification:copper:TermPrecs"), childASTs[1]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:modification:copper:terminalModifierDominates", "terms", 2, 1, e);
		}
		Object a_core_location = null;
		try {
			// Index 0 is the single annotation the name check above allowed.
			a_core_location = common.Reflection.reify(rules, new common.BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.AnnotationReifyTraceException("silver:modification:copper:terminalModifierDominates", "core:location", e);
		}
		return new PterminalModifierDominates(c_kwd, c_terms, a_core_location);
	}

	/**
	 * A single shared factory; each invoke call builds a new node.
	 */
	public static final common.NodeFactory<silver.definition.concrete_syntax.NTerminalModifier> factory = new Factory();

	public static final class Factory extends common.NodeFactory<silver.definition.concrete_syntax.NTerminalModifier> {
		@Override
		public final silver.definition.concrete_syntax.NTerminalModifier invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// Takes children and annotations by position without checking array lengths; originCtx
			// is not used.
			return new PterminalModifierDominates(children[0], children[1], annotations[0]);
		}
		@Override
		public final common.FunctionTypeRep getType() {
			// Describes the production as a function from Dominates_t and TermPrecs, with a
			// core:location annotation of type core:Location, to TerminalModifier.
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:concrete_syntax:TerminalModifier"), new common.TypeRep[] {new common.BaseTypeRep("silver:modification:copper:Dominates_t"), new common.BaseTypeRep("silver:modification:copper:TermPrecs")}, new String[] {"core:location"}, new common.TypeRep[] {new common.BaseTypeRep("core:Location")});
		}
		@Override
		public final String toString() {
			return "silver:modification:copper:terminalModifierDominates";
		}
	}
}
