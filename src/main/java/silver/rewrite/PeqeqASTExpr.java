/*
 * Represents an equality expression over two sub-expressions of the same kind. Its pp attribute
 * builds a parenthesised "a == b" document from the children's pp results. Its value attribute
 * first matches the left child's value against boolean, float, integer and string AST forms, then
 * requires the right child's value to have the same form, and yields a new boolean AST holding the
 * comparison. Any other pairing ends in an error. The attribute tables are static and shared by
 * every instance, and initProductionAttributeDefinitions must fill them before any instance is
 * evaluated; reify and Factory build instances from reflected ASTs or child arrays.
 */
package silver.rewrite;

import common.Node;

public final class PeqeqASTExpr extends silver.rewrite.NASTExpr {

	/**
	 * Child index constants, used by getChild, getChildLazy, childInheritedAttributes and the
	 * context.childDecorated lookups below, so a child's position must agree in all of them.
	 */
	public static final int i_a = 0;
	public static final int i_b = 1;
	/**
	 * Entry order matches i_a and i_b: both children are ASTExpr nodes.
	 */
	public static final Class<?>[] childTypes = {silver.rewrite.NASTExpr.class,silver.rewrite.NASTExpr.class};
	/**
	 * Local attribute count taken from Init; it sizes occurs_local, localAttributes and
	 * localInheritedAttributes alike.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_rewrite_eqeqASTExpr;
	/**
	 * Names of local attributes, indexed by local key and read by getNameOfLocalAttr; entries
	 * start null.
	 */
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final common.Lazy[] forwardInheritedAttributes = new common.Lazy[silver.rewrite.NASTExpr.num_inh_attrs];
	/**
	 * Indexed by the synthesized-attribute numbers in Init and filled by
	 * initProductionAttributeDefinitions; a slot it does not set stays null, and getSynthesized
	 * returns that null.
	 */
	public static final common.Lazy[] synthesizedAttributes = new common.Lazy[silver.rewrite.NASTExpr.num_syn_attrs];
	/**
	 * One row per child, indexed by i_a and i_b.
	 */
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[2][];

