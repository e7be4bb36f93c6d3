/*
 * Defines a binary greater-than node whose two children are both ASTExpr values. Its pp attribute
 * prints the node as "(a > b)". Its value attribute evaluates both children's value, requires them
 * to be a pair of float, integer or string ASTs, and yields a boolean AST holding the comparison,
 * or raises an error otherwise. The equations live in static Lazy arrays shared by every instance;
 * initProductionAttributeDefinitions fills them, and until it runs those slots hold null. reify
 * and Factory offer reflective and function-style ways to build the node.
 */
package silver.rewrite;

import common.DecoratedNode;
import common.Lazy;
import common.Node;
import common.NodeFactory;
import common.StringCatter;
import common.Thunk;

import core.NOriginInfo;
import core.Perror;
import core.reflect.NAST;
import core.reflect.PbooleanAST;
import core.reflect.PfloatAST;
import core.reflect.PintegerAST;
import core.reflect.PstringAST;

import silver.langutil.pp.Pcat;
import silver.langutil.pp.Ptext;

public final class PgtASTExpr extends NASTExpr {

	/**
	 * Child indices used by getChild, getChildLazy and the attribute equations; a is index 0 and b
	 * is index 1.
	 */
	public static final int i_a = 0;
	public static final int i_b = 1;
	/**
	 * Declared type of each child, in child-index order; both children are ASTExpr.
	 */
	public static final Class<?>[] childTypes = new Class<?>[] {
		NASTExpr.class,
		NASTExpr.class
	};
	// Local attributes
	public static final int num_local_attrs = Init.count_local__ON__silver_rewrite_gtASTExpr;
	/**
	 * Local attribute names by index, as returned by getNameOfLocalAttr; Java leaves the entries
	 * null until something assigns them.
	 */
	public static final String[] occurs_local = new String[num_local_attrs];
	
	// Collections
	public static final Lazy[] forwardInheritedAttributes = new Lazy[NASTExpr.num_inh_attrs];
	/**
	 * One slot per synthesized attribute of ASTExpr; initProductionAttributeDefinitions fills only
	 * the pp and value slots, so other indices return null from getSynthesized.
	 */
	public static final Lazy[] synthesizedAttributes = new Lazy[NASTExpr.num_syn_attrs];
	/**
	 * One row per child, in child-index order (row 0 for a, row 1 for b); each row is indexed by
	 * inherited-attribute id.
	 */
	public static final Lazy[][] childInheritedAttributes = {
		new Lazy[NASTExpr.num_inh_attrs],
		new Lazy[NASTExpr.num_inh_attrs]
	};
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	/**
	 * Only the outer array is allocated here; each inner array is null until assigned.
	 */
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
	
	/**
	 * May hold an unevaluated child; getChild_a passes it through common.Util.demand and writes
	 * the result back, so the field then holds what demand returned.
	 */
	private Object child_a;
	public final NASTExpr getChild_a() {
		return (NASTExpr) (child_a = common.Util.demand(child_a));
	}
	private Object child_b;
	public final NASTExpr getChild_b() {
		return (NASTExpr) (child_b = common.Util.demand(child_b));
	}

	/**
	 * Children are stored exactly as given, without being demanded, so construction does no
	 * evaluation.
	 */
	public PgtASTExpr(final Object c_a, final Object c_b) {
		super();
		this.child_a = c_a;
		this.child_b = c_b;
	}
	/**
	 * The origin argument is ignored; this behaves the same as calling the constructor.
	 */
	public static PgtASTExpr rtConstruct(final NOriginInfo origin, final Object c_a, final Object c_b) {

		return new PgtASTExpr(c_a, c_b);
	}

