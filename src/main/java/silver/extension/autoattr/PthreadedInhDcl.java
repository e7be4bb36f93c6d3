/*
 * Defines a declaration-info node whose four children are two name strings, a list of type
 * variables and a type, plus two annotations passed to the superclass (a grammar name and a source
 * location). Children are held as possibly unevaluated objects and are forced on first access,
 * each getter writing the forced value back into its field. All instances share static tables of
 * lazy attribute equations, and the per-instance accessors simply index into them. Those tables
 * stay empty until initProductionAttributeDefinitions fills them, so it must run before any
 * synthesized attribute is asked for. New nodes come from the constructor, from rtConstruct, from
 * the shared Factory, or from reify, which rebuilds one from reflected AST children after checking
 * their types.
 */
package silver.extension.autoattr;

import common.ConsCell;
import common.Lazy;
import common.NodeFactory;
import common.StringCatter;

import core.NList;
import core.NOriginInfo;
import core.reflect.NAST;

import silver.definition.env.NDclInfo;
import silver.definition.type.NType;

public final class PthreadedInhDcl extends NDclInfo  {
/**
 * Child positions 0 to 3, used by getChild, getChildLazy and the attribute equations; they match
 * the order of childTypes and of the constructor arguments.
 */
public static final int i_inh = 0;
public static final int i_syn = 1;
public static final int i_bound = 2;
public static final int i_ty = 3;
public static final Class<?>[] childTypes = {StringCatter.class,StringCatter.class,NList.class,NType.class};

/**
 * The local-attribute count comes from Init; occurs_local and the local tables are sized by it,
 * but nothing here fills their entries.
 */
public static final int num_local_attrs = Init.count_local__ON__silver_extension_autoattr_threadedInhDcl;
public static final String[] occurs_local = new String[num_local_attrs];

/**
 * Shared by every instance; since hasForward is false, nothing in this code reads it during normal
 * evaluation.
 */
public static final Lazy[] forwardInheritedAttributes = new Lazy[NDclInfo.num_inh_attrs];
/**
 * Indexed by attribute ids defined in the Init classes; each slot is null until
 * initProductionAttributeDefinitions assigns it.
 */
public static final Lazy[] synthesizedAttributes = new Lazy[NDclInfo.num_syn_attrs];
/**
 * One slot per child, but only the ty slot gets an array (in the static block); the other three
 * stay null.
 */
public static final Lazy[][] childInheritedAttributes = new Lazy[4][];
public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
static {
childInheritedAttributes[i_ty] = new Lazy[NType.num_inh_attrs];
}


	/**
	 * Each child field starts as whatever the caller passed, possibly a thunk, and is replaced by
	 * its forced value the first time its getter runs.
	 */
	private Object child_inh;
	private Object child_syn;
	private Object child_bound;
	private Object child_ty;
	
	/**
	 * Stores the children without forcing them, so constructing a node does no evaluation of its
	 * arguments.
	 */
	public PthreadedInhDcl(final Object c_inh, final Object c_syn, final Object c_bound, final Object c_ty, final Object a_silver_definition_env_sourceGrammar, final Object a_silver_definition_env_sourceLocation) {
		super(a_silver_definition_env_sourceGrammar, a_silver_definition_env_sourceLocation);
		this.child_inh = c_inh;
		this.child_syn = c_syn;
		this.child_bound = c_bound;
		this.child_ty = c_ty;
	}
	
