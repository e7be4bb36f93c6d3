/*
 * Checks the Java source that the translation attributes produce for Silver expressions and
 * production statements. Expressions are either parsed from a one-function file by parse or built
 * directly from productions. They are then decorated with the inherited attributes that inherited
 * supplies: an environment from env, the production context of g:p from sig, and a configuration
 * parsed from command-line flags. typed also feeds the expression's own type-checking substitution
 * back in as its final substitution. The translated text is compared exactly or against regular
 * expressions, and some of it is compiled with the system Java compiler and run through run. The
 * last test runs the whole compiler on a small grammar in a separate JVM, then compiles, loads and
 * exercises the classes it generates.
 */
package silver.translation.java.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.StringReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.tools.JavaCompiler;
import javax.tools.ToolProvider;

import org.junit.BeforeClass;
import org.junit.Test;

import common.ConsCell;
import common.DecoratedNode;
import common.Lazy;
import common.Node;
import common.OriginContext;
import common.StringCatter;
import common.TopNode;

import core.NLocation;

import silver.definition.core.*;

public class ExprTranslationTest {
	private static final OriginContext ctx = OriginContext.ENTRY_CONTEXT;
	/**
	 * Assigned in initGrammars after the grammar tables are set up, so it is null before then.
	 */
	private static NLocation loc;

	@BeforeClass
	public static void initGrammars() {
		common.Util.init();
		silver.composed.Default.Init.initAllStatics();
		silver.composed.Default.Init.init();
		silver.composed.Default.Init.postInit();
		// Every terminal and name built in these tests carries this one location.
		loc = core.PbogusLoc.invoke(ctx);
	}

	private static StringCatter s(final String v) {
		return new StringCatter(v);
	}

	/**
	 * A Lazy that ignores its context and returns the given value.
	 */
	private static Lazy value(final Object v) {
		return new Lazy() {
			@Override
			public Object eval(final DecoratedNode context) {
				return v;
			}
		};
	}

	/** The expression returned by a function, as the parser builds it. */
	private static NExpr parse(final String expr) throws Exception {
		final Node root = new silver.composed.Default.Parser_silver_composed_Default_svParse().parse(new StringReader("grammar g;\nfunction f\nInteger ::=\n{\n  return " + expr + ";\n}\n"), "F.sv");
		// Takes child 3 of the root, its child 0, and that node's last child; these fixed
		// positions follow the tree the parser builds for the source above and move if that text
		// changes.
		final Node body = (Node) ((Node) ((Node) root.getChild(3)).getChild(0)).getChild(((Node) ((Node) root.getChild(3)).getChild(0)).getNumberOfChildren() - 1);
		// Takes the return statement out of the body and returns its expression child.
		return (NExpr) ((Node) ((Node) body.getChild(1)).getChild(1)).getChild(PreturnDef.i_e);
	}

	private static silver.definition.env.NNamedSignatureElement element(final String n, final Object ty) {
		return new silver.definition.env.PnamedSignatureElement(s(n), ty);
	}

	private static Object tracked() {
		// The true third argument sets this g:T type apart from g:U, built with false, whose
		// constructions get no origin by default in the construction test.
		return new silver.definition.type.PnonterminalType(s("g:T"), 0, true);
	}

	/** production g:p, top::T ::= a::Integer t::Decorated T */
	private static Object sig() {
		// The children a and t come in this order, which gives them the child indices 0 and 1 in
		// the translations checked below.
		return new silver.definition.env.PnamedSignature(s("g:p"), ConsCell.nil,
				ConsCell.fromArray(new Object[] {element("a", new silver.definition.type.PintType()), element("t", new silver.definition.type.PdecoratedType(tracked()))}),
				element("top", tracked()), ConsCell.nil);
	}

	private static Object leaf(final String fn, final Object nt) {
		// A production with no children whose result has the given type, such as g:q on T or g:u
		// on U.
		return silver.definition.env.PprodDef.invoke(ctx, s("g"), loc, new silver.definition.env.PnamedSignature(s(fn), ConsCell.nil, ConsCell.nil, element("top", nt), ConsCell.nil), false);
	}

