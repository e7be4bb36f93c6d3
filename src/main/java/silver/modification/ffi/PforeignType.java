/*
 * A Type node for a type declared foreign, holding its name fn, its Java type text transType and a
 * list of parameter types. It does not forward: what it answers comes from the synthesized
 * equations that initProductionAttributeDefinitions installs once into the shared table, which
 * derive pretty-printing, naming, free variables, arity and Java translation text from the three
 * children. Nodes are made by the constructor, rtConstruct, the Factory or reify, which validates
 * a reflected AST first.
 */
package silver.modification.ffi;

import common.DecoratedNode;
import common.Lazy;
import common.OriginContext;
import common.Thunk;

/**
 * A type declared foreign: its full name fn, the Java type it translates to, and its type parameters.
 */
public final class PforeignType extends silver.definition.type.NType {
	public static final int i_fn = 0;
	public static final int i_transType = 1;
	public static final int i_params = 2;
	public static final Class<?>[] childTypes = {common.StringCatter.class, common.StringCatter.class, common.ConsCell.class};
	/**
	 * 0 for this production, so the local tables have length 0 and any key given to getLocal or
	 * getNameOfLocalAttr is out of range.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_modification_ffi_foreignType;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final Lazy[] forwardInheritedAttributes = new Lazy[silver.definition.type.NType.num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[silver.definition.type.NType.num_syn_attrs];
	/**
	 * Three slots, none filled here, so getChildInheritedAttributes returns null for every child.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[3][];
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

	private Object child_fn;
	private Object child_transType;
	private Object child_params;
	/**
	 * Stores the three children as given, possibly as thunks; this production takes no
	 * annotations.
	 */
	public PforeignType(final Object c_fn, final Object c_transType, final Object c_params) {
		super();
		this.child_fn = c_fn;
		this.child_transType = c_transType;
		this.child_params = c_params;
	}

	public static PforeignType rtConstruct(final core.NOriginInfo origin, final Object c_fn, final Object c_transType, final Object c_params) {
		return new PforeignType(c_fn, c_transType, c_params);
	}

	/**
	 * Forces the child through Util.demand and keeps the result in the field, so later calls pass
	 * the stored result rather than the thunk.
	 */
	public final common.StringCatter getChild_fn() {
		return (common.StringCatter) (child_fn = common.Util.demand(child_fn));
	}
	public final common.StringCatter getChild_transType() {
		return (common.StringCatter) (child_transType = common.Util.demand(child_transType));
	}
	/**
	 * A ConsCell whose elements the freeVariables equation casts to Type nodes.
	 */
	public final common.ConsCell getChild_params() {
		return (common.ConsCell) (child_params = common.Util.demand(child_params));
	}

