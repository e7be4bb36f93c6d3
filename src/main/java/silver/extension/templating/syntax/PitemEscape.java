/*
 * Represents one TemplateStringBodyItem node made from a single NonWater child plus a
 * core:location annotation, built directly, through rtConstruct, through Factory.invoke or by
 * reify from an AST. The child is kept in whatever form it was passed in and demanded on first
 * typed access. Attribute lookups go by index into static tables that every instance shares. The
 * node never forwards.
 */
package silver.extension.templating.syntax;

import common.BaseTypeRep;
import common.ConsCell;
import common.DecoratedNode;
import common.FunctionTypeRep;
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

import core.NOriginInfo;
import core.reflect.NAST;

import java.util.Arrays;

public final class PitemEscape extends NTemplateStringBodyItem {

	/**
	 * Index of the only child, used by getChild, getChildLazy, the childInheritedAttributes slot
	 * and the reify error trace.
	 */
	public static final int i_nw = 0;
	public static final Class<?>[] childTypes = new Class<?>[] {
		NNonWater.class
	};

	/**
	 * Sizes occurs_local, localAttributes and localInheritedAttributes, so the valid local indices
	 * run from 0 to num_local_attrs - 1.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_extension_templating_syntax_itemEscape;
	public static final String[] occurs_local = new String[num_local_attrs];
	/**
	 * These tables are static, so an entry placed in them applies to every instance of this
	 * production.
	 */
	public static final common.Lazy[] forwardInheritedAttributes = new common.Lazy[NTemplateStringBodyItem.num_inh_attrs];
	public static final common.Lazy[] synthesizedAttributes = new common.Lazy[NTemplateStringBodyItem.num_syn_attrs];
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[1][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
	static {
		// The child's row is sized by NNonWater's inherited count, so its indices follow the
		// child's type rather than this node's.
		childInheritedAttributes[i_nw] = new common.Lazy[NNonWater.num_inh_attrs];
	}

	static void initProductionAttributeDefinitions() {
	}
	/**
	 * The location goes to the superclass, and the child is stored exactly as passed, possibly not
	 * yet evaluated.
	 */
	public PitemEscape(final Object c_nw, final Object a_core_location) {
		super(a_core_location);
		this.child_nw = c_nw;
	}
	public static PitemEscape rtConstruct(NOriginInfo origin, final Object c_nw, final Object a_core_location) {
		return new PitemEscape(c_nw, a_core_location);
	}
	private Object child_nw;
	public final NNonWater getChild_nw() {
		// Writing the demanded value back into child_nw means later calls, and getChildLazy, see
		// the evaluated child.
		return (NNonWater) (child_nw = common.Util.demand(child_nw));
	}
	public Object getChild(final int i) {
		switch(i) {
		case i_nw: return getChild_nw();
		// Any index other than i_nw yields null instead of throwing.
		default: return null;
		}
	}
	public Object getChildLazy(final int i) {
		switch(i) {
		// Skips demanding, so before getChild_nw has run this can return the child in the form the
		// constructor received.
		case i_nw: return child_nw;
		default: return null;
		}
	}
	public final int getNumberOfChildren() {
		return 1;
	}
	public common.Lazy getSynthesized(final int i) {
		// Only the array's own bounds check applies, so an out-of-range index throws
		// ArrayIndexOutOfBoundsException.
		return synthesizedAttributes[i];
	}
	public common.Lazy[] getLocalInheritedAttributes(final int i) {
		return localInheritedAttributes[i];
	}
	public common.Lazy[] getChildInheritedAttributes(final int i) {
		return childInheritedAttributes[i];
	}

	@Override
	public boolean hasForward() {
		// Callers that check this first never reach evalForward, which throws.
		return false;
	}
	@Override
	public Node evalForward(final DecoratedNode context) {
		throw new common.exceptions.SilverInternalError("Production silver:extension:templating:syntax:itemEscape erroneously claimed to forward");
	}
	public common.Lazy getForwardInheritedAttributes(final int i) {
		return forwardInheritedAttributes[i];
	}

	public common.Lazy getLocal(int i) {
		return localAttributes[i];
	}
	@Override
	public final int getNumberOfLocalAttrs() {
		return num_local_attrs;
	}
	public final String getNameOfLocalAttr(final int i) {
		return occurs_local[i];
	}
	public static final NodeFactory<NTemplateStringBodyItem> factory = new Factory();
	
	public static final class Factory extends NodeFactory<NTemplateStringBodyItem> {
		public final NTemplateStringBodyItem invoke(final OriginContext originCtx, final Object[] c, final Object[] a) {
			// Takes c[0] as the child and a[0] as the location, and ignores any further entries.
			return new PitemEscape(c[0], a[0]);
		}
		public final FunctionTypeRep getType() {
			// Describes a function from one NonWater child, with a core:location annotation of
			// type core:Location, to TemplateStringBodyItem.
			return new FunctionTypeRep(new BaseTypeRep("silver:extension:templating:syntax:TemplateStringBodyItem"), new TypeRep[] {new BaseTypeRep("silver:extension:templating:syntax:NonWater")}, new String[] {"core:location"}, new TypeRep[] {new BaseTypeRep("core:Location")});
		}
		public final String toString() {
			return "silver:extension:templating:syntax:itemEscape";
		}
	}

	@Override
	public String getName() {
		return "silver:extension:templating:syntax:itemEscape";
	}
	@Override
	public final TypeRep getType() {
		// This demands the child, and any unification failure is wrapped with the child's name to
		// trace where it happened.
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:extension:templating:syntax:NonWater"), common.Reflection.getType(getChild_nw()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		}
		catch(final SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'nw' of production 'silver:extension:templating:syntax:itemEscape'", e);
		}
		return new BaseTypeRep("silver:extension:templating:syntax:TemplateStringBodyItem");
	}
	
	/**
	 * The checks run in a fixed order: result type, child count, exact annotation names, then the
	 * child, then the annotation, so the earliest mismatch is the one reported.
	 */
	public static PitemEscape reify(NAST origAST, ConsCell rules, TypeRep resultType, NAST[] childASTs, String[] annotationNames, NAST[] annotationASTs) {
		assert(annotationNames.length == annotationASTs.length);
		// Location is the only annotation, so it sits at index 0 in both annotation arrays.
		final int i_core_location = 0;


		TypeRep givenType = new BaseTypeRep("silver:extension:templating:syntax:TemplateStringBodyItem");
		if(!TypeRep.unify(resultType, givenType)) {
			throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:extension:templating:syntax:itemEscape AST.");
		}

		if(childASTs.length != 1) {
			throw new SilverError("Production silver:extension:templating:syntax:itemEscape expected 1 child(ren), but got " + childASTs.length + ".");
		}

		String[] expectedAnnotationNames = new String[1];
		expectedAnnotationNames[i_core_location] = "core:location";
		// Arrays.equals compares both length and order, so an empty annotationNames array fails,
		// and only exactly ["core:location"] passes.
		if(!Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new SilverError("Production silver:extension:templating:syntax:itemEscape expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
		}

		Object a_core_location;
		Object c_nw = null;

		try {
			// The child is reified as NonWater under the same rules, and a failure is reported
			// with the child's name and index.
			c_nw = Reflection.reify(rules, new BaseTypeRep("silver:extension:templating:syntax:NonWater"), childASTs[0]);
		} catch(SilverException e) {
			throw new ChildReifyTraceException("silver:extension:templating:syntax:itemEscape", "nw", 1, i_nw, e);
		}

		try {
			a_core_location = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[i_core_location]);
		} catch(SilverException e) {
			throw new AnnotationReifyTraceException("silver:extension:templating:syntax:itemEscape", "core:location", e);
		}
		return new PitemEscape(c_nw, a_core_location);
	}
}
