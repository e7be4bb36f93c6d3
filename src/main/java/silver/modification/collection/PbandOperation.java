/*
 * Builds a leaf Operation node with no children, no annotations, no forward and no attribute
 * definitions of its own. The constructor, rtConstruct, reify and Factory.invoke all return a
 * fresh instance with no per-instance fields. Its static tables are sized from shared counts, and
 * initProductionAttributeDefinitions leaves them unfilled.
 */
package silver.modification.collection;

import common.BaseTypeRep;
import common.DecoratedNode;
import common.FunctionTypeRep;
import common.Node;
import common.NodeFactory;
import common.OriginContext;
import common.TypeRep;
import common.Util;

import core.NOriginInfo;
import core.reflect.NAST;

public final class PbandOperation extends NOperation {
	public static final Class<?> [] childTypes = {};
	public static final int num_local_attrs = Init.count_local__ON__silver_modification_collection_bandOperation;
	public static final String [] occurs_local = new String [num_local_attrs];
	public static final common.Lazy [] forwardInheritedAttributes = new common.Lazy [num_inh_attrs];
	public static final common.Lazy [] synthesizedAttributes = new common.Lazy [num_syn_attrs];
	/**
	 * With zero rows, getChildInheritedAttributes throws ArrayIndexOutOfBoundsException for any
	 * index.
	 */
	public static final common.Lazy [] [] childInheritedAttributes = new common.Lazy [0] [];
	public static final common.Lazy [] localAttributes= new common.Lazy [num_local_attrs];
	public static final common.Lazy [] [] localInheritedAttributes= new common.Lazy [PbandOperation.num_local_attrs] [];
	public PbandOperation() {
		super();
	}
	/**
	 * The origin is not passed on; the result matches the plain constructor.
	 */
	public static PbandOperation rtConstruct(final NOriginInfo origin) {
		return new PbandOperation();
	}
	/**
	 * There are no children, so every index, including 0, yields null; getChildLazy behaves the
	 * same way.
	 */
	public Object getChild(final int i) {
		switch (i) {
			default: return null;
		}
	}
	public Object getChildLazy(final int i) {
		switch (i) {
			default: return null;
		}
	}
	public final int getNumberOfChildren() {
		return 0;
	}
	public common.Lazy getSynthesized(final int i) {
		return synthesizedAttributes[i];
	}
	public common.Lazy [] getLocalInheritedAttributes(final int i) {
		return localInheritedAttributes[i];
	}
	public common.Lazy [] getChildInheritedAttributes(final int i) {
		return childInheritedAttributes[i];
	}
	/**
	 * Callers must check this before calling evalForward, because evalForward only throws.
	 */
	public boolean hasForward() {
		return false;
	}
	public Node evalForward(final DecoratedNode context) {
		throw new common.exceptions.SilverInternalError("Production silver:modification:collection:bandOperation erroneously claimed to forward");
	}
	public common.Lazy getForwardInheritedAttributes(final int i) {
		return forwardInheritedAttributes[i];
	}
	public common.Lazy getLocal(final int i) {
		return localAttributes[i];
	}
	public final int getNumberOfLocalAttrs() {
		return num_local_attrs;
	}
	public final String getNameOfLocalAttr(final int i) {
		return occurs_local[i];
	}
	public String getName() {
		return "silver:modification:collection:bandOperation";
	}
	/**
	 * Unlike the six-child production, no children need unifying, so the type is a constant.
	 */
	public final TypeRep getType() {
		return new BaseTypeRep("silver:modification:collection:Operation");
	}
	/**
	 * Nothing is installed here, so the synthesized and local slots this class sizes stay null and
	 * getSynthesized returns null.
	 */
	static void initProductionAttributeDefinitions() {
	}
	/**
	 * The result type must unify with Operation, there must be no child ASTs, and the annotation
	 * names must be an empty array; any other name list fails the Arrays.equals check.
	 */
	public static PbandOperation reify(final NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
		assert annotationNames.length == annotationASTs.length;
		final common.TypeRep givenType = new BaseTypeRep("silver:modification:collection:Operation");
		if (!TypeRep.unify(resultType, givenType)) {
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:modification:collection:bandOperation AST.");
		}
		if (childASTs.length != 0) {
			throw new common.exceptions.SilverError("Production silver:modification:collection:bandOperation expected 0 child(ren), but got " + childASTs.length + ".");
		}
		final String[] expectedAnnotationNames = {  };
		if (!java.util.Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new common.exceptions.SilverError("Production silver:modification:collection:bandOperation expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
		}
		return new PbandOperation();
	}
	public static final class Factory extends NodeFactory<NOperation> {
		/**
		 * All three arguments are disregarded; every call yields a new childless node.
		 */
		public final NOperation invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			return new PbandOperation();
		}
		public final FunctionTypeRep getType() {
			// A function type with no parameters and no annotations, returning Operation.
			return new FunctionTypeRep(new BaseTypeRep("silver:modification:collection:Operation"), new TypeRep [] {  }, new String [] {  }, new TypeRep [] {  });
		}
		public final String toString() {
			return "silver:modification:collection:bandOperation";
		}
	}
	public static final NodeFactory<NOperation> factory = new Factory();
}
