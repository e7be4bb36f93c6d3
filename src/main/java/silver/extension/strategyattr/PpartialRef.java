/*
 * Implements the partialRef strategy expression: a node with one child, a qualified attribute
 * name, plus location and genName annotations that go to the StrategyExpr superclass. The
 * per-production static tables hold lazy attribute definitions that
 * initProductionAttributeDefinitions fills. After that, every instance reads them through
 * getSynthesized, getLocal and the inherited-attribute getters, with the evaluating DecoratedNode
 * as context. The attrDcl local resolves the named attribute's declaration, and attrTypeScheme,
 * the errors check, partialRefs and partialTranslation are derived from it, from the child, or
 * from the inherited frame. The nested Factory and the static reify method build instances from
 * positional arrays or from a reflected AST, checking arity, annotation names and types first.
 */
package silver.extension.strategyattr;

import common.BaseTypeRep;
import common.CollectionAttribute;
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
import common.TypeRep;
import common.Util;
import common.exceptions.AnnotationReifyTraceException;
import common.exceptions.ChildReifyTraceException;
import common.exceptions.SilverError;
import common.exceptions.SilverException;
import common.exceptions.SilverInternalError;
import common.exceptions.TraceException;

import core.NOriginInfo;
import core.NPair;
import core.Pcons;
import core.Perror;
import core.Pjust;
import core.Ploc;
import core.Pnull;
import core.Ppair;
import core.reflect.NAST;

import java.util.Arrays;

import silver.definition.core.NBlockContext;
import silver.definition.core.NQNameAttrOccur;
import silver.definition.core.Paccess;
import silver.definition.core.PapplicationEmpty;
import silver.definition.core.PbaseExpr;
import silver.definition.core.PnameIdLower;
import silver.definition.core.PqNameAttrOccur;
import silver.definition.core.PqNameCons;
import silver.definition.core.PqNameId;
import silver.definition.core.TColon_t;
import silver.definition.core.TDot_t;
import silver.definition.core.TIdLower_t;
import silver.definition.core.TLParen_t;
import silver.definition.core.TRParen_t;
import silver.definition.env.NDclInfo;
import silver.definition.env.NNamedSignature;
import silver.definition.env.NNamedSignatureElement;
import silver.definition.env.PgetOccursDcl;
import silver.definition.type.NPolyType;
import silver.definition.type.NTyVar;
import silver.definition.type.NType;
import silver.definition.type.PappType;
import silver.definition.type.PerrorType;
import silver.definition.type.PnonterminalType;
import silver.definition.type.PtyVarEqual;
import silver.definition.type.PvarType;
import silver.langutil.CAerrors;
import silver.langutil.Perr;
import silver.langutil.Pwrn;
import silver.metatranslation.PmakeName;

/**
 * Strategy-expression node that refers to an attribute by name. It never forwards, so every
 * attribute asked of it must be answered from the static tables below. isTotal is a constant
 * false. partialTranslation is either an access of the attribute on the frame's output or the
 * expression core:nothing(), depending on the child's matchesFrame.
 */
public final class PpartialRef extends NStrategyExpr {
	/**
	 * Index of the only child. It is used in the getChild and getChildLazy switches and as the row
	 * key into childInheritedAttributes, so all three must agree on 0.
	 */
	public static final int i_attr = 0;
	/**
	 * Child type list in child-index order; its single entry matches getNumberOfChildren and the
	 * QNameAttrOccur type used by getType and reify.
	 */
	public static final Class<?>[] childTypes = new Class<?>[] {NQNameAttrOccur.class};
	/**
	 * Number of locals this production declares, taken from the package Init so that occurs_local,
	 * both local tables and getNumberOfLocalAttrs are sized alike.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_extension_strategyattr_partialRef;
	/**
	 * Names of the locals indexed by local key, read by getNameOfLocalAttr. This class allocates
	 * the array but stores no names into it itself.
	 */
	public static final String[] occurs_local = new String[num_local_attrs];
	/**
	 * Inherited attributes for a forward, sized by the StrategyExpr inherited count. Nothing in
	 * this class writes to it, which fits hasForward returning false.
	 */
	public static final Lazy[] forwardInheritedAttributes = new Lazy[NStrategyExpr.num_inh_attrs];
	/**
	 * Synthesized attribute definitions indexed by StrategyExpr synthesized-attribute index,
	 * shared by every instance. Entries stay null until initProductionAttributeDefinitions stores
	 * them, so an attribute read before that call gets a null Lazy.
	 */
	public static final Lazy[] synthesizedAttributes = new Lazy[NStrategyExpr.num_syn_attrs];
	/**
	 * Inherited attribute definitions for each child; the outer index is the child index, and
	 * there is exactly one row because there is one child.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[1][];
	static { childInheritedAttributes[i_attr] = new Lazy[NQNameAttrOccur.num_inh_attrs]; }
	/**
	 * Local attribute definitions keyed by the local indices from Init, such as attrDcl and
	 * attrTypeScheme; filled in initProductionAttributeDefinitions.
	 */
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	/**
	 * One row per local, giving the inherited attributes supplied when that local is decorated.
	 * Only the rows array is allocated here, so the attrDcl row must already exist when
	 * initProductionAttributeDefinitions writes givenNonterminalType into it, or that store
	 * throws.
	 */
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
	/**
	 * The child, held as given: either a value or an unevaluated thunk until getChild_attr forces
	 * it and writes the result back.
	 */
	private Object attr;

	/**
	 * Stores the child without forcing it; the location and genName annotations are handed to the
	 * StrategyExpr superclass unchanged.
	 */
	public PpartialRef(final Object parAttr, final Object core_location, final Object silver_extension_strategyattr_genName) {
		super(core_location, silver_extension_strategyattr_genName);
		this.attr = parAttr;
	}

	/**
	 * Runtime construction entry point. After the leading origin argument it takes the same
	 * arguments in the same order as the constructor and returns a fresh node.
	 */
	public static PpartialRef rtConstruct(final NOriginInfo origin, final Object parAttr, final Object core_location, final Object silver_extension_strategyattr_genName) {
		return new PpartialRef(parAttr, core_location, silver_extension_strategyattr_genName);
	}

	/**
	 * Forces the child through Util.demand and caches the result back into the field, so later
	 * calls skip the thunk. The cast fails with a ClassCastException if the forced value is not a
	 * QNameAttrOccur.
	 */
	public final NQNameAttrOccur getChild_attr() {
		attr = Util.demand(attr);
		return (NQNameAttrOccur)attr;
	}

	@Override
	public Object getChild(final int index) {
		// Index 0 returns the forced child.
		switch(index) {
			case i_attr: return getChild_attr();
			// Any other index yields null rather than an exception, so callers must check the
			// index themselves.
			default: return null;
		}
	}

	@Override
	public Object getChildLazy(final int index) {
		switch(index) {
			// Returns the stored object without forcing it, so a caller gets a thunk if
			// getChild_attr has not yet run, and the forced value afterwards.
			case i_attr: return attr;
			default: return null;
		}
	}

	@Override
	public final int getNumberOfChildren() {
		// Fixed at 1, matching childTypes and the one row of childInheritedAttributes.
		return 1;
	}

	@Override
	public Lazy getSynthesized(final int index) {
		// Plain lookup into the shared table. The index must be a StrategyExpr
		// synthesized-attribute index, and the result is null for any slot
		// initProductionAttributeDefinitions left empty.
		return synthesizedAttributes[index];
	}

	/**
	 * Returns the inherited-attribute row used when decorating the local with this key. For
	 * attrDcl that row supplies givenNonterminalType.
	 */
	public Lazy[] getLocalInheritedAttributes(final int key) {
		return localInheritedAttributes[key];
	}

	/**
	 * Returns the inherited attributes given to the child at this index. For attr this row
	 * includes attrFor, computed from the inherited frame.
	 */
	public Lazy[] getChildInheritedAttributes(final int key) {
		return childInheritedAttributes[key];
	}

	@Override
	public boolean hasForward() {
		// Always false, so a caller that checks hasForward first never calls evalForward.
		return false;
	}

	@Override
	public Node evalForward(final DecoratedNode context) {
		// Only reachable if a caller ignores hasForward; it throws instead of returning a node.
		throw new SilverInternalError("Production silver:extension:strategyattr:partialRef erroneously claimed to forward");
	}

