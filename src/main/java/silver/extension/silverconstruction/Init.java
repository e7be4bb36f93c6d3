/*
 * Initialises the silverconstruction module and connects its quote and antiquote productions to
 * the metatranslation machinery. initAllStatics, init and postInit each run once, guarded by their
 * own flag. Each calls the same fourteen dependency modules in the same order before doing its own
 * work. init ends by setting up the fourteen productions' attribute definitions and adding two
 * pieces to collection attributes on the reflective nonterminalAST node: a lazy list of production
 * names, and a lazy antiquote translation for antiquote_name and antiquote_qName. postInit then
 * attaches each production's decorators to the decorator list of the nonterminal it belongs to.
 */
package silver.extension.silverconstruction;

import common.AppTypeRep;
import common.BaseTypeRep;
import common.CollectionAttribute;
import common.ConsCell;
import common.DecoratedNode;
import common.Decorator;
import common.FunctionTypeRep;
import common.Lazy;
import common.Node;
import common.NodeFactory;
import common.OriginContext;
import common.PatternLazy;
import common.Reflection;
import common.StringCatter;
import common.Thunk;
import common.TopNode;
import common.TypeRep;
import common.Util;

import core.NEither;
import core.NMaybe;
import core.Pcons;
import core.Perror;
import core.Pjust;
import core.Pleft;
import core.Pnothing;
import core.Pright;
import core.reflect.NAST;
import core.reflect.PconsAST;
import core.reflect.PconsNamedAST;
import core.reflect.PnamedAST;
import core.reflect.PnilAST;
import core.reflect.PnilNamedAST;
import core.reflect.PnonterminalAST;

import silver.definition.core.NExpr;
import silver.definition.core.NExprInhs;
import silver.definition.core.NName;
import silver.definition.core.NQName;
import silver.definition.core.NQNameAttrOccur;
import silver.definition.core.PbaseExpr;
import silver.definition.core.PmkFullFunctionInvocation;
import silver.definition.core.PqName;
import silver.definition.type.syntax.NTypeExpr;
import silver.extension.patternmatching.NPattern;
import silver.langutil.pp.Pshow;

/**
 * Warnings are suppressed because the attribute code below casts freely between raw Thunk, Lazy,
 * DecoratedNode and generated node types.
 */
@SuppressWarnings({ "unchecked", "unused", "cast", "rawtypes" })
public class Init {
  // One guard per start-up phase. Each phase sets its flag before doing any work, so a repeated or
  // re-entrant call to the same phase returns at once instead of running the dependency chain
  // again.
  private static boolean preInit = false, init = false, postInit = false;
  // Phase one runs the static set-up of every module this one depends on, in the listed order.
  // This module adds no static state of its own beyond the field initialisers at the end of the
  // class.
  public static void initAllStatics() {
    // The flag is set before the dependency calls, so if one of them leads back here the nested
    // call stops immediately.
    if(preInit) return; else preInit = true;
    silver.langutil.reflect.Init.initAllStatics();
    core.reflect.Init.initAllStatics();
    silver.definition.flow.env.Init.initAllStatics();
    silver.analysis.typechecking.core.Init.initAllStatics();
    silver.langutil.Init.initAllStatics();
    core.Init.initAllStatics();
    silver.metatranslation.Init.initAllStatics();
    silver.reflect.Init.initAllStatics();
    silver.extension.patternmatching.Init.initAllStatics();
    silver.extension.list.Init.initAllStatics();
    silver.definition.type.syntax.Init.initAllStatics();
    silver.definition.env.Init.initAllStatics();
    silver.definition.core.Init.initAllStatics();
    silver.langutil.pp.Init.initAllStatics();
    // This call re-enters this same method. Because preInit is already true by now, it returns at
    // once and has no effect.
    initAllStatics();
  }
  // Phase two runs the dependencies' init and then this module's own attribute definitions. Those
  // definitions reach into PnonterminalAST and into index constants held by
  // silver.metatranslation.Init, so they come after the dependency inits rather than before.
  public static void init() {
    // Setting the flag first makes a cycle that leads back into init end here instead of
    // recursing.
    if(init) return; else init = true;
    // Runs before the dependency inits. Its body is empty, so moving it would change nothing
    // today.
    setupInheritedAttributes();
    silver.langutil.reflect.Init.init();
    core.reflect.Init.init();
    silver.definition.flow.env.Init.init();
    silver.analysis.typechecking.core.Init.init();
    silver.langutil.Init.init();
    core.Init.init();
    silver.metatranslation.Init.init();
    silver.reflect.Init.init();
    silver.extension.patternmatching.Init.init();
    silver.extension.list.Init.init();
    silver.definition.type.syntax.Init.init();
    silver.definition.env.Init.init();
    silver.definition.core.Init.init();
    silver.langutil.pp.Init.init();
    // Re-enters this method. Since init is already true, it returns immediately.
    init();
    // Kept last so that every listed module, including silver.metatranslation whose attribute
    // indices the added pieces use, has finished its own init first.
    initProductionAttributeDefinitions();
  }

  // Phase three finishes the dependencies' postInit and then registers decorators. It relies on
  // the productions' attribute definitions from init having been set up already.
  public static void postInit() {
    // Guard as in the other phases: the flag is set before any call below, so re-entry returns
    // straight away.
    if(postInit) return; else postInit = true;
    silver.langutil.reflect.Init.postInit();
    core.reflect.Init.postInit();
    silver.definition.flow.env.Init.postInit();
    silver.analysis.typechecking.core.Init.postInit();
    silver.langutil.Init.postInit();
    core.Init.postInit();
    silver.metatranslation.Init.postInit();
    silver.reflect.Init.postInit();
    silver.extension.patternmatching.Init.postInit();
    silver.extension.list.Init.postInit();
    silver.definition.type.syntax.Init.postInit();
    silver.definition.env.Init.postInit();
    silver.definition.core.Init.postInit();
    silver.langutil.pp.Init.postInit();
    // Re-enters this method. Because postInit is already true, it returns without doing anything.
    postInit();
    // Register each production's decorators with its nonterminal
    Decorator.applyDecorators(NExpr.decorators,PquoteAGDcl.class);
    Decorator.applyDecorators(NExpr.decorators,PquoteProductionStmt.class);
    // Six productions are registered against NExpr.decorators: the five quote productions and
    // antiquoteExpr.
    Decorator.applyDecorators(NExpr.decorators,PquoteExpr.class);
    Decorator.applyDecorators(NExpr.decorators,PquoteExprInh.class);
    Decorator.applyDecorators(NExpr.decorators,PquotePattern.class);
    Decorator.applyDecorators(NExpr.decorators,PantiquoteExpr.class);
    Decorator.applyDecorators(NExprInhs.decorators,PantiquoteExprInhs.class);
    Decorator.applyDecorators(NTypeExpr.decorators,PantiquoteTypeExpr.class);
    Decorator.applyDecorators(NPattern.decorators,PantiquotePattern.class);
    // NQName and NName each receive two productions, antiquoteQName and antiquote_qName, and
    // antiquoteName and antiquote_name. Each production class is applied separately, so both
    // variants get the nonterminal's decorators.
    Decorator.applyDecorators(NQName.decorators,PantiquoteQName.class);
    Decorator.applyDecorators(NQNameAttrOccur.decorators,PantiquoteQNameAttrOccur.class);
    Decorator.applyDecorators(NName.decorators,PantiquoteName.class);
    Decorator.applyDecorators(NQName.decorators,Pantiquote_qName.class);
    Decorator.applyDecorators(NName.decorators,Pantiquote_name.class);
  }

  // No inherited attributes are declared by this module, so there is nothing to set up here.
  private static void setupInheritedAttributes() {
  }

