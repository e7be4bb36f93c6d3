/*
 * Represents the fail strategy expression as a tree node with no children that carries only the
 * location and genName annotations. Attribute behaviour lives in static per-production tables that
 * initProductionAttributeDefinitions fills once. Every instance shares these tables, and the
 * accessor overrides only index into them. Three synthesized attributes are defined: unparse gives
 * the text "fail", liftedStrategies gives an empty base to a collection attribute, and
 * partialTranslation builds the syntax tree of a call to core:nothing(). Nodes are built directly,
 * through rtConstruct or Factory.invoke, or from a reflected AST through reify, which checks the
 * result type, child count and annotation names first.
 */
package silver.extension.strategyattr;

import common.BaseTypeRep;
import common.DecoratedNode;
import common.FunctionTypeRep;
import common.Lazy;
import common.Node;
import common.OriginContext;
import common.StringCatter;
import common.Thunk;
import common.TypeRep;
import common.exceptions.SilverInternalError;

import core.NOriginInfo;
import core.Ploc;

import java.util.Arrays;

import silver.definition.core.PapplicationEmpty;
import silver.definition.core.PbaseExpr;
import silver.definition.core.PnameIdLower;
import silver.definition.core.PqNameCons;
import silver.definition.core.PqNameId;
import silver.definition.core.TColon_t;
import silver.definition.core.TIdLower_t;
import silver.definition.core.TLParen_t;
import silver.definition.core.TRParen_t;

public final class Pfail extends NStrategyExpr  {


	/**
	 * Empty because the production has no children, which is why getChild and getChildLazy return
	 * null for every index.
	 */
	public static final Class<?>[] childTypes = new Class<?>[] {
		
	};