	/** The attributes val :: Integer and next :: T, both occurring on T, and the names of production g:p. */
	private static Object env() {
		// Occurrence declarations are layered over one scope that holds the attributes, children,
		// local x and productions of g:p, all over an empty environment.
		return silver.definition.env.PoccursEnv.invoke(ctx, ConsCell.fromArray(new Object[] {
				new silver.definition.env.PoccursDcl(s("g:T"), s("g:val"), tracked(), new silver.definition.type.PintType(), s("g"), loc),
				new silver.definition.env.PoccursDcl(s("g:T"), s("g:next"), tracked(), tracked(), s("g"), loc),
				new silver.definition.env.PoccursDcl(s("g:T"), s("g:names"), tracked(), new silver.definition.type.PstringType(), s("g"), loc)}), silver.definition.env.PnewScopeEnv.invoke(ctx, ConsCell.fromArray(new Object[] {
				silver.definition.env.PsynDef.invoke(ctx, s("g"), loc, s("g:val"), ConsCell.nil, new silver.definition.type.PintType()),
				silver.definition.env.PsynDef.invoke(ctx, s("g"), loc, s("g:next"), ConsCell.nil, tracked()),
				silver.definition.env.PsynDef.invoke(ctx, s("g"), loc, s("g:names"), ConsCell.nil, new silver.definition.type.PstringType()),
				silver.definition.env.PchildDef.invoke(ctx, s("g"), loc, s("a"), new silver.definition.type.PintType()),
				silver.definition.env.PchildDef.invoke(ctx, s("g"), loc, s("t"), new silver.definition.type.PdecoratedType(tracked())),
				silver.definition.env.PlocalDef.invoke(ctx, s("g"), loc, s("g:p:local:x"), new silver.definition.type.PintType()),
				silver.definition.env.PprodDef.invoke(ctx, s("g"), loc, sig(), false),
				leaf("g:q", tracked()), leaf("g:u", new silver.definition.type.PnonterminalType(s("g:U"), 0, false))}), silver.definition.env.PemptyEnv.invoke(ctx)));
	}

	/** Decorated as the equations of production g:p decorate their expressions, under the command-line flags given: its final substitution is what its type checking found. */
	private static DecoratedNode typed(final NExpr e, final String... flags) {
		// Starts from the same inherited attributes as any other expression and then replaces the
		// final substitution.
		final Lazy[] inhs = inherited(flags);
		// A one-element array lets the Lazy refer to the node that decorate has not yet returned;
		// the slot is set before the Lazy can be asked.
		final DecoratedNode[] self = new DecoratedNode[1];
		inhs[silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_finalSubst__ON__silver_definition_core_Expr] = new Lazy() {
			@Override
			public Object eval(final DecoratedNode context) {
				// The final substitution is the upward substitution that this same node's type
				// checking computes.
				return self[0].synthesized(silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_upSubst__ON__silver_definition_core_Expr);
			}
		};
		return self[0] = e.decorate(TopNode.singleton, inhs);
	}

	private static Lazy[] inherited(final String... flags) {
		// The flags come first and the grammar name last: flags {"--no-origins"} give the
		// arguments ["--no-origins", "g"].
		final Object[] args = new Object[flags.length + 1];
		for (int i = 0; i < flags.length; i++) args[i] = s(flags[i]);
		args[flags.length] = s("g");
		// Child 0 of the parsed arguments is forced and used as the configuration.
		final DecoratedNode config = (DecoratedNode) common.Util.demand(silver.driver.PparseArgs.invoke(ctx, ConsCell.fromArray(args)).getChild(0));
		final Object empty = silver.definition.type.PemptySubst.invoke(ctx);
		final Lazy[] inhs = new Lazy[NExpr.num_inh_attrs];
		// Both substitutions start empty; typed replaces the final one when type information
		// matters to the translation.
		inhs[silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_downSubst__ON__silver_definition_core_Expr] = value(empty);
		inhs[silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_finalSubst__ON__silver_definition_core_Expr] = value(empty);
		inhs[silver.definition.core.Init.silver_definition_env_env__ON__silver_definition_core_Expr] = value(env());
		inhs[silver.definition.core.Init.silver_definition_env_config__ON__silver_definition_core_Expr] = value(config);
		// Every expression is translated as if it appeared in production g:p.
		inhs[silver.definition.core.Init.silver_definition_core_frame__ON__silver_definition_core_Expr] = value(new PproductionContext(sig(), null, s("g")));
		inhs[silver.definition.core.Init.silver_definition_core_originRules__ON__silver_definition_core_Expr] = value(ConsCell.nil);
		inhs[silver.definition.core.Init.silver_definition_core_grammarName__ON__silver_definition_core_Expr] = value(s("g"));
		return inhs;
	}

