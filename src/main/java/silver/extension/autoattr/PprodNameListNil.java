/*
 * Represents the empty end of a production-name list: it has no children and carries only a
 * location. The equations set only unparse, as the empty string, and names, as the empty list,
 * which are the base values the cons case appends to. reify and Factory build instances after
 * checking that no children are supplied.
 */
package silver.extension.autoattr;

import common.BaseTypeRep;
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
import common.exceptions.SilverError;
import common.exceptions.SilverException;
import common.exceptions.SilverInternalError;

import core.NOriginInfo;
import core.reflect.NAST;

import java.util.Arrays;

public final class PprodNameListNil extends NProdNameList {
	public static final Class<?>[] childTypes = new Class<?>[] {  };
	public static final int num_local_attrs = Init.count_local__ON__silver_extension_autoattr_prodNameListNil;
	public static final String[] occurs_local = new String[PprodNameListNil.num_local_attrs];
	public static final Lazy[] forwardInheritedAttributes = new Lazy[NProdNameList.num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[NProdNameList.num_syn_attrs];
	/**
	 * The table has zero length, so getChildInheritedAttributes throws for any key.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[0][];
	public static final Lazy[] localAttributes = new Lazy[PprodNameListNil.num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[PprodNameListNil.num_local_attrs][];
	public PprodNameListNil(final Object  core_location) {
		super(core_location);
	}
	public static PprodNameListNil rtConstruct(NOriginInfo origin, final Object  core_location) {
		return new PprodNameListNil(core_location);
	}
	/**
	 * There are no children, so every index yields null, forced or not.
	 */
	public Object getChild(final int index) {
		switch (index) {
			default: return null;
		}
	}
	public Object getChildLazy(final int index) {
		switch (index) {
			default: return null;
		}
	}
	public final int getNumberOfChildren() {
		return 0;
	}
	public Lazy getSynthesized(final int key) {
		return synthesizedAttributes[key];
	}
	public Lazy[] getLocalInheritedAttributes(final int key) {
		return localInheritedAttributes[key];
	}
	public Lazy[] getChildInheritedAttributes(final int key) {
		return childInheritedAttributes[key];
	}
	/**
	 * No forward, so evalForward is reached only as an internal error.
	 */
	public final boolean hasForward() {
		return false;
	}
	public Node evalForward(final DecoratedNode context) {
		throw new SilverInternalError("Production silver:extension:autoattr:prodNameListNil erroneously claimed to forward");
	}
	public Lazy getForwardInheritedAttributes(final int key) {
		return forwardInheritedAttributes[key];
	}
	public Lazy getLocal(final int key) {
		return localAttributes[key];
	}
	public final int getNumberOfLocalAttrs() {
		return PprodNameListNil.num_local_attrs;
	}
	public final String getNameOfLocalAttr(final int i) {
		return PprodNameListNil.occurs_local[i];
	}
	public final String getName() {
		return "silver:extension:autoattr:prodNameListNil";
	}
	public final TypeRep getType() {
		return new BaseTypeRep("silver:extension:autoattr:ProdNameList");
	}
	
	
	
	static void initProductionAttributeDefinitions() {

		// An empty string lets the cons case's unparse end with a tail that adds no text.
		synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_extension_autoattr_ProdNameList] = new Lazy() {
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				
				return new StringCatter(
				"");
			}};

		// The empty list closes the append chain built by the cons case, e.g. [x:b] ++ [] gives
		// [x:b].
		synthesizedAttributes[Init.silver_definition_core_names__ON__silver_extension_autoattr_ProdNameList] = new Lazy() {
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				
				return ConsCell.nil;
			}};

	}
	/**
	 * Performs the same checks as the cons case: the result type must unify with ProdNameList,
	 * there must be exactly zero child ASTs, and the annotations must be exactly core:location.
	 * Any supplied child ends the call with an error that reports the count.
	 */
	public static PprodNameListNil reify(NAST origAST, ConsCell rules, TypeRep resultType, NAST[] childASTs, String[] annotationNames, NAST[] annotationASTs) {
		assert (annotationNames.length == annotationASTs.length);
		int iaCoreLocation = 0;
		
		TypeRep givenType = new BaseTypeRep("silver:extension:autoattr:ProdNameList");
		if(!TypeRep.unify(resultType, givenType)) throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:extension:autoattr:prodNameListNil AST.");
		
		
		// Check arity
		if(childASTs.length != 0) {
			throw new SilverError("Production silver:extension:autoattr:prodNameListNil expected 0 child(ren), but got " + childASTs.length + ".");
		}

		// Check expected annotations
		String[] expectedAnnotationNames = {"core:location"};
		// Order and count must match exactly, so a missing location or an extra annotation is
		// rejected.
		if(!Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new SilverError("Production silver:extension:autoattr:prodNameListNil expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
		}
		Object core_location = null;
		
		
		// Construct annotations
		try {
			core_location = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch(SilverException s) {
			throw new common.exceptions.AnnotationReifyTraceException("silver:extension:autoattr:prodNameListNil", "core:location", s);
		}
		return new PprodNameListNil(core_location);
	}
	public static final NodeFactory<NProdNameList> factory = new Factory();
	public static final class Factory extends NodeFactory<NProdNameList> {
		public final NProdNameList invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// Only annotations[0] is read, so an empty children array is accepted.
			return new PprodNameListNil(annotations[0]);
		}
		public final FunctionTypeRep getType() {
			return new FunctionTypeRep(new BaseTypeRep("silver:extension:autoattr:ProdNameList"), new TypeRep[] {  }, new String[]{ "core:location" }, new TypeRep[] { new BaseTypeRep("core:Location") });
		}
		public final String toString() {
			return "silver:extension:autoattr:prodNameListNil";
		}
	}
}
