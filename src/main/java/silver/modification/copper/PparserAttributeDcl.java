/*
 * Represents the source syntax of a parser-attribute declaration as an eight-child node with a
 * core:location annotation. The children are the parser and attribute keywords, the attribute
 * name, the double colon, a type expression, the action keyword, the action code and the closing
 * semicolon. Children are stored as passed, possibly unevaluated, and forced on first access
 * through typed getters that cache the result in the field. initProductionAttributeDefinitions
 * installs only the unparse rule, which rebuilds the declaration text from fixed keyword strings
 * and the unparse of three nonterminal children. reify and Factory both build the node from eight
 * children in declaration order, and reify checks each reflective child AST first. getType forces
 * and type-checks all eight children.
 */
package silver.modification.copper;

import common.DecoratedNode;
import common.Lazy;
import common.OriginContext;

/**
 * "parser attribute a :: T action { code };"
 */
public final class PparserAttributeDcl extends silver.definition.core.NAGDcl {
	/**
	 * The indices follow the order of the tokens in the declaration, from the parser keyword at 0
	 * to the semicolon at 7. childTypes, the getters' switch cases, the Factory and reify all rely
	 * on this same order.
	 */
	public static final int i_pkwd = 0;
	public static final int i_akwd = 1;
	public static final int i_a = 2;
	public static final int i_dc = 3;
	public static final int i_te = 4;
	public static final int i_ackwd = 5;
	public static final int i_acode = 6;
	public static final int i_semi = 7;
	public static final Class<?>[] childTypes = {silver.modification.copper.TParser_kwd.class, silver.definition.core.TAttribute_kwd.class, silver.definition.core.NName.class, silver.definition.core.TColonColon_t.class, silver.definition.type.syntax.NTypeExpr.class, silver.modification.copper.TAction_kwd.class, silver.modification.copper.NActionCode_c.class, silver.definition.core.TSemi_t.class};
	public static final int num_local_attrs = Init.count_local__ON__silver_modification_copper_parserAttributeDcl;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final Lazy[] forwardInheritedAttributes = new Lazy[silver.definition.core.NAGDcl.num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[silver.definition.core.NAGDcl.num_syn_attrs];
	/**
	 * There is one row per child, eight in all, but only the rows for nonterminal children a, te
	 * and acode are allocated below; the five terminal rows stay null.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[8][];
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
	static {
		// Each row is sized by that child nonterminal's own inherited count, so row lengths differ
		// from one child to the next.
		childInheritedAttributes[i_a] = new Lazy[silver.definition.core.NName.num_inh_attrs];
		childInheritedAttributes[i_te] = new Lazy[silver.definition.type.syntax.NTypeExpr.num_inh_attrs];
		childInheritedAttributes[i_acode] = new Lazy[silver.modification.copper.NActionCode_c.num_inh_attrs];
	}

	/**
	 * Each field starts as the constructor argument, which may be a thunk, and its typed getter
	 * overwrites it with the forced value on the first call.
	 */
	private Object child_pkwd;
	private Object child_akwd;
	private Object child_a;
	private Object child_dc;
	private Object child_te;
	private Object child_ackwd;
	private Object child_acode;
	private Object child_semi;
	public PparserAttributeDcl(final Object c_pkwd, final Object c_akwd, final Object c_a, final Object c_dc, final Object c_te, final Object c_ackwd, final Object c_acode, final Object c_semi, final Object a_core_location) {
		// Only the location goes to the NAGDcl superclass; the eight children stay in this class's
		// fields.
		super(a_core_location);
		this.child_pkwd = c_pkwd;
		this.child_akwd = c_akwd;
		this.child_a = c_a;
		this.child_dc = c_dc;
		this.child_te = c_te;
		this.child_ackwd = c_ackwd;
		this.child_acode = c_acode;
		this.child_semi = c_semi;
	}

	public static PparserAttributeDcl rtConstruct(final core.NOriginInfo origin, final Object c_pkwd, final Object c_akwd, final Object c_a, final Object c_dc, final Object c_te, final Object c_ackwd, final Object c_acode, final Object c_semi, final Object a_core_location) {
		return new PparserAttributeDcl(c_pkwd, c_akwd, c_a, c_dc, c_te, c_ackwd, c_acode, c_semi, a_core_location);
	}

	public final silver.modification.copper.TParser_kwd getChild_pkwd() {
		// Forces the child and casts it to the parser keyword terminal type; a value of another
		// class throws ClassCastException.
		return (silver.modification.copper.TParser_kwd) (child_pkwd = common.Util.demand(child_pkwd));
	}
	public final silver.definition.core.TAttribute_kwd getChild_akwd() {
		return (silver.definition.core.TAttribute_kwd) (child_akwd = common.Util.demand(child_akwd));
	}
	public final silver.definition.core.NName getChild_a() {
		return (silver.definition.core.NName) (child_a = common.Util.demand(child_a));
	}
	public final silver.definition.core.TColonColon_t getChild_dc() {
		return (silver.definition.core.TColonColon_t) (child_dc = common.Util.demand(child_dc));
	}
	public final silver.definition.type.syntax.NTypeExpr getChild_te() {
		return (silver.definition.type.syntax.NTypeExpr) (child_te = common.Util.demand(child_te));
	}
	public final silver.modification.copper.TAction_kwd getChild_ackwd() {
		return (silver.modification.copper.TAction_kwd) (child_ackwd = common.Util.demand(child_ackwd));
	}
	public final silver.modification.copper.NActionCode_c getChild_acode() {
		return (silver.modification.copper.NActionCode_c) (child_acode = common.Util.demand(child_acode));
	}
	public final silver.definition.core.TSemi_t getChild_semi() {
		return (silver.definition.core.TSemi_t) (child_semi = common.Util.demand(child_semi));
	}

	/**
	 * Forcing happens here through the getters. An index of 8 or above, or below 0, falls to
	 * default and yields null without forcing anything.
	 */
	public Object getChild(final int index) {
		switch(index) {
			case i_pkwd: return getChild_pkwd();
			case i_akwd: return getChild_akwd();
			case i_a: return getChild_a();
			case i_dc: return getChild_dc();
			case i_te: return getChild_te();
			case i_ackwd: return getChild_ackwd();
			case i_acode: return getChild_acode();
			case i_semi: return getChild_semi();
			default: return null;
		}
	}
	/**
	 * Returns each field as it stands, so a child not yet read through getChild may come back
	 * unevaluated.
	 */
	public Object getChildLazy(final int index) {
		switch(index) {
			case i_pkwd: return child_pkwd;
			case i_akwd: return child_akwd;
			case i_a: return child_a;
			case i_dc: return child_dc;
			case i_te: return child_te;
			case i_ackwd: return child_ackwd;
			case i_acode: return child_acode;
			case i_semi: return child_semi;
			default: return null;
		}
	}
	/**
	 * Fixed at 8, in step with childTypes and the eight index constants.
	 */
	public final int getNumberOfChildren() {
		return 8;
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
	 * Returns false, so the node answers attributes from its own tables; calling evalForward
	 * throws an internal error.
	 */
	public boolean hasForward() {
		return false;
	}
	public common.Node evalForward(final DecoratedNode context) {
		throw new common.exceptions.SilverInternalError("Production silver:modification:copper:parserAttributeDcl erroneously claimed to forward");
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
		return "silver:modification:copper:parserAttributeDcl";
	}

	/**
	 * Checks each child in index order, forcing it and unifying its runtime type with the expected
	 * one. The first mismatch raises an internal error wrapped in a TraceException that names that
	 * child, and later children are not checked. When all eight pass, the result is the fixed
	 * AGDcl type.
	 */
	public final common.TypeRep getType() {
		try {
			// If the parser keyword child has another type, unification fails and the trace names
			// 'pkwd'.
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:modification:copper:Parser_kwd"), common.Reflection.getType(getChild_pkwd()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'pkwd' of production 'silver:modification:copper:parserAttributeDcl'", e);
		}
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:Attribute_kwd"), common.Reflection.getType(getChild_akwd()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'akwd' of production 'silver:modification:copper:parserAttributeDcl'", e);
		}
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:Name"), common.Reflection.getType(getChild_a()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'a' of production 'silver:modification:copper:parserAttributeDcl'", e);
		}
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:ColonColon_t"), common.Reflection.getType(getChild_dc()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'dc' of production 'silver:modification:copper:parserAttributeDcl'", e);
		}
		try {
			// The type expression child at index 4 must be a TypeExpr; reading it here can
			// evaluate a thunk passed to the constructor.
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:type:syntax:TypeExpr"), common.Reflection.getType(getChild_te()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'te' of production 'silver:modification:copper:parserAttributeDcl'", e);
		}
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:modification:copper:Action_kwd"), common.Reflection.getType(getChild_ackwd()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'ackwd' of production 'silver:modification:copper:parserAttributeDcl'", e);
		}
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:modification:copper:ActionCode_c"), common.Reflection.getType(getChild_acode()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'acode' of production 'silver:modification:copper:parserAttributeDcl'", e);
		}
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:Semi_t"), common.Reflection.getType(getChild_semi()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'semi' of production 'silver:modification:copper:parserAttributeDcl'", e);
		}
		return new common.BaseTypeRep("silver:definition:core:AGDcl");
	}

	static void initProductionAttributeDefinitions() {
		// Unparse ignores the five terminal children and emits fixed text in their place,
		// decorating only a, te and acode to read their unparse. With a unparsing to "a", te to
		// "T" and acode to "C", the nested catters yield "parser attribute a :: T action C;" with
		// no space before the semicolon.
		synthesizedAttributes[silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_AGDcl] = new Lazy() { public final Object eval(final DecoratedNode context) { final OriginContext originCtx = context.originCtx; return new common.StringCatter(new common.StringCatter("parser attribute "), new common.StringCatter(((common.StringCatter) context.childDecorated(i_a).synthesized(silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_Name)), new common.StringCatter(new common.StringCatter(" :: "), new common.StringCatter(((common.StringCatter) context.childDecorated(i_te).synthesized(silver.definition.type.syntax.Init.silver_langutil_unparse__ON__silver_definition_type_syntax_TypeExpr)), new common.StringCatter(new common.StringCatter(" action "), new common.StringCatter(((common.StringCatter) context.childDecorated(i_acode).synthesized(silver.modification.copper.Init.silver_langutil_unparse__ON__silver_modification_copper_ActionCode_c)), new common.StringCatter(";"))))))); } };
	}

	/**
	 * The checks run first: the requested type must unify with AGDcl, there must be exactly 8
	 * child ASTs, and the only annotation must be core:location. Each child is then reified at its
	 * declared type in index order, followed by the location. The first SilverException stops the
	 * process.
	 */
	public static PparserAttributeDcl reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		assert annotationNames.length == annotationASTs.length;
		final common.TypeRep givenType = new common.BaseTypeRep("silver:definition:core:AGDcl");
		if(!common.TypeRep.unify(resultType, givenType)) {
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:modification:copper:parserAttributeDcl AST.");
		}
		// For seven child ASTs the message ends "expected 8 child(ren), but got 7."
		if(childASTs.length != 8) {
			throw new common.exceptions.SilverError("Production silver:modification:copper:parserAttributeDcl expected 8 child(ren), but got " + childASTs.length + ".");
		}
		final String[] expectedAnnotationNames = new String[] {"core:location"};
		if(!java.util.Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new common.exceptions.SilverError("Production silver:modification:copper:parserAttributeDcl expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		}
		Object c_pkwd = null;
		try {
			c_pkwd = common.Reflection.reify(rules, new common.BaseTypeRep("silver:modification:copper:Parser_kwd"), childASTs[0]);
		} catch(common.exceptions.SilverException e) {
			// The trace carries the child name, the total of 8 and index 0; a failure in
			// childASTs[4] is reported the same way as "te", 8, 4.
			throw new common.exceptions.ChildReifyTraceException("silver:modification:copper:parserAttributeDcl", "pkwd", 8, 0, e);
		}
		Object c_akwd = null;
		try {
			c_akwd = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:Attribute_kwd"), childASTs[1]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:modification:copper:parserAttributeDcl", "akwd", 8, 1, e);
		}
		Object c_a = null;
		try {
			c_a = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:Name"), childASTs[2]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:modification:copper:parserAttributeDcl", "a", 8, 2, e);
		}
		Object c_dc = null;
		try {
			c_dc = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:ColonColon_t"), childASTs[3]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:modification:copper:parserAttributeDcl", "dc", 8, 3, e);
		}
		Object c_te = null;
		try {
			c_te = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:type:syntax:TypeExpr"), childASTs[4]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:modification:copper:parserAttributeDcl", "te", 8, 4, e);
		}
		Object c_ackwd = null;
		try {
			c_ackwd = common.Reflection.reify(rules, new common.BaseTypeRep("silver:modification:copper:Action_kwd"), childASTs[5]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:modification:copper:parserAttributeDcl", "ackwd", 8, 5, e);
		}
		Object c_acode = null;
		try {
			c_acode = common.Reflection.reify(rules, new common.BaseTypeRep("silver:modification:copper:ActionCode_c"), childASTs[6]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:modification:copper:parserAttributeDcl", "acode", 8, 6, e);
		}
		Object c_semi = null;
		try {
			c_semi = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:Semi_t"), childASTs[7]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:modification:copper:parserAttributeDcl", "semi", 8, 7, e);
		}
		Object a_core_location = null;
		try {
			// The location is reified only after all eight children have succeeded.
			a_core_location = common.Reflection.reify(rules, new common.BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.AnnotationReifyTraceException("silver:modification:copper:parserAttributeDcl", "core:location", e);
		}
		return new PparserAttributeDcl(c_pkwd, c_akwd, c_a, c_dc, c_te, c_ackwd, c_acode, c_semi, a_core_location);
	}

	/**
	 * A single shared Factory instance serves every caller, and the Factory class declares no
	 * fields.
	 */
	public static final common.NodeFactory<silver.definition.core.NAGDcl> factory = new Factory();

	public static final class Factory extends common.NodeFactory<silver.definition.core.NAGDcl> {
		/**
		 * invoke passes children[0] through children[7] in declaration order and annotations[0] as
		 * the location. It does not read originCtx, and shorter arrays throw
		 * ArrayIndexOutOfBoundsException.
		 */
		@Override
		public final silver.definition.core.NAGDcl invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			return new PparserAttributeDcl(children[0], children[1], children[2], children[3], children[4], children[5], children[6], children[7], annotations[0]);
		}
		/**
		 * Lists the eight parameter types in the same order as childTypes, plus the one named
		 * annotation core:location of type core:Location. Any reordering here must also be made in
		 * invoke and the constructor.
		 */
		@Override
		public final common.FunctionTypeRep getType() {
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:core:AGDcl"), new common.TypeRep[] {new common.BaseTypeRep("silver:modification:copper:Parser_kwd"), new common.BaseTypeRep("silver:definition:core:Attribute_kwd"), new common.BaseTypeRep("silver:definition:core:Name"), new common.BaseTypeRep("silver:definition:core:ColonColon_t"), new common.BaseTypeRep("silver:definition:type:syntax:TypeExpr"), new common.BaseTypeRep("silver:modification:copper:Action_kwd"), new common.BaseTypeRep("silver:modification:copper:ActionCode_c"), new common.BaseTypeRep("silver:definition:core:Semi_t")}, new String[] {"core:location"}, new common.TypeRep[] {new common.BaseTypeRep("core:Location")});
		}
		/**
		 * Gives the production's qualified name, the same string that getName returns.
		 */
		@Override
		public final String toString() {
			return "silver:modification:copper:parserAttributeDcl";
		}
	}
}
