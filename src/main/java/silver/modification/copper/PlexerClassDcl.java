/*
 * Defines a declaration-info node that records one string child, fn, together with a source
 * grammar string and a source location. It defines five synthesized attributes. fullName returns
 * fn unchanged, and the type scheme is a monomorphic list of terminal identifiers. Each of the
 * three dispatchers returns a partially applied production factory. The node never forwards. Its
 * attribute tables are static and shared, and they only hold definitions after
 * initProductionAttributeDefinitions has run. reify rebuilds a node from a reflected AST after
 * checking the result type, the child count and the exact list of annotation names.
 */
package silver.modification.copper;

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

import silver.definition.env.NDclInfo;
import silver.definition.type.PmonoType;
import silver.definition.type.PterminalIdType;
import silver.extension.list.PlistType;

public final class PlexerClassDcl extends NDclInfo {

// Child Indices
public static final int i_fn = 0;

// Child Types
public static final Class<?>[] childTypes = {StringCatter.class};

// Occurs Counts
public static final int num_local_attrs = Init.count_local__ON__silver_modification_copper_lexerClassDcl;

// Occurs Arrays
public static final String[] occurs_local = new String[num_local_attrs];
public static final Lazy[] forwardInheritedAttributes = new Lazy[num_inh_attrs];
public static final Lazy[] synthesizedAttributes = new Lazy[num_syn_attrs];
/**
 * There is one row, for the string child, but it is never given an array, so
 * getChildInheritedAttributes(0) returns null.
 */
public static final Lazy[][] childInheritedAttributes = new Lazy[1][];
public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];


// Child Fields
private Object child_fn;

// Constructor
public PlexerClassDcl(final Object c_fn, final Object a_silver_definition_env_sourceGrammar, final Object a_silver_definition_env_sourceLocation) {
	// The two annotations are passed to the superclass in the order sourceGrammar, then
	// sourceLocation.
	super(a_silver_definition_env_sourceGrammar, a_silver_definition_env_sourceLocation);
	child_fn = c_fn;
}

// Creation Method
public static PlexerClassDcl rtConstruct(final NOriginInfo origin, final Object c_fn, final Object a_silver_definition_env_sourceGrammar, final Object a_silver_definition_env_sourceLocation) {
	// The origin argument is not used; the result is the same as calling the constructor.
	return new PlexerClassDcl(c_fn, a_silver_definition_env_sourceGrammar, a_silver_definition_env_sourceLocation);
}

// Child Accessor
public final StringCatter getChild_fn() {
	// The forced string replaces the thunk in child_fn, so it is evaluated at most once.
	return (StringCatter)(child_fn = Util.demand(child_fn));
}

// Child Thunk Accessor
public Object getChild(final int index) {
	// Index 0 is the only valid child; any other index returns null.
	switch(index) {
	case i_fn: return getChild_fn();
	default: return null;
	}
}
public Object getChildLazy(final int index) {
	switch(index) {
	case i_fn: return child_fn;
	default: return null;
	}
}
public final int getNumberOfChildren() {
	// This count must stay equal to the length of childTypes and to the number of cases in
	// getChild.
	return 1;
}

// Attribute Accessors
public Lazy getSynthesized(final int index) {
	// Reads the shared static table; slots that initProductionAttributeDefinitions did not fill
	// return null.
	return synthesizedAttributes[index];
}
public Lazy[] getLocalInheritedAttributes(final int key) {
	return localInheritedAttributes[key];
}
public Lazy[] getChildInheritedAttributes(final int key) {
	return childInheritedAttributes[key];
}

public boolean hasForward() {
	// Because this returns false, evalForward must never be called; callers are expected to check
	// hasForward first.
	return false;
}
public Node evalForward(final DecoratedNode context) {
	// Throws on every call, since this production has no forward tree to build.
	throw new SilverInternalError("Production silver:modification:copper:lexerClassDcl erroneously claimed to forward");
}
public Lazy getForwardInheritedAttributes(final int index) {
	return forwardInheritedAttributes[index];
}

// Local Accessors
public Lazy getLocal(final int key) {
	return localAttributes[key];
}
public final int getNumberOfLocalAttrs() {
	return num_local_attrs;
}
public final String getNameOfLocalAttr(final int index) {
	return occurs_local[index];
}

// Node Info
public String getName() {
	return "silver:modification:copper:lexerClassDcl";
}
public final TypeRep getType() {
	try {
		// The only check is that fn unifies with String; a failure is wrapped in a TraceException
		// that names the child.
		if(!TypeRep.unify(new BaseTypeRep("String"), Reflection.getType(getChild_fn()))) {
			throw new SilverInternalError("Unification failed.");
		}
	} catch(SilverException e) {
		throw new TraceException("While constructing type of child 'fn' of production 'silver:modification:copper:lexerClassDcl'", e);
	}
// The node's type is always the fixed DclInfo type.
return new BaseTypeRep("silver:definition:env:DclInfo");
}

