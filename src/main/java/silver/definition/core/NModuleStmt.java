/*
 * Abstract base for ModuleStmt nodes; every instance shares static attribute tables sized from
 * Init, and each resolves its own core:location on first request and keeps the result.
 */
package silver.definition.core;

public abstract class NModuleStmt extends common.Node implements core.Alocation {

	protected NModuleStmt(final Object a_core_location) {
		super();
		anno_core_location = a_core_location;
	}

	protected Object anno_core_location;
	public final core.NLocation getAnno_core_location() {
		// Replaces the stored value with the demanded one, so later calls run demand on the cached
		// result; a non-location value fails the cast.
		anno_core_location = common.Util.demand(anno_core_location);
		return (core.NLocation) anno_core_location;
	}

	public static final int num_inh_attrs = silver.definition.core.Init.count_inh__ON__ModuleStmt;
	public static final int num_syn_attrs = silver.definition.core.Init.count_syn__ON__ModuleStmt;

	@Override
	public final int getNumberOfInhAttrs() {
		return num_inh_attrs;
	}
	@Override
	public final int getNumberOfSynAttrs() {
		return num_syn_attrs;
	}

	/**
	 * Entries read as null until filled, and indexes run from 0 to the count minus one.
	 */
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
		return new String[]{"core:location"};
	}
	@Override
	public final Object getAnno(String name) {
		// Any name but the one getAnnoNames lists throws SilverInternalError; null throws
		// NullPointerException.
		if (name.equals("core:location")) {
			return getAnno_core_location();
		} else {
			throw new common.exceptions.SilverInternalError("Invalid annotation " + name);
		}
	}
}
