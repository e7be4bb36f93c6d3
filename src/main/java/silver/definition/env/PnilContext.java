/*
 * Models the empty Contexts value as a node with no children and no forward. rtConstruct, the
 * factory and reify each build a new instance. reify first checks the requested type, the child
 * count and the annotation names. Attribute lookups read static arrays shared by every instance,
 * sized from the NContexts inherited and synthesized counts and from the local count.
 */
package silver.definition.env;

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

public final class PnilContext extends NContexts {
	public static final Class<?>[] childTypes = {};
	
	/**
	 * Sizes localAttributes, localInheritedAttributes and occurs_local alike, so one local index
	 * addresses all three.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_definition_env_nilContext;
	public static final String[] occurs_local = new String[num_local_attrs];
	
	/**
	 * These static tables are shared by every instance and hold null until an entry is assigned.
	 */
	public static final Lazy[] forwardInheritedAttributes = new Lazy[NContexts.num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[NContexts.num_syn_attrs];
	/**
	 * Zero-length because the production has no children, so any key passed to
	 * getChildInheritedAttributes throws ArrayIndexOutOfBoundsException.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[0][];
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

	/**
	 * The origin argument is ignored, so the node records no origin.
	 */
	public static PnilContext rtConstruct(NOriginInfo origin) {
		return new PnilContext();
	}

	@Override
	public Object getChild(int i) {
		// With zero children there is no valid index, so every i, including negative ones, yields
		// null.
		switch(i) {
		default: return null;
		}
	}
	
	@Override
	public Object getChildLazy(int i) {
		switch(i) {
		default: return null;
		}
	}
	
	@Override
	public final int getNumberOfChildren() {
		return 0;
	}
	
	@Override
	public Lazy getSynthesized(int index) {
		return synthesizedAttributes[index];
	}
	
	@Override
	public Lazy[] getLocalInheritedAttributes(int key) {
		return localInheritedAttributes[key];
	}
	
	@Override
	public Lazy[] getChildInheritedAttributes(int key) {
		return childInheritedAttributes[key];
	}
		
	@Override
	public boolean hasForward() {
		return false;
	}
	
	@Override
	public Node evalForward(DecoratedNode context) {
		// Reaching this means a caller ignored hasForward returning false.
		throw new SilverInternalError("Production silver:definition:env:nilContext erroneously claimed to forward");
	}
	
	@Override
	public Lazy getForwardInheritedAttributes(int index) {
		return forwardInheritedAttributes[index];
	}
	
	@Override
	public Lazy getLocal(int key) {
		return localAttributes[key];
	}
	
	@Override
	public final int getNumberOfLocalAttrs() {
		return num_local_attrs;
	}
	
	@Override
	public final String getNameOfLocalAttr(int i) {
		return occurs_local[i];
	}
	
	@Override
	public String getName() {
		return "silver:definition:env:nilContext";
	}
	
	@Override
	public final TypeRep getType() {
		// A fresh type object is built on each call rather than cached.
		return new BaseTypeRep("silver:definition:env:Contexts");
	}

	public static final NodeFactory<NContexts> factory = new Factory();

	public static final class Factory extends NodeFactory<NContexts> {
		@Override
		public final NContexts invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// The children and annotations arrays are ignored, so extra entries pass unchecked,
			// unlike in reify.
			return new PnilContext();
		}

		@Override
		public final FunctionTypeRep getType() {
			return new FunctionTypeRep(
					new BaseTypeRep("silver:definition:env:Contexts"),
					new TypeRep[] {}, new String[] {},
					new TypeRep[] {});
		}

		@Override
		public final String toString() {
			return "silver:definition:env:nilContext";
		}
	}

	/**
	 * Has nothing to set up, since no attribute equations are registered here.
	 */
	static void initProductionAttributeDefinitions() { }
	
	public static PnilContext reify(final NAST origAST, final ConsCell rules, final TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
		// Only checked when JVM assertions are enabled.
		assert(annotationNames.length == annotationASTs.length);
		
		// First check if the value we're trying to reify is even compatible with this production.
		final TypeRep givenType = new BaseTypeRep("silver:definition:env:Contexts");
		// A type that does not unify with Contexts, such as a different nonterminal, is rejected
		// before any other check.
		if(!TypeRep.unify(resultType, givenType))
			throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:definition:env:nilContext AST.");
		
		// Validate number of children
		if(childASTs.length != 0)
			throw new SilverError("Production silver:definition:env:nilContext expected " + 0 + " child(ren), but got " + childASTs.length + ".");
		
		// Validate annotations
		String[] expectedAnnotationNames = {};
		// The expected list is empty, so any annotation at all fails here. For example, one
		// annotation named a reports "no" expected against "a".
		if(!Arrays.equals(annotationNames, expectedAnnotationNames))
			throw new SilverError("Production silver:definition:env:nilContext expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
		
		return new PnilContext();
	}
}
