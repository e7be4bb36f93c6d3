/*
 * Wraps a single value as the present case of Maybe. Nodes come from the constructor, rtConstruct,
 * the factory or reify. The value child stays unevaluated until getChild_v forces it and caches
 * the result. initProductionAttributeDefinitions installs isJust and fromJust into the table
 * shared by all instances, and it must run before those attributes are requested. getType derives
 * the element type of Maybe from the child's runtime type.
 */
package core;

import common.FunctionTypeRep;
import common.Lazy;
import common.NodeFactory;
import common.OriginContext;
import common.exceptions.TraceException;

/**
 * Production core:just, a Maybe holding the value child v.
 */
public final class Pjust extends NMaybe {

	public static final int i_v = 0;
	/**
	 * The child may be any object, so its declared class is Object.
	 */
	public static final Class<?>[] childTypes = new Class<?>[] {Object.class};
	public static final int num_local_attrs = Init.count_local__ON__core_just;
	public static final String[] occurs_local = new String[num_local_attrs];

	/**
	 * Shared tables: the inherited and synthesized arrays are sized by num_inh_attrs and
	 * num_syn_attrs, and the local arrays by the Init count.
	 */
	public static final Lazy[] forwardInheritedAttributes = new Lazy[num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[num_syn_attrs];
	public static final Lazy[][] childInheritedAttributes = new Lazy[1][];
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

	private Object child_v;
	public Pjust(final Object c_v) {
		super();
		this.child_v = c_v;
	}

	/**
	 * The origin is ignored; the result equals new Pjust(c_v).
	 */
	public static Pjust rtConstruct(final NOriginInfo origin, final Object c_v) {
		return new Pjust(c_v);
	}

	public final Object getChild_v() {
		// Forces the child once; later calls and getChildLazy see the cached value.
		return this.child_v = common.Util.demand(this.child_v);
	}

	@Override
	public Object getChild(final int index) {
		switch(index) {
		case i_v: return this.getChild_v();
		// Any index but 0 gives null.
		default: return null;
		}
	}

	@Override
	public Object getChildLazy(final int index) {
		switch(index) {
		case i_v: return this.child_v;
		default: return null;
		}
	}

	public final int getNumberOfChildren() {
		return 1;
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
		throw new common.exceptions.SilverInternalError("Production core:just erroneously claimed to forward");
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
		return "core:just";
	}

	@Override
	public final common.TypeRep getType() {
		// Example: a Pjust holding a String gives type Maybe String, since a unifies with String.
		final common.VarTypeRep a = new common.VarTypeRep();
		try {
			// A unification failure, or any other SilverException, is rethrown as a TraceException
			// naming child v.
			if (!common.TypeRep.unify(a, common.Reflection.getType(this.getChild_v()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(final common.exceptions.SilverException e) {
			throw new TraceException("While constructing type of child 'v' of production 'core:just'", e);
		}
		return new common.AppTypeRep(new common.BaseTypeRep("core:Maybe"), a);
	}

	static void initProductionAttributeDefinitions() {
		synthesizedAttributes[Init.core_isJust__ON__core_Maybe] = new Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				// isJust is the constant true for this production.
				return true;
			}
		};
		synthesizedAttributes[Init.core_fromJust__ON__core_Maybe] = new Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				// fromJust hands back the value child as stored, without decoration.
				return context.childAsIs(i_v);
			}
		};
	}

	public static Pjust reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		assert(annotationNames.length == annotationASTs.length);
		final common.VarTypeRep a = new common.VarTypeRep();
		final common.TypeRep givenType = new common.AppTypeRep(new common.BaseTypeRep("core:Maybe"), a);
		// A resultType of Maybe Integer binds a to Integer, and the single child is then reified
		// at Integer. A resultType that is not a Maybe fails here.
		if(!common.TypeRep.unify(resultType, givenType)) {
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production core:just AST.");
		}
		// Exactly one child AST is accepted, and no annotations.
		if(childASTs.length != 1) {
			throw new common.exceptions.SilverError("Production core:just expected 1 child(ren), but got " + childASTs.length + ".");
		}
		final String[] expectedAnnotationNames = new String[] {};
		if(!java.util.Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new common.exceptions.SilverError("Production core:just expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		}
		Object reified_v = null;
		try {
			reified_v = common.Reflection.reify(rules, a, childASTs[0]);
		} catch(final common.exceptions.SilverException e) {
			// Wraps the failure with the production name, the child name, the child count 1 and
			// the index 0.
			throw new common.exceptions.ChildReifyTraceException("core:just", "v", 1, 0, e);
		}
		return new Pjust(reified_v);
	}

	public static final NodeFactory<NMaybe> factory = new Factory();

	public static final class Factory extends NodeFactory<NMaybe> {
		@Override
		public final NMaybe invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			return new Pjust(children[0]);
		}

		@Override
		public final FunctionTypeRep getType() {
			final common.VarTypeRep a = new common.VarTypeRep();
			// The result is Maybe a for an argument of type a, with a shared between them.
			return new FunctionTypeRep(new common.AppTypeRep(new common.BaseTypeRep("core:Maybe"), a), new common.TypeRep[] {a}, new String[] {}, new common.TypeRep[] {});
		}

		@Override
		public final String toString() { return "core:just"; }
	}
}
