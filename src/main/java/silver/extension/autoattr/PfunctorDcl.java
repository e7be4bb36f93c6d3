/*
 * Builds the environment declaration for a functor attribute. It has two children, a String name
 * and a type variable, and it has no forward. Nodes come from the constructor, rtConstruct, the
 * Factory or reify, and each child is kept unevaluated until a getter forces it. Attribute
 * equations sit in static arrays shared by every instance, and initProductionAttributeDefinitions
 * fills them. Until it runs, getSynthesized returns null for those indices. The equations give the
 * declaration its name, a type scheme over the type variable, and dispatchers that are partially
 * applied factories of other productions.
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
import core.Pcons;
import core.reflect.NAST;

import java.util.Arrays;

import silver.definition.core.PaccessBounceDecorate;
import silver.definition.core.PsynDecoratedAccessHandler;
import silver.definition.core.PsynthesizedAttributeDef;
import silver.definition.env.NDclInfo;
import silver.definition.type.NTyVar;
import silver.definition.type.PpolyType;
import silver.definition.type.PvarType;

public final class PfunctorDcl extends NDclInfo {
	/**
	 * Child positions used by getChild, getChildLazy, childInheritedAttributes and the Factory's
	 * children array. They must match the order of the Factory's parameter types.
	 */
	public static final int i_fn = 0;
	public static final int i_tyVar = 1;
	public static final Class<?> [] childTypes = new Class<?> []{StringCatter.class, NTyVar.class};
	public static final int num_local_attrs = Init.count_local__ON__silver_extension_autoattr_functorDcl;
	public static final String [] occurs_local = new String [num_local_attrs];
	public static final Lazy[] forwardInheritedAttributes = new Lazy[NDclInfo.num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[NDclInfo.num_syn_attrs];
	/**
	 * Has one slot per child, but only the tyVar slot gets an array in the static block. The fn
	 * slot stays null because the String child receives no inherited attributes here.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[2][];
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
	static {
		childInheritedAttributes[i_tyVar] = new Lazy[NTyVar.num_inh_attrs];
	}
	/**
	 * Holds either the value passed to the constructor or, after the first getter call, the result
	 * of Util.demand on it.
	 */
	private Object child_fn;
	private Object child_tyVar;
	public PfunctorDcl(final Object c_fn, final Object c_tyVar, final Object a_silver_definition_env_sourceGrammar, final Object a_silver_definition_env_sourceLocation) {
		super(a_silver_definition_env_sourceGrammar, a_silver_definition_env_sourceLocation);
		this.child_fn = c_fn;
		this.child_tyVar = c_tyVar;
	}
	/*
	 * Run time (rt) constructor; the origin is not used.
	 */
	public static PfunctorDcl rtConstruct(final NOriginInfo origin, final Object c_fn, final Object c_tyVar, final Object a_silver_definition_env_sourceGrammar, final Object a_silver_definition_env_sourceLocation) {
		return new PfunctorDcl(c_fn, c_tyVar, a_silver_definition_env_sourceGrammar, a_silver_definition_env_sourceLocation);
	}
	public final StringCatter getChild_fn() {
		// The demanded value is written back into child_fn, so later calls reuse it instead of
		// demanding the original again.
		return (StringCatter) (child_fn = Util.demand(child_fn));
	}
	public final NTyVar getChild_tyVar() {
		return (NTyVar) (child_tyVar = Util.demand(child_tyVar));
	}
	/**
	 * Forces the child. An unknown index yields null rather than an exception.
	 */
	public Object getChild(final int index) {
		switch(index) {
			case i_fn: return getChild_fn();
			case i_tyVar: return getChild_tyVar();
			default: return null;
		}
	}
	/**
	 * Returns the stored child without forcing it. This is the original constructor argument until
	 * a getter has replaced it.
	 */
	public Object getChildLazy(final int index) {
		switch(index) {
			case i_fn: return this.child_fn;
			case i_tyVar: return this.child_tyVar;
			default: return null;
		}
	}
	public final int getNumberOfChildren() {
		return 2;
	}
	public Lazy getSynthesized(final int index) {
		return synthesizedAttributes[index];
	}
	public Lazy[] getLocalInheritedAttributes( final int key ) {
		return this.localInheritedAttributes[key];
	}
	public Lazy[] getChildInheritedAttributes( final int key ) {
		return this.childInheritedAttributes[key];
	}
	public boolean hasForward() {
		return false;
	}
	public Node evalForward(final DecoratedNode context) {
		throw new SilverInternalError("Production silver:extension:autoattr:functorDcl erroneously claimed to forward");
	}
	public Lazy getForwardInheritedAttributes(final int index) {
		return forwardInheritedAttributes[index];
	}
	public Lazy getLocal(final int key) {
		return localAttributes[key] ;
	}
	public final int getNumberOfLocalAttrs() {
		return num_local_attrs;
	}
	public final String getNameOfLocalAttr(final int index) {
		return occurs_local[index];
	}
	public String getName() {
		return "silver:extension:autoattr:functorDcl";
	}
	/**
	 * Forces both children and checks each child's runtime type against the declared signature, in
	 * the order fn and then tyVar. A failed unification, or any SilverException during the check,
	 * is rethrown as a TraceException naming the child. Only when both checks pass is DclInfo
	 * returned.
	 */
	public final TypeRep getType() {
		// Unify the types of each child parameter.
		// Attempting to unify such pairs as: the type of the ith child of the prod and the type specified in the prod signature.
		try {
			if(!TypeRep.unify(new BaseTypeRep("String"), Reflection.getType(getChild_fn())))
				throw new SilverInternalError("Unification failed.");
		}
		catch(SilverException e) {
			throw new TraceException("While constructing type of child 'fn' of production 'silver:extension:autoattr:functorDcl'", e);
		}
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:type:TyVar"), Reflection.getType(getChild_tyVar())))
				throw new SilverInternalError("Unification failed.");
		}
		catch(SilverException e) {
			throw new TraceException("While constructing type of child 'tyVar' of production 'silver:extension:autoattr:functorDcl'", e);
		}
		return new BaseTypeRep("silver:definition:env:DclInfo");
	}
	/**
	 * Must run once before any node of this production is decorated. Each Lazy takes the decorated
	 * context as its only input, so one set of equations serves every instance.
	 */
	static void initProductionAttributeDefinitions() {
	
		synthesizedAttributes[silver.definition.env.Init.silver_definition_env_fullName__ON__silver_definition_env_DclInfo] = new Lazy() {
			public final Object eval(final DecoratedNode context) {
				OriginContext originCtx = context.originCtx;
				// The full name is the raw fn child, read through childAsIs with no decoration
				// step, since a String has no attributes.
				return ((StringCatter)context.childAsIs(i_fn));
			}
		};
	
		synthesizedAttributes[silver.definition.env.Init.silver_definition_env_typeScheme__ON__silver_definition_env_DclInfo] = new Lazy() {
			public final Object eval(final DecoratedNode context) {
				OriginContext originCtx = context.originCtx;
				// Both arguments are Thunks, so the tyVar child is decorated and undecorated only
				// when the scheme's parts are demanded. The first argument is a one-element list
				// holding the type variable, built with Pcons onto ConsCell.nil. The second
				// argument is that same variable wrapped as a PvarType.
				return new PpolyType(new Thunk(new Thunk.Evaluable() {
					public final Object eval() {
						return Pcons.invoke(new OriginContext(context.undecorate(), null), Thunk.transformUndecorate(context.childDecoratedLazy(i_tyVar)), ConsCell.nil);
					}
				}), new Thunk(new Thunk.Evaluable() {
					public final Object eval() {
						return new PvarType(Thunk.transformUndecorate(context.childDecoratedLazy(i_tyVar)));
					}
				}));
			}
		};
	
		synthesizedAttributes[silver.definition.env.Init.silver_definition_env_isSynthesized__ON__silver_definition_env_DclInfo] = new Lazy() {
			public final Object eval(final DecoratedNode context) {
				OriginContext originCtx = context.originCtx;
				return true;
			}
		};
	
		synthesizedAttributes[silver.definition.core.Init.silver_definition_core_decoratedAccessHandler__ON__silver_definition_env_DclInfo] = new Lazy() {
			public final Object eval(final DecoratedNode context) {
				OriginContext originCtx = context.originCtx;
				return silver.definition.core.PsynDecoratedAccessHandler.factory.invokeNamedPartial(new int[]{0}, null, null);
			}
		};
	
		synthesizedAttributes[silver.definition.core.Init.silver_definition_core_undecoratedAccessHandler__ON__silver_definition_env_DclInfo] = new Lazy() {
			public final Object eval(final DecoratedNode context) {
				OriginContext originCtx = context.originCtx;
				// Wraps the decorated access handler: PaccessBounceDecorate is partially applied
				// with a Thunk that yields the same partial application returned by
				// decoratedAccessHandler.
				return silver.definition.core.PaccessBounceDecorate.factory.invokePartial(new int[]{0}, new Object[]{
					new Thunk(new Thunk.Evaluable() {
						public final Object eval() {
							return silver.definition.core.PsynDecoratedAccessHandler.factory.invokeNamedPartial(new int[]{0}, null, null);
						}
					})
				});
			}
		};
	
		synthesizedAttributes[silver.definition.core.Init.silver_definition_core_attrDefDispatcher__ON__silver_definition_env_DclInfo] = new Lazy() {
			public final Object eval(final DecoratedNode context) {
				OriginContext originCtx = context.originCtx;
				return silver.definition.core.PsynthesizedAttributeDef.factory.invokeNamedPartial(new int[]{0}, null, null);
			}
		};
	
		synthesizedAttributes[silver.definition.core.Init.silver_definition_core_attributionDispatcher__ON__silver_definition_env_DclInfo] = new Lazy() {
			public final Object eval(final DecoratedNode context) {
				OriginContext originCtx = context.originCtx;
				// Attribution is routed to PfunctorAttributionDcl, and propagation, below, to
				// PpropagateFunctor. Both return partially applied factories, not nodes.
				return silver.extension.autoattr.PfunctorAttributionDcl.factory.invokeNamedPartial(new int[]{0}, null, null);
			}
		};
	
		synthesizedAttributes[Init.silver_extension_autoattr_propagateDispatcher__ON__silver_definition_env_DclInfo] = new Lazy() {
			public final Object eval(final DecoratedNode context) {
				OriginContext originCtx = context.originCtx;
				return silver.extension.autoattr.PpropagateFunctor.factory.invokeNamedPartial(new int[]{0}, null, null);
			}
		};
	
	}/**
	 * Reifies reflective ASTs into a node of this production.
	 *
	 * @param origAST  The original reflective AST. The one from which other asts are reified
	 * @param rules    Reference to the currently running rules, for reification purposes
	 * @param resultType Type representation of the expected result of the reification
	 * @param childASTs Children reflective ASTs
	 * @param annotationNames The names of the annotations. For error messages and verification.
	 * @param annotationASTs The reflective ASTs of the production's annotations
	 */
	public static PfunctorDcl reify(final NAST origAST,final ConsCell rules, final TypeRep resultType,
			final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
		// Checks in a fixed order before building anything: result type, child count, then
		// annotation names. Only after that are the children and annotations reified, each against
		// its expected type.
		assert annotationNames.length == annotationASTs.length;
	
		// Indices of the annotations
		final int ia_silver_definition_env_sourceGrammar = 0;
		final int ia_silver_definition_env_sourceLocation = 1;
	
		// Type representation of the corresponding production
		final TypeRep givenType = new BaseTypeRep("silver:definition:env:DclInfo");
	
		// Check the reify directive is feasible
		if (!TypeRep.unify(resultType, givenType))
			throw new SilverError("reify is constructing " + resultType.toString() + ", but found "
					+ givenType.toString() + " production silver:extension:autoattr:functorDcl AST.");
	
		// Check children & annotation are of the expected size
		if (childASTs.length != 2)
			throw new SilverError("Production silver:extension:autoattr:functorDcl expected "
					+ 2 + " child(ren), but got " + childASTs.length + ".");
	
		final String[] expectedAnnotationNames = new String[]{"silver:definition:env:sourceGrammar","silver:definition:env:sourceLocation"};
		// Arrays.equals requires the same length and the same order. The two annotation names
		// given in swapped order, or with an extra name, are rejected.
		if (!Arrays.equals(annotationNames, expectedAnnotationNames))
			throw new SilverError("Production silver:extension:autoattr:functorDcl expected "
					+ Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got "
					+ Util.namesToString(annotationNames, "none") + ".");
	
		// Reify the children
		Object c_fn = null;
		try {
		// A failure reifying the first child becomes a ChildReifyTraceException carrying the
		// production name, the child name, the child count 2 and the index 0.
		c_fn = Reflection.reify(rules, new BaseTypeRep("String"),
			childASTs[0]);
		} catch (SilverException exn) { throw new ChildReifyTraceException("silver:extension:autoattr:functorDcl", "fn", 2, 0, exn); }
		
		Object c_tyVar = null;
		try {
		c_tyVar = Reflection.reify(rules, new BaseTypeRep("silver:definition:type:TyVar"),
			childASTs[1]);
		} catch (SilverException exn) { throw new ChildReifyTraceException("silver:extension:autoattr:functorDcl", "tyVar", 2, 1, exn); }
		
	
		final NAST ast_annt_sourceGrammar = annotationASTs[0];
		Object a_silver_definition_env_sourceGrammar = null;
		try {
		a_silver_definition_env_sourceGrammar = Reflection.reify(rules,
				new BaseTypeRep("String"), ast_annt_sourceGrammar);
		} catch (SilverException exn) { throw new AnnotationReifyTraceException("silver:extension:autoattr:functorDcl","silver:definition:env:sourceGrammar", exn); }
	
		final NAST ast_annt_sourceLocation = annotationASTs[1];
		Object a_silver_definition_env_sourceLocation = null;
		try {
		// The location annotation is reified as core:Location, while sourceGrammar above is
		// reified as String. This matches the annotation types listed in Factory.getType.
		a_silver_definition_env_sourceLocation = Reflection.reify(rules,
				new BaseTypeRep("core:Location"), ast_annt_sourceLocation);
		} catch (SilverException exn) { throw new AnnotationReifyTraceException("silver:extension:autoattr:functorDcl","silver:definition:env:sourceLocation", exn); }
	
		return new PfunctorDcl(c_fn, c_tyVar, a_silver_definition_env_sourceGrammar, a_silver_definition_env_sourceLocation);
	}
	public static final class Factory extends NodeFactory<NDclInfo> {
		/**
		 * The origin context is ignored. Children and annotations are taken by position: fn and
		 * tyVar first, then sourceGrammar and sourceLocation.
		 */
		public final NDclInfo invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			return new PfunctorDcl(children[0], children[1], annotations[0], annotations[1]);
		}
		/**
		 * Describes the constructor as a function from String and TyVar to DclInfo, with two named
		 * annotations whose types are listed in the same order as the names.
		 */
		public final FunctionTypeRep getType() {
			return new FunctionTypeRep(new BaseTypeRep("silver:definition:env:DclInfo"),
				new TypeRep[]{new BaseTypeRep("String"), new BaseTypeRep("silver:definition:type:TyVar")},
				new String[]{"silver:definition:env:sourceGrammar", "silver:definition:env:sourceLocation"},
				new TypeRep[]{new BaseTypeRep("String"), new BaseTypeRep("core:Location")});
		}
		public final String toString() {
			return "silver:extension:autoattr:functorDcl";
		}
	}
	/**
	 * The one shared factory instance. The other productions' dispatchers reach this module's
	 * partial applications through their own factory fields in the same way.
	 */
	public static final NodeFactory<NDclInfo> factory = new Factory();
}
