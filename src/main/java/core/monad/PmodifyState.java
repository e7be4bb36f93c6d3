/*
 * Builds a state-monad step that replaces the current state with the result of a function and
 * returns unit. The single child `fun` is stored lazily and forced on first access. The two
 * attribute definitions installed by `initProductionAttributeDefinitions` compute the outgoing
 * state by calling `fun` on the incoming `stateIn` attribute, and give a fresh `Punit` as the
 * value. `getType` and `reify` both require `fun` to have type `a -> a`, which makes the whole
 * node `State a Unit`. `Factory` lets other code build the node from an argument array.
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
import core.Punit;
import core.reflect.NAST;

import java.util.Arrays;

public final class PmodifyState extends NState {
/**
 * Index of `fun` among the children; `getChild`, `getChildLazy` and the `stateOut` definition all
 * address the child through this constant.
 */
public static final int i_fun = 0;
public static final Class<?>[] childTypes = {
	NodeFactory.class
};

/**
 * The count of locals comes from `Init`, and `occurs_local`, `localAttributes` and
 * `localInheritedAttributes` are all sized from it.
 */
public static final int num_local_attrs = Init.count_local__ON__core_monad_modifyState;
public static final String[] occurs_local = new String[num_local_attrs];

/**
 * These tables are static, so every instance shares them; the synthesized slots stay null until
 * `initProductionAttributeDefinitions` fills them.
 */
public static final Lazy[] forwardInheritedAttributes = new Lazy[NState.num_inh_attrs];
public static final Lazy[] synthesizedAttributes = new Lazy[NState.num_syn_attrs];
/**
 * One row per child; the row for `fun` is never allocated here, so
 * `getChildInheritedAttributes(0)` returns null.
 */
public static final Lazy[][] childInheritedAttributes = new Lazy[1][];
public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
/**
 * Holds either an unevaluated value or the forced `NodeFactory`; `getChild_fun` overwrites it with
 * the forced result.
 */
private Object child_fun;

public PmodifyState(final Object c_fun) {
	super();
	this.child_fun = c_fun;
}

/**
 * The origin argument is accepted but not used; the node is built exactly as by the constructor.
 */
public static PmodifyState rtConstruct(final NOriginInfo origin, final Object c_fun) {
	return new PmodifyState(c_fun);
}

@SuppressWarnings("unchecked")
public final NodeFactory<Object> getChild_fun() {
	// `Util.demand` forces the stored value and the assignment caches it, so later calls do not
	// evaluate it again.
	return (NodeFactory<Object>) (child_fun = Util.demand(child_fun));
}
public Object getChild(final int index) {
	switch(index) {
		case i_fun: return this.getChild_fun();
		// Any index other than 0 has no child and yields null.
		default: return null;
	}
}
/**
 * Returns the stored child as is, without forcing it.
 */
public Object getChildLazy(final int index) {
	switch(index) {
		case i_fun: return this.child_fun;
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
/**
 * With no forward, `evalForward` must never be reached, so it throws.
 */
public boolean hasForward() { return false; }
public Node evalForward(final DecoratedNode context) {
	throw new SilverInternalError("Production core:monad:modifyState erroneously claimed to forward");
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
public String getName() { return "core:monad:modifyState"; }
public final TypeRep getType() {
	// A fresh type variable `a` is unified with `fun`'s runtime type; for example, a function from
	// Integer to Integer binds `a` to Integer, and the result is `State Integer Unit`.
	final VarTypeRep __tv_a = new VarTypeRep();
	try {
		if(!TypeRep.unify(new FunctionTypeRep(__tv_a, new TypeRep[]{__tv_a}, new String[]{}, new TypeRep[]{}), Reflection.getType(this.getChild_fun())))
			throw new SilverInternalError("Unification failed.");
	} catch(final SilverException __e) {
		// Any unification failure is rethrown with the production and child name attached.
		throw new TraceException("While constructing type of child 'fun' of production 'core:monad:modifyState'", __e);
	}
	return
	new AppTypeRep(
	new AppTypeRep(
	new BaseTypeRep("core:monad:State")
	, __tv_a)
	, new BaseTypeRep("core:Unit"));
	
}
static void initProductionAttributeDefinitions() {
	// Calls `fun` with the inherited `stateIn` passed lazily, so the incoming state is only
	// evaluated if the function uses it.
	synthesizedAttributes[Init.core_monad_stateOut__ON__core_monad_State] =
	new Lazy() {
		public final Object eval(final DecoratedNode context) {
			final OriginContext originCtx = context.originCtx;
			return
			((NodeFactory<Object>)context.childAsIs(i_fun))
			.invoke(new OriginContext(context.undecorate(), null)
			, new Object[] {
				context.contextInheritedLazy(Init.core_monad_stateIn__ON__core_monad_State)
			}, null)
			;
			
		}
	};
	// The value of this step is always a new unit.
	synthesizedAttributes[Init.core_monad_stateVal__ON__core_monad_State] =
	new Lazy() {
		public final Object eval(final DecoratedNode context) {
			final OriginContext originCtx = context.originCtx;
			return
			new Punit();
			
		}
	};
}
/**
 * Rebuilds the node from a reflected AST after checking its type, child count and annotations,
 * then reifies the child against the bound type variable.
 */
public static PmodifyState reify(final NAST origAST, final ConsCell rules, final common.TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
	assert annotationNames.length == annotationASTs.length;
	
	final VarTypeRep __tv_a = new VarTypeRep();
	
	TypeRep givenType =
	new AppTypeRep(
	new AppTypeRep(
	new BaseTypeRep("core:monad:State")
	, __tv_a)
	, new BaseTypeRep("core:Unit"));
	
	// Unifying `resultType` with `State a Unit` binds `a`, and that binding constrains what the
	// child may be reified as.
	if(!TypeRep.unify(resultType, givenType))
		throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production core:monad:modifyState AST.");
	
	
	if (childASTs.length != 1)
		throw new SilverError("Production core:monad:modifyState expected 1 child(ren), but got " + childASTs.length + ".");
	// Only an empty annotation list is accepted; any annotation name causes an error.
	String[] expectedAnnotationNames = new String[]{};
	if (!Arrays.equals(annotationNames, expectedAnnotationNames))
		throw new SilverError("Production core:monad:modifyState expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
	
	Object c_fun = null;
	try {
		c_fun = (Object)Reflection.reify(rules, new FunctionTypeRep(__tv_a, new TypeRep[]{__tv_a}, new String[]{}, new TypeRep[]{}), childASTs[0]);
	} catch (SilverException e) {
		// Reification errors for the child are wrapped with the production name, the child name,
		// the child count 1 and index 0.
		throw new ChildReifyTraceException("core:monad:modifyState", "fun", 1, 0, e);
	}
	
	return new PmodifyState(c_fun);
}

public static final NodeFactory<NState> factory = new Factory();

public static final class Factory extends NodeFactory<NState> {
	public final NState invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
		// Only `children[0]` is used; the origin context and annotations are ignored.
		return new PmodifyState(children[0]);
	}
	public final FunctionTypeRep getType() {
		final VarTypeRep __tv_a = new VarTypeRep();
		return
		new FunctionTypeRep(
		new AppTypeRep(
		new AppTypeRep(
		new BaseTypeRep("core:monad:State")
		, __tv_a)
		, new BaseTypeRep("core:Unit"))
		, new TypeRep[]{
			new FunctionTypeRep(__tv_a, new TypeRep[]{__tv_a}, new String[]{}, new TypeRep[]{})
		}, new String[]{}, new TypeRep[]{});
		
	}
	public final String toString() { return "core:monad:modifyState"; }
}

}
