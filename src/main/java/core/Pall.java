/*
 * Decides whether every Boolean in a list holds. invoke wraps the lazy list in a Pall node and
 * decorates it with the origin context. It then hands the still-unevaluated child to Pfoldr with
 * an && lambda and the seed true. Any failure is rethrown as a TraceException naming the function.
 * Factory lets callers invoke it through a children array.
 */
package core;

public final class Pall extends common.FunctionNode {

	// Constructor
	public	Pall(final Object c_l) {
		super();
		this.child_l = c_l;
	}

	// Children
	private Object child_l;
	public static final int i_l = 0;
	/**
	 * Demands the child once and stores the forced value back, so later calls skip the demand.
	 */
	public final common.ConsCell getChild_l() { return (common.ConsCell) (this.child_l = common.Util.demand(this.child_l)); }
	/**
	 * Only index i_l (0) exists; any other index returns null rather than throwing.
	 */
	public Object	getChild(final int index) {
		switch (index) {
		case i_l:
			return getChild_l();
		default:
			return null;
		}
	}
	/**
	 * Returns the stored child without forcing it, so it may still be a thunk.
	 */
	public Object	getChildLazy(final int index) {
		switch (index) {
		case i_l:
			return this.child_l;
		default:
			return null;
		}
	}
	public final int getNumberOfChildren()	{ return 1; }

	// Attributes
	public common.Lazy[] getLocalInheritedAttributes(final int key)		{ return localInheritedAttributes[key]; }
	public common.Lazy[] getChildInheritedAttributes(final int key)		{ return childInheritedAttributes[key]; }
	public common.Lazy getLocal(final int key)									{ return localAttributes[key]; }
	public final int getNumberOfLocalAttrs()									{ return num_local_attrs; }
	public final String getNameOfLocalAttr(final int index)			{ return occurs_local[index]; }

	// Name
	public String getName() { return "core:all"; }

	// Metadata
	public static final int num_local_attrs				= Init.count_local__ON__core_all;
	public static final String[] occurs_local			= new String[num_local_attrs];
	/**
	 * One slot per child; with a single child, only row 0 can be indexed.
	 */
	public static final common.Lazy[][] childInheritedAttributes
			= new common.Lazy[1][];
	public static final common.Lazy[] localAttributes		= new common.Lazy[num_local_attrs];
	public static final Class<?>[] childTypes			= {NList.class};
	public static final common.Lazy[][] localInheritedAttributes
			= new common.Lazy[num_local_attrs][];
	public static Boolean	invoke(final common.OriginContext originCtx, final Object c_l) {
		// Decorating binds the origin context to the node so the child can be fetched lazily
		// through it.
		try {final common.DecoratedNode context = new Pall(c_l).decorate(originCtx);
			return (Boolean)Pfoldr.invoke(originCtx, new common.NodeFactory<Boolean>() { public final Boolean invoke(final common.OriginContext originCtx, final Object[] args, final Object[] namedArgs)
				{
					final Object lambdaParam_444_a = args[0];
					final Object lambdaParam_445_b = args[1];
					// If a is false, && short-circuits and b is never demanded, so the rest of the
					// fold is not forced. For example, with a false and b true the result is false
					// without evaluating b.
					return (Boolean)common.Util.demand(lambdaParam_444_a) && (Boolean)common.Util.demand(lambdaParam_445_b);
				}
				public final common.FunctionTypeRep getType() { return new common.FunctionTypeRep(new common.BaseTypeRep("Boolean"), new common.TypeRep[] {new common.BaseTypeRep("Boolean"), new common.BaseTypeRep("Boolean")}, new String[] {}, new common.TypeRep[] {}); }
				public final String toString() { return "lambda at core:List.sv:417:15"; }
			}, true, context.childAsIsLazy(Pall.i_l));
		} catch (final Throwable __t) {
			// Any Throwable, including errors raised while forcing list elements, is wrapped with
			// the function name.
			throw new common.exceptions.TraceException("Error while evaluating function core:all", __t);
		}
	}
	public static final common.NodeFactory<? extends Boolean> factory = new Factory();
	public static final class Factory extends common.NodeFactory<Boolean> {
		public Factory() { super(); }
		/**
		 * Takes the list from children[0] and ignores the named arguments.
		 */
		@Override
		public final Boolean invoke(final common.OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable)
			{ return Pall.invoke(originCtx, children[Pall.i_l]); }
		/**
		 * Describes the type as a function from a list of Boolean to Boolean.
		 */
		@Override
		public final common.FunctionTypeRep getType() { return new common.FunctionTypeRep(new common.BaseTypeRep("Boolean"), new common.TypeRep[] {new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.BaseTypeRep("Boolean"))}, new String[] {}, new common.TypeRep[] {}); }
		@Override
		public final String toString() { return "core:all"; }
	}

}
