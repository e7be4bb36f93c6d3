/*
 * Abstract base for SingleLineTemplateStringBody productions, keeping the core:location annotation
 * unforced until first read and answering attribute and annotation queries from static tables
 * sized by Init's counters. Both counters start at 0 in Init and receive no index there, so these
 * tables are empty and every index lookup is out of bounds.
 */
package silver.extension.templating.syntax;

import common.Decorator;
import common.Lazy;
import common.Node;
import common.Util;
import common.exceptions.SilverInternalError;

import java.util.LinkedList;

public abstract class NSingleLineTemplateStringBody extends Node implements core.Alocation {
	public static final int num_inh_attrs = silver.extension.templating.syntax.Init.count_inh__ON__SingleLineTemplateStringBody;
	public static final int num_syn_attrs = silver.extension.templating.syntax.Init.count_syn__ON__SingleLineTemplateStringBody;
	public static final String[] occurs_inh = new String[num_inh_attrs];
	public static final String[] occurs_syn = new String[num_syn_attrs];
	/**
	 * Shared list that Init.postInit applies to PsingleLineBodyCons, PsingleLineBodyOne and
	 * PsingleLineBodyOneWater.
	 */
	public static final LinkedList<Decorator> decorators = new LinkedList<Decorator>();
	public static final Lazy[] defaultSynthesizedAttributes = new Lazy[num_syn_attrs];
	protected Object anno_core_location;
	protected NSingleLineTemplateStringBody(final Object anno_core_location) {
		super();
		this.anno_core_location = anno_core_location;
	}

	@Override
	public final core.NLocation getAnno_core_location() {
		// Demands the stored value once and caches the location in the field.
		return (core.NLocation) (anno_core_location = Util.demand(anno_core_location));
	}

	public final int getNumberOfInhAttrs() {
		return num_inh_attrs;
	}

	public final int getNumberOfSynAttrs() {
		return num_syn_attrs;
	}

	public final Lazy getDefaultSynthesized(int index) {
		return defaultSynthesizedAttributes[index];
	}

	public final String getNameOfInhAttr(int i) {
		return occurs_inh[i];
	}

	public final String getNameOfSynAttr(int i) {
		return occurs_syn[i];
	}

	public final String[] getAnnoNames() {
		return new String[] {"core:location"};
	}

	public final Object getAnno(String name) {
		// Rejects any name except "core:location" with SilverInternalError.
		if (name.equals("core:location")) return getAnno_core_location();
		throw new SilverInternalError("Invalid annotation " + name);
	}

}
