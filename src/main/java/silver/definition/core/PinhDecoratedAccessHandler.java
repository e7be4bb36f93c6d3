/*
 * Represents the expression form that reads q from an already decorated expression e, with both
 * children held as decorated nodes and the whole node typed as Expr. Children may be stored as
 * pending values and are forced on first access through the typed getters. Attribute equations are
 * not kept per instance: they live in static Lazy tables that initProductionAttributeDefinitions
 * fills, and the accessor methods index into those tables, so those tables must be filled before
 * any attribute is demanded. Nodes come from the constructor, from the Factory with positional
 * arrays, or from reify, which rebuilds one from an AST after checking it.
 */
package silver.definition.core;

import common.BaseTypeRep;
import common.ConsCell;
import common.DecoratedNode;
import common.DecoratedTypeRep;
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

import silver.definition.type.NType;

public final class PinhDecoratedAccessHandler extends NExpr {
	/**
	 * Child positions shared by getChild, getChildLazy, the attribute equations and reify; the
	 * constructor, Factory.invoke and Factory.getType all list e before q to match.
	 */
	public static final int i_e = 0;
	public static final int i_q = 1;
	public static final Class<?> [] childTypes = { DecoratedNode.class,DecoratedNode.class };

	public static final int num_local_attrs = Init.count_local__ON__silver_definition_core_inhDecoratedAccessHandler;
	public static final String[] occurs_local = new String[PinhDecoratedAccessHandler.num_local_attrs];
		/**
		 * These tables are static, so every instance shares them; each slot holds the equation for
		 * one attribute index and stays null until initProductionAttributeDefinitions assigns it.
		 */
		public static final Lazy[] forwardInheritedAttributes = new Lazy[NExpr.num_inh_attrs];
		public static final Lazy[] synthesizedAttributes = new Lazy[NExpr.num_syn_attrs];
	public static final Lazy[][] childInheritedAttributes = new Lazy[2][];
	public static final Lazy[] localAttributes = new Lazy[PinhDecoratedAccessHandler.num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[PinhDecoratedAccessHandler.num_local_attrs][];

	/**
	 * Each child field holds either the child itself or a value still to be demanded; getChildLazy
	 * returns the field untouched, while the typed getters overwrite it with the demanded result.
	 */
	private Object child_e;
	private Object child_q;



	public PinhDecoratedAccessHandler(final Object parm_e, final Object parm_q, final Object parm_location) {
		super(parm_location);

		this.child_e = parm_e;
		this.child_q = parm_q;
		
	}
	public static PinhDecoratedAccessHandler rtConstruct(final NOriginInfo info, final Object parm_e, final Object parm_q, final Object parm_location) {
		return new PinhDecoratedAccessHandler(parm_e, parm_q, parm_location);
	}

			/**
			 * Writing the result of Util.demand back into the field lets later calls reuse it
			 * instead of demanding again; the cast throws ClassCastException if the demanded value
			 * is not a DecoratedNode.
			 */
			public final DecoratedNode getChild_e() {
				return (DecoratedNode) (this.child_e = Util.demand(this.child_e));
			}
			public final DecoratedNode getChild_q() {
				return (DecoratedNode) (this.child_q = Util.demand(this.child_q));
			}

	/**
	 * Indices other than i_e and i_q yield null rather than an exception, so callers must stay
	 * below getNumberOfChildren.
	 */
	public Object getChild(final int i) {
		switch(i) {
			case i_e: return this.getChild_e();
			case i_q: return this.getChild_q();
			default : return null;
		}
	}
	public Object getChildLazy(final int i) {
		switch(i) {
			case i_e: return this.child_e;
			case i_q: return this.child_q;
			default : return null;
		}
	}

	public final int getNumberOfChildren() {
		return 2;
		}
	public Lazy getSynthesized(final int index) {
		return PinhDecoratedAccessHandler.synthesizedAttributes[index];
	}
	@Override
	public Lazy[] getLocalInheritedAttributes(final int index) {
		return PinhDecoratedAccessHandler.localInheritedAttributes[index];
	}
	public Lazy[] getChildInheritedAttributes(final int index) {
		return PinhDecoratedAccessHandler.childInheritedAttributes[index];
	}
	@Override
	public boolean hasForward() {
		return false;
	}
	/**
	 * Paired with hasForward returning false: a caller that checks hasForward first does not reach
	 * this, and any call throws SilverInternalError.
	 */
	@Override
	public Node evalForward(final DecoratedNode context) {
		throw new SilverInternalError("Production silver:definition:core:inhDecoratedAccessHandler erroneously claimed to forward");
	}
	public Lazy getForwardInheritedAttributes(final int index) {
		return PinhDecoratedAccessHandler.forwardInheritedAttributes[index];
	}
	@Override
	public Lazy getLocal(final int index) {
		return PinhDecoratedAccessHandler.localAttributes[index];
	}

	public final int getNumberOfLocalAttrs() {
		return PinhDecoratedAccessHandler.num_local_attrs;
	}

	public final String getNameOfLocalAttr(final int index) {
		return PinhDecoratedAccessHandler.occurs_local[index];
	}
	@Override
	public String getName() {
		return "silver:definition:core:inhDecoratedAccessHandler";
	}
	/**
	 * Checks each child against its declared decorated type in turn, forcing e and then q, and
	 * returns Expr only when both unify; a failed unification is raised as SilverInternalError
	 * and, like any SilverException from the check, rethrown as a TraceException naming the child.
	 */
	@Override
	public final TypeRep getType() {
		try {
			if(!TypeRep.unify(new DecoratedTypeRep(new BaseTypeRep("silver:definition:core:Expr")), Reflection.getType(this.getChild_e()))) {

				throw new SilverInternalError("Unification failed.");
			}
		} catch (final SilverException e) {
			throw new TraceException("While constructing type of child 'e' of production 'silver:definition:core:inhDecoratedAccessHandler'", e);
		}

		try {
			if(!TypeRep.unify(new DecoratedTypeRep(new BaseTypeRep("silver:definition:core:QNameAttrOccur")), Reflection.getType(this.getChild_q()))) {

				throw new SilverInternalError("Unification failed.");
			}
		} catch (final SilverException e) {
			throw new TraceException("While constructing type of child 'q' of production 'silver:definition:core:inhDecoratedAccessHandler'", e);
		}

		return new BaseTypeRep("silver:definition:core:Expr");
	}

	static void initProductionAttributeDefinitions() {
		// Unparse joins e's unparse, a dot and q's unparse; for example e unparsing to x and q to
		// env gives x.env. Both children are read with childAsIs because they are stored already
		// decorated.
		PinhDecoratedAccessHandler.synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_definition_core_Expr] =
			new Lazy() {
				@Override
				public final Object eval(final DecoratedNode context) {
					final OriginContext originCtx = context.originCtx;
					return new StringCatter(
((StringCatter)((DecoratedNode)context.childAsIs(i_e)).synthesized(Init.silver_langutil_unparse__ON__silver_definition_core_Expr)), 
new StringCatter(
new StringCatter("."), 
((StringCatter)((DecoratedNode)context.childAsIs(i_q)).synthesized(Init.silver_langutil_unparse__ON__silver_definition_core_QNameAttrOccur)))
);

				}
			};
		// The expression's type is taken directly from q's typerep; e's type plays no part in it.
		PinhDecoratedAccessHandler.synthesizedAttributes[Init.silver_definition_type_typerep__ON__silver_definition_core_Expr] =
			new Lazy() {
				@Override
				public final Object eval(final DecoratedNode context) {
					final OriginContext originCtx = context.originCtx;
					return 
(NType)((DecoratedNode)context.childAsIs(i_q)).synthesized(Init.silver_definition_type_typerep__ON__silver_definition_core_QNameAttrOccur);

				}
			};
	}

