/*
 * Appends one pattern list to another, as a function node. invoke decorates a node holding the two
 * lists only so it can read them back as given. It flattens the first list into its patterns in
 * source order with flatten, then conses those patterns back onto the second list from the last to
 * the first. The static slot tables and child accessors let the runtime treat the call like any
 * other node, and Factory offers the same function with the type PatternList, PatternList to
 * PatternList.
 */
package silver.extension.patternmatching;

/**
 * The patterns of l1 followed by those of l2.
 */
public final class PappendPatternList extends common.FunctionNode {
	/**
	 * Child positions, shared by getChild, getChildLazy and the inherited-attribute table.
	 */
	public static final int i_l1 = 0;
	public static final int i_l2 = 1;

	public static final Class<?>[] childTypes = {NPatternList.class, NPatternList.class};

	public static final int num_local_attrs = Init.count_local__ON__silver_extension_patternmatching_appendPatternList;
	public static final String[] occurs_local = new String[num_local_attrs];

	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[2][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
	static {
		// Each child gets one slot per PatternList inherited attribute, and no slot is filled
		// here.
		childInheritedAttributes[i_l1] = new common.Lazy[NPatternList.num_inh_attrs];
		childInheritedAttributes[i_l2] = new common.Lazy[NPatternList.num_inh_attrs];
	}

	/**
	 * Starts out as whatever was passed in, possibly a thunk. The getter stores the demanded value
	 * back, so the child is forced at most once.
	 */
	private Object child_l1;
	public final NPatternList getChild_l1() {
		return (NPatternList) (child_l1 = common.Util.demand(child_l1));
	}
	private Object child_l2;
	public final NPatternList getChild_l2() {
		return (NPatternList) (child_l2 = common.Util.demand(child_l2));
	}

	public PappendPatternList(final Object c_l1, final Object c_l2) {
		super();
		this.child_l1 = c_l1;
		this.child_l2 = c_l2;
	}

	@Override
	public Object getChild(final int index) {
		switch (index) {
		case i_l1: return getChild_l1();
		case i_l2: return getChild_l2();
		default: return null;
		}
	}

	@Override
	public Object getChildLazy(final int index) {
		switch (index) {
		case i_l1: return child_l1;
		case i_l2: return child_l2;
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
		return "silver:extension:patternmatching:appendPatternList";
	}

	public static NPatternList invoke(final common.OriginContext originCtx, final Object c_l1, final Object c_l2) {
		try {
			final common.DecoratedNode context = new PappendPatternList(c_l1, c_l2).decorate(originCtx);
			// Rebuilds l1 with l2 at its end; the patterns themselves are shared.
			final java.util.ArrayList<common.Node> ps = new java.util.ArrayList<common.Node>();
			flatten((common.Node) context.childAsIs(i_l1), ps);
			Object acc = context.childAsIs(i_l2);
			// Going backwards keeps the order. For l1 = [a, b] and l2 = L, the loop builds more(b,
			// L) and then more(a, more(b, L)), which reads a, b, L.
			for (int i = ps.size() - 1; i >= 0; i--) {
				final common.Node p = ps.get(i);
				// Each new cell gets a freshly made comma token at a bogus location, and the
				// location annotation of the pattern it holds.
				acc = new PpatternList_more(p, new silver.definition.core.TComma_t(new common.StringCatter(","), core.PbogusLoc.invoke(originCtx)), acc, ((NPattern) p).getAnno_core_location());
			}
			// If l1 is empty, ps stays empty, the loop never runs, and l2 is returned as it came
			// in.
			return (NPatternList) acc;
		} catch (Throwable t) {
			throw new common.exceptions.TraceException("Error while evaluating function silver:extension:patternmatching:appendPatternList", t);
		}
	}

	/**
	 * Adds the patterns of l to out in source order. A one list adds its pattern. A more list adds
	 * its head and then recurses on its tail. A snoc list recurses on its front and then adds its
	 * last pattern. A nil list adds nothing, and any other production raises an internal error.
	 * The recursion goes one level deeper for each cell.
	 */
	private static void flatten(final common.Node l, final java.util.List<common.Node> out) {
		if (l instanceof PpatternList_one) {
			out.add((common.Node) l.getChild(PpatternList_one.i_p));
		} else if (l instanceof PpatternList_more) {
			out.add((common.Node) l.getChild(PpatternList_more.i_p));
			flatten((common.Node) l.getChild(PpatternList_more.i_ps), out);
		} else if (l instanceof PpatternList_snoc) {
			flatten((common.Node) l.getChild(PpatternList_snoc.i_ps), out);
			out.add((common.Node) l.getChild(PpatternList_snoc.i_p));
		} else if (!(l instanceof PpatternList_nil)) {
			throw new common.exceptions.SilverInternalError("appendPatternList: unknown pattern list " + l.getName());
		}
	}

	public static final common.NodeFactory<NPatternList> factory = new Factory();

	public static final class Factory extends common.NodeFactory<NPatternList> {
		@Override
		public final NPatternList invoke(final common.OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable) {
			// The arguments come by position: index 0 is l1 and index 1 is l2.
			return PappendPatternList.invoke(originCtx, children[0], children[1]);
		}

		@Override
		public final common.FunctionTypeRep getType() {
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:extension:patternmatching:PatternList"), new common.TypeRep[] {new common.BaseTypeRep("silver:extension:patternmatching:PatternList"), new common.BaseTypeRep("silver:extension:patternmatching:PatternList")}, new String[] {}, new common.TypeRep[] {});
		}

		@Override
		public final String toString() {
			return "silver:extension:patternmatching:appendPatternList";
		}
	}
}
