/*
 * Implements returnState, the State production whose result leaves the incoming state unchanged
 * and yields child v as the value. Construction stores v undemanded.
 * initProductionAttributeDefinitions fills the two synthesized slots that decoration reads through
 * getSynthesized, so it must run before any such node is decorated. reify rebuilds the node from a
 * reflected AST after checking type, child count and annotations, and Factory builds it from a
 * positional child array.
 */
package core.monad;

import common.AppTypeRep;
import common.BaseTypeRep;
import common.ConsCell;
import common.DecoratedNode;
import common.FunctionTypeRep;
import common.Lazy;
import common.Node;
import common.NodeFactory;
import common.OriginContext;
import common.Reflection;
import common.TypeRep;
import common.Util;
import common.VarTypeRep;
import common.exceptions.ChildReifyTraceException;
import common.exceptions.SilverError;
import common.exceptions.SilverException;
import common.exceptions.SilverInternalError;
import common.exceptions.TraceException;

import core.NOriginInfo;
import core.reflect.NAST;

import java.util.Arrays;

/**
 * State instance of return: the stateOut is the stateIn, untouched, and the stateVal is v.
 */
public final class PreturnState extends NState {
public static final int i_v = 0;
public static final Class<?>[] childTypes = {
	Object.class
};

public static final int num_local_attrs = Init.count_local__ON__core_monad_returnState;
public static final String[] occurs_local = new String[num_local_attrs];

public static final Lazy[] forwardInheritedAttributes = new Lazy[NState.num_inh_attrs];
public static final Lazy[] synthesizedAttributes = new Lazy[NState.num_syn_attrs];
public static final Lazy[][] childInheritedAttributes = new Lazy[1][];
public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
private Object child_v;

public PreturnState(final Object c_v) {
	super();
	this.child_v = c_v;
}

/**
 * The origin argument is dropped, so the node carries no origin information.
 */
public static PreturnState rtConstruct(final NOriginInfo origin, final Object c_v) {
	return new PreturnState(c_v);
}

public final Object getChild_v() {
	// Replaces the stored thunk with the demanded result, so later calls read the stored result
	// instead of the first thunk.
	return child_v = Util.demand(child_v);
}
public Object getChild(final int index) {
	switch(index) {
		case i_v: return this.getChild_v();
		default: return null;
	}
}
public Object getChildLazy(final int index) {
	switch(index) {
		case i_v: return this.child_v;
		default: return null;
	}
}
public final int getNumberOfChildren() { return 1; }

public Lazy getSynthesized(final int index) {
	return synthesizedAttributes[index];
}
public Lazy[] getLocalInheritedAttributes(final int key) {
	return localInheritedAttributes[key];
}
public Lazy[] getChildInheritedAttributes(final int key) {
	return childInheritedAttributes[key];
}
public boolean hasForward() { return false; }
/**
 * Not reached in normal use, since hasForward reports false.
 */
public Node evalForward(final DecoratedNode context) {
	throw new SilverInternalError("Production core:monad:returnState erroneously claimed to forward");
}
public Lazy getForwardInheritedAttributes(final int index) {
	return forwardInheritedAttributes[index];
}
public Lazy getLocal(final int key) {
	return localAttributes[key];
}

public final int getNumberOfLocalAttrs() { return num_local_attrs; }
public final String getNameOfLocalAttr(final int index) { return occurs_local[index];
}
public String getName() { return "core:monad:returnState"; }
/**
 * Builds State<s, a>, with s left as an unbound variable and a unified with the runtime type of v;
 * this demands v. A SilverException raised while computing or unifying the child type is wrapped
 * in a TraceException that names child v.
 */
public final TypeRep getType() {
	final VarTypeRep __tv_s = new VarTypeRep();
	final VarTypeRep __tv_a = new VarTypeRep();
	try {
		if(!TypeRep.unify(__tv_a, Reflection.getType(this.getChild_v())))
			throw new SilverInternalError("Unification failed.");
	} catch(final SilverException __e) {
		throw new TraceException("While constructing type of child 'v' of production 'core:monad:returnState'", __e);
	}
	return new AppTypeRep(new AppTypeRep(new BaseTypeRep("core:monad:State"), __tv_s), __tv_a);
}
static void initProductionAttributeDefinitions() {
	// stateOut simply passes the node's inherited stateIn through, which is what leaves the state
	// untouched.
	synthesizedAttributes[Init.core_monad_stateOut__ON__core_monad_State] =
	new Lazy() {
		public final Object eval(final DecoratedNode context) {
			return context.inherited(Init.core_monad_stateIn__ON__core_monad_State);
		}
	};
	// The value is child v, fetched by index i_v from the decoration context.
	synthesizedAttributes[Init.core_monad_stateVal__ON__core_monad_State] =
	new Lazy() {
		public final Object eval(final DecoratedNode context) {
			return context.childAsIs(i_v);
		}
	};
}
/**
 * Example: with resultType State<Integer, String>, unifying with givenType binds __tv_a to String,
 * so child 0 is then reified as a String. A resultType of any other shape fails before any child
 * is looked at.
 */
public static PreturnState reify(final NAST origAST, final ConsCell rules, final TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
	assert annotationNames.length == annotationASTs.length;
	final VarTypeRep __tv_s = new VarTypeRep();
	final VarTypeRep __tv_a = new VarTypeRep();
	final TypeRep givenType = new AppTypeRep(new AppTypeRep(new BaseTypeRep("core:monad:State"), __tv_s), __tv_a);
	if(!TypeRep.unify(resultType, givenType))
		throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production core:monad:returnState AST.");
	// Exactly one child AST is accepted; zero or two raise a SilverError that reports the count.
	if (childASTs.length != 1)
		throw new SilverError("Production core:monad:returnState expected 1 child(ren), but got " + childASTs.length + ".");
	final String[] expectedAnnotationNames = new String[]{};
	// No annotations are declared, so any non-empty name list fails.
	if (!Arrays.equals(annotationNames, expectedAnnotationNames))
		throw new SilverError("Production core:monad:returnState expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
	Object c_v = null;
	try {
		// Errors from reifying the child are rethrown wrapped with the production and child name,
		// so the trace shows which child failed.
		c_v = Reflection.reify(rules, __tv_a, childASTs[0]);
	} catch (final SilverException e) {
		throw new ChildReifyTraceException("core:monad:returnState", "v", 1, 0, e);
	}
	return new PreturnState(c_v);
}

public static final NodeFactory<NState> factory = new Factory();

public static final class Factory extends NodeFactory<NState> {
	/**
	 * Reads children[0] only; originCtx and annotations are not used.
	 */
	public final NState invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
		return new PreturnState(children[0]);
	}
	public final FunctionTypeRep getType() {
		final VarTypeRep __tv_s = new VarTypeRep();
		final VarTypeRep __tv_a = new VarTypeRep();
		return new FunctionTypeRep(new AppTypeRep(new AppTypeRep(new BaseTypeRep("core:monad:State"), __tv_s), __tv_a), new TypeRep[]{__tv_a}, new String[]{}, new TypeRep[]{});
	}
	public final String toString() { return "core:monad:returnState"; }
}

}
