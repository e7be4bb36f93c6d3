/*
 * Builds and describes one kind of declaration record that holds a name string (`fn`) and a type
 * (`ty`), with source-grammar and source-location annotations. Children may arrive unevaluated and
 * are forced on first access through the typed getters. Attribute equations sit in static tables
 * shared by every instance, and `initProductionAttributeDefinitions` fills them. `fullName` yields
 * the name and `typeScheme` wraps the type in a `monoType`. Instances come from the constructor,
 * from `reify` (which validates an AST first), or from `Factory`, and the node never forwards.
 */
package silver.definition.env;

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
import common.exceptions.SilverError;
import common.exceptions.SilverInternalError;

import core.NOriginInfo;
import core.reflect.NAST;

import java.util.Arrays;

import silver.definition.type.NType;
import silver.definition.type.PmonoType;

public final class PlhsDcl extends NDclInfo {
	public static final int i_fn = 0;
	public static final int i_ty = 1;
	public static final Class<?> [] childTypes = {StringCatter.class, NType.class};
	/**
	 * Sizes every local-attribute table below, so those arrays all share this length.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_definition_env_lhsDcl; 
	public static final String [] occurs_local = new String [num_local_attrs];
	public static final Lazy[] forwardInheritedAttributes = new Lazy[num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[num_syn_attrs];
	/**
	 * One slot per child. Only the `ty` slot gets an array in the static block, so the `fn` slot
	 * (a plain string) stays null.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[2][];
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
	static {
		childInheritedAttributes[i_ty] = new Lazy[NType.num_inh_attrs];
	}

	/**
	 * Each child field holds either a ready value or something still to be demanded. The getters
	 * write the result of `Util.demand` back, so later calls reuse it.
	 */
	private Object child_fn;
	private Object child_ty;
	public PlhsDcl(final Object fn, final Object ty, final Object sourceGrammar, final Object sourceLocation)
	{
		super(sourceGrammar, sourceLocation);
		this.child_fn = fn;
		this.child_ty = ty;
	}
	/**
	 * The `origin` argument is not used; construction is the same as the plain constructor.
	 */
	public static PlhsDcl rtConstruct(NOriginInfo origin, final Object fn, final Object ty, final Object sourceGrammar, final Object sourceLocation)
	{
		return new PlhsDcl(fn, ty, sourceGrammar, sourceLocation);
	}
	public final StringCatter getChild_fn() {
		return (StringCatter) (this.child_fn = Util.demand(this.child_fn));
	}
	public final NType getChild_ty() {
		return (NType) (this.child_ty = Util.demand(this.child_ty));
	}
	/**
	 * Forces the child through its getter. `getChildLazy` below returns the stored field as is,
	 * and any index other than 0 or 1 gives null in both.
	 */
	public Object getChild(final int i) {
		switch(i) {
			case i_fn: return this.getChild_fn();
			case i_ty: return this.getChild_ty();
			default: return null;
		}
	}
	public Object getChildLazy(final int i) {
		switch(i) {
			case i_fn: return this.child_fn;
			case i_ty: return this.child_ty;
			default: return null;
		}
	}
	public final int getNumberOfChildren() {
		return 2;
	}

	public Lazy getSynthesized(final int i)
	{
		return synthesizedAttributes[i];
	}

	public Lazy[] getLocalInheritedAttributes(final int i)
	{
		return localInheritedAttributes[i];
	}

	public Lazy[] getChildInheritedAttributes(final int i)
	{
		return childInheritedAttributes[i];
	}

	/**
	 * Because this returns false, `evalForward` is never expected to run and throws an internal
	 * error if it is called.
	 */
	public boolean hasForward()
	{
		return false;
	}
	public Node evalForward(final DecoratedNode context)
	{
		throw new SilverInternalError("Production silver:definition:env:lhsDcl erroneously claimed to forward");
	}

	public Lazy getForwardInheritedAttributes(final int i)
	{
		return forwardInheritedAttributes[i];
	}
	public Lazy getLocal(final int dcl)
	{
		return localAttributes[dcl];
	}
	public final int getNumberOfLocalAttrs() {
		return num_local_attrs;
	}
	public final String getNameOfLocalAttr(final int i) {
		return occurs_local[i];
	}
	public String getName()
	{
		return "silver:definition:env:lhsDcl";
	}
	/**
	 * Forces both children and checks that their runtime types unify with `String` and
	 * `silver:definition:type:Type`. A failed check, or an error inside it, is rethrown as a
	 * `TraceException` naming the offending child.
	 */
	public final TypeRep getType() {
		try {
			if (!TypeRep.unify(new BaseTypeRep("String"), Reflection.getType(getChild_fn())))
				throw new common.exceptions.SilverInternalError("Unification failed.");
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'fn' of production 'silver:definition:env:lhsDcl'", e);
		}
		try {
			if (!TypeRep.unify(new BaseTypeRep("silver:definition:type:Type"), Reflection.getType(getChild_ty())))
				throw new common.exceptions.SilverInternalError("Unification failed.");
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'ty' of production 'silver:definition:env:lhsDcl'", e);
		}
		return new BaseTypeRep("silver:definition:env:DclInfo");
	}
	/**
	 * The synthesized slots stay null until this runs, so `getSynthesized` returns null for them
	 * if it is called first.
	 */
	static void initProductionAttributeDefinitions() {
		synthesizedAttributes[Init.silver_definition_env_fullName__ON__silver_definition_env_DclInfo] = new Lazy() {
			public final Object eval(final DecoratedNode context)
			{
				OriginContext originCtx = context.originCtx;
				// `fullName` is the `fn` child exactly as supplied, with no decoration applied.
				return (StringCatter) context.childAsIs(i_fn);
			}
		};
		synthesizedAttributes[Init.silver_definition_env_typeScheme__ON__silver_definition_env_DclInfo] = new Lazy() {
			public final Object eval(final DecoratedNode context)
			{
				OriginContext originCtx = context.originCtx;
				// Hands `monoType` a lazy, undecorated view of the decorated `ty` child rather
				// than a forced value.
				return new PmonoType(Thunk.transformUndecorate(context.childDecoratedLazy(i_ty)));
			}
		};
	}

