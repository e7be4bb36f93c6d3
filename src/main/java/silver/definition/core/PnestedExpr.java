/*
 * Represents a parenthesized expression node: a left-parenthesis token, an inner Expr and a
 * right-parenthesis token, plus a location annotation. Children are stored as given and forced on
 * first access through Util.demand, which caches the result in the field. Unlike neq, this node
 * forwards: evalForward hands back the inner expression undecorated, and only unparse gets an
 * equation of its own. The static Lazy arrays are shared by every instance and indexed by Init
 * slot numbers, and initProductionAttributeDefinitions fills the unparse slot. reify rebuilds the
 * node from an AST after checking its shape.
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
 * Children sit at positions 0, 1 and 2 under the index names i__G_2, i_e and i__G_0; the fields
 * child_lparen, child_e and child_rparen map to them in that order.
 */
public final class PnestedExpr extends silver.definition.core.NExpr {

	// Constructor
	public PnestedExpr(final Object lparen,final Object e,final Object rparen,final Object core_location) {
		super(core_location);
	
		// Children are kept as given, and the getters below demand them on first use.
		this.child_lparen = lparen;
		this.child_e = e;
		this.child_rparen = rparen;
	}
	@SuppressWarnings("unused")
	public static PnestedExpr rtConstruct(final core.NOriginInfo origin, final Object lparen,final Object e,final Object rparen,final Object core_location) {
		return new PnestedExpr(lparen,e,rparen,core_location);
	}
	

	// Referenced nonterminals which are children
	public static final int i__G_2 = 0;
	private Object child_lparen;
	public final silver.definition.core.TLParen_t getChild__G_2() {
		// Forces and caches the left-parenthesis child, then casts it to TLParen_t.
		return (silver.definition.core.TLParen_t) (child_lparen = common.Util.demand(child_lparen));
	}

	public static final int i_e = 1;
	private Object child_e;
	public final silver.definition.core.NExpr getChild_e() {
		// Same pattern for the inner expression, the only Expr child and the one used for
		// forwarding and unparse.
		return (silver.definition.core.NExpr) (child_e = common.Util.demand(child_e));
	}

	public static final int i__G_0 = 2;
	private Object child_rparen;
	public final silver.definition.core.TRParen_t getChild__G_0() {
		return (silver.definition.core.TRParen_t) (child_rparen = common.Util.demand(child_rparen));
	}




	// Child access by numeric index
	public Object getChild(final int index) {
		// Indices outside 0..2 give null.
		switch(index) {
			case i__G_2: return getChild__G_2();
			case i_e: return getChild_e();
			case i__G_0: return getChild__G_0();
			default: return null;
		}
	}

	/**
	 * Returns the raw stored values without forcing them, using the same index mapping as
	 * getChild.
	 */
	public Object getChildLazy(final int index) {
		switch(index) {
			case i__G_2: return child_lparen;
			case i_e: return child_e;
			case i__G_0: return child_rparen;
			default: return null;
		}
	}

	public final int getNumberOfChildren() {
		return 3;
	}

	/**
	 * Declared child classes in index order; only slot 1 is an Expr.
	 */
	public static final Class<?>[] childTypes = new Class<?>[] {TLParen_t.class, silver.definition.core.NExpr.class, TRParen_t.class};


	public static final int num_local_attrs = silver.definition.core.Init.count_local__ON__silver_definition_core_nestedExpr;
	public static final String[] occurs_local = new String[num_local_attrs];

	// Initialization of the forwardInhs array
	public static final common.Lazy[] forwardInheritedAttributes = new common.Lazy[NExpr.num_inh_attrs];

	// Initialization of the synthesizedAttributes array
	public static final common.Lazy[] synthesizedAttributes = new common.Lazy[NExpr.num_syn_attrs];

