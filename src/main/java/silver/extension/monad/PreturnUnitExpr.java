/*
 * Defines the `returnUnitExpr` expression node, which has one `QName` child named `returnFn` and a
 * `core:location` annotation. It has no behaviour of its own: `evalForward` rebuilds it as a
 * `PreturnExpr`. The first argument of that `PreturnExpr` is an invocation of the name
 * `core:unit`, and the child is passed through undecorated. Nodes are created in three ways: by
 * the constructor, by `reify` (from an `AST` after checking its shape), or through the shared
 * `factory`. The static attribute tables are shared by every instance and indexed by the counts
 * set in `Init`.
 */
package silver.extension.monad;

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

import silver.definition.core.NExpr;
import silver.definition.core.NQName;
import silver.definition.core.PmkStrFunctionInvocation;

public final class PreturnUnitExpr extends NExpr {
/**
 * Index of the only child; it selects the child's row in `childInheritedAttributes` and the case
 * in `getChild`, `getChildLazy` and `evalForward`.
 */
public static final int i_returnFn = 0; 
public static final Class<?>[] childTypes = {NQName.class};

public static final int num_local_attrs = silver.extension.monad.Init.count_local__ON__silver_extension_monad_returnUnitExpr;
public static final String[] occurs_local = new String[num_local_attrs];

public static final Lazy[] forwardInheritedAttributes = new Lazy[num_inh_attrs];
public static final Lazy[] synthesizedAttributes = new Lazy[num_syn_attrs];
/**
 * There is one row per child, and the static block sizes row 0 to the number of inherited
 * attributes a `QName` carries.
 */
public static final Lazy[][] childInheritedAttributes = new Lazy[1][];
static {
	//silver:extension:monad:returnUnitExpr.i_returnFn
	childInheritedAttributes[i_returnFn] = new Lazy[NQName.num_inh_attrs];
}
public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
static void initProductionAttributeDefinitions() {

}
private Object returnFn;
/**
 * Both arguments may still be unevaluated; the constructor only stores them and forces nothing.
 */
public PreturnUnitExpr(final Object returnFn, final Object coreLocation) {
	super(coreLocation);
	
	this.returnFn = returnFn;
}

/** Construct a new node; the origin information is ignored. */
public static PreturnUnitExpr rtConstruct(final NOriginInfo origin, final  Object returnFn, final  Object coreLocation) {
	return new PreturnUnitExpr(returnFn, coreLocation);
}

public final NQName getChild_returnFn() {
	// Demands the stored value and writes the result back into the field, so later calls and
	// `getChildLazy` see the already-evaluated child.
	return (NQName) (returnFn = Util.demand(returnFn));
}

public Object getChild(int index) {
	switch(index) {
		case i_returnFn: return getChild_returnFn();
		// Any index other than 0 yields null rather than an exception.
		default: return null;
	}
}
public Object getChildLazy(int index) {
	switch(index) {
		// Returns the field as stored without demanding it; it is still unevaluated only if
		// `getChild_returnFn` has not run yet.
		case i_returnFn: return returnFn;
		default: return null;
	}
}
@Override
public final int getNumberOfChildren() {
	return 1;
}
public Lazy getSynthesized(int index) {
	return synthesizedAttributes[index];
}

public Lazy[] getLocalInheritedAttributes(int key) {
	return localInheritedAttributes[key];
}

public Lazy[] getChildInheritedAttributes(int key) {
	return childInheritedAttributes[key];
}



@Override
public boolean hasForward() {
	return true;
}

@Override
public Node evalForward(final DecoratedNode context) {
	// Every argument is wrapped in a `Thunk`, so nothing here is computed until the forward tree
	// asks for it.
	return new PreturnExpr(new Thunk(new Thunk.Evaluable() {
		@Override
		public final Object eval()
		 {
			 // Builds the invocation of the name string `core:unit` with `ConsCell.nil` as its
			 // final argument, located at this node's own location.
			 return (PmkStrFunctionInvocation.invoke(new OriginContext(context.undecorate(), null), new Thunk(new Thunk.Evaluable() {
				@Override
				public final Object eval()
				 {
					 return (((silver.definition.core.NExpr) context.undecorate()).getAnno_core_location());
				}}), new StringCatter("core:unit"), ConsCell.nil));
		}}), true, Thunk.transformUndecorate(context.childDecoratedLazy(i_returnFn)), new Thunk(new Thunk.Evaluable() {
		@Override
		public final Object eval()
		 {
			 // Both location thunks read the annotation from the undecorated node, so the forward
			 // carries the same source location as this node.
			 return (((silver.definition.core.NExpr) context.undecorate()).getAnno_core_location());
		}}));
}



public Lazy getForwardInheritedAttributes(int index) {
		return forwardInheritedAttributes[index];
}

public Lazy getLocal(int key)  {
	return localAttributes[key];
}

public final int getNumberOfLocalAttrs()  {
	return num_local_attrs;
}

public final String getNameOfLocalAttr(int index) {
	return occurs_local[index];
}

@Override
public String getName() {
	return "silver:extension:monad:returnUnitExpr";
}

@Override
public final TypeRep getType() {
	try {
	// Checks that the demanded child's runtime type unifies with `QName`. Any `SilverException`
	// raised while checking is rethrown as a `TraceException` naming the child and this
	// production.
	if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:QName"), Reflection.getType(getChild_returnFn()))) {
		throw new SilverInternalError("Unification failed.");
	}
	} catch (SilverException e) {
		throw new TraceException("While constructing type of child 'returnFn' of production 'silver:extension:monad:returnUnitExpr'", e);
	}
	return new BaseTypeRep("silver:definition:core:Expr");
}

