/*
 * Registers the Java-translation stage of the driver with the attribute-evaluation runtime: new
 * command-line settings, compilation locals that assemble an Ant build file, post-compilation
 * actions, and locals that prepare output directories. Static final index fields claim slots from
 * counters held by other Init classes when this class loads. setupInheritedAttributes then records
 * names and empty collection objects in those slots, and initProductionAttributeDefinitions fills
 * them with lazy definitions. Data flows from parsed options on CmdArgs, through the config read
 * by compilation locals, into buildXml, which postOps hands to genBuild alongside genJava. The
 * writeAll and writeSpec locals thread one IO token through a directory test, creation and cleanup
 * in a fixed order.
 */
package silver.translation.java.driver;

import common.BaseTypeRep;
import common.DecoratedNode;
import common.FunctionTypeRep;
import common.IOToken;
import common.NodeFactory;
import common.TopNode;
import common.TypeRep;

import core.NIOVal;
import core.NMaybe;
import core.Pappend;
import core.Pcons;
import core.PdeleteDirFiles;
import core.Pexit;
import core.Phead;
import core.Pimplode;
import core.PisDirectory;
import core.Pmap;
import core.Pmkdir;
import core.Pnull;
import core.Ppair;
import core.Pprint;
import core.PsflatMap;
import core.Ptail;

import silver.driver.PparseArgs;
import silver.driver.util.CApostOps;
import silver.driver.util.NDriverAction;
import silver.driver.util.Pcompilation;
import silver.driver.util.PgrammarToPath;
import silver.translation.java.core.PmakeName;
import silver.util.cmdargs.NCmdArgs;
import silver.util.cmdargs.PendCmdArgs;
import silver.util.cmdargs.Pflag;
import silver.util.cmdargs.Poption;

/**
 * Holds only static state and static methods; the three public phases must be called in the order
 * initAllStatics, init, postInit for the slots they fill to be present when read.
 */
