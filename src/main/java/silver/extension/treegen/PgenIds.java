/*
 * Produces a list of Name nodes made of the prefix followed by each number from i up to n - 1, all
 * at location l. invoke decorates a PgenIds node to reach its children. It then conses from n - 1
 * down to i so that the finished list is in ascending order. Factory maps children in the order
 * prefix, i, n, l, and errors are wrapped in a TraceException.
 */
package silver.extension.treegen;

/**
 * The names prefix followed by i, i+1, ..., n-1.
 */
public final class PgenIds extends common.FunctionNode {
	/**
	 * Child indices in constructor order; invoke unboxes i_i and i_n and passes i_l through its
	 * lazy accessor.
	 */
	public static final int i_prefix = 0;
	public static final int i_i = 1;
	public static final int i_n = 2;
	public static final int i_l = 3;

	public static final Class<?>[] childTypes = {common.StringCatter.class, Integer.class, Integer.class, core.NLocation.class};

	public static final int num_local_attrs = Init.count_local__ON__silver_extension_treegen_genIds;
	public static final String[] occurs_local = new String[num_local_attrs];

	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[4][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
	static {
		// Only the location child gets an inherited-attribute array; the String and Integer
		// children leave their slots null.
		childInheritedAttributes[i_l] = new common.Lazy[core.NLocation.num_inh_attrs];
	}

	private Object child_prefix;
	public final common.StringCatter getChild_prefix() {
		return (common.StringCatter) (child_prefix = common.Util.demand(child_prefix));
	}
	private Object child_i;
	public final Integer getChild_i() {
		return (Integer) (child_i = common.Util.demand(child_i));
	}
	private Object child_n;
	public final Integer getChild_n() {
		return (Integer) (child_n = common.Util.demand(child_n));
	}
	private Object child_l;
	public final core.NLocation getChild_l() {
		return (core.NLocation) (child_l = common.Util.demand(child_l));
	}

	/**
	 * Arguments are stored as given, and each getter demands its value on first use and writes it
	 * back.
	 */
	public PgenIds(final Object c_prefix, final Object c_i, final Object c_n, final Object c_l) {
		super();
		this.child_prefix = c_prefix;
		this.child_i = c_i;
		this.child_n = c_n;
		this.child_l = c_l;
	}

	@Override
	public Object getChild(final int index) {
		switch (index) {
		case i_prefix: return getChild_prefix();
		case i_i: return getChild_i();
		case i_n: return getChild_n();
		case i_l: return getChild_l();
		default: return null;
		}
	}

	@Override
	public Object getChildLazy(final int index) {
		switch (index) {
		case i_prefix: return child_prefix;
		case i_i: return child_i;
		case i_n: return child_n;
		case i_l: return child_l;
		default: return null;
		}
	}

	@Override
	public final int getNumberOfChildren() {
		return 4;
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
		return "silver:extension:treegen:genIds";
	}

	public static common.ConsCell invoke(final common.OriginContext originCtx, final Object c_prefix, final Object c_i, final Object c_n, final Object c_l) {
		try {
			final common.DecoratedNode context = new PgenIds(c_prefix, c_i, c_n, c_l).decorate(originCtx);
			// Both bounds are unboxed once; a null child throws here, and the error is wrapped in
			// the TraceException.
			final int i = ((Integer) context.childAsIs(i_i)).intValue();
			final int n = ((Integer) context.childAsIs(i_n)).intValue();
			// prefix_i, ..., prefix_(n-1)
			common.ConsCell r = common.ConsCell.nil;
			// Counting down while consing yields ascending order: prefix "a", i = 1, n = 4 gives
			// [a1, a2, a3]; when i >= n the loop never runs and the list is empty.
			for (int k = n - 1; k >= i; k--) {
				// The prefix's toString is joined directly to the decimal form of k with no
				// separator, and the location child is handed over through childAsIsLazy.
				r = new common.ConsCell(silver.definition.core.Pname.invoke(originCtx, new common.StringCatter(context.childAsIs(i_prefix).toString() + k), context.childAsIsLazy(i_l)), r);
			}
			return r;
		} catch (Throwable t) {
			throw new common.exceptions.TraceException("Error while evaluating function silver:extension:treegen:genIds", t);
		}
	}

	public static final common.NodeFactory<common.ConsCell> factory = new Factory();

	public static final class Factory extends common.NodeFactory<common.ConsCell> {
		@Override
		public final common.ConsCell invoke(final common.OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable) {
			return PgenIds.invoke(originCtx, children[0], children[1], children[2], children[3]);
		}

		@Override
		public final common.FunctionTypeRep getType() {
			// Takes String, Integer, Integer and Location and returns a list of Name.
			return new common.FunctionTypeRep(new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.BaseTypeRep("silver:definition:core:Name")), new common.TypeRep[] {new common.BaseTypeRep("String"), new common.BaseTypeRep("Integer"), new common.BaseTypeRep("Integer"), new common.BaseTypeRep("core:Location")}, new String[] {}, new common.TypeRep[] {});
		}

		@Override
		public final String toString() {
			return "silver:extension:treegen:genIds";
		}
	}
}
