/*
 * Abstract base for TermList nodes: each instance holds one core:location annotation, while
 * attribute counts, attribute names and default synthesized entries live in static tables sized
 * from Init and shared by all subclasses. The accessors index straight into those tables.
 */
package silver.modification.copper;

public abstract class NTermList extends common.Node implements core.Alocation {
	public final core.NLocation getAnno_core_location() {
		// The result of common.Util.demand is written back to the field before the cast, so later
		// calls reuse that result instead of the value given to the constructor.
		return (core.NLocation) (anno_core_location = common.Util.demand(anno_core_location));
	}
	protected NTermList(Object demand_anno_core_location) {
		super();
		this.anno_core_location = demand_anno_core_location;
	}


	// Node attrs
	public static final int num_inh_attrs = Init.count_inh__ON__TermList;
	public static final int num_syn_attrs = Init.count_syn__ON__TermList;
	public static final String occurs_inh[] = new String[num_inh_attrs];
	public static final String occurs_syn[] = new String[num_syn_attrs];
	public static final java.util.LinkedList<common.Decorator> decorators = new java.util.LinkedList<common.Decorator>();
	public static final common.Lazy[] defaultSynthesizedAttributes = new common.Lazy[NTermList.num_syn_attrs];

	// Access methods for attributes and annotations
	public final int getNumberOfInhAttrs() { return num_inh_attrs; }
	public final int getNumberOfSynAttrs() { return num_syn_attrs; }
	public final common.Lazy getDefaultSynthesized(int index) { return NTermList.defaultSynthesizedAttributes[index]; }
	public final String getNameOfInhAttr(int index) { return NTermList.occurs_inh[index]; }
	public final String getNameOfSynAttr(int index) { return NTermList.occurs_syn[index]; }
	public final String[] getAnnoNames() { return new String[] { "core:location" }; }
	public final Object getAnno(String name) {
		if (name.equals("core:location")) {
			return getAnno_core_location();
		}
		// Any name other than the exact, case-sensitive string core:location ends here; a null
		// name fails earlier on name.equals.
		throw new common.exceptions.SilverInternalError("Invalid annotation " + name);
	}

	// Annotation fields
	protected Object anno_core_location;
}