	// Initialization of the childInheritedAttributes array
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[3][];
	static {
		// Only the inner expression gets an inherited-attribute array, and both parenthesis slots
		// stay null. initProductionAttributeDefinitions writes no equations into this array, so
		// every slot in it stays null.
		childInheritedAttributes[i_e] = new common.Lazy[NExpr.num_inh_attrs];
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
			// Maps children[0..2] to lparen, e and rparen, and annotations[0] to the location.
			return new PnestedExpr(children[0],children[1],children[2],annotations[0]);
		}
		public final common.FunctionTypeRep getType() {
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:core:Expr"), new common.TypeRep[] {new common.BaseTypeRep("silver:definition:core:LParen_t"),new common.BaseTypeRep("silver:definition:core:Expr"),new common.BaseTypeRep("silver:definition:core:RParen_t")}, new String[] {"core:location"}, new common.TypeRep[] {new common.BaseTypeRep("core:Location")});
		}
		public final String toString() {
			return "silver:definition:core:nestedExpr";
		}
	}

	/**
	 * True, so evalForward below is the valid path for this production.
	 */
	public final boolean hasForward() {
		return true;
	}

	public final Node evalForward(final common.DecoratedNode context) {
		// The forward is the inner child, taken in its decorated form from context and then
		// undecorated, so the forward tree no longer contains the parentheses; for the input (x),
		// the forward is the node for x.
		return (silver.definition.core.NExpr) (context.childDecorated(silver.definition.core.PnestedExpr.i_e).undecorate());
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
		return "silver:definition:core:nestedExpr";
	}

	// Get the type of this production, which includes the return type.
	public final common.TypeRep getType() {
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:LParen_t"), common.Reflection.getType(getChild__G_2()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(SilverException e) {
			throw new TraceException("While constructing type of child '_G_2' of production 'silver:definition:core:nestedExpr'", e);
		}
		try {
			// The three unification checks follow the declared types LParen_t, Expr and RParen_t;
			// a SilverException from any of them is wrapped in a TraceException that names the
			// child as _G_2, e or _G_0.
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:Expr"), common.Reflection.getType(getChild_e()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(SilverException e) {
			throw new TraceException("While constructing type of child 'e' of production 'silver:definition:core:nestedExpr'", e);
		}
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:RParen_t"), common.Reflection.getType(getChild__G_0()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(SilverException e) {
			throw new TraceException("While constructing type of child '_G_0' of production 'silver:definition:core:nestedExpr'", e);
		}
		return new common.BaseTypeRep("silver:definition:core:Expr");
	}

	/**
	 * Only the unparse equation is defined here; every other synthesized slot stays null.
	 */
	static void initProductionAttributeDefinitions() {
		// Definitions of synthesized attributes for this production.
		synthesizedAttributes[silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_Expr] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				// Wraps the inner expression's unparse, taken from the decorated child, in
				// parentheses; an inner unparse of "a + b" yields "(a + b)".
				return new common.StringCatter(new common.StringCatter("("), new common.StringCatter(((common.StringCatter)context.childDecorated(i_e).synthesized(silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_Expr)), new common.StringCatter(")")));
			}
		};
	}

	/**
	 * Rebuilds a nestedExpr from an AST in the same order as neq: type check, child count,
	 * annotation names, then each child and the location, aborting at the first failure.
	 */
	public static PnestedExpr reify(final NAST origAST, final ConsCell rules, final TypeRep resultType, 
		final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
		// Sanity check
		assert annotationNames.length == annotationASTs.length;
	
		// Annotation location index
		int core_location_index = 0; 
	
		// Check the type given in resultType and found in the reified AST's node.
		final TypeRep givenType = new BaseTypeRep("silver:definition:core:Expr");
		// The requested type must unify with Expr.
		if (!TypeRep.unify(resultType, givenType)) {
			throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:definition:core:nestedExpr AST.");
		}
		
		// Check number of children, dec and undec, given and found in the reified AST's node.
		if (childASTs.length != 3) {
			throw new SilverError("Production silver:definition:core:nestedExpr expected 3 child(ren), but got " + childASTs.length + ".");
		}
	
		// Check annotation names
		final String [] expectedAnnotationNames = {"core:location"};
		// The annotation names must equal ["core:location"] exactly, in the same order.
		if (!Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new SilverError("Production silver:definition:core:nestedExpr expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
		}
	
		Object lparen = null;
		Object e = null;
		Object rparen = null;
		Object core_location = null;
	
		// Reify the dec children.
		try {
			// Each child is reified against its expected type; a failure carries the production
			// name, the child name (_G_2, e or _G_0), the count 3 and the child's index.
			lparen = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:LParen_t"), childASTs[0]);
		} catch (SilverException cause) { 
			throw new ChildReifyTraceException("silver:definition:core:nestedExpr", "_G_2", 3, 0, cause);
		}
		try {
			e = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Expr"), childASTs[1]);
		} catch (SilverException cause) { 
			throw new ChildReifyTraceException("silver:definition:core:nestedExpr", "e", 3, 1, cause);
		}
		try {
			rparen = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:RParen_t"), childASTs[2]);
		} catch (SilverException cause) { 
			throw new ChildReifyTraceException("silver:definition:core:nestedExpr", "_G_0", 3, 2, cause);
		}
	
		// Reify the annotations
		try {
			// Index 0 holds the only accepted annotation, core:location.
			core_location = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[core_location_index]);
		} catch (SilverException cause) {
			throw new AnnotationReifyTraceException("silver:definition:core:nestedExpr", "core:location", cause);
		}
		return new PnestedExpr(lparen, e, rparen, core_location);
	}	
	}

// vim: set ts=4 sw=4 :
