/*
 * Tests how messages print and how the pretty printer lays out text. The helpers build errors and
 * warnings at one-column locations, each with a fresh construction origin; messagesToString sorts
 * and prints them. A nested message indents its children and takes their worst severity, and
 * errFromOrigin locates an error through the parse origin. Documents built from cat, text, line
 * and nest are shown at width 80, and a reflected AST prints as the expression that builds it.
 */
package silver.langutil;

import static org.junit.Assert.assertEquals;

import org.junit.BeforeClass;
import org.junit.Test;

import common.ConsCell;
import common.Lazy;
import common.OriginContext;
import common.StringCatter;
import common.TopNode;
import silver.langutil.pp.Pcat;
import silver.langutil.pp.Pline;
import silver.langutil.pp.Pnest;
import silver.langutil.pp.Ptext;

/** Messages as the compiler reports them, and the pretty printer's layout. */
public class MessagesTest {
	private static final OriginContext ctx = OriginContext.ENTRY_CONTEXT;

	@BeforeClass
	public static void initGrammars() {
		common.Util.init();
		silver.composed.Default.Init.initAllStatics();
		silver.composed.Default.Init.init();
		silver.composed.Default.Init.postInit();
	}

	private static Object loc(final String file, final int line, final int column) {
		// The location starts and ends on the same line and is one column wide; only the file,
		// line and start column show in the output.
		return new core.Ploc(new StringCatter(file), line, column, line, column + 1, 0, 1);
	}

	private static Object err(final Object l, final String m) {
		// Each message gets a new construction origin taken from the entry context.
		return new Perr(ctx.makeNewConstructionOrigin(true), l, new StringCatter(m));
	}

	private static Object wrn(final Object l, final String m) {
		return new Pwrn(ctx.makeNewConstructionOrigin(true), l, new StringCatter(m));
	}

	private static String show(final Object doc) {
		// Lays out the document at width 80 and returns the text.
		return silver.langutil.pp.Pshow.invoke(ctx, 80, doc).toString();
	}

	@Test
	public void messagesPrintSortedByFileLineAndColumnWithTheirSeverity() {
		// The input order differs from the printed order. Sorting puts a.sv:1:9 before a.sv:3:2,
		// and b.sv after both. The info message uses a text location, which prints its text where
		// file:line:column would go.
		final ConsCell ms = ConsCell.fromArray(new Object[] {
				err(loc("b.sv", 1, 1), "late file"), err(loc("a.sv", 3, 2), "second"), wrn(loc("a.sv", 1, 9), "first"),
				new Pinfo(ctx.makeNewConstructionOrigin(true), new core.PtxtLoc(new StringCatter("somewhere")), new StringCatter("note")) });
		assertEquals("a.sv:1:9: warning: first\na.sv:3:2: error: second\nb.sv:1:1: error: late file\nsomewhere: info: note",
				PmessagesToString.invoke(ctx, ms).toString());
	}

	@Test
	public void nestedMessageIndentsWhatItHoldsAndTakesTheirWorstSeverity() {
		final Object n = new Pnested(ctx.makeNewConstructionOrigin(true), loc("a.sv", 2, 1), new StringCatter("In here:"),
				ConsCell.fromArray(new Object[] {wrn(loc("a.sv", 4, 1), "w"), err(loc("a.sv", 3, 1), "e")}));
		final common.DecoratedNode d = ((common.Node) n).decorate(TopNode.singleton, (Lazy[]) null);
		assertEquals("a.sv:2:1: In here:\n  a.sv:3:1: error: e\n  a.sv:4:1: warning: w",
				d.synthesized(Init.silver_langutil_output__ON__silver_langutil_Message).toString());
		// The nested message reports 2, which is the error child's severity and the worse of the
		// two.
		assertEquals(Integer.valueOf(2), d.synthesized(Init.silver_langutil_severity__ON__silver_langutil_Message));
	}

	@Test
	public void errorFromOriginPointsWhereTheValueWasParsed() {
		// A warning whose origin records a parse at p.sv:7:3.
		final Object fromParser = new Pwrn(new core.PparsedOriginInfo(common.OriginsUtil.SET_FROM_PARSER_OIT, loc("p.sv", 7, 3), ConsCell.nil), loc("x.sv", 1, 1), new StringCatter("m"));
		// derived is constructed in a context whose node is fromParser, so its origin leads back
		// to the parsed location.
		final Object derived = new Pwrn(new OriginContext((common.Node) fromParser, null).makeNewConstructionOrigin(true), loc("x.sv", 1, 1), new StringCatter("m"));
		// The error takes its location from that origin rather than from derived's own x.sv
		// location.
		final Object e = PerrFromOrigin.invoke(ctx, derived, new StringCatter("bad"));
		assertEquals("p.sv:7:3: error: bad", ((common.Node) e).decorate(TopNode.singleton, (Lazy[]) null).synthesized(Init.silver_langutil_output__ON__silver_langutil_Message).toString());
	}

	@Test
	public void nestIndentsTheLinesInsideIt() {
		final Object doc = new Pcat(new Ptext(new StringCatter("a {")),
				new Pcat(new Pnest(2, new Pcat(new Pline(), new Pcat(new Ptext(new StringCatter("b;")), silver.langutil.pp.Pnestlines.invoke(ctx, 2, new Ptext(new StringCatter("c")))))),
						new Ptext(new StringCatter("}"))));
		// nestlines puts c on its own line two columns deeper than the enclosing nest and ends
		// with a line break that is still inside it, which is why the closing brace is indented by
		// two.
		assertEquals("a {\n  b;\n    c\n  }", show(doc));
	}

	@Test
	public void implodePutsTheSeparatorBetweenElementsOnly() {
		final Object sep = new Ptext(new StringCatter(", "));
		assertEquals("x, y, z", show(silver.langutil.pp.PppImplode.invoke(ctx, sep, ConsCell.fromArray(new Object[] {
				new Ptext(new StringCatter("x")), new Ptext(new StringCatter("y")), new Ptext(new StringCatter("z")) }))));
		// An empty list implodes to the empty document, with no separator.
		assertEquals("", show(silver.langutil.pp.PppImplode.invoke(ctx, sep, ConsCell.nil)));
	}

	@Test
	public void astPrintsAsTheExpressionThatBuildsIt() {
		// A pair holding a string with an embedded quote and a list of an integer and a boolean.
		final Object value = new core.Ppair(new StringCatter("a\"b"), ConsCell.fromArray(new Object[] {1, true}));
		final Object ast = silver.reflect.Preflect.invoke(ctx, value);
		final Object doc = ((common.Node) ast).decorate(TopNode.singleton, (Lazy[]) null).synthesized(silver.langutil.reflect.Init.silver_langutil_pp__ON__core_reflect_AST);
		// The string's inner quote is escaped, and the list prints in brackets with comma
		// separators.
		assertEquals("core:pair(\"a\\\"b\", [1, true])", show(doc));
	}
}