	private static NExpr ref(final String n) {
		return new PbaseExpr(new PqNameId(new PnameIdLower(new TIdLower_t(s(n), loc), loc), loc), loc);
	}

	private static String translation(final DecoratedNode e) {
		return e.synthesized(Init.silver_translation_java_core_translation__ON__silver_definition_core_Expr).toString();
	}

	private static String lazyTranslation(final DecoratedNode e) {
		return e.synthesized(Init.silver_translation_java_core_lazyTranslation__ON__silver_definition_core_Expr).toString();
	}

	/** Compiles "return <expr>;" in a method against the project's classes and runs it. */
	private static Object run(final String expr) throws Exception {
		final Path dir = Files.createTempDirectory("expr");
		// The generated method declares context and originCtx because translated expressions refer
		// to those names.
		Files.write(dir.resolve("E.java"), ("public class E { public static Object v() { final common.DecoratedNode context = common.TopNode.singleton; final common.OriginContext originCtx = common.OriginContext.ENTRY_CONTEXT; return " + expr + "; } }").getBytes());
		final JavaCompiler javac = ToolProvider.getSystemJavaCompiler();
		// The compiler returns 0 on success; the test's own class path lets the snippet see the
		// runtime classes.
		assertEquals(0, javac.run(null, null, null, "-classpath", System.getProperty("java.class.path"), "-d", dir.toString(), dir.resolve("E.java").toString()));
		// The test's class loader is the parent, so E links against the same runtime classes the
		// test already uses.
		try (URLClassLoader loader = new URLClassLoader(new URL[] {dir.toUri().toURL()}, ExprTranslationTest.class.getClassLoader())) {
			return loader.loadClass("E").getMethod("v").invoke(null);
		}
	}

	@Test
	public void operatorsLiteralsAndConditionalsBecomeJavaThatComputesTheirValue() throws Exception {
		// 1 < 2 and !(3 == 4) both hold, so the then branch runs: 3 + 20 - (5 % 3) = 3 + 20 - 2 =
		// 21.
		final DecoratedNode e = parse("if 1 < 2 && !(3 == 4) then 3 + 4 * 5 - 10 / 2 % 3 else -6").decorate(TopNode.singleton, inherited());
		final String t = translation(e);
		assertEquals("(((Integer.valueOf(1) < (int)Integer.valueOf(2)) && (!(Integer.valueOf(3) == (int)Integer.valueOf(4))))"
				+ " ? ((Integer.valueOf(3) + (Integer.valueOf(4) * Integer.valueOf(5))) - ((Integer.valueOf(10) / Integer.valueOf(2)) % Integer.valueOf(3)))"
				+ " : (-Integer.valueOf(6)))", t);
		assertEquals(21, run(t));
		// The lazy form wraps the strict translation in a Thunk.
		assertEquals("new common.Thunk<Integer>(new common.Thunk.Evaluable<Integer>() { @Override public final Integer eval() { return " + t + "; }})", lazyTranslation(e));
		final DecoratedNode str = parse("\"a\\n\"").decorate(TopNode.singleton, inherited());
		assertEquals("new common.StringCatter(\"a\\n\")", translation(str));
		// A string constant has the same strict and lazy translation.
		assertEquals(translation(str), lazyTranslation(str));
	}

	@Test
	public void referencesReadTheTablesOfTheProduction() {
		final Lazy[] inhs = inherited();
		// a is child 0 and t is child 1; an Integer child is read as is and cast, while the
		// Decorated child t is read already decorated.
		assertEquals("((Integer)context.childAsIs(0))", translation(ref("a").decorate(TopNode.singleton, inhs)));
		assertEquals("context.childAsIsLazy(0)", lazyTranslation(ref("a").decorate(TopNode.singleton, inhs)));
		assertEquals("context.childDecorated(1)", translation(ref("t").decorate(TopNode.singleton, inhs)));
		// The local x is read through its index x__ON__g_p in the grammar's Init class.
		assertEquals("((Integer)context.localAsIs(g.Init.x__ON__g_p))", translation(ref("x").decorate(TopNode.singleton, inhs)));
		assertEquals("context.localAsIsLazy(g.Init.x__ON__g_p)", lazyTranslation(ref("x").decorate(TopNode.singleton, inhs)));
		// Naming a production without calling it yields its factory.
		assertEquals("g.Pp.factory", translation(ref("p").decorate(TopNode.singleton, inhs)));
	}

