/*
 * Represents one concrete-syntax form of a strategy expression: a someTopDown keyword token, a
 * left parenthesis, an inner strategy expression `s` and a right parenthesis, plus a
 * `core:location` annotation. Children may arrive unevaluated; each typed getter forces its child
 * through `common.Util.demand` and writes the result back into the field. The attribute tables are
 * static, shared by every instance and filled by `initProductionAttributeDefinitions`. That method
 * defines the unparse string, builds the `ast` as a `PsomeTopDown` and passes an extended
 * `givenGenName` down to `s`. Nodes are built by the constructor, `rtConstruct`, `reify` (from a
 * reflected AST) or `Factory`.
 */
package silver.extension.strategyattr;

import silver.definition.core.TLParen_t;
import silver.definition.core.TRParen_t;

public final class Pp_silver_extension_strategyattr_ConcreteSyntax_sv_167_0 extends silver.extension.strategyattr.NStrategyExpr_c {

/**
 * Child positions 0 to 3 in source order: keyword token, left paren, `s`, right paren.
 * `childTypes`, the constructor arguments and the `getChild` switches all rely on this order.
 */
public static final int i__G_3 = 0;
public static final int i__G_2 = 1;
public static final int i_s = 2;
public static final int i__G_0 = 3;

/**
 * Entry k is the class of the child at index k, so the order must match the index constants above.
 */
public static final Class<?>[] childTypes = new Class<?>[] {TSomeTopDown_t.class, TLParen_t.class, NStrategyExpr_c.class, TRParen_t.class};

/**
 * The count comes from `Init`, and `occurs_local` and both local tables are sized by it.
 */
public static final int num_local_attrs = Init.count_local__ON__silver_extension_strategyattr_p_silver_extension_strategyattr_ConcreteSyntax_sv_167_0;

public static final String[] occurs_local = new String[num_local_attrs];

/**
 * These static tables are indexed by attribute numbers from `Init` and are shared by all nodes of
 * this production. They hold nulls until `initProductionAttributeDefinitions` runs.
 */
public static final common.Lazy[] forwardInheritedAttributes = new common.Lazy[silver.extension.strategyattr.NStrategyExpr_c.num_inh_attrs];
public static final common.Lazy[] synthesizedAttributes = new common.Lazy[silver.extension.strategyattr.NStrategyExpr_c.num_syn_attrs];
public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[4][];
static {
	// Only the row for `s` is allocated. Rows 0, 1 and 3 stay null, so
	// `getChildInheritedAttributes` returns null for the three token children.
	childInheritedAttributes[i_s] = new common.Lazy[silver.extension.strategyattr.NStrategyExpr_c.num_inh_attrs];
}
public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];

/**
 * Each field holds either a child value or a not-yet-demanded one. The matching getter replaces it
 * with the demanded result on first access.
 */
private Object child_someTopDown;
private Object child_lParen;
private Object child_s;
private Object child_rParen;

public static final common.NodeFactory<silver.extension.strategyattr.NStrategyExpr_c> factory = new Factory();

/**
 * Stores the children exactly as given, without forcing them. The location goes to the superclass.
 */
public Pp_silver_extension_strategyattr_ConcreteSyntax_sv_167_0(final Object c_someTopDown, final Object c_lParen, final Object c_s, final Object c_rParen, final Object a_core_location) {
	super(a_core_location);
	child_someTopDown = c_someTopDown;
	child_lParen = c_lParen;
	child_s = c_s;
	child_rParen = c_rParen;
}

/**
 * `_origin` is not used; the call is the same as the constructor.
 */
public static Pp_silver_extension_strategyattr_ConcreteSyntax_sv_167_0 rtConstruct(final core.NOriginInfo _origin,
	final Object c_someTopDown,
	final Object c_lParen,
	final Object c_s,
	final Object c_rParen,
	final Object a_core_location
) {
	return new Pp_silver_extension_strategyattr_ConcreteSyntax_sv_167_0(c_someTopDown, c_lParen, c_s, c_rParen, a_core_location);
}

