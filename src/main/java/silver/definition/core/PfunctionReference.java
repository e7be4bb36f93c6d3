/*
 * Models an expression that refers to a function through a qualified name, with one decorated
 * QName child and a location annotation. Attribute equations live in static Lazy tables indexed by
 * numbers from Init; initProductionAttributeDefinitions fills them, and the runtime reads them
 * back through getSynthesized, getLocal and the inherited-attribute getters. The type and unparse
 * come from the child: the local typeScheme is the scheme found by the child's value lookup, and
 * typerep and the local contexts are derived from that scheme. Nodes come from the constructor,
 * rtConstruct, the Factory, or reify from an AST.
 */
package silver.definition.core;

import common.BaseTypeRep;
import common.ConsCell;
import common.DecoratedNode;
import common.DecoratedTypeRep;
import common.FunctionTypeRep;
import common.Lazy;
import common.Node;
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

import core.NOriginInfo;
import core.Pmap;
import core.reflect.NAST;

import java.util.Arrays;

import silver.definition.env.NContexts;
import silver.definition.type.NPolyType;
import silver.definition.type.NType;
import silver.definition.type.PperformContextSubstitution;

public final class PfunctionReference extends NExpr {
/**
 * Index of the single child, shared by getChild, getChildLazy and the equations' childAsIs calls.
 */
public static final int i_q = 0;
public static final Class<?> [] childTypes = {DecoratedNode.class};
public static final int num_local_attrs = Init.count_local__ON__silver_definition_core_functionReference;
public static final String [] occurs_local = new String[PfunctionReference.num_local_attrs];
/**
 * These tables start with all entries null; only the slots assigned in
 * initProductionAttributeDefinitions hold equations, so a getter asked for any other index returns
 * null.
 */
public final static common.Lazy[] forwardInheritedAttributes = new common.Lazy[NExpr.num_inh_attrs];
public final static common.Lazy[] synthesizedAttributes = new common.Lazy[NExpr.num_syn_attrs];
/**
 * One row for the one child; the row itself is left null here.
 */
public final static common.Lazy[][] childInheritedAttributes = new common.Lazy[1][];
public final static common.Lazy[] localAttributes = new common.Lazy[PfunctionReference.num_local_attrs];
public final static common.Lazy[][] localInheritedAttributes = new common.Lazy[PfunctionReference.num_local_attrs][];

/**
 * Holds either the child or something Util.demand can force; getChild_q stores the demanded result
 * back here.
 */
private Object child_q;
public PfunctionReference(final Object c_q, Object c_coreLocation) {
	super(c_coreLocation);
	this.child_q = c_q;
}
/**
 * originInfo is ignored, so this builds exactly what the constructor builds.
 */
public static PfunctionReference rtConstruct(NOriginInfo originInfo, Object c_q, Object c_coreLocation) {
	return new PfunctionReference(c_q, c_coreLocation);
}
public final DecoratedNode getChild_q() {
	// Overwriting the field means later calls, and getChildLazy, see the demanded value instead of
	// the original argument.
	return (DecoratedNode)(this.child_q = Util.demand(this.child_q));
}
@Override
public Object getChild(final int index) {
	switch(index) {
	case i_q: return this.getChild_q();
	// Indexes other than i_q give null rather than an exception.
	default: return null;
	}
}
@Override
public Object getChildLazy(final int index) {
	switch(index) {
	case i_q: return this.child_q;
	default: return null;
	}
}
@Override
public final int getNumberOfChildren() {
	return 1;
}
@Override
public Lazy getSynthesized(final int index) {
	return PfunctionReference.synthesizedAttributes[index];
}
@Override
public Lazy[] getLocalInheritedAttributes(int key) {
	return PfunctionReference.localInheritedAttributes[key];
}
@Override
public Lazy[] getChildInheritedAttributes(int key) {
	return PfunctionReference.childInheritedAttributes[key];
}
@Override
public boolean hasForward() {
	// Paired with evalForward, which throws, so callers must check this before asking for a
	// forward.
	return false;
}
@Override
public Node evalForward(final DecoratedNode context) {
	throw new SilverInternalError("Production silver:definition:core:functionReference erroneously claimed to forward");
}
@Override
public Lazy getForwardInheritedAttributes(final int index) {
	return PfunctionReference.forwardInheritedAttributes[index];
}
@Override
public Lazy getLocal(final int key) {
	return PfunctionReference.localAttributes[key];
}
@Override
public final int getNumberOfLocalAttrs() {
	return PfunctionReference.num_local_attrs;
}
@Override
public final String getNameOfLocalAttr(int index) {
	return PfunctionReference.occurs_local[index];
}

@Override
public String getName() {
	return "silver:definition:core:functionReference";
}
@Override
public final TypeRep getType() {
	try {
		final TypeRep rawChildType;
		rawChildType = Reflection.getType(this.getChild_q());
		// Checks that the child's runtime type unifies with a decorated QName; the result type is
		// Expr either way once the check passes.
		if (!TypeRep.unify(new DecoratedTypeRep(new BaseTypeRep("silver:definition:core:QName")), rawChildType)) {
			throw new common.exceptions.SilverInternalError("Unification failed.");
		}
	} catch(common.exceptions.SilverException ex) {
		// Any SilverException from the check is rethrown with a message naming child q and this
		// production.
		throw new common.exceptions.TraceException("While constructing type of child 'q' of production 'silver:definition:core:functionReference'", ex);
	}
	return new BaseTypeRep("silver:definition:core:Expr");
}
static void initProductionAttributeDefinitions() {
	// The unparse string is taken unchanged from the child's unparse.
	PfunctionReference.synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_definition_core_Expr] = new common.Lazy() {
		@Override
		public final Object eval(final DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return (StringCatter) ((DecoratedNode) context.childAsIs(i_q)).synthesized(Init.silver_langutil_unparse__ON__silver_definition_core_QName);
		}
	};
	// typeScheme is the scheme that the child's lookupValue result exposes; typerep and contexts
	// both read it back through localDecorated.
	PfunctionReference.localAttributes[Init.typeScheme__ON__silver_definition_core_functionReference] = new common.Lazy() {
		@Override
		public final Object eval(final DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return (NPolyType) ((DecoratedNode) ((DecoratedNode) context.childAsIs(i_q)).synthesized(Init.silver_definition_core_lookupValue__ON__silver_definition_core_QName)).synthesized(Init.silver_definition_env_typeScheme__ON__silver_definition_core_QNameLookup);
		}
	};
	// The expression's type is the typerep of the decorated typeScheme local.
	PfunctionReference.synthesizedAttributes[Init.silver_definition_type_typerep__ON__silver_definition_core_Expr] = new common.Lazy() {
		@Override
		public final Object eval(final DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return (NType) context.localDecorated(Init.typeScheme__ON__silver_definition_core_functionReference).synthesized(silver.definition.type.Init.silver_definition_type_typerep__ON__silver_definition_type_PolyType);
		}
	};
	// contexts maps performContextSubstitution, partly applied to this expression's finalSubst,
	// over the scheme's context list, then folds the mapped list with foldContexts; every step is
	// wrapped in a Thunk, so nothing is computed until contexts is demanded.
	PfunctionReference.localAttributes[Init.contexts__ON__silver_definition_core_functionReference] = new common.Lazy() {
		@Override
		public final Object eval(final DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return (NContexts) ((common.NodeFactory)silver.definition.env.Init.foldContexts.eval()).invoke(new common.OriginContext(context.undecorate(), null), new Object[] { new Thunk(new Thunk.Evaluable() {
				@Override
				public final Object eval() {
				return Pmap.invoke(new common.OriginContext(context.undecorate(), null), new Thunk(new Thunk.Evaluable() {
					@Override
					public final Object eval() {
					// The int array marks argument index 1 as supplied with finalSubst, which
					// leaves the other argument open for map to fill with each context.
					return PperformContextSubstitution.factory.invokePartial(new int []{1}, //supplied
						new Object [] { //args
							context.contextInheritedLazy(silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_finalSubst__ON__silver_definition_core_Expr)});
					}
				}), new Thunk(new Thunk.Evaluable() {
					@Override
					public final Object eval() {
					return (ConsCell) context.localDecorated(Init.typeScheme__ON__silver_definition_core_functionReference).synthesized(silver.definition.type.Init.silver_definition_type_contexts__ON__silver_definition_type_PolyType);
					}
				}));
				}
			}) }, null);
		}
	};
	// The env inherited by the contexts local is this expression's own env.
	PfunctionReference.localInheritedAttributes[Init.contexts__ON__silver_definition_core_functionReference][silver.definition.env.Init.silver_definition_env_env__ON__silver_definition_env_Contexts] = new common.Lazy() {
		@Override
		public final Object eval(final DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return (DecoratedNode) context.inherited(Init.silver_definition_env_env__ON__silver_definition_core_Expr);
		}
	};
}
public static final common.NodeFactory<NExpr> factory = new Factory();

