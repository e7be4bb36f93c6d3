/*
 * Production of ContextOriginInfoSource that takes no children and no annotations and does not
 * forward. rtConstruct, the Factory and reify each return a fresh instance built from nothing, and
 * reify first validates the AST it is given. Attribute definitions live in static tables shared by
 * all instances. They are sized by Init's local count and by the base class's inherited and
 * synthesized counts.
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

public final class PuseContextLhsAndRules extends NContextOriginInfoSource {
	public static final Class<?>[] childTypes;
	static {
		// Empty because the production has no children, matching getNumberOfChildren returning 0.
		childTypes = new Class<?>[0];
	}
	public static final int num_local_attrs = Init.count_local__ON__silver_definition_origins_useContextLhsAndRules;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final Lazy[] forwardInheritedAttributes = new Lazy[num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[num_syn_attrs];
	/**
	 * Zero rows, so getChildInheritedAttributes throws ArrayIndexOutOfBoundsException for any key.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[0][];
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
	
	
	public static PuseContextLhsAndRules rtConstruct(final NOriginInfo origin) {
		return new PuseContextLhsAndRules();
	}
	
	public Object getChild(final int index) {
		switch (index) {
			// With no children, every index falls to default and yields null.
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
		// Only reached if a caller invokes it despite hasForward returning false, and it then
		// throws instead of producing a node.
		throw new SilverInternalError("Production " + this.getName() + " erroneously claimed to forward");
	}
	
	@Override
	public Lazy getForwardInheritedAttributes(final int index) {
		return forwardInheritedAttributes[index];
	}
	
	@Override
	public Lazy getLocal(final int key) {
		// key indexes localAttributes and must be below num_local_attrs.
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
		return "silver:definition:origins:useContextLhsAndRules";
	}
	
	@Override
	public final TypeRep getType() {
		// With no children there is nothing to unify, so the nonterminal type is returned
		// directly.
		return new BaseTypeRep("silver:definition:origins:ContextOriginInfoSource");
	}
	static void initProductionAttributeDefinitions() {}

	public static PuseContextLhsAndRules reify(final NAST origAST, final ConsCell rules, final TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
		assert annotationNames.length == annotationASTs.length;
		
		final BaseTypeRep givenType = new BaseTypeRep("silver:definition:origins:ContextOriginInfoSource");
		
		// The checks run in order: the result type must unify with ContextOriginInfoSource, the
		// child list must be empty, and no annotations may be present. The first failure throws a
		// SilverError whose message names the production.
		if (!(TypeRep.unify(resultType, givenType))) { throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:definition:origins:useContextLhsAndRules AST."); }
		if (childASTs.length != 0) { throw new SilverError("Production silver:definition:origins:useContextLhsAndRules expected 0 child(ren), but got " + childASTs.length + "."); }
		if (!(Arrays.equals(annotationNames, new String[] {}))) { throw new SilverError("Production silver:definition:origins:useContextLhsAndRules expected " + Util.namesToString(new String[] {}, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + "."); }
		
		
		// There is nothing to reify, so a new instance is returned once the checks pass.
		return new PuseContextLhsAndRules();
	}
	public static final class Factory extends NodeFactory<NContextOriginInfoSource> {
		@Override
		public final NContextOriginInfoSource invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// Builds the node without reading children or annotations, so it never fails on their
			// length.
			return new PuseContextLhsAndRules();
		}
		@Override
		public final FunctionTypeRep getType() {
			// Function type with no parameters and no annotations, returning
			// ContextOriginInfoSource.
			return new FunctionTypeRep(new BaseTypeRep("silver:definition:origins:ContextOriginInfoSource"), new TypeRep[] {}, new String[] {}, new TypeRep[] {});
		}
		@Override
		public final String toString() {
			return "silver:definition:origins:useContextLhsAndRules";
		}
	}
	public static final NodeFactory<NContextOriginInfoSource> factory =
		new Factory();
	
}
