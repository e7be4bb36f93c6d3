/*
 * Exercises the composed svParse parser on core Silver, covering module statements, core
 * declarations of many kinds, operator precedence, source locations and syntax error messages. A
 * last test runs the compiler's Main in a separate JVM on a grammar file that fails to parse.
 * Parsed trees are checked in three ways: each declaration's AGDcl unparse, the body statements of
 * productions and functions, and a compact shape string built from production names and the
 * lexemes of identifiers and integers. Error tests expect either a CopperParserException or, from
 * PsvParse, a parseFailed result, each giving file, line, column and what the parser expected.
 */
package silver.composed.Default;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import common.Node;
import common.StringCatter;
import common.Terminal;
import common.TopNode;
import edu.umn.cs.melt.copper.runtime.logging.CopperParserException;
import silver.definition.core.Init;

public class SvParseTest {
	@BeforeClass
	public static void initGrammars() {
		// Makes the same four calls, in the same order, as SvExtensionTesting.initGrammars.
		common.Util.init();
		silver.composed.Default.Init.initAllStatics();
		silver.composed.Default.Init.init();
		silver.composed.Default.Init.postInit();
	}

	private static Node parse(final String text) throws Exception {
		// Test.sv is the file name that appears in every expected error message of the
		// exception-based tests.
		return new Parser_silver_composed_Default_svParse().parse(new StringReader(text), "Test.sv");
	}

	private static String unparse(final Object node, final int attr) {
		// Decorates the node under TopNode.singleton with no inherited attributes, then reads the
		// synthesized attribute with the given index as a string.
		return ((Node) node).decorate(TopNode.singleton, (common.Lazy[]) null).synthesized(attr).toString();
	}

	/** The declarations of a Root, each by its unparse (a production or function by its statements). */
	private static List<String> dcls(final Node root) {
		final List<String> result = new ArrayList<String>();
		// Child 3 of a Root is the declaration list, a cons chain. The loop stops at the first
		// node that is not a PconsAGDcls, which is the end of that list.
		for (Node n = (Node) root.getChild(3); n instanceof silver.definition.core.PconsAGDcls; n = (Node) n.getChild(1)) {
			final Node d = (Node) n.getChild(0);
			// Productions, functions and aspect productions are rendered as their production name,
			// any aspect signature, and their body statements in braces. All other declarations
			// use the AGDcl unparse.
			if (d instanceof silver.definition.core.PproductionDcl || d instanceof silver.definition.core.PfunctionDcl || d instanceof silver.definition.core.PaspectProductionDcl) {
				// The body is the declaration's last child, and the body's child 1 holds the
				// statements.
				final Node body = (Node) d.getChild(d.getNumberOfChildren() - 1);
				// Only an aspect production adds its signature, followed by a space. For the other
				// two kinds this part is empty.
				final String sig = d instanceof silver.definition.core.PaspectProductionDcl ? unparse(d.getChild(3), Init.silver_langutil_unparse__ON__silver_definition_core_AspectProductionSignature) + " " : "";
				result.add(d.getName() + " " + sig + "{" + unparse(body.getChild(1), Init.silver_langutil_unparse__ON__silver_definition_core_ProductionStmts) + "}");
			} else {
				result.add(unparse(d, Init.silver_langutil_unparse__ON__silver_definition_core_AGDcl));
			}
		}
		return result;
	}

	/** The shape of an expression: production names (without grammar) and terminal lexemes. */
	private static String shape(final Object o) {
		// A terminal is represented by its lexeme alone.
		if (o instanceof Terminal) return ((Terminal) o).getLexeme().toString();
		final Node n = (Node) o;
		// Drops the grammar prefix, so silver:definition:core:plus becomes plus.
		final String name = n.getName().substring(n.getName().lastIndexOf(':') + 1);
		final StringBuilder sb = new StringBuilder();
		for (int i = 0; i < n.getNumberOfChildren(); i++) {
			final Object c = n.getChild(i);
			// Terminals other than lower-case identifiers and integers are skipped, so keywords,
			// operators and punctuation leave no trace. For example, a + b gives plus(a b).
			if (c instanceof Terminal && !(c instanceof silver.definition.core.TIdLower_t || c instanceof silver.definition.core.TInt_t)) continue;
			// A space separates children but does not come before the first one.
			sb.append(sb.length() == 0 ? "" : " ").append(shape(c));
		}
		// These wrapper productions are replaced by their children's shapes, so an identifier or
		// integer appears as its bare lexeme.
		if (name.equals("qNameId") || name.equals("nameIdLower") || name.equals("intConst") || name.equals("baseExpr")) return sb.toString();
		return name + "(" + sb + ")";
	}

