/*
 * Models one parse-tree node for the concrete strategy syntax `repeat ( s )`. It has four children
 * (the repeat keyword token, a left paren, the inner strategy expression and a right paren) plus a
 * `core:location` annotation. Children are stored as given and passed through `Util.demand` on
 * first typed access, with the result written back into the field. Attribute equations live in
 * static tables shared by every instance, filled once by `initProductionAttributeDefinitions`.
 * Instances come from the constructor, `rtConstruct`, the `Factory`, or `reify`, which rebuilds a
 * node from a reflective AST after checking its type, arity and annotation names.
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

import core.NOriginInfo;
import core.reflect.NAST;

import java.util.Arrays;

import silver.definition.core.TLParen_t;
import silver.definition.core.TRParen_t;

public final class Pp_silver_extension_strategyattr_ConcreteSyntax_sv_111_0 extends NStrategyExpr_c {
	/**
	 * These indices fix child order as repeat token 0, left paren 1, inner expression 2, right
	 * paren 3. `getChild`, `getChildLazy`, `childTypes`, `childInheritedAttributes`, the `Factory`
	 * and `reify` all assume this same order.
	 */
	public static final int i__G_3 = 0;
	public static final int i__G_2 = 1;
	public static final int i_s = 2;
	public static final int i__G_0 = 3;
	public static final Class<?> [] childTypes = {
		TRepeat_t.class,
		TLParen_t.class,
		NStrategyExpr_c.class,
		TRParen_t.class
	};

	/**
	 * The local-attribute count comes from `Init`, and `occurs_local`, `localAttributes` and
	 * `localInheritedAttributes` are all sized by it.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_extension_strategyattr_p_silver_extension_strategyattr_ConcreteSyntax_sv_111_0;
	public static final String[] occurs_local = new String[num_local_attrs];
	/**
	 * All equation tables are static, so every node of this production shares them; the getters
	 * below index them with attribute indices defined in `Init`.
	 */
	public static final Lazy[] forwardInheritedAttributes = new Lazy[num_inh_attrs];
	public static final Lazy[] synthesizedAttributes		= new Lazy[num_syn_attrs];
	/**
	 * Only the inner expression's slot gets an inherited-attribute array, because only that child
	 * receives inherited equations here. The token slots stay null, and
	 * `getChildInheritedAttributes` returns null for them.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[4][];
	static {
		childInheritedAttributes[i_s] = new Lazy[num_inh_attrs];
	}
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

	private Object childRepeat;
	private Object childLParen;
	private Object childS;
	private Object childRParen;
	/**
	 * Children are kept exactly as passed, possibly unevaluated; the location annotation is handed
	 * to the superclass.
	 */
	public Pp_silver_extension_strategyattr_ConcreteSyntax_sv_111_0(final Object cRepeat, final Object cLParen, final Object cS, final Object cRParen	, final Object a_core_location) {
		super(a_core_location);

		this.childRepeat = cRepeat;
		this.childLParen = cLParen;
		this.childS = cS;
		this.childRParen = cRParen;
	}
	
	/**
	 * The `origin` argument is not used; this simply delegates to the constructor.
	 */
	public static Pp_silver_extension_strategyattr_ConcreteSyntax_sv_111_0 rtConstruct(final NOriginInfo origin, final Object cRepeat, final Object cLParen, final Object cS, final Object cRParen	, final Object a_core_location) {
		return new Pp_silver_extension_strategyattr_ConcreteSyntax_sv_111_0(cRepeat, cLParen, cS, cRParen	, a_core_location);
	}
	
	/**
	 * Forcing the child and storing the result back means later calls skip `Util.demand`. A child
	 * of the wrong class fails here with a `ClassCastException` from the cast.
	 */
	public final TRepeat_t getChild__G_3() {
		return (TRepeat_t)(childRepeat = Util.demand(childRepeat));
	}
	public final TLParen_t getChild__G_2() {
		return (TLParen_t)(childLParen = Util.demand(childLParen));
	}
	public final NStrategyExpr_c getChild_s() {
		return (NStrategyExpr_c)(childS = Util.demand(childS));
	}
	public final TRParen_t getChild__G_0() {
		return (TRParen_t)(childRParen = Util.demand(childRParen));
	}

	/**
	 * Returns the forced child value, or null for any index outside 0..3.
	 */
	public Object getChild(final int index) {
		switch (index) {
			case i__G_3: return this.getChild__G_3();
			case i__G_2: return this.getChild__G_2();
			case i_s: return this.getChild_s();
			case i__G_0: return this.getChild__G_0();
			default: return null;
		}
	}
	/**
	 * Returns the stored field without forcing it. It may therefore be a pending value, or an
	 * already-forced one if a typed getter ran earlier.
	 */
	@Override
	public Object getChildLazy(final int index) {
		switch (index) {
			case i__G_3: return this.childRepeat;
			case i__G_2: return this.childLParen;
			case i_s: return this.childS;
			case i__G_0: return this.childRParen;
			default: return null;
		}
	}
	public final int getNumberOfChildren() {
		return 4;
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
	 * This production defines all its attributes directly, so `evalForward` is unreachable in
	 * normal use and throws if called.
	 */
	public boolean hasForward() {
		return false;
	}
	public Node evalForward(final DecoratedNode context) {
		throw new SilverInternalError("Production " + getName() + " erroneously claimed to forward");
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
		return "silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_111_0";
	}
	/**
	 * Unifies each child's runtime type with its declared type, which forces all four children in
	 * order. The first failure is wrapped in a `TraceException` that names the child. The result
	 * type is always `StrategyExpr_c`.
	 */
	public final TypeRep getType() {
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:extension:strategyattr:Repeat_t"), Reflection.getType(getChild__G_3()))) {
				throw new SilverInternalError("Unification failed.");
			}
		} catch (SilverException s) {
			throw new TraceException("While constructing type of child '_G_3' of production 'silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_111_0'", s);
		}
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:LParen_t"), Reflection.getType(getChild__G_2()))) {
				throw new SilverInternalError("Unification failed.");
			}
		} catch (SilverException s) {
			throw new TraceException("While constructing type of child '_G_2' of production 'silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_111_0'", s);
		}
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:extension:strategyattr:StrategyExpr_c"), Reflection.getType(getChild_s()))) {
				throw new SilverInternalError("Unification failed.");
			}
		} catch (SilverException s) {
			throw new TraceException("While constructing type of child 's' of production 'silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_111_0'", s);
		}
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:RParen_t"), Reflection.getType(getChild__G_0()))) {
				throw new SilverInternalError("Unification failed.");
			}
		} catch (SilverException s) {
			throw new TraceException("While constructing type of child '_G_0' of production 'silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_111_0'", s);
		}

		return new BaseTypeRep("silver:extension:strategyattr:StrategyExpr_c");
	}
	
	static void initProductionAttributeDefinitions() {
		// `unparse` wraps the child's unparse in the keyword and parens. For example, a child
		// unparse of `id` yields `repeat(id)`.
		synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_extension_strategyattr_StrategyExpr_c] = new Lazy() { public final Object eval(final DecoratedNode context) {
			final OriginContext originCtx = context.originCtx;

			return new StringCatter(new StringCatter("repeat("), new StringCatter(((StringCatter)(context.childDecorated(i_s).synthesized(Init.silver_langutil_unparse__ON__silver_extension_strategyattr_StrategyExpr_c))), new StringCatter(")")));}};
		// `ast` builds a `PrepeatS` from three parts: the child's `ast` passed lazily, a thunk
		// that reads this node's location annotation, and this node's inherited `givenGenName`
		// also passed lazily. None of these is evaluated until the `PrepeatS` demands it.
		synthesizedAttributes[Init.silver_langutil_ast__ON__silver_extension_strategyattr_StrategyExpr_c] = new Lazy() { public final Object eval(final DecoratedNode context) {
			final OriginContext originCtx = context.originCtx;

			return new PrepeatS(context.childDecoratedSynthesizedLazy(i_s, Init.silver_langutil_ast__ON__silver_extension_strategyattr_StrategyExpr_c), new Thunk(new Thunk.Evaluable() { public final Object eval() { 
					return ((NStrategyExpr_c)context.undecorate()).getAnno_core_location();}}), context.contextInheritedLazy(Init.silver_extension_strategyattr_givenGenName__ON__silver_extension_strategyattr_StrategyExpr_c));}};
		// The inner expression's `givenGenName` is this node's value plus a suffix, so a parent
		// name `rule` becomes `rule_repeat_arg`. Evaluating it reads this node's own inherited
		// `givenGenName`, so that attribute must be supplied by the parent.
		childInheritedAttributes[i_s][Init.silver_extension_strategyattr_givenGenName__ON__silver_extension_strategyattr_StrategyExpr_c] = new Lazy() { public final Object eval(final DecoratedNode context) {
			final OriginContext originCtx = context.originCtx;

			return new StringCatter(((StringCatter)(context.inherited(Init.silver_extension_strategyattr_givenGenName__ON__silver_extension_strategyattr_StrategyExpr_c))), new StringCatter("_repeat_arg"));}};
	}

	/**
	 * A single shared factory instance builds nodes of this production from positional child and
	 * annotation arrays.
	 */
	public static final NodeFactory<NStrategyExpr_c> factory = new Factory();

	public static final class Factory extends NodeFactory<NStrategyExpr_c> {
		/**
		 * Array positions 0..3 map to the four children in declared order, and `annotations[0]` is
		 * the location. `originCtx` is not used.
		 */
		public final NStrategyExpr_c invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			return new Pp_silver_extension_strategyattr_ConcreteSyntax_sv_111_0(children[0], children[1], children[2], children[3], annotations[0]);
		}
		public final FunctionTypeRep getType() {
			// The function type reads as four child types producing `StrategyExpr_c`, with one
			// named annotation `core:location` of type `core:Location`.
			return new FunctionTypeRep(new BaseTypeRep("silver:extension:strategyattr:StrategyExpr_c"), new TypeRep[] {new BaseTypeRep("silver:extension:strategyattr:Repeat_t"), new BaseTypeRep("silver:definition:core:LParen_t"), new BaseTypeRep("silver:extension:strategyattr:StrategyExpr_c"), new BaseTypeRep("silver:definition:core:RParen_t")}, new String[]{"core:location"}, new TypeRep[]{new BaseTypeRep("core:Location")});
		}
		public final String toString() {
			return "silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_111_0";
		}
	}

	/**
	 * All structural checks run first (result type, child count, annotation names). Children are
	 * then reified in order 0..3, and the annotation last. The first child to fail raises a
	 * `ChildReifyTraceException` carrying the child name, the count 4 and its index.
	 */
	public static Pp_silver_extension_strategyattr_ConcreteSyntax_sv_111_0 reify(NAST origAST, ConsCell rules, final TypeRep resultType, final NAST[] children, final String[] annotationNames, final NAST[] annotations) {
		// This check only runs when assertions are enabled.
		assert (annotationNames.length == annotations.length);
		int i = 0;
		{
			TypeRep givenType = new BaseTypeRep("silver:extension:strategyattr:StrategyExpr_c");
			// The requested result type must unify with `StrategyExpr_c`; otherwise reification
			// stops before touching any child.
			if (!TypeRep.unify(resultType, givenType))
				throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_111_0 AST.");
		}
		if (children.length != 4)
			throw new SilverError("Production silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_111_0 expected 4 child(ren), but got " + children.length + ".");
		String[] expectedAnnotationNames = {"core:location"};
		// The names must match `["core:location"]` exactly, by count and order. Zero annotations
		// or any extra annotation are both rejected.
		if (!Arrays.equals(annotationNames, expectedAnnotationNames))
			throw new SilverError("Production silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_111_0 expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");

		
		Object cRepeat = null;
		Object cLParen = null;
		Object cS = null;
		Object cRParen = null;
		Object a_core_location = null;
		try {
			 cRepeat = Reflection.reify(rules, new BaseTypeRep("silver:extension:strategyattr:Repeat_t"), children[0]);
		} catch (SilverException e) {
			throw new ChildReifyTraceException("silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_111_0", "_G_3", 4, 0, e);
		}
		try {
			 cLParen = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:LParen_t"), children[1]);
		} catch (SilverException e) {
			throw new ChildReifyTraceException("silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_111_0", "_G_2", 4, 1, e);
		}
		try {
			 cS = Reflection.reify(rules, new BaseTypeRep("silver:extension:strategyattr:StrategyExpr_c"), children[2]);
		} catch (SilverException e) {
			throw new ChildReifyTraceException("silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_111_0", "s", 4, 2, e);
		}
		try {
			 cRParen = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:RParen_t"), children[3]);
		} catch (SilverException e) {
			throw new ChildReifyTraceException("silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_111_0", "_G_0", 4, 3, e);
		}
		// The location annotation is reified as `core:Location`. A failure here is reported as an
		// annotation error rather than a child error.
		try {
			 a_core_location = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotations[0]);
		} catch (SilverException e) {
			throw new AnnotationReifyTraceException("silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_111_0", "core:location", e);
		}
		
		return new Pp_silver_extension_strategyattr_ConcreteSyntax_sv_111_0(cRepeat, cLParen, cS, cRParen	, a_core_location);
	}

}
