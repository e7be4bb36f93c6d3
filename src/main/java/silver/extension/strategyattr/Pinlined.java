/*
 * Defines the "inlined" kind of StrategyExpr node, which pairs an already decorated QNameAttrOccur
 * child `attr` with a strategy child `s`. Most synthesized attributes are copied straight from
 * `s`. unparse wraps the two children's text as "(s aka attr)", and partialTranslation picks
 * between `s`'s translation and a built `core:nothing()` call, depending on `attr`'s matchesFrame.
 * Every instance shares static Lazy tables indexed by Init constants, and
 * initProductionAttributeDefinitions must fill them before any attribute is demanded. Nodes come
 * from the constructor, rtConstruct, Factory.invoke or reify.
 */
package silver.extension.strategyattr;

import common.BaseTypeRep;
import common.CollectionAttribute;
import common.ConsCell;
import common.DecoratedNode;
import common.DecoratedTypeRep;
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
import common.exceptions.AnnotationReifyTraceException;
import common.exceptions.ChildReifyTraceException;
import common.exceptions.SilverError;
import common.exceptions.SilverException;
import common.exceptions.SilverInternalError;
import common.exceptions.TraceException;

import core.NMaybe;
import core.NOriginInfo;
import core.Pcons;
import core.Pjust;
import core.Ploc;
import core.reflect.NAST;

import java.util.Arrays;

import silver.definition.core.NExpr;
import silver.definition.core.PapplicationEmpty;
import silver.definition.core.PbaseExpr;
import silver.definition.core.PnameIdLower;
import silver.definition.core.PqNameCons;
import silver.definition.core.PqNameId;
import silver.definition.core.TColon_t;
import silver.definition.core.TIdLower_t;
import silver.definition.core.TLParen_t;
import silver.definition.core.TRParen_t;
import silver.definition.env.NDclInfo;

/**
 * Each instance holds only its two children; all attribute equations live in the static tables
 * below and are looked up by index through the getters.
 */
public final class Pinlined extends NStrategyExpr {

	/**
	 * Child positions used by getChild, getChildLazy, the decorated context's child accessors and
	 * childInheritedAttributes.
	 */
	public static final int i_attr = 0;
	public static final int i_s = 1;

	/**
	 * Order matches i_attr and i_s; `attr` is typed DecoratedNode because it arrives already
	 * decorated.
	 */
	public static final Class<?> childTypes[] = {DecoratedNode.class, NStrategyExpr.class};

	public static final int num_local_attrs = Init.count_local__ON__silver_extension_strategyattr_inlined;
	/**
	 * Sized by the Init count and read by getNameOfLocalAttr with the same index.
	 */
	public static final String[] occurs_local = new String[num_local_attrs];

