package silver.extension.doc.driver;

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
		silver.driver.Init.initAllStatics();
		silver.util.cmdargs.Init.initAllStatics();
	}

	public static void init() {
		if(init) return;
		init = true;
		setupInheritedAttributes();
		core.Init.init();
		core.reflect.Init.init();
		silver.driver.Init.init();
		silver.util.cmdargs.Init.init();
		initProductionAttributeDefinitions();
	}

	public static void postInit() {
		if(postInit) return;
		postInit = true;
		core.Init.postInit();
		core.reflect.Init.postInit();
		silver.driver.Init.postInit();
		silver.util.cmdargs.Init.postInit();
		common.Decorator.applyDecorators(silver.util.cmdargs.NCmdArgs.decorators, PdocFlag.class);
	}

	private static void setupInheritedAttributes() {
		silver.util.cmdargs.NCmdArgs.occurs_syn[silver_extension_doc_driver_docGeneration__ON__silver_util_cmdargs_CmdArgs] = "silver:extension:doc:driver:docGeneration";
	}

	private static void initProductionAttributeDefinitions() {
		PdocFlag.initProductionAttributeDefinitions();
		silver.util.cmdargs.PendCmdArgs.synthesizedAttributes[silver_extension_doc_driver_docGeneration__ON__silver_util_cmdargs_CmdArgs] = new Lazy() {
			public final Object eval(final DecoratedNode context) {
				return false;
			}
		};
		((common.CollectionAttribute) silver.driver.PparseArgs.localAttributes[silver.driver.Init.flags__ON__silver_driver_parseArgs]).addPiece(new Lazy() {
			public final Object eval(final DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				return core.Pcons.invoke(originCtx, new common.Thunk(new common.Thunk.Evaluable() {
					public final Object eval() {
						return new core.Ppair(new common.StringCatter("--doc"), new common.Thunk(new common.Thunk.Evaluable() {
							public final Object eval() {
								return new silver.util.cmdargs.Pflag(PdocFlag.factory);
							}
						}));
					}
				}), common.ConsCell.nil);
			}
		});
		((common.CollectionAttribute) silver.driver.PparseArgs.localAttributes[silver.driver.Init.flagdescs__ON__silver_driver_parseArgs]).addPiece(new Lazy() {
			public final Object eval(final DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				return core.Pcons.invoke(originCtx, new common.StringCatter("\t--doc      : generate documentation for the grammars"), common.ConsCell.nil);
			}
		});
	}

	public static int count_local__ON__silver_extension_doc_driver_docFlag = 0;

	public static final int silver_extension_doc_driver_docGeneration__ON__silver_util_cmdargs_CmdArgs = silver.util.cmdargs.Init.count_syn__ON__CmdArgs++;

	static final DecoratedNode context = TopNode.singleton;
}
