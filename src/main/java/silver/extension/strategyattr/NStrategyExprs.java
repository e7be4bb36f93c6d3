/*
 * Abstract base for StrategyExprs nodes, holding static attribute tables sized from Init and
 * shared by every subclass. Unlike its sibling bases it carries no annotations: getAnnoNames
 * returns an empty array and getAnno rejects every name.
 */
package silver.extension.strategyattr;

import common.Decorator;
import common.Lazy;
import common.Node;
import common.Util;
import common.exceptions.SilverInternalError;

import java.util.LinkedList;

public abstract class NStrategyExprs extends Node {
	public static final int num_inh_attrs = silver.extension.strategyattr.Init.count_inh__ON__StrategyExprs;
	public static final int num_syn_attrs = silver.extension.strategyattr.Init.count_syn__ON__StrategyExprs;
	/**
	 * One name entry per slot, allocated as nulls; lookups by an index outside the count throw.
	 */
	public static final String[] occurs_inh = new String[num_inh_attrs];
	public static final String[] occurs_syn = new String[num_syn_attrs];
	public static final LinkedList<Decorator> decorators = new LinkedList<Decorator>();
	public static final Lazy[] defaultSynthesizedAttributes = new Lazy[num_syn_attrs];
	protected NStrategyExprs() {
		super();
	}

	public final int getNumberOfInhAttrs() {
		return num_inh_attrs;
	}

	public final int getNumberOfSynAttrs() {
		return num_syn_attrs;
	}

	/**
	 * Returns null for any synthesized slot that has no default equation assigned.
	 */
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
		return new String[] {};
	}

	public final Object getAnno(String name) {
		// No annotation exists here, so every name, valid elsewhere or not, ends in this error.
		throw new SilverInternalError("Invalid annotation " + name);
	}

}
