/*
 * Represents one parsed `some( ... )` strategy expression in the Silver runtime. It holds four
 * children: a Some token, a left paren, a nested strategy expression and a right paren, plus a
 * location annotation. Each child is stored as given and forced on first access. Static attribute
 * tables are shared by every instance and read by attribute index through the getters.
 * initProductionAttributeDefinitions fills them with equations for unparse, ast and the nested
 * child's givenGenName. Nodes are built directly, through Factory from positional arrays, or by
 * reify from a reflective AST after type, arity and annotation checks; the node never forwards.
 */
package silver.extension.strategyattr;

import common.BaseTypeRep;
import common.ConsCell;
import common.DecoratedNode;
import common.FunctionTypeRep;
import common.Lazy;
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

import core.reflect.NAST;

import java.util.Arrays;

import silver.definition.core.TLParen_t;
import silver.definition.core.TRParen_t;

public final class Pp_silver_extension_strategyattr_ConcreteSyntax_sv_54_0 extends NStrategyExpr_c {
	/**
	 * Child positions 0 to 3 follow source order (token, left paren, nested expression, right
	 * paren); childTypes, getChild, getChildLazy, the constructor argument order and
	 * Factory.invoke all depend on this mapping.
	 */
	public static final int i__G_3 = 0;
	public static final int i__G_2 = 1;
	public static final int i_s = 2;
	public static final int i__G_0 = 3;
	public static final Class<?>[] childTypes = {
		TSome_t.class,
		TLParen_t.class,
		NStrategyExpr_c.class,
		TRParen_t.class
	};
	
