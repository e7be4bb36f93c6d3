/*
 * Models one do-block statement in which a name with a type annotation is bound to an expression,
 * followed by the remaining statements. The seven children sit in private fields; each typed
 * getter passes its field through common.Util.demand and writes the result back, so later reads
 * reuse it. Attribute equations live in static Lazy tables shared by every instance of the
 * production; initProductionAttributeDefinitions installs two synthesized equations, unparse and
 * transform, and the node never forwards. Instances come from the constructor, rtConstruct, the
 * nested Factory or reify, and all four end in the same constructor.
 */
package silver.extension.monad;

/**Grammar: silver:extension:monad
 */
public final class PbindExprDoBodyStmts extends silver.extension.monad.NDoBodyStmts {

	/**
	 * Slot indices 0 to 6 in source order; i__G_5, i__G_3 and i__G_1 are the terminal slots, and
	 * getChild, getChildLazy and the childInheritedAttributes rows all use these same numbers.
	 */
	public static final int i_n = 0;
	public static final int i__G_5 = 1;
	public static final int i_t = 2;
	public static final int i__G_3 = 3;
	public static final int i_e = 4;
	public static final int i__G_1 = 5;
	public static final int i_rest = 6;
	/**
	 * Entries must stay in the order of the i_ constants; for example index 4 (i_e) is NExpr and
	 * index 6 (i_rest) is NDoBodyStmts.
	 */
	public static final Class<?>[] childTypes = new Class<?>[] {
		silver.extension.monad.NMName.class,
		silver.definition.core.TColonColon_t.class,
		silver.definition.type.syntax.NTypeExpr.class,
		silver.extension.monad.TLArrow_t.class,
		silver.definition.core.NExpr.class,
		silver.definition.core.TSemi_t.class,
		silver.extension.monad.NDoBodyStmts.class
	};

	/**
	 * occurs_local, localAttributes and localInheritedAttributes are all sized by this count, so
	 * any key valid for one of them is valid for the others.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_extension_monad_bindExprDoBodyStmts;
	public static final String[] occurs_local = new String[num_local_attrs];

	/**
	 * These tables are static, so an equation stored in them applies to every node of this
	 * production; slots nobody assigns stay null.
	 */
	public static final common.Lazy[] forwardInheritedAttributes = new common.Lazy[silver.extension.monad.NDoBodyStmts.num_inh_attrs];
	public static final common.Lazy[] synthesizedAttributes = new common.Lazy[silver.extension.monad.NDoBodyStmts.num_syn_attrs];
	/**
	 * One row per child, seven in all; the static block creates rows only for the four nonterminal
	 * children, so rows 1, 3 and 5 stay null and getChildInheritedAttributes returns null for the
	 * terminal slots.
	 */
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[7][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];

	/**
	 * Assigned in the static block after the child rows are created.
	 */
	public static final common.NodeFactory<NDoBodyStmts> factory;

	static {
		childInheritedAttributes[i_n] = new common.Lazy[silver.extension.monad.NMName.num_inh_attrs];
		childInheritedAttributes[i_t] = new common.Lazy[silver.definition.type.syntax.NTypeExpr.num_inh_attrs];
		childInheritedAttributes[i_e] = new common.Lazy[silver.definition.core.NExpr.num_inh_attrs];
		childInheritedAttributes[i_rest] = new common.Lazy[silver.extension.monad.NDoBodyStmts.num_inh_attrs];
		factory = new Factory();
	}

	/**
	 * Each field is replaced by the result of common.Util.demand on the first typed getter call;
	 * getChildLazy returns whatever the field holds at that moment.
	 */
	private Object child_n;
	private Object child_colonColon;
	private Object child_t;
	private Object child_lArrow;
	private Object child_e;
	private Object child_semi;
	private Object child_rest;

