/*
 * Represents the pair of an IO token and a value produced alongside it, as a production of the
 * IOVal nonterminal. Nodes come from the constructor, rtConstruct, the factory or reify, and their
 * children are held lazily and forced on first use. initProductionAttributeDefinitions fills the
 * shared synthesizedAttributes table, so it must run before io or iovalue is read from any node.
 * getType forces both children to recover the concrete value type.
 */
package core;

import common.FunctionTypeRep;
import common.Lazy;
import common.NodeFactory;
import common.OriginContext;
import common.exceptions.TraceException;

/**
 * Production core:ioval: the IO token i after an action, with the action's value v.
 */
public final class Pioval extends NIOVal {

	public static final int i_i = 0;
	public static final int i_v = 1;
	/**
	 * Child 0 holds an IOToken; child 1 may be any object, since its type is a variable.
	 */
	public static final Class<?>[] childTypes = new Class<?>[] {common.IOToken.class, Object.class};
	public static final int num_local_attrs = Init.count_local__ON__core_ioval;
	public static final String[] occurs_local = new String[num_local_attrs];

	/**
	 * Static tables shared by every instance of this production. The lookups below index them
	 * directly, and entries stay null until filled.
	 */
	public static final Lazy[] forwardInheritedAttributes = new Lazy[num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[num_syn_attrs];
	public static final Lazy[][] childInheritedAttributes = new Lazy[2][];
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

	private Object child_i;
	private Object child_v;
	public Pioval(final Object c_i, final Object c_v) {
		super();
		this.child_i = c_i;
		this.child_v = c_v;
	}

	/**
	 * The origin argument is not stored; the node is built exactly as by the constructor.
	 */
	public static Pioval rtConstruct(final NOriginInfo origin, final Object c_i, final Object c_v) {
		return new Pioval(c_i, c_v);
	}

	public final common.IOToken getChild_i() {
		return (common.IOToken) (this.child_i = common.Util.demand(this.child_i));
	}

	public final Object getChild_v() {
		// No cast here, since the value child has no fixed class.
		return this.child_v = common.Util.demand(this.child_v);
	}

	@Override
	public Object getChild(final int index) {
		switch(index) {
		case i_i: return this.getChild_i();
		case i_v: return this.getChild_v();
		default: return null;
		}
	}

	@Override
	public Object getChildLazy(final int index) {
		switch(index) {
		case i_i: return this.child_i;
		case i_v: return this.child_v;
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
		throw new common.exceptions.SilverInternalError("Production core:ioval erroneously claimed to forward");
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
		return "core:ioval";
	}

	@Override
	public final common.TypeRep getType() {
		final common.VarTypeRep a = new common.VarTypeRep();
		try {
			// The token child must unify with core:IO; a mismatch raises SilverInternalError,
			// which is caught and wrapped with the child's name.
			if (!common.TypeRep.unify(new common.BaseTypeRep("core:IO"), common.Reflection.getType(this.getChild_i()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(final common.exceptions.SilverException e) {
			throw new TraceException("While constructing type of child 'i' of production 'core:ioval'", e);
		}
		try {
			if (!common.TypeRep.unify(a, common.Reflection.getType(this.getChild_v()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(final common.exceptions.SilverException e) {
			throw new TraceException("While constructing type of child 'v' of production 'core:ioval'", e);
		}
		return new common.AppTypeRep(new common.BaseTypeRep("core:IOVal"), a);
	}

	static void initProductionAttributeDefinitions() {
		// The io attribute yields the token child unchanged, without decorating it.
		synthesizedAttributes[Init.core_io__ON__core_IOVal] = new Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				return context.childAsIs(i_i);
			}
		};
		// The iovalue attribute likewise returns the value child as it is stored.
		synthesizedAttributes[Init.core_iovalue__ON__core_IOVal] = new Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				return context.childAsIs(i_v);
			}
		};
	}

	public static Pioval reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		assert(annotationNames.length == annotationASTs.length);
		final common.VarTypeRep a = new common.VarTypeRep();
		final common.TypeRep givenType = new common.AppTypeRep(new common.BaseTypeRep("core:IOVal"), a);
		// Unifying the requested type with IOVal a binds a to the requested element type, so child
		// 1 is later reified at that type. Example: resultType IOVal String makes a equal to
		// String.
		if(!common.TypeRep.unify(resultType, givenType)) {
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production core:ioval AST.");
		}
		// Checks run before any child is reified, in this order: result type, then child count,
		// then annotations.
		if(childASTs.length != 2) {
			throw new common.exceptions.SilverError("Production core:ioval expected 2 child(ren), but got " + childASTs.length + ".");
		}
		final String[] expectedAnnotationNames = new String[] {};
		// The production takes no annotations, so any annotation name fails this check.
		if(!java.util.Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new common.exceptions.SilverError("Production core:ioval expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		}
		Object reified_i = null;
		try {
			reified_i = common.Reflection.reify(rules, new common.BaseTypeRep("core:IO"), childASTs[0]);
		} catch(final common.exceptions.SilverException e) {
			// Reports the production, child name, child count and child position so that the
			// failing child can be located.
			throw new common.exceptions.ChildReifyTraceException("core:ioval", "i", 2, 0, e);
		}
		Object reified_v = null;
		try {
			reified_v = common.Reflection.reify(rules, a, childASTs[1]);
		} catch(final common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("core:ioval", "v", 2, 1, e);
		}
		return new Pioval(reified_i, reified_v);
	}

	public static final NodeFactory<NIOVal> factory = new Factory();

	public static final class Factory extends NodeFactory<NIOVal> {
		@Override
		public final NIOVal invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			return new Pioval(children[0], children[1]);
		}

		@Override
		public final FunctionTypeRep getType() {
			final common.VarTypeRep a = new common.VarTypeRep();
			return new FunctionTypeRep(new common.AppTypeRep(new common.BaseTypeRep("core:IOVal"), a), new common.TypeRep[] {new common.BaseTypeRep("core:IO"), a}, new String[] {}, new common.TypeRep[] {});
		}

		@Override
		public final String toString() { return "core:ioval"; }
	}
}
