/*
 * Defines the node for a parenthesized strategy expression, with children `(`, `s` and `)` and a
 * `core:location` annotation. Parentheses are kept only in text: `unparse` wraps the inner
 * expression's unparse in "(" and ")". The `ast` attribute is the inner expression's `ast`
 * unchanged. The inherited `givenGenName` is passed to `s` as is, so a name given to `(s)` reaches
 * `s`. Attribute definitions live in static tables filled by `initProductionAttributeDefinitions`
 * and shared by all instances. `Factory.invoke`, `rtConstruct` and `reify` all take children in
 * the order left paren, `s`, right paren.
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

import silver.definition.core.TLParen_t;
import silver.definition.core.TRParen_t;

public final class Pp_silver_extension_strategyattr_ConcreteSyntax_sv_94_0 extends NStrategyExpr_c {

/**
 * `_G_2` is the left-paren child (field `lparen`) at index 0, `s` is index 1, and `_G_0` is the
 * right-paren child (field `rparen`) at index 2; `childTypes`, the constructor, `Factory.invoke`
 * and `reify` all use this order.
 */
public static final int i__G_2 = 0;
public static final int i_s = 1;
public static final int i__G_0 = 2;

/**
 * Runtime classes of the three children, listed in index order.
 */
public static final Class<?>[] childTypes = new Class<?>[] {
	TLParen_t.class,
	NStrategyExpr_c.class,
	TRParen_t.class
	};

	/**
	 * Shared static tables, one set per production; sizes come from counts kept in `Init`.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_extension_strategyattr_p_silver_extension_strategyattr_ConcreteSyntax_sv_94_0; 
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final Lazy[] forwardInheritedAttributes = new Lazy[num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[num_syn_attrs];
	/**
	 * Three slots, one per child, but the static block below allocates only the slot for `s`.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[3][];
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

	public static final NodeFactory<NStrategyExpr_c> factory;

	// Initialize child inherited attributes
	static {	
		// The terminal children get no inherited-attribute array, so
		// `getChildInheritedAttributes(0)` and `getChildInheritedAttributes(2)` return null.
		childInheritedAttributes[i_s] = new Lazy[silver.extension.strategyattr.NStrategyExpr_c.num_inh_attrs];
		factory = new Factory();
	}


	/**
	 * Children are stored as given, possibly unevaluated; the location goes to the superclass.
	 */
	public Pp_silver_extension_strategyattr_ConcreteSyntax_sv_94_0(final Object parm_lparen, final Object parm_s, final Object parm_rparen, final Object parm_location) {
		super(parm_location);

		this.lparen = parm_lparen;
		this.s = parm_s;
		this.rparen = parm_rparen;
	}

	/**
	 * The `origin` argument is not used; this only forwards to the constructor.
	 */
	public static Pp_silver_extension_strategyattr_ConcreteSyntax_sv_94_0 rtConstruct(final core.NOriginInfo origin,final Object parm_lparen, final Object parm_s, final Object parm_rparen, final Object parm_location) {
		return new silver.extension.strategyattr.Pp_silver_extension_strategyattr_ConcreteSyntax_sv_94_0(parm_lparen, parm_s, parm_rparen, parm_location);
	}

	/**
	 * Raw left-paren value until `getChild__G_2` replaces it with its demanded form.
	 */
	private Object lparen;

	/**
	 * Demands the stored value and writes it back, so the field then holds the demanded value.
	 */
	public final TLParen_t getChild__G_2() {
		return (TLParen_t) (lparen = Util.demand(lparen));
	}

	/**
	 * Raw inner-expression value until `getChild_s` replaces it with its demanded form.
	 */
	private Object s;

	/**
	 * Same demand-and-store pattern; this is the child whose attributes drive both `unparse` and
	 * `ast`.
	 */
	public final NStrategyExpr_c getChild_s() {
		return (NStrategyExpr_c) (s = Util.demand(s));
	}

	/**
	 * Raw right-paren value until `getChild__G_0` replaces it with its demanded form.
	 */
	private Object rparen;

	public final TRParen_t getChild__G_0() {
		return (TRParen_t) (rparen = Util.demand(rparen));
	}


	/**
	 * Indices 0 to 2 demand the matching child; any other index, such as 3 or -1, returns null.
	 */
	public Object getChild(final int index) {
		switch (index) {
			case i__G_2: return getChild__G_2();
			case i_s: return getChild_s();
			case i__G_0: return getChild__G_0();
			default: return null;
		}
	}

	/**
	 * Returns the stored fields without demanding them.
	 */
	public Object getChildLazy(final int index) {
		switch (index) {
			case i__G_2: return lparen;
			case i_s: return s;
			case i__G_0: return rparen;
			default: return null;
		}
	}

	public final int getNumberOfChildren() {
		return 3;
	}

	/**
	 * Shared table lookup; an index with no definition gives null, and an index outside
	 * `num_syn_attrs` throws `ArrayIndexOutOfBoundsException`.
	 */
	public Lazy getSynthesized(final int index) {
		return synthesizedAttributes[index];
	}

	public Lazy[] getLocalInheritedAttributes(final int key) {
		return localInheritedAttributes[key];
	}
	
	/**
	 * Returns null for the two terminal children, whose slots are never allocated.
	 */
	public Lazy[] getChildInheritedAttributes(final int key) {
		return childInheritedAttributes[key];
	}

	/**
	 * No forward exists, so `evalForward` must not be reached; it always throws.
	 */
	public boolean hasForward() {
		return false;
	}

	public Node evalForward(final DecoratedNode context) {
		throw new SilverInternalError("Production silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_94_0 erroneously claimed to forward");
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
		return "silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_94_0"; 
	}

	/**
	 * Checks the children in index order, demanding each one; the first type mismatch stops the
	 * check, and its error is wrapped with that child's name.
	 */
	public final TypeRep getType() {
	
		// Make sure children have the types we expect
		try {
				if (!TypeRep.unify(new BaseTypeRep("silver:definition:core:LParen_t"), Reflection.getType(getChild__G_2()))) { throw new SilverInternalError("Unification failed."); }
		} catch(SilverException e) {
			throw new TraceException("While constructing type of child '_G_2' of production 'silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_94_0'", e);
		}

		// Make sure children have the types we expect
		try {
				if (!TypeRep.unify(new BaseTypeRep("silver:extension:strategyattr:StrategyExpr_c"), Reflection.getType(getChild_s()))) { throw new SilverInternalError("Unification failed."); }
		} catch(SilverException e) {
			throw new TraceException("While constructing type of child 's' of production 'silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_94_0'", e);
		}

		// Make sure children have the types we expect
		try {
				if (!TypeRep.unify(new BaseTypeRep("silver:definition:core:RParen_t"), Reflection.getType(getChild__G_0()))) { throw new SilverInternalError("Unification failed."); }
		} catch(SilverException e) {
			throw new TraceException("While constructing type of child '_G_0' of production 'silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_94_0'", e);
		}

		return new BaseTypeRep("silver:extension:strategyattr:StrategyExpr_c");
	}

