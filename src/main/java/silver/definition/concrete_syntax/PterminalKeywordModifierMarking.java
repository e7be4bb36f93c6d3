/*
 * Represents one tree node for the marking form of a terminal keyword modifier: a single keyword
 * token child plus a location annotation. The shared static arrays hold this production's
 * equations, which initProductionAttributeDefinitions sets once for all instances. The per-node
 * getters only look up slots by index. Unparsing gives "marking ", and terminalModifiers starts
 * from a one-element list holding a PtermMarking. reify rebuilds a node from AST values after
 * checking the result type, that there is exactly one child, and that the only annotation is
 * core:location.
 */
package silver.definition.concrete_syntax;

import common.DecoratedNode;
import common.Lazy;
import common.OriginContext;

public final class PterminalKeywordModifierMarking extends silver.definition.concrete_syntax.NTerminalKeywordModifier {
	/**
	 * Child index 0 is the only valid one, so both child switches and childInheritedAttributes use
	 * it.
	 */
	public static final int i_kwd = 0;
	/**
	 * Lists the child classes in index order; entry 0 is the Marking_kwd token class.
	 */
	public static final Class<?>[] childTypes = {silver.definition.concrete_syntax.TMarking_kwd.class};
	/**
	 * Init supplies how many local attributes this production has, and that number sizes
	 * occurs_local, localAttributes and localInheritedAttributes alike.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_definition_concrete_syntax_terminalKeywordModifierMarking;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final Lazy[] forwardInheritedAttributes = new Lazy[silver.definition.concrete_syntax.NTerminalKeywordModifier.num_inh_attrs];
	/**
	 * Shared by all instances and indexed by the Init slot constants; a slot stays null until
	 * initProductionAttributeDefinitions or other code assigns it.
	 */
	public static final Lazy[] synthesizedAttributes = new Lazy[silver.definition.concrete_syntax.NTerminalKeywordModifier.num_syn_attrs];
	/**
	 * A single row because there is one child; the row is null until an equation set is assigned.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[1][];
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

	/**
	 * May start as a value still to be evaluated; getChild_kwd swaps in the forced token.
	 */
	private Object child_kwd;
	public PterminalKeywordModifierMarking(final Object c_kwd, final Object a_core_location) {
		// The location is stored by the superclass, and the child is kept unforced.
		super(a_core_location);
		this.child_kwd = c_kwd;
	}

	/**
	 * Ignores origin and delegates straight to the constructor.
	 */
	public static PterminalKeywordModifierMarking rtConstruct(final core.NOriginInfo origin, final Object c_kwd, final Object a_core_location) {
		return new PterminalKeywordModifierMarking(c_kwd, a_core_location);
	}

	public final silver.definition.concrete_syntax.TMarking_kwd getChild_kwd() {
		// Stores the demanded result back into the field, so evaluation happens at most once per
		// node through this path; a value of another type fails with ClassCastException.
		return (silver.definition.concrete_syntax.TMarking_kwd) (child_kwd = common.Util.demand(child_kwd));
	}

