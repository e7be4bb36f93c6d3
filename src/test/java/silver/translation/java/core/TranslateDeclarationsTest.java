/*
 * Builds Silver syntax trees by hand for a small grammar, translates them to Java with the
 * translation's file and class generators, compiles that Java with the system compiler into a
 * temporary folder and loads it to check the classes at run time. The helpers feed one another:
 * lower, type and rhs make the parts of a signature, dcls and root turn declarations into a
 * decorated Root, files lists what the translation writes, and compile turns those texts into a
 * class loader. Other tests run the compiler's Main in a separate JVM on a .sv file, or compare
 * checked-in classes under src/main/java with what the generators write for their declarations,
 * after normalized has stripped layout. Every test relies on initGrammars having run the three
 * initialization phases first.
 */
package silver.translation.java.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.tools.JavaCompiler;
import javax.tools.ToolProvider;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import common.ConsCell;
import common.DecoratedNode;
import common.Lazy;
import common.OriginContext;
import common.StringCatter;
import common.TopNode;

import core.NLocation;

import silver.definition.core.*;

public class TranslateDeclarationsTest {
	private static final OriginContext ctx = OriginContext.ENTRY_CONTEXT;
	/**
	 * Set in initGrammars once the grammars are initialized, then shared as the location of every
	 * node the helpers build.
	 */
	private static NLocation loc;

	/**
	 * A class rule, so one temporary folder serves all tests and is removed after the last one;
	 * each compile or compiler run takes a fresh subfolder with newFolder, so outputs of different
	 * tests never share a folder.
	 */
	@ClassRule
	public static final TemporaryFolder tmp = new TemporaryFolder();

	@BeforeClass
	public static void initGrammars() {
		// The same three phases, in the same order, are later invoked by reflection on each
		// generated grammar's Init.
		common.Util.init();
		silver.composed.Default.Init.initAllStatics();
		silver.composed.Default.Init.init();
		silver.composed.Default.Init.postInit();
		// Created here, after the phases above have run, rather than in the field's initializer.
		loc = core.PbogusLoc.invoke(ctx);
	}

	private static StringCatter s(final String v) {
		return new StringCatter(v);
	}

	/**
	 * A lower-case identifier name node, built as the parser would build it from an IdLower_t
	 * token whose text is n.
	 */
	private static NName lower(final String n) {
		return new PnameIdLower(new TIdLower_t(s(n), loc), loc);
	}

	/**
	 * Wraps an already built type value as type syntax, so a signature can use a nonterminal type
	 * or String without spelling it as syntax.
	 */
	private static silver.definition.type.syntax.NTypeExpr type(final Object t) {
		return new silver.definition.type.syntax.PtyperepTypeExpr(t, loc);
	}

	/**
	 * elems must alternate name and type, with names at even positions and an even count in all.
	 * The list is built from the end so it keeps argument order: rhs("s", String, "n", Integer)
	 * first conses n onto the empty list at i = 2, then puts s in front at i = 0, giving s::String
	 * n::Integer.
	 */
	private static NProductionRHS rhs(final Object... elems) {
		NProductionRHS r = new PproductionRHSNil(loc);
		for (int i = elems.length - 2; i >= 0; i -= 2) {
			r = new PproductionRHSCons(new PproductionRHSElem(lower((String) elems[i]), new TColonColon_t(s("::"), loc), type(elems[i + 1]), loc), r, loc);
		}
		return r;
	}

	/**
	 * A body written as { } with no statements.
	 */
	private static NProductionBody emptyBody() {
		return new PproductionBody(new TLCurly_t(s("{"), loc), new PproductionStmtsNil(loc), new TRCurly_t(s("}"), loc), loc);
	}

	/**
	 * A body of the single statement return e;, made by appending that statement to the empty
	 * statement list.
	 */
	private static NProductionBody returning(final NExpr e) {
		return new PproductionBody(new TLCurly_t(s("{"), loc), new PproductionStmtsSnoc(new PproductionStmtsNil(loc), new PreturnDef(new TReturn_kwd(s("return"), loc), e, new TSemi_t(s(";"), loc), loc), loc), new TRCurly_t(s("}"), loc), loc);
	}

