/*
 * Models a reflected AST node for a terminal, holding a terminal name, a lexeme and a location as
 * three children that may be stored unevaluated and are evaluated on first typed access. Instances
 * come from the constructor, rtConstruct, the nested Factory (positional children) or reify (which
 * turns three child ASTs back into values). duplicate, copy and duplicateForForwarding rebuild the
 * node with new origin info around the same children. The attribute tables are static, so every
 * instance shares them, and the production never forwards.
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
import common.Reflection;
import common.StringCatter;
import common.TypeRep;
import common.Util;
import common.exceptions.ChildReifyTraceException;
import common.exceptions.SilverError;
import common.exceptions.SilverException;
import common.exceptions.SilverInternalError;
import common.exceptions.TraceException;

import core.NLocation;
import core.NOriginInfo;
import core.PoriginAndRedexOriginInfo;
import core.PoriginDbgNote;
import core.PoriginOriginInfo;

import java.util.Arrays;

public final class PterminalAST extends NAST  {
	public static final int i_terminalName = 0;
	public static final int i_lexeme = 1;
	public static final int i_location = 2;
	/**
	 * Runtime classes of the children, in the same order as the i_ index constants above.
	 */
	public static final Class<?>[] childTypes = {
		StringCatter.class,	// terminalName
		StringCatter.class,	// lexeme
		NLocation.class	// location
	};
	public static final int num_local_attrs = Init.count_local__ON__core_reflect_terminalAST;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final Lazy[] forwardInheritedAttributes = new Lazy[num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[num_syn_attrs];
	/**
	 * Only the location slot gets an array, so entries 0 and 1 stay null and
	 * getChildInheritedAttributes returns null for the two string children.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[3][];
	static {
		childInheritedAttributes[i_location] = new Lazy[NLocation.num_inh_attrs];
	}
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
	/**
	 * Each child field may hold an unevaluated value until its getter replaces it with the
	 * demanded result.
	 */
	private Object child_terminalName;
	private Object child_lexeme;
	private Object child_location;
	public PterminalAST(final NOriginInfo origin, final Object c_terminalName, final Object c_lexeme, final Object c_location) {
		super(origin);
		this.child_terminalName = c_terminalName;
		this.child_lexeme = c_lexeme;
		this.child_location = c_location;
	}
	public static PterminalAST rtConstruct(final NOriginInfo origin, Object c_terminalName, Object c_lexeme, Object c_location) {
		return new PterminalAST(origin, c_terminalName, c_lexeme, c_location);
	}
	/**
	 * Writes the demanded value back into the field, so later calls reuse it instead of demanding
	 * again.
	 */
	public final StringCatter getChild_terminalName() {
		return (StringCatter) (child_terminalName = Util.demand(child_terminalName));
	}
	public final StringCatter getChild_lexeme() {
		return (StringCatter) (child_lexeme = Util.demand(child_lexeme));
	}
	public final NLocation getChild_location() {
		return (NLocation) (child_location = Util.demand(child_location));
	}
	/**
	 * Indices outside 0 to 2 fall through to null rather than throwing; for example getChild(3)
	 * returns null.
	 */
	public Object getChild(final int index) {
		switch (index) {
		case i_terminalName:
			return getChild_terminalName();
		case i_lexeme:
			return getChild_lexeme();
		case i_location:
			return getChild_location();
		default:
			return null;
		}
	}
	/**
	 * Returns the stored field as is, without demanding it, so callers may receive an unevaluated
	 * value.
	 */
	public Object getChildLazy(final int index) {
		switch (index) {
		case i_terminalName:
			return child_terminalName;
		case i_lexeme:
			return child_lexeme;
		case i_location:
			return child_location;
		default:
			return null;
		}
	}
	public final int getNumberOfChildren() {
		return 3;
	}
	/**
	 * The index is used directly on the shared static array, so an out-of-range index throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public Lazy getSynthesized(final int index) {
		return synthesizedAttributes[index];
	}
	public Lazy[] getLocalInheritedAttributes(final int key) {
		return localInheritedAttributes[key];
	}
	public Lazy[] getChildInheritedAttributes(final int key) {
		return childInheritedAttributes[key];
	}
	public boolean hasForward() {
		return false;
	}
	/**
	 * hasForward returns false, so this is only reached if a caller ignores that answer.
	 */
	public Node evalForward(final common.DecoratedNode context) {
		throw new common.exceptions.SilverInternalError("Production core:reflect:terminalAST erroneously claimed to forward");
	}
	public Lazy getForwardInheritedAttributes(final int index) {
		return forwardInheritedAttributes[index];
	}
	public Lazy getLocal(final int key) {
		return localAttributes[key];
	}
	public final int getNumberOfLocalAttrs() {
		return num_local_attrs;
	}
	public final String getNameOfLocalAttr(final int index) {
		return occurs_local[index];
	}
	public String getName() {
		return "core:reflect:terminalAST";
	}
	/**
	 * With a null redex the new node records only this node as its origin; otherwise it also
	 * records the redex, and the same notes fill both the origin and the redex note slots.
	 */
	public NAST duplicate(final Object redex, final Object notes) {
		if(redex == null) {
		return new PterminalAST(new PoriginOriginInfo(OriginsUtil.SET_AT_NEW_OIT, this, notes, true), getChild_terminalName(), getChild_lexeme(), getChild_location());
		} else {
		return new PterminalAST(new PoriginAndRedexOriginInfo(OriginsUtil.SET_AT_NEW_OIT, this, notes, redex, notes, true), getChild_terminalName(), getChild_lexeme(), getChild_location());
		}
	}
	/**
	 * Uses the context's left-hand side as the redex and its rules as the notes.
	 */
	public NAST duplicate(final OriginContext oc) {
		return duplicate(oc.lhs, oc.rulesAsSilverList());
	}
	/**
	 * Keeps the existing origin, origin notes and newly-constructed flag, and replaces only the
	 * redex and its rule.
	 */
	public NAST copy(Object newRedex, Object newRule) {
		final Object roi = this.origin;
		final Object origin;
		final Object originNotes;
		final Object newlyConstructed;
		if(roi instanceof PoriginOriginInfo) {
			final PoriginOriginInfo oi = (PoriginOriginInfo) roi;
			origin = oi.getChild_origin();
			originNotes = oi.getChild_originNotes();
			newlyConstructed = oi.getChild_newlyConstructed();
		} else if(roi instanceof PoriginAndRedexOriginInfo) {
			final PoriginAndRedexOriginInfo oi = (PoriginAndRedexOriginInfo) roi;
			origin = oi.getChild_origin();
			originNotes = oi.getChild_originNotes();
			newlyConstructed = oi.getChild_newlyConstructed();
		} else {
			// Any other origin type has no fields to carry over, so the node is returned unchanged
			// instead of being copied.
			return this;
		}
		// A decorated redex is undecorated first, so the stored redex is the plain node.
		if(newRedex instanceof DecoratedNode) {
			newRedex = ((DecoratedNode)newRedex).undecorate();
		}
		final Object redex = (Node) newRedex;
		final Object redexNotes = newRule;
		// Passes the raw child fields, so children that have not been demanded stay unevaluated in
		// the copy.
		return new PterminalAST(new PoriginAndRedexOriginInfo(OriginsUtil.SET_AT_ACCESS_OIT, origin, originNotes, redex, redexNotes, newlyConstructed), child_terminalName, child_lexeme, child_location);
	}
	public NAST duplicateForForwarding(final Object redex, final String note) {
		// The note string is wrapped as a single debug note in a one-element list, and this node
		// becomes the origin.
		return new PterminalAST(new PoriginOriginInfo(OriginsUtil.SET_AT_FORWARDING_OIT, this, new ConsCell(new PoriginDbgNote(new StringCatter(note)), ConsCell.nil), true), child_terminalName, child_lexeme, child_location);
	}
		/**
		 * Demands each child and unifies its type with the declared one; a failed unification
		 * becomes a TraceException that names the child.
		 */
		public final TypeRep getType() {
			try {
			{
				if(!TypeRep.unify(new BaseTypeRep("String"), Reflection.getType(getChild_terminalName()))) {
					throw new common.exceptions.SilverInternalError("Unification failed.");
				}
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'terminalName' of production 'core:reflect:terminalAST'", e);
		}
			try {
			{
				if(!TypeRep.unify(new BaseTypeRep("String"), Reflection.getType(getChild_lexeme()))) {
					throw new common.exceptions.SilverInternalError("Unification failed.");
				}
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'lexeme' of production 'core:reflect:terminalAST'", e);
		}
			try {
			{
				if(!TypeRep.unify(new BaseTypeRep("core:Location"), Reflection.getType(getChild_location()))) {
					throw new common.exceptions.SilverInternalError("Unification failed.");
				}
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'location' of production 'core:reflect:terminalAST'", e);
		}
			// The result type is fixed and does not depend on the children.
			return new BaseTypeRep("core:reflect:AST");
		}
	static void initProductionAttributeDefinitions() {
	}
	/**
	 * Rebuilds a node from reflected child ASTs, checking the expected result type, the child
	 * count and the annotations before any child is converted.
	 */
	public static PterminalAST reify(final NAST origAST, final ConsCell rules, final TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
		assert(annotationNames.length == annotationASTs.length);
		final TypeRep givenType = new BaseTypeRep("core:reflect:AST");
		if(!TypeRep.unify(resultType, givenType)) {
			// For example, asking for a String result fails here, because String does not unify
			// with core:reflect:AST.
			throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production core:reflect:terminalAST AST.");
		}
		if(childASTs.length != 3) {
			// For example, two child ASTs give the message "expected 3 child(ren), but got 2."
			throw new SilverError("Production core:reflect:terminalAST expected 3 child(ren), but got " + childASTs.length + ".");
		}
		// The expected list is empty, so Arrays.equals passes only when no annotation names are
		// given.
		final String[] expectedAnnotationNames = {};
		if(!(Arrays.equals(annotationNames, expectedAnnotationNames))) {
			throw new SilverError("Production core:reflect:terminalAST expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
		}
	{
		Object c_terminalName = null;
		Object c_lexeme = null;
		Object c_location = null;
		// Children are reified in order, so a failure in an earlier child stops the later ones
		// from being attempted.
		try {
			c_terminalName = Reflection.reify(rules, new BaseTypeRep("String"), childASTs[i_terminalName]);
		} catch(SilverException e) {
			// The wrapped error records the production, the child name, the total of 3 children
			// and this child's index 0.
			throw new common.exceptions.ChildReifyTraceException("core:reflect:terminalAST", "terminalName", 3, 0, e);
		}
		try {
			c_lexeme = Reflection.reify(rules, new BaseTypeRep("String"), childASTs[i_lexeme]);
		} catch(SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("core:reflect:terminalAST", "lexeme", 3, 1, e);
		}
		try {
			c_location = Reflection.reify(rules, new BaseTypeRep("core:Location"), childASTs[i_location]);
		} catch(SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("core:reflect:terminalAST", "location", 3, 2, e);
		}
		// The origin is the AST being reified, and the rules are its notes.
		return new PterminalAST(new PoriginOriginInfo(OriginsUtil.SET_FROM_REIFICATION_OIT, origAST, rules, true), c_terminalName, c_lexeme, c_location);
	}
	}
	/**
	 * Shared factory instance used to build this production from positional children.
	 */
	public static final NodeFactory<NAST> factory = new Factory();
	public static final class Factory extends NodeFactory<NAST> {
		public final NAST invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// Children are read by position 0, 1 and 2 to match the index constants, and
			// annotations are ignored.
			return new PterminalAST(originCtx.makeNewConstructionOrigin(true), children[0], children[1], children[2]);
		}
		public final FunctionTypeRep getType() {
			// Describes the constructor as a function from String, String and core:Location to
			// core:reflect:AST with no annotations.
			return new FunctionTypeRep(new BaseTypeRep("core:reflect:AST"), new TypeRep[] { new BaseTypeRep("String"), new BaseTypeRep("String"), new BaseTypeRep("core:Location")}, new String[] {}, new TypeRep[] {});
		}
		public final String toString() {
			return "core:reflect:terminalAST";
		}
	}
}
