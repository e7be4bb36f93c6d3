package silver.analysis.warnings.flow;

public class Init {
	private static boolean preInit = false;
	private static boolean init = false;
	private static boolean postInit = false;

	public static int count_local__ON__silver_analysis_warnings_flow_warnMissingInhFlag = 0;
	public static int count_local__ON__silver_analysis_warnings_flow_warnMissingSynFlag = 0;
	public static int count_local__ON__silver_analysis_warnings_flow_warnOrphanedFlag = 0;

	public static final int silver_analysis_warnings_flow_warnMissingInh__ON__silver_util_cmdargs_CmdArgs = silver.util.cmdargs.Init.count_syn__ON__CmdArgs++;
	public static final int silver_analysis_warnings_flow_warnMissingSyn__ON__silver_util_cmdargs_CmdArgs = silver.util.cmdargs.Init.count_syn__ON__CmdArgs++;
	public static final int silver_analysis_warnings_flow_warnOrphaned__ON__silver_util_cmdargs_CmdArgs = silver.util.cmdargs.Init.count_syn__ON__CmdArgs++;

	public static void initAllStatics() {
		if (preInit) return;
		preInit = true;
		core.Init.initAllStatics();
		core.reflect.Init.initAllStatics();
		silver.driver.Init.initAllStatics();
		silver.util.cmdargs.Init.initAllStatics();
		silver.analysis.warnings.Init.initAllStatics();
		silver.definition.core.Init.initAllStatics();
		silver.definition.env.Init.initAllStatics();
		silver.definition.flow.env.Init.initAllStatics();
	}

	public static void init() {
		if (init) return;
		init = true;
		setupInheritedAttributes();
		core.Init.init();
		core.reflect.Init.init();
		silver.driver.Init.init();
		silver.util.cmdargs.Init.init();
		silver.analysis.warnings.Init.init();
		silver.definition.core.Init.init();
		silver.definition.env.Init.init();
		silver.definition.flow.env.Init.init();
		initProductionAttributeDefinitions();
	}

	public static void postInit() {
		if (postInit) return;
		postInit = true;
		core.Init.postInit();
		core.reflect.Init.postInit();
		silver.driver.Init.postInit();
		silver.util.cmdargs.Init.postInit();
		silver.analysis.warnings.Init.postInit();
		silver.definition.core.Init.postInit();
		silver.definition.env.Init.postInit();
		silver.definition.flow.env.Init.postInit();

		common.Decorator.applyDecorators(silver.util.cmdargs.NCmdArgs.decorators, PwarnMissingInhFlag.class);
		common.Decorator.applyDecorators(silver.util.cmdargs.NCmdArgs.decorators, PwarnMissingSynFlag.class);
		common.Decorator.applyDecorators(silver.util.cmdargs.NCmdArgs.decorators, PwarnOrphanedFlag.class);
	}

	private static void setupInheritedAttributes() {
		silver.util.cmdargs.NCmdArgs.occurs_syn[silver_analysis_warnings_flow_warnMissingInh__ON__silver_util_cmdargs_CmdArgs] = "silver:analysis:warnings:flow:warnMissingInh";
		silver.util.cmdargs.NCmdArgs.occurs_syn[silver_analysis_warnings_flow_warnMissingSyn__ON__silver_util_cmdargs_CmdArgs] = "silver:analysis:warnings:flow:warnMissingSyn";
		silver.util.cmdargs.NCmdArgs.occurs_syn[silver_analysis_warnings_flow_warnOrphaned__ON__silver_util_cmdargs_CmdArgs] = "silver:analysis:warnings:flow:warnOrphaned";
	}