	@Test
	public void readsEachKindOfCoreDeclaration() throws Exception {
		final Node root = parse(String.join("\n",
				"grammar a:b;",
				"imports silver:langutil with foo as bar;",
				"exports a:c;",
				"option a:d;",
				"build a:e with a:f;",
				"import silver:util only head, tail;",
				"{- a comment {- nested -} -} -- and a line comment",
				"closed nonterminal Expr<a>;",
				"synthesized attribute pp :: String;",
				"inherited attribute env<a> :: a;",
				"synthesized attribute total :: Integer with max;",
				"autocopy attribute depth :: Integer;",
				"attribute pp occurs on Expr;",
				"attribute pp, env<a> occurs on Expr, a:Stmt;",
				"synthesized attribute errs :: (Boolean ::= a _) occurs on Expr, Stmt;",
				"global answer :: Integer = 40 - 2 * -1 <= 3 && !true || false;",
				"abstract production add",
				"top::Expr ::= l::Expr r::Expr",
				"{",
				"  top.pp = l.pp ++ \" + \" ++ r.pp;",
				"  top.total <- 1;",
				"  top.total := 0;",
				"  local attribute x :: Integer;",
				"  x = if true then 1 else length(\"a\");",
				"  production attribute z :: Integer with max;",
				"  z <- toInt(1.5);",
				"  forwards to decorate l with {};",
				"}",
				"function fact",
				"Integer ::= n::Integer",
				"{",
				"  return n * fact(n - 1);",
				"}",
				"aspect production add",
				"top::Expr ::= l::Expr _ r",
				"{ attachNote reify; }",
				"type Foo foreign = \"java.lang.Foo\";",
				"class Eq a { eq :: (Boolean ::= a a); }",
				"instance Eq a:b:Foo { eq = f; }",
				"annotation loc<a> :: a;",
				""));
		assertEquals("grammar a:b;", unparse(root.getChild(0), Init.silver_langutil_unparse__ON__silver_definition_core_GrammarDcl));
		// The module statements form a cons list in source order (imports with renaming, exports,
		// option and build), ending in nilModuleStmts.
		assertEquals("consModuleStmts(importsStmt(moduleAllWith(qNameCons(silver langutil) withElemsOne(withElement(foo bar))))"
				+ " consModuleStmts(exportsStmt(moduleName(qNameCons(a c))) consModuleStmts(optionalStmt(qNameCons(a d))"
				+ " consModuleStmts(buildsStmt(qNameCons(a e) qNameCons(a f)) nilModuleStmts()))))", shape(root.getChild(1)));
		// Import statements are a list of their own, separate from module statements. Here it
		// holds one import with an only list.
		assertEquals("consImportStmts(importStmt(moduleOnly(qNameCons(silver util) nameListCons(head nameListOne(tail)))) nilImportStmts())", shape(root.getChild(2)));
		// The comment line yields no declaration. The occurs declaration with two attributes gains
		// a space before its semicolon. Production and function bodies keep the unparse's own tabs
		// and line breaks.
		assertEquals(Arrays.asList(
				"closed nonterminal Expr<a>;",
				"synthesized attribute pp :: String;",
				"inherited attribute env<a> :: a;",
				"synthesized attribute total :: Integer with max;",
				"autocopy attribute depth :: Integer;",
				"attribute pp occurs on Expr;",
				"attribute pp, env<a> occurs on Expr, a:Stmt ;",
				"synthesized attribute errs :: (Boolean ::= a _) occurs on Expr, Stmt;",
				"global answer :: Integer = 40 - 2 * -1 <= 3 && !true || false;",
				"silver:definition:core:productionDcl {\ntop.pp = l.pp ++ \" + \" ++ r.pp;\n\ttop.total <- 1;\n\ttop.total := 0;\nlocal attribute x :: Integer;"
						+ "\n\tx = if true then 1 else length(\"a\");\nproduction attribute z :: Integer with max;\nz <- toInt(1.5);"
						+ "\nforwards to decorate l with {};}",
				"silver:definition:core:functionDcl {\nreturn n * fact(n - 1);}",
				"silver:definition:core:aspectProductionDcl top::Expr ::= l::Expr _ r  {\nattachNote reify;}",
				"foreign type Foo = \"java.lang.Foo\";",
				"class Eq a\n{\neq :: (Boolean ::= a a);\n\n}",
				"instance Eq a:b:Foo\n{\neq = f;\n\n}",
				"annotation loc<a> :: a;"), dcls(root));
	}

