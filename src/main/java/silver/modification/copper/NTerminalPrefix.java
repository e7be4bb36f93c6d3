/*
 * Abstract base for TerminalPrefix nodes. Each instance stores only its core:location annotation;
 * counts of inherited and synthesized attributes come from Init, and the static name and default
 * tables sized from those counts are shared by every subclass and read directly by the accessors.
 */
package silver.modification.copper;

public abstract class NTerminalPrefix extends common.Node implements core.Alocation {
	public final core.NLocation getAnno_core_location() {
		return (core.NLocation) (anno_core_location = common.Util.demand(anno_core_location));
	}
	protected NTerminalPrefix(Object demand_anno_core_location) {
		super();
		this.anno_core_location = demand_anno_core_location;
	}


	// Node attrs
	public static final int num_inh_attrs = Init.count_inh__ON__TerminalPrefix;
	public static final int num_syn_attrs = Init.count_syn__ON__TerminalPrefix;
	/**
	 * Name tables start with null slots; getNameOfInhAttr and getNameOfSynAttr return whatever
	 * sits at the index, and an index at or past the count throws ArrayIndexOutOfBoundsException.
	 */
	public static final String occurs_inh[] = new String[num_inh_attrs];
	public static final String occurs_syn[] = new String[num_syn_attrs];
	public static final java.util.LinkedList<common.Decorator> decorators = new java.util.LinkedList<common.Decorator>();
	public static final common.Lazy[] defaultSynthesizedAttributes = new common.Lazy[NTerminalPrefix.num_syn_attrs];

	// Access methods for attributes and annotations
	public final int getNumberOfInhAttrs() { return num_inh_attrs; }
	public final int getNumberOfSynAttrs() { return num_syn_attrs; }
	public final common.Lazy getDefaultSynthesized(int index) { return NTerminalPrefix.defaultSynthesizedAttributes[index]; }
	public final String getNameOfInhAttr(int index) { return NTerminalPrefix.occurs_inh[index]; }
	public final String getNameOfSynAttr(int index) { return NTerminalPrefix.occurs_syn[index]; }
	public final String[] getAnnoNames() { return new String[] { "core:location" }; }
	public final Object getAnno(String name) {
		if (name.equals("core:location")) {
			return getAnno_core_location();
		}
		// getAnnoNames lists only core:location, so this is reached for every other name.
		throw new common.exceptions.SilverInternalError("Invalid annotation " + name);
	}

	// Annotation fields
	protected Object anno_core_location;
}
