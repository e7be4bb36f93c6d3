/*
 * Holds a head Context child and a tail Contexts child, each kept as given and demanded on first
 * access through its getter. The attribute tables are static arrays shared by every instance,
 * sized from the Init counts. The static block gives each child a row, and
 * initProductionAttributeDefinitions fills the env equations in those rows so that both children
 * get this node's own inherited env unchanged. The node never forwards. Instances come from the
 * constructor, rtConstruct, the Factory or reify, and reify checks the AST's type, child count and
 * annotations before it reifies the two children.
 */
package silver.definition.env;

/**
 * One more context in front of a list of contexts.
 */
public final class PconsContext extends NContexts {

	public static final int i_h = 0;
	public static final int i_t = 1;
	/**
	 * Positions match i_h and i_t, so entry 0 is the head's class and entry 1 is the tail's.
	 */
	public static final Class<?>[] childTypes = {silver.definition.type.NContext.class, silver.definition.env.NContexts.class};

	public static final int num_local_attrs = Init.count_local__ON__silver_definition_env_consContext;
	public static final String[] occurs_local = new String[num_local_attrs];

	/**
	 * Sized to the inherited-attribute count of Contexts. It is shared by all instances and
	 * nothing in this class writes to it.
	 */
	public static final common.Lazy[] forwardInheritedAttributes = new common.Lazy[NContexts.num_inh_attrs];
	public static final common.Lazy[] synthesizedAttributes = new common.Lazy[NContexts.num_syn_attrs];
	/**
	 * One row per child. The static block below allocates both rows, each sized to that child's
	 * inherited-attribute count, before any equation is stored in them.
	 */
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[2][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
	static {
		childInheritedAttributes[i_h] = new common.Lazy[silver.definition.type.NContext.num_inh_attrs];
		childInheritedAttributes[i_t] = new common.Lazy[silver.definition.env.NContexts.num_inh_attrs];
	}

	private Object child_h;
	private Object child_t;

	public PconsContext(final Object c_h, final Object c_t) {
		super();
		this.child_h = c_h;
		this.child_t = c_t;
	}

	/**
	 * The origin argument is not used, so the result is the same as calling the constructor with
	 * the two children.
	 */
	public static PconsContext rtConstruct(final core.NOriginInfo origin, final Object c_h, final Object c_t) {
		return new PconsContext(c_h, c_t);
	}

	/**
	 * The demanded value is written back to the field, so a second call returns the stored value
	 * without demanding the original again.
	 */
	public final silver.definition.type.NContext getChild_h() {
		return (silver.definition.type.NContext) (this.child_h = common.Util.demand(this.child_h));
	}
	public final silver.definition.env.NContexts getChild_t() {
		return (silver.definition.env.NContexts) (this.child_t = common.Util.demand(this.child_t));
	}

	@Override
	public Object getChild(final int index) {
		switch(index) {
		case i_h: return getChild_h();
		case i_t: return getChild_t();
		// Any index other than 0 or 1 yields null and does not throw.
		default: return null;
		}
	}

	@Override
	public Object getChildLazy(final int index) {
		switch(index) {
		case i_h: return child_h;
		case i_t: return child_t;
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
	public final boolean hasForward() {
		return false;
	}

	@Override
	public final common.Node evalForward(final common.DecoratedNode context) {
		throw new common.exceptions.SilverInternalError("Production silver:definition:env:consContext erroneously claimed to forward");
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
		return "silver:definition:env:consContext";
	}

	@Override
	public final common.TypeRep getType() {
		// Demands the head and checks that its runtime type unifies with Context. A
		// SilverException raised in this block is rethrown as a TraceException that names child
		// 'h'.
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:type:Context"), common.Reflection.getType(getChild_h()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'h' of production 'silver:definition:env:consContext'", e);
		}
		// Does the same check for the tail against Contexts, naming child 't'. The head is checked
		// first, so a bad head is reported even if the tail is also bad.
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:env:Contexts"), common.Reflection.getType(getChild_t()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 't' of production 'silver:definition:env:consContext'", e);
		}
		return new common.BaseTypeRep("silver:definition:env:Contexts");
	}

	static void initProductionAttributeDefinitions() {
		// Index Init.silver_definition_env_env__ON__silver_definition_type_Context is the env slot
		// in the head's row. Its equation returns the env this node got as a Contexts, so the head
		// sees the same env as its parent.
		childInheritedAttributes[i_h][Init.silver_definition_env_env__ON__silver_definition_type_Context] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				return context.inherited(Init.silver_definition_env_env__ON__silver_definition_env_Contexts);
			}
		};
		// The tail gets the same env in its own row. Passed down the list, every context in the
		// list sees one shared env.
		childInheritedAttributes[i_t][Init.silver_definition_env_env__ON__silver_definition_env_Contexts] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				return context.inherited(Init.silver_definition_env_env__ON__silver_definition_env_Contexts);
			}
		};
	}

	public static PconsContext reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		// This check runs only when Java assertions are enabled. Without them, arrays of unequal
		// length go on to the annotation check.
		assert(annotationNames.length == annotationASTs.length);
		final common.TypeRep givenType = new common.BaseTypeRep("silver:definition:env:Contexts");
		// The checks run in order: result type, then child count, then annotations, then each
		// child. For example, three child ASTs fail with "expected 2 child(ren), but got 3."
		if(!common.TypeRep.unify(resultType, givenType)) {
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:definition:env:consContext AST.");
		}
		if(childASTs.length != 2) {
			throw new common.exceptions.SilverError("Production silver:definition:env:consContext expected 2 child(ren), but got " + childASTs.length + ".");
		}
		// The expected list is empty, so Arrays.equals passes only for an empty annotationNames,
		// and any annotation at all is rejected.
		final String[] expectedAnnotationNames = {};
		if(!java.util.Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new common.exceptions.SilverError("Production silver:definition:env:consContext expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		}
		Object c_h = null;
		// A SilverException from reifying the head is wrapped with the production name, child name
		// "h", child count 2 and index 0.
		try {
			c_h = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:type:Context"), childASTs[0]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:definition:env:consContext", "h", 2, 0, e);
		}
		Object c_t = null;
		// The tail is reified only after the head succeeds. It is reported as child "t" at index
		// 1.
		try {
			c_t = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:env:Contexts"), childASTs[1]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:definition:env:consContext", "t", 2, 1, e);
		}
		return new PconsContext(c_h, c_t);
	}

	public static final common.NodeFactory<NContexts> factory = new Factory();

	/**
	 * invoke ignores the annotations array and reads children[0] and children[1], so the array
	 * must hold at least two entries.
	 */
	public static final class Factory extends common.NodeFactory<NContexts> {
		@Override
		public final NContexts invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
			return new PconsContext(children[0], children[1]);
		}
		@Override
		public final common.FunctionTypeRep getType() {
			// Describes a function from a Context and a Contexts to a Contexts, with no named
			// parameters.
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:env:Contexts"), new common.TypeRep[] {new common.BaseTypeRep("silver:definition:type:Context"), new common.BaseTypeRep("silver:definition:env:Contexts")}, new String[] {}, new common.TypeRep[] {});
		}
		@Override
		public final String toString() {
			return "silver:definition:env:consContext";
		}
	}
}
