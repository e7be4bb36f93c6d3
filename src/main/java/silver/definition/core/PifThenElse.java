/*
 * Builds and evaluates a conditional expression node whose six children alternate keyword tokens
 * (if, then, else) at even positions with expressions at odd positions: condition e1 and branches
 * e2 and e3. Children are stored unforced and demanded on typed access. Attribute equations sit in
 * static arrays indexed by Init numbers and are filled by initProductionAttributeDefinitions:
 * typerep read from e2 alone, unparse rebuilt from all three expressions, and an errors base
 * joining the three expressions' errors. Factory and reify are the positional and reflective
 * construction paths; reify checks type, arity and annotations first.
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

// if e1 then e2 else e3
public final class PifThenElse extends NExpr {

	/**
	 * Even positions are tokens and odd positions are expressions; the constructor, childTypes,
	 * Factory.invoke and reify's childASTs all follow this order.
	 */
	public static final int i__G_5 = 0;
	public static final int i_e1 = 1;
	public static final int i__G_3 = 2;
	public static final int i_e2 = 3;
	public static final int i__G_1 = 4;
	public static final int i_e3 = 5;
	/**
	 * Entry i is the Java class expected at child position i; three of the six are NExpr.
	 */
	public static final Class<?>[] childTypes = {TIf_kwd.class, NExpr.class, TThen_kwd.class, NExpr.class, TElse_kwd.class, NExpr.class};
	/**
	 * Sized by Init's local count; when it is zero, getLocal and getNameOfLocalAttr throw for
	 * every index.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_definition_core_ifThenElse;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final Lazy[] forwardInheritedAttributes = new Lazy[NExpr.num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[NExpr.num_syn_attrs];
	/**
	 * Only e1, e2 and e3 (positions 1, 3 and 5) get inherited-attribute arrays; the token slots
	 * stay null, so getChildInheritedAttributes returns null for positions 0, 2 and 4.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[6][];
	static {
		childInheritedAttributes[i_e1] = new Lazy[NExpr.num_inh_attrs];
		childInheritedAttributes[i_e2] = new Lazy[NExpr.num_inh_attrs];
		childInheritedAttributes[i_e3] = new Lazy[NExpr.num_inh_attrs];
	}
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

	/**
	 * Each field may hold a value not yet evaluated; the typed getters replace it with the
	 * demanded result, so evaluation happens at most once per getter path.
	 */
	private Object child__G_5;
	private Object child_e1;
	private Object child__G_3;
	private Object child_e2;
	private Object child__G_1;
	private Object child_e3;
	public PifThenElse(final Object c__G_5, final Object c_e1, final Object c__G_3, final Object c_e2, final Object c__G_1, final Object c_e3, final Object a_core_location) {
		super(a_core_location);
		this.child__G_5 = c__G_5;
		this.child_e1 = c_e1;
		this.child__G_3 = c__G_3;
		this.child_e2 = c_e2;
		this.child__G_1 = c__G_1;
		this.child_e3 = c_e3;
	}

	/**
	 * Ignores origin and returns the same node as the constructor.
	 */
	public static PifThenElse rtConstruct(final core.NOriginInfo origin, final Object c__G_5, final Object c_e1, final Object c__G_3, final Object c_e2, final Object c__G_1, final Object c_e3, final Object a_core_location) {
		return new PifThenElse(c__G_5, c_e1, c__G_3, c_e2, c__G_1, c_e3, a_core_location);
	}

	public final TIf_kwd getChild__G_5() { return (TIf_kwd) (child__G_5 = Util.demand(child__G_5)); }
	/**
	 * A demanded value that is not an NExpr fails the cast with ClassCastException at this point.
	 */
	public final NExpr getChild_e1() { return (NExpr) (child_e1 = Util.demand(child_e1)); }
	public final TThen_kwd getChild__G_3() { return (TThen_kwd) (child__G_3 = Util.demand(child__G_3)); }
	public final NExpr getChild_e2() { return (NExpr) (child_e2 = Util.demand(child_e2)); }
	public final TElse_kwd getChild__G_1() { return (TElse_kwd) (child__G_1 = Util.demand(child__G_1)); }
	public final NExpr getChild_e3() { return (NExpr) (child_e3 = Util.demand(child_e3)); }

	/**
	 * Forces the child at the index, while getChildLazy returns the stored field as is. Indices
	 * outside 0..5 give null in both.
	 */
	public Object getChild(final int index) {
		switch(index) {
		case i__G_5: return getChild__G_5();
		case i_e1: return getChild_e1();
		case i__G_3: return getChild__G_3();
		case i_e2: return getChild_e2();
		case i__G_1: return getChild__G_1();
		case i_e3: return getChild_e3();
		default: return null;
		}
	}
	public Object getChildLazy(final int index) {
		switch(index) {
		case i__G_5: return child__G_5;
		case i_e1: return child_e1;
		case i__G_3: return child__G_3;
		case i_e2: return child_e2;
		case i__G_1: return child__G_1;
		case i_e3: return child_e3;
		default: return null;
		}
	}
	public final int getNumberOfChildren() { return 6; }
	public Lazy getSynthesized(final int index) { return synthesizedAttributes[index]; }
	public Lazy[] getLocalInheritedAttributes(final int key) { return localInheritedAttributes[key]; }
	public Lazy[] getChildInheritedAttributes(final int key) { return childInheritedAttributes[key]; }
	/**
	 * No forward exists, so evalForward throws if it is ever called.
	 */
	public boolean hasForward() { return false; }
	public Node evalForward(final DecoratedNode context) { throw new SilverInternalError("Production silver:definition:core:ifThenElse erroneously claimed to forward"); }
	public Lazy getForwardInheritedAttributes(final int index) { return forwardInheritedAttributes[index]; }
	public Lazy getLocal(final int key) { return localAttributes[key]; }
	public final int getNumberOfLocalAttrs() { return num_local_attrs; }
	public final String getNameOfLocalAttr(final int index) { return occurs_local[index]; }
	public String getName() { return "silver:definition:core:ifThenElse"; }

	/**
	 * Forces all six children and unifies each with its expected type in position order. A failure
	 * is wrapped in a TraceException naming the child, and the remaining children are then left
	 * unchecked.
	 */
	public final TypeRep getType() {
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:If_kwd"), Reflection.getType(getChild__G_5()))) throw new SilverInternalError("Unification failed.");
		} catch(SilverException e) { throw new TraceException("While constructing type of child '_G_5' of production 'silver:definition:core:ifThenElse'", e); }
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:Expr"), Reflection.getType(getChild_e1()))) throw new SilverInternalError("Unification failed.");
		} catch(SilverException e) { throw new TraceException("While constructing type of child 'e1' of production 'silver:definition:core:ifThenElse'", e); }
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:Then_kwd"), Reflection.getType(getChild__G_3()))) throw new SilverInternalError("Unification failed.");
		} catch(SilverException e) { throw new TraceException("While constructing type of child '_G_3' of production 'silver:definition:core:ifThenElse'", e); }
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:Expr"), Reflection.getType(getChild_e2()))) throw new SilverInternalError("Unification failed.");
		} catch(SilverException e) { throw new TraceException("While constructing type of child 'e2' of production 'silver:definition:core:ifThenElse'", e); }
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:Else_kwd"), Reflection.getType(getChild__G_1()))) throw new SilverInternalError("Unification failed.");
		} catch(SilverException e) { throw new TraceException("While constructing type of child '_G_1' of production 'silver:definition:core:ifThenElse'", e); }
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:Expr"), Reflection.getType(getChild_e3()))) throw new SilverInternalError("Unification failed.");
		} catch(SilverException e) { throw new TraceException("While constructing type of child 'e3' of production 'silver:definition:core:ifThenElse'", e); }
		return new BaseTypeRep("silver:definition:core:Expr");
	}

	static void initProductionAttributeDefinitions() {
		// As for plus: the type is the then branch's; the branches are checked against each other.
		synthesizedAttributes[Init.silver_definition_type_typerep__ON__silver_definition_core_Expr] = new common.Lazy() {
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				// Only e2 is decorated here; e1 and e3 are not read by this equation. The cast
				// requires e2's typerep to be an NType when demanded.
				return (silver.definition.type.NType) context.childDecorated(i_e2).synthesized(Init.silver_definition_type_typerep__ON__silver_definition_core_Expr);
			}
		};
		synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_definition_core_Expr] = new common.Lazy() {
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				// Joins the pieces with single spaces and adds no parentheses. For example, e1
				// "x", e2 "1" and e3 "2" give "if x then 1 else 2", and a nested conditional is
				// inlined as is.
				return new common.StringCatter(new common.StringCatter("if "), new common.StringCatter((common.StringCatter) context.childDecorated(i_e1).synthesized(Init.silver_langutil_unparse__ON__silver_definition_core_Expr), new common.StringCatter(new common.StringCatter(" then "), new common.StringCatter((common.StringCatter) context.childDecorated(i_e2).synthesized(Init.silver_langutil_unparse__ON__silver_definition_core_Expr), new common.StringCatter(new common.StringCatter(" else "), (common.StringCatter) context.childDecorated(i_e3).synthesized(Init.silver_langutil_unparse__ON__silver_definition_core_Expr))))));
			}
		};
		// The collection is created only if the slot is still empty, keeping any one already
		// installed; setBase then sets this production's own base value.
		if (synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_core_Expr] == null) {
			synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_core_Expr] = new silver.langutil.CAerrors(Init.silver_langutil_errors__ON__silver_definition_core_Expr);
		}
		((common.CollectionAttribute) synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_core_Expr]).setBase(new common.Lazy() {
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				// Builds e1 ++ (e2 ++ e3), so errors keep the order condition, then branch, then
				// else. Each child's errors are passed as a deferred value from
				// childDecoratedSynthesizedLazy instead of being forced here, and a fresh
				// OriginContext from the undecorated node is made for each append.
				return core.Pappend.invoke(new common.OriginContext(context.undecorate(), null), context.childDecoratedSynthesizedLazy(i_e1, Init.silver_langutil_errors__ON__silver_definition_core_Expr), core.Pappend.invoke(new common.OriginContext(context.undecorate(), null), context.childDecoratedSynthesizedLazy(i_e2, Init.silver_langutil_errors__ON__silver_definition_core_Expr), context.childDecoratedSynthesizedLazy(i_e3, Init.silver_langutil_errors__ON__silver_definition_core_Expr)));
			}
		});
	}

	/**
	 * Shared instance used to build this node from positional children and annotation arrays.
	 */
	public static final NodeFactory<NExpr> factory = new Factory();
	public static final class Factory extends NodeFactory<NExpr> {
		public Factory() { super(); }
		public final NExpr invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// children[0..5] map to the six positions in order and annotations[0] to the location;
			// originCtx is unused, and short arrays throw ArrayIndexOutOfBoundsException.
			return new PifThenElse(children[0], children[1], children[2], children[3], children[4], children[5], annotations[0]);
		}
		/**
		 * Matches getType: result Expr, the six child types in position order, and one
		 * core:location annotation of type core:Location.
		 */
		public final FunctionTypeRep getType() {
			return new FunctionTypeRep(new BaseTypeRep("silver:definition:core:Expr"), new TypeRep[] {new BaseTypeRep("silver:definition:core:If_kwd"), new BaseTypeRep("silver:definition:core:Expr"), new BaseTypeRep("silver:definition:core:Then_kwd"), new BaseTypeRep("silver:definition:core:Expr"), new BaseTypeRep("silver:definition:core:Else_kwd"), new BaseTypeRep("silver:definition:core:Expr")}, new String[] {"core:location"}, new TypeRep[] {new BaseTypeRep("core:Location")});
		}
		public final String toString() { return "silver:definition:core:ifThenElse"; }
	}

	/**
	 * Checks happen before any child work: the result type must unify with Expr, and annotation
	 * names must be exactly {"core:location"}. Children are then reified from 0 to 5 and the
	 * location last. The first failure stops the process, wrapped with the child's name, the total
	 * of 6 and its index.
	 */
	public static PifThenElse reify(final core.reflect.NAST origAST, final ConsCell rules, final TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		assert annotationNames.length == annotationASTs.length;
		final TypeRep givenType = new BaseTypeRep("silver:definition:core:Expr");
		if(!TypeRep.unify(resultType, givenType)) {
			throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:definition:core:ifThenElse AST.");
		}
		// The arity is checked before any child is reified, so a wrong count never reaches
		// Reflection.reify.
		if(childASTs.length != 6) {
			throw new SilverError("Production silver:definition:core:ifThenElse expected " + 6 + " child(ren), but got " + childASTs.length + ".");
		}
		final String[] expectedAnnotationNames = {"core:location"};
		// Arrays.equals compares length and order, so any other annotation list fails, and the
		// message shows the expected and given names.
		if(!Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new SilverError("Production silver:definition:core:ifThenElse expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
		}
		final Object c__G_5;
		try {
			c__G_5 = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:If_kwd"), childASTs[0]);
		} catch(final SilverException e) {
			throw new ChildReifyTraceException("silver:definition:core:ifThenElse", "_G_5", 6, 0, e);
		}
		final Object c_e1;
		try {
			c_e1 = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Expr"), childASTs[1]);
		} catch(final SilverException e) {
			throw new ChildReifyTraceException("silver:definition:core:ifThenElse", "e1", 6, 1, e);
		}
		final Object c__G_3;
		try {
			c__G_3 = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Then_kwd"), childASTs[2]);
		} catch(final SilverException e) {
			throw new ChildReifyTraceException("silver:definition:core:ifThenElse", "_G_3", 6, 2, e);
		}
		final Object c_e2;
		try {
			c_e2 = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Expr"), childASTs[3]);
		} catch(final SilverException e) {
			throw new ChildReifyTraceException("silver:definition:core:ifThenElse", "e2", 6, 3, e);
		}
		final Object c__G_1;
		try {
			c__G_1 = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Else_kwd"), childASTs[4]);
		} catch(final SilverException e) {
			throw new ChildReifyTraceException("silver:definition:core:ifThenElse", "_G_1", 6, 4, e);
		}
		final Object c_e3;
		try {
			c_e3 = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Expr"), childASTs[5]);
		} catch(final SilverException e) {
			throw new ChildReifyTraceException("silver:definition:core:ifThenElse", "e3", 6, 5, e);
		}
		final Object a_core_location;
		try {
			a_core_location = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch(final SilverException e) {
			throw new AnnotationReifyTraceException("silver:definition:core:ifThenElse", "core:location", e);
		}
		// Every part was reified successfully, so the node is built with the same argument order
		// as the constructor.
		return new PifThenElse(c__G_5, c_e1, c__G_3, c_e2, c__G_1, c_e3, a_core_location);
	}
}
