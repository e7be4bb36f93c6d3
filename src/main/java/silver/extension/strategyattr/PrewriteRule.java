/*
 * Represents a strategy rule of the form "rule on id::ty of ml end" as a tree node with three
 * children (a name, a type expression and a match-rule list) and two annotations (location and
 * genName). The children are held unforced and are forced on first access.
 * initProductionAttributeDefinitions fills static attribute tables shared by every instance, and
 * all attribute lookups read those tables, so it must run before any instance is decorated. Two
 * locals do the work: checkExpr is a let/case expression that feeds errors and flowDefs, and res
 * is the case expression that partialTranslation returns or wraps. reify and Factory are two more
 * ways to build a node, and both end in the same constructor.
 */
package silver.extension.strategyattr;

import common.Lazy;
import common.NodeFactory;
import common.StringCatter;

import core.NOriginInfo;
import core.PbogusLoc;
import core.Pcons;
import core.Ploc;
import core.reflect.NAST;

import silver.definition.core.NName;
import silver.definition.core.PapplicationEmpty;
import silver.definition.core.PbaseExpr;
import silver.definition.core.PerrorExpr;
import silver.definition.core.PnameIdLower;
import silver.definition.core.PqNameCons;
import silver.definition.core.PqNameId;
import silver.definition.core.TColonColon_t;
import silver.definition.core.TColon_t;
import silver.definition.core.TEnd_kwd;
import silver.definition.core.TEqual_t;
import silver.definition.core.TIdLower_t;
import silver.definition.core.TLParen_t;
import silver.definition.core.TRParen_t;
import silver.definition.flow.env.CAflowDefs;
import silver.definition.type.PappType;
import silver.definition.type.PemptySubst;
import silver.definition.type.PnonterminalType;
import silver.definition.type.Punify;
import silver.definition.type.syntax.NTypeExpr;
import silver.extension.patternmatching.NMRuleList;
import silver.extension.patternmatching.PcaseExpr;
import silver.langutil.CAerrors;
import silver.langutil.Pwrn;
import silver.metatranslation.PmakeName;
import silver.modification.let_fix.PassignExpr;
import silver.modification.let_fix.PassignListSingle;
import silver.modification.let_fix.Pletp;
import silver.modification.let_fix.Pletp_c;
import silver.modification.let_fix.TIn_kwd;
import silver.modification.let_fix.TLet_kwd;

/**
 * Production node for a rewrite rule that applies match rules to a value of a stated type; it
 * never forwards, so every attribute it supports is defined directly in the static tables below.
 */
public final class PrewriteRule extends NStrategyExpr {

/**
 * Child positions: 0 is the bound name, 1 is the type expression and 2 is the match-rule list.
 * getChild, getChildLazy, the childInheritedAttributes rows, reify's childASTs and Factory's
 * children array all rely on this same order.
 */
public static final int i_id = 0;
public static final int i_ty = 1;
public static final int i_ml = 2;
/**
 * Listed in child-index order, so childTypes[i_ty] is the TypeExpr class, and so on.
 */
public static final Class<?> [] childTypes = {NName.class,NTypeExpr.class,NMRuleList.class};

/**
 * Sized from the shared Init count; the local slots this class fills are the ones indexed by the
 * checkExpr and res constants.
 */
public static final int num_local_attrs = Init.count_local__ON__silver_extension_strategyattr_rewriteRule;
public static final String[] occurs_local = new String[num_local_attrs];
/**
 * These tables are static and shared by all instances; lookups on any instance index into them,
 * and they are populated only by initProductionAttributeDefinitions.
 */
public static final Lazy[] forwardInheritedAttributes = new Lazy[num_inh_attrs];
public static final Lazy[] synthesizedAttributes = new Lazy[num_syn_attrs];
public static final Lazy[][] childInheritedAttributes = new Lazy[3][];
public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
public static final NodeFactory<NStrategyExpr> factory;
static {
	// Each child's row is sized by that child's own inherited-attribute count, so it must be
	// indexed with the Init constants of that child's nonterminal (Name, TypeExpr or MRuleList),
	// not with StrategyExpr's constants.
	childInheritedAttributes[i_id] = new Lazy[NName.num_inh_attrs];
	childInheritedAttributes[i_ty] = new Lazy[NTypeExpr.num_inh_attrs];
	childInheritedAttributes[i_ml] = new Lazy[NMRuleList.num_inh_attrs];
	// Single shared factory, used to build this node by position without calling the constructor
	// directly.
	factory = new Factory();
}

/**
 * Each field holds either a finished child or a thunk; common.Util.demand replaces a thunk with
 * its value the first time a getter runs.
 */
private Object child_id;
private Object child_ty;
private Object child_ml;
/**
 * Stores the children without forcing them, so a child that is never read is never computed;
 * location and genName go to the superclass as annotations.
 */
public PrewriteRule(final Object p_id, final Object p_ty, final Object p_ml, final Object p_core_location, final Object p_genName) {
	super(p_core_location, p_genName);

	this.child_id = p_id;
	this.child_ty = p_ty;
	this.child_ml = p_ml;
}
/**
 * The origin argument is not used, so nodes built through this path and through the constructor
 * are the same.
 */
public static PrewriteRule rtConstruct(final NOriginInfo origin, final Object p_id, final Object p_ty, final Object p_ml, final Object p_core_location, final Object p_genName) {
	return new PrewriteRule(p_id, p_ty, p_ml, p_core_location, p_genName);
}
public final NName getChild_id() {
	// Assigning the demanded value back into the field caches it, so later calls skip
	// re-evaluation and getChildLazy then returns the forced child.
	return (NName) (this.child_id = common.Util.demand(this.child_id));
}
public final NTypeExpr getChild_ty() {
	return (NTypeExpr) (this.child_ty = common.Util.demand(this.child_ty));
}
public final NMRuleList getChild_ml() {
	return (NMRuleList) (this.child_ml = common.Util.demand(this.child_ml));
}

/**
 * Forces the requested child; any index other than 0, 1 or 2 yields null rather than an exception.
 */
public Object getChild(final int i) {
switch (i) {
	case i_id: return this.getChild_id();
	case i_ty: return this.getChild_ty();
	case i_ml: return this.getChild_ml();
	default: return null;
	}
}
/**
 * Returns the stored object as is, which may still be an unevaluated thunk if no getter has forced
 * it yet.
 */
public Object getChildLazy(final int i) {
	switch (i) {
		case i_id: return this.child_id;
		case i_ty: return this.child_ty;
		case i_ml: return this.child_ml;
		default: return null;
		}
	}

public final int getNumberOfChildren() {
	// Must stay equal to childTypes.length and to the count that reify and Factory check for.
	return 3;
}
public Lazy getSynthesized(int key) { return synthesizedAttributes[key]; }
public Lazy[] getLocalInheritedAttributes(int key) { return localInheritedAttributes[key]; }
public Lazy[] getChildInheritedAttributes(int key) { return childInheritedAttributes[key]; }

/**
 * Returning false means evalForward is never reached in normal use; if it is called anyway, it
 * throws to expose the inconsistency.
 */
public boolean hasForward() {
	return false;
}
public common.Node evalForward(common.DecoratedNode context) {
	throw new common.exceptions.SilverInternalError("Production silver:extension:strategyattr:rewriteRule erroneously claimed to forward");
}
public Lazy getForwardInheritedAttributes(int index) { return forwardInheritedAttributes[index]; }
public Lazy getLocal(int key) { return localAttributes[key]; }
public final int getNumberOfLocalAttrs() {
	return PrewriteRule.num_local_attrs;
}
public final java.lang.String getNameOfLocalAttr(final int i) {
	return PrewriteRule.occurs_local[i];
}
public String getName() {
	return "silver:extension:strategyattr:rewriteRule";
}
/**
 * Checks each forced child against its declared nonterminal by unification, one child at a time; a
 * mismatch raises an error wrapped in a TraceException that names the child (id, ty or ml) before
 * the StrategyExpr type is returned.
 */
public final common.TypeRep getType() {
	try {
		if (!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:Name"), common.Reflection.getType(this.getChild_id()))) {
			throw new common.exceptions.SilverInternalError("Unification failed.");
		}
	} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'id' of production 'silver:extension:strategyattr:rewriteRule'", e);
		}
	try {
		if (!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:type:syntax:TypeExpr"), common.Reflection.getType(this.getChild_ty()))) {
			throw new common.exceptions.SilverInternalError("Unification failed.");
		}
	} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'ty' of production 'silver:extension:strategyattr:rewriteRule'", e);
		}
	try {
		if (!common.TypeRep.unify(new common.BaseTypeRep("silver:extension:patternmatching:MRuleList"), common.Reflection.getType(this.getChild_ml()))) {
			throw new common.exceptions.SilverInternalError("Unification failed.");
		}
	} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'ml' of production 'silver:extension:strategyattr:rewriteRule'", e);
		}
	return new common.BaseTypeRep("silver:extension:strategyattr:StrategyExpr");
}

