/*
 * Defines the empty Maybe as a production with no children that does not forward. Its two
 * synthesized attributes are placed in a shared static table by
 * initProductionAttributeDefinitions: isJust evaluates to false, and fromJust passes an error
 * message to Perror. reify rebuilds the node from a reflected AST after checking the result type,
 * the child count and the annotations, while Factory and rtConstruct build it directly.
 */
package core;

import common.FunctionTypeRep;
import common.Lazy;
import common.NodeFactory;
import common.OriginContext;
import common.exceptions.TraceException;

/**
 * Production core:nothing, the empty Maybe.
 */
public final class Pnothing extends NMaybe {

	public static final Class<?>[] childTypes = new Class<?>[] {};
	public static final int num_local_attrs = Init.count_local__ON__core_nothing;
	public static final String[] occurs_local = new String[num_local_attrs];

	public static final Lazy[] forwardInheritedAttributes = new Lazy[num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[num_syn_attrs];
	public static final Lazy[][] childInheritedAttributes = new Lazy[0][];
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

	public Pnothing() {
		super();
	}

	/**
	 * The origin argument is ignored; the node keeps no origin information.
	 */
	public static Pnothing rtConstruct(final NOriginInfo origin) {
		return new Pnothing();
	}

	@Override
	public Object getChild(final int index) {
		switch(index) {
		default: return null;
		}
	}

	@Override
	public Object getChildLazy(final int index) {
		switch(index) {
		default: return null;
		}
	}

	public final int getNumberOfChildren() {
		return 0;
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
		throw new common.exceptions.SilverInternalError("Production core:nothing erroneously claimed to forward");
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
		return "core:nothing";
	}

	@Override
	public final common.TypeRep getType() {
		// A fresh type variable is made on each call, leaving the Maybe's element type open
		// because there is no child to fix it.
		final common.VarTypeRep a = new common.VarTypeRep();
		return new common.AppTypeRep(new common.BaseTypeRep("core:Maybe"), a);
	}

	/**
	 * Fills this production's slots in the static synthesized table; until it runs those slots
	 * hold null, and getSynthesized returns that null.
	 */
	static void initProductionAttributeDefinitions() {
		synthesizedAttributes[Init.core_isJust__ON__core_Maybe] = new Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				// Because nothing is never just, PorElse falls through to its second argument for
				// this node.
				return false;
			}
		};
		synthesizedAttributes[Init.core_fromJust__ON__core_Maybe] = new Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				// The error's origin context is built from the undecorated node with no extra
				// info, and the fixed message is passed to Perror.invoke to produce this
				// attribute's value.
				return Perror.invoke(new common.OriginContext(context.undecorate(), null), new common.StringCatter("fromJust accessed on a Maybe that was actually nothing!"));
			}
		};
	}

	public static Pnothing reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		assert(annotationNames.length == annotationASTs.length);
		final common.VarTypeRep a = new common.VarTypeRep();
		final common.TypeRep givenType = new common.AppTypeRep(new common.BaseTypeRep("core:Maybe"), a);
		// Unifying first binds type variables in resultType against Maybe<a>, so a non-Maybe
		// expected type is reported before the child count is checked.
		if(!common.TypeRep.unify(resultType, givenType)) {
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production core:nothing AST.");
		}
		if(childASTs.length != 0) {
			throw new common.exceptions.SilverError("Production core:nothing expected 0 child(ren), but got " + childASTs.length + ".");
		}
		final String[] expectedAnnotationNames = new String[] {};
		// Arrays.equals against an empty array passes only when no annotation names were given.
		if(!java.util.Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new common.exceptions.SilverError("Production core:nothing expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		}
		return new Pnothing();
	}

	public static final NodeFactory<NMaybe> factory = new Factory();

	public static final class Factory extends NodeFactory<NMaybe> {
		@Override
		public final NMaybe invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// Children and annotations are ignored.
			return new Pnothing();
		}

		@Override
		public final FunctionTypeRep getType() {
			final common.VarTypeRep a = new common.VarTypeRep();
			return new FunctionTypeRep(new common.AppTypeRep(new common.BaseTypeRep("core:Maybe"), a), new common.TypeRep[] {}, new String[] {}, new common.TypeRep[] {});
		}

		@Override
		public final String toString() { return "core:nothing"; }
	}
}