public static final class Factory extends common.NodeFactory<NExpr> {
@Override
public final NExpr invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
	// children[0] becomes q and annotations[0] the location; originCtx is not used.
	return new PfunctionReference(children[0], annotations[0]);
}
@Override
public final FunctionTypeRep getType() {
	// Describes one decorated QName child, one core:location annotation of type core:Location, and
	// an Expr result.
	return new FunctionTypeRep(new BaseTypeRep("silver:definition:core:Expr"), new TypeRep[] {new DecoratedTypeRep(new BaseTypeRep("silver:definition:core:QName"))}, new String[] {"core:location"}, new TypeRep[] {new BaseTypeRep("core:Location")});
}
@Override
public final String toString() { return "silver:definition:core:functionReference"; }
}
/**
 * Rebuilds the node from an AST after checking, in order, the result type, the child count and the
 * annotation names, then reifies the child and the location annotation.
 */
public static PfunctionReference reify(final NAST origAST, final ConsCell rules, final TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
	assert(annotationNames.length == annotationASTs.length);
	int coreLocationIndex = 0;

	final TypeRep givenType = new BaseTypeRep("silver:definition:core:Expr");
	// For example, asking to reify this AST as any type that does not unify with Expr raises a
	// SilverError before any child is read.
	if(!TypeRep.unify(resultType, givenType)) {
		throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:definition:core:functionReference AST.");
	}

	if(childASTs.length != 1) {
		throw new SilverError("Production silver:definition:core:functionReference expected 1 child(ren), but got " + childASTs.length + ".");
	}
	String[] expectedAnnotationNames = {"core:location"};
	// Arrays.equals compares length and order, so the names must be exactly the single entry
	// core:location; no annotations or an extra one both fail.
	if(!Arrays.equals(annotationNames, expectedAnnotationNames)) {
		throw new SilverError("Production silver:definition:core:functionReference expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
	}

	Object q;
	Object coreLocation;
	try {
		// q is reified as a decorated QName, matching the child type that getType checks.
		q = Reflection.reify(rules, new DecoratedTypeRep(new BaseTypeRep("silver:definition:core:QName")), childASTs[0]);
	} catch(SilverException s) {
		// A failure inside the child is wrapped so the trace names this production and child q.
		throw new ChildReifyTraceException("silver:definition:core:functionReference", "q", 1, 0, s);
	}
	try {
		coreLocation = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[0]);
	} catch(SilverException s) {
		// A failure reifying the location is wrapped so the trace names the core:location
		// annotation.
		throw new AnnotationReifyTraceException("silver:definition:core:functionReference", "core:location", s);
	}
	return new PfunctionReference(q, coreLocation);
}
}