public final TSomeTopDown_t getChild__G_3() {
	// Writing the demanded value back into the field means later calls skip evaluation. The cast
	// throws `ClassCastException` if the child is of another type.
	return (TSomeTopDown_t) (child_someTopDown = common.Util.demand(child_someTopDown));
}
public final TLParen_t getChild__G_2() {
	return (TLParen_t) (child_lParen = common.Util.demand(child_lParen));
}
public final NStrategyExpr_c getChild_s() {
	return (NStrategyExpr_c) (child_s = common.Util.demand(child_s));
}
public final TRParen_t getChild__G_0() {
	return (TRParen_t) (child_rParen = common.Util.demand(child_rParen));
}

/**
 * Forces the requested child. An index outside 0 to 3 yields null.
 */
public Object getChild(final int index) {
	switch(index) {
		case i__G_3: return getChild__G_3();
		case i__G_2: return getChild__G_2();
		case i_s: return getChild_s();
		case i__G_0: return getChild__G_0();
	}
	return null;
}

/**
 * Returns the stored field without forcing it. The result is an unevaluated child or its value,
 * depending on whether a getter has already run.
 */
public Object getChildLazy(final int index) {
	switch(index) {
		case i__G_3: return child_someTopDown;
		case i__G_2: return child_lParen;
		case i_s: return child_s;
		case i__G_0: return child_rParen;
	}
	return null;
}

public final int getNumberOfChildren() {
	return 4;
}

@Override
public common.Lazy getSynthesized(final int index) {
	return synthesizedAttributes[index];
}
@Override
public common.Lazy[] getLocalInheritedAttributes(final int key) {
	return localInheritedAttributes[key];
}
public common.Lazy[] getChildInheritedAttributes(final int key) {
	return childInheritedAttributes[key];
}

@Override
public boolean hasForward() {
	// No forward exists, so `evalForward` only throws and `forwardInheritedAttributes` is never
	// filled here.
	return false;
}

@Override
public common.Node evalForward(final common.DecoratedNode context) {
	throw new common.exceptions.SilverInternalError("Production silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_167_0 erroneously claimed to forward");
}

@Override
public common.Lazy getForwardInheritedAttributes(final int index) {
	return forwardInheritedAttributes[index];
}

@Override
public common.Lazy getLocal(final int key) {
	return localAttributes[key];
}
public final int getNumberOfLocalAttrs() { return num_local_attrs; }
public final String getNameOfLocalAttr(final int i) { return occurs_local[i]; }
@Override
public String getName() {
	return "silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_167_0";
}

@Override
public final common.TypeRep getType() {
	// Forces all four children in order and unifies each with its expected type. A mismatch or
	// error is wrapped with the child's name, so a failure on `s` reports child 's'.
	try {
		if(!common.TypeRep.unify(new common.BaseTypeRep("silver:extension:strategyattr:SomeTopDown_t"), common.Reflection.getType(getChild__G_3()))) { throw new common.exceptions.SilverInternalError("Unification failed."); }
	} catch(common.exceptions.SilverException e) {
		throw new common.exceptions.TraceException("While constructing type of child '_G_3' of production 'silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_167_0'", e);
	}
	try {
		if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:LParen_t"), common.Reflection.getType(getChild__G_2()))) { throw new common.exceptions.SilverInternalError("Unification failed."); }
	} catch(common.exceptions.SilverException e) {
		throw new common.exceptions.TraceException("While constructing type of child '_G_2' of production 'silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_167_0'", e);
	}
	try {
		if(!common.TypeRep.unify(new common.BaseTypeRep("silver:extension:strategyattr:StrategyExpr_c"), common.Reflection.getType(getChild_s()))) { throw new common.exceptions.SilverInternalError("Unification failed."); }
	} catch(common.exceptions.SilverException e) {
		throw new common.exceptions.TraceException("While constructing type of child 's' of production 'silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_167_0'", e);
	}
	try {
		if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:RParen_t"), common.Reflection.getType(getChild__G_0()))) { throw new common.exceptions.SilverInternalError("Unification failed."); }
	} catch(common.exceptions.SilverException e) {
		throw new common.exceptions.TraceException("While constructing type of child '_G_0' of production 'silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_167_0'", e);
	}
	return new common.BaseTypeRep("silver:extension:strategyattr:StrategyExpr_c");
}

