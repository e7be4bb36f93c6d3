/*
 * Models the antiquote form of a qualified attribute-occurrence name, written as an antiquote
 * token, curly braces and an expression, with a `core:location` annotation. Each child is stored
 * as given, possibly as an unevaluated thunk, and is forced on first access by the typed getters.
 * When evaluated, the node forwards to `qNameAttrOccur` wrapping `qNameError`, which carries a
 * single error message at the node's own location. The only attribute it defines itself is
 * unparse, which is built from the child expression's unparse. `reify` rebuilds the node from a
 * reflected AST after checking its type, child count and annotation names, and `Factory` builds it
 * from positional arrays.
 */
package silver.extension.silverconstruction;

import common.BaseTypeRep;
import common.ConsCell;
import common.DecoratedNode;
import common.Lazy;
import common.Node;
import common.NodeFactory;
import common.OriginContext;
import common.Reflection;
import common.StringCatter;
import common.Thunk;
import common.TypeRep;
import common.Util;
import common.exceptions.SilverError;
import common.exceptions.SilverException;
import common.exceptions.SilverInternalError;
import common.exceptions.TraceException;

import core.NOriginInfo;
import core.Pcons;
import core.reflect.NAST;

import java.util.Arrays;

import silver.definition.core.NExpr;
import silver.definition.core.NQNameAttrOccur;
import silver.definition.core.PqNameAttrOccur;
import silver.definition.core.PqNameError;
import silver.definition.core.TLCurly_t;
import silver.definition.core.TRCurly_t;
import silver.langutil.Perr;

public final class PantiquoteQNameAttrOccur extends NQNameAttrOccur {
	/**
	 * These child indexes follow the order of childTypes and the constructor arguments: the
	 * antiquote token, the left curly, the expression e, then the right curly.
	 */
	public static final int i__G_3 = 0;
	public static final int i__G_2 = 1;
	public static final int i_e = 2;
	public static final int i__G_0 = 3;
	public static final Class<?>[] childTypes = new Class<?>[] {TAntiquoteQNameAttrOccur_t.class,TLCurly_t.class,NExpr.class,TRCurly_t.class};
	
	/**
	 * The local attribute tables below are all sized by this count taken from Init.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_extension_silverconstruction_antiquoteQNameAttrOccur;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final Lazy[] forwardInheritedAttributes = new Lazy[NQNameAttrOccur.num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[NQNameAttrOccur.num_syn_attrs];
	/**
	 * There is one slot per child, but the static block allocates an inherited-attribute array
	 * only for the expression child. The slots for the three token children stay null.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[4][];
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
	static {
		childInheritedAttributes[i_e] = new Lazy[NExpr.num_inh_attrs];
	}
	
	/**
	 * Each child field first holds whatever was passed in, possibly a thunk. The getters below
	 * replace it with the demanded value, so a child is evaluated at most once.
	 */
	private Object child_antiquote;
	private Object child_lcurly;
	private Object child_e;
	private Object child_rcurly;
	public PantiquoteQNameAttrOccur(final Object c_antiquote, final Object c_lcurly, final Object c_e, final Object c_rcurly, final Object a_core_location) {
		super(a_core_location);
		this.child_antiquote = c_antiquote;
		this.child_lcurly = c_lcurly;
		this.child_e = c_e;
		this.child_rcurly = c_rcurly;
	}
	
	public static PantiquoteQNameAttrOccur rtConstruct(final NOriginInfo origin, final Object c_antiquote, final Object c_lcurly, final Object c_e, final Object c_rcurly, final Object a_core_location) {
		return new PantiquoteQNameAttrOccur(c_antiquote, c_lcurly, c_e, c_rcurly, a_core_location);
	}
	
	public final TAntiquoteQNameAttrOccur_t getChild__G_3() {
		// Util.demand forces a thunk, and the result is written back before the cast. A child of
		// the wrong runtime type fails here with a ClassCastException.
		return (TAntiquoteQNameAttrOccur_t) (this.child_antiquote = Util.demand(this.child_antiquote));
	}
	public final TLCurly_t getChild__G_2() {
		return (TLCurly_t) (this.child_lcurly = Util.demand(this.child_lcurly));
	}
	public final NExpr getChild_e() {
		return (NExpr) (this.child_e = Util.demand(this.child_e));
	}
	public final TRCurly_t getChild__G_0() {
		return (TRCurly_t) (this.child_rcurly = Util.demand(this.child_rcurly));
	}
	
	/**
	 * This forces the child. Any index outside 0 to 3 gives null rather than throwing.
	 */
	public Object getChild(final int index) {
		switch (index) {
			case i__G_3: return this.getChild__G_3();
			case i__G_2: return this.getChild__G_2();
			case i_e: return this.getChild_e();
			case i__G_0: return this.getChild__G_0();
			default: return null;
		}
	}
	