	/**
	 * c_n..c_rest are the children in slot order. a_core_location is the location annotation, which
	 * goes to the superclass rather than into a child field.
	 */
	public PbindExprDoBodyStmts(final Object c_n, final Object c_colonColon, final Object c_t, final Object c_lArrow, final Object c_e, final Object c_semi, final Object c_rest, final Object a_core_location) {
		// The location goes only to the superclass, which is why the Factory passes anno[0] and
		// reify passes the reified annotation here.
		super(a_core_location);
	
		child_n = c_n;
		child_colonColon = c_colonColon;
		child_t = c_t;
		child_lArrow = c_lArrow;
		child_e = c_e;
		child_semi = c_semi;
		child_rest = c_rest;
	}

  /**
   * originInfo is not used; the call has the same effect as the constructor with the same
   * arguments.
   */
  public static PbindExprDoBodyStmts rtConstruct(core.NOriginInfo originInfo, Object c_n, Object c_colonColon, Object c_t, Object c_lArrow, Object c_e, Object c_semi, Object c_rest, Object annoCore_location) {
    return new PbindExprDoBodyStmts(c_n, c_colonColon, c_t, c_lArrow, c_e, c_semi, c_rest, annoCore_location);
  }

	/**
	 * Same pattern in all seven getters: demand the stored value, store the result back, then cast
	 * to the slot's expected type, so a value of the wrong kind fails with ClassCastException
	 * here.
	 */
	public final silver.extension.monad.NMName getChild_n() {
		return (silver.extension.monad.NMName) (child_n = common.Util.demand(child_n));
	}
	
	public final silver.definition.core.TColonColon_t getChild__G_5() {
		return (silver.definition.core.TColonColon_t) (child_colonColon = common.Util.demand(child_colonColon));
	}
	
	public final silver.definition.type.syntax.NTypeExpr getChild_t() {
		return (silver.definition.type.syntax.NTypeExpr) (child_t = common.Util.demand(child_t));
	}
	
	public final silver.extension.monad.TLArrow_t getChild__G_3() {
		return (silver.extension.monad.TLArrow_t) (child_lArrow = common.Util.demand(child_lArrow));
	}
	
	public final silver.definition.core.NExpr getChild_e() {
		return (silver.definition.core.NExpr) (child_e = common.Util.demand(child_e));
	}
	
	public final silver.definition.core.TSemi_t getChild__G_1() {
		return (silver.definition.core.TSemi_t) (child_semi = common.Util.demand(child_semi));
	}
	
	public final silver.extension.monad.NDoBodyStmts getChild_rest() {
		return (silver.extension.monad.NDoBodyStmts) (child_rest = common.Util.demand(child_rest));
	}
	

	/**
	 * Forces the child through its typed getter; an index outside 0 to 6 yields null rather than
	 * an exception.
	 */
	public Object getChild(final int index) {
		switch (index) {
			case i_n: return getChild_n();
			case i__G_5: return getChild__G_5();
			case i_t: return getChild_t();
			case i__G_3: return getChild__G_3();
			case i_e: return getChild_e();
			case i__G_1: return getChild__G_1();
			case i_rest: return getChild_rest();
			default: return null;
		}
	}

	/**
	 * Unlike getChild, this does not call demand, so it can return a value that has not yet been
	 * forced.
	 */
	public Object getChildLazy(final int index) {
		switch (index) {
			case i_n: return child_n;
			case i__G_5: return child_colonColon;
			case i_t: return child_t;
			case i__G_3: return child_lArrow;
			case i_e: return child_e;
			case i__G_1: return child_semi;
			case i_rest: return child_rest;
			default: return null;
		}
	}
	
	@Override
	public final int getNumberOfChildren() {
		return 7;
	}

