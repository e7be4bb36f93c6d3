/*
 * Indentation node that gives its document child an indent larger by the integer child n. It
 * passes inPosition through unchanged, so the current line does not move and only text after line
 * breaks inside the child is shifted. Its text and end column are the child's own. The integer
 * child is read raw with childAsIs and is never decorated, so only the document child has an
 * inherited-attribute row. reify and the factory build nodes from an AST or an argument array.
 */
package silver.langutil.pp;

/**
 * d with its line breaks indented n more.
 */
public final class Pnest extends NDocument {

	/**
	 * Child positions: n is the extra indent and d is the document.
	 */
	public static final int i_n = 0;
	public static final int i_d = 1;
	public static final Class<?>[] childTypes = new Class<?>[] {Integer.class, NDocument.class};

	public static final int num_local_attrs = Init.count_local__ON__silver_langutil_pp_nest;
	public static final String[] occurs_local = new String[num_local_attrs];

	public static final common.Lazy[] forwardInheritedAttributes = new common.Lazy[NDocument.num_inh_attrs];
	public static final common.Lazy[] synthesizedAttributes = new common.Lazy[NDocument.num_syn_attrs];
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[2][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
	static {
		// Only d gets a row; the row for n stays null because an Integer child takes no inherited
		// attributes.
		childInheritedAttributes[i_d] = new common.Lazy[NDocument.num_inh_attrs];
	}

	/**
	 * Each field holds what the constructor got, possibly unevaluated; the typed getters store the
	 * result of common.Util.demand back in the field.
	 */
	private Object child_n;
	private Object child_d;

	public Pnest(final Object c_n, final Object c_d) {
		super();
		this.child_n = c_n;
		this.child_d = c_d;
	}

	/**
	 * The origin is ignored.
	 */
	public static Pnest rtConstruct(final core.NOriginInfo origin, final Object c_n, final Object c_d) {
		return new Pnest(c_n, c_d);
	}

	/**
	 * Casts the demanded value to Integer, so a child of another type gives a ClassCastException.
	 */
	public final Integer getChild_n() {
		return (Integer) (child_n = common.Util.demand(child_n));
	}
	public final NDocument getChild_d() {
		return (NDocument) (child_d = common.Util.demand(child_d));
	}

	@Override
	public Object getChild(final int index) {
		switch (index) {
		case i_n: return getChild_n();
		case i_d: return getChild_d();
		// Any index other than 0 or 1 gives null.
		default: return null;
		}
	}

	/**
	 * Returns the stored field without demanding it.
	 */
	@Override
	public Object getChildLazy(final int index) {
		switch (index) {
		case i_n: return child_n;
		case i_d: return child_d;
		default: return null;
		}
	}

	@Override
	public final int getNumberOfChildren() {
		return 2;
	}

	@Override
	public common.Lazy getSynthesized(final int index) {
		return synthesizedAttributes[index];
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
	public boolean hasForward() {
		return false;
	}

	@Override
	public common.Node evalForward(final common.DecoratedNode context) {
		throw new common.exceptions.SilverInternalError("Production silver:langutil:pp:nest erroneously claimed to forward");
	}

	@Override
	public common.Lazy getForwardInheritedAttributes(final int index) {
		return forwardInheritedAttributes[index];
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
		return "silver:langutil:pp:nest";
	}

	/**
	 * Checks that n unifies with Integer and d with Document, wrapping a failure in a
	 * TraceException that names the child, then reports Document.
	 */
	@Override
	public final common.TypeRep getType() {
		try {
			if (!common.TypeRep.unify(new common.BaseTypeRep("Integer"), common.Reflection.getType(getChild_n())))
				throw new common.exceptions.SilverInternalError("Unification failed.");
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'n' of production 'silver:langutil:pp:nest'", e);
		}
		try {
			if (!common.TypeRep.unify(new common.BaseTypeRep("silver:langutil:pp:Document"), common.Reflection.getType(getChild_d())))
				throw new common.exceptions.SilverInternalError("Unification failed.");
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'd' of production 'silver:langutil:pp:nest'", e);
		}
		return new common.BaseTypeRep("silver:langutil:pp:Document");
	}

	static void initProductionAttributeDefinitions() {
		// d's indent is the parent's indent plus n, in int arithmetic that wraps on overflow. With
		// indent 2 and n 4, a line inside d yields a newline and six spaces and ends at column 6.
		// A negative n lowers the indent, and if the sum falls below zero, such a line fails in
		// String.repeat.
		childInheritedAttributes[i_d][Init.silver_langutil_pp_indent__ON__silver_langutil_pp_Document] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				return ((Integer) context.inherited(Init.silver_langutil_pp_indent__ON__silver_langutil_pp_Document)).intValue() + ((Integer) context.childAsIs(i_n)).intValue();
			}
		};
		// The start column is passed through, so nest adds no spaces before d's first text.
		childInheritedAttributes[i_d][Init.silver_langutil_pp_inPosition__ON__silver_langutil_pp_Document] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				return context.inherited(Init.silver_langutil_pp_inPosition__ON__silver_langutil_pp_Document);
			}
		};
		// The text is d's text unchanged; the extra indent already appears inside it through d's
		// line breaks.
		synthesizedAttributes[Init.silver_langutil_pp_result__ON__silver_langutil_pp_Document] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				return (common.StringCatter) context.childDecorated(i_d).synthesized(Init.silver_langutil_pp_result__ON__silver_langutil_pp_Document);
			}
		};
		// Ends where d ends.
		synthesizedAttributes[Init.silver_langutil_pp_outPosition__ON__silver_langutil_pp_Document] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				return (Integer) context.childDecorated(i_d).synthesized(Init.silver_langutil_pp_outPosition__ON__silver_langutil_pp_Document);
			}
		};
	}

	/**
	 * Requires a type that unifies with Document, exactly two child ASTs and no annotations. n is
	 * reified as an Integer and d as a Document, and a failure in either is rethrown naming that
	 * child.
	 */
	public static Pnest reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		assert(annotationNames.length == annotationASTs.length);
		final common.TypeRep givenType = new common.BaseTypeRep("silver:langutil:pp:Document");
		if (!common.TypeRep.unify(resultType, givenType))
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:langutil:pp:nest AST.");
		if (childASTs.length != 2)
			throw new common.exceptions.SilverError("Production silver:langutil:pp:nest expected 2 child(ren), but got " + childASTs.length + ".");
		final String[] expectedAnnotationNames = new String[0];
		if (!java.util.Arrays.equals(annotationNames, expectedAnnotationNames))
			throw new common.exceptions.SilverError("Production silver:langutil:pp:nest expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		Object c_n = null;
		Object c_d = null;
		try {
			c_n = common.Reflection.reify(rules, new common.BaseTypeRep("Integer"), childASTs[i_n]);
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:langutil:pp:nest", "n", 2, i_n, e);
		}
		try {
			c_d = common.Reflection.reify(rules, new common.BaseTypeRep("silver:langutil:pp:Document"), childASTs[i_d]);
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:langutil:pp:nest", "d", 2, i_d, e);
		}
		return new Pnest(c_n, c_d);
	}

	public static final common.NodeFactory<NDocument> factory = new Factory();

	public static final class Factory extends common.NodeFactory<NDocument> {
		public Factory() { super(); }

		@Override
		public final NDocument invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// children[0] is n and children[1] is d, matching the constructor order.
			return new Pnest(children[0], children[1]);
		}

		@Override
		public final common.FunctionTypeRep getType() {
			// Takes an Integer and a Document and returns a Document.
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:langutil:pp:Document"), new common.TypeRep[] {new common.BaseTypeRep("Integer"), new common.BaseTypeRep("silver:langutil:pp:Document")}, new String[0], new common.TypeRep[0]);
		}

		@Override
		public final String toString() {
			return "silver:langutil:pp:nest";
		}
	}
}
