/*
 * Decides whether two declarations have type schemes of equal arity. The static invoke stores both
 * arguments as children 0 and 1 and decorates the node. For each child it takes the synthesized
 * typeScheme, decorates that PolyType with no inherited attributes and reads its arity. The two
 * arity Integers are compared as int values. Children are forced only when first demanded, and the
 * nested Factory exposes the same call through an argument array.
 */
package silver.extension.treegen;

import common.FunctionNode;
import common.Lazy;
import common.NodeFactory;

public final class PprodDclInfoNumChildEq extends FunctionNode {
  /**
   * Child positions: l is the left declaration and r the right one; these indices are shared by
   * getChild, getChildLazy and childInheritedAttributes.
   */
  public static final int i_l = 0;
  public static final int i_r = 1;

	public static final Class<?> [] childTypes = {silver.definition.env.NDclInfo.class, silver.definition.env.NDclInfo.class};

	public static final int num_local_attrs = Init.count_local__ON__silver_extension_treegen_prodDclInfoNumChildEq;
	public static final String [] occurs_local = new String [num_local_attrs];

	/**
	 * One inherited-attribute slot array per child, each sized to DclInfo's inherited attribute
	 * count.
	 */
	public static final Lazy [][] childInheritedAttributes = new Lazy[2][];
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy [][] localInheritedAttributes = new Lazy[num_local_attrs][];
	static {
		childInheritedAttributes[i_l] = new Lazy[silver.definition.env.NDclInfo.num_inh_attrs];
		childInheritedAttributes[i_r] = new Lazy[silver.definition.env.NDclInfo.num_inh_attrs];
	}


	private Object child_l;
	public final silver.definition.env.NDclInfo getChild_l() {
		// Forcing the child replaces the stored thunk with its value, so both getters evaluate
		// each argument at most once.
		return (silver.definition.env.NDclInfo) (child_l = common.Util.demand(child_l));
	}


	private Object child_r;
	public final silver.definition.env.NDclInfo getChild_r() {
		return (silver.definition.env.NDclInfo) (child_r = common.Util.demand(child_r));
	}


	public PprodDclInfoNumChildEq(final Object param_l, final Object param_r) {
		super();
		this.child_l = param_l;
		this.child_r = param_r;
	}

	@Override
	public Object getChild(final int index) {
		switch (index) {
		case i_l: return getChild_l();
		case i_r: return getChild_r();
		// Indices other than 0 and 1 give null.
		default: return null;
		}
	}


	@Override
	public Object getChildLazy(final int index) {
		switch (index) {
		case i_l: return this.child_l;
		// Unlike getChild, this returns the raw, possibly unforced value.
		case i_r: return this.child_r;
		default: return null;
		}
	}

	@Override
	public final int getNumberOfChildren() {
		return 2;
	}

	@Override public Lazy [] getLocalInheritedAttributes(final int key) {
		return localInheritedAttributes[key];
	}

	@Override public Lazy [] getChildInheritedAttributes(final int key) {
		return childInheritedAttributes[key];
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
	public final String getNameOfLocalAttr(final int i) {
		return occurs_local[i];
	}

	@Override
	public String getName() {
		return "silver:extension:treegen:prodDclInfoNumChildEq";
	}

	public static Boolean invoke(final common.OriginContext originCtx,final Object param_l,final Object param_r) {
		try {
			common.DecoratedNode context = new PprodDclInfoNumChildEq(param_l, param_r).decorate(originCtx);
			// Both sides unbox through intValue, so the comparison is numeric rather than by
			// Integer identity. For example, arities 2 and 2 give true, and 2 and 3 give false.
			// Each PolyType is decorated with context as parent and a null inherited array before
			// arity is read.
			return java.lang.Boolean.valueOf((((Integer) ((silver.definition.type.NPolyType) context.childDecorated(i_l).synthesized(silver.definition.env.Init.silver_definition_env_typeScheme__ON__silver_definition_env_DclInfo)).decorate(context, (common.Lazy[])null).synthesized(silver.definition.type.Init.silver_definition_type_arity__ON__silver_definition_type_PolyType))).intValue()==((Integer) ((silver.definition.type.NPolyType) context.childDecorated(i_r).synthesized(silver.definition.env.Init.silver_definition_env_typeScheme__ON__silver_definition_env_DclInfo)).decorate(context, (common.Lazy[])null).synthesized(silver.definition.type.Init.silver_definition_type_arity__ON__silver_definition_type_PolyType)).intValue());
		} catch (Throwable t) {
			// Failures from either child or from the arity lookup are wrapped with this function's
			// name.
			throw new common.exceptions.TraceException("Error while evaluating function silver:extension:treegen:prodDclInfoNumChildEq",t);
		}
	}

	public static final class Factory extends common.NodeFactory<Boolean> {
		public final Boolean invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// Argument order matters for the child indices: children[0] becomes l and children[1]
			// becomes r.
			return PprodDclInfoNumChildEq.invoke(originCtx, children[0], children[1]);
		}

		public final common.FunctionTypeRep getType() {
			// Boolean result from two DclInfo arguments, with no named parameters.
			return new common.FunctionTypeRep(new common.BaseTypeRep("Boolean"), new common.TypeRep[]{new common.BaseTypeRep("silver:definition:env:DclInfo"), new common.BaseTypeRep("silver:definition:env:DclInfo")}, new String[]{}, new common.TypeRep[]{});
		}

		public final String toString() {
			return "silver:extension:treegen:prodDclInfoNumChildEq";
		}
	}

	public static final NodeFactory<? extends Boolean> factory = new Factory();
}