/**
 * Fills the static tables once for all instances: unparse, the empty liftedStrategies base, three
 * errors pieces, a flowDefs piece, the checkExpr and res locals with checkExpr's inherited
 * attributes, the pattern size given to ml, and partialTranslation.
 */
static void initProductionAttributeDefinitions() {
	// Concatenates fixed text with the children's own strings; for example, name x, type Expr and
	// rules unparsing as "a -> b" give "rule on x::Expr of a -> b end".
	synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_extension_strategyattr_StrategyExpr] = new common.Lazy() {
		public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return new StringCatter(new StringCatter("rule on "), new StringCatter(((StringCatter)context.childDecorated(i_id).synthesized(silver.definition.core.Init.silver_definition_core_name__ON__silver_definition_core_Name)), new StringCatter(new StringCatter("::"), new StringCatter(((StringCatter)context.childDecorated(i_ty).synthesized(silver.definition.type.syntax.Init.silver_langutil_unparse__ON__silver_definition_type_syntax_TypeExpr)), new StringCatter(new StringCatter(" of "), new StringCatter(((StringCatter)context.childDecorated(i_ml).synthesized(silver.extension.patternmatching.Init.silver_langutil_unparse__ON__silver_extension_patternmatching_MRuleList)), new StringCatter(" end")))))));
		}
	};
	// Created only if no earlier definition made the collection object, then given an empty-list
	// base, so this rule contributes no lifted strategies of its own.
	if (synthesizedAttributes[Init.silver_extension_strategyattr_liftedStrategies__ON__silver_extension_strategyattr_StrategyExpr] == null) { synthesizedAttributes[Init.silver_extension_strategyattr_liftedStrategies__ON__silver_extension_strategyattr_StrategyExpr] = new CAliftedStrategies(Init.silver_extension_strategyattr_liftedStrategies__ON__silver_extension_strategyattr_StrategyExpr); }
	((common.CollectionAttribute)synthesizedAttributes[Init.silver_extension_strategyattr_liftedStrategies__ON__silver_extension_strategyattr_StrategyExpr]).setBase(new common.Lazy() {
		public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return common.ConsCell.nil;
		}
	});
	// Builds a let whose single binding gives id the type ty, with a case over the rules as its
	// body. Within this file it is read only by the errors and flowDefs pieces, so problems in the
	// match rules are reported against a name that is in scope with the stated type.
	localAttributes[Init.checkExpr__ON__silver_extension_strategyattr_rewriteRule] = new common.Lazy() {
		public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return new Pletp(new common.Thunk(new common.Thunk.Evaluable() {
				public final Object eval() {
					// Tokens in this binding use bogusLoc instead of real positions, since this
					// expression exists only to be checked and is never shown as source.
					return new PassignExpr(common.Thunk.transformUndecorate(context.childDecoratedLazy(i_id)), new common.Thunk(new common.Thunk.Evaluable() {
						public final Object eval() {
							return new TColonColon_t(new StringCatter("::"), PbogusLoc.invoke(new common.OriginContext(context.undecorate(), null)));
						}
					}), common.Thunk.transformUndecorate(context.childDecoratedLazy(i_ty)), new common.Thunk(new common.Thunk.Evaluable() {
						public final Object eval() {
							return new TEqual_t(new StringCatter("="), PbogusLoc.invoke(new common.OriginContext(context.undecorate(), null)));
						}
					}), new common.Thunk(new common.Thunk.Evaluable() {
						public final Object eval() {
							// The value bound to id is an error expression with an empty message
							// list rather than a real value; the checks that read checkExpr use
							// the binding's name and declared type.
							return new PerrorExpr(common.ConsCell.nil, new common.Thunk(new common.Thunk.Evaluable() {
								public final Object eval() {
									return ((NStrategyExpr)context.undecorate()).getAnno_core_location();
								}
							}));
						}
					}), new common.Thunk(new common.Thunk.Evaluable() {
						public final Object eval() {
							return ((NStrategyExpr)context.undecorate()).getAnno_core_location();
						}
					}));
				}
			}), new common.Thunk(new common.Thunk.Evaluable() {
				public final Object eval() {
					// The case has exactly one scrutinee, since the list is built by one Pcons
					// onto nil; this is why ml is given a pattern size of 1 further down.
					return new PcaseExpr(new common.Thunk(new common.Thunk.Evaluable() {
						public final Object eval() {
							return Pcons.invoke(new common.OriginContext(context.undecorate(), null), new common.Thunk(new common.Thunk.Evaluable() {
								public final Object eval() {
									// The scrutinee is a PhackExprType built from ty's typerep,
									// and the case matches the rules' matchRuleList against it,
									// with ty's typerep also supplied as the case's type.
									return new PhackExprType(context.childDecoratedSynthesizedLazy(i_ty, silver.definition.type.syntax.Init.silver_definition_type_typerep__ON__silver_definition_type_syntax_TypeExpr), new common.Thunk(new common.Thunk.Evaluable() {
										public final Object eval() {
											return ((NStrategyExpr)context.undecorate()).getAnno_core_location();
										}
									}));
								}
							}), common.ConsCell.nil);
						}
					}), context.childDecoratedSynthesizedLazy(i_ml, silver.extension.patternmatching.Init.silver_extension_patternmatching_matchRuleList__ON__silver_extension_patternmatching_MRuleList), new common.Thunk(new common.Thunk.Evaluable() {
						// An error expression with no messages fills the case's fallback position,
						// just as it fills the bound value above.
						public final Object eval() {
							return new PerrorExpr(common.ConsCell.nil, new common.Thunk(new common.Thunk.Evaluable() {
								public final Object eval() {
									return ((NStrategyExpr)context.undecorate()).getAnno_core_location();
								}
							}));
						}
					}), context.childDecoratedSynthesizedLazy(i_ty, silver.definition.type.syntax.Init.silver_definition_type_typerep__ON__silver_definition_type_syntax_TypeExpr), new common.Thunk(new common.Thunk.Evaluable() {
						public final Object eval() {
							return ((NStrategyExpr)context.undecorate()).getAnno_core_location();
						}
					}));
				}
			}), new common.Thunk(new common.Thunk.Evaluable() {
				public final Object eval() {
					return ((NStrategyExpr)context.undecorate()).getAnno_core_location();
				}
			}));
		}
	};
	// checkExpr has no parent of its own, so it gets its environment by copying this node's
	// inherited env; flowEnv, grammarName, frame and config below are passed through in the same
	// way.
	localInheritedAttributes[Init.checkExpr__ON__silver_extension_strategyattr_rewriteRule][silver.definition.core.Init.silver_definition_env_env__ON__silver_definition_core_Expr] = new common.Lazy() {
		public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return (common.DecoratedNode)(context.inherited(Init.silver_definition_env_env__ON__silver_extension_strategyattr_StrategyExpr));
		}
	};
	localInheritedAttributes[Init.checkExpr__ON__silver_extension_strategyattr_rewriteRule][silver.definition.flow.env.Init.silver_definition_flow_env_flowEnv__ON__silver_definition_core_Expr] = new common.Lazy() {
		public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return (common.DecoratedNode)(context.inherited(Init.silver_definition_flow_env_flowEnv__ON__silver_extension_strategyattr_StrategyExpr));
		}
	};
	// Type checking of checkExpr starts from an empty substitution, so nothing inferred elsewhere
	// in the enclosing expression leaks into it.
	localInheritedAttributes[Init.checkExpr__ON__silver_extension_strategyattr_rewriteRule][silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_downSubst__ON__silver_definition_core_Expr] = new common.Lazy() {
		public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return PemptySubst.invoke(new common.OriginContext(context.undecorate(), null));
		}
	};
	// finalSubst is taken from checkExpr's own upSubst, so the check closes its own inference
	// loop. Because this reads checkExpr's synthesized result, it must stay lazy to avoid forcing
	// a cycle at definition time.
	localInheritedAttributes[Init.checkExpr__ON__silver_extension_strategyattr_rewriteRule][silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_finalSubst__ON__silver_definition_core_Expr] = new common.Lazy() {
		public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return (silver.definition.type.NSubstitution)context.localDecorated(Init.checkExpr__ON__silver_extension_strategyattr_rewriteRule).synthesized(silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_upSubst__ON__silver_definition_core_Expr);
		}
	};
	localInheritedAttributes[Init.checkExpr__ON__silver_extension_strategyattr_rewriteRule][silver.definition.core.Init.silver_definition_core_grammarName__ON__silver_definition_core_Expr] = new common.Lazy() {
		public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return (StringCatter)(context.inherited(Init.silver_definition_core_grammarName__ON__silver_extension_strategyattr_StrategyExpr));
		}
	};
	localInheritedAttributes[Init.checkExpr__ON__silver_extension_strategyattr_rewriteRule][silver.definition.core.Init.silver_definition_core_frame__ON__silver_definition_core_Expr] = new common.Lazy() {
		public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return (silver.definition.core.NBlockContext)(context.inherited(Init.silver_definition_core_frame__ON__silver_extension_strategyattr_StrategyExpr));
		}
	};
	localInheritedAttributes[Init.checkExpr__ON__silver_extension_strategyattr_rewriteRule][silver.definition.core.Init.silver_definition_env_config__ON__silver_definition_core_Expr] = new common.Lazy() {
		public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return (common.DecoratedNode)(context.inherited(Init.silver_definition_env_config__ON__silver_extension_strategyattr_StrategyExpr));
		}
	};
	// Unlike the other pass-through attributes, compiledGrammars goes through attrAccessCopyPoly
	// instead of a plain cast.
	localInheritedAttributes[Init.checkExpr__ON__silver_extension_strategyattr_rewriteRule][silver.definition.core.Init.silver_definition_env_compiledGrammars__ON__silver_definition_core_Expr] = new common.Lazy() {
		public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return new common.OriginContext(context.undecorate(), null).attrAccessCopyPoly(
			context.inherited(Init.silver_definition_env_compiledGrammars__ON__silver_extension_strategyattr_StrategyExpr));
		}
	};
	// The null guard creates the errors collection only if no earlier definition made it; pieces
	// are then added, so this rule contributes three pieces: checkExpr's errors, a possible
	// warning and ty's full-application errors.
	if (synthesizedAttributes[Init.silver_langutil_errors__ON__silver_extension_strategyattr_StrategyExpr] == null) { synthesizedAttributes[Init.silver_langutil_errors__ON__silver_extension_strategyattr_StrategyExpr] = new CAerrors(Init.silver_langutil_errors__ON__silver_extension_strategyattr_StrategyExpr); }
	((common.CollectionAttribute)synthesizedAttributes[Init.silver_langutil_errors__ON__silver_extension_strategyattr_StrategyExpr]).addPiece(new common.Lazy() {
		public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return (common.ConsCell)context.localDecorated(Init.checkExpr__ON__silver_extension_strategyattr_rewriteRule).synthesized(silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_Expr);
		}
	});
	if (synthesizedAttributes[Init.silver_langutil_errors__ON__silver_extension_strategyattr_StrategyExpr] == null) { synthesizedAttributes[Init.silver_langutil_errors__ON__silver_extension_strategyattr_StrategyExpr] = new CAerrors(Init.silver_langutil_errors__ON__silver_extension_strategyattr_StrategyExpr); }
	((common.CollectionAttribute)synthesizedAttributes[Init.silver_langutil_errors__ON__silver_extension_strategyattr_StrategyExpr]).addPiece(new common.Lazy() {
		public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			// When ty's typerep is not decorable, a one-element list with a warning placed at ty's
			// location is produced; otherwise this piece adds nothing. For example, a rule on a
			// primitive type such as Integer would warn.
			return (!((Boolean)((silver.definition.type.NType)context.childDecorated(i_ty).synthesized(silver.definition.type.syntax.Init.silver_definition_type_typerep__ON__silver_definition_type_syntax_TypeExpr)).decorate(context, (Lazy[])null).synthesized(silver.definition.type.Init.silver_definition_type_isDecorable__ON__silver_definition_type_Type)).booleanValue())
				? Pcons.invoke(new common.OriginContext(context.undecorate(), null), new common.Thunk(new common.Thunk.Evaluable() {
					public final Object eval() {
						return new Pwrn(new common.OriginContext(context.undecorate(), null).makeNewConstructionOrigin(true), new common.Thunk(new common.Thunk.Evaluable() {
							public final Object eval() {
								return ((NTypeExpr)context.childDecorated(i_ty).undecorate()).getAnno_core_location();
							}
						}), new StringCatter("Only rules on nonterminals can have an effect"));
					}
				}), common.ConsCell.nil)
				: common.ConsCell.nil;
		}
	});
	if (synthesizedAttributes[Init.silver_langutil_errors__ON__silver_extension_strategyattr_StrategyExpr] == null) { synthesizedAttributes[Init.silver_langutil_errors__ON__silver_extension_strategyattr_StrategyExpr] = new CAerrors(Init.silver_langutil_errors__ON__silver_extension_strategyattr_StrategyExpr); }
	((common.CollectionAttribute)synthesizedAttributes[Init.silver_langutil_errors__ON__silver_extension_strategyattr_StrategyExpr]).addPiece(new common.Lazy() {
		public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			// Adds ty's own errorsFullyApplied list, so a partially applied type in the rule is
			// reported here.
			return (common.ConsCell)context.childDecorated(i_ty).synthesized(silver.definition.type.syntax.Init.silver_definition_type_syntax_errorsFullyApplied__ON__silver_definition_type_syntax_TypeExpr);
		}
	});
	// Passes checkExpr's flow definitions upward; without this piece, flow information from the
	// bound name and the rules would be lost.
	if (synthesizedAttributes[Init.silver_definition_flow_env_flowDefs__ON__silver_extension_strategyattr_StrategyExpr] == null) { synthesizedAttributes[Init.silver_definition_flow_env_flowDefs__ON__silver_extension_strategyattr_StrategyExpr] = new CAflowDefs(Init.silver_definition_flow_env_flowDefs__ON__silver_extension_strategyattr_StrategyExpr); }
	((common.CollectionAttribute)synthesizedAttributes[Init.silver_definition_flow_env_flowDefs__ON__silver_extension_strategyattr_StrategyExpr]).addPiece(new common.Lazy() {
		public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return (common.ConsCell)context.localDecorated(Init.checkExpr__ON__silver_extension_strategyattr_rewriteRule).synthesized(silver.definition.flow.env.Init.silver_definition_flow_env_flowDefs__ON__silver_definition_core_Expr);
		}
	});
	childInheritedAttributes[i_ml][silver.extension.patternmatching.Init.silver_extension_patternmatching_matchRulePatternSize__ON__silver_extension_patternmatching_MRuleList] = new common.Lazy() {
		public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			// The value 1 matches the single scrutinee that both checkExpr and res build; if that
			// list changes length, this value must change with it.
			return 1;
		}
	};
	// Case expression used by partialTranslation: it matches the value named by the frame's output
	// element against ml's strategy translation, with core:nothing() as the fallback and Maybe of
	// ty as the result type.
	localAttributes[Init.res__ON__silver_extension_strategyattr_rewriteRule] = new common.Lazy() {
		public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return new PcaseExpr(new common.Thunk(new common.Thunk.Evaluable() {
				public final Object eval() {
					return Pcons.invoke(new common.OriginContext(context.undecorate(), null), new common.Thunk(new common.Thunk.Evaluable() {
						public final Object eval() {
							return new PbaseExpr(new common.Thunk(new common.Thunk.Evaluable() {
								public final Object eval() {
									return new PqNameId(new common.Thunk(new common.Thunk.Evaluable() {
										public final Object eval() {
											return PmakeName.invoke(new common.OriginContext(context.undecorate(), null), new common.Thunk(new common.Thunk.Evaluable() {
												public final Object eval() {
													// Reaches the scrutinee name through frame, then
													// signature, then outputElement, then elementName;
													// each step decorates the previous value with this
													// context before reading it.
													return (StringCatter)((silver.definition.env.NNamedSignatureElement)((silver.definition.env.NNamedSignature)((silver.definition.core.NBlockContext)context.inherited(Init.silver_definition_core_frame__ON__silver_extension_strategyattr_StrategyExpr)).decorate(context, (Lazy[])null).synthesized(silver.definition.core.Init.silver_definition_core_signature__ON__silver_definition_core_BlockContext)).decorate(context, (Lazy[])null).synthesized(silver.definition.env.Init.silver_definition_env_outputElement__ON__silver_definition_env_NamedSignature)).decorate(context, (Lazy[])null).synthesized(silver.definition.env.Init.silver_definition_env_elementName__ON__silver_definition_env_NamedSignatureElement);
												}
											}), new common.Thunk(new common.Thunk.Evaluable() {
												public final Object eval() {
													return new Ploc(new StringCatter("StrategyExpr.sv"), 735, 21, 735, 73, 30180, 30232);
												}
											}));
										}
									}), new common.Thunk(new common.Thunk.Evaluable() {
										public final Object eval() {
											return new Ploc(new StringCatter("StrategyExpr.sv"), 735, 21, 735, 73, 30180, 30232);
										}
									}));
								}
							}), new common.Thunk(new common.Thunk.Evaluable() {
								public final Object eval() {
									return new Ploc(new StringCatter("StrategyExpr.sv"), 735, 21, 735, 73, 30180, 30232);
								}
							}));
						}
					}), common.ConsCell.nil);
				}
			}), context.childDecoratedSynthesizedLazy(i_ml, Init.silver_extension_strategyattr_translation__ON__silver_extension_patternmatching_MRuleList), new common.Thunk(new common.Thunk.Evaluable() {
				public final Object eval() {
					return new PapplicationEmpty(new common.Thunk(new common.Thunk.Evaluable() {
						public final Object eval() {
							return new PbaseExpr(new common.Thunk(new common.Thunk.Evaluable() {
								public final Object eval() {
									return new PqNameCons(new common.Thunk(new common.Thunk.Evaluable() {
										public final Object eval() {
											return new PnameIdLower(new common.Thunk(new common.Thunk.Evaluable() {
												public final Object eval() {
													return new TIdLower_t(new StringCatter("core"), new Ploc(new StringCatter("StrategyExpr.sv"), /*line*/Integer.valueOf(737), /*column*/Integer.valueOf(20), /*endline*/Integer.valueOf(737), /*endcolumn*/Integer.valueOf(24), 30279, 30283));
												}
											}), new common.Thunk(new common.Thunk.Evaluable() {
												public final Object eval() {
													return new Ploc(new StringCatter("StrategyExpr.sv"), 737, 20, 737, 24, 30279, 30283);
												}
											}));
										}
									}), new common.Thunk(new common.Thunk.Evaluable() {
										public final Object eval() {
											return new TColon_t(new StringCatter(":"), new Ploc(new StringCatter("StrategyExpr.sv"), /*line*/Integer.valueOf(737), /*column*/Integer.valueOf(24), /*endline*/Integer.valueOf(737), /*endcolumn*/Integer.valueOf(25), 30283, 30284));
										}
									}), new common.Thunk(new common.Thunk.Evaluable() {
										public final Object eval() {
											return new PqNameId(new common.Thunk(new common.Thunk.Evaluable() {
												public final Object eval() {
													return new PnameIdLower(new common.Thunk(new common.Thunk.Evaluable() {
														public final Object eval() {
															return new TIdLower_t(new StringCatter("nothing"), new Ploc(new StringCatter("StrategyExpr.sv"), /*line*/Integer.valueOf(737), /*column*/Integer.valueOf(25), /*endline*/Integer.valueOf(737), /*endcolumn*/Integer.valueOf(32), 30284, 30291));
														}
													}), new common.Thunk(new common.Thunk.Evaluable() {
														public final Object eval() {
															return new Ploc(new StringCatter("StrategyExpr.sv"), 737, 25, 737, 32, 30284, 30291);
														}
													}));
												}
											}), new common.Thunk(new common.Thunk.Evaluable() {
												public final Object eval() {
													return new Ploc(new StringCatter("StrategyExpr.sv"), 737, 25, 737, 32, 30284, 30291);
												}
											}));
										}
									}), new common.Thunk(new common.Thunk.Evaluable() {
										public final Object eval() {
											return new Ploc(new StringCatter("StrategyExpr.sv"), 737, 20, 737, 32, 30279, 30291);
										}
									}));
								}
							}), new common.Thunk(new common.Thunk.Evaluable() {
								public final Object eval() {
									return new Ploc(new StringCatter("StrategyExpr.sv"), 737, 20, 737, 32, 30279, 30291);
								}
							}));
						}
					}), new common.Thunk(new common.Thunk.Evaluable() {
						public final Object eval() {
							return new TLParen_t(new StringCatter("("), new Ploc(new StringCatter("StrategyExpr.sv"), /*line*/Integer.valueOf(737), /*column*/Integer.valueOf(32), /*endline*/Integer.valueOf(737), /*endcolumn*/Integer.valueOf(33), 30291, 30292));
						}
					}), new common.Thunk(new common.Thunk.Evaluable() {
						public final Object eval() {
							return new TRParen_t(new StringCatter(")"), new Ploc(new StringCatter("StrategyExpr.sv"), /*line*/Integer.valueOf(737), /*column*/Integer.valueOf(33), /*endline*/Integer.valueOf(737), /*endcolumn*/Integer.valueOf(34), 30292, 30293));
						}
					}), new common.Thunk(new common.Thunk.Evaluable() {
						public final Object eval() {
							return new Ploc(new StringCatter("StrategyExpr.sv"), 737, 20, 737, 34, 30279, 30293);
						}
					}));
				}
			}), new common.Thunk(new common.Thunk.Evaluable() {
				public final Object eval() {
					// Result type is core:Maybe applied to ty's typerep, so a successful rewrite
					// yields a Maybe of the rule's type; the 1 given with the name is passed along
					// with it.
					return new PappType(new common.Thunk(new common.Thunk.Evaluable() {
						public final Object eval() {
							return new PnonterminalType(new StringCatter("core:Maybe"), 1, false);
						}
					}), context.childDecoratedSynthesizedLazy(i_ty, silver.definition.type.syntax.Init.silver_definition_type_typerep__ON__silver_definition_type_syntax_TypeExpr));
				}
			}), new common.Thunk(new common.Thunk.Evaluable() {
				public final Object eval() {
					return ((NStrategyExpr)context.undecorate()).getAnno_core_location();
				}
			}));
		}
	};
	// Chooses between three results. If ty does not unify with the frame's output type, the result
	// is core:nothing(). Otherwise, if the output element's name equals id's name as a string
	// (compareTo returns 0), res is used unchanged; if not, res is wrapped in a let that binds id
	// to the output value. For example, with output named "top", id "top" gives res, while id "e"
	// gives let e::ty = top in res end.
	synthesizedAttributes[Init.silver_extension_strategyattr_partialTranslation__ON__silver_extension_strategyattr_StrategyExpr] = new common.Lazy() {
		public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			// Unifies ty's typerep with the output element's typerep and reads the failure flag of
			// the resulting substitution; true selects the nothing branch.
			return (((Boolean)Punify.invoke(new common.OriginContext(context.undecorate(), null), context.childDecoratedSynthesizedLazy(i_ty, silver.definition.type.syntax.Init.silver_definition_type_typerep__ON__silver_definition_type_syntax_TypeExpr), new common.Thunk(new common.Thunk.Evaluable() {
				public final Object eval() {
					return (silver.definition.type.NType)((silver.definition.env.NNamedSignatureElement)((silver.definition.env.NNamedSignature)((silver.definition.core.NBlockContext)context.inherited(Init.silver_definition_core_frame__ON__silver_extension_strategyattr_StrategyExpr)).decorate(context, (Lazy[])null).synthesized(silver.definition.core.Init.silver_definition_core_signature__ON__silver_definition_core_BlockContext)).decorate(context, (Lazy[])null).synthesized(silver.definition.env.Init.silver_definition_env_outputElement__ON__silver_definition_env_NamedSignature)).decorate(context, (Lazy[])null).synthesized(silver.definition.env.Init.silver_definition_type_typerep__ON__silver_definition_env_NamedSignatureElement);
				}
			})).decorate(context, (Lazy[])null).synthesized(silver.definition.type.Init.silver_definition_type_failure__ON__silver_definition_type_Substitution)).booleanValue()) ? new PapplicationEmpty(new common.Thunk(new common.Thunk.Evaluable() {
				public final Object eval() {
					return new PbaseExpr(new common.Thunk(new common.Thunk.Evaluable() {
						public final Object eval() {
							return new PqNameCons(new common.Thunk(new common.Thunk.Evaluable() {
								public final Object eval() {
									return new PnameIdLower(new common.Thunk(new common.Thunk.Evaluable() {
										public final Object eval() {
											return new TIdLower_t(new StringCatter("core"), new Ploc(new StringCatter("StrategyExpr.sv"), /*line*/Integer.valueOf(742), /*column*/Integer.valueOf(23), /*endline*/Integer.valueOf(742), /*endcolumn*/Integer.valueOf(27), 30521, 30525));
										}
									}), new common.Thunk(new common.Thunk.Evaluable() {
										public final Object eval() {
											return new Ploc(new StringCatter("StrategyExpr.sv"), 742, 23, 742, 27, 30521, 30525);
										}
									}));
								}
							}), new common.Thunk(new common.Thunk.Evaluable() {
								public final Object eval() {
									return new TColon_t(new StringCatter(":"), new Ploc(new StringCatter("StrategyExpr.sv"), /*line*/Integer.valueOf(742), /*column*/Integer.valueOf(27), /*endline*/Integer.valueOf(742), /*endcolumn*/Integer.valueOf(28), 30525, 30526));
								}
							}), new common.Thunk(new common.Thunk.Evaluable() {
								public final Object eval() {
									return new PqNameId(new common.Thunk(new common.Thunk.Evaluable() {
										public final Object eval() {
											return new PnameIdLower(new common.Thunk(new common.Thunk.Evaluable() {
												public final Object eval() {
													return new TIdLower_t(new StringCatter("nothing"), new Ploc(new StringCatter("StrategyExpr.sv"), /*line*/Integer.valueOf(742), /*column*/Integer.valueOf(28), /*endline*/Integer.valueOf(742), /*endcolumn*/Integer.valueOf(35), 30526, 30533));
												}
											}), new common.Thunk(new common.Thunk.Evaluable() {
												public final Object eval() {
													return new Ploc(new StringCatter("StrategyExpr.sv"), 742, 28, 742, 35, 30526, 30533);
												}
											}));
										}
									}), new common.Thunk(new common.Thunk.Evaluable() {
										public final Object eval() {
											return new Ploc(new StringCatter("StrategyExpr.sv"), 742, 28, 742, 35, 30526, 30533);
										}
									}));
								}
							}), new common.Thunk(new common.Thunk.Evaluable() {
								public final Object eval() {
									return new Ploc(new StringCatter("StrategyExpr.sv"), 742, 23, 742, 35, 30521, 30533);
								}
							}));
						}
					}), new common.Thunk(new common.Thunk.Evaluable() {
						public final Object eval() {
							return new Ploc(new StringCatter("StrategyExpr.sv"), 742, 23, 742, 35, 30521, 30533);
						}
					}));
				}
			}), new common.Thunk(new common.Thunk.Evaluable() {
				public final Object eval() {
					return new TLParen_t(new StringCatter("("), new Ploc(new StringCatter("StrategyExpr.sv"), /*line*/Integer.valueOf(742), /*column*/Integer.valueOf(35), /*endline*/Integer.valueOf(742), /*endcolumn*/Integer.valueOf(36), 30533, 30534));
				}
			}), new common.Thunk(new common.Thunk.Evaluable() {
				public final Object eval() {
					return new TRParen_t(new StringCatter(")"), new Ploc(new StringCatter("StrategyExpr.sv"), /*line*/Integer.valueOf(742), /*column*/Integer.valueOf(36), /*endline*/Integer.valueOf(742), /*endcolumn*/Integer.valueOf(37), 30534, 30535));
				}
			}), new common.Thunk(new common.Thunk.Evaluable() {
				public final Object eval() {
					return new Ploc(new StringCatter("StrategyExpr.sv"), 742, 23, 742, 37, 30521, 30535);
				}
			}))
			: ((((StringCatter)((silver.definition.env.NNamedSignatureElement)((silver.definition.env.NNamedSignature)((silver.definition.core.NBlockContext)context.inherited(Init.silver_definition_core_frame__ON__silver_extension_strategyattr_StrategyExpr)).decorate(context, (Lazy[])null).synthesized(silver.definition.core.Init.silver_definition_core_signature__ON__silver_definition_core_BlockContext)).decorate(context, (Lazy[])null).synthesized(silver.definition.env.Init.silver_definition_env_outputElement__ON__silver_definition_env_NamedSignature)).decorate(context, (Lazy[])null).synthesized(silver.definition.env.Init.silver_definition_env_elementName__ON__silver_definition_env_NamedSignatureElement)).toString().compareTo(((StringCatter)context.childDecorated(i_id).synthesized(silver.definition.core.Init.silver_definition_core_name__ON__silver_definition_core_Name)).toString()) == 0)
				? (silver.definition.core.NExpr)context.localDecorated(Init.res__ON__silver_extension_strategyattr_rewriteRule).undecorate()
				: new Pletp_c(new common.Thunk(new common.Thunk.Evaluable() {
					public final Object eval() {
						return new TLet_kwd(new StringCatter("let"), new Ploc(new StringCatter("StrategyExpr.sv"), /*line*/Integer.valueOf(746), /*column*/Integer.valueOf(6), /*endline*/Integer.valueOf(746), /*endcolumn*/Integer.valueOf(9), 30649, 30652));
					}
				}), new common.Thunk(new common.Thunk.Evaluable() {
					public final Object eval() {
						return new PassignListSingle(new common.Thunk(new common.Thunk.Evaluable() {
							public final Object eval() {
								// Binds the rule's name, with its declared type, to a reference to
								// the frame's output element, so the translated rules can refer to
								// the matched value by id.
								return new PassignExpr(common.Thunk.transformUndecorate(context.childDecoratedLazy(i_id)), new common.Thunk(new common.Thunk.Evaluable() {
									public final Object eval() {
										return new TColonColon_t(new StringCatter("::"), new Ploc(new StringCatter("StrategyExpr.sv"), /*line*/Integer.valueOf(746), /*column*/Integer.valueOf(19), /*endline*/Integer.valueOf(746), /*endcolumn*/Integer.valueOf(21), 30662, 30664));
									}
								}), common.Thunk.transformUndecorate(context.childDecoratedLazy(i_ty)), new common.Thunk(new common.Thunk.Evaluable() {
									public final Object eval() {
										return new TEqual_t(new StringCatter("="), new Ploc(new StringCatter("StrategyExpr.sv"), /*line*/Integer.valueOf(746), /*column*/Integer.valueOf(35), /*endline*/Integer.valueOf(746), /*endcolumn*/Integer.valueOf(36), 30678, 30679));
									}
								}), new common.Thunk(new common.Thunk.Evaluable() {
									public final Object eval() {
										return new PbaseExpr(new common.Thunk(new common.Thunk.Evaluable() {
											public final Object eval() {
												return new PqNameId(new common.Thunk(new common.Thunk.Evaluable() {
													public final Object eval() {
														return PmakeName.invoke(new common.OriginContext(context.undecorate(), null), new common.Thunk(new common.Thunk.Evaluable() {
															public final Object eval() {
																return (StringCatter)((silver.definition.env.NNamedSignatureElement)((silver.definition.env.NNamedSignature)((silver.definition.core.NBlockContext)context.inherited(Init.silver_definition_core_frame__ON__silver_extension_strategyattr_StrategyExpr)).decorate(context, (Lazy[])null).synthesized(silver.definition.core.Init.silver_definition_core_signature__ON__silver_definition_core_BlockContext)).decorate(context, (Lazy[])null).synthesized(silver.definition.env.Init.silver_definition_env_outputElement__ON__silver_definition_env_NamedSignature)).decorate(context, (Lazy[])null).synthesized(silver.definition.env.Init.silver_definition_env_elementName__ON__silver_definition_env_NamedSignatureElement);
															}
														}), new common.Thunk(new common.Thunk.Evaluable() {
															public final Object eval() {
																return new Ploc(new StringCatter("StrategyExpr.sv"), 746, 37, 746, 89, 30680, 30732);
															}
														}));
													}
												}), new common.Thunk(new common.Thunk.Evaluable() {
													public final Object eval() {
														return new Ploc(new StringCatter("StrategyExpr.sv"), 746, 37, 746, 89, 30680, 30732);
													}
												}));
											}
										}), new common.Thunk(new common.Thunk.Evaluable() {
											public final Object eval() {
												return new Ploc(new StringCatter("StrategyExpr.sv"), 746, 37, 746, 89, 30680, 30732);
											}
										}));
									}
								}), new common.Thunk(new common.Thunk.Evaluable() {
									public final Object eval() {
										return new Ploc(new StringCatter("StrategyExpr.sv"), 746, 10, 746, 89, 30653, 30732);
									}
								}));
							}
						}), new common.Thunk(new common.Thunk.Evaluable() {
							public final Object eval() {
								return new Ploc(new StringCatter("StrategyExpr.sv"), 746, 10, 746, 89, 30653, 30732);
							}
						}));
					}
				}), new common.Thunk(new common.Thunk.Evaluable() {
					public final Object eval() {
						return new TIn_kwd(new StringCatter("in"), new Ploc(new StringCatter("StrategyExpr.sv"), /*line*/Integer.valueOf(747), /*column*/Integer.valueOf(6), /*endline*/Integer.valueOf(747), /*endcolumn*/Integer.valueOf(8), 30739, 30741));
					}
				}), common.Thunk.transformUndecorate(context.localDecoratedLazy(Init.res__ON__silver_extension_strategyattr_rewriteRule)), new common.Thunk(new common.Thunk.Evaluable() {
					// res is placed between "in" and "end" in its undecorated form, so the let
					// body is a fresh copy of the case expression.
					public final Object eval() {
						return new TEnd_kwd(new StringCatter("end"), new Ploc(new StringCatter("StrategyExpr.sv"), /*line*/Integer.valueOf(748), /*column*/Integer.valueOf(6), /*endline*/Integer.valueOf(748), /*endcolumn*/Integer.valueOf(9), 30759, 30762));
					}
				}), new common.Thunk(new common.Thunk.Evaluable() {
					public final Object eval() {
						return new Ploc(new StringCatter("StrategyExpr.sv"), 746, 6, 748, 9, 30649, 30762);
					}
				})));
		}
	};
}