	@Test
	public void localIsDeclaredInTheInitAndItsEquationFillsTheProductionsTable() {
		// The statement shares the frame Lazy of the expression attributes, so both see the same
		// production context.
		final Lazy[] inhs = new Lazy[NProductionStmt.num_inh_attrs];
		final Lazy[] exprInhs = inherited();
		inhs[silver.definition.core.Init.silver_definition_core_frame__ON__silver_definition_core_ProductionStmt] = exprInhs[silver.definition.core.Init.silver_definition_core_frame__ON__silver_definition_core_Expr];
		inhs[silver.definition.core.Init.silver_definition_core_grammarName__ON__silver_definition_core_ProductionStmt] = value(s("g"));
		final DecoratedNode dcl = new PlocalAttributeDcl(new TLocal_kwd(s("local"), loc), new TAttribute_kwd(s("attribute"), loc), new PnameIdLower(new TIdLower_t(s("x"), loc), loc),
				new TColonColon_t(s("::"), loc), new silver.definition.type.syntax.PtyperepTypeExpr(tracked(), loc), new TSemi_t(s(";"), loc), loc).decorate(TopNode.singleton, inhs);
		// Each local takes the next value of the production's local counter as its index.
		assertEquals("\tpublic static final int x__ON__g_p = count_local__ON__g_p++;\n", dcl.synthesized(Init.silver_translation_java_core_valueWeaving__ON__silver_definition_core_ProductionStmt).toString());
		// The declaration also sets up the local's inherited-attribute slots and records its full
		// name.
		assertEquals("\t\tg.Pp.localInheritedAttributes[x__ON__g_p] = new common.Lazy[g.NT.num_inh_attrs];\n\t\tg.Pp.occurs_local[x__ON__g_p] = \"g:p:local:x\";\n", dcl.synthesized(Init.silver_translation_java_core_setupInh__ON__silver_definition_core_ProductionStmt).toString());
		// The name is decorated with the environment alone, which is all the test gives it to look
		// up x.
		final DecoratedNode x = new PqNameId(new PnameIdLower(new TIdLower_t(s("x"), loc), loc), loc).decorate(TopNode.singleton,
				common.Util.populateInh(NQName.num_inh_attrs, new int[] {silver.definition.core.Init.silver_definition_env_env__ON__silver_definition_core_QName}, new Lazy[] {value(env())}));
		final NProductionStmt stmt = new PlocalValueDef(x, new PintConst(new TInt_t(s("1"), loc), loc), loc);
		assertEquals("\t\tg.Pp.localAttributes[g.Init.x__ON__g_p] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {\n"
				+ "\t\t\tfinal common.OriginContext originCtx = context.originCtx;\n\t\t\treturn Integer.valueOf(1);\n\t\t}};\n\n",
				stmt.decorate(TopNode.singleton, inhs).synthesized(Init.silver_translation_java_core_translation__ON__silver_definition_core_ProductionStmt).toString());
	}

	/** The construction "name()" in production g:p under the command-line flags given. */
	private static String construction(final String name, final String... flags) {
		final Lazy[] inhs = inherited(flags);
		final NExpr app = new PfunctionInvocation(ref(name).decorate(TopNode.singleton, inhs), new PemptyAppExprs(loc).decorate(TopNode.singleton, (Lazy[]) null),
				new PemptyAnnoAppExprs(loc).decorate(TopNode.singleton, (Lazy[]) null), loc);
		return translation(app.decorate(TopNode.singleton, inhs));
	}

