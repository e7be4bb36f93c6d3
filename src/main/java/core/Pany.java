/*
 * Decides whether any Boolean in a list holds. invoke wraps the lazy list in a Pany node and
 * decorates it with the origin context. It then hands the unforced child to Pfoldr with an ||
 * lambda and the seed false. Errors are rethrown as a TraceException naming the function. Factory
 * adapts an array of children to invoke.
 */
package core;

public final class Pany extends common.FunctionNode {

	// Constructor
	public	Pany(final Object c_l) {
		super();
		this.child_l = c_l;
	}

	// Children
	private Object child_l;
	public static final int i_l = 0;
	/**
	 * Forces the child on first access and caches the result in child_l, so the demand happens
	 * only once.
	 */
	public final common.ConsCell getChild_l() { return (common.ConsCell) (this.child_l = common.Util.demand(this.child_l)); }
	/**
	 * Index i_l (0) is the only child; any other index gives null.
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
	 * Hands back the child exactly as stored, possibly unevaluated.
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
	public String getName() { return "core:any"; }

	// Metadata
	public static final int num_local_attrs				= Init.count_local__ON__core_any;
	public static final String[] occurs_local			= new String[num_local_attrs];
	/**
	 * A single row for the single child.
	 */
	public static final common.Lazy[][] childInheritedAttributes
			= new common.Lazy[1][];
	public static final common.Lazy[] localAttributes		= new common.Lazy[num_local_attrs];
	public static final Class<?>[] childTypes			= {NList.class};
	public static final common.Lazy[][] localInheritedAttributes
			= new common.Lazy[num_local_attrs][];
	public static Boolean	invoke(final common.OriginContext originCtx, final Object c_l) {
		// The decorated node supplies the lazy child that is passed on to Pfoldr.
		try {final common.DecoratedNode context = new Pany(c_l).decorate(originCtx);
			return (Boolean)Pfoldr.invoke(originCtx, new common.NodeFactory<Boolean>() { public final Boolean invoke(final common.OriginContext originCtx, final Object[] args, final Object[] namedArgs)
				{
					final Object lambdaParam_446_a = args[0];
					final Object lambdaParam_447_b = args[1];
					// If a is true, || short-circuits and b is never demanded, so the remaining
					// fold is not forced. For example, a true with b false yields true without
					// evaluating b.
					return (Boolean)common.Util.demand(lambdaParam_446_a) || (Boolean)common.Util.demand(lambdaParam_447_b);
				}
				public final common.FunctionTypeRep getType() { return new common.FunctionTypeRep(new common.BaseTypeRep("Boolean"), new common.TypeRep[] {new common.BaseTypeRep("Boolean"), new common.BaseTypeRep("Boolean")}, new String[] {}, new common.TypeRep[] {}); }
				public final String toString() { return "lambda at core:List.sv:423:15"; }
			}, false, context.childAsIsLazy(Pany.i_l));
		} catch (final Throwable __t) {
			// Every Throwable, including one raised while forcing elements, is wrapped with the
			// function's name.
			throw new common.exceptions.TraceException("Error while evaluating function core:any", __t);
		}
	}
	public static final common.NodeFactory<? extends Boolean> factory = new Factory();
	public static final class Factory extends common.NodeFactory<Boolean> {
		public Factory() { super(); }
		/**
		 * Reads the list from children[0]; named arguments are ignored.
		 */
		@Override
		public final Boolean invoke(final common.OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable)
			{ return Pany.invoke(originCtx, children[Pany.i_l]); }
		/**
		 * Type is a function from a list of Boolean to Boolean.
		 */
		@Override
		public final common.FunctionTypeRep getType() { return new common.FunctionTypeRep(new common.BaseTypeRep("Boolean"), new common.TypeRep[] {new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.BaseTypeRep("Boolean"))}, new String[] {}, new common.TypeRep[] {}); }
		@Override
		public final String toString() { return "core:any"; }
	}

}
