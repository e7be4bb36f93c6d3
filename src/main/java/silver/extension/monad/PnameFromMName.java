/*
 * Converts a do-body name into an ordinary Name with the same text and location. invoke decorates
 * a node of this class around its argument, then calls Pname.invoke with two lazy values: the
 * decorated child's name attribute and the child's location annotation. Neither value is computed
 * until the resulting Name needs it. Any error raised while building the result is wrapped in a
 * TraceException naming this function. The Factory forwards its first child to invoke.
 */
package silver.extension.monad;

import common.DecoratedNode;
import common.Lazy;
import common.OriginContext;
import common.Thunk;

/**
 * The Name with the text and location of a monad name.
 */
public final class PnameFromMName extends common.FunctionNode {
	/**
	 * Position of the MName argument; it is the only child.
	 */
	public static final int i_mn = 0;
	public static final Class<?>[] childTypes = {NMName.class};
	public static final int num_local_attrs = Init.count_local__ON__silver_extension_monad_nameFromMName;
	public static final String[] occurs_local = new String[num_local_attrs];
	/**
	 * Only child mn gets an inherited-attribute array, filled in the static block.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[1][];
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
	static {
		// Sized by MName's inherited-attribute count so the decorated child can look up its
		// inherited equations.
		childInheritedAttributes[i_mn] = new Lazy[NMName.num_inh_attrs];
	}

	private Object child_mn;
	public PnameFromMName(final Object c_mn) {
		super();
		this.child_mn = c_mn;
	}

	public final NMName getChild_mn() {
		// Forces the argument once and stores the result back in the field.
		return (NMName) (child_mn = common.Util.demand(child_mn));
	}

	public Object getChild(final int index) {
		switch(index) {
			case i_mn: return getChild_mn();
			default: return null;
		}
	}
	public Object getChildLazy(final int index) {
		switch(index) {
			case i_mn: return child_mn;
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
		return "silver:extension:monad:nameFromMName";
	}

	public static silver.definition.core.NName invoke(final OriginContext originCtx, final Object c_mn) {
		try {
			// Decorating first lets the name attribute below be read from a decorated child
			// instead of the raw argument.
			final DecoratedNode context = new PnameFromMName(c_mn).decorate(originCtx);
			// The text comes from the decorated child's synthesized name and the location from the
			// undecorated child's core:location annotation; both are wrapped lazily, so a child
			// without a location fails only when the location is read.
			return silver.definition.core.Pname.invoke(originCtx, context.childDecoratedSynthesizedLazy(i_mn, Init.silver_extension_monad_name__ON__silver_extension_monad_MName), new Thunk<Object>(new Thunk.Evaluable<Object>() { public final Object eval() { return ((NMName)context.childAsIs(i_mn)).getAnno_core_location(); } }));
		} catch(Throwable t) {
			// Catches Throwable, so runtime errors and Java errors both come out as a
			// TraceException naming this function.
			throw new common.exceptions.TraceException("Error while evaluating function silver:extension:monad:nameFromMName", t);
		}
	}

	public static final common.NodeFactory<silver.definition.core.NName> factory = new Factory();

	public static final class Factory extends common.NodeFactory<silver.definition.core.NName> {
		@Override
		public final silver.definition.core.NName invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// Uses only children[0]; the annotations array is ignored because the function
			// declares no annotations.
			return PnameFromMName.invoke(originCtx, children[0]);
		}
		@Override
		public final common.FunctionTypeRep getType() {
			// Function type MName to Name, with empty annotation name and type arrays.
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:core:Name"), new common.TypeRep[] {new common.BaseTypeRep("silver:extension:monad:MName")}, new String[] {}, new common.TypeRep[] {});
		}
		@Override
		public final String toString() {
			return "silver:extension:monad:nameFromMName";
		}
	}
}
