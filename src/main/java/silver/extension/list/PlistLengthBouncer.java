/*
 * An expression node wraps one already decorated Expr and forwards to a call of core:listLength
 * with that expression as the only argument. Its errors collection has a base value that appends
 * the forward's errors to the child's own errors. Equations live in static tables shared by all
 * nodes of the production and are installed by initProductionAttributeDefinitions. reify and the
 * factory rebuild the node from an AST or an argument array after checking its shape and types.
 */
package silver.extension.list;

import common.BaseTypeRep;
import common.DecoratedNode;
import common.DecoratedTypeRep;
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
import core.Pappend;
import core.Pcons;
import core.reflect.NAST;

import java.util.Arrays;

import silver.definition.core.NExpr;
import silver.definition.core.PmkStrFunctionInvocationDecorated;
import silver.langutil.CAerrors;

public final class PlistLengthBouncer extends NExpr {

	public static final int i_e = 0;
	/**
	 * The single child is an already decorated node, not an undecorated Expr, so getType and reify
	 * both expect a decorated Expr type.
	 */
	public static final Class<?>[] childTypes = {DecoratedNode.class};
	public static final int num_local_attrs = Init.count_local__ON__silver_extension_list_listLengthBouncer;
	public static final String[] occurs_local = new String[PlistLengthBouncer.num_local_attrs];
	public static final Lazy[] forwardInheritedAttributes = new Lazy[NExpr.num_inh_attrs];;
	public static final Lazy[] synthesizedAttributes = new Lazy[NExpr.num_syn_attrs];;
	public static final Lazy[][] childInheritedAttributes = new Lazy[1][];;
	public static final Lazy[] localAttributes = new Lazy[PlistLengthBouncer.num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[PlistLengthBouncer.num_local_attrs][];

	/**
	 * Holds either a pending value or the forced decorated child. getChild_e writes the forced
	 * form back.
	 */
	private Object child_e;
	public PlistLengthBouncer(final Object c_e, final Object a_core_location) {
		super(a_core_location);
		this.child_e = c_e;
	}

	public static PlistLengthBouncer rtConstruct(final NOriginInfo _origin, final Object c_e, final Object a_core_location) {
		return new PlistLengthBouncer(c_e, a_core_location);
	}

	public final DecoratedNode getChild_e() {
		return (DecoratedNode)(child_e = Util.demand(child_e));
	}
	/**
	 * Only index 0 is a child; any other index yields null.
	 */
	public Object getChild(final int index) {
		switch(index) {
			case i_e: return this.getChild_e();
			default: return null;
		}
	}
	public Object getChildLazy(final int index) {
		switch(index) {
			case i_e: return this.child_e;
			default: return null;
		}
	}
	public final int getNumberOfChildren() {
		return 1;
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
	 * Both the call's location and its argument list are thunks. The location is the child
	 * expression's own core:location, not this node's. The argument list is a one-element cons of
	 * the child as stored, so building the forward does not force the child.
	 */
	public Node evalForward(final common.DecoratedNode context) {
		return PmkStrFunctionInvocationDecorated.invoke(new OriginContext(context.undecorate(), null), new Thunk<Object>(new Thunk.Evaluable<Object>() { public final Object eval() {
			return ((silver.definition.core.NExpr)(((common.DecoratedNode)context.childAsIs(i_e)).undecorate())).getAnno_core_location();
		}}), new StringCatter("core:listLength"), new Thunk<Object>(new Thunk.Evaluable<Object>() { public final Object eval() {
			return Pcons.invoke(new OriginContext(context.undecorate(), null), context.childAsIsLazy(i_e), common.ConsCell.nil);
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
		return "silver:extension:list:listLengthBouncer";
	}
	/**
	 * Fails with a TraceException naming child 'e' when the child's runtime type does not unify
	 * with a decorated Expr. Otherwise the node's type is plain Expr.
	 */
	public final TypeRep getType() {
		try {
			if(!TypeRep.unify(
					new DecoratedTypeRep(new BaseTypeRep("silver:definition:core:Expr")),
					Reflection.getType(this.getChild_e())
				)) { throw new SilverInternalError("Unification failed."); }
		} catch(SilverException e) {
			throw new TraceException("While constructing type of child 'e' of production 'silver:extension:list:listLengthBouncer'",e);
		}
		return new BaseTypeRep("silver:definition:core:Expr");
	}

	static void initProductionAttributeDefinitions() {
		// An errors collection already in this slot is reused rather than replaced, so anything it
		// holds survives. Only an empty slot gets a new CAerrors.
		if(synthesizedAttributes[silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_Expr] == null)
			synthesizedAttributes[silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_Expr] = new CAerrors(silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_Expr);
		((common.CollectionAttribute)synthesizedAttributes[silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_Expr]).setBase(new Lazy() { public Object eval(final DecoratedNode context) {
			// The forward's errors come first, then the child's, e.g. forward [a] and child [b, c]
			// give [a, b, c]. Both operands are lazy, so neither list is computed until the append
			// needs it.
			final OriginContext originCtx = context.originCtx; return Pappend.invoke(new OriginContext(context.undecorate(), null), new Thunk<Object>(new Thunk.Evaluable<Object>() { public final Object eval() {
				return ((common.ConsCell)context.forward().synthesized(silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_Expr));
			}}), context.childAsIsSynthesizedLazy(i_e,silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_Expr));
		}});
	}
	/**
	 * It checks the result type against Expr, requires exactly one child AST and exactly the
	 * annotation list ["core:location"], then reifies the child as a decorated Expr and the
	 * location as core:Location. A failure is wrapped with the production and child or annotation
	 * name.
	 */
	public static PlistLengthBouncer reify(final NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
		assert annotationNames.length == annotationASTs.length;
		int coreLocationIndex = 0;
		final TypeRep givenType = new BaseTypeRep("silver:definition:core:Expr");
		if(!TypeRep.unify(resultType, givenType))
			throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:extension:list:listLengthBouncer AST.");
		if(childASTs.length != 1)
			throw new SilverError("Production silver:extension:list:listLengthBouncer expected 1 child(ren), but got " + childASTs.length + ".");
		final String[] expectedAnnotationNames = {"core:location"};
		// Order- and length-sensitive, so any annotation list other than the single core:location
		// is rejected.
		if(!Arrays.equals(annotationNames, expectedAnnotationNames))
			throw new SilverError("Production silver:extension:list:listLengthBouncer expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");

		Object C_e = null;
		Object A_core_location = null;


		try {
			C_e = Reflection.reify(rules,
				new DecoratedTypeRep(new BaseTypeRep("silver:definition:core:Expr")),
				childASTs[0]
			);
		} catch(SilverException e) {
			// The numbers are the expected child count and this child's position (1 and 0).
			throw new ChildReifyTraceException("silver:extension:list:listLengthBouncer", "e", 1, 0, e);
		}

		try {
			A_core_location = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch(SilverException e) {
			throw new AnnotationReifyTraceException("silver:extension:list:listLengthBouncer", "core:location", e);
		}
		return new PlistLengthBouncer(C_e, A_core_location);
	}

	public static final common.NodeFactory<silver.definition.core.NExpr> factory = new Factory();

	public static final class Factory extends common.NodeFactory<silver.definition.core.NExpr> {
		@Override
		public final silver.definition.core.NExpr invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// children[0] must be the decorated expression and annotations[0] the location; both
			// arrays are read by position.
			return new silver.extension.list.PlistLengthBouncer(children[0], annotations[0]);
		}
		@Override
		public final common.FunctionTypeRep getType() {
			// Describes the production as a function from a decorated Expr to Expr with one
			// core:location annotation of type core:Location.
			return new common.FunctionTypeRep(new BaseTypeRep("silver:definition:core:Expr"), new common.TypeRep[]{new DecoratedTypeRep(new BaseTypeRep("silver:definition:core:Expr"))}, new String[]{"core:location"}, new common.TypeRep[]{new BaseTypeRep("core:Location")});
		}
		@Override
		public final String toString() {
			return "silver:extension:list:listLengthBouncer";
		}
	}
}
