/*
 * Turns a document into its text. invoke decorates a fresh show node, then decorates the document
 * child beneath it with indent 0 and inPosition 0, and returns that child's result. invoke stores
 * the width argument but never reads it. Any failure, including errors, is wrapped in a
 * TraceException naming the function.
 */
package silver.langutil.pp;

/**
 * The text of d laid out from column 0. The documents here have no optional line breaks, so every
 * break is taken and the width does not change the layout.
 */
public final class Pshow extends common.FunctionNode {

	/**
	 * Argument positions: width first, document second.
	 */
	public static final int i_width = 0;
	public static final int i_d = 1;
	public static final Class<?>[] childTypes = new Class<?>[] {Integer.class, NDocument.class};

	public static final int num_local_attrs = Init.count_local__ON__silver_langutil_pp_show;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[2][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
	static {
		// A row is allocated for d, but invoke supplies d's inherited attributes directly through
		// populateInh.
		childInheritedAttributes[i_d] = new common.Lazy[NDocument.num_inh_attrs];
	}

	private Object child_width;
	private Object child_d;

	public Pshow(final Object c_width, final Object c_d) {
		super();
		this.child_width = c_width;
		this.child_d = c_d;
	}

	/**
	 * Stores the demanded value back in the field before casting it.
	 */
	public final Integer getChild_width() {
		return (Integer) (child_width = common.Util.demand(child_width));
	}
	public final NDocument getChild_d() {
		return (NDocument) (child_d = common.Util.demand(child_d));
	}

	@Override
	public Object getChild(final int index) {
		switch (index) {
		case i_width: return getChild_width();
		case i_d: return getChild_d();
		default: return null;
		}
	}

	@Override
	public Object getChildLazy(final int index) {
		switch (index) {
		case i_width: return child_width;
		case i_d: return child_d;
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
		return "silver:langutil:pp:show";
	}

	/**
	 * For d = nest(2, cat(line, line)), both lines get indent 2, so the result is a newline and
	 * two spaces, twice over. inPosition 0 plays no part there, since line ignores it.
	 */
	public static common.StringCatter invoke(final common.OriginContext originCtx, final Object c_width, final Object c_d) {
		try {
			// The show node is decorated first so it can act as the parent of the decorated
			// document.
			final common.DecoratedNode context = new Pshow(c_width, c_d).decorate(originCtx);
			// populateInh places the two lazies at the indent and inPosition slots of a table
			// sized for every inherited attribute; each lazy ignores its context and gives 0.
			return (common.StringCatter) ((NDocument) context.childAsIs(i_d)).decorate(context, common.Util.populateInh(NDocument.num_inh_attrs,
				new int[] {Init.silver_langutil_pp_indent__ON__silver_langutil_pp_Document, Init.silver_langutil_pp_inPosition__ON__silver_langutil_pp_Document},
				new common.Lazy[] {new common.Lazy() {
					@Override
					public final Object eval(final common.DecoratedNode context) {
						return Integer.valueOf(0);
					}
				}, new common.Lazy() {
					@Override
					public final Object eval(final common.DecoratedNode context) {
						return Integer.valueOf(0);
					}
				}})).synthesized(Init.silver_langutil_pp_result__ON__silver_langutil_pp_Document);
		} catch (final Throwable t) {
			// Because the catch takes Throwable, runtime exceptions and errors alike are rethrown
			// with the function name attached.
			throw new common.exceptions.TraceException("Error while evaluating function silver:langutil:pp:show", t);
		}
	}

	public static final common.NodeFactory<common.StringCatter> factory = new Factory();

	public static final class Factory extends common.NodeFactory<common.StringCatter> {
		public Factory() { super(); }

		@Override
		public final common.StringCatter invoke(final common.OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable) {
			// children[0] is the width and children[1] the document; named arguments are ignored.
			return Pshow.invoke(originCtx, children[0], children[1]);
		}

		@Override
		public final common.FunctionTypeRep getType() {
			// Takes an Integer and a Document and returns a String.
			return new common.FunctionTypeRep(new common.BaseTypeRep("String"), new common.TypeRep[] {new common.BaseTypeRep("Integer"), new common.BaseTypeRep("silver:langutil:pp:Document")}, new String[0], new common.TypeRep[0]);
		}

		@Override
		public final String toString() {
			return "silver:langutil:pp:show";
		}
	}
}
