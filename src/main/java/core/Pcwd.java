/*
 * Wraps the core:cwd function as a node with one child, an IOToken. invoke can be called directly
 * or through the nested Factory. It demands the token and returns the token's cwd() result as an
 * NIOVal, rethrowing any failure as a TraceException that names the function. Node instances leave
 * the child unevaluated until getChild_i or getChild asks for it. Their attribute tables are
 * static arrays that all instances share.
 */
package core;

import common.FunctionNode;
import common.IOToken;
import common.Lazy;
import common.Util;

/**
 * production core:cwd
 *
 */
public final class Pcwd extends FunctionNode {

	public static final int i_i = 0;
	


	/**
	 * Stores the child as given, without evaluating it; evaluation waits for getChild_i.
	 */
	public Pcwd(final Object c_i) {
		super();
		this.child_i = c_i;
	}

	public static final Class<?>[] childTypes = {IOToken.class};

	public static final int num_local_attrs = Init.count_local__ON__core_cwd;

	public static final String[] occurs_local = new String[num_local_attrs];



	/**
	 * One slot for the single child; the inner array starts out null and
	 * getChildInheritedAttributes returns it as it stands.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[1][];

	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];

	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

	private Object child_i;

	public final IOToken getChild_i() {
		// Writes the demanded value back into child_i, so later calls and getChildLazy see that
		// value instead of the original argument.
		return (IOToken) (child_i = Util.demand(child_i));
	}

	@Override
	public Object getChild(final int index) {
		switch (index) {
		case i_i:
			return this.getChild_i();
		// Any index other than i_i yields null rather than throwing.
		default: return null;
		}
	}

	@Override
	public Object getChildLazy(final int index) {
		switch (index) {
		case i_i:
			return this.child_i;
		default: return null;
		}
	}

	@Override
	public final int getNumberOfChildren() {
		return 1;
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
	public String getName() { return "core:cwd"; }



	public static NIOVal invoke(final common.OriginContext originCtx, final Object c_i) {

		try {
			return ((IOToken) Util.demand(c_i)).cwd();
		} catch(Throwable t) {
			throw new common.exceptions.TraceException("Error while evaluating function core:cwd", t);
		}
	}

	public static final common.NodeFactory<? extends NIOVal> factory = new Factory();

	public static final class Factory extends common.NodeFactory<NIOVal> {
		public final NIOVal invoke(final common.OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable) {
			return Pcwd.invoke(originCtx, children[0]);
		}
		/**
		 * Describes the function as taking one core:IO and producing core:IOVal applied to String,
		 * with no named parameters.
		 */
		public final common.FunctionTypeRep getType() { return new common.FunctionTypeRep(new common.AppTypeRep(new common.BaseTypeRep("core:IOVal"), new common.BaseTypeRep("String")), new common.TypeRep[]{new common.BaseTypeRep("core:IO")}, new String[0], new common.TypeRep[0]); }
		public final String toString() { return "core:cwd"; }
	}

}

// vim: et ts=4 sw=4
