/*
 * Models a division expression node made of a left expression, a Divide_t token and a right
 * expression, and supplies its attribute equations and AST rebuild. The equations sit in static
 * Lazy arrays shared by every instance: synthesized equations for unparse and typerep, and an
 * inherited isRoot equation for each Expr child. The static initializer must allocate the two
 * child arrays before initProductionAttributeDefinitions writes into them. Java class
 * initialization guarantees that order, because that method is static on this class. The
 * constructor, rtConstruct, Factory and reify all build the same node from three children and a
 * location.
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

import silver.definition.type.NType;

public final class Pdivide extends NExpr  {
	public static final int i_e1 = 0;
	public static final int i__G_1 = 1;
	public static final int i_e2 = 2;
	/**
	 * Lists the class expected at each position, in the order given by i_e1, i__G_1 and i_e2.
	 */
	public static final Class<?>[] childTypes= {NExpr.class, TDivide_t.class, NExpr.class};
	public static final int num_local_attrs = Init.count_local__ON__silver_definition_core_divide;
	public static final String[] occurs_local = new String[num_local_attrs];

	public Lazy getForwardInheritedAttributes(final int index) {
		return forwardInheritedAttributes[index];
	}
	public static final Lazy[] forwardInheritedAttributes = new Lazy[num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[num_syn_attrs];
	/**
	 * Holds one slot per child. The middle slot, for the token, is never allocated here, so
	 * getChildInheritedAttributes(i__G_1) returns null.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[3][];
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public Lazy getLocal(final int key) {
		return localAttributes[key];
	}
	public Lazy[] getLocalInheritedAttributes(final int key) {
		return localInheritedAttributes[key];
	}
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

	static {
		// only the Expr children receive inherited attributes
		childInheritedAttributes[i_e1] = new Lazy[NExpr.num_inh_attrs];
		childInheritedAttributes[i_e2] = new Lazy[NExpr.num_inh_attrs];
	}

	public Lazy[] getChildInheritedAttributes(final int key) {
		return childInheritedAttributes[key];
	}
	public Lazy getSynthesized(final int index) {
		return synthesizedAttributes[index];
	}
	public final int getNumberOfLocalAttrs() {
		return num_local_attrs;
	}
	public final String getNameOfLocalAttr(final int index) {
		return occurs_local[index];
	}
	public final int getNumberOfChildren() {
		return 3;
	}
	private Object child_e1;
	public final NExpr getChild_e1() {
		// Like the other two getters, this stores the value returned by Util.demand back into its
		// field, so later reads reuse that result.
		return (NExpr) (child_e1 = Util.demand(child_e1));
	}
	private Object child__G_1;
	public final TDivide_t getChild__G_1() {
		return (TDivide_t) (child__G_1 = Util.demand(child__G_1));
	}
	private Object child_e2;
	public final NExpr getChild_e2() {
		return (NExpr) (child_e2 = Util.demand(child_e2));
	}
	public Object getChild(final int index) {
		switch (index) {
			case i_e1: return getChild_e1();
			case i__G_1: return getChild__G_1();
			case i_e2: return getChild_e2();
			default: return null;
		}
	}
	/**
	 * Returns raw field contents without demanding them. Any index outside 0 to 2 yields null,
	 * just as getChild does.
	 */
	public Object getChildLazy(final int index) {
		switch (index) {
			case i_e1: return child_e1;
			case i__G_1: return child__G_1;
			case i_e2: return child_e2;
			default: return null;
		}
	}
public Pdivide(final Object c_e1, final Object c__G_1, final Object c_e2, final Object a_core_location) {
	super(a_core_location);
	this.child_e1 = c_e1;
	this.child__G_1 = c__G_1;
	this.child_e2 = c_e2;
}

public static Pdivide rtConstruct(final NOriginInfo origin, final Object c_e1, final Object c__G_1, final Object c_e2,
		final Object a_core_location) {
	return new Pdivide(c_e1, c__G_1, c_e2, a_core_location);
}

@Override
public boolean hasForward() {
	return false;
}

public Node evalForward(final DecoratedNode context) {
	throw new SilverInternalError("Production silver:definition:core:divide erroneously claimed to forward");
}
public String getName() {
	return "silver:definition:core:divide";
}

public final TypeRep getType() {
	{
		try {
			// Each of the three blocks demands one child and unifies its runtime type with the
			// declared type. Checks run in the order e1, _G_1, e2, so the first mismatching child
			// is the one named in the TraceException.
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:Expr"), Reflection.getType(getChild_e1()))) {
				throw new SilverInternalError("Unification failed.");
			}
		} catch (SilverException e) {
			throw new TraceException("While constructing type of child 'e1' of production 'silver:definition:core:divide'", e);
		}
	}
	{
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:Divide_t"), Reflection.getType(getChild__G_1()))) {
				throw new SilverInternalError("Unification failed.");
			}
		} catch (SilverException e) {
			throw new TraceException("While constructing type of child '_G_1' of production 'silver:definition:core:divide'", e);
		}
	}
	{
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:Expr"), Reflection.getType(getChild_e2()))) {
				throw new SilverInternalError("Unification failed.");
			}
		} catch (SilverException e) {
			throw new TraceException("While constructing type of child 'e2' of production 'silver:definition:core:divide'", e);
		}
	}
	return new BaseTypeRep("silver:definition:core:Expr");
}
static void initProductionAttributeDefinitions() {
	
	// [silver:definition:core:divide] silver:langutil:unparse
	synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_definition_core_Expr] = new Lazy() {
	
		@Override
		public final Object eval(final DecoratedNode context) {
			OriginContext originCtx = context.originCtx;
			// Joins the left and right unparse strings with " / " between them, so operands that
			// unparse to "a" and "b" give "a / b". The token at index 1 is not read, and indices 0
			// and 2 must stay in step with i_e1 and i_e2.
			return new StringCatter(
			(StringCatter) context.childDecorated
			(0).
			synthesized(Init.silver_langutil_unparse__ON__silver_definition_core_Expr),
			new StringCatter(new StringCatter(" / "),
			(StringCatter) context.childDecorated
			(2).
			synthesized(Init.silver_langutil_unparse__ON__silver_definition_core_Expr)));
		}
	
	};
	
	// [silver:definition:core:divide] silver:definition:type:typerep
	synthesizedAttributes[Init.silver_definition_type_typerep__ON__silver_definition_core_Expr] = new Lazy() {
	
		@Override
		public final Object eval(final DecoratedNode context) {
			OriginContext originCtx = context.originCtx;
			// The node's type is taken from the left operand alone; the right operand's typerep is
			// never read here. For operands typed A and B, the result is A.
			return (NType) 
			context.childDecorated
			(0).
			synthesized(Init.silver_definition_type_typerep__ON__silver_definition_core_Expr);
		}
	
	};
	
	// [silver:definition:core:divide] silver:definition:core:isRoot
	childInheritedAttributes[i_e1][Init.silver_definition_core_isRoot__ON__silver_definition_core_Expr] = new Lazy() {
		@Override
		public final Object eval(final DecoratedNode context) {
			OriginContext originCtx = context.originCtx;
			// Both operands receive isRoot false, this one for e1 and the one below for e2,
			// whatever value this node itself receives.
			return false;
		}
	};
	
	// [silver:definition:core:divide] silver:definition:core:isRoot
	childInheritedAttributes[i_e2][Init.silver_definition_core_isRoot__ON__silver_definition_core_Expr] = new Lazy() {
		@Override
		public final Object eval(final DecoratedNode context) {
			OriginContext originCtx = context.originCtx;
			return false;
		}
	};
	
}
	/**
	 * Checks that resultType unifies with Expr, that there are exactly three child ASTs, and that
	 * the annotation names are exactly core:location. It then reifies e1, _G_1 and e2 in that
	 * order, and the location last.
	 */
	public static Pdivide reify(final NAST origAST, final ConsCell rules, final TypeRep resultType, final NAST[] childASTs,
			final String[] annotationNames, final NAST[] annotationASTs) {
		assert(annotationNames.length == annotationASTs.length);
		int ia_core_location = 0;
		{
			final TypeRep givenType = new BaseTypeRep("silver:definition:core:Expr");
			if(!TypeRep.unify(resultType, givenType)) {
				throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:definition:core:divide AST.");
			}
		}
		if(childASTs.length != 3) {
			throw new SilverError("Production silver:definition:core:divide expected " + 3 + " child(ren), but got " + childASTs.length + ".");
		}
		{
			final String[] expectedAnnotationNames = {"core:location"};
			if(!Arrays.equals(annotationNames, expectedAnnotationNames)) {
				throw new SilverError("Production silver:definition:core:divide expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
			}
		}
		Object c_e1 = null;
		Object c__G_1;
		try{
			// Each try block reifies one child and sets the next variable to null. The exception
			// carries the child name, the count 3 and the index, so a failure in childASTs[1] is
			// reported as _G_1 at index 1.
			c_e1 = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Expr"), childASTs[0]);
			c__G_1 = null;
		} catch (SilverException e) {
			throw new ChildReifyTraceException("silver:definition:core:divide", "e1", 3, 0, e);
		}
		Object c_e2;
		try{
			c__G_1 = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Divide_t"), childASTs[1]);
			c_e2 = null;
		} catch (SilverException e) {
			throw new ChildReifyTraceException("silver:definition:core:divide", "_G_1", 3, 1, e);
		}
		Object a_core_location;
		try{
			c_e2 = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Expr"), childASTs[2]);
			a_core_location = null;
		} catch (SilverException e) {
			throw new ChildReifyTraceException("silver:definition:core:divide", "e2", 3, 2, e);
		}
		try {
			// Reading annotationASTs[0] depends on annotationASTs being as long as
			// annotationNames, which is only asserted.
			a_core_location = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch (SilverException e) {
			throw new AnnotationReifyTraceException("silver:definition:core:divide", "core:location", e);
		}
		return new silver.definition.core.Pdivide(c_e1, c__G_1, c_e2, a_core_location);
	}public static final NodeFactory<NExpr> factory = new Factory();
	
	public static final class Factory extends NodeFactory<NExpr> {
		
		@Override
		public final NExpr invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// Children map by position to e1, the token and e2, and annotations[0] becomes the
			// location. originCtx is not used.
			return new Pdivide(children[0], children[1], children[2], annotations[0]);
		}
		
		@Override
		public final FunctionTypeRep getType() {
			// Signature: result Expr, children Expr, Divide_t and Expr in that order, and one
			// annotation core:location of type core:Location.
			return new FunctionTypeRep(new BaseTypeRep("silver:definition:core:Expr"), new TypeRep[] {new BaseTypeRep("silver:definition:core:Expr"), new BaseTypeRep("silver:definition:core:Divide_t"), new BaseTypeRep("silver:definition:core:Expr")}, new String[] {"core:location"}, new TypeRep[] {new BaseTypeRep("core:Location")});
		}
		
		@Override
		public final String toString() {
			return "silver:definition:core:divide";
		}
	}
	
}
