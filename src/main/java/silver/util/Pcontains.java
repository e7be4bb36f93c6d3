/*
 * Decides whether a string equals any element of a list of strings, exposed as a function node.
 * Invoke wraps the two possibly unevaluated arguments in a Pcontains node and decorates it. It
 * then walks the list recursively, building a fresh node for each tail. Child getters replace a
 * stored argument with the result of common.Util.demand, so later reads return that result
 * directly. Factory applies the same function to an argument array.
 */
package silver.util;

/**
 * Whether s is one of the strings of l.
 */
public final class Pcontains extends common.FunctionNode {

	public static final int i_s = 0;
	public static final int i_l = 1;
	/**
	 * The order matches the child indices: s first, then l.
	 */
	public static final Class<?>[] childTypes = new Class<?>[] {common.StringCatter.class, core.NList.class};

	/**
	 * This is copied from the Init counter when the class initializes, and it sizes the three
	 * local tables below.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_util_contains;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[2][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];

	private Object child_s;
	private Object child_l;

	public Pcontains(final Object c_s, final Object c_l) {
		super();
		this.child_s = c_s;
		this.child_l = c_l;
	}

	public final common.StringCatter getChild_s() {
		return (common.StringCatter) (child_s = common.Util.demand(child_s));
	}
	public final common.ConsCell getChild_l() {
		return (common.ConsCell) (child_l = common.Util.demand(child_l));
	}

	@Override
	public Object getChild(final int index) {
		switch (index) {
		case i_s: return getChild_s();
		case i_l: return getChild_l();
		// An index other than the two children yields null rather than an exception.
		default: return null;
		}
	}

	@Override
	public Object getChildLazy(final int index) {
		switch (index) {
		// Returns the child exactly as stored, without demanding it. It may still be unevaluated.
		case i_s: return child_s;
		case i_l: return child_l;
		default: return null;
		}
	}

	@Override
	public final int getNumberOfChildren() {
		return 2;
	}

	@Override
	public common.Lazy[] getLocalInheritedAttributes(final int key) {
		return localInheritedAttributes[key];
	}

	@Override
	public common.Lazy[] getChildInheritedAttributes(final int key) {
		return childInheritedAttributes[key];
	}

	@Override
	public common.Lazy getLocal(final int key) {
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
	public String getName() {
		return "silver:util:contains";
	}

	public static Boolean invoke(final common.OriginContext originCtx, final Object c_s, final Object c_l) {
		try {
			final common.DecoratedNode context = new Pcontains(c_s, c_l).decorate(originCtx);
			// contains(s, l) = !null(l) && (head(l) == s || contains(s, tail(l)))
			return !core.Pnull.invoke(originCtx, context.childAsIsLazy(i_l)) && (((common.StringCatter) core.Phead.invoke(originCtx, context.childAsIsLazy(i_l))).toString().equals(((common.StringCatter) context.childAsIs(i_s)).toString()) || Pcontains.invoke(originCtx, context.childAsIsLazy(i_s), new common.Thunk(new common.Thunk.Evaluable() {
				@Override
				public final Object eval() {
					return core.Ptail.invoke(originCtx, context.childAsIsLazy(i_l));
				}
			})));
		} catch (final Throwable t) {
			// The recursive call sits inside this try, so a failure deep in the list comes back
			// wrapped once per list level.
			throw new common.exceptions.TraceException("Error while evaluating function silver:util:contains", t);
		}
	}

	public static final common.NodeFactory<Boolean> factory = new Factory();

	public static final class Factory extends common.NodeFactory<Boolean> {
		public Factory() { super(); }

		@Override
		public final Boolean invoke(final common.OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable) {
			// children[0] is s and children[1] is l. Named arguments are ignored.
			return Pcontains.invoke(originCtx, children[0], children[1]);
		}

		@Override
		public final common.FunctionTypeRep getType() {
			// Describes the type String, [String] -> Boolean, with no named parameters.
			return new common.FunctionTypeRep(new common.BaseTypeRep("Boolean"), new common.TypeRep[] {new common.BaseTypeRep("String"), new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.BaseTypeRep("String"))}, new String[0], new common.TypeRep[0]);
		}

		@Override
		public final String toString() {
			return "silver:util:contains";
		}
	}
}
