/*
 * Wires the rewriting grammar into the runtime in three phases, initAllStatics, init and postInit,
 * each guarded by its own flag and calling the same dependencies in the same order. Loading the
 * class allocates attribute slots by bumping counters in silver.definition.core.Init and
 * per-production local counters. init first names those slots, then runs every dependency's init,
 * then installs this grammar's attribute equations: traverseTransform on application argument
 * lists, which turns traverse arguments into a list of strategies, and traverseErrors, which
 * checks named annotation arguments. postInit finally passes this grammar's production classes to
 * the decorators of their nonterminals.
 */
package silver.extension.rewriting;

import common.Lazy;

@SuppressWarnings({ "unchecked", "unused", "cast", "rawtypes" })
public class Init {
	// One flag per phase; a phase that has already run returns at once, so Init classes reached
	// from several grammars do their work only once.
	private static boolean preInit = false, init = false, postInit = false;

	public static void initAllStatics() {
		if (preInit) return; else preInit = true;
		core.Init.initAllStatics();
		silver.langutil.Init.initAllStatics();
		silver.langutil.pp.Init.initAllStatics();
		silver.definition.core.Init.initAllStatics();
		silver.definition.env.Init.initAllStatics();
		silver.definition.type.Init.initAllStatics();
		silver.definition.type.syntax.Init.initAllStatics();
		silver.analysis.typechecking.core.Init.initAllStatics();
		silver.definition.flow.env.Init.initAllStatics();
		core.reflect.Init.initAllStatics();
		silver.extension.list.Init.initAllStatics();
		silver.extension.patternmatching.Init.initAllStatics();
		silver.extension.reflection.Init.initAllStatics();
		silver.metatranslation.Init.initAllStatics();
		silver.modification.let_fix.Init.initAllStatics();
		silver.reflect.Init.initAllStatics();
		silver.rewrite.Init.initAllStatics();
		initAllStatics();
	}

	public static void init() {
		if (init) return; else init = true;
		// Slot names are filled in before any dependency's init runs, so each named slot is in
		// place before equations are installed.
		setupInheritedAttributes();
		core.Init.init();
		silver.langutil.Init.init();
		silver.langutil.pp.Init.init();
		silver.definition.core.Init.init();
		silver.definition.env.Init.init();
		silver.definition.type.Init.init();
		silver.definition.type.syntax.Init.init();
		silver.analysis.typechecking.core.Init.init();
		silver.definition.flow.env.Init.init();
		core.reflect.Init.init();
		silver.extension.list.Init.init();
		silver.extension.patternmatching.Init.init();
		silver.extension.reflection.Init.init();
		silver.metatranslation.Init.init();
		silver.modification.let_fix.Init.init();
		silver.reflect.Init.init();
		silver.rewrite.Init.init();
		init();
		initProductionAttributeDefinitions();
	}

	public static void postInit() {
		if (postInit) return; else postInit = true;
		core.Init.postInit();
		silver.langutil.Init.postInit();
		silver.langutil.pp.Init.postInit();
		silver.definition.core.Init.postInit();
		silver.definition.env.Init.postInit();
		silver.definition.type.Init.postInit();
		silver.definition.type.syntax.Init.postInit();
		silver.analysis.typechecking.core.Init.postInit();
		silver.definition.flow.env.Init.postInit();
		core.reflect.Init.postInit();
		silver.extension.list.Init.postInit();
		silver.extension.patternmatching.Init.postInit();
		silver.extension.reflection.Init.postInit();
		silver.metatranslation.Init.postInit();
		silver.modification.let_fix.Init.postInit();
		silver.reflect.Init.postInit();
		silver.rewrite.Init.postInit();
		postInit();
		// Runs after every dependency's postInit, pairing each production class with the decorator
		// list of the nonterminal it builds: two rewrite nonterminals, and Expr for the rest.
		common.Decorator.applyDecorators(silver.rewrite.NASTExpr.decorators, PantiquoteASTExpr.class);
		common.Decorator.applyDecorators(silver.rewrite.NStrategy.decorators, PantiquoteStrategy.class);
		common.Decorator.applyDecorators(silver.definition.core.NExpr.decorators, PchoiceOperator.class);
		common.Decorator.applyDecorators(silver.definition.core.NExpr.decorators, PhackExprType.class);
		common.Decorator.applyDecorators(silver.definition.core.NExpr.decorators, PhackWrapKey.class);
		common.Decorator.applyDecorators(silver.definition.core.NExpr.decorators, PrewriteExpr.class);
		common.Decorator.applyDecorators(silver.definition.core.NExpr.decorators, PsequenceOperator.class);
		common.Decorator.applyDecorators(silver.definition.core.NExpr.decorators, PtraverseConsList.class);
		common.Decorator.applyDecorators(silver.definition.core.NExpr.decorators, PtraverseConsListFirstMissing.class);
		common.Decorator.applyDecorators(silver.definition.core.NExpr.decorators, PtraverseConsListFirstPresent.class);
		common.Decorator.applyDecorators(silver.definition.core.NExpr.decorators, PtraverseList.class);
		common.Decorator.applyDecorators(silver.definition.core.NExpr.decorators, PtraverseNilList.class);
		common.Decorator.applyDecorators(silver.definition.core.NExpr.decorators, PtraverseProdAnno.class);
		common.Decorator.applyDecorators(silver.definition.core.NExpr.decorators, PtraverseProdEmpty.class);
		common.Decorator.applyDecorators(silver.definition.core.NExpr.decorators, PtraverseProdExpr.class);
		common.Decorator.applyDecorators(silver.definition.core.NExpr.decorators, PtraverseProdExprAnno.class);
	}

