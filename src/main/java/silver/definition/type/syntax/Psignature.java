/*
 * Builds the node for the Result ::= Params part of a function type, with three children (a result
 * TypeExpr, the ::= token and a TypeExprs list) plus a location annotation. It defines no
 * attribute equations of its own. initProductionAttributeDefinitions is empty, so every slot in
 * the static tables stays null, and a parent reads the attributes of the result and list children
 * directly. Children are forced lazily by the getters, reify and Factory build instances, and
 * getType checks each child before answering Signature.
 */
package silver.definition.type.syntax;

/**
 * The signature of a function type: Result ::= Params. Its parts are read by funTypeExpr.
 */
public final class Psignature extends NSignature {

	/**
	 * These positions are public because funTypeExpr's equations use i_result and i_list to reach
	 * into this node's children, so reordering them breaks those equations.
	 */
	public static final int i_result = 0;
	public static final int i_cceq = 1;
	public static final int i_list = 2;
	/**
	 * Expected Java class of each child, indexed by the i_ constants above.
	 */
	public static final Class<?>[] childTypes = {silver.definition.type.syntax.NTypeExpr.class, silver.definition.core.TCCEQ_t.class, silver.definition.type.syntax.NTypeExprs.class};

	public static final int num_local_attrs = Init.count_local__ON__silver_definition_type_syntax_signature;
	public static final String[] occurs_local = new String[num_local_attrs];

