/*
 * Builds a lazily evaluated list of origin records by following origin links, starting from a
 * value of any type. invoke decorates a wrapper node around the argument, asks PgetOriginInfo for
 * that value's origin info and pattern-matches the returned Maybe. A just whose info is a
 * PoriginAndRedexOriginInfo or a PoriginOriginInfo conses that info onto a thunk that calls invoke
 * again on the info's child 1. Any other info ends the list with that info as its last element,
 * and a non-just gives nil. Factory exposes the same call to code that applies functions through a
 * NodeFactory.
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
 * Node whose single child is the function argument; invoke decorates it so the body can read the
 * argument through a DecoratedNode context.
 */
public final class PgetOriginInfoChain extends common.FunctionNode {
	public static final int i_l = 0;
	public static final Class<?>[] childTypes = new Class<?>[] {Object.class};
	/**
	 * The local attribute count comes from Init and sizes the three local arrays below; this class
	 * only reads those arrays and never fills them.
	 */
	public static final int num_local_attrs = Init.count_local__ON__core_getOriginInfoChain;
	public static final String occurs_local[] = new String[num_local_attrs];
	/**
	 * One row because the node has exactly one child, at index i_l.
	 */
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[1][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];

	/**
	 * Holds the raw argument, which may still be unevaluated, until getChild_l replaces it with
	 * its demanded value.
	 */
	private Object child_l;
	public PgetOriginInfoChain(final Object c_l) {
		super();
		child_l = c_l;
	}

	public final Object getChild_l() {
		// Writing the demanded value back caches it, so later calls return it without forcing the
		// argument again.
		child_l = common.Util.demand(child_l);
		return child_l;
	}

