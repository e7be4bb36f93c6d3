/*
 * Builds the concrete-syntax type expression for a bracketed list type, with a left-bracket token,
 * an inner type expression, a right-bracket token and a location annotation. evalForward rewrites
 * it as an ordinary type application. The applied constructor is a list-constructor type
 * expression made from the same bracket tokens, and the argument list holds te alone between
 * angle-bracket tokens made on the spot. Only unparse is defined directly. getType checks each
 * child's runtime type, reify rebuilds the node from reflective ASTs, and Factory builds it from
 * positional arrays.
 */
package silver.extension.list;

import common.DecoratedNode;
import common.Lazy;
import common.OriginContext;
import common.Thunk;

/**
 * The type expression [te]; it forwards to the list constructor type applied to te.
 */
public final class PlistTypeExpr extends silver.definition.type.syntax.NTypeExpr {
	/**
	 * Child positions, shared by getChild, getChildLazy, childTypes and childInheritedAttributes.
	 */
	public static final int i_lsqr = 0;
	public static final int i_te = 1;
	public static final int i_rsqr = 2;
	public static final Class<?>[] childTypes = {TLSqr_t.class, silver.definition.type.syntax.NTypeExpr.class, TRSqr_t.class};
	/**
	 * Local-attribute table size, taken from the Init counts for this production.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_extension_list_listTypeExpr;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final Lazy[] forwardInheritedAttributes = new Lazy[silver.definition.type.syntax.NTypeExpr.num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[silver.definition.type.syntax.NTypeExpr.num_syn_attrs];
	/**
	 * Three rows, but only the te row is allocated in the static block; the bracket rows stay
	 * null.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[3][];
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
	static {
		childInheritedAttributes[i_te] = new Lazy[silver.definition.type.syntax.NTypeExpr.num_inh_attrs];
	}

	/**
	 * Each child may be an unevaluated thunk until its getter demands it.
	 */
	private Object child_lsqr;
	private Object child_te;
	private Object child_rsqr;
	public PlistTypeExpr(final Object c_lsqr, final Object c_te, final Object c_rsqr, final Object a_core_location) {
		super(a_core_location);
		this.child_lsqr = c_lsqr;
		this.child_te = c_te;
		this.child_rsqr = c_rsqr;
	}

	/**
	 * The origin argument is ignored.
	 */
	public static PlistTypeExpr rtConstruct(final core.NOriginInfo origin, final Object c_lsqr, final Object c_te, final Object c_rsqr, final Object a_core_location) {
		return new PlistTypeExpr(c_lsqr, c_te, c_rsqr, a_core_location);
	}

	public final TLSqr_t getChild_lsqr() {
		// Writes the demanded value back, so the child is forced only once through this getter.
		return (TLSqr_t) (child_lsqr = common.Util.demand(child_lsqr));
	}
	public final silver.definition.type.syntax.NTypeExpr getChild_te() {
		return (silver.definition.type.syntax.NTypeExpr) (child_te = common.Util.demand(child_te));
	}
	public final TRSqr_t getChild_rsqr() {
		return (TRSqr_t) (child_rsqr = common.Util.demand(child_rsqr));
	}

