/*
 * Represents a term-precedence node whose single child is a precedence list, and supplies its
 * unparse text by wrapping the child's unparse in braces. The child is kept as an unforced object
 * until the getter demands it. The attribute tables are static and shared by every instance, so
 * initProductionAttributeDefinitions must fill the unparse slot before any node is evaluated.
 * Instances come from the constructor, from the shared Factory given runtime child and annotation
 * arrays, or from reify, which rebuilds one from an AST after checking its shape. This production
 * does not forward: hasForward returns false.
 */
package silver.modification.copper;

import common.BaseTypeRep;
import common.ConsCell;
import common.DecoratedNode;
import common.FunctionTypeRep;
import common.Lazy;
import common.Node;
import common.NodeFactory;
import common.OriginContext;
import common.Reflection;
import common.StringCatter;
import common.TypeRep;
import common.Util;
import common.exceptions.SilverException;
import common.exceptions.TraceException;

import core.NOriginInfo;
import core.reflect.NAST;

public final class PtermPrecs extends NTermPrecs {

	/**
	 * Index of the only child; it selects that child in getChild, getChildLazy,
	 * childInheritedAttributes and the context's childDecorated lookup in the unparse equation.
	 */
	public static final int i_terms = 0;
	public static final Class<?>[] childTypes = new Class<?>[] {NTermPrecList.class};
	public static final int num_local_attrs = Init.count_local__ON__silver_modification_copper_termPrecs;
	public static final String[] occurs_local = new String[num_local_attrs];
	/**
	 * These tables are indexed by the nonterminal's attribute numbers and shared by all instances;
	 * a slot left null has no equation in this class.
	 */
	public static final Lazy[] forwardInheritedAttributes = new Lazy[NTermPrecs.num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[NTermPrecs.num_syn_attrs];
	public static final Lazy[][] childInheritedAttributes = new Lazy[1][];

	static {
		// Only slot 0 exists, and it is sized for the inherited attributes of the list child.
		childInheritedAttributes[i_terms] = new Lazy[NTermPrecList.num_inh_attrs];
	}

	/**
	 * Holds either the child itself or a value still to be forced; getChild_terms overwrites it
	 * with the forced result.
	 */
	private Object child_terms;

	public final NTermPrecList getChild_terms() {
		// Storing the demanded value back lets later calls reuse it, and getChildLazy returns the
		// forced object from then on.
		child_terms = Util.demand(child_terms);
		return (NTermPrecList)child_terms;
	}

	@Override
	public Object getChild(final int index) {
		switch (index) {
		case i_terms: return getChild_terms();
		// Any index other than 0 yields null rather than an exception.
		default: return null;
		}
	}

	@Override
	public Object getChildLazy(final int index) {
		switch(index) {
		// Returns the stored object without forcing it, so the caller may receive an unevaluated
		// value.
		case i_terms: return child_terms;
		default: return null;
		}
	}

	@Override
	public final int getNumberOfChildren() {
		return 1;
	}
	@Override
	public Lazy getSynthesized(final int attrIndex) {
		return synthesizedAttributes[attrIndex];
	}
	@Override
	public Lazy[] getLocalInheritedAttributes(final int prodIndex) {
		return localInheritedAttributes[prodIndex];
	}
	@Override
	public Lazy[] getChildInheritedAttributes(final int childIndex) {
		return childInheritedAttributes[childIndex];
	}

	@Override
	public boolean hasForward() {
		return false;
	}

	@Override
	public Node evalForward(final DecoratedNode context) {
		// Reached only if a caller ignores hasForward returning false; it fails with an internal
		// error instead of building a node.
		throw new common.exceptions.SilverInternalError("Production silver:modification:copper:termPrecs erroneously claimed to forward");
	}

	@Override
	public Lazy getForwardInheritedAttributes(final int attrIndex) {
		return forwardInheritedAttributes[attrIndex];
	}

	/**
	 * The location goes to the superclass, and the child is stored unforced.
	 */
	public PtermPrecs(final Object terms, final Object location) {
		super(location);

		child_terms = terms;
	}

	public static PtermPrecs rtConstruct(final NOriginInfo origin, final Object terms, final Object location) {
		return new PtermPrecs(terms, location);
	}

	public static final Lazy[] localAttributes = new Lazy[PtermPrecs.num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[PtermPrecs.num_local_attrs][];

	@Override
	public Lazy getLocal(final int index) {
		return localAttributes[index];
	}

	@Override
	public final int getNumberOfLocalAttrs() {
		return num_local_attrs;
	}
	@Override
	public final String getNameOfLocalAttr(final int index) {
		return occurs_local[index];
	}

	@Override
	public String getName() {
		return "silver:modification:copper:termPrecs";
	}
	@Override
	public final TypeRep getType() {
		try {
			// Forces the child and unifies its type with TermPrecList; a mismatch throws, and any
			// runtime error is rewrapped with a message naming child 'terms'.
			if(!TypeRep.unify(new BaseTypeRep("silver:modification:copper:TermPrecList"), Reflection.getType(this.getChild_terms()))) { throw new common.exceptions.SilverInternalError("Unification failed."); }
		} catch(SilverException e) { throw new TraceException("While constructing type of child 'terms' of production 'silver:modification:copper:termPrecs'", e); }
		
		return new BaseTypeRep("silver:modification:copper:TermPrecs");
	}

	static void initProductionAttributeDefinitions() {
		// Registers the unparse equation in the shared table; until this runs the slot is null, so
		// no instance can evaluate unparse.
		PtermPrecs.synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_modification_copper_TermPrecs] = new Lazy() {
			@Override
			public final Object eval(final DecoratedNode context) {
				common.OriginContext originCtx = context.originCtx;

				// Decorates child 0, reads its unparse as a StringCatter and surrounds it with
				// braces: a child unparse of x gives {x}, with no spaces added.
				return new StringCatter(new StringCatter("{"), (new StringCatter((StringCatter)context.childDecorated(i_terms).synthesized(Init.silver_langutil_unparse__ON__silver_modification_copper_TermPrecList), new StringCatter("}"))));
			}
		};

	}

	public static final NodeFactory<NTermPrecs> factory = new Factory();

	public static final class Factory extends NodeFactory<NTermPrecs> {

		public Factory() {
			super();
		}

		@Override
		public final NTermPrecs invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// Takes children[0] as the list and annotations[0] as the location, without checking
			// array lengths.
			return new PtermPrecs(children[0], annotations[0]);
		}

		@Override
		public final FunctionTypeRep getType() {
			// Describes the constructor as a function from one TermPrecList to TermPrecs that
			// takes a single core:location annotation of type Location.
			return new FunctionTypeRep(new BaseTypeRep("silver:modification:copper:TermPrecs"), new TypeRep[] {new BaseTypeRep("silver:modification:copper:TermPrecList")}, new String[] {"core:location"}, new TypeRep[] {new BaseTypeRep("core:Location")});
		}

		@Override
		public final String toString() {
			return "silver:modification:copper:termPrecs";
		}
	}

