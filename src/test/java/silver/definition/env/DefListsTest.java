/*
 * Tests that one def of each of a nonterminal, a production and an occurrence lands in the right
 * lookup lists of a single scope built over an empty env. The production is filed under its result
 * nonterminal and is also found as a value by short name, the occurrence is filed under its
 * nonterminal, and the nonterminal is found as a type.
 */
package silver.definition.env;

import static org.junit.Assert.assertEquals;

import org.junit.BeforeClass;
import org.junit.Test;

import common.ConsCell;
import common.DecoratedNode;
import common.OriginContext;
import common.StringCatter;

/** The lists a def contributes to besides values and types: productions by nonterminal, occurrences. */
public class DefListsTest {
	private static final OriginContext ctx = OriginContext.ENTRY_CONTEXT;

	@BeforeClass
	public static void initGrammars() {
		common.Util.init();
		silver.composed.Default.Init.initAllStatics();
		silver.composed.Default.Init.init();
		silver.composed.Default.Init.postInit();
	}

	@Test
	public void productionsAreFiledUnderTheirNonterminalAndOccurrencesUnderTheirs() {
		final Object loc = core.PbogusLoc.invoke(ctx);
		// The type of the nonterminal g:Expr, built with arguments 0 and false.
		final silver.definition.type.NType expr = new silver.definition.type.PnonterminalType(new StringCatter("g:Expr"), Integer.valueOf(0), Boolean.FALSE);
		// Signature of the production g:num with empty lists and a result element named top of
		// type g:Expr.
		final NNamedSignature ns = new PnamedSignature(new StringCatter("g:num"), ConsCell.nil, ConsCell.nil, new PnamedSignatureElement(new StringCatter("top"), expr), ConsCell.nil);
		// The nonterminal, production and occurrence defs all go into one scope, in this order.
		final DecoratedNode env = PnewScopeEnv.invoke(ctx, ConsCell.fromArray(new Object[] {
				PntDef.invoke(ctx, new StringCatter("g"), loc, new StringCatter("g:Expr"), Integer.valueOf(0), Boolean.FALSE, Boolean.FALSE),
				PprodDef.invoke(ctx, new StringCatter("g"), loc, ns, Boolean.FALSE),
				PoccursDef.invoke(ctx, new StringCatter("g"), loc, new StringCatter("g:Expr"), new StringCatter("g:value"), expr, new silver.definition.type.PintType())}), PemptyEnv.invoke(ctx));
		// Known productions are looked up by the nonterminal's full name g:Expr.
		final ConsCell prods = PgetKnownProds.invoke(ctx, new StringCatter("g:Expr"), env);
		assertEquals(1, prods.length());
		// The single production's declaration has full name g:num.
		assertEquals("g:num", ((NDclInfo) prods.head()).decorate().synthesized(Init.silver_definition_env_fullName__ON__silver_definition_env_DclInfo).toString());
		// The production is also a value, found by its short name num.
		assertEquals(1, PgetValueDcl.invoke(ctx, new StringCatter("num"), env).length());
		// The occurrence of g:value is the one attribute on g:Expr.
		assertEquals(1, PgetAttrsOn.invoke(ctx, new StringCatter("g:Expr"), env).length());
		// The nonterminal is found as a type by its short name Expr.
		assertEquals(1, PgetTypeDcl.invoke(ctx, new StringCatter("Expr"), env).length());
	}
}