	@Override
	public Lazy getForwardInheritedAttributes(final int index) {
		return forwardInheritedAttributes[index];
	}

	public Lazy getLocal(final int key) {
		// Returns the shared definition for a local key. attrDcl and attrTypeScheme are the two
		// keys set in this file.
		return localAttributes[key];
	}

	public final int getNumberOfLocalAttrs() {
		// Same count that sized the local tables, so indices below it are valid keys for getLocal
		// and getNameOfLocalAttr.
		return num_local_attrs;
	}

	public final String getNameOfLocalAttr(final int index) {
		return occurs_local[index];
	}

	@Override
	public String getName() {
		// Fully qualified production name. The same string appears in the Factory's toString and
		// in the messages of evalForward, getType and reify.
		return "silver:extension:strategyattr:partialRef";
	}

	@Override
	public final TypeRep getType() {
		// Checks that the child's runtime type unifies with QNameAttrOccur before reporting
		// StrategyExpr as this node's type. Failed unification throws an internal error. Any
		// SilverException raised inside the try is rethrown as a TraceException that names the
		// child and the production.
		try {
			final TypeRep given = new BaseTypeRep("silver:definition:core:QNameAttrOccur");
			// Calling getChild_attr here forces a lazy child, so asking for the type evaluates the
			// child.
			if(!TypeRep.unify(given, Reflection.getType(getChild_attr()))) {
				throw new SilverInternalError("Unification failed.");
			}
		} catch (SilverException ex) {
			throw new TraceException("While constructing type of child 'attr' of production 'silver:extension:strategyattr:partialRef'", ex);
		}
		// The result type is fixed; only the child check above involves unification.
		return new BaseTypeRep("silver:extension:strategyattr:StrategyExpr");
	}

	/**
	 * Shared factory instance that builds nodes from positional child and annotation arrays.
	 */
	public static final NodeFactory<NStrategyExpr> factory = new Factory();

	public static final class Factory extends NodeFactory<NStrategyExpr> {
		@Override
		public final NStrategyExpr invoke(final OriginContext originCtx, final Object[] c, final Object[] a) {
			// Children come from c and annotations from a, in the order getType lists them: a[0]
			// is the location and a[1] the genName.
			return new PpartialRef(c[0], a[0], a[1]);
		}

		@Override
		public final FunctionTypeRep getType() {
			// Describes the production as a function from one QNameAttrOccur child to
			// StrategyExpr, with two named annotations whose types pair with the names by
			// position: core:location is Location and genName is String.
			return new FunctionTypeRep(
				new BaseTypeRep("silver:extension:strategyattr:StrategyExpr"),
				new TypeRep[] {new BaseTypeRep("silver:definition:core:QNameAttrOccur")},
				new String[] {"core:location", "silver:extension:strategyattr:genName"},
				new TypeRep[] {new BaseTypeRep("core:Location"), new BaseTypeRep("String")}
			);
		}

		@Override
		public final String toString() {
			// Uses the same qualified name that getName returns for the node.
			return "silver:extension:strategyattr:partialRef";
		}
	}

	@SuppressWarnings("unchecked")
	static void initProductionAttributeDefinitions() {
		// partialRef.silver_langutil_unparse
		synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_extension_strategyattr_StrategyExpr] = new Lazy() {
			@Override
			public final Object eval(final DecoratedNode context) {
				// The unparse of this node is exactly the child attribute name's unparse, with
				// nothing added around it; the StringCatter cast fails if the child's result is
				// anything else.
				OriginContext originCtx = context.originCtx;
				return (StringCatter)
					context.childDecorated(i_attr).synthesized(silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_QNameAttrOccur);
			}
		};

		// partialRef.attrDcl
		localAttributes[Init.attrDcl__ON__silver_extension_strategyattr_partialRef] = new Lazy() {
			@Override
			public final Object eval(final DecoratedNode context) {
				OriginContext originCtx = context.originCtx;
				// Resolves the declaration of the named attribute. The decorated child must be a
				// qNameAttrOccur node, or forward to one. That node's QName child gives
				// lookupAttribute, and the dcl of that lookup is the DclInfo this local evaluates
				// to.
				return new Thunk<NDclInfo>(
					new Thunk.Evaluable<NDclInfo>() {
						@Override
						public final NDclInfo eval() {
							final Thunk<DecoratedNode> scrutineeThunk =
							new Thunk<DecoratedNode>(
							new Thunk.Evaluable<DecoratedNode>() {
								@Override
								public final DecoratedNode eval() {
									// The decorated child is fetched only when the match below
									// first needs it.
									return context.childDecorated(i_attr);
								}
							});
							return new PatternLazy<DecoratedNode, NDclInfo>() {
								@Override
								public final NDclInfo eval(final DecoratedNode context, DecoratedNode scrutineeIter) {
									// Each pass tests the current node's production. On a miss it
									// steps to that node's forward and retries, so a chain of
									// forwarding nodes is followed until one matches or one has no
									// forward.
									while(true) {
										final DecoratedNode scrutinee = scrutineeIter;
										// Matching uses the undecorated node, because the
										// production class is what identifies the pattern.
										Node scrutineeNode = scrutinee.undecorate();
										if(scrutineeNode instanceof PqNameAttrOccur) {
											final Thunk<DecoratedNode> qNameThunk =
											new Thunk<DecoratedNode>(
											new Thunk.Evaluable<DecoratedNode>() {
												@Override
												public final DecoratedNode eval() {
													// Child 0 of qNameAttrOccur is the QName being
													// resolved.
													return scrutinee.childDecorated(0);
												}
											});
											return new Thunk<NDclInfo>(
												new Thunk.Evaluable<NDclInfo>() {
													@Override
													public final NDclInfo eval() {
														final Thunk<DecoratedNode> qName =
														new Thunk<DecoratedNode>(
														new Thunk.Evaluable<DecoratedNode>() {
															@Override
															public final DecoratedNode eval() {
																return qNameThunk.eval();
															}
														});
														// lookupAttribute yields a decorated lookup node,
														// and its dcl attribute is read as the DclInfo
														// result; both casts fail if the attributes hold
														// other types.
														return (NDclInfo)
															((DecoratedNode)
															qName.eval().synthesized(silver.definition.core.Init.silver_definition_core_lookupAttribute__ON__silver_definition_core_QName))
															.synthesized(silver.definition.core.Init.silver_definition_env_dcl__ON__silver_definition_core_QNameLookup);
													}
												}).eval();
										}
										// Pattern matching failed. Attempt to match forward, unless there is none (in which case fail the match).
										if(!scrutineeIter.undecorate().hasForward()) {
											// No match and no forward to try: evaluating attrDcl
											// raises a runtime error through core:error with a
											// fixed message text.
											return (NDclInfo)
												Perror.invoke(
													new OriginContext(context.undecorate(), null),
													new StringCatter("Error: pattern match failed at silver:extension:strategyattr StrategyExpr.sv:877:27\n"));
										}
										// Moves to the forwarded node; the loop re-reads the
										// scrutinee at the top.
										scrutineeIter = scrutineeIter.forward();
									}
								}
							}.eval(context, scrutineeThunk.eval());
						}
					}).eval();
			}
		};

		// partialRef.attrDcl.givenNonterminalType
		localInheritedAttributes[Init.attrDcl__ON__silver_extension_strategyattr_partialRef][silver.definition.env.Init.silver_definition_env_givenNonterminalType__ON__silver_definition_env_DclInfo] = new Lazy() {
			@Override
			public final Object eval(final DecoratedNode context) {
				// givenNonterminalType is supplied so that the attrDcl local can be decorated, but
				// evaluating it raises an error. The attrDcl attributes this production reads
				// (typeScheme, isSynthesized, fullName) must therefore not depend on it.
				OriginContext originCtx = context.originCtx;
				return (NType)
					Perror.invoke(
						new OriginContext(context.undecorate(), null),
						new StringCatter("Not actually needed"));
			}
		};

		// partialRef.attrTypeScheme
		localAttributes[Init.attrTypeScheme__ON__silver_extension_strategyattr_partialRef] = new Lazy() {
			@Override
			public final Object eval(final DecoratedNode context) {
				OriginContext originCtx = context.originCtx;
				// The attribute's polymorphic type scheme, read straight from its declaration. The
				// errors check reads both its typerep and its boundVars list.
				return (NPolyType)
					context.localDecorated(Init.attrDcl__ON__silver_extension_strategyattr_partialRef).synthesized(silver.definition.env.Init.silver_definition_env_typeScheme__ON__silver_definition_env_DclInfo);
			}
		};

