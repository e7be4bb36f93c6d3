/*
 * Tests the serializing and deserializing of reflected ASTs. A value is serialized to text, parsed
 * back with deserializeAST, and serialized again; both serializations must match, and must also
 * match the freshly reflected value. Results come back as Either values: right for success, and
 * left holding a message that names the file on failure.
 */
package silver.reflect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

import common.ConsCell;
import common.Node;
import common.OriginContext;
import common.StringCatter;
import common.TopNode;

public class ASTRoundTripTest {
	private static final OriginContext ctx = OriginContext.ENTRY_CONTEXT;

	@BeforeClass
	public static void initGrammars() {
		common.Util.init();
		// The grammars join as the program joins them.
		silver.composed.Default.Init.initAllStatics();
		silver.composed.Default.Init.init();
		silver.composed.Default.Init.postInit();
	}

	private static Object right(final core.NEither e) {
		// right asserts the Either is a right, using its child as the failure message otherwise,
		// then forces the child through Util.demand.
		assertTrue(String.valueOf(e.getChild(0)), e instanceof core.Pright);
		return common.Util.demand(e.getChild(0));
	}

	private static String serializeAST(final Object ast) {
		// The AST is serialized through its synthesized serialize attribute rather than by calling
		// the serialize function.
		return right((core.NEither) ((Node) ast).decorate(TopNode.singleton, (common.Lazy[]) null)
				.synthesized(Init.silver_reflect_serialize__ON__core_reflect_AST)).toString();
	}

	@Test
	public void serializedASTDeserializesEqual() {
		// The value covers a negative integer, a Maybe, a list, a string with quotes and a
		// newline, and an empty string.
		final Object value = new core.Ppair(Integer.valueOf(-3), new core.Pjust(ConsCell.fromArray(new Object[] {
				new StringCatter("a \"quoted\"\nline"), new StringCatter("") })));
		final String text = right(Pserialize.invoke(ctx, value)).toString();
		final Object ast = right(PdeserializeAST.invoke(ctx, new StringCatter("test"), new StringCatter(text)));
		// Serializing the parsed AST reproduces the original text.
		assertEquals(text, serializeAST(ast));
		assertEquals(serializeAST(Preflect.invoke(ctx, value)), serializeAST(ast));
	}

	@Test
	public void syntaxErrorIsALeftNamingTheFile() {
		// The text stops after "1, ", so the parse cannot complete.
		final core.NEither e = PdeserializeAST.invoke(ctx, new StringCatter("broken.ast"), new StringCatter("core:pair(1, "));
		assertTrue(e instanceof core.Pleft);
		final String message = String.valueOf((Object) common.Util.demand(e.getChild(0)));
		assertTrue(message, message.contains("broken.ast"));
	}

	@Test
	public void invalidTerminalInANamedArgumentIsALeft() {
		final core.NEither e = PdeserializeAST.invoke(ctx, new StringCatter("t.ast"), new StringCatter("core:foo(x=terminal(core:A, \"a\", 1))"));
		assertTrue(e instanceof core.Pleft);
		final String message = String.valueOf((Object) common.Util.demand(e.getChild(0)));
		// The message gives the file name with a line and column, followed by the error text.
		assertTrue(message, message.contains("t.ast:1:11: error: Invalid location in terminal AST"));
	}
}
