/*
 * Represents a non-empty lexer class modifier list as a head modifier h, a comma token and a tail
 * list t. A longer list is built by nesting another Cons in t. The static tables, shared by every
 * instance and filled by initProductionAttributeDefinitions before evaluation, hold two
 * definitions that combine the head with the tail: unparse joins their texts with ", ", and
 * lexerClassModifiers passes both children's collections on together. The comma child is stored
 * and type-checked but is read by neither definition. reify and the Factory build nodes from
 * reflected ASTs or plain arrays, and only reify validates its input.
 */
package silver.modification.copper;

import common.DecoratedNode;
import common.Lazy;
import common.OriginContext;

public final class PlexerClassModifiersCons extends silver.modification.copper.NLexerClassModifiers {
	/**
	 * Child indexes. Their order, h, comma, t, must match childTypes, the constructor, getChild,
	 * reify's childASTs and the Factory's children array.
	 */
	public static final int i_h = 0;
	public static final int i_comma = 1;
	public static final int i_t = 2;
	/**
	 * Java classes of the children in index order; the middle one is the comma terminal type.
	 */
	public static final Class<?>[] childTypes = {silver.modification.copper.NLexerClassModifier.class, silver.definition.core.TComma_t.class, silver.modification.copper.NLexerClassModifiers.class};
	public static final int num_local_attrs = Init.count_local__ON__silver_modification_copper_lexerClassModifiersCons;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final Lazy[] forwardInheritedAttributes = new Lazy[silver.modification.copper.NLexerClassModifiers.num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[silver.modification.copper.NLexerClassModifiers.num_syn_attrs];
	/**
	 * One row per child, but the static block fills only rows i_h and i_t. The comma's row stays
	 * null because no inherited attributes are declared for it here.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[3][];
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
	static {
		childInheritedAttributes[i_h] = new Lazy[silver.modification.copper.NLexerClassModifier.num_inh_attrs];
		childInheritedAttributes[i_t] = new Lazy[silver.modification.copper.NLexerClassModifiers.num_inh_attrs];
	}

	/**
	 * Each child field starts as its constructor argument and is replaced by the demanded value
	 * once its getter runs.
	 */
	private Object child_h;
	private Object child_comma;
	private Object child_t;
	public PlexerClassModifiersCons(final Object c_h, final Object c_comma, final Object c_t, final Object a_core_location) {
		super(a_core_location);
		this.child_h = c_h;
		this.child_comma = c_comma;
		this.child_t = c_t;
	}

	/**
	 * The origin argument is ignored; the node is built as by the constructor.
	 */
	public static PlexerClassModifiersCons rtConstruct(final core.NOriginInfo origin, final Object c_h, final Object c_comma, final Object c_t, final Object a_core_location) {
		return new PlexerClassModifiersCons(c_h, c_comma, c_t, a_core_location);
	}

	public final silver.modification.copper.NLexerClassModifier getChild_h() {
		// Writes the demanded head back into child_h, so later reads get the stored result rather
		// than the original argument.
		return (silver.modification.copper.NLexerClassModifier) (child_h = common.Util.demand(child_h));
	}
	public final silver.definition.core.TComma_t getChild_comma() {
		return (silver.definition.core.TComma_t) (child_comma = common.Util.demand(child_comma));
	}
	public final silver.modification.copper.NLexerClassModifiers getChild_t() {
		// Same write-back for the tail, which is itself a LexerClassModifiers node.
		return (silver.modification.copper.NLexerClassModifiers) (child_t = common.Util.demand(child_t));
	}

	/**
	 * Indexes outside 0 to 2 return null.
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
	 * Returns the fields without demanding them. For example, t is still the original constructor
	 * argument if getChild_t has not run.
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
	 * Returns false, so evalForward below is never expected to be called.
	 */
	public boolean hasForward() {
		return false;
	}
	public common.Node evalForward(final DecoratedNode context) {
		throw new common.exceptions.SilverInternalError("Production silver:modification:copper:lexerClassModifiersCons erroneously claimed to forward");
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
		return "silver:modification:copper:lexerClassModifiersCons";
	}

	public final common.TypeRep getType() {
		try {
			// Checks the children in the order h, comma, t. The first that fails to unify, or that
			// raises a Silver exception, is rethrown as a trace naming that child, and the
			// children after it are not checked.
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:modification:copper:LexerClassModifier"), common.Reflection.getType(getChild_h()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'h' of production 'silver:modification:copper:lexerClassModifiersCons'", e);
		}
		try {
			// The comma child is checked against the terminal type Comma_t rather than a
			// nonterminal.
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:Comma_t"), common.Reflection.getType(getChild_comma()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'comma' of production 'silver:modification:copper:lexerClassModifiersCons'", e);
		}
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:modification:copper:LexerClassModifiers"), common.Reflection.getType(getChild_t()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 't' of production 'silver:modification:copper:lexerClassModifiersCons'", e);
		}
		return new common.BaseTypeRep("silver:modification:copper:LexerClassModifiers");
	}

	static void initProductionAttributeDefinitions() {
		// Unparse is the head's text, then a literal ", ", then the tail's text; the comma token's
		// own text is not used. For example, a head "a" and a tail "b, c" give "a, b, c".
		synthesizedAttributes[silver.modification.copper.Init.silver_langutil_unparse__ON__silver_modification_copper_LexerClassModifiers] = new Lazy() { public final Object eval(final DecoratedNode context) { final OriginContext originCtx = context.originCtx; return new common.StringCatter(((common.StringCatter) context.childDecorated(i_h).synthesized(silver.modification.copper.Init.silver_langutil_unparse__ON__silver_modification_copper_LexerClassModifier)), new common.StringCatter(new common.StringCatter(", "), ((common.StringCatter) context.childDecorated(i_t).synthesized(silver.modification.copper.Init.silver_langutil_unparse__ON__silver_modification_copper_LexerClassModifiers)))); } };
		// Reuses any collection object already in the slot and creates one only when the slot is
		// null. The following statement then sets its base: the lazily fetched lexerClassModifiers
		// of h and of t, passed to core.Pappend with the head's value first, so the head's items
		// precede the tail's.
		if (synthesizedAttributes[silver.modification.copper.Init.silver_modification_copper_lexerClassModifiers__ON__silver_modification_copper_LexerClassModifiers] == null) {
			synthesizedAttributes[silver.modification.copper.Init.silver_modification_copper_lexerClassModifiers__ON__silver_modification_copper_LexerClassModifiers] = new CAlexerClassModifiers(silver.modification.copper.Init.silver_modification_copper_lexerClassModifiers__ON__silver_modification_copper_LexerClassModifiers);
		}
		((common.CollectionAttribute) synthesizedAttributes[silver.modification.copper.Init.silver_modification_copper_lexerClassModifiers__ON__silver_modification_copper_LexerClassModifiers]).setBase(new Lazy() { public final Object eval(final DecoratedNode context) { final OriginContext originCtx = context.originCtx; return core.Pappend.invoke(new OriginContext(context.undecorate(), null), context.childDecoratedSynthesizedLazy(i_h, silver.modification.copper.Init.silver_modification_copper_lexerClassModifiers__ON__silver_modification_copper_LexerClassModifier), context.childDecoratedSynthesizedLazy(i_t, silver.modification.copper.Init.silver_modification_copper_lexerClassModifiers__ON__silver_modification_copper_LexerClassModifiers)); } });
	}

	/**
	 * Rebuilds a node from reflected ASTs. Type, child count and annotation names are checked
	 * first, then the children are reified in index order, then the location.
	 */
	public static PlexerClassModifiersCons reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		assert annotationNames.length == annotationASTs.length;
		final common.TypeRep givenType = new common.BaseTypeRep("silver:modification:copper:LexerClassModifiers");
		if(!common.TypeRep.unify(resultType, givenType)) {
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:modification:copper:lexerClassModifiersCons AST.");
		}
		// For example, an AST with two children fails with "expected 3 child(ren), but got 2."
		if(childASTs.length != 3) {
			throw new common.exceptions.SilverError("Production silver:modification:copper:lexerClassModifiersCons expected 3 child(ren), but got " + childASTs.length + ".");
		}
		final String[] expectedAnnotationNames = new String[] {"core:location"};
		// Accepts only the single annotation name core:location, in that exact form.
		if(!java.util.Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new common.exceptions.SilverError("Production silver:modification:copper:lexerClassModifiersCons expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		}
		Object c_h = null;
		try {
			c_h = common.Reflection.reify(rules, new common.BaseTypeRep("silver:modification:copper:LexerClassModifier"), childASTs[0]);
		} catch(common.exceptions.SilverException e) {
			// The arguments report the expected child count 3 and the failing index 0; the later
			// catches use indexes 1 and 2.
			throw new common.exceptions.ChildReifyTraceException("silver:modification:copper:lexerClassModifiersCons", "h", 3, 0, e);
		}
		Object c_comma = null;
		try {
			// childASTs[1] is reified as the terminal type Comma_t.
			c_comma = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:Comma_t"), childASTs[1]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:modification:copper:lexerClassModifiersCons", "comma", 3, 1, e);
		}
		Object c_t = null;
		try {
			c_t = common.Reflection.reify(rules, new common.BaseTypeRep("silver:modification:copper:LexerClassModifiers"), childASTs[2]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:modification:copper:lexerClassModifiersCons", "t", 3, 2, e);
		}
		Object a_core_location = null;
		try {
			// The location is reified only after all three children have succeeded.
			a_core_location = common.Reflection.reify(rules, new common.BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.AnnotationReifyTraceException("silver:modification:copper:lexerClassModifiersCons", "core:location", e);
		}
		return new PlexerClassModifiersCons(c_h, c_comma, c_t, a_core_location);
	}

	public static final common.NodeFactory<silver.modification.copper.NLexerClassModifiers> factory = new Factory();

	public static final class Factory extends common.NodeFactory<silver.modification.copper.NLexerClassModifiers> {
		@Override
		public final silver.modification.copper.NLexerClassModifiers invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// originCtx is ignored. The children are taken by position, so the array must follow
			// the order h, comma, t.
			return new PlexerClassModifiersCons(children[0], children[1], children[2], annotations[0]);
		}
		@Override
		public final common.FunctionTypeRep getType() {
			// Describes a function from LexerClassModifier, Comma_t and LexerClassModifiers to
			// LexerClassModifiers, taking one core:location annotation.
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:modification:copper:LexerClassModifiers"), new common.TypeRep[] {new common.BaseTypeRep("silver:modification:copper:LexerClassModifier"), new common.BaseTypeRep("silver:definition:core:Comma_t"), new common.BaseTypeRep("silver:modification:copper:LexerClassModifiers")}, new String[] {"core:location"}, new common.TypeRep[] {new common.BaseTypeRep("core:Location")});
		}
		@Override
		public final String toString() {
			return "silver:modification:copper:lexerClassModifiersCons";
		}
	}
}