	/**
	 * Unlike getChild, this returns the stored field untouched, so a child that has not been
	 * forced comes back as its thunk.
	 */
	public Object getChildLazy(final int index) {
		switch (index) {
			case i__G_3: return this.child_antiquote;
			case i__G_2: return this.child_lcurly;
			case i_e: return this.child_e;
			case i__G_0: return this.child_rcurly;
			default: return null;
		}
	}
	
	public final int getNumberOfChildren() { return 4; }
	
	public Lazy getSynthesized(final int index) { return synthesizedAttributes[index]; }
	public Lazy[] getLocalInheritedAttributes(final int key) { return localInheritedAttributes[key]; }
	public Lazy[] getChildInheritedAttributes(final int key) { return childInheritedAttributes[key]; }
	public boolean hasForward() { return true; }
	
	/**
	 * The forward is built entirely of thunks, so nothing is evaluated until demanded. The shape
	 * is qNameAttrOccur(qNameError([err(location, message)], location), location), where each
	 * location is read from this node's core:location annotation through the undecorated context.
	 */
	public Node evalForward(final DecoratedNode context) {
		return new PqNameAttrOccur(new Thunk(new Thunk.Evaluable() { public final Object eval() {
		return new PqNameError(new Thunk(new Thunk.Evaluable() { public final Object eval() {
		// This builds a one-element list: the err node consed onto nil.
		return Pcons.invoke(new OriginContext(context.undecorate(), null), new Thunk(new Thunk.Evaluable() { public final Object eval() {
		// The error message is tied to a fresh construction origin taken from this node, and its
		// location is this node's own location.
		return new Perr(new OriginContext(context.undecorate(), null).makeNewConstructionOrigin(true), new Thunk(new Thunk.Evaluable() { public final Object eval() {
		return ((NQNameAttrOccur) context.undecorate()).getAnno_core_location();
		}}), new StringCatter("$QNameAttrOccur should not occur outside of quoted Silver literal"));
		}}), ConsCell.nil);
		}}), new Thunk(new Thunk.Evaluable() { public final Object eval() {
		return ((NQNameAttrOccur) context.undecorate()).getAnno_core_location();
		}}));
		}}), new Thunk(new Thunk.Evaluable() { public final Object eval() {
		return ((NQNameAttrOccur) context.undecorate()).getAnno_core_location();
		}}));
	}
	
	public Lazy getForwardInheritedAttributes(final int index) { return forwardInheritedAttributes[index]; }
	
	public Lazy getLocal(final int key) { return localAttributes[key]; }
	public final int getNumberOfLocalAttrs() { return num_local_attrs; }
	public final String getNameOfLocalAttr(final int index) { return occurs_local[index]; }
	
