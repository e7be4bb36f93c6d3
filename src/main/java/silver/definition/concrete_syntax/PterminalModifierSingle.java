/*
 * Wraps a single terminal modifier as a one-element modifier list, the base case of the
 * TerminalModifiers list. Its one child is stored lazily and forced on demand. The attribute
 * definitions that `initProductionAttributeDefinitions` installs in the static tables pass the
 * child's unparse, terminalModifiers and errors straight through. Those tables are shared by every
 * instance and must be filled before evaluation. Instances come from the constructor, from
 * `rtConstruct`, from `Factory`, or from `reify` after checks on the AST's type, its child count
 * and its annotations.
 */
package silver.definition.concrete_syntax;

import common.DecoratedNode;
import common.Lazy;
import common.OriginContext;

public final class PterminalModifierSingle extends silver.definition.concrete_syntax.NTerminalModifiers {
	/**
	 * Only child position; getChild, the attribute lambdas, Factory and reify all use index 0 for
	 * it.
	 */
	public static final int i_tm = 0;
	public static final Class<?>[] childTypes = {silver.definition.concrete_syntax.NTerminalModifier.class};
	public static final int num_local_attrs = Init.count_local__ON__silver_definition_concrete_syntax_terminalModifierSingle;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final Lazy[] forwardInheritedAttributes = new Lazy[silver.definition.concrete_syntax.NTerminalModifiers.num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[silver.definition.concrete_syntax.NTerminalModifiers.num_syn_attrs];
	/**
	 * A single row, allocated in the static block with one slot per inherited attribute of
	 * TerminalModifier, so definitions for the child's inherited attributes have a place to go.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[1][];
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
	static {
		childInheritedAttributes[i_tm] = new Lazy[silver.definition.concrete_syntax.NTerminalModifier.num_inh_attrs];
	}

	/**
	 * Holds either the evaluated child or a thunk until getChild_tm forces it.
	 */
	private Object child_tm;
	public PterminalModifierSingle(final Object c_tm, final Object a_core_location) {
		super(a_core_location);
		this.child_tm = c_tm;
	}

	/**
	 * The origin argument is ignored; the result is the same as calling the constructor.
	 */
	public static PterminalModifierSingle rtConstruct(final core.NOriginInfo origin, final Object c_tm, final Object a_core_location) {
		return new PterminalModifierSingle(c_tm, a_core_location);
	}

	/**
	 * Forces the child once and caches the value back in the field. A forced value that is not a
	 * TerminalModifier fails the cast.
	 */
	public final silver.definition.concrete_syntax.NTerminalModifier getChild_tm() {
		return (silver.definition.concrete_syntax.NTerminalModifier) (child_tm = common.Util.demand(child_tm));
	}

	/**
	 * Only index 0 is valid, and any other index returns null.
	 */
	public Object getChild(final int index) {
		switch(index) {
			case i_tm: return getChild_tm();
			default: return null;
		}
	}
	/**
	 * Returns the stored child without evaluating it.
	 */
	public Object getChildLazy(final int index) {
		switch(index) {
			case i_tm: return child_tm;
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
	 * This production does not forward, so evalForward should not be called.
	 */
	public boolean hasForward() {
		return false;
	}
	public common.Node evalForward(final DecoratedNode context) {
		throw new common.exceptions.SilverInternalError("Production silver:definition:concrete_syntax:terminalModifierSingle erroneously claimed to forward");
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
		return "silver:definition:concrete_syntax:terminalModifierSingle";
	}

	/**
	 * Forces the child and checks that its runtime type unifies with TerminalModifier. A failure
	 * is wrapped in a TraceException naming child 'tm'. The result is always the list type
	 * TerminalModifiers.
	 */
	public final common.TypeRep getType() {
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:concrete_syntax:TerminalModifier"), common.Reflection.getType(getChild_tm()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'tm' of production 'silver:definition:concrete_syntax:terminalModifierSingle'", e);
		}
		return new common.BaseTypeRep("silver:definition:concrete_syntax:TerminalModifiers");
	}

	static void initProductionAttributeDefinitions() {
		// Unparse is the child's own unparse string, unchanged. A child `precedence = 5` unparses
		// as `precedence = 5`, with no separator added.
		synthesizedAttributes[silver.definition.concrete_syntax.Init.silver_langutil_unparse__ON__silver_definition_concrete_syntax_TerminalModifiers] = new Lazy() { public final Object eval(final DecoratedNode context) { final OriginContext originCtx = context.originCtx; return ((common.StringCatter) context.childDecorated(i_tm).synthesized(silver.definition.concrete_syntax.Init.silver_langutil_unparse__ON__silver_definition_concrete_syntax_TerminalModifier)); } };
		// Creates the collection object only if the slot is empty. Its base is then set to the
		// decorated child's terminalModifiers list, so for one precedence modifier the list has
		// exactly that one entry.
		if (synthesizedAttributes[silver.definition.concrete_syntax.Init.silver_definition_concrete_syntax_terminalModifiers__ON__silver_definition_concrete_syntax_TerminalModifiers] == null) {
			synthesizedAttributes[silver.definition.concrete_syntax.Init.silver_definition_concrete_syntax_terminalModifiers__ON__silver_definition_concrete_syntax_TerminalModifiers] = new CAterminalModifiers(silver.definition.concrete_syntax.Init.silver_definition_concrete_syntax_terminalModifiers__ON__silver_definition_concrete_syntax_TerminalModifiers);
		}
		((common.CollectionAttribute) synthesizedAttributes[silver.definition.concrete_syntax.Init.silver_definition_concrete_syntax_terminalModifiers__ON__silver_definition_concrete_syntax_TerminalModifiers]).setBase(new Lazy() { public final Object eval(final DecoratedNode context) { final OriginContext originCtx = context.originCtx; return context.childDecorated(i_tm).synthesized(silver.definition.concrete_syntax.Init.silver_definition_concrete_syntax_terminalModifiers__ON__silver_definition_concrete_syntax_TerminalModifier); } });
		// Errors are handled the same way: the base is the child's errors list, so this wrapper
		// adds none of its own.
		if (synthesizedAttributes[silver.definition.concrete_syntax.Init.silver_langutil_errors__ON__silver_definition_concrete_syntax_TerminalModifiers] == null) {
			synthesizedAttributes[silver.definition.concrete_syntax.Init.silver_langutil_errors__ON__silver_definition_concrete_syntax_TerminalModifiers] = new silver.langutil.CAerrors(silver.definition.concrete_syntax.Init.silver_langutil_errors__ON__silver_definition_concrete_syntax_TerminalModifiers);
		}
		((common.CollectionAttribute) synthesizedAttributes[silver.definition.concrete_syntax.Init.silver_langutil_errors__ON__silver_definition_concrete_syntax_TerminalModifiers]).setBase(new Lazy() { public final Object eval(final DecoratedNode context) { final OriginContext originCtx = context.originCtx; return context.childDecorated(i_tm).synthesized(silver.definition.concrete_syntax.Init.silver_langutil_errors__ON__silver_definition_concrete_syntax_TerminalModifier); } });
	}

	/**
	 * Checks that the requested type unifies with TerminalModifiers, that there is exactly 1 child
	 * AST, and that the annotation names are exactly ["core:location"]. All three checks run
	 * before any reification.
	 */
	public static PterminalModifierSingle reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		assert annotationNames.length == annotationASTs.length;
		final common.TypeRep givenType = new common.BaseTypeRep("silver:definition:concrete_syntax:TerminalModifiers");
		if(!common.TypeRep.unify(resultType, givenType)) {
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:definition:concrete_syntax:terminalModifierSingle AST.");
		}
		if(childASTs.length != 1) {
			throw new common.exceptions.SilverError("Production silver:definition:concrete_syntax:terminalModifierSingle expected 1 child(ren), but got " + childASTs.length + ".");
		}
		final String[] expectedAnnotationNames = new String[] {"core:location"};
		if(!java.util.Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new common.exceptions.SilverError("Production silver:definition:concrete_syntax:terminalModifierSingle expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		}
		// The child is reified as a TerminalModifier. A failure is rethrown with child name 'tm',
		// a count of 1 and index 0.
		Object c_tm = null;
		try {
			c_tm = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:concrete_syntax:TerminalModifier"), childASTs[0]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:definition:concrete_syntax:terminalModifierSingle", "tm", 1, 0, e);
		}
		Object a_core_location = null;
		// annotationASTs[0] is the location, which the name check above guarantees is the only
		// annotation.
		try {
			a_core_location = common.Reflection.reify(rules, new common.BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.AnnotationReifyTraceException("silver:definition:concrete_syntax:terminalModifierSingle", "core:location", e);
		}
		return new PterminalModifierSingle(c_tm, a_core_location);
	}

	/**
	 * Shared factory for generic construction of this production.
	 */
	public static final common.NodeFactory<silver.definition.concrete_syntax.NTerminalModifiers> factory = new Factory();

	public static final class Factory extends common.NodeFactory<silver.definition.concrete_syntax.NTerminalModifiers> {
		/**
		 * children[0] becomes tm and annotations[0] becomes the location. originCtx is not used.
		 */
		@Override
		public final silver.definition.concrete_syntax.NTerminalModifiers invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			return new PterminalModifierSingle(children[0], annotations[0]);
		}
		@Override
		public final common.FunctionTypeRep getType() {
			// Declares one TerminalModifier child, a core:location annotation of type Location,
			// and the result type TerminalModifiers.
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:concrete_syntax:TerminalModifiers"), new common.TypeRep[] {new common.BaseTypeRep("silver:definition:concrete_syntax:TerminalModifier")}, new String[] {"core:location"}, new common.TypeRep[] {new common.BaseTypeRep("core:Location")});
		}
		@Override
		public final String toString() {
			return "silver:definition:concrete_syntax:terminalModifierSingle";
		}
	}
}
