/*
 * Builds the expression node that refers to a lambda parameter through one decorated name child,
 * and defines how that node's attributes are computed. Static arrays indexed by attribute number
 * hold lazy equations shared by all instances. initProductionAttributeDefinitions fills these
 * arrays, and the getters read from them. The single child is stored unevaluated and forced on
 * first access. Nodes come from the constructor, from the factory using children and annotation
 * arrays, or from reify, which first checks the result type, child count and annotation names of
 * an AST.
 */
package silver.modification.lambda_fn;

import common.BaseTypeRep;
import common.CollectionAttribute;
import common.ConsCell;
import common.DecoratedNode;
import common.DecoratedTypeRep;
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

import silver.definition.core.NExpr;
import silver.definition.flow.env.CAflowDefs;
import silver.definition.flow.env.CAflowDeps;
import silver.definition.type.NPolyType;
import silver.definition.type.NSubstitution;
import silver.definition.type.NType;
import silver.langutil.CAerrors;

public final class PlambdaParamReference extends NExpr {
/**
 * Slot of the only child; getChild, getChildLazy and Factory.invoke all read the child at this
 * index.
 */
public static final int i_q = 0;
public static final Class<?> [] childTypes = { DecoratedNode.class };

/**
 * The local attribute arrays below are sized from this count, so occurs_local, localAttributes and
 * localInheritedAttributes all share one index range.
 */
public static final int num_local_attrs = Init.count_local__ON__silver_modification_lambda_fn_lambdaParamReference;
public static final String[] occurs_local = new String[num_local_attrs];

// Forward inh decl
public static final common.Lazy[] forwardInheritedAttributes = new common.Lazy[num_inh_attrs];
// Synthesized decl
public static final common.Lazy[] synthesizedAttributes = new common.Lazy[num_syn_attrs];
// Inherited decl
public static final Lazy[][] childInheritedAttributes = new common.Lazy[1][];
// Local decl
public static final Lazy[] localAttributes = new common.Lazy[num_local_attrs];
// Inherited decl on locals
public static final Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];

/**
 * Holds either a pending thunk or the already-forced child; getChild_q overwrites it with the
 * demanded value so later reads skip the evaluation.
 */
private Object child_q;

/**
 * The location annotation goes to the NExpr superclass, so this class stores only the child.
 */
public PlambdaParamReference(final Object c_q, final Object a_core_location) {
	super(a_core_location);
	this.child_q = c_q;
	
}
/**
 * The origin info argument is not used; the result is the same as calling the constructor
 * directly.
 */
public static PlambdaParamReference rtConstruct(final NOriginInfo oi, final Object c_q, final Object a_core_location) {
	return new PlambdaParamReference(c_q, a_core_location);
}
/**
 * Forces the stored child and casts it to DecoratedNode; a child of another type fails here with a
 * ClassCastException.
 */
public final DecoratedNode getChild_q() { return (DecoratedNode)(child_q = Util.demand(child_q)); }

/**
 * Any index other than i_q yields null rather than throwing.
 */
public Object getChild(final int i) {
	switch(i) {
	case i_q: return getChild_q();
	default: return null;
	}
}

/**
 * Unlike getChild, this returns the stored value without forcing it, which may still be a thunk.
 */
public Object getChildLazy(final int i) {
	switch(i) {
	case i_q: return child_q;
	default: return null;
	}
}

public final int getNumberOfChildren() { return 1; }

public Lazy getSynthesized(final int i) { return synthesizedAttributes[i]; }

/** Access to the inherited attribute equations of a local */
public Lazy[] getLocalInheritedAttributes(final int index) { return localInheritedAttributes[index]; }

/** Access to the inherited attribute equations of a child */
public Lazy[] getChildInheritedAttributes(final int index) { return childInheritedAttributes[index]; }

/**
 * With no forward, evalForward should not be reached; if it is, it throws an internal error naming
 * this production.
 */
public boolean hasForward() { return false; }
public Node evalForward(final DecoratedNode context) {
	throw new common.exceptions.SilverInternalError("Production silver:modification:lambda_fn:lambdaParamReference erroneously claimed to forward");
}

