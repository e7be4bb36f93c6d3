/*
 * Implements core:setFromReflectionOIT as an OriginInfoType node with no children, no forward and
 * an isBogus attribute defined as true. Its attribute tables are static and shared by every
 * instance; initProductionAttributeDefinitions must fill the isBogus entry before getSynthesized
 * can return it. reify rejects mismatched result types, any children and any annotations before
 * creating a node, while the constructor, rtConstruct and Factory.invoke create one directly.
 */
package core;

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

import core.reflect.NAST;

import java.util.Arrays;

/**
 * Production core:setFromReflectionOIT
 */
public final class PsetFromReflectionOIT extends NOriginInfoType {
	// Child types:
	public static final Class<?>[] childTypes = new Class<?>[] { };


	// Local attributes:
	public static final int num_local_attrs = Init.count_local__ON__core_setFromReflectionOIT;
	/**
	 * Same length and indexing as localAttributes, pairing each local attribute with its name.
	 */
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final Lazy[] forwardInheritedAttributes = new Lazy[num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[num_syn_attrs];
	public static final Lazy[][] childInheritedAttributes = new Lazy[0][];
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	/**
	 * Outer array sized by num_local_attrs with every row null until assigned.
	 */
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

	// constructor for regular reflection on new trees
	public PsetFromReflectionOIT() {
		super();
	}
	// constructor for constant-time reflection on new trees
	public static PsetFromReflectionOIT rtConstruct(final NOriginInfo origin) {
		// The origin parameter does not influence the node built.
		return new PsetFromReflectionOIT();
	}

	@Override
	public Object getChild(final int index) {
		switch (index) {

		// Returns null for every index, since no case is present.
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
	public final int getNumberOfChildren() {
		return 0;
	}

	@Override
	public Lazy getSynthesized(final int index) {
		return synthesizedAttributes[index];
	}

	@Override
	public Lazy[] getLocalInheritedAttributes(final int key) {
		// Yields the stored row, null unless assigned, and throws for keys outside
		// num_local_attrs.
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
		// Only reachable if hasForward's false is ignored; it throws SilverInternalError.
		throw new SilverInternalError("Production core:setFromReflectionOIT erroneously claimed to forward");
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
		return "core:setFromReflectionOIT";
	}
	@Override
	public final TypeRep getType() {
		return new BaseTypeRep("core:OriginInfoType");
	}


	/**
	 * Sets the shared isBogus Lazy; all instances read this one object through getSynthesized.
	 */
	static void initProductionAttributeDefinitions() {
		
		// Initialize synthesized attribute: core_isBogus
		synthesizedAttributes[Init.core_isBogus__ON__core_OriginInfoType] = new Lazy() {
			@Override
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;

				// Constant true for every node of this production, regardless of context.
				return true;
			}
		};
	}
	
	@SuppressWarnings("unused")
	public static PsetFromReflectionOIT reify(final NAST origAST, final ConsCell rules, final TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
		assert(annotationNames.length == annotationASTs.length);
		final TypeRep givenType = new BaseTypeRep("core:OriginInfoType");
		// For a resultType that cannot unify with core:OriginInfoType, throws SilverError naming
		// both types.
		if(!TypeRep.unify(resultType, givenType)) {
			throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production core:setFromReflectionOIT AST.");
		}
		if(childASTs.length != 0) {
			// Zero children are required; length 2 reports "expected 0 child(ren), but got 2."
			throw new SilverError("Production core:setFromReflectionOIT expected 0 child(ren), but got " + childASTs.length + ".");
		}
		final String[] expectedAnnotationNames = new String[] {  };
		// Passes only when annotationNames is empty, matching the empty expected array.
		if(!Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new SilverError("Production core:setFromReflectionOIT expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
		}
		// The new node keeps no reference to origAST, rules or the child ASTs.
		return new PsetFromReflectionOIT();
	}


	public static final NodeFactory<NOriginInfoType> factory = new Factory();

	/**
     * @return The factory responsible for building PsetFromReflectionOIT nodes
     */
    public static final class Factory extends NodeFactory<NOriginInfoType> {
    	@Override
		public final NOriginInfoType invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			return new PsetFromReflectionOIT();
		}
    	@Override
    	public final FunctionTypeRep getType() {
    		// Signature with result core:OriginInfoType and empty parameter and annotation arrays,
    		// matching a nullary production.
    		return new FunctionTypeRep(new BaseTypeRep("core:OriginInfoType"), new TypeRep[] { }, new String[] { }, new TypeRep[] { });
    	}
    	@Override
		public final String toString() {
			// Same string as getName on the node.
			return "core:setFromReflectionOIT";
		}
	}


}
