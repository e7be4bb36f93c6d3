/*
 * Tests the attribute equations on QName, QNameType, Expr and AGDcl trees. Each tree is built
 * straight from production and terminal constructors and decorated at the top with only the
 * inherited attributes that test needs. The @BeforeClass hook sets up the runtime and composed
 * grammar once and fills the shared location. The helpers then build identifiers (name), supply
 * env or substitutions (withEnv, typeChecked), wrap defs in a single scope (scope) and turn error
 * lists into their message strings (messages). Assertions read synthesized attributes by their
 * Init indices and compare the printed results.
 */
package silver.definition.core;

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

import core.NLocation;

public class DefinitionCoreEquationsTest {
	/**
	 * The entry origin context is passed as the first argument of every invoke call in this class.
	 */
	private static final OriginContext ctx = OriginContext.ENTRY_CONTEXT;
	/**
	 * Assigned in initGrammars and shared by every node the helpers build, so every token and
	 * production here carries the same location.
	 */
	private static NLocation loc;

	@BeforeClass
	public static void initGrammars() {
		// The runtime and composed grammar are set up in this order before any node is built or
		// any grammar function is invoked.
		common.Util.init();
		silver.composed.Default.Init.initAllStatics();
		silver.composed.Default.Init.init();
		silver.composed.Default.Init.postInit();
		// Computed only after setup, because PbogusLoc is a grammar function invoked through the
		// runtime.
		loc = core.PbogusLoc.invoke(ctx);
	}

	private static StringCatter s(final String v) {
		return new StringCatter(v);
	}

	private static NName name(final String n) {
		return new PnameIdLower(new TIdLower_t(s(n), loc), loc);
	}

	/**
	 * Wraps a fixed object as a Lazy that ignores its decoration context, so a constant can be
	 * given as an inherited attribute.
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
	 * Only the env slot of the QName's inherited array is set; the other slots stay null.
	 */
	private static DecoratedNode withEnv(final NQName q, final Object env) {
		final Lazy[] inhs = new Lazy[NQName.num_inh_attrs];
		inhs[Init.silver_definition_env_env__ON__silver_definition_core_QName] = value(env);
		return q.decorate(TopNode.singleton, inhs);
	}

	/**
	 * Gives the expression an empty substitution as both downSubst and finalSubst and leaves env
	 * null, which the tests using it pair with literals and error expressions only.
	 */
	private static DecoratedNode typeChecked(final NExpr e) {
		final Lazy[] inhs = new Lazy[NExpr.num_inh_attrs];
		final Object empty = silver.definition.type.PemptySubst.invoke(ctx);
		inhs[silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_downSubst__ON__silver_definition_core_Expr] = value(empty);
		inhs[silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_finalSubst__ON__silver_definition_core_Expr] = value(empty);
		return e.decorate(TopNode.singleton, inhs);
	}

	/**
	 * Puts the defs, in argument order, into one new scope whose parent is an empty env; with no
	 * arguments it gives an empty scope, as qualifiedNameJoinsItsParts uses.
	 */
	private static Object scope(final Object... defs) {
		return silver.definition.env.PnewScopeEnv.invoke(ctx, ConsCell.fromArray(defs), silver.definition.env.PemptyEnv.invoke(ctx));
	}

	/**
	 * Every global made here has grammar g and Integer type, so global("a:x") and global("b:x")
	 * differ only in full name and share the short name x.
	 */
	private static Object global(final String fullName) {
		return silver.definition.env.PglobalDef.invoke(ctx, s("g"), loc, s(fullName), new silver.definition.type.PintType());
	}

	/**
	 * Reads child Perr.i_m of each error node, keeping the list's order, so tests can compare
	 * plain strings.
	 */
	private static List<String> messages(final Object errors) {
		final List<String> out = new ArrayList<>();
		for (final Object m : (ConsCell) errors) {
			out.add(((common.Node) m).getChild(silver.langutil.Perr.i_m).toString());
		}
		return out;
	}

