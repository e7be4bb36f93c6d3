/*
 * Decorates type-expression syntax nodes directly, supplying their inherited attributes by hand.
 * It checks the errors of type parameter lists, how type variables are bound by the parameters,
 * and the error for a missing argument followed by a provided one. One bogus location, made after
 * the grammars are set up, is shared by every node built.
 */
package silver.definition.type.syntax;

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

public class TypeSyntaxTest {
	private static final OriginContext ctx = OriginContext.ENTRY_CONTEXT;
	private static core.NLocation loc;

	@BeforeClass
	public static void initGrammars() {
		common.Util.init();
		silver.composed.Default.Init.initAllStatics();
		silver.composed.Default.Init.init();
		silver.composed.Default.Init.postInit();
		// The location is made only after the grammars are set up above.
		loc = core.PbogusLoc.invoke(ctx);
	}

	/**
	 * Wraps a fixed value as a Lazy that ignores its context.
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
	 * A type variable expression built from a lowercase identifier token with the shared location.
	 */
	private static NTypeExpr var(final String n) {
		return new PtypeVariableTypeExpr(new silver.definition.core.TIdLower_t(new StringCatter(n), loc), loc);
	}

	/** The parameter list <ts> as a declaration writes it, decorated as its declaration does. */
	private static DecoratedNode params(final NTypeExprs ts) {
		// Only grammarName, initialEnv and env are supplied. The other slots stay null.
		final Lazy[] inhs = new Lazy[NBracketedTypeExprs.num_inh_attrs];
		inhs[Init.silver_definition_core_grammarName__ON__silver_definition_type_syntax_BracketedTypeExprs] = value(new StringCatter("g"));
		inhs[Init.silver_definition_type_syntax_initialEnv__ON__silver_definition_type_syntax_BracketedTypeExprs] = value(silver.definition.env.PemptyEnv.invoke(ctx));
		inhs[Init.silver_definition_env_env__ON__silver_definition_type_syntax_BracketedTypeExprs] = value(silver.definition.env.PemptyEnv.invoke(ctx));
		// The list is wrapped in < and > tokens, as a bracketed parameter list.
		return new PbTypeList(new silver.definition.core.TLT_t(new StringCatter("<"), loc), ts, new silver.definition.core.TGT_t(new StringCatter(">"), loc), loc)
				.decorate(TopNode.singleton, inhs);
	}

	private static List<String> messages(final Object errors) {
		final List<String> r = new ArrayList<String>();
		for (final Object m : (ConsCell) errors) {
			// Reads the message child of each error.
			r.add(((common.Node) m).getChild(silver.langutil.Perr.i_m).toString());
		}
		return r;
	}

	private static List<String> paramErrors(final NTypeExprs ts) {
		// errorsTyVars holds the errors about the parameter names themselves.
		return messages(params(ts).synthesized(Init.silver_definition_type_syntax_errorsTyVars__ON__silver_definition_type_syntax_BracketedTypeExprs));
	}

	private static DecoratedNode typeIn(final NTypeExpr t, final Object env) {
		// A type expression gets only its env here.
		final Lazy[] inhs = new Lazy[NTypeExpr.num_inh_attrs];
		inhs[Init.silver_definition_env_env__ON__silver_definition_type_syntax_TypeExpr] = value(env);
		return t.decorate(TopNode.singleton, inhs);
	}

	@Test
	public void parameterListRejectsRepeatsAndUnderscores() {
		// <a, b> gives no errors, <a, b, a> gives a single repeat error, and <_> gives the
		// underscore error.
		assertTrue(paramErrors(new PtypeListCons(var("a"), new PtypeListSingle(var("b"), loc), loc)).isEmpty());
		assertEquals(List.of("Type parameter list repeats type variable names"),
				paramErrors(new PtypeListCons(var("a"), new PtypeListCons(var("b"), new PtypeListSingle(var("a"), loc), loc), loc)));
		assertEquals(List.of("Type parameter list cannot contain _"),
				paramErrors(new PtypeListSingleMissing(new silver.definition.core.TUnderScore_t(new StringCatter("_"), loc), loc)));
	}

	@Test
	public void typeVariableMustBeBoundByTheParameters() {
		final DecoratedNode undeclared = typeIn(var("a"), silver.definition.env.PemptyEnv.invoke(ctx));
		assertEquals(List.of("Undeclared type variable 'a'"), messages(undeclared.synthesized(Init.silver_langutil_errors__ON__silver_definition_type_syntax_TypeExpr)));
		// envBindingTyVars of <a, b> is an environment where a and b are bound.
		final Object bound = params(new PtypeListCons(var("a"), new PtypeListSingle(var("b"), loc), loc))
				.synthesized(Init.silver_definition_type_syntax_envBindingTyVars__ON__silver_definition_type_syntax_BracketedTypeExprs);
		final DecoratedNode a = typeIn(var("a"), bound);
		assertTrue(messages(a.synthesized(Init.silver_langutil_errors__ON__silver_definition_type_syntax_TypeExpr)).isEmpty());
		// Looking up a twice gives the same variable and b gives a different one, so the function
		// type prints as "(a ::= b a)".
		final silver.definition.type.NType ta = (silver.definition.type.NType) a.synthesized(Init.silver_definition_type_typerep__ON__silver_definition_type_syntax_TypeExpr);
		final silver.definition.type.NType tb = (silver.definition.type.NType) typeIn(var("b"), bound).synthesized(Init.silver_definition_type_typerep__ON__silver_definition_type_syntax_TypeExpr);
		// Two parameters are two different variables, and a name stands for the same one each time.
		assertEquals("(a ::= b a)", silver.definition.type.PprettyType.invoke(ctx, new silver.definition.type.PfunctionType(ta, ConsCell.fromArray(new Object[] {tb,
				typeIn(var("a"), bound).synthesized(Init.silver_definition_type_typerep__ON__silver_definition_type_syntax_TypeExpr)}), ConsCell.nil)).toString());
	}

	@Test
	public void missingArgumentBeforeAGivenOneIsReportedWithTheRest() {
		final Lazy[] inhs = new Lazy[NTypeExprs.num_inh_attrs];
		inhs[Init.silver_definition_env_env__ON__silver_definition_type_syntax_TypeExprs] = value(silver.definition.env.PemptyEnv.invoke(ctx));
		// The arguments _ then a: a missing argument followed by a provided one. The list reports
		// a's undeclared error first, then the missing-argument error.
		final DecoratedNode ts = new PtypeListConsMissing(new silver.definition.core.TUnderScore_t(new StringCatter("_"), loc), new PtypeListSingle(var("a"), loc), loc)
				.decorate(TopNode.singleton, inhs);
		assertEquals(List.of("Undeclared type variable 'a'", "Missing type argument cannot be followed by a provided argument"),
				messages(ts.synthesized(Init.silver_langutil_errors__ON__silver_definition_type_syntax_TypeExprs)));
	}
}
