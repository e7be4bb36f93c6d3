/*
 * Wraps the core:isDigit function in two forms: a tree node that holds one String argument, which
 * may not yet be evaluated, and a static invoke that forces the argument, converts it to a Java
 * string and returns common.Util.isDigit of it. The nested Factory applies the function to a
 * positional argument array and reports its type as String to Boolean. The static attribute tables
 * are shared by all instances. Their size comes from Init's local-attribute count for this
 * function.
 */
package core;

import common.StringCatter;

public final  class PisDigit extends common.FunctionNode {
	/**
	 * Index of the only child. getChild and getChildLazy switch on it and return null for any
	 * other index.
	 */
	public static final int i_str = 0;
	public static final Class<?>[] childTypes = new Class<?>[] {StringCatter.class};
	public static final int num_local_attrs = Init.count_local__ON__core_isDigit;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[1][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
	/**
	 * Holds the argument as it was given. After getChild_str runs, it holds the forced value
	 * instead.
	 */
	private Object child_str;
	public PisDigit(Object str) {
		child_str = str;
	}

	public final common.StringCatter getChild_str() {
		// Overwrites the field with the demanded value, so later calls read the stored result
		// instead of the original lazy argument.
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
		// Returns the field as stored without forcing it, so an unevaluated argument stays
		// unevaluated.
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
		return "core:isDigit";
	}

	public static java.lang.Boolean invoke(common.OriginContext originCtx, Object str) {
		try {
			return common.Util.isDigit(((common.StringCatter)common.Util.demand(str)).toString() );
		} catch (Throwable origException) {
			throw new common.exceptions.TraceException("Error while evaluating function core:isDigit", origException);
		}
	}
	public static final common.NodeFactory<? extends java.lang.Boolean> factory = new Factory();

	public static final class Factory extends common.NodeFactory<java.lang.Boolean> {
		public final java.lang.Boolean invoke(common.OriginContext originCtx, Object[] children, Object[] namedNotApplicable) {
			return PisDigit.invoke(originCtx, children[0]);
		}

		public final common.FunctionTypeRep getType() {
			return new common.FunctionTypeRep(
				new common.BaseTypeRep("Boolean") ,
				new common.TypeRep[] {new common.BaseTypeRep("String")} ,
				new String[] {} ,
				new common.TypeRep[] {} );
		}

		public final String toString() {
			return "core:isDigit";
		}
	}
}