	/**
	 * Folds from the last declaration so the list holds them in argument order; compileAndRun's
	 * check of the order of the written files depends on this.
	 */
	private static NAGDcls dcls(final NAGDcl... ds) {
		NAGDcls r = new PnilAGDcls(loc);
		for (int i = ds.length - 1; i >= 0; i--) {
			r = new PconsAGDcls(ds[i], r, loc);
		}
		return r;
	}

	/**
	 * The flags and then the grammar name are parsed as one command line, so root("sample", ags,
	 * "--force-origins") reads like --force-origins sample; child 0 of the parse result is
	 * demanded as the config.
	 */
	private static DecoratedNode root(final String grammar, final NAGDcls ags, final String... flags) {
		final Object[] args = new Object[flags.length + 1];
		for (int i = 0; i < flags.length; i++) args[i] = s(flags[i]);
		args[flags.length] = s(grammar);
		final Object config = common.Util.demand(silver.driver.PparseArgs.invoke(ctx, ConsCell.fromArray(args)).getChild(0));
		// Only five inherited attributes are given; every other slot of the array stays null.
		final Lazy[] inhs = new Lazy[NRoot.num_inh_attrs];
		inhs[silver.definition.core.Init.silver_definition_core_grammarName__ON__silver_definition_core_Root] = new Lazy() {
			@Override
			public Object eval(final DecoratedNode context) {
				return s(grammar);
			}
		};
		inhs[silver.definition.core.Init.silver_definition_env_config__ON__silver_definition_core_Root] = new Lazy() {
			@Override
			public Object eval(final DecoratedNode context) {
				return config;
			}
		};
		inhs[silver.definition.core.Init.silver_definition_env_compiledGrammars__ON__silver_definition_core_Root] = new Lazy() {
			@Override
			public Object eval(final DecoratedNode context) {
				// Each evaluation returns a new, empty map of compiled grammars.
				return new java.util.HashMap<String, ConsCell>();
			}
		};
		inhs[silver.definition.core.Init.silver_definition_core_grammarDependencies__ON__silver_definition_core_Root] = new Lazy() {
			@Override
			public Object eval(final DecoratedNode context) {
				return ConsCell.nil;
			}
		};
		inhs[silver.definition.core.Init.silver_definition_env_env__ON__silver_definition_core_Root] = new Lazy() {
			@Override
			public Object eval(final DecoratedNode context) {
				// The empty environment.
				return silver.definition.env.PemptyEnv.invoke(ctx);
			}
		};
		// A Root with no grammar declaration and no module or import statements, holding only ags,
		// decorated as a top node.
		return new Proot(new PnoGrammarDcl(loc), new PnilModuleStmts(loc), new PnilImportStmts(loc), ags, loc).decorate(TopNode.singleton, inhs);
	}

	/**
	 * Each pair's child 0 is the file name and child 1 its text. The LinkedHashMap keeps the order
	 * in which the translation gave them; a repeated name keeps its first position but takes the
	 * later text.
	 */
	private static Map<String, String> files(final ConsCell pairs) {
		final Map<String, String> r = new LinkedHashMap<>();
		for (final Object p : pairs) {
			r.put(((common.Node) p).getChild(0).toString(), ((common.Node) p).getChild(1).toString());
		}
		return r;
	}

	// Writes the files under the grammar's package, compiles them against the project's classes and loads them.
	private static ClassLoader compile(final String grammar, final Map<String, String> files) throws Exception {
		final File dir = tmp.newFolder();
		// A colon-separated grammar name becomes nested folders, e.g. "a:b" gives a/b, so "sample"
		// gives the folder of the package that sample.Init is later loaded from.
		final File src = new File(dir, grammar.replace(':', '/'));
		src.mkdirs();
		for (final Map.Entry<String, String> f : files.entrySet()) {
			Files.writeString(new File(src, f.getKey()).toPath(), f.getValue());
		}
		return compile(src, dir);
	}

