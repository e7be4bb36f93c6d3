/*
 * Defines one syntax-tree node kind for a strategy expression: a TInnermost_t token, a left
 * parenthesis, a nested NStrategyExpr_c and a right parenthesis, plus a location annotation.
 * Children are held as possibly unevaluated objects and forced on first access through the typed
 * getters. Attribute equations live in static tables that every instance shares, and they are
 * filled by initProductionAttributeDefinitions: the node unparses as "innermost(...)", builds a
 * Pinnermost from the nested expression's ast, and passes a suffixed givenGenName down to that
 * expression. reify and Factory are two further ways to build the node, from a reflective AST or
 * from plain argument arrays.
 */
package silver.extension.strategyattr;

import common.FunctionTypeRep;
import common.TypeRep;

import silver.definition.core.TLParen_t;
import silver.definition.core.TRParen_t;

@SuppressWarnings("unchecked")
public final class Pp_silver_extension_strategyattr_ConcreteSyntax_sv_199_0 extends NStrategyExpr_c {
	/**
	 * Child index constants. Their order matches the constructor arguments, childTypes, getChild
	 * and getChildLazy, so i_s = 2 always selects the third child, the nested strategy expression.
	 */
	public static final int i__G_3 = 0;
	public static final int i__G_2 = 1;
	public static final int i_s = 2;
	public static final int i__G_0 = 3;
	/**
	 * Local-attribute count taken from Init; it sizes localAttributes, localInheritedAttributes
	 * and occurs_local below.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_extension_strategyattr_p_silver_extension_strategyattr_ConcreteSyntax_sv_199_0;
	/**
	 * Indexed by NStrategyExpr_c inherited-attribute numbers and read through
	 * getForwardInheritedAttributes.
	 */
	public static final common.Lazy[] forwardInheritedAttributes = new common.Lazy[NStrategyExpr_c.num_inh_attrs];
	/**
	 * Shared by every instance and filled by initProductionAttributeDefinitions, so each equation
	 * reaches its own node only through the DecoratedNode passed to eval.
	 */
	public static final common.Lazy[] synthesizedAttributes      = new common.Lazy[NStrategyExpr_c.num_syn_attrs];
	/**
	 * Outer index is the child index. Only slot i_s gets an inner array in the static block below,
	 * so the three token slots stay null.
	 */
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[4][];
	public static final common.Lazy[] localAttributes 			= new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
	public static final Class<?>[] childTypes = {TInnermost_t.class, TLParen_t.class, NStrategyExpr_c.class, TRParen_t.class};
	static { childInheritedAttributes[i_s] = new common.Lazy[NStrategyExpr_c.num_inh_attrs]; }
	public static final String[] occurs_local = new String[num_local_attrs];

	/**
	 * Arguments may be unevaluated values. They are stored untyped and only forced when a typed
	 * getter runs.
	 */
	public Pp_silver_extension_strategyattr_ConcreteSyntax_sv_199_0 (final Object c__G_3, final Object c__G_2, final Object c_s, final Object c__G_0, final Object annCoreLocation) {
		super(annCoreLocation);
		this.child__G_3 = c__G_3;
		this.child__G_2 = c__G_2;
		this.child_s = c_s;
		this.child__G_0 = c__G_0;
	}
	/**
	 * originInfo is not used; the node is built exactly as the public constructor would build it.
	 */
	public static Pp_silver_extension_strategyattr_ConcreteSyntax_sv_199_0 rtConstruct(final core.NOriginInfo originInfo, final Object c__G_3, final Object c__G_2, final Object c_s, final Object c__G_0, Object annCoreLocation) {
		return new Pp_silver_extension_strategyattr_ConcreteSyntax_sv_199_0(c__G_3, c__G_2, c_s, c__G_0, (annCoreLocation));
	}
	/**
	 * common.Util.demand forces the stored value, and the result is written back into the field so
	 * later calls skip the forcing step.
	 */
	public final TInnermost_t getChild__G_3() { return (TInnermost_t)(child__G_3 = common.Util.demand(child__G_3)); }
	public final TLParen_t getChild__G_2() { return (TLParen_t)(child__G_2 = common.Util.demand(child__G_2)); }
	public final NStrategyExpr_c getChild_s() { return (NStrategyExpr_c)(child_s = common.Util.demand(child_s)); }
	public final TRParen_t getChild__G_0() { return (TRParen_t)(child__G_0 = common.Util.demand(child__G_0)); }
	private java.lang.Object child__G_3;
	private java.lang.Object child__G_2;
	private java.lang.Object child_s;
	private java.lang.Object child__G_0;
	/**
	 * Forces the requested child through its typed getter; any index outside 0 to 3 yields null.
	 */
	public java.lang.Object getChild(final int i) {
		switch(i) {
			case i__G_3: return getChild__G_3();
			case i__G_2: return getChild__G_2();
			case i_s: return getChild_s();
			case i__G_0: return getChild__G_0();
		}
		return null;
	}
	/**
	 * Returns the stored value without forcing it. The literal cases 0 to 3 must stay in step with
	 * the i_ constants above.
	 */
	public java.lang.Object getChildLazy(int index) {
		switch(index) {
			case 0: return this.child__G_3;
			case 1: return this.child__G_2;
			case 2: return this.child_s;
			case 3: return this.child__G_0;
		}
		return null;
	}