public static final class Factory extends NodeFactory<NStrategyExpr_c> {

	public Factory() { }

	public final NStrategyExpr_c invoke(final OriginContext originCtx,final Object[] children, final Object[] annotations) {
		// Children map by position, as in the constructor: `children[0]` to `lparen`,
		// `children[1]` to `s`, `children[2]` to `rparen`, and `annotations[0]` is the location.
		return new Pp_silver_extension_strategyattr_ConcreteSyntax_sv_94_0(children[0], children[1], children[2], annotations[0]);
	}

	/**
	 * Describes the three argument types in the same order as `childTypes`, with the single
	 * `core:location` annotation.
	 */
	public final FunctionTypeRep getType() {
		return new FunctionTypeRep(new BaseTypeRep("silver:extension:strategyattr:StrategyExpr_c"), new TypeRep[] {
			new BaseTypeRep("silver:definition:core:LParen_t"),
			new BaseTypeRep("silver:extension:strategyattr:StrategyExpr_c"),
			new BaseTypeRep("silver:definition:core:RParen_t")
		}, new String[] { "core:location" }, new TypeRep[] { new BaseTypeRep("core:Location") });
	}

	public final String toString() {
		return "silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_94_0";
	}
}

//////////////
// Attributes

static void initProductionAttributeDefinitions() {

// Initialization for synthesized attribute silver:langutil:unparse
	synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_extension_strategyattr_StrategyExpr_c] = new Lazy() {

		public final Object eval(final DecoratedNode context) {
		final OriginContext originCtx = context.originCtx;
			// Builds the text as "(" followed by the inner unparse plus ")"; for an inner unparse
			// of "x", the result is "(x)".
			return new StringCatter(new StringCatter("("),new StringCatter((StringCatter)context.childDecorated(i_s).synthesized(Init.silver_langutil_unparse__ON__silver_extension_strategyattr_StrategyExpr_c),new StringCatter(")")));
		}

	};

