/*
 * Represents one concrete-syntax strategy expression written as onceTopDown( s ), holding four
 * children: the keyword token, the two parenthesis tokens and the inner strategy expression s.
 * Children are kept as given (possibly unevaluated) and forced on first access through the typed
 * getters. The static attribute tables are shared by every instance and are filled by
 * initProductionAttributeDefinitions; each equation reads per-node data from the DecoratedNode it
 * is evaluated in. Factory and reify are the two other ways of building an instance, from
 * positional runtime arguments or from reflected ASTs respectively.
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

public final class Pp_silver_extension_strategyattr_ConcreteSyntax_sv_186_0 extends NStrategyExpr_c {
	/**
	 * Child positions, matching the order of childTypes and of the constructor arguments; the
	 * index names do not follow the field names, so i__G_3 (0) is the onceTopDown token and i__G_0
	 * (3) the right parenthesis.
	 */
	public static final int i__G_3 = 0;
	public static final int i__G_2 = 1;
	public static final int i_s = 2;
	public static final int i__G_0 = 3;
	public static final Class<?>[] childTypes = {TOnceTopDown_t.class,TLParen_t.class,NStrategyExpr_c.class,TRParen_t.class};
	/**
	 * Sized by a count held in Init; occurs_local, localAttributes and localInheritedAttributes
	 * all use this size.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_extension_strategyattr_p_silver_extension_strategyattr_ConcreteSyntax_sv_186_0;
	public static final String occurs_local[] = new String[num_local_attrs];
	public static final Lazy forwardInheritedAttributes[] = new Lazy[num_inh_attrs];
	public static final Lazy synthesizedAttributes[] = new Lazy[num_syn_attrs];
	/**
	 * One slot per child, but the static block below fills only slot i_s, so the three token
	 * children have null inherited-attribute tables.
	 */
	public static final Lazy childInheritedAttributes[][] = new Lazy[4][];
	public static final Lazy localAttributes[] = new Lazy[num_local_attrs];
	public static final Lazy localInheritedAttributes[][] = new Lazy[num_local_attrs][];
	static {
		childInheritedAttributes[i_s] = new Lazy[num_inh_attrs];
	}

	public static final NodeFactory<NStrategyExpr_c> factory = new Factory();
	
	/**
	 * Each child field holds whatever was passed in until a getter forces it and stores the forced
	 * value back.
	 */
	private Object childOnceTopDown;
	private Object childLParen;
	private Object child_s;
	private Object childRParen;
	public Pp_silver_extension_strategyattr_ConcreteSyntax_sv_186_0(final Object c_onceTopDown, final Object c_lParen, final Object c_s, final Object c_rParen, final Object a_core_location) {
		// The location annotation is handed to the superclass, which exposes it through
		// getAnno_core_location.
		super(a_core_location);
		this.childOnceTopDown = c_onceTopDown;
		this.childLParen = c_lParen;
		this.child_s = c_s;
		this.childRParen = c_rParen;
	}
	/**
	 * The origin argument is not used; construction is the same as calling the constructor
	 * directly.
	 */
	public static Pp_silver_extension_strategyattr_ConcreteSyntax_sv_186_0 rtConstruct(final NOriginInfo origin, final Object c_onceTopDown, final Object c_lParen, final Object c_s, final Object c_rParen, final Object a_core_location) {
		return
			new Pp_silver_extension_strategyattr_ConcreteSyntax_sv_186_0(c_onceTopDown, c_lParen, c_s, c_rParen, a_core_location);
	}
	public final TOnceTopDown_t getChild__G_3() {
		// The demanded result is assigned back into the field before the cast, so later calls and
		// getChildLazy see the forced value instead of re-forcing.
		return (TOnceTopDown_t)(childOnceTopDown = Util.demand(childOnceTopDown));
	}
	public final TLParen_t getChild__G_2() {
		return (TLParen_t)(childLParen = Util.demand(childLParen));
	}
	public final NStrategyExpr_c getChild_s() {
		return (NStrategyExpr_c)(child_s = Util.demand(child_s));
	}
	public final TRParen_t getChild__G_0() {
		return (TRParen_t)(childRParen = Util.demand(childRParen));
	}
	/**
	 * Any index outside 0 to 3 yields null rather than an exception.
	 */
	public Object getChild(final int index) {
		switch(index) {
			case i__G_3:
				return getChild__G_3();
			case i__G_2:
				return getChild__G_2();
			case i_s:
				return getChild_s();
			case i__G_0:
				return getChild__G_0();
			default:
				return null;
		}
	}
	/**
	 * Returns the raw field without forcing it, so the result is a forced value only if the
	 * matching getter already ran.
	 */
	public Object getChildLazy(final int index) {
		switch(index) {
			case i__G_3:
				return childOnceTopDown;
			case i__G_2:
				return childLParen;
			case i_s:
				return child_s;
			case i__G_0:
				return childRParen;
			default:
				return null;
		}
	}
	public final int getNumberOfChildren() { return 4; }
	public Lazy getSynthesized(final int index) { return synthesizedAttributes[index]; }
	public Lazy[] getLocalInheritedAttributes(final int key) { return localInheritedAttributes[key]; }
	public Lazy[] getChildInheritedAttributes(final int key) { return childInheritedAttributes[key]; }
	/**
	 * This production has no forward, so evalForward is never expected to be reached and throws if
	 * it is.
	 */
	@Override
	public boolean hasForward() { return false; }
	public Node evalForward(final DecoratedNode context) { throw new SilverInternalError("Production silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_186_0 erroneously claimed to forward"); }
	public Lazy getForwardInheritedAttributes(final int index) { return forwardInheritedAttributes[index]; }
	public Lazy getLocal(final int key) { return localAttributes[key]; }
	public final int getNumberOfLocalAttrs() { return num_local_attrs; }
	public final String getNameOfLocalAttr(final int index) { return occurs_local[index]; }
	public String getName() { return "silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_186_0"; }
	/**
	 * Forces all four children and unifies each one's runtime type with its declared type; a
	 * failed unification, or any SilverException from forcing, is rethrown as a TraceException
	 * naming the child, and only when all four pass is StrategyExpr_c returned.
	 */
	public final TypeRep getType() {
		try {
			if (!TypeRep.unify(new BaseTypeRep("silver:extension:strategyattr:OnceTopDown_t"), Reflection.getType(getChild__G_3()))) throw new SilverInternalError("Unification failed.");
		} catch (SilverException e) {
			throw new TraceException("While constructing type of child '_G_3' of production 'silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_186_0'", e);
		}
		try {
			if (!TypeRep.unify(new BaseTypeRep("silver:definition:core:LParen_t"), Reflection.getType(getChild__G_2()))) throw new SilverInternalError("Unification failed.");
		} catch (SilverException e) {
			throw new TraceException("While constructing type of child '_G_2' of production 'silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_186_0'", e);
		}
		try {
			if (!TypeRep.unify(new BaseTypeRep("silver:extension:strategyattr:StrategyExpr_c"), Reflection.getType(getChild_s()))) throw new SilverInternalError("Unification failed.");
		} catch (SilverException e) {
			throw new TraceException("While constructing type of child 's' of production 'silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_186_0'", e);
		}
		try {
			if (!TypeRep.unify(new BaseTypeRep("silver:definition:core:RParen_t"), Reflection.getType(getChild__G_0()))) throw new SilverInternalError("Unification failed.");
		} catch (SilverException e) {
			throw new TraceException("While constructing type of child '_G_0' of production 'silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_186_0'", e);
		}
		return new BaseTypeRep("silver:extension:strategyattr:StrategyExpr_c");
	}
	
	
	// Attribute Definitions
	static void initProductionAttributeDefinitions() {
		// unparse concatenates the child's unparse inside the keyword and parentheses; for a child
		// that unparses to "s1" the result is "onceTopDown(s1)".
		synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_extension_strategyattr_StrategyExpr_c] = new Lazy() { public final Object eval(final DecoratedNode context) {
			final OriginContext originCtx = context.originCtx;
			return new StringCatter(new StringCatter("onceTopDown("), new StringCatter(((StringCatter)(context.childDecorated(i_s).synthesized(Init.silver_langutil_unparse__ON__silver_extension_strategyattr_StrategyExpr_c))), new StringCatter(")")));
		}};
		synthesizedAttributes[Init.silver_langutil_ast__ON__silver_extension_strategyattr_StrategyExpr_c] = new Lazy() { public final Object eval(final DecoratedNode context) {
			final OriginContext originCtx = context.originCtx;
			// ast builds a PonceTopDown without forcing anything here: the child's ast, the
			// location read from the undecorated node inside a thunk, and this node's inherited
			// givenGenName are all passed lazily.
			return 			new silver.extension.strategyattr.PonceTopDown(context.childDecoratedSynthesizedLazy(i_s, Init.silver_langutil_ast__ON__silver_extension_strategyattr_StrategyExpr_c), new Thunk<Object>(new Thunk.Evaluable<Object>() { public final Object eval() {
				return ((NStrategyExpr_c)context.undecorate()).getAnno_core_location();
			}}), context.contextInheritedLazy(Init.silver_extension_strategyattr_givenGenName__ON__silver_extension_strategyattr_StrategyExpr_c));
		}};
		// The child s inherits this node's givenGenName with a suffix, so a parent name "g"
		// becomes "g_onceTopDown_arg" for the child.
		childInheritedAttributes[i_s][Init.silver_extension_strategyattr_givenGenName__ON__silver_extension_strategyattr_StrategyExpr_c] = new Lazy() { public final Object eval(final DecoratedNode context) {
			final OriginContext originCtx = context.originCtx;
			return new StringCatter(((StringCatter)(context.inherited(Init.silver_extension_strategyattr_givenGenName__ON__silver_extension_strategyattr_StrategyExpr_c))), new StringCatter("_onceTopDown_arg"));
		}};
	}
	public static final class Factory extends NodeFactory<NStrategyExpr_c> {
		/**
		 * Children are taken positionally as indexes 0 to 3 and the single annotation at index 0
		 * is the location; originCtx is not used.
		 */
		public final NStrategyExpr_c invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			return new Pp_silver_extension_strategyattr_ConcreteSyntax_sv_186_0(children[0], children[1], children[2], children[3], annotations[0]);
		}
		/**
		 * Describes the constructor as a function from the four child types to StrategyExpr_c with
		 * one named annotation, core:location, of type core:Location.
		 */
		public final FunctionTypeRep getType() {
			return new FunctionTypeRep(
					new BaseTypeRep("silver:extension:strategyattr:StrategyExpr_c"),
					new TypeRep[]{new BaseTypeRep("silver:extension:strategyattr:OnceTopDown_t"), new BaseTypeRep("silver:definition:core:LParen_t"), new BaseTypeRep("silver:extension:strategyattr:StrategyExpr_c"), new BaseTypeRep("silver:definition:core:RParen_t")},
					new String[]{"core:location"},
					new TypeRep[]{new BaseTypeRep("core:Location")});
		}
		public final String toString() { return "silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_186_0"; }
	}

	
	// Reification support
	public static Pp_silver_extension_strategyattr_ConcreteSyntax_sv_186_0 reify(final NAST origAST, final ConsCell rules, final TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
		// Names and ASTs are paired by position, so the two arrays must have the same length.
		assert(annotationNames.length == annotationASTs.length);
				// core:location is the only expected annotation, so its AST sits at position 0.
				int ia_core_location = 0;
		TypeRep givenType = new BaseTypeRep("silver:extension:strategyattr:StrategyExpr_c");
		// The requested result type must unify with StrategyExpr_c before any child is reified.
		if (!TypeRep.unify(resultType, givenType)) throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_186_0 AST.");
				// Exactly four child ASTs are accepted, one per child position.
				if (childASTs.length != 4) throw new SilverError("Production silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_186_0 expected 4 child(ren), but got " + childASTs.length + ".");
		String[] expectedAnnotationNames = {"core:location"};
		// The annotation names must equal the expected list exactly, so a missing, extra or
		// renamed annotation is rejected here.
		if (!Arrays.equals(annotationNames, expectedAnnotationNames)) throw new SilverError("Production silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_186_0 expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
		Object c_onceTopDown = null;
		Object c_lParen = null;
		Object c_s = null;
		Object c_rParen = null;
		// Each child AST is reified against its declared type in position order; a failure is
		// wrapped with the child's name, the child count 4 and its position, so the first bad
		// child stops the whole reification.
		try { c_onceTopDown = Reflection.reify(rules, new BaseTypeRep("silver:extension:strategyattr:OnceTopDown_t"), childASTs[0]); } catch (SilverException e) {
			throw new ChildReifyTraceException("silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_186_0", "_G_3", 4, 0, e);
		}
		try { c_lParen = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:LParen_t"), childASTs[1]); } catch (SilverException e) {
			throw new ChildReifyTraceException("silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_186_0", "_G_2", 4, 1, e);
		}
		try { c_s = Reflection.reify(rules, new BaseTypeRep("silver:extension:strategyattr:StrategyExpr_c"), childASTs[2]); } catch (SilverException e) {
			throw new ChildReifyTraceException("silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_186_0", "s", 4, 2, e);
		}
		try { c_rParen = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:RParen_t"), childASTs[3]); } catch (SilverException e) {
			throw new ChildReifyTraceException("silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_186_0", "_G_0", 4, 3, e);
		}
		Object a_core_location = null;
		// The location is reified only after all four children succeed, and a failure is reported
		// under the annotation name.
		try { a_core_location = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[ia_core_location]); } catch (SilverException e) {
			throw new AnnotationReifyTraceException("silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_186_0", "core:location", e);
		}
		// All arguments are already reified values, so the getters have nothing lazy left to
		// evaluate.
		return new Pp_silver_extension_strategyattr_ConcreteSyntax_sv_186_0(c_onceTopDown, c_lParen, c_s, c_rParen, a_core_location);
	}

}
