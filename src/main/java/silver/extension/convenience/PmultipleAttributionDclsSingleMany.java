/*
 * Builds a declaration node with seven children: an attribute keyword, a name, a bracketed type
 * list, an occurs keyword, an on keyword, a list of names and a semicolon, plus a location
 * annotation. Its meaning comes from forwarding. evalForward passes PmakeOccursDcls the location,
 * a one-element list holding a PqNameWithTL made from the name and type list, and the qnames
 * attribute of the names child. Children are kept as possibly-lazy objects and forced by their
 * getters. reify rebuilds the node from an AST after checking its type, child count and
 * annotations, and Factory builds it from positional arrays.
 */
package silver.extension.convenience;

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
import core.Pcons;
import core.reflect.NAST;

import java.util.Arrays;

import silver.definition.core.NAGDcl;
import silver.definition.core.NQName;
import silver.definition.core.TAttribute_kwd;
import silver.definition.core.TOccurs_kwd;
import silver.definition.core.TOn_kwd;
import silver.definition.core.TSemi_t;
import silver.definition.type.syntax.NBracketedOptTypeExprs;

public final class PmultipleAttributionDclsSingleMany extends NAGDcl {

/**
 * Child indices follow the constructor's argument order; for example i_nts = 5 is the sixth
 * argument, c_names. The same numbers index getChild, getChildLazy, childInheritedAttributes and
 * the decorated context's child lookups.
 */
public static final int i__G_6 = 0;
public static final int i_a = 1;
public static final int i_tl = 2;
public static final int i__G_3 = 3;
public static final int i__G_2 = 4;
public static final int i_nts = 5;
public static final int i__G_0 = 6;
/**
 * Holds the Java class of each child at that child's index, so its order must match the index
 * constants above.
 */
public static final Class<?>[] childTypes = {TAttribute_kwd.class,NQName.class,NBracketedOptTypeExprs.class,TOccurs_kwd.class,TOn_kwd.class,NQNames2.class,TSemi_t.class};

/**
 * getNameOfLocalAttr reads occurs_local by index, so its length is tied to this count.
 */
public static final int num_local_attrs = Init.count_local__ON__silver_extension_convenience_multipleAttributionDclsSingleMany;
public static final String[] occurs_local = new String[num_local_attrs];

/**
 * These tables are static, so every instance of this production shares them; lookups index them by
 * attribute numbers taken from the Init classes.
 */
public static final Lazy[] forwardInheritedAttributes = new Lazy[NAGDcl.num_inh_attrs];
public static final Lazy[] synthesizedAttributes = new Lazy[NAGDcl.num_syn_attrs];
/**
 * There is one slot per child, but only the three nonterminal children (a, tl, nts) get arrays,
 * each sized by that child type's inherited-attribute count. The terminal slots 0, 3, 4 and 6 stay
 * null, so getChildInheritedAttributes returns null for those keys.
 */
public static final Lazy[][] childInheritedAttributes = new Lazy[7][];
static {
	childInheritedAttributes[i_a] = new Lazy[NQName.num_inh_attrs];
	childInheritedAttributes[i_tl] = new Lazy[NBracketedOptTypeExprs.num_inh_attrs];
	childInheritedAttributes[i_nts] = new Lazy[NQNames2.num_inh_attrs];
}
public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];


/**
 * Stores each child exactly as given, without forcing it, so callers may pass thunks; the location
 * goes to the superclass.
 */
public PmultipleAttributionDclsSingleMany(final Object c_attributeKwd, final Object c_name, final Object c_typeList, final Object c_occursKwd, final Object c_onKwd, final Object c_names, final Object c_semi, final Object a_core_location) {
	super(a_core_location);

	child_attributeKwd = c_attributeKwd;
	child_name = c_name;
	child_typeList = c_typeList;
	child_occursKwd = c_occursKwd;
	child_onKwd = c_onKwd;
	child_names = c_names;
	child_semi = c_semi;
}
/**
 * Passes the arguments straight to the constructor in the same order.
 */
