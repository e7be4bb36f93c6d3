/*
 * Represents one cell of a comma-separated list of renaming elements: a first element, the comma
 * token, then the rest of the list, plus a location annotation. Children are forced lazily on
 * first typed access and cached, and attribute equations sit in static Lazy tables shared by all
 * instances, with the synthesized ones set by initProductionAttributeDefinitions. The unparse
 * equation joins the element and the tail with ", ", and envMaps appends the element's pairs in
 * front of the tail's, so pairs keep source order along a chain of cells. Nodes come from the
 * constructor, the Factory, or reify after shape checks.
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

public final class PwithElemsCons extends NWithElems {

	/**
	 * Child indices; the constructor, Factory and reify all take the children in this order
	 * (element, comma, tail).
	 */
	public static final int i_we = 0;
	public static final int i__G_1 = 1;
	public static final int i_wc = 2;
	/**
	 * The tail's class is NWithElems itself, which lets cells chain; index 1 is the comma token
	 * type.
	 */
	public static final Class<?>[] childTypes = {NWithElem.class, TComma_t.class, NWithElems.class};
	public static final int num_local_attrs = Init.count_local__ON__silver_definition_core_withElemsCons;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final Lazy[] forwardInheritedAttributes = new Lazy[NWithElems.num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[NWithElems.num_syn_attrs];
	/**
	 * Inherited-attribute tables exist only for the element and the tail; the comma token slot
	 * stays null.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[3][];
	static {
		childInheritedAttributes[i_we] = new Lazy[NWithElem.num_inh_attrs];
		childInheritedAttributes[i_wc] = new Lazy[NWithElems.num_inh_attrs];
	}
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

	/**
	 * Fields hold a child or a deferred computation until the matching getter forces it.
	 */
	private Object child_we;
	private Object child__G_1;
	private Object child_wc;
	public PwithElemsCons(final Object c_we, final Object c__G_1, final Object c_wc, final Object a_core_location) {
		super(a_core_location);
		this.child_we = c_we;
		this.child__G_1 = c__G_1;
		this.child_wc = c_wc;
	}

	public static PwithElemsCons rtConstruct(final core.NOriginInfo origin, final Object c_we, final Object c__G_1, final Object c_wc, final Object a_core_location) {
		return new PwithElemsCons(c_we, c__G_1, c_wc, a_core_location);
	}

	/**
	 * Forcing writes the value back, so repeated access to a long tail does not recompute it.
	 */
	public final NWithElem getChild_we() { return (NWithElem) (child_we = Util.demand(child_we)); }
	public final TComma_t getChild__G_1() { return (TComma_t) (child__G_1 = Util.demand(child__G_1)); }
	public final NWithElems getChild_wc() { return (NWithElems) (child_wc = Util.demand(child_wc)); }

	/**
	 * Returns null for any index other than 0, 1 or 2.
	 */
	public Object getChild(final int index) {
		switch(index) {
		case i_we: return getChild_we();
		case i__G_1: return getChild__G_1();
		case i_wc: return getChild_wc();
		default: return null;
		}
	}
	public Object getChildLazy(final int index) {
		switch(index) {
		case i_we: return child_we;
		case i__G_1: return child__G_1;
		case i_wc: return child_wc;
		default: return null;
		}
	}
	public final int getNumberOfChildren() { return 3; }
	public Lazy getSynthesized(final int index) { return synthesizedAttributes[index]; }
	public Lazy[] getLocalInheritedAttributes(final int key) { return localInheritedAttributes[key]; }
	public Lazy[] getChildInheritedAttributes(final int key) { return childInheritedAttributes[key]; }
	/**
	 * This production defines its attributes directly, so evalForward only throws if it is ever
	 * reached.
	 */
	public boolean hasForward() { return false; }
	public Node evalForward(final DecoratedNode context) { throw new SilverInternalError("Production silver:definition:core:withElemsCons erroneously claimed to forward"); }
	public Lazy getForwardInheritedAttributes(final int index) { return forwardInheritedAttributes[index]; }
	public Lazy getLocal(final int key) { return localAttributes[key]; }
	public final int getNumberOfLocalAttrs() { return num_local_attrs; }
	public final String getNameOfLocalAttr(final int index) { return occurs_local[index]; }
	public String getName() { return "silver:definition:core:withElemsCons"; }

	/**
	 * Checks each child against its expected type in order we, _G_1, wc, wrapping the first
	 * failure in a TraceException that names that child; on success the type is WithElems.
	 */
	public final TypeRep getType() {
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:WithElem"), Reflection.getType(getChild_we()))) throw new SilverInternalError("Unification failed.");
		} catch(SilverException e) { throw new TraceException("While constructing type of child 'we' of production 'silver:definition:core:withElemsCons'", e); }
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:Comma_t"), Reflection.getType(getChild__G_1()))) throw new SilverInternalError("Unification failed.");
		} catch(SilverException e) { throw new TraceException("While constructing type of child '_G_1' of production 'silver:definition:core:withElemsCons'", e); }
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:WithElems"), Reflection.getType(getChild_wc()))) throw new SilverInternalError("Unification failed.");
		} catch(SilverException e) { throw new TraceException("While constructing type of child 'wc' of production 'silver:definition:core:withElemsCons'", e); }
		return new BaseTypeRep("silver:definition:core:WithElems");
	}

	static void initProductionAttributeDefinitions() {
		// Joins the element's unparse and the tail's unparse with ", "; an element "a as x" and a
		// tail "b as y" give "a as x, b as y".
		synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_definition_core_WithElems] = new Lazy() {
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				return new common.StringCatter((common.StringCatter) context.childDecorated(i_we).synthesized(Init.silver_langutil_unparse__ON__silver_definition_core_WithElem), new common.StringCatter(new common.StringCatter(", "), (common.StringCatter) context.childDecorated(i_wc).synthesized(Init.silver_langutil_unparse__ON__silver_definition_core_WithElems)));
			}
		};
		// Appends the element's envMaps list in front of the tail's; if the element gives [(a, x)]
		// and the tail gives [(b, y)], the result is [(a, x), (b, y)]. Both lists are passed
		// lazily, so neither is computed until the appended list is demanded.
		synthesizedAttributes[Init.silver_definition_core_envMaps__ON__silver_definition_core_WithElems] = new Lazy() {
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				return core.Pappend.invoke(new OriginContext(context.undecorate(), null), context.childDecoratedSynthesizedLazy(i_we, Init.silver_definition_core_envMaps__ON__silver_definition_core_WithElem), context.childDecoratedSynthesizedLazy(i_wc, Init.silver_definition_core_envMaps__ON__silver_definition_core_WithElems));
			}
		};
	}

	/**
	 * Single shared factory for building this production from positional arrays.
	 */
	public static final NodeFactory<NWithElems> factory = new Factory();
	public static final class Factory extends NodeFactory<NWithElems> {
		public Factory() { super(); }
		/**
		 * Needs exactly three children in order and the location annotation at index 0; originCtx
		 * is not read.
		 */
		public final NWithElems invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			return new PwithElemsCons(children[0], children[1], children[2], annotations[0]);
		}
		public final FunctionTypeRep getType() {
			// Describes the constructor as a function from WithElem, Comma_t and WithElems to
			// WithElems, with one named annotation core:location of type Location.
			return new FunctionTypeRep(new BaseTypeRep("silver:definition:core:WithElems"), new TypeRep[] {new BaseTypeRep("silver:definition:core:WithElem"), new BaseTypeRep("silver:definition:core:Comma_t"), new BaseTypeRep("silver:definition:core:WithElems")}, new String[] {"core:location"}, new TypeRep[] {new BaseTypeRep("core:Location")});
		}
		public final String toString() { return "silver:definition:core:withElemsCons"; }
	}

	/**
	 * Validates the AST before building anything: the result type must unify with WithElems, there
	 * must be exactly 3 children, and the annotation names must be exactly ["core:location"]. Each
	 * child is then reified in index order, so an error in the element is reported before any
	 * error in the tail.
	 */
	public static PwithElemsCons reify(final core.reflect.NAST origAST, final ConsCell rules, final TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		assert annotationNames.length == annotationASTs.length;
		final TypeRep givenType = new BaseTypeRep("silver:definition:core:WithElems");
		if(!TypeRep.unify(resultType, givenType)) {
			throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:definition:core:withElemsCons AST.");
		}
		if(childASTs.length != 3) {
			throw new SilverError("Production silver:definition:core:withElemsCons expected " + 3 + " child(ren), but got " + childASTs.length + ".");
		}
		final String[] expectedAnnotationNames = {"core:location"};
		// The comparison covers length and order, so the check fails on any missing, extra or
		// renamed annotation.
		if(!Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new SilverError("Production silver:definition:core:withElemsCons expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
		}
		final Object c_we;
		try {
			c_we = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:WithElem"), childASTs[0]);
		} catch(final SilverException e) {
			throw new ChildReifyTraceException("silver:definition:core:withElemsCons", "we", 3, 0, e);
		}
		final Object c__G_1;
		try {
			c__G_1 = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Comma_t"), childASTs[1]);
		} catch(final SilverException e) {
			throw new ChildReifyTraceException("silver:definition:core:withElemsCons", "_G_1", 3, 1, e);
		}
		final Object c_wc;
		try {
			// The tail is reified against WithElems, so its AST may be another cons cell or any
			// other production of that type.
			c_wc = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:WithElems"), childASTs[2]);
		} catch(final SilverException e) {
			// The failing child's name, the child count and the index are recorded, so a failure
			// deep in the list is traced through each enclosing cell.
			throw new ChildReifyTraceException("silver:definition:core:withElemsCons", "wc", 3, 2, e);
		}
		final Object a_core_location;
		try {
			a_core_location = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch(final SilverException e) {
			throw new AnnotationReifyTraceException("silver:definition:core:withElemsCons", "core:location", e);
		}
		// The reified location goes to the superclass constructor, as in the regular constructor.
		return new PwithElemsCons(c_we, c__G_1, c_wc, a_core_location);
	}
}
