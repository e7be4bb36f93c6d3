/*
 * Represents one command-line flag node that carries a string s and the remaining parsed arguments
 * rest, and forwards to rest so the flag sits inside the chain of CmdArgs. Its one attribute of
 * its own, includeRTJars, conses s onto the includeRTJars of the forward, so a chain of these
 * flags yields their strings in command-line order. The static attribute tables are shared by all
 * instances and indexed by constants from Init. initProductionAttributeDefinitions must run before
 * getSynthesized can return the includeRTJars definition. reify and the Factory build the same
 * node from an AST or an argument array after checking shape and types.
 */
package silver.translation.java.driver;

import common.Lazy;
import common.NodeFactory;

public final class PincludeRTJarFlag extends silver.util.cmdargs.NCmdArgs {
	public static final int i_s = 0;
	public static final int i_rest = 1;
	/**
	 * Order matches the child indices i_s and i_rest, so slot 0 is the string and slot 1 is the
	 * rest of the arguments.
	 */
	public static final Class<?>[] childTypes = {common.StringCatter.class, silver.util.cmdargs.NCmdArgs.class};
	public static final int num_local_attrs = silver.translation.java.driver.Init.count_local__ON__silver_translation_java_driver_includeRTJarFlag;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final Lazy[] forwardInheritedAttributes = new Lazy[silver.util.cmdargs.NCmdArgs.num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[silver.util.cmdargs.NCmdArgs.num_syn_attrs];
	/**
	 * Only the rest slot is filled by the static block; the string child at index 0 gets no
	 * inherited-attribute table and stays null.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[2][];
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
	static {
		childInheritedAttributes[i_rest] = new Lazy[silver.util.cmdargs.NCmdArgs.num_inh_attrs]; 
	}
	/**
	 * Children are held as Object because each may be an unevaluated thunk until it is first
	 * demanded.
	 */
	private Object child_s;
	private Object child_rest;
	public PincludeRTJarFlag(final Object c_s, final Object c_rest) {
		super();
		this.child_s = c_s;
		this.child_rest = c_rest;
	}
	public static PincludeRTJarFlag rtConstruct(final core.NOriginInfo origin, final Object c_s, final Object c_rest) { return new PincludeRTJarFlag(c_s, c_rest); }
	public final common.StringCatter getChild_s() {
		// demand forces a pending thunk and the result is written back into the field, so later
		// calls reuse the stored value instead of forcing it again.
		return (common.StringCatter) (this.child_s = common.Util.demand(this.child_s));
	}
	public final silver.util.cmdargs.NCmdArgs getChild_rest() {
		return (silver.util.cmdargs.NCmdArgs) (this.child_rest = common.Util.demand(this.child_rest));
	}
	@Override
	public Object getChild(final int index) {
		switch (index) {
			case i_s: return getChild_s();
			case i_rest: return getChild_rest();
			// Any index other than 0 or 1 yields null rather than an exception.
			default: return null;
		}
	}
	@Override
	public Object getChildLazy(final int index) {
		switch (index) {
			// Returns the stored field without forcing it, so the result is a thunk or an already
			// evaluated string depending on whether getChild_s ran earlier.
			case i_s: return this.child_s;
			case i_rest: return this.child_rest;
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
		return true;
	}
	@Override
	public common.Node evalForward(final common.DecoratedNode context) {
		// The forward is the rest child undecorated, so this node stands in for the remaining
		// arguments and adds only what it defines itself.
		return (silver.util.cmdargs.NCmdArgs) context.childDecorated(i_rest).undecorate();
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
		return "silver:translation:java:driver:includeRTJarFlag";
	}
	@Override
	public final common.TypeRep getType() {
		try {
			// Each child's runtime type must unify with its declared type; a failure is rethrown
			// as a TraceException naming the child, so the message shows which one was wrong.
			if (!common.TypeRep.unify(new common.BaseTypeRep("String"), common.Reflection.getType(getChild_s())))
				throw new common.exceptions.SilverInternalError("Unification failed.");
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 's' of production 'silver:translation:java:driver:includeRTJarFlag'", e);
		}
		try {
			if (!common.TypeRep.unify(new common.BaseTypeRep("silver:util:cmdargs:CmdArgs"), common.Reflection.getType(getChild_rest())))
				throw new common.exceptions.SilverInternalError("Unification failed.");
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'rest' of production 'silver:translation:java:driver:includeRTJarFlag'", e);
		}
		return new common.BaseTypeRep("silver:util:cmdargs:CmdArgs");
	}
	static void initProductionAttributeDefinitions() {
		// Defines includeRTJars as cons(s, forward.includeRTJars). For flags a.jar then b.jar, the
		// outer node gives a.jar followed by the inner node's list, which starts with b.jar, so
		// the strings come out in command-line order ahead of whatever the innermost rest yields.
		synthesizedAttributes[silver.translation.java.driver.Init.silver_translation_java_driver_includeRTJars__ON__silver_util_cmdargs_CmdArgs] = new Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				// s is passed through childAsIsLazy without being forced, and the tail is a Thunk,
				// so the forward's list is computed only when the tail of the cons cell is
				// demanded.
				return core.Pcons.invoke(new common.OriginContext(context.undecorate(), null), context.childAsIsLazy(i_s), new common.Thunk(new common.Thunk.Evaluable() { @Override public final Object eval() {
					return (common.ConsCell) context.forward().synthesized(silver.translation.java.driver.Init.silver_translation_java_driver_includeRTJars__ON__silver_util_cmdargs_CmdArgs);
				}}));
			}};
	}
	public static PincludeRTJarFlag reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		// Checked only when JVM assertions are enabled; with them off, mismatched arrays go on to
		// the annotation-name check below.
		assert annotationNames.length == annotationASTs.length;
		final common.TypeRep givenType = new common.BaseTypeRep("silver:util:cmdargs:CmdArgs");
		// The requested result type must unify with CmdArgs; otherwise reify stops before touching
		// any child.
		if (!common.TypeRep.unify(resultType, givenType))
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:translation:java:driver:includeRTJarFlag AST.");
		if (childASTs.length != 2)
			throw new common.exceptions.SilverError("Production silver:translation:java:driver:includeRTJarFlag expected " + 2 + " child(ren), but got " + childASTs.length + ".");
		// This production takes no annotations, so any non-empty annotationNames fails the
		// Arrays.equals check.
		final String[] expectedAnnotationNames = new String[]{};
		if (!java.util.Arrays.equals(annotationNames, expectedAnnotationNames))
			throw new common.exceptions.SilverError("Production silver:translation:java:driver:includeRTJarFlag expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		Object c_s = null;
		try {
			// Children are reified in order, s before rest; a failure is wrapped with the
			// production name, the child name, the child count 2 and the failing index.
			c_s = common.Reflection.reify(rules, new common.BaseTypeRep("String"), childASTs[0]);
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:translation:java:driver:includeRTJarFlag", "s", 2, 0, e);
		}
		Object c_rest = null;
		try {
			c_rest = common.Reflection.reify(rules, new common.BaseTypeRep("silver:util:cmdargs:CmdArgs"), childASTs[1]);
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:translation:java:driver:includeRTJarFlag", "rest", 2, 1, e);
		}
		return new PincludeRTJarFlag(c_s, c_rest);
	}
	public static final NodeFactory<silver.util.cmdargs.NCmdArgs> factory = new Factory();
	public static final class Factory extends NodeFactory<silver.util.cmdargs.NCmdArgs> {
		public Factory() {}
		@Override
		public final silver.util.cmdargs.NCmdArgs invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// children[0] becomes s and children[1] becomes rest; originCtx and annotations are
			// not used.
			return new PincludeRTJarFlag(children[0], children[1]);
		}
		@Override
		public final common.FunctionTypeRep getType() {
			// Describes the production as a function from String and CmdArgs to CmdArgs with no
			// named parameters, matching the node's own getType.
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:util:cmdargs:CmdArgs"), new common.TypeRep[]{new common.BaseTypeRep("String"), new common.BaseTypeRep("silver:util:cmdargs:CmdArgs")}, new String[]{}, new common.TypeRep[]{});
		}
		@Override
		public final String toString() {
			return "silver:translation:java:driver:includeRTJarFlag";}
	}
}
