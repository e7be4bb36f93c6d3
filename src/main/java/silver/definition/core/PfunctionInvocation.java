/*
 * Builds and evaluates a function-call expression node with three children (the called expression
 * e, the positional arguments es, the annotation arguments anns) and a location annotation that
 * goes to the superclass. Children may arrive unevaluated and are forced on first access. Static
 * Lazy tables shared by every instance hold the attribute rules that
 * initProductionAttributeDefinitions installs: unparse text, collected errors, and a type found
 * through the local ety. reify rebuilds a node from an AST after checking its shape, and Factory
 * builds one from positional arrays; the node never forwards.
 */
package silver.definition.core;

import common.BaseTypeRep;
import common.CollectionAttribute;
import common.ConsCell;
import common.DecoratedNode;
import common.DecoratedTypeRep;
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
import core.Pappend;
import core.reflect.NAST;

import java.util.Arrays;

import silver.definition.type.NType;
import silver.definition.type.PperformSubstitution;
import silver.langutil.CAerrors;

public final class PfunctionInvocation extends NExpr {
	/**
	 * Children are stored as given, possibly unevaluated, and are demanded later by the getters.
	 */
	public PfunctionInvocation(Object eChild, Object esChild, Object annsChild, Object coreLocation) {
		super(coreLocation);
		child_e = eChild;
		child_es = esChild;
		child_anns = annsChild;
	}
	public static PfunctionInvocation rtConstruct(NOriginInfo origin, Object eChild, Object esChild, Object annsChild, Object coreLocation) {
		return new PfunctionInvocation(eChild, esChild, annsChild, coreLocation);
	}
	/**
	 * These indices set child order everywhere: getChild, getChildLazy, childAsIs in the attribute
	 * rules, childASTs in reify and children in Factory.invoke must all agree.
	 */
	public static final int i_e = 0;
	public static final int i_es = 1;
	public static final int i_anns = 2;
	/**
	 * All three children are decorated nonterminals, matching the DecoratedTypeRep checks in
	 * getType and reify.
	 */
	public static final Class<?>[] childTypes = new Class<?>[] {
		DecoratedNode.class,
		DecoratedNode.class,
		DecoratedNode.class,
	};
	private Object child_e;
	public final DecoratedNode getChild_e() {
		// Util.demand's result is written back into the field, so later calls return the stored
		// value instead of demanding the original again.
		return (DecoratedNode) (child_e = Util.demand(child_e));
	}
	private Object child_es;
	public final DecoratedNode getChild_es() {
		return (DecoratedNode) (child_es = Util.demand(child_es));
	}
	private Object child_anns;
	public final DecoratedNode getChild_anns() {
		return (DecoratedNode) (child_anns = Util.demand(child_anns));
	}
	public Object getChild(final int index) {
		switch(index) {
			case i_e: return getChild_e();
			case i_es: return getChild_es();
			case i_anns: return getChild_anns();
			// Any index other than 0, 1 or 2 yields null rather than an exception.
			default: return null;
		}
	}
	/**
	 * Unlike getChild, this returns the field as stored without demanding it.
	 */
	public Object getChildLazy(final int index) {
		switch(index) {
			case i_e: return child_e;
			case i_es: return child_es;
			case i_anns: return child_anns;
			default: return null;
		}
	}
	public final int getNumberOfChildren() {
		return 3;
	}
	
	/**
	 * Local attributes are numbered by keys from Init; occurs_local maps each key to its name for
	 * getNameOfLocalAttr.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_definition_core_functionInvocation;
	public static final String[] occurs_local = new String[num_local_attrs];
	
	public static final Lazy[] forwardInheritedAttributes = new Lazy[NExpr.num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[NExpr.num_syn_attrs];
	/**
	 * One row per child, indexed by i_e, i_es and i_anns.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[3][];
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
	
	
	public Lazy[] getLocalInheritedAttributes(final int key) { return localInheritedAttributes[key]; }
	public Lazy[] getChildInheritedAttributes(final int key) { return childInheritedAttributes[key]; }
	public boolean hasForward() { return false; }
	/**
	 * Only reachable if a caller ignores hasForward returning false.
	 */
	public Node evalForward(final DecoratedNode context) { throw new SilverInternalError("Production silver:definition:core:functionInvocation erroneously claimed to forward"); }
	
	public Lazy getForwardInheritedAttributes(final int index) { return forwardInheritedAttributes[index]; }
	