	static {
		// Each child gets its own row sized to the inherited-attribute count of the nonterminal,
		// with every entry initially null.
		childInheritedAttributes[i_a] = new common.Lazy[silver.rewrite.NASTExpr.num_inh_attrs];
		childInheritedAttributes[i_b] = new common.Lazy[silver.rewrite.NASTExpr.num_inh_attrs];
	}

	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	/**
	 * Only the outer array is created here; each row stays null until something assigns it.
	 */
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];

	/**
	 * Typed Object so a child can hold either a not-yet-evaluated value or a finished node; the
	 * getters replace the field with the demanded result.
	 */
	private Object child_a;
	private Object child_b;

	/**
	 * Stores both children exactly as given, with no evaluation or type check.
	 */
	public PeqeqASTExpr(final Object c_a, final Object c_b) {
		super();
		child_a = c_a;
		child_b = c_b;
	}

	/**
	 * Builds the node the same way as the constructor; the origin argument is not passed on.
	 */
	public static PeqeqASTExpr rtConstruct(final core.NOriginInfo origin, final Object c_a, final Object c_b) {
		return new PeqeqASTExpr(c_a, c_b);
	}

	/**
	 * Demands the child, writes the result back into child_a so later calls read the stored value,
	 * then casts; a value that is not an NASTExpr fails the cast.
	 */
	public final silver.rewrite.NASTExpr getChild_a() {
		return (silver.rewrite.NASTExpr) (child_a = common.Util.demand(child_a));
	}

	public final silver.rewrite.NASTExpr getChild_b() {
		return (silver.rewrite.NASTExpr) (child_b = common.Util.demand(child_b));
	}

	/**
	 * Forces the child; any index other than 0 or 1 yields null instead of an exception.
	 */
	public Object getChild(final int index) {
		switch(index) {
		case i_a: return getChild_a();
		case i_b: return getChild_b();
		default: return null;
		}
	}

	/**
	 * Returns the raw field, which is still unevaluated unless a getter has already stored the
	 * demanded result.
	 */
	public Object getChildLazy(final int index) {
		switch(index) {
		case i_a: return child_a;
		case i_b: return child_b;
		default: return null;
		}
	}

	public final int getNumberOfChildren() {
		return 2;
	}

	/**
	 * Plain array lookup: an index outside the table throws ArrayIndexOutOfBoundsException, and an
	 * unfilled slot gives null.
	 */
	public common.Lazy getSynthesized(final int index) {
		return synthesizedAttributes[index];
	}

	public common.Lazy[] getLocalInheritedAttributes(final int key) {
		return localInheritedAttributes[key];
	}

	public common.Lazy[] getChildInheritedAttributes(final int key) {
		return childInheritedAttributes[key];
	}

	/**
	 * The node never forwards, so evalForward must not be reached.
	 */
	public boolean hasForward() {
		return false;
	}

	/**
	 * Reaching this means a caller ignored hasForward's false result.
	 */
	public common.Node evalForward(final common.DecoratedNode context) {
		throw new common.exceptions.SilverInternalError("Production silver:rewrite:eqeqASTExpr erroneously claimed to forward");
	}

	public common.Lazy getForwardInheritedAttributes(final int index) {
		return forwardInheritedAttributes[index];
	}

	public common.Lazy getLocal(final int key) {
		return localAttributes[key];
	}

	public final int getNumberOfLocalAttrs() {
		return num_local_attrs;
	}

	public final String getNameOfLocalAttr(final int index) {
		return occurs_local[index];
	}

	@Override
	public String getName() {
		return "silver:rewrite:eqeqASTExpr";
	}

	/**
	 * Forces both children and checks that each one's runtime type unifies with ASTExpr before
	 * returning that type. Child a is checked before child b, so when both are wrong the reported
	 * failure names a.
	 */
	public final common.TypeRep getType() {
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:rewrite:ASTExpr"), common.Reflection.getType(getChild_a())))
				throw new common.exceptions.SilverInternalError("Unification failed.");
		} catch (common.exceptions.SilverException s) {
			// The wrapper names which child was being typed, so the trace points to a or b.
			throw new common.exceptions.TraceException("While constructing type of child 'a' of production 'silver:rewrite:eqeqASTExpr'", s);
		}
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:rewrite:ASTExpr"), common.Reflection.getType(getChild_b())))
				throw new common.exceptions.SilverInternalError("Unification failed.");
		} catch (common.exceptions.SilverException s) {
			throw new common.exceptions.TraceException("While constructing type of child 'b' of production 'silver:rewrite:eqeqASTExpr'", s);
		}
		// The result type is fixed and does not depend on the children.
		return new common.BaseTypeRep("silver:rewrite:ASTExpr");
	}

	@SuppressWarnings("unchecked")
	static void initProductionAttributeDefinitions() {
		// Builds Pcat(text "(", Pcat(a.pp, Pcat(text " == ", Pcat(b.pp, text ")")))). For example,
		// if child pp values render as x and 1, the result renders as (x == 1). Each piece sits in
		// a Thunk, so nothing is rendered until the document is demanded.
		synthesizedAttributes[Init.silver_langutil_pp__ON__silver_rewrite_ASTExpr] = new common.Lazy(){
			public final Object eval(final common.DecoratedNode context) {
				common.OriginContext originCtx = context.originCtx;
				return new silver.langutil.pp.Pcat(new common.Thunk(new common.Thunk.Evaluable() {
					public final Object eval() {
						return new silver.langutil.pp.Ptext(new common.StringCatter("("));
					}
				}), new common.Thunk(new common.Thunk.Evaluable() {
					public final Object eval() {
						// Passes the child's pp as a lazy value, so child a's layout is only
						// computed if this part is demanded.
						return new silver.langutil.pp.Pcat(context.childDecoratedSynthesizedLazy(i_a, Init.silver_langutil_pp__ON__silver_rewrite_ASTExpr), new common.Thunk(new common.Thunk.Evaluable() {
							public final Object eval() {
								return new silver.langutil.pp.Pcat(new common.Thunk(new common.Thunk.Evaluable() {
									public final Object eval() {
										return new silver.langutil.pp.Ptext(new common.StringCatter(" == "));
									}
								}), new common.Thunk(new common.Thunk.Evaluable() {
									public final Object eval() {
										return new silver.langutil.pp.Pcat(context.childDecoratedSynthesizedLazy(i_b, Init.silver_langutil_pp__ON__silver_rewrite_ASTExpr), new common.Thunk(new common.Thunk.Evaluable() {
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
		// Computes the value attribute by comparing the two children's value ASTs. The outer Thunk
		// is evaluated at once, so the comparison node, or the error, is produced when this
		// attribute is demanded.
		synthesizedAttributes[Init.silver_rewrite_value__ON__silver_rewrite_ASTExpr] = new common.Lazy(){
			public final Object eval(final common.DecoratedNode context) {
				common.OriginContext originCtx = context.originCtx;
				return new common.Thunk(new common.Thunk.Evaluable() {
					public final core.reflect.NAST eval() {
						// Shared failure path for every branch below: a mismatched pair and a left
						// value of an unsupported form both end by evaluating this thunk.
						final common.Thunk<core.reflect.NAST> fail =
						new common.Thunk(new common.Thunk.Evaluable() {
							public final core.reflect.NAST eval() {
								return (core.reflect.NAST) new common.Thunk(new common.Thunk.Evaluable() {
									public final core.reflect.NAST eval() {
										new common.Thunk(new common.Thunk.Evaluable() {
											public final core.reflect.NAST eval() {
												return (core.reflect.NAST) core.Perror.invoke(new common.OriginContext(context.undecorate(), null), new common.StringCatter("Error: pattern match failed at " + "silver:rewrite" + " " + "ASTExpr" + ".sv:217:4" + "\n"));
											}
										});
										// The error actually raised on failure carries the message
										// "Invalid values".
										return (core.reflect.NAST) core.Perror.invoke(new common.OriginContext(context.undecorate(), null), new common.StringCatter("Invalid values"));
									}
								}).eval();
							}
						});
						return (core.reflect.NAST) new common.Thunk(new common.Thunk.Evaluable() {
							public final core.reflect.NAST eval() {
								// Child a's value attribute, taken through attrAccessCopy with
								// this node's undecorated origin; it is only read when the match
								// below decorates it.
								final common.Thunk<core.reflect.NAST> valueA = 
								new common.Thunk(new common.Thunk.Evaluable() {
									public final core.reflect.NAST eval() {
										return (core.reflect.NAST) new common.OriginContext(context.undecorate(), null).attrAccessCopy((common.TrackedNode)context.childDecorated(i_a).synthesized(Init.silver_rewrite_value__ON__silver_rewrite_ASTExpr));
									}
								});
								// Matches the decorated left value. Each loop pass tests the four
								// forms in turn; if none fits and the node forwards, the loop
								// retries on the forward, otherwise it falls to fail.
								return new common.PatternLazy<common.DecoratedNode, core.reflect.NAST>() {
									public final core.reflect.NAST eval(final common.DecoratedNode context, common.DecoratedNode scrutineeIter) {

										while(true) {
											// A fresh final binding on each pass lets the branch
											// closures capture the node matched in that pass
											// rather than a later forward.
											final common.DecoratedNode scrutinee = scrutineeIter;
											final Node scrutineeNode = scrutinee.undecorate();
											// Boolean case. pvBoolX reads child 0 of the matched
											// node lazily, so the left Boolean is not extracted
											// until the comparison needs it.
											if(scrutineeNode instanceof core.reflect.PbooleanAST) {
												final common.Thunk<java.lang.Boolean> pvBoolX = new common.Thunk(new common.Thunk.Evaluable() {
													public final java.lang.Boolean eval() {
														return (java.lang.Boolean) scrutinee.childAsIs(0);
													}
												});
												return (core.reflect.NAST) new common.Thunk(new common.Thunk.Evaluable() {
													public final core.reflect.NAST eval() {
														// Child b's value is only fetched once the left side
														// has matched a form, so a left value that matches
														// no form never evaluates b.
														final common.Thunk<core.reflect.NAST> valueB = 
														new common.Thunk(new common.Thunk.Evaluable() {
															public final core.reflect.NAST eval() {
																return (core.reflect.NAST) new common.OriginContext(context.undecorate(), null).attrAccessCopy((common.TrackedNode)context.childDecorated(i_b).synthesized(Init.silver_rewrite_value__ON__silver_rewrite_ASTExpr));
															}
														});
														return new common.PatternLazy<common.DecoratedNode, core.reflect.NAST>() {
															public final core.reflect.NAST eval(final common.DecoratedNode context, common.DecoratedNode scrutineeIter) {

																while(true) {
																	final common.DecoratedNode scrutinee = scrutineeIter;
																	final Node scrutineeNode = scrutinee.undecorate();
																	// The right side must also be a boolean AST. For
																	// example, a boolean paired with an integer matches
																	// nothing here, exhausts forwards and reaches fail.
																	if(scrutineeNode instanceof core.reflect.PbooleanAST) {
																		final common.Thunk<java.lang.Boolean> pvBoolY = new common.Thunk(new common.Thunk.Evaluable() {
																			public final java.lang.Boolean eval() {
																				return (java.lang.Boolean) scrutinee.childAsIs(0);
																			}
																		});
																		return (core.reflect.NAST) new common.Thunk(new common.Thunk.Evaluable() {
																			public final core.reflect.NAST eval() {
																				final common.Thunk<java.lang.Boolean> boolY = 
																				new common.Thunk(new common.Thunk.Evaluable() {
																					public final java.lang.Boolean eval() {
																						return pvBoolY.eval();
																					}
																				});
																				return (core.reflect.NAST) new common.Thunk(new common.Thunk.Evaluable() {
																					public final core.reflect.NAST eval() {
																						final common.Thunk<java.lang.Boolean> boolX = 
																						new common.Thunk(new common.Thunk.Evaluable() {
																							public final java.lang.Boolean eval() {
																								return pvBoolX.eval();
																							}
																						});
																						// Returns a new boolean AST with a fresh
																						// construction origin; the equality itself stays in
																						// a thunk until its value is read. For example, true
																						// and false give booleanAST(false).
																						return new core.reflect.PbooleanAST(new common.OriginContext(context.undecorate(), null).makeNewConstructionOrigin(true), new common.Thunk(new common.Thunk.Evaluable() {
																							public final Object eval() {
																								return boolX.eval().booleanValue() == boolY.eval().booleanValue();
																							}
																						}));
																					}
																				}).eval();
																			}
																		}).eval();
																	}
																	// Follows the right value's forward chain until a
																	// node matches or none remains.
																	if(scrutineeIter.undecorate().hasForward()) {
																		scrutineeIter = scrutineeIter.forward();
																		continue;
																	}
																	break;
																}/* end while */
																// No boolean form was found on the right side, even
																// after following every forward.
																return fail.eval();
															}
														}.eval(context, valueB.eval().decorate(context, (common.Lazy[])null));
													}
												}).eval();
											}
											// Float case: it has the same shape as the boolean
											// case, but both sides must be float ASTs.
											if(scrutineeNode instanceof core.reflect.PfloatAST) {
												final common.Thunk<java.lang.Float> pvFloatX = new common.Thunk(new common.Thunk.Evaluable() {
													public final java.lang.Float eval() {
														return (java.lang.Float) scrutinee.childAsIs(0);
													}
												});
												return (core.reflect.NAST) new common.Thunk(new common.Thunk.Evaluable() {
													public final core.reflect.NAST eval() {
														final common.Thunk<core.reflect.NAST> valueB = 
														new common.Thunk(new common.Thunk.Evaluable() {
															public final core.reflect.NAST eval() {
																return (core.reflect.NAST) new common.OriginContext(context.undecorate(), null).attrAccessCopy((common.TrackedNode)context.childDecorated(i_b).synthesized(Init.silver_rewrite_value__ON__silver_rewrite_ASTExpr));
															}
														});
														return new common.PatternLazy<common.DecoratedNode, core.reflect.NAST>() {
															public final core.reflect.NAST eval(final common.DecoratedNode context, common.DecoratedNode scrutineeIter) {

																while(true) {
																	final common.DecoratedNode scrutinee = scrutineeIter;
																	final Node scrutineeNode = scrutinee.undecorate();
																	// The right side must be a float AST; an integer on
																	// the right is not widened and leads to fail.
																	if(scrutineeNode instanceof core.reflect.PfloatAST) {
																		final common.Thunk<java.lang.Float> pvFloatY = new common.Thunk(new common.Thunk.Evaluable() {
																			public final java.lang.Float eval() {
																				return (java.lang.Float) scrutinee.childAsIs(0);
																			}
																		});
																		return (core.reflect.NAST) new common.Thunk(new common.Thunk.Evaluable() {
																			public final core.reflect.NAST eval() {
																				final common.Thunk<java.lang.Float> floatY = 
																				new common.Thunk(new common.Thunk.Evaluable() {
																					public final java.lang.Float eval() {
																						return pvFloatY.eval();
																					}
																				});
																				return (core.reflect.NAST) new common.Thunk(new common.Thunk.Evaluable() {
																					public final core.reflect.NAST eval() {
																						final common.Thunk<java.lang.Float> floatX = 
																						new common.Thunk(new common.Thunk.Evaluable() {
																							public final java.lang.Float eval() {
																								return pvFloatX.eval();
																							}
																						});
																						return new core.reflect.PbooleanAST(new common.OriginContext(context.undecorate(), null).makeNewConstructionOrigin(true), new common.Thunk(new common.Thunk.Evaluable() {
																							public final Object eval() {
																								// Compares primitive float values, so the usual IEEE
																								// rules apply: NaN never equals itself, while 0.0f
																								// and -0.0f compare equal.
																								return floatX.eval().floatValue() == floatY.eval().floatValue();
																							}
																						}));
																					}
																				}).eval();
																			}
																		}).eval();
																	}
																	// Walks the right value's forward chain for the
																	// float case.
																	if(scrutineeIter.undecorate().hasForward()) {
																		scrutineeIter = scrutineeIter.forward();
																		continue;
																	}
																	break;
																}/* end while */
																// Reached when the right side never became a float
																// AST.
																return fail.eval();
															}
														}.eval(context, valueB.eval().decorate(context, (common.Lazy[])null));
													}
												}).eval();
											}
											// Integer case: it has the same shape as the others,
											// with both sides required to be integer ASTs.
											if(scrutineeNode instanceof core.reflect.PintegerAST) {
												final common.Thunk<java.lang.Integer> pvIntX = new common.Thunk(new common.Thunk.Evaluable() {
													public final java.lang.Integer eval() {
														return (java.lang.Integer) scrutinee.childAsIs(0);
													}
												});
												return (core.reflect.NAST) new common.Thunk(new common.Thunk.Evaluable() {
													public final core.reflect.NAST eval() {
														final common.Thunk<core.reflect.NAST> valueB = 
														new common.Thunk(new common.Thunk.Evaluable() {
															public final core.reflect.NAST eval() {
																return (core.reflect.NAST) new common.OriginContext(context.undecorate(), null).attrAccessCopy((common.TrackedNode)context.childDecorated(i_b).synthesized(Init.silver_rewrite_value__ON__silver_rewrite_ASTExpr));
															}
														});
														return new common.PatternLazy<common.DecoratedNode, core.reflect.NAST>() {
															public final core.reflect.NAST eval(final common.DecoratedNode context, common.DecoratedNode scrutineeIter) {

																while(true) {
																	final common.DecoratedNode scrutinee = scrutineeIter;
																	final Node scrutineeNode = scrutinee.undecorate();
																	// The right side must be an integer AST; a float
																	// such as 1.0 on the right does not match an integer
																	// 1 on the left.
																	if(scrutineeNode instanceof core.reflect.PintegerAST) {
																		final common.Thunk<java.lang.Integer> pvIntY = new common.Thunk(new common.Thunk.Evaluable() {
																			public final java.lang.Integer eval() {
																				return (java.lang.Integer) scrutinee.childAsIs(0);
																			}
																		});
																		return (core.reflect.NAST) new common.Thunk(new common.Thunk.Evaluable() {
																			public final core.reflect.NAST eval() {
																				final common.Thunk<java.lang.Integer> intY = 
																				new common.Thunk(new common.Thunk.Evaluable() {
																					public final java.lang.Integer eval() {
																						return pvIntY.eval();
																					}
																				});
																				return (core.reflect.NAST) new common.Thunk(new common.Thunk.Evaluable() {
																					public final core.reflect.NAST eval() {
																						final common.Thunk<java.lang.Integer> intX = 
																						new common.Thunk(new common.Thunk.Evaluable() {
																							public final java.lang.Integer eval() {
																								return pvIntX.eval();
																							}
																						});
																						return new core.reflect.PbooleanAST(new common.OriginContext(context.undecorate(), null).makeNewConstructionOrigin(true), new common.Thunk(new common.Thunk.Evaluable() {
																							public final Object eval() {
																								// Unboxes before comparing, so equal numbers match
																								// even when they are held in different Integer
																								// objects, for example two separately boxed 1000
																								// values.
																								return intX.eval().intValue() == intY.eval().intValue();
																							}
																						}));
																					}
																				}).eval();
																			}
																		}).eval();
																	}
																	// Walks the right value's forward chain for the
																	// integer case.
																	if(scrutineeIter.undecorate().hasForward()) {
																		scrutineeIter = scrutineeIter.forward();
																		continue;
																	}
																	break;
																}/* end while */
																// Reached when the right side never became an
																// integer AST.
																return fail.eval();
															}
														}.eval(context, valueB.eval().decorate(context, (common.Lazy[])null));
													}
												}).eval();
											}
											// String case: both sides must be string ASTs holding
											// StringCatter values.
											if(scrutineeNode instanceof core.reflect.PstringAST) {
												final common.Thunk<common.StringCatter> pvStrX = new common.Thunk(new common.Thunk.Evaluable() {
													public final common.StringCatter eval() {
														return (common.StringCatter) scrutinee.childAsIs(0);
													}
												});
												return (core.reflect.NAST) new common.Thunk(new common.Thunk.Evaluable() {
													public final core.reflect.NAST eval() {
														final common.Thunk<core.reflect.NAST> valueB = 
														new common.Thunk(new common.Thunk.Evaluable() {
															public final core.reflect.NAST eval() {
																return (core.reflect.NAST) new common.OriginContext(context.undecorate(), null).attrAccessCopy((common.TrackedNode)context.childDecorated(i_b).synthesized(Init.silver_rewrite_value__ON__silver_rewrite_ASTExpr));
															}
														});
														return new common.PatternLazy<common.DecoratedNode, core.reflect.NAST>() {
															public final core.reflect.NAST eval(final common.DecoratedNode context, common.DecoratedNode scrutineeIter) {

																while(true) {
																	final common.DecoratedNode scrutinee = scrutineeIter;
																	final Node scrutineeNode = scrutinee.undecorate();
																	// The right side must be a string AST; any other
																	// form falls through to fail.
																	if(scrutineeNode instanceof core.reflect.PstringAST) {
																		final common.Thunk<common.StringCatter> pvStrY = new common.Thunk(new common.Thunk.Evaluable() {
																			public final common.StringCatter eval() {
																				return (common.StringCatter) scrutinee.childAsIs(0);
																			}
																		});
																		return (core.reflect.NAST) new common.Thunk(new common.Thunk.Evaluable() {
																			public final core.reflect.NAST eval() {
																				final common.Thunk<common.StringCatter> strY = 
																				new common.Thunk(new common.Thunk.Evaluable() {
																					public final common.StringCatter eval() {
																						return pvStrY.eval();
																					}
																				});
																				return (core.reflect.NAST) new common.Thunk(new common.Thunk.Evaluable() {
																					public final core.reflect.NAST eval() {
																						final common.Thunk<common.StringCatter> strX = 
																						new common.Thunk(new common.Thunk.Evaluable() {
																							public final common.StringCatter eval() {
																								return pvStrX.eval();
																							}
																						});
																						return new core.reflect.PbooleanAST(new common.OriginContext(context.undecorate(), null).makeNewConstructionOrigin(true), new common.Thunk(new common.Thunk.Evaluable() {
																							public final Object eval() {
																								// Flattens both StringCatter values to String and
																								// tests compareTo == 0, which is true exactly when
																								// the texts are identical. For example, "ab" vs "ab"
																								// gives 0 and true, and "ab" vs "b" gives a negative
																								// value and false.
																								return (strX.eval().toString().compareTo(strY.eval().toString()) == 0);
																							}
																						}));
																					}
																				}).eval();
																			}
																		}).eval();
																	}
																	// Walks the right value's forward chain for the
																	// string case.
																	if(scrutineeIter.undecorate().hasForward()) {
																		scrutineeIter = scrutineeIter.forward();
																		continue;
																	}
																	break;
																}/* end while */
																// Reached when the right side never became a string
																// AST.
																return fail.eval();
															}
														}.eval(context, valueB.eval().decorate(context, (common.Lazy[])null));
													}
												}).eval();
											}
											// The left value matched none of the four forms, so
											// its forward is tried next.
											if(scrutineeIter.undecorate().hasForward()) {
												scrutineeIter = scrutineeIter.forward();
												continue;
											}
											break;
										}/* end while */
										// The left value has no supported form anywhere on its
										// forward chain.
										return fail.eval();
									}
								}.eval(context, valueA.eval().decorate(context, (common.Lazy[])null));
							}
						}).eval();
					}
				}).eval();
			}
		};
	}

	/**
	 * Rebuilds a node from reflected ASTs. It checks that the requested type unifies with ASTExpr,
	 * that exactly two children are given and that there are no annotations, then reifies each
	 * child as an ASTExpr.
	 */
	public static PeqeqASTExpr reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		// The length check only runs when Java assertions are enabled.
		assert(annotationNames.length == annotationASTs.length);
		final common.TypeRep givenType = new common.BaseTypeRep("silver:rewrite:ASTExpr");
		// Unification happens before the checks on child count or annotations, so a wrong result
		// type is reported first.
		if (!common. TypeRep.unify(resultType, givenType))
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:rewrite:eqeqASTExpr AST.");
		// For example, three child ASTs are rejected here before any child is reified.
		if(childASTs.length != 2)
			throw new common.exceptions.SilverError("Production silver:rewrite:eqeqASTExpr expected 2 child(ren), but got " + childASTs.length + ".");
		// No annotations are expected, so any non-empty annotationNames array fails the equality
		// check, while an empty one passes.
		final String[] expectedAnnotationNames = {  };
		if(!java.util.Arrays.equals(annotationNames, expectedAnnotationNames))
			throw new common.exceptions.SilverError("Production silver:rewrite:eqeqASTExpr expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		Object c_a = null;
		try {
			// childASTs[0] becomes child a and childASTs[1] becomes child b, matching i_a and i_b.
			c_a = common.Reflection.reify(rules, new common.BaseTypeRep("silver:rewrite:ASTExpr"), childASTs[0]);
		} catch(common.exceptions.SilverException s) {
			// The wrapper records the child's name, the child count and its index, so the trace
			// names the child that failed to reify.
			throw new common.exceptions.ChildReifyTraceException("silver:rewrite:eqeqASTExpr", "a", 2, i_a, s);
		}
		Object c_b = null;
		try {
			c_b = common.Reflection.reify(rules, new common.BaseTypeRep("silver:rewrite:ASTExpr"), childASTs[1]);
		} catch(common.exceptions.SilverException s) {
			throw new common.exceptions.ChildReifyTraceException("silver:rewrite:eqeqASTExpr", "b", 2, i_b, s);
		}
		return new PeqeqASTExpr(c_a, c_b);
	}

	/**
	 * Builds nodes from positional arrays: children[0] becomes a and children[1] becomes b, and an
	 * array shorter than two throws ArrayIndexOutOfBoundsException.
	 */
	public static final class Factory extends common.NodeFactory<silver.rewrite.NASTExpr> {
		public final silver.rewrite.NASTExpr invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
			return new PeqeqASTExpr(children[0], children[1]);
		}

		/**
		 * Describes the constructor as taking two ASTExpr arguments and returning an ASTExpr, with
		 * no annotations.
		 */
		public final common.FunctionTypeRep getType() {
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:rewrite:ASTExpr"), new common.TypeRep[] {new common.BaseTypeRep("silver:rewrite:ASTExpr"), new common.BaseTypeRep("silver:rewrite:ASTExpr")}, new String[] {  }, new common.TypeRep[] {  });
		}

		public final String toString() {
			return "silver:rewrite:eqeqASTExpr";
		}
	}

	/**
	 * One factory instance shared by all callers; it has no fields, so sharing it carries no
	 * state.
	 */
	public static final common.NodeFactory<silver.rewrite.NASTExpr> factory = new Factory();

}
