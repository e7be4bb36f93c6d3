/*
 * Builds a nested monadic bind expression from a list of (type, (expression, name)) entries and a
 * final base expression. The list is read as is, and each pair is decorated so that nodes which
 * forward can be matched through their forwards. For each entry the code applies a monad-bind
 * function for that type to the entry's expression and to a lambda that binds the name. The
 * lambda's body is a recursive call on the rest of the list, with the same base and location. An
 * empty list yields the base expression itself. A failed pattern match at any level yields an
 * error expression instead.
 */
package silver.extension.implicit_monads;

import common.AppTypeRep;
import common.BaseTypeRep;
import common.ConsCell;
import common.DecoratedNode;
import common.FunctionNode;
import common.FunctionTypeRep;
import common.Lazy;
import common.NodeFactory;
import common.OriginContext;
import common.PatternLazy;
import common.StringCatter;
import common.Thunk;
import common.TypeRep;
import common.Util;
import common.exceptions.TraceException;

import core.NList;
import core.NLocation;
import core.NPair;
import core.Pcons;
import core.Perror;
import core.Ppair;

import silver.definition.core.NExpr;
import silver.definition.type.NType;

public final class PbuildMonadicBinds extends FunctionNode {

/**
 * Child slot indices, in the same order as childTypes; getChild, getChildLazy and the
 * context.childDecoratedLazy lookups all use these numbers.
 */
public static final int i_bindlst = 0;
public static final int i_base = 1;
public static final int i_loc = 2;
public static final Class<?> [] childTypes = new Class<?>[] {
NList.class,NExpr.class,NLocation.class};

/**
 * Sizes the three local-attribute tables below from the count kept in Init, so getLocal and
 * getNameOfLocalAttr index arrays of exactly that length.
 */
public static final int num_local_attrs = Init.count_local__ON__silver_extension_implicit_monads_buildMonadicBinds;
public static final String [] occurs_local = new String [num_local_attrs];
/**
 * One inherited-attribute array per child; the static block fills only the base and loc slots, so
 * the bind-list slot stays null.
 */
public static final Lazy [][] childInheritedAttributes = new Lazy[3][];
public static final Lazy [] localAttributes = new Lazy[num_local_attrs];
public static final Lazy [][] localInheritedAttributes = new Lazy[num_local_attrs][];

static {
	childInheritedAttributes[i_base] = new Lazy[NExpr.num_inh_attrs];
	childInheritedAttributes[i_loc] = new Lazy[NLocation.num_inh_attrs];
}

public static final NodeFactory<? extends NExpr> factory = new Factory();

/**
 * Each child holds either a lazy object or, once its getter has run, the value it produced.
 */
private Object child_bindlst;
private Object child_base;
private Object child_loc;

public PbuildMonadicBinds(final Object c_bindlst, final Object c_base, final Object c_loc) {
	super();
	this.child_bindlst = c_bindlst;
	this.child_base = c_base;
	this.child_loc = c_loc;
	
}

public final ConsCell getChild_bindlst() {
	// Util.demand's result is written back into the field, so later calls to this getter or to
	// getChildLazy see that stored result rather than the original lazy object.
	this.child_bindlst = Util.demand(this.child_bindlst);
	return (ConsCell)this.child_bindlst;
}

public final NExpr getChild_base() {
	this.child_base = Util.demand(this.child_base);
	return (NExpr)this.child_base;
}

public final NLocation getChild_loc() {
	this.child_loc = Util.demand(this.child_loc);
	return (NLocation)this.child_loc;
}

@Override
public Object getChild(final int index) {
	switch(index) {
	case i_bindlst: return this.getChild_bindlst();
	case i_base: return this.getChild_base();
	case i_loc: return this.getChild_loc();
	// An index outside 0 to 2 gives null rather than an exception.
	default: return null;
	}
}

@Override
public Object getChildLazy(final int index) {
	switch(index) {
	// Returns the field exactly as stored, which may still be unevaluated if the matching getter
	// has not been called yet.
	case i_bindlst: return this.child_bindlst;
	case i_base: return this.child_base;
	case i_loc: return this.child_loc;
	default: return null;
	}
}

@Override
public final int getNumberOfChildren() { return 3; }

@Override
public Lazy[] getLocalInheritedAttributes(final int key) { return localInheritedAttributes[key]; }

@Override
public Lazy[] getChildInheritedAttributes(final int key) { return childInheritedAttributes[key]; }

@Override
public Lazy getLocal(final int key) { return localAttributes[key]; }

@Override
public final int getNumberOfLocalAttrs() { return num_local_attrs; }

@Override
public final String getNameOfLocalAttr(final int index) { return occurs_local[index]; }

@Override
public String getName() {
	return "silver:extension:implicit_monads:buildMonadicBinds";
}

// Folds the bind list into nested monadBind applications ending in the base expression.
public static NExpr invoke(final OriginContext originCtx, final Object c_bindlst, final Object c_base, final Object c_loc) {
	try {
		// All later child reads go through this decorated context; the recursive call further down
		// builds a fresh node and context of its own.
		final common.DecoratedNode context = (new PbuildMonadicBinds(c_bindlst, c_base, c_loc)).decorate(originCtx);
		return (NExpr)(new common.Thunk<NExpr>(new common.Thunk.Evaluable<NExpr>() {
			@Override
			public final NExpr eval() {
				final common.Thunk<ConsCell> matchList = new common.Thunk<ConsCell>(new common.Thunk.Evaluable<ConsCell>() {
					@Override
					public final ConsCell eval() {
						// The list is taken with childAsIs, undecorated, and only its nil state
						// and head and tail are inspected.
						return ((ConsCell)context.childAsIs(i_bindlst));
					}
				});
				return (new PatternLazy<ConsCell, NExpr>() {
					@Override
					public final NExpr eval(final common.DecoratedNode context, final ConsCell scrutineeIter) {
						final ConsCell scrutinee = scrutineeIter;
						// Non-empty case: the head must be a pair of a type and an inner pair, and
						// the tail becomes the list for the recursive call.
						if(!scrutineeIter.nil()) {
							// Head and tail are wrapped in thunks, so neither is read until the
							// nested pattern actually needs it.
							final Thunk<NPair> headPair = new Thunk<NPair>(new Thunk.Evaluable<NPair>() {
								@Override
								public final NPair eval() {
									return (NPair)scrutinee.head();
								}
							});
							final Thunk<ConsCell> restList = new Thunk<ConsCell>(new Thunk.Evaluable<ConsCell>() {
								@Override
								public final ConsCell eval() {
									return scrutinee.tail();
								}
							});
							return ((NExpr)(new common.Thunk<NExpr>(new common.Thunk.Evaluable<NExpr>() {
								@Override
								public final NExpr eval() {
									final common.Thunk<NPair> headPairMatch = new common.Thunk<NPair>(new common.Thunk.Evaluable<NPair>() {
										@Override
										public final NPair eval() {
											return headPair.eval();
										}
									});
									return (new PatternLazy<DecoratedNode, NExpr>() {
										@Override
										public final NExpr eval(final common.DecoratedNode context, common.DecoratedNode scrutineeIter) {
											// Checks the current node against Ppair; if it does
											// not match, the loop moves to the node's forward and
											// tries again, and stops with an error once no forward
											// remains.
											while(true) {
												final common.DecoratedNode scrutinee = scrutineeIter;
												final common.Node scrutineeNode = scrutinee.undecorate();
												if(scrutineeNode instanceof Ppair) {
													final common.Thunk<NType> patTy = new common.Thunk<NType>(new common.Thunk.Evaluable<NType>() {
														@Override
														public final NType eval() {
															// Outer pair: child 0 is the monad type and child 1
															// is the inner pair that holds the expression and
															// the bound name.
															return ((NType)scrutinee.childAsIs(0));
														}
													});
													final common.Thunk<NPair> patPair = new common.Thunk<NPair>(new common.Thunk.Evaluable<NPair>() {
														@Override
														public final NPair eval() {
															return ((NPair)scrutinee.childAsIs(1));
														}
													});
													return ((NExpr)(new common.Thunk<NExpr>(new common.Thunk.Evaluable<NExpr>() {
														@Override
														public final NExpr eval() {
															final common.Thunk<NPair> patPairMatch = new common.Thunk<NPair>(new common.Thunk.Evaluable<NPair>() {
																@Override
																public final NPair eval() {
																	return patPair.eval();
																}
															});
															return (new PatternLazy<DecoratedNode, NExpr>() {
																@Override
																public final NExpr eval(final common.DecoratedNode context, common.DecoratedNode scrutineeIter) {
																	while(true) {
																		final common.DecoratedNode scrutinee = scrutineeIter;
																		final common.Node scrutineeNode = scrutinee.undecorate();
																		// Inner pair match, which follows the same
																		// forward-chasing loop as the outer one.
																		if(scrutineeNode instanceof Ppair) {
																			final common.Thunk<NExpr> patExpr = new common.Thunk<NExpr>(new common.Thunk.Evaluable<NExpr>() {
																				@Override
																				public final NExpr eval() {
																					// Child 0 is the expression to bind and child 1
																					// (below) is the name its result is given in the
																					// lambda.
																					return ((NExpr)scrutinee.childAsIs(0));
																				}
																			});
																			final common.Thunk<StringCatter> patName = new common.Thunk<StringCatter>(new common.Thunk.Evaluable<StringCatter>() {
																				@Override
																				public final StringCatter eval() {
																					return ((StringCatter)scrutinee.childAsIs(1));
																				}
																			});
																			return ((NExpr)(new common.Thunk<NExpr>(new common.Thunk.Evaluable<NExpr>() {
																				@Override
																				public final NExpr eval() {
																					// The thunks from here down to ty only give new
																					// names to values already captured, namely rest,
																					// name, expr and ty; each one delegates to the thunk
																					// it renames.
																					final common.Thunk<ConsCell> rest = new common.Thunk<ConsCell>(new common.Thunk.Evaluable<ConsCell>() {
																						@Override
																						public final ConsCell eval() {
																							return restList.eval();
																						}
																					});
																					return ((NExpr)(new common.Thunk<NExpr>(new common.Thunk.Evaluable<NExpr>() {
																						@Override
																						public final NExpr eval() {
																							final common.Thunk<StringCatter> name = new common.Thunk<StringCatter>(new common.Thunk.Evaluable<StringCatter>() {
																								@Override
																								public final StringCatter eval() {
																									return patName.eval();
																								}
																							});
																							return ((NExpr)(new common.Thunk<NExpr>(new common.Thunk.Evaluable<NExpr>() {
																								@Override
																								public final NExpr eval() {
																									final common.Thunk<NExpr> expr = new common.Thunk<NExpr>(new common.Thunk.Evaluable<NExpr>() {
																										@Override
																										public final NExpr eval() {
																											return patExpr.eval();
																										}
																									});
																									return ((NExpr)(new common.Thunk<NExpr>(new common.Thunk.Evaluable<NExpr>() {
																										@Override
																										public final NExpr eval() {
																											final common.Thunk<NType> ty = new common.Thunk<NType>(new common.Thunk.Evaluable<NType>() {
																												@Override
																												public final NType eval() {
																													return patTy.eval();
																												}
																											});
																											// Example: for [(T1, (e1, "a")), (T2, (e2, "b"))]
																											// and base B, the result is
																											// buildApplication(monadBind(T1), [e1, lambda a :
																											// monadInnerType(T1) ->
																											// buildApplication(monadBind(T2), [e2, lambda b :
																											// monadInnerType(T2) -> B])]), and every node is
																											// built with the same location.
																											return ((NExpr)PbuildApplication.invoke(
																												originCtx,
																												new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
																													@Override
																													public final Object eval() {
																														// The function applied in each step depends only on
																														// the entry's type and the location, not on its
																														// expression.
																														return (Object)PmonadBind.invoke(
																															originCtx,
																															ty,
																															common.Thunk.transformUndecorate(context.childDecoratedLazy(i_loc))
																														);
																													}
																												}),
																												new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
																													@Override
																													public final Object eval() {
																														// Argument list of exactly two elements: the entry's
																														// expression, then the lambda, ending in
																														// ConsCell.nil.
																														return (Object)Pcons.invoke(
																															originCtx,
																															expr,
																															new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
																																@Override
																																public final Object eval() {
																																	return (Object)Pcons.invoke(
																																		originCtx,
																																		new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
																																			@Override
																																			public final Object eval() {
																																				// The lambda's parameter gets the entry's name, and
																																				// its type comes from PmonadInnerType applied to the
																																				// same entry type.
																																				return (Object)PbuildLambda.invoke(
																																					originCtx,
																																					name,
																																					new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
																																						@Override
																																						public final Object eval() {
																																							return (Object)PmonadInnerType.invoke(
																																								originCtx,
																																								ty
																																							);
																																						}
																																					}),
																																					new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
																																						@Override
																																						public final Object eval() {
																																							// Recursion on the tail, passed to PbuildLambda as
																																							// an unevaluated thunk; base and location are passed
																																							// through unchanged, so the base ends up as the
																																							// innermost body.
																																							return (Object)PbuildMonadicBinds.invoke(
																																								originCtx,
																																								rest,
																																								common.Thunk.transformUndecorate(context.childDecoratedLazy(i_base)),
																																								common.Thunk.transformUndecorate(context.childDecoratedLazy(i_loc))
																																							);
																																						}
																																					}),
																																					common.Thunk.transformUndecorate(context.childDecoratedLazy(i_loc))
																																				);
																																			}
																																		}),
																																		ConsCell.nil
																																	);
																																}
																															})
																														);
																													}
																												}),
																												common.Thunk.transformUndecorate(context.childDecoratedLazy(i_loc))
																											));
																										}
																									})).eval());
																								}
																							})).eval());
																						}
																					})).eval());
																				}
																			})).eval());
																		}
																		// The inner pair matched nothing anywhere along its
																		// forward chain, so an error expression takes the
																		// place of the result.
																		if(!scrutineeIter.undecorate().hasForward()) {
																			return ((NExpr)Perror.invoke(originCtx, new StringCatter("Error: pattern match failed at silver:extension:implicit_monads Case.sv:172:9\n")));
																		} else { scrutineeIter = scrutineeIter.forward(); }
																	}
																}
															}).eval(context, (patPairMatch.eval()).decorate(context, (common.Lazy[])null));
														}
													})).eval());
												}
												// Same failure handling for the outer pair.
												if(!scrutineeIter.undecorate().hasForward()) {
													return ((NExpr)Perror.invoke(originCtx, new StringCatter("Error: pattern match failed at silver:extension:implicit_monads Case.sv:172:9\n")));
												} else { scrutineeIter = scrutineeIter.forward(); }
											}
										}
									}).eval(context, (headPairMatch.eval()).decorate(context, (common.Lazy[])null));
								}
							})).eval());
						} else if(scrutinee.nil()) {
							// Empty list ends the recursion: the base child is returned
							// undecorated, so buildMonadicBinds([], B, loc) is just B.
							return ((NExpr)context.childDecorated(i_base).undecorate());
						} else {
							return ((NExpr)Perror.invoke(originCtx, new StringCatter("Error: pattern match failed at silver:extension:implicit_monads Case.sv:172:9\n")));
						}
					}
				}).eval(context, matchList.eval());
			}
		})).eval();
	} catch (final Throwable t) {
		// Any failure during evaluation, including errors from the nested invoke calls, is
		// rethrown wrapped with this function's name to form a trace.
		throw new TraceException("Error while evaluating function " + "silver:extension:implicit_monads:buildMonadicBinds", t);
	}
}

