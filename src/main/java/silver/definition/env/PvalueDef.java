/*
 * Builds and evaluates a tree node with a single EnvItem child that yields a Def. All instances
 * share static tables of attribute equations, indexed by slot numbers from Init, and
 * initProductionAttributeDefinitions fills the synthesized slots. The child is stored unevaluated
 * and forced the first time it is read. Instances come from the constructor, from rtConstruct,
 * from Factory when a function value applies the production to a children array, or from reify,
 * which first checks the result type, the child count and the annotations of an AST.
 */
package silver.definition.env;

import common.BaseTypeRep;
import common.DecoratedNode;
import common.Lazy;
import common.Node;
import common.NodeFactory;
import common.OriginContext;
import common.Reflection;
import common.TypeRep;
import common.Util;
import common.exceptions.SilverError;
import common.exceptions.SilverException;

import core.reflect.NAST;

import java.util.Arrays;

public final class PvalueDef extends silver.definition.env.NDef {
	public static final int i_d = 0;
	public static final Class<?>[] childTypes = new Class<?>[] {silver.definition.env.NEnvItem.class}; 
	/**
	 * The local-attribute count comes from Init, and occurs_local, localAttributes and
	 * localInheritedAttributes are all sized from it, so these arrays always have the same length.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_definition_env_valueDef;
	public static final String[] occurs_local = new String[num_local_attrs];
	/**
	 * These arrays are static, so every instance shares the same equations, and the getters below
	 * only index into them.
	 */
	public static final Lazy[] forwardInheritedAttributes = new Lazy[silver.definition.env.NDef.num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[silver.definition.env.NDef.num_syn_attrs];
	public static final Lazy[][] childInheritedAttributes = new Lazy[1][];
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
	static {
		
		// Slot i_d, which is 0, gets one entry for each inherited attribute that an EnvItem can
		// receive from this node.
		childInheritedAttributes[i_d] = new Lazy[silver.definition.env.NEnvItem.num_inh_attrs];
	}
	
	/**
	 * Holds either the EnvItem itself or a value that has not been evaluated yet, until getChild_d
	 * forces it.
	 */
	private Object child_d;
	
	// Constructor
	public PvalueDef(final Object child_d) {
		super();
		this.child_d = child_d;
	}
	@SuppressWarnings("unchecked")
	//static wrapper of constructor
	public static PvalueDef rtConstruct(final core.NOriginInfo origin, final Object child_d) {
		return new PvalueDef(child_d);
	}
	
	// Child access
	public final silver.definition.env.NEnvItem getChild_d() {
		// The forced result is written back into child_d, so later calls return the cached node
		// without evaluating it again.
		return (silver.definition.env.NEnvItem)(child_d = Util.demand(child_d));
	}
	public Object getChild(final int i) {
		switch(i) {
			case i_d: return getChild_d();
			// Any index other than 0 returns null rather than throwing.
			default: return null;
		}
	}
	public Object getChildLazy(final int i) {
		switch(i) {
			// Returns the field as stored, possibly unevaluated, without forcing it.
			case i_d: return child_d;
			default: return null;
		}
	}
	public final int getNumberOfChildren() {
		return 1;
	}
	
	// Synthesized
	public Lazy getSynthesized(final int i) { return synthesizedAttributes[i]; }
	public Lazy[] getLocalInheritedAttributes(int local) { return localInheritedAttributes[local]; }
	public Lazy[] getChildInheritedAttributes(int child) { return childInheritedAttributes[child]; }
	
	// Forward
	public boolean hasForward() { return false; }
	
	/**
	 * hasForward returns false, so reaching this method raises an internal error that names the
	 * production.
	 */
	public Node evalForward(final DecoratedNode forwardee) { throw new common.exceptions.SilverInternalError("Production silver:definition:env:valueDef erroneously claimed to forward"); }
	public Lazy getForwardInheritedAttributes(int inh) {
		return forwardInheritedAttributes[inh];
	}
	
	// Locals
	public Lazy getLocal(final int i) { return localAttributes[i]; }
	
	// Misc
	public final int getNumberOfLocalAttrs() {
		return num_local_attrs;
	}
	public final String getNameOfLocalAttr(final int i) { return occurs_local[i]; }
	
	public String getName() { return "silver:definition:env:valueDef"; }
	
	public final TypeRep getType() {
		try {
			// Forces the child and unifies its runtime type with EnvItem; a failed unification or
			// any SilverException is rethrown as a TraceException that names child 'd'.
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:env:EnvItem"), Reflection.getType(getChild_d()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch (SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'd' of production 'silver:definition:env:valueDef'", e);
		}
		return new BaseTypeRep("silver:definition:env:Def");
	}
	
