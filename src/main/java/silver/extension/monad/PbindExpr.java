/*
 * Expression node for a monadic bind with five children: a name n, its type t, a bound expression
 * e, the remainder rest and the qualified name of a bind function. It installs no equations of its
 * own. Its meaning comes from the forward that evalForward builds lazily: an application of the
 * bind function to e and to a one-parameter lambda n::t whose body is rest. The static tables,
 * child accessors, reflective type check and reify follow the runtime's fixed node layout, and
 * Factory builds the node from positional arrays.
 */
package silver.extension.monad;

import common.DecoratedNode;
import common.Lazy;
import common.OriginContext;
import common.Thunk;

/**
 * Monadic bind of e to n::t in rest; it forwards to bindFn(e, \\ n::t -> rest).
 */
public final class PbindExpr extends silver.definition.core.NExpr {
	/**
	 * Child slots. The same order is used by the constructor, childTypes,
	 * childInheritedAttributes, reify's childASTs and Factory's children array, so a change to one
	 * must be made in all of them.
	 */
	public static final int i_n = 0;
	public static final int i_t = 1;
	public static final int i_e = 2;
	public static final int i_rest = 3;
	public static final int i_bindFn = 4;
	public static final Class<?>[] childTypes = {silver.definition.core.NName.class, silver.definition.type.syntax.NTypeExpr.class, silver.definition.core.NExpr.class, silver.definition.core.NExpr.class, silver.definition.core.NQName.class};
	public static final int num_local_attrs = Init.count_local__ON__silver_extension_monad_bindExpr;
	public static final String[] occurs_local = new String[num_local_attrs];
	/**
	 * These tables start empty and are filled by equation installers; this production's own
	 * installer adds nothing to them.
	 */
	public static final Lazy[] forwardInheritedAttributes = new Lazy[silver.definition.core.NExpr.num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[silver.definition.core.NExpr.num_syn_attrs];
	public static final Lazy[][] childInheritedAttributes = new Lazy[5][];
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
	static {
		// Each child gets an inherited-attribute table sized by the inherited count of that
		// child's nonterminal.
		childInheritedAttributes[i_n] = new Lazy[silver.definition.core.NName.num_inh_attrs];
		childInheritedAttributes[i_t] = new Lazy[silver.definition.type.syntax.NTypeExpr.num_inh_attrs];
		childInheritedAttributes[i_e] = new Lazy[silver.definition.core.NExpr.num_inh_attrs];
		childInheritedAttributes[i_rest] = new Lazy[silver.definition.core.NExpr.num_inh_attrs];
		childInheritedAttributes[i_bindFn] = new Lazy[silver.definition.core.NQName.num_inh_attrs];
	}

	/**
	 * A child field starts as either a node or an unevaluated thunk. Its getter overwrites it with
	 * the forced value on first use.
	 */
	private Object child_n;
	private Object child_t;
	private Object child_e;
	private Object child_rest;
	private Object child_bindFn;
	public PbindExpr(final Object c_n, final Object c_t, final Object c_e, final Object c_rest, final Object c_bindFn, final Object a_core_location) {
		super(a_core_location);
		this.child_n = c_n;
		this.child_t = c_t;
		this.child_e = c_e;
		this.child_rest = c_rest;
		this.child_bindFn = c_bindFn;
	}

	/**
	 * The origin information is accepted but not used in building the node.
	 */
	public static PbindExpr rtConstruct(final core.NOriginInfo origin, final Object c_n, final Object c_t, final Object c_e, final Object c_rest, final Object c_bindFn, final Object a_core_location) {
		return new PbindExpr(c_n, c_t, c_e, c_rest, c_bindFn, a_core_location);
	}

	public final silver.definition.core.NName getChild_n() {
		return (silver.definition.core.NName) (child_n = common.Util.demand(child_n));
	}
	public final silver.definition.type.syntax.NTypeExpr getChild_t() {
		return (silver.definition.type.syntax.NTypeExpr) (child_t = common.Util.demand(child_t));
	}
	public final silver.definition.core.NExpr getChild_e() {
		return (silver.definition.core.NExpr) (child_e = common.Util.demand(child_e));
	}
	public final silver.definition.core.NExpr getChild_rest() {
		return (silver.definition.core.NExpr) (child_rest = common.Util.demand(child_rest));
	}
	public final silver.definition.core.NQName getChild_bindFn() {
		return (silver.definition.core.NQName) (child_bindFn = common.Util.demand(child_bindFn));
	}

	/**
	 * getChild forces and stores the child. getChildLazy returns the field as it is, possibly
	 * still a thunk. Both return null for any index outside 0 to 4.
	 */
	public Object getChild(final int index) {
		switch(index) {
			case i_n: return getChild_n();
			case i_t: return getChild_t();
			case i_e: return getChild_e();
			case i_rest: return getChild_rest();
			case i_bindFn: return getChild_bindFn();
			default: return null;
		}
	}
	public Object getChildLazy(final int index) {
		switch(index) {
			case i_n: return child_n;
			case i_t: return child_t;
			case i_e: return child_e;
			case i_rest: return child_rest;
			case i_bindFn: return child_bindFn;
			default: return null;
		}
	}
	public final int getNumberOfChildren() {
		return 5;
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
	/**
	 * The node always forwards, so the runtime can take attributes from the node that evalForward
	 * returns.
	 */
	public boolean hasForward() {
		return true;
	}
	/**
	 * The tree is built entirely from thunks, so no child is forced or decorated until the forward
	 * is used. Children are passed with childAsIsLazy, which keeps them undecorated.
	 */
	public common.Node evalForward(final DecoratedNode context) {
		final OriginContext originCtx = context.originCtx;
		// The function position is a baseExpr over the bindFn child, carrying that child's own
		// location. The argument list is cons(e,
		// cons(lambdap(productionRHSCons(productionRHSElem(n, ::, t), productionRHSNil), rest),
		// nil)), followed by an empty list as the call's last argument. Every generated node takes
		// this node's location, except the :: token, which gets a bogus one. Example: with bindFn
		// m, n x, t Integer, e a and rest b, the forward reads m(a, \ x::Integer -> b).
		return silver.definition.core.PmkFullFunctionInvocation.invoke(new OriginContext(context.undecorate(), null), new Thunk<Object>(new Thunk.Evaluable<Object>() { public final Object eval() { return ((silver.definition.core.NExpr)context.undecorate()).getAnno_core_location(); } }), new Thunk<Object>(new Thunk.Evaluable<Object>() { public final Object eval() { return new silver.definition.core.PbaseExpr(context.childAsIsLazy(i_bindFn), new Thunk<Object>(new Thunk.Evaluable<Object>() { public final Object eval() { return ((silver.definition.core.NQName)context.childAsIs(i_bindFn)).getAnno_core_location(); } })); } }), new Thunk<Object>(new Thunk.Evaluable<Object>() { public final Object eval() { return core.Pcons.invoke(new OriginContext(context.undecorate(), null), context.childAsIsLazy(i_e), new Thunk<Object>(new Thunk.Evaluable<Object>() { public final Object eval() { return core.Pcons.invoke(new OriginContext(context.undecorate(), null), new Thunk<Object>(new Thunk.Evaluable<Object>() { public final Object eval() { return new silver.modification.lambda_fn.Plambdap(new Thunk<Object>(new Thunk.Evaluable<Object>() { public final Object eval() { return new silver.definition.core.PproductionRHSCons(new Thunk<Object>(new Thunk.Evaluable<Object>() { public final Object eval() { return new silver.definition.core.PproductionRHSElem(context.childAsIsLazy(i_n), new Thunk<Object>(new Thunk.Evaluable<Object>() { public final Object eval() { return new silver.definition.core.TColonColon_t(new common.StringCatter("::"), core.PbogusLoc.invoke(new OriginContext(context.undecorate(), null))); } }), context.childAsIsLazy(i_t), new Thunk<Object>(new Thunk.Evaluable<Object>() { public final Object eval() { return ((silver.definition.core.NExpr)context.undecorate()).getAnno_core_location(); } })); } }), new Thunk<Object>(new Thunk.Evaluable<Object>() { public final Object eval() { return new silver.definition.core.PproductionRHSNil(new Thunk<Object>(new Thunk.Evaluable<Object>() { public final Object eval() { return ((silver.definition.core.NExpr)context.undecorate()).getAnno_core_location(); } })); } }), new Thunk<Object>(new Thunk.Evaluable<Object>() { public final Object eval() { return ((silver.definition.core.NExpr)context.undecorate()).getAnno_core_location(); } })); } }), context.childAsIsLazy(i_rest), new Thunk<Object>(new Thunk.Evaluable<Object>() { public final Object eval() { return ((silver.definition.core.NExpr)context.undecorate()).getAnno_core_location(); } })); } }), common.ConsCell.nil); } })); } }), common.ConsCell.nil);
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
		return "silver:extension:monad:bindExpr";
	}

	/**
	 * Each child is forced through its getter and unified with its declared nonterminal, in child
	 * order. A failure is wrapped in a TraceException that names the child. If every check passes,
	 * the result is always Expr.
	 */
	public final common.TypeRep getType() {
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:Name"), common.Reflection.getType(getChild_n()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'n' of production 'silver:extension:monad:bindExpr'", e);
		}
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:type:syntax:TypeExpr"), common.Reflection.getType(getChild_t()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 't' of production 'silver:extension:monad:bindExpr'", e);
		}
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:Expr"), common.Reflection.getType(getChild_e()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'e' of production 'silver:extension:monad:bindExpr'", e);
		}
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:Expr"), common.Reflection.getType(getChild_rest()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'rest' of production 'silver:extension:monad:bindExpr'", e);
		}
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:QName"), common.Reflection.getType(getChild_bindFn()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'bindFn' of production 'silver:extension:monad:bindExpr'", e);
		}
		return new common.BaseTypeRep("silver:definition:core:Expr");
	}

	/**
	 * Empty: this production adds no synthesized, local or child-inherited equations.
	 */
	static void initProductionAttributeDefinitions() {
	}

	/**
	 * Rebuilds the node from a reflected AST. The requested result type must unify with Expr,
	 * there must be exactly five child ASTs, and the annotation names must be exactly
	 * core:location. Each child is then reified at its declared type, and any failure is rethrown
	 * with the production name, the child name, the arity and the child's position.
	 */
	public static PbindExpr reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		assert annotationNames.length == annotationASTs.length;
		final common.TypeRep givenType = new common.BaseTypeRep("silver:definition:core:Expr");
		if(!common.TypeRep.unify(resultType, givenType)) {
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:extension:monad:bindExpr AST.");
		}
		if(childASTs.length != 5) {
			throw new common.exceptions.SilverError("Production silver:extension:monad:bindExpr expected 5 child(ren), but got " + childASTs.length + ".");
		}
		final String[] expectedAnnotationNames = new String[] {"core:location"};
		// Arrays.equals also rejects a list that contains core:location along with other names,
		// which guarantees that annotationASTs[0] below is the location.
		if(!java.util.Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new common.exceptions.SilverError("Production silver:extension:monad:bindExpr expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		}
		Object c_n = null;
		try {
			c_n = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:Name"), childASTs[0]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:monad:bindExpr", "n", 5, 0, e);
		}
		Object c_t = null;
		try {
			c_t = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:type:syntax:TypeExpr"), childASTs[1]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:monad:bindExpr", "t", 5, 1, e);
		}
		Object c_e = null;
		try {
			c_e = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:Expr"), childASTs[2]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:monad:bindExpr", "e", 5, 2, e);
		}
		Object c_rest = null;
		try {
			c_rest = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:Expr"), childASTs[3]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:monad:bindExpr", "rest", 5, 3, e);
		}
		Object c_bindFn = null;
		try {
			c_bindFn = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:QName"), childASTs[4]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:monad:bindExpr", "bindFn", 5, 4, e);
		}
		Object a_core_location = null;
		try {
			a_core_location = common.Reflection.reify(rules, new common.BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.AnnotationReifyTraceException("silver:extension:monad:bindExpr", "core:location", e);
		}
		return new PbindExpr(c_n, c_t, c_e, c_rest, c_bindFn, a_core_location);
	}

	/**
	 * A shared factory. invoke maps children 0 to 4 onto n, t, e, rest and bindFn, and takes the
	 * location from annotations[0].
	 */
	public static final common.NodeFactory<silver.definition.core.NExpr> factory = new Factory();

	public static final class Factory extends common.NodeFactory<silver.definition.core.NExpr> {
		@Override
		public final silver.definition.core.NExpr invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			return new PbindExpr(children[0], children[1], children[2], children[3], children[4], annotations[0]);
		}
		@Override
		public final common.FunctionTypeRep getType() {
			// Name, TypeExpr, Expr, Expr and QName map to Expr, with a core:location annotation of
			// type Location, matching the checks in getType and reify.
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:core:Expr"), new common.TypeRep[] {new common.BaseTypeRep("silver:definition:core:Name"), new common.BaseTypeRep("silver:definition:type:syntax:TypeExpr"), new common.BaseTypeRep("silver:definition:core:Expr"), new common.BaseTypeRep("silver:definition:core:Expr"), new common.BaseTypeRep("silver:definition:core:QName")}, new String[] {"core:location"}, new common.TypeRep[] {new common.BaseTypeRep("core:Location")});
		}
		@Override
		public final String toString() {
			return "silver:extension:monad:bindExpr";
		}
	}
}
