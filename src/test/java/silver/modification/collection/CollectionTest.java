/*
 * Tests the * operator for collections. The operator is decorated with operatorForType set the way
 * a collection declaration sets it. For Integer it has no errors, unparses as "*" and yields a mul
 * operation; for String it reports exactly one error.
 */
package silver.modification.collection;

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

public class CollectionTest {
	private static final OriginContext ctx = OriginContext.ENTRY_CONTEXT;

	@BeforeClass
	public static void initGrammars() {
		common.Util.init();
		silver.composed.Default.Init.initAllStatics();
		silver.composed.Default.Init.init();
		silver.composed.Default.Init.postInit();
	}

	/** The operator decorated as a collection declaration decorates it, for collections of the given type. */
	private static DecoratedNode operatorFor(final Node op, final Node type) {
		// The array is sized to hold every inherited attribute of NameOrBOperator; only
		// operatorForType is filled in, and the others stay null.
		final Lazy[] inh = new Lazy[NNameOrBOperator.num_inh_attrs];
		// The thunk ignores its context argument and returns the given type.
		inh[Init.silver_modification_collection_operatorForType__ON__silver_modification_collection_NameOrBOperator] = c -> type;
		return op.decorate(TopNode.singleton, inh);
	}

	private static ConsCell errors(final DecoratedNode op) {
		return (ConsCell) op.synthesized(Init.silver_langutil_errors__ON__silver_modification_collection_NameOrBOperator);
	}

	private static Node mul() {
		// The token and the production both use bogus locations.
		return new PmulOperator(new silver.definition.core.TMultiply_t(new StringCatter("*"), core.PbogusLoc.invoke(ctx)), core.PbogusLoc.invoke(ctx));
	}

	@Test
	public void mulOperatorJoinsIntegerCollections() {
		final DecoratedNode op = operatorFor(mul(), new silver.definition.type.PintType());
		assertTrue(errors(op).nil());
		// The unparse is the operator token's text.
		assertEquals("*", op.synthesized(Init.silver_langutil_unparse__ON__silver_modification_collection_NameOrBOperator).toString());
		assertTrue(op.synthesized(Init.silver_modification_collection_operation__ON__silver_modification_collection_NameOrBOperator) instanceof PmulOperation);
	}

	@Test
	public void mulOperatorOnStringCollectionsIsAnError() {
		final ConsCell errs = errors(operatorFor(mul(), new silver.definition.type.PstringType()));
		assertEquals(1, errs.length());
		// The error is decorated so its message text can be read.
		assertEquals("* operator will only work for collections of type Integer", ((Node) errs.head()).decorate(TopNode.singleton, (Lazy[]) null)
				.synthesized(silver.langutil.Init.silver_langutil_message__ON__silver_langutil_Message).toString());
	}
}
