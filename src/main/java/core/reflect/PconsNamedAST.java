/*
 * Represents one cons cell of a reflective list of named AST entries, holding a head child `h` of
 * type `NNamedAST` and a tail child `t` of type `NNamedASTs`. Children are stored as given and
 * forced only on first access through the typed getters, which cache the demanded value back in
 * the field. Instances come from the constructor, `rtConstruct`, the shared `Factory`, or `reify`,
 * which rebuilds a node from a reflective `NAST`. `duplicate`, `copy` and `duplicateForForwarding`
 * each build a fresh node that differs in origin information and in whether children are
 * deep-copied. The static attribute tables are shared by every instance, and the production never
 * forwards.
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

public final class PconsNamedAST extends NNamedASTs {
	public static final int i_h = 0;
	public static final int i_t = 1;
	/**
	 * Entries line up with `i_h` and `i_t`, so index 0 is the head type and index 1 the tail type.
	 */
	public static final Class<?>[] childTypes = { NNamedAST.class, NNamedASTs.class };
	/**
	 * `occurs_local`, `localAttributes` and `localInheritedAttributes` are all sized from this
	 * count, so their indices agree.
	 */
	public static final int num_local_attrs = Init.count_local__ON__core_reflect_consNamedAST;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final Lazy[] forwardInheritedAttributes = new Lazy[num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[num_syn_attrs];
	/**
	 * One row per child, indexed by `i_h` and `i_t`; the rows are filled in by the static block
	 * below.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[2][];


	static {
		// Each row is sized by the inherited-attribute count of that child's own nonterminal, not
		// this one's.
		childInheritedAttributes[i_h] = new Lazy[NNamedAST.num_inh_attrs];
		childInheritedAttributes[i_t] = new Lazy[NNamedASTs.num_inh_attrs];

	}

	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];


	/**
	 * The arguments may be unevaluated thunks; nothing is forced here.
	 */
	public PconsNamedAST(final NOriginInfo origin, final Object c_h, final Object c_t) {
		super(origin);
		child_h = c_h;
		child_t = c_t;
	}

	public static PconsNamedAST rtConstruct(final NOriginInfo origin, final Object c_h, final Object c_t) {
		return new PconsNamedAST(origin, c_h, c_t);
	}

	private Object child_h;

	public final NNamedAST getChild_h() {
		// The demanded value is assigned back to `child_h`, so later calls and `getChildLazy` see
		// the evaluated value.
		return (NNamedAST) (child_h = Util.demand(child_h));
	}

	private Object child_t;

	public final NNamedASTs getChild_t() {
		return (NNamedASTs) (child_t = Util.demand(child_t));
	}

	@Override
	public Object getChild(final int index) {
		// Any index other than 0 or 1 yields null rather than an exception.
		switch(index) {
		case i_h: return getChild_h();
		case i_t: return getChild_t();
		default: return null;
		}
	}

	@Override
	public Object getChildLazy(final int index) {
		// Returns the raw field without forcing it: a thunk before the first
		// `getChild_h`/`getChild_t` call, the value after.
		switch(index) {
		case i_h: return child_h;
		case i_t: return child_t;
		default: return null;
		}
	}

	@Override
	public final int getNumberOfChildren() {
		return 2;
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
		// Reachable only if a caller ignores `hasForward`, which always returns false here.
		throw new SilverInternalError("Production core:reflect:consNamedAST erroneously claimed to forward");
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
		return "core:reflect:consNamedAST";
	}

	@Override
	public NNamedASTs duplicate(final Object redex, final Object notes) {
		if (redex == null) {
			return new PconsNamedAST(new PoriginOriginInfo(OriginsUtil.SET_AT_NEW_OIT, this, notes, true), getChild_h().duplicate(null, notes), getChild_t().duplicate(null, notes));
		} else {
			return new PconsNamedAST(new PoriginAndRedexOriginInfo(OriginsUtil.SET_AT_NEW_OIT, this, notes, redex, notes, true), getChild_h().duplicate(null, notes), getChild_t().duplicate(null, notes));
		}
	}

	@Override
	public NNamedASTs duplicate(final OriginContext oc) {
		// Uses the context's left-hand side as the redex and its rules list as the notes.
		return duplicate(oc.lhs, oc.rulesAsSilverList());
	}

	@Override
	public NNamedASTs copy(Object newRedex, final Object newRule) {
		// The field is captured in `roi` before the local `origin` below shadows it.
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
			// Origin info of any other kind, including null, leaves the node unchanged and returns
			// this same instance.
			return this;
		}
		if (newRedex instanceof DecoratedNode) {
			// A decorated redex is stored in its undecorated form.
			newRedex = ((DecoratedNode)newRedex).undecorate();
		}
		// A non-null redex that is not a `Node` fails this cast with `ClassCastException`; null
		// passes through.
		final Object redex = (Node) newRedex;
		final Object redexNotes = newRule;
		// Shallow copy: the child fields are reused as they stand, forced or not, and only the
		// origin info changes.
		return new PconsNamedAST(new PoriginAndRedexOriginInfo(OriginsUtil.SET_AT_ACCESS_OIT, origin, originNotes, redex, redexNotes, newlyConstructed), child_h, child_t);

	}

	@Override
	public NNamedASTs duplicateForForwarding(final Object redex, final String note) {
		// The note string becomes a one-element list holding a debug note; this node is the origin
		// and the children are shared.
		return new PconsNamedAST(new PoriginOriginInfo(OriginsUtil.SET_AT_FORWARDING_OIT, this, new ConsCell(new PoriginDbgNote(new StringCatter(note)), ConsCell.nil), true), child_h, child_t);
	}

	public final TypeRep getType() {
		try {
			// Forces the head and unifies its runtime type with `NamedAST`; a `SilverException` is
			// rewrapped with the child's name.
			if (!TypeRep.unify(new common.BaseTypeRep("core:reflect:NamedAST"), Reflection.getType(getChild_h()))) {
				throw new SilverInternalError("Unification failed.");
			}
		} catch (SilverException e) {
			throw new TraceException("While constructing type of child 'h' of production 'core:reflect:consNamedAST'", e);
		}
		try {
			if (!TypeRep.unify(new common.BaseTypeRep("core:reflect:NamedASTs"), Reflection.getType(getChild_t()))) {
				throw new SilverInternalError("Unification failed.");
			}
		} catch (SilverException e) {
			throw new TraceException("While constructing type of child 't' of production 'core:reflect:consNamedAST'", e);
		}
		return new common.BaseTypeRep("core:reflect:NamedASTs");
	}

	static void initProductionAttributeDefinitions() {
	}

	/**
	 * Validates in order: result type, child count, annotations, then each child. For example,
	 * three child ASTs fail with "expected 2 child(ren), but got 3."
	 */
	public static PconsNamedAST reify(final NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
		assert annotationNames.length == annotationASTs.length;
		final common.TypeRep givenType = new common.BaseTypeRep("core:reflect:NamedASTs"); if (!TypeRep.unify(resultType, givenType)) { throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production core:reflect:consNamedAST AST."); } 
		if (childASTs.length != 2) {
			throw new SilverError("Production core:reflect:consNamedAST expected " + 2 + " child(ren), but got " + childASTs.length + ".");
		}
		// The expected annotation list is empty, so any supplied annotation name makes the
		// comparison below fail.
		final String[] expectedAnnotationNames = new String[] {
};
		if (!java.util.Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new SilverError("Production core:reflect:consNamedAST expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		}
		final Object c_h;
		try {
			c_h = Reflection.reify(rules, new common.BaseTypeRep("core:reflect:NamedAST"), childASTs[0]);
		} catch (final SilverException e) {
			// The trace records the production, the child name, the child count 2 and this child's
			// position 0.
			throw new common.exceptions.ChildReifyTraceException("core:reflect:consNamedAST", "h", 2, 0, e);
		}
		final Object c_t;
		try {
			c_t = Reflection.reify(rules, new common.BaseTypeRep("core:reflect:NamedASTs"), childASTs[1]);
		} catch (final SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("core:reflect:consNamedAST", "t", 2, 1, e);
		}
		// The origin records the source AST and the rules used for reification.
		return new PconsNamedAST(new PoriginOriginInfo(OriginsUtil.SET_FROM_REIFICATION_OIT, origAST, rules, true), c_h, c_t);
	}
	public static final NodeFactory<NNamedASTs> factory = new Factory();

	public static final class Factory extends NodeFactory<NNamedASTs> {
		public final NNamedASTs invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// `children[0]` becomes the head and `children[1]` the tail, unforced; `annotations`
			// are not read.
			return new PconsNamedAST(originCtx.makeNewConstructionOrigin(true), children[0], children[1]);
		}
		public final FunctionTypeRep getType() {
			// Signature `(NamedAST, NamedASTs) -> NamedASTs`, with no annotation names or types.
			return new FunctionTypeRep(new common.BaseTypeRep("core:reflect:NamedASTs"), new TypeRep[] { new common.BaseTypeRep("core:reflect:NamedAST"), new common.BaseTypeRep("core:reflect:NamedASTs")}, new String[] {}, new TypeRep[] {
});
		}
		public final String toString() {
			return "core:reflect:consNamedAST";
		}
	}
}
