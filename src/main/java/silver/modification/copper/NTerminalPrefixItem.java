/*
 * Abstract base for TerminalPrefixItem nodes, holding a core:location annotation per instance. The
 * attribute counts from Init size static tables of attribute names and default synthesized
 * entries, which the final accessors index into, so all subclass instances share one set of
 * tables.
 */
package silver.modification.copper;

public abstract class NTerminalPrefixItem extends common.Node implements core.Alocation {
	public final core.NLocation getAnno_core_location() {
		// The value returned by common.Util.demand replaces the stored one, so the annotation is
		// resolved once and the stored result is returned afterwards.
		return (core.NLocation) (anno_core_location = common.Util.demand(anno_core_location));
	}
	protected NTerminalPrefixItem(Object demand_anno_core_location) {
		super();
		this.anno_core_location = demand_anno_core_location;
	}


	// Node attrs
	public static final int num_inh_attrs = Init.count_inh__ON__TerminalPrefixItem;
	public static final int num_syn_attrs = Init.count_syn__ON__TerminalPrefixItem;
	public static final String occurs_inh[] = new String[num_inh_attrs];
	public static final String occurs_syn[] = new String[num_syn_attrs];
	/**
	 * Static, so a single list is shared by every node of this nonterminal regardless of subclass.
	 */
	public static final java.util.LinkedList<common.Decorator> decorators = new java.util.LinkedList<common.Decorator>();
	public static final common.Lazy[] defaultSynthesizedAttributes = new common.Lazy[NTerminalPrefixItem.num_syn_attrs];

	// Access methods for attributes and annotations
	public final int getNumberOfInhAttrs() { return num_inh_attrs; }
	public final int getNumberOfSynAttrs() { return num_syn_attrs; }
	public final common.Lazy getDefaultSynthesized(int index) { return NTerminalPrefixItem.defaultSynthesizedAttributes[index]; }
	public final String getNameOfInhAttr(int index) { return NTerminalPrefixItem.occurs_inh[index]; }
	public final String getNameOfSynAttr(int index) { return NTerminalPrefixItem.occurs_syn[index]; }
	public final String[] getAnnoNames() { return new String[] { "core:location" }; }
	public final Object getAnno(String name) {
		if (name.equals("core:location")) {
			return getAnno_core_location();
		}
		// Only the exact string core:location is recognised; anything else raises
		// SilverInternalError.
		throw new common.exceptions.SilverInternalError("Invalid annotation " + name);
	}

	// Annotation fields
	protected Object anno_core_location;
}
