/*
 * Childless production of ContextOriginInfoSource without annotations or forwarding. It has the
 * same construction paths as the other productions of this nonterminal: rtConstruct, the Factory
 * and a validating reify each return a new empty instance. Its attribute tables are static and
 * shared by every instance. They are sized from Init's local count and from the inherited and
 * synthesized counts of NContextOriginInfoSource.
 */
package silver.definition.origins;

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

public final class PuseRuntimePassedInfo extends NContextOriginInfoSource {
	public static final Class<?>[] childTypes;
	static {
		// No children means no child types, consistent with getNumberOfChildren.
		childTypes = new Class<?>[0];
	}
	public static final int num_local_attrs = Init.count_local__ON__silver_definition_origins_useRuntimePassedInfo;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final Lazy[] forwardInheritedAttributes = new Lazy[num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[num_syn_attrs];
	/**
	 * Has no rows, so any key given to getChildInheritedAttributes is out of bounds.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[0][];
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	/**
	 * Sized per local attribute, so keys range over 0..num_local_attrs-1 like localAttributes.
	 */
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
	
	
	public static PuseRuntimePassedInfo rtConstruct(final NOriginInfo origin) {
		return new PuseRuntimePassedInfo();
	}
	
	public Object getChild(final int index) {
		switch (index) {
			// No case exists for any index, so getChild and getChildLazy both return null for
			// every argument.
			default:
				return null;
		}
	}
	
	public Object getChildLazy(final int index) {
		switch (index) {
			default:
				return null;
		}
	}
	
	@Override
	public final int getNumberOfChildren() {
		return 0;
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
		return false;
	}
	
	@Override
	public Node evalForward(final DecoratedNode context) {
		// Throws because hasForward reports false, so callers must check hasForward first.
		throw new SilverInternalError("Production " + this.getName() + " erroneously claimed to forward");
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
		return "silver:definition:origins:useRuntimePassedInfo";
	}
	
	@Override
	public final TypeRep getType() {
		// No child needs type checking, so the declared nonterminal type is returned as is.
		return new BaseTypeRep("silver:definition:origins:ContextOriginInfoSource");
	}
	static void initProductionAttributeDefinitions() {}

	public static PuseRuntimePassedInfo reify(final NAST origAST, final ConsCell rules, final TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
		assert annotationNames.length == annotationASTs.length;
		
		final BaseTypeRep givenType = new BaseTypeRep("silver:definition:origins:ContextOriginInfoSource");
		
		// Validation order is to unify the expected type with ContextOriginInfoSource, require
		// zero child ASTs, then require an empty annotation name list. For example, one child AST
		// fails with "expected 0 child(ren), but got 1."
		if (!(TypeRep.unify(resultType, givenType))) { throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:definition:origins:useRuntimePassedInfo AST."); }
		if (childASTs.length != 0) { throw new SilverError("Production silver:definition:origins:useRuntimePassedInfo expected 0 child(ren), but got " + childASTs.length + "."); }
		if (!(Arrays.equals(annotationNames, new String[] {}))) { throw new SilverError("Production silver:definition:origins:useRuntimePassedInfo expected " + Util.namesToString(new String[] {}, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + "."); }
		
		
		// Once the checks pass nothing is left to reify, so a fresh node is returned.
		return new PuseRuntimePassedInfo();
	}
	public static final class Factory extends NodeFactory<NContextOriginInfoSource> {
		@Override
		public final NContextOriginInfoSource invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// children and annotations are never read, so arrays of any length give the same
			// result.
			return new PuseRuntimePassedInfo();
		}
		@Override
		public final FunctionTypeRep getType() {
			// Zero-argument function type producing ContextOriginInfoSource, with no annotation
			// names or types.
			return new FunctionTypeRep(new BaseTypeRep("silver:definition:origins:ContextOriginInfoSource"), new TypeRep[] {}, new String[] {}, new TypeRep[] {});
		}
		@Override
		public final String toString() {
			return "silver:definition:origins:useRuntimePassedInfo";
		}
	}
	public static final NodeFactory<NContextOriginInfoSource> factory =
		new Factory();
	
}
