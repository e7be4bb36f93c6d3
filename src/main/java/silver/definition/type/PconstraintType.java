/*
 * PolyType production with three children: a list of bound type variables, a list of contexts and
 * a body type. Its synthesized attributes are computed on demand. boundVars makes fresh variables
 * from the bound list, contexts and typerep each rewrite their child against bound and that same
 * boundVars attribute, and monoType reports an error. getType checks all three children's types
 * before answering. reify rebuilds the node from an AST by reifying each child with its expected
 * type, and factory builds it from positional children.
 */
package silver.definition.type;

/**
 * A type scheme with class constraints on its bound variables.
 */
public final class PconstraintType extends NPolyType {

	/**
	 * Child positions, used by getChild and childAsIs and matching the argument order of reify and
	 * factory.
	 */
	public static final int i_bound = 0;
	public static final int i_contexts = 1;
	public static final int i_ty = 2;
	/**
	 * The two list children are typed only as ConsCell here; getType checks their element types.
	 */
	public static final Class<?>[] childTypes = {common.ConsCell.class, common.ConsCell.class, silver.definition.type.NType.class};

	public static final int num_local_attrs = Init.count_local__ON__silver_definition_type_constraintType;
	public static final String[] occurs_local = new String[num_local_attrs];

	public static final common.Lazy[] forwardInheritedAttributes = new common.Lazy[NPolyType.num_inh_attrs];
	public static final common.Lazy[] synthesizedAttributes = new common.Lazy[NPolyType.num_syn_attrs];
	/**
	 * Only the ty row gets a table in the static block. The bound and contexts rows stay null, so
	 * getChildInheritedAttributes returns null for those keys.
	 */
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[3][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
	static {
		childInheritedAttributes[i_ty] = new common.Lazy[silver.definition.type.NType.num_inh_attrs];
	}

	/**
	 * The fields hold children as given, possibly unevaluated, until a getChild_ accessor demands
	 * the value and stores it.
	 */
	private Object child_bound;
	private Object child_contexts;
	private Object child_ty;

	public PconstraintType(final Object c_bound, final Object c_contexts, final Object c_ty) {
		super();
		this.child_bound = c_bound;
		this.child_contexts = c_contexts;
		this.child_ty = c_ty;
	}

	/**
	 * origin is unused; this is equivalent to calling the constructor.
	 */
	public static PconstraintType rtConstruct(final core.NOriginInfo origin, final Object c_bound, final Object c_contexts, final Object c_ty) {
		return new PconstraintType(c_bound, c_contexts, c_ty);
	}

	/**
	 * Each accessor demands its child and caches it in the field; a value of the wrong class
	 * throws ClassCastException.
	 */
	public final common.ConsCell getChild_bound() {
		return (common.ConsCell) (this.child_bound = common.Util.demand(this.child_bound));
	}
	public final common.ConsCell getChild_contexts() {
		return (common.ConsCell) (this.child_contexts = common.Util.demand(this.child_contexts));
	}
	public final silver.definition.type.NType getChild_ty() {
		return (silver.definition.type.NType) (this.child_ty = common.Util.demand(this.child_ty));
	}

	@Override
	public Object getChild(final int index) {
		switch(index) {
		case i_bound: return getChild_bound();
		case i_contexts: return getChild_contexts();
		case i_ty: return getChild_ty();
		default: return null;
		}
	}

	@Override
	public Object getChildLazy(final int index) {
		switch(index) {
		case i_bound: return child_bound;
		case i_contexts: return child_contexts;
		case i_ty: return child_ty;
		default: return null;
		}
	}

	@Override
	public final int getNumberOfChildren() {
		return 3;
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
		// Never forwards, so evalForward below is not meant to be reached.
		return false;
	}

	@Override
	public final common.Node evalForward(final common.DecoratedNode context) {
		throw new common.exceptions.SilverInternalError("Production silver:definition:type:constraintType erroneously claimed to forward");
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
		return "silver:definition:type:constraintType";
	}

	@Override
	public final common.TypeRep getType() {
		// Each child is demanded and unified with its expected type in the order bound, contexts,
		// ty, so the first mismatch is the one reported. A failure is rethrown as a TraceException
		// naming that child. Every child is forced, even though the result is always PolyType.
		try {
			if(!common.TypeRep.unify(new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.BaseTypeRep("silver:definition:type:TyVar")), common.Reflection.getType(getChild_bound()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'bound' of production 'silver:definition:type:constraintType'", e);
		}
		try {
			if(!common.TypeRep.unify(new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.BaseTypeRep("silver:definition:type:Context")), common.Reflection.getType(getChild_contexts()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'contexts' of production 'silver:definition:type:constraintType'", e);
		}
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:type:Type"), common.Reflection.getType(getChild_ty()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'ty' of production 'silver:definition:type:constraintType'", e);
		}
		// Reached only when all three checks pass.
		return new common.BaseTypeRep("silver:definition:type:PolyType");
	}

	static void initProductionAttributeDefinitions() {
		// Installs the four synthesized definitions into the shared table. Until this runs,
		// getSynthesized returns null for those slots.
		synthesizedAttributes[Init.silver_definition_type_boundVars__ON__silver_definition_type_PolyType] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				// Built by PfreshTyVars from the bound child, which is passed as it is without
				// being demanded.
				return PfreshTyVars.invoke(originCtx, context.childAsIsLazy(i_bound));
			}
		};
		synthesizedAttributes[Init.silver_definition_type_contexts__ON__silver_definition_type_PolyType] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				final java.util.ArrayList<Object> result = new java.util.ArrayList<Object>();
				// The contexts list is walked in order, so result keeps that order; an empty list
				// gives nil.
				for (final Object c : context.<common.ConsCell>childAsIs(i_contexts)) {
					// Each context is paired with the bound list and this node's own boundVars.
					// This way contexts and typerep are rewritten against one attribute rather
					// than each calling PfreshTyVars.
					result.add(PfreshenContextWith.invoke(originCtx, c, context.childAsIsLazy(i_bound), context.contextSynthesizedLazy(Init.silver_definition_type_boundVars__ON__silver_definition_type_PolyType)));
				}
				return common.ConsCell.fromList(result);
			}
		};
		synthesizedAttributes[Init.silver_definition_type_typerep__ON__silver_definition_type_PolyType] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				// The body type is renamed from bound to boundVars, the same pair used for
				// contexts.
				return PfreshenTypeWith.invoke(originCtx, context.childAsIsLazy(i_ty), context.childAsIsLazy(i_bound), context.contextSynthesizedLazy(Init.silver_definition_type_boundVars__ON__silver_definition_type_PolyType));
			}
		};
		synthesizedAttributes[Init.silver_definition_type_monoType__ON__silver_definition_type_PolyType] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				// This production gives no mono type: demanding monoType calls core.Perror with
				// this message. The cast only fixes the attribute's static type.
				return (NType) core.Perror.invoke(originCtx, new common.StringCatter("Expected a mono type but found a (constraint) poly type!"));
			}
		};
	}

	/**
	 * Validation comes before any work on the children. The result type must unify with PolyType,
	 * and exactly three child ASTs and no annotations are required. For example, two child ASTs
	 * fail with "expected 3 child(ren), but got 2."
	 */
	public static PconstraintType reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		assert(annotationNames.length == annotationASTs.length);
		final common.TypeRep givenType = new common.BaseTypeRep("silver:definition:type:PolyType");
		if(!common.TypeRep.unify(resultType, givenType)) {
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:definition:type:constraintType AST.");
		}
		if(childASTs.length != 3) {
			throw new common.exceptions.SilverError("Production silver:definition:type:constraintType expected 3 child(ren), but got " + childASTs.length + ".");
		}
		final String[] expectedAnnotationNames = {};
		if(!java.util.Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new common.exceptions.SilverError("Production silver:definition:type:constraintType expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		}
		// Children are reified in order, each against its expected type. A failure is wrapped with
		// the production name, the child name, the child count 3 and that child's index.
		Object c_bound = null;
		try {
			c_bound = common.Reflection.reify(rules, new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.BaseTypeRep("silver:definition:type:TyVar")), childASTs[0]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:definition:type:constraintType", "bound", 3, 0, e);
		}
		Object c_contexts = null;
		try {
			c_contexts = common.Reflection.reify(rules, new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.BaseTypeRep("silver:definition:type:Context")), childASTs[1]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:definition:type:constraintType", "contexts", 3, 1, e);
		}
		Object c_ty = null;
		try {
			c_ty = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:type:Type"), childASTs[2]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:definition:type:constraintType", "ty", 3, 2, e);
		}
		return new PconstraintType(c_bound, c_contexts, c_ty);
	}

	public static final common.NodeFactory<NPolyType> factory = new Factory();

	/**
	 * Children are taken by position as bound, contexts and ty and stored as given; annotations
	 * are ignored.
	 */
	public static final class Factory extends common.NodeFactory<NPolyType> {
		@Override
		public final NPolyType invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
			return new PconstraintType(children[0], children[1], children[2]);
		}
		@Override
		public final common.FunctionTypeRep getType() {
			// Describes the constructor as a function from [TyVar], [Context] and Type to
			// PolyType.
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:type:PolyType"), new common.TypeRep[] {new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.BaseTypeRep("silver:definition:type:TyVar")), new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.BaseTypeRep("silver:definition:type:Context")), new common.BaseTypeRep("silver:definition:type:Type")}, new String[] {}, new common.TypeRep[] {});
		}
		@Override
		public final String toString() {
			return "silver:definition:type:constraintType";
		}
	}
}