/**
 * Rebuilds this node from a generic AST: it checks the result type, the child count and the
 * annotation names first, then reifies each child and annotation against its expected type, and
 * stops at the first failure.
 */
public static PrewriteRule reify(NAST origAST, common.ConsCell rules, common.TypeRep resultType, NAST [] childASTs, String[] annotationNames, NAST [] annotationASTs) {
assert(annotationNames.length == annotationASTs.length);
int A_core_location = 0;
int A_genName = 1;
common.TypeRep givenType = new common.BaseTypeRep("silver:extension:strategyattr:StrategyExpr");
// Fails unless the requested result type unifies with StrategyExpr.
if (!common.TypeRep.unify(resultType, givenType))  throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:extension:strategyattr:rewriteRule AST.");
// Exactly 3 child ASTs are required, matching getNumberOfChildren.
if (childASTs.length != 3) throw new common.exceptions.SilverError("Production silver:extension:strategyattr:rewriteRule expected " + 3 + " child(ren), but got " + childASTs.length + ".");
String[] expectedAnnotationNames = {"core:location","silver:extension:strategyattr:genName"};
// Arrays.equals is order-sensitive, so the annotations must arrive as location followed by
// genName; the same names in reverse order are rejected, which keeps A_core_location at 0 and
// A_genName at 1 correct.
if (!java.util.Arrays.equals(annotationNames, expectedAnnotationNames)) throw new common.exceptions.SilverError("Production silver:extension:strategyattr:rewriteRule expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
Object id;
Object ty;
Object ml;
try {
	// Each child failure is rethrown with the production name, the child's name, the child count 3
	// and its index, so the trace pinpoints the bad subtree.
	id = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:Name"), childASTs[0]);
} catch (common.exceptions.SilverException e) {
	throw new common.exceptions.ChildReifyTraceException("silver:extension:strategyattr:rewriteRule","id",3,0,e);
}
try {
	ty = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:type:syntax:TypeExpr"), childASTs[1]);
} catch (common.exceptions.SilverException e) {
	throw new common.exceptions.ChildReifyTraceException("silver:extension:strategyattr:rewriteRule","ty",3,1,e);
}
try {
	ml = common.Reflection.reify(rules, new common.BaseTypeRep("silver:extension:patternmatching:MRuleList"), childASTs[2]);
} catch (common.exceptions.SilverException e) {
	throw new common.exceptions.ChildReifyTraceException("silver:extension:strategyattr:rewriteRule","ml",3,2,e);
}
Object core_location;
Object genName;
try {
	// Annotations are reified by the positions fixed above: location as core:Location and genName
	// as String.
	core_location = common.Reflection.reify(rules, new common.BaseTypeRep("core:Location"), annotationASTs[A_core_location]);
} catch (common.exceptions.SilverException e) {
	throw new common.exceptions.AnnotationReifyTraceException("silver:extension:strategyattr:rewriteRule","core:location",e);
}
try {
	genName = common.Reflection.reify(rules, new common.BaseTypeRep("String"), annotationASTs[A_genName]);
} catch (common.exceptions.SilverException e) {
	throw new common.exceptions.AnnotationReifyTraceException("silver:extension:strategyattr:rewriteRule","silver:extension:strategyattr:genName",e);
}
// Reaches the same constructor as normal construction, so a reified node behaves like any other
// node.
return new PrewriteRule(id, ty, ml, core_location, genName);
}

/**
 * Positional builder for this production, with a matching function-type description.
 */
public static final class Factory extends common.NodeFactory<NStrategyExpr> {

public final NStrategyExpr invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
	// The originCtx argument is not used; children must be in id, ty, ml order and annotations in
	// location, genName order, with nothing checked here.
	return new PrewriteRule(children[0], children[1], children[2], annotations[0], annotations[1]);
}

public final common.FunctionTypeRep getType() {
	// Describes the node as a function from Name, TypeExpr and MRuleList, with the location and
	// genName annotations, to StrategyExpr, in the same order that invoke reads its arrays.
	return new common.FunctionTypeRep(
		new common.BaseTypeRep("silver:extension:strategyattr:StrategyExpr"),
		new common.TypeRep [] {new common.BaseTypeRep("silver:definition:core:Name"),new common.BaseTypeRep("silver:definition:type:syntax:TypeExpr"),new common.BaseTypeRep("silver:extension:patternmatching:MRuleList")},
		new String[] {"core:location","silver:extension:strategyattr:genName"},
		new common.TypeRep[] {new common.BaseTypeRep("core:Location"),new common.BaseTypeRep("String")});
}

public final String toString() {
	// Returns the same production name that getName reports.
	return "silver:extension:strategyattr:rewriteRule";
}

}
}