	/**
	 * Indices outside 0 to 2 yield null.
	 */
	public Object getChild(final int index) {
		switch(index) {
			case i_lsqr: return getChild_lsqr();
			case i_te: return getChild_te();
			case i_rsqr: return getChild_rsqr();
			default: return null;
		}
	}
	/**
	 * Returns the stored child, which may still be unevaluated.
	 */
	public Object getChildLazy(final int index) {
		switch(index) {
			case i_lsqr: return child_lsqr;
			case i_te: return child_te;
			case i_rsqr: return child_rsqr;
			default: return null;
		}
	}
	public final int getNumberOfChildren() {
		return 3;
	}
	public Lazy getSynthesized(final int index) {
		return synthesizedAttributes[index];
	}
	public Lazy[] getLocalInheritedAttributes(final int key) {
		return localInheritedAttributes[key];
	}
	public Lazy[] getChildInheritedAttributes(final int key) {
		return childInheritedAttributes[key];
	}
	public boolean hasForward() {
		return true;
	}
	/**
	 * Forwards to roughly app(listCtr(lsqr, rsqr), <te>). For [Integer], the forward is the list
	 * constructor type expression applied to the one-element type list containing Integer.
	 */
	public common.Node evalForward(final DecoratedNode context) {
		final OriginContext originCtx = context.originCtx;
		// Every part is a thunk. The bracket tokens are reused as the constructor's children
		// through childAsIsLazy. The "<" and ">" tokens are made here with core:bogusLoc locations
		// instead of a source position. te is passed as the undecorated form of its decorated
		// child, through transformUndecorate, and each location thunk reads the annotation of this
		// undecorated node.
		return new silver.definition.type.syntax.PappTypeExpr(new Thunk<Object>(new Thunk.Evaluable<Object>() { public final Object eval() { return new PlistCtrTypeExpr(context.childAsIsLazy(i_lsqr), context.childAsIsLazy(i_rsqr), new Thunk<Object>(new Thunk.Evaluable<Object>() { public final Object eval() { return ((silver.definition.type.syntax.NTypeExpr)context.undecorate()).getAnno_core_location(); } })); } }), new Thunk<Object>(new Thunk.Evaluable<Object>() { public final Object eval() { return new silver.definition.type.syntax.PbTypeList(new Thunk<Object>(new Thunk.Evaluable<Object>() { public final Object eval() { return new silver.definition.core.TLT_t(new common.StringCatter("<"), core.PbogusLoc.invoke(new OriginContext(context.undecorate(), null))); } }), new Thunk<Object>(new Thunk.Evaluable<Object>() { public final Object eval() { return new silver.definition.type.syntax.PtypeListSingle(Thunk.transformUndecorate(context.childDecoratedLazy(i_te)), new Thunk<Object>(new Thunk.Evaluable<Object>() { public final Object eval() { return ((silver.definition.type.syntax.NTypeExpr)context.undecorate()).getAnno_core_location(); } })); } }), new Thunk<Object>(new Thunk.Evaluable<Object>() { public final Object eval() { return new silver.definition.core.TGT_t(new common.StringCatter(">"), core.PbogusLoc.invoke(new OriginContext(context.undecorate(), null))); } }), new Thunk<Object>(new Thunk.Evaluable<Object>() { public final Object eval() { return ((silver.definition.type.syntax.NTypeExpr)context.undecorate()).getAnno_core_location(); } })); } }), new Thunk<Object>(new Thunk.Evaluable<Object>() { public final Object eval() { return ((silver.definition.type.syntax.NTypeExpr)context.undecorate()).getAnno_core_location(); } }));
	}
	public Lazy getForwardInheritedAttributes(final int index) {
		return forwardInheritedAttributes[index];
	}
	public Lazy getLocal(final int key) {
		return localAttributes[key];
	}
	public final int getNumberOfLocalAttrs() {
		return num_local_attrs;
	}
	public final String getNameOfLocalAttr(final int index) {
		return occurs_local[index];
	}
	public String getName() {
		return "silver:extension:list:listTypeExpr";
	}

