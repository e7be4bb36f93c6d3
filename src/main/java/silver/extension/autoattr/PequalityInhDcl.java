/*
 * Defines a declaration node for the nonterminal type DclInfo. It has two children: a string name
 * (fn) and a type variable (tyVar). It also carries a source-grammar string and a source-location
 * annotation. Nodes are built three ways: directly, through the nested Factory, or by reify from a
 * reflected AST. Each checks the children and annotations against the same expected types.
 * Attribute values come from shared static Lazy tables indexed by attribute number.
 * initProductionAttributeDefinitions fills the synthesized table, and until it has run,
 * getSynthesized returns null for every attribute.
 */
package silver.extension.autoattr;

import common.BaseTypeRep;
import common.DecoratedNode;
import common.FunctionTypeRep;
import common.Lazy;
import common.NodeFactory;
import common.OriginContext;
import common.StringCatter;
import common.Thunk;
import common.TypeRep;
import common.exceptions.AnnotationReifyTraceException;
import common.exceptions.ChildReifyTraceException;
import common.exceptions.SilverError;
import common.exceptions.SilverException;
import common.exceptions.SilverInternalError;

import core.NOriginInfo;
import core.Pcons;
import core.reflect.NAST;

import silver.definition.core.PaccessBounceDecorate;
import silver.definition.core.PinhDecoratedAccessHandler;
import silver.definition.core.PinheritedAttributeDef;
import silver.definition.env.NDclInfo;
import silver.definition.type.NTyVar;
import silver.definition.type.PpolyType;
import silver.definition.type.PvarType;

public final class PequalityInhDcl extends NDclInfo {
	/**
	 * Child positions used by getChild, getChildLazy, the factory's children array and the
	 * evaluators' context.childAsIs and childDecoratedLazy calls.
	 */
	public static final int i_fn = 0;
	public static final int i_tyVar = 1;

