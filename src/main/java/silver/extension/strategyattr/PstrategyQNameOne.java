/*
 * Represents a qualified strategy name made from one StrategyName_t token and a core:location
 * annotation, and turns it into a PqNameId tree through one synthesized attribute. The node does
 * not forward. Its lazy attribute definitions sit in static arrays that every instance shares, and
 * initProductionAttributeDefinitions fills them; it has to run before the attribute is demanded,
 * or getSynthesized returns null for that slot. Nodes are built three ways: directly by the
 * constructor, by reify from a reflected AST after it checks the type, child count and annotation
 * names, and by the Factory from positional arrays.
 */
package silver.extension.strategyattr;

import common.DecoratedNode;

import core.NOriginInfo;
import core.reflect.NAST;

import silver.definition.core.PqNameId;

@SuppressWarnings("unused")
public final class PstrategyQNameOne extends NStrategyQName {
	/**
	 * Index of the only child; getChild, getChildLazy and the attribute definition's childAsIs all
	 * reach the token through it.
	 */
	public static final int i_id = 0;
	public static final Class<?>[] childTypes = {TStrategyName_t.class};
	/**
	 * These arrays are static, so every instance shares one set of attribute definitions; the
	 * per-node state is just the child here and the location held by the superclass.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_extension_strategyattr_strategyQNameOne;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final common.Lazy[] forwardInheritedAttributes = new common.Lazy[NStrategyQName.num_inh_attrs];
	public static final common.Lazy[] synthesizedAttributes = new common.Lazy[num_syn_attrs];
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[1][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
	/**
	 * Holds whatever the constructor received until getChild_id first runs, and the demanded value
	 * after that.
	 */
	private Object child_id;
	public PstrategyQNameOne(final Object c_id, final Object a_core_location) {
		super(a_core_location);
		this.child_id = c_id;
	}
	public static PstrategyQNameOne rtConstruct(final NOriginInfo origin, final Object c_id, final Object a_core_location) {
		return new PstrategyQNameOne(c_id, a_core_location);
	}
	public final TStrategyName_t getChild_id() {
		// The result of Util.demand is written back to the field, so later calls and getChildLazy
		// see the demanded value rather than the constructor's argument.
		return (TStrategyName_t)(this.child_id = common.Util.demand(this.child_id));
	}
	@Override
	public Object getChild(final int i) {
		switch (i) {
			// Only index 0 exists; any other index yields null instead of throwing.
			case i_id: return this.getChild_id();
			default: return null;
		}
	}
	@Override
	public Object getChildLazy(final int i) {
		switch (i) {
			// Returns the field without demanding it, so the caller decides when evaluation
			// happens.
			case i_id: return this.child_id;
			default: return null;
		}
	}
	@Override
	public final int getNumberOfChildren() {
		return 1;
	}
	@Override
	public common.Lazy getSynthesized(final int i) {
		// Reads the shared static array; an index at or past num_syn_attrs throws
		// ArrayIndexOutOfBoundsException, and a slot that was never set gives null.
		return this.synthesizedAttributes[i];
	}
	@Override
	public common.Lazy[] getLocalInheritedAttributes(final int k) {
		return this.localInheritedAttributes[k];
	}
	@Override
	public common.Lazy[] getChildInheritedAttributes(final int i) {
		return this.childInheritedAttributes[i];
	}
	@Override
	public boolean hasForward() {
		return false;
	}
	@Override
	public common.Node evalForward(final common.DecoratedNode context) {
		// Callers must check hasForward first; because it returns false here, reaching this method
		// is an internal error.
		throw new common.exceptions.SilverInternalError("Production silver:extension:strategyattr:strategyQNameOne erroneously claimed to forward");
	}
	@Override
	public common.Lazy getForwardInheritedAttributes(final int i) {
		return this.forwardInheritedAttributes[i];
	}
	@Override
	public common.Lazy getLocal(final int k) {
		return this.localAttributes[k];
	}
	@Override
	public final int getNumberOfLocalAttrs() {
		return this.num_local_attrs;
	}
	@Override
	public final java.lang.String getNameOfLocalAttr(final int i) {
		return this.occurs_local[i];
	}
	@Override
	public java.lang.String getName() {
		return "silver:extension:strategyattr:strategyQNameOne";
	}
	@Override
	public final common.TypeRep getType() {
		try {
			// Demands the child and checks that its runtime type unifies with StrategyName_t; a
			// failed unification, or a SilverException from the lookup, is rethrown as a
			// TraceException that names child 'id'.
			if (!common.TypeRep.unify(new common.BaseTypeRep("silver:extension:strategyattr:StrategyName_t"), common.Reflection.getType(this.getChild_id())))
				throw new common.exceptions.SilverInternalError("Unification failed.");
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'id' of production 'silver:extension:strategyattr:strategyQNameOne'", e);
		}
		return new common.BaseTypeRep("silver:extension:strategyattr:StrategyQName");
	}
	// Initialization of production attribute definitions
	static void initProductionAttributeDefinitions() {
		// The attribute's value is a PqNameId whose two arguments are thunks, so neither part is
		// built until it is demanded: the first makes a name from the token's lexeme and location,
		// and the second reuses this node's own location annotation.
		synthesizedAttributes[Init.silver_langutil_ast__ON__silver_extension_strategyattr_StrategyQName] = new common.Lazy() { @Override
		public final Object eval(final DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return new PqNameId(new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() { public final Object eval() {
			// childAsIs reads the token as stored, without decorating it; the token is fetched
			// twice, once for its lexeme and once for its location.
			return silver.definition.core.Pname.invoke(new common.OriginContext(context.undecorate(), null), ((TStrategyName_t)context.childAsIs(i_id)).lexeme, ((TStrategyName_t)context.childAsIs(i_id)).location);
			}}), new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() { public final Object eval() {
			return ((NStrategyQName)(context.undecorate())).getAnno_core_location();
			}}));
		}};
	}
	// Reify method
	public static PstrategyQNameOne reify(final NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final NAST[] childASTs, final java.lang.String[] annotationNames, final NAST[] annotationASTs) {
		assert annotationNames.length == annotationASTs.length;
		// The indices of annotations we obtain.
		int coreLocationIndex = 0;
		final common.TypeRep givenType = new common.BaseTypeRep("silver:extension:strategyattr:StrategyQName");
		// Reify succeeds only when the caller's expected type unifies with StrategyQName; asking
		// for a StrategyExpr here, for example, raises a SilverError that names both types.
		if (!common.TypeRep.unify(resultType, givenType))
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:extension:strategyattr:strategyQNameOne AST.");
		if (childASTs.length != 1)
			throw new common.exceptions.SilverError("Production silver:extension:strategyattr:strategyQNameOne expected 1 child(ren), but got " + childASTs.length + ".");
		final java.lang.String[] expectedAnnotationNames = new java.lang.String[]{"core:location"};
		// Arrays.equals compares length and order, so the AST must carry exactly the single name
		// core:location; an extra or differently named annotation is rejected.
		if (!java.util.Arrays.equals(annotationNames, expectedAnnotationNames))
			throw new common.exceptions.SilverError("Production silver:extension:strategyattr:strategyQNameOne expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		
		Object id = null;
		Object coreLocation = null;
		
		try {
			id = common.Reflection.reify(rules, new common.BaseTypeRep("silver:extension:strategyattr:StrategyName_t"), childASTs[0]);
		} catch (final common.exceptions.SilverException e) {
			// The trace records the production, the child name 'id', child count 1 and index 0, so
			// a nested reify failure can be located.
			throw new common.exceptions.ChildReifyTraceException("silver:extension:strategyattr:strategyQNameOne", "id", 1, 0, e);
		}
		
		try {
			coreLocation = common.Reflection.reify(rules, new common.BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.AnnotationReifyTraceException("silver:extension:strategyattr:strategyQNameOne", "core:location", e);
		}
		// Index 0 of annotationASTs is the location, which the earlier name check guarantees.
		return new PstrategyQNameOne(id, coreLocation);
	}
	// Node factory for this type of node.
	public static final common.NodeFactory<NStrategyQName> factory = new Factory();

	public static final class Factory extends common.NodeFactory<NStrategyQName> {
		public final NStrategyQName invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// Assumes children and annotations each have at least one entry, ordered as getType
			// lists them.
			return new PstrategyQNameOne(children[0], annotations[0]);
		}
		public final common.FunctionTypeRep getType() {
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:extension:strategyattr:StrategyQName"), new common.TypeRep[]{new common.BaseTypeRep("silver:extension:strategyattr:StrategyName_t")}, new String[]{"core:location"}, new common.TypeRep[]{new common.BaseTypeRep("core:Location")});
		}
		public final String toString() { return "silver:extension:strategyattr:strategyQNameOne"; }
	}
}
