/*
 * Builds the declaration info for a production from a NamedSignature child ns, a Boolean child
 * hasForward, and the sourceGrammar and sourceLocation annotations, which are handed to the
 * NDclInfo superclass. Children are stored lazily and forced on first access by their getters.
 * Four synthesized attributes in the shared static table read from these children: fullName and
 * typeScheme ask the decorated signature for its own attributes, while namedSignature and
 * hasForward return the children as they are. reify checks the result type, the child count and
 * the exact annotation names, in that order, before reifying each piece. The Factory builds the
 * same node from positional arrays.
 */
package silver.definition.env;

/**
 * A production declaration: its signature and whether it forwards.
 */
public final class PprodDcl extends NDclInfo {

	public static final int i_ns = 0;
	/**
	 * Index of the Boolean child that records whether the declared production forwards.
	 */
	public static final int i_hasForward = 1;
	public static final Class<?>[] childTypes = {silver.definition.env.NNamedSignature.class, Boolean.class};

	public static final int num_local_attrs = Init.count_local__ON__silver_definition_env_prodDcl;
	public static final String[] occurs_local = new String[num_local_attrs];

	public static final common.Lazy[] forwardInheritedAttributes = new common.Lazy[NDclInfo.num_inh_attrs];
	public static final common.Lazy[] synthesizedAttributes = new common.Lazy[NDclInfo.num_syn_attrs];
	/**
	 * Two rows, one per child. Only row i_ns gets an array, so row i_hasForward stays null because
	 * that child is a Boolean, not a node that takes inherited attributes.
	 */
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[2][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
	static {
		childInheritedAttributes[i_ns] = new common.Lazy[silver.definition.env.NNamedSignature.num_inh_attrs];
	}

	private Object child_ns;
	private Object child_hasForward;

	public PprodDcl(final Object c_ns, final Object c_hasForward, final Object a_silver_definition_env_sourceGrammar, final Object a_silver_definition_env_sourceLocation) {
		// The two annotation values go to the superclass and are not kept in this class.
		super(a_silver_definition_env_sourceGrammar, a_silver_definition_env_sourceLocation);
		this.child_ns = c_ns;
		this.child_hasForward = c_hasForward;
	}

	public static PprodDcl rtConstruct(final core.NOriginInfo origin, final Object c_ns, final Object c_hasForward, final Object a_silver_definition_env_sourceGrammar, final Object a_silver_definition_env_sourceLocation) {
		return new PprodDcl(c_ns, c_hasForward, a_silver_definition_env_sourceGrammar, a_silver_definition_env_sourceLocation);
	}

	public final silver.definition.env.NNamedSignature getChild_ns() {
		// Forces the child and writes the result back into the field, so later calls read the
		// value directly.
		return (silver.definition.env.NNamedSignature) (this.child_ns = common.Util.demand(this.child_ns));
	}
	public final Boolean getChild_hasForward() {
		return (Boolean) (this.child_hasForward = common.Util.demand(this.child_hasForward));
	}

	@Override
	public Object getChild(final int index) {
		switch(index) {
		case i_ns: return getChild_ns();
		case i_hasForward: return getChild_hasForward();
		// Any index other than 0 or 1 yields null.
		default: return null;
		}
	}

	@Override
	public Object getChildLazy(final int index) {
		switch(index) {
		case i_ns: return child_ns;
		case i_hasForward: return child_hasForward;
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
		// This node itself never forwards. That is separate from the hasForward child and
		// attribute, which describe the declared production.
		return false;
	}

	@Override
	public final common.Node evalForward(final common.DecoratedNode context) {
		throw new common.exceptions.SilverInternalError("Production silver:definition:env:prodDcl erroneously claimed to forward");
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
		return "silver:definition:env:prodDcl";
	}

	@Override
	public final common.TypeRep getType() {
		try {
			// The children are checked in order: a failure on ns is thrown before hasForward is
			// forced or checked.
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:env:NamedSignature"), common.Reflection.getType(getChild_ns()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'ns' of production 'silver:definition:env:prodDcl'", e);
		}
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("Boolean"), common.Reflection.getType(getChild_hasForward()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'hasForward' of production 'silver:definition:env:prodDcl'", e);
		}
		return new common.BaseTypeRep("silver:definition:env:DclInfo");
	}

	static void initProductionAttributeDefinitions() {
		synthesizedAttributes[Init.silver_definition_env_fullName__ON__silver_definition_env_DclInfo] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				// fullName is not stored here; it is read from the decorated signature's own
				// fullName attribute.
				return (common.StringCatter) context.childDecorated(i_ns).synthesized(Init.silver_definition_env_fullName__ON__silver_definition_env_NamedSignature);
			}
		};
		synthesizedAttributes[Init.silver_definition_env_namedSignature__ON__silver_definition_env_DclInfo] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				// childAsIs returns the signature node without decorating it, so consumers get the
				// NamedSignature itself and decorate it as needed.
				return (NNamedSignature) context.childAsIs(i_ns);
			}
		};
		synthesizedAttributes[Init.silver_definition_env_hasForward__ON__silver_definition_env_DclInfo] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				// The Boolean child is returned as is, since a primitive value is not decorated.
				return (Boolean) context.childAsIs(i_hasForward);
			}
		};
		synthesizedAttributes[Init.silver_definition_env_typeScheme__ON__silver_definition_env_DclInfo] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				// typeScheme is also delegated to the decorated signature.
				return (silver.definition.type.NPolyType) context.childDecorated(i_ns).synthesized(Init.silver_definition_env_typeScheme__ON__silver_definition_env_NamedSignature);
			}
		};
	}

	public static PprodDcl reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		// Checked only when assertions are enabled; annotationASTs is later indexed by position,
		// on the assumption that the two arrays pair up.
		assert(annotationNames.length == annotationASTs.length);
		final common.TypeRep givenType = new common.BaseTypeRep("silver:definition:env:DclInfo");
		if(!common.TypeRep.unify(resultType, givenType)) {
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:definition:env:prodDcl AST.");
		}
		if(childASTs.length != 2) {
			throw new common.exceptions.SilverError("Production silver:definition:env:prodDcl expected 2 child(ren), but got " + childASTs.length + ".");
		}
		final String[] expectedAnnotationNames = {"silver:definition:env:sourceGrammar", "silver:definition:env:sourceLocation"};
		// Arrays.equals compares in order, so the names must be exactly sourceGrammar then
		// sourceLocation. The reversed order is rejected even though the same names are present.
		// This order fixes which AST is read at annotationASTs[0] and which at [1] below.
		if(!java.util.Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new common.exceptions.SilverError("Production silver:definition:env:prodDcl expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		}
		Object c_ns = null;
		try {
			c_ns = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:env:NamedSignature"), childASTs[0]);
		} catch(common.exceptions.SilverException e) {
			// Arguments 2 and 0 are the child count and the index of ns, so nested failures report
			// which child broke.
			throw new common.exceptions.ChildReifyTraceException("silver:definition:env:prodDcl", "ns", 2, 0, e);
		}
		Object c_hasForward = null;
		try {
			c_hasForward = common.Reflection.reify(rules, new common.BaseTypeRep("Boolean"), childASTs[1]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:definition:env:prodDcl", "hasForward", 2, 1, e);
		}
		Object a_silver_definition_env_sourceGrammar = null;
		try {
			// The first annotation is reified as a String and the second, below, as core:Location,
			// matching the Factory's type.
			a_silver_definition_env_sourceGrammar = common.Reflection.reify(rules, new common.BaseTypeRep("String"), annotationASTs[0]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.AnnotationReifyTraceException("silver:definition:env:prodDcl", "silver:definition:env:sourceGrammar", e);
		}
		Object a_silver_definition_env_sourceLocation = null;
		try {
			a_silver_definition_env_sourceLocation = common.Reflection.reify(rules, new common.BaseTypeRep("core:Location"), annotationASTs[1]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.AnnotationReifyTraceException("silver:definition:env:prodDcl", "silver:definition:env:sourceLocation", e);
		}
		return new PprodDcl(c_ns, c_hasForward, a_silver_definition_env_sourceGrammar, a_silver_definition_env_sourceLocation);
	}

	public static final common.NodeFactory<NDclInfo> factory = new Factory();

	public static final class Factory extends common.NodeFactory<NDclInfo> {
		@Override
		public final NDclInfo invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// The arrays are read by position: children[0] is ns and children[1] is hasForward,
			// annotations[0] is sourceGrammar and annotations[1] is sourceLocation. The origin
			// context is not used.
			return new PprodDcl(children[0], children[1], annotations[0], annotations[1]);
		}
		@Override
		public final common.FunctionTypeRep getType() {
			// The types here match the checks in reify: children NamedSignature and Boolean,
			// annotations String and core:Location, giving a DclInfo.
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:env:DclInfo"), new common.TypeRep[] {new common.BaseTypeRep("silver:definition:env:NamedSignature"), new common.BaseTypeRep("Boolean")}, new String[] {"silver:definition:env:sourceGrammar", "silver:definition:env:sourceLocation"}, new common.TypeRep[] {new common.BaseTypeRep("String"), new common.BaseTypeRep("core:Location")});
		}
		@Override
		public final String toString() {
			return "silver:definition:env:prodDcl";
		}
	}
}
