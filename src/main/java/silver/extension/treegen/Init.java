/*
 * Registers the attribute slots and lazy equations through which this package builds Silver syntax
 * trees. It adds a short type-name string to every type production, and it builds the signatures
 * and bodies of generated functions that produce random trees, wrap a generator in a Boolean test
 * function, and compare two trees of one type by pattern matching. Static final ints take slot
 * indices from shared counters while the class initializes. setupInheritedAttributes then names
 * those slots and sizes the per-local inherited arrays, and initProductionAttributeDefinitions
 * installs Lazy equations into each production's tables. The phases initAllStatics, init and
 * postInit each run at most once and call every dependency's phase of the same name in a fixed
 * order, and every equation nests its constructor arguments in Thunks, so no node is built until
 * something demands it.
 */
package silver.extension.treegen;

import common.ConsCell;
import common.DecoratedNode;
import common.Decorator;
import common.Lazy;
import common.OriginContext;
import common.StringCatter;
import common.Thunk;
import common.TopNode;

import core.NLocation;
import core.PbogusLoc;
import core.Pcons;
import core.Pfilter;
import core.Pfoldl;
import core.PgenInt;
import core.Phead;
import core.PlastIndexOf;
import core.PlistLength;
import core.Pmap;
import core.Pnull;
import core.Ppair;
import core.PsortBy;
import core.Psubstring;

import silver.definition.core.NAGDcl;
import silver.definition.core.NExpr;
import silver.definition.core.NFunctionSignature;
import silver.definition.core.NName;
import silver.definition.core.NProductionBody;
import silver.definition.core.NProductionStmts;
import silver.definition.core.NQName;
import silver.definition.core.PbaseExpr;
import silver.definition.core.PexprsCons;
import silver.definition.core.PexprsSingle;
import silver.definition.core.PfloatConst;
import silver.definition.core.PfunctionLHS;
import silver.definition.core.PfunctionSignature;
import silver.definition.core.Pgt;
import silver.definition.core.PifThenElse;
import silver.definition.core.PintConst;
import silver.definition.core.PmkStrFunctionInvocation;
import silver.definition.core.Pmultiply;
import silver.definition.core.Pname;
import silver.definition.core.PproductionBody;
import silver.definition.core.PproductionRHSCons;
import silver.definition.core.PproductionRHSElem;
import silver.definition.core.PproductionRHSNil;
import silver.definition.core.PproductionStmtsNil;
import silver.definition.core.PproductionStmtsSnoc;
import silver.definition.core.PqName;
import silver.definition.core.PqNameId;
import silver.definition.core.PreturnDef;
import silver.definition.core.TCCEQ_t;
import silver.definition.core.TColonColon_t;
import silver.definition.core.TComma_t;
import silver.definition.core.TCtxArrow_t;
import silver.definition.core.TElse_kwd;
import silver.definition.core.TEnd_kwd;
import silver.definition.core.TEqual_t;
import silver.definition.core.TFloat_t;
import silver.definition.core.TGT_t;
import silver.definition.core.TIf_kwd;
import silver.definition.core.TInt_t;
import silver.definition.core.TLCurly_t;
import silver.definition.core.TLParen_t;
import silver.definition.core.TLocal_kwd;
import silver.definition.core.TMultiply_t;
import silver.definition.core.TRCurly_t;
import silver.definition.core.TRParen_t;
import silver.definition.core.TReturn_kwd;
import silver.definition.core.TSemi_t;
import silver.definition.core.TThen_kwd;
import silver.definition.env.PgetKnownProds;
import silver.definition.type.NPolyType;
import silver.definition.type.NType;
import silver.definition.type.PappType;
import silver.definition.type.PboolType;
import silver.definition.type.PdecoratedType;
import silver.definition.type.PerrorType;
import silver.definition.type.PfloatType;
import silver.definition.type.PfunctionType;
import silver.definition.type.PintType;
import silver.definition.type.PnonterminalType;
import silver.definition.type.PntOrDecType;
import silver.definition.type.PskolemType;
import silver.definition.type.PstringType;
import silver.definition.type.PterminalType;
import silver.definition.type.PvarType;
import silver.definition.type.syntax.PnilConstraint;
import silver.definition.type.syntax.PtyperepTypeExpr;
import silver.extension.convenience.PshortLocalDecl;
import silver.extension.list.PlistType;
import silver.extension.patternmatching.NMRuleList;
import silver.extension.patternmatching.NPattern;
import silver.extension.patternmatching.NPatternList;
import silver.extension.patternmatching.PcaseExpr_c;
import silver.extension.patternmatching.PprodAppPattern;
import silver.extension.patternmatching.PvarPattern;
import silver.extension.patternmatching.TCase_kwd;
import silver.extension.patternmatching.TOf_kwd;
import silver.extension.patternmatching.TOpt_Vbar_t;
import silver.modification.ffi.PforeignType;

public class Init {

  /**
   * One flag guards each of the three phases, and each phase sets its flag before calling anything
   * else. Because of that, a dependency that calls back into this class while the phase is still
   * running returns at once instead of running the phase twice. The order of the flags is
   * independent: init does not check preInit, so callers must invoke the phases themselves in
   * sequence.
   */
  private static boolean preInit = false;
  private static boolean init = false;
  private static boolean postInit = false;

  /**
   * Per-production local counters. Each local slot index below takes the counter's current value
   * and then post-increments it, so a production's locals are numbered densely from 0 in
   * declaration order, and the final counter value equals the number of locals. Counters that no
   * field below draws from, such as the ones for takeWhile2, generateExprChain or callGenArb, stay
   * at 0 because those productions declare no locals here.
   */
  public static int count_local__ON__silver_extension_treegen_testforagdcl = 0;
  public static int count_local__ON__silver_extension_treegen_generateTestFor = 0;
  public static int count_local__ON__silver_extension_treegen_deriveagdcl = 0;
  public static int count_local__ON__silver_extension_treegen_prodDclInfoNumChildLte = 0;
  public static int count_local__ON__silver_extension_treegen_prodDclInfoNumChildEq = 0;
  public static int count_local__ON__silver_extension_treegen_takeWhile2 = 0;
  public static int count_local__ON__silver_extension_treegen_deriveArbitraryOn = 0;
  public static int count_local__ON__silver_extension_treegen_generateExprChain = 0;
  public static int count_local__ON__silver_extension_treegen_deriveGenerateOn = 0;
  public static int count_local__ON__silver_extension_treegen_callGenArb = 0;
  public static int count_local__ON__silver_extension_treegen_getGenArbName = 0;
  public static int count_local__ON__silver_extension_treegen_deriveEqagdcl = 0;
  public static int count_local__ON__silver_extension_treegen_nonforwardingProd = 0;
  public static int count_local__ON__silver_extension_treegen_deriveEqOn = 0;
  public static int count_local__ON__silver_extension_treegen_foldmrl = 0;
  public static int count_local__ON__silver_extension_treegen_foldpattlist = 0;
  public static int count_local__ON__silver_extension_treegen_generateCheckEqMRuleList = 0;
  public static int count_local__ON__silver_extension_treegen_zipCheckEqCalls = 0;
  public static int count_local__ON__silver_extension_treegen_genIds = 0;
  public static int count_local__ON__silver_extension_treegen_callCheckEq = 0;
  public static int count_local__ON__silver_extension_treegen_getCheckEqName = 0;

  /**
   * Claims one synthesized-attribute slot on the Type nonterminal by post-incrementing the shared
   * counter in silver.definition.type.Init. The number it receives depends on how many Type slots
   * other classes claimed before this class was initialized, so every use below refers to it
   * through this field rather than a literal. The same index is written into NType.occurs_syn and
   * into the synthesizedAttributes table of each type production.
   */
  public static final int silver_extension_treegen_idNameForGenArb__ON__silver_definition_type_Type = silver.definition.type.Init.count_syn__ON__Type++;

  /**
   * Java runs these static initializers in textual order, so the testforagdcl locals get prods 0,
   * l 1, generatedName 2, fundcl 3, sig 4, body 5 and stmts 6, and the counter ends at 7.
   * Reordering these declarations renumbers the slots, which stays consistent only because
   * setupInheritedAttributes and the equations refer to them by these field names and never by
   * number.
   */
  public static final int prods__ON__silver_extension_treegen_testforagdcl = count_local__ON__silver_extension_treegen_testforagdcl++;

  public static final int l__ON__silver_extension_treegen_testforagdcl = count_local__ON__silver_extension_treegen_testforagdcl++;

  public static final int generatedName__ON__silver_extension_treegen_testforagdcl = count_local__ON__silver_extension_treegen_testforagdcl++;

  public static final int fundcl__ON__silver_extension_treegen_testforagdcl = count_local__ON__silver_extension_treegen_testforagdcl++;

  public static final int sig__ON__silver_extension_treegen_testforagdcl = count_local__ON__silver_extension_treegen_testforagdcl++;

  public static final int body__ON__silver_extension_treegen_testforagdcl = count_local__ON__silver_extension_treegen_testforagdcl++;

  public static final int stmts__ON__silver_extension_treegen_testforagdcl = count_local__ON__silver_extension_treegen_testforagdcl++;

  /**
   * generateTestFor has four locals, numbered generatedName 0, sig 1, body 2 and stmts 3. Their
   * equations are installed further down in initProductionAttributeDefinitions, where body folds
   * stmts, and stmts ends in a call that builds the generator expression.
   */
  public static final int generatedName__ON__silver_extension_treegen_generateTestFor = count_local__ON__silver_extension_treegen_generateTestFor++;

  public static final int sig__ON__silver_extension_treegen_generateTestFor = count_local__ON__silver_extension_treegen_generateTestFor++;

  public static final int body__ON__silver_extension_treegen_generateTestFor = count_local__ON__silver_extension_treegen_generateTestFor++;

  public static final int stmts__ON__silver_extension_treegen_generateTestFor = count_local__ON__silver_extension_treegen_generateTestFor++;

  /**
   * deriveArbitraryOn locals are numbered l 0, prods 1, num_lowest_arity 2, sig 3, body 4 and
   * stmts 5. The slot order does not fix the evaluation order. Because locals are lazy,
   * num_lowest_arity reads prods and stmts reads both when it is demanded, whatever their indices.
   */
  public static final int l__ON__silver_extension_treegen_deriveArbitraryOn = count_local__ON__silver_extension_treegen_deriveArbitraryOn++;

  public static final int prods__ON__silver_extension_treegen_deriveArbitraryOn = count_local__ON__silver_extension_treegen_deriveArbitraryOn++;

  public static final int num_lowest_arity__ON__silver_extension_treegen_deriveArbitraryOn = count_local__ON__silver_extension_treegen_deriveArbitraryOn++;

  public static final int sig__ON__silver_extension_treegen_deriveArbitraryOn = count_local__ON__silver_extension_treegen_deriveArbitraryOn++;

  public static final int body__ON__silver_extension_treegen_deriveArbitraryOn = count_local__ON__silver_extension_treegen_deriveArbitraryOn++;

  public static final int stmts__ON__silver_extension_treegen_deriveArbitraryOn = count_local__ON__silver_extension_treegen_deriveArbitraryOn++;

  /**
   * The only local of deriveGenerateOn gets index 0. It holds the annotation list computed from
   * the declaration's type.
   */
  public static final int annos__ON__silver_extension_treegen_deriveGenerateOn = count_local__ON__silver_extension_treegen_deriveGenerateOn++;

  /**
   * deriveEqOn locals are numbered l 0, prods 1, sig 2, body 3, stmts 4 and ml 5. The stmts
   * equation reads ml even though ml has the higher index, which is harmless because each local is
   * evaluated only on demand.
   */
  public static final int l__ON__silver_extension_treegen_deriveEqOn = count_local__ON__silver_extension_treegen_deriveEqOn++;

  public static final int prods__ON__silver_extension_treegen_deriveEqOn = count_local__ON__silver_extension_treegen_deriveEqOn++;

  public static final int sig__ON__silver_extension_treegen_deriveEqOn = count_local__ON__silver_extension_treegen_deriveEqOn++;

  public static final int body__ON__silver_extension_treegen_deriveEqOn = count_local__ON__silver_extension_treegen_deriveEqOn++;

  public static final int stmts__ON__silver_extension_treegen_deriveEqOn = count_local__ON__silver_extension_treegen_deriveEqOn++;

  public static final int ml__ON__silver_extension_treegen_deriveEqOn = count_local__ON__silver_extension_treegen_deriveEqOn++;