	/**
	 * Validates before building: result type first, then exactly 2 child ASTs, then the annotation
	 * names, and only then reifies e, q and location in that order, so a malformed AST fails
	 * before any child is reified.
	 */
	public static PinhDecoratedAccessHandler reify(final NAST origAST, final ConsCell rules, final TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
		assert(annotationNames.length == annotationASTs.length);
		Object location = null;
		final TypeRep givenType = new BaseTypeRep("silver:definition:core:Expr");
		if(!TypeRep.unify(resultType, givenType)) throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:definition:core:inhDecoratedAccessHandler AST.");
		if(childASTs.length != 2) throw new SilverError("Production silver:definition:core:inhDecoratedAccessHandler expected 2 child(ren), but got " + childASTs.length + ".");
		final String[] expectedAnnotationNames = {"core:location"};
		// Arrays.equals accepts only the one name core:location, so an empty or longer annotation
		// list is rejected with a message built from both name lists.
		if(!Arrays.equals(annotationNames, expectedAnnotationNames)) throw new SilverError("Production silver:definition:core:inhDecoratedAccessHandler expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
		Object parm_e = null;
		try {
			parm_e = Reflection.reify(rules, new DecoratedTypeRep(new BaseTypeRep("silver:definition:core:Expr")), childASTs[i_e]);
		} catch(final SilverException e) {
			// The exception records the production, the child name, the child count 2 and this
			// child's index 0; q below passes index 1.
			throw new ChildReifyTraceException("silver:definition:core:inhDecoratedAccessHandler", "e", new Integer(2), new Integer(0), e);
		}
		Object parm_q = null;
		try {
			parm_q = Reflection.reify(rules, new DecoratedTypeRep(new BaseTypeRep("silver:definition:core:QNameAttrOccur")), childASTs[i_q]);
		} catch(final SilverException e) {
			throw new ChildReifyTraceException("silver:definition:core:inhDecoratedAccessHandler", "q", new Integer(2), new Integer(1), e);
		}
		try {
			location = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch(final SilverException e) {
			throw new AnnotationReifyTraceException("silver:definition:core:inhDecoratedAccessHandler", "core:location", e);
		}
		return new PinhDecoratedAccessHandler(parm_e, parm_q, location);
	}
	public static final NodeFactory<NExpr> factory = new Factory();

	public static final class Factory extends NodeFactory<NExpr> {
		public Factory() { super(); }
		@Override
		public final NExpr invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// Children and annotations are read by position, so callers must order them as getType
			// below declares: e, q, then location.
			return new PinhDecoratedAccessHandler(children[0], children[1], annotations[0]);
		}
		@Override
		public final FunctionTypeRep getType() {
			return new FunctionTypeRep(new BaseTypeRep("silver:definition:core:Expr"), new TypeRep[] { new DecoratedTypeRep(new BaseTypeRep("silver:definition:core:Expr")), new DecoratedTypeRep(new BaseTypeRep("silver:definition:core:QNameAttrOccur")) }, new String[] { "core:location" }, new TypeRep[] { new BaseTypeRep("core:Location") });
		}

		@Override
		public final String toString() {
			return "silver:definition:core:inhDecoratedAccessHandler";
		}
	}
}
