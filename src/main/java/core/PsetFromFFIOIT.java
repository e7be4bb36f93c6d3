/*
 * Implements core:setFromFFIOIT as an OriginInfoType node with no children, no forward and a
 * synthesized isBogus that evaluates to true. All attribute tables are static arrays shared across
 * instances. initProductionAttributeDefinitions fills the isBogus slot, which getSynthesized then
 * hands out. Construction through reify first validates the requested type, the child count and
 * the annotation names; the other entry points build a node directly.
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
 * Production core:setFromFFIOIT
 */
public final class PsetFromFFIOIT extends NOriginInfoType {
	// Child types:
	public static final Class<?>[] childTypes = new Class<?>[] { };


	// Local attributes:
	public static final int num_local_attrs = Init.count_local__ON__core_setFromFFIOIT;
	public static final String[] occurs_local = new String[num_local_attrs];
	/**
	 * Sized by num_inh_attrs but only reached through getForwardInheritedAttributes, since the
	 * production never forwards.
	 */
	public static final Lazy[] forwardInheritedAttributes = new Lazy[num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[num_syn_attrs];
	public static final Lazy[][] childInheritedAttributes = new Lazy[0][];
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	/**
	 * Each row starts null; getLocalInheritedAttributes returns that null row for any key below
	 * num_local_attrs.
	 */
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

	// constructor for regular reflection on new trees
	public PsetFromFFIOIT() {
		super();
	}
	// constructor for constant-time reflection on new trees
	public static PsetFromFFIOIT rtConstruct(final NOriginInfo origin) {
		// The origin argument is not stored, so the node carries no link to it.
		return new PsetFromFFIOIT();
	}

	@Override
	public Object getChild(final int index) {
		switch (index) {

		default: return null;
		}
	}

	@Override
	public Object getChildLazy(final int index) {
		// Has no cases, so every index yields null, the same as getChild.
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
		return false;
	}
	
	@Override
	public Node evalForward(final DecoratedNode context) {
		// Reached only if a caller ignores hasForward returning false; it signals an internal
		// inconsistency rather than a user error.
		throw new SilverInternalError("Production core:setFromFFIOIT erroneously claimed to forward");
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
		return "core:setFromFFIOIT";
	}
	@Override
	public final TypeRep getType() {
		return new BaseTypeRep("core:OriginInfoType");
	}


	/**
	 * Installs a Lazy in the shared synthesized table at the isBogus index; until this runs, that
	 * entry reads as null for every instance.
	 */
	static void initProductionAttributeDefinitions() {
		
		// Initialize synthesized attribute: core_isBogus
		synthesizedAttributes[Init.core_isBogus__ON__core_OriginInfoType] = new Lazy() {
			@Override
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;

				// Constant result, so every setFromFFIOIT node reports isBogus as true whatever
				// the decoration context.
				return true;
			}
		};
	}
	
	@SuppressWarnings("unused")
	public static PsetFromFFIOIT reify(final NAST origAST, final ConsCell rules, final TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
		// An assert, so it has no effect unless assertions are enabled.
		assert(annotationNames.length == annotationASTs.length);
		final TypeRep givenType = new BaseTypeRep("core:OriginInfoType");
		if(!TypeRep.unify(resultType, givenType)) {
			throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production core:setFromFFIOIT AST.");
		}
		// Any non-empty childASTs is rejected; for example, length 2 gives "expected 0 child(ren),
		// but got 2."
		if(childASTs.length != 0) {
			throw new SilverError("Production core:setFromFFIOIT expected 0 child(ren), but got " + childASTs.length + ".");
		}
		final String[] expectedAnnotationNames = new String[] {  };
		// Only an empty annotationNames equals the empty expected array; a single name is already
		// a mismatch.
		if(!Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new SilverError("Production core:setFromFFIOIT expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
		}
		return new PsetFromFFIOIT();
	}


	/**
	 * Shared single Factory instance; its invoke builds new nodes without checks.
	 */
	public static final NodeFactory<NOriginInfoType> factory = new Factory();

	/**
     * @return The factory responsible for building PsetFromFFIOIT nodes
     */
    public static final class Factory extends NodeFactory<NOriginInfoType> {
    	@Override
		public final NOriginInfoType invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			return new PsetFromFFIOIT();
		}
    	@Override
    	public final FunctionTypeRep getType() {
    		// Nullary signature: result core:OriginInfoType, with empty parameter, annotation-name
    		// and annotation-type arrays.
    		return new FunctionTypeRep(new BaseTypeRep("core:OriginInfoType"), new TypeRep[] { }, new String[] { }, new TypeRep[] { });
    	}
    	@Override
		public final String toString() {
			return "core:setFromFFIOIT";
		}
	}


}
