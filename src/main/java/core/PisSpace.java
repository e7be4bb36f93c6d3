/*
 * Wraps core:isSpace as a tree node with one String argument, which may be lazy. A static invoke
 * forces the argument, converts it through toString and returns common.Util.isSpace of it.
 * Factory.invoke hands the first element of the children array to that invoke, and getType reports
 * String to Boolean. The static attribute tables are shared across instances and sized from Init's
 * local-attribute count for this function.
 */
package core;

import common.StringCatter;

public final  class PisSpace extends common.FunctionNode {
	/**
	 * Index of the only child. getChild and getChildLazy give null for every other index.
	 */
	public static final int i_str = 0;
	public static final Class<?>[] childTypes = new Class<?>[] {StringCatter.class};
	public static final int num_local_attrs = Init.count_local__ON__core_isSpace;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[1][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
	/**
	 * Starts as the constructor argument and is replaced by the forced value the first time
	 * getChild_str runs.
	 */
	private Object child_str;
	public PisSpace(Object str) {
		child_str = str;
	}

	public final common.StringCatter getChild_str() {
		// Storing the demanded value back avoids going through the lazy argument on later calls.
		child_str = common.Util.demand(child_str);
		return ((common.StringCatter) child_str);
	}

	public Object getChild(int index) {
		switch (index) {
		case i_str: return this.getChild_str();
		default: return null;
		}
	}

	public Object getChildLazy(int index) {
		switch (index) {
		// Returns the stored field without forcing, so this may be the still-unevaluated argument.
		case i_str: return this.child_str;
		default: return null;
		}
	}

	public final int getNumberOfChildren() {
		return 1;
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
		return "core:isSpace";
	}

	public static java.lang.Boolean invoke(common.OriginContext originCtx, Object str) {
		try {
			return common.Util.isSpace(((common.StringCatter)common.Util.demand(str)).toString() );
		} catch (Throwable origException) {
			throw new common.exceptions.TraceException("Error while evaluating function core:isSpace", origException);
		}
	}
	public static final common.NodeFactory<? extends java.lang.Boolean> factory = new Factory();

	public static final class Factory extends common.NodeFactory<java.lang.Boolean> {
		public final java.lang.Boolean invoke(common.OriginContext originCtx, Object[] children, Object[] namedNotApplicable) {
			return PisSpace.invoke(originCtx, children[0]);
		}

		public final common.FunctionTypeRep getType() {
			return new common.FunctionTypeRep(
				new common.BaseTypeRep("Boolean") ,
				new common.TypeRep[] {new common.BaseTypeRep("String")} ,
				new String[] {} ,
				new common.TypeRep[] {} );
		}

		public final String toString() {
			return "core:isSpace";
		}
	}
}
