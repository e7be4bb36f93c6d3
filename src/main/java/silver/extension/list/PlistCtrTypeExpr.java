/*
 * Represents the bare list type constructor, written as a left and a right square bracket in type
 * syntax, as a tree node whose two children are the bracket tokens. Its own equations give it the
 * unparse "[]", an empty error list and a list constructor type, and report an error when that
 * type's kind arity is above zero. evalForward builds its forward: a nominal type expression
 * naming core:List at the node's own location. Children are stored lazily and forced on first
 * access. reify and the factory rebuild the node from an AST or an argument array, checking shape
 * and types first.
 */
package silver.extension.list;

import common.BaseTypeRep;
import common.DecoratedNode;
import common.Lazy;
import common.Node;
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
import core.PbogusLoc;
import core.Pcons;
import core.reflect.NAST;

import java.util.Arrays;

import silver.definition.core.PqNameTypeId;
import silver.definition.core.TIdUpper_t;
import silver.definition.type.syntax.NTypeExpr;
import silver.definition.type.syntax.PnominalTypeExpr;
import silver.langutil.Perr;

public final class PlistCtrTypeExpr extends NTypeExpr {

	/**
	 * Child slot indexes: the left bracket is slot 0 and the right bracket is slot 1, matching the
	 * order of childTypes and the switch cases in getChild and getChildLazy.
	 */
	public static final int i__G_1 = 0;
	public static final int i__G_0 = 1;
	public static final Class<?>[] childTypes = {TLSqr_t.class, TRSqr_t.class};
	public static final int num_local_attrs = Init.count_local__ON__silver_extension_list_listCtrTypeExpr;
	public static final String[] occurs_local = new String[PlistCtrTypeExpr.num_local_attrs];
	/**
	 * These static tables are shared by every node of this production and are indexed by attribute
	 * number. initProductionAttributeDefinitions fills the synthesized table, so per-node data
	 * reaches an equation only through its DecoratedNode context.
	 */
	public static final Lazy[] forwardInheritedAttributes = new Lazy[NTypeExpr.num_inh_attrs];;
	public static final Lazy[] synthesizedAttributes = new Lazy[NTypeExpr.num_syn_attrs];;
	/**
	 * One row per child, so the two rows line up with slots 0 and 1.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[2][];;
	public static final Lazy[] localAttributes = new Lazy[PlistCtrTypeExpr.num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[PlistCtrTypeExpr.num_local_attrs][];

	/**
	 * Each child holds either an unevaluated value or the forced result. The typed getters write
	 * the forced result back into the field.
	 */
	private Object child_left;
	private Object child_right;
	public PlistCtrTypeExpr(final Object c_left, final Object c_right, final Object a_core_location) {
		super(a_core_location);
		this.child_left = c_left;
		this.child_right = c_right;
	}

	public static PlistCtrTypeExpr rtConstruct(final NOriginInfo _origin, final Object c_left, final Object c_right, final Object a_core_location) {
		return new PlistCtrTypeExpr(c_left, c_right, a_core_location);
	}

	public final TLSqr_t getChild__G_1() {
		// Util.demand's result replaces the stored value, so later calls read the forced token
		// directly.
		return (TLSqr_t)(child_left = Util.demand(child_left));
	}
	public final TRSqr_t getChild__G_0() {
		return (TRSqr_t)(child_right = Util.demand(child_right));
	}
	/**
	 * An index other than 0 or 1 yields null rather than an exception.
	 */
	public Object getChild(final int index) {
		switch(index) {
			case i__G_1: return this.getChild__G_1();
			case i__G_0: return this.getChild__G_0();
			default: return null;
		}
	}
	/**
	 * Returns the field without forcing it, so the caller may get either a pending value or one
	 * already forced by getChild.
	 */
	public Object getChildLazy(final int index) {
		switch(index) {
			case i__G_1: return this.child_left;
			case i__G_0: return this.child_right;
			default: return null;
		}
	}
	public final int getNumberOfChildren() {
		return 2;
	}
	public Lazy getSynthesized(final int index) {
		return synthesizedAttributes[index];
	}
	public Lazy[] getLocalInheritedAttributes(final int key) {
		return localInheritedAttributes[key];
	}
	public Lazy[] getChildInheritedAttributes(final int key) {
		return childInheritedAttributes[key];
	}
	public boolean hasForward() {
		return true;
	}
	/**
	 * Every part of the forward is wrapped in a Thunk, so nothing is built until demanded. The
	 * qualified name's identifier carries a bogus location, while the name and the outer type
	 * expression both take this node's own core:location.
	 */
	public Node evalForward(final common.DecoratedNode context) {
		return new PnominalTypeExpr(new Thunk<Object>(new Thunk.Evaluable<Object>() { public final Object eval() {
			return new PqNameTypeId(new Thunk<Object>(new Thunk.Evaluable<Object>() { public final Object eval() {
				return new TIdUpper_t(new StringCatter("core:List"), PbogusLoc.invoke(new OriginContext(context.undecorate(), null)));
			}}), new Thunk<Object>(new Thunk.Evaluable<Object>() { public final Object eval() {
				return ((silver.definition.type.syntax.NTypeExpr)context.undecorate()).getAnno_core_location();
			}}));
		}}), new Thunk<Object>(new Thunk.Evaluable<Object>() { public final Object eval() {
			return ((silver.definition.type.syntax.NTypeExpr)context.undecorate()).getAnno_core_location();
		}}));
	}

