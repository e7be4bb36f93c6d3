/*
 * Declaration entry of type DclInfo that holds one string child, fn, and passes the sourceGrammar
 * and sourceLocation annotations to its superclass. Its only synthesized equation, fullName,
 * returns fn as it is, so the declared name is that string. Nodes come from the constructor,
 * rtConstruct, the shared Factory, or reify, which validates a reflected AST before building one.
 * The production does not forward.
 */
package silver.modification.impide;

import common.DecoratedNode;
import common.Lazy;
import common.OriginContext;
import common.Thunk;

/**
 * A font style declared for the IDE.
 */
public final class PfontDcl extends silver.definition.env.NDclInfo {
	/**
	 * Index of fn in the child arrays and in both getChild switches.
	 */
	public static final int i_fn = 0;
	public static final Class<?>[] childTypes = {common.StringCatter.class};
	public static final int num_local_attrs = Init.count_local__ON__silver_modification_impide_fontDcl;
	public static final String[] occurs_local = new String[num_local_attrs];
	/**
	 * Static tables shared by all instances and sized from the NDclInfo counters;
	 * initProductionAttributeDefinitions fills the synthesized table.
	 */
	public static final Lazy[] forwardInheritedAttributes = new Lazy[silver.definition.env.NDclInfo.num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[silver.definition.env.NDclInfo.num_syn_attrs];
	/**
	 * Has one slot, for fn, which this class leaves null.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[1][];
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

	/**
	 * Holds either a deferred value or the resolved StringCatter; getChild_fn overwrites it with
	 * the demanded result.
	 */
	private Object child_fn;
	/**
	 * The annotations go to the NDclInfo constructor; only fn is stored here.
	 */
	public PfontDcl(final Object c_fn, final Object a_silver_definition_env_sourceGrammar, final Object a_silver_definition_env_sourceLocation) {
		super(a_silver_definition_env_sourceGrammar, a_silver_definition_env_sourceLocation);
		this.child_fn = c_fn;
	}

	public static PfontDcl rtConstruct(final core.NOriginInfo origin, final Object c_fn, final Object a_silver_definition_env_sourceGrammar, final Object a_silver_definition_env_sourceLocation) {
		return new PfontDcl(c_fn, a_silver_definition_env_sourceGrammar, a_silver_definition_env_sourceLocation);
	}

	public final common.StringCatter getChild_fn() {
		return (common.StringCatter) (child_fn = common.Util.demand(child_fn));
	}

	/**
	 * Index 0 forces and returns fn; any other index returns null instead of throwing.
	 * getChildLazy returns the stored field without forcing it.
	 */
	public Object getChild(final int index) {
		switch(index) {
			case i_fn: return getChild_fn();
			default: return null;
		}
	}
	public Object getChildLazy(final int index) {
		switch(index) {
			case i_fn: return child_fn;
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
	/**
	 * There is no forward, so evalForward throws SilverInternalError if it is called anyway.
	 */
	public boolean hasForward() {
		return false;
	}
	public common.Node evalForward(final DecoratedNode context) {
		throw new common.exceptions.SilverInternalError("Production silver:modification:impide:fontDcl erroneously claimed to forward");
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
		return "silver:modification:impide:fontDcl";
	}

	public final common.TypeRep getType() {
		return new common.BaseTypeRep("silver:definition:env:DclInfo");
	}

	/**
	 * Installs the fullName equation, which takes child fn as it is from the decorated context.
	 * For example, a declaration whose fn is "Bold" gets the fullName "Bold".
	 */
	static void initProductionAttributeDefinitions() {
		synthesizedAttributes[silver.definition.env.Init.silver_definition_env_fullName__ON__silver_definition_env_DclInfo] = new Lazy() { public final Object eval(final DecoratedNode context) { final OriginContext originCtx = context.originCtx; return (common.StringCatter)context.childAsIs(i_fn); } };
	}

	/**
	 * Checks run in this order: resultType must unify with DclInfo, there must be exactly one
	 * child AST, and the annotation names must equal sourceGrammar then sourceLocation. fn is then
	 * reified as String, annotationASTs[0] as String and annotationASTs[1] as core:Location. A
	 * failure in any part is wrapped in a trace exception that names that child or annotation.
	 */
	public static PfontDcl reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		assert annotationNames.length == annotationASTs.length;
		final common.TypeRep givenType = new common.BaseTypeRep("silver:definition:env:DclInfo");
		if(!common.TypeRep.unify(resultType, givenType)) {
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:modification:impide:fontDcl AST.");
		}
		if(childASTs.length != 1) {
			throw new common.exceptions.SilverError("Production silver:modification:impide:fontDcl expected 1 child(ren), but got " + childASTs.length + ".");
		}
		final String[] expectedAnnotationNames = new String[] {"silver:definition:env:sourceGrammar", "silver:definition:env:sourceLocation"};
		// Arrays.equals depends on order, so the same two names given in reverse order are
		// rejected.
		if(!java.util.Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new common.exceptions.SilverError("Production silver:modification:impide:fontDcl expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		}
		Object c_fn = null;
		try {
			c_fn = common.Reflection.reify(rules, new common.BaseTypeRep("String"), childASTs[0]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:modification:impide:fontDcl", "fn", 1, 0, e);
		}
		Object a_silver_definition_env_sourceGrammar = null;
		try {
			a_silver_definition_env_sourceGrammar = common.Reflection.reify(rules, new common.BaseTypeRep("String"), annotationASTs[0]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.AnnotationReifyTraceException("silver:modification:impide:fontDcl", "silver:definition:env:sourceGrammar", e);
		}
		Object a_silver_definition_env_sourceLocation = null;
		try {
			a_silver_definition_env_sourceLocation = common.Reflection.reify(rules, new common.BaseTypeRep("core:Location"), annotationASTs[1]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.AnnotationReifyTraceException("silver:modification:impide:fontDcl", "silver:definition:env:sourceLocation", e);
		}
		return new PfontDcl(c_fn, a_silver_definition_env_sourceGrammar, a_silver_definition_env_sourceLocation);
	}

	public static final common.NodeFactory<silver.definition.env.NDclInfo> factory = new Factory();

	/**
	 * invoke reads children[0] as fn, annotations[0] as sourceGrammar and annotations[1] as
	 * sourceLocation, in the same order that getType lists them.
	 */
	public static final class Factory extends common.NodeFactory<silver.definition.env.NDclInfo> {
		@Override
		public final silver.definition.env.NDclInfo invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			return new PfontDcl(children[0], annotations[0], annotations[1]);
		}
		@Override
		public final common.FunctionTypeRep getType() {
			// A function from one String child to DclInfo, with the two annotation names paired
			// with the types String and core:Location.
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:env:DclInfo"), new common.TypeRep[] {new common.BaseTypeRep("String")}, new String[] {"silver:definition:env:sourceGrammar", "silver:definition:env:sourceLocation"}, new common.TypeRep[] {new common.BaseTypeRep("String"), new common.BaseTypeRep("core:Location")});
		}
		@Override
		public final String toString() {
			return "silver:modification:impide:fontDcl";
		}
	}
}
