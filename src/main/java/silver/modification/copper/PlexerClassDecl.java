/*
 * Represents one parsed "lexer class" declaration as a tree node with five children (two keyword
 * tokens, a name, a modifier list and a semicolon) plus a location annotation. Children are kept
 * unevaluated and resolved on first access through typed getters that store the resolved value
 * back. All nodes of this production share static attribute tables indexed by attribute number,
 * and initProductionAttributeDefinitions must run before the unparse definition can be read from
 * them. getType checks each child against its declared type. reify rebuilds a node from reflected
 * ASTs after validating their shape, and the nested Factory builds one from positional arrays.
 */
package silver.modification.copper;

import common.DecoratedNode;
import common.Lazy;
import common.OriginContext;

/**
 * "lexer class Id modifiers;"
 */
public final class PlexerClassDecl extends silver.definition.core.NAGDcl {
	/**
	 * Child positions: the constructor argument order, childTypes, getChild, getChildLazy, the
	 * childInheritedAttributes rows and the childASTs indices in reify must all agree on these
	 * five numbers.
	 */
	public static final int i_lkwd = 0;
	public static final int i_ckwd = 1;
	public static final int i_id = 2;
	public static final int i_modifiers = 3;
	public static final int i_semi = 4;
	/**
	 * Java class for each position 0 to 4, matching the i_ constants.
	 */
	public static final Class<?>[] childTypes = {silver.modification.copper.TLexer_kwd.class, silver.modification.copper.TClass_kwd.class, silver.definition.core.NName.class, silver.modification.copper.NLexerClassModifiers.class, silver.definition.core.TSemi_t.class};
	/**
	 * Sizes the three local-attribute tables, so keys passed to getLocal, getNameOfLocalAttr or
	 * getLocalInheritedAttributes must stay below it.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_modification_copper_lexerClassDecl;
	public static final String[] occurs_local = new String[num_local_attrs];
	/**
	 * Static, hence shared by every lexer class declaration node; the node instance contributes
	 * only its children and location.
	 */
	public static final Lazy[] forwardInheritedAttributes = new Lazy[silver.definition.core.NAGDcl.num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[silver.definition.core.NAGDcl.num_syn_attrs];
	/**
	 * Five rows, one per child; only the name and modifiers rows are allocated below, so the rows
	 * for both keywords and the semicolon stay null.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[5][];
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
	static {
		// Each allocated row is sized by the inherited-attribute count of that child's
		// nonterminal.
		childInheritedAttributes[i_id] = new Lazy[silver.definition.core.NName.num_inh_attrs];
		childInheritedAttributes[i_modifiers] = new Lazy[silver.modification.copper.NLexerClassModifiers.num_inh_attrs];
	}

	/**
	 * Held as Object so either a finished child or one still to be demanded can be passed in.
	 */
	private Object child_lkwd;
	private Object child_ckwd;
	private Object child_id;
	private Object child_modifiers;
	private Object child_semi;
	/**
	 * Only stores the five children; nothing is evaluated or type-checked until a getter or
	 * getType runs.
	 */
	public PlexerClassDecl(final Object c_lkwd, final Object c_ckwd, final Object c_id, final Object c_modifiers, final Object c_semi, final Object a_core_location) {
		super(a_core_location);
		this.child_lkwd = c_lkwd;
		this.child_ckwd = c_ckwd;
		this.child_id = c_id;
		this.child_modifiers = c_modifiers;
		this.child_semi = c_semi;
	}

	/**
	 * Builds the same node as the constructor, with the children in the same order.
	 */
	public static PlexerClassDecl rtConstruct(final core.NOriginInfo origin, final Object c_lkwd, final Object c_ckwd, final Object c_id, final Object c_modifiers, final Object c_semi, final Object a_core_location) {
		return new PlexerClassDecl(c_lkwd, c_ckwd, c_id, c_modifiers, c_semi, a_core_location);
	}

	/**
	 * Demands the stored child and overwrites the field with the result, so it is resolved at most
	 * once per node; a result of another class makes the cast throw ClassCastException.
	 */
	public final silver.modification.copper.TLexer_kwd getChild_lkwd() {
		return (silver.modification.copper.TLexer_kwd) (child_lkwd = common.Util.demand(child_lkwd));
	}
	public final silver.modification.copper.TClass_kwd getChild_ckwd() {
		return (silver.modification.copper.TClass_kwd) (child_ckwd = common.Util.demand(child_ckwd));
	}
	/**
	 * Same demand-and-store pattern for the name child, which the unparse definition reads through
	 * its decorated form.
	 */
	public final silver.definition.core.NName getChild_id() {
		return (silver.definition.core.NName) (child_id = common.Util.demand(child_id));
	}
	public final silver.modification.copper.NLexerClassModifiers getChild_modifiers() {
		return (silver.modification.copper.NLexerClassModifiers) (child_modifiers = common.Util.demand(child_modifiers));
	}
	public final silver.definition.core.TSemi_t getChild_semi() {
		return (silver.definition.core.TSemi_t) (child_semi = common.Util.demand(child_semi));
	}

	/**
	 * Resolves the requested child; an index outside 0 to 4 returns null rather than throwing.
	 */
	public Object getChild(final int index) {
		switch(index) {
			case i_lkwd: return getChild_lkwd();
			case i_ckwd: return getChild_ckwd();
			case i_id: return getChild_id();
			case i_modifiers: return getChild_modifiers();
			case i_semi: return getChild_semi();
			default: return null;
		}
	}
	/**
	 * Returns whatever the field holds, which is the unresolved value if the typed getter has not
	 * yet run.
	 */
	public Object getChildLazy(final int index) {
		switch(index) {
			case i_lkwd: return child_lkwd;
			case i_ckwd: return child_ckwd;
			case i_id: return child_id;
			case i_modifiers: return child_modifiers;
			case i_semi: return child_semi;
			default: return null;
		}
	}
	/**
	 * Fixed at five, the count used by the i_ constants, childTypes and reify.
	 */
	public final int getNumberOfChildren() {
		return 5;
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
	 * This production never forwards, so every attribute it supports must be defined in its own
	 * tables.
	 */
	public boolean hasForward() {
		return false;
	}
	/**
	 * Reached only if a caller asks for a forward despite hasForward returning false.
	 */
	public common.Node evalForward(final DecoratedNode context) {
		throw new common.exceptions.SilverInternalError("Production silver:modification:copper:lexerClassDecl erroneously claimed to forward");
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
		return "silver:modification:copper:lexerClassDecl";
	}

	/**
	 * Demands all five children and unifies each runtime type with the declared one in the order
	 * lkwd, ckwd, id, modifiers, semi; the first mismatch stops the check with a TraceException
	 * naming that child. Success returns AGDcl.
	 */
	public final common.TypeRep getType() {
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:modification:copper:Lexer_kwd"), common.Reflection.getType(getChild_lkwd()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'lkwd' of production 'silver:modification:copper:lexerClassDecl'", e);
		}
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:modification:copper:Class_kwd"), common.Reflection.getType(getChild_ckwd()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'ckwd' of production 'silver:modification:copper:lexerClassDecl'", e);
		}
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:Name"), common.Reflection.getType(getChild_id()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'id' of production 'silver:modification:copper:lexerClassDecl'", e);
		}
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:modification:copper:LexerClassModifiers"), common.Reflection.getType(getChild_modifiers()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'modifiers' of production 'silver:modification:copper:lexerClassDecl'", e);
		}
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:Semi_t"), common.Reflection.getType(getChild_semi()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'semi' of production 'silver:modification:copper:lexerClassDecl'", e);
		}
		return new common.BaseTypeRep("silver:definition:core:AGDcl");
	}

	/**
	 * Fills only the unparse slot of the shared synthesized table; any other synthesized index
	 * returns null from getSynthesized, as does this one before the method runs.
	 */
	static void initProductionAttributeDefinitions() {
		// Writes "lexer class " literally, then the name's unparse, a space, the modifiers'
		// unparse and ";"; the keyword and semicolon children are not read. Name Foo with
		// modifiers "dominates Bar" gives "lexer class Foo dominates Bar;", and empty modifiers
		// give "lexer class Foo ;".
		synthesizedAttributes[silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_AGDcl] = new Lazy() { public final Object eval(final DecoratedNode context) { final OriginContext originCtx = context.originCtx; return new common.StringCatter(new common.StringCatter("lexer class "), new common.StringCatter(((common.StringCatter) context.childDecorated(i_id).synthesized(silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_Name)), new common.StringCatter(new common.StringCatter(" "), new common.StringCatter(((common.StringCatter) context.childDecorated(i_modifiers).synthesized(silver.modification.copper.Init.silver_langutil_unparse__ON__silver_modification_copper_LexerClassModifiers)), new common.StringCatter(";"))))); } };
	}

	/**
	 * Validation order: result type, child count, annotation names, then the five children in
	 * position order and finally the location; the first failure throws and no node is
	 * constructed.
	 */
	public static PlexerClassDecl reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		// Enforced only when Java assertions are enabled.
		assert annotationNames.length == annotationASTs.length;
		final common.TypeRep givenType = new common.BaseTypeRep("silver:definition:core:AGDcl");
		// Fails when the caller expected a type that does not unify with AGDcl, the only type this
		// production builds.
		if(!common.TypeRep.unify(resultType, givenType)) {
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:modification:copper:lexerClassDecl AST.");
		}
		// Any count other than five is rejected before a child is reified, so the fixed indices 0
		// to 4 below are in range.
		if(childASTs.length != 5) {
			throw new common.exceptions.SilverError("Production silver:modification:copper:lexerClassDecl expected 5 child(ren), but got " + childASTs.length + ".");
		}
		final String[] expectedAnnotationNames = new String[] {"core:location"};
		// Requires exactly the single annotation "core:location"; a missing, extra or renamed
		// annotation is rejected.
		if(!java.util.Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new common.exceptions.SilverError("Production silver:modification:copper:lexerClassDecl expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		}
		Object c_lkwd = null;
		try {
			// Each child is reified against its declared type; a failure is wrapped with the child
			// name, total 5 and its position so the error points at the offending subtree.
			c_lkwd = common.Reflection.reify(rules, new common.BaseTypeRep("silver:modification:copper:Lexer_kwd"), childASTs[0]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:modification:copper:lexerClassDecl", "lkwd", 5, 0, e);
		}
		Object c_ckwd = null;
		try {
			c_ckwd = common.Reflection.reify(rules, new common.BaseTypeRep("silver:modification:copper:Class_kwd"), childASTs[1]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:modification:copper:lexerClassDecl", "ckwd", 5, 1, e);
		}
		Object c_id = null;
		try {
			// The name child is reified as a Name from position 2, matching i_id.
			c_id = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:Name"), childASTs[2]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:modification:copper:lexerClassDecl", "id", 5, 2, e);
		}
		Object c_modifiers = null;
		try {
			c_modifiers = common.Reflection.reify(rules, new common.BaseTypeRep("silver:modification:copper:LexerClassModifiers"), childASTs[3]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:modification:copper:lexerClassDecl", "modifiers", 5, 3, e);
		}
		Object c_semi = null;
		try {
			// The semicolon is the last child, at position 4.
			c_semi = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:Semi_t"), childASTs[4]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:modification:copper:lexerClassDecl", "semi", 5, 4, e);
		}
		Object a_core_location = null;
		try {
			// The location comes from position 0, the single annotation checked above.
			a_core_location = common.Reflection.reify(rules, new common.BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.AnnotationReifyTraceException("silver:modification:copper:lexerClassDecl", "core:location", e);
		}
		return new PlexerClassDecl(c_lkwd, c_ckwd, c_id, c_modifiers, c_semi, a_core_location);
	}

	/**
	 * Shared factory for building this production from arrays rather than named arguments.
	 */
	public static final common.NodeFactory<silver.definition.core.NAGDcl> factory = new Factory();

	public static final class Factory extends common.NodeFactory<silver.definition.core.NAGDcl> {
		@Override
		public final silver.definition.core.NAGDcl invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// Maps children[0] to children[4] onto lkwd, ckwd, id, modifiers, semi and
			// annotations[0] onto the location; shorter arrays throw
			// ArrayIndexOutOfBoundsException since no length check is made.
			return new PlexerClassDecl(children[0], children[1], children[2], children[3], children[4], annotations[0]);
		}
		@Override
		public final common.FunctionTypeRep getType() {
			// Function type of the constructor: the five child types in position order returning
			// AGDcl, plus one core:location annotation of type core:Location; it must agree with
			// childTypes and reify.
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:core:AGDcl"), new common.TypeRep[] {new common.BaseTypeRep("silver:modification:copper:Lexer_kwd"), new common.BaseTypeRep("silver:modification:copper:Class_kwd"), new common.BaseTypeRep("silver:definition:core:Name"), new common.BaseTypeRep("silver:modification:copper:LexerClassModifiers"), new common.BaseTypeRep("silver:definition:core:Semi_t")}, new String[] {"core:location"}, new common.TypeRep[] {new common.BaseTypeRep("core:Location")});
		}
		@Override
		public final String toString() {
			return "silver:modification:copper:lexerClassDecl";
		}
	}
}
