/*
 * Builds the binary expression node for multiplication: a left and a right expression around a
 * Multiply_t token child, with the attribute equations that apply to it. The constructor stores
 * children without evaluating them, and the typed getters force each child and cache the result,
 * which getChild, getType and equation evaluation depend on. Equations are kept in static Lazy
 * arrays that all instances share; initProductionAttributeDefinitions must fill them before
 * evaluation. reify checks and rebuilds a node from a reflected AST, and Factory builds one from
 * argument arrays given by position.
 */
package silver.definition.core;

import common.DecoratedNode;
import common.Lazy;

import core.NOriginInfo;
import core.reflect.NAST;

public final class Pmultiply extends silver.definition.core.NExpr  {

	/**
	 * These child positions index the constructor order, reify's childASTs,
	 * childInheritedAttributes and the childDecorated calls, so changing one means changing them
	 * all.
	 */
	public static final int i_e1 = 0;
	public static final int i__G_1 = 1;
	public static final int i_e2 = 2;
/**
 * Expected Java class of each child, in position order.
 */
public static final Class<?> [] childTypes = {silver.definition.core.NExpr.class,silver.definition.core.TMultiply_t.class,silver.definition.core.NExpr.class};

	public static final int num_local_attrs = Init.count_local__ON__silver_definition_core_multiply;
	public static final String[] occurs_local = new String [num_local_attrs];
	/**
	 * Sized by NExpr's inherited-attribute count; nothing is assigned here because this production
	 * does not forward.
	 */
	public static final Lazy[] forwardInheritedAttributes = new Lazy[silver.definition.core.NExpr.num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[silver.definition.core.NExpr.num_syn_attrs];
	/**
	 * Only positions 0 and 2 receive inner arrays; the token child at position 1 takes no
	 * inherited attributes, so its entry remains null.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[3][];
	static {
		childInheritedAttributes[i_e1] = new Lazy[silver.definition.core.NExpr.num_inh_attrs];
		childInheritedAttributes[i_e2] = new Lazy[silver.definition.core.NExpr.num_inh_attrs];
	}
	public static final Lazy[] localAttributes = new Lazy [num_local_attrs];
	/**
	 * Outer array only; each entry is null unless assigned elsewhere.
	 */
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
	
	/**
	 * Starts as the constructor argument and is replaced by the forced value the first time its
	 * getter runs.
	 */
	private Object child_e1;
	private Object child__G_1;
	private Object child_e2;

	/**
	 * Hands the location to NExpr and keeps the children as given, without forcing them.
	 */
	public Pmultiply(final Object c_e1, final Object c__G_1, final Object c_e2, final Object a_core_location) {
		super(a_core_location);

		child_e1 = c_e1;
		child__G_1 = c__G_1;
		child_e2 = c_e2;
	}
	public static Pmultiply rtConstruct(final NOriginInfo origin, final Object c_e1, final Object c__G_1, final Object c_e2, final Object a_core_location) {
		return new silver.definition.core.Pmultiply(c_e1, c__G_1, c_e2, a_core_location);
	}
// ----------------------------- Children -----------------------------------	

	public final silver.definition.core.NExpr getChild_e1() {
		// Storing the forced value back means common.Util.demand is not applied to the original
		// value again on later calls; a value that is not an NExpr fails the cast.
		child_e1 = common.Util.demand(child_e1);
		return (silver.definition.core.NExpr) child_e1;
	}

	public final silver.definition.core.TMultiply_t getChild__G_1() {
		child__G_1 = common.Util.demand(child__G_1);
		return (silver.definition.core.TMultiply_t) child__G_1;
	}

	public final silver.definition.core.NExpr getChild_e2() {
		child_e2 = common.Util.demand(child_e2);
		return (silver.definition.core.NExpr) child_e2;
	}


	@Override
	public Object getChild(final int i) {
		// Index 0, 1 or 2 forces and returns that child; any other index returns null.
		switch(i) {
		case i_e1: return getChild_e1();// 0
		case i__G_1: return getChild__G_1();// 1
		case i_e2: return getChild_e2();// 2
		default : return null;
		}
	}
	@Override
	public Object getChildLazy(final int i) {
		// Gives the stored value as it is, which may be unevaluated if the corresponding getter
		// has not been called yet.
		switch(i) {
		case i_e1: return child_e1;// 0
		case i__G_1: return child__G_1;// 1
		case i_e2: return child_e2;// 2
		default : return null;
		}
	}
	@Override
	public final int getNumberOfChildren() {
		return 3;
	}
	@Override
	public Lazy getSynthesized(final int index) {
		// An index outside the synthesized table throws ArrayIndexOutOfBoundsException; a slot no
		// equation was assigned to returns null.
		return synthesizedAttributes[index];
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
		return false;
	}
	@Override
	public common.Node evalForward(final common.DecoratedNode context) {
		// Unreachable through normal use, since hasForward reports false.
		throw new common.exceptions.SilverInternalError("Production silver:definition:core:multiply erroneously claimed to forward");
	}
	@Override
	public Lazy getForwardInheritedAttributes(final int index) {
		return forwardInheritedAttributes[index];
	}
	@Override
	public Lazy getLocal(final int index) {
		return localAttributes[index];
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
	public String getName() { return "silver:definition:core:multiply"; }
	@Override
	public final common.TypeRep getType() {
		try {
		// Forcing and unifying happen child by child in the order e1, _G_1, e2; a failed
		// unification stops the remaining checks and is wrapped with the name of the child
		// involved.
		if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:Expr"), common.Reflection.getType(this.getChild_e1()))) {
			throw new common.exceptions.SilverInternalError("Unification failed.");
		}
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'e1' of production 'silver:definition:core:multiply'", e);
		}
		try {
		if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:Multiply_t"), common.Reflection.getType(this.getChild__G_1()))) {
			throw new common.exceptions.SilverInternalError("Unification failed.");
		}
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child '_G_1' of production 'silver:definition:core:multiply'", e);
		}
		try {
		if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:Expr"), common.Reflection.getType(this.getChild_e2()))) {
			throw new common.exceptions.SilverInternalError("Unification failed.");
		}
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'e2' of production 'silver:definition:core:multiply'", e);
		}
		// Returned only after all three children unified with their declared types.
		return  new common.BaseTypeRep("silver:definition:core:Expr");
	}
	/**
	 * Populates the shared equation tables; evaluating a node before this runs finds null in these
	 * slots.
	 */
	static final void initProductionAttributeDefinitions() {
		 //silver:definition:core:multiply silver:langutil:unparse silver:definition:core:Expr 
		synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_definition_core_Expr] = new Lazy() {
			public final Object eval(final DecoratedNode context) {
				common.OriginContext originCtx = context.originCtx;
				// Concatenates left unparse, " * " and right unparse; operands unparsing to x and
				// y give "x * y". The operator token is not read.
				return new common.StringCatter(((common.StringCatter)context.childDecorated(i_e1).synthesized(Init.silver_langutil_unparse__ON__silver_definition_core_Expr)), new common.StringCatter(new common.StringCatter(" * ") , ((common.StringCatter)context.childDecorated(i_e2).synthesized(Init.silver_langutil_unparse__ON__silver_definition_core_Expr))));
			}
		};
 		
 		 //silver:definition:core:multiply silver:definition:type:typerep silver:definition:core:Expr 
		synthesizedAttributes[Init.silver_definition_type_typerep__ON__silver_definition_core_Expr] = new Lazy() {
			public final Object eval(final DecoratedNode context) {
				common.OriginContext originCtx = context.originCtx;
				// Reuses the left operand's typerep as this node's type; the right operand is not
				// consulted.
				return (silver.definition.type.NType)context.childDecorated(i_e1).synthesized(Init.silver_definition_type_typerep__ON__silver_definition_core_Expr);
			}
		};
 		
 		 //silver:definition:core:multiply.e1 silver:definition:core:isRoot  
		childInheritedAttributes[i_e1][Init.silver_definition_core_isRoot__ON__silver_definition_core_Expr] = new Lazy() {
			public final Object eval(final DecoratedNode context) {
				common.OriginContext originCtx = context.originCtx;
				// Neither operand is the root of an expression, so isRoot is false for each.
				return false;
			}
		};
 		
 		 //silver:definition:core:multiply.e2 silver:definition:core:isRoot  
		childInheritedAttributes[i_e2][Init.silver_definition_core_isRoot__ON__silver_definition_core_Expr] = new Lazy() {
			// Stored in the inner array created for position 2 in the static block.
			public final Object eval(final DecoratedNode context) {
				common.OriginContext originCtx = context.originCtx;
				return false;
			}
		};
 		
	}
	public static final class Factory extends common.NodeFactory<silver.definition.core.NExpr> {
		@Override
		public final silver.definition.core.NExpr invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// No length checks: fewer than three children or no annotation entry throws
			// ArrayIndexOutOfBoundsException.
			return new Pmultiply(children[0], children[1], children[2], annotations[0]);
		}
		@Override
		public final common.FunctionTypeRep getType() {
			// Signature matches the constructor: Expr, Multiply_t and Expr producing Expr, with
			// the annotation core:location of type core:Location.
			return new common.FunctionTypeRep(
				new common.BaseTypeRep("silver:definition:core:Expr"),
				new common.TypeRep[] {
					new common.BaseTypeRep("silver:definition:core:Expr"),
					new common.BaseTypeRep("silver:definition:core:Multiply_t"),
					new common.BaseTypeRep("silver:definition:core:Expr")
				},
				new String[] {
					"core:location"
				},
				new common.TypeRep[] {
					new common.BaseTypeRep("core:Location")
				}
			);
		}
		@Override
		public final String toString() {
			return "silver:definition:core:multiply";
		}
	}
	public static final common.NodeFactory<silver.definition.core.NExpr> factory = new Factory();
	
	/**
	 * Validates before building: result type first, then child count, then annotation names, then
	 * reifies children in position order and the location last; any failure throws before a node
	 * exists.
	 */
	public final static Pmultiply reify(final NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
		// Active only when assertions are enabled.
		assert(annotationNames.length == annotationASTs.length);
		// Position 0 is safe because the annotation check below admits only the exact array
		// {"core:location"}.
		int ia_core_location = 0;
		// Verify resultType = Expr.
		{
		common.TypeRep givenType = new common.BaseTypeRep("silver:definition:core:Expr");
		// Rejects a requested type that does not unify with Expr before doing any child work.
		if(!common.TypeRep.unify(resultType, givenType))
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:definition:core:multiply AST.");
		}

		// Verify correct number of reified children.
		if(childASTs.length != 3)
			throw new common.exceptions.SilverError("Production silver:definition:core:multiply expected 3 child(ren), but got " + childASTs.length + ".");
		// Verify correct annotations.
		final String[] expectedAnnotationNames = {"core:location"};
		// Order and count both matter to Arrays.equals, so missing, extra or reordered annotation
		// names all fail.
		if(!java.util.Arrays.equals(annotationNames, expectedAnnotationNames))
			throw new common.exceptions.SilverError("Production silver:definition:core:multiply expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		Object c_e1;
		{
			try {
				c_e1 = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:Expr"), childASTs[0]);
			} catch(common.exceptions.SilverException e) {
				// Wraps the cause with the production name, child name, child count and index of
				// the child that failed to reify.
				throw new common.exceptions.ChildReifyTraceException("silver:definition:core:multiply", "e1", 3, 0, e);
			}
		}
		Object c__G_1;
		{
			try {
				c__G_1 = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:Multiply_t"), childASTs[1]);
			} catch(common.exceptions.SilverException e) {
				throw new common.exceptions.ChildReifyTraceException("silver:definition:core:multiply", "_G_1", 3, 1, e);
			}
		}
		Object c_e2;
		{
			try {
				c_e2 = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:Expr"), childASTs[2]);
			} catch(common.exceptions.SilverException e) {
				throw new common.exceptions.ChildReifyTraceException("silver:definition:core:multiply", "e2", 3, 2, e);
			}
		}
		Object a_core_location;
		{
		try {
				a_core_location = common.Reflection.reify(rules, new common.BaseTypeRep("core:Location"), annotationASTs[ia_core_location]);
			} catch(common.exceptions.SilverException e) {
				throw new common.exceptions.AnnotationReifyTraceException("silver:definition:core:multiply", "core:location", e);
			}
		}

		// The argument order matches the constructor parameters.
		return new silver.definition.core.Pmultiply(
			c_e1,
			c__G_1,
			c_e2,
			a_core_location
		);
	}
}

// vim: filetype=java:noexpandtab:ts=4:sw=4
