/*
 * Represents the empty named-pattern list, a node with no children and only a location annotation.
 * Each of its four synthesized attributes has a constant empty value: the empty string for unparse
 * and the empty list for errors, patternVars and namedPatternList. Those values act as the end
 * point that the non-empty production appends onto when it combines head and tail. reify accepts
 * only an AST with no children and exactly the core:location annotation.
 */
package silver.extension.patternmatching;

import common.BaseTypeRep;
import common.CollectionAttribute;
import common.ConsCell;
import common.DecoratedNode;
import common.FunctionTypeRep;
import common.Lazy;
import common.Node;
import common.NodeFactory;
import common.OriginContext;
import common.Reflection;
import common.StringCatter;
import common.TypeRep;
import common.Util;
import common.exceptions.AnnotationReifyTraceException;
import common.exceptions.SilverError;
import common.exceptions.SilverException;
import common.exceptions.SilverInternalError;

import core.NOriginInfo;
import core.reflect.NAST;

import java.util.Arrays;

import silver.langutil.CAerrors;

public final class PnamedPatternList_nil extends NNamedPatternList {
	public static final Class<?> [] childTypes = {};

	public static final int num_local_attrs = Init.count_local__ON__silver_extension_patternmatching_namedPatternList_nil;
	public static final String [] occurs_local =
		new String[num_local_attrs];
	public static final Lazy [] forwardInheritedAttributes	= new Lazy[num_inh_attrs];
	public static final Lazy [] synthesizedAttributes		= new Lazy[num_syn_attrs];
	/**
	 * The outer array has length zero because there are no children, so any call to
	 * getChildInheritedAttributes fails with an index out of bounds.
	 */
	public static final Lazy [][] childInheritedAttributes	= new Lazy[0][];
	public static final Lazy [] localAttributes =
		new Lazy[num_local_attrs];
	public static final Lazy [][] localInheritedAttributes =
		new Lazy[num_local_attrs][];

	// Constructor
	
	public PnamedPatternList_nil(final Object a_core_location) {
		super(a_core_location);
	}
	public static PnamedPatternList_nil rtConstruct(NOriginInfo origin, Object a_core_location) {
		return new PnamedPatternList_nil(a_core_location);
	}
	// Child accessors
	public Object getChild(final int index) {
		switch (index) {
			// With no children, every index yields null.
			default: return null;
		}
	}
	public Object getChildLazy(final int index) {
		switch (index) {
			default: return null;
		}
	}

	// Node attributes

	public final int getNumberOfChildren() {
		return 0;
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
	public boolean hasForward() {
		return false;
	}

	public Node evalForward(final DecoratedNode context) {
		throw new SilverInternalError("Production silver:extension:patternmatching:namedPatternList_nil erroneously claimed to forward");
	}
	
	public Lazy getForwardInheritedAttributes(final int index) {
		return forwardInheritedAttributes[index];
	}

	// Locals

	public Lazy getLocal(final int key) {
		return localAttributes[key];
	}
	public final int getNumberOfLocalAttrs() {
		return num_local_attrs;
	}
	public final String getNameOfLocalAttr(final int index) {
		return occurs_local[index];
	}

	// Attribute definitions

	public String getName() {
		return "silver:extension:patternmatching:namedPatternList_nil";
	}
	public final TypeRep getType() {
		// There are no children to unify, so the declared list type is returned directly.
		return new BaseTypeRep("silver:extension:patternmatching:NamedPatternList");
	}
	static void initProductionAttributeDefinitions() {

		// synthesized
		synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_extension_patternmatching_NamedPatternList] =
			new Lazy() {
				public final Object eval(final DecoratedNode context) {
					final OriginContext originCtx = context.originCtx;
					// The empty string lets the non-empty production's unparse of its tail
					// contribute no text at this end.
					return new StringCatter("");
				}
			};
		// Same pattern as the non-empty production: the CAerrors object is created only if the
		// slot is empty, and the base here is the empty list, so an empty list adds no errors of
		// its own.
		if(synthesizedAttributes[Init.silver_langutil_errors__ON__silver_extension_patternmatching_NamedPatternList] == null)
			synthesizedAttributes[Init.silver_langutil_errors__ON__silver_extension_patternmatching_NamedPatternList] = new CAerrors(Init.silver_langutil_errors__ON__silver_extension_patternmatching_NamedPatternList);
		((CollectionAttribute)synthesizedAttributes[Init.silver_langutil_errors__ON__silver_extension_patternmatching_NamedPatternList]).setBase(new Lazy() {
				public final Object eval(final DecoratedNode context) {
					final OriginContext originCtx = context.originCtx;
					return ConsCell.nil;
				}
			});
		synthesizedAttributes[Init.silver_extension_patternmatching_patternVars__ON__silver_extension_patternmatching_NamedPatternList] =
			new Lazy() {
				public final Object eval(final DecoratedNode context) {
					final OriginContext originCtx = context.originCtx;
					// An empty list binds no pattern variables.
					return ConsCell.nil;
				}
			};
		synthesizedAttributes[Init.silver_extension_patternmatching_namedPatternList__ON__silver_extension_patternmatching_NamedPatternList] =
			new Lazy() {
				public final Object eval(final DecoratedNode context) {
					final OriginContext originCtx = context.originCtx;
					// An empty list contributes nothing to the namedPatternList result.
					return ConsCell.nil;
				}
			};
	}

	public static PnamedPatternList_nil reify(NAST origAST, ConsCell rules, TypeRep resultType, NAST[] childASTs, String[] annotationNames, NAST[] annotationASTs) {
		assert annotationNames.length == annotationASTs.length;


		final int coreLocationIndex = 0;

	
	{
	TypeRep givenType = new BaseTypeRep("silver:extension:patternmatching:NamedPatternList");
	if(!TypeRep.unify(resultType, givenType)) {
		throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:extension:patternmatching:namedPatternList_nil AST.");
	}
	}

	
	// Any child AST is rejected, since this production has no children.
	if(childASTs.length != 0) {
		throw new SilverError("Production silver:extension:patternmatching:namedPatternList_nil expected 0 child(ren), but got " + childASTs.length + "." );
	}

	final String[] expectedAnnotationNames = new String[]{"core:location"};
	if (!Arrays.equals(annotationNames, expectedAnnotationNames)) {
		throw new SilverError( "Production silver:extension:patternmatching:namedPatternList_nil expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
	}


		

	

		
	Object a_core_location = null;
	try {
		// The location is the only annotation and is reified from position 0 of annotationASTs.
		a_core_location = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[coreLocationIndex]);
	} catch(SilverException e) {
		throw new AnnotationReifyTraceException("silver:extension:patternmatching:namedPatternList_nil", "core:location", e);
	}

		
		return new PnamedPatternList_nil(a_core_location);
	}
	public static final NodeFactory<NNamedPatternList> factory = new Factory();

	public static final class Factory extends NodeFactory<NNamedPatternList> {
		public Factory() {}
		public final NNamedPatternList invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// The children array is ignored; only annotations[0] is used as the location.
			return new PnamedPatternList_nil(annotations[0]);
		}
		public final FunctionTypeRep getType() {
			// The function type has no positional parameters and one core:location annotation of
			// type core:Location.
			return new FunctionTypeRep(new BaseTypeRep("silver:extension:patternmatching:NamedPatternList"), new TypeRep[]{}, new String[]{"core:location"}, new TypeRep[]{new BaseTypeRep("core:Location")});
		}
		public final String toString() {
			return "silver:extension:patternmatching:namedPatternList_nil";
		}
	}
}