	@Test
	public void infixOperatorsTakeTheUsualPrecedenceAndElseExtendsRightAndKeywordsAreNames() throws Exception {
		final Node root = parse("global g :: Integer = a || b && c == d + e * f - g ++ h || !i.j(k) < -l;\n"
				+ "global h :: Integer = if a then b else c + d;\n"
				+ "global i :: E = decorate f(a, _, b = 2)() with { env = 1; pp = g(c = 3, d = _); };\n"
				+ "global on :: Boolean = only<=hiding{-{-c-}-}--x\n;\n");
		// The declaration list's child 0 is its first declaration and child 1 is the rest, so each
		// later declaration needs one more getChild(1).
		final Node g = (Node) ((Node) root.getChild(3)).getChild(0);
		// The shape shows || as loosest and left-associative, then &&, then ==, then ++ looser
		// than - and +, which associate left, with * tightest. The < binds looser than the unary !
		// and -, while ! takes the whole access and call i.j(k).
		assertEquals("or(or(a and(b eqeq(c plusPlus(minus(plus(d multiply(e f)) g) h)))) lt(not(applicationExpr(access(i qNameAttrOccur(j)) oneAppExprs(presentAppExpr(k)))) neg(l)))",
				shape(g.getChild(5)));
		final Node h = (Node) ((Node) ((Node) root.getChild(3)).getChild(1)).getChild(0);
		// The else branch extends right, so c + d is all of it, rather than the if expression
		// being the left operand of +.
		assertEquals("ifThenElse(a b plus(c d))", shape(h.getChild(5)));
		final Node i = (Node) ((Node) ((Node) ((Node) root.getChild(3)).getChild(1)).getChild(1)).getChild(0);
		// The _ becomes missingAppExpr and named arguments go into annotation lists. The trailing
		// () wraps the call in applicationEmpty, and the with block becomes a list of inherited
		// equations.
		assertEquals("decorateExprWith(applicationEmpty(application(f snocAppExprs(oneAppExprs(presentAppExpr(a)) missingAppExpr()) oneAnnoAppExprs(annoExpr(b presentAppExpr(2)))))"
				+ " exprInhsCons(exprInh(exprLhsExpr(qNameAttrOccur(env)) 1) exprInhsOne(exprInh(exprLhsExpr(qNameAttrOccur(pp))"
				+ " applicationAnno(g snocAnnoAppExprs(oneAnnoAppExprs(annoExpr(c presentAppExpr(3))) annoExpr(d missingAppExpr())))))))", shape(i.getChild(5)));
		// The last global is named on. Its value reads only <= hiding, followed by nested block
		// comments and a line comment before the semicolon on the next line.
		final Node on = (Node) ((Node) ((Node) ((Node) ((Node) root.getChild(3)).getChild(1)).getChild(1)).getChild(1)).getChild(0);
		// The words on, only and hiding read here as plain names, and the comments leave nothing
		// in the shape.
		assertEquals("lteq(only hiding)", shape(on.getChild(5)));
	}

	@Test
	public void nodesAndTerminalsCarryTheirLocations() throws Exception {
		final Node root = parse("{- header -}\nglobal g :: Integer =\n  1 + 23;\n");
		final Node g = (Node) ((Node) root.getChild(3)).getChild(0);
		final Node plus = (Node) g.getChild(5);
		// The location annotation holds the file, line, column, end line, end column, start offset
		// and end offset, as children 0 to 6.
		final core.NLocation l = ((silver.definition.core.NExpr) plus).getAnno_core_location();
		assertEquals(Arrays.asList("Test.sv", 3, 2, 3, 8, 37, 43), Arrays.asList(l.getChild(0).toString(), l.getChild(1), l.getChild(2), l.getChild(3), l.getChild(4), l.getChild(5), l.getChild(6)));
		// Child 2 of plus is the right operand, and its child 0 is the integer terminal.
		final Terminal t = (Terminal) ((Node) plus.getChild(2)).getChild(0);
		assertEquals("23", t.getLexeme().toString());
		// The terminal has its own position: 23 starts at column 6 and offset 41, four characters
		// after the plus expression starts.
		assertEquals(Arrays.asList(3, 6, 3, 8, 41, 43), Arrays.asList(t.getLine(), t.getColumn(), t.getEndLine(), t.getEndColumn(), t.getStartOffset(), t.getEndOffset()));
	}

