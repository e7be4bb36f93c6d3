/*
 * Tests autocopyDef. The definition is decorated, and its first child is an environment item whose
 * dcl must be an autocopy declaration with full name g:env that is marked as inherited.
 */
package silver.modification.autocopyattr;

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

public class AutocopyTest {
	private static final OriginContext ctx = OriginContext.ENTRY_CONTEXT;

	@BeforeClass
	public static void initGrammars() {
		common.Util.init();
		silver.composed.Default.Init.initAllStatics();
		silver.composed.Default.Init.init();
		silver.composed.Default.Init.postInit();
	}

	@Test
	public void autocopyDefDeclaresAnInheritedAttribute() {
		// The arguments are the grammar name g, a bogus location, the full name g:env, an empty
		// list, and the Boolean type.
		final Node def = PautocopyDef.invoke(ctx, new StringCatter("g"), core.PbogusLoc.invoke(ctx), new StringCatter("g:env"), ConsCell.nil,
				new silver.definition.type.PboolType());
		// Child 0 of the decorated definition is the environment item that carries the
		// declaration.
		final DecoratedNode item = def.decorate(TopNode.singleton, (Lazy[]) null).childDecorated(0);
		// The dcl is undecorated, so it is decorated again at the top before its attributes are
		// read.
		final DecoratedNode dcl = ((Node) item.synthesized(silver.definition.env.Init.silver_definition_env_dcl__ON__silver_definition_env_EnvItem))
				.decorate(TopNode.singleton, (Lazy[]) null);
		assertTrue(dcl.undecorate() instanceof PautocopyDcl);
		assertEquals("g:env", dcl.synthesized(silver.definition.env.Init.silver_definition_env_fullName__ON__silver_definition_env_DclInfo).toString());
		// An autocopy attribute counts as inherited.
		assertTrue((Boolean) dcl.synthesized(silver.definition.env.Init.silver_definition_env_isInherited__ON__silver_definition_env_DclInfo));
	}
}
