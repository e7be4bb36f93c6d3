/*
 * Represents an expression list that holds exactly one Expr child, plus a location annotation. A
 * node can be built four ways: by the constructor, by rtConstruct, by the Factory from positional
 * arrays, or by reify from a reflected AST. Each way stores the child as given and forces it only
 * when it is read. Attribute behaviour lives in static tables shared by every instance and indexed
 * by Init constants. The synthesized slots stay null until initProductionAttributeDefinitions
 * fills them: the unparse string, plus bases for the exprs and rawExprs collections.
 */
package silver.definition.core;

import common.BaseTypeRep;
import common.ConsCell;
import common.DecoratedNode;
import common.FunctionTypeRep;
import common.Lazy;
import common.Node;
import common.NodeFactory;
import common.OriginContext;
import common.Reflection;
import common.TypeRep;
import common.Util;
import common.exceptions.AnnotationReifyTraceException;
import common.exceptions.ChildReifyTraceException;
import common.exceptions.SilverError;
import common.exceptions.SilverException;
import common.exceptions.SilverInternalError;
import common.exceptions.TraceException;

import java.util.Arrays;

public final class PexprsSingle extends NExprs {

	/**
	 * Index of the only child. It matches position 0 in childTypes, in the constructor's argument
	 * order and in the Factory's children array.
	 */
	public static final int i_e = 0;
	public static final Class<?>[] childTypes = {NExpr.class};
	/**
	 * Sized from a count kept in Init. occurs_local, localAttributes and localInheritedAttributes
	 * all share this length, so any local key must be below it.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_definition_core_exprsSingle;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final Lazy[] forwardInheritedAttributes = new Lazy[NExprs.num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[NExprs.num_syn_attrs];
	/**
	 * One row per child. Only row i_e gets an array, sized by the number of inherited attributes
	 * Expr declares.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[1][];
	static {
		childInheritedAttributes[i_e] = new Lazy[NExpr.num_inh_attrs];
	}
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

	/**
	 * Holds the value passed in until the first getChild_e call, and the forced result after that.
	 */
	private Object child_e;
	public PexprsSingle(final Object c_e, final Object a_core_location) {
		super(a_core_location);
		this.child_e = c_e;
	}

	public static PexprsSingle rtConstruct(final core.NOriginInfo origin, final Object c_e, final Object a_core_location) {
		return new PexprsSingle(c_e, a_core_location);
	}

	/**
	 * Forces the stored child through Util.demand and writes the result back into child_e, so
	 * later reads return the same object without forcing it again.
	 */
	public final NExpr getChild_e() { return (NExpr) (child_e = Util.demand(child_e)); }

	/**
	 * Returns the forced child for index 0 and null for any other index, including negative ones.
	 */
	public Object getChild(final int index) {
		switch(index) {
		case i_e: return getChild_e();
		default: return null;
		}
	}
	/**
	 * Like getChild, but returns whatever is stored, without forcing it.
	 */
	public Object getChildLazy(final int index) {
		switch(index) {
		case i_e: return child_e;
		default: return null;
		}
	}
	public final int getNumberOfChildren() { return 1; }
	public Lazy getSynthesized(final int index) { return synthesizedAttributes[index]; }
	public Lazy[] getLocalInheritedAttributes(final int key) { return localInheritedAttributes[key]; }
	public Lazy[] getChildInheritedAttributes(final int key) { return childInheritedAttributes[key]; }
	public boolean hasForward() { return false; }
	public Node evalForward(final DecoratedNode context) { throw new SilverInternalError("Production silver:definition:core:exprsSingle erroneously claimed to forward"); }
	public Lazy getForwardInheritedAttributes(final int index) { return forwardInheritedAttributes[index]; }
	public Lazy getLocal(final int key) { return localAttributes[key]; }
	public final int getNumberOfLocalAttrs() { return num_local_attrs; }
	public final String getNameOfLocalAttr(final int index) { return occurs_local[index]; }
	public String getName() { return "silver:definition:core:exprsSingle"; }