	/**
	 * Shared by all instances; the Lazy[] tables are indexed by the NStrategyExpr inherited or
	 * synthesized attribute numbers from Init.
	 */
	public static final Lazy[] forwardInheritedAttributes = new Lazy[NStrategyExpr.num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[NStrategyExpr.num_syn_attrs];
	/**
	 * One slot per child; only slot i_s gets a table, so slot i_attr stays null and no inherited
	 * attributes are supplied to `attr`.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[2][];
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
	static {
		// Built in the static initializer so initProductionAttributeDefinitions can store into
		// childInheritedAttributes[i_s][...] without a null check.
		childInheritedAttributes[i_s] = new Lazy[NStrategyExpr.num_inh_attrs];

	}

	/**
	 * Each field holds either the child itself or a not yet evaluated value; the getters overwrite
	 * it with the demanded result.
	 */
	private Object childAttr;
	private Object childS;
	/**
	 * Stores the children without forcing them; location and genName are handed to the
	 * NStrategyExpr superclass.
	 */
	public Pinlined(final Object attr, final Object s, final Object location, final Object genName) {
		super(location, genName);
	
		this.childAttr = attr;
		this.childS = s;
	}
	
	/**
	 * The origin argument is not used; the result is the same as the plain constructor.
	 */
	public static Pinlined rtConstruct(final NOriginInfo origin, final Object attr, final Object s, final Object location, final Object genName) {
		return new Pinlined(attr, s, location, genName);
	}
	
	public final DecoratedNode getChild_attr() {
		// Assigning the demanded value back into childAttr means later calls reuse it instead of
		// demanding the original value again.
		return (DecoratedNode)(childAttr = Util.demand(childAttr));
	}
	
	public final NStrategyExpr getChild_s() {
		return (NStrategyExpr)(childS = Util.demand(childS));
	}
	
	/**
	 * An index other than 0 or 1 yields null rather than an exception.
	 */
	public Object getChild(final int index) {
		switch(index) {
			case i_attr: return getChild_attr();
			case i_s: return getChild_s();
			default: return null;
		}
	}
	
	/**
	 * Returns the stored value as is, without demanding it, so callers can avoid forcing a child.
	 */
	public Object getChildLazy(final int index) {
		switch(index) {
			case i_attr: return childAttr;
			case i_s: return childS;
			default: return null;
		}
	}
	
	public final int getNumberOfChildren() {
		return 2;
	}
	
	/**
	 * Entries are null for any attribute that initProductionAttributeDefinitions did not set.
	 */
	public Lazy getSynthesized(final int index) {
		return Pinlined.synthesizedAttributes[index];
	}
	
	public Lazy[] getLocalInheritedAttributes(final int key) {
		return Pinlined.localInheritedAttributes[key];
	}
	
	public Lazy[] getChildInheritedAttributes(final int key) {
		return Pinlined.childInheritedAttributes[key];
	}
	
	/**
	 * With no forward, every synthesized attribute this node answers must come from
	 * synthesizedAttributes.
	 */
	public boolean hasForward() {
		return false;
	}
	
	/**
	 * Reaching this means a caller ignored hasForward returning false.
	 */
	public Node evalForward(final DecoratedNode context) {
		throw new SilverInternalError("Production silver:extension:strategyattr:inlined erroneously claimed to forward");
	}
	
	public Lazy getForwardInheritedAttributes(final int index) {
		return Pinlined.forwardInheritedAttributes[index];
	}
	
	public Lazy getLocal(final int key) {
		return Pinlined.localAttributes[key];
	}
	
	public final int getNumberOfLocalAttrs() {
		return num_local_attrs;
	}
	
	public final String getNameOfLocalAttr(final int index) {
		return Pinlined.occurs_local[index];
	}
	
	public String getName() {
		return "silver:extension:strategyattr:inlined";
	}
	
	/**
	 * Unifies `attr` first, then `s`, against their expected types; a failed unification or any
	 * SilverException is wrapped in a TraceException that names the child being checked.
	 */
	public final TypeRep getType() {
		try {
			if (!TypeRep.unify(new DecoratedTypeRep(new BaseTypeRep("silver:definition:core:QNameAttrOccur")), Reflection.getType(getChild_attr())))
				throw new SilverInternalError("Unification failed.");
		} catch(SilverException e) {
			throw new TraceException("While constructing type of child 'attr' of production 'silver:extension:strategyattr:inlined'", e);
		}
		try {
			if (!TypeRep.unify(new BaseTypeRep("silver:extension:strategyattr:StrategyExpr"), Reflection.getType(getChild_s())))
				throw new SilverInternalError("Unification failed.");
		} catch(SilverException e) {
			throw new TraceException("While constructing type of child 's' of production 'silver:extension:strategyattr:inlined'", e);
		}
		// The node's own type is the fixed StrategyExpr base type once both children fit.
		return new BaseTypeRep("silver:extension:strategyattr:StrategyExpr");
	}

	/**
	 * Fills the shared tables; until this runs, the synthesized and child inherited entries it
	 * sets are null for every instance.
	 */
	static void initProductionAttributeDefinitions() {
		// unparse example: if `s` unparses to "fail" and `attr` to "x", the StringCatter chain
		// yields "(fail aka x)".
		Pinlined.synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_extension_strategyattr_StrategyExpr] = new Lazy() {
			public final Object eval(final DecoratedNode context) {
		final OriginContext originCtx = context.originCtx;
				return new StringCatter(new StringCatter("("), new StringCatter((StringCatter)context.childDecorated(i_s).synthesized(Init.silver_langutil_unparse__ON__silver_extension_strategyattr_StrategyExpr), new StringCatter(new StringCatter(" aka "), new StringCatter((StringCatter)((DecoratedNode)context.childAsIs(i_attr)).synthesized(silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_QNameAttrOccur), new StringCatter(")")))));
			}
		};
		
		// The null check keeps an existing CAliftedStrategies entry, and setBase below is applied
		// to whichever object sits in the slot.
		if (Pinlined.synthesizedAttributes[Init.silver_extension_strategyattr_liftedStrategies__ON__silver_extension_strategyattr_StrategyExpr] == null)
			Pinlined.synthesizedAttributes[Init.silver_extension_strategyattr_liftedStrategies__ON__silver_extension_strategyattr_StrategyExpr] = new CAliftedStrategies(Init.silver_extension_strategyattr_liftedStrategies__ON__silver_extension_strategyattr_StrategyExpr);
		((CollectionAttribute)Pinlined.synthesizedAttributes[Init.silver_extension_strategyattr_liftedStrategies__ON__silver_extension_strategyattr_StrategyExpr]).setBase(new Lazy() {
			public final Object eval(final DecoratedNode context) {
		final OriginContext originCtx = context.originCtx;
				return (ConsCell)context.childDecorated(i_s).synthesized(Init.silver_extension_strategyattr_liftedStrategies__ON__silver_extension_strategyattr_StrategyExpr);
			}
		});
		// attrRefName is always a just; the Thunk delays the declaration lookup until the Maybe's
		// content is read.
		Pinlined.synthesizedAttributes[Init.silver_extension_strategyattr_attrRefName__ON__silver_extension_strategyattr_StrategyExpr] = new Lazy() {
			public final Object eval(final DecoratedNode context) {
		final OriginContext originCtx = context.originCtx;
				return new Pjust(
					new Thunk(new Thunk.Evaluable() {
						public final Object eval() {
							// Takes `attr`'s attrDcl, decorates it with this context and no
							// inherited attributes, and reads its fullName string.
							return (StringCatter)((NDclInfo)((DecoratedNode)context.childAsIs(i_attr)).synthesized(silver.definition.core.Init.silver_definition_core_attrDcl__ON__silver_definition_core_QNameAttrOccur)).decorate(context, null).synthesized(silver.definition.env.Init.silver_definition_env_fullName__ON__silver_definition_env_DclInfo);
						}
					})
				);
			}
		};
		// isTotal, like totalTranslation further down, is copied unchanged from `s`.
		Pinlined.synthesizedAttributes[Init.silver_extension_strategyattr_isTotal__ON__silver_extension_strategyattr_StrategyExpr] = new Lazy() {
			public final Object eval(final DecoratedNode context) {
		final OriginContext originCtx = context.originCtx;
				return (Boolean)context.childDecorated(i_s).synthesized(Init.silver_extension_strategyattr_isTotal__ON__silver_extension_strategyattr_StrategyExpr);
			}
		};
		// partialTranslation depends on `attr`: when matchesFrame is true it is `s`'s
		// partialTranslation, otherwise it is an application expression `core:nothing()` built
		// from thunked syntax nodes.
		Pinlined.synthesizedAttributes[Init.silver_extension_strategyattr_partialTranslation__ON__silver_extension_strategyattr_StrategyExpr] = new Lazy() {
			public final Object eval(final DecoratedNode context) {
		final OriginContext originCtx = context.originCtx;
				final Boolean rhsMatchesFrameFlag;
				// matchesFrame is read first because it decides which branch runs; `s`'s
				// partialTranslation is only demanded in the true branch.
				rhsMatchesFrameFlag = (Boolean)((DecoratedNode)context.childAsIs(i_attr)).synthesized(Init.silver_extension_strategyattr_matchesFrame__ON__silver_definition_core_QNameAttrOccur);
				
				return rhsMatchesFrameFlag.booleanValue() ?
					(NExpr)context.childDecorated(i_s).synthesized(Init.silver_extension_strategyattr_partialTranslation__ON__silver_extension_strategyattr_StrategyExpr) :
					new PapplicationEmpty(
						new Thunk(new Thunk.Evaluable() {
							public final Object eval() {
								return new PbaseExpr(
									new Thunk(new Thunk.Evaluable() {
										public final Object eval() {
											// Qualified name built as a cons of the lower
											// identifier "core", a ":" token, then a single-name
											// tail.
											return new PqNameCons(
												new Thunk(new Thunk.Evaluable() {
													public final Object eval() {
														return new PnameIdLower(
															new Thunk(new Thunk.Evaluable() {
																public final Object eval() {
																	// Each token carries its text plus a Ploc location
																	// using the fixed StrategyExpr.sv values.
																	return new TIdLower_t(
																		new StringCatter("core"),
																		new Ploc(
																			new StringCatter("StrategyExpr.sv"),
																			Integer.valueOf(950),
																			Integer.valueOf(23),
																			Integer.valueOf(950),
																			Integer.valueOf(27),
																			Integer.valueOf(38343),
																			Integer.valueOf(38347)
																		)
																	);
																}
															}),
															new Thunk(new Thunk.Evaluable() {
																public final Object eval() {
																	return new Ploc(
																		new StringCatter("StrategyExpr.sv"),
																		950,
																		23,
																		950,
																		27,
																		38343,
																		38347
																	);
																}
															})
														);
													}
												}),
												new Thunk(new Thunk.Evaluable() {
													public final Object eval() {
														return new TColon_t(
															new StringCatter(":"),
															new Ploc(
																new StringCatter("StrategyExpr.sv"),
																Integer.valueOf(950),
																Integer.valueOf(27),
																Integer.valueOf(950),
																Integer.valueOf(28),
																Integer.valueOf(38347),
																Integer.valueOf(38348)
															)
														);
													}
												}),
												new Thunk(new Thunk.Evaluable() {
													public final Object eval() {
														// The tail of the qualified name is the single
														// identifier "nothing".
														return new PqNameId(
															new Thunk(new Thunk.Evaluable() {
																public final Object eval() {
																	return new PnameIdLower(
																		new Thunk(new Thunk.Evaluable() {
																			public final Object eval() {
																				return new TIdLower_t(
																					new StringCatter("nothing"),
																					new Ploc(
																						new StringCatter("StrategyExpr.sv"),
																						Integer.valueOf(950),
																						Integer.valueOf(28),
																						Integer.valueOf(950),
																						Integer.valueOf(35),
																						Integer.valueOf(38348),
																						Integer.valueOf(38355)
																					)
																				);
																			}
																		}),
																		new Thunk(new Thunk.Evaluable() {
																			public final Object eval() {
																				return new Ploc(
																					new StringCatter("StrategyExpr.sv"),
																					950,
																					28,
																					950,
																					35,
																					38348,
																					38355
																				);
																			}
																		})
																	);
																}
															}),
															new Thunk(new Thunk.Evaluable() {
																public final Object eval() {
																	return new Ploc(
																		new StringCatter("StrategyExpr.sv"),
																		950,
																		28,
																		950,
																		35,
																		38348,
																		38355
																	);
																}
															})
														);
													}
												}),
												new Thunk(new Thunk.Evaluable() {
													public final Object eval() {
														// Location spanning the whole qualified name, from
														// the start of "core" to the end of "nothing".
														return new Ploc(
															new StringCatter("StrategyExpr.sv"),
															950,
															23,
															950,
															35,
															38343,
															38355
														);
													}
												})
											);
										}
									}),
									new Thunk(new Thunk.Evaluable() {
										public final Object eval() {
											return new Ploc(
												new StringCatter("StrategyExpr.sv"),
												950,
												23,
												950,
												35,
												38343,
												38355
											);
										}
									})
								);
							}
						}),
						new Thunk(new Thunk.Evaluable() {
							public final Object eval() {
								// Empty argument list: "(" followed directly by ")".
								return new TLParen_t(
									new StringCatter("("),
									new Ploc(
										new StringCatter("StrategyExpr.sv"),
										Integer.valueOf(950),
										Integer.valueOf(35),
										Integer.valueOf(950),
										Integer.valueOf(36),
										Integer.valueOf(38355),
										Integer.valueOf(38356)
									)
								);
							}
						}),
						new Thunk(new Thunk.Evaluable() {
							public final Object eval() {
								return new TRParen_t(
									new StringCatter(")"),
									new Ploc(
										new StringCatter("StrategyExpr.sv"),
										Integer.valueOf(950),
										Integer.valueOf(36),
										Integer.valueOf(950),
										Integer.valueOf(37),
										Integer.valueOf(38356),
										Integer.valueOf(38357)
									)
								);
							}
						}),
						new Thunk(new Thunk.Evaluable() {
							public final Object eval() {
								// Location covering the full expression, from the start of the
								// name through ")".
								return new Ploc(
									new StringCatter("StrategyExpr.sv"),
									950,
									23,
									950,
									37,
									38343,
									38357
								);
							}
						})
					);
			}
		};
		// totalTranslation is taken from `s` whatever `attr`'s matchesFrame is.
		Pinlined.synthesizedAttributes[Init.silver_extension_strategyattr_totalTranslation__ON__silver_extension_strategyattr_StrategyExpr] = new Lazy() {
			public final Object eval(final DecoratedNode context) {
		final OriginContext originCtx = context.originCtx;
				return (NExpr)context.childDecorated(i_s).synthesized(Init.silver_extension_strategyattr_totalTranslation__ON__silver_extension_strategyattr_StrategyExpr);
			}
		};

		// Child inherited attributes
		Pinlined.childInheritedAttributes[i_s][Init.silver_extension_strategyattr_outerAttr__ON__silver_extension_strategyattr_StrategyExpr] = new Lazy() {
			// outerAttr is handed down to `s` unchanged from this node's own inherited value.
			public final Object eval(final DecoratedNode context) {
		final OriginContext originCtx = context.originCtx;
				return (NMaybe)context.inherited(Init.silver_extension_strategyattr_outerAttr__ON__silver_extension_strategyattr_StrategyExpr);
			}
		};
		Pinlined.childInheritedAttributes[i_s][Init.silver_extension_strategyattr_inlinedStrategies__ON__silver_extension_strategyattr_StrategyExpr] = new Lazy() {
			// Prepends `attr`'s declared full name to this node's inlinedStrategies before `s`
			// sees it; for example, if this node inherits ["a"] and the name is "b", `s` receives
			// ["b", "a"].
			public final Object eval(final DecoratedNode context) {
		final OriginContext originCtx = context.originCtx;
				// The head is a Thunk and the tail comes from contextInheritedLazy, so neither the
				// name lookup nor the inherited list is forced when the cons is built.
				return
				 Pcons.invoke(new OriginContext(context.undecorate(), null), 
					new Thunk(new Thunk.Evaluable() {
					public final Object eval() {
						return (StringCatter)((NDclInfo)((DecoratedNode)context.childAsIs(i_attr)).synthesized(silver.definition.core.Init.silver_definition_core_attrDcl__ON__silver_definition_core_QNameAttrOccur)).decorate(context, null).synthesized(silver.definition.env.Init.silver_definition_env_fullName__ON__silver_definition_env_DclInfo);
					}
				}), 
					
				
					context.<common.ConsCell>contextInheritedLazy(Init.silver_extension_strategyattr_inlinedStrategies__ON__silver_extension_strategyattr_StrategyExpr)
				
				);
			}
		};
	}

