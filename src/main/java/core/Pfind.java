/*
 * Searches a list lazily, returning the first element that a predicate accepts wrapped in Pjust,
 * or Pnothing once the list runs out. Both children are held as raw objects; the getters pass them
 * through Util.demand and store the result back in the field. invoke builds and decorates a fresh
 * node, checks whether the list is empty, applies the predicate to the head, and otherwise
 * recurses on a thunk of the tail. Factory exposes invoke through NodeFactory with a polymorphic
 * function type.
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
import common.VarTypeRep;
import common.exceptions.TraceException;

public final class Pfind extends FunctionNode {
	// wrappers for children

	public final NodeFactory<Boolean> getChild_f() {
		// The demanded value overwrites child_f, so later calls work on the stored result; the
		// cast expects a factory whose results are Boolean.
		return (NodeFactory<Boolean>)(child_f = Util.demand(child_f));
	}
	private Object child_f;
	public static final int i_f = 0;

	public final ConsCell getChild_l() {
		return (ConsCell)(child_l = Util.demand(child_l));
	}
	private Object child_l;
	public static final int i_l = 1;

	// get-er for children
	public Object getChild(int index) {
		switch (index) {
		
			case 0: return getChild_f();
			case 1: return getChild_l();
		
			default: return null;
		}
	}

	/**
	 * Unlike getChild, this returns the fields without demanding them; any index other than 0 or 1
	 * gives null.
	 */
	public Object getChildLazy(int index) {
		switch (index) {
	
			case 0: return child_f;
			case 1: return child_l;
	
			default: return null;
		}
	}

	public final int getNumberOfChildren() { return 2; }

	public static final Class<?>[] childTypes = {
		NodeFactory.class,
		NList.class,
		};

	public static final int num_local_attrs = Init.count_local__ON__core_find;

	public static final String[] occurs_local = new String[num_local_attrs];

	public static final Lazy[][] childInheritedAttributes = new Lazy[2][];

	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];

	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];


	public Lazy[] getLocalInheritedAttributes(int key) {
		return localInheritedAttributes[key];
	}

	public Lazy[] getChildInheritedAttributes(int key) {
		return childInheritedAttributes[key];
	}

	public Lazy getLocal(int key) {
		return localAttributes[key];
	}

	public final int getNumberOfLocalAttrs() { return num_local_attrs; }

	public final String getNameOfLocalAttr(int index) {
		return occurs_local[index];
	}

	public Pfind(Object c_f, Object c_l) {
		super();
		this.child_f = c_f;
		this.child_l = c_l;
	}

	public String getName() {
		return "core:find";
	}

	/**
	 * Each rejected element leads to a fresh recursive invoke, so stack depth grows with the
	 * number of elements tested. Example: predicate "is even" over [1, 3, 4] rejects 1 and 3, then
	 * accepts 4, giving Pjust of a thunk that yields 4.
	 */
	public static NMaybe invoke(final OriginContext originCtx, Object c_f, Object c_l) {
		try {
			final DecoratedNode context = new Pfind(c_f, c_l).decorate(originCtx);
		
			// An empty list returns Pnothing before the head is requested; otherwise the predicate
			// gets one thunked argument and null for named arguments, and its result is unboxed as
			// a Boolean.
			return Pnull.invoke(originCtx, 
				context.childAsIsLazy(i_l))
				? new Pnothing()
				: ((Boolean)((NodeFactory<Boolean>)context.childAsIs(i_f)).invoke(originCtx, new Object[] {
					new Thunk(new Thunk.Evaluable() {
						public final Object eval() {
							return Phead.invoke(
								originCtx,
								context.childAsIsLazy(i_l));
						}
					})}, null))
				? new Pjust(new Thunk(new Thunk.Evaluable() {
						// The head is computed again in a new thunk rather than sharing the thunk
						// given to the predicate.
						public final Object eval() {
							return Phead.invoke(
								originCtx,
								context.childAsIsLazy(i_l));
						}
					}))
				: invoke(originCtx,
					 context.childAsIsLazy(i_f),
					 new Thunk(new Thunk.Evaluable() {
							// The predicate goes to the recursive call through childAsIsLazy
							// rather than being demanded.
							public final Object eval() {
								return Ptail.invoke(
									originCtx,
									context.childAsIsLazy(i_l));
							}
						}));
			} catch(Throwable t) {
			// Failures from the predicate or from deeper recursive calls are caught here too, so
			// an error raised n levels deep arrives wrapped n+1 times.
			throw new TraceException("Error while evaluating function core:find", t);
		}
	}

	public static final NodeFactory<? extends NMaybe> factory = new Factory();

	public static final class Factory extends NodeFactory<NMaybe> {
		public final NMaybe invoke(final OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable) {
			return Pfind.invoke(originCtx,
				children[i_f],
				children[i_l]
				);
		}

		public final FunctionTypeRep getType() {
			// One shared type variable ties together the predicate's argument, the list's element
			// type and the Maybe payload.
			VarTypeRep freshTypeVar_648 = new VarTypeRep();
			return new FunctionTypeRep(new AppTypeRep(new BaseTypeRep("core:Maybe"), freshTypeVar_648), new TypeRep[] {
					new FunctionTypeRep(new BaseTypeRep("Boolean"), new TypeRep[] {
						freshTypeVar_648
					}, new String[] { }, new TypeRep[] { }),
					new AppTypeRep(new BaseTypeRep("[]"), freshTypeVar_648)
				}, new String[] { }, new TypeRep[] { });
		}

		public final String toString() {
			return "core:find";
		}
	}
}
