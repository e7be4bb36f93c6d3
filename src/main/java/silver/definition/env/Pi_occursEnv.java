/*
 * Builds an Env node from a list of DclInfo declarations (d) and an already decorated Env (e).
 * Most tree attributes are copied straight from e. occursTree instead combines a tree built from
 * d's declarations with e's own occursTree. Both children start as whatever was passed in, often
 * thunks, and are replaced by their demanded values on first typed access. The static attribute
 * tables are shared by every instance and are filled by initProductionAttributeDefinitions, so
 * that must run before any attribute is looked up; reify and Factory build the node from an AST or
 * from a children array.
 */
package silver.definition.env;

import common.AppTypeRep;
import common.BaseTypeRep;
import common.ConsCell;
import common.DecoratedNode;
import common.DecoratedTypeRep;
import common.FunctionTypeRep;
import common.Reflection;
import common.TypeRep;

import core.NList;
import core.reflect.NAST;

import java.util.Arrays;

public final class Pi_occursEnv extends NEnv {
	/**
	 * Child positions used by getChild, getChildLazy, the attribute definitions, reify and
	 * childInheritedAttributes, so d is always 0 and e is always 1.
	 */
	public static final int i_d = 0; 
	public static final int i_e = 1; 
	public static final Class<?> [] childTypes = new Class<?> [] {NList.class, DecoratedNode.class}; 
	/**
	 * Sized from the count that Init holds for this production, so occurs_local, localAttributes
	 * and localInheritedAttributes all share one index range.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_definition_env_i_occursEnv; 
	public static final String[] occurs_local = new String[Pi_occursEnv.num_local_attrs]; 
	public static final common.Lazy[] forwardInheritedAttributes = new common.Lazy[NEnv.num_inh_attrs]; 
	public static final common.Lazy[] synthesizedAttributes = new common.Lazy[NEnv.num_syn_attrs]; 
	/**
	 * One row per child, indexed by i_d and i_e; this file assigns no row, so each stays as the
	 * array initializer left it.
	 */
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[2][]; 
	public static final common.Lazy[] localAttributes = new common.Lazy[Pi_occursEnv.num_local_attrs]; 
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[Pi_occursEnv.num_local_attrs][]; 
	private Object child_d; // Demanding this child will turn it from a Thunk to a ConsCell.
	private Object child_e; // Demanding this child will turn it from a Thunk to a DecoratedNode.
	public Pi_occursEnv(final Object c_d, final Object c_e) {
		super();
		this.child_d = c_d;
		this.child_e = c_e;
	}
	/**
	 * The origin argument is not kept; the node is built from the two children alone.
	 */
	public static Pi_occursEnv rtConstruct(final core.NOriginInfo origin, final Object c_d, final Object c_e) {
		return new Pi_occursEnv(c_d, c_e);
	}
	/**
	 * Storing the demanded value back into the field means the thunk is forced at most once, and
	 * later calls return the cached value; the cast fails if the value is not a ConsCell.
	 */
	public final ConsCell getChild_d() { return (ConsCell) (this.child_d = common.Util.demand(this.child_d)); }
	public final DecoratedNode getChild_e() { return (DecoratedNode) (this.child_e = common.Util.demand(this.child_e)); }
	/**
	 * Indices other than 0 and 1 give null rather than an exception.
	 */
	public Object getChild(final int index) {
		switch (index) {
			case i_d: return this.getChild_d();
			case i_e: return this.getChild_e();
			default: return null;
		}
	}
	/**
	 * Unlike getChild, this returns the field as stored, which may still be an unforced thunk.
	 */
	public Object getChildLazy(final int index) {
		switch (index) {
			case i_d: return child_d;
			case i_e: return child_e;
			default: return null;
		}
	}
	public final int getNumberOfChildren() {
		return 2;
	}
	public common.Lazy getSynthesized(final int index) {
		return synthesizedAttributes[index];
	}
	public common.Lazy[] getLocalInheritedAttributes(final int key) {
		return localInheritedAttributes[key];
	}
	public common.Lazy[] getChildInheritedAttributes(final int key) {
		return childInheritedAttributes[key];
	}
	/**
	 * Since this reports no forward, callers should not reach evalForward, which only throws.
	 */
	public boolean hasForward() {
		return false;
	}
	public common.Node evalForward(final DecoratedNode context) {
		throw new common.exceptions.SilverInternalError("Production silver:definition:env:i_occursEnv erroneously claimed to forward");
	}
	public common.Lazy getForwardInheritedAttributes(final int index) {
		return forwardInheritedAttributes[index];
	}
	public common.Lazy getLocal(final int key) {
		return localAttributes[key];
	}
	public final int getNumberOfLocalAttrs() {
		return num_local_attrs;
	}
	public final String getNameOfLocalAttr(final int index) {
		return occurs_local[index];
	}
	public String getName() {
		return "silver:definition:env:i_occursEnv";
	}
	/**
	 * Demands both children and checks that their runtime types unify with the declared ones,
	 * [DclInfo] for d and Decorated Env for e. Any failure, including a unification mismatch, is
	 * rethrown as a TraceException that names the child.
	 */
	public final TypeRep getType() {
		try {
			if (!TypeRep.unify(new AppTypeRep(new BaseTypeRep("[]"), new BaseTypeRep("silver:definition:env:DclInfo")), Reflection.getType(this.getChild_d()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'd' of production 'silver:definition:env:i_occursEnv'", e);
		}
		try {
			if (!TypeRep.unify(new DecoratedTypeRep(new BaseTypeRep("silver:definition:env:Env")), Reflection.getType(this.getChild_e()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'e' of production 'silver:definition:env:i_occursEnv'", e);
		}
		return new BaseTypeRep("silver:definition:env:Env");
	}
	static void initProductionAttributeDefinitions() {
		// Like valueTree, attrTree, instTree, prodOccursTree and prodsForNtTree below, typeTree is
		// taken unchanged from child e. childAsIs reads e as already decorated, so e is not
		// decorated again here.
		synthesizedAttributes[Init.silver_definition_env_typeTree__ON__silver_definition_env_Env] = new common.Lazy() {
			public final Object eval(final DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				/*Define typeTree*/
				return (ConsCell) ((DecoratedNode) context.childAsIs(Pi_occursEnv.i_e)).synthesized(Init.silver_definition_env_typeTree__ON__silver_definition_env_Env);
			}
		};
		synthesizedAttributes[Init.silver_definition_env_valueTree__ON__silver_definition_env_Env] = new common.Lazy() {
			public final Object eval(final DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				/*Define valueTree*/
				return (ConsCell) ((DecoratedNode) context.childAsIs(Pi_occursEnv.i_e)).synthesized(Init.silver_definition_env_valueTree__ON__silver_definition_env_Env);
			}
		};
		synthesizedAttributes[Init.silver_definition_env_attrTree__ON__silver_definition_env_Env] = new common.Lazy() {
			public final Object eval(final DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				/*Define attrTree*/
				return (ConsCell) ((DecoratedNode) context.childAsIs(Pi_occursEnv.i_e)).synthesized(Init.silver_definition_env_attrTree__ON__silver_definition_env_Env);
			}
		};
		synthesizedAttributes[Init.silver_definition_env_instTree__ON__silver_definition_env_Env] = new common.Lazy() {
			public final Object eval(final DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				/*Define instTree*/
				return (NEnvScope) ((DecoratedNode) context.childAsIs(Pi_occursEnv.i_e)).synthesized(Init.silver_definition_env_instTree__ON__silver_definition_env_Env);
			}
		};
		synthesizedAttributes[Init.silver_definition_env_prodOccursTree__ON__silver_definition_env_Env] = new common.Lazy() {
			public final Object eval(final DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				/*Define prodOccursTree*/
				return (NEnvScope) ((DecoratedNode) context.childAsIs(Pi_occursEnv.i_e)).synthesized(Init.silver_definition_env_prodOccursTree__ON__silver_definition_env_Env);
			}
		};
		// occursTree is the one attribute this production changes. It passes consEnvScope two lazy
		// arguments: a tree built by buildTree over mapFullnameDcls of d, and e's own occursTree.
		// No work on d happens until consEnvScope demands its first argument.
		synthesizedAttributes[Init.silver_definition_env_occursTree__ON__silver_definition_env_Env] = new common.Lazy() {
			public final Object eval(final DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				/*Define occursTree*/
				return PconsEnvScope.invoke( new common.OriginContext(context.undecorate(), null), new common.Thunk(new common.Thunk.Evaluable() {
					public final Object eval() {
						return PbuildTree.invoke( new common.OriginContext(context.undecorate(), null), new common.Thunk(new common.Thunk.Evaluable() {
							public final Object eval() {
								// childAsIsLazy passes d without forcing it, so the declaration
								// list is only evaluated if mapFullnameDcls needs it.
								return PmapFullnameDcls.invoke( new common.OriginContext(context.undecorate(), null), context.childAsIsLazy(Pi_occursEnv.i_d));
							}
						} ));
					}
				} ), context.childAsIsSynthesizedLazy(Pi_occursEnv.i_e, Init.silver_definition_env_occursTree__ON__silver_definition_env_Env));
			}
		};
		synthesizedAttributes[Init.silver_definition_env_prodsForNtTree__ON__silver_definition_env_Env] = new common.Lazy() {
			public final Object eval(final DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				/*Define prodsForNtTree*/
				return (ConsCell) ((DecoratedNode) context.childAsIs(Pi_occursEnv.i_e)).synthesized(Init.silver_definition_env_prodsForNtTree__ON__silver_definition_env_Env);
			}
		};
	}
	public static Pi_occursEnv reify(final NAST origAST, final ConsCell rules, final TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
		// Checks run in a fixed order, result type, child count, then annotations, before either
		// child is reified, so a malformed AST fails before any child work is done.
		assert (annotationNames.length == annotationASTs.length);
		{
			// Confirm that resultType is a base type
			final TypeRep givenType = new BaseTypeRep("silver:definition:env:Env");
			// resultType must unify with Env; for example a resultType of [DclInfo] fails here
			// with a SilverError.
			if (!TypeRep.unify(resultType, givenType)) {
				throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:definition:env:i_occursEnv AST.");
			}
		}
		if (childASTs.length != 2) {
			throw new common.exceptions.SilverError("Production silver:definition:env:i_occursEnv expected 2 child(ren), but got " + childASTs.length + ".");
		}
		{
			// This production takes no annotations, so any non-empty annotationNames, even a
			// single name, fails Arrays.equals and is reported.
			final String[] expectedAnnotationNames = new String[] {};
			if (!Arrays.equals(annotationNames, expectedAnnotationNames)) {
				throw new common.exceptions.SilverError("Production silver:definition:env:i_occursEnv expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
			}
		}
		Object c_d = null;
		Object c_e = null;
		try {
			// Each child is reified against the same type that getType later checks, [DclInfo] for
			// d.
			c_d = Reflection.reify(rules, new AppTypeRep(new BaseTypeRep("[]"), new BaseTypeRep("silver:definition:env:DclInfo")), childASTs[Pi_occursEnv.i_d]);
		} catch (common.exceptions.SilverException e) {
			// The arguments give the production, the child name, the total child count 2 and this
			// child's index 0, so a nested reify error shows which child failed.
			throw new common.exceptions.ChildReifyTraceException("silver:definition:env:i_occursEnv", "d", 2, 0, e);
		}
		try {
			// e must reify as a Decorated Env, matching what the attribute definitions read with
			// childAsIs.
			c_e = Reflection.reify(rules, new DecoratedTypeRep(new BaseTypeRep("silver:definition:env:Env")), childASTs[Pi_occursEnv.i_e]);
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:definition:env:i_occursEnv", "e", 2, 1, e);
		}
		return new Pi_occursEnv(c_d, c_e);
	}
	/**
	 * Shared factory used to build this production from a children array instead of direct
	 * construction.
	 */
	public static final common.NodeFactory<NEnv> factory = new Factory();
	public static final class Factory extends common.NodeFactory<NEnv> {
		@Override
		public final NEnv invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// children[0] becomes d and children[1] becomes e; originCtx and annotations are
			// ignored, and any elements past the second are not read.
			return new Pi_occursEnv(children[0], children[1]);
		}
		@Override
		public final FunctionTypeRep getType() {
			// The two parameter types match the checks in getType and reify; the empty name and
			// type arrays mean there are no annotations.
			return new FunctionTypeRep(new BaseTypeRep("silver:definition:env:Env"), new TypeRep[] {new AppTypeRep(new BaseTypeRep("[]"), new BaseTypeRep("silver:definition:env:DclInfo")), new DecoratedTypeRep(new BaseTypeRep("silver:definition:env:Env"))}, new String[] {}, new TypeRep[] {});
		}
		@Override
		public final String toString() {
			return "silver:definition:env:i_occursEnv";
		}
	} // end class Factory
}
