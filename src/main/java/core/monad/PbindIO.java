/*
 * Each instance only stores its two children. The equations live in static tables filled once by
 * initProductionAttributeDefinitions, and the decoration machinery evaluates them per node.
 * getType and reify enforce the same typing, st : IOMonad a and fn : IOMonad b ::= a, with result
 * IOMonad b. Init must allocate the local inherited row for res before the equations are
 * installed.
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
 * IOMonad instance of bind: st runs on the incoming stateIn, the local res = fn(st.stateVal) runs on
 * st's stateOut, and res gives the stateOut and stateVal.
 */
public final class PbindIO extends NIOMonad {
public static final int i_st = 0;
public static final int i_fn = 1;
public static final Class<?>[] childTypes = {
	NIOMonad.class,
	NodeFactory.class
};

public static final int num_local_attrs = Init.count_local__ON__core_monad_bindIO;
public static final String[] occurs_local = new String[num_local_attrs];

public static final Lazy[] forwardInheritedAttributes = new Lazy[NIOMonad.num_inh_attrs];
public static final Lazy[] synthesizedAttributes = new Lazy[NIOMonad.num_syn_attrs];
public static final Lazy[][] childInheritedAttributes = new Lazy[2][];
public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
static {
	// Only st gets an inherited table, because it is the only decorated child; the fn slot stays
	// null and fn is read with childAsIs.
	childInheritedAttributes[i_st] = new Lazy[NIOMonad.num_inh_attrs];
}
private Object child_st;
private Object child_fn;

public PbindIO(final Object c_st, final Object c_fn) {
	super();
	this.child_st = c_st;
	this.child_fn = c_fn;
}

/**
 * The origin is not used, so the result matches the constructor's.
 */
public static PbindIO rtConstruct(final NOriginInfo origin, final Object c_st, final Object c_fn) {
	return new PbindIO(c_st, c_fn);
}

public final NIOMonad getChild_st() {
	// The demanded child replaces the stored thunk, so later calls read the stored value.
	return (NIOMonad) (child_st = Util.demand(child_st));
}
@SuppressWarnings("unchecked")
public final NodeFactory<NIOMonad> getChild_fn() {
	return (NodeFactory<NIOMonad>) (child_fn = Util.demand(child_fn));
}
public Object getChild(final int index) {
	switch(index) {
		case i_st: return this.getChild_st();
		case i_fn: return this.getChild_fn();
		default: return null;
	}
}
public Object getChildLazy(final int index) {
	switch(index) {
		case i_st: return this.child_st;
		case i_fn: return this.child_fn;
		default: return null;
	}
}
public final int getNumberOfChildren() { return 2; }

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
public Node evalForward(final DecoratedNode context) {
	throw new SilverInternalError("Production core:monad:bindIO erroneously claimed to forward");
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
public String getName() { return "core:monad:bindIO"; }
/**
 * Forces both children to read their run-time types. The fresh variables a and b are bound by the
 * two unifications in order. For example, an st of IOMonad Integer binds a to Integer, then an fn
 * of type IOMonad String ::= Integer binds b to String, and the result is IOMonad String. A
 * mismatch is raised as SilverInternalError and rewrapped with the child's name.
 */
public final TypeRep getType() {
	final VarTypeRep __tv_a = new VarTypeRep();
	final VarTypeRep __tv_b = new VarTypeRep();
	try {
		if(!TypeRep.unify(new AppTypeRep(new BaseTypeRep("core:monad:IOMonad"), __tv_a), Reflection.getType(this.getChild_st())))
			throw new SilverInternalError("Unification failed.");
	} catch(final SilverException __e) {
		throw new TraceException("While constructing type of child 'st' of production 'core:monad:bindIO'", __e);
	}
	try {
		if(!TypeRep.unify(new FunctionTypeRep(new AppTypeRep(new BaseTypeRep("core:monad:IOMonad"), __tv_b), new TypeRep[]{__tv_a}, new String[]{}, new TypeRep[]{}), Reflection.getType(this.getChild_fn())))
			throw new SilverInternalError("Unification failed.");
	} catch(final SilverException __e) {
		throw new TraceException("While constructing type of child 'fn' of production 'core:monad:bindIO'", __e);
	}
	return new AppTypeRep(new BaseTypeRep("core:monad:IOMonad"), __tv_b);
}
static void initProductionAttributeDefinitions() {
	// st's stateIn is this node's own stateIn, passed straight down.
	childInheritedAttributes[i_st][Init.core_monad_stateIn__ON__core_monad_IOMonad] =
	new Lazy() {
		public final Object eval(final DecoratedNode context) {
			return context.inherited(Init.core_monad_stateIn__ON__core_monad_IOMonad);
		}
	};
	localAttributes[Init.res__ON__core_monad_bindIO] =
	new Lazy() {
		public final Object eval(final DecoratedNode context) {
			// fn is used undecorated and given st's stateVal as a lazy value, so st's result is
			// computed only if the function forces it. The new node's origin is this node
			// undecorated.
			return ((NodeFactory<?>) context.childAsIs(i_fn)).invoke(new OriginContext(context.undecorate(), null), new Object[] {context.childDecoratedSynthesizedLazy(i_st, Init.core_monad_stateVal__ON__core_monad_IOMonad)}, null);
		}
	};
	localInheritedAttributes[Init.res__ON__core_monad_bindIO][Init.core_monad_stateIn__ON__core_monad_IOMonad] =
	new Lazy() {
		public final Object eval(final DecoratedNode context) {
			// Decorating res with st's stateOut is what puts st's IO effects before those of res.
			return context.childDecorated(i_st).synthesized(Init.core_monad_stateOut__ON__core_monad_IOMonad);
		}
	};
	synthesizedAttributes[Init.core_monad_stateOut__ON__core_monad_IOMonad] =
	new Lazy() {
		public final Object eval(final DecoratedNode context) {
			// Both synthesized attributes come from res, so the second action decides the final
			// state and value.
			return context.localDecorated(Init.res__ON__core_monad_bindIO).synthesized(Init.core_monad_stateOut__ON__core_monad_IOMonad);
		}
	};
	synthesizedAttributes[Init.core_monad_stateVal__ON__core_monad_IOMonad] =
	new Lazy() {
		public final Object eval(final DecoratedNode context) {
			return context.localDecorated(Init.res__ON__core_monad_bindIO).synthesized(Init.core_monad_stateVal__ON__core_monad_IOMonad);
		}
	};
}
/**
 * Checks go in order: result type against IOMonad b, child count, annotations, then each child.
 * Unifying resultType first binds b, so fn is reified against the requested result. For a
 * resultType of IOMonad String, fn must reify to IOMonad String ::= a, with a fixed by whatever st
 * turned out to be. A child failure is wrapped with the production name, the child's name, the
 * child count 2 and its position.
 */
public static PbindIO reify(final NAST origAST, final ConsCell rules, final TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
	assert annotationNames.length == annotationASTs.length;
	final VarTypeRep __tv_a = new VarTypeRep();
	final VarTypeRep __tv_b = new VarTypeRep();
	final TypeRep givenType = new AppTypeRep(new BaseTypeRep("core:monad:IOMonad"), __tv_b);
	if(!TypeRep.unify(resultType, givenType))
		throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production core:monad:bindIO AST.");
	if (childASTs.length != 2)
		throw new SilverError("Production core:monad:bindIO expected 2 child(ren), but got " + childASTs.length + ".");
	final String[] expectedAnnotationNames = new String[]{};
	if (!Arrays.equals(annotationNames, expectedAnnotationNames))
		throw new SilverError("Production core:monad:bindIO expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
	Object c_st = null;
	try {
		c_st = Reflection.reify(rules, new AppTypeRep(new BaseTypeRep("core:monad:IOMonad"), __tv_a), childASTs[0]);
	} catch (final SilverException e) {
		throw new ChildReifyTraceException("core:monad:bindIO", "st", 2, 0, e);
	}
	Object c_fn = null;
	try {
		c_fn = Reflection.reify(rules, new FunctionTypeRep(new AppTypeRep(new BaseTypeRep("core:monad:IOMonad"), __tv_b), new TypeRep[]{__tv_a}, new String[]{}, new TypeRep[]{}), childASTs[1]);
	} catch (final SilverException e) {
		throw new ChildReifyTraceException("core:monad:bindIO", "fn", 2, 1, e);
	}
	return new PbindIO(c_st, c_fn);
}

public static final NodeFactory<NIOMonad> factory = new Factory();

public static final class Factory extends NodeFactory<NIOMonad> {
	/**
	 * Children are stored as given, not demanded; the origin context and annotations are ignored.
	 */
	public final NIOMonad invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
		return new PbindIO(children[0], children[1]);
	}
	public final FunctionTypeRep getType() {
		final VarTypeRep __tv_a = new VarTypeRep();
		final VarTypeRep __tv_b = new VarTypeRep();
		// Same typing as getType, but with free variables instead of bindings taken from actual
		// children.
		return new FunctionTypeRep(new AppTypeRep(new BaseTypeRep("core:monad:IOMonad"), __tv_b), new TypeRep[]{
			new AppTypeRep(new BaseTypeRep("core:monad:IOMonad"), __tv_a),
			new FunctionTypeRep(new AppTypeRep(new BaseTypeRep("core:monad:IOMonad"), __tv_b), new TypeRep[]{__tv_a}, new String[]{}, new TypeRep[]{})
		}, new String[]{}, new TypeRep[]{});
	}
	public final String toString() { return "core:monad:bindIO"; }
}

}