	/**
	 * Demands the requested child; any index other than 0 or 1 returns null instead of throwing.
	 */
	@Override
	public Object getChild(final int i) {
		switch (i) {
		case i_a: return getChild_a();
		case i_b: return getChild_b();
		}
		return null;
	}
	/**
	 * Returns the stored object without demanding it, so no child evaluation is triggered; unknown
	 * indices give null.
	 */
	@Override
	public Object getChildLazy(final int i) {
		switch (i) {
		case i_a: return child_a;
		case i_b: return child_b;
		}
		return null;
	}
	@Override
	public final int getNumberOfChildren() {
		return 2;
	}
	/**
	 * Plain array lookup, so an index outside the synthesized table throws
	 * ArrayIndexOutOfBoundsException.
	 */
	@Override
	public common.Lazy getSynthesized(final int i) {
		return synthesizedAttributes[i];
	}
	@Override
	public Lazy[] getLocalInheritedAttributes(final int i) {
		return localInheritedAttributes[i];
	}
	@Override
	public Lazy[] getChildInheritedAttributes(final int i) {
		return childInheritedAttributes[i];
	}
	/**
	 * This node never forwards, which is why evalForward only throws.
	 */
	@Override
	public boolean hasForward() {
		return false;
	}
	@Override
	public Node evalForward(final DecoratedNode context) {
		throw new common.exceptions.SilverInternalError("Production silver:rewrite:gtASTExpr erroneously claimed to forward");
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
		return "silver:rewrite:gtASTExpr";
	}
	/**
	 * Checks that each child's runtime type unifies with ASTExpr, wrapping a failure in a
	 * TraceException that names child 'a' or 'b', then reports ASTExpr as the node's type.
	 */
	@Override
	public final common.TypeRep getType() {
		try {
			if (!common.TypeRep.unify(new common.BaseTypeRep("silver:rewrite:ASTExpr" ), common.Reflection.getType(this.getChild_a()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'a' of production 'silver:rewrite:gtASTExpr'", e);
		}
		try {
			if (!common.TypeRep.unify(new common.BaseTypeRep("silver:rewrite:ASTExpr" ), common.Reflection.getType(this.getChild_b()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'b' of production 'silver:rewrite:gtASTExpr'", e);
		}
		return new common.BaseTypeRep("silver:rewrite:ASTExpr" );
	}

	static void initProductionAttributeDefinitions() {
		// pp is a right-nested Pcat chain: "(", a's pp, " > ", b's pp, ")"; for children that
		// print as 3 and x this yields "(3 > x)". Each piece is a thunk, so a child's pp is
		// computed only when the document is rendered.
		synthesizedAttributes[Init.silver_langutil_pp__ON__silver_rewrite_ASTExpr] = new common.Lazy() {
			@Override
			public final Object eval(final DecoratedNode context) {
				common.OriginContext originCtx = context.originCtx;
				return new Pcat(
					new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
						public final Object eval() {
							return new Ptext(new StringCatter("("));
						}
					}),
					new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
						public final Object eval() {
							return new Pcat(
								context.childDecoratedSynthesizedLazy(i_a, Init.silver_langutil_pp__ON__silver_rewrite_ASTExpr),
								new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
									public final Object eval() {
										return new Pcat(
											new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
												public final Object eval() {
													return new Ptext(new StringCatter(" > "));
												}
											}),
											new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
												public final Object eval() {
													return new Pcat(
														context.childDecoratedSynthesizedLazy(i_b, Init.silver_langutil_pp__ON__silver_rewrite_ASTExpr),
														new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
															public final Object eval() {
																return new Ptext(new StringCatter(")"));
															}
														})
													);
												}
											})
										);
									}
								})
							);
						}
					})
				);
			}
		};
		// value pattern-matches a's value, then b's value, and builds a boolean AST from comparing
		// their payloads.
		synthesizedAttributes[Init.silver_rewrite_value__ON__silver_rewrite_ASTExpr] = new common.Lazy() {
			@Override
			public final Object eval(final DecoratedNode context) {
				common.OriginContext originCtx = context.originCtx;
				return new common.Thunk<NAST>(new common.Thunk.Evaluable<NAST>() {
					public final NAST eval() {
						// Shared fallback used by every match loop below; when evaluated it calls
						// Perror with "Invalid values" and the node's undecorated origin.
						final Thunk<NAST> fail = new common.Thunk<NAST>(new common.Thunk.Evaluable<NAST>() {
							public final NAST eval() {
								return new common.Thunk<NAST>(new common.Thunk.Evaluable<NAST>() {
									public final NAST eval() {
										new common.Thunk<NAST>(new common.Thunk.Evaluable<NAST>() {
											public final NAST eval() {
												return (NAST) Perror.invoke(new common.OriginContext(context.undecorate(), null), new StringCatter("Error: pattern match failed at silver:rewrite ASTExpr.sv:165:4\n"));
											}
										});
										return (NAST) Perror.invoke(new common.OriginContext(context.undecorate(), null), new StringCatter("Invalid values"));
									}
								}).eval();
							}
						});
						return new common.Thunk<NAST>(new common.Thunk.Evaluable<NAST>() {
							public final NAST eval() {
								// a's value is copied through attrAccessCopy and then decorated
								// with this node's context with no inherited attributes, so it can
								// be matched as a scrutinee.
								final common.Thunk<NAST> currMatch = new common.Thunk<NAST>(new common.Thunk.Evaluable<NAST>() {
									public final NAST eval() {
										return (NAST) new common.OriginContext(context.undecorate(), null).attrAccessCopy((common.TrackedNode) context.childDecorated(i_a).synthesized(Init.silver_rewrite_value__ON__silver_rewrite_ASTExpr));
									}
								});
								return new common.PatternLazy<DecoratedNode, NAST>() {
									// Match loop: tries each case on the scrutinee; if none
									// applies and the node forwards, it moves to the forward and
									// retries, otherwise it returns fail.
									public final NAST eval(final DecoratedNode context, DecoratedNode scrutineeIter) {while (true) {
										final DecoratedNode scrutinee = scrutineeIter;
										final Node scrutineeNode = scrutinee.undecorate();
										// Float case: b's value must also be a float AST; if b is
										// an integer or string AST, the inner loop returns fail
										// rather than letting the outer loop try other cases.
										if (scrutineeNode instanceof PfloatAST) {
											Thunk<Float> floatPvX = new common.Thunk(new common.Thunk.Evaluable<Object>() {
												public final Object eval() {
													// childAsIs reads the float payload without
													// decorating it, so it is cast directly to Float.
													return (Float)((Object)scrutinee.childAsIs(0 ));
												}
											});
											return new common.Thunk<NAST>(new common.Thunk.Evaluable<NAST>() {
												public final NAST eval() {
													final common.Thunk<NAST> floatCurrMatch = new common.Thunk<NAST>(new common.Thunk.Evaluable<NAST>() {
														public final NAST eval() {
															// b's value is fetched only inside this case, so it
															// is evaluated after a's shape is known.
															return (NAST) new common.OriginContext(context.undecorate(), null).attrAccessCopy((common.TrackedNode) context.childDecorated(i_b).synthesized(Init.silver_rewrite_value__ON__silver_rewrite_ASTExpr));
														}
													});
													return new common.PatternLazy<DecoratedNode, NAST>() {
														public final NAST eval(final DecoratedNode context, DecoratedNode scrutineeIter) {while (true) {
															final DecoratedNode scrutinee = scrutineeIter;
															final Node scrutineeNode = scrutinee.undecorate();
															if (scrutineeNode instanceof PfloatAST) {
																Thunk<Float> floatPvY = new common.Thunk(new common.Thunk.Evaluable<Object>() {
																	public final Object eval() {
																		return (Float)((Object)scrutinee.childAsIs(0 ));
																	}
																});
																// These nested thunks are evaluated immediately;
																// they only bind the payloads as lazy x and y before
																// the boolean is built.
																return new common.Thunk<NAST>(new common.Thunk.Evaluable<NAST>() {
																	public final NAST eval() {
																		final common.Thunk<Float> y = new common.Thunk(new common.Thunk.Evaluable<Object>() {
																			public final Object eval() {
																				return floatPvY.eval();
																			}
																		});
																		return new common.Thunk<NAST>(new common.Thunk.Evaluable<NAST>() {
																			public final NAST eval() {
																				final common.Thunk<Float> x = new common.Thunk(new common.Thunk.Evaluable<Object>() {
																					public final Object eval() {
																						return floatPvX.eval();
																					}
																				});
																				// The boolean AST gets a fresh construction origin
																				// from this node, and its payload is a thunk, so the
																				// comparison runs only when that payload is
																				// demanded.
																				return new PbooleanAST(
																					new common.OriginContext(context.undecorate(), null).makeNewConstructionOrigin(true ),
																					new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
																						public final Object eval() {
																							// Unboxed float comparison; for example x = 2.5 and
																							// y = 1.0 give true, and any comparison involving
																							// NaN gives false.
																							return ((Float)(Object) x.eval()) > ((Float)(Object) y.eval());
																						}
																					})
																				);
																			}
																		}).eval();
																	}
																}).eval();
															}
															// Inner fallback: a non-float b that does not
															// forward ends the match with the error from fail.
															if (!scrutineeIter.undecorate().hasForward()) {
																return fail.eval();
															}
															scrutineeIter = scrutineeIter.forward();
														}}
													}.eval(context, ((NAST)(Object) floatCurrMatch.eval()).decorate(context, (Lazy[]) null));
												}
											}).eval();
										}
										// Integer case: same structure as the float case, and b
										// must also be an integer AST; for example 5 and 7 give
										// false.
										if (scrutineeNode instanceof PintegerAST) {
											Thunk<Integer> intPvX = new common.Thunk(new common.Thunk.Evaluable<Object>() {
												public final Object eval() {
													return (Integer)((Object)scrutinee.childAsIs(0 ));
												}
											});
											return new common.Thunk<NAST>(new common.Thunk.Evaluable<NAST>() {
												public final NAST eval() {
													final common.Thunk<NAST> intCurrMatch = new common.Thunk<NAST>(new common.Thunk.Evaluable<NAST>() {
														public final NAST eval() {
															// As in the other cases, b's value is copied and
															// decorated before it is matched.
															return (NAST) new common.OriginContext(context.undecorate(), null).attrAccessCopy((common.TrackedNode) context.childDecorated(i_b).synthesized(Init.silver_rewrite_value__ON__silver_rewrite_ASTExpr));
														}
													});
													return new common.PatternLazy<DecoratedNode, NAST>() {
														public final NAST eval(final DecoratedNode context, DecoratedNode scrutineeIter) {while (true) {
															final DecoratedNode scrutinee = scrutineeIter;
															final Node scrutineeNode = scrutinee.undecorate();
															if (scrutineeNode instanceof PintegerAST) {
																Thunk<Integer> intPvY = new common.Thunk(new common.Thunk.Evaluable<Object>() {
																	public final Object eval() {
																		return (Integer)((Object)scrutinee.childAsIs(0 ));
																	}
																});
																return new common.Thunk<NAST>(new common.Thunk.Evaluable<NAST>() {
																	public final NAST eval() {
																		final common.Thunk<Integer> intY = new common.Thunk(new common.Thunk.Evaluable<Object>() {
																			public final Object eval() {
																				return intPvY.eval();
																			}
																		});
																		return new common.Thunk<NAST>(new common.Thunk.Evaluable<NAST>() {
																			public final NAST eval() {
																				final common.Thunk<Integer> intX = new common.Thunk(new common.Thunk.Evaluable<Object>() {
																					public final Object eval() {
																						return intPvX.eval();
																					}
																				});
																				return new PbooleanAST(
																					new common.OriginContext(context.undecorate(), null).makeNewConstructionOrigin(true ),
																					new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
																						public final Object eval() {
																							// Compares with intValue so the two Integer objects
																							// are compared numerically rather than by reference.
																							return ((Integer)(Object) intX.eval()).intValue() > ((Integer)(Object) intY.eval()).intValue();
																						}
																					})
																				);
																			}
																		}).eval();
																	}
																}).eval();
															}
															// A non-integer b that does not forward ends the
															// match through fail.
															if (!scrutineeIter.undecorate().hasForward()) {
																return fail.eval();
															}
															scrutineeIter = scrutineeIter.forward();
														}}
													}.eval(context, ((NAST)(Object) intCurrMatch.eval()).decorate(context, (Lazy[]) null));
												}
											}).eval();
										}
										// String case: both payloads are StringCatter values, and
										// b must also be a string AST.
										if (scrutineeNode instanceof PstringAST) {
											Thunk<StringCatter> strPvX = new common.Thunk(new common.Thunk.Evaluable<Object>() {
												public final Object eval() {
													return (StringCatter)((Object)scrutinee.childAsIs(0 ));
												}
											});
											return new common.Thunk<NAST>(new common.Thunk.Evaluable<NAST>() {
												public final NAST eval() {
													final common.Thunk<NAST> strCurrMatch = new common.Thunk<NAST>(new common.Thunk.Evaluable<NAST>() {
														public final NAST eval() {
															return (NAST) new common.OriginContext(context.undecorate(), null).attrAccessCopy((common.TrackedNode) context.childDecorated(i_b).synthesized(Init.silver_rewrite_value__ON__silver_rewrite_ASTExpr));
														}
													});
													return new common.PatternLazy<DecoratedNode, NAST>() {
														public final NAST eval(final DecoratedNode context, DecoratedNode scrutineeIter) {while (true) {
															final DecoratedNode scrutinee = scrutineeIter;
															final Node scrutineeNode = scrutinee.undecorate();
															if (scrutineeNode instanceof PstringAST) {
																Thunk<StringCatter> strPvY = new common.Thunk(new common.Thunk.Evaluable<Object>() {
																	public final Object eval() {
																		return (StringCatter)((Object)scrutinee.childAsIs(0 ));
																	}
																});
																return new common.Thunk<NAST>(new common.Thunk.Evaluable<NAST>() {
																	public final NAST eval() {
																		final common.Thunk<StringCatter> strY = new common.Thunk(new common.Thunk.Evaluable<Object>() {
																			public final Object eval() {
																				return strPvY.eval();
																			}
																		});
																		return new common.Thunk<NAST>(new common.Thunk.Evaluable<NAST>() {
																			public final NAST eval() {
																				final common.Thunk<StringCatter> strX = new common.Thunk(new common.Thunk.Evaluable<Object>() {
																					public final Object eval() {
																						return strPvX.eval();
																					}
																				});
																				return new PbooleanAST(
																					new common.OriginContext(context.undecorate(), null).makeNewConstructionOrigin(true ),
																					new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
																						public final Object eval() {
																							// The comparison is lexicographic via
																							// String.compareTo on the UTF-16 text, so "b" > "a"
																							// is true, while "10" > "9" is false because '1'
																							// sorts before '9'.
																							return ((StringCatter)(Object) strX.eval()).toString().compareTo(((StringCatter)(Object) strY.eval()).toString()) > 0;
																						}
																					})
																				);
																			}
																		}).eval();
																	}
																}).eval();
															}
															// A non-string b that does not forward ends the
															// match through fail.
															if (!scrutineeIter.undecorate().hasForward()) {
																return fail.eval();
															}
															scrutineeIter = scrutineeIter.forward();
														}}
													}.eval(context, ((NAST)(Object) strCurrMatch.eval()).decorate(context, (Lazy[]) null));
												}
											}).eval();
										}
										// Outer fallback: if a is not a float, integer or string
										// AST and does not forward, the result is the "Invalid
										// values" error.
										if (!scrutineeIter.undecorate().hasForward()) {
											return fail.eval();
										}
										scrutineeIter = scrutineeIter.forward();
									}}
								}.eval(context, ((NAST)(Object) currMatch.eval()).decorate(context, (Lazy[]) null));
							}
						}).eval();
					}
				}).eval();
			}
		};
	}

	/**
	 * Rebuilds the node from reflected ASTs. It checks the requested result type, the child count
	 * and the absence of annotations, then reifies each child as ASTExpr using the same rules.
	 */
	public static PgtASTExpr reify(final NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
		// This assertion is checked only when assertions are enabled; the annotation-name check
		// below runs regardless.
		assert annotationNames.length == annotationASTs.length;
		common.TypeRep givenType = new common.BaseTypeRep("silver:rewrite:ASTExpr");
		// resultType may contain type variables; unify must succeed against ASTExpr or a
		// SilverError reports both types.
		if (!common.TypeRep.unify(resultType, givenType))
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:rewrite:gtASTExpr AST.");
		if (childASTs.length != 2)
			throw new common.exceptions.SilverError("Production silver:rewrite:gtASTExpr expected 2 child(ren), but got " + childASTs.length + ".");
		// The production declares no annotations, so any non-empty annotationNames array fails the
		// equality check.
		String[] expectedAnnotationNames = {};
		if (!java.util.Arrays.equals(annotationNames, expectedAnnotationNames))
			throw new common.exceptions.SilverError("Production silver:rewrite:gtASTExpr expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");

		// Initialized to null because each is assigned inside its own try block before
		// construction.
		Object c_a = null;
		Object c_b = null;
		try {
			c_a = common.Reflection.reify(rules, new common.BaseTypeRep("silver:rewrite:ASTExpr"), childASTs[0]);
		} catch (common.exceptions.SilverException e) {
			// The trace records the production, the child name, the total child count of 2 and the
			// failing index, here 0 for a.
			throw new common.exceptions.ChildReifyTraceException("silver:rewrite:gtASTExpr", "a", 2, 0, e);
		}
		try {
			c_b = common.Reflection.reify(rules, new common.BaseTypeRep("silver:rewrite:ASTExpr"), childASTs[1]);
		} catch (common.exceptions.SilverException e) {
			// Same trace as above, but for child b at index 1.
			throw new common.exceptions.ChildReifyTraceException("silver:rewrite:gtASTExpr", "b", 2, 1, e);
		}
		return new PgtASTExpr(c_a, c_b);
	}
	/**
	 * Builds the node from a positional children array; children[0] becomes a and children[1]
	 * becomes b. The origin context and annotations are ignored.
	 */
	public static final class Factory extends common.NodeFactory<NASTExpr> {
		@Override
		public final NASTExpr invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
			return new PgtASTExpr(children[0], children[1]);
		}

		@Override
		public final common.FunctionTypeRep getType() {
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:rewrite:ASTExpr" ),
			  new common.TypeRep[] {
			  	new common.BaseTypeRep("silver:rewrite:ASTExpr" ),
			  	new common.BaseTypeRep("silver:rewrite:ASTExpr" )},
			  new String[] {  }, new common.TypeRep[] {  });
		}
		@Override
		public final String toString() {
			return "silver:rewrite:gtASTExpr";
		}
	}
	/**
	 * One Factory instance shared by all callers; it keeps no state between invoke calls.
	 */
	public static final NodeFactory<NASTExpr> factory = new Factory();
}
