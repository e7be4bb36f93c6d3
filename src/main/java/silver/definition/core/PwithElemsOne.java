/*
 * Builds and evaluates a node of the `WithElems` list type that holds exactly one `WithElem` child
 * plus a `core:location` annotation. New nodes come from the constructor, `rtConstruct`,
 * `Factory.invoke` or `reify`, and the child may be stored unevaluated until first demanded.
 * Attribute equations live in static `Lazy` tables shared by every instance and indexed by numbers
 * from `Init`. `initProductionAttributeDefinitions` must run before any synthesized attribute is
 * read. It makes both synthesized attributes, unparse and envMaps, pass through the same-named
 * attribute of the child.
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

public final class PwithElemsOne extends NWithElems {

	/**
	 * Position of the only child; used by the `getChild` switches, by `childInheritedAttributes`
	 * and by `childDecorated` in the equations.
	 */
	public static final int i_we = 0;
	public static final Class<?>[] childTypes = {NWithElem.class};
	/**
	 * Count of local attributes, taken from `Init`; it sizes `occurs_local`, `localAttributes` and
	 * `localInheritedAttributes`.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_definition_core_withElemsOne;
	public static final String[] occurs_local = new String[num_local_attrs];
	/**
	 * Sized by the nonterminal's inherited-attribute count even though `hasForward` is false for
	 * this production.
	 */
	public static final Lazy[] forwardInheritedAttributes = new Lazy[NWithElems.num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[NWithElems.num_syn_attrs];
	/**
	 * One row per child, so one row here, indexed by `i_we`.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[1][];
	static {
		// The child's row is sized by `NWithElem`'s inherited-attribute count, since those are the
		// attributes this production may supply to it.
		childInheritedAttributes[i_we] = new Lazy[NWithElem.num_inh_attrs];
	}
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

	/**
	 * Holds either the finished child or an unevaluated value; `getChild_we` overwrites it with
	 * the demanded result.
	 */
	private Object child_we;
	public PwithElemsOne(final Object c_we, final Object a_core_location) {
		super(a_core_location);
		this.child_we = c_we;
	}

	/**
	 * The origin argument is not read; the result is the same as calling the constructor directly.
	 */
	public static PwithElemsOne rtConstruct(final core.NOriginInfo origin, final Object c_we, final Object a_core_location) {
		return new PwithElemsOne(c_we, a_core_location);
	}

	/**
	 * `Util.demand` forces the stored value, and writing it back means later calls skip
	 * re-evaluation; the cast fails with `ClassCastException` if the value is not an `NWithElem`.
	 */
	public final NWithElem getChild_we() { return (NWithElem) (child_we = Util.demand(child_we)); }

	/**
	 * Forces the child for index 0; any other index yields null rather than an exception.
	 */
	public Object getChild(final int index) {
		switch(index) {
		case i_we: return getChild_we();
		default: return null;
		}
	}
	/**
	 * Returns the stored value as is, without forcing it, so a caller may get an unevaluated
	 * child.
	 */
	public Object getChildLazy(final int index) {
		switch(index) {
		case i_we: return child_we;
		default: return null;
		}
	}
	public final int getNumberOfChildren() { return 1; }
	/**
	 * A slot stays null until `initProductionAttributeDefinitions` has filled it.
	 */
	public Lazy getSynthesized(final int index) { return synthesizedAttributes[index]; }
	public Lazy[] getLocalInheritedAttributes(final int key) { return localInheritedAttributes[key]; }
	public Lazy[] getChildInheritedAttributes(final int key) { return childInheritedAttributes[key]; }
	public boolean hasForward() { return false; }
	/**
	 * Reached only if a caller ignores `hasForward()` returning false.
	 */
	public Node evalForward(final DecoratedNode context) { throw new SilverInternalError("Production silver:definition:core:withElemsOne erroneously claimed to forward"); }
	public Lazy getForwardInheritedAttributes(final int index) { return forwardInheritedAttributes[index]; }
	public Lazy getLocal(final int key) { return localAttributes[key]; }
	public final int getNumberOfLocalAttrs() { return num_local_attrs; }
	public final String getNameOfLocalAttr(final int index) { return occurs_local[index]; }
	public String getName() { return "silver:definition:core:withElemsOne"; }

	/**
	 * Forces the child and unifies its runtime type with `WithElem`; a failed unification or any
	 * `SilverException` is rethrown as a `TraceException` naming child `we`.
	 */
	public final TypeRep getType() {
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:WithElem"), Reflection.getType(getChild_we()))) throw new SilverInternalError("Unification failed.");
		} catch(SilverException e) { throw new TraceException("While constructing type of child 'we' of production 'silver:definition:core:withElemsOne'", e); }
		return new BaseTypeRep("silver:definition:core:WithElems");
	}

	/**
	 * Each slot is indexed by the attribute's number on `WithElems` and reads the matching
	 * attribute number on `WithElem` from the decorated child at `i_we`.
	 */
	static void initProductionAttributeDefinitions() {
		synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_definition_core_WithElems] = new Lazy() {
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				return (common.StringCatter) context.childDecorated(i_we).synthesized(Init.silver_langutil_unparse__ON__silver_definition_core_WithElem);
			}
		};
		synthesizedAttributes[Init.silver_definition_core_envMaps__ON__silver_definition_core_WithElems] = new Lazy() {
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				return (ConsCell) context.childDecorated(i_we).synthesized(Init.silver_definition_core_envMaps__ON__silver_definition_core_WithElem);
			}
		};
	}

	/**
	 * Shared factory instance for building this production from generic child and annotation
	 * arrays.
	 */
	public static final NodeFactory<NWithElems> factory = new Factory();
	public static final class Factory extends NodeFactory<NWithElems> {
		public Factory() { super(); }
		/**
		 * Reads only `children[0]` and `annotations[0]`; shorter arrays throw
		 * `ArrayIndexOutOfBoundsException`.
		 */
		public final NWithElems invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			return new PwithElemsOne(children[0], annotations[0]);
		}
		public final FunctionTypeRep getType() {
			// Signature: one `WithElem` child, one annotation named `core:location` of type
			// `Location`, result `WithElems`.
			return new FunctionTypeRep(new BaseTypeRep("silver:definition:core:WithElems"), new TypeRep[] {new BaseTypeRep("silver:definition:core:WithElem")}, new String[] {"core:location"}, new TypeRep[] {new BaseTypeRep("core:Location")});
		}
		public final String toString() { return "silver:definition:core:withElemsOne"; }
	}

	/**
	 * Rebuilds the node from reflected ASTs after checking, in order, the result type, the child
	 * count and the annotation names. Only then does it reify the child and the annotation. For
	 * example, two child ASTs fail with "expected 1 child(ren), but got 2."
	 */
	public static PwithElemsOne reify(final core.reflect.NAST origAST, final ConsCell rules, final TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		// Checked only when Java assertions are enabled.
		assert annotationNames.length == annotationASTs.length;
		final TypeRep givenType = new BaseTypeRep("silver:definition:core:WithElems");
		if(!TypeRep.unify(resultType, givenType)) {
			throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:definition:core:withElemsOne AST.");
		}
		if(childASTs.length != 1) {
			throw new SilverError("Production silver:definition:core:withElemsOne expected " + 1 + " child(ren), but got " + childASTs.length + ".");
		}
		final String[] expectedAnnotationNames = {"core:location"};
		// `Arrays.equals` needs the same length and order, so a missing or extra annotation name
		// fails here.
		if(!Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new SilverError("Production silver:definition:core:withElemsOne expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
		}
		final Object c_we;
		try {
			c_we = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:WithElem"), childASTs[0]);
		} catch(final SilverException e) {
			// Wraps a child failure with the production and child name so the error trace shows
			// where reification broke.
			throw new ChildReifyTraceException("silver:definition:core:withElemsOne", "we", 1, 0, e);
		}
		final Object a_core_location;
		try {
			a_core_location = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch(final SilverException e) {
			// Same wrapping for the location annotation, naming `core:location`.
			throw new AnnotationReifyTraceException("silver:definition:core:withElemsOne", "core:location", e);
		}
		return new PwithElemsOne(c_we, a_core_location);
	}
}