// Initialization for synthesized attribute silver:langutil:ast
	synthesizedAttributes[Init.silver_langutil_ast__ON__silver_extension_strategyattr_StrategyExpr_c] = new Lazy() {

		public final Object eval(final DecoratedNode context) {
		final OriginContext originCtx = context.originCtx;
			// The parentheses add no node, so `(s)` and `s` produce the same `ast` object.
			return (NStrategyExpr)context.childDecorated(i_s).synthesized(Init.silver_langutil_ast__ON__silver_extension_strategyattr_StrategyExpr_c);
		}

	};

// Initialization for inherited attribute givenGenName on child 's' of production silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_94_0
	childInheritedAttributes[i_s][Init.silver_extension_strategyattr_givenGenName__ON__silver_extension_strategyattr_StrategyExpr_c] = new Lazy() {

		public final Object eval(final DecoratedNode context) {
		final OriginContext originCtx = context.originCtx;
			// Gives `s` exactly the `givenGenName` this node received; without this entry, `s`
			// would have no definition for that attribute.
			return (StringCatter)context.inherited(Init.silver_extension_strategyattr_givenGenName__ON__silver_extension_strategyattr_StrategyExpr_c);
		}

	};

}

/**
 * Constructs an ADT node of this type from an AST.
 */
public static Pp_silver_extension_strategyattr_ConcreteSyntax_sv_94_0 reify(final NAST origAST, final ConsCell rules, final TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
	// Location is the only expected annotation, so after the name check its AST sits at index 0.
	assert annotationNames.length == annotationASTs.length;
	int annotationLocationIndex = 0;

	// Check correct resultType
	TypeRep givenType = new BaseTypeRep("silver:extension:strategyattr:StrategyExpr_c");
	// Rejects a request for any type that does not unify with `StrategyExpr_c` before examining
	// children.
	if(!TypeRep.unify(resultType, givenType)) {
		throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_94_0 AST.");
	}

	// Check right number of children
	if(childASTs.length != 3) {
		// The two parentheses count as children, so an AST holding only the inner expression, with
		// one child, fails here.
		throw new SilverError("Production silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_94_0 expected " + 3 + " child(ren), but got " + childASTs.length + ".");
	}

	// Check annotations given are those to be expected (including order)
	String[] expectedAnnotationNames = new String[] { "core:location" }; 
	// Only `{"core:location"}` in exactly this form is accepted; an empty, missing or extra
	// annotation name is rejected.
	if(!Arrays.equals(annotationNames, expectedAnnotationNames)) { // Equal arrays have same length and same elements in same order
		throw new SilverError("Production silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_94_0 expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
	}


	// Reify children, storing each into correctly-named temp vars

	Object reified_lparen = null; // For reifying each child
	Object reified_s = null; // For reifying each child
	Object reified_rparen = null; // For reifying each child
	Object reified_location = null; // For reifying annotation location

	// Reify child _G_2:

	try {
		// Children are rebuilt in index order under the same `rules`; a failure is wrapped with
		// the child name `_G_2`, child count 3 and index 0.
		reified_lparen = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:LParen_t"), childASTs[0]);
		
	} catch(SilverException e) {
		throw new ChildReifyTraceException("silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_94_0", "_G_2", 3, 0, e);
	}

	// Reify child s:

	try {
		// The inner expression is reified as `StrategyExpr_c`, so nested productions are checked
		// by their own `reify`.
		reified_s = Reflection.reify(rules, new BaseTypeRep("silver:extension:strategyattr:StrategyExpr_c"), childASTs[1]);
		
	} catch(SilverException e) {
		throw new ChildReifyTraceException("silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_94_0", "s", 3, 1, e);
	}

	// Reify child _G_0:

	try {
		// The right paren comes last; its failures report index 2.
		reified_rparen = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:RParen_t"), childASTs[2]);
		
	} catch(SilverException e) {
		throw new ChildReifyTraceException("silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_94_0", "_G_0", 3, 2, e);
	}

	// Reify annotation location

	try {
		// The location is rebuilt only after all three children succeed, so child errors are
		// reported first.
		reified_location = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[annotationLocationIndex]);
	} catch(SilverException e) {
		throw new AnnotationReifyTraceException("silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_94_0", "core:location", e);
	}

	// Every child is already reified here, so the node is built from final values.
	return new Pp_silver_extension_strategyattr_ConcreteSyntax_sv_94_0(reified_lparen, reified_s, reified_rparen, reified_location);
}

}