	public final int getNumberOfChildren()
	{
		return 4;
	}
	

	public common.Lazy getSynthesized(int i) {
		return synthesizedAttributes[i];
	}

	public common.Lazy[] getLocalInheritedAttributes(final int i) {
		return localInheritedAttributes[i];
	}

	public common.Lazy[] getChildInheritedAttributes(final int i) {
		return childInheritedAttributes[i];
	}

	@Override
	public boolean hasForward() {
		return false;
	}

	public common.Node evalForward(final common.DecoratedNode context) { throw new common.exceptions.SilverInternalError("Production silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_199_0 erroneously claimed to forward"); }

	public common.Lazy getForwardInheritedAttributes(final int i) {
		return forwardInheritedAttributes[i];
	}

	public common.Lazy getLocal(final int i) {
		return localAttributes[i];
	}

	public final int getNumberOfLocalAttrs() {
		return num_local_attrs;
	}

	public final String getNameOfLocalAttr(final int i) {
		return occurs_local[i];
	}

	public String getName() {
		return "silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_199_0";
	}

	/**
	 * Forces the children in order and unifies each one's runtime type with its expected base
	 * type. A mismatch raises SilverInternalError, which is wrapped in a TraceException naming the
	 * child. When all four pass, the result is the StrategyExpr_c type.
	 */
	public final common.TypeRep getType()
	{
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:extension:strategyattr:Innermost_t"), common.Reflection.getType(getChild__G_3())))
					{ throw new common.exceptions.SilverInternalError("Unification failed."); }
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child '_G_3' of production 'silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_199_0'", e);
		}
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:LParen_t"), common.Reflection.getType(getChild__G_2())))
					{ throw new common.exceptions.SilverInternalError("Unification failed."); }
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child '_G_2' of production 'silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_199_0'", e);
		}
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:extension:strategyattr:StrategyExpr_c"), common.Reflection.getType(getChild_s())))
					{ throw new common.exceptions.SilverInternalError("Unification failed."); }
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 's' of production 'silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_199_0'", e);
		}
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:RParen_t"), common.Reflection.getType(getChild__G_0())))
					{ throw new common.exceptions.SilverInternalError("Unification failed."); }
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child '_G_0' of production 'silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_199_0'", e);
		}
		return new common.BaseTypeRep("silver:extension:strategyattr:StrategyExpr_c");
	}

	/**
	 * Fills the shared equation tables. It must run before any instance is decorated, or lookups
	 * in synthesizedAttributes and childInheritedAttributes find no equation.
	 */
	static void initProductionAttributeDefinitions() {
		synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_extension_strategyattr_StrategyExpr_c] = new common.Lazy() {
			public final Object eval(final common.DecoratedNode context) {
				common.OriginContext originCtx = context.originCtx;
				// Wraps the nested expression's unparse in "innermost(" and ")". A child unparsing
				// as "fail" gives "innermost(fail)".
				return new common.StringCatter(new common.StringCatter("innermost("), new common.StringCatter((common.StringCatter)context.childDecorated(i_s).synthesized(Init.silver_langutil_unparse__ON__silver_extension_strategyattr_StrategyExpr_c), new common.StringCatter(")")));
			}
		};
		synthesizedAttributes[Init.silver_langutil_ast__ON__silver_extension_strategyattr_StrategyExpr_c] = new common.Lazy() {
			public final Object eval(final common.DecoratedNode context) {
				common.OriginContext originCtx = context.originCtx;
				// All three arguments stay lazy: the child's ast, the location read from the
				// undecorated node, and this node's inherited givenGenName. None of them is
				// computed until Pinnermost needs it.
				return new silver.extension.strategyattr.Pinnermost(context.childDecoratedSynthesizedLazy(i_s, Init.silver_langutil_ast__ON__silver_extension_strategyattr_StrategyExpr_c), new common.Thunk(new common.Thunk.Evaluable() { public final Object eval() { return ((NStrategyExpr_c)context.undecorate()).getAnno_core_location(); } }), context.contextInheritedLazy(Init.silver_extension_strategyattr_givenGenName__ON__silver_extension_strategyattr_StrategyExpr_c));
			}
		};
		// Gives the nested expression a name derived from this node's own givenGenName. An
		// inherited "s1" becomes "s1_innermost_arg" for the child.
		childInheritedAttributes[i_s][Init.silver_extension_strategyattr_givenGenName__ON__silver_extension_strategyattr_StrategyExpr_c] = new common.Lazy() {
			public final Object eval(final common.DecoratedNode context) {
				common.OriginContext originCtx = context.originCtx;
				return new common.StringCatter((common.StringCatter)(context.inherited(Init.silver_extension_strategyattr_givenGenName__ON__silver_extension_strategyattr_StrategyExpr_c)), new common.StringCatter("_innermost_arg"));
			}
		};
	}

	/**
	 * Rebuilds a node from reflective ASTs. It first checks the result type, the child count and
	 * the annotation names, then reifies each child against its expected type.
	 */
	public final static Pp_silver_extension_strategyattr_ConcreteSyntax_sv_199_0 reify(final core.reflect.NAST origAST, final common.ConsCell rules, TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annoNames, final core.reflect.NAST[] annoASTs) {
		assert(annoNames.length == annoASTs.length);
		int argIdx = 0;
		Object child__G_3;
		Object child__G_2;
		Object child_s;
		Object child__G_0;
		Object annCoreLocation;
		final TypeRep givenType = new common.BaseTypeRep("silver:extension:strategyattr:StrategyExpr_c");
		// The caller's expected type must unify with StrategyExpr_c. Otherwise a SilverError
		// reports both types.
		if(!common.TypeRep.unify(resultType, givenType)) {
		throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_199_0 AST.");
		}
		if(childASTs.length != 4) {
			throw new common.exceptions.SilverError("Production silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_199_0 expected 4 child(ren), but got " + childASTs.length + ".");
		}
		// Arrays.equals needs exactly one name, "core:location", so a missing, extra or renamed
		// annotation fails here before any child is reified.
		final String[] expectedAnnoNames = {"core:location"};
		if(!java.util.Arrays.equals(annoNames, expectedAnnoNames)) {
			throw new common.exceptions.SilverError("Production silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_199_0 expected " + common.Util.namesToString(expectedAnnoNames, "no") + " annotation(s), but got " + common.Util.namesToString(annoNames, "none") + ".");
		}
		child__G_3 = child__G_2 = child_s = child__G_0 = annCoreLocation = null;
		
		try {
		// Each child is reified in index order against its expected type. A failure is rethrown
		// with the child's name, the total child count and its index, for example index 2 for "s".
		child__G_3 = common.Reflection.reify(rules, new common.BaseTypeRep("silver:extension:strategyattr:Innermost_t"), childASTs[0]);
		}
		catch(common.exceptions.SilverException s) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_199_0", "_G_3", childASTs.length, 0, s);
		}
		
		
		try {
		child__G_2 = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:LParen_t"), childASTs[1]);
		}
		catch(common.exceptions.SilverException s) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_199_0", "_G_2", childASTs.length, 1, s);
		}
		
		
		try {
		child_s = common.Reflection.reify(rules, new common.BaseTypeRep("silver:extension:strategyattr:StrategyExpr_c"), childASTs[2]);
		}
		catch(common.exceptions.SilverException s) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_199_0", "s", childASTs.length, 2, s);
		}
		
		
		try {
		child__G_0 = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:RParen_t"), childASTs[3]);
		}
		catch(common.exceptions.SilverException s) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_199_0", "_G_0", childASTs.length, 3, s);
		}
		
		try {
		// Index 0 lines up with the single name that annoNames was checked to hold. The location
		// is reified as core:Location.
		annCoreLocation = common.Reflection.reify(rules, new common.BaseTypeRep("core:Location"), annoASTs[0]);
		} catch(common.exceptions.SilverException ex) {
			throw new common.exceptions.AnnotationReifyTraceException("silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_199_0", "core:location", ex);
		}
		return new Pp_silver_extension_strategyattr_ConcreteSyntax_sv_199_0(child__G_3, child__G_2, child_s, child__G_0, annCoreLocation);
	}

	/**
	 * Builds nodes from positional arrays. children must follow the i_ constant order, and
	 * annotations[0] is the location.
	 */
	public static final class Factory extends common.NodeFactory<NStrategyExpr_c> {
		@Override
		public final NStrategyExpr_c invoke(final common.OriginContext originCtx, final java.lang.Object[] children, final java.lang.Object[] annotations) {
			return new Pp_silver_extension_strategyattr_ConcreteSyntax_sv_199_0(children[0], children[1], children[2], children[3], annotations[0]);
		}
		@Override
		public final common.FunctionTypeRep getType() {
			// The location annotation is listed under the name "core:location" with type core:Location,
			// beside the four child types in index order.
			return new FunctionTypeRep(new common.BaseTypeRep("silver:extension:strategyattr:StrategyExpr_c"), new TypeRep[]{new common.BaseTypeRep("silver:extension:strategyattr:Innermost_t"), new common.BaseTypeRep("silver:definition:core:LParen_t"), new common.BaseTypeRep("silver:extension:strategyattr:StrategyExpr_c"), new common.BaseTypeRep("silver:definition:core:RParen_t")}, new String[]{"core:location"}, new TypeRep[]{new common.BaseTypeRep("core:Location")});
		}
		@Override
		public final String toString() {
			return "silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_199_0";
		}
	}
	/**
	 * One factory instance shared for the whole class, typed as a NodeFactory of NStrategyExpr_c.
	 */
	public final static common.NodeFactory<NStrategyExpr_c> factory = new Factory();

}
