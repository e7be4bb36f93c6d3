/*
 * Defines the empty pattern-list production, which has no children and ends every chain of longer
 * lists. Its equations give an empty unparse string and empty errors, patternVars and patternList
 * values, which the other list productions append onto. It shares the same static-table layout, so
 * initProductionAttributeDefinitions must run before its attributes can be found. reify and
 * Factory build it from just a location annotation.
 */
package silver.extension.patternmatching;

/**
 * The empty list of patterns.
 */
public final class PpatternList_nil extends NPatternList {

	/**
	 * No children, so every per-child table below is empty.
	 */
	public static final Class<?>[] childTypes = {};

	public static final int num_local_attrs = Init.count_local__ON__silver_extension_patternmatching_patternList_nil;
	public static final String[] occurs_local = new String[num_local_attrs];

	public static final common.Lazy[] forwardInheritedAttributes = new common.Lazy[NPatternList.num_inh_attrs];
	public static final common.Lazy[] synthesizedAttributes = new common.Lazy[NPatternList.num_syn_attrs];
	/**
	 * Zero rows, so getChildInheritedAttributes with any key throws ArrayIndexOutOfBoundsException
	 * instead of returning null.
	 */
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[0][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
	static {
	}


	/**
	 * Only the location annotation is kept, in the NPatternList constructor.
	 */
	public PpatternList_nil(final Object a_core_location) {
		super(a_core_location);
	}

	/**
	 * origin is ignored, as with the other list productions.
	 */
	public static PpatternList_nil rtConstruct(final core.NOriginInfo origin, final Object a_core_location) {
		return new PpatternList_nil(a_core_location);
	}

	/**
	 * The switch has only a default branch, so every index yields null.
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

	/**
	 * Zero matches the empty childTypes and the childASTs length check in reify.
	 */
	@Override
	public final int getNumberOfChildren() {
		return 0;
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
		throw new common.exceptions.SilverInternalError("Production silver:extension:patternmatching:patternList_nil erroneously claimed to forward");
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
		return "silver:extension:patternmatching:patternList_nil";
	}

	/**
	 * With no children to unify, the type is always PatternList.
	 */
	@Override
	public final common.TypeRep getType() {
		return new common.BaseTypeRep("silver:extension:patternmatching:PatternList");
	}

	/**
	 * No inherited equations are set because there is no child to receive them.
	 */
	static void initProductionAttributeDefinitions() {
		// The empty list unparses to an empty string, so the separator comes from the enclosing
		// node's own equation.
		synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_extension_patternmatching_PatternList] = new common.Lazy() { public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = new common.OriginContext(context.undecorate(), null);
			return new common.StringCatter("");
		}};
		// Keeps any CAerrors already in the slot and sets its base to the empty list.
		if (synthesizedAttributes[Init.silver_langutil_errors__ON__silver_extension_patternmatching_PatternList] == null)
			synthesizedAttributes[Init.silver_langutil_errors__ON__silver_extension_patternmatching_PatternList] = new silver.langutil.CAerrors(Init.silver_langutil_errors__ON__silver_extension_patternmatching_PatternList);
		((common.CollectionAttribute) synthesizedAttributes[Init.silver_langutil_errors__ON__silver_extension_patternmatching_PatternList]).setBase(new common.Lazy() { public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = new common.OriginContext(context.undecorate(), null);
			return common.ConsCell.nil;
		}});
		// Both list attributes end here as nil, so an enclosing node's append or cons of these
		// values stops at this node.
		synthesizedAttributes[Init.silver_extension_patternmatching_patternVars__ON__silver_extension_patternmatching_PatternList] = new common.Lazy() { public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = new common.OriginContext(context.undecorate(), null);
			return common.ConsCell.nil;
		}};
		synthesizedAttributes[Init.silver_extension_patternmatching_patternList__ON__silver_extension_patternmatching_PatternList] = new common.Lazy() { public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = new common.OriginContext(context.undecorate(), null);
			return common.ConsCell.nil;
		}};

	}

	/**
	 * Accepts only an AST with zero children and exactly the core:location annotation; only the
	 * location is reified.
	 */
	public static PpatternList_nil reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		assert annotationNames.length == annotationASTs.length;
		final common.TypeRep givenType = new common.BaseTypeRep("silver:extension:patternmatching:PatternList");
		if (!common.TypeRep.unify(resultType, givenType))
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:extension:patternmatching:patternList_nil AST.");
		if (childASTs.length != 0)
			throw new common.exceptions.SilverError("Production silver:extension:patternmatching:patternList_nil expected 0 child(ren), but got " + childASTs.length + ".");
		final String[] expectedAnnotationNames = {"core:location"};
		if (!java.util.Arrays.equals(annotationNames, expectedAnnotationNames))
			throw new common.exceptions.SilverError("Production silver:extension:patternmatching:patternList_nil expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		Object a_core_location = null;
		try {
			a_core_location = common.Reflection.reify(rules, new common.BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.AnnotationReifyTraceException("silver:extension:patternmatching:patternList_nil", "core:location", e);
		}
		return new PpatternList_nil(a_core_location);
	}

	public static final common.NodeFactory<NPatternList> factory = new Factory();

	public static final class Factory extends common.NodeFactory<NPatternList> {
		@Override
		public final NPatternList invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// children is not read, so its length is not checked here.
			return new PpatternList_nil(annotations[0]);
		}

		@Override
		public final common.FunctionTypeRep getType() {
			// The empty parameter array says the production takes no children, only the location
			// annotation.
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:extension:patternmatching:PatternList"), new common.TypeRep[] {}, new String[] {"core:location"}, new common.TypeRep[] {new common.BaseTypeRep("core:Location")});
		}

		@Override
		public final String toString() {
			return "silver:extension:patternmatching:patternList_nil";
		}
	}
}
