/*
 * Represents a terminal declaration as an AGDcl node with six children: keyword modifier, terminal
 * keyword token, name, RegExpr, terminal modifiers and semicolon. Children are kept as possibly
 * unevaluated objects. The typed getters force each one once through Util.demand and store the
 * result back. The attribute tables are static and shared. Only the nonterminal children get
 * inherited-attribute rows, and initProductionAttributeDefinitions defines only unparse, which it
 * builds from the unparses of four children plus literal text. Instances come from the
 * constructor, rtConstruct, the Factory, or reify. All of these rely on the child order fixed by
 * the i_ constants.
 */
package silver.definition.concrete_syntax;

import common.DecoratedNode;
import common.Lazy;
import common.OriginContext;

/**
 * "ignore? terminal Id /regex/ modifiers;": a terminal declaration.
 */
public final class PterminalDcl extends silver.definition.core.NAGDcl {
	/**
	 * The indices 0 to 5 fix the order shared by childTypes, the constructor, the Factory's
	 * children array, reify's childASTs and getType's checks. Changing one without the others
	 * pairs children with the wrong types.
	 */
	public static final int i_t = 0;
	public static final int i_kwd = 1;
	public static final int i_id = 2;
	public static final int i_r = 3;
	public static final int i_tm = 4;
	public static final int i_semi = 5;
	/**
	 * Each entry is the Java class of the child at the matching index; the two token children are
	 * TTerminal_kwd and TSemi_t.
	 */
	public static final Class<?>[] childTypes = {silver.definition.concrete_syntax.NTerminalKeywordModifier.class, silver.definition.concrete_syntax.TTerminal_kwd.class, silver.definition.core.NName.class, silver.definition.concrete_syntax.NRegExpr.class, silver.definition.concrete_syntax.NTerminalModifiers.class, silver.definition.core.TSemi_t.class};
	/**
	 * Bounds every local-attribute key; occurs_local, localAttributes and localInheritedAttributes
	 * all share this length.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_definition_concrete_syntax_terminalDcl;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final Lazy[] forwardInheritedAttributes = new Lazy[silver.definition.core.NAGDcl.num_inh_attrs];
	/**
	 * Only the unparse slot is filled by initProductionAttributeDefinitions; other indices read
	 * through getSynthesized return null.
	 */
	public static final Lazy[] synthesizedAttributes = new Lazy[silver.definition.core.NAGDcl.num_syn_attrs];
	/**
	 * Six rows, one per child. The static block fills rows t, id, r and tm; rows kwd and semi stay
	 * null because those children are tokens, so getChildInheritedAttributes(i_kwd) returns null.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[6][];
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
	static {
		// Each allocated row is sized by that child's nonterminal inherited-attribute count, so
		// indices used for a child must stay within its own nonterminal's range.
		childInheritedAttributes[i_t] = new Lazy[silver.definition.concrete_syntax.NTerminalKeywordModifier.num_inh_attrs];
		childInheritedAttributes[i_id] = new Lazy[silver.definition.core.NName.num_inh_attrs];
		childInheritedAttributes[i_r] = new Lazy[silver.definition.concrete_syntax.NRegExpr.num_inh_attrs];
		childInheritedAttributes[i_tm] = new Lazy[silver.definition.concrete_syntax.NTerminalModifiers.num_inh_attrs];
	}

	/**
	 * Each field starts as whatever was passed in, which may still be unevaluated, and is replaced
	 * by the forced value on first typed access.
	 */
	private Object child_t;
	private Object child_kwd;
	private Object child_id;
	private Object child_r;
	private Object child_tm;
	private Object child_semi;
	/**
	 * Stores the children without forcing them and passes the location annotation to the
	 * superclass.
	 */
	public PterminalDcl(final Object c_t, final Object c_kwd, final Object c_id, final Object c_r, final Object c_tm, final Object c_semi, final Object a_core_location) {
		super(a_core_location);
		this.child_t = c_t;
		this.child_kwd = c_kwd;
		this.child_id = c_id;
		this.child_r = c_r;
		this.child_tm = c_tm;
		this.child_semi = c_semi;
	}

	/**
	 * The origin argument is ignored; the result is the same as the constructor with the same
	 * children and location.
	 */
	public static PterminalDcl rtConstruct(final core.NOriginInfo origin, final Object c_t, final Object c_kwd, final Object c_id, final Object c_r, final Object c_tm, final Object c_semi, final Object a_core_location) {
		return new PterminalDcl(c_t, c_kwd, c_id, c_r, c_tm, c_semi, a_core_location);
	}

