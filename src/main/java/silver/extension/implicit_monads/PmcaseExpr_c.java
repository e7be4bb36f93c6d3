/*
 * Defines the node for a case_any expression, which matches scrutinee expressions against a rule
 * list inside a monad; it has six children and a location annotation. Apart from unparse and a few
 * type checks, the node gets its meaning from evalForward, which checks the expected monad and
 * then builds its forward from letBound. letBound sits at the end of a chain of lazy locals. That
 * chain runs: fresh names for the scrutinees, one single-rule case per match rule that falls back
 * to mzero, those cases joined with mplus, monadic binds from monadStuff around that, and lets
 * binding each fresh name to its scrutinee. All equations live in static tables filled by
 * initProductionAttributeDefinitions and are shared by every instance.
 */
package silver.extension.implicit_monads;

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
import common.StringCatter;
import common.Thunk;
import common.TypeRep;
import common.Util;

import core.NEither;
import core.NOriginInfo;
import core.NPair;
import core.Pcons;
import core.Perror;
import core.Pfoldl;
import core.Pfoldr;
import core.Pfst;
import core.PgenInt;
import core.Phead;
import core.Pleft;
import core.Ploc;
import core.Pmap;
import core.Ppair;
import core.Pright;
import core.Ptail;
import core.PzipWith;
import core.reflect.NAST;

import silver.definition.core.NBlockContext;
import silver.definition.core.NExpr;
import silver.definition.core.NExprs;
import silver.definition.core.PapplicationExpr;
import silver.definition.core.PbaseExpr;
import silver.definition.core.PerrorExpr;
import silver.definition.core.PoneAppExprs;
import silver.definition.core.PpresentAppExpr;
import silver.definition.core.PqName;
import silver.definition.core.PsnocAppExprs;
import silver.definition.core.TComma_t;
import silver.definition.core.TEnd_kwd;
import silver.definition.core.TLParen_t;
import silver.definition.core.TRParen_t;
import silver.definition.type.NSubstitution;
import silver.definition.type.NType;
import silver.definition.type.PfreshType;
import silver.extension.patternmatching.NAbstractMatchRule;
import silver.extension.patternmatching.NMRuleList;
import silver.extension.patternmatching.PcaseExpr;
import silver.extension.patternmatching.PmakeLet;
import silver.extension.patternmatching.TOf_kwd;
import silver.extension.patternmatching.TOpt_Vbar_t;
import silver.langutil.Perr;

/**
 * Production node whose instances hold only their six children, possibly as unforced thunks, and
 * the location passed to the superclass; every attribute equation is looked up in the static
 * tables below.
 */