	public Lazy getForwardInheritedAttributes(final int index) {
		return forwardInheritedAttributes[index];
	}
	public Lazy getLocal(final int key) {
		return localAttributes[key];
	}
	public final int getNumberOfLocalAttrs() {
		return num_local_attrs;
	}
	public final String getNameOfLocalAttr(final int index) {
		return occurs_local[index];
	}
	public String getName() {
		return "silver:extension:list:listCtrTypeExpr";
	}
	/**
	 * Checks that each forced child's runtime type unifies with its bracket terminal type, then
	 * reports TypeExpr. A failed unification raises SilverInternalError, and any SilverException
	 * raised while checking a child is rethrown as a TraceException naming that child.
	 */
	public final TypeRep getType() {
		try {
			if(!TypeRep.unify(
					new BaseTypeRep("silver:extension:list:LSqr_t"),
					Reflection.getType(this.getChild__G_1())
				)) { throw new SilverInternalError("Unification failed."); }
		} catch(SilverException e) {
			throw new TraceException("While constructing type of child '_G_1' of production 'silver:extension:list:listCtrTypeExpr'",e);
		}
		try {
			if(!TypeRep.unify(
					new BaseTypeRep("silver:extension:list:RSqr_t"),
					Reflection.getType(this.getChild__G_0())
				)) { throw new SilverInternalError("Unification failed."); }
		} catch(SilverException e) {
			throw new TraceException("While constructing type of child '_G_0' of production 'silver:extension:list:listCtrTypeExpr'",e);
		}
		return new BaseTypeRep("silver:definition:type:syntax:TypeExpr");
	}

