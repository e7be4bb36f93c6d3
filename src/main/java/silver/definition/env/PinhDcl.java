/*
 * Represents one inhDcl production of the DclInfo nonterminal, holding a name string `fn`, a list
 * of type variables `bound` and a `ty` type, plus sourceGrammar and sourceLocation annotations
 * handed to the superclass. Each child is stored as given, possibly unevaluated, and is forced on
 * first access through its typed getter. Attribute equations live in static arrays shared by every
 * instance. initProductionAttributeDefinitions fills them, and until it runs the synthesized
 * lookups return null entries. Instances come from the constructor, rtConstruct, the Factory
 * (positional arrays) or reify (AST input with type, count and annotation checks).
 */
package silver.definition.env;

import common.AppTypeRep;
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
import common.exceptions.SilverException;
import common.exceptions.SilverInternalError;

import core.NList;
import core.NOriginInfo;
import core.reflect.NAST;

import java.util.Arrays;

import silver.definition.type.NType;
import silver.definition.type.PpolyType;

public final class PinhDcl extends NDclInfo {

	/**
	 * Child indices used consistently by getChild, getChildLazy, the attribute equations, reify's
	 * childASTs order and the Factory's children array.
	 */
	public static final int i_fn = 0;
	public static final int i_bound = 1;
	public static final int i_ty = 2;
	/**
	 * Declared child classes in index order: fn is a StringCatter, bound an NList and ty an NType.
	 */
	public static final Class<?> [] childTypes= new Class<?>[] {StringCatter.class,NList.class,NType.class};
	/**
	 * Number of local attributes is taken from Init, and occurs_local, localAttributes and
	 * localInheritedAttributes are all sized by it.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_definition_env_inhDcl;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final Lazy[] forwardInheritedAttributes = new Lazy[NDclInfo.num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[NDclInfo.num_syn_attrs];
	/**
	 * One slot per child, but only ty receives an array (in the static block), so
	 * getChildInheritedAttributes returns null for fn and bound.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[3][];
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

	static {
		// ty is the only child of a nonterminal type, so it is the only one whose inherited
		// attributes can be supplied here.
		childInheritedAttributes[i_ty] = new Lazy[NType.num_inh_attrs];
	}

	/**
	 * Each child field holds either a value or a thunk; the getters replace a thunk with its
	 * forced value.
	 */
	private Object child_fn;
	private Object child_bound;
	private Object child_ty;

	public static final NodeFactory<NDclInfo> factory = new Factory();

	/**
	 * Children are stored without forcing, so construction never evaluates them.
	 */
	public PinhDcl(final Object c_fn, final Object c_bound, final Object c_ty, final Object a_silver_definition_env_sourceGrammar, final Object a_silver_definition_env_sourceLocation) {
		super(a_silver_definition_env_sourceGrammar, a_silver_definition_env_sourceLocation);
		this.child_fn = c_fn;
		this.child_bound = c_bound;
		this.child_ty = c_ty;
	}

	/**
	 * The origin argument is not used; the node is built the same way as with the plain
	 * constructor.
	 */
	public static PinhDcl rtConstruct(final NOriginInfo origin, final Object c_fn, final Object c_bound, final Object c_ty, final Object a_silver_definition_env_sourceGrammar, final Object a_silver_definition_env_sourceLocation) {
		return new silver.definition.env.PinhDcl(c_fn, c_bound, c_ty, a_silver_definition_env_sourceGrammar, a_silver_definition_env_sourceLocation);
	}

	public final StringCatter getChild_fn() {
		// Util.demand forces the stored object, and assigning the result back means later calls
		// find the value instead of the thunk.
		return (StringCatter)(this.child_fn = Util.demand(this.child_fn));
	}

	public final ConsCell getChild_bound() {
		return (ConsCell)(this.child_bound = Util.demand(this.child_bound));
	}

	public final NType getChild_ty() {
		return (NType)(this.child_ty = Util.demand(this.child_ty));
	}

	@Override
	public Object getChild(final int i) {
		switch(i) {
			case i_fn:
				return this.getChild_fn();
			case i_bound:
				return this.getChild_bound();
			case i_ty:
				return this.getChild_ty();
			default:
				// An index other than 0 to 2 yields null rather than an exception.
				return null;
		}
	}

	@Override
	public Object getChildLazy(final int i) {
		switch(i) {
			case i_fn:
				// Returns the stored object without forcing it, so the caller may receive a thunk.
				return this.child_fn;
			case i_bound:
				return this.child_bound;
			case i_ty:
				return this.child_ty;
			default:
				return null;
		}
	}

