package silver.composed.Default;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import common.Node;
import common.TopNode;

/** Reading a file's text with svParse and looking at its declarations, for the extension syntax's tests. */
final class SvExtensionTesting {
	private SvExtensionTesting() {}

	static void initGrammars() {
		common.Util.init();
		silver.composed.Default.Init.initAllStatics();
		silver.composed.Default.Init.init();
		silver.composed.Default.Init.postInit();
	}

	static Node parse(final String text) throws Exception {
		return new Parser_silver_composed_Default_svParse().parse(new StringReader(text), "Test.sv");
	}

	/** The declarations of a file. */
	static List<Node> dcls(final String text) throws Exception {
		final List<Node> result = new ArrayList<Node>();
		for (Node n = (Node) parse(text).getChild(3); n instanceof silver.definition.core.PconsAGDcls; n = (Node) n.getChild(1)) {
			result.add((Node) n.getChild(0));
		}
		return result;
	}

	static String unparse(final Object node, final int attr) {
		return ((Node) node).decorate(TopNode.singleton, (common.Lazy[]) null).synthesized(attr).toString();
	}

	static String unparseDcl(final Node dcl) {
		return unparse(dcl, silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_AGDcl);
	}

	/** The expression of `global g :: T = e;`, the only declaration of the text. */
	static Node globalExpr(final String text) throws Exception {
		return (Node) dcls(text).get(0).getChild(5);
	}

	static String unparseExpr(final Object e) {
		return unparse(e, silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_Expr);
	}

	/** The statements of the only production of the text, each by its unparse. */
	static List<String> stmts(final String text) throws Exception {
		final Node body = (Node) dcls(text).get(0).getChild(4);
		final List<String> result = new ArrayList<String>();
		collect((Node) body.getChild(1), result);
		return result;
	}

	private static void collect(final Node stmts, final List<String> result) {
		if (stmts.getNumberOfChildren() == 0) return;
		collect((Node) stmts.getChild(0), result);
		// layout aside: tabs and line breaks are dropped, spaces around braces too
		result.add(unparse(stmts.getChild(1), silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_ProductionStmt)
				.replaceAll("[\\t\\n]+", " ").replaceAll(" *([{}]) *", "$1").trim());
	}

	/** line:column-endLine:endColumn of a node's location. */
	static String span(final Object node) {
		final core.Ploc l = (core.Ploc) ((core.Alocation) node).getAnno_core_location();
		return l.getChild(1) + ":" + l.getChild(2) + "-" + l.getChild(3) + ":" + l.getChild(4);
	}
}