	private static ClassLoader compile(final File src, final File dir) throws Exception {
		// The test's own class path is handed to javac so the written code compiles against the
		// runtime and the project's classes; -d puts the class files under dir, in folders by
		// package.
		final List<String> args = new ArrayList<>(List.of("-d", dir.getPath(), "-classpath", System.getProperty("java.class.path"), "-nowarn"));
		// Only .java files directly in src are passed; subfolders are not searched.
		for (final File f : src.listFiles()) {
			if (f.getName().endsWith(".java")) args.add(f.getPath());
		}
		final JavaCompiler javac = ToolProvider.getSystemJavaCompiler();
		// run returns 0 only when compilation succeeds; with null streams its messages go to the
		// standard streams.
		assertEquals("the written Java compiles", 0, javac.run(null, null, null, args.toArray(new String[0])));
		// The parent is this class's loader, so runtime classes such as common.Node resolve to the
		// same Class objects the test uses, which lets the casts of reflected results succeed.
		return new URLClassLoader(new URL[] {dir.toURI().toURL()}, TranslateDeclarationsTest.class.getClassLoader());
	}

	@Test
	public void grammarWithNonterminalProductionAndFunctionCompilesAndRuns() throws Exception {
		final common.Node t = compileAndRun();
		// Without flags the constructed node is a plain Node, not a TrackedNode.
		assertTrue(!(t instanceof common.TrackedNode));
	}

	@Test
	public void withOriginsForcedTheNonterminalsClassesKeepOrigins() throws Exception {
		// With --force-origins the same grammar's node is a TrackedNode carrying an origin; the
		// cast fails outright if it is not one.
		final common.Node t = compileAndRun("--force-origins");
		assertTrue(((common.TrackedNode) t).getOrigin() != null);
	}

