/*
 * Leaf node for a forced line break. Its text is a newline followed by as many spaces as the
 * inherited indent, and its end column is that indent, so whatever follows starts at the indented
 * column. It never reads inPosition. Having no children, it has no child rules, and reify and the
 * factory take no arguments.
 */
package silver.langutil.pp;

/**
 * A line break; the next line starts at the indentation.
 */
public final class Pline extends NDocument {

	public static final Class<?>[] childTypes = new Class<?>[] {};

	public static final int num_local_attrs = Init.count_local__ON__silver_langutil_pp_line;
	public static final String[] occurs_local = new String[num_local_attrs];

	public static final common.Lazy[] forwardInheritedAttributes = new common.Lazy[NDocument.num_inh_attrs];
	public static final common.Lazy[] synthesizedAttributes = new common.Lazy[NDocument.num_syn_attrs];
	/**
	 * Has zero length because a line has no children, so getChildInheritedAttributes throws
	 * ArrayIndexOutOfBoundsException for any key.
	 */
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[0][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];


	public Pline() {
		super();
	}

	/**
	 * The origin is ignored.
	 */
	public static Pline rtConstruct(final core.NOriginInfo origin) {
		return new Pline();
	}


	/**
	 * No child exists, so every index gives null.
	 */
	@Override
	public Object getChild(final int index) {
		switch (index) {
		default: return null;
		}
	}

	@Override
	public Object getChildLazy(final int index) {
		switch (index) {
		default: return null;
		}
	}

	@Override
	public final int getNumberOfChildren() {
		return 0;
	}

	@Override
	public common.Lazy getSynthesized(final int index) {
		// Rules come from the static table filled once by initProductionAttributeDefinitions;
		// before that, every entry is null.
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
		// Always throws; hasForward returns false, so a line never forwards.
		throw new common.exceptions.SilverInternalError("Production silver:langutil:pp:line erroneously claimed to forward");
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
		return "silver:langutil:pp:line";
	}

	/**
	 * There are no children to check, so the type is Document without any unification.
	 */
	@Override
	public final common.TypeRep getType() {
		return new common.BaseTypeRep("silver:langutil:pp:Document");
	}

	static void initProductionAttributeDefinitions() {
		// With indent 4, the text is a newline and four spaces. A negative indent makes
		// String.repeat throw IllegalArgumentException.
		synthesizedAttributes[Init.silver_langutil_pp_result__ON__silver_langutil_pp_Document] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				return new common.StringCatter("\n" + " ".repeat(((Integer) context.inherited(Init.silver_langutil_pp_indent__ON__silver_langutil_pp_Document)).intValue()));
			}
		};
		// The end column is the indent itself, counted on the new line, and does not depend on
		// inPosition; with indent 4 it is 4.
		synthesizedAttributes[Init.silver_langutil_pp_outPosition__ON__silver_langutil_pp_Document] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				return (Integer) context.inherited(Init.silver_langutil_pp_indent__ON__silver_langutil_pp_Document);
			}
		};
	}

	/**
	 * Accepts only an AST with no children and no annotations whose requested type unifies with
	 * Document; anything else gives a SilverError.
	 */
	public static Pline reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		assert(annotationNames.length == annotationASTs.length);
		final common.TypeRep givenType = new common.BaseTypeRep("silver:langutil:pp:Document");
		if (!common.TypeRep.unify(resultType, givenType))
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:langutil:pp:line AST.");
		if (childASTs.length != 0)
			throw new common.exceptions.SilverError("Production silver:langutil:pp:line expected 0 child(ren), but got " + childASTs.length + ".");
		final String[] expectedAnnotationNames = new String[0];
		if (!java.util.Arrays.equals(annotationNames, expectedAnnotationNames))
			throw new common.exceptions.SilverError("Production silver:langutil:pp:line expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		return new Pline();
	}

	public static final common.NodeFactory<NDocument> factory = new Factory();

	public static final class Factory extends common.NodeFactory<NDocument> {
		public Factory() { super(); }

		@Override
		public final NDocument invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// Children, annotations and origin are all ignored; each call builds a new node.
			return new Pline();
		}

		@Override
		public final common.FunctionTypeRep getType() {
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:langutil:pp:Document"), new common.TypeRep[] {}, new String[0], new common.TypeRep[0]);
		}

		@Override
		public final String toString() {
			return "silver:langutil:pp:line";
		}
	}
}
