/*
 * Defines the Expr production lengthFunction for the form length(e). It has four children:
 * keyword, left parenthesis, expression e and right parenthesis, plus a core:location annotation.
 * Its equations live in static tables that initProductionAttributeDefinitions fills and the
 * getters index into. It defines unparse and typerep directly and sets isRoot on e to false. It
 * also forwards: evalForward asks the substituted type of e for a lengthDispatcher factory and
 * builds the forward tree from e and this node's location. reify and Factory construct instances
 * from an AST or from argument arrays, in the same child order.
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

import silver.definition.type.PintType;
import silver.definition.type.PperformSubstitution;

public final class PlengthFunction extends NExpr {

	/**
	 * Child positions follow source order. The keyword is index 0 although its field is
	 * child__G_3, and the closing parenthesis is index 3 in child__G_0.
	 */
	public static final int i__G_3 = 0;
	public static final int i__G_2 = 1;
	public static final int i_e = 2;
	public static final int i__G_0 = 3;
	public static final Class<?>[] childTypes = { TLength_kwd.class, TLParen_t.class, NExpr.class, TRParen_t.class };
	
	public static final int num_local_attrs = Init.count_local__ON__silver_definition_core_lengthFunction;
	public static final String[] occurs_local = new String [num_local_attrs];
	
	public static final Lazy[] forwardInheritedAttributes = new Lazy[NExpr.num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[NExpr.num_syn_attrs];
	/**
	 * One row per child, four in all.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[4][];
	static {
		// Only e gets a row; the rows for the three token children are never allocated and stay
		// null.
		childInheritedAttributes[i_e] = new Lazy[NExpr.num_inh_attrs];
	}
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
	
	/**
	 * Each child field starts as the constructor argument and is replaced by its demanded value
	 * the first time its getter runs.
	 */
	private Object child__G_3;
	private Object child__G_2;
	private Object child_e;
	private Object child__G_0;

// Constructor
	
	public PlengthFunction(final Object c__G_3, final Object c__G_2, final Object c_e, final Object c__G_0, final Object a_core_location) {
		super(a_core_location);
		this.child__G_3 = c__G_3;
		this.child__G_2 = c__G_2;
		this.child_e = c_e;
		this.child__G_0 = c__G_0;
	}

// Factory
	
	public static PlengthFunction rtConstruct(final NOriginInfo origin,
			final Object c__G_3, final Object c__G_2, final Object c_e, final Object c__G_0, final Object a_core_location) {
	    
	    		return new PlengthFunction(c__G_3, c__G_2, c_e, c__G_0, a_core_location);
	}	

// Children

	public final TLength_kwd getChild__G_3() {
		return (TLength_kwd) (child__G_3 = Util.demand(child__G_3));
	}
	public final TLParen_t getChild__G_2() {
		return (TLParen_t) (child__G_2 = Util.demand(child__G_2));
	}
	public final NExpr getChild_e() {
		return (NExpr) (child_e = Util.demand(child_e));
	}
	public final TRParen_t getChild__G_0() {
		return (TRParen_t) (child__G_0 = Util.demand(child__G_0));
	}

	/**
	 * Goes through the typed getters, so the requested child is demanded and cached.
	 */
	@Override
	public Object getChild(final int index) {
		switch (index) {
		case i__G_3:
			return getChild__G_3();
		case i__G_2:
			return getChild__G_2();
		case i_e:
			return getChild_e();
		case i__G_0:
			return getChild__G_0();
		default: return null;
		}
	}
	/**
	 * Returns the stored object without Util.demand, so a child not yet requested through its
	 * getter comes back exactly as given to the constructor.
	 */
	@Override
	public Object getChildLazy(final int index) {
		switch (index) {
		case i__G_3:
			return child__G_3;
		case i__G_2:
			return child__G_2;
		case i_e:
			return child_e;
		case i__G_0:
			return child__G_0;
		default: return null;
		}
	}
	@Override
	public final int getNumberOfChildren() {
		// Counts the three token children as well as e.
		return 4;
	}

// Synthesized Attributes / Inh collection contributions
	
	@Override
	public Lazy getSynthesized(final int index) {
		return synthesizedAttributes[index];
	}
	
// Local Inherited Attributes
	
	@Override
	public Lazy[] getLocalInheritedAttributes(final int key) {
		return localInheritedAttributes[key];
	}

// Inherited attribute copy contributions to children
	
	@Override
	public Lazy[] getChildInheritedAttributes(final int key) {
		return childInheritedAttributes[key];
	}

// Forwarding Features
	
	@Override
	public boolean hasForward() {
		// Because this is true, attributes not defined in this file are expected to come from the
		// tree that evalForward builds.
		return true;
	}
	/**
	 * The steps run from the inside out. The typerep and upSubst of e are passed lazily to
	 * PperformSubstitution, and the resulting type is decorated with no inherited attributes. Its
	 * lengthDispatcher attribute is cast to a NodeFactory. That factory is invoked with e as a
	 * decorated child and with a thunk that reads this node's core:location annotation, with null
	 * as the annotations array. The NExpr it returns is the forward, so the production that
	 * handles length is chosen by the substituted type of e.
	 */
	@Override
	public Node evalForward(final DecoratedNode context) {
		// Forwards to the length dispatcher of the substituted type of e
		return (NExpr) ((NodeFactory)PperformSubstitution.invoke(new OriginContext(context.undecorate(), null), context.childDecoratedSynthesizedLazy(i_e, Init.silver_definition_type_typerep__ON__silver_definition_core_Expr), context.childDecoratedSynthesizedLazy(i_e, silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_upSubst__ON__silver_definition_core_Expr)).decorate(context, ((Lazy[])null)).synthesized(Init.silver_definition_core_lengthDispatcher__ON__silver_definition_type_Type)).invoke(new OriginContext(context.undecorate(), null), new Object[]{context.childDecoratedLazy(i_e),new Thunk(new Thunk.Evaluable() { public final Object eval() { return ((NExpr)context.undecorate()).getAnno_core_location(); }})}, ((Object[])null));
	}

// Inherited attrs fwded to by the forward (identity if we don't forward)

	@Override
	public Lazy getForwardInheritedAttributes(final int index) {
			return forwardInheritedAttributes[index];
	}

// Local attributes

	@Override
	public Lazy getLocal(final int key) {
		return localAttributes[key];
	}	
	
// Occurs list for local attributes

	public final int getNumberOfLocalAttrs() {
		return num_local_attrs;
	}
	public final String getNameOfLocalAttr(final int index) {
		return occurs_local[index];
	}

// Production names and types
	
	@Override
	public String getName() {
		return "silver:definition:core:lengthFunction";
	}
	
	/**
	 * Each of the four children is demanded and unified with its expected type in child order. The
	 * first failure ends the method with a TraceException naming that child.
	 */
	@Override
	public final TypeRep getType() {
		// Construct the types for the children
		try {
			if (!TypeRep.unify(new BaseTypeRep("silver:definition:core:Length_kwd"), Reflection.getType(this.getChild__G_3())))
				throw new SilverInternalError("Unification failed.");
		} catch (SilverException e) {
			throw new TraceException("While constructing type of child '_G_3' of production 'silver:definition:core:lengthFunction'", e);
		}
		try {
			if (!TypeRep.unify(new BaseTypeRep("silver:definition:core:LParen_t"), Reflection.getType(this.getChild__G_2())))
				throw new SilverInternalError("Unification failed.");
		} catch (SilverException e) {
			throw new TraceException("While constructing type of child '_G_2' of production 'silver:definition:core:lengthFunction'", e);
		}
		try {
			if (!TypeRep.unify(new BaseTypeRep("silver:definition:core:Expr"), Reflection.getType(this.getChild_e())))
				throw new SilverInternalError("Unification failed.");
		} catch (SilverException e) {
			throw new TraceException("While constructing type of child 'e' of production 'silver:definition:core:lengthFunction'", e);
		}
		try {
			if (!TypeRep.unify(new BaseTypeRep("silver:definition:core:RParen_t"), Reflection.getType(this.getChild__G_0())))
				throw new SilverInternalError("Unification failed.");
		} catch (SilverException e) {
			throw new TraceException("While constructing type of child '_G_0' of production 'silver:definition:core:lengthFunction'", e);
		}
	
		// The production's own type is Expr, whichever tokens and expression it holds.
		return new BaseTypeRep("silver:definition:core:Expr");
	}

// Synthesized Attribute Definitions
	
	static void initProductionAttributeDefinitions() {
		// unparse Definition
		synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_definition_core_Expr] =
							new Lazy() { public final Object eval(final DecoratedNode context) {
							final OriginContext originCtx = context.originCtx;

							
							// If e unparses to "xs" the result is "length(xs)". The parentheses
							// come from string literals, not from the token children.
							return new StringCatter(
								new StringCatter("length("),
								new StringCatter(
									(StringCatter) context.childDecorated(i_e).synthesized(Init.silver_langutil_unparse__ON__silver_definition_core_Expr),
									new StringCatter(")")));
							}};
				
		// Inherited Attribute Definitions
		// isRoot Definition for [i_e]
		childInheritedAttributes[i_e][Init.silver_definition_core_isRoot__ON__silver_definition_core_Expr] =
							new Lazy() { public final Object eval(final DecoratedNode context) {
							final OriginContext originCtx = context.originCtx;

							// e is nested inside the length call, so it is never treated as the
							// root expression.
							return false;
							}};
				
		// typerep Definition
		
		synthesizedAttributes[Init.silver_definition_type_typerep__ON__silver_definition_core_Expr] =
							new Lazy() { public final Object eval(final DecoratedNode context) {
							final OriginContext originCtx = context.originCtx;

							// The result type is intType however e is typed; e's typerep is read
							// only in evalForward, to pick the dispatcher.
							return new PintType();
							}};
	}

