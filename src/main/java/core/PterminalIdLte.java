/*
 * Implements the core:terminalIdLte function, the less-than-or-equal ordering on two TerminalId
 * values stored as Integer children. The static invoke wraps both arguments in a node, decorates
 * it with the given origin context and compares the children numerically. Its Factory is what
 * terminalSetEq hands to sortBy as the ordering for sorting terminal lists. Per-class attribute
 * tables are static and sized from Init's count of local attributes.
 */
package core;

import common.BaseTypeRep;
import common.DecoratedNode;
import common.FunctionNode;
import common.FunctionTypeRep;
import common.Lazy;
import common.NodeFactory;
import common.OriginContext;
import common.TypeRep;
import common.Util;
import common.exceptions.TraceException;

public final class PterminalIdLte extends FunctionNode {
	public static final int i_t1 = 0;
	public static final int i_t2 = 1;
	/**
	 * Both children are Integer, at fixed positions 0 (t1) and 1 (t2), matching the two rows of
	 * childInheritedAttributes.
	 */
	public static final Class<?>[] childTypes = { Integer.class, Integer.class };
	public static final int num_local_attrs = Init.count_local__ON__core_terminalIdLte;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final Lazy[][] childInheritedAttributes = new Lazy[2][];
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

	private Object child_t1;
	private Object child_t2;

	public PterminalIdLte(final Object c_t1, final Object c_t2) {
		super();
		this.child_t1 = c_t1;
		this.child_t2 = c_t2;
	}
	public final Integer getChild_t1() {
		// Keeps the demanded value in place of the original argument, so getChildLazy afterwards
		// returns that stored result.
		child_t1 = Util.demand(child_t1);
		return (Integer) child_t1;
	}
	public final Integer getChild_t2() {
		child_t2 = Util.demand(child_t2);
		return (Integer) child_t2;
	}

	@Override
	public Object getChild(final int index) {
		switch(index) {
		case i_t1: return getChild_t1();
		case i_t2: return getChild_t2();
		// Indices outside 0 and 1 return null.
		default: return null;
		}
	}
	@Override
	public Object getChildLazy(final int index) {
		switch(index) {
		case i_t1: return child_t1;
		case i_t2: return child_t2;
		default: return null;
		}
	}
	@Override
	public final int getNumberOfChildren() { return 2; }
	@Override
	public Lazy[] getLocalInheritedAttributes(final int key) {
		return localInheritedAttributes[key];
	}
	@Override
	public Lazy[] getChildInheritedAttributes(final int key) {
		return childInheritedAttributes[key];
	}
	@Override
	public Lazy getLocal(final int key) {
		return localAttributes[key];
	}
	@Override
	public final int getNumberOfLocalAttrs() { return num_local_attrs; }
	@Override
	public final String getNameOfLocalAttr(final int index) { return occurs_local[index]; }
	@Override
	public String getName() { return "core:terminalIdLte"; }

	public static Boolean invoke(final OriginContext originCtx, final Object c_t1, final Object c_t2) {
		try {
			final DecoratedNode context = new PterminalIdLte(c_t1, c_t2).decorate(originCtx);
			// Compares unboxed ints, so the result is true when t1 is not greater than t2: for 2
			// and 5 it is true, for 5 and 5 true, and for 6 and 5 false.
			return ((Integer)context.childAsIs(i_t1)).intValue() <= ((Integer)context.childAsIs(i_t2)).intValue();
		} catch (final Throwable t) {
			// Every failure, such as a null child making intValue throw, is reported as a
			// TraceException naming this function.
			throw new TraceException("Error while evaluating function core:terminalIdLte", t);
		}

	}
	public static final NodeFactory<? extends Boolean> factory = new Factory();
	public static final class Factory extends NodeFactory<Boolean> {
		public Factory() { super(); }
		@Override
		public final Boolean invoke(final OriginContext originCtx, final Object[] children,
				final Object[] namedNotApplicable) {
			// Children are passed on by position; named arguments play no part.
			return PterminalIdLte.invoke(originCtx, children[0], children[1]);
		}
		@Override
		public final FunctionTypeRep getType() {
			// The declared type takes two TerminalId arguments and returns Boolean, which lets it
			// serve as a comparison function.
			return new FunctionTypeRep(new BaseTypeRep("Boolean"),
					new TypeRep[] { new BaseTypeRep("TerminalId"), new BaseTypeRep("TerminalId") },
					new String[] { }, new TypeRep[]{});
		}
		@Override
		public final String toString() { return "core:terminalIdLte"; }
	}
}