	/**
	 * Expected Java class per child position, in the same order as i_fn and i_tyVar.
	 */
	public static final Class<?>[] childTypes;
	static {
		childTypes = new Class<?>[2];
		childTypes[0] = StringCatter.class;
		childTypes[1] = NTyVar.class;
	}
	public static final int num_local_attrs = Init.count_local__ON__silver_extension_autoattr_equalityInhDcl;
	public static final String[] occurs_local = new String[num_local_attrs];
	/**
	 * These tables are shared by every node of this production and are indexed by attribute
	 * number, so they are sized from the nonterminal's attribute counts rather than per instance.
	 */
	public static final Lazy[] forwardInheritedAttributes = new Lazy[NDclInfo.num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[NDclInfo.num_syn_attrs];
	/**
	 * One slot per child. Only the tyVar slot gets an array, so getChildInheritedAttributes(i_fn)
	 * returns null.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[2][];

	static
	{
		childInheritedAttributes[i_tyVar] = new Lazy[NTyVar.num_inh_attrs];
	}
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

	/**
	 * Each child field first holds whatever the caller passed. The matching getter writes the
	 * result of common.Util.demand back into it, so after the first get the field holds the
	 * demanded value.
	 */
	private Object child_fn;
	private Object child_tyVar;
	public PequalityInhDcl(final Object child_fn, final Object child_tyVar, final Object annotation_silver_definition_env_sourceGrammar, final Object annotation_silver_definition_env_sourceLocation) {
		super(annotation_silver_definition_env_sourceGrammar, annotation_silver_definition_env_sourceLocation);

		this.child_fn = child_fn;
		this.child_tyVar = child_tyVar;
	}
	/**
	 * The origin argument is ignored; the result is the same as calling the constructor.
	 */
	@SuppressWarnings("unchecked")
	public static PequalityInhDcl rtConstruct(NOriginInfo origin, final Object child_fn, final Object child_tyVar, final Object annotation_silver_definition_env_sourceGrammar, final Object annotation_silver_definition_env_sourceLocation) {
		return new PequalityInhDcl(child_fn, child_tyVar, annotation_silver_definition_env_sourceGrammar, annotation_silver_definition_env_sourceLocation);
	}
	public final StringCatter getChild_fn() {
		return (StringCatter) (child_fn = common.Util.demand(child_fn));
	}
	public final NTyVar getChild_tyVar() {
		return (NTyVar) (child_tyVar = common.Util.demand(child_tyVar));
	}
	/**
	 * Demands the child, so the field is replaced by its value. Any index other than 0 or 1 yields
	 * null rather than an exception.
	 */
	public Object getChild(final int i) {
		switch(i) {
			case i_fn: return this.getChild_fn();
			case i_tyVar: return this.getChild_tyVar();
			default: return null;
		}
	}
	/**
	 * Returns the field as currently stored without demanding it. Whether that is the passed-in
	 * object or a demanded value depends on whether a getter has already run.
	 */
	public Object getChildLazy(final int i) {
		switch(i) {
			case i_fn: return this.child_fn;
			case i_tyVar: return this.child_tyVar;
			default: return null;
		}
	}
	public final int getNumberOfChildren(){
		return 2;
	}
	@Override
	public Lazy getSynthesized(final int i) {
		return synthesizedAttributes[i];
	}
	@Override
	public Lazy[] getLocalInheritedAttributes(final int prodLocation) {
		return localInheritedAttributes[prodLocation];
	}
	@Override
	public Lazy[] getChildInheritedAttributes(final int prodLocation) {
		return childInheritedAttributes[prodLocation];
	}
	/**
	 * This production defines all its attributes itself. Asking it to forward is an internal
	 * error, as evalForward shows.
	 */
	@Override
	public boolean hasForward() {
		return false;
	}
	@Override
	public common.Node evalForward(final common.DecoratedNode context) {
		throw new SilverInternalError("Production silver:extension:autoattr:equalityInhDcl erroneously claimed to forward");
	}

	@Override
	public Lazy getForwardInheritedAttributes(final int prodLocation) {
		return forwardInheritedAttributes[prodLocation];
	}
	@Override
	public Lazy getLocal(final int i) {
		return localAttributes[i];
	}

	@Override
	public final int getNumberOfLocalAttrs() {
		return num_local_attrs;
	}
	@Override
	public final String getNameOfLocalAttr(final int i) {
		return occurs_local[i];
	}

	public String getName() {
		return "silver:extension:autoattr:equalityInhDcl";
	}
	/**
	 * Demands both children and unifies each child's runtime type with its declared type (String,
	 * then TyVar). A SilverException raised while checking a child is rethrown as a TraceException
	 * naming that child, so the message says which child failed.
	 */
	public final TypeRep getType() {
		try {
		if (!TypeRep.unify(new BaseTypeRep("String"), common.Reflection.getType(this.getChild_fn()))) {
			throw new SilverInternalError("Unification failed.");
		};
		} catch (SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'fn' of production 'silver:extension:autoattr:equalityInhDcl'", e);
		}
		try {
		if (!TypeRep.unify(new BaseTypeRep("silver:definition:type:TyVar"), common.Reflection.getType(this.getChild_tyVar()))) {
			throw new SilverInternalError("Unification failed.");
		};
		} catch (SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'tyVar' of production 'silver:extension:autoattr:equalityInhDcl'", e);
		}
		return new BaseTypeRep("silver:definition:env:DclInfo");
	}
	/**
	 * Each entry is a Lazy evaluated against the decorated node it is requested on, so one table
	 * serves all instances.
	 */
	static void initProductionAttributeDefinitions() {
		// fullName is the fn child taken undecorated, exactly as stored.
		synthesizedAttributes[silver.definition.env.Init.silver_definition_env_fullName__ON__silver_definition_env_DclInfo] = new Lazy() {
			public final Object eval(final DecoratedNode context) {
				common.OriginContext originCtx = context.originCtx;
				return (StringCatter) context.childAsIs(i_fn);
			}
		};
		// typeScheme is a polyType built from two thunks. The first is a one-element list (cons
		// onto nil) holding the tyVar child. The second is a varType over that same tyVar. Both
		// thunks defer decorating the tyVar child until the scheme's parts are actually used.
		synthesizedAttributes[silver.definition.env.Init.silver_definition_env_typeScheme__ON__silver_definition_env_DclInfo] = new Lazy() {
			public final Object eval(final DecoratedNode context) {
				common.OriginContext originCtx = context.originCtx;
				return new PpolyType(new Thunk<Object>(new Thunk.Evaluable<Object>() {
					public final Object eval() {
				        return Pcons.invoke(new common.OriginContext(context.undecorate(), null), common.Thunk.transformUndecorate(context.childDecoratedLazy(i_tyVar)), common.ConsCell.nil);
				        }
				}), new Thunk<Object>(new Thunk.Evaluable<Object>() {
					public final Object eval() {
				        return new PvarType(common.Thunk.transformUndecorate(context.childDecoratedLazy(i_tyVar)));
				        }
				}));
			}
		};
		// Marks this declaration as an inherited attribute for any code querying isInherited.
		synthesizedAttributes[silver.definition.env.Init.silver_definition_env_isInherited__ON__silver_definition_env_DclInfo] = new Lazy() {
			public final Object eval(final DecoratedNode context) {
				common.OriginContext originCtx = context.originCtx;
				return true;
			}
		};
		// The handlers and dispatchers below are all partial applications built from other
		// productions' factories. This one uses PinhDecoratedAccessHandler with position 0 passed
		// to invokeNamedPartial.
		synthesizedAttributes[silver.definition.core.Init.silver_definition_core_decoratedAccessHandler__ON__silver_definition_env_DclInfo] = new Lazy() {
			public final Object eval(final DecoratedNode context) {
				common.OriginContext originCtx = context.originCtx;
				return PinhDecoratedAccessHandler.factory.invokeNamedPartial(new int[] {0}, null, null);
			}
		};
		// For an undecorated access, PaccessBounceDecorate wraps the same inherited
		// decorated-access handler. The handler is passed as a thunk, so it is only built when the
		// bounce is applied.
		synthesizedAttributes[silver.definition.core.Init.silver_definition_core_undecoratedAccessHandler__ON__silver_definition_env_DclInfo] = new Lazy() {
			public final Object eval(final DecoratedNode context) {
				common.OriginContext originCtx = context.originCtx;
				return PaccessBounceDecorate.factory.invokePartial(new int[] {0}, new Object[]{new Thunk<Object>(new Thunk.Evaluable<Object>() {
					public final Object eval() {
						return PinhDecoratedAccessHandler.factory.invokeNamedPartial(new int[] {0}, null, null);
				        }
				})});
			}
		};
		// Definitions of this attribute dispatch to PinheritedAttributeDef, the same
		// inherited-attribute path as the access handlers.
		synthesizedAttributes[silver.definition.core.Init.silver_definition_core_attrDefDispatcher__ON__silver_definition_env_DclInfo] = new Lazy() {
			public final Object eval(final DecoratedNode context) {
				common.OriginContext originCtx = context.originCtx;
				return PinheritedAttributeDef.factory.invokeNamedPartial(new int[] {0}, null, null);
			}
		};
		// Attribution goes through PfunctorAttributionDcl.
		synthesizedAttributes[silver.definition.core.Init.silver_definition_core_attributionDispatcher__ON__silver_definition_env_DclInfo] = new Lazy() {
			public final Object eval(final DecoratedNode context) {
				common.OriginContext originCtx = context.originCtx;
				return PfunctorAttributionDcl.factory.invokeNamedPartial(new int[] {0}, null, null);
			}
		};
		// The propagate dispatcher points to PpropagateEqualityInh.
		synthesizedAttributes[Init.silver_extension_autoattr_propagateDispatcher__ON__silver_definition_env_DclInfo] = new Lazy() {
			public final Object eval(final DecoratedNode context) {
				common.OriginContext originCtx = context.originCtx;
				return PpropagateEqualityInh.factory.invokeNamedPartial(new int[] {0}, null, null);
			}
		};
	}
	/**
	 * reify rebuilds a node from reflected ASTs. It first checks that resultType unifies with
	 * DclInfo. It then requires exactly two child ASTs, for example three yields "expected 2
	 * child(ren), but got 3.". Next it requires the annotation names to equal sourceGrammar then
	 * sourceLocation. Arrays.equals compares in order, so the same names swapped are rejected.
	 * Only then is each part reified with its declared type, and failures are wrapped with the
	 * production, child or annotation name.
	 */
	public static PequalityInhDcl reify(final NAST origAST, final common.ConsCell rules, final TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
		// Enforced only when assertions are enabled. Without it, a shorter annotationASTs array
		// would surface later as an index error.
		assert annotationNames.length == annotationASTs.length;

		final int sourceGrammarIndex = 0;
		final int sourceLocationIndex = 1;
		{
		final TypeRep givenType = new BaseTypeRep("silver:definition:env:DclInfo");
		if (!TypeRep.unify(resultType, givenType)) {
			throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:extension:autoattr:equalityInhDcl AST.");
		}
		}
		if (childASTs.length != 2) {
			throw new SilverError("Production silver:extension:autoattr:equalityInhDcl expected 2 child(ren), but got " + childASTs.length + ".");
		}
		final String[] expectedAnnotationNames = new String[] {"silver:definition:env:sourceGrammar", "silver:definition:env:sourceLocation"};
		if (!java.util.Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new SilverError("Production silver:extension:autoattr:equalityInhDcl expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		}
		Object child_fn = null;
		// Child failures report the child count (2) and the failing index (0 or 1) alongside the
		// child name.
		try {
			child_fn = common.Reflection.reify(rules, new BaseTypeRep("String"), childASTs[0]);
		} catch (SilverException e) {
			throw new ChildReifyTraceException("silver:extension:autoattr:equalityInhDcl", "fn", 2, 0, e);
		}
		Object child_tyVar = null;
		try {
			child_tyVar = common.Reflection.reify(rules, new BaseTypeRep("silver:definition:type:TyVar"), childASTs[1]);
		} catch (SilverException e) {
			throw new ChildReifyTraceException("silver:extension:autoattr:equalityInhDcl", "tyVar", 2, 1, e);
		}
		Object annotation_silver_definition_env_sourceGrammar = null;
		try {
			// Annotation ASTs are read by position. The index 0 and 1 mapping is valid only
			// because the name check above fixed their order.
			annotation_silver_definition_env_sourceGrammar = common.Reflection.reify(rules, new BaseTypeRep("String"), annotationASTs[0]);
		} catch (SilverException e) {
			throw new AnnotationReifyTraceException("silver:extension:autoattr:equalityInhDcl", "silver:definition:env:sourceGrammar", e);
		}
		Object annotation_silver_definition_env_sourceLocation = null;
		try {
			annotation_silver_definition_env_sourceLocation = common.Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[1]);
		} catch (SilverException e) {
			throw new AnnotationReifyTraceException("silver:extension:autoattr:equalityInhDcl", "silver:definition:env:sourceLocation", e);
		}
		return new PequalityInhDcl(child_fn, child_tyVar, annotation_silver_definition_env_sourceGrammar, annotation_silver_definition_env_sourceLocation);
	}
	
	/**
	 * Builds nodes from positional arrays. Children are read by the production's index constants,
	 * and annotations by position: 0 is sourceGrammar, 1 is sourceLocation. The originCtx argument
	 * is not used.
	 */
	public static final class Factory extends NodeFactory<NDclInfo> {

		public Factory() {
			super();
		}

		public final NDclInfo invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			return new PequalityInhDcl(children[PequalityInhDcl.i_fn], children[PequalityInhDcl.i_tyVar], annotations[0], annotations[1]);
		}

		/**
		 * The function type lists the result type DclInfo, the two child types in index order, and
		 * the two annotation names paired with their types (String and Location).
		 */
		public final FunctionTypeRep getType() {
			return new FunctionTypeRep(new BaseTypeRep("silver:definition:env:DclInfo"), new TypeRep[] {new BaseTypeRep("String"), new BaseTypeRep("silver:definition:type:TyVar")}, new String[] {"silver:definition:env:sourceGrammar", "silver:definition:env:sourceLocation"}, new TypeRep[] {new BaseTypeRep("String"), new BaseTypeRep("core:Location")});
		}

		public final String toString() {
			return "silver:extension:autoattr:equalityInhDcl";
		}
	}

	/**
	 * A single shared factory instance of this production.
	 */
	public static final NodeFactory<NDclInfo> factory = new Factory();
}
