/*
 * Represents a left-hand side that names a local: one child `q`, a decorated QName, plus a
 * location annotation passed to the superclass. Attribute equations live in static tables indexed
 * by `Init` constants and are shared by every instance. `initProductionAttributeDefinitions` fills
 * those tables, and the getters return null entries until it has run. The lookup and type of `q`
 * produce `name`, `unparse` and `typerep`. The local `existingProblems` guards both `found` and
 * the error piece added to the `errors` collection. `reify` and `Factory` build instances from an
 * AST or from positional child and annotation arrays.
 */
package silver.definition.core;

import common.DecoratedNode;

public final class PlocalDefLHS extends NDefLHS {
	/**
	 * Index of the sole child, shared by the `getChild`/`getChildLazy` switches and by the
	 * `childAsIs` calls in the equations.
	 */
	public static final int i_q = 0;
	public static final Class<?> [] childTypes = {DecoratedNode.class};
	/**
	 * The count comes from `Init` and sizes `occurs_local`, `localAttributes` and
	 * `localInheritedAttributes` alike, so all three share one index space.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_definition_core_localDefLHS;
	public static final String [] occurs_local = new String[PlocalDefLHS.num_local_attrs];
	/**
	 * The attribute tables below are static, so one equation per slot serves every instance; a
	 * slot stays null until `initProductionAttributeDefinitions` writes it.
	 */
	public static final common.Lazy [] forwardInheritedAttributes = new common.Lazy[NDefLHS.num_inh_attrs];
	public static final common.Lazy [] synthesizedAttributes = new common.Lazy[NDefLHS.num_syn_attrs];
	/**
	 * One row, matching the single child `q`.
	 */
	public static final common.Lazy [][] childInheritedAttributes = new common.Lazy[1][];
	public static final common.Lazy [] localAttributes = new common.Lazy[PlocalDefLHS.num_local_attrs];
	public static final common.Lazy [][] localInheritedAttributes = new common.Lazy[PlocalDefLHS.num_local_attrs][];
	
	/**
	 * Holds the child as given, possibly not yet demanded; `getChild_q` overwrites it with the
	 * demanded value.
	 */
	private Object q;

	public PlocalDefLHS(final Object q, Object _location) {
		super(_location);
		this.q = q;
	}
	
	/**
	 * The origin argument is not passed on, so this builds the same node as the constructor.
	 */
	public static PlocalDefLHS rtConstruct(final core.NOriginInfo origin, final Object q, Object _location) {
		return new PlocalDefLHS(q, _location);
	}
	
	/**
	 * Passes `q` through `common.Util.demand` and stores the result back in `q`, so later calls
	 * and `getChildLazy` see the demanded value rather than the original.
	 */
	public final DecoratedNode getChild_q() {
		return (DecoratedNode)(q = common.Util.demand(q));
	}
	
	@Override
	public Object getChild(final int i) {
		switch(i) {
			case i_q: return this.getChild_q();
			// Any index other than 0 yields null rather than throwing.
			default: return null;
		}
	}
	
