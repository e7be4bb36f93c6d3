/*
 * Builds a constructor node of NType that stores three plain children and computes its type
 * attributes directly from them. initProductionAttributeDefinitions fills a shared static table
 * with four synthesized definitions. kindArity comes from the arity child and tracked from the
 * tracked child, while freeVariables is always the empty list and isDecorable is always true. The
 * node never forwards. Instances come from the constructor, rtConstruct, Factory.invoke or reify,
 * which validates an AST before reifying the three children in order.
 */
package silver.definition.type;

/**
 * A nonterminal type constructor: full name, number of type parameters, tracked.
 */
public final class PnonterminalType extends NType {

	public static final int i_fn = 0;
	public static final int i_arity = 1;
	public static final int i_tracked = 2;
	/**
	 * The order fn, arity, tracked is shared by the index constants, the getters, reify and the
	 * Factory's children array.
	 */
	public static final Class<?>[] childTypes = {common.StringCatter.class, Integer.class, Boolean.class};

	public static final int num_local_attrs = Init.count_local__ON__silver_definition_type_nonterminalType;
	public static final String[] occurs_local = new String[num_local_attrs];

	/**
	 * These static tables are shared by every instance, so a definition installed once applies to
	 * all nonterminal types.
	 */
	public static final common.Lazy[] forwardInheritedAttributes = new common.Lazy[NType.num_inh_attrs];
	public static final common.Lazy[] synthesizedAttributes = new common.Lazy[NType.num_syn_attrs];
	/**
	 * No static block fills this array, so all three child slots stay null; the children are a
	 * String, an Integer and a Boolean.
	 */
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[3][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
	/**
	 * Each child field starts as whatever was passed in and is replaced by its demanded value the
	 * first time its getter runs.
	 */
	private Object child_fn;
	private Object child_arity;
	private Object child_tracked;

	public PnonterminalType(final Object c_fn, final Object c_arity, final Object c_tracked) {
		super();
		this.child_fn = c_fn;
		this.child_arity = c_arity;
		this.child_tracked = c_tracked;
	}

	/**
	 * The origin argument is not used.
	 */
	public static PnonterminalType rtConstruct(final core.NOriginInfo origin, final Object c_fn, final Object c_arity, final Object c_tracked) {
		return new PnonterminalType(c_fn, c_arity, c_tracked);
	}

	public final common.StringCatter getChild_fn() {
		return (common.StringCatter) (this.child_fn = common.Util.demand(this.child_fn));
	}
	public final Integer getChild_arity() {
		return (Integer) (this.child_arity = common.Util.demand(this.child_arity));
	}
	public final Boolean getChild_tracked() {
		// Demands tracked and caches it; a non-Boolean value fails this cast with
		// ClassCastException.
		return (Boolean) (this.child_tracked = common.Util.demand(this.child_tracked));
	}

	@Override
	public Object getChild(final int index) {
		switch(index) {
		case i_fn: return getChild_fn();
		case i_arity: return getChild_arity();
		case i_tracked: return getChild_tracked();
		default: return null;
		}
	}

	@Override
	public Object getChildLazy(final int index) {
		switch(index) {
		case i_fn: return child_fn;
		case i_arity: return child_arity;
		case i_tracked: return child_tracked;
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
		// With hasForward false, evalForward below is not meant to be called, and it throws
		// SilverInternalError if it is.
		return false;
	}

	@Override
	public final common.Node evalForward(final common.DecoratedNode context) {
		throw new common.exceptions.SilverInternalError("Production silver:definition:type:nonterminalType erroneously claimed to forward");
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
		return "silver:definition:type:nonterminalType";
	}

	@Override
	public final common.TypeRep getType() {
		try {
			// Each of the three checks forces its child through the getter, then unifies the
			// child's runtime type with the expected base type. A failure is rewrapped naming that
			// child.
			if(!common.TypeRep.unify(new common.BaseTypeRep("String"), common.Reflection.getType(getChild_fn()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'fn' of production 'silver:definition:type:nonterminalType'", e);
		}
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("Integer"), common.Reflection.getType(getChild_arity()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'arity' of production 'silver:definition:type:nonterminalType'", e);
		}
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("Boolean"), common.Reflection.getType(getChild_tracked()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'tracked' of production 'silver:definition:type:nonterminalType'", e);
		}
		// Reached only after fn, arity and tracked all pass, in that order.
		return new common.BaseTypeRep("silver:definition:type:Type");
	}

	/**
	 * Until this runs, getSynthesized returns null for these four slots.
	 */
	static void initProductionAttributeDefinitions() {
		synthesizedAttributes[Init.silver_definition_type_kindArity__ON__silver_definition_type_Type] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				// kindArity is the arity child itself; for example, a constructor built with arity
				// 2 reports 2.
				return (Integer) context.childAsIs(i_arity);
			}
		};
		synthesizedAttributes[Init.silver_definition_type_freeVariables__ON__silver_definition_type_Type] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				// freeVariables is always the empty list, whatever fn, arity or tracked hold.
				return common.ConsCell.nil;
			}
		};
		synthesizedAttributes[Init.silver_definition_type_tracked__ON__silver_definition_type_Type] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				// tracked mirrors the third child, so two constructors that differ only in tracked
				// give different values here.
				return (Boolean) context.childAsIs(i_tracked);
			}
		};
		synthesizedAttributes[Init.silver_definition_type_isDecorable__ON__silver_definition_type_Type] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				// isDecorable is true for every nonterminalType, without looking at any child.
				return true;
			}
		};
	}

	public static PnonterminalType reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		assert(annotationNames.length == annotationASTs.length);
		final common.TypeRep givenType = new common.BaseTypeRep("silver:definition:type:Type");
		// A result type that does not unify with Type stops reification before any child is looked
		// at.
		if(!common.TypeRep.unify(resultType, givenType)) {
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:definition:type:nonterminalType AST.");
		}
		// For example, an AST with 2 children fails here with "expected 3 child(ren), but got 2."
		if(childASTs.length != 3) {
			throw new common.exceptions.SilverError("Production silver:definition:type:nonterminalType expected 3 child(ren), but got " + childASTs.length + ".");
		}
		final String[] expectedAnnotationNames = {};
		// The expected annotation list is empty, so any annotation fails.
		if(!java.util.Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new common.exceptions.SilverError("Production silver:definition:type:nonterminalType expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		}
		Object c_fn = null;
		try {
			c_fn = common.Reflection.reify(rules, new common.BaseTypeRep("String"), childASTs[0]);
		} catch(common.exceptions.SilverException e) {
			// Child failures are wrapped with the child name, the count 3 and the index: 0 for fn,
			// 1 for arity and 2 for tracked.
			throw new common.exceptions.ChildReifyTraceException("silver:definition:type:nonterminalType", "fn", 3, 0, e);
		}
		Object c_arity = null;
		try {
			c_arity = common.Reflection.reify(rules, new common.BaseTypeRep("Integer"), childASTs[1]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:definition:type:nonterminalType", "arity", 3, 1, e);
		}
		Object c_tracked = null;
		try {
			c_tracked = common.Reflection.reify(rules, new common.BaseTypeRep("Boolean"), childASTs[2]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:definition:type:nonterminalType", "tracked", 3, 2, e);
		}
		return new PnonterminalType(c_fn, c_arity, c_tracked);
	}

	public static final common.NodeFactory<NType> factory = new Factory();

	public static final class Factory extends common.NodeFactory<NType> {
		@Override
		public final NType invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// Creates the node straight from the three array entries; originCtx and annotations go
			// unused.
			return new PnonterminalType(children[0], children[1], children[2]);
		}
		@Override
		public final common.FunctionTypeRep getType() {
			// The declared signature maps String, Integer and Boolean to Type, with no
			// annotations.
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:type:Type"), new common.TypeRep[] {new common.BaseTypeRep("String"), new common.BaseTypeRep("Integer"), new common.BaseTypeRep("Boolean")}, new String[] {}, new common.TypeRep[] {});
		}
		@Override
		public final String toString() {
			return "silver:definition:type:nonterminalType";
		}
	}
}
