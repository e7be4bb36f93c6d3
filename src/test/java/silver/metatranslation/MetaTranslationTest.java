/*
 * Tests the translation of reflected values into syntax. expr reflects a Java value to an AST and
 * translates it into an expression; pattern does the same but produces a pattern. Both use a fixed
 * location in q.sv. assertLiteral checks the production class and the lexeme of the token in its
 * first child.
 */
package silver.metatranslation;

import static org.junit.Assert.assertEquals;

import org.junit.BeforeClass;
import org.junit.Test;

import common.Node;
import common.OriginContext;
import common.StringCatter;

/** The syntax that quoting gives for an AST: an expression that builds it, or a pattern that matches it. */
public class MetaTranslationTest {
	private static final OriginContext ctx = OriginContext.ENTRY_CONTEXT;

	@BeforeClass
	public static void initGrammars() {
		common.Util.init();
		silver.composed.Default.Init.initAllStatics();
		silver.composed.Default.Init.init();
		silver.composed.Default.Init.postInit();
	}

	private static Object loc() {
		return new core.Ploc(new StringCatter("q.sv"), 1, 1, 1, 2, 0, 1);
	}

	private static Object expr(final Object value) {
		// reflect turns the Java value into an AST first, and translate then builds syntax for it
		// at the given location.
		return Ptranslate.invoke(ctx, loc(), silver.reflect.Preflect.invoke(ctx, value));
	}

	private static Object pattern(final Object value) {
		return PtranslatePattern.invoke(ctx, loc(), silver.reflect.Preflect.invoke(ctx, value));
	}

	/** The syntax is a literal of the given production whose token reads text. */
	private static void assertLiteral(final Class<?> production, final String text, final Object syntax) {
		assertEquals(production, syntax.getClass());
		// Child 0 of each literal production checked here is its token, a Terminal whose lexeme is
		// compared as a string.
		assertEquals(text, ((common.Terminal) ((Node) syntax).getChild(0)).lexeme.toString());
	}

	@Test
	public void primitiveValuesTranslateToTheirLiterals() {
		assertLiteral(silver.definition.core.PintConst.class, "42", expr(42));
		// A Java Float becomes a float constant whose lexeme prints as "1.5".
		assertLiteral(silver.definition.core.PfloatConst.class, "1.5", expr(1.5f));
		assertLiteral(silver.definition.core.PtrueConst.class, "true", expr(true));
		// The string constant's lexeme keeps its surrounding quotes and escapes the inner quote.
		assertLiteral(silver.definition.core.PstringConst.class, "\"a\\\"b\"", expr(new StringCatter("a\"b")));
	}

	@Test
	public void primitivePatternsMatchTheirLiterals() {
		assertLiteral(silver.extension.patternmatching.PfalsePattern.class, "false", pattern(false));
		assertLiteral(silver.extension.patternmatching.PfltPattern.class, "2.5", pattern(2.5f));
	}
}