	/**
	 * The slot count comes from Init. occurs_local and localAttributes are sized by it, so
	 * getLocal and getNameOfLocalAttr accept keys from 0 to num_local_attrs-1.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_extension_strategyattr_fail;
	public static final String[] occurs_local = new String[num_local_attrs];
	/**
	 * These arrays are static, so every Pfail instance shares them, and only
	 * initProductionAttributeDefinitions fills them. A slot left null means this production gives
	 * no equation for that attribute.
	 */
	public static final Lazy[] forwardInheritedAttributes = new Lazy[NStrategyExpr.num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[NStrategyExpr.num_syn_attrs];
	/**
	 * There are no rows because there are no children, so getChildInheritedAttributes fails with
	 * an index error for any key.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[][] { };
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

	/**
	 * Both annotations go straight to the NStrategyExpr constructor, and this class keeps no
	 * fields of its own.
	 */
	public Pfail(final Object a_core_location, final Object a_silver_extension_strategyattr_genName) {
		super(a_core_location, a_silver_extension_strategyattr_genName);
	}
	

	/**
	 * Construct a new fail node from its annotations.
	 * 
	 * @param origin the origin info (not used)
	 * @return The new node.
	 */
	public static Pfail rtConstruct(NOriginInfo origin, 
	final Object a_core_location, final Object a_silver_extension_strategyattr_genName) {
		return new Pfail(a_core_location, a_silver_extension_strategyattr_genName);
	}



	@Override
	public Object getChild(final int index) {
		switch (index) {
			default: return null;
		}
	}

	@Override
	public Object getChildLazy(final int index) {
		switch (index) {
			default: return null;
		}
	}

	@Override
	public final int getNumberOfChildren() {
		return 0;
	}


	@Override
	public Lazy getSynthesized(final int index) {
		return synthesizedAttributes[index];
	}

	@Override
	public Lazy[] getLocalInheritedAttributes(final int key) {
		return localInheritedAttributes[key];
	}
	
	@Override
	public Lazy[] getChildInheritedAttributes(final int key) {
		return childInheritedAttributes[key];
	}

	/**
	 * Returns false, so evalForward has no forward to build and only throws.
	 */
	@Override
	public boolean hasForward() {
		return false;
	}

	@Override
	public Node evalForward(final DecoratedNode context) {
		// This production does not forward
		throw new SilverInternalError(
			"Production silver:extension:strategyattr:fail erroneously claimed to forward");
	}

	@Override
	public Lazy getForwardInheritedAttributes(final int index) {
		return forwardInheritedAttributes[index];
	}

	@Override
	public Lazy getLocal(final int key) {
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
	

	
	

	
	
	///////////////EXTRA, VIRTUAL, OR OVERRIDDEN


		public String getName() {
			return "silver:extension:strategyattr:fail";
		}
	
		@Override
		public final TypeRep getType() {
			return new BaseTypeRep("silver:extension:strategyattr:StrategyExpr");
		}

	
	

	//////////////////////////SILVER DEFS


	static void initProductionAttributeDefinitions() {
		
			// unparse always yields the fixed text "fail", whatever the context or annotations
			// are.
			synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_extension_strategyattr_StrategyExpr] =
		
	new Lazy() {
		@Override
		public final Object eval(final DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			
			
			

				
	return new common.StringCatter("fail")
;




			
		}
	}


		;



				

			
			// liftedStrategies is a collection attribute whose slot may already hold a
			// CAliftedStrategies. It is created only when the slot is null so that contributions
			// already attached are kept, and then this production sets its base value.
			if (synthesizedAttributes[Init.silver_extension_strategyattr_liftedStrategies__ON__silver_extension_strategyattr_StrategyExpr] == null) {
	synthesizedAttributes[Init.silver_extension_strategyattr_liftedStrategies__ON__silver_extension_strategyattr_StrategyExpr] = new CAliftedStrategies(Init.silver_extension_strategyattr_liftedStrategies__ON__silver_extension_strategyattr_StrategyExpr);
}
((common.CollectionAttribute)synthesizedAttributes[Init.silver_extension_strategyattr_liftedStrategies__ON__silver_extension_strategyattr_StrategyExpr]).setBase(
					new Lazy() {
		@Override
		public final Object eval(final DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			
			
			

				
	// The base value is the empty list, so fail adds no lifted strategies of its own.
	return common.ConsCell.nil
;




			
		}
	}


)


		;



				

			
			// partialTranslation lazily builds the tree of an argument-less application of the
			// qualified name core:nothing. Each piece is wrapped in a Thunk, so it is built only
			// when demanded, and each token gets its own fixed Ploc.
			synthesizedAttributes[Init.silver_extension_strategyattr_partialTranslation__ON__silver_extension_strategyattr_StrategyExpr] =
		
	new Lazy() {
		@Override
		public final Object eval(final DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;

			// Translates to the expression core:nothing()
			return new PapplicationEmpty(
				new Thunk<PbaseExpr>(new Thunk.Evaluable<PbaseExpr>() {
					public final PbaseExpr eval() {
						return new PbaseExpr(
							new Thunk<PqNameCons>(new Thunk.Evaluable<PqNameCons>() {
								public final PqNameCons eval() {
									// Qualified name built as a cons of the name "core", a colon
									// token, and the rest of the name, "nothing".
									return new PqNameCons(
										new Thunk<PnameIdLower>(new Thunk.Evaluable<PnameIdLower>() {
											public final PnameIdLower eval() {
												return new PnameIdLower(
													new Thunk<TIdLower_t>(new Thunk.Evaluable<TIdLower_t>() {
														public final TIdLower_t eval() {
															return new TIdLower_t(new StringCatter("core"),
																new Ploc(new StringCatter("StrategyExpr.sv"), 177, 41, 177, 45, 8453, 8457));
														}
													}),
													new Thunk<Ploc>(new Thunk.Evaluable<Ploc>() {
														public final Ploc eval() {
															return new Ploc(new StringCatter("StrategyExpr.sv"), 177, 41, 177, 45, 8453, 8457);
														}
													}));
											}
										}),
										new Thunk<TColon_t>(new Thunk.Evaluable<TColon_t>() {
											public final TColon_t eval() {
												return new TColon_t(new StringCatter(":"),
													new Ploc(new StringCatter("StrategyExpr.sv"), 177, 45, 177, 46, 8457, 8458));
											}
										}),
										new Thunk<PqNameId>(new Thunk.Evaluable<PqNameId>() {
											public final PqNameId eval() {
												return new PqNameId(
													new Thunk<PnameIdLower>(new Thunk.Evaluable<PnameIdLower>() {
														public final PnameIdLower eval() {
															return new PnameIdLower(
																new Thunk<TIdLower_t>(new Thunk.Evaluable<TIdLower_t>() {
																	public final TIdLower_t eval() {
																		return new TIdLower_t(new StringCatter("nothing"),
																			new Ploc(new StringCatter("StrategyExpr.sv"), 177, 46, 177, 53, 8458, 8465));
																	}
																}),
																new Thunk<Ploc>(new Thunk.Evaluable<Ploc>() {
																	public final Ploc eval() {
																		return new Ploc(new StringCatter("StrategyExpr.sv"), 177, 46, 177, 53, 8458, 8465);
																	}
																}));
														}
													}),
													new Thunk<Ploc>(new Thunk.Evaluable<Ploc>() {
														public final Ploc eval() {
															return new Ploc(new StringCatter("StrategyExpr.sv"), 177, 46, 177, 53, 8458, 8465);
														}
													}));
											}
										}),
										new Thunk<Ploc>(new Thunk.Evaluable<Ploc>() {
											public final Ploc eval() {
												return new Ploc(new StringCatter("StrategyExpr.sv"), 177, 41, 177, 53, 8453, 8465);
											}
										}));
								}
							}),
							new Thunk<Ploc>(new Thunk.Evaluable<Ploc>() {
								public final Ploc eval() {
									return new Ploc(new StringCatter("StrategyExpr.sv"), 177, 41, 177, 53, 8453, 8465);
								}
							}));
					}
				}),
				new Thunk<TLParen_t>(new Thunk.Evaluable<TLParen_t>() {
					public final TLParen_t eval() {
						return new TLParen_t(new StringCatter("("),
							new Ploc(new StringCatter("StrategyExpr.sv"), 177, 53, 177, 54, 8465, 8466));
					}
				}),
				new Thunk<TRParen_t>(new Thunk.Evaluable<TRParen_t>() {
					public final TRParen_t eval() {
						return new TRParen_t(new StringCatter(")"),
							new Ploc(new StringCatter("StrategyExpr.sv"), 177, 54, 177, 55, 8466, 8467));
					}
				}),
				new Thunk<Ploc>(new Thunk.Evaluable<Ploc>() {
					public final Ploc eval() {
						return new Ploc(new StringCatter("StrategyExpr.sv"), 177, 41, 177, 55, 8453, 8467);
					}
				}));
		}
	}


		;



				
			
	}






	/**
	 * Rebuilds a fail node from a reflected AST. The checks run in order: the result type must
	 * unify with StrategyExpr, there must be zero children, and the annotation names must be
	 * exactly core:location and then silver:extension:strategyattr:genName. Any mismatch raises
	 * SilverError. Each annotation is then reified to its expected type, Location or String, and a
	 * failure is wrapped so the error names that annotation.
	 */
	public static Pfail reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		assert(annotationNames.length == annotationASTs.length);

		// Annotation indices
			final int a_core_location_index = 0;
			final int a_silver_extension_strategyattr_genName_index = 1;
			final common.TypeRep top = new common.BaseTypeRep("silver:extension:strategyattr:StrategyExpr");
			if (!common.TypeRep.unify(resultType, top)) 
				throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + top.toString() + " production silver:extension:strategyattr:fail AST.");
			