// Reification features
	
	public static PlengthFunction reify(final NAST origAST, final ConsCell rules,
			final TypeRep resultType, final NAST[] childASTs, final String[] annotationNames,
			final NAST[] annotationASTs) {
		assert annotationNames.length == annotationASTs.length;
		
		int ia_core_location = 0;
	
		TypeRep givenType = new BaseTypeRep("silver:definition:core:Expr");
		// A request whose expected type does not unify with Expr is rejected before any child is
		// reified.
		if (!TypeRep.unify(resultType, givenType)) {
			throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:definition:core:lengthFunction AST.");
		}
		// The four child ASTs must match the four positions in source order.
		if (childASTs.length != 4) {
			throw new SilverError("Production silver:definition:core:lengthFunction expected 4 child(ren), but got " + childASTs.length + ".");
		}
		String[] expectedAnnotationNames = new String[] {"core:location"};
		// The annotations must be exactly the single name core:location, checked by order and by
		// length.
		if (!Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new SilverError("Production silver:definition:core:lengthFunction expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
		}

		Object c__G_3 = null;
		try {
			c__G_3 = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Length_kwd"), childASTs[0]);
		} catch (SilverException e) {
			// Each wrapped failure carries the child name, the expected count of 4 and that
			// child's position.
			throw new ChildReifyTraceException("silver:definition:core:lengthFunction", "_G_3", 4, 0, e);
		}

		Object c__G_2 = null;
		try {
			c__G_2 = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:LParen_t"), childASTs[1]);
		} catch (SilverException e) {
			throw new ChildReifyTraceException("silver:definition:core:lengthFunction", "_G_2", 4, 1, e);
		}

		Object c_e = null;
		try {
			// Only this child is reified against Expr; the other three are reified against their
			// token types.
			c_e = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Expr"), childASTs[2]);
		} catch (SilverException e) {
			throw new ChildReifyTraceException("silver:definition:core:lengthFunction", "e", 4, 2, e);
		}

		Object c__G_0 = null;
		try {
			c__G_0 = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:RParen_t"), childASTs[3]);
		} catch (SilverException e) {
			throw new ChildReifyTraceException("silver:definition:core:lengthFunction", "_G_0", 4, 3, e);
		}

		Object a_core_location = null;
		try {
			// annotationASTs[0] is safe to use because the name check above fixed the list to
			// exactly one entry.
			a_core_location = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch (SilverException e) {
			throw new AnnotationReifyTraceException("silver:definition:core:lengthFunction", "core:location", e);
		}
		return new PlengthFunction(c__G_3, c__G_2, c_e, c__G_0, a_core_location);
	}

// Factory for Nodes of this type
	
	public static final NodeFactory<NExpr> factory = new Factory();
	
	public static final class Factory extends NodeFactory<NExpr> {
		public Factory() {}

		@Override
		public final NExpr invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// Array positions 0 to 3 map to keyword, left parenthesis, e and right parenthesis,
			// matching the index constants.
			return new PlengthFunction(children[0], children[1], children[2], children[3], annotations[0]);
		}
		@Override
		public final FunctionTypeRep getType() {
			// The parameter types are listed in the same order as childTypes and the reify checks,
			// followed by the core:location annotation of type Location.
			return new FunctionTypeRep(new BaseTypeRep("silver:definition:core:Expr"), new TypeRep[]{new BaseTypeRep("silver:definition:core:Length_kwd"),new BaseTypeRep("silver:definition:core:LParen_t"),new BaseTypeRep("silver:definition:core:Expr"),new BaseTypeRep("silver:definition:core:RParen_t")}, new String[]{"core:location"}, new TypeRep[]{new BaseTypeRep("core:Location")});
		}
		@Override
		public final String toString() {
			return "silver:definition:core:lengthFunction";
		}
	}

}