	@Test
	public void constructionRecordsItsOriginWhenItsTypeIsTrackedAndPartialApplicationSuppliesWhatIsGiven() throws Exception {
		// g:q builds a g:T and gets a construction origin unless --no-origins is given; g:u builds
		// a g:U and gets one only with --force-origins.
		assertEquals("new g.Pq(new common.OriginContext(context.undecorate(), null).makeNewConstructionOrigin(true))", construction("q"));
		assertEquals("new g.Pq()", construction("q", "--no-origins"));
		assertEquals("new g.Pu()", construction("u"));
		assertEquals("new g.Pu(new common.OriginContext(context.undecorate(), null).makeNewConstructionOrigin(true))", construction("u", "--force-origins"));
		// A full application passes each child lazily in signature order.
		assertEquals("new g.Pp(context.childAsIsLazy(0), context.childDecoratedLazy(1))", translation(typed(parse("p(a, t)"), "--no-origins")));
		// The underscore leaves index 0 open, so only index 1 is supplied, as a partial
		// application through the factory.
		assertEquals("((common.NodeFactory<g.NT>)g.Pp.factory.invokePartial(new int[]{1}, new Object[]{context.childDecoratedLazy(1)}))", translation(typed(parse("p(_, t)"))));
	}

	@Test
	public void letBindsAThunkAndLambdaNumbersItsParameters() throws Exception {
		final String let = translation(typed(parse("let x::Integer = 1 + 2 in x * x end")));
		// The back-reference \1 requires that the bound thunk's generated name be the one both
		// uses read.
		assertTrue(let, let.matches("new common.Thunk<Integer>\\(new common.Thunk.Evaluable<Integer>\\(\\) \\{ @Override public final Integer eval\\(\\) \\{\n"
				+ "final common.Thunk<Integer> (__SV_LOCAL_[0-9]+_x) = new common.Thunk<Integer>\\(new common.Thunk.Evaluable<Integer>\\(\\) \\{ @Override public final Integer eval\\(\\) \\{\n"
				+ "\treturn \\(Integer.valueOf\\(1\\) \\+ Integer.valueOf\\(2\\)\\);\n\\}\\}\\);\n"
				+ "return \\(\\(\\(Integer\\)\\1.eval\\(\\)\\) \\* \\(\\(Integer\\)\\1.eval\\(\\)\\)\\);\n\\}\\}\\).eval\\(\\)"));
		// x is 1 + 2 = 3, so x * x runs to 9.
		assertEquals(9, run(let));
		final String lambda = translation(typed(parse("(\\x::Integer y::Integer -> x - y)(5, 2)")));
		// Parameters are read from args by position and demanded where they are used; \1 and \2
		// require the body to use the names bound to x and y.
		assertTrue(lambda, lambda.matches("(?s)\\(\\(Integer\\)new common.NodeFactory<Integer>\\(\\) \\{\n\t@Override\n"
				+ "\tpublic final Integer invoke\\(final common.OriginContext originCtx, final Object\\[\\] args, final Object\\[\\] namedArgs\\) \\{\n"
				+ "\t\tfinal Object (lambdaParam_[0-9]+_x) = args\\[0\\];\n\t\tfinal Object (lambdaParam_[0-9]+_y) = args\\[1\\];\n"
				+ "\t\treturn \\(\\(\\(Integer\\)common.Util.demand\\(\\1\\)\\) - \\(\\(Integer\\)common.Util.demand\\(\\2\\)\\)\\);\n\t\\}\n.*"
				+ "\t\treturn \"lambda at g:F.sv:5:10\";\n\t\\}\n\\}.invoke\\(new common.OriginContext\\(context.undecorate\\(\\), null\\), new Object\\[\\]\\{Integer.valueOf\\(5\\), Integer.valueOf\\(2\\)\\}, null\\)\\)"));
		// Applying the lambda to (5, 2) gives 5 - 2 = 3.
		assertEquals(3, run(lambda));
	}

