/*
 * Abstract base for TerminalPrefixItems nodes. An instance keeps just its core:location
 * annotation; attribute counts taken from Init size the static name and default-synthesized
 * tables, and the final accessors read those shared tables by index for every subclass.
 */
package silver.modification.copper;

public abstract class NTerminalPrefixItems extends common.Node implements core.Alocation {
	public final core.NLocation getAnno_core_location() {
		// Demanding the stored annotation and writing the result back means later calls return
		// that result without demanding the original again.
		return (core.NLocation) (anno_core_location = common.Util.demand(anno_core_location));
	}
	protected NTerminalPrefixItems(Object demand_anno_core_location) {
		super();
		this.anno_core_location = demand_anno_core_location;
	}


	// Node attrs
	public static final int num_inh_attrs = Init.count_inh__ON__TerminalPrefixItems;
	public static final int num_syn_attrs = Init.count_syn__ON__TerminalPrefixItems;
	public static final String occurs_inh[] = new String[num_inh_attrs];
	public static final String occurs_syn[] = new String[num_syn_attrs];
	public static final java.util.LinkedList<common.Decorator> decorators = new java.util.LinkedList<common.Decorator>();
	public static final common.Lazy[] defaultSynthesizedAttributes = new common.Lazy[NTerminalPrefixItems.num_syn_attrs];

	// Access methods for attributes and annotations
	public final int getNumberOfInhAttrs() { return num_inh_attrs; }
	public final int getNumberOfSynAttrs() { return num_syn_attrs; }
	public final common.Lazy getDefaultSynthesized(int index) { return NTerminalPrefixItems.defaultSynthesizedAttributes[index]; }
	public final String getNameOfInhAttr(int index) { return NTerminalPrefixItems.occurs_inh[index]; }
	public final String getNameOfSynAttr(int index) { return NTerminalPrefixItems.occurs_syn[index]; }
	/**
	 * Each call returns a new one-element array naming the single annotation that getAnno accepts.
	 */
	public final String[] getAnnoNames() { return new String[] { "core:location" }; }
	public final Object getAnno(String name) {
		if (name.equals("core:location")) {
			return getAnno_core_location();
		}
		// Unknown or misspelled names, compared case-sensitively, end in SilverInternalError.
		throw new common.exceptions.SilverInternalError("Invalid annotation " + name);
	}

	// Annotation fields
	protected Object anno_core_location;
}
