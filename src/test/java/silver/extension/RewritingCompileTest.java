/*
 * Compiles grammars that rewrite num/add terms with silver:rewrite strategies, runs the generated
 * t.Main in a child JVM and compares its trimmed output. run puts a shared term grammar, a rule
 * and a printer in front of each test's lines, in the same way as ReflectionQuotesCompileTest's
 * run. A non-zero exit fails with the program's output as the message.
 */
package silver.extension;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.net.URLClassLoader;
import java.util.Arrays;

import org.junit.Test;

/**
 * Grammars that rewrite terms with silver:rewrite's strategies, compiled as in ExtensionsCompileTest and run as a
 * program (reification finds the grammar's productions by name, so they share the runtime's class path).
 */
public class RewritingCompileTest {
	/** What grammar t prints: its Expr, a rule add(x, num(n)) -> x that requires n == 0, and the lines given. */
	private static String run(final String... lines) throws Exception {
		// addZero builds the pattern add(x, num(n)) for a given n pattern. rule first requires a
		// match in which n equals 0, then rewrites the matched add to its x. show prints a just
		// term fully parenthesised and nothing() as "none".
		final String[] start = {
			"imports silver:rewrite;",
			"nonterminal Expr;",
			"abstract production num",
			"e::Expr ::= i::Integer",
			"{}",
			"abstract production add",
			"e::Expr ::= l::Expr r::Expr",
			"{}",
			"function addZero",
			"ASTPattern ::= n::ASTPattern",
			"{ return prodCallASTPattern(\"t:add\", consASTPattern(varASTPattern(\"x\"), consASTPattern(prodCallASTPattern(\"t:num\", consASTPattern(n, nilASTPattern()), nilNamedASTPattern()), nilASTPattern())), nilNamedASTPattern()); }",
			"function rule",
			"Strategy ::=",
			"{ return require(addZero(varASTPattern(\"n\")), eqeqASTExpr(varASTExpr(\"n\"), anyASTExpr(0))) <* rewriteRule(addZero(wildASTPattern()), varASTExpr(\"x\")); }",
			"function show",
			"String ::= m::Maybe<Expr>",
			"{ return case m of just(num(i)) -> toString(i) | just(add(l, r)) -> \"(\" ++ show(just(l)) ++ \" + \" ++ show(just(r)) ++ \")\" | nothing() -> \"none\" end; }"};
		final String[] all = Arrays.copyOf(start, start.length + lines.length);
		System.arraycopy(lines, 0, all, start.length, lines.length);
		try (URLClassLoader t = ExtensionsCompileTest.compile(all)) {
			final String classes = new File(t.getURLs()[0].toURI()).getPath();
			final Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", classes + File.pathSeparator + System.getProperty("java.class.path"), "t.Main")
					.redirectErrorStream(true).start();
			final String output = new String(p.getInputStream().readAllBytes());
			assertEquals(output, 0, p.waitFor());
			return output.trim();
		}
	}

	@Test
	public void rewriteWithARuleStrategy() throws Exception {
		// e is add(add(1,0), add(0,2)). Top down, the root's right child is an add, so try keeps
		// the root. add(1,0) becomes 1, and add(0,2) stays because the zero is on the left. That
		// gives (1 + (0 + 2)). At the top, rule fails and id keeps e whole. add(3,0) becomes 3.
		assertEquals("(1 + (0 + 2)) ((1 + 0) + (0 + 2)) 3", run(
				"function simplify",
				"Expr ::= e::Expr",
				"{ return case rewriteWith(topDown(try(rule())), e) of just(r) -> r | nothing() -> e end; }",
				"function main",
				"IOVal<Integer> ::= args::[String] io::IO",
				"{ local e :: Expr = add(add(num(1), num(0)), add(num(0), num(2)));",
				"  local everywhere :: Maybe<Expr> = just(simplify(e));",
				"  local atTop :: Maybe<Expr> = rewriteWith(rule() <+ id(), e);",
				"  local once :: Maybe<Expr> = rewriteWith(rule(), add(num(3), num(0)));",
				"  return ioval(print(show(everywhere) ++ \" \" ++ show(atTop) ++ \" \" ++ show(once) ++ \"\\n\", io), 0); }"));
	}

	@Test
	public void traverseRewritesTheChildren() throws Exception {
		// The left child add(1,0) becomes 1 and num(2) is kept, giving (1 + 2). Applying rule to
		// num(2) fails, so the whole traverse fails and prints "none". The list form rewrites only
		// the head, add(4,0), to 4.
		assertEquals("(1 + 2) none 4", run(
				"function main",
				"IOVal<Integer> ::= args::[String] io::IO",
				"{ local e :: Expr = add(add(num(1), num(0)), num(2));",
				"  local left :: Maybe<Expr> = rewriteWith(traverse add(rule(), id()), e);",
				"  local right :: Maybe<Expr> = rewriteWith(traverse add(_, rule()), e);",
				"  local first :: Maybe<[Expr]> = rewriteWith(traverse (rule() :: _), [add(num(4), num(0)), e]);",
				"  return ioval(print(show(left) ++ \" \" ++ show(right) ++ \" \" ++ show(just(head(first.fromJust))) ++ \"\\n\", io), 0); }"));
	}
}
