/*
 * Extracts the element type from a monadic type by walking the type's productions until it finds
 * an application or a list. Unlike PmonadBind.monadKind, it starts from the type itself rather
 * than its baseType attribute, and it never checks which monad is involved. A type with neither
 * shape and no forward raises an error wrapped in a TraceException.
 */
package silver.extension.implicit_monads;

import common.DecoratedNode;
import common.Lazy;
import common.OriginContext;
import common.Thunk;

/**
 * The type inside a monadic type: a in M<a>, [a] or Decorated M<a>.
 */
public final class PmonadInnerType extends common.FunctionNode {
	/**
	 * The node has a single child, the type, at slot 0.
	 */
	public static final int i_ty = 0;
	public static final Class<?>[] childTypes = {silver.definition.type.NType.class};
	public static final int num_local_attrs = Init.count_local__ON__silver_extension_implicit_monads_monadInnerType;
	public static final String[] occurs_local = new String[num_local_attrs];
	/**
	 * There is one inherited-attribute slot, for the type child, shared statically by all
	 * instances.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[1][];
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
	static {
		childInheritedAttributes[i_ty] = new Lazy[silver.definition.type.NType.num_inh_attrs];
	}

	private Object child_ty;
	public PmonadInnerType(final Object c_ty) {
		super();
		this.child_ty = c_ty;
	}

	public final silver.definition.type.NType getChild_ty() {
		return (silver.definition.type.NType) (child_ty = common.Util.demand(child_ty));
	}

	public Object getChild(final int index) {
		switch(index) {
			case i_ty: return getChild_ty();
			default: return null;
		}
	}
	public Object getChildLazy(final int index) {
		switch(index) {
			case i_ty: return child_ty;
			default: return null;
		}
	}
	public final int getNumberOfChildren() {
		return 1;
	}
	public Lazy[] getLocalInheritedAttributes(final int key) {
		return localInheritedAttributes[key];
	}
	public Lazy[] getChildInheritedAttributes(final int key) {
		return childInheritedAttributes[key];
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
		return "silver:extension:implicit_monads:monadInnerType";
	}

	public static silver.definition.type.NType invoke(final OriginContext originCtx, final Object c_ty) {
		try {
			// The node is decorated so that the type child can be reached decorated and walked
			// through its forwards.
			final DecoratedNode context = new PmonadInnerType(c_ty).decorate(originCtx);
			DecoratedNode t = context.childDecorated(i_ty);
			while (true) {
				final common.Node n = t.undecorate();
				// A Decorated type is unwrapped by moving to its decorated inner type and
				// retrying, so Decorated M<a> yields the same result as M<a>.
				if (n instanceof silver.definition.type.PdecoratedType) {
					t = t.childDecorated(0);
					continue;
				}
				// Any type application returns its child 1, the applied argument, read from the
				// undecorated node, so an application of M to a gives a. Nothing checks that M is
				// a monad.
				if (n instanceof silver.definition.type.PappType) {
					return (silver.definition.type.NType) n.getChild(1);
				}
				// A list type stores its element at child 0, so [a] yields a.
				if (n instanceof silver.extension.list.PlistType) {
					return (silver.definition.type.NType) n.getChild(0);
				}
				// Other productions are followed through their forward. Only a node with no
				// forward ends the walk with this error, which the catch then wraps.
				if (!n.hasForward()) {
					throw new common.exceptions.SilverError("Tried to get the inner type of a non-monadic type");
				}
				t = t.forward();
			}
		} catch(Throwable t) {
			throw new common.exceptions.TraceException("Error while evaluating function silver:extension:implicit_monads:monadInnerType", t);
		}
	}

	public static final common.NodeFactory<silver.definition.type.NType> factory = new Factory();

	public static final class Factory extends common.NodeFactory<silver.definition.type.NType> {
		@Override
		public final silver.definition.type.NType invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// Annotations are ignored, and the single child is the type.
			return PmonadInnerType.invoke(originCtx, children[0]);
		}
		@Override
		public final common.FunctionTypeRep getType() {
			// Declares Type from Type with no named parameters.
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:type:Type"), new common.TypeRep[] {new common.BaseTypeRep("silver:definition:type:Type")}, new String[] {}, new common.TypeRep[] {});
		}
		@Override
		public final String toString() {
			return "silver:extension:implicit_monads:monadInnerType";
		}
	}
}
