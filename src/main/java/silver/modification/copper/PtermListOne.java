/*
 * Represents a one-element list of terminal names. It defines no attribute equations of its own,
 * so its initializer is empty, and instead it forwards. evalForward builds the two-child list node
 * holding t followed by an empty list, and hasForward returning true tells the runtime to take
 * attributes from that tree. A single name a therefore yields the same unparse, termList and
 * errors as the two-node list, for example unparse "a, ". Construction follows the other list
 * nodes: constructor, factory or reify.
 */
package silver.modification.copper;

import common.DecoratedNode;
import common.Lazy;
import common.OriginContext;

public final class PtermListOne extends silver.modification.copper.NTermList {
	public static final int i_t = 0;
	/**
	 * The single child is a name nonterminal.
	 */
	public static final Class<?>[] childTypes = {silver.definition.core.NQName.class};
	public static final int num_local_attrs = Init.count_local__ON__silver_modification_copper_termListOne;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final Lazy[] forwardInheritedAttributes = new Lazy[silver.modification.copper.NTermList.num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[silver.modification.copper.NTermList.num_syn_attrs];
	/**
	 * One row, for t.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[1][];
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
	static {
		// t gets inherited-attribute slots, and all of them stay empty because no equations are
		// set here.
		childInheritedAttributes[i_t] = new Lazy[silver.definition.core.NQName.num_inh_attrs];
	}

	private Object child_t;
	public PtermListOne(final Object c_t, final Object a_core_location) {
		super(a_core_location);
		this.child_t = c_t;
	}

	public static PtermListOne rtConstruct(final core.NOriginInfo origin, final Object c_t, final Object a_core_location) {
		return new PtermListOne(c_t, a_core_location);
	}

	public final silver.definition.core.NQName getChild_t() {
		// demand evaluates a pending child once and stores the result back into the field.
		return (silver.definition.core.NQName) (child_t = common.Util.demand(child_t));
	}

	public Object getChild(final int index) {
		switch(index) {
			case i_t: return getChild_t();
			// Any index but 0 gives null.
			default: return null;
		}
	}
	public Object getChildLazy(final int index) {
		switch(index) {
			case i_t: return child_t;
			default: return null;
		}
	}
	public final int getNumberOfChildren() {
		return 1;
	}
	public Lazy getSynthesized(final int index) {
		return synthesizedAttributes[index];
	}
	public Lazy[] getLocalInheritedAttributes(final int key) {
		return localInheritedAttributes[key];
	}
	public Lazy[] getChildInheritedAttributes(final int key) {
		return childInheritedAttributes[key];
	}
	public boolean hasForward() {
		// Unlike the other list nodes, this one forwards.
		return true;
	}
	public common.Node evalForward(final DecoratedNode context) {
		// t is passed with childAsIsLazy, so the child is handed over as it is, possibly
		// unevaluated, and gets decorated inside the new node. Both new nodes reuse this node's
		// location, read from the undecorated node.
		return new silver.modification.copper.PtermList(context.childAsIsLazy(i_t), new silver.modification.copper.PtermListNull(((NTermList) context.undecorate()).getAnno_core_location()), ((NTermList) context.undecorate()).getAnno_core_location());
	}
	public Lazy getForwardInheritedAttributes(final int index) {
		return forwardInheritedAttributes[index];
	}
	public Lazy getLocal(final int key) {
		return localAttributes[key];
	}
	public final int getNumberOfLocalAttrs() {
		return num_local_attrs;
	}
	public final String getNameOfLocalAttr(final int index) {
		return occurs_local[index];
	}
	public String getName() {
		return "silver:modification:copper:termListOne";
	}

	public final common.TypeRep getType() {
		try {
			// Only t exists to check, against QName.
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:QName"), common.Reflection.getType(getChild_t()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 't' of production 'silver:modification:copper:termListOne'", e);
		}
		return new common.BaseTypeRep("silver:modification:copper:TermList");
	}

	/**
	 * Left empty since every attribute reaches this node through the forward.
	 */
	static void initProductionAttributeDefinitions() {
	}

	public static PtermListOne reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		assert annotationNames.length == annotationASTs.length;
		final common.TypeRep givenType = new common.BaseTypeRep("silver:modification:copper:TermList");
		if(!common.TypeRep.unify(resultType, givenType)) {
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:modification:copper:termListOne AST.");
		}
		// Exactly one child AST is required.
		if(childASTs.length != 1) {
			throw new common.exceptions.SilverError("Production silver:modification:copper:termListOne expected 1 child(ren), but got " + childASTs.length + ".");
		}
		final String[] expectedAnnotationNames = new String[] {"core:location"};
		if(!java.util.Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new common.exceptions.SilverError("Production silver:modification:copper:termListOne expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		}
		Object c_t = null;
		try {
			// t is reified as a plain QName.
			c_t = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:QName"), childASTs[0]);
		} catch(common.exceptions.SilverException e) {
			// The arguments are the production, the child name, the child count 1 and position 0.
			throw new common.exceptions.ChildReifyTraceException("silver:modification:copper:termListOne", "t", 1, 0, e);
		}
		Object a_core_location = null;
		try {
			a_core_location = common.Reflection.reify(rules, new common.BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.AnnotationReifyTraceException("silver:modification:copper:termListOne", "core:location", e);
		}
		return new PtermListOne(c_t, a_core_location);
	}

	public static final common.NodeFactory<silver.modification.copper.NTermList> factory = new Factory();

	public static final class Factory extends common.NodeFactory<silver.modification.copper.NTermList> {
		@Override
		public final silver.modification.copper.NTermList invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// children[0] is t and annotations[0] is the location; further array entries are not
			// read.
			return new PtermListOne(children[0], annotations[0]);
		}
		@Override
		public final common.FunctionTypeRep getType() {
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:modification:copper:TermList"), new common.TypeRep[] {new common.BaseTypeRep("silver:definition:core:QName")}, new String[] {"core:location"}, new common.TypeRep[] {new common.BaseTypeRep("core:Location")});
		}
		@Override
		public final String toString() {
			return "silver:modification:copper:termListOne";
		}
	}
}
