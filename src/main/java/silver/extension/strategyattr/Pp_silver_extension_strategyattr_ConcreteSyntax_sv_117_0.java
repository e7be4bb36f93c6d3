/*
 * Tree node for the concrete syntax `reduce ( s )`, which builds a strategy expression. It holds
 * its four children lazily and forces each one on first access. Static attribute tables are shared
 * by every instance and filled by initProductionAttributeDefinitions. They define `unparse`,
 * `ast`, and the `givenGenName` value handed down to the inner child `s`. Nodes are built by the
 * constructor, by rtConstruct, by `Factory` from positional arrays, or by `reify`, which first
 * checks a reflected AST's type, child count and annotation names.
 */
package silver.extension.strategyattr;

import common.BaseTypeRep;
import common.DecoratedNode;
import common.FunctionTypeRep;
import common.Lazy;
import common.Node;
import common.NodeFactory;
import common.OriginContext;
import common.Reflection;
import common.StringCatter;
import common.TypeRep;
import common.Util;
import common.exceptions.AnnotationReifyTraceException;
import common.exceptions.ChildReifyTraceException;
import common.exceptions.SilverError;
import common.exceptions.SilverException;
import common.exceptions.SilverInternalError;
import common.exceptions.TraceException;

import core.NOriginInfo;

import java.util.Arrays;

import silver.definition.core.TLParen_t;
import silver.definition.core.TRParen_t;

// prod: silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_117_0
public final class Pp_silver_extension_strategyattr_ConcreteSyntax_sv_117_0 extends NStrategyExpr_c
{
	/**
	 * Child positions follow the constructor's argument order; getChild, getChildLazy, childTypes
	 * and the `childASTs` indexing in reify all depend on this order.
	 */
	public static final int i__G_3 = 0;
	public static final int i__G_2 = 1;
	public static final int i_s = 2;
	public static final int i__G_0 = 3;
	public static final Class<?>[] childTypes = new Class<?>[]{ TReduce_t.class, TLParen_t.class, NStrategyExpr_c.class, TRParen_t.class };