		// partialRef.silver_langutil_errors
		if(synthesizedAttributes[Init.silver_langutil_errors__ON__silver_extension_strategyattr_StrategyExpr] == null)
			synthesizedAttributes[Init.silver_langutil_errors__ON__silver_extension_strategyattr_StrategyExpr] = new CAerrors(Init.silver_langutil_errors__ON__silver_extension_strategyattr_StrategyExpr);

		((CollectionAttribute)synthesizedAttributes[Init.silver_langutil_errors__ON__silver_extension_strategyattr_StrategyExpr]).setBase(
			new Lazy() {
				@Override
				public final Object eval(final DecoratedNode context) {
					// Base of the errors collection; the collection object is created only when
					// its slot is still empty, so an existing one is kept. A non-synthesized
					// attribute gives exactly one error and the type is never examined. Otherwise
					// the type scheme must be Maybe applied to its single bound variable. For
					// example, a synthesized attribute with scheme forall a. Maybe<a> yields an
					// empty list, and an error type also yields an empty list.
					OriginContext originCtx = context.originCtx;
					return !((Boolean)
						context.localDecorated(Init.attrDcl__ON__silver_extension_strategyattr_partialRef).synthesized(silver.definition.env.Init.silver_definition_env_isSynthesized__ON__silver_definition_env_DclInfo)).booleanValue()
						? Pcons.invoke(
							new OriginContext(context.undecorate(), null),
							new Thunk<Object>(
							new Thunk.Evaluable<Object>() {
								@Override
								public final Object eval() {
									// The error is placed at the child attribute name's own
									// location annotation, not at this node's location.
									return new Perr(
										new OriginContext(context.undecorate(), null).makeNewConstructionOrigin(true),
										new Thunk<Object>(
										new Thunk.Evaluable<Object>() {
											@Override
											public final Object eval() {
												return ((NQNameAttrOccur)context.childDecorated(i_attr).undecorate()).getAnno_core_location();
											}
										}),
										new Thunk<Object>(
										new Thunk.Evaluable<Object>() {
											@Override
											public final Object eval() {
												// Message with the attribute's name and the reason
												// that it is not synthesized; the name comes from
												// the decorated child's name attribute.
												return new StringCatter(new StringCatter("Attribute "),
													new StringCatter((StringCatter)context.childDecorated(i_attr).synthesized(silver.definition.core.Init.silver_definition_core_name__ON__silver_definition_core_QNameAttrOccur),
													new StringCatter(" cannot be used as a partial strategy, because it is not a synthesized attribute")));
											}
										}));
								}
							}),
							ConsCell.nil)
						: new Thunk<ConsCell>(
							new Thunk.Evaluable<ConsCell>() {
								@Override
								public final ConsCell eval() {
									// Result used whenever the type scheme does not have the expected shape
									final Thunk<ConsCell> failure =
									new Thunk<ConsCell>(
									new Thunk.Evaluable<ConsCell>() {
										@Override
										public final ConsCell eval() {
											// Generic failure: a one-element list holding an error
											// at the child's location. Unlike the first branch,
											// its message gives no reason, and every shape check
											// below that does not succeed ends here.
											return new Thunk<ConsCell>(
												new Thunk.Evaluable<ConsCell>() {
													@Override
													public final ConsCell eval() {
														new Thunk<ConsCell>(
														new Thunk.Evaluable<ConsCell>() {
															@Override
															public final ConsCell eval() {
																return (ConsCell)
																	Perror.invoke(
																		new OriginContext(context.undecorate(), null),
																		new StringCatter("Error: pattern match failed at silver:extension:strategyattr StrategyExpr.sv:883:9\n"));
															}
														});
														// A single error consed onto the empty list, so this
														// path always reports exactly one message.
														return Pcons.invoke(
															new OriginContext(context.undecorate(), null),
															new Thunk<Object>(
															new Thunk.Evaluable<Object>() {
																@Override
																public final Object eval() {
																	return new Perr(
																		new OriginContext(context.undecorate(), null).makeNewConstructionOrigin(true),
																		new Thunk<Object>(
																		new Thunk.Evaluable<Object>() {
																			@Override
																			public final Object eval() {
																				return ((NQNameAttrOccur)context.childDecorated(i_attr).undecorate()).getAnno_core_location();
																			}
																		}),
																		new Thunk<Object>(
																		new Thunk.Evaluable<Object>() {
																			@Override
																			public final Object eval() {
																				return new StringCatter(new StringCatter("Attribute "),
																					new StringCatter((StringCatter)context.childDecorated(i_attr).synthesized(silver.definition.core.Init.silver_definition_core_name__ON__silver_definition_core_QNameAttrOccur),
																					new StringCatter(" cannot be used as a partial strategy")));
																			}
																		}));
																}
															}),
															ConsCell.nil);
													}
												}).eval();
										}
									});
									// Main shape check. The type scheme's typerep is decorated
									// with no inherited attributes and matched as appType,
									// errorType, or anything else.
									return new Thunk<ConsCell>(
										new Thunk.Evaluable<ConsCell>() {
											@Override
											public final ConsCell eval() {
												final Thunk<NType> typerepThunk =
												new Thunk<NType>(
												new Thunk.Evaluable<NType>() {
													@Override
													public final NType eval() {
														// The scheme's typerep is matched below, and its
														// bound variables are checked separately through
														// boundVars.
														return (NType)
															context.localDecorated(Init.attrTypeScheme__ON__silver_extension_strategyattr_partialRef).synthesized(silver.definition.type.Init.silver_definition_type_typerep__ON__silver_definition_type_PolyType);
													}
												});
												return new PatternLazy<DecoratedNode, ConsCell>() {
													@Override
													public final ConsCell eval(final DecoratedNode context, DecoratedNode scrutineeIter) {
														// Same forward-following loop as in attrDcl: a type
														// node that is not appType or errorType but forwards
														// is retried as its forward.
														while(true) {
															final DecoratedNode scrutinee = scrutineeIter;
															Node scrutineeNode = scrutinee.undecorate();
															// appType(constructor, argument): to pass, the
															// constructor must be the core:Maybe nonterminal and
															// the argument a type variable, so the attribute's
															// type reads as Maybe of a variable.
															if(scrutineeNode instanceof PappType) {
																final Thunk<DecoratedNode> constructorThunk =
																new Thunk<DecoratedNode>(
																new Thunk.Evaluable<DecoratedNode>() {
																	@Override
																	public final DecoratedNode eval() {
																		// Child 0 of appType is the applied constructor and
																		// child 1 its argument; both are fetched lazily.
																		return scrutinee.childDecorated(0);
																	}
																});
																final Thunk<DecoratedNode> argumentThunk =
																new Thunk<DecoratedNode>(
																new Thunk.Evaluable<DecoratedNode>() {
																	@Override
																	public final DecoratedNode eval() {
																		return scrutinee.childDecorated(1);
																	}
																});
																return new Thunk<ConsCell>(
																	new Thunk.Evaluable<ConsCell>() {
																		@Override
																		public final ConsCell eval() {
																			final Thunk<DecoratedNode> constructorMatch =
																			new Thunk<DecoratedNode>(
																			new Thunk.Evaluable<DecoratedNode>() {
																				@Override
																				public final DecoratedNode eval() {
																					return constructorThunk.eval();
																				}
																			});
																			return new PatternLazy<DecoratedNode, ConsCell>() {
																				@Override
																				public final ConsCell eval(final DecoratedNode context, DecoratedNode scrutineeIter) {
																					// Second-level match on the constructor, again
																					// following forwards. A constructor that never
																					// becomes nonterminalType returns the generic
																					// failure.
																					while(true) {
																						final DecoratedNode scrutinee = scrutineeIter;
																						Node scrutineeNode = scrutinee.undecorate();
																						// nonterminalType carries its name as child 0, and
																						// only that name is read by the check.
																						if(scrutineeNode instanceof PnonterminalType) {
																							final Thunk<StringCatter> ntNameThunk =
																							new Thunk<StringCatter>(
																							new Thunk.Evaluable<StringCatter>() {
																								@Override
																								public final StringCatter eval() {
																									// The name is read as-is, without decoration,
																									// because it is a plain string child.
																									return (StringCatter)scrutinee.childAsIs(0);
																								}
																							});
																							new Thunk<Integer>(
																							new Thunk.Evaluable<Integer>() {
																								@Override
																								public final Integer eval() {
																									return (Integer)scrutinee.childAsIs(1);
																								}
																							});
																							new Thunk<Boolean>(
																							new Thunk.Evaluable<Boolean>() {
																								@Override
																								public final Boolean eval() {
																									return (Boolean)scrutinee.childAsIs(2);
																								}
																							});
																							return new Thunk<ConsCell>(
																								new Thunk.Evaluable<ConsCell>() {
																									@Override
																									public final ConsCell eval() {
																										final Thunk<StringCatter> ntNameMatch =
																										new Thunk<StringCatter>(
																										new Thunk.Evaluable<StringCatter>() {
																											@Override
																											public final StringCatter eval() {
																												return ntNameThunk.eval();
																											}
																										});
																										return new PatternLazy<StringCatter, ConsCell>() {
																											@Override
																											public final ConsCell eval(final DecoratedNode context, final StringCatter scrutineeIter) {
																												final StringCatter scrutinee = scrutineeIter;
																												// Only the exact name core:Maybe continues; every
																												// other nonterminal name falls through to the
																												// generic failure at the end of this match.
																												if(scrutinee.equals("core:Maybe")) {
																													return new Thunk<ConsCell>(
																														new Thunk.Evaluable<ConsCell>() {
																															@Override
																															public final ConsCell eval() {
																																// Checks that the attribute occurs on its own nonterminal type
																																final Thunk<ConsCell> maybeFailure =
																																new Thunk<ConsCell>(
																																new Thunk.Evaluable<ConsCell>() {
																																	@Override
																																	public final ConsCell eval() {
																																		// maybeFailure handles a Maybe argument that is not
																																		// a lone bound type variable. If the argument's
																																		// baseType is a nonterminal and the attribute is
																																		// synthesized, it gives a warning only when the
																																		// attribute has no occurs declaration on that
																																		// nonterminal, and an empty list otherwise. Any
																																		// other shape ends in the generic failure.
																																		return new Thunk<ConsCell>(
																																			new Thunk.Evaluable<ConsCell>() {
																																				@Override
																																				public final ConsCell eval() {
																																					// occursFailure and innerFailure both end in the
																																					// shared failure thunk. The nesting only delays that
																																					// evaluation until a match actually fails.
																																					final Thunk<ConsCell> occursFailure =
																																					new Thunk<ConsCell>(
																																					new Thunk.Evaluable<ConsCell>() {
																																						@Override
																																						public final ConsCell eval() {
																																							return failure.eval();
																																						}
																																					});
																																					return new Thunk<ConsCell>(
																																						new Thunk.Evaluable<ConsCell>() {
																																							@Override
																																							public final ConsCell eval() {
																																								final Thunk<ConsCell> innerFailure =
																																								new Thunk<ConsCell>(
																																								new Thunk.Evaluable<ConsCell>() {
																																									@Override
																																									public final ConsCell eval() {
																																										return new Thunk<ConsCell>(
																																											new Thunk.Evaluable<ConsCell>() {
																																												@Override
																																												public final ConsCell eval() {
																																													new Thunk<ConsCell>(
																																													new Thunk.Evaluable<ConsCell>() {
																																														@Override
																																														public final ConsCell eval() {
																																															return (ConsCell)
																																																Perror.invoke(
																																																	new OriginContext(context.undecorate(), null),
																																																	new StringCatter("Error: pattern match failed at silver:extension:strategyattr Case.sv:524:8\n"));
																																														}
																																													});
																																													return occursFailure.eval();
																																												}
																																											}).eval();
																																									}
																																								});
																																								return new Thunk<ConsCell>(
																																									new Thunk.Evaluable<ConsCell>() {
																																										@Override
																																										public final ConsCell eval() {
																																											final Thunk<NPair> pairMatch =
																																											new Thunk<NPair>(
																																											new Thunk.Evaluable<NPair>() {
																																												@Override
																																												public final NPair eval() {
																																													// Pairs the argument's baseType with the attribute's
																																													// isSynthesized flag so that one match tests both.
																																													// It succeeds only for a pair of a nonterminalType
																																													// and true.
																																													return new Thunk<NPair>(
																																														new Thunk.Evaluable<NPair>() {
																																															@Override
																																															public final NPair eval() {
																																																final Thunk<DecoratedNode> argument =
																																																new Thunk<DecoratedNode>(
																																																new Thunk.Evaluable<DecoratedNode>() {
																																																	@Override
																																																	public final DecoratedNode eval() {
																																																		return argumentThunk.eval();
																																																	}
																																																});
																																																// The pair is built as a node so that it can be
																																																// decorated with no inherited attributes and matched
																																																// like the other scrutinees.
																																																return new Ppair(
																																																	new Thunk<Object>(
																																																	new Thunk.Evaluable<Object>() {
																																																		@Override
																																																		public final Object eval() {
																																																			// baseType is taken from the decorated argument
																																																			// type; the cast to NType fails on any other value.
																																																			return (NType)
																																																				argument.eval().synthesized(silver.definition.type.Init.silver_definition_type_baseType__ON__silver_definition_type_Type);
																																																		}
																																																	}),
																																																	new Thunk<Object>(
																																																	new Thunk.Evaluable<Object>() {
																																																		@Override
																																																		public final Object eval() {
																																																			return (Boolean)
																																																				context.localDecorated(Init.attrDcl__ON__silver_extension_strategyattr_partialRef).synthesized(silver.definition.env.Init.silver_definition_env_isSynthesized__ON__silver_definition_env_DclInfo);
																																																		}
																																																	}));
																																															}
																																														}).eval();
																																												}
																																											});
																																											return new PatternLazy<DecoratedNode, ConsCell>() {
																																												@Override
																																												public final ConsCell eval(final DecoratedNode context, DecoratedNode scrutineeIter) {
																																													// Pair match, following forwards like the other
																																													// loops; a miss with no forward returns
																																													// innerFailure.
																																													while(true) {
																																														final DecoratedNode scrutinee = scrutineeIter;
																																														Node scrutineeNode = scrutinee.undecorate();
																																														// Ppair children are read as-is: child 0 is the base
																																														// type and child 1 the isSynthesized flag.
																																														if(scrutineeNode instanceof Ppair) {
																																															final Thunk<NType> baseTypeThunk =
																																															new Thunk<NType>(
																																															new Thunk.Evaluable<NType>() {
																																																@Override
																																																public final NType eval() {
																																																	return (NType)scrutinee.childAsIs(0);
																																																}
																																															});
																																															final Thunk<Boolean> isSynthesizedThunk =
																																															new Thunk<Boolean>(
																																															new Thunk.Evaluable<Boolean>() {
																																																@Override
																																																public final Boolean eval() {
																																																	return (Boolean)scrutinee.childAsIs(1);
																																																}
																																															});
																																															return new Thunk<ConsCell>(
																																																new Thunk.Evaluable<ConsCell>() {
																																																	@Override
																																																	public final ConsCell eval() {
																																																		final Thunk<NType> baseTypeMatch =
																																																		new Thunk<NType>(
																																																		new Thunk.Evaluable<NType>() {
																																																			@Override
																																																			public final NType eval() {
																																																				return baseTypeThunk.eval();
																																																			}
																																																		});
																																																		// The base type is decorated with no inherited
																																																		// attributes before it is matched, as the typerep
																																																		// was.
																																																		return new PatternLazy<DecoratedNode, ConsCell>() {
																																																			@Override
																																																			public final ConsCell eval(final DecoratedNode context, DecoratedNode scrutineeIter) {
																																																				while(true) {
																																																					final DecoratedNode scrutinee = scrutineeIter;
																																																					Node scrutineeNode = scrutinee.undecorate();
																																																					// The base type must be a nonterminal, and its name
																																																					// nt is the type the occurs lookup checks against.
																																																					if(scrutineeNode instanceof PnonterminalType) {
																																																						final Thunk<StringCatter> ntThunk =
																																																						new Thunk<StringCatter>(
																																																						new Thunk.Evaluable<StringCatter>() {
																																																							@Override
																																																							public final StringCatter eval() {
																																																								return (StringCatter)scrutinee.childAsIs(0);
																																																							}
																																																						});
																																																						new Thunk<Integer>(
																																																						new Thunk.Evaluable<Integer>() {
																																																							@Override
																																																							public final Integer eval() {
																																																								return (Integer)scrutinee.childAsIs(1);
																																																							}
																																																						});
																																																						new Thunk<Boolean>(
																																																						new Thunk.Evaluable<Boolean>() {
																																																							@Override
																																																							public final Boolean eval() {
																																																								return (Boolean)scrutinee.childAsIs(2);
																																																							}
																																																						});
																																																						return new Thunk<ConsCell>(
																																																							new Thunk.Evaluable<ConsCell>() {
																																																								@Override
																																																								public final ConsCell eval() {
																																																									final Thunk<Boolean> isSynthesizedMatch =
																																																									new Thunk<Boolean>(
																																																									new Thunk.Evaluable<Boolean>() {
																																																										@Override
																																																										public final Boolean eval() {
																																																											return isSynthesizedThunk.eval();
																																																										}
																																																									});
																																																									return new PatternLazy<Boolean, ConsCell>() {
																																																										@Override
																																																										public final ConsCell eval(final DecoratedNode context, final Boolean scrutineeIter) {
																																																											final Boolean scrutinee = scrutineeIter;
																																																											// True means the attribute is synthesized; false
																																																											// goes to innerFailure. In this branch the flag is
																																																											// always true, because the non-synthesized case
																																																											// already returned its error before the type was
																																																											// examined.
																																																											if(scrutinee) {
																																																												return new Thunk<ConsCell>(
																																																													new Thunk.Evaluable<ConsCell>() {
																																																														@Override
																																																														public final ConsCell eval() {
																																																															final Thunk<StringCatter> nt =
																																																															new Thunk<StringCatter>(
																																																															new Thunk.Evaluable<StringCatter>() {
																																																																@Override
																																																																public final StringCatter eval() {
																																																																	return ntThunk.eval();
																																																																}
																																																															});
																																																															return new Thunk<ConsCell>(
																																																																new Thunk.Evaluable<ConsCell>() {
																																																																	@Override
																																																																	public final ConsCell eval() {
																																																																		new Thunk<DecoratedNode>(
																																																																		new Thunk.Evaluable<DecoratedNode>() {
																																																																			@Override
																																																																			public final DecoratedNode eval() {
																																																																				return argumentThunk.eval();
																																																																			}
																																																																		});
																																																																		// getOccursDcl looks up occurs declarations for the
																																																																		// attribute's full name on nt, using this node's
																																																																		// inherited env passed lazily. An empty result means
																																																																		// the attribute does not occur on that type, and a
																																																																		// one-element warning list is returned. For example,
																																																																		// with nt being pkg:Expr and no matching
																																																																		// declaration, the list holds one warning ending
																																																																		// with pkg:Expr. A non-empty result gives the empty
																																																																		// list.
																																																																		return Pnull.invoke(
																																																																			new OriginContext(context.undecorate(), null),
																																																																			new Thunk<Object>(
																																																																			new Thunk.Evaluable<Object>() {
																																																																				@Override
																																																																				public final Object eval() {
																																																																					return PgetOccursDcl.invoke(
																																																																						new OriginContext(context.undecorate(), null),
																																																																						new Thunk<Object>(
																																																																						new Thunk.Evaluable<Object>() {
																																																																							@Override
																																																																							public final Object eval() {
																																																																								return (StringCatter)
																																																																									context.localDecorated(Init.attrDcl__ON__silver_extension_strategyattr_partialRef).synthesized(silver.definition.env.Init.silver_definition_env_fullName__ON__silver_definition_env_DclInfo);
																																																																							}
																																																																						}),
																																																																						nt,
																																																																						context.contextInheritedLazy(Init.silver_definition_env_env__ON__silver_extension_strategyattr_StrategyExpr));
																																																																				}
																																																																			})).booleanValue()
																																																																			? Pcons.invoke(
																																																																				new OriginContext(context.undecorate(), null),
																																																																				new Thunk<Object>(
																																																																				new Thunk.Evaluable<Object>() {
																																																																					@Override
																																																																					public final Object eval() {
																																																																						// Pwrn rather than Perr: within this production,
																																																																						// this is the only message added to the errors list
																																																																						// that is a warning.
																																																																						return new Pwrn(
																																																																							new OriginContext(context.undecorate(), null).makeNewConstructionOrigin(true),
																																																																							new Thunk<Object>(
																																																																							new Thunk.Evaluable<Object>() {
																																																																								@Override
																																																																								public final Object eval() {
																																																																									// The warning is placed at the child attribute
																																																																									// name's location, like the errors.
																																																																									return ((NQNameAttrOccur)context.childDecorated(i_attr).undecorate()).getAnno_core_location();
																																																																								}
																																																																							}),
																																																																							new Thunk<Object>(
																																																																							new Thunk.Evaluable<Object>() {
																																																																								@Override
																																																																								public final Object eval() {
																																																																									// Message built from the attribute's name, fixed
																																																																									// text, and the nonterminal name nt.
																																																																									return new StringCatter(new StringCatter("Attribute "),
																																																																										new StringCatter((StringCatter)context.childDecorated(i_attr).synthesized(silver.definition.core.Init.silver_definition_core_name__ON__silver_definition_core_QNameAttrOccur),
																																																																										new StringCatter(new StringCatter(" cannot be used as a partial strategy, because it doesn't occur on its own nonterminal type "),
																																																																										nt.eval())));
																																																																								}
																																																																							}));
																																																																					}
																																																																				}),
																																																																				ConsCell.nil)
																																																																			: ConsCell.nil;
																																																																	}
																																																																}).eval();
																																																														}
																																																													}).eval();
																																																											}
																																																											// A false flag ends in innerFailure, and through it
																																																											// in the generic failure.
																																																											return innerFailure.eval();
																																																										}
																																																									}.eval(context, isSynthesizedMatch.eval());
																																																								}
																																																							}).eval();
																																																					}
																																																					if(!scrutineeIter.undecorate().hasForward()) {
																																																						// A base type that is not a nonterminal, directly or
																																																						// through its forwards, also ends in innerFailure.
																																																						return innerFailure.eval();
																																																					}
																																																					scrutineeIter = scrutineeIter.forward();
																																																				}
																																																			}
																																																		}.eval(context, baseTypeMatch.eval().decorate(context, (Lazy[]) null));
																																																	}
																																																}).eval();
																																														}
																																														if(!scrutineeIter.undecorate().hasForward()) {
																																															// A value that never matches Ppair, even through
																																															// forwards, ends the same way.
																																															return innerFailure.eval();
																																														}
																																														scrutineeIter = scrutineeIter.forward();
																																													}
																																												}
																																											}.eval(context, pairMatch.eval().decorate(context, (Lazy[]) null));
																																										}
																																									}).eval();
																																							}
																																						}).eval();
																																				}
																																			}).eval();
																																	}
																																});
																																// Main Maybe check: the argument is matched
																																// directly, without decoration, because
																																// argumentThunk already gives a decorated node.
																																return new Thunk<ConsCell>(
																																	new Thunk.Evaluable<ConsCell>() {
																																		@Override
																																		public final ConsCell eval() {
																																			final Thunk<DecoratedNode> varTypeMatch =
																																			new Thunk<DecoratedNode>(
																																			new Thunk.Evaluable<DecoratedNode>() {
																																				@Override
																																				public final DecoratedNode eval() {
																																					return argumentThunk.eval();
																																				}
																																			});
																																			return new PatternLazy<DecoratedNode, ConsCell>() {
																																				@Override
																																				public final ConsCell eval(final DecoratedNode context, DecoratedNode scrutineeIter) {
																																					while(true) {
																																						final DecoratedNode scrutinee = scrutineeIter;
																																						Node scrutineeNode = scrutinee.undecorate();
																																						// varType holds its TyVar as child 0. Any other
																																						// argument, such as a concrete nonterminal, goes to
																																						// maybeFailure once its forwards run out.
																																						if(scrutineeNode instanceof PvarType) {
																																							final Thunk<DecoratedNode> tyVarThunk =
																																							new Thunk<DecoratedNode>(
																																							new Thunk.Evaluable<DecoratedNode>() {
																																								@Override
																																								public final DecoratedNode eval() {
																																									return scrutinee.childDecorated(0);
																																								}
																																							});
																																							return new Thunk<ConsCell>(
																																								new Thunk.Evaluable<ConsCell>() {
																																									@Override
																																									public final ConsCell eval() {
																																										final Thunk<ConsCell> boundVarsMatch =
																																										new Thunk<ConsCell>(
																																										new Thunk.Evaluable<ConsCell>() {
																																											@Override
																																											public final ConsCell eval() {
																																												// The bound variables of the attribute's type
																																												// scheme, as a list of TyVar.
																																												return (ConsCell)
																																													context.localDecorated(Init.attrTypeScheme__ON__silver_extension_strategyattr_partialRef).synthesized(silver.definition.type.Init.silver_definition_type_boundVars__ON__silver_definition_type_PolyType);
																																											}
																																										});
																																										return new PatternLazy<ConsCell, ConsCell>() {
																																											@Override
																																											public final ConsCell eval(final DecoratedNode context, final ConsCell scrutineeIter) {
																																												final ConsCell scrutinee = scrutineeIter;
																																												// The list must be non-empty; an empty list means no
																																												// variable is bound by the scheme, and the result is
																																												// maybeFailure.
																																												if(!scrutineeIter.nil()) {
																																													final Thunk<NTyVar> boundVarHead =
																																													new Thunk<NTyVar>(
																																													new Thunk.Evaluable<NTyVar>() {
																																														@Override
																																														public final NTyVar eval() {
																																															return (NTyVar)scrutinee.head();
																																														}
																																													});
																																													final Thunk<ConsCell> boundVarTail =
																																													new Thunk<ConsCell>(
																																													new Thunk.Evaluable<ConsCell>() {
																																														@Override
																																														public final ConsCell eval() {
																																															return scrutinee.tail();
																																														}
																																													});
																																													return new Thunk<ConsCell>(
																																														new Thunk.Evaluable<ConsCell>() {
																																															@Override
																																															public final ConsCell eval() {
																																																final Thunk<ConsCell> tailMatch =
																																																new Thunk<ConsCell>(
																																																new Thunk.Evaluable<ConsCell>() {
																																																	@Override
																																																	public final ConsCell eval() {
																																																		return boundVarTail.eval();
																																																	}
																																																});
																																																return new PatternLazy<ConsCell, ConsCell>() {
																																																	@Override
																																																	public final ConsCell eval(final DecoratedNode context, final ConsCell scrutineeIter) {
																																																		final ConsCell scrutinee = scrutineeIter;
																																																		// Exactly one bound variable is accepted. With bound
																																																		// variables a and b, the tail is not nil and the
																																																		// result is maybeFailure.
																																																		if(scrutinee.nil()) {
																																																			return new Thunk<Boolean>(
																																																				new Thunk.Evaluable<Boolean>() {
																																																					@Override
																																																					public final Boolean eval() {
																																																						final Thunk<NTyVar> boundVar =
																																																						new Thunk<NTyVar>(
																																																						new Thunk.Evaluable<NTyVar>() {
																																																							@Override
																																																							public final NTyVar eval() {
																																																								return boundVarHead.eval();
																																																							}
																																																						});
																																																						return new Thunk<Boolean>(
																																																							new Thunk.Evaluable<Boolean>() {
																																																								@Override
																																																								public final Boolean eval() {
																																																									final Thunk<DecoratedNode> tyVar =
																																																									new Thunk<DecoratedNode>(
																																																									new Thunk.Evaluable<DecoratedNode>() {
																																																										@Override
																																																										public final DecoratedNode eval() {
																																																											return tyVarThunk.eval();
																																																										}
																																																									});
																																																									// Passes when the argument's type variable equals
																																																									// the single bound variable and the attribute is
																																																									// synthesized. For example, forall a. Maybe<a> gives
																																																									// boundVars [a], the tail is nil, and tyVarEqual(a,
																																																									// a) is true, so the result is the empty list. A
																																																									// different variable gives maybeFailure.
																																																									return PtyVarEqual.invoke(
																																																										new OriginContext(context.undecorate(), null),
																																																										Thunk.transformUndecorate(tyVar),
																																																										boundVar)
																																																										&& (Boolean)context.localDecorated(Init.attrDcl__ON__silver_extension_strategyattr_partialRef).synthesized(silver.definition.env.Init.silver_definition_env_isSynthesized__ON__silver_definition_env_DclInfo);
																																																								}
																																																							}).eval();
																																																					}
																																																				}).eval().booleanValue()
																																																				? new Thunk<ConsCell>(
																																																					new Thunk.Evaluable<ConsCell>() {
																																																						@Override
																																																						public final ConsCell eval() {
																																																							new Thunk<NTyVar>(
																																																							new Thunk.Evaluable<NTyVar>() {
																																																								@Override
																																																								public final NTyVar eval() {
																																																									return boundVarHead.eval();
																																																								}
																																																							});
																																																							return new Thunk<ConsCell>(
																																																								new Thunk.Evaluable<ConsCell>() {
																																																									@Override
																																																									public final ConsCell eval() {
																																																										new Thunk<DecoratedNode>(
																																																										new Thunk.Evaluable<DecoratedNode>() {
																																																											@Override
																																																											public final DecoratedNode eval() {
																																																												return tyVarThunk.eval();
																																																											}
																																																										});
																																																										// Successful check: no messages for this attribute.
																																																										return ConsCell.nil;
																																																									}
																																																								}).eval();
																																																						}
																																																					}).eval()
																																																				: maybeFailure.eval();
																																																		}
																																																		// A bound-variable list with more than one element
																																																		// ends in maybeFailure.
																																																		return maybeFailure.eval();
																																																	}
																																																}.eval(context, tailMatch.eval());
																																															}
																																														}).eval();
																																												}
																																												// Empty bound-variable list: maybeFailure as well.
																																												return maybeFailure.eval();
																																											}
																																										}.eval(context, boundVarsMatch.eval());
																																									}
																																								}).eval();
																																						}
																																						if(!scrutineeIter.undecorate().hasForward()) {
																																							// An argument that is not varType, even after
																																							// following its forwards, uses maybeFailure.
																																							return maybeFailure.eval();
																																						}
																																						scrutineeIter = scrutineeIter.forward();
																																					}
																																				}
																																			}.eval(context, varTypeMatch.eval());
																																		}
																																	}).eval();
															}
														}).eval();
												}
												// Constructor names other than core:Maybe end in the
												// generic failure.
												return failure.eval();
											}
										}.eval(context, ntNameMatch.eval());
									}
								}).eval();
						}
						// Pattern matching failed. Attempt to match forward, unless there is none (in which case fail the match).
						if(!scrutineeIter.undecorate().hasForward()) {
							// A constructor that never reaches nonterminalType returns the generic
							// failure.
							return failure.eval();
						}
						scrutineeIter = scrutineeIter.forward();
					}
				}
			}.eval(context, constructorMatch.eval());
		}
	}).eval();
															}
															// errorType produces no messages from this check.
															if(scrutineeNode instanceof PerrorType) {
																return ConsCell.nil;
															}
															// Pattern matching failed. Attempt to match forward, unless there is none (in which case fail the match).
															if(!scrutineeIter.undecorate().hasForward()) {
																// Any other type shape that has no further forward
																// gives the generic failure.
																return failure.eval();
															}
															scrutineeIter = scrutineeIter.forward();
														}
													}
												}.eval(context, typerepThunk.eval().decorate(context, (Lazy[]) null));
											}
										}).eval();
								}
							}).eval();
				}
			}
		);