	private static void initProductionAttributeDefinitions() {
		PwarnMissingInhFlag.initProductionAttributeDefinitions();
		PwarnMissingSynFlag.initProductionAttributeDefinitions();
		PwarnOrphanedFlag.initProductionAttributeDefinitions();
		// --warn-missing-syn: a non-forwarding production gives every synthesized attribute of its nonterminal an equation.
		addError(silver.definition.core.PproductionDcl.synthesizedAttributes, new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				if (!warns(context, silver_analysis_warnings_flow_warnMissingSyn__ON__silver_util_cmdargs_CmdArgs)) {
					return common.ConsCell.nil;
				}
				final common.OriginContext originCtx = context.originCtx;
				final java.util.HashSet<String> defined = new java.util.HashSet<String>();
				String nt = null;
				String prod = null;
				for (final Object d : (common.ConsCell) context.synthesized(silver.definition.flow.env.Init.silver_definition_flow_env_flowDefs__ON__silver_definition_core_AGDcl)) {
					if (d instanceof silver.definition.flow.ast.PfwdEq) {
						return common.ConsCell.nil;
					} else if (d instanceof silver.definition.flow.ast.PprodFlowDef) {
						nt = ((common.Node) d).getChild(0).toString();
						prod = ((common.Node) d).getChild(1).toString();
					} else if (d instanceof silver.definition.flow.ast.PsynEq) {
						defined.add(((common.Node) d).getChild(1).toString());
					}
				}
				final Object env = context.inherited(silver.definition.core.Init.silver_definition_env_env__ON__silver_definition_core_AGDcl);
				final core.NLocation loc = ((silver.definition.core.NName) context.childDecorated(silver.definition.core.PproductionDcl.i_id).undecorate()).getAnno_core_location();
				final java.util.ArrayList<Object> msgs = new java.util.ArrayList<Object>();
				for (final Object o : silver.definition.env.PgetAttrsOn.invoke(originCtx, new common.StringCatter(nt), env)) {
					final String attr = ((common.Node) o).getChild(1).toString();
					final common.ConsCell dcls = silver.definition.env.PgetAttrDcl.invoke(originCtx, new common.StringCatter(attr), env);
					if (!dcls.nil() && ((Boolean) ((common.Node) dcls.head()).decorate(context, (common.Lazy[]) null).synthesized(silver.definition.env.Init.silver_definition_env_isSynthesized__ON__silver_definition_env_DclInfo)).booleanValue() && !defined.contains(attr)) {
						msgs.add(new silver.langutil.Pwrn(originCtx.makeNewConstructionOrigin(true), loc, new common.StringCatter("Production '" + prod + "' lacks an equation for synthesized attribute '" + attr + "' of '" + nt + "'.")));
					}
				}
				return common.ConsCell.fromList(msgs);
			}
		});
		// --warn-orphaned: an aspect's equation belongs to the grammar of the production or of the attribute.
		addError(silver.definition.core.PaspectProductionDcl.synthesizedAttributes, new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				if (!warns(context, silver_analysis_warnings_flow_warnOrphaned__ON__silver_util_cmdargs_CmdArgs)) {
					return common.ConsCell.nil;
				}
				final common.OriginContext originCtx = context.originCtx;
				final String here = context.inherited(silver.definition.core.Init.silver_definition_core_grammarName__ON__silver_definition_core_AGDcl).toString();
				final core.NLocation loc = ((silver.definition.core.NQName) context.childDecorated(silver.definition.core.PaspectProductionDcl.i_id).undecorate()).getAnno_core_location();
				final java.util.ArrayList<Object> msgs = new java.util.ArrayList<Object>();
				for (final Object d : (common.ConsCell) context.synthesized(silver.definition.flow.env.Init.silver_definition_flow_env_flowDefs__ON__silver_definition_core_AGDcl)) {
					final String attr = d instanceof silver.definition.flow.ast.PsynEq ? ((common.Node) d).getChild(1).toString() : d instanceof silver.definition.flow.ast.PinhEq ? ((common.Node) d).getChild(2).toString() : d instanceof silver.definition.flow.ast.PfwdInhEq ? ((common.Node) d).getChild(1).toString() : null;
					final String prod = ((common.Node) d).getChild(0).toString();
					if (attr != null && !here.equals(grammarOf(prod)) && !here.equals(grammarOf(attr))) {
						msgs.add(new silver.langutil.Pwrn(originCtx.makeNewConstructionOrigin(true), loc, new common.StringCatter("Orphaned equation for '" + attr + "' on production '" + prod + "': grammar '" + here + "' declares neither.")));
					}
				}
				return common.ConsCell.fromList(msgs);
			}
		});
		// Without the flag the switch is off.
		silver.util.cmdargs.PendCmdArgs.synthesizedAttributes[silver_analysis_warnings_flow_warnMissingInh__ON__silver_util_cmdargs_CmdArgs] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				return false;
			}
		};
		// Without the flag the switch is off.
		silver.util.cmdargs.PendCmdArgs.synthesizedAttributes[silver_analysis_warnings_flow_warnMissingSyn__ON__silver_util_cmdargs_CmdArgs] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				return false;
			}
		};
		// Without the flag the switch is off.
		silver.util.cmdargs.PendCmdArgs.synthesizedAttributes[silver_analysis_warnings_flow_warnOrphaned__ON__silver_util_cmdargs_CmdArgs] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				return false;
			}
		};
		((common.CollectionAttribute) silver.driver.PparseArgs.localAttributes[silver.driver.Init.flags__ON__silver_driver_parseArgs]).addPiece(new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				return new common.ConsCell(new core.Ppair(new common.StringCatter("--warn-missing-inh"), new silver.util.cmdargs.Pflag(PwarnMissingInhFlag.factory)), common.ConsCell.nil);
			}
		});
		((common.CollectionAttribute) silver.driver.PparseArgs.localAttributes[silver.driver.Init.flagdescs__ON__silver_driver_parseArgs]).addPiece(new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				return new common.ConsCell(new common.StringCatter("\t--warn-missing-inh  : warn about inherited attributes that are demanded but not supplied"), common.ConsCell.nil);
			}
		});
		((common.CollectionAttribute) silver.driver.PparseArgs.localAttributes[silver.driver.Init.flags__ON__silver_driver_parseArgs]).addPiece(new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				return new common.ConsCell(new core.Ppair(new common.StringCatter("--warn-missing-syn"), new silver.util.cmdargs.Pflag(PwarnMissingSynFlag.factory)), common.ConsCell.nil);
			}
		});
		((common.CollectionAttribute) silver.driver.PparseArgs.localAttributes[silver.driver.Init.flagdescs__ON__silver_driver_parseArgs]).addPiece(new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				return new common.ConsCell(new common.StringCatter("\t--warn-missing-syn  : warn about synthesized attributes that have no equation"), common.ConsCell.nil);
			}
		});
		((common.CollectionAttribute) silver.driver.PparseArgs.localAttributes[silver.driver.Init.flags__ON__silver_driver_parseArgs]).addPiece(new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				return new common.ConsCell(new core.Ppair(new common.StringCatter("--warn-orphaned"), new silver.util.cmdargs.Pflag(PwarnOrphanedFlag.factory)), common.ConsCell.nil);
			}
		});
		((common.CollectionAttribute) silver.driver.PparseArgs.localAttributes[silver.driver.Init.flagdescs__ON__silver_driver_parseArgs]).addPiece(new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				return new common.ConsCell(new common.StringCatter("\t--warn-orphaned  : warn about equations that are orphaned"), common.ConsCell.nil);
			}
		});
	}

	/** Whether the run asks for this warning, by its own flag or by --warn-all. */
	static boolean warns(final common.DecoratedNode context, final int flag) {
		final common.DecoratedNode config = (common.DecoratedNode) context.inherited(silver.definition.core.Init.silver_definition_env_config__ON__silver_definition_core_AGDcl);
		return ((Boolean) config.synthesized(flag)).booleanValue() || ((Boolean) config.synthesized(silver.analysis.warnings.Init.silver_analysis_warnings_warnAll__ON__silver_util_cmdargs_CmdArgs)).booleanValue();
	}

	private static void addError(final common.Lazy[] synthesizedAttributes, final common.Lazy piece) {
		if (synthesizedAttributes[silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_AGDcl] == null) {
			synthesizedAttributes[silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_AGDcl] = new silver.langutil.CAerrors(silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_AGDcl);
		}
		((common.CollectionAttribute) synthesizedAttributes[silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_AGDcl]).addPiece(piece);
	}

	/** The grammar of a full name: what precedes its last colon. */
	static String grammarOf(final String fullName) {
		return fullName.substring(0, Math.max(0, fullName.lastIndexOf(':')));
	}
}