	/**
	 * The local-attribute count comes from Init, and occurs_local, localAttributes and
	 * localInheritedAttributes are all sized by it.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_extension_strategyattr_p_silver_extension_strategyattr_ConcreteSyntax_sv_117_0;

	public static final String[] occurs_local = new String[num_local_attrs];
	/**
	 * These tables are static, so one definition serves every node of this production; a slot
	 * never assigned stays null, and the getters below return that null.
	 */
	public static final Lazy[] forwardInheritedAttributes = new Lazy[NStrategyExpr_c.num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[NStrategyExpr_c.num_syn_attrs];
	/**
	 * Only child `s` gets an inherited-attribute row; the rows for the three token children stay
	 * null, so getChildInheritedAttributes returns null for indices 0, 1 and 3.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[4][];
	static {
		childInheritedAttributes[i_s] = new Lazy[NStrategyExpr_c.num_inh_attrs];
	}
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

	/**
	 * Children are typed Object because they may still be unevaluated values until a getter
	 * demands them.
	 */
	private Object child_reduce;
	private Object child_lparen;
	private Object child_s;
	private Object child_rparen;

	// Constructor

	public Pp_silver_extension_strategyattr_ConcreteSyntax_sv_117_0(final Object c_reduce, final Object c_lparen, final Object c_s, final Object c_rparen, final Object a_core_location) {
		// The location annotation goes to the superclass, which is where `getAnno_core_location`
		// later reads it in the `ast` definition.
		super(a_core_location);

		this.child_reduce = c_reduce;
		this.child_lparen = c_lparen;
		this.child_s = c_s;
		this.child_rparen = c_rparen;
	}

	/**
	 * The origin notes are accepted but not used; the result is the same as calling the
	 * constructor directly.
	 */
	public static Pp_silver_extension_strategyattr_ConcreteSyntax_sv_117_0 rtConstruct(
		final NOriginInfo originNotes,
		final Object c_reduce, final Object c_lparen, final Object c_s, final Object c_rparen, final Object a_core_location
	) {
		return new Pp_silver_extension_strategyattr_ConcreteSyntax_sv_117_0(c_reduce, c_lparen, c_s, c_rparen, a_core_location
		);
	}

	// Child access

	public final TReduce_t getChild__G_3() {
		// Util.demand forces the stored value and the result is written back to the field, so
		// later calls skip evaluation; the cast throws if the child is not the expected type.
		return (TReduce_t)(this.child_reduce = Util.demand(this.child_reduce));
	}

	public final TLParen_t getChild__G_2() {
		return (TLParen_t)(this.child_lparen = Util.demand(this.child_lparen));
	}

	public final NStrategyExpr_c getChild_s() {
		return (NStrategyExpr_c)(this.child_s = Util.demand(this.child_s));
	}

	public final TRParen_t getChild__G_0() {
		return (TRParen_t)(this.child_rparen = Util.demand(this.child_rparen));
	}

	/**
	 * Forces the requested child; any index outside 0 to 3 returns null instead of throwing.
	 */
	public Object getChild(final int i) {
		switch(i) {
			case i__G_3: return this.getChild__G_3();
			case i__G_2: return this.getChild__G_2();
			case i_s: return this.getChild_s();
			case i__G_0: return this.getChild__G_0();
			default: return null;
		}
	}

	/**
	 * Unlike getChild, this returns the stored value without forcing it, so it may be unevaluated.
	 */
	public Object getChildLazy(final int i) {
		switch(i) {
			case i__G_3: return this.child_reduce;
			case i__G_2: return this.child_lparen;
			case i_s: return this.child_s;
			case i__G_0: return this.child_rparen;
			default: return null;
		}
	}

	public final int getNumberOfChildren() {
		return 4;
	}

	// Production Attributes, and accessors where applicable

	public common.Lazy getSynthesized(final int index) {
		// The index is an attribute slot number from Init; the result is null if this production
		// defines no equation for that attribute.
		return this.synthesizedAttributes[index];
	}

	public common.Lazy[] getLocalInheritedAttributes(final int index) {
		return this.localInheritedAttributes[index];
	}

	public common.Lazy[] getChildInheritedAttributes(final int index) {
		return this.childInheritedAttributes[index];
	}

	// Forwarding

	public boolean hasForward() {
		// With no forward, evalForward is never expected to be reached, and it throws if it is.
		return false;
	}

	public Node evalForward(final DecoratedNode context) {
		throw new SilverInternalError("Production silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_117_0 erroneously claimed to forward");
	}

	public common.Lazy getForwardInheritedAttributes(final int index) {
		return this.forwardInheritedAttributes[index];
	}

	// Local Attributes, and accessors where applicable

	public common.Lazy getLocal(final int index) {
		return this.localAttributes[index];
	}

	public final int getNumberOfLocalAttrs() {
		return num_local_attrs;
	}

	public final String getNameOfLocalAttr(int index) {
		return occurs_local[index];
	}

	// misc functions

	public String getName() {
		return "silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_117_0";
	}

	/**
	 * Unifies each child's runtime type with its declared type in child order, forcing all four
	 * children; a SilverException from any one of them is rethrown as a TraceException naming that
	 * child.
	 */
	public final TypeRep getType() {
    // Check children's and annotation's types:
    try {
    if(!TypeRep.unify(
      new BaseTypeRep("silver:extension:strategyattr:Reduce_t"),
      
      Reflection.getType(this.getChild__G_3())
    )) {
      throw new SilverInternalError("Unification failed.");
    }
    } catch(SilverException e) { throw new TraceException("While constructing type of child '_G_3' of production 'silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_117_0'", e); }
    try {
    if(!TypeRep.unify(
      new BaseTypeRep("silver:definition:core:LParen_t"),
      
      Reflection.getType(this.getChild__G_2())
    )) {
      throw new SilverInternalError("Unification failed.");
    }
    } catch(SilverException e) { throw new TraceException("While constructing type of child '_G_2' of production 'silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_117_0'", e); }
    try {
    if(!TypeRep.unify(
      new BaseTypeRep("silver:extension:strategyattr:StrategyExpr_c"),
      
      Reflection.getType(this.getChild_s())
    )) {
      throw new SilverInternalError("Unification failed.");
    }
    } catch(SilverException e) { throw new TraceException("While constructing type of child 's' of production 'silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_117_0'", e); }
    try {
    if(!TypeRep.unify(
      new BaseTypeRep("silver:definition:core:RParen_t"),
      
      Reflection.getType(this.getChild__G_0())
    )) {
      throw new SilverInternalError("Unification failed.");
    }
    } catch(SilverException e) { throw new TraceException("While constructing type of child '_G_0' of production 'silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_117_0'", e); }
    return new BaseTypeRep("silver:extension:strategyattr:StrategyExpr_c");
  }

	// Attribute definitions

	static void initProductionAttributeDefinitions() {
		synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_extension_strategyattr_StrategyExpr_c] = 
    new common.Lazy() { 
      public final Object eval(final common.DecoratedNode context) {
        final OriginContext originCtx = context.originCtx;
        // Wraps the child's unparse text in the literal prefix and suffix; for example, a child
        // that unparses to `x` gives `reduce(x)`.
        return new StringCatter(new StringCatter("reduce("), new StringCatter((StringCatter)context.childDecorated(i_s).synthesized(Init.silver_langutil_unparse__ON__silver_extension_strategyattr_StrategyExpr_c), new StringCatter(")")));
      }
    };
		synthesizedAttributes[Init.silver_langutil_ast__ON__silver_extension_strategyattr_StrategyExpr_c] = 
    new common.Lazy() { 
      public final Object eval(final common.DecoratedNode context) {
        final OriginContext originCtx = context.originCtx;
        // Every argument is passed lazily: the child's `ast`, a thunk for the location, and this
        // node's inherited `givenGenName`. None of them is evaluated until the Preduce node
        // demands it.
        return new Preduce(context.childDecoratedSynthesizedLazy(i_s, Init.silver_langutil_ast__ON__silver_extension_strategyattr_StrategyExpr_c), new common.Thunk(new common.Thunk.Evaluable() {
				public final Object eval() {
					// The location annotation lives on the undecorated node, so the context is
					// undecorated before it is read.
					return ((NStrategyExpr_c)context.undecorate()).getAnno_core_location();
				}
			}), context.contextInheritedLazy(Init.silver_extension_strategyattr_givenGenName__ON__silver_extension_strategyattr_StrategyExpr_c));
      }
    };
		childInheritedAttributes[i_s][Init.silver_extension_strategyattr_givenGenName__ON__silver_extension_strategyattr_StrategyExpr_c] = 
    new common.Lazy() { 
      public final Object eval(final common.DecoratedNode context) {
        final OriginContext originCtx = context.originCtx;
        // The child's name extends the parent's; for example, an inherited `g` becomes
        // `g_reduce_arg` for `s`.
        return new StringCatter((StringCatter)context.inherited(Init.silver_extension_strategyattr_givenGenName__ON__silver_extension_strategyattr_StrategyExpr_c), new StringCatter("_reduce_arg"));
      }
    };
	}