		// partialRef.silver_extension_strategyattr_liftedStrategies
		if(synthesizedAttributes[Init.silver_extension_strategyattr_liftedStrategies__ON__silver_extension_strategyattr_StrategyExpr] == null)
			synthesizedAttributes[Init.silver_extension_strategyattr_liftedStrategies__ON__silver_extension_strategyattr_StrategyExpr] = new CAliftedStrategies(Init.silver_extension_strategyattr_liftedStrategies__ON__silver_extension_strategyattr_StrategyExpr);

		((CollectionAttribute)synthesizedAttributes[Init.silver_extension_strategyattr_liftedStrategies__ON__silver_extension_strategyattr_StrategyExpr]).setBase(
			new Lazy() {
				@Override
				public final Object eval(final DecoratedNode context) {
					OriginContext originCtx = context.originCtx;
					// Base of the liftedStrategies collection, created only if its slot is still
					// empty. This production contributes an empty list.
					return ConsCell.nil;
				}
			}
		);

		// partialRef.silver_extension_strategyattr_attrRefName
		synthesizedAttributes[Init.silver_extension_strategyattr_attrRefName__ON__silver_extension_strategyattr_StrategyExpr] = new Lazy() {
			@Override
			public final Object eval(final DecoratedNode context) {
				OriginContext originCtx = context.originCtx;
				// attrRefName is just the child's name. The child's name attribute is passed
				// lazily, so the name is only computed when the Maybe's content is demanded.
				return new Pjust(
					context.childDecoratedSynthesizedLazy(i_attr, silver.definition.core.Init.silver_definition_core_name__ON__silver_definition_core_QNameAttrOccur));
			}
		};

