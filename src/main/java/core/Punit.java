/*
 * Represents the single value of the core:Unit nonterminal as a node with no children, no forward
 * and no locals of its own. Instances come from the constructor, rtConstruct, the shared factory
 * or reify. Only reify checks its input, and it rejects an AST whose type, child count or
 * annotations don't fit. The static Lazy tables are shared by every instance, and the getters
 * index straight into them, so their sizes set the valid key ranges.
 */
package core;

import common.FunctionTypeRep;
import common.Lazy;
import common.NodeFactory;
import common.OriginContext;
import common.exceptions.TraceException;

/**
 * Production core:unit, the one value of core:Unit.
 */
public final class Punit extends NUnit {

	/**
	 * Empty because the production has no children; getChild and getChildLazy return null for
	 * every index.
	 */
	public static final Class<?>[] childTypes = new Class<?>[] {};
	public static final int num_local_attrs = Init.count_local__ON__core_unit;
	public static final String[] occurs_local = new String[num_local_attrs];

	public static final Lazy[] forwardInheritedAttributes = new Lazy[num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[num_syn_attrs];
	/**
	 * Zero length, so getChildInheritedAttributes gets an index out of range for any key.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[0][];
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

	public Punit() {
		super();
	}

	/**
	 * The origin is not used, so the result is the same as calling the constructor.
	 */
	public static Punit rtConstruct(final NOriginInfo origin) {
		return new Punit();
	}

	@Override
	public Object getChild(final int index) {
		switch(index) {
		default: return null;
		}
	}

	@Override
	public Object getChildLazy(final int index) {
		switch(index) {
		default: return null;
		}
	}

	public final int getNumberOfChildren() {
		return 0;
	}

	@Override
	public Lazy getSynthesized(final int index) {
		return synthesizedAttributes[index];
	}
	@Override
	public Lazy[] getLocalInheritedAttributes(final int key) {
		return localInheritedAttributes[key];
	}
	@Override
	public Lazy[] getChildInheritedAttributes(final int key) {
		return childInheritedAttributes[key];
	}

	@Override
	public boolean hasForward() { return false; }

	@Override
	public common.Node evalForward(final common.DecoratedNode context) {
		throw new common.exceptions.SilverInternalError("Production core:unit erroneously claimed to forward");
	}

	@Override
	public Lazy getForwardInheritedAttributes(final int index) {
		return forwardInheritedAttributes[index];
	}
	@Override
	public Lazy getLocal(final int key) {
		return localAttributes[key];
	}
	@Override
	public final int getNumberOfLocalAttrs() {
		return num_local_attrs;
	}
	@Override
	public final String getNameOfLocalAttr(final int index) {
		return occurs_local[index];
	}

	@Override
	public String getName() {
		return "core:unit";
	}

	@Override
	public final common.TypeRep getType() {
		return new common.BaseTypeRep("core:Unit");
	}

	/**
	 * Defines no attribute equations for this production.
	 */
	static void initProductionAttributeDefinitions() {
	}

	/**
	 * Checks run in a fixed order: type first, then child count, then annotation names, and the
	 * first mismatch throws a SilverError. For example, a resultType of core:Unit or an unbound
	 * type variable unifies, while any other base type fails before childASTs is looked at. Only
	 * an empty annotationNames array passes the Arrays.equals test.
	 */
	public static Punit reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		assert(annotationNames.length == annotationASTs.length);
		final common.TypeRep givenType = new common.BaseTypeRep("core:Unit");
		if(!common.TypeRep.unify(resultType, givenType)) {
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production core:unit AST.");
		}
		if(childASTs.length != 0) {
			throw new common.exceptions.SilverError("Production core:unit expected 0 child(ren), but got " + childASTs.length + ".");
		}
		final String[] expectedAnnotationNames = new String[] {};
		if(!java.util.Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new common.exceptions.SilverError("Production core:unit expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		}
		return new Punit();
	}

	/**
	 * One shared factory. Its invoke ignores the origin context, children and annotations and
	 * returns a fresh node on each call.
	 */
	public static final NodeFactory<NUnit> factory = new Factory();

	public static final class Factory extends NodeFactory<NUnit> {
		@Override
		public final NUnit invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			return new Punit();
		}

		@Override
		public final FunctionTypeRep getType() {
			return new FunctionTypeRep(new common.BaseTypeRep("core:Unit"), new common.TypeRep[] {}, new String[] {}, new common.TypeRep[] {});
		}

		@Override
		public final String toString() { return "core:unit"; }
	}
}