	/**
	 * Forces and checks the children in order: lsqr, te, rsqr. The first child whose type fails to
	 * unify is reported by name inside a TraceException.
	 */
	public final common.TypeRep getType() {
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:extension:list:LSqr_t"), common.Reflection.getType(getChild_lsqr()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'lsqr' of production 'silver:extension:list:listTypeExpr'", e);
		}
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:type:syntax:TypeExpr"), common.Reflection.getType(getChild_te()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'te' of production 'silver:extension:list:listTypeExpr'", e);
		}
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:extension:list:RSqr_t"), common.Reflection.getType(getChild_rsqr()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'rsqr' of production 'silver:extension:list:listTypeExpr'", e);
		}
		// Reached only when all three child checks pass.
		return new common.BaseTypeRep("silver:definition:type:syntax:TypeExpr");
	}

	static void initProductionAttributeDefinitions() {
		// Unparses as "[" followed by te's unparse and then "]". Bracket tokens are not read, so
		// the output always uses these literal characters.
		synthesizedAttributes[silver.definition.type.syntax.Init.silver_langutil_unparse__ON__silver_definition_type_syntax_TypeExpr] = new Lazy() { public final Object eval(final DecoratedNode context) { final OriginContext originCtx = context.originCtx; return new common.StringCatter(new common.StringCatter("["), new common.StringCatter((common.StringCatter) context.childDecorated(i_te).synthesized(silver.definition.type.syntax.Init.silver_langutil_unparse__ON__silver_definition_type_syntax_TypeExpr), new common.StringCatter("]"))); } };
	}

	/**
	 * Checks the requested type, exactly three children and exactly the ["core:location"]
	 * annotation, then reifies the children in order and finally the location.
	 */
	public static PlistTypeExpr reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		assert annotationNames.length == annotationASTs.length;
		final common.TypeRep givenType = new common.BaseTypeRep("silver:definition:type:syntax:TypeExpr");
		if(!common.TypeRep.unify(resultType, givenType)) {
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:extension:list:listTypeExpr AST.");
		}
		if(childASTs.length != 3) {
			throw new common.exceptions.SilverError("Production silver:extension:list:listTypeExpr expected 3 child(ren), but got " + childASTs.length + ".");
		}
		// Arrays.equals requires this exact one-name list, which guarantees the annotationASTs[0]
		// read below has a matching name.
		final String[] expectedAnnotationNames = new String[] {"core:location"};
		if(!java.util.Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new common.exceptions.SilverError("Production silver:extension:list:listTypeExpr expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		}
		Object c_lsqr = null;
		try {
			c_lsqr = common.Reflection.reify(rules, new common.BaseTypeRep("silver:extension:list:LSqr_t"), childASTs[0]);
		} catch(common.exceptions.SilverException e) {
			// The wrapper records the production, the child name, the child count and the failing
			// index.
			throw new common.exceptions.ChildReifyTraceException("silver:extension:list:listTypeExpr", "lsqr", 3, 0, e);
		}
		Object c_te = null;
		try {
			c_te = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:type:syntax:TypeExpr"), childASTs[1]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:list:listTypeExpr", "te", 3, 1, e);
		}
		Object c_rsqr = null;
		try {
			c_rsqr = common.Reflection.reify(rules, new common.BaseTypeRep("silver:extension:list:RSqr_t"), childASTs[2]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:list:listTypeExpr", "rsqr", 3, 2, e);
		}
		Object a_core_location = null;
		try {
			a_core_location = common.Reflection.reify(rules, new common.BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch(common.exceptions.SilverException e) {
			// Location failures are reported by annotation name, not by child index.
			throw new common.exceptions.AnnotationReifyTraceException("silver:extension:list:listTypeExpr", "core:location", e);
		}
		return new PlistTypeExpr(c_lsqr, c_te, c_rsqr, a_core_location);
	}

	public static final common.NodeFactory<silver.definition.type.syntax.NTypeExpr> factory = new Factory();

	public static final class Factory extends common.NodeFactory<silver.definition.type.syntax.NTypeExpr> {
		@Override
		public final silver.definition.type.syntax.NTypeExpr invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// Positional children follow the i_lsqr, i_te, i_rsqr order, and annotations[0] is the
			// location; originCtx is ignored.
			return new PlistTypeExpr(children[0], children[1], children[2], annotations[0]);
		}
		@Override
		public final common.FunctionTypeRep getType() {
			// Function type: the bracket token types around TypeExpr, plus the single location
			// annotation.
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:type:syntax:TypeExpr"), new common.TypeRep[] {new common.BaseTypeRep("silver:extension:list:LSqr_t"), new common.BaseTypeRep("silver:definition:type:syntax:TypeExpr"), new common.BaseTypeRep("silver:extension:list:RSqr_t")}, new String[] {"core:location"}, new common.TypeRep[] {new common.BaseTypeRep("core:Location")});
		}
		@Override
		public final String toString() {
			return "silver:extension:list:listTypeExpr";
		}
	}
}
