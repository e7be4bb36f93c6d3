/*
 * Represents the braced form of a term-precedence list: a left curly token, the list, and a right
 * curly token. It defines no attribute equations of its own. Instead, evalForward builds a
 * braceless termPrecs node from the same list child and the same location, so the tokens are
 * dropped in the forward. Children are stored unforced, and each getter demands and caches its own
 * child. Instances come from the constructor, the shared Factory, or reify, which checks that the
 * AST has three children and a location annotation before rebuilding the node.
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
import common.Thunk;
import common.TypeRep;
import common.Util;
import common.exceptions.SilverException;
import common.exceptions.TraceException;

import core.NOriginInfo;
import core.reflect.NAST;

import silver.definition.core.TLCurly_t;
import silver.definition.core.TRCurly_t;

public final class PtermPrecsList extends NTermPrecs {

	/**
	 * Child index 0 is the left curly token, which getChild__G_2 reads from child_lCurly.
	 */
	public static final int i__G_2 = 0;
	public static final int i_terms = 1;
	/**
	 * Child index 2 is the right curly token, which getChild__G_0 reads from child_rCurly. The
	 * index constants and the field names differ, so keep these three constants and the fields in
	 * step when editing.
	 */
	public static final int i__G_0 = 2;
	public static final Class<?>[] childTypes = new Class<?>[] {TLCurly_t.class,NTermPrecList.class,TRCurly_t.class};
	public static final int num_local_attrs = Init.count_local__ON__silver_modification_copper_termPrecsList;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final Lazy[] forwardInheritedAttributes = new Lazy[NTermPrecs.num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[NTermPrecs.num_syn_attrs];
	/**
	 * There are three slots, one per child index.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[3][];

	static {
		// Only the list child at index 1 gets an inherited-attribute table; slots 0 and 2, for the
		// tokens, stay null.
		childInheritedAttributes[i_terms] = new Lazy[NTermPrecList.num_inh_attrs];
	}

	private Object child_lCurly;
	private Object child_terms;
	private Object child_rCurly;

	public final TLCurly_t getChild__G_2() {
		// Each getter writes the demanded value back into its field, so later calls reuse it and
		// getChildLazy returns the forced value.
		child_lCurly = Util.demand(child_lCurly);
		return (TLCurly_t)child_lCurly;
	}
	public final NTermPrecList getChild_terms() {
		child_terms = Util.demand(child_terms);
		return (NTermPrecList)child_terms;
	}
	public final TRCurly_t getChild__G_0() {
		child_rCurly = Util.demand(child_rCurly);
		return (TRCurly_t)child_rCurly;
	}

	@Override
	public Object getChild(final int index) {
		switch (index) {
		case i__G_2: return getChild__G_2();
		case i_terms: return getChild_terms();
		case i__G_0: return getChild__G_0();
		// Any index outside 0 to 2 yields null.
		default: return null;
		}
	}

	@Override
	public Object getChildLazy(final int index) {
		switch(index) {
		// Returns the fields without forcing them, in the same index order as getChild.
		case i__G_2: return child_lCurly;
		case i_terms: return child_terms;
		case i__G_0: return child_rCurly;
		default: return null;
		}
	}

	@Override
	public final int getNumberOfChildren() {
		return 3;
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
		// Paired with evalForward below, which builds the node this production forwards to.
		return true;
	}

	@Override
	public Node evalForward(final DecoratedNode context) {
		// The list child is taken lazily from the decorated context and undecorated, so building
		// the forward forces nothing. The location is a thunk that reads this node's own location
		// annotation on demand. For a braced list L at location M, the forward is a termPrecs node
		// over L at M, without the braces.
		return new PtermPrecs(Thunk.<NTermPrecList>transformUndecorate(context.childDecoratedLazy(i_terms)), new Thunk(new Thunk.Evaluable() {
			@Override
			public final Object eval() { return ((NTermPrecs) context.undecorate()).getAnno_core_location(); }
		}));
	}

	@Override
	public Lazy getForwardInheritedAttributes(final int attrIndex) {
		return forwardInheritedAttributes[attrIndex];
	}

	public PtermPrecsList(final Object lCurly, final Object terms, final Object rCurly, final Object location) {
		// The location goes to the superclass, and all three children are stored unforced.
		super(location);

		child_lCurly = lCurly;
		child_terms = terms;
		child_rCurly = rCurly;
	}

	public static PtermPrecsList rtConstruct(final NOriginInfo origin, final Object lCurly, final Object terms, final Object rCurly, final Object location) {
		return new PtermPrecsList(lCurly, terms, rCurly, location);
	}

	public static final Lazy[] localAttributes = new Lazy[PtermPrecsList.num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[PtermPrecsList.num_local_attrs][];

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
		return "silver:modification:copper:termPrecsList";
	}
	@Override
	public final TypeRep getType() {
		try {
			// The three children are forced and checked in order: left token, list, right token.
			// The first mismatch or error is rethrown naming that child.
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:LCurly_t"), Reflection.getType(this.getChild__G_2()))) { throw new common.exceptions.SilverInternalError("Unification failed."); }
		} catch(SilverException e) { throw new TraceException("While constructing type of child '_G_2' of production 'silver:modification:copper:termPrecsList'", e); }
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:modification:copper:TermPrecList"), Reflection.getType(this.getChild_terms()))) { throw new common.exceptions.SilverInternalError("Unification failed."); }
		} catch(SilverException e) { throw new TraceException("While constructing type of child 'terms' of production 'silver:modification:copper:termPrecsList'", e); }
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:RCurly_t"), Reflection.getType(this.getChild__G_0()))) { throw new common.exceptions.SilverInternalError("Unification failed."); }
		} catch(SilverException e) { throw new TraceException("While constructing type of child '_G_0' of production 'silver:modification:copper:termPrecsList'", e); }
		
		return new BaseTypeRep("silver:modification:copper:TermPrecs");
	}

	/**
	 * Empty, so this production adds no equations to its shared tables.
	 */
	static void initProductionAttributeDefinitions() {
	}

	public static final NodeFactory<NTermPrecs> factory = new Factory();

	public static final class Factory extends NodeFactory<NTermPrecs> {

		public Factory() {
			super();
		}

		@Override
		public final NTermPrecs invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// children must hold the left token, the list and the right token at indexes 0, 1 and
			// 2, and annotations[0] must hold the location; lengths are not checked.
			return new PtermPrecsList(children[0], children[1], children[2], annotations[0]);
		}

		@Override
		public final FunctionTypeRep getType() {
			// The signature maps LCurly_t, TermPrecList and RCurly_t to TermPrecs, with one
			// core:location annotation.
			return new FunctionTypeRep(new BaseTypeRep("silver:modification:copper:TermPrecs"), new TypeRep[] {new BaseTypeRep("silver:definition:core:LCurly_t"),new BaseTypeRep("silver:modification:copper:TermPrecList"),new BaseTypeRep("silver:definition:core:RCurly_t")}, new String[] {"core:location"}, new TypeRep[] {new BaseTypeRep("core:Location")});
		}

		@Override
		public final String toString() {
			return "silver:modification:copper:termPrecsList";
		}
	}

	public static PtermPrecsList reify(final NAST origAST, final ConsCell rules, final TypeRep expectedReifyType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
		assert annotationNames.length == annotationASTs.length;
		int annIndexLocation = 0;
		// Ensure that the result type is a super type of TermPrecs.
		TypeRep myType = new BaseTypeRep("silver:modification:copper:TermPrecs");
		// Fails before reading any child when the expected type cannot unify with TermPrecs.
		if (!TypeRep.unify(expectedReifyType, myType)) { throw new common.exceptions.SilverError("reify is constructing " + expectedReifyType.toString() + ", but found " + myType.toString() + " production silver:modification:copper:termPrecsList AST."); }
		// The AST must carry exactly three children; for example, a one-child AST fails with
		// 'expected 3 child(ren), but got 1'.
		if (childASTs.length != 3) { throw new common.exceptions.SilverError("Production silver:modification:copper:termPrecsList expected 3 child(ren), but got " + childASTs.length + "."); }
		String[] expectedAnnotationNames = {"core:location"};
		// Annotation names must equal exactly {core:location}.
		if(!java.util.Arrays.equals(annotationNames, expectedAnnotationNames)) { throw new common.exceptions.SilverError("Production silver:modification:copper:termPrecsList expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + "."); }

		Object childValues[] = {null,null,null};
		try {
			// Children are reified in index order, each against its own expected type. A failure
			// is rethrown with the child's name, the count 3 and its index, so a bad right token
			// reports index 2.
			childValues[i__G_2] = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:LCurly_t"), childASTs[i__G_2]);
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:modification:copper:termPrecsList", "_G_2", 3, i__G_2, e);
		}
		try {
			childValues[i_terms] = Reflection.reify(rules, new BaseTypeRep("silver:modification:copper:TermPrecList"), childASTs[i_terms]);
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:modification:copper:termPrecsList", "terms", 3, i_terms, e);
		}
		try {
			childValues[i__G_0] = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:RCurly_t"), childASTs[i__G_0]);
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:modification:copper:termPrecsList", "_G_0", 3, i__G_0, e);
		}

		Object annotationValues[] = {null};
		try {
			// The location annotation is reified from index 0.
			annotationValues[annIndexLocation] = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[annIndexLocation]);
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.AnnotationReifyTraceException("silver:modification:copper:termPrecsList", "core:location", e);
		}

		// The reified values are passed in the same child order the constructor expects.
		return new PtermPrecsList(childValues[i__G_2], childValues[i_terms], childValues[i__G_0], annotationValues[annIndexLocation]);
	}
}
