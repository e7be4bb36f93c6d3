/*
 * Represents an expression that refers to a local by name: one child `q`, a decorated QName, plus
 * a location annotation. As with the other productions here, static tables indexed by `Init`
 * constants hold lazily evaluated attribute equations for all instances.
 * `initProductionAttributeDefinitions` must fill them before any attribute is evaluated. The
 * expression's `unparse` comes from `q`. Its `typerep` comes from the type scheme of `q`'s value
 * lookup, chosen by whether that scheme is decorable. `reify` and `Factory` construct instances
 * from an AST or from positional arrays.
 */
package silver.definition.core;

import common.DecoratedNode;

public final class PlocalReference extends NExpr {
	/**
	 * Index of the only child, used by the child accessors and by `childAsIs` in the equations.
	 */
	public static final int i_q = 0;
	public static final Class<?> [] childTypes = {DecoratedNode.class};
	/**
	 * The `Init` count sizes all three local-attribute tables, so they share one index space.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_definition_core_localReference;
	public static final String [] occurs_local = new String[PlocalReference.num_local_attrs];
	public static final common.Lazy [] forwardInheritedAttributes = new common.Lazy[NExpr.num_inh_attrs];
	public static final common.Lazy [] synthesizedAttributes = new common.Lazy[NExpr.num_syn_attrs];
	/**
	 * One row for the single child.
	 */
	public static final common.Lazy [][] childInheritedAttributes = new common.Lazy[1][];
	public static final common.Lazy [] localAttributes = new common.Lazy[PlocalReference.num_local_attrs];
	public static final common.Lazy [][] localInheritedAttributes = new common.Lazy[PlocalReference.num_local_attrs][];
	
	/**
	 * Starts as the value given to the constructor; `getChild_q` replaces it with the demanded
	 * result.
	 */
	private Object q;

	public PlocalReference(final Object q, Object _location) {
		super(_location);
		this.q = q;
	}
	
	/**
	 * The origin parameter is dropped, so this matches the plain constructor.
	 */
	public static PlocalReference rtConstruct(final core.NOriginInfo origin, final Object q, Object _location) {
		return new PlocalReference(q, _location);
	}
	
	/**
	 * Demands `q` through `common.Util.demand` and caches the result in the field for later calls.
	 */
	public final DecoratedNode getChild_q() {
		return (DecoratedNode)(q = common.Util.demand(q));
	}
	
	@Override
	public Object getChild(final int i) {
		switch(i) {
			case i_q: return this.getChild_q();
			// Indices other than 0 return null.
			default: return null;
		}
	}
	
	@Override
	public Object getChildLazy(final int i) {
		switch(i) {
			// Returns `q` without demanding it.
			case i_q: return this.q;
			default: return null;
		}
	}
	
	@Override
	public final int getNumberOfChildren() {
		return 1;
	}
	
	@Override
	public common.Lazy getSynthesized(final int i) {
		return synthesizedAttributes[i];
	}
	
	
	@Override
	public common.Lazy[] getLocalInheritedAttributes(final int i) {
		return localInheritedAttributes[i];
	}
	
	@Override
	public common.Lazy[] getChildInheritedAttributes(final int i) {
		return childInheritedAttributes[i];
	}
	
	@Override
	public boolean hasForward() {
		// Because no forward exists, `evalForward` only throws.
		return false;
	}
	
	@Override
	public common.Node evalForward(final DecoratedNode context) {
		throw new common.exceptions.SilverInternalError("Production silver:definition:core:localReference erroneously claimed to forward");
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
		return num_local_attrs;
	}
	
	@Override
	public final String getNameOfLocalAttr(final int i) {
		return occurs_local[i];
	}
	
	@Override
	public String getName() {
		return "silver:definition:core:localReference";
	}
	
	@Override
	public final common.TypeRep getType() {
		try {
			// Demands `q` and unifies its runtime type with Decorated QName; a failure surfaces as
			// a `TraceException` naming child `q`, otherwise the node's type is `Expr`.
			if( !common.TypeRep.unify(new common.DecoratedTypeRep(new common.BaseTypeRep("silver:definition:core:QName")), common.Reflection.getType(getChild_q())) ) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException ex) {
			throw new common.exceptions.TraceException("While constructing type of child 'q'" + " of production 'silver:definition:core:localReference'", ex);
		}
		return new common.BaseTypeRep("silver:definition:core:Expr");
	}
	
