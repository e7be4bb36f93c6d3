/*
 * Concrete DclInfo node built from a name string fn and a type ty plus sourceGrammar and
 * sourceLocation annotations; it never forwards, and its synthesized attributes come from a static
 * table that initProductionAttributeDefinitions fills. Nodes arrive by three routes: the
 * constructor, the Factory with positional child and annotation arrays, and reify, which rebuilds
 * one from an AST after checking type, child count and annotation names. Children are stored
 * unforced and forced on first typed access, with the forced value kept in the field.
 */
package silver.modification.copper;

public final class PactionChildDcl extends silver.definition.env.NDclInfo {
	public static final int i_fn = 0;
	public static final int i_ty = 1;
	/**
	 * i_fn and i_ty double as positions in childTypes, getChild, childASTs and the Factory's
	 * children array, so the order String then Type must stay in step across all of them.
	 */
	public static final Class<?>[] childTypes = { common.StringCatter.class, silver.definition.type.NType.class };
	/**
	 * Children are kept exactly as passed, possibly unevaluated; the two annotations go to the
	 * DclInfo constructor.
	 */
	public PactionChildDcl(Object c_fn, Object c_ty, Object a_silver_definition_env_sourceGrammar, Object a_silver_definition_env_sourceLocation) {
		super(a_silver_definition_env_sourceGrammar, a_silver_definition_env_sourceLocation);
		this.child_fn = c_fn;
		this.child_ty = c_ty;
	}

	// Factory
	public static final common.NodeFactory<silver.definition.env.NDclInfo> factory = new Factory();

	// Forward & Origins
	public static PactionChildDcl rtConstruct(core.NOriginInfo info, Object c_fn, Object c_ty, Object a_silver_definition_env_sourceGrammar, Object a_silver_definition_env_sourceLocation) {
		return new PactionChildDcl(c_fn, c_ty, a_silver_definition_env_sourceGrammar, a_silver_definition_env_sourceLocation);
	}

	// Children & Annotations
	private Object child_fn;
	public final common.StringCatter getChild_fn() {
		// The demanded result replaces the stored object, so getChildLazy afterwards returns that
		// result rather than the original argument.
		return (common.StringCatter) (child_fn = common.Util.demand(child_fn));
	}
	private Object child_ty;
	public final silver.definition.type.NType getChild_ty() {
		return (silver.definition.type.NType) (child_ty = common.Util.demand(child_ty));
	}

