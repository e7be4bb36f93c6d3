/*
 * Represents a node of the Operation type that has no children and never forwards. Each of
 * rtConstruct, reify and Factory.invoke returns a new PborOperation. Attribute lookups index into
 * static Lazy tables that all instances share. Those tables are sized at class load from counts
 * held by Init and NOperation. reify checks a reflected AST's type, child count and annotation
 * names before it builds the node.
 */
package silver.modification.collection;

import common.NodeFactory;

import core.NOriginInfo;
import core.reflect.NAST;

public final class PborOperation extends NOperation  {
	/**
	 * Empty because this production takes no children, which matches getNumberOfChildren returning
	 * 0.
	 */
	final public static Class<?>[] childTypes = new Class<?>[] {};

/**
 * The origin argument is not stored, so the node carries no origin information from this path.
 */
public static PborOperation rtConstruct(final NOriginInfo origin) {
		return new PborOperation();
	}

	/**
	 * Every index falls to the default and returns null rather than throwing, so an out-of-range
	 * index is not signalled here.
	 */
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

	public final int getNumberOfChildren() {
		return 0;
	}

	final public static int num_local_attrs = silver.modification.collection.Init.count_local__ON__silver_modification_collection_borOperation;
	final public static String[] occurs_local = new String[num_local_attrs];
	final public static common.Lazy[] forwardInheritedAttributes = new common.Lazy[silver.modification.collection.NOperation.num_inh_attrs];
	final public static common.Lazy[] synthesizedAttributes = new common.Lazy[silver.modification.collection.NOperation.num_syn_attrs];
	/**
	 * The outer array has length zero, so getChildInheritedAttributes throws
	 * ArrayIndexOutOfBoundsException for any key.
	 */
	final public static common.Lazy[][] childInheritedAttributes = new common.Lazy[0][];
	/**
	 * Static, so every instance reads the same local attribute slots; entries stay null unless
	 * something outside this class fills them.
	 */
	final public static common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];

	public common.Lazy getSynthesized(final int index) {
		return synthesizedAttributes[index];
	}

	public common.Lazy[] getLocalInheritedAttributes(final int key) {
		return localInheritedAttributes[key];
	}
	/**
	 * Declared below its getter but still initialised at class load, before any instance method
	 * can run.
	 */
	final public static common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];

	public common.Lazy[] getChildInheritedAttributes(final int key) {
		return childInheritedAttributes[key];
	}

	/**
	 * Because this returns false, evalForward should never be called, and it throws
	 * SilverInternalError if it is.
	 */
	@Override
	public boolean hasForward() {
		return false;
	}

	public common.Node evalForward(final common.DecoratedNode context) {
		throw new common.exceptions.SilverInternalError("Production silver:modification:collection:borOperation erroneously claimed to forward");
	}

	public common.Lazy getForwardInheritedAttributes(final int index) {
		return forwardInheritedAttributes[index];
	}

	public common.Lazy getLocal(final int key) {
		return localAttributes[key];
	}

	public final int getNumberOfLocalAttrs() {
		return num_local_attrs;
	}

	public final String getNameOfLocalAttr(final int index) {
		return occurs_local[index];
	}

	public String getName() {
		return "silver:modification:collection:borOperation";
	}

	public final common.TypeRep getType() {
		return new common.BaseTypeRep("silver:modification:collection:Operation");
	}

	/**
	 * Empty, so nothing here fills the static attribute tables and their entries remain null.
	 */
	static void initProductionAttributeDefinitions() { }

	/**
	 * Checks run in this order: the result type must unify with Operation, then there must be zero
	 * child ASTs, then the annotation names must equal the empty list. For example, one child AST
	 * fails with "expected 0 child(ren), but got 1."
	 */
	public static PborOperation reify(final NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
		// Only checked when Java assertions are enabled.
		assert annotationNames.length == annotationASTs.length;
		final common.TypeRep givenType = new common.BaseTypeRep("silver:modification:collection:Operation");
		if(!common.TypeRep.unify(resultType, givenType)) {
		  throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:modification:collection:borOperation AST.");
		}
		if(childASTs.length != 0) {
		  throw new common.exceptions.SilverError("Production silver:modification:collection:borOperation expected 0 child(ren), but got " + childASTs.length +  ".");
		}
		final String[] expectedAnnotationNames = new String[] {  };
		if (!java.util.Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new common.exceptions.SilverError("Production silver:modification:collection:borOperation expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		}
		return new PborOperation();
	}

	/**
	 * A single shared factory; invoke ignores its children and annotations arrays and always
	 * builds a childless node.
	 */
	public static final NodeFactory<NOperation> factory = new Factory();
	public static final class Factory extends NodeFactory<NOperation> {

		@Override
		public final NOperation invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
			return new PborOperation();
		}

		@Override
		public final common.FunctionTypeRep getType() {
			// Describes a function that takes no parameters and no annotations and yields an
			// Operation.
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:modification:collection:Operation"), new common.TypeRep[] {  },new String[] {  }, new common.TypeRep[] {  });
		}

		@Override
		public final String toString() {
			return "silver:modification:collection:borOperation";
		}
	}

}
