/*
 * Represents one strategy-name node written as an antiquote: an antiquote token, a left curly, an
 * expression and a right curly, plus a core:location annotation. Its one attribute definition, the
 * ast synthesized attribute, rebuilds the node as a Pantiquote_qName. That rebuild uses a new
 * "$qName" token, the curly children as they are and the expression child, so the embedded
 * expression carries over to the plain name antiquote. Children are stored in whatever form they
 * arrive in and are demanded by the typed getters. Nodes come from the constructor, rtConstruct,
 * the Factory or reify, and every instance shares the static attribute tables.
 */
package silver.extension.strategyattr.construction;

import common.BaseTypeRep;
import common.DecoratedNode;
import common.FunctionTypeRep;
import common.Lazy;
import common.Node;
import common.NodeFactory;
import common.OriginContext;
import common.Reflection;
import common.StringCatter;
import common.Thunk;
import common.TypeRep;
import common.Util;
import common.exceptions.SilverException;
import common.exceptions.SilverInternalError;
import common.exceptions.TraceException;

import core.NOriginInfo;
import core.PbogusLoc;
import core.reflect.NAST;

import java.util.Arrays;

import silver.definition.core.NExpr;
import silver.definition.core.TLCurly_t;
import silver.definition.core.TRCurly_t;
import silver.extension.silverconstruction.Pantiquote_qName;
import silver.extension.silverconstruction.TAntiquote_qName_t;
import silver.extension.strategyattr.NStrategyQName;

/**
 * Production for an antiquoted name for strategy attributes
 */
public final class Pantiquote_strategyQName extends NStrategyQName {

	/**
	 * Child slot indexes, in the same order as childTypes, the constructor parameters and the
	 * childASTs positions in reify; for example, the expression is slot 2.
	 */
	public static final int i__G_3 = 0;
	public static final int i__G_2 = 1;
	public static final int i_e = 2;
	public static final int i__G_0 = 3;

	/**
	 * Runtime classes of the four children, indexed by the slot constants above.
	 */
	public static final Class<?>[] childTypes = new Class<?>[] {
		TAntiquoteStrategyQName_t.class,
		TLCurly_t.class,
		NExpr.class,
		TRCurly_t.class
	};