	@Override
	public final Object getChild(final int i) {
		switch(i) {
		case i_l: return getChild_l();
		// Any index other than i_l has no child and yields null.
		default: return null;
		}
		
	}
	@Override
	public final Object getChildLazy(final int i) {
		switch(i) {
		// Returns the stored value as it is, without forcing it; getChild is the forcing variant.
		case i_l: return child_l;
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
		return "core:getOriginInfoChain";
	}
	
	/**
	 * Returns a cons list whose head is computed when the list is evaluated and whose tail is a
	 * thunk. For example, if the argument's info A has an origin whose own info B has neither
	 * origin production, walking the list gives [A, B]. If that origin had no info at all, the
	 * list would be [A].
	 */
	public static common.ConsCell invoke(final OriginContext originCtx, final Object c_l) { 
		// Any Throwable raised while the head is computed, including StackOverflowError, is
		// rethrown as a TraceException that names this function. Tails that are forced later run
		// their own invoke call, and that call does its own wrapping.
		try {
		// Decorating the wrapper lets childAsIsLazy(i_l) pass the argument on to PgetOriginInfo
		// without forcing it.
		final DecoratedNode context = (new PgetOriginInfoChain(c_l)).decorate(originCtx);
		// start fail code
		final common.Thunk<common.ConsCell> fail = new common.Thunk<common.ConsCell>(new common.Thunk.Evaluable<common.ConsCell>() { public final common.ConsCell eval() {return new common.Thunk<common.ConsCell>(new common.Thunk.Evaluable<common.ConsCell>() { public final common.ConsCell eval() {new common.Thunk<common.ConsCell>(new common.Thunk.Evaluable<common.ConsCell>() { public final common.ConsCell eval() { return (common.ConsCell)core.Perror.invoke(originCtx, (new common.StringCatter("Error: pattern match failed at core Origins.sv:207:9\n")) );}});return common.ConsCell.nil;}}).eval();}});
		return new common.Thunk<common.ConsCell>(new common.Thunk.Evaluable<common.ConsCell>() { public final common.ConsCell eval() {
		// start decision tree
		final common.Thunk<core.NMaybe> currMatch = new common.Thunk<core.NMaybe>(new common.Thunk.Evaluable<core.NMaybe>() { public final core.NMaybe eval() {return core.PgetOriginInfo.invoke(originCtx, context.childAsIsLazy(i_l));}});
		// The scrutinee is the Maybe from PgetOriginInfo, decorated with no inherited attributes.
		// The loop retries on each forward in turn, so a forwarding node is matched by the
		// production it forwards to.
		return (new common.PatternLazy<DecoratedNode, common.ConsCell>() { public final common.ConsCell eval(DecoratedNode context, DecoratedNode scrutineeIter) {
			while(true) { final DecoratedNode scrutinee = scrutineeIter;
			if (scrutinee.undecorate() instanceof core.Pjust) {
			// For a just, child 0 is the origin info; it is cast to NOriginInfo only when the
			// thunk is forced.
			final common.Thunk<core.NOriginInfo> justInfo = new common.Thunk<core.NOriginInfo>(new common.Thunk.Evaluable<core.NOriginInfo>() { public final core.NOriginInfo eval() {return (core.NOriginInfo)scrutinee.childAsIs(0);}});
			return new common.Thunk<common.ConsCell>(new common.Thunk.Evaluable<common.ConsCell>() { public final common.ConsCell eval() {
			final common.Thunk<core.NOriginInfo> info = new common.Thunk<core.NOriginInfo>(new common.Thunk.Evaluable<core.NOriginInfo>() { public final core.NOriginInfo eval() {return justInfo.eval();}});
			return new common.Thunk<common.ConsCell>(new common.Thunk.Evaluable<common.ConsCell>() { public final common.ConsCell eval() {
			// start fail code: an info without a further origin ends the chain
			final common.Thunk<common.ConsCell> infoFail = new common.Thunk<common.ConsCell>(new common.Thunk.Evaluable<common.ConsCell>() { public final common.ConsCell eval() {return new common.Thunk<common.ConsCell>(new common.Thunk.Evaluable<common.ConsCell>() { public final common.ConsCell eval() {new common.Thunk<common.ConsCell>(new common.Thunk.Evaluable<common.ConsCell>() { public final common.ConsCell eval() { return (common.ConsCell)core.Perror.invoke(originCtx, (new common.StringCatter("Error: pattern match failed at core Origins.sv:209:13\n")) );}});return core.Pcons.invoke(originCtx, info, common.ConsCell.nil);}}).eval();}});
			return new common.Thunk<common.ConsCell>(new common.Thunk.Evaluable<common.ConsCell>() { public final common.ConsCell eval() {
			// start decision tree
			final common.Thunk<core.NOriginInfo> infoMatch = new common.Thunk<core.NOriginInfo>(new common.Thunk.Evaluable<core.NOriginInfo>() { public final core.NOriginInfo eval() {return info.eval();}});
			// Second match, this time on the info itself, decorated with no inherited attributes
			// and using the same forwarding loop.
			return (new common.PatternLazy<DecoratedNode, common.ConsCell>() { public final common.ConsCell eval(DecoratedNode context, DecoratedNode scrutineeIter) {
				while(true) { final DecoratedNode scrutinee = scrutineeIter;
				// For this production, child 1 is the origin value to continue from. The other
				// children are wrapped in thunks that nothing forces.
				if (scrutinee.undecorate() instanceof core.PoriginAndRedexOriginInfo) {
				new common.Thunk<DecoratedNode>(new common.Thunk.Evaluable<DecoratedNode>() { public final DecoratedNode eval() {return scrutinee.childDecorated(0);}});
				final common.Thunk<Object> originChild = new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() { public final Object eval() {return scrutinee.childAsIs(1);}});
				new common.Thunk<common.ConsCell>(new common.Thunk.Evaluable<common.ConsCell>() { public final common.ConsCell eval() {return (common.ConsCell)scrutinee.childAsIs(2);}});
				new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() { public final Object eval() {return scrutinee.childAsIs(3);}});
				new common.Thunk<common.ConsCell>(new common.Thunk.Evaluable<common.ConsCell>() { public final common.ConsCell eval() {return (common.ConsCell)scrutinee.childAsIs(4);}});
				new common.Thunk<Boolean>(new common.Thunk.Evaluable<Boolean>() { public final Boolean eval() {return (Boolean)scrutinee.childAsIs(5);}});
				return new common.Thunk<common.ConsCell>(new common.Thunk.Evaluable<common.ConsCell>() { public final common.ConsCell eval() {
				final common.Thunk<Object> origin = new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() { public final Object eval() {return originChild.eval();}});
				// The recursive call sits in a thunk, so each further link is looked up only when
				// a consumer reaches that tail of the list.
				return core.Pcons.invoke(originCtx, info, new common.Thunk<common.ConsCell>(new common.Thunk.Evaluable<common.ConsCell>() { public final common.ConsCell eval() {return PgetOriginInfoChain.invoke(originCtx, origin);}})); }}).eval(); }
				// Same step for the other origin-carrying production, whose origin value is also
				// child 1.
				if (scrutinee.undecorate() instanceof core.PoriginOriginInfo) {
				new common.Thunk<DecoratedNode>(new common.Thunk.Evaluable<DecoratedNode>() { public final DecoratedNode eval() {return scrutinee.childDecorated(0);}});
				final common.Thunk<Object> originChild = new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() { public final Object eval() {return scrutinee.childAsIs(1);}});
				new common.Thunk<common.ConsCell>(new common.Thunk.Evaluable<common.ConsCell>() { public final common.ConsCell eval() {return (common.ConsCell)scrutinee.childAsIs(2);}});
				new common.Thunk<Boolean>(new common.Thunk.Evaluable<Boolean>() { public final Boolean eval() {return (Boolean)scrutinee.childAsIs(3);}});
				return new common.Thunk<common.ConsCell>(new common.Thunk.Evaluable<common.ConsCell>() { public final common.ConsCell eval() {
				final common.Thunk<Object> origin = new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() { public final Object eval() {return originChild.eval();}});
				return core.Pcons.invoke(originCtx, info, new common.Thunk<common.ConsCell>(new common.Thunk.Evaluable<common.ConsCell>() { public final common.ConsCell eval() {return PgetOriginInfoChain.invoke(originCtx, origin);}})); }}).eval(); }
				// If neither production matches even after all forwards, infoFail gives the
				// one-element list [info], which ends the chain at this record.
				if (!scrutineeIter.undecorate().hasForward()) { return infoFail.eval(); }
				// Moves on to the forwarded node and tries the same productions again.
				scrutineeIter = scrutineeIter.forward();
			}}}).eval(context, infoMatch.eval().decorate(context, (Lazy[])null));
			// end decision tree
			}}).eval(); }}).eval(); }}).eval(); }
			// If no forward yields a just, fail gives nil. So a value without origin info produces
			// an empty chain rather than a raised error.
			if (!scrutineeIter.undecorate().hasForward()) { return fail.eval(); }
			scrutineeIter = scrutineeIter.forward();
		}}}).eval(context, currMatch.eval().decorate(context, (Lazy[])null));
		// end decision tree
}}).eval(); }catch(final common.exceptions.TraceException e) {throw new common.exceptions.TraceException("Error while evaluating function core:getOriginInfoChain", e); }catch(final StackOverflowError e) {throw new common.exceptions.TraceException("Error while evaluating function core:getOriginInfoChain", e); }catch(final java.lang.Throwable e) {throw new common.exceptions.TraceException("Error while evaluating function core:getOriginInfoChain", e); } }
	public static final common.NodeFactory<? extends common.ConsCell> factory = new Factory();
	
	public static final class Factory extends common.NodeFactory<common.ConsCell> {
		public Factory() {
			super();
		}
		@Override
		public final common.ConsCell invoke(final OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable) {
			// The argument is taken from children[0]; named arguments are ignored.
			return PgetOriginInfoChain.invoke(originCtx, children[0]);
		}
		@Override
		public final common.FunctionTypeRep getType() {
			final VarTypeRep freshTypeVar = new VarTypeRep();
			// The type is a function from one fresh type variable, so any argument type is
			// accepted, to a list of core:OriginInfo. The empty arrays declare that there are no
			// named parameters.
			return new common.FunctionTypeRep(new AppTypeRep(new BaseTypeRep("[]"), new BaseTypeRep("core:OriginInfo")), new TypeRep[] {freshTypeVar}, new String[] { }, new TypeRep[] { } );
		}
		@Override
		public final String toString() {
			return "core:getOriginInfoChain";
		}
	}
	
}
