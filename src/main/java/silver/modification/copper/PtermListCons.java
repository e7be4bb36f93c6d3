/*
 * Models the cons case of a term list: a QName head, a comma token and a tail TermList, plus a
 * core:location annotation. Each child is held as given, possibly unevaluated, and is forced on
 * first access through its getter, which stores the forced value back into the field. Evaluation
 * forwards to a PtermList node built from the head and tail only, with the comma dropped and the
 * location carried over. Instances come from the constructor, rtConstruct, the Factory, or reify,
 * which rebuilds a node from a reflected AST after checking its type, child count and annotation
 * names.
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
import common.Thunk;
import common.TypeRep;
import common.Util;
import common.exceptions.AnnotationReifyTraceException;
import common.exceptions.ChildReifyTraceException;
import common.exceptions.SilverError;
import common.exceptions.SilverException;
import common.exceptions.SilverInternalError;
import common.exceptions.TraceException;

import core.reflect.NAST;

public final class PtermListCons extends silver.modification.copper.NTermList {
/**
 * These indices give the child order used by the constructor, getChild, childTypes and reify's
 * childASTs positions.
 */
public static final int i_t = 0; public static final  int i__G_1 = 1; public static final  int i_terms_tail = 2; 
public static final Class<?> [] childTypes = {silver.definition.core.NQName.class,silver.definition.core.TComma_t.class,silver.modification.copper.NTermList.class};

public static final int num_local_attrs = Init.count_local__ON__silver_modification_copper_termListCons;
public static final String[] occurs_local = new String[num_local_attrs];
/**
 * These static arrays are shared by every instance and sized from the TermList nonterminal's
 * attribute counts.
 */
public static final Lazy[] forwardInheritedAttributes = new Lazy[silver.modification.copper.NTermList.num_inh_attrs];
public static final Lazy[] synthesizedAttributes = new Lazy[silver.modification.copper.NTermList.num_syn_attrs];

public static final Lazy[][] childInheritedAttributes;
static {
	// Only the QName and tail slots get arrays; slot i__G_1 stays null, so
	// getChildInheritedAttributes(i__G_1) returns null.
	childInheritedAttributes = new Lazy[3][];
	childInheritedAttributes[i_t] = new Lazy[silver.definition.core.NQName.num_inh_attrs];
	childInheritedAttributes[i_terms_tail] = new Lazy[silver.modification.copper.NTermList.num_inh_attrs];
}
public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

/**
 * Each child field holds either an unevaluated value or its forced result, and is overwritten by
 * the getter once forced.
 */
private Object child_t;
private Object child__G_1;
private Object child_terms_tail;
public static final NodeFactory<silver.modification.copper.NTermList> factory = new Factory();

public PtermListCons(final Object c_t, final Object c__G_1, final Object c_terms_tail, final Object a_core_location) {
	super(a_core_location);

	child_t = c_t;
	child__G_1 = c__G_1;
	child_terms_tail = c_terms_tail;
}

/**
 * The origin argument is not used; the call is the same as the constructor.
 */
public static PtermListCons rtConstruct(final core.NOriginInfo origin, final Object c_t, final Object c__G_1, final Object c_terms_tail, final Object a_core_location) {
	return new PtermListCons(c_t, c__G_1, c_terms_tail, a_core_location);
}

public final silver.definition.core.NQName getChild_t() {
	// Writing the demanded value back means the work is done at most once, and getChildLazy
	// afterwards returns the forced value.
	return (silver.definition.core.NQName) (child_t = Util.demand(child_t));
}
public final silver.definition.core.TComma_t getChild__G_1() {
	return (silver.definition.core.TComma_t) (child__G_1 = Util.demand(child__G_1));
}
public final silver.modification.copper.NTermList getChild_terms_tail() {
	return (silver.modification.copper.NTermList) (child_terms_tail = Util.demand(child_terms_tail));
}

/**
 * An index outside 0..2 yields null rather than an exception.
 */
public Object getChild(final int index) {
	switch (index) {
		case i_t: return getChild_t();
		case i__G_1: return getChild__G_1();
		case i_terms_tail: return getChild_terms_tail();
		default: return null;
	}
}
/**
 * Unlike getChild, this returns the stored value without forcing it.
 */
public Object getChildLazy(final int index) {
	switch (index) {
		case i_t: return child_t;
		case i__G_1: return child__G_1;
		case i_terms_tail: return child_terms_tail;
		default: return null;
	}
}
public final int getNumberOfChildren() { return 3; }

/**
 * The index is not range-checked, so a bad key throws ArrayIndexOutOfBoundsException.
 */
public Lazy getSynthesized(final int index) { return synthesizedAttributes[index]; }
public Lazy[] getLocalInheritedAttributes(final int key) { return localInheritedAttributes[key]; }
public Lazy[] getChildInheritedAttributes(final int key) { return childInheritedAttributes[key]; }

@Override
public boolean hasForward() { return true; }

@Override
public Node evalForward(final DecoratedNode context) {
// Head and tail are taken from the decorated children and undecorated lazily, and the location is
// read lazily from this node's own annotation, so the forwarded list reports the same location.
return new silver.modification.copper.PtermList(Thunk.transformUndecorate(context.childDecoratedLazy(i_t)),
	Thunk.transformUndecorate(context.childDecoratedLazy(i_terms_tail)),
	new Thunk(new Thunk.Evaluable() { public final Object eval() { return ((silver.modification.copper.NTermList)context.undecorate()).getAnno_core_location(); } }));
}