	@Test
	public void caseBindsItsFailureAndScrutineeAndTriesTheScrutineeAndItsForwards() throws Exception {
		final String match = translation(typed(parse("case q() of q() -> 1 | _ -> 2 end")));
		// \1 names the failure thunk and \2 the scrutinee thunk; the loop tests the scrutinee
		// against g.Pq, follows its forward when it has one, and evaluates the failure thunk when
		// it has none.
		assertTrue(match, match.matches("(?s)new common.Thunk<Integer>\\(new common.Thunk.Evaluable<Integer>\\(\\) \\{ @Override public final Integer eval\\(\\) \\{\n"
				+ "final common.Thunk<Integer> (__SV_LOCAL_[0-9]+___fail_[0-9]+) = .*"
				+ "final common.Thunk<g.NT> (__SV_LOCAL_[0-9]+___curr_match_[0-9]+) = new common.Thunk<g.NT>.*"
				+ "return new common.PatternLazy<common.DecoratedNode, Integer>\\(\\) \\{\n\tpublic final Integer eval\\(final common.DecoratedNode context, common.DecoratedNode scrutineeIter\\) \\{\n"
				+ "\t\twhile \\(true\\) \\{\n\t\t\tfinal common.DecoratedNode scrutinee = scrutineeIter;\n\t\t\tfinal common.Node scrutineeNode = scrutinee.undecorate\\(\\);\n"
				+ "if\\(scrutineeNode instanceof g.Pq\\) \\{\n.*"
				+ "\t\t\tif \\(!scrutineeIter.undecorate\\(\\).hasForward\\(\\)\\) \\{\n\t\t\t\treturn \\(\\(Integer\\)\\1.eval\\(\\)\\);\n\t\t\t\\}\n\t\t\tscrutineeIter = scrutineeIter.forward\\(\\);\n"
				+ ".*\\}.eval\\(context, \\(\\(g.NT\\)\\2.eval\\(\\)\\).decorate\\(context, \\(common.Lazy\\[\\]\\)null\\)\\);\n\\}\\}\\).eval\\(\\);\n\\}\\}\\).eval\\(\\)"));
	}

	@Test
	public void accessReadsTheOccurrencesIndexAndCopiesATrackedValueUnlessRedexesAreOff() throws Exception {
		// val is read through its occurrence index g_val__ON__g_T on the decorated child t.
		assertEquals("((Integer)context.childDecorated(1).synthesized(g.Init.g_val__ON__g_T))", translation(typed(parse("t.val"))));
		assertEquals("context.childDecoratedSynthesizedLazy(1, g.Init.g_val__ON__g_T)", lazyTranslation(typed(parse("t.val"))));
		// next has the tracked type, so the value read is copied through the origin context; with
		// --no-redex it is returned as read.
		assertEquals("new common.OriginContext(context.undecorate(), null).attrAccessCopyPoly(((g.NT)context.childDecorated(1).synthesized(g.Init.g_next__ON__g_T)))", translation(typed(parse("t.next"))));
		assertEquals("((g.NT)context.childDecorated(1).synthesized(g.Init.g_next__ON__g_T))", translation(typed(parse("t.next"), "--no-redex")));
	}

	/** The statement's inherited attributes in production g:p. */
	private static Lazy[] stmtInherited() {
		final Lazy[] inhs = new Lazy[NProductionStmt.num_inh_attrs];
		// Builds a full expression attribute array only to take its frame Lazy.
		inhs[silver.definition.core.Init.silver_definition_core_frame__ON__silver_definition_core_ProductionStmt] = inherited()[silver.definition.core.Init.silver_definition_core_frame__ON__silver_definition_core_Expr];
		inhs[silver.definition.core.Init.silver_definition_core_grammarName__ON__silver_definition_core_ProductionStmt] = value(s("g"));
		return inhs;
	}

	private static DecoratedNode qName(final String n) {
		return new PqNameId(new PnameIdLower(new TIdLower_t(s(n), loc), loc), loc).decorate(TopNode.singleton,
				common.Util.populateInh(NQName.num_inh_attrs, new int[] {silver.definition.core.Init.silver_definition_env_env__ON__silver_definition_core_QName}, new Lazy[] {value(env())}));
	}

	/** The attribute named, as it occurs on T. */
	private static DecoratedNode occurrence(final String n) {
		// Decorated with the environment and the type T as attrFor, so the occurrence is looked up
		// on T.
		return new PqNameAttrOccur(new PqNameId(new PnameIdLower(new TIdLower_t(s(n), loc), loc), loc), loc).decorate(TopNode.singleton, common.Util.populateInh(NQNameAttrOccur.num_inh_attrs,
				new int[] {silver.definition.core.Init.silver_definition_env_env__ON__silver_definition_core_QNameAttrOccur, silver.definition.core.Init.silver_definition_core_attrFor__ON__silver_definition_core_QNameAttrOccur},
				new Lazy[] {value(env()), value(tracked())}));
	}

