/*
 * Represents a pretty-printer document node that holds one string of text. Its static tables are
 * shared by every instance and map attribute indices to equations, which
 * initProductionAttributeDefinitions fills in. A decorated node reads result as the string itself
 * and computes outPosition from the inherited inPosition. reify and Factory rebuild the node from
 * a reflected AST or from a children array.
 */
package silver.langutil.pp;

/**
 * Text without line breaks.
 */
public final class Ptext extends NDocument {

	/**
	 * Index of the only child; getChild, getChildLazy, reify and both attribute equations reach
	 * the string through it.
	 */
	public static final int i_s = 0;
	public static final Class<?>[] childTypes = new Class<?>[] {common.StringCatter.class};

	public static final int num_local_attrs = Init.count_local__ON__silver_langutil_pp_text;
	public static final String[] occurs_local = new String[num_local_attrs];

	/**
	 * These tables are indexed by attribute number and shared by all instances; this production
	 * defines only synthesized equations, installed once by initProductionAttributeDefinitions.
	 */
	public static final common.Lazy[] forwardInheritedAttributes = new common.Lazy[NDocument.num_inh_attrs];
	public static final common.Lazy[] synthesizedAttributes = new common.Lazy[NDocument.num_syn_attrs];
	/**
	 * One row per child, so only row 0 exists.
	 */
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[1][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];

	private Object child_s;

	public Ptext(final Object c_s) {
		super();
		this.child_s = c_s;
	}

	public static Ptext rtConstruct(final core.NOriginInfo origin, final Object c_s) {
		return new Ptext(c_s);
	}

	public final common.StringCatter getChild_s() {
		// Writes the demanded value back into the field, so later calls reuse it instead of
		// demanding again; a child that is not a StringCatter fails the cast here.
		return (common.StringCatter) (child_s = common.Util.demand(child_s));
	}

	@Override
	public Object getChild(final int index) {
		switch (index) {
		case i_s: return getChild_s();
		default: return null;
		}
	}

	@Override
	public Object getChildLazy(final int index) {
		switch (index) {
		// Returns the field as stored, without demanding it, so the caller may receive an
		// unevaluated child.
		case i_s: return child_s;
		default: return null;
		}
	}

	@Override
	public final int getNumberOfChildren() {
		return 1;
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
		// Reached only if a caller ignores hasForward, which is always false here.
		throw new common.exceptions.SilverInternalError("Production silver:langutil:pp:text erroneously claimed to forward");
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
		return "silver:langutil:pp:text";
	}

	@Override
	public final common.TypeRep getType() {
		try {
			// Checks that the demanded child's runtime type unifies with String; any failure is
			// rethrown wrapped with the child's name, and success always gives Document.
			if (!common.TypeRep.unify(new common.BaseTypeRep("String"), common.Reflection.getType(getChild_s())))
				throw new common.exceptions.SilverInternalError("Unification failed.");
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 's' of production 'silver:langutil:pp:text'", e);
		}
		return new common.BaseTypeRep("silver:langutil:pp:Document");
	}

	static void initProductionAttributeDefinitions() {
		// result is the text itself, so the printed form of a text node is its string unchanged.
		synthesizedAttributes[Init.silver_langutil_pp_result__ON__silver_langutil_pp_Document] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				return (common.StringCatter) context.childAsIs(i_s);
			}
		};
		synthesizedAttributes[Init.silver_langutil_pp_outPosition__ON__silver_langutil_pp_Document] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				// outPosition advances inPosition by the text's length, treating the text as one
				// line; for example inPosition 4 and text "abc" give 7.
				return ((Integer) context.inherited(Init.silver_langutil_pp_inPosition__ON__silver_langutil_pp_Document)).intValue() + ((common.StringCatter) context.childAsIs(i_s)).toString().length();
			}
		};
	}

	public static Ptext reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		// Checks in order that the requested type unifies with Document, that there is exactly one
		// child AST, and that there are no annotations (the expected name array is empty, so any
		// given name makes Arrays.equals fail); only then is the child reified as a String.
		assert(annotationNames.length == annotationASTs.length);
		final common.TypeRep givenType = new common.BaseTypeRep("silver:langutil:pp:Document");
		if (!common.TypeRep.unify(resultType, givenType))
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:langutil:pp:text AST.");
		if (childASTs.length != 1)
			throw new common.exceptions.SilverError("Production silver:langutil:pp:text expected 1 child(ren), but got " + childASTs.length + ".");
		final String[] expectedAnnotationNames = new String[0];
		if (!java.util.Arrays.equals(annotationNames, expectedAnnotationNames))
			throw new common.exceptions.SilverError("Production silver:langutil:pp:text expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		Object c_s = null;
		try {
			c_s = common.Reflection.reify(rules, new common.BaseTypeRep("String"), childASTs[i_s]);
		} catch (final common.exceptions.SilverException e) {
			// Reify errors for the child are wrapped with the production name, the child name and
			// its position, so the trace shows where in the AST they arose.
			throw new common.exceptions.ChildReifyTraceException("silver:langutil:pp:text", "s", 1, i_s, e);
		}
		return new Ptext(c_s);
	}

	public static final common.NodeFactory<NDocument> factory = new Factory();

	public static final class Factory extends common.NodeFactory<NDocument> {
		public Factory() { super(); }

		@Override
		public final NDocument invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// Takes the first child only; the origin context and annotations are not used.
			return new Ptext(children[0]);
		}

		@Override
		public final common.FunctionTypeRep getType() {
			// A function from one String to Document with no annotations, matching what reify
			// checks.
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:langutil:pp:Document"), new common.TypeRep[] {new common.BaseTypeRep("String")}, new String[0], new common.TypeRep[0]);
		}

		@Override
		public final String toString() {
			return "silver:langutil:pp:text";
		}
	}
}