		// partialRef.silver_extension_strategyattr_matchesFrame
		if(synthesizedAttributes[Init.silver_extension_strategyattr_matchesFrame__ON__silver_extension_strategyattr_StrategyExpr] == null)
			synthesizedAttributes[Init.silver_extension_strategyattr_matchesFrame__ON__silver_extension_strategyattr_StrategyExpr] = new CAmatchesFrame(Init.silver_extension_strategyattr_matchesFrame__ON__silver_extension_strategyattr_StrategyExpr);

		((CollectionAttribute)synthesizedAttributes[Init.silver_extension_strategyattr_matchesFrame__ON__silver_extension_strategyattr_StrategyExpr]).setBase(
			new Lazy() {
				@Override
				public final Object eval(final DecoratedNode context) {
					OriginContext originCtx = context.originCtx;
					// Base of the matchesFrame collection, created only if its slot is empty.
					// Whether the reference matches the frame is taken straight from the child's
					// own matchesFrame.
					return (Boolean)
						context.childDecorated(i_attr).synthesized(Init.silver_extension_strategyattr_matchesFrame__ON__silver_definition_core_QNameAttrOccur);
				}
			}
		);

		// partialRef.silver_extension_strategyattr_isTotal
		synthesizedAttributes[Init.silver_extension_strategyattr_isTotal__ON__silver_extension_strategyattr_StrategyExpr] = new Lazy() {
			@Override
			public final Object eval(final DecoratedNode context) {
				OriginContext originCtx = context.originCtx;
				// Constant false: this production never reports itself as total.
				return false;
			}
		};