	@Test
	public void equationsOnChildrenAndCollectionsFillTheirSlots() {
		final NExpr x = new PstringConst(new TString_t(s("\"x\""), loc), loc);
		// An inherited equation on child t fills slot 1 of the child tables at val's index.
		assertEquals("\t\tg.Pp.childInheritedAttributes[1][g.Init.g_val__ON__g_T] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {\n"
				+ "\t\t\tfinal common.OriginContext originCtx = context.originCtx;\n\t\t\treturn new common.StringCatter(\"x\");\n\t\t}};\n\n",
				new PinheritedAttributeDef(new PchildDefLHS(qName("t"), loc).decorate(TopNode.singleton, (Lazy[]) null), occurrence("val"), x, loc).decorate(TopNode.singleton, stmtInherited())
						.synthesized(Init.silver_translation_java_core_translation__ON__silver_definition_core_ProductionStmt).toString());
		// The collection slot is created on first use and each contribution is then added as one
		// more piece.
		assertEquals("\t\tif (g.Pp.synthesizedAttributes[g.Init.g_names__ON__g_T] == null) {\n\t\t\tg.Pp.synthesizedAttributes[g.Init.g_names__ON__g_T] = new g.CAnames(g.Init.g_names__ON__g_T);\n\t\t}\n"
				+ "\t\t((common.CollectionAttribute)g.Pp.synthesizedAttributes[g.Init.g_names__ON__g_T]).addPiece(new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {\n"
				+ "\t\t\tfinal common.OriginContext originCtx = context.originCtx;\n\t\t\treturn new common.StringCatter(\"x\");\n\t\t}});\n\n",
				new silver.modification.collection.PsynAppendColAttributeDef(new PlhsDefLHS(qName("top"), loc).decorate(TopNode.singleton, (Lazy[]) null), occurrence("names"), x, loc)
						.decorate(TopNode.singleton, stmtInherited()).synthesized(Init.silver_translation_java_core_translation__ON__silver_definition_core_ProductionStmt).toString());
	}

