/*
 * Represents the cons case of an ExprInhs list: a head of type NExprInh in child lhs and the rest
 * of the list, another NExprInhs, in child inh, plus a core:location annotation. Its single
 * equation defines unparse by joining the head's unparse and the tail's unparse with one space. A
 * chain of these nodes that ends in an exprInhsOne or exprInhsEmpty node therefore unparses as
 * space-separated entries. Each child is kept as passed until a typed getter replaces it with its
 * demanded value.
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

public final class PexprInhsCons extends NExprInhs {

	/**
	 * Child indices. The factory, reify and the unparse equation all read children in this 0 and 1
	 * order.
	 */
	public static final int i_lhs = 0;
	public static final int i_inh = 1;
	public static final Class<?>[] childTypes = {NExprInh.class, NExprInhs.class};
	public static final int num_local_attrs = Init.count_local__ON__silver_definition_core_exprInhsCons;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final Lazy[] forwardInheritedAttributes = new Lazy[NExprInhs.num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[NExprInhs.num_syn_attrs];
	/**
	 * The static block fills both rows, sized to the inherited-attribute counts of the head type
	 * and of the list type respectively.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[2][];
	static {
		childInheritedAttributes[i_lhs] = new Lazy[NExprInh.num_inh_attrs];
		childInheritedAttributes[i_inh] = new Lazy[NExprInhs.num_inh_attrs];
	}
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

	/**
	 * These fields hold the constructor arguments until a typed getter replaces them with their
	 * demanded values.
	 */
	private Object child_lhs;
	private Object child_inh;
	public PexprInhsCons(final Object c_lhs, final Object c_inh, final Object a_core_location) {
		super(a_core_location);
		this.child_lhs = c_lhs;
		this.child_inh = c_inh;
	}

	public static PexprInhsCons rtConstruct(final core.NOriginInfo origin, final Object c_lhs, final Object c_inh, final Object a_core_location) {
		return new PexprInhsCons(c_lhs, c_inh, a_core_location);
	}

	public final NExprInh getChild_lhs() { return (NExprInh) (child_lhs = Util.demand(child_lhs)); }
	/**
	 * The recursive tail. Its demanded value is stored back into child_inh and cast to NExprInhs.
	 */
	public final NExprInhs getChild_inh() { return (NExprInhs) (child_inh = Util.demand(child_inh)); }

	/**
	 * Indices other than 0 and 1 yield null.
	 */
	public Object getChild(final int index) {
		switch(index) {
		case i_lhs: return getChild_lhs();
		case i_inh: return getChild_inh();
		default: return null;
		}
	}
	public Object getChildLazy(final int index) {
		switch(index) {
		case i_lhs: return child_lhs;
		case i_inh: return child_inh;
		default: return null;
		}
	}
	public final int getNumberOfChildren() { return 2; }
	public Lazy getSynthesized(final int index) { return synthesizedAttributes[index]; }
	public Lazy[] getLocalInheritedAttributes(final int key) { return localInheritedAttributes[key]; }
	public Lazy[] getChildInheritedAttributes(final int key) { return childInheritedAttributes[key]; }
	public boolean hasForward() { return false; }
	public Node evalForward(final DecoratedNode context) { throw new SilverInternalError("Production silver:definition:core:exprInhsCons erroneously claimed to forward"); }
	public Lazy getForwardInheritedAttributes(final int index) { return forwardInheritedAttributes[index]; }
	public Lazy getLocal(final int key) { return localAttributes[key]; }
	public final int getNumberOfLocalAttrs() { return num_local_attrs; }
	public final String getNameOfLocalAttr(final int index) { return occurs_local[index]; }
	public String getName() { return "silver:definition:core:exprInhsCons"; }

	/**
	 * Checks lhs against ExprInh and then inh against ExprInhs, demanding both. A failure on
	 * either is wrapped in a TraceException that names that child. Only after both checks pass
	 * does it return ExprInhs.
	 */
	public final TypeRep getType() {
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:ExprInh"), Reflection.getType(getChild_lhs()))) throw new SilverInternalError("Unification failed.");
		} catch(SilverException e) { throw new TraceException("While constructing type of child 'lhs' of production 'silver:definition:core:exprInhsCons'", e); }
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:ExprInhs"), Reflection.getType(getChild_inh()))) throw new SilverInternalError("Unification failed.");
		} catch(SilverException e) { throw new TraceException("While constructing type of child 'inh' of production 'silver:definition:core:exprInhsCons'", e); }
		return new BaseTypeRep("silver:definition:core:ExprInhs");
	}

	/**
	 * Registers the unparse equation in the slot that Init assigns to unparse on ExprInhs. The
	 * equation is evaluated lazily against the decorated node it receives as context.
	 */
	static void initProductionAttributeDefinitions() {
		synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_definition_core_ExprInhs] = new common.Lazy() {
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				// Builds head + (" " + tail) from StringCatter pieces, reading the head's unparse
				// from the ExprInh slot and the tail's from the ExprInhs slot. For example, a head
				// that unparses to "a = 1;" over an exprInhsOne tail that unparses to "b = 2;"
				// gives "a = 1; b = 2;". When the tail is an exprInhsEmpty node, whose unparse is
				// "", the result is the head followed by one space.
				return new common.StringCatter((common.StringCatter) context.childDecorated(i_lhs).synthesized(Init.silver_langutil_unparse__ON__silver_definition_core_ExprInh), new common.StringCatter(new common.StringCatter(" "), (common.StringCatter) context.childDecorated(i_inh).synthesized(Init.silver_langutil_unparse__ON__silver_definition_core_ExprInhs)));
			}
		};
	}

	public static final NodeFactory<NExprInhs> factory = new Factory();
	public static final class Factory extends NodeFactory<NExprInhs> {
		public Factory() { super(); }
		public final NExprInhs invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// Positional: children[0] becomes the head, children[1] the tail, and annotations[0]
			// the location.
			return new PexprInhsCons(children[0], children[1], annotations[0]);
		}
		public final FunctionTypeRep getType() {
			// Result type ExprInhs, child types ExprInh then ExprInhs, and one named annotation,
			// core:location.
			return new FunctionTypeRep(new BaseTypeRep("silver:definition:core:ExprInhs"), new TypeRep[] {new BaseTypeRep("silver:definition:core:ExprInh"), new BaseTypeRep("silver:definition:core:ExprInhs")}, new String[] {"core:location"}, new TypeRep[] {new BaseTypeRep("core:Location")});
		}
		public final String toString() { return "silver:definition:core:exprInhsCons"; }
	}

	/**
	 * Rejects the AST unless the requested type unifies with ExprInhs, exactly two child ASTs are
	 * given and the annotation names are exactly {"core:location"}. It then reifies the head, the
	 * tail and the location in that order. The first failure is wrapped with the production name
	 * and, for a child, with the count 2 and the failing index.
	 */
	public static PexprInhsCons reify(final core.reflect.NAST origAST, final ConsCell rules, final TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		assert annotationNames.length == annotationASTs.length;
		final TypeRep givenType = new BaseTypeRep("silver:definition:core:ExprInhs");
		if(!TypeRep.unify(resultType, givenType)) {
			throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:definition:core:exprInhsCons AST.");
		}
		if(childASTs.length != 2) {
			throw new SilverError("Production silver:definition:core:exprInhsCons expected " + 2 + " child(ren), but got " + childASTs.length + ".");
		}
		final String[] expectedAnnotationNames = {"core:location"};
		if(!Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new SilverError("Production silver:definition:core:exprInhsCons expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
		}
		final Object c_lhs;
		try {
			c_lhs = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:ExprInh"), childASTs[0]);
		} catch(final SilverException e) {
			throw new ChildReifyTraceException("silver:definition:core:exprInhsCons", "lhs", 2, 0, e);
		}
		final Object c_inh;
		try {
			c_inh = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:ExprInhs"), childASTs[1]);
		} catch(final SilverException e) {
			throw new ChildReifyTraceException("silver:definition:core:exprInhsCons", "inh", 2, 1, e);
		}
		final Object a_core_location;
		try {
			a_core_location = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch(final SilverException e) {
			throw new AnnotationReifyTraceException("silver:definition:core:exprInhsCons", "core:location", e);
		}
		return new PexprInhsCons(c_lhs, c_inh, a_core_location);
	}
}
