/*
 * Checks the type representation: unifying lists of types pairwise into a substitution, how
 * failures are reported, the occurs check, and how function, foreign and decorated types unify. It
 * also covers pretty-printing, fresh variables, renaming and building a substitution. Helpers
 * build types directly from their production classes. Results are read by decorating a
 * substitution for its failure attribute, or by printing a type after the substitution is applied.
 */
package silver.definition.type;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

import common.ConsCell;
import common.OriginContext;
import common.StringCatter;
import common.TopNode;

public class TypeTest {
	private static final OriginContext ctx = OriginContext.ENTRY_CONTEXT;

	@BeforeClass
	public static void initGrammars() {
		common.Util.init();
		silver.composed.Default.Init.initAllStatics();
		silver.composed.Default.Init.init();
		silver.composed.Default.Init.postInit();
	}

	/**
	 * Builds a nonterminal type whose arity is the number of arguments, then applies it to each
	 * argument in turn. For example, nt("Maybe", a) gives PappType(PnonterminalType("Maybe", 1,
	 * false), a).
	 */
	static NType nt(final String name, final NType... args) {
		NType t = new PnonterminalType(new StringCatter(name), args.length, false);
		for (final NType a : args) {
			t = new PappType(t, a);
		}
		return t;
	}

	/**
	 * A function type with result out, the given positional parameters and no named parameters.
	 */
	static NType fn(final NType out, final NType... params) {
		return new PfunctionType(out, ConsCell.fromArray(params), ConsCell.nil);
	}

	/**
	 * Decorates the substitution to read its failure attribute.
	 */
	static boolean failed(final NSubstitution s) {
		return (Boolean) s.decorate(TopNode.singleton, (common.Lazy[]) null).synthesized(Init.silver_definition_type_failure__ON__silver_definition_type_Substitution);
	}

	/**
	 * The failures as text, used as assertion messages.
	 */
	static String failure(final NSubstitution s) {
		return Psubstitution.failuresOf(s).toList().toString();
	}

	/**
	 * Applies the substitution to t before printing it.
	 */
	static String pp(final NType t, final NSubstitution s) {
		return PprettyType.invoke(ctx, PperformSubstitution.invoke(ctx, t, s)).toString();
	}

	static ConsCell list(final Object... xs) {
		return ConsCell.fromArray(xs);
	}

	@Test
	public void unifyAllCarriesBindingsAcrossPositions() {
		final NType a = PfreshType.invoke(ctx);
		final NType b = PfreshType.invoke(ctx);
		// The pairs are (a, Integer) and (a, b). The first binds a to Integer, and the second then
		// makes b Integer too, because bindings carry from one position to the next.
		final NSubstitution s = PunifyAll.invoke(ctx, list(a, a), list(new PintType(), b));
		assertFalse(failure(s), failed(s));
		assertEquals("Integer", pp(b, s));
		assertEquals("Maybe<Integer>", pp(nt("Maybe", a), s));
	}

	@Test
	public void conflictingTypesFailNamingBoth() {
		final NSubstitution s = PunifyAll.invoke(ctx, list(nt("Maybe", new PintType())), list(nt("Maybe", new PstringType())));
		assertTrue(failed(s));
		assertTrue(failure(s), failure(s).contains("Integer") && failure(s).contains("String"));
		// Nonterminals with different names do not unify.
		assertTrue(failed(PunifyAll.invoke(ctx, list(nt("A")), list(nt("B")))));
		// Lists of different lengths fail.
		assertTrue(failed(PunifyAll.invoke(ctx, list(new PintType()), ConsCell.nil)));
	}

	@Test
	public void variableDoesNotUnifyWithATypeHoldingIt() {
		final NType a = PfreshType.invoke(ctx);
		// The occurs check rejects binding a to a type that holds a, whether inside Maybe or a
		// function. Unifying a with itself is fine.
		assertTrue(failed(PunifyAll.invoke(ctx, list(a), list(nt("Maybe", a)))));
		assertTrue(failed(PunifyAll.invoke(ctx, list(a), list(fn(new PintType(), a)))));
		assertFalse(failed(PunifyAll.invoke(ctx, list(a), list(a))));
	}

	@Test
	public void functionTypesUnifyByPosition() {
		final NType a = PfreshType.invoke(ctx);
		final NType b = PfreshType.invoke(ctx);
		// a becomes String and b becomes Integer, so the third pair, b against a, is Integer
		// against String and fails.
		final NSubstitution s = PunifyAll.invoke(ctx, list(fn(a, b, b)), list(fn(new PstringType(), new PintType(), a)));
		assertTrue(failed(s));
		// a becomes String, and b unifies with a and so is String as well.
		final NSubstitution ok = PunifyAll.invoke(ctx, list(fn(a, b)), list(fn(new PstringType(), a)));
		assertEquals("(String ::= String)", pp(fn(a, b), ok));
		// Function types with different parameter counts fail.
		assertTrue(failed(PunifyAll.invoke(ctx, list(fn(a, b)), list(fn(a, b, b)))));
	}

	@Test
	public void foreignTypesUnifyByName() {
		// Foreign types with the same name unify. A different name fails even when the Java class
		// is the same.
		final NType io = new silver.modification.ffi.PforeignType(new StringCatter("core:IO"), new StringCatter("common.IOToken"), ConsCell.nil);
		assertFalse(failed(PunifyAll.invoke(ctx, list(io), list(new silver.modification.ffi.PforeignType(new StringCatter("core:IO"), new StringCatter("common.IOToken"), ConsCell.nil)))));
		assertTrue(failed(PunifyAll.invoke(ctx, list(io), list(new silver.modification.ffi.PforeignType(new StringCatter("core:Other"), new StringCatter("common.IOToken"), ConsCell.nil)))));
	}

