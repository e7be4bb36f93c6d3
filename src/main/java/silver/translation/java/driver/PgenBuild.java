/*
 * A driver action node whose two String children are a file path and the text to store there. The
 * node does not forward; initProductionAttributeDefinitions fills the shared static
 * synthesizedAttributes table, and getSynthesized serves every instance from it. The io attribute
 * performs the write, threading the inherited ioIn value, while code and order are constants.
 * reify rebuilds the node from an AST after checking its result type, arity and annotations.
 * Factory builds it straight from a positional child array.
 */
package silver.translation.java.driver;

import common.Lazy;
import common.NodeFactory;

/**
 * Driver action writing the generated build.xml to buildFileLocation.
 */
public final class PgenBuild extends silver.driver.util.NDriverAction {
	/**
	 * These indices select children in getChild and getChildLazy and also give each child's
	 * position in reify's childASTs.
	 */
	public static final int i_buildFileLocation = 0;
	public static final int i_buildXml = 1;
	public static final Class<?>[] childTypes = {common.StringCatter.class, common.StringCatter.class};
	public static final int num_local_attrs = silver.translation.java.driver.Init.count_local__ON__silver_translation_java_driver_genBuild;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final Lazy[] forwardInheritedAttributes = new Lazy[silver.driver.util.NDriverAction.num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[silver.driver.util.NDriverAction.num_syn_attrs];
	/**
	 * The static block below allocates no rows, so both entries stay null. Both children are
	 * Strings and take no inherited attributes.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[2][];
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
	static {

	}
	private Object child_buildFileLocation;
	private Object child_buildXml;
	public PgenBuild(final Object c_buildFileLocation, final Object c_buildXml) {
		super();
		this.child_buildFileLocation = c_buildFileLocation;
		this.child_buildXml = c_buildXml;
	}
	/**
	 * The origin argument is ignored; the node is built from the two children alone.
	 */
	public static PgenBuild rtConstruct(final core.NOriginInfo origin, final Object c_buildFileLocation, final Object c_buildXml) { return new PgenBuild(c_buildFileLocation, c_buildXml); }
	public final common.StringCatter getChild_buildFileLocation() {
		// demand forces a thunk and writes the value back into the field, so the path is evaluated
		// only once.
		return (common.StringCatter) (this.child_buildFileLocation = common.Util.demand(this.child_buildFileLocation));
	}
	public final common.StringCatter getChild_buildXml() {
		return (common.StringCatter) (this.child_buildXml = common.Util.demand(this.child_buildXml));
	}
	@Override
	public Object getChild(final int index) {
		switch (index) {
			case i_buildFileLocation: return getChild_buildFileLocation();
			case i_buildXml: return getChild_buildXml();
			// An index outside 0..1 returns null instead of throwing.
			default: return null;
		}
	}
	@Override
	public Object getChildLazy(final int index) {
		switch (index) {
			// Returns the child unevaluated, which lets attribute code pass it on lazily.
			case i_buildFileLocation: return this.child_buildFileLocation;
			case i_buildXml: return this.child_buildXml;
			default: return null;
		}
	}
	@Override
	public final int getNumberOfChildren() {
		return 2;
	}
	@Override
	public Lazy getSynthesized(final int index) {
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
		// Because this returns false, the runtime has no forward to consult. Any attribute missing
		// from synthesizedAttributes cannot be answered by another node.
		return false;
	}
	@Override
	public common.Node evalForward(final common.DecoratedNode context) {
		// Reached only if a caller asks for a forward despite hasForward returning false, so this
		// is reported as an internal error.
		throw new common.exceptions.SilverInternalError("Production silver:translation:java:driver:genBuild erroneously claimed to forward");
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
		return "silver:translation:java:driver:genBuild";
	}
	@Override
	public final common.TypeRep getType() {
		try {
			// Each child's runtime type is checked against String. A failure is rethrown with the
			// child's name, so the trace shows which child broke.
			if (!common.TypeRep.unify(new common.BaseTypeRep("String"), common.Reflection.getType(getChild_buildFileLocation())))
				throw new common.exceptions.SilverInternalError("Unification failed.");
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'buildFileLocation' of production 'silver:translation:java:driver:genBuild'", e);
		}
		try {
			if (!common.TypeRep.unify(new common.BaseTypeRep("String"), common.Reflection.getType(getChild_buildXml())))
				throw new common.exceptions.SilverInternalError("Unification failed.");
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'buildXml' of production 'silver:translation:java:driver:genBuild'", e);
		}
		// After both children check out, the node's own type is always DriverAction.
		return new common.BaseTypeRep("silver:driver:util:DriverAction");
	}
	static void initProductionAttributeDefinitions() {
		// Writes the build script text to its location.
		synthesizedAttributes[silver.driver.util.Init.silver_driver_util_io__ON__silver_driver_util_DriverAction] = new Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			// Both children and the inherited ioIn value are passed lazily, and writeFile's result
			// becomes this node's io value. The write happens only when io is demanded, and it is
			// sequenced after whatever produced ioIn.
			return core.PwriteFile.invoke(originCtx, context.childAsIsLazy(i_buildFileLocation), context.childAsIsLazy(i_buildXml), context.contextInheritedLazy(silver.driver.util.Init.silver_driver_util_ioIn__ON__silver_driver_util_DriverAction));
		}};
		synthesizedAttributes[silver.driver.util.Init.silver_driver_util_code__ON__silver_driver_util_DriverAction] = new Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			// code does not depend on the children or on the write. Reading code or order
			// therefore never triggers the file write.
			return 0;
		}};
		synthesizedAttributes[silver.driver.util.Init.silver_driver_util_order__ON__silver_driver_util_DriverAction] = new Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return 6;
		}};
	}
	public static PgenBuild reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		// The assert only runs when the JVM has assertions enabled. Otherwise the lengths are not
		// compared.
		assert annotationNames.length == annotationASTs.length;
		final common.TypeRep givenType = new common.BaseTypeRep("silver:driver:util:DriverAction");
		// Checks run in order: result type, child count, annotations, then each child in position
		// order. The first failure stops the rest.
		if (!common.TypeRep.unify(resultType, givenType))
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:translation:java:driver:genBuild AST.");
		if (childASTs.length != 2)
			throw new common.exceptions.SilverError("Production silver:translation:java:driver:genBuild expected " + 2 + " child(ren), but got " + childASTs.length + ".");
		final String[] expectedAnnotationNames = new String[]{};
		// The expected list is empty, so any annotation name at all is rejected.
		if (!java.util.Arrays.equals(annotationNames, expectedAnnotationNames))
			throw new common.exceptions.SilverError("Production silver:translation:java:driver:genBuild expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		Object c_buildFileLocation = null;
		try {
			// A failure to reify child 0 is wrapped with the production name, the child name, the
			// arity 2 and the index 0, so the nested error can be located.
			c_buildFileLocation = common.Reflection.reify(rules, new common.BaseTypeRep("String"), childASTs[0]);
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:translation:java:driver:genBuild", "buildFileLocation", 2, 0, e);
		}
		Object c_buildXml = null;
		try {
			c_buildXml = common.Reflection.reify(rules, new common.BaseTypeRep("String"), childASTs[1]);
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:translation:java:driver:genBuild", "buildXml", 2, 1, e);
		}
		// Both children are fully reified by this point, yet the node stores them like lazy
		// children and getters still pass them through demand.
		return new PgenBuild(c_buildFileLocation, c_buildXml);
	}
	public static final NodeFactory<silver.driver.util.NDriverAction> factory = new Factory();
	public static final class Factory extends NodeFactory<silver.driver.util.NDriverAction> {
		public Factory() {}
		@Override
		public final silver.driver.util.NDriverAction invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// children must hold at least two entries, taken in the order path, text. Annotations
			// are ignored because the production declares none.
			return new PgenBuild(children[0], children[1]);
		}
		@Override
		public final common.FunctionTypeRep getType() {
			// The declared signature is DriverAction ::= String String, with no annotation names
			// or types.
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:driver:util:DriverAction"), new common.TypeRep[]{new common.BaseTypeRep("String"), new common.BaseTypeRep("String")}, new String[]{}, new common.TypeRep[]{});
		}
		@Override
		public final String toString() {
			return "silver:translation:java:driver:genBuild";
		}
	}
}