		// partialRef.silver_extension_strategyattr_partialRefs
		if(synthesizedAttributes[Init.silver_extension_strategyattr_partialRefs__ON__silver_extension_strategyattr_StrategyExpr] == null)
			synthesizedAttributes[Init.silver_extension_strategyattr_partialRefs__ON__silver_extension_strategyattr_StrategyExpr] = new CApartialRefs(Init.silver_extension_strategyattr_partialRefs__ON__silver_extension_strategyattr_StrategyExpr);

		((CollectionAttribute)synthesizedAttributes[Init.silver_extension_strategyattr_partialRefs__ON__silver_extension_strategyattr_StrategyExpr]).addPiece(
			new Lazy() {
				@Override
				public final Object eval(final DecoratedNode context) {
					OriginContext originCtx = context.originCtx;
					// Adds one piece to the partialRefs collection: a single-element list holding
					// the full name from attrDcl. It uses addPiece rather than setBase, unlike the
					// other collections set up here. Reading it evaluates attrDcl, so it fails the
					// same way attrDcl does when the name has no qNameAttrOccur form.
					return Pcons.invoke(
						new OriginContext(context.undecorate(), null),
						new Thunk<Object>(
						new Thunk.Evaluable<Object>() {
							@Override
							public final Object eval() {
								return (StringCatter)
									context.localDecorated(Init.attrDcl__ON__silver_extension_strategyattr_partialRef).synthesized(silver.definition.env.Init.silver_definition_env_fullName__ON__silver_definition_env_DclInfo);
							}
						}),
						ConsCell.nil);
				}
			}
		);

