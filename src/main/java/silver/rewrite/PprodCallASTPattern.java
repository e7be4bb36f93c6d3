/*
 * Defines the pattern node for matching a reflected AST built by a named production, as used by
 * the rewrite library. Each instance holds three lazily demanded children: a production-name
 * string, a list of positional child patterns and a list of named annotation patterns. Attribute
 * behaviour lives in static tables shared by all instances, which
 * initProductionAttributeDefinitions fills once: pretty-printing, passing the matched AST's
 * children and annotation bindings down to the sub-patterns, and computing a substitution. The
 * substitution is only meaningful after the inherited matchWith AST has been supplied to this
 * node, since every matching equation starts by reading it.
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
import core.reflect.NASTs;
import core.reflect.PnonterminalAST;

import java.util.Arrays;

import silver.langutil.pp.Pcat;
import silver.langutil.pp.PppImplode;
import silver.langutil.pp.Ptext;

/**
 * The node never forwards, so every attribute must come from the static tables below or from the
 * shared NASTPattern behaviour.
 */
public final class PprodCallASTPattern extends NASTPattern {
	/**
	 * Child positions used by getChild, getChildLazy, the attribute tables and the reflection
	 * checks; they must stay 0, 1 and 2 to agree with the positional arrays in Factory.invoke and
	 * reify.
	 */
	public static final int i_prodName = 0;
	public static final int i_children = 1;
	public static final int i_annotations = 2;
	/**
	 * Expected Java class of each child, listed in the same order as the index constants.
	 */
	public static final Class<?>[] childTypes = {StringCatter.class, NASTPatterns.class, NNamedASTPatterns.class};
	/**
	 * Size of the local-attribute tables; occurs_local, localAttributes and
	 * localInheritedAttributes are all sized from this value and indexed by local keys.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_rewrite_prodCallASTPattern;
	public static final String[] occurs_local = new String[num_local_attrs];
	/**
	 * Shared by every instance; getForwardInheritedAttributes reads from it even though hasForward
	 * returns false.
	 */
	public static final Lazy[] forwardInheritedAttributes = new Lazy[NASTPattern.num_inh_attrs];
	/**
	 * One slot per synthesized attribute of ASTPattern; slots are null until
	 * initProductionAttributeDefinitions assigns them, so lookups before that return null.
	 */
	public static final Lazy[] synthesizedAttributes = new Lazy[NASTPattern.num_syn_attrs];
	/**
	 * Indexed first by child position, then by inherited-attribute key; the prodName row is never
	 * allocated because a string child carries no inherited attributes, so
	 * getChildInheritedAttributes(i_prodName) returns null.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[3][];
	static {
		childInheritedAttributes[i_children] = new Lazy[NASTPatterns.num_inh_attrs];
		childInheritedAttributes[i_annotations] = new Lazy[NNamedASTPatterns.num_inh_attrs];
	}
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
	/**
	 * Each child field starts as whatever the caller passed, possibly an unevaluated thunk, and is
	 * overwritten with the forced value the first time its getter runs.
	 */
	private Object child_prodName;
	private Object child_children;
	private Object child_annotations;
	
