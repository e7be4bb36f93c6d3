/*
 * Represents a term-precedence group made from one qualified name, and supplies its behaviour by
 * forwarding. evalForward rewrites the node as termPrecs over a one-element precedence list built
 * from the name. Every piece is wrapped in a thunk, so nothing is constructed until that part of
 * the forward is demanded. Like the other two classes, it keeps its child unforced in a field,
 * shares static attribute tables across instances, and can be built by the constructor, the shared
 * Factory, or reify from an AST.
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

import silver.definition.core.NQName;

public final class PtermPrecsOne extends NTermPrecs {

	/**
	 * Index of the name child; it is used by getChild, the inherited-attribute table, and
	 * childDecoratedLazy and childDecorated in evalForward.
	 */
	public static final int i_t = 0;
	public static final Class<?>[] childTypes = new Class<?>[] {NQName.class};
	public static final int num_local_attrs = Init.count_local__ON__silver_modification_copper_termPrecsOne;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final Lazy[] forwardInheritedAttributes = new Lazy[NTermPrecs.num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[NTermPrecs.num_syn_attrs];
	public static final Lazy[][] childInheritedAttributes = new Lazy[1][];

	static {
		// The only child slot gets a table sized for QName's inherited attributes.
		childInheritedAttributes[i_t] = new Lazy[NQName.num_inh_attrs];
	}

	private Object child_t;

	public final NQName getChild_t() {
		// The demanded value is stored back so later calls and getChildLazy reuse it.
		child_t = Util.demand(child_t);
		return (NQName)child_t;
	}

	@Override
	public Object getChild(final int index) {
		switch (index) {
		case i_t: return getChild_t();
		// Any index other than 0 yields null.
		default: return null;
		}
	}

	@Override
	public Object getChildLazy(final int index) {
		switch(index) {
		case i_t: return child_t;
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
		return true;
	}

	@Override
	public Node evalForward(final DecoratedNode context) {
		// The forward is a nest of thunks: an outer PtermPrecs whose list argument, when forced,
		// becomes a PtermPrecList of the undecorated name child and a PtermPrecListNull. For a
		// name t at location L inside a node at location M, the result is
		// PtermPrecs(PtermPrecList(t, PtermPrecListNull at L) at L) at M.
		return new PtermPrecs(new Thunk(new Thunk.Evaluable() {
			@Override
			public final Object eval() { return new PtermPrecList(Thunk.<NQName>transformUndecorate(context.childDecoratedLazy(i_t)), new Thunk(new Thunk.Evaluable() {
			@Override
			public final Object eval() { return new PtermPrecListNull(new Thunk(new Thunk.Evaluable() {
			// The PtermPrecListNull takes the name's location, read by decorating child t and
			// undecorating it to reach the annotation.
			@Override
			public final Object eval() { return ((NQName) context.childDecorated(i_t).undecorate()).getAnno_core_location(); }
		}));
		}
		}), new Thunk(new Thunk.Evaluable() {
			// The PtermPrecList also takes the name's location, not this node's.
			@Override
			public final Object eval() { return ((NQName) context.childDecorated(i_t).undecorate()).getAnno_core_location(); }
		}));
		}
		}), new Thunk(new Thunk.Evaluable() {
			// Only the outer PtermPrecs carries this node's own location.
			@Override
			public final Object eval() { return ((NTermPrecs) context.undecorate()).getAnno_core_location(); }
		}));
	}

	@Override
	public Lazy getForwardInheritedAttributes(final int attrIndex) {
		return forwardInheritedAttributes[attrIndex];
	}

	/**
	 * The location goes to the superclass, and the name child is stored unforced.
	 */
	public PtermPrecsOne(final Object c_t, final Object location) {
		super(location);

		child_t = c_t;
	}

	public static PtermPrecsOne rtConstruct(final NOriginInfo origin, final Object c_t, final Object location) {
		return new PtermPrecsOne(c_t, location);
	}

	public static final Lazy[] localAttributes = new Lazy[PtermPrecsOne.num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[PtermPrecsOne.num_local_attrs][];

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
		return "silver:modification:copper:termPrecsOne";
	}
	@Override
	public final TypeRep getType() {
		try {
			// Forces the name child and requires it to unify with QName; errors are rewrapped with
			// a message naming child 't'.
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:QName"), Reflection.getType(this.getChild_t()))) { throw new common.exceptions.SilverInternalError("Unification failed."); }
		} catch(SilverException e) { throw new TraceException("While constructing type of child 't' of production 'silver:modification:copper:termPrecsOne'", e); }
		
		return new BaseTypeRep("silver:modification:copper:TermPrecs");
	}

	/**
	 * Empty, so this production sets no equations in its shared tables.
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
			// children[0] is the name and annotations[0] is the location; lengths are not checked.
			return new PtermPrecsOne(children[0], annotations[0]);
		}

		@Override
		public final FunctionTypeRep getType() {
			return new FunctionTypeRep(new BaseTypeRep("silver:modification:copper:TermPrecs"), new TypeRep[] {new BaseTypeRep("silver:definition:core:QName")}, new String[] {"core:location"}, new TypeRep[] {new BaseTypeRep("core:Location")});
		}

		@Override
		public final String toString() {
			return "silver:modification:copper:termPrecsOne";
		}
	}

	public static PtermPrecsOne reify(final NAST origAST, final ConsCell rules, final TypeRep expectedReifyType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
		assert annotationNames.length == annotationASTs.length;
		int annIndexLocation = 0;
		// Ensure that the result type is a super type of TermPrecs.
		TypeRep myType = new BaseTypeRep("silver:modification:copper:TermPrecs");
		if (!TypeRep.unify(expectedReifyType, myType)) { throw new common.exceptions.SilverError("reify is constructing " + expectedReifyType.toString() + ", but found " + myType.toString() + " production silver:modification:copper:termPrecsOne AST."); }
		// Exactly one child AST is accepted; for example, three children fail with 'expected 1
		// child(ren), but got 3'.
		if (childASTs.length != 1) { throw new common.exceptions.SilverError("Production silver:modification:copper:termPrecsOne expected 1 child(ren), but got " + childASTs.length + "."); }
		String[] expectedAnnotationNames = {"core:location"};
		if(!java.util.Arrays.equals(annotationNames, expectedAnnotationNames)) { throw new common.exceptions.SilverError("Production silver:modification:copper:termPrecsOne expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + "."); }

		Object childValues[] = {null};
		try {
			// The child AST is reified as QName; a failure is rethrown naming child 't', the count
			// 1 and index 0.
			childValues[i_t] = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:QName"), childASTs[i_t]);
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:modification:copper:termPrecsOne", "t", 1, i_t, e);
		}

		Object annotationValues[] = {null};
		try {
			// The single location annotation is at index 0 and is reified as core:Location.
			annotationValues[annIndexLocation] = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[annIndexLocation]);
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.AnnotationReifyTraceException("silver:modification:copper:termPrecsOne", "core:location", e);
		}

		return new PtermPrecsOne(childValues[i_t], annotationValues[annIndexLocation]);
	}
}