	/**
	 * Builds one Perr per message with a null first child and the shared location, in argument
	 * order.
	 */
	private static ConsCell errs(final String... ms) {
		final Object[] a = new Object[ms.length];
		for (int i = 0; i < ms.length; i++) {
			a[i] = new silver.langutil.Perr(null, loc, s(ms[i]));
		}
		return ConsCell.fromArray(a);
	}

	@Test
	public void qualifiedNameJoinsItsParts() {
		// The name nests to the right: a joined to (b joined to c), which the name and unparse
		// attributes flatten to a:b:c.
		final NQName q = new PqNameCons(name("a"), new TColon_t(s(":"), loc), new PqNameCons(name("b"), new TColon_t(s(":"), loc), new PqNameId(name("c"), loc), loc), loc);
		final DecoratedNode dq = withEnv(q, scope());
		assertEquals("a:b:c", dq.synthesized(Init.silver_definition_core_name__ON__silver_definition_core_QName).toString());
		assertEquals("a:b:c", dq.synthesized(Init.silver_langutil_unparse__ON__silver_definition_core_QName).toString());
		// The QNameType comes back undecorated, so it is decorated here with no inherited
		// attributes before its name is read.
		final NQNameType t = (NQNameType) dq.synthesized(Init.silver_definition_core_qNameType__ON__silver_definition_core_QName);
		assertEquals("a:b:c", t.decorate().synthesized(Init.silver_definition_core_name__ON__silver_definition_core_QNameType).toString());
	}

	@Test
	public void lookupsSearchTheirOwnNamespace() {
		// The scope holds a value g:x and a synthesized attribute g:pp, so pp can only be found in
		// the attribute namespace.
		final Object env = scope(global("g:x"), silver.definition.env.PsynDef.invoke(ctx, s("g"), loc, s("g:pp"), ConsCell.nil, new silver.definition.type.PstringType()));
		final DecoratedNode pp = withEnv(new PqNameId(name("pp"), loc), env);
		final DecoratedNode attr = pp.synthesized(Init.silver_definition_core_lookupAttribute__ON__silver_definition_core_QName);
		assertTrue((Boolean) attr.synthesized(Init.silver_definition_core_found__ON__silver_definition_core_QNameLookup));
		assertEquals("g:pp", attr.synthesized(Init.silver_definition_env_fullName__ON__silver_definition_core_QNameLookup).toString());
		final DecoratedNode val = pp.synthesized(Init.silver_definition_core_lookupValue__ON__silver_definition_core_QName);
		assertFalse((Boolean) val.synthesized(Init.silver_definition_core_found__ON__silver_definition_core_QNameLookup));
		// The value lookup of pp fails and gives exactly one undeclared-value message.
		assertEquals(List.of("Undeclared value 'pp'."), messages(val.synthesized(Init.silver_langutil_errors__ON__silver_definition_core_QNameLookup)));
	}

	@Test
	public void typeNameLooksUpItsType() {
		// A global value and a type alias share the full name g:T; the type lookup on T must
		// report found with full name g:T.
		final Object env = scope(global("g:T"), silver.definition.env.PtypeAliasDef.invoke(ctx, s("g"), loc, s("g:T"), ConsCell.nil, new silver.definition.type.PintType()));
		final Lazy[] inhs = new Lazy[NQNameType.num_inh_attrs];
		inhs[Init.silver_definition_env_env__ON__silver_definition_core_QNameType] = value(env);
		// QNameType is built from an upper-case identifier and decorated with env as its only
		// inherited attribute.
		final DecoratedNode t = new PqNameTypeId(new TIdUpper_t(s("T"), loc), loc).decorate(TopNode.singleton, inhs);
		final DecoratedNode ty = t.synthesized(Init.silver_definition_core_lookupType__ON__silver_definition_core_QNameType);
		assertTrue((Boolean) ty.synthesized(Init.silver_definition_core_found__ON__silver_definition_core_QNameLookup));
		assertEquals("g:T", ty.synthesized(Init.silver_definition_env_fullName__ON__silver_definition_core_QNameLookup).toString());
	}

