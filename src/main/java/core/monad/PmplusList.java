/*
 * Implements list `mplus` as plain concatenation. `invoke` decorates a fresh node only to get a
 * context, then hands both children, still unevaluated, to `Pappend`. As a result, neither list is
 * forced here. Any failure is wrapped in a `TraceException` naming the function. `Factory` adapts
 * an argument array to `invoke` and reports the type `[a]` and `[a]` to `[a]`.
 */
package core.monad;

import common.AppTypeRep;
import common.BaseTypeRep;
import common.ConsCell;
import common.DecoratedNode;
import common.FunctionNode;
import common.FunctionTypeRep;
import common.Lazy;
import common.NodeFactory;
import common.OriginContext;
import common.TypeRep;
import common.Util;
import common.VarTypeRep;
import common.exceptions.TraceException;

import core.NList;
import core.Pappend;

public final class PmplusList extends FunctionNode {
public static final int i_l1 = 0;
public static final int i_l2 = 1;
public static final Class<?>[] childTypes = {
	NList.class,
	NList.class
};

public static final int num_local_attrs = Init.count_local__ON__core_monad_mplusList;
public static final String[] occurs_local = new String[num_local_attrs];

public static final Lazy[][] childInheritedAttributes = new Lazy[2][];
public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
/**
 * Each child field holds either an unevaluated value or the forced `ConsCell`, and the getters
 * below cache the forced value back into the field.
 */
private Object child_l1;
private Object child_l2;

public PmplusList(final Object c_l1, final Object c_l2) {
	super();
	this.child_l1 = c_l1;
	this.child_l2 = c_l2;
}


public final ConsCell getChild_l1() {
	return (ConsCell) (child_l1 = Util.demand(child_l1));
}
public final ConsCell getChild_l2() {
	return (ConsCell) (child_l2 = Util.demand(child_l2));
}
public Object getChild(final int index) {
	switch(index) {
		case i_l1: return this.getChild_l1();
		case i_l2: return this.getChild_l2();
		default: return null;
	}
}
/**
 * Returns a child without forcing it; this is the form that `childAsIsLazy` uses below.
 */
public Object getChildLazy(final int index) {
	switch(index) {
		case i_l1: return this.child_l1;
		case i_l2: return this.child_l2;
		default: return null;
	}
}
public final int getNumberOfChildren() { return 2; }

public Lazy[] getLocalInheritedAttributes(final int key) {
	return localInheritedAttributes[key];
}
public Lazy[] getChildInheritedAttributes(final int key) {
	return childInheritedAttributes[key];
}
public Lazy getLocal(final int key) {
	return localAttributes[key];
}

public final int getNumberOfLocalAttrs() { return num_local_attrs; }
public final String getNameOfLocalAttr(final int index) { return occurs_local[index];
}
public String getName() { return "core:monad:mplusList"; }
public static ConsCell invoke(final OriginContext originCtx, final Object c_l1, final Object c_l2) {
	try {
		final DecoratedNode context = new PmplusList(c_l1, c_l2).decorate(originCtx);
		// Both arguments go to `Pappend` lazily, so for example `mplusList([1,2], [3])` gives
		// `[1,2,3]`, and the second list is only evaluated if the append reaches it.
		return
		Pappend.invoke(originCtx, context.childAsIsLazy(i_l1), context.childAsIsLazy(i_l2));
		
	} catch (Throwable t) {
		// Any throwable from decorating or appending is wrapped with this function's name.
		throw new TraceException("Error while evaluating function " + "core:monad:mplusList", t);
	}
	
}

public static final NodeFactory<? extends ConsCell> factory = new Factory();

public static final class Factory extends NodeFactory<ConsCell> {
	public final ConsCell invoke(final OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable) {
		// Uses only `children[0]` and `children[1]`; named arguments do not apply here.
		return PmplusList.invoke(originCtx, children[0], children[1]);
	}
	public final FunctionTypeRep getType() {
		// The same fresh variable `a` is shared by both arguments and the result, so both lists
		// must have the same element type.
		final VarTypeRep __tv_a = new VarTypeRep();
		return
		new FunctionTypeRep(
		new AppTypeRep(
		new BaseTypeRep("[]")
		, __tv_a)
		, new TypeRep[]{
			new AppTypeRep(
			new BaseTypeRep("[]")
			, __tv_a)
			,
			new AppTypeRep(
			new BaseTypeRep("[]")
			, __tv_a)
		}, new String[]{}, new TypeRep[]{});
		
	}
	public final String toString() { return "core:monad:mplusList"; }
}

}
