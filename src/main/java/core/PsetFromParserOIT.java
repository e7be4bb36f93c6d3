/*
 * Implements core:setFromParserOIT, a childless, non-forwarding OriginInfoType node whose
 * synthesized isBogus evaluates to false. Unlike the other set-from productions, it reports the
 * origin as genuine. Static Lazy tables are shared by all instances, and
 * initProductionAttributeDefinitions must fill the isBogus slot before getSynthesized returns it.
 * reify validates the result type, the child count and the annotation names before creating a
 * node; Factory.invoke and rtConstruct create one directly.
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
 * Production core:setFromParserOIT
 */
public final class PsetFromParserOIT extends NOriginInfoType {
	// Child types:
	public static final Class<?>[] childTypes = new Class<?>[] { };


	// Local attributes:
	public static final int num_local_attrs = Init.count_local__ON__core_setFromParserOIT;
	/**
	 * Parallel to localAttributes: position i names the attribute stored at localAttributes[i],
	 * and entries are null until assigned.
	 */
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final Lazy[] forwardInheritedAttributes = new Lazy[num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[num_syn_attrs];
	/**
	 * Length 0 because there are no children, so every lookup through getChildInheritedAttributes
	 * throws ArrayIndexOutOfBoundsException.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[0][];
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

	// constructor for regular reflection on new trees
	public PsetFromParserOIT() {
		super();
	}
	// constructor for constant-time reflection on new trees
	public static PsetFromParserOIT rtConstruct(final NOriginInfo origin) {
		// origin is accepted for the reflection signature but is not kept on the node.
		return new PsetFromParserOIT();
	}

	@Override
	public Object getChild(final int index) {
		switch (index) {

		// Only a default branch, so indices 0, 1 or -1 all give null.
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
		// Returns whatever Lazy the shared table holds at index, which is null for slots never
		// initialised.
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
		// Must agree with evalForward, which throws; returning true would route attribute lookups
		// into that exception.
		return false;
	}
	
	@Override
	public Node evalForward(final DecoratedNode context) {
		throw new SilverInternalError("Production core:setFromParserOIT erroneously claimed to forward");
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
		// Returns null for indices never named, and throws for indices of num_local_attrs or more.
		return occurs_local[index];
	}
	

	@Override
	public String getName() {
		return "core:setFromParserOIT";
	}
	@Override
	public final TypeRep getType() {
		return new BaseTypeRep("core:OriginInfoType");
	}


	/**
	 * Populates the shared isBogus slot; any getSynthesized call for that index before this runs
	 * sees null.
	 */
	static void initProductionAttributeDefinitions() {
		
		// Initialize synthesized attribute: core_isBogus
		synthesizedAttributes[Init.core_isBogus__ON__core_OriginInfoType] = new Lazy() {
			@Override
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;

				// Returns false, so nodes of this production are the ones in these files not
				// flagged as bogus.
				return false;
			}
		};
	}
	
	@SuppressWarnings("unused")
	public static PsetFromParserOIT reify(final NAST origAST, final ConsCell rules, final TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
		// Active only under enabled assertions; otherwise a length mismatch is not detected here.
		assert(annotationNames.length == annotationASTs.length);
		final TypeRep givenType = new BaseTypeRep("core:OriginInfoType");
		// unify fails when resultType describes a type other than core:OriginInfoType, and reify
		// then throws SilverError.
		if(!TypeRep.unify(resultType, givenType)) {
			throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production core:setFromParserOIT AST.");
		}
		if(childASTs.length != 0) {
			// Any child is an error; one child gives "expected 0 child(ren), but got 1."
			throw new SilverError("Production core:setFromParserOIT expected 0 child(ren), but got " + childASTs.length + ".");
		}
		final String[] expectedAnnotationNames = new String[] {  };
		// Any supplied annotation name fails this check, because the expected array is empty.
		if(!Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new SilverError("Production core:setFromParserOIT expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
		}
		// Builds a fresh node with no data taken from the ASTs.
		return new PsetFromParserOIT();
	}


	public static final NodeFactory<NOriginInfoType> factory = new Factory();

	/**
     * @return The factory responsible for building PsetFromParserOIT nodes
     */
    public static final class Factory extends NodeFactory<NOriginInfoType> {
    	@Override
		public final NOriginInfoType invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// Ignores every argument and returns a new node, performing none of reify's
			// validation.
			return new PsetFromParserOIT();
		}
    	@Override
    	public final FunctionTypeRep getType() {
    		return new FunctionTypeRep(new BaseTypeRep("core:OriginInfoType"), new TypeRep[] { }, new String[] { }, new TypeRep[] { });
    	}
    	@Override
		public final String toString() {
			return "core:setFromParserOIT";
		}
	}


}
