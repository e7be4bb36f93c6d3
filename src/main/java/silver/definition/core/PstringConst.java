/*
 * Represents a string-literal expression as a node with one child, a String_t terminal, and a
 * core:location annotation. Nodes come from the constructor, rtConstruct, Factory.invoke with
 * positional arrays, or reify, which first checks the AST's result type, child count and
 * annotation names. Attribute definitions live in static tables shared by every instance.
 * initProductionAttributeDefinitions fills the unparse slot with the terminal's lexeme and the
 * typerep slot with a string type. getType checks the child against String_t and reports Expr, and
 * the node never forwards.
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
import common.TypeRep;
import common.Util;
import common.exceptions.AnnotationReifyTraceException;
import common.exceptions.ChildReifyTraceException;
import common.exceptions.SilverError;
import common.exceptions.SilverException;
import common.exceptions.SilverInternalError;
import common.exceptions.TraceException;

import java.util.Arrays;

public final class PstringConst extends NExpr {

	/**
	 * Position of child s, used by getChild, getChildLazy and the childInheritedAttributes table.
	 */
	public static final int i_s = 0;
	/**
	 * Declared child classes, in the same order as the constructor arguments and the reify child
	 * ASTs.
	 */
	public static final Class<?>[] childTypes = {TString_t.class};
	public static final int num_local_attrs = Init.count_local__ON__silver_definition_core_stringConst;
	public static final String[] occurs_local = new String[num_local_attrs];
	/**
	 * These tables are static, so a definition stored in them applies to every stringConst node.
	 * Slots left unset stay null.
	 */
	public static final Lazy[] forwardInheritedAttributes = new Lazy[NExpr.num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[NExpr.num_syn_attrs];
	/**
	 * There is one row per child, but no row is allocated, so getChildInheritedAttributes(i_s)
	 * returns null.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[1][];
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

	/**
	 * Holds the child as passed in until getChild_s first runs, and the demanded value from then
	 * on.
	 */
	private Object child_s;
	public PstringConst(final Object c_s, final Object a_core_location) {
		super(a_core_location);
		this.child_s = c_s;
	}

	public static PstringConst rtConstruct(final core.NOriginInfo origin, final Object c_s, final Object a_core_location) {
		return new PstringConst(c_s, a_core_location);
	}

	/**
	 * Stores the result of Util.demand back in the field, so later calls and getChildLazy see the
	 * evaluated child. A value that is not a TString_t fails the cast with ClassCastException.
	 */
	public final TString_t getChild_s() { return (TString_t) (child_s = Util.demand(child_s)); }

	public Object getChild(final int index) {
		switch(index) {
		case i_s: return getChild_s();
		default: return null;
		}
	}
	/**
	 * Returns the stored field without demanding it, so it may still be the unevaluated child.
	 */
	public Object getChildLazy(final int index) {
		switch(index) {
		case i_s: return child_s;
		default: return null;
		}
	}
	public final int getNumberOfChildren() { return 1; }
	public Lazy getSynthesized(final int index) { return synthesizedAttributes[index]; }
	public Lazy[] getLocalInheritedAttributes(final int key) { return localInheritedAttributes[key]; }
	public Lazy[] getChildInheritedAttributes(final int key) { return childInheritedAttributes[key]; }
	public boolean hasForward() { return false; }
	public Node evalForward(final DecoratedNode context) { throw new SilverInternalError("Production silver:definition:core:stringConst erroneously claimed to forward"); }
	public Lazy getForwardInheritedAttributes(final int index) { return forwardInheritedAttributes[index]; }
	public Lazy getLocal(final int key) { return localAttributes[key]; }
	public final int getNumberOfLocalAttrs() { return num_local_attrs; }
	public final String getNameOfLocalAttr(final int index) { return occurs_local[index]; }
	public String getName() { return "silver:definition:core:stringConst"; }

	/**
	 * Demands the child and unifies its runtime type with String_t. A failure, whether from unify
	 * returning false or raised inside it, is rethrown as a TraceException naming child 's'. On
	 * success the type is always Expr.
	 */
	public final TypeRep getType() {
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:String_t"), Reflection.getType(getChild_s()))) throw new SilverInternalError("Unification failed.");
		} catch(SilverException e) { throw new TraceException("While constructing type of child 's' of production 'silver:definition:core:stringConst'", e); }
		return new BaseTypeRep("silver:definition:core:Expr");
	}

	/**
	 * Fills only two synthesized slots, and must run before any stringConst node is asked for
	 * unparse or typerep, because the tables start empty.
	 */
	static void initProductionAttributeDefinitions() {
		synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_definition_core_Expr] = new common.Lazy() {
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				// Takes the child undecorated and returns its lexeme, so unparsing reproduces the
				// literal's text as scanned.
				return ((common.Terminal) context.childAsIs(i_s)).lexeme;
			}
		};
		synthesizedAttributes[Init.silver_definition_type_typerep__ON__silver_definition_core_Expr] = new common.Lazy() {
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				return new silver.definition.type.PstringType();
			}
		};
	}

	public static final NodeFactory<NExpr> factory = new Factory();
	public static final class Factory extends NodeFactory<NExpr> {
		public Factory() { super(); }
		public final NExpr invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// children[0] becomes s and annotations[0] the location. Later array entries are not
			// read.
			return new PstringConst(children[0], annotations[0]);
		}
		public final FunctionTypeRep getType() {
			return new FunctionTypeRep(new BaseTypeRep("silver:definition:core:Expr"), new TypeRep[] {new BaseTypeRep("silver:definition:core:String_t")}, new String[] {"core:location"}, new TypeRep[] {new BaseTypeRep("core:Location")});
		}
		public final String toString() { return "silver:definition:core:stringConst"; }
	}

	public static PstringConst reify(final core.reflect.NAST origAST, final ConsCell rules, final TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		assert annotationNames.length == annotationASTs.length;
		// reify checks, in order, that the result type unifies with Expr, that there is exactly
		// one child AST, and that the annotation names are exactly {core:location}. Each failure
		// throws a SilverError before any child is reified.
		final TypeRep givenType = new BaseTypeRep("silver:definition:core:Expr");
		if(!TypeRep.unify(resultType, givenType)) {
			throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:definition:core:stringConst AST.");
		}
		if(childASTs.length != 1) {
			throw new SilverError("Production silver:definition:core:stringConst expected " + 1 + " child(ren), but got " + childASTs.length + ".");
		}
		final String[] expectedAnnotationNames = {"core:location"};
		// Arrays.equals compares length and element order, so an empty array, an extra annotation
		// or a different name all fail here.
		if(!Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new SilverError("Production silver:definition:core:stringConst expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
		}
		final Object c_s;
		try {
			c_s = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:String_t"), childASTs[0]);
		} catch(final SilverException e) {
			// Wraps the failure with the production name, the child name s, the child count 1 and
			// the index 0.
			throw new ChildReifyTraceException("silver:definition:core:stringConst", "s", 1, 0, e);
		}
		final Object a_core_location;
		try {
			a_core_location = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch(final SilverException e) {
			throw new AnnotationReifyTraceException("silver:definition:core:stringConst", "core:location", e);
		}
		return new PstringConst(c_s, a_core_location);
	}
}
