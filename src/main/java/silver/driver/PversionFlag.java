/*
 * Represents the version flag as a CmdArgs node holding one child, rest, the arguments that follow
 * it on the command line. Its one equation makes the displayVersion synthesized attribute true,
 * and since evalForward returns the undecorated rest child, other attributes can be answered by
 * that forward. All equations sit in static arrays shared by every instance, so
 * initProductionAttributeDefinitions must have run before getSynthesized can return the
 * displayVersion equation. Instances are created by the constructor, rtConstruct, the Factory, or
 * reify, which first checks the AST's result type, child count and annotations.
 */
package silver.driver;

import common.BaseTypeRep;
import common.DecoratedNode;
import common.FunctionTypeRep;
import common.Lazy;
import common.NodeFactory;
import common.OriginContext;
import common.Reflection;
import common.TypeRep;

import core.NOriginInfo;

import silver.util.cmdargs.NCmdArgs;

public final class PversionFlag extends NCmdArgs {
	public static final int i_rest = 0;
	/**
	 * Child classes by position; index 0 is the rest child.
	 */
	public static final Class<?>[] childTypes = new Class<?>[] {NCmdArgs.class};
	public static final int num_local_attrs = Init.count_local__ON__silver_driver_versionFlag;
	public static final String[] occurs_local = new String[num_local_attrs];
	/**
	 * Static equation tables indexed by attribute number and sized from the NCmdArgs and Init
	 * counts, so all instances of this production share one copy.
	 */
	public static final Lazy[] forwardInheritedAttributes = new Lazy[NCmdArgs.num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[NCmdArgs.num_syn_attrs];
	public static final Lazy[][] childInheritedAttributes = new Lazy[1][];
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	/**
	 * Holds one row per local attribute, each still null here.
	 */
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
	static {
		// Gives child rest its inherited-attribute row, so getChildInheritedAttributes(0) is never
		// null.
		childInheritedAttributes[i_rest] = new Lazy[NCmdArgs.num_inh_attrs];
	}

	/**
	 * Either the child node or a not-yet-evaluated thunk; getChild_rest overwrites it with the
	 * forced result.
	 */
	private Object child_rest;

	public PversionFlag(final Object c_rest) {
		super();
		this.child_rest = c_rest;

	}
	/**
	 * Drops the origin argument and builds the node from c_rest alone.
	 */
	public static PversionFlag rtConstruct(final NOriginInfo origin, final Object c_rest) {
		return new PversionFlag(c_rest);
	}

	public final NCmdArgs getChild_rest() {
		// Util.demand forces the child and the assignment caches the result in child_rest, so
		// evaluation happens at most once through this getter.
		return (silver.util.cmdargs.NCmdArgs) (this.child_rest = common.Util.demand(this.child_rest));
	}

	@Override
	public Object getChild(final int index) {
		// Index 0 maps to the forced rest child; every other index returns null without an error.
		switch (index) {
		case i_rest:
			return this.getChild_rest();
		default:
			return null;
		}
	}

	@Override
	public Object getChildLazy(final int index) {
		// Returns child_rest as stored, which may still be an unforced thunk, unlike getChild.
		switch (index) {
		case i_rest:
			return this.child_rest;
		default:
			return null;
		}
	}

	@Override
	public final int getNumberOfChildren() {
		return 1;
	}

	@Override
	public Lazy getSynthesized(final int index) {
		// Null for slots without an equation; an index beyond the NCmdArgs synthesized count
		// throws ArrayIndexOutOfBoundsException.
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
	public common.Node evalForward(final DecoratedNode context) {
		// The forward is the rest child: decorated through the context, then undecorated back to a
		// plain CmdArgs node.
		return ((NCmdArgs)context.childDecorated(i_rest).undecorate());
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
		return "silver:driver:versionFlag";
	}

	@Override
	public final common.TypeRep getType() {
		// Check that child types unify with declared child types for instantiated type variables
		try {
			// Forces the child via getChild_rest; a non-CmdArgs type makes unification fail, and
			// the error is rethrown below as a TraceException naming child rest.
			if(!common.TypeRep.unify(new BaseTypeRep("silver:util:cmdargs:CmdArgs"), Reflection.getType(this.getChild_rest())))
				throw new common.exceptions.SilverInternalError("Unification failed.");
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'rest' of production 'silver:driver:versionFlag'", e);
		}

		return new BaseTypeRep("silver:util:cmdargs:CmdArgs");
	}

	// Synthesized attribute equations
	static void initProductionAttributeDefinitions() {
		// Sets only the displayVersion slot; the lazy returns true regardless of context, so
		// merely giving the flag requests the version display.
		synthesizedAttributes[Init.silver_driver_displayVersion__ON__silver_util_cmdargs_CmdArgs] =
				new Lazy() {
			@Override
			public final Object eval(final DecoratedNode context) {
				OriginContext originCtx = context.originCtx;
				return true;
			}
		};
	}

	/**
	 * Rebuilds this node from a reflected AST; origAST goes unused, and each mismatch below throws
	 * SilverError before the child is reified.
	 */
	public static PversionFlag reify(final core.reflect.NAST origAST, final common.ConsCell rules, final TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		// Some assert statements that generated reifiers insert to typecheck the annotation list
		assert(annotationNames.length == annotationASTs.length);

		// We need to determine what type to reify our children at, and unify our result type to typecheck.
		TypeRep givenType = new BaseTypeRep("silver:util:cmdargs:CmdArgs");
		if (!common.TypeRep.unify(resultType, givenType))
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:driver:versionFlag AST.");
		if (childASTs.length != 1)
			throw new common.exceptions.SilverError("Production silver:driver:versionFlag expected 1 child(ren), but got " + childASTs.length + ".");
		final String[] expectedAnnotationNames = new String[0];
		// The expected list is empty, so any supplied annotation fails; names {"location"} differ
		// in length from the empty array and throw.
		if (!java.util.Arrays.equals(annotationNames, expectedAnnotationNames))
			throw new common.exceptions.SilverError("Production silver:driver:versionFlag expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");

		Object c_rest = null;
		// Invoke the reifiers for each child.
		try {
			// Reifies the single child at CmdArgs with the caller's rules.
			c_rest = Reflection.reify(rules, new BaseTypeRep("silver:util:cmdargs:CmdArgs"), childASTs[0]);
		} catch (final common.exceptions.SilverException e) {
			// Reports the failing child as rest, with 1 child in total and position 0.
			throw new common.exceptions.ChildReifyTraceException("silver:driver:versionFlag", "rest", 1, 0, e);
		}
		return new PversionFlag(c_rest);
	}

	public static final NodeFactory<NCmdArgs> factory = new Factory();

	public static final class Factory extends NodeFactory<NCmdArgs> {
		public Factory() { super(); }
		@Override
		public final NCmdArgs invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// Only children[0] is used; originCtx and annotations are ignored, and an empty
			// children array throws ArrayIndexOutOfBoundsException.
			return new PversionFlag(children[0]);
		}
		@Override
		public final FunctionTypeRep getType() {
			// Type of the constructor: one CmdArgs argument, CmdArgs result, no annotations.
			return new FunctionTypeRep(new BaseTypeRep("silver:util:cmdargs:CmdArgs"), new common.TypeRep[] {new BaseTypeRep("silver:util:cmdargs:CmdArgs")}, new String[0], new TypeRep[0]);
		}
		@Override
		public final String toString() {
			return "silver:driver:versionFlag";
		}
	}
}
