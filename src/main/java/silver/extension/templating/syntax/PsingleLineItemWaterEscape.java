/*
 * Represents one single-line template body item made of a SingleLineWater child followed by a
 * NonWater child, plus a core:location annotation handed to the superclass. Each child is held as
 * a plain Object that may still be deferred, and its typed getter forces it on first use.
 * Attribute tables are static arrays shared by every instance and read by index through the getter
 * overrides. Nodes come from the constructor, rtConstruct, the Factory's positional arrays, or
 * reify, which rebuilds a node from an AST after checking its result type, child count and
 * annotation names.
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

public final class PsingleLineItemWaterEscape extends NSingleLineTemplateStringBodyItem {
	/**
	 * Child positions; getChild, getChildLazy and the rows of childInheritedAttributes all use
	 * these indices.
	 */
	public static final int i_w = 0;
	public static final int i_nw = 1;
	public static final Class<?>[] childTypes = { NSingleLineWater.class, NNonWater.class };
	/**
	 * Taken from Init, this count sizes occurs_local, localAttributes and
	 * localInheritedAttributes, so all three accept the same key range.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_extension_templating_syntax_singleLineItemWaterEscape;
	public static final String [] occurs_local = new String[num_local_attrs];
		public static final common.Lazy[] forwardInheritedAttributes = new common.Lazy[NSingleLineTemplateStringBodyItem.num_inh_attrs];
			public static final common.Lazy[] synthesizedAttributes = new common.Lazy[NSingleLineTemplateStringBodyItem.num_syn_attrs];
	/**
	 * One row per child, so the length 2 must agree with getNumberOfChildren; the static block
	 * below allocates the rows.
	 */
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[2][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
	static {
	
		// Each row is sized by that child type's own inherited-attribute count, so the two rows
		// can differ in length.
		childInheritedAttributes[i_w] = new common.Lazy[NSingleLineWater.num_inh_attrs];
		childInheritedAttributes[i_nw] = new common.Lazy[NNonWater.num_inh_attrs];
	}
	
	/**
	 * Holds either a finished node or a deferred value; the typed getter replaces it with the
	 * demanded result.
	 */
	private Object child_w;
	private Object child_nw;
	public PsingleLineItemWaterEscape(final Object c_w, final Object c_nw, final Object a_core_location) {
		super(a_core_location);
		this.child_w = c_w;
		this.child_nw = c_nw;
	}
	/**
	 * The origin argument is ignored, so this behaves exactly like the constructor.
	 */
	public static PsingleLineItemWaterEscape rtConstruct(final NOriginInfo origin, final Object c_w, final Object c_nw, final Object a_core_location) {
		return new PsingleLineItemWaterEscape(c_w, c_nw, a_core_location);
	}
	/**
	 * Writes the demanded value back into the field, so later calls, including getChildLazy, see
	 * the stored result instead of the deferred value.
	 */
	public final NSingleLineWater getChild_w() { return (NSingleLineWater) (child_w = Util.demand(child_w)); }
	public final NNonWater getChild_nw() { return (NNonWater) (child_nw = Util.demand(child_nw)); }
	
	/**
	 * Forces the child; any index other than 0 or 1 yields null instead of throwing.
	 */
	public Object getChild(final int index) {
		switch(index) {
		case i_w: return getChild_w();
		case i_nw: return getChild_nw();
			default: return null;
		}
	}
	
	/**
	 * Returns the field as stored, without forcing it, so the result may still be deferred if no
	 * typed getter has run yet.
	 */
	public Object getChildLazy(final int index) {
		switch(index) {
		case i_w: return child_w;
		case i_nw: return child_nw;
			default: return null;
		}
	}
	
	public final int getNumberOfChildren() {
		return 2;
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
	
	@Override
	public boolean hasForward() {
		return false;
	}
	@Override
	public Node evalForward(common.DecoratedNode context) {
		throw new common.exceptions.SilverInternalError("Production silver:extension:templating:syntax:singleLineItemWaterEscape erroneously claimed to forward");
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
		return "silver:extension:templating:syntax:singleLineItemWaterEscape";
	}
	
	/**
	 * Forces both children and checks that each runtime type unifies with its declared child type,
	 * then returns the fixed result type. A failure is wrapped in a TraceException that names
	 * child w or nw. The checks run in child order, so an error on w stops the method before nw is
	 * checked.
	 */
	@Override
	public final TypeRep getType() {
			try {
			if(!TypeRep.unify(new BaseTypeRep("silver:extension:templating:syntax:SingleLineWater"), Reflection.getType(getChild_w()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'w' of production 'silver:extension:templating:syntax:singleLineItemWaterEscape'", e);
		}
		
			try {
			if(!TypeRep.unify(new BaseTypeRep("silver:extension:templating:syntax:NonWater"), Reflection.getType(getChild_nw()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'nw' of production 'silver:extension:templating:syntax:singleLineItemWaterEscape'", e);
		}
		
		return new BaseTypeRep("silver:extension:templating:syntax:SingleLineTemplateStringBodyItem");
	}
	
	static void initProductionAttributeDefinitions() {
	}
	
	/**
	 * Rebuilds a node in stages. First, resultType must unify with
	 * SingleLineTemplateStringBodyItem. Next, childASTs must have length 2. Then annotationNames
	 * must equal exactly {"core:location"}; because Arrays.equals is used, an extra, missing or
	 * different name fails. Only after these checks are the children reified in order, followed by
	 * the annotation.
	 */
	public static PsingleLineItemWaterEscape reify(final NAST origAST, final ConsCell rules, final TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
		assert(annotationNames.length == annotationASTs.length);
		
		final int ia_core_location = 0;
			
		final TypeRep givenType = new BaseTypeRep("silver:extension:templating:syntax:SingleLineTemplateStringBodyItem");
		if(!TypeRep.unify(resultType, givenType)) {
			throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:extension:templating:syntax:singleLineItemWaterEscape AST.");
		}
		
		if(childASTs.length != 2) {
			throw new SilverError("Production silver:extension:templating:syntax:singleLineItemWaterEscape expected 2 child(ren), but got " + childASTs.length + ".");
		}
		
		final String[] expectedAnnotationNames = new String[] { "core:location" };
		if(!Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new SilverError("Production silver:extension:templating:syntax:singleLineItemWaterEscape expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
		}
		

		Object c_w = null, c_nw = null, a_core_location = null;

		try {
			// Reified against the declared child type; a failure becomes a
			// ChildReifyTraceException that carries the production name, child name, arity 2 and
			// index 0.
			c_w = Reflection.reify(rules, new BaseTypeRep("silver:extension:templating:syntax:SingleLineWater"), childASTs[0]);
		} catch (SilverException e) {
			throw new ChildReifyTraceException("silver:extension:templating:syntax:singleLineItemWaterEscape", "w", 2, 0, e);
		}
		try {
			c_nw = Reflection.reify(rules, new BaseTypeRep("silver:extension:templating:syntax:NonWater"), childASTs[1]);
		} catch (SilverException e) {
			throw new ChildReifyTraceException("silver:extension:templating:syntax:singleLineItemWaterEscape", "nw", 2, 1, e);
		}

		try {
			// After the name check, exactly one annotation name remains, and the assert expects
			// annotationASTs to have the same length, so index 0 is the location AST.
			a_core_location = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch (SilverException e) {
			throw new AnnotationReifyTraceException("silver:extension:templating:syntax:singleLineItemWaterEscape", "core:location", e);
		}

		return new PsingleLineItemWaterEscape(c_w, c_nw, a_core_location);
	}
	
	public static final NodeFactory<NSingleLineTemplateStringBodyItem> factory = new Factory();

	public static final class Factory extends NodeFactory<NSingleLineTemplateStringBodyItem> {
		public Factory() {}
		
		@Override
		public final NSingleLineTemplateStringBodyItem invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// children[0] becomes w and children[1] becomes nw; nothing checks the lengths here,
			// so callers must pass at least two children and one annotation.
			return new PsingleLineItemWaterEscape(children[0], children[1], annotations[0]);
		}
		
		@Override
		public final FunctionTypeRep getType() {
			// Gives the constructor signature: the SingleLineTemplateStringBodyItem result, the
			// children SingleLineWater then NonWater by position, and one named annotation
			// core:location of type core:Location, in the same order that invoke and reify use.
			return new FunctionTypeRep(new BaseTypeRep("silver:extension:templating:syntax:SingleLineTemplateStringBodyItem"), new TypeRep[] { new BaseTypeRep("silver:extension:templating:syntax:SingleLineWater"), new BaseTypeRep("silver:extension:templating:syntax:NonWater") }, new String[] { "core:location" }, new TypeRep[] { new BaseTypeRep("core:Location") });
		}
		
		@Override
		public final String toString() {
			return "silver:extension:templating:syntax:singleLineItemWaterEscape";
		}
	}
}