static void initProductionAttributeDefinitions() {
	// Concatenates the keyword text, the child's own unparse and a closing parenthesis. For
	// example, if `s` unparses to "id", the result is "someTopDown(id)".
	synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_extension_strategyattr_StrategyExpr_c] = new common.Lazy() {
		public final Object eval(final common.DecoratedNode context) {
	final common.OriginContext originCtx = context.originCtx;
			return new common.StringCatter(new common.StringCatter("someTopDown("), new common.StringCatter((common.StringCatter) context.childDecorated(i_s).synthesized(Init.silver_langutil_unparse__ON__silver_extension_strategyattr_StrategyExpr_c), new common.StringCatter(")")));
		}
	};
	// Builds a `PsomeTopDown` from three parts, none forced here: the `ast` of `s` fetched lazily,
	// a thunk that reads this node's location from its undecorated form, and this node's inherited
	// `givenGenName`, also lazy.
	synthesizedAttributes[Init.silver_langutil_ast__ON__silver_extension_strategyattr_StrategyExpr_c] = new common.Lazy() {
		public final Object eval(final common.DecoratedNode context) {
	final common.OriginContext originCtx = context.originCtx;
			return new PsomeTopDown(context.childDecoratedSynthesizedLazy(i_s, Init.silver_langutil_ast__ON__silver_extension_strategyattr_StrategyExpr_c), new common.Thunk(new common.Thunk.Evaluable() {
								public final Object eval() {
									return ((silver.extension.strategyattr.NStrategyExpr_c) context.undecorate()).getAnno_core_location();
								}
							}), context.contextInheritedLazy(Init.silver_extension_strategyattr_givenGenName__ON__silver_extension_strategyattr_StrategyExpr_c));
		}
	};
	// `s` receives the parent's `givenGenName` with a suffix appended. A parent value of "g"
	// becomes "g_someTopDown_arg". The parent value is cast to `StringCatter`, so it must be that
	// type.
	childInheritedAttributes[i_s][Init.silver_extension_strategyattr_givenGenName__ON__silver_extension_strategyattr_StrategyExpr_c] = new common.Lazy() {
		public final Object eval(final common.DecoratedNode context) {
	final common.OriginContext originCtx = context.originCtx;
			return new common.StringCatter((common.StringCatter) context.inherited(Init.silver_extension_strategyattr_givenGenName__ON__silver_extension_strategyattr_StrategyExpr_c), new common.StringCatter("_someTopDown_arg"));
		}
	};
}

