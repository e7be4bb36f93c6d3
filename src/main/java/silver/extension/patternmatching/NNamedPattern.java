/*
 * Abstract base for `NamedPattern` nodes, with per-type attribute counts from `Init`, name arrays
 * indexed by attribute number, and static decorator and default synthesized tables shared by all
 * productions. The location annotation given to the constructor may be unevaluated until first
 * read.
 */
package silver.extension.patternmatching;

import common.Decorator;
import common.Lazy;
import common.Node;
import common.Util;
import common.exceptions.SilverInternalError;

import core.Alocation;
import core.NLocation;

import java.util.LinkedList;

public abstract class NNamedPattern extends Node implements Alocation {
	public static final int num_inh_attrs = silver.extension.patternmatching.Init.count_inh__ON__NamedPattern;
	public static final int num_syn_attrs = silver.extension.patternmatching.Init.count_syn__ON__NamedPattern;
	public static final String[] occurs_inh = new String[num_inh_attrs];
	public static final String[] occurs_syn = new String[num_syn_attrs];
	public static final LinkedList<Decorator> decorators = new LinkedList<Decorator>();
	public static final Lazy[] defaultSynthesizedAttributes = new Lazy[num_syn_attrs];
	protected Object anno_core_location;
	protected NNamedPattern(final Object coreLocation)  {
		super();
		this.anno_core_location = coreLocation;
	}

	@Override
	public final NLocation getAnno_core_location() {
		// Forces the stored location and caches the result in the same field for later calls.
		return (NLocation) (anno_core_location = Util.demand(anno_core_location));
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
		// Built anew per call, so the returned array is never shared between callers.
		return new String[] {
		    "core:location"
		};
	}

	public final Object getAnno(String name) {
		// `core:location` is the single valid name; any other string raises `SilverInternalError`.
		if (name.equals("core:location")) return getAnno_core_location();
		else throw new SilverInternalError("Invalid annotation " + name);
	}

}
