/*
 * Models the core:setFromParserActionOIT production: an OriginInfoType node with zero children
 * whose isBogus attribute is defined as true. Per-production data lives in static Lazy tables
 * shared by all instances. initProductionAttributeDefinitions must populate the isBogus slot
 * before getSynthesized returns a usable entry. reify validates a reflected AST against the
 * expected type, child count and annotation names before building a node, while the Factory and
 * rtConstruct build one unconditionally.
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
 * Production core:setFromParserActionOIT
 */
public final class PsetFromParserActionOIT extends NOriginInfoType {
	// Child types:
	public static final Class<?>[] childTypes = new Class<?>[] { };


	// Local attributes:
	public static final int num_local_attrs = Init.count_local__ON__core_setFromParserActionOIT;
	/**
	 * Indexed in step with localAttributes, so getNameOfLocalAttr(i) names the attribute that
	 * getLocal(i) returns.
	 */
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final Lazy[] forwardInheritedAttributes = new Lazy[num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[num_syn_attrs];
	/**
	 * Empty outer array, since there are no children; any key passed to
	 * getChildInheritedAttributes throws ArrayIndexOutOfBoundsException.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[0][];
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

	// constructor for regular reflection on new trees
	public PsetFromParserActionOIT() {
		super();
	}
	// constructor for constant-time reflection on new trees
	public static PsetFromParserActionOIT rtConstruct(final NOriginInfo origin) {
		// Builds a new node without using origin.
		return new PsetFromParserActionOIT();
	}

	@Override
	public Object getChild(final int index) {
		switch (index) {

		// With no cases, every index falls to default and yields null.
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
		return localInheritedAttributes[key];
	}

	@Override
	public Lazy[] getChildInheritedAttributes(final int key) {
		return childInheritedAttributes[key];
	}
	
	@Override
	public boolean hasForward() {
		// Kept false so attribute lookups use this production's own tables; evalForward throws if
		// it is called anyway.
		return false;
	}
	
	@Override
	public Node evalForward(final DecoratedNode context) {
		throw new SilverInternalError("Production core:setFromParserActionOIT erroneously claimed to forward");
	}
	
	@Override
	public Lazy getForwardInheritedAttributes(final int index) {
		return forwardInheritedAttributes[index];
	}
	
	@Override
	public Lazy getLocal(final int key) {
		// Returns null for any key whose Lazy was never assigned, and throws for keys outside
		// num_local_attrs.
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
		return "core:setFromParserActionOIT";
	}
	@Override
	public final TypeRep getType() {
		// Allocates a new BaseTypeRep on every call, so callers should compare types by content,
		// not by reference.
		return new BaseTypeRep("core:OriginInfoType");
	}


	/**
	 * Writes the isBogus Lazy into the static synthesized table; the entry is shared by every
	 * instance and is null before this call.
	 */
	static void initProductionAttributeDefinitions() {
		
		// Initialize synthesized attribute: core_isBogus
		synthesizedAttributes[Init.core_isBogus__ON__core_OriginInfoType] = new Lazy() {
			@Override
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;

				// Always true, independent of the context passed to eval.
				return true;
			}
		};
	}
	
	@SuppressWarnings("unused")
	public static PsetFromParserActionOIT reify(final NAST origAST, final ConsCell rules, final TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
		assert(annotationNames.length == annotationASTs.length);
		final TypeRep givenType = new BaseTypeRep("core:OriginInfoType");
		// SilverError when the requested result type does not unify with core:OriginInfoType; the
		// message names both types.
		if(!TypeRep.unify(resultType, givenType)) {
			throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production core:setFromParserActionOIT AST.");
		}
		if(childASTs.length != 0) {
			// For example, three children yields "expected 0 child(ren), but got 3."
			throw new SilverError("Production core:setFromParserActionOIT expected 0 child(ren), but got " + childASTs.length + ".");
		}
		final String[] expectedAnnotationNames = new String[] {  };
		// Arrays.equals against an empty array passes only for an empty annotationNames; the error
		// text falls back to "no" and "none" for empty lists.
		if(!Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new SilverError("Production core:setFromParserActionOIT expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
		}
		return new PsetFromParserActionOIT();
	}


	/**
	 * Single shared factory that produces new nodes on request.
	 */
	public static final NodeFactory<NOriginInfoType> factory = new Factory();

	/**
     * @return The factory responsible for building PsetFromParserActionOIT nodes
     */
    public static final class Factory extends NodeFactory<NOriginInfoType> {
    	@Override
		public final NOriginInfoType invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			return new PsetFromParserActionOIT();
		}
    	@Override
    	public final FunctionTypeRep getType() {
    		return new FunctionTypeRep(new BaseTypeRep("core:OriginInfoType"), new TypeRep[] { }, new String[] { }, new TypeRep[] { });
    	}
    	@Override
		public final String toString() {
			// Matches getName, so both the factory and the node report the same production name.
			return "core:setFromParserActionOIT";
		}
	}


}