	// Top node reification

	public static Pp_silver_extension_strategyattr_ConcreteSyntax_sv_117_0 reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		// This length check runs only when assertions are enabled; otherwise a mismatch surfaces
		// later, when the annotation array is indexed.
		assert annotationNames.length == annotationASTs.length;

		// Required annotations
		int ia_core_location = 0;

		// Check reification type
		{
			final TypeRep givenType = 
			    new BaseTypeRep("silver:extension:strategyattr:StrategyExpr_c");

			// A resultType that cannot unify with StrategyExpr_c means the caller asked for a
			// different nonterminal, and that is reported as a SilverError.
			if(!TypeRep.unify(resultType, givenType)) {
				throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_117_0 AST.");
			}
		}

		// Check number of children
		if(childASTs.length != 4) {
			throw new SilverError("Production silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_117_0 expected 4 child(ren), but got " + childASTs.length + ".");
		}

		// Check that we have no unexpected annotations
		{
			final String[] expectedAnnotationNames = new String[]{"core:location"};

			// Arrays.equals compares order and length, so the names must be exactly
			// `core:location`; missing, extra or duplicate annotations all fail here.
			if(!Arrays.equals(annotationNames, expectedAnnotationNames)) {
				throw new SilverError("Production silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_117_0 expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
			}
		}

		// Variable declarations for children and annotations
		Object c_reduce = null;
		Object c_lparen = null;
		Object c_s = null;
		Object c_rparen = null;
		Object a_core_location = null;

		// Reify children values.
		try {
		// Each child is reified against its declared type in position order; a failure is wrapped
		// with the child's name, the total count of 4 and its index.
		c_reduce = Reflection.reify(rules, new BaseTypeRep("silver:extension:strategyattr:Reduce_t"), childASTs[0]);
		} catch(SilverException e) { throw new ChildReifyTraceException("silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_117_0", "_G_3", 4, 0, e); }
		try {
		c_lparen = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:LParen_t"), childASTs[1]);
		} catch(SilverException e) { throw new ChildReifyTraceException("silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_117_0", "_G_2", 4, 1, e); }
		try {
		c_s = Reflection.reify(rules, new BaseTypeRep("silver:extension:strategyattr:StrategyExpr_c"), childASTs[2]);
		} catch(SilverException e) { throw new ChildReifyTraceException("silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_117_0", "s", 4, 2, e); }
		try {
		c_rparen = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:RParen_t"), childASTs[3]);
		} catch(SilverException e) { throw new ChildReifyTraceException("silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_117_0", "_G_0", 4, 3, e); }

		// Reify necessary annotations.
		try {
		// Index 0 is always valid here, because the name check above guarantees exactly one
		// annotation.
		a_core_location = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch(SilverException e) { throw new AnnotationReifyTraceException("silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_117_0", "core:location", e); }

		// Unlike Factory, this passes children that have already been reified rather than lazy
		// ones.
		return new Pp_silver_extension_strategyattr_ConcreteSyntax_sv_117_0(c_reduce, c_lparen, c_s, c_rparen, a_core_location
		);
	}

	/**
	 * Builds nodes from positional arrays: children[0..3] follow the child index order,
	 * annotations[0] is the location, and originCtx is not used.
	 */
	public static final class Factory extends NodeFactory<NStrategyExpr_c> {
		public final NStrategyExpr_c invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			return new Pp_silver_extension_strategyattr_ConcreteSyntax_sv_117_0(children[0], children[1], children[2], children[3], annotations[0]
			);
		}

		public final FunctionTypeRep getType() {
			// Describes the production as a function of four child types with one named
			// `core:location` annotation, returning StrategyExpr_c.
			return new FunctionTypeRep(new BaseTypeRep("silver:extension:strategyattr:StrategyExpr_c"), new TypeRep[]{new BaseTypeRep("silver:extension:strategyattr:Reduce_t"), new BaseTypeRep("silver:definition:core:LParen_t"), new BaseTypeRep("silver:extension:strategyattr:StrategyExpr_c"), new BaseTypeRep("silver:definition:core:RParen_t")}, new String[]{"core:location"}, new TypeRep[]{new BaseTypeRep("core:Location")});
		}

		public final String toString() {
			return "silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_117_0";
		}
	}

	/**
	 * A single stateless factory instance, shared by all callers.
	 */
	public static final NodeFactory<NStrategyExpr_c> factory = new Factory();
}