	public static final common.Lazy[] forwardInheritedAttributes = new common.Lazy[NSignature.num_inh_attrs];
	public static final common.Lazy[] synthesizedAttributes = new common.Lazy[NSignature.num_syn_attrs];
	/**
	 * Three slots, but only result and list get arrays in the static block; the ::= token at
	 * i_cceq stays null.
	 */
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[3][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
	static {
		childInheritedAttributes[i_result] = new common.Lazy[silver.definition.type.syntax.NTypeExpr.num_inh_attrs];
		childInheritedAttributes[i_list] = new common.Lazy[silver.definition.type.syntax.NTypeExprs.num_inh_attrs];
	}

	/**
	 * Each field holds either a finished value or something common.Util.demand can force; the
	 * getters overwrite it with the forced result.
	 */
	private Object child_result;
	private Object child_cceq;
	private Object child_list;

	public Psignature(final Object c_result, final Object c_cceq, final Object c_list, final Object a_core_location) {
		super(a_core_location);
		this.child_result = c_result;
		this.child_cceq = c_cceq;
		this.child_list = c_list;
	}

	public static Psignature rtConstruct(final core.NOriginInfo origin, final Object c_result, final Object c_cceq, final Object c_list, final Object a_core_location) {
		return new Psignature(c_result, c_cceq, c_list, a_core_location);
	}

	public final silver.definition.type.syntax.NTypeExpr getChild_result() {
		// Forces the child and stores it back before the cast, so a child of the wrong class fails
		// here with a ClassCastException.
		return (silver.definition.type.syntax.NTypeExpr) (this.child_result = common.Util.demand(this.child_result));
	}
	public final silver.definition.core.TCCEQ_t getChild_cceq() {
		return (silver.definition.core.TCCEQ_t) (this.child_cceq = common.Util.demand(this.child_cceq));
	}
	public final silver.definition.type.syntax.NTypeExprs getChild_list() {
		return (silver.definition.type.syntax.NTypeExprs) (this.child_list = common.Util.demand(this.child_list));
	}

	@Override
	public Object getChild(final int index) {
		switch(index) {
		case i_result: return getChild_result();
		case i_cceq: return getChild_cceq();
		case i_list: return getChild_list();
		// Any index other than 0, 1 or 2 gives null.
		default: return null;
		}
	}

	@Override
	public Object getChildLazy(final int index) {
		switch(index) {
		case i_result: return child_result;
		case i_cceq: return child_cceq;
		case i_list: return child_list;
		default: return null;
		}
	}

	@Override
	public final int getNumberOfChildren() {
		return 3;
	}

	@Override
	public common.Lazy getSynthesized(final int index) {
		// No equations are ever stored for this production, so this returns null for every valid
		// index.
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
		// Always false; evalForward only throws, so callers must check this first.
		return false;
	}

	@Override
	public final common.Node evalForward(final common.DecoratedNode context) {
		throw new common.exceptions.SilverInternalError("Production silver:definition:type:syntax:signature erroneously claimed to forward");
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
		return "silver:definition:type:syntax:signature";
	}

	@Override
	public final common.TypeRep getType() {
		// Forces and type-checks result, then cceq, then list. The first failure is wrapped in a
		// TraceException that names that child, and the later children are not checked.
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:type:syntax:TypeExpr"), common.Reflection.getType(getChild_result()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'result' of production 'silver:definition:type:syntax:signature'", e);
		}
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:CCEQ_t"), common.Reflection.getType(getChild_cceq()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'cceq' of production 'silver:definition:type:syntax:signature'", e);
		}
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:type:syntax:TypeExprs"), common.Reflection.getType(getChild_list()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'list' of production 'silver:definition:type:syntax:signature'", e);
		}
		return new common.BaseTypeRep("silver:definition:type:syntax:Signature");
	}

	/**
	 * Left empty on purpose: with no entries here, the attributes of this node's parts come only
	 * from its children, read through the indices above.
	 */
	static void initProductionAttributeDefinitions() {
	}

	/**
	 * Checks the requested type against Signature, then exactly three children, then the
	 * annotation list {core:location}. After that it reifies result, cceq, list and the location
	 * in that order.
	 */
	public static Psignature reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		assert(annotationNames.length == annotationASTs.length);
		final common.TypeRep givenType = new common.BaseTypeRep("silver:definition:type:syntax:Signature");
		if(!common.TypeRep.unify(resultType, givenType)) {
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:definition:type:syntax:signature AST.");
		}
		if(childASTs.length != 3) {
			throw new common.exceptions.SilverError("Production silver:definition:type:syntax:signature expected 3 child(ren), but got " + childASTs.length + ".");
		}
		final String[] expectedAnnotationNames = {"core:location"};
		// Arrays.equals needs the same length and order, so a missing or extra annotation fails.
		// Only {core:location} passes, and only annotationASTs[0] is read below.
		if(!java.util.Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new common.exceptions.SilverError("Production silver:definition:type:syntax:signature expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		}
		Object c_result = null;
		try {
			// The result child is reified against TypeExpr, so which TypeExpr production it
			// becomes depends on the AST and the rules.
			c_result = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:type:syntax:TypeExpr"), childASTs[0]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:definition:type:syntax:signature", "result", 3, 0, e);
		}
		Object c_cceq = null;
		try {
			c_cceq = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:CCEQ_t"), childASTs[1]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:definition:type:syntax:signature", "cceq", 3, 1, e);
		}
		Object c_list = null;
		try {
			c_list = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:type:syntax:TypeExprs"), childASTs[2]);
		} catch(common.exceptions.SilverException e) {
			// The wrapper records the production, the child name list, the count 3 and index 2.
			throw new common.exceptions.ChildReifyTraceException("silver:definition:type:syntax:signature", "list", 3, 2, e);
		}
		Object a_core_location = null;
		try {
			a_core_location = common.Reflection.reify(rules, new common.BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.AnnotationReifyTraceException("silver:definition:type:syntax:signature", "core:location", e);
		}
		return new Psignature(c_result, c_cceq, c_list, a_core_location);
	}

	public static final common.NodeFactory<NSignature> factory = new Factory();

	public static final class Factory extends common.NodeFactory<NSignature> {
		@Override
		public final NSignature invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// Takes the children in index order and the location from annotations[0]; originCtx is
			// not used.
			return new Psignature(children[0], children[1], children[2], annotations[0]);
		}
		@Override
		public final common.FunctionTypeRep getType() {
			// Declares the shape (TypeExpr, CCEQ_t, TypeExprs) -> Signature with the annotation
			// core:location of type core:Location, matching getType and reify.
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:type:syntax:Signature"), new common.TypeRep[] {new common.BaseTypeRep("silver:definition:type:syntax:TypeExpr"), new common.BaseTypeRep("silver:definition:core:CCEQ_t"), new common.BaseTypeRep("silver:definition:type:syntax:TypeExprs")}, new String[] {"core:location"}, new common.TypeRep[] {new common.BaseTypeRep("core:Location")});
		}
		@Override
		public final String toString() {
			return "silver:definition:type:syntax:signature";
		}
	}
}