  // Sets up each production's own attribute definitions, then contributes to two collection
  // attributes that live in PnonterminalAST.localAttributes at indices taken from
  // silver.metatranslation.Init. The pieces are appended with addPiece, so they join whatever
  // other modules contribute instead of replacing it.
  private static void initProductionAttributeDefinitions() {
    // One call per production. The order matches the decorator registration in postInit, and all
    // fourteen productions appear in both lists.
    PquoteAGDcl.initProductionAttributeDefinitions();
    PquoteProductionStmt.initProductionAttributeDefinitions();
    PquoteExpr.initProductionAttributeDefinitions();
    PquoteExprInh.initProductionAttributeDefinitions();
    PquotePattern.initProductionAttributeDefinitions();
    PantiquoteExpr.initProductionAttributeDefinitions();
    PantiquoteExprInhs.initProductionAttributeDefinitions();
    PantiquoteTypeExpr.initProductionAttributeDefinitions();
    PantiquotePattern.initProductionAttributeDefinitions();
    PantiquoteQName.initProductionAttributeDefinitions();
    PantiquoteQNameAttrOccur.initProductionAttributeDefinitions();
    PantiquoteName.initProductionAttributeDefinitions();
    Pantiquote_qName.initProductionAttributeDefinitions();
    Pantiquote_name.initProductionAttributeDefinitions();

	//metatranslation:directAntiquoteProductions for core:reflect:nonterminalAST
	((CollectionAttribute)PnonterminalAST.localAttributes[silver.metatranslation.Init.directAntiquoteProductions__ON__core_reflect_nonterminalAST])
		.
		addPiece(new Lazy() { public final Object eval(final DecoratedNode context) {
			
			final OriginContext originCtx = context.originCtx;
			
			// The contributed value is a cons list of seven fully qualified production names, from
			// antiquoteExpr through antiquoteName. Each tail is wrapped in a Thunk, so later names
			// are built only when a consumer walks that far down the list. antiquote_qName and
			// antiquote_name are not in this list; they are handled by the antiquoteTranslation
			// piece below.
			return
				//core:Cons
				Pcons.invoke(new common.OriginContext(context.undecorate(), null), 
				new StringCatter("silver:extension:silverconstruction:antiquoteExpr"),
				new Thunk(new Thunk.Evaluable() {
				@Override public final Object eval( ) { 
					return Pcons.invoke(new common.OriginContext(context.undecorate(), null), 
					new StringCatter("silver:extension:silverconstruction:antiquoteExprInhs"),
					new Thunk(new Thunk.Evaluable() {
					@Override public final Object eval( ) { 
						return Pcons.invoke(new common.OriginContext(context.undecorate(), null), 
						new StringCatter("silver:extension:silverconstruction:antiquoteTypeExpr"),
						new Thunk(new Thunk.Evaluable() {
						@Override public final Object eval( ) { 
							return Pcons.invoke(new common.OriginContext(context.undecorate(), null), 
							new StringCatter("silver:extension:silverconstruction:antiquotePattern"),
							new Thunk(new Thunk.Evaluable() {
							@Override public final Object eval( ) { 
								return Pcons.invoke(new common.OriginContext(context.undecorate(), null), 
								new StringCatter("silver:extension:silverconstruction:antiquoteQName"),
								new Thunk(new Thunk.Evaluable() {
								@Override public final Object eval( ) { 
									return Pcons.invoke(new common.OriginContext(context.undecorate(), null), 
									new StringCatter("silver:extension:silverconstruction:antiquoteQNameAttrOccur"),
									new Thunk(new Thunk.Evaluable() {
									@Override public final Object eval( ) { 
										// The seventh and last cell ends in ConsCell.nil, so the
										// list has exactly seven elements.
										return Pcons.invoke(new common.OriginContext(context.undecorate(), null), 
										new StringCatter("silver:extension:silverconstruction:antiquoteName"),
										//core:Nil
										ConsCell.nil);
									}}));
								}}));
							}}));
						}}));
					}}));
				}}));
		}});
	
	//metatranslation:antiquoteTranslation for core:reflect:nonterminalAST
	((CollectionAttribute)PnonterminalAST.localAttributes[silver.metatranslation.Init.antiquoteTranslation__ON__core_reflect_nonterminalAST])
		.
		addPiece(new Lazy() { public final Object eval(final DecoratedNode context) {
			final OriginContext originCtx = context.originCtx;
			// The piece's value is itself a Thunk, so no matching happens until the attribute is
			// demanded. The result is a Maybe of Expr: Pjust carries the generated expression, and
			// Pnothing means this production has no antiquote translation.
			return new Thunk(new Thunk.Evaluable() {
				@Override public final core.NMaybe eval( ) { 
					// Fallback for production names that match neither antiquote_name nor
					// antiquote_qName. Forcing it yields Pnothing rather than an error, so
					// ordinary productions get no translation without stopping evaluation.
					final Thunk<core.NMaybe> failTop= new Thunk(new Thunk.Evaluable() {
						@Override public final core.NMaybe eval( ) { 
							return (core.NMaybe) new Thunk(new Thunk.Evaluable() {
								@Override public final core.NMaybe eval( ) { 
									new Thunk(new Thunk.Evaluable() {
										@Override public final core.NMaybe eval( ) { 
											return (core.NMaybe) Perror.invoke(new common.OriginContext(context.undecorate(), null ), new StringCatter("Error: pattern match failed at silver:extension:silverconstruction Translation.sv:20:4\n"));
										}
									});
									//no antiquote translation for this production
									return new Pnothing();
								}
							}).eval();
						}
					});
					// The production name, held as child 0 of the nonterminalAST node, selects one
					// of two branches. Everything else about the node is only inspected inside the
					// chosen branch.
					return (core.NMaybe) new Thunk(new Thunk.Evaluable() {
						@Override public final core.NMaybe eval( ) { 
							//case match on the production name
							final Thunk<common.StringCatter> nameSubject = new Thunk(new Thunk.Evaluable() {
								@Override public final common.StringCatter eval( ) { 
									// childAsIs returns the raw name without decorating it. Names
									// are fully qualified with colon separators, for example
									// silver:extension:silverconstruction:antiquote_name.
									return (common.StringCatter) context.childAsIs(0);
								}
							});
							// String patterns are tested with equals against each literal in turn,
							// and the first match wins. A name that matches none of them falls
							// through to failTop at the end of this method.
							return new PatternLazy<common.StringCatter,core.NMaybe>() {
								@Override public final core.NMaybe eval (final common.DecoratedNode context, final common.StringCatter scrutineeIter) {
									final common.StringCatter scrutinee = scrutineeIter;
									// antiquote_name branch. It checks the node's shape, reifies
									// the antiquoted child as an Expr, and returns a Just holding
									// a call to silver:metatranslation:makeName.
									if(scrutinee. equals("silver:extension:silverconstruction:antiquote_name")) {
										return (core.NMaybe) new Thunk(new Thunk.Evaluable() {
											@Override public final core.NMaybe eval( ) { 
												// Failure shared by every structural mismatch in
												// this branch: the wrong number of unnamed children,
												// a named argument list other than a single
												// core:location, or an unexpected node kind. Unlike
												// failTop, forcing it raises an error rather than
												// returning nothing.
												final Thunk<core.NMaybe> failName= new Thunk(new Thunk.Evaluable() {
													@Override public final core.NMaybe eval( ) { 
														return (core.NMaybe) new Thunk(new Thunk.Evaluable() {
															@Override public final core.NMaybe eval( ) { 
																new Thunk(new Thunk.Evaluable() {
																	@Override public final core.NMaybe eval( ) { 
																		return (core.NMaybe) failTop.eval();
																	}
																});
																// Perror stops evaluation with a message that
																// appends the node's printed form. That form comes
																// from the silver_langutil_pp synthesized attribute
																// of the AST and is rendered by Pshow, which is
																// passed 80 alongside the document.
																return (core.NMaybe )Perror.invoke(new common.OriginContext(context.undecorate(), null ), new Thunk(new Thunk.Evaluable() {
																	@Override public final Object eval( ) { 
																		return new StringCatter( new StringCatter("Unexpected antiquote production arguments: "),((StringCatter)Pshow.invoke(new common.OriginContext(context.undecorate(), null ),Integer.valueOf(80), context.contextSynthesizedLazy(silver.langutil.reflect.Init.silver_langutil_pp__ON__core_reflect_AST) ) ) );
																	}
																}));
															}
														}).eval();
													}
												});
												return (core.NMaybe) new Thunk(new Thunk.Evaluable() {
													@Override public final core.NMaybe eval( ) { 
														//expects exactly four unnamed children
														final Thunk<common.DecoratedNode> argsSubject = new Thunk(new Thunk.Evaluable() {
															@Override public final common.DecoratedNode eval( ) { 
																// Child 1 of the nonterminalAST node is the
																// unnamed-children list: a chain of consAST cells
																// ending in nilAST, which is matched one cell per
																// nested level below.
																return context.childDecorated(1);
															}
														});
														// Each list level is matched by its own PatternLazy.
														// Inside it, the context parameter is still the
														// nonterminalAST node passed down from above, while
														// scrutinee is the current list cell. Code that
														// needs the production's children must therefore use
														// context, and code that needs the cell must use
														// scrutinee.
														return new PatternLazy<common.DecoratedNode,core.NMaybe>() {
															@Override public final core.NMaybe eval (final common.DecoratedNode context, common.DecoratedNode scrutineeIter) {
																// The loop exists only for forwarding. A node that
																// does not match directly is replaced by its
																// forward() and tested again, so a production that
																// forwards to consAST still matches. When nothing is
																// left to forward to, the branch fails through
																// failName.
																while( true) {
																	final common.DecoratedNode scrutinee = scrutineeIter;
																	final common.Node scrutineeNode = scrutinee.undecorate();
																	// First cell. Its head is not bound to anything, so
																	// the first child's value plays no part in the
																	// result; only the tail goes on to the next level.
																	if(scrutineeNode instanceof PconsAST) {
																		new Thunk(new Thunk.Evaluable() {
																			@Override public final common.DecoratedNode eval( ) { 
																				return scrutinee.childDecorated(0);
																			}
																		});
																		// Tail of the first cell. It is forced only when the
																		// next level demands it.
																		final Thunk<common.DecoratedNode> rest1 = new Thunk(new Thunk.Evaluable() {
																			@Override public final common.DecoratedNode eval( ) { 
																				return scrutinee.childDecorated(1);
																			}
																		});
																		return (core.NMaybe) new Thunk(new Thunk.Evaluable() {
																			@Override public final core.NMaybe eval( ) { 
																				final Thunk<common.DecoratedNode> rest1Subject = new Thunk(new Thunk.Evaluable() {
																					@Override public final common.DecoratedNode eval( ) { 
																						return (common.DecoratedNode) rest1.eval();
																					}
																				});
																				return new PatternLazy<common.DecoratedNode,core.NMaybe>() {
																					@Override public final core.NMaybe eval (final common.DecoratedNode context, common.DecoratedNode scrutineeIter) {
																						while( true) {
																							final common.DecoratedNode scrutinee = scrutineeIter;
																							final common.Node scrutineeNode = scrutinee.undecorate();
																							// Second cell. Its head is likewise ignored, and
																							// only its tail is matched further.
																							if(scrutineeNode instanceof PconsAST) {
																								new Thunk(new Thunk.Evaluable() {
																									@Override public final common.DecoratedNode eval( ) { 
																										return scrutinee.childDecorated(0);
																									}
																								});
																								// Tail after two children. It becomes the scrutinee
																								// of the third level.
																								final Thunk<common.DecoratedNode> rest2 = new Thunk(new Thunk.Evaluable() {
																									@Override public final common.DecoratedNode eval( ) { 
																										return scrutinee.childDecorated(1);
																									}
																								});
																								return (core.NMaybe) new Thunk(new Thunk.Evaluable() {
																									@Override public final core.NMaybe eval( ) { 
																										final Thunk<common.DecoratedNode> rest2Subject = new Thunk(new Thunk.Evaluable() {
																											@Override public final common.DecoratedNode eval( ) { 
																												return (common.DecoratedNode) rest2.eval();
																											}
																										});
																										return new PatternLazy<common.DecoratedNode,core.NMaybe>() {
																											@Override public final core.NMaybe eval (final common.DecoratedNode context, common.DecoratedNode scrutineeIter) {
																												while( true) {
																													final common.DecoratedNode scrutinee = scrutineeIter;
																													final common.Node scrutineeNode = scrutinee.undecorate();
																													if(scrutineeNode instanceof PconsAST) {
																														//the third child is the antiquoted value
																														final Thunk<common.DecoratedNode> antiquotedArg = new Thunk(new Thunk.Evaluable() {
																															@Override public final common.DecoratedNode eval( ) { 
																																// Head of the third cell, kept lazily until
																																// reification needs it. For unnamed children [a, b,
																																// x, d], this is x.
																																return scrutinee.childDecorated(0);
																															}
																														});
																														// Tail after three children. It must still hold
																														// exactly one more cell.
																														final Thunk<common.DecoratedNode> rest3 = new Thunk(new Thunk.Evaluable() {
																															@Override public final common.DecoratedNode eval( ) { 
																																return scrutinee.childDecorated(1);
																															}
																														});
																														return (core.NMaybe) new Thunk(new Thunk.Evaluable() {
																															@Override public final core.NMaybe eval( ) { 
																																final Thunk<common.DecoratedNode> rest3Subject = new Thunk(new Thunk.Evaluable() {
																																	@Override public final common.DecoratedNode eval( ) { 
																																		return (common.DecoratedNode) rest3.eval();
																																	}
																																});
																																return new PatternLazy<common.DecoratedNode,core.NMaybe>() {
																																	@Override public final core.NMaybe eval (final common.DecoratedNode context, common.DecoratedNode scrutineeIter) {
																																		while( true) {
																																			final common.DecoratedNode scrutinee = scrutineeIter;
																																			final common.Node scrutineeNode = scrutinee.undecorate();
																																			// Fourth cell. Its head is ignored, just like the
																																			// first two.
																																			if(scrutineeNode instanceof PconsAST) {
																																				new Thunk(new Thunk.Evaluable() {
																																					@Override public final common.DecoratedNode eval( ) { 
																																						return scrutinee.childDecorated(0);
																																					}
																																				});
																																				// Tail after four children. It must be the end of
																																				// the list.
																																				final Thunk<common.DecoratedNode> rest4 = new Thunk(new Thunk.Evaluable() {
																																					@Override public final common.DecoratedNode eval( ) { 
																																						return scrutinee.childDecorated(1);
																																					}
																																				});
																																				return (core.NMaybe) new Thunk(new Thunk.Evaluable() {
																																					@Override public final core.NMaybe eval( ) { 
																																						final Thunk<common.DecoratedNode> rest4Subject = new Thunk(new Thunk.Evaluable() {
																																							@Override public final common.DecoratedNode eval( ) { 
																																								return (common.DecoratedNode) rest4.eval();
																																							}
																																						});
																																						return new PatternLazy<common.DecoratedNode,core.NMaybe>() {
																																							@Override public final core.NMaybe eval (final common.DecoratedNode context, common.DecoratedNode scrutineeIter) {
																																								while( true) {
																																									final common.DecoratedNode scrutinee = scrutineeIter;
																																									final common.Node scrutineeNode = scrutinee.undecorate();
																																									// After four consAST cells, the list must end in
																																									// nilAST. Together with the checks above, this
																																									// accepts exactly four unnamed children; a fifth
																																									// child, or fewer than four, ends in failName.
																																									if(scrutineeNode instanceof PnilAST) {
																																										return (core.NMaybe) new Thunk(new Thunk.Evaluable() {
																																											@Override public final core.NMaybe eval( ) { 
																																												//named children must be exactly a location
																																												final Thunk<common.DecoratedNode> namedArgsSubject = new Thunk(new Thunk.Evaluable() {
																																													@Override public final common.DecoratedNode eval( ) { 
																																														// Child 2 is the named-children list, built from
																																														// consNamedAST and nilNamedAST cells. context here
																																														// is the nonterminalAST node, not the unnamed list
																																														// just matched.
																																														return context.childDecorated(2);
																																													}
																																												});
																																												return new PatternLazy<common.DecoratedNode,core.NMaybe>() {
																																													@Override public final core.NMaybe eval (final common.DecoratedNode context, common.DecoratedNode scrutineeIter) {
																																														while( true) {
																																															final common.DecoratedNode scrutinee = scrutineeIter;
																																															final common.Node scrutineeNode = scrutinee.undecorate();
																																															// The named list must be non-empty. Its head and its
																																															// tail are bound lazily and checked in turn below.
																																															if(scrutineeNode instanceof PconsNamedAST) {
																																																final Thunk<common.DecoratedNode> namedHead= new Thunk(new Thunk.Evaluable() {
																																																	@Override public final common.DecoratedNode eval( ) { 
																																																		return scrutinee.childDecorated(0);
																																																	}
																																																});
																																																// Remainder of the named list after the first entry.
																																																// It must turn out to be empty for the match to
																																																// succeed.
																																																final Thunk<common.DecoratedNode> namedRest = new Thunk(new Thunk.Evaluable() {
																																																	@Override public final common.DecoratedNode eval( ) { 
																																																		return scrutinee.childDecorated(1);
																																																	}
																																																});
																																																return (core.NMaybe) new Thunk(new Thunk.Evaluable() {
																																																	@Override public final core.NMaybe eval( ) { 
																																																		final Thunk<common.DecoratedNode> namedHeadSubject = new Thunk(new Thunk.Evaluable() {
																																																			@Override public final common.DecoratedNode eval( ) { 
																																																				return (common.DecoratedNode) namedHead.eval();
																																																			}
																																																		});
																																																		return new PatternLazy<common.DecoratedNode,core.NMaybe>() {
																																																			@Override public final core.NMaybe eval (final common.DecoratedNode context, common.DecoratedNode scrutineeIter) {
																																																				while( true) {
																																																					final common.DecoratedNode scrutinee = scrutineeIter;
																																																					final common.Node scrutineeNode = scrutinee.undecorate();
																																																					// A namedAST holds the argument's name as child 0,
																																																					// read raw as a string, and the argument's value AST
																																																					// as child 1, decorated.
																																																					if(scrutineeNode instanceof PnamedAST) {
																																																						final Thunk<common.StringCatter> namedNameValue = new Thunk(new Thunk.Evaluable() {
																																																							@Override public final common.StringCatter eval( ) { 
																																																								// The argument name is read without decoration and
																																																								// compared as a string below.
																																																								return (common.StringCatter) scrutinee.childAsIs(0);
																																																							}
																																																						});
																																																						final Thunk<common.DecoratedNode> namedLocAST = new Thunk(new Thunk.Evaluable() {
																																																							@Override public final common.DecoratedNode eval( ) { 
																																																								return scrutinee.childDecorated(1);
																																																							}
																																																						});
																																																						return (core.NMaybe) new Thunk(new Thunk.Evaluable() {
																																																							@Override public final core.NMaybe eval( ) { 
																																																								final Thunk<common.StringCatter> namedName = new Thunk(new Thunk.Evaluable() {
																																																									@Override public final common.StringCatter eval( ) { 
																																																										return (common.StringCatter) namedNameValue.eval();
																																																									}
																																																								});
																																																								return new PatternLazy<common.StringCatter,core.NMaybe>() {
																																																									@Override public final core.NMaybe eval (final common.DecoratedNode context, final common.StringCatter scrutineeIter) {
																																																										final common.StringCatter scrutinee = scrutineeIter;
																																																										// Only an argument named core:location is accepted.
																																																										// Any other name goes straight to failName without a
																																																										// forwarding retry, since a string has nothing to
																																																										// forward to.
																																																										if(scrutinee. equals("core:location")) {
																																																											return (core.NMaybe) new Thunk(new Thunk.Evaluable() {
																																																												@Override public final core.NMaybe eval( ) { 
																																																													final Thunk<common.DecoratedNode> namedRestSubject = new Thunk(new Thunk.Evaluable() {
																																																														@Override public final common.DecoratedNode eval( ) { 
																																																															return (common.DecoratedNode) namedRest.eval();
																																																														}
																																																													});
																																																													return new PatternLazy<common.DecoratedNode,core.NMaybe>() {
																																																														@Override public final core.NMaybe eval (final common.DecoratedNode context, common.DecoratedNode scrutineeIter) {
																																																															while( true) {
																																																																final common.DecoratedNode scrutinee = scrutineeIter;
																																																																final common.Node scrutineeNode = scrutinee.undecorate();
																																																																// The rest of the named list must be empty, so
																																																																// core:location together with any further named
																																																																// argument fails.
																																																																if(scrutineeNode instanceof PnilNamedAST) {
																																																																	return (core.NMaybe) new Thunk(new Thunk.Evaluable() {
																																																																		@Override public final core.NMaybe eval( ) { 
																																																																			// locAST is the location argument's AST. Its
																																																																			// translation attribute later supplies the location
																																																																			// expression passed to makeName.
																																																																			final Thunk<common.DecoratedNode> locAST = new Thunk(new Thunk.Evaluable() {
																																																																				@Override public final common.DecoratedNode eval( ) { 
																																																																					return (common.DecoratedNode) namedLocAST.eval();
																																																																				}
																																																																			});
																																																																			return (core.NMaybe) new Thunk(new Thunk.Evaluable() {
																																																																				@Override public final core.NMaybe eval( ) { 
																																																																					// Rebinds the third unnamed child captured at the
																																																																					// list-matching level, so that it can be reified
																																																																					// here.
																																																																					final Thunk<common.DecoratedNode> antiquoted = new Thunk(new Thunk.Evaluable() {
																																																																						@Override public final common.DecoratedNode eval( ) { 
																																																																							return (common.DecoratedNode) antiquotedArg.eval();
																																																																						}
																																																																					});
																																																																					return (core.NMaybe) new Thunk(new Thunk.Evaluable() {
																																																																						@Override public final core.NMaybe eval( ) { 
																																																																							//reify the antiquoted AST as an Expr
																																																																							final Thunk<core.NEither> reifyResult = new Thunk(new Thunk.Evaluable() {
																																																																								@Override public final core.NEither eval( ) { 
																																																																									// An inline NodeFactory stands for the reify
																																																																									// function. invoke expects one positional argument
																																																																									// and no named ones, demands that argument as an
																																																																									// AST, and asks Reflection.reifyChecked to rebuild
																																																																									// it as a value of type silver:definition:core:Expr.
																																																																									// It passes the origin rules when an origin context
																																																																									// is given, and null otherwise.
																																																																									return new NodeFactory<NEither>() {
																																																																										@Override
																																																																										public final NEither invoke(OriginContext originCtx, Object[] args, Object[] namedArgs) {
																																																																											// These assertions run only when Java assertions are
																																																																											// enabled. The single call site below passes one
																																																																											// argument and null named arguments, so both hold
																																																																											// there.
																																																																											assert args != null && args.length == 1;
																																																																											assert namedArgs == null || namedArgs.length == 0;
																																																																											TypeRep resultType = new BaseTypeRep("silver:definition:core:Expr");
																																																																											// Util.demand forces the argument if it is still a
																																																																											// thunk before the cast to NAST. The result is an
																																																																											// Either, matched below as Pleft with a message or
																																																																											// Pright with the Expr.
																																																																											return Reflection.reifyChecked(originCtx != null ? originCtx.rulesAsSilverList() : null, resultType, (NAST) Util.demand(args[0]));
																																																																										}

																																																																										@Override
																																																																										public final FunctionTypeRep getType() {
																																																																											// Type reported by this factory: one
																																																																											// core:reflect:AST parameter, no named parameters,
																																																																											// and the result Either String Expr.
																																																																											return new FunctionTypeRep(new AppTypeRep(new AppTypeRep(new BaseTypeRep("core:Either"), new BaseTypeRep("String")), new BaseTypeRep("silver:definition:core:Expr")), new TypeRep[]{new BaseTypeRep("core:reflect:AST")}, new String[0], new TypeRep[0]);
																																																																										}

																																																																										@Override
																																																																										public final String toString() {
																																																																											// Label shown when this factory is printed.
																																																																											return "reify";
																																																																										}
																																																																									}.invoke(new common.OriginContext(context.undecorate(), null), new Object[]{Thunk.transformUndecorate(antiquoted)}, null);
																																																																								}
																																																																							});
																																																																							// The Either is decorated with the current context
																																																																							// and then matched. Left raises an error, Right
																																																																							// becomes the Just result, and any other node that
																																																																							// cannot forward reaches the fixed pattern-failure
																																																																							// error.
																																																																							return new PatternLazy<common.DecoratedNode,core.NMaybe>() {
																																																																								@Override public final core.NMaybe eval (final common.DecoratedNode context, common.DecoratedNode scrutineeIter) {
																																																																									while( true) {
																																																																										final common.DecoratedNode scrutinee = scrutineeIter;
																																																																										final common.Node scrutineeNode = scrutinee.undecorate();
																																																																										// Reification failed. The Left payload is the
																																																																										// explanatory message.
																																																																										if(scrutineeNode instanceof Pleft) {
																																																																											final Thunk<common.StringCatter> msgValue = new Thunk(new Thunk.Evaluable() {
																																																																												@Override public final common.StringCatter eval( ) { 
																																																																													return (common.StringCatter) scrutinee.childAsIs(0);
																																																																												}
																																																																											});
																																																																											return (core.NMaybe) new Thunk(new Thunk.Evaluable() {
																																																																												@Override public final core.NMaybe eval( ) { 
																																																																													final Thunk<common.StringCatter> msg = new Thunk(new Thunk.Evaluable() {
																																																																														@Override public final common.StringCatter eval( ) { 
																																																																															return (common.StringCatter) msgValue.eval();
																																																																														}
																																																																													});
																																																																													return (core.NMaybe) Perror.invoke(new common.OriginContext(context.undecorate(), null), new Thunk(new Thunk.Evaluable() {
																																																																														@Override public final Object eval( ) { 
																																																																															// context is the nonterminalAST node, so
																																																																															// childAsIs(0) is the production name. For a Left
																																																																															// message m on antiquote_name, the text reads: Error
																																																																															// in reifying child of production
																																																																															// silver:extension:silverconstruction:antiquote_name,
																																																																															// then a colon, a newline and m.
																																																																															return new StringCatter(new StringCatter("Error in reifying child of production "), new StringCatter((StringCatter) context.childAsIs(0), new StringCatter(new StringCatter(":\n"), (StringCatter) msg.eval())));
																																																																														}
																																																																													}));
																																																																												}
																																																																											}).eval();
																																																																										}
																																																																										// Reification succeeded. The Right payload is the
																																																																										// rebuilt Expr, which becomes the first argument of
																																																																										// the generated call.
																																																																										if(scrutineeNode instanceof Pright) {
																																																																											final Thunk<NExpr> eValue = new Thunk(new Thunk.Evaluable() {
																																																																												@Override public final NExpr eval( ) { 
																																																																													return (NExpr) scrutinee.childAsIs(0);
																																																																												}
																																																																											});
																																																																											return (core.NMaybe) new Thunk(new Thunk.Evaluable() {
																																																																												@Override public final core.NMaybe eval( ) { 
																																																																													final Thunk<NExpr> e = new Thunk(new Thunk.Evaluable() {
																																																																														@Override public final NExpr eval( ) { 
																																																																															return (NExpr) eValue.eval();
																																																																														}
																																																																													});
																																																																													//makeName(e, locAST.translation)
																																																																													return new Pjust(new Thunk(new Thunk.Evaluable() {
																																																																														@Override public final Object eval( ) { 
																																																																															// Builds the Expr for a full function invocation.
																																																																															// The givenLocation local of the nonterminalAST node
																																																																															// is read lazily, undecorated, and used as the
																																																																															// location of the call, of its base expression and
																																																																															// of the qualified name, so every generated node
																																																																															// carries the same location. The trailing
																																																																															// ConsCell.nil is the empty named-argument list.
																																																																															return PmkFullFunctionInvocation.invoke(new common.OriginContext(context.undecorate(), null), Thunk.transformUndecorate(context.localDecoratedLazy(silver.metatranslation.Init.givenLocation__ON__core_reflect_nonterminalAST)), new Thunk(new Thunk.Evaluable() {
																																																																																@Override public final Object eval( ) { 
																																																																																	return new PbaseExpr(new Thunk(new Thunk.Evaluable() {
																																																																																		@Override public final Object eval( ) { 
																																																																																			// The callee is written as its fully qualified name,
																																																																																			// silver:metatranslation:makeName, wrapped in PqName
																																																																																			// and then PbaseExpr.
																																																																																			return PqName.invoke(new common.OriginContext(context.undecorate(), null), Thunk.transformUndecorate(context.localDecoratedLazy(silver.metatranslation.Init.givenLocation__ON__core_reflect_nonterminalAST)), new StringCatter("silver:metatranslation:makeName"));
																																																																																		}
																																																																																	}), Thunk.transformUndecorate(context.localDecoratedLazy(silver.metatranslation.Init.givenLocation__ON__core_reflect_nonterminalAST)));
																																																																																}
																																																																															}), new Thunk(new Thunk.Evaluable() {
																																																																																@Override public final Object eval( ) { 
																																																																																	// Positional arguments: first the reified Expr e,
																																																																																	// then the location's translation. The inner list
																																																																																	// ends in ConsCell.nil, so the call has exactly two
																																																																																	// arguments.
																																																																																	return Pcons.invoke(new common.OriginContext(context.undecorate(), null), e, new Thunk(new Thunk.Evaluable() {
																																																																																		@Override public final Object eval( ) { 
																																																																																			return Pcons.invoke(new common.OriginContext(context.undecorate(), null), new Thunk(new Thunk.Evaluable() {
																																																																																				@Override public final Object eval( ) { 
																																																																																					// Forced only when the second argument is demanded.
																																																																																					// It reads the location AST's translation
																																																																																					// synthesized attribute, the Expr that recreates
																																																																																					// that location value.
																																																																																					return (NExpr) ((common.DecoratedNode) locAST.eval()).synthesized(silver.metatranslation.Init.silver_metatranslation_translation__ON__core_reflect_AST);
																																																																																				}
																																																																																			}), ConsCell.nil);
																																																																																		}
																																																																																	}));
																																																																																}
																																																																															}), ConsCell.nil);
																																																																														}
																																																																													}));
																																																																												}
																																																																											}).eval();
																																																																										}
																																																																										// The decorated Either is neither Left nor Right.
																																																																										// The match follows its forward if it has one;
																																																																										// otherwise it raises the fixed pattern-failure
																																																																										// message.
																																																																										if(!scrutineeIter.undecorate().hasForward()) {
																																																																											return (core.NMaybe) Perror.invoke(new common.OriginContext(context.undecorate(), null), new StringCatter("Error: pattern match failed at silver:extension:silverconstruction Translation.sv:39:8\n"));
																																																																										}
																																																																										scrutineeIter = scrutineeIter.forward();
																																																																									}
																																																																								}
																																																																							}.eval(context, ((core.NEither) reifyResult.eval()).decorate(context, (Lazy[]) null));
																																																																						}
																																																																					}).eval();
																																																																				}
																																																																			}).eval();
																																																																		}
																																																																	}).eval();
																																																																}
																																																																// The named list has more than the location entry,
																																																																// and the remainder does not forward to nilNamedAST.
																																																																if(!scrutineeIter.undecorate().hasForward()) {
																																																																	return (core.NMaybe) failName.eval();
																																																																}
																																																																scrutineeIter = scrutineeIter.forward();
																																																															}
																																																														}
																																																													}.eval(context, (common.DecoratedNode) namedRestSubject.eval());
																																																												}
																																																											}).eval();
																																																										}
																																																										// The single named argument has a name other than
																																																										// core:location.
																																																										return (core.NMaybe) failName.eval();
																																																									}
																																																								}.eval(context, (common.StringCatter) namedName.eval());
																																																							}
																																																						}).eval();
																																																					}
																																																					// The head of the named list is not a namedAST and
																																																					// does not forward to one.
																																																					if(!scrutineeIter.undecorate().hasForward()) {
																																																						return (core.NMaybe) failName.eval();
																																																					}
																																																					scrutineeIter = scrutineeIter.forward();
																																																				}
																																																			}
																																																		}.eval(context, (common.DecoratedNode) namedHeadSubject.eval());
																																																	}
																																																}).eval();
																																															}
																																															// The named list is empty, so no location was given,
																																															// or it is some other node that cannot forward to
																																															// consNamedAST.
																																															if(!scrutineeIter.undecorate().hasForward()) {
																																																return (core.NMaybe) failName.eval();
																																															}
																																															scrutineeIter = scrutineeIter.forward();
																																														}
																																													}
																																												}.eval(context, (common.DecoratedNode) namedArgsSubject.eval());
																																											}
																																										}).eval();
																																									}
																																									// Five or more unnamed children: the list continues
																																									// where nilAST was required.
																																									if(!scrutineeIter.undecorate().hasForward()) {
																																										return (core.NMaybe) failName.eval();
																																									}
																																									scrutineeIter = scrutineeIter.forward();
																																								}
																																							}
																																						}.eval(context, (common.DecoratedNode) rest4Subject.eval());
																																					}
																																				}).eval();
																																			}
																																			// Exactly three unnamed children: the list ended
																																			// before the fourth cell.
																																			if(!scrutineeIter.undecorate().hasForward()) {
																																				return (core.NMaybe) failName.eval();
																																			}
																																			scrutineeIter = scrutineeIter.forward();
																																		}
																																	}
																																}.eval(context, (common.DecoratedNode) rest3Subject.eval());
																															}
																														}).eval();
																													}
																													// Exactly two unnamed children, so there is no third
																													// child to antiquote.
																													if(!scrutineeIter.undecorate().hasForward()) {
																														return (core.NMaybe) failName.eval();
																													}
																													scrutineeIter = scrutineeIter.forward();
																												}
																											}
																										}.eval(context, (common.DecoratedNode) rest2Subject.eval());
																									}
																								}).eval();
																							}
																							// Exactly one unnamed child.
																							if(!scrutineeIter.undecorate().hasForward()) {
																								return (core.NMaybe) failName.eval();
																							}
																							scrutineeIter = scrutineeIter.forward();
																						}
																					}
																				}.eval(context, (common.DecoratedNode) rest1Subject.eval());
																			}
																		}).eval();
																	}
																	// No unnamed children at all: child 1 is not a
																	// consAST cell and does not forward to one.
																	if(!scrutineeIter.undecorate().hasForward()) {
																		return (core.NMaybe) failName.eval();
																	}
																	scrutineeIter = scrutineeIter.forward();
																}
															}
														}.eval(context, (common.DecoratedNode) argsSubject.eval());
													}
												}).eval();
											}
										}).eval();
									}
									// antiquote_qName branch. It has the same shape checks,
									// reification and error handling as the antiquote_name branch,
									// and differs only in calling
									// silver:metatranslation:makeQName. Keep both branches in step
									// when changing the accepted node shape.
									if(scrutinee. equals("silver:extension:silverconstruction:antiquote_qName")) {
										return (core.NMaybe) new Thunk(new Thunk.Evaluable() {
											@Override public final core.NMaybe eval( ) { 
												// Structural failure for this branch. Forcing it
												// raises the same Unexpected antiquote production
												// arguments error, built from the printed AST,
												// instead of returning Pnothing.
												final Thunk<core.NMaybe> failQName= new Thunk(new Thunk.Evaluable() {
													@Override public final core.NMaybe eval( ) { 
														return (core.NMaybe) new Thunk(new Thunk.Evaluable() {
															@Override public final core.NMaybe eval( ) { 
																new Thunk(new Thunk.Evaluable() {
																	@Override public final core.NMaybe eval( ) { 
																		return (core.NMaybe) failTop.eval();
																	}
																});
																return (core.NMaybe )Perror.invoke(new common.OriginContext(context.undecorate(), null ), new Thunk(new Thunk.Evaluable() {
																	@Override public final Object eval( ) { 
																		return new StringCatter( new StringCatter("Unexpected antiquote production arguments: "),((StringCatter)Pshow.invoke(new common.OriginContext(context.undecorate(), null ),Integer.valueOf(80), context.contextSynthesizedLazy(silver.langutil.reflect.Init.silver_langutil_pp__ON__core_reflect_AST) ) ) );
																	}
																}));
															}
														}).eval();
													}
												});
												return (core.NMaybe) new Thunk(new Thunk.Evaluable() {
													@Override public final core.NMaybe eval( ) { 
														//expects exactly four unnamed children
														final Thunk<common.DecoratedNode> qArgsSubject = new Thunk(new Thunk.Evaluable() {
															@Override public final common.DecoratedNode eval( ) { 
																// Child 1 again holds the unnamed children, which
																// must be exactly four consAST cells followed by
																// nilAST.
																return context.childDecorated(1);
															}
														});
														return new PatternLazy<common.DecoratedNode,core.NMaybe>() {
															@Override public final core.NMaybe eval (final common.DecoratedNode context, common.DecoratedNode scrutineeIter) {
																while( true) {
																	final common.DecoratedNode scrutinee = scrutineeIter;
																	final common.Node scrutineeNode = scrutinee.undecorate();
																	// First unnamed child. Its value is ignored; only
																	// the tail is followed.
																	if(scrutineeNode instanceof PconsAST) {
																		new Thunk(new Thunk.Evaluable() {
																			@Override public final common.DecoratedNode eval( ) { 
																				return scrutinee.childDecorated(0);
																			}
																		});
																		final Thunk<common.DecoratedNode> qRest1 = new Thunk(new Thunk.Evaluable() {
																			@Override public final common.DecoratedNode eval( ) { 
																				return scrutinee.childDecorated(1);
																			}
																		});
																		return (core.NMaybe) new Thunk(new Thunk.Evaluable() {
																			@Override public final core.NMaybe eval( ) { 
																				final Thunk<common.DecoratedNode> qRest1Subject = new Thunk(new Thunk.Evaluable() {
																					@Override public final common.DecoratedNode eval( ) { 
																						return (common.DecoratedNode) qRest1.eval();
																					}
																				});
																				return new PatternLazy<common.DecoratedNode,core.NMaybe>() {
																					@Override public final core.NMaybe eval (final common.DecoratedNode context, common.DecoratedNode scrutineeIter) {
																						while( true) {
																							final common.DecoratedNode scrutinee = scrutineeIter;
																							final common.Node scrutineeNode = scrutinee.undecorate();
																							// Second unnamed child. It is also ignored.
																							if(scrutineeNode instanceof PconsAST) {
																								new Thunk(new Thunk.Evaluable() {
																									@Override public final common.DecoratedNode eval( ) { 
																										return scrutinee.childDecorated(0);
																									}
																								});
																								final Thunk<common.DecoratedNode> qRest2 = new Thunk(new Thunk.Evaluable() {
																									@Override public final common.DecoratedNode eval( ) { 
																										return scrutinee.childDecorated(1);
																									}
																								});
																								return (core.NMaybe) new Thunk(new Thunk.Evaluable() {
																									@Override public final core.NMaybe eval( ) { 
																										final Thunk<common.DecoratedNode> qRest2Subject = new Thunk(new Thunk.Evaluable() {
																											@Override public final common.DecoratedNode eval( ) { 
																												return (common.DecoratedNode) qRest2.eval();
																											}
																										});
																										return new PatternLazy<common.DecoratedNode,core.NMaybe>() {
																											@Override public final core.NMaybe eval (final common.DecoratedNode context, common.DecoratedNode scrutineeIter) {
																												while( true) {
																													final common.DecoratedNode scrutinee = scrutineeIter;
																													final common.Node scrutineeNode = scrutinee.undecorate();
																													if(scrutineeNode instanceof PconsAST) {
																														//the third child is the antiquoted value
																														final Thunk<common.DecoratedNode> qAntiquotedArg = new Thunk(new Thunk.Evaluable() {
																															@Override public final common.DecoratedNode eval( ) { 
																																// The third unnamed child is the antiquoted value.
																																// For children [a, b, x, d], this binds x.
																																return scrutinee.childDecorated(0);
																															}
																														});
																														final Thunk<common.DecoratedNode> qRest3 = new Thunk(new Thunk.Evaluable() {
																															@Override public final common.DecoratedNode eval( ) { 
																																return scrutinee.childDecorated(1);
																															}
																														});
																														return (core.NMaybe) new Thunk(new Thunk.Evaluable() {
																															@Override public final core.NMaybe eval( ) { 
																																final Thunk<common.DecoratedNode> qRest3Subject = new Thunk(new Thunk.Evaluable() {
																																	@Override public final common.DecoratedNode eval( ) { 
																																		return (common.DecoratedNode) qRest3.eval();
																																	}
																																});
																																return new PatternLazy<common.DecoratedNode,core.NMaybe>() {
																																	@Override public final core.NMaybe eval (final common.DecoratedNode context, common.DecoratedNode scrutineeIter) {
																																		while( true) {
																																			final common.DecoratedNode scrutinee = scrutineeIter;
																																			final common.Node scrutineeNode = scrutinee.undecorate();
																																			// Fourth unnamed child. Its value is ignored.
																																			if(scrutineeNode instanceof PconsAST) {
																																				new Thunk(new Thunk.Evaluable() {
																																					@Override public final common.DecoratedNode eval( ) { 
																																						return scrutinee.childDecorated(0);
																																					}
																																				});
																																				final Thunk<common.DecoratedNode> qRest4 = new Thunk(new Thunk.Evaluable() {
																																					@Override public final common.DecoratedNode eval( ) { 
																																						return scrutinee.childDecorated(1);
																																					}
																																				});
																																				return (core.NMaybe) new Thunk(new Thunk.Evaluable() {
																																					@Override public final core.NMaybe eval( ) { 
																																						final Thunk<common.DecoratedNode> qRest4Subject = new Thunk(new Thunk.Evaluable() {
																																							@Override public final common.DecoratedNode eval( ) { 
																																								return (common.DecoratedNode) qRest4.eval();
																																							}
																																						});
																																						return new PatternLazy<common.DecoratedNode,core.NMaybe>() {
																																							@Override public final core.NMaybe eval (final common.DecoratedNode context, common.DecoratedNode scrutineeIter) {
																																								while( true) {
																																									final common.DecoratedNode scrutinee = scrutineeIter;
																																									final common.Node scrutineeNode = scrutinee.undecorate();
																																									// The list must end here. As in the name branch,
																																									// this makes four the only accepted count of unnamed
																																									// children.
																																									if(scrutineeNode instanceof PnilAST) {
																																										return (core.NMaybe) new Thunk(new Thunk.Evaluable() {
																																											@Override public final core.NMaybe eval( ) { 
																																												//named children must be exactly a location
																																												final Thunk<common.DecoratedNode> qNamedArgsSubject = new Thunk(new Thunk.Evaluable() {
																																													@Override public final common.DecoratedNode eval( ) { 
																																														// Child 2 of the nonterminalAST node is the
																																														// named-children list, which must hold exactly one
																																														// core:location entry.
																																														return context.childDecorated(2);
																																													}
																																												});
																																												return new PatternLazy<common.DecoratedNode,core.NMaybe>() {
																																													@Override public final core.NMaybe eval (final common.DecoratedNode context, common.DecoratedNode scrutineeIter) {
																																														while( true) {
																																															final common.DecoratedNode scrutinee = scrutineeIter;
																																															final common.Node scrutineeNode = scrutinee.undecorate();
																																															if(scrutineeNode instanceof PconsNamedAST) {
																																																final Thunk<common.DecoratedNode> qNamedHead= new Thunk(new Thunk.Evaluable() {
																																																	@Override public final common.DecoratedNode eval( ) { 
																																																		return scrutinee.childDecorated(0);
																																																	}
																																																});
																																																final Thunk<common.DecoratedNode> qNamedRest = new Thunk(new Thunk.Evaluable() {
																																																	@Override public final common.DecoratedNode eval( ) { 
																																																		return scrutinee.childDecorated(1);
																																																	}
																																																});
																																																return (core.NMaybe) new Thunk(new Thunk.Evaluable() {
																																																	@Override public final core.NMaybe eval( ) { 
																																																		final Thunk<common.DecoratedNode> qNamedHeadSubject = new Thunk(new Thunk.Evaluable() {
																																																			@Override public final common.DecoratedNode eval( ) { 
																																																				return (common.DecoratedNode) qNamedHead.eval();
																																																			}
																																																		});
																																																		return new PatternLazy<common.DecoratedNode,core.NMaybe>() {
																																																			@Override public final core.NMaybe eval (final common.DecoratedNode context, common.DecoratedNode scrutineeIter) {
																																																				while( true) {
																																																					final common.DecoratedNode scrutinee = scrutineeIter;
																																																					final common.Node scrutineeNode = scrutinee.undecorate();
																																																					// namedAST child 0 is the argument name string, and
																																																					// child 1 is the argument's AST.
																																																					if(scrutineeNode instanceof PnamedAST) {
																																																						final Thunk<common.StringCatter> qNamedNameValue = new Thunk(new Thunk.Evaluable() {
																																																							@Override public final common.StringCatter eval( ) { 
																																																								return (common.StringCatter) scrutinee.childAsIs(0);
																																																							}
																																																						});
																																																						final Thunk<common.DecoratedNode> qNamedLocAST = new Thunk(new Thunk.Evaluable() {
																																																							@Override public final common.DecoratedNode eval( ) { 
																																																								return scrutinee.childDecorated(1);
																																																							}
																																																						});
																																																						return (core.NMaybe) new Thunk(new Thunk.Evaluable() {
																																																							@Override public final core.NMaybe eval( ) { 
																																																								final Thunk<common.StringCatter> qNamedName = new Thunk(new Thunk.Evaluable() {
																																																									@Override public final common.StringCatter eval( ) { 
																																																										return (common.StringCatter) qNamedNameValue.eval();
																																																									}
																																																								});
																																																								return new PatternLazy<common.StringCatter,core.NMaybe>() {
																																																									@Override public final core.NMaybe eval (final common.DecoratedNode context, final common.StringCatter scrutineeIter) {
																																																										final common.StringCatter scrutinee = scrutineeIter;
																																																										// Only core:location is accepted. Any other name
																																																										// fails at once through failQName.
																																																										if(scrutinee. equals("core:location")) {
																																																											return (core.NMaybe) new Thunk(new Thunk.Evaluable() {
																																																												@Override public final core.NMaybe eval( ) { 
																																																													final Thunk<common.DecoratedNode> qNamedRestSubject = new Thunk(new Thunk.Evaluable() {
																																																														@Override public final common.DecoratedNode eval( ) { 
																																																															return (common.DecoratedNode) qNamedRest.eval();
																																																														}
																																																													});
																																																													return new PatternLazy<common.DecoratedNode,core.NMaybe>() {
																																																														@Override public final core.NMaybe eval (final common.DecoratedNode context, common.DecoratedNode scrutineeIter) {
																																																															while( true) {
																																																																final common.DecoratedNode scrutinee = scrutineeIter;
																																																																final common.Node scrutineeNode = scrutinee.undecorate();
																																																																// No named arguments may follow the location.
																																																																if(scrutineeNode instanceof PnilNamedAST) {
																																																																	return (core.NMaybe) new Thunk(new Thunk.Evaluable() {
																																																																		@Override public final core.NMaybe eval( ) { 
																																																																			// The location AST, whose translation becomes the
																																																																			// second argument of makeQName.
																																																																			final Thunk<common.DecoratedNode> qLocAST = new Thunk(new Thunk.Evaluable() {
																																																																				@Override public final common.DecoratedNode eval( ) { 
																																																																					return (common.DecoratedNode) qNamedLocAST.eval();
																																																																				}
																																																																			});
																																																																			return (core.NMaybe) new Thunk(new Thunk.Evaluable() {
																																																																				@Override public final core.NMaybe eval( ) { 
																																																																					final Thunk<common.DecoratedNode> qAntiquoted = new Thunk(new Thunk.Evaluable() {
																																																																						@Override public final common.DecoratedNode eval( ) { 
																																																																							return (common.DecoratedNode) qAntiquotedArg.eval();
																																																																						}
																																																																					});
																																																																					return (core.NMaybe) new Thunk(new Thunk.Evaluable() {
																																																																						@Override public final core.NMaybe eval( ) { 
																																																																							//reify the antiquoted AST as an Expr
																																																																							final Thunk<core.NEither> qReifyResult = new Thunk(new Thunk.Evaluable() {
																																																																								@Override public final core.NEither eval( ) { 
																																																																									// Same reify factory as in the name branch. It
																																																																									// rebuilds the undecorated antiquoted AST as a
																																																																									// silver:definition:core:Expr and returns Either
																																																																									// String Expr.
																																																																									return new NodeFactory<NEither>() {
																																																																										@Override
																																																																										public final NEither invoke(OriginContext originCtx, Object[] args, Object[] namedArgs) {
																																																																											assert args != null && args.length == 1;
																																																																											assert namedArgs == null || namedArgs.length == 0;
																																																																											TypeRep resultType = new BaseTypeRep("silver:definition:core:Expr");
																																																																											return Reflection.reifyChecked(originCtx != null ? originCtx.rulesAsSilverList() : null, resultType, (NAST) Util.demand(args[0]));
																																																																										}

																																																																										@Override
																																																																										public final FunctionTypeRep getType() {
																																																																											return new FunctionTypeRep(new AppTypeRep(new AppTypeRep(new BaseTypeRep("core:Either"), new BaseTypeRep("String")), new BaseTypeRep("silver:definition:core:Expr")), new TypeRep[]{new BaseTypeRep("core:reflect:AST")}, new String[0], new TypeRep[0]);
																																																																										}

																																																																										@Override
																																																																										public final String toString() {
																																																																											return "reify";
																																																																										}
																																																																									}.invoke(new common.OriginContext(context.undecorate(), null), new Object[]{Thunk.transformUndecorate(qAntiquoted)}, null);
																																																																								}
																																																																							});
																																																																							// The decorated reify result is matched: Left raises
																																																																							// an error, Right yields Just of the makeQName call.
																																																																							return new PatternLazy<common.DecoratedNode,core.NMaybe>() {
																																																																								@Override public final core.NMaybe eval (final common.DecoratedNode context, common.DecoratedNode scrutineeIter) {
																																																																									while( true) {
																																																																										final common.DecoratedNode scrutinee = scrutineeIter;
																																																																										final common.Node scrutineeNode = scrutinee.undecorate();
																																																																										if(scrutineeNode instanceof Pleft) {
																																																																											final Thunk<common.StringCatter> qMsgValue = new Thunk(new Thunk.Evaluable() {
																																																																												@Override public final common.StringCatter eval( ) { 
																																																																													return (common.StringCatter) scrutinee.childAsIs(0);
																																																																												}
																																																																											});
																																																																											return (core.NMaybe) new Thunk(new Thunk.Evaluable() {
																																																																												@Override public final core.NMaybe eval( ) { 
																																																																													final Thunk<common.StringCatter> qMsg = new Thunk(new Thunk.Evaluable() {
																																																																														@Override public final common.StringCatter eval( ) { 
																																																																															return (common.StringCatter) qMsgValue.eval();
																																																																														}
																																																																													});
																																																																													return (core.NMaybe) Perror.invoke(new common.OriginContext(context.undecorate(), null), new Thunk(new Thunk.Evaluable() {
																																																																														@Override public final Object eval( ) { 
																																																																															// Same message format as the name branch. Because
																																																																															// context is the nonterminalAST node, the production
																																																																															// name shown here is
																																																																															// silver:extension:silverconstruction:antiquote_qName.
																																																																															return new StringCatter(new StringCatter("Error in reifying child of production "), new StringCatter((StringCatter) context.childAsIs(0), new StringCatter(new StringCatter(":\n"), (StringCatter) qMsg.eval())));
																																																																														}
																																																																													}));
																																																																												}
																																																																											}).eval();
																																																																										}
																																																																										if(scrutineeNode instanceof Pright) {
																																																																											final Thunk<NExpr> qEValue = new Thunk(new Thunk.Evaluable() {
																																																																												@Override public final NExpr eval( ) { 
																																																																													return (NExpr) scrutinee.childAsIs(0);
																																																																												}
																																																																											});
																																																																											return (core.NMaybe) new Thunk(new Thunk.Evaluable() {
																																																																												@Override public final core.NMaybe eval( ) { 
																																																																													final Thunk<NExpr> qE = new Thunk(new Thunk.Evaluable() {
																																																																														@Override public final NExpr eval( ) { 
																																																																															return (NExpr) qEValue.eval();
																																																																														}
																																																																													});
																																																																													//makeQName(e, locAST.translation)
																																																																													return new Pjust(new Thunk(new Thunk.Evaluable() {
																																																																														@Override public final Object eval( ) { 
																																																																															// Builds makeQName(e, locAST.translation).
																																																																															// givenLocation serves as the location of the call,
																																																																															// of its base expression and of its name, and
																																																																															// ConsCell.nil at the end leaves the call without
																																																																															// named arguments.
																																																																															return PmkFullFunctionInvocation.invoke(new common.OriginContext(context.undecorate(), null), Thunk.transformUndecorate(context.localDecoratedLazy(silver.metatranslation.Init.givenLocation__ON__core_reflect_nonterminalAST)), new Thunk(new Thunk.Evaluable() {
																																																																																@Override public final Object eval( ) { 
																																																																																	return new PbaseExpr(new Thunk(new Thunk.Evaluable() {
																																																																																		@Override public final Object eval( ) { 
																																																																																			return PqName.invoke(new common.OriginContext(context.undecorate(), null), Thunk.transformUndecorate(context.localDecoratedLazy(silver.metatranslation.Init.givenLocation__ON__core_reflect_nonterminalAST)), new StringCatter("silver:metatranslation:makeQName"));
																																																																																		}
																																																																																	}), Thunk.transformUndecorate(context.localDecoratedLazy(silver.metatranslation.Init.givenLocation__ON__core_reflect_nonterminalAST)));
																																																																																}
																																																																															}), new Thunk(new Thunk.Evaluable() {
																																																																																@Override public final Object eval( ) { 
																																																																																	// Argument list of exactly two entries: the reified
																																																																																	// Expr qE, then the location translation.
																																																																																	return Pcons.invoke(new common.OriginContext(context.undecorate(), null), qE, new Thunk(new Thunk.Evaluable() {
																																																																																		@Override public final Object eval( ) { 
																																																																																			return Pcons.invoke(new common.OriginContext(context.undecorate(), null), new Thunk(new Thunk.Evaluable() {
																																																																																				@Override public final Object eval( ) { 
																																																																																					// Forced lazily when the argument is demanded. It
																																																																																					// reads the location AST's translation attribute.
																																																																																					return (NExpr) ((common.DecoratedNode) qLocAST.eval()).synthesized(silver.metatranslation.Init.silver_metatranslation_translation__ON__core_reflect_AST);
																																																																																				}
																																																																																			}), ConsCell.nil);
																																																																																		}
																																																																																	}));
																																																																																}
																																																																															}), ConsCell.nil);
																																																																														}
																																																																													}));
																																																																												}
																																																																											}).eval();
																																																																										}
																																																																										// The reify result is neither Left nor Right and has
																																																																										// nothing to forward to, so the fixed
																																																																										// pattern-failure error is raised.
																																																																										if(!scrutineeIter.undecorate().hasForward()) {
																																																																											return (core.NMaybe) Perror.invoke(new common.OriginContext(context.undecorate(), null), new StringCatter("Error: pattern match failed at silver:extension:silverconstruction Translation.sv:24:8\n"));
																																																																										}
																																																																										scrutineeIter = scrutineeIter.forward();
																																																																									}
																																																																								}
																																																																							}.eval(context, ((core.NEither) qReifyResult.eval()).decorate(context, (Lazy[]) null));
																																																																						}
																																																																					}).eval();
																																																																				}
																																																																			}).eval();
																																																																		}
																																																																	}).eval();
																																																																}
																																																																// Extra named arguments follow the location entry.
																																																																if(!scrutineeIter.undecorate().hasForward()) {
																																																																	return (core.NMaybe) failQName.eval();
																																																																}
																																																																scrutineeIter = scrutineeIter.forward();
																																																															}
																																																														}
																																																													}.eval(context, (common.DecoratedNode) qNamedRestSubject.eval());
																																																												}
																																																											}).eval();
																																																										}
																																																										// The single named argument is not core:location.
																																																										return (core.NMaybe) failQName.eval();
																																																									}
																																																								}.eval(context, (common.StringCatter) qNamedName.eval());
																																																							}
																																																						}).eval();
																																																					}
																																																					// The named list's head is not a namedAST.
																																																					if(!scrutineeIter.undecorate().hasForward()) {
																																																						return (core.NMaybe) failQName.eval();
																																																					}
																																																					scrutineeIter = scrutineeIter.forward();
																																																				}
																																																			}
																																																		}.eval(context, (common.DecoratedNode) qNamedHeadSubject.eval());
																																																	}
																																																}).eval();
																																															}
																																															// The named list is empty or not a consNamedAST.
																																															if(!scrutineeIter.undecorate().hasForward()) {
																																																return (core.NMaybe) failQName.eval();
																																															}
																																															scrutineeIter = scrutineeIter.forward();
																																														}
																																													}
																																												}.eval(context, (common.DecoratedNode) qNamedArgsSubject.eval());
																																											}
																																										}).eval();
																																									}
																																									// Five or more unnamed children.
																																									if(!scrutineeIter.undecorate().hasForward()) {
																																										return (core.NMaybe) failQName.eval();
																																									}
																																									scrutineeIter = scrutineeIter.forward();
																																								}
																																							}
																																						}.eval(context, (common.DecoratedNode) qRest4Subject.eval());
																																					}
																																				}).eval();
																																			}
																																			// Exactly three unnamed children.
																																			if(!scrutineeIter.undecorate().hasForward()) {
																																				return (core.NMaybe) failQName.eval();
																																			}
																																			scrutineeIter = scrutineeIter.forward();
																																		}
																																	}
																																}.eval(context, (common.DecoratedNode) qRest3Subject.eval());
																															}
																														}).eval();
																													}
																													// Exactly two unnamed children.
																													if(!scrutineeIter.undecorate().hasForward()) {
																														return (core.NMaybe) failQName.eval();
																													}
																													scrutineeIter = scrutineeIter.forward();
																												}
																											}
																										}.eval(context, (common.DecoratedNode) qRest2Subject.eval());
																									}
																								}).eval();
																							}
																							// Exactly one unnamed child.
																							if(!scrutineeIter.undecorate().hasForward()) {
																								return (core.NMaybe) failQName.eval();
																							}
																							scrutineeIter = scrutineeIter.forward();
																						}
																					}
																				}.eval(context, (common.DecoratedNode) qRest1Subject.eval());
																			}
																		}).eval();
																	}
																	// No unnamed children.
																	if(!scrutineeIter.undecorate().hasForward()) {
																		return (core.NMaybe) failQName.eval();
																	}
																	scrutineeIter = scrutineeIter.forward();
																}
															}
														}.eval(context, (common.DecoratedNode) qArgsSubject.eval());
													}
												}).eval();
											}
										}).eval();
									}
									
									// Any other production name, including the seven listed in
									// directAntiquoteProductions, gets Pnothing from failTop.
									return (core.NMaybe) failTop.eval();
								}
							}.eval(context, (common.StringCatter) nameSubject.eval());
						}
					}).eval();
				}
			});
		}});
	}