	public Object getChild(final int index) {
		switch(index) {
			case i_kwd: return getChild_kwd();
			// Indices other than 0 yield null rather than an exception.
			default: return null;
		}
	}
	public Object getChildLazy(final int index) {
		switch(index) {
			// Unlike getChild, this hands back whatever the field holds, forced or not.
			case i_kwd: return child_kwd;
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
	public common.Node evalForward(final DecoratedNode context) {
		// Only reachable if something calls it despite hasForward returning false; it always
		// throws.
		throw new common.exceptions.SilverInternalError("Production silver:definition:concrete_syntax:terminalKeywordModifierMarking erroneously claimed to forward");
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
		return "silver:definition:concrete_syntax:terminalKeywordModifierMarking";
	}

	public final common.TypeRep getType() {
		try {
			// Demands the child to get its type; a mismatch with Marking_kwd becomes a
			// SilverInternalError, which the catch wraps in a TraceException naming 'kwd'.
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:concrete_syntax:Marking_kwd"), common.Reflection.getType(getChild_kwd()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'kwd' of production 'silver:definition:concrete_syntax:terminalKeywordModifierMarking'", e);
		}
		return new common.BaseTypeRep("silver:definition:concrete_syntax:TerminalKeywordModifier");
	}

	/**
	 * Call this once before attribute evaluation. Unparse is assigned unconditionally, while the
	 * collection attribute is created only if its slot is empty, so every call leaves one
	 * collection object in place and replaces its base.
	 */
	static void initProductionAttributeDefinitions() {
		synthesizedAttributes[silver.definition.concrete_syntax.Init.silver_langutil_unparse__ON__silver_definition_concrete_syntax_TerminalKeywordModifier] = new Lazy() { public final Object eval(final DecoratedNode context) { final OriginContext originCtx = context.originCtx; return new common.StringCatter("marking "); } };
		if (synthesizedAttributes[silver.definition.concrete_syntax.Init.silver_definition_concrete_syntax_terminalModifiers__ON__silver_definition_concrete_syntax_TerminalKeywordModifier] == null) {
			synthesizedAttributes[silver.definition.concrete_syntax.Init.silver_definition_concrete_syntax_terminalModifiers__ON__silver_definition_concrete_syntax_TerminalKeywordModifier] = new CAterminalModifiers(silver.definition.concrete_syntax.Init.silver_definition_concrete_syntax_terminalModifiers__ON__silver_definition_concrete_syntax_TerminalKeywordModifier);
		}
		((common.CollectionAttribute) synthesizedAttributes[silver.definition.concrete_syntax.Init.silver_definition_concrete_syntax_terminalModifiers__ON__silver_definition_concrete_syntax_TerminalKeywordModifier]).setBase(new Lazy() { public final Object eval(final DecoratedNode context) { final OriginContext originCtx = context.originCtx; return core.Pcons.invoke(new OriginContext(context.undecorate(), null), new silver.definition.concrete_syntax.ast.PtermMarking(), common.ConsCell.nil); } });
	}

	public static PterminalKeywordModifierMarking reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		// Active only with assertions enabled; the code below reads annotationASTs by the same
		// index as annotationNames.
		assert annotationNames.length == annotationASTs.length;
		final common.TypeRep givenType = new common.BaseTypeRep("silver:definition:concrete_syntax:TerminalKeywordModifier");
		// Rejects the request before touching the children when the requested type does not unify
		// with TerminalKeywordModifier.
		if(!common.TypeRep.unify(resultType, givenType)) {
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:definition:concrete_syntax:terminalKeywordModifierMarking AST.");
		}
		// Any count other than 1 fails, for example 0 or 2.
		if(childASTs.length != 1) {
			throw new common.exceptions.SilverError("Production silver:definition:concrete_syntax:terminalKeywordModifierMarking expected 1 child(ren), but got " + childASTs.length + ".");
		}
		final String[] expectedAnnotationNames = new String[] {"core:location"};
		// Order and length must match exactly: {"core:location"} passes, while {} or
		// {"core:location", "x"} throws.
		if(!java.util.Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new common.exceptions.SilverError("Production silver:definition:concrete_syntax:terminalKeywordModifierMarking expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		}
		Object c_kwd = null;
		try {
			c_kwd = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:concrete_syntax:Marking_kwd"), childASTs[0]);
		} catch(common.exceptions.SilverException e) {
			// Records production name, child name, child count 1 and failing index 0 in the trace.
			throw new common.exceptions.ChildReifyTraceException("silver:definition:concrete_syntax:terminalKeywordModifierMarking", "kwd", 1, 0, e);
		}
		Object a_core_location = null;
		try {
			// Reifies the location annotation as a core:Location; a failure is wrapped with the
			// annotation name.
			a_core_location = common.Reflection.reify(rules, new common.BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.AnnotationReifyTraceException("silver:definition:concrete_syntax:terminalKeywordModifierMarking", "core:location", e);
		}
		return new PterminalKeywordModifierMarking(c_kwd, a_core_location);
	}

	/**
	 * Single shared factory for this production.
	 */
	public static final common.NodeFactory<silver.definition.concrete_syntax.NTerminalKeywordModifier> factory = new Factory();

	public static final class Factory extends common.NodeFactory<silver.definition.concrete_syntax.NTerminalKeywordModifier> {
		@Override
		public final silver.definition.concrete_syntax.NTerminalKeywordModifier invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// Takes children[0] and annotations[0] by position; missing entries raise
			// ArrayIndexOutOfBoundsException, and extra ones are ignored.
			return new PterminalKeywordModifierMarking(children[0], annotations[0]);
		}
		@Override
		public final common.FunctionTypeRep getType() {
			// One child parameter of type Marking_kwd, one core:location annotation of type
			// core:Location, and TerminalKeywordModifier as the result.
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:concrete_syntax:TerminalKeywordModifier"), new common.TypeRep[] {new common.BaseTypeRep("silver:definition:concrete_syntax:Marking_kwd")}, new String[] {"core:location"}, new common.TypeRep[] {new common.BaseTypeRep("core:Location")});
		}
		@Override
		public final String toString() {
			return "silver:definition:concrete_syntax:terminalKeywordModifierMarking";
		}
	}
}