	public Lazy getLocal(final int key) { return localAttributes[key]; }
	public final int getNumberOfLocalAttrs() { return num_local_attrs; }
	public final String getNameOfLocalAttr(final int index) { return occurs_local[index]; }
	public String getName() { return "silver:definition:core:functionInvocation"; }
	public Lazy getSynthesized(final int index) { return synthesizedAttributes[index]; }
	/**
	 * Forces each child and unifies its runtime type with the expected decorated nonterminal,
	 * wrapping a failure in a TraceException that names the child. On success the result is always
	 * Expr.
	 */
	public final TypeRep getType() {
		
		try {
			if (!TypeRep.unify(new DecoratedTypeRep(new BaseTypeRep("silver:definition:core:Expr")), Reflection.getType(getChild_e())))
				throw new SilverInternalError("Unification failed.");
		} catch (SilverException __tr) {
			throw new TraceException("While constructing type of child 'e' of production 'silver:definition:core:functionInvocation'", __tr);
		}
		
		try {
			if (!TypeRep.unify(new DecoratedTypeRep(new BaseTypeRep("silver:definition:core:AppExprs")), Reflection.getType(getChild_es())))
				throw new SilverInternalError("Unification failed.");
		} catch (SilverException __tr) {
			throw new TraceException("While constructing type of child 'es' of production 'silver:definition:core:functionInvocation'", __tr);
		}
		
		try {
			if (!TypeRep.unify(new DecoratedTypeRep(new BaseTypeRep("silver:definition:core:AnnoAppExprs")), Reflection.getType(getChild_anns())))
				throw new SilverInternalError("Unification failed.");
		} catch (SilverException __tr) {
			throw new TraceException("While constructing type of child 'anns' of production 'silver:definition:core:functionInvocation'", __tr);
		}
		
		return new BaseTypeRep("silver:definition:core:Expr");
	}
	
