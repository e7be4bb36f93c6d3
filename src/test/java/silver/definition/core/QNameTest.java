/*
 * Tests value lookup on qualified names built from a colon-separated string. qName parses the
 * string into a QName and decorates it with only env set; lookupValue reads the QName's value
 * lookup node, whose found, fullName and errors attributes the tests check. One test looks up a
 * name declared in a one-def scope by full and short name, the other looks one up in an empty env.
 */
package silver.definition.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

import common.ConsCell;
import common.DecoratedNode;
import common.Lazy;
import common.OriginContext;
import common.StringCatter;
import common.TopNode;

public class QNameTest {
	private static final OriginContext ctx = OriginContext.ENTRY_CONTEXT;

	@BeforeClass
	public static void initGrammars() {
		common.Util.init();
		silver.composed.Default.Init.initAllStatics();
		silver.composed.Default.Init.init();
		silver.composed.Default.Init.postInit();
	}

	/**
	 * PqName.invoke splits the string into its parts; env is the only inherited attribute set.
	 */
	private static DecoratedNode qName(final String s, final Object env) {
		final Lazy[] inhs = new Lazy[NQName.num_inh_attrs];
		inhs[Init.silver_definition_env_env__ON__silver_definition_core_QName] = new Lazy() {
			@Override
			public Object eval(final DecoratedNode context) {
				return env;
			}
		};
		// Each call invokes PbogusLoc anew for the location.
		return PqName.invoke(ctx, core.PbogusLoc.invoke(ctx), new StringCatter(s)).decorate(TopNode.singleton, inhs);
	}

	private static DecoratedNode lookupValue(final DecoratedNode q) {
		return (DecoratedNode) q.synthesized(Init.silver_definition_core_lookupValue__ON__silver_definition_core_QName);
	}

	@Test
	public void qualifiedNameLooksUpItsValue() {
		// A single global in grammar a:b with full name a:b:x and Integer type.
		final Object env = silver.definition.env.PnewScopeEnv.invoke(ctx, ConsCell.fromArray(new Object[] {
				silver.definition.env.PglobalDef.invoke(ctx, new StringCatter("a:b"), core.PbogusLoc.invoke(ctx), new StringCatter("a:b:x"), new silver.definition.type.PintType()) }),
				silver.definition.env.PemptyEnv.invoke(ctx));
		final DecoratedNode q = qName("a:b:x", env);
		assertEquals("a:b:x", q.synthesized(Init.silver_definition_core_name__ON__silver_definition_core_QName).toString());
		final DecoratedNode found = lookupValue(q);
		assertTrue((Boolean) found.synthesized(Init.silver_definition_core_found__ON__silver_definition_core_QNameLookup));
		assertEquals("a:b:x", found.synthesized(Init.silver_definition_env_fullName__ON__silver_definition_core_QNameLookup).toString());
		assertTrue(((ConsCell) found.synthesized(Init.silver_langutil_errors__ON__silver_definition_core_QNameLookup)).nil());
		// The short name x alone also finds the same global.
		assertTrue((Boolean) lookupValue(qName("x", env)).synthesized(Init.silver_definition_core_found__ON__silver_definition_core_QNameLookup));
	}

	@Test
	public void undeclaredNameIsReported() {
		// The empty env has no declarations, so a:y is not found.
		final DecoratedNode missing = lookupValue(qName("a:y", silver.definition.env.PemptyEnv.invoke(ctx)));
		assertFalse((Boolean) missing.synthesized(Init.silver_definition_core_found__ON__silver_definition_core_QNameLookup));
		final ConsCell errors = (ConsCell) missing.synthesized(Init.silver_langutil_errors__ON__silver_definition_core_QNameLookup);
		assertEquals(1, errors.length());
		final String m = ((common.Node) errors.head()).getChild(silver.langutil.Perr.i_m).toString();
		// The single message must contain the name as written, a:y.
		assertTrue(m, m.contains("a:y"));
	}
}
