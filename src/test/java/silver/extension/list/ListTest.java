/*
 * Builds list type expressions as concrete trees in Java and decorates them. Reads their
 * synthesized attributes: the type that [Integer] stands for, and the errors for a bare []. All
 * grammars are initialised first.
 */
package silver.extension.list;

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

public class ListTest {
	private static final OriginContext ctx = OriginContext.ENTRY_CONTEXT;

	@BeforeClass
	public static void initGrammars() {
		common.Util.init();
		silver.composed.Default.Init.initAllStatics();
		silver.composed.Default.Init.init();
		silver.composed.Default.Init.postInit();
	}

	private static core.NLocation loc() {
		return core.PbogusLoc.invoke(ctx);
	}

	private static ConsCell errorsFullyApplied(final Node te) {
		// Decorated at the top with no inherited attributes. Returns the list of messages.
		return (ConsCell) te.decorate(TopNode.singleton, (Lazy[]) null)
				.synthesized(silver.definition.type.syntax.Init.silver_definition_type_syntax_errorsFullyApplied__ON__silver_definition_type_syntax_TypeExpr);
	}

	@Test
	public void listTypeExprIsAListOfItsElement() {
		final Node te = new PlistTypeExpr(new TLSqr_t(new StringCatter("["), loc()),
				new silver.definition.type.syntax.PintegerTypeExpr(new silver.definition.type.syntax.TInteger_tkwd(new StringCatter("Integer"), loc()), loc()),
				new TRSqr_t(new StringCatter("]"), loc()), loc());
		// typerep is itself a node, so it is decorated again to read kindArity.
		final DecoratedNode ty = ((Node) te.decorate(TopNode.singleton, (Lazy[]) null)
				.synthesized(silver.definition.type.syntax.Init.silver_definition_type_typerep__ON__silver_definition_type_syntax_TypeExpr)).decorate(TopNode.singleton, (Lazy[]) null);
		// [Integer] is fully applied, so it has kind arity 0.
		assertEquals(0, (int) (Integer) ty.synthesized(silver.definition.type.Init.silver_definition_type_kindArity__ON__silver_definition_type_Type));
		// Child 0 of the applied type is the list constructor.
		assertTrue(ty.undecorate().getChild(0) instanceof PlistCtrType);
	}

	@Test
	public void bareListConstructorIsNotFullyApplied() {
		// [] alone has kind arity 1, so exactly one message is expected.
		final ConsCell errs = errorsFullyApplied(new PlistCtrTypeExpr(new TLSqr_t(new StringCatter("["), loc()), new TRSqr_t(new StringCatter("]"), loc()), loc()));
		assertEquals(1, errs.length());
		assertEquals("[] is not fully applied, it has kind arity 1", ((Node) errs.head()).decorate(TopNode.singleton, (Lazy[]) null)
				.synthesized(silver.langutil.Init.silver_langutil_message__ON__silver_langutil_Message).toString());
	}
}
