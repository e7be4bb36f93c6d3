/*
 * Represents the empty node of type core:reflect:NamedASTs, which has no children. Construction
 * goes through the constructor, rtConstruct, the Factory, or reify, which validates a reflected
 * AST first. Attribute lookups read static tables shared by every instance, and the copying
 * methods each return a new node whose origin info records how it was made. Forwarding is never
 * used.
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

public final class PnilNamedAST extends NNamedASTs {
	public static final Class<?>[] childTypes = new Class<?>[]{};
	public static final int num_local_attrs = Init.count_local__ON__core_reflect_nilNamedAST;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final Lazy[] forwardInheritedAttributes = new Lazy[NNamedASTs.num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[NNamedASTs.num_syn_attrs];
	/**
	 * Has a length of zero because there are no children, so looking up any key throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[0][];
	/**
	 * Static, per-production tables sized by the local attribute count.
	 * initProductionAttributeDefinitions adds nothing to them.
	 */
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
	
	
	public PnilNamedAST(final NOriginInfo origin) {
		super(origin);
	}
	public static PnilNamedAST rtConstruct(final NOriginInfo origin) {
		return new PnilNamedAST(origin);
	}
	
	
	
	/**
	 * Every index yields null, as the switch has only a default case. getChildLazy behaves the
	 * same way.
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
		return PnilNamedAST.synthesizedAttributes[index];
	}
	public Lazy[] getLocalInheritedAttributes(final int key) {
		return PnilNamedAST.localInheritedAttributes[key];
	}
	public Lazy[] getChildInheritedAttributes(final int key) {
		return PnilNamedAST.childInheritedAttributes[key];
	}
	
	public boolean hasForward() {
		return false;
	}
	public Node evalForward(final DecoratedNode context) {
		// Signals an internal error, since hasForward reports false and callers should not ask for
		// a forward.
		throw new common.exceptions.SilverInternalError("Production " + "core:reflect:nilNamedAST" + " erroneously claimed to forward");
	}
	public Lazy getForwardInheritedAttributes(final int i) {
		return PnilNamedAST.forwardInheritedAttributes[i];
	}
	
	public Lazy getLocal(final int key) {
		return PnilNamedAST.localAttributes[key];
	}
	public final int getNumberOfLocalAttrs() {
		return num_local_attrs;
	}
	public final String getNameOfLocalAttr(final int i) {
		return occurs_local[i];
	}
	public String getName() {
		return "core:reflect:nilNamedAST";
	}
	/**
	 * Only the node itself is rebuilt, as there are no children. A null redex means no redex is
	 * recorded; a non-null redex is stored.
	 */
	public NNamedASTs duplicate(final Object redex, final Object rule) {
		if(redex == null) {
			return new PnilNamedAST(new PoriginOriginInfo(OriginsUtil.SET_AT_NEW_OIT, this, rule, true));
		} else {
			return new PnilNamedAST(new PoriginAndRedexOriginInfo(OriginsUtil.SET_AT_NEW_OIT, this, rule, redex, rule, true));
		}
	}
	/**
	 * Takes the redex from the context's lhs and the rule list from its rules.
	 */
	public NNamedASTs duplicate(final OriginContext oc) {
		return duplicate(oc.lhs, oc.rulesAsSilverList());
	}
	/**
	 * Builds a node whose origin info keeps the existing origin, notes and newly-constructed flag
	 * but adds the given redex and rules, marked as set at access. When the current origin info is
	 * neither of the two known kinds, no copy is made and this node is returned.
	 */
	public NNamedASTs copy(final Object redex, final Object rule) {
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
		
		// Stores an undecorated Node for a decorated redex. Otherwise the value is cast to Node,
		// so a null redex is stored as null.
		final Object newRedex = (redex instanceof DecoratedNode ? ((DecoratedNode)redex).undecorate() : (Node)redex);
		final Object newRedexRules = rule;
		return new PnilNamedAST(new PoriginAndRedexOriginInfo(OriginsUtil.SET_AT_ACCESS_OIT, origin, originNotes, newRedex, newRedexRules, newlyConst));
	}
	
	/**
	 * The redex is unused. The origin info notes the forwarding production by name in a
	 * one-element list.
	 */
	public NNamedASTs duplicateForForwarding(final Object redex, final String prodName) {
		return new PnilNamedAST(new PoriginOriginInfo(OriginsUtil.SET_AT_FORWARDING_OIT, this, new ConsCell(new PoriginDbgNote(new StringCatter(prodName)), ConsCell.nil), true));
	}

	/**
	 * Fixed type, since there are no child types to check.
	 */
	public final TypeRep getType() {
		return new BaseTypeRep("core:reflect:NamedASTs");
	}
	static void initProductionAttributeDefinitions() {
		
	}
	/**
	 * Three checks run before construction: the result type must unify with NamedASTs, childASTs
	 * must be empty, and annotationNames must be empty. For example, one child AST fails with
	 * "expected 0 child(ren), but got 1."
	 */
	public static PnilNamedAST reify(final NAST origAST, final ConsCell rules, final TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
		assert annotationNames.length == annotationASTs.length;
		final TypeRep givenType = new BaseTypeRep("core:reflect:NamedASTs");
		if(!TypeRep.unify(resultType, givenType)) {
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production " + "core:reflect:nilNamedAST" + " AST.");
		}
		
		if(childASTs.length != 0) {
			throw new common.exceptions.SilverError("Production " + "core:reflect:nilNamedAST" + " expected 0 child(ren), but got " + childASTs.length + ".");
		}
		
		final String[] expectedAnnotations = new String[0];
		if(!java.util.Arrays.equals(annotationNames, expectedAnnotations)) {
			throw new common.exceptions.SilverError("Production " + "core:reflect:nilNamedAST" + " expected " + common.Util.namesToString(expectedAnnotations, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		}
		
		
		return new PnilNamedAST(new PoriginOriginInfo(OriginsUtil.SET_FROM_REIFICATION_OIT, origAST, rules, true));
	}
	public final static class Factory extends NodeFactory<NNamedASTs> {
		/**
		 * Nothing is read from children or annotations.
		 */
		public final NNamedASTs invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			return new PnilNamedAST(originCtx.makeNewConstructionOrigin(true));
		}
		public final FunctionTypeRep getType() {
			return new FunctionTypeRep(new BaseTypeRep("core:reflect:NamedASTs"), new TypeRep[]{}, new String[0], new TypeRep[0]);
		}
		public final String toString() {
			return "core:reflect:nilNamedAST";
		}
	}
	/**
	 * A shared factory used to build this production without reflection.
	 */
	public final static NodeFactory<NNamedASTs> factory = new Factory();
}
