/*
 * Represents the childless strategy-expression production "silver:extension:strategyattr:id" as a
 * runtime tree node whose only data are two annotations, a location and a generated name, handed
 * to the parent constructor. Static Lazy arrays indexed by attribute numbers from Init hold
 * equations shared by every instance, and initProductionAttributeDefinitions fills the synthesized
 * slots; until it runs, getSynthesized returns null for them. The equations give unparse "id", an
 * empty base for liftedStrategies, true for isId and isTotal, and a name expression for
 * totalTranslation built from the enclosing frame's signature. Instances also come from reify,
 * which checks a reflective AST first, and from the nested Factory, which reads an annotations
 * array.
 */
package silver.extension.strategyattr;

import common.TypeRep;

public final class Pid extends silver.extension.strategyattr.NStrategyExpr {
	/**
	 * Empty because the production has no children, matching getNumberOfChildren returning 0.
	 */
	public static final Class<?>[] childTypes = { };
	/**
	 * Local-attribute count comes from Init, so the local arrays below are sized to it.
	 */
	public static final int num_local_attrs = silver.extension.strategyattr.Init.count_local__ON__silver_extension_strategyattr_id;
	 public static final String[] occurs_local = new String[num_local_attrs];
	/**
	 * Sized by the nonterminal's inherited-attribute count even though hasForward is false.
	 */
	public static final common.Lazy[] forwardInheritedAttributes = new common.Lazy[silver.extension.strategyattr.NStrategyExpr.num_inh_attrs];
	public static final common.Lazy[] synthesizedAttributes = new common.Lazy[silver.extension.strategyattr.NStrategyExpr.num_syn_attrs];
	/**
	 * Has zero rows, so getChildInheritedAttributes throws ArrayIndexOutOfBoundsException for any
	 * key.
	 */
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[0][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
	public Pid(final Object a_core_location, final Object a_silver_extension_strategyattr_genName) {
		super(a_core_location, a_silver_extension_strategyattr_genName);
	}
	// Runtime constructor; the origin information is not used
	public static Pid rtConstruct(core.NOriginInfo originInfo
		 , final Object a_core_location, final Object a_silver_extension_strategyattr_genName) {
		return new Pid(a_core_location, a_silver_extension_strategyattr_genName);
	}
	@Override
	public Object getChild( final int index) {
		// With no children, every index, including negative ones, yields null instead of throwing.
		switch(index) {
			default:return null;
		}
	}
	@Override
	public Object getChildLazy( final int index) {
		switch(index) {
			default:return null;
		}
	}
	@Override
	public final int getNumberOfChildren() {
		return 0;
	}
	@Override
	public common.Lazy getSynthesized( final int index) {
		// The index is an attribute number from Init; the slot holds whatever
		// initProductionAttributeDefinitions stored there, or null.
		return synthesizedAttributes[index];
	}
	@Override
	public common.Lazy[] getLocalInheritedAttributes( final int key) {
		return localInheritedAttributes[key];
	}
	@Override
	public common.Lazy[] getChildInheritedAttributes( final int key) {
		return childInheritedAttributes[key];
	}
	@Override
	public boolean hasForward() {
		return false;
	}
	/**
	 * Reached only if a caller ignores hasForward returning false, so it fails loudly.
	 */
	public common.Node evalForward( final common.DecoratedNode context) {
		throw new common.exceptions.SilverInternalError( "Production silver:extension:strategyattr:id erroneously claimed to forward");
	}
	@Override
	public common.Lazy getForwardInheritedAttributes( final int index) {
		return forwardInheritedAttributes[index];
	}
	@Override
	public common.Lazy getLocal( final int key) {
		return localAttributes[key];
	}
	@Override
	public final int getNumberOfLocalAttrs() {
		return num_local_attrs;
	}
	public final String getNameOfLocalAttr( final int index) {
		return occurs_local[index];
	}
	public String getName() { return "silver:extension:strategyattr:id"; }
	public final common.TypeRep getType() {
		// Builds a fresh BaseTypeRep on each call.
		return new common.BaseTypeRep("silver:extension:strategyattr:StrategyExpr");
	}
	static void initProductionAttributeDefinitions() {
		// Unparsing always yields the literal text "id".
		synthesizedAttributes[silver.extension.strategyattr.Init.silver_langutil_unparse__ON__silver_extension_strategyattr_StrategyExpr] = new common.Lazy() { public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return new common.StringCatter("id");
		}};
		// The null check creates the collection attribute object only when the slot is empty, so
		// an object already in the slot is reused and just gets its base set below.
		if (null == synthesizedAttributes[silver.extension.strategyattr.Init.silver_extension_strategyattr_liftedStrategies__ON__silver_extension_strategyattr_StrategyExpr])
			synthesizedAttributes[silver.extension.strategyattr.Init.silver_extension_strategyattr_liftedStrategies__ON__silver_extension_strategyattr_StrategyExpr] = new silver.extension.strategyattr.CAliftedStrategies(silver.extension.strategyattr.Init.silver_extension_strategyattr_liftedStrategies__ON__silver_extension_strategyattr_StrategyExpr);
		((common.CollectionAttribute)synthesizedAttributes[silver.extension.strategyattr.Init.silver_extension_strategyattr_liftedStrategies__ON__silver_extension_strategyattr_StrategyExpr]).setBase(new common.Lazy() { public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return common.ConsCell.nil;
		}});
		// The id strategy reports itself as an identity strategy.
		synthesizedAttributes[silver.extension.strategyattr.Init.silver_extension_strategyattr_isId__ON__silver_extension_strategyattr_StrategyExpr] = new common.Lazy() { public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return true;
		}};
		// It also reports itself as total, since identity cannot fail.
		synthesizedAttributes[silver.extension.strategyattr.Init.silver_extension_strategyattr_isTotal__ON__silver_extension_strategyattr_StrategyExpr] = new common.Lazy() { public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return true;
		}};
		// Produces baseExpr(qNameId(makeName(n))), where n is the elementName of the outputElement
		// of the signature of the inherited frame; each layer is wrapped in a Thunk, so none of
		// this is computed until demanded.
		synthesizedAttributes[silver.extension.strategyattr.Init.silver_extension_strategyattr_totalTranslation__ON__silver_extension_strategyattr_StrategyExpr] = new common.Lazy() { public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return
				new silver.definition.core.PbaseExpr(
					new common.Thunk(new common.Thunk.Evaluable() {public final Object eval() {
						return new silver.definition.core.PqNameId(
							new common.Thunk(new common.Thunk.Evaluable() {public final Object eval() {
								return
									silver.metatranslation.PmakeName.invoke(
										new common.OriginContext(
											context.undecorate(), 
											null
										)
										, 
										new common.Thunk(new common.Thunk.Evaluable() {
											public final Object eval() {
												// Each step decorates the previous result with this
												// context and no extra inherited attributes, then
												// reads one synthesized attribute; the frame must be
												// an NBlockContext, or the cast throws
												// ClassCastException.
												return (common.StringCatter)(
													(silver.definition.env.NNamedSignatureElement)(
														(silver.definition.env.NNamedSignature)(
															(silver.definition.core.NBlockContext)
																context.inherited(silver.extension.strategyattr.Init.silver_definition_core_frame__ON__silver_extension_strategyattr_StrategyExpr)
														).decorate(context, (common.Lazy[])null).synthesized(silver.definition.core.Init.silver_definition_core_signature__ON__silver_definition_core_BlockContext)
													).decorate(context, (common.Lazy[])null).synthesized(silver.definition.env.Init.silver_definition_env_outputElement__ON__silver_definition_env_NamedSignature)
												).decorate(context, (common.Lazy[])null).synthesized(silver.definition.env.Init.silver_definition_env_elementName__ON__silver_definition_env_NamedSignatureElement);
											}}
										)
										, 
										new common.Thunk(new common.Thunk.Evaluable() {
											public final Object eval() {
												// The same fixed source location is supplied for the
												// name, the qualified name and the base expression.
												return new core.Ploc(new common.StringCatter("StrategyExpr.sv"), 169, 39, 169, 91, 8250, 8302);					
											}}
										)
									);}}
							),
							new common.Thunk(new common.Thunk.Evaluable() {
								public final Object eval() {
									return new core.Ploc(new common.StringCatter("StrategyExpr.sv"), 169, 39, 169, 91, 8250, 8302);					
								}}
							)
						);}}
					),
					new common.Thunk(new common.Thunk.Evaluable() {
						public final Object eval() {
							return new core.Ploc(new common.StringCatter("StrategyExpr.sv"), 169, 39, 169, 91, 8250, 8302);					
						}}
					)
				);
		}};
	}
	public static silver.extension.strategyattr.Pid reify(final core.reflect.NAST origAST, common.ConsCell rules, common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		// Checked only when assertions are enabled; otherwise mismatched arrays surface later as
		// index errors or as the name check failing.
		assert annotationNames.length == annotationASTs.length;
		// These indices follow the order of expectedAnnotationNames below.
		final int locationIndex=0, genNameIndex=1;
		common.TypeRep givenType = new common.BaseTypeRep("silver:extension:strategyattr:StrategyExpr");
		// A caller expecting a different type makes unify fail, and reify stops with a SilverError
		// naming both types.
		if (!common.TypeRep.unify(resultType, givenType))
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:extension:strategyattr:id AST.");
		if (childASTs.length != 0)
			throw new common.exceptions.SilverError("Production silver:extension:strategyattr:id expected " + 0 + " child(ren), but got " + childASTs.length + ".");
		final String[] expectedAnnotationNames = {"core:location", "silver:extension:strategyattr:genName"};
		// Arrays.equals is order-sensitive, so {"silver:extension:strategyattr:genName",
		// "core:location"} is rejected even though both names are present.
		if (!java.util.Arrays.equals(annotationNames, expectedAnnotationNames))
			throw new common.exceptions.SilverError("Production silver:extension:strategyattr:id expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		Object location = null;
		// Reification failures are rewrapped with the production and annotation name so the trace
		// shows which annotation was bad.
		try {
			location = (
				common.Reflection.reify(rules, new common.BaseTypeRep("core:Location"), annotationASTs[locationIndex])
			);
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.AnnotationReifyTraceException("silver:extension:strategyattr:id", "core:location" , e);
		}
		Object genName = null;
		// The generated name is reified as a Silver String, the second expected annotation.
		try {
			genName = (
				common.Reflection.reify(rules, new common.BaseTypeRep("String"), annotationASTs[genNameIndex])
			);
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.AnnotationReifyTraceException("silver:extension:strategyattr:id", "silver:extension:strategyattr:genName" , e);
		}
		return new silver.extension.strategyattr.Pid(location
		, genName
		);
	}
	/**
	 * One shared factory instance serves every construction through the NodeFactory interface.
	 */
	public static final common.NodeFactory<silver.extension.strategyattr.NStrategyExpr> factory = new Factory();
	public static final class Factory extends common.NodeFactory<silver.extension.strategyattr.NStrategyExpr> {
		public Factory() {}
		@Override
		public final silver.extension.strategyattr.NStrategyExpr invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// Children and originCtx are ignored; annotations[0] is taken as the location and
			// annotations[1] as the generated name, so the array must follow that order.
			return new silver.extension.strategyattr.Pid(annotations[0], annotations[1]);
		}
		@Override
		public final common.FunctionTypeRep getType() {
			// onames and outs pair by position: location with core:Location, genName with String;
			// inhs is empty because there are no children.
			String[] onames = new String[] {"core:location", "silver:extension:strategyattr:genName"};
			TypeRep[] inhs = new TypeRep[] {
			};
			TypeRep[] outs = new TypeRep[] {
				new common.BaseTypeRep("core:Location"),
				new common.BaseTypeRep("String")
			};
			return new common.FunctionTypeRep(
				new common.BaseTypeRep("silver:extension:strategyattr:StrategyExpr"),
				inhs,
				onames,
				outs
			);
		}
		@Override
		public final String toString() { return "silver:extension:strategyattr:id"; }
	}
}
