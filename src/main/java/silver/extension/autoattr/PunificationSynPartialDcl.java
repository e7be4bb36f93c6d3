/*
 * Represents a declaration (a DclInfo node) built from three String children, inh, synPartial and
 * syn, plus sourceGrammar and sourceLocation annotations. Nodes are created by the constructor,
 * rtConstruct, Factory.invoke, or reify, which checks an AST's result type, child count and
 * annotation names before reifying each part. Attribute equations are static Lazy entries in
 * tables shared by every node of this production, indexed by slot numbers from Init classes. They
 * are filled only when initProductionAttributeDefinitions runs; until then getSynthesized returns
 * null for those slots. The equations read children through the DecoratedNode context, not through
 * the fields.
 */
package silver.extension.autoattr;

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
import common.exceptions.AnnotationReifyTraceException;
import common.exceptions.ChildReifyTraceException;
import common.exceptions.SilverError;
import common.exceptions.SilverException;
import common.exceptions.SilverInternalError;
import common.exceptions.TraceException;

import core.NOriginInfo;
import core.reflect.NAST;

import java.util.Arrays;

import silver.definition.core.PaccessBounceDecorate;
import silver.definition.core.PdefaultAttributionDcl;
import silver.definition.core.PsynDecoratedAccessHandler;
import silver.definition.core.PsynthesizedAttributeDef;
import silver.definition.env.NDclInfo;
import silver.definition.type.PboolType;
import silver.definition.type.PmonoType;

public final class PunificationSynPartialDcl extends NDclInfo {
	
	/**
	 * Child positions used by getChild, getChildLazy and the attribute equations; they follow the
	 * constructor's parameter order and the order in childTypes.
	 */
	public static final int i_inh = 0;
	public static final int i_synPartial = 1;
	public static final int i_syn = 2;

	public static final Class<?>[] childTypes = new Class<?>[] { StringCatter.class, StringCatter.class, StringCatter.class };

