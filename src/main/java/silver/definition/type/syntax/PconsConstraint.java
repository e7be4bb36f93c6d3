/*
 * Represents one non-empty link of a constraint list: a head constraint, a comma token and the
 * rest of the list as its tail. Instances hold only their three children and a location. The
 * attribute equations live in static tables shared by every instance, and
 * initProductionAttributeDefinitions must fill them before decorated nodes look them up through
 * getSynthesized and the other accessors. Children may arrive unevaluated and are forced on first
 * access through the typed getters. reify builds a node from a reflected AST with type and arity
 * checks, and the Factory builds one from positional arrays.
 */
package silver.definition.type.syntax;

public final class PconsConstraint extends silver.definition.type.syntax.NConstraintList {
	public static final int i_h = 0;
	public static final int i__G_1 = 1;
	public static final int i_t = 2;
	public static final Class<?>[] childTypes = new Class<?>[] {silver.definition.type.syntax.NConstraint.class, silver.definition.core.TComma_t.class, silver.definition.type.syntax.NConstraintList.class};
	/**
	 * The size comes from a generated counter, and occurs_local and both local tables below take
	 * their length from it, so all three stay in step.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_definition_type_syntax_consConstraint;
	public static final String[] occurs_local = new String[PconsConstraint.num_local_attrs];
	/**
	 * Sized by the nonterminal's inherited attribute count; this production does not forward, and
	 * no code in this class assigns these slots.
	 */
	public static final common.Lazy[] forwardInheritedAttributes = new common.Lazy[NConstraintList.num_inh_attrs];
	/**
	 * Indexed by the Init attribute indices for ConstraintList; a slot holds null until
	 * initProductionAttributeDefinitions stores an equation there.
	 */
	public static final common.Lazy[] synthesizedAttributes = new common.Lazy[NConstraintList.num_syn_attrs];
	/**
	 * Only slots 0 and 2 get arrays. The comma terminal at index 1 takes no inherited attributes,
	 * so childInheritedAttributes[i__G_1] stays null.
	 */
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[3][];
	static { // initialization for childInheritedAttributes
		childInheritedAttributes[i_h] = new common.Lazy[silver.definition.type.syntax.NConstraint.num_inh_attrs];
		childInheritedAttributes[i_t] = new common.Lazy[silver.definition.type.syntax.NConstraintList.num_inh_attrs];
	}
	public static final common.Lazy[] localAttributes = new common.Lazy[PconsConstraint.num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[PconsConstraint.num_local_attrs][];
	/**
	 * Holds either the head exactly as passed to the constructor, possibly still unevaluated, or
	 * the demanded value once getChild_h has run.
	 */
	private Object child_h;
	public final silver.definition.type.syntax.NConstraint getChild_h() {
		// The demanded result is written back into the field before the cast, so later calls and
		// getChildLazy start from the already-demanded value.
		return (silver.definition.type.syntax.NConstraint) (child_h = common.Util.demand(child_h));
	}
	private Object child__G_1;
	public final silver.definition.core.TComma_t getChild__G_1() {
		return (silver.definition.core.TComma_t) (child__G_1 = common.Util.demand(child__G_1));
	}
	private Object child_t;
	public final silver.definition.type.syntax.NConstraintList getChild_t() {
		return (silver.definition.type.syntax.NConstraintList) (child_t = common.Util.demand(child_t));
	}
	
	/**
	 * Children are stored exactly as given, with no demand or type check; a wrong child type shows
	 * up only when a getter casts it or getType unifies it.
	 */
	public PconsConstraint(final Object c_h, final Object c__G_1, final Object c_t, final Object a_core_location) {
		super(a_core_location);
		this.child_h = c_h;
		this.child__G_1 = c__G_1;
		this.child_t = c_t;
	}
	
	public static PconsConstraint rtConstruct(final core.NOriginInfo origin, final Object c_h, final Object c__G_1, final Object c_t, final Object a_core_location) {
		return new PconsConstraint(c_h, c__G_1, c_t, a_core_location);
	}
	
	@Override
	public final int getNumberOfChildren() {
		return 3;
	}
	
	@Override
	public Object getChild(final int i) {
		// Forces the requested child; an index outside 0..2 yields null instead of throwing.
		switch(i) {
		case i_h: return getChild_h();
		case i__G_1: return getChild__G_1();
		case i_t: return getChild_t();
		default: return null;
		}
	}
	
	@Override
	public Object getChildLazy(final int i) {
		// Returns the stored field without forcing it, so the result stays an unevaluated child
		// until the matching getter has run once.
		switch(i) {
		case i_h: return child_h;
		case i__G_1: return child__G_1;
		case i_t: return child_t;
		default: return null;
		}
	}
	
	@Override
	public common.Lazy getSynthesized(final int i) {
		// Reads the shared static table, so every instance returns the same Lazy for an index;
		// null means no equation was stored there.
		return synthesizedAttributes[i];
	}
	
	@Override
	public common.Lazy[] getChildInheritedAttributes(final int i) {
		return childInheritedAttributes[i];
	}
	
	@Override
	public boolean hasForward() {
		// Callers must check this before calling evalForward, which always throws for this
		// production.
		return false;
	}
	
	@Override
	public common.Node evalForward(final common.DecoratedNode context) {
		throw new common.exceptions.SilverInternalError("Production silver:definition:type:syntax:consConstraint erroneously claimed to forward");
	}
	
	@Override
	public common.Lazy getForwardInheritedAttributes(final int i) {
		return forwardInheritedAttributes[i];
	}
	
	@Override
	public common.Lazy getLocal(final int i) {
		return localAttributes[i];
	}
	
	@Override
	public final int getNumberOfLocalAttrs() {
		return PconsConstraint.num_local_attrs;
	}
	
	@Override
	public common.Lazy[] getLocalInheritedAttributes(final int i) {
		return localInheritedAttributes[i];
	}
	
	@Override
	public final String getNameOfLocalAttr(final int i) {
		return PconsConstraint.occurs_local[i];
	}
	
	@Override
	public String getName() {
		return "silver:definition:type:syntax:consConstraint";
	}
	
	@Override
	public final common.TypeRep getType() {
		// Demands all three children and unifies each runtime type with its declared one in the
		// order h, comma, t. The first mismatch or failure is rethrown as a TraceException naming
		// that child, and ConstraintList is returned only when all three pass.
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:type:syntax:Constraint"), common.Reflection.getType(getChild_h())))
				{throw new common.exceptions.SilverInternalError("Unification failed.");}
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'h' of production 'silver:definition:type:syntax:consConstraint'", e);
		}
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:Comma_t"), common.Reflection.getType(getChild__G_1())))
				{throw new common.exceptions.SilverInternalError("Unification failed.");}
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child '_G_1' of production 'silver:definition:type:syntax:consConstraint'", e);
		}
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:type:syntax:ConstraintList"), common.Reflection.getType(getChild_t())))
				{throw new common.exceptions.SilverInternalError("Unification failed.");}
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 't' of production 'silver:definition:type:syntax:consConstraint'", e);
		}
		return new common.BaseTypeRep("silver:definition:type:syntax:ConstraintList");
	}
	
	/**
	 * Fills the shared synthesized-attribute table and reads no instance state, so each equation
	 * reaches its node only through the DecoratedNode passed to eval.
	 */
	static void initProductionAttributeDefinitions() {
		// defs is a collection attribute: a collector already in the slot is kept and only its
		// base is set, so pieces attached to that object are not lost.
		if (synthesizedAttributes[Init.silver_definition_env_defs__ON__silver_definition_type_syntax_ConstraintList] == null) {
			synthesizedAttributes[Init.silver_definition_env_defs__ON__silver_definition_type_syntax_ConstraintList] = new silver.definition.env.CAdefs(Init.silver_definition_env_defs__ON__silver_definition_type_syntax_ConstraintList);
		}
		((common.CollectionAttribute) synthesizedAttributes[Init.silver_definition_env_defs__ON__silver_definition_type_syntax_ConstraintList]).setBase(new common.Lazy() {
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				// The head's and tail's defs go to append as lazy references from
				// childDecoratedSynthesizedLazy, not as evaluated values.
				return core.Pappend.invoke(new common.OriginContext(context.undecorate(), null), context.childDecoratedSynthesizedLazy(i_h, Init.silver_definition_env_defs__ON__silver_definition_type_syntax_Constraint), context.childDecoratedSynthesizedLazy(i_t, Init.silver_definition_env_defs__ON__silver_definition_type_syntax_ConstraintList));
			}
		});
		// unparse: head, ", ", tail
		PconsConstraint.synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_definition_type_syntax_ConstraintList] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				// The comma child's own text is never read; a literal ", " is used instead. If the
				// head unparses to "x" and the tail to "y", the result is "x, y".
				return new common.StringCatter((common.StringCatter)context.childDecorated(i_h).synthesized(Init.silver_langutil_unparse__ON__silver_definition_type_syntax_Constraint), new common.StringCatter(new common.StringCatter(", "), (common.StringCatter)context.childDecorated(i_t).synthesized(Init.silver_langutil_unparse__ON__silver_definition_type_syntax_ConstraintList)));
			}
		};
		// contexts: head's contexts appended to tail's contexts
		PconsConstraint.synthesizedAttributes[Init.silver_definition_type_contexts__ON__silver_definition_type_syntax_ConstraintList] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				return core.Pappend.invoke(new common.OriginContext(context.undecorate(), null), context.childDecoratedSynthesizedLazy(i_h, Init.silver_definition_type_contexts__ON__silver_definition_type_syntax_Constraint), context.childDecoratedSynthesizedLazy(i_t, Init.silver_definition_type_contexts__ON__silver_definition_type_syntax_ConstraintList));
			}
		};
	}
	
	public static PconsConstraint reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		// The assert pairs names with ASTs only when Java assertions are enabled; otherwise a
		// length mismatch is not caught at this point.
		assert(annotationNames.length == annotationASTs.length);
		
		// Annotations
		int ia_core_location = 0;
		Object a_core_location = null;
		
		// Check the type is correct
		final common.TypeRep givenType = new common.BaseTypeRep("silver:definition:type:syntax:ConstraintList");
		// Rejects the AST before any child is reified when the requested result type does not
		// unify with ConstraintList.
		if(!common.TypeRep.unify(resultType, givenType)) {
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:definition:type:syntax:consConstraint AST.");
		}
		
		if (childASTs.length != 3) {
			throw new common.exceptions.SilverError("Production silver:definition:type:syntax:consConstraint expected " + 3 + " child(ren), but got " + childASTs.length + ".");
		}
		
		//Process annotations
		final String[] expectedAnnotationNames = new String[] {
			"core:location"
		};
		// Arrays.equals needs the same names in the same order and count, so a missing, extra or
		// reordered annotation is rejected, including an empty names array.
		if(!java.util.Arrays.equals(annotationNames, expectedAnnotationNames)) {
		throw new common.exceptions.SilverError("Production silver:definition:type:syntax:consConstraint expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		}
		
		// Reify children
		Object c_h = null;
		// Children are reified against their declared types in position order. A failure is
		// wrapped with the production name, child name, arity 3 and the child's index, so the
		// trace points at the failing position.
		try {c_h = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:type:syntax:Constraint"), childASTs[0]);} catch (common.exceptions.SilverException e) {throw new common.exceptions.ChildReifyTraceException("silver:definition:type:syntax:consConstraint", "h", 3, 0, e);}
		Object c__G_1 = null;
		try {c__G_1 = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:Comma_t"), childASTs[1]);} catch (common.exceptions.SilverException e) {throw new common.exceptions.ChildReifyTraceException("silver:definition:type:syntax:consConstraint", "_G_1", 3, 1, e);}
		Object c_t = null;
		try {c_t = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:type:syntax:ConstraintList"), childASTs[2]);} catch (common.exceptions.SilverException e) {throw new common.exceptions.ChildReifyTraceException("silver:definition:type:syntax:consConstraint", "t", 3, 2, e);}
		
		// Reify annotations
		try {
			// After the name check, index 0 holds the core:location AST; it is reified only after
			// all three children succeed.
			a_core_location = common.Reflection.reify(rules, new common.BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.AnnotationReifyTraceException("silver:definition:type:syntax:consConstraint", "core:location", e);
		}
		
		return new PconsConstraint(c_h, c__G_1, c_t, a_core_location);
	}
	
	public static final class Factory extends common.NodeFactory<silver.definition.type.syntax.NConstraintList> {
		public Factory() {}
		
		@Override
		public final silver.definition.type.syntax.NConstraintList invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// Children and annotations are taken by position with no count or type check, so
			// callers must pass h, comma, t, with the location first among the annotations.
			return new PconsConstraint(children[0], children[1], children[2], annotations[0]);
		}
		
		@Override
		public final common.FunctionTypeRep getType() {
			// Three positional children yield a ConstraintList, plus one named core:location
			// annotation of type Location, matching the constructor's parameters.
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:type:syntax:ConstraintList"), new common.TypeRep[] {new common.BaseTypeRep("silver:definition:type:syntax:Constraint"), new common.BaseTypeRep("silver:definition:core:Comma_t"), new common.BaseTypeRep("silver:definition:type:syntax:ConstraintList")}, new String[] {"core:location"}, new common.TypeRep[] {new common.BaseTypeRep("core:Location")});
		}
		
		@Override
		public final String toString() {
			return "silver:definition:type:syntax:consConstraint";
		}
	}
	
	public static final common.NodeFactory<silver.definition.type.syntax.NConstraintList> factory = new Factory();
}
