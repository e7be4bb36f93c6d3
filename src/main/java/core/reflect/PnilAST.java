/*
 * Represents the empty node of type core:reflect:ASTs, which has no children. It follows the same
 * pattern as other reflect productions: static attribute tables shared by all instances, a Factory
 * and rtConstruct for construction, and reify for rebuilding from a reflected AST. The duplicate,
 * copy and duplicateForForwarding methods differ only in the origin info they attach to the fresh
 * node. The node never forwards.
 */
package core.reflect;

import common.BaseTypeRep;
import common.ConsCell;
import common.DecoratedNode;
import common.FunctionTypeRep;
import common.Lazy;
import common.Node;
import common.NodeFactory;
import common.OriginContext;
import common.OriginsUtil;
import common.StringCatter;
import common.TypeRep;

import core.NOriginInfo;
import core.PoriginAndRedexOriginInfo;
import core.PoriginDbgNote;
import core.PoriginOriginInfo;

public final class PnilAST extends NASTs {
	public static final Class<?>[] childTypes = new Class<?>[]{};
	public static final int num_local_attrs = Init.count_local__ON__core_reflect_nilAST;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final Lazy[] forwardInheritedAttributes = new Lazy[NASTs.num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[NASTs.num_syn_attrs];
	/**
	 * Has zero slots, so any call to getChildInheritedAttributes throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[0][];
	/**
	 * These tables are indexed by attribute number and shared by all instances. Nothing in this
	 * class fills them.
	 */
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
	
	
	public PnilAST(final NOriginInfo origin) {
		super(origin);
	}
	public static PnilAST rtConstruct(final NOriginInfo origin) {
		return new PnilAST(origin);
	}
	
	
	
	/**
	 * With no children, every index falls to the default and yields null.
	 */
	public Object getChild(final int i) {
		switch(i) {
		default: return null;
		}
	}
	public Object getChildLazy(final int i) {
		switch(i) {
		default: return null;
		}
	}
	public final int getNumberOfChildren() {
		return 0;
	}
	
	public Lazy getSynthesized(final int index) {
		return PnilAST.synthesizedAttributes[index];
	}
	public Lazy[] getLocalInheritedAttributes(final int key) {
		return PnilAST.localInheritedAttributes[key];
	}
	public Lazy[] getChildInheritedAttributes(final int key) {
		return PnilAST.childInheritedAttributes[key];
	}
	
	public boolean hasForward() {
		return false;
	}
	public Node evalForward(final DecoratedNode context) {
		// Reachable only if a caller bypasses hasForward, which always returns false.
		throw new common.exceptions.SilverInternalError("Production " + "core:reflect:nilAST" + " erroneously claimed to forward");
	}
	public Lazy getForwardInheritedAttributes(final int i) {
		return PnilAST.forwardInheritedAttributes[i];
	}
	
	public Lazy getLocal(final int key) {
		return PnilAST.localAttributes[key];
	}
	public final int getNumberOfLocalAttrs() {
		return num_local_attrs;
	}
	public final String getNameOfLocalAttr(final int i) {
		return occurs_local[i];
	}
	public String getName() {
		return "core:reflect:nilAST";
	}
	/**
	 * With no children there is nothing to duplicate below this node. A null redex yields origin
	 * info with no redex. Otherwise the redex is recorded.
	 */
	public NASTs duplicate(final Object redex, final Object rule) {
		if(redex == null) {
			return new PnilAST(new PoriginOriginInfo(OriginsUtil.SET_AT_NEW_OIT, this, rule, true));
		} else {
			return new PnilAST(new PoriginAndRedexOriginInfo(OriginsUtil.SET_AT_NEW_OIT, this, rule, redex, rule, true));
		}
	}
	/**
	 * Delegates with the context's lhs as the redex and its rules as the rule list.
	 */
	public NASTs duplicate(final OriginContext oc) {
		return duplicate(oc.lhs, oc.rulesAsSilverList());
	}
	/**
	 * Carries over the current origin, notes and newly-constructed flag while attaching the new
	 * redex and rules as an access-time origin. Origin info of any other kind makes this return
	 * the same node.
	 */
	public NASTs copy(final Object redex, final Object rule) {
		Object origin, originNotes, newlyConst;
		
		
		if(this.origin instanceof PoriginOriginInfo) {
			final PoriginOriginInfo oi = (PoriginOriginInfo)this.origin;
			origin = oi.getChild_origin();
			originNotes = oi.getChild_originNotes();
			newlyConst = oi.getChild_newlyConstructed();
		} else if(this.origin instanceof PoriginAndRedexOriginInfo) {
			final PoriginAndRedexOriginInfo oi = (PoriginAndRedexOriginInfo)this.origin;
			origin = oi.getChild_origin();
			originNotes = oi.getChild_originNotes();
			newlyConst = oi.getChild_newlyConstructed();
		} else {
			return this;
		}
		
		// Decorated redexes are undecorated before storing. Null stays null, and any other value
		// must be a Node.
		final Object newRedex = (redex instanceof DecoratedNode ? ((DecoratedNode)redex).undecorate() : (Node)redex);
		final Object newRedexRules = rule;
		return new PnilAST(new PoriginAndRedexOriginInfo(OriginsUtil.SET_AT_ACCESS_OIT, origin, originNotes, newRedex, newRedexRules, newlyConst));
	}
	
	/**
	 * Ignores the redex and records only the forwarding production's name as a single debug note.
	 */
	public NASTs duplicateForForwarding(final Object redex, final String prodName) {
		return new PnilAST(new PoriginOriginInfo(OriginsUtil.SET_AT_FORWARDING_OIT, this, new ConsCell(new PoriginDbgNote(new StringCatter(prodName)), ConsCell.nil), true));
	}

	/**
	 * There are no children to unify, so the type is the constant ASTs.
	 */
	public final TypeRep getType() {
		return new BaseTypeRep("core:reflect:ASTs");
	}
	static void initProductionAttributeDefinitions() {
		
	}
	/**
	 * Rejects a result type that does not unify with ASTs, a non-empty child array, or any
	 * annotation, in that order. With nothing to reify, it builds the node with reification origin
	 * pointing at origAST and the rules.
	 */
	public static PnilAST reify(final NAST origAST, final ConsCell rules, final TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
		assert annotationNames.length == annotationASTs.length;
		final TypeRep givenType = new BaseTypeRep("core:reflect:ASTs");
		if(!TypeRep.unify(resultType, givenType)) {
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production " + "core:reflect:nilAST" + " AST.");
		}
		
		if(childASTs.length != 0) {
			throw new common.exceptions.SilverError("Production " + "core:reflect:nilAST" + " expected 0 child(ren), but got " + childASTs.length + ".");
		}
		
		final String[] expectedAnnotations = new String[0];
		if(!java.util.Arrays.equals(annotationNames, expectedAnnotations)) {
			throw new common.exceptions.SilverError("Production " + "core:reflect:nilAST" + " expected " + common.Util.namesToString(expectedAnnotations, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		}
		
		
		return new PnilAST(new PoriginOriginInfo(OriginsUtil.SET_FROM_REIFICATION_OIT, origAST, rules, true));
	}
	public final static class Factory extends NodeFactory<NASTs> {
		/**
		 * Both the children and annotations arrays are ignored, because this production takes
		 * none.
		 */
		public final NASTs invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			return new PnilAST(originCtx.makeNewConstructionOrigin(true));
		}
		public final FunctionTypeRep getType() {
			return new FunctionTypeRep(new BaseTypeRep("core:reflect:ASTs"), new TypeRep[]{}, new String[0], new TypeRep[0]);
		}
		public final String toString() {
			return "core:reflect:nilAST";
		}
	}
	/**
	 * A single factory instance shared by all callers.
	 */
	public final static NodeFactory<NASTs> factory = new Factory();
}
