/*
 * Pattern node with two pattern children that matches a list AST whose contents are a cons. It
 * pretty-prints itself as "(", the first child's output, " :: ", the second child's output, and
 * ")". It also hands each child a piece of the value it is matched against through the matchWith
 * inherited attribute. Its substitution succeeds only when that value is a non-empty list AST and
 * both children succeed, joining their bindings. Per-attribute behaviour lives in static Lazy
 * tables indexed by numbers from Init; initProductionAttributeDefinitions fills them and must run
 * before any decorated instance asks for these attributes. reify rebuilds an instance from a
 * reflective AST after checking its shape.
 */
package silver.rewrite;

import common.AppTypeRep;
import common.BaseTypeRep;
import common.ConsCell;
import common.DecoratedNode;
import common.FunctionTypeRep;
import common.Lazy;
import common.Node;
import common.NodeFactory;
import common.OriginContext;
import common.PatternLazy;
import common.Reflection;
import common.StringCatter;
import common.Thunk;
import common.TrackedNode;
import common.TypeRep;
import common.Util;
import common.exceptions.ChildReifyTraceException;
import common.exceptions.SilverError;
import common.exceptions.SilverException;
import common.exceptions.SilverInternalError;
import common.exceptions.TraceException;

import core.NMaybe;
import core.NOriginInfo;
import core.Pappend;
import core.Perror;
import core.Pjust;
import core.Pnothing;
import core.Punit;
import core.monad.PbindMaybe;
import core.monad.PreturnMaybe;
import core.reflect.NAST;
import core.reflect.PconsAST;
import core.reflect.PlistAST;

import java.util.Arrays;

import silver.langutil.pp.Pcat;
import silver.langutil.pp.Ptext;

/**
 * Holds its two children as possibly unevaluated objects and reads every attribute definition from
 * the class-wide static tables rather than from per-instance state.
 */
