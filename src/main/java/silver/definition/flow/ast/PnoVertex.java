/*
 * Defines the childless, annotation-free production noVertex, one form of ExprVertexInfo, for the
 * node runtime. Instances are built by rtConstruct, by the shared Factory or by reify from a
 * reflected AST, and each path returns a fresh PnoVertex that keeps no state of its own. Attribute
 * lookups read static arrays shared by every instance, indexed by attribute key. The production
 * never forwards, so evalForward is not expected to be reached.
 */
package silver.definition.flow.ast;

import common.BaseTypeRep;
import common.ConsCell;
import common.DecoratedNode;
import common.FunctionTypeRep;
import common.Lazy;
import common.Node;
import common.NodeFactory;
import common.OriginContext;
import common.TypeRep;
import common.Util;
import common.exceptions.SilverError;
import common.exceptions.SilverInternalError;

import core.NOriginInfo;
import core.reflect.NAST;

import java.util.Arrays;

public final class PnoVertex extends NExprVertexInfo {
	public static final Class<?>[] childTypes = new Class<?>[]{
	};

	public static final int num_local_attrs = Init.count_local__ON__silver_definition_flow_ast_noVertex;
	public static final String[] occurs_local = new String[num_local_attrs];

	/**
	 * These tables are static, so an entry set for one key applies to every noVertex node, and an
	 * out-of-range key throws ArrayIndexOutOfBoundsException.
	 */
	public static final Lazy[] forwardInheritedAttributes = new Lazy[num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[num_syn_attrs];
	/**
	 * This table has no rows because there are no children, so getChildInheritedAttributes throws
	 * for any key.
	 */
	public static final Lazy[][] childInheritedAttributes = {
};

	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	/**
	 * Each row starts null, so getLocalInheritedAttributes returns null for a key until its row is
	 * assigned.
	 */
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

	/**
	 * originInfo is not kept, so a node built here carries no origin.
	 */
	public static PnoVertex rtConstruct(final NOriginInfo originInfo) {
		return new PnoVertex();
	}

	@Override
	public Object getChild(final int index) {
		// With no children, every index reaches the default branch and yields null.
		switch (index) {
			default: return null;
		}
	}
	@Override
	public Object getChildLazy(final int index) {
		switch (index) {
			default: return null;
		}
	}
	@Override
	public final int getNumberOfChildren() { return 0; }

	@Override
	public Lazy getSynthesized(final int index) {
		return synthesizedAttributes[index];
	}
	@Override public Lazy[] getLocalInheritedAttributes(final int key) {
		return localInheritedAttributes[key];
	}
	@Override public Lazy[] getChildInheritedAttributes(final int key) {
		return childInheritedAttributes[key];
	}
	@Override
	public boolean hasForward() {
		return false;
	}
	/**
	 * Callers consult hasForward first, which is false, so reaching this throws an internal error.
	 */
	@Override
	public Node evalForward(final DecoratedNode context) {
		throw new SilverInternalError("Production silver:definition:flow:ast:noVertex erroneously claimed to forward");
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
		return "silver:definition:flow:ast:noVertex";
	}
	@Override
	public final TypeRep getType() {
		return new BaseTypeRep("silver:definition:flow:ast:ExprVertexInfo");
	}
	static void initProductionAttributeDefinitions() {
		
	}
	@SuppressWarnings("unused")
	public static PnoVertex reify(final NAST origAST, final ConsCell rules, final TypeRep resultType, final NAST[] childASTs, final String[] annotationNames,final NAST[] annotationASTs) {
		assert annotationNames.length == annotationASTs.length;
		final TypeRep givenType = new BaseTypeRep("silver:definition:flow:ast:ExprVertexInfo");
		// Checks run in order of type, then child count, then annotations, and the first failure
		// throws a SilverError.
		if (!TypeRep.unify(resultType, givenType)) {
			throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:definition:flow:ast:noVertex AST.");
		}
		// For example, one child AST gives the message "expected 0 child(ren), but got 1."
		if (childASTs.length != 0) {
			throw new SilverError("Production silver:definition:flow:ast:noVertex expected 0 child(ren), but got " + childASTs.length+ ".");
		}
		final String[] expectedAnnotationNames = new String[]{
		};
		// The expected list is empty, so a single supplied annotation name makes the arrays
		// unequal and fails.
		if (!Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new SilverError("Production silver:definition:flow:ast:noVertex expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
		}
		return new PnoVertex();
	}

	/**
	 * One shared Factory serves all callers, because it holds no state.
	 */
	public static final NodeFactory<NExprVertexInfo> factory = new Factory();

	public static final class Factory extends NodeFactory<NExprVertexInfo> {
		public Factory() {}
		@Override
		public final NExprVertexInfo invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			return new PnoVertex();
		}
		@Override
		public final FunctionTypeRep getType() {
			// The type has ExprVertexInfo as its result and empty parameter, annotation-name and
			// annotation-type arrays.
			return new FunctionTypeRep(new BaseTypeRep("silver:definition:flow:ast:ExprVertexInfo"), new TypeRep[]{
			}, new String[]{
			}, new TypeRep[]{
			});

		}
		@Override
		public final String toString() {
			return "silver:definition:flow:ast:noVertex";
		}
	}

}