  /**
   * generateCheckEqMRuleList locals are numbered children 0 through rpatt 6. Each depends only on
   * earlier ones: lchildren and rchildren are derived from the length of children, the two pattern
   * lists from those id lists, and lpatt and rpatt from the pattern lists.
   */
  public static final int children__ON__silver_extension_treegen_generateCheckEqMRuleList = count_local__ON__silver_extension_treegen_generateCheckEqMRuleList++;

  public static final int lchildren__ON__silver_extension_treegen_generateCheckEqMRuleList = count_local__ON__silver_extension_treegen_generateCheckEqMRuleList++;

  public static final int rchildren__ON__silver_extension_treegen_generateCheckEqMRuleList = count_local__ON__silver_extension_treegen_generateCheckEqMRuleList++;

  public static final int lchildpatt__ON__silver_extension_treegen_generateCheckEqMRuleList = count_local__ON__silver_extension_treegen_generateCheckEqMRuleList++;

  public static final int rchildpatt__ON__silver_extension_treegen_generateCheckEqMRuleList = count_local__ON__silver_extension_treegen_generateCheckEqMRuleList++;

  public static final int lpatt__ON__silver_extension_treegen_generateCheckEqMRuleList = count_local__ON__silver_extension_treegen_generateCheckEqMRuleList++;

  public static final int rpatt__ON__silver_extension_treegen_generateCheckEqMRuleList = count_local__ON__silver_extension_treegen_generateCheckEqMRuleList++;

  /**
   * zipCheckEqCalls has the single local c, at index 0. It holds the checkEq call built from the
   * heads of its three list children.
   */
  public static final int c__ON__silver_extension_treegen_zipCheckEqCalls = count_local__ON__silver_extension_treegen_zipCheckEqCalls++;

  static final DecoratedNode context = TopNode.singleton;

  /**
   * Calls each dependency's initAllStatics in the listed order after setting preInit. Because the
   * flag is already set, any path that leads back here ends immediately, so mutually dependent
   * packages cannot recurse without bound during static setup.
   */
  public static void initAllStatics() {
    if (preInit) return;
    preInit = true;
    silver.analysis.typechecking.core.Init.initAllStatics();
    silver.langutil.Init.initAllStatics();
    core.Init.initAllStatics();
    silver.definition.flow.env.Init.initAllStatics();
    silver.modification.primitivepattern.Init.initAllStatics();
    silver.extension.patternmatching.Init.initAllStatics();
    silver.modification.let_fix.Init.initAllStatics();
    silver.extension.testing.Init.initAllStatics();
    silver.modification.collection.Init.initAllStatics();
    silver.modification.ffi.Init.initAllStatics();
    silver.extension.list.Init.initAllStatics();
    silver.extension.convenience.Init.initAllStatics();
    silver.definition.type.syntax.Init.initAllStatics();
    silver.definition.type.Init.initAllStatics();
    silver.definition.concrete_syntax.Init.initAllStatics();
    silver.definition.env.Init.initAllStatics();
    silver.definition.core.Init.initAllStatics();
    initAllStatics();
  }

  /**
   * setupInheritedAttributes runs first, before any dependency's init, so this package's local
   * names and inherited arrays exist from the start of the phase.
   * initProductionAttributeDefinitions runs last, after every listed dependency's init has
   * returned, and it writes equations into the tables of productions from those dependencies, such
   * as PvarType and PlistType.
   */
  public static void init() {
    if (init) return;
    init = true;
    setupInheritedAttributes();
    silver.analysis.typechecking.core.Init.init();
    silver.langutil.Init.init();
    core.Init.init();
    silver.definition.flow.env.Init.init();
    silver.modification.primitivepattern.Init.init();
    silver.extension.patternmatching.Init.init();
    silver.modification.let_fix.Init.init();
    silver.extension.testing.Init.init();
    silver.modification.collection.Init.init();
    silver.modification.ffi.Init.init();
    silver.extension.list.Init.init();
    silver.extension.convenience.Init.init();
    silver.definition.type.syntax.Init.init();
    silver.definition.type.Init.init();
    silver.definition.concrete_syntax.Init.init();
    silver.definition.env.Init.init();
    silver.definition.core.Init.init();
    init();
    initProductionAttributeDefinitions();
  }

  /**
   * Runs every dependency's postInit first, then applies the decorators held in NAGDcl.decorators
   * to the three AGDcl productions of this package. Because the decorators are read only at this
   * point, any entries that the postInit calls above add to that list are applied to
   * Ptestforagdcl, Pderiveagdcl and PderiveEqagdcl.
   */
  public static void postInit() {
    if (postInit) return;
    postInit = true;

    silver.analysis.typechecking.core.Init.postInit();
    silver.langutil.Init.postInit();
    core.Init.postInit();
    silver.definition.flow.env.Init.postInit();
    silver.modification.primitivepattern.Init.postInit();
    silver.extension.patternmatching.Init.postInit();
    silver.modification.let_fix.Init.postInit();
    silver.extension.testing.Init.postInit();
    silver.modification.collection.Init.postInit();
    silver.modification.ffi.Init.postInit();
    silver.extension.list.Init.postInit();
    silver.extension.convenience.Init.postInit();
    silver.definition.type.syntax.Init.postInit();
    silver.definition.type.Init.postInit();
    silver.definition.concrete_syntax.Init.postInit();
    silver.definition.env.Init.postInit();
    silver.definition.core.Init.postInit();
    postInit();

    // Each call takes the NAGDcl decorator list as it stands now and applies it to one production
    // class. Adding another AGDcl production to this package requires a matching line here, or
    // that production is not decorated.
    Decorator.applyDecorators(silver.definition.core.NAGDcl.decorators, Ptestforagdcl.class);
    Decorator.applyDecorators(silver.definition.core.NAGDcl.decorators, Pderiveagdcl.class);
    Decorator.applyDecorators(silver.definition.core.NAGDcl.decorators, PderiveEqagdcl.class);
  }

  /**
   * Gives each local slot its qualified display name in occurs_local, in the form
   * grammar:production:local:name. Locals whose equations are read back through
   * localDecoratedLazy, such as l, sig, body, ml and the pattern locals, also get a
   * localInheritedAttributes array sized by the num_inh_attrs of their nonterminal. List- or
   * string-valued locals such as prods, generatedName, stmts, children and annos get a name only.
   */
  private static void setupInheritedAttributes() {
    // Names the Type slot claimed above. The same index selects this attribute in every type
    // production's synthesizedAttributes table, so the name and the equations installed later must
    // use this one field.
    NType.occurs_syn[silver_extension_treegen_idNameForGenArb__ON__silver_definition_type_Type] = "silver:extension:treegen:idNameForGenArb";

    Ptestforagdcl.occurs_local[prods__ON__silver_extension_treegen_testforagdcl] = "silver:extension:treegen:testforagdcl:local:prods";

    // Java fills a new array with nulls, so the decorated Location local starts with no inherited
    // equations. This array only reserves one entry for each inherited attribute that Location
    // declares, and nothing in this document fills it.
    Ptestforagdcl.localInheritedAttributes[l__ON__silver_extension_treegen_testforagdcl] = new Lazy[NLocation.num_inh_attrs];
    Ptestforagdcl.occurs_local[l__ON__silver_extension_treegen_testforagdcl] = "silver:extension:treegen:testforagdcl:local:l";

    Ptestforagdcl.occurs_local[generatedName__ON__silver_extension_treegen_testforagdcl] = "silver:extension:treegen:testforagdcl:local:generatedName";

    // fundcl is sized for AGDcl, sig for FunctionSignature and body for ProductionBody. Each size
    // matches the nonterminal that the equation for that local builds, so if a local changes type,
    // its array size here has to change with it.
    Ptestforagdcl.localInheritedAttributes[fundcl__ON__silver_extension_treegen_testforagdcl] = new Lazy[NAGDcl.num_inh_attrs];
    Ptestforagdcl.occurs_local[fundcl__ON__silver_extension_treegen_testforagdcl] = "silver:extension:treegen:testforagdcl:local:fundcl";

    Ptestforagdcl.localInheritedAttributes[sig__ON__silver_extension_treegen_testforagdcl] = new Lazy[NFunctionSignature.num_inh_attrs];
    Ptestforagdcl.occurs_local[sig__ON__silver_extension_treegen_testforagdcl] = "silver:extension:treegen:testforagdcl:local:sig";

    Ptestforagdcl.localInheritedAttributes[body__ON__silver_extension_treegen_testforagdcl] = new Lazy[NProductionBody.num_inh_attrs];
    Ptestforagdcl.occurs_local[body__ON__silver_extension_treegen_testforagdcl] = "silver:extension:treegen:testforagdcl:local:body";

    Ptestforagdcl.occurs_local[stmts__ON__silver_extension_treegen_testforagdcl] = "silver:extension:treegen:testforagdcl:local:stmts";

    // generateTestFor defines no l local, because its equations read the i_l child directly. Only
    // sig and body are given inherited arrays here, while generatedName and stmts, which are a
    // string and a list, get a name only.
    PgenerateTestFor.occurs_local[generatedName__ON__silver_extension_treegen_generateTestFor] = "silver:extension:treegen:generateTestFor:local:generatedName";

    PgenerateTestFor.localInheritedAttributes[sig__ON__silver_extension_treegen_generateTestFor] = new Lazy[NFunctionSignature.num_inh_attrs];
    PgenerateTestFor.occurs_local[sig__ON__silver_extension_treegen_generateTestFor] = "silver:extension:treegen:generateTestFor:local:sig";

    PgenerateTestFor.localInheritedAttributes[body__ON__silver_extension_treegen_generateTestFor] = new Lazy[NProductionBody.num_inh_attrs];
    PgenerateTestFor.occurs_local[body__ON__silver_extension_treegen_generateTestFor] = "silver:extension:treegen:generateTestFor:local:body";

    PgenerateTestFor.occurs_local[stmts__ON__silver_extension_treegen_generateTestFor] = "silver:extension:treegen:generateTestFor:local:stmts";

    // The deriveArbitraryOn locals follow the same rule as the others: l, sig and body are
    // decorated nonterminals and get arrays, while prods, num_lowest_arity and stmts, which are
    // lists and an Integer, get names only.
    PderiveArbitraryOn.localInheritedAttributes[l__ON__silver_extension_treegen_deriveArbitraryOn] = new Lazy[NLocation.num_inh_attrs];
    PderiveArbitraryOn.occurs_local[l__ON__silver_extension_treegen_deriveArbitraryOn] = "silver:extension:treegen:deriveArbitraryOn:local:l";

    PderiveArbitraryOn.occurs_local[prods__ON__silver_extension_treegen_deriveArbitraryOn] = "silver:extension:treegen:deriveArbitraryOn:local:prods";

    PderiveArbitraryOn.occurs_local[num_lowest_arity__ON__silver_extension_treegen_deriveArbitraryOn] = "silver:extension:treegen:deriveArbitraryOn:local:num_lowest_arity";

    PderiveArbitraryOn.localInheritedAttributes[sig__ON__silver_extension_treegen_deriveArbitraryOn] = new Lazy[NFunctionSignature.num_inh_attrs];
    PderiveArbitraryOn.occurs_local[sig__ON__silver_extension_treegen_deriveArbitraryOn] = "silver:extension:treegen:deriveArbitraryOn:local:sig";

    PderiveArbitraryOn.localInheritedAttributes[body__ON__silver_extension_treegen_deriveArbitraryOn] = new Lazy[NProductionBody.num_inh_attrs];
    PderiveArbitraryOn.occurs_local[body__ON__silver_extension_treegen_deriveArbitraryOn] = "silver:extension:treegen:deriveArbitraryOn:local:body";

    PderiveArbitraryOn.occurs_local[stmts__ON__silver_extension_treegen_deriveArbitraryOn] = "silver:extension:treegen:deriveArbitraryOn:local:stmts";

    // annos is a list of name-and-expression pairs, not a nonterminal, so it needs no inherited
    // array.
    PderiveGenerateOn.occurs_local[annos__ON__silver_extension_treegen_deriveGenerateOn] = "silver:extension:treegen:deriveGenerateOn:local:annos";

    PderiveEqOn.localInheritedAttributes[l__ON__silver_extension_treegen_deriveEqOn] = new Lazy[NLocation.num_inh_attrs];
    PderiveEqOn.occurs_local[l__ON__silver_extension_treegen_deriveEqOn] = "silver:extension:treegen:deriveEqOn:local:l";

    PderiveEqOn.occurs_local[prods__ON__silver_extension_treegen_deriveEqOn] = "silver:extension:treegen:deriveEqOn:local:prods";

    PderiveEqOn.localInheritedAttributes[sig__ON__silver_extension_treegen_deriveEqOn] = new Lazy[NFunctionSignature.num_inh_attrs];
    PderiveEqOn.occurs_local[sig__ON__silver_extension_treegen_deriveEqOn] = "silver:extension:treegen:deriveEqOn:local:sig";

    PderiveEqOn.localInheritedAttributes[body__ON__silver_extension_treegen_deriveEqOn] = new Lazy[NProductionBody.num_inh_attrs];
    PderiveEqOn.occurs_local[body__ON__silver_extension_treegen_deriveEqOn] = "silver:extension:treegen:deriveEqOn:local:body";

    PderiveEqOn.occurs_local[stmts__ON__silver_extension_treegen_deriveEqOn] = "silver:extension:treegen:deriveEqOn:local:stmts";

    // ml is the rule list that the case expression built in stmts consumes. It is read through
    // localDecoratedLazy, so it gets an array sized by MRuleList's inherited attribute count.
    PderiveEqOn.localInheritedAttributes[ml__ON__silver_extension_treegen_deriveEqOn] = new Lazy[NMRuleList.num_inh_attrs];
    PderiveEqOn.occurs_local[ml__ON__silver_extension_treegen_deriveEqOn] = "silver:extension:treegen:deriveEqOn:local:ml";

    // children, lchildren and rchildren are plain lists, the child types and the two id lists, so
    // they get only a display name and no inherited array.
    PgenerateCheckEqMRuleList.occurs_local[children__ON__silver_extension_treegen_generateCheckEqMRuleList] = "silver:extension:treegen:generateCheckEqMRuleList:local:children";

    PgenerateCheckEqMRuleList.occurs_local[lchildren__ON__silver_extension_treegen_generateCheckEqMRuleList] = "silver:extension:treegen:generateCheckEqMRuleList:local:lchildren";

    PgenerateCheckEqMRuleList.occurs_local[rchildren__ON__silver_extension_treegen_generateCheckEqMRuleList] = "silver:extension:treegen:generateCheckEqMRuleList:local:rchildren";

    // The two child-pattern locals are sized for PatternList and the two production patterns for
    // Pattern, matching what Pfoldpattlist and PprodAppPattern return in their equations.
    PgenerateCheckEqMRuleList.localInheritedAttributes[lchildpatt__ON__silver_extension_treegen_generateCheckEqMRuleList] = new Lazy[NPatternList.num_inh_attrs];
    PgenerateCheckEqMRuleList.occurs_local[lchildpatt__ON__silver_extension_treegen_generateCheckEqMRuleList] = "silver:extension:treegen:generateCheckEqMRuleList:local:lchildpatt";

    PgenerateCheckEqMRuleList.localInheritedAttributes[rchildpatt__ON__silver_extension_treegen_generateCheckEqMRuleList] = new Lazy[NPatternList.num_inh_attrs];
    PgenerateCheckEqMRuleList.occurs_local[rchildpatt__ON__silver_extension_treegen_generateCheckEqMRuleList] = "silver:extension:treegen:generateCheckEqMRuleList:local:rchildpatt";

    PgenerateCheckEqMRuleList.localInheritedAttributes[lpatt__ON__silver_extension_treegen_generateCheckEqMRuleList] = new Lazy[NPattern.num_inh_attrs];
    PgenerateCheckEqMRuleList.occurs_local[lpatt__ON__silver_extension_treegen_generateCheckEqMRuleList] = "silver:extension:treegen:generateCheckEqMRuleList:local:lpatt";

    PgenerateCheckEqMRuleList.localInheritedAttributes[rpatt__ON__silver_extension_treegen_generateCheckEqMRuleList] = new Lazy[NPattern.num_inh_attrs];
    PgenerateCheckEqMRuleList.occurs_local[rpatt__ON__silver_extension_treegen_generateCheckEqMRuleList] = "silver:extension:treegen:generateCheckEqMRuleList:local:rpatt";

    // c is the checkEq call expression, so its array is sized by Expr's inherited attribute count.
    PzipCheckEqCalls.localInheritedAttributes[c__ON__silver_extension_treegen_zipCheckEqCalls] = new Lazy[NExpr.num_inh_attrs];
    PzipCheckEqCalls.occurs_local[c__ON__silver_extension_treegen_zipCheckEqCalls] = "silver:extension:treegen:zipCheckEqCalls:local:c";

  }

