/*
 * Represents a binary "not equal" expression node with two ASTExpr children, a and b, and defines
 * its pretty-print and value attributes. Children are stored as given and forced on first access
 * through getChild_a or getChild_b. Attribute definitions sit in static tables shared by all
 * instances, and initProductionAttributeDefinitions must fill them before any attribute is
 * demanded. The value attribute evaluates both children's values and compares them only when both
 * are boolean, float, integer or string ASTs of the same kind, producing a boolean AST. reify and
 * Factory rebuild nodes from reflected ASTs and from child arrays.
 */
package silver.rewrite;

import common.BaseTypeRep;
import common.ConsCell;
import common.DecoratedNode;
import common.FunctionTypeRep;
import common.Lazy;
import common.Node;
import common.NodeFactory;
import common.OriginContext;
import common.PatternLazy;
import common.StringCatter;
import common.Thunk;
import common.TrackedNode;
import common.TypeRep;
import common.exceptions.ChildReifyTraceException;
import common.exceptions.SilverError;

import core.NOriginInfo;
import core.reflect.NAST;
import core.reflect.PbooleanAST;
import core.reflect.PfloatAST;
import core.reflect.PintegerAST;
import core.reflect.PstringAST;

import java.util.Arrays;

import silver.langutil.pp.Pcat;
import silver.langutil.pp.Ptext;

/**
 * Synthesized attributes defined here
 *   silver:langutil:pp occurs on silver:rewrite:ASTExpr
 *   silver:rewrite:value occurs on silver:rewrite:ASTExpr
 */
public final class PneqASTExpr extends NASTExpr {
	/**
	 * Index of child a, used by getChild, getChildLazy and the attribute code that decorates
	 * children. It is also the position of a in reify and Factory.
	 */
	public static final int i_a = 0;
	public static final int i_b = 1;
	/**
	 * Declared child classes, in index order: both children must be ASTExpr nodes.
	 */
	public static final Class<?>[] childTypes = {NASTExpr.class,NASTExpr.class};

