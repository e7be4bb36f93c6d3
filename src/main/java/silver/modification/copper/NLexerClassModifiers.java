/*
 * Abstract tree-node base keeping one core:location annotation and static per-class tables shared
 * across all subclass instances: attribute counts from Init, inherited and synthesized name
 * arrays, default synthesized attributes and decorators. Getters read the tables by index without
 * checking range first.
 */
package silver.modification.copper;

public abstract class NLexerClassModifiers extends common.Node implements core.Alocation {
	public static final int num_inh_attrs = Init.count_inh__ON__LexerClassModifiers;
	public static final int num_syn_attrs = Init.count_syn__ON__LexerClassModifiers;
	/**
	 * Both name arrays start with null entries, and their lengths match the Init counts that the
	 * count getters report.
	 */
	public static final String[] occurs_inh = new String[num_inh_attrs];
	public static final String[] occurs_syn = new String[num_syn_attrs];
	public static final java.util.LinkedList<common.Decorator> decorators = new java.util.LinkedList<common.Decorator>();
	public static final common.Lazy[] defaultSynthesizedAttributes = new common.Lazy[num_syn_attrs];

	protected NLexerClassModifiers(final Object a_core_location) {
		super();
		this.anno_core_location = a_core_location;
	}

	protected Object anno_core_location;
	public final core.NLocation getAnno_core_location() {
		// Forcing through demand and storing the result back means the location thunk is evaluated
		// at most once.
		return (core.NLocation) (anno_core_location = common.Util.demand(anno_core_location));
	}

	public final int getNumberOfInhAttrs() { return num_inh_attrs; }
	public final int getNumberOfSynAttrs() { return num_syn_attrs; }
	public final common.Lazy getDefaultSynthesized(final int index) { return defaultSynthesizedAttributes[index]; }
	public final String getNameOfInhAttr(final int index) { return occurs_inh[index]; }
	public final String getNameOfSynAttr(final int index) { return occurs_syn[index]; }
	public final String[] getAnnoNames() { return new String[] { "core:location" }; }
	public final Object getAnno(final String name) {
		// A null name throws NullPointerException, and unknown names throw SilverInternalError.
		if (name.equals("core:location")) {
			return getAnno_core_location();
		}
		throw new common.exceptions.SilverInternalError("Invalid annotation " + name);
	}
}