	// Production info
	public static final int num_local_attrs = Init.count_local__ON__silver_modification_copper_actionChildDcl;
	public static final String occurs_local[] = new String[num_local_attrs];
	public static final common.Lazy[] forwardInheritedAttributes = new common.Lazy[silver.definition.env.NDclInfo.num_inh_attrs];
	public static final common.Lazy[] synthesizedAttributes = new common.Lazy[silver.definition.env.NDclInfo.num_syn_attrs];
	/**
	 * Only the ty slot gets an array, sized by NType's inherited count; the String child fn has
	 * none, so getChildInheritedAttributes(i_fn) returns null.
	 */
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[2][];
	static {
		childInheritedAttributes[i_ty] = new common.Lazy[silver.definition.type.NType.num_inh_attrs];
	}
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];

	// Attribute access
	public common.Lazy getSynthesized(int index) { return synthesizedAttributes[index]; }
	public common.Lazy[] getLocalInheritedAttributes(int key) { return localInheritedAttributes[key]; }
	public common.Lazy[] getChildInheritedAttributes(int key) { return childInheritedAttributes[key]; }

	// Children
	public Object getChild(int index) {
		switch (index) {
		case i_fn:
			return getChild_fn();
		case i_ty:
			return getChild_ty();
		default:
			return null;
		}
	}
	/**
	 * Unlike getChild, this returns the stored object without forcing it; before first typed
	 * access that is the constructor argument. Indexes other than 0 and 1 give null here and in
	 * getChild.
	 */
	public Object getChildLazy(int index) {
		switch (index) {
		case i_fn:
			return child_fn;
		case i_ty:
			return child_ty;
		default:
			return null;
		}
	}
	public final int getNumberOfChildren() { return 2; }

	// Forward
	public boolean hasForward() { return false; }
	public common.Node evalForward(common.DecoratedNode context) {
		throw new common.exceptions.SilverInternalError("Production silver:modification:copper:actionChildDcl erroneously claimed to forward");
	}
	public common.Lazy getForwardInheritedAttributes(int index) { return forwardInheritedAttributes[index]; }

	// Local attributes
	public common.Lazy getLocal(int key) { return localAttributes[key]; }
	public final int getNumberOfLocalAttrs() { return num_local_attrs; }
	public final String getNameOfLocalAttr(int index) { return occurs_local[index]; }

	public String getName() { return "silver:modification:copper:actionChildDcl"; }

	/**
	 * Checks each child's runtime type by unifying it with the declared one, String for fn and
	 * silver:definition:type:Type for ty, then returns the fixed DclInfo type. Reading the types
	 * forces both children; a failed unification becomes SilverInternalError, and any
	 * SilverException is rewrapped in a TraceException naming the child.
	 */
	public final common.TypeRep getType() {
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("String"), common.Reflection.getType(getChild_fn())))	{
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'fn' of production 'silver:modification:copper:actionChildDcl'", e);
		}
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:type:Type"), common.Reflection.getType(getChild_ty())))	{
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'ty' of production 'silver:modification:copper:actionChildDcl'", e);
		}
		return new common.BaseTypeRep("silver:definition:env:DclInfo");
	}

	/**
	 * Fills five slots of the shared synthesizedAttributes table; until it runs those entries are
	 * null and getSynthesized returns null for them. fullName yields child fn as stored,
	 * typeScheme wraps the undecorated ty in a PmonoType, and the three dispatchers each return a
	 * partial application of a production factory.
	 */
	static final void initProductionAttributeDefinitions() {
		synthesizedAttributes[silver.definition.env.Init.silver_definition_env_fullName__ON__silver_definition_env_DclInfo] = 
			new common.Lazy() {
				public final Object eval(final common.DecoratedNode context) {
					common.OriginContext originCtx = context.originCtx;
					return (common.StringCatter) context.childAsIs(i_fn);
				}
			};

		synthesizedAttributes[silver.definition.env.Init.silver_definition_env_typeScheme__ON__silver_definition_env_DclInfo] = 
			new common.Lazy() {
				public final Object eval(final common.DecoratedNode context) {
					common.OriginContext originCtx = context.originCtx;
					return new silver.definition.type.PmonoType(common.Thunk.transformUndecorate(context.childDecoratedLazy(i_ty)));
				}
			};

		synthesizedAttributes[silver.definition.core.Init.silver_definition_core_refDispatcher__ON__silver_definition_env_DclInfo] = 
			new common.Lazy() {
				public final Object eval(final common.DecoratedNode context) {
					common.OriginContext originCtx = context.originCtx;
					return silver.modification.copper.PactionChildReference.factory.invokeNamedPartial(new int[] { 0 }, null, null);
				}
			};

		synthesizedAttributes[silver.definition.core.Init.silver_definition_core_defDispatcher__ON__silver_definition_env_DclInfo] = 
			new common.Lazy() {
				public final Object eval(final common.DecoratedNode context) {
					common.OriginContext originCtx = context.originCtx;
					return silver.definition.core.PerrorValueDef.factory.invokeNamedPartial(new int[] { 0 }, null, null);
				}
			};

		synthesizedAttributes[silver.definition.core.Init.silver_definition_core_defLHSDispatcher__ON__silver_definition_env_DclInfo] = 
			new common.Lazy() {
				public final Object eval(final common.DecoratedNode context) {
					common.OriginContext originCtx = context.originCtx;
					return silver.modification.copper.PparserAttributeDefLHS.factory.invokeNamedPartial(new int[] { 0 }, null, null);
				}
			};
	}

	/**
	 * Before any child is converted, the requested type must unify with DclInfo, there must be
	 * exactly 2 child ASTs, and the annotation names must equal sourceGrammar then sourceLocation
	 * in that order, since Arrays.equals compares position by position; the reversed pair fails
	 * with SilverError. Then fn, ty and each annotation are reified with their expected types.
	 */
	public static PactionChildDcl reify(core.reflect.NAST origAST, common.ConsCell _rules, common.TypeRep resultType, core.reflect.NAST[] childASTs, String[] annotationNames, core.reflect.NAST[] annotationASTs) {
		// Checked only when assertions are enabled; otherwise a shorter annotationASTs surfaces as
		// an ArrayIndexOutOfBoundsException at the annotation reification below.
		assert annotationNames.length == annotationASTs.length;
		final int ia_silver_definition_env_sourceGrammar = 0;
		final int ia_silver_definition_env_sourceLocation = 1;
		common.TypeRep givenType = new common.BaseTypeRep("silver:definition:env:DclInfo");
		if(!common.TypeRep.unify(resultType, givenType))
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString()
				+ ", but found " + givenType.toString() + " production silver:modification:copper:actionChildDcl AST.");
		if(childASTs.length != 2)
			throw new common.exceptions.SilverError("Production silver:modification:copper:actionChildDcl expected 2 child(ren), but got "
				+ childASTs.length + ".");
		String[] expectedAnnotationNames = new String[] { "silver:definition:env:sourceGrammar", "silver:definition:env:sourceLocation" };
		if(!java.util.Arrays.equals(annotationNames, expectedAnnotationNames))
			throw new common.exceptions.SilverError("Production silver:modification:copper:actionChildDcl expected "
				+ common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got "
				+ common.Util.namesToString(annotationNames, "none") + ".");
		Object c_fn = null;
		try {
			c_fn = common.Reflection.reify(_rules, new common.BaseTypeRep("String"), childASTs[0]);
		} catch(common.exceptions.SilverException e) {
			// The trace exception records the production, the child name, the child count 2 and
			// index 0, so the failing child can be located; ty uses index 1.
			throw new common.exceptions.ChildReifyTraceException("silver:modification:copper:actionChildDcl", "fn", 2, 0, e);
		}
		Object c_ty = null;
		try {
			c_ty = common.Reflection.reify(_rules, new common.BaseTypeRep("silver:definition:type:Type"), childASTs[1]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:modification:copper:actionChildDcl", "ty", 2, 1, e);
		}
		Object a_silver_definition_env_sourceGrammar = null;
		try {
			a_silver_definition_env_sourceGrammar = common.Reflection.reify(_rules, new common.BaseTypeRep("String"), annotationASTs[0]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.AnnotationReifyTraceException("silver:modification:copper:actionChildDcl", "silver:definition:env:sourceGrammar", e);
		}
		Object a_silver_definition_env_sourceLocation = null;
		try {
			a_silver_definition_env_sourceLocation = common.Reflection.reify(_rules, new common.BaseTypeRep("core:Location"), annotationASTs[1]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.AnnotationReifyTraceException("silver:modification:copper:actionChildDcl", "silver:definition:env:sourceLocation", e);
		}
		return new PactionChildDcl(c_fn, c_ty, a_silver_definition_env_sourceGrammar, a_silver_definition_env_sourceLocation);
	}

	/**
	 * invoke maps children[0] to fn, children[1] to ty, annotations[0] to sourceGrammar and
	 * annotations[1] to sourceLocation; getType lists the same order, so callers must pass arrays
	 * in that layout.
	 */
	public static final class Factory extends common.NodeFactory<silver.definition.env.NDclInfo> {
		public final silver.definition.env.NDclInfo invoke(common.OriginContext originCtx, Object[] children, Object[] annotations) {
			return new PactionChildDcl(children[0], children[1], annotations[0], annotations[1]);
		}
		public final common.FunctionTypeRep getType() {
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:env:DclInfo"), new common.TypeRep[] { new common.BaseTypeRep("String"), new common.BaseTypeRep("silver:definition:type:Type") }, new String[] { "silver:definition:env:sourceGrammar", "silver:definition:env:sourceLocation" }, new common.TypeRep[] { new common.BaseTypeRep("String"), new common.BaseTypeRep("core:Location") });
		}
		public final String toString() {
			return "silver:modification:copper:actionChildDcl";
		}
	}
}
