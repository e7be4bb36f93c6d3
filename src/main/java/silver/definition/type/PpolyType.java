/*
 * A Silver production node for a polymorphic type, built from a list of bound type variables and a
 * body type; it never forwards. Nodes are built by the constructor, rtConstruct, the Factory, or
 * reify from an AST, and each keeps its children unevaluated until a getter asks for them.
 * Attribute evaluation goes through static Lazy tables that initProductionAttributeDefinitions
 * fills and every instance shares. boundVars makes fresh variables for the bound list, and typerep
 * substitutes those same variables into the body. contexts is always empty, and monoType raises an
 * error.
 */
package silver.definition.type;

import common.AppTypeRep;
import common.BaseTypeRep;
import common.ConsCell;
import common.DecoratedNode;
import common.FunctionTypeRep;
import common.Lazy;
import common.Node;
import common.NodeFactory;
import common.OriginContext;
import common.StringCatter;
import common.TypeRep;
import common.Util;
import common.exceptions.SilverError;
import common.exceptions.SilverException;
import common.exceptions.SilverInternalError;
import common.exceptions.TraceException;

import core.NList;
import core.NOriginInfo;
import core.Perror;
import core.reflect.NAST;

import java.util.Arrays;

public final class PpolyType extends NPolyType {
/**
 * Child positions shared by getChild, getChildLazy and childInheritedAttributes; they match the
 * order of childTypes and of childASTs in reify (0 = bound, 1 = ty).
 */
public static final int i_bound = 0;
public static final int i_ty = 1;
public static final Class<?> [] childTypes = new Class<?> [] {NList.class, NType.class};
/**
 * Taken from Init; it sizes occurs_local, localAttributes and localInheritedAttributes, so all
 * three always have the same length.
 */
public static final int num_local_attrs = Init.count_local__ON__silver_definition_type_polyType;
public static final String [] occurs_local = new String [PpolyType.num_local_attrs];
public static final Lazy [] forwardInheritedAttributes = new Lazy [NPolyType.num_inh_attrs];
public static final Lazy [] synthesizedAttributes = new Lazy [NPolyType.num_syn_attrs];
/**
 * One slot per child, but only the ty slot gets an array, sized by NType.num_inh_attrs; the bound
 * slot stays null.
 */
public static final Lazy [][] childInheritedAttributes = new Lazy [2][];
static { childInheritedAttributes[i_ty] = new Lazy [NType.num_inh_attrs]; }
public static final Lazy [] localAttributes = new Lazy [PpolyType.num_local_attrs];
public static final Lazy [][] localInheritedAttributes = new Lazy [PpolyType.num_local_attrs][];
/**
 * Children are stored exactly as passed, evaluated or not; nothing is forced here.
 */
public PpolyType(final Object c_bound, final Object c_ty) {
	super();
	this.child_bound = c_bound;
	this.child_ty = c_ty;
}
/**
 * The origin argument is not kept on the node.
 */
public static PpolyType rtConstruct(final NOriginInfo origin, final Object c_bound, final Object c_ty) {
	return new PpolyType(c_bound, c_ty);
}


private Object child_bound;
public final ConsCell getChild_bound() {
	// The field is overwritten with what Util.demand returns, so getChildLazy sees that result
	// after the first call.
	return (ConsCell) (this.child_bound = Util.demand(this.child_bound));
}
private Object child_ty;
public final NType getChild_ty() {
	return (NType) (this.child_ty = Util.demand(this.child_ty));
}

/**
 * An index other than 0 or 1 returns null instead of throwing.
 */
public Object getChild(final int index) {
	switch (index) {
		case i_bound: return this.getChild_bound();
		case i_ty: return this.getChild_ty();
		default: return null;
	}
}
public Object getChildLazy(final int index) {
	switch (index) {
		case i_bound: return this.child_bound;
		case i_ty: return this.child_ty;
		default: return null;
	}
}
public final int getNumberOfChildren() {
	return 2;
}




/**
 * The index must be one of the Init slots for PolyType; slots are filled only by
 * initProductionAttributeDefinitions, so lookups before it runs return null.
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

@Override
public boolean hasForward() {
	return false;
}



/**
 * Reached only if hasForward were true; since it returns false, this throws an internal error to
 * flag a wrong call.
 */
public Node evalForward(final DecoratedNode context) {
	throw new SilverInternalError("Production silver:definition:type:polyType erroneously claimed to forward");
}

public Lazy getForwardInheritedAttributes(final int index) {
	return forwardInheritedAttributes[index];
}
public Lazy getLocal(final int key) {
	return localAttributes[key];
}
public final int getNumberOfLocalAttrs() {
	return PpolyType.num_local_attrs;
}

public final String getNameOfLocalAttr(final int index) {
	return PpolyType.occurs_local[index];
}




