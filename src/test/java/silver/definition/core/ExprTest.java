/*
 * Tests the types and errors of expressions built from parser productions and decorated as a
 * production body decorates them. decorateIn supplies env, an empty downSubst and a finalSubst
 * that reads back the expression's own upSubst. decorate wraps the given defs in one scope over an
 * empty env first. type applies upSubst to the typerep and pretty-prints it, and errors reads the
 * message of each error. Several tests check which production an overloaded form forwards to by
 * undecorating its forward.
 */
package silver.definition.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import common.ConsCell;
import common.DecoratedNode;
import common.Lazy;
import common.OriginContext;
import common.StringCatter;
import common.TopNode;

import core.NLocation;

import silver.definition.type.NType;

/** Expressions' types and errors, built as the parser builds them and decorated as a production body decorates them. */
public class ExprTest {
	/**
	 * The entry origin context is passed as the first argument of every invoke call here.
	 */
	private static final OriginContext ctx = OriginContext.ENTRY_CONTEXT;
	/**
	 * Set once in initGrammars and shared by every token and production the helpers build.
	 */
	private static NLocation loc;

	@BeforeClass
	public static void initGrammars() {
		common.Util.init();
		silver.composed.Default.Init.initAllStatics();
		silver.composed.Default.Init.init();
		silver.composed.Default.Init.postInit();
		// Computed after grammar setup, because PbogusLoc is a grammar function.
		loc = core.PbogusLoc.invoke(ctx);
	}

	private static StringCatter s(final String v) {
		return new StringCatter(v);
	}

	private static Lazy value(final Object v) {
		return new Lazy() {
			@Override
			public Object eval(final DecoratedNode context) {
				return v;
			}
		};
	}

	/**
	 * The token text is the decimal form of i, so integer(3) has text "3".
	 */
	private static NExpr integer(final int i) {
		return new PintConst(new TInt_t(s(String.valueOf(i)), loc), loc);
	}

	/**
	 * The token text wraps v in double quotes, so string("a") has the text "a" with its quotes.
	 */
	private static NExpr string(final String v) {
		return new PstringConst(new TString_t(s("\"" + v + "\""), loc), loc);
	}

	/**
	 * A bare lower-case name as a base expression; what it forwards to depends on the declaration
	 * found in env.
	 */
	private static NExpr name(final String n) {
		return new PbaseExpr(new PqNameId(new PnameIdLower(new TIdLower_t(s(n), loc), loc), loc), loc);
	}

	/** Decorated in env, with an empty substitution going down and the expression's own coming back as the final one. */
	private static DecoratedNode decorate(final NExpr e, final Object... defs) {
		return decorateIn(e, silver.definition.env.PnewScopeEnv.invoke(ctx, ConsCell.fromArray(defs), silver.definition.env.PemptyEnv.invoke(ctx)));
	}

	/**
	 * Fills exactly three inherited slots: env, downSubst and finalSubst.
	 */
	private static DecoratedNode decorateIn(final NExpr e, final Object env) {
		final Lazy[] inhs = new Lazy[NExpr.num_inh_attrs];
		inhs[Init.silver_definition_env_env__ON__silver_definition_core_Expr] = value(env);
		inhs[silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_downSubst__ON__silver_definition_core_Expr] = value(silver.definition.type.PemptySubst.invoke(ctx));
		// A one-element array lets the anonymous Lazy below reach the node that is decorated
		// afterwards, since a captured local must be effectively final.
		final DecoratedNode[] self = new DecoratedNode[1];
		inhs[silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_finalSubst__ON__silver_definition_core_Expr] = new Lazy() {
			@Override
			public Object eval(final DecoratedNode context) {
				// finalSubst is the node's own upSubst, so every type variable solved inside the
				// expression is visible when its types are read.
				return self[0].synthesized(silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_upSubst__ON__silver_definition_core_Expr);
			}
		};
		// self[0] is filled only as decorate returns, so finalSubst must not be demanded during
		// decoration itself, only when attributes are read later.
		return self[0] = e.decorate(TopNode.singleton, inhs);
	}

	private static List<String> errors(final DecoratedNode d) {
		final List<String> out = new ArrayList<>();
		for (final Object m : (ConsCell) d.synthesized(Init.silver_langutil_errors__ON__silver_definition_core_Expr)) {
			out.add(((common.Node) m).getChild(silver.langutil.Perr.i_m).toString());
		}
		return out;
	}

	/**
	 * The raw typerep may hold type variables; substituting upSubst first gives printed names such
	 * as Integer for 3 - 1.
	 */
	private static String type(final DecoratedNode d) {
		final NType t = silver.definition.type.PperformSubstitution.invoke(ctx, d.synthesized(Init.silver_definition_type_typerep__ON__silver_definition_core_Expr), d.synthesized(silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_upSubst__ON__silver_definition_core_Expr));
		return silver.definition.type.PprettyType.invoke(ctx, t).toString();
	}

