/*
 * Registers the doc-core grammar's attributes and wires them into the runtime in three guarded
 * phases. During static initialization, each attribute gets an index by post-incrementing a
 * per-nonterminal counter. setupInheritedAttributes writes attribute names into the occurs arrays
 * at those indexes and queues autocopy decorators for DclComment.
 * initProductionAttributeDefinitions installs equations, including the two makeLink locals, and
 * postInit applies the queued decorator lists to the productions. Each phase first runs the same
 * phase of its dependencies; its flag is set before those calls, so a cycle back into it returns
 * at once.
 */
package silver.extension.doc.core;

import common.DecoratedNode;
import common.Lazy;
import common.TopNode;

public class Init {
	private static boolean preInit = false;
	private static boolean init = false;
	private static boolean postInit = false;

	public static void initAllStatics() {
		if(preInit) return;
		preInit = true;
		core.Init.initAllStatics();
		core.reflect.Init.initAllStatics();
		silver.definition.core.Init.initAllStatics();
		silver.definition.type.syntax.Init.initAllStatics();
	}

	public static void init() {
		if(init) return;
		init = true;
		setupInheritedAttributes();
		core.Init.init();
		core.reflect.Init.init();
		silver.definition.core.Init.init();
		silver.definition.type.syntax.Init.init();
		initProductionAttributeDefinitions();
	}

	public static void postInit() {
		if(postInit) return;
		postInit = true;
		core.Init.postInit();
		core.reflect.Init.postInit();
		silver.definition.core.Init.postInit();
		silver.definition.type.syntax.Init.postInit();
		// Decorators are applied only here, after init has run, so the autocopy decorators queued
		// on NDclComment.decorators in setupInheritedAttributes reach PdclComment in the last call
		// below.
		common.Decorator.applyDecorators(NCommentItem.decorators, PdclCommentItem.class);
		common.Decorator.applyDecorators(silver.definition.core.NAGDcl.decorators, PdocAspectProductionDcl.class);
		common.Decorator.applyDecorators(silver.definition.core.NAGDcl.decorators, PdocAttributionDcl.class);
		common.Decorator.applyDecorators(silver.definition.core.NAGDcl.decorators, PdocGlobalValueDclConcrete.class);
		common.Decorator.applyDecorators(silver.definition.core.NAGDcl.decorators, PdocFunctionDcl.class);
		common.Decorator.applyDecorators(silver.definition.core.NAGDcl.decorators, PnoDocAspectProductionDcl.class);
		common.Decorator.applyDecorators(silver.definition.core.NAGDcl.decorators, PnoDocProductionDecl.class);
		common.Decorator.applyDecorators(NDocDclInfo.decorators, PproductionDocDclInfo.class);
		common.Decorator.applyDecorators(NDocDclInfo.decorators, PproductionDocDclInfoP.class);
		common.Decorator.applyDecorators(NDocConfig.decorators, PsplitFilesConfig.class);
		common.Decorator.applyDecorators(NDclComment.decorators, PdclComment.class);
	}

