/*
 * Represents the production singleLineItemEscape as a SingleLineTemplateStringBodyItem node with
 * one NonWater child and a core:location annotation. The child is held lazily and is demanded and
 * cast only when accessed through getChild_nw or getChild, with the demanded value then cached in
 * the field. Shared static Lazy tables hold the attribute definitions for all instances and are
 * read by index through the getters. New nodes come from the constructor, rtConstruct, the
 * Factory's positional arrays, or reify, which checks the result type, child count and annotation
 * list before reifying the NonWater child and the location.
 */
package silver.extension.templating.syntax;

import common.DecoratedNode;
import common.Lazy;
import common.OriginContext;
import common.Thunk;

/**
 * An escape ${e} with no text before it in a single-line template.
 */
public final class PsingleLineItemEscape extends NSingleLineTemplateStringBodyItem {
	/**
	 * Child index of nw; all child lookups and the childInheritedAttributes row depend on it being
	 * 0.
	 */
	public static final int i_nw = 0;
	public static final Class<?>[] childTypes = {NNonWater.class};
	public static final int num_local_attrs = Init.count_local__ON__silver_extension_templating_syntax_singleLineItemEscape;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final Lazy[] forwardInheritedAttributes = new Lazy[NSingleLineTemplateStringBodyItem.num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[NSingleLineTemplateStringBodyItem.num_syn_attrs];
	/**
	 * One row for the one child, filled in the static block with an array sized to NonWater's
	 * inherited-attribute count.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[1][];
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
	static {
		childInheritedAttributes[i_nw] = new Lazy[NNonWater.num_inh_attrs];
	}

	/**
	 * Starts as whatever the caller passed, possibly an unevaluated value; getChild_nw later
	 * replaces it with the demanded result.
	 */
	private Object child_nw;
	public PsingleLineItemEscape(final Object c_nw, final Object a_core_location) {
		super(a_core_location);
		this.child_nw = c_nw;
	}

	public static PsingleLineItemEscape rtConstruct(final core.NOriginInfo origin, final Object c_nw, final Object a_core_location) {
		return new PsingleLineItemEscape(c_nw, a_core_location);
	}

	public final NNonWater getChild_nw() {
		// The assignment caches the demanded child in the field; a value that is not a NonWater
		// fails the cast with ClassCastException.
		return (NNonWater) (child_nw = common.Util.demand(child_nw));
	}

	/**
	 * Any index but i_nw yields null instead of an error.
	 */
	public Object getChild(final int index) {
		switch(index) {
			case i_nw: return getChild_nw();
			default: return null;
		}
	}
	/**
	 * Gives the child without forcing it, in whatever form child_nw holds it at the moment.
	 */
	public Object getChildLazy(final int index) {
		switch(index) {
			case i_nw: return child_nw;
			default: return null;
		}
	}
	public final int getNumberOfChildren() {
		return 1;
	}
	/**
	 * Reads the static table shared by every singleLineItemEscape node; an index outside it throws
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
	 * Only reached if a caller ignores hasForward returning false; it throws an internal error
	 * naming this production.
	 */
	public common.Node evalForward(final DecoratedNode context) {
		throw new common.exceptions.SilverInternalError("Production silver:extension:templating:syntax:singleLineItemEscape erroneously claimed to forward");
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
		return "silver:extension:templating:syntax:singleLineItemEscape";
	}

	public final common.TypeRep getType() {
		try {
			// Demands nw through getChild_nw and requires its type to unify with NonWater; a
			// SilverException from this check is wrapped in a TraceException naming child nw.
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:extension:templating:syntax:NonWater"), common.Reflection.getType(getChild_nw()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'nw' of production 'silver:extension:templating:syntax:singleLineItemEscape'", e);
		}
		return new common.BaseTypeRep("silver:extension:templating:syntax:SingleLineTemplateStringBodyItem");
	}

	static void initProductionAttributeDefinitions() {
	}

	/**
	 * Validation comes first, in the order result type, child count, annotation names, so bad
	 * input is rejected before reification starts.
	 */
	public static PsingleLineItemEscape reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		assert annotationNames.length == annotationASTs.length;
		final common.TypeRep givenType = new common.BaseTypeRep("silver:extension:templating:syntax:SingleLineTemplateStringBodyItem");
		if(!common.TypeRep.unify(resultType, givenType)) {
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:extension:templating:syntax:singleLineItemEscape AST.");
		}
		// Any count but one is rejected; zero ASTs, for example, gives "got 0".
		if(childASTs.length != 1) {
			throw new common.exceptions.SilverError("Production silver:extension:templating:syntax:singleLineItemEscape expected 1 child(ren), but got " + childASTs.length + ".");
		}
		final String[] expectedAnnotationNames = new String[] {"core:location"};
		// Arrays.equals matches only the one-element list {"core:location"}, so a missing or
		// renamed annotation fails here.
		if(!java.util.Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new common.exceptions.SilverError("Production silver:extension:templating:syntax:singleLineItemEscape expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		}
		Object c_nw = null;
		try {
			// The NonWater type is passed as the expected type; a failure is reported against
			// child nw at position 0 of 1.
			c_nw = common.Reflection.reify(rules, new common.BaseTypeRep("silver:extension:templating:syntax:NonWater"), childASTs[0]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:templating:syntax:singleLineItemEscape", "nw", 1, 0, e);
		}
		Object a_core_location = null;
		try {
			// After the name check, annotationASTs[0] is the core:location AST.
			a_core_location = common.Reflection.reify(rules, new common.BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.AnnotationReifyTraceException("silver:extension:templating:syntax:singleLineItemEscape", "core:location", e);
		}
		return new PsingleLineItemEscape(c_nw, a_core_location);
	}

	public static final common.NodeFactory<NSingleLineTemplateStringBodyItem> factory = new Factory();

	public static final class Factory extends common.NodeFactory<NSingleLineTemplateStringBodyItem> {
		@Override
		public final NSingleLineTemplateStringBodyItem invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// children[0] becomes nw and annotations[0] the location; originCtx is not passed on.
			return new PsingleLineItemEscape(children[0], annotations[0]);
		}
		@Override
		public final common.FunctionTypeRep getType() {
			// Signature of the production: one NonWater child, a SingleLineTemplateStringBodyItem
			// result, and the core:location annotation typed core:Location.
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:extension:templating:syntax:SingleLineTemplateStringBodyItem"), new common.TypeRep[] {new common.BaseTypeRep("silver:extension:templating:syntax:NonWater")}, new String[] {"core:location"}, new common.TypeRep[] {new common.BaseTypeRep("core:Location")});
		}
		@Override
		public final String toString() {
			return "silver:extension:templating:syntax:singleLineItemEscape";
		}
	}
}
