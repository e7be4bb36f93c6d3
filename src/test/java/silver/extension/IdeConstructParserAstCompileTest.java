/*
 * Compiles projects of several grammars in a temporary directory and checks the generated code at
 * runtime through reflection. compile writes the grammar files and runs the Silver compiler in a
 * child JVM. It then places extra Java source beside the generated source, compiles the whole
 * gen/src tree with javac and initialises the named grammar. call, make and terminal invoke
 * functions and build inputs in that loader: make passes one location annotation, and terminal
 * uses a fixed location. claimIndices runs once before the tests.
 */
package silver.extension;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.tools.ToolProvider;

import org.junit.BeforeClass;
import org.junit.Test;

import common.OriginContext;
import edu.umn.cs.melt.copper.runtime.engines.semantics.VirtualLocation;

/** Grammars with construct-parser and auto-AST declarations, compiled by the program as a user runs it; the Java it writes compiles, and runs. */
public class IdeConstructParserAstCompileTest {
	/**
	 * Origin context passed first to every generated function and factory.
	 */
	private static final OriginContext ctx = OriginContext.ENTRY_CONTEXT;

	/** silver:langutil claims an attribute on core's Location: before the tests size that class, as a program's Main orders it. */
	@BeforeClass
	public static void claimIndices() {
		silver.langutil.Init.initAllStatics();
	}

	/**
	 * files holds path, text pairs: even indices are paths relative to dir and odd ones their
	 * contents, so the count must be even. Parent directories are made as needed.
	 */
	private static void write(final File dir, final String... files) throws Exception {
		for (int i = 0; i < files.length; i += 2) {
			final File f = new File(dir, files[i]);
			f.getParentFile().mkdirs();
			Files.write(f.toPath(), files[i + 1].getBytes());
		}
	}