	/**
	 * Size of the per-node local attribute tables; occurs_local maps each local index to the name
	 * returned by getNameOfLocalAttr.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_extension_autoattr_unificationSynPartialDcl;
	public static final String[] occurs_local = new String[num_local_attrs];

	/**
	 * These tables are static, so every node of this production shares the same equations; only
	 * the children differ per node.
	 */
	public static final Lazy[] forwardInheritedAttributes = new Lazy[num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[num_syn_attrs];
	/**
	 * One row per child, three in all, looked up by getChildInheritedAttributes.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[3][];
	
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
	/**
	 * Each child field may hold an unevaluated value until its getter first demands it.
	 */
	private Object child_inh;
	private Object child_synPartial;
	private Object child_syn;

	/**
	 * Children are stored exactly as passed, with no evaluation; the two annotations go to the
	 * superclass.
	 */
	public PunificationSynPartialDcl(final Object c_inh, final Object c_synPartial, final Object c_syn, final Object a_silver_definition_env_sourceGrammar, final Object a_silver_definition_env_sourceLocation) {
		super(a_silver_definition_env_sourceGrammar, a_silver_definition_env_sourceLocation);

		this.child_inh = c_inh;
		this.child_synPartial = c_synPartial;
		this.child_syn = c_syn;
	}

	/**
	 * The origin argument is not used; the result is the same as calling the constructor directly.
	 */
	public static PunificationSynPartialDcl rtConstruct(final NOriginInfo origin, final Object c_inh, final Object c_synPartial, final Object c_syn, final Object a_silver_definition_env_sourceGrammar, final Object a_silver_definition_env_sourceLocation) {
		return new PunificationSynPartialDcl(c_inh, c_synPartial, c_syn, a_silver_definition_env_sourceGrammar, a_silver_definition_env_sourceLocation);
	}

	/**
	 * Replaces the field with the result of Util.demand, so the next call reuses the stored result
	 * instead of demanding again.
	 */
	public final StringCatter getChild_inh() {
		return (StringCatter)(this.child_inh = Util.demand(this.child_inh));
	}
	public final StringCatter getChild_synPartial() {
		return (StringCatter)(this.child_synPartial = Util.demand(this.child_synPartial));
	}
	public final StringCatter getChild_syn() {
		return (StringCatter)(this.child_syn = Util.demand(this.child_syn));
	}

	/**
	 * Out-of-range indices return null rather than throwing.
	 */
	public Object getChild(final int index) {
		switch(index) {
			case i_inh: return getChild_inh();
			case i_synPartial: return getChild_synPartial();
			case i_syn: return getChild_syn();
			default: return null;
		}
	}
	/**
	 * Unlike getChild, returns the raw stored object, which may still be unevaluated if no getter
	 * has run yet.
	 */
	public Object getChildLazy(final int index) {
		switch(index) {
			case i_inh: return this.child_inh;
			case i_synPartial: return this.child_synPartial;
			case i_syn: return this.child_syn;
			default: return null;
		}
	}

	public final int getNumberOfChildren() {
		return 3;
	}

	/**
	 * Returns null for any slot that initProductionAttributeDefinitions did not fill.
	 */
	public Lazy getSynthesized(int index) {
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
	 * Unreachable while hasForward returns false; reaching it throws an internal error.
	 */
	public Node evalForward(final DecoratedNode context) {
		throw new SilverInternalError("Production silver:extension:autoattr:unificationSynPartialDcl erroneously claimed to forward");
	}

	public Lazy getForwardInheritedAttributes(int index) {
		return forwardInheritedAttributes[index];
	}

	public Lazy getLocal(final int key) {
		return localAttributes[key];
	}

	public final int getNumberOfLocalAttrs() { return num_local_attrs; }
	public final String getNameOfLocalAttr(final int index) { return occurs_local[index]; }

	public String getName() {
		return "silver:extension:autoattr:unificationSynPartialDcl";
	}

	/**
	 * Demands all three children as a side effect, then checks that each runtime type unifies with
	 * String. Any failure is rethrown as a TraceException naming the child that failed; the result
	 * type is always DclInfo.
	 */
	public final TypeRep getType() {
		try {
			if(!TypeRep.unify(new BaseTypeRep("String"), Reflection.getType(this.getChild_inh())))
				throw new SilverInternalError("Unification failed.");
		} catch(SilverException e) {
			throw new TraceException("While constructing type of child 'inh' of production 'silver:extension:autoattr:unificationSynPartialDcl'", e);
		}
		try {
			if(!TypeRep.unify(new BaseTypeRep("String"), Reflection.getType(this.getChild_synPartial())))
				throw new SilverInternalError("Unification failed.");
		} catch(SilverException e) {
			throw new TraceException("While constructing type of child 'synPartial' of production 'silver:extension:autoattr:unificationSynPartialDcl'", e);
		}
		try {
			if(!TypeRep.unify(new BaseTypeRep("String"), Reflection.getType(this.getChild_syn())))
				throw new SilverInternalError("Unification failed.");
		} catch(SilverException e) {
			throw new TraceException("While constructing type of child 'syn' of production 'silver:extension:autoattr:unificationSynPartialDcl'", e);
		}
		return new BaseTypeRep("silver:definition:env:DclInfo");
	}

	static void initProductionAttributeDefinitions() {

		// fullName is the synPartial child itself, taken from the decorated context as is.
		synthesizedAttributes[silver.definition.env.Init.silver_definition_env_fullName__ON__silver_definition_env_DclInfo] = new Lazy() {
			public final Object eval(final DecoratedNode context) {
				OriginContext originCtx = context.originCtx;
				return (StringCatter) context.childAsIs(i_synPartial);
			}
		};
		// typeScheme is a monomorphic Bool type; the Thunk defers building the Bool type until it
		// is demanded.
		synthesizedAttributes[silver.definition.env.Init.silver_definition_env_typeScheme__ON__silver_definition_env_DclInfo] = new Lazy() {
			public final Object eval(final DecoratedNode context) {
				OriginContext originCtx = context.originCtx;
				return (new PmonoType((new Thunk(new Thunk.Evaluable() {
		public final Object eval() {
			return (new PboolType());
		}
	}))));
			}
		};
		synthesizedAttributes[silver.definition.env.Init.silver_definition_env_isSynthesized__ON__silver_definition_env_DclInfo] = new Lazy() {
			public final Object eval(final DecoratedNode context) {
				OriginContext originCtx = context.originCtx;
				return (Boolean)(true);
			}
		};
		// The decorated access handler is a partial application of PsynDecoratedAccessHandler's
		// factory with index array {0} and no named arguments.
		synthesizedAttributes[silver.definition.core.Init.silver_definition_core_decoratedAccessHandler__ON__silver_definition_env_DclInfo] = new Lazy() {
			public final Object eval(final DecoratedNode context) {
				OriginContext originCtx = context.originCtx;
				return PsynDecoratedAccessHandler.factory.invokeNamedPartial(new int[] {0}, null, null);
			}
		};
		synthesizedAttributes[silver.definition.core.Init.silver_definition_core_undecoratedAccessHandler__ON__silver_definition_env_DclInfo] = new Lazy() {
			public final Object eval(final DecoratedNode context) {
				OriginContext originCtx = context.originCtx;
				// The undecorated handler passes the same decorated handler, wrapped in a Thunk so
				// it is built only on demand, as argument position 0 to PaccessBounceDecorate.
				return PaccessBounceDecorate.factory.invokePartial(new int[] {0}, new Object[] {new Thunk(new Thunk.Evaluable() {
		public final Object eval() {
			return PsynDecoratedAccessHandler.factory.invokeNamedPartial(new int[] {0}, null, null);
		}
	})});
			}
		};
		synthesizedAttributes[silver.definition.core.Init.silver_definition_core_attrDefDispatcher__ON__silver_definition_env_DclInfo] = new Lazy() {
			public final Object eval(final DecoratedNode context) {
				OriginContext originCtx = context.originCtx;
				return PsynthesizedAttributeDef.factory.invokeNamedPartial(new int[] {0}, null, null);
			}
		};
		synthesizedAttributes[silver.definition.core.Init.silver_definition_core_attributionDispatcher__ON__silver_definition_env_DclInfo] = new Lazy() {
			public final Object eval(final DecoratedNode context) {
				OriginContext originCtx = context.originCtx;
				return PdefaultAttributionDcl.factory.invokeNamedPartial(new int[] {0}, null, null);
			}
		};
		synthesizedAttributes[silver.extension.autoattr.Init.silver_extension_autoattr_propagateDispatcher__ON__silver_definition_env_DclInfo] = new Lazy() {
			public final Object eval(final DecoratedNode context) {
				OriginContext originCtx = context.originCtx;
				// Supplies the inh and syn children at positions 0 and 2 through childAsIsLazy, so
				// neither child is evaluated here, then applies invokeNamedPartial to that result.
				return PpropagateUnificationSynPartial.factory.invokePartial(new int[] {0, 2}, new Object[] {context.childAsIsLazy(i_inh), context.childAsIsLazy(i_syn)}).invokeNamedPartial(new int[] {0}, null, null);
			}
		};
	}

	// Reification from an AST:
	public static PunificationSynPartialDcl reify(final NAST origAST, final ConsCell rules, final TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
		// Checked only when Java assertions are enabled; without them, mismatched lengths surface
		// later as indexing errors.
		assert(annotationNames.length == annotationASTs.length);
		// Positions in annotationASTs; valid because the name check below fixes the order to
		// sourceGrammar then sourceLocation.
		int ia_silver_definition_env_sourceGrammar = 0;
		int ia_silver_definition_env_sourceLocation = 1;
		final TypeRep givenType = new BaseTypeRep("silver:definition:env:DclInfo");
		// Check the type produced is appropriate:
		if(!TypeRep.unify(resultType, givenType)) {
			throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:extension:autoattr:unificationSynPartialDcl AST.");
		}

		// Check the number of children is correct.
		if(childASTs.length != 3) {
			throw new SilverError("Production silver:extension:autoattr:unificationSynPartialDcl expected 3 child(ren), but got " + childASTs.length + ".");
		}

		// Check annotation names we got are correct (and in the right order)
		final String[] expectedAnnotationNames = new String[] { "silver:definition:env:sourceGrammar", "silver:definition:env:sourceLocation" };
		// Arrays.equals is order-sensitive, so the two expected names given in reverse order are
		// also rejected.
		if(!Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new SilverError("Production silver:extension:autoattr:unificationSynPartialDcl expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
		}

		// Reify children:
		Object c_inh = null;
		try {
			// Failure is rewrapped with the production name, the child name, the child count 3 and
			// this child's index 0, so the error locates the bad child.
			c_inh = Reflection.reify(rules, new BaseTypeRep("String"), childASTs[0]);
		} catch(SilverException e) {
			throw new ChildReifyTraceException("silver:extension:autoattr:unificationSynPartialDcl", "inh", 3, 0, e);
		}
		Object c_synPartial = null;
		try {
			c_synPartial = Reflection.reify(rules, new BaseTypeRep("String"), childASTs[1]);
		} catch(SilverException e) {
			throw new ChildReifyTraceException("silver:extension:autoattr:unificationSynPartialDcl", "synPartial", 3, 1, e);
		}
		Object c_syn = null;
		try {
			c_syn = Reflection.reify(rules, new BaseTypeRep("String"), childASTs[2]);
		} catch(SilverException e) {
			throw new ChildReifyTraceException("silver:extension:autoattr:unificationSynPartialDcl", "syn", 3, 2, e);
		}

		// Reify annotations:
		Object a_silver_definition_env_sourceGrammar = null;
		try {
			a_silver_definition_env_sourceGrammar = Reflection.reify(rules, new BaseTypeRep("String"), annotationASTs[ia_silver_definition_env_sourceGrammar]);
		} catch(SilverException e) {
			throw new AnnotationReifyTraceException("silver:extension:autoattr:unificationSynPartialDcl","silver:definition:env:sourceGrammar", e);
		}
		Object a_silver_definition_env_sourceLocation = null;
		try {
			// Unlike the other parts, sourceLocation is reified as core:Location rather than
			// String.
			a_silver_definition_env_sourceLocation = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[ia_silver_definition_env_sourceLocation]);
		} catch(SilverException e) {
			throw new AnnotationReifyTraceException("silver:extension:autoattr:unificationSynPartialDcl","silver:definition:env:sourceLocation", e);
		}

		// Passes already reified values, so the child fields start out evaluated rather than as
		// thunks.
		return new PunificationSynPartialDcl(c_inh, c_synPartial, c_syn, a_silver_definition_env_sourceGrammar, a_silver_definition_env_sourceLocation);
	}

	/**
	 * A single shared factory instance; it carries no per-call state.
	 */
	public static final NodeFactory<NDclInfo> factory = new Factory();

	public static final class Factory extends NodeFactory<NDclInfo> {
		/**
		 * originCtx is ignored; children and annotations are taken by position. Extra array
		 * entries are ignored, and shorter arrays throw ArrayIndexOutOfBoundsException.
		 */
		public final NDclInfo invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			return new PunificationSynPartialDcl(children[0], children[1], children[2], annotations[0], annotations[1]);
		}
		/**
		 * Three String parameters, the annotations sourceGrammar as String and sourceLocation as
		 * core:Location, and result DclInfo, matching the checks in reify.
		 */
		public final FunctionTypeRep getType() {
			return new FunctionTypeRep(new BaseTypeRep("silver:definition:env:DclInfo"),
				new TypeRep[] { new BaseTypeRep("String"), new BaseTypeRep("String"), new BaseTypeRep("String") },
				new String[] { "silver:definition:env:sourceGrammar", "silver:definition:env:sourceLocation" },
				new TypeRep[] {
					new BaseTypeRep("String"),
					new BaseTypeRep("core:Location")
				});
		}
		public final String toString() {
			return "silver:extension:autoattr:unificationSynPartialDcl";
		}
	}
}