	private static void setupInheritedAttributes() {
		// Each name is written at the slot given by its index constant, so these occurs arrays
		// must be at least as long as the counters reached during this class's static
		// initialization.
		NDclComment.occurs_inh[silver_definition_core_grammarName__ON__silver_extension_doc_core_DclComment] = "silver:definition:core:grammarName";
		NDclComment.occurs_inh[silver_definition_env_compiledGrammars__ON__silver_extension_doc_core_DclComment] = "silver:definition:env:compiledGrammars";
		NDclComment.occurs_inh[silver_definition_env_config__ON__silver_extension_doc_core_DclComment] = "silver:definition:env:config";
		NDclComment.occurs_inh[silver_definition_env_env__ON__silver_extension_doc_core_DclComment] = "silver:definition:env:env";
		NDclComment.occurs_inh[silver_definition_flow_env_flowEnv__ON__silver_extension_doc_core_DclComment] = "silver:definition:flow:env:flowEnv";
		// These two index into AGDcl's synthesized attributes, whose counter lives in
		// silver.definition.core.Init rather than here.
		silver.definition.core.NAGDcl.occurs_syn[silver_extension_doc_core_docDcls__ON__silver_definition_core_AGDcl] = "silver:extension:doc:core:docDcls";
		silver.definition.core.NAGDcl.occurs_syn[silver_extension_doc_core_docs__ON__silver_definition_core_AGDcl] = "silver:extension:doc:core:docs";
		NDocDclInfo.occurs_syn[silver_extension_doc_core_file__ON__silver_extension_doc_core_DocDclInfo] = "silver:extension:doc:core:file";
		NDocConfig.occurs_syn[silver_extension_doc_core_header__ON__silver_extension_doc_core_DocConfig] = "silver:extension:doc:core:header";
		NDocDclInfo.occurs_syn[silver_extension_doc_core_id__ON__silver_extension_doc_core_DocDclInfo] = "silver:extension:doc:core:id";
		NDocConfig.occurs_syn[silver_extension_doc_core_noDoc__ON__silver_extension_doc_core_DocConfig] = "silver:extension:doc:core:noDoc";
		NDocDclInfo.occurs_syn[silver_extension_doc_core_path__ON__silver_extension_doc_core_DocDclInfo] = "silver:extension:doc:core:path";
		NDocConfig.occurs_syn[silver_extension_doc_core_splitFiles__ON__silver_extension_doc_core_DocConfig] = "silver:extension:doc:core:splitFiles";
		// Local names are prefixed with the production's full name, so locals of different
		// productions cannot clash.
		PmakeLink.occurs_local[lnk__ON__silver_extension_doc_core_makeLink] = "silver:extension:doc:core:makeLink:local:lnk";
		PmakeLink.occurs_local[txt__ON__silver_extension_doc_core_makeLink] = "silver:extension:doc:core:makeLink:local:txt";
		// Queues one autocopy decorator per inherited attribute on DclComment; nothing is copied
		// until postInit applies the list.
		NDclComment.decorators.add(autocopy("silver:definition:core:grammarName"));
		NDclComment.decorators.add(autocopy("silver:definition:env:compiledGrammars"));
		NDclComment.decorators.add(autocopy("silver:definition:env:config"));
		NDclComment.decorators.add(autocopy("silver:definition:env:env"));
		NDclComment.decorators.add(autocopy("silver:definition:flow:env:flowEnv"));
	}

	private static void initProductionAttributeDefinitions() {
		PdclCommentItem.initProductionAttributeDefinitions();
		PdocAspectProductionDcl.initProductionAttributeDefinitions();
		PdocAttributionDcl.initProductionAttributeDefinitions();
		PdocGlobalValueDclConcrete.initProductionAttributeDefinitions();
		PdocFunctionDcl.initProductionAttributeDefinitions();
		PnoDocAspectProductionDcl.initProductionAttributeDefinitions();
		PnoDocProductionDecl.initProductionAttributeDefinitions();
		PproductionDocDclInfo.initProductionAttributeDefinitions();
		PproductionDocDclInfoP.initProductionAttributeDefinitions();
		PsplitFilesConfig.initProductionAttributeDefinitions();
		PdclComment.initProductionAttributeDefinitions();
		// makeLink("intro.md") is "[intro](intro.md)": the text is the file name without its .md extension.
		PmakeLink.localAttributes[txt__ON__silver_extension_doc_core_makeLink] = new Lazy() {
			public final Object eval(final DecoratedNode context) {
				// String.valueOf turns a null child into the text "null" instead of throwing.
				final String file = String.valueOf((Object) context.childAsIs(PmakeLink.i_mdFileName));
				// Only one exact lowercase trailing ".md" is removed: "guide.md.md" becomes
				// "guide.md", while "notes.MD" is returned unchanged.
				return new common.StringCatter(file.endsWith(".md") ? file.substring(0, file.length() - 3) : file);
			}
		};
		PmakeLink.localAttributes[lnk__ON__silver_extension_doc_core_makeLink] = new Lazy() {
			public final Object eval(final DecoratedNode context) {
				// lnk is the child itself, cast without conversion; a child that is not a
				// StringCatter fails here with ClassCastException.
				return (common.StringCatter) context.childAsIs(PmakeLink.i_mdFileName);
			}
		};
	}

