/*
 * Abstract base for nodes of the ContextOriginInfoSource nonterminal. Init supplies the inherited
 * and synthesized attribute counts, and those counts size static name tables and a default
 * synthesized table. Every subclass instance shares these tables through the final accessors
 * below.
 */
package silver.definition.origins;

import common.Decorator;
import common.Lazy;
import common.Node;
import common.exceptions.SilverInternalError;

import java.util.LinkedList;

public abstract class NContextOriginInfoSource extends Node {
	public static final int num_inh_attrs = Init.count_inh__ON__ContextOriginInfoSource;
	public static final int num_syn_attrs = Init.count_syn__ON__ContextOriginInfoSource;

	@Override
	public final int getNumberOfInhAttrs() {
		return num_inh_attrs;
	}

	@Override
	public final int getNumberOfSynAttrs() {
		return num_syn_attrs;
	}

	@Override
	public final Lazy getDefaultSynthesized(int index) {
		// The index must lie in 0..num_syn_attrs-1, or the array access throws.
		return defaultSynthesizedAttributes[index];
	}
	public static final String[] occurs_inh = new String[num_inh_attrs];
	public static final String[] occurs_syn = new String[num_syn_attrs];

	@Override
	public final String getNameOfInhAttr(int index) {
		return occurs_inh[index];
	}

	@Override
	public final String getNameOfSynAttr(int index) {
		return occurs_syn[index];
	}

	@Override
	public final String[] getAnnoNames() { return new String[0]; }

	@Override
	public final Object getAnno(final String name) {
		// No annotations are declared, so every name is invalid and lookup throws instead of
		// returning null.
		throw new SilverInternalError("Invalid annotation " + name); 
	}
	public static final LinkedList<Decorator> decorators =
		new LinkedList<Decorator>();
	public static final Lazy[] defaultSynthesizedAttributes = new Lazy[num_syn_attrs];
	protected NContextOriginInfoSource() {
		super();
	}
	
}