	/**
	 * Fills the shared equation slots; entries not set here stay null for this production.
	 */
	static void initProductionAttributeDefinitions() {
		PlocalReference.synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_definition_core_Expr] = new common.Lazy() {
			@Override
			public final Object eval(final DecoratedNode context) {
				common.OriginContext originCtx = context.originCtx;
				return (common.StringCatter)((DecoratedNode)context.childAsIs(i_q)).synthesized(Init.silver_langutil_unparse__ON__silver_definition_core_QName);
			}
		}
		;
		// Looks up `q` as a value and takes its type scheme. If the scheme reports `isDecorable`,
		// the type is its `asNtOrDecType`; otherwise it is the plain `monoType`.
		PlocalReference.synthesizedAttributes[Init.silver_definition_type_typerep__ON__silver_definition_core_Expr] = new common.Lazy() {
			@Override
			public final Object eval(final DecoratedNode context) {
				common.OriginContext originCtx = context.originCtx;
				return ((Boolean)((silver.definition.type.NPolyType)((DecoratedNode)((DecoratedNode)context.childAsIs(i_q)).synthesized(Init.silver_definition_core_lookupValue__ON__silver_definition_core_QName)).synthesized(Init.silver_definition_env_typeScheme__ON__silver_definition_core_QNameLookup)).decorate(context, (common.Lazy[])null).synthesized(silver.definition.type.Init.silver_definition_type_isDecorable__ON__silver_definition_type_PolyType)).booleanValue() ? (silver.definition.type.NType)((silver.definition.type.NPolyType)((DecoratedNode)((DecoratedNode)context.childAsIs(i_q)).synthesized(Init.silver_definition_core_lookupValue__ON__silver_definition_core_QName)).synthesized(Init.silver_definition_env_typeScheme__ON__silver_definition_core_QNameLookup)).decorate(context, (common.Lazy[])null).synthesized(silver.definition.type.Init.silver_definition_type_asNtOrDecType__ON__silver_definition_type_PolyType) : (silver.definition.type.NType)((silver.definition.type.NPolyType)((DecoratedNode)((DecoratedNode)context.childAsIs(i_q)).synthesized(Init.silver_definition_core_lookupValue__ON__silver_definition_core_QName)).synthesized(Init.silver_definition_env_typeScheme__ON__silver_definition_core_QNameLookup)).decorate(context, (common.Lazy[])null).synthesized(silver.definition.type.Init.silver_definition_type_monoType__ON__silver_definition_type_PolyType);
			}
		}
		;
	}
	
	public static PlocalReference reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		// Only one annotation is expected, so the location is read from index 0.
		assert annotationNames.length == annotationASTs.length;
		int _coreLocationIndex = 0;
		final common.TypeRep givenType = new common.BaseTypeRep("silver:definition:core:Expr");
		// The requested result type must unify with `Expr`; the child count and the exact, ordered
		// annotation list ["core:location"] are checked next.
		if( !common.TypeRep.unify(resultType, givenType) ) {
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:definition:core:localReference AST.");
		}
		if( childASTs.length != 1 ) {
			throw new common.exceptions.SilverError("Production silver:definition:core:localReference expected " + Integer.toString(1) + " child(ren), but got " + childASTs.length + ".");
		}
		final String [] expectedAnnotationNames = {"core:location"};
		if( !java.util.Arrays.equals(annotationNames, expectedAnnotationNames) ) {
			throw new common.exceptions.SilverError("Production silver:definition:core:localReference expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		}
		Object q = null;
		Object _location = null;
		// The child is reified as Decorated QName; a failure is wrapped with the production name,
		// the child name, the child count and the child index.
		try { q =  common.Reflection.reify(rules, new common.DecoratedTypeRep(new common.BaseTypeRep("silver:definition:core:QName")) , childASTs[0]); } catch(common.exceptions.SilverException e) { throw new common.exceptions.ChildReifyTraceException("silver:definition:core:localReference", "q", 1, 0, e); }
		try { _location =  common.Reflection.reify(rules, new common.BaseTypeRep("core:Location") , annotationASTs[_coreLocationIndex]); } catch(common.exceptions.SilverException e) { throw new common.exceptions.AnnotationReifyTraceException("silver:definition:core:localReference", "core:location", e); }
		return new PlocalReference(q, _location);
	}
	
	public static final common.NodeFactory<NExpr> factory = new Factory();
	
	public static final class Factory extends common.NodeFactory<NExpr> {
		public Factory() {}
		
		@Override
		public final NExpr invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// Uses `children[0]` as `q` and `annotations[0]` as the location.
			return new PlocalReference(children[0], annotations[0]);
		}
		
		@Override
		public final common.FunctionTypeRep getType() {
			// The signature returns `Expr` and takes one Decorated QName child and one
			// `core:location` annotation of type `Location`.
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:core:Expr"),new common.TypeRep[]{new common.DecoratedTypeRep(new common.BaseTypeRep("silver:definition:core:QName"))},new String[]{"core:location"},new common.TypeRep[]{new common.BaseTypeRep("core:Location")});
		}
		
		@Override
		public final String toString() {
			return "silver:definition:core:localReference";
		}
	}
	
}