	/**
	 * Rebuilds a node from an AST, checking in order the result type, the child count and the
	 * annotation names before reifying children and annotations.
	 */
	public static Pinlined reify(NAST origAST, ConsCell rules, TypeRep resultType, NAST[] childASTs, String[] annotationNames, NAST[] annotationASTs) {
		// The two annotation arrays must be parallel, since the names are checked and the ASTs are
		// read by position.
		assert(annotationNames.length == annotationASTs.length);
		int coreLocationIndex = 0;
		int genNameIndex = 1;
		TypeRep givenType = new BaseTypeRep("silver:extension:strategyattr:StrategyExpr");
		// Unification can fail, for example when the caller asks for a different nonterminal, and
		// that raises a SilverError rather than building a node.
		if (!TypeRep.unify(resultType, givenType))
			throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:extension:strategyattr:inlined AST.");
		
		// Exactly two child ASTs are required: index 0 for `attr`, index 1 for `s`.
		if (childASTs.length != 2)
			throw new SilverError("Production silver:extension:strategyattr:inlined expected 2 child(ren), but got " + childASTs.length + ".");
		String[] expectedAnnotationNames = {"core:location","silver:extension:strategyattr:genName"};
		// Arrays.equals demands the same names in the same order, so the annotation ASTs at
		// positions 0 and 1 are location and genName.
		if (!Arrays.equals(annotationNames, expectedAnnotationNames))
			throw new SilverError("Production silver:extension:strategyattr:inlined expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
		// Each child is reified against its declared type; a failure is rethrown as a
		// ChildReifyTraceException carrying the production, child name, child count 2 and the
		// index.
		Object attr = null;try {attr = Reflection.reify(rules, new DecoratedTypeRep(new BaseTypeRep("silver:definition:core:QNameAttrOccur")), childASTs[0]);} catch (SilverException e) { throw new ChildReifyTraceException("silver:extension:strategyattr:inlined", "attr", 2, 0, e); }
		Object s = null;try {s = Reflection.reify(rules, new BaseTypeRep("silver:extension:strategyattr:StrategyExpr"), childASTs[1]);} catch (SilverException e) { throw new ChildReifyTraceException("silver:extension:strategyattr:inlined", "s", 2, 1, e); }
		// Annotation failures are reported with the annotation's full name instead of an index.
		Object location = null;try {location = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[0]);} catch (SilverException e) { throw new AnnotationReifyTraceException("silver:extension:strategyattr:inlined", "core:location", e); }
		Object genName = null;try {genName = Reflection.reify(rules, new BaseTypeRep("String"), annotationASTs[1]);} catch (SilverException e) { throw new AnnotationReifyTraceException("silver:extension:strategyattr:inlined", "silver:extension:strategyattr:genName", e); }
		// The reified values are passed straight to the constructor, the same way rtConstruct and
		// Factory.invoke build nodes.
		return new Pinlined(attr, s, location, genName);
	}

