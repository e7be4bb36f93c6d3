/*
 * Builds the type-level node for a list type, with one element-type child and no annotations.
 * evalForward forwards to an application of a list constructor type to that child, so most type
 * behaviour comes from the forward. Only typepp is defined directly, as the element's typepp
 * wrapped in brackets. The attribute tables are static and shared, reify rebuilds the node from
 * reflective ASTs, and Factory builds it from positional arrays.
 */
package silver.extension.list;

import common.DecoratedNode;
import common.Lazy;
import common.OriginContext;
import common.Thunk;

/**
 * The list type [el]; it forwards to the application of the list constructor type to el.
 */
public final class PlistType extends silver.definition.type.NType {
	public static final int i_el = 0;
	/**
	 * childTypes, the index constants and childInheritedAttributes all describe the single child
	 * el at position 0.
	 */
	public static final Class<?>[] childTypes = {silver.definition.type.NType.class};
	public static final int num_local_attrs = Init.count_local__ON__silver_extension_list_listType;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final Lazy[] forwardInheritedAttributes = new Lazy[silver.definition.type.NType.num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[silver.definition.type.NType.num_syn_attrs];
	/**
	 * The one row for el is allocated in the static block below, sized to the inherited attributes
	 * of Type.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[1][];
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
	static {
		childInheritedAttributes[i_el] = new Lazy[silver.definition.type.NType.num_inh_attrs];
	}

	/**
	 * May be an unevaluated thunk until getChild_el demands it.
	 */
	private Object child_el;
	/**
	 * Type nodes take no location annotation, so the superclass gets no arguments.
	 */
	public PlistType(final Object c_el) {
		super();
		this.child_el = c_el;
	}

	/**
	 * The origin argument is ignored.
	 */
	public static PlistType rtConstruct(final core.NOriginInfo origin, final Object c_el) {
		return new PlistType(c_el);
	}

	public final silver.definition.type.NType getChild_el() {
		// The demanded child is written back to the field, so it is forced only once through this
		// getter.
		return (silver.definition.type.NType) (child_el = common.Util.demand(child_el));
	}

	/**
	 * Index 0 is the only valid child; any other index yields null.
	 */
	public Object getChild(final int index) {
		switch(index) {
			case i_el: return getChild_el();
			default: return null;
		}
	}
	public Object getChildLazy(final int index) {
		switch(index) {
			case i_el: return child_el;
			default: return null;
		}
	}
	public final int getNumberOfChildren() {
		return 1;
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
		return true;
	}
	/**
	 * The constructor type is made fresh with no arguments, and el is passed lazily in the form it
	 * is stored.
	 */
	public common.Node evalForward(final DecoratedNode context) {
		final OriginContext originCtx = context.originCtx;
		return new silver.definition.type.PappType(new PlistCtrType(), context.childAsIsLazy(i_el));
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
		return "silver:extension:list:listType";
	}

	public final common.TypeRep getType() {
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:type:Type"), common.Reflection.getType(getChild_el()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'el' of production 'silver:extension:list:listType'", e);
		}
		// The result is always Type once the child's type unifies; a failed check throws a trace
		// naming the child el.
		return new common.BaseTypeRep("silver:definition:type:Type");
	}

	static void initProductionAttributeDefinitions() {
		// Pretty-prints as "[" followed by the child's typepp and then "]"; if el prints as
		// "Integer", the result is "[Integer]".
		synthesizedAttributes[silver.definition.type.Init.silver_definition_type_typepp__ON__silver_definition_type_Type] = new Lazy() { public final Object eval(final DecoratedNode context) { final OriginContext originCtx = context.originCtx; return new common.StringCatter(new common.StringCatter("["), new common.StringCatter((common.StringCatter) context.childDecorated(i_el).synthesized(silver.definition.type.Init.silver_definition_type_typepp__ON__silver_definition_type_Type), new common.StringCatter("]"))); } };
	}

	/**
	 * Checks the requested type, exactly one child and no annotations, then reifies the child.
	 */
	public static PlistType reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		assert annotationNames.length == annotationASTs.length;
		final common.TypeRep givenType = new common.BaseTypeRep("silver:definition:type:Type");
		if(!common.TypeRep.unify(resultType, givenType)) {
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:extension:list:listType AST.");
		}
		if(childASTs.length != 1) {
			throw new common.exceptions.SilverError("Production silver:extension:list:listType expected 1 child(ren), but got " + childASTs.length + ".");
		}
		// Because the expected list is empty, any annotation name supplied makes reify fail.
		final String[] expectedAnnotationNames = new String[] {};
		if(!java.util.Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new common.exceptions.SilverError("Production silver:extension:list:listType expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		}
		Object c_el = null;
		try {
			c_el = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:type:Type"), childASTs[0]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:list:listType", "el", 1, 0, e);
		}
		return new PlistType(c_el);
	}

	public static final common.NodeFactory<silver.definition.type.NType> factory = new Factory();

	public static final class Factory extends common.NodeFactory<silver.definition.type.NType> {
		@Override
		public final silver.definition.type.NType invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// Only children[0] is read; the annotations array is ignored.
			return new PlistType(children[0]);
		}
		@Override
		public final common.FunctionTypeRep getType() {
			// Function type with one Type parameter and empty annotation name and type arrays.
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:type:Type"), new common.TypeRep[] {new common.BaseTypeRep("silver:definition:type:Type")}, new String[] {}, new common.TypeRep[] {});
		}
		@Override
		public final String toString() {
			return "silver:extension:list:listType";
		}
	}
}