	/**
	 * Local attribute count comes from Init, and occurs_local, localAttributes and
	 * localInheritedAttributes are all sized by it, so keys passed to getLocal must be below it.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_extension_strategyattr_p_silver_extension_strategyattr_ConcreteSyntax_sv_54_0;
	public static final String[] occurs_local = new String[num_local_attrs];

	/**
	 * Indexed by inherited attribute id of StrategyExpr_c, one slot per id.
	 */
	public static final Lazy[] forwardInheritedAttributes = new Lazy[NStrategyExpr_c.num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[NStrategyExpr_c.num_syn_attrs];

	/**
	 * One slot per child, but only the nested expression slot gets an array below, so
	 * getChildInheritedAttributes returns null for the token and paren positions.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[4][];
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
static {
	// Sized by the inherited attribute count of StrategyExpr_c so Init attribute ids index it
	// directly.
	childInheritedAttributes[i_s] = new Lazy[NStrategyExpr_c.num_inh_attrs];
}
	
	/**
	 * Each field starts as whatever the caller passed, possibly an unevaluated thunk, and is
	 * overwritten with the forced value by its getter.
	 */
	private Object childSomeToken;
	private Object childLParen;
	private Object child_s;
	private Object childRParen;
	
	public Pp_silver_extension_strategyattr_ConcreteSyntax_sv_54_0(final Object c_someToken, final Object c_lParen, final Object c_s, final Object c_rParen, final Object anno_core_location) {
		// Children are stored without being forced; only the location goes to the superclass.
		super(anno_core_location);
		this.childSomeToken = c_someToken;
		this.childLParen = c_lParen;
		this.child_s = c_s;
		this.childRParen = c_rParen;
	}
	
	public static Pp_silver_extension_strategyattr_ConcreteSyntax_sv_54_0 rtConstruct(final core.NOriginInfo origin, final Object c_someToken, final Object c_lParen, final Object c_s, final Object c_rParen, final Object anno_core_location) {
		return new Pp_silver_extension_strategyattr_ConcreteSyntax_sv_54_0(c_someToken, c_lParen, c_s, c_rParen, anno_core_location);
	}
	
	public final TSome_t getChild__G_3() {
		// Writing the demanded value back means a thunk is evaluated at most once; the cast throws
		// ClassCastException if the child is of another type.
		return (silver.extension.strategyattr.TSome_t) (this.childSomeToken = common.Util.demand(this.childSomeToken));
	}
	public final TLParen_t getChild__G_2() {
		return (silver.definition.core.TLParen_t) (this.childLParen = common.Util.demand(this.childLParen));
	}
	public final NStrategyExpr_c getChild_s() {
		return (silver.extension.strategyattr.NStrategyExpr_c) (this.child_s = common.Util.demand(this.child_s));
	}
	public final TRParen_t getChild__G_0() {
		return (silver.definition.core.TRParen_t) (this.childRParen = common.Util.demand(this.childRParen));
	}
	
	@Override
	public Object getChild(final int index) {
		// Forces the child; an index outside 0 to 3 yields null rather than an exception.
		switch(index) {
		case i__G_3: return this.getChild__G_3();
		case i__G_2: return this.getChild__G_2();
		case i_s: return this.getChild_s();
		case i__G_0: return this.getChild__G_0();
		default: return null;
		}
	}
	
	@Override
	public Object getChildLazy(final int index) {
		// Returns the stored value as is, possibly still unevaluated, so callers can pass a child
		// on without forcing it.
		switch(index) {
		case i__G_3: return this.childSomeToken;
		case i__G_2: return this.childLParen;
		case i_s: return this.child_s;
		case i__G_0: return this.childRParen;
		default: return null;
		}
	}
	
	@Override
	public final int getNumberOfChildren() {
		return 4;
	}
	
	@Override
	public common.Lazy getSynthesized(final int index) {
		// Slots for attributes without an equation in initProductionAttributeDefinitions stay
		// null.
		return synthesizedAttributes[index];
	}
	@Override
	public common.Lazy[] getLocalInheritedAttributes(final int key) {
		return localInheritedAttributes[key];
	}
	@Override
	public common.Lazy[] getChildInheritedAttributes(final int key) {
		return childInheritedAttributes[key];
	}
	
	@Override
	public boolean hasForward() {
		// Because this returns false, evalForward should not be called; it throws an internal
		// error if it is.
		return false;
	}
	
	@Override
	public common.Node evalForward(final DecoratedNode context) {
		throw new common.exceptions.SilverInternalError("Production silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_54_0 erroneously claimed to forward");
	}
	@Override
	public common.Lazy getForwardInheritedAttributes(final int index) {
		return forwardInheritedAttributes[index];
	}
	public common.Lazy getLocal(final int key) {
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
		return "silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_54_0";
	}
	
	/**
	 * Forces all four children and unifies each runtime type with its expected type; a failure on
	 * any child is rethrown as a TraceException naming that child. The result type is fixed
	 * because StrategyExpr_c has no type parameters.
	 */
	@Override
	public final TypeRep getType() {
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:extension:strategyattr:Some_t"), Reflection.getType(this.getChild__G_3())))
				throw new SilverInternalError("Unification failed.");
		} catch(SilverException e) {
			throw new TraceException("While constructing type of child '_G_3' of production 'silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_54_0'", e);
		}
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:LParen_t"), Reflection.getType(this.getChild__G_2())))
				throw new SilverInternalError("Unification failed.");
		} catch(SilverException e) {
			throw new TraceException("While constructing type of child '_G_2' of production 'silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_54_0'", e);
		}
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:extension:strategyattr:StrategyExpr_c"), Reflection.getType(this.getChild_s())))
				throw new SilverInternalError("Unification failed.");
		} catch(SilverException e) {
			throw new TraceException("While constructing type of child 's' of production 'silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_54_0'", e);
		}
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:RParen_t"), Reflection.getType(this.getChild__G_0())))
				throw new SilverInternalError("Unification failed.");
		} catch(SilverException e) {
			throw new TraceException("While constructing type of child '_G_0' of production 'silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_54_0'", e);
		}
		return new BaseTypeRep("silver:extension:strategyattr:StrategyExpr_c");
	}
	
	/**
	 * Must run before any instance is decorated and asked for these attributes, since until then
	 * the table slots are null.
	 */
	static void initProductionAttributeDefinitions() {
		
		synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_extension_strategyattr_StrategyExpr_c] = new Lazy() {
			@Override
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				// Example: if the nested expression unparses to "fail", this yields "some(fail)";
				// the cast assumes the child's unparse is a StringCatter.
				return new common.StringCatter(new common.StringCatter("some("), new common.StringCatter((common.StringCatter)context.childDecorated(i_s).synthesized(Init.silver_langutil_unparse__ON__silver_extension_strategyattr_StrategyExpr_c), new common.StringCatter(")")));
			}
		};
		
		synthesizedAttributes[Init.silver_langutil_ast__ON__silver_extension_strategyattr_StrategyExpr_c] = new Lazy() {
			@Override
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				// The child's ast is passed lazily, the location through a thunk that reads the
				// annotation from the undecorated node, and givenGenName as the parent's lazy
				// inherited value, so none is evaluated until PsomeTraversal needs it.
				return new PsomeTraversal(context.childDecoratedSynthesizedLazy(i_s, Init.silver_langutil_ast__ON__silver_extension_strategyattr_StrategyExpr_c), new Thunk(new Thunk.Evaluable() { public final Object eval() { return ((NStrategyExpr_c)context.undecorate()).getAnno_core_location(); } }), context.contextInheritedLazy(Init.silver_extension_strategyattr_givenGenName__ON__silver_extension_strategyattr_StrategyExpr_c));
			}
		};
		
		childInheritedAttributes[i_s][Init.silver_extension_strategyattr_givenGenName__ON__silver_extension_strategyattr_StrategyExpr_c] = new Lazy() {
					@Override
					public final Object eval(final DecoratedNode context) {
			final OriginContext originCtx = context.originCtx;
						// Example: a parent givenGenName of "s1" gives the nested expression
						// "s1_some_arg", so each nesting level extends the name with a suffix.
						return new StringCatter((StringCatter)context.inherited(Init.silver_extension_strategyattr_givenGenName__ON__silver_extension_strategyattr_StrategyExpr_c), new StringCatter("_some_arg"));
					}
				};
	}
	
	
	
	/**
	 * One shared factory; it holds no per-node state.
	 */
	public static final NodeFactory<NStrategyExpr_c> factory = new Factory();
	
	public static final class Factory extends NodeFactory<NStrategyExpr_c> {
		
		@Override
		public final NStrategyExpr_c invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// Unlike reify, no length or type checks are done here: children must have at least
			// four entries in index order and annotations[0] must be the location.
			return new Pp_silver_extension_strategyattr_ConcreteSyntax_sv_54_0(children[0], children[1], children[2], children[3], annotations[0]);
		}
		
		
		@Override
		public final FunctionTypeRep getType() {
			// Result type first, then the four child types in index order, then the single
			// annotation name paired with its type.
			return new FunctionTypeRep(
				new BaseTypeRep("silver:extension:strategyattr:StrategyExpr_c"),
				new TypeRep[] {
					new BaseTypeRep("silver:extension:strategyattr:Some_t"),
					new BaseTypeRep("silver:definition:core:LParen_t"),
					new BaseTypeRep("silver:extension:strategyattr:StrategyExpr_c"),
					new BaseTypeRep("silver:definition:core:RParen_t")},
				new String[] {"core:location"},
				new TypeRep[] {new BaseTypeRep("core:Location")});
		}

		@Override
		public final String toString() {
			return "silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_54_0";
		}
		
	}
	
	
	/**
	 * Rebuilds a node from reflective AST pieces. It checks the requested result type, exactly
	 * four children and exactly the core:location annotation. It then reifies each child against
	 * its expected type in index order. Any failure is wrapped with the production name, the child
	 * name and its position.
	 */
	public static Pp_silver_extension_strategyattr_ConcreteSyntax_sv_54_0 reify(final NAST origAST, final ConsCell rules, final TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
		assert annotationNames.length == annotationASTs.length; // sanity check
		int i = 0;
		final TypeRep classType = new BaseTypeRep("silver:extension:strategyattr:StrategyExpr_c"); // because... in this case we do have a non-parameterized type.
		// resultType may hold type variables, and unify binds them to StrategyExpr_c or fails if
		// they cannot match.
		if (!TypeRep.unify(resultType,classType))
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + classType.toString() + " production silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_54_0 AST.");
		if (childASTs.length != 4) throw new common.exceptions.SilverError("Production silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_54_0 expected 4 child(ren), but got " + childASTs.length + ".");
		final String[] expectedAnnotationNames = new String[] { "core:location" };
		// Arrays.equals compares length and order, so a missing, extra or renamed annotation is
		// rejected before any child is reified.
		if (!Arrays.equals(annotationNames, expectedAnnotationNames)) throw new common.exceptions.SilverError("Production silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_54_0 expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
		final Object c_someToken;
		try {
			c_someToken = Reflection.reify(rules, new BaseTypeRep("silver:extension:strategyattr:Some_t"), childASTs[0]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_54_0", "_G_3", childASTs.length, 0, e);
		}
		final Object c_lParen;
		try {
			c_lParen = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:LParen_t"), childASTs[1]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_54_0", "_G_2", childASTs.length, 1, e);
		}
		final Object c_s;
		try {
			c_s = Reflection.reify(rules, new BaseTypeRep("silver:extension:strategyattr:StrategyExpr_c"), childASTs[2]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_54_0", "s", childASTs.length, 2, e);
		}
		final Object c_rParen;
		try {
			c_rParen = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:RParen_t"), childASTs[3]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_54_0", "_G_0", childASTs.length, 3, e);
		}
		final Object anno_core_location;
		try {
			// The annotation name was already checked, so position 0 is known to hold the location
			// AST.
			anno_core_location = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.AnnotationReifyTraceException("silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_54_0", "core:location", e);
		}
		// Unlike nodes built by the parser, these children are already evaluated values rather
		// than thunks.
		return new Pp_silver_extension_strategyattr_ConcreteSyntax_sv_54_0(c_someToken, c_lParen, c_s, c_rParen, anno_core_location);
	}


}
