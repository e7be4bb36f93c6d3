/*
 * Tests lookups on the environment: short and full names, scope shadowing, separate namespaces for
 * values, attributes and types, and occurrence lookups by nonterminal and attribute. scope puts
 * defs into a new scope over a parent, so scopes nest. found decorates each declaration and
 * formats it as full name, two colons, then its pretty-printed type, so a result list compares as
 * strings.
 */
package silver.definition.env;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import common.ConsCell;
import common.DecoratedNode;
import common.OriginContext;
import common.StringCatter;

import silver.definition.type.PintType;
import silver.definition.type.PnonterminalType;
import silver.definition.type.PstringType;

public class EnvTest {
	private static final OriginContext ctx = OriginContext.ENTRY_CONTEXT;

	@BeforeClass
	public static void initGrammars() {
		common.Util.init();
		silver.composed.Default.Init.initAllStatics();
		silver.composed.Default.Init.init();
		silver.composed.Default.Init.postInit();
	}

	private static StringCatter s(final String x) {
		return new StringCatter(x);
	}

	private static NDef global(final String grammar, final String fn, final silver.definition.type.NType ty) {
		// Each global is given a fresh location from PbogusLoc.
		return PglobalDef.invoke(ctx, s(grammar), core.PbogusLoc.invoke(ctx), s(fn), ty);
	}

	private static DecoratedNode scope(final DecoratedNode outer, final NDef... defs) {
		// Defs go into a new scope in argument order, with outer as its parent.
		return PnewScopeEnv.invoke(ctx, ConsCell.fromArray(defs), outer);
	}

	/** The full names and types of the declarations found. */
	private static List<String> found(final ConsCell dcls) {
		final List<String> r = new ArrayList<String>();
		for (final Object d : dcls) {
			// Decorated with no inherited attributes, since only synthesized ones are read.
			final DecoratedNode dd = ((NDclInfo) d).decorate(common.TopNode.singleton, (common.Lazy[]) null);
			// The type scheme is decorated in turn to reach its typerep.
			final Object ty = ((silver.definition.type.NPolyType) dd.synthesized(Init.silver_definition_env_typeScheme__ON__silver_definition_env_DclInfo))
					.decorate(common.TopNode.singleton, (common.Lazy[]) null).synthesized(silver.definition.type.Init.silver_definition_type_typerep__ON__silver_definition_type_PolyType);
			// A global a:b:x of Integer type gives "a:b:x::Integer".
			r.add(dd.synthesized(Init.silver_definition_env_fullName__ON__silver_definition_env_DclInfo) + "::"
					+ silver.definition.type.PprettyType.invoke(ctx, ty));
		}
		return r;
	}

	@Test
	public void fullNameToShortKeepsTheLastPart() {
		// Only the part after the last colon is kept; a name without a colon stays unchanged.
		assertEquals("x", PfullNameToShort.invoke(ctx, s("a:b:x")).toString());
		assertEquals("x", PfullNameToShort.invoke(ctx, s("x")).toString());
	}

	@Test
	public void valuesAreFoundByShortAndFullName() {
		final DecoratedNode env = scope(PemptyEnv.invoke(ctx), global("a:b", "a:b:x", new PintType()), global("a:b", "a:b:y", new PstringType()));
		// A value is found by its short name or its exact full name.
		assertEquals(List.of("a:b:x::Integer"), found(PgetValueDcl.invoke(ctx, s("x"), env)));
		assertEquals(List.of("a:b:x::Integer"), found(PgetValueDcl.invoke(ctx, s("a:b:x"), env)));
		// A partly qualified name such as b:x matches neither form, so it finds nothing.
		assertTrue(PgetValueDcl.invoke(ctx, s("b:x"), env).nil());
		assertTrue(PgetValueDcl.invoke(ctx, s("z"), env).nil());
	}

