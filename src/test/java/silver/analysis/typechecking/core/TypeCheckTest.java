/*
 * Checks the TypeCheck nonterminal and the && error rule by decorating nodes by hand, wired as the
 * expression productions wire them. downSubst is given as a constant, and finalSubst is tied to
 * the node's own upSubst, so a check is judged under everything its own unification learned.
 * Results are read through the typeerror, leftpp and rightpp attributes, or through the errors
 * list of an Expr.
 */
package silver.analysis.typechecking.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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

import silver.definition.type.NSubstitution;
import silver.definition.type.NType;
import silver.definition.type.PappType;
import silver.definition.type.PdecoratedType;
import silver.definition.type.PemptySubst;
import silver.definition.type.PerrorType;
import silver.definition.type.PfreshType;
import silver.definition.type.PintType;
import silver.definition.type.PnonterminalType;
import silver.definition.type.PntOrDecType;
import silver.definition.type.PskolemType;
import silver.definition.type.PstringType;

public class TypeCheckTest {
	private static final OriginContext ctx = OriginContext.ENTRY_CONTEXT;

	@BeforeClass
	public static void initGrammars() {
		common.Util.init();
		silver.composed.Default.Init.initAllStatics();
		silver.composed.Default.Init.init();
		silver.composed.Default.Init.postInit();
	}

	/**
	 * Wraps a ready value as a Lazy that ignores its context; used to supply an inherited
	 * attribute.
	 */
	private static Lazy value(final Object v) {
		return new Lazy() {
			@Override
			public Object eval(final DecoratedNode context) {
				return v;
			}
		};
	}

	/** Decorates a check as the expression productions do: downSubst given, finalSubst its own upSubst. */
	private static DecoratedNode check(final NTypeCheck c, final NSubstitution down) {
		// The array is sized to every inherited attribute of TypeCheck; slots left unset stay
		// null.
		final Lazy[] inhs = new Lazy[NTypeCheck.num_inh_attrs];
		inhs[Init.silver_analysis_typechecking_core_downSubst__ON__silver_analysis_typechecking_core_TypeCheck] = value(down);
		// One-element holder so the finalSubst thunk can refer to the node before decorate
		// returns. This works only because the thunk is not evaluated until finalSubst is
		// demanded, after self[0] is set.
		final DecoratedNode[] self = new DecoratedNode[1];
		inhs[Init.silver_analysis_typechecking_core_finalSubst__ON__silver_analysis_typechecking_core_TypeCheck] = new Lazy() {
			@Override
			public Object eval(final DecoratedNode context) {
				return self[0].synthesized(Init.silver_analysis_typechecking_core_upSubst__ON__silver_analysis_typechecking_core_TypeCheck);
			}
		};
		return self[0] = c.decorate(TopNode.singleton, inhs);
	}

	private static boolean typeerror(final DecoratedNode c) {
		return (Boolean) c.synthesized(Init.silver_analysis_typechecking_core_typeerror__ON__silver_analysis_typechecking_core_TypeCheck);
	}

	/**
	 * Both sides joined with " / ", e.g. "Integer / String".
	 */
	private static String pp(final DecoratedNode c) {
		return c.synthesized(Init.silver_analysis_typechecking_core_leftpp__ON__silver_analysis_typechecking_core_TypeCheck) + " / "
				+ c.synthesized(Init.silver_analysis_typechecking_core_rightpp__ON__silver_analysis_typechecking_core_TypeCheck);
	}

	private static NType nt(final String n) {
		return new PnonterminalType(new StringCatter(n), 0, false);
	}

	@Test
	public void checkReportsBothTypesUnderTheFinalSubstitution() {
		// Maybe<a> against Maybe<Integer> binds a to Integer. Through finalSubst both sides then
		// print as Maybe<Integer>, and no error is flagged.
		final NType a = PfreshType.invoke(ctx);
		final DecoratedNode ok = check(new Pcheck(new PappType(nt("Maybe"), a), new PappType(nt("Maybe"), new PintType())), PemptySubst.invoke(ctx));
		assertFalse(typeerror(ok));
		assertEquals("Maybe<Integer> / Maybe<Integer>", pp(ok));
		final DecoratedNode bad = check(new Pcheck(new PintType(), new PstringType()), PemptySubst.invoke(ctx));
		assertTrue(typeerror(bad));
		assertEquals("Integer / String", pp(bad));
	}

