/*
 * Represents one parsed `topDown ( s )` strategy expression as a tree node with four children (a
 * TopDown_t token, the two parentheses and a nested StrategyExpr_c) and a core:location
 * annotation. Children are held lazily and forced on first access, and the forced value is cached
 * back in the field. Attribute equations live in static tables that
 * initProductionAttributeDefinitions fills and every instance shares: unparse rebuilds the source
 * text, ast builds a PtopDown node from the child's ast, and the nested expression inherits a
 * givenGenName derived from this node's own. reify and Factory are two other ways to build a node:
 * reify from a reflected AST with checks, Factory from plain arrays without any.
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

import silver.definition.core.TLParen_t;
import silver.definition.core.TRParen_t;

public final class Pp_silver_extension_strategyattr_ConcreteSyntax_sv_129_0 extends silver.extension.strategyattr.NStrategyExpr_c {
	/**
	 * Child slot indices follow the constructor's argument order, so getChild, getChildLazy,
	 * childTypes, childInheritedAttributes and reify's childASTs[0..3] all use the same positions.
	 */
	public static final int i__G_3 = 0;
	public static final int i__G_2 = 1;
	public static final int i_s = 2;
	public static final int i__G_0 = 3;
	public static final Class<?> [] childTypes = new Class<?> [] {TTopDown_t.class, TLParen_t.class, NStrategyExpr_c.class, TRParen_t.class};
	/**
	 * The count comes from Init for this production, and occurs_local, localAttributes and
	 * localInheritedAttributes are all sized by it.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_extension_strategyattr_p_silver_extension_strategyattr_ConcreteSyntax_sv_129_0;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final Lazy[] forwardInheritedAttributes = new Lazy[NStrategyExpr_c.num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[NStrategyExpr_c.num_syn_attrs];
	/**
	 * There is one row per child slot. Only the row for s is allocated, so
	 * getChildInheritedAttributes returns null for the three terminal children.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[4][];
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
	static {
	// This row must exist before initProductionAttributeDefinitions stores the givenGenName
	// equation for child s, or that store would throw NullPointerException.
	childInheritedAttributes[i_s] = new Lazy[NStrategyExpr_c.num_inh_attrs];
	}
	/**
	 * Construct a new silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_129_0 production AST node.
	 */
	public Pp_silver_extension_strategyattr_ConcreteSyntax_sv_129_0(final Object cTopDown, final Object cLParen, final Object cExpr, final Object cRParen, final Object coreLocation) {
	// The location goes to the superclass, which is where the ast equation later reads it through
	// getAnno_core_location.
	super(coreLocation);
	this.childTopDown = cTopDown;
	this.childLParen = cLParen;
	this.childExpr = cExpr;
	this.childRParen = cRParen;
	}
	public static Pp_silver_extension_strategyattr_ConcreteSyntax_sv_129_0 rtConstruct(final NOriginInfo origin, final Object cTopDown, final Object cLParen, final Object cExpr, final Object cRParen, final Object coreLocation) {
		return new Pp_silver_extension_strategyattr_ConcreteSyntax_sv_129_0(cTopDown, cLParen, cExpr, cRParen, coreLocation);
	}
	private Object childTopDown;
	public final TTopDown_t getChild__G_3() {
		// The result of Util.demand is written back into the field, so later calls, and
		// getChildLazy, see the evaluated child instead of the original argument.
		return (TTopDown_t)(this.childTopDown = Util.demand(this.childTopDown));
	}
	private Object childLParen;
	public final TLParen_t getChild__G_2() {
		return (TLParen_t)(this.childLParen = Util.demand(this.childLParen));
	}
	private Object childExpr;
	public final NStrategyExpr_c getChild_s() {
		return (NStrategyExpr_c)(this.childExpr = Util.demand(this.childExpr));
	}
	private Object childRParen;
	public final TRParen_t getChild__G_0() {
		return (TRParen_t)(this.childRParen = Util.demand(this.childRParen));
	}
	/**
	 * Indices outside 0..3 return null rather than throwing.
	 */
	public Object getChild(final int index) {
		switch (index) {
		case i__G_3: return this.getChild__G_3();
		case i__G_2: return this.getChild__G_2();
		case i_s: return this.getChild_s();
		case i__G_0: return this.getChild__G_0();
		default: return null;
		}
	}
	/**
	 * Returns the slot without forcing it. The result is the original constructor argument until
	 * the matching getChild accessor has run, and the cached forced value after that.
	 */
	public Object getChildLazy(final int index) {
		switch (index) {
		case i__G_3: return this.childTopDown;
		case i__G_2: return this.childLParen;
		case i_s: return this.childExpr;
		case i__G_0: return this.childRParen;
		default: return null;
		}
	}
	public final int getNumberOfChildren() {
		return 4;
	}
	/**
	 * The tables are static and shared by all instances and are indexed by Init constants. Entries
	 * with no equation from initProductionAttributeDefinitions are null.
	 */
	public Lazy getSynthesized(final int index) {
		return synthesizedAttributes[index];
	}
	public Lazy[] getLocalInheritedAttributes(final int key) {
		return localInheritedAttributes[key];
	}
	public Lazy[] getChildInheritedAttributes(final int key) {
		return childInheritedAttributes[key];
	}
	/**
	 * This production never forwards, so evalForward only throws if someone calls it anyway.
	 */
	public boolean hasForward() {
		return false;
	}
	public Node evalForward(final DecoratedNode context) {
		throw new SilverInternalError("Production silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_129_0 erroneously claimed to forward");
	}
	public Lazy getForwardInheritedAttributes(final int index) {
		return forwardInheritedAttributes[index];
	}
	public Lazy getLocal(final int key) {
		return localAttributes[key];
	}
	public final int getNumberOfLocalAttrs() { return num_local_attrs; }
	public final String getNameOfLocalAttr(final int index) { return occurs_local[index]; }
	public String getName() {
		return "silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_129_0";
	}
	/**
	 * Forces all four children and unifies each one's runtime type with its declared type, in slot
	 * order. A SilverException during a check becomes a TraceException that names the child. When
	 * every check passes, the result is the fixed StrategyExpr_c type.
	 */
	public final TypeRep getType() {
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:extension:strategyattr:TopDown_t"), Reflection.getType(this.getChild__G_3()))) {
				throw new SilverInternalError("Unification failed.");
			}
		} catch(SilverException se) {
			throw new TraceException("While constructing type of child '_G_3' of production 'silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_129_0'", se);
		}
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:LParen_t"), Reflection.getType(this.getChild__G_2()))) {
				throw new SilverInternalError("Unification failed.");
			}
		} catch(SilverException se) {
			throw new TraceException("While constructing type of child '_G_2' of production 'silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_129_0'", se);
		}
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:extension:strategyattr:StrategyExpr_c"), Reflection.getType(this.getChild_s()))) {
				throw new SilverInternalError("Unification failed.");
			}
		} catch(SilverException se) {
			throw new TraceException("While constructing type of child 's' of production 'silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_129_0'", se);
		}
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:RParen_t"), Reflection.getType(this.getChild__G_0()))) {
				throw new SilverInternalError("Unification failed.");
			}
		} catch(SilverException se) {
			throw new TraceException("While constructing type of child '_G_0' of production 'silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_129_0'", se);
		}
		return new BaseTypeRep("silver:extension:strategyattr:StrategyExpr_c");
	}
	static void initProductionAttributeDefinitions() {
		// unparse concatenates "topDown(", the child's unparse and ")". For example, a child
		// unparse of "fail" gives "topDown(fail)".
		synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_extension_strategyattr_StrategyExpr_c] = new Lazy() {
			public final Object eval(final DecoratedNode context) {
				OriginContext originCtx = context.originCtx;
				return new StringCatter(new StringCatter("topDown("), new StringCatter((StringCatter)context.childDecorated(i_s).synthesized(Init.silver_langutil_unparse__ON__silver_extension_strategyattr_StrategyExpr_c), new StringCatter(")")));
			}
		};
		synthesizedAttributes[Init.silver_langutil_ast__ON__silver_extension_strategyattr_StrategyExpr_c] = new Lazy() {
			public final Object eval(final DecoratedNode context) {
				OriginContext originCtx = context.originCtx;
				// The child's ast, the location and the inherited givenGenName are all passed
				// unevaluated: the location sits in a Thunk and the other two come through the
				// lazy accessors. None of them is computed until PtopDown demands it.
				return new PtopDown(context.childDecoratedSynthesizedLazy(i_s, Init.silver_langutil_ast__ON__silver_extension_strategyattr_StrategyExpr_c), new Thunk<Object>(new Thunk.Evaluable<Object>() {
						public final Object eval() {
							return ((NStrategyExpr_c)context.undecorate()).getAnno_core_location();
					}
				}), context.contextInheritedLazy(Init.silver_extension_strategyattr_givenGenName__ON__silver_extension_strategyattr_StrategyExpr_c));
			}
		};
		// The child's givenGenName is the parent's givenGenName with "_topDown_arg" appended. For
		// example, "rule" becomes "rule_topDown_arg", and a nested topDown would then give
		// "rule_topDown_arg_topDown_arg".
		childInheritedAttributes[i_s][Init.silver_extension_strategyattr_givenGenName__ON__silver_extension_strategyattr_StrategyExpr_c] = new Lazy() {
			public final Object eval(final DecoratedNode context) {
				OriginContext originCtx = context.originCtx;
				return new StringCatter((StringCatter)context.inherited(Init.silver_extension_strategyattr_givenGenName__ON__silver_extension_strategyattr_StrategyExpr_c), new StringCatter("_topDown_arg"));
			}
		};
	}
	/**
	 * Validates the shape of the AST before reifying anything: the result type first, then exactly
	 * four children, then the annotation names. After that it reifies the children in slot order
	 * and the location last.
	 */
	public static Pp_silver_extension_strategyattr_ConcreteSyntax_sv_129_0 reify(final NAST origAST, final ConsCell rules, final TypeRep resultType, final NAST [] childASTs, final String [] annotationNames, final NAST [] annotationASTs) {
		assert annotationNames.length == annotationASTs.length;
		int coreLocationIndex = 0;
		final TypeRep givenType = new BaseTypeRep("silver:extension:strategyattr:StrategyExpr_c");
		// Unification failing here rejects the AST before any child is reified.
		if(!TypeRep.unify(resultType, givenType)) {
			throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_129_0 AST.");
		}
		if(childASTs.length != 4) {
			throw new SilverError("Production silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_129_0 expected 4 child(ren), but got " + childASTs.length + ".");
		}
		final String [] expectedAnnotationNames = new String [] {"core:location"};
		// Arrays.equals accepts only the single name "core:location". An empty array, an extra
		// name or a different name is rejected.
		if(!Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new SilverError("Production silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_129_0 expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
		}
		// Each try block sets the next variable to null after its own child succeeds. Because
		// every catch rethrows, this keeps every variable definitely assigned for Java when the
		// constructor call is reached.
		Object cTopDown = null;
		Object cLParen, cExpr, cRParen;
		Object coreLocation = null;
		// Reify TopDown_t _G_3 (child 0/4)
		try {
			 // A failure is rethrown as a ChildReifyTraceException carrying the production name,
			 // the child name, the child count 4 and the zero-based child index.
			 cTopDown = Reflection.reify(rules, new BaseTypeRep("silver:extension:strategyattr:TopDown_t"), childASTs[0]);
			 cLParen = null;
		} catch(SilverException se) {
			throw new ChildReifyTraceException("silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_129_0", "_G_3", 4, 0, se);
		}
		// Reify LParen_t _G_2 (child 1/4)
		try {
			 cLParen = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:LParen_t"), childASTs[1]);
			 cExpr = null;
		} catch(SilverException se) {
			throw new ChildReifyTraceException("silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_129_0", "_G_2", 4, 1, se);
		}
		// Reify StrategyExpr_c s (child 2/4)
		try {
			 cExpr = Reflection.reify(rules, new BaseTypeRep("silver:extension:strategyattr:StrategyExpr_c"), childASTs[2]);
			 cRParen = null;
		} catch(SilverException se) {
			throw new ChildReifyTraceException("silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_129_0", "s", 4, 2, se);
		}
		// Reify RParen_t _G_0 (child 3/4)
		try {
			 cRParen = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:RParen_t"), childASTs[3]);
			 coreLocation = null;
		} catch(SilverException se) {
			throw new ChildReifyTraceException("silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_129_0", "_G_0", 4, 3, se);
		}
		// Reify Location core:location (annotation 0/1)
		try {
			 // The only annotation is reified as core:Location from annotationASTs[0], the same
			 // position the name check above confirmed.
			 coreLocation = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch(SilverException se) {
			throw new AnnotationReifyTraceException("silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_129_0", "core:location", se);
		}
		return new Pp_silver_extension_strategyattr_ConcreteSyntax_sv_129_0(cTopDown, cLParen, cExpr, cRParen, coreLocation);
	}
	public static final class Factory extends NodeFactory<NStrategyExpr_c> {
		/**
		 * Maps array positions straight to slots with no type or length checks. A children array
		 * shorter than four, or an empty annotations array, throws ArrayIndexOutOfBoundsException.
		 */
		public final NStrategyExpr_c invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			return new Pp_silver_extension_strategyattr_ConcreteSyntax_sv_129_0(children[0], children[1], children[2], children[3], annotations[0]);
		}
		public final FunctionTypeRep getType() {
			// The declared signature lists the four child types in slot order plus a single
			// "core:location" annotation of type core:Location.
			return new FunctionTypeRep(new BaseTypeRep("silver:extension:strategyattr:StrategyExpr_c"), new TypeRep[] {new BaseTypeRep("silver:extension:strategyattr:TopDown_t"), new BaseTypeRep("silver:definition:core:LParen_t"), new BaseTypeRep("silver:extension:strategyattr:StrategyExpr_c"), new BaseTypeRep("silver:definition:core:RParen_t")}, new String[] {"core:location"}, new TypeRep[] {new BaseTypeRep("core:Location")});
		}
		/**
		 * Returns the full production name, matching getName on the node.
		 */
		public final String toString() {
			return "silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_129_0";
		}
	}
	/**
	 * A single shared factory instance serves every caller.
	 */
	public static final NodeFactory<NStrategyExpr_c> factory = new Factory();
}
