/*
 * Abstract base for FlowSpecId nodes, giving every subclass shared attribute tables and a lazily
 * forced location annotation. The inherited and synthesized counts come from Init and size arrays
 * of names and default synthesized attributes, which start with null entries. Accessors simply
 * index these tables by attribute number.
 */
package silver.definition.flow.syntax;

public abstract class NFlowSpecId extends common.Node implements core.Alocation {


	/**
	 * Read from Init during class loading; the four arrays below are sized from these two counts.
	 */
	public static final int num_inh_attrs = silver.definition.flow.syntax.Init.count_inh__ON__FlowSpecId;
	public static final int num_syn_attrs = silver.definition.flow.syntax.Init.count_syn__ON__FlowSpecId;
	public static final String occurs_inh[] = new String[num_inh_attrs];
	public static final String occurs_syn[] = new String[num_syn_attrs];
	public static final java.util.LinkedList<common.Decorator> decorators = new java.util.LinkedList<common.Decorator>();
	public static final common.Lazy defaultSynthesizedAttributes[] = new common.Lazy[num_syn_attrs];


	protected NFlowSpecId(final Object a_core_location) {
		super();
		this.anno_core_location = a_core_location;
	
	}

	// Annotation: core:location
	protected Object anno_core_location;
	public final core.NLocation getAnno_core_location() {
		// demand may evaluate a thunk; storing its result in the field avoids evaluating the
		// location again.
		return (core.NLocation) (this.anno_core_location = common.Util.demand(this.anno_core_location));
	}

	public final int getNumberOfInhAttrs() {
		return num_inh_attrs;
	}

	public final int getNumberOfSynAttrs() {
		return num_syn_attrs;
	}

	public final common.Lazy getDefaultSynthesized(final int k) {
		return defaultSynthesizedAttributes[k];
	}

	public final String getNameOfInhAttr(final int k) {
		return occurs_inh[k];
	}

	public final String getNameOfSynAttr(final int k) {
		return occurs_syn[k];
	}

	public final String[] getAnnoNames() {
		return new String[]{"core:location"};
	}

	public final Object getAnno(final String name) {
		if(name.equals("core:location")) return getAnno_core_location();
		// core:location is the single annotation accepted; any other name throws an internal
		// error.
		throw new common.exceptions.SilverInternalError("Invalid annotation " + name);
	}

}
