/*
 * Represents a declaration of the form "attribute <names> occurs on <name> ;" as a tree node with
 * six children and a location annotation. Children are held possibly unevaluated and are forced on
 * first access through the typed getters. The only equation defined here produces the unparse
 * string; every other attribute comes from forwarding to a node built by PmakeOccursDcls from the
 * location, child a's qnames attribute and a one-element list holding child nts. reify rebuilds
 * the node from a reflective AST after checking result type, child count and annotation names. The
 * attribute tables are static and shared by all instances, and the unparse slot stays null until
 * initProductionAttributeDefinitions has run.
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
import common.exceptions.TraceException;

import core.NOriginInfo;
import core.Pcons;
import core.reflect.NAST;

import silver.definition.core.NAGDcl;
import silver.definition.core.TAttribute_kwd;
import silver.definition.core.TOccurs_kwd;
import silver.definition.core.TOn_kwd;
import silver.definition.core.TSemi_t;

public final class PmultipleAttributionDclsManySingle extends NAGDcl {
	/**
	 * Child positions 0 to 5 in source order; the constructor, childTypes, getChild, getChildLazy,
	 * reify and the Factory all use this same order.
	 */
	public static final int i__G_5 = 0;
	public static final int i_a = 1;
	public static final int i__G_3 = 2;
	public static final int i__G_2 = 3;
	public static final int i_nts = 4;
	public static final int i__G_0 = 5;
	public static final Class<?>[] childTypes = {TAttribute_kwd.class,NQNames2.class,TOccurs_kwd.class,TOn_kwd.class,NQNameWithTL.class,TSemi_t.class};
	/**
	 * Sizes occurs_local, localAttributes and the rows of localInheritedAttributes, so all three
	 * share one index space.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_extension_convenience_multipleAttributionDclsManySingle;
	public static final String[] occurs_local = new String[num_local_attrs];
	/**
	 * Slots are indexed by the attribute indices of the parent type's inherited and synthesized
	 * counts, and are filled once for all instances rather than per node.
	 */
	public static final Lazy[] forwardInheritedAttributes = new Lazy[num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[num_syn_attrs];
	/**
	 * One row per child; only the rows for a and nts are allocated below, so the rows for the four
	 * keyword and semicolon children stay null.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[6][];
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
	static { 
		// Row lengths follow each child type's own inherited-attribute count.
		childInheritedAttributes[i_a] = new Lazy[NQNames2.num_inh_attrs];
		childInheritedAttributes[i_nts] = new Lazy[NQNameWithTL.num_inh_attrs];
	}

	// Factory for this production
	public static final NodeFactory<NAGDcl> factory = new Factory();
	// Constructor for this production
	public PmultipleAttributionDclsManySingle(final Object c_attributeKwd, final Object c_a, final Object c_occursKwd, final Object c_onKwd, final Object c_nts, final Object c_semiT, final Object a_core_location) {
		// The location annotation is handed to the parent class, which exposes it through
		// getAnno_core_location.
		super(a_core_location);
		this.child_attributeKwd = c_attributeKwd;
		this.child_a = c_a;
		this.child_occursKwd = c_occursKwd;
		this.child_onKwd = c_onKwd;
		this.child_nts = c_nts;
		this.child_semiT = c_semiT;
	}

	public static PmultipleAttributionDclsManySingle rtConstruct(final NOriginInfo origin, final Object c_attributeKwd, final Object c_a, final Object c_occursKwd, final Object c_onKwd, final Object c_nts, final Object c_semiT, final Object a_core_location) {
		return new PmultipleAttributionDclsManySingle(c_attributeKwd, c_a, c_occursKwd, c_onKwd, c_nts, c_semiT, a_core_location);
	}
	
	// Child Access
	private Object child_attributeKwd;
	/**
	 * Util.demand forces the stored value and the result overwrites the field, so later calls
	 * return the already-evaluated child; the other getters below work the same way.
	 */
	public final TAttribute_kwd getChild__G_5() { return (TAttribute_kwd)(child_attributeKwd = Util.demand(child_attributeKwd)); }
	private Object child_a;
	public final NQNames2 getChild_a() { return (NQNames2)(child_a = Util.demand(child_a)); }
	private Object child_occursKwd;
	public final TOccurs_kwd getChild__G_3() { return (TOccurs_kwd)(child_occursKwd = Util.demand(child_occursKwd)); }
	private Object child_onKwd;
	public final TOn_kwd getChild__G_2() { return (TOn_kwd)(child_onKwd = Util.demand(child_onKwd)); }
	private Object child_nts;
	public final NQNameWithTL getChild_nts() { return (NQNameWithTL)(child_nts = Util.demand(child_nts)); }
	private Object child_semiT;
	public final TSemi_t getChild__G_0() { return (TSemi_t)(child_semiT = Util.demand(child_semiT)); }
	
	@Override
	public Object getChild(final int index) {
		// An index outside 0 to 5 gives null rather than throwing.
		switch(index) {
		case i__G_5: return getChild__G_5();
		case i_a: return getChild_a();
		case i__G_3: return getChild__G_3();
		case i__G_2: return getChild__G_2();
		case i_nts: return getChild_nts();
		case i__G_0: return getChild__G_0();
		default: return null;
		}
	}

	@Override
	public Object getChildLazy(final int index) {
		// Unlike getChild, returns the stored value as is, which may still be an unevaluated
		// thunk.
		switch(index) {
		case i__G_5: return child_attributeKwd;
		case i_a: return child_a;
		case i__G_3: return child_occursKwd;
		case i__G_2: return child_onKwd;
		case i_nts: return child_nts;
		case i__G_0: return child_semiT;
		default: return null;
		}
	}

	public final int getNumberOfChildren() {
		return 6;
	}

	// Synthesized Access
	@Override
	public  Lazy getSynthesized(final int index) {
		// No bounds check; callers must pass an index valid for num_syn_attrs.
		return synthesizedAttributes[index];
	}


	// Local Inherited Access
	@Override
	public Lazy[] getLocalInheritedAttributes(final int key) {
		return localInheritedAttributes[key];
	}
	@Override
	public Lazy[] getChildInheritedAttributes(final int key) {
		return childInheritedAttributes[key];
	}

	// Forward access
	@Override
	public boolean hasForward() {
		// This production always forwards, so attributes without an equation here are taken from
		// evalForward's result.
		return  true;
	}
	// Forward definition
	@Override
	public Node evalForward(final DecoratedNode context) {
		// Builds the forward tree by calling PmakeOccursDcls with an origin context from this
		// node, a thunk for the location, the lazy qnames attribute of decorated child a, and a
		// thunk for the list of nonterminals; nothing is evaluated until the callee demands it.
		return PmakeOccursDcls.invoke(new OriginContext(context.undecorate(), null), new Thunk(new Thunk.Evaluable() {
			public final Object eval() {
				// The location is read from the undecorated node only when this thunk is forced.
				return ((NAGDcl) context.undecorate()).getAnno_core_location();
			}
		}), context.childDecoratedSynthesizedLazy(i_a, Init.silver_extension_convenience_qnames__ON__silver_extension_convenience_QNames2), new Thunk(new Thunk.Evaluable() {
			public final Object eval() {
				// transformUndecorate turns the decorated child into its undecorated tree, and
				// consing onto nil gives a list of exactly one element, the single nts child.
				return Pcons.invoke(new OriginContext(context.undecorate(), null), Thunk.transformUndecorate(context.childDecoratedLazy(i_nts)), ConsCell.nil);
			}
		}));
	}
	// Forward Inherited Access
	@Override
	public Lazy getForwardInheritedAttributes(final int index) {
		// Same shared-table lookup as getSynthesized, with no bounds check.
		return forwardInheritedAttributes[index];
	}

	// Local Access
	@Override
	public Lazy getLocal(final int key) {
		return localAttributes[key];
	}

	// Local attributes count
	public final int getNumberOfLocalAttrs() {return num_local_attrs;}

	// Local name lookup
	public final String getNameOfLocalAttr(final int index) {
		// Entries are whatever occurs_local holds; the array is created empty here and nothing in
		// this class fills it.
		return occurs_local[index];
	}

	public String getName() {
		return "silver:extension:convenience:multipleAttributionDclsManySingle";
	}

	@Override
	public final TypeRep getType() {
		try {
			// Each child's runtime type is unified in turn with its declared type; a
			// SilverException raised during a check is rethrown as a TraceException naming the
			// failing child.
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:Attribute_kwd"), Reflection.getType(getChild__G_5()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch (SilverException e) {
			throw new TraceException("While constructing type of child '_G_5' of production 'silver:extension:convenience:multipleAttributionDclsManySingle'", e);
		}
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:extension:convenience:QNames2"), Reflection.getType(getChild_a()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch (SilverException e) {
			throw new TraceException("While constructing type of child 'a' of production 'silver:extension:convenience:multipleAttributionDclsManySingle'", e);
		}
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:Occurs_kwd"), Reflection.getType(getChild__G_3()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch (SilverException e) {
			throw new TraceException("While constructing type of child '_G_3' of production 'silver:extension:convenience:multipleAttributionDclsManySingle'", e);
		}
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:On_kwd"), Reflection.getType(getChild__G_2()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch (SilverException e) {
			throw new TraceException("While constructing type of child '_G_2' of production 'silver:extension:convenience:multipleAttributionDclsManySingle'", e);
		}
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:extension:convenience:QNameWithTL"), Reflection.getType(getChild_nts()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch (SilverException e) {
			throw new TraceException("While constructing type of child 'nts' of production 'silver:extension:convenience:multipleAttributionDclsManySingle'", e);
		}
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:Semi_t"), Reflection.getType(getChild__G_0()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch (SilverException e) {
			throw new TraceException("While constructing type of child '_G_0' of production 'silver:extension:convenience:multipleAttributionDclsManySingle'", e);
		}
		// Reached only after all six checks pass; the result type is always AGDcl.
		return new BaseTypeRep("silver:definition:core:AGDcl");
	}

	/** Defines the attribute equations of this production. */
	static final void initProductionAttributeDefinitions() {
		// Concatenates the pieces lazily with StringCatter; for example, if child a unparses to
		// "x, y" and nts to "Expr", the result is "attribute x, y occurs on Expr ;".
		synthesizedAttributes[silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_AGDcl] = new Lazy() { public final Object eval(final DecoratedNode context) {
			final OriginContext originCtx = context.originCtx;
			return new StringCatter(new StringCatter("attribute "), new StringCatter((StringCatter)context.childDecorated(i_a).synthesized(Init.silver_langutil_unparse__ON__silver_extension_convenience_QNames2), new StringCatter(new StringCatter(" occurs on "), new StringCatter((StringCatter)context.childDecorated(i_nts).synthesized(Init.silver_langutil_unparse__ON__silver_extension_convenience_QNameWithTL), new StringCatter(" ;")))));
		}};
	}

	public static PmultipleAttributionDclsManySingle reify(final NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final NAST[] childASTs, final java.lang.String[] annotationNames, final NAST[] annotationASTs) {
		// This check runs only when assertions are enabled; otherwise mismatched lengths surface
		// later as an index error or a failed name check.
		assert(annotationNames.length == annotationASTs.length);
		
		// Position of core:location in annotationASTs; it is 0 because that is the only expected
		// name.
		int ia_core_location = 0;
		// Constructing type for validating result types
		{
		final TypeRep given_type = new BaseTypeRep("silver:definition:core:AGDcl");
		// Fails with a SilverError when the requested result type cannot unify with AGDcl.
		if(!TypeRep.unify(resultType, given_type))
			throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + given_type.toString() + " production silver:extension:convenience:multipleAttributionDclsManySingle AST.");
		}
		// Checking children length.
		if(childASTs.length != 6)
			throw new SilverError("Production silver:extension:convenience:multipleAttributionDclsManySingle expected 6 child(ren), but got " + childASTs.length + ".");

		// Checking annotation names
		{
			// Arrays.equals requires the same length and order, so a missing, extra or renamed
			// annotation is rejected before any child is built.
			final String[] expectedAnnotationNames = new String[] {"core:location"};
			if(!java.util.Arrays.equals(annotationNames, expectedAnnotationNames))
				throw new SilverError("Production silver:extension:convenience:multipleAttributionDclsManySingle expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		}

		// Creating children
		final Object c_attributeKwd;
		try {
			// Children are reified in order against their declared types; a failure is wrapped
			// with the child name, the total of 6 and its position, so the first failing child
			// stops the rest.
			c_attributeKwd = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Attribute_kwd"), childASTs[0]);
		} catch (SilverException e) {
			throw new ChildReifyTraceException("silver:extension:convenience:multipleAttributionDclsManySingle", "_G_5", 6, 0, e);
		}
		final Object c_a;
		try {
			c_a = Reflection.reify(rules, new BaseTypeRep("silver:extension:convenience:QNames2"), childASTs[1]);
		} catch (SilverException e) {
			throw new ChildReifyTraceException("silver:extension:convenience:multipleAttributionDclsManySingle", "a", 6, 1, e);
		}
		final Object c_occursKwd;
		try {
			c_occursKwd = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Occurs_kwd"), childASTs[2]);
		} catch (SilverException e) {
			throw new ChildReifyTraceException("silver:extension:convenience:multipleAttributionDclsManySingle", "_G_3", 6, 2, e);
		}
		final Object c_onKwd;
		try {
			c_onKwd = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:On_kwd"), childASTs[3]);
		} catch (SilverException e) {
			throw new ChildReifyTraceException("silver:extension:convenience:multipleAttributionDclsManySingle", "_G_2", 6, 3, e);
		}
		final Object c_nts;
		try {
			c_nts = Reflection.reify(rules, new BaseTypeRep("silver:extension:convenience:QNameWithTL"), childASTs[4]);
		} catch (SilverException e) {
			throw new ChildReifyTraceException("silver:extension:convenience:multipleAttributionDclsManySingle", "nts", 6, 4, e);
		}
		final Object c_semiT;
		try {
			c_semiT = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Semi_t"), childASTs[5]);
		} catch (SilverException e) {
			throw new ChildReifyTraceException("silver:extension:convenience:multipleAttributionDclsManySingle", "_G_0", 6, 5, e);
		}

		// Creating annotations
		final Object a_core_location;
		try {
			// Only read after the name check, so index 0 is known to hold the location AST.
			a_core_location = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[ia_core_location]);
		} catch (SilverException e) {
			throw new AnnotationReifyTraceException("silver:extension:convenience:multipleAttributionDclsManySingle", "core:location", e);
		}

		// Unlike the Factory path, the children passed here are already-built values rather than
		// thunks.
		return new PmultipleAttributionDclsManySingle(c_attributeKwd, c_a, c_occursKwd, c_onKwd, c_nts, c_semiT, a_core_location);
	}
	
	/**
	 * Generic constructor used by callers that hold children and annotations as arrays.
	 */
	public static final class Factory extends NodeFactory<NAGDcl> {
		@Override
		public final NAGDcl invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// Maps array positions straight onto constructor order; lengths are not checked, so
			// fewer than six children or no annotation throws ArrayIndexOutOfBoundsException.
			return new PmultipleAttributionDclsManySingle(children[0], children[1], children[2], children[3], children[4], children[5], annotations[0]);
		}
		@Override
		public final FunctionTypeRep getType() {
			// Describes the production as a function from the six child types to AGDcl, with one
			// named annotation core:location of type core:Location.
			return new FunctionTypeRep(new BaseTypeRep("silver:definition:core:AGDcl"), new TypeRep[]{new BaseTypeRep("silver:definition:core:Attribute_kwd"), new BaseTypeRep("silver:extension:convenience:QNames2"), new BaseTypeRep("silver:definition:core:Occurs_kwd"), new BaseTypeRep("silver:definition:core:On_kwd"), new BaseTypeRep("silver:extension:convenience:QNameWithTL"), new BaseTypeRep("silver:definition:core:Semi_t")}, new String[]{"core:location"}, new TypeRep[]{new BaseTypeRep("core:Location")});
		}
		@Override
		public final String toString() {
			return "silver:extension:convenience:multipleAttributionDclsManySingle";
		}
	}
}
