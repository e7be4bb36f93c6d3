/*
 * Represents a value-less command-line flag that wraps the remaining parsed arguments rest,
 * forwards to them, and defines relativeJar as true. Wherever it sits in a chain of argument
 * nodes, it therefore reports relativeJar true at this node regardless of what rest holds, while
 * the forward points at rest. The shared static tables are indexed by Init constants, and
 * initProductionAttributeDefinitions must fill synthesizedAttributes before getSynthesized returns
 * the definition. reify checks an AST's type, arity and annotations before building the node, and
 * the Factory builds it directly from a child array.
 */
package silver.translation.java.driver;

import common.Lazy;
import common.NodeFactory;

public final class PrelativejarFlag extends silver.util.cmdargs.NCmdArgs {
	public static final int i_rest = 0;
	public static final Class<?>[] childTypes = {silver.util.cmdargs.NCmdArgs.class};
	public static final int num_local_attrs = silver.translation.java.driver.Init.count_local__ON__silver_translation_java_driver_relativejarFlag;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final Lazy[] forwardInheritedAttributes = new Lazy[silver.util.cmdargs.NCmdArgs.num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[silver.util.cmdargs.NCmdArgs.num_syn_attrs];
	/**
	 * A single row for child rest, filled in the static block with a table sized to the NCmdArgs
	 * inherited attributes.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[1][];
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
	static {
		childInheritedAttributes[i_rest] = new Lazy[silver.util.cmdargs.NCmdArgs.num_inh_attrs]; 
	}
	/**
	 * Holds either a thunk or the forced value; getChild_rest replaces the thunk on first use.
	 */
	private Object child_rest;
	public PrelativejarFlag(final Object c_rest) {
		super();
		this.child_rest = c_rest;
	}
	/**
	 * Origin information is discarded; the result is the same as from the plain constructor.
	 */
	public static PrelativejarFlag rtConstruct(final core.NOriginInfo origin, final Object c_rest) { return new PrelativejarFlag(c_rest); }
	public final silver.util.cmdargs.NCmdArgs getChild_rest() {
		return (silver.util.cmdargs.NCmdArgs) (this.child_rest = common.Util.demand(this.child_rest));
	}
	@Override
	public Object getChild(final int index) {
		switch (index) {
			case i_rest: return getChild_rest();
			default: return null;
		}
	}
	@Override
	public Object getChildLazy(final int index) {
		// Does not force the child, unlike getChild, so callers may receive an unevaluated thunk.
		switch (index) {
			case i_rest: return this.child_rest;
			default: return null;
		}
	}
	@Override
	public final int getNumberOfChildren() {
		return 1;
	}
	@Override
	public Lazy getSynthesized(final int index) {
		// Returns null for any slot without a definition, including relativeJar before
		// initProductionAttributeDefinitions has run.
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
		// The decorated rest child is undecorated again, so the forward is the plain
		// remaining-arguments node.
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
		return "silver:translation:java:driver:relativejarFlag";
	}
	@Override
	public final common.TypeRep getType() {
		try {
			// The type of rest is checked here; a mismatch surfaces as a TraceException naming
			// child rest.
			if (!common.TypeRep.unify(new common.BaseTypeRep("silver:util:cmdargs:CmdArgs"), common.Reflection.getType(getChild_rest())))
				throw new common.exceptions.SilverInternalError("Unification failed.");
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'rest' of production 'silver:translation:java:driver:relativejarFlag'", e);
		}
		return new common.BaseTypeRep("silver:util:cmdargs:CmdArgs");
	}
	static void initProductionAttributeDefinitions() {
		synthesizedAttributes[silver.translation.java.driver.Init.silver_translation_java_driver_relativeJar__ON__silver_util_cmdargs_CmdArgs] = new Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				// A constant true: the flag's presence alone sets the value, and rest is not
				// consulted.
				return true;
			}};
	}
	public static PrelativejarFlag reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		assert annotationNames.length == annotationASTs.length;
		final common.TypeRep givenType = new common.BaseTypeRep("silver:util:cmdargs:CmdArgs");
		// A result type that does not unify with CmdArgs is rejected before any child is reified.
		if (!common.TypeRep.unify(resultType, givenType))
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:translation:java:driver:relativejarFlag AST.");
		if (childASTs.length != 1)
			throw new common.exceptions.SilverError("Production silver:translation:java:driver:relativejarFlag expected " + 1 + " child(ren), but got " + childASTs.length + ".");
		final String[] expectedAnnotationNames = new String[]{};
		// Any annotation name makes this check fail, since the expected list is empty.
		if (!java.util.Arrays.equals(annotationNames, expectedAnnotationNames))
			throw new common.exceptions.SilverError("Production silver:translation:java:driver:relativejarFlag expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		Object c_rest = null;
		try {
			// The single child is reified as CmdArgs; a failure carries child count 1 and index 0.
			c_rest = common.Reflection.reify(rules, new common.BaseTypeRep("silver:util:cmdargs:CmdArgs"), childASTs[0]);
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:translation:java:driver:relativejarFlag", "rest", 1, 0, e);
		}
		return new PrelativejarFlag(c_rest);
	}
	public static final NodeFactory<silver.util.cmdargs.NCmdArgs> factory = new Factory();
	public static final class Factory extends NodeFactory<silver.util.cmdargs.NCmdArgs> {
		public Factory() {}
		@Override
		public final silver.util.cmdargs.NCmdArgs invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// Reads children[0] only; origin and annotations are ignored.
			return new PrelativejarFlag(children[0]);
		}
		@Override
		public final common.FunctionTypeRep getType() {
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:util:cmdargs:CmdArgs"), new common.TypeRep[]{new common.BaseTypeRep("silver:util:cmdargs:CmdArgs")}, new String[]{}, new common.TypeRep[]{});
		}
		@Override
		public final String toString() {
			return "silver:translation:java:driver:relativejarFlag";}
	}
}