	static void initProductionAttributeDefinitions() {
		
		
		
		// Unparse joins the three children's text with call punctuation: e "f", es "x, y" and anns
		// "" give "f(x, y,)", since the comma is always emitted.
		PfunctionInvocation.synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_definition_core_Expr] = new Lazy() {
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				return new StringCatter(((StringCatter)(((DecoratedNode)context.childAsIs(i_e)).synthesized(Init.silver_langutil_unparse__ON__silver_definition_core_Expr))), (new StringCatter(new StringCatter("("), new StringCatter(((StringCatter)(((DecoratedNode)context.childAsIs(i_es)).synthesized(Init.silver_langutil_unparse__ON__silver_definition_core_AppExprs))), (new StringCatter(new StringCatter(","), new StringCatter(((StringCatter)(((DecoratedNode)context.childAsIs(i_anns)).synthesized(Init.silver_langutil_unparse__ON__silver_definition_core_AnnoAppExprs))), (new StringCatter(")")))))))))
;
			}
		};
		
		// The errors collection is created on first use, then each production adds its piece
		if (PfunctionInvocation.synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_core_Expr] == null)
			PfunctionInvocation.synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_core_Expr] = new CAerrors(Init.silver_langutil_errors__ON__silver_definition_core_Expr);
		((CollectionAttribute)PfunctionInvocation.synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_core_Expr]).addPiece(new Lazy() {
			// Appends e's errors to a Thunk that lazily appends es's errors to anns's, so the list
			// is ordered e, then es, then anns, and the inner append runs only when that part of
			// the list is needed.
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				return Pappend.invoke(new OriginContext(context.undecorate(), null), context.childAsIsSynthesizedLazy(i_e, Init.silver_langutil_errors__ON__silver_definition_core_Expr), new Thunk(new Thunk.Evaluable() {
			public final Object eval() {
				return Pappend.invoke(new OriginContext(context.undecorate(), null), context.childAsIsSynthesizedLazy(i_es, Init.silver_langutil_errors__ON__silver_definition_core_AppExprs), context.childAsIsSynthesizedLazy(i_anns, Init.silver_langutil_errors__ON__silver_definition_core_AnnoAppExprs));
			}
		}));
			}
		});
		
		// ety is the called expression's typerep with e's upSubst applied through
		// performSubstitution, so type variables solved while checking e are replaced.
		PfunctionInvocation.localAttributes[Init.ety__ON__silver_definition_core_functionInvocation] = new Lazy() {
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				return PperformSubstitution.invoke(new OriginContext(context.undecorate(), null), context.childAsIsSynthesizedLazy(i_e, Init.silver_definition_type_typerep__ON__silver_definition_core_Expr), context.childAsIsSynthesizedLazy(i_e, silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_upSubst__ON__silver_definition_core_Expr));
			}
		};
		
		// The call's type is the outputType of the substituted function type held in ety;
		// decorating that local evaluates the rule above on demand.
		PfunctionInvocation.synthesizedAttributes[Init.silver_definition_type_typerep__ON__silver_definition_core_Expr] = new Lazy() {
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				return ((NType)context.localDecorated(Init.ety__ON__silver_definition_core_functionInvocation).synthesized(silver.definition.type.Init.silver_definition_type_outputType__ON__silver_definition_type_Type));
			}
		};
		
		
		
	}
	
	/**
	 * Rebuilds the node from an AST in four checked steps: the requested type must unify with
	 * Expr, exactly three child ASTs must be given, the annotation names must be exactly
	 * core:location, and then each child and the location are reified. Any reification failure is
	 * rethrown naming the failing child or annotation.
	 */
	public static PfunctionInvocation reify(final NAST origAST, final ConsCell rules, final TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
		assert(annotationNames.length == annotationASTs.length);
		
		int locationIndex = 0;
		
		final TypeRep givenType = new BaseTypeRep("silver:definition:core:Expr");
		// Unification with the fixed Expr type rejects requests for any other nonterminal before
		// children are touched.
		if (!TypeRep.unify(resultType, givenType)) {
			throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:definition:core:functionInvocation AST.");
		}
		
		if (childASTs.length != 3)
			throw new SilverError("Production silver:definition:core:functionInvocation expected 3 child(ren), but got " + childASTs.length + ".");
		
		
		final String[] expectedAnnotationNames = new String[] {
			"core:location",
		};
		
		// Arrays.equals needs equal length and order, so a missing location or any extra
		// annotation is rejected here.
		if (!Arrays.equals(annotationNames, expectedAnnotationNames))
			throw new SilverError("Production silver:definition:core:functionInvocation expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
		
		Object child_e = null;
		try {
			// Reified children are held in locals and handed to the constructor; 3 and the index
			// 0, 1 or 2 in each trace give the child count and position.
			child_e = Reflection.reify(rules, new DecoratedTypeRep(new BaseTypeRep("silver:definition:core:Expr")), childASTs[0]);
		} catch (SilverException e) {
			throw new ChildReifyTraceException("silver:definition:core:functionInvocation", "e", 3, 0, e);
		}
		
		Object child_es = null;
		try {
			child_es = Reflection.reify(rules, new DecoratedTypeRep(new BaseTypeRep("silver:definition:core:AppExprs")), childASTs[1]);
		} catch (SilverException e) {
			throw new ChildReifyTraceException("silver:definition:core:functionInvocation", "es", 3, 1, e);
		}
		
		Object child_anns = null;
		try {
			child_anns = Reflection.reify(rules, new DecoratedTypeRep(new BaseTypeRep("silver:definition:core:AnnoAppExprs")), childASTs[2]);
		} catch (SilverException e) {
			throw new ChildReifyTraceException("silver:definition:core:functionInvocation", "anns", 3, 2, e);
		}
		
		Object core_location = null;
		try {
			// Index 0 is valid because the name check above guarantees exactly one annotation; the
			// location is a plain, undecorated Location.
			core_location = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch (SilverException e) {
			throw new AnnotationReifyTraceException("silver:definition:core:functionInvocation", "core:location", e);
		}
		
		return new PfunctionInvocation(child_e, child_es, child_anns, core_location);
	}
	
	
	public static final NodeFactory<NExpr> factory = new Factory();

	/**
	 * Builds nodes from positional arrays: children[0..2] map to e, es, anns and annotations[0] to
	 * location.
	 */
	public static final class Factory extends NodeFactory<NExpr> {
		public Factory() {}
		public final NExpr invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			return new PfunctionInvocation(children[0], children[1], children[2], annotations[0]);
		}
	
		public final FunctionTypeRep getType() {
			// The type a caller sees is a function from decorated Expr, AppExprs and AnnoAppExprs,
			// with a named core:location annotation of type Location, to Expr.
			return new FunctionTypeRep(new BaseTypeRep("silver:definition:core:Expr"), new TypeRep[] { new DecoratedTypeRep(new BaseTypeRep("silver:definition:core:Expr")),new DecoratedTypeRep(new BaseTypeRep("silver:definition:core:AppExprs")),new DecoratedTypeRep(new BaseTypeRep("silver:definition:core:AnnoAppExprs")) }, new String[] {"core:location"}, new TypeRep[] { new BaseTypeRep("core:Location") });
		}
		/**
		 * Uses the full production name, the same string getName returns on the node.
		 */
		public final String toString() { return "silver:definition:core:functionInvocation"; }
	}
}
