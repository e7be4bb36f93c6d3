/*
 * Implements the core:terminalSetEq function, which tests whether two lists of TerminalId hold the
 * same values, regardless of order. The static invoke decorates a node built from both lists,
 * first compares their lengths, then sorts each list using terminalIdLte, pairs the sorted
 * elements with terminalIdEq through zipWith and asks all whether every pair matched. Factory
 * exposes this function under the type Boolean([TerminalId], [TerminalId]).
 */
package core;

import common.AppTypeRep;
import common.BaseTypeRep;
import common.ConsCell;
import common.DecoratedNode;
import common.FunctionNode;
import common.FunctionTypeRep;
import common.Lazy;
import common.NodeFactory;
import common.OriginContext;
import common.Thunk;
import common.TypeRep;
import common.Util;
import common.exceptions.TraceException;

public final class PterminalSetEq extends FunctionNode {
	public static final int i_ts1 = 0;
	public static final int i_ts2 = 1;
	/**
	 * Both children are lists (NList at the type level, ConsCell at run time), at positions 0
	 * (ts1) and 1 (ts2).
	 */
	public static final Class<?>[] childTypes = { NList.class, NList.class };
	public static final int num_local_attrs = Init.count_local__ON__core_terminalSetEq;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final Lazy[][] childInheritedAttributes = new Lazy[2][];
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

	private Object child_ts1;
	private Object child_ts2;

	public PterminalSetEq(final Object c_ts1, final Object c_ts2) {
		super();
		this.child_ts1 = c_ts1;
		this.child_ts2 = c_ts2;
	}
	public final ConsCell getChild_ts1() {
		// The demanded list replaces the stored argument, so getChildLazy then returns the
		// demanded ConsCell.
		child_ts1 = Util.demand(child_ts1);
		return (ConsCell) child_ts1;
	}
	public final ConsCell getChild_ts2() {
		child_ts2 = Util.demand(child_ts2);
		return (ConsCell) child_ts2;
	}

	@Override
	public Object getChild(final int index) {
		switch(index) {
		case i_ts1: return getChild_ts1();
		case i_ts2: return getChild_ts2();
		default: return null;
		}
	}
	@Override
	public Object getChildLazy(final int index) {
		switch(index) {
		case i_ts1: return child_ts1;
		case i_ts2: return child_ts2;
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
	public String getName() { return "core:terminalSetEq"; }

	public static Boolean invoke(final OriginContext originCtx, final Object c_ts1, final Object c_ts2) {
		try {
			final DecoratedNode context = new PterminalSetEq(c_ts1, c_ts2).decorate(originCtx);
			// Equal lengths, and pairwise equal after sorting both lists.
			return PlistLength.invoke(originCtx, context.childAsIsLazy(i_ts1)).intValue() == PlistLength.invoke(originCtx, context.childAsIsLazy(i_ts2)).intValue() &&
					Pall.invoke(originCtx, new Thunk<Object>(new Thunk.Evaluable<Object>() { public Object eval() {
							 // This branch runs only when the lengths match, because &&
							 // short-circuits; that also keeps zipWith from pairing lists of
							 // different lengths. Duplicates count: [3,1] against [1,3] sorts both
							 // to [1,3] and gives true, but [1,1,2] against [1,2,2] pairs 1 with 2
							 // at the second position and gives false.
							 return PzipWith.invoke(originCtx, PterminalIdEq.factory,
								new Thunk<Object>(new Thunk.Evaluable<Object>() { public Object eval() {
									// Each sort sits in its own Thunk, so it is computed only when
									// zipWith demands that list; the lazy child is passed on
									// without being demanded here.
									return PsortBy.invoke(originCtx, PterminalIdLte.factory,
										context.childAsIsLazy(i_ts1));
								}}),
								new Thunk<Object>(new Thunk.Evaluable<Object>() { public Object eval() {
									return PsortBy.invoke(originCtx, PterminalIdLte.factory,
										context.childAsIsLazy(i_ts2));
								}}));
					} }));

		} catch (final Throwable t) {
			// A failure anywhere in the length checks, the sorts, the pairing or all is wrapped
			// with this function's name.
			throw new TraceException("Error while evaluating function core:terminalSetEq", t);
		}

	}
	public static final NodeFactory<? extends Boolean> factory = new Factory();
	public static final class Factory extends NodeFactory<Boolean> {
		public Factory() { super(); }
		@Override
		public final Boolean invoke(final OriginContext originCtx, final Object[] children,
				final Object[] namedNotApplicable) {
			// The two list arguments are taken by position from children, and named arguments are
			// ignored.
			return PterminalSetEq.invoke(originCtx, children[0], children[1]);
		}
		@Override
		public final FunctionTypeRep getType() {
			return new FunctionTypeRep(new BaseTypeRep("Boolean"),
					new TypeRep[] { new AppTypeRep(new BaseTypeRep("[]"), new BaseTypeRep("TerminalId")), new AppTypeRep(new BaseTypeRep("[]"), new BaseTypeRep("TerminalId")) },
					new String[] { }, new TypeRep[]{});
		}
		@Override
		public final String toString() { return "core:terminalSetEq"; }
	}
}
