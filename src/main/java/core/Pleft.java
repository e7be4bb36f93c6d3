/*
 * Represents a value wrapped as the left case of an Either node. The child may be held
 * unevaluated; getChild_value forces it and stores the result back, while getChildLazy hands out
 * whatever is currently stored. Attribute behaviour lives in static tables indexed by attribute
 * number. initProductionAttributeDefinitions fills the four Either attributes in those tables, and
 * the getters read them. Nodes come from the constructor, rtConstruct, the Factory used for
 * positional calls, or reify, which rebuilds one from a reflected AST after checking its type,
 * child count and annotations.
 */
package core;

import common.FunctionTypeRep;
import common.Lazy;
import common.NodeFactory;
import common.OriginContext;
import common.exceptions.TraceException;

/**
 * Production core:left, which wraps a single value child as the left side of a core:Either.
 */
public final class Pleft extends NEither {

	/**
	 * Position of the only child, used by getChild, getChildLazy, the fromLeft definition and
	 * reify.
	 */
	public static final int i_value = 0;
	public static final Class<?>[] childTypes = new Class<?>[] {Object.class};
	public static final int num_local_attrs = Init.count_local__ON__core_left;
	/**
	 * Names of local attributes, indexed like localAttributes and sized by the count taken from
	 * Init.
	 */
	public static final String[] occurs_local = new String[num_local_attrs];

	/**
	 * These tables are static, so every left node shares them; slots stay null until something
	 * fills them, and the getters below return slots without checking.
	 */
	public static final Lazy[] forwardInheritedAttributes = new Lazy[num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[num_syn_attrs];
	/**
	 * One slot per child, read by getChildInheritedAttributes with the child index as key.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[1][];
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

	/**
	 * Holds either the value itself or a deferred computation of it, until getChild_value replaces
	 * it with the forced result.
	 */
	private Object child_value;
	public Pleft(final Object c_value) {
		super();
		this.child_value = c_value;
	}

	public static Pleft rtConstruct(final NOriginInfo origin, final Object c_value) {
		return new Pleft(c_value);
	}

	public final Object getChild_value() {
		// Writing the forced result back means later calls start from that result instead of the
		// deferred one.
		return this.child_value = common.Util.demand(this.child_value);
	}

	@Override
	public Object getChild(final int index) {
		// Index 0 yields the forced value; any other index yields null rather than throwing.
		switch(index) {
		case i_value: return this.getChild_value();
		default: return null;
		}
	}

	@Override
	public Object getChildLazy(final int index) {
		switch(index) {
		// Returns the stored object without forcing it, so a caller can pass it on still deferred.
		case i_value: return this.child_value;
		default: return null;
		}
	}

	public final int getNumberOfChildren() {
		return 1;
	}

	@Override
	public Lazy getSynthesized(final int index) {
		// Plain array lookup: an index outside the table throws ArrayIndexOutOfBoundsException,
		// and an unfilled slot yields null.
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

	/**
	 * A left value never forwards, so a caller that checks this flag never reaches evalForward,
	 * which only throws.
	 */
	@Override
	public boolean hasForward() { return false; }

	@Override
	public common.Node evalForward(final common.DecoratedNode context) {
		throw new common.exceptions.SilverInternalError("Production core:left erroneously claimed to forward");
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
		return "core:left";
	}

	@Override
	public final common.TypeRep getType() {
		// Only the left type is constrained, by unifying it with the runtime type of the child;
		// the right type stays a fresh variable because the value says nothing about it. Computing
		// the type forces the child.
		final common.VarTypeRep leftType = new common.VarTypeRep();
		final common.VarTypeRep rightType = new common.VarTypeRep();
		try {
			if (!common.TypeRep.unify(leftType, common.Reflection.getType(this.getChild_value()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(final common.exceptions.SilverException e) {
			// Any unification failure, including the internal error thrown just above, is rethrown
			// with the child and production named.
			throw new TraceException("While constructing type of child 'value' of production 'core:left'", e);
		}
		return new common.AppTypeRep(new common.AppTypeRep(new common.BaseTypeRep("core:Either"), leftType), rightType);
	}

	/**
	 * Must run before these attributes are read; until then getSynthesized returns null for their
	 * indices.
	 */
	static void initProductionAttributeDefinitions() {
		synthesizedAttributes[Init.core_fromLeft__ON__core_Either] = new Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				// fromLeft hands back the child as stored, without decorating it.
				return context.childAsIs(i_value);
			}
		};
		synthesizedAttributes[Init.core_fromRight__ON__core_Either] = new Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				// Reading fromRight on a left value calls core:error with this message, with an
				// origin built from the undecorated node.
				return Perror.invoke(new common.OriginContext(context.undecorate(), null), new common.StringCatter("fromRight accessed on a Either that was actually left!"));
			}
		};
		// isLeft and isRight are constants for this production: true and false.
		synthesizedAttributes[Init.core_isLeft__ON__core_Either] = new Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				return true;
			}
		};
		synthesizedAttributes[Init.core_isRight__ON__core_Either] = new Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				return false;
			}
		};
	}

	public static Pleft reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		assert(annotationNames.length == annotationASTs.length);
		final common.VarTypeRep leftType = new common.VarTypeRep();
		final common.VarTypeRep rightType = new common.VarTypeRep();
		final common.TypeRep givenType = new common.AppTypeRep(new common.AppTypeRep(new common.BaseTypeRep("core:Either"), leftType), rightType);
		// Unifying first binds leftType to what the caller expects; for a resultType of
		// Either<Integer, String>, leftType becomes Integer, and that type then guides how the
		// child AST is reified below.
		if(!common.TypeRep.unify(resultType, givenType)) {
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production core:left AST.");
		}
		// Exactly one child AST is accepted.
		if(childASTs.length != 1) {
			throw new common.exceptions.SilverError("Production core:left expected 1 child(ren), but got " + childASTs.length + ".");
		}
		final String[] expectedAnnotationNames = new String[] {};
		// This production takes no annotations, so only an empty name list passes.
		if(!java.util.Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new common.exceptions.SilverError("Production core:left expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		}
		Object reified_value = null;
		try {
			reified_value = common.Reflection.reify(rules, leftType, childASTs[0]);
		} catch(final common.exceptions.SilverException e) {
			// The failure is rewrapped with the production, child name, child count 1 and index 0.
			throw new common.exceptions.ChildReifyTraceException("core:left", "value", 1, 0, e);
		}
		return new Pleft(reified_value);
	}

	public static final NodeFactory<NEither> factory = new Factory();

	public static final class Factory extends NodeFactory<NEither> {
		@Override
		public final NEither invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// Only children[0] reaches the node; the origin context and annotations are not passed
			// on.
			return new Pleft(children[0]);
		}

		@Override
		public final FunctionTypeRep getType() {
			// Each call makes fresh variables, giving Either<a, b> ::= a with b unconstrained.
			final common.VarTypeRep leftType = new common.VarTypeRep();
			final common.VarTypeRep rightType = new common.VarTypeRep();
			return new FunctionTypeRep(new common.AppTypeRep(new common.AppTypeRep(new common.BaseTypeRep("core:Either"), leftType), rightType), new common.TypeRep[] {leftType}, new String[] {}, new common.TypeRep[] {});
		}

		@Override
		public final String toString() { return "core:left"; }
	}
}
