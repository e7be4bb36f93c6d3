/*
 * Builds a list of terminal modifiers as head, comma and tail, where the tail is itself a modifier
 * list; terminalModifierSingle ends the chain. Children are stored lazily and forced on demand.
 * The attribute definitions in the shared static tables join the head's and tail's results in
 * source order. Unparse inserts ", " between them. The terminalModifiers and errors collections
 * append the head's list before the tail's. `initProductionAttributeDefinitions` must fill the
 * tables before evaluation. Nodes come from the constructor, from `rtConstruct`, from `Factory`,
 * or from a checked `reify`.
 */
package silver.definition.concrete_syntax;

import common.DecoratedNode;
import common.Lazy;
import common.OriginContext;

public final class PterminalModifiersCons extends silver.definition.concrete_syntax.NTerminalModifiers {
	/**
	 * Child positions for head, comma token and tail. Factory and reify pass children in this same
	 * order.
	 */
	public static final int i_h = 0;
	public static final int i_comma = 1;
	public static final int i_t = 2;
	public static final Class<?>[] childTypes = {silver.definition.concrete_syntax.NTerminalModifier.class, silver.definition.core.TComma_t.class, silver.definition.concrete_syntax.NTerminalModifiers.class};
	public static final int num_local_attrs = Init.count_local__ON__silver_definition_concrete_syntax_terminalModifiersCons;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final Lazy[] forwardInheritedAttributes = new Lazy[silver.definition.concrete_syntax.NTerminalModifiers.num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[silver.definition.concrete_syntax.NTerminalModifiers.num_syn_attrs];
	/**
	 * Three rows. The static block fills only the head and tail rows, sized by their own node
	 * types' inherited-attribute counts. The comma row stays null because a terminal has no
	 * inherited attributes.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[3][];
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
	static {
		childInheritedAttributes[i_h] = new Lazy[silver.definition.concrete_syntax.NTerminalModifier.num_inh_attrs];
		childInheritedAttributes[i_t] = new Lazy[silver.definition.concrete_syntax.NTerminalModifiers.num_inh_attrs];
	}

	/**
	 * Each child field holds a thunk or a value until its getter forces it.
	 */
	private Object child_h;
	private Object child_comma;
	private Object child_t;
	public PterminalModifiersCons(final Object c_h, final Object c_comma, final Object c_t, final Object a_core_location) {
		super(a_core_location);
		this.child_h = c_h;
		this.child_comma = c_comma;
		this.child_t = c_t;
	}

	/**
	 * The origin argument is unused and the result equals the constructor call.
	 */
	public static PterminalModifiersCons rtConstruct(final core.NOriginInfo origin, final Object c_h, final Object c_comma, final Object c_t, final Object a_core_location) {
		return new PterminalModifiersCons(c_h, c_comma, c_t, a_core_location);
	}

	/**
	 * Forces the child and caches it back in the field; the other two getters do the same. A
	 * forced value of the wrong class fails the cast.
	 */
	public final silver.definition.concrete_syntax.NTerminalModifier getChild_h() {
		return (silver.definition.concrete_syntax.NTerminalModifier) (child_h = common.Util.demand(child_h));
	}
	public final silver.definition.core.TComma_t getChild_comma() {
		return (silver.definition.core.TComma_t) (child_comma = common.Util.demand(child_comma));
	}
	public final silver.definition.concrete_syntax.NTerminalModifiers getChild_t() {
		return (silver.definition.concrete_syntax.NTerminalModifiers) (child_t = common.Util.demand(child_t));
	}

	/**
	 * Indices 0 to 2 force the matching child, and any other index returns null.
	 */
	public Object getChild(final int index) {
		switch(index) {
			case i_h: return getChild_h();
			case i_comma: return getChild_comma();
			case i_t: return getChild_t();
			default: return null;
		}
	}
	/**
	 * Returns the stored object without forcing it.
	 */
	public Object getChildLazy(final int index) {
		switch(index) {
			case i_h: return child_h;
			case i_comma: return child_comma;
			case i_t: return child_t;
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
	 * No forwarding, so evalForward is reached only if this result is ignored.
	 */
	public boolean hasForward() {
		return false;
	}
	public common.Node evalForward(final DecoratedNode context) {
		throw new common.exceptions.SilverInternalError("Production silver:definition:concrete_syntax:terminalModifiersCons erroneously claimed to forward");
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
		return "silver:definition:concrete_syntax:terminalModifiersCons";
	}

	/**
	 * Unifies each forced child's runtime type with its declared type, in the order head, comma,
	 * tail. The first failure is wrapped in a TraceException naming that child. The node's own
	 * type is TerminalModifiers.
	 */
	public final common.TypeRep getType() {
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:concrete_syntax:TerminalModifier"), common.Reflection.getType(getChild_h()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'h' of production 'silver:definition:concrete_syntax:terminalModifiersCons'", e);
		}
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:Comma_t"), common.Reflection.getType(getChild_comma()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'comma' of production 'silver:definition:concrete_syntax:terminalModifiersCons'", e);
		}
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:concrete_syntax:TerminalModifiers"), common.Reflection.getType(getChild_t()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 't' of production 'silver:definition:concrete_syntax:terminalModifiersCons'", e);
		}
		return new common.BaseTypeRep("silver:definition:concrete_syntax:TerminalModifiers");
	}

	static void initProductionAttributeDefinitions() {
		// Unparse is the head's string, then ", ", then the tail's string. For a head of
		// precedence 3 and a tail that is a single precedence 4, the result is `precedence = 3,
		// precedence = 4`. Longer lists recurse through the tail.
		synthesizedAttributes[silver.definition.concrete_syntax.Init.silver_langutil_unparse__ON__silver_definition_concrete_syntax_TerminalModifiers] = new Lazy() { public final Object eval(final DecoratedNode context) { final OriginContext originCtx = context.originCtx; return new common.StringCatter(((common.StringCatter) context.childDecorated(i_h).synthesized(silver.definition.concrete_syntax.Init.silver_langutil_unparse__ON__silver_definition_concrete_syntax_TerminalModifier)), new common.StringCatter(new common.StringCatter(", "), ((common.StringCatter) context.childDecorated(i_t).synthesized(silver.definition.concrete_syntax.Init.silver_langutil_unparse__ON__silver_definition_concrete_syntax_TerminalModifiers)))); } };
		// The collection object is created only if the slot is empty. Its base appends the head's
		// terminalModifiers list before the tail's, so source order is kept: [termPrecedence(3)]
		// with [termPrecedence(4)] gives [termPrecedence(3), termPrecedence(4)]. Both operands are
		// passed lazily through childDecoratedSynthesizedLazy, so they are not computed before the
		// append runs.
		if (synthesizedAttributes[silver.definition.concrete_syntax.Init.silver_definition_concrete_syntax_terminalModifiers__ON__silver_definition_concrete_syntax_TerminalModifiers] == null) {
			synthesizedAttributes[silver.definition.concrete_syntax.Init.silver_definition_concrete_syntax_terminalModifiers__ON__silver_definition_concrete_syntax_TerminalModifiers] = new CAterminalModifiers(silver.definition.concrete_syntax.Init.silver_definition_concrete_syntax_terminalModifiers__ON__silver_definition_concrete_syntax_TerminalModifiers);
		}
		((common.CollectionAttribute) synthesizedAttributes[silver.definition.concrete_syntax.Init.silver_definition_concrete_syntax_terminalModifiers__ON__silver_definition_concrete_syntax_TerminalModifiers]).setBase(new Lazy() { public final Object eval(final DecoratedNode context) { final OriginContext originCtx = context.originCtx; return core.Pappend.invoke(new OriginContext(context.undecorate(), null), context.childDecoratedSynthesizedLazy(i_h, silver.definition.concrete_syntax.Init.silver_definition_concrete_syntax_terminalModifiers__ON__silver_definition_concrete_syntax_TerminalModifier), context.childDecoratedSynthesizedLazy(i_t, silver.definition.concrete_syntax.Init.silver_definition_concrete_syntax_terminalModifiers__ON__silver_definition_concrete_syntax_TerminalModifiers)); } });
		// Errors use the same lazy head-then-tail append. An empty list from both children yields
		// an empty list.
		if (synthesizedAttributes[silver.definition.concrete_syntax.Init.silver_langutil_errors__ON__silver_definition_concrete_syntax_TerminalModifiers] == null) {
			synthesizedAttributes[silver.definition.concrete_syntax.Init.silver_langutil_errors__ON__silver_definition_concrete_syntax_TerminalModifiers] = new silver.langutil.CAerrors(silver.definition.concrete_syntax.Init.silver_langutil_errors__ON__silver_definition_concrete_syntax_TerminalModifiers);
		}
		((common.CollectionAttribute) synthesizedAttributes[silver.definition.concrete_syntax.Init.silver_langutil_errors__ON__silver_definition_concrete_syntax_TerminalModifiers]).setBase(new Lazy() { public final Object eval(final DecoratedNode context) { final OriginContext originCtx = context.originCtx; return core.Pappend.invoke(new OriginContext(context.undecorate(), null), context.childDecoratedSynthesizedLazy(i_h, silver.definition.concrete_syntax.Init.silver_langutil_errors__ON__silver_definition_concrete_syntax_TerminalModifier), context.childDecoratedSynthesizedLazy(i_t, silver.definition.concrete_syntax.Init.silver_langutil_errors__ON__silver_definition_concrete_syntax_TerminalModifiers)); } });
	}

	/**
	 * Checks that the requested type unifies with TerminalModifiers, that there are exactly 3
	 * child ASTs, and that the annotation names are exactly ["core:location"]. All three checks
	 * run before reifying anything.
	 */
	public static PterminalModifiersCons reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		assert annotationNames.length == annotationASTs.length;
		final common.TypeRep givenType = new common.BaseTypeRep("silver:definition:concrete_syntax:TerminalModifiers");
		if(!common.TypeRep.unify(resultType, givenType)) {
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:definition:concrete_syntax:terminalModifiersCons AST.");
		}
		if(childASTs.length != 3) {
			throw new common.exceptions.SilverError("Production silver:definition:concrete_syntax:terminalModifiersCons expected 3 child(ren), but got " + childASTs.length + ".");
		}
		final String[] expectedAnnotationNames = new String[] {"core:location"};
		if(!java.util.Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new common.exceptions.SilverError("Production silver:definition:concrete_syntax:terminalModifiersCons expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		}
		// The children are reified in order against their declared types; the tail is reified as
		// another TerminalModifiers, so nested lists are rebuilt recursively. A failure names the
		// child, the count 3 and its index.
		Object c_h = null;
		try {
			c_h = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:concrete_syntax:TerminalModifier"), childASTs[0]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:definition:concrete_syntax:terminalModifiersCons", "h", 3, 0, e);
		}
		Object c_comma = null;
		try {
			c_comma = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:Comma_t"), childASTs[1]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:definition:concrete_syntax:terminalModifiersCons", "comma", 3, 1, e);
		}
		Object c_t = null;
		try {
			c_t = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:concrete_syntax:TerminalModifiers"), childASTs[2]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:definition:concrete_syntax:terminalModifiersCons", "t", 3, 2, e);
		}
		Object a_core_location = null;
		// The single location annotation comes from annotationASTs[0], which the earlier name
		// check ensures exists.
		try {
			a_core_location = common.Reflection.reify(rules, new common.BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.AnnotationReifyTraceException("silver:definition:concrete_syntax:terminalModifiersCons", "core:location", e);
		}
		return new PterminalModifiersCons(c_h, c_comma, c_t, a_core_location);
	}

	/**
	 * Shared factory for generic construction of this production.
	 */
	public static final common.NodeFactory<silver.definition.concrete_syntax.NTerminalModifiers> factory = new Factory();

	public static final class Factory extends common.NodeFactory<silver.definition.concrete_syntax.NTerminalModifiers> {
		/**
		 * Maps children[0..2] to head, comma and tail, and annotations[0] to the location.
		 * originCtx is ignored.
		 */
		@Override
		public final silver.definition.concrete_syntax.NTerminalModifiers invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			return new PterminalModifiersCons(children[0], children[1], children[2], annotations[0]);
		}
		@Override
		public final common.FunctionTypeRep getType() {
			// Lists the three child types in positional order, the core:location annotation of
			// type Location, and the result type TerminalModifiers.
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:concrete_syntax:TerminalModifiers"), new common.TypeRep[] {new common.BaseTypeRep("silver:definition:concrete_syntax:TerminalModifier"), new common.BaseTypeRep("silver:definition:core:Comma_t"), new common.BaseTypeRep("silver:definition:concrete_syntax:TerminalModifiers")}, new String[] {"core:location"}, new common.TypeRep[] {new common.BaseTypeRep("core:Location")});
		}
		@Override
		public final String toString() {
			return "silver:definition:concrete_syntax:terminalModifiersCons";
		}
	}
}