	@Override
	public final int getNumberOfChildren() {
		return 3;
	}

	@Override
	public Lazy getSynthesized(final int index) {
		return synthesizedAttributes[index];
	}

	@Override
	public Lazy[] getLocalInheritedAttributes(final int index) {
		return localInheritedAttributes[index];
	}

	@Override
	public Lazy[] getChildInheritedAttributes(final int index) {
		return childInheritedAttributes[index];
	}

	@Override
	public boolean hasForward() {
		// This production has no forward, so evalForward below is only a guard that throws if
		// reached.
		return false;
	}

	@Override
	public Node evalForward(final DecoratedNode context) {
		throw new SilverInternalError("Production silver:definition:env:inhDcl erroneously claimed to forward");
	}

	@Override
	public Lazy getForwardInheritedAttributes(final int index) {
		return forwardInheritedAttributes[index];
	}

	@Override
	public Lazy getLocal(final int index) {
		return localAttributes[index];
	}

	@Override
	public final int getNumberOfLocalAttrs() {
		return num_local_attrs;
	}

	@Override
	public final String getNameOfLocalAttr(final int index) {
		return occurs_local[index];
	}

	@Override
	public String getName() {
		return "silver:definition:env:inhDcl";
	}

	@Override
	public final TypeRep getType() {
		try {
				// Each child is forced and its runtime type is unified with the declared type; a
				// failed unification becomes a TraceException naming the offending child.
				if (!(TypeRep.unify((new BaseTypeRep("String")), Reflection.getType(this.getChild_fn()))))
					throw new SilverInternalError("Unification failed.");
		} catch (final SilverException e) { throw
			new common.exceptions.TraceException("While constructing type of child 'fn' of production 'silver:definition:env:inhDcl'", e); }
		try {
				if (!(TypeRep.unify((new AppTypeRep(new BaseTypeRep("[]"), new BaseTypeRep("silver:definition:type:TyVar"))), Reflection.getType(this.getChild_bound()))))
					throw new SilverInternalError("Unification failed.");
		} catch (final SilverException e) { throw
			new common.exceptions.TraceException("While constructing type of child 'bound' of production 'silver:definition:env:inhDcl'", e); }
		try {
				if (!(TypeRep.unify((new BaseTypeRep("silver:definition:type:Type")), Reflection.getType(this.getChild_ty()))))
					throw new SilverInternalError("Unification failed.");
		} catch (final SilverException e) { throw
			new common.exceptions.TraceException("While constructing type of child 'ty' of production 'silver:definition:env:inhDcl'", e); }
		// The node's type is DclInfo once all three child checks pass.
		return new BaseTypeRep("silver:definition:env:DclInfo");
	}

	static void initProductionAttributeDefinitions() {
		// fullName is simply the fn child, taken undecorated.
		synthesizedAttributes[Init.silver_definition_env_fullName__ON__silver_definition_env_DclInfo] = new Lazy() { 
		           @Override
		           public final Object eval(final DecoratedNode context) {
						OriginContext originCtx = context.originCtx;
						return (StringCatter)(context.childAsIs(i_fn));
		           }
		};
		// typeScheme wraps bound and the undecorated ty in a PpolyType, passing both lazily so
		// neither child is evaluated until the scheme is inspected.
		synthesizedAttributes[Init.silver_definition_env_typeScheme__ON__silver_definition_env_DclInfo] = new Lazy() { 
		           @Override
		           public final Object eval(final DecoratedNode context) {
						OriginContext originCtx = context.originCtx;
						/* ty is at child index 2 */
						return new PpolyType(context.childAsIsLazy(i_bound), Thunk.transformUndecorate(context.childDecoratedLazy(i_ty)));
		           }
		};
		// isInherited is true for every inhDcl node, regardless of its children.
		synthesizedAttributes[Init.silver_definition_env_isInherited__ON__silver_definition_env_DclInfo] = new Lazy() { 
		           @Override
		           public final Object eval(final DecoratedNode context) {
						OriginContext originCtx = context.originCtx;
						return true;
		           }
		};
	}