	// Translates a grammar with a nonterminal, a production, a function and a global, compiles and runs it; the thing it constructs.
	private static common.Node compileAndRun(final String... flags) throws Exception {
		// The nonterminal type sample:Thing, used both as the production's left side and as the
		// function's first parameter.
		final Object thing = new silver.definition.type.PnonterminalType(s("sample:Thing"), 0, false);
		final NAGDcl nt = new PnonterminalDcl(new PnilNTQualifier(loc), new TNonTerminal_kwd(s("nonterminal"), loc), new PnameIdUpper(new TIdUpper_t(s("Thing"), loc), loc), new silver.definition.type.syntax.PbotlNone(loc), new PnonterminalModifiersNone(loc), new TSemi_t(s(";"), loc), loc);
		// Production thing: top::Thing ::= s::String n::Integer with an empty body.
		final NAGDcl prod = new PproductionDcl(new TAbstract_kwd(s("abstract"), loc), new TProduction_kwd(s("production"), loc), lower("thing"),
				new PproductionSignature(new silver.definition.type.syntax.PnilConstraint(loc), new TCtxArrow_t(s("=>"), loc), new PproductionLHS(lower("top"), new TColonColon_t(s("::"), loc), type(thing), loc), new TCCEQ_t(s("::="), loc), rhs("s", new silver.definition.type.PstringType(), "n", new silver.definition.type.PintType()), loc),
				emptyBody(), loc);
		// Function greet: String ::= t::Thing s::String, returning "hello " ++ "one", which uses
		// neither parameter.
		final NAGDcl fun = new PfunctionDcl(new TFunction_kwd(s("function"), loc), lower("greet"),
				new PfunctionSignature(new silver.definition.type.syntax.PnilConstraint(loc), new TCtxArrow_t(s("=>"), loc), new PfunctionLHS(type(new silver.definition.type.PstringType()), loc), new TCCEQ_t(s("::="), loc), rhs("t", thing, "s", new silver.definition.type.PstringType()), loc),
				returning(new PplusPlus(new PstringConst(new TString_t(s("\"hello \""), loc), loc), new TPlusPlus_t(s("++"), loc), new PstringConst(new TString_t(s("\"one\""), loc), loc), loc)), loc);
		// The global greeting :: String = "hi", followed by the annotation note :: String.
		final NAGDcl global = new PglobalValueDclConcrete(new TGlobal_kwd(s("global"), loc), lower("greeting"), new TColonColon_t(s("::"), loc), type(new silver.definition.type.PstringType()), new TEqual_t(s("="), loc), new PstringConst(new TString_t(s("\"hi\""), loc), loc), new TSemi_t(s(";"), loc), loc);
		final NAGDcl anno = new PannotationDcl(new TAnnotation_kwd(s("annotation"), loc), lower("note"), new silver.definition.type.syntax.PbotlNone(loc), new TColonColon_t(s("::"), loc), type(new silver.definition.type.PstringType()), new TSemi_t(s(";"), loc), loc);
		final DecoratedNode root = root("sample", dcls(nt, prod, fun, global, anno), flags);
		final Map<String, String> files = files(Init.grammarFiles("sample", ConsCell.fromArray(new Object[] {s("core")}), ConsCell.fromArray(new Object[] {root})));
		// One file each for the nonterminal, production, function and annotation, in declaration
		// order, then Init; the global gets no file of its own and appears as a field of Init
		// instead, as checked below.
		assertEquals(List.of("NThing.java", "Pthing.java", "Pgreet.java", "Anote.java", "Init.java"), new ArrayList<>(files.keySet()));

		final ClassLoader loader = compile("sample", files);
		final Class<?> init = loader.loadClass("sample.Init");
		// Same phase order as initGrammars.
		for (final String phase : new String[] {"initAllStatics", "init", "postInit"}) {
			init.getMethod(phase).invoke(null);
		}
		// The global is held as a Thunk in Init's static field sample_greeting; eval forces the
		// "hi" expression.
		assertEquals("hi", ((common.Thunk<?>) init.getField("sample_greeting").get(null)).eval().toString());
		final common.NodeFactory<?> factory = (common.NodeFactory<?>) loader.loadClass("sample.Pthing").getField("factory").get(null);
		// Children are passed in signature order, String then Integer, with no annotations.
		final common.Node t = (common.Node) factory.invoke(ctx, new Object[] {s("a"), 1}, new Object[0]);
		assertEquals("sample:thing", t.getName());
		assertEquals("sample:Thing", t.getType().toString());
		// The factory's type renders the whole signature: (sample:Thing ::= String Integer).
		assertEquals("(sample:Thing ::= String Integer)", factory.getType().toString());
		assertEquals(0, ((common.Node) t).getNumberOfLocalAttrs());
		// Pgreet's static invoke takes the origin context and one Object per parameter; the result
		// is "hello one" whatever t and "one" are, since the body joins two constants.
		assertEquals(s("hello one").toString(), loader.loadClass("sample.Pgreet").getMethod("invoke", OriginContext.class, Object.class, Object.class).invoke(null, ctx, t, s("one")).toString());
		return t;
	}

	// The Java of a file without comments and imports, the imported names written out.
	private static String expanded(final String java) {
		String r = java.replaceAll("(?s)/\\*.*?\\*/", "").replaceAll("//[^\n]*", "");
		// Only single-type imports such as import common.Lazy; are collected, keyed by simple
		// name: Lazy maps to common.Lazy.
		final Matcher imports = Pattern.compile("import ([\\w.]+)\\.(\\w+);").matcher(r);
		final Map<String, String> names = new LinkedHashMap<>();
		while (imports.find()) {
			names.put(imports.group(2), imports.group(1) + "." + imports.group(2));
		}
		// The import lines are dropped once recorded.
		r = r.replaceAll("import [\\w.]+;", "");
		for (final Map.Entry<String, String> n : names.entrySet()) {
			// The lookbehind skips names already qualified or ending a longer name, and \b stops a
			// match inside a longer one: with import common.Lazy;, new Lazy() becomes new
			// common.Lazy(), while common.Lazy and LazyList stay as they are.
			r = r.replaceAll("(?<![\\w.])" + n.getKey() + "\\b", n.getValue());
		}
		return r;
	}

