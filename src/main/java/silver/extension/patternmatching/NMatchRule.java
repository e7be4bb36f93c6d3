/*
 * Abstract base for `MatchRule` nodes. Attribute counts come from `Init`, and the `occurs_inh` and
 * `occurs_syn` arrays map attribute indexes to names. Every production shares the decorators list
 * and the default synthesized table. The `core:location` annotation is kept lazily and demanded
 * when first read.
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

public abstract class NMatchRule extends Node implements Alocation {
	public static final int num_inh_attrs = silver.extension.patternmatching.Init.count_inh__ON__MatchRule;
	public static final int num_syn_attrs = silver.extension.patternmatching.Init.count_syn__ON__MatchRule;
	public static final String[] occurs_inh = new String[num_inh_attrs];
	public static final String[] occurs_syn = new String[num_syn_attrs];
	public static final LinkedList<Decorator> decorators = new LinkedList<Decorator>();
	public static final Lazy[] defaultSynthesizedAttributes = new Lazy[num_syn_attrs];
	protected Object anno_core_location;
	protected NMatchRule(final Object coreLocation)  {
		super();
		this.anno_core_location = coreLocation;
	}

	@Override
	public final NLocation getAnno_core_location() {
		// Stores the demanded location back, so repeated reads skip evaluation.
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
		// Each call allocates a new one-element array, so callers can change it without side
		// effects.
		return new String[] {
		    "core:location"
		};
	}

	public final Object getAnno(String name) {
		// Lookup is by exact string; only `core:location` succeeds, and everything else throws.
		if (name.equals("core:location")) return getAnno_core_location();
		else throw new SilverInternalError("Invalid annotation " + name);
	}

}