public static PmultipleAttributionDclsSingleMany rtConstruct(NOriginInfo origin, final Object c_attributeKwd, final Object c_name, final Object c_typeList, final Object c_occursKwd, final Object c_onKwd, final Object c_names, final Object c_semi, final Object a_core_location) {
	return new PmultipleAttributionDclsSingleMany(c_attributeKwd, c_name, c_typeList, c_occursKwd, c_onKwd, c_names, c_semi, a_core_location);
}

/**
 * Each getter forces its field through Util.demand and writes the result back. Later calls, and
 * getChildLazy, then see the forced value rather than the original lazy one.
 */
private Object child_attributeKwd;
public final TAttribute_kwd getChild__G_6() {
	return (TAttribute_kwd) (child_attributeKwd = Util.demand(child_attributeKwd));
}
private Object child_name;
public final NQName getChild_a() {
	return (NQName) (child_name = Util.demand(child_name));
}
private Object child_typeList;
public final NBracketedOptTypeExprs getChild_tl() {
	return (NBracketedOptTypeExprs) (child_typeList = Util.demand(child_typeList));
}
private Object child_occursKwd;
public final TOccurs_kwd getChild__G_3() {
	return (TOccurs_kwd) (child_occursKwd = Util.demand(child_occursKwd));
}
private Object child_onKwd;
public final TOn_kwd getChild__G_2() {
	return (TOn_kwd) (child_onKwd = Util.demand(child_onKwd));
}
private Object child_names;
public final NQNames2 getChild_nts() {
	return (NQNames2) (child_names = Util.demand(child_names));
}
private Object child_semi;
public final TSemi_t getChild__G_0() {
	return (TSemi_t) (child_semi = Util.demand(child_semi));
}

/**
 * Returns null, not an exception, for an index outside 0..6.
 */
public Object getChild(final int index) {
	switch (index) {
	case i__G_6: return getChild__G_6();
	case i_a: return getChild_a();
	case i_tl: return getChild_tl();
	case i__G_3: return getChild__G_3();
	case i__G_2: return getChild__G_2();
	case i_nts: return getChild_nts();
	case i__G_0: return getChild__G_0();
	default: return null;
	}
}

/**
 * Does not force anything. Whether the result is still lazy depends on whether the matching getter
 * has already run.
 */
public Object getChildLazy(final int index) {
	switch (index) {
	case i__G_6: return child_attributeKwd;
	case i_a: return child_name;
	case i_tl: return child_typeList;
	case i__G_3: return child_occursKwd;
	case i__G_2: return child_onKwd;
	case i_nts: return child_names;
	case i__G_0: return child_semi;
	default: return null;
	}
}

public final int getNumberOfChildren() {
	return 7;
}

/**
 * Plain array indexing, so a slot holds null for any attribute this production does not define,
 * and an index past the table throws ArrayIndexOutOfBoundsException.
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
	return true;
}

/**
 * All three arguments are wrapped lazily, so nothing here is evaluated until PmakeOccursDcls
 * demands it. The name and type list become a single list element, while the target names arrive
 * as the nts child's synthesized qnames value.
 */
