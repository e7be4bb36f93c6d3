/*
 * Implements the implicit-monad form of an if-then-end expression with no else branch. It keeps
 * five children (the if, then and end tokens, the condition e1 and the branch e2), computes type,
 * substitution and monad attributes for them lazily, and forwards to an ordinary if-then-else.
 * Static Lazy tables are filled by initProductionAttributeDefinitions, shared by every instance,
 * and read by attribute index through getSynthesized, getChildInheritedAttributes and the related
 * getters. evalForward first asks whether e1, e2 or the inherited expected monad is a monad. If
 * none is, the forward is an error expression; otherwise the local fail value chooses between an
 * error and an if-then-else whose else branch is that value.
 */
package silver.extension.implicit_monads;

import common.BaseTypeRep;
import common.ConsCell;
import common.FunctionTypeRep;
import common.NodeFactory;
import common.OriginContext;
import common.Reflection;
import common.StringCatter;
import common.Thunk;
import common.TypeRep;
import common.exceptions.AnnotationReifyTraceException;
import common.exceptions.ChildReifyTraceException;
import common.exceptions.SilverError;
import common.exceptions.SilverException;
import common.exceptions.SilverInternalError;
import common.exceptions.TraceException;

import core.NOriginInfo;
import core.Pappend;
import core.PbogusLoc;
import core.Pcons;
import core.Perror;
import core.Pleft;
import core.Pright;
import core.reflect.NAST;

import java.util.Arrays;

import silver.analysis.typechecking.core.Pcheck;
import silver.definition.core.NExpr;
import silver.definition.core.PerrorExpr;
import silver.definition.core.PifThenElse;
import silver.definition.core.TElse_kwd;
import silver.definition.core.TEnd_kwd;
import silver.definition.core.TIf_kwd;
import silver.definition.core.TThen_kwd;
import silver.definition.type.NSubstitution;
import silver.definition.type.NType;
import silver.definition.type.PboolType;
import silver.langutil.Perr;

/**
 * All instances share the static attribute tables below. Per-node state is only the five child
 * fields, each of which is overwritten by its demanded value the first time its getter runs.
 */
public final class PifThen extends NExpr {
	
	/**
	 * Child slot indices in source order: the if token is 0, e1 is 1, the then token is 2, e2 is 3
	 * and the end token is 4. getChild, getChildLazy and childInheritedAttributes are indexed by
	 * these, and childTypes lists the expected classes in the same order.
	 */
	public static final int i__G_4 = 0; 
	public static final int i_e1 = 1; 
	public static final int i__G_2 = 2; 
	public static final int i_e2 = 3; 
	public static final int i__G_0 = 4; 
	public static final Class<?>[] childTypes = {TIf_kwd.class,NExpr.class,TThen_kwd.class,NExpr.class,TEnd_kwd.class};
	
