/*
 * A cons cell of a list of strategy expressions: it holds a head child h and a tail child t, each
 * stored lazily and forced on first access. All attribute equations live in static tables shared
 * by every instance; initProductionAttributeDefinitions fills them, and decorated nodes look them
 * up by index, so the tables stay empty until that method runs. Down the list, the tail receives
 * givenInputElements minus its first element, while the head is paired with that first element's
 * type. Going up, unparse, liftedStrategies, attrRefNames, errors, containsFail and allId each
 * combine the head's result with the tail's. reify and Factory build nodes from ASTs or from child
 * arrays.
 */
package silver.extension.strategyattr;

import common.ConsCell;
import common.DecoratedNode;
import common.FunctionTypeRep;
import common.Lazy;
import common.NodeFactory;
import common.OriginContext;
import common.Reflection;
import common.TypeRep;
import common.Util;

import core.reflect.NAST;

/**
 * Per-node state is just the two children; every equation table below is static, so a change to
 * one entry affects all consStrategyExpr nodes.
 */
public final class PconsStrategyExpr extends NStrategyExprs {

	/**
	 * Child indices, used by getChild, childDecorated and the outer index of
	 * childInheritedAttributes; h must stay 0 and t 1 to match childTypes, reify and Factory.
	 */
	public static final int i_h = 0;
	public static final int i_t = 1;
	/**
	 * Element order follows i_h and i_t: the head is a StrategyExpr and the tail is again a
	 * StrategyExprs.
	 */
	public static final Class<?> [] childTypes = new Class<?> [] {NStrategyExpr.class, NStrategyExprs.class};

	/**
	 * Slot count for local attributes; equations for hType, attr and attrMatch are stored into
	 * this table by initProductionAttributeDefinitions.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_extension_strategyattr_consStrategyExpr;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final common.Lazy[] forwardInheritedAttributes = new common.Lazy[NStrategyExprs.num_inh_attrs];
	public static final common.Lazy[] synthesizedAttributes = new common.Lazy[NStrategyExprs.num_syn_attrs];
	/**
	 * The outer index is the child index; each inner array is sized by that child's nonterminal
	 * inherited-attribute count in the static block below.
	 */
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[2][];
	public static final Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
	static {
		// The inner arrays must exist before initProductionAttributeDefinitions writes the
		// outerAttr and givenInputElements equations into them.
		childInheritedAttributes[i_h] = new common.Lazy[NStrategyExpr.num_inh_attrs];
		childInheritedAttributes[i_t] = new common.Lazy[NStrategyExprs.num_inh_attrs];
	}

	/**
	 * Held as Object because a child may still be an unevaluated thunk; the getters overwrite the
	 * field with the forced value.
	 */
	private Object child_h;
	private Object child_t;

	public PconsStrategyExpr(final Object c_h, final Object c_t) {
		super();
		this.child_h = c_h;
		this.child_t = c_t;		
	}

	// rt() constructor
	public static PconsStrategyExpr rtConstruct(final core.NOriginInfo origin, final Object c_h, final Object c_t) {
		return new PconsStrategyExpr(c_h, c_t);
	}

	public final NStrategyExpr getChild_h() {
		// Writing the demanded value back means the thunk is forced at most once per node, and
		// later getChildLazy calls see the forced value.
		return (NStrategyExpr)(child_h = Util.demand(child_h));
	}

	public final NStrategyExprs getChild_t() {
		return (NStrategyExprs)(child_t = Util.demand(child_t));
	}

	/**
	 * Forces the requested child; any index other than 0 or 1 yields null rather than an
	 * exception.
	 */
	public java.lang.Object getChild(final int index) {
		switch (index) {
		case i_h: return getChild_h();
		case i_t: return getChild_t();
		default: return null;
		}
	}

