/*
 * Defines the tree node for a terminal modifier written as a keyword, an equals sign and an
 * integer, such as `precedence = 5`. Its three children are stored lazily and forced on first
 * access. Static tables indexed by attribute number hold the attribute definitions that every
 * instance shares. `initProductionAttributeDefinitions` must run before any node is evaluated; it
 * fills in unparse, the terminalModifiers collection and the errors collection. The node can be
 * built three ways: directly with the constructor, through `rtConstruct` or `Factory`, or by
 * `reify` from a generic AST after checking its types, child count and annotations.
 */
package silver.definition.concrete_syntax;

import common.DecoratedNode;
import common.Lazy;
import common.OriginContext;

public final class PterminalModifierPrecedence extends silver.definition.concrete_syntax.NTerminalModifier {
	/**
	 * Child positions shared by getChild, getChildLazy, the attribute lambdas and the Factory and
	 * reify argument order. Changing one index without the others reads the wrong child.
	 */
	public static final int i_kwd = 0;
	public static final int i_eq = 1;
	public static final int i_i = 2;
	/**
	 * Static Java class of each child, in the same order as the index constants.
	 */
	public static final Class<?>[] childTypes = {silver.definition.concrete_syntax.TPrecedence_kwd.class, silver.definition.core.TEqual_t.class, silver.definition.core.TInt_t.class};
	/**
	 * Size of the local-attribute tables below, taken from Init. The name and value tables are all
	 * allocated to this length.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_definition_concrete_syntax_terminalModifierPrecedence;
	public static final String[] occurs_local = new String[num_local_attrs];
	/**
	 * Attribute tables shared by all instances, indexed by attribute numbers. Slots that no
	 * definition fills stay null, and the getters below return that null.
	 */
	public static final Lazy[] forwardInheritedAttributes = new Lazy[silver.definition.concrete_syntax.NTerminalModifier.num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[silver.definition.concrete_syntax.NTerminalModifier.num_syn_attrs];
	/**
	 * One row per child. No row is filled for this production, so all three stay null and no
	 * inherited attribute is defined for the terminal children.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[3][];
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

	/**
	 * Each child field holds either an evaluated value or an unevaluated thunk until its getter
	 * forces it.
	 */
	private Object child_kwd;
	private Object child_eq;
	private Object child_i;
	/**
	 * Stores the children exactly as passed, without forcing them, so building a node does no
	 * child evaluation.
	 */
	public PterminalModifierPrecedence(final Object c_kwd, final Object c_eq, final Object c_i, final Object a_core_location) {
		super(a_core_location);
		this.child_kwd = c_kwd;
		this.child_eq = c_eq;
		this.child_i = c_i;
	}

	/**
	 * The origin argument is accepted for a uniform call shape but is not used.
	 */
	public static PterminalModifierPrecedence rtConstruct(final core.NOriginInfo origin, final Object c_kwd, final Object c_eq, final Object c_i, final Object a_core_location) {
		return new PterminalModifierPrecedence(c_kwd, c_eq, c_i, a_core_location);
	}

	/**
	 * Util.demand forces a possible thunk, and the result is written back to the field so later
	 * calls skip the evaluation. The cast fails with ClassCastException if the forced value is not
	 * a keyword terminal.
	 */
	public final silver.definition.concrete_syntax.TPrecedence_kwd getChild_kwd() {
		return (silver.definition.concrete_syntax.TPrecedence_kwd) (child_kwd = common.Util.demand(child_kwd));
	}
	public final silver.definition.core.TEqual_t getChild_eq() {
		return (silver.definition.core.TEqual_t) (child_eq = common.Util.demand(child_eq));
	}
	public final silver.definition.core.TInt_t getChild_i() {
		return (silver.definition.core.TInt_t) (child_i = common.Util.demand(child_i));
	}

	/**
	 * Forces the child at the given position. Any index other than 0, 1 or 2 yields null rather
	 * than an exception.
	 */
	public Object getChild(final int index) {
		switch(index) {
			case i_kwd: return getChild_kwd();
			case i_eq: return getChild_eq();
			case i_i: return getChild_i();
			default: return null;
		}
	}
	/**
	 * Returns the stored child without forcing it, which may be a thunk or an already evaluated
	 * value.
	 */
	public Object getChildLazy(final int index) {
		switch(index) {
			case i_kwd: return child_kwd;
			case i_eq: return child_eq;
			case i_i: return child_i;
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
	 * This production never forwards, so evalForward is reachable only if a caller ignores this
	 * result.
	 */
	public boolean hasForward() {
		return false;
	}
	public common.Node evalForward(final DecoratedNode context) {
		throw new common.exceptions.SilverInternalError("Production silver:definition:concrete_syntax:terminalModifierPrecedence erroneously claimed to forward");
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
		return "silver:definition:concrete_syntax:terminalModifierPrecedence";
	}

	/**
	 * Forces each child in order and unifies its runtime type with the declared child type. A
	 * failed unification raises SilverInternalError, which the catch wraps in a TraceException
	 * naming the child. Only if all three checks pass is the TerminalModifier type returned.
	 */
	public final common.TypeRep getType() {
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:concrete_syntax:Precedence_kwd"), common.Reflection.getType(getChild_kwd()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'kwd' of production 'silver:definition:concrete_syntax:terminalModifierPrecedence'", e);
		}
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:Equal_t"), common.Reflection.getType(getChild_eq()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'eq' of production 'silver:definition:concrete_syntax:terminalModifierPrecedence'", e);
		}
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:Int_t"), common.Reflection.getType(getChild_i()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'i' of production 'silver:definition:concrete_syntax:terminalModifierPrecedence'", e);
		}
		return new common.BaseTypeRep("silver:definition:concrete_syntax:TerminalModifier");
	}

	static void initProductionAttributeDefinitions() {
		// Unparse concatenates the fixed prefix with the integer token's lexeme. For a lexeme of 5
		// the result is `precedence = 5`. childAsIs takes the terminal without decorating it.
		synthesizedAttributes[silver.definition.concrete_syntax.Init.silver_langutil_unparse__ON__silver_definition_concrete_syntax_TerminalModifier] = new Lazy() { public final Object eval(final DecoratedNode context) { final OriginContext originCtx = context.originCtx; return new common.StringCatter(new common.StringCatter("precedence = "), ((silver.definition.core.TInt_t) context.childAsIs(i_i)).lexeme); } };
		// The collection object is created only if the slot is still null, so an object already in
		// the slot is kept. After that, its base is set to a one-element list holding a
		// termPrecedence built from the parsed lexeme: lexeme "5" gives [termPrecedence(5)].
		// Integer.valueOf throws NumberFormatException for a lexeme outside int range.
		if (synthesizedAttributes[silver.definition.concrete_syntax.Init.silver_definition_concrete_syntax_terminalModifiers__ON__silver_definition_concrete_syntax_TerminalModifier] == null) {
			synthesizedAttributes[silver.definition.concrete_syntax.Init.silver_definition_concrete_syntax_terminalModifiers__ON__silver_definition_concrete_syntax_TerminalModifier] = new CAterminalModifiers(silver.definition.concrete_syntax.Init.silver_definition_concrete_syntax_terminalModifiers__ON__silver_definition_concrete_syntax_TerminalModifier);
		}
		((common.CollectionAttribute) synthesizedAttributes[silver.definition.concrete_syntax.Init.silver_definition_concrete_syntax_terminalModifiers__ON__silver_definition_concrete_syntax_TerminalModifier]).setBase(new Lazy() { public final Object eval(final DecoratedNode context) { final OriginContext originCtx = context.originCtx; return core.Pcons.invoke(new OriginContext(context.undecorate(), null), new silver.definition.concrete_syntax.ast.PtermPrecedence(Integer.valueOf(((silver.definition.core.TInt_t) context.childAsIs(i_i)).lexeme.toString())), common.ConsCell.nil); } });
		// Same create-if-null step for errors. The base is the empty list, so this production
		// itself reports no errors.
		if (synthesizedAttributes[silver.definition.concrete_syntax.Init.silver_langutil_errors__ON__silver_definition_concrete_syntax_TerminalModifier] == null) {
			synthesizedAttributes[silver.definition.concrete_syntax.Init.silver_langutil_errors__ON__silver_definition_concrete_syntax_TerminalModifier] = new silver.langutil.CAerrors(silver.definition.concrete_syntax.Init.silver_langutil_errors__ON__silver_definition_concrete_syntax_TerminalModifier);
		}
		((common.CollectionAttribute) synthesizedAttributes[silver.definition.concrete_syntax.Init.silver_langutil_errors__ON__silver_definition_concrete_syntax_TerminalModifier]).setBase(new Lazy() { public final Object eval(final DecoratedNode context) { final OriginContext originCtx = context.originCtx; return common.ConsCell.nil; } });
	}

	/**
	 * Rebuilds this node from a generic AST. It first checks that the requested result type
	 * unifies with TerminalModifier, that there are exactly 3 child ASTs, and that the annotation
	 * names equal exactly ["core:location"] in that order. Any mismatch throws SilverError before
	 * any child is reified.
	 */
	public static PterminalModifierPrecedence reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		assert annotationNames.length == annotationASTs.length;
		final common.TypeRep givenType = new common.BaseTypeRep("silver:definition:concrete_syntax:TerminalModifier");
		if(!common.TypeRep.unify(resultType, givenType)) {
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:definition:concrete_syntax:terminalModifierPrecedence AST.");
		}
		if(childASTs.length != 3) {
			throw new common.exceptions.SilverError("Production silver:definition:concrete_syntax:terminalModifierPrecedence expected 3 child(ren), but got " + childASTs.length + ".");
		}
		final String[] expectedAnnotationNames = new String[] {"core:location"};
		if(!java.util.Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new common.exceptions.SilverError("Production silver:definition:concrete_syntax:terminalModifierPrecedence expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		}
		// Each child is reified against its declared type. A failure is rethrown with the child
		// name, the total child count 3 and its index, so the trace shows which child broke.
		Object c_kwd = null;
		try {
			c_kwd = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:concrete_syntax:Precedence_kwd"), childASTs[0]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:definition:concrete_syntax:terminalModifierPrecedence", "kwd", 3, 0, e);
		}
		Object c_eq = null;
		try {
			c_eq = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:Equal_t"), childASTs[1]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:definition:concrete_syntax:terminalModifierPrecedence", "eq", 3, 1, e);
		}
		Object c_i = null;
		try {
			c_i = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:Int_t"), childASTs[2]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:definition:concrete_syntax:terminalModifierPrecedence", "i", 3, 2, e);
		}
		// The location annotation is reified from annotationASTs[0]. This relies on the name check
		// above, which ensures exactly one annotation.
		Object a_core_location = null;
		try {
			a_core_location = common.Reflection.reify(rules, new common.BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.AnnotationReifyTraceException("silver:definition:concrete_syntax:terminalModifierPrecedence", "core:location", e);
		}
		return new PterminalModifierPrecedence(c_kwd, c_eq, c_i, a_core_location);
	}

	/**
	 * Shared factory instance used for generic construction of this production.
	 */
	public static final common.NodeFactory<silver.definition.concrete_syntax.NTerminalModifier> factory = new Factory();

	public static final class Factory extends common.NodeFactory<silver.definition.concrete_syntax.NTerminalModifier> {
		/**
		 * Maps positional arrays onto the constructor: children[0..2] become kwd, eq and i, and
		 * annotations[0] becomes the location. originCtx is not used, and shorter arrays cause
		 * ArrayIndexOutOfBoundsException.
		 */
		@Override
		public final silver.definition.concrete_syntax.NTerminalModifier invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			return new PterminalModifierPrecedence(children[0], children[1], children[2], annotations[0]);
		}
		@Override
		public final common.FunctionTypeRep getType() {
			// Function type that matches the constructor: three typed children, one core:location
			// annotation of type Location, and the result type TerminalModifier.
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:concrete_syntax:TerminalModifier"), new common.TypeRep[] {new common.BaseTypeRep("silver:definition:concrete_syntax:Precedence_kwd"), new common.BaseTypeRep("silver:definition:core:Equal_t"), new common.BaseTypeRep("silver:definition:core:Int_t")}, new String[] {"core:location"}, new common.TypeRep[] {new common.BaseTypeRep("core:Location")});
		}
		@Override
		public final String toString() {
			return "silver:definition:concrete_syntax:terminalModifierPrecedence";
		}
	}
}