	private static void setupInheritedAttributes() {
		// Each entry names the slot whose index was taken from the counters at the end of this
		// class, so the index and its name stay matched.
		silver.definition.core.NExpr.occurs_syn[silver_extension_rewriting_decRuleExprs__ON__silver_definition_core_Expr] = "silver:extension:rewriting:decRuleExprs";
		silver.definition.core.NAnnoAppExprs.occurs_syn[silver_extension_rewriting_traverseErrors__ON__silver_definition_core_AnnoAppExprs] = "silver:extension:rewriting:traverseErrors";
		silver.definition.core.NAnnoAppExprs.occurs_syn[silver_extension_rewriting_traverseTransform__ON__silver_definition_core_AnnoAppExprs] = "silver:extension:rewriting:traverseTransform";
		silver.definition.core.NAnnoExpr.occurs_syn[silver_extension_rewriting_traverseTransform__ON__silver_definition_core_AnnoExpr] = "silver:extension:rewriting:traverseTransform";
		silver.definition.core.NAppExpr.occurs_syn[silver_extension_rewriting_traverseTransform__ON__silver_definition_core_AppExpr] = "silver:extension:rewriting:traverseTransform";
		silver.definition.core.NAppExprs.occurs_syn[silver_extension_rewriting_traverseTransform__ON__silver_definition_core_AppExprs] = "silver:extension:rewriting:traverseTransform";
		PtraverseProdExprAnno.occurs_local[annotations__ON__silver_extension_rewriting_traverseProdExprAnno] = "silver:extension:rewriting:traverseProdExprAnno:local:annotations";
		PrewriteExpr.occurs_local[errCheckS__ON__silver_extension_rewriting_rewriteExpr] = "silver:extension:rewriting:rewriteExpr:local:errCheckS";
		// A local that is itself decorated gets an array sized by the inherited-attribute count of
		// its own nonterminal, such as TypeCheck here and Strategy for the transform locals.
		PrewriteExpr.localInheritedAttributes[errCheckS__ON__silver_extension_rewriting_rewriteExpr] = new Lazy[silver.analysis.typechecking.core.NTypeCheck.num_inh_attrs];
		PtraverseProdExprAnno.occurs_local[fwrd__ON__silver_extension_rewriting_traverseProdExprAnno] = "silver:extension:rewriting:traverseProdExprAnno:local:fwrd";
		PtraverseProdExprAnno.localInheritedAttributes[fwrd__ON__silver_extension_rewriting_traverseProdExprAnno] = new Lazy[silver.definition.core.NExpr.num_inh_attrs];
		PrewriteExpr.occurs_local[localErrors__ON__silver_extension_rewriting_rewriteExpr] = "silver:extension:rewriting:rewriteExpr:local:localErrors";
		PtraverseProdExprAnno.occurs_local[localErrors__ON__silver_extension_rewriting_traverseProdExprAnno] = "silver:extension:rewriting:traverseProdExprAnno:local:localErrors";
		PtraverseProdExprAnno.occurs_local[numChildren__ON__silver_extension_rewriting_traverseProdExprAnno] = "silver:extension:rewriting:traverseProdExprAnno:local:numChildren";
		PtraverseConsList.occurs_local[transform__ON__silver_extension_rewriting_traverseConsList] = "silver:extension:rewriting:traverseConsList:local:transform";
		PtraverseConsList.localInheritedAttributes[transform__ON__silver_extension_rewriting_traverseConsList] = new Lazy[silver.rewrite.NStrategy.num_inh_attrs];
		PtraverseList.occurs_local[transform__ON__silver_extension_rewriting_traverseList] = "silver:extension:rewriting:traverseList:local:transform";
		PtraverseList.localInheritedAttributes[transform__ON__silver_extension_rewriting_traverseList] = new Lazy[silver.rewrite.NStrategy.num_inh_attrs];
		PtraverseNilList.occurs_local[transform__ON__silver_extension_rewriting_traverseNilList] = "silver:extension:rewriting:traverseNilList:local:transform";
		PtraverseNilList.localInheritedAttributes[transform__ON__silver_extension_rewriting_traverseNilList] = new Lazy[silver.rewrite.NStrategy.num_inh_attrs];
		PtraverseProdExprAnno.occurs_local[transform__ON__silver_extension_rewriting_traverseProdExprAnno] = "silver:extension:rewriting:traverseProdExprAnno:local:transform";
		PtraverseProdExprAnno.localInheritedAttributes[transform__ON__silver_extension_rewriting_traverseProdExprAnno] = new Lazy[silver.rewrite.NStrategy.num_inh_attrs];
	}