			if (childASTs.length != 0)
				throw new common.exceptions.SilverError("Production silver:extension:strategyattr:fail expected 0 child(ren), but got " + childASTs.length + ".");
			
			String[] expectedAnnotationNames = { 
				"core:location", 
				"silver:extension:strategyattr:genName"};
			// Arrays.equals compares position by position, so the correct names in swapped order
			// are rejected.
			if (!Arrays.equals(annotationNames, expectedAnnotationNames))
				throw new common.exceptions.SilverError("Production silver:extension:strategyattr:fail expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		
		
			Object a_core_location = null;
			
				Object a_silver_extension_strategyattr_genName;
			
			
		
		
				
					// A reify failure here is rethrown as AnnotationReifyTraceException naming
					// core:location, so the error trace shows which annotation failed.
					try { 
						a_core_location = common.Reflection.reify(rules, new common.BaseTypeRep("core:Location"), annotationASTs[a_core_location_index]);
						a_silver_extension_strategyattr_genName = null;
						
					} catch (common.exceptions.SilverException e) { 
						throw new common.exceptions.AnnotationReifyTraceException("silver:extension:strategyattr:fail", "core:location", e);
					}
				
				
				
				
					
					try {
						
						a_silver_extension_strategyattr_genName = common.Reflection.reify(rules, new common.BaseTypeRep("String"), annotationASTs[a_silver_extension_strategyattr_genName_index]);
					} catch (common.exceptions.SilverException e) {
						throw new common.exceptions.AnnotationReifyTraceException("silver:extension:strategyattr:fail", "silver:extension:strategyattr:genName", e);
					}
				
			

		
		return new Pfail(a_core_location, a_silver_extension_strategyattr_genName);
	}

	/**
	 * A single shared factory that builds fail nodes from generic children and annotation arrays.
	 */
	public static final common.NodeFactory<NStrategyExpr> factory = new Factory();

	public static final class Factory extends common.NodeFactory<NStrategyExpr> {
		public Factory() {}
		@Override
		public final NStrategyExpr invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// annotations[0] is the location and annotations[1] is genName, in the same order as
			// the annotation names in getType. The children array is ignored because there are
			// none.
			return new Pfail(annotations[0], annotations[1]);
		}
		@Override
		public final FunctionTypeRep getType() {
			// A function type with no parameter types and two annotations: core:location of type
			// Location and genName of type String.
			return new FunctionTypeRep(new BaseTypeRep("silver:extension:strategyattr:StrategyExpr"), 
				new TypeRep[] { },
				new String[] { "core:location", "silver:extension:strategyattr:genName" },
				new TypeRep[] 
					{ new BaseTypeRep("core:Location"), 
					  new BaseTypeRep("String")});
		}
		@Override
		public final String toString() { return "silver:extension:strategyattr:fail"; }
	}
}
