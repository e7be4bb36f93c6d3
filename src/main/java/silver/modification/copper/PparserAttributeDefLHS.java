/*
 * Represents a left-hand side that holds one decorated QName child and a location annotation, and
 * defines no attribute equations of its own here. Its attributes come through its forward, which
 * builds an erroneous left-hand side from the same child and this node's location. Nodes come from
 * the constructor, rtConstruct, the Factory's positional arrays, or reify. Reify first checks a
 * reflected AST's type, child count and annotation names, then rebuilds the child and the
 * location. Children are stored as given and forced on first access by the typed getter, which
 * keeps the forced value.
 */
package silver.modification.copper;

import common.DecoratedNode;
import common.Lazy;
import common.OriginContext;
import common.Thunk;

/**
 * A parser attribute or action child on the left of an attribute equation; they have no attributes, so it forwards to the erroneous left-hand side.
 */
public final class PparserAttributeDefLHS extends silver.definition.core.NDefLHS {
	/**
	 * Index of the only child; getChild, getChildLazy and evalForward all select the child by this
	 * value.
	 */
	public static final int i_q = 0;
	public static final Class<?>[] childTypes = {common.DecoratedNode.class};
	/**
	 * The count comes from Init and sizes occurs_local, localAttributes and
	 * localInheritedAttributes, so any key passed to getLocal, getNameOfLocalAttr or
	 * getLocalInheritedAttributes must be below it.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_modification_copper_parserAttributeDefLHS;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final Lazy[] forwardInheritedAttributes = new Lazy[silver.definition.core.NDefLHS.num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[silver.definition.core.NDefLHS.num_syn_attrs];
	/**
	 * One slot for the one child, but its row is not allocated here, so
	 * getChildInheritedAttributes(i_q) returns null.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[1][];
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

	private Object child_q;
	public PparserAttributeDefLHS(final Object c_q, final Object a_core_location) {
		super(a_core_location);
		this.child_q = c_q;
	}

	public static PparserAttributeDefLHS rtConstruct(final core.NOriginInfo origin, final Object c_q, final Object a_core_location) {
		return new PparserAttributeDefLHS(c_q, a_core_location);
	}

	public final common.DecoratedNode getChild_q() {
		// Writing the demanded value back into child_q means later calls reuse it instead of
		// demanding the stored value again.
		return (common.DecoratedNode) (child_q = common.Util.demand(child_q));
	}

	/**
	 * Index 0 returns the forced child; any other index returns null rather than throwing.
	 */
	public Object getChild(final int index) {
		switch(index) {
			case i_q: return getChild_q();
			default: return null;
		}
	}
	/**
	 * Returns the stored value without forcing it, so callers may receive an unevaluated child.
	 */
	public Object getChildLazy(final int index) {
		switch(index) {
			case i_q: return child_q;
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
		return true;
	}
	/**
	 * The forward reuses the child exactly as stored, without decorating it again, and copies this
	 * node's location. The two nodes therefore report at the same place.
	 */
	public common.Node evalForward(final DecoratedNode context) {
		final OriginContext originCtx = context.originCtx;
		// The Thunk defers reading the location until the forward's annotation is demanded.
		// context.undecorate() yields this node, so the value is this node's own location.
		return new silver.definition.core.PerrorDefLHS(context.childAsIsLazy(i_q), new Thunk<Object>(new Thunk.Evaluable<Object>() { public final Object eval() { return ((silver.definition.core.NDefLHS)context.undecorate()).getAnno_core_location(); } }));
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
		return "silver:modification:copper:parserAttributeDefLHS";
	}

	public final common.TypeRep getType() {
		return new common.BaseTypeRep("silver:definition:core:DefLHS");
	}

	static void initProductionAttributeDefinitions() {
	}

	public static PparserAttributeDefLHS reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		// Only checked when Java assertions are enabled; otherwise a length mismatch surfaces
		// later as an index error or a failed name comparison.
		assert annotationNames.length == annotationASTs.length;
		final common.TypeRep givenType = new common.BaseTypeRep("silver:definition:core:DefLHS");
		if(!common.TypeRep.unify(resultType, givenType)) {
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:modification:copper:parserAttributeDefLHS AST.");
		}
		if(childASTs.length != 1) {
			throw new common.exceptions.SilverError("Production silver:modification:copper:parserAttributeDefLHS expected 1 child(ren), but got " + childASTs.length + ".");
		}
		final String[] expectedAnnotationNames = new String[] {"core:location"};
		// Arrays.equals compares length and order, so the AST must carry exactly one annotation
		// named core:location. An empty names array fails and is reported as "none".
		if(!java.util.Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new common.exceptions.SilverError("Production silver:modification:copper:parserAttributeDefLHS expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		}
		Object c_q = null;
		try {
			// The child is reified as a decorated QName, matching the DecoratedNode entry in
			// childTypes.
			c_q = common.Reflection.reify(rules, new common.DecoratedTypeRep(new common.BaseTypeRep("silver:definition:core:QName")), childASTs[0]);
		} catch(common.exceptions.SilverException e) {
			// The arguments 1 and 0 are the expected child count and the index of the failing
			// child.
			throw new common.exceptions.ChildReifyTraceException("silver:modification:copper:parserAttributeDefLHS", "q", 1, 0, e);
		}
		Object a_core_location = null;
		try {
			a_core_location = common.Reflection.reify(rules, new common.BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.AnnotationReifyTraceException("silver:modification:copper:parserAttributeDefLHS", "core:location", e);
		}
		return new PparserAttributeDefLHS(c_q, a_core_location);
	}

	public static final common.NodeFactory<silver.definition.core.NDefLHS> factory = new Factory();

	public static final class Factory extends common.NodeFactory<silver.definition.core.NDefLHS> {
		@Override
		public final silver.definition.core.NDefLHS invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// Takes children and annotations by position without checking array lengths;
			// children[0] is q and annotations[0] is the location.
			return new PparserAttributeDefLHS(children[0], annotations[0]);
		}
		@Override
		public final common.FunctionTypeRep getType() {
			// Describes one decorated QName child and one core:location annotation of type
			// Location, which is the same shape reify accepts.
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:core:DefLHS"), new common.TypeRep[] {new common.DecoratedTypeRep(new common.BaseTypeRep("silver:definition:core:QName"))}, new String[] {"core:location"}, new common.TypeRep[] {new common.BaseTypeRep("core:Location")});
		}
		@Override
		public final String toString() {
			return "silver:modification:copper:parserAttributeDefLHS";
		}
	}
}
