/*
 * Production that wraps one String child, msg, as a run error. Its synthesized table defines
 * runErrorMessage as that child and runErrorCode as 1. Nodes come from the constructor,
 * rtConstruct, the factory, or reify, which first checks the expected type, the child count and
 * the annotations. Each route stores the child without evaluating it, and the production never
 * forwards.
 */
package silver.driver;

/**
 * The command line could not be used; msg says why and lists the flags.
 */
public final class PargumentError extends NRunError {

	public static final int i_msg = 0;
	public static final Class<?>[] childTypes = new Class<?>[] {common.StringCatter.class};

	public static final int num_local_attrs = Init.count_local__ON__silver_driver_argumentError;
	public static final String[] occurs_local = new String[num_local_attrs];

	public static final common.Lazy[] forwardInheritedAttributes = new common.Lazy[NRunError.num_inh_attrs];
	public static final common.Lazy[] synthesizedAttributes = new common.Lazy[NRunError.num_syn_attrs];
	/**
	 * One row for the single child, but this class allocates no array for it, so
	 * getChildInheritedAttributes(0) returns null unless something assigns it.
	 */
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[1][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];

	/**
	 * Holds msg either unevaluated or, after getChild_msg has run, as its value. getChildLazy
	 * returns whatever is stored at that moment.
	 */
	private Object child_msg;

	public PargumentError(final Object c_msg) {
		super();
		this.child_msg = c_msg;
	}

	/**
	 * The origin argument is ignored, and the node is built exactly as the constructor builds it.
	 */
	public static PargumentError rtConstruct(final core.NOriginInfo origin, final Object c_msg) {
		return new PargumentError(c_msg);
	}

	public final common.StringCatter getChild_msg() {
		// The demanded value is written back into the field, so later calls skip evaluation. The
		// cast throws ClassCastException if the child is not a StringCatter.
		return (common.StringCatter) (child_msg = common.Util.demand(child_msg));
	}

	@Override
	public Object getChild(final int index) {
		switch (index) {
		case i_msg: return getChild_msg();
		// Only index 0 exists, and any other index yields null rather than throwing.
		default: return null;
		}
	}

	@Override
	public Object getChildLazy(final int index) {
		switch (index) {
		case i_msg: return child_msg;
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
		// Returning false tells callers not to call evalForward, which always throws.
		return false;
	}

	@Override
	public common.Node evalForward(final common.DecoratedNode context) {
		throw new common.exceptions.SilverInternalError("Production silver:driver:argumentError erroneously claimed to forward");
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
		return "silver:driver:argumentError";
	}

	@Override
	public final common.TypeRep getType() {
		try {
			// Demands msg and checks that its runtime type unifies with String. A failure is
			// rethrown as a TraceException naming the child, and on success the type is always
			// RunError.
			if (!common.TypeRep.unify(new common.BaseTypeRep("String"), common.Reflection.getType(getChild_msg())))
				throw new common.exceptions.SilverInternalError("Unification failed.");
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'msg' of production 'silver:driver:argumentError'", e);
		}
		return new common.BaseTypeRep("silver:driver:RunError");
	}

	/**
	 * Fills this production's synthesized slots. It must run before any node is asked for these
	 * attributes, otherwise getSynthesized returns null for them.
	 */
	static void initProductionAttributeDefinitions() {
		synthesizedAttributes[Init.silver_driver_runErrorMessage__ON__silver_driver_RunError] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				// The message is the msg child taken as is, without decoration.
				return (common.StringCatter) context.childAsIs(i_msg);
			}
		};
		synthesizedAttributes[Init.silver_driver_runErrorCode__ON__silver_driver_RunError] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				// Every argument error leaves with exit code 1, whatever the message says.
				return 1;
			}
		};
	}

	public static PargumentError reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		assert(annotationNames.length == annotationASTs.length);
		final common.TypeRep givenType = new common.BaseTypeRep("silver:driver:RunError");
		// Rejects a call that expects any type other than RunError before the child is looked at.
		if (!common.TypeRep.unify(resultType, givenType))
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:driver:argumentError AST.");
		// Exactly one child AST is required, for example an empty array or a two-element array
		// both fail here.
		if (childASTs.length != 1)
			throw new common.exceptions.SilverError("Production silver:driver:argumentError expected 1 child(ren), but got " + childASTs.length + ".");
		final String[] expectedAnnotationNames = new String[0];
		// The production takes no annotations, so only an empty name array passes.
		if (!java.util.Arrays.equals(annotationNames, expectedAnnotationNames))
			throw new common.exceptions.SilverError("Production silver:driver:argumentError expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		Object c_msg = null;
		try {
			// The child AST is turned into a String value under the given rules. A failure is
			// rethrown with the production name, the child name, the child count 1 and the index.
			c_msg = common.Reflection.reify(rules, new common.BaseTypeRep("String"), childASTs[i_msg]);
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:driver:argumentError", "msg", 1, i_msg, e);
		}
		return new PargumentError(c_msg);
	}

	public static final common.NodeFactory<NRunError> factory = new Factory();

	public static final class Factory extends common.NodeFactory<NRunError> {
		public Factory() { super(); }

		@Override
		public final NRunError invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// children[0] is passed on unevaluated, and originCtx and annotations are not used.
			return new PargumentError(children[0]);
		}

		@Override
		public final common.FunctionTypeRep getType() {
			// Function type String to RunError, with no annotation names or types.
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:driver:RunError"), new common.TypeRep[] {new common.BaseTypeRep("String")}, new String[0], new common.TypeRep[0]);
		}

		@Override
		public final String toString() {
			return "silver:driver:argumentError";
		}
	}
}
