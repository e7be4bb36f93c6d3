/*
 * Represents the expression decorate e with { inh } as a node with six children: the four syntax
 * tokens plus the expression e and the inherited-attribute list inh, with a location annotation
 * passed up to NExpr. Static tables shared by all instances hold the attribute definitions.
 * initProductionAttributeDefinitions fills them with an unparse that rebuilds the source text and
 * an errors base taken from e. Nodes come from the constructor, rtConstruct, Factory.invoke or
 * reify, and children stay unforced until a getter or the decorated node needs them.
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

// decorate e with { inh }
public final class PdecorateExprWith extends NExpr {

	/**
	 * Child positions in source order; per childTypes, indices 0, 2, 3 and 5 hold the keyword and
	 * brace terminals, 1 holds e and 4 holds inh.
	 */
	public static final int i__G_5 = 0;
	public static final int i_e = 1;
	public static final int i__G_3 = 2;
	public static final int i__G_2 = 3;
	public static final int i_inh = 4;
	public static final int i__G_0 = 5;
	public static final Class<?>[] childTypes = {TDecorate_kwd.class, NExpr.class, TWith_kwd.class, TLCurly_t.class, NExprInhs.class, TRCurly_t.class};
	public static final int num_local_attrs = Init.count_local__ON__silver_definition_core_decorateExprWith;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final Lazy[] forwardInheritedAttributes = new Lazy[NExpr.num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[NExpr.num_syn_attrs];
	public static final Lazy[][] childInheritedAttributes = new Lazy[6][];
	static {
		childInheritedAttributes[i_e] = new Lazy[NExpr.num_inh_attrs];
		childInheritedAttributes[i_inh] = new Lazy[NExprInhs.num_inh_attrs];
	}
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

	private Object child__G_5;
	private Object child_e;
	private Object child__G_3;
	private Object child__G_2;
	private Object child_inh;
	private Object child__G_0;
	/**
	 * The location annotation goes to NExpr's constructor before the children are stored, and none
	 * of them is forced here.
	 */
	public PdecorateExprWith(final Object c__G_5, final Object c_e, final Object c__G_3, final Object c__G_2, final Object c_inh, final Object c__G_0, final Object a_core_location) {
		super(a_core_location);
		this.child__G_5 = c__G_5;
		this.child_e = c_e;
		this.child__G_3 = c__G_3;
		this.child__G_2 = c__G_2;
		this.child_inh = c_inh;
		this.child__G_0 = c__G_0;
	}

	/**
	 * The origin argument is not used.
	 */
	public static PdecorateExprWith rtConstruct(final core.NOriginInfo origin, final Object c__G_5, final Object c_e, final Object c__G_3, final Object c__G_2, final Object c_inh, final Object c__G_0, final Object a_core_location) {
		return new PdecorateExprWith(c__G_5, c_e, c__G_3, c__G_2, c_inh, c__G_0, a_core_location);
	}

	/**
	 * Each getter forces its child with Util.demand and caches the result in the field, so later
	 * calls do no further evaluation.
	 */
	public final TDecorate_kwd getChild__G_5() { return (TDecorate_kwd) (child__G_5 = Util.demand(child__G_5)); }
	public final NExpr getChild_e() { return (NExpr) (child_e = Util.demand(child_e)); }
	public final TWith_kwd getChild__G_3() { return (TWith_kwd) (child__G_3 = Util.demand(child__G_3)); }
	public final TLCurly_t getChild__G_2() { return (TLCurly_t) (child__G_2 = Util.demand(child__G_2)); }
	public final NExprInhs getChild_inh() { return (NExprInhs) (child_inh = Util.demand(child_inh)); }
	public final TRCurly_t getChild__G_0() { return (TRCurly_t) (child__G_0 = Util.demand(child__G_0)); }

	/**
	 * An index outside 0..5 returns null.
	 */
	public Object getChild(final int index) {
		switch(index) {
		case i__G_5: return getChild__G_5();
		case i_e: return getChild_e();
		case i__G_3: return getChild__G_3();
		case i__G_2: return getChild__G_2();
		case i_inh: return getChild_inh();
		case i__G_0: return getChild__G_0();
		default: return null;
		}
	}
	/**
	 * Returns the stored child, which may still be a thunk.
	 */
	public Object getChildLazy(final int index) {
		switch(index) {
		case i__G_5: return child__G_5;
		case i_e: return child_e;
		case i__G_3: return child__G_3;
		case i__G_2: return child__G_2;
		case i_inh: return child_inh;
		case i__G_0: return child__G_0;
		default: return null;
		}
	}
	public final int getNumberOfChildren() { return 6; }
	public Lazy getSynthesized(final int index) { return synthesizedAttributes[index]; }
	public Lazy[] getLocalInheritedAttributes(final int key) { return localInheritedAttributes[key]; }
	public Lazy[] getChildInheritedAttributes(final int key) { return childInheritedAttributes[key]; }
	/**
	 * This production never forwards, so evalForward only raises an internal error.
	 */
	public boolean hasForward() { return false; }
	public Node evalForward(final DecoratedNode context) { throw new SilverInternalError("Production silver:definition:core:decorateExprWith erroneously claimed to forward"); }
	public Lazy getForwardInheritedAttributes(final int index) { return forwardInheritedAttributes[index]; }
	public Lazy getLocal(final int key) { return localAttributes[key]; }
	public final int getNumberOfLocalAttrs() { return num_local_attrs; }
	public final String getNameOfLocalAttr(final int index) { return occurs_local[index]; }
	public String getName() { return "silver:definition:core:decorateExprWith"; }

	/**
	 * Forces all six children and unifies each with its declared type. A failure is wrapped in a
	 * TraceException that names the child, and the result is always Expr.
	 */
	public final TypeRep getType() {
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:Decorate_kwd"), Reflection.getType(getChild__G_5()))) throw new SilverInternalError("Unification failed.");
		} catch(SilverException e) { throw new TraceException("While constructing type of child '_G_5' of production 'silver:definition:core:decorateExprWith'", e); }
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:Expr"), Reflection.getType(getChild_e()))) throw new SilverInternalError("Unification failed.");
		} catch(SilverException e) { throw new TraceException("While constructing type of child 'e' of production 'silver:definition:core:decorateExprWith'", e); }
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:With_kwd"), Reflection.getType(getChild__G_3()))) throw new SilverInternalError("Unification failed.");
		} catch(SilverException e) { throw new TraceException("While constructing type of child '_G_3' of production 'silver:definition:core:decorateExprWith'", e); }
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:LCurly_t"), Reflection.getType(getChild__G_2()))) throw new SilverInternalError("Unification failed.");
		} catch(SilverException e) { throw new TraceException("While constructing type of child '_G_2' of production 'silver:definition:core:decorateExprWith'", e); }
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:ExprInhs"), Reflection.getType(getChild_inh()))) throw new SilverInternalError("Unification failed.");
		} catch(SilverException e) { throw new TraceException("While constructing type of child 'inh' of production 'silver:definition:core:decorateExprWith'", e); }
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:RCurly_t"), Reflection.getType(getChild__G_0()))) throw new SilverInternalError("Unification failed.");
		} catch(SilverException e) { throw new TraceException("While constructing type of child '_G_0' of production 'silver:definition:core:decorateExprWith'", e); }
		return new BaseTypeRep("silver:definition:core:Expr");
	}

	/**
	 * Both definitions decorate their children through childDecorated, so demanding unparse or
	 * errors here also decorates e, and unparse also decorates inh.
	 */
	static void initProductionAttributeDefinitions() {
		synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_definition_core_Expr] = new common.Lazy() {
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				// Joins fixed text with the unparse of e and of inh. For example, if e unparses to
				// x and inh to I, the result is decorate x with {I}, with no spaces inside the
				// braces.
				return new common.StringCatter(new common.StringCatter("decorate "), new common.StringCatter((common.StringCatter) context.childDecorated(i_e).synthesized(Init.silver_langutil_unparse__ON__silver_definition_core_Expr), new common.StringCatter(new common.StringCatter(" with {"), new common.StringCatter((common.StringCatter) context.childDecorated(i_inh).synthesized(Init.silver_langutil_unparse__ON__silver_definition_core_ExprInhs), new common.StringCatter("}")))));
			}
		};
		// ExprInhs carries no errors, so only e reports here.
		if (synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_core_Expr] == null) {
			synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_core_Expr] = new silver.langutil.CAerrors(Init.silver_langutil_errors__ON__silver_definition_core_Expr);
		}
		((common.CollectionAttribute) synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_core_Expr]).setBase(new common.Lazy() {
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				return (common.ConsCell) common.Util.demand(context.childDecoratedSynthesizedLazy(i_e, Init.silver_langutil_errors__ON__silver_definition_core_Expr));
			}
		});
	}

	public static final NodeFactory<NExpr> factory = new Factory();
	public static final class Factory extends NodeFactory<NExpr> {
		public Factory() { super(); }
		/**
		 * annotations[0] is the location, and children 0..5 follow the index constants.
		 */
		public final NExpr invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			return new PdecorateExprWith(children[0], children[1], children[2], children[3], children[4], children[5], annotations[0]);
		}
		public final FunctionTypeRep getType() {
			// The signature declares six parameters and a single annotation, core:location, of
			// type core:Location.
			return new FunctionTypeRep(new BaseTypeRep("silver:definition:core:Expr"), new TypeRep[] {new BaseTypeRep("silver:definition:core:Decorate_kwd"), new BaseTypeRep("silver:definition:core:Expr"), new BaseTypeRep("silver:definition:core:With_kwd"), new BaseTypeRep("silver:definition:core:LCurly_t"), new BaseTypeRep("silver:definition:core:ExprInhs"), new BaseTypeRep("silver:definition:core:RCurly_t")}, new String[] {"core:location"}, new TypeRep[] {new BaseTypeRep("core:Location")});
		}
		public final String toString() { return "silver:definition:core:decorateExprWith"; }
	}

	/**
	 * Rebuilds a node from an AST. It checks that the requested type unifies with Expr, that there
	 * are exactly 6 children and that the annotation list is exactly core:location.
	 */
	public static PdecorateExprWith reify(final core.reflect.NAST origAST, final ConsCell rules, final TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		// This holds only under assertions; the name check below does not look at the length of
		// annotationASTs.
		assert annotationNames.length == annotationASTs.length;
		final TypeRep givenType = new BaseTypeRep("silver:definition:core:Expr");
		if(!TypeRep.unify(resultType, givenType)) {
			throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:definition:core:decorateExprWith AST.");
		}
		if(childASTs.length != 6) {
			throw new SilverError("Production silver:definition:core:decorateExprWith expected " + 6 + " child(ren), but got " + childASTs.length + ".");
		}
		// Missing, extra or differently named annotations all fail this comparison.
		final String[] expectedAnnotationNames = {"core:location"};
		if(!Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new SilverError("Production silver:definition:core:decorateExprWith expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
		}
		// Each child is reified against its declared type in its own try, so a failure reports the
		// child's name and its index out of 6, and the children after it are not reified.
		final Object c__G_5;
		try {
			c__G_5 = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Decorate_kwd"), childASTs[0]);
		} catch(final SilverException e) {
			throw new ChildReifyTraceException("silver:definition:core:decorateExprWith", "_G_5", 6, 0, e);
		}
		final Object c_e;
		try {
			c_e = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Expr"), childASTs[1]);
		} catch(final SilverException e) {
			throw new ChildReifyTraceException("silver:definition:core:decorateExprWith", "e", 6, 1, e);
		}
		final Object c__G_3;
		try {
			c__G_3 = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:With_kwd"), childASTs[2]);
		} catch(final SilverException e) {
			throw new ChildReifyTraceException("silver:definition:core:decorateExprWith", "_G_3", 6, 2, e);
		}
		final Object c__G_2;
		try {
			c__G_2 = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:LCurly_t"), childASTs[3]);
		} catch(final SilverException e) {
			throw new ChildReifyTraceException("silver:definition:core:decorateExprWith", "_G_2", 6, 3, e);
		}
		final Object c_inh;
		try {
			c_inh = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:ExprInhs"), childASTs[4]);
		} catch(final SilverException e) {
			throw new ChildReifyTraceException("silver:definition:core:decorateExprWith", "inh", 6, 4, e);
		}
		final Object c__G_0;
		try {
			c__G_0 = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:RCurly_t"), childASTs[5]);
		} catch(final SilverException e) {
			throw new ChildReifyTraceException("silver:definition:core:decorateExprWith", "_G_0", 6, 5, e);
		}
		// The location is reified only after all six children succeed, and a failure is wrapped as
		// an annotation error instead of a child error.
		final Object a_core_location;
		try {
			a_core_location = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch(final SilverException e) {
			throw new AnnotationReifyTraceException("silver:definition:core:decorateExprWith", "core:location", e);
		}
		// All reified values go to the constructor as they are.
		return new PdecorateExprWith(c__G_5, c_e, c__G_3, c__G_2, c_inh, c__G_0, a_core_location);
	}
}