// Attribute Definitions
static void initProductionAttributeDefinitions() {
	// fullName is simply the fn string, with nothing added.
	synthesizedAttributes[silver.definition.env.Init.silver_definition_env_fullName__ON__silver_definition_env_DclInfo] = new Lazy() {
		public final Object eval(final DecoratedNode context) {
			final OriginContext originCtx = context.originCtx;
			// fn is a plain string, so it is read with childAsIs and needs no decoration.
			return (StringCatter)context.childAsIs(i_fn);
		}
	};
	// The type scheme has no bound variables: it wraps a list whose element type is the terminal
	// id type.
	synthesizedAttributes[silver.definition.env.Init.silver_definition_env_typeScheme__ON__silver_definition_env_DclInfo] = new Lazy() {
		public final Object eval(final DecoratedNode context) {
			final OriginContext originCtx = context.originCtx;
			// The list type and its element are each built lazily inside a Thunk, so they are only
			// created when the type is inspected.
			return new PmonoType((new Thunk(new Thunk.Evaluable() {
				public final Object eval() { return new PlistType((new Thunk(new Thunk.Evaluable() {
					public final Object eval() { return new PterminalIdType(); }
				}))); }
			})));
		}
	};
	// Returns PlexerClassReference's factory partially applied by invokeNamedPartial with the
	// index array holding i_fn, so later callers supply the remaining arguments.
	synthesizedAttributes[silver.definition.core.Init.silver_definition_core_refDispatcher__ON__silver_definition_env_DclInfo] = new Lazy() {
		public final Object eval(final DecoratedNode context) {
			final OriginContext originCtx = context.originCtx;
			return silver.modification.copper.PlexerClassReference.factory.invokeNamedPartial(new int[]{i_fn}, null, null);
		}
	};
	// The definition dispatcher uses PerrorValueDef's factory, applied partially in the same way
	// as the reference dispatcher.
	synthesizedAttributes[silver.definition.core.Init.silver_definition_core_defDispatcher__ON__silver_definition_env_DclInfo] = new Lazy() {
		public final Object eval(final DecoratedNode context) {
			final OriginContext originCtx = context.originCtx;
			return silver.definition.core.PerrorValueDef.factory.invokeNamedPartial(new int[]{i_fn}, null, null);
		}
	};
	// The left-hand-side definition dispatcher uses PerrorDefLHS's factory, applied partially in
	// the same way.
	synthesizedAttributes[silver.definition.core.Init.silver_definition_core_defLHSDispatcher__ON__silver_definition_env_DclInfo] = new Lazy() {
		public final Object eval(final DecoratedNode context) {
			final OriginContext originCtx = context.originCtx;
			return silver.definition.core.PerrorDefLHS.factory.invokeNamedPartial(new int[]{i_fn}, null, null);
		}
	};
}

// Reification
public static PlexerClassDcl reify(final NAST origAST, final ConsCell rules, final TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
	// The annotation names and annotation ASTs are paired by position, so the two arrays must be
	// the same length.
	assert annotationNames.length == annotationASTs.length;

	// Annotation indices
	final int ia_silver_definition_env_sourceGrammar = 0;
	final int ia_silver_definition_env_sourceLocation = 1;
	
	// Check the result type
	final TypeRep givenType = new BaseTypeRep("silver:definition:env:DclInfo");
	// Rejects any requested type that does not unify with DclInfo before anything else is read.
	if(!TypeRep.unify(resultType, givenType)) {
		throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:modification:copper:lexerClassDcl AST.");
	}
	
	// Check the length of childASTs
	if(childASTs.length != 1) {
		// This runs before childASTs[0] is read, so an empty array gives this message instead of
		// an index exception.
		throw new SilverError("Production silver:modification:copper:lexerClassDcl expected 1 child(ren), but got " + childASTs.length + ".");
	}
	
	// Check annotation names
	final String[] expectedAnnotationNames = {"silver:definition:env:sourceGrammar", "silver:definition:env:sourceLocation"};
	// The match is exact and ordered: sourceGrammar must come first and sourceLocation second, and
	// any other order, count or name is rejected.
	if(!Arrays.equals(annotationNames, expectedAnnotationNames)) {
		throw new SilverError("Production silver:modification:copper:lexerClassDcl expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
	}
	
	// Reify children
	Object c_fn = null;
	try {
		// The single child is reified as a String; on failure the exception records child fn, the
		// total of 1 and index 0.
		c_fn = Reflection.reify(rules, new BaseTypeRep("String"), childASTs[0]);
	} catch(final SilverException e) {
		throw new ChildReifyTraceException("silver:modification:copper:lexerClassDcl", "fn", 1, 0, e);
	}
	
	// Reify annotations
	Object a_silver_definition_env_sourceGrammar = null;
	try {
		// The grammar annotation is read from position 0 and reified as a String.
		a_silver_definition_env_sourceGrammar = Reflection.reify(rules, new BaseTypeRep("String"), annotationASTs[0]);
	} catch(final SilverException e) {
		throw new AnnotationReifyTraceException("silver:modification:copper:lexerClassDcl", "silver:definition:env:sourceGrammar", e);
	}
	Object a_silver_definition_env_sourceLocation = null;
	try {
		// The location annotation is read from position 1 and reified as core:Location.
		a_silver_definition_env_sourceLocation = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[1]);
	} catch(final SilverException e) {
		throw new AnnotationReifyTraceException("silver:modification:copper:lexerClassDcl", "silver:definition:env:sourceLocation", e);
	}
	
	return new PlexerClassDcl(c_fn, a_silver_definition_env_sourceGrammar, a_silver_definition_env_sourceLocation);
}
public static final NodeFactory<NDclInfo> factory = new Factory();

public static final class Factory extends NodeFactory<NDclInfo> {
	public final NDclInfo invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
		// originCtx is not used; children[0] is fn, and annotations[0] and annotations[1] follow
		// the same order that reify checks.
		return new PlexerClassDcl(children[0], annotations[0], annotations[1]);
	}
	public final FunctionTypeRep getType() {
// The type uses the fully qualified annotation names, the same ones reify checks.
return new FunctionTypeRep(new BaseTypeRep("silver:definition:env:DclInfo"), new TypeRep[]{new BaseTypeRep("String")}, new String[]{"silver:definition:env:sourceGrammar", "silver:definition:env:sourceLocation"}, new TypeRep[]{new BaseTypeRep("String"), new BaseTypeRep("core:Location")});
}
	public final String toString() {
		// Returns the same production name that getName gives.
		return "silver:modification:copper:lexerClassDcl";
	}
}



}