public Lazy getForwardInheritedAttributes(final int index) { return forwardInheritedAttributes[index]; }
public Lazy getLocal(final int key) { return localAttributes[key]; }
public final int getNumberOfLocalAttrs() { return num_local_attrs; }
public final String getNameOfLocalAttr(final int index) { return occurs_local[index]; }
public String getName() { return "silver:modification:copper:termListCons";}

/**
 * Each child is forced and unified with its declared type; any failure is wrapped in a
 * TraceException naming that child.
 */
public final TypeRep getType() {
		try {
		if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:QName"), Reflection.getType(getChild_t()))) { throw new SilverInternalError("Unification failed."); }
	} catch(final SilverException e) { throw new TraceException("While constructing type of child 't' of production 'silver:modification:copper:termListCons'",e); }
	try {
		if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:Comma_t"), Reflection.getType(getChild__G_1()))) { throw new SilverInternalError("Unification failed."); }
	} catch(final SilverException e) { throw new TraceException("While constructing type of child '_G_1' of production 'silver:modification:copper:termListCons'",e); }
	try {
		if(!TypeRep.unify(new BaseTypeRep("silver:modification:copper:TermList"), Reflection.getType(getChild_terms_tail()))) { throw new SilverInternalError("Unification failed."); }
	} catch(final SilverException e) { throw new TraceException("While constructing type of child 'terms_tail' of production 'silver:modification:copper:termListCons'",e); }
	// Once all three children unify, the production's type is always TermList.
	return new BaseTypeRep("silver:modification:copper:TermList");
}
/**
 * No attribute definitions are installed for this production.
 */
static void initProductionAttributeDefinitions() {
}

public static PtermListCons reify(final NAST origAST, final ConsCell rules, final TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
	// The assertion only runs with Java assertions enabled; the name check below still guards a
	// mismatched annotation list.
	assert(annotationNames.length == annotationASTs.length);
	final Object ia_core_location;
	// Unify resultType with the production's class, remembering the substitution.
	final TypeRep givenType = new BaseTypeRep("silver:modification:copper:TermList");
	
	// Unifying first lets resultType's type variables bind to TermList before any child is
	// reified.
	if(!TypeRep.unify(resultType, givenType))
		throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:modification:copper:termListCons AST.");

	// Verify the elements form a reasonable list of children for the production.
	if(childASTs.length != 3)
		throw new SilverError("Production silver:modification:copper:termListCons expected 3 child(ren), but got " + childASTs.length +  ".");

	final String[] expectedAnnotationNames = {"core:location"};
	// Arrays.equals needs the same length and order, so {"core:location"} passes while an empty
	// array or an extra name fails.
	if(!java.util.Arrays.equals(annotationNames, expectedAnnotationNames))
		throw new SilverError("Production silver:modification:copper:termListCons expected " + Util.namesToString(expectedAnnotationNames,"no") + " annotation(s), but got " + Util.namesToString(annotationNames,"none") + ".");

	// Reify the children
		final  Object c_t;
	// Each child is reified against its declared type; the position in childASTs follows the index
	// constants 0, 1 and 2.
	final  Object c__G_1;
	final  Object c_terms_tail;
	
	try {
		c_t = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:QName"), childASTs[0]);
	} catch (final SilverException e) {
		// The trace records the child name, the total of 3 children and this child's position 0.
		throw new ChildReifyTraceException("silver:modification:copper:termListCons", "t", 3, 0, e);
	}
	
	try {
		c__G_1 = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Comma_t"), childASTs[1]);
	} catch (final SilverException e) {
		// Same trace as for the head child, here for position 1.
		throw new ChildReifyTraceException("silver:modification:copper:termListCons", "_G_1", 3, 1, e);
	}
	
	try {
		c_terms_tail = Reflection.reify(rules, new BaseTypeRep("silver:modification:copper:TermList"), childASTs[2]);
	} catch (final SilverException e) {
		// Same trace again, for the tail at position 2.
		throw new ChildReifyTraceException("silver:modification:copper:termListCons", "terms_tail", 3, 2, e);
	}
	
	// Reify the annotations
	try {
		// Index 0 is valid because the name check above allows exactly one annotation.
		ia_core_location = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[0]);
	} catch (final SilverException e) {
		throw new AnnotationReifyTraceException("silver:modification:copper:termListCons", "core:location", e);
	}
	
	// Reified children are already values, so the getters will have nothing left to force.
	return new PtermListCons(c_t, c__G_1, c_terms_tail, ia_core_location);
}

public static final class Factory extends NodeFactory<silver.modification.copper.NTermList> {
	@Override
	public final silver.modification.copper.NTermList invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
		// The factory expects children in index-constant order and the location as the only
		// annotation.
		return new PtermListCons(children[i_t], children[i__G_1], children[i_terms_tail], annotations[0]);
	}
	@Override
	public final FunctionTypeRep getType() {
		// The four arguments are the result type, the child types in index order, and the
		// annotation names with their types as parallel arrays.
		return new FunctionTypeRep(
			new BaseTypeRep("silver:modification:copper:TermList"),
			new TypeRep[] {
				new BaseTypeRep("silver:definition:core:QName"),
				new BaseTypeRep("silver:definition:core:Comma_t"),
				new BaseTypeRep("silver:modification:copper:TermList")
			},
			new String[] {
				"core:location"
			},
			new TypeRep[] {
				new BaseTypeRep("core:Location")
			});
	}
	@Override
	public final String toString() {
		// The factory prints the production's full name, the same string as getName.
		return "silver:modification:copper:termListCons";
	}
}
}