	public final silver.definition.concrete_syntax.NTerminalKeywordModifier getChild_t() {
		// Forces and caches in one expression, so the child is evaluated at most once through this
		// getter; a child of another type fails with ClassCastException at the cast.
		return (silver.definition.concrete_syntax.NTerminalKeywordModifier) (child_t = common.Util.demand(child_t));
	}
	public final silver.definition.concrete_syntax.TTerminal_kwd getChild_kwd() {
		return (silver.definition.concrete_syntax.TTerminal_kwd) (child_kwd = common.Util.demand(child_kwd));
	}
	public final silver.definition.core.NName getChild_id() {
		return (silver.definition.core.NName) (child_id = common.Util.demand(child_id));
	}
	public final silver.definition.concrete_syntax.NRegExpr getChild_r() {
		return (silver.definition.concrete_syntax.NRegExpr) (child_r = common.Util.demand(child_r));
	}
	public final silver.definition.concrete_syntax.NTerminalModifiers getChild_tm() {
		return (silver.definition.concrete_syntax.NTerminalModifiers) (child_tm = common.Util.demand(child_tm));
	}
	public final silver.definition.core.TSemi_t getChild_semi() {
		return (silver.definition.core.TSemi_t) (child_semi = common.Util.demand(child_semi));
	}

