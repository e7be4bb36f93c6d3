/*
 * Defines the cons node of a comma-separated list: a head name-with-type-list, a comma terminal,
 * and a tail of the same list nonterminal. Unlike PqNamesCons it carries no location annotation.
 * The static tables hold two synthesized equations: unparse joins the head and the tail's unparse
 * with ", ", and qnames lazily prepends the undecorated head to the tail's qnames. The equations
 * recurse into the tail, so the result covers the whole remaining list. Construction, lazy child
 * access and the type check in getType follow the same pattern as the other node classes here.
 */
package silver.extension.convenience;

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

public final class PqNames2Cons extends NQNames2 {

	/**
	 * Positions 0, 1 and 2 are the head, the comma token and the tail; the constructor, getChild
	 * and reify all use this order.
	 */
	public static final int i_h = 0;
	public static final int i__G_1 = 1;
	public static final int i_t = 2;
	/**
	 * The order matches the child indices above.
	 */
	public static final Class<?>[] childTypes = {NQNameWithTL.class, silver.definition.core.TComma_t.class, NQNames2.class};
	public static final int num_local_attrs = Init.count_local__ON__silver_extension_convenience_qNames2Cons;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final Lazy[] forwardInheritedAttributes = new Lazy[NQNames2.num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[NQNames2.num_syn_attrs];
	/**
	 * Three outer slots, but the static block fills only the head and tail entries, so the comma
	 * token's entry stays null.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[3][];
	static {
		childInheritedAttributes[i_h] = new Lazy[NQNameWithTL.num_inh_attrs];
		childInheritedAttributes[i_t] = new Lazy[NQNames2.num_inh_attrs];
	}
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

	private Object child_h;
	private Object child__G_1;
	private Object child_t;
	/**
	 * Passes no annotation to the superclass; children are stored as given and forced later.
	 */
	public PqNames2Cons(final Object c_h, final Object c__G_1, final Object c_t) {
		super();
		this.child_h = c_h;
		this.child__G_1 = c__G_1;
		this.child_t = c_t;
	}

	/**
	 * The origin argument is dropped.
	 */
	public static PqNames2Cons rtConstruct(final core.NOriginInfo origin, final Object c_h, final Object c__G_1, final Object c_t) {
		return new PqNames2Cons(c_h, c__G_1, c_t);
	}

	/**
	 * Each getter forces its child once with Util.demand, caches the result in the field, and
	 * casts it to the declared type.
	 */
	public final NQNameWithTL getChild_h() { return (NQNameWithTL) (child_h = Util.demand(child_h)); }
	public final silver.definition.core.TComma_t getChild__G_1() { return (silver.definition.core.TComma_t) (child__G_1 = Util.demand(child__G_1)); }
	public final NQNames2 getChild_t() { return (NQNames2) (child_t = Util.demand(child_t)); }

	public Object getChild(final int index) {
		switch(index) {
		case i_h: return getChild_h();
		case i__G_1: return getChild__G_1();
		case i_t: return getChild_t();
		// Indices outside 0 to 2 return null.
		default: return null;
		}
	}
	/**
	 * Returns whatever is currently stored, forced or not, without triggering evaluation.
	 */
	public Object getChildLazy(final int index) {
		switch(index) {
		case i_h: return child_h;
		case i__G_1: return child__G_1;
		case i_t: return child_t;
		default: return null;
		}
	}
	/**
	 * Equals the length of childTypes and childInheritedAttributes.
	 */
	public final int getNumberOfChildren() { return 3; }
	public Lazy getSynthesized(final int index) { return synthesizedAttributes[index]; }
	public Lazy[] getLocalInheritedAttributes(final int key) { return localInheritedAttributes[key]; }
	public Lazy[] getChildInheritedAttributes(final int key) { return childInheritedAttributes[key]; }
	/**
	 * No forwarding; evalForward throws if called.
	 */
	public boolean hasForward() { return false; }
	public Node evalForward(final DecoratedNode context) { throw new SilverInternalError("Production silver:extension:convenience:qNames2Cons erroneously claimed to forward"); }
	public Lazy getForwardInheritedAttributes(final int index) { return forwardInheritedAttributes[index]; }
	public Lazy getLocal(final int key) { return localAttributes[key]; }
	public final int getNumberOfLocalAttrs() { return num_local_attrs; }
	public final String getNameOfLocalAttr(final int index) { return occurs_local[index]; }
	public String getName() { return "silver:extension:convenience:qNames2Cons"; }

	public final TypeRep getType() {
		try {
			// The children are checked in order h, comma, t, and the first failure stops the check
			// with a TraceException naming that child.
			if(!TypeRep.unify(new BaseTypeRep("silver:extension:convenience:QNameWithTL"), Reflection.getType(getChild_h()))) throw new SilverInternalError("Unification failed.");
		} catch(SilverException e) { throw new TraceException("While constructing type of child 'h' of production 'silver:extension:convenience:qNames2Cons'", e); }
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:Comma_t"), Reflection.getType(getChild__G_1()))) throw new SilverInternalError("Unification failed.");
		} catch(SilverException e) { throw new TraceException("While constructing type of child '_G_1' of production 'silver:extension:convenience:qNames2Cons'", e); }
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:extension:convenience:QNames2"), Reflection.getType(getChild_t()))) throw new SilverInternalError("Unification failed.");
		} catch(SilverException e) { throw new TraceException("While constructing type of child 't' of production 'silver:extension:convenience:qNames2Cons'", e); }
		// The result type is constant and does not depend on the children.
		return new BaseTypeRep("silver:extension:convenience:QNames2");
	}

	/**
	 * Fills this production's slots in the shared synthesized table; until it runs, getSynthesized
	 * returns null for them.
	 */
	static void initProductionAttributeDefinitions() {
		synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_extension_convenience_QNames2] = new Lazy() {
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				// Builds head + (", " + tail) and inserts a literal ", " rather than the comma
				// token's text. A head "A" and a tail "B<c>" give "A, B<c>".
				return new common.StringCatter((common.StringCatter) context.childDecorated(i_h).synthesized(Init.silver_langutil_unparse__ON__silver_extension_convenience_QNameWithTL), new common.StringCatter(new common.StringCatter(", "), (common.StringCatter) context.childDecorated(i_t).synthesized(Init.silver_langutil_unparse__ON__silver_extension_convenience_QNames2)));
			}
		};
		synthesizedAttributes[Init.silver_extension_convenience_qnames__ON__silver_extension_convenience_QNames2] = new Lazy() {
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				// Conses the undecorated head onto the tail's qnames. Both are passed lazily
				// (transformUndecorate and childDecoratedSynthesizedLazy), so neither child is
				// evaluated until the list cell is inspected. If the tail's qnames is [B], the
				// result is [A, B].
				return core.Pcons.invoke(new OriginContext(context.undecorate(), null), common.Thunk.transformUndecorate(context.childDecoratedLazy(i_h)), context.childDecoratedSynthesizedLazy(i_t, Init.silver_extension_convenience_qnames__ON__silver_extension_convenience_QNames2));
			}
		};
	}

	/**
	 * One shared factory for generic construction.
	 */
	public static final NodeFactory<NQNames2> factory = new Factory();
	public static final class Factory extends NodeFactory<NQNames2> {
		public Factory() { super(); }
		public final NQNames2 invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// Children map positionally to h, comma, t; annotations are ignored.
			return new PqNames2Cons(children[0], children[1], children[2]);
		}
		public final FunctionTypeRep getType() {
			// The three parameter types follow the child order, with no annotation names or types.
			return new FunctionTypeRep(new BaseTypeRep("silver:extension:convenience:QNames2"), new TypeRep[] {new BaseTypeRep("silver:extension:convenience:QNameWithTL"), new BaseTypeRep("silver:definition:core:Comma_t"), new BaseTypeRep("silver:extension:convenience:QNames2")}, new String[] {}, new TypeRep[] {});
		}
		public final String toString() { return "silver:extension:convenience:qNames2Cons"; }
	}

	/**
	 * Validates a reflected AST and rebuilds this node from it; origAST is unused.
	 */
	public static PqNames2Cons reify(final core.reflect.NAST origAST, final ConsCell rules, final TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		assert annotationNames.length == annotationASTs.length;
		final TypeRep givenType = new BaseTypeRep("silver:extension:convenience:QNames2");
		// The requested type must unify with QNames2, or a SilverError reports both types.
		if(!TypeRep.unify(resultType, givenType)) {
			throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:extension:convenience:qNames2Cons AST.");
		}
		// Exactly three child ASTs are required, the comma included.
		if(childASTs.length != 3) {
			throw new SilverError("Production silver:extension:convenience:qNames2Cons expected " + 3 + " child(ren), but got " + childASTs.length + ".");
		}
		final String[] expectedAnnotationNames = {};
		// Any annotation name makes this comparison against an empty array fail.
		if(!Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new SilverError("Production silver:extension:convenience:qNames2Cons expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
		}
		final Object c_h;
		try {
			// The head is reified as QNameWithTL; a failure is wrapped with child name "h", count
			// 3 and index 0.
			c_h = Reflection.reify(rules, new BaseTypeRep("silver:extension:convenience:QNameWithTL"), childASTs[0]);
		} catch(final SilverException e) {
			throw new ChildReifyTraceException("silver:extension:convenience:qNames2Cons", "h", 3, 0, e);
		}
		final Object c__G_1;
		try {
			// The comma token is reified from its AST like any other child, as Comma_t.
			c__G_1 = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Comma_t"), childASTs[1]);
		} catch(final SilverException e) {
			throw new ChildReifyTraceException("silver:extension:convenience:qNames2Cons", "_G_1", 3, 1, e);
		}
		final Object c_t;
		try {
			// The tail is reified recursively as QNames2, which may dispatch to this same
			// production.
			c_t = Reflection.reify(rules, new BaseTypeRep("silver:extension:convenience:QNames2"), childASTs[2]);
		} catch(final SilverException e) {
			throw new ChildReifyTraceException("silver:extension:convenience:qNames2Cons", "t", 3, 2, e);
		}
		// The children are reified in head, comma, tail order, and the first failure aborts the
		// rest.
		return new PqNames2Cons(c_h, c__G_1, c_t);
	}
}
