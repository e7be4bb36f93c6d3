/*
 * Defines strategyQNameCons, the qualified strategy-name production with a strategy-name terminal,
 * a colon terminal and a nested StrategyQName child. It does not forward; its only attribute
 * equation, installed by initProductionAttributeDefinitions into the static synthesizedAttributes
 * table, builds the ast attribute as a core qNameCons from the terminal's lexeme and location, the
 * colon, and the nested name's own ast. getType and reify check the three children against their
 * expected types, and reify also requires the single core:location annotation.
 */
package silver.extension.strategyattr;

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
import common.exceptions.AnnotationReifyTraceException;
import common.exceptions.ChildReifyTraceException;
import common.exceptions.SilverError;
import common.exceptions.SilverException;
import common.exceptions.SilverInternalError;
import common.exceptions.TraceException;

import core.NOriginInfo;
import core.reflect.NAST;

import java.util.Arrays;

import silver.definition.core.Pname;
import silver.definition.core.PqNameCons;
import silver.definition.core.TColon_t;

public final class PstrategyQNameCons extends NStrategyQName  {
	/**
	 * Child positions; the colon is stored in child_colon but indexed as i__G_1, and getChild,
	 * getChildLazy and reify all use these three indices.
	 */
	public static final int i_id = 0;
	public static final int i__G_1 = 1;
	public static final int i_qn = 2;
	public static final Class<?> [] childTypes = {TStrategyName_t.class,TColon_t.class,NStrategyQName.class};
	public static final int num_local_attrs = Init.count_local__ON__silver_extension_strategyattr_strategyQNameCons;
	public static final String[] occurs_local = new String[PstrategyQNameCons.num_local_attrs];
	public static final Lazy[] forwardInheritedAttributes = new Lazy[NStrategyQName.num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[NStrategyQName.num_syn_attrs];
	public static final Lazy[][] childInheritedAttributes = new Lazy[3][];

	static {
		// Only qn gets an inherited-attribute row; the id and colon slots stay null, as terminals
		// carry no inherited attributes.
		childInheritedAttributes[i_qn] = new Lazy[NStrategyQName.num_inh_attrs];
	}

	public static final Lazy[] localAttributes = new Lazy[PstrategyQNameCons.num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[PstrategyQNameCons.num_local_attrs][];
	/**
	 * Each child field holds either the value or a lazy value for it; its getter replaces it with
	 * the demanded result.
	 */
	private Object child_id;
	private Object child_colon;
	private Object child_qn;
	/**
	 * Construct a new PstrategyQNameCons; children may be given lazily and are demanded on first access.
	 * @param id :: silver:extension:strategyattr:StrategyName_t child 'id'.
	 * @param colon :: silver:definition:core:Colon_t child '_G_1'.
	 * @param qn :: silver:extension:strategyattr:StrategyQName child 'qn'.
	 * @param coreLocation core:Location annotation.
	 */
	public PstrategyQNameCons(final Object id, final Object colon, final Object qn, final Object coreLocation) {
		// The location annotation is handed to NStrategyQName; children are stored as given,
		// without demanding them.
		super(coreLocation);
		this.child_id = id;
		this.child_colon = colon;
		this.child_qn = qn;
	}
	public static final NodeFactory<NStrategyQName> factory = new Factory();
	public static final class Factory extends NodeFactory<NStrategyQName> {
		public Factory() {}
		public final NStrategyQName invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// Children are read by position as id, colon, qn, and the one annotation is the
			// location.
			return new PstrategyQNameCons(children[0], children[1], children[2], annotations[0]);
		}
		public final FunctionTypeRep getType() {
			// The type lists three children and one annotation, matching the array positions
			// invoke reads.
			return new FunctionTypeRep(new BaseTypeRep("silver:extension:strategyattr:StrategyQName"), new TypeRep[]{new BaseTypeRep("silver:extension:strategyattr:StrategyName_t"),new BaseTypeRep("silver:definition:core:Colon_t"),new BaseTypeRep("silver:extension:strategyattr:StrategyQName")}, new String[]{"core:location"}, new TypeRep[]{new BaseTypeRep("core:Location")});
		}
		public final String toString() {
			return "silver:extension:strategyattr:strategyQNameCons";
		}
	}
	/**
	 * Runtime construction entry point; the origin is not used.
	 * @param origin Origin information (ignored).
	 * @param id :: silver:extension:strategyattr:StrategyName_t child 'id'.
	 * @param colon :: silver:definition:core:Colon_t child '_G_1'.
	 * @param qn :: silver:extension:strategyattr:StrategyQName child 'qn'.
	 * @param coreLocation core:Location annotation.
	 */
	public static PstrategyQNameCons rtConstruct(final NOriginInfo origin, final Object id, final Object colon, final Object qn, final Object coreLocation) {
		return new PstrategyQNameCons(id, colon, qn, coreLocation);
	}
	public final TStrategyName_t getChild_id() {
		// These casts fail if the demanded child is not of the terminal or nonterminal class
		// listed in childTypes.
		return (TStrategyName_t)(this.child_id = Util.demand(this.child_id));
	}
	public final TColon_t getChild__G_1() {
		return (TColon_t)(this.child_colon = Util.demand(this.child_colon));
	}
	public final NStrategyQName getChild_qn() {
		return (NStrategyQName)(this.child_qn = Util.demand(this.child_qn));
	}
	public Object getChild(final int index) {
		switch(index) {
			case i_id: return this.getChild_id();
			case i__G_1: return this.getChild__G_1();
			case i_qn: return this.getChild_qn();
			// Indices outside 0 to 2 give null.
			default: return null;
		}
	}
	/**
	 * Returns the stored field without demanding it, so a lazy child stays unevaluated.
	 */
	public Object getChildLazy(final int index) {
		switch(index) {
			case i_id: return this.child_id;
			case i__G_1: return this.child_colon;
			case i_qn: return this.child_qn;
			default: return null;
		}
	}
	public final int getNumberOfChildren() {
		return 3;
	}
	public boolean hasForward() {
		// Returns false, so evalForward below is not expected to be called; if it is, it throws.
		return false;
	}
	public Node evalForward(final DecoratedNode context) {
		throw new SilverInternalError("Production silver:extension:strategyattr:strategyQNameCons erroneously claimed to forward");
	}
	public Lazy getSynthesized(final int index) {
		return synthesizedAttributes[index];
	}
	public Lazy getForwardInheritedAttributes(final int index) {
		return forwardInheritedAttributes[index];
	}
	public Lazy[] getLocalInheritedAttributes(final int key) {
		return localInheritedAttributes[key];
	}
	public Lazy getLocal(final int key) {
		return localAttributes[key];
	}
	public Lazy[] getChildInheritedAttributes(final int key) {
		return childInheritedAttributes[key];
	}
	public final int getNumberOfLocalAttrs() {
		return num_local_attrs;
	}
	public final String getNameOfLocalAttr(final int index) {
		return occurs_local[index];
	}
	public String getName() {
		return "silver:extension:strategyattr:strategyQNameCons";
	}
	public final TypeRep getType() {
		try {
			// Each child is demanded and unified with its declared type in turn; the first failure
			// is rethrown as a TraceException naming that child, so later children are not
			// checked.
			if (!TypeRep.unify(new BaseTypeRep("silver:extension:strategyattr:StrategyName_t"), Reflection.getType(this.getChild_id()))) {
				throw new SilverInternalError("Unification failed.");
			}
		} catch (SilverException e) {
			throw new TraceException("While constructing type of child 'id' of production 'silver:extension:strategyattr:strategyQNameCons'", e);
		}
		try {
			if (!TypeRep.unify(new BaseTypeRep("silver:definition:core:Colon_t"), Reflection.getType(this.getChild__G_1()))) {
				throw new SilverInternalError("Unification failed.");
			}
		} catch (SilverException e) {
			throw new TraceException("While constructing type of child '_G_1' of production 'silver:extension:strategyattr:strategyQNameCons'", e);
		}
		try {
			if (!TypeRep.unify(new BaseTypeRep("silver:extension:strategyattr:StrategyQName"), Reflection.getType(this.getChild_qn()))) {
				throw new SilverInternalError("Unification failed.");
			}
		} catch (SilverException e) {
			throw new TraceException("While constructing type of child 'qn' of production 'silver:extension:strategyattr:strategyQNameCons'", e);
		}
		return new BaseTypeRep("silver:extension:strategyattr:StrategyQName");
	}
	static void initProductionAttributeDefinitions() {
		// Defines the ast synthesized attribute; for an id with lexeme a, a colon, and a qn whose
		// ast is some QName q, the result is qNameCons(name a, colon, q) carrying this node's
		// location.
		synthesizedAttributes[Init.silver_langutil_ast__ON__silver_extension_strategyattr_StrategyQName] = new Lazy() {
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				return new PqNameCons(new Thunk(new Thunk.Evaluable() {
					public final Object eval() {
						// The name takes both the lexeme and the location from the terminal
						// itself, not from this node's location annotation.
						return Pname.invoke(new OriginContext(context.undecorate(), null), ((TStrategyName_t)context.childAsIs(i_id)).lexeme, ((TStrategyName_t)context.childAsIs(i_id)).location);
					}
				}), context.childAsIsLazy(i__G_1), context.childDecoratedSynthesizedLazy(i_qn, Init.silver_langutil_ast__ON__silver_extension_strategyattr_StrategyQName), new Thunk(new Thunk.Evaluable() {
					public final Object eval() {
						// The qNameCons node gets this production's own location annotation.
						return ((NStrategyQName)context.undecorate()).getAnno_core_location();
					}
				}));
			}
		};
	}
	/**
	 * Reifies an AST of this production into a new node.
	 * @param origAST The AST representing this node.
	 * @param rules Reification rules.
	 * @param resultType The type we expect this production to have
	 * @param childASTs An array of child ASTs.
	 * @param annotationNames An array of qualified annotation names; annotations must be in this order.
	 * @param annotationASTs An array of annotation ASTs. These must be the same length as annotationNames.
	 */
	public static PstrategyQNameCons reify(final NAST origAST, final ConsCell rules, final TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
		assert annotationNames.length == annotationASTs.length;
		int coreLocationIndex = 0;
		final TypeRep givenType = new BaseTypeRep("silver:extension:strategyattr:StrategyQName");
		// Reification stops before touching any child if the requested type does not unify with
		// StrategyQName.
		if (!TypeRep.unify(resultType, givenType)) {
			throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:extension:strategyattr:strategyQNameCons AST.");
		}
		// Exactly three child ASTs are required, so the fixed indices below are in range.
		if (childASTs.length != 3) {
			throw new SilverError("Production silver:extension:strategyattr:strategyQNameCons expected " + 3 + " child(ren), but got " + childASTs.length + ".");
		}
		final String[] expectedAnnotationNames = {"core:location"};
		// The annotation list must be exactly core:location, which lets coreLocationIndex 0 select
		// it.
		if (!Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new SilverError("Production silver:extension:strategyattr:strategyQNameCons expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
		}
		Object id = null;
		try {
			id = Reflection.reify(rules, new BaseTypeRep("silver:extension:strategyattr:StrategyName_t"), childASTs[i_id]);
		} catch (SilverException e) {
			// Each failure is rewrapped with the child name, the count 3 and the child's position,
			// so the trace identifies which child could not be reified.
			throw new ChildReifyTraceException("silver:extension:strategyattr:strategyQNameCons", "id", 3, 0, e);
		}
		Object colon = null;
		try {
			colon = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Colon_t"), childASTs[i__G_1]);
		} catch (SilverException e) {
			throw new ChildReifyTraceException("silver:extension:strategyattr:strategyQNameCons", "_G_1", 3, 1, e);
		}
		Object qn = null;
		try {
			qn = Reflection.reify(rules, new BaseTypeRep("silver:extension:strategyattr:StrategyQName"), childASTs[i_qn]);
		} catch (SilverException e) {
			throw new ChildReifyTraceException("silver:extension:strategyattr:strategyQNameCons", "qn", 3, 2, e);
		}
		Object coreLocation = null;
		try {
			coreLocation = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[coreLocationIndex]);
		} catch (SilverException e) {
			// An annotation failure is reported by annotation name instead of position.
			throw new AnnotationReifyTraceException("silver:extension:strategyattr:strategyQNameCons", "core:location", e);
		}
		// The reified parts go to the plain constructor in the same order Factory uses.
		return new PstrategyQNameCons(id, colon, qn, coreLocation);
	}
}
