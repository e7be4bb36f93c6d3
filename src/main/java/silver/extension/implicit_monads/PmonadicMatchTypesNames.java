/*
 * Splits a list of expressions into the ones whose monad type matches an expected monad and the
 * rest, walking the expression list alongside a parallel list of types. `invoke` decorates a node
 * of this class so its thirteen children can be read lazily, then tries three patterns in order:
 * an empty expression list, an empty type list, and a head and tail on both lists. For each head
 * expression it computes a monadic type (mtyperep) and asks `monadsMatch` whether it fits the
 * expected monad. The rest of both result lists comes from the local attribute `subcall`;
 * `newName` supplies the name paired with each matched expression.
 */
package silver.extension.implicit_monads;

import common.AppTypeRep;
import common.BaseTypeRep;
import common.ConsCell;
import common.DecoratedNode;
import common.DecoratedTypeRep;
import common.FunctionNode;
import common.FunctionTypeRep;
import common.Lazy;
import common.NodeFactory;
import common.OriginContext;
import common.PatternLazy;
import common.StringCatter;
import common.Thunk;
import common.Thunk.Evaluable;
import common.TypeRep;
import common.Util;
import common.exceptions.TraceException;

import core.NList;
import core.NLocation;
import core.NPair;
import core.Pcons;
import core.Perror;
import core.Pfst;
import core.Ppair;

import silver.definition.core.NBlockContext;
import silver.definition.core.NExpr;
import silver.definition.core.PbaseExpr;
import silver.definition.core.PqName;
import silver.definition.type.NSubstitution;
import silver.definition.type.NType;

/**
 * Function node whose children are the thirteen arguments; the static tables below are shared by
 * every call, and the per-call state lives only in the child fields.
 */
