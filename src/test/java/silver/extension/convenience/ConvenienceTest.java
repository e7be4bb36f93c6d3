/*
 * Builds a concrete multiple-attribution declaration in Java, naming two attributes and two
 * nonterminals. It then decorates the declaration, takes what it forwards to and compares that
 * tree's serialized shape. All grammars are initialised first.
 */
package silver.extension.convenience;

import static org.junit.Assert.assertEquals;

import org.junit.BeforeClass;
import org.junit.Test;

import common.Lazy;
import common.Node;
import common.OriginContext;
import common.StringCatter;
import common.TopNode;
import silver.definition.core.*;

public class ConvenienceTest {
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

	private static StringCatter s(final String v) {
		return new StringCatter(v);
	}

	/** The tree's serialized AST without locations or grammar prefixes, terminals as their lexemes. */
	private static String shape(final Object tree) {
		// serialize returns an Either, and child 0 holds its payload. The regexes drop location
		// annotations, replace each terminal(…) with its quoted lexeme and remove the two grammar
		// prefixes. Removing "()" turns botlNone() into botlNone.
		return ((core.NEither) silver.reflect.Pserialize.invoke(ctx, tree)).getChild(0).toString()
				.replaceAll(",? ?core:location=core:loc\\([^)]*\\)", "")
				.replaceAll("terminal\\([^,]*, (\"(?:[^\"\\\\]|\\\\.)*\"), core:loc\\([^)]*\\)\\)", "$1")
				.replaceAll("silver:definition:(core|type:syntax):", "").replace("()", "");
	}

	/**
	 * Two qualified names separated by a comma terminal, each with an empty type list.
	 */
	private static Node names(final String a, final String b) {
		return new PqNames2Two(new PqNameWithTL(new PqNameId(Pname.invoke(ctx, s(a), loc()), loc()), new silver.definition.type.syntax.PbotlNone(loc())),
				new TComma_t(s(","), loc()),
				new PqNameWithTL(new PqNameId(Pname.invoke(ctx, s(b), loc()), loc()), new silver.definition.type.syntax.PbotlNone(loc())));
	}

	private static String occurs(final String a, final String nt) {
		return "attributionDcl(\"attribute\", qNameId(nameIdLower(\"" + a + "\")), botlNone, \"occurs\", \"on\", qNameId(nameIdLower(\"" + nt + "\")), botlNone, \";\")";
	}

	@Test
	public void everyAttributeOccursOnEveryNonterminal() {
		final Node d = new PmultipleAttributionDclsManyMany(new TAttribute_kwd(s("attribute"), loc()), names("a", "b"),
				new TOccurs_kwd(s("occurs"), loc()), new TOn_kwd(s("on"), loc()), names("A", "B"), new TSemi_t(s(";"), loc()), loc());
		// There is one attributionDcl per pair, grouped by attribute: a on A and a on B, then b on
		// A and b on B. Each group is nested to the right and ends in emptyAGDcl.
		assertEquals("appendAGDcl(appendAGDcl(" + occurs("a", "A") + ", appendAGDcl(" + occurs("a", "B") + ", emptyAGDcl)), "
				+ "appendAGDcl(appendAGDcl(" + occurs("b", "A") + ", appendAGDcl(" + occurs("b", "B") + ", emptyAGDcl)), emptyAGDcl))",
				shape(d.decorate(TopNode.singleton, (Lazy[]) null).forward().undecorate()));
	}
}
