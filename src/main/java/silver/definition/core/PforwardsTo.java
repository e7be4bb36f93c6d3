/*
 * Represents the production-body statement naming what a production forwards to. It has four
 * children (two keyword terminals, an Expr child e and a semicolon terminal) and a location
 * annotation. Besides unparsing and collecting errors, the statement defines the forward itself.
 * It reads the frame inherited from its parent, decorates that frame's signature, takes the type
 * of the output element, and wraps that type in a forward definition. Only e gets inherited
 * attributes, and none of the attributes defined here read the three terminal children.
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

// forwards to e;
public final class PforwardsTo extends NProductionStmt {

	/**
	 * Child indices follow source order (forwards, to, e, semicolon) and match childTypes, the
	 * constructor parameters and the Factory's children array. The _G_ suffixes do not follow that
	 * order, so go by these constants rather than the suffixes.
	 */
	public static final int i__G_3 = 0;
	public static final int i__G_2 = 1;
	public static final int i_e = 2;
	public static final int i__G_0 = 3;
	public static final Class<?>[] childTypes = {TForwards_kwd.class, TTo_kwd.class, NExpr.class, TSemi_t.class};
	public static final int num_local_attrs = Init.count_local__ON__silver_definition_core_forwardsTo;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final Lazy[] forwardInheritedAttributes = new Lazy[NProductionStmt.num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[NProductionStmt.num_syn_attrs];
	/**
	 * Four rows, one per child. The static block fills only row i_e, so the terminals' rows stay
	 * null.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[4][];
	static {
		childInheritedAttributes[i_e] = new Lazy[NExpr.num_inh_attrs];
	}
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

	/**
	 * Each child field holds the value passed in until its getter forces it and stores the forced
	 * result back.
	 */
	private Object child__G_3;
	private Object child__G_2;
	private Object child_e;
	private Object child__G_0;
	public PforwardsTo(final Object c__G_3, final Object c__G_2, final Object c_e, final Object c__G_0, final Object a_core_location) {
		super(a_core_location);
		this.child__G_3 = c__G_3;
		this.child__G_2 = c__G_2;
		this.child_e = c_e;
		this.child__G_0 = c__G_0;
	}

	public static PforwardsTo rtConstruct(final core.NOriginInfo origin, final Object c__G_3, final Object c__G_2, final Object c_e, final Object c__G_0, final Object a_core_location) {
		return new PforwardsTo(c__G_3, c__G_2, c_e, c__G_0, a_core_location);
	}

	public final TForwards_kwd getChild__G_3() { return (TForwards_kwd) (child__G_3 = Util.demand(child__G_3)); }
	public final TTo_kwd getChild__G_2() { return (TTo_kwd) (child__G_2 = Util.demand(child__G_2)); }
	public final NExpr getChild_e() { return (NExpr) (child_e = Util.demand(child_e)); }
	public final TSemi_t getChild__G_0() { return (TSemi_t) (child__G_0 = Util.demand(child__G_0)); }

	/**
	 * Dispatches on the index constants to the forcing getters. Any index outside 0 to 3 returns
	 * null.
	 */
	public Object getChild(final int index) {
		switch(index) {
		case i__G_3: return getChild__G_3();
		case i__G_2: return getChild__G_2();
		case i_e: return getChild_e();
		case i__G_0: return getChild__G_0();
		default: return null;
		}
	}
	/**
	 * Same dispatch without forcing: it returns whatever is currently stored, forced or not.
	 */
	public Object getChildLazy(final int index) {
		switch(index) {
		case i__G_3: return child__G_3;
		case i__G_2: return child__G_2;
		case i_e: return child_e;
		case i__G_0: return child__G_0;
		default: return null;
		}
	}
	public final int getNumberOfChildren() { return 4; }
	public Lazy getSynthesized(final int index) { return synthesizedAttributes[index]; }
	public Lazy[] getLocalInheritedAttributes(final int key) { return localInheritedAttributes[key]; }
	public Lazy[] getChildInheritedAttributes(final int key) { return childInheritedAttributes[key]; }
	public boolean hasForward() { return false; }
	public Node evalForward(final DecoratedNode context) { throw new SilverInternalError("Production silver:definition:core:forwardsTo erroneously claimed to forward"); }
	public Lazy getForwardInheritedAttributes(final int index) { return forwardInheritedAttributes[index]; }
	public Lazy getLocal(final int key) { return localAttributes[key]; }
	public final int getNumberOfLocalAttrs() { return num_local_attrs; }
	public final String getNameOfLocalAttr(final int index) { return occurs_local[index]; }
	public String getName() { return "silver:definition:core:forwardsTo"; }

	/**
	 * Checks all four children in index order, each in its own try, so the TraceException names
	 * the first child that fails. Every child is forced by this check. ProductionStmt is returned
	 * only after all four pass.
	 */
	public final TypeRep getType() {
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:Forwards_kwd"), Reflection.getType(getChild__G_3()))) throw new SilverInternalError("Unification failed.");
		} catch(SilverException e) { throw new TraceException("While constructing type of child '_G_3' of production 'silver:definition:core:forwardsTo'", e); }
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:To_kwd"), Reflection.getType(getChild__G_2()))) throw new SilverInternalError("Unification failed.");
		} catch(SilverException e) { throw new TraceException("While constructing type of child '_G_2' of production 'silver:definition:core:forwardsTo'", e); }
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:Expr"), Reflection.getType(getChild_e()))) throw new SilverInternalError("Unification failed.");
		} catch(SilverException e) { throw new TraceException("While constructing type of child 'e' of production 'silver:definition:core:forwardsTo'", e); }
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:Semi_t"), Reflection.getType(getChild__G_0()))) throw new SilverInternalError("Unification failed.");
		} catch(SilverException e) { throw new TraceException("While constructing type of child '_G_0' of production 'silver:definition:core:forwardsTo'", e); }
		return new BaseTypeRep("silver:definition:core:ProductionStmt");
	}

	static void initProductionAttributeDefinitions() {
		// The forward is a production attribute of the production: `forward` in the body is it, of the production's type.
		final common.Lazy forwardDefs = new common.Lazy() {
			// Evaluated per decorated statement, walking a chain: inherited frame, then its
			// signature, then the output element, then that element's type.
			public final Object eval(final common.DecoratedNode context) {
				// The frame inherited from the parent is decorated with this context and a null
				// attribute array before its signature is read.
				final common.DecoratedNode frame = ((NBlockContext) context.inherited(Init.silver_definition_core_frame__ON__silver_definition_core_ProductionStmt)).decorate(context, (common.Lazy[]) null);
				final common.DecoratedNode sig = ((silver.definition.env.NNamedSignature) frame.synthesized(Init.silver_definition_core_signature__ON__silver_definition_core_BlockContext)).decorate(context, (common.Lazy[]) null);
				// lhs is the typerep of the signature's output element, reached by decorating the
				// signature and then the element in turn.
				final Object lhs = ((silver.definition.env.NNamedSignatureElement) sig.synthesized(silver.definition.env.Init.silver_definition_env_outputElement__ON__silver_definition_env_NamedSignature)).decorate(context, (common.Lazy[]) null).synthesized(silver.definition.env.Init.silver_definition_type_typerep__ON__silver_definition_env_NamedSignatureElement);
				// The result is a one-element list: a forward definition built from the inherited
				// grammar name, this statement's location annotation and lhs.
				return new common.ConsCell(silver.definition.env.PforwardDef.invoke(context.originCtx, context.inherited(Init.silver_definition_core_grammarName__ON__silver_definition_core_ProductionStmt), ((NProductionStmt) context.undecorate()).getAnno_core_location(), lhs), common.ConsCell.nil);
			}
		};
		// defs and productionAttributes get the same Lazy object, so both attributes are computed
		// from one definition. Changing one assignment without the other makes them diverge.
		synthesizedAttributes[Init.silver_definition_env_defs__ON__silver_definition_core_ProductionStmt] = forwardDefs;
		synthesizedAttributes[Init.silver_definition_core_productionAttributes__ON__silver_definition_core_ProductionStmt] = forwardDefs;
		synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_definition_core_ProductionStmt] = new common.Lazy() {
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				// Concatenates three pieces. For an expression that unparses as new(x), the result
				// is "forwards to new(x);". The keyword terminals are not read; their text is
				// fixed here.
				return new common.StringCatter(new common.StringCatter("forwards to "), new common.StringCatter((common.StringCatter) context.childDecorated(i_e).synthesized(Init.silver_langutil_unparse__ON__silver_definition_core_Expr), new common.StringCatter(";")));
			}
		};
		// The errors collection object is created only if the slot is empty; its base is then set.
		if (synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_core_ProductionStmt] == null) {
			synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_core_ProductionStmt] = new silver.langutil.CAerrors(Init.silver_langutil_errors__ON__silver_definition_core_ProductionStmt);
		}
		((common.CollectionAttribute) synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_core_ProductionStmt]).setBase(new common.Lazy() {
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				// The statement adds no errors of its own. The base is exactly the error list
				// synthesized by e, forced and returned.
				return (common.ConsCell) common.Util.demand(context.childDecoratedSynthesizedLazy(i_e, Init.silver_langutil_errors__ON__silver_definition_core_Expr));
			}
		});
	}

	/**
	 * Shared factory. invoke takes children[0] through children[3] in child-index order and
	 * annotations[0] as the location.
	 */
	public static final NodeFactory<NProductionStmt> factory = new Factory();
	public static final class Factory extends NodeFactory<NProductionStmt> {
		public Factory() { super(); }
		public final NProductionStmt invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			return new PforwardsTo(children[0], children[1], children[2], children[3], annotations[0]);
		}
		/**
		 * The type signature lists the four child types in index order, plus the core:location
		 * annotation, and returns ProductionStmt.
		 */
		public final FunctionTypeRep getType() {
			return new FunctionTypeRep(new BaseTypeRep("silver:definition:core:ProductionStmt"), new TypeRep[] {new BaseTypeRep("silver:definition:core:Forwards_kwd"), new BaseTypeRep("silver:definition:core:To_kwd"), new BaseTypeRep("silver:definition:core:Expr"), new BaseTypeRep("silver:definition:core:Semi_t")}, new String[] {"core:location"}, new TypeRep[] {new BaseTypeRep("core:Location")});
		}
		public final String toString() { return "silver:definition:core:forwardsTo"; }
	}

	/**
	 * Rebuilds the statement from a reflected AST. The result type, a count of exactly four child
	 * ASTs and the single core:location annotation are all checked before any child is reified.
	 */
	public static PforwardsTo reify(final core.reflect.NAST origAST, final ConsCell rules, final TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		assert annotationNames.length == annotationASTs.length;
		final TypeRep givenType = new BaseTypeRep("silver:definition:core:ProductionStmt");
		if(!TypeRep.unify(resultType, givenType)) {
			throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:definition:core:forwardsTo AST.");
		}
		if(childASTs.length != 4) {
			throw new SilverError("Production silver:definition:core:forwardsTo expected " + 4 + " child(ren), but got " + childASTs.length + ".");
		}
		final String[] expectedAnnotationNames = {"core:location"};
		if(!Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new SilverError("Production silver:definition:core:forwardsTo expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
		}
		// Children are reified in index order, and the first failure stops the rest. Each trace
		// exception carries the child name, the total 4 and the failing index.
		final Object c__G_3;
		try {
			c__G_3 = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Forwards_kwd"), childASTs[0]);
		} catch(final SilverException e) {
			throw new ChildReifyTraceException("silver:definition:core:forwardsTo", "_G_3", 4, 0, e);
		}
		final Object c__G_2;
		try {
			c__G_2 = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:To_kwd"), childASTs[1]);
		} catch(final SilverException e) {
			throw new ChildReifyTraceException("silver:definition:core:forwardsTo", "_G_2", 4, 1, e);
		}
		final Object c_e;
		try {
			c_e = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Expr"), childASTs[2]);
		} catch(final SilverException e) {
			throw new ChildReifyTraceException("silver:definition:core:forwardsTo", "e", 4, 2, e);
		}
		final Object c__G_0;
		try {
			c__G_0 = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Semi_t"), childASTs[3]);
		} catch(final SilverException e) {
			throw new ChildReifyTraceException("silver:definition:core:forwardsTo", "_G_0", 4, 3, e);
		}
		final Object a_core_location;
		try {
			// The location annotation is reified only after all four children succeed.
			a_core_location = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch(final SilverException e) {
			throw new AnnotationReifyTraceException("silver:definition:core:forwardsTo", "core:location", e);
		}
		return new PforwardsTo(c__G_3, c__G_2, c_e, c__G_0, a_core_location);
	}
}
