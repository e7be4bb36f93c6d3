/*
 * Is the expression built when a name refers to a pattern-bound variable; its single child is the
 * already decorated QName. Its type, unparse and Java output all come from that QName. The QName's
 * lookupValue gives a declaration whose child 1 is the Java local and whose child 2 is the type,
 * matching PpatternVarDcl's layout. Typechecking adds no constraints: the incoming substitution
 * passes up unchanged and the base error list is empty. Both translations read the bound value
 * from the Java local named by the declaration.
 */
package silver.modification.primitivepattern;

import common.DecoratedNode;
import common.Lazy;
import common.OriginContext;
import common.Thunk;

/**
 * A reference to a name bound by a pattern.
 */
public final class PpatternVarReference extends silver.definition.core.NExpr {
	public static final int i_q = 0;
	/**
	 * The child is stored already decorated, so its attributes are read directly without
	 * decorating it here. For that reason the single entry of childInheritedAttributes is never
	 * allocated and stays null.
	 */
	public static final Class<?>[] childTypes = {common.DecoratedNode.class};
	public static final int num_local_attrs = Init.count_local__ON__silver_modification_primitivepattern_patternVarReference;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final Lazy[] forwardInheritedAttributes = new Lazy[silver.definition.core.NExpr.num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[silver.definition.core.NExpr.num_syn_attrs];
	public static final Lazy[][] childInheritedAttributes = new Lazy[1][];
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

	/**
	 * Holds a DecoratedNode, or a deferred value that getChild_q forces and caches.
	 */
	private Object child_q;
	public PpatternVarReference(final Object c_q, final Object a_core_location) {
		super(a_core_location);
		this.child_q = c_q;
	}

	public static PpatternVarReference rtConstruct(final core.NOriginInfo origin, final Object c_q, final Object a_core_location) {
		return new PpatternVarReference(c_q, a_core_location);
	}

	public final common.DecoratedNode getChild_q() {
		return (common.DecoratedNode) (child_q = common.Util.demand(child_q));
	}

	public Object getChild(final int index) {
		switch(index) {
			case i_q: return getChild_q();
			default: return null;
		}
	}
	/**
	 * Returns q without forcing it, so the result may still be deferred.
	 */
	public Object getChildLazy(final int index) {
		switch(index) {
			case i_q: return child_q;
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
		throw new common.exceptions.SilverInternalError("Production silver:modification:primitivepattern:patternVarReference erroneously claimed to forward");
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
		return "silver:modification:primitivepattern:patternVarReference";
	}

	/**
	 * Unlike PpatternVarDcl, no run-time check of the child's type is made here.
	 */
	public final common.TypeRep getType() {
		return new common.BaseTypeRep("silver:definition:core:Expr");
	}

	static void initProductionAttributeDefinitions() {
		// unparse prints the referenced name exactly as the QName unparses it.
		synthesizedAttributes[silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_Expr] = new Lazy() { public final Object eval(final DecoratedNode context) { final OriginContext originCtx = context.originCtx; return (common.StringCatter) ((DecoratedNode) context.childAsIs(i_q)).synthesized(silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_QName); } };
		// The type is read by position as child 2 of the looked-up declaration. That declaration
		// must therefore hold its Type at index 2, as PpatternVarDcl does with fn, javaName, ty.
		synthesizedAttributes[silver.definition.core.Init.silver_definition_type_typerep__ON__silver_definition_core_Expr] = new Lazy() { public final Object eval(final DecoratedNode context) { final OriginContext originCtx = context.originCtx; return (silver.definition.type.NType) ((silver.definition.env.NDclInfo) ((DecoratedNode) ((DecoratedNode) context.childAsIs(i_q)).synthesized(silver.definition.core.Init.silver_definition_core_lookupValue__ON__silver_definition_core_QName)).synthesized(silver.definition.core.Init.silver_definition_env_dcl__ON__silver_definition_core_QNameLookup)).getChild(2); } };
		// A reference to a bound variable adds no type constraints, so upSubst is just the
		// downSubst received.
		synthesizedAttributes[silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_upSubst__ON__silver_definition_core_Expr] = new Lazy() { public final Object eval(final DecoratedNode context) { final OriginContext originCtx = context.originCtx; return context.inherited(silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_downSubst__ON__silver_definition_core_Expr); } };
		// The errors collection may already exist, so it is created only when absent. setBase then
		// gives this production an empty list as its base contribution.
		if (synthesizedAttributes[silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_Expr] == null) {
			synthesizedAttributes[silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_Expr] = new silver.langutil.CAerrors(silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_Expr);
		}
		((common.CollectionAttribute) synthesizedAttributes[silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_Expr]).setBase(new Lazy() { public final Object eval(final DecoratedNode context) { final OriginContext originCtx = context.originCtx; return common.ConsCell.nil; } });
		// Produces ((T)javaName.eval()), where T is common.DecoratedNode when the final type is an
		// ntOrDecType, and otherwise that type's Java type from transType. .undecorate() is
		// appended only if three things hold: the final type is not ntOrDec, the declared type at
		// child 2 is ntOrDec, and the final type is not decorated. So a value declared decorated
		// is undecorated where an undecorated one is wanted. Example: local v, a final type that
		// translates to Integer, and a declared type that is not ntOrDec give ((Integer)v.eval()).
		synthesizedAttributes[silver.translation.java.core.Init.silver_translation_java_core_translation__ON__silver_definition_core_Expr] = new Lazy() { public final Object eval(final DecoratedNode context) { final OriginContext originCtx = context.originCtx; final silver.definition.type.NType ft = silver.translation.java.core.PfinalType.invoke(originCtx, context); return new common.StringCatter("((" + (ft instanceof silver.definition.type.PntOrDecType ? "common.DecoratedNode" : String.valueOf((Object) ft.decorate(context, (Lazy[]) null).synthesized(silver.translation.java.type.Init.silver_translation_java_type_transType__ON__silver_definition_type_Type))) + ")" + String.valueOf(((silver.definition.env.NDclInfo) ((DecoratedNode) ((DecoratedNode) context.childAsIs(i_q)).synthesized(silver.definition.core.Init.silver_definition_core_lookupValue__ON__silver_definition_core_QName)).synthesized(silver.definition.core.Init.silver_definition_env_dcl__ON__silver_definition_core_QNameLookup)).getChild(1)) + ".eval()" + (!(ft instanceof silver.definition.type.PntOrDecType) && ((silver.definition.env.NDclInfo) ((DecoratedNode) ((DecoratedNode) context.childAsIs(i_q)).synthesized(silver.definition.core.Init.silver_definition_core_lookupValue__ON__silver_definition_core_QName)).synthesized(silver.definition.core.Init.silver_definition_env_dcl__ON__silver_definition_core_QNameLookup)).getChild(2) instanceof silver.definition.type.PntOrDecType && !((Boolean) ft.decorate(context, (Lazy[]) null).synthesized(silver.definition.type.Init.silver_definition_type_isDecorated__ON__silver_definition_type_Type)) ? ".undecorate()" : "") + ")"); } };
		// The lazy form is only the Java local's name, so the value is passed along without
		// calling eval.
		synthesizedAttributes[silver.translation.java.core.Init.silver_translation_java_core_lazyTranslation__ON__silver_definition_core_Expr] = new Lazy() { public final Object eval(final DecoratedNode context) { final OriginContext originCtx = context.originCtx; return new common.StringCatter(String.valueOf(((silver.definition.env.NDclInfo) ((DecoratedNode) ((DecoratedNode) context.childAsIs(i_q)).synthesized(silver.definition.core.Init.silver_definition_core_lookupValue__ON__silver_definition_core_QName)).synthesized(silver.definition.core.Init.silver_definition_env_dcl__ON__silver_definition_core_QNameLookup)).getChild(1))); } };
	}

	/**
	 * The result type must unify with Expr, there must be exactly one child, and the annotations
	 * must be exactly core:location. q is reified as a Decorated QName, matching how the
	 * constructor expects it.
	 */
	public static PpatternVarReference reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		assert annotationNames.length == annotationASTs.length;
		final common.TypeRep givenType = new common.BaseTypeRep("silver:definition:core:Expr");
		if(!common.TypeRep.unify(resultType, givenType)) {
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:modification:primitivepattern:patternVarReference AST.");
		}
		if(childASTs.length != 1) {
			throw new common.exceptions.SilverError("Production silver:modification:primitivepattern:patternVarReference expected 1 child(ren), but got " + childASTs.length + ".");
		}
		final String[] expectedAnnotationNames = new String[] {"core:location"};
		if(!java.util.Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new common.exceptions.SilverError("Production silver:modification:primitivepattern:patternVarReference expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		}
		Object c_q = null;
		try {
			c_q = common.Reflection.reify(rules, new common.DecoratedTypeRep(new common.BaseTypeRep("silver:definition:core:QName")), childASTs[0]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:modification:primitivepattern:patternVarReference", "q", 1, 0, e);
		}
		Object a_core_location = null;
		try {
			a_core_location = common.Reflection.reify(rules, new common.BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.AnnotationReifyTraceException("silver:modification:primitivepattern:patternVarReference", "core:location", e);
		}
		return new PpatternVarReference(c_q, a_core_location);
	}

	public static final common.NodeFactory<silver.definition.core.NExpr> factory = new Factory();

	public static final class Factory extends common.NodeFactory<silver.definition.core.NExpr> {
		@Override
		public final silver.definition.core.NExpr invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// originCtx is not used, and children[0] must already be the decorated QName.
			return new PpatternVarReference(children[0], annotations[0]);
		}
		@Override
		public final common.FunctionTypeRep getType() {
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:core:Expr"), new common.TypeRep[] {new common.DecoratedTypeRep(new common.BaseTypeRep("silver:definition:core:QName"))}, new String[] {"core:location"}, new common.TypeRep[] {new common.BaseTypeRep("core:Location")});
		}
		@Override
		public final String toString() {
			return "silver:modification:primitivepattern:patternVarReference";
		}
	}
}
