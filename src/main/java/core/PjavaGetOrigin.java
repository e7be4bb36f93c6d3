/*
 * Exposes core:javaGetOrigin, which forces an argument of any type and passes it to
 * common.OriginsUtil.polyGetOrigin to get a Maybe of OriginInfo. The node form stores the argument
 * lazily and forces it on getChild. Factory.invoke calls the static invoke with the first element
 * of the children array. The static attribute tables are shared by all instances and sized from
 * Init's count for this function.
 */
package core;

public final class PjavaGetOrigin extends common.FunctionNode {
	public static final int i_arg = 0;
	/**
	 * The child type is Object.class because the argument may be any value, not one fixed node
	 * type.
	 */
	public static final Class<?>[] childTypes = new Class<?>[]{Object.class};
	public static final int  num_local_attrs = Init.count_local__ON__core_javaGetOrigin;
	public static final String[]  occurs_local = new String[num_local_attrs];
	public static final common.Lazy[][]  childInheritedAttributes = new common.Lazy[1][];
	public static final common.Lazy[]  localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][]  localInheritedAttributes = new common.Lazy[num_local_attrs][];

	/**
	 * Holds the argument as given until getChild_arg replaces it with the forced value.
	 */
	private Object child_arg;

	public PjavaGetOrigin(Object arg) {
		this.child_arg = arg;
	}

	public final Object getChild_arg() {
		// Writing the demanded value back lets later calls, and getChildLazy, see the forced
		// value.
		child_arg = common.Util.demand(child_arg);
		return child_arg;
	}

	public Object getChild(int index) {
		switch (index) {
		case i_arg:
			return this.getChild_arg();
		default:
			return null;
		}
	}

	public Object getChildLazy(int index) {
		switch (index) {
		case i_arg:
			return this.child_arg;
		default:
			return null;
		}
	}

	public final int getNumberOfChildren() {
		return 1;
	}

	public common.Lazy[] getLocalInheritedAttributes(int key) {
		return  localInheritedAttributes[key];
	}


	public common.Lazy[] getChildInheritedAttributes(int key) {
		return  childInheritedAttributes[key];
	}


	public common.Lazy getLocal(int key) {
		return localAttributes[key];
	}

	public final int getNumberOfLocalAttrs() {
		return this.num_local_attrs;
	}

	public final  String getNameOfLocalAttr(int index) {
		return this.occurs_local[index];
	}

	public String getName() {
		return "core:javaGetOrigin";
	}

	public static NMaybe invoke(common.OriginContext originCtx, Object arg) {
		try {
			// The cast to Object cannot fail, so only demand or polyGetOrigin can throw here.
			// Either failure is wrapped in a TraceException naming core:javaGetOrigin.
			return common.OriginsUtil.polyGetOrigin((Object)common.Util.demand(arg));
		} catch (Throwable origException) {
			throw new common.exceptions.TraceException("Error while evaluating function core:javaGetOrigin",origException);
		}
	}
	public static final common.NodeFactory<? extends NMaybe> factory = new Factory();

	public static final class Factory extends common.NodeFactory<NMaybe> {
		public final NMaybe invoke(common.OriginContext originCtx, Object[] children, Object[] namedNotApplicable) {
			return PjavaGetOrigin.invoke(originCtx,children[0]);
		}

		public final common.FunctionTypeRep getType() {
			// A new type variable is created on each call. This makes the parameter type
			// polymorphic, and separate getType results do not share a variable.
			common.VarTypeRep freshTypeVar = new common.VarTypeRep();
			return new common.FunctionTypeRep(new common.AppTypeRep(new common.BaseTypeRep("core:Maybe"),new common.BaseTypeRep("core:OriginInfo")),new common.TypeRep[] {freshTypeVar},new String[]{},new common.TypeRep[]{});
		}

		public final String toString() {
			return "core:javaGetOrigin";
		}
	}

}