	@Override
	public common.Lazy getSynthesized(final int index) {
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
	public boolean hasForward() {
		// Callers are expected to check this before calling evalForward, which here only throws.
		return false;
	}

	@Override
	public common.Node evalForward(final common.DecoratedNode context) {
		throw new common.exceptions.SilverInternalError("Production " + getName() + " erroneously claimed to forward");
	}

	@Override
	public common.Lazy getForwardInheritedAttributes(final int index) {
		// No entry of this table is assigned in this class, so every lookup returns null.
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
	public String getName() { return "silver:extension:monad:bindExprDoBodyStmts"; }

	@Override
	public final common.TypeRep getType() {

		// Each block forces one child, checks its runtime type against the expected base type and
		// wraps any SilverException with the child's slot name, so the first mismatch in slot
		// order is the one reported.
		try {
			if (!common.TypeRep.unify(new common.BaseTypeRep("silver:extension:monad:MName"), common.Reflection.getType(getChild_n()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch (common.exceptions.SilverException x) {
			throw new common.exceptions.TraceException("While constructing type of child 'n' of production 'silver:extension:monad:bindExprDoBodyStmts'", x);
		}

		try {
			if (!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:ColonColon_t"), common.Reflection.getType(getChild__G_5()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch (common.exceptions.SilverException x) {
			throw new common.exceptions.TraceException("While constructing type of child '_G_5' of production 'silver:extension:monad:bindExprDoBodyStmts'", x);
		}

		try {
			if (!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:type:syntax:TypeExpr"), common.Reflection.getType(getChild_t()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch (common.exceptions.SilverException x) {
			throw new common.exceptions.TraceException("While constructing type of child 't' of production 'silver:extension:monad:bindExprDoBodyStmts'", x);
		}

		try {
			if (!common.TypeRep.unify(new common.BaseTypeRep("silver:extension:monad:LArrow_t"), common.Reflection.getType(getChild__G_3()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch (common.exceptions.SilverException x) {
			throw new common.exceptions.TraceException("While constructing type of child '_G_3' of production 'silver:extension:monad:bindExprDoBodyStmts'", x);
		}

		try {
			if (!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:Expr"), common.Reflection.getType(getChild_e()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch (common.exceptions.SilverException x) {
			throw new common.exceptions.TraceException("While constructing type of child 'e' of production 'silver:extension:monad:bindExprDoBodyStmts'", x);
		}

		try {
			if (!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:Semi_t"), common.Reflection.getType(getChild__G_1()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch (common.exceptions.SilverException x) {
			throw new common.exceptions.TraceException("While constructing type of child '_G_1' of production 'silver:extension:monad:bindExprDoBodyStmts'", x);
		}

		try {
			if (!common.TypeRep.unify(new common.BaseTypeRep("silver:extension:monad:DoBodyStmts"), common.Reflection.getType(getChild_rest()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch (common.exceptions.SilverException x) {
			throw new common.exceptions.TraceException("While constructing type of child 'rest' of production 'silver:extension:monad:bindExprDoBodyStmts'", x);
		}

	// The production's own type is fixed; it does not depend on the children beyond the checks
	// above.
	return new common.BaseTypeRep("silver:extension:monad:DoBodyStmts");
	}

	/**
	 * Must run before any node of this production has unparse or transform demanded, since
	 * getSynthesized reads these static slots directly.
	 */
	static void initProductionAttributeDefinitions() {
		
		synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_extension_monad_DoBodyStmts] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;

					// Joins the unparse of n, t, e and rest with "::", " <- " and "; "; for
					// example n as "x", t as "Integer", e as "m" and rest as "r" give "x::Integer
					// <- m; r", with no spaces around the double colon.
					return new common.StringCatter((common.StringCatter)context.childDecorated(i_n).synthesized(silver.extension.monad.Init.silver_langutil_unparse__ON__silver_extension_monad_MName), (new common.StringCatter(new common.StringCatter("::"), (new common.StringCatter((common.StringCatter)context.childDecorated(i_t).synthesized(silver.definition.type.syntax.Init.silver_langutil_unparse__ON__silver_definition_type_syntax_TypeExpr), (new common.StringCatter(new common.StringCatter(" <- "), (new common.StringCatter((common.StringCatter)context.childDecorated(i_e).synthesized(silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_Expr), (new common.StringCatter(new common.StringCatter("; "), (common.StringCatter)context.childDecorated(i_rest).synthesized(silver.extension.monad.Init.silver_langutil_unparse__ON__silver_extension_monad_DoBodyStmts))))))))))));
				
			}
		};
		
		synthesizedAttributes[Init.silver_extension_monad_transform__ON__silver_extension_monad_DoBodyStmts] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;

					// Builds a PbindExpr from the name converted by nameFromMName, the undecorated
					// t and e, rest's own transform, the inherited bindFn and this node's
					// location; terminal children are dropped, and the Thunk wrappers defer the
					// name conversion and location lookup until PbindExpr asks for them.
					return new silver.extension.monad.PbindExpr(new common.Thunk(new common.Thunk.Evaluable() { public final Object eval() { return silver.extension.monad.PnameFromMName.invoke(new common.OriginContext(context.undecorate(), null), common.Thunk.transformUndecorate(context.childDecoratedLazy(i_n))); }}), common.Thunk.transformUndecorate(context.childDecoratedLazy(i_t)), common.Thunk.transformUndecorate(context.childDecoratedLazy(i_e)), context.childDecoratedSynthesizedLazy(i_rest, Init.silver_extension_monad_transform__ON__silver_extension_monad_DoBodyStmts), context.contextInheritedLazy(Init.silver_extension_monad_bindFn__ON__silver_extension_monad_DoBodyStmts), new common.Thunk(new common.Thunk.Evaluable() { public final Object eval() { return ((silver.extension.monad.NDoBodyStmts)context.undecorate()).getAnno_core_location(); }}));
				
			}
		};
		
	}

	/**
	 * Checks run in this order: result type, child count, annotation names, then each child and
	 * finally the annotation; the first failure throws and nothing is constructed.
	 */
	public static PbindExprDoBodyStmts reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		assert annotationNames.length == annotationASTs.length;
		final int coreLocationIndex = 0;
	
		{
			final common.TypeRep givenType = new common.BaseTypeRep("silver:extension:monad:DoBodyStmts");
			// Unifying before any child is touched means an AST from the wrong nonterminal is
			// rejected without reifying its children.
			if (!common.TypeRep.unify(resultType, givenType)) {
				throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production " + "silver:extension:monad:bindExprDoBodyStmts" + " AST.");
			}
		}
	
		// Exactly seven child ASTs are accepted; fewer or more fail here, before any array index
		// is read.
		if (childASTs.length != 7) {
			throw new common.exceptions.SilverError("Production " + "silver:extension:monad:bindExprDoBodyStmts" + " expected 7 child(ren), but got " + childASTs.length + ".");
		}
	
		{
			String[] expectedAnnoNames = new String[] {"core:location"};
			// Arrays.equals requires the same order and length, so an empty array or any extra
			// annotation name is rejected as well as a wrong one.
			if (!java.util.Arrays.equals(annotationNames, expectedAnnoNames)) {
				throw new common.exceptions.SilverError("Production " + "silver:extension:monad:bindExprDoBodyStmts" + " expected " + common.Util.namesToString(expectedAnnoNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
			}
		}
	
		Object c_n, c_colonColon, c_t, c_lArrow, c_e, c_semi, c_rest, annoCore_location;
		try {
			// Each child is reified against its slot's expected type in its own try block, so a
			// failure names the child and its position; for example a bad childASTs[4] is reported
			// as "e", index 4 of 7.
			c_n = common.Reflection.reify(rules, new common.BaseTypeRep("silver:extension:monad:MName"), childASTs[0]);
			c_colonColon = null;
		} catch (common.exceptions.SilverException x) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:monad:bindExprDoBodyStmts", "n", 7, 0, x);
		}
	
		try {
			c_colonColon = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:ColonColon_t"), childASTs[1]);
			c_t = null;
		} catch (common.exceptions.SilverException x) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:monad:bindExprDoBodyStmts", "_G_5", 7, 1, x);
		}
	
		try {
			c_t = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:type:syntax:TypeExpr"), childASTs[2]);
			c_lArrow = null;
		} catch (common.exceptions.SilverException x) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:monad:bindExprDoBodyStmts", "t", 7, 2, x);
		}
	
		try {
			c_lArrow = common.Reflection.reify(rules, new common.BaseTypeRep("silver:extension:monad:LArrow_t"), childASTs[3]);
			c_e = null;
		} catch (common.exceptions.SilverException x) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:monad:bindExprDoBodyStmts", "_G_3", 7, 3, x);
		}
	
		try {
			c_e = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:Expr"), childASTs[4]);
			c_semi = null;
		} catch (common.exceptions.SilverException x) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:monad:bindExprDoBodyStmts", "e", 7, 4, x);
		}
	
		try {
			c_semi = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:Semi_t"), childASTs[5]);
			c_rest = null;
		} catch (common.exceptions.SilverException x) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:monad:bindExprDoBodyStmts", "_G_1", 7, 5, x);
		}
	
		try {
			c_rest = common.Reflection.reify(rules, new common.BaseTypeRep("silver:extension:monad:DoBodyStmts"), childASTs[6]);
			annoCore_location = null;
		} catch (common.exceptions.SilverException x) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:monad:bindExprDoBodyStmts", "rest", 7, 6, x);
		}
	
		try {
			// Index 0 is valid here only because of the earlier check that annotationNames is exactly
			// {"core:location"}, together with the asserted equal lengths.
			annoCore_location = common.Reflection.reify(rules, new common.BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch (common.exceptions.SilverException x) {
			// Annotation failures are reported by annotation name, not by position.
			throw new common.exceptions.AnnotationReifyTraceException("silver:extension:monad:bindExprDoBodyStmts", "core:location", x);
		}
	
		// Same argument order as the constructor, with the location last.
		return new PbindExprDoBodyStmts(c_n, c_colonColon, c_t, c_lArrow, c_e, c_semi, c_rest, annoCore_location);
	}

	/**
	 * Builds nodes from positional arrays, so callers must keep slot order; originCtx is ignored.
	 */
	public static final class Factory extends common.NodeFactory<NDoBodyStmts> {
		
		@Override
		public final silver.extension.monad.NDoBodyStmts invoke(final common.OriginContext originCtx, final Object[] children, final Object[] anno) {
			// children needs at least seven entries and anno at least one, or the array access
			// throws ArrayIndexOutOfBoundsException.
			return new PbindExprDoBodyStmts(children[0], children[1], children[2], children[3], children[4], children[5], children[6], anno[0]);
		}

		@Override
		public final common.FunctionTypeRep getType() {
			// Seven positional parameters in slot order, returning DoBodyStmts, plus one named
			// annotation "core:location" of type core:Location.
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:extension:monad:DoBodyStmts"),
				new common.TypeRep[] {new common.BaseTypeRep("silver:extension:monad:MName"), new common.BaseTypeRep("silver:definition:core:ColonColon_t"), new common.BaseTypeRep("silver:definition:type:syntax:TypeExpr"), new common.BaseTypeRep("silver:extension:monad:LArrow_t"), new common.BaseTypeRep("silver:definition:core:Expr"), new common.BaseTypeRep("silver:definition:core:Semi_t"), new common.BaseTypeRep("silver:extension:monad:DoBodyStmts")},
				new String[] {"core:location"},
				new common.TypeRep[] {new common.BaseTypeRep("core:Location")});
		}

		@Override
		public final String toString() { return "silver:extension:monad:bindExprDoBodyStmts"; }
	}

}