	// Layout taken away too: annotations, "this.", "final", spacing, and child indices written as their numbers.
	private static String normalized(final String java) {
		// final is removed before the index scan below, so a declaration written static final int
		// i_x = 0; matches the pattern for static int.
		String r = expanded(java).replaceAll("@Override|@SuppressWarnings\\(\"unused\"\\)|\\bthis\\.|\\bfinal\\b", "");
		// Each child index constant, e.g. static int i_rest = 0;, rewrites case i_rest and [i_rest
		// as case 0 and [0, so code that uses the constant and code that uses the literal compare
		// equal.
		final Matcher indices = Pattern.compile("static\\s+int\\s+(i_\\w+)\\s*=\\s*(\\d+);").matcher(r);
		while (indices.find()) {
			r = r.replaceAll("(case\\s+|\\[)" + indices.group(1) + "\\b", "$1" + indices.group(2));
		}
		// After this, whitespace survives only as one space between two word characters: "return
		// x ;" becomes "return x ;" and then "return x;".
		return r.replaceAll("(?<=\\w)\\s+(?=\\w)", " ").replaceAll("(?<!\\w\\s?)\\s+|\\s+(?!\\w)", "");
	}

	private static void assertRegenerates(final String file, final String written) throws Exception {
		// The path is read relative to the working directory, which must be the project root; the
		// file name is the failure message.
		assertEquals(file, normalized(Files.readString(Path.of("src/main/java", file))), normalized(written));
	}

	private static Object element(final String name, final Object type) {
		return new silver.definition.env.PnamedSignatureElement(s(name), type);
	}

	@Test
	public void regeneratesFirstCommitClassesFromTheirDeclarations() throws Exception {
		assertRegenerates("silver/definition/core/TEnd_kwd.java", Init.terminalClass("silver:definition:core:End_kwd", List.of("silver:definition:core:RESERVED", "silver:definition:core:KEYWORD")));
		assertRegenerates("silver/definition/core/DisRoot.java", Init.decoratorClass("silver:definition:core:isRoot"));
		assertRegenerates("silver/composed/Default/Main.java", Init.mainClass("silver:composed:Default"));
		assertRegenerates("silver/translation/java/core/CAinitProd.java", Init.collectionClass("silver:translation:java:core:initProd", "common.StringCatter", "new common.StringCatter(lhs,rhs)"));
		assertRegenerates("silver/translation/java/core/CAgenFiles.java", Init.collectionClass("silver:translation:java:core:genFiles", "common.ConsCell", "common.AppendCell.append(lhs,rhs)"));
		assertRegenerates("silver/definition/env/AsourceGrammar.java", Init.annotationInterface("silver:definition:env:sourceGrammar", Init.decorated(new silver.definition.type.PstringType())));
		assertRegenerates("silver/definition/core/NExpr.java", Init.nonterminalClass("silver:definition:core:Expr", List.of(element("core:location", new silver.definition.type.PnonterminalType(s("core:Location"), 0, false))), false));
		final String versionFlag = expanded(Files.readString(Path.of("src/main/java/silver/driver/PversionFlag.java")));
		// For versionFlag the equations come from the checked-in file itself: the text after the
		// opening line of initProductionAttributeDefinitions up to the first line of two tabs and
		// "};", so only the code written around them is compared.
		final Matcher equations = Pattern.compile("(?s)static void initProductionAttributeDefinitions\\(\\) \\{\n(.*?\n\t\t};\n)").matcher(versionFlag);
		assertTrue(equations.find());
		final Object cmdArgs = new silver.definition.type.PnonterminalType(s("silver:util:cmdargs:CmdArgs"), 0, false);
		// The signature of silver:driver:versionFlag, with the element rest and the element top
		// both of type CmdArgs and the other two lists empty.
		final Object sig = new silver.definition.env.PnamedSignature(s("silver:driver:versionFlag"), ConsCell.nil, ConsCell.fromArray(new Object[] {element("rest", cmdArgs)}), element("top", cmdArgs), ConsCell.nil);
		assertRegenerates("silver/driver/PversionFlag.java", Init.productionClass(Init.decorated(sig), "context.childDecorated(i_rest).undecorate()", equations.group(1), false));
	}