	/**
	 * A local's full name is g:p:local: plus n, for example g:p:local:x, while lookups use the
	 * short name x.
	 */
	private static Object local(final String n, final NType t) {
		return silver.definition.env.PlocalDef.invoke(ctx, s("g"), loc, s("g:p:local:" + n), t);
	}

	@Test
	public void nameRefersToItsDeclaration() {
		final DecoratedNode d = decorate(name("x"), local("x", new silver.definition.type.PstringType()));
		// A name bound to a local forwards to a local reference and takes the local's String type.
		assertTrue(d.forward().undecorate() instanceof PlocalReference);
		assertEquals("String", type(d));
		assertTrue(errors(d).isEmpty());
		// Without any defs, y gives exactly one undeclared-value message.
		assertEquals(List.of("Undeclared value 'y'."), errors(decorate(name("y"))));
	}

	@Test
	public void operatorsCheckTheirOperands() {
		final DecoratedNode minus = decorate(new Pminus(integer(3), new TMinus_t(s("-"), loc), integer(1), loc));
		assertEquals("Integer", type(minus));
		assertTrue(errors(minus).isEmpty());
		assertEquals("3 - 1", minus.synthesized(Init.silver_langutil_unparse__ON__silver_definition_core_Expr).toString());
		// Comparing an Integer with a String gives one error, whose start is checked.
		final List<String> bad = errors(decorate(new Plteq(integer(3), new TLTEQ_t(s("<="), loc), string("a"), loc)));
		assertEquals(bad.toString(), 1, bad.size());
		assertTrue(bad.get(0), bad.get(0).startsWith("The operands of <= must have the same type"));
		final List<String> not = errors(decorate(new Pnot(new TNot_t(s("!"), loc), integer(1), loc)));
		// ! on an Integer gives one error about its operand not being Boolean.
		assertTrue(not.toString(), not.size() == 1 && not.get(0).startsWith("The operand of ! must be Boolean"));
		assertEquals("Integer", type(decorate(new Pneg(new TMinus_t(s("-"), loc), integer(1), loc))));
	}

	@Test
	public void appendAndLengthGoWhereTheTypeSays() {
		final DecoratedNode strings = decorate(new PplusPlus(string("a"), new TPlusPlus_t(s("++"), loc), string("b"), loc));
		// ++ on two Strings forwards to string append with String type and no errors.
		assertTrue(strings.forward().undecorate() instanceof PstringPlusPlus);
		assertEquals("String", type(strings));
		assertTrue(errors(strings).isEmpty());
		// Mixing String and Integer operands gives one same-type error.
		final List<String> mixed = errors(decorate(new PplusPlus(string("a"), new TPlusPlus_t(s("++"), loc), integer(1), loc)));
		assertTrue(mixed.toString(), mixed.size() == 1 && mixed.get(0).startsWith("The operands of ++ must have the same type"));
		// Matching Integer operands still fail, because ++ has no meaning on Integer.
		assertEquals(List.of("++ is not defined on type Integer"), errors(decorate(new PplusPlus(integer(1), new TPlusPlus_t(s("++"), loc), integer(2), loc))));
		final NExpr length = new PlengthFunction(new TLength_kwd(s("length"), loc), new TLParen_t(s("("), loc), string("abc"), new TRParen_t(s(")"), loc), loc);
		assertEquals("Integer", type(decorate(length)));
		// xs has the list constructor type applied to Integer, that is, a list of Integer.
		final Object xs = local("xs", new silver.definition.type.PappType(new silver.extension.list.PlistCtrType(), new silver.definition.type.PintType()));
		final DecoratedNode lists = decorate(new PplusPlus(name("xs"), new TPlusPlus_t(s("++"), loc), name("xs"), loc), xs);
		// On lists, ++ forwards to the list extension's append, and length forwards to its list
		// length production below.
		assertTrue(lists.forward().undecorate() instanceof silver.extension.list.PlistPlusPlus);
		final NExpr listLength = new PlengthFunction(new TLength_kwd(s("length"), loc), new TLParen_t(s("("), loc), name("xs"), new TRParen_t(s(")"), loc), loc);
		assertTrue(decorate(listLength, xs).forward().undecorate() instanceof silver.extension.list.PlistLengthBouncer);
		final NExpr badLength = new PlengthFunction(new TLength_kwd(s("length"), loc), new TLParen_t(s("("), loc), integer(1), new TRParen_t(s(")"), loc), loc);
		// length on an Integer gives exactly one error naming the type.
		assertEquals(List.of("length is not defined on type Integer"), errors(decorate(badLength)));
	}
	private static NAnnoExpr named(final String n, final NExpr e) {
		// Gives parameter n the value e, wrapped as a present argument.
		return new PannoExpr(new PqNameId(new PnameIdLower(new TIdLower_t(s(n), loc), loc), loc), new TEqual_t(s("="), loc), new PpresentAppExpr(e, loc), loc);
	}

