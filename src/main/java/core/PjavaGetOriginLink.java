/*
 * Exposes core:javaGetOriginLink, which forces an OriginInfo argument and passes it to
 * common.OriginsUtil.getOriginLink, returning its Maybe result. The node form keeps the argument
 * lazy until getChild forces and stores it. Factory.invoke calls the static invoke with the first
 * element of the children array. Unlike a node whose child inherited-attribute entry is left
 * unset, this class allocates that entry in a static block when the class is initialised.
 */
package core;

public final class PjavaGetOriginLink extends common.FunctionNode {
	public static final int i_arg = 0;
	/**
	 * The child must force to an NOriginInfo. getChild_arg and invoke both cast to it.
	 */
	public static final Class<?>[] childTypes = new Class<?>[]{NOriginInfo.class};
	public static final int  num_local_attrs = Init.count_local__ON__core_javaGetOriginLink;
	public static final String[]  occurs_local = new String[num_local_attrs];
	public static final common.Lazy[][]  childInheritedAttributes = new common.Lazy[1][];
	public static final common.Lazy[]  localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][]  localInheritedAttributes = new common.Lazy[num_local_attrs][];
	private Object child_arg;

	static {
		// Allocates the argument's inherited-attribute slots, one per NOriginInfo inherited
		// attribute. Without this, getChildInheritedAttributes(i_arg) would return null instead of
		// an array.
		childInheritedAttributes[i_arg] = new common.Lazy[NOriginInfo.num_inh_attrs];
	}

	public PjavaGetOriginLink(Object arg) {
		this.child_arg = arg;
	}

	public final NOriginInfo getChild_arg() {
		// Writing the demanded value back lets later calls and getChildLazy see the forced
		// NOriginInfo.
		child_arg = common.Util.demand(child_arg);
		return (NOriginInfo)child_arg;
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
		return "core:javaGetOriginLink";
	}

	public static NMaybe invoke(common.OriginContext originCtx, Object arg) {
		try {
			// A forced value that is not an NOriginInfo fails the cast. Like any other failure, it
			// is reported as a TraceException naming core:javaGetOriginLink.
			return common.OriginsUtil.getOriginLink((NOriginInfo)common.Util.demand(arg));
		} catch (Throwable origException) {
			throw new common.exceptions.TraceException("Error while evaluating function core:javaGetOriginLink",origException);
		}
	}
	public static final common.NodeFactory<? extends NMaybe> factory = new Factory();

	public static final class Factory extends common.NodeFactory<NMaybe> {
		public final NMaybe invoke(common.OriginContext originCtx, Object[] children, Object[] namedNotApplicable) {
			return PjavaGetOriginLink.invoke(originCtx,children[0]);
		}

		public final common.FunctionTypeRep getType() {
			// The new type variable appears only inside the Maybe result, while the parameter is
			// fixed to core:OriginInfo.
			common.VarTypeRep freshTypeVar = new common.VarTypeRep();
			return new common.FunctionTypeRep(new common.AppTypeRep(new common.BaseTypeRep("core:Maybe"),freshTypeVar),new common.TypeRep[] {new common.BaseTypeRep("core:OriginInfo")},new String[]{},new common.TypeRep[]{});
		}

		public final String toString() {
			return "core:javaGetOriginLink";
		}
	}

}