		// partialRef.attr.attrFor
		childInheritedAttributes[i_attr][silver.definition.core.Init.silver_definition_core_attrFor__ON__silver_definition_core_QNameAttrOccur] = new Lazy() {
			@Override
			public final Object eval(final DecoratedNode context) {
				OriginContext originCtx = context.originCtx;
				// The child resolves the attribute against the frame's output type. The chain goes
				// from the frame's signature to that signature's output element and then to the
				// element's typerep, and each step is decorated with no inherited attributes
				// before it is read. Each cast fails if the frame does not provide those shapes.
				return (NType)
					((NNamedSignatureElement)
					((NNamedSignature)
					((NBlockContext)context.inherited(Init.silver_definition_core_frame__ON__silver_extension_strategyattr_StrategyExpr))
					.decorate(context, (Lazy[]) null)
					.synthesized(silver.definition.core.Init.silver_definition_core_signature__ON__silver_definition_core_BlockContext))
					.decorate(context, (Lazy[]) null)
					.synthesized(silver.definition.env.Init.silver_definition_env_outputElement__ON__silver_definition_env_NamedSignature))
					.decorate(context, (Lazy[]) null)
					.synthesized(silver.definition.env.Init.silver_definition_type_typerep__ON__silver_definition_env_NamedSignatureElement);
			}
		};