	@Test
	public void innerScopeShadowsOuterAndAmbiguityIsKept() {
		final DecoratedNode outer = scope(PemptyEnv.invoke(ctx), global("a", "a:x", new PintType()), global("a", "a:y", new PintType()));
		final DecoratedNode inner = scope(outer, global("b", "b:x", new PstringType()), global("c", "c:x", new PintType()));
		// Both inner x values are kept in def order, hiding the outer a:x.
		assertEquals(List.of("b:x::String", "c:x::Integer"), found(PgetValueDcl.invoke(ctx, s("x"), inner)));
		// The full name a:x still reaches the outer scope.
		assertEquals(List.of("a:x::Integer"), found(PgetValueDcl.invoke(ctx, s("a:x"), inner)));
		// y is absent from the inner scope, so the lookup falls through to the outer one.
		assertEquals(List.of("a:y::Integer"), found(PgetValueDcl.invoke(ctx, s("y"), inner)));
		// The in-scope lookup searches only the innermost scope, where y is absent.
		assertTrue(PgetValueDclInScope.invoke(ctx, s("y"), inner).nil());
		// The all-scopes lookup gathers every x: two inner and one outer.
		assertEquals(3, PgetValueDclAll.invoke(ctx, s("x"), inner).length());
	}

	@Test
	public void attributesLiveApartFromValues() {
		final NDef syn = PsynDef.invoke(ctx, s("g"), core.PbogusLoc.invoke(ctx), s("g:pp"), ConsCell.nil, new PstringType());
		final DecoratedNode env = scope(PemptyEnv.invoke(ctx), syn, global("g", "g:v", new PintType()));
		// The synthesized attribute is found in the attribute namespace only.
		assertEquals(List.of("g:pp::String"), found(PgetAttrDcl.invoke(ctx, s("pp"), env)));
		assertTrue(PgetValueDcl.invoke(ctx, s("pp"), env).nil());
		// The global g:v is found in the value namespace only.
		assertTrue(PgetAttrDcl.invoke(ctx, s("v"), env).nil());
	}

	@Test
	public void occursLookupsGoByNonterminalAndAttribute() {
		final Object loc = core.PbogusLoc.invoke(ctx);
		final PnonterminalType expr = new PnonterminalType(s("g:Expr"), 0, false);
		// Two occurrences on g:Expr and one of g:pp on g:Stmt, all over an empty env.
		final DecoratedNode env = PoccursEnv.invoke(ctx, ConsCell.fromArray(new Object[] {
				new PoccursDcl(s("g:Expr"), s("g:pp"), expr, new PstringType(), s("g"), loc),
				new PoccursDcl(s("g:Expr"), s("g:value"), expr, new PintType(), s("g"), loc),
				new PoccursDcl(s("g:Stmt"), s("g:pp"), expr, new PstringType(), s("g"), loc) }), PemptyEnv.invoke(ctx));
		// Occurrences are keyed by the nonterminal's full name, so g:Expr has two.
		assertEquals(2, PgetAttrsOn.invoke(ctx, s("g:Expr"), env).length());
		assertEquals(1, PgetOccursDcl.invoke(ctx, s("g:value"), s("g:Expr"), env).length());
		// g:value occurs only on g:Expr, so asking under g:Stmt finds nothing.
		assertTrue(PgetOccursDcl.invoke(ctx, s("g:value"), s("g:Stmt"), env).nil());
		// The short name Expr matches no occurrence.
		assertTrue(PgetAttrsOn.invoke(ctx, s("Expr"), env).nil());
	}

	@Test
	public void terminalIsBothATypeAndAValue() {
		// A terminal with an epsilon regex.
		final NDef t = PtermDef.invoke(ctx, s("g"), core.PbogusLoc.invoke(ctx), s("g:Id_t"), new silver.definition.regex.PregexEpsilon());
		final DecoratedNode env = scope(PemptyEnv.invoke(ctx), t);
		// The terminal is found as a type by short name, and its type prints as its own full name.
		assertEquals(List.of("g:Id_t::g:Id_t"), found(PgetTypeDcl.invoke(ctx, s("Id_t"), env)));
		// The terminal is also a value, found here by its full name.
		assertEquals(List.of("g:Id_t::g:Id_t"), found(PgetValueDcl.invoke(ctx, s("g:Id_t"), env)));
		// v is only a value, so the type lookup finds nothing even in a scope that declares it.
		assertTrue(PgetTypeDcl.invoke(ctx, s("v"), scope(env, global("g", "g:v", new PintType()))).nil());
	}
}