public final class PmcaseExpr_c extends NExpr 
 {
  /**
   * Child positions in parser order: keyword 0, es 1, of-keyword 2, vbar 3, ml 4, end-keyword 5.
   * getChild, getChildLazy, childInheritedAttributes and the Factory all use this numbering.
   */
  public static final int i__G_5 = 0;
  public static final int i_es = 1;
  public static final int i__G_3 = 2;
  public static final int i_vbar = 3;
  public static final int i_ml = 4;
  public static final int i__G_0 = 5;
  /**
   * Declared class of each child, in the same order as the index constants; the three keywords and
   * the optional bar are terminals.
   */
  public static final Class<?>[] childTypes = {TMCase_kwd.class,NExprs.class,TOf_kwd.class,TOpt_Vbar_t.class,NMRuleList.class,TEnd_kwd.class};
  /**
   * Size of the local attribute table; the local indices such as newNames, caseExprs and letBound
   * come from Init and index localAttributes.
   */
  public static final int num_local_attrs = Init.count_local__ON__silver_extension_implicit_monads_mcaseExpr_c;
  public static final String[] occurs_local = new String[PmcaseExpr_c.num_local_attrs];
  /**
   * Shared by every instance: equations are written once into these arrays and looked up by
   * attribute index at decoration time, so a slot that is never filled yields null.
   */
  public static final common.Lazy[] forwardInheritedAttributes = new common.Lazy[NExpr.num_inh_attrs];
  public static final common.Lazy[] synthesizedAttributes = new common.Lazy[NExpr.num_syn_attrs];
  /**
   * One row per child position, but only the nonterminal children get an allocated row, so the
   * rows for the keyword and bar children stay null.
   */
  public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[6][];
  public static final common.Lazy[] localAttributes = new common.Lazy[PmcaseExpr_c.num_local_attrs];
  public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[PmcaseExpr_c.num_local_attrs][];
  public static final NodeFactory<NExpr> factory;
  static {
    // es and ml are the only children that take inherited attributes; each row is sized by that
    // nonterminal's inherited-attribute count.
    childInheritedAttributes[i_es] = new common.Lazy[NExprs.num_inh_attrs];
    childInheritedAttributes[i_ml] = new common.Lazy[NMRuleList.num_inh_attrs];
    factory = new Factory();
  }
  /**
   * Each field starts as whatever the caller passed, which may be a thunk; the typed accessors
   * demand it once and store the demanded value back.
   */
  private Object child_mcaseKwd;
  private Object child_es;
  private Object child_ofKwd;
  private Object child_vbar;
  private Object child_ml;
  private Object child_endKwd;
/**
 * Stores the children without demanding them; the location annotation is handed to NExpr.
 */
public PmcaseExpr_c(final Object c_mcaseKwd, final Object c_es, final Object c_ofKwd, final Object c_vbar, final Object c_ml, final Object c_endKwd, final Object a_core_location) {
super(a_core_location);
this.child_mcaseKwd = c_mcaseKwd;
this.child_es = c_es;
this.child_ofKwd = c_ofKwd;
this.child_vbar = c_vbar;
this.child_ml = c_ml;
this.child_endKwd = c_endKwd;
}
/**
 * The origin argument is not used, so this builds exactly what the plain constructor builds.
 */
public static PmcaseExpr_c rtConstruct(NOriginInfo origin, final Object c_mcaseKwd, final Object c_es, final Object c_ofKwd, final Object c_vbar, final Object c_ml, final Object c_endKwd, final Object a_core_location) {
return new PmcaseExpr_c(c_mcaseKwd, c_es, c_ofKwd, c_vbar, c_ml, c_endKwd, a_core_location);
}
public final TMCase_kwd getChild__G_5() {
// The demanded value is written back into the field, so later calls reuse it instead of evaluating
// the child again.
return (TMCase_kwd) (this.child_mcaseKwd = Util.demand(this.child_mcaseKwd));
}
public final NExprs getChild_es() {
return (NExprs) (this.child_es = Util.demand(this.child_es));
}
public final TOf_kwd getChild__G_3() {
return (TOf_kwd) (this.child_ofKwd = Util.demand(this.child_ofKwd));
}
public final TOpt_Vbar_t getChild_vbar() {
return (TOpt_Vbar_t) (this.child_vbar = Util.demand(this.child_vbar));
}
public final NMRuleList getChild_ml() {
return (NMRuleList) (this.child_ml = Util.demand(this.child_ml));
}
public final TEnd_kwd getChild__G_0() {
return (TEnd_kwd) (this.child_endKwd = Util.demand(this.child_endKwd));
}
/**
 * Demands and returns the child at a position; any index outside 0..5 yields null rather than an
 * exception.
 */
public Object getChild(final int index) {
switch(index) {
case i__G_5:
return this.getChild__G_5();
case i_es:
return this.getChild_es();
case i__G_3:
return this.getChild__G_3();
case i_vbar:
return this.getChild_vbar();
case i_ml:
return this.getChild_ml();
case i__G_0:
return this.getChild__G_0();
default:
return null;
}
}
/**
 * Same index mapping as getChild but returns the stored field as it is, so an unforced child stays
 * unforced.
 */
public Object getChildLazy(final int index) {
switch(index) {
case i__G_5:
return this.child_mcaseKwd;
case i_es:
return this.child_es;
case i__G_3:
return this.child_ofKwd;
case i_vbar:
return this.child_vbar;
case i_ml:
return this.child_ml;
case i__G_0:
return this.child_endKwd;
default:
return null;
}
}
public final int getNumberOfChildren() {
return 6;
}
/**
 * Reads the shared static table, so every instance gets the same equation for an attribute index.
 */
public common.Lazy getSynthesized(final int attrIndex) {
return PmcaseExpr_c.synthesizedAttributes[attrIndex];
}
public common.Lazy[] getLocalInheritedAttributes(final int prodIndex) {
return PmcaseExpr_c.localInheritedAttributes[prodIndex];
}
public common.Lazy[] getChildInheritedAttributes(final int childIndex) {
return PmcaseExpr_c.childInheritedAttributes[childIndex];
}
/**
 * Always true, so consumers of this node go through evalForward for every attribute not defined
 * here.
 */
public boolean hasForward() {
return true;
}
/**
 * Builds the forward on demand: it first computes an Either (currMatch) describing whether the
 * expected monad is usable, then matches on it. The outer Thunk is evaluated immediately, so all
 * of this runs when evalForward is called.
 */
public common.Node evalForward(final common.DecoratedNode context) {
return (Node) new Thunk(new Thunk.Evaluable() { public final NExpr eval() {
// forwards to an error when the expected type is no monad or its monad has no monadPlus or monadZero, otherwise to letBound
final Thunk<NEither> currMatch = new Thunk(new Thunk.Evaluable() { public final NEither eval() {
// The expected monad is read once here because both the monad test and the error text need it.
final Object expected = context.inherited(Init.silver_extension_implicit_monads_expectedMonad__ON__silver_definition_core_Expr);
// A non-monadic expected type ends the check before monadZero or monadPlus is consulted; the Left
// carries the fixed message with the pretty-printed expected type appended.
if (!PisMonad.invoke(new OriginContext(context.undecorate(), null), expected)) return new Pleft(new StringCatter(new StringCatter("case_any needs a monad type here, not "), silver.definition.type.PprettyType.invoke(new OriginContext(context.undecorate(), null), expected)));
// A Left from monadZero is returned unchanged, so its own message becomes the error; the Right
// value is discarded, only its success matters.
final NEither zero = PmonadZero.invoke(new OriginContext(context.undecorate(), null), expected, ((NExpr) context.undecorate()).getAnno_core_location());
if (zero instanceof Pleft) return zero;
// Only after both tests pass does monadPlus decide: its Left also becomes the error and its Right
// selects letBound. The mzero and mplus locals make these same calls, so whenever the forward
// reaches letBound both are already known to be Right.
return PmonadPlus.invoke(new OriginContext(context.undecorate(), null), context.contextInheritedLazy(Init.silver_extension_implicit_monads_expectedMonad__ON__silver_definition_core_Expr), new Thunk(new Thunk.Evaluable() {
public final Object eval() {
return ((NExpr) context.undecorate()).getAnno_core_location();
}
}));
}
});
// Matches the decorated Either, which is decorated with no inherited attributes just so its
// production and forwards can be inspected. A node that is neither Left nor Right is replaced by
// its forward and retried.
return new PatternLazy<DecoratedNode, NExpr>() {
public final NExpr eval(final DecoratedNode context, DecoratedNode scrutineeIter) {
while(true) {
final DecoratedNode scrutinee = scrutineeIter;
final Node scrutineeNode = scrutinee.undecorate();
if(scrutineeNode instanceof Pleft) {
// Reads the Left payload, the error message, only when the error expression needs it.
final Thunk<StringCatter> pv = new Thunk(new Thunk.Evaluable() { public final StringCatter eval() {
return (StringCatter) scrutinee.childAsIs(0);
}
});
return (NExpr) new Thunk(new Thunk.Evaluable() { public final NExpr eval() {
final Thunk<StringCatter> e = new Thunk(new Thunk.Evaluable() { public final StringCatter eval() {
return pv.eval();
}
});
// The error expression carries a one-element list with a single err at this node's location, so
// the message is reported where the case_any appears.
return new PerrorExpr(new Thunk(new Thunk.Evaluable() {
public final Object eval() {
return Pcons.invoke(new OriginContext(context.undecorate(), null), new Thunk(new Thunk.Evaluable() {
public final Object eval() {
return new Perr(new OriginContext(context.undecorate(), null).makeNewConstructionOrigin(true), new Thunk(new Thunk.Evaluable() {
public final Object eval() {
return ((NExpr) context.undecorate()).getAnno_core_location();
}
}), e);
}
}), ConsCell.nil);
}
}), new Thunk(new Thunk.Evaluable() {
public final Object eval() {
return ((NExpr) context.undecorate()).getAnno_core_location();
}
})
);
}
}).eval();
}
// The Right payload is never read; success only means the monad has a zero and a plus, and the
// forward is the letBound local decorated in this context, then undecorated to give a plain tree.
if(scrutineeNode instanceof Pright) {
new Thunk(new Thunk.Evaluable() { public final NExpr eval() {
return (NExpr) scrutinee.childAsIs(0);
}
});
return (NExpr) context.localDecorated(Init.letBound__ON__silver_extension_implicit_monads_mcaseExpr_c).undecorate();
}
// Reached only when the chain of forwards ends without a Left or Right; the result is a runtime
// error rather than a compile-time message.
if(!scrutineeIter.undecorate().hasForward()) {
return (NExpr) Perror.invoke(new OriginContext(context.undecorate(), null), new StringCatter("Error: pattern match failed at silver:extension:implicit_monads Case.sv:308:14" + "\n"));
}
// Replaces the scrutinee by its forward and tries both cases again.
scrutineeIter = scrutineeIter.forward();
}
}
}.eval(context, currMatch.eval().decorate(context, (Lazy[]) null));
}
}).eval();
}
public Lazy getForwardInheritedAttributes(final int index) {
return PmcaseExpr_c.forwardInheritedAttributes[index];
}
public Lazy getLocal(final int index) {
return PmcaseExpr_c.localAttributes[index];
}
public final int getNumberOfLocalAttrs() {
return PmcaseExpr_c.num_local_attrs;
}
public final String  getNameOfLocalAttr(final int index) {
return PmcaseExpr_c.occurs_local[index];
}
public String getName() { return "silver:extension:implicit_monads:mcaseExpr_c"; }
/**
 * Reflective type check that unifies each child's runtime type with its declared type, in child
 * order, demanding every child on the way. A failed unification throws, and the exception is
 * wrapped with the name of the child that was being checked.
 */
public final common.TypeRep getType() {
try {
if(!TypeRep.unify(new common.BaseTypeRep("silver:extension:implicit_monads:MCase_kwd"), common.Reflection.getType(this.getChild__G_5()))) throw new common.exceptions.SilverInternalError("Unification failed.");
} catch(common.exceptions.SilverException e) { throw new common.exceptions.TraceException("While constructing type of child '_G_5' of production 'silver:extension:implicit_monads:mcaseExpr_c'", e);}
try {
if(!TypeRep.unify(new common.BaseTypeRep("silver:definition:core:Exprs"), common.Reflection.getType(this.getChild_es()))) throw new common.exceptions.SilverInternalError("Unification failed.");
} catch(common.exceptions.SilverException e) { throw new common.exceptions.TraceException("While constructing type of child 'es' of production 'silver:extension:implicit_monads:mcaseExpr_c'", e);}
try {
if(!TypeRep.unify(new common.BaseTypeRep("silver:extension:patternmatching:Of_kwd"), common.Reflection.getType(this.getChild__G_3()))) throw new common.exceptions.SilverInternalError("Unification failed.");
} catch(common.exceptions.SilverException e) { throw new common.exceptions.TraceException("While constructing type of child '_G_3' of production 'silver:extension:implicit_monads:mcaseExpr_c'", e);}
try {
if(!TypeRep.unify(new common.BaseTypeRep("silver:extension:patternmatching:Opt_Vbar_t"), common.Reflection.getType(this.getChild_vbar()))) throw new common.exceptions.SilverInternalError("Unification failed.");
} catch(common.exceptions.SilverException e) { throw new common.exceptions.TraceException("While constructing type of child 'vbar' of production 'silver:extension:implicit_monads:mcaseExpr_c'", e);}
try {
if(!TypeRep.unify(new common.BaseTypeRep("silver:extension:patternmatching:MRuleList"), common.Reflection.getType(this.getChild_ml()))) throw new common.exceptions.SilverInternalError("Unification failed.");
} catch(common.exceptions.SilverException e) { throw new common.exceptions.TraceException("While constructing type of child 'ml' of production 'silver:extension:implicit_monads:mcaseExpr_c'", e);}
try {
if(!TypeRep.unify(new common.BaseTypeRep("silver:definition:core:End_kwd"), common.Reflection.getType(this.getChild__G_0()))) throw new common.exceptions.SilverInternalError("Unification failed.");
} catch(common.exceptions.SilverException e) { throw new common.exceptions.TraceException("While constructing type of child '_G_0' of production 'silver:extension:implicit_monads:mcaseExpr_c'", e);}
// With all six children accepted, the production's own type is Expr.
return new common.BaseTypeRep("silver:definition:core:Expr");}
/**
 * Fills the static tables with this production's equations. Each equation is lazy and receives the
 * decorated node as context, so children and inherited values are read only when the attribute is
 * demanded.
 */
static void initProductionAttributeDefinitions() {
PmcaseExpr_c.synthesizedAttributes[silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_Expr] = new common.Lazy() { public final Object eval(final common.DecoratedNode context) {
final OriginContext originCtx = context.originCtx;
// If es unparses as E and ml as R, the result is "case_any E of R end"; the vbar child does not
// appear in the output.
return new StringCatter(new StringCatter("case_any "), new StringCatter((StringCatter) context.childDecorated(i_es).synthesized(silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_Exprs), new StringCatter(new StringCatter(" of "), new StringCatter((StringCatter) context.childDecorated(i_ml).synthesized(silver.extension.patternmatching.Init.silver_langutil_unparse__ON__silver_extension_patternmatching_MRuleList), new StringCatter(" end")))));
}
};
// The rule list's mDownSubst starts from the substitution flowing into this expression, so the
// rules are typed on top of what was inferred before it.
PmcaseExpr_c.childInheritedAttributes[i_ml][Init.silver_extension_implicit_monads_mDownSubst__ON__silver_extension_patternmatching_MRuleList] = new common.Lazy() { public final Object eval(final common.DecoratedNode context) {
final OriginContext originCtx = context.originCtx;
return (NSubstitution) context.inherited(silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_downSubst__ON__silver_definition_core_Expr);
}
};
PmcaseExpr_c.localAttributes[Init.monadInExprs__ON__silver_extension_implicit_monads_mcaseExpr_c] = new common.Lazy() { public final Object eval(final common.DecoratedNode context) {
final OriginContext originCtx = context.originCtx;
// Passes the raw scrutinee list, the rules' outgoing substitution ml.mUpSubst, the environment,
// frame, grammar name, compiled grammars, config, flow environment and expected monad to
// monadicallyUsedExpr, every one of them lazily.
return PmonadicallyUsedExpr.invoke(new OriginContext(context.undecorate(), null), context.childDecoratedSynthesizedLazy(PmcaseExpr_c.i_es, silver.definition.core.Init.silver_definition_core_rawExprs__ON__silver_definition_core_Exprs), context.contextInheritedLazy(silver.definition.core.Init.silver_definition_env_env__ON__silver_definition_core_Expr), context.childDecoratedSynthesizedLazy(PmcaseExpr_c.i_ml, Init.silver_extension_implicit_monads_mUpSubst__ON__silver_extension_patternmatching_MRuleList), context.contextInheritedLazy(silver.definition.core.Init.silver_definition_core_frame__ON__silver_definition_core_Expr), context.contextInheritedLazy(silver.definition.core.Init.silver_definition_core_grammarName__ON__silver_definition_core_Expr), context.contextInheritedLazy(silver.definition.core.Init.silver_definition_env_compiledGrammars__ON__silver_definition_core_Expr), context.contextInheritedLazy(silver.definition.core.Init.silver_definition_env_config__ON__silver_definition_core_Expr), context.contextInheritedLazy(silver.definition.flow.env.Init.silver_definition_flow_env_flowEnv__ON__silver_definition_core_Expr), context.contextInheritedLazy(Init.silver_extension_implicit_monads_expectedMonad__ON__silver_definition_core_Expr));
}
};
// Folds over the rule list starting from false, so the result becomes true once any rule's type
// passes the check in the step below, and stays false for an empty list.
PmcaseExpr_c.localAttributes[Init.monadInClauses__ON__silver_extension_implicit_monads_mcaseExpr_c] = new common.Lazy() { public final Object eval(final common.DecoratedNode context) {
final OriginContext originCtx = context.originCtx;
return (Boolean) Pfoldl.invoke(new OriginContext(context.undecorate(), null), new common.NodeFactory<Boolean>() { public final Boolean invoke(final OriginContext originCtx, final Object[] args, final Object[] namedNodes) {
// Java's || short-circuits: once the accumulator is true, later rules are neither decorated nor
// typed. With rules r1, r2, r3 where r1 passes, only r1 is ever decorated here.
return (Boolean) Util.demand(args[0]) || (Boolean) new Thunk(new Thunk.Evaluable() { public final Boolean eval() {
final Thunk<NType> ty = new Thunk(new Thunk.Evaluable() { public final NType eval() {
// Each rule is decorated afresh with ten inherited attributes; populateInh pairs the i-th index
// with the i-th equation, so the index array and the Lazy array must stay in the same order.
return (NType) ((NAbstractMatchRule) Util.demand(args[1])).decorate(context, Util.populateInh(NAbstractMatchRule.num_inh_attrs, new int[] { Init.silver_extension_implicit_monads_mDownSubst__ON__silver_extension_patternmatching_AbstractMatchRule,  Init.silver_extension_implicit_monads_temp_env__ON__silver_extension_patternmatching_AbstractMatchRule,  Init.silver_extension_implicit_monads_temp_frame__ON__silver_extension_patternmatching_AbstractMatchRule,  Init.silver_extension_implicit_monads_temp_grammarName__ON__silver_extension_patternmatching_AbstractMatchRule,  Init.silver_extension_implicit_monads_temp_compiledGrammars__ON__silver_extension_patternmatching_AbstractMatchRule,  Init.silver_extension_implicit_monads_temp_config__ON__silver_extension_patternmatching_AbstractMatchRule,  Init.silver_extension_implicit_monads_temp_flowEnv__ON__silver_extension_patternmatching_AbstractMatchRule,  Init.silver_extension_implicit_monads_temp_finalSubst__ON__silver_extension_patternmatching_AbstractMatchRule,  Init.silver_extension_implicit_monads_temp_downSubst__ON__silver_extension_patternmatching_AbstractMatchRule,  Init.silver_extension_implicit_monads_expectedMonad__ON__silver_extension_patternmatching_AbstractMatchRule}, new common.Lazy[] {
new common.Lazy() { public final Object eval(final common.DecoratedNode context) {
final OriginContext originCtx = context.originCtx;
// The rule's mDownSubst is the whole list's outgoing substitution, so each rule is typed against
// the result of typing all rules, not just those before it.
return (NSubstitution) context.childDecorated(PmcaseExpr_c.i_ml).synthesized( Init.silver_extension_implicit_monads_mUpSubst__ON__silver_extension_patternmatching_MRuleList);
}
}, new common.Lazy() { public final Object eval(final common.DecoratedNode context) {
final OriginContext originCtx = context.originCtx;
// env, frame, grammarName, config and flowEnv are handed through unchanged from this expression's
// inherited values into the rule's temp_ attributes.
return (common.DecoratedNode) context.inherited( silver.definition.core.Init.silver_definition_env_env__ON__silver_definition_core_Expr);
}
}, new common.Lazy() { public final Object eval(final common.DecoratedNode context) {
final OriginContext originCtx = context.originCtx;
return (NBlockContext) context.inherited( silver.definition.core.Init.silver_definition_core_frame__ON__silver_definition_core_Expr);
}
}, new common.Lazy() { public final Object eval(final common.DecoratedNode context) {
final OriginContext originCtx = context.originCtx;
return (StringCatter) context.inherited( silver.definition.core.Init.silver_definition_core_grammarName__ON__silver_definition_core_Expr);
}
}, new common.Lazy() { public final Object eval(final common.DecoratedNode context) {
final OriginContext originCtx = context.originCtx;
// compiledGrammars goes through attrAccessCopyPoly rather than a plain cast like the other
// handed-through values.
return originCtx.attrAccessCopyPoly(context.inherited( silver.definition.core.Init.silver_definition_env_compiledGrammars__ON__silver_definition_core_Expr));
}
}, new common.Lazy() { public final Object eval(final common.DecoratedNode context) {
final OriginContext originCtx = context.originCtx;
return (common.DecoratedNode) context.inherited( silver.definition.core.Init.silver_definition_env_config__ON__silver_definition_core_Expr);
}
}, new common.Lazy() { public final Object eval(final common.DecoratedNode context) {
final OriginContext originCtx = context.originCtx;
return (common.DecoratedNode) context.inherited( silver.definition.flow.env.Init.silver_definition_flow_env_flowEnv__ON__silver_definition_core_Expr);
}
}, new common.Lazy() { public final Object eval(final common.DecoratedNode context) {
final OriginContext originCtx = context.originCtx;
// temp_finalSubst, and temp_downSubst just after it, are also ml.mUpSubst, so all three
// substitutions the rule receives are the same value.
return (NSubstitution) context.childDecorated(PmcaseExpr_c.i_ml).synthesized( Init.silver_extension_implicit_monads_mUpSubst__ON__silver_extension_patternmatching_MRuleList);
}
}, new common.Lazy() { public final Object eval(final common.DecoratedNode context) {
final OriginContext originCtx = context.originCtx;
return (NSubstitution) context.childDecorated(PmcaseExpr_c.i_ml).synthesized( Init.silver_extension_implicit_monads_mUpSubst__ON__silver_extension_patternmatching_MRuleList);
}
}, new common.Lazy() { public final Object eval(final common.DecoratedNode context) {
final OriginContext originCtx = context.originCtx;
// expectedMonad is passed on so the rule can compute its mtyperep, which is the type the check
// below inspects.
return (NType) context.inherited( Init.silver_extension_implicit_monads_expectedMonad__ON__silver_definition_core_Expr);
}
}
})).synthesized( Init.silver_extension_implicit_monads_mtyperep__ON__silver_extension_patternmatching_AbstractMatchRule);
}
});
// A rule counts only if its mtyperep is a monad and matches the expected monad twice. The first
// check is under the inherited downSubst, using the fst of the returned pair. The second is under
// this expression's own mUpSubst, again taking fst.
return
PisMonad.invoke(originCtx, ty) && (Boolean) PmonadsMatch.invoke(originCtx, ty, context.contextInheritedLazy( Init.silver_extension_implicit_monads_expectedMonad__ON__silver_definition_core_Expr), context.contextInheritedLazy( silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_downSubst__ON__silver_definition_core_Expr)).decorate(context, (Lazy[]) null).synthesized( core.Init.core_fst__ON__core_Pair) && (Boolean) Pfst.invoke(originCtx, new Thunk(new Thunk.Evaluable() { public final Object eval() {
return PmonadsMatch.invoke(originCtx, ty, context.contextInheritedLazy( Init.silver_extension_implicit_monads_expectedMonad__ON__silver_definition_core_Expr), context.contextSynthesizedLazy( Init.silver_extension_implicit_monads_mUpSubst__ON__silver_definition_core_Expr));
}
}));
}
}).eval();
}
// Type of the fold step: (Boolean, AbstractMatchRule) to Boolean.
public FunctionTypeRep getType() { return new FunctionTypeRep(new BaseTypeRep("Boolean"), new TypeRep[] {new BaseTypeRep("Boolean"),new BaseTypeRep("silver:extension:patternmatching:AbstractMatchRule")}, new String[] {},new TypeRep[] {}); }
public String toString() { return "lambda at silver:extension:implicit_monads:Case.sv:265:11"; }
}
, false, context.childDecoratedSynthesizedLazy(PmcaseExpr_c.i_ml,  silver.extension.patternmatching.Init.silver_extension_patternmatching_matchRuleList__ON__silver_extension_patternmatching_MRuleList));
}
};
// Extracts the plus expression for the expected monad from monadPlus. Only a Right is unwrapped;
// any other result is followed through its forwards and ends in the pattern-failure error once
// none is left. The forward picks letBound only after the same call returned Right, so on that
// path the Right case applies.
PmcaseExpr_c.localAttributes[Init.mplus__ON__silver_extension_implicit_monads_mcaseExpr_c] = new common.Lazy() { public final Object eval(final common.DecoratedNode context) {
final OriginContext originCtx = context.originCtx;
return
new Thunk(new Thunk.Evaluable() { public final NExpr eval() {
final Thunk<NEither> currMatch = new Thunk(new Thunk.Evaluable() { public final NEither eval() {
return PmonadPlus.invoke(new OriginContext(context.undecorate(), null), context.contextInheritedLazy(Init.silver_extension_implicit_monads_expectedMonad__ON__silver_definition_core_Expr), new Thunk(new Thunk.Evaluable() {
public final Object eval() {
return ((NExpr) context.undecorate()).getAnno_core_location();
}
}));
}
});
return new PatternLazy<DecoratedNode, NExpr>() {
public final NExpr eval(final DecoratedNode context, DecoratedNode scrutineeIter) {
while(true) {
final DecoratedNode scrutinee = scrutineeIter;
final Node scrutineeNode = scrutinee.undecorate();
// The Right payload is the plus expression itself; the two wrapping thunks only defer reading it.
if(scrutineeNode instanceof Pright) {
final Thunk<NExpr> pv = new Thunk(new Thunk.Evaluable() { public final NExpr eval() {
return (NExpr) scrutinee.childAsIs(0);
}
});
return (NExpr)
new Thunk(new Thunk.Evaluable() { public final NExpr eval() {
final Thunk<NExpr> e;
e = new Thunk(new Thunk.Evaluable() { public final NExpr eval() {
return pv.eval();
}
});
return e.eval();
}
}).eval();
}
// Reached once the chain of forwards ends without a Right.
if(!scrutineeIter.undecorate().hasForward()) {
return (NExpr) Perror.invoke(new OriginContext(context.undecorate(), null), new StringCatter("Error: pattern match failed at silver:extension:implicit_monads Case.sv:277:22" + "\n"));
}
scrutineeIter = scrutineeIter.forward();
}
}
}.eval(context, currMatch.eval().decorate(context, (Lazy[]) null));
}
}).eval();
}
};
// Mirrors mplus using monadZero; the zero expression is what each single-rule case in caseExprs
// falls back to. The forward rejects a Left from monadZero first, so this local is only reached
// through letBound when it is a Right.
PmcaseExpr_c.localAttributes[Init.mzero__ON__silver_extension_implicit_monads_mcaseExpr_c] = new common.Lazy() { public final Object eval(final common.DecoratedNode context) {
final OriginContext originCtx = context.originCtx;
return
new Thunk(new Thunk.Evaluable() { public final NExpr eval() {
final Thunk<NEither> currMatch = new Thunk(new Thunk.Evaluable() { public final NEither eval() {
return PmonadZero.invoke(new OriginContext(context.undecorate(), null), context.contextInheritedLazy(Init.silver_extension_implicit_monads_expectedMonad__ON__silver_definition_core_Expr), new Thunk(new Thunk.Evaluable() {
public final Object eval() {
return ((NExpr) context.undecorate()).getAnno_core_location();
}
}));
}
});
return new PatternLazy<DecoratedNode, NExpr>() {
public final NExpr eval(final DecoratedNode context, DecoratedNode scrutineeIter) {
while(true) {
final DecoratedNode scrutinee = scrutineeIter;
final Node scrutineeNode = scrutinee.undecorate();
// Unwraps the zero expression from the Right, deferring the read as in mplus.
if(scrutineeNode instanceof Pright) {
final Thunk<NExpr> pv = new Thunk(new Thunk.Evaluable() { public final NExpr eval() {
return (NExpr) scrutinee.childAsIs(0);
}
});
return (NExpr)
new Thunk(new Thunk.Evaluable() { public final NExpr eval() {
final Thunk<NExpr> e;
e = new Thunk(new Thunk.Evaluable() { public final NExpr eval() {
return pv.eval();
}
});
return e.eval();
}
}).eval();
}
// Same failure path as mplus when no Right is found.
if(!scrutineeIter.undecorate().hasForward()) {
return (NExpr) Perror.invoke(new OriginContext(context.undecorate(), null), new StringCatter("Error: pattern match failed at silver:extension:implicit_monads Case.sv:280:22" + "\n"));
}
scrutineeIter = scrutineeIter.forward();
}
}
}.eval(context, currMatch.eval().decorate(context, (Lazy[]) null));
}
}).eval();
}
};
// Makes one fresh variable name per scrutinee: the prefix __sv_mcase_var_ followed by a number
// from genInt. The lambda ignores the expression it is mapped over, so only the number of
// scrutinees matters; two scrutinees give two names.
PmcaseExpr_c.localAttributes[Init.newNames__ON__silver_extension_implicit_monads_mcaseExpr_c] = new common.Lazy() { public final Object eval(final common.DecoratedNode context) {
final OriginContext originCtx = context.originCtx;
return Pmap.invoke(new OriginContext(context.undecorate(), null), new common.NodeFactory<StringCatter>() { public final StringCatter invoke(final OriginContext originCtx, final Object[] args, final Object[] namedNodes) {
return new StringCatter(new StringCatter("__sv_mcase_var_"), new StringCatter(String.valueOf(PgenInt.invoke(originCtx))));
}
// Declared as Expr to String, matching the raw scrutinee list it is mapped over.
public FunctionTypeRep getType() { return new FunctionTypeRep(new BaseTypeRep("String"), new TypeRep[] {new BaseTypeRep("silver:definition:core:Expr")}, new String[] {},new TypeRep[] {}); }
public String toString() { return "lambda at silver:extension:implicit_monads:Case.sv:285:33"; }
}
, context.childDecoratedSynthesizedLazy(PmcaseExpr_c.i_es, silver.definition.core.Init.silver_definition_core_rawExprs__ON__silver_definition_core_Exprs));
}
};
// Turns each fresh name into a variable reference (a baseExpr of a qName) at this node's location,
// so the per-rule cases refer to the let-bound names rather than repeating the scrutinee
// expressions.
PmcaseExpr_c.localAttributes[Init.nameExprs__ON__silver_extension_implicit_monads_mcaseExpr_c] = new common.Lazy() { public final Object eval(final common.DecoratedNode context) {
final OriginContext originCtx = context.originCtx;
return Pmap.invoke(new OriginContext(context.undecorate(), null), new common.NodeFactory<NExpr>() { public final NExpr invoke(final OriginContext originCtx, final Object[] args, final Object[] namedNodes) {
return new PbaseExpr(new Thunk(new Thunk.Evaluable() {
public final Object eval() {
return PqName.invoke(originCtx, new Thunk(new Thunk.Evaluable() {
public final Object eval() {
return ((NExpr) context.undecorate()).getAnno_core_location();
}
}), ((StringCatter) Util.demand(args[0])));
}
}), new Thunk(new Thunk.Evaluable() {
public final Object eval() {
return ((NExpr) context.undecorate()).getAnno_core_location();
}
})
);
}
public FunctionTypeRep getType() { return new FunctionTypeRep(new BaseTypeRep("silver:definition:core:Expr"), new TypeRep[] {new BaseTypeRep("String")}, new String[] {},new TypeRep[] {}); }
public String toString() { return "lambda at silver:extension:implicit_monads:Case.sv:286:32"; }
}
, context.localAsIsLazy(Init.newNames__ON__silver_extension_implicit_monads_mcaseExpr_c));
}
};
// Builds one ordinary case expression per match rule. Each scrutinizes every name in nameExprs
// with a single-rule list, uses mzero as the fallback, and gets its own fresh result type. For
// rules r1 and r2 this gives [case names of r1 else mzero, case names of r2 else mzero].
PmcaseExpr_c.localAttributes[Init.caseExprs__ON__silver_extension_implicit_monads_mcaseExpr_c] = new common.Lazy() { public final Object eval(final common.DecoratedNode context) {
final OriginContext originCtx = context.originCtx;
return Pmap.invoke(new OriginContext(context.undecorate(), null), new common.NodeFactory<NExpr>() { public final NExpr invoke(final OriginContext originCtx, final Object[] args, final Object[] namedNodes) {
return new PcaseExpr(context.localAsIsLazy(Init.nameExprs__ON__silver_extension_implicit_monads_mcaseExpr_c), new Thunk(new Thunk.Evaluable() {
public final Object eval() {
// A new one-element list per rule, so each case sees exactly its own rule.
return Pcons.invoke(originCtx, (NAbstractMatchRule) Util.demand(args[0]), common.ConsCell.nil);
}
}), Thunk.transformUndecorate(context.localDecoratedLazy(Init.mzero__ON__silver_extension_implicit_monads_mcaseExpr_c)), new Thunk(new Thunk.Evaluable() {
// Each case gets a new type variable, so the cases are typed independently of one another.
public final Object eval() {
return PfreshType.invoke(originCtx);
}
}), new Thunk(new Thunk.Evaluable() {
public final Object eval() {
return ((NExpr) context.undecorate()).getAnno_core_location();
}
})
);
}
public FunctionTypeRep getType() { return new FunctionTypeRep(new BaseTypeRep("silver:definition:core:Expr"), new TypeRep[] {new BaseTypeRep("silver:extension:patternmatching:AbstractMatchRule")}, new String[] {},new TypeRep[] {}); }
public String toString() { return "lambda at silver:extension:implicit_monads:Case.sv:288:32"; }
}
, context.childDecoratedSynthesizedLazy(PmcaseExpr_c.i_ml, silver.extension.patternmatching.Init.silver_extension_patternmatching_matchRuleList__ON__silver_extension_patternmatching_MRuleList));
}
};
// Joins the cases from the left with the mplus expression: the fold starts from the first case and
// each step applies mplus to the accumulated expression and the next case. For caseExprs [c1, c2,
// c3] the result is mplus(mplus(c1, c2), c3); with a single rule it is c1 alone and mplus is never
// applied.
PmcaseExpr_c.localAttributes[Init.mplused__ON__silver_extension_implicit_monads_mcaseExpr_c] = new common.Lazy() { public final Object eval(final common.DecoratedNode context) {
final OriginContext originCtx = context.originCtx;
return (NExpr) Pfoldl.invoke(new OriginContext(context.undecorate(), null), new common.NodeFactory<NExpr>() { public final NExpr invoke(final OriginContext originCtx, final Object[] args, final Object[] namedNodes) {
return 
new PapplicationExpr(Thunk.transformUndecorate(context.localDecoratedLazy(Init.mplus__ON__silver_extension_implicit_monads_mcaseExpr_c)), new Thunk(new Thunk.Evaluable() {
public final Object eval() {
// The locations on the parenthesis, comma, argument wrappers and the application itself are fixed
// Ploc constants, not this node's location.
return new TLParen_t(new StringCatter("("), new Ploc(new StringCatter("Case.sv"), Integer.valueOf(293), Integer.valueOf(45), Integer.valueOf(293), Integer.valueOf(46), Integer.valueOf(14626), Integer.valueOf(14627)));
}
}), new Thunk(new Thunk.Evaluable() {
public final Object eval() {
return new PsnocAppExprs(new Thunk(new Thunk.Evaluable() {
public final Object eval() {
return new PoneAppExprs(new Thunk(new Thunk.Evaluable() {
public final Object eval() {
return new PpresentAppExpr(((NExpr) Util.demand(args[0])), new Thunk(new Thunk.Evaluable() {
public final Object eval() {
return new Ploc(new StringCatter("Case.sv"), Integer.valueOf(293), Integer.valueOf(46), Integer.valueOf(293), Integer.valueOf(57), Integer.valueOf(14627), Integer.valueOf(14638));
}
}));
}
}), new Thunk(new Thunk.Evaluable() {
public final Object eval() {
return new Ploc(new StringCatter("Case.sv"), Integer.valueOf(293), Integer.valueOf(46), Integer.valueOf(293), Integer.valueOf(57), Integer.valueOf(14627), Integer.valueOf(14638));
}
}));
}
}), new Thunk(new Thunk.Evaluable() {
public final Object eval() {
return new TComma_t(new StringCatter(","), new Ploc(new StringCatter("Case.sv"), Integer.valueOf(293), Integer.valueOf(57), Integer.valueOf(293), Integer.valueOf(58), Integer.valueOf(14638), Integer.valueOf(14639)));
}
}), new Thunk(new Thunk.Evaluable() {
public final Object eval() {
return new PpresentAppExpr(((NExpr) Util.demand(args[1])), new Thunk(new Thunk.Evaluable() {
public final Object eval() {
return new Ploc(new StringCatter("Case.sv"), Integer.valueOf(293), Integer.valueOf(59), Integer.valueOf(293), Integer.valueOf(73), Integer.valueOf(14640), Integer.valueOf(14654));
}
}));
}
}), new Thunk(new Thunk.Evaluable() {
public final Object eval() {
return new Ploc(new StringCatter("Case.sv"), Integer.valueOf(293), Integer.valueOf(46), Integer.valueOf(293), Integer.valueOf(73), Integer.valueOf(14627), Integer.valueOf(14654));
}
}));
}
}), new Thunk(new Thunk.Evaluable() {
public final Object eval() {
return new TRParen_t(new StringCatter(")"), new Ploc(new StringCatter("Case.sv"), Integer.valueOf(293), Integer.valueOf(73), Integer.valueOf(293), Integer.valueOf(74), Integer.valueOf(14654), Integer.valueOf(14655)));
}
}), new Thunk(new Thunk.Evaluable() {
public final Object eval() {
return new Ploc(new StringCatter("Case.sv"), Integer.valueOf(293), Integer.valueOf(33), Integer.valueOf(293), Integer.valueOf(74), Integer.valueOf(14614), Integer.valueOf(14655));
}
}));
}
public FunctionTypeRep getType() { return new FunctionTypeRep(new BaseTypeRep("silver:definition:core:Expr"), new TypeRep[] {new BaseTypeRep("silver:definition:core:Expr"),new BaseTypeRep("silver:definition:core:Expr")}, new String[] {},new TypeRep[] {}); }
public String toString() { return "lambda at silver:extension:implicit_monads:Case.sv:291:30"; }
}
, new Thunk(new Thunk.Evaluable() {
public final Object eval() {
// The first case is the fold's starting value.
return (NExpr) Phead.invoke(new OriginContext(context.undecorate(), null), context.localAsIsLazy(Init.caseExprs__ON__silver_extension_implicit_monads_mcaseExpr_c));
}
}), new Thunk(new Thunk.Evaluable() {
public final Object eval() {
// The remaining cases are the list the fold runs over, in rule order.
return Ptail.invoke(new OriginContext(context.undecorate(), null), context.localAsIsLazy(Init.caseExprs__ON__silver_extension_implicit_monads_mcaseExpr_c));
}
}));
}
};
PmcaseExpr_c.localAttributes[Init.monadStuff__ON__silver_extension_implicit_monads_mcaseExpr_c] = new common.Lazy() { public final Object eval(final common.DecoratedNode context) {
final OriginContext originCtx = context.originCtx;
// Passes the raw scrutinees, each rule's pattern type list, the typing context with ml.mUpSubst,
// the fresh names, this location and the expected monad to monadicMatchTypesNames. Its result is a
// pair whose first component monadLocal uses.
return PmonadicMatchTypesNames.invoke(new OriginContext(context.undecorate(), null), context.childDecoratedSynthesizedLazy(PmcaseExpr_c.i_es, silver.definition.core.Init.silver_definition_core_rawExprs__ON__silver_definition_core_Exprs), context.childDecoratedSynthesizedLazy(PmcaseExpr_c.i_ml, Init.silver_extension_implicit_monads_patternTypeList__ON__silver_extension_patternmatching_MRuleList), context.contextInheritedLazy(silver.definition.core.Init.silver_definition_env_env__ON__silver_definition_core_Expr), context.childDecoratedSynthesizedLazy(PmcaseExpr_c.i_ml, Init.silver_extension_implicit_monads_mUpSubst__ON__silver_extension_patternmatching_MRuleList), context.contextInheritedLazy(silver.definition.core.Init.silver_definition_core_frame__ON__silver_definition_core_Expr), context.contextInheritedLazy(silver.definition.core.Init.silver_definition_core_grammarName__ON__silver_definition_core_Expr), context.contextInheritedLazy(silver.definition.core.Init.silver_definition_env_compiledGrammars__ON__silver_definition_core_Expr), context.contextInheritedLazy(silver.definition.core.Init.silver_definition_env_config__ON__silver_definition_core_Expr), context.contextInheritedLazy(silver.definition.flow.env.Init.silver_definition_flow_env_flowEnv__ON__silver_definition_core_Expr), context.localAsIsLazy(Init.newNames__ON__silver_extension_implicit_monads_mcaseExpr_c), new Thunk(new Thunk.Evaluable() {
public final Object eval() {
return ((NExpr) context.undecorate()).getAnno_core_location();
}
}), 1, context.contextInheritedLazy(Init.silver_extension_implicit_monads_expectedMonad__ON__silver_definition_core_Expr));
}
};
PmcaseExpr_c.localAttributes[Init.monadLocal__ON__silver_extension_implicit_monads_mcaseExpr_c] = new common.Lazy() { public final Object eval(final common.DecoratedNode context) {
final OriginContext originCtx = context.originCtx;
// Wraps mplused in the binds that buildMonadicBinds makes from monadStuff's first component, at
// this node's location; letBound then puts the lets around the result.
return PbuildMonadicBinds.invoke(new OriginContext(context.undecorate(), null), new Thunk(new Thunk.Evaluable() {
public final Object eval() {
// Only the first component of the monadStuff pair is read in this class.
return ((ConsCell) context.localDecorated(Init.monadStuff__ON__silver_extension_implicit_monads_mcaseExpr_c).synthesized( core.Init.core_fst__ON__core_Pair));
}
}), Thunk.transformUndecorate(context.localDecoratedLazy(Init.mplused__ON__silver_extension_implicit_monads_mcaseExpr_c)), new Thunk(new Thunk.Evaluable() {
public final Object eval() {
return ((NExpr) context.undecorate()).getAnno_core_location();
}
}));
}
};
// Binds each fresh name to its scrutinee around monadLocal, folding from the right so the first
// scrutinee gets the outermost let. For scrutinees a, b named n1, n2 the result is makeLet(n1 = a,
// makeLet(n2 = b, monadLocal)), each let with a fresh type for its bound value.
PmcaseExpr_c.localAttributes[Init.letBound__ON__silver_extension_implicit_monads_mcaseExpr_c] = new common.Lazy() { public final Object eval(final common.DecoratedNode context) {
final OriginContext originCtx = context.originCtx;
return (NExpr) Pfoldr.invoke(new OriginContext(context.undecorate(), null), new common.NodeFactory<NExpr>() { public final NExpr invoke(final OriginContext originCtx, final Object[] args, final Object[] namedNodes) {
return 
PmakeLet.invoke(originCtx, new Thunk(new Thunk.Evaluable() {
public final Object eval() {
return ((NExpr) context.undecorate()).getAnno_core_location();
}
}), new Thunk(new Thunk.Evaluable() {
public final Object eval() {
// The pair is (expression, name); snd is the name being bound.
return (StringCatter) ((NPair) Util.demand(args[0])).decorate(context, (Lazy[]) null).synthesized(core.Init.core_snd__ON__core_Pair);
}
}), new Thunk(new Thunk.Evaluable() {
public final Object eval() {
return PfreshType.invoke(originCtx);
}
}), new Thunk(new Thunk.Evaluable() {
public final Object eval() {
// fst is the scrutinee expression bound to that name.
return (NExpr) ((NPair) Util.demand(args[0])).decorate(context, (Lazy[]) null).synthesized(core.Init.core_fst__ON__core_Pair);
}
}), ((NExpr) Util.demand(args[1])));
}
public FunctionTypeRep getType() { return new FunctionTypeRep(new BaseTypeRep("silver:definition:core:Expr"), new TypeRep[] {new AppTypeRep(new AppTypeRep(new BaseTypeRep("core:Pair"), new BaseTypeRep("silver:definition:core:Expr")), new BaseTypeRep("String")),new BaseTypeRep("silver:definition:core:Expr")}, new String[] {},new TypeRep[] {}); }
public String toString() { return "lambda at silver:extension:implicit_monads:Case.sv:304:31"; }
}
, Thunk.transformUndecorate(context.localDecoratedLazy(Init.monadLocal__ON__silver_extension_implicit_monads_mcaseExpr_c)), new Thunk(new Thunk.Evaluable() {
public final Object eval() {
// Pairs each raw scrutinee with its fresh name; newNames is mapped over the same rawExprs, so both
// lists have equal length and zipWith drops no scrutinee.
return PzipWith.invoke(new OriginContext(context.undecorate(), null), Ppair.factory, context.childDecoratedSynthesizedLazy(PmcaseExpr_c.i_es, silver.definition.core.Init.silver_definition_core_rawExprs__ON__silver_definition_core_Exprs), context.localAsIsLazy(Init.newNames__ON__silver_extension_implicit_monads_mcaseExpr_c));
}
}));
}
};
}
/**
 * Rebuilds this production from a reflective AST. It checks the requested result type, the child
 * count and the annotation names, then reifies each child and the location, and finally calls the
 * constructor.
 */
public static PmcaseExpr_c reify(final NAST origAST,  ConsCell rules,  common.TypeRep resultType,  NAST[] childASTs, String[] annotationNames, NAST[] annotationASTs) {
assert(annotationNames.length == annotationASTs.length);
int ia_core_location = 0;
common.TypeRep givenType;
givenType = new common.BaseTypeRep("silver:definition:core:Expr");
// A failed unification with Expr throws before any child is reified.
if(!common.TypeRep.unify(resultType, givenType))
throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:extension:implicit_monads:mcaseExpr_c AST.");
// The AST must carry exactly six children, matching childTypes.
if(childASTs.length != 6) {
throw new common.exceptions.SilverError("Production silver:extension:implicit_monads:mcaseExpr_c expected 6 child(ren), but got " + childASTs.length + ".");
}
// The annotation names must be exactly [core:location]; any missing, extra or different name is
// rejected with a message listing the expected and the found names.
if(!java.util.Arrays.equals(annotationNames, new String[] {"core:location"}))
	throw new common.exceptions.SilverError("Production silver:extension:implicit_monads:mcaseExpr_c expected " + common.Util.namesToString(new String[] {"core:location"}, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
Object c_mcaseKwd;
Object c_es;
Object c_ofKwd;
Object c_vbar;
Object c_ml;
Object c_endKwd;
Object a_core_location;
// Each child is reified against its declared type; a failure is rethrown with the production name,
// the child's name, the child count 6 and the child's index.
try { c_mcaseKwd = common.Reflection.reify(rules, new common.BaseTypeRep("silver:extension:implicit_monads:MCase_kwd"), childASTs[0]); } catch(common.exceptions.SilverException e) { throw new common.exceptions.ChildReifyTraceException("silver:extension:implicit_monads:mcaseExpr_c", "_G_5", 6, 0, e);}
try { c_es = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:Exprs"), childASTs[1]); } catch(common.exceptions.SilverException e) { throw new common.exceptions.ChildReifyTraceException("silver:extension:implicit_monads:mcaseExpr_c", "es", 6, 1, e);}
try { c_ofKwd = common.Reflection.reify(rules, new common.BaseTypeRep("silver:extension:patternmatching:Of_kwd"), childASTs[2]); } catch(common.exceptions.SilverException e) { throw new common.exceptions.ChildReifyTraceException("silver:extension:implicit_monads:mcaseExpr_c", "_G_3", 6, 2, e);}
try { c_vbar = common.Reflection.reify(rules, new common.BaseTypeRep("silver:extension:patternmatching:Opt_Vbar_t"), childASTs[3]); } catch(common.exceptions.SilverException e) { throw new common.exceptions.ChildReifyTraceException("silver:extension:implicit_monads:mcaseExpr_c", "vbar", 6, 3, e);}
try { c_ml = common.Reflection.reify(rules, new common.BaseTypeRep("silver:extension:patternmatching:MRuleList"), childASTs[4]); } catch(common.exceptions.SilverException e) { throw new common.exceptions.ChildReifyTraceException("silver:extension:implicit_monads:mcaseExpr_c", "ml", 6, 4, e);}
try { c_endKwd = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:End_kwd"), childASTs[5]); } catch(common.exceptions.SilverException e) { throw new common.exceptions.ChildReifyTraceException("silver:extension:implicit_monads:mcaseExpr_c", "_G_0", 6, 5, e);}
// The single annotation is reified as a core:Location and becomes the node's location.
try { a_core_location = common.Reflection.reify(rules, new common.BaseTypeRep("core:Location"), annotationASTs[0]); } catch(common.exceptions.SilverException e) { throw new common.exceptions.AnnotationReifyTraceException("silver:extension:implicit_monads:mcaseExpr_c", "core:location", e);}
return new PmcaseExpr_c(c_mcaseKwd, c_es, c_ofKwd, c_vbar, c_ml, c_endKwd, a_core_location);
}

/**
 * Builds this node generically from argument arrays: children in child-index order and the
 * location as the only annotation.
 */
public static final class Factory extends common.NodeFactory<NExpr> {
public final NExpr invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
// Positions 0 to 5 must follow the child index constants, and annotations[0] must be the location.
return new PmcaseExpr_c(children[0], children[1], children[2], children[3], children[4], children[5], annotations[0]);
}
/**
 * Function type of the production: the six child types to Expr, with core:location as the one
 * named annotation, of type core:Location.
 */
public final FunctionTypeRep getType() {
return new FunctionTypeRep(
new BaseTypeRep("silver:definition:core:Expr"),
new TypeRep[] {new BaseTypeRep("silver:extension:implicit_monads:MCase_kwd"),
new BaseTypeRep("silver:definition:core:Exprs"),
new BaseTypeRep("silver:extension:patternmatching:Of_kwd"),
new BaseTypeRep("silver:extension:patternmatching:Opt_Vbar_t"),
new BaseTypeRep("silver:extension:patternmatching:MRuleList"),
new BaseTypeRep("silver:definition:core:End_kwd")},
new String[] {"core:location"},
new TypeRep[] {new BaseTypeRep("core:Location")});}
/**
 * Returns the full production name, the same string that getName gives on instances.
 */
public final String toString() {return "silver:extension:implicit_monads:mcaseExpr_c";}
}}