public static Pp_silver_extension_strategyattr_ConcreteSyntax_sv_167_0 reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
	// This is checked only when assertions are enabled. Without them, a shorter `annotationASTs`
	// would fail later at index 0.
	assert annotationNames.length == annotationASTs.length;
	final int core_location_index = 0;
	final common.TypeRep givenType = new common.BaseTypeRep("silver:extension:strategyattr:StrategyExpr_c");
	// `resultType` must unify with `StrategyExpr_c`; otherwise `reify` refuses to build this node.
	if(!common.TypeRep.unify(resultType, givenType)) {
		throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_167_0 AST.");
	}
	// Exactly four child ASTs are required, matching the child positions.
	if(!(childASTs.length == 4)){
		throw new common.exceptions.SilverError("Production silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_167_0 expected " +
			4 + " child(ren), but got " + childASTs.length + ".");
	}
	final String[] expectedAnnotationNames = {
		"core:location"
	};
	// `Arrays.equals` requires the same length and order, so the only accepted annotation list is
	// exactly ["core:location"]. Empty or extra names fail.
	if(!java.util.Arrays.equals(annotationNames, expectedAnnotationNames)) {
		throw new common.exceptions.SilverError("Production silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_167_0 expected " +
		common.Util.namesToString(expectedAnnotationNames, "no") +
		" annotation(s), but got " +
		common.Util.namesToString(annotationNames, "none") +
		".");
	}
	
	// Child count: 4
	Object child_someTopDown = null;
	Object child_lParen = null;
	Object child_s = null;
	Object child_rParen = null;
	
	// Annotation count: 1
	Object annotation_core_location = null;
	
	try {
		// Children are reified in order against their expected types. The first failure stops the
		// work and is rethrown with the child's name, the child count 4 and its index.
		child_someTopDown = common.Reflection.reify(rules, new common.BaseTypeRep("silver:extension:strategyattr:SomeTopDown_t"), childASTs[0]);
	} catch(common.exceptions.SilverException e) {
		throw new common.exceptions.ChildReifyTraceException("silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_167_0", "_G_3", 4, 0, e);
	}
	try {
		child_lParen = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:LParen_t"), childASTs[1]);
	} catch(common.exceptions.SilverException e) {
		throw new common.exceptions.ChildReifyTraceException("silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_167_0", "_G_2", 4, 1, e);
	}
	try {
		child_s = common.Reflection.reify(rules, new common.BaseTypeRep("silver:extension:strategyattr:StrategyExpr_c"), childASTs[2]);
	} catch(common.exceptions.SilverException e) {
		throw new common.exceptions.ChildReifyTraceException("silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_167_0", "s", 4, 2, e);
	}
	try {
		child_rParen = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:RParen_t"), childASTs[3]);
	} catch(common.exceptions.SilverException e) {
		throw new common.exceptions.ChildReifyTraceException("silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_167_0", "_G_0", 4, 3, e);
	}
	
	try {
		// The single annotation AST is reified as a `core:Location` and becomes the constructor's
		// last argument.
		annotation_core_location = common.Reflection.reify(rules, new common.BaseTypeRep("core:Location"), annotationASTs[0]);
	} catch(common.exceptions.SilverException e) {
		throw new common.exceptions.AnnotationReifyTraceException("silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_167_0", "core:location", e);
	}
	
	return new Pp_silver_extension_strategyattr_ConcreteSyntax_sv_167_0(child_someTopDown, child_lParen, child_s, child_rParen, annotation_core_location);
}

public static final class Factory extends common.NodeFactory<silver.extension.strategyattr.NStrategyExpr_c> {

	public Factory() {}

	@Override
	public final silver.extension.strategyattr.NStrategyExpr_c invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
		// Reads children strictly by position 0 to 3 and the location from `annotations[0]`.
		// `originCtx` is not used.
		return new Pp_silver_extension_strategyattr_ConcreteSyntax_sv_167_0(children[0], children[1], children[2], children[3], annotations[0]);
	}
    @Override
    public final common.FunctionTypeRep getType() {
		// Describes the constructor as a function of the four child types, in index order,
		// returning `StrategyExpr_c` and taking one named annotation, `core:location`, of type
		// `core:Location`.
		return new common.FunctionTypeRep(new common.BaseTypeRep("silver:extension:strategyattr:StrategyExpr_c"), new common.TypeRep[] {
			new common.BaseTypeRep("silver:extension:strategyattr:SomeTopDown_t"),
			new common.BaseTypeRep("silver:definition:core:LParen_t"),
			new common.BaseTypeRep("silver:extension:strategyattr:StrategyExpr_c"),
			new common.BaseTypeRep("silver:definition:core:RParen_t")
		}, new String[] {
			"core:location"
		}, new common.TypeRep[] {
			new common.BaseTypeRep("core:Location")
		});
	}
	@Override
	public final String toString() {
		return "silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_167_0";
	}
}

}