	/**
	 * Returns the raw field without forcing it, which is either a pending thunk or a value already
	 * forced by getChild_h/getChild_t.
	 */
	public java.lang.Object getChildLazy(final int index) {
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
	 * Looks up the shared equation table; a slot is null when no equation for that attribute was
	 * installed.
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
	 * Because this is false, evalForward is not expected to be called, and it throws if it is.
	 */
	public boolean hasForward() {
		return false;
	}

	public common.Node evalForward(final common.DecoratedNode context) {
		throw new common.exceptions.SilverInternalError("Production silver:extension:strategyattr:consStrategyExpr erroneously claimed to forward");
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
		return "silver:extension:strategyattr:consStrategyExpr";
	}

	/**
	 * Forces both children and unifies each one's runtime type with the expected nonterminal; a
	 * failed unification is wrapped in a TraceException that names the child. The result is always
	 * the StrategyExprs base type.
	 */
	public final TypeRep getType() {
		// Verify that the children have the right types
		try {
			if (!TypeRep.unify(new common.BaseTypeRep("silver:extension:strategyattr:StrategyExpr"), Reflection.getType(getChild_h()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'h' of production 'silver:extension:strategyattr:consStrategyExpr'", e);
		}
		try {
			if (!TypeRep.unify(new common.BaseTypeRep("silver:extension:strategyattr:StrategyExprs"), Reflection.getType(getChild_t()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 't' of production 'silver:extension:strategyattr:consStrategyExpr'", e);
		}

		return new common.BaseTypeRep("silver:extension:strategyattr:StrategyExprs");
	}

	/**
	 * Installs every equation of this production into the static tables; the collection-attribute
	 * slots are shared with other productions, so the order in which productions register
	 * determines who creates each slot.
	 */
	static void initProductionAttributeDefinitions() {
		// unparse joins the head's text, a comma and a space, and the tail's text; for example,
		// head "a" and tail "b" give "a, b".
		synthesizedAttributes[silver.extension.strategyattr.Init.silver_langutil_unparse__ON__silver_extension_strategyattr_StrategyExprs] = new common.Lazy() {
			@Override
			public final Object eval(final DecoratedNode context) {
				@SuppressWarnings("unused")
				final OriginContext originCtx = context.originCtx;
				return new common.StringCatter(((common.StringCatter)(context.childDecorated(i_h).synthesized((silver.extension.strategyattr.Init.silver_langutil_unparse__ON__silver_extension_strategyattr_StrategyExpr)))), new common.StringCatter(new common.StringCatter(", "), ((common.StringCatter)(context.childDecorated(i_t).synthesized((silver.extension.strategyattr.Init.silver_langutil_unparse__ON__silver_extension_strategyattr_StrategyExprs))))));
			}
		};
		// The collection object is created only when the slot is still empty, so several
		// productions contribute to one shared instance; this production supplies its base value.
		if(synthesizedAttributes[silver.extension.strategyattr.Init.silver_extension_strategyattr_liftedStrategies__ON__silver_extension_strategyattr_StrategyExprs] == null) {
			synthesizedAttributes[silver.extension.strategyattr.Init.silver_extension_strategyattr_liftedStrategies__ON__silver_extension_strategyattr_StrategyExprs] = new silver.extension.strategyattr.CAliftedStrategies(silver.extension.strategyattr.Init.silver_extension_strategyattr_liftedStrategies__ON__silver_extension_strategyattr_StrategyExprs);
		}
		((common.CollectionAttribute)synthesizedAttributes[silver.extension.strategyattr.Init.silver_extension_strategyattr_liftedStrategies__ON__silver_extension_strategyattr_StrategyExprs]).setBase(
			new common.Lazy() {
				@Override
				public final Object eval(final DecoratedNode context) {
					@SuppressWarnings("unused")
					final OriginContext originCtx = context.originCtx;
					// If the head has an attrRefName (isJust) or is identity, it contributes nil;
					// otherwise the single pair (head's genName annotation, decorated head) is
					// appended before the tail's liftedStrategies. For example, a non-reference,
					// non-identity head named "g1" over a tail result L gives [("g1", h)] followed
					// by L.
					return core.Pappend.invoke(new common.OriginContext(context.undecorate(), null), new common.Thunk(new common.Thunk.Evaluable() {
						public final Object eval() {
							return ((((Boolean)(((core.NMaybe)(context.childDecorated(i_h).synthesized(silver.extension.strategyattr.Init.silver_extension_strategyattr_attrRefName__ON__silver_extension_strategyattr_StrategyExpr))).decorate(context, (Lazy[]) null).synthesized(core.Init.core_isJust__ON__core_Maybe))).booleanValue()) || (((Boolean)(context.childDecorated(i_h).synthesized(silver.extension.strategyattr.Init.silver_extension_strategyattr_isId__ON__silver_extension_strategyattr_StrategyExpr))).booleanValue())) ? common.ConsCell.nil : core.Pcons.invoke(new common.OriginContext(context.undecorate(), null), new common.Thunk(new common.Thunk.Evaluable() {
								public final Object eval() {
									return new core.Ppair(new common.Thunk(new common.Thunk.Evaluable() {
										public final Object eval() {
											return ((silver.extension.strategyattr.NStrategyExpr)(context.childDecorated(i_h).undecorate())).getAnno_silver_extension_strategyattr_genName();
										}
									}), context.childDecoratedLazy(i_h));
								}
							}), common.ConsCell.nil);
						}
					}), context.childDecoratedSynthesizedLazy(i_t, silver.extension.strategyattr.Init.silver_extension_strategyattr_liftedStrategies__ON__silver_extension_strategyattr_StrategyExprs));
				}
			}
		);
		// hType is the typerep of the first givenInputElements entry; Phead is only reached when
		// this local is forced, and in this file that happens only through attrMatch, which the
		// equations read after checking that the input list is non-empty.
		localAttributes[silver.extension.strategyattr.Init.hType__ON__silver_extension_strategyattr_consStrategyExpr] = new common.Lazy() {
			@Override
			public final Object eval(final DecoratedNode context) {
				@SuppressWarnings("unused")
				final OriginContext originCtx = context.originCtx;
				return (silver.definition.type.NType)(((silver.definition.env.NNamedSignatureElement)(core.Phead.<silver.definition.env.NNamedSignatureElement>invoke(new common.OriginContext(context.undecorate(), null), context.contextInheritedLazy(silver.extension.strategyattr.Init.silver_extension_strategyattr_givenInputElements__ON__silver_extension_strategyattr_StrategyExprs)))).decorate(context, (Lazy[]) null).synthesized(silver.definition.env.Init.silver_definition_type_typerep__ON__silver_definition_env_NamedSignatureElement));
			}
		};
		// The attribute name is the head's attrRefName when that is Just; otherwise it falls back
		// to the head's genName annotation.
		localAttributes[silver.extension.strategyattr.Init.attr__ON__silver_extension_strategyattr_consStrategyExpr] = new common.Lazy() {
			@Override
			public final Object eval(final DecoratedNode context) {
				@SuppressWarnings("unused")
				final OriginContext originCtx = context.originCtx;
				return (common.StringCatter)(core.PfromMaybe.<common.StringCatter>invoke(new common.OriginContext(context.undecorate(), null), new common.Thunk(new common.Thunk.Evaluable() {
					public final Object eval() {
						return ((silver.extension.strategyattr.NStrategyExpr)(context.childDecorated(i_h).undecorate())).getAnno_silver_extension_strategyattr_genName();
					}
				}), context.childDecoratedSynthesizedLazy(i_h, silver.extension.strategyattr.Init.silver_extension_strategyattr_attrRefName__ON__silver_extension_strategyattr_StrategyExpr)));
			}
		};
		// A Boolean computed by PattrMatchesFrame from the inherited env, the attr name and the
		// undecorated hType; the warning below treats false as the attribute not occurring on
		// hType.
		localAttributes[silver.extension.strategyattr.Init.attrMatch__ON__silver_extension_strategyattr_consStrategyExpr] = new common.Lazy() {
			@Override
			public final Object eval(final DecoratedNode context) {
				@SuppressWarnings("unused")
				final OriginContext originCtx = context.originCtx;
				return silver.extension.strategyattr.PattrMatchesFrame.invoke(new common.OriginContext(context.undecorate(), null), context.contextInheritedLazy(silver.extension.strategyattr.Init.silver_definition_env_env__ON__silver_extension_strategyattr_StrategyExprs), context.localAsIsLazy(silver.extension.strategyattr.Init.attr__ON__silver_extension_strategyattr_consStrategyExpr), common.Thunk.<common.DecoratedNode>transformUndecorate(context.localDecoratedLazy(silver.extension.strategyattr.Init.hType__ON__silver_extension_strategyattr_consStrategyExpr)));
			}
		};
		// Builds one Maybe per list element and places it before the tail's attrRefNames, so the
		// result has one entry per cons cell.
		synthesizedAttributes[silver.extension.strategyattr.Init.silver_extension_strategyattr_attrRefNames__ON__silver_extension_strategyattr_StrategyExprs] = new common.Lazy() {
			@Override
			public final Object eval(final DecoratedNode context) {
				@SuppressWarnings("unused")
				final OriginContext originCtx = context.originCtx;
				return core.Pcons.invoke(new common.OriginContext(context.undecorate(), null), new common.Thunk(new common.Thunk.Evaluable() {
					public final Object eval() {
						// The result is Nothing when there are no input elements, when attrMatch
						// is false, or when the head is identity, and Just(attr) otherwise. null
						// is tested first, so hType and attrMatch are never forced for an empty
						// input list.
						return ((core.Pnull.invoke(new common.OriginContext(context.undecorate(), null), context.contextInheritedLazy(silver.extension.strategyattr.Init.silver_extension_strategyattr_givenInputElements__ON__silver_extension_strategyattr_StrategyExprs)).booleanValue()) || (!((Boolean)(context.localAsIs(silver.extension.strategyattr.Init.attrMatch__ON__silver_extension_strategyattr_consStrategyExpr))).booleanValue())) || (((Boolean)(context.childDecorated(i_h).synthesized(silver.extension.strategyattr.Init.silver_extension_strategyattr_isId__ON__silver_extension_strategyattr_StrategyExpr))).booleanValue()) ? (core.NMaybe)(new core.Pnothing()) : (core.NMaybe)(new core.Pjust(context.localAsIsLazy(silver.extension.strategyattr.Init.attr__ON__silver_extension_strategyattr_consStrategyExpr)));
					}
				}), context.childDecoratedSynthesizedLazy(i_t, silver.extension.strategyattr.Init.silver_extension_strategyattr_attrRefNames__ON__silver_extension_strategyattr_StrategyExprs));
			}
		};
		// This adds a piece to the shared errors collection: a warning exactly when inputs exist,
		// attrMatch is false and the head is not identity. That is the same case in which
		// attrRefNames gives this element Nothing.
		if(synthesizedAttributes[silver.extension.strategyattr.Init.silver_langutil_errors__ON__silver_extension_strategyattr_StrategyExprs] == null) {
			synthesizedAttributes[silver.extension.strategyattr.Init.silver_langutil_errors__ON__silver_extension_strategyattr_StrategyExprs] = new silver.langutil.CAerrors(silver.extension.strategyattr.Init.silver_langutil_errors__ON__silver_extension_strategyattr_StrategyExprs);
		}
		((common.CollectionAttribute)synthesizedAttributes[silver.extension.strategyattr.Init.silver_langutil_errors__ON__silver_extension_strategyattr_StrategyExprs]).addPiece(
			new common.Lazy() {
				@Override
				public final Object eval(final DecoratedNode context) {
					@SuppressWarnings("unused")
					final OriginContext originCtx = context.originCtx;
					return ((core.Pnull.invoke(new common.OriginContext(context.undecorate(), null), context.contextInheritedLazy(silver.extension.strategyattr.Init.silver_extension_strategyattr_givenInputElements__ON__silver_extension_strategyattr_StrategyExprs)).booleanValue()) || ((((Boolean)(context.localAsIs(silver.extension.strategyattr.Init.attrMatch__ON__silver_extension_strategyattr_consStrategyExpr))).booleanValue()) || (((Boolean)(context.childDecorated(i_h).synthesized(silver.extension.strategyattr.Init.silver_extension_strategyattr_isId__ON__silver_extension_strategyattr_StrategyExpr))).booleanValue()))) ? common.ConsCell.nil : core.Pcons.invoke(new common.OriginContext(context.undecorate(), null), new common.Thunk(new common.Thunk.Evaluable() {
						public final Object eval() {
							// The warning is positioned at the head's location annotation, and its
							// message prints hType through PprettyType.
							return new silver.langutil.Pwrn(new common.OriginContext(context.undecorate(), null).makeNewConstructionOrigin(true), new common.Thunk(new common.Thunk.Evaluable() {
								public final Object eval() {
									return ((silver.extension.strategyattr.NStrategyExpr)(context.childDecorated(i_h).undecorate())).getAnno_core_location();
								}
							}), new common.Thunk(new common.Thunk.Evaluable() {
								public final Object eval() {
									return new common.StringCatter(new common.StringCatter("This (non-identity) strategy attribute does not occur on "), new common.StringCatter(silver.definition.type.PprettyType.invoke(new common.OriginContext(context.undecorate(), null), common.Thunk.<common.DecoratedNode>transformUndecorate(context.localDecoratedLazy(silver.extension.strategyattr.Init.hType__ON__silver_extension_strategyattr_consStrategyExpr))), new common.StringCatter(" and will be treated as identity")));
								}
							}));
						}
					}), common.ConsCell.nil);
				}
			}
		);
		// This adds a containsFail piece: true when the head, or any node reached by following its
		// forwards, is a fail node, and false otherwise.
		if(synthesizedAttributes[silver.extension.strategyattr.Init.silver_extension_strategyattr_containsFail__ON__silver_extension_strategyattr_StrategyExprs] == null) {
			synthesizedAttributes[silver.extension.strategyattr.Init.silver_extension_strategyattr_containsFail__ON__silver_extension_strategyattr_StrategyExprs] = new silver.extension.strategyattr.CAcontainsFail(silver.extension.strategyattr.Init.silver_extension_strategyattr_containsFail__ON__silver_extension_strategyattr_StrategyExprs);
		}
		((common.CollectionAttribute)synthesizedAttributes[silver.extension.strategyattr.Init.silver_extension_strategyattr_containsFail__ON__silver_extension_strategyattr_StrategyExprs]).addPiece(
			new common.Lazy() {
				@Override
				public final Object eval(final DecoratedNode context) {
					@SuppressWarnings("unused")
					final OriginContext originCtx = context.originCtx;
					return (Boolean)(new common.Thunk(new common.Thunk.Evaluable() {
						public final Object eval() {
							final common.Thunk currMatch = new common.Thunk(new common.Thunk.Evaluable() {
								public final Object eval() {
									return (context.childDecorated(i_h));
								}
							});
							final common.Thunk fail = new common.Thunk(new common.Thunk.Evaluable() {
								public final Object eval() {
									return (Boolean)(new common.Thunk(new common.Thunk.Evaluable() {
										public final Object eval() {
											// The error thunk is built but never forced; a failed match yields false
											new common.Thunk(new common.Thunk.Evaluable() {
												public final Object eval() {
													return (Boolean)(core.Perror.invoke(new common.OriginContext(context.undecorate(), null), new common.StringCatter("Error: pattern match failed at silver:extension:strategyattr StrategyExpr.sv:641:22\n")));
												}
											});
											return false;
										}
									})).eval();
								}
							});
							// Each iteration tests the current node; when a node has no forward,
							// the fail thunk supplies false, otherwise the loop steps to the
							// forward. The loop therefore ends at the first fail node or at the
							// end of the forwarding chain.
							return new common.PatternLazy<common.DecoratedNode, Boolean>() {
								public final Boolean eval(final common.DecoratedNode context, common.DecoratedNode scrutineeIter) {
									while (true) {
										final DecoratedNode scrutinee = scrutineeIter;
										final common.Node scrutineeNode = scrutinee.undecorate();
										if (scrutineeNode instanceof Pfail) {
											return true;
										};
										if(!scrutineeIter.undecorate().hasForward()) {
											return (Boolean)(fail.eval());
										} else {
											scrutineeIter = scrutineeIter.forward();
										}
									}
								}
							}.eval(context, (common.DecoratedNode) currMatch.eval());
						}
					})).eval();
				}
			}
		);
		// This adds an allId piece with the same forwarding walk as containsFail, but it tests for
		// an identity node; for example, a head that forwards to an identity node yields true.
		if(synthesizedAttributes[silver.extension.strategyattr.Init.silver_extension_strategyattr_allId__ON__silver_extension_strategyattr_StrategyExprs] == null) {
			synthesizedAttributes[silver.extension.strategyattr.Init.silver_extension_strategyattr_allId__ON__silver_extension_strategyattr_StrategyExprs] = new silver.extension.strategyattr.CAallId(silver.extension.strategyattr.Init.silver_extension_strategyattr_allId__ON__silver_extension_strategyattr_StrategyExprs);
		}
		((common.CollectionAttribute)synthesizedAttributes[silver.extension.strategyattr.Init.silver_extension_strategyattr_allId__ON__silver_extension_strategyattr_StrategyExprs]).addPiece(
			new common.Lazy() {
				@Override
				public final Object eval(final DecoratedNode context) {
					@SuppressWarnings("unused")
					final OriginContext originCtx = context.originCtx;
					return (Boolean)(new common.Thunk(new common.Thunk.Evaluable() {
						public final Object eval() {
							final common.Thunk currMatchId = new common.Thunk(new common.Thunk.Evaluable() {
								public final Object eval() {
									return (context.childDecorated(i_h));
								}
							});
							final common.Thunk failId = new common.Thunk(new common.Thunk.Evaluable() {
								public final Object eval() {
									return (Boolean)(new common.Thunk(new common.Thunk.Evaluable() {
										public final Object eval() {
											// The error thunk is built but never forced; a failed match yields false
											new common.Thunk(new common.Thunk.Evaluable() {
												public final Object eval() {
													return (Boolean)(core.Perror.invoke(new common.OriginContext(context.undecorate(), null), new common.StringCatter("Error: pattern match failed at silver:extension:strategyattr StrategyExpr.sv:642:15\n")));
												}
											});
											return false;
										}
									})).eval();
								}
							});
							// The loop stops as soon as an identity node is found; when the chain
							// ends without one, failId yields false.
							return new common.PatternLazy<common.DecoratedNode, Boolean>() {
								public final Boolean eval(final common.DecoratedNode context, common.DecoratedNode scrutineeIter) {
									while (true) {
										final DecoratedNode scrutinee = scrutineeIter;
										final common.Node scrutineeNode = scrutinee.undecorate();
										if (scrutineeNode instanceof Pid) {
											return true;
										};
										if(!scrutineeIter.undecorate().hasForward()) {
											return (Boolean)(failId.eval());
										} else {
											scrutineeIter = scrutineeIter.forward();
										}
									}
								}
							}.eval(context, (common.DecoratedNode) currMatchId.eval());
						}
					})).eval();
				}
			}
		);
		// Every head in the list receives Nothing for outerAttr.
		childInheritedAttributes[i_h][silver.extension.strategyattr.Init.silver_extension_strategyattr_outerAttr__ON__silver_extension_strategyattr_StrategyExpr] = new common.Lazy() {
			@Override
			public final Object eval(final DecoratedNode context) {
				@SuppressWarnings("unused")
				final OriginContext originCtx = context.originCtx;
				return (core.NMaybe)(new core.Pnothing());
			}
		};
		// The tail receives the input list without its first element, so the i-th cons cell pairs
		// its head with the i-th input: for inputs [e1, e2, e3], this head uses e1 and the tail
		// gets [e2, e3]. The null test keeps Ptail from being applied to an empty list, which
		// yields nil instead.
		childInheritedAttributes[i_t][silver.extension.strategyattr.Init.silver_extension_strategyattr_givenInputElements__ON__silver_extension_strategyattr_StrategyExprs] = new common.Lazy() {
			@Override
			public final Object eval(final DecoratedNode context) {
				@SuppressWarnings("unused")
				final OriginContext originCtx = context.originCtx;
				return (core.Pnull.invoke(new common.OriginContext(context.undecorate(), null), context.contextInheritedLazy(silver.extension.strategyattr.Init.silver_extension_strategyattr_givenInputElements__ON__silver_extension_strategyattr_StrategyExprs)).booleanValue()) ? common.ConsCell.nil : core.Ptail.<silver.definition.env.NNamedSignatureElement>invoke(new common.OriginContext(context.undecorate(), null), context.contextInheritedLazy(silver.extension.strategyattr.Init.silver_extension_strategyattr_givenInputElements__ON__silver_extension_strategyattr_StrategyExprs));
			}
		};
	}

	/**
	 * Rebuilds a node from an AST after checking that the requested type unifies with
	 * StrategyExprs, that there are exactly two children and that there are no annotations. Each
	 * child is then reified against its expected type, and a failure is rethrown with the child
	 * name and index.
	 */
	public static PconsStrategyExpr reify(final NAST origAST, final ConsCell rules, final TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
		assert annotationNames.length == annotationASTs.length;

		// Verify that the production has the correct type
		final TypeRep givenType = new common.BaseTypeRep("silver:extension:strategyattr:StrategyExprs");
		if (!TypeRep.unify(resultType, givenType)) {
			throw new common.exceptions.SilverError(
				"reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:extension:strategyattr:consStrategyExpr AST.");
		}

		// Verify that we have the correct number of children
		if (childASTs.length != 2) {
			throw new common.exceptions.SilverError("Production silver:extension:strategyattr:consStrategyExpr expected 2 child(ren), but got " + childASTs.length + ".");
		}
		// Verify that we have the correct annotations
		final String[] expectedAnnotationNames = new String[] {  };
		// The expected annotation list is empty, so any supplied annotation name makes the arrays
		// differ and raises an error.
		if (!java.util.Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new common.exceptions.SilverError("Production silver:extension:strategyattr:consStrategyExpr expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
		}

		
		// Confirm we have the correct child types.
		final Object c_h;
		// Child 0 must reify as a StrategyExpr; the exception records name "h", a child count of 2
		// and index 0.
		try {
			c_h = Reflection.reify(rules, new common.BaseTypeRep("silver:extension:strategyattr:StrategyExpr"), childASTs[0]);
		} catch (final common.exceptions.SilverException e) {
			// Add some information to the exception, then rethrow it.
			throw new common.exceptions.ChildReifyTraceException("silver:extension:strategyattr:consStrategyExpr", "h", 2, 0, e);
		}
		final Object c_t;
		// Child 1 must reify as a StrategyExprs; the exception records name "t" and index 1.
		try {
			c_t = Reflection.reify(rules, new common.BaseTypeRep("silver:extension:strategyattr:StrategyExprs"), childASTs[1]);
		} catch (final common.exceptions.SilverException e) {
			// Add some information to the exception, then rethrow it.
			throw new common.exceptions.ChildReifyTraceException("silver:extension:strategyattr:consStrategyExpr", "t", 2, 1, e);
		}
		
		//construct the node.
		return new PconsStrategyExpr(c_h, c_t);
	}

	/**
	 * Builds nodes positionally, with children[0] as the head and children[1] as the tail; getType
	 * describes that two-argument signature with no annotations.
	 */
	public static final class Factory extends NodeFactory<NStrategyExprs> {

		public final NStrategyExprs invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
			return new PconsStrategyExpr(children[0], children[1]);
			
		}

		public final FunctionTypeRep getType() {
			return new FunctionTypeRep(
				new common.BaseTypeRep("silver:extension:strategyattr:StrategyExprs"),
				new TypeRep[] {
					new common.BaseTypeRep("silver:extension:strategyattr:StrategyExpr"),
					new common.BaseTypeRep("silver:extension:strategyattr:StrategyExprs")
				},
				new String[] {  
				},
				new TypeRep[] {   
				}
			);
		}
		public final String toString() {
			return "silver:extension:strategyattr:consStrategyExpr";
		}
	}

	/**
	 * A single shared factory instance through which this production can be constructed
	 * generically.
	 */
	public static final NodeFactory<NStrategyExprs> factory = new Factory();

}
