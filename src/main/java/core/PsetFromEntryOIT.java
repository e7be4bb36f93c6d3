/*
 * Implements the core:setFromEntryOIT production as a childless, non-forwarding node of type
 * core:OriginInfoType whose only defined behaviour is a synthesized isBogus value of true. The
 * attribute tables are static, so every instance shares them. initProductionAttributeDefinitions
 * must run before getSynthesized can return the isBogus entry, because that slot stays null until
 * then. Nodes come from the constructor, rtConstruct, Factory.invoke or reify, and only reify
 * checks its inputs before building one.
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
 * Production core:setFromEntryOIT
 */
public final class PsetFromEntryOIT extends NOriginInfoType {
	// Child types:
	public static final Class<?>[] childTypes = new Class<?>[] { };


	// Local attributes:
	public static final int num_local_attrs = Init.count_local__ON__core_setFromEntryOIT;
	/**
	 * Holds local attribute names at the same indices as localAttributes; both arrays are sized by
	 * num_local_attrs and hold null until assigned.
	 */
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final Lazy[] forwardInheritedAttributes = new Lazy[num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[num_syn_attrs];
	/**
	 * Has zero rows because the production has no children, so getChildInheritedAttributes throws
	 * ArrayIndexOutOfBoundsException for every key, including 0.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[0][];
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

	// constructor for regular reflection on new trees
	public PsetFromEntryOIT() {
		super();
	}
	// constructor for constant-time reflection on new trees
	public static PsetFromEntryOIT rtConstruct(final NOriginInfo origin) {
		return new PsetFromEntryOIT();
	}

	@Override
	public Object getChild(final int index) {
		// Only the default branch exists, so any index, such as 0 or -1, returns null rather than
		// throwing.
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
	public final int getNumberOfChildren() {
		return 0;
	}

	@Override
	public Lazy getSynthesized(final int index) {
		// Returns the shared Lazy for the slot. Slots not set by
		// initProductionAttributeDefinitions are null, and an index outside num_syn_attrs throws.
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
		// Must stay false while evalForward throws, so callers that check hasForward first never
		// reach evalForward.
		return false;
	}
	
	@Override
	public Node evalForward(final DecoratedNode context) {
		throw new SilverInternalError("Production core:setFromEntryOIT erroneously claimed to forward");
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
		return "core:setFromEntryOIT";
	}
	@Override
	public final TypeRep getType() {
		return new BaseTypeRep("core:OriginInfoType");
	}


	/**
	 * Stores the isBogus definition in the static table, so one Lazy object serves every instance;
	 * before this runs, getSynthesized returns null for that index.
	 */
	static void initProductionAttributeDefinitions() {
		
		// Initialize synthesized attribute: core_isBogus
		synthesizedAttributes[Init.core_isBogus__ON__core_OriginInfoType] = new Lazy() {
			@Override
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;

				// Entry origins are marked bogus. isBogus is always true here and never reads
				// the node's context.
				return true;
			}
		};
	}
	
	@SuppressWarnings("unused")
	public static PsetFromEntryOIT reify(final NAST origAST, final ConsCell rules, final TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
		// Checked only when the JVM runs with assertions enabled; otherwise mismatched lengths go
		// on to the annotation-name check.
		assert(annotationNames.length == annotationASTs.length);
		final TypeRep givenType = new BaseTypeRep("core:OriginInfoType");
		// Fails when resultType cannot unify with core:OriginInfoType, for example when another
		// nonterminal type was requested, and reports both types in the SilverError.
		if(!TypeRep.unify(resultType, givenType)) {
			throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production core:setFromEntryOIT AST.");
		}
		// A childASTs of length 1 yields "expected 0 child(ren), but got 1."
		if(childASTs.length != 0) {
			throw new SilverError("Production core:setFromEntryOIT expected 0 child(ren), but got " + childASTs.length + ".");
		}
		final String[] expectedAnnotationNames = new String[] {  };
		// Compared against an empty array, so only an empty annotationNames passes; any supplied
		// name is listed through Util.namesToString.
		if(!Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new SilverError("Production core:setFromEntryOIT expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
		}
		return new PsetFromEntryOIT();
	}


	public static final NodeFactory<NOriginInfoType> factory = new Factory();

	/**
     * @return The factory responsible for building PsetFromEntryOIT nodes
     */
    public static final class Factory extends NodeFactory<NOriginInfoType> {
    	@Override
		public final NOriginInfoType invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			return new PsetFromEntryOIT();
		}
    	@Override
    	public final FunctionTypeRep getType() {
    		return new FunctionTypeRep(new BaseTypeRep("core:OriginInfoType"), new TypeRep[] { }, new String[] { }, new TypeRep[] { });
    	}
    	@Override
		public final String toString() {
			return "core:setFromEntryOIT";
		}
	}


}
