/*
 * Defines the tree node for the production aspectProductionContext of BlockContext. Each node
 * holds two children, a named signature and a production graph, plus a sourceGrammar annotation.
 * Each child starts as a possibly unevaluated object and is forced on first access. The node
 * always forwards: evalForward builds a PproductionContext from the same children and annotation,
 * so any attribute without an equation here is answered by that forward. The only equation this
 * class sets is permitForward, made false by initProductionAttributeDefinitions; that method must
 * run before the attribute is demanded, because the static tables start out empty. Nodes come from
 * the constructor, from factory, or from reify, which checks an AST before building one.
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

import silver.definition.env.NNamedSignature;
import silver.definition.flow.driver.NProductionGraph;

public final class PaspectProductionContext extends NBlockContext {
/**
 * Child indexes shared by getChild, getChildLazy and childInheritedAttributes; they match the
 * order of the factory children array and of reify's childASTs.
 */
public static final int i_sig = 0;
public static final int i_g = 1;
public static final Class<?>[] childTypes = {
	NNamedSignature.class,
	NProductionGraph.class
};
/**
 * The tables below are static and shared by every instance; a null entry means this production
 * gives no equation for that attribute.
 */
public static final int num_local_attrs = Init.count_local__ON__silver_definition_core_aspectProductionContext;
public static final String[] occurs_local = new String[num_local_attrs];
public static final Lazy[] forwardInheritedAttributes = new Lazy[NBlockContext.num_inh_attrs];
public static final Lazy[] synthesizedAttributes = new Lazy[NBlockContext.num_syn_attrs];
/**
 * One row per child, each sized by that child's own count of inherited attributes in the static
 * block below.
 */
public static final Lazy[][] childInheritedAttributes = new Lazy[2][];
public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

static {
	childInheritedAttributes[i_sig] = new Lazy[NNamedSignature.num_inh_attrs];
	childInheritedAttributes[i_g] = new Lazy[NProductionGraph.num_inh_attrs];
}

/**
 * Each child field holds either a pending value or its result; the typed getters overwrite it with
 * the forced value so it is evaluated at most once.
 */
private Object child_sig;
private Object child_g;
public PaspectProductionContext(final Object c_sig, final Object c_g, final Object a_silver_definition_env_sourceGrammar) {
	super(a_silver_definition_env_sourceGrammar);
	this.child_sig = c_sig;
	this.child_g = c_g;
}
/**
 * The origin argument is not used, so the result is the same as calling the constructor.
 */
public static PaspectProductionContext rtConstruct(final NOriginInfo origin, final Object c_sig, final Object c_g, final Object a_silver_definition_env_sourceGrammar) {
	return new PaspectProductionContext(c_sig, c_g, a_silver_definition_env_sourceGrammar);
}
public final NNamedSignature getChild_sig() {
	return (NNamedSignature)(this.child_sig = Util.demand(this.child_sig));
}
public final NProductionGraph getChild_g() {
	return (NProductionGraph)(this.child_g = Util.demand(this.child_g));
}
/**
 * Forces the child; any index other than 0 or 1 returns null instead of throwing.
 */
public Object getChild(final int index) {
	switch (index) {
	case i_sig: return getChild_sig();
	case i_g: return getChild_g();
	default: return null;
	}
}
/**
 * Returns the stored object without forcing it, so the caller may receive an unevaluated value.
 */
public Object getChildLazy(final int index) {
	switch (index) {
	case i_sig: return child_sig;
	case i_g: return child_g;
	default: return null;
	}
}
public final int getNumberOfChildren() {
	return 2;
}
public Lazy getSynthesized(final int index) {
	return synthesizedAttributes[index];
}
public Lazy[] getLocalInheritedAttributes(final int key) {
	return localInheritedAttributes[key];
}
public Lazy[] getChildInheritedAttributes(final int key) {
	return childInheritedAttributes[key];
}
/**
 * Always true, so attribute lookups that find no local equation go to evalForward.
 */
public boolean hasForward() {
	return true;
}
public Node evalForward(final DecoratedNode context) {
	// Children are passed as thunks that undecorate context's decorated children, so the forward
	// reuses the same child trees; sourceGrammar is read lazily from context's undecorated node.
	return new PproductionContext(Thunk.<NNamedSignature>transformUndecorate(context.childDecoratedLazy(i_sig)), Thunk.<NProductionGraph>transformUndecorate(context.childDecoratedLazy(i_g)), new Thunk(new Thunk.Evaluable() {
		public final Object eval() {
			return ((NBlockContext)context.undecorate()).getAnno_silver_definition_env_sourceGrammar();
		}
	}));
}
public Lazy getForwardInheritedAttributes(final int index) {
	return forwardInheritedAttributes[index];
}
public Lazy getLocal(final int key) {
	return localAttributes[key];
}
public final int getNumberOfLocalAttrs() {
	return num_local_attrs;
}
public final String getNameOfLocalAttr(final int index) {
	return occurs_local[index];
}
public String getName() {
	return "silver:definition:core:aspectProductionContext";
}
/**
 * Each child's runtime type must unify with its declared type; a failure becomes a TraceException
 * naming that child. With both checks passed, the result is always BlockContext.
 */