	// One counter per production, fourteen in all, each starting at zero. Nothing in this class
	// changes them.
	public static int count_local__ON__silver_extension_silverconstruction_quoteAGDcl = 0;
	public static int count_local__ON__silver_extension_silverconstruction_quoteProductionStmt = 0;
	public static int count_local__ON__silver_extension_silverconstruction_quoteExpr = 0;
	public static int count_local__ON__silver_extension_silverconstruction_quoteExprInh = 0;
	public static int count_local__ON__silver_extension_silverconstruction_quotePattern = 0;
	public static int count_local__ON__silver_extension_silverconstruction_antiquoteExpr = 0;
	public static int count_local__ON__silver_extension_silverconstruction_antiquoteExprInhs = 0;
	public static int count_local__ON__silver_extension_silverconstruction_antiquoteTypeExpr = 0;
	public static int count_local__ON__silver_extension_silverconstruction_antiquotePattern = 0;
	public static int count_local__ON__silver_extension_silverconstruction_antiquoteQName = 0;
	public static int count_local__ON__silver_extension_silverconstruction_antiquoteQNameAttrOccur = 0;
	public static int count_local__ON__silver_extension_silverconstruction_antiquoteName = 0;
	public static int count_local__ON__silver_extension_silverconstruction_antiquote_qName = 0;
	public static int count_local__ON__silver_extension_silverconstruction_antiquote_name = 0;
	// Static DecoratedNode set to TopNode.singleton. Inside the pieces above, every use of context
	// refers to a Lazy or PatternLazy parameter of the same name, which shadows this field, so
	// those pieces never read it.
	static final DecoratedNode context = TopNode.singleton;
}
