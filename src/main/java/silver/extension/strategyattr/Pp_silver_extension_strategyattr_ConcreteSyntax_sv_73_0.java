/*
 * Defines the tree node for a strategy expression of the form "rec n -> (s)", with four children:
 * a Rec_t token, a Name, an Arrow_t token and a nested strategy expression. Children are held
 * unevaluated and forced on first access through the typed getters, which then cache the result.
 * The static Lazy tables are shared by every instance and are empty until
 * initProductionAttributeDefinitions fills the unparse and ast synthesized slots and the
 * givenGenName slot for child s. Nodes can be built directly, through rtConstruct or the Factory,
 * or rebuilt from a reflected AST by reify; this production never forwards.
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

import silver.definition.core.NName;
import silver.modification.lambda_fn.TArrow_t;

public final class Pp_silver_extension_strategyattr_ConcreteSyntax_sv_73_0 extends NStrategyExpr_c  {

	/**
	 * Child positions 0 to 3, in constructor order; getChild, getChildLazy,
	 * childInheritedAttributes and the childASTs array in reify all index children by these
	 * values.
	 */
	public static final int i__G_3 = 0;

	public static final int i_n = 1;

	public static final int i__G_1 = 2;

	public static final int i_s = 3;

	/**
	 * Declared Java class of each child, indexed by the same positions as the i_ constants.
	 */
	public static final Class<?> [] childTypes = {TRec_t.class, NName.class, TArrow_t.class, NStrategyExpr_c.class};

	/**
	 * Taken from Init, so occurs_local, localAttributes and localInheritedAttributes all have this
	 * one length.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_extension_strategyattr_p_silver_extension_strategyattr_ConcreteSyntax_sv_73_0;

	public static final String [] occurs_local = new String [num_local_attrs];

	/**
	 * Static, so one table serves every instance of this production; it is indexed by
	 * NStrategyExpr_c's inherited attribute numbers.
	 */
	public static final Lazy [] forwardInheritedAttributes = new Lazy [NStrategyExpr_c.num_inh_attrs];

	/**
	 * Shared by all instances; only the slots assigned in initProductionAttributeDefinitions hold
	 * a Lazy, and the rest stay null.
	 */
	public static final Lazy [] synthesizedAttributes = new Lazy [NStrategyExpr_c.num_syn_attrs];

	/**
	 * Only the rows for n and s are allocated below, so the rows for positions 0 and 2 stay null
	 * and getChildInheritedAttributes returns null for them.
	 */
	public static final Lazy [][] childInheritedAttributes = new Lazy [4][];
	static {
		childInheritedAttributes[i_n] = new Lazy[NName.num_inh_attrs];
		childInheritedAttributes[i_s] = new Lazy[NStrategyExpr_c.num_inh_attrs];
	}

	public static final Lazy [] localAttributes = new Lazy [num_local_attrs];

	public static final Lazy [][] localInheritedAttributes = new Lazy [num_local_attrs][];

	/**
	 * Each child field holds either a pending value or its already evaluated result; the getters
	 * overwrite it with the evaluated result.
	 */
	private  Object  childRec;
	private  Object  childN;
	private  Object  childArrow;
	private  Object  childS;



	/**
	 * Children are stored without being evaluated; the location annotation is handed to the
	 * NStrategyExpr_c constructor.
	 */
	public Pp_silver_extension_strategyattr_ConcreteSyntax_sv_73_0(final Object c__G_3, final Object c_n, final Object c__G_1, final Object c_s, final Object anno_core_location) {
		super(anno_core_location);
		this.childRec = c__G_3;
		this.childN = c_n;
		this.childArrow = c__G_1;
		this.childS = c_s;
	}

	/**
	 * The origin argument is not used; the node is built exactly as the constructor would build
	 * it.
	 */
	public static Pp_silver_extension_strategyattr_ConcreteSyntax_sv_73_0 rtConstruct(final NOriginInfo origin, final Object c__G_3, final Object c_n, final Object c__G_1, final Object c_s, final Object anno_core_location) {
		return new Pp_silver_extension_strategyattr_ConcreteSyntax_sv_73_0(c__G_3, c_n, c__G_1, c_s, anno_core_location);
	}


	public final TRec_t getChild__G_3() {
		 // demand evaluates a pending child, and the write-back on the next line means later calls
		 // return the cached node without evaluating again.
		 TRec_t child = Util.<TRec_t>demand(childRec);
		 childRec = child;
		return  child;
	}

	public final NName getChild_n() {
		final NName child = Util.<NName>demand(childN);
		childN = child;
		return child;
	}

	public final TArrow_t getChild__G_1() {
		 TArrow_t child = Util.<TArrow_t>demand(childArrow);
		 childArrow = child;
		return  child;
	}

	public final NStrategyExpr_c getChild_s() {
		 NStrategyExpr_c child = Util.<NStrategyExpr_c>demand(childS);
		 childS = child;
		return  child;
	}

	/**
	 * Forces the child at the given position; any index outside 0 to 3 yields null rather than an
	 * exception.
	 */
	public Object getChild(final int i) {
		switch (i) {
			case i__G_3: return getChild__G_3();
			case i_n: return getChild_n();
			case i__G_1: return getChild__G_1();
			case i_s: return getChild_s();
			default: return null;
		}
	}

	/**
	 * Returns the stored field as is, which may still be unevaluated; like getChild, unknown
	 * indexes yield null.
	 */
	public Object getChildLazy(final int i) {
		switch (i) {
			case i__G_3: return childRec;
			case i_n: return childN;
			case i__G_1: return childArrow;
			case i_s: return childS;
			default: return null;
		}
	}


	public final int getNumberOfChildren() {
		return 4;
	}


	public  Lazy getSynthesized(final int i) { 
		return synthesizedAttributes[i];
	}


	public  Lazy[] getLocalInheritedAttributes(final int i) { 
		return localInheritedAttributes[i];
	}


	public  Lazy[] getChildInheritedAttributes(final int i) { 
		return childInheritedAttributes[i];
	}


	/**
	 * Always false, which is why evalForward below only throws.
	 */
	public boolean hasForward() {
		return false;
	}


	public Node evalForward(final DecoratedNode context) {
		throw new SilverInternalError("Production silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_73_0 erroneously claimed to forward");
	}


	public Lazy getForwardInheritedAttributes(final int i) {
		return forwardInheritedAttributes[i];
	}


	public Lazy getLocal(final int i) {
		return localAttributes[i];
	}


	public final int getNumberOfLocalAttrs() {
		return num_local_attrs;
	}


	public final String getNameOfLocalAttr(final int i) {
		return occurs_local[i];
	}


	public String getName() {
		return "silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_73_0";
	}


	/**
	 * Forces all four children and checks each against its declared type; the first failing check
	 * is wrapped in a TraceException naming that child, and if all pass the result is the
	 * StrategyExpr_c type.
	 */
	public final TypeRep getType() {
		try {
		    if (!TypeRep.unify(new BaseTypeRep("silver:extension:strategyattr:Rec_t"), Reflection.getType(getChild__G_3()))) {
			    throw new SilverInternalError("Unification failed.");
		    }
		} catch (SilverException e) {
			throw new TraceException("While constructing type of child '_G_3' of production 'silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_73_0'", e);
		}
		try {
		    if (!TypeRep.unify(new BaseTypeRep("silver:definition:core:Name"), Reflection.getType(getChild_n()))) {
			    throw new SilverInternalError("Unification failed.");
		    }
		} catch (SilverException e) {
			throw new TraceException("While constructing type of child 'n' of production 'silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_73_0'", e);
		}
		try {
		    if (!TypeRep.unify(new BaseTypeRep("silver:modification:lambda_fn:Arrow_t"), Reflection.getType(getChild__G_1()))) {
			    throw new SilverInternalError("Unification failed.");
		    }
		} catch (SilverException e) {
			throw new TraceException("While constructing type of child '_G_1' of production 'silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_73_0'", e);
		}
		try {
		    if (!TypeRep.unify(new BaseTypeRep("silver:extension:strategyattr:StrategyExpr_c"), Reflection.getType(getChild_s()))) {
			    throw new SilverInternalError("Unification failed.");
		    }
		} catch (SilverException e) {
			throw new TraceException("While constructing type of child 's' of production 'silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_73_0'", e);
		}

		return new BaseTypeRep("silver:extension:strategyattr:StrategyExpr_c");
	}


	static void initProductionAttributeDefinitions() {
		// unparse concatenates "rec ", the name child's name, " -> (", the unparse of s and ")";
		// for a name "x" whose s unparses to "fail", the result is "rec x -> (fail)".
		synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_extension_strategyattr_StrategyExpr_c] = new Lazy() {
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				return new StringCatter(new StringCatter("rec "), new StringCatter((StringCatter)context.childDecorated(i_n).synthesized(silver.definition.core.Init.silver_definition_core_name__ON__silver_definition_core_Name), new StringCatter(new StringCatter(" -> ("), new StringCatter((StringCatter)context.childDecorated(i_s).synthesized(Init.silver_langutil_unparse__ON__silver_extension_strategyattr_StrategyExpr_c), new StringCatter(")")))));
			}
		};
		// ast builds a PrecComb from the undecorated name child, the ast of s, the node's location
		// and its inherited givenGenName, all passed lazily so none is computed until PrecComb
		// uses it.
		synthesizedAttributes[Init.silver_langutil_ast__ON__silver_extension_strategyattr_StrategyExpr_c] = new Lazy() {
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				return new PrecComb(Thunk.transformUndecorate(context.childDecoratedLazy(i_n)),context.childDecoratedSynthesizedLazy(i_s, Init.silver_langutil_ast__ON__silver_extension_strategyattr_StrategyExpr_c), new Thunk(new Thunk.Evaluable() {
					public final Object eval() {
						// The location is read from the undecorated node only when this thunk is
						// forced.
						return ((NStrategyExpr_c)context.undecorate()).getAnno_core_location();
					}
				}), context.contextInheritedLazy(Init.silver_extension_strategyattr_givenGenName__ON__silver_extension_strategyattr_StrategyExpr_c));
			}
		};
		// Copies the parent's givenGenName down to child s unchanged, so s sees the same value as
		// this node.
		childInheritedAttributes[i_s][Init.silver_extension_strategyattr_givenGenName__ON__silver_extension_strategyattr_StrategyExpr_c] = new Lazy() {
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				return (StringCatter) context.inherited(Init.silver_extension_strategyattr_givenGenName__ON__silver_extension_strategyattr_StrategyExpr_c);
			}
		};
	}
	/**
	 * Rebuilds a node from a reflected AST: it checks the result type, the child count and the
	 * annotation names, then reifies each child with its declared type in order 0 to 3, and
	 * finally the location.
	 */
	public static Pp_silver_extension_strategyattr_ConcreteSyntax_sv_73_0 reify(final NAST origAST, final ConsCell rules, final TypeRep resultType, final NAST [] childASTs, final String [] annotationNames, final NAST [] annotationASTs) {

		assert(annotationNames.length == annotationASTs.length);

		 int coreLocationIndex = 0;

		final TypeRep givenType = new BaseTypeRep("silver:extension:strategyattr:StrategyExpr_c");
		// Unification may bind type variables in resultType; if resultType is another nonterminal,
		// reify fails here before looking at any child.
		if(!TypeRep.unify(resultType, givenType))
			throw new SilverError("reify is constructing " + resultType.toString() + 
				", but found " + givenType.toString() + 
				" production silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_73_0 AST.");

		// The check is for exactly four children; three or five both raise a SilverError that
		// reports the count received.
		if (childASTs.length != 4) {
			throw new SilverError("Production silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_73_0 expected 4 child(ren), but got " + childASTs.length + ".");
		}
		String[] expectedAnnotationNames = new String[] {"core:location"};
		// Arrays.equals needs the same length and order, so an empty array or one with an extra
		// annotation is rejected.
		if (!Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new SilverError("Production silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_73_0 expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
		}

		 Object c__G_3;
		try {
			// A failure while reifying a child is rethrown with the production name, child name,
			// child count and position, here position 0.
			c__G_3 = Reflection.reify(rules, new BaseTypeRep("silver:extension:strategyattr:Rec_t"), childASTs[0]);
		} catch(SilverException s) {
			throw new ChildReifyTraceException("silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_73_0", "_G_3", childASTs.length, 0, s);
		}

		final Object c_n;
		try {
			c_n = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Name"), childASTs[1]);
		} catch(SilverException s) {
			throw new ChildReifyTraceException("silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_73_0", "n", childASTs.length, 1, s);
		}

		 Object c__G_1;
		try {
			c__G_1 = Reflection.reify(rules, new BaseTypeRep("silver:modification:lambda_fn:Arrow_t"), childASTs[2]);
		} catch(SilverException s) {
			throw new ChildReifyTraceException("silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_73_0", "_G_1", childASTs.length, 2, s);
		}

		 Object c_s;
		try {
			c_s = Reflection.reify(rules, new BaseTypeRep("silver:extension:strategyattr:StrategyExpr_c"), childASTs[3]);
		} catch(SilverException s) {
			throw new ChildReifyTraceException("silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_73_0", "s", childASTs.length, 3, s);
		}

		Object anno_core_location;
		try {
			// This is safe to index at 0 only because the name check above ensured exactly one
			// annotation, and the earlier assert ties annotationASTs to the same length.
			anno_core_location = (Object)Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch(SilverException s) {
			throw new AnnotationReifyTraceException("silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_73_0", "core:location", s);
		}

		return new Pp_silver_extension_strategyattr_ConcreteSyntax_sv_73_0(c__G_3, c_n, c__G_1, c_s, anno_core_location);
	}

	/**
	 * Builds nodes from positional arrays; children must be in the order Rec_t, Name, Arrow_t,
	 * StrategyExpr_c, and annotations[0] must be the location.
	 */
	public static final class Factory extends NodeFactory<NStrategyExpr_c> {
		public final NStrategyExpr_c invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// No length check is made here, so arrays shorter than four children or one annotation
			// cause an ArrayIndexOutOfBoundsException.
			return new Pp_silver_extension_strategyattr_ConcreteSyntax_sv_73_0(children[0], children[1], children[2], children[3], annotations[0]);
		}

		/**
		 * The annotation is listed here under its full name "core:location", the same name reify
		 * matches on.
		 */
		public final FunctionTypeRep getType() { return new FunctionTypeRep(new BaseTypeRep("silver:extension:strategyattr:StrategyExpr_c"), new TypeRep[] {new BaseTypeRep("silver:extension:strategyattr:Rec_t"), new BaseTypeRep("silver:definition:core:Name"), new BaseTypeRep("silver:modification:lambda_fn:Arrow_t"), new BaseTypeRep("silver:extension:strategyattr:StrategyExpr_c")}, new String[] {"core:location"}, new TypeRep[] {new BaseTypeRep("core:Location")}); }

		/**
		 * Returns the same full production name as the node's getName.
		 */
		public final String toString() { return "silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_73_0"; }
	}
	/**
	 * One shared factory instance, stateless, used wherever a NodeFactory for this production is
	 * needed.
	 */
	public static final NodeFactory<NStrategyExpr_c> factory = new Factory();
}
