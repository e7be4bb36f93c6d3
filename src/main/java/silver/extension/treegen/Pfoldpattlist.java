/*
 * Turns a list of patterns into a PatternList tree that keeps their order. invoke decorates a
 * Pfoldpattlist node and copies the cons list into an ArrayList. It then builds the tree from the
 * last pattern back to the first. Factory passes the list as the only child, and errors are
 * wrapped in a TraceException.
 */
package silver.extension.treegen;

/**
 * The patterns as one pattern list, in order.
 */
public final class Pfoldpattlist extends common.FunctionNode {
	public static final int i_ps = 0;

	public static final Class<?>[] childTypes = {common.ConsCell.class};

	public static final int num_local_attrs = Init.count_local__ON__silver_extension_treegen_foldpattlist;
	public static final String[] occurs_local = new String[num_local_attrs];

	/**
	 * The single list child needs no inherited attributes, so its slot stays null.
	 */
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[1][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
	static {
	}

	private Object child_ps;
	public final common.ConsCell getChild_ps() {
		return (common.ConsCell) (child_ps = common.Util.demand(child_ps));
	}

	public Pfoldpattlist(final Object c_ps) {
		super();
		this.child_ps = c_ps;
	}

	@Override
	public Object getChild(final int index) {
		switch (index) {
		case i_ps: return getChild_ps();
		default: return null;
		}
	}

	@Override
	public Object getChildLazy(final int index) {
		switch (index) {
		case i_ps: return child_ps;
		default: return null;
		}
	}

	@Override
	public final int getNumberOfChildren() {
		return 1;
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
		return "silver:extension:treegen:foldpattlist";
	}

	public static silver.extension.patternmatching.NPatternList invoke(final common.OriginContext originCtx, final Object c_ps) {
		try {
			final common.DecoratedNode context = new Pfoldpattlist(c_ps).decorate(originCtx);
			final java.util.ArrayList<Object> ps = new java.util.ArrayList<Object>();
			// Copying into an ArrayList gives the index access that the backward build needs.
			for (common.ConsCell c = (common.ConsCell) context.childAsIs(i_ps); !c.nil(); c = c.tail()) ps.add(c.head());
			// An empty list returns the nil pattern list at a bogus location, so the size - 1
			// indexing below only runs on a non-empty list.
			if (ps.isEmpty()) return new silver.extension.patternmatching.PpatternList_nil(core.PbogusLoc.invoke(originCtx));
			// The innermost node is a one-element list holding the last pattern at that pattern's
			// own location; an element that is not an NPattern fails this cast and is reported
			// through the TraceException.
			Object r = new silver.extension.patternmatching.PpatternList_one(ps.get(ps.size() - 1), ((silver.extension.patternmatching.NPattern) ps.get(ps.size() - 1)).getAnno_core_location());
			// Each earlier pattern wraps the list built so far, so [p, q, r] becomes more(p,
			// more(q, one(r))), with each node at its pattern's location and each comma at a bogus
			// location.
			for (int i = ps.size() - 2; i >= 0; i--) {
				r = new silver.extension.patternmatching.PpatternList_more(ps.get(i), new silver.definition.core.TComma_t(new common.StringCatter(","), core.PbogusLoc.invoke(originCtx)), r,
					((silver.extension.patternmatching.NPattern) ps.get(i)).getAnno_core_location());
			}
			return (silver.extension.patternmatching.NPatternList) r;
		} catch (Throwable t) {
			throw new common.exceptions.TraceException("Error while evaluating function silver:extension:treegen:foldpattlist", t);
		}
	}

	public static final common.NodeFactory<silver.extension.patternmatching.NPatternList> factory = new Factory();

	public static final class Factory extends common.NodeFactory<silver.extension.patternmatching.NPatternList> {
		@Override
		public final silver.extension.patternmatching.NPatternList invoke(final common.OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable) {
			return Pfoldpattlist.invoke(originCtx, children[0]);
		}

		@Override
		public final common.FunctionTypeRep getType() {
			// Takes a list of Pattern and returns a PatternList.
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:extension:patternmatching:PatternList"), new common.TypeRep[] {new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.BaseTypeRep("silver:extension:patternmatching:Pattern"))}, new String[] {}, new common.TypeRep[] {});
		}

		@Override
		public final String toString() {
			return "silver:extension:treegen:foldpattlist";
		}
	}
}