public final class PmonadicMatchTypesNames extends FunctionNode {
	/**
	 * Child positions, used both by `getChild`/`getChildLazy` and by
	 * `context.childAsIs`/`childDecorated` in the body; the Factory passes `children[0]` to
	 * `children[12]` in this same order.
	 */
	public static final int i_elst = 0;
	public static final int i_tylst = 1;
	public static final int i_env = 2;
	public static final int i_sub = 3;
	public static final int i_f = 4;
	public static final int i_gn = 5;
	public static final int i_cg = 6;
	public static final int i_c = 7;
	public static final int i_fe = 8;
	public static final int i_names = 9;
	public static final int i_loc = 10;
	public static final int i_index = 11;
	public static final int i_em = 12;
	/**
	 * Java class of each child, indexed by the `i_` constants, so `childTypes[i_loc]` is
	 * `NLocation`; `cg` is typed `Object` because its value is a map with no generated wrapper
	 * class.
	 */
	public static final Class<?>[] childTypes = new Class<?>[] {NList.class,NList.class,DecoratedNode.class,NSubstitution.class,NBlockContext.class,StringCatter.class,Object.class,DecoratedNode.class,DecoratedNode.class,NList.class,NLocation.class,Integer.class,NType.class};
	/**
	 * Number of local attributes of this function, taken from `Init`; it sizes every local table
	 * below, and `newName` and `subcall` are read by their `Init` indices into these tables.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_extension_implicit_monads_monadicMatchTypesNames;
	public static final String[] occurs_local = new String[num_local_attrs];
	/**
	 * One slot per child, but only children read through `childDecorated`/`childDecoratedLazy` get
	 * an array.
	 */
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[13][];
	static {
		// Exactly `sub`, `f`, `loc` and `em` are the children the body reads in decorated form, so
		// only they need inherited-attribute slots sized to their nonterminal's inherited count;
		// the others stay null.
		childInheritedAttributes[i_sub] = new common.Lazy[NSubstitution.num_inh_attrs];
		childInheritedAttributes[i_f] = new common.Lazy[NBlockContext.num_inh_attrs];
		childInheritedAttributes[i_loc] = new common.Lazy[NLocation.num_inh_attrs];
		childInheritedAttributes[i_em] = new common.Lazy[NType.num_inh_attrs];
	}
	/**
	 * Static, so the local attribute definitions registered here by index serve every decorated
	 * instance of this function.
	 */
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
	/**
	 * Each child field first holds whatever the caller passed, either a thunk or a value, and is
	 * overwritten with the forced value by its getter.
	 */
	private Object child_elst;
	private Object child_tylst;
	private Object child_env;
	private Object child_sub;
	private Object child_f;
	private Object child_gn;
	private Object child_cg;
	private Object child_c;
	private Object child_fe;
	private Object child_names;
	private Object child_loc;
	private Object child_index;
	private Object child_em;
	/**
	 * Stores the arguments without forcing any of them, so an argument the chosen pattern never
	 * reads is never evaluated.
	 */
	public PmonadicMatchTypesNames(final Object c_elst, final Object c_tylst, final Object c_env, final Object c_sub, final Object c_f, final Object c_gn, final Object c_cg, final Object c_c, final Object c_fe, final Object c_names, final Object c_loc, final Object c_index, final Object c_em) {
		super();
		this.child_elst = c_elst;
		this.child_tylst = c_tylst;
		this.child_env = c_env;
		this.child_sub = c_sub;
		this.child_f = c_f;
		this.child_gn = c_gn;
		this.child_cg = c_cg;
		this.child_c = c_c;
		this.child_fe = c_fe;
		this.child_names = c_names;
		this.child_loc = c_loc;
		this.child_index = c_index;
		this.child_em = c_em;
	}
	/**
	 * `Util.demand` forces a pending thunk and the result is written back to the field, so later
	 * calls skip the forcing and return the cached value.
	 */
	public final ConsCell getChild_elst() {
		return (ConsCell)(child_elst = Util.demand(child_elst));
	}
	public final ConsCell getChild_tylst() {
		return (ConsCell)(child_tylst = Util.demand(child_tylst));
	}
	public final DecoratedNode getChild_env() {
		return (DecoratedNode)(child_env = Util.demand(child_env));
	}
	public final NSubstitution getChild_sub() {
		return (NSubstitution)(child_sub = Util.demand(child_sub));
	}
	public final NBlockContext getChild_f() {
		return (NBlockContext)(child_f = Util.demand(child_f));
	}
	public final StringCatter getChild_gn() {
		return (StringCatter)(child_gn = Util.demand(child_gn));
	}
	/**
	 * No cast here since the child type is `Object`; the forced value is still cached back into
	 * `child_cg`.
	 */
	public final Object getChild_cg() {
		return child_cg = Util.demand(child_cg);
	}
	public final DecoratedNode getChild_c() {
		return (DecoratedNode)(child_c = Util.demand(child_c));
	}
	public final DecoratedNode getChild_fe() {
		return (DecoratedNode)(child_fe = Util.demand(child_fe));
	}
	public final ConsCell getChild_names() {
		return (ConsCell)(child_names = Util.demand(child_names));
	}
	public final NLocation getChild_loc() {
		return (NLocation)(child_loc = Util.demand(child_loc));
	}
	public final Integer getChild_index() {
		return (Integer)(child_index = Util.demand(child_index));
	}
	public final NType getChild_em() {
		return (NType)(child_em = Util.demand(child_em));
	}
	/**
	 * Forcing accessor keyed by the `i_` constants; any index outside 0..12 yields null rather
	 * than an exception.
	 */
	public Object getChild( int index ) {
		switch ( index ) {
			case i_elst:
				return getChild_elst();
			case i_tylst:
				return getChild_tylst();
			case i_env:
				return getChild_env();
			case i_sub:
				return getChild_sub();
			case i_f:
				return getChild_f();
			case i_gn:
				return getChild_gn();
			case i_cg:
				return getChild_cg();
			case i_c:
				return getChild_c();
			case i_fe:
				return getChild_fe();
			case i_names:
				return getChild_names();
			case i_loc:
				return getChild_loc();
			case i_index:
				return getChild_index();
			case i_em:
				return getChild_em();
			default:
				return null;
		}
	}
	/**
	 * Returns the raw field without forcing, so a caller may get an unevaluated thunk, or the
	 * forced value if a getter already ran.
	 */
	public Object getChildLazy( int index ) {
		switch ( index ) {
			case i_elst:
				return child_elst;
			case i_tylst:
				return child_tylst;
			case i_env:
				return child_env;
			case i_sub:
				return child_sub;
			case i_f:
				return child_f;
			case i_gn:
				return child_gn;
			case i_cg:
				return child_cg;
			case i_c:
				return child_c;
			case i_fe:
				return child_fe;
			case i_names:
				return child_names;
			case i_loc:
				return child_loc;
			case i_index:
				return child_index;
			case i_em:
				return child_em;
			default:
				return null;
		}
	}
	/**
	 * Must agree with the thirteen `i_` constants and `childTypes` length.
	 */
	public final int getNumberOfChildren() {
		return 13;
	}
	/**
	 * These accessors index the static tables directly, so an index at or above `num_local_attrs`
	 * throws `ArrayIndexOutOfBoundsException`.
	 */
	public common.Lazy[] getLocalInheritedAttributes( int index ) {		 return localInheritedAttributes[index];
	}
	public common.Lazy[] getChildInheritedAttributes( int index ) {		 return childInheritedAttributes[index];
	}
	public common.Lazy getLocal( int index ) {		 return localAttributes[index];
	}
	public final int getNumberOfLocalAttrs() {		 return num_local_attrs;
	}
	public final java.lang.String getNameOfLocalAttr( int index ) {		 return occurs_local[index];
	}
	/**
	 * Fully qualified function name, the same string used in the trace message and by
	 * `Factory.toString`.
	 */
	public java.lang.String getName() {
		return "silver:extension:implicit_monads:monadicMatchTypesNames";
	}
	/**
	 * Returns a pair whose first list holds (type, (expression, name)) triples for matched
	 * expressions and whose second list holds the rewritten expression list. The three patterns
	 * are tried in order: empty `elst` gives (nil, nil), else empty `tylst` gives (nil, `elst`),
	 * else both heads are processed.
	 */
	public static NPair invoke(final OriginContext originCtx , final Object c_elst , final Object c_tylst , final Object c_env , final Object c_sub , final Object c_f , final Object c_gn , final Object c_cg , final Object c_c , final Object c_fe , final Object c_names , final Object c_loc , final Object c_index , final Object c_em) {		try {
		// Decorating gives the body a `DecoratedNode` through which children and the locals
		// `newName` and `subcall` are reached; `originCtx` is threaded into every call for origin
		// tracking.
		final DecoratedNode context = new PmonadicMatchTypesNames(c_elst , c_tylst , c_env , c_sub , c_f , c_gn , c_cg , c_c , c_fe , c_names , c_loc , c_index , c_em).decorate(originCtx);
		return ((NPair)(new Thunk(new Evaluable<NPair>() {
			public final NPair eval()
			{
				// Fallback for the first pattern, built as a thunk so it is evaluated only when
				// `elst` is non-empty.
				Thunk<NPair> fail0 = new Thunk(new Evaluable<NPair>() {
					public final NPair eval(){
						return ((NPair)(new Thunk(new Evaluable<NPair>() {
							public final NPair eval()
							{
								// Second fallback, reached only when `tylst` is non-empty; it
								// tries the head-and-tail pattern on both lists.
								Thunk<NPair> fail1 = new Thunk(new Evaluable<NPair>() {
									public final NPair eval()
									{
										return ((NPair)(new Thunk(new Evaluable<NPair>() {
											public final NPair eval()
											{
												// Last fallback, used when the head-and-tail pattern
												// does not match.
												Thunk<NPair> fail2 = new Thunk(new Evaluable<NPair>() {
													public final NPair eval()
													{
														// Raises an error carrying the source position of
														// the match; nothing is returned past this call.
														return (NPair)Perror.invoke(originCtx, new common.StringCatter("Error: pattern match failed at silver:extension:implicit_monads Case.sv:151:9\n"));
													}
												});
												return ((NPair)(new Thunk(new Evaluable<NPair>() {
													public final NPair eval()
													{
														// The expression list is re-read as is, undecorated,
														// to be split into head and tail.
														Thunk<ConsCell> match2 = new Thunk(new Evaluable<ConsCell>() {
															public final ConsCell eval()
															{
																return ((ConsCell)(context.childAsIs(i_elst)));
															}
														});
														return new PatternLazy<ConsCell, NPair>() {
															public final NPair eval(final DecoratedNode context, final ConsCell scrutineeIter) {
																final ConsCell scrutinee = scrutineeIter;
																// Non-empty `elst`: head and tail are bound as
																// thunks, so the head expression is not cast or
																// forced until `e` is used.
																if(!scrutineeIter.nil()) {
																	final Thunk<NExpr> e0 = ((Thunk<NExpr>)(new Thunk(new Evaluable<NExpr>() {
																		public final NExpr eval()
																		{
																			return ((NExpr)(scrutinee.head()));
																		}
																	})));
																	final Thunk<ConsCell> etl = ((Thunk<ConsCell>)(new Thunk(new Evaluable<ConsCell>() {
																		public final ConsCell eval()
																		{
																			return scrutinee.tail();
																		}
																	})));
																	return ((NPair)(new Thunk(new Evaluable<NPair>() {
																		public final NPair eval()
																		{
																			// Only after `elst` is known non-empty is `tylst`
																			// examined; both must be non-empty to proceed.
																			Thunk<ConsCell> match3 = new Thunk(new Evaluable<ConsCell>() {
																				public final ConsCell eval()
																				{
																					return ((ConsCell)(context.childAsIs(i_tylst)));
																				}
																			});
																			return new PatternLazy<ConsCell, NPair>() {
																				public final NPair eval(final DecoratedNode context, final ConsCell scrutineeIter) {
																					final ConsCell scrutinee = scrutineeIter;
																					if(!scrutineeIter.nil()) {
																						final Thunk<NType> t0 = ((Thunk<NType>)(new Thunk(new Evaluable<NType>() {
																							public final NType eval()
																							{
																								return ((NType)(scrutinee.head()));
																							}
																						})));
																						final Thunk<ConsCell> ttl = ((Thunk<ConsCell>)(new Thunk(new Evaluable<ConsCell>() {
																							public final ConsCell eval()
																							{
																								return scrutinee.tail();
																							}
																						})));
																						return ((NPair)(new Thunk(new Evaluable<NPair>() {
																							public final NPair eval()
																							{
																								// Pattern variables `ttl`, `t`, `etl` and `e` are
																								// rebound to thunks that delegate to the head/tail
																								// thunks, keeping every binding lazy.
																								final Thunk<ConsCell> ttlAlias = new Thunk(new Evaluable<ConsCell>() {
																									public final ConsCell eval()
																									{
																										return ttl.eval();
																									}
																								});
																								return ((NPair)(new Thunk(new Evaluable<NPair>() {
																									public final NPair eval()
																									{
																										final Thunk<NType> tAlias = new Thunk(new Evaluable<NType>() {
																											public final NType eval()
																											{
																												return t0.eval();
																											}
																										});
																										return ((NPair)(new Thunk(new Evaluable<NPair>() {
																											public final NPair eval()
																											{
																												final Thunk<ConsCell> etlAlias = new Thunk(new Evaluable<ConsCell>() {
																													public final ConsCell eval()
																													{
																														return etl.eval();
																													}
																												});
																												return ((NPair)(new Thunk(new Evaluable<NPair>() {
																													public final NPair eval()
																													{
																														final Thunk<NExpr> e = new Thunk(new Evaluable<NExpr>() {
																															public final NExpr eval()
																															{
																																return e0.eval();
																															}
																														});
																														return ((NPair)(new Thunk(new Evaluable<NPair>() {
																															public final NPair eval()
																															{
																																// The head expression's monadic type: `e` is
																																// decorated with this function's environment and
																																// substitutions, then its `mtyperep` synthesized
																																// attribute is read.
																																final Thunk<NType> ety = new Thunk(new Evaluable<NType>() {
																																	public final NType eval()
																																	{
																																		// `populateInh` pairs each attribute index with the
																																		// `Lazy` at the same position, so the two arrays
																																		// must stay aligned in length (ten each) and order.
																																		// Positions 2, 5 and 6 (`mDownSubst`, `downSubst`,
																																		// `finalSubst`) all receive `sub`, and position 10
																																		// (`expectedMonad`) receives `em`.
																																		return ((NType)(e.eval()).decorate(context, Util.populateInh(NExpr.num_inh_attrs, new int[] {silver.definition.core.Init.silver_definition_env_env__ON__silver_definition_core_Expr, Init.silver_extension_implicit_monads_mDownSubst__ON__silver_definition_core_Expr, silver.definition.core.Init.silver_definition_core_frame__ON__silver_definition_core_Expr, silver.definition.core.Init.silver_definition_core_grammarName__ON__silver_definition_core_Expr, silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_downSubst__ON__silver_definition_core_Expr, silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_finalSubst__ON__silver_definition_core_Expr, silver.definition.core.Init.silver_definition_env_compiledGrammars__ON__silver_definition_core_Expr, silver.definition.core.Init.silver_definition_env_config__ON__silver_definition_core_Expr, silver.definition.flow.env.Init.silver_definition_flow_env_flowEnv__ON__silver_definition_core_Expr, Init.silver_extension_implicit_monads_expectedMonad__ON__silver_definition_core_Expr}, new common.Lazy[] {new common.Lazy() { public final Object eval(final DecoratedNode context) { final OriginContext originCtx = context.originCtx;
																																			return context.childAsIs(i_env);
																																		}
																																	},new common.Lazy() { public final Object eval(final DecoratedNode context) { final OriginContext originCtx = context.originCtx;
																																			// `Substitution` is decorated as a child and
																																			// undecorated back to a plain value before being
																																			// handed to the expression as an inherited
																																			// attribute.
																																			return ((NSubstitution)(context.childDecorated(i_sub)).undecorate());
																																		}
																																	},new common.Lazy() { public final Object eval(final DecoratedNode context) { final OriginContext originCtx = context.originCtx;
																																			return ((NBlockContext)(context.childDecorated(i_f)).undecorate());
																																		}
																																	},new common.Lazy() { public final Object eval(final DecoratedNode context) { final OriginContext originCtx = context.originCtx;
																																			return context.childAsIs(i_gn);
																																		}
																																	},new common.Lazy() { public final Object eval(final DecoratedNode context) { final OriginContext originCtx = context.originCtx;
																																			return ((NSubstitution)(context.childDecorated(i_sub)).undecorate());
																																		}
																																	},new common.Lazy() { public final Object eval(final DecoratedNode context) { final OriginContext originCtx = context.originCtx;
																																			return ((NSubstitution)(context.childDecorated(i_sub)).undecorate());
																																		}
																																	},new common.Lazy() { public final Object eval(final DecoratedNode context) { final OriginContext originCtx = context.originCtx;
																																			return context.childAsIs(i_cg);
																																		}
																																	},new common.Lazy() { public final Object eval(final DecoratedNode context) { final OriginContext originCtx = context.originCtx;
																																			return context.childAsIs(i_c);
																																		}
																																	},new common.Lazy() { public final Object eval(final DecoratedNode context) { final OriginContext originCtx = context.originCtx;
																																			return context.childAsIs(i_fe);
																																		}
																																	},new common.Lazy() { public final Object eval(final DecoratedNode context) { final OriginContext originCtx = context.originCtx;
																																			// The expected monad given to the expression is the
																																			// same `em` later compared against in `monadsMatch`.
																																			return ((NType)(context.childDecorated(i_em)).undecorate());
																																		}
																																	}})).synthesized(Init.silver_extension_implicit_monads_mtyperep__ON__silver_definition_core_Expr));
																	}
																});
																// Only the first component of `monadsMatch`'s pair,
																// a `Boolean`, is used; it decides which branch
																// builds the result.
																return ((Boolean)(Pfst.invoke(originCtx, new Thunk(new Evaluable<Object>() {
																	public final Object eval()
																	{
																		return PmonadsMatch.invoke(originCtx, ety, Thunk.transformUndecorate(context.childDecoratedLazy(i_em)), Thunk.transformUndecorate(context.childDecoratedLazy(i_sub)));
																	}
																})))).booleanValue() ? new Ppair(new Thunk(new Evaluable<Object>() {
																	public final Object eval()
																	{
																		return Pcons.invoke(originCtx, new Thunk(new Evaluable<Object>() {
																			public final Object eval()
																			{
																				return new Ppair(ety, new Thunk(new Evaluable<Object>() {
																					public final Object eval()
																					{
																						// For example, with `elst` = [e1], a match, and
																						// `newName` n, the triple is (ety, (e1, n)),
																						// prepended to `fst(subcall)`.
																						return new Ppair(e, context.localAsIsLazy(Init.newName__ON__silver_extension_implicit_monads_monadicMatchTypesNames));
																					}
																				}));
																			}
																		}), new Thunk(new Evaluable<Object>() {
																			public final Object eval()
																			{
																				// Rest of the matched list comes from the `subcall`
																				// local's first component; `subcall` is decorated
																				// once and shared by both list tails.
																				return ((ConsCell)(context.localDecorated(Init.subcall__ON__silver_extension_implicit_monads_monadicMatchTypesNames).synthesized(core.Init.core_fst__ON__core_Pair)));
																			}
																		}));
																	}
																}), new Thunk(new Evaluable<Object>() {
																	public final Object eval()
																	{
																		return Pcons.invoke(originCtx, new Thunk(new Evaluable<Object>() {
																			public final Object eval()
																			{
																				// Replacement expression: a `baseExpr` over
																				// `qName(loc, newName)`, both located at `loc`, so
																				// the second list for the example above begins with
																				// a reference to n instead of e1.
																				return new PbaseExpr(new Thunk(new Evaluable<Object>() {
																					public final Object eval()
																					{
																						return PqName.invoke(originCtx, Thunk.transformUndecorate(context.childDecoratedLazy(i_loc)), context.localAsIsLazy(Init.newName__ON__silver_extension_implicit_monads_monadicMatchTypesNames));
																					}
																				}), Thunk.transformUndecorate(context.childDecoratedLazy(i_loc)));
																			}
																		}), new Thunk(new Evaluable<Object>() {
																			public final Object eval()
																			{
																				return ((ConsCell)(context.localDecorated(Init.subcall__ON__silver_extension_implicit_monads_monadicMatchTypesNames).synthesized(core.Init.core_snd__ON__core_Pair)));
																			}
																		}));
																	}
																})) : new Ppair(new Thunk(new Evaluable<Object>() {
																	public final Object eval()
																	{
																		return ((ConsCell)(context.localDecorated(Init.subcall__ON__silver_extension_implicit_monads_monadicMatchTypesNames).synthesized(core.Init.core_fst__ON__core_Pair)));
																	}
																}), new Thunk(new Evaluable<Object>() {
																	public final Object eval()
																	{
																		// Expression `e` is kept unchanged at the front of
																		// the second list, ahead of `subcall`'s second
																		// component.
																		return Pcons.invoke(originCtx, e, new Thunk(new Evaluable<Object>() {
																			public final Object eval()
																			{
																				return ((ConsCell)(context.localDecorated(Init.subcall__ON__silver_extension_implicit_monads_monadicMatchTypesNames).synthesized(core.Init.core_snd__ON__core_Pair)));
																			}
																		}));
																	}
																}));
															}
														}).eval()));
													}
												}).eval()));
											}
										}).eval()));
									}
								}).eval()));
							}
						}).eval()));
					}
					// Reached when `tylst` is empty at this point.
					return fail2.eval();}
			}.eval(context, match3.eval());
		}
	}).eval()));
}
// Reached when `elst` is empty at this point.
return fail2.eval();}
														}.eval(context, match2.eval());
													}
												}).eval()));
											}
										}).eval()));
									}
								});
								return ((NPair)(new Thunk(new Evaluable<NPair>() {
									public final NPair eval()
									{
										// Second pattern: checked only after `elst` was found
										// non-empty, so an empty `tylst` here means expressions
										// are left over without types.
										Thunk<ConsCell> match1 = new Thunk(new Evaluable<ConsCell>() {
											public final ConsCell eval()
											{
												return ((ConsCell)(context.childAsIs(i_tylst)));
											}
										});
										return new PatternLazy<ConsCell, NPair>() {
											public final NPair eval(final DecoratedNode context, final ConsCell scrutineeIter) {
												final ConsCell scrutinee = scrutineeIter;
												if(scrutinee.nil()) {
													// Leftover expressions go into the second list
													// unchanged, with no matches: `elst` = [e1, e2] and
													// `tylst` = [] gives ([], [e1, e2]).
													return new Ppair(common.ConsCell.nil, context.childAsIsLazy(i_elst));
												}
												return fail1.eval();}
										}.eval(context, match1.eval());
									}
								}).eval()));
							}
						}).eval()));
					}
				});
				return ((NPair)(new Thunk(new Evaluable<NPair>() {
					public final NPair eval()
					{
						// First pattern tried: the expression list alone decides the empty case,
						// whatever `tylst` holds.
						Thunk<ConsCell> match0 = new Thunk(new Evaluable<ConsCell>() {
							public final ConsCell eval()
							{
								return ((ConsCell)(context.childAsIs(i_elst)));
							}
						});
						return new PatternLazy<ConsCell, NPair>() {
							public final NPair eval(final DecoratedNode context, final ConsCell scrutineeIter) {
								final ConsCell scrutinee = scrutineeIter;
								if(scrutinee.nil()) {
									// Empty `elst` gives two empty lists even if `tylst` still has
									// entries, so `elst` = [] with `tylst` = [t1] yields ([], []).
									return new Ppair(common.ConsCell.nil, common.ConsCell.nil);
								}
								// Non-empty `elst` moves on to the `tylst` check through `fail0`.
								return fail0.eval();}
						}.eval(context, match0.eval());
					}
				}).eval()));
			}
		}).eval()));
		}
		catch (final Throwable t) {
			// Any `Throwable` thrown while building the result, including the pattern-match error,
			// is wrapped with this function's name so the trace shows where evaluation failed.
			throw new TraceException("Error while evaluating function silver:extension:implicit_monads:monadicMatchTypesNames",t);
		}
	}
	/**
	 * Lets callers invoke the function generically from an argument array and query its type.
	 */
	public static final class Factory extends NodeFactory<NPair> {
		public final NPair invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// Array positions map one to one onto the `i_` constants; annotations are ignored
			// since the function declares none.
			return PmonadicMatchTypesNames.invoke(originCtx, children[0], children[1], children[2], children[3], children[4], children[5], children[6], children[7], children[8], children[9], children[10], children[11], children[12]);
		}
		public final FunctionTypeRep getType() {
			// Signature: returns Pair<[Pair<Type, Pair<Expr, String>>], [Expr]> and takes the
			// thirteen children in constructor order; the empty arrays mean no annotations.
			return new FunctionTypeRep(new AppTypeRep(new AppTypeRep(new BaseTypeRep("core:Pair"),new AppTypeRep(new BaseTypeRep("[]"),new AppTypeRep(new AppTypeRep(new BaseTypeRep("core:Pair"),new BaseTypeRep("silver:definition:type:Type")),new AppTypeRep(new AppTypeRep(new BaseTypeRep("core:Pair"),new BaseTypeRep("silver:definition:core:Expr")),new BaseTypeRep("String"))))),new AppTypeRep(new BaseTypeRep("[]"),new BaseTypeRep("silver:definition:core:Expr"))),new TypeRep[] {new AppTypeRep(new BaseTypeRep("[]"),new BaseTypeRep("silver:definition:core:Expr")),new AppTypeRep(new BaseTypeRep("[]"),new BaseTypeRep("silver:definition:type:Type")),new DecoratedTypeRep(new BaseTypeRep("silver:definition:env:Env")),new BaseTypeRep("silver:definition:type:Substitution"),new BaseTypeRep("silver:definition:core:BlockContext"),new BaseTypeRep("String"),new AppTypeRep(new AppTypeRep(new BaseTypeRep("silver:util:raw:treemap:Map"),new BaseTypeRep("String")),new DecoratedTypeRep(new BaseTypeRep("silver:driver:util:RootSpec"))),new DecoratedTypeRep(new BaseTypeRep("silver:util:cmdargs:CmdArgs")),new DecoratedTypeRep(new BaseTypeRep("silver:definition:flow:env:FlowEnv")),new AppTypeRep(new BaseTypeRep("[]"),new BaseTypeRep("String")),new BaseTypeRep("core:Location"),new BaseTypeRep("Integer"),new BaseTypeRep("silver:definition:type:Type")},new String[] {},new TypeRep[] {});
		}
		public final String toString() {
			return "silver:extension:implicit_monads:monadicMatchTypesNames";
		}
	}
	/**
	 * Shared factory instance, typed to produce `NPair` results.
	 */
	public static final NodeFactory<? extends NPair> factory = new Factory();
}
