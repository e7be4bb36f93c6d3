/*
 * Represents one interface-file entry that carries a grammar's source as a single String child and
 * feeds it into the maybeGrammarSource collection on InterfaceItem. A node is built by the
 * constructor, rtConstruct or the Factory, or by reify from an AST once the type, child count and
 * annotations have been checked. The child is stored as given and is only demanded by getChild_val
 * or getType. Every instance shares the static attribute tables.
 * initProductionAttributeDefinitions has to run before any node's maybeGrammarSource is read,
 * because every synthesized slot starts out null.
 */
package silver.driver.util;

/**
 * Interface item whose maybeGrammarSource collection starts from just(val).
 */
public final class PgrammarSourceInterfaceItem extends NInterfaceItem {

	public static final int i_val = 0;
	/**
	 * Runtime class of each child by position: index i_val holds a StringCatter, the runtime form
	 * of a String child.
	 */
	public static final Class<?>[] childTypes = new Class<?>[] {common.StringCatter.class};

	/**
	 * The local count comes from Init, and occurs_local, localAttributes and
	 * localInheritedAttributes are all sized to it and indexed by the same local keys.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_driver_util_grammarSourceInterfaceItem;
	public static final String[] occurs_local = new String[num_local_attrs];

	public static final common.Lazy[] forwardInheritedAttributes = new common.Lazy[NInterfaceItem.num_inh_attrs];
	public static final common.Lazy[] synthesizedAttributes = new common.Lazy[NInterfaceItem.num_syn_attrs];
	/**
	 * One slot per child. This class never fills the i_val slot, so
	 * getChildInheritedAttributes(i_val) returns null unless other code sets it.
	 */
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[1][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];

	/**
	 * Holds either the child value or a thunk for it until getChild_val demands it.
	 */
	private Object child_val;

	public PgrammarSourceInterfaceItem(final Object c_val) {
		super();
		this.child_val = c_val;
	}

	public static PgrammarSourceInterfaceItem rtConstruct(final core.NOriginInfo origin, final Object c_val) {
		return new PgrammarSourceInterfaceItem(c_val);
	}

	public final common.StringCatter getChild_val() {
		// The demanded value is written back into child_val, so later calls cast the stored result
		// instead of demanding the original object again.
		return (common.StringCatter) (child_val = common.Util.demand(child_val));
	}

	@Override
	public Object getChild(final int index) {
		// Any index other than i_val yields null rather than an exception.
		switch (index) {
		case i_val: return getChild_val();
		default: return null;
		}
	}

	@Override
	public Object getChildLazy(final int index) {
		switch (index) {
		// Returns the stored object without demanding it, so it may still be unevaluated if
		// getChild_val has not run yet.
		case i_val: return child_val;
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
		// Because hasForward answers false, this is reached only if a caller asks for a forward
		// anyway.
		throw new common.exceptions.SilverInternalError("Production silver:driver:util:grammarSourceInterfaceItem erroneously claimed to forward");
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
		return "silver:driver:util:grammarSourceInterfaceItem";
	}

	@Override
	public final common.TypeRep getType() {
		try {
			// Demands the child and checks that its runtime type unifies with String. A failed
			// unification, or any Silver error raised on the way, is rethrown inside a
			// TraceException that names the child and the production.
			if (!common.TypeRep.unify(new common.BaseTypeRep("String"), common.Reflection.getType(getChild_val())))
				throw new common.exceptions.SilverInternalError("Unification failed.");
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'val' of production 'silver:driver:util:grammarSourceInterfaceItem'", e);
		}
		return new common.BaseTypeRep("silver:driver:util:InterfaceItem");
	}

	static void initProductionAttributeDefinitions() {
		// The collection object is created only when the slot is empty, so a repeated call keeps
		// the existing object and only resets its base.
		if (synthesizedAttributes[Init.silver_driver_util_maybeGrammarSource__ON__silver_driver_util_InterfaceItem] == null)
			synthesizedAttributes[Init.silver_driver_util_maybeGrammarSource__ON__silver_driver_util_InterfaceItem] = new CAmaybeGrammarSource(Init.silver_driver_util_maybeGrammarSource__ON__silver_driver_util_InterfaceItem);
		((common.CollectionAttribute) synthesizedAttributes[Init.silver_driver_util_maybeGrammarSource__ON__silver_driver_util_InterfaceItem]).setBase(new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				// The base is just of the child as childAsIsLazy returns it, not a value read
				// through getChild_val.
				return new core.Pjust(context.childAsIsLazy(i_val));
			}
		});
	}

	public static PgrammarSourceInterfaceItem reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		assert(annotationNames.length == annotationASTs.length);
		final common.TypeRep givenType = new common.BaseTypeRep("silver:driver:util:InterfaceItem");
		if (!common.TypeRep.unify(resultType, givenType))
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:driver:util:grammarSourceInterfaceItem AST.");
		// Exactly one child AST is accepted. Two ASTs, for example, fail with "expected 1
		// child(ren), but got 2."
		if (childASTs.length != 1)
			throw new common.exceptions.SilverError("Production silver:driver:util:grammarSourceInterfaceItem expected 1 child(ren), but got " + childASTs.length + ".");
		// The expected list is empty, so any annotation name at all makes the Arrays.equals check
		// fail.
		final String[] expectedAnnotationNames = new String[0];
		if (!java.util.Arrays.equals(annotationNames, expectedAnnotationNames))
			throw new common.exceptions.SilverError("Production silver:driver:util:grammarSourceInterfaceItem expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		Object c_val = null;
		try {
			c_val = common.Reflection.reify(rules, new common.BaseTypeRep("String"), childASTs[i_val]);
		} catch (final common.exceptions.SilverException e) {
			// A reify failure is rewrapped with the production name, the child name val, the child
			// count 1 and index i_val, so the trace points at this child.
			throw new common.exceptions.ChildReifyTraceException("silver:driver:util:grammarSourceInterfaceItem", "val", 1, i_val, e);
		}
		return new PgrammarSourceInterfaceItem(c_val);
	}

	public static final common.NodeFactory<NInterfaceItem> factory = new Factory();

	public static final class Factory extends common.NodeFactory<NInterfaceItem> {
		public Factory() { super(); }

		@Override
		public final NInterfaceItem invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// Only children[0] is used; the origin context and the annotations are ignored.
			return new PgrammarSourceInterfaceItem(children[0]);
		}

		@Override
		public final common.FunctionTypeRep getType() {
			// Type String to InterfaceItem with no named parameters, matching the types that reify
			// checks.
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:driver:util:InterfaceItem"), new common.TypeRep[] {new common.BaseTypeRep("String")}, new String[0], new common.TypeRep[0]);
		}

		@Override
		public final String toString() {
			return "silver:driver:util:grammarSourceInterfaceItem";
		}
	}
}
