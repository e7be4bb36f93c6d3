/*
 * Abstract base for tree nodes of the Context nonterminal that exposes attribute counts, attribute
 * names and default synthesized definitions through static tables shared by every subclass. The
 * getters only index those tables, so an index must stay below the matching Init count or the
 * array access throws. Context nodes carry no annotations.
 */
package silver.definition.type;

import common.Decorator;
import common.Lazy;
import common.Node;
import common.exceptions.SilverInternalError;

import java.util.LinkedList;

public abstract class NContext extends Node {
	public static final int num_inh_attrs = Init.count_inh__ON__Context;
	public static final int num_syn_attrs = Init.count_syn__ON__Context;
	public static final String[] occurs_inh = new String[num_inh_attrs];
	public static final String[] occurs_syn = new String[num_syn_attrs];
	public static final LinkedList<Decorator> decorators = new LinkedList<Decorator>();

protected NContext() {
	super();
}
	public final int getNumberOfInhAttrs() {
		return num_inh_attrs;
	}

	public final int getNumberOfSynAttrs() {
		return num_syn_attrs;
	}

	public final String getNameOfInhAttr(int index) {
		return occurs_inh[index];
	}

	public final String getNameOfSynAttr(int index) {
		return occurs_syn[index];
	}

	public final Lazy getDefaultSynthesized(int index) {
		return defaultSynthesizedAttributes[index];
	}
	public static final Lazy[] defaultSynthesizedAttributes = new Lazy[num_syn_attrs];

	public final String[] getAnnoNames() {
		return new String[0];
	}

	/**
	 * No annotation names exist, so any lookup is reported as an internal error.
	 */
	public final Object getAnno(String name) {
		throw new SilverInternalError("Invalid annotation " + name);
	}
}