	/**
	 * Generic builder used wherever a production is invoked through a NodeFactory instead of the
	 * constructor.
	 */
	public static final class Factory extends NodeFactory<NStrategyExpr> {
		public final NStrategyExpr invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// Children and annotations are read by position, in the same order getType lists them;
			// the origin context is ignored.
			return new Pinlined(children[0], children[1], annotations[0], annotations[1]);
		}
		public final FunctionTypeRep getType() {
			// Describes the production as a function from (decorated QNameAttrOccur, StrategyExpr)
			// with location and genName annotations to StrategyExpr.
			return new FunctionTypeRep(new BaseTypeRep("silver:extension:strategyattr:StrategyExpr"), new TypeRep[] {new DecoratedTypeRep(new BaseTypeRep("silver:definition:core:QNameAttrOccur")),new BaseTypeRep("silver:extension:strategyattr:StrategyExpr")}, new String[] {"core:location", "silver:extension:strategyattr:genName"}, new TypeRep[] {new BaseTypeRep("core:Location"),new BaseTypeRep("String")});
		}
		public final String toString() {
			return "silver:extension:strategyattr:inlined";
		}
	}

/**
 * One shared Factory instance; it keeps no state of its own.
 */
public static final NodeFactory<NStrategyExpr> factory = new Factory();

}
