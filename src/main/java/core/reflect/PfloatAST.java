/*
 * Represents a reflective AST leaf wrapping a single `Float` child `f`, stored unforced and
 * demanded on first typed access. Nodes are built through the constructor, `rtConstruct`, the
 * shared `Factory`, or `reify`, which converts a reflective `NAST` child into a `Float`. The copy
 * methods rebuild the node with new origin information but keep the same child value, since a
 * `Float` has no subtree to duplicate. Attribute tables are static and shared, and the production
 * never forwards.
 */
package core.reflect;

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
import common.exceptions.SilverError;
import common.exceptions.SilverException;
import common.exceptions.SilverInternalError;
import common.exceptions.TraceException;

import core.NOriginInfo;
import core.PoriginAndRedexOriginInfo;
import core.PoriginDbgNote;
import core.PoriginOriginInfo;

public final class PfloatAST extends NAST {
	public static final int i_f = 0;
	/**
	 * The single entry matches `i_f`; the child is a boxed `Float`, not a node.
	 */
	public static final Class<?>[] childTypes = { Float.class };
	/**
	 * The local-attribute arrays below are all sized from this count.
	 */
	public static final int num_local_attrs = Init.count_local__ON__core_reflect_floatAST;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final Lazy[] forwardInheritedAttributes = new Lazy[num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[num_syn_attrs];
	/**
	 * A single row for the one child, left unfilled because there is no static block here.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[1][];

	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];


	public PfloatAST(final NOriginInfo origin, final Object c_f) {
		super(origin);
		// The argument may be a thunk; it is forced only by `getChild_f`.
		child_f = c_f;
	}

	public static PfloatAST rtConstruct(final NOriginInfo origin, final Object c_f) {
		return new PfloatAST(origin, c_f);
	}

	private Object child_f;

	public final Float getChild_f() {
		// Writing the demanded value back means later reads, including `getChildLazy`, get the
		// `Float` itself.
		return (Float) (child_f = Util.demand(child_f));
	}

	@Override
	public Object getChild(final int index) {
		switch(index) {
		case i_f: return getChild_f();
		// Only index 0 is valid; anything else returns null.
		default: return null;
		}
	}

	@Override
	public Object getChildLazy(final int index) {
		switch(index) {
		// Returns the field as stored, without forcing it.
		case i_f: return child_f;
		default: return null;
		}
	}

	@Override
	public final int getNumberOfChildren() {
		return 1;
	}

	public Lazy getSynthesized(final int index) {
		return synthesizedAttributes[index];
	}

	public Lazy[] getLocalInheritedAttributes(final int key) {
		return localInheritedAttributes[key];
	}

	public Lazy[] getChildInheritedAttributes(final int key) {
		return childInheritedAttributes[key];
	}

	@Override
	public boolean hasForward() {
		return false;
	}

	@Override
	public Node evalForward(final DecoratedNode context) {
		// Reachable only if a caller ignores `hasForward`, which always returns false.
		throw new SilverInternalError("Production core:reflect:floatAST erroneously claimed to forward");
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
		return "core:reflect:floatAST";
	}

	@Override
	public NAST duplicate(final Object redex, final Object notes) {
		if (redex == null) {
			return new PfloatAST(new PoriginOriginInfo(OriginsUtil.SET_AT_NEW_OIT, this, notes, true), getChild_f());
		} else {
			return new PfloatAST(new PoriginAndRedexOriginInfo(OriginsUtil.SET_AT_NEW_OIT, this, notes, redex, notes, true), getChild_f());
		}
	}

	@Override
	public NAST duplicate(final OriginContext oc) {
		// Uses the context's left-hand side as the redex and its rules list as the notes.
		return duplicate(oc.lhs, oc.rulesAsSilverList());
	}

	@Override
	public NAST copy(Object newRedex, final Object newRule) {
		// The field is captured in `roi` before the local `origin` shadows it.
		final NOriginInfo roi = origin;
		Object origin;
		Object originNotes;
		Object newlyConstructed;
		if (roi instanceof PoriginOriginInfo) {
			final PoriginOriginInfo oi = ((PoriginOriginInfo)roi);
			origin = oi.getChild_origin();
			originNotes = oi.getChild_originNotes();
			newlyConstructed = oi.getChild_newlyConstructed();
		} else if (roi instanceof PoriginAndRedexOriginInfo) {
			final PoriginAndRedexOriginInfo oi = ((PoriginAndRedexOriginInfo)roi);
			origin = oi.getChild_origin();
			originNotes = oi.getChild_originNotes();
			newlyConstructed = oi.getChild_newlyConstructed();
		} else {
			// Origin info that is neither origin kind, including null, returns this node
			// unchanged.
			return this;
		}
		if (newRedex instanceof DecoratedNode) {
			// A decorated redex is stored undecorated.
			newRedex = ((DecoratedNode)newRedex).undecorate();
		}
		// A non-`Node`, non-null redex throws `ClassCastException` here.
		final Object redex = (Node) newRedex;
		final Object redexNotes = newRule;
		// The child field is passed through unforced; only the origin gains a redex and rule.
		return new PfloatAST(new PoriginAndRedexOriginInfo(OriginsUtil.SET_AT_ACCESS_OIT, origin, originNotes, redex, redexNotes, newlyConstructed), child_f);

	}

	@Override
	public NAST duplicateForForwarding(final Object redex, final String note) {
		// The note is wrapped as a one-element list of debug notes, with this node as origin.
		return new PfloatAST(new PoriginOriginInfo(OriginsUtil.SET_AT_FORWARDING_OIT, this, new ConsCell(new PoriginDbgNote(new StringCatter(note)), ConsCell.nil), true), child_f);
	}

	public final TypeRep getType() {
		try {
			// Forces the child and checks that its runtime type unifies with `Float`; errors are
			// rewrapped with the child name.
			if (!TypeRep.unify(new common.BaseTypeRep("Float"), Reflection.getType(getChild_f()))) {
				throw new SilverInternalError("Unification failed.");
			}
		} catch (SilverException e) {
			throw new TraceException("While constructing type of child 'f' of production 'core:reflect:floatAST'", e);
		}
		// The node's own type is the generic AST type, not `Float`.
		return new common.BaseTypeRep("core:reflect:AST");
	}

	static void initProductionAttributeDefinitions() {
	}

	/**
	 * Checks run in order: result type, exactly one child, no annotations, then reification of the
	 * child as `Float`. For example, a supplied annotation name "x" fails against the empty
	 * expected list.
	 */
	public static PfloatAST reify(final NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
		assert annotationNames.length == annotationASTs.length;
		final common.TypeRep givenType = new common.BaseTypeRep("core:reflect:AST"); if (!TypeRep.unify(resultType, givenType)) { throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production core:reflect:floatAST AST."); } 
		if (childASTs.length != 1) {
			throw new SilverError("Production core:reflect:floatAST expected " + 1 + " child(ren), but got " + childASTs.length + ".");
		}
		final String[] expectedAnnotationNames = new String[] {
};
		if (!java.util.Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new SilverError("Production core:reflect:floatAST expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		}
		final Object c_f;
		try {
			c_f = Reflection.reify(rules, new common.BaseTypeRep("Float"), childASTs[0]);
		} catch (final SilverException e) {
			// The trace names child `f`, the child count 1 and position 0.
			throw new common.exceptions.ChildReifyTraceException("core:reflect:floatAST", "f", 1, 0, e);
		}
		// The origin records the source AST and the reification rules.
		return new PfloatAST(new PoriginOriginInfo(OriginsUtil.SET_FROM_REIFICATION_OIT, origAST, rules, true), c_f);
	}
	public static final NodeFactory<NAST> factory = new Factory();

	public static final class Factory extends NodeFactory<NAST> {
		public final NAST invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// `children[0]` is taken unforced; `annotations` are ignored.
			return new PfloatAST(originCtx.makeNewConstructionOrigin(true), children[0]);
		}
		public final FunctionTypeRep getType() {
			// Signature `(Float) -> AST`, with no annotations.
			return new FunctionTypeRep(new common.BaseTypeRep("core:reflect:AST"), new TypeRep[] { new common.BaseTypeRep("Float")}, new String[] {}, new TypeRep[] {
});
		}
		public final String toString() {
			return "core:reflect:floatAST";
		}
	}
}
