/*
 * Builds the node for a modifier list that holds exactly one modifier child and a location
 * annotation. A node can be created by the constructor, by rtConstruct, by the Factory, or by
 * reify. reify first checks the requested type, the child count and the annotation names against
 * an AST. Attribute behaviour is kept in static Lazy tables that every instance shares. The
 * unparse slot is filled by initProductionAttributeDefinitions, which must run before a decorated
 * node asks for it, and it passes the child's unparse string through unchanged.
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

public final class PnonterminalModifierSingle extends NNonterminalModifierList {
	/**
	 * Position of the only child; it keys childInheritedAttributes and is matched by getChild,
	 * getChildLazy and the unparse definition.
	 */
	public static final int i_nm = 0;
	/**
	 * Expected Java class per child position, ordered the same way as the child index constants.
	 */
	public static final Class<?>[] childTypes = { NNonterminalModifier.class };
	
	/**
	 * Count comes from Init and sizes occurs_local, localAttributes and localInheritedAttributes
	 * alike, so all three accept the same key range.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_definition_core_nonterminalModifierSingle;
	public static final String[] occurs_local = new String[num_local_attrs];
	
	/**
	 * These tables are static and so shared by every instance of this production; each is indexed
	 * by attribute numbers and a slot stays null unless some init step assigns it.
	 */
	public static final Lazy[] forwardInheritedAttributes = new Lazy[NNonterminalModifierList.num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[NNonterminalModifierList.num_syn_attrs];
	public static final Lazy[][] childInheritedAttributes  = new Lazy[1][];
	public static final Lazy[] localAttributes  = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes  = new Lazy[num_local_attrs][];
	static {
		// Only position 0 exists, and its table is sized by the modifier nonterminal's
		// inherited-attribute count.
		childInheritedAttributes[i_nm] = new Lazy[NNonterminalModifier.num_inh_attrs];
	}
	
	/**
	 * Holds the child as passed in until getChild_nm replaces it with the value returned by
	 * Util.demand.
	 */
	private Object child_nm;
	
	
	
	
	public PnonterminalModifierSingle(final Object c_nm, final Object a_core_location) {
		super(a_core_location);
		
		this.child_nm = c_nm;
	}
	
	/**
	 * The origin argument is not used, so the result is the same as calling the constructor with
	 * the remaining arguments.
	 */
	public static PnonterminalModifierSingle rtConstruct(final NOriginInfo origin, final Object c_nm, final Object a_core_location) {
		return new PnonterminalModifierSingle(c_nm, a_core_location);
	}
	
	public final NNonterminalModifier getChild_nm() {
		// Storing the demanded value back into the field lets later calls, including getChildLazy,
		// see the same object instead of repeating the demand.
		return (NNonterminalModifier) (this.child_nm = Util.demand(this.child_nm));
	}
	public Object getChild(final int index) {
		switch(index) {
			case i_nm:
				return this.getChild_nm();
			default:
				// Any index other than 0 yields null rather than an exception.
				return null;
		}
	}
	public Object getChildLazy(final int index) {
		switch(index) {
			case i_nm:
				// Returns the stored value without demanding it, so before the first getChild_nm
				// call it may differ from what getChild returns.
				return this.child_nm;
			default:
				return null;
		}
	}
	
	public final int getNumberOfChildren() {
		return 1;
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
	
	public boolean hasForward() {
		return false;
	}
	
	/**
	 * hasForward reports false, so callers that check it first do not get here; a direct call
	 * always throws.
	 */
	public Node evalForward(final DecoratedNode context) {
		throw new SilverInternalError("Production silver:definition:core:nonterminalModifierSingle erroneously claimed to forward");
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
	
	public String getName() { return "silver:definition:core:nonterminalModifierSingle"; }
	
	public final TypeRep getType() {
		
		try {
			// Demands the child, reads its runtime type and unifies it with the expected modifier
			// type; a mismatch or any SilverException is rethrown as a TraceException naming child
			// 'nm'.
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:NonterminalModifier"), Reflection.getType(this.getChild_nm())))
				throw new SilverInternalError("Unification failed.");
		}
		catch(SilverException e) {
			throw new TraceException("While constructing type of child 'nm' of production 'silver:definition:core:nonterminalModifierSingle'", e);
		}
		return new BaseTypeRep("silver:definition:core:NonterminalModifierList");
	}
	
	static void initProductionAttributeDefinitions() {
		// The list's unparse is the child's unparse as is; for example a child unparsing to "x"
		// makes this node unparse to "x".
		synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_definition_core_NonterminalModifierList] = new Lazy() {
			public final Object eval(final DecoratedNode context) {
				OriginContext originCtx = context.originCtx;
				return ((StringCatter)context.childDecorated(i_nm).synthesized(Init.silver_langutil_unparse__ON__silver_definition_core_NonterminalModifier));

			}
		};
	}
	
	public static PnonterminalModifierSingle reify(final NAST origAST, final ConsCell rules, final TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
		// Index 0 of annotationASTs is read further down, so the names array and the AST array
		// must line up one to one.
		assert annotationNames.length == annotationASTs.length;
		
		int ia_core_location = 0;
		
		final TypeRep givenType = new BaseTypeRep("silver:definition:core:NonterminalModifierList");
		
		// The requested type is unified before any child is touched, so a request for the wrong
		// nonterminal fails without reifying anything.
		if(!TypeRep.unify(resultType, givenType)) throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:definition:core:nonterminalModifierSingle AST.");
		
		if(childASTs.length != 1) throw new SilverError("Production silver:definition:core:nonterminalModifierSingle expected 1 child(ren), but got " + childASTs.length + ".");
		
		final String[] expectedAnnotationNames = { "core:location" };
		// Arrays.equals demands exactly one name, "core:location"; an empty array or extra names
		// are rejected.
		if(!Arrays.equals(annotationNames, expectedAnnotationNames)) throw new SilverError("Production silver:definition:core:nonterminalModifierSingle expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
		
		Object c_nm = null;
		Object a_core_location = null;
		
		try {
			// The child is reified before the annotation; on failure the trace records the
			// production, the child name, the child count 1 and the position 0.
			c_nm = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:NonterminalModifier"), childASTs[0]);
		} catch(SilverException e) {
			throw new ChildReifyTraceException("silver:definition:core:nonterminalModifierSingle", "nm", 1, 0, e);
		}
		
		try {
			a_core_location = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch(SilverException e) {
			throw new AnnotationReifyTraceException("silver:definition:core:nonterminalModifierSingle", "core:location", e);
		}
		return new PnonterminalModifierSingle(c_nm, a_core_location);
	}
	
	public static final class Factory extends NodeFactory<NNonterminalModifierList> {
		public final NNonterminalModifierList invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// Reads only children[0] and annotations[0]; both arrays need at least one entry, and
			// any later entries are ignored.
			return new PnonterminalModifierSingle(children[0], annotations[0]);
		}
		public final FunctionTypeRep getType() {
			// Describes one NonterminalModifier child, one core:location annotation of type
			// core:Location and a NonterminalModifierList result, matching what reify checks.
			return new FunctionTypeRep(new BaseTypeRep("silver:definition:core:NonterminalModifierList"), new TypeRep[] {new BaseTypeRep("silver:definition:core:NonterminalModifier")}, new String[] {"core:location"}, new TypeRep[] {new BaseTypeRep("core:Location")});
		}
		public final String toString() { return "silver:definition:core:nonterminalModifierSingle"; }
	}
	/**
	 * One shared Factory instance serves all callers.
	 */
	public static final NodeFactory<NNonterminalModifierList> factory = new Factory();
}