	/**
	 * Rebuilds a node from an AST: checks the requested result type, then the child count, then
	 * the annotation names, and finally reifies each child and annotation against its declared
	 * type.
	 */
	public static PinhDcl reify(final NAST origAST, final ConsCell rules, final TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
		assert(annotationNames.length == annotationASTs.length);
		final int ia_silver_definition_env_sourceGrammar = 0;
		final int ia_silver_definition_env_sourceLocation = 1;
		final TypeRep givenType = new BaseTypeRep("silver:definition:env:DclInfo");
		// Unification may bind type variables in resultType, so a caller asking for a generic type
		// is accepted when it can be DclInfo.
		if (!TypeRep.unify(resultType, givenType)) {
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:definition:env:inhDcl AST.");
		}
		// Exactly three child ASTs are required, e.g. two or four are rejected before any child is
		// reified.
		if (childASTs.length != 3) {
			throw new common.exceptions.SilverError("Production silver:definition:env:inhDcl expected 3 child(ren), but got " + childASTs.length + ".");
		}
		final String[] expectedAnnotationNames = { "silver:definition:env:sourceGrammar", "silver:definition:env:sourceLocation" };
		// Arrays.equals is order-sensitive, so the two annotation names must arrive as
		// sourceGrammar then sourceLocation; the same names swapped are rejected.
		if (!Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new common.exceptions.SilverError("Production silver:definition:env:inhDcl expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		}
		Object c_fn = null, c_bound = null, c_ty = null, a_silver_definition_env_sourceGrammar = null, a_silver_definition_env_sourceLocation = null;
		// A child failure is rethrown with the production name, child name, child count and index
		// so the error points at the failing position.
		try {
			c_fn = Reflection.reify(rules, new BaseTypeRep("String"), childASTs[0]);
		} catch (SilverException e) { throw new common.exceptions.ChildReifyTraceException("silver:definition:env:inhDcl", "fn", 3, 0, e); }
		try {
			c_bound = Reflection.reify(rules, new AppTypeRep(new BaseTypeRep("[]"), new BaseTypeRep("silver:definition:type:TyVar")), childASTs[1]);
		} catch (SilverException e) { throw new common.exceptions.ChildReifyTraceException("silver:definition:env:inhDcl", "bound", 3, 1, e); }
		try {
			c_ty = Reflection.reify(rules, new BaseTypeRep("silver:definition:type:Type"), childASTs[2]);
		} catch (SilverException e) { throw new common.exceptions.ChildReifyTraceException("silver:definition:env:inhDcl", "ty", 3, 2, e); }
		try {
			a_silver_definition_env_sourceGrammar = Reflection.reify(rules, new BaseTypeRep("String"), annotationASTs[0]);
		} catch (SilverException e) { throw new common.exceptions.AnnotationReifyTraceException("silver:definition:env:inhDcl", "silver:definition:env:sourceGrammar", e); }
		try {
			a_silver_definition_env_sourceLocation = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[1]);
		} catch (SilverException e) { throw new common.exceptions.AnnotationReifyTraceException("silver:definition:env:inhDcl", "silver:definition:env:sourceLocation", e); }
		// Children and annotations are already reified values at this point, so the constructor
		// stores them directly.
		return new PinhDcl(c_fn, c_bound, c_ty, a_silver_definition_env_sourceGrammar, a_silver_definition_env_sourceLocation);
	}

	/**
	 * Builds nodes from positional arrays for generic construction.
	 */
	public static final class Factory extends NodeFactory<NDclInfo> {
		@Override
		public final NDclInfo invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// Unlike reify, this does no count or type checking; children must be in fn, bound, ty
			// order and annotations in sourceGrammar, sourceLocation order.
			return new PinhDcl(children[0], children[1], children[2], annotations[0], annotations[1]);
		}

		@Override
		public final FunctionTypeRep getType() {
			// The annotation names here are the fully qualified names that reify expects.
			return new FunctionTypeRep(
				new BaseTypeRep("silver:definition:env:DclInfo"),
				new TypeRep[]{(new BaseTypeRep("String")), (new AppTypeRep(new BaseTypeRep("[]"), new BaseTypeRep("silver:definition:type:TyVar"))), (new BaseTypeRep("silver:definition:type:Type"))},
				new String[]{"silver:definition:env:sourceGrammar", "silver:definition:env:sourceLocation"},
				new TypeRep[]{(new BaseTypeRep("String")), (new BaseTypeRep("core:Location"))}
			);
		}

		@Override
		public final String toString() {
			// Same production name as getName, so the factory and its nodes print identically.
			return "silver:definition:env:inhDcl";
		}

	}
}
