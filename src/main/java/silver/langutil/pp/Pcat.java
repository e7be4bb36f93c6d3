/*
 * Concatenation node for two documents. Both children get the parent's indent, and the left child
 * starts at the parent's inPosition. The right child starts where the left one ends, so columns
 * thread from left to right. The result is the left text followed by the right text, and the node
 * ends where the right child ends. The rules live in static tables filled once by
 * initProductionAttributeDefinitions and read through the getter overrides; reify and the factory
 * build nodes from an AST or an argument array.
 */
package silver.langutil.pp;

/**
 * l, then r from where l ends.
 */
public final class Pcat extends NDocument {

	/**
	 * Child positions used by getChild, by the childInheritedAttributes rows and by the reify
	 * error reports.
	 */
	public static final int i_l = 0;
	public static final int i_r = 1;
	public static final Class<?>[] childTypes = new Class<?>[] {NDocument.class, NDocument.class};

	public static final int num_local_attrs = Init.count_local__ON__silver_langutil_pp_cat;
	public static final String[] occurs_local = new String[num_local_attrs];

	/**
	 * Left empty by this class, which does not forward.
	 */
	public static final common.Lazy[] forwardInheritedAttributes = new common.Lazy[NDocument.num_inh_attrs];
	public static final common.Lazy[] synthesizedAttributes = new common.Lazy[NDocument.num_syn_attrs];
	/**
	 * One row per child, indexed by i_l and i_r; each row is indexed by inherited slot and is
	 * allocated in the static block below.
	 */
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[2][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
	static {
		childInheritedAttributes[i_l] = new common.Lazy[NDocument.num_inh_attrs];
		childInheritedAttributes[i_r] = new common.Lazy[NDocument.num_inh_attrs];
	}

	/**
	 * Each field holds what the constructor got, possibly unevaluated; the typed getters store the
	 * result of common.Util.demand back, so later reads start from that stored value.
	 */
	private Object child_l;
	private Object child_r;

	public Pcat(final Object c_l, final Object c_r) {
		super();
		this.child_l = c_l;
		this.child_r = c_r;
	}

	/**
	 * The origin is ignored; the node is built just as the constructor builds it.
	 */
	public static Pcat rtConstruct(final core.NOriginInfo origin, final Object c_l, final Object c_r) {
		return new Pcat(c_l, c_r);
	}

	public final NDocument getChild_l() {
		return (NDocument) (child_l = common.Util.demand(child_l));
	}
	public final NDocument getChild_r() {
		return (NDocument) (child_r = common.Util.demand(child_r));
	}

	@Override
	public Object getChild(final int index) {
		switch (index) {
		case i_l: return getChild_l();
		case i_r: return getChild_r();
		// Any index other than 0 or 1 gives null rather than an error.
		default: return null;
		}
	}

	/**
	 * Same as getChild, but returns the stored field without demanding it.
	 */
	@Override
	public Object getChildLazy(final int index) {
		switch (index) {
		case i_l: return child_l;
		case i_r: return child_r;
		default: return null;
		}
	}

	@Override
	public final int getNumberOfChildren() {
		return 2;
	}

	/**
	 * Rules come from the shared static table, so every cat node uses the same definitions.
	 */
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
		// Always throws; hasForward returns false, so a cat node never has a forward.
		throw new common.exceptions.SilverInternalError("Production silver:langutil:pp:cat erroneously claimed to forward");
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
		return "silver:langutil:pp:cat";
	}

	/**
	 * Checks that each child, once demanded, unifies with Document, and wraps any failure in a
	 * TraceException naming that child; it then reports Document as this node's type.
	 */
	@Override
	public final common.TypeRep getType() {
		try {
			if (!common.TypeRep.unify(new common.BaseTypeRep("silver:langutil:pp:Document"), common.Reflection.getType(getChild_l())))
				throw new common.exceptions.SilverInternalError("Unification failed.");
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'l' of production 'silver:langutil:pp:cat'", e);
		}
		try {
			if (!common.TypeRep.unify(new common.BaseTypeRep("silver:langutil:pp:Document"), common.Reflection.getType(getChild_r())))
				throw new common.exceptions.SilverInternalError("Unification failed.");
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'r' of production 'silver:langutil:pp:cat'", e);
		}
		return new common.BaseTypeRep("silver:langutil:pp:Document");
	}