	@Test
	public void theProgramWritesEquationsAndExpressionsThatCompileAndRun() throws Exception {
		final File dir = Files.createTempDirectory("program").toFile();
		new File(dir, "calc").mkdirs();
		// A grammar with synthesized and inherited attributes, a local, a forwarding production,
		// aspects, a global, a case, a let, a lambda, a note and a decorate expression, so each
		// kind of translation is compiled.
		Files.write(new File(dir, "calc/Calc.sv").toPath(), String.join("\n",
				"grammar calc;",
				"imports core;",
				"nonterminal Expr;",
				"synthesized attribute value :: Integer;",
				"inherited attribute depth :: Integer;",
				"synthesized attribute deepest :: Integer;",
				"attribute value occurs on Expr;",
				"attribute depth occurs on Expr;",
				"attribute deepest occurs on Expr;",
				"global step :: Integer = 1;",
				"abstract production num",
				"top::Expr ::= n::Integer",
				"{",
				"  top.value = n;",
				"}",
				"abstract production add",
				"top::Expr ::= l::Expr r::Expr",
				"{",
				"  local attribute sum :: Integer;",
				"  sum = l.value + r.value;",
				"  top.value = sum;",
				"  l.depth = top.depth + step;",
				"  r.depth = top.depth + step;",
				"}",
				"abstract production double",
				"top::Expr ::= e::Expr",
				"{",
				"  e.depth = top.depth;",
				"  forwards to add(e, e);",
				"}",
				"aspect production num",
				"top ::= n",
				"{",
				"  top.deepest = top.depth;",
				"}",
				"aspect production add",
				"top ::= l r",
				"{",
				"  top.deepest = case l.deepest > r.deepest of | true -> l.deepest | false -> let d :: Integer = r.deepest in d end end;",
				"}",
				"function apply",
				"Integer ::= f::(Integer ::= Integer) x::Integer",
				"{",
				"  return f(x);",
				"}",
				"function addN",
				"Integer ::= n::Integer",
				"{",
				"  return apply(\\x::Integer -> x + n, 1);",
				"}",
				"abstract production noted",
				"top::Expr ::= e::Expr",
				"{",
				"  attachNote dbgNote(\"noted\");",
				"  top.value = addN(e.value);",
				"}",
				"function at",
				"Integer ::= e::Expr",
				"{",
				"  return decorate e with { depth = 5; }.deepest;",
				"}", "").getBytes());
		// Runs the compiler in a separate JVM with a larger stack; -I sets where grammars are
		// found, -G sets where output goes, and stderr is merged into the output that becomes the
		// failure message.
		final Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-Xss64m", "-cp", System.getProperty("java.class.path"), "silver.composed.Default.Main",
				"-I", dir.getPath(), "-G", new File(dir, "gen").getPath(), "calc").directory(dir).redirectErrorStream(true).start();
		final String output = new String(p.getInputStream().readAllBytes());
		assertEquals(output, 0, p.waitFor());
		// The notes attached in a block go with the origin context of its calls and constructions.
		assertTrue(new String(Files.readAllBytes(new File(dir, "gen/src/calc/Pnoted.java").toPath())).contains(
				"calc.PaddN.invoke(new common.OriginContext(context.undecorate(), new core.NOriginNote[]{new core.PdbgNote(new common.StringCatter(\"noted\"))}), "));
		final File classes = new File(dir, "classes");
		final java.util.List<String> args = new java.util.ArrayList<String>(java.util.Arrays.asList("-nowarn", "-classpath", System.getProperty("java.class.path"), "-d", classes.getPath()));
		// Compiles every generated source file of grammar calc together.
		for (final File f : new File(dir, "gen/src/calc").listFiles((d, n) -> n.endsWith(".java"))) args.add(f.getPath());
		assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, args.toArray(new String[0])));
		try (URLClassLoader loader = new URLClassLoader(new URL[] {classes.toURI().toURL()}, ExprTranslationTest.class.getClassLoader())) {
			final Class<?> init = loader.loadClass("calc.Init");
			// The three initialisation phases run in this order before any generated code is used.
			for (final String phase : new String[] {"initAllStatics", "init", "postInit"}) init.getMethod(phase).invoke(null);
			// addN(41) applies x -> x + 41 to 1, giving 42.
			assertEquals(42, loader.loadClass("calc.PaddN").getMethod("invoke", OriginContext.class, Object.class).invoke(null, ctx, 41));
			final common.NodeFactory<?> num = (common.NodeFactory<?>) loader.loadClass("calc.Pnum").getField("factory").get(null);
			final common.NodeFactory<?> add = (common.NodeFactory<?>) loader.loadClass("calc.Padd").getField("factory").get(null);
			final common.NodeFactory<?> dbl = (common.NodeFactory<?>) loader.loadClass("calc.Pdouble").getField("factory").get(null);
			// Builds add(double(num(2)), num(3)); double forwards to add(num(2), num(2)), which is
			// worth 4, so the value is 4 + 3 = 7.
			final Node e = (Node) add.invoke(ctx, new Object[] {dbl.invoke(ctx, new Object[] {num.invoke(ctx, new Object[] {2}, null)}, null), num.invoke(ctx, new Object[] {3}, null)}, null);
			// Only depth is supplied, 10 at the root.
			final DecoratedNode d = e.decorate(TopNode.singleton, common.Util.populateInh((Integer) loader.loadClass("calc.NExpr").getField("num_inh_attrs").get(null),
					new int[] {(Integer) init.getField("calc_depth__ON__calc_Expr").get(null)}, new Lazy[] {value(10)}));
			assertEquals(7, (Object) d.synthesized((Integer) init.getField("calc_value__ON__calc_Expr").get(null)));
			// Both root children get depth 11, the children of double's forward get 12, and num(3)
			// reports 11, so the case takes l.deepest, which is 12.
			assertEquals(12, (Object) d.synthesized((Integer) init.getField("calc_deepest__ON__calc_Expr").get(null)));
			// at decorates with depth 5, so the forward's children reach 7, above num(3) at 6.
			assertEquals(7, loader.loadClass("calc.Pat").getMethod("invoke", OriginContext.class, Object.class).invoke(null, ctx, e));
		}
	}
}