	public String getName() { return "silver:extension:silverconstruction:antiquoteQNameAttrOccur"; }
	/**
	 * The children are checked in index order, and checking forces each one. If a child's runtime
	 * type does not unify with its declared type, a SilverInternalError is wrapped in a
	 * TraceException that names that child, and the remaining children are not checked.
	 */
	public final TypeRep getType() {
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:extension:silverconstruction:AntiquoteQNameAttrOccur_t"), Reflection.getType(this.getChild__G_3()))) {
				throw new SilverInternalError("Unification failed.");
			}
		} catch(SilverException e) {
			throw new TraceException("While constructing type of child '_G_3' of production 'silver:extension:silverconstruction:antiquoteQNameAttrOccur'", e);
		}
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:LCurly_t"), Reflection.getType(this.getChild__G_2()))) {
				throw new SilverInternalError("Unification failed.");
			}
		} catch(SilverException e) {
			throw new TraceException("While constructing type of child '_G_2' of production 'silver:extension:silverconstruction:antiquoteQNameAttrOccur'", e);
		}
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:Expr"), Reflection.getType(this.getChild_e()))) {
				throw new SilverInternalError("Unification failed.");
			}
		} catch(SilverException e) {
			throw new TraceException("While constructing type of child 'e' of production 'silver:extension:silverconstruction:antiquoteQNameAttrOccur'", e);
		}
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:RCurly_t"), Reflection.getType(this.getChild__G_0()))) {
				throw new SilverInternalError("Unification failed.");
			}
		} catch(SilverException e) {
			throw new TraceException("While constructing type of child '_G_0' of production 'silver:extension:silverconstruction:antiquoteQNameAttrOccur'", e);
		}
		// The four checks only validate the children; the result is always the fixed nonterminal
		// type.
		return new BaseTypeRep("silver:definition:core:QNameAttrOccur");
	}
	
	static void initProductionAttributeDefinitions() {
		// Unparse puts the expression's own unparse inside the literal wrapper. For example, a
		// child expression that unparses to "x" yields "$QNameAttrOccur{x}". The three token
		// children play no part.
		synthesizedAttributes[silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_QNameAttrOccur] = new Lazy() { public final Object eval(final DecoratedNode context) {
		final common.OriginContext originCtx = context.originCtx;
		return new StringCatter(new StringCatter("$QNameAttrOccur{"), new StringCatter((StringCatter) context.childDecorated(i_e).synthesized(silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_Expr), new StringCatter("}")));
		}};
	}
	
	/**
	 * Validation runs in this order: result type, child count, annotation names, then the children
	 * from index 0 to 3, then the annotation. The first failure throws, so a bad AST never yields
	 * a partly built node.
	 */
	public static PantiquoteQNameAttrOccur reify(final NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
		assert annotationNames.length == annotationASTs.length;
		
		// The index is 0 because core:location is the only annotation accepted, which the name
		// check below enforces.
		int ia_core_location = 0;
		final common.TypeRep givenType = new common.BaseTypeRep("silver:definition:core:QNameAttrOccur");
		// Unify may bind type variables inside resultType, so a generic request such as a type
		// variable is accepted and resolved to this nonterminal.
		if(!common.TypeRep.unify(resultType, givenType)) {
			throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:extension:silverconstruction:antiquoteQNameAttrOccur AST.");
		}
		
		if(childASTs.length != 4) {
			throw new SilverError("Production silver:extension:silverconstruction:antiquoteQNameAttrOccur expected 4 child(ren), but got " + childASTs.length + ".");
		}
		
		{
			String[] expectedAnnotationNames = {"core:location"};
			// Arrays.equals requires exactly one name, "core:location". A missing, extra or
			// misspelled annotation is rejected, and for an empty list the message reports "none".
			if(!Arrays.equals(annotationNames,expectedAnnotationNames)) {
		    	throw new SilverError("Production silver:extension:silverconstruction:antiquoteQNameAttrOccur expected " + Util.namesToString(expectedAnnotationNames,"no") + " annotation(s), but got " + Util.namesToString(annotationNames,"none") + ".");
			}
		}
		Object c_antiquote = null;
		try {
			c_antiquote = common.Reflection.reify(rules, new common.BaseTypeRep("silver:extension:silverconstruction:AntiquoteQNameAttrOccur_t"), childASTs[0]);
		} catch(SilverException e) {
			// The arguments give the production, the child's name, the total child count and this
			// child's position. This lets the trace point at the failing subtree.
			throw new common.exceptions.ChildReifyTraceException("silver:extension:silverconstruction:antiquoteQNameAttrOccur", "_G_3", 4, 0, e);
		}
		Object c_lcurly = null;
		try {
			c_lcurly = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:LCurly_t"), childASTs[1]);
		} catch(SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:silverconstruction:antiquoteQNameAttrOccur", "_G_2", 4, 1, e);
		}
		Object c_e = null;
		try {
			c_e = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:Expr"), childASTs[2]);
		} catch(SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:silverconstruction:antiquoteQNameAttrOccur", "e", 4, 2, e);
		}
		Object c_rcurly = null;
		try {
			c_rcurly = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:RCurly_t"), childASTs[3]);
		} catch(SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:silverconstruction:antiquoteQNameAttrOccur", "_G_0", 4, 3, e);
		}
		
		Object a_core_location = null;
		try {
			// The location annotation is reified as a core:Location value from the AST found at
			// the checked index.
			a_core_location = common.Reflection.reify(rules, new common.BaseTypeRep("core:Location"), annotationASTs[ia_core_location]);
		} catch(SilverException e) {
			throw new common.exceptions.AnnotationReifyTraceException("silver:extension:silverconstruction:antiquoteQNameAttrOccur", "core:location", e);
		}
		
		return new PantiquoteQNameAttrOccur(c_antiquote, c_lcurly, c_e, c_rcurly, a_core_location);
	}
	
	public static final class Factory extends common.NodeFactory<NQNameAttrOccur> {
		public final NQNameAttrOccur invoke(final common.OriginContext originCtx, final Object[] c, final Object[] a) {
			// The arrays are positional and are not checked: c must hold the four children in
			// index order and a[0] the location. Shorter arrays throw
			// ArrayIndexOutOfBoundsException.
			return new PantiquoteQNameAttrOccur(c[0], c[1], c[2], c[3], a[0]);
		}
		/**
		 * The annotation list here has the single entry "core:location", matching the one annotation
		 * accepted by reify.
		 */
		public final common.FunctionTypeRep getType() { return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:core:QNameAttrOccur"), new common.TypeRep[] {new common.BaseTypeRep("silver:extension:silverconstruction:AntiquoteQNameAttrOccur_t"), new common.BaseTypeRep("silver:definition:core:LCurly_t"), new common.BaseTypeRep("silver:definition:core:Expr"), new common.BaseTypeRep("silver:definition:core:RCurly_t")}, new String[] {"core:location"}, new common.TypeRep[] {new common.BaseTypeRep("core:Location")}); }
		/**
		 * This returns the same qualified production name as getName on the node.
		 */
		public final String toString() { return "silver:extension:silverconstruction:antiquoteQNameAttrOccur"; }
	}
	
	/**
	 * Each call through this single shared instance builds a new node.
	 */
	public static final NodeFactory<NQNameAttrOccur> factory = new Factory();
}