	// Production equations are installed only after all dependencies' init has run, so slots set
	// up there exist when these lines write into them.
	private static void initProductionAttributeDefinitions() {
		PantiquoteASTExpr.initProductionAttributeDefinitions();
		PantiquoteStrategy.initProductionAttributeDefinitions();
		PchoiceOperator.initProductionAttributeDefinitions();
		PhackExprType.initProductionAttributeDefinitions();
		PhackWrapKey.initProductionAttributeDefinitions();
		PrewriteExpr.initProductionAttributeDefinitions();
		PsequenceOperator.initProductionAttributeDefinitions();
		PtraverseConsList.initProductionAttributeDefinitions();
		PtraverseConsListFirstMissing.initProductionAttributeDefinitions();
		PtraverseConsListFirstPresent.initProductionAttributeDefinitions();
		PtraverseList.initProductionAttributeDefinitions();
		PtraverseNilList.initProductionAttributeDefinitions();
		PtraverseProdAnno.initProductionAttributeDefinitions();
		PtraverseProdEmpty.initProductionAttributeDefinitions();
		PtraverseProdExpr.initProductionAttributeDefinitions();
		PtraverseProdExprAnno.initProductionAttributeDefinitions();
		// A metatranslated strategy or AST expression gives the expressions in its antiquotes as they are.
		((common.CollectionAttribute) core.reflect.PnonterminalAST.localAttributes[silver.metatranslation.Init.directAntiquoteProductions__ON__core_reflect_nonterminalAST]).addPiece(new common.Lazy() { public final Object eval(final common.DecoratedNode context) {
			// The contribution is a two-element list of the full production names
			// antiquoteStrategy and antiquoteASTExpr.
			return new common.ConsCell(new common.StringCatter("silver:extension:rewriting:antiquoteStrategy"), new common.ConsCell(new common.StringCatter("silver:extension:rewriting:antiquoteASTExpr"), common.ConsCell.nil));
		}});
		// traverse: each argument expression stands for the strategy applied to that child; a
		// missing argument (_) leaves the child as it is.
		silver.definition.core.PemptyAppExprs.synthesizedAttributes[silver_extension_rewriting_traverseTransform__ON__silver_definition_core_AppExprs] = new common.Lazy() { public final Object eval(final common.DecoratedNode context) {
			// An empty argument list gives an empty strategy list.
			return common.ConsCell.nil;
		}};
		silver.definition.core.PoneAppExprs.synthesizedAttributes[silver_extension_rewriting_traverseTransform__ON__silver_definition_core_AppExprs] = new common.Lazy() { public final Object eval(final common.DecoratedNode context) {
			// A single argument gives a one-element list; the element is what
			// childDecoratedSynthesizedLazy returns for the argument's traverseTransform, not a
			// value forced here.
			return new common.ConsCell(context.childDecoratedSynthesizedLazy(silver.definition.core.PoneAppExprs.i_e, silver_extension_rewriting_traverseTransform__ON__silver_definition_core_AppExpr), common.ConsCell.nil);
		}};
		silver.definition.core.PsnocAppExprs.synthesizedAttributes[silver_extension_rewriting_traverseTransform__ON__silver_definition_core_AppExprs] = new common.Lazy() { public final Object eval(final common.DecoratedNode context) {
			// Appends the last argument's strategy after the prefix's list, so order follows the
			// source: for `(a, _, b)` the list is antiquoteStrategy(a), then the Pid node, then
			// antiquoteStrategy(b).
			return common.AppendCell.append((common.ConsCell) context.childDecorated(silver.definition.core.PsnocAppExprs.i_es).synthesized(silver_extension_rewriting_traverseTransform__ON__silver_definition_core_AppExprs),
				new common.ConsCell(context.childDecoratedSynthesizedLazy(silver.definition.core.PsnocAppExprs.i_e, silver_extension_rewriting_traverseTransform__ON__silver_definition_core_AppExpr), common.ConsCell.nil));
		}};
		silver.definition.core.PpresentAppExpr.synthesizedAttributes[silver_extension_rewriting_traverseTransform__ON__silver_definition_core_AppExpr] = new common.Lazy() { public final Object eval(final common.DecoratedNode context) {
			// The argument expression goes in undecorated, wrapped in an antiquoteStrategy node.
			return new PantiquoteStrategy(common.Thunk.transformUndecorate(context.childDecoratedLazy(silver.definition.core.PpresentAppExpr.i_e)));
		}};
		silver.definition.core.PmissingAppExpr.synthesizedAttributes[silver_extension_rewriting_traverseTransform__ON__silver_definition_core_AppExpr] = new common.Lazy() { public final Object eval(final common.DecoratedNode context) {
			// A fresh silver.rewrite.Pid node is built for each missing argument.
			return new silver.rewrite.Pid();
		}};
		silver.definition.core.PemptyAnnoAppExprs.synthesizedAttributes[silver_extension_rewriting_traverseTransform__ON__silver_definition_core_AnnoAppExprs] = new common.Lazy() { public final Object eval(final common.DecoratedNode context) {
			// Named arguments follow the same empty, one and snoc pattern as positional ones,
			// giving a list of the pairs built below.
			return common.ConsCell.nil;
		}};
		silver.definition.core.PoneAnnoAppExprs.synthesizedAttributes[silver_extension_rewriting_traverseTransform__ON__silver_definition_core_AnnoAppExprs] = new common.Lazy() { public final Object eval(final common.DecoratedNode context) {
			return new common.ConsCell(context.childDecoratedSynthesizedLazy(silver.definition.core.PoneAnnoAppExprs.i_e, silver_extension_rewriting_traverseTransform__ON__silver_definition_core_AnnoExpr), common.ConsCell.nil);
		}};
		silver.definition.core.PsnocAnnoAppExprs.synthesizedAttributes[silver_extension_rewriting_traverseTransform__ON__silver_definition_core_AnnoAppExprs] = new common.Lazy() { public final Object eval(final common.DecoratedNode context) {
			return common.AppendCell.append((common.ConsCell) context.childDecorated(silver.definition.core.PsnocAnnoAppExprs.i_es).synthesized(silver_extension_rewriting_traverseTransform__ON__silver_definition_core_AnnoAppExprs),
				new common.ConsCell(context.childDecoratedSynthesizedLazy(silver.definition.core.PsnocAnnoAppExprs.i_e, silver_extension_rewriting_traverseTransform__ON__silver_definition_core_AnnoExpr), common.ConsCell.nil));
		}};
		// name = e gives the pair of the annotation's name and e's strategy.
		silver.definition.core.PannoExpr.synthesizedAttributes[silver_extension_rewriting_traverseTransform__ON__silver_definition_core_AnnoExpr] = new common.Lazy() { public final Object eval(final common.DecoratedNode context) {
			return new core.Ppair(context.childDecoratedSynthesizedLazy(silver.definition.core.PannoExpr.i_n, silver.definition.core.Init.silver_definition_core_name__ON__silver_definition_core_QName),
				context.childDecoratedSynthesizedLazy(silver.definition.core.PannoExpr.i_e, silver_extension_rewriting_traverseTransform__ON__silver_definition_core_AppExpr));
		}};
		// The annotation arguments are checked by name only; their values are strategies, not values
		// of the annotations' types.
		final common.Lazy annoErrors = new common.Lazy() { public final Object eval(final common.DecoratedNode context) {
			common.ConsCell r = common.ConsCell.nil;
			// Walks children from last to first and adds each result at the front, so the errors
			// come out in source order; with no matching child the result is the empty list.
			for (int i = context.undecorate().getNumberOfChildren() - 1; i >= 0; i--) {
				final Object c = context.undecorate().getChild(i);
				// A nested list child contributes its own traverseErrors, which repeats this check
				// on its children.
				if (c instanceof silver.definition.core.NAnnoAppExprs) {
					r = common.AppendCell.append((common.ConsCell) context.childDecorated(i).synthesized(silver_extension_rewriting_traverseErrors__ON__silver_definition_core_AnnoAppExprs), r);
				} else if (c instanceof silver.definition.core.PannoExpr) {
					// For a single named argument, n is the name attribute of its QName child.
					final common.DecoratedNode q = context.childDecorated(i).childDecorated(silver.definition.core.PannoExpr.i_n);
					final String n = q.synthesized(silver.definition.core.Init.silver_definition_core_name__ON__silver_definition_core_QName).toString();
					boolean known = false;
					// Every entry of funcAnnotations is decorated with no inherited attributes,
					// since only its argName is read.
					for (common.ConsCell a = (common.ConsCell) context.inherited(silver.definition.core.Init.silver_definition_core_funcAnnotations__ON__silver_definition_core_AnnoAppExprs); !a.nil(); a = a.tail()) {
						final common.DecoratedNode namedArg = ((common.Node) a.head()).decorate(context, (common.Lazy[]) null);
						final String argName = namedArg.synthesized(silver.definition.type.Init.silver_definition_type_argName__ON__silver_definition_type_NamedArgType).toString();
						// A name matches whole or as the last segment after a colon: n =
						// "location" matches argName "core:location".
						if (argName.equals(n) || argName.endsWith(":" + n)) known = true;
					}
					// An unmatched name adds an error at the QName's location naming both the
					// argument and the appExprApplied value.
					if (!known) {
						r = new common.ConsCell(new silver.langutil.Perr(new common.OriginContext(context.undecorate(), null).makeNewConstructionOrigin(true),
							((silver.definition.core.NQName) q.undecorate()).getAnno_core_location(), new common.StringCatter("Named parameter '" + n + "' is not appropriate for '"
							+ context.inherited(silver.definition.core.Init.silver_definition_core_appExprApplied__ON__silver_definition_core_AnnoAppExprs) + "'")), r);
					}
				}
			}
			// The result holds only name errors; argument values are never type-checked against
			// the annotations.
			return r;
		}};
		// The same Lazy object is stored in three productions' slots.
		silver.definition.core.PemptyAnnoAppExprs.synthesizedAttributes[silver_extension_rewriting_traverseErrors__ON__silver_definition_core_AnnoAppExprs] = annoErrors;
		silver.definition.core.PoneAnnoAppExprs.synthesizedAttributes[silver_extension_rewriting_traverseErrors__ON__silver_definition_core_AnnoAppExprs] = annoErrors;
		silver.definition.core.PsnocAnnoAppExprs.synthesizedAttributes[silver_extension_rewriting_traverseErrors__ON__silver_definition_core_AnnoAppExprs] = annoErrors;
	}


