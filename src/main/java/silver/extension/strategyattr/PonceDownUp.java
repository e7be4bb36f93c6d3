/*
 * Defines the onceDownUp strategy production, a StrategyExpr node with two strategy children, s1
 * and s2, and location and genName annotations, which forwards to a tree built from other strategy
 * productions. That forward is a PrecComb named by the recVarName local. Its body is a Pchoice of
 * an inner Pchoice and s2, where the inner Pchoice pairs s1 with a PoneTraversal of a PnameRef
 * that names the same recVarName. The static attribute tables are shared by every instance, and
 * the recVarName slot stays null until initProductionAttributeDefinitions fills it. Nodes are
 * built through the constructor, rtConstruct and Factory, or through reify, which rebuilds one
 * from an AST after checking its shape.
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
import core.PgenInt;
import core.Ploc;
import core.reflect.NAST;

import java.util.Arrays;

import silver.metatranslation.PmakeName;
import silver.metatranslation.PmakeQName;

public final class PonceDownUp extends NStrategyExpr {
	public static final int i_s1 = 0;
	public static final int i_s2 = 1;
	public static final Class<?>[] childTypes = new Class<?>[]{NStrategyExpr.class,NStrategyExpr.class};
	/**
	 * The local-attribute count comes from the Init counter for this production, and both
	 * occurs_local and localAttributes are sized by it, so a local index is valid in either array.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_extension_strategyattr_onceDownUp;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final Lazy[] forwardInheritedAttributes = new Lazy[NStrategyExpr.num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[NStrategyExpr.num_syn_attrs];
	/**
	 * Holds one inherited-attribute table per child, indexed by i_s1 and i_s2; the static block
	 * below gives each table NStrategyExpr.num_inh_attrs slots.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[2][];
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
	static {
		childInheritedAttributes[i_s1] = new Lazy[NStrategyExpr.num_inh_attrs];
		childInheritedAttributes[i_s2] = new Lazy[NStrategyExpr.num_inh_attrs];
	}
	/**
	 * Holds either an undemanded value or the demanded node; the getters overwrite it with the
	 * result of Util.demand.
	 */
	private Object child_s1; /* NStrategyExpr */
	private Object child_s2; /* NStrategyExpr */
	public PonceDownUp(final Object c_s1, final Object c_s2, final Object a_core_location, final Object a_silver_extension_strategyattr_genName) {
		super(a_core_location, a_silver_extension_strategyattr_genName);
		this.child_s1 = c_s1;
		this.child_s2 = c_s2;
	}
	public static PonceDownUp rtConstruct(final NOriginInfo origin, final Object c_s1, final Object c_s2, final Object a_core_location, final Object a_silver_extension_strategyattr_genName) {
		return new PonceDownUp(c_s1, c_s2, a_core_location, a_silver_extension_strategyattr_genName);
	}
	public final NStrategyExpr getChild_s1() {
		// Writing the demanded value back means later calls, and getChildLazy, see the forced node
		// instead of demanding it again.
		child_s1 = Util.demand(child_s1);
		return (NStrategyExpr)child_s1;
	}
	public final NStrategyExpr getChild_s2() {
		child_s2 = Util.demand(child_s2);
		return (NStrategyExpr)child_s2;
	}
	
	/**
	 * Demands the child node at index i.
	 * 
	 * @param i	  The index.
	 * @return 	  A NStrategyExpr.
	 */
	@Override
	public Object getChild(final int i) {
		switch(i) {
		case i_s1: return getChild_s1();
		case i_s2: return getChild_s2();
		// Any index other than 0 or 1 yields null rather than throwing, so callers must keep to
		// the two child indices.
		default: return null;
		}
	}
	
	
	/**
	 * Returns the general child node at index i.
	 * 
	 */
	@Override
	public Object getChildLazy(final int i) {
		switch(i) {
		case i_s1: return child_s1;
		case i_s2: return child_s2;
		default: return null;
		}
	}
	
	/**
	 * Returns the number of children in this node.
	 * 
	 */
	@Override
	public final int getNumberOfChildren() {
		return 2;
	}
	@Override
	public Lazy getSynthesized(final int i) {
		return synthesizedAttributes[i];
	}
	@Override
	public Lazy[] getLocalInheritedAttributes(final int i) {
		return localInheritedAttributes[i];
	}
	@Override
	public Lazy[] getChildInheritedAttributes(final int i) {
		return childInheritedAttributes[i];
	}
	@Override
	public boolean hasForward() {
		return true;
	}
	@Override
	public Node evalForward(final DecoratedNode context) {
		// Every part of the forward is wrapped in a Thunk, so no sub-node, name or location is
		// built until the forward tree demands it.
		return 
				new PrecComb(
				new Thunk(new Thunk.Evaluable<Object>() { public final Object eval() {
						// The PrecComb's name is made from the recVarName local of this decorated
						// node, and it carries a fixed source position rather than this node's own
						// location annotation.
						return PmakeName.invoke(new OriginContext(context.undecorate(), null), context.localAsIsLazy(Init.recVarName__ON__silver_extension_strategyattr_onceDownUp), new Thunk(new Thunk.Evaluable<Object>() { public final Object eval() {
								return new Ploc(new StringCatter("StrategyUtils.sv"),170, 10, 170, 27, 4778, 4795);
}})); 
}}),
				new Thunk(new Thunk.Evaluable<Object>() { public final Object eval() {
						// The outer Pchoice has the inner Pchoice as its left operand and child s2
						// as its right operand.
						return new Pchoice(
								new Thunk(new Thunk.Evaluable<Object>() { public final Object eval() {
										// The inner Pchoice takes child s1, passed undecorated
										// through transformUndecorate, as its left operand and the
										// PoneTraversal as its right.
										return new Pchoice(
												Thunk.transformUndecorate(context.childDecoratedLazy(PonceDownUp.i_s1)),
												new Thunk(new Thunk.Evaluable<Object>() { public final Object eval() {
														// PoneTraversal wraps a PnameRef to the PrecComb's
														// own name, so the body refers back to the strategy
														// being defined.
														return new PoneTraversal(
																new Thunk(new Thunk.Evaluable<Object>() { public final Object eval() {
																		return new PnameRef(
																				new Thunk(new Thunk.Evaluable<Object>() { public final Object eval() {
																						// The qualified name reads the same recVarName local
																						// as the PrecComb's name, which ties the reference
																						// to the name the PrecComb binds.
																						return PmakeQName.invoke(new OriginContext(context.undecorate(), null), context.localAsIsLazy(Init.recVarName__ON__silver_extension_strategyattr_onceDownUp), new Thunk(new Thunk.Evaluable<Object>() { public final Object eval() {
																								return new Ploc(new StringCatter("StrategyUtils.sv"),170, 56, 170, 82, 4824, 4850);
																}})); 
																}}),
																new Thunk(new Thunk.Evaluable<Object>() { public final Object eval() {
																		return new Ploc(new StringCatter("StrategyUtils.sv"),170, 56, 170, 82, 4824, 4850);
																}}),
																new Thunk(new Thunk.Evaluable<Object>() { public final Object eval() {
																		// Each generated node gets this node's genName plus
																		// a suffix showing its path; with genName "g", the
																		// inner Pchoice gets "g_left", the PoneTraversal
																		// "g_left_right" and the PnameRef
																		// "g_left_right_one_arg".
																		return new StringCatter(((NStrategyExpr)context.undecorate()).getAnno_silver_extension_strategyattr_genName(), new StringCatter("_left_right_one_arg"));
																}}));
														}}),
														new Thunk(new Thunk.Evaluable<Object>() { public final Object eval() {
																return new Ploc(new StringCatter("StrategyUtils.sv"),170, 52, 170, 83, 4820, 4851);
														}}),
														new Thunk(new Thunk.Evaluable<Object>() { public final Object eval() {
																return new StringCatter(((NStrategyExpr)context.undecorate()).getAnno_silver_extension_strategyattr_genName(), new StringCatter("_left_right"));
														}}));
												}}),
												new Thunk(new Thunk.Evaluable<Object>() { public final Object eval() {
														return new Ploc(new StringCatter("StrategyUtils.sv"),170, 31, 170, 83, 4799, 4851);
												}}),
												new Thunk(new Thunk.Evaluable<Object>() { public final Object eval() {
														return new StringCatter(((NStrategyExpr)context.undecorate()).getAnno_silver_extension_strategyattr_genName(), new StringCatter("_left"));
												}}));
										}}),
										Thunk.transformUndecorate(context.childDecoratedLazy(PonceDownUp.i_s2)),
										new Thunk(new Thunk.Evaluable<Object>() { public final Object eval() {
												return new Ploc(new StringCatter("StrategyUtils.sv"),170, 31, 170, 104, 4799, 4872);
										}}),
										new Thunk(new Thunk.Evaluable<Object>() { public final Object eval() {
												// An empty suffix gives the outer Pchoice the same
												// genName as this node; the PrecComb below gets the
												// same.
												return new StringCatter(((NStrategyExpr)context.undecorate()).getAnno_silver_extension_strategyattr_genName(), new StringCatter(""));
										}}));
}}),
				new Thunk(new Thunk.Evaluable<Object>() { public final Object eval() {
						// The PrecComb's location spans the whole fixed source range, which
						// encloses the ranges given to its sub-nodes.
						return new Ploc(new StringCatter("StrategyUtils.sv"),170, 6, 170, 104, 4774, 4872);
				}}),
				new Thunk(new Thunk.Evaluable<Object>() { public final Object eval() {
						return new StringCatter(((NStrategyExpr)context.undecorate()).getAnno_silver_extension_strategyattr_genName(), new StringCatter(""));
				}}));
	}
	@Override
	public Lazy getForwardInheritedAttributes(final int i) {
		return forwardInheritedAttributes[i];
	}
	@Override
	public Lazy getLocal(final int i) {
		return localAttributes[i];
	}
	@Override
	public final int getNumberOfLocalAttrs() {
		return num_local_attrs;
	}
	@Override
	public final String getNameOfLocalAttr(final int i) {
		return occurs_local[i];
	}
	@Override
	public String getName() {
		return "silver:extension:strategyattr:onceDownUp";
	}
	@Override
	public final TypeRep getType() {
		try {
			// Getting each child's type forces that child through its getter, so getType demands
			// both children.
			if (!TypeRep.unify(new BaseTypeRep("silver:extension:strategyattr:StrategyExpr"), Reflection.getType(this.getChild_s1())))
				throw new SilverInternalError("Unification failed.");
		} catch (final SilverException e) {
			// Any SilverException, including a failed unification, is rethrown as a TraceException
			// naming the child, so a failure reports which child had the wrong type.
			throw new TraceException("While constructing type of child 's1' of production 'silver:extension:strategyattr:onceDownUp'", e);
		}
		try {
			if (!TypeRep.unify(new BaseTypeRep("silver:extension:strategyattr:StrategyExpr"), Reflection.getType(this.getChild_s2())))
				throw new SilverInternalError("Unification failed.");
		} catch (final SilverException e) {
			throw new TraceException("While constructing type of child 's2' of production 'silver:extension:strategyattr:onceDownUp'", e);
		}
		return new BaseTypeRep("silver:extension:strategyattr:StrategyExpr");
	}
	static void initProductionAttributeDefinitions() {
		// The local evaluates to "onceDownUp_" followed by the integer from PgenInt; if that call
		// returns 3, the name is "onceDownUp_3".
		localAttributes[Init.recVarName__ON__silver_extension_strategyattr_onceDownUp] = new Lazy() { public final Object eval(final DecoratedNode context) {
			final OriginContext originCtx = context.originCtx;
			return new StringCatter(new StringCatter("onceDownUp_"), new StringCatter(String.valueOf(PgenInt.invoke(new OriginContext(context.undecorate(), null)))));
		}};
	}
	public static PonceDownUp reify(final NAST origAST, final ConsCell rules, final TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
		// Names and ASTs are matched by position, so both arrays must have the same length.
		assert annotationNames.length == annotationASTs.length;
		final int ia_core_location = 0;
		final int ia_silver_extension_strategyattr_genName = 1;
		{
			final TypeRep givenType = new BaseTypeRep("silver:extension:strategyattr:StrategyExpr");
			// The requested result type must unify with StrategyExpr before any child is rebuilt;
			// otherwise a SilverError names both types.
			if (!TypeRep.unify(resultType, givenType)) throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:extension:strategyattr:onceDownUp AST.");
		}
		// Exactly two child ASTs are accepted; any other count fails before reification starts.
		if (childASTs.length != 2) throw new SilverError("Production silver:extension:strategyattr:onceDownUp expected 2 child(ren), but got " + childASTs.length + ".");
		final String[] expectedAnnotationNames = { "core:location", "silver:extension:strategyattr:genName" };
		// Arrays.equals compares by order, so the annotations must arrive as core:location then
		// genName, which matches the ia_ indices used below.
		if (!Arrays.equals(annotationNames, expectedAnnotationNames)) throw new SilverError("Production silver:extension:strategyattr:onceDownUp expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
		Object a_core_location = null, c_s1 = null, c_s2 = null, a_silver_extension_strategyattr_genName = null;
		try {
			// Each child and annotation is rebuilt in its own try block, so a failure is wrapped
			// with the name of the part that failed.
			c_s1 = Reflection.reify(rules, new BaseTypeRep("silver:extension:strategyattr:StrategyExpr"), childASTs[i_s1]);
		}
		catch (final SilverException e) {
			// The wrapper gets the production name, the child name, the child count of 2 and this
			// child's index, 0.
			throw new ChildReifyTraceException("silver:extension:strategyattr:onceDownUp", "s1", 2, 0, e);
		}
		try {
			c_s2 = Reflection.reify(rules, new BaseTypeRep("silver:extension:strategyattr:StrategyExpr"), childASTs[i_s2]);
		}
		catch (final SilverException e) {
			throw new ChildReifyTraceException("silver:extension:strategyattr:onceDownUp", "s2", 2, 1, e);
		}
		try {
			a_core_location = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[ia_core_location]);
		}
		catch (final SilverException e) {
			throw new AnnotationReifyTraceException("silver:extension:strategyattr:onceDownUp", "core:location", e);
		}
		try {
			// The genName annotation is rebuilt as a String, the type the Factory declares for it.
			a_silver_extension_strategyattr_genName = Reflection.reify(rules, new BaseTypeRep("String"), annotationASTs[ia_silver_extension_strategyattr_genName]);
		}
		catch (final SilverException e) {
			throw new AnnotationReifyTraceException("silver:extension:strategyattr:onceDownUp", "silver:extension:strategyattr:genName", e);
		}
		// The rebuilt values go to the constructor in the same order Factory.invoke uses:
		// children, then location, then genName.
		return new PonceDownUp(c_s1, c_s2, a_core_location, a_silver_extension_strategyattr_genName);
	}
	public static final NodeFactory<NStrategyExpr> factory = new Factory();
	public static final class Factory extends NodeFactory<NStrategyExpr> {
		public Factory() {}
		public final NStrategyExpr invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// Children and annotations are taken by position, matching the order in getType below;
			// originCtx is not used, just as rtConstruct ignores its origin.
			return new PonceDownUp(children[0], children[1], annotations[0], annotations[1]);
		}
		public final FunctionTypeRep getType() {
			// Describes a function from two StrategyExpr children to a StrategyExpr, with
			// annotation names paired by position with the types Location and String.
			return new FunctionTypeRep(new BaseTypeRep("silver:extension:strategyattr:StrategyExpr"), new TypeRep[]{new BaseTypeRep("silver:extension:strategyattr:StrategyExpr"),new BaseTypeRep("silver:extension:strategyattr:StrategyExpr")}, new String[]{"core:location", "silver:extension:strategyattr:genName"}, new TypeRep[]{new BaseTypeRep("core:Location"),new BaseTypeRep("String")});
		}
		@Override
		public final String toString() {
			return "silver:extension:strategyattr:onceDownUp";
		}
	}
}
