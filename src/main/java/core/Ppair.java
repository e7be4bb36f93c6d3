/*
 * Defines the pair production with two children of any type, stored unevaluated and demanded by
 * their getters. Its synthesized fst and snd attributes return the children as they are, and it
 * never forwards. getType works out a concrete Pair type from the run-time types of the children.
 * reify rebuilds a pair from a reflected AST by reifying each child against the pair's type
 * arguments, while Factory and rtConstruct build one directly from the supplied children.
 */
package core;

import common.FunctionTypeRep;
import common.Lazy;
import common.NodeFactory;
import common.OriginContext;
import common.exceptions.TraceException;

/**
 * Production core:pair with children f (the fst) and s (the snd).
 */
public final class Ppair extends NPair {

	public static final int i_f = 0;
	public static final int i_s = 1;
	/**
	 * Both children are typed Object, so their getters do no cast.
	 */
	public static final Class<?>[] childTypes = new Class<?>[] {Object.class, Object.class};
	public static final int num_local_attrs = Init.count_local__ON__core_pair;
	public static final String[] occurs_local = new String[num_local_attrs];

	public static final Lazy[] forwardInheritedAttributes = new Lazy[num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[num_syn_attrs];
	public static final Lazy[][] childInheritedAttributes = new Lazy[2][];
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

	private Object child_f;
	private Object child_s;
	public Ppair(final Object c_f, final Object c_s) {
		super();
		this.child_f = c_f;
		this.child_s = c_s;
	}

	/**
	 * The origin is ignored; the pair is built from the children alone.
	 */
	public static Ppair rtConstruct(final NOriginInfo origin, final Object c_f, final Object c_s) {
		return new Ppair(c_f, c_s);
	}

	public final Object getChild_f() {
		// Whatever demand returns replaces the stored child, so later calls reuse it.
		return this.child_f = common.Util.demand(this.child_f);
	}

	public final Object getChild_s() {
		return this.child_s = common.Util.demand(this.child_s);
	}

	@Override
	public Object getChild(final int index) {
		switch(index) {
		case i_f: return this.getChild_f();
		case i_s: return this.getChild_s();
		default: return null;
		}
	}

	@Override
	public Object getChildLazy(final int index) {
		switch(index) {
		case i_f: return this.child_f;
		case i_s: return this.child_s;
		default: return null;
		}
	}

	public final int getNumberOfChildren() {
		return 2;
	}

	@Override
	public Lazy getSynthesized(final int index) {
		return synthesizedAttributes[index];
	}
	@Override
	public Lazy[] getLocalInheritedAttributes(final int key) {
		return localInheritedAttributes[key];
	}
	@Override
	public Lazy[] getChildInheritedAttributes(final int key) {
		return childInheritedAttributes[key];
	}

	@Override
	public boolean hasForward() { return false; }

	@Override
	public common.Node evalForward(final common.DecoratedNode context) {
		throw new common.exceptions.SilverInternalError("Production core:pair erroneously claimed to forward");
	}

	@Override
	public Lazy getForwardInheritedAttributes(final int index) {
		return forwardInheritedAttributes[index];
	}
	@Override
	public Lazy getLocal(final int key) {
		return localAttributes[key];
	}
	@Override
	public final int getNumberOfLocalAttrs() {
		return num_local_attrs;
	}
	@Override
	public final String getNameOfLocalAttr(final int index) {
		return occurs_local[index];
	}

	@Override
	public String getName() {
		return "core:pair";
	}

	@Override
	public final common.TypeRep getType() {
		// Fresh variables a and b are bound by unifying them with each child's run-time type, so
		// the result is Pair<A, B> with the children's actual types; both children are demanded
		// along the way.
		final common.VarTypeRep a = new common.VarTypeRep();
		final common.VarTypeRep b = new common.VarTypeRep();
		try {
			// A failed unification raises an internal error, and a SilverException from typing the
			// child is rethrown wrapped with that child's name.
			if (!common.TypeRep.unify(a, common.Reflection.getType(this.getChild_f()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(final common.exceptions.SilverException e) {
			throw new TraceException("While constructing type of child 'f' of production 'core:pair'", e);
		}
		try {
			if (!common.TypeRep.unify(b, common.Reflection.getType(this.getChild_s()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(final common.exceptions.SilverException e) {
			throw new TraceException("While constructing type of child 's' of production 'core:pair'", e);
		}
		return new common.AppTypeRep(new common.AppTypeRep(new common.BaseTypeRep("core:Pair"), a), b);
	}

	static void initProductionAttributeDefinitions() {
		synthesizedAttributes[Init.core_fst__ON__core_Pair] = new Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				// childAsIs hands the child back as stored, so fst gives the first component
				// without decorating it.
				return context.childAsIs(i_f);
			}
		};
		synthesizedAttributes[Init.core_snd__ON__core_Pair] = new Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				return context.childAsIs(i_s);
			}
		};
	}

	public static Ppair reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		assert(annotationNames.length == annotationASTs.length);
		final common.VarTypeRep a = new common.VarTypeRep();
		final common.VarTypeRep b = new common.VarTypeRep();
		final common.TypeRep givenType = new common.AppTypeRep(new common.AppTypeRep(new common.BaseTypeRep("core:Pair"), a), b);
		// Unifying resultType with Pair<a, b> binds a and b to the expected component types before
		// either child is reified, so each child is checked against its own component.
		if(!common.TypeRep.unify(resultType, givenType)) {
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production core:pair AST.");
		}
		if(childASTs.length != 2) {
			throw new common.exceptions.SilverError("Production core:pair expected 2 child(ren), but got " + childASTs.length + ".");
		}
		final String[] expectedAnnotationNames = new String[] {};
		if(!java.util.Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new common.exceptions.SilverError("Production core:pair expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		}
		// Children are reified in order, so a failure on f stops before s is tried; the wrapper
		// records the production name, the child name, the child count 2 and the index.
		Object reified_f = null;
		try {
			reified_f = common.Reflection.reify(rules, a, childASTs[0]);
		} catch(final common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("core:pair", "f", 2, 0, e);
		}
		Object reified_s = null;
		try {
			reified_s = common.Reflection.reify(rules, b, childASTs[1]);
		} catch(final common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("core:pair", "s", 2, 1, e);
		}
		return new Ppair(reified_f, reified_s);
	}

	public static final NodeFactory<NPair> factory = new Factory();

	public static final class Factory extends NodeFactory<NPair> {
		@Override
		public final NPair invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// children[0] becomes fst and children[1] becomes snd; the annotation array is ignored
			// and extra children are not checked.
			return new Ppair(children[0], children[1]);
		}

		@Override
		public final FunctionTypeRep getType() {
			final common.VarTypeRep a = new common.VarTypeRep();
			final common.VarTypeRep b = new common.VarTypeRep();
			return new FunctionTypeRep(new common.AppTypeRep(new common.AppTypeRep(new common.BaseTypeRep("core:Pair"), a), b), new common.TypeRep[] {a, b}, new String[] {}, new common.TypeRep[] {});
		}

		@Override
		public final String toString() { return "core:pair"; }
	}
}