	/**
	 * Counters start at zero and are bumped by the index constants below; Java runs static
	 * initializers in textual order, so these declarations must stay above those constants.
	 */
	public static int count_inh__ON__CommentItem = 0;
	public static int count_syn__ON__CommentItem = 0;
	public static int count_inh__ON__DclComment = 0;
	public static int count_syn__ON__DclComment = 0;
	public static int count_inh__ON__DocConfig = 0;
	public static int count_syn__ON__DocConfig = 0;
	public static int count_inh__ON__DocDclInfo = 0;
	public static int count_syn__ON__DocDclInfo = 0;
	public static int count_local__ON__silver_extension_doc_core_cleanDocValue = 0;
	public static int count_local__ON__silver_extension_doc_core_dclCommentItem = 0;
	public static int count_local__ON__silver_extension_doc_core_docAspectProductionDcl = 0;
	public static int count_local__ON__silver_extension_doc_core_docAttributionDcl = 0;
	public static int count_local__ON__silver_extension_doc_core_docGlobalValueDclConcrete = 0;
	public static int count_local__ON__silver_extension_doc_core_docFunctionDcl = 0;
	public static int count_local__ON__silver_extension_doc_core_makeLink = 0;
	public static int count_local__ON__silver_extension_doc_core_noDocAspectProductionDcl = 0;
	public static int count_local__ON__silver_extension_doc_core_noDocProductionDecl = 0;
	public static int count_local__ON__silver_extension_doc_core_productionDocDclInfo = 0;
	public static int count_local__ON__silver_extension_doc_core_productionDocDclInfoP = 0;
	public static int count_local__ON__silver_extension_doc_core_splitFilesConfig = 0;
	public static int count_local__ON__silver_extension_doc_core_dclComment = 0;

	/**
	 * Each constant takes the counter's current value and then increments it: grammarName gets 0
	 * and flowEnv gets 4, which leaves the DclComment inherited count at 5.
	 */
	public static final int silver_definition_core_grammarName__ON__silver_extension_doc_core_DclComment = count_inh__ON__DclComment++;
	public static final int silver_definition_env_compiledGrammars__ON__silver_extension_doc_core_DclComment = count_inh__ON__DclComment++;
	public static final int silver_definition_env_config__ON__silver_extension_doc_core_DclComment = count_inh__ON__DclComment++;
	public static final int silver_definition_env_env__ON__silver_extension_doc_core_DclComment = count_inh__ON__DclComment++;
	public static final int silver_definition_flow_env_flowEnv__ON__silver_extension_doc_core_DclComment = count_inh__ON__DclComment++;
	/**
	 * Their values depend on how many AGDcl synthesized attributes were counted before this class
	 * initialized; if n were counted, docDcls gets n and docs gets n+1.
	 */
	public static final int silver_extension_doc_core_docDcls__ON__silver_definition_core_AGDcl = silver.definition.core.Init.count_syn__ON__AGDcl++;
	public static final int silver_extension_doc_core_docs__ON__silver_definition_core_AGDcl = silver.definition.core.Init.count_syn__ON__AGDcl++;
	/**
	 * Indexes follow textual order across the interleaved lines: on DocDclInfo, file is 0, id is 1
	 * and path is 2; on DocConfig, header is 0, noDoc is 1 and splitFiles is 2.
	 */
	public static final int silver_extension_doc_core_file__ON__silver_extension_doc_core_DocDclInfo = count_syn__ON__DocDclInfo++;
	public static final int silver_extension_doc_core_header__ON__silver_extension_doc_core_DocConfig = count_syn__ON__DocConfig++;
	public static final int silver_extension_doc_core_id__ON__silver_extension_doc_core_DocDclInfo = count_syn__ON__DocDclInfo++;
	public static final int silver_extension_doc_core_noDoc__ON__silver_extension_doc_core_DocConfig = count_syn__ON__DocConfig++;
	public static final int silver_extension_doc_core_path__ON__silver_extension_doc_core_DocDclInfo = count_syn__ON__DocDclInfo++;
	public static final int silver_extension_doc_core_splitFiles__ON__silver_extension_doc_core_DocConfig = count_syn__ON__DocConfig++;
	/**
	 * lnk gets 0 and txt gets 1, leaving the makeLink local count at 2.
	 */
	public static final int lnk__ON__silver_extension_doc_core_makeLink = count_local__ON__silver_extension_doc_core_makeLink++;
	public static final int txt__ON__silver_extension_doc_core_makeLink = count_local__ON__silver_extension_doc_core_makeLink++;

	/**
	 * Captures the attribute name in a Decorator that calls decorateAutoCopy with that name on
	 * whatever production class it is applied to.
	 */
	private static common.Decorator autocopy(final String inh) {
		return new common.Decorator() {
			@Override
			public void decorate(final Class<?> production) {
				decorateAutoCopy(production, inh);
			}
		};
	}

	/**
	 * Top-level context taken from TopNode.singleton.
	 */
	static final DecoratedNode context = TopNode.singleton;
}