	public static PtermPrecs reify(final NAST origAST, final ConsCell rules, final TypeRep expectedReifyType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
		assert annotationNames.length == annotationASTs.length;
		int annIndexLocation = 0;
		// Ensure that the result type is a super type of TermPrecs.
		TypeRep myType = new BaseTypeRep("silver:modification:copper:TermPrecs");
		// The expected type must unify with TermPrecs, so a request for an unrelated type fails
		// before any child is read.
		if (!TypeRep.unify(expectedReifyType, myType)) { throw new common.exceptions.SilverError("reify is constructing " + expectedReifyType.toString() + ", but found " + myType.toString() + " production silver:modification:copper:termPrecs AST."); }
		if (childASTs.length != 1) { throw new common.exceptions.SilverError("Production silver:modification:copper:termPrecs expected 1 child(ren), but got " + childASTs.length + "."); }
		String[] expectedAnnotationNames = {"core:location"};
		// Annotation names must match exactly and in order; when none are given, the message
		// reports none.
		if(!java.util.Arrays.equals(annotationNames, expectedAnnotationNames)) { throw new common.exceptions.SilverError("Production silver:modification:copper:termPrecs expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + "."); }

		Object childValues[] = {null};
		try {
			// The child AST is reified as TermPrecList; a failure is rethrown naming child
			// 'terms', the child count 1 and its index.
			childValues[i_terms] = Reflection.reify(rules, new BaseTypeRep("silver:modification:copper:TermPrecList"), childASTs[i_terms]);
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:modification:copper:termPrecs", "terms", 1, i_terms, e);
		}

		Object annotationValues[] = {null};
		try {
			// The single location annotation is at index 0 and is reified as core:Location.
			annotationValues[annIndexLocation] = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[annIndexLocation]);
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.AnnotationReifyTraceException("silver:modification:copper:termPrecs", "core:location", e);
		}

		return new PtermPrecs(childValues[i_terms], annotationValues[annIndexLocation]);
	}
}
