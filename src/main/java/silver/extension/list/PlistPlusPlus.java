/*
 * Builds an append expression whose two children are already-decorated expressions, given here as
 * DecoratedNode values, plus a location. It defines no attributes directly, since
 * initProductionAttributeDefinitions is empty. All of its behaviour comes from the forward that
 * evalForward builds: a decorated-argument function invocation of core:append. The argument list
 * for that call is made lazily from the two children. reify and Factory construct the same node
 * from reflective ASTs or from positional arrays.
 */
package silver.extension.list;

import common.DecoratedNode;
import common.Lazy;
import common.OriginContext;
import common.Thunk;

/**
 * Appends two already-decorated list expressions by forwarding to a call of core:append.
 */
public final class PlistPlusPlus extends silver.definition.core.NExpr {
	public static final int i_e1 = 0;
	public static final int i_e2 = 1;
	/**
	 * Both children are decorated nodes, not plain expression trees, which is why evalForward can
	 * pass them on without decorating them again.
	 */
	public static final Class<?>[] childTypes = {common.DecoratedNode.class, common.DecoratedNode.class};
	public static final int num_local_attrs = Init.count_local__ON__silver_extension_list_listPlusPlus;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final Lazy[] forwardInheritedAttributes = new Lazy[silver.definition.core.NExpr.num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[silver.definition.core.NExpr.num_syn_attrs];
	/**
	 * No static block allocates rows here, so getChildInheritedAttributes returns null for both
	 * children.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[2][];
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

	/**
	 * May hold unevaluated thunks until a getter demands them.
	 */
	private Object child_e1;
	private Object child_e2;
	public PlistPlusPlus(final Object c_e1, final Object c_e2, final Object a_core_location) {
		super(a_core_location);
		this.child_e1 = c_e1;
		this.child_e2 = c_e2;
	}

	/**
	 * The origin argument is ignored.
	 */
	public static PlistPlusPlus rtConstruct(final core.NOriginInfo origin, final Object c_e1, final Object c_e2, final Object a_core_location) {
		return new PlistPlusPlus(c_e1, c_e2, a_core_location);
	}

	public final common.DecoratedNode getChild_e1() {
		// Writes the demanded value back, so the thunk is forced at most once through this getter.
		return (common.DecoratedNode) (child_e1 = common.Util.demand(child_e1));
	}
	public final common.DecoratedNode getChild_e2() {
		return (common.DecoratedNode) (child_e2 = common.Util.demand(child_e2));
	}

	/**
	 * Out-of-range indices yield null.
	 */
	public Object getChild(final int index) {
		switch(index) {
			case i_e1: return getChild_e1();
			case i_e2: return getChild_e2();
			default: return null;
		}
	}
	/**
	 * Returns the stored child without forcing it.
	 */
	public Object getChildLazy(final int index) {
		switch(index) {
			case i_e1: return child_e1;
			case i_e2: return child_e2;
			default: return null;
		}
	}
	public final int getNumberOfChildren() {
		return 2;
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
	 * For children xs and ys this forwards to core:append(xs, ys). The location, the argument list
	 * and each cons cell are thunks, so nothing is built until the forward's own attributes demand
	 * it.
	 */
	public common.Node evalForward(final DecoratedNode context) {
		final OriginContext originCtx = context.originCtx;
		// The arguments are built with core.Pcons as cons(e1, cons(e2, nil)), giving a two-element
		// list in child order. Each child is passed through childAsIsLazy in the form it is
		// stored.
		return silver.definition.core.PmkStrFunctionInvocationDecorated.invoke(new OriginContext(context.undecorate(), null), new Thunk<Object>(new Thunk.Evaluable<Object>() { public final Object eval() { return ((silver.definition.core.NExpr)context.undecorate()).getAnno_core_location(); } }), new common.StringCatter("core:append"), new Thunk<Object>(new Thunk.Evaluable<Object>() { public final Object eval() { return core.Pcons.invoke(new OriginContext(context.undecorate(), null), context.childAsIsLazy(i_e1), new Thunk<Object>(new Thunk.Evaluable<Object>() { public final Object eval() { return core.Pcons.invoke(new OriginContext(context.undecorate(), null), context.childAsIsLazy(i_e2), common.ConsCell.nil); } })); } }));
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
		return "silver:extension:list:listPlusPlus";
	}

	/**
	 * Returns Expr without forcing or checking either child, unlike productions that unify each
	 * child's type.
	 */
	public final common.TypeRep getType() {
		return new common.BaseTypeRep("silver:definition:core:Expr");
	}

	/**
	 * Left empty, so every synthesized attribute of this node is answered through the forward.
	 */
	static void initProductionAttributeDefinitions() {
	}

	/**
	 * Checks the result type, exactly two children and exactly the ["core:location"] annotation,
	 * then reifies the children and the location in order.
	 */
	public static PlistPlusPlus reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		assert annotationNames.length == annotationASTs.length;
		final common.TypeRep givenType = new common.BaseTypeRep("silver:definition:core:Expr");
		if(!common.TypeRep.unify(resultType, givenType)) {
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:extension:list:listPlusPlus AST.");
		}
		if(childASTs.length != 2) {
			throw new common.exceptions.SilverError("Production silver:extension:list:listPlusPlus expected 2 child(ren), but got " + childASTs.length + ".");
		}
		final String[] expectedAnnotationNames = new String[] {"core:location"};
		if(!java.util.Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new common.exceptions.SilverError("Production silver:extension:list:listPlusPlus expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		}
		Object c_e1 = null;
		try {
			// Each child is reified as a decorated Expr, which matches the DecoratedNode child
			// types declared above.
			c_e1 = common.Reflection.reify(rules, new common.DecoratedTypeRep(new common.BaseTypeRep("silver:definition:core:Expr")), childASTs[0]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:list:listPlusPlus", "e1", 2, 0, e);
		}
		Object c_e2 = null;
		try {
			c_e2 = common.Reflection.reify(rules, new common.DecoratedTypeRep(new common.BaseTypeRep("silver:definition:core:Expr")), childASTs[1]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:list:listPlusPlus", "e2", 2, 1, e);
		}
		Object a_core_location = null;
		try {
			a_core_location = common.Reflection.reify(rules, new common.BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch(common.exceptions.SilverException e) {
			// A failure here is reported against the annotation name rather than against a child
			// index.
			throw new common.exceptions.AnnotationReifyTraceException("silver:extension:list:listPlusPlus", "core:location", e);
		}
		return new PlistPlusPlus(c_e1, c_e2, a_core_location);
	}

	public static final common.NodeFactory<silver.definition.core.NExpr> factory = new Factory();

	public static final class Factory extends common.NodeFactory<silver.definition.core.NExpr> {
		@Override
		public final silver.definition.core.NExpr invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// Children are positional, with e1 first; originCtx is ignored.
			return new PlistPlusPlus(children[0], children[1], annotations[0]);
		}
		@Override
		public final common.FunctionTypeRep getType() {
			// Both parameter types are decorated Expr, and the location is the one named
			// annotation.
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:core:Expr"), new common.TypeRep[] {new common.DecoratedTypeRep(new common.BaseTypeRep("silver:definition:core:Expr")), new common.DecoratedTypeRep(new common.BaseTypeRep("silver:definition:core:Expr"))}, new String[] {"core:location"}, new common.TypeRep[] {new common.BaseTypeRep("core:Location")});
		}
		@Override
		public final String toString() {
			return "silver:extension:list:listPlusPlus";
		}
	}
}