	/**
	 * The origin argument is not used; the node is built exactly as the plain constructor would
	 * build it.
	 */
	public static PthreadedInhDcl rtConstruct(final NOriginInfo origin, final Object c_inh, final Object c_syn, final Object c_bound, final Object c_ty, final Object a_silver_definition_env_sourceGrammar, final Object a_silver_definition_env_sourceLocation) {
		return new PthreadedInhDcl(c_inh, c_syn, c_bound, c_ty, a_silver_definition_env_sourceGrammar, a_silver_definition_env_sourceLocation);
	}
	public final StringCatter getChild_inh() {
		// Forcing and storing in one expression means later calls return the cached value without
		// calling demand on a thunk again; a value of the wrong runtime type fails here with a
		// ClassCastException.
		return (StringCatter) (this.child_inh = common.Util.demand(this.child_inh));
	}
	public final StringCatter getChild_syn() {
		return (StringCatter) (this.child_syn = common.Util.demand(this.child_syn));
	}
	/**
	 * The bound child is declared as a list of TyVar, but it is returned here as its underlying
	 * ConsCell.
	 */
	public final ConsCell getChild_bound() {
		return (ConsCell) (this.child_bound = common.Util.demand(this.child_bound));
	}
	public final NType getChild_ty() {
		return (NType) (this.child_ty = common.Util.demand(this.child_ty));
	}
	/**
	 * Forces the requested child; any index outside 0 to 3 yields null rather than an exception.
	 */
	public Object getChild(final int index) {
		switch (index) {
		case i_inh: return this.getChild_inh();
		case i_syn: return this.getChild_syn();
		case i_bound: return this.getChild_bound();
		case i_ty: return this.getChild_ty();
		default: return null;
		}
	}
	/**
	 * Returns the stored field unchanged, which may still be an unevaluated thunk if no getter has
	 * run yet.
	 */
	public Object getChildLazy(final int index) {
		switch (index) {
		case i_inh: return child_inh;
		case i_syn: return child_syn;
		case i_bound: return child_bound;
		case i_ty: return child_ty;
		default: return null;
		}
	}
	public final int getNumberOfChildren() {
		return 4;
	}
	/**
	 * Reads the shared table, so the result is null before initialization and an out-of-range
	 * index throws ArrayIndexOutOfBoundsException.
	 */
	public common.Lazy getSynthesized(final int index) {
		return synthesizedAttributes[index];
	}
	public common.Lazy[] getLocalInheritedAttributes(final int key) {
		return localInheritedAttributes[key];
	}
	public common.Lazy[] getChildInheritedAttributes(final int key) {
		return childInheritedAttributes[key];
	}
	public boolean hasForward() {
		return false;
	}
	/**
	 * Reachable only if a caller ignores hasForward returning false, so it always throws.
	 */
	public common.Node evalForward(final common.DecoratedNode context) {
		throw new common.exceptions.SilverInternalError("Production " + getName() + " erroneously claimed to forward");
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
		return "silver:extension:autoattr:threadedInhDcl";
	}
	/**
	 * Forces all four children and checks that each one's runtime type unifies with its declared
	 * type, for example the bound child against a list of TyVar; any failure is rethrown wrapped
	 * in a TraceException that names the child.
	 */
	public final common.TypeRep getType() {
		try {
			if (!common.TypeRep.unify(new common.BaseTypeRep("String"), common.Reflection.getType(this.getChild_inh()))) {
				// To get here, the reify method must be broken. This node should not exist.
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch (common.exceptions.SilverException s) {
			throw new common.exceptions.TraceException("While constructing type of child 'inh' of production 'silver:extension:autoattr:threadedInhDcl'", s);
		}
		try {
			if (!common.TypeRep.unify(new common.BaseTypeRep("String"), common.Reflection.getType(this.getChild_syn()))) {
				// To get here, the reify method must be broken. This node should not exist.
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch (common.exceptions.SilverException s) {
			throw new common.exceptions.TraceException("While constructing type of child 'syn' of production 'silver:extension:autoattr:threadedInhDcl'", s);
		}
		try {
			if (!common.TypeRep.unify(new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.BaseTypeRep("silver:definition:type:TyVar")), common.Reflection.getType(this.getChild_bound()))) {
				// To get here, the reify method must be broken. This node should not exist.
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch (common.exceptions.SilverException s) {
			throw new common.exceptions.TraceException("While constructing type of child 'bound' of production 'silver:extension:autoattr:threadedInhDcl'", s);
		}
		try {
			if (!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:type:Type"), common.Reflection.getType(this.getChild_ty()))) {
				// To get here, the reify method must be broken. This node should not exist.
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch (common.exceptions.SilverException s) {
			throw new common.exceptions.TraceException("While constructing type of child 'ty' of production 'silver:extension:autoattr:threadedInhDcl'", s);
		}
		return new common.BaseTypeRep("silver:definition:env:DclInfo");
	}

	/**
	 * Fills eight synthesized-attribute slots; every equation receives the decorated node as
	 * context, and none of them reads originCtx.
	 */
	static void initProductionAttributeDefinitions() {
		synthesizedAttributes[silver.definition.env.Init.silver_definition_env_fullName__ON__silver_definition_env_DclInfo] = new common.Lazy() {
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				// The full name is the inh child, taken as-is without decoration.
				return (StringCatter)context.childAsIs(i_inh);
			}
		};
		synthesizedAttributes[silver.definition.env.Init.silver_definition_env_typeScheme__ON__silver_definition_env_DclInfo] = new common.Lazy() {
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				// Builds the type scheme from the bound list and the undecorated ty child, both
				// passed lazily, so neither is forced until the scheme is inspected.
				return new silver.definition.type.PpolyType(
				context.childAsIsLazy(i_bound),
				common.Thunk.transformUndecorate(context.childDecoratedLazy(i_ty)));
			}
		};
		synthesizedAttributes[silver.definition.env.Init.silver_definition_env_isInherited__ON__silver_definition_env_DclInfo] = new common.Lazy() {
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				// Marks this declaration as inherited for any code that queries the attribute.
				return true;
			}
		};
		synthesizedAttributes[silver.definition.core.Init.silver_definition_core_decoratedAccessHandler__ON__silver_definition_env_DclInfo] = new common.Lazy() {
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				// Returns a partially applied handler function rather than applying it, so the
				// caller supplies the remaining arguments later.
				return silver.definition.core.PinhDecoratedAccessHandler.factory.invokeNamedPartial(new int[] {0}, null, null);
			}
		};
		synthesizedAttributes[silver.definition.core.Init.silver_definition_core_undecoratedAccessHandler__ON__silver_definition_env_DclInfo] = new common.Lazy() {
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				// Wraps the same partial handler used for decorated access in a thunk and fixes it
				// as argument 0 of the bounce-decorate function.
				return silver.definition.core.PaccessBounceDecorate.factory.invokePartial(new int[] {0}, new Object[] {
		new common.Thunk(() ->
		silver.definition.core.PinhDecoratedAccessHandler.factory.invokeNamedPartial(new int[] {0}, null, null))});
			}
		};
		synthesizedAttributes[silver.definition.core.Init.silver_definition_core_attrDefDispatcher__ON__silver_definition_env_DclInfo] = new common.Lazy() {
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				return silver.definition.core.PinheritedAttributeDef.factory.invokeNamedPartial(new int[] {0}, null, null);
			}
		};
		synthesizedAttributes[silver.definition.core.Init.silver_definition_core_attributionDispatcher__ON__silver_definition_env_DclInfo] = new common.Lazy() {
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				return silver.definition.core.PdefaultAttributionDcl.factory.invokeNamedPartial(new int[] {0}, null, null);
			}
		};
		synthesizedAttributes[Init.silver_extension_autoattr_propagateDispatcher__ON__silver_definition_env_DclInfo] = new common.Lazy() {
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				// Fixes argument 1 to the syn child, passed lazily, before the named partial step,
				// so the resulting function carries which attribute name it works with.
				return PpropagateThreadedInh.factory.invokePartial(new int[] {1}, new Object[] {
		context.childAsIsLazy(i_syn)}).invokeNamedPartial(new int[] {0}, null, null);
			}
		};
	}


	/**
	 * Checks, in order, that the requested result type unifies with DclInfo, that there are
	 * exactly four children, and that the annotation names match; only then does it reify each
	 * child and annotation against its declared type.
	 */
	public static PthreadedInhDcl reify(final NAST origAST, final ConsCell rules, final common.TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
		// Only checked when assertions are enabled; otherwise a shorter annotationASTs array would
		// fail later at the index access.
		assert (annotationNames.length == annotationASTs.length);
		final int ia_silver_definition_env_sourceGrammar = 0;
		final int ia_silver_definition_env_sourceLocation = 1;
		common.TypeRep givenType = new common.BaseTypeRep("silver:definition:env:DclInfo");
		if(!common.TypeRep.unify(resultType, givenType))
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:extension:autoattr:threadedInhDcl AST.");
		// For example, three child ASTs produce "expected 4 child(ren), but got 3." before any
		// child is reified.
		if(childASTs.length != 4)
			throw new common.exceptions.SilverError("Production " + "silver:extension:autoattr:threadedInhDcl" + " expected " + 4 + " child(ren), but got " + String.valueOf(childASTs.length) + ".");
		String[] expectedAnnotationNames = new String[] {"silver:definition:env:sourceGrammar", "silver:definition:env:sourceLocation"};
		// Arrays.equals compares position by position, so the two expected names given in the
		// opposite order are rejected as well.
		if(!java.util.Arrays.equals(annotationNames, expectedAnnotationNames))
			throw new common.exceptions.SilverError("Production " + "silver:extension:autoattr:threadedInhDcl" + " expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");


		Object c_inh = null;
		try {
			// Unlike the constructor, reify converts each child eagerly, so a bad child fails
			// here, wrapped with its name and its position out of four.
			c_inh = common.Reflection.reify(rules, new common.BaseTypeRep("String"), childASTs[0]);
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:autoattr:threadedInhDcl", "inh", 4, 0, e);
		}
		Object c_syn = null;
		try {
			c_syn = common.Reflection.reify(rules, new common.BaseTypeRep("String"), childASTs[1]);
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:autoattr:threadedInhDcl", "syn", 4, 1, e);
		}
		Object c_bound = null;
		try {
			c_bound = common.Reflection.reify(rules, new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.BaseTypeRep("silver:definition:type:TyVar")), childASTs[2]);
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:autoattr:threadedInhDcl", "bound", 4, 2, e);
		}
		Object c_ty = null;
		try {
			c_ty = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:type:Type"), childASTs[3]);
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:autoattr:threadedInhDcl", "ty", 4, 3, e);
		}
		Object a_silver_definition_env_sourceGrammar = null;
		try {
			a_silver_definition_env_sourceGrammar = common.Reflection.reify(rules, new common.BaseTypeRep("String"), annotationASTs[0]);
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.AnnotationReifyTraceException("silver:extension:autoattr:threadedInhDcl", "silver:definition:env:sourceGrammar", e);
		}
		Object a_silver_definition_env_sourceLocation = null;
		try {
			// The location annotation is reified as core:Location, while the grammar annotation
			// above is reified as a String.
			a_silver_definition_env_sourceLocation = common.Reflection.reify(rules, new common.BaseTypeRep("core:Location"), annotationASTs[1]);
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.AnnotationReifyTraceException("silver:extension:autoattr:threadedInhDcl", "silver:definition:env:sourceLocation", e);
		}

		return new PthreadedInhDcl(c_inh, c_syn, c_bound, c_ty, a_silver_definition_env_sourceGrammar, a_silver_definition_env_sourceLocation);
	}


	/**
	 * Builds nodes from positional arrays: children 0 to 3 in the i_ constant order and
	 * annotations 0 and 1 as grammar then location; the origin context is ignored.
	 */
	public static final class Factory extends common.NodeFactory<NDclInfo> {
		public final NDclInfo invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
			return new PthreadedInhDcl(children[0], children[1], children[2], children[3], annotations[0], annotations[1]);
		}
		public final common.FunctionTypeRep getType() {
			// Describes a function from String, String, a list of TyVar and Type to DclInfo, with
			// the two named annotations typed String and core:Location.
			return new common.FunctionTypeRep(
				new common.BaseTypeRep("silver:definition:env:DclInfo"), new common.TypeRep[] {new common.BaseTypeRep("String"), new common.BaseTypeRep("String"), new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.BaseTypeRep("silver:definition:type:TyVar")), new common.BaseTypeRep("silver:definition:type:Type")},
				new String[] {"silver:definition:env:sourceGrammar", "silver:definition:env:sourceLocation"},
				new common.TypeRep[] {new common.BaseTypeRep("String"), new common.BaseTypeRep("core:Location")});
		}
		public final String toString() { return "silver:extension:autoattr:threadedInhDcl"; }
	}

	/**
	 * A single shared Factory instance, so its invoke and getType behave the same wherever the
	 * factory is used.
	 */
	public static final NodeFactory<NDclInfo> factory = new Factory();
}
