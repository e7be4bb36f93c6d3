/*
 * Defines the tree node for the core:monad:mkdirM production. The node is an IOMonad of Boolean
 * whose single child s is a String kept lazily until demanded, and it never forwards. The
 * per-production equations sit in static arrays that every instance shares, and
 * initProductionAttributeDefinitions populates them, so it has to run before attributes are
 * evaluated. The local res invokes Pmkdir with the child and the inherited stateIn, and stateOut
 * and stateVal are each taken from one attribute of that decorated local. reify rebuilds a node
 * from reflected ASTs, and Factory builds one from a child array.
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
import core.Pmkdir;
import core.reflect.NAST;

import java.util.Arrays;

public final class PmkdirM extends NIOMonad {

	public static final int i_s = 0;

	/**
	 * Child runtime classes by index; index i_s must hold a StringCatter, the type getChild_s
	 * casts to.
	 */
	public static final Class<?>[] childTypes= {StringCatter.class};

	public static final int num_local_attrs = Init.count_local__ON__core_monad_mkdirM;
	public static final String[] occurs_local = new String[num_local_attrs];

	public static final Lazy[] forwardInheritedAttributes = new Lazy[NIOMonad.num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[NIOMonad.num_syn_attrs];
	/**
	 * One slot for child s whose inner array is left null here, so
	 * getChildInheritedAttributes(i_s) returns null unless it is populated elsewhere.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[1][]; // no need to allocate for zero-length arrays
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

	/**
	 * Starts as whatever was passed in, possibly a thunk, and is replaced by the forced
	 * StringCatter the first time getChild_s runs.
	 */
	private Object child_s;

	public PmkdirM(final Object c_s) {
		super();
		this.child_s = c_s;
	}

	/**
	 * origin is unused; the result equals a plain constructor call.
	 */
	public static PmkdirM rtConstruct(final NOriginInfo origin, final Object c_s) {
		return new PmkdirM(c_s);
	}

	public final StringCatter getChild_s() {
		// Forcing and storing back in one expression means the thunk is evaluated at most once
		// through this getter; a non-StringCatter value throws ClassCastException.
		return (StringCatter) (this.child_s = Util.demand(this.child_s));
	}
	@Override public Object getChild(final int index) {
		switch (index) {
		case i_s: return this.getChild_s();
		default: return null;
		}
	}
	@Override public Object getChildLazy(final int index) {
		switch (index) {
		// Unlike getChild, this hands back the raw stored object and does not force it.
		case i_s: return this.child_s;
		default: return null;
		}
	}

	@Override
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
	public boolean hasForward() {
		return false;
	}

	@Override
	public Node evalForward(final DecoratedNode context) {
		// Only reachable if a caller asks for a forward despite hasForward returning false.
		throw new SilverInternalError("Production core:monad:mkdirM erroneously claimed to forward");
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
		return "core:monad:mkdirM";
	}

	@Override
	public final TypeRep getType() {
		try {
			// Demands the child to get its runtime type and requires it to unify with String; the
			// returned type is always IOMonad Boolean.
			if (!TypeRep.unify(new BaseTypeRep("String"), Reflection.getType(this.getChild_s()))) {
				throw new SilverInternalError("Unification failed.");
			}
		} catch (SilverException ex) {
			// Any SilverException from the check is rethrown with the production and child name
			// attached.
			throw new TraceException("While constructing type of child 's' of production 'core:monad:mkdirM'", ex);
		}
		return new AppTypeRep(new BaseTypeRep("core:monad:IOMonad"), new BaseTypeRep("Boolean"));
	}

	static void initProductionAttributeDefinitions() {
		localAttributes[Init.res__ON__core_monad_mkdirM] = new Lazy() {
			@Override public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				// The child and stateIn go to Pmkdir unforced, together with a new OriginContext
				// built from the undecorated node.
				return Pmkdir.invoke(new OriginContext(context.undecorate(), null), context.childAsIsLazy(PmkdirM.i_s), context.contextInheritedLazy(Init.core_monad_stateIn__ON__core_monad_IOMonad));
			}
		};


		PmkdirM.synthesizedAttributes[Init.core_monad_stateOut__ON__core_monad_IOMonad] = new Lazy() {
			@Override public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				// stateOut is the io attribute of the decorated res local, so the token passed on
				// is the one Pmkdir's result carries.
				return (IOToken) context.localDecorated(Init.res__ON__core_monad_mkdirM).synthesized(core.Init.core_io__ON__core_IOVal);
			}
		};

		PmkdirM.synthesizedAttributes[Init.core_monad_stateVal__ON__core_monad_IOMonad] = new Lazy() {
			@Override public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				// stateVal is the iovalue of that same res local, giving the Boolean outcome of
				// the action.
				return (Boolean) context.localDecorated(Init.res__ON__core_monad_mkdirM).synthesized(core.Init.core_iovalue__ON__core_IOVal);
			}
		};

	}

	// common.Reflection.reify entry point:
	public static PmkdirM reify(final NAST origAST, final ConsCell rules, final TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
		assert annotationNames.length == annotationASTs.length;
		final TypeRep givenType = new AppTypeRep(new BaseTypeRep("core:monad:IOMonad"), new BaseTypeRep("Boolean"));
		// The result type is checked first, so a mismatched request fails before child count or
		// annotations are examined.
		if (!TypeRep.unify(resultType, givenType)) {
			throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production core:monad:mkdirM AST.");
		}
		if (childASTs.length != 1) {
			// For example, zero child ASTs produce "expected 1 child(ren), but got 0."
			throw new SilverError("Production core:monad:mkdirM expected 1 child(ren), but got " + childASTs.length + ".");
		}
		final String[] expectedAnnotationNames = {
		};
		// The production takes no annotations, so only an empty annotationNames array passes this
		// comparison.
		if (!Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new SilverError("Production core:monad:mkdirM expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
		}
		Object c_s = null;
		try {
			c_s = Reflection.reify(rules, new BaseTypeRep("String"), childASTs[0]);
		} catch (final SilverException ex) {
			// The trace records the production, the child name s, the total of 1 child and the
			// failing index 0.
			throw new ChildReifyTraceException("core:monad:mkdirM", "s", 1, 0, ex);
		}
		return new PmkdirM(c_s);
	}

	public static final NodeFactory<NIOMonad> factory = new Factory();

	public static final class Factory extends NodeFactory<NIOMonad> {

		@Override
		public final NIOMonad invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// originCtx and annotations play no part; only children[i_s] is read, so the array
			// needs at least one element.
			return new PmkdirM(
				children[i_s]);
		}

		@Override
		public final FunctionTypeRep getType() {
			// Describes the production as a function from one String to IOMonad Boolean with no
			// annotation names or types.
			return new FunctionTypeRep(new AppTypeRep(new BaseTypeRep("core:monad:IOMonad"), new BaseTypeRep("Boolean")), new TypeRep[] {new BaseTypeRep("String")}, new String[] {
				}, new TypeRep[] {
				});
		}

		@Override
		public final String toString() {
			return "core:monad:mkdirM";
		}

	}
}
