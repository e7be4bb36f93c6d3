/*
 * Represents a node that pairs a name (child n, a StringCatter) with an AST value (child v) and
 * has type core:reflect:NamedAST. Children may be stored unevaluated and are forced on first read
 * by getChild_n or getChild_v. Nodes are built by the constructor, rtConstruct, the Factory, or
 * reify, which rebuilds one from a reflected AST after checking its type, child count and
 * annotations. The duplicate, copy and duplicateForForwarding methods each return a fresh node
 * with new origin info, and all instances share the static attribute tables. The node never
 * forwards.
 */
package core.reflect;

import common.BaseTypeRep;
import common.ConsCell;
import common.DecoratedNode;
import common.FunctionTypeRep;
import common.Lazy;
import common.Node;
import common.NodeFactory;
import common.OriginContext;
import common.OriginsUtil;
import common.StringCatter;
import common.TypeRep;
import common.exceptions.SilverException;

import core.NOriginInfo;
import core.PoriginAndRedexOriginInfo;
import core.PoriginDbgNote;
import core.PoriginOriginInfo;

public final class PnamedAST extends NNamedAST {
	/**
	 * Child indexes used by getChild, getChildLazy and the childInheritedAttributes table; n is 0
	 * and v is 1.
	 */
	public static final int i_n = 0;
	public static final int i_v = 1;
	/**
	 * Java class of each child, listed in the same order as the child indexes.
	 */
	public static final Class<?>[] childTypes = new Class<?>[]{common.StringCatter.class,core.reflect.NAST.class};
	public static final int num_local_attrs = Init.count_local__ON__core_reflect_namedAST;
	public static final String[] occurs_local = new String[num_local_attrs];
	/**
	 * These tables are static, so every instance shares them, and they are sized by the attribute
	 * counts. This class assigns none of their entries itself, because
	 * initProductionAttributeDefinitions is empty.
	 */
	public static final Lazy[] forwardInheritedAttributes = new Lazy[NNamedAST.num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[NNamedAST.num_syn_attrs];
	/**
	 * Has one slot per child. Only slot i_v receives an array, in the static block, so the entry
	 * for child n stays null.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[2][];
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
	/**
	 * Holds either an unevaluated value or the forced one. The getter replaces it with the forced
	 * value on the first read.
	 */
	private Object child_n;
	private Object child_v;
	
	static {
		childInheritedAttributes[i_v] = new Lazy[NAST.num_inh_attrs];
	}
	
	public PnamedAST(final NOriginInfo origin, final Object c_n, final Object c_v) {
		super(origin);
		this.child_n = c_n;
		this.child_v = c_v;
	}
	public static PnamedAST rtConstruct(final NOriginInfo origin, final Object c_n, final Object c_v) {
		return new PnamedAST(origin, c_n, c_v);
	}
	
	public final StringCatter getChild_n() {
		// Writing the demanded result back into the field means later reads skip evaluation.
		return (StringCatter)(this.child_n = common.Util.demand(this.child_n));
	}
	public final NAST getChild_v() {
		return (NAST)(this.child_v = common.Util.demand(this.child_v));
	}
	
	/**
	 * Forces the child, while getChildLazy returns the raw field, which may still be unevaluated.
	 * Any index other than 0 or 1 yields null.
	 */
	public Object getChild(final int i) {
		switch(i) {
		case i_n: return this.getChild_n();
		case i_v: return this.getChild_v();
		default: return null;
		}
	}
	public Object getChildLazy(final int i) {
		switch(i) {
		case i_n: return this.child_n;
		case i_v: return this.child_v;
		default: return null;
		}
	}
	public final int getNumberOfChildren() {
		return 2;
	}
	
	public Lazy getSynthesized(final int index) {
		return PnamedAST.synthesizedAttributes[index];
	}
	public Lazy[] getLocalInheritedAttributes(final int key) {
		return PnamedAST.localInheritedAttributes[key];
	}
	public Lazy[] getChildInheritedAttributes(final int key) {
		return PnamedAST.childInheritedAttributes[key];
	}
	
	public boolean hasForward() {
		return false;
	}
	public Node evalForward(final DecoratedNode context) {
		// Reached only if a caller ignores hasForward, which is always false here.
		throw new common.exceptions.SilverInternalError("Production " + "core:reflect:namedAST" + " erroneously claimed to forward");
	}
	public Lazy getForwardInheritedAttributes(final int i) {
		return PnamedAST.forwardInheritedAttributes[i];
	}
	
	public Lazy getLocal(final int key) {
		return PnamedAST.localAttributes[key];
	}
	public final int getNumberOfLocalAttrs() {
		return num_local_attrs;
	}
	public final String getNameOfLocalAttr(final int i) {
		return occurs_local[i];
	}
	public String getName() {
		return "core:reflect:namedAST";
	}
	/**
	 * Child n is shared as is. Child v is duplicated with a null redex, so only this top node
	 * records the redex. A null redex here yields origin info with no redex at all.
	 */
	public NNamedAST duplicate(final Object redex, final Object rule) {
		if(redex == null) {
			return new PnamedAST(new PoriginOriginInfo(OriginsUtil.SET_AT_NEW_OIT, this, rule, true), this.getChild_n(), this.getChild_v().duplicate(null, rule));
		} else {
			return new PnamedAST(new PoriginAndRedexOriginInfo(OriginsUtil.SET_AT_NEW_OIT, this, rule, redex, rule, true), this.getChild_n(), this.getChild_v().duplicate(null, rule));
		}
	}
	/**
	 * Uses the context's lhs as the redex and its rule list as the rule.
	 */
	public NNamedAST duplicate(final OriginContext oc) {
		return duplicate(oc.lhs, oc.rulesAsSilverList());
	}
	/**
	 * Keeps the origin, notes and newly-constructed flag from the current origin info, but records
	 * the given redex and rules, marking the result as set at access. Children are passed as raw
	 * fields, so they are not forced or duplicated. If the origin info is of neither known kind,
	 * the node itself is returned.
	 */
	public NNamedAST copy(final Object redex, final Object rule) {
		Object origin, originNotes, newlyConst;
		
		
		if(this.origin instanceof PoriginOriginInfo) {
			final PoriginOriginInfo oi = (PoriginOriginInfo)this.origin;
			origin = oi.getChild_origin();
			originNotes = oi.getChild_originNotes();
			newlyConst = oi.getChild_newlyConstructed();
		} else if(this.origin instanceof PoriginAndRedexOriginInfo) {
			final PoriginAndRedexOriginInfo oi = (PoriginAndRedexOriginInfo)this.origin;
			origin = oi.getChild_origin();
			originNotes = oi.getChild_originNotes();
			newlyConst = oi.getChild_newlyConstructed();
		} else {
			return this;
		}
		
		// A decorated redex is undecorated so that a plain Node is stored. A null redex passes
		// through as null.
		final Object newRedex = (redex instanceof DecoratedNode ? ((DecoratedNode)redex).undecorate() : (Node)redex);
		final Object newRedexRules = rule;
		return new PnamedAST(new PoriginAndRedexOriginInfo(OriginsUtil.SET_AT_ACCESS_OIT, origin, originNotes, newRedex, newRedexRules, newlyConst), this.child_n, this.child_v);
	}
	
	/**
	 * The redex argument is not used. The production name becomes the only debug note, in a
	 * one-element list.
	 */
	public NNamedAST duplicateForForwarding(final Object redex, final String prodName) {
		return new PnamedAST(new PoriginOriginInfo(OriginsUtil.SET_AT_FORWARDING_OIT, this, new ConsCell(new PoriginDbgNote(new StringCatter(prodName)), ConsCell.nil), true), this.child_n, this.child_v);
	}

	/**
	 * Forces both children and unifies n with String and v with core:reflect:AST. A failed
	 * unification or a SilverException is rethrown as a TraceException naming the child. The
	 * result is always NamedAST.
	 */
	public final TypeRep getType() {
		try {
			if(!TypeRep.unify(new BaseTypeRep("String"), common.Reflection.getType(this.getChild_n()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch (SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'n' of production 'core:reflect:namedAST'", e);
		}
		try {
			if(!TypeRep.unify(new BaseTypeRep("core:reflect:AST"), common.Reflection.getType(this.getChild_v()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch (SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'v' of production 'core:reflect:namedAST'", e);
		}
		return new BaseTypeRep("core:reflect:NamedAST");
	}
	static void initProductionAttributeDefinitions() {
		
	}
	/**
	 * Checks, in this order, that the result type unifies with NamedAST, that there are exactly
	 * two children, and that there are no annotations. For example, annotation names ["x"] fail
	 * the third check. It then reifies child 0 as a String and child 1 as an AST. A failure is
	 * wrapped with the production name, child name, child count 2 and child index.
	 */
	public static PnamedAST reify(final NAST origAST, final ConsCell rules, final TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
		// The assert runs only when assertions are enabled, so with them off, mismatched lengths
		// go unchecked here.
		assert annotationNames.length == annotationASTs.length;
		final TypeRep givenType = new BaseTypeRep("core:reflect:NamedAST");
		if(!TypeRep.unify(resultType, givenType)) {
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production " + "core:reflect:namedAST" + " AST.");
		}
		
		if(childASTs.length != 2) {
			throw new common.exceptions.SilverError("Production " + "core:reflect:namedAST" + " expected 2 child(ren), but got " + childASTs.length + ".");
		}
		
		final String[] expectedAnnotations = new String[0];
		if(!java.util.Arrays.equals(annotationNames, expectedAnnotations)) {
			throw new common.exceptions.SilverError("Production " + "core:reflect:namedAST" + " expected " + common.Util.namesToString(expectedAnnotations, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		}
		
		Object c_n = null;
		try {
			c_n = common.Reflection.reify(rules, new BaseTypeRep("String"), childASTs[0]);
		} catch (SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("core:reflect:namedAST", "n", 2, 0, e);
		}
		Object c_v = null;
		try {
			c_v = common.Reflection.reify(rules, new BaseTypeRep("core:reflect:AST"), childASTs[1]);
		} catch (SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("core:reflect:namedAST", "v", 2, 1, e);
		}
		
		return new PnamedAST(new PoriginOriginInfo(OriginsUtil.SET_FROM_REIFICATION_OIT, origAST, rules, true), c_n, c_v);
	}
	public final static class Factory extends NodeFactory<NNamedAST> {
		/**
		 * Annotations are ignored. Children are taken by position and stored without being forced.
		 */
		public final NNamedAST invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			return new PnamedAST(originCtx.makeNewConstructionOrigin(true), children[0], children[1]);
		}
		public final FunctionTypeRep getType() {
			// Function type taking a String and an AST, with no annotations, and returning
			// NamedAST.
			return new FunctionTypeRep(new BaseTypeRep("core:reflect:NamedAST"), new TypeRep[]{new BaseTypeRep("String"), new BaseTypeRep("core:reflect:AST")}, new String[0], new TypeRep[0]);
		}
		public final String toString() {
			return "core:reflect:namedAST";
		}
	}
	public final static NodeFactory<NNamedAST> factory = new Factory();
}
