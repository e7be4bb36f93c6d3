/*
 * Expression node for a do block with seven children. Only the bind function name bindFn and the
 * statement body are used by its equations and its forward; the other five are the terminal tokens
 * listed in childTypes. The body gets bindFn as an inherited attribute from this production's
 * equation, and the body's synthesized transform becomes this node's forward. The node supplies
 * its own unparse, which writes the do syntax around the unparsed name and body. reify and Factory
 * rebuild the node from reflected or positional children.
 */
package silver.extension.monad;

import common.DecoratedNode;
import common.Lazy;
import common.OriginContext;
import common.Thunk;

/**
 * Do-notation, do (bindFn) { n::T <- e; ... e; }: it forwards to the body's chain of binds through bindFn.
 */
public final class Pdo_c extends silver.definition.core.NExpr {
	/**
	 * Child positions follow the concrete syntax. Only i_bindFn and i_body are referred to by the
	 * equations and the forward.
	 */
	public static final int i__G_6 = 0;
	public static final int i__G_5 = 1;
	public static final int i_bindFn = 2;
	public static final int i__G_3 = 3;
	public static final int i__G_2 = 4;
	public static final int i_body = 5;
	public static final int i__G_0 = 6;
	public static final Class<?>[] childTypes = {TDo_kwd.class, silver.definition.core.TLParen_t.class, silver.definition.core.NQName.class, silver.definition.core.TRParen_t.class, silver.definition.core.TLCurly_t.class, NDoBodyStmts.class, silver.definition.core.TRCurly_t.class};
	public static final int num_local_attrs = Init.count_local__ON__silver_extension_monad_do_c;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final Lazy[] forwardInheritedAttributes = new Lazy[silver.definition.core.NExpr.num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[silver.definition.core.NExpr.num_syn_attrs];
	public static final Lazy[][] childInheritedAttributes = new Lazy[7][];
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
	static {
		// Only the bindFn and body slots get inherited-attribute tables; the other five slots stay
		// null.
		childInheritedAttributes[i_bindFn] = new Lazy[silver.definition.core.NQName.num_inh_attrs];
		childInheritedAttributes[i_body] = new Lazy[NDoBodyStmts.num_inh_attrs];
	}

	/**
	 * Each field holds a node or a thunk until its getter forces it and stores the result back.
	 */
	private Object child__G_6;
	private Object child__G_5;
	private Object child_bindFn;
	private Object child__G_3;
	private Object child__G_2;
	private Object child_body;
	private Object child__G_0;
	public Pdo_c(final Object c__G_6, final Object c__G_5, final Object c_bindFn, final Object c__G_3, final Object c__G_2, final Object c_body, final Object c__G_0, final Object a_core_location) {
		super(a_core_location);
		this.child__G_6 = c__G_6;
		this.child__G_5 = c__G_5;
		this.child_bindFn = c_bindFn;
		this.child__G_3 = c__G_3;
		this.child__G_2 = c__G_2;
		this.child_body = c_body;
		this.child__G_0 = c__G_0;
	}

	/**
	 * The origin information is accepted but not used in building the node.
	 */
	public static Pdo_c rtConstruct(final core.NOriginInfo origin, final Object c__G_6, final Object c__G_5, final Object c_bindFn, final Object c__G_3, final Object c__G_2, final Object c_body, final Object c__G_0, final Object a_core_location) {
		return new Pdo_c(c__G_6, c__G_5, c_bindFn, c__G_3, c__G_2, c_body, c__G_0, a_core_location);
	}

	public final TDo_kwd getChild__G_6() {
		return (TDo_kwd) (child__G_6 = common.Util.demand(child__G_6));
	}
	public final silver.definition.core.TLParen_t getChild__G_5() {
		return (silver.definition.core.TLParen_t) (child__G_5 = common.Util.demand(child__G_5));
	}
	public final silver.definition.core.NQName getChild_bindFn() {
		return (silver.definition.core.NQName) (child_bindFn = common.Util.demand(child_bindFn));
	}
	public final silver.definition.core.TRParen_t getChild__G_3() {
		return (silver.definition.core.TRParen_t) (child__G_3 = common.Util.demand(child__G_3));
	}
	public final silver.definition.core.TLCurly_t getChild__G_2() {
		return (silver.definition.core.TLCurly_t) (child__G_2 = common.Util.demand(child__G_2));
	}
	public final NDoBodyStmts getChild_body() {
		return (NDoBodyStmts) (child_body = common.Util.demand(child_body));
	}
	public final silver.definition.core.TRCurly_t getChild__G_0() {
		return (silver.definition.core.TRCurly_t) (child__G_0 = common.Util.demand(child__G_0));
	}

	/**
	 * An index outside 0 to 6 gives null rather than an exception.
	 */
	public Object getChild(final int index) {
		switch(index) {
			case i__G_6: return getChild__G_6();
			case i__G_5: return getChild__G_5();
			case i_bindFn: return getChild_bindFn();
			case i__G_3: return getChild__G_3();
			case i__G_2: return getChild__G_2();
			case i_body: return getChild_body();
			case i__G_0: return getChild__G_0();
			default: return null;
		}
	}
	public Object getChildLazy(final int index) {
		switch(index) {
			case i__G_6: return child__G_6;
			case i__G_5: return child__G_5;
			case i_bindFn: return child_bindFn;
			case i__G_3: return child__G_3;
			case i__G_2: return child__G_2;
			case i_body: return child_body;
			case i__G_0: return child__G_0;
			default: return null;
		}
	}
	public final int getNumberOfChildren() {
		return 7;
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
	 * The body is decorated with this node as its parent, and its transform is returned as the
	 * forward. The bindFn equation installed in initProductionAttributeDefinitions is what
	 * supplies the function name to that decoration.
	 */
	public common.Node evalForward(final DecoratedNode context) {
		final OriginContext originCtx = context.originCtx;
		return (common.Node) context.childDecorated(i_body).synthesized(Init.silver_extension_monad_transform__ON__silver_extension_monad_DoBodyStmts);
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
		return "silver:extension:monad:do_c";
	}

	/**
	 * This forces all seven children, the token children included, and unifies each with its
	 * declared type in child order. The first failure is wrapped with the child's name, and on
	 * success the type is always Expr.
	 */
	public final common.TypeRep getType() {
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:extension:monad:Do_kwd"), common.Reflection.getType(getChild__G_6()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child '_G_6' of production 'silver:extension:monad:do_c'", e);
		}
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:LParen_t"), common.Reflection.getType(getChild__G_5()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child '_G_5' of production 'silver:extension:monad:do_c'", e);
		}
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:QName"), common.Reflection.getType(getChild_bindFn()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'bindFn' of production 'silver:extension:monad:do_c'", e);
		}
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:RParen_t"), common.Reflection.getType(getChild__G_3()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child '_G_3' of production 'silver:extension:monad:do_c'", e);
		}
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:LCurly_t"), common.Reflection.getType(getChild__G_2()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child '_G_2' of production 'silver:extension:monad:do_c'", e);
		}
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:extension:monad:DoBodyStmts"), common.Reflection.getType(getChild_body()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'body' of production 'silver:extension:monad:do_c'", e);
		}
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:RCurly_t"), common.Reflection.getType(getChild__G_0()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child '_G_0' of production 'silver:extension:monad:do_c'", e);
		}
		return new common.BaseTypeRep("silver:definition:core:Expr");
	}

	/**
	 * Must run before any do node is decorated, because the unparse and bindFn equations live only
	 * in these static tables.
	 */
	static void initProductionAttributeDefinitions() {
		// Joins "do (", the unparse of bindFn, ") {", the unparse of the body and "}" with no
		// added spaces. For example, bindFn m and body text S give do (m) {S}.
		synthesizedAttributes[silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_Expr] = new Lazy() { public final Object eval(final DecoratedNode context) { final OriginContext originCtx = context.originCtx; return new common.StringCatter(new common.StringCatter("do ("), new common.StringCatter((common.StringCatter) context.childDecorated(i_bindFn).synthesized(silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_QName), new common.StringCatter(new common.StringCatter(") {"), new common.StringCatter((common.StringCatter) context.childDecorated(i_body).synthesized(Init.silver_langutil_unparse__ON__silver_extension_monad_DoBodyStmts), new common.StringCatter("}"))))); } };
		// The body's bindFn is the bindFn child taken as is, an undecorated QName, not the string
		// it unparses to.
		childInheritedAttributes[i_body][Init.silver_extension_monad_bindFn__ON__silver_extension_monad_DoBodyStmts] = new Lazy() { public final Object eval(final DecoratedNode context) { final OriginContext originCtx = context.originCtx; return context.childAsIs(i_bindFn); } };
	}

	/**
	 * Rebuilds the node from a reflected AST. The result type must unify with Expr, there must be
	 * exactly seven child ASTs, and the annotations must be exactly core:location. Each child is
	 * reified at its childTypes type, and a failure names the child and its position out of seven.
	 */
	public static Pdo_c reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		assert annotationNames.length == annotationASTs.length;
		final common.TypeRep givenType = new common.BaseTypeRep("silver:definition:core:Expr");
		if(!common.TypeRep.unify(resultType, givenType)) {
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:extension:monad:do_c AST.");
		}
		if(childASTs.length != 7) {
			throw new common.exceptions.SilverError("Production silver:extension:monad:do_c expected 7 child(ren), but got " + childASTs.length + ".");
		}
		final String[] expectedAnnotationNames = new String[] {"core:location"};
		// Arrays.equals requires exactly the single name core:location, so annotationASTs[0] is
		// the location.
		if(!java.util.Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new common.exceptions.SilverError("Production silver:extension:monad:do_c expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		}
		Object c__G_6 = null;
		try {
			c__G_6 = common.Reflection.reify(rules, new common.BaseTypeRep("silver:extension:monad:Do_kwd"), childASTs[0]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:monad:do_c", "_G_6", 7, 0, e);
		}
		Object c__G_5 = null;
		try {
			c__G_5 = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:LParen_t"), childASTs[1]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:monad:do_c", "_G_5", 7, 1, e);
		}
		Object c_bindFn = null;
		try {
			c_bindFn = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:QName"), childASTs[2]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:monad:do_c", "bindFn", 7, 2, e);
		}
		Object c__G_3 = null;
		try {
			c__G_3 = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:RParen_t"), childASTs[3]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:monad:do_c", "_G_3", 7, 3, e);
		}
		Object c__G_2 = null;
		try {
			c__G_2 = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:LCurly_t"), childASTs[4]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:monad:do_c", "_G_2", 7, 4, e);
		}
		Object c_body = null;
		try {
			c_body = common.Reflection.reify(rules, new common.BaseTypeRep("silver:extension:monad:DoBodyStmts"), childASTs[5]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:monad:do_c", "body", 7, 5, e);
		}
		Object c__G_0 = null;
		try {
			c__G_0 = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:RCurly_t"), childASTs[6]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:monad:do_c", "_G_0", 7, 6, e);
		}
		Object a_core_location = null;
		try {
			a_core_location = common.Reflection.reify(rules, new common.BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.AnnotationReifyTraceException("silver:extension:monad:do_c", "core:location", e);
		}
		return new Pdo_c(c__G_6, c__G_5, c_bindFn, c__G_3, c__G_2, c_body, c__G_0, a_core_location);
	}

	/**
	 * A shared factory. invoke passes children 0 to 6 to the constructor in slot order and takes
	 * the location from annotations[0].
	 */
	public static final common.NodeFactory<silver.definition.core.NExpr> factory = new Factory();

	public static final class Factory extends common.NodeFactory<silver.definition.core.NExpr> {
		@Override
		public final silver.definition.core.NExpr invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			return new Pdo_c(children[0], children[1], children[2], children[3], children[4], children[5], children[6], annotations[0]);
		}
		@Override
		public final common.FunctionTypeRep getType() {
			// Seven child types, Do_kwd, LParen_t, QName, RParen_t, LCurly_t, DoBodyStmts and
			// RCurly_t, map to Expr with a Location annotation named core:location.
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:core:Expr"), new common.TypeRep[] {new common.BaseTypeRep("silver:extension:monad:Do_kwd"), new common.BaseTypeRep("silver:definition:core:LParen_t"), new common.BaseTypeRep("silver:definition:core:QName"), new common.BaseTypeRep("silver:definition:core:RParen_t"), new common.BaseTypeRep("silver:definition:core:LCurly_t"), new common.BaseTypeRep("silver:extension:monad:DoBodyStmts"), new common.BaseTypeRep("silver:definition:core:RCurly_t")}, new String[] {"core:location"}, new common.TypeRep[] {new common.BaseTypeRep("core:Location")});
		}
		@Override
		public final String toString() {
			return "silver:extension:monad:do_c";
		}
	}
}