	// These counters must be declared above the index fields below: Java runs static initializers
	// in textual order, so an initializer placed after them would reset the count to 0.
	public static int count_local__ON__silver_extension_rewriting_antiquoteASTExpr = 0;
	public static int count_local__ON__silver_extension_rewriting_antiquoteStrategy = 0;
	public static int count_local__ON__silver_extension_rewriting_choiceOperator = 0;
	public static int count_local__ON__silver_extension_rewriting_hackExprType = 0;
	public static int count_local__ON__silver_extension_rewriting_hackWrapKey = 0;
	public static int count_local__ON__silver_extension_rewriting_rewriteExpr = 0;
	public static int count_local__ON__silver_extension_rewriting_sequenceOperator = 0;
	public static int count_local__ON__silver_extension_rewriting_traverseConsList = 0;
	public static int count_local__ON__silver_extension_rewriting_traverseConsListFirstMissing = 0;
	public static int count_local__ON__silver_extension_rewriting_traverseConsListFirstPresent = 0;
	public static int count_local__ON__silver_extension_rewriting_traverseList = 0;
	public static int count_local__ON__silver_extension_rewriting_traverseNilList = 0;
	public static int count_local__ON__silver_extension_rewriting_traverseProdAnno = 0;
	public static int count_local__ON__silver_extension_rewriting_traverseProdEmpty = 0;
	public static int count_local__ON__silver_extension_rewriting_traverseProdExpr = 0;
	public static int count_local__ON__silver_extension_rewriting_traverseProdExprAnno = 0;