/**
 * Factory used to call this function by position: children 0, 1 and 2 map to the bind list, base
 * and location, and named arguments are ignored.
 */
public static final class Factory extends NodeFactory<NExpr> {
	@Override
	public final NExpr invoke(final OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable) {
		return PbuildMonadicBinds.invoke(originCtx, children[0], children[1], children[2]);
	}
	@Override
	public final FunctionTypeRep getType() {
		// Signature: takes a list of Pair<Type, Pair<Expr, String>>, an Expr and a Location, and
		// returns an Expr.
		return new FunctionTypeRep(new BaseTypeRep("silver:definition:core:Expr"), new TypeRep[] {new AppTypeRep(new BaseTypeRep("[]"), new AppTypeRep(new AppTypeRep(new BaseTypeRep("core:Pair"), new BaseTypeRep("silver:definition:type:Type")), new AppTypeRep(new AppTypeRep(new BaseTypeRep("core:Pair"), new BaseTypeRep("silver:definition:core:Expr")), new BaseTypeRep("String")))), new BaseTypeRep("silver:definition:core:Expr"), new BaseTypeRep("core:Location")}, new String[0], new TypeRep[0]);
	}
	@Override
	public final String toString() {
		return "silver:extension:implicit_monads:buildMonadicBinds";
	}
}

}
