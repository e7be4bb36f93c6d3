/*
 * An Operation node with no children, no annotations and no attribute definitions of its own;
 * initProductionAttributeDefinitions sets nothing. It is built through the constructor,
 * rtConstruct, the factory or reify. reify only validates its inputs and then returns a fresh
 * instance. The production never forwards, so evalForward must not be reached.
 */
package silver.modification.collection;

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

public final class PplusPlusOperationList extends NOperation {
	/**
	 * Empty because this production takes no children.
	 */
	public static final Class<?>[] childTypes = new Class<?>[] {  };

	public static final int num_local_attrs = Init.count_local__ON__silver_modification_collection_plusPlusOperationList;
	public static final String[] occurs_local = new String[PplusPlusOperationList.num_local_attrs];
	
	public static final Lazy[] forwardInheritedAttributes = new Lazy[NOperation.num_inh_attrs];
	public static final Lazy[] synthesizedAttributes =
		new Lazy[NOperation.num_syn_attrs];
	/**
	 * With zero rows, getChildInheritedAttributes throws ArrayIndexOutOfBoundsException for every
	 * key.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[0][];
	
	public static final Lazy[] localAttributes =
		new Lazy[PplusPlusOperationList.num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[PplusPlusOperationList.num_local_attrs][];
    
	public PplusPlusOperationList() {
		super();
		
	}
	/**
	 * The origin argument is not used.
	 */
	public static PplusPlusOperationList rtConstruct(final core.NOriginInfo core_origin) {
		return new PplusPlusOperationList();
	}
	
	
	/**
	 * With no case labels, every index falls to default and yields null. getChildLazy below
	 * behaves the same way.
	 */
	public Object getChild(final int index) {
		switch (index) {
		default: return null;
		}
	}

	public Object getChildLazy(final int index) {
		switch (index) {
		default: return null;
		}
	}

	public final int getNumberOfChildren() { return 0; }
	
	public Lazy getSynthesized(final int index) { return synthesizedAttributes[index]; }
	
	public Lazy[] getLocalInheritedAttributes(final int key) { return localInheritedAttributes[key]; }
	
	public Lazy[] getChildInheritedAttributes(final int key) { return childInheritedAttributes[key]; }
	
	public boolean hasForward() { return false; }
	
	/**
	 * hasForward returns false, so callers are expected never to reach this method.
	 */
	public Node evalForward(final DecoratedNode context) { throw new SilverInternalError("Production silver:modification:collection:plusPlusOperationList erroneously claimed to forward"); }
	
	public Lazy getForwardInheritedAttributes(final int index) { return forwardInheritedAttributes[index]; }
	
	public Lazy getLocal(final int key) { return localAttributes[key]; }
	
	public final int getNumberOfLocalAttrs() { return num_local_attrs; }

	public final String getNameOfLocalAttr(final int index) { return occurs_local[index]; }
	
	public String getName() { return "silver:modification:collection:plusPlusOperationList"; }
	
	public final TypeRep getType() { 
		
		return new BaseTypeRep("silver:modification:collection:Operation"); 
	}
	
	
	
	/**
	 * Empty, so every synthesized slot this class owns stays null unless assigned elsewhere.
	 */
	static void initProductionAttributeDefinitions() {
	}
	/**
	 * Checks that the requested type unifies with Operation, that there are no child ASTs and that
	 * there are no annotations. origAST and rules are not read, since there is nothing to reify.
	 */
	public static PplusPlusOperationList reify(final NAST origAST, final ConsCell rules, final TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
		assert(annotationNames.length == annotationASTs.length);
		
		
		
		final TypeRep givenType = new BaseTypeRep("silver:modification:collection:Operation");
		if(!TypeRep.unify(resultType, givenType)) {
			throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:modification:collection:plusPlusOperationList AST.");
		}
			
		if(childASTs.length != 0) {
			throw new SilverError("Production silver:modification:collection:plusPlusOperationList expected 0 child(ren), but got " + childASTs.length + ".");
		}
		
		final String[] expectedAnnotationNames = new String[]{  };
		// Comparing against an empty array passes only for an empty name list. For example,
		// passing core:location fails and lists it in the message.
		if(!Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new SilverError("Production silver:modification:collection:plusPlusOperationList expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
		}
		
		return new PplusPlusOperationList(
			
		);
	}
	
	public static final NodeFactory<NOperation> factory = new Factory();
	public static final class Factory extends NodeFactory<NOperation> {
		public Factory() {}
		/**
		 * Ignores originCtx, children and annotations; each call returns a new instance.
		 */
		public final NOperation invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			return new PplusPlusOperationList();
		}
		/**
		 * A signature with no parameters and no annotations whose result is Operation.
		 */
		public final FunctionTypeRep getType() { 
			return new FunctionTypeRep(
				new BaseTypeRep("silver:modification:collection:Operation"),
				new TypeRep[]{
				},
				new String[]{
				},
				new TypeRep[]{
				}
			);
		}
		public final String toString() { return "silver:modification:collection:plusPlusOperationList"; }
	}
	
}