	// Each index takes the shared counter's current value and bumps it; if AnnoAppExprs' counter
	// is 5 when this class loads, traverseErrors gets 5, traverseTransform 6, and the counter ends
	// at 7.
	public static final int silver_extension_rewriting_decRuleExprs__ON__silver_definition_core_Expr = silver.definition.core.Init.count_syn__ON__Expr++;
	public static final int silver_extension_rewriting_traverseErrors__ON__silver_definition_core_AnnoAppExprs = silver.definition.core.Init.count_syn__ON__AnnoAppExprs++;
	public static final int silver_extension_rewriting_traverseTransform__ON__silver_definition_core_AnnoAppExprs = silver.definition.core.Init.count_syn__ON__AnnoAppExprs++;
	public static final int silver_extension_rewriting_traverseTransform__ON__silver_definition_core_AnnoExpr = silver.definition.core.Init.count_syn__ON__AnnoExpr++;
	public static final int silver_extension_rewriting_traverseTransform__ON__silver_definition_core_AppExpr = silver.definition.core.Init.count_syn__ON__AppExpr++;
	public static final int silver_extension_rewriting_traverseTransform__ON__silver_definition_core_AppExprs = silver.definition.core.Init.count_syn__ON__AppExprs++;

	// Local indexes count up per production in textual order: traverseProdExprAnno gets
	// annotations 0, fwrd 1, localErrors 2, numChildren 3, transform 4, leaving its counter at 5;
	// rewriteExpr gets errCheckS 0 and localErrors 1.
	public static final int annotations__ON__silver_extension_rewriting_traverseProdExprAnno = count_local__ON__silver_extension_rewriting_traverseProdExprAnno++;
	public static final int errCheckS__ON__silver_extension_rewriting_rewriteExpr = count_local__ON__silver_extension_rewriting_rewriteExpr++;
	public static final int fwrd__ON__silver_extension_rewriting_traverseProdExprAnno = count_local__ON__silver_extension_rewriting_traverseProdExprAnno++;
	public static final int localErrors__ON__silver_extension_rewriting_rewriteExpr = count_local__ON__silver_extension_rewriting_rewriteExpr++;
	public static final int localErrors__ON__silver_extension_rewriting_traverseProdExprAnno = count_local__ON__silver_extension_rewriting_traverseProdExprAnno++;
	public static final int numChildren__ON__silver_extension_rewriting_traverseProdExprAnno = count_local__ON__silver_extension_rewriting_traverseProdExprAnno++;
	public static final int transform__ON__silver_extension_rewriting_traverseConsList = count_local__ON__silver_extension_rewriting_traverseConsList++;
	public static final int transform__ON__silver_extension_rewriting_traverseList = count_local__ON__silver_extension_rewriting_traverseList++;
	public static final int transform__ON__silver_extension_rewriting_traverseNilList = count_local__ON__silver_extension_rewriting_traverseNilList++;
	public static final int transform__ON__silver_extension_rewriting_traverseProdExprAnno = count_local__ON__silver_extension_rewriting_traverseProdExprAnno++;
	// A text location carrying only this grammar's name.
	public static final Object builtin = new core.PtxtLoc(new common.StringCatter("silver:extension:rewriting"));

	static final common.DecoratedNode context = common.TopNode.singleton;
}
