/*
 * Defines a binary AST expression node whose two children, a and b, are both ASTExpr, with its
 * attribute equations kept in static Lazy tables shared by every instance.
 * initProductionAttributeDefinitions fills the pretty-print equation, which renders "(a % b)" from
 * the children's own pp, and the value equation, which evaluates both children's value, matches
 * them as float or integer AST nodes and builds a new node of the same kind holding the remainder.
 * Any mismatch ends in one shared failure thunk. reify rebuilds a node from reflected child ASTs
 * after checking the result type, the child count and the annotations. Factory and rtConstruct
 * build nodes directly from child objects.
 */
package silver.rewrite;

import common.BaseTypeRep;
import common.DecoratedNode;
import common.FunctionTypeRep;
import common.Lazy;
import common.Node;
import common.NodeFactory;
import common.OriginContext;
import common.Reflection;
import common.Thunk;
import common.TypeRep;
import common.Util;
import common.exceptions.SilverException;
import common.exceptions.SilverInternalError;
import common.exceptions.TraceException;

import core.NOriginInfo;

import java.util.Arrays;

public final class PmodulusASTExpr extends NASTExpr {
	/**
	 * Child slot indices: they select the branch in getChild and getChildLazy, the row of
	 * childInheritedAttributes, and the child read by childDecorated in the equations below.
	 */
	public static final int i_a = 0;
	public static final int i_b = 1;
	/**
	 * Declared child classes, in the same order as i_a and i_b.
	 */
	public static final Class<?>[] childTypes;
	static {
		childTypes = new Class<?>[] {NASTExpr.class,NASTExpr.class};
	}
	/**
	 * Size of the local-attribute tables. occurs_local maps a local index to the name that
	 * getNameOfLocalAttr returns.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_rewrite_modulusASTExpr;
	public static final String[] occurs_local = new String[num_local_attrs];
	/**
	 * These tables are static, so each equation stored here serves every node of this production;
	 * getSynthesized and the other getters only index into them.
	 */
	public static final Lazy[] forwardInheritedAttributes = new Lazy[num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[num_syn_attrs];
	public static final Lazy[][] childInheritedAttributes;
	static {
		// One inherited-attribute table per child, indexed first by child slot and then by
		// attribute index.
		childInheritedAttributes = new Lazy[2][];
		
		childInheritedAttributes[i_a] = new Lazy[num_inh_attrs];
		childInheritedAttributes[i_b] = new Lazy[num_inh_attrs];
	}
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
	
	/**
	 * Children are held as Object so a child can stay an unevaluated thunk until a getter demands
	 * it.
	 */
	private Object child_a;
	private Object child_b;
	public PmodulusASTExpr(final Object a, final Object b) {
		super();
		this.child_a = a;
		this.child_b = b;
	}
	/**
	 * The origin info is ignored; the node is built from the two children alone.
	 */
	@SuppressWarnings("unused")
	public static PmodulusASTExpr rtConstruct(final NOriginInfo originInfo, final Object a, final Object b) {
		return new PmodulusASTExpr(a, b);
	}
	public final NASTExpr getChild_a()  {
		// Writing the demanded value back into the field means later calls return the stored node
		// without forcing the thunk again.
		return (NASTExpr) (child_a = Util.demand(child_a));
	}
	public final NASTExpr getChild_b()  {
		return (NASTExpr) (child_b = Util.demand(child_b));
	}
	/**
	 * Forces the requested child. An index other than i_a or i_b yields null instead of throwing.
	 */
	public Object getChild(final int index)  {
		switch(index) {
			case i_a: return getChild_a();
			case i_b: return getChild_b();
			default:
				return null;
		}
	}
	/**
	 * Same dispatch as getChild, but returns the stored object as is, which may still be an
	 * unforced thunk.
	 */
	public Object getChildLazy(final int index) {
		switch(index) {
			case i_a: return child_a;
			case i_b: return child_b;
			default:
				return null;
		}
	}
	@Override public final int getNumberOfChildren() {
		return 2;
	}
	@Override public Lazy getSynthesized(final int index) {
		return synthesizedAttributes[index];
	}
	@Override public Lazy[] getLocalInheritedAttributes(final int key) {
		return localInheritedAttributes[key];
	}
	@Override public Lazy[] getChildInheritedAttributes(final int key) {
		return childInheritedAttributes[key];
	}
	/**
	 * With no forward, attribute lookups never fall through to evalForward, so reaching it is
	 * reported as an internal error.
	 */
	@Override public boolean hasForward() {
		return false;
	}
	public Node evalForward(final DecoratedNode context) {
		throw new SilverInternalError("Production silver:rewrite:modulusASTExpr erroneously claimed to forward");
	}
	@Override public Lazy getForwardInheritedAttributes(final int index) {
		return forwardInheritedAttributes[index];
	}
	@Override public Lazy getLocal(final int key) {
		return localAttributes[key];
	}
	@Override public final int getNumberOfLocalAttrs() {
		return num_local_attrs;
	}
	@Override public final String getNameOfLocalAttr(final int index) {
		return occurs_local[index];
	}
	// first, reflection stuff
	@Override
	public String getName() { return "silver:rewrite:modulusASTExpr"; }
	/**
	 * Unifying each child's type with ASTExpr forces both children. A failure in either child is
	 * wrapped in a TraceException that names that child. When both succeed, the result is always
	 * ASTExpr.
	 */
	@Override public final TypeRep getType() {
		try {
			if (!TypeRep.unify(new BaseTypeRep("silver:rewrite:ASTExpr"), Reflection.getType(getChild_a())))
				throw new SilverInternalError("Unification failed.");
		} catch (SilverException e) {
			throw new TraceException("While constructing type of child 'a' of production 'silver:rewrite:modulusASTExpr'", e);
		}
		try {
			if (!TypeRep.unify(new BaseTypeRep("silver:rewrite:ASTExpr"), Reflection.getType(getChild_b())))
				throw new SilverInternalError("Unification failed.");
		} catch (SilverException e) {
			throw new TraceException("While constructing type of child 'b' of production 'silver:rewrite:modulusASTExpr'", e);
		}
		return new BaseTypeRep("silver:rewrite:ASTExpr");
	}
	// then, attribute def stuff
	static void initProductionAttributeDefinitions() {
		// Builds nested Pcat documents from "(", a's pp, " % ", b's pp and ")", each piece inside
		// a Thunk so it is built only when the printer demands it. For example, if a prints 7 and
		// b prints 3, the result reads "(7 % 3)".
		synthesizedAttributes[Init.silver_langutil_pp__ON__silver_rewrite_ASTExpr] = new Lazy() {
			@Override
			public final Object eval(final DecoratedNode context) {
				common.OriginContext originCtx = context.originCtx;
				return new silver.langutil.pp.Pcat(new Thunk(new Thunk.Evaluable() {
					@Override
					public final Object eval() {
						return new silver.langutil.pp.Ptext(new common.StringCatter("("));
					}
				}), new Thunk(new Thunk.Evaluable() {
					@Override
					public final Object eval() {
						return new silver.langutil.pp.Pcat(context.childDecoratedSynthesizedLazy(PmodulusASTExpr.i_a, Init.silver_langutil_pp__ON__silver_rewrite_ASTExpr), new Thunk(new Thunk.Evaluable() {
							@Override
							public final Object eval() {
								return new silver.langutil.pp.Pcat(new Thunk(new Thunk.Evaluable() {
									@Override
									public final Object eval() {
										return new silver.langutil.pp.Ptext(new common.StringCatter(" % "));
									}
								}), new Thunk(new Thunk.Evaluable() {
									@Override
									public final Object eval() {
										return new silver.langutil.pp.Pcat(context.childDecoratedSynthesizedLazy(PmodulusASTExpr.i_b, Init.silver_langutil_pp__ON__silver_rewrite_ASTExpr), new Thunk(new Thunk.Evaluable() {
											@Override
											public final Object eval() {
												return new silver.langutil.pp.Ptext(new common.StringCatter(")"));
											}
										}));
									}
								}));
							}
						}));
					}
				}));
			}
		};
		// Value equation: it returns a Thunk that, when forced, pattern-matches child a's value
		// and then child b's value, and yields a fresh float or integer AST holding x % y.
		synthesizedAttributes[Init.silver_rewrite_value__ON__silver_rewrite_ASTExpr] = new Lazy() {
			@Override
			public final Object eval(final DecoratedNode context) {
				common.OriginContext originCtx = context.originCtx;
				return new common.Thunk(new common.Thunk.Evaluable() {
					public final core.reflect.NAST eval() {
						// fail is the fallback shared by the outer match on a and both inner
						// matches on b. It invokes core.Perror with the message "Invalid values",
						// so mismatched kinds, such as a float a with an integer b, end here.
						common.Thunk<core.reflect.NAST> fail = new common.Thunk(new common.Thunk.Evaluable() {
							public final core.reflect.NAST eval() {
								return (core.reflect.NAST)new common.Thunk(new common.Thunk.Evaluable() {
									public final core.reflect.NAST eval() {
										new common.Thunk(new common.Thunk.Evaluable() {
											public final core.reflect.NAST eval() {
												return (core.reflect.NAST)core.Perror.invoke(new common.OriginContext(context.undecorate(), null), new common.StringCatter("Error: pattern match failed at silver:rewrite ASTExpr.sv:315:4\n"));
											}
										});
										return (core.reflect.NAST)core.Perror.invoke(new common.OriginContext(context.undecorate(), null), new common.StringCatter("Invalid values"));
									}
								}).eval();
							}
						});
						return (core.reflect.NAST)new common.Thunk(new common.Thunk.Evaluable() {
							public final core.reflect.NAST eval() {
								// Reads child a's value attribute and copies it through
								// attrAccessCopy under an origin context built from this
								// undecorated node.
								common.Thunk<core.reflect.NAST> currMatch = new common.Thunk(new common.Thunk.Evaluable() {
									public final core.reflect.NAST eval() {
										return (core.reflect.NAST)(new common.OriginContext(context.undecorate(), null)).attrAccessCopy((common.TrackedNode)context.childDecorated(PmodulusASTExpr.i_a).synthesized(Init.silver_rewrite_value__ON__silver_rewrite_ASTExpr));
									}
								});
								return (new common.PatternLazy<common.DecoratedNode, core.reflect.NAST>() {
									public final core.reflect.NAST eval(final common.DecoratedNode context, common.DecoratedNode scrutineeIter) {
										// Match loop: test the scrutinee's production, and if no
										// case applies but the node forwards, step to its forward
										// and test again. Only a node with no forward leads to
										// fail.
										while (true) {
											final common.DecoratedNode scrutinee = scrutineeIter;
											final common.Node scrutineeNode = scrutinee.undecorate();
											// Float case: pvX lazily takes the first child of a's
											// floatAST. Child b must then also match floatAST.
											if (scrutineeNode instanceof core.reflect.PfloatAST) {
												common.Thunk<java.lang.Float> pvX = new common.Thunk(new common.Thunk.Evaluable() {
													public final java.lang.Float eval() {
														return (java.lang.Float)scrutinee.childAsIs(0);
													}
												});
												return (core.reflect.NAST)new common.Thunk(new common.Thunk.Evaluable() {
													public final core.reflect.NAST eval() {
														// Child b's value is read only after a has matched
														// as a float, so b is never evaluated when a has
														// neither kind.
														common.Thunk<core.reflect.NAST> currMatchY = new common.Thunk(new common.Thunk.Evaluable() {
															public final core.reflect.NAST eval() {
																return (core.reflect.NAST)(new common.OriginContext(context.undecorate(), null)).attrAccessCopy((common.TrackedNode)context.childDecorated(PmodulusASTExpr.i_b).synthesized(Init.silver_rewrite_value__ON__silver_rewrite_ASTExpr));
															}
														});
														return (new common.PatternLazy<common.DecoratedNode, core.reflect.NAST>() {
															public final core.reflect.NAST eval(final common.DecoratedNode context, common.DecoratedNode scrutineeIter) {
																while (true) {
																	final common.DecoratedNode scrutinee = scrutineeIter;
																	final common.Node scrutineeNode = scrutinee.undecorate();
																	if (scrutineeNode instanceof core.reflect.PfloatAST) {
																		common.Thunk<java.lang.Float> pvY = new common.Thunk(new common.Thunk.Evaluable() {
																			public final java.lang.Float eval() {
																				return (java.lang.Float)scrutinee.childAsIs(0);
																			}
																		});
																		return (core.reflect.NAST)new common.Thunk(new common.Thunk.Evaluable() {
																			public final core.reflect.NAST eval() {
																				final common.Thunk<java.lang.Float> y = new common.Thunk(new common.Thunk.Evaluable() {
																					public final java.lang.Float eval() {
																						return pvY.eval();
																					}
																				});
																				return (core.reflect.NAST)new common.Thunk(new common.Thunk.Evaluable() {
																					public final core.reflect.NAST eval() {
																						final common.Thunk<java.lang.Float> x = new common.Thunk(new common.Thunk.Evaluable() {
																							public final java.lang.Float eval() {
																								return pvX.eval();
																							}
																						});
																						// The new floatAST gets a construction origin from
																						// this node's context, and its payload stays a
																						// thunk, so the remainder is computed only when that
																						// child is demanded.
																						return (new core.reflect.PfloatAST(new common.OriginContext(context.undecorate(), null).makeNewConstructionOrigin(true), new common.Thunk(new common.Thunk.Evaluable() {
																							public final java.lang.Object eval() {
																								// Java float remainder keeps the sign of the
																								// dividend: 7.5 % 2.0 gives 1.5 and -7.5 % 2.0 gives
																								// -1.5. A zero divisor gives NaN rather than an
																								// exception.
																								return x.eval() % y.eval();
																							}
																						})));
																					}
																				}).eval();
																			}
																		}).eval();
																	}
																	// Forward-following for b in the float case. A b
																	// that never reaches a floatAST ends in fail.
																	if (scrutineeIter.undecorate().hasForward()) {
																		scrutineeIter = scrutineeIter.forward();
																	} else {
																		return fail.eval();
																	}
																}
															}
														}).eval(context, currMatchY.eval().decorate(context, (Lazy[])null));
													}
												}).eval();
											}
											// Integer case: only tested when a is not a floatAST.
											// b must likewise be an integerAST.
											if (scrutineeNode instanceof core.reflect.PintegerAST) {
												common.Thunk<java.lang.Integer> pvIntX = new common.Thunk(new common.Thunk.Evaluable() {
													public final java.lang.Integer eval() {
														return (java.lang.Integer)scrutinee.childAsIs(0);
													}
												});
												return (core.reflect.NAST)new common.Thunk(new common.Thunk.Evaluable() {
													public final core.reflect.NAST eval() {
														common.Thunk<core.reflect.NAST> currMatchInt = new common.Thunk(new common.Thunk.Evaluable() {
															public final core.reflect.NAST eval() {
																return (core.reflect.NAST)(new common.OriginContext(context.undecorate(), null)).attrAccessCopy((common.TrackedNode)context.childDecorated(PmodulusASTExpr.i_b).synthesized(Init.silver_rewrite_value__ON__silver_rewrite_ASTExpr));
															}
														});
														return (new common.PatternLazy<common.DecoratedNode, core.reflect.NAST>() {
															public final core.reflect.NAST eval(final common.DecoratedNode context, common.DecoratedNode scrutineeIter) {
																while (true) {
																	final common.DecoratedNode scrutinee = scrutineeIter;
																	final common.Node scrutineeNode = scrutinee.undecorate();
																	if (scrutineeNode instanceof core.reflect.PintegerAST) {
																		common.Thunk<java.lang.Integer> pvIntY = new common.Thunk(new common.Thunk.Evaluable() {
																			public final java.lang.Integer eval() {
																				return (java.lang.Integer)scrutinee.childAsIs(0);
																			}
																		});
																		return (core.reflect.NAST)new common.Thunk(new common.Thunk.Evaluable() {
																			public final core.reflect.NAST eval() {
																				final common.Thunk<java.lang.Integer> intY = new common.Thunk(new common.Thunk.Evaluable() {
																					public final java.lang.Integer eval() {
																						return pvIntY.eval();
																					}
																				});
																				return (core.reflect.NAST)new common.Thunk(new common.Thunk.Evaluable() {
																					public final core.reflect.NAST eval() {
																						final common.Thunk<java.lang.Integer> intX = new common.Thunk(new common.Thunk.Evaluable() {
																							public final java.lang.Integer eval() {
																								return pvIntX.eval();
																							}
																						});
																						return (new core.reflect.PintegerAST(new common.OriginContext(context.undecorate(), null).makeNewConstructionOrigin(true), new common.Thunk(new common.Thunk.Evaluable() {
																							public final java.lang.Object eval() {
																								// Integer remainder truncates toward zero: 7 % 3
																								// gives 1 and -7 % 3 gives -1. If intY is 0,
																								// unboxing and % throw ArithmeticException when this
																								// thunk is forced.
																								return intX.eval() % intY.eval();
																							}
																						})));
																					}
																				}).eval();
																			}
																		}).eval();
																	}
																	if (scrutineeIter.undecorate().hasForward()) {
																		scrutineeIter = scrutineeIter.forward();
																	} else {
																		return fail.eval();
																	}
																}
															}
														}).eval(context, currMatchInt.eval().decorate(context, (Lazy[])null));
													}
												}).eval();
											}
											// a matched neither case: follow its forward if it has
											// one, otherwise report through fail.
											if (scrutineeIter.undecorate().hasForward()) {
												scrutineeIter = scrutineeIter.forward();
											} else {
												return fail.eval();
											}
										}
									}
								}).eval(context, currMatch.eval().decorate(context, (Lazy[])null));
							}
						}).eval();
					}
				}).eval();
			}
		};
	}
	/**
	 * Rebuilds a node from a reflected AST: it checks the type first, then the arity, then the
	 * annotations, then reifies each child against ASTExpr.
	 */
	public static PmodulusASTExpr reify(final core.reflect.NAST originalAST, final common.ConsCell rewriteRules, final TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annASTs) {
		assert (annotationNames.length == annASTs.length);
		TypeRep givenType = new BaseTypeRep("silver:rewrite:ASTExpr");
		// resultType must unify with ASTExpr, or reify fails before any child is examined.
		if (!TypeRep.unify(resultType, givenType)) {
			throw new common.exceptions.SilverError(
					"reify is constructing " + resultType.toString()
					+ ", but found " + givenType.toString()
					+ " production silver:rewrite:modulusASTExpr AST."
				);
		}
		// Exactly two child ASTs are accepted. For example, a length of 3 gives "expected 2
		// child(ren), but got 3."
		if(childASTs.length != 2)
			throw new common.exceptions.SilverError("Production silver:rewrite:modulusASTExpr expected 2 child(ren), but got " + childASTs.length + ".");
		Object a, b;
		String[] annotos = new String[] {  };
		// annotos is empty, so any non-empty annotationNames array is rejected, and its names are
		// listed in the error.
		if (!Arrays.equals(annotationNames, annotos)) {
			throw new common.exceptions.SilverError(
				"Production silver:rewrite:modulusASTExpr expected "
				+ Util.namesToString(annotos, "no") + " annotation(s), but got "
				+ Util.namesToString(annotationNames, "none") + "."
			);
		}
		// Children Types:
		// ASTExpr ASTExpr
		a = null;
		// A child failure is wrapped with the production name, the child name, the child count 2
		// and the child's index (0 for a, 1 for b), so the error points at the child that failed.
		try { a = Reflection.reify(rewriteRules, new BaseTypeRep("silver:rewrite:ASTExpr"), childASTs[0]); } catch (SilverException e) { throw new common.exceptions.ChildReifyTraceException("silver:rewrite:modulusASTExpr", "a", 2, 0, e); }
		b = null;
		try { b = Reflection.reify(rewriteRules, new BaseTypeRep("silver:rewrite:ASTExpr"), childASTs[1]); } catch (SilverException e) { throw new common.exceptions.ChildReifyTraceException("silver:rewrite:modulusASTExpr", "b", 2, 1, e); }
		return new PmodulusASTExpr(a, b);
	}
	/**
	 * Generic constructor for this production, used through NodeFactory. getType describes it as a
	 * function from ASTExpr and ASTExpr to ASTExpr with no annotations.
	 */
	public static final class Factory extends NodeFactory<NASTExpr> {
		@Override
		public final NASTExpr invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// Ignores the origin context and annotations. The children array must have at least
			// two entries, taken in the order a, b.
			return new PmodulusASTExpr(children[0], children[1]);
		}
		@Override
		public final FunctionTypeRep getType() {
			return new FunctionTypeRep(
				new BaseTypeRep("silver:rewrite:ASTExpr"),
				new TypeRep[] { new BaseTypeRep("silver:rewrite:ASTExpr"), new BaseTypeRep("silver:rewrite:ASTExpr") },
				new String[]{},
				new TypeRep[]{}
			);
		}
		@Override
		public final String toString() {
			return "silver:rewrite:modulusASTExpr";
		}
	}
	/**
	 * Single shared factory instance for this production.
	 */
	public static final NodeFactory<NASTExpr> factory = new Factory();
}
