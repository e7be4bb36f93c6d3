/*
 * Implements list bind as a function node: the static invoke wraps both arguments in a node,
 * decorates it with the caller's origin context, and passes the children on to PflatMap without
 * forcing them, function first and list second. The Factory exposes the same call to code that
 * holds functions as values, passing its positional children straight through, and reports the
 * polymorphic type [b] ::= [a] ([b] ::= a). The instance accessors and static tables serve the
 * generic node machinery.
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
import core.PflatMap;

/**
 * List instance of bind. The results of f on each element, in order, for example [1,2] and
 * \x -> [x, x] give [1,1,2,2].
 */
public final class PbindList extends FunctionNode {
/**
 * Positions of the two children; getChild, getChildLazy, invoke and the Factory all rely on l
 * being 0 and f being 1.
 */
public static final int i_l = 0;
public static final int i_f = 1;
public static final Class<?>[] childTypes = {
	NList.class,
	common.NodeFactory.class
};

/**
 * The local count comes from Init, and the name table and the two local attribute tables below are
 * all sized from it.
 */
public static final int num_local_attrs = Init.count_local__ON__core_monad_bindList;
public static final String[] occurs_local = new String[num_local_attrs];

public static final Lazy[][] childInheritedAttributes = new Lazy[2][];
public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
private Object child_l;
private Object child_f;

/**
 * Children may be thunks. They are stored unforced until a getter or the decorated context demands
 * them.
 */
public PbindList(final Object c_l, final Object c_f) {
	super();
	this.child_l = c_l;
	this.child_f = c_f;
}


/**
 * Demands the child and caches it in place, so later calls skip evaluation.
 */
public final ConsCell getChild_l() {
	return (ConsCell) (child_l = Util.demand(child_l));
}
public final common.NodeFactory<?> getChild_f() {
	return (common.NodeFactory<?>) (child_f = Util.demand(child_f));
}
/**
 * Forces and caches the child through its getter; any index other than 0 or 1 yields null rather
 * than an exception.
 */
public Object getChild(final int index) {
	switch(index) {
		case i_l: return this.getChild_l();
		case i_f: return this.getChild_f();
		default: return null;
	}
}
/**
 * Returns the stored value without forcing it, so it may still be a thunk if no getter has run.
 */
public Object getChildLazy(final int index) {
	switch(index) {
		case i_l: return this.child_l;
		case i_f: return this.child_f;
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
public String getName() { return "core:monad:bindList"; }
public static ConsCell invoke(final OriginContext originCtx, final Object c_l, final Object c_f) {
	try {
		// Decorating first lets childAsIsLazy hand each argument on as it was stored, so neither
		// the list nor the function is evaluated here.
		final DecoratedNode context = new PbindList(c_l, c_f).decorate(originCtx);
		return
		PflatMap.invoke(originCtx, context.childAsIsLazy(i_f), context.childAsIsLazy(i_l));
		
	} catch (Throwable t) {
		// Any Throwable from the call is rethrown with the function name as context.
		throw new TraceException("Error while evaluating function " + "core:monad:bindList", t);
	}
	
}

public static final NodeFactory<? extends ConsCell> factory = new Factory();

public static final class Factory extends NodeFactory<ConsCell> {
	public final ConsCell invoke(final OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable) {
		return PbindList.invoke(originCtx, children[0], children[1]);
	}
	/**
	 * Fresh type variables are made on each call, so two results never share a variable; a is the
	 * input list's element type and f's parameter, and b is the element type of both f's result
	 * and the returned list.
	 */
	public final FunctionTypeRep getType() {
		final VarTypeRep __tv_a = new VarTypeRep();
		final VarTypeRep __tv_b = new VarTypeRep();
		return
		new FunctionTypeRep(
		new AppTypeRep(
		new BaseTypeRep("[]")
		, __tv_b)
		, new TypeRep[]{
			new AppTypeRep(
			new BaseTypeRep("[]")
			, __tv_a)
			,
			new FunctionTypeRep(
			new AppTypeRep(
			new BaseTypeRep("[]")
			, __tv_b)
			, new TypeRep[]{__tv_a}, new String[]{}, new TypeRep[]{})
		}, new String[]{}, new TypeRep[]{});
		
	}
	public final String toString() { return "core:monad:bindList"; }
}

}
