/*
 * Builds a non-empty modifier list as a head modifier, a comma token and a tail list, plus a
 * location annotation. Together with the one-element production, this lets a list of any length be
 * built by nesting, with the right-most list holding a single modifier. Instances come from the
 * constructor, rtConstruct, the Factory, or reify. reify checks the requested type, the three
 * children and the annotation name, then reifies the children in order 0, 1, 2 before the
 * annotation. The unparse rule, filled in by initProductionAttributeDefinitions, joins the head
 * and tail unparses with a literal separator.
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

public final class PnonterminalModifiersCons extends NNonterminalModifierList {
	/**
	 * Child positions: head is 0, the comma token is 1 and the tail is 2; these fix the order of
	 * children in every array below and in the Factory.
	 */
	public static final int i_h = 0;
	public static final int i__G_1 = 1;
	public static final int i_t = 2;
	/**
	 * Expected Java class for each of the three positions, in index order.
	 */
	public static final Class<?>[] childTypes = { NNonterminalModifier.class,TComma_t.class,NNonterminalModifierList.class };
	
	/**
	 * Taken from Init and used to size all three local-attribute tables, so they share one key
	 * range.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_definition_core_nonterminalModifiersCons;
	public static final String[] occurs_local = new String[num_local_attrs];
	
	/**
	 * Static tables shared by every instance and indexed by attribute numbers; slots stay null
	 * until an init step fills them.
	 */
	public static final Lazy[] forwardInheritedAttributes = new Lazy[NNonterminalModifierList.num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[NNonterminalModifierList.num_syn_attrs];
	/**
	 * Three slots, one per child position, though only the head and tail get tables below.
	 */
	public static final Lazy[][] childInheritedAttributes  = new Lazy[3][];
	public static final Lazy[] localAttributes  = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes  = new Lazy[num_local_attrs][];
	static {
		// Index 1, the comma token, is left null; the head is sized by the modifier's inherited
		// count and the tail by the list's count.
		childInheritedAttributes[i_h] = new Lazy[NNonterminalModifier.num_inh_attrs];
		childInheritedAttributes[i_t] = new Lazy[NNonterminalModifierList.num_inh_attrs];
	}
	
	/**
	 * Each field holds the constructor argument until its typed getter stores the Util.demand
	 * result in its place.
	 */
	private Object child_h;
	private Object child__G_1;
	private Object child_t;
	
	
	
	
	public PnonterminalModifiersCons(final Object c_h, final Object c__G_1, final Object c_t, final Object a_core_location) {
		super(a_core_location);
		
		this.child_h = c_h;
		this.child__G_1 = c__G_1;
		this.child_t = c_t;
	}
	
	/**
	 * origin is not used; the result is identical to the constructor call.
	 */
	public static PnonterminalModifiersCons rtConstruct(final NOriginInfo origin, final Object c_h, final Object c__G_1, final Object c_t, final Object a_core_location) {
		return new PnonterminalModifiersCons(c_h, c__G_1, c_t, a_core_location);
	}
	
	public final NNonterminalModifier getChild_h() {
		// Each typed getter writes the demanded value back, so repeated access reuses the same
		// object.
		return (NNonterminalModifier) (this.child_h = Util.demand(this.child_h));
	}
	public final TComma_t getChild__G_1() {
		return (TComma_t) (this.child__G_1 = Util.demand(this.child__G_1));
	}
	public final NNonterminalModifierList getChild_t() {
		return (NNonterminalModifierList) (this.child_t = Util.demand(this.child_t));
	}
	public Object getChild(final int index) {
		switch(index) {
			case i_h:
				return this.getChild_h();
			case i__G_1:
				return this.getChild__G_1();
			case i_t:
				return this.getChild_t();
			default:
				// Indices outside 0 to 2 return null.
				return null;
		}
	}
	public Object getChildLazy(final int index) {
		switch(index) {
			case i_h:
				// Returns the stored values without demanding them, which may still be the ones
				// given to the constructor.
				return this.child_h;
			case i__G_1:
				return this.child__G_1;
			case i_t:
				return this.child_t;
			default:
				return null;
		}
	}
	
	public final int getNumberOfChildren() {
		return 3;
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
	 * hasForward reports false, so only a caller ignoring it reaches this, and then it always
	 * throws.
	 */
	public Node evalForward(final DecoratedNode context) {
		throw new SilverInternalError("Production silver:definition:core:nonterminalModifiersCons erroneously claimed to forward");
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
	
	public String getName() { return "silver:definition:core:nonterminalModifiersCons"; }
	
	public final TypeRep getType() {
		
		try {
			// Checks the head against NonterminalModifier, then the comma against Comma_t, then
			// the tail against NonterminalModifierList; the first failure stops the method, and
			// its TraceException names that child.
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:NonterminalModifier"), Reflection.getType(this.getChild_h())))
				throw new SilverInternalError("Unification failed.");
		}
		catch(SilverException e) {
			throw new TraceException("While constructing type of child 'h' of production 'silver:definition:core:nonterminalModifiersCons'", e);
		}
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:Comma_t"), Reflection.getType(this.getChild__G_1())))
				throw new SilverInternalError("Unification failed.");
		}
		catch(SilverException e) {
			throw new TraceException("While constructing type of child '_G_1' of production 'silver:definition:core:nonterminalModifiersCons'", e);
		}
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:NonterminalModifierList"), Reflection.getType(this.getChild_t())))
				throw new SilverInternalError("Unification failed.");
		}
		catch(SilverException e) {
			throw new TraceException("While constructing type of child 't' of production 'silver:definition:core:nonterminalModifiersCons'", e);
		}
		return new BaseTypeRep("silver:definition:core:NonterminalModifierList");
	}
	
	static void initProductionAttributeDefinitions() {
		synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_definition_core_NonterminalModifierList] = new Lazy() {
			public final Object eval(final DecoratedNode context) {
				OriginContext originCtx = context.originCtx;
				// Builds head, then ", ", then tail. For example, a head unparsing to "a" and a
				// tail unparsing to "b, c" give "a, b, c". The comma child's own text is not read,
				// so the separator is always exactly ", ".
				return new StringCatter(((StringCatter)context.childDecorated(i_h).synthesized(Init.silver_langutil_unparse__ON__silver_definition_core_NonterminalModifier)), new StringCatter(new StringCatter(", "), ((StringCatter)context.childDecorated(i_t).synthesized(Init.silver_langutil_unparse__ON__silver_definition_core_NonterminalModifierList))));

			}
		};
	}
	
	public static PnonterminalModifiersCons reify(final NAST origAST, final ConsCell rules, final TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
		// Index 0 of annotationASTs is read later, so the names and ASTs must match in length.
		assert annotationNames.length == annotationASTs.length;
		
		int ia_core_location = 0;
		
		final TypeRep givenType = new BaseTypeRep("silver:definition:core:NonterminalModifierList");
		
		// The requested type is checked before any child, so a mismatched request reifies nothing.
		if(!TypeRep.unify(resultType, givenType)) throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:definition:core:nonterminalModifiersCons AST.");
		
		// Exactly three child ASTs are required; the indices 0 to 2 used below depend on this
		// check.
		if(childASTs.length != 3) throw new SilverError("Production silver:definition:core:nonterminalModifiersCons expected 3 child(ren), but got " + childASTs.length + ".");
		
		final String[] expectedAnnotationNames = { "core:location" };
		// Only the single annotation name "core:location" passes; any other set of names is
		// rejected.
		if(!Arrays.equals(annotationNames, expectedAnnotationNames)) throw new SilverError("Production silver:definition:core:nonterminalModifiersCons expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
		
		Object c_h = null;
		Object c__G_1 = null;
		Object c_t = null;
		Object a_core_location = null;
		
		try {
			// Children are reified in position order; each failure's trace carries the child name,
			// the total of 3 and its position, so an error in the tail reports position 2.
			c_h = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:NonterminalModifier"), childASTs[0]);
		} catch(SilverException e) {
			throw new ChildReifyTraceException("silver:definition:core:nonterminalModifiersCons", "h", 3, 0, e);
		}
		
		try {
			c__G_1 = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Comma_t"), childASTs[1]);
		} catch(SilverException e) {
			throw new ChildReifyTraceException("silver:definition:core:nonterminalModifiersCons", "_G_1", 3, 1, e);
		}
		
		try {
			c_t = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:NonterminalModifierList"), childASTs[2]);
		} catch(SilverException e) {
			throw new ChildReifyTraceException("silver:definition:core:nonterminalModifiersCons", "t", 3, 2, e);
		}
		
		try {
			// The location is reified only after all three children succeed.
			a_core_location = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch(SilverException e) {
			throw new AnnotationReifyTraceException("silver:definition:core:nonterminalModifiersCons", "core:location", e);
		}
		return new PnonterminalModifiersCons(c_h, c__G_1, c_t, a_core_location);
	}
	
	public static final class Factory extends NodeFactory<NNonterminalModifierList> {
		public final NNonterminalModifierList invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// Reads children[0] to children[2] and annotations[0]; shorter arrays fail with an
			// index error, and extra entries are ignored.
			return new PnonterminalModifiersCons(children[0], children[1], children[2], annotations[0]);
		}
		public final FunctionTypeRep getType() {
			// Declares the three child types in position order, the core:location annotation of
			// type core:Location and a NonterminalModifierList result, matching what reify checks.
			return new FunctionTypeRep(new BaseTypeRep("silver:definition:core:NonterminalModifierList"), new TypeRep[] {new BaseTypeRep("silver:definition:core:NonterminalModifier"), new BaseTypeRep("silver:definition:core:Comma_t"), new BaseTypeRep("silver:definition:core:NonterminalModifierList")}, new String[] {"core:location"}, new TypeRep[] {new BaseTypeRep("core:Location")});
		}
		public final String toString() { return "silver:definition:core:nonterminalModifiersCons"; }
	}
	/**
	 * A single Factory instance is shared by all callers.
	 */
	public static final NodeFactory<NNonterminalModifierList> factory = new Factory();
}