	static void initProductionAttributeDefinitions() {
		// The unparse is the constant "[]" whatever the bracket tokens hold.
		synthesizedAttributes[silver.definition.type.syntax.Init.silver_langutil_unparse__ON__silver_definition_type_syntax_TypeExpr] = new Lazy() { public Object eval(final DecoratedNode context) {
			final OriginContext originCtx = context.originCtx; return new StringCatter("[]");
		}};
		// The list type is built in: no lookup of the forward's core:List, no errors.
		synthesizedAttributes[silver.definition.type.syntax.Init.silver_langutil_errors__ON__silver_definition_type_syntax_TypeExpr] = new Lazy() { public Object eval(final DecoratedNode context) {
			return common.ConsCell.nil;
		}};
		// Each demand builds a new list constructor type; the children are not consulted.
		synthesizedAttributes[silver.definition.type.syntax.Init.silver_definition_type_typerep__ON__silver_definition_type_syntax_TypeExpr] = new Lazy() { public Object eval(final DecoratedNode context) {
			final OriginContext originCtx = context.originCtx; return new PlistCtrType();
		}};
		// Decorates the typerep with no inherited attributes and reads its kindArity. Above zero,
		// the result is a one-element list holding an err at this node's location; at zero or
		// below it is empty. The typerep is decorated again for the message, so for an arity of 1
		// the message reads "[] is not fully applied, it has kind arity 1".
		synthesizedAttributes[silver.definition.type.syntax.Init.silver_definition_type_syntax_errorsFullyApplied__ON__silver_definition_type_syntax_TypeExpr] = new Lazy() { public Object eval(final DecoratedNode context) {
			final OriginContext originCtx = context.originCtx; return ((java.lang.Integer)((silver.definition.type.NType)context.synthesized(silver.definition.type.syntax.Init.silver_definition_type_typerep__ON__silver_definition_type_syntax_TypeExpr)).decorate(context, (common.Lazy[])null).synthesized(silver.definition.type.Init.silver_definition_type_kindArity__ON__silver_definition_type_Type)).intValue() > 0 ? Pcons.invoke(new OriginContext(context.undecorate(), null), new Thunk<Object>(new Thunk.Evaluable<Object>() { public final Object eval() {
			return new Perr(new OriginContext(context.undecorate(), null).makeNewConstructionOrigin(true), new Thunk<Object>(new Thunk.Evaluable<Object>() { public final Object eval() {
				return ((silver.definition.type.syntax.NTypeExpr)context.undecorate()).getAnno_core_location();
			}}), new Thunk<Object>(new Thunk.Evaluable<Object>() { public final Object eval() {
				return new StringCatter((common.StringCatter)context.synthesized(silver.definition.type.syntax.Init.silver_langutil_unparse__ON__silver_definition_type_syntax_TypeExpr), new StringCatter(new StringCatter(" is not fully applied, it has kind arity "), new StringCatter(String.valueOf((java.lang.Integer)((silver.definition.type.NType)context.synthesized(silver.definition.type.syntax.Init.silver_definition_type_typerep__ON__silver_definition_type_syntax_TypeExpr)).decorate(context, (common.Lazy[])null).synthesized(silver.definition.type.Init.silver_definition_type_kindArity__ON__silver_definition_type_Type)))));
			}}));
		}}), common.ConsCell.nil) : common.ConsCell.nil;
		}};
	}
	/**
	 * Rebuilds the node from an AST. It checks the requested result type against TypeExpr,
	 * requires exactly two child ASTs and exactly the annotation list ["core:location"], then
	 * reifies each child and the location. A failure is wrapped with the production and child or
	 * annotation name.
	 */
	public static PlistCtrTypeExpr reify(final NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
		// Checked only when JVM assertions are enabled; the annotation lookup below relies on the
		// two arrays lining up.
		assert annotationNames.length == annotationASTs.length;
		int coreLocationIndex = 0;
		final TypeRep givenType = new BaseTypeRep("silver:definition:type:syntax:TypeExpr");
		if(!TypeRep.unify(resultType, givenType))
			throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:extension:list:listCtrTypeExpr AST.");
		if(childASTs.length != 2)
			throw new SilverError("Production silver:extension:list:listCtrTypeExpr expected 2 child(ren), but got " + childASTs.length + ".");
		final String[] expectedAnnotationNames = {"core:location"};
		// Arrays.equals compares length and order, so a missing, extra or differently named
		// annotation fails here.
		if(!Arrays.equals(annotationNames, expectedAnnotationNames))
			throw new SilverError("Production silver:extension:list:listCtrTypeExpr expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");

		Object C_left = null;
		Object C_right = null;
		Object A_core_location = null;


		try {
			C_left = Reflection.reify(rules,
				new BaseTypeRep("silver:extension:list:LSqr_t"),
				childASTs[0]
			);
		} catch(SilverException e) {
			// The trailing numbers are the expected child count and this child's position (2 and
			// 0).
			throw new ChildReifyTraceException("silver:extension:list:listCtrTypeExpr", "_G_1", 2, 0, e);
		}

		try {
			C_right = Reflection.reify(rules,
				new BaseTypeRep("silver:extension:list:RSqr_t"),
				childASTs[1]
			);
		} catch(SilverException e) {
			throw new ChildReifyTraceException("silver:extension:list:listCtrTypeExpr", "_G_0", 2, 1, e);
		}

		try {
			A_core_location = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch(SilverException e) {
			throw new AnnotationReifyTraceException("silver:extension:list:listCtrTypeExpr", "core:location", e);
		}
		return new PlistCtrTypeExpr(C_left, C_right, A_core_location);
	}

	public static final common.NodeFactory<silver.definition.type.syntax.NTypeExpr> factory = new Factory();

	public static final class Factory extends common.NodeFactory<silver.definition.type.syntax.NTypeExpr> {
		@Override
		public final silver.definition.type.syntax.NTypeExpr invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
			return new silver.extension.list.PlistCtrTypeExpr(children[0], children[1], annotations[0]);
		}
		@Override
		public final common.FunctionTypeRep getType() {
			// Describes the production as a function from the left and right bracket terminals to
			// TypeExpr, with one core:location annotation of type core:Location.
			return new common.FunctionTypeRep(new BaseTypeRep("silver:definition:type:syntax:TypeExpr"), new common.TypeRep[]{new BaseTypeRep("silver:extension:list:LSqr_t"), new BaseTypeRep("silver:extension:list:RSqr_t")}, new String[]{"core:location"}, new common.TypeRep[]{new BaseTypeRep("core:Location")});
		}
		@Override
		public final String toString() {
			return "silver:extension:list:listCtrTypeExpr";
		}
	}
}
