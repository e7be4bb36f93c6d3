/*
 * Environment definition of type Def that wraps one EnvItem child, d, and reports that item's dcl
 * as its own. Its other two equations, filterDef and mapDef, apply the filterFn or mapFn inherited
 * from the context to the undecorated d. mapDef wraps the mapped item in a new fontStyleDef.
 * getType checks d against EnvItem before it reports Def, and the production does not forward.
 */
package silver.modification.impide;

import common.DecoratedNode;
import common.Lazy;
import common.OriginContext;
import common.Thunk;

/**
 * Environment entry for a font style.
 */
public final class PfontStyleDef extends silver.definition.env.NDef {
	public static final int i_d = 0;
	public static final Class<?>[] childTypes = {silver.definition.env.NEnvItem.class};
	public static final int num_local_attrs = Init.count_local__ON__silver_modification_impide_fontStyleDef;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final Lazy[] forwardInheritedAttributes = new Lazy[silver.definition.env.NDef.num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[silver.definition.env.NDef.num_syn_attrs];
	/**
	 * The static block gives d's slot one entry per EnvItem inherited attribute; this class
	 * assigns none of those entries.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[1][];
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
	static {
		// The length comes from NEnvItem.num_inh_attrs as it was read when that class initialized.
		childInheritedAttributes[i_d] = new Lazy[silver.definition.env.NEnvItem.num_inh_attrs];
	}

	/**
	 * Holds either a deferred value or the resolved EnvItem; getChild_d overwrites it with the
	 * demanded result.
	 */
	private Object child_d;
	public PfontStyleDef(final Object c_d) {
		super();
		this.child_d = c_d;
	}

	public static PfontStyleDef rtConstruct(final core.NOriginInfo origin, final Object c_d) {
		return new PfontStyleDef(c_d);
	}

	public final silver.definition.env.NEnvItem getChild_d() {
		return (silver.definition.env.NEnvItem) (child_d = common.Util.demand(child_d));
	}

	public Object getChild(final int index) {
		switch(index) {
			case i_d: return getChild_d();
			default: return null;
		}
	}
	/**
	 * Returns the stored field without forcing it, unlike getChild.
	 */
	public Object getChildLazy(final int index) {
		switch(index) {
			case i_d: return child_d;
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
		return false;
	}
	public common.Node evalForward(final DecoratedNode context) {
		throw new common.exceptions.SilverInternalError("Production silver:modification:impide:fontStyleDef erroneously claimed to forward");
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
		return "silver:modification:impide:fontStyleDef";
	}

	/**
	 * Forces child d and unifies its runtime type with EnvItem before it answers Def. If
	 * unification fails, SilverInternalError is thrown, and any SilverException raised during the
	 * check is rethrown as a TraceException that names child d.
	 */
	public final common.TypeRep getType() {
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:env:EnvItem"), common.Reflection.getType(getChild_d()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'd' of production 'silver:modification:impide:fontStyleDef'", e);
		}
		return new common.BaseTypeRep("silver:definition:env:Def");
	}

	static void initProductionAttributeDefinitions() {
		// dcl decorates child d and returns d's own dcl attribute, so this definition reports
		// exactly the declaration of the item it wraps.
		synthesizedAttributes[silver.definition.env.Init.silver_definition_env_dcl__ON__silver_definition_env_Def] = new Lazy() { public final Object eval(final DecoratedNode context) { final OriginContext originCtx = context.originCtx; return (silver.definition.env.NDclInfo)context.childDecorated(i_d).synthesized(silver.definition.env.Init.silver_definition_env_dcl__ON__silver_definition_env_EnvItem); } };
		// filterDef invokes the inherited filterFn factory with the undecorated d as its single
		// child and no annotations, and returns the Boolean it yields. Its OriginContext is built
		// from this node's undecorated form.
		synthesizedAttributes[silver.definition.env.Init.silver_definition_env_filterDef__ON__silver_definition_env_Def] = new Lazy() { public final Object eval(final DecoratedNode context) { final OriginContext originCtx = context.originCtx; return ((common.NodeFactory<Boolean>)context.inherited(silver.definition.env.Init.silver_definition_env_filterFn__ON__silver_definition_env_Def)).invoke(new OriginContext(context.undecorate(), null), new Object[] {Thunk.transformUndecorate(context.childDecoratedLazy(i_d))}, null); } };
		// mapDef returns a new fontStyleDef whose child is a Thunk, so mapFn is applied to the
		// undecorated d only when that child is evaluated. The transformed EnvItem therefore stays
		// wrapped in this production.
		synthesizedAttributes[silver.definition.env.Init.silver_definition_env_mapDef__ON__silver_definition_env_Def] = new Lazy() { public final Object eval(final DecoratedNode context) { final OriginContext originCtx = context.originCtx; return new PfontStyleDef(new Thunk<Object>(new Thunk.Evaluable<Object>() { public final Object eval() { return ((common.NodeFactory<silver.definition.env.NEnvItem>)context.inherited(silver.definition.env.Init.silver_definition_env_mapFn__ON__silver_definition_env_Def)).invoke(new OriginContext(context.undecorate(), null), new Object[] {Thunk.transformUndecorate(context.childDecoratedLazy(i_d))}, null); } })); } };
	}

	/**
	 * Checks run in this order: resultType must unify with Def, there must be exactly one child
	 * AST, and there must be no annotation names at all. d is then reified as an EnvItem, and any
	 * SilverException is wrapped in a ChildReifyTraceException that names child d.
	 */
	public static PfontStyleDef reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		assert annotationNames.length == annotationASTs.length;
		final common.TypeRep givenType = new common.BaseTypeRep("silver:definition:env:Def");
		if(!common.TypeRep.unify(resultType, givenType)) {
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:modification:impide:fontStyleDef AST.");
		}
		if(childASTs.length != 1) {
			throw new common.exceptions.SilverError("Production silver:modification:impide:fontStyleDef expected 1 child(ren), but got " + childASTs.length + ".");
		}
		final String[] expectedAnnotationNames = new String[] {};
		if(!java.util.Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new common.exceptions.SilverError("Production silver:modification:impide:fontStyleDef expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		}
		Object c_d = null;
		try {
			c_d = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:env:EnvItem"), childASTs[0]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:modification:impide:fontStyleDef", "d", 1, 0, e);
		}
		return new PfontStyleDef(c_d);
	}

	public static final common.NodeFactory<silver.definition.env.NDef> factory = new Factory();

	/**
	 * invoke reads only children[0], as d; getType declares no annotations for this production.
	 */
	public static final class Factory extends common.NodeFactory<silver.definition.env.NDef> {
		@Override
		public final silver.definition.env.NDef invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			return new PfontStyleDef(children[0]);
		}
		@Override
		public final common.FunctionTypeRep getType() {
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:env:Def"), new common.TypeRep[] {new common.BaseTypeRep("silver:definition:env:EnvItem")}, new String[] {}, new common.TypeRep[] {});
		}
		@Override
		public final String toString() {
			return "silver:modification:impide:fontStyleDef";
		}
	}
}
