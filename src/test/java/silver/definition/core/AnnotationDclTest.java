/*
 * Builds annotation declarations node by node, in the shape a parsed `annotation name :: Integer;`
 * would have. It places them in a `Root` whose inherited attributes are set by hand, then reads
 * the root's `defs` and `errors`. One declaration gives one def: its `DclInfo` has the full name
 * `g:weight`, is an annotation, and the root reports no errors. Two declarations of the same name
 * give two errors, the first saying the name is already bound. `file` builds the environment from
 * the root's own defs, so the root must exist before any attribute is read.
 */
package silver.definition.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

import common.ConsCell;
import common.DecoratedNode;
import common.Lazy;
import common.Node;
import common.OriginContext;
import common.StringCatter;
import common.TopNode;

/** An annotation declaration, built as the parser builds one, in a file decorated as the driver decorates it. */
public class AnnotationDclTest {
	private static final OriginContext ctx = OriginContext.ENTRY_CONTEXT;

	@BeforeClass
	public static void initGrammars() {
		common.Util.init();
		silver.composed.Default.Init.initAllStatics();
		silver.composed.Default.Init.init();
		silver.composed.Default.Init.postInit();
	}

	private static Node annotation(final String name, final Object loc) {
		// Every token and node shares one location. The type is the `Integer` keyword, and
		// `PbotlNone` gives the declaration no type parameter list.
		return new PannotationDcl(new TAnnotation_kwd(new StringCatter("annotation"), (core.NLocation) loc), new PnameIdLower(new TIdLower_t(new StringCatter(name), (core.NLocation) loc), loc),
				new silver.definition.type.syntax.PbotlNone(loc), new TColonColon_t(new StringCatter("::"), (core.NLocation) loc),
				new silver.definition.type.syntax.PintegerTypeExpr(new silver.definition.type.syntax.TInteger_tkwd(new StringCatter("Integer"), (core.NLocation) loc), loc), new TSemi_t(new StringCatter(";"), (core.NLocation) loc), loc);
	}

	private static DecoratedNode file(final Object... dcls) {
		final Object loc = core.PbogusLoc.invoke(ctx);
		Object ags = new PnilAGDcls(loc);
		// The list is built from the last argument to the first, so the declarations keep their
		// argument order.
		for (int i = dcls.length - 1; i >= 0; i--) {
			ags = new PconsAGDcls(dcls[i], ags, loc);
		}
		// The one-element array lets the `env` lambda refer to the root that is decorated on the
		// last line. Each lambda runs only when the attribute is demanded, which happens after
		// `self[0]` has been set.
		final DecoratedNode[] self = new DecoratedNode[1];
		final Lazy[] inhs = new Lazy[NRoot.num_inh_attrs];
		inhs[Init.silver_definition_core_grammarName__ON__silver_definition_core_Root] = c -> new StringCatter("g");
		// The environment is a new scope over an empty environment holding the root's own `defs`.
		// A declaration is therefore looked up among the file's own declarations.
		inhs[Init.silver_definition_env_env__ON__silver_definition_core_Root] = c -> silver.definition.env.PnewScopeEnv.invoke(ctx, self[0].synthesized(Init.silver_definition_env_defs__ON__silver_definition_core_Root), silver.definition.env.PemptyEnv.invoke(ctx));
		// No other grammars are compiled, and the grammar has no dependencies.
		inhs[Init.silver_definition_env_compiledGrammars__ON__silver_definition_core_Root] = c -> new java.util.TreeMap<String, ConsCell>();
		inhs[Init.silver_definition_core_grammarDependencies__ON__silver_definition_core_Root] = c -> ConsCell.nil;
		return self[0] = new Proot(new PnoGrammarDcl(loc), new PnilModuleStmts(loc), new PnilImportStmts(loc), ags, loc).decorate(TopNode.singleton, inhs);
	}

	@Test
	public void anAnnotationIsDeclaredOnceAsAnAnnotation() {
		final Object loc = core.PbogusLoc.invoke(ctx);
		final DecoratedNode root = file(annotation("weight", loc));
		final ConsCell defs = (ConsCell) root.synthesized(Init.silver_definition_env_defs__ON__silver_definition_core_Root);
		assertEquals(1, defs.length());
		// The def is decorated under the root, and its `dcl` is read out and decorated in turn, so
		// that the name and kind can be read from the `DclInfo`.
		final DecoratedNode dcl = ((Node) ((silver.definition.env.NDef) defs.head()).decorate(root, (Lazy[]) null).synthesized(silver.definition.env.Init.silver_definition_env_dcl__ON__silver_definition_env_Def)).decorate(root, (Lazy[]) null);
		assertEquals("g:weight", dcl.synthesized(silver.definition.env.Init.silver_definition_env_fullName__ON__silver_definition_env_DclInfo).toString());
		assertTrue((Boolean) dcl.synthesized(silver.definition.env.Init.silver_definition_env_isAnnotation__ON__silver_definition_env_DclInfo));
		assertTrue(((ConsCell) root.synthesized(Init.silver_langutil_errors__ON__silver_definition_core_Root)).nil());
		// The second file holds `weight` twice. It yields two errors, so the duplicate is not
		// reported just once.
		final ConsCell twice = (ConsCell) file(annotation("weight", loc), annotation("weight", loc)).synthesized(Init.silver_langutil_errors__ON__silver_definition_core_Root);
		assertEquals(2, twice.length());
		assertEquals("Attribute 'g:weight' is already bound.", ((Node) twice.head()).getChild(silver.langutil.Perr.i_m).toString());
	}
}
