/*
 * Wraps core:isDirectory as a tree node that holds a path string and an IO token. A static invoke
 * forces both and asks the token whether the path is a directory. The result is an NIOVal, and the
 * Factory's type reports it as IOVal of Boolean given a String and an IO argument. Factory.invoke
 * passes children in positional order, path first and token second, to match i_s and i_i.
 */
package core;

import common.StringCatter;

public final  class PisDirectory extends common.FunctionNode {
	/**
	 * Child indices. getChild and getChildLazy map 0 to the path and 1 to the IO token, and return
	 * null for any other index.
	 */
	public static final int i_s = 0;
	public static final int i_i = 1;
	public static final Class<?>[] childTypes = new Class<?>[] {StringCatter.class, common.IOToken.class};
	public static final int num_local_attrs = Init.count_local__ON__core_isDirectory;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[2][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
	/**
	 * Each field starts as the argument given to the constructor and is replaced by its forced
	 * value once its getter runs.
	 */
	private Object child_s;
	private Object child_i;
	public PisDirectory(Object s, Object i) {
		child_s = s;
		child_i = i;
	}

	public final common.StringCatter getChild_s() {
		// Replacing the field with the demanded value means later reads get the stored result.
		// getChildLazy then also returns the forced value.
		child_s = common.Util.demand(child_s);
		return ((common.StringCatter) child_s);
	}

	public final common.IOToken getChild_i() {
		child_i = common.Util.demand(child_i);
		return ((common.IOToken) child_i);
	}

	public Object getChild(int index) {
		switch (index) {
		case i_s: return this.getChild_s();
		case i_i: return this.getChild_i();
		default: return null;
		}
	}

	public Object getChildLazy(int index) {
		switch (index) {
		case i_s: return this.child_s;
		case i_i: return this.child_i;
		default: return null;
		}
	}

	public final int getNumberOfChildren() {
		return 2;
	}

	public common.Lazy[] getLocalInheritedAttributes(int key) { 
		return localInheritedAttributes[key]; 
	}

	public common.Lazy[] getChildInheritedAttributes(int key) { 
		return childInheritedAttributes[key]; 
	}

	public common.Lazy getLocal(int key) {
		return localAttributes[key];
	}

	public final int getNumberOfLocalAttrs() {
		return num_local_attrs;
	}

	public final String getNameOfLocalAttr(int index) {
		return occurs_local[index];
	}

	public String getName() {
		return "core:isDirectory";
	}

	public static NIOVal invoke(common.OriginContext originCtx, Object s, Object i) {
		try {
			// Java evaluates the receiver before the argument, so the IO token is forced before
			// the path string. A failure in either, or in isDirectory itself, becomes a
			// TraceException naming core:isDirectory.
			return ((common.IOToken)common.Util.demand(i)).isDirectory(((common.StringCatter)common.Util.demand(s)) );
		} catch (Throwable origException) {
			throw new common.exceptions.TraceException("Error while evaluating function core:isDirectory", origException);
		}
	}
	public static final common.NodeFactory<? extends NIOVal> factory = new Factory();

	public static final class Factory extends common.NodeFactory<NIOVal> {
		public final NIOVal invoke(common.OriginContext originCtx, Object[] children, Object[] namedNotApplicable) {
			return PisDirectory.invoke(originCtx, children[0], children[1]);
		}

		public final common.FunctionTypeRep getType() {
			return new common.FunctionTypeRep(
				new common.AppTypeRep(new common.BaseTypeRep("core:IOVal"), new common.BaseTypeRep("Boolean")) ,
				new common.TypeRep[] {new common.BaseTypeRep("String"), new common.BaseTypeRep("core:IO")} ,
				new String[] {} ,
				new common.TypeRep[] {} );
		}

		public final String toString() {
			return "core:isDirectory";
		}
	}
}