public final TypeRep getType() {
	try {
		if (!TypeRep.unify(new BaseTypeRep("silver:definition:env:NamedSignature"), Reflection.getType(getChild_sig()))) {
			throw new SilverInternalError("Unification failed.");
		}
	} catch (SilverException e) {
		throw new TraceException("While constructing type of child 'sig' of production 'silver:definition:core:aspectProductionContext'", e);
	}
	try {
		if (!TypeRep.unify(new BaseTypeRep("silver:definition:flow:driver:ProductionGraph"), Reflection.getType(getChild_g()))) {
			throw new SilverInternalError("Unification failed.");
		}
	} catch (SilverException e) {
		throw new TraceException("While constructing type of child 'g' of production 'silver:definition:core:aspectProductionContext'", e);
	}
	return new BaseTypeRep("silver:definition:core:BlockContext");
}
public static final NodeFactory<NBlockContext> factory = new Factory();
public static final class Factory extends NodeFactory<NBlockContext> {
	/**
	 * Takes children[0] as sig, children[1] as g and annotations[0] as sourceGrammar; the arrays
	 * are used without checking their lengths.
	 */
	public final NBlockContext invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
		return new PaspectProductionContext(children[0], children[1], annotations[0]);
	}
	public final FunctionTypeRep getType() {
		// Two child types, one annotation of type String, and result type BlockContext.
		return new FunctionTypeRep(new BaseTypeRep("silver:definition:core:BlockContext"),
			new TypeRep[] {
				new BaseTypeRep("silver:definition:env:NamedSignature"),
				new BaseTypeRep("silver:definition:flow:driver:ProductionGraph")},
			new String[] {"silver:definition:env:sourceGrammar"},
			new TypeRep[] {new BaseTypeRep("String")});
	}
	public final String toString() {
		return "silver:definition:core:aspectProductionContext";
	}
}
static void initProductionAttributeDefinitions() {
	// Every aspectProductionContext node gives false for permitForward.
	synthesizedAttributes[Init.silver_definition_core_permitForward__ON__silver_definition_core_BlockContext] = new Lazy() {
		public final Object eval(final DecoratedNode context) {
			OriginContext originCtx = context.originCtx;
			return false;
		}
	};
}
/**
 * Checks the AST shape in order: result type, child count, annotation names. Then it reifies each
 * child and the annotation, wrapping any failure with the production name and its position.
 */
public static PaspectProductionContext reify(final NAST origAST, final ConsCell rules, final TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
	assert(annotationNames.length == annotationASTs.length);
	
	int ia_sourceGrammar = 0;
	
	final TypeRep givenType = new BaseTypeRep("silver:definition:core:BlockContext");
	// Unification with resultType fails only when the caller expects a type that cannot be
	// BlockContext.
	if (!TypeRep.unify(resultType, givenType))
		throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:definition:core:aspectProductionContext AST.");
	if (childASTs.length != 2)
		throw new SilverError("Production silver:definition:core:aspectProductionContext"
			+ " expected 2 child(ren), but got " + childASTs.length + ".");
	final String[] expectedAnnotationNames = new String[]{"silver:definition:env:sourceGrammar"};
	// Arrays.equals requires exactly the single name silver:definition:env:sourceGrammar; an
	// extra, missing or misspelled annotation is rejected.
	if (!Arrays.equals(annotationNames, expectedAnnotationNames))
		throw new SilverError("Production silver:definition:core:aspectProductionContext"
			+ " expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
	
	// The exception records the child name, the expected count 2 and the failing index, 0 for sig
	// and 1 for g.
	final Object c_sig; try { c_sig = Reflection.reify(rules, new BaseTypeRep("silver:definition:env:NamedSignature"), childASTs[0]); } catch (final SilverException e) { throw new ChildReifyTraceException("silver:definition:core:aspectProductionContext", "sig", 2, 0, e); }
	final Object c_g; try { c_g = Reflection.reify(rules, new BaseTypeRep("silver:definition:flow:driver:ProductionGraph"), childASTs[1]); } catch (final SilverException e) { throw new ChildReifyTraceException("silver:definition:core:aspectProductionContext", "g", 2, 1, e); }
	
	final Object a_sourceGrammar; try { a_sourceGrammar = Reflection.reify(rules, new BaseTypeRep("String"), annotationASTs[0]); } catch (final SilverException e) { throw new AnnotationReifyTraceException("silver:definition:core:aspectProductionContext", "silver:definition:env:sourceGrammar", e); }
	
	// Nothing from origAST is carried into the new node, only the reified children and annotation.
	return new PaspectProductionContext(c_sig, c_g, a_sourceGrammar);
}
}
