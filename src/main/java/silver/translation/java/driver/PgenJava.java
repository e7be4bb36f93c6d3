/*
 * Defines a driver-action node with three children: decorated command arguments, a list of
 * decorated root specs, and the silverGen string. Children are kept unforced and cached on first
 * access. Its io attribute hands the local pr, the specs and silverGen to writeAll, so writing
 * starts from the token that pr yields. pr prints a progress line only when the spec list is
 * non-empty. The code and order attributes are constants and the node never forwards. Instances
 * come from the constructor, rtConstruct, reify or the shared factory.
 */
package silver.translation.java.driver;

import common.Lazy;
import common.NodeFactory;

/**
 * Driver action writing the Java translation (and interface files) of the grammars specs under silverGen.
 */
public final class PgenJava extends silver.driver.util.NDriverAction {
	/**
	 * Child positions used by getChild, getChildLazy and the attribute definitions; they match the
	 * order of the constructor parameters and of reify's childASTs.
	 */
	public static final int i_a = 0;
	public static final int i_specs = 1;
	public static final int i_silverGen = 2;
	public static final Class<?>[] childTypes = {common.DecoratedNode.class, core.NList.class, common.StringCatter.class};
	/**
	 * The local count comes from Init, so the local tables below are sized to it when this class
	 * loads.
	 */
	public static final int num_local_attrs = silver.translation.java.driver.Init.count_local__ON__silver_translation_java_driver_genJava;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final Lazy[] forwardInheritedAttributes = new Lazy[silver.driver.util.NDriverAction.num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[silver.driver.util.NDriverAction.num_syn_attrs];
	/**
	 * One row per child; this class's static block allocates none of them.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[3][];
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
	static {

	}
	/**
	 * Each child field holds either an unforced value or its result; the getters overwrite it with
	 * the forced result so later reads skip evaluation.
	 */
	private Object child_a;
	private Object child_specs;
	private Object child_silverGen;
	public PgenJava(final Object c_a, final Object c_specs, final Object c_silverGen) {
		super();
		this.child_a = c_a;
		this.child_specs = c_specs;
		this.child_silverGen = c_silverGen;
	}
	/**
	 * The origin argument is dropped; the node is built from the three children alone.
	 */
	public static PgenJava rtConstruct(final core.NOriginInfo origin, final Object c_a, final Object c_specs, final Object c_silverGen) { return new PgenJava(c_a, c_specs, c_silverGen); }
	public final common.DecoratedNode getChild_a() {
		// Util.demand forces the stored value and the assignment caches it before the cast to the
		// declared child class; a value of another class fails here with ClassCastException.
		return (common.DecoratedNode) (this.child_a = common.Util.demand(this.child_a));
	}
	public final common.ConsCell getChild_specs() {
		return (common.ConsCell) (this.child_specs = common.Util.demand(this.child_specs));
	}
	public final common.StringCatter getChild_silverGen() {
		return (common.StringCatter) (this.child_silverGen = common.Util.demand(this.child_silverGen));
	}
	@Override
	public Object getChild(final int index) {
		switch (index) {
			case i_a: return getChild_a();
			case i_specs: return getChild_specs();
			case i_silverGen: return getChild_silverGen();
			// Any index other than 0, 1 or 2 yields null rather than an exception.
			default: return null;
		}
	}
	@Override
	public Object getChildLazy(final int index) {
		switch (index) {
			// Returns the stored value without forcing it, so attribute code can pass children on
			// lazily.
			case i_a: return this.child_a;
			case i_specs: return this.child_specs;
			case i_silverGen: return this.child_silverGen;
			default: return null;
		}
	}
	@Override
	public final int getNumberOfChildren() {
		return 3;
	}
	@Override
	public Lazy getSynthesized(final int index) {
		// Indexes the shared per-production table; a slot with no definition yields null.
		return synthesizedAttributes[index];
	}
	@Override
	public Lazy[] getLocalInheritedAttributes(final int key) {
		return localInheritedAttributes[key];
	}
	@Override
	public Lazy[] getChildInheritedAttributes(final int key) {
		return childInheritedAttributes[key];
	}
	@Override
	public boolean hasForward() {
		return false;
	}
	@Override
	public common.Node evalForward(final common.DecoratedNode context) {
		// Since hasForward returns false, any call here is reported as an internal error.
		throw new common.exceptions.SilverInternalError("Production silver:translation:java:driver:genJava erroneously claimed to forward");
	}
	@Override
	public Lazy getForwardInheritedAttributes(final int index) {
		return forwardInheritedAttributes[index];
	}
	@Override
	public Lazy getLocal(final int key) {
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
		return "silver:translation:java:driver:genJava";
	}
	@Override
	public final common.TypeRep getType() {
		// Checks each child's runtime type in the order a, specs, silverGen, forcing each child;
		// the first failed unification is wrapped in a TraceException that names the child, and
		// when all pass the node's type is DriverAction.
		try {
			if (!common.TypeRep.unify(new common.DecoratedTypeRep(new common.BaseTypeRep("silver:util:cmdargs:CmdArgs")), common.Reflection.getType(getChild_a())))
				throw new common.exceptions.SilverInternalError("Unification failed.");
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'a' of production 'silver:translation:java:driver:genJava'", e);
		}
		try {
			// The expected type is the list constructor applied to Decorated RootSpec, the same
			// type writeAll takes for its list parameter.
			if (!common.TypeRep.unify(new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.DecoratedTypeRep(new common.BaseTypeRep("silver:driver:util:RootSpec"))), common.Reflection.getType(getChild_specs())))
				throw new common.exceptions.SilverInternalError("Unification failed.");
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'specs' of production 'silver:translation:java:driver:genJava'", e);
		}
		try {
			if (!common.TypeRep.unify(new common.BaseTypeRep("String"), common.Reflection.getType(getChild_silverGen())))
				throw new common.exceptions.SilverInternalError("Unification failed.");
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'silverGen' of production 'silver:translation:java:driver:genJava'", e);
		}
		return new common.BaseTypeRep("silver:driver:util:DriverAction");
	}
	static void initProductionAttributeDefinitions() {
		// Writes the translation of every grammar to translate, after the announcement in pr.
		synthesizedAttributes[silver.driver.util.Init.silver_driver_util_io__ON__silver_driver_util_DriverAction] = new Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			// All four arguments are passed unforced, so the print in pr and the children run only
			// when writeAll demands them; pr is the IO token that writing continues from.
			return silver.translation.java.driver.PwriteAll.invoke(originCtx, context.localAsIsLazy(silver.translation.java.driver.Init.pr__ON__silver_translation_java_driver_genJava), context.childAsIsLazy(i_a), context.childAsIsLazy(i_specs), context.childAsIsLazy(i_silverGen));
		}};
		// Constant 0, whatever the children hold.
		synthesizedAttributes[silver.driver.util.Init.silver_driver_util_code__ON__silver_driver_util_DriverAction] = new Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return 0;
		}};
		// Constant 4, whatever the children hold.
		synthesizedAttributes[silver.driver.util.Init.silver_driver_util_order__ON__silver_driver_util_DriverAction] = new Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return 4;
		}};
		localAttributes[silver.translation.java.driver.Init.pr__ON__silver_translation_java_driver_genJava] = new Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			// With an empty specs list the inherited ioIn token is returned as is and nothing is
			// printed; otherwise Pprint writes the message after ioIn and its result token becomes
			// pr.
			return (core.Pnull.invoke(originCtx, context.childAsIsLazy(i_specs))).booleanValue() ? (common.IOToken)context.inherited(silver.driver.util.Init.silver_driver_util_ioIn__ON__silver_driver_util_DriverAction) : (common.IOToken)core.Pprint.invoke(originCtx, new common.StringCatter("Generating Translation.\n"), context.contextInheritedLazy(silver.driver.util.Init.silver_driver_util_ioIn__ON__silver_driver_util_DriverAction));
		}};
	}
	/**
	 * Rebuilds the node from an AST: the requested result type must unify with DriverAction, there
	 * must be exactly three child ASTs and no annotations, then each child is reified against its
	 * declared type in index order.
	 */
	public static PgenJava reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		assert annotationNames.length == annotationASTs.length;
		final common.TypeRep givenType = new common.BaseTypeRep("silver:driver:util:DriverAction");
		if (!common.TypeRep.unify(resultType, givenType))
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:translation:java:driver:genJava AST.");
		// With two child ASTs the message reads expected 3 child(ren), but got 2.
		if (childASTs.length != 3)
			throw new common.exceptions.SilverError("Production silver:translation:java:driver:genJava expected " + 3 + " child(ren), but got " + childASTs.length + ".");
		final String[] expectedAnnotationNames = new String[]{};
		// Any annotation name makes the arrays differ, since the expected list is empty.
		if (!java.util.Arrays.equals(annotationNames, expectedAnnotationNames))
			throw new common.exceptions.SilverError("Production silver:translation:java:driver:genJava expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		Object c_a = null;
		try {
			c_a = common.Reflection.reify(rules, new common.DecoratedTypeRep(new common.BaseTypeRep("silver:util:cmdargs:CmdArgs")), childASTs[0]);
		} catch (common.exceptions.SilverException e) {
			// A failed child reify is wrapped with the production name, the child name, the arity
			// 3 and the child index.
			throw new common.exceptions.ChildReifyTraceException("silver:translation:java:driver:genJava", "a", 3, 0, e);
		}
		Object c_specs = null;
		try {
			c_specs = common.Reflection.reify(rules, new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.DecoratedTypeRep(new common.BaseTypeRep("silver:driver:util:RootSpec"))), childASTs[1]);
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:translation:java:driver:genJava", "specs", 3, 1, e);
		}
		Object c_silverGen = null;
		try {
			c_silverGen = common.Reflection.reify(rules, new common.BaseTypeRep("String"), childASTs[2]);
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:translation:java:driver:genJava", "silverGen", 3, 2, e);
		}
		return new PgenJava(c_a, c_specs, c_silverGen);
	}
	public static final NodeFactory<silver.driver.util.NDriverAction> factory = new Factory();
	public static final class Factory extends NodeFactory<silver.driver.util.NDriverAction> {
		public Factory() {}
		@Override
		public final silver.driver.util.NDriverAction invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// The annotations array is ignored and the first three children are stored unforced.
			return new PgenJava(children[0], children[1], children[2]);
		}
		@Override
		public final common.FunctionTypeRep getType() {
			// Describes the production as a function from the three child types to DriverAction,
			// with no named parameters.
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:driver:util:DriverAction"), new common.TypeRep[]{new common.DecoratedTypeRep(new common.BaseTypeRep("silver:util:cmdargs:CmdArgs")), new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.DecoratedTypeRep(new common.BaseTypeRep("silver:driver:util:RootSpec"))), new common.BaseTypeRep("String")}, new String[]{}, new common.TypeRep[]{});
		}
		@Override
		public final String toString() {
			return "silver:translation:java:driver:genJava";
		}
	}
}