	@Test
	public void aForeignTypesVariablesAreThoseOfItsParameters() {
		// The free variables of a foreign type come from its parameter list: here the one fresh
		// variable inside Maybe.
		final NType box = new silver.modification.ffi.PforeignType(new StringCatter("t:Box"), new StringCatter("java.lang.Object"), list(nt("Maybe", PfreshType.invoke(ctx))));
		assertEquals(1, ((ConsCell) box.decorate(TopNode.singleton, (common.Lazy[]) null).synthesized(Init.silver_definition_type_freeVariables__ON__silver_definition_type_Type)).length());
	}

	@Test
	public void aTypeSchemesArityIsItsNumberOfChildren() {
		final Object v = new PtyVar(0, 1);
		// Arity is the function's parameter count: two here, and one for the polymorphic type
		// below.
		assertEquals(Integer.valueOf(2), new PmonoType(fn(new PintType(), new PstringType(), new PstringType())).decorate(TopNode.singleton, (common.Lazy[]) null).synthesized(Init.silver_definition_type_arity__ON__silver_definition_type_PolyType));
		assertEquals(Integer.valueOf(1), new PpolyType(list(v), fn(nt("Maybe", new PvarType(v)), new PvarType(v))).decorate(TopNode.singleton, (common.Lazy[]) null).synthesized(Init.silver_definition_type_arity__ON__silver_definition_type_PolyType));
	}

	@Test
	public void decoratableTypeUnifiesWithItsDecoratedForm() {
		final NType hidden = PfreshType.invoke(ctx);
		// This pairs Expr with a hidden variable. Unifying it with Decorated Expr binds that
		// variable to Decorated Expr, while Decorated Stmt fails.
		final NType e = new PntOrDecType(nt("Expr"), hidden);
		final NSubstitution s = PunifyAll.invoke(ctx, list(e), list(new PdecoratedType(nt("Expr"))));
		assertFalse(failure(s), failed(s));
		assertEquals("Decorated Expr", pp(hidden, s));
		assertTrue(failed(PunifyAll.invoke(ctx, list(e), list(new PdecoratedType(nt("Stmt"))))));
	}

	@Test
	public void shortCircuitStopsAtTheFirstFailure() {
		// Integer against String fails first, so the short-circuit version records one failure,
		// while unifyAll goes on and records two.
		final NSubstitution s = PunifyAllShortCircuit.invoke(ctx, list(new PintType(), nt("A")), list(new PstringType(), nt("B")));
		assertTrue(failed(s));
		assertEquals(1, Psubstitution.failuresOf(s).length());
		assertEquals(2, Psubstitution.failuresOf(PunifyAll.invoke(ctx, list(new PintType(), nt("A")), list(new PstringType(), nt("B")))).length());
	}

	@Test
	public void freshVariablesAreDistinctAndPrintInOrder() {
		final NType a = PfreshType.invoke(ctx);
		final NType b = PfreshType.invoke(ctx);
		// Fresh variables print as a, b, ... in the order they first appear. core:List<a> prints
		// as [a].
		assertEquals("(a ::= b a)", PprettyType.invoke(ctx, fn(a, b, a)).toString());
		assertEquals("[a]", PprettyType.invoke(ctx, nt("core:List", a)).toString());
		// freshTyVars returns one new variable per input, with an id different from each input's.
		final ConsCell vs = PfreshTyVars.invoke(ctx, list(a.getChild(0), b.getChild(0)));
		assertEquals(2, vs.length());
		assertTrue(PtyVar.idOf(vs.head()) != PtyVar.idOf(a.getChild(0)) && PtyVar.idOf(vs.head()) != PtyVar.idOf(b.getChild(0)));
	}

	@Test
	public void zippedSubstitutionReplacesEachVariable() {
		final NType a = PfreshType.invoke(ctx);
		final NType b = PfreshType.invoke(ctx);
		// Zipping builds a to Integer and b to Maybe<String>.
		final NSubstitution s = PzipVarsAndTypesIntoSubstitution.invoke(ctx, list(a.getChild(0), b.getChild(0)), list(new PintType(), nt("Maybe", new PstringType())));
		assertEquals("(Integer ::= Maybe<String>)", pp(fn(a, b), s));
		// Renaming keeps variables apart from what they were renamed to.
		final NType c = PfreshType.invoke(ctx);
		// Renaming a to c turns fn(a, a) into fn(c, c).
		final NType renamed = PperformRenaming.invoke(ctx, fn(a, a), Psubst.invoke(ctx, a.getChild(0), c));
		assertEquals(PprettyType.invoke(ctx, fn(c, c)).toString(), PprettyType.invoke(ctx, renamed).toString());
		assertFalse(failed(PunifyAll.invoke(ctx, list(renamed), list(fn(c, c)))));
	}

	@Test
	public void contextPrintsClassAndType() {
		final NType a = PfreshType.invoke(ctx);
		final String s = PprettyContext.invoke(ctx, new PinstContext(new StringCatter("core:Eq"), nt("Maybe", a))).toString();
		assertTrue(s, s.contains("core:Eq") && s.contains("Maybe<a>"));
	}
}
