/*
 * Represents a check that two types, children l and r, are the same: a TypeCheck node whose four
 * synthesized attribute equations are installed by initProductionAttributeDefinitions into static
 * tables that every instance shares and that the runtime reads through the getters. upSubst
 * unifies the two types starting from the inherited downSubst. typeerror turns that substitution's
 * failure into a flag. leftpp and rightpp print each type after the inherited finalSubst is
 * applied. Instances come from the constructor, rtConstruct, Factory or reify, and each child is
 * forced on first access.
 */
package silver.analysis.typechecking.core;

/**
 * Checks that two types are the same.
 */
public final class Pcheck extends NTypeCheck {

	/**
	 * Child positions, with l first and r second; they match the constructor's argument order and
	 * the order of childASTs in reify.
	 */
	public static final int i_l = 0;
	public static final int i_r = 1;
	public static final Class<?>[] childTypes = {silver.definition.type.NType.class, silver.definition.type.NType.class};

	/**
	 * Read from the package's Init when this class initializes; it sizes the three local tables
	 * below, so a later change to that counter does not resize them.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_analysis_typechecking_core_check;
	public static final String[] occurs_local = new String[num_local_attrs];

	/**
	 * Tables indexed by attribute slot and shared by all instances, so an instance itself holds
	 * only its two children.
	 */
	public static final common.Lazy[] forwardInheritedAttributes = new common.Lazy[NTypeCheck.num_inh_attrs];
	public static final common.Lazy[] synthesizedAttributes = new common.Lazy[NTypeCheck.num_syn_attrs];
	/**
	 * One inner table per child, each created in the static block with one slot per inherited
	 * attribute of Type.
	 */
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[2][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
	static {
		childInheritedAttributes[i_l] = new common.Lazy[silver.definition.type.NType.num_inh_attrs];
		childInheritedAttributes[i_r] = new common.Lazy[silver.definition.type.NType.num_inh_attrs];
	}

	/**
	 * Holds the object passed in until getChild_l or getChild_r replaces it with the result of
	 * common.Util.demand.
	 */
	private Object child_l;
	private Object child_r;

	public Pcheck(final Object c_l, final Object c_r) {
		super();
		this.child_l = c_l;
		this.child_r = c_r;
	}

	/**
	 * The origin is ignored, so this builds the same node as the constructor.
	 */
	public static Pcheck rtConstruct(final core.NOriginInfo origin, final Object c_l, final Object c_r) {
		return new Pcheck(c_l, c_r);
	}

	public final silver.definition.type.NType getChild_l() {
		// The demanded value is written back to the field, so the demand runs once and later
		// getChildLazy calls see the forced value.
		return (silver.definition.type.NType) (this.child_l = common.Util.demand(this.child_l));
	}
	public final silver.definition.type.NType getChild_r() {
		return (silver.definition.type.NType) (this.child_r = common.Util.demand(this.child_r));
	}

	@Override
	public Object getChild(final int index) {
		switch(index) {
		case i_l: return getChild_l();
		case i_r: return getChild_r();
		default: return null;
		}
	}

	@Override
	public Object getChildLazy(final int index) {
		switch(index) {
		case i_l: return child_l;
		case i_r: return child_r;
		default: return null;
		}
	}

	@Override
	public final int getNumberOfChildren() {
		return 2;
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
	public final boolean hasForward() {
		return false;
	}

	@Override
	public final common.Node evalForward(final common.DecoratedNode context) {
		throw new common.exceptions.SilverInternalError("Production silver:analysis:typechecking:core:check erroneously claimed to forward");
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
		return "silver:analysis:typechecking:core:check";
	}

	@Override
	public final common.TypeRep getType() {
		// Checks l and then r against Type; a failed unification, or any SilverException raised
		// during it, becomes a TraceException naming the child. Only when both pass is TypeCheck
		// returned.
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:type:Type"), common.Reflection.getType(getChild_l()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'l' of production 'silver:analysis:typechecking:core:check'", e);
		}
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:type:Type"), common.Reflection.getType(getChild_r()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'r' of production 'silver:analysis:typechecking:core:check'", e);
		}
		return new common.BaseTypeRep("silver:analysis:typechecking:core:TypeCheck");
	}

	static void initProductionAttributeDefinitions() {
		// upSubst: hands both children, undecorated and still lazy, to unifyCheck together with
		// the inherited downSubst; typeerror reads the result back through context.synthesized.
		synthesizedAttributes[Init.silver_analysis_typechecking_core_upSubst__ON__silver_analysis_typechecking_core_TypeCheck] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				// The two types must unify under what downSubst already knows.
				return silver.definition.type.PunifyCheck.invoke(new common.OriginContext(context.undecorate(), null), common.Thunk.transformUndecorate(context.childDecoratedLazy(i_l)), common.Thunk.transformUndecorate(context.childDecoratedLazy(i_r)), context.contextInheritedLazy(Init.silver_analysis_typechecking_core_downSubst__ON__silver_analysis_typechecking_core_TypeCheck));
			}
		};
		// typeerror: decorates upSubst with no inherited attributes and reads its failure flag.
		// Because && stops early, a successful unification never demands either child's isError.
		// Example: failure true, l.isError false and r.isError true give false.
		synthesizedAttributes[Init.silver_analysis_typechecking_core_typeerror__ON__silver_analysis_typechecking_core_TypeCheck] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				// A failure caused by a type already in error has been reported elsewhere.
				return (Boolean) ((silver.definition.type.NSubstitution) context.synthesized(Init.silver_analysis_typechecking_core_upSubst__ON__silver_analysis_typechecking_core_TypeCheck)).decorate(context, (common.Lazy[]) null).synthesized(silver.definition.type.Init.silver_definition_type_failure__ON__silver_definition_type_Substitution)
					&& !(Boolean) context.childDecorated(i_l).synthesized(silver.definition.type.Init.silver_definition_type_isError__ON__silver_definition_type_Type)
					&& !(Boolean) context.childDecorated(i_r).synthesized(silver.definition.type.Init.silver_definition_type_isError__ON__silver_definition_type_Type);
			}
		};
		// leftpp: prints l after finalSubst is applied; the substitution sits in a Thunk, so it
		// runs only when prettyType demands it.
		synthesizedAttributes[Init.silver_analysis_typechecking_core_leftpp__ON__silver_analysis_typechecking_core_TypeCheck] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				return silver.definition.type.PprettyType.invoke(new common.OriginContext(context.undecorate(), null), new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
					public final Object eval() {
						return silver.definition.type.PperformSubstitution.invoke(new common.OriginContext(context.undecorate(), null), common.Thunk.transformUndecorate(context.childDecoratedLazy(i_l)), context.contextInheritedLazy(Init.silver_analysis_typechecking_core_finalSubst__ON__silver_analysis_typechecking_core_TypeCheck));
					}
				}));
			}
		};
		// rightpp: the same as leftpp, for child r.
		synthesizedAttributes[Init.silver_analysis_typechecking_core_rightpp__ON__silver_analysis_typechecking_core_TypeCheck] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				return silver.definition.type.PprettyType.invoke(new common.OriginContext(context.undecorate(), null), new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
					public final Object eval() {
						return silver.definition.type.PperformSubstitution.invoke(new common.OriginContext(context.undecorate(), null), common.Thunk.transformUndecorate(context.childDecoratedLazy(i_r)), context.contextInheritedLazy(Init.silver_analysis_typechecking_core_finalSubst__ON__silver_analysis_typechecking_core_TypeCheck));
					}
				}));
			}
		};
	}

	public static Pcheck reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		// The equal length of the two annotation arrays is checked only by an assertion. The
		// result type must unify with TypeCheck, there must be exactly two child ASTs and no
		// annotations; otherwise a SilverError describes the mismatch.
		assert(annotationNames.length == annotationASTs.length);
		final common.TypeRep givenType = new common.BaseTypeRep("silver:analysis:typechecking:core:TypeCheck");
		if(!common.TypeRep.unify(resultType, givenType)) {
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:analysis:typechecking:core:check AST.");
		}
		if(childASTs.length != 2) {
			throw new common.exceptions.SilverError("Production silver:analysis:typechecking:core:check expected 2 child(ren), but got " + childASTs.length + ".");
		}
		// check takes no annotations, so any non-empty name array fails the comparison.
		final String[] expectedAnnotationNames = {};
		if(!java.util.Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new common.exceptions.SilverError("Production silver:analysis:typechecking:core:check expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		}
		Object c_l = null;
		try {
			// Each child is reified as a Type; an error is rethrown as a ChildReifyTraceException
			// that names the production and the child.
			c_l = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:type:Type"), childASTs[0]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:analysis:typechecking:core:check", "l", 2, 0, e);
		}
		Object c_r = null;
		try {
			c_r = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:type:Type"), childASTs[1]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:analysis:typechecking:core:check", "r", 2, 1, e);
		}
		return new Pcheck(c_l, c_r);
	}

	public static final common.NodeFactory<NTypeCheck> factory = new Factory();

	public static final class Factory extends common.NodeFactory<NTypeCheck> {
		@Override
		public final NTypeCheck invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// children must have at least two entries, l first; the origin and any annotations are
			// ignored.
			return new Pcheck(children[0], children[1]);
		}
		@Override
		public final common.FunctionTypeRep getType() {
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:analysis:typechecking:core:TypeCheck"), new common.TypeRep[] {new common.BaseTypeRep("silver:definition:type:Type"), new common.BaseTypeRep("silver:definition:type:Type")}, new String[] {}, new common.TypeRep[] {});
		}
		@Override
		public final String toString() {
			return "silver:analysis:typechecking:core:check";
		}
	}
}
