/*
 * Calls a doc-grammar function and decorates a documentation config node directly, after
 * initialising all grammars, then checks the resulting text and attributes.
 */
package silver.extension.doc.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.BeforeClass;
import org.junit.Test;

import common.DecoratedNode;
import common.Lazy;
import common.OriginContext;
import common.StringCatter;
import common.TopNode;

public class DocTest {
	private static final OriginContext ctx = OriginContext.ENTRY_CONTEXT;

	@BeforeClass
	public static void initGrammars() {
		common.Util.init();
		silver.composed.Default.Init.initAllStatics();
		silver.composed.Default.Init.init();
		silver.composed.Default.Init.postInit();
	}

	@Test
	public void linkTextDropsTheMarkdownSuffix() {
		// The link text "Expr" loses the .md suffix, while the target keeps the file name as
		// given.
		assertEquals("[Expr](Expr.md)", PmakeLink.invoke(ctx, new StringCatter("Expr.md")).toString());
	}

	@Test
	public void splitFilesValueIsUnquoted() {
		final core.NLocation l = core.PbogusLoc.invoke(ctx);
		// The value lexeme carries surrounding spaces and quotes, and splitFiles must come out as
		// the bare word true.
		final DecoratedNode d = new PsplitFilesConfig(new TConfigSplitFiles_t(new StringCatter("@split-files"), l),
				new silver.definition.core.TColon_t(new StringCatter(":"), l), new TConfigValue_t(new StringCatter(" \"true\" "), l))
				.decorate(TopNode.singleton, (Lazy[]) null);
		assertEquals("true", d.synthesized(Init.silver_extension_doc_core_splitFiles__ON__silver_extension_doc_core_DocConfig).toString());
		// A split-files config does not set noDoc.
		assertFalse((Boolean) d.synthesized(Init.silver_extension_doc_core_noDoc__ON__silver_extension_doc_core_DocConfig));
	}
}
