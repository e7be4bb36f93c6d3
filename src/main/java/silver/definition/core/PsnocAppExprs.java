/*
 * Represents a comma-separated application-argument list as a node that appends one argument `e`
 * to an earlier list `es`, with a comma token between them and a `core:location` annotation. Child
 * fields may hold unevaluated values, which the getters force and cache. Static tables that all
 * instances share hold the attribute definitions. `initProductionAttributeDefinitions` must run
 * first so that decorated nodes find `unparse` and the `errors` base. The node is built by
 * constructor, by `Factory` from positional arrays, or by `reify`, which validates an AST's type,
 * child count and annotation names before rebuilding each child.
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

public final class PsnocAppExprs extends NAppExprs {

	/**
	 * Index order matches both the `children` array used by Factory.invoke and `childASTs` in
	 * reify. The three accessors and childInheritedAttributes rely on it too.
	 */
	public static final int i_es = 0;
	public static final int i__G_1 = 1;
	public static final int i_e = 2;
	public static final Class<?>[] childTypes = {NAppExprs.class, TComma_t.class, NAppExpr.class};
	/**
	 * Both local arrays have one slot per local attribute counted in Init. Keys at or past that
	 * count throw ArrayIndexOutOfBoundsException.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_definition_core_snocAppExprs;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final Lazy[] forwardInheritedAttributes = new Lazy[NAppExprs.num_inh_attrs];
	/**
	 * This table is keyed by Init attribute numbers. Entries are null until
	 * initProductionAttributeDefinitions assigns them.
	 */
	public static final Lazy[] synthesizedAttributes = new Lazy[NAppExprs.num_syn_attrs];
	public static final Lazy[][] childInheritedAttributes = new Lazy[3][];
	static {
		// The comma token at i__G_1 has no inherited-attribute table; only the two nonterminal
		// children get one.
		childInheritedAttributes[i_es] = new Lazy[NAppExprs.num_inh_attrs];
		childInheritedAttributes[i_e] = new Lazy[NAppExpr.num_inh_attrs];
	}
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

	/**
	 * Fields are overwritten with the forced value on first access through the getters below.
	 */
	private Object child_es;
	private Object child__G_1;
	private Object child_e;
	public PsnocAppExprs(final Object c_es, final Object c__G_1, final Object c_e, final Object a_core_location) {
		super(a_core_location);
		this.child_es = c_es;
		this.child__G_1 = c__G_1;
		this.child_e = c_e;
	}

	public static PsnocAppExprs rtConstruct(final core.NOriginInfo origin, final Object c_es, final Object c__G_1, final Object c_e, final Object a_core_location) {
		return new PsnocAppExprs(c_es, c__G_1, c_e, a_core_location);
	}

	/**
	 * Forcing and writing back means a lazy child is evaluated at most once through these getters.
	 * A value of the wrong type fails the cast with ClassCastException.
	 */
	public final NAppExprs getChild_es() { return (NAppExprs) (child_es = Util.demand(child_es)); }
	public final TComma_t getChild__G_1() { return (TComma_t) (child__G_1 = Util.demand(child__G_1)); }
	public final NAppExpr getChild_e() { return (NAppExpr) (child_e = Util.demand(child_e)); }

	public Object getChild(final int index) {
		switch(index) {
		case i_es: return getChild_es();
		case i__G_1: return getChild__G_1();
		case i_e: return getChild_e();
		// Any index other than 0, 1 or 2 returns null.
		default: return null;
		}
	}
	/**
	 * Unlike getChild, this does not force, so the caller may get a pending value instead of a
	 * node.
	 */
	public Object getChildLazy(final int index) {
		switch(index) {
		case i_es: return child_es;
		case i__G_1: return child__G_1;
		case i_e: return child_e;
		default: return null;
		}
	}
	public final int getNumberOfChildren() { return 3; }
	public Lazy getSynthesized(final int index) { return synthesizedAttributes[index]; }
	public Lazy[] getLocalInheritedAttributes(final int key) { return localInheritedAttributes[key]; }
	public Lazy[] getChildInheritedAttributes(final int key) { return childInheritedAttributes[key]; }
	/**
	 * With no forward, evalForward is never expected to run and throws SilverInternalError if it
	 * does.
	 */
	public boolean hasForward() { return false; }
	public Node evalForward(final DecoratedNode context) { throw new SilverInternalError("Production silver:definition:core:snocAppExprs erroneously claimed to forward"); }
	public Lazy getForwardInheritedAttributes(final int index) { return forwardInheritedAttributes[index]; }
	public Lazy getLocal(final int key) { return localAttributes[key]; }
	public final int getNumberOfLocalAttrs() { return num_local_attrs; }
	public final String getNameOfLocalAttr(final int index) { return occurs_local[index]; }
	public String getName() { return "silver:definition:core:snocAppExprs"; }

	/**
	 * Each child is forced, then its type is unified against the declared one. Any failure becomes
	 * a TraceException naming that child, and on success the node's type is AppExprs.
	 */
	public final TypeRep getType() {
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:AppExprs"), Reflection.getType(getChild_es()))) throw new SilverInternalError("Unification failed.");
		} catch(SilverException e) { throw new TraceException("While constructing type of child 'es' of production 'silver:definition:core:snocAppExprs'", e); }
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:Comma_t"), Reflection.getType(getChild__G_1()))) throw new SilverInternalError("Unification failed.");
		} catch(SilverException e) { throw new TraceException("While constructing type of child '_G_1' of production 'silver:definition:core:snocAppExprs'", e); }
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:AppExpr"), Reflection.getType(getChild_e()))) throw new SilverInternalError("Unification failed.");
		} catch(SilverException e) { throw new TraceException("While constructing type of child 'e' of production 'silver:definition:core:snocAppExprs'", e); }
		return new BaseTypeRep("silver:definition:core:AppExprs");
	}

	static void initProductionAttributeDefinitions() {
		// `unparse` is assigned unconditionally, so each call replaces any earlier definition in
		// this slot.
		synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_definition_core_AppExprs] = new common.Lazy() {
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				// Joins the unparse of `es`, a literal ", ", and the unparse of `e` into nested
				// StringCatter values. Example: `es` unparsing to "a, b" and `e` to "c" gives "a,
				// b, c".
				return new common.StringCatter((common.StringCatter) context.childDecorated(i_es).synthesized(Init.silver_langutil_unparse__ON__silver_definition_core_AppExprs), new common.StringCatter(new common.StringCatter(", "), (common.StringCatter) context.childDecorated(i_e).synthesized(Init.silver_langutil_unparse__ON__silver_definition_core_AppExpr)));
			}
		};
		// `errors` is a collection attribute, so an existing object is kept and only created when
		// the slot is still null.
		if (synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_core_AppExprs] == null) {
			synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_core_AppExprs] = new silver.langutil.CAerrors(Init.silver_langutil_errors__ON__silver_definition_core_AppExprs);
		}
		((common.CollectionAttribute) synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_core_AppExprs]).setBase(new common.Lazy() {
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				// The base value is the `errors` list that child `es` synthesizes, read through a
				// lazy child lookup and then forced.
				return (common.ConsCell) common.Util.demand(context.childDecoratedSynthesizedLazy(i_es, Init.silver_langutil_errors__ON__silver_definition_core_AppExprs));
			}
		});
	}

	public static final NodeFactory<NAppExprs> factory = new Factory();
	public static final class Factory extends NodeFactory<NAppExprs> {
		public Factory() { super(); }
		/**
		 * The argument arrays are read by position, so a wrong order puts a child in the wrong
		 * field, and a short array throws ArrayIndexOutOfBoundsException.
		 */
		public final NAppExprs invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			return new PsnocAppExprs(children[0], children[1], children[2], annotations[0]);
		}
		/**
		 * Describes a function from (AppExprs, Comma_t, AppExpr) plus a `core:location` annotation
		 * of type Location to AppExprs, matching the constructor's order.
		 */
		public final FunctionTypeRep getType() {
			return new FunctionTypeRep(new BaseTypeRep("silver:definition:core:AppExprs"), new TypeRep[] {new BaseTypeRep("silver:definition:core:AppExprs"), new BaseTypeRep("silver:definition:core:Comma_t"), new BaseTypeRep("silver:definition:core:AppExpr")}, new String[] {"core:location"}, new TypeRep[] {new BaseTypeRep("core:Location")});
		}
		public final String toString() { return "silver:definition:core:snocAppExprs"; }
	}

	/**
	 * Validates before building anything: first that resultType unifies with AppExprs, then
	 * exactly three children, then the exact annotation list. A failure throws SilverError before
	 * any child is reified.
	 */
	public static PsnocAppExprs reify(final core.reflect.NAST origAST, final ConsCell rules, final TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		// Evaluated only with assertions enabled; an unchecked mismatch could later index
		// annotationASTs out of range.
		assert annotationNames.length == annotationASTs.length;
		final TypeRep givenType = new BaseTypeRep("silver:definition:core:AppExprs");
		if(!TypeRep.unify(resultType, givenType)) {
			throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:definition:core:snocAppExprs AST.");
		}
		if(childASTs.length != 3) {
			throw new SilverError("Production silver:definition:core:snocAppExprs expected " + 3 + " child(ren), but got " + childASTs.length + ".");
		}
		final String[] expectedAnnotationNames = {"core:location"};
		// Arrays.equals compares length and order, so the names must be exactly one entry,
		// "core:location".
		if(!Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new SilverError("Production silver:definition:core:snocAppExprs expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
		}
		final Object c_es;
		try {
			c_es = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:AppExprs"), childASTs[0]);
		} catch(final SilverException e) {
			// ChildReifyTraceException gets the production name, child name, child count 3 and
			// index 0, locating the failure in the trace.
			throw new ChildReifyTraceException("silver:definition:core:snocAppExprs", "es", 3, 0, e);
		}
		final Object c__G_1;
		try {
			c__G_1 = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Comma_t"), childASTs[1]);
		} catch(final SilverException e) {
			throw new ChildReifyTraceException("silver:definition:core:snocAppExprs", "_G_1", 3, 1, e);
		}
		final Object c_e;
		try {
			c_e = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:AppExpr"), childASTs[2]);
		} catch(final SilverException e) {
			throw new ChildReifyTraceException("silver:definition:core:snocAppExprs", "e", 3, 2, e);
		}
		final Object a_core_location;
		try {
			// The location is reified as core:Location and stored by the constructor as the
			// annotation.
			a_core_location = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch(final SilverException e) {
			throw new AnnotationReifyTraceException("silver:definition:core:snocAppExprs", "core:location", e);
		}
		return new PsnocAppExprs(c_es, c__G_1, c_e, a_core_location);
	}
}