	private static NExpr applyNamed(final NAnnoAppExprs anns) {
		// Calls the name f with annotation arguments only, no positional ones.
		return new PapplicationAnno(name("f"), new TLParen_t(s("("), loc), anns, new TRParen_t(s(")"), loc), loc);
	}

	@Test
	public void namedArgumentsMatchTheFunctionsNamedParameters() {
		// f returns Integer, takes no positional parameters and has one named parameter g:size of
		// type Integer.
		final Object f = local("f", new silver.definition.type.PfunctionType(new silver.definition.type.PintType(), ConsCell.nil,
				ConsCell.fromArray(new Object[] {new silver.definition.type.PnamedArgType(s("g:size"), new silver.definition.type.PintType())})));
		// size = 1 matches the named parameter by short name, so the call is typed Integer without
		// errors.
		final DecoratedNode ok = decorate(applyNamed(new PoneAnnoAppExprs(named("size", integer(1)), loc)), f);
		assertEquals("Integer", type(ok));
		assertTrue(errors(ok).toString(), errors(ok).isEmpty());
		final List<String> wrong = errors(decorate(applyNamed(new PsnocAnnoAppExprs(new PoneAnnoAppExprs(named("size", string("x")), loc), new TComma_t(s(","), loc), named("other", integer(2)), loc)), f));
		// Errors keep argument order: first the String given for size, then other, which f does
		// not declare.
		assertEquals(List.of("The argument has type String, but the function expects Integer", "Named parameter 'other' is not one of the function's"), wrong);
		// With no arguments the missing parameter is listed by its full name g:size.
		assertEquals(List.of("Missing named parameters to f: g:size"), errors(decorate(applyNamed(new PemptyAnnoAppExprs(loc)), f)));
	}
	private static NExprInh given(final String a, final NExpr e) {
		// Builds the equation a = e; with a as a plain attribute name on the left.
		return new PexprInh(new PexprLhsExpr(new PqNameAttrOccur(new PqNameId(new PnameIdLower(new TIdLower_t(s(a), loc), loc), loc), loc), loc), new TEqual_t(s("="), loc), e, new TSemi_t(s(";"), loc), loc);
	}

	@Test
	public void decorateTakesSeveralInheritedAttributes() {
		final NExpr e = new PdecorateExprWith(new TDecorate_kwd(s("decorate"), loc), name("x"), new TWith_kwd(s("with"), loc), new TLCurly_t(s("{"), loc),
				new PexprInhsCons(given("a", integer(1)), new PexprInhsOne(given("b", integer(2)), loc), loc), new TRCurly_t(s("}"), loc), loc);
		// x is a local of type Integer, and neither a nor b is declared as an attribute.
		final DecoratedNode d = decorate(e, local("x", new silver.definition.type.PintType()));
		assertEquals("decorate x with {a = 1; b = 2;}", d.synthesized(Init.silver_langutil_unparse__ON__silver_definition_core_Expr).toString());
		// Errors for the two equations come first, in order, then the one for the non-nonterminal
		// operand.
		assertEquals(List.of("Undeclared attribute 'a'.", "Undeclared attribute 'b'.", "Operand to decorate must be a nonterminal, but it has type Integer"), errors(d));
	}
	@Test
	public void annotationsAreReadOnTheirNonterminal() {
		final NType expr = new silver.definition.type.PnonterminalType(s("g:Expr"), 0, false);
		// The occurs env sits over a scope holding local x of nonterminal type g:Expr and an
		// annotation g:size; the annotation instance states g:size occurs on g:Expr with Integer
		// type.
		final Object env = silver.definition.env.PoccursEnv.invoke(ctx, ConsCell.fromArray(new Object[] {new silver.definition.env.PannoInstanceDcl(s("g:Expr"), s("g:size"), expr, new silver.definition.type.PintType(), s("g"), loc)}),
				silver.definition.env.PnewScopeEnv.invoke(ctx, ConsCell.fromArray(new Object[] {local("x", expr), silver.definition.env.PannoDef.invoke(ctx, s("g"), loc, s("g:size"), ConsCell.nil, new silver.definition.type.PintType())}), silver.definition.env.PemptyEnv.invoke(ctx)));
		final NExpr access = new Paccess(name("x"), new TDot_t(s("."), loc), new PqNameAttrOccur(new PqNameId(new PnameIdLower(new TIdLower_t(s("size"), loc), loc), loc), loc), loc);
		// decorateIn is used because the env is assembled by hand instead of from a list of defs.
		final DecoratedNode d = decorateIn(access, env);
		assertEquals("Integer", type(d));
		assertTrue(errors(d).toString(), errors(d).isEmpty());
	}
}