	@Test
	public void ambiguousNameIsAnError() {
		// Two globals in one scope, a:x and b:x, both match the short name x.
		final DecoratedNode x = withEnv(new PqNameId(name("x"), loc), scope(global("a:x"), global("b:x")));
		final DecoratedNode val = x.synthesized(Init.silver_definition_core_lookupValue__ON__silver_definition_core_QName);
		final List<String> ms = messages(val.synthesized(Init.silver_langutil_errors__ON__silver_definition_core_QNameLookup));
		assertEquals(1, ms.size());
		// The message, also used as the assertion text, must start with the ambiguity wording and
		// name both candidates.
		assertTrue(ms.get(0), ms.get(0).startsWith("Ambiguous reference to value 'x'") && ms.get(0).contains("a:x") && ms.get(0).contains("b:x"));
	}

	@Test
	public void expressionCollectsItsChildrensErrors() {
		// The condition and else branch are error expressions carrying "first" and "second"; the
		// then branch is a plain true constant.
		final NExpr e = new PifThenElse(new TIf_kwd(s("if"), loc), new PerrorExpr(errs("first"), loc), new TThen_kwd(s("then"), loc),
				new PtrueConst(new TTrue_kwd(s("true"), loc), loc), new TElse_kwd(s("else"), loc), new PerrorExpr(errs("second"), loc), loc);
		// Errors come in child order, condition before else branch, and the then branch adds none.
		assertEquals(List.of("first", "second"), messages(typeChecked(e).synthesized(Init.silver_langutil_errors__ON__silver_definition_core_Expr)));
	}

	@Test
	public void literalsUnparseAsWrittenAndHaveTheirType() {
		final NExpr e = new PifThenElse(new TIf_kwd(s("if"), loc), new PtrueConst(new TTrue_kwd(s("true"), loc), loc), new TThen_kwd(s("then"), loc),
				new PintConst(new TInt_t(s("12"), loc), loc), new TElse_kwd(s("else"), loc), new PintConst(new TInt_t(s("34"), loc), loc), loc);
		final DecoratedNode d = typeChecked(e);
		// Unparse joins keywords and children with single spaces and keeps the integer tokens as
		// written.
		assertEquals("if true then 12 else 34", d.synthesized(Init.silver_langutil_unparse__ON__silver_definition_core_Expr).toString());
		// Child e2 is the then branch, the literal 12, whose typerep is an Integer type.
		assertTrue(d.childDecorated(PifThenElse.i_e2).synthesized(Init.silver_definition_type_typerep__ON__silver_definition_core_Expr) instanceof silver.definition.type.PintType);
		// No errors: the condition is Boolean and both branches are Integer.
		assertTrue(((ConsCell) d.synthesized(Init.silver_langutil_errors__ON__silver_definition_core_Expr)).nil());
	}

	@Test
	public void appendedDeclarationsJoinTheirParts() {
		// Appends a jarName declaration to an empty one, with no inherited attributes given.
		final NAGDcl ds = new PappendAGDcl(new PjarNameDcl(name("j"), loc), new PemptyAGDcl(loc), loc);
		final DecoratedNode d = ds.decorate();
		// The jarName unparse ends in a newline and the empty declaration adds nothing to the
		// text.
		assertEquals("jarName j\n", d.synthesized(Init.silver_langutil_unparse__ON__silver_definition_core_AGDcl).toString());
		// Neither part contributes defs or module names, so both lists are nil.
		assertTrue(((ConsCell) d.synthesized(Init.silver_definition_env_defs__ON__silver_definition_core_AGDcl)).nil());
		assertTrue(((ConsCell) d.synthesized(Init.silver_definition_env_moduleNames__ON__silver_definition_core_AGDcl)).nil());
	}
}
