/*
 * Abstract base for TermPrecList nodes, carrying a single core:location annotation per instance.
 * Attribute counts come from Init, and the name and default-synthesized tables sized from them are
 * static, so every subclass instance answers the generic attribute queries from the same arrays.
 */
package silver.modification.copper;

public abstract class NTermPrecList extends common.Node implements core.Alocation {
	public final core.NLocation getAnno_core_location() {
		return (core.NLocation) (anno_core_location = common.Util.demand(anno_core_location));
	}
	protected NTermPrecList(Object demand_anno_core_location) {
		super();
		// The annotation is stored as given, unforced; it only passes through common.Util.demand
		// when getAnno_core_location is first called.
		this.anno_core_location = demand_anno_core_location;
	}


	// Node attrs
	public static final int num_inh_attrs = Init.count_inh__ON__TermPrecList;
	public static final int num_syn_attrs = Init.count_syn__ON__TermPrecList;
	public static final String occurs_inh[] = new String[num_inh_attrs];
	public static final String occurs_syn[] = new String[num_syn_attrs];
	public static final java.util.LinkedList<common.Decorator> decorators = new java.util.LinkedList<common.Decorator>();
	/**
	 * Sized from num_syn_attrs, so getDefaultSynthesized accepts indexes 0 through num_syn_attrs
	 * minus 1; slots hold null until something assigns them.
	 */
	public static final common.Lazy[] defaultSynthesizedAttributes = new common.Lazy[NTermPrecList.num_syn_attrs];

	// Access methods for attributes and annotations
	public final int getNumberOfInhAttrs() { return num_inh_attrs; }
	public final int getNumberOfSynAttrs() { return num_syn_attrs; }
	public final common.Lazy getDefaultSynthesized(int index) { return NTermPrecList.defaultSynthesizedAttributes[index]; }
	public final String getNameOfInhAttr(int index) { return NTermPrecList.occurs_inh[index]; }
	public final String getNameOfSynAttr(int index) { return NTermPrecList.occurs_syn[index]; }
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