		// partialRef.silver_extension_strategyattr_partialTranslation
		synthesizedAttributes[Init.silver_extension_strategyattr_partialTranslation__ON__silver_extension_strategyattr_StrategyExpr] = new Lazy() {
			@Override
			public final Object eval(final DecoratedNode context) {
				OriginContext originCtx = context.originCtx;
				// Chosen by the child's matchesFrame flag. When true, the translation is syntax
				// for outputName.attr, where outputName is the frame output element's name turned
				// into a Name. When false, it is a call of core:nothing with no arguments.
				return ((Boolean)
					context.childDecorated(i_attr).synthesized(Init.silver_extension_strategyattr_matchesFrame__ON__silver_definition_core_QNameAttrOccur)).booleanValue()
					// The attribute accessed on the frame's output
					? new Paccess(
						new Thunk<Object>(
						new Thunk.Evaluable<Object>() {
							@Override
							public final Object eval() {
								return new PbaseExpr(
									new Thunk<Object>(
									new Thunk.Evaluable<Object>() {
										@Override
										public final Object eval() {
											return new PqNameId(
												new Thunk<Object>(
												new Thunk.Evaluable<Object>() {
													@Override
													public final Object eval() {
														// makeName builds a Name from the output element's
														// name string; the Ploc values attached to these
														// nodes only give the built syntax its source
														// positions.
														return PmakeName.invoke(
															new OriginContext(context.undecorate(), null),
															new Thunk<Object>(
															new Thunk.Evaluable<Object>() {
																@Override
																public final Object eval() {
																	// Same frame chain as attrFor, but ending at the
																	// output element's elementName instead of its type.
																	return (StringCatter)
																		((NNamedSignatureElement)
																		((NNamedSignature)
																		((NBlockContext)context.inherited(Init.silver_definition_core_frame__ON__silver_extension_strategyattr_StrategyExpr))
																		.decorate(context, (Lazy[]) null)
																		.synthesized(silver.definition.core.Init.silver_definition_core_signature__ON__silver_definition_core_BlockContext))
																		.decorate(context, (Lazy[]) null)
																		.synthesized(silver.definition.env.Init.silver_definition_env_outputElement__ON__silver_definition_env_NamedSignature))
																		.decorate(context, (Lazy[]) null)
																		.synthesized(silver.definition.env.Init.silver_definition_env_elementName__ON__silver_definition_env_NamedSignatureElement);
																}
															}),
															new Thunk<Object>(
															new Thunk.Evaluable<Object>() {
																@Override
																public final Object eval() {
																	return new Ploc(new StringCatter("StrategyExpr.sv"), 903, 23, 903, 75, 36302, 36354);
																}
															}));
													}
												}),
												new Thunk<Object>(
												new Thunk.Evaluable<Object>() {
													@Override
													public final Object eval() {
														return new Ploc(new StringCatter("StrategyExpr.sv"), 903, 23, 903, 75, 36302, 36354);
													}
												}));
										}
									}),
									new Thunk<Object>(
									new Thunk.Evaluable<Object>() {
										@Override
										public final Object eval() {
											return new Ploc(new StringCatter("StrategyExpr.sv"), 903, 23, 903, 75, 36302, 36354);
										}
									}));
							}
						}),
						new Thunk<Object>(
						new Thunk.Evaluable<Object>() {
							@Override
							public final Object eval() {
								// Dot token of the access. The right-hand side is the child
								// attribute itself, passed undecorated through
								// transformUndecorate.
								return new TDot_t(new StringCatter("."),
									new Ploc(new StringCatter("StrategyExpr.sv"), 903, 75, 903, 76, 36354, 36355));
							}
						}),
						Thunk.transformUndecorate(context.childDecoratedLazy(i_attr)),
						new Thunk<Object>(
						new Thunk.Evaluable<Object>() {
							@Override
							public final Object eval() {
								return new Ploc(new StringCatter("StrategyExpr.sv"), 903, 23, 903, 97, 36302, 36376);
							}
						}))
					// core:nothing()
					: new PapplicationEmpty(
						new Thunk<Object>(
						new Thunk.Evaluable<Object>() {
							@Override
							public final Object eval() {
								return new PbaseExpr(
									new Thunk<Object>(
									new Thunk.Evaluable<Object>() {
										@Override
										public final Object eval() {
											// Qualified name core:nothing, built as the name core,
											// a colon token and the identifier nothing, mirroring
											// how the parser would have built it.
											return new PqNameCons(
												new Thunk<Object>(
												new Thunk.Evaluable<Object>() {
													@Override
													public final Object eval() {
														return new PnameIdLower(
															new Thunk<Object>(
															new Thunk.Evaluable<Object>() {
																@Override
																public final Object eval() {
																	// Lowercase identifier token for the qualifier core.
																	return new TIdLower_t(new StringCatter("core"),
																		new Ploc(new StringCatter("StrategyExpr.sv"), 904, 23, 904, 27, 36402, 36406));
																}
															}),
															new Thunk<Object>(
															new Thunk.Evaluable<Object>() {
																@Override
																public final Object eval() {
																	return new Ploc(new StringCatter("StrategyExpr.sv"), 904, 23, 904, 27, 36402, 36406);
																}
															}));
													}
												}),
												new Thunk<Object>(
												new Thunk.Evaluable<Object>() {
													@Override
													public final Object eval() {
														return new TColon_t(new StringCatter(":"),
															new Ploc(new StringCatter("StrategyExpr.sv"), 904, 27, 904, 28, 36406, 36407));
													}
												}),
												new Thunk<Object>(
												new Thunk.Evaluable<Object>() {
													@Override
													public final Object eval() {
														return new PqNameId(
															new Thunk<Object>(
															new Thunk.Evaluable<Object>() {
																@Override
																public final Object eval() {
																	return new PnameIdLower(
																		new Thunk<Object>(
																		new Thunk.Evaluable<Object>() {
																			@Override
																			public final Object eval() {
																				// Identifier token for nothing, the last segment of
																				// the qualified name.
																				return new TIdLower_t(new StringCatter("nothing"),
																					new Ploc(new StringCatter("StrategyExpr.sv"), 904, 28, 904, 35, 36407, 36414));
																			}
																		}),
																		new Thunk<Object>(
																		new Thunk.Evaluable<Object>() {
																			@Override
																			public final Object eval() {
																				return new Ploc(new StringCatter("StrategyExpr.sv"), 904, 28, 904, 35, 36407, 36414);
																			}
																		}));
																}
															}),
															new Thunk<Object>(
															new Thunk.Evaluable<Object>() {
																@Override
																public final Object eval() {
																	return new Ploc(new StringCatter("StrategyExpr.sv"), 904, 28, 904, 35, 36407, 36414);
																}
															}));
													}
												}),
												new Thunk<Object>(
												new Thunk.Evaluable<Object>() {
													@Override
													public final Object eval() {
														return new Ploc(new StringCatter("StrategyExpr.sv"), 904, 23, 904, 35, 36402, 36414);
													}
												}));
										}
									}),
									new Thunk<Object>(
									new Thunk.Evaluable<Object>() {
										@Override
										public final Object eval() {
											return new Ploc(new StringCatter("StrategyExpr.sv"), 904, 23, 904, 35, 36402, 36414);
										}
									}));
							}
						}),
						new Thunk<Object>(
						new Thunk.Evaluable<Object>() {
							@Override
							public final Object eval() {
								// Empty argument list: a left and a right parenthesis with nothing
								// between them.
								return new TLParen_t(new StringCatter("("),
									new Ploc(new StringCatter("StrategyExpr.sv"), 904, 35, 904, 36, 36414, 36415));
							}
						}),
						new Thunk<Object>(
						new Thunk.Evaluable<Object>() {
							@Override
							public final Object eval() {
								return new TRParen_t(new StringCatter(")"),
									new Ploc(new StringCatter("StrategyExpr.sv"), 904, 36, 904, 37, 36415, 36416));
							}
						}),
						new Thunk<Object>(
						new Thunk.Evaluable<Object>() {
							@Override
							public final Object eval() {
								return new Ploc(new StringCatter("StrategyExpr.sv"), 904, 23, 904, 37, 36402, 36416);
							}
						}));
			}
		};
	}

	public static PpartialRef reify(final NAST origNAST, final ConsCell rules, final TypeRep resultType, final NAST[] childASTs, final String[] annoNames, final NAST[] annoASTs) {
		// Annotation names and ASTs are paired by position, so the two arrays must have equal
		// length.
		assert annoNames.length == annoASTs.length;

		// Rebuilds a partialRef from a reflected AST. The checks run in this order: the result
		// type unifies with StrategyExpr, there is exactly one child, and the annotation names are
		// exactly location then genName. Then the child and the two annotations are reified, and
		// each failure is wrapped to name the part that failed.
		TypeRep given = new BaseTypeRep("silver:extension:strategyattr:StrategyExpr");
		// A resultType that cannot unify with StrategyExpr is rejected before any child or
		// annotation is reified.
		if(!TypeRep.unify(resultType, given)) throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + given.toString() + " production silver:extension:strategyattr:partialRef AST.");
		// The child count must be exactly 1; both missing and extra children are rejected with the
		// count found.
		if(childASTs.length != 1) throw new SilverError("Production silver:extension:strategyattr:partialRef expected 1 child(ren), but got " + childASTs.length + ".");
		String[] expectedAnnoNames = new String[] {"core:location", "silver:extension:strategyattr:genName"};
		// Arrays.equals is order-sensitive, so the same two names in the other order are rejected,
		// as are missing or extra annotations.
		if(!Arrays.equals(annoNames, expectedAnnoNames)) throw new SilverError("Production silver:extension:strategyattr:partialRef expected " + Util.namesToString(expectedAnnoNames, "no") + " annotation(s), but got " + Util.namesToString(annoNames, "none") + ".");
		Object attr = null;
		Object coreLocation = null;
		Object genName = null;
		try {
			// The child is reified at type QNameAttrOccur, and a failure is rethrown as a
			// ChildReifyTraceException naming child attr.
			attr = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:QNameAttrOccur"), childASTs[0]);
		} catch(SilverException s) {
			throw new ChildReifyTraceException("silver:extension:strategyattr:partialRef", "attr", 1, 0, s);
		}
		try {
			// annoASTs[0] is reified as the Location, matching the first name checked above.
			coreLocation = Reflection.reify(rules, new BaseTypeRep("core:Location"), annoASTs[0]);
		} catch(SilverException s) {
			throw new AnnotationReifyTraceException("silver:extension:strategyattr:partialRef", "core:location", s);
		}
		try {
			// annoASTs[1] is reified as a String for genName.
			genName = Reflection.reify(rules, new BaseTypeRep("String"), annoASTs[1]);
		} catch(SilverException s) {
			throw new AnnotationReifyTraceException("silver:extension:strategyattr:partialRef", "silver:extension:strategyattr:genName", s);
		}
		// Builds the node directly with the constructor rather than through the factory, passing
		// the reified values in constructor order.
		return new PpartialRef(attr, coreLocation, genName);
	}
}
