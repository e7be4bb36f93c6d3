/*
 * Models the terminal modifier written as the lexer and classes keywords followed by a list of
 * lexer classes, with three children and a location annotation. The typed getters force each child
 * on first use and cache the result in its field. Unparse writes the fixed text "lexer classes "
 * and then the class list's unparse, so it reads neither keyword child. Equation tables are static
 * arrays shared by all instances and filled by initProductionAttributeDefinitions. reify and
 * Factory construct nodes from reflected ASTs or positional arrays, using the same child order.
 */
package silver.modification.copper;

import common.DecoratedNode;
import common.Lazy;
import common.OriginContext;

public final class PterminalModifierClassSpec extends silver.definition.concrete_syntax.NTerminalModifier {
	/**
	 * Slot indices in constructor order: lexer keyword, classes keyword, then class list.
	 * getChild, getChildLazy, childTypes, reify and the unparse equation all rely on this
	 * numbering.
	 */
	public static final int i_lkwd = 0;
	public static final int i_ckwd = 1;
	public static final int i_cl = 2;
	public static final Class<?>[] childTypes = {silver.modification.copper.TLexer_kwd.class, silver.modification.copper.TClasses_kwd.class, silver.modification.copper.NLexerClasses.class};
	/**
	 * Sizes occurs_local and both local tables, which bounds every key that getLocal,
	 * getLocalInheritedAttributes and getNameOfLocalAttr accept.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_modification_copper_terminalModifierClassSpec;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final Lazy[] forwardInheritedAttributes = new Lazy[silver.definition.concrete_syntax.NTerminalModifier.num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[silver.definition.concrete_syntax.NTerminalModifier.num_syn_attrs];
	/**
	 * Has three rows, but the static block fills only the class-list row; rows i_lkwd and i_ckwd
	 * stay null, so asking for them returns null.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[3][];
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
	static {
		// The row is sized to the inherited attribute count of LexerClasses.
		childInheritedAttributes[i_cl] = new Lazy[silver.modification.copper.NLexerClasses.num_inh_attrs];
	}

	/**
	 * Each field starts as the caller's argument, possibly unevaluated, and is replaced by the
	 * forced value on first typed access.
	 */
	private Object child_lkwd;
	private Object child_ckwd;
	private Object child_cl;
	public PterminalModifierClassSpec(final Object c_lkwd, final Object c_ckwd, final Object c_cl, final Object a_core_location) {
		super(a_core_location);
		this.child_lkwd = c_lkwd;
		this.child_ckwd = c_ckwd;
		this.child_cl = c_cl;
	}

	public static PterminalModifierClassSpec rtConstruct(final core.NOriginInfo origin, final Object c_lkwd, final Object c_ckwd, final Object c_cl, final Object a_core_location) {
		return new PterminalModifierClassSpec(c_lkwd, c_ckwd, c_cl, a_core_location);
	}

	public final silver.modification.copper.TLexer_kwd getChild_lkwd() {
		// Storing demand's result back into the field means later calls and getChildLazy see the
		// stored value instead of the original argument.
		return (silver.modification.copper.TLexer_kwd) (child_lkwd = common.Util.demand(child_lkwd));
	}
	public final silver.modification.copper.TClasses_kwd getChild_ckwd() {
		return (silver.modification.copper.TClasses_kwd) (child_ckwd = common.Util.demand(child_ckwd));
	}
	public final silver.modification.copper.NLexerClasses getChild_cl() {
		return (silver.modification.copper.NLexerClasses) (child_cl = common.Util.demand(child_cl));
	}

	public Object getChild(final int index) {
		switch(index) {
			case i_lkwd: return getChild_lkwd();
			case i_ckwd: return getChild_ckwd();
			case i_cl: return getChild_cl();
			// Any index outside 0 to 2 gives null rather than an exception.
			default: return null;
		}
	}
	/**
	 * Returns the fields as stored, so a child still holds an unevaluated value if no getter has
	 * forced it.
	 */
	public Object getChildLazy(final int index) {
		switch(index) {
			case i_lkwd: return child_lkwd;
			case i_ckwd: return child_ckwd;
			case i_cl: return child_cl;
			default: return null;
		}
	}
	public final int getNumberOfChildren() {
		return 3;
	}
	/**
	 * Returns null for a slot with no equation here, and throws ArrayIndexOutOfBoundsException
	 * past the synthesized count.
	 */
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
	 * Throws because hasForward reports false, so no forward tree exists.
	 */
	public common.Node evalForward(final DecoratedNode context) {
		throw new common.exceptions.SilverInternalError("Production silver:modification:copper:terminalModifierClassSpec erroneously claimed to forward");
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
		return "silver:modification:copper:terminalModifierClassSpec";
	}