public static PreturnUnitExpr reify(final NAST origAST, final ConsCell rules, final TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
	assert(annotationNames.length == annotationASTs.length);
	int coreLocationIndex = 0;
	
	{
		final TypeRep givenType = new BaseTypeRep("silver:definition:core:Expr");
		// The caller's expected type must unify with `Expr`; for example, asking for a `String`
		// fails with "reify is constructing String, but found ...".
		if(!TypeRep.unify(resultType, givenType)) {
			throw new SilverError(("reify is constructing " + resultType.toString()) + (", but found " + givenType.toString()) + " production silver:extension:monad:returnUnitExpr AST.");
		}
		
	}
	// Exactly one child `AST` is accepted; with 2 the message ends "expected 1 child(ren), but got
	// 2."
	if(childASTs.length != 1) {
		throw new SilverError(("Production silver:extension:monad:returnUnitExpr expected 1 child(ren), but got " + Integer.toString(childASTs.length)) + ".");
	}
	{
		final String[] expectedAnnotationNames =  new String[] {"core:location"};
		// `Arrays.equals` compares length and order, so the annotations must be exactly the single
		// name `core:location`; an extra or missing annotation is rejected.
		if(!Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new SilverError(("Production silver:extension:monad:returnUnitExpr expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got ") + (Util.namesToString(annotationNames, "none") + "."));
		}
		
	}
	
	Object returnFn = null, coreLocation;
	try {
		// Child and annotation are reified separately, so a failure reports which one broke:
		// `ChildReifyTraceException` gives child position 0 of 1, and
		// `AnnotationReifyTraceException` gives the annotation name.
		returnFn = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:QName"), childASTs[0]);
	} catch (SilverException e) {
		throw new ChildReifyTraceException("silver:extension:monad:returnUnitExpr", "returnFn", 1, 0, e);
	}
	try {
		coreLocation = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[0]);
	} catch (SilverException e) {
		throw new AnnotationReifyTraceException("silver:extension:monad:returnUnitExpr", "core:location", e);
	}
	return new PreturnUnitExpr(returnFn, coreLocation);
}

//A single instance of the factory
public static final NodeFactory<NExpr> factory = new Factory();

//Factory that builds the node and reports its function type
public static final class Factory extends NodeFactory<NExpr> {
	@Override
	public final NExpr invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
		// Positional arrays: `children[0]` is `returnFn` and `annotations[0]` is the location,
		// matching the order `getType` reports.
		return new PreturnUnitExpr(children[0], annotations[0]);
	}
	
	@Override
	public final FunctionTypeRep getType() {
		// Reports a function from one `QName` to `Expr`, with one `core:location` annotation of
		// type `Location`.
		return new FunctionTypeRep(new BaseTypeRep("silver:definition:core:Expr"), new TypeRep [] {new BaseTypeRep("silver:definition:core:QName")}, new String [] {"core:location"}, new TypeRep [] {new BaseTypeRep("core:Location")});
	}
	
	@Override
	public final String toString() {
		return "silver:extension:monad:returnUnitExpr";
	}
}
}
