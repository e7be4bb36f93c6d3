/*
 * Builds and evaluates a tree node of the form e1 < e2, with two Expr operands and an LT_t token
 * child between them. The three children are stored as given and are forced only when a typed
 * getter first reads them. All instances share static attribute tables indexed by Init constants,
 * and initProductionAttributeDefinitions fills them in. Those equations give the unparse text, a
 * boolean typerep, and isRoot false for both operands. Nodes come from the constructor, from
 * Factory.invoke with child and annotation arrays, or from reify, which checks the result type,
 * child count and annotation names before it rebuilds each child from an AST.
 */
package silver.definition.core;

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

import silver.definition.type.PboolType;

public final class Plt extends NExpr {
	/**
	 * Child positions used by getChild, getChildLazy and as rows of childInheritedAttributes; they
	 * must match the argument order of the constructor and of Factory.invoke.
	 */
	public static final int i_e1 = 0;
	public static final int i__G_1 = 1;
	public static final int i_e2 = 2;
	public static final Class<?>[] childTypes = new Class<?>[] { NExpr.class, TLT_t.class, NExpr.class };
	/**
	 * The local tables are sized by this count, and occurs_local supplies the names that
	 * getNameOfLocalAttr returns.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_definition_core_lt;
	public static final String[] occurs_local = new String[num_local_attrs];
	/**
	 * These tables are shared by every Plt instance; any slot without an equation stays null, and
	 * lookups past the array length throw ArrayIndexOutOfBoundsException.
	 */
	public static final Lazy[] forwardInheritedAttributes = new Lazy[NExpr.num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[NExpr.num_syn_attrs];
	public static final Lazy[][] childInheritedAttributes = new Lazy[3][];
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
	static {
		// Only the two Expr operands get inherited-attribute rows, so
		// getChildInheritedAttributes(i__G_1) returns null for the token child.
		childInheritedAttributes[i_e1] = new Lazy[NExpr.num_inh_attrs];
		childInheritedAttributes[i_e2] = new Lazy[NExpr.num_inh_attrs];
		
		// The final static factory is assigned here, so it is ready as soon as the class is
		// initialized.
		factory = new Factory();
	}
	/**
	 * Each child holds whatever the caller passed, possibly an unevaluated value, until a typed
	 * getter demands it.
	 */
	private Object child_e1;
	private Object child__G_1;
	private Object child_e2;

	public Plt(final Object e1, final Object _G_1, final Object e2, final Object core_location) {
		// core_location is the location annotation and is handed to NExpr rather than kept here.
		super(core_location);
		this.child_e1 = e1;
		this.child__G_1 = _G_1;
		this.child_e2 = e2;
	}

	/**
	 * The origin argument is not used; this is the same as calling the constructor.
	 */
	public static Plt rtConstruct(final NOriginInfo origin, final Object e1, final Object _G_1, final Object e2, final Object core_location) {
		return new Plt(e1, _G_1, e2, core_location);
	}

	public final NExpr getChild_e1() {
		// The demanded value is written back into the field, so later calls reuse it instead of
		// demanding again.
		return (NExpr) (this.child_e1 = Util.demand(this.child_e1));
	}

	public final TLT_t getChild__G_1() {
		return (TLT_t) (this.child__G_1 = Util.demand(this.child__G_1));
	}

	public final NExpr getChild_e2() {
		return (NExpr) (this.child_e2 = Util.demand(this.child_e2));
	}

	@Override
	public Object getChild(final int index) {
		switch(index) {
		case i_e1:
			return this.getChild_e1();
		case i__G_1:
			return this.getChild__G_1();
		case i_e2:
			return this.getChild_e2();
		default:
			// An index outside 0 to 2 yields null rather than an exception.
			return null;
		}
	}

	@Override
	public Object getChildLazy(final int index) {
		switch(index) {
		case i_e1:
			// Returns the stored child without forcing it, unlike getChild.
			return this.child_e1;
		case i__G_1:
			return this.child__G_1;
		case i_e2:
			return this.child_e2;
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
		return Plt.synthesizedAttributes[index];
	}

	@Override
	public Lazy[] getLocalInheritedAttributes(final int key) {
		return Plt.localInheritedAttributes[key];
	}

	@Override
	public Lazy[] getChildInheritedAttributes(final int key) {
		return Plt.childInheritedAttributes[key];
	}

	@Override
	public boolean hasForward() {
		// No forward is defined, so evalForward must never be reached and fails loudly if it is.
		return false;
	}

	@Override
	public Node evalForward(final DecoratedNode context) {
		throw new SilverInternalError("Production silver:definition:core:lt erroneously claimed to forward");
	}

	@Override
	public Lazy getForwardInheritedAttributes(final int index) {
		// No equation in this code fills forwardInheritedAttributes, so every slot here is null.
		return Plt.forwardInheritedAttributes[index];
	}

	@Override
	public Lazy getLocal(final int key) {
		return Plt.localAttributes[key];
	}

	@Override
	public final int getNumberOfLocalAttrs() {
		return Plt.num_local_attrs;
	}

	@Override
	public final String getNameOfLocalAttr(final int index) {
		return Plt.occurs_local[index];
	}

	@Override
	public String getName() {
		return "silver:definition:core:lt";
	}

	@Override
	public final TypeRep getType() {
		// Each child's actual type is unified with its declared type in order e1, _G_1, e2. The
		// first failure stops the check and is wrapped with that child's name.
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:Expr"), Reflection.getType(getChild_e1())))
				throw new SilverInternalError("Unification failed.");
		} catch(final SilverException ie) {
			throw new TraceException("While constructing type of child '" + "e1" + "' of production '" + "silver:definition:core:lt" + "'", ie);
		}
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:LT_t"), Reflection.getType(getChild__G_1())))
				throw new SilverInternalError("Unification failed.");
		} catch(final SilverException ie) {
			throw new TraceException("While constructing type of child '" + "_G_1" + "' of production '" + "silver:definition:core:lt" + "'", ie);
		}
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:Expr"), Reflection.getType(getChild_e2())))
				throw new SilverInternalError("Unification failed.");
		} catch(final SilverException ie) {
			throw new TraceException("While constructing type of child '" + "e2" + "' of production '" + "silver:definition:core:lt" + "'", ie);
		}
		return new BaseTypeRep("silver:definition:core:Expr");
	}

	static void initProductionAttributeDefinitions() {
		// Joins the operands' unparse strings around " < "; for example, operands that unparse to
		// "x" and "1" give "x < 1".
		Plt.synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_definition_core_Expr] = new Lazy() {
			@Override
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				return new StringCatter(((StringCatter)context.childDecorated(i_e1).synthesized(Init.silver_langutil_unparse__ON__silver_definition_core_Expr)), new StringCatter(new StringCatter(" < "), ((StringCatter)context.childDecorated(i_e2).synthesized(Init.silver_langutil_unparse__ON__silver_definition_core_Expr))));
			}

		};
		Plt.synthesizedAttributes[Init.silver_definition_type_typerep__ON__silver_definition_core_Expr] = new Lazy() {
			@Override
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				// The result type is a fresh boolean type whatever the operand types are.
				return new PboolType();
			}

		};
		// Both operands are told they are not the root expression, because they sit inside this
		// comparison.
		Plt.childInheritedAttributes[i_e1][Init.silver_definition_core_isRoot__ON__silver_definition_core_Expr] = new Lazy() {
			@Override
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				return false;
			}

		};
		Plt.childInheritedAttributes[i_e2][Init.silver_definition_core_isRoot__ON__silver_definition_core_Expr] = new Lazy() {
			@Override
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				return false;
			}

		};
	}

	public static Plt reify(final core.reflect.NAST origAST, final ConsCell rules, final TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		// This length check runs only when Java assertions are enabled.
		assert(annotationNames.length == annotationASTs.length);
		int foundAnnoPos = 0;
		final TypeRep givenType = new BaseTypeRep("silver:definition:core:Expr");
		// A caller asking for a type that cannot unify with Expr is rejected before any child is
		// reified.
		if(!TypeRep.unify(resultType, givenType))
			throw new SilverError("reify is constructing " + resultType.toString() + ", but found "
					+ givenType.toString() + " production " + "silver:definition:core:lt" + " AST.");
		// Exactly three child ASTs are required, one for each position in childTypes.
		if(childASTs.length != 3)
			throw new SilverError("Production " + "silver:definition:core:lt" + " expected " + 3 + " child(ren), but got " + childASTs.length + ".");
		final String[] expectedAnnotationNames = { "core:location" };
		// The names must be exactly the one-element list core:location; an extra, missing or
		// renamed annotation fails here.
		if(!Arrays.equals(annotationNames, expectedAnnotationNames))
			throw new SilverError("Production " + "silver:definition:core:lt" + " expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");

		Object _e1;
		try {
{
	_e1 = null;
	// Each child is reified against its declared type, and a failure is wrapped with the
	// production name, child name, child count and position.
	_e1 = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Expr"), childASTs[0]);
}
		} catch(final SilverException s) {
			throw new ChildReifyTraceException("silver:definition:core:lt", "e1", 3, 0, s);
		}

		Object __G_1;
		try {
{
	__G_1 = null;
	__G_1 = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:LT_t"), childASTs[1]);
}
		} catch(final SilverException s) {
			throw new ChildReifyTraceException("silver:definition:core:lt", "_G_1", 3, 1, s);
		}

		Object _e2;
		try {
{
	_e2 = null;
	_e2 = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Expr"), childASTs[2]);
}
		} catch(final SilverException s) {
			throw new ChildReifyTraceException("silver:definition:core:lt", "e2", 3, 2, s);
		}

		Object core_location;
		try {
{
	core_location = null;
	// Index 0 is valid because the name check above guarantees exactly one annotation.
	core_location = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[0]);
}
		} catch(final SilverException s) {
			throw new AnnotationReifyTraceException("silver:definition:core:lt", "core:location", s);
		}

		return new Plt(_e1, __G_1, _e2, core_location);
	}

	public static final NodeFactory<NExpr> factory;

	public static final class Factory extends NodeFactory<NExpr> {
		@Override
		public final NExpr invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// Array order must follow the child indices, with the location as the first
			// annotation; originCtx is not used.
			return new Plt(children[0], children[1], children[2], annotations[0]);
		}

		@Override
		public final FunctionTypeRep getType() {
			// Describes the production as a function from Expr, LT_t and Expr to Expr, with one
			// named annotation core:location of type Location.
			return new FunctionTypeRep(new BaseTypeRep("silver:definition:core:Expr"), new TypeRep[]{new BaseTypeRep("silver:definition:core:Expr"), new BaseTypeRep("silver:definition:core:LT_t"), new BaseTypeRep("silver:definition:core:Expr")}, new String[]{ "core:location"}, new TypeRep[]{new BaseTypeRep("core:Location")});
		}

		@Override
		public final String toString() {
			return "silver:definition:core:lt";
		}

	}
}