	@Test
	public void theProgramWritesAGrammarWhoseJavaCompilesAndRuns() throws Exception {
		final File dir = tmp.newFolder();
		new File(dir, "hello").mkdirs();
		Files.writeString(new File(dir, "hello/Hello.sv").toPath(), String.join("\n",
				"grammar hello;",
				"nonterminal Thing;",
				"synthesized attribute label :: String;",
				"autocopy attribute prefix :: String;",
				"synthesized attribute all :: String with ++;",
				"attribute label occurs on Thing;",
				"attribute prefix occurs on Thing;",
				"attribute all occurs on Thing;",
				"synthesized attribute size :: Integer;",
				"attribute size occurs on Thing;",
				"abstract production thing",
				"top::Thing ::= s::String",
				"{",
				"  local attribute full :: String;",
				"  full = \"thing \" ++ s;",
				"  top.label = full;",
				"  top.all := top.prefix ++ s;",
				"}",
				"aspect production thing",
				"top ::= s",
				"{",
				"  top.size = 1;",
				"}",
				"abstract production pair",
				"top::Thing ::= l::Thing r::Thing",
				"{",
				"  top.label = l.label;",
				"  top.all := l.all;",
				"  top.all <- r.all;",
				"}",
				"abstract production other",
				"top::Thing ::= t::Thing",
				"{",
				"  forwards to t;",
				"}",
				"function greet",
				"String ::= t::Thing",
				"{",
				"  return t.label;",
				"}", ""));
		// The compiler's Main runs in its own JVM with a 64 MB thread stack, -I naming the folder
		// that holds hello and -G the folder it writes into; its combined output becomes the
		// failure message if the exit status is not 0.
		final Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-Xss64m", "-cp", System.getProperty("java.class.path"), "silver.composed.Default.Main", "-I", dir.getPath(), "-G", new File(dir, "gen").getPath(), "hello").directory(dir).redirectErrorStream(true).start();
		// Reading all output before waitFor keeps the child from blocking on a full pipe.
		final String output = new String(p.getInputStream().readAllBytes());
		assertEquals(output, 0, p.waitFor());
		// The written sources are under gen/src/hello and are compiled into dir/classes.
		final ClassLoader loader = compile(new File(dir, "gen/src/hello"), new File(dir, "classes"));
		final Class<?> init = loader.loadClass("hello.Init");
		for (final String phase : new String[] {"initAllStatics", "init", "postInit"}) {
			init.getMethod(phase).invoke(null);
		}
		final common.NodeFactory<?> thing = (common.NodeFactory<?>) loader.loadClass("hello.Pthing").getField("factory").get(null);
		final common.NodeFactory<?> other = (common.NodeFactory<?>) loader.loadClass("hello.Pother").getField("factory").get(null);
		final java.lang.reflect.Method greet = loader.loadClass("hello.Pgreet").getMethod("invoke", OriginContext.class, Object.class);
		// label is "thing " ++ s by way of the local full, so thing("one") gives "thing one";
		// other forwards to its child, so its label comes from the forwarded thing("two").
		assertEquals("thing one", greet.invoke(null, ctx, thing.invoke(ctx, new Object[] {s("one")}, new Object[0])).toString());
		assertEquals("thing two", greet.invoke(null, ctx, other.invoke(ctx, new Object[] {thing.invoke(ctx, new Object[] {s("two")}, new Object[0])}, new Object[0])).toString());
		// The collection gathers its pieces; the autocopy attribute reaches the children.
		final common.NodeFactory<?> pair = (common.NodeFactory<?>) loader.loadClass("hello.Ppair").getField("factory").get(null);
		// pair(thing("a"), thing("b")).
		final common.Node both = (common.Node) pair.invoke(ctx, new Object[] {thing.invoke(ctx, new Object[] {s("a")}, new Object[0]), thing.invoke(ctx, new Object[] {s("b")}, new Object[0])}, new Object[0]);
		// Sized by NThing's count of inherited attributes; only prefix is given, at the index that
		// the generated Init publishes for it.
		final Lazy[] inhs = new Lazy[(Integer) loader.loadClass("hello.NThing").getField("num_inh_attrs").get(null)];
		inhs[(Integer) init.getField("hello_prefix__ON__hello_Thing").get(null)] = new Lazy() {
			@Override
			public Object eval(final DecoratedNode context) {
				return s(">");
			}
		};
		// prefix is set on the root only; autocopy passes ">" to both children, whose all values
		// are ">a" and ">b", and := then <- join them with ++ into ">a>b".
		assertEquals(">a>b", both.decorate(TopNode.singleton, inhs).synthesized((Integer) init.getField("hello_all__ON__hello_Thing").get(null)).toString());
		// The aspect's equation, in the grammar's Init.
		assertEquals(Integer.valueOf(1), ((common.Node) thing.invoke(ctx, new Object[] {s("c")}, new Object[0])).decorate(TopNode.singleton, (Lazy[]) null).synthesized((Integer) init.getField("hello_size__ON__hello_Thing").get(null)));
		// The translation also writes CAall.java for the collection attribute all and Dprefix.java
		// for the autocopy attribute prefix.
		assertTrue(new File(dir, "gen/src/hello/CAall.java").exists() && new File(dir, "gen/src/hello/Dprefix.java").exists());
	}

