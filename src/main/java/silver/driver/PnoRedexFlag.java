/*
 * Represents a command-line flag as one link in a chain of argument nodes. It keeps the remaining
 * arguments as its only child, rest, and forwards to it, so every attribute it does not define is
 * answered by the rest of the list. Its one definition makes the synthesized attribute at index
 * Init.silver_driver_noRedex__ON__silver_util_cmdargs_CmdArgs evaluate to true. The static tables
 * are shared by every node, and that slot stays null until initProductionAttributeDefinitions has
 * run.
 */
package silver.driver;

import common.BaseTypeRep;
import common.ConsCell;
import common.DecoratedNode;
import common.FunctionTypeRep;
import common.Lazy;
import common.Node;
import common.NodeFactory;
import common.Reflection;
import common.TypeRep;
import common.Util;
import common.exceptions.ChildReifyTraceException;
import common.exceptions.SilverError;
import common.exceptions.SilverException;

import core.reflect.NAST;

import java.util.Arrays;

import silver.util.cmdargs.NCmdArgs;

public final class PnoRedexFlag extends NCmdArgs {
	public static final int i_rest = 0;
	public static final Class<?>[] childTypes = {NCmdArgs.class};
	/**
	 * The local tables below take their size from this Init count.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_driver_noRedexFlag;
	public static final String[] occurs_local = new String[num_local_attrs];
	/**
	 * Static and shared, so every node of this production looks up the same definitions by index.
	 */
	public static final Lazy[] forwardInheritedAttributes = new Lazy[num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[num_syn_attrs];
	/**
	 * Holds a single row for the child rest, which the static block below allocates.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[1][];
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
	/**
	 * Starts as the value given to the constructor, possibly unevaluated, and is replaced by the
	 * demanded value on first access.
	 */
	private Object child_rest;

	public PnoRedexFlag(final Object c_rest) {
		super();
		this.child_rest = c_rest;
	}
	/**
	 * The origin is not used, so the result matches a plain constructor call.
	 */
	public static PnoRedexFlag rtConstruct(final core.NOriginInfo origin, final Object c_rest) {
		return new PnoRedexFlag(c_rest);
	}
	public final NCmdArgs getChild_rest() {
    	// Writing the demanded value back means the child is demanded once and then read from the
    	// field.
    	return (NCmdArgs) (child_rest = common.Util.demand(child_rest));
	}
	@Override
	public Object getChild(final int index) {
		switch (index) {
			// Only index 0 exists, and other indices return null.
			case i_rest: return this.getChild_rest();
			default: return null;
		}
	}
	@Override
	public Object getChildLazy(final int index) {
		switch (index) {
			// Returns the child without forcing it, in contrast to getChild.
			case i_rest: return child_rest;
			default: return null;
		}
	}
	@Override
	public final int getNumberOfChildren() { return 1; }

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
	static {
// Allocates an empty inherited-attribute table sized num_inh_attrs for the rest child.
childInheritedAttributes[i_rest] = new Lazy[num_inh_attrs];
	}
	@Override
	public boolean hasForward() { return true; }
	@Override
	public Node evalForward(final DecoratedNode context) {
		// forwards to the remaining arguments
		return (NCmdArgs) context.childDecorated(i_rest).undecorate();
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
	public final int getNumberOfLocalAttrs() { return num_local_attrs; }
	@Override
	public final String getNameOfLocalAttr(final int index) {
		return occurs_local[index];
	}
	@Override
	public String getName() {
		return "silver:driver:noRedexFlag";
	}
	@Override
	public final TypeRep getType() {
	try {
		{
			if(!TypeRep.unify(new BaseTypeRep("silver:util:cmdargs:CmdArgs"), common.Reflection.getType(this.getChild_rest()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		}
	} catch(SilverException e) {
		throw new common.exceptions.TraceException("While constructing type of child 'rest' of production 'silver:driver:noRedexFlag'", e);
	}
		return new BaseTypeRep("silver:util:cmdargs:CmdArgs");
	}

	static void initProductionAttributeDefinitions() {
	    // The definition ignores the context's values and always yields true. Before this method
	    // runs, getSynthesized returns null at this index.
	    synthesizedAttributes[Init.silver_driver_noRedex__ON__silver_util_cmdargs_CmdArgs] =
		    new Lazy() {
	        @Override
	        public final Object eval(final DecoratedNode context) {
	            final common.OriginContext originCtx = context.originCtx;
	    		// silver:driver:noRedexFlag { silver:driver:noRedex = ...; }
	    		return (Boolean) true;
	        }
        };
	}
	public static final class Factory extends NodeFactory<NCmdArgs> {
		@Override
		public final NCmdArgs invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// originCtx and annotations are ignored, and the single child is taken from
			// children[0].
			return new PnoRedexFlag(children[0]);
		}
		@Override
		public final FunctionTypeRep getType() {
			// The function type has one CmdArgs parameter, returns CmdArgs and has no annotations.
			return new FunctionTypeRep(new BaseTypeRep("silver:util:cmdargs:CmdArgs"), new TypeRep[]{new BaseTypeRep("silver:util:cmdargs:CmdArgs")}, new String[] {}, new TypeRep[] {});
		}
		@Override
		public final String toString() {
			return "silver:driver:noRedexFlag";
		}
	}
	public static final NodeFactory<NCmdArgs> factory = new Factory();
	/**
	 * Validation happens before any child work: result type, then exactly one child AST, then no
	 * annotations. Each mismatch throws a SilverError.
	 */
	public static PnoRedexFlag reify(final NAST origAST, final ConsCell rules, final TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
		assert annotationNames.length == annotationASTs.length;
		final TypeRep givenType = new BaseTypeRep("silver:util:cmdargs:CmdArgs");
		// A request for any type that does not unify with CmdArgs, such as Integer, stops here.
		if(!TypeRep.unify(resultType, givenType)) {
			throw new SilverError(
				"reify is constructing " + resultType.toString() + ", but found " +
				 givenType.toString() + " production silver:driver:noRedexFlag AST.");
		}
		if (childASTs.length != 1) {
			throw new SilverError(
				"Production silver:driver:noRedexFlag expected " + 1 + " child(ren), but got " +
				childASTs.length + ".");
		}

		{
			final String[] expectedAnnotationNames = new String[] {};
			// Comparing against an empty array rejects any annotation name, so annotationNames
			// ["a"] throws.
			if (!Arrays.equals(annotationNames, expectedAnnotationNames)) {
				throw new SilverError(
				"Production silver:driver:noRedexFlag expected " +
				Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " +
				Util.namesToString(annotationNames, "none") + ".");
			}
		}

		Object c_rest = null;
try {
			// Child reification errors are wrapped in a ChildReifyTraceException naming this
			// production and the child rest.
			c_rest = Reflection.reify(rules, new BaseTypeRep("silver:util:cmdargs:CmdArgs"), childASTs[0]);
		} catch (final SilverException e) {
				throw new ChildReifyTraceException("silver:driver:noRedexFlag", "rest", 1, 0, e);
		}
		return new PnoRedexFlag(c_rest);
	}
}