	/**
	 * Forces the three children in slot order and unifies each with its declared type, stopping at
	 * the first failing check. A SilverException from that check is rethrown as a TraceException
	 * naming the child. On success the result is the parent nonterminal type TerminalModifier.
	 */
	public final common.TypeRep getType() {
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:modification:copper:Lexer_kwd"), common.Reflection.getType(getChild_lkwd()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'lkwd' of production 'silver:modification:copper:terminalModifierClassSpec'", e);
		}
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:modification:copper:Classes_kwd"), common.Reflection.getType(getChild_ckwd()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'ckwd' of production 'silver:modification:copper:terminalModifierClassSpec'", e);
		}
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:modification:copper:LexerClasses"), common.Reflection.getType(getChild_cl()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'cl' of production 'silver:modification:copper:terminalModifierClassSpec'", e);
		}
		return new common.BaseTypeRep("silver:definition:concrete_syntax:TerminalModifier");
	}

	static void initProductionAttributeDefinitions() {
		// Concatenates "lexer classes " with the decorated class list's unparse. Example: if the
		// list unparses to "k", the result is "lexer classes k". The keyword children are never
		// decorated here.
		synthesizedAttributes[silver.definition.concrete_syntax.Init.silver_langutil_unparse__ON__silver_definition_concrete_syntax_TerminalModifier] = new Lazy() { public final Object eval(final DecoratedNode context) { final OriginContext originCtx = context.originCtx; return new common.StringCatter(new common.StringCatter("lexer classes "), ((common.StringCatter) context.childDecorated(i_cl).synthesized(silver.modification.copper.Init.silver_langutil_unparse__ON__silver_modification_copper_LexerClasses))); } };
	}

	/**
	 * Checks that the requested type unifies with TerminalModifier, that there are exactly three
	 * child ASTs, and that the annotation names are exactly core:location. It then reifies the two
	 * keywords, the class list and the location in that order. Each child failure carries the
	 * child name, the count 3 and its index, so a bad class list reports index 2.
	 */
	public static PterminalModifierClassSpec reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		assert annotationNames.length == annotationASTs.length;
		final common.TypeRep givenType = new common.BaseTypeRep("silver:definition:concrete_syntax:TerminalModifier");
		if(!common.TypeRep.unify(resultType, givenType)) {
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:modification:copper:terminalModifierClassSpec AST.");
		}
		// Any child count other than three fails here, before anything is reified.
		if(childASTs.length != 3) {
			throw new common.exceptions.SilverError("Production silver:modification:copper:terminalModifierClassSpec expected 3 child(ren), but got " + childASTs.length + ".");
		}
		final String[] expectedAnnotationNames = new String[] {"core:location"};
		// Arrays.equals is sensitive to order and length, so extra or differently named
		// annotations fail before any child is reified.
		if(!java.util.Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new common.exceptions.SilverError("Production silver:modification:copper:terminalModifierClassSpec expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		}
		Object c_lkwd = null;
		try {
			c_lkwd = common.Reflection.reify(rules, new common.BaseTypeRep("silver:modification:copper:Lexer_kwd"), childASTs[0]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:modification:copper:terminalModifierClassSpec", "lkwd", 3, 0, e);
		}
		Object c_ckwd = null;
		try {
			c_ckwd = common.Reflection.reify(rules, new common.BaseTypeRep("silver:modification:copper:Classes_kwd"), childASTs[1]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:modification:copper:terminalModifierClassSpec", "ckwd", 3, 1, e);
		}
		Object c_cl = null;
		try {
			c_cl = common.Reflection.reify(rules, new common.BaseTypeRep("silver:modification:copper:LexerClasses"), childASTs[2]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:modification:copper:terminalModifierClassSpec", "cl", 3, 2, e);
		}
		Object a_core_location = null;
		try {
			// annotationASTs[0] is read as the location's AST, relying on the name check above
			// having passed with exactly one entry.
			a_core_location = common.Reflection.reify(rules, new common.BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.AnnotationReifyTraceException("silver:modification:copper:terminalModifierClassSpec", "core:location", e);
		}
		return new PterminalModifierClassSpec(c_lkwd, c_ckwd, c_cl, a_core_location);
	}

	public static final common.NodeFactory<silver.definition.concrete_syntax.NTerminalModifier> factory = new Factory();

	public static final class Factory extends common.NodeFactory<silver.definition.concrete_syntax.NTerminalModifier> {
		@Override
		public final silver.definition.concrete_syntax.NTerminalModifier invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// children[0], children[1] and children[2] fill the lexer keyword, the classes keyword
			// and the class list, and annotations[0] fills the location, matching the order
			// getType declares.
			return new PterminalModifierClassSpec(children[0], children[1], children[2], annotations[0]);
		}
		@Override
		public final common.FunctionTypeRep getType() {
			// Gives the signature for reflection: result TerminalModifier, three child types in
			// slot order, and one core:location annotation of type Location.
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:concrete_syntax:TerminalModifier"), new common.TypeRep[] {new common.BaseTypeRep("silver:modification:copper:Lexer_kwd"), new common.BaseTypeRep("silver:modification:copper:Classes_kwd"), new common.BaseTypeRep("silver:modification:copper:LexerClasses")}, new String[] {"core:location"}, new common.TypeRep[] {new common.BaseTypeRep("core:Location")});
		}
		@Override
		public final String toString() {
			return "silver:modification:copper:terminalModifierClassSpec";
		}
	}
}
