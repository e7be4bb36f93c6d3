/*
 * Abstract base for TermPrecs nodes: the core:location annotation is the only per-instance state,
 * and attribute counts, names and default synthesized entries are static tables sized by Init
 * counts that the final accessors read by index.
 */
package silver.modification.copper;

public abstract class NTermPrecs extends common.Node implements core.Alocation {
	public final core.NLocation getAnno_core_location() {
		// Demanding the annotation stores the result back in the field, so getAnno and later
		// callers see the same stored object after the first call.
		return (core.NLocation) (anno_core_location = common.Util.demand(anno_core_location));
	}
	protected NTermPrecs(Object demand_anno_core_location) {
		super();
		this.anno_core_location = demand_anno_core_location;
	}


	// Node attrs
	public static final int num_inh_attrs = Init.count_inh__ON__TermPrecs;
	public static final int num_syn_attrs = Init.count_syn__ON__TermPrecs;
	public static final String occurs_inh[] = new String[num_inh_attrs];
	public static final String occurs_syn[] = new String[num_syn_attrs];
	public static final java.util.LinkedList<common.Decorator> decorators = new java.util.LinkedList<common.Decorator>();
	public static final common.Lazy[] defaultSynthesizedAttributes = new common.Lazy[NTermPrecs.num_syn_attrs];

	// Access methods for attributes and annotations
	public final int getNumberOfInhAttrs() { return num_inh_attrs; }
	public final int getNumberOfSynAttrs() { return num_syn_attrs; }
	public final common.Lazy getDefaultSynthesized(int index) { return NTermPrecs.defaultSynthesizedAttributes[index]; }
	public final String getNameOfInhAttr(int index) { return NTermPrecs.occurs_inh[index]; }
	public final String getNameOfSynAttr(int index) { return NTermPrecs.occurs_syn[index]; }
	/**
	 * A fresh one-element array is built on every call, so a caller changing it does not affect
	 * other callers.
	 */
	public final String[] getAnnoNames() { return new String[] { "core:location" }; }
	public final Object getAnno(String name) {
		if (name.equals("core:location")) {
			return getAnno_core_location();
		}
		throw new common.exceptions.SilverInternalError("Invalid annotation " + name);
	}

	// Annotation fields
	protected Object anno_core_location;
}
