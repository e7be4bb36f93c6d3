/*
 * Represents the concrete syntax someBottomUp ( s ) as a node with four children (a SomeBottomUp_t
 * token, two paren tokens and an inner StrategyExpr_c) plus a location annotation. Attribute
 * equations live in static Lazy tables shared by every instance, filled by
 * initProductionAttributeDefinitions and looked up by index through getSynthesized,
 * getChildInheritedAttributes and the other getters. The unparse equation rebuilds the source
 * text, the ast equation builds a PsomeBottomUp from the inner child's ast, and givenGenName flows
 * down to the inner child with a suffix. Nodes come from the constructor, rtConstruct, the
 * Factory's positional arrays, or reify after checking a reflected AST.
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

public final class Pp_silver_extension_strategyattr_ConcreteSyntax_sv_161_0 extends NStrategyExpr_c {


	/**
	 * Child positions 0 to 3 in constructor order, matching childTypes and the getChild switch;
	 * i_s is the only index the attribute equations use.
	 */
	public final static int i__G_3 = 0;
	public final static int i__G_2 = 1;
	public final static int i_s = 2;
	public final static int i__G_0 = 3;

	/**
	 * Expected class of each child, in the same order as the index constants above.
	 */
	public final static Class<?>[] childTypes = {TSomeBottomUp_t.class,TLParen_t.class,NStrategyExpr_c.class,TRParen_t.class};

	/**
	 * The local attribute count comes from Init; occurs_local is sized by it, and no code here
	 * puts names into it.
	 */
	public final static int num_local_attrs = silver.extension.strategyattr.Init.count_local__ON__silver_extension_strategyattr_p_silver_extension_strategyattr_ConcreteSyntax_sv_161_0;
	public final static String[] occurs_local = new String[num_local_attrs];

	public final static  Lazy[] forwardInheritedAttributes = new Lazy[silver.extension.strategyattr.NStrategyExpr_c.num_inh_attrs];
	public final static  Lazy[] synthesizedAttributes = new Lazy[silver.extension.strategyattr.NStrategyExpr_c.num_syn_attrs];
	/**
	 * The outer length 4 matches the children, but the static block gives an inner table only to
	 * index 2, so the token children have no inherited-attribute table and their slots stay null.
	 */
	public final static  Lazy[][] childInheritedAttributes = new Lazy[4][];
	public final static  Lazy[] localAttributes = new Lazy[num_local_attrs];
	public final static  Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

	static {
		childInheritedAttributes[2] = new Lazy[silver.extension.strategyattr.NStrategyExpr_c.num_inh_attrs];

	}
	/**
	 * Children are kept as Object because a field may hold an unevaluated value until a getter
	 * demands it.
	 */
	private Object child_someBottomUp;
	private Object child_lParen;
	private Object child_s;
	private Object child_rParen;
	/**
	 * Stores the children without evaluating them; the location annotation is handed to the
	 * superclass.
	 */
	public Pp_silver_extension_strategyattr_ConcreteSyntax_sv_161_0(final Object c_someBottomUp, final Object c_lParen, final Object c_s, final Object c_rParen, final Object anno_core_location) {
		super(anno_core_location);

		this.child_someBottomUp = c_someBottomUp;
		this.child_lParen = c_lParen;
		this.child_s = c_s;
		this.child_rParen = c_rParen;
	}
	/**
	 * The origin info argument is not used; this builds the same node as the constructor.
	 */
	public static Pp_silver_extension_strategyattr_ConcreteSyntax_sv_161_0 rtConstruct(final NOriginInfo noi,final Object c_someBottomUp, final Object c_lParen, final Object c_s, final Object c_rParen, final Object anno_core_location) {
		return new Pp_silver_extension_strategyattr_ConcreteSyntax_sv_161_0(c_someBottomUp, c_lParen, c_s, c_rParen, anno_core_location);
	}
	public final TSomeBottomUp_t getChild__G_3() {
		// Writes the demanded value back into the field, so later reads see the evaluated child
		// instead of demanding it again; the other getters below do the same.
		child_someBottomUp = Util.demand(child_someBottomUp);
		return (TSomeBottomUp_t)child_someBottomUp;
	}
	public final TLParen_t getChild__G_2() {
		child_lParen = Util.demand(child_lParen);
		return (TLParen_t)child_lParen;
	}
	public final NStrategyExpr_c getChild_s() {
		child_s = Util.demand(child_s);
		return (NStrategyExpr_c)child_s;
	}
	public final TRParen_t getChild__G_0() {
		child_rParen = Util.demand(child_rParen);
		return (TRParen_t)child_rParen;
	}

	@Override
	public Object getChild(final int index) {
		// Forces the requested child; an index outside 0 to 3 yields null instead of throwing.
		switch(index) {
		case 0: return getChild__G_3();
		case 1: return getChild__G_2();
		case 2: return getChild_s();
		case 3: return getChild__G_0();
		default: return null;
		}

	}

	@Override
	public Object getChildLazy(final int index) {
		// Unlike getChild, returns the stored field as is, which may still be unevaluated.
		switch(index) {
		case 0: return child_someBottomUp;
		case 1: return child_lParen;
		case 2: return child_s;
		case 3: return child_rParen;
		default: return null;
	
		}
	}

	
	@Override
	public final int getNumberOfChildren() {
		return 4;
	}




	@Override
	public Lazy getSynthesized(final int index) {
		// The index follows Init's numbering of synthesized attributes on StrategyExpr_c; slots
		// with no equation here hold null.
		return synthesizedAttributes[index];
	}

	@Override
	public Lazy[] getLocalInheritedAttributes(final int key) {
		return localInheritedAttributes[key];
	}
	@Override
	public Lazy[] getChildInheritedAttributes(int key) {
		return childInheritedAttributes[key];
	}

	@Override
	public boolean hasForward() {
		// The node defines its attributes directly, so the runtime should never call evalForward,
		// which throws if it does.
		return false;
	}

	@Override
	public Node evalForward(final DecoratedNode context) {
		throw new SilverInternalError("Production silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_161_0 erroneously claimed to forward");
	}

	@Override
	public Lazy getForwardInheritedAttributes(final int key) {
		return forwardInheritedAttributes[key];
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

	@Override
	public String getName() {
		return "silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_161_0";
	}
	@Override
	public final TypeRep getType() {
		// Checks each child's runtime type against its declared type in order 0 to 3, forcing each
		// child as it goes; the first failure stops the check and is wrapped in a TraceException
		// naming that child.
		try {
			if (!TypeRep.unify((new BaseTypeRep("silver:extension:strategyattr:SomeBottomUp_t")), Reflection.getType(getChild__G_3()))) {
				throw new SilverInternalError("Unification failed.");
			}
		} catch (SilverException e) {
			throw new TraceException("While constructing type of child '_G_3' of production 'silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_161_0'", e);
		}
		try {
			if (!TypeRep.unify((new BaseTypeRep("silver:definition:core:LParen_t")), Reflection.getType(getChild__G_2()))) {
				throw new SilverInternalError("Unification failed.");
			}
		} catch (SilverException e) {
			throw new TraceException("While constructing type of child '_G_2' of production 'silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_161_0'", e);
		}
		try {
			if (!TypeRep.unify((new BaseTypeRep("silver:extension:strategyattr:StrategyExpr_c")), Reflection.getType(getChild_s()))) {
				throw new SilverInternalError("Unification failed.");
			}
		} catch (SilverException e) {
			throw new TraceException("While constructing type of child 's' of production 'silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_161_0'", e);
		}
		try {
			if (!TypeRep.unify((new BaseTypeRep("silver:definition:core:RParen_t")), Reflection.getType(getChild__G_0()))) {
				throw new SilverInternalError("Unification failed.");
			}
		} catch (SilverException e) {
			throw new TraceException("While constructing type of child '_G_0' of production 'silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_161_0'", e);
		}
		return new BaseTypeRep("silver:extension:strategyattr:StrategyExpr_c");
	}
	static void initProductionAttributeDefinitions() {

		

		
		// Builds the text from the inner child's own unparse, e.g. a child unparsing to "id" gives
		// "someBottomUp(id)"; childDecorated decorates s using the inherited table set up for
		// index 2.
		synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_extension_strategyattr_StrategyExpr_c] = new Lazy() {

			@Override
			public final Object eval(DecoratedNode context) {
			OriginContext originCtx = context.originCtx;

			return (new StringCatter((new StringCatter("someBottomUp(")), (new StringCatter((StringCatter)context.childDecorated(i_s).synthesized(silver.extension.strategyattr.Init.silver_langutil_unparse__ON__silver_extension_strategyattr_StrategyExpr_c), (new StringCatter(")"))))));
			}
		};

		
		
		
		
		// Every argument stays lazy: the child's ast, the location read from the undecorated node,
		// and this node's inherited givenGenName are evaluated only when PsomeBottomUp demands
		// them.
		synthesizedAttributes[Init.silver_langutil_ast__ON__silver_extension_strategyattr_StrategyExpr_c] = new Lazy() {

			@Override
			public final Object eval(final DecoratedNode context) {
			OriginContext originCtx = context.originCtx;

			return new PsomeBottomUp(context.childDecoratedSynthesizedLazy(i_s, Init.silver_langutil_ast__ON__silver_extension_strategyattr_StrategyExpr_c), new Thunk(new Thunk.Evaluable() {
				@Override
				public final Object eval() {return ((NStrategyExpr_c)context.undecorate()).getAnno_core_location();}
			}), context.contextInheritedLazy(Init.silver_extension_strategyattr_givenGenName__ON__silver_extension_strategyattr_StrategyExpr_c));
			}
		};
		// Passes the parent's givenGenName down with a suffix, e.g. "foo" becomes
		// "foo_someBottomUp_arg"; when constructs nest, each level appends another suffix.
		childInheritedAttributes[i_s][Init.silver_extension_strategyattr_givenGenName__ON__silver_extension_strategyattr_StrategyExpr_c] = new Lazy() {

			@Override
			public final Object eval(final DecoratedNode context) {
			OriginContext originCtx = context.originCtx;

			return (new StringCatter((StringCatter)context.inherited(Init.silver_extension_strategyattr_givenGenName__ON__silver_extension_strategyattr_StrategyExpr_c), (new StringCatter("_someBottomUp_arg"))));
			}
		};

		
	}

	/**
	 * One shared factory that builds this node from positional child and annotation arrays.
	 */
	public final static NodeFactory<NStrategyExpr_c> factory = new Factory();

	public static final class Factory extends NodeFactory<NStrategyExpr_c> {
		@Override
		public final NStrategyExpr_c invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// Expects at least four children in index order and the location annotation at
			// position 0; no length check happens here, unlike reify.
			return new Pp_silver_extension_strategyattr_ConcreteSyntax_sv_161_0(children[0], children[1], children[2], children[3], annotations[0]);
		}
		@Override
		public final FunctionTypeRep getType() {
			// Describes the signature: result StrategyExpr_c, the four child types in order, and
			// one annotation named core:location of type core:Location.
			return new FunctionTypeRep(
				new BaseTypeRep("silver:extension:strategyattr:StrategyExpr_c"),
				new TypeRep[]{
						new BaseTypeRep("silver:extension:strategyattr:SomeBottomUp_t"),
						new BaseTypeRep("silver:definition:core:LParen_t"),
						new BaseTypeRep("silver:extension:strategyattr:StrategyExpr_c"),
						new BaseTypeRep("silver:definition:core:RParen_t"),},
				new String[]{"core:location", },
				new TypeRep[]{new BaseTypeRep("core:Location"), });
		}
		@Override
		public final String toString() {
			return "silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_161_0";
		}
	}
	/**
	 * Rebuilds a node from a reflected AST: checks the result type, the child count and the
	 * annotation names first, then reifies each child and the annotation; any failing step throws
	 * instead of returning a partial node.
	 */
	public static Pp_silver_extension_strategyattr_ConcreteSyntax_sv_161_0 reify(final NAST origAST, final ConsCell rules, final TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
		assert annotationNames.length == annotationASTs.length;
		final int coreLocationIndex = 0;
		final TypeRep givenType = new BaseTypeRep("silver:extension:strategyattr:StrategyExpr_c");
		// Unification must succeed for the requested type to accept StrategyExpr_c; otherwise the
		// error reports both types.
		if (TypeRep.unify(resultType, givenType)) {
			// we're okay;
		} else {
			throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_161_0 AST.");
		}
		if (childASTs.length != 4) {
			throw new SilverError("Production silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_161_0 expected 4 child(ren), but got " + childASTs.length + ".");
		}
		final String[] expectedAnnotationNames = new String[]{"core:location"};
		// Arrays.equals needs the same length and order, so an empty name array or one with an
		// extra annotation is rejected with both name lists in the message.
		if (!(Arrays.equals(annotationNames, expectedAnnotationNames))) {
			throw new SilverError("Production silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_161_0 expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
		}
		Object c_someBottomUp;
		Object c_lParen;
		Object c_s;
		Object c_rParen;
		Object coreLocation;
		try {
			// Each child is reified against its declared type; a failure is rethrown with the
			// child name, the total of 4 and the failing position.
			c_someBottomUp = Reflection.reify(rules, new BaseTypeRep("silver:extension:strategyattr:SomeBottomUp_t"), childASTs[0]);
		} catch (SilverException e) {
			throw new ChildReifyTraceException("silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_161_0", "_G_3", 4, 0, e);
		}
		try {
			c_lParen = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:LParen_t"), childASTs[1]);
		} catch (SilverException e) {
			throw new ChildReifyTraceException("silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_161_0", "_G_2", 4, 1, e);
		}
		try {
			c_s = Reflection.reify(rules, new BaseTypeRep("silver:extension:strategyattr:StrategyExpr_c"), childASTs[2]);
		} catch (SilverException e) {
			throw new ChildReifyTraceException("silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_161_0", "s", 4, 2, e);
		}
		try {
			c_rParen = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:RParen_t"), childASTs[3]);
		} catch (SilverException e) {
			throw new ChildReifyTraceException("silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_161_0", "_G_0", 4, 3, e);
		}
		try {
			// The annotation is reified last, after all four children succeed, and failures name
			// core:location.
			coreLocation = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch (SilverException e) {
			throw new AnnotationReifyTraceException("silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_161_0", "core:location", e);
		}
		return new Pp_silver_extension_strategyattr_ConcreteSyntax_sv_161_0(c_someBottomUp, c_lParen, c_s, c_rParen, coreLocation);
	}
}
