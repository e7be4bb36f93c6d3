/*
 * Tests single-line template expressions. An empty template forwards to an empty string constant,
 * and a water item that comes before an escape yields a string constant for the water followed by
 * the escaped expression. shape serializes a tree, strips locations, terminal wrappers and grammar
 * prefixes, and removes "()" so that childless productions print as bare names.
 */
package silver.extension.templating;

import static org.junit.Assert.assertEquals;

import org.junit.BeforeClass;
import org.junit.Test;

import common.ConsCell;
import common.Lazy;
import common.Node;
import common.OriginContext;
import common.StringCatter;
import common.TopNode;
import silver.extension.templating.syntax.*;

public class TemplatingTest {
	private static final OriginContext ctx = OriginContext.ENTRY_CONTEXT;

	@BeforeClass
	public static void initGrammars() {
		common.Util.init();
		silver.composed.Default.Init.initAllStatics();
		silver.composed.Default.Init.init();
		silver.composed.Default.Init.postInit();
	}

	private static core.NLocation loc() {
		return core.PbogusLoc.invoke(ctx);
	}

	/** The tree's serialized AST without locations or grammar prefixes, terminals as their lexemes. */
	private static String shape(final Object tree) {
		return ((core.NEither) silver.reflect.Pserialize.invoke(ctx, tree)).getChild(0).toString()
				.replaceAll(",? ?core:location=core:loc\\([^)]*\\)", "")
				.replaceAll("terminal\\([^,]*, (\"(?:[^\"\\\\]|\\\\.)*\"), core:loc\\([^)]*\\)\\)", "$1")
				.replaceAll("silver:definition:(core|type:syntax):", "").replace("()", "");
	}

	@Test
	public void emptySingleLineTemplateForwardsToTheEmptyString() {
		final Node e = new PsingleLineTemplateExpr(new TSLTemplate_kwd(new StringCatter("s\""), loc()),
				new PsingleLineTemplateStringEmpty(new TLiteralQuote(new StringCatter("\""), loc()), loc()), loc());
		// The forward's constant has a lexeme of two quote characters, which serialization escapes
		// as \"\".
		assertEquals("stringConst(\"\\\"\\\"\")", shape(e.decorate(TopNode.singleton, (Lazy[]) null).forward().undecorate()));
	}

	@Test
	public void waterBeforeAnEscapeBecomesAStringConstant() {
		// "$$" is water standing for a single dollar, followed by the escape ${true}.
		final Node item = new PsingleLineItemWaterEscape(
				new PsingleLineWaterOne(new PsingleLineWaterDollar(new TDoubleDollar(new StringCatter("$$"), loc()), loc()), loc()),
				new Pnonwater(new TOpenEscape(new StringCatter("${"), loc()),
						new silver.definition.core.PtrueConst(new silver.definition.core.TTrue_kwd(new StringCatter("true"), loc()), loc()),
						new silver.definition.core.TRCurly_t(new StringCatter("}"), loc()), loc()), loc());
		// stringTemplate is a list of parts in source order: water becomes string constants and
		// escapes become their expressions.
		final ConsCell parts = (ConsCell) item.decorate(TopNode.singleton, (Lazy[]) null)
				.synthesized(Init.silver_extension_templating_stringTemplate__ON__silver_extension_templating_syntax_SingleLineTemplateStringBodyItem);
		// There are exactly two parts, one for the water and one for the escape.
		assertEquals(2, parts.length());
		// The doubled dollar yields a constant that holds a single "$".
		assertEquals("stringConst(\"\\\"$\\\"\")", shape(parts.head()));
		assertEquals("trueConst(\"true\")", shape(parts.tail().head()));
	}
}
