/*
 * Represents one `!=` comparison node in the expression tree: two Expr operands with the operator
 * token between them, plus a location annotation. Children are held as plain objects and forced on
 * first access through Util.demand, and the forced value is written back so later reads reuse it.
 * Attribute equations live in static arrays of Lazy that every instance shares, indexed by slot
 * numbers from Init. Until initProductionAttributeDefinitions runs, every slot in those arrays is
 * null. The node defines its own unparse and type attributes and does not forward, and reify
 * rebuilds a node from an AST after checking its shape.
 */
package silver.definition.core;

import common.BaseTypeRep;
import common.ConsCell;
import common.Node;
import common.OriginContext;
import common.Reflection;
import common.TypeRep;
import common.Util;
import common.exceptions.AnnotationReifyTraceException;
import common.exceptions.ChildReifyTraceException;
import common.exceptions.SilverError;
import common.exceptions.SilverException;
import common.exceptions.TraceException;

import core.reflect.NAST;

import java.util.Arrays;

/**
 * Production node whose three children sit at fixed positions 0, 1 and 2, given by i_e1, i__G_1
 * and i_e2; those indices key getChild, getChildLazy, childTypes and childInheritedAttributes
 * alike.
 */
public final class Pneq extends silver.definition.core.NExpr {

	// Constructor
	public Pneq(final Object e1,final Object op,final Object e2,final Object core_location) {
		// The location annotation goes to the NExpr superclass, and the children are stored as
		// given, without being demanded.
		super(core_location);
	
		this.child_e1 = e1;
		this.child_op = op;
		this.child_e2 = e2;
	}
	@SuppressWarnings("unused")
	public static Pneq rtConstruct(final core.NOriginInfo origin, final Object e1,final Object op,final Object e2,final Object core_location) {
		return new Pneq(e1,op,e2,core_location);
	}
	

	// Referenced nonterminals which are children
	public static final int i_e1 = 0;
	private Object child_e1;
	/**
	 * Forces the stored child with Util.demand and stores the forced value back in the field
	 * before casting, so the demand happens once per child; a child of the wrong class fails with
	 * ClassCastException at this cast.
	 */
	public final silver.definition.core.NExpr getChild_e1() {
		return (silver.definition.core.NExpr) (child_e1 = common.Util.demand(child_e1));
	}

	public static final int i__G_1 = 1;
	private Object child_op;
	/**
	 * Same demand-and-cache pattern; the operator token is typed TNEQ_t and gets no
	 * inherited-attribute array.
	 */
	public final silver.definition.core.TNEQ_t getChild__G_1() {
		return (silver.definition.core.TNEQ_t) (child_op = common.Util.demand(child_op));
	}

	public static final int i_e2 = 2;
	private Object child_e2;
	public final silver.definition.core.NExpr getChild_e2() {
		return (silver.definition.core.NExpr) (child_e2 = common.Util.demand(child_e2));
	}




	// Child access by numeric index
	public Object getChild(final int index) {
		// An index outside 0..2 yields null rather than an exception.
		switch(index) {
			case i_e1: return getChild_e1();
			case i__G_1: return getChild__G_1();
			case i_e2: return getChild_e2();
			default: return null;
		}
	}

	/**
	 * Returns the stored object as is, without Util.demand, so the caller may get a value that has
	 * not been forced; as with getChild, unknown indices give null.
	 */
	public Object getChildLazy(final int index) {
		switch(index) {
			case i_e1: return child_e1;
			case i__G_1: return child_op;
			case i_e2: return child_e2;
			default: return null;
		}
	}

	public final int getNumberOfChildren() {
		return 3;
	}

	/**
	 * Class of each child by index; the token in slot 1 is the only child that is not an Expr.
	 */
	public static final Class<?>[] childTypes = new Class<?>[] {silver.definition.core.NExpr.class, TNEQ_t.class, silver.definition.core.NExpr.class};


	/**
	 * Number of local attribute occurrences for this production, taken from Init; it sizes
	 * occurs_local, localAttributes and localInheritedAttributes.
	 */
	public static final int num_local_attrs = silver.definition.core.Init.count_local__ON__silver_definition_core_neq;
	public static final String[] occurs_local = new String[num_local_attrs];

	// Initialization of the forwardInhs array
	public static final common.Lazy[] forwardInheritedAttributes = new common.Lazy[NExpr.num_inh_attrs];

