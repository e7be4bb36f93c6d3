/*
 * Represents the varType production of the Type nonterminal: a node with a single TyVar child. The
 * child is stored lazily and forced on first access through getChild_tv. Static tables indexed by
 * attribute number hold the production's equations, and initProductionAttributeDefinitions fills
 * the kindArity and freeVariables slots, both of which read the decorated child at i_tv. reify
 * rebuilds a node from an AST after checking the result type, child count and annotations, while
 * Factory builds one directly from a children array. The production never forwards.
 */
package silver.definition.type;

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
import common.exceptions.ChildReifyTraceException;
import common.exceptions.SilverError;
import common.exceptions.SilverException;
import common.exceptions.SilverInternalError;
import common.exceptions.TraceException;

import core.NOriginInfo;
import core.Pcons;
import core.reflect.NAST;

import java.util.Arrays;

@SuppressWarnings("unused")
public final class PvarType extends NType {
	/**
	 * Index of the only child; it is both the row in childInheritedAttributes and the switch key
	 * in getChild and getChildLazy.
	 */
	public static final int i_tv = 0;
	public static final Class<?>[] childTypes = new Class<?>[]
	{NTyVar.class};
	public static final int num_local_attrs = Init.count_local__ON__silver_definition_type_varType;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final Lazy[] forwardInheritedAttributes = new Lazy[NType.num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[NType.num_syn_attrs];
	/**
	 * One row per child; the static block below sizes row i_tv to the number of inherited
	 * attributes TyVar declares.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[1][];
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
	static {
		childInheritedAttributes[i_tv] = new Lazy[NTyVar.num_inh_attrs];
	}
	/**
	 * Holds either the unevaluated child as passed in, or the forced value once getChild_tv has
	 * run.
	 */
	private Object tv;
	public PvarType(final Object tv) {
		super();
		this.tv = tv;
	}
	public static PvarType rtConstruct(final NOriginInfo origin, final Object tv) {
		return new PvarType(tv);
	}

	public final NTyVar getChild_tv() {
		// Writes the forced value back into tv, so later calls do not force it again and
		// getChildLazy returns the evaluated child.
		return (NTyVar)(tv = Util.demand(tv));
	}
	@Override
	public Object getChild(final int index) {
		switch(index) {
			case i_tv:
				return getChild_tv();
			default:
				// An index outside the single child slot yields null rather than throwing.
				return null;
		}
	}
	@Override
	public Object getChildLazy(final int index) {
		switch(index) {
			case i_tv:
				// Returns the stored object as is, without forcing it.
				return tv;
			default:
				return null;
		}
	}
	@Override
	public final int getNumberOfChildren() {
		return 1;
	}
	public Lazy getSynthesized(final int index) {
		return synthesizedAttributes[index];
	}
	public Lazy[] getLocalInheritedAttributes(int index) {
		return localInheritedAttributes[index];
	}
	public Lazy[] getChildInheritedAttributes(int index) {
		return childInheritedAttributes[index];
	}
	@Override
	public boolean hasForward() {
		return false;
	}
	public Node evalForward(final DecoratedNode context) {
		throw new SilverInternalError("Production silver:definition:type:varType erroneously claimed to forward");
	}
	public Lazy getForwardInheritedAttributes(int index) {
		return forwardInheritedAttributes[index];
	}
	public Lazy getLocal(int index) {
		return localAttributes[index];
	}
	@Override
	public final int getNumberOfLocalAttrs() {
		return num_local_attrs;
	}
	@Override
	public final String getNameOfLocalAttr(int index) {
		return occurs_local[index];
	}
	@Override
	public String getName() {
		return "silver:definition:type:varType";
	}
	@Override
	public final TypeRep getType() {
		try {
			// Forces the child and checks that its runtime type unifies with TyVar; a
			// SilverException raised here is rethrown as a TraceException naming child 'tv'.
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:type:TyVar"),Reflection.getType(getChild_tv()))) {
				throw new SilverInternalError("Unification failed.");
			}
		} catch (SilverException s) {
			throw new TraceException("While constructing type of child 'tv' of production 'silver:definition:type:varType'", s);
		}
		return new BaseTypeRep("silver:definition:type:Type");
	}
	static void initProductionAttributeDefinitions() {
		synthesizedAttributes[Init.silver_definition_type_kindArity__ON__silver_definition_type_Type] = new Lazy() { public final Object eval(final DecoratedNode context) {
			
			// kindArity of this Type is the child's kindArity as a TyVar, unboxed to int.
			return (int)((context.childDecorated(i_tv)).synthesized(Init.silver_definition_type_kindArity__ON__silver_definition_type_TyVar));
		}};
		synthesizedAttributes[Init.silver_definition_type_freeVariables__ON__silver_definition_type_Type] = new Lazy() { public final Object eval(final DecoratedNode context) {
			
			// freeVariables is a one-element list built by consing the undecorated child onto nil,
			// with this node's undecorated form recorded in the OriginContext.
			return (Pcons.invoke(new OriginContext(context.undecorate(), null),Thunk.transformUndecorate(context.childDecoratedLazy(i_tv)),ConsCell.nil));
		}};
	}
	public static PvarType reify(final NAST origAST, final ConsCell rules, final TypeRep resultType, NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
		// Only checked when assertions are enabled; otherwise mismatched lengths reach the
		// annotation comparison below.
		assert(annotationNames.length == annotationASTs.length);
		final TypeRep givenType = new BaseTypeRep("silver:definition:type:Type");
		// The caller's expected type must unify with Type, or reify fails before looking at any
		// child.
		if(!TypeRep.unify(resultType, givenType)) {
			throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:definition:type:varType AST.");
		}
		if(childASTs.length != 1) {
			throw new SilverError("Production silver:definition:type:varType expected 1 child(ren), but got " + childASTs.length + ".");
		}
		// This production takes no annotations, so any non-empty annotationNames fails the
		// comparison.
		final String[] expectedAnnotationNames = new String[]{};
		if(!Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new SilverError("Production silver:definition:type:varType expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
		}
		Object tv = null;
		try {
			// Reifies childASTs[0] as a TyVar; a failure is wrapped so that the error names the
			// production and the child 'tv'.
			tv = Reflection.reify(rules, new BaseTypeRep("silver:definition:type:TyVar"), childASTs[0]);
		} catch(final SilverException s) {
			throw new ChildReifyTraceException("silver:definition:type:varType", "tv", 1, 0, s);
		}
		return new PvarType(tv);
	}
	public static final class Factory extends NodeFactory<NType> {
		public final NType invoke(OriginContext originCtx, Object[] children, Object[] annotations) {
			// children[0] is passed unforced, and originCtx and annotations are ignored.
			return new PvarType(children[0]);
		}
		public final FunctionTypeRep getType() {
			// Signature TyVar -> Type, with no annotations.
			return new FunctionTypeRep(new BaseTypeRep("silver:definition:type:Type"), new TypeRep[]{new BaseTypeRep("silver:definition:type:TyVar")}, new String[]{}, new TypeRep[]{});
		}
		public final String toString() {
			return "silver:definition:type:varType";
		}
	}
	public static final NodeFactory<NType> factory = new Factory();
}
