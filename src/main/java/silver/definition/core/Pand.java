/*
 * Builds and describes an expression node for a conjunction with three children: two Expr operands
 * and an And_t token between them. Children are stored as given, possibly unevaluated, and are
 * forced and cached on first access. Static attribute tables are shared by every instance and are
 * filled once by initProductionAttributeDefinitions. In those tables, unparse joins the operands'
 * unparse with " && ", typerep is a bool type, and both operands receive isRoot false. Nodes come
 * from the constructor, the shared Factory, or reify, which checks the result type, child count
 * and annotation names before reifying children in order.
 */
package silver.definition.core;

import common.BaseTypeRep;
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

import java.util.Arrays;

import silver.definition.type.PboolType;

public final class Pand extends NExpr  {


	/**
	 * These indices must match the order in childTypes, the getChild switches, Factory.invoke and
	 * reify, which all place e1 at 0, _G_1 at 1 and e2 at 2.
	 */
	public static final int i_e1 = 0;
	public static final int i__G_1 = 1;
	public static final int i_e2 = 2;
	public static final Class<?> [] childTypes = { NExpr.class, TAnd_t.class, NExpr.class };
	/**
	 * The count comes from Init, and every local-attribute array below is sized by it and shared
	 * across all instances.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_definition_core_and;
	public static final String [] occurs_local = new String [num_local_attrs];
	public static final Lazy [] forwardInheritedAttributes = new Lazy[NExpr.num_inh_attrs];
	public static final Lazy [] synthesizedAttributes = new Lazy[NExpr.num_syn_attrs];
	/**
	 * Only slots i_e1 and i_e2 get arrays, so getChildInheritedAttributes(i__G_1) returns null
	 * because the token child has no inherited attributes here.
	 */
	public static final Lazy [][] childInheritedAttributes = new Lazy[3][];
	static {
			childInheritedAttributes[i_e1] = new Lazy[NExpr.num_inh_attrs];	childInheritedAttributes[i_e2] = new Lazy[NExpr.num_inh_attrs];
	}
	public static final Lazy [] localAttributes = new Lazy [num_local_attrs];
	public static final Lazy [][] localInheritedAttributes = new Lazy [num_local_attrs][];

	


/**
 * Each field first holds whatever the caller passed, which may still be lazy, and its getter
 * overwrites it with the demanded value.
 */
private Object child_e1;
private Object child__G_1;
private Object child_e2;
public Pand(final Object e1, final Object _G_1, final Object e2, final Object location) {
	super(location);

	this.child_e1 = e1;
	this.child__G_1 = _G_1;
	this.child_e2 = e2;
}
@SuppressWarnings("unchecked")
public static Pand rtConstruct(final core.NOriginInfo origin, final Object e1, final Object _G_1, final Object e2, final Object location) {
	return new Pand(e1, _G_1, e2, location);
}

/**
 * Writing the result of Util.demand back into the field means later calls reuse the forced child
 * instead of demanding it again.
 */
public final NExpr getChild_e1() { return (NExpr) (child_e1 = Util.demand(child_e1)); }

public final TAnd_t getChild__G_1() { return (TAnd_t) (child__G_1 = Util.demand(child__G_1)); }

public final NExpr getChild_e2() { return (NExpr) (child_e2 = Util.demand(child_e2)); }

/**
 * This forces the child, and an index outside 0 to 2 returns null instead of throwing.
 */
public Object getChild(final int i) {
	switch(i) {
	case i_e1: return getChild_e1();
	case i__G_1: return getChild__G_1();
	case i_e2: return getChild_e2();
	default: return null;
	}
}
/**
 * This returns the stored value without forcing it, so the caller may receive a child that has not
 * been evaluated yet.
 */
public Object getChildLazy(final int i) {
	switch(i) {
	case i_e1: return this.child_e1;
	case i__G_1: return this.child__G_1;
	case i_e2: return this.child_e2;
	default: return null;
	}
}
public final int getNumberOfChildren() { return 3; }
/**
 * These lookups index the shared static tables, so an attribute with no definition yields null and
 * an index past the table size throws ArrayIndexOutOfBoundsException.
 */
public Lazy getSynthesized(final int i) { return synthesizedAttributes[i]; }
public Lazy[] getLocalInheritedAttributes(final int i) { return localInheritedAttributes[i]; }
public Lazy[] getChildInheritedAttributes(final int i) { return childInheritedAttributes[i]; }
@Override
public boolean hasForward() { return false; }
/**
 * hasForward returns false, so any call here means the caller ignored that answer, and it always
 * throws.
 */
public Node evalForward(final common.DecoratedNode context) { throw new SilverInternalError("Production silver:definition:core:and erroneously claimed to forward"); }
public Lazy getForwardInheritedAttributes(final int i) { return forwardInheritedAttributes[i]; }
public Lazy getLocal(final int key) { return localAttributes[key]; }
public final int getNumberOfLocalAttrs() { return num_local_attrs; }
public final String getNameOfLocalAttr(final int i) { return occurs_local[i]; }
public String getName() { return "silver:definition:core:and"; }
/**
 * All three children are forced here, and each must unify with its declared base type. A failure
 * is wrapped in a TraceException naming that child before Expr is returned.
 */
public final TypeRep getType() {
	try {
	if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:Expr"), Reflection.getType(getChild_e1()))) throw new SilverInternalError("Unification failed."); } catch(SilverException e) { throw new TraceException("While constructing type of child 'e1' of production 'silver:definition:core:and'", e); }
	try {
	if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:And_t"), Reflection.getType(getChild__G_1()))) throw new SilverInternalError("Unification failed."); } catch(SilverException e) { throw new TraceException("While constructing type of child '_G_1' of production 'silver:definition:core:and'", e); }
	try {
	if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:Expr"), Reflection.getType(getChild_e2()))) throw new SilverInternalError("Unification failed."); } catch(SilverException e) { throw new TraceException("While constructing type of child 'e2' of production 'silver:definition:core:and'", e); }
	return new BaseTypeRep("silver:definition:core:Expr");
}

/**
 * This must run before any node's attributes are demanded, because until then every table slot is
 * null.
 */
static void initProductionAttributeDefinitions() {
	
	synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_definition_core_Expr] = new Lazy() {
		public final Object eval(final common.DecoratedNode context) {
			final OriginContext originCtx = context.originCtx;
			// For example, operands that unparse to "x" and "y" yield "x && y".
			return new StringCatter( (context.childDecorated(i_e1).<common.StringCatter>synthesized(Init.silver_langutil_unparse__ON__silver_definition_core_Expr)), new StringCatter(new StringCatter(" && "), (context.childDecorated(i_e2).<common.StringCatter>synthesized(Init.silver_langutil_unparse__ON__silver_definition_core_Expr))));
		}
	};
	synthesizedAttributes[Init.silver_definition_type_typerep__ON__silver_definition_core_Expr] = new Lazy() {
		public final Object eval(final common.DecoratedNode context) {
			final OriginContext originCtx = context.originCtx;
			// The result is bool whatever the operands are, and this attribute does not inspect
			// the operand types.
			return new PboolType();
		}
	};
	
	// Both operands are marked as not the root expression because they sit beneath this node.
	childInheritedAttributes[i_e1][Init.silver_definition_core_isRoot__ON__silver_definition_core_Expr] = new Lazy() {
		public final Object eval(final common.DecoratedNode context) {
			final OriginContext originCtx = context.originCtx;
			return false;
		}
	};
	childInheritedAttributes[i_e2][Init.silver_definition_core_isRoot__ON__silver_definition_core_Expr] = new Lazy() {
		public final Object eval(final common.DecoratedNode context) {
			final OriginContext originCtx = context.originCtx;
			return false;
		}
	};
}

/**
 * A single shared factory instance serves every construction by name.
 */
public static final NodeFactory<NExpr> factory = new Factory();
public static final class Factory extends NodeFactory<NExpr> {
	public Factory() { super(); }
	/**
	 * Children must arrive in positions 0 to 2 as e1, _G_1, e2, with location as annotation 0, and
	 * shorter arrays throw ArrayIndexOutOfBoundsException.
	 */
	public final NExpr invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
		return new Pand(children[0], children[1], children[2], annotations[0]);
	}
	public final FunctionTypeRep getType() {
		// The result is Expr, from parameters Expr, And_t and Expr plus one named annotation
		// core:location of type core:Location.
		return new FunctionTypeRep(new BaseTypeRep("silver:definition:core:Expr"), new TypeRep[] { new BaseTypeRep("silver:definition:core:Expr"), new BaseTypeRep("silver:definition:core:And_t"), new BaseTypeRep("silver:definition:core:Expr") }, new String[] { "core:location" }, new TypeRep[] { new BaseTypeRep("core:Location") });
	}
	public final String toString() { return "silver:definition:core:and"; }
}
public static Pand reify(final core.reflect.NAST origAST, final common.ConsCell rules, final TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
	// This assert is checked only when assertions are enabled, so validation below does not rely
	// on it.
	assert annotationNames.length == annotationASTs.length;
	int locationIndex = 0;

	final TypeRep givenType = new BaseTypeRep("silver:definition:core:Expr");

	// Unification may bind type variables inside resultType, and a mismatch is reported as a
	// SilverError.
	if(!TypeRep.unify(resultType, givenType)) {
		throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:definition:core:and AST.");
	}

	// For example, two child ASTs produce "expected 3 child(ren), but got 2."
	if(childASTs.length != 3) {
		throw new SilverError("Production silver:definition:core:and expected " + 3 + " child(ren), but got " + childASTs.length + ".");
	}

	final String[] expectedAnnotationNames = { "core:location" };
	// Arrays.equals requires exactly the single name core:location, so a missing, extra or renamed
	// annotation is rejected.
	if(!Arrays.equals(annotationNames, expectedAnnotationNames)) {
		throw new SilverError("Production silver:definition:core:and expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
	}

	Object e1 = null;
	Object _G_1;
	// Each child is reified in its own try, so a failure is reported with the child's name, the
	// child count 3 and its index.
	try {
		e1 = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Expr"), childASTs[0]);
		_G_1 = null;
	} catch(final SilverException e) {
		throw new ChildReifyTraceException("silver:definition:core:and", "e1", 3, 0, e);
	}

	Object e2;
	try {
		_G_1 = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:And_t"), childASTs[1]);
		e2 = null;
	} catch(final SilverException e) {
		throw new ChildReifyTraceException("silver:definition:core:and", "_G_1", 3, 1, e);
	}

	Object location;
	try {
		e2 = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Expr"), childASTs[2]);
		location = null;
	} catch(final SilverException e) {
		throw new ChildReifyTraceException("silver:definition:core:and", "e2", 3, 2, e);
	}

	try {
		// The location annotation is reified only after all three children succeed.
		location = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[0]);
	} catch(final SilverException e) {
		throw new AnnotationReifyTraceException("silver:definition:core:and", "core:location", e);
	}

	return new Pand(e1, _G_1, e2, location);
}

}