	public String getName() {
		return "silver:definition:type:polyType";
	}






/**
 * Forces both children and checks each one's runtime type by unification: bound against a list of
 * TyVar, ty against Type. A false unify becomes SilverInternalError, and any SilverException is
 * wrapped in a TraceException that names the child.
 */
public final TypeRep getType() {
	try {
		if(!TypeRep.unify(new common.AppTypeRep(new common.BaseTypeRep("[]"),new common.BaseTypeRep("silver:definition:type:TyVar")),common.Reflection.getType(this.getChild_bound())))
			throw new SilverInternalError("Unification failed.");
	} catch (SilverException e) {
		throw new TraceException("While constructing type of child 'bound' of production 'silver:definition:type:polyType'", e);
	}
	try {
		if(!TypeRep.unify(new common.BaseTypeRep("silver:definition:type:Type"),common.Reflection.getType(this.getChild_ty())))
			throw new SilverInternalError("Unification failed.");
	} catch (SilverException e) {
		throw new TraceException("While constructing type of child 'ty' of production 'silver:definition:type:polyType'", e);
	}
	return new common.BaseTypeRep("silver:definition:type:PolyType");
}






/**
 * Fills the static synthesized table once for all instances; it must run before any PolyType
 * attribute is demanded on this production.
 */
static void initProductionAttributeDefinitions() {


	PpolyType.synthesizedAttributes[Init.silver_definition_type_boundVars__ON__silver_definition_type_PolyType] = new Lazy() {
		public final Object eval(final DecoratedNode context) {
			final OriginContext originCtx = context.originCtx;
			// The bound child is passed without forcing, so the list is evaluated only when
			// freshTyVars needs it.
			return PfreshTyVars.invoke(new common.OriginContext(context.undecorate(), null), context.childAsIsLazy(i_bound));
		}
	};
	PpolyType.synthesizedAttributes[Init.silver_definition_type_contexts__ON__silver_definition_type_PolyType] = new Lazy() {
		public final Object eval(final DecoratedNode context) {
			final OriginContext originCtx = context.originCtx;
			// A polymorphic type built here never carries contexts, so this is always the empty
			// list.
			return common.ConsCell.nil;
		}
	};
	PpolyType.synthesizedAttributes[Init.silver_definition_type_typerep__ON__silver_definition_type_PolyType] = new Lazy() {
		public final Object eval(final DecoratedNode context) {
			final OriginContext originCtx = context.originCtx;
			// Reads boundVars from this same decorated node, so the variables substituted into the
			// undecorated body are the ones boundVars exposes, not a second fresh batch.
			return PfreshenTypeWith.invoke(new common.OriginContext(context.undecorate(), null), 
			                               common.Thunk.<DecoratedNode>transformUndecorate(context.childDecoratedLazy(i_ty)), 
			                               context.childAsIsLazy(i_bound), 
			                               context.<DecoratedNode>contextSynthesizedLazy(Init.silver_definition_type_boundVars__ON__silver_definition_type_PolyType));
		}
	};
	PpolyType.synthesizedAttributes[Init.silver_definition_type_monoType__ON__silver_definition_type_PolyType] = new Lazy() {
		public final Object eval(final DecoratedNode context) {
			final OriginContext originCtx = context.originCtx;
			// Demanding monoType on a poly type always fails through the error function; no Type
			// is ever returned.
			return (NType) Perror.invoke(new common.OriginContext(context.undecorate(), null), new StringCatter("Expected a mono type but found a poly type!"));
		}
	};
}

/**
 * Checks run in order: result type, child count, annotations, then child 0 and child 1. A child
 * failure names the child and its index out of 2.
 */
public static PpolyType reify(final NAST origAST, final ConsCell rules, final TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
	assert(annotationNames.length == annotationASTs.length);
	
	final TypeRep givenType = new BaseTypeRep("silver:definition:type:PolyType");
	if (!common.TypeRep.unify(resultType, givenType)) {
		throw new SilverError("reify is constructing " + resultType.toString() +
				", but found " + givenType.toString() + " production silver:definition:type:polyType AST.");
	}
	
	if(childASTs.length != 2)
		throw new SilverError("Production silver:definition:type:polyType expected 2 child(ren), but got " + childASTs.length + ".");
	
	final String[] expectedAnnotationNames = new String[] {
	};
	// The expected list is empty, so the check passes only when annotationNames has length 0.
	if (!Arrays.equals(annotationNames, expectedAnnotationNames)) {
		throw new SilverError("Production silver:definition:type:polyType expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
	}

	Object c_bound = null;
	Object c_ty = null;
	
	try {
		
		c_bound = common.Reflection.reify(rules, new common.AppTypeRep(new common.BaseTypeRep("[]"),new common.BaseTypeRep("silver:definition:type:TyVar")), childASTs[0]);
	} catch (SilverException e) {
		throw new common.exceptions.ChildReifyTraceException("silver:definition:type:polyType", "bound", 2, 0, e);
	}
	
	
	try {
		
		c_ty = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:type:Type"), childASTs[1]);
	} catch (SilverException e) {
		throw new common.exceptions.ChildReifyTraceException("silver:definition:type:polyType", "ty", 2, 1, e);
	}
	

	return new PpolyType(c_bound, c_ty);
}

public static final NodeFactory<NPolyType> factory = new Factory();
public final static class Factory extends NodeFactory<NPolyType> {
	public Factory() { super(); }
	/**
	 * Only children[0] (bound) and children[1] (ty) are read; annotations and originCtx are
	 * ignored.
	 */
	public final NPolyType invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
		return new PpolyType(children[0], children[1]);
	}
	public final FunctionTypeRep getType() {
		// Declares the signature as a TyVar list and a Type giving a PolyType, with no named
		// parameters.
		return new FunctionTypeRep(new BaseTypeRep("silver:definition:type:PolyType"), new TypeRep[] {new AppTypeRep(new BaseTypeRep("[]"),new BaseTypeRep("silver:definition:type:TyVar")),new BaseTypeRep("silver:definition:type:Type")}, new String[] {}, new TypeRep[]{});
	}
	public final String toString() {
		return "silver:definition:type:polyType";
	}
}}