	@Test
	public void aNonterminalTypeWhoseDecorationIsOpenIsTranslatedAsTheNonterminal() {
		// A nonterminal-or-decorated type whose second part is a fresh type variable.
		final DecoratedNode t = Init.decorated(new silver.definition.type.PntOrDecType(new silver.definition.type.PnonterminalType(s("a:b:Thing"), 0, false), silver.definition.type.PfreshType.invoke(ctx)));
		// It is translated as the plain nonterminal: class a.b.NThing, type name a_b_Thing, and a
		// BaseTypeRep named by the full grammar name.
		assertEquals("a.b.NThing", Init.transType(t));
		assertEquals("a_b_Thing", t.synthesized(silver.translation.java.type.Init.silver_translation_java_type_transTypeName__ON__silver_definition_type_Type).toString());
		assertEquals("new common.BaseTypeRep(\"a:b:Thing\")", Init.transFreshTypeRep(t));
	}

	@Test
	public void theProgramWritesTheMainOfAGrammarWithAMainFunction() throws Exception {
		final File dir = tmp.newFolder();
		new File(dir, "hello").mkdirs();
		Files.writeString(new File(dir, "hello/Hello.sv").toPath(), String.join("\n",
				"grammar hello;",
				"imports core;",
				"function main",
				"IOVal<Integer> ::= args::[String] ioIn::IO",
				"{",
				"  return ioval(print(\"hi\\n\", ioIn), 0);",
				"}", ""));
		new File(dir, "gen/src/core").mkdirs();
		// core's interface file is copied from interfaces/core into gen/src/core, under the same
		// -G folder the compiler writes hello into.
		Files.copy(new File("interfaces/core/Interface.svi").toPath(), new File(dir, "gen/src/core/Interface.svi").toPath());
		final String java = System.getProperty("java.home") + "/bin/java";
		final Process p = new ProcessBuilder(java, "-Xss64m", "-cp", System.getProperty("java.class.path"), "silver.composed.Default.Main", "-I", dir.getPath(), "-G", new File(dir, "gen").getPath(), "hello").directory(dir).redirectErrorStream(true).start();
		final String output = new String(p.getInputStream().readAllBytes());
		assertEquals(output, 0, p.waitFor());
		compile(new File(dir, "gen/src/hello"), new File(dir, "classes"));
		// The compiled classes come first on the class path, ahead of the test's own.
		final Process run = new ProcessBuilder(java, "-cp", new File(dir, "classes").getPath() + File.pathSeparator + System.getProperty("java.class.path"), "hello.Main").redirectErrorStream(true).start();
		// The main function prints "hi\n" and returns 0 with its IO; the run must print exactly
		// that and exit with status 0.
		assertEquals("hi\n", new String(run.getInputStream().readAllBytes()));
		assertEquals(0, run.waitFor());
	}
}
