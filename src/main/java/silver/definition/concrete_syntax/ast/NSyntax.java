/*
 * Abstract base for every production node of the Syntax nonterminal, with table sizes read from
 * attribute counts in Init. The static arrays are shared by all subclasses and instances:
 * occurs_inh and occurs_syn hold attribute names by index, defaultSynthesizedAttributes holds
 * fallback equations, and each getter simply indexes them. The nonterminal carries no annotations.
 */
package silver.definition.concrete_syntax.ast;

public abstract class NSyntax extends common.Node {

	protected NSyntax() {
		super();
	}

	public static final int num_inh_attrs = silver.definition.concrete_syntax.ast.Init.count_inh__ON__Syntax;
	public static final int num_syn_attrs = silver.definition.concrete_syntax.ast.Init.count_syn__ON__Syntax;

	@Override
	public final int getNumberOfInhAttrs() {
		return num_inh_attrs;
	}
	@Override
	public final int getNumberOfSynAttrs() {
		return num_syn_attrs;
	}

	public static final String[] occurs_inh = new String[num_inh_attrs];
	public static final String[] occurs_syn = new String[num_syn_attrs];

	public static final java.util.LinkedList<common.Decorator> decorators = new java.util.LinkedList<common.Decorator>();

	/**
	 * Slots start null, so getDefaultSynthesized returns null for any attribute without a default
	 * and throws for an index past the count.
	 */
	public static final common.Lazy[] defaultSynthesizedAttributes = new common.Lazy[num_syn_attrs];
	@Override
	public final common.Lazy getDefaultSynthesized(final int index) {
		return defaultSynthesizedAttributes[index];
	}
	@Override
	public final String getNameOfInhAttr(final int index) {
		return occurs_inh[index];
	}
	@Override
	public final String getNameOfSynAttr(final int index) {
		return occurs_syn[index];
	}

	@Override
	public final String[] getAnnoNames() {
		return new String[]{};
	}
	@Override
	public final Object getAnno(final String name) {
		throw new common.exceptions.SilverInternalError("Invalid annotation " + name);
	}
}
