/*
 * Represents an empty single-line template string whose only child is a LiteralQuote token, plus a
 * core:location annotation passed to the superclass. The child is stored as a possibly deferred
 * Object and forced by its typed getter. Attribute tables are static arrays shared by all
 * instances and read by index, and the node never forwards. A node is built directly, through the
 * Factory from positional arrays, or by reify from an AST once its result type, child count and
 * annotation names pass their checks.
 */
package silver.extension.templating.syntax;

import common.BaseTypeRep;
import common.ConsCell;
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

public final class PsingleLineTemplateStringEmpty extends NSingleLineTemplateString {
	/**
	 * The only child index; getChild and getChildLazy answer for 0 and return null otherwise.
	 */
	public static final int i__G_0 = 0;
	public static final Class<?>[] childTypes = { TLiteralQuote.class };
	/**
	 * Taken from Init, this count sizes occurs_local, localAttributes and
	 * localInheritedAttributes, so one key is valid for all three.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_extension_templating_syntax_singleLineTemplateStringEmpty;
	public static final String [] occurs_local = new String[num_local_attrs];
		public static final common.Lazy[] forwardInheritedAttributes = new common.Lazy[NSingleLineTemplateString.num_inh_attrs];
			public static final common.Lazy[] synthesizedAttributes = new common.Lazy[NSingleLineTemplateString.num_syn_attrs];
	/**
	 * One row, matching the single child that getNumberOfChildren reports.
	 */
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[1][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
	
	/**
	 * Holds either a finished token or a deferred value until getChild__G_0 demands it.
	 */
	private Object child__G_0;
	public PsingleLineTemplateStringEmpty(final Object c__G_0, final Object a_core_location) {
		super(a_core_location);
		this.child__G_0 = c__G_0;
	}
	/**
	 * The origin argument is ignored, so this behaves exactly like the constructor.
	 */
	public static PsingleLineTemplateStringEmpty rtConstruct(final NOriginInfo origin, final Object c__G_0, final Object a_core_location) {
		return new PsingleLineTemplateStringEmpty(c__G_0, a_core_location);
	}
	/**
	 * Stores the demanded value back into the field, so later reads, including getChildLazy,
	 * return the forced token.
	 */
	public final TLiteralQuote getChild__G_0() { return (TLiteralQuote) (child__G_0 = Util.demand(child__G_0)); }
	
	public Object getChild(final int index) {
		switch(index) {
		case i__G_0: return getChild__G_0();
			default: return null;
		}
	}
	
	/**
	 * Returns the stored field without forcing it; it may still be deferred.
	 */
	public Object getChildLazy(final int index) {
		switch(index) {
		case i__G_0: return child__G_0;
			default: return null;
		}
	}
	
	public final int getNumberOfChildren() {
		return 1;
	}
	
	@Override
	public common.Lazy getSynthesized(final int index) {
		return synthesizedAttributes[index];
	}
	
	@Override
	public common.Lazy[] getLocalInheritedAttributes(final int key) {
		return localInheritedAttributes[key];
	}
	
	@Override
	public common.Lazy[] getChildInheritedAttributes(final int key) {
		return childInheritedAttributes[key];
	}
	
	/**
	 * Always false, so evalForward should not be reached; it throws if it is.
	 */
	@Override
	public boolean hasForward() {
		return false;
	}
	@Override
	public Node evalForward(common.DecoratedNode context) {
		throw new common.exceptions.SilverInternalError("Production silver:extension:templating:syntax:singleLineTemplateStringEmpty erroneously claimed to forward");
	}
	
	@Override
	public common.Lazy getForwardInheritedAttributes(final int index) {
		return forwardInheritedAttributes[index];
	}
	
	@Override
	public common.Lazy getLocal(final int key) {
		return localAttributes[key];
	}
	
	public final int getNumberOfLocalAttrs() {
		return num_local_attrs;
	}
				public final String getNameOfLocalAttr(final int index) { return occurs_local[index]; }
	
	@Override
	public String getName() {
		return "silver:extension:templating:syntax:singleLineTemplateStringEmpty";
	}
	
	/**
	 * Forces the child, checks that its runtime type unifies with LiteralQuote, and wraps any
	 * failure in a TraceException that names child _G_0. It then returns the fixed
	 * SingleLineTemplateString type.
	 */
	@Override
	public final TypeRep getType() {
			try {
			if(!TypeRep.unify(new BaseTypeRep("silver:extension:templating:syntax:LiteralQuote"), Reflection.getType(getChild__G_0()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child '_G_0' of production 'silver:extension:templating:syntax:singleLineTemplateStringEmpty'", e);
		}
		
		return new BaseTypeRep("silver:extension:templating:syntax:SingleLineTemplateString");
	}
	
	static void initProductionAttributeDefinitions() {
	}
	
	/**
	 * Validates before building. resultType must unify with SingleLineTemplateString, childASTs
	 * must hold exactly one entry, and annotationNames must equal exactly {"core:location"}. Only
	 * then are the child and the annotation reified, in that order.
	 */
	public static PsingleLineTemplateStringEmpty reify(final NAST origAST, final ConsCell rules, final TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
		assert(annotationNames.length == annotationASTs.length);
		
		final int ia_core_location = 0;
			
		final TypeRep givenType = new BaseTypeRep("silver:extension:templating:syntax:SingleLineTemplateString");
		if(!TypeRep.unify(resultType, givenType)) {
			throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:extension:templating:syntax:singleLineTemplateStringEmpty AST.");
		}
		
		if(childASTs.length != 1) {
			throw new SilverError("Production silver:extension:templating:syntax:singleLineTemplateStringEmpty expected 1 child(ren), but got " + childASTs.length + ".");
		}
		
		final String[] expectedAnnotationNames = new String[] { "core:location" };
		if(!Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new SilverError("Production silver:extension:templating:syntax:singleLineTemplateStringEmpty expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
		}
		

		Object c__G_0 = null, a_core_location = null;

		try {
			// A failure here becomes a ChildReifyTraceException that records arity 1 and index 0
			// for child _G_0.
			c__G_0 = Reflection.reify(rules, new BaseTypeRep("silver:extension:templating:syntax:LiteralQuote"), childASTs[0]);
		} catch (SilverException e) {
			throw new ChildReifyTraceException("silver:extension:templating:syntax:singleLineTemplateStringEmpty", "_G_0", 1, 0, e);
		}

		try {
			// The name check leaves exactly one annotation, and the assert expects matching array
			// lengths, so index 0 is the location AST.
			a_core_location = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch (SilverException e) {
			throw new AnnotationReifyTraceException("silver:extension:templating:syntax:singleLineTemplateStringEmpty", "core:location", e);
		}

		return new PsingleLineTemplateStringEmpty(c__G_0, a_core_location);
	}
	
	public static final NodeFactory<NSingleLineTemplateString> factory = new Factory();

	public static final class Factory extends NodeFactory<NSingleLineTemplateString> {
		public Factory() {}
		
		@Override
		public final NSingleLineTemplateString invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// children[0] becomes the quote token and annotations[0] the location; nothing checks
			// the lengths here, so callers must pass at least one of each.
			return new PsingleLineTemplateStringEmpty(children[0], annotations[0]);
		}
		
		@Override
		public final FunctionTypeRep getType() {
			// Gives the constructor signature: the SingleLineTemplateString result, one
			// LiteralQuote child, and the core:location annotation of type core:Location, in the
			// order invoke and reify use.
			return new FunctionTypeRep(new BaseTypeRep("silver:extension:templating:syntax:SingleLineTemplateString"), new TypeRep[] { new BaseTypeRep("silver:extension:templating:syntax:LiteralQuote") }, new String[] { "core:location" }, new TypeRep[] { new BaseTypeRep("core:Location") });
		}
		
		@Override
		public final String toString() {
			return "silver:extension:templating:syntax:singleLineTemplateStringEmpty";
		}
	}
}
