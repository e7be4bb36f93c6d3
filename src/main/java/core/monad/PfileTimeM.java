/*
 * Defines an IO action node that holds one lazily evaluated String child and yields an IOMonad of
 * Integer. Its local attribute res calls PfileTime with the unforced child and the inherited
 * stateIn token, and the stateOut and stateVal synthesized attributes both read their results from
 * the decorated res. The attribute tables are static and shared by every instance, so
 * initProductionAttributeDefinitions has to fill them before any node is decorated. reify and the
 * Factory both build instances, and reify first checks the result type, the child count and the
 * annotations.
 */
package core.monad;

import common.AppTypeRep;
import common.BaseTypeRep;
import common.ConsCell;
import common.DecoratedNode;
import common.FunctionTypeRep;
import common.IOToken;
import common.Lazy;
import common.Node;
import common.NodeFactory;
import common.OriginContext;
import common.Reflection;
import common.StringCatter;
import common.TypeRep;
import common.Util;
import common.exceptions.ChildReifyTraceException;
import common.exceptions.SilverError;
import common.exceptions.SilverException;
import common.exceptions.SilverInternalError;
import common.exceptions.TraceException;

import core.NOriginInfo;
import core.PfileTime;
import core.reflect.NAST;

import java.util.Arrays;

public final class PfileTimeM extends NIOMonad {
	public static final int i_s = 0;
	/**
	 * Lists the runtime class of each child in index order, so index i_s = 0 maps to StringCatter.
	 */
	public static final Class<?>[] childTypes = { StringCatter.class };