  /**
   * Installs the equations in three groups. First come the idNameForGenArb equations for every
   * Type production, including PlistType from the list extension and PforeignType from the ffi
   * modification. Then come the local and child-inherited equations for each treegen production,
   * and testforagdcl, deriveagdcl and deriveEqagdcl register their own equations through their own
   * initProductionAttributeDefinitions. Each Lazy receives the DecoratedNode it is evaluated on
   * and reads children and locals only through it.
   */
  private static void initProductionAttributeDefinitions() {
    // Variable, skolem, error, function, foreign and ntOrDec types return a fixed tag without
    // consulting any child. Each evaluation allocates a new StringCatter holding the tag, so two
    // types of the same kind yield equal text but distinct objects.
    PvarType.synthesizedAttributes[silver_extension_treegen_idNameForGenArb__ON__silver_definition_type_Type] = new Lazy() {
      @Override
      public final Object eval(final DecoratedNode context) {
        final OriginContext originCtx = context.originCtx;
        return new StringCatter("VAR");
      }
    };
    PskolemType.synthesizedAttributes[silver_extension_treegen_idNameForGenArb__ON__silver_definition_type_Type] = new Lazy() {
      @Override
      public final Object eval(final DecoratedNode context) {
        final OriginContext originCtx = context.originCtx;
        return new StringCatter("SKOLEM");
      }
    };
    // An application type gives back the idNameForGenArb string of its decorated i_c child
    // unchanged. As a result, its other children add nothing to the name, and two applications
    // with the same i_c child get the same string.
    PappType.synthesizedAttributes[silver_extension_treegen_idNameForGenArb__ON__silver_definition_type_Type] = new Lazy() {
      @Override
      public final Object eval(final DecoratedNode context) {
        final OriginContext originCtx = context.originCtx;
        return (StringCatter) context.childDecorated(PappType.i_c)
            .synthesized(Init.silver_extension_treegen_idNameForGenArb__ON__silver_definition_type_Type);
      }
    };
    PerrorType.synthesizedAttributes[silver_extension_treegen_idNameForGenArb__ON__silver_definition_type_Type] = new Lazy() {
      @Override
      public final Object eval(final DecoratedNode context) {
        final OriginContext originCtx = context.originCtx;
        return new StringCatter("ERROR");
      }
    };
    // The primitive Integer, Boolean, Float and String types map to their Silver type keywords as
    // fixed strings. These are the fragments from which List and Decorated names are prefixed
    // further down.
    PintType.synthesizedAttributes[silver_extension_treegen_idNameForGenArb__ON__silver_definition_type_Type] = new Lazy() {
      @Override
      public final Object eval(final DecoratedNode context) {
        final OriginContext originCtx = context.originCtx;
        return new StringCatter("Integer");
      }
    };
    PboolType.synthesizedAttributes[silver_extension_treegen_idNameForGenArb__ON__silver_definition_type_Type] = new Lazy() {
      @Override
      public final Object eval(final DecoratedNode context) {
        final OriginContext originCtx = context.originCtx;
        return new StringCatter("Boolean");
      }
    };
    PfloatType.synthesizedAttributes[silver_extension_treegen_idNameForGenArb__ON__silver_definition_type_Type] = new Lazy() {
      @Override
      public final Object eval(final DecoratedNode context) {
        final OriginContext originCtx = context.originCtx;
        return new StringCatter("Float");
      }
    };
    PstringType.synthesizedAttributes[silver_extension_treegen_idNameForGenArb__ON__silver_definition_type_Type] = new Lazy() {
      @Override
      public final Object eval(final DecoratedNode context) {
        final OriginContext originCtx = context.originCtx;
        return new StringCatter("String");
      }
    };
    // Keeps the part of the string child i_fn after its last colon. For example, for
    // "silver:core:Expr", PlastIndexOf gives 11, so the start is 12 and the end is the length 16,
    // and Psubstring returns "Expr". The start and end bounds are separate Thunks, so they are
    // only computed when Psubstring forces them.
    PnonterminalType.synthesizedAttributes[silver_extension_treegen_idNameForGenArb__ON__silver_definition_type_Type] = new Lazy() {
      @Override
      public final Object eval(final DecoratedNode context) {
        final OriginContext originCtx = context.originCtx;
        return Psubstring.invoke(new OriginContext(context.undecorate(), null),
            new Thunk(new Thunk.Evaluable() {
              @Override
              public final Object eval() {
                // The +1 skips the colon itself, so the returned name never begins with ":". The
                // origin context here is built fresh from context.undecorate() instead of reusing
                // originCtx, as the string-producing helpers in this equation also do.
                return PlastIndexOf.invoke(new OriginContext(context.undecorate(), null), new StringCatter(":"),
                    context.childAsIsLazy(PnonterminalType.i_fn)).intValue() + 1;
              }
            }),
            new Thunk(new Thunk.Evaluable() {
              @Override
              public final Object eval() {
                return ((StringCatter) context.childAsIs(PnonterminalType.i_fn)).length();
              }
            }),
            context.childAsIsLazy(PnonterminalType.i_fn));
      }
    };
    // Terminal types use exactly the same last-colon rule on their own i_fn child. For example,
    // "a:b:Id_t" yields "Id_t".
    PterminalType.synthesizedAttributes[silver_extension_treegen_idNameForGenArb__ON__silver_definition_type_Type] = new Lazy() {
      @Override
      public final Object eval(final DecoratedNode context) {
        final OriginContext originCtx = context.originCtx;
        return Psubstring.invoke(new OriginContext(context.undecorate(), null),
            new Thunk(new Thunk.Evaluable() {
              @Override
              public final Object eval() {
                return PlastIndexOf.invoke(new OriginContext(context.undecorate(), null), new StringCatter(":"),
                    context.childAsIsLazy(PterminalType.i_fn)).intValue() + 1;
              }
            }),
            new Thunk(new Thunk.Evaluable() {
              @Override
              public final Object eval() {
                return ((StringCatter) context.childAsIs(PterminalType.i_fn)).length();
              }
            }),
            context.childAsIsLazy(PterminalType.i_fn));
      }
    };
    // Prefixes "Decorated" to the name of the decorated i_te child, so a decorated nonterminal
    // "a:Expr" gives "DecoratedExpr". Nesting repeats the prefix at each level, since the inner
    // name is itself computed by this same attribute.
    PdecoratedType.synthesizedAttributes[silver_extension_treegen_idNameForGenArb__ON__silver_definition_type_Type] = new Lazy() {
      @Override
      public final Object eval(final DecoratedNode context) {
        final OriginContext originCtx = context.originCtx;
        return new StringCatter(
            new StringCatter("Decorated"),
            (StringCatter) context.childDecorated(PdecoratedType.i_te)
                .synthesized(Init.silver_extension_treegen_idNameForGenArb__ON__silver_definition_type_Type));
      }
    };
    // The ntOrDec type returns a fixed literal and never looks at its children, so every type of
    // this kind yields the same string whatever it wraps.
    PntOrDecType.synthesizedAttributes[silver_extension_treegen_idNameForGenArb__ON__silver_definition_type_Type] = new Lazy() {
      @Override
      public final Object eval(final DecoratedNode context) {
        final OriginContext originCtx = context.originCtx;
        return new StringCatter("WTFnrOrDecTypeExpr");
      }
    };
    PfunctionType.synthesizedAttributes[silver_extension_treegen_idNameForGenArb__ON__silver_definition_type_Type] = new Lazy() {
      @Override
      public final Object eval(final DecoratedNode context) {
        final OriginContext originCtx = context.originCtx;
        return new StringCatter("FUNCTION");
      }
    };
    // Prefixes "List" to the element type's name. For example, a list of Integer gives
    // "ListInteger", and a list of lists of String gives "ListListString", because the element's
    // own attribute recurses through the PlistType equation.
    PlistType.synthesizedAttributes[silver_extension_treegen_idNameForGenArb__ON__silver_definition_type_Type] = new Lazy() {
      @Override
      public final Object eval(final DecoratedNode context) {
        final OriginContext originCtx = context.originCtx;
        return new StringCatter(
            new StringCatter("List"),
            (StringCatter) context.childDecorated(PlistType.i_el)
                .synthesized(Init.silver_extension_treegen_idNameForGenArb__ON__silver_definition_type_Type));
      }
    };
    PforeignType.synthesizedAttributes[silver_extension_treegen_idNameForGenArb__ON__silver_definition_type_Type] = new Lazy() {
      @Override
      public final Object eval(final DecoratedNode context) {
        final OriginContext originCtx = context.originCtx;
        return new StringCatter("FOREIGN");
      }
    };
    Ptestforagdcl.initProductionAttributeDefinitions();
    // Builds "genSpecificProduction", then the short name of the i_dcl declaration, then a decimal
    // number from PgenInt. For example, a fullName of "g:sub:add" with PgenInt returning 7 gives
    // "genSpecificProductionadd7". The short name is found with the same last-colon substring rule
    // used for nonterminal types above.
    PgenerateTestFor.localAttributes[generatedName__ON__silver_extension_treegen_generateTestFor] = new Lazy() {
      @Override
      public final Object eval(final DecoratedNode context) {
        final OriginContext originCtx = context.originCtx;
        return new StringCatter(
            new StringCatter("genSpecificProduction"),
            new StringCatter(Psubstring.invoke(originCtx,
                new Thunk(new Thunk.Evaluable() {
                  @Override
                  public final Object eval() {
                    // Both bounds reread the declaration's fullName, the start through a lazy
                    // synthesized read and the end through a direct one. The substring therefore
                    // runs from just after the last colon to the end of the full name.
                    return PlastIndexOf.invoke(originCtx, new StringCatter(":"),
                        context.childDecoratedSynthesizedLazy(PgenerateTestFor.i_dcl,
                            silver.definition.env.Init.silver_definition_env_fullName__ON__silver_definition_env_DclInfo))
                        .intValue() + 1;
                  }
                }),
                new Thunk(new Thunk.Evaluable() {
                  @Override
                  public final Object eval() {
                    return ((StringCatter) context.childDecorated(PgenerateTestFor.i_dcl)
                        .synthesized(silver.definition.env.Init.silver_definition_env_fullName__ON__silver_definition_env_DclInfo))
                        .length();
                  }
                }),
                context.childDecoratedSynthesizedLazy(PgenerateTestFor.i_dcl,
                    silver.definition.env.Init.silver_definition_env_fullName__ON__silver_definition_env_DclInfo)),
                new StringCatter(String.valueOf(PgenInt.invoke(originCtx)))));
      }
    };
    // Builds a function signature with no constraints and a Boolean result, whose right-hand side
    // is PproductionRHSNil, so the generated function takes no parameters. Every token gets its
    // own PbogusLoc location, and every node takes the undecorated i_l child as its last
    // constructor argument.
    PgenerateTestFor.localAttributes[sig__ON__silver_extension_treegen_generateTestFor] = new Lazy() {
      @Override
      public final Object eval(final DecoratedNode context) {
        final OriginContext originCtx = context.originCtx;
        return new PfunctionSignature(
            new Thunk(new Thunk.Evaluable() {
              @Override
              public final Object eval() {
                // Thunk.transformUndecorate wraps the lazily decorated i_l child and gives back
                // its undecorated form. The same wrapping is repeated for each node, so no shared
                // instance is passed between them.
                return new PnilConstraint(Thunk.transformUndecorate(context.childDecoratedLazy(PgenerateTestFor.i_l)));
              }
            }),
            new Thunk(new Thunk.Evaluable() {
              @Override
              public final Object eval() {
                return new TCtxArrow_t(new StringCatter("=>"), PbogusLoc.invoke(originCtx));
              }
            }),
            new Thunk(new Thunk.Evaluable() {
              @Override
              public final Object eval() {
                return new PfunctionLHS(
                    new Thunk(new Thunk.Evaluable() {
                      @Override
                      public final Object eval() {
                        return new PtyperepTypeExpr(
                            new Thunk(new Thunk.Evaluable() {
                              @Override
                              public final Object eval() {
                                return new PboolType();
                              }
                            }),
                            Thunk.transformUndecorate(context.childDecoratedLazy(PgenerateTestFor.i_l)));
                      }
                    }),
                    Thunk.transformUndecorate(context.childDecoratedLazy(PgenerateTestFor.i_l)));
              }
            }),
            new Thunk(new Thunk.Evaluable() {
              @Override
              public final Object eval() {
                return new TCCEQ_t(new StringCatter("::="), PbogusLoc.invoke(originCtx));
              }
            }),
            new Thunk(new Thunk.Evaluable() {
              @Override
              public final Object eval() {
                return new PproductionRHSNil(Thunk.transformUndecorate(context.childDecoratedLazy(PgenerateTestFor.i_l)));
              }
            }),
            Thunk.transformUndecorate(context.childDecoratedLazy(PgenerateTestFor.i_l)));
      }
    };
    // Wraps the stmts local in braces. The statement sequence comes from a left fold that starts
    // at PproductionStmtsNil and snocs each statement on, so for stmts [s1, s2] the fold yields
    // snoc(snoc(nil, s1), s2), and the body keeps the list's order.
    PgenerateTestFor.localAttributes[body__ON__silver_extension_treegen_generateTestFor] = new Lazy() {
      @Override
      public final Object eval(final DecoratedNode context) {
        final OriginContext originCtx = context.originCtx;
        return new PproductionBody(
            new Thunk(new Thunk.Evaluable() {
              @Override
              public final Object eval() {
                return new TLCurly_t(new StringCatter("{"), PbogusLoc.invoke(originCtx));
              }
            }),
            new Thunk(new Thunk.Evaluable() {
              @Override
              public final Object eval() {
                return (NProductionStmts) Pfoldl.invoke(originCtx,
                    new Thunk(new Thunk.Evaluable() {
                      @Override
                      public final Object eval() {
                        // Partially applies PproductionStmtsSnoc with the i_l child supplied,
                        // leaving a two-argument step that Pfoldl calls with the accumulated
                        // statements and the next statement.
                        return PproductionStmtsSnoc.factory.invokeNamedPartial(null, new int[]{0},
                            new Object[]{Thunk.transformUndecorate(context.childDecoratedLazy(PgenerateTestFor.i_l))});
                      }
                    }),
                    new Thunk(new Thunk.Evaluable() {
                      @Override
                      public final Object eval() {
                        return new PproductionStmtsNil(Thunk.transformUndecorate(context.childDecoratedLazy(PgenerateTestFor.i_l)));
                      }
                    }),
                    context.localAsIsLazy(Init.stmts__ON__silver_extension_treegen_generateTestFor));
              }
            }),
            new Thunk(new Thunk.Evaluable() {
              @Override
              public final Object eval() {
                return new TRCurly_t(new StringCatter("}"), PbogusLoc.invoke(originCtx));
              }
            }),
            Thunk.transformUndecorate(context.childDecoratedLazy(PgenerateTestFor.i_l)));
      }
    };
    // Produces two statements. The first is a local Integer named current__depth set to the
    // literal 1. The second is a return of a call to the function named by the i_fn child, with
    // one argument. The name current__depth is the same one that the deriveArbitraryOn signature
    // gives its Integer parameter.
    PgenerateTestFor.localAttributes[stmts__ON__silver_extension_treegen_generateTestFor] = new Lazy() {
      @Override
      public final Object eval(final DecoratedNode context) {
        final OriginContext originCtx = context.originCtx;
        return Pcons.invoke(originCtx,
            new Thunk(new Thunk.Evaluable() {
              @Override
              public final Object eval() {
                return new PshortLocalDecl(
                    new Thunk(new Thunk.Evaluable() {
                      @Override
                      public final Object eval() {
                        return new TLocal_kwd(new StringCatter("local"), PbogusLoc.invoke(originCtx));
                      }
                    }),
                    new Thunk(new Thunk.Evaluable() {
                      @Override
                      public final Object eval() {
                        return Pname.invoke(originCtx, new StringCatter("current__depth"),
                            Thunk.transformUndecorate(context.childDecoratedLazy(PgenerateTestFor.i_l)));
                      }
                    }),
                    new Thunk(new Thunk.Evaluable() {
                      @Override
                      public final Object eval() {
                        return new TColonColon_t(new StringCatter("::"), PbogusLoc.invoke(originCtx));
                      }
                    }),
                    new Thunk(new Thunk.Evaluable() {
                      @Override
                      public final Object eval() {
                        return new PtyperepTypeExpr(
                            new Thunk(new Thunk.Evaluable() {
                              @Override
                              public final Object eval() {
                                return new PintType();
                              }
                            }),
                            Thunk.transformUndecorate(context.childDecoratedLazy(PgenerateTestFor.i_l)));
                      }
                    }),
                    new Thunk(new Thunk.Evaluable() {
                      @Override
                      public final Object eval() {
                        return new TEqual_t(new StringCatter("="), PbogusLoc.invoke(originCtx));
                      }
                    }),
                    new Thunk(new Thunk.Evaluable() {
                      @Override
                      public final Object eval() {
                        return new PintConst(
                            new Thunk(new Thunk.Evaluable() {
                              @Override
                              public final Object eval() {
                                return new TInt_t(new StringCatter("1"), PbogusLoc.invoke(originCtx));
                              }
                            }),
                            Thunk.transformUndecorate(context.childDecoratedLazy(PgenerateTestFor.i_l)));
                      }
                    }),
                    new Thunk(new Thunk.Evaluable() {
                      @Override
                      public final Object eval() {
                        return new TSemi_t(new StringCatter(";"), PbogusLoc.invoke(originCtx));
                      }
                    }),
                    Thunk.transformUndecorate(context.childDecoratedLazy(PgenerateTestFor.i_l)));
              }
            }),
            new Thunk(new Thunk.Evaluable() {
              @Override
              public final Object eval() {
                return Pcons.invoke(originCtx,
                    new Thunk(new Thunk.Evaluable() {
                      @Override
                      public final Object eval() {
                        return new PreturnDef(
                            new Thunk(new Thunk.Evaluable() {
                              @Override
                              public final Object eval() {
                                return new TReturn_kwd(new StringCatter("return"), PbogusLoc.invoke(originCtx));
                              }
                            }),
                            new Thunk(new Thunk.Evaluable() {
                              @Override
                              public final Object eval() {
                                // PmkStrFunctionInvocation builds a call expression from a plain
                                // function name string. Here the name is the i_fn child, and the
                                // argument list holds only the expression that deriveGenerateOn
                                // builds for the same i_dcl and i_l children.
                                return PmkStrFunctionInvocation.invoke(originCtx,
                                    Thunk.transformUndecorate(context.childDecoratedLazy(PgenerateTestFor.i_l)),
                                    context.childAsIsLazy(PgenerateTestFor.i_fn),
                                    new Thunk(new Thunk.Evaluable() {
                                      @Override
                                      public final Object eval() {
                                        return Pcons.invoke(originCtx,
                                            new Thunk(new Thunk.Evaluable() {
                                              @Override
                                              public final Object eval() {
                                                return PderiveGenerateOn.invoke(originCtx,
                                                    Thunk.transformUndecorate(context.childDecoratedLazy(PgenerateTestFor.i_dcl)),
                                                    Thunk.transformUndecorate(context.childDecoratedLazy(PgenerateTestFor.i_l)));
                                              }
                                            }),
                                            ConsCell.nil);
                                      }
                                    }));
                              }
                            }),
                            new Thunk(new Thunk.Evaluable() {
                              @Override
                              public final Object eval() {
                                return new TSemi_t(new StringCatter(";"), PbogusLoc.invoke(originCtx));
                              }
                            }),
                            Thunk.transformUndecorate(context.childDecoratedLazy(PgenerateTestFor.i_l)));
                      }
                    }),
                    ConsCell.nil);
              }
            }));
      }
    };
    Pderiveagdcl.initProductionAttributeDefinitions();
    // Takes the location annotation of the QName child i_q. Every node and name that
    // deriveArbitraryOn builds receives this l as its final argument, so the whole generated
    // declaration carries that one location.
    PderiveArbitraryOn.localAttributes[l__ON__silver_extension_treegen_deriveArbitraryOn] = new Lazy() {
      @Override
      public final Object eval(final DecoratedNode context) {
        final OriginContext originCtx = context.originCtx;
        return ((NQName) context.childDecorated(PderiveArbitraryOn.i_q).undecorate()).getAnno_core_location();
      }
    };
    // Passes the env child, unchanged, to i_q as its env inherited attribute. Both prods and sig
    // read lookupType from the decorated i_q, and that read is made on i_q decorated with this
    // env.
    PderiveArbitraryOn.childInheritedAttributes[PderiveArbitraryOn.i_q][silver.definition.core.Init.silver_definition_env_env__ON__silver_definition_core_QName] = new Lazy() {
      @Override
      public final Object eval(final DecoratedNode context) {
        final OriginContext originCtx = context.originCtx;
        return (DecoratedNode) context.childAsIs(PderiveArbitraryOn.i_env);
      }
    };
    // Looks up the type named by i_q, takes its fullName, asks PgetKnownProds for the productions
    // known in env under that name, and sorts them with PprodDclInfoNumChildLte as the ordering.
    // Both num_lowest_arity and generateExprChain in stmts read this sorted list, so changing the
    // order here changes what both of them see.
    PderiveArbitraryOn.localAttributes[prods__ON__silver_extension_treegen_deriveArbitraryOn] = new Lazy() {
      @Override
      public final Object eval(final DecoratedNode context) {
        final OriginContext originCtx = context.originCtx;
        return PsortBy.invoke(originCtx,
            PprodDclInfoNumChildLte.factory,
            new Thunk(new Thunk.Evaluable() {
              @Override
              public final Object eval() {
                return PgetKnownProds.invoke(originCtx,
                    new Thunk(new Thunk.Evaluable() {
                      @Override
                      public final Object eval() {
                        return (StringCatter) ((DecoratedNode) context.childDecorated(PderiveArbitraryOn.i_q)
                            .synthesized(silver.definition.core.Init.silver_definition_core_lookupType__ON__silver_definition_core_QName))
                            .synthesized(silver.definition.core.Init.silver_definition_env_fullName__ON__silver_definition_core_QNameLookup);
                      }
                    }),
                    context.childAsIsLazy(PderiveArbitraryOn.i_env));
              }
            }));
      }
    };
    // Counts the leading run that PtakeWhile2 keeps from the sorted prods when it is given
    // PprodDclInfoNumChildEq. That count is the numerator of the Float literal that the pval
    // statement builds.
    PderiveArbitraryOn.localAttributes[num_lowest_arity__ON__silver_extension_treegen_deriveArbitraryOn] = new Lazy() {
      @Override
      public final Object eval(final DecoratedNode context) {
        final OriginContext originCtx = context.originCtx;
        return PlistLength.invoke(originCtx,
            new Thunk(new Thunk.Evaluable() {
              @Override
              public final Object eval() {
                return PtakeWhile2.invoke(originCtx,
                    PprodDclInfoNumChildEq.factory,
                    context.localAsIsLazy(Init.prods__ON__silver_extension_treegen_deriveArbitraryOn));
              }
            }));
      }
    };
    // Builds a signature whose result type is the typerep of the type scheme found through i_q,
    // and whose one parameter is current__depth of type Integer. The same parameter name appears
    // in the generated pval guard and in the test wrapper's local, and those references resolve
    // against it.
    PderiveArbitraryOn.localAttributes[sig__ON__silver_extension_treegen_deriveArbitraryOn] = new Lazy() {
      @Override
      public final Object eval(final DecoratedNode context) {
        final OriginContext originCtx = context.originCtx;
        return new PfunctionSignature(
            new Thunk(new Thunk.Evaluable() {
              @Override
              public final Object eval() {
                return new PnilConstraint(
                    Thunk.transformUndecorate(context.localDecoratedLazy(Init.l__ON__silver_extension_treegen_deriveArbitraryOn)));
              }
            }),
            new Thunk(new Thunk.Evaluable() {
              @Override
              public final Object eval() {
                return new TCtxArrow_t(new StringCatter("=>"), PbogusLoc.invoke(originCtx));
              }
            }),
            new Thunk(new Thunk.Evaluable() {
              @Override
              public final Object eval() {
                return new PfunctionLHS(
                    new Thunk(new Thunk.Evaluable() {
                      @Override
                      public final Object eval() {
                        return new PtyperepTypeExpr(
                            new Thunk(new Thunk.Evaluable() {
                              @Override
                              public final Object eval() {
                                // The type scheme is decorated under this node with a null
                                // inherited-attribute array before typerep is read from it. The
                                // same lookup chain is repeated in deriveEqOn's signature, once
                                // for each parameter type.
                                return (NType) ((NPolyType) ((DecoratedNode) context.childDecorated(PderiveArbitraryOn.i_q)
                                    .synthesized(silver.definition.core.Init.silver_definition_core_lookupType__ON__silver_definition_core_QName))
                                    .synthesized(silver.definition.core.Init.silver_definition_env_typeScheme__ON__silver_definition_core_QNameLookup))
                                    .decorate(context, (Lazy[]) null)
                                    .synthesized(silver.definition.type.Init.silver_definition_type_typerep__ON__silver_definition_type_PolyType);
                              }
                            }),
                            Thunk.transformUndecorate(context.localDecoratedLazy(Init.l__ON__silver_extension_treegen_deriveArbitraryOn)));
                      }
                    }),
                    Thunk.transformUndecorate(context.localDecoratedLazy(Init.l__ON__silver_extension_treegen_deriveArbitraryOn)));
              }
            }),
            new Thunk(new Thunk.Evaluable() {
              @Override
              public final Object eval() {
                return new TCCEQ_t(new StringCatter("::="), PbogusLoc.invoke(originCtx));
              }
            }),
            new Thunk(new Thunk.Evaluable() {
              @Override
              public final Object eval() {
                return new PproductionRHSCons(
                    new Thunk(new Thunk.Evaluable() {
                      @Override
                      public final Object eval() {
                        return new PproductionRHSElem(
                            new Thunk(new Thunk.Evaluable() {
                              @Override
                              public final Object eval() {
                                return Pname.invoke(originCtx, new StringCatter("current__depth"),
                                    Thunk.transformUndecorate(context.localDecoratedLazy(Init.l__ON__silver_extension_treegen_deriveArbitraryOn)));
                              }
                            }),
                            new Thunk(new Thunk.Evaluable() {
                              @Override
                              public final Object eval() {
                                return new TColonColon_t(new StringCatter("::"), PbogusLoc.invoke(originCtx));
                              }
                            }),
                            new Thunk(new Thunk.Evaluable() {
                              @Override
                              public final Object eval() {
                                return new PtyperepTypeExpr(
                                    new Thunk(new Thunk.Evaluable() {
                                      @Override
                                      public final Object eval() {
                                        return new PintType();
                                      }
                                    }),
                                    Thunk.transformUndecorate(context.localDecoratedLazy(Init.l__ON__silver_extension_treegen_deriveArbitraryOn)));
                              }
                            }),
                            Thunk.transformUndecorate(context.localDecoratedLazy(Init.l__ON__silver_extension_treegen_deriveArbitraryOn)));
                      }
                    }),
                    new Thunk(new Thunk.Evaluable() {
                      @Override
                      public final Object eval() {
                        return new PproductionRHSNil(
                            Thunk.transformUndecorate(context.localDecoratedLazy(Init.l__ON__silver_extension_treegen_deriveArbitraryOn)));
                      }
                    }),
                    Thunk.transformUndecorate(context.localDecoratedLazy(Init.l__ON__silver_extension_treegen_deriveArbitraryOn)));
              }
            }),
            Thunk.transformUndecorate(context.localDecoratedLazy(Init.l__ON__silver_extension_treegen_deriveArbitraryOn)));
      }
    };
    // The same brace-and-fold construction as in generateTestFor, except that every node here
    // takes the l local, which holds the i_q location, instead of a child.
    PderiveArbitraryOn.localAttributes[body__ON__silver_extension_treegen_deriveArbitraryOn] = new Lazy() {
      @Override
      public final Object eval(final DecoratedNode context) {
        final OriginContext originCtx = context.originCtx;
        return new PproductionBody(
            new Thunk(new Thunk.Evaluable() {
              @Override
              public final Object eval() {
                return new TLCurly_t(new StringCatter("{"), PbogusLoc.invoke(originCtx));
              }
            }),
            new Thunk(new Thunk.Evaluable() {
              @Override
              public final Object eval() {
                return (NProductionStmts) Pfoldl.invoke(originCtx,
                    new Thunk(new Thunk.Evaluable() {
                      @Override
                      public final Object eval() {
                        return PproductionStmtsSnoc.factory.invokeNamedPartial(null, new int[]{0},
                            new Object[]{Thunk.transformUndecorate(context.localDecoratedLazy(Init.l__ON__silver_extension_treegen_deriveArbitraryOn))});
                      }
                    }),
                    new Thunk(new Thunk.Evaluable() {
                      @Override
                      public final Object eval() {
                        return new PproductionStmtsNil(
                            Thunk.transformUndecorate(context.localDecoratedLazy(Init.l__ON__silver_extension_treegen_deriveArbitraryOn)));
                      }
                    }),
                    context.localAsIsLazy(Init.stmts__ON__silver_extension_treegen_deriveArbitraryOn));
              }
            }),
            new Thunk(new Thunk.Evaluable() {
              @Override
              public final Object eval() {
                return new TRCurly_t(new StringCatter("}"), PbogusLoc.invoke(originCtx));
              }
            }),
            Thunk.transformUndecorate(context.localDecoratedLazy(Init.l__ON__silver_extension_treegen_deriveArbitraryOn)));
      }
    };
    // Produces the local pval, a Float, followed by a return of generateExprChain. The chain is
    // called with the start 0, the sorted prods, their count and l, so it receives the same list
    // order that num_lowest_arity was computed from.
    PderiveArbitraryOn.localAttributes[stmts__ON__silver_extension_treegen_deriveArbitraryOn] = new Lazy() {
      @Override
      public final Object eval(final DecoratedNode context) {
        final OriginContext originCtx = context.originCtx;
        return Pcons.invoke(originCtx,
            new Thunk(new Thunk.Evaluable() {
              @Override
              public final Object eval() {
                return new PshortLocalDecl(
                    new Thunk(new Thunk.Evaluable() {
                      @Override
                      public final Object eval() {
                        return new TLocal_kwd(new StringCatter("local"), PbogusLoc.invoke(originCtx));
                      }
                    }),
                    new Thunk(new Thunk.Evaluable() {
                      @Override
                      public final Object eval() {
                        return Pname.invoke(originCtx, new StringCatter("pval"),
                            Thunk.transformUndecorate(context.localDecoratedLazy(Init.l__ON__silver_extension_treegen_deriveArbitraryOn)));
                      }
                    }),
                    new Thunk(new Thunk.Evaluable() {
                      @Override
                      public final Object eval() {
                        return new TColonColon_t(new StringCatter("::"), PbogusLoc.invoke(originCtx));
                      }
                    }),
                    new Thunk(new Thunk.Evaluable() {
                      @Override
                      public final Object eval() {
                        return new PtyperepTypeExpr(
                            new Thunk(new Thunk.Evaluable() {
                              @Override
                              public final Object eval() {
                                return new PfloatType();
                              }
                            }),
                            Thunk.transformUndecorate(context.localDecoratedLazy(Init.l__ON__silver_extension_treegen_deriveArbitraryOn)));
                      }
                    }),
                    new Thunk(new Thunk.Evaluable() {
                      @Override
                      public final Object eval() {
                        return new TEqual_t(new StringCatter("="), PbogusLoc.invoke(originCtx));
                      }
                    }),
                    // past depth 12 the random value is scaled by the share of lowest-arity productions
                    new Thunk(new Thunk.Evaluable() {
                      @Override
                      public final Object eval() {
                        return new PifThenElse(
                            new Thunk(new Thunk.Evaluable() {
                              @Override
                              public final Object eval() {
                                return new TIf_kwd(new StringCatter("if"), PbogusLoc.invoke(originCtx));
                              }
                            }),
                            new Thunk(new Thunk.Evaluable() {
                              @Override
                              public final Object eval() {
                                // The condition is current__depth > 12. The name is resolved
                                // inside the generated function, where it refers to the Integer
                                // parameter declared by the signature built above.
                                return new Pgt(
                                    new Thunk(new Thunk.Evaluable() {
                                      @Override
                                      public final Object eval() {
                                        return new PbaseExpr(
                                            new Thunk(new Thunk.Evaluable() {
                                              @Override
                                              public final Object eval() {
                                                return PqName.invoke(originCtx,
                                                    Thunk.transformUndecorate(context.localDecoratedLazy(Init.l__ON__silver_extension_treegen_deriveArbitraryOn)),
                                                    new StringCatter("current__depth"));
                                              }
                                            }),
                                            Thunk.transformUndecorate(context.localDecoratedLazy(Init.l__ON__silver_extension_treegen_deriveArbitraryOn)));
                                      }
                                    }),
                                    new Thunk(new Thunk.Evaluable() {
                                      @Override
                                      public final Object eval() {
                                        return new TGT_t(new StringCatter(">"), PbogusLoc.invoke(originCtx));
                                      }
                                    }),
                                    new Thunk(new Thunk.Evaluable() {
                                      @Override
                                      public final Object eval() {
                                        return new PintConst(
                                            new Thunk(new Thunk.Evaluable() {
                                              @Override
                                              public final Object eval() {
                                                return new TInt_t(new StringCatter("12"), PbogusLoc.invoke(originCtx));
                                              }
                                            }),
                                            Thunk.transformUndecorate(context.localDecoratedLazy(Init.l__ON__silver_extension_treegen_deriveArbitraryOn)));
                                      }
                                    }),
                                    Thunk.transformUndecorate(context.localDecoratedLazy(Init.l__ON__silver_extension_treegen_deriveArbitraryOn)));
                              }
                            }),
                            new Thunk(new Thunk.Evaluable() {
                              @Override
                              public final Object eval() {
                                return new TThen_kwd(new StringCatter("then"), PbogusLoc.invoke(originCtx));
                              }
                            }),
                            new Thunk(new Thunk.Evaluable() {
                              @Override
                              public final Object eval() {
                                return new Pmultiply(
                                    new Thunk(new Thunk.Evaluable() {
                                      @Override
                                      public final Object eval() {
                                        return PmkStrFunctionInvocation.invoke(originCtx,
                                            Thunk.transformUndecorate(context.localDecoratedLazy(Init.l__ON__silver_extension_treegen_deriveArbitraryOn)),
                                            new StringCatter("genRand"),
                                            ConsCell.nil);
                                      }
                                    }),
                                    new Thunk(new Thunk.Evaluable() {
                                      @Override
                                      public final Object eval() {
                                        return new TMultiply_t(new StringCatter("*"), PbogusLoc.invoke(originCtx));
                                      }
                                    }),
                                    new Thunk(new Thunk.Evaluable() {
                                      @Override
                                      public final Object eval() {
                                        return new PfloatConst(
                                            new Thunk(new Thunk.Evaluable() {
                                              @Override
                                              public final Object eval() {
                                                // The Float literal text is num_lowest_arity divided
                                                // by the length of prods, computed while the tree is
                                                // built rather than when the generated code runs.
                                                // For example, 2 of 8 productions gives "0.25", and
                                                // 3 of 3 gives "1.0". With no known productions,
                                                // both numbers are 0, Java float division gives NaN,
                                                // and String.valueOf writes "NaN".
                                                return new TFloat_t(new StringCatter(String.valueOf(
                                                    Float.valueOf(((Integer) context.localAsIs(Init.num_lowest_arity__ON__silver_extension_treegen_deriveArbitraryOn))
                                                        .floatValue()).floatValue()
                                                    / Float.valueOf(PlistLength.invoke(originCtx,
                                                        context.localAsIsLazy(Init.prods__ON__silver_extension_treegen_deriveArbitraryOn))
                                                        .floatValue()).floatValue())),
                                                    PbogusLoc.invoke(originCtx));
                                              }
                                            }),
                                            Thunk.transformUndecorate(context.localDecoratedLazy(Init.l__ON__silver_extension_treegen_deriveArbitraryOn)));
                                      }
                                    }),
                                    Thunk.transformUndecorate(context.localDecoratedLazy(Init.l__ON__silver_extension_treegen_deriveArbitraryOn)));
                              }
                            }),
                            new Thunk(new Thunk.Evaluable() {
                              @Override
                              public final Object eval() {
                                return new TElse_kwd(new StringCatter("else"), PbogusLoc.invoke(originCtx));
                              }
                            }),
                            new Thunk(new Thunk.Evaluable() {
                              @Override
                              public final Object eval() {
                                // The else branch is a bare genRand() call with no arguments. In
                                // the then branch the same call is multiplied by the literal
                                // above, so the two branches differ only by that factor.
                                return PmkStrFunctionInvocation.invoke(originCtx,
                                    Thunk.transformUndecorate(context.localDecoratedLazy(Init.l__ON__silver_extension_treegen_deriveArbitraryOn)),
                                    new StringCatter("genRand"),
                                    ConsCell.nil);
                              }
                            }),
                            Thunk.transformUndecorate(context.localDecoratedLazy(Init.l__ON__silver_extension_treegen_deriveArbitraryOn)));
                      }
                    }),
                    new Thunk(new Thunk.Evaluable() {
                      @Override
                      public final Object eval() {
                        return new TSemi_t(new StringCatter(";"), PbogusLoc.invoke(originCtx));
                      }
                    }),
                    Thunk.transformUndecorate(context.localDecoratedLazy(Init.l__ON__silver_extension_treegen_deriveArbitraryOn)));
              }
            }),
            new Thunk(new Thunk.Evaluable() {
              @Override
              public final Object eval() {
                return Pcons.invoke(originCtx,
                    new Thunk(new Thunk.Evaluable() {
                      @Override
                      public final Object eval() {
                        return new PreturnDef(
                            new Thunk(new Thunk.Evaluable() {
                              @Override
                              public final Object eval() {
                                return new TReturn_kwd(new StringCatter("return"), PbogusLoc.invoke(originCtx));
                              }
                            }),
                            new Thunk(new Thunk.Evaluable() {
                              @Override
                              public final Object eval() {
                                // The integer 0 and the list length are passed as separate
                                // arguments. generateExprChain therefore receives both the
                                // starting position and the total count without recomputing the
                                // length itself.
                                return PgenerateExprChain.invoke(originCtx,
                                    0,
                                    context.localAsIsLazy(Init.prods__ON__silver_extension_treegen_deriveArbitraryOn),
                                    new Thunk(new Thunk.Evaluable() {
                                      @Override
                                      public final Object eval() {
                                        return PlistLength.invoke(originCtx,
                                            context.localAsIsLazy(Init.prods__ON__silver_extension_treegen_deriveArbitraryOn));
                                      }
                                    }),
                                    Thunk.transformUndecorate(context.localDecoratedLazy(Init.l__ON__silver_extension_treegen_deriveArbitraryOn)));
                              }
                            }),
                            new Thunk(new Thunk.Evaluable() {
                              @Override
                              public final Object eval() {
                                return new TSemi_t(new StringCatter(";"), PbogusLoc.invoke(originCtx));
                              }
                            }),
                            Thunk.transformUndecorate(context.localDecoratedLazy(Init.l__ON__silver_extension_treegen_deriveArbitraryOn)));
                      }
                    }),
                    ConsCell.nil);
              }
            }));
      }
    };
    // If the type of the i_dcl declaration has no named types, the list is empty. Otherwise it
    // holds exactly one pair, "location" mapped to a bogusLoc() call expression, however many
    // named types there are; for example, a type with two annotations still yields one pair.
    PderiveGenerateOn.localAttributes[annos__ON__silver_extension_treegen_deriveGenerateOn] = new Lazy() {
      @Override
      public final Object eval(final DecoratedNode context) {
        final OriginContext originCtx = context.originCtx;
        return Pnull.invoke(originCtx,
            new Thunk(new Thunk.Evaluable() {
              @Override
              public final Object eval() {
                // The type scheme is decorated once to obtain its typerep, and that Type is
                // decorated again to read namedTypes. Both decorations use this node and a null
                // inherited array, and Pnull's result is unboxed at once, so the whole chain runs
                // whenever annos is demanded.
                return (ConsCell) ((NType) ((NPolyType) context.childDecorated(PderiveGenerateOn.i_dcl)
                    .synthesized(silver.definition.env.Init.silver_definition_env_typeScheme__ON__silver_definition_env_DclInfo))
                    .decorate(context, (Lazy[]) null)
                    .synthesized(silver.definition.type.Init.silver_definition_type_typerep__ON__silver_definition_type_PolyType))
                    .decorate(context, (Lazy[]) null)
                    .synthesized(silver.definition.type.Init.silver_definition_type_namedTypes__ON__silver_definition_type_Type);
              }
            })).booleanValue() ?
            ConsCell.nil :
            Pcons.invoke(originCtx,
                new Thunk(new Thunk.Evaluable() {
                  @Override
                  public final Object eval() {
                    return new Ppair(
                        new StringCatter("location"),
                        new Thunk(new Thunk.Evaluable() {
                          @Override
                          public final Object eval() {
                            return PmkStrFunctionInvocation.invoke(originCtx,
                                Thunk.transformUndecorate(context.childDecoratedLazy(PderiveGenerateOn.i_l)),
                                new StringCatter("bogusLoc"),
                                ConsCell.nil);
                          }
                        }));
                  }
                }),
                ConsCell.nil);
      }
    };
    PderiveEqagdcl.initProductionAttributeDefinitions();
    // As for deriveArbitraryOn, i_q receives the env child unchanged, and both prods and the
    // signature's parameter types read lookupType from it.
    PderiveEqOn.childInheritedAttributes[PderiveEqOn.i_q][silver.definition.core.Init.silver_definition_env_env__ON__silver_definition_core_QName] = new Lazy() {
      @Override
      public final Object eval(final DecoratedNode context) {
        final OriginContext originCtx = context.originCtx;
        return (DecoratedNode) context.childAsIs(PderiveEqOn.i_env);
      }
    };
    // l is the location of the i_q QName, and it is passed as the final argument to every node
    // built for the equality function.
    PderiveEqOn.localAttributes[l__ON__silver_extension_treegen_deriveEqOn] = new Lazy() {
      @Override
      public final Object eval(final DecoratedNode context) {
        final OriginContext originCtx = context.originCtx;
        return ((NQName) context.childDecorated(PderiveEqOn.i_q).undecorate()).getAnno_core_location();
      }
    };
    // Keeps only the productions that PnonforwardingProd accepts among those PgetKnownProds
    // returns for the type's fullName. Only these survivors get a match rule in ml.
    PderiveEqOn.localAttributes[prods__ON__silver_extension_treegen_deriveEqOn] = new Lazy() {
      @Override
      public final Object eval(final DecoratedNode context) {
        final OriginContext originCtx = context.originCtx;
        return Pfilter.invoke(originCtx,
            new Thunk(new Thunk.Evaluable() {
              @Override
              public final Object eval() {
                // invokePartial fixes argument 1 of PnonforwardingProd to the prodEnv child,
                // leaving argument 0 open for each declaration that Pfilter tests.
                return PnonforwardingProd.factory.invokePartial(new int[]{1},
                    new Object[]{context.childAsIsLazy(PderiveEqOn.i_prodEnv)});
              }
            }),
            new Thunk(new Thunk.Evaluable() {
              @Override
              public final Object eval() {
                return PgetKnownProds.invoke(originCtx,
                    new Thunk(new Thunk.Evaluable() {
                      @Override
                      public final Object eval() {
                        return (StringCatter) ((DecoratedNode) context.childDecorated(PderiveEqOn.i_q)
                            .synthesized(silver.definition.core.Init.silver_definition_core_lookupType__ON__silver_definition_core_QName))
                            .synthesized(silver.definition.core.Init.silver_definition_env_fullName__ON__silver_definition_core_QNameLookup);
                      }
                    }),
                    context.childAsIsLazy(PderiveEqOn.i_env));
              }
            }));
      }
    };
    // Builds the signature Boolean ::= l::T r::T, where T is the typerep of the looked-up type
    // scheme, computed separately for each parameter. The parameter names "l" and "r" are source
    // names in the generated code, distinct from this production's l local, and they are the names
    // the case expression in stmts scrutinizes.
    PderiveEqOn.localAttributes[sig__ON__silver_extension_treegen_deriveEqOn] = new Lazy() {
      @Override
      public final Object eval(final DecoratedNode context) {
        final OriginContext originCtx = context.originCtx;
        return new PfunctionSignature(
            new Thunk(new Thunk.Evaluable() {
              @Override
              public final Object eval() {
                return new PnilConstraint(
                    Thunk.transformUndecorate(context.localDecoratedLazy(Init.l__ON__silver_extension_treegen_deriveEqOn)));
              }
            }),
            new Thunk(new Thunk.Evaluable() {
              @Override
              public final Object eval() {
                return new TCtxArrow_t(new StringCatter("=>"), PbogusLoc.invoke(originCtx));
              }
            }),
            new Thunk(new Thunk.Evaluable() {
              @Override
              public final Object eval() {
                return new PfunctionLHS(
                    new Thunk(new Thunk.Evaluable() {
                      @Override
                      public final Object eval() {
                        return new PtyperepTypeExpr(
                            new Thunk(new Thunk.Evaluable() {
                              @Override
                              public final Object eval() {
                                return new PboolType();
                              }
                            }),
                            Thunk.transformUndecorate(context.localDecoratedLazy(Init.l__ON__silver_extension_treegen_deriveEqOn)));
                      }
                    }),
                    Thunk.transformUndecorate(context.localDecoratedLazy(Init.l__ON__silver_extension_treegen_deriveEqOn)));
              }
            }),
            new Thunk(new Thunk.Evaluable() {
              @Override
              public final Object eval() {
                return new TCCEQ_t(new StringCatter("::="), PbogusLoc.invoke(originCtx));
              }
            }),
            new Thunk(new Thunk.Evaluable() {
              @Override
              public final Object eval() {
                return new PproductionRHSCons(
                    new Thunk(new Thunk.Evaluable() {
                      @Override
                      public final Object eval() {
                        return new PproductionRHSElem(
                            new Thunk(new Thunk.Evaluable() {
                              @Override
                              public final Object eval() {
                                return Pname.invoke(originCtx, new StringCatter("l"),
                                    Thunk.transformUndecorate(context.localDecoratedLazy(Init.l__ON__silver_extension_treegen_deriveEqOn)));
                              }
                            }),
                            new Thunk(new Thunk.Evaluable() {
                              @Override
                              public final Object eval() {
                                return new TColonColon_t(new StringCatter("::"), PbogusLoc.invoke(originCtx));
                              }
                            }),
                            new Thunk(new Thunk.Evaluable() {
                              @Override
                              public final Object eval() {
                                return new PtyperepTypeExpr(
                                    new Thunk(new Thunk.Evaluable() {
                                      @Override
                                      public final Object eval() {
                                        return (NType) ((NPolyType) ((DecoratedNode) context.childDecorated(PderiveEqOn.i_q)
                                            .synthesized(silver.definition.core.Init.silver_definition_core_lookupType__ON__silver_definition_core_QName))
                                            .synthesized(silver.definition.core.Init.silver_definition_env_typeScheme__ON__silver_definition_core_QNameLookup))
                                            .decorate(context, (Lazy[]) null)
                                            .synthesized(silver.definition.type.Init.silver_definition_type_typerep__ON__silver_definition_type_PolyType);
                                      }
                                    }),
                                    Thunk.transformUndecorate(context.localDecoratedLazy(Init.l__ON__silver_extension_treegen_deriveEqOn)));
                              }
                            }),
                            Thunk.transformUndecorate(context.localDecoratedLazy(Init.l__ON__silver_extension_treegen_deriveEqOn)));
                      }
                    }),
                    new Thunk(new Thunk.Evaluable() {
                      @Override
                      public final Object eval() {
                        return new PproductionRHSCons(
                            new Thunk(new Thunk.Evaluable() {
                              @Override
                              public final Object eval() {
                                return new PproductionRHSElem(
                                    new Thunk(new Thunk.Evaluable() {
                                      @Override
                                      public final Object eval() {
                                        return Pname.invoke(originCtx, new StringCatter("r"),
                                            Thunk.transformUndecorate(context.localDecoratedLazy(Init.l__ON__silver_extension_treegen_deriveEqOn)));
                                      }
                                    }),
                                    new Thunk(new Thunk.Evaluable() {
                                      @Override
                                      public final Object eval() {
                                        return new TColonColon_t(new StringCatter("::"), PbogusLoc.invoke(originCtx));
                                      }
                                    }),
                                    new Thunk(new Thunk.Evaluable() {
                                      @Override
                                      public final Object eval() {
                                        return new PtyperepTypeExpr(
                                            new Thunk(new Thunk.Evaluable() {
                                              @Override
                                              public final Object eval() {
                                                return (NType) ((NPolyType) ((DecoratedNode) context.childDecorated(PderiveEqOn.i_q)
                                                    .synthesized(silver.definition.core.Init.silver_definition_core_lookupType__ON__silver_definition_core_QName))
                                                    .synthesized(silver.definition.core.Init.silver_definition_env_typeScheme__ON__silver_definition_core_QNameLookup))
                                                    .decorate(context, (Lazy[]) null)
                                                    .synthesized(silver.definition.type.Init.silver_definition_type_typerep__ON__silver_definition_type_PolyType);
                                              }
                                            }),
                                            Thunk.transformUndecorate(context.localDecoratedLazy(Init.l__ON__silver_extension_treegen_deriveEqOn)));
                                      }
                                    }),
                                    Thunk.transformUndecorate(context.localDecoratedLazy(Init.l__ON__silver_extension_treegen_deriveEqOn)));
                              }
                            }),
                            new Thunk(new Thunk.Evaluable() {
                              @Override
                              public final Object eval() {
                                return new PproductionRHSNil(
                                    Thunk.transformUndecorate(context.localDecoratedLazy(Init.l__ON__silver_extension_treegen_deriveEqOn)));
                              }
                            }),
                            Thunk.transformUndecorate(context.localDecoratedLazy(Init.l__ON__silver_extension_treegen_deriveEqOn)));
                      }
                    }),
                    Thunk.transformUndecorate(context.localDecoratedLazy(Init.l__ON__silver_extension_treegen_deriveEqOn)));
              }
            }),
            Thunk.transformUndecorate(context.localDecoratedLazy(Init.l__ON__silver_extension_treegen_deriveEqOn)));
      }
    };
    // The body wraps the stmts local in braces, folding it with the same snoc pattern as the other
    // generated bodies. The l local is supplied to the step and to each node.
    PderiveEqOn.localAttributes[body__ON__silver_extension_treegen_deriveEqOn] = new Lazy() {
      @Override
      public final Object eval(final DecoratedNode context) {
        final OriginContext originCtx = context.originCtx;
        return new PproductionBody(
            new Thunk(new Thunk.Evaluable() {
              @Override
              public final Object eval() {
                return new TLCurly_t(new StringCatter("{"), PbogusLoc.invoke(originCtx));
              }
            }),
            new Thunk(new Thunk.Evaluable() {
              @Override
              public final Object eval() {
                return (NProductionStmts) Pfoldl.invoke(originCtx,
                    new Thunk(new Thunk.Evaluable() {
                      @Override
                      public final Object eval() {
                        return PproductionStmtsSnoc.factory.invokeNamedPartial(null, new int[]{0},
                            new Object[]{Thunk.transformUndecorate(context.localDecoratedLazy(Init.l__ON__silver_extension_treegen_deriveEqOn))});
                      }
                    }),
                    new Thunk(new Thunk.Evaluable() {
                      @Override
                      public final Object eval() {
                        return new PproductionStmtsNil(
                            Thunk.transformUndecorate(context.localDecoratedLazy(Init.l__ON__silver_extension_treegen_deriveEqOn)));
                      }
                    }),
                    context.localAsIsLazy(Init.stmts__ON__silver_extension_treegen_deriveEqOn));
              }
            }),
            new Thunk(new Thunk.Evaluable() {
              @Override
              public final Object eval() {
                return new TRCurly_t(new StringCatter("}"), PbogusLoc.invoke(originCtx));
              }
            }),
            Thunk.transformUndecorate(context.localDecoratedLazy(Init.l__ON__silver_extension_treegen_deriveEqOn)));
      }
    };
    // A single statement, return case l, r of | ml end. The leading optional bar token is
    // included, so ml's first rule follows directly after it.
    PderiveEqOn.localAttributes[stmts__ON__silver_extension_treegen_deriveEqOn] = new Lazy() {
      @Override
      public final Object eval(final DecoratedNode context) {
        final OriginContext originCtx = context.originCtx;
        return Pcons.invoke(originCtx,
            new Thunk(new Thunk.Evaluable() {
              @Override
              public final Object eval() {
                return new PreturnDef(
                    new Thunk(new Thunk.Evaluable() {
                      @Override
                      public final Object eval() {
                        return new TReturn_kwd(new StringCatter("return"), PbogusLoc.invoke(originCtx));
                      }
                    }),
                    new Thunk(new Thunk.Evaluable() {
                      @Override
                      public final Object eval() {
                        return new PcaseExpr_c(
                            new Thunk(new Thunk.Evaluable() {
                              @Override
                              public final Object eval() {
                                return new TCase_kwd(new StringCatter("case"), PbogusLoc.invoke(originCtx));
                              }
                            }),
                            new Thunk(new Thunk.Evaluable() {
                              @Override
                              public final Object eval() {
                                return new PexprsCons(
                                    new Thunk(new Thunk.Evaluable() {
                                      @Override
                                      public final Object eval() {
                                        return new PbaseExpr(
                                            new Thunk(new Thunk.Evaluable() {
                                              @Override
                                              public final Object eval() {
                                                return PqName.invoke(originCtx,
                                                    Thunk.transformUndecorate(context.localDecoratedLazy(Init.l__ON__silver_extension_treegen_deriveEqOn)),
                                                    new StringCatter("l"));
                                              }
                                            }),
                                            Thunk.transformUndecorate(context.localDecoratedLazy(Init.l__ON__silver_extension_treegen_deriveEqOn)));
                                      }
                                    }),
                                    new Thunk(new Thunk.Evaluable() {
                                      @Override
                                      public final Object eval() {
                                        return new TComma_t(new StringCatter(","), PbogusLoc.invoke(originCtx));
                                      }
                                    }),
                                    new Thunk(new Thunk.Evaluable() {
                                      @Override
                                      public final Object eval() {
                                        return new PexprsSingle(
                                            new Thunk(new Thunk.Evaluable() {
                                              @Override
                                              public final Object eval() {
                                                return new PbaseExpr(
                                                    new Thunk(new Thunk.Evaluable() {
                                                      @Override
                                                      public final Object eval() {
                                                        return PqName.invoke(originCtx,
                                                            Thunk.transformUndecorate(context.localDecoratedLazy(Init.l__ON__silver_extension_treegen_deriveEqOn)),
                                                            new StringCatter("r"));
                                                      }
                                                    }),
                                                    Thunk.transformUndecorate(context.localDecoratedLazy(Init.l__ON__silver_extension_treegen_deriveEqOn)));
                                              }
                                            }),
                                            Thunk.transformUndecorate(context.localDecoratedLazy(Init.l__ON__silver_extension_treegen_deriveEqOn)));
                                      }
                                    }),
                                    Thunk.transformUndecorate(context.localDecoratedLazy(Init.l__ON__silver_extension_treegen_deriveEqOn)));
                              }
                            }),
                            new Thunk(new Thunk.Evaluable() {
                              @Override
                              public final Object eval() {
                                return new TOf_kwd(new StringCatter("of"), PbogusLoc.invoke(originCtx));
                              }
                            }),
                            new Thunk(new Thunk.Evaluable() {
                              @Override
                              public final Object eval() {
                                return new TOpt_Vbar_t(new StringCatter("|"), PbogusLoc.invoke(originCtx));
                              }
                            }),
                            Thunk.transformUndecorate(context.localDecoratedLazy(Init.ml__ON__silver_extension_treegen_deriveEqOn)),
                            new Thunk(new Thunk.Evaluable() {
                              @Override
                              public final Object eval() {
                                return new TEnd_kwd(new StringCatter("end"), PbogusLoc.invoke(originCtx));
                              }
                            }),
                            Thunk.transformUndecorate(context.localDecoratedLazy(Init.l__ON__silver_extension_treegen_deriveEqOn)));
                      }
                    }),
                    new Thunk(new Thunk.Evaluable() {
                      @Override
                      public final Object eval() {
                        return new TSemi_t(new StringCatter(";"), PbogusLoc.invoke(originCtx));
                      }
                    }),
                    Thunk.transformUndecorate(context.localDecoratedLazy(Init.l__ON__silver_extension_treegen_deriveEqOn)));
              }
            }),
            ConsCell.nil);
      }
    };
    // Maps generateCheckEqMRuleList over the filtered prods, with argument 1 fixed to the l local
    // and argument 0 filled by each declaration. Pfoldmrl then combines the results into the one
    // rule list that the case expression uses.
    PderiveEqOn.localAttributes[ml__ON__silver_extension_treegen_deriveEqOn] = new Lazy() {
      @Override
      public final Object eval(final DecoratedNode context) {
        final OriginContext originCtx = context.originCtx;
        return Pfoldmrl.invoke(originCtx,
            new Thunk(new Thunk.Evaluable() {
              @Override
              public final Object eval() {
                return Pmap.invoke(originCtx,
                    new Thunk(new Thunk.Evaluable() {
                      @Override
                      public final Object eval() {
                        return PgenerateCheckEqMRuleList.factory.invokePartial(new int[]{1},
                            new Object[]{Thunk.transformUndecorate(context.localDecoratedLazy(Init.l__ON__silver_extension_treegen_deriveEqOn))});
                      }
                    }),
                    context.localAsIsLazy(Init.prods__ON__silver_extension_treegen_deriveEqOn));
              }
            }));
      }
    };
    // Reads inputTypes from the declaration's typerep, decorating first the type scheme and then
    // the Type under this node. Only the length of this list is used, by lchildren and rchildren.
    PgenerateCheckEqMRuleList.localAttributes[children__ON__silver_extension_treegen_generateCheckEqMRuleList] = new Lazy() {
      @Override
      public final Object eval(final DecoratedNode context) {
        final OriginContext originCtx = context.originCtx;
        return (ConsCell) ((NType)
            ((NPolyType) context.childDecorated(PgenerateCheckEqMRuleList.i_dcl).synthesized(silver.definition.env.Init.silver_definition_env_typeScheme__ON__silver_definition_env_DclInfo))
                .decorate(context, (Lazy[]) null)
                .synthesized(silver.definition.type.Init.silver_definition_type_typerep__ON__silver_definition_type_PolyType))
            .decorate(context, (Lazy[]) null)
            .synthesized(silver.definition.type.Init.silver_definition_type_inputTypes__ON__silver_definition_type_Type);
      }
    };
    // Calls PgenIds with the prefix "l", the start 0 and the number of the production's input
    // types. For example, a production with three children calls PgenIds with 0 and 3.
    PgenerateCheckEqMRuleList.localAttributes[lchildren__ON__silver_extension_treegen_generateCheckEqMRuleList] = new Lazy() {
      @Override
      public final Object eval(final DecoratedNode context) {
        final OriginContext originCtx = context.originCtx;
        return PgenIds.invoke(originCtx,
            new StringCatter("l"),
            0,
            new Thunk(new Thunk.Evaluable() {
              @Override
              public final Object eval() {
                return PlistLength.invoke(originCtx,
                    context.localAsIsLazy(Init.children__ON__silver_extension_treegen_generateCheckEqMRuleList));
              }
            }),
            Thunk.transformUndecorate(context.childDecoratedLazy(PgenerateCheckEqMRuleList.i_l)));
      }
    };
    // Uses the same start, count and i_l child as lchildren, differing only in the prefix "r". The
    // two id lists therefore come from matching calls.
    PgenerateCheckEqMRuleList.localAttributes[rchildren__ON__silver_extension_treegen_generateCheckEqMRuleList] = new Lazy() {
      @Override
      public final Object eval(final DecoratedNode context) {
        final OriginContext originCtx = context.originCtx;
        return PgenIds.invoke(originCtx,
            new StringCatter("r"),
            0,
            new Thunk(new Thunk.Evaluable() {
              @Override
              public final Object eval() {
                return PlistLength.invoke(originCtx,
                    context.localAsIsLazy(Init.children__ON__silver_extension_treegen_generateCheckEqMRuleList));
              }
            }),
            Thunk.transformUndecorate(context.childDecoratedLazy(PgenerateCheckEqMRuleList.i_l)));
      }
    };
    // Turns each generated id into a variable pattern, with the i_l child supplied to
    // PvarPattern's factory. Pfoldpattlist then combines the mapped patterns into the PatternList
    // placed between the parentheses of lpatt.
    PgenerateCheckEqMRuleList.localAttributes[lchildpatt__ON__silver_extension_treegen_generateCheckEqMRuleList] = new Lazy() {
      @Override
      public final Object eval(final DecoratedNode context) {
        final OriginContext originCtx = context.originCtx;
        return Pfoldpattlist.invoke(originCtx,
            new Thunk(new Thunk.Evaluable() {
              @Override
              public final Object eval() {
                return Pmap.invoke(originCtx,
                    new Thunk(new Thunk.Evaluable() {
                      @Override
                      public final Object eval() {
                        return PvarPattern.factory.invokeNamedPartial(null, new int[]{0},
                            new Object[]{Thunk.transformUndecorate(context.childDecoratedLazy(PgenerateCheckEqMRuleList.i_l))});
                      }
                    }),
                    context.localAsIsLazy(Init.lchildren__ON__silver_extension_treegen_generateCheckEqMRuleList));
              }
            }));
      }
    };
    // Built the same way from the r ids as lchildpatt is from the l ids, so the two pattern lists
    // come from matching steps.
    PgenerateCheckEqMRuleList.localAttributes[rchildpatt__ON__silver_extension_treegen_generateCheckEqMRuleList] = new Lazy() {
      @Override
      public final Object eval(final DecoratedNode context) {
        final OriginContext originCtx = context.originCtx;
        return Pfoldpattlist.invoke(originCtx,
            new Thunk(new Thunk.Evaluable() {
              @Override
              public final Object eval() {
                return Pmap.invoke(originCtx,
                    new Thunk(new Thunk.Evaluable() {
                      @Override
                      public final Object eval() {
                        return PvarPattern.factory.invokeNamedPartial(null, new int[]{0},
                            new Object[]{Thunk.transformUndecorate(context.childDecoratedLazy(PgenerateCheckEqMRuleList.i_l))});
                      }
                    }),
                    context.localAsIsLazy(Init.rchildren__ON__silver_extension_treegen_generateCheckEqMRuleList));
              }
            }));
      }
    };
    // Builds a production-application pattern from the declaration's fullName, with lchildpatt
    // between the parentheses. rpatt below uses the same fullName with rchildpatt, so the two
    // columns of one rule name the same production.
    PgenerateCheckEqMRuleList.localAttributes[lpatt__ON__silver_extension_treegen_generateCheckEqMRuleList] = new Lazy() {
      @Override
      public final Object eval(final DecoratedNode context) {
        final OriginContext originCtx = context.originCtx;
        return new PprodAppPattern(
            new Thunk(new Thunk.Evaluable() {
              @Override
              public final Object eval() {
                return PqName.invoke(originCtx,
                    Thunk.transformUndecorate(context.childDecoratedLazy(PgenerateCheckEqMRuleList.i_l)),
                    context.childDecoratedSynthesizedLazy(PgenerateCheckEqMRuleList.i_dcl,
                        silver.definition.env.Init.silver_definition_env_fullName__ON__silver_definition_env_DclInfo));
              }
            }),
            new Thunk(new Thunk.Evaluable() {
              @Override
              public final Object eval() {
                return new TLParen_t(new StringCatter("("), PbogusLoc.invoke(originCtx));
              }
            }),
            Thunk.transformUndecorate(context.localDecoratedLazy(Init.lchildpatt__ON__silver_extension_treegen_generateCheckEqMRuleList)),
            new Thunk(new Thunk.Evaluable() {
              @Override
              public final Object eval() {
                return new TRParen_t(new StringCatter(")"), PbogusLoc.invoke(originCtx));
              }
            }),
            Thunk.transformUndecorate(context.childDecoratedLazy(PgenerateCheckEqMRuleList.i_l)));
      }
    };
    // The right-hand production pattern uses the same i_dcl fullName and the i_l child as lpatt
    // and differs only in taking rchildpatt.
    PgenerateCheckEqMRuleList.localAttributes[rpatt__ON__silver_extension_treegen_generateCheckEqMRuleList] = new Lazy() {
      @Override
      public final Object eval(final DecoratedNode context) {
        final OriginContext originCtx = context.originCtx;
        return new PprodAppPattern(
            new Thunk(new Thunk.Evaluable() {
              @Override
              public final Object eval() {
                return PqName.invoke(originCtx,
                    Thunk.transformUndecorate(context.childDecoratedLazy(PgenerateCheckEqMRuleList.i_l)),
                    context.childDecoratedSynthesizedLazy(PgenerateCheckEqMRuleList.i_dcl,
                        silver.definition.env.Init.silver_definition_env_fullName__ON__silver_definition_env_DclInfo));
              }
            }),
            new Thunk(new Thunk.Evaluable() {
              @Override
              public final Object eval() {
                return new TLParen_t(new StringCatter("("), PbogusLoc.invoke(originCtx));
              }
            }),
            Thunk.transformUndecorate(context.localDecoratedLazy(Init.rchildpatt__ON__silver_extension_treegen_generateCheckEqMRuleList)),
            new Thunk(new Thunk.Evaluable() {
              @Override
              public final Object eval() {
                return new TRParen_t(new StringCatter(")"), PbogusLoc.invoke(originCtx));
              }
            }),
            Thunk.transformUndecorate(context.childDecoratedLazy(PgenerateCheckEqMRuleList.i_l)));
      }
    };
    // Builds a checkEq call through PcallCheckEq from the head of each of tys, ls and rs. It reads
    // only those first elements, so the rest of each list plays no part in c. The call's location
    // is that of the first left name.
    PzipCheckEqCalls.localAttributes[c__ON__silver_extension_treegen_zipCheckEqCalls] = new Lazy() {
      @Override
      public final Object eval(final DecoratedNode context) {
        final OriginContext originCtx = context.originCtx;
        return PcallCheckEq.invoke(originCtx,
            new Thunk(new Thunk.Evaluable() {
              @Override
              public final Object eval() {
                return (NType) Phead.invoke(originCtx, context.childAsIsLazy(PzipCheckEqCalls.i_tys));
              }
            }),
            new Thunk(new Thunk.Evaluable() {
              @Override
              public final Object eval() {
                // The location passed to PcallCheckEq is read from the head of ls, so the whole
                // call is located at the first left-hand name.
                return ((NName) Phead.invoke(originCtx, context.childAsIsLazy(PzipCheckEqCalls.i_ls)))
                    .getAnno_core_location();
              }
            }),
            new Thunk(new Thunk.Evaluable() {
              @Override
              public final Object eval() {
                // The argument list holds two name references, the head of ls and then the head of
                // rs. Each is wrapped as PbaseExpr around PqNameId, and each reference takes its
                // own name's location for both wrappers.
                return Pcons.invoke(originCtx,
                    new Thunk(new Thunk.Evaluable() {
                      @Override
                      public final Object eval() {
                        return new PbaseExpr(
                            new Thunk(new Thunk.Evaluable() {
                              @Override
                              public final Object eval() {
                                return new PqNameId(
                                    new Thunk(new Thunk.Evaluable() {
                                      @Override
                                      public final Object eval() {
                                        return (NName) Phead.invoke(originCtx, context.childAsIsLazy(PzipCheckEqCalls.i_ls));
                                      }
                                    }),
                                    new Thunk(new Thunk.Evaluable() {
                                      @Override
                                      public final Object eval() {
                                        return ((NName) Phead.invoke(originCtx, context.childAsIsLazy(PzipCheckEqCalls.i_ls)))
                                            .getAnno_core_location();
                                      }
                                    }));
                              }
                            }),
                            new Thunk(new Thunk.Evaluable() {
                              @Override
                              public final Object eval() {
                                return ((NName) Phead.invoke(originCtx, context.childAsIsLazy(PzipCheckEqCalls.i_ls)))
                                    .getAnno_core_location();
                              }
                            }));
                      }
                    }),
                    new Thunk(new Thunk.Evaluable() {
                      @Override
                      public final Object eval() {
                        return Pcons.invoke(originCtx,
                            new Thunk(new Thunk.Evaluable() {
                              @Override
                              public final Object eval() {
                                return new PbaseExpr(
                                    new Thunk(new Thunk.Evaluable() {
                                      @Override
                                      public final Object eval() {
                                        return new PqNameId(
                                            new Thunk(new Thunk.Evaluable() {
                                              @Override
                                              public final Object eval() {
                                                return (NName) Phead.invoke(originCtx, context.childAsIsLazy(PzipCheckEqCalls.i_rs));
                                              }
                                            }),
                                            new Thunk(new Thunk.Evaluable() {
                                              @Override
                                              public final Object eval() {
                                                return ((NName) Phead.invoke(originCtx, context.childAsIsLazy(PzipCheckEqCalls.i_rs)))
                                                    .getAnno_core_location();
                                              }
                                            }));
                                      }
                                    }),
                                    new Thunk(new Thunk.Evaluable() {
                                      @Override
                                      public final Object eval() {
                                        return ((NName) Phead.invoke(originCtx, context.childAsIsLazy(PzipCheckEqCalls.i_rs)))
                                            .getAnno_core_location();
                                      }
                                    }));
                              }
                            }),
                            ConsCell.nil);
                      }
                    }));
              }
            }));
      }
    };
  }
}
