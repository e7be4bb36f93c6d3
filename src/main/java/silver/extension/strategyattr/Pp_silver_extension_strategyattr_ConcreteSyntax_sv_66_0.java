/*
 * Builds and evaluates tree nodes for a strategy application written as a qualified name followed
 * by a parenthesised expression list, holding four children and a location annotation. A node is
 * created by the constructor, by Factory.invoke from a child array, by rtConstruct, or by reify
 * from an AST, which first checks its shape. Children may arrive unevaluated and are forced on
 * first access by the typed getters. Attribute equations live in static tables shared by every
 * instance: initProductionAttributeDefinitions fills them, and lookups through getSynthesized and
 * getChildInheritedAttributes return null for any slot not yet filled.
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
import common.StringCatter;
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

import silver.definition.core.NQName;
import silver.definition.core.TLParen_t;
import silver.definition.core.TRParen_t;

public final class Pp_silver_extension_strategyattr_ConcreteSyntax_sv_66_0 extends NStrategyExpr_c {
	/**
	 * Child positions: 0 and 2 are the nonterminal children, while 1 (_G_2) is the left
	 * parenthesis and 3 (_G_0) is the right one; getChild, getChildLazy, the static block and
	 * Factory.invoke all use this order.
	 */
	public static final int i_id = 0;
	public static final int i__G_2 = 1;
	public static final int i_s = 2;
	public static final int i__G_0 = 3;
	public static final Class<?>[] childTypes = { NStrategyQName.class, TLParen_t.class, NStrategyExprs_c.class, TRParen_t.class };
	/**
	 * The size comes from Init, so every per-local array below has exactly one slot per local
	 * attribute of this production.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_extension_strategyattr_p_silver_extension_strategyattr_ConcreteSyntax_sv_66_0;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final Lazy[] forwardInheritedAttributes = new Lazy[num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[num_syn_attrs];
	/**
	 * Four outer slots, one per child; only slots 0 and 2 get inner arrays, so slots 1 and 3 stay
	 * null.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[4][];
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
	/**
	 * Each child field may hold an unevaluated value until its getter forces it and stores the
	 * result back.
	 */
	private Object child_id;
	private Object child_lparen;
	private Object child_s;
	private Object child_rparen;
	static {
		// Only the nonterminal children (id and s) carry inherited attributes
		childInheritedAttributes[i_id] = new Lazy[NStrategyQName.num_inh_attrs];
		childInheritedAttributes[i_s] = new Lazy[NStrategyExprs_c.num_inh_attrs];
	}
	/**
	 * Stores the children as given without forcing or checking them; type checks happen only in
	 * getType or reify.
	 */
	public Pp_silver_extension_strategyattr_ConcreteSyntax_sv_66_0(final Object c_id, final Object c_lparen, final Object c_s, final Object c_rparen, final Object a_core_location) {
		super(a_core_location);
		this.child_id = c_id;
		this.child_lparen = c_lparen;
		this.child_s = c_s;
		this.child_rparen = c_rparen;
	}
	public static Pp_silver_extension_strategyattr_ConcreteSyntax_sv_66_0 rtConstruct(final NOriginInfo origin, final Object c_id, final Object c_lparen, final Object c_s, final Object c_rparen, final Object a_core_location) {
		return new Pp_silver_extension_strategyattr_ConcreteSyntax_sv_66_0(
			c_id,
			c_lparen,
			c_s,
			c_rparen,
			a_core_location);
	}
	public final NStrategyQName getChild_id() {
		// Util.demand forces a possibly lazy value, and assigning the result back means later
		// calls return the same object without evaluating it again.
		return (NStrategyQName) (child_id = Util.demand(child_id));
	}
	public final TLParen_t getChild__G_2() {
		return (TLParen_t) (child_lparen = Util.demand(child_lparen));
	}
	public final NStrategyExprs_c getChild_s() {
		return (NStrategyExprs_c) (child_s = Util.demand(child_s));
	}
	public final TRParen_t getChild__G_0() {
		return (TRParen_t) (child_rparen = Util.demand(child_rparen));
	}
	/**
	 * Forces the requested child; any index outside 0 to 3 yields null rather than an exception.
	 */
	@Override public Object getChild(final int index) {
		switch(index) {
			case i_id: return this.getChild_id();
			case i__G_2: return this.getChild__G_2();
			case i_s: return this.getChild_s();
			case i__G_0: return this.getChild__G_0();
			default: return null;
		}
	}
	/**
	 * Returns the raw stored value, which may still be unevaluated, so callers can pass it on
	 * without forcing it.
	 */
	@Override public Object getChildLazy(final int index) {
		switch(index) {
			case i_id: return this.child_id;
			case i__G_2: return this.child_lparen;
			case i_s: return this.child_s;
			case i__G_0: return this.child_rparen;
			default: return null;
		}
	}
	@Override public final int getNumberOfChildren() {
		return 4;
	}
	/**
	 * Index into the shared table; a slot that no equation filled holds null, as Java fills new
	 * arrays with null.
	 */
	@Override public Lazy getSynthesized(final int index) {
		return synthesizedAttributes[index];
	}
	@Override public Lazy[] getLocalInheritedAttributes(final int key) {
		return localInheritedAttributes[key];
	}
	@Override public Lazy[] getChildInheritedAttributes(final int key) {
		return childInheritedAttributes[key];
	}
	/**
	 * Returning false means evalForward is not expected to be called; if it is, it fails
	 * immediately.
	 */
	@Override public boolean hasForward() {
		return false;
	}
	@Override public Node evalForward(final DecoratedNode context) {
		throw new SilverInternalError("Production silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_66_0 erroneously claimed to forward");
	}
	@Override public Lazy getForwardInheritedAttributes(final int index) {
		return forwardInheritedAttributes[index];
	}
	@Override public Lazy getLocal(final int key) {
		return localAttributes[key];
	}
	@Override public final int getNumberOfLocalAttrs() {
		return num_local_attrs;
	}
	@Override public final String getNameOfLocalAttr(final int index) {
		return occurs_local[index];
	}
	@Override public String getName() {
		return "silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_66_0";
	}
	/**
	 * Forces all four children and checks each one's runtime type against its declared type, in
	 * child order. The first mismatch is wrapped in a TraceException naming that child, so later
	 * children are not checked. On success the result is always the StrategyExpr_c base type.
	 */
	@Override public final TypeRep getType() {
		try {
			{
				TypeRep expectedType = new BaseTypeRep("silver:extension:strategyattr:StrategyQName");
				TypeRep actualType = Reflection.getType(this.getChild_id());
				if (!TypeRep.unify(expectedType, actualType)) {
					throw new SilverInternalError("Unification failed.");
				}
			}
		} catch(SilverException e) {
			throw new TraceException("While constructing type of child 'id' of production 'silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_66_0'", e);
		}
		try {
			{
				TypeRep expectedType = new BaseTypeRep("silver:definition:core:LParen_t");
				TypeRep actualType = Reflection.getType(this.getChild__G_2());
				if (!TypeRep.unify(expectedType, actualType)) {
					throw new SilverInternalError("Unification failed.");
				}
			}
		} catch(SilverException e) {
			throw new TraceException("While constructing type of child '_G_2' of production 'silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_66_0'", e);
		}
		try {
			{
				TypeRep expectedType = new BaseTypeRep("silver:extension:strategyattr:StrategyExprs_c");
				TypeRep actualType = Reflection.getType(this.getChild_s());
				if (!TypeRep.unify(expectedType, actualType)) {
					throw new SilverInternalError("Unification failed.");
				}
			}
		} catch(SilverException e) {
			throw new TraceException("While constructing type of child 's' of production 'silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_66_0'", e);
		}
		try {
			{
				TypeRep expectedType = new BaseTypeRep("silver:definition:core:RParen_t");
				TypeRep actualType = Reflection.getType(this.getChild__G_0());
				if (!TypeRep.unify(expectedType, actualType)) {
					throw new SilverInternalError("Unification failed.");
				}
			}
		} catch(SilverException e) {
			throw new TraceException("While constructing type of child '_G_0' of production 'silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_66_0'", e);
		}
		return new BaseTypeRep("silver:extension:strategyattr:StrategyExpr_c");
	}
	/**
	 * Fills the shared equation tables: two synthesized attributes for this node and two inherited
	 * attributes passed down to child s. Every instance reads these same entries, so they are set
	 * once for the whole production.
	 */
	static void initProductionAttributeDefinitions() {
		// The unparse text is the qualified name's unparse, then "(", then the list's unparse,
		// then ")". For example, if the name unparses as "foo" and the list as "a", the result is
		// "foo(a)". The name is reached by decorating its ast attribute and asking for the QName
		// unparse.
		synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_extension_strategyattr_StrategyExpr_c] = new Lazy() {
			 @Override public final Object eval(final DecoratedNode context) {
				OriginContext originCtx = context.originCtx;
				return new StringCatter((StringCatter) ((NQName)context.childDecorated(i_id).synthesized(Init.silver_langutil_ast__ON__silver_extension_strategyattr_StrategyQName)).decorate(context, (Lazy[]) null).synthesized(silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_QName), new StringCatter(new StringCatter("("), new StringCatter((StringCatter) context.childDecorated(i_s).synthesized(Init.silver_langutil_unparse__ON__silver_extension_strategyattr_StrategyExprs_c), new StringCatter(")"))));
			}
		};
		// Builds a prodTraversal node whose name and argument children are the lazy ast attributes
		// of children id and s. The location is read through a Thunk from the undecorated node,
		// and givenGenName is passed on lazily from this node's inherited value. None of these is
		// evaluated until the new node demands it.
		synthesizedAttributes[Init.silver_langutil_ast__ON__silver_extension_strategyattr_StrategyExpr_c] = new Lazy() {
			 @Override public final Object eval(final DecoratedNode context) {
				OriginContext originCtx = context.originCtx;
				return new PprodTraversal(context.childDecoratedSynthesizedLazy(i_id, Init.silver_langutil_ast__ON__silver_extension_strategyattr_StrategyQName), context.childDecoratedSynthesizedLazy(i_s, Init.silver_langutil_ast__ON__silver_extension_strategyattr_StrategyExprs_c), new Thunk(new Thunk.Evaluable() {
					 @Override public final Object eval() {
						return ((NStrategyExpr_c)context.undecorate()).getAnno_core_location();
					}
				}), context.contextInheritedLazy(Init.silver_extension_strategyattr_givenGenName__ON__silver_extension_strategyattr_StrategyExpr_c));
			}
		};
		// Child s always starts its index at 1, whatever its position among its siblings.
		childInheritedAttributes[i_s][Init.silver_extension_strategyattr_index__ON__silver_extension_strategyattr_StrategyExprs_c] = new Lazy() {
			 @Override public final Object eval(final DecoratedNode context) {
				OriginContext originCtx = context.originCtx;
				return 1;
			}
		};
		// The list's generated name is this node's givenGenName, an underscore, and the name of
		// the qualified name. For example, "g" with name "foo" gives "g_foo". Deriving it from the
		// parent keeps the names of nested applications distinct along each path.
		childInheritedAttributes[i_s][Init.silver_extension_strategyattr_givenGenName__ON__silver_extension_strategyattr_StrategyExprs_c] = new Lazy() {
			 @Override public final Object eval(final DecoratedNode context) {
				OriginContext originCtx = context.originCtx;
				return new StringCatter((StringCatter) context.inherited(Init.silver_extension_strategyattr_givenGenName__ON__silver_extension_strategyattr_StrategyExpr_c), new StringCatter(new StringCatter("_"), (StringCatter) ((NQName)context.childDecorated(i_id).synthesized(Init.silver_langutil_ast__ON__silver_extension_strategyattr_StrategyQName)).decorate(context, (Lazy[]) null).synthesized(silver.definition.core.Init.silver_definition_core_name__ON__silver_definition_core_QName)));
			}
		};
	}
	/**
	 * Builds nodes from positional arrays: children[0..3] in the child order above and
	 * annotations[0] as the location, with no length or type checks.
	 */
	public static final class Factory extends NodeFactory<NStrategyExpr_c> {
		@Override public final NStrategyExpr_c invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			return new Pp_silver_extension_strategyattr_ConcreteSyntax_sv_66_0(children[0], children[1], children[2], children[3], (annotations[0]));
		}
		/**
		 * The signature lists the four children in constructor order, plus the single
		 * "core:location" annotation of type core:Location.
		 */
		@Override public final FunctionTypeRep getType() {
			// The signature lists the four children in constructor order, plus the single
			// "core:location" annotation of type core:Location.
			return new FunctionTypeRep(new BaseTypeRep("silver:extension:strategyattr:StrategyExpr_c"), new TypeRep[] { new BaseTypeRep("silver:extension:strategyattr:StrategyQName"), new BaseTypeRep("silver:definition:core:LParen_t"), new BaseTypeRep("silver:extension:strategyattr:StrategyExprs_c"), new BaseTypeRep("silver:definition:core:RParen_t") }, new String[]{"core:location"}, new TypeRep[]{new BaseTypeRep("core:Location")});
		}
		@Override public final String toString() {
			return "silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_66_0";
		}
	}
	public static final NodeFactory<NStrategyExpr_c> factory = new Factory();
	/**
	 * Rebuilds a node from an AST after checking its shape: the result type must unify with
	 * StrategyExpr_c, there must be exactly four children, and the annotation names must equal
	 * exactly {"core:location"}, order included. Any failed check throws a SilverError before any
	 * child is reified.
	 */
	public static Pp_silver_extension_strategyattr_ConcreteSyntax_sv_66_0 reify(final NAST origAST, final ConsCell rules, final TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
		assert(annotationNames.length == annotationASTs.length);
		TypeRep givenType = new BaseTypeRep("silver:extension:strategyattr:StrategyExpr_c");
		if (!TypeRep.unify(resultType, givenType)) { throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_66_0 AST."); }
		if (childASTs.length != 4) { throw new SilverError("Production silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_66_0 expected 4 child(ren), but got " + childASTs.length + "."); }
		String[] expectedAnnotationNames = {"core:location"};
		if (!Arrays.equals(annotationNames, expectedAnnotationNames)) { throw new SilverError("Production silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_66_0 expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + "."); }
		Object c_id;
		Object c_lparen;
		Object c_s;
		Object c_rparen;
		try {
			// Each child is reified against its declared type in order 0 to 3. A failure is
			// wrapped with the production name, the child's name, the child count 4 and its
			// position, so the error points to the faulty child.
			c_id = Reflection.reify(rules, new BaseTypeRep("silver:extension:strategyattr:StrategyQName"), childASTs[0]);
		} catch(SilverException e) {
			throw new ChildReifyTraceException("silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_66_0", "id", 4, 0, e);
		}
		try {
			c_lparen = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:LParen_t"), childASTs[1]);
		} catch(SilverException e) {
			throw new ChildReifyTraceException("silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_66_0", "_G_2", 4, 1, e);
		}
		try {
			c_s = Reflection.reify(rules, new BaseTypeRep("silver:extension:strategyattr:StrategyExprs_c"), childASTs[2]);
		} catch(SilverException e) {
			throw new ChildReifyTraceException("silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_66_0", "s", 4, 2, e);
		}
		try {
			c_rparen = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:RParen_t"), childASTs[3]);
		} catch(SilverException e) {
			throw new ChildReifyTraceException("silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_66_0", "_G_0", 4, 3, e);
		}
		Object a_core_location;
		try {
			// The location annotation is reified only after all four children succeed; a failure
			// is reported under its name "core:location".
			a_core_location = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch(SilverException e) {
			throw new AnnotationReifyTraceException("silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_66_0", "core:location", e);
		}
		return new Pp_silver_extension_strategyattr_ConcreteSyntax_sv_66_0(c_id, c_lparen, c_s, c_rparen, a_core_location);
	}
}
