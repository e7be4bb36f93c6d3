/*
 * Represents a division node in a tree of ASTExpr values, with two lazily held children, a and b.
 * Static tables indexed by attribute numbers hold the attribute equations, which every instance
 * shares; initProductionAttributeDefinitions fills the pretty-print and value entries, and the
 * node never forwards. The value equation evaluates child a's value first and child b's only after
 * a's shape is known, so a float or integer on the left decides which kind the right must be.
 * reify builds the node from a reflected AST after checking it, and Factory builds it from a raw
 * child array.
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
import common.StringCatter;
import common.Thunk;
import common.TypeRep;
import common.Util;
import common.exceptions.SilverException;
import common.exceptions.SilverInternalError;
import common.exceptions.TraceException;

import java.util.Arrays;

import silver.langutil.pp.Pcat;
import silver.langutil.pp.Ptext;

public final class PdivideASTExpr extends NASTExpr {
	/**
	 * Child slot indices; getChild, getChildLazy and the childInheritedAttributes rows all use
	 * these, so 0 is always a and 1 is always b.
	 */
	public static final int i_a = 0;
	public static final int i_b = 1;
	/**
	 * Both children are declared as ASTExpr, the same type that getType and reify check against.
	 */
	public static final Class<?>[] childTypes = new Class<?>[] {NASTExpr.class, NASTExpr.class};

	public static final int num_local_attrs = Init.count_local__ON__silver_rewrite_divideASTExpr;
	public static final String[] occurs_local = new String[num_local_attrs];
	/**
	 * Sized by the nonterminal's inherited attribute count, but nothing in this class stores
	 * entries, since the node never forwards.
	 */
	public static final Lazy[] forwardInheritedAttributes = new Lazy[NASTExpr.num_inh_attrs];
	/**
	 * Indexed by Init attribute numbers; only the pp and value slots are assigned, in
	 * initProductionAttributeDefinitions, and getSynthesized returns null for any other index.
	 */
	public static final Lazy[] synthesizedAttributes = new Lazy[NASTExpr.num_syn_attrs];
	public static final Lazy[][] childInheritedAttributes = new Lazy[2][];
	static {
		childInheritedAttributes[i_a] = new Lazy[NASTExpr.num_inh_attrs];
		childInheritedAttributes[i_b] = new Lazy[NASTExpr.num_inh_attrs];
	}
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

	/**
	 * Holds either an already computed child or a lazy value until a getter forces it.
	 */
	private Object child_a;
	private Object child_b;
	
	public static final NodeFactory<NASTExpr> factory = new Factory();

	/**
	 * Stores the arguments as given, forced or not, so building the node does not evaluate the
	 * children.
	 */
	public PdivideASTExpr(final Object c_a, final Object c_b) {
		super();
		this.child_a = c_a;
		this.child_b = c_b;
	}

	/**
	 * The origin argument is ignored, so the node carries no origin information from this path.
	 */
	public static PdivideASTExpr rtConstruct(final core.NOriginInfo origin, final Object c_a, final Object c_b) {
		return new PdivideASTExpr(c_a, c_b);
	}
	
	public final NASTExpr getChild_a() {
		// Stores the result of Util.demand back into the field, so later calls reuse the forced
		// child instead of demanding it again.
		return (NASTExpr) (this.child_a = Util.demand(this.child_a));
	}
	public final NASTExpr getChild_b() {
		return (NASTExpr) (this.child_b = Util.demand(this.child_b));
	}

	@Override
	public Object getChild(final int i) {
		switch (i) {
		case i_a: return getChild_a();
		case i_b: return getChild_b();
		// Any index other than 0 or 1 yields null rather than an exception.
		default: return null;
		}
	}
	@Override
	public Object getChildLazy(int i) {
		switch (i) {
		// Returns the raw field without forcing it, so it may still be a lazy value.
		case i_a: return this.child_a;
		case i_b: return this.child_b;
		default: return null;
		}
	}
	public final int getNumberOfChildren() {
		return 2;
	}
	public Lazy getSynthesized(final int key) { return synthesizedAttributes[key]; }
	public Lazy[] getLocalInheritedAttributes(final int i) {
		return localInheritedAttributes[i];
	}
	public Lazy[] getChildInheritedAttributes(final int i) {
		return childInheritedAttributes[i];
	}

	/**
	 * Because this is false, the forward-following loops in the value equation stop at this node
	 * when pattern matching on it.
	 */
	public boolean hasForward() {
		return false;
	}
	public Node evalForward(final DecoratedNode context) {
		// Only reachable if a caller ignores hasForward returning false.
		throw new SilverInternalError("Production silver:rewrite:divideASTExpr erroneously claimed to forward");
	}
	public Lazy getForwardInheritedAttributes(final int key) { return forwardInheritedAttributes[key]; }
	public Lazy getLocal(final int key) { return localAttributes[key]; }
	public final int getNumberOfLocalAttrs() { return num_local_attrs; }
	public final String getNameOfLocalAttr(final int i) { return occurs_local[i]; }
	public String getName() {
		return "silver:rewrite:divideASTExpr";
	}
	/**
	 * Both children are forced and unified with ASTExpr before the result type is returned; a
	 * failure for either is wrapped with that child's name, so the error tells which child had the
	 * wrong type.
	 */
	public final TypeRep getType() {
		try {
			if (!TypeRep.unify(new BaseTypeRep("silver:rewrite:ASTExpr"), Reflection.getType(this.getChild_a()))) {
				throw new SilverInternalError("Unification failed.");
			}
		} catch (final SilverException e) {
			throw new TraceException("While constructing type of child 'a' of production 'silver:rewrite:divideASTExpr'", e);
		}
		try {
			if (!TypeRep.unify(new BaseTypeRep("silver:rewrite:ASTExpr"), Reflection.getType(this.getChild_b()))) {
				throw new SilverInternalError("Unification failed.");
			}
		} catch (final SilverException e) {
			throw new TraceException("While constructing type of child 'b' of production 'silver:rewrite:divideASTExpr'", e);
		}
		return new BaseTypeRep("silver:rewrite:ASTExpr");
	}
	@SuppressWarnings("unchecked")
	static void initProductionAttributeDefinitions() {
		// Builds a right-nested chain Pcat("(", Pcat(a.pp, Pcat(" / ", Pcat(b.pp, ")")))), each
		// piece wrapped in a Thunk. For example, if a prints as x and b as 2, the node prints as
		// (x / 2); the parentheses keep nested divisions unambiguous.
		synthesizedAttributes[Init.silver_langutil_pp__ON__silver_rewrite_ASTExpr] = new Lazy() {
			@Override
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				return new Pcat(new Thunk(new Thunk.Evaluable() {
					@Override
					public final Object eval() {
						return new Ptext(new StringCatter("("));
					}
				}), new Thunk(new Thunk.Evaluable() {
					@Override
					public final Object eval() {
						// Reads child a's own pp attribute through the decorated context, so the
						// child is decorated with its inherited attributes from this node.
						return new Pcat(context.childDecoratedSynthesizedLazy(i_a, Init.silver_langutil_pp__ON__silver_rewrite_ASTExpr), new Thunk(new Thunk.Evaluable() {
							@Override
							public final Object eval() {
								return new Pcat(new Thunk(new Thunk.Evaluable() {
									@Override
									public final Object eval() {
										return new Ptext(new StringCatter(" / "));
									}
								}), new Thunk(new Thunk.Evaluable() {
									@Override
									public final Object eval() {
										return new Pcat(context.childDecoratedSynthesizedLazy(i_b, Init.silver_langutil_pp__ON__silver_rewrite_ASTExpr), new Thunk(new Thunk.Evaluable() {
											@Override
											public final Object eval() {
												return new Ptext(new StringCatter(")"));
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
		// Divides the children's values when both are floats or both are integers
		synthesizedAttributes[Init.silver_rewrite_value__ON__silver_rewrite_ASTExpr] = new Lazy() {
			@Override
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				return new Thunk(new Thunk.Evaluable() {
					@Override
					public final core.reflect.NAST eval() {final Thunk<core.reflect.NAST> fail = new Thunk(new Thunk.Evaluable() {
						@Override
						public final core.reflect.NAST eval() {
							return (core.reflect.NAST) new Thunk(new Thunk.Evaluable() {
								@Override
								public final core.reflect.NAST eval() {
									new Thunk(new Thunk.Evaluable() {
										@Override
										public final core.reflect.NAST eval() {
											return (core.reflect.NAST) core.Perror.invoke(new OriginContext(context.undecorate(), null), new StringCatter("Error: pattern match failed at silver:rewrite ASTExpr.sv:303:4\n"));
										}
									});
									// Non-exhaustive match error !
									return (core.reflect.NAST) core.Perror.invoke(new OriginContext(context.undecorate(), null), new StringCatter("Invalid values"));
								}
							}).eval();
						}
					});
					
					
					final Thunk<core.reflect.NAST> leftMatch = new Thunk(new Thunk.Evaluable() {
						@Override
						public final core.reflect.NAST eval() {
							// Child a's value is taken from its decorated form and copied with a
							// fresh origin context before it is matched.
							return (core.reflect.NAST) new OriginContext(context.undecorate(), null).attrAccessCopy((common.TrackedNode) context.childDecorated(i_a).synthesized(Init.silver_rewrite_value__ON__silver_rewrite_ASTExpr));
						}
					});
					// Matches the left value, then nests a second match on the right value inside
					// whichever branch applied; the scrutinee is the left value decorated with no
					// inherited attributes.
					return new common.PatternLazy<common.DecoratedNode, core.reflect.NAST>() {
						
						public final core.reflect.NAST eval(final common.DecoratedNode context, common.DecoratedNode scrutineeIter) {
							while (true) {
								final common.DecoratedNode scrutinee = scrutineeIter;
								final common.Node scrutineeNode = scrutinee.undecorate();
								// A float on the left commits to the float branch, so a float
								// divided by an integer falls through to fail rather than being
								// converted.
								if (scrutineeNode instanceof core.reflect.PfloatAST) {
									
								
									
									final Thunk<Float> leftFloatPv = new Thunk(new Thunk.Evaluable() {
										@Override
										public final Float eval() {
											// Child 0 of a floatAST holds the raw Float payload,
											// taken without decoration.
											return (Float) scrutinee.childAsIs(0);
										}
									});
									return (core.reflect.NAST) new Thunk(new Thunk.Evaluable() {
										@Override
										public final core.reflect.NAST eval() {
											// Child b's value is only computed here, after the
											// left side matched, so a left value of another kind
											// never evaluates the right.
											final Thunk<core.reflect.NAST> floatRightMatch = new Thunk(new Thunk.Evaluable() {
												@Override
												public final core.reflect.NAST eval() {
													return (core.reflect.NAST) new OriginContext(context.undecorate(), null).attrAccessCopy((common.TrackedNode) context.childDecorated(i_b).synthesized(Init.silver_rewrite_value__ON__silver_rewrite_ASTExpr));
												}
											});
											return new common.PatternLazy<common.DecoratedNode, core.reflect.NAST>() {
												@Override
												public final core.reflect.NAST eval(final common.DecoratedNode context, common.DecoratedNode scrutineeIter) {
													while (true) {
														final common.DecoratedNode scrutinee = scrutineeIter;
														final common.Node scrutineeNode = scrutinee.undecorate();
														// Only a float on the right is accepted here; an
														// integer fails this test and ends at fail unless
														// the value forwards to a floatAST.
														if (scrutineeNode instanceof core.reflect.PfloatAST) {
															
														
															
															final Thunk<Float> rightFloatPv = new Thunk(new Thunk.Evaluable() {
																@Override
																public final Float eval() {
																	return (Float) scrutinee.childAsIs(0);
																}
															});
															return (core.reflect.NAST) new Thunk(new Thunk.Evaluable() {
																@Override
																public final core.reflect.NAST eval() {
																	final Thunk<Float> floatY = new Thunk(new Thunk.Evaluable() {
																		@Override
																		public final Float eval() {
																			return rightFloatPv.eval();
																		}
																	});
																	
																	return (core.reflect.NAST) new Thunk(new Thunk.Evaluable() {
																		@Override
																		public final core.reflect.NAST eval() {
																			final Thunk<Float> floatX = new Thunk(new Thunk.Evaluable() {
																				@Override
																				public final Float eval() {
																					return leftFloatPv.eval();
																				}
																			});
																			
																			// The result is a new floatAST with a fresh
																			// construction origin; its payload is itself lazy,
																			// so the division happens only when that payload is
																			// demanded.
																			return new core.reflect.PfloatAST(new OriginContext(context.undecorate(), null).makeNewConstructionOrigin(true), new Thunk(new Thunk.Evaluable() {
																				@Override
																				public final Object eval() {
																					// Float division by IEEE rules: 7.0 / 2.0 gives 3.5,
																					// and dividing by zero yields Infinity or NaN
																					// instead of throwing.
																					return floatX.eval() / floatY.eval();
																				}
																			}));
																			
																		}
																	}).eval();
																	
																}
															}).eval();
														}
														// When the right value is not a float, the match
														// follows its forward chain and retries; a node with
														// no forward ends the match in fail.
														if (!scrutineeIter.undecorate().hasForward())
															return fail.eval();
														scrutineeIter = scrutineeIter.forward();
														continue;
													}
												}
											}.eval(context, floatRightMatch.eval().decorate(context, (Lazy[]) null));
										}
									}).eval();
								}
								// Tried only after the float test fails for the left value; the
								// integer branch mirrors the float one.
								if (scrutineeNode instanceof core.reflect.PintegerAST) {
									
								
									
									final Thunk<Integer> leftIntPv = new Thunk(new Thunk.Evaluable() {
										@Override
										public final Integer eval() {
											return (Integer) scrutinee.childAsIs(0);
										}
									});
									return (core.reflect.NAST) new Thunk(new Thunk.Evaluable() {
										@Override
										public final core.reflect.NAST eval() {
											final Thunk<core.reflect.NAST> intRightMatch = new Thunk(new Thunk.Evaluable() {
												@Override
												public final core.reflect.NAST eval() {
													// Same right-hand evaluation as the float branch,
													// again delayed until the left side is known to be
													// an integer.
													return (core.reflect.NAST) new OriginContext(context.undecorate(), null).attrAccessCopy((common.TrackedNode) context.childDecorated(i_b).synthesized(Init.silver_rewrite_value__ON__silver_rewrite_ASTExpr));
												}
											});
											return new common.PatternLazy<common.DecoratedNode, core.reflect.NAST>() {
												@Override
												public final core.reflect.NAST eval(final common.DecoratedNode context, common.DecoratedNode scrutineeIter) {
													while (true) {
														final common.DecoratedNode scrutinee = scrutineeIter;
														final common.Node scrutineeNode = scrutinee.undecorate();
														// Only an integer on the right is accepted, so
														// integer by float also ends in fail.
														if (scrutineeNode instanceof core.reflect.PintegerAST) {
															
														
															
															final Thunk<Integer> rightIntPv = new Thunk(new Thunk.Evaluable() {
																@Override
																public final Integer eval() {
																	return (Integer) scrutinee.childAsIs(0);
																}
															});
															return (core.reflect.NAST) new Thunk(new Thunk.Evaluable() {
																@Override
																public final core.reflect.NAST eval() {
																	final Thunk<Integer> intY = new Thunk(new Thunk.Evaluable() {
																		@Override
																		public final Integer eval() {
																			return rightIntPv.eval();
																		}
																	});
																	
																	return (core.reflect.NAST) new Thunk(new Thunk.Evaluable() {
																		@Override
																		public final core.reflect.NAST eval() {
																			final Thunk<Integer> intX = new Thunk(new Thunk.Evaluable() {
																				@Override
																				public final Integer eval() {
																					return leftIntPv.eval();
																				}
																			});
																			
																			// Wraps the integer quotient in a new integerAST
																			// with a fresh construction origin, keeping the
																			// payload lazy.
																			return new core.reflect.PintegerAST(new OriginContext(context.undecorate(), null).makeNewConstructionOrigin(true), new Thunk(new Thunk.Evaluable() {
																				@Override
																				public final Object eval() {
																					// Java integer division truncates toward zero: 7 / 2
																					// gives 3 and -7 / 2 gives -3; a zero divisor throws
																					// ArithmeticException when this payload is forced.
																					return intX.eval() / intY.eval();
																				}
																			}));
																			
																		}
																	}).eval();
																	
																}
															}).eval();
														}
														if (!scrutineeIter.undecorate().hasForward())
															return fail.eval();
														scrutineeIter = scrutineeIter.forward();
														continue;
													}
												}
											}.eval(context, intRightMatch.eval().decorate(context, (Lazy[]) null));
										}
									}).eval();
								}
								// A left value that is neither float nor integer is retried
								// through its forward chain; if it has none, the whole match
								// returns fail.
								if (!scrutineeIter.undecorate().hasForward())
									return fail.eval();
								scrutineeIter = scrutineeIter.forward();
								continue;
							}
						}
					}.eval(context, leftMatch.eval().decorate(context, (Lazy[]) null));
					}
				}).eval();
			}
		};
	}

	/**
	 * Rebuilds the node from a reflected AST: checks the requested type, the child count and the
	 * annotation names, then reifies each child as ASTExpr.
	 */
	public static PdivideASTExpr reify(core.reflect.NAST origAST, common.ConsCell rules, common.TypeRep resultType, core.reflect.NAST[] childASTs, String[] annotationNames, core.reflect.NAST[] annotationASTs) {
		// Only checked when Java assertions are enabled; the name and value arrays are expected to
		// pair up by position.
		assert annotationNames.length == annotationASTs.length;
		
		final common.TypeRep givenType = new common.BaseTypeRep("silver:rewrite:ASTExpr");
		// Fails when the caller asks for a type that does not unify with ASTExpr, before any child
		// is touched.
		if (!common.TypeRep.unify(resultType, givenType)) {
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:rewrite:divideASTExpr AST.");
		}
		if (childASTs.length != 2) {
			throw new common.exceptions.SilverError("Production silver:rewrite:divideASTExpr expected 2 child(ren), but got " + childASTs.length + ".");
		}
		// This node takes no annotations, so any non-empty annotation name list fails the equality
		// check below.
		final String[] expectedAnnotationNames = new String[] {  };
		if (!Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new common.exceptions.SilverError("Production silver:rewrite:divideASTExpr expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		}
		
		final Object c_a;
		try {
			// Each child is reified on its own; an error is wrapped with the child's name, the
			// child count 2 and its index, so a failure deep in a tree points to the slot it came
			// from.
			c_a = common.Reflection.reify(rules, new common.BaseTypeRep("silver:rewrite:ASTExpr"), childASTs[0]);
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:rewrite:divideASTExpr", "a", 2, 0, e);
		}
		final Object c_b;
		try {
			c_b = common.Reflection.reify(rules, new common.BaseTypeRep("silver:rewrite:ASTExpr"), childASTs[1]);
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:rewrite:divideASTExpr", "b", 2, 1, e);
		}
		return new silver.rewrite.PdivideASTExpr(c_a, c_b);
	}
	/**
	 * Generic constructor used where nodes are built from argument arrays rather than named
	 * parameters.
	 */
	public static final class Factory extends NodeFactory<NASTExpr> {
		public final NASTExpr invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// Ignores originCtx and annotations; children may still be lazy and are stored
			// unforced, as with the constructor.
			return new PdivideASTExpr(children[0], children[1]);
		}
		public final FunctionTypeRep getType() {
			// Describes the node as a function from two ASTExpr arguments to an ASTExpr, with
			// empty annotation name and type lists.
			return new FunctionTypeRep(new BaseTypeRep("silver:rewrite:ASTExpr"), new TypeRep[] {new BaseTypeRep("silver:rewrite:ASTExpr"), new BaseTypeRep("silver:rewrite:ASTExpr")}, new String[] { }, new TypeRep[] { }); 
		}
		public final String toString() { return "silver:rewrite:divideASTExpr"; }
	}
}
