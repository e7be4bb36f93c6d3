/*
 * Defines the node for a strategy expression that is a single strategy name, with one child `id`
 * and a `core:location` annotation. All instances share static tables of lazy attribute
 * definitions, and `initProductionAttributeDefinitions` fills those tables. A decorated node reads
 * its `unparse` and `ast` from them through `getSynthesized`. Its `unparse` is the unparse of the
 * name's own QName. Its `ast` is a `PnameRef` built from the name, the location and the inherited
 * `givenGenName`. `Factory.invoke`, `rtConstruct` and `reify` each build an instance from
 * positional children and a location, and `reify` first checks the AST's type, child count and
 * annotation names.
 */
package silver.extension.strategyattr;

import common.BaseTypeRep;
import common.ConsCell;
import common.DecoratedNode;
import common.FunctionTypeRep;
import common.Lazy;
import common.Node;
import common.NodeFactory;
import common.OriginContext;
import common.Reflection;
import common.StringCatter;
import common.Thunk;
import common.TypeRep;
import common.Util;
import common.exceptions.AnnotationReifyTraceException;
import common.exceptions.ChildReifyTraceException;
import common.exceptions.SilverError;
import common.exceptions.SilverException;
import common.exceptions.SilverInternalError;
import common.exceptions.TraceException;

import core.reflect.NAST;

import java.util.Arrays;

import silver.definition.core.NQName;

public final class Pp_silver_extension_strategyattr_ConcreteSyntax_sv_89_0 extends NStrategyExpr_c {

/**
 * Index of the only child; `getChild`, `getChildLazy` and the `childInheritedAttributes` table all
 * use it as their key.
 */
public static final int i_id = 0;

public static final Class<?>[] childTypes = new Class<?>[] {
	NStrategyQName.class
	};

	/**
	 * These arrays are static, so one set of attribute definitions serves every instance of this
	 * production; sizes come from counts kept in `Init`.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_extension_strategyattr_p_silver_extension_strategyattr_ConcreteSyntax_sv_89_0; 
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final Lazy[] forwardInheritedAttributes = new Lazy[num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[num_syn_attrs];
	/**
	 * One slot per child, so the length is 1 to match `i_id`.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[1][];
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

	public static final NodeFactory<NStrategyExpr_c> factory;

	// Initialize child inherited attributes
	static {	
		// Only the child's slot is allocated, sized by `NStrategyQName`'s inherited-attribute
		// count; no entry is filled for it in `initProductionAttributeDefinitions`, so each
		// element stays null.
		childInheritedAttributes[i_id] = new Lazy[silver.extension.strategyattr.NStrategyQName.num_inh_attrs];
		factory = new Factory();
	}


	/**
	 * The child is stored as given, possibly unevaluated; the location goes to the superclass as
	 * the annotation value.
	 */
	public Pp_silver_extension_strategyattr_ConcreteSyntax_sv_89_0(final Object parm_id, final Object parm_location) {
		super(parm_location);

		this.id = parm_id;
	}

	/**
	 * The `origin` argument is not used; the result is the same as calling the constructor
	 * directly.
	 */
	public static Pp_silver_extension_strategyattr_ConcreteSyntax_sv_89_0 rtConstruct(final core.NOriginInfo origin,final Object parm_id, final Object parm_location) {
		return new silver.extension.strategyattr.Pp_silver_extension_strategyattr_ConcreteSyntax_sv_89_0(parm_id, parm_location);
	}

	/**
	 * Holds either the value passed in or, after `getChild_id`, the result of `Util.demand` on it.
	 */
	private Object id;

	/**
	 * Writes the demanded value back into `id`, so later calls and `getChildLazy` see that result
	 * instead of the original argument.
	 */
	public final NStrategyQName getChild_id() {
		return (NStrategyQName) (id = Util.demand(id));
	}


	/**
	 * Any index other than 0 yields null instead of throwing.
	 */
	public Object getChild(final int index) {
		switch (index) {
			case i_id: return getChild_id();
			default: return null;
		}
	}

	/**
	 * Returns the field without demanding it, so the caller may receive an unevaluated value.
	 */
	public Object getChildLazy(final int index) {
		switch (index) {
			case i_id: return id;
			default: return null;
		}
	}

	public final int getNumberOfChildren() {
		return 1;
	}

	/**
	 * Indexes straight into the static table; an index outside `num_syn_attrs` throws
	 * `ArrayIndexOutOfBoundsException`, and an index with no definition yields null.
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

	/**
	 * Because this returns false, callers must not call `evalForward`, which always throws.
	 */
	public boolean hasForward() {
		return false;
	}

	public Node evalForward(final DecoratedNode context) {
		throw new SilverInternalError("Production silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_89_0 erroneously claimed to forward");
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
		return "silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_89_0"; 
	}

	/**
	 * Demands the child and checks that its runtime type unifies with `StrategyQName`; any
	 * `SilverException`, including the failed-unification error, is rethrown wrapped with the
	 * child's name.
	 */
	public final TypeRep getType() {
	
		// Make sure children have the types we expect
		try {
			if (!TypeRep.unify(new BaseTypeRep("silver:extension:strategyattr:StrategyQName"), Reflection.getType(getChild_id()))) { throw new SilverInternalError("Unification failed."); }
		} catch(SilverException e) {
			throw new TraceException("While constructing type of child 'id' of production 'silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_89_0'", e);
		}

		return new BaseTypeRep("silver:extension:strategyattr:StrategyExpr_c");
	}

public static final class Factory extends NodeFactory<NStrategyExpr_c> {