	// Initialization of the synthesizedAttributes array
	public static final common.Lazy[] synthesizedAttributes = new common.Lazy[NExpr.num_syn_attrs];

	// Initialization of the childInheritedAttributes array
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[3][];
	static {
		// Only the two Expr children get inherited-attribute arrays; slot i__G_1 stays null, so
		// getChildInheritedAttributes(i__G_1) returns null.
		childInheritedAttributes[i_e1] = new common.Lazy[NExpr.num_inh_attrs];
		childInheritedAttributes[i_e2] = new common.Lazy[NExpr.num_inh_attrs];
	}

	// Initialization of the localAttributes array
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];

	// Initialization of the localInheritedAttributes array
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];

	// Pseudo-constant (but statically initialized)
	public static final common.NodeFactory<silver.definition.core.NExpr> factory = new Factory();

	// The Factory to create instances of this class
	public static final class Factory extends common.NodeFactory<silver.definition.core.NExpr> {
		public Factory() {}
		// Invocation based on an array of children and annotations
		public final NExpr invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// Children are taken positionally as e1, op, e2, and the single annotation from index
			// 0, matching the order declared in getType below.
			return new Pneq(children[0],children[1],children[2],annotations[0]);
		}
		/**
		 * Function type Expr ::= Expr NEQ_t Expr, with one named annotation core:location of type
		 * Location.
		 */
		public final common.FunctionTypeRep getType() {
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:core:Expr"), new common.TypeRep[] {new common.BaseTypeRep("silver:definition:core:Expr"),new common.BaseTypeRep("silver:definition:core:NEQ_t"),new common.BaseTypeRep("silver:definition:core:Expr")}, new String[] {"core:location"}, new common.TypeRep[] {new common.BaseTypeRep("core:Location")});
		}
		public final String toString() {
			return "silver:definition:core:neq";
		}
	}

	/**
	 * Callers that see false here must not call evalForward, which only throws.
	 */
	public final boolean hasForward() {
		return false;
	}

	public final Node evalForward(final common.DecoratedNode context) {
    	throw new common.exceptions.SilverInternalError("Production silver:definition:core:neq erroneously claimed to forward");
	}

	@SuppressWarnings("unchecked")
	public final common.Lazy getForwardInheritedAttributes(final int index) {
		return forwardInheritedAttributes[index];
	}

	@SuppressWarnings("unchecked")
	public final common.Lazy getSynthesized(final int index) {
		return synthesizedAttributes[index];
	}

	@SuppressWarnings("unchecked")
	public final common.Lazy[] getLocalInheritedAttributes(final int key) {
		return localInheritedAttributes[key];
	}
	@SuppressWarnings("unchecked")
	public final common.Lazy[] getChildInheritedAttributes(final int key) {
		return childInheritedAttributes[key];
	}



	@SuppressWarnings("unchecked")
	public final common.Lazy getLocal(final int key) {
		return localAttributes[key];
	}

	// Get the number of attributes occurrences defining or synthesized on this type.
	public final int getNumberOfLocalAttrs() {
		return num_local_attrs;
	}

	// Get the name of an attribute occurrence that is either defined here or synthesized (by its access index)
	public final String getNameOfLocalAttr(final int index) {
		return occurs_local[index];
	}

	// Get the name of this production.
	public final String getName() {
		return "silver:definition:core:neq";
	}

	// Get the type of this production, which includes the return type.
	public final common.TypeRep getType() {
		try {
			// Each child's runtime type must unify with its declared type; any SilverException
			// raised while checking is rewrapped in a TraceException naming the child, so the
			// error says which of e1, _G_1 or e2 was being checked.
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:Expr"), common.Reflection.getType(getChild_e1()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(SilverException e) {
			throw new TraceException("While constructing type of child 'e1' of production 'silver:definition:core:neq'", e);
		}
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:NEQ_t"), common.Reflection.getType(getChild__G_1()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(SilverException e) {
			throw new TraceException("While constructing type of child '_G_1' of production 'silver:definition:core:neq'", e);
		}
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:Expr"), common.Reflection.getType(getChild_e2()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(SilverException e) {
			throw new TraceException("While constructing type of child 'e2' of production 'silver:definition:core:neq'", e);
		}
		return new common.BaseTypeRep("silver:definition:core:Expr");
	}

	/**
	 * Installs the equations into the shared static arrays; after it runs, the unparse and typerep
	 * slots of synthesizedAttributes and the isRoot slot of both operand arrays are set, and all
	 * other slots remain null.
	 */
	static void initProductionAttributeDefinitions() {
		// Definitions of synthesized attributes for this production.
		synthesizedAttributes[silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_Expr] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				// Joins the operands' own unparse strings around " != ", each taken from the
				// decorated child in context; for operands that unparse to "a" and "b", the result
				// is "a != b".
				return new common.StringCatter(((common.StringCatter)context.childDecorated(i_e1).synthesized(silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_Expr)), new common.StringCatter(new common.StringCatter(" != "), ((common.StringCatter)context.childDecorated(i_e2).synthesized(silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_Expr))));
			}
		};
		synthesizedAttributes[silver.definition.core.Init.silver_definition_type_typerep__ON__silver_definition_core_Expr] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				// A != comparison has boolean type whatever its operands are.
				return new silver.definition.type.PboolType();
			}
		};
		// Definitions of inherited attributes for this production's children.
		childInheritedAttributes[i_e1][silver.definition.core.Init.silver_definition_core_isRoot__ON__silver_definition_core_Expr] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				// Marks the left operand as not the root expression; the right operand gets the
				// same value below.
				return false;
			}
		};
		childInheritedAttributes[i_e2][silver.definition.core.Init.silver_definition_core_isRoot__ON__silver_definition_core_Expr] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				return false;
			}
		};
	}

	/**
	 * Rebuilds a neq node from a reflected AST: it checks the requested type, the child count and
	 * the annotation names, then reifies each child and the annotation in order, stopping at the
	 * first failure.
	 */
	public static Pneq reify(final NAST origAST, final ConsCell rules, final TypeRep resultType, 
		final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
		// Sanity check
		assert annotationNames.length == annotationASTs.length;
	
		// Annotation location index
		int core_location_index = 0; 
	
		// Check the type given in resultType and found in the reified AST's node.
		final TypeRep givenType = new BaseTypeRep("silver:definition:core:Expr");
		// resultType must unify with Expr; otherwise this AST cannot stand for the value being
		// asked for.
		if (!TypeRep.unify(resultType, givenType)) {
			throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:definition:core:neq AST.");
		}
		
		// Check number of children, dec and undec, given and found in the reified AST's node.
		if (childASTs.length != 3) {
			// Exactly three children are required, and the error reports the count found.
			throw new SilverError("Production silver:definition:core:neq expected 3 child(ren), but got " + childASTs.length + ".");
		}
	
		// Check annotation names
		final String [] expectedAnnotationNames = {"core:location"};
		// Arrays.equals compares both the names and their order, so the list must be exactly
		// ["core:location"]; an empty list or one with extra names is rejected.
		if (!Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new SilverError("Production silver:definition:core:neq expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
		}
	
		Object e1 = null;
		Object op = null;
		Object e2 = null;
		Object core_location = null;
	
		// Reify the dec children.
		try {
			// A failure is wrapped in ChildReifyTraceException with the child's name, the child
			// count 3 and its index 0, so the trace shows which child could not be rebuilt.
			e1 = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Expr"), childASTs[0]);
		} catch (SilverException cause) { 
			throw new ChildReifyTraceException("silver:definition:core:neq", "e1", 3, 0, cause);
		}
		try {
			op = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:NEQ_t"), childASTs[1]);
		} catch (SilverException cause) { 
			throw new ChildReifyTraceException("silver:definition:core:neq", "_G_1", 3, 1, cause);
		}
		try {
			e2 = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Expr"), childASTs[2]);
		} catch (SilverException cause) { 
			throw new ChildReifyTraceException("silver:definition:core:neq", "e2", 3, 2, cause);
		}
	
		// Reify the annotations
		try {
			// core_location_index is 0 because core:location is the only annotation accepted by
			// the check above.
			core_location = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[core_location_index]);
		} catch (SilverException cause) {
			throw new AnnotationReifyTraceException("silver:definition:core:neq", "core:location", cause);
		}
		return new Pneq(e1, op, e2, core_location);
	}	
	}

// vim: set ts=4 sw=4 :
