/*
 * Builds and evaluates the node for a parenthesised function type, with three children (left paren
 * token, signature, right paren token) and a location annotation. Children are stored as objects
 * that may still need forcing, and each getter forces its child on first access. The static
 * attribute tables are shared by every instance and are filled once by
 * initProductionAttributeDefinitions. Those equations decorate the sig child and reach into its
 * result and list children through the Psignature indices. reify and Factory both end in the same
 * constructor, and getType forces and checks every child before answering TypeExpr.
 */
package silver.definition.type.syntax;

/**
 * A function type, (Result ::= Params).
 */
public final class PfunTypeExpr extends NTypeExpr {

	/**
	 * Child positions. getChild, getChildLazy, childInheritedAttributes and the childASTs indices
	 * in reify all use this order, so lp, sig and rp must stay 0, 1 and 2.
	 */
	public static final int i_lp = 0;
	public static final int i_sig = 1;
	public static final int i_rp = 2;
	/**
	 * Expected Java class of each child, indexed by the i_ constants above.
	 */
	public static final Class<?>[] childTypes = {silver.definition.core.TLParen_t.class, silver.definition.type.syntax.NSignature.class, silver.definition.core.TRParen_t.class};

	/**
	 * Sizes occurs_local, localAttributes and localInheritedAttributes alike, so every local key
	 * indexes all three.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_definition_type_syntax_funTypeExpr;
	public static final String[] occurs_local = new String[num_local_attrs];

	/**
	 * These tables are static and shared by every instance; each slot stays null until
	 * initProductionAttributeDefinitions stores an equation in it.
	 */
	public static final common.Lazy[] forwardInheritedAttributes = new common.Lazy[NTypeExpr.num_inh_attrs];
	public static final common.Lazy[] synthesizedAttributes = new common.Lazy[NTypeExpr.num_syn_attrs];
	/**
	 * One slot per child, but only sig gets an array in the static block, so
	 * getChildInheritedAttributes returns null for the two paren tokens.
	 */
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[3][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
	static {
		childInheritedAttributes[i_sig] = new common.Lazy[silver.definition.type.syntax.NSignature.num_inh_attrs];
	}

	/**
	 * Each field holds either a finished value or something common.Util.demand can force; the
	 * getters overwrite it with the forced result so later reads skip the forcing.
	 */
	private Object child_lp;
	private Object child_sig;
	private Object child_rp;

	public PfunTypeExpr(final Object c_lp, final Object c_sig, final Object c_rp, final Object a_core_location) {
		super(a_core_location);
		this.child_lp = c_lp;
		this.child_sig = c_sig;
		this.child_rp = c_rp;
	}

	public static PfunTypeExpr rtConstruct(final core.NOriginInfo origin, final Object c_lp, final Object c_sig, final Object c_rp, final Object a_core_location) {
		return new PfunTypeExpr(c_lp, c_sig, c_rp, a_core_location);
	}

	public final silver.definition.core.TLParen_t getChild_lp() {
		// Forces the child and stores the result back before the cast, so a child of the wrong
		// class fails here with a ClassCastException.
		return (silver.definition.core.TLParen_t) (this.child_lp = common.Util.demand(this.child_lp));
	}
	public final silver.definition.type.syntax.NSignature getChild_sig() {
		return (silver.definition.type.syntax.NSignature) (this.child_sig = common.Util.demand(this.child_sig));
	}
	public final silver.definition.core.TRParen_t getChild_rp() {
		return (silver.definition.core.TRParen_t) (this.child_rp = common.Util.demand(this.child_rp));
	}

	@Override
	public Object getChild(final int index) {
		switch(index) {
		case i_lp: return getChild_lp();
		case i_sig: return getChild_sig();
		case i_rp: return getChild_rp();
		// Any index other than 0, 1 or 2 gives null, not an exception.
		default: return null;
		}
	}

	@Override
	public Object getChildLazy(final int index) {
		switch(index) {
		case i_lp: return child_lp;
		case i_sig: return child_sig;
		case i_rp: return child_rp;
		default: return null;
		}
	}

	@Override
	public final int getNumberOfChildren() {
		return 3;
	}

	@Override
	public common.Lazy getSynthesized(final int index) {
		// The index is an Init attribute id; the result is null for any attribute this production
		// has no equation for.
		return synthesizedAttributes[index];
	}

	@Override
	public common.Lazy[] getLocalInheritedAttributes(final int key) {
		return localInheritedAttributes[key];
	}

	@Override
	public common.Lazy[] getChildInheritedAttributes(final int key) {
		return childInheritedAttributes[key];
	}

	@Override
	public final boolean hasForward() {
		// Always false, so callers must check this before evalForward, which only throws.
		return false;
	}

	@Override
	public final common.Node evalForward(final common.DecoratedNode context) {
		throw new common.exceptions.SilverInternalError("Production silver:definition:type:syntax:funTypeExpr erroneously claimed to forward");
	}

	@Override
	public common.Lazy getForwardInheritedAttributes(final int index) {
		return forwardInheritedAttributes[index];
	}

	@Override
	public common.Lazy getLocal(final int key) {
		return localAttributes[key];
	}

	@Override
	public final int getNumberOfLocalAttrs() {
		return num_local_attrs;
	}

	@Override
	public final String getNameOfLocalAttr(final int index) {
		return occurs_local[index];
	}

	@Override
	public String getName() {
		return "silver:definition:type:syntax:funTypeExpr";
	}

	@Override
	public final common.TypeRep getType() {
		// Each of the three blocks forces one child, unifies its runtime type with the expected
		// base type, and wraps any failure in a TraceException that names the child; the answer is
		// TypeExpr once all three pass.
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:LParen_t"), common.Reflection.getType(getChild_lp()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'lp' of production 'silver:definition:type:syntax:funTypeExpr'", e);
		}
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:type:syntax:Signature"), common.Reflection.getType(getChild_sig()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'sig' of production 'silver:definition:type:syntax:funTypeExpr'", e);
		}
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:RParen_t"), common.Reflection.getType(getChild_rp()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'rp' of production 'silver:definition:type:syntax:funTypeExpr'", e);
		}
		return new common.BaseTypeRep("silver:definition:type:syntax:TypeExpr");
	}

	/**
	 * Must run before any instance's attributes are demanded. It fills four of the shared
	 * synthesized slots, and every equation assumes the sig child is a Psignature, because it
	 * indexes sig's children with Psignature.i_result and i_list.
	 */
	static void initProductionAttributeDefinitions() {
		synthesizedAttributes[Init.silver_definition_type_typerep__ON__silver_definition_type_syntax_TypeExpr] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				final common.DecoratedNode sig = context.childDecorated(i_sig);
				// The result's typerep and the list's types are handed over as lazy references, so
				// neither is computed until the function type reads them; the third argument is
				// the empty list ConsCell.nil.
				return new silver.definition.type.PfunctionType(sig.childDecoratedSynthesizedLazy(Psignature.i_result, Init.silver_definition_type_typerep__ON__silver_definition_type_syntax_TypeExpr), sig.childDecoratedSynthesizedLazy(Psignature.i_list, Init.silver_definition_type_syntax_types__ON__silver_definition_type_syntax_TypeExprs), common.ConsCell.nil);
			}
		};
		synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_definition_type_syntax_TypeExpr] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				final common.DecoratedNode sig = context.childDecorated(i_sig);
				// Wraps the two unparsed parts around " ::= ", so a result that unparses as A and
				// a list that unparses as L gives the text (A ::= L).
				return new common.StringCatter("(" + sig.childDecorated(Psignature.i_result).synthesized(Init.silver_langutil_unparse__ON__silver_definition_type_syntax_TypeExpr) + " ::= " + sig.childDecorated(Psignature.i_list).synthesized(Init.silver_langutil_unparse__ON__silver_definition_type_syntax_TypeExprs) + ")");
			}
		};
		synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_type_syntax_TypeExpr] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				final common.DecoratedNode sig = context.childDecorated(i_sig);
				// The result's errors come first, followed by the list's errors, so that is the
				// order in which they are reported.
				return core.Pappend.invoke(originCtx, sig.childDecoratedSynthesizedLazy(Psignature.i_result, Init.silver_langutil_errors__ON__silver_definition_type_syntax_TypeExpr), sig.childDecoratedSynthesizedLazy(Psignature.i_list, Init.silver_langutil_errors__ON__silver_definition_type_syntax_TypeExprs));
			}
		};
		synthesizedAttributes[Init.silver_definition_type_syntax_lexicalTypeVariables__ON__silver_definition_type_syntax_TypeExpr] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				final common.DecoratedNode sig = context.childDecorated(i_sig);
				// Same order as the errors: the result's type variables first, then the
				// parameters'. This equation does not remove duplicates.
				return core.Pappend.invoke(originCtx, sig.childDecoratedSynthesizedLazy(Psignature.i_result, Init.silver_definition_type_syntax_lexicalTypeVariables__ON__silver_definition_type_syntax_TypeExpr), sig.childDecoratedSynthesizedLazy(Psignature.i_list, Init.silver_definition_type_syntax_lexicalTypeVariables__ON__silver_definition_type_syntax_TypeExprs));
			}
		};
	}

	/**
	 * Checks run in this order: the requested type, the child count, then the annotation names.
	 * Only after all three pass are the children and the location reified, one by one.
	 */
	public static PfunTypeExpr reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		assert(annotationNames.length == annotationASTs.length);
		final common.TypeRep givenType = new common.BaseTypeRep("silver:definition:type:syntax:TypeExpr");
		// Unification can bind type variables inside resultType, so a request for a still-unknown
		// type is narrowed to TypeExpr here rather than rejected.
		if(!common.TypeRep.unify(resultType, givenType)) {
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:definition:type:syntax:funTypeExpr AST.");
		}
		if(childASTs.length != 3) {
			throw new common.exceptions.SilverError("Production silver:definition:type:syntax:funTypeExpr expected 3 child(ren), but got " + childASTs.length + ".");
		}
		final String[] expectedAnnotationNames = {"core:location"};
		// Arrays.equals compares length and order, so both a missing and an extra annotation fail.
		// Only the exact list {core:location} passes, which is why annotationASTs[0] is the only
		// annotation read below.
		if(!java.util.Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new common.exceptions.SilverError("Production silver:definition:type:syntax:funTypeExpr expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		}
		Object c_lp = null;
		try {
			c_lp = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:LParen_t"), childASTs[0]);
		} catch(common.exceptions.SilverException e) {
			// The wrapper records the production, the child's name, the child count 3 and the
			// failing index 0, so the error points at the exact child.
			throw new common.exceptions.ChildReifyTraceException("silver:definition:type:syntax:funTypeExpr", "lp", 3, 0, e);
		}
		Object c_sig = null;
		try {
			c_sig = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:type:syntax:Signature"), childASTs[1]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:definition:type:syntax:funTypeExpr", "sig", 3, 1, e);
		}
		Object c_rp = null;
		try {
			c_rp = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:RParen_t"), childASTs[2]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:definition:type:syntax:funTypeExpr", "rp", 3, 2, e);
		}
		Object a_core_location = null;
		try {
			a_core_location = common.Reflection.reify(rules, new common.BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.AnnotationReifyTraceException("silver:definition:type:syntax:funTypeExpr", "core:location", e);
		}
		return new PfunTypeExpr(c_lp, c_sig, c_rp, a_core_location);
	}

	/**
	 * A single shared factory; it keeps no state, so one instance serves every caller.
	 */
	public static final common.NodeFactory<NTypeExpr> factory = new Factory();

	public static final class Factory extends common.NodeFactory<NTypeExpr> {
		@Override
		public final NTypeExpr invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// Takes the children in index order and the location from annotations[0]; originCtx is
			// not used.
			return new PfunTypeExpr(children[0], children[1], children[2], annotations[0]);
		}
		@Override
		public final common.FunctionTypeRep getType() {
			// Declares the shape (LParen_t, Signature, RParen_t) -> TypeExpr with the single
			// annotation core:location of type core:Location, which must agree with getType and
			// reify.
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:type:syntax:TypeExpr"), new common.TypeRep[] {new common.BaseTypeRep("silver:definition:core:LParen_t"), new common.BaseTypeRep("silver:definition:type:syntax:Signature"), new common.BaseTypeRep("silver:definition:core:RParen_t")}, new String[] {"core:location"}, new common.TypeRep[] {new common.BaseTypeRep("core:Location")});
		}
		@Override
		public final String toString() {
			return "silver:definition:type:syntax:funTypeExpr";
		}
	}
}