	public Factory() { }

	public final NStrategyExpr_c invoke(final OriginContext originCtx,final Object[] children, final Object[] annotations) {
		// Children and annotations are positional: `children[0]` becomes `id` and `annotations[0]`
		// becomes the location; shorter arrays throw `ArrayIndexOutOfBoundsException`.
		return new Pp_silver_extension_strategyattr_ConcreteSyntax_sv_89_0(children[0], annotations[0]);
	}

	/**
	 * Describes the same signature `invoke` assumes: one `StrategyQName` argument, one
	 * `core:location` annotation of type `core:Location`, and result `StrategyExpr_c`.
	 */
	public final FunctionTypeRep getType() {
		return new FunctionTypeRep(new BaseTypeRep("silver:extension:strategyattr:StrategyExpr_c"), new TypeRep[] {
			new BaseTypeRep("silver:extension:strategyattr:StrategyQName")
		}, new String[] { "core:location" }, new TypeRep[] { new BaseTypeRep("core:Location") });
	}

	public final String toString() {
		return "silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_89_0";
	}
}

//////////////
// Attributes

static void initProductionAttributeDefinitions() {

// Initialization for synthesized attribute silver:langutil:unparse
	synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_extension_strategyattr_StrategyExpr_c] = new Lazy() {

		public final Object eval(final DecoratedNode context) {
		final OriginContext originCtx = context.originCtx;
			// Takes the child's `ast` attribute as a `QName`, decorates it under this context with
			// no inherited attributes (null), and returns that QName's own `unparse`.
			return (StringCatter)((NQName)context.childDecorated(i_id).synthesized(Init.silver_langutil_ast__ON__silver_extension_strategyattr_StrategyQName)).decorate(context, (Lazy[]) null).synthesized(silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_QName);
		}

	};

// Initialization for synthesized attribute silver:langutil:ast
	synthesizedAttributes[Init.silver_langutil_ast__ON__silver_extension_strategyattr_StrategyExpr_c] = new Lazy() {

		public final Object eval(final DecoratedNode context) {
		final OriginContext originCtx = context.originCtx;
			// All three arguments stay lazy: the child's `ast`, a thunk that reads the location
			// from the undecorated node, and this node's inherited `givenGenName`; none is
			// evaluated until `PnameRef` demands it.
			return new PnameRef(context.childDecoratedSynthesizedLazy(i_id,Init.silver_langutil_ast__ON__silver_extension_strategyattr_StrategyQName),new Thunk(new Thunk.Evaluable() { public final Object eval() {
				return ((NStrategyExpr_c) context.undecorate()).getAnno_core_location();
			}}),context.contextInheritedLazy(Init.silver_extension_strategyattr_givenGenName__ON__silver_extension_strategyattr_StrategyExpr_c));
		}

	};

}

/**
 * Constructs an ADT node of this type from an AST.
 */
public static Pp_silver_extension_strategyattr_ConcreteSyntax_sv_89_0 reify(final NAST origAST, final ConsCell rules, final TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
	// Location is the only annotation, so its AST is always at index 0 once the name check below
	// passes.
	assert annotationNames.length == annotationASTs.length;
	int annotationLocationIndex = 0;

	// Check correct resultType
	TypeRep givenType = new BaseTypeRep("silver:extension:strategyattr:StrategyExpr_c");
	// Rejects a request for any type that does not unify with `StrategyExpr_c`, before any child
	// is examined.
	if(!TypeRep.unify(resultType, givenType)) {
		throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_89_0 AST.");
	}

	// Check right number of children
	if(childASTs.length != 1) {
		// For example, an AST with 0 or 2 children fails here with "expected 1 child(ren), but got
		// 2."
		throw new SilverError("Production silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_89_0 expected " + 1 + " child(ren), but got " + childASTs.length + ".");
	}

	// Check annotations given are those to be expected (including order)
	String[] expectedAnnotationNames = new String[] { "core:location" }; 
	// Only the exact array `{"core:location"}` passes; an empty array, a missing location or an
	// extra name is rejected.
	if(!Arrays.equals(annotationNames, expectedAnnotationNames)) { // Equal arrays have same length and same elements in same order
		throw new SilverError("Production silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_89_0 expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
	}


	// Reify children, storing each into correctly-named temp vars

	Object reified_id = null; // For reifying each child
	Object reified_location = null; // For reifying annotation location

	// Reify child id:

	try {
		// The child is rebuilt under the same `rules`; a failure is wrapped with the production
		// name, child name `id`, child count 1 and index 0.
		reified_id = Reflection.reify(rules, new BaseTypeRep("silver:extension:strategyattr:StrategyQName"), childASTs[0]);
		
	} catch(SilverException e) {
		throw new ChildReifyTraceException("silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_89_0", "id", 1, 0, e);
	}

	// Reify annotation location

	try {
		// The location is rebuilt only after the child succeeds, so a bad child is reported before
		// a bad location.
		reified_location = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[annotationLocationIndex]);
	} catch(SilverException e) {
		throw new AnnotationReifyTraceException("silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_89_0", "core:location", e);
	}

	// Both values are already reified, so nothing in the new node waits on an AST.
	return new Pp_silver_extension_strategyattr_ConcreteSyntax_sv_89_0(reified_id, reified_location);
}

}