	/**
	 * Checks, in order, the result type, the child count, then the annotation names, before
	 * reifying any child, so a shape mismatch fails before any sub-AST is reified.
	 */
	public static PlhsDcl reify(final NAST origAST, final ConsCell _rules, final TypeRep resultType, final NAST [] childASTs, final String [] annoNames, final NAST [] annoASTs) {
		assert annoNames.length == annoASTs.length;
		int sourceGrammarIndex = 0;
		int sourceLocationIndex = 1;
		final TypeRep givenType = (TypeRep) new common.BaseTypeRep("silver:definition:env:DclInfo");
		// Unifying lets a caller pass a type still to be resolved. Any result type that cannot
		// unify with `DclInfo` throws.
		if (!TypeRep.unify(resultType, givenType))
			throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString()  + " production silver:definition:env:lhsDcl AST.");

		if (childASTs.length != 2)
			throw new SilverError("Production silver:definition:env:lhsDcl expected 2 child(ren), but got " + childASTs.length + ".");

		// Names must match exactly and in this order. A list with the two names swapped, or with
		// only one of them, is rejected.
		if (!Arrays.equals(annoNames, new String[]{"silver:definition:env:sourceGrammar","silver:definition:env:sourceLocation"}))
			throw new SilverError("Production silver:definition:env:lhsDcl expected " + Util.namesToString(new String[]{"silver:definition:env:sourceGrammar","silver:definition:env:sourceLocation"},"no") + " annotation(s), but got " + Util.namesToString(annoNames,"none") + ".");

		// A reify failure is rewrapped with the production name, child name, arity 2 and child
		// index 0, so the trace points at `fn`.
		Object fn = null;
		try {
			fn = Reflection.reify(_rules, new common.BaseTypeRep("String"), childASTs[0]);
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:definition:env:lhsDcl", "fn", 2, 0, e);
		}
		Object ty = null;
		try {
			ty = Reflection.reify(_rules, new common.BaseTypeRep("silver:definition:type:Type"), childASTs[1]);
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:definition:env:lhsDcl", "ty", 2, 1, e);
		}
		Object sourceGrammar = null;
		try {
			// Index 0 is `sourceGrammar` and index 1 is `sourceLocation`, as the name check above
			// guarantees.
			sourceGrammar = Reflection.reify(_rules, new common.BaseTypeRep("String"), annoASTs[0]);
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.AnnotationReifyTraceException("silver:definition:env:lhsDcl", "silver:definition:env:sourceGrammar", e);
		}

		Object sourceLocation = null;
		try {
			sourceLocation = Reflection.reify(_rules, new common.BaseTypeRep("core:Location"), annoASTs[1]);
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.AnnotationReifyTraceException("silver:definition:env:lhsDcl", "silver:definition:env:sourceLocation", e);
		}
		return new PlhsDcl(fn, ty, sourceGrammar, sourceLocation);
	}
	public static final class Factory extends NodeFactory<NDclInfo> {
		public Factory() {}
		/**
		 * Positional mapping: `children[0]` is `fn`, `children[1]` is `ty`, and the annotations
		 * follow the `sourceGrammar`, `sourceLocation` order. `originCtx` is unused.
		 */
		public final NDclInfo invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			return new PlhsDcl(children[0], children[1], annotations[0], annotations[1]);
		}
		public final FunctionTypeRep getType() {
			return new FunctionTypeRep(new common.BaseTypeRep("silver:definition:env:DclInfo"), new TypeRep[]{new common.BaseTypeRep("String"), new common.BaseTypeRep("silver:definition:type:Type")}, new String[]{"silver:definition:env:sourceGrammar","silver:definition:env:sourceLocation"}, new TypeRep[]{new common.BaseTypeRep("String"), new common.BaseTypeRep("core:Location")});
		}
		public final String toString() { return "silver:definition:env:lhsDcl"; }
	}
	
	public static final NodeFactory<NDclInfo> factory = new Factory();
}
