/*
 * Abstract base for `MRuleList` nodes, giving each production shared inherited and synthesized
 * attribute counts from `Init`, name tables indexed by attribute number, and default synthesized
 * values. The location annotation can arrive unevaluated and is forced on first access.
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

public abstract class NMRuleList extends Node implements Alocation {
	public static final int num_inh_attrs = silver.extension.patternmatching.Init.count_inh__ON__MRuleList;
	public static final int num_syn_attrs = silver.extension.patternmatching.Init.count_syn__ON__MRuleList;
	public static final String[] occurs_inh = new String[num_inh_attrs];
	public static final String[] occurs_syn = new String[num_syn_attrs];
	public static final LinkedList<Decorator> decorators = new LinkedList<Decorator>();
	public static final Lazy[] defaultSynthesizedAttributes = new Lazy[num_syn_attrs];
	protected Object anno_core_location;
	protected NMRuleList(final Object coreLocation)  {
		super();
		this.anno_core_location = coreLocation;
	}

	@Override
	public final NLocation getAnno_core_location() {
		// Writing the demanded value back means evaluation happens at most once per node.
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
		// Returns a new array each call, listing `core:location` as the only annotation.
		return new String[] {
		    "core:location"
		};
	}

	public final Object getAnno(String name) {
		// Names other than `core:location` are rejected with `SilverInternalError`.
		if (name.equals("core:location")) return getAnno_core_location();
		else throw new SilverInternalError("Invalid annotation " + name);
	}

}