	@Override
	public Object getChildLazy(final int i) {
		switch(i) {
			// Returns the field as it stands, without demanding it.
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
		// Yields null for any slot this production gives no equation, including every slot before
		// initialization.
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
		return false;
	}
	
	@Override
	public common.Node evalForward(final DecoratedNode context) {
		throw new common.exceptions.SilverInternalError("Production silver:definition:core:localDefLHS erroneously claimed to forward");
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
		return "silver:definition:core:localDefLHS";
	}
	
	@Override
	public final common.TypeRep getType() {
		try {
			// Demands `q` and checks that its runtime type unifies with Decorated QName; a
			// mismatch or any `SilverException` is rethrown as a `TraceException` naming child
			// `q`, otherwise the result is the fixed `DefLHS` type.
			if( !common.TypeRep.unify(new common.DecoratedTypeRep(new common.BaseTypeRep("silver:definition:core:QName")), common.Reflection.getType(getChild_q())) ) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException ex) {
			throw new common.exceptions.TraceException("While constructing type of child 'q'" + " of production 'silver:definition:core:localDefLHS'", ex);
		}
		return new common.BaseTypeRep("silver:definition:core:DefLHS");
	}
	
	/**
	 * Must run before any node of this production evaluates attributes, since every slot it fills
	 * is null until then.
	 */
	static void initProductionAttributeDefinitions() {
		// The name is copied straight from child `q`'s own `name` attribute.
		PlocalDefLHS.synthesizedAttributes[Init.silver_definition_core_name__ON__silver_definition_core_DefLHS] = new common.Lazy() {
			@Override
			public final Object eval(final DecoratedNode context) {
				common.OriginContext originCtx = context.originCtx;
				return (common.StringCatter)((DecoratedNode)context.childAsIs(i_q)).synthesized(Init.silver_definition_core_name__ON__silver_definition_core_QName);
			}
		}
		;
		PlocalDefLHS.synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_definition_core_DefLHS] = new common.Lazy() {
			@Override
			public final Object eval(final DecoratedNode context) {
				common.OriginContext originCtx = context.originCtx;
				return (common.StringCatter)((DecoratedNode)context.childAsIs(i_q)).synthesized(Init.silver_langutil_unparse__ON__silver_definition_core_QName);
			}
		}
		;
		// With `&&` short-circuiting, `existingProblems` being true makes `found` false without
		// decorating the attribute declaration; otherwise the declaration from the inherited
		// `defLHSattr` is decorated and its `isInherited` flag is the result.
		PlocalDefLHS.synthesizedAttributes[Init.silver_definition_core_found__ON__silver_definition_core_DefLHS] = new common.Lazy() {
			@Override
			public final Object eval(final DecoratedNode context) {
				common.OriginContext originCtx = context.originCtx;
				return !(Boolean)context.localAsIs(Init.existingProblems__ON__silver_definition_core_localDefLHS) && (Boolean)((silver.definition.env.NDclInfo)((DecoratedNode)context.inherited(Init.silver_definition_core_defLHSattr__ON__silver_definition_core_DefLHS)).synthesized(Init.silver_definition_core_attrDcl__ON__silver_definition_core_QNameAttrOccur)).decorate(context, (common.Lazy[])null).synthesized(silver.definition.env.Init.silver_definition_env_isInherited__ON__silver_definition_env_DclInfo);
			}
		}
		;
		// True when the `defLHSattr` lookup failed or this node's `typerep` is an error type; `||`
		// skips demanding `typerep` when the lookup already failed.
		PlocalDefLHS.localAttributes[Init.existingProblems__ON__silver_definition_core_localDefLHS] = new common.Lazy() {
			@Override
			public final Object eval(final DecoratedNode context) {
				common.OriginContext originCtx = context.originCtx;
				return !(Boolean)((DecoratedNode)context.inherited(Init.silver_definition_core_defLHSattr__ON__silver_definition_core_DefLHS)).synthesized(Init.silver_definition_core_found__ON__silver_definition_core_QNameAttrOccur) || (Boolean)((silver.definition.type.NType)context.synthesized(Init.silver_definition_type_typerep__ON__silver_definition_core_DefLHS)).decorate(context, (common.Lazy[])null).synthesized(silver.definition.type.Init.silver_definition_type_isError__ON__silver_definition_type_Type);
			}
		}
		;
		// `errors` is a collection attribute: a `CAerrors` is created only if the slot is empty,
		// so pieces already added are kept and this piece is appended.
		if(PlocalDefLHS.synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_core_DefLHS] == null) {
			PlocalDefLHS.synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_core_DefLHS] = new silver.langutil.CAerrors(Init.silver_langutil_errors__ON__silver_definition_core_DefLHS);
		}
		((common.CollectionAttribute)PlocalDefLHS.synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_core_DefLHS]).addPiece(new common.Lazy() {
			@Override
			public final Object eval(final DecoratedNode context) {
				common.OriginContext originCtx = context.originCtx;
				// The piece is a one-element list only when there are no existing problems and
				// `found` is false, otherwise nil; for attribute `a` on local `x` the message
				// reads "Cannot define synthesized attribute 'a' on local 'x'", placed at `q`'s
				// location.
				return !(Boolean)context.localAsIs(Init.existingProblems__ON__silver_definition_core_localDefLHS) && !(Boolean)context.synthesized(Init.silver_definition_core_found__ON__silver_definition_core_DefLHS) ? core.Pcons.invoke(new common.OriginContext(context.undecorate(), null), new common.Thunk(new common.Thunk.Evaluable() {
					public final Object eval() {
						return new silver.langutil.Perr(new common.OriginContext(context.undecorate(),null).makeNewConstructionOrigin(true), new common.Thunk(
							new common.Thunk.Evaluable() { public final Object eval() {
								return ((NQName)((DecoratedNode)context.childAsIs(i_q)).undecorate()).getAnno_core_location();
							}}
						), new common.Thunk(
							new common.Thunk.Evaluable() { public final Object eval() {
								return new common.StringCatter(new common.StringCatter("Cannot define synthesized attribute '"), new common.StringCatter((common.StringCatter)((DecoratedNode)context.inherited(Init.silver_definition_core_defLHSattr__ON__silver_definition_core_DefLHS)).synthesized(Init.silver_definition_core_name__ON__silver_definition_core_QNameAttrOccur), new common.StringCatter(new common.StringCatter("' on local '"), new common.StringCatter((common.StringCatter)((DecoratedNode)context.childAsIs(i_q)).synthesized(Init.silver_definition_core_name__ON__silver_definition_core_QName), new common.StringCatter("'")))));
							}}
						));
					}
				}) , common.ConsCell.nil) : common.ConsCell.nil;
			}
		}
		);
		// The type is the `monoType` of the type scheme found by looking up `q` as a value.
		PlocalDefLHS.synthesizedAttributes[Init.silver_definition_type_typerep__ON__silver_definition_core_DefLHS] = new common.Lazy() {
			@Override
			public final Object eval(final DecoratedNode context) {
				common.OriginContext originCtx = context.originCtx;
				return (silver.definition.type.NType)((silver.definition.type.NPolyType)((DecoratedNode)((DecoratedNode)context.childAsIs(i_q)).synthesized(Init.silver_definition_core_lookupValue__ON__silver_definition_core_QName)).synthesized(Init.silver_definition_env_typeScheme__ON__silver_definition_core_QNameLookup)).decorate(context, (common.Lazy[])null).synthesized(silver.definition.type.Init.silver_definition_type_monoType__ON__silver_definition_type_PolyType);
			}
		}
		;
	}
	
	/**
	 * Checks in order that the requested type unifies with `DefLHS`, that there is exactly one
	 * child, and that the annotation names equal exactly ["core:location"]; then reifies the child
	 * as Decorated QName and the annotation as `Location`, wrapping failures in trace exceptions.
	 */
	public static PlocalDefLHS reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		assert annotationNames.length == annotationASTs.length;
		// The location is the only expected annotation, so it sits at index 0.
		int _coreLocationIndex = 0;
		final common.TypeRep givenType = new common.BaseTypeRep("silver:definition:core:DefLHS");
		if( !common.TypeRep.unify(resultType, givenType) ) {
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:definition:core:localDefLHS AST.");
		}
		if( childASTs.length != 1 ) {
			throw new common.exceptions.SilverError("Production silver:definition:core:localDefLHS expected " + Integer.toString(1) + " child(ren), but got " + childASTs.length + ".");
		}
		final String [] expectedAnnotationNames = {"core:location"};
		// `Arrays.equals` compares length and order, so a missing or extra annotation name fails
		// here.
		if( !java.util.Arrays.equals(annotationNames, expectedAnnotationNames) ) {
			throw new common.exceptions.SilverError("Production silver:definition:core:localDefLHS expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		}
		Object q = null;
		Object _location = null;
		try { q =  common.Reflection.reify(rules, new common.DecoratedTypeRep(new common.BaseTypeRep("silver:definition:core:QName")) , childASTs[0]); } catch(common.exceptions.SilverException e) { throw new common.exceptions.ChildReifyTraceException("silver:definition:core:localDefLHS", "q", 1, 0, e); }
		try { _location =  common.Reflection.reify(rules, new common.BaseTypeRep("core:Location") , annotationASTs[_coreLocationIndex]); } catch(common.exceptions.SilverException e) { throw new common.exceptions.AnnotationReifyTraceException("silver:definition:core:localDefLHS", "core:location", e); }
		return new PlocalDefLHS(q, _location);
	}
	
	public static final common.NodeFactory<NDefLHS> factory = new Factory();
	
	public static final class Factory extends common.NodeFactory<NDefLHS> {
		public Factory() {}
		
		@Override
		public final NDefLHS invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// Takes the child and the annotation by position: `children[0]` becomes `q` and
			// `annotations[0]` the location.
			return new PlocalDefLHS(children[0], annotations[0]);
		}
		
		@Override
		public final common.FunctionTypeRep getType() {
			// The signature mirrors the constructor: it returns `DefLHS`, takes one Decorated
			// QName child, and takes one `core:location` annotation of type `Location`.
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:core:DefLHS"),new common.TypeRep[]{new common.DecoratedTypeRep(new common.BaseTypeRep("silver:definition:core:QName"))},new String[]{"core:location"},new common.TypeRep[]{new common.BaseTypeRep("core:Location")});
		}
		
		@Override
		public final String toString() {
			return "silver:definition:core:localDefLHS";
		}
	}
	
}
