/*
 * Holds the shared base state for BlockContext nodes, which carry a sourceGrammar annotation
 * instead of a location. The stored annotation is resolved through demand on each read and
 * returned as a StringCatter. Attribute counts, names and defaults come from static tables sized
 * by Init counts when the class loads.
 */
package silver.definition.core;

public abstract class NBlockContext extends common.Node implements silver.definition.env.AsourceGrammar {

	protected NBlockContext(final Object a_silver_definition_env_sourceGrammar) {
		super();
		anno_silver_definition_env_sourceGrammar = a_silver_definition_env_sourceGrammar;
	}

	protected Object anno_silver_definition_env_sourceGrammar;
	/**
	 * Writes the demanded value back into the field so the next read starts from it. A result that
	 * is not a StringCatter makes the cast throw.
	 */
	public final common.StringCatter getAnno_silver_definition_env_sourceGrammar() {
		anno_silver_definition_env_sourceGrammar = common.Util.demand(anno_silver_definition_env_sourceGrammar);
		return (common.StringCatter) anno_silver_definition_env_sourceGrammar;
	}

	public static final int num_inh_attrs = silver.definition.core.Init.count_inh__ON__BlockContext;
	public static final int num_syn_attrs = silver.definition.core.Init.count_syn__ON__BlockContext;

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
		return new String[]{"silver:definition:env:sourceGrammar"};
	}
	@Override
	public final Object getAnno(String name) {
		if (name.equals("silver:definition:env:sourceGrammar")) {
			return getAnno_silver_definition_env_sourceGrammar();
		} else {
			// Any other name ends here with SilverInternalError, including the core:location name
			// that the sibling node classes accept.
			throw new common.exceptions.SilverInternalError("Invalid annotation " + name);
		}
	}
}