	/**
	 * Checks that the forced child unifies with Expr, then returns Exprs. A failed unification, or
	 * any SilverException raised while getting the child's type, is rethrown as a TraceException
	 * naming child 'e'.
	 */
	public final TypeRep getType() {
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:Expr"), Reflection.getType(getChild_e()))) throw new SilverInternalError("Unification failed.");
		} catch(SilverException e) { throw new TraceException("While constructing type of child 'e' of production 'silver:definition:core:exprsSingle'", e); }
		return new BaseTypeRep("silver:definition:core:Exprs");
	}

	static void initProductionAttributeDefinitions() {
		// The list unparses exactly as its one expression does: the child's unparse string is
		// returned unchanged, with no separator added.
		synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_definition_core_Exprs] = new common.Lazy() {
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				return (common.StringCatter) context.childDecorated(i_e).synthesized(Init.silver_langutil_unparse__ON__silver_definition_core_Expr);
			}
		};
		// The collection object is created only when the slot is empty, so a second call keeps the
		// existing object and only resets its base.
		if (synthesizedAttributes[Init.silver_definition_core_exprs__ON__silver_definition_core_Exprs] == null) {
			synthesizedAttributes[Init.silver_definition_core_exprs__ON__silver_definition_core_Exprs] = new CAexprs(Init.silver_definition_core_exprs__ON__silver_definition_core_Exprs);
		}
		((common.CollectionAttribute) synthesizedAttributes[Init.silver_definition_core_exprs__ON__silver_definition_core_Exprs]).setBase(new common.Lazy() {
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				// The base value is a one-element list: the child from childDecoratedLazy consed
				// onto the empty list, under an origin context built from this node's undecorated
				// form.
				return core.Pcons.invoke(new common.OriginContext(context.undecorate(), null), context.childDecoratedLazy(i_e), common.ConsCell.nil);
			}
		});
		if (synthesizedAttributes[Init.silver_definition_core_rawExprs__ON__silver_definition_core_Exprs] == null) {
			synthesizedAttributes[Init.silver_definition_core_rawExprs__ON__silver_definition_core_Exprs] = new CArawExprs(Init.silver_definition_core_rawExprs__ON__silver_definition_core_Exprs);
		}
		((common.CollectionAttribute) synthesizedAttributes[Init.silver_definition_core_rawExprs__ON__silver_definition_core_Exprs]).setBase(new common.Lazy() {
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				// Same shape as the exprs base, but the child is passed through
				// Thunk.transformUndecorate first, so the list element is the undecorated child.
				return core.Pcons.invoke(new common.OriginContext(context.undecorate(), null), common.Thunk.transformUndecorate(context.childDecoratedLazy(i_e)), common.ConsCell.nil);
			}
		});
	}

	/**
	 * Shared factory instance. invoke takes children[0] as the expression and annotations[0] as
	 * the location, and does not use originCtx.
	 */
	public static final NodeFactory<NExprs> factory = new Factory();
	public static final class Factory extends NodeFactory<NExprs> {
		public Factory() { super(); }
		public final NExprs invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			return new PexprsSingle(children[0], annotations[0]);
		}
		/**
		 * Describes the production as taking one Expr child and a core:location annotation of type
		 * Location, and returning Exprs.
		 */
		public final FunctionTypeRep getType() {
			return new FunctionTypeRep(new BaseTypeRep("silver:definition:core:Exprs"), new TypeRep[] {new BaseTypeRep("silver:definition:core:Expr")}, new String[] {"core:location"}, new TypeRep[] {new BaseTypeRep("core:Location")});
		}
		public final String toString() { return "silver:definition:core:exprsSingle"; }
	}

	/**
	 * Rebuilds the node from a reflected AST. It checks, in order, that the requested result type
	 * unifies with Exprs, that exactly one child AST is given, and that the annotation names are
	 * exactly core:location. Any mismatch throws SilverError before anything is reified.
	 */
	public static PexprsSingle reify(final core.reflect.NAST origAST, final ConsCell rules, final TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		assert annotationNames.length == annotationASTs.length;
		final TypeRep givenType = new BaseTypeRep("silver:definition:core:Exprs");
		if(!TypeRep.unify(resultType, givenType)) {
			throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:definition:core:exprsSingle AST.");
		}
		if(childASTs.length != 1) {
			throw new SilverError("Production silver:definition:core:exprsSingle expected " + 1 + " child(ren), but got " + childASTs.length + ".");
		}
		final String[] expectedAnnotationNames = {"core:location"};
		// Arrays.equals compares length, order and content, so a missing, extra or differently
		// named annotation fails here.
		if(!Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new SilverError("Production silver:definition:core:exprsSingle expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
		}
		final Object c_e;
		try {
			c_e = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Expr"), childASTs[0]);
		} catch(final SilverException e) {
			// Wraps the failure with the production name, the child name 'e', the child count 1
			// and the index 0.
			throw new ChildReifyTraceException("silver:definition:core:exprsSingle", "e", 1, 0, e);
		}
		final Object a_core_location;
		try {
			a_core_location = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch(final SilverException e) {
			throw new AnnotationReifyTraceException("silver:definition:core:exprsSingle", "core:location", e);
		}
		return new PexprsSingle(c_e, a_core_location);
	}
}