public Lazy getForwardInheritedAttributes(final int index) { return forwardInheritedAttributes[index]; }
public Lazy getLocal(final int index) { return localAttributes[index]; }
public final int getNumberOfLocalAttrs() { return num_local_attrs; }
public final String getNameOfLocalAttr(final int index) { return occurs_local[index]; }
public String getName() { return "silver:modification:lambda_fn:lambdaParamReference"; }
/**
 * Checks that the forced child's runtime type unifies with a decorated QName before reporting the
 * node type, which is always Expr. A SilverException raised during that check is wrapped so the
 * trace names child 'q'.
 */
public final TypeRep getType() { 
	try {
	if(!TypeRep.unify(new DecoratedTypeRep(new BaseTypeRep("silver:definition:core:QName")), Reflection.getType(getChild_q()))) {
		throw new SilverInternalError("Unification failed.");
	}
	} catch(final SilverException e) {
		throw new TraceException("While constructing type of child 'q' of production '" + "silver:modification:lambda_fn:lambdaParamReference" + "'", e);
	}
	return new BaseTypeRep("silver:definition:core:Expr"); 
}

/**
 * Every equation table starts out empty, so this must run before any instance evaluates an
 * attribute. Plain attributes overwrite their slot. Collection attributes are created only when
 * their slot is still null and then given a base, so contributions added elsewhere to the same
 * collection object are kept.
 */
static void initProductionAttributeDefinitions() {
		synthesizedAttributes[silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_Expr] = new common.Lazy() {
			public final Object eval(final DecoratedNode context) {
				OriginContext originCtx = context.originCtx;
				
				
				// The unparse of this expression is the child name's unparse, unchanged.
				return (StringCatter)((DecoratedNode)context.childAsIs(i_q)).synthesized(silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_QName);
			}
		};
		
		if(synthesizedAttributes[silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_Expr] == null)
			synthesizedAttributes[silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_Expr] = new CAerrors(silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_Expr);
		
		((CollectionAttribute)synthesizedAttributes[silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_Expr]).setBase(new common.Lazy() {
			public final Object eval(final DecoratedNode context) {
				OriginContext originCtx = context.originCtx;
				// The errors collection starts from an empty list, so this node adds no errors
				// itself.
				return common.ConsCell.nil;
			}
		});
		
		
		synthesizedAttributes[silver.definition.core.Init.silver_definition_type_typerep__ON__silver_definition_core_Expr] = new common.Lazy() {
			public final Object eval(final DecoratedNode context) {
				OriginContext originCtx = context.originCtx;
				
				
				// The type comes from looking up the name's value binding and taking its type
				// scheme. That scheme is decorated against this node's context with no inherited
				// equations, and its monoType is read off.
				return (NType)(((NPolyType)((DecoratedNode)((DecoratedNode)context.childAsIs(i_q)).synthesized(silver.definition.core.Init.silver_definition_core_lookupValue__ON__silver_definition_core_QName)).synthesized(silver.definition.core.Init.silver_definition_env_typeScheme__ON__silver_definition_core_QNameLookup)).decorate(context, (Lazy[])null).synthesized(silver.definition.type.Init.silver_definition_type_monoType__ON__silver_definition_type_PolyType));
			}
		};
		
		
		synthesizedAttributes[silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_upSubst__ON__silver_definition_core_Expr] = new common.Lazy() {
			public final Object eval(final DecoratedNode context) {
				
				OriginContext originCtx = context.originCtx;
				
				// The outgoing substitution equals the incoming one, because a plain reference
				// adds no unification constraints.
				return ((NSubstitution)(context.inherited(silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_downSubst__ON__silver_definition_core_Expr)));
			}
		};
		
		if(synthesizedAttributes[silver.definition.flow.env.Init.silver_definition_flow_env_flowDeps__ON__silver_definition_core_Expr] == null)
			synthesizedAttributes[silver.definition.flow.env.Init.silver_definition_flow_env_flowDeps__ON__silver_definition_core_Expr] = new CAflowDeps(silver.definition.flow.env.Init.silver_definition_flow_env_flowDeps__ON__silver_definition_core_Expr);
		
		((CollectionAttribute)synthesizedAttributes[silver.definition.flow.env.Init.silver_definition_flow_env_flowDeps__ON__silver_definition_core_Expr]).setBase(new common.Lazy() {
			public final Object eval(final DecoratedNode context) {
				OriginContext originCtx = context.originCtx;
				// Flow dependencies for this node start empty.
				return common.ConsCell.nil;
			}
		});
		
		
		if(synthesizedAttributes[silver.definition.flow.env.Init.silver_definition_flow_env_flowDefs__ON__silver_definition_core_Expr] == null)
			synthesizedAttributes[silver.definition.flow.env.Init.silver_definition_flow_env_flowDefs__ON__silver_definition_core_Expr] = new CAflowDefs(silver.definition.flow.env.Init.silver_definition_flow_env_flowDefs__ON__silver_definition_core_Expr);
		
		((CollectionAttribute)synthesizedAttributes[silver.definition.flow.env.Init.silver_definition_flow_env_flowDefs__ON__silver_definition_core_Expr]).setBase(new common.Lazy() {
			public final Object eval(final DecoratedNode context) {
				OriginContext originCtx = context.originCtx;
				// Flow definitions also start empty.
				return common.ConsCell.nil;
			}
		});
		
		

}



