/*
 * Looks up a parsed source location for a value by handing that value's origin-info chain to
 * PgetParsedOriginLocation_helper and returning the helper's Maybe result. invoke decorates a
 * one-child wrapper node and passes the chain as a thunk. PgetOriginInfoChain is therefore called
 * only if the helper forces it. Factory lets the same call be made through a NodeFactory.
 */
package core;

import common.AppTypeRep;
import common.BaseTypeRep;
import common.DecoratedNode;
import common.Lazy;
import common.OriginContext;
import common.TypeRep;
import common.VarTypeRep;

/**
 * Node whose single child, at index i_arg, is the value whose location is looked up.
 */
public final class PgetParsedOriginLocation extends common.FunctionNode {
	public static final int i_arg = 0;
	public static final Class<?>[] childTypes = new Class<?>[] {Object.class};
	/**
	 * Local attribute tables are sized from the count in Init; nothing in this class writes to
	 * them.
	 */
	public static final int num_local_attrs = Init.count_local__ON__core_getParsedOriginLocation;
	public static final String occurs_local[] = new String[num_local_attrs];
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[1][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];

	/**
	 * Holds the argument, unevaluated until getChild_arg demands it and stores the result back.
	 */
	private Object child_arg;
	public PgetParsedOriginLocation(final Object c_arg) {
		super();
		child_arg = c_arg;
	}

	public final Object getChild_arg() {
		// Storing the demanded value back means the argument is forced at most once through this
		// accessor.
		child_arg = common.Util.demand(child_arg);
		return child_arg;
	}

	@Override
	public final Object getChild(final int i) {
		switch(i) {
		case i_arg: return getChild_arg();
		default: return null;
		}
		
	}
	@Override
	public final Object getChildLazy(final int i) {
		switch(i) {
		// Gives the stored argument as it is, without forcing it.
		case i_arg: return child_arg;
		default: return null;
		}
		
	}
	@Override
	public final int getNumberOfChildren() {
		return 1;
	}
	@Override
	public final Lazy[] getLocalInheritedAttributes(final int i) {
		return localInheritedAttributes[i];
	}
	@Override
	public final Lazy[] getChildInheritedAttributes(final int i) {
		return childInheritedAttributes[i];
	}
	@Override
	public final Lazy getLocal(final int i) {
		return localAttributes[i];
	}
	@Override
	public final int getNumberOfLocalAttrs() {
		return num_local_attrs;
	}
	@Override
	public final String getNameOfLocalAttr(final int i) {
		return occurs_local[i];
	}
	@Override
	public final String getName() {
		return "core:getParsedOriginLocation";
	}
	
	/**
	 * Returns a core:Maybe of core:Location produced by the helper. Errors raised while computing
	 * it, including StackOverflowError, are rethrown as a TraceException that names this function.
	 */
	public static core.NMaybe invoke(final OriginContext originCtx, final Object c_arg) { 
		try {
		final DecoratedNode context = (new PgetParsedOriginLocation(c_arg)).decorate(originCtx);
		// Both the argument, passed via childAsIsLazy, and the chain built from it stay lazy, so
		// the argument is evaluated only if the chain is walked.
		return core.PgetParsedOriginLocation_helper.invoke(originCtx, new common.Thunk<common.ConsCell>(new common.Thunk.Evaluable<common.ConsCell>() { public final common.ConsCell eval() {return core.PgetOriginInfoChain.invoke(originCtx, context.childAsIsLazy(i_arg));}}));
		}catch(final common.exceptions.TraceException e) {throw new common.exceptions.TraceException("Error while evaluating function core:getParsedOriginLocation", e); }catch(final StackOverflowError e) {throw new common.exceptions.TraceException("Error while evaluating function core:getParsedOriginLocation", e); }catch(final java.lang.Throwable e) {throw new common.exceptions.TraceException("Error while evaluating function core:getParsedOriginLocation", e); } }
	public static final common.NodeFactory<? extends core.NMaybe> factory = new Factory();
	
	public static final class Factory extends common.NodeFactory<core.NMaybe> {
		public Factory() {
			super();
		}
		@Override
		public final core.NMaybe invoke(final OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable) {
			// The argument is taken from children[0]; named arguments are ignored.
			return PgetParsedOriginLocation.invoke(originCtx, children[0]);
		}
		@Override
		public final common.FunctionTypeRep getType() {
			final VarTypeRep freshTypeVar = new VarTypeRep();
			// Accepts an argument of any type through a fresh type variable and returns
			// Maybe<core:Location>.
			return new common.FunctionTypeRep(new AppTypeRep(new BaseTypeRep("core:Maybe"), new BaseTypeRep("core:Location")), new TypeRep[] {freshTypeVar}, new String[] { }, new TypeRep[] { } );
		}
		@Override
		public final String toString() {
			return "core:getParsedOriginLocation";
		}
	}
	
}