	static void initProductionAttributeDefinitions() {
		// The left child sees the same indent and start column as this node.
		childInheritedAttributes[i_l][Init.silver_langutil_pp_indent__ON__silver_langutil_pp_Document] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				return context.inherited(Init.silver_langutil_pp_indent__ON__silver_langutil_pp_Document);
			}
		};
		childInheritedAttributes[i_l][Init.silver_langutil_pp_inPosition__ON__silver_langutil_pp_Document] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				return context.inherited(Init.silver_langutil_pp_inPosition__ON__silver_langutil_pp_Document);
			}
		};
		// The right child's indent is passed through unchanged as well.
		childInheritedAttributes[i_r][Init.silver_langutil_pp_indent__ON__silver_langutil_pp_Document] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				return context.inherited(Init.silver_langutil_pp_indent__ON__silver_langutil_pp_Document);
			}
		};
		// The right child starts at the column where the left one ends. For example, with l a line
		// at indent 2, l's outPosition is 2, so r starts at column 2 whatever this node's
		// inPosition was.
		childInheritedAttributes[i_r][Init.silver_langutil_pp_inPosition__ON__silver_langutil_pp_Document] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				return context.childDecorated(i_l).synthesized(Init.silver_langutil_pp_outPosition__ON__silver_langutil_pp_Document);
			}
		};
		// Joins the two children's texts in order with a StringCatter, left first.
		synthesizedAttributes[Init.silver_langutil_pp_result__ON__silver_langutil_pp_Document] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				return new common.StringCatter((common.StringCatter) context.childDecorated(i_l).synthesized(Init.silver_langutil_pp_result__ON__silver_langutil_pp_Document), (common.StringCatter) context.childDecorated(i_r).synthesized(Init.silver_langutil_pp_result__ON__silver_langutil_pp_Document));
			}
		};
		// This node ends where its right child ends, so the left child's end column matters only
		// through r's start column.
		synthesizedAttributes[Init.silver_langutil_pp_outPosition__ON__silver_langutil_pp_Document] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				return (Integer) context.childDecorated(i_r).synthesized(Init.silver_langutil_pp_outPosition__ON__silver_langutil_pp_Document);
			}
		};
	}

	/**
	 * Rebuilds a cat node from an AST. The requested type must unify with Document, and there must
	 * be exactly two child ASTs and no annotations; otherwise it throws a SilverError. Each child
	 * is reified as a Document, and a failure is rethrown naming that child and its index.
	 */
	public static Pcat reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		assert(annotationNames.length == annotationASTs.length);
		final common.TypeRep givenType = new common.BaseTypeRep("silver:langutil:pp:Document");
		if (!common.TypeRep.unify(resultType, givenType))
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:langutil:pp:cat AST.");
		if (childASTs.length != 2)
			throw new common.exceptions.SilverError("Production silver:langutil:pp:cat expected 2 child(ren), but got " + childASTs.length + ".");
		final String[] expectedAnnotationNames = new String[0];
		if (!java.util.Arrays.equals(annotationNames, expectedAnnotationNames))
			throw new common.exceptions.SilverError("Production silver:langutil:pp:cat expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		Object c_l = null;
		Object c_r = null;
		try {
			c_l = common.Reflection.reify(rules, new common.BaseTypeRep("silver:langutil:pp:Document"), childASTs[i_l]);
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:langutil:pp:cat", "l", 2, i_l, e);
		}
		try {
			c_r = common.Reflection.reify(rules, new common.BaseTypeRep("silver:langutil:pp:Document"), childASTs[i_r]);
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:langutil:pp:cat", "r", 2, i_r, e);
		}
		return new Pcat(c_l, c_r);
	}

	/**
	 * Shared factory that builds cat nodes from an argument array.
	 */
	public static final common.NodeFactory<NDocument> factory = new Factory();

	public static final class Factory extends common.NodeFactory<NDocument> {
		public Factory() { super(); }

		@Override
		public final NDocument invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// Uses the first two entries as l and r; the origin context and annotations are
			// ignored.
			return new Pcat(children[0], children[1]);
		}

		@Override
		public final common.FunctionTypeRep getType() {
			// Takes two Documents and returns a Document, with no named parameters.
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:langutil:pp:Document"), new common.TypeRep[] {new common.BaseTypeRep("silver:langutil:pp:Document"), new common.BaseTypeRep("silver:langutil:pp:Document")}, new String[0], new common.TypeRep[0]);
		}

		@Override
		public final String toString() {
			return "silver:langutil:pp:cat";
		}
	}
}
