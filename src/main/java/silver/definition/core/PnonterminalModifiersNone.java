/*
 * Defines a tree node for an empty set of nonterminal modifiers. It has no children and carries
 * only a location annotation. A node can be built directly, through the shared Factory from
 * positional arrays, or by reify from a reflected AST, which first checks the result type, the
 * child count and the annotation names. Its attribute tables are static and shared by every
 * instance. initProductionAttributeDefinitions fills the one synthesized slot defined here, an
 * empty unparse, and the instance getters only index into those tables.
 */
package silver.definition.core;

import common.BaseTypeRep;
import common.ConsCell;
import common.DecoratedNode;
import common.FunctionTypeRep;
import common.Lazy;
import common.Node;
import common.NodeFactory;
import common.OriginContext;
import common.Reflection;
import common.TypeRep;
import common.Util;
import common.exceptions.AnnotationReifyTraceException;
import common.exceptions.ChildReifyTraceException;
import common.exceptions.SilverError;
import common.exceptions.SilverException;
import common.exceptions.SilverInternalError;
import common.exceptions.TraceException;

import java.util.Arrays;

public final class PnonterminalModifiersNone extends NNonterminalModifiers {

	/**
	 * Empty because the node has no children. getNumberOfChildren returns 0 to match, and both
	 * child getters return null for any index.
	 */
	public static final Class<?>[] childTypes = {};
	/**
	 * This count from Init sizes occurs_local, localAttributes and localInheritedAttributes below,
	 * so all three share one index range.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_definition_core_nonterminalModifiersNone;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final Lazy[] forwardInheritedAttributes = new Lazy[NNonterminalModifiers.num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[NNonterminalModifiers.num_syn_attrs];
	/**
	 * Zero rows, since there is no child index to key on, so any key passed to
	 * getChildInheritedAttributes is outside this array.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[0][];
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

	/**
	 * The location goes to the superclass as given; no check on its type is made here.
	 */
	public PnonterminalModifiersNone(final Object a_core_location) {
		super(a_core_location);
	}

	public static PnonterminalModifiersNone rtConstruct(final core.NOriginInfo origin, final Object a_core_location) {
		return new PnonterminalModifiersNone(a_core_location);
	}

	public Object getChild(final int index) {
		switch(index) {
		default: return null;
		}
	}
	public Object getChildLazy(final int index) {
		switch(index) {
		default: return null;
		}
	}
	public final int getNumberOfChildren() { return 0; }
	public Lazy getSynthesized(final int index) { return synthesizedAttributes[index]; }
	public Lazy[] getLocalInheritedAttributes(final int key) { return localInheritedAttributes[key]; }
	public Lazy[] getChildInheritedAttributes(final int key) { return childInheritedAttributes[key]; }
	public boolean hasForward() { return false; }
	/**
	 * hasForward returns false, so a caller that checks it first never gets here; a direct call
	 * always throws.
	 */
	public Node evalForward(final DecoratedNode context) { throw new SilverInternalError("Production silver:definition:core:nonterminalModifiersNone erroneously claimed to forward"); }
	public Lazy getForwardInheritedAttributes(final int index) { return forwardInheritedAttributes[index]; }
	public Lazy getLocal(final int key) { return localAttributes[key]; }
	public final int getNumberOfLocalAttrs() { return num_local_attrs; }
	public final String getNameOfLocalAttr(final int index) { return occurs_local[index]; }
	public String getName() { return "silver:definition:core:nonterminalModifiersNone"; }

	/**
	 * A new BaseTypeRep is made on each call. With no children there is nothing to unify, unlike
	 * the productions that check each child's type first.
	 */
	public final TypeRep getType() {
		return new BaseTypeRep("silver:definition:core:NonterminalModifiers");
	}

	/**
	 * Fills the static table shared by all instances, so until this runs getSynthesized returns
	 * null for the unparse slot; running it again puts an equivalent Lazy in that slot.
	 */
	static void initProductionAttributeDefinitions() {
		synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_definition_core_NonterminalModifiers] = new Lazy() {
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				// The unparse is an empty StringCatter, so text built around this node gains no
				// characters from it.
				return new common.StringCatter("");
			}
		};
	}

	public static final NodeFactory<NNonterminalModifiers> factory = new Factory();
	public static final class Factory extends NodeFactory<NNonterminalModifiers> {
		public Factory() { super(); }
		public final NNonterminalModifiers invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// The children array is not read. annotations[0] must hold the location, and an empty
			// annotations array throws ArrayIndexOutOfBoundsException.
			return new PnonterminalModifiersNone(annotations[0]);
		}
		public final FunctionTypeRep getType() {
			// Read as: result NonterminalModifiers, no positional parameters, and one annotation
			// core:location of type core:Location.
			return new FunctionTypeRep(new BaseTypeRep("silver:definition:core:NonterminalModifiers"), new TypeRep[] {}, new String[] {"core:location"}, new TypeRep[] {new BaseTypeRep("core:Location")});
		}
		public final String toString() { return "silver:definition:core:nonterminalModifiersNone"; }
	}

	public static PnonterminalModifiersNone reify(final core.reflect.NAST origAST, final ConsCell rules, final TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		// Checked only when the JVM runs with assertions enabled; otherwise a short annotationASTs
		// array fails later, at the index into it.
		assert annotationNames.length == annotationASTs.length;
		final TypeRep givenType = new BaseTypeRep("silver:definition:core:NonterminalModifiers");
		// Rejects a request for a type that does not unify with NonterminalModifiers, before any
		// child or annotation is looked at.
		if(!TypeRep.unify(resultType, givenType)) {
			throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:definition:core:nonterminalModifiersNone AST.");
		}
		// Any non-empty childASTs is rejected; with two ASTs the message reads "expected 0
		// child(ren), but got 2".
		if(childASTs.length != 0) {
			throw new SilverError("Production silver:definition:core:nonterminalModifiersNone expected " + 0 + " child(ren), but got " + childASTs.length + ".");
		}
		final String[] expectedAnnotationNames = {"core:location"};
		// Arrays.equals needs the same length and order, so only exactly {"core:location"} passes;
		// an empty array or one with an extra name fails here.
		if(!Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new SilverError("Production silver:definition:core:nonterminalModifiersNone expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
		}
		final Object a_core_location;
		// A SilverException from reifying the location is wrapped with the production and
		// annotation names, so the trace shows where reification failed.
		try {
			a_core_location = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch(final SilverException e) {
			throw new AnnotationReifyTraceException("silver:definition:core:nonterminalModifiersNone", "core:location", e);
		}
		return new PnonterminalModifiersNone(a_core_location);
	}
}
