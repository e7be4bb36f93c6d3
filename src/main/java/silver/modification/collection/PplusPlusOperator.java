/*
 * Represents the ++ operator as one alternative of the NNameOrBOperator nonterminal, with one
 * child of type TPlusPlus_t and a core:location annotation. Its synthesized attributes unparse it
 * as "++", give a new PplusPlusOperationList as its operation, and give errors an empty list as
 * their base. The attribute tables are static and shared by every instance, and
 * initProductionAttributeDefinitions fills them. The instance getters only read those slots, so
 * that setup has to run before any attribute is demanded. The node never forwards. The
 * constructor, rtConstruct, reify and Factory are four ways to build the same object.
 */
package silver.modification.collection;

import common.DecoratedNode;
import common.Lazy;
import common.OriginContext;
import common.Thunk;

/**
 * The operator ++ combining the contributions to a collection attribute of a list type.
 */
public final class PplusPlusOperator extends NNameOrBOperator {
	/**
	 * Index of the only child. getChild, getChildLazy and reify's childASTs[0] all use position 0.
	 */
	public static final int i_op = 0;
	public static final Class<?>[] childTypes = {silver.definition.core.TPlusPlus_t.class};
	/**
	 * The count comes from Init, and occurs_local, localAttributes and localInheritedAttributes
	 * are all sized by it.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_modification_collection_plusPlusOperator;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final Lazy[] forwardInheritedAttributes = new Lazy[NNameOrBOperator.num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[NNameOrBOperator.num_syn_attrs];
	/**
	 * There is one slot for the single child. Nothing in this class fills it, so
	 * getChildInheritedAttributes(0) returns null.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[1][];
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

	/**
	 * Holds either the child itself or a thunk for it, until getChild_op replaces it with the
	 * demanded value.
	 */
	private Object child_op;
	public PplusPlusOperator(final Object c_op, final Object a_core_location) {
		super(a_core_location);
		this.child_op = c_op;
	}

	/**
	 * The origin argument is not used, so this builds the same node as the constructor.
	 */
	public static PplusPlusOperator rtConstruct(final core.NOriginInfo origin, final Object c_op, final Object a_core_location) {
		return new PplusPlusOperator(c_op, a_core_location);
	}

	public final silver.definition.core.TPlusPlus_t getChild_op() {
		// Writing the demanded value back into the field means a thunk is forced at most once.
		return (silver.definition.core.TPlusPlus_t) (child_op = common.Util.demand(child_op));
	}

	public Object getChild(final int index) {
		switch(index) {
			case i_op: return getChild_op();
			default: return null;
		}
	}
	/**
	 * Returns the field as stored, which may still be an unforced thunk.
	 */
	public Object getChildLazy(final int index) {
		switch(index) {
			case i_op: return child_op;
			default: return null;
		}
	}
	public final int getNumberOfChildren() {
		return 1;
	}
	/**
	 * Indexes come from the Init constants. A slot that initProductionAttributeDefinitions never
	 * set yields null.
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
	 * hasForward returns false, so reaching this method means a caller ignored that answer; it
	 * always throws.
	 */
	public common.Node evalForward(final DecoratedNode context) {
		throw new common.exceptions.SilverInternalError("Production silver:modification:collection:plusPlusOperator erroneously claimed to forward");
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
		return "silver:modification:collection:plusPlusOperator";
	}

	/**
	 * Forces the child and checks that its runtime type unifies with PlusPlus_t. A failure is
	 * rethrown with the child's name 'op'.
	 */
	public final common.TypeRep getType() {
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:PlusPlus_t"), common.Reflection.getType(getChild_op()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'op' of production 'silver:modification:collection:plusPlusOperator'", e);
		}
		return new common.BaseTypeRep("silver:modification:collection:NameOrBOperator");
	}

	/**
	 * Writes this production's definitions into the shared static slots, using Init's attribute
	 * indexes.
	 */
	static void initProductionAttributeDefinitions() {
		synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_modification_collection_NameOrBOperator] = new Lazy() { public final Object eval(final DecoratedNode context) { final OriginContext originCtx = context.originCtx; return new common.StringCatter("++"); } };
		synthesizedAttributes[Init.silver_modification_collection_operation__ON__silver_modification_collection_NameOrBOperator] = new Lazy() { public final Object eval(final DecoratedNode context) { final OriginContext originCtx = context.originCtx; return new PplusPlusOperationList(); } };
		// The errors collection object may already exist because another production created it, so
		// it is built only if the slot is empty. setBase then gives it an empty list as its
		// starting value.
		if (synthesizedAttributes[Init.silver_langutil_errors__ON__silver_modification_collection_NameOrBOperator] == null) {
			synthesizedAttributes[Init.silver_langutil_errors__ON__silver_modification_collection_NameOrBOperator] = new silver.langutil.CAerrors(Init.silver_langutil_errors__ON__silver_modification_collection_NameOrBOperator);
		}
		((common.CollectionAttribute) synthesizedAttributes[Init.silver_langutil_errors__ON__silver_modification_collection_NameOrBOperator]).setBase(new Lazy() { public final Object eval(final DecoratedNode context) { final OriginContext originCtx = context.originCtx; return common.ConsCell.nil; } });
	}

	/**
	 * The checks run cheapest first: result type, then child count, then annotation names, and
	 * only then reification of the child and the location.
	 */
	public static PplusPlusOperator reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		assert annotationNames.length == annotationASTs.length;
		final common.TypeRep givenType = new common.BaseTypeRep("silver:modification:collection:NameOrBOperator");
		if(!common.TypeRep.unify(resultType, givenType)) {
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:modification:collection:plusPlusOperator AST.");
		}
		if(childASTs.length != 1) {
			throw new common.exceptions.SilverError("Production silver:modification:collection:plusPlusOperator expected 1 child(ren), but got " + childASTs.length + ".");
		}
		// Arrays.equals needs exactly this one name, so annotationASTs[0] is always the location.
		final String[] expectedAnnotationNames = new String[] {"core:location"};
		if(!java.util.Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new common.exceptions.SilverError("Production silver:modification:collection:plusPlusOperator expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		}
		Object c_op = null;
		try {
			c_op = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:PlusPlus_t"), childASTs[0]);
		} catch(common.exceptions.SilverException e) {
			// Arguments are the production, child name, child count 1 and failing index 0, so
			// nested errors keep their position.
			throw new common.exceptions.ChildReifyTraceException("silver:modification:collection:plusPlusOperator", "op", 1, 0, e);
		}
		Object a_core_location = null;
		try {
			a_core_location = common.Reflection.reify(rules, new common.BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.AnnotationReifyTraceException("silver:modification:collection:plusPlusOperator", "core:location", e);
		}
		return new PplusPlusOperator(c_op, a_core_location);
	}

	public static final common.NodeFactory<NNameOrBOperator> factory = new Factory();

	public static final class Factory extends common.NodeFactory<NNameOrBOperator> {
		@Override
		public final NNameOrBOperator invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// children[0] is the op child and annotations[0] the location. originCtx is not used.
			return new PplusPlusOperator(children[0], annotations[0]);
		}
		@Override
		public final common.FunctionTypeRep getType() {
			// One TPlusPlus_t parameter giving NameOrBOperator, plus the single core:location
			// annotation of type Location.
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:modification:collection:NameOrBOperator"), new common.TypeRep[] {new common.BaseTypeRep("silver:definition:core:PlusPlus_t")}, new String[] {"core:location"}, new common.TypeRep[] {new common.BaseTypeRep("core:Location")});
		}
		@Override
		public final String toString() {
			return "silver:modification:collection:plusPlusOperator";
		}
	}
}