public final class PconsListASTPattern extends NASTPattern {
	/**
	 * Child slot indices shared by getChild, getChildLazy, the childInheritedAttributes table and
	 * the attribute equations, which read child i_h as slot 0 and child i_t as slot 1.
	 */
	public static final int i_h = 0;
	public static final int i_t = 1;
	/**
	 * Runtime class of each child, in slot order; both children are ASTPattern nodes.
	 */
	public static final Class<?>[] childTypes = new Class<?>[] { NASTPattern.class, NASTPattern.class
	};
	/**
	 * Local attribute count comes from Init and sizes the three local tables below; the shown
	 * equations define no locals.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_rewrite_consListASTPattern;
	public static final String[] occurs_local = new String[PconsListASTPattern.num_local_attrs];
	/**
	 * These tables start with null entries; only slots assigned in
	 * initProductionAttributeDefinitions hold a Lazy, and the getters below return whatever is in
	 * the slot.
	 */
	public static final Lazy[] forwardInheritedAttributes = new Lazy[NASTPattern.num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[NASTPattern.num_syn_attrs];
	public static final Lazy[][] childInheritedAttributes = new Lazy[2][];
	public static final Lazy[] localAttributes = new Lazy[PconsListASTPattern.num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[PconsListASTPattern.num_local_attrs][];
	static {
		// Each child gets its own inherited-attribute array sized by the ASTPattern inherited
		// count, so equations can be stored by attribute number per child.
		childInheritedAttributes[i_h] = new Lazy[NASTPattern.num_inh_attrs];
		childInheritedAttributes[i_t] = new Lazy[NASTPattern.num_inh_attrs];
	}
	
	
	
	/**
	 * Children may be thunks or already-built nodes; nothing is forced here, so building a pattern
	 * never evaluates its subpatterns.
	 */
	public PconsListASTPattern(final Object c_h, final Object c_t) {
		super();
		this.child_h = c_h;
		this.child_t = c_t;
		
	}
	
	/**
	 * Origin information is accepted for the runtime-construction interface but not stored.
	 */
	public static PconsListASTPattern rtConstruct(final NOriginInfo origin, final Object c_h, final Object c_t) {
		return new PconsListASTPattern(c_h,c_t);
	}
	private Object child_h;
	/**
	 * Forces the first child on demand and writes the result back into the field, so later calls
	 * reuse the forced node instead of the thunk.
	 */
	public final NASTPattern getChild_h() {
		
		this.child_h = Util.demand(this.child_h);
		return (NASTPattern)this.child_h;
	}
	private Object child_t;
	/**
	 * Same demand-and-cache step for the second child.
	 */
	public final NASTPattern getChild_t() {
		
		this.child_t = Util.demand(this.child_t);
		return (NASTPattern)this.child_t;
	}
	
	/**
	 * Strict access by index; forces the child. Any index other than 0 or 1 gives null rather than
	 * an exception.
	 */
	public Object getChild(final int index) {
		switch (index) {
		
		case i_h: return this.getChild_h();
		case i_t: return this.getChild_t();
		default: return null;
		}
	}
	/**
	 * Returns the raw stored object, which may still be an unevaluated thunk if the strict getter
	 * has not yet been called.
	 */
	public Object getChildLazy(final int index) {
		switch (index) {
		
		case i_h: return child_h;
		case i_t: return child_t;
		default: return null;
		}
	}
	public final int getNumberOfChildren() {
		return 2;
	}
	
	
	
	
	
	/**
	 * Looks up a shared synthesized equation by attribute number; yields null for attributes this
	 * node defines no equation for, or before initialisation.
	 */
	public Lazy getSynthesized(final int index) {
		return synthesizedAttributes[index];
	}
	
	public Lazy[] getLocalInheritedAttributes(final int key) {
		return localInheritedAttributes[key];
	}
	
	public Lazy[] getChildInheritedAttributes(final int key) {
		return childInheritedAttributes[key];
	}
	
	/**
	 * No forwarding: every attribute this node answers must come from its own tables.
	 */
	public boolean hasForward() {
		return false;
	}
	
	/**
	 * Reaching this means a caller ignored hasForward, so it is reported as an internal error.
	 */
	public Node evalForward(final DecoratedNode context) {
		throw new SilverInternalError("Production silver:rewrite:consListASTPattern erroneously claimed to forward");
	}
	
	public Lazy getForwardInheritedAttributes(final int index) {
		return forwardInheritedAttributes[index];
	}
	
	public Lazy getLocal(final int key) {
		return localAttributes[key];
	}
	
	public final int getNumberOfLocalAttrs() {
		return num_local_attrs;
	}
	public final String getNameOfLocalAttr(final int index) {
		return occurs_local[index];
	}
	
	/**
	 * Shared factory used where the node is built from an array of children, as in reflective or
	 * higher-order construction.
	 */
	public static final NodeFactory<NASTPattern> factory = new Factory();
	
	public static final class Factory extends NodeFactory<NASTPattern> {
		public Factory() {}
		
		/**
		 * Takes children[0] as the first pattern and children[1] as the second; the origin context
		 * and annotations are ignored, so the array must hold at least two entries.
		 */
		public final NASTPattern invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			return new PconsListASTPattern(children[0], children[1]);
		}
		
		/**
		 * Describes the constructor as a function from two ASTPattern values to an ASTPattern,
		 * with no annotations.
		 */
		public final FunctionTypeRep getType() {
			return new FunctionTypeRep(new BaseTypeRep("silver:rewrite:ASTPattern"), new TypeRep[] { new BaseTypeRep("silver:rewrite:ASTPattern"), new BaseTypeRep("silver:rewrite:ASTPattern") }, new String[0], new TypeRep[0]);
		}
		
		public final String toString() {
			return "silver:rewrite:consListASTPattern";
		}
	}
	public String getName() {
		return "silver:rewrite:consListASTPattern";
	}
	
	/**
	 * Forces both children and checks each against ASTPattern before returning the fixed result
	 * type. A failed unification becomes a TraceException that names the failing child.
	 */
	public final TypeRep getType() {
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:rewrite:ASTPattern"), Reflection.getType(getChild_h()))) { throw new SilverInternalError("Unification failed."); }} catch(final SilverException e) { throw new TraceException("While constructing type of child 'h' of production 'silver:rewrite:consListASTPattern'", e); }
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:rewrite:ASTPattern"), Reflection.getType(getChild_t()))) { throw new SilverInternalError("Unification failed."); }} catch(final SilverException e) { throw new TraceException("While constructing type of child 't' of production 'silver:rewrite:consListASTPattern'", e); }
		return new BaseTypeRep("silver:rewrite:ASTPattern");
	}
	
	/**
	 * Installs the pretty-print, matchWith and substitution equations into the static tables;
	 * until this runs the corresponding slots stay null.
	 */
	static void initProductionAttributeDefinitions() {
		/* Initialize synthesized attributes */
		
		synthesizedAttributes[Init.silver_langutil_pp__ON__silver_rewrite_ASTPattern] = new Lazy() {
			// Builds the document as nested cats, text "(" then child 0's pp then " :: " then
			// child 1's pp then ")". For children printing x and xs this yields "(x :: xs)". Each
			// part sits in a Thunk so nothing is built until the document is demanded.
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				return
					new Pcat(
						new Thunk(new Thunk.Evaluable() {
							public final Object eval() {
								return new Ptext(new StringCatter("("));
							}
						}),
						
						new Thunk(new Thunk.Evaluable() {
							public final Object eval() {
								return new Pcat(
									
									context.childDecoratedSynthesizedLazy(i_h, Init.silver_langutil_pp__ON__silver_rewrite_ASTPattern)
								,
									new Thunk(new Thunk.Evaluable() {
										public final Object eval() {
											return new Pcat(
												
												new Thunk(new Thunk.Evaluable() {
													public final Object eval() {
														return new Ptext(new StringCatter(" :: "));
													}
												})
											,
												new Thunk(new Thunk.Evaluable() {
													public final Object eval() {
														return new Pcat(
															
															context.childDecoratedSynthesizedLazy(i_t, Init.silver_langutil_pp__ON__silver_rewrite_ASTPattern)
														,
															new Thunk(new Thunk.Evaluable() {
																public final Object eval() {
																	return new Ptext(new StringCatter(")"));
																}
															}));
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
		;
		};
		
		
		/* Initialize inherited attributes and default equations*/
		
		childInheritedAttributes[i_h][Init.silver_rewrite_matchWith__ON__silver_rewrite_ASTPattern] = new Lazy() {
			// Equation for the first child's matchWith: the first element of the list AST this
			// node is matched against.
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				return
					new Thunk(new Thunk.Evaluable() {
						public final NAST eval() {
							// Reads this node's own inherited matchWith through attrAccessCopy
							// with an origin context made from this node; the thunk delays the
							// read until the match below runs.
							final Thunk<NAST> currMatch = new Thunk(new Thunk.Evaluable() {
								public final NAST eval() {
									return (NAST) new OriginContext(context.undecorate(), null).attrAccessCopy((TrackedNode) context.inherited(Init.silver_rewrite_matchWith__ON__silver_rewrite_ASTPattern));
								}
							});
							// Outer match on the decorated matchWith value. Only a listAST is
							// accepted; any other node is retried through its forward, and failing
							// that the match falls out to the error below.
							return
								new PatternLazy<DecoratedNode, NAST>() {
									public final NAST eval(final DecoratedNode context, DecoratedNode scrutineeIter) {
								Lp:
								while(true) {
									final DecoratedNode scrutinee = scrutineeIter;
									switch(scrutinee.undecorate()) {
									
										// Slot 0 of the list AST holds its element list; it is
										// decorated lazily so the inner match only forces it if
										// this case is taken.
										case PlistAST listNode: {
											
											final Thunk<DecoratedNode> valsPv = new Thunk(new Thunk.Evaluable() {
												public final DecoratedNode eval() {
													return scrutinee.childDecorated(0);
												}
											});
											
											return (NAST)
												new Thunk(new Thunk.Evaluable() {
													public final NAST eval() {
														// Inner match on the element list itself, which must
														// be a consAST to continue.
														final Thunk<DecoratedNode> currMatch = new Thunk(new Thunk.Evaluable() {
															public final DecoratedNode eval() {
																return valsPv.eval();
															}
														});
														return
															new PatternLazy<DecoratedNode, NAST>() {
																public final NAST eval(final DecoratedNode context, DecoratedNode scrutineeIter) {
															Lp:
															while(true) {
																final DecoratedNode scrutinee = scrutineeIter;
																switch(scrutinee.undecorate()) {
																
																	// Cons case: slot 0 is the first element and slot 1
																	// the remaining elements; only the first is used by
																	// this equation.
																	case PconsAST consNode: {
																		
																		final Thunk<DecoratedNode> hPv = new Thunk(new Thunk.Evaluable() {
																			public final DecoratedNode eval() {
																				return scrutinee.childDecorated(0);
																			}
																		});
																		
																		final Thunk<DecoratedNode> tPv = new Thunk(new Thunk.Evaluable() {
																			public final DecoratedNode eval() {
																				return scrutinee.childDecorated(1);
																			}
																		});
																		
																		return (NAST)
																			new Thunk(new Thunk.Evaluable() {
																				public final NAST eval() {
																					
																					final Thunk<DecoratedNode> h = new Thunk(new Thunk.Evaluable() {
																						public final DecoratedNode eval() {
																							return hPv.eval();
																						}
																					});
																					
																					// Passes the first element undecorated. Example:
																					// matching listAST(consAST(a, consAST(b, nilAST)))
																					// gives the first child a.
																					return
																						(NAST) h.eval().undecorate();
																				}
																			}).eval();
																	}
																	default: {
																		break;
																	}
																}
																// Unmatched node: if it forwards, the loop retries
																// the same cases against the forwarded node,
																// otherwise it stops and reports failure.
																if(scrutineeIter.undecorate().hasForward()) {
																	scrutineeIter = scrutineeIter.forward();
									
																	continue Lp;
																} else {
																	break Lp;
																}
															}
															// Reached when the element list is not a cons even
															// after following forwards, for instance an empty
															// list, so the child's matchWith is an error raised
															// through Perror rather than a value.
															return
																(NAST) Perror.invoke(
																	new OriginContext(context.undecorate(), null),
																	
																	new StringCatter("Error: pattern match failed at silver:rewrite ASTPattern.sv:33:16\n")
																)
															;
														}}.eval(context,currMatch.eval());
													}
												}).eval();
										}
										default: {
											break;
										}
									}
									if(scrutineeIter.undecorate().hasForward()) {
										scrutineeIter = scrutineeIter.forward();
						
										continue Lp;
									} else {
										break Lp;
									}
								}
								// Same failure when the matched value was not a list AST at all.
								return
									(NAST) Perror.invoke(
										new OriginContext(context.undecorate(), null),
										
										new StringCatter("Error: pattern match failed at silver:rewrite ASTPattern.sv:33:16\n")
									)
								;
							}}.eval(context,currMatch.eval().decorate(context, (Lazy[]) null));
						}
					}).eval();
			}
		;
		};
		
		// Equation for the second child's matchWith: a list AST over the elements after the first.
		childInheritedAttributes[i_t][Init.silver_rewrite_matchWith__ON__silver_rewrite_ASTPattern] = new Lazy() {
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				return
					new Thunk(new Thunk.Evaluable() {
						public final NAST eval() {
							final Thunk<NAST> currMatch = new Thunk(new Thunk.Evaluable() {
								public final NAST eval() {
									// Same delayed read of this node's inherited matchWith as for
									// the first child.
									return (NAST) new OriginContext(context.undecorate(), null).attrAccessCopy((TrackedNode) context.inherited(Init.silver_rewrite_matchWith__ON__silver_rewrite_ASTPattern));
								}
							});
							return
								new PatternLazy<DecoratedNode, NAST>() {
									public final NAST eval(final DecoratedNode context, DecoratedNode scrutineeIter) {
								Lp:
								while(true) {
									final DecoratedNode scrutinee = scrutineeIter;
									switch(scrutinee.undecorate()) {
									
										// Same two-level match, listAST then consAST, as the first
										// child's equation; only the payload differs.
										case PlistAST listNode: {
											
											final Thunk<DecoratedNode> valsPv = new Thunk(new Thunk.Evaluable() {
												public final DecoratedNode eval() {
													return scrutinee.childDecorated(0);
												}
											});
											
											return (NAST)
												new Thunk(new Thunk.Evaluable() {
													public final NAST eval() {
														final Thunk<DecoratedNode> currMatch = new Thunk(new Thunk.Evaluable() {
															public final DecoratedNode eval() {
																return valsPv.eval();
															}
														});
														return
															new PatternLazy<DecoratedNode, NAST>() {
																public final NAST eval(final DecoratedNode context, DecoratedNode scrutineeIter) {
															Lp:
															while(true) {
																final DecoratedNode scrutinee = scrutineeIter;
																switch(scrutinee.undecorate()) {
																
																	case PconsAST consNode: {
																		
																		final Thunk<DecoratedNode> hPv = new Thunk(new Thunk.Evaluable() {
																			public final DecoratedNode eval() {
																				return scrutinee.childDecorated(0);
																			}
																		});
																		
																		final Thunk<DecoratedNode> tPv = new Thunk(new Thunk.Evaluable() {
																			public final DecoratedNode eval() {
																				return scrutinee.childDecorated(1);
																			}
																		});
																		
																		return (NAST)
																			new Thunk(new Thunk.Evaluable() {
																				public final NAST eval() {
																					
																					// Keeps only the remaining elements in slot 1 of the
																					// cons.
																					final Thunk<DecoratedNode> t = new Thunk(new Thunk.Evaluable() {
																						public final DecoratedNode eval() {
																							return tPv.eval();
																						}
																					});
																					
																					// Wraps the remaining elements, undecorated, in a
																					// fresh listAST with a new construction origin, so
																					// the second child sees a list AST again. Example:
																					// listAST(consAST(a, consAST(b, nilAST))) gives the
																					// second child listAST(consAST(b, nilAST)).
																					return
																						new PlistAST(new OriginContext(context.undecorate(), null).makeNewConstructionOrigin(true), Thunk.transformUndecorate(t));
																				}
																			}).eval();
																	}
																	default: {
																		break;
																	}
																}
																// Forward-and-retry step identical to the first
																// child's inner match.
																if(scrutineeIter.undecorate().hasForward()) {
																	scrutineeIter = scrutineeIter.forward();
									
																	continue Lp;
																} else {
																	break Lp;
																}
															}
															// Failure here makes the second child's matchWith an
															// error, using a different source position text than
															// the first child's.
															return
																(NAST) Perror.invoke(
																	new OriginContext(context.undecorate(), null),
																	
																	new StringCatter("Error: pattern match failed at silver:rewrite ASTPattern.sv:34:16\n")
																)
															;
														}}.eval(context,currMatch.eval());
													}
												}).eval();
										}
										default: {
											break;
										}
									}
									if(scrutineeIter.undecorate().hasForward()) {
										scrutineeIter = scrutineeIter.forward();
						
										continue Lp;
									} else {
										break Lp;
									}
								}
								// Outer failure for a non-list value, again raised as an error.
								return
									(NAST) Perror.invoke(
										new OriginContext(context.undecorate(), null),
										
										new StringCatter("Error: pattern match failed at silver:rewrite ASTPattern.sv:34:16\n")
									)
								;
							}}.eval(context,currMatch.eval().decorate(context, (Lazy[]) null));
						}
					}).eval();
			}
		;
		};
		
		// Substitution equation: Maybe a list of (String, AST) pairs. It is nothing when the shape
		// check fails or when either child's substitution is nothing.
		synthesizedAttributes[Init.silver_rewrite_substitution__ON__silver_rewrite_ASTPattern] = new Lazy() {
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				// Chains three bindMaybe steps: a shape check yielding unit, then child 0's
				// substitution, then child 1's substitution, with returnMaybe wrapping the joined
				// bindings at the end.
				return
					PbindMaybe.invoke(
						new OriginContext(context.undecorate(), null),
						
						new Thunk(new Thunk.Evaluable() {
							public final NMaybe eval() {
								// A failed match yields nothing; the error thunk is never evaluated.
								final Thunk<NMaybe> fail = new Thunk(new Thunk.Evaluable() {
									public final NMaybe eval() {
										new Thunk(new Thunk.Evaluable() {
											public final NMaybe eval() {
												return (NMaybe) Perror.invoke(new OriginContext(context.undecorate(), null), new StringCatter("Error: pattern match failed at silver:rewrite ASTPattern.sv:37:6\n"));
											}
										});
										return new Pnothing();
									}
								});
								// Unlike the children's equations, a failed shape match here goes
								// to fail and produces nothing instead of raising an error.
								final Thunk<NAST> currMatch = new Thunk(new Thunk.Evaluable() {
									public final NAST eval() {
										return (NAST) new OriginContext(context.undecorate(), null).attrAccessCopy((TrackedNode) context.inherited(Init.silver_rewrite_matchWith__ON__silver_rewrite_ASTPattern));
									}
								});
								return
									new PatternLazy<DecoratedNode, NMaybe>() {
									public final NMaybe eval(final DecoratedNode context, DecoratedNode scrutineeIter) {
								Lp:
								while(true) {
									final DecoratedNode scrutinee = scrutineeIter;
									switch(scrutinee.undecorate()) {
									
										// Same listAST then consAST match as above, used only to
										// confirm the value is a non-empty list AST.
										case PlistAST listNode: {
											
											final Thunk<DecoratedNode> valsPv = new Thunk(new Thunk.Evaluable() {
												public final DecoratedNode eval() {
													return scrutinee.childDecorated(0);
												}
											});
											
											return (NMaybe)
												new Thunk(new Thunk.Evaluable() {
													public final NMaybe eval() {
														final Thunk<DecoratedNode> currMatch = new Thunk(new Thunk.Evaluable() {
															public final DecoratedNode eval() {
																return valsPv.eval();
															}
														});
														return
															new PatternLazy<DecoratedNode, NMaybe>() {
																public final NMaybe eval(final DecoratedNode context, DecoratedNode scrutineeIter) {
															Lp:
															while(true) {
																final DecoratedNode scrutinee = scrutineeIter;
																switch(scrutinee.undecorate()) {
																
																	// The decorated element thunks are built but not
																	// forced; success depends only on the cons shape.
																	case PconsAST consNode: {
																		
																		final Thunk<DecoratedNode> hPv = new Thunk(new Thunk.Evaluable() {
																			public final DecoratedNode eval() {
																				return scrutinee.childDecorated(0);
																			}
																		});
																		
																		final Thunk<DecoratedNode> tPv = new Thunk(new Thunk.Evaluable() {
																			public final DecoratedNode eval() {
																				return scrutinee.childDecorated(1);
																			}
																		});
																		
																		// A just-unit result signals the shape matched and
																		// lets the bind continue to the children's
																		// substitutions.
																		return
																			new Pjust(
																				new Thunk(new Thunk.Evaluable() {
																					public final Object eval() {
																						return new Punit();
																					}
																				})
																			
																			);
																	}
																	default: {
																		break;
																	}
																}
																// Forwarding nodes are followed before giving up, as
																// in the other matches.
																if(scrutineeIter.undecorate().hasForward()) {
																	scrutineeIter = scrutineeIter.forward();
									
																	continue Lp;
																} else {
																	break Lp;
																}
															}
															// Inner failure, an element list that is not a cons,
															// resolves to nothing.
															return
																fail.eval()
															;
														}}.eval(context,currMatch.eval());
													}
												}).eval();
										}
										default: {
											break;
										}
									}
									if(scrutineeIter.undecorate().hasForward()) {
										scrutineeIter = scrutineeIter.forward();
						
										continue Lp;
									} else {
										break Lp;
									}
								}
								// Outer failure, a value that is not a list AST, also resolves to
								// nothing.
								return
									fail.eval()
								;
							}}.eval(context,currMatch.eval().decorate(context, (Lazy[]) null));
						}
					}),
					
					
					new NodeFactory<NMaybe>() {
						// Continuation after the shape check; its unit argument is not inspected,
						// since reaching here already means the shape matched.
						public final NMaybe invoke(final OriginContext originCtx, final Object[] children, final Object[] anns) {
							
							final Object unitArg = children[0];
							// Binds the first child's substitution; if it is nothing, the whole
							// result is nothing and the second child's substitution is never
							// demanded.
							return
								PbindMaybe.invoke(
									originCtx,
									
									context.childDecoratedSynthesizedLazy(i_h, Init.silver_rewrite_substitution__ON__silver_rewrite_ASTPattern),
									
									new NodeFactory<NMaybe>() {
										public final NMaybe invoke(final OriginContext originCtx, final Object[] children, final Object[] anns) {
											
											// First child's bindings, still possibly lazy; they
											// are only forced inside the append below.
											final Object hSubstitution = children[0];
											// Binds the second child's substitution in the same
											// way.
											return
												PbindMaybe.invoke(
													originCtx,
													
													context.childDecoratedSynthesizedLazy(i_t, Init.silver_rewrite_substitution__ON__silver_rewrite_ASTPattern),
													
													new NodeFactory<NMaybe>() {
														public final NMaybe invoke(final OriginContext originCtx, final Object[] children, final Object[] anns) {
															
															final Object tSubstitution = children[0];
															// Success: both children matched, so their binding
															// lists are joined and wrapped in just.
															return
																PreturnMaybe.invoke(
																	originCtx,
																	
																	new Thunk(new Thunk.Evaluable() {
																		public final Object eval() {
																			// Appends the first child's pairs before the
																			// second's. Example: [("x", a)] and [("y", b)] give
																			// [("x", a), ("y", b)]; duplicate names are kept as
																			// they are.
																			return
																				Pappend.invoke(originCtx, (ConsCell)Util.demand(hSubstitution), (ConsCell)Util.demand(tSubstitution))
																			;
																		}
																	})
																);
														}
														// Type of the innermost continuation: from a list of
														// (String, AST) pairs to Maybe of such a list.
														public final FunctionTypeRep getType() {
															return new FunctionTypeRep(new AppTypeRep(new BaseTypeRep("core:Maybe"), new AppTypeRep(new BaseTypeRep("[]"), new AppTypeRep(new AppTypeRep(new BaseTypeRep("core:Pair"), new BaseTypeRep("String")), new BaseTypeRep("core:reflect:AST")))), new TypeRep[] { new AppTypeRep(new BaseTypeRep("[]"), new AppTypeRep(new AppTypeRep(new BaseTypeRep("core:Pair"), new BaseTypeRep("String")), new BaseTypeRep("core:reflect:AST"))) }, new String[0], new TypeRep[0]);
														}
														public final String toString() {
															return "lambda at silver:rewrite:ASTPattern.sv:42:6";
														}
													}
												);
										}
										// Same type for the middle continuation, which takes the
										// first child's list.
										public final FunctionTypeRep getType() {
											return new FunctionTypeRep(new AppTypeRep(new BaseTypeRep("core:Maybe"), new AppTypeRep(new BaseTypeRep("[]"), new AppTypeRep(new AppTypeRep(new BaseTypeRep("core:Pair"), new BaseTypeRep("String")), new BaseTypeRep("core:reflect:AST")))), new TypeRep[] { new AppTypeRep(new BaseTypeRep("[]"), new AppTypeRep(new AppTypeRep(new BaseTypeRep("core:Pair"), new BaseTypeRep("String")), new BaseTypeRep("core:reflect:AST"))) }, new String[0], new TypeRep[0]);
										}
										public final String toString() {
											return "lambda at silver:rewrite:ASTPattern.sv:41:6";
										}
									}
								);
						}
						// Outer continuation type: from Unit, the shape-check result, to Maybe of
						// the binding list.
						public final FunctionTypeRep getType() {
							return new FunctionTypeRep(new AppTypeRep(new BaseTypeRep("core:Maybe"), new AppTypeRep(new BaseTypeRep("[]"), new AppTypeRep(new AppTypeRep(new BaseTypeRep("core:Pair"), new BaseTypeRep("String")), new BaseTypeRep("core:reflect:AST")))), new TypeRep[] { new BaseTypeRep("core:Unit") }, new String[0], new TypeRep[0]);
						}
						public final String toString() {
							return "lambda at silver:rewrite:ASTPattern.sv:37:6";
						}
					}
				);
			}
		;
		};
		
	}
	
	/**
	 * Rebuilds this node from a reflective AST, with the checks ordered from result type, to child
	 * count, to annotations, and then to each child.
	 */
	public static PconsListASTPattern reify(final NAST origAST, final ConsCell rules, final TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
		// The name and annotation arrays are paired by position, so they must be the same length.
		assert(annotationNames.length == annotationASTs.length);

		final BaseTypeRep givenType = new BaseTypeRep("silver:rewrite:ASTPattern");
		// The requested result type must unify with ASTPattern; otherwise reification stops before
		// any child is touched.
		if(!TypeRep.unify(resultType, givenType)) {
			throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:rewrite:consListASTPattern AST.");
		}

		// Exactly two child ASTs are required, matching the constructor's arity.
		if(childASTs.length != 2) {
			throw new SilverError("Production silver:rewrite:consListASTPattern expected 2 child(ren), but got " + childASTs.length + ".");
		}
		
		// This production takes no annotations, so any supplied annotation name makes the array
		// comparison fail.
		final String[] expectedAnnotationNames = new String[0
				];
		if(!Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new SilverError("Production silver:rewrite:consListASTPattern expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
		}
		
		// Reifies the first child as an ASTPattern; a failure is rethrown naming child "h" at
		// index 0 of 2, and the second child is not attempted.
		Object c_h = null;try {
			c_h = Reflection.reify(rules, new BaseTypeRep("silver:rewrite:ASTPattern"), childASTs[0]);
		} catch(SilverException e) {
			throw new ChildReifyTraceException("silver:rewrite:consListASTPattern", "h", 2, 0, e);
		}
		
		// Second child reified the same way, reported as "t" at index 1.
		Object c_t = null;try {
			c_t = Reflection.reify(rules, new BaseTypeRep("silver:rewrite:ASTPattern"), childASTs[1]);
		} catch(SilverException e) {
			throw new ChildReifyTraceException("silver:rewrite:consListASTPattern", "t", 2, 1, e);
		}
		
		// Both children are already concrete values here, so the getters' demand step has nothing
		// left to force.
		return new PconsListASTPattern(c_h, c_t);
	}
}