	/** Writes the files (path, text, ...), compiles grammar g, adds the Java of extra beside what it wrote, then compiles all of it; the loader has its classes, g's initialised. */
	private static URLClassLoader compile(final File dir, final String g, final String[] extra, final String... files) throws Exception {
		write(dir, files);
		// The same child-JVM compiler run as in the other suites, with g as the grammar to build;
		// all grammar files written above are found through -I dir.
		final Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-Xss64m", "-cp", System.getProperty("java.class.path"), "silver.composed.Default.Main",
				"-I", dir.getPath(), "-G", new File(dir, "gen").getPath(), g).directory(dir).redirectErrorStream(true).start();
		final String output = new String(p.getInputStream().readAllBytes());
		assertEquals(output, 0, p.waitFor());
		assertFalse(output, output.contains("error"));
		// The extra files are written under gen/src only after the compiler has run, so they sit
		// beside its output and compile with it, like the class in package comp.
		write(new File(dir, "gen/src"), extra);
		final File classes = new File(dir, "classes");
		final List<String> args = new ArrayList<String>(Arrays.asList("-nowarn", "-classpath", System.getProperty("java.class.path"), "-d", classes.getPath()));
		// Walks gen/src recursively, so the packages of every grammar (host, ext, comp) are
		// compiled in one javac run; the stream is closed by try-with-resources.
		try (java.util.stream.Stream<java.nio.file.Path> s = Files.walk(new File(dir, "gen/src").toPath())) {
			s.filter(f -> f.toString().endsWith(".java")).forEach(f -> args.add(f.toString()));
		}
		assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, args.toArray(new String[0])));
		final URLClassLoader loader = new URLClassLoader(new URL[] {classes.toURI().toURL()}, IdeConstructParserAstCompileTest.class.getClassLoader());
		// Only g's Init runs its three phases, in this order.
		for (final String phase : new String[] {"initAllStatics", "init", "postInit"}) loader.loadClass(g + ".Init").getMethod(phase).invoke(null);
		return loader;
	}

	private static Object call(final URLClassLoader loader, final String function, final Object... args) throws Exception {
		final Class<?>[] types = new Class<?>[args.length + 1];
		Arrays.fill(types, Object.class);
		types[0] = OriginContext.class;
		final Object[] all = new Object[args.length + 1];
		all[0] = ctx;
		System.arraycopy(args, 0, all, 1, args.length);
		// Turns a grammar-qualified name into a class name: t:valueOf becomes t.valueOf, and the
		// regex then prefixes the last segment with P, giving t.PvalueOf; comp:main gives
		// comp.Pmain.
		return loader.loadClass(function.replace(':', '.').replaceFirst("\\.([^.]*)$", ".P$1")).getMethod("invoke", types).invoke(null, all);
	}

	private static Object make(final URLClassLoader loader, final String production, final Object location, final Object... children) throws Exception {
		// The location is passed as the single annotation value.
		return ((common.NodeFactory<?>) loader.loadClass("t.P" + production).getField("factory").get(null)).invoke(ctx, children, new Object[] {location});
	}

	private static Object terminal(final URLClassLoader loader, final String name, final String lexeme) throws Exception {
		return loader.loadClass("t.T" + name).getConstructor(String.class, VirtualLocation.class, int.class, int.class).newInstance(lexeme, new VirtualLocation("f", 1, 0), 0, lexeme.length());
	}

	@Test
	public void autoAstBuildsTheAbstractTreeWithItsLocation() throws Exception {
		try (URLClassLoader t = compile(Files.createTempDirectory("ast").toFile(), "t", new String[0], "t/T.sv", String.join("\n",
				"grammar t;",
				"imports core;",
				"imports silver:langutil;",
				"terminal Num_t /[0-9]+/;",
				"terminal Plus_t /\\+/;",
				"nonterminal Expr;",
				"annotation location occurs on Expr;",
				"synthesized attribute value :: Integer occurs on Expr;",
				"abstract production num",
				"top::Expr ::= i::Integer",
				"{ top.value = i; }",
				"abstract production add",
				"top::Expr ::= l::Expr r::Expr",
				"{ top.value = l.value + r.value + top.location.line; }",
				"nonterminal Expr_c;",
				"annotation location occurs on Expr_c;",
				"attribute ast<Expr> occurs on Expr_c;",
				"concrete production add_c",
				"top::Expr_c ::= l::Expr_c Plus_t r::Expr_c",
				"{ abstract add; }",
				"concrete production num_c",
				"top::Expr_c ::= n::Num_t",
				"{ top.ast = num(toInteger(n.lexeme), location=top.location); }",
				"function valueOf",
				"Integer ::= e::Expr_c",
				"{ return e.ast.value; }"))) {
			final Object line5 = new core.Ploc(new common.StringCatter("f"), 5, 0, 5, 3, 0, 3);
			// add_c's children are the two num_c trees around the Plus_t terminal, in grammar
			// order, all with the same location.
			final Object e = make(t, "add_c", line5, make(t, "num_c", line5, terminal(t, "Num_t", "3")), terminal(t, "Plus_t", "+"), make(t, "num_c", line5, terminal(t, "Num_t", "4")));
			assertEquals(12, call(t, "t:valueOf", e));
		}
	}

	@Test
	public void constructedParserMainPassesTheExtendedParserToTheDriver() throws Exception {
		final File dir = Files.createTempDirectory("construct").toFile();
		// The parser generator is not shipped: the class it would make from the spec, by hand.
		final String[] parser = {"comp/Parser_comp_extendedParser.java", String.join("\n",
				"package comp;",
				"public class Parser_comp_extendedParser extends edu.umn.cs.melt.copper.runtime.engines.CopperParser<host.NRoot, edu.umn.cs.melt.copper.runtime.logging.CopperParserException> {",
				"	public host.NRoot parse(final java.io.Reader in, final String file) throws java.io.IOException {",
				"		final String s = new java.io.BufferedReader(in).readLine();",
				"		final edu.umn.cs.melt.copper.runtime.engines.semantics.VirtualLocation l = new edu.umn.cs.melt.copper.runtime.engines.semantics.VirtualLocation(file, 1, 0);",
				"		return s.startsWith(\"-\") ? new ext.Pneg_c(new ext.TMinus_t(\"-\", l, 0, 1), new host.TNum_t(s.substring(1), l, 1, s.length())) : new host.Pnum_c(new host.TNum_t(s, l, 0, s.length()));",
				"	}",
				"}")};
		// host defines Root and driver, ext adds a negative form of Root, and comp's construct
		// declaration names calc, host and ext; the hand-written parser is passed as the extra
		// Java.
		try (URLClassLoader t = compile(dir, "comp", parser,
				"host/Host.sv", String.join("\n",
					"grammar host;",
					"imports core;",
					"terminal Num_t /[0-9]+/;",
					"nonterminal Root;",
					"synthesized attribute value :: Integer occurs on Root;",
					"concrete production num_c",
					"top::Root ::= n::Num_t",
					"{ top.value = toInteger(n.lexeme); }",
					"function driver",
					"IOVal<Integer> ::= args::[String] ioIn::IO parse::(ParseResult<Root> ::= String String)",
					"{ return ioval(ioIn, parse(head(args), \"<args>\").parseTree.value); }"),
				"ext/Ext.sv", String.join("\n",
					"grammar ext;",
					"imports core;",
					"imports host;",
					"terminal Minus_t /-/;",
					"concrete production neg_c",
					"top::Root ::= Minus_t n::Num_t",
					"{ top.value = 0 - toInteger(n.lexeme); }"),
				"comp/Comp.sv", String.join("\n",
					"grammar comp;",
					"imports core;",
					"construct calc as host translator using",
					"  ext;"))) {
			// comp:main gets the argument list [-12] and the IO token. The result is decorated at
			// the top with no inherited attributes so that its iovalue can be read. The parser
			// sends the leading minus to neg_c, whose value is 0 - 12.
			final common.DecoratedNode io = ((common.Node) call(t, "comp:main", common.ConsCell.fromArray(new Object[] {new common.StringCatter("-12")}), common.IOToken.singleton)).decorate(common.TopNode.singleton, (common.Lazy[]) null);
			// The cast selects assertEquals(Object, Object) for the boxed result.
			assertEquals(-12, (Object) io.synthesized(core.Init.core_iovalue__ON__core_IOVal));
			final String spec = new String(Files.readAllBytes(new File(dir, "gen/src/comp/Parser_comp_extendedParser.xml").toPath()));
			// The spec written for the parser generator must hold ext's production and host's Root
			// as the start symbol.
			assertTrue(spec, spec.contains("<Production id=\"ext_neg_c\">") && spec.contains("<StartSymbol><ElementRef id=\"host_Root\"/></StartSymbol>"));
			final String build = new String(Files.readAllBytes(new File(dir, "build.xml").toPath()));
			// The build file must produce calc.jar, the name given in the construct declaration.
			assertTrue(build, build.contains("<jar destfile='calc.jar'"));
		}
	}
}