	@Test
	public void syntaxErrorsGiveFileLineColumnFoundAndExpected() throws Exception {
		// Each message gives the position of the offending token and, where the parser had
		// choices, the tokens it could have taken there.
		assertParseError("grammar a;\nsynthesized attribute pp :: String\nnonterminal E;\n",
				"Syntax error at Test.sv, line 3, column 0: unexpected 'nonterminal'; expected '<' or 'with' or 'occurs' or ';'");
		assertParseError("global g :: Integer = a\nglobal", "Syntax error at Test.sv, line 2, column 0: unexpected 'global'; expected an operator or ';'");
		// Column 7 is the if used as a declaration name, where the parser expected an identifier.
		assertParseError("global if :: Integer = 1;", "Syntax error at Test.sv, line 1, column 7: unexpected 'if'; expected lower-case identifier or upper-case identifier");
		assertParseError("global g :: Integer = 1 +;", "Syntax error at Test.sv, line 1, column 25: unexpected ';'; expected an expression");
		assertParseError("aspect function f\nInteger ::= {}", "Syntax error at Test.sv, line 1, column 7: an aspect function cannot be read: the syntax has no production for it");
		assertParseError("{- open {- nested -}\nglobal", "Syntax error at Test.sv, line 1, column 0: unterminated comment");
		assertParseError("global g :: String = \"abc;\n", "Syntax error at Test.sv, line 1, column 21: unterminated string literal");
		// PsvParse.invoke returns a parseFailed value instead of throwing, and its message uses
		// the file name passed in, X.sv, with the # at column 7.
		final core.NParseResult r = PsvParse.invoke(common.OriginContext.ENTRY_CONTEXT, new StringCatter("global # "), new StringCatter("X.sv"));
		assertTrue(r instanceof core.PparseFailed);
		assertEquals("Syntax error at X.sv, line 1, column 7: unexpected character '#'", r.getChild(0).toString());
	}

	private static void assertParseError(final String text, final String message) throws Exception {
		// Fails if the text parses. Otherwise the exception's message must match exactly.
		try {
			parse(text);
			fail("parsed: " + text);
		} catch (final CopperParserException e) {
			assertEquals(message, e.getMessage());
		}
	}

	@Test
	public void programReportsASyntaxErrorOfAGrammarFileAndFails() throws Exception {
		// Builds a temporary include directory holding a grammar named bad, whose one file has a
		// nonterminal declaration without its semicolon.
		final File dir = Files.createTempDirectory("svparse-test").toFile();
		final File g = new File(dir, "bad");
		g.mkdir();
		Files.write(new File(g, "Bad.sv").toPath(), "grammar bad;\nnonterminal Expr\nglobal x :: Integer = 1;\n".getBytes(StandardCharsets.UTF_8));
		// Runs Main in a new JVM with this test's class path and a 64 MB thread stack, with -I
		// pointing at the temporary directory and bad as the grammar to build.
		final List<String> command = new ArrayList<String>(Arrays.asList(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java",
				"-Xss64m", "-cp", System.getProperty("java.class.path"), Main.class.getName(), "-I", dir.getPath(), "bad"));
		// Merging standard error into standard output lets the parse error be found in the one
		// stream that is read.
		final Process p = new ProcessBuilder(command).directory(dir).redirectErrorStream(true).start();
		// All output is read before waitFor, so the child process cannot stall on a full output
		// pipe while the test waits for it.
		final String output = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		final int code = p.waitFor();
		// Deletes the file, then its directory, then the temporary root, since a directory must be
		// empty to be deleted. This runs before the assertions.
		Files.delete(new File(g, "Bad.sv").toPath());
		Files.delete(g.toPath());
		Files.delete(dir.toPath());
		// A nonzero exit code shows the build failed, and the captured output serves as the
		// assertion message.
		assertNotEquals(output, 0, code);
		assertTrue(output, output.contains("Parse errors in grammar bad:"));
		assertTrue(output, output.contains("Bad.sv, line 3, column 0: unexpected 'global'; expected '<' or ';'"));
	}
}
