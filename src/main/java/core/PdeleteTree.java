/*
 * Wraps core:deleteTree, a function of a String path and an IO token. The result is the IOToken
 * returned by IOToken.deleteTree rather than an NIOVal, and Factory and its type both say core:IO,
 * so callers get a token back rather than a value paired with one. invoke demands c_i before c_s
 * and rethrows any Throwable as a TraceException naming the function. Node instances keep both
 * children lazy and share static attribute tables.
 */
package core;

import common.FunctionNode;
import common.IOToken;
import common.Lazy;
import common.StringCatter;
import common.Util;

/**
 * production core:deleteTree
 *
 */
public final class PdeleteTree extends FunctionNode {

	public static final int i_s = 0;
	
	public static final int i_i = 1;
	


	/**
	 * Both children are stored unevaluated.
	 */
	public PdeleteTree(final Object c_s, final Object c_i) {
		super();
		this.child_s = c_s;
		this.child_i = c_i;
	}

	public static final Class<?>[] childTypes = {StringCatter.class, IOToken.class};

	public static final int num_local_attrs = Init.count_local__ON__core_deleteTree;

	public static final String[] occurs_local = new String[num_local_attrs];



	public static final Lazy[][] childInheritedAttributes = new Lazy[2][];

	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];

	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

	private Object child_s;

	public final StringCatter getChild_s() {
		// Writes the demanded value back, so getChildLazy returns it from then on.
		return (StringCatter) (child_s = Util.demand(child_s));
	}

	private Object child_i;

	public final IOToken getChild_i() {
		return (IOToken) (child_i = Util.demand(child_i));
	}

	@Override
	public Object getChild(final int index) {
		switch (index) {
		case i_s:
			return this.getChild_s();
		case i_i:
			return this.getChild_i();
		// Indices other than i_s and i_i yield null.
		default: return null;
		}
	}

	@Override
	public Object getChildLazy(final int index) {
		switch (index) {
		case i_s:
			return this.child_s;
		case i_i:
			return this.child_i;
		default: return null;
		}
	}

	@Override
	public final int getNumberOfChildren() {
		return 2;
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
	public String getName() { return "core:deleteTree"; }



	/**
	 * The return type is IOToken, matching the Factory's NodeFactory<IOToken> and the core:IO
	 * result in its type.
	 */
	public static IOToken invoke(final common.OriginContext originCtx, final Object c_s, final Object c_i) {

		try {
			return ((IOToken) Util.demand(c_i)).deleteTree((StringCatter) Util.demand(c_s));
		} catch(Throwable t) {
			throw new common.exceptions.TraceException("Error while evaluating function core:deleteTree", t);
		}
	}

	public static final common.NodeFactory<? extends IOToken> factory = new Factory();

	public static final class Factory extends common.NodeFactory<IOToken> {
		public final IOToken invoke(final common.OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable) {
			return PdeleteTree.invoke(originCtx, children[0], children[1]);
		}
		/**
		 * Parameters are String then core:IO, in the same order as children[0] and children[1];
		 * the result is core:IO.
		 */
		public final common.FunctionTypeRep getType() { return new common.FunctionTypeRep(new common.BaseTypeRep("core:IO"), new common.TypeRep[]{new common.BaseTypeRep("String"),new common.BaseTypeRep("core:IO")}, new String[0], new common.TypeRep[0]); }
		public final String toString() { return "core:deleteTree"; }
	}

}

// vim: et ts=4 sw=4
