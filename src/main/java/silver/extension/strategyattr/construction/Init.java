/*
 * Starts up this grammar's runtime in three guarded phases: initAllStatics, init and postInit.
 * Each phase sets its flag, so a repeat call returns at once, then runs the same phase of every
 * imported grammar's Init in a fixed order. The init phase fills the attribute tables of the four
 * construction productions and adds antiquoteStrategyExpr's name to the directAntiquoteProductions
 * collection on nonterminalAST. The postInit phase then applies each nonterminal's decorators to
 * its production. The count_local fields give the size of each production's local-attribute
 * arrays.
 */
package silver.extension.strategyattr.construction;

import common.CollectionAttribute;
import common.ConsCell;
import common.DecoratedNode;
import common.Decorator;
import common.Lazy;
import common.OriginContext;
import common.StringCatter;
import common.TopNode;

import core.Pcons;
import core.reflect.PnonterminalAST;

import silver.definition.core.NExpr;
import silver.extension.strategyattr.NStrategyExpr;
import silver.extension.strategyattr.NStrategyExpr_c;
import silver.extension.strategyattr.NStrategyQName;

public class Init {

  /**
   * Each flag is set before the dependency calls run, so an import cycle that calls back into the
   * same phase returns at once instead of recursing.
   */
  private static boolean preInit = false;
  private static boolean init = false;
  private static boolean postInit = false;
  
  
  public static void initAllStatics() {
    if(preInit) return;
    preInit = true;
    silver.langutil.reflect.Init.initAllStatics();
    core.reflect.Init.initAllStatics();
    silver.extension.strategyattr.convenience.Init.initAllStatics();
    silver.definition.flow.env.Init.initAllStatics();
    silver.analysis.typechecking.core.Init.initAllStatics();
    silver.langutil.Init.initAllStatics();
    core.Init.initAllStatics();
    silver.langutil.pp.Init.initAllStatics();
    silver.rewrite.Init.initAllStatics();
    silver.metatranslation.Init.initAllStatics();
    silver.reflect.Init.initAllStatics();
    silver.extension.silverconstruction.Init.initAllStatics();
    silver.extension.strategyattr.Init.initAllStatics();
    silver.definition.core.Init.initAllStatics();
    initAllStatics();
  }
  
  public static void init() {
    if(init) return;
    init = true;
    // Its body is empty, so this step prepares no inherited-attribute slots.
    setupInheritedAttributes();
    silver.langutil.reflect.Init.init();
    core.reflect.Init.init();
    silver.extension.strategyattr.convenience.Init.init();
    silver.definition.flow.env.Init.init();
    silver.analysis.typechecking.core.Init.init();
    silver.langutil.Init.init();
    core.Init.init();
    silver.langutil.pp.Init.init();
    silver.rewrite.Init.init();
    silver.metatranslation.Init.init();
    silver.reflect.Init.init();
    silver.extension.silverconstruction.Init.init();
    silver.extension.strategyattr.Init.init();
    silver.definition.core.Init.init();
    init();
    // This runs only after every dependency's init call, so its lookups of other grammars' Init
    // constants and of PnonterminalAST.localAttributes come after those grammars have run their
    // init phase.
    initProductionAttributeDefinitions();
  }
  
  public static void postInit() {
    if(postInit) return;
    postInit = true;
    silver.langutil.reflect.Init.postInit();
    core.reflect.Init.postInit();
    silver.extension.strategyattr.convenience.Init.postInit();
    silver.definition.flow.env.Init.postInit();
    silver.analysis.typechecking.core.Init.postInit();
    silver.langutil.Init.postInit();
    core.Init.postInit();
    silver.langutil.pp.Init.postInit();
    silver.rewrite.Init.postInit();
    silver.metatranslation.Init.postInit();
    silver.reflect.Init.postInit();
    silver.extension.silverconstruction.Init.postInit();
    silver.extension.strategyattr.Init.postInit();
    silver.definition.core.Init.postInit();
    postInit();
  
    // Decorators are applied last, after every dependency's postInit. Each of the four productions
    // gets the decorators registered on its nonterminal: Expr, StrategyExpr_c, StrategyQName and
    // StrategyExpr.
    Decorator.applyDecorators(NExpr.decorators, PquoteStrategyExpr.class);
    Decorator.applyDecorators(NStrategyExpr_c.decorators, PantiquoteStrategyExpr_c.class);
    Decorator.applyDecorators(NStrategyQName.decorators, Pantiquote_strategyQName.class);
    Decorator.applyDecorators(NStrategyExpr.decorators, PantiquoteStrategyExpr.class);
  }
  
  private static void setupInheritedAttributes() {
    
  }
  
  
  private static void initProductionAttributeDefinitions() {
    PquoteStrategyExpr.initProductionAttributeDefinitions();
    PantiquoteStrategyExpr_c.initProductionAttributeDefinitions();
    Pantiquote_strategyQName.initProductionAttributeDefinitions();
    PantiquoteStrategyExpr.initProductionAttributeDefinitions();
  
    ((CollectionAttribute)PnonterminalAST.localAttributes[silver.metatranslation.Init.directAntiquoteProductions__ON__core_reflect_nonterminalAST]).addPiece(new Lazy() {public final Object eval(final DecoratedNode context) {
      // This piece is evaluated lazily when the collection is demanded. It yields a one-element
      // list holding the full name of antiquoteStrategyExpr, and the cast assumes the slot holds a
      // CollectionAttribute.
      final OriginContext originCtx = context.originCtx;
      return Pcons.invoke(new OriginContext(context.undecorate(), null), new StringCatter("silver:extension:strategyattr:construction:antiquoteStrategyExpr"), ConsCell.nil); }});
  
  }
  
  /**
   * Each production class reads its counter into num_local_attrs when it is loaded, so a change
   * made after that point does not resize its arrays. With the value 0 shown here, those arrays
   * are empty.
   */
  public static int count_local__ON__silver_extension_strategyattr_construction_quoteStrategyExpr = 0;
  
  public static int count_local__ON__silver_extension_strategyattr_construction_antiquoteStrategyExpr_c = 0;
  
  public static int count_local__ON__silver_extension_strategyattr_construction_antiquote_strategyQName = 0;
  
  public static int count_local__ON__silver_extension_strategyattr_construction_antiquoteStrategyExpr = 0;
  
  
  //global accessible top node for use in filling in the decoration
  static final DecoratedNode context = TopNode.singleton;
}