	/**
	 * This count from Init sizes occurs_local, localAttributes and localInheritedAttributes alike.
	 * Those arrays are indexed by keys such as Init.ec__ON__... and Init.fail__ON__....
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_extension_implicit_monads_ifThen;
	public static final String[] occurs_local = new String[num_local_attrs];
	/**
	 * Indexed by NExpr inherited-attribute index and read directly by
	 * getForwardInheritedAttributes.
	 */
	public static final common.Lazy[] forwardInheritedAttributes = new common.Lazy[NExpr.num_inh_attrs];
	public static final common.Lazy[] synthesizedAttributes = new common.Lazy[NExpr.num_syn_attrs];
	/**
	 * There are five rows, one per child, but the static block allocates only the rows for e1 and
	 * e2.
	 */
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[5][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
	public static final NodeFactory<NExpr> factory;
	
	static {
		// Only the two expression children take inherited attributes. These rows must exist before
		// initProductionAttributeDefinitions stores equations into them.
		childInheritedAttributes[i_e1] = new common.Lazy[NExpr.num_inh_attrs];
		childInheritedAttributes[i_e2] = new common.Lazy[NExpr.num_inh_attrs];
		// A single shared Factory serves every construction through the NodeFactory interface.
		factory = new Factory();
	}
	
	/**
	 * Children are stored exactly as given, without demanding them. The location is handed to the
	 * NExpr constructor.
	 */
	public PifThen(final Object ifKwd, final Object e1, final Object thenKwd, final Object e2, final Object endKwd, final Object core_location) {
		super(core_location);
		this.childIfKwd = ifKwd;
		this.childE1 = e1;
		this.childThenKwd = thenKwd;
		this.childE2 = e2;
		this.childEndKwd = endKwd;
	}
	/**
	 * The origin argument is not used, so the node is built the same way the public constructor
	 * builds it.
	 */
	@SuppressWarnings("unchecked")
	public static PifThen rtConstruct(final NOriginInfo origin, final Object ifKwd, final Object e1, final Object thenKwd, final Object e2, final Object endKwd, final Object core_location) {
		return new PifThen(ifKwd, e1, thenKwd, e2, endKwd, core_location);
	}
	
	private Object childIfKwd;
	/**
	 * The field first holds the constructor argument. The value common.Util.demand returns is
	 * written back, so later calls return the stored result directly. The other four getters
	 * follow the same pattern.
	 */
	public final TIf_kwd getChild__G_4() {
		return (TIf_kwd)(childIfKwd = common.Util.demand(childIfKwd));
	}
	
	private Object childE1;
	public final NExpr getChild_e1() {
		return (NExpr)(childE1 = common.Util.demand(childE1));
	}
	
	private Object childThenKwd;
	public final TThen_kwd getChild__G_2() {
		return (TThen_kwd)(childThenKwd = common.Util.demand(childThenKwd));
	}
	
	private Object childE2;
	public final NExpr getChild_e2() {
		return (NExpr)(childE2 = common.Util.demand(childE2));
	}
	
	private Object childEndKwd;
	public final TEnd_kwd getChild__G_0() {
		return (TEnd_kwd)(childEndKwd = common.Util.demand(childEndKwd));
	}
	
	/**
	 * Each child is obtained through its getter, so it is demanded and cached. An index outside
	 * 0..4 yields null rather than an exception.
	 */
	public Object getChild(final int index) {
		switch(index) {
			case i__G_4: return getChild__G_4();
			case i_e1: return getChild_e1();
			case i__G_2: return getChild__G_2();
			case i_e2: return getChild_e2();
			case i__G_0: return getChild__G_0();
			default: return null;
		}
	}
	
	/**
	 * Returns whatever the field holds now: the constructor argument until the matching getter has
	 * run, and the demanded value after that. An unknown index gives null.
	 */
	public Object getChildLazy(final int index) {
		switch(index) {
			case i__G_4: return this.childIfKwd;
			case i_e1: return this.childE1;
			case i__G_2: return this.childThenKwd;
			case i_e2: return this.childE2;
			case i__G_0: return this.childEndKwd;
			default: return null;
		}
	}
	
	/**
	 * Agrees with the length of childTypes and with the five slot constants.
	 */
	public final int getNumberOfChildren() {
		return 5;
	}
	
	/**
	 * Reads the shared table. An index with no equation for this production yields null, and an
	 * index at or beyond NExpr.num_syn_attrs throws ArrayIndexOutOfBoundsException.
	 */
	public final common.Lazy getSynthesized(final int index) {
		return synthesizedAttributes[index];
	}
	
	public final common.Lazy[] getLocalInheritedAttributes(final int key) {
		return localInheritedAttributes[key];
	}
	
	/**
	 * Keys 0, 2 and 4 return null, because the token rows were never allocated.
	 */
	public final common.Lazy[] getChildInheritedAttributes(final int key) {
		return childInheritedAttributes[key];
	}
	
	/**
	 * Always true, so this node is always treated as forwarding to the tree that evalForward
	 * builds.
	 */
	public final boolean hasForward() {
		return true;
	}
	
	/**
	 * Builds the forward tree. If isMonad is false for e1's mtyperep, for e2's mtyperep and for
	 * the inherited expectedMonad (for example, a Boolean condition and an Integer branch with no
	 * monadic expectation), the result is an error expression at this node's location. Otherwise
	 * the local fail attribute is decorated and pattern matched.
	 */
	public final common.Node evalForward(final common.DecoratedNode context) {
		// The && chain stops at the first monadic operand, so e2 and expectedMonad are inspected
		// only when e1 is not a monad. The message prints e1's and e2's mtyperep after
		// PperformSubstitution with the inherited finalSubst.
		return (!(boolean)silver.extension.implicit_monads.PisMonad.invoke(new common.OriginContext(context.undecorate(), null), context.childDecoratedSynthesizedLazy(i_e1, Init.silver_extension_implicit_monads_mtyperep__ON__silver_definition_core_Expr)) && !(boolean)silver.extension.implicit_monads.PisMonad.invoke(new common.OriginContext(context.undecorate(), null), context.childDecoratedSynthesizedLazy(i_e2, Init.silver_extension_implicit_monads_mtyperep__ON__silver_definition_core_Expr)) && !(boolean)silver.extension.implicit_monads.PisMonad.invoke(new common.OriginContext(context.undecorate(), null), context.contextInheritedLazy(Init.silver_extension_implicit_monads_expectedMonad__ON__silver_definition_core_Expr))) ? new PerrorExpr(new Thunk<>(new common.Thunk.Evaluable<Object>() {
			public final Object eval() {
				return Pcons.invoke(new OriginContext(context.undecorate(), null), new Thunk<>(new common.Thunk.Evaluable<Object>() {
					public final Object eval() {
						return new Perr(new OriginContext(context.undecorate(), null).makeNewConstructionOrigin(true), new Thunk<>(new common.Thunk.Evaluable<Object>() {
							public final Object eval() {
								return ((NExpr)context.undecorate()).getAnno_core_location();
							}
						}), new Thunk<>(new common.Thunk.Evaluable<Object>() {
							public final Object eval() {
								// The message is a chain of nested StringCatter pieces: the fixed
								// prefix, e1's pretty-printed type, " and ", then e2's
								// pretty-printed type.
								return new StringCatter(new StringCatter("Could not identify the monad for "), new StringCatter(new StringCatter("if-then; have non-monad types "), new StringCatter((StringCatter)silver.definition.type.PprettyType.invoke(new OriginContext(context.undecorate(), null), new Thunk<>(new common.Thunk.Evaluable<Object>() {
									public final Object eval() {
										return silver.definition.type.PperformSubstitution.invoke(new OriginContext(context.undecorate(), null), context.childDecoratedSynthesizedLazy(i_e1, silver.extension.implicit_monads.Init.silver_extension_implicit_monads_mtyperep__ON__silver_definition_core_Expr), context.contextInheritedLazy(silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_finalSubst__ON__silver_definition_core_Expr));
									}
								})), new StringCatter(new StringCatter(" and "), (StringCatter)silver.definition.type.PprettyType.invoke(new OriginContext(context.undecorate(), null), new Thunk<>(new common.Thunk.Evaluable<Object>() {
									public final Object eval() {
										return silver.definition.type.PperformSubstitution.invoke(new OriginContext(context.undecorate(), null), context.childDecoratedSynthesizedLazy(i_e2, silver.extension.implicit_monads.Init.silver_extension_implicit_monads_mtyperep__ON__silver_definition_core_Expr), context.contextInheritedLazy(silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_finalSubst__ON__silver_definition_core_Expr));
									}
								}))))));
							}
						}));
					}
				}), ConsCell.nil);
			}
		}), new Thunk<>(new common.Thunk.Evaluable<Object>() {
			public final Object eval() {
				return ((NExpr)context.undecorate()).getAnno_core_location();
			}
		})) : (NExpr)new Thunk<NExpr>(new common.Thunk.Evaluable<NExpr>() {
			public final NExpr eval() {
				// fail is decorated only on this non-error path, and only when the match below
				// demands it.
				final common.Thunk<common.DecoratedNode> currMatch = new Thunk<>(new common.Thunk.Evaluable<common.DecoratedNode>() {
				public final common.DecoratedNode eval() {
					return context.localDecorated(Init.fail__ON__silver_extension_implicit_monads_ifThen);
				}
			});
				// Matches the decorated fail value. Pleft carries a message and Pright carries an
				// expression. Any other value has its forward chain followed and is tested again,
				// and the search ends with Perror at a node that has no forward.
				return new common.PatternLazy<common.DecoratedNode, NExpr>() {
					public final NExpr eval(final common.DecoratedNode context, common.DecoratedNode scrutineeIter) {
						// Each iteration tests one node of the forward chain. scrutineeIter is
						// replaced by that node's forward at the bottom of the loop.
						while (true) {
							final common.DecoratedNode scrutinee = scrutineeIter;
							common.Node scrutineeNode = scrutinee.undecorate();
							
							// The message is child 0 of Pleft, read with childAsIs. It is wrapped
							// in thunks so it is fetched only when the Perr is built.
							if (scrutineeNode instanceof Pleft) {
								final common.Thunk<StringCatter> eLazy = new Thunk<>(new common.Thunk.Evaluable<StringCatter>() {
									public final StringCatter eval() {
										return (StringCatter)scrutinee.childAsIs(0);
									}
								});
								// The result is a one-element error list (Pcons onto nil) holding
								// a Perr at this node's location, wrapped in a PerrorExpr.
								return new Thunk<NExpr>(new common.Thunk.Evaluable<NExpr>() {
									public final NExpr eval() {
										final common.Thunk<StringCatter> e = new Thunk<>(new common.Thunk.Evaluable<StringCatter>() {
											public final StringCatter eval() {
												return eLazy.eval();
											}
										});
										return new PerrorExpr(new Thunk<>(new common.Thunk.Evaluable<Object>() {
											public final Object eval() {
												return Pcons.invoke(new OriginContext(context.undecorate(), null), new Thunk<>(new common.Thunk.Evaluable<Object>() {
													public final Object eval() {
														return new Perr(new OriginContext(context.undecorate(), null).makeNewConstructionOrigin(true), new Thunk<>(new common.Thunk.Evaluable<Object>() {
															public final Object eval() {
																return ((NExpr)context.undecorate()).getAnno_core_location();
															}
														}), e);
													}
												}), ConsCell.nil);
											}
										}), new Thunk<>(new common.Thunk.Evaluable<Object>() {
											public final Object eval() {
												return ((NExpr)context.undecorate()).getAnno_core_location();
											}
										}));
									}
								}).eval();
							}
							
							else if (scrutineeNode instanceof Pright) {
								// Child 0 of Pright becomes the else branch of the forward.
								final common.Thunk<NExpr> fLazy = new Thunk<>(new common.Thunk.Evaluable<NExpr>() {
									public final NExpr eval() {
										return (NExpr)scrutinee.childAsIs(0);
									}
								});
								return (NExpr)new Thunk<NExpr>(new common.Thunk.Evaluable<NExpr>() {
									public final NExpr eval() {
										final common.Thunk<NExpr> f = new Thunk<>(new common.Thunk.Evaluable<NExpr>() {
											public final NExpr eval() {
												return fLazy.eval();
											}
										});
										// Reuses the undecorated e1 and e2 and makes fresh if,
										// then and else tokens at PbogusLoc, because the source
										// has no else token. For example, with fail equal to
										// Pright(f), `if c then x end` forwards to `if c then x
										// else f`.
										return new PifThenElse(new Thunk<>(new common.Thunk.Evaluable<Object>() {
											public final Object eval() {
												return new TIf_kwd(new StringCatter("if"), PbogusLoc.invoke(new OriginContext(context.undecorate(), null)));
											}
										}), Thunk.transformUndecorate(context.childDecoratedLazy(i_e1)), new Thunk<>(new common.Thunk.Evaluable<Object>() {
											public final Object eval() {
												return new TThen_kwd(new StringCatter("then"), PbogusLoc.invoke(new OriginContext(context.undecorate(), null)));
											}
										}), Thunk.transformUndecorate(context.childDecoratedLazy(i_e2)), new Thunk<>(new common.Thunk.Evaluable<Object>() {
											public final Object eval() {
												return new TElse_kwd(new StringCatter("else"), PbogusLoc.invoke(new OriginContext(context.undecorate(), null)));
											}
										}), f, new Thunk<>(new common.Thunk.Evaluable<Object>() {
											public final Object eval() {
												return ((NExpr)context.undecorate()).getAnno_core_location();
											}
										}));
									}
								}).eval();
							}
							
							
							// A node with no forward ends the search with a runtime error that
							// names the source position of the match.
							if(!scrutineeIter.undecorate().hasForward()) {
								return (NExpr)Perror.invoke(new OriginContext(context.undecorate(), null), new StringCatter("Error: pattern match failed at " + "silver:extension:implicit_monads Expr.sv:1518:19" + "\n"));
							}
							// Moving to the forward lets a value whose production forwards to
							// Pleft or Pright still match one of the two cases.
							scrutineeIter = scrutineeIter.forward();
						}
					}
				}.eval(context, currMatch.eval());
			}
		}).eval();
	}
	
	public final common.Lazy getForwardInheritedAttributes(final int index) {
		return forwardInheritedAttributes[index];
	}
	
	public final common.Lazy getLocal(final int key) {
		return localAttributes[key];
	}
	
	public final int getNumberOfLocalAttrs() {
		return num_local_attrs;
	}
	
	public final String getNameOfLocalAttr(final int index) {
		return occurs_local[index];
	}
	
	/**
	 * The same qualified production name appears in the error messages of getType and reify.
	 */
	public final String getName() {
		return "silver:extension:implicit_monads:ifThen";
	}
	
	/**
	 * Forces every child and checks its runtime type against the expected type, in slot order. The
	 * first failed unification throws SilverInternalError, which is caught and rewrapped in a
	 * TraceException naming that child. A successful call returns the Expr base type.
	 */
	public final TypeRep getType() {
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:If_kwd"), Reflection.getType(getChild__G_4()))) {
				throw new SilverInternalError("Unification failed.");
			}
		} catch(SilverException e) {
			throw new TraceException("While constructing type of child '" + "_G_4" + "' of production 'silver:extension:implicit_monads:ifThen'", e);
		}
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:Expr"), Reflection.getType(getChild_e1()))) {
				throw new SilverInternalError("Unification failed.");
			}
		} catch(SilverException e) {
			throw new TraceException("While constructing type of child '" + "e1" + "' of production 'silver:extension:implicit_monads:ifThen'", e);
		}
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:Then_kwd"), Reflection.getType(getChild__G_2()))) {
				throw new SilverInternalError("Unification failed.");
			}
		} catch(SilverException e) {
			throw new TraceException("While constructing type of child '" + "_G_2" + "' of production 'silver:extension:implicit_monads:ifThen'", e);
		}
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:Expr"), Reflection.getType(getChild_e2()))) {
				throw new SilverInternalError("Unification failed.");
			}
		} catch(SilverException e) {
			throw new TraceException("While constructing type of child '" + "e2" + "' of production 'silver:extension:implicit_monads:ifThen'", e);
		}
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:End_kwd"), Reflection.getType(getChild__G_0()))) {
				throw new SilverInternalError("Unification failed.");
			}
		} catch(SilverException e) {
			throw new TraceException("While constructing type of child '" + "_G_0" + "' of production 'silver:extension:implicit_monads:ifThen'", e);
		}
		
		return new common.BaseTypeRep("silver:definition:core:Expr");
	}
	/**
	 * Stores the shared attribute equations into the static tables using indices taken from the
	 * Init classes. Two substitution threads run left to right. downSubst goes parent→e1→e2, and
	 * upSubst is e2's. mDownSubst goes parent→e1→e2→ec, and mUpSubst is ec's upSubst.
	 */
	static void initProductionAttributeDefinitions() {
		
		// Rebuilds the source form. For example, if e1 unparses to `b` and e2 to `x`, the result
		// is `if b then x end`.
		synthesizedAttributes[silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_Expr] = new common.Lazy() {
			public final Object eval(final common.DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				return new StringCatter(new StringCatter("if "), new StringCatter((StringCatter)context.childDecorated(i_e1).synthesized(silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_Expr), new StringCatter(new StringCatter(" then "), new StringCatter((StringCatter)context.childDecorated(i_e2).synthesized(silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_Expr), new StringCatter(" end")))));
			}
		};
		
		// Local ec is a Pcheck that pairs the condition's type with PboolType. When e1's mtyperep
		// is a monad, PmonadInnerType of it is paired instead of the whole monadic type.
		localAttributes[Init.ec__ON__silver_extension_implicit_monads_ifThen] = new common.Lazy() {
			public final Object eval(final common.DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				return ((boolean)silver.extension.implicit_monads.PisMonad.invoke(new OriginContext(context.undecorate(), null), context.childDecoratedSynthesizedLazy(i_e1, Init.silver_extension_implicit_monads_mtyperep__ON__silver_definition_core_Expr))) ? new Pcheck(new Thunk<>(new common.Thunk.Evaluable<Object>() {
					public final Object eval() {
						return silver.extension.implicit_monads.PmonadInnerType.invoke(new OriginContext(context.undecorate(), null), context.childDecoratedSynthesizedLazy(i_e1, Init.silver_extension_implicit_monads_mtyperep__ON__silver_definition_core_Expr));
					}
				}), new Thunk<>(new common.Thunk.Evaluable<Object>() {
					public final Object eval() {
						return new PboolType();
					}
				})) : new Pcheck(context.childDecoratedSynthesizedLazy(i_e1, Init.silver_extension_implicit_monads_mtyperep__ON__silver_definition_core_Expr), new Thunk<>(new common.Thunk.Evaluable<Object>() {
					public final Object eval() {
						return new PboolType();
					}
				}));
			}
		};
		
		// ec takes the finalSubst that this node inherits.
		localInheritedAttributes[Init.ec__ON__silver_extension_implicit_monads_ifThen][silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_finalSubst__ON__silver_analysis_typechecking_core_TypeCheck] = new common.Lazy() {
			public final Object eval(final common.DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				return (NSubstitution)context.inherited(silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_finalSubst__ON__silver_definition_core_Expr);
			}
		};
		
		// e1 starts the monadic substitution thread with the parent's mDownSubst.
		childInheritedAttributes[i_e1][Init.silver_extension_implicit_monads_mDownSubst__ON__silver_definition_core_Expr] = new common.Lazy() {
			public final Object eval(final common.DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				return (NSubstitution)context.inherited(Init.silver_extension_implicit_monads_mDownSubst__ON__silver_definition_core_Expr);
			}
		};
		
		// e2 continues from e1's mUpSubst, so bindings found while processing e1 reach e2. Feeding
		// it the parent's value would drop them.
		childInheritedAttributes[i_e2][Init.silver_extension_implicit_monads_mDownSubst__ON__silver_definition_core_Expr] = new common.Lazy() {
			public final Object eval(final common.DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				return (NSubstitution)context.childDecorated(i_e1).synthesized(Init.silver_extension_implicit_monads_mUpSubst__ON__silver_definition_core_Expr);
			}
		};
		
		// ec's downSubst comes from e2's mUpSubst, which puts ec at the end of the monadic chain
		// rather than on the plain downSubst chain.
		localInheritedAttributes[Init.ec__ON__silver_extension_implicit_monads_ifThen][silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_downSubst__ON__silver_analysis_typechecking_core_TypeCheck] = new common.Lazy() {
			public final Object eval(final common.DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				return (NSubstitution)context.childDecorated(i_e2).synthesized(Init.silver_extension_implicit_monads_mUpSubst__ON__silver_definition_core_Expr);
			}
		};
		
		// The monadic thread leaves this node through ec's upSubst, after e1, e2 and the condition
		// check have each extended it.
		synthesizedAttributes[Init.silver_extension_implicit_monads_mUpSubst__ON__silver_definition_core_Expr] = new common.Lazy() {
			public final Object eval(final common.DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				return (NSubstitution)context.localDecorated(Init.ec__ON__silver_extension_implicit_monads_ifThen).synthesized(silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_upSubst__ON__silver_analysis_typechecking_core_TypeCheck);
			}
		};
		
		// On the plain downSubst thread, e1 receives the parent's value unchanged.
		childInheritedAttributes[i_e1][silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_downSubst__ON__silver_definition_core_Expr] = new common.Lazy() {
			public final Object eval(final common.DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				return (NSubstitution)context.inherited(silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_downSubst__ON__silver_definition_core_Expr);
			}
		};
		
		// e2 receives e1's upSubst, mirroring the order of the monadic chain.
		childInheritedAttributes[i_e2][silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_downSubst__ON__silver_definition_core_Expr] = new common.Lazy() {
			public final Object eval(final common.DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				return (NSubstitution)context.childDecorated(i_e1).synthesized(silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_upSubst__ON__silver_definition_core_Expr);
			}
		};
		
		// The plain upSubst is taken from e2 alone, since ec is not on this chain.
		synthesizedAttributes[silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_upSubst__ON__silver_definition_core_Expr] = new common.Lazy() {
			public final Object eval(final common.DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				return (NSubstitution)context.childDecorated(i_e2).synthesized(silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_upSubst__ON__silver_definition_core_Expr);
			}
		};
		
		// Chooses this expression's monadic type by priority. If e2's mtyperep is a monad, it is
		// used as is. Otherwise, if e1's is, PmonadOfType combines e1's type with e2's. Otherwise,
		// PmonadOfType combines the inherited expectedMonad with e2's. For example, a monadic e1
		// with a non-monadic e2 takes the second case.
		synthesizedAttributes[Init.silver_extension_implicit_monads_mtyperep__ON__silver_definition_core_Expr] = new common.Lazy() {
			public final Object eval(final common.DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				return (boolean)silver.extension.implicit_monads.PisMonad.invoke(new OriginContext(context.undecorate(), null), context.childDecoratedSynthesizedLazy(i_e2, Init.silver_extension_implicit_monads_mtyperep__ON__silver_definition_core_Expr)) ? (NType)(context.childDecorated(i_e2).synthesized(Init.silver_extension_implicit_monads_mtyperep__ON__silver_definition_core_Expr)) : (boolean)silver.extension.implicit_monads.PisMonad.invoke(new OriginContext(context.undecorate(), null), context.childDecoratedSynthesizedLazy(i_e1, Init.silver_extension_implicit_monads_mtyperep__ON__silver_definition_core_Expr)) ? (NType)silver.extension.implicit_monads.PmonadOfType.invoke(new OriginContext(context.undecorate(), null), context.childDecoratedSynthesizedLazy(i_e1, Init.silver_extension_implicit_monads_mtyperep__ON__silver_definition_core_Expr), context.childDecoratedSynthesizedLazy(i_e2, Init.silver_extension_implicit_monads_mtyperep__ON__silver_definition_core_Expr)) : (NType)silver.extension.implicit_monads.PmonadOfType.invoke(new OriginContext(context.undecorate(), null), context.contextInheritedLazy(silver.extension.implicit_monads.Init.silver_extension_implicit_monads_expectedMonad__ON__silver_definition_core_Expr), context.childDecoratedSynthesizedLazy(i_e2, Init.silver_extension_implicit_monads_mtyperep__ON__silver_definition_core_Expr));
			}
		};
		
		// e1 is marked monadically used exactly when its own mtyperep is a monad.
		childInheritedAttributes[i_e1][Init.silver_extension_implicit_monads_monadicallyUsed__ON__silver_definition_core_Expr] = new common.Lazy() {
			public final Object eval(final common.DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				return (boolean)silver.extension.implicit_monads.PisMonad.invoke(new OriginContext(context.undecorate(), null), context.childDecoratedSynthesizedLazy(i_e1, Init.silver_extension_implicit_monads_mtyperep__ON__silver_definition_core_Expr));
			}
		};
		
		// e2 is never marked monadically used by this production.
		childInheritedAttributes[i_e2][Init.silver_extension_implicit_monads_monadicallyUsed__ON__silver_definition_core_Expr] = new common.Lazy() {
			public final Object eval(final common.DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				return false;
			}
		};
		
		// e1's names come first in the combined list, followed by e2's.
		synthesizedAttributes[Init.silver_extension_implicit_monads_monadicNames__ON__silver_definition_core_Expr] = new common.Lazy() {
			public final Object eval(final common.DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				return Pappend.invoke(new OriginContext(context.undecorate(), null), context.childDecoratedSynthesizedLazy(i_e1, Init.silver_extension_implicit_monads_monadicNames__ON__silver_definition_core_Expr), context.childDecoratedSynthesizedLazy(i_e2, Init.silver_extension_implicit_monads_monadicNames__ON__silver_definition_core_Expr));
			}
		};
		
		// e1 is decorated with the expected monad this node inherits.
		childInheritedAttributes[i_e1][Init.silver_extension_implicit_monads_expectedMonad__ON__silver_definition_core_Expr] = new common.Lazy() {
			public final Object eval(final common.DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				return (NType)context.inherited(Init.silver_extension_implicit_monads_expectedMonad__ON__silver_definition_core_Expr);
			}
		};
		
		// When e1's mtyperep is a monad, e2 expects that same type, which ties both parts to one
		// monad. Otherwise e2 inherits the parent's expected monad.
		childInheritedAttributes[i_e2][Init.silver_extension_implicit_monads_expectedMonad__ON__silver_definition_core_Expr] = new common.Lazy() {
			public final Object eval(final common.DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				return (boolean)silver.extension.implicit_monads.PisMonad.invoke(new OriginContext(context.undecorate(), null), context.childDecoratedSynthesizedLazy(i_e1, Init.silver_extension_implicit_monads_mtyperep__ON__silver_definition_core_Expr)) ? (NType)(context.childDecorated(i_e1).synthesized(Init.silver_extension_implicit_monads_mtyperep__ON__silver_definition_core_Expr)) : (NType)(context.inherited(Init.silver_extension_implicit_monads_expectedMonad__ON__silver_definition_core_Expr));
			}
		};
		
		// evalForward matches on this value. The monad is chosen in the order e1, then e2, then
		// expectedMonad, which differs from mtyperep, where e2 is checked first. PmonadFail gets
		// the first mtyperep that isMonad accepts, or expectedMonad if neither is accepted,
		// together with this node's location.
		localAttributes[Init.fail__ON__silver_extension_implicit_monads_ifThen] = new common.Lazy() {
			public final Object eval(final common.DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				return (boolean)silver.extension.implicit_monads.PisMonad.invoke(new OriginContext(context.undecorate(), null), context.childDecoratedSynthesizedLazy(i_e1, Init.silver_extension_implicit_monads_mtyperep__ON__silver_definition_core_Expr)) ? PmonadFail.invoke(new OriginContext(context.undecorate(), null), context.childDecoratedSynthesizedLazy(i_e1, Init.silver_extension_implicit_monads_mtyperep__ON__silver_definition_core_Expr), new Thunk<>(new common.Thunk.Evaluable<Object>() {
					public final Object eval() {
						return ((NExpr)context.undecorate()).getAnno_core_location();
					}
				})) : (boolean)silver.extension.implicit_monads.PisMonad.invoke(new OriginContext(context.undecorate(), null), context.childDecoratedSynthesizedLazy(i_e2, Init.silver_extension_implicit_monads_mtyperep__ON__silver_definition_core_Expr)) ? PmonadFail.invoke(new OriginContext(context.undecorate(), null), context.childDecoratedSynthesizedLazy(i_e2, Init.silver_extension_implicit_monads_mtyperep__ON__silver_definition_core_Expr), new Thunk<>(new common.Thunk.Evaluable<Object>() {
					public final Object eval() {
						return ((NExpr)context.undecorate()).getAnno_core_location();
					}
				})) : PmonadFail.invoke(new OriginContext(context.undecorate(), null), context.contextInheritedLazy(silver.extension.implicit_monads.Init.silver_extension_implicit_monads_expectedMonad__ON__silver_definition_core_Expr), new Thunk<>(new common.Thunk.Evaluable<Object>() {
					public final Object eval() {
						return ((NExpr)context.undecorate()).getAnno_core_location();
					}
				}));
			}
		};
	}
	/**
	 * Rebuilds a node from AST parts after validating them. resultType must unify with Expr and
	 * childASTs must have exactly five entries. annotationNames must equal {"core:location"}
	 * element by element, so an empty or extra list fails. Children are reified in slot order 0..4
	 * at their expected types, and the first failure is wrapped with the child's name, the count 5
	 * and its index.
	 */
	public static PifThen reify(final NAST origAst, final ConsCell rules, final TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
		// This is checked only when assertions are enabled. The name check below is what ensures
		// index 0 of annotationASTs exists.
		assert annotationNames.length == annotationASTs.length;
		
		// Index of core:location in annotationASTs. The name check below makes it the only
		// annotation.
		final int ia_core_location = 0;
		// Make sure that the expected AST parts are present
		final TypeRep givenType = new BaseTypeRep("silver:definition:core:Expr");
		// The caller's expected type must unify with Expr. For example, asking for a String from
		// this AST fails here, before any child is touched.
		if (!(TypeRep.unify(resultType, givenType))) {
			throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:extension:implicit_monads:ifThen AST.");
		}
		if (!(childASTs.length == 5)) {
			throw new SilverError("Production silver:extension:implicit_monads:ifThen expected 5 child(ren), but got " + childASTs.length + ".");
		}
		final String[] expectedAnnotationNames = {"core:location"};
		if (!(Arrays.equals(annotationNames, expectedAnnotationNames))) {
			throw new SilverError("Production silver:extension:implicit_monads:ifThen expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		}

		// Actual reification, with proper error handling.
		try {
			Object ifKwd = null;
			try {
				ifKwd = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:If_kwd"), childASTs[0]);
			} catch (common.exceptions.SilverException rt) {
				throw new ChildReifyTraceException("silver:extension:implicit_monads:ifThen", "_G_4", 5, 0, rt);
			}
			
			Object e1 = null;
			try {
				e1 = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Expr"), childASTs[1]);
			} catch (common.exceptions.SilverException rt) {
				throw new ChildReifyTraceException("silver:extension:implicit_monads:ifThen", "e1", 5, 1, rt);
			}
			
			Object thenKwd = null;
			try {
				thenKwd = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Then_kwd"), childASTs[2]);
			} catch (common.exceptions.SilverException rt) {
				throw new ChildReifyTraceException("silver:extension:implicit_monads:ifThen", "_G_2", 5, 2, rt);
			}
			
			Object e2 = null;
			try {
				e2 = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Expr"), childASTs[3]);
			} catch (common.exceptions.SilverException rt) {
				throw new ChildReifyTraceException("silver:extension:implicit_monads:ifThen", "e2", 5, 3, rt);
			}
			
			Object endKwd = null;
			try {
				endKwd = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:End_kwd"), childASTs[4]);
			} catch (common.exceptions.SilverException rt) {
				throw new ChildReifyTraceException("silver:extension:implicit_monads:ifThen", "_G_0", 5, 4, rt);
			}
			
			Object core_location = null;
			try {
				// The location is reified as core:Location, and a failure here is reported as an
				// annotation error rather than a child error.
				core_location = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[0]);
			} catch (common.exceptions.SilverException rt) {
				throw new AnnotationReifyTraceException("silver:extension:implicit_monads:ifThen", "core:location", rt);
			}
			
			
			// And finally, instantiate and return the new node.
			return new PifThen(ifKwd, e1, thenKwd, e2, endKwd, core_location);
			
			
		} catch(SilverException e) {
			// Each case above for each part already wraps the SilverException into its own TraceException.
			// So simply rethrow here.
			throw e;
		}
		
	}
	/**
	 * Builds nodes from positional arrays. children must be in slot order 0..4 and anno[0] must be
	 * the location; originCtx is not used.
	 */
	@SuppressWarnings("unchecked")
	public static final class Factory extends common.NodeFactory<NExpr> {
		public final NExpr invoke(final common.OriginContext originCtx, final Object[] children, final Object[] anno) {
			return (NExpr)new silver.extension.implicit_monads.PifThen(children[0], children[1], children[2], children[3], children[4], anno[0]);
		}
		/**
		 * The printed annotation name is the qualified `core:location` that `reify` matches on.
		 */
		public final FunctionTypeRep getType() {
			// Describes the construction signature: five child types in slot order producing Expr,
			// plus one Location annotation.
			return new FunctionTypeRep(
				new BaseTypeRep("silver:definition:core:Expr"),
				new TypeRep[]{
					new BaseTypeRep("silver:definition:core:If_kwd"),
					new BaseTypeRep("silver:definition:core:Expr"),
					new BaseTypeRep("silver:definition:core:Then_kwd"),
					new BaseTypeRep("silver:definition:core:Expr"),
					new BaseTypeRep("silver:definition:core:End_kwd")
				},
				new String[]{"core:location"},
				new TypeRep[]{
					new BaseTypeRep("core:Location")
				}
			);
		}
		/**
		 * The same qualified production name that getName returns.
		 */
		public final String toString() {
			return "silver:extension:implicit_monads:ifThen";
		}
	}
	
}
