/*
 * Wraps a modifier list as a NonterminalModifiers node with a location annotation, adding one
 * level between the two nonterminals. Instances come from the constructor, rtConstruct, the
 * Factory, or reify. reify checks the requested type, that there is one child and the single
 * annotation name before it reifies anything. Behaviour is held in static Lazy tables shared
 * across instances. initProductionAttributeDefinitions fills the unparse slot, which must happen
 * before a decorated node reads it; the slot returns the wrapped list's unparse unchanged.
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

public final class PnonterminalModifierSome extends NNonterminalModifiers {
	/**
	 * Position of the single child; used to key childInheritedAttributes and by the child
	 * accessors and the unparse rule.
	 */
	public static final int i_nm = 0;
	/**
	 * The child is a modifier list here, not a single modifier.
	 */
	public static final Class<?>[] childTypes = { NNonterminalModifierList.class };
	
	/**
	 * Value from Init that sizes all three local-attribute tables, so they share one key range.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_definition_core_nonterminalModifierSome;
	public static final String[] occurs_local = new String[num_local_attrs];
	
	/**
	 * Static tables shared by every instance and indexed by attribute numbers; unassigned slots
	 * stay null.
	 */
	public static final Lazy[] forwardInheritedAttributes = new Lazy[NNonterminalModifiers.num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[NNonterminalModifiers.num_syn_attrs];
	public static final Lazy[][] childInheritedAttributes  = new Lazy[1][];
	public static final Lazy[] localAttributes  = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes  = new Lazy[num_local_attrs][];
	static {
		// The table for child 0 is sized by the inherited-attribute count of the list nonterminal.
		childInheritedAttributes[i_nm] = new Lazy[NNonterminalModifierList.num_inh_attrs];
	}
	
	/**
	 * Starts as the constructor argument and is overwritten with the Util.demand result on first
	 * typed access.
	 */
	private Object child_nm;
	
	
	
	
	public PnonterminalModifierSome(final Object c_nm, final Object a_core_location) {
		super(a_core_location);
		
		this.child_nm = c_nm;
	}
	
	/**
	 * origin is ignored; the node is built exactly as the constructor would build it.
	 */
	public static PnonterminalModifierSome rtConstruct(final NOriginInfo origin, final Object c_nm, final Object a_core_location) {
		return new PnonterminalModifierSome(c_nm, a_core_location);
	}
	
	public final NNonterminalModifierList getChild_nm() {
		// Writing the demanded value back means later reads reuse it instead of demanding again.
		return (NNonterminalModifierList) (this.child_nm = Util.demand(this.child_nm));
	}
	public Object getChild(final int index) {
		switch(index) {
			case i_nm:
				return this.getChild_nm();
			default:
				// Indices other than 0 give null.
				return null;
		}
	}
	public Object getChildLazy(final int index) {
		switch(index) {
			case i_nm:
				// Gives the stored value without demanding it, which may still be the undemanded
				// value passed to the constructor.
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
	 * Unreachable through callers that honour hasForward returning false; a direct call throws.
	 */
	public Node evalForward(final DecoratedNode context) {
		throw new SilverInternalError("Production silver:definition:core:nonterminalModifierSome erroneously claimed to forward");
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
	
	public String getName() { return "silver:definition:core:nonterminalModifierSome"; }
	
	public final TypeRep getType() {
		
		try {
			// Forces the child and unifies its runtime type with NonterminalModifierList; failure
			// is wrapped in a TraceException naming child 'nm'.
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:NonterminalModifierList"), Reflection.getType(this.getChild_nm())))
				throw new SilverInternalError("Unification failed.");
		}
		catch(SilverException e) {
			throw new TraceException("While constructing type of child 'nm' of production 'silver:definition:core:nonterminalModifierSome'", e);
		}
		return new BaseTypeRep("silver:definition:core:NonterminalModifiers");
	}
	
	static void initProductionAttributeDefinitions() {
		// The unparse for this production is the child list's unparse; a list unparsing to "a, b"
		// makes this node unparse to "a, b".
		synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_definition_core_NonterminalModifiers] = new Lazy() {
			public final Object eval(final DecoratedNode context) {
				OriginContext originCtx = context.originCtx;
				return ((StringCatter)context.childDecorated(i_nm).synthesized(Init.silver_langutil_unparse__ON__silver_definition_core_NonterminalModifierList));

			}
		};
	}
	
	public static PnonterminalModifierSome reify(final NAST origAST, final ConsCell rules, final TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
		// annotationASTs[0] is read below, so both arrays must have matching lengths.
		assert annotationNames.length == annotationASTs.length;
		
		int ia_core_location = 0;
		
		final TypeRep givenType = new BaseTypeRep("silver:definition:core:NonterminalModifiers");
		
		// Checking the result type first stops a request for a different nonterminal before any
		// child is reified.
		if(!TypeRep.unify(resultType, givenType)) throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:definition:core:nonterminalModifierSome AST.");
		
		if(childASTs.length != 1) throw new SilverError("Production silver:definition:core:nonterminalModifierSome expected 1 child(ren), but got " + childASTs.length + ".");
		
		final String[] expectedAnnotationNames = { "core:location" };
		// Exactly the single name "core:location" is accepted; missing or additional names raise a
		// SilverError.
		if(!Arrays.equals(annotationNames, expectedAnnotationNames)) throw new SilverError("Production silver:definition:core:nonterminalModifierSome expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
		
		Object c_nm = null;
		Object a_core_location = null;
		
		try {
			// The child must reify as a modifier list; on failure the trace records child count 1
			// and position 0.
			c_nm = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:NonterminalModifierList"), childASTs[0]);
		} catch(SilverException e) {
			throw new ChildReifyTraceException("silver:definition:core:nonterminalModifierSome", "nm", 1, 0, e);
		}
		
		try {
			// The annotation is reified after the child, so a bad child is reported before a bad
			// location.
			a_core_location = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch(SilverException e) {
			throw new AnnotationReifyTraceException("silver:definition:core:nonterminalModifierSome", "core:location", e);
		}
		return new PnonterminalModifierSome(c_nm, a_core_location);
	}
	
	public static final class Factory extends NodeFactory<NNonterminalModifiers> {
		public final NNonterminalModifiers invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// Uses only children[0] and annotations[0] and ignores further entries.
			return new PnonterminalModifierSome(children[0], annotations[0]);
		}
		public final FunctionTypeRep getType() {
			// Signature with one NonterminalModifierList child, a core:location annotation of type
			// core:Location and a NonterminalModifiers result.
			return new FunctionTypeRep(new BaseTypeRep("silver:definition:core:NonterminalModifiers"), new TypeRep[] {new BaseTypeRep("silver:definition:core:NonterminalModifierList")}, new String[] {"core:location"}, new TypeRep[] {new BaseTypeRep("core:Location")});
		}
		public final String toString() { return "silver:definition:core:nonterminalModifierSome"; }
	}
	public static final NodeFactory<NNonterminalModifiers> factory = new Factory();
}