public class Init {
	/**
	 * Each flag records that its phase has started. It is set before any dependency is called, so
	 * a chain of calls that comes back into this class returns at once instead of recursing
	 * without end.
	 */
	private static boolean preInit = false;
	private static boolean init = false;
	private static boolean postInit = false;

/**
 * First phase: runs the static setup of every grammar this one depends on, in a fixed order. A
 * second call returns immediately.
 */
public static void initAllStatics() {
if(preInit) return;
preInit = true;
silver.definition.flow.env.Init.initAllStatics();
silver.analysis.typechecking.core.Init.initAllStatics();
silver.langutil.Init.initAllStatics();
silver.driver.util.Init.initAllStatics();
core.Init.initAllStatics();
silver.util.cmdargs.Init.initAllStatics();
silver.util.Init.initAllStatics();
silver.definition.core.Init.initAllStatics();
silver.definition.env.Init.initAllStatics();
silver.driver.Init.initAllStatics();
silver.translation.java.core.Init.initAllStatics();
// preInit is already true at this point, so this call returns at once and adds no work.
initAllStatics();
}

/**
 * Second phase. Names and collection objects are set up before the dependencies run, and this
 * grammar's definitions are installed only after them. initProductionAttributeDefinitions casts
 * slots owned by silver.driver (the parseArgs flags and flagdescs collections) and adds pieces to
 * them, which fails if those slots are still empty when it runs.
 */
public static void init() {
if(init) return;
init = true;
// Must come before initProductionAttributeDefinitions, whose setBase and addPiece calls expect the
// compilation collection objects created here.
setupInheritedAttributes();
silver.definition.flow.env.Init.init();
silver.analysis.typechecking.core.Init.init();
silver.langutil.Init.init();
silver.driver.util.Init.init();
core.Init.init();
silver.util.cmdargs.Init.init();
silver.util.Init.init();
silver.definition.core.Init.init();
silver.definition.env.Init.init();
silver.driver.Init.init();
silver.translation.java.core.Init.init();
// init is already true here, so this call returns immediately.
init();
initProductionAttributeDefinitions();
}

/**
 * Third phase: once every dependency has finished postInit, the decorators gathered for CmdArgs
 * are applied to each of this grammar's five flag productions, and those gathered for DriverAction
 * to genJava and genBuild.
 */
public static void postInit() {
if(postInit) return;
postInit = true;
silver.definition.flow.env.Init.postInit();
silver.analysis.typechecking.core.Init.postInit();
silver.langutil.Init.postInit();
silver.driver.util.Init.postInit();
core.Init.postInit();
silver.util.cmdargs.Init.postInit();
silver.util.Init.postInit();
silver.definition.core.Init.postInit();
silver.definition.env.Init.postInit();
silver.driver.Init.postInit();
silver.translation.java.core.Init.postInit();
// postInit is already true, so this call returns immediately.
postInit();
// Running after all dependency postInit calls means any decorator a dependency adds during its own
// postInit is already in the list when it reaches these productions.
common.Decorator.applyDecorators(NCmdArgs.decorators, PxjFlag.class);
common.Decorator.applyDecorators(NCmdArgs.decorators, PonejarFlag.class);
common.Decorator.applyDecorators(NCmdArgs.decorators, PrelativejarFlag.class);
common.Decorator.applyDecorators(NCmdArgs.decorators, PincludeRTJarFlag.class);
common.Decorator.applyDecorators(NCmdArgs.decorators, PbuildXmlFlag.class);
// The DriverAction decorators go to the two actions this grammar contributes to postOps.
common.Decorator.applyDecorators(NDriverAction.decorators, PgenJava.class);
common.Decorator.applyDecorators(NDriverAction.decorators, PgenBuild.class);
}

/**
 * Records, under each index claimed at the bottom of the class, the fully qualified name of a
 * CmdArgs synthesized attribute or of a production local. It also installs a CollectionAttribute
 * in each list-valued local of compilation, so later code can set a base and add pieces. The
 * mkiotest and mksrc locals additionally get arrays for their inherited attributes.
 */
private static void setupInheritedAttributes() {
// The five CmdArgs indices come from the shared synthesized-attribute counter, so each write lands
// in a slot reserved for this grammar.
NCmdArgs.occurs_syn[silver_translation_java_driver_noJavaGeneration__ON__silver_util_cmdargs_CmdArgs] = "silver:translation:java:driver:noJavaGeneration";
NCmdArgs.occurs_syn[silver_translation_java_driver_buildSingleJar__ON__silver_util_cmdargs_CmdArgs] = "silver:translation:java:driver:buildSingleJar";
NCmdArgs.occurs_syn[silver_translation_java_driver_relativeJar__ON__silver_util_cmdargs_CmdArgs] = "silver:translation:java:driver:relativeJar";
NCmdArgs.occurs_syn[silver_translation_java_driver_includeRTJars__ON__silver_util_cmdargs_CmdArgs] = "silver:translation:java:driver:includeRTJars";
NCmdArgs.occurs_syn[silver_translation_java_driver_buildXmlLocation__ON__silver_util_cmdargs_CmdArgs] = "silver:translation:java:driver:buildXmlLocation";
// buildXmlLocation receives only a name here; its plain Lazy definition is installed in
// initProductionAttributeDefinitions.
Pcompilation.occurs_local[buildXmlLocation__ON__silver_driver_util_compilation] = "silver:driver:util:compilation:local:buildXmlLocation";
Pcompilation.occurs_local[extraTopLevelDecls__ON__silver_driver_util_compilation] = "silver:driver:util:compilation:local:extraTopLevelDecls";
// Collection local evaluated as the base list followed by every piece, in the order the pieces
// were added. The same pattern repeats for the other six list-valued compilation locals.
Pcompilation.localAttributes[extraTopLevelDecls__ON__silver_driver_util_compilation] = new common.CollectionAttribute() {
	public Object eval(DecoratedNode context) {
		common.OriginContext originCtx = context.originCtx;

		// The base must already be set when this runs. The cast expects the base and each piece to
		// yield a cons list.
		common.ConsCell result = (common.ConsCell) getBase().eval(context);
		// Pieces are appended left to right, so a piece added by a later init call ends up later
		// in the list.
		for (int i = 0; i < this.getPieces().size(); i++) {
			result = common.AppendCell.append(result, (common.ConsCell) getPieces().get(i).eval(context));
		}

		return result;
	}
};
Pcompilation.occurs_local[extraDistDeps__ON__silver_driver_util_compilation] = "silver:driver:util:compilation:local:extraDistDeps";
// Holds the dependencies of the dist target; buildXml joins it with ", ".
Pcompilation.localAttributes[extraDistDeps__ON__silver_driver_util_compilation] = new common.CollectionAttribute() {
	public Object eval(DecoratedNode context) {
		common.OriginContext originCtx = context.originCtx;

		common.ConsCell result = (common.ConsCell) getBase().eval(context);
		for (int i = 0; i < this.getPieces().size(); i++) {
			result = common.AppendCell.append(result, (common.ConsCell) getPieces().get(i).eval(context));
		}

		return result;
	}
};
Pcompilation.occurs_local[extraJarsDeps__ON__silver_driver_util_compilation] = "silver:driver:util:compilation:local:extraJarsDeps";
// Holds the dependencies of the jars target.
Pcompilation.localAttributes[extraJarsDeps__ON__silver_driver_util_compilation] = new common.CollectionAttribute() {
	public Object eval(DecoratedNode context) {
		common.OriginContext originCtx = context.originCtx;

		common.ConsCell result = (common.ConsCell) getBase().eval(context);
		for (int i = 0; i < this.getPieces().size(); i++) {
			result = common.AppendCell.append(result, (common.ConsCell) getPieces().get(i).eval(context));
		}

		return result;
	}
};
Pcompilation.occurs_local[extraGrammarsDeps__ON__silver_driver_util_compilation] = "silver:driver:util:compilation:local:extraGrammarsDeps";
// Holds the dependencies of the grammars target.
Pcompilation.localAttributes[extraGrammarsDeps__ON__silver_driver_util_compilation] = new common.CollectionAttribute() {
	public Object eval(DecoratedNode context) {
		common.OriginContext originCtx = context.originCtx;

		common.ConsCell result = (common.ConsCell) getBase().eval(context);
		for (int i = 0; i < this.getPieces().size(); i++) {
			result = common.AppendCell.append(result, (common.ConsCell) getPieces().get(i).eval(context));
		}

		return result;
	}
};
Pcompilation.occurs_local[classpathCompiler__ON__silver_driver_util_compilation] = "silver:driver:util:compilation:local:classpathCompiler";
// Extra entries for compile.classpath in the build file; each entry passes through pathLocation.
Pcompilation.localAttributes[classpathCompiler__ON__silver_driver_util_compilation] = new common.CollectionAttribute() {
	public Object eval(DecoratedNode context) {
		common.OriginContext originCtx = context.originCtx;

		common.ConsCell result = (common.ConsCell) getBase().eval(context);
		for (int i = 0; i < this.getPieces().size(); i++) {
			result = common.AppendCell.append(result, (common.ConsCell) getPieces().get(i).eval(context));
		}

		return result;
	}
};
Pcompilation.occurs_local[classpathRuntime__ON__silver_driver_util_compilation] = "silver:driver:util:compilation:local:classpathRuntime";
// Entries for lib.classpath. With the base ["${sh}/jars/SilverRuntime.jar"] and the includeRTJars
// piece yielding ["a.jar"], this evaluates to those two entries in that order.
Pcompilation.localAttributes[classpathRuntime__ON__silver_driver_util_compilation] = new common.CollectionAttribute() {
	public Object eval(DecoratedNode context) {
		common.OriginContext originCtx = context.originCtx;

		common.ConsCell result = (common.ConsCell) getBase().eval(context);
		for (int i = 0; i < this.getPieces().size(); i++) {
			result = common.AppendCell.append(result, (common.ConsCell) getPieces().get(i).eval(context));
		}

		return result;
	}
};
Pcompilation.occurs_local[extraManifestAttributes__ON__silver_driver_util_compilation] = "silver:driver:util:compilation:local:extraManifestAttributes";
// Manifest lines for the jar; buildXml joins them with a newline and eight spaces of indentation.
Pcompilation.localAttributes[extraManifestAttributes__ON__silver_driver_util_compilation] = new common.CollectionAttribute() {
	public Object eval(DecoratedNode context) {
		common.OriginContext originCtx = context.originCtx;

		common.ConsCell result = (common.ConsCell) getBase().eval(context);
		for (int i = 0; i < this.getPieces().size(); i++) {
			result = common.AppendCell.append(result, (common.ConsCell) getPieces().get(i).eval(context));
		}

		return result;
	}
};
// outputFile and buildXml are single-valued locals; they get their Lazy definitions later.
Pcompilation.occurs_local[outputFile__ON__silver_driver_util_compilation] = "silver:driver:util:compilation:local:outputFile";
Pcompilation.occurs_local[buildXml__ON__silver_driver_util_compilation] = "silver:driver:util:compilation:local:buildXml";
// The pr local of genJava is only named here; its definition is not set in this class.
PgenJava.occurs_local[pr__ON__silver_translation_java_driver_genJava] = "silver:translation:java:driver:genJava:local:pr";
// writeAll has two locals: now writes the first spec, and recurse continues with the rest.
PwriteAll.occurs_local[now__ON__silver_translation_java_driver_writeAll] = "silver:translation:java:driver:writeAll:local:now";
PwriteAll.occurs_local[recurse__ON__silver_translation_java_driver_writeAll] = "silver:translation:java:driver:writeAll:local:recurse";
// The six writeSpec locals form a chain: srcPath and binPath feed mkiotest, then mksrc, then
// clean, then printio.
PwriteSpec.occurs_local[srcPath__ON__silver_translation_java_driver_writeSpec] = "silver:translation:java:driver:writeSpec:local:srcPath";
PwriteSpec.occurs_local[binPath__ON__silver_translation_java_driver_writeSpec] = "silver:translation:java:driver:writeSpec:local:binPath";
// mkiotest and mksrc hold IOVal values that later definitions decorate, so they get
// inherited-attribute arrays sized to IOVal's count. clean and printio hold a plain IOToken or an
// IO result and get none.
PwriteSpec.localInheritedAttributes[mkiotest__ON__silver_translation_java_driver_writeSpec] = new common.Lazy[NIOVal.num_inh_attrs];
PwriteSpec.occurs_local[mkiotest__ON__silver_translation_java_driver_writeSpec] = "silver:translation:java:driver:writeSpec:local:mkiotest";
PwriteSpec.localInheritedAttributes[mksrc__ON__silver_translation_java_driver_writeSpec] = new common.Lazy[NIOVal.num_inh_attrs];
PwriteSpec.occurs_local[mksrc__ON__silver_translation_java_driver_writeSpec] = "silver:translation:java:driver:writeSpec:local:mksrc";
PwriteSpec.occurs_local[clean__ON__silver_translation_java_driver_writeSpec] = "silver:translation:java:driver:writeSpec:local:clean";
PwriteSpec.occurs_local[printio__ON__silver_translation_java_driver_writeSpec] = "silver:translation:java:driver:writeSpec:local:printio";
}

/**
 * Installs every lazy definition: defaults for the new CmdArgs settings, the flag productions' own
 * definitions, option-table entries for parseArgs, the compilation locals that build the Ant file,
 * the postOps actions, and the writer locals. Every slot it writes was named or created by
 * setupInheritedAttributes or claimed by the index fields.
 */
private static void initProductionAttributeDefinitions() {
	// On endCmdArgs, the three boolean settings yield false and the two list settings yield an
	// empty list.
	PendCmdArgs.synthesizedAttributes[silver_translation_java_driver_noJavaGeneration__ON__silver_util_cmdargs_CmdArgs] = new common.Lazy() {
		public final Object eval(DecoratedNode context) {
			common.OriginContext originCtx = context.originCtx;
return false;
		}
	};
	PendCmdArgs.synthesizedAttributes[silver_translation_java_driver_buildSingleJar__ON__silver_util_cmdargs_CmdArgs] = new common.Lazy() {
		public final Object eval(DecoratedNode context) {
			common.OriginContext originCtx = context.originCtx;
return false;
		}
	};
	PendCmdArgs.synthesizedAttributes[silver_translation_java_driver_relativeJar__ON__silver_util_cmdargs_CmdArgs] = new common.Lazy() {
		public final Object eval(DecoratedNode context) {
			common.OriginContext originCtx = context.originCtx;
return false;
		}
	};
	// includeRTJars is a list, so its default is nil rather than false. The classpathRuntime piece
	// below appends it unchanged, adding nothing when it is empty.
	PendCmdArgs.synthesizedAttributes[silver_translation_java_driver_includeRTJars__ON__silver_util_cmdargs_CmdArgs] = new common.Lazy() {
		public final Object eval(DecoratedNode context) {
			common.OriginContext originCtx = context.originCtx;
return common.ConsCell.nil;
		}
	};
	PendCmdArgs.synthesizedAttributes[silver_translation_java_driver_buildXmlLocation__ON__silver_util_cmdargs_CmdArgs] = new common.Lazy() {
		public final Object eval(DecoratedNode context) {
			common.OriginContext originCtx = context.originCtx;
return common.ConsCell.nil;
		}
	};
	// Each flag production installs its own attribute definitions.
	PxjFlag.initProductionAttributeDefinitions();
	PonejarFlag.initProductionAttributeDefinitions();
	PrelativejarFlag.initProductionAttributeDefinitions();
	PincludeRTJarFlag.initProductionAttributeDefinitions();
	PbuildXmlFlag.initProductionAttributeDefinitions();
	((common.CollectionAttribute)PparseArgs.localAttributes[silver.driver.Init.flags__ON__silver_driver_parseArgs]).addPiece(new common.Lazy() {

					@Override
					public final Object eval(DecoratedNode context) {
						common.OriginContext originCtx = context.originCtx;
// Adds six entries to the parseArgs flags collection. Each entry pairs a literal option string
// with a thunk that builds the flag node only when demanded. Every cons cell holds its tail in a
// thunk, so the list is built only as far as it is walked.
return Pcons.invoke(originCtx, new common.Thunk(new common.Thunk.Evaluable() {
						@Override
						public final Object eval() {
						return new Ppair(new common.StringCatter("--dont-translate"), new common.Thunk(new common.Thunk.Evaluable() {
					@Override
					public final Object eval() {
					// --dont-translate builds an xjFlag node.
					return new Pflag(PxjFlag.factory);
				}
				}));
					}
					}), new common.Thunk(new common.Thunk.Evaluable() {
						@Override
						public final Object eval() {
						return Pcons.invoke(originCtx, new common.Thunk(new common.Thunk.Evaluable() {
						@Override
						public final Object eval() {
						// --onejar and the next entry, --one-jar, are two spellings bound to the
						// same onejarFlag factory, so either selects it.
						return new Ppair(new common.StringCatter("--onejar"), new common.Thunk(new common.Thunk.Evaluable() {
					@Override
					public final Object eval() {
					return new Pflag(PonejarFlag.factory);
				}
				}));
					}
					}), new common.Thunk(new common.Thunk.Evaluable() {
						@Override
						public final Object eval() {
						return Pcons.invoke(originCtx, new common.Thunk(new common.Thunk.Evaluable() {
						@Override
						public final Object eval() {
						return new Ppair(new common.StringCatter("--one-jar"), new common.Thunk(new common.Thunk.Evaluable() {
					@Override
					public final Object eval() {
					return new Pflag(PonejarFlag.factory);
				}
				}));
					}
					}), new common.Thunk(new common.Thunk.Evaluable() {
						@Override
						public final Object eval() {
						return Pcons.invoke(originCtx, new common.Thunk(new common.Thunk.Evaluable() {
						@Override
						public final Object eval() {
						// --relative-jar builds a relativejarFlag node.
						return new Ppair(new common.StringCatter("--relative-jar"), new common.Thunk(new common.Thunk.Evaluable() {
					@Override
					public final Object eval() {
					return new Pflag(PrelativejarFlag.factory);
				}
				}));
					}
					}), new common.Thunk(new common.Thunk.Evaluable() {
						@Override
						public final Object eval() {
						return Pcons.invoke(originCtx, new common.Thunk(new common.Thunk.Evaluable() {
						@Override
						public final Object eval() {
						// --include-jar and --build-xml-location are wrapped in Poption rather
						// than Pflag, matching their list-valued settings includeRTJars and
						// buildXmlLocation.
						return new Ppair(new common.StringCatter("--include-jar"), new common.Thunk(new common.Thunk.Evaluable() {
					@Override
					public final Object eval() {
					return new Poption(PincludeRTJarFlag.factory);
				}
				}));
					}
					}), new common.Thunk(new common.Thunk.Evaluable() {
						@Override
						public final Object eval() {
						return Pcons.invoke(originCtx, new common.Thunk(new common.Thunk.Evaluable() {
						@Override
						public final Object eval() {
						// Last entry; its tail is nil, which ends this piece's list.
						return new Ppair(new common.StringCatter("--build-xml-location"), new common.Thunk(new common.Thunk.Evaluable() {
					@Override
					public final Object eval() {
					return new Poption(PbuildXmlFlag.factory);
				}
				}));
					}
					}), common.ConsCell.nil);
					}
					}));
					}
					}));
					}
					}));
					}
					}));
					}
					}));
					}
					});
	((common.CollectionAttribute)PparseArgs.localAttributes[silver.driver.Init.flagdescs__ON__silver_driver_parseArgs]).addPiece(new common.Lazy() {

					@Override
					public final Object eval(DecoratedNode context) {
						common.OriginContext originCtx = context.originCtx;
// Adds one description line, for --one-jar; the other five options get no description here. The
// leading tab is part of the text.
return Pcons.invoke(originCtx, new common.StringCatter("	--one-jar  : include runtime libraries in the jar"), common.ConsCell.nil);
					}
					});
	// Chooses the build file path. If the config's buildXmlLocation list is empty the result is
	// "build.xml"; otherwise it is the list's first element. For example, ["out/b.xml"] gives
	// "out/b.xml".
	Pcompilation.localAttributes[buildXmlLocation__ON__silver_driver_util_compilation] = new common.Lazy() {
		public final Object eval(DecoratedNode context) {
			common.OriginContext originCtx = context.originCtx;
// The config list is read in two separate thunks, one for the emptiness test and one for head.
// head is therefore reached only after the list has tested non-empty.
return (Pnull.invoke(new common.OriginContext(context.undecorate(), null), new common.Thunk(new common.Thunk.Evaluable() {
						@Override
						public final Object eval() {
						return (common.ConsCell) ((DecoratedNode)context.inherited(silver.driver.util.Init.silver_definition_env_config__ON__silver_driver_util_Compilation)).synthesized(silver_translation_java_driver_buildXmlLocation__ON__silver_util_cmdargs_CmdArgs);
					}
					}))).booleanValue() ? new common.StringCatter("build.xml") : (common.StringCatter) Phead.invoke(new common.OriginContext(context.undecorate(), null), new common.Thunk(new common.Thunk.Evaluable() {
						@Override
						public final Object eval() {
						return (common.ConsCell) ((DecoratedNode)context.inherited(silver.driver.util.Init.silver_definition_env_config__ON__silver_driver_util_Compilation)).synthesized(silver_translation_java_driver_buildXmlLocation__ON__silver_util_cmdargs_CmdArgs);
					}
					}));
		}
	};
	// The postOps collection may not exist yet, so it is created on demand. Unlike the parseArgs
	// slots above, this slot is not assumed to be present.
	if (Pcompilation.synthesizedAttributes[silver.driver.util.Init.silver_driver_util_postOps__ON__silver_driver_util_Compilation] == null) {
Pcompilation.synthesizedAttributes[silver.driver.util.Init.silver_driver_util_postOps__ON__silver_driver_util_Compilation] = new CApostOps(silver.driver.util.Init.silver_driver_util_postOps__ON__silver_driver_util_Compilation);
}
((common.CollectionAttribute)Pcompilation.synthesizedAttributes[silver.driver.util.Init.silver_driver_util_postOps__ON__silver_driver_util_Compilation]).addPiece(new common.Lazy() {

					@Override
					public final Object eval(DecoratedNode context) {
						common.OriginContext originCtx = context.originCtx;
// Contributes genBuild unconditionally, followed by genJava unless noJavaGeneration is set.
// Pappend keeps genBuild ahead of genJava within this piece.
return Pappend.invoke(new common.OriginContext(context.undecorate(), null), new common.Thunk(new common.Thunk.Evaluable() {
						@Override
						public final Object eval() {
						return Pcons.invoke(new common.OriginContext(context.undecorate(), null), new common.Thunk(new common.Thunk.Evaluable() {
					@Override
					public final Object eval() {
					// genBuild receives the path and the text of the build file as lazy locals, so
					// buildXml is assembled only when it is demanded.
					return new PgenBuild(context.localAsIsLazy(buildXmlLocation__ON__silver_driver_util_compilation), context.localAsIsLazy(buildXml__ON__silver_driver_util_compilation));
				}
				}), common.ConsCell.nil);
					}
					}), new common.Thunk(new common.Thunk.Evaluable() {
						@Override
						public final Object eval() {
						// With noJavaGeneration true this half is empty, leaving only the
						// build-file action.
						return ((Boolean) ((DecoratedNode)context.inherited(silver.driver.util.Init.silver_definition_env_config__ON__silver_driver_util_Compilation)).synthesized(silver_translation_java_driver_noJavaGeneration__ON__silver_util_cmdargs_CmdArgs)).booleanValue() ? common.ConsCell.nil : Pcons.invoke(new common.OriginContext(context.undecorate(), null), new common.Thunk(new common.Thunk.Evaluable() {
						@Override
						public final Object eval() {
						// genJava receives the config, the list of grammars chosen for
						// translation, and the silverGen path taken from child 3, the build
						// environment.
						return new PgenJava(context.contextInheritedLazy(silver.driver.util.Init.silver_definition_env_config__ON__silver_driver_util_Compilation), context.localAsIsLazy(silver.driver.util.Init.grammarsToTranslate__ON__silver_driver_util_compilation), context.childDecoratedSynthesizedLazy(3, silver.driver.util.Init.silver_driver_util_silverGen__ON__silver_driver_util_BuildEnv));
					}
					}), common.ConsCell.nil);
					}
					}));
					}
					});
	((common.CollectionAttribute)Pcompilation.localAttributes[extraTopLevelDecls__ON__silver_driver_util_compilation]).setBase(new common.Lazy() {

					// No extra top-level declarations by default; any content comes from pieces
					// added elsewhere.
					@Override
					public final Object eval(DecoratedNode context) {
						common.OriginContext originCtx = context.originCtx;
return common.ConsCell.nil;
					}
					});
	((common.CollectionAttribute)Pcompilation.localAttributes[extraDistDeps__ON__silver_driver_util_compilation]).setBase(new common.Lazy() {

					@Override
					public final Object eval(DecoratedNode context) {
						common.OriginContext originCtx = context.originCtx;
// dist depends on jars only when Java output is enabled. With noJavaGeneration the base is empty,
// so the dist target's depends attribute is empty unless a piece adds an entry.
return ((Boolean) ((DecoratedNode)context.inherited(silver.driver.util.Init.silver_definition_env_config__ON__silver_driver_util_Compilation)).synthesized(silver_translation_java_driver_noJavaGeneration__ON__silver_util_cmdargs_CmdArgs)).booleanValue() ? common.ConsCell.nil : Pcons.invoke(new common.OriginContext(context.undecorate(), null), new common.StringCatter("jars"), common.ConsCell.nil);
					}
					});
	((common.CollectionAttribute)Pcompilation.localAttributes[extraJarsDeps__ON__silver_driver_util_compilation]).setBase(new common.Lazy() {

					@Override
					public final Object eval(DecoratedNode context) {
						common.OriginContext originCtx = context.originCtx;
// jars depends on grammars, and grammars depends on init (next base). The default chain is
// therefore dist, jars, grammars, init, and Ant runs it from init outward.
return Pcons.invoke(new common.OriginContext(context.undecorate(), null), new common.StringCatter("grammars"), common.ConsCell.nil);
					}
					});
	((common.CollectionAttribute)Pcompilation.localAttributes[extraGrammarsDeps__ON__silver_driver_util_compilation]).setBase(new common.Lazy() {

					@Override
					public final Object eval(DecoratedNode context) {
						common.OriginContext originCtx = context.originCtx;
return Pcons.invoke(new common.OriginContext(context.undecorate(), null), new common.StringCatter("init"), common.ConsCell.nil);
					}
					});
	((common.CollectionAttribute)Pcompilation.localAttributes[classpathCompiler__ON__silver_driver_util_compilation]).setBase(new common.Lazy() {

					@Override
					public final Object eval(DecoratedNode context) {
						common.OriginContext originCtx = context.originCtx;
// The compiler classpath starts empty; compile.classpath still gets the src directory,
// lib.classpath and the host bin directories from buildXml itself.
return common.ConsCell.nil;
					}
					});
	((common.CollectionAttribute)Pcompilation.localAttributes[classpathRuntime__ON__silver_driver_util_compilation]).setBase(new common.Lazy() {

					@Override
					public final Object eval(DecoratedNode context) {
						common.OriginContext originCtx = context.originCtx;
// The runtime jar path uses ${sh}, which the build file defines as the silverHome location.
return Pcons.invoke(new common.OriginContext(context.undecorate(), null), new common.StringCatter("${sh}/jars/SilverRuntime.jar"), common.ConsCell.nil);
					}
					});
	((common.CollectionAttribute)Pcompilation.localAttributes[classpathRuntime__ON__silver_driver_util_compilation]).addPiece(new common.Lazy() {

					@Override
					public final Object eval(DecoratedNode context) {
						common.OriginContext originCtx = context.originCtx;
// Appends whatever --include-jar collected, so each extra jar joins lib.classpath. With a single
// jar, each one also becomes a zipfileset inside the output jar.
return (common.ConsCell) ((DecoratedNode)context.inherited(silver.driver.util.Init.silver_definition_env_config__ON__silver_driver_util_Compilation)).synthesized(silver_translation_java_driver_includeRTJars__ON__silver_util_cmdargs_CmdArgs);
					}
					});
	((common.CollectionAttribute)Pcompilation.localAttributes[extraManifestAttributes__ON__silver_driver_util_compilation]).setBase(new common.Lazy() {

					@Override
					public final Object eval(DecoratedNode context) {
						common.OriginContext originCtx = context.originCtx;
// The base manifest has three lines: Built-By from Ant's user.name, Implementation-Version from
// the TIME property set in the init target, and Main-Class.
return Pcons.invoke(new common.OriginContext(context.undecorate(), null), new common.StringCatter("<attribute name='Built-By' value='${user.name}' />"), new common.Thunk(new common.Thunk.Evaluable() {
						@Override
						public final Object eval() {
						return Pcons.invoke(new common.OriginContext(context.undecorate(), null), new common.StringCatter("<attribute name='Implementation-Version' value='${TIME}' />"), new common.Thunk(new common.Thunk.Evaluable() {
						@Override
						public final Object eval() {
						return Pcons.invoke(new common.OriginContext(context.undecorate(), null), new common.Thunk(new common.Thunk.Evaluable() {
			@Override
			public final Object eval() {
			// Main-Class is makeName applied to child 2 followed by ".Main"; child 2 is the
			// grammar name that buildXml also uses as the project name.
			return new common.StringCatter(new common.StringCatter("<attribute name='Main-Class' value='"), new common.StringCatter(PmakeName.invoke(new common.OriginContext(context.undecorate(), null), context.childAsIsLazy(2)), new common.StringCatter(".Main' />")));
		}
		}), common.ConsCell.nil);
					}
					}));
					}
					}));
					}
					});
	((common.CollectionAttribute)Pcompilation.localAttributes[extraManifestAttributes__ON__silver_driver_util_compilation]).addPiece(new common.Lazy() {

					@Override
					public final Object eval(DecoratedNode context) {
						common.OriginContext originCtx = context.originCtx;
// Class-Path is added only when building separate jars. With buildSingleJar the runtime jars are
// packed in through zipfileset entries, and this piece yields nil.
return ((Boolean) ((DecoratedNode)context.inherited(silver.driver.util.Init.silver_definition_env_config__ON__silver_driver_util_Compilation)).synthesized(silver_translation_java_driver_buildSingleJar__ON__silver_util_cmdargs_CmdArgs)).booleanValue() ? common.ConsCell.nil : Pcons.invoke(new common.OriginContext(context.undecorate(), null), new common.StringCatter("<attribute name='Class-Path' value='${man.classpath}' />"), common.ConsCell.nil);
					}
					});
	// Chooses the jar path. A non-empty outName list wins, and its head is used as is, with no
	// suffix added. Otherwise the grammars' jarName is used if it is Just, or else makeName of
	// child 2, and ".jar" is appended. For example, with no output name and jarName Just "app",
	// the result is "app.jar".
	Pcompilation.localAttributes[outputFile__ON__silver_driver_util_compilation] = new common.Lazy() {
		public final Object eval(DecoratedNode context) {
			common.OriginContext originCtx = context.originCtx;
// The negated emptiness test and the head call read the same config list in separate thunks, so
// head runs only on a non-empty list.
return (!Pnull.invoke(new common.OriginContext(context.undecorate(), null), new common.Thunk(new common.Thunk.Evaluable() {
						@Override
						public final Object eval() {
						return (common.ConsCell) ((DecoratedNode)context.inherited(silver.driver.util.Init.silver_definition_env_config__ON__silver_driver_util_Compilation)).synthesized(silver.driver.Init.silver_driver_outName__ON__silver_util_cmdargs_CmdArgs);
					}
					}))) ? (common.StringCatter) Phead.invoke(new common.OriginContext(context.undecorate(), null), new common.Thunk(new common.Thunk.Evaluable() {
						@Override
						public final Object eval() {
						return (common.ConsCell) ((DecoratedNode)context.inherited(silver.driver.util.Init.silver_definition_env_config__ON__silver_driver_util_Compilation)).synthesized(silver.driver.Init.silver_driver_outName__ON__silver_util_cmdargs_CmdArgs);
					}
					})) : new common.StringCatter(((Boolean) ((NMaybe) context.childDecorated(0).synthesized(silver.driver.util.Init.silver_definition_core_jarName__ON__silver_driver_util_Grammars)).decorate(context, (common.Lazy[]) null).synthesized(core.Init.core_isJust__ON__core_Maybe)).booleanValue() ? (common.StringCatter) ((NMaybe) context.childDecorated(0).synthesized(silver.driver.util.Init.silver_definition_core_jarName__ON__silver_driver_util_Grammars)).decorate(context, (common.Lazy[]) null).synthesized(core.Init.core_fromJust__ON__core_Maybe) : PmakeName.invoke(new common.OriginContext(context.undecorate(), null), context.childAsIsLazy(2)), new common.StringCatter(".jar"));
		}
	};
	// Builds the complete Ant project as one string. It defines the properties jg, sh, bin and
	// src; the paths lib.classpath and compile.classpath; any extra declarations; and the targets
	// init, dist, jars and grammars. Each list-valued compilation local above is rendered into one
	// part of it.
	Pcompilation.localAttributes[buildXml__ON__silver_driver_util_compilation] = new common.Lazy() {
		public final Object eval(DecoratedNode context) {
			common.OriginContext originCtx = context.originCtx;
// Sections in order: project header named by child 2; jg from silverGen and sh from silverHome;
// lib.classpath from classpathRuntime; compile.classpath from src, lib.classpath,
// classpathCompiler and the host bin directories; extraTopLevelDecls separated by blank lines;
// init (timestamp and mkdir of bin); dist; jars (pathconvert into man.classpath, flattenmapper
// when relativeJar, else spaces encoded as %20, then the jar at outputFile with class files of
// grammarsRelevant and the manifest); grammars (javac over Java files of grammarsDependedUpon).
return new common.StringCatter(new common.StringCatter("<project name='"), new common.StringCatter((common.StringCatter) context.childAsIs(2), new common.StringCatter(new common.StringCatter("' default='dist' basedir='.'>\n"), new common.StringCatter(new common.StringCatter("  <description>Generated build script for the grammar "), new common.StringCatter((common.StringCatter) context.childAsIs(2), new common.StringCatter(new common.StringCatter("</description>\n\n"), new common.StringCatter(new common.StringCatter("  <property environment='env'/>\n"), new common.StringCatter(new common.StringCatter("  <property name='jg' location='"), new common.StringCatter((common.StringCatter) context.childDecorated(3).synthesized(silver.driver.util.Init.silver_driver_util_silverGen__ON__silver_driver_util_BuildEnv), new common.StringCatter(new common.StringCatter("'/>\n"), new common.StringCatter(new common.StringCatter("  <property name='sh' location='"), new common.StringCatter((common.StringCatter) context.childDecorated(3).synthesized(silver.driver.util.Init.silver_driver_util_silverHome__ON__silver_driver_util_BuildEnv), new common.StringCatter(new common.StringCatter("'/>\n"), new common.StringCatter(new common.StringCatter("  <property name='bin' location='${jg}/bin'/>\n"), new common.StringCatter(new common.StringCatter("  <property name='src' location='${jg}/src'/>\n\n"), new common.StringCatter(new common.StringCatter("  <path id='lib.classpath'>\n"), new common.StringCatter(PsflatMap.invoke(new common.OriginContext(context.undecorate(), null), PpathLocation.factory, context.localAsIsLazy(classpathRuntime__ON__silver_driver_util_compilation)), new common.StringCatter(new common.StringCatter("  </path>\n\n"), new common.StringCatter(new common.StringCatter("  <path id='compile.classpath'>\n"), new common.StringCatter(new common.StringCatter("    <pathelement location='${src}' />\n"), new common.StringCatter(new common.StringCatter("    <path refid='lib.classpath'/>\n"), new common.StringCatter(PsflatMap.invoke(new common.OriginContext(context.undecorate(), null), PpathLocation.factory, context.localAsIsLazy(classpathCompiler__ON__silver_driver_util_compilation)), new common.StringCatter(PsflatMap.invoke(new common.OriginContext(context.undecorate(), null), PpathLocation.factory, new common.Thunk(new common.Thunk.Evaluable() {
						@Override
						public final Object eval() {
						// Maps each silverHostGen entry to that entry followed by "bin/". No
						// separator is inserted, so "/h/gen/" gives "/h/gen/bin/" while "/h/gen"
						// would give "/h/genbin/".
						return Pmap.invoke(new common.OriginContext(context.undecorate(), null), new NodeFactory<common.StringCatter>() {
		@Override
		public final common.StringCatter invoke(common.OriginContext originCtx, Object[] args, Object[] namedArgs) {
			// The argument arrives possibly unevaluated and is forced with demand before
			// concatenation.
			Object s = args[0];
return new common.StringCatter((common.StringCatter) common.Util.demand(s), new common.StringCatter("bin/"));
		}
		@Override
		public final FunctionTypeRep getType() {
			// Reports the type String to String, with no named parameters.
			return new FunctionTypeRep(new BaseTypeRep("String"), new TypeRep[] {new BaseTypeRep("String"), }, new String[] {}, new TypeRep[] {});
		}
		@Override
		public final String toString() {
			return "lambda at silver:translation:java:driver:BuildProcess.sv:144:31";
		}
	}, context.childDecoratedSynthesizedLazy(3, silver.driver.util.Init.silver_driver_util_silverHostGen__ON__silver_driver_util_BuildEnv));
					}
					})), new common.StringCatter(new common.StringCatter("  </path>\n\n"), new common.StringCatter(Pimplode.invoke(new common.OriginContext(context.undecorate(), null), new common.StringCatter("\n\n"), context.localAsIsLazy(extraTopLevelDecls__ON__silver_driver_util_compilation)), new common.StringCatter(new common.StringCatter("\n\n"), new common.StringCatter(new common.StringCatter("  <target name='init'>\n"), new common.StringCatter(new common.StringCatter("    <tstamp>\n"), new common.StringCatter(new common.StringCatter("      <format property='TIME' pattern='yyyy.MM.dd.HH.mm.ss'/>\n"), new common.StringCatter(new common.StringCatter("    </tstamp>\n"), new common.StringCatter(new common.StringCatter("    <mkdir dir='${bin}'/>\n"), new common.StringCatter(new common.StringCatter("  </target>\n\n"), new common.StringCatter(new common.StringCatter("  <target name='dist' depends='"), new common.StringCatter(Pimplode.invoke(new common.OriginContext(context.undecorate(), null), new common.StringCatter(", "), context.localAsIsLazy(extraDistDeps__ON__silver_driver_util_compilation)), new common.StringCatter(new common.StringCatter("'>\n"), new common.StringCatter(new common.StringCatter("  </target>\n\n"), new common.StringCatter(new common.StringCatter("  <target name='jars' depends='"), new common.StringCatter(Pimplode.invoke(new common.OriginContext(context.undecorate(), null), new common.StringCatter(", "), context.localAsIsLazy(extraJarsDeps__ON__silver_driver_util_compilation)), new common.StringCatter(new common.StringCatter("'>\n"), new common.StringCatter(new common.StringCatter("    <pathconvert refid='lib.classpath' pathsep=' ' property='man.classpath'>\n"), new common.StringCatter(((Boolean) ((DecoratedNode)context.inherited(silver.driver.util.Init.silver_definition_env_config__ON__silver_driver_util_Compilation)).synthesized(silver_translation_java_driver_relativeJar__ON__silver_util_cmdargs_CmdArgs)).booleanValue() ? new common.StringCatter("      <flattenmapper />\n") : new common.StringCatter("      <filtermapper><replacestring from=' ' to='%20' /></filtermapper>\n"), new common.StringCatter(new common.StringCatter("    </pathconvert>\n"), new common.StringCatter(new common.StringCatter("    <jar destfile='"), new common.StringCatter((common.StringCatter) context.localAsIs(outputFile__ON__silver_driver_util_compilation), new common.StringCatter(new common.StringCatter("' zip64Mode='as-needed'>\n"), new common.StringCatter(PsflatMap.invoke(new common.OriginContext(context.undecorate(), null), PincludeClassFiles.factory, context.localAsIsLazy(silver.driver.util.Init.grammarsRelevant__ON__silver_driver_util_compilation)), new common.StringCatter(new common.StringCatter("      <manifest>\n"), new common.StringCatter(new common.StringCatter("        "), new common.StringCatter(Pimplode.invoke(new common.OriginContext(context.undecorate(), null), new common.StringCatter("\n        "), context.localAsIsLazy(extraManifestAttributes__ON__silver_driver_util_compilation)), new common.StringCatter(new common.StringCatter("\n"), new common.StringCatter(new common.StringCatter("      </manifest>\n"), new common.StringCatter(((Boolean) ((DecoratedNode)context.inherited(silver.driver.util.Init.silver_definition_env_config__ON__silver_driver_util_Compilation)).synthesized(silver_translation_java_driver_buildSingleJar__ON__silver_util_cmdargs_CmdArgs)).booleanValue() ? Pimplode.invoke(new common.OriginContext(context.undecorate(), null), new common.StringCatter(""), new common.Thunk(new common.Thunk.Evaluable() {
						// With buildSingleJar, each runtime classpath entry becomes a zipfileset
						// element, and the elements are joined with no separator. Otherwise an
						// empty string is emitted.
						@Override
						public final Object eval() {
						return Pmap.invoke(new common.OriginContext(context.undecorate(), null), Pzipfileset.factory, context.localAsIsLazy(classpathRuntime__ON__silver_driver_util_compilation));
					}
					})) : new common.StringCatter(""), new common.StringCatter(new common.StringCatter("    </jar>\n"), new common.StringCatter(new common.StringCatter("  </target>\n\n"), new common.StringCatter(new common.StringCatter("  <target name='grammars' depends='"), new common.StringCatter(Pimplode.invoke(new common.OriginContext(context.undecorate(), null), new common.StringCatter(", "), context.localAsIsLazy(extraGrammarsDeps__ON__silver_driver_util_compilation)), new common.StringCatter(new common.StringCatter("'>\n"), new common.StringCatter(new common.StringCatter("    <javac debug='on' classpathref='compile.classpath' srcdir='${src}' destdir='${bin}' includeantruntime='false'>\n"), new common.StringCatter(PsflatMap.invoke(new common.OriginContext(context.undecorate(), null), PincludeJavaFiles.factory, context.localAsIsLazy(silver.driver.util.Init.grammarsDependedUpon__ON__silver_driver_util_compilation)), new common.StringCatter(new common.StringCatter("    </javac>\n"), new common.StringCatter(new common.StringCatter("  </target>\n"), new common.StringCatter("</project>\n"))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))));
		}
	};
	// genJava and genBuild install their own attribute definitions.
	PgenJava.initProductionAttributeDefinitions();
	PgenBuild.initProductionAttributeDefinitions();
	// Writes the first spec: child 0 is the IO token, the head of child 2 is the spec, and child 3
	// is passed through. It requires child 2 to have at least one element.
	PwriteAll.localAttributes[now__ON__silver_translation_java_driver_writeAll] = new common.Lazy() {
		public final Object eval(DecoratedNode context) {
			common.OriginContext originCtx = context.originCtx;
return PwriteSpec.invoke(originCtx, context.childAsIsLazy(0), new common.Thunk(new common.Thunk.Evaluable() {
						@Override
						public final Object eval() {
						return ((DecoratedNode)Phead.invoke(originCtx, context.childAsIsLazy(2)));
					}
					}), context.childAsIsLazy(3));
		}
	};
	// Continues with the rest of the list, passing now as the incoming IO so each spec is written
	// after the previous one. Children 1 and 3 are passed through unchanged.
	PwriteAll.localAttributes[recurse__ON__silver_translation_java_driver_writeAll] = new common.Lazy() {
		public final Object eval(DecoratedNode context) {
			common.OriginContext originCtx = context.originCtx;
return PwriteAll.invoke(originCtx, context.localAsIsLazy(now__ON__silver_translation_java_driver_writeAll), context.childAsIsLazy(1), new common.Thunk(new common.Thunk.Evaluable() {
						@Override
						public final Object eval() {
						// tail of child 2; together with head above, each element is visited once,
						// in list order.
						return Ptail.invoke(originCtx, context.childAsIsLazy(2));
					}
					}), context.childAsIsLazy(3));
		}
	};
	// Source directory for one spec: child 2 followed by "src/" and the path that grammarToPath
	// derives from the spec's declared name. Nothing is inserted between child 2 and "src/", so
	// child 2 is used exactly as given.
	PwriteSpec.localAttributes[srcPath__ON__silver_translation_java_driver_writeSpec] = new common.Lazy() {
		public final Object eval(DecoratedNode context) {
			common.OriginContext originCtx = context.originCtx;
return new common.StringCatter((common.StringCatter) context.childAsIs(2), new common.StringCatter(new common.StringCatter("src/"), PgrammarToPath.invoke(originCtx, context.childAsIsSynthesizedLazy(1, silver.driver.util.Init.silver_definition_env_declaredName__ON__silver_driver_util_RootSpec))));
		}
	};
	// Same as srcPath but under "bin/", for the spec's compiled classes.
	PwriteSpec.localAttributes[binPath__ON__silver_translation_java_driver_writeSpec] = new common.Lazy() {
		public final Object eval(DecoratedNode context) {
			common.OriginContext originCtx = context.originCtx;
return new common.StringCatter((common.StringCatter) context.childAsIs(2), new common.StringCatter(new common.StringCatter("bin/"), PgrammarToPath.invoke(originCtx, context.childAsIsSynthesizedLazy(1, silver.driver.util.Init.silver_definition_env_declaredName__ON__silver_driver_util_RootSpec))));
		}
	};
	// Tests whether srcPath is a directory, starting from the IO token in child 0; every later
	// step continues from this result.
	PwriteSpec.localAttributes[mkiotest__ON__silver_translation_java_driver_writeSpec] = new common.Lazy() {
		public final Object eval(DecoratedNode context) {
			common.OriginContext originCtx = context.originCtx;
return PisDirectory.invoke(originCtx, context.localAsIsLazy(srcPath__ON__silver_translation_java_driver_writeSpec), context.childAsIsLazy(0));
		}
	};
	// Yields an IOVal whose value is true when the source directory is usable. An existing
	// directory returns the test result unchanged, so no mkdir runs; otherwise mkdir is attempted.
	PwriteSpec.localAttributes[mksrc__ON__silver_translation_java_driver_writeSpec] = new common.Lazy() {
		public final Object eval(DecoratedNode context) {
			common.OriginContext originCtx = context.originCtx;
return (((Boolean) context.localDecorated(mkiotest__ON__silver_translation_java_driver_writeSpec).synthesized(core.Init.core_iovalue__ON__core_IOVal)).booleanValue() ? (NIOVal) context.localDecorated(mkiotest__ON__silver_translation_java_driver_writeSpec).undecorate() : Pmkdir.invoke(originCtx, context.localAsIsLazy(srcPath__ON__silver_translation_java_driver_writeSpec), new common.Thunk(new common.Thunk.Evaluable() {
						@Override
						public final Object eval() {
						// mkdir continues from the token left by the directory test, so it runs
						// after that test.
						return (IOToken) context.localDecorated(mkiotest__ON__silver_translation_java_driver_writeSpec).synthesized(core.Init.core_io__ON__core_IOVal);
					}
					})));
		}
	};
	// Empties the output directories after mksrc. Files under binPath are deleted first, then
	// those under srcPath, and the result is the token after both.
	PwriteSpec.localAttributes[clean__ON__silver_translation_java_driver_writeSpec] = new common.Lazy() {
		public final Object eval(DecoratedNode context) {
			common.OriginContext originCtx = context.originCtx;
return (IOToken) PdeleteDirFiles.invoke(originCtx, context.localAsIsLazy(srcPath__ON__silver_translation_java_driver_writeSpec), new common.Thunk(new common.Thunk.Evaluable() {
						@Override
						public final Object eval() {
						return (IOToken) PdeleteDirFiles.invoke(originCtx, context.localAsIsLazy(binPath__ON__silver_translation_java_driver_writeSpec), new common.Thunk(new common.Thunk.Evaluable() {
						@Override
						public final Object eval() {
						// The innermost step starts from mksrc's token; that is what puts the
						// deletions after directory creation.
						return (IOToken) context.localDecorated(mksrc__ON__silver_translation_java_driver_writeSpec).synthesized(core.Init.core_io__ON__core_IOVal);
					}
					})).decorate(context, (common.Lazy[]) null).synthesized(core.Init.core_io__ON__core_IOVal);
					}
					})).decorate(context, (common.Lazy[]) null).synthesized(core.Init.core_io__ON__core_IOVal);
		}
	};
	// Final step of writeSpec. On success it prints the spec's name after the cleanup token. On
	// failure it prints an error and exits with status -5.
	PwriteSpec.localAttributes[printio__ON__silver_translation_java_driver_writeSpec] = new common.Lazy() {
		public final Object eval(DecoratedNode context) {
			common.OriginContext originCtx = context.originCtx;
return (((Boolean) context.localDecorated(mksrc__ON__silver_translation_java_driver_writeSpec).synthesized(core.Init.core_iovalue__ON__core_IOVal)).booleanValue() ? Pprint.invoke(originCtx, new common.Thunk(new common.Thunk.Evaluable() {
						@Override
						public final Object eval() {
						// Prints a tab, the declared name in brackets and a newline, for example
						// "\t[a:b]\n" for a spec named a:b.
						return new common.StringCatter(new common.StringCatter("	["), new common.StringCatter((common.StringCatter) ((DecoratedNode)context.childAsIs(1)).synthesized(silver.driver.util.Init.silver_definition_env_declaredName__ON__silver_driver_util_RootSpec), new common.StringCatter("]\n")));
					}
					}), context.localAsIsLazy(clean__ON__silver_translation_java_driver_writeSpec)) : Pexit.invoke(originCtx, Integer.valueOf(-5), new common.Thunk(new common.Thunk.Evaluable() {
						@Override
						public final Object eval() {
						// The error message names srcPath and warns that a partial set of
						// interface writes leaves temporaries inconsistent, pointing to --clean.
						return Pprint.invoke(originCtx, new common.Thunk(new common.Thunk.Evaluable() {
						@Override
						public final Object eval() {
						return new common.StringCatter(new common.StringCatter("\nUnrecoverable Error: Unable to create directory: "), new common.StringCatter((common.StringCatter) context.localAsIs(srcPath__ON__silver_translation_java_driver_writeSpec), new common.StringCatter("\nWarning: if some interface file writes were successful, but others not, Silver's temporaries are in an inconsistent state. Use the --clean flag next run.\n\n")));
					}
					}), new common.Thunk(new common.Thunk.Evaluable() {
						@Override
						public final Object eval() {
						// The failure message continues from mksrc's token, so cleanup is skipped
						// on this path.
						return (IOToken) context.localDecorated(mksrc__ON__silver_translation_java_driver_writeSpec).synthesized(core.Init.core_io__ON__core_IOVal);
					}
					}));
					}
					})));
		}
	};
}

/**
 * Per-production counters of local slots, starting at zero. The index fields below raise the
 * counters for genJava, writeAll and writeSpec to 1, 2 and 6 when the class loads; the other
 * counters are not raised in this class.
 */
public static int count_local__ON__silver_translation_java_driver_xjFlag = 0;

public static int count_local__ON__silver_translation_java_driver_onejarFlag = 0;

public static int count_local__ON__silver_translation_java_driver_relativejarFlag = 0;

public static int count_local__ON__silver_translation_java_driver_includeRTJarFlag = 0;

public static int count_local__ON__silver_translation_java_driver_buildXmlFlag = 0;

public static int count_local__ON__silver_translation_java_driver_genJava = 0;

public static int count_local__ON__silver_translation_java_driver_genBuild = 0;

public static int count_local__ON__silver_translation_java_driver_writeAll = 0;

public static int count_local__ON__silver_translation_java_driver_writeSpec = 0;

public static int count_local__ON__silver_translation_java_driver_writeFiles = 0;

public static int count_local__ON__silver_translation_java_driver_zipfileset = 0;

public static int count_local__ON__silver_translation_java_driver_pathLocation = 0;

public static int count_local__ON__silver_translation_java_driver_includeJavaFiles = 0;

public static int count_local__ON__silver_translation_java_driver_includeClassFiles = 0;

/**
 * Each index takes the current value of the shared CmdArgs counter and then increments it, so the
 * five settings get consecutive slots in declaration order. With the counter at 10,
 * noJavaGeneration gets 10, buildXmlLocation gets 14, and the counter is left at 15.
 */
public static final int silver_translation_java_driver_noJavaGeneration__ON__silver_util_cmdargs_CmdArgs = silver.util.cmdargs.Init.count_syn__ON__CmdArgs++;

public static final int silver_translation_java_driver_buildSingleJar__ON__silver_util_cmdargs_CmdArgs = silver.util.cmdargs.Init.count_syn__ON__CmdArgs++;

public static final int silver_translation_java_driver_relativeJar__ON__silver_util_cmdargs_CmdArgs = silver.util.cmdargs.Init.count_syn__ON__CmdArgs++;

public static final int silver_translation_java_driver_includeRTJars__ON__silver_util_cmdargs_CmdArgs = silver.util.cmdargs.Init.count_syn__ON__CmdArgs++;

public static final int silver_translation_java_driver_buildXmlLocation__ON__silver_util_cmdargs_CmdArgs = silver.util.cmdargs.Init.count_syn__ON__CmdArgs++;

/**
 * The ten compilation locals claim consecutive slots from the driver util counter in the same way.
 * These numbers index the occurs_local and localAttributes arrays of Pcompilation used above.
 */
public static final int buildXmlLocation__ON__silver_driver_util_compilation = silver.driver.util.Init.count_local__ON__silver_driver_util_compilation++;

public static final int extraTopLevelDecls__ON__silver_driver_util_compilation = silver.driver.util.Init.count_local__ON__silver_driver_util_compilation++;

public static final int extraDistDeps__ON__silver_driver_util_compilation = silver.driver.util.Init.count_local__ON__silver_driver_util_compilation++;

public static final int extraJarsDeps__ON__silver_driver_util_compilation = silver.driver.util.Init.count_local__ON__silver_driver_util_compilation++;

public static final int extraGrammarsDeps__ON__silver_driver_util_compilation = silver.driver.util.Init.count_local__ON__silver_driver_util_compilation++;

public static final int classpathCompiler__ON__silver_driver_util_compilation = silver.driver.util.Init.count_local__ON__silver_driver_util_compilation++;

public static final int classpathRuntime__ON__silver_driver_util_compilation = silver.driver.util.Init.count_local__ON__silver_driver_util_compilation++;

public static final int extraManifestAttributes__ON__silver_driver_util_compilation = silver.driver.util.Init.count_local__ON__silver_driver_util_compilation++;

public static final int outputFile__ON__silver_driver_util_compilation = silver.driver.util.Init.count_local__ON__silver_driver_util_compilation++;

public static final int buildXml__ON__silver_driver_util_compilation = silver.driver.util.Init.count_local__ON__silver_driver_util_compilation++;

/**
 * pr takes index 0 of genJava's locals.
 */
public static final int pr__ON__silver_translation_java_driver_genJava = count_local__ON__silver_translation_java_driver_genJava++;

/**
 * now takes 0 and recurse takes 1. Java's textual order of static initialization fixes these
 * numbers.
 */
public static final int now__ON__silver_translation_java_driver_writeAll = count_local__ON__silver_translation_java_driver_writeAll++;

public static final int recurse__ON__silver_translation_java_driver_writeAll = count_local__ON__silver_translation_java_driver_writeAll++;

/**
 * srcPath through printio take 0 to 5 in declaration order. Reordering these fields changes which
 * slot each definition above occupies.
 */
public static final int srcPath__ON__silver_translation_java_driver_writeSpec = count_local__ON__silver_translation_java_driver_writeSpec++;

public static final int binPath__ON__silver_translation_java_driver_writeSpec = count_local__ON__silver_translation_java_driver_writeSpec++;

public static final int mkiotest__ON__silver_translation_java_driver_writeSpec = count_local__ON__silver_translation_java_driver_writeSpec++;

public static final int mksrc__ON__silver_translation_java_driver_writeSpec = count_local__ON__silver_translation_java_driver_writeSpec++;

public static final int clean__ON__silver_translation_java_driver_writeSpec = count_local__ON__silver_translation_java_driver_writeSpec++;

public static final int printio__ON__silver_translation_java_driver_writeSpec = count_local__ON__silver_translation_java_driver_writeSpec++;


/**
 * A static decoration context at the top level. The lazy definitions above use their own context
 * parameter instead, which hides this field inside them.
 */
static final DecoratedNode context = TopNode.singleton;

}
