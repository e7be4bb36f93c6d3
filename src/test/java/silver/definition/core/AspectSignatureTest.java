package silver.definition.core;

import static org.junit.Assert.assertEquals;

import java.io.StringReader;

import org.junit.BeforeClass;
import org.junit.Test;

import common.ConsCell;
import common.DecoratedNode;
import common.Lazy;
import common.Node;
import common.OriginContext;
import common.StringCatter;
import common.TopNode;

/** A typed aspect signature (built by hand: the parser has no form for it yet) against the production's. */
public class AspectSignatureTest {
	private static final OriginContext ctx = OriginContext.ENTRY_CONTEXT;

	@BeforeClass
	public static void initGrammars() {
		common.Util.init();
		silver.composed.Default.Init.initAllStatics();
		silver.composed.Default.Init.init();
		silver.composed.Default.Init.postInit();
	}

	private static Object name(final String n, final Object loc) {
		return new PnameIdLower(new TIdLower_t(new StringCatter(n), (core.NLocation) loc), loc);
	}

	private static Object type(final String t, final Object loc) {
		return new silver.definition.type.syntax.PnominalTypeExpr(new PqNameTypeId(new TIdUpper_t(new StringCatter(t), (core.NLocation) loc), loc), loc);
	}

	private static ConsCell errorsWithAspectOn(final String lhsType) throws Exception {
		final Node parsed = new silver.composed.Default.Parser_silver_composed_Default_svParse().parse(new StringReader(
				"grammar g;\nnonterminal Expr;\nnonterminal Stmt;\nabstract production num\ntop::Expr ::= i::Integer\n{\n}\n"), "T.sv");
		final Object loc = parsed.getAnno("core:location");
		final Object aspect = new PaspectProductionDcl(new TAspect_kwd(new StringCatter("aspect"), (core.NLocation) loc), new TProduction_kwd(new StringCatter("production"), (core.NLocation) loc),
				new PqNameId(name("num", loc), loc),
				new PaspectProductionSignature(new PaspectProductionLHSTyped(name("t", loc), new TColonColon_t(new StringCatter("::"), (core.NLocation) loc), type(lhsType, loc), loc),
						new TCCEQ_t(new StringCatter("::="), (core.NLocation) loc), new PaspectRHSElemCons(new PaspectRHSElemNone(new TUnderScore_t(new StringCatter("_"), (core.NLocation) loc), loc), new PaspectRHSElemNil(loc), loc), loc),
				new PproductionBody(new TLCurly_t(new StringCatter("{"), (core.NLocation) loc), new PproductionStmtsNil(loc), new TRCurly_t(new StringCatter("}"), (core.NLocation) loc), loc), loc);
		final DecoratedNode[] self = new DecoratedNode[1];
		final Lazy[] inhs = new Lazy[NRoot.num_inh_attrs];
		inhs[Init.silver_definition_core_grammarName__ON__silver_definition_core_Root] = c -> new StringCatter("g");
		inhs[Init.silver_definition_env_env__ON__silver_definition_core_Root] = c -> silver.definition.env.PnewScopeEnv.invoke(ctx, self[0].synthesized(Init.silver_definition_env_defs__ON__silver_definition_core_Root), silver.definition.env.PemptyEnv.invoke(ctx));
		inhs[Init.silver_definition_env_compiledGrammars__ON__silver_definition_core_Root] = c -> new java.util.TreeMap<String, ConsCell>();
		inhs[Init.silver_definition_core_grammarDependencies__ON__silver_definition_core_Root] = c -> ConsCell.nil;
		self[0] = new Proot(parsed.getChild(0), parsed.getChild(1), parsed.getChild(2), new PconsAGDcls(aspect, parsed.getChild(3), loc), loc).decorate(TopNode.singleton, inhs);
		return (ConsCell) self[0].synthesized(Init.silver_langutil_errors__ON__silver_definition_core_Root);
	}

	@Test
	public void theAspectsTypesMustBeTheProductions() throws Exception {
		assertEquals(0, errorsWithAspectOn("Expr").length());
		final ConsCell errors = errorsWithAspectOn("Stmt");
		assertEquals(1, errors.length());
		assertEquals("The types in the aspect's signature are not those of production 'num'.", ((Node) errors.head()).getChild(silver.langutil.Perr.i_m).toString());
	}
}