	/**
	 * Stores the children as given without forcing them, so building a pattern never evaluates its
	 * parts.
	 */
	public PprodCallASTPattern(final Object prodName, final Object children, final Object annotations) {
		super();
		this.child_prodName = prodName;
		this.child_children = children;
		this.child_annotations = annotations;
	}
	/**
	 * Reflective constructor that builds the node from positional child arrays.
	 */
	public static final NodeFactory<NASTPattern> factory = new Factory();
	public static final class Factory extends NodeFactory<NASTPattern> {
		@Override
		public final NASTPattern invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			return new PprodCallASTPattern(children[0], children[1], children[2]);
		}
		@Override
		public final FunctionTypeRep getType() {
			// Reports the production signature String, ASTPatterns, NamedASTPatterns to
			// ASTPattern, with no annotations.
			return new FunctionTypeRep(new BaseTypeRep("silver:rewrite:ASTPattern"), new TypeRep[] {new BaseTypeRep("String"), new BaseTypeRep("silver:rewrite:ASTPatterns"), new BaseTypeRep("silver:rewrite:NamedASTPatterns")}, new String[] {}, new TypeRep[] {});
		}
		@Override
		public final String toString() {
			return "silver:rewrite:prodCallASTPattern";
		}
	}
	/**
	 * The origin argument is dropped; nodes of this production record no origin.
	 */
	public static PprodCallASTPattern rtConstruct(final NOriginInfo origin, final Object prodName, final Object children, final Object annotations) {
		return new PprodCallASTPattern(prodName, children, annotations);
	}
	/**
	 * Forces the stored child through Util.demand and caches the result in the field, so later
	 * calls skip re-evaluation; the other two getters follow the same rule.
	 */
	public final StringCatter getChild_prodName() { return (StringCatter) (this.child_prodName = Util.demand(this.child_prodName)); }
	public final NASTPatterns getChild_children() { return (NASTPatterns) (this.child_children = Util.demand(this.child_children)); }
	public final NNamedASTPatterns getChild_annotations() { return (NNamedASTPatterns) (this.child_annotations = Util.demand(this.child_annotations)); }
	@Override
	public Object getChild(final int index) {
		switch (index) {
		case i_prodName:
			return this.getChild_prodName();
		case i_children:
			return this.getChild_children();
		case i_annotations:
			return this.getChild_annotations();
		default:
			return null;
		}
	}
	@Override
	public Object getChildLazy(final int index) {
		switch (index) {
		case i_prodName:
			return this.child_prodName;
		case i_children:
			return this.child_children;
		case i_annotations:
			return this.child_annotations;
		default:
			return null;
		}
	}
	@Override
	public final int getNumberOfChildren() {
		return 3;
	}
	/**
	 * Plain table lookups keyed by attribute index; no bounds checks, so an invalid key raises
	 * ArrayIndexOutOfBoundsException.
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
	@Override
	public boolean hasForward() {
		return false;
	}
	public Node evalForward(final DecoratedNode context) {
		throw new SilverInternalError("Production silver:rewrite:prodCallASTPattern erroneously claimed to forward");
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
	public String getName() {
		return "silver:rewrite:prodCallASTPattern";
	}
	/**
	 * Checks that each forced child has its declared type by unifying it with the expected type,
	 * and rewraps any failure in a TraceException naming the offending child, so a bad child
	 * reports which slot was wrong.
	 */
	public final TypeRep getType() {
		try {
			if (!TypeRep.unify(new BaseTypeRep("String"), Reflection.getType(this.getChild_prodName()))) {
				throw new SilverInternalError("Unification failed.");
			}
		} catch (SilverException e) {
			throw new TraceException("While constructing type of child 'prodName' of production 'silver:rewrite:prodCallASTPattern'", e);
		}
		try {
			if (!TypeRep.unify(new BaseTypeRep("silver:rewrite:ASTPatterns"), Reflection.getType(this.getChild_children()))) {
				throw new SilverInternalError("Unification failed.");
			}
		} catch (SilverException e) {
			throw new TraceException("While constructing type of child 'children' of production 'silver:rewrite:prodCallASTPattern'", e);
		}
		try {
			if (!TypeRep.unify(new BaseTypeRep("silver:rewrite:NamedASTPatterns"), Reflection.getType(this.getChild_annotations()))) {
				throw new SilverInternalError("Unification failed.");
			}
		} catch (SilverException e) {
			throw new TraceException("While constructing type of child 'annotations' of production 'silver:rewrite:prodCallASTPattern'", e);
		}
		return new BaseTypeRep("silver:rewrite:ASTPattern");
	}
	/**
	 * Fills the shared tables once for all instances; each Lazy receives the DecoratedNode being
	 * evaluated as context and reads children through it.
	 */
	static void initProductionAttributeDefinitions() {
		// Pretty-print: the name as text followed by "(", the children's docs and the annotations'
		// docs joined with ", ", then ")". For example, a name foo with two child docs a and b and
		// one annotation doc c prints foo(a, b, c).
		synthesizedAttributes[Init.silver_langutil_pp__ON__silver_rewrite_ASTPattern] = new Lazy() {
		
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				return new Pcat(new Thunk(new Thunk.Evaluable() {
					public final Object eval() {
						return new Ptext(context.childAsIsLazy(i_prodName));
					}
				}), new Thunk(new Thunk.Evaluable() {
					public final Object eval() {
						return new Pcat(new Thunk(new Thunk.Evaluable() {
							public final Object eval() {
								return new Ptext(new StringCatter("("));
							}
						}), new Thunk(new Thunk.Evaluable() {
							public final Object eval() {
								return new Pcat(new Thunk(new Thunk.Evaluable() {
									public final Object eval() {
										return PppImplode.invoke(new OriginContext(context.undecorate(), null), new Thunk(new Thunk.Evaluable() {
											public final Object eval() {
												return new Ptext(new StringCatter(", "));
											}
										}), new Thunk(new Thunk.Evaluable() {
											public final Object eval() {
												// Positional docs come before annotation docs
												// because they are appended in that order before
												// being imploded.
												return Pappend.invoke(new OriginContext(context.undecorate(), null), context.childDecoratedSynthesizedLazy(i_children, Init.silver_langutil_pps__ON__silver_rewrite_ASTPatterns), context.childDecoratedSynthesizedLazy(i_annotations, Init.silver_langutil_pps__ON__silver_rewrite_NamedASTPatterns));
											}
										}));
									}
								}), new Thunk(new Thunk.Evaluable() {
									public final Object eval() {
										return new Ptext(new StringCatter(")"));
									}
								}));
							}
						}));
					}
				}));
			}
		};
		// Gives the children patterns the positional child list of the AST this pattern is matched
		// against, so each sub-pattern can match the corresponding child.
		childInheritedAttributes[i_children][Init.silver_rewrite_matchWith__ON__silver_rewrite_ASTPatterns] = new Lazy() {
		
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				return new Thunk(new Thunk.Evaluable() {
					public final NASTs eval() {
	// Copies the inherited matchWith AST of this pattern; it is then decorated with no inherited
	// attributes just so the walk below can inspect its production and follow forwards.
	final Thunk<NAST> currMatch = new Thunk(new Thunk.Evaluable() {
		public final NAST eval() {
			return (NAST)new OriginContext(context.undecorate(), null).attrAccessCopy((TrackedNode)context.inherited(Init.silver_rewrite_matchWith__ON__silver_rewrite_ASTPattern));
		}
	});
	
	return new PatternLazy<DecoratedNode,NASTs>() {
		// Walks the forwarding chain of the scrutinee until a nonterminalAST is found.
		public final NASTs eval(final DecoratedNode context, final DecoratedNode scrutineeIter) {
			// Matches when the node is a nonterminalAST; otherwise the search moves on through the
			// node's forward, if it has one.
			DecoratedNode scrutinee = scrutineeIter;
			final Node scrutineeNode = scrutinee.undecorate();
			// Child 1 of a nonterminalAST is its child list; it is decorated and then undecorated
			// so that the raw NASTs value is handed down.
			if (scrutineeNode instanceof PnonterminalAST) {
				new Thunk(new Thunk.Evaluable() {
					public final StringCatter eval() {
						return (StringCatter)scrutinee.childAsIs(0);
					}
				});
				final Thunk<DecoratedNode> children = new Thunk(new Thunk.Evaluable() {
					public final DecoratedNode eval() {
						return scrutinee.childDecorated(1);
					}
				});
				new Thunk(new Thunk.Evaluable() {
					public final DecoratedNode eval() {
						return scrutinee.childDecorated(2);
					}
				});
				
				return new Thunk<NASTs>(new Thunk.Evaluable() {
					public final NASTs eval() {
						final Thunk<DecoratedNode> childrenDecorated = new Thunk(new Thunk.Evaluable() {
							public final DecoratedNode eval() {
								return children.eval();
							}
						});
						return (NASTs)childrenDecorated.eval().undecorate();
					}
				}).eval();
			}
			
			// Recursion ends at the first nonterminalAST or at a node with no forward, which must
			// yield an error since matchWith has no fallback value.
			if(scrutineeIter.undecorate().hasForward()) {
				return eval(context, scrutineeIter.forward());
			} else {
				// Raising an error here, instead of returning an empty list, means that demanding
				// the children's matchWith on a non-production AST fails loudly.
				return (NASTs) Perror.invoke(new OriginContext(context.undecorate(), null), new StringCatter("Error: pattern match failed at silver:rewrite ASTPattern.sv:14:23\n"));
			}
		}
	}.eval(context,
			currMatch.eval().decorate(context, (Lazy[]) null)
		);
					}
				}).eval();
			}
		};
		// Hands the annotation patterns the bindings synthesized by the matched AST's named
		// children, found with the same forward-following walk as for the positional children.
		childInheritedAttributes[i_annotations][Init.silver_rewrite_matchWith__ON__silver_rewrite_NamedASTPatterns] = new Lazy() {
		
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				return new Thunk(new Thunk.Evaluable() {
					public final ConsCell eval() {
	final Thunk<NAST> currMatch = new Thunk(new Thunk.Evaluable() {
		public final NAST eval() {
			return (NAST)new OriginContext(context.undecorate(), null).attrAccessCopy((TrackedNode)context.inherited(Init.silver_rewrite_matchWith__ON__silver_rewrite_ASTPattern));
		}
	});
	
	return new PatternLazy<DecoratedNode,ConsCell>() {
		// Walks the forwarding chain of the scrutinee until a nonterminalAST is found.
		public final ConsCell eval(final DecoratedNode context, final DecoratedNode scrutineeIter) {
			DecoratedNode scrutinee = scrutineeIter;
			final Node scrutineeNode = scrutinee.undecorate();
			// Only child 2, the named annotation ASTs, is used; its bindings attribute supplies
			// the list passed down.
			if (scrutineeNode instanceof PnonterminalAST) {
				new Thunk(new Thunk.Evaluable() {
					public final StringCatter eval() {
						return (StringCatter)scrutinee.childAsIs(0);
					}
				});
				new Thunk(new Thunk.Evaluable() {
					public final DecoratedNode eval() {
						return scrutinee.childDecorated(1);
					}
				});
				final Thunk<DecoratedNode> annotations = new Thunk(new Thunk.Evaluable() {
					public final DecoratedNode eval() {
						return scrutinee.childDecorated(2);
					}
				});
				
				return new Thunk<ConsCell>(new Thunk.Evaluable() {
					public final ConsCell eval() {
						final Thunk<DecoratedNode> annotationsDecorated = new Thunk(new Thunk.Evaluable() {
							public final DecoratedNode eval() {
								return annotations.eval();
							}
						});
						// The result is the bindings list from the decorated named ASTs, not the
						// named ASTs themselves, which is why the annotation row holds a ConsCell.
						return (ConsCell)annotationsDecorated.eval().synthesized(Init.silver_rewrite_bindings__ON__core_reflect_NamedASTs);
					}
				}).eval();
			}
			
			// As in the children case, a node that is neither a nonterminalAST nor forwarding ends
			// in an error.
			if(scrutineeIter.undecorate().hasForward()) {
				return eval(context, scrutineeIter.forward());
			} else {
				return (ConsCell) Perror.invoke(new OriginContext(context.undecorate(), null), new StringCatter("Error: pattern match failed at silver:rewrite ASTPattern.sv:15:26\n"));
			}
		}
	}.eval(context,
			currMatch.eval().decorate(context, (Lazy[]) null)
		);
					}
				}).eval();
			}
		};
		// Substitution in three Maybe-bind steps: first check that the matched AST was built by
		// the same production name, then take the children's substitution, then the annotations'
		// substitution, and return their appended bindings. A failure at any step yields nothing
		// and later steps are not run.
		synthesizedAttributes[Init.silver_rewrite_substitution__ON__silver_rewrite_ASTPattern] = new Lazy() {
		
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				return PbindMaybe.invoke(new OriginContext(context.undecorate(), null), new Thunk(new Thunk.Evaluable() {
					public final NMaybe eval() {
	// Result when the pattern does not match: nothing.
	final Thunk<NMaybe> fail = (Thunk<NMaybe>)
		new Thunk(new Thunk.Evaluable() {
			public final NMaybe eval() {
				return (NMaybe)new Thunk(new Thunk.Evaluable() {
				
					public final NMaybe eval() {
									new Thunk(new Thunk.Evaluable() {
			public final NMaybe eval() {
			return (NMaybe) Perror.invoke(new OriginContext(context.undecorate(), null), new StringCatter("Error: pattern match failed at silver:rewrite ASTPattern.sv:18:6\n"));
				}
			});
							// A mismatch produces nothing instead of an error, so callers can try
							// another pattern; the error thunk built just above is never forced.
							return new Pnothing();
					}
				}).eval();
			}
		});
	
	// Looks up the matched AST's production name by following forwards until a nonterminalAST
	// appears, then compares it with this pattern's name.
	return (NMaybe)new Thunk(new Thunk.Evaluable() {
		public final NMaybe eval() {
			final Thunk<NAST> currMatch = new Thunk(new Thunk.Evaluable() {
		public final NAST eval() {
			return (NAST)new OriginContext(context.undecorate(), null).attrAccessCopy((TrackedNode)context.inherited(Init.silver_rewrite_matchWith__ON__silver_rewrite_ASTPattern));
		}
	});
			
			return new PatternLazy<DecoratedNode,NMaybe>() {
						// Walks the forwarding chain of the scrutinee until a nonterminalAST is found.
						public final NMaybe eval(final DecoratedNode context, final DecoratedNode scrutineeIter) {
							DecoratedNode scrutinee = scrutineeIter;
							final Node scrutineeNode = scrutinee.undecorate();
							// Only child 0, the production name, is read in this case; the
							// decorated children and annotations are left to their own
							// substitution attributes.
							if (scrutineeNode instanceof PnonterminalAST) {
								final Thunk<StringCatter> otherProdName = new Thunk(new Thunk.Evaluable() {
									public final StringCatter eval() {
										return (StringCatter)scrutinee.childAsIs(i_prodName);
									}
								});
								new Thunk(new Thunk.Evaluable() {
									public final DecoratedNode eval() {
										return scrutinee.childDecorated(i_children);
									}
								});
								new Thunk(new Thunk.Evaluable() {
									public final DecoratedNode eval() {
										return scrutinee.childDecorated(i_annotations);
									}
								});
								
								return new Thunk<NMaybe>(new Thunk.Evaluable() {
									public final NMaybe eval() {
										final Thunk<StringCatter> otherProdNameCopy = new Thunk(new Thunk.Evaluable() {
											public final StringCatter eval() {
												return otherProdName.eval();
											}
										});
										return (Boolean)new Thunk(new Thunk.Evaluable() {
											public final Boolean eval() {
												// compareTo returning 0 means the two names are
												// equal character by character; for example, pattern
												// "foo" against AST name "foo" gives just(unit),
												// while "foo" against "bar" falls through to fail.
												return ((StringCatter)context.childAsIs(i_prodName)).toString().compareTo(otherProdNameCopy.eval().toString()) == 0;
											}
										}).eval()
										? (NMaybe) (new Thunk(new Thunk.Evaluable() {
											public final NMaybe eval() {
												new Thunk(new Thunk.Evaluable() {
													public final StringCatter eval() {
														return otherProdName.eval();
													}
												});
												// The unit payload carries no information; the bind
												// steps below ignore it and only need the
												// just/nothing outcome.
												return new Pjust(new Thunk(new Thunk.Evaluable() {
													public final Object eval() {
														return new Punit();
													}
												}));
											}
										}).eval())
										: fail.eval();
									}
								}).eval();
							}
							// A non-production node that forwards is matched again through its
							// forward; without a forward the result is nothing rather than an
							// error.
							if(scrutineeIter.undecorate().hasForward()) {
								return eval(context, scrutineeIter.forward());
							}
							return fail.eval();
						}
					}.eval(context,
							currMatch.eval().decorate(context, (Lazy[]) null)
						);
		}
	}).eval();
					}
				}), new NodeFactory<NMaybe>() {
				
					// Continuation of the name check; its unit argument is not used.
					public final NMaybe invoke(final OriginContext originCtx, final Object[] args, final Object[] namedArgs) {
						final Object ignored = args[0];
						// Binds the positional children's substitution; if any child pattern
						// fails, the result is nothing and the annotations are never examined.
						return PbindMaybe.invoke(originCtx, context.childDecoratedSynthesizedLazy(i_children, Init.silver_rewrite_substitution__ON__silver_rewrite_ASTPatterns), new NodeFactory<NMaybe>() {
						
							public final NMaybe invoke(final OriginContext originCtx, final Object[] args, final Object[] namedArgs) {
								final Object childrenSubstitution = args[0];
								// Binds the annotation patterns' substitution in the same way once
								// the children have succeeded.
								return PbindMaybe.invoke(originCtx, context.childDecoratedSynthesizedLazy(i_annotations, Init.silver_rewrite_substitution__ON__silver_rewrite_NamedASTPatterns), new NodeFactory<NMaybe>() {
								
									public final NMaybe invoke(final OriginContext originCtx, final Object[] args, final Object[] namedArgs) {
										final Object annotationsSubstitution = args[0];
										return PreturnMaybe.invoke(originCtx, new Thunk(new Thunk.Evaluable() {
											public final Object eval() {
												// Positional bindings come first, then annotation
												// bindings. For example, children giving [(x, a)]
												// and annotations giving [(y, b)] return just([(x,
												// a), (y, b)]); duplicate names are kept as they
												// are.
												return Pappend.invoke(originCtx, (ConsCell)(Util.demand(childrenSubstitution)), (ConsCell)(Util.demand(annotationsSubstitution)));
											}
										}));
									}
									// The two inner continuations both map a list of String-AST
									// pairs to Maybe of that list; the outer one takes Unit
									// instead.
									public final FunctionTypeRep getType() {
										return new FunctionTypeRep(new AppTypeRep(new BaseTypeRep("core:Maybe"), new AppTypeRep(new BaseTypeRep("[]"), new AppTypeRep(new AppTypeRep(new BaseTypeRep("core:Pair"), new BaseTypeRep("String")), new BaseTypeRep("core:reflect:AST")))), new TypeRep[] {new AppTypeRep(new BaseTypeRep("[]"), new AppTypeRep(new AppTypeRep(new BaseTypeRep("core:Pair"), new BaseTypeRep("String")), new BaseTypeRep("core:reflect:AST")))}, new String[] {}, new TypeRep[] {});
									}
									public final String toString() {
										return "lambda at silver:rewrite:ASTPattern.sv:23:6";
									}
								});
							}
							public final FunctionTypeRep getType() {
								return new FunctionTypeRep(new AppTypeRep(new BaseTypeRep("core:Maybe"), new AppTypeRep(new BaseTypeRep("[]"), new AppTypeRep(new AppTypeRep(new BaseTypeRep("core:Pair"), new BaseTypeRep("String")), new BaseTypeRep("core:reflect:AST")))), new TypeRep[] {new AppTypeRep(new BaseTypeRep("[]"), new AppTypeRep(new AppTypeRep(new BaseTypeRep("core:Pair"), new BaseTypeRep("String")), new BaseTypeRep("core:reflect:AST")))}, new String[] {}, new TypeRep[] {});
							}
							public final String toString() {
								return "lambda at silver:rewrite:ASTPattern.sv:22:6";
							}
						});
					}
					public final FunctionTypeRep getType() {
						return new FunctionTypeRep(new AppTypeRep(new BaseTypeRep("core:Maybe"), new AppTypeRep(new BaseTypeRep("[]"), new AppTypeRep(new AppTypeRep(new BaseTypeRep("core:Pair"), new BaseTypeRep("String")), new BaseTypeRep("core:reflect:AST")))), new TypeRep[] {new BaseTypeRep("core:Unit")}, new String[] {}, new TypeRep[] {});
					}
					public final String toString() {
						return "lambda at silver:rewrite:ASTPattern.sv:18:6";
					}
				});
			}
		};
	}
	/**
	 * Rebuilds a node from reflected child ASTs; it checks that the requested type unifies with
	 * ASTPattern, that exactly three children are present and that no annotations are given,
	 * before reifying anything.
	 */
	public static PprodCallASTPattern reify(final NAST origAST, final ConsCell rules, final TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
		assert (annotationNames.length == annotationASTs.length);
		final TypeRep givenType = new BaseTypeRep("silver:rewrite:ASTPattern");
		if (!TypeRep.unify(resultType, givenType)) {
			throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:rewrite:prodCallASTPattern AST.");
		}
		// The count is checked before indexing childASTs, so a short array gives a SilverError
		// rather than an index exception.
		if (childASTs.length != 3) {
			throw new SilverError("Production silver:rewrite:prodCallASTPattern expected 3 child(ren), but got " + childASTs.length + ".");
		}
		// This production declares no annotations, so any supplied annotation name, even one, is
		// rejected.
		final String[] expectedAnnotationNames = new String[] { };
		if (!Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new SilverError("Production silver:rewrite:prodCallASTPattern expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
		}
		final Object child_prodName;
		final Object child_children;
		final Object child_annotations;
		try {
			// Each child is reified against its declared type, and failures are rewrapped with the
			// child's name, the child count 3 and its position, so the trace shows which child
			// failed.
			child_prodName = Reflection.reify(rules, new BaseTypeRep("String"), childASTs[0]);
		} catch (SilverException e) {
			throw new ChildReifyTraceException("silver:rewrite:prodCallASTPattern", "prodName", 3, 0, e);
		}
		try {
			child_children = Reflection.reify(rules, new BaseTypeRep("silver:rewrite:ASTPatterns"), childASTs[1]);
		} catch (SilverException e) {
			throw new ChildReifyTraceException("silver:rewrite:prodCallASTPattern", "children", 3, 1, e);
		}
		try {
			child_annotations = Reflection.reify(rules, new BaseTypeRep("silver:rewrite:NamedASTPatterns"), childASTs[2]);
		} catch (SilverException e) {
			throw new ChildReifyTraceException("silver:rewrite:prodCallASTPattern", "annotations", 3, 2, e);
		}
		// Children are stored already reified, so the getters' demand calls find plain values.
		return new PprodCallASTPattern(child_prodName, child_children, child_annotations);
	}
}
