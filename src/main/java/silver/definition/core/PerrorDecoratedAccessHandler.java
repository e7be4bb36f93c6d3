/*
 * Builds an error expression node from an already-decorated expression child and a decorated
 * attribute-occurrence child. Each child may be stored as a thunk and is forced on first access
 * through Util.demand, with the forced value written back to its field. The attribute equations
 * live in static tables shared by every instance and are filled by
 * initProductionAttributeDefinitions. Nodes are created by the constructor, rtConstruct, the
 * Factory, or reify, and reify checks an AST against the expected shape before building.
 */
package silver.definition.core;

import common.BaseTypeRep;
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

import silver.definition.type.PerrorType;

public final class PerrorDecoratedAccessHandler extends NExpr 
 {
	/**
	 * Child indices used by getChild, getChildLazy, childAsIs and the reify trace exceptions: e is
	 * 0 and q is 1.
	 */
	public static final int i_e = 0;
	public static final int i_q = 1;
	/**
	 * Declared runtime classes of the children, in index order; both children are decorated nodes
	 * rather than undecorated trees.
	 */
	public static final Class<?> [] childTypes = 
	{
		DecoratedNode.class,
		DecoratedNode.class
	};

	/**
	 * The local-attribute count comes from Init, and occurs_local and both local tables are sized
	 * by it, so getLocal, getNameOfLocalAttr and getLocalInheritedAttributes accept only indices 0
	 * to count-1.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_definition_core_errorDecoratedAccessHandler;
	public static final String [] occurs_local = new String [num_local_attrs];


	/**
	 * Static tables indexed by attribute numbers from NExpr and Init, so every instance of this
	 * production shares the same equations; childInheritedAttributes has one slot per child, and
	 * each slot stays null until something assigns it.
	 */
	public static final Lazy [] forwardInheritedAttributes = new Lazy [NExpr.num_inh_attrs];
	public static final Lazy [] synthesizedAttributes = new Lazy [NExpr.num_syn_attrs];
	public static final Lazy [][] childInheritedAttributes = new Lazy [2][];
	public static final Lazy [] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy [][] localInheritedAttributes = new Lazy [num_local_attrs][];

	/**
	 * Each child field holds either an unevaluated value or the forced DecoratedNode, depending on
	 * whether its getter has run.
	 */
	private Object child_e;
	private Object child_q;

	public PerrorDecoratedAccessHandler(final Object c_e, final Object c_q, final Object a_core_location) {
		super(a_core_location);

		child_e = c_e;
		child_q = c_q;
	}
	/**
	 * Runtime construction entry that builds the node from the same children and location as the
	 * constructor does.
	 */
	public static PerrorDecoratedAccessHandler rtConstruct(final NOriginInfo origin, final Object c_e, final Object c_q, final Object a_core_location) {
		return new PerrorDecoratedAccessHandler(c_e,c_q,a_core_location);

	}

	/**
	 * Forces the stored child and writes the result back, so later calls read the cached node; the
	 * cast throws ClassCastException if the forced value is not a DecoratedNode.
	 */
	public final DecoratedNode getChild_e() {
		return
		(DecoratedNode)
		(child_e = Util.demand(child_e));
		}
	public final DecoratedNode getChild_q() {
		return
		(DecoratedNode)
		(child_q = Util.demand(child_q));
		}

	/**
	 * An out-of-range index returns null instead of throwing, while getChildLazy below returns the
	 * stored value without forcing it.
	 */
	public Object getChild(final int i) {
		switch (i) {
			case i_e: return this.getChild_e();
			case i_q: return this.getChild_q();
			default: return null;
		}
	}
	public Object getChildLazy(final int i) {
		switch (i) {
			case i_e: return child_e;
			case i_q: return child_q;
			default: return null;
		}
	}
	public final int getNumberOfChildren() {
		return 2;
	}
	public Lazy getSynthesized(final int i) {
		return synthesizedAttributes[i];
	}
	public Lazy[] getLocalInheritedAttributes(int i) {
		return localInheritedAttributes[i];
	}

	public Lazy[] getChildInheritedAttributes(int i) {
		return childInheritedAttributes[i];
	}
	/**
	 * The production never forwards, so evalForward only signals an internal error if it is
	 * reached.
	 */
	public boolean hasForward() { return false; }public Node evalForward(final DecoratedNode context) {
		throw new SilverInternalError("Production silver:definition:core:errorDecoratedAccessHandler erroneously claimed to forward");
	}

	public Lazy getForwardInheritedAttributes(int i) {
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
		return "silver:definition:core:errorDecoratedAccessHandler";
	}
	/**
	 * Each forced child must unify with its declared decorated type before the result type Expr is
	 * returned; a failed unification, or any other SilverException raised during the check, is
	 * rethrown as a TraceException that names the child.
	 */
	public final TypeRep getType() {
		try {
			if(!TypeRep.unify(new DecoratedTypeRep(new BaseTypeRep("silver:definition:core:Expr")),Reflection.getType(getChild_e()))) {
				throw new SilverInternalError("Unification failed.");
			}
		} catch(SilverException e) {
			throw new TraceException("While constructing type of child 'e' of production 'silver:definition:core:errorDecoratedAccessHandler'",e);
		}
		try {
			if(!TypeRep.unify(new DecoratedTypeRep(new BaseTypeRep("silver:definition:core:QNameAttrOccur")),Reflection.getType(getChild_q()))) {
				throw new SilverInternalError("Unification failed.");
			}
		} catch(SilverException e) {
			throw new TraceException("While constructing type of child 'q' of production 'silver:definition:core:errorDecoratedAccessHandler'",e);
		}
		return 
		new BaseTypeRep("silver:definition:core:Expr");
	}
	// silver:langutil:unparse
	static void initProductionAttributeDefinitions() {
		// Unparse concatenates e's unparse, then ".", then q's unparse as nested StringCatter
		// values; for example, children that unparse to "x" and "a" give "x.a".
		synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_definition_core_Expr] = new Lazy () 
			{public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				return 
				
				(
				new StringCatter((StringCatter) ((DecoratedNode) context.childAsIs(i_e)).synthesized(Init.silver_langutil_unparse__ON__silver_definition_core_Expr),
				new StringCatter(new StringCatter("."),
				(StringCatter) ((DecoratedNode) context.childAsIs(i_q)).synthesized(Init.silver_langutil_unparse__ON__silver_definition_core_QNameAttrOccur)))
				);
			}
		}
		;// silver:definition:type:typerep
		// The type of this expression is a new error type on each evaluation, whatever the
		// children are.
		synthesizedAttributes[Init.silver_definition_type_typerep__ON__silver_definition_core_Expr] = new Lazy () 
			{public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				return 
				
				(
				new PerrorType()
				);
			}
		}
		;
	}
	/**
	 * Before rebuilding, the result type must unify with Expr, there must be exactly two child
	 * ASTs, and the annotation names must equal exactly the single name core:location. Each child
	 * and the annotation are then reified with their expected types, and any failure is wrapped in
	 * a trace exception naming the child or the annotation.
	 */
	public static PerrorDecoratedAccessHandler reify(final NAST origAST, ConsCell rules, final TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
		assert annotationNames.length == annotationASTs.length;
		int ia_core_location = 0;
		TypeRep givenType = new BaseTypeRep("silver:definition:core:Expr");
		if(!TypeRep.unify(resultType,givenType)) 
			throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:definition:core:errorDecoratedAccessHandler AST.");
		if(childASTs.length != 2) {
			throw new SilverError("Production silver:definition:core:errorDecoratedAccessHandler expected 2 child(ren), but got " + childASTs.length + ".");
		}
		String[] expectedAnnotationNames = {"core:location",
		};
		if(!Arrays.equals(annotationNames,expectedAnnotationNames)) {
			throw new SilverError("Production silver:definition:core:errorDecoratedAccessHandler expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames,"none") + ".");
		}
		Object c_e;
		Object c_q;
		try {
			// The first child AST is reified as a decorated Expr, matching the declared type of
			// child e.
			c_e = Reflection.reify(rules,(new DecoratedTypeRep(new BaseTypeRep("silver:definition:core:Expr"))),childASTs[0]);
		} catch(SilverException e) {
			throw new ChildReifyTraceException("silver:definition:core:errorDecoratedAccessHandler", "e", 2, i_e, e);		}
		try {
			c_q = Reflection.reify(rules,(new DecoratedTypeRep(new BaseTypeRep("silver:definition:core:QNameAttrOccur"))),childASTs[1]);
		} catch(SilverException e) {
			throw new ChildReifyTraceException("silver:definition:core:errorDecoratedAccessHandler", "q", 2, i_q, e);		}
		Object a_core_location;
		try {
			// Index 0 is valid because annotationNames was already checked to equal the single
			// expected name, and the assert ties the lengths of the two arrays.
			a_core_location = Reflection.reify(rules,(new BaseTypeRep("core:Location")),annotationASTs[0]);
		} catch(SilverException e) {
			throw new AnnotationReifyTraceException("silver:definition:core:errorDecoratedAccessHandler", "core:location", e);		}
		return new PerrorDecoratedAccessHandler(c_e,c_q,a_core_location);

	}
	/**
	 * The shared factory builds nodes positionally, taking children 0 and 1 as e and q and
	 * annotation 0 as the location, without the checks that reify performs.
	 */
	public static final NodeFactory<NExpr> factory = new Factory();

	public static final class Factory extends NodeFactory<NExpr> {
		public Factory() {}
		public final NExpr invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			return new PerrorDecoratedAccessHandler(children[0], children[1], annotations[0]);
		}
		/**
		 * The production's function type takes a decorated Expr and a decorated QNameAttrOccur
		 * plus one named core:location annotation of type Location, and returns Expr.
		 */
		public final FunctionTypeRep getType() {
			return new FunctionTypeRep(new BaseTypeRep("silver:definition:core:Expr"),new TypeRep[]{new DecoratedTypeRep(new BaseTypeRep("silver:definition:core:Expr")),new DecoratedTypeRep(new BaseTypeRep("silver:definition:core:QNameAttrOccur"))},new String[]{"core:location"},new TypeRep[]{new BaseTypeRep("core:Location")});
		}
		public final String toString() {
			return "silver:definition:core:errorDecoratedAccessHandler";
		}
	}
}