/**
 * Rebuilds a node from a reflected AST. It checks, in order, that resultType unifies with Expr,
 * that there is exactly one child, and that the annotation names match. Only after these checks
 * does it reify the child and then the location annotation.
 */
public static PlambdaParamReference reify(NAST origAST, ConsCell rules, TypeRep resultType, NAST[] children, String[] annotNames, NAST[] annotVals) {
	assert(annotNames.length == annotVals.length);
	
	int ia_core_location = 0;
	TypeRep rt = new BaseTypeRep("silver:definition:core:Expr");
	// resultType must unify with Expr, or reify rejects the AST before any child is touched.
	if(!TypeRep.unify(resultType, rt)) {
		throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + rt.toString() + " production silver:modification:lambda_fn:lambdaParamReference AST.");
	}
	// The child count must be exactly 1; two children would fail here even if the first one were
	// valid.
	if(children.length != 1) {
		throw new SilverError("Production silver:modification:lambda_fn:lambdaParamReference expected 1 child(ren), but got "+Integer.toString(children.length)+".");
	}
	String[] childNames = { "core:location" };
	// Arrays.equals compares order and length, so annotNames must be exactly the single name
	// core:location, with no extras.
	if(!Arrays.equals(annotNames, childNames)) {
		throw new SilverError("Production silver:modification:lambda_fn:lambdaParamReference expected " + Util.namesToString(childNames, "no") + " annotation(s), but got " + Util.namesToString(annotNames, "none") + ".");
	}
	Object c_q = null;
	Object a_core_location;
	try {
		// The child must reify to a decorated QName; any SilverException thrown is rethrown as a
		// child trace exception naming 'q'.
		c_q = Reflection.reify(rules, new DecoratedTypeRep(new BaseTypeRep("silver:definition:core:QName")), children[0]);
		a_core_location = null;
	} catch(SilverException e) {
		throw new ChildReifyTraceException("silver:modification:lambda_fn:lambdaParamReference", "q", 1, 0, e);
	}
	try {
		// The location value is read from the first annotation slot, matching the single name
		// checked above.
		a_core_location = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotVals[0]);
	} catch(SilverException e) {
		throw new AnnotationReifyTraceException("silver:modification:lambda_fn:lambdaParamReference", "core:location", e);
	}
	return new PlambdaParamReference(c_q, a_core_location);
}
/**
 * Shared factory instance typed against NExpr, so callers can build this production without naming
 * its class.
 */
static final public NodeFactory<NExpr> factory = new Factory();

static final public class Factory extends NodeFactory<NExpr> {
	public Factory() {}
	/**
	 * Takes the child from the children array at i_q and the location from the first annotation
	 * slot. No count or type checks are made, unlike reify.
	 */
	public final PlambdaParamReference invoke(final OriginContext oc, final Object[] children, final Object[] annotations) {
		return new PlambdaParamReference(children[PlambdaParamReference.i_q], annotations[0]);
	}
	public final FunctionTypeRep getType() {
		// Describes the production as a function from one decorated QName plus a core:location
		// annotation of type Location to Expr.
		return new FunctionTypeRep(new BaseTypeRep("silver:definition:core:Expr"), new TypeRep[] { new DecoratedTypeRep(new BaseTypeRep("silver:definition:core:QName")) }, new String[] { "core:location" }, new TypeRep[] {  new BaseTypeRep("core:Location") });
	}
	public final String toString() { return "silver:modification:lambda_fn:lambdaParamReference"; }
}
}