	/**
	 * The synthesized slots stay null until this runs, so it must run before getSynthesized is
	 * asked for these attributes.
	 */
	static void initProductionAttributeDefinitions() {
		
		//synthesized
		synthesizedAttributes[Init.silver_definition_env_dcl__ON__silver_definition_env_Def] = new Lazy() { public final Object eval(final DecoratedNode context) {
			final OriginContext originCtx = context.originCtx;
			// dcl is passed straight up from the decorated child's own dcl attribute.
			return (silver.definition.env.NDclInfo)context.childDecorated(i_d).synthesized(Init.silver_definition_env_dcl__ON__silver_definition_env_EnvItem);
		}};
		
		//synthesized
		synthesizedAttributes[Init.silver_definition_env_valueList__ON__silver_definition_env_Def] = new Lazy() { public final Object eval(final DecoratedNode context) {
			// call operation
			final OriginContext originCtx = context.originCtx;
			// valueList is a one-element list, the undecorated child consed onto nil.
			return core.Pcons.invoke(new OriginContext(context.undecorate(), null),common.Thunk.transformUndecorate(context.childDecoratedLazy(i_d)),
				common.ConsCell.nil);
		}};
		
		//synthesized
		synthesizedAttributes[Init.silver_definition_env_filterDef__ON__silver_definition_env_Def] = new Lazy() { public final Object eval(final DecoratedNode context) {
			// call operation
			final OriginContext originCtx = context.originCtx;
			// filterDef applies the inherited filterFn to the undecorated child and returns the
			// Boolean it produces.
			return ((common.NodeFactory<Boolean>)context.inherited(Init.silver_definition_env_filterFn__ON__silver_definition_env_Def)).invoke(new OriginContext(context.undecorate(), null), new Object[] {common.Thunk.transformUndecorate(context.childDecoratedLazy(i_d))}, null);
		}};
		
		//synthesized
		synthesizedAttributes[Init.silver_definition_env_mapDef__ON__silver_definition_env_Def] = new Lazy() { public final Object eval(final DecoratedNode context) {
			// call operation
			final OriginContext originCtx = context.originCtx;
			// mapDef builds a new valueDef whose child is a thunk, so the inherited mapFn is
			// applied to the undecorated child only when the new node's child is demanded.
			return new silver.definition.env.PvalueDef(new common.Thunk(new common.Thunk.Evaluable() { public final Object eval() {
					// call operation
					return ((common.NodeFactory<silver.definition.env.NEnvItem>)context.inherited(Init.silver_definition_env_mapFn__ON__silver_definition_env_Def)).invoke(new OriginContext(context.undecorate(), null), new Object[] {common.Thunk.transformUndecorate(context.childDecoratedLazy(i_d))}, null);
				}}));
			
		}};
		
}
	
	/**Both the original AST and the rules used to translate it are available anywhere an AST is.
	 * @param origAST	The AST from which this node came. This is meta-data.
	 * @param rules	The (potentially additional) rules to be applied to this AST to
	 * translate it into actual trees and types.
	 * @param resultType	The type expected of the reified node.
	 * @param childASTs	The children of this AST node.
	 * @param annotationNames	The names of the annotations on this tree.
	 * @param annotationASTs	The annotations on this AST node.
	 * @return A new instance of this kind of node for use by silverReflect functions.
	 */
	public static PvalueDef reify(final NAST origAST, final common.ConsCell rules, final TypeRep resultType,
		final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
		assert annotationNames.length == annotationASTs.length;
		final TypeRep givenType = new BaseTypeRep("silver:definition:env:Def");
		// resultType must unify with Def; if it does not, a SilverError reports both types.
		if (!TypeRep.unify(resultType, givenType)) {
			throw new SilverError("reify is constructing " + resultType.toString() +
				", but found " + givenType.toString() + " production silver:definition:env:valueDef AST.");
		}
		
		final Object child_d;
		// Exactly one child AST is accepted; for example, two children give "expected 1
		// child(ren), but got 2."
		if(childASTs.length != 1)
			throw new SilverError("Production silver:definition:env:valueDef expected 1 child(ren), but got " +
				childASTs.length + ".");
		final String[] expectedAnnotationNames = new String[] {
		};
		// The expected list is empty, so any annotation name makes the arrays unequal and is
		// rejected.
		if (!Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new SilverError("Production silver:definition:env:valueDef expected " +
				common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " +
				common.Util.namesToString(annotationNames, "none") + ".");
		}
		
		try {
			// The child is reified as an EnvItem; any error is rewrapped with the production name,
			// child name "d", child count 1 and index 0.
			child_d = Reflection.reify(rules, new BaseTypeRep("silver:definition:env:EnvItem"), childASTs[i_d]);
		} catch (SilverException e) { // Prepend the parent trace
			throw new common.exceptions.ChildReifyTraceException("silver:definition:env:valueDef", "d", 1, i_d, e);
		}
		
		return new PvalueDef(child_d);
	}
	
	
	
	public static final class Factory extends common.NodeFactory<silver.definition.env.NDef> {
		public final silver.definition.env.NDef invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// Takes children[0] as it is, possibly unevaluated, and ignores originCtx and
			// annotations.
			return new PvalueDef(children[0]);
		}
		/**
		 * Describes a function from one EnvItem to a Def that takes no annotations.
		 */
		public final common.FunctionTypeRep getType() {
			return new common.FunctionTypeRep(
				new common.BaseTypeRep("silver:definition:env:Def"),
				new common.TypeRep[] {
					new common.BaseTypeRep("silver:definition:env:EnvItem")
				}, new String[] {
				},
				new TypeRep[] {
				});
		}
		public final String toString() { return "silver:definition:env:valueDef"; }
	}
	public static final NodeFactory<silver.definition.env.NDef> factory = new Factory();
	
}