	/**
	 * Goes through the typed getters, so every child returned here is forced; any index outside 0
	 * to 5 yields null.
	 */
	public Object getChild(final int index) {
		switch(index) {
			case i_t: return getChild_t();
			case i_kwd: return getChild_kwd();
			case i_id: return getChild_id();
			case i_r: return getChild_r();
			case i_tm: return getChild_tm();
			case i_semi: return getChild_semi();
			default: return null;
		}
	}
	/**
	 * Returns the field as it stands, possibly unevaluated; it reflects forcing only if a typed
	 * getter ran first.
	 */
	public Object getChildLazy(final int index) {
		switch(index) {
			case i_t: return child_t;
			case i_kwd: return child_kwd;
			case i_id: return child_id;
			case i_r: return child_r;
			case i_tm: return child_tm;
			case i_semi: return child_semi;
			default: return null;
		}
	}
	/**
	 * Fixed at 6 to agree with childTypes and the six rows of childInheritedAttributes.
	 */
	public final int getNumberOfChildren() {
		return 6;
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
	 * Always false, so evalForward is never meant to run and throws SilverInternalError if it
	 * does.
	 */
	public boolean hasForward() {
		return false;
	}
	public common.Node evalForward(final DecoratedNode context) {
		throw new common.exceptions.SilverInternalError("Production silver:definition:concrete_syntax:terminalDcl erroneously claimed to forward");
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
		return "silver:definition:concrete_syntax:terminalDcl";
	}

	/**
	 * Forces all six children in index order and checks each runtime type against its declared
	 * type. The first mismatch or error is rethrown as a TraceException naming that child, and the
	 * remaining children are left unchecked. When all six pass, the result is always the fixed
	 * AGDcl type, whatever the children's own types are.
	 */
	public final common.TypeRep getType() {
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:concrete_syntax:TerminalKeywordModifier"), common.Reflection.getType(getChild_t()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 't' of production 'silver:definition:concrete_syntax:terminalDcl'", e);
		}
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:concrete_syntax:Terminal_kwd"), common.Reflection.getType(getChild_kwd()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'kwd' of production 'silver:definition:concrete_syntax:terminalDcl'", e);
		}
		try {
			// The name child is checked against the core Name type, the same type reify requires
			// at position 2.
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:Name"), common.Reflection.getType(getChild_id()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'id' of production 'silver:definition:concrete_syntax:terminalDcl'", e);
		}
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:concrete_syntax:RegExpr"), common.Reflection.getType(getChild_r()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'r' of production 'silver:definition:concrete_syntax:terminalDcl'", e);
		}
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:concrete_syntax:TerminalModifiers"), common.Reflection.getType(getChild_tm()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'tm' of production 'silver:definition:concrete_syntax:terminalDcl'", e);
		}
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:Semi_t"), common.Reflection.getType(getChild_semi()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'semi' of production 'silver:definition:concrete_syntax:terminalDcl'", e);
		}
		return new common.BaseTypeRep("silver:definition:core:AGDcl");
	}

	static void initProductionAttributeDefinitions() {
		// Joins t's unparse, "terminal ", id's unparse, a space, r's unparse, a space, tm's
		// unparse and ";", decorating those four children. The kwd and semi tokens are not read;
		// their text is written literally. No space is added between t and "terminal", so any
		// space there must come from t's own unparse. The space before tm is always added, so an
		// empty tm still leaves a space before ";". For example, with t empty, id Foo, r /a+/ and
		// tm empty, the result is terminal Foo /a+/ ;.
		synthesizedAttributes[silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_AGDcl] = new Lazy() { public final Object eval(final DecoratedNode context) { final OriginContext originCtx = context.originCtx; return new common.StringCatter(((common.StringCatter) context.childDecorated(i_t).synthesized(silver.definition.concrete_syntax.Init.silver_langutil_unparse__ON__silver_definition_concrete_syntax_TerminalKeywordModifier)), new common.StringCatter(new common.StringCatter("terminal "), new common.StringCatter(((common.StringCatter) context.childDecorated(i_id).synthesized(silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_Name)), new common.StringCatter(new common.StringCatter(" "), new common.StringCatter(((common.StringCatter) context.childDecorated(i_r).synthesized(silver.definition.concrete_syntax.Init.silver_langutil_unparse__ON__silver_definition_concrete_syntax_RegExpr)), new common.StringCatter(new common.StringCatter(" "), new common.StringCatter(((common.StringCatter) context.childDecorated(i_tm).synthesized(silver.definition.concrete_syntax.Init.silver_langutil_unparse__ON__silver_definition_concrete_syntax_TerminalModifiers)), new common.StringCatter(";")))))))); } };
	}

	/**
	 * Checks in order that the requested type unifies with AGDcl, that there are exactly 6 child
	 * ASTs, and that the annotation names equal exactly core:location. Only then does it reify the
	 * children 0 to 5 and the location; the first failure aborts the whole construction.
	 */
	public static PterminalDcl reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		// Effective only with assertions enabled; otherwise a length mismatch shows up as a
		// name-check failure or an index error.
		assert annotationNames.length == annotationASTs.length;
		final common.TypeRep givenType = new common.BaseTypeRep("silver:definition:core:AGDcl");
		if(!common.TypeRep.unify(resultType, givenType)) {
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:definition:concrete_syntax:terminalDcl AST.");
		}
		// A count other than 6, such as 5 from a declaration missing its semicolon child, is
		// rejected before any child is reified.
		if(childASTs.length != 6) {
			throw new common.exceptions.SilverError("Production silver:definition:concrete_syntax:terminalDcl expected 6 child(ren), but got " + childASTs.length + ".");
		}
		final String[] expectedAnnotationNames = new String[] {"core:location"};
		// Order and length both matter to Arrays.equals, so an empty annotation list or an extra
		// annotation is rejected.
		if(!java.util.Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new common.exceptions.SilverError("Production silver:definition:concrete_syntax:terminalDcl expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		}
		Object c_t = null;
		try {
			// Each child is reified against the type declared at its position; a failure is
			// wrapped with the child's name, the expected count 6 and its position, here 0.
			c_t = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:concrete_syntax:TerminalKeywordModifier"), childASTs[0]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:definition:concrete_syntax:terminalDcl", "t", 6, 0, e);
		}
		Object c_kwd = null;
		try {
			c_kwd = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:concrete_syntax:Terminal_kwd"), childASTs[1]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:definition:concrete_syntax:terminalDcl", "kwd", 6, 1, e);
		}
		Object c_id = null;
		try {
			c_id = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:Name"), childASTs[2]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:definition:concrete_syntax:terminalDcl", "id", 6, 2, e);
		}
		Object c_r = null;
		try {
			c_r = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:concrete_syntax:RegExpr"), childASTs[3]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:definition:concrete_syntax:terminalDcl", "r", 6, 3, e);
		}
		Object c_tm = null;
		try {
			c_tm = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:concrete_syntax:TerminalModifiers"), childASTs[4]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:definition:concrete_syntax:terminalDcl", "tm", 6, 4, e);
		}
		Object c_semi = null;
		try {
			c_semi = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:Semi_t"), childASTs[5]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:definition:concrete_syntax:terminalDcl", "semi", 6, 5, e);
		}
		Object a_core_location = null;
		try {
			// The location is reified last, so a bad location is reported only after all six
			// children have succeeded.
			a_core_location = common.Reflection.reify(rules, new common.BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.AnnotationReifyTraceException("silver:definition:concrete_syntax:terminalDcl", "core:location", e);
		}
		// All arguments are already reified, so the typed getters will not need to force them.
		return new PterminalDcl(c_t, c_kwd, c_id, c_r, c_tm, c_semi, a_core_location);
	}

	/**
	 * A single shared factory; every invoke call creates a new node.
	 */
	public static final common.NodeFactory<silver.definition.core.NAGDcl> factory = new Factory();

	public static final class Factory extends common.NodeFactory<silver.definition.core.NAGDcl> {
		@Override
		public final silver.definition.core.NAGDcl invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// Reads children[0..5] in i_ order and annotations[0] as the location; originCtx is
			// not used, and shorter arrays throw ArrayIndexOutOfBoundsException.
			return new PterminalDcl(children[0], children[1], children[2], children[3], children[4], children[5], annotations[0]);
		}
		@Override
		public final common.FunctionTypeRep getType() {
			// The signature lists the six child types in constructor order, returns AGDcl, and
			// declares the single core:location annotation of type core:Location.
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:core:AGDcl"), new common.TypeRep[] {new common.BaseTypeRep("silver:definition:concrete_syntax:TerminalKeywordModifier"), new common.BaseTypeRep("silver:definition:concrete_syntax:Terminal_kwd"), new common.BaseTypeRep("silver:definition:core:Name"), new common.BaseTypeRep("silver:definition:concrete_syntax:RegExpr"), new common.BaseTypeRep("silver:definition:concrete_syntax:TerminalModifiers"), new common.BaseTypeRep("silver:definition:core:Semi_t")}, new String[] {"core:location"}, new common.TypeRep[] {new common.BaseTypeRep("core:Location")});
		}
		@Override
		public final String toString() {
			return "silver:definition:concrete_syntax:terminalDcl";
		}
	}
}