public Node evalForward(final DecoratedNode context) {
	return PmakeOccursDcls.invoke(new OriginContext(context.undecorate(), null), 
		new Thunk(new Thunk.Evaluable() {
			public final Object eval() {
				// The location is read from the undecorated node's own annotation, not from any
				// child.
				return ((NAGDcl)context.undecorate()).getAnno_core_location();
			}
		}),
		new Thunk(new Thunk.Evaluable() {
			public final Object eval() {
				// The list built here always has exactly one element, consed onto ConsCell.nil.
				return Pcons.invoke(new OriginContext(context.undecorate(), null), 
					new Thunk(new Thunk.Evaluable() {
						public final Object eval() {
							// transformUndecorate hands PqNameWithTL the plain child trees of a
							// and tl, not their decorated forms.
							return new PqNameWithTL(Thunk.transformUndecorate(context.childDecoratedLazy(PmultipleAttributionDclsSingleMany.i_a)), Thunk.transformUndecorate(context.childDecoratedLazy(PmultipleAttributionDclsSingleMany.i_tl)));
						}
					}),
					ConsCell.nil
				);
			}
		}),
		context.childDecoratedSynthesizedLazy(PmultipleAttributionDclsSingleMany.i_nts, Init.silver_extension_convenience_qnames__ON__silver_extension_convenience_QNames2)
	);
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

/**
 * The index must be below num_local_attrs, or the array access throws.
 */
public final String getNameOfLocalAttr(final int index) {
	return occurs_local[index];
}

public String getName() {
	return "silver:extension:convenience:multipleAttributionDclsSingleMany";
}

/**
 * Each block forces one child through its getter, so calling getType demands all seven children,
 * in index order. A SilverException raised for a child is rethrown as a TraceException naming that
 * child and the production, and the first failure stops the checks.
 */
public final common.TypeRep getType() {
	try {
		if (!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:Attribute_kwd"), common.Reflection.getType(getChild__G_6()))) {
			throw new common.exceptions.SilverInternalError("Unification failed.");
		}
	} catch (SilverException e) {
		throw new TraceException("While constructing type of child '" + "_G_6" + "' of production '" + "silver:extension:convenience:multipleAttributionDclsSingleMany" + "'", e);
	}

	try {
		if (!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:QName"), common.Reflection.getType(getChild_a()))) {
			throw new common.exceptions.SilverInternalError("Unification failed.");
		}
	} catch (SilverException e) {
		throw new TraceException("While constructing type of child '" + "a" + "' of production '" + "silver:extension:convenience:multipleAttributionDclsSingleMany" + "'", e);
	}

	try {
		if (!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:type:syntax:BracketedOptTypeExprs"), common.Reflection.getType(getChild_tl()))) {
			throw new common.exceptions.SilverInternalError("Unification failed.");
		}
	} catch (SilverException e) {
		throw new TraceException("While constructing type of child '" + "tl" + "' of production '" + "silver:extension:convenience:multipleAttributionDclsSingleMany" + "'", e);
	}

	try {
		if (!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:Occurs_kwd"), common.Reflection.getType(getChild__G_3()))) {
			throw new common.exceptions.SilverInternalError("Unification failed.");
		}
	} catch (SilverException e) {
		throw new TraceException("While constructing type of child '" + "_G_3" + "' of production '" + "silver:extension:convenience:multipleAttributionDclsSingleMany" + "'", e);
	}

	try {
		if (!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:On_kwd"), common.Reflection.getType(getChild__G_2()))) {
			throw new common.exceptions.SilverInternalError("Unification failed.");
		}
	} catch (SilverException e) {
		throw new TraceException("While constructing type of child '" + "_G_2" + "' of production '" + "silver:extension:convenience:multipleAttributionDclsSingleMany" + "'", e);
	}

	try {
		if (!common.TypeRep.unify(new common.BaseTypeRep("silver:extension:convenience:QNames2"), common.Reflection.getType(getChild_nts()))) {
			throw new common.exceptions.SilverInternalError("Unification failed.");
		}
	} catch (SilverException e) {
		throw new TraceException("While constructing type of child '" + "nts" + "' of production '" + "silver:extension:convenience:multipleAttributionDclsSingleMany" + "'", e);
	}

	try {
		if (!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:Semi_t"), common.Reflection.getType(getChild__G_0()))) {
			throw new common.exceptions.SilverInternalError("Unification failed.");
		}
	} catch (SilverException e) {
		throw new TraceException("While constructing type of child '" + "_G_0" + "' of production '" + "silver:extension:convenience:multipleAttributionDclsSingleMany" + "'", e);
	}


	// Reached only when all seven unifications succeed; the result type does not depend on the
	// children.
	return new common.BaseTypeRep("silver:definition:core:AGDcl");
}

/**
 * Only unparse is defined on this production. Every other AGDcl synthesized attribute is left to
 * the forward. For example, a unparsing to "foo", tl to "" and nts to "A, B" gives "attribute foo
 * occurs on A, B ;".
 */
static void initProductionAttributeDefinitions() {
	// The slot number comes from the core Init class's unparse index for AGDcl, which is the index
	// getSynthesized later uses to find this Lazy.
	synthesizedAttributes[silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_AGDcl] = new Lazy() {
	public final Object eval(final DecoratedNode context) {
	OriginContext originCtx = context.originCtx;	return 
	new StringCatter(new StringCatter("attribute "), 
		new StringCatter(((StringCatter)(context.childDecorated(PmultipleAttributionDclsSingleMany.i_a).synthesized(silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_QName))), 
			new StringCatter(((StringCatter)(context.childDecorated(PmultipleAttributionDclsSingleMany.i_tl).synthesized(silver.definition.type.syntax.Init.silver_langutil_unparse__ON__silver_definition_type_syntax_BracketedOptTypeExprs))), 
			new StringCatter(new StringCatter(" occurs on "), 
				new StringCatter(((StringCatter)(context.childDecorated(PmultipleAttributionDclsSingleMany.i_nts).synthesized(Init.silver_langutil_unparse__ON__silver_extension_convenience_QNames2))), 
					new StringCatter(" ;"))))));
	}};
}
/**
 * The checks run in a fixed order: result type, child count, annotation names, then the children
 * from 0 to 6, then the annotation. The first failure throws, and any children already reified are
 * dropped.
 */
public static PmultipleAttributionDclsSingleMany reify(final NAST origAST, final ConsCell rules, TypeRep resultType, NAST[] childASTs, String[] annotationNames, NAST[] annotationASTs) {
	// Holds only when Java assertions are enabled; otherwise a length mismatch surfaces later as
	// an array access error.
	assert annotationNames.length == annotationASTs.length;

	// Set to 0 because the only accepted annotation list is { "core:location" }, so the location
	// AST is always at position 0.
	int ia_core_location = 0;
	Object a_core_location;

	{
TypeRep givenType = new BaseTypeRep("silver:definition:core:AGDcl");
// resultType is unified with AGDcl, so a caller asking for any other nonterminal gets a
// SilverError before any child is touched.
if (!TypeRep.unify(resultType, givenType)) throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:extension:convenience:multipleAttributionDclsSingleMany AST.");	}
	// For example, an AST with 6 children fails with "expected 7 child(ren), but got 6."
	if (childASTs.length != 7) throw new SilverError("Production silver:extension:convenience:multipleAttributionDclsSingleMany expected 7 child(ren), but got " + childASTs.length + ".");
	{
String[] expectedAnnotationNames = { "core:location" };
// Arrays.equals compares length and order, so an extra, missing or differently named annotation is
// rejected.
if (!Arrays.equals(annotationNames, expectedAnnotationNames)) throw new SilverError("Production silver:extension:convenience:multipleAttributionDclsSingleMany expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");}
	Object c_attributeKwd = null;
	try {
	c_attributeKwd = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Attribute_kwd"), childASTs[0]);
	} catch (SilverException e) {
		// The exception records the production, the child's name, the total of 7 children and this
		// child's position 0, so a nested failure can be traced.
		throw new ChildReifyTraceException("silver:extension:convenience:multipleAttributionDclsSingleMany", "_G_6", 7, 0, e);
	}
	Object c_name = null;
	try {
	c_name = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:QName"), childASTs[1]);
	} catch (SilverException e) {
		throw new ChildReifyTraceException("silver:extension:convenience:multipleAttributionDclsSingleMany", "a", 7, 1, e);
	}
	Object c_typeList = null;
	try {
	c_typeList = Reflection.reify(rules, new BaseTypeRep("silver:definition:type:syntax:BracketedOptTypeExprs"), childASTs[2]);
	} catch (SilverException e) {
		throw new ChildReifyTraceException("silver:extension:convenience:multipleAttributionDclsSingleMany", "tl", 7, 2, e);
	}
	Object c_occursKwd = null;
	try {
	c_occursKwd = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Occurs_kwd"), childASTs[3]);
	} catch (SilverException e) {
		throw new ChildReifyTraceException("silver:extension:convenience:multipleAttributionDclsSingleMany", "_G_3", 7, 3, e);
	}
	Object c_onKwd = null;
	try {
	c_onKwd = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:On_kwd"), childASTs[4]);
	} catch (SilverException e) {
		throw new ChildReifyTraceException("silver:extension:convenience:multipleAttributionDclsSingleMany", "_G_2", 7, 4, e);
	}
	Object c_names = null;
	try {
	c_names = Reflection.reify(rules, new BaseTypeRep("silver:extension:convenience:QNames2"), childASTs[5]);
	} catch (SilverException e) {
		throw new ChildReifyTraceException("silver:extension:convenience:multipleAttributionDclsSingleMany", "nts", 7, 5, e);
	}
	Object c_semi = null;
	try {
	c_semi = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Semi_t"), childASTs[6]);
	} catch (SilverException e) {
		throw new ChildReifyTraceException("silver:extension:convenience:multipleAttributionDclsSingleMany", "_G_0", 7, 6, e);
	}
	try {
	// The annotation is reified only after all seven children have succeeded.
	a_core_location = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[ia_core_location]);
	} catch (SilverException e) {
		throw new AnnotationReifyTraceException("silver:extension:convenience:multipleAttributionDclsSingleMany", "core:location", e);
	}

	// The reified values go to the constructor in the same order as the child indices, with the
	// location last.
	return new PmultipleAttributionDclsSingleMany(c_attributeKwd, c_name, c_typeList, c_occursKwd, c_onKwd, c_names, c_semi, a_core_location);
}
/**
 * children[0..6] must be in constructor order and annotations[0] must be the location; shorter
 * arrays throw ArrayIndexOutOfBoundsException.
 */
public static final class Factory extends NodeFactory<NAGDcl> {
	public final NAGDcl invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
		// Passes the array entries through without forcing or checking them, so type mismatches
		// appear only when a getter casts the value.
		return new PmultipleAttributionDclsSingleMany(children[0], children[1], children[2], children[3], children[4], children[5], children[6], annotations[0]);
	}
	public final common.FunctionTypeRep getType() {
		// Seven child types in constructor order, and one annotation named "core:location" of type
		// core:Location.
		return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:core:AGDcl"), new common.TypeRep[] { new common.BaseTypeRep("silver:definition:core:Attribute_kwd"), new common.BaseTypeRep("silver:definition:core:QName"), new common.BaseTypeRep("silver:definition:type:syntax:BracketedOptTypeExprs"), new common.BaseTypeRep("silver:definition:core:Occurs_kwd"), new common.BaseTypeRep("silver:definition:core:On_kwd"), new common.BaseTypeRep("silver:extension:convenience:QNames2"), new common.BaseTypeRep("silver:definition:core:Semi_t") }, new String[] { "core:location" }, new common.TypeRep[] {new common.BaseTypeRep("core:Location")});
	}
	/**
	 * Returns the same production name as getName, so factory output and node output agree.
	 */
	public final String toString() {
		return "silver:extension:convenience:multipleAttributionDclsSingleMany";
	}
}
/**
 * A single shared instance serves every caller, since Factory keeps no state.
 */
public static final NodeFactory<NAGDcl> factory = new Factory();
}
