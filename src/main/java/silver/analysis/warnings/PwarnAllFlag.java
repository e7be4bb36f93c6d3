/*
 * Models one command-line argument node that sets the warnAll attribute to true and forwards to
 * the node holding the remaining arguments. The node keeps a single child, rest, which may stay
 * unevaluated until first demanded. Attribute tables are static, so every instance shares them,
 * and initProductionAttributeDefinitions fills the synthesized slot. Instances come from the
 * constructor, from reify (which builds one from a reflected AST after checking type, arity and
 * annotations), from rtConstruct, or from the nested Factory.
 */
package silver.analysis.warnings;

import common.BaseTypeRep;
import common.ConsCell;
import common.DecoratedNode;
import common.FunctionTypeRep;
import common.Lazy;
import common.Node;
import common.NodeFactory;
import common.OriginContext;
import common.Reflection;
import common.TypeRep;
import common.Util;
import common.exceptions.ChildReifyTraceException;
import common.exceptions.SilverError;
import common.exceptions.SilverException;
import common.exceptions.SilverInternalError;
import common.exceptions.TraceException;

import core.NOriginInfo;
import core.reflect.NAST;

import java.util.Arrays;

import silver.util.cmdargs.NCmdArgs;

public  final class PwarnAllFlag extends NCmdArgs {
	public static final int i_rest = 0;
	public static final Class<?>[] childTypes = {NCmdArgs.class};
 /**
  * Holds either the child itself or a lazy value not yet evaluated; getChild_rest replaces it with
  * the demanded result.
  */
 private  Object child_rest;
public static final NodeFactory<NCmdArgs> factory = new Factory();

	public PwarnAllFlag(final Object c_rest) {
		super();
		this.child_rest = c_rest;
	}
	public final NCmdArgs getChild_rest() {
		// Storing the demanded value back means later calls return it directly instead of
		// evaluating it again.
		return (NCmdArgs) (child_rest = common.Util.demand(child_rest));
	}
	@Override
	public Object getChild(final int index) {
		switch (index) {
		case i_rest: return getChild_rest();
		// Index 0 is the only valid child, so any other index yields null.
		default: return null;
		}
	}
	@Override
	public Object getChildLazy(final int index) {
		switch (index) {
		// Unlike getChild, this returns the stored object without demanding it, so it may still be
		// unevaluated.
		case i_rest: return child_rest;
		default: return null;
		}
	}
	@Override
	public final int getNumberOfChildren() { return 1; }
	/**
	 * These tables are indexed by attribute number and shared across all instances; only the
	 * warnAll entry of synthesizedAttributes is assigned in this code.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_analysis_warnings_warnAllFlag;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final Lazy[] forwardInheritedAttributes = new Lazy[NCmdArgs.num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[NCmdArgs.num_syn_attrs];
	public static final Lazy[][] childInheritedAttributes = {new Lazy[NCmdArgs.num_inh_attrs]};
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
 @Override
	public Lazy getSynthesized(final int index) { return synthesizedAttributes[index]; }
	@Override
	public Lazy getForwardInheritedAttributes(final int index) { return forwardInheritedAttributes[index]; }
	@Override
	public Lazy[] getLocalInheritedAttributes(final int key) { return localInheritedAttributes[key]; }
	@Override
	public Lazy[] getChildInheritedAttributes(final int key) { return childInheritedAttributes[key]; }
	@Override
	public boolean hasForward() { return true;}
	// Forwards to the remaining command-line arguments.
	@Override
	public Node evalForward(final DecoratedNode context) { return (NCmdArgs) context.childDecorated(i_rest).undecorate(); }
	@Override
public Lazy getLocal(final int index) { return localAttributes[index]; }
	@Override
	public final int getNumberOfLocalAttrs() { return num_local_attrs; }
	@Override
	public final String getNameOfLocalAttr(final int index) { return occurs_local[index]; }
@Override
	public String getName() { return "silver:analysis:warnings:warnAllFlag"; }
	@Override
	public final TypeRep getType() {
		try {
		// Unifies the expected type with the child's actual type, which forces the child. A
		// mismatch raises an internal error, and any error is rethrown with the child and
		// production named.
		if (!TypeRep.unify(new common.BaseTypeRep("silver:util:cmdargs:CmdArgs"), common.Reflection.getType(getChild_rest()))) { throw new common.exceptions.SilverInternalError("Unification failed."); }
		} catch (final SilverException s) {
		 throw new common.exceptions.TraceException("While constructing type of child 'rest' of production 'silver:analysis:warnings:warnAllFlag'", s); }
		return new common.BaseTypeRep("silver:util:cmdargs:CmdArgs");
	}
	static void initProductionAttributeDefinitions() {
		// The value is the constant true and does not depend on the child or on context.
		synthesizedAttributes[Init.silver_analysis_warnings_warnAll__ON__silver_util_cmdargs_CmdArgs] = new Lazy() { @Override
		public final Object eval(final DecoratedNode context) {
		final common.OriginContext originCtx = context.originCtx;
		return true;
		}};
	;
	}
/**
 * Checks run in order. The result type must unify with CmdArgs, there must be exactly one child
 * AST, and the annotation names must equal the empty list, so any annotation fails. For example,
 * two child ASTs give "expected 1 child(ren), but got 2."
 */
public static PwarnAllFlag reify(final NAST origAST, final common.ConsCell rules, final TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
		assert (annotationNames.length == annotationASTs.length);

		final TypeRep givenType = new common.BaseTypeRep("silver:util:cmdargs:CmdArgs");
		if (!common.TypeRep.unify(resultType, givenType)) {
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production " + "silver:analysis:warnings:warnAllFlag" + " AST.");
		}
		if (childASTs.length != 1) {
			throw new common.exceptions.SilverError("Production " + "silver:analysis:warnings:warnAllFlag" + " expected " + (1) + " child(ren), but got " + childASTs.length + ".");
		}
		final String[] expectedAnnotationNames = new String[] { };
		if (!java.util.Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new common.exceptions.SilverError("Production " + "silver:analysis:warnings:warnAllFlag" + " expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		}
Object c_rest;
	try {
		// The child is reified with the same rules as a CmdArgs value. A failure is rewrapped with
		// the production name, the child name "rest", the child count 1 and index 0.
		c_rest = common.Reflection.reify(rules, new common.BaseTypeRep("silver:util:cmdargs:CmdArgs"), childASTs[i_rest]);
		} catch (final SilverException s) {
		 throw new common.exceptions.ChildReifyTraceException("silver:analysis:warnings:warnAllFlag", "rest", 1, i_rest, s); }
		return new PwarnAllFlag(c_rest);
	}

	/**
	 * The origin argument is accepted but not stored in the node.
	 */
	public static PwarnAllFlag rtConstruct(final NOriginInfo origin, final Object c_rest) {
	return new PwarnAllFlag(c_rest);
	}
public static final class Factory extends NodeFactory<NCmdArgs> {
	public Factory() { super(); }
	@Override
	public final NCmdArgs invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
		// Takes the rest child from position 0 of children and ignores originCtx and annotations.
		return new PwarnAllFlag(children[i_rest]);
	}
	@Override
	public final FunctionTypeRep getType() { return new FunctionTypeRep(new common.BaseTypeRep("silver:util:cmdargs:CmdArgs"), new TypeRep[] {new common.BaseTypeRep("silver:util:cmdargs:CmdArgs") }, new String[] {}, new TypeRep[] { }); }
	@Override public final String toString() { return "silver:analysis:warnings:warnAllFlag"; }

}

static {childInheritedAttributes[i_rest] = new Lazy[NCmdArgs.num_inh_attrs];
}
}