	/**
	 * Local attribute count taken from Init; it sizes occurs_local, localAttributes and
	 * localInheritedAttributes below, so the three arrays always have the same length.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_rewrite_neqASTExpr;
	public static final String[] occurs_local = new String[num_local_attrs];
	/**
	 * Static, so every instance shares these tables; a definition written here applies to all
	 * neqASTExpr nodes.
	 */
	public static final Lazy[] forwardInheritedAttributes = new Lazy[silver.rewrite.NASTExpr.num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[silver.rewrite.NASTExpr.num_syn_attrs];
	/**
	 * One slot per child; each inner array is allocated in the static block with one entry per
	 * inherited attribute of ASTExpr.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[2][];
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

	static {
		// Both children get a full-sized inherited-attribute table, indexed by the same attribute
		// keys the parent uses.
		childInheritedAttributes[i_a] = new Lazy[silver.rewrite.NASTExpr.num_inh_attrs];
		childInheritedAttributes[i_b] = new Lazy[silver.rewrite.NASTExpr.num_inh_attrs];
	}

	/**
	 * Holds either the child passed to the constructor or, after the first getChild_a call, the
	 * demanded value.
	 */
	private Object child_a;

	/**
	 * Passes the stored value through common.Util.demand and writes the result back into the
	 * field, so later calls reuse the stored result instead of demanding again.
	 */
	public final NASTExpr getChild_a() {
		return (silver.rewrite.NASTExpr) (child_a = common.Util.demand(child_a));
	}

	private Object child_b;

	public final NASTExpr getChild_b() {
		return (silver.rewrite.NASTExpr) (child_b = common.Util.demand(child_b));
	}

	/**
	 * Returns the demanded child for index 0 or 1; any other index yields null rather than
	 * throwing.
	 */
	public Object getChild(final int index) {
		switch(index) {
			case i_a: return this.getChild_a();
			case i_b: return this.getChild_b();
			default: return null;
		}
	}

	/** Access the child as it is physically stored (for rewriting). Internal use only! */
	public Object getChildLazy(final int index) {
		// Unlike getChild, returns the stored field untouched, so a child that has not been
		// demanded yet comes back in its stored, undemanded form.
		switch(index) {
			case i_a: return child_a;
			case i_b: return child_b;
			default: return null;
		}
	}

	/**
	 * Keeps both arguments as given; nothing is evaluated or type-checked until a child or
	 * attribute is requested.
	 */
	public PneqASTExpr(final Object a_param, final Object b_param) {
		super();
		this.child_a = a_param;
		this.child_b = b_param;
	}

	public final int getNumberOfChildren() { return 2; }

	/**
	 * Looks up the shared static table; the key must be an attribute index valid for ASTExpr, or
	 * the array access throws.
	 */
	public Lazy getSynthesized(final int key) {
		return this.synthesizedAttributes[key];
	}

	public Lazy[] getLocalInheritedAttributes(final int key) {
		return this.localInheritedAttributes[key];
	}

	public Lazy[] getChildInheritedAttributes(final int key) {
		return this.childInheritedAttributes[key];
	}

	/**
	 * This production never forwards, so evalForward below should never be reached; calling it
	 * raises an internal error.
	 */
	public boolean hasForward() { return false; }

	/**
	 * Throws unconditionally; callers must check hasForward first.
	 */
	public Node evalForward(final common.DecoratedNode context) {
		throw new common.exceptions.SilverInternalError("Production silver:rewrite:neqASTExpr erroneously claimed to forward");
	}

	public Lazy getForwardInheritedAttributes(final int key) {
		return forwardInheritedAttributes[key];
	}

	public Lazy getLocal(final int key) {
		return this.localAttributes[key];
	}

	public final int getNumberOfLocalAttrs() {
		return num_local_attrs;
	}

	public final String getNameOfLocalAttr(final int attrIndex) {
		return occurs_local[attrIndex];
	}

	@Override
	public String getName() {
		return "silver:rewrite:neqASTExpr";
	}

	/**
	 * Unifies the expected ASTExpr type with each child's reflected type, child a first, then
	 * child b. A failed unification becomes a SilverInternalError, and any Silver exception is
	 * wrapped in a TraceException naming the child. Both children are demanded as a side effect.
	 */
	public final common.TypeRep getType() {
		try { if(!common.TypeRep.unify(new common.BaseTypeRep("silver:rewrite:ASTExpr"), common.Reflection.getType(this.getChild_a())))throw new common.exceptions.SilverInternalError("Unification failed."); }
		catch(common.exceptions.SilverException e) { throw new common.exceptions.TraceException("While constructing type of child 'a' of production 'silver:rewrite:neqASTExpr'", e); }
		try { if(!common.TypeRep.unify(new common.BaseTypeRep("silver:rewrite:ASTExpr"), common.Reflection.getType(this.getChild_b())))throw new common.exceptions.SilverInternalError("Unification failed."); }
		catch(common.exceptions.SilverException e) { throw new common.exceptions.TraceException("While constructing type of child 'b' of production 'silver:rewrite:neqASTExpr'", e); }
		return new common.BaseTypeRep("silver:rewrite:ASTExpr");
	}

	/**
	 * Shared Factory instance used to build this production from an array of children.
	 */
	public static final NodeFactory<NASTExpr> factory = new Factory();

	/**
	 * The origin info argument is not used; the node is built from a and b alone.
	 */
	public static PneqASTExpr rtConstruct(final NOriginInfo o, final Object a, final Object b) {
		return new PneqASTExpr(a, b);
	}

	/**
	 * Fills the static synthesized-attribute table for pp and value. It must run before any
	 * instance is asked for these attributes, or getSynthesized returns null for them.
	 */
	static void initProductionAttributeDefinitions() {
		// Builds the document "(" + pp(a) + " != " + pp(b) + ")" as nested right-leaning Pcat
		// pairs, with each piece wrapped in a Thunk so that no child's pp is computed until the
		// document is rendered.
		synthesizedAttributes[Init.silver_langutil_pp__ON__silver_rewrite_ASTExpr] = new Lazy() {
			public final Object eval(final DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				// The nesting is cat("(", cat(pp a, cat(" != ", cat(pp b, ")")))); for children
				// printing as 1 and 2 this renders "(1 != 2)".
				return new Pcat(new Thunk(new Thunk.Evaluable() {
					public final Object eval() { return new Ptext(new StringCatter("(")); }
				}), new Thunk(new Thunk.Evaluable() {
					public final Object eval() { return new Pcat(context.childDecoratedSynthesizedLazy(i_a, Init.silver_langutil_pp__ON__silver_rewrite_ASTExpr), new Thunk(new Thunk.Evaluable() {
						public final Object eval() { return new Pcat(new Thunk(new Thunk.Evaluable() {
							public final Object eval() { return new Ptext(new StringCatter(" != ")); }
						}), new Thunk(new Thunk.Evaluable() {
							public final Object eval() { return new Pcat(context.childDecoratedSynthesizedLazy(i_b, Init.silver_langutil_pp__ON__silver_rewrite_ASTExpr), new Thunk(new Thunk.Evaluable() {
								public final Object eval() { return new Ptext(new StringCatter(")")); }
							})); }
						})); }
					})); }
				}));
			}
		};
		// Computes the value of a != b: child a's value is matched by kind, then child b's value
		// must be the same kind; the result is a PbooleanAST holding whether the two payloads
		// differ.
		synthesizedAttributes[Init.silver_rewrite_value__ON__silver_rewrite_ASTExpr] = new Lazy() {
			public final Object eval(final DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				// The outer Thunk is evaluated at once via eval(), so the Lazy returns the
				// finished NAST rather than a deferred one.
				return new Thunk(new Thunk.Evaluable() {
					public final NAST eval() {
						// Shared failure path for every unmatched case below. Its result is
						// whatever core.Perror returns for the message "Invalid values", cast to
						// NAST.
						final Thunk<NAST> fail = new Thunk(new Thunk.Evaluable() {
							public final NAST eval() {
								return (NAST)new Thunk(new Thunk.Evaluable() {
									public final NAST eval() {
										new Thunk(new Thunk.Evaluable() {
											public final NAST eval() {
												 return (NAST) core.Perror.invoke(new OriginContext(context.undecorate(), null), new StringCatter("Error: pattern match failed at silver:rewrite ASTExpr.sv:231:4\n"));
											}
										});
										return (NAST) core.Perror.invoke(new OriginContext(context.undecorate(), null), new StringCatter("Invalid values"));
									}
								}).eval();
							}
						});
						return (NAST)new Thunk(new Thunk.Evaluable() {
							public final NAST eval() {
								// Child a's value attribute, copied through attrAccessCopy with
								// this node as origin context, and then decorated with no
								// inherited attributes to serve as the scrutinee.
								final Thunk<NAST> currMatch = new Thunk(new Thunk.Evaluable() {
									public final NAST eval() {
										return (NAST) new OriginContext(context.undecorate(), null).attrAccessCopy((TrackedNode) context.childDecorated(i_a).synthesized(silver.rewrite.Init.silver_rewrite_value__ON__silver_rewrite_ASTExpr));
									}
								});
								// Runs the match loop on child a's decorated value; each iteration
								// tests the scrutinee against the four literal kinds in order.
								return new PatternLazy<common.DecoratedNode,NAST>() {
									public final NAST eval(final common.DecoratedNode context, DecoratedNode scrutineeIter) {
										while(true) {
											final DecoratedNode scrutinee = scrutineeIter;
											final Node scrutineeNode = scrutinee.undecorate();
											// Boolean case: the payload is child 0 of the boolean
											// AST, read lazily, and then child b's value must also
											// be a boolean AST.
											if(scrutineeNode instanceof PbooleanAST) {
												// childAsIs reads the raw stored child without
												// decorating it; the cast assumes a boolean AST
												// keeps a Boolean there.
												final Thunk<Boolean> pvX = new Thunk(new Thunk.Evaluable() { public final Boolean eval() { return (Boolean) scrutinee.childAsIs(0); }});
												return (NAST)new Thunk(new Thunk.Evaluable() {
													public final NAST eval() {
														final Thunk<NAST> currMatch = new Thunk(new Thunk.Evaluable() {
															public final NAST eval() {
																return (NAST) new OriginContext(context.undecorate(), null).attrAccessCopy((TrackedNode) context.childDecorated(i_b).synthesized(silver.rewrite.Init.silver_rewrite_value__ON__silver_rewrite_ASTExpr));
															}
														});
														// Inner match on child b's value. Only the same kind
														// as a's value is accepted, so mixed kinds such as
														// integer 1 and float 1.0 fall through to the
														// forward check and, without a forward, to fail.
														return new PatternLazy<common.DecoratedNode,NAST>() {
															public final NAST eval(final common.DecoratedNode context, DecoratedNode scrutineeIter) {
																while(true) {
																	final DecoratedNode scrutinee = scrutineeIter;
																	final Node scrutineeNode = scrutinee.undecorate();
																	if(scrutineeNode instanceof PbooleanAST) {
																		final Thunk<Boolean> pvY = new Thunk(new Thunk.Evaluable() { public final Boolean eval() { return (Boolean) scrutinee.childAsIs(0); }});
																		return (NAST)new Thunk(new Thunk.Evaluable() {
																			public final NAST eval() {
																				final Thunk<Boolean> y;
																				y = new Thunk(new Thunk.Evaluable() {
																					public final Boolean eval() { return pvY.eval(); }
																				});
																				return (NAST)new Thunk(new Thunk.Evaluable() {
																					public final NAST eval() {
																						final Thunk<Boolean> x;
																						x = new Thunk(new Thunk.Evaluable() {
																							public final Boolean eval() { return pvX.eval(); }
																						});
																						return new core.reflect.PbooleanAST(new OriginContext(context.undecorate(), null).makeNewConstructionOrigin(true), new Thunk(new Thunk.Evaluable() {
																							// Boolean inequality: true and false give true,
																							// while true and true give false.
																							public final Object eval() { return (x.eval().booleanValue() != y.eval().booleanValue()); }
																						}));
																					}
																				}).eval();
																			}
																		}).eval();
																	}
																	// When b's value does not match, the loop follows
																	// its forward, if it has one, and retries the same
																	// test on the forwarded tree; otherwise the failure
																	// path decides the result.
																	if(scrutineeIter.undecorate().hasForward()) {
																		scrutineeIter = scrutineeIter.forward();
																		continue;
																	} else {
																		return fail.eval();
																	}
																}
															}
														}.eval(context, currMatch.eval().decorate(context, (common.Lazy[]) null));
													}
												}).eval();
											}
											// Float case, the same shape as the boolean case, with
											// the payload read as a Float.
											if(scrutineeNode instanceof PfloatAST) {
												final Thunk<Float> pvX = new Thunk(new Thunk.Evaluable() { public final Float eval() { return (Float) scrutinee.childAsIs(0); }});
												return (NAST)new Thunk(new Thunk.Evaluable() {
													public final NAST eval() {
														final Thunk<NAST> currMatch = new Thunk(new Thunk.Evaluable() {
															public final NAST eval() {
																return (NAST) new OriginContext(context.undecorate(), null).attrAccessCopy((TrackedNode) context.childDecorated(i_b).synthesized(silver.rewrite.Init.silver_rewrite_value__ON__silver_rewrite_ASTExpr));
															}
														});
														return new PatternLazy<common.DecoratedNode,NAST>() {
															public final NAST eval(final common.DecoratedNode context, DecoratedNode scrutineeIter) {
																while(true) {
																	final DecoratedNode scrutinee = scrutineeIter;
																	final Node scrutineeNode = scrutinee.undecorate();
																	if(scrutineeNode instanceof PfloatAST) {
																		final Thunk<Float> pvY = new Thunk(new Thunk.Evaluable() { public final Float eval() { return (Float) scrutinee.childAsIs(0); }});
																		return (NAST)new Thunk(new Thunk.Evaluable() {
																			public final NAST eval() {
																				final Thunk<Float> y;
																				y = new Thunk(new Thunk.Evaluable() {
																					public final Float eval() { return pvY.eval(); }
																				});
																				return (NAST)new Thunk(new Thunk.Evaluable() {
																					public final NAST eval() {
																						final Thunk<Float> x;
																						x = new Thunk(new Thunk.Evaluable() {
																							public final Float eval() { return pvX.eval(); }
																						});
																						return new core.reflect.PbooleanAST(new OriginContext(context.undecorate(), null).makeNewConstructionOrigin(true), new Thunk(new Thunk.Evaluable() {
																							// Compares primitive floats with !=, so by Java
																							// rules two NaN payloads count as not equal, while
																							// 0.0f and -0.0f count as equal.
																							public final Object eval() { return (x.eval().floatValue() != y.eval().floatValue()); }
																						}));
																					}
																				}).eval();
																			}
																		}).eval();
																	}
																	if(scrutineeIter.undecorate().hasForward()) {
																		scrutineeIter = scrutineeIter.forward();
																		continue;
																	} else {
																		return fail.eval();
																	}
																}
															}
														}.eval(context, currMatch.eval().decorate(context, (common.Lazy[]) null));
													}
												}).eval();
											}
											// Integer case, again with the same structure; both
											// payloads are read as Integer.
											if(scrutineeNode instanceof PintegerAST) {
												final Thunk<Integer> pvX = new Thunk(new Thunk.Evaluable() { public final Integer eval() { return (Integer) scrutinee.childAsIs(0); }});
												return (NAST)new Thunk(new Thunk.Evaluable() {
													public final NAST eval() {
														final Thunk<NAST> currMatch = new Thunk(new Thunk.Evaluable() {
															public final NAST eval() {
																return (NAST) new OriginContext(context.undecorate(), null).attrAccessCopy((TrackedNode) context.childDecorated(i_b).synthesized(silver.rewrite.Init.silver_rewrite_value__ON__silver_rewrite_ASTExpr));
															}
														});
														return new PatternLazy<common.DecoratedNode,NAST>() {
															public final NAST eval(final common.DecoratedNode context, DecoratedNode scrutineeIter) {
																while(true) {
																	final DecoratedNode scrutinee = scrutineeIter;
																	final Node scrutineeNode = scrutinee.undecorate();
																	if(scrutineeNode instanceof PintegerAST) {
																		final Thunk<Integer> pvY = new Thunk(new Thunk.Evaluable() { public final Integer eval() { return (Integer) scrutinee.childAsIs(0); }});
																		return (NAST)new Thunk(new Thunk.Evaluable() {
																			public final NAST eval() {
																				final Thunk<Integer> y;
																				y = new Thunk(new Thunk.Evaluable() {
																					public final Integer eval() { return pvY.eval(); }
																				});
																				return (NAST)new Thunk(new Thunk.Evaluable() {
																					public final NAST eval() {
																						final Thunk<Integer> x;
																						x = new Thunk(new Thunk.Evaluable() {
																							public final Integer eval() { return pvX.eval(); }
																						});
																						return new core.reflect.PbooleanAST(new OriginContext(context.undecorate(), null).makeNewConstructionOrigin(true), new Thunk(new Thunk.Evaluable() {
																							// Compares unboxed int values, so equal numbers held
																							// in distinct Integer objects still compare equal: 5
																							// and 5 give false.
																							public final Object eval() { return (x.eval().intValue() != y.eval().intValue()); }
																						}));
																					}
																				}).eval();
																			}
																		}).eval();
																	}
																	if(scrutineeIter.undecorate().hasForward()) {
																		scrutineeIter = scrutineeIter.forward();
																		continue;
																	} else {
																		return fail.eval();
																	}
																}
															}
														}.eval(context, currMatch.eval().decorate(context, (common.Lazy[]) null));
													}
												}).eval();
											}
											// String case: payloads are StringCatter values,
											// converted with toString before comparison.
											if(scrutineeNode instanceof PstringAST) {
												final Thunk<StringCatter> pvX = new Thunk(new Thunk.Evaluable() { public final StringCatter eval() { return (StringCatter) scrutinee.childAsIs(0); }});
												return (NAST)new Thunk(new Thunk.Evaluable() {
													public final NAST eval() {
														final Thunk<NAST> currMatch = new Thunk(new Thunk.Evaluable() {
															public final NAST eval() {
																return (NAST) new OriginContext(context.undecorate(), null).attrAccessCopy((TrackedNode) context.childDecorated(i_b).synthesized(silver.rewrite.Init.silver_rewrite_value__ON__silver_rewrite_ASTExpr));
															}
														});
														return new PatternLazy<common.DecoratedNode,NAST>() {
															public final NAST eval(final common.DecoratedNode context, DecoratedNode scrutineeIter) {
																while(true) {
																	final DecoratedNode scrutinee = scrutineeIter;
																	final Node scrutineeNode = scrutinee.undecorate();
																	if(scrutineeNode instanceof PstringAST) {
																		final Thunk<StringCatter> pvY = new Thunk(new Thunk.Evaluable() { public final StringCatter eval() { return (StringCatter) scrutinee.childAsIs(0); }});
																		return (NAST)new Thunk(new Thunk.Evaluable() {
																			public final NAST eval() {
																				final Thunk<StringCatter> y;
																				y = new Thunk(new Thunk.Evaluable() {
																					public final StringCatter eval() { return pvY.eval(); }
																				});
																				return (NAST)new Thunk(new Thunk.Evaluable() {
																					public final NAST eval() {
																						final Thunk<StringCatter> x;
																						x = new Thunk(new Thunk.Evaluable() {
																							public final StringCatter eval() { return pvX.eval(); }
																						});
																						return new core.reflect.PbooleanAST(new OriginContext(context.undecorate(), null).makeNewConstructionOrigin(true), new Thunk(new Thunk.Evaluable() {
																							// Uses compareTo on the built strings, so "ab"
																							// against "ab" gives 0 and the result is false,
																							// while "ab" against "ac" gives -1 and the result is
																							// true.
																							public final Object eval() { return (x.eval().toString().compareTo(y.eval().toString()) != 0); }
																						}));
																					}
																				}).eval();
																			}
																		}).eval();
																	}
																	if(scrutineeIter.undecorate().hasForward()) {
																		scrutineeIter = scrutineeIter.forward();
																		continue;
																	} else {
																		return fail.eval();
																	}
																}
															}
														}.eval(context, currMatch.eval().decorate(context, (common.Lazy[]) null));
													}
												}).eval();
											}
											// Child a's value is none of the four literal kinds:
											// follow its forward and retry, or fail when there is
											// none.
											if(scrutineeIter.undecorate().hasForward()) {
												scrutineeIter = scrutineeIter.forward();
												continue;
											} else {
												return fail.eval();
											}
										}
									}
								}.eval(context, currMatch.eval().decorate(context, (common.Lazy[]) null));
							}
						}).eval();
					}
				}).eval();
			}
		};
	}

	/**
	 * Rebuilds a neqASTExpr from reflected child ASTs. It checks the requested result type, the
	 * child count of 2 and the absence of annotations, then reifies each child as an ASTExpr using
	 * the same rules.
	 */
	public static PneqASTExpr reify(final NAST origAST, final ConsCell rules, final TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
		assert annotationNames.length == annotationASTs.length;
		final common.TypeRep givenType = new common.BaseTypeRep("silver:rewrite:ASTExpr");
		// Unifies the caller's expected type with ASTExpr; a mismatch stops reification before any
		// child is touched.
		if(!common.TypeRep.unify(resultType, givenType)) throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:rewrite:neqASTExpr AST.");
		// Exactly two child ASTs are required; for example, three children give the error
		// "expected 2 child(ren), but got 3."
		if(childASTs.length != 2) throw new SilverError("Production silver:rewrite:neqASTExpr expected 2 child(ren), but got " + childASTs.length + ".");
		final String[] expectedAnnotationNames = new String[] {  };
		// This production takes no annotations, so any non-empty annotationNames array fails this
		// equality check.
		if(!Arrays.equals(annotationNames, expectedAnnotationNames)) throw new SilverError("Production silver:rewrite:neqASTExpr expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		final Object a; {
			try {
				// Child 0 maps to a. A failure is rethrown as a ChildReifyTraceException naming
				// the child, the child count and the index, so the trace shows which operand could
				// not be rebuilt.
				a = common.Reflection.reify(rules, new common.BaseTypeRep("silver:rewrite:ASTExpr"), childASTs[0]);
			} catch(common.exceptions.SilverException e) {
				// The arguments 2 and 0 are the child count and the failing child's position.
				throw new ChildReifyTraceException("silver:rewrite:neqASTExpr", "a", 2, 0, e);
			}
		}
		final Object b; {
			try {
				b = common.Reflection.reify(rules, new common.BaseTypeRep("silver:rewrite:ASTExpr"), childASTs[1]);
			} catch(common.exceptions.SilverException e) {
				throw new ChildReifyTraceException("silver:rewrite:neqASTExpr", "b", 2, 1, e);
			}
		}
		// Uses the plain constructor, so the reified children are stored as-is, just as with a
		// direct construction.
		return new PneqASTExpr(a, b);
	}

	public static final class Factory extends NodeFactory<NASTExpr> {
		/**
		 * Ignores originCtx and annotations; children must hold at least two entries, with a at
		 * index 0 and b at index 1.
		 */
		public final NASTExpr invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			return new PneqASTExpr(children[0], children[1]);
		}
		public final common.FunctionTypeRep getType() {
			// Function type from two ASTExpr arguments to ASTExpr, with no annotation names or
			// types, matching the checks made in reify.
			return new FunctionTypeRep(new BaseTypeRep("silver:rewrite:ASTExpr"), new TypeRep[] {new BaseTypeRep("silver:rewrite:ASTExpr"),new BaseTypeRep("silver:rewrite:ASTExpr")}, new String[] {  }, new TypeRep[] {  });
		}
		public final String toString() {
			return "silver:rewrite:neqASTExpr";
		}
	}
}