	@Test
	public void checkUsesWhatDownSubstKnows() {
		final NType a = PfreshType.invoke(ctx);
		// Binds the variable inside a to String before the check, so a against Integer fails and a
		// against String passes.
		final NSubstitution down = silver.definition.type.Psubst.invoke(ctx, a.getChild(0), new PstringType());
		assertTrue(typeerror(check(new Pcheck(a, new PintType()), down)));
		assertFalse(typeerror(check(new Pcheck(a, new PstringType()), down)));
	}

	@Test
	public void typeAlreadyInErrorIsNotReportedAgain() {
		// An error type on either side suppresses the report, so one earlier mistake does not give
		// a second message.
		assertFalse(typeerror(check(new Pcheck(new PerrorType(), new PstringType()), PemptySubst.invoke(ctx))));
		assertFalse(typeerror(check(new Pcheck(new PintType(), new PerrorType()), PemptySubst.invoke(ctx))));
	}

	@Test
	public void checkDecoratedAcceptsOnlyDecoratableTypes() {
		assertFalse(typeerror(check(new PcheckDecorated(new PdecoratedType(nt("Expr"))), PemptySubst.invoke(ctx))));
		// A type that is a nonterminal or decorated pending a fresh variable also counts as
		// decoratable.
		assertFalse(typeerror(check(new PcheckDecorated(new PntOrDecType(nt("Expr"), PfreshType.invoke(ctx))), PemptySubst.invoke(ctx))));
		final DecoratedNode bad = check(new PcheckDecorated(new PintType()), PemptySubst.invoke(ctx));
		assertTrue(typeerror(bad));
		// The right side prints as the expected kind, not as a type.
		assertEquals("Integer / a decorated nonterminal", pp(bad));
	}

	@Test
	public void containsSkolemLooksInsideApplications() {
		// The type variable held by a fresh type, reused to build a skolem.
		final Object tv = PfreshType.invoke(ctx).getChild(0);
		assertTrue(PcontainsSkolem.invoke(ctx, new PappType(nt("Maybe"), new PskolemType(tv))));
		// A fresh variable inside an application is not a skolem.
		assertFalse(PcontainsSkolem.invoke(ctx, new PappType(nt("Maybe"), PfreshType.invoke(ctx))));
		assertFalse(PcontainsSkolem.invoke(ctx, new PintType()));
	}

	/**
	 * Decorates an expression with an empty downSubst and its own upSubst as finalSubst, then
	 * gathers the message child of each entry in its errors list.
	 */
	private static List<String> exprErrors(final silver.definition.core.NExpr e) {
		final Lazy[] inhs = new Lazy[silver.definition.core.NExpr.num_inh_attrs];
		inhs[Init.silver_analysis_typechecking_core_downSubst__ON__silver_definition_core_Expr] = value(PemptySubst.invoke(ctx));
		final DecoratedNode[] self = new DecoratedNode[1];
		inhs[Init.silver_analysis_typechecking_core_finalSubst__ON__silver_definition_core_Expr] = new Lazy() {
			@Override
			public Object eval(final DecoratedNode context) {
				return self[0].synthesized(Init.silver_analysis_typechecking_core_upSubst__ON__silver_definition_core_Expr);
			}
		};
		final DecoratedNode d = self[0] = e.decorate(TopNode.singleton, inhs);
		final List<String> r = new ArrayList<String>();
		for (final Object m : (ConsCell) d.synthesized(silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_Expr)) {
			r.add(((common.Node) m).getChild(silver.langutil.Perr.i_m).toString());
		}
		return r;
	}

	@Test
	public void andReportsANonBooleanOperand() {
		final core.NLocation loc = core.PbogusLoc.invoke(ctx);
		// Builds 1 && true: exactly one error, naming the operator and the offending Integer
		// operand.
		final silver.definition.core.NExpr one = new silver.definition.core.PintConst(new silver.definition.core.TInt_t(new StringCatter("1"), loc), loc);
		final silver.definition.core.NExpr yes = new silver.definition.core.PtrueConst(new silver.definition.core.TTrue_kwd(new StringCatter("true"), loc), loc);
		final silver.definition.core.TAnd_t and = new silver.definition.core.TAnd_t(new StringCatter("&&"), loc);
		final List<String> errors = exprErrors(new silver.definition.core.Pand(one, and, yes, loc));
		assertEquals(errors.toString(), 1, errors.size());
		assertTrue(errors.get(0), errors.get(0).contains("&&") && errors.get(0).contains("Integer"));
		// true && true yields no errors.
		assertTrue(exprErrors(new silver.definition.core.Pand(yes, and, yes, loc)).isEmpty());
	}
}