	/**
	 * Indices 0 to 2 give forced children; any other index gives null.
	 */
	public Object getChild(final int index) {
		switch(index) {
			case i_fn: return getChild_fn();
			case i_transType: return getChild_transType();
			case i_params: return getChild_params();
			default: return null;
		}
	}
	/**
	 * Same indices as getChild, but the stored field comes back unforced.
	 */
	public Object getChildLazy(final int index) {
		switch(index) {
			case i_fn: return child_fn;
			case i_transType: return child_transType;
			case i_params: return child_params;
			default: return null;
		}
	}
	public final int getNumberOfChildren() {
		return 3;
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
	 * False, so evalForward is not meant to be reached; it throws SilverInternalError if called.
	 */
	public boolean hasForward() {
		return false;
	}
	public common.Node evalForward(final DecoratedNode context) {
		throw new common.exceptions.SilverInternalError("Production silver:modification:ffi:foreignType erroneously claimed to forward");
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
		return "silver:modification:ffi:foreignType";
	}

	public final common.TypeRep getType() {
		return new common.BaseTypeRep("silver:definition:type:Type");
	}

	/**
	 * Fills slots of the Type synthesized table whose indices come from the type, env and Java
	 * translation grammars; slots given no equation here stay null.
	 */
	static void initProductionAttributeDefinitions() {
		// typepp, like typeName below, is just the fn child, e.g. core:IO.
		synthesizedAttributes[silver.definition.type.Init.silver_definition_type_typepp__ON__silver_definition_type_Type] = new Lazy() { public final Object eval(final DecoratedNode context) { final OriginContext originCtx = context.originCtx; return (common.StringCatter) context.childAsIs(i_fn); } };
		// Starts from the empty list and folds setUnionTyVars over params, decorating each with
		// this node as parent and no inherited attributes to read its freeVariables; empty params
		// give nil.
		synthesizedAttributes[silver.definition.type.Init.silver_definition_type_freeVariables__ON__silver_definition_type_Type] = new Lazy() { public final Object eval(final DecoratedNode context) { final OriginContext originCtx = context.originCtx; common.ConsCell acc = common.ConsCell.nil; for (final Object p : context.<common.ConsCell>childAsIs(i_params)) { acc = silver.definition.type.PsetUnionTyVars.invoke(originCtx, acc, ((silver.definition.type.NType) p).decorate(context, (Lazy[]) null).synthesized(silver.definition.type.Init.silver_definition_type_freeVariables__ON__silver_definition_type_Type)); } return acc; } };
		// The number of type parameters, e.g. 2 for a list of two Types and 0 for core:IO's empty
		// list.
		synthesizedAttributes[silver.definition.type.Init.silver_definition_type_kindArity__ON__silver_definition_type_Type] = new Lazy() { public final Object eval(final DecoratedNode context) { final OriginContext originCtx = context.originCtx; return ((common.ConsCell) context.childAsIs(i_params)).length(); } };
		synthesizedAttributes[silver.definition.env.Init.silver_definition_env_typeName__ON__silver_definition_type_Type] = new Lazy() { public final Object eval(final DecoratedNode context) { final OriginContext originCtx = context.originCtx; return (common.StringCatter) context.childAsIs(i_fn); } };
		// Constant false, whatever the children.
		synthesizedAttributes[silver.definition.type.Init.silver_definition_type_isDecorable__ON__silver_definition_type_Type] = new Lazy() { public final Object eval(final DecoratedNode context) { final OriginContext originCtx = context.originCtx; return false; } };
		// The Java type text is taken unchanged from the transType child, e.g. common.IOToken for
		// the IO type.
		synthesizedAttributes[silver.translation.java.type.Init.silver_translation_java_type_transType__ON__silver_definition_type_Type] = new Lazy() { public final Object eval(final DecoratedNode context) { final OriginContext originCtx = context.originCtx; return (common.StringCatter) context.childAsIs(i_transType); } };
		// Replaces every colon in fn with an underscore, so core:IO becomes core_IO.
		synthesizedAttributes[silver.translation.java.type.Init.silver_translation_java_type_transTypeName__ON__silver_definition_type_Type] = new Lazy() { public final Object eval(final DecoratedNode context) { final OriginContext originCtx = context.originCtx; return new common.StringCatter(String.valueOf((Object) context.childAsIs(i_fn)).replace(':', '_')); } };
		// Emits Java source that builds a BaseTypeRep of fn, e.g. new
		// common.BaseTypeRep("core:IO").
		synthesizedAttributes[silver.translation.java.type.Init.silver_translation_java_type_transFreshTypeRep__ON__silver_definition_type_Type] = new Lazy() { public final Object eval(final DecoratedNode context) { final OriginContext originCtx = context.originCtx; return new common.StringCatter("new common.BaseTypeRep(\"" + String.valueOf((Object) context.childAsIs(i_fn)) + "\")"); } };
	}

	/**
	 * Checks that resultType unifies with Type, that there are exactly 3 child ASTs and that no
	 * annotation names are given, since the expected list is empty; then reifies fn and transType
	 * as String and params as a list of Type.
	 */
	public static PforeignType reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		assert annotationNames.length == annotationASTs.length;
		final common.TypeRep givenType = new common.BaseTypeRep("silver:definition:type:Type");
		if(!common.TypeRep.unify(resultType, givenType)) {
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:modification:ffi:foreignType AST.");
		}
		if(childASTs.length != 3) {
			throw new common.exceptions.SilverError("Production silver:modification:ffi:foreignType expected 3 child(ren), but got " + childASTs.length + ".");
		}
		final String[] expectedAnnotationNames = new String[] {};
		if(!java.util.Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new common.exceptions.SilverError("Production silver:modification:ffi:foreignType expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		}
		// A failing child is rethrown naming this production, the child, the count 3 and its
		// index.
		Object c_fn = null;
		try {
			c_fn = common.Reflection.reify(rules, new common.BaseTypeRep("String"), childASTs[0]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:modification:ffi:foreignType", "fn", 3, 0, e);
		}
		Object c_transType = null;
		try {
			c_transType = common.Reflection.reify(rules, new common.BaseTypeRep("String"), childASTs[1]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:modification:ffi:foreignType", "transType", 3, 1, e);
		}
		Object c_params = null;
		try {
			c_params = common.Reflection.reify(rules, new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.BaseTypeRep("silver:definition:type:Type")), childASTs[2]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:modification:ffi:foreignType", "params", 3, 2, e);
		}
		return new PforeignType(c_fn, c_transType, c_params);
	}

	public static final common.NodeFactory<silver.definition.type.NType> factory = new Factory();

	/**
	 * Generic constructor taking children[0], [1] and [2] as fn, transType and params; neither the
	 * annotations array nor the origin context is read.
	 */
	public static final class Factory extends common.NodeFactory<silver.definition.type.NType> {
		@Override
		public final silver.definition.type.NType invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			return new PforeignType(children[0], children[1], children[2]);
		}
		/**
		 * Describes Type ::= String String [Type] with no annotations.
		 */
		@Override
		public final common.FunctionTypeRep getType() {
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:type:Type"), new common.TypeRep[] {new common.BaseTypeRep("String"), new common.BaseTypeRep("String"), new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.BaseTypeRep("silver:definition:type:Type"))}, new String[] {}, new common.TypeRep[] {});
		}
		@Override
		public final String toString() {
			return "silver:modification:ffi:foreignType";
		}
	}
}