	/**
	 * The local count comes from Init, and occurs_local, localAttributes and
	 * localInheritedAttributes are all sized by it, so any valid local key is below this count.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_extension_strategyattr_construction_antiquote_strategyQName;
	public static final String[] occurs_local = new String[num_local_attrs];

	/**
	 * These static tables are shared by every instance of this production and are only read
	 * through the getter overrides further down.
	 */
	public static final Lazy[] forwardInheritedAttributes = new Lazy[NStrategyQName.num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[NStrategyQName.num_syn_attrs];
	/**
	 * Only slot i_e gets an inherited-attribute array, sized for NExpr; the three token slots stay
	 * null.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[4][];
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
	static {
		childInheritedAttributes[i_e] = new Lazy[NExpr.num_inh_attrs];
	}

	/**
	 * Fills the ast slot of the shared synthesized table; until this runs, getSynthesized returns
	 * null for that index.
	 */
	static void initProductionAttributeDefinitions() {
		synthesizedAttributes[silver.extension.strategyattr.Init.silver_langutil_ast__ON__silver_extension_strategyattr_StrategyQName] = new Lazy() {
			@Override
			public final Object eval(final DecoratedNode context) {
				OriginContext originCtx = context.originCtx;
				// Builds the replacement node lazily: the curly tokens are passed with
				// childAsIsLazy, without decoration. The expression goes through a thunk that
				// decorates child e and then undecorates it, so nothing is evaluated until the new
				// node asks for it.
				return new Pantiquote_qName(new Thunk(new Thunk.Evaluable(){
					public final Object eval() {
						// The replacement token's location comes from PbogusLoc rather than from
						// this node's antiquote token.
						return new TAntiquote_qName_t(new StringCatter("$qName"), PbogusLoc.invoke(new OriginContext(context.undecorate(), null)));
					}
				}), context.childAsIsLazy(i__G_2), Thunk.transformUndecorate(context.childDecoratedLazy(i_e)), context.childAsIsLazy(i__G_0), new Thunk(new Thunk.Evaluable(){
					public final Object eval() {
						// The cast holds because the undecorated context is this production, which
						// extends NStrategyQName; the new node reuses this node's location
						// annotation.
						return ((NStrategyQName)context.undecorate()).getAnno_core_location();
					}
				}));
			}
		};
	}

	/**
	 * Each argument may be a value or a lazy object; it is stored as given and only demanded by
	 * the getters, while the location goes to the superclass.
	 */
	public Pantiquote_strategyQName(final Object childAntiquote, final Object childLCurly, final Object c_e, final Object childRCurly, final Object anno_core_location) {
		super(anno_core_location);
		this.childAntiquote = childAntiquote;
		this.childLCurly = childLCurly;
		this.child_e = c_e;
		this.childRCurly = childRCurly;
	}

	/**
	 * Runtime construction entry point; it passes the children to the constructor in the same slot
	 * order.
	 */
	public static Pantiquote_strategyQName rtConstruct(final NOriginInfo originInfo, final Object childAntiquote, final Object childLCurly, final Object c_e, final Object childRCurly, final Object anno_core_location) {
		return new Pantiquote_strategyQName(childAntiquote, childLCurly, c_e, childRCurly, anno_core_location);
	}

	private Object childAntiquote;
	/**
	 * The demanded result is written back into the field, so later calls see the demanded value;
	 * the cast fails if the child has a different class.
	 */
	public final TAntiquoteStrategyQName_t getChild__G_3() {
		return (TAntiquoteStrategyQName_t) (childAntiquote = Util.demand(childAntiquote));
	}
	private Object childLCurly;
	public final TLCurly_t getChild__G_2() {
		return (TLCurly_t) (childLCurly = Util.demand(childLCurly));
	}
	private Object child_e;
	public final NExpr getChild_e() {
		return (NExpr) (child_e = Util.demand(child_e));
	}
	private Object childRCurly;
	public final TRCurly_t getChild__G_0() {
		return (TRCurly_t) (childRCurly = Util.demand(childRCurly));
	}

	/**
	 * Demands the child at the slot; any index outside 0 to 3 gives null.
	 */
	public Object getChild(final int index) {
		switch(index) {
			case i__G_3: return getChild__G_3();
			case i__G_2: return getChild__G_2();
			case i_e: return getChild_e();
			case i__G_0: return getChild__G_0();
			default: return null; // impossible
		}
	}

	@Override
	public Object getChildLazy(final int index) {
		switch(index) {
			case i__G_3: return childAntiquote;
			case i__G_2: return childLCurly;
			case i_e: return child_e;
			case i__G_0: return childRCurly;
			default: return null; // impossible
		}
	}

	@Override
	public final int getNumberOfChildren() {
		return 4;
	}

	@Override
	public Lazy getSynthesized(final int index) {
		return synthesizedAttributes[index];
	}

	@Override
	public Lazy[] getLocalInheritedAttributes(final int key) {
		return localInheritedAttributes[key];
	}

	@Override
	public Lazy[] getChildInheritedAttributes(final int key) {
		return childInheritedAttributes[key];
	}

	/**
	 * This production defines ast directly and never forwards, so evalForward is only reached by
	 * mistake and throws.
	 */
	@Override
	public boolean hasForward() {
		return false;
	}

	@Override
	public Node evalForward(final common.DecoratedNode context) {
		throw new common.exceptions.SilverInternalError("Production silver:extension:strategyattr:construction:antiquote_strategyQName erroneously claimed to forward");
	}

	@Override
	public Lazy getForwardInheritedAttributes(final int index) {
		return forwardInheritedAttributes[index];
	}

	@Override
	public Lazy getLocal(final int key) {
		return localAttributes[key];
	}

	@Override
	public final int getNumberOfLocalAttrs() {
		return num_local_attrs;
	}

	@Override
	public final String getNameOfLocalAttr(final int index) {
		return occurs_local[index];
	}

	public String getName() {
		return "silver:extension:strategyattr:construction:antiquote_strategyQName";
	}

	/**
	 * Demands all four children and unifies each runtime type with its declared type. Any failure
	 * is wrapped in a TraceException naming the child, so the first child that does not match
	 * stops the check. If all four pass, the node's type is StrategyQName.
	 */
	public final TypeRep getType() {
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:extension:strategyattr:construction:AntiquoteStrategyQName_t"), Reflection.getType(getChild__G_3()))) { throw new SilverInternalError("Unification failed."); }
		} catch(final SilverException e) {
			throw new TraceException("While constructing type of child '_G_3' of production 'silver:extension:strategyattr:construction:antiquote_strategyQName'", e);
		}
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:LCurly_t"), Reflection.getType(getChild__G_2()))) { throw new SilverInternalError("Unification failed."); }
		} catch(final SilverException e) {
			throw new TraceException("While constructing type of child '_G_2' of production 'silver:extension:strategyattr:construction:antiquote_strategyQName'", e);
		}
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:Expr"), Reflection.getType(getChild_e()))) { throw new SilverInternalError("Unification failed."); }
		} catch(final SilverException e) {
			throw new TraceException("While constructing type of child 'e' of production 'silver:extension:strategyattr:construction:antiquote_strategyQName'", e);
		}
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:RCurly_t"), Reflection.getType(getChild__G_0()))) { throw new SilverInternalError("Unification failed."); }
		} catch(final SilverException e) {
			throw new TraceException("While constructing type of child '_G_0' of production 'silver:extension:strategyattr:construction:antiquote_strategyQName'", e);
		}
		return new BaseTypeRep("silver:extension:strategyattr:StrategyQName");
	}

	public static final NodeFactory<NStrategyQName> factory = new Factory();

	/**
	 * Maps children[0] to [3] onto the slots in order and reads the location from annotations[0],
	 * so callers must supply four children and one annotation.
	 */
	public static final class Factory extends NodeFactory<NStrategyQName> {
		public final NStrategyQName invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			return new Pantiquote_strategyQName(children[0], children[1], children[2], children[3], annotations[0]);
		}
		/**
		 * Describes the production as a function from the four child types to StrategyQName, with
		 * one named annotation, core:location of type Location.
		 */
		public final FunctionTypeRep getType() {
			return new FunctionTypeRep(new BaseTypeRep("silver:extension:strategyattr:StrategyQName"), new TypeRep[] { new BaseTypeRep("silver:extension:strategyattr:construction:AntiquoteStrategyQName_t"), new BaseTypeRep("silver:definition:core:LCurly_t"), new BaseTypeRep("silver:definition:core:Expr"), new BaseTypeRep("silver:definition:core:RCurly_t") }, new String[] {"core:location"}, new TypeRep[] { new BaseTypeRep("core:Location") });
		}
		public final String toString() {
			return "silver:extension:strategyattr:construction:antiquote_strategyQName";
		}
	}

	/**
	 * Rebuilds a node from a reflected AST. It checks the requested type, then the child count,
	 * then the annotation names, and then reifies each child against its declared type.
	 */
	public static Pantiquote_strategyQName reify(final NAST origAST, final common.ConsCell rules, final TypeRep type, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
		assert annotationNames.length == annotationASTs.length;
		int i = 0;

		final TypeRep givenType = new BaseTypeRep("silver:extension:strategyattr:StrategyQName");
		// For example, asking for an Expr here fails unification and raises an error that names
		// both types.
		if(!TypeRep.unify(type, givenType)) {
			throw new common.exceptions.SilverError("reify is constructing " + type.toString() + ", but found " + givenType.toString() + " production silver:extension:strategyattr:construction:antiquote_strategyQName AST.");
		}

		// An AST with three children fails here with the message "expected 4 child(ren), but got
		// 3."
		if(childASTs.length != 4) {
			throw new common.exceptions.SilverError("Production silver:extension:strategyattr:construction:antiquote_strategyQName expected " + 4 + " child(ren), but got " + childASTs.length + ".");
		}

		final String[] expectedAnnotationNames = new String[]{
			"core:location"
		};
		// Arrays.equals requires the same names in the same order, so an AST with no annotations,
		// or with an extra one, is rejected here.
		if(!Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new common.exceptions.SilverError("Production silver:extension:strategyattr:construction:antiquote_strategyQName expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		}

		Object childAntiquote = null;
		try {
			childAntiquote = Reflection.reify(rules, new BaseTypeRep("silver:extension:strategyattr:construction:AntiquoteStrategyQName_t"), childASTs[0]);
		} catch(final SilverException e) {
			// Each wrapper records the production, the child's name, the expected child count 4
			// and the failing position, so a fault in the expression child reports "e" at position
			// 2.
			throw new common.exceptions.ChildReifyTraceException("silver:extension:strategyattr:construction:antiquote_strategyQName", "_G_3", 4, 0, e);
		}
		Object childLCurly = null;
		try {
			childLCurly = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:LCurly_t"), childASTs[1]);
		} catch(final SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:strategyattr:construction:antiquote_strategyQName", "_G_2", 4, 1, e);
		}
		Object c_e = null;
		try {
			c_e = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Expr"), childASTs[2]);
		} catch(final SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:strategyattr:construction:antiquote_strategyQName", "e", 4, 2, e);
		}
		Object childRCurly = null;
		try {
			childRCurly = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:RCurly_t"), childASTs[3]);
		} catch(final SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:strategyattr:construction:antiquote_strategyQName", "_G_0", 4, 3, e);
		}

		Object anno_core_location = null;
		try {
			// annotationASTs[0] lines up with "core:location" because of the exact name check
			// above.
			anno_core_location = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch(final SilverException e) {
			throw new common.exceptions.AnnotationReifyTraceException("silver:extension:strategyattr:construction:antiquote_strategyQName", "core:location", e);
		}

		// The children were reified eagerly above, so the node starts with concrete values instead
		// of lazy objects.
		return new Pantiquote_strategyQName(childAntiquote, childLCurly, c_e, childRCurly, anno_core_location);
	}
}
