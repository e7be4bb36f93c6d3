/*
 * Decorates one `dominates` terminal modifier on its own, supplying by hand the three inherited
 * attributes it reads. These are the syntax environment `cstEnv`, the map of lexer classes to
 * their member terminals `subClasses`, and the owning terminal's name. The tests then read its
 * synthesized XML and errors. One test checks that a class name expands to the class and its
 * members. The other checks that a name missing from the environment gives exactly one error
 * naming the terminal.
 */
package silver.definition.concrete_syntax.ast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.TreeMap;

import org.junit.BeforeClass;
import org.junit.Test;

import common.ConsCell;
import common.DecoratedNode;
import common.Lazy;
import common.OriginContext;
import common.StringCatter;
import common.TopNode;

public class ConcreteSyntaxTest {
	private static final OriginContext ctx = OriginContext.ENTRY_CONTEXT;

	@BeforeClass
	public static void initGrammars() {
		common.Util.init();
		silver.composed.Default.Init.initAllStatics();
		silver.composed.Default.Init.init();
		silver.composed.Default.Init.postInit();
	}

	/**
	 * Wraps a fixed value as a `Lazy`, so it can be supplied as an inherited attribute. The
	 * decoration context is ignored.
	 */
	private static Lazy value(final Object v) {
		return new Lazy() {
			@Override
			public Object eval(final DecoratedNode context) {
				return v;
			}
		};
	}

	/**
	 * Turns plain strings into a cons list of `StringCatter` values, which is the string form
	 * these nodes hold.
	 */
	private static ConsCell strings(final String... xs) {
		final Object[] a = new Object[xs.length];
		for (int i = 0; i < xs.length; i++) {
			a[i] = new StringCatter(xs[i]);
		}
		return ConsCell.fromArray(a);
	}

	/** A tree as buildTree makes it: each name filed with its items. */
	private static TreeMap<String, ConsCell> tree(final Object... namesAndItems) {
		// The arguments alternate between a name and its items. A name given twice keeps only the
		// later list.
		final TreeMap<String, ConsCell> t = new TreeMap<String, ConsCell>();
		for (int i = 0; i < namesAndItems.length; i += 2) {
			t.put((String) namesAndItems[i], (ConsCell) namesAndItems[i + 1]);
		}
		return t;
	}

	private static Object dcl(final String name) {
		// A disambiguation group with no members, decorated under the given name. It serves only
		// as an entry that makes the name found in `cstEnv`.
		return new PsyntaxDisambiguationGroup(new StringCatter(name), ConsCell.nil, false, new StringCatter("")).decorate(TopNode.singleton, (Lazy[]) null);
	}

	private static DecoratedNode dominates(final ConsCell names, final Object subClasses) {
		// The array is indexed by the attribute numbers from `Init` and sized for every inherited
		// attribute of `SyntaxTerminalModifier`. Slots left unset stay null.
		final Lazy[] inhs = new Lazy[NSyntaxTerminalModifier.num_inh_attrs];
		// The environment always holds `g:A` and `g:Cls`. Only the names given to `dominates` and
		// the `subClasses` map change between tests.
		inhs[Init.silver_definition_concrete_syntax_ast_cstEnv__ON__silver_definition_concrete_syntax_ast_SyntaxTerminalModifier] = value(tree(
				"g:A", ConsCell.fromArray(new Object[] {dcl("g:A")}), "g:Cls", ConsCell.fromArray(new Object[] {dcl("g:Cls")})));
		inhs[Init.silver_definition_concrete_syntax_ast_subClasses__ON__silver_definition_concrete_syntax_ast_SyntaxTerminalModifier] = value(subClasses);
		inhs[Init.silver_definition_concrete_syntax_ast_terminalName__ON__silver_definition_concrete_syntax_ast_SyntaxTerminalModifier] = value(new StringCatter("g:Kwd"));
		return new PtermDominates(names).decorate(TopNode.singleton, inhs);
	}

	@Test
	public void dominatesNamesItsTerminalsAndTheMembersOfItsClasses() {
		// `g:Cls` is in the environment and maps to `[g:A]` in `subClasses`. The XML therefore
		// lists `g_Cls`, then its member `g_A`, with `:` replaced by `_`.
		final DecoratedNode d = dominates(strings("g:Cls"), tree("g:Cls", strings("g:A")));
		assertTrue(((ConsCell) d.synthesized(Init.silver_definition_concrete_syntax_ast_cstErrors__ON__silver_definition_concrete_syntax_ast_SyntaxTerminalModifier)).nil());
		assertEquals("<ElementRef id=\"g_Cls\"/><ElementRef id=\"g_A\"/>",
				d.synthesized(Init.silver_definition_concrete_syntax_ast_dominatesXML__ON__silver_definition_concrete_syntax_ast_SyntaxTerminalModifier).toString());
	}

	@Test
	public void dominatesReportsANameNotInTheParser() {
		// `g:A` is in the environment and `g:Missing` is not. The `subClasses` map is empty, so no
		// name is expanded.
		final DecoratedNode d = dominates(strings("g:A", "g:Missing"), tree());
		final ConsCell errors = (ConsCell) d.synthesized(Init.silver_definition_concrete_syntax_ast_cstErrors__ON__silver_definition_concrete_syntax_ast_SyntaxTerminalModifier);
		assertEquals(1, errors.length());
		final String e = errors.head().toString();
		// The single error names the missing entry and the terminal `g:Kwd`, and never names
		// `g:A`. The check uses `g:A ` with a trailing space.
		assertTrue(e, e.contains("g:Missing") && e.contains("g:Kwd") && !e.contains("g:A "));
	}
}