	public static final int num_local_attrs = Init.count_local__ON__core_monad_fileTimeM;
	public static final String[] occurs_local = new String[num_local_attrs];
	/**
	 * Sized from the IOMonad nonterminal's attribute counts so that the indexes from Init line up;
	 * being static, these arrays are shared by all instances.
	 */
	public static final Lazy[] forwardInheritedAttributes = new Lazy[NIOMonad.num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[NIOMonad.num_syn_attrs];
	/**
	 * One row per child; the length of 1 matches getNumberOfChildren.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[1][];

	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

	/**
	 * Holds either an unforced thunk or an already forced StringCatter; getChild_s replaces it
	 * with the forced value.
	 */
	private Object child_s;

	public PfileTimeM(final Object c_s) {
		super();
		this.child_s = c_s;
	}

	public static PfileTimeM rtConstruct(final NOriginInfo origin, final Object c_s) {
		return new PfileTimeM(c_s);
	}

	public final StringCatter getChild_s() {
		// Util.demand forces the value, and assigning the result back means later calls return the
		// forced value instead of forcing again.
		return (StringCatter) (child_s = Util.demand(child_s));
	}

	public Object getChild(final int index) {
		switch (index) {
		case i_s:
			return getChild_s();
		default:
			// Any index other than 0 yields null rather than throwing.
			return null;
		}
	}

	public Object getChildLazy(final int index) {
		switch (index) {
		case i_s:
			// Returns the stored value without forcing it, so the caller may receive a thunk.
			return child_s;
		default:
			return null;
		}
	}

	public final int getNumberOfChildren() {
		return 1;
	}

	public Lazy getSynthesized(final int index) {
		return synthesizedAttributes[index];
	}

	public Lazy[] getLocalInheritedAttributes(final int key) {
		return localInheritedAttributes[key];
	}

	public Lazy[] getChildInheritedAttributes(final int key) {
		return childInheritedAttributes[key];
	}

	@Override
	public boolean hasForward() {
		return false;
	}

	public Node evalForward(final DecoratedNode context) {
		// hasForward returns false, so callers should never ask for a forward; reaching here
		// raises an internal error.
		throw new SilverInternalError("Production core:monad:fileTimeM erroneously claimed to forward");
	}

	public Lazy getForwardInheritedAttributes(final int index) {
		return forwardInheritedAttributes[index];
	}

	public Lazy getLocal(final int key) {
		return localAttributes[key];
	}

	public final int getNumberOfLocalAttrs() {
		return num_local_attrs;
	}

	public final String getNameOfLocalAttr(final int index) {
		return occurs_local[index];
	}

	public String getName() {
		return "core:monad:fileTimeM";
	}

	public final TypeRep getType() {
		try {
			// Forces the child to read its runtime type; if it does not unify with String, the
			// internal error is caught and rethrown with the production and child names.
			if (!TypeRep.unify(new BaseTypeRep("String"), Reflection.getType(getChild_s()))) {
				throw new SilverInternalError("Unification failed.");
			}
		} catch (final SilverException e) {
			throw new TraceException("While constructing type of child 's' of production 'core:monad:fileTimeM'", e);
		}
		return new AppTypeRep(new BaseTypeRep("core:monad:IOMonad"), new BaseTypeRep("Integer"));
	}

	static void initProductionAttributeDefinitions() {
		// Passes the child through childAsIsLazy, so PfileTime decides when the string is forced,
		// and builds an origin from the undecorated node.
		localAttributes[Init.res__ON__core_monad_fileTimeM] = new Lazy() {
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				return PfileTime.invoke(
						new OriginContext(context.undecorate(), null),
						context.childAsIsLazy(i_s),
						context.contextInheritedLazy(Init.core_monad_stateIn__ON__core_monad_IOMonad));
			}
		};
		synthesizedAttributes[Init.core_monad_stateOut__ON__core_monad_IOMonad] = new Lazy() {
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				// stateOut is the IO token inside the IOVal that res produces, so the state
				// threads on to the next action.
				return (IOToken) context.localDecorated(Init.res__ON__core_monad_fileTimeM).synthesized(
						core.Init.core_io__ON__core_IOVal);
			}
		};
		synthesizedAttributes[Init.core_monad_stateVal__ON__core_monad_IOMonad] = new Lazy() {
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				// stateVal is the Integer value from that same IOVal.
				return (Integer) context.localDecorated(Init.res__ON__core_monad_fileTimeM).synthesized(
						core.Init.core_iovalue__ON__core_IOVal);
			}
		};

	}

	public static PfileTimeM reify(final NAST origAST, final ConsCell rules, final TypeRep resultType,
			final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
		// Annotation names and annotation ASTs are parallel arrays.
		assert annotationNames.length == annotationASTs.length;
		// Assert that this production yields the type we think it does
		final TypeRep givenType = new AppTypeRep(new BaseTypeRep("core:monad:IOMonad"), new BaseTypeRep("Integer"));
		// For example, a requested IOMonad<a> unifies with IOMonad<Integer> by binding a, while
		// IOMonad<String> fails and raises a SilverError.
		if (!TypeRep.unify(resultType, givenType)) {
			throw new SilverError("reify is constructing " + resultType.toString() + ", but found "
					+ givenType.toString() + " production core:monad:fileTimeM AST.");
		}

		// Check that we've been given the right number of children...
		if (childASTs.length != 1) {
			throw new SilverError("Production core:monad:fileTimeM expected 1 child(ren), but got " + childASTs.length
					+ ".");
		}
		// Check that we've been given the right annotations...
		final String[] expectedAnnotationNames = new String[] {};
		// The expected list is empty, so any annotation name makes the arrays unequal and is
		// rejected.
		if (!Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new SilverError("Production core:monad:fileTimeM expected "
					+ Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got "
					+ Util.namesToString(annotationNames, "none") + ".");
		}
		// Construct the children ASTs, in order
		Object c_s = null;
		// Unifying variable 's' with child of type 'String'
		try {
			// Reifies the single child against String, using the rules collected so far.
			c_s = Reflection.reify(rules, new BaseTypeRep("String"), childASTs[0]);
		} catch (final SilverException e) {
			// Wraps the failure with the production name and the child name s.
			throw new ChildReifyTraceException("core:monad:fileTimeM", "s", 1, 0, e);
		}
		return new PfileTimeM(c_s);
	}

	/**
	 * A single factory instance shared by every caller.
	 */
	public static final NodeFactory<NIOMonad> factory = new Factory();

	public static final class Factory extends NodeFactory<NIOMonad> {
		@Override
		public final NIOMonad invoke(final OriginContext originCtx, final Object[] args, final Object[] annotations) {
			// args[0] is the single child 's'. originCtx and annotations are unused because there
			// is no origin and there are no annotations.
			return new PfileTimeM(args[0]);
		}

		@Override
		public final FunctionTypeRep getType() {
			// Describes the production as a function from String to IOMonad<Integer> with no
			// annotations.
			return new FunctionTypeRep(new AppTypeRep(new BaseTypeRep("core:monad:IOMonad"), new BaseTypeRep("Integer")), new TypeRep[] { new BaseTypeRep(
					"String") }, new String[] {}, new TypeRep[] {});
		}

		@Override
		public final String toString() { return "core:monad:fileTimeM"; }
	}

}
