/*
 * Represents a production statement that defines an inherited attribute, written dl.attr = e;, and
 * types it as ProductionStmt. dl and attr arrive already decorated, while e is a plain Expr that
 * this node decorates itself, which is why e alone has an inherited-attribute table and is read
 * with childDecorated. Equations sit in static Lazy tables shared by all instances:
 * initProductionAttributeDefinitions sets the unparse equation and supplies isRoot to e, and the
 * accessors index into those tables. reify rebuilds a node from an AST after checking type, child
 * count and annotations, and Factory builds one from positional arrays.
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

public final class PinheritedAttributeDef extends NProductionStmt {
	/**
	 * Positions of the three children; childTypes lists dl and attr as DecoratedNode but e as
	 * NExpr, and the getters, getType and reify all follow that split.
	 */
	public static final int i_dl = 0;
	public static final int i_attr = 1;
	public static final int i_e = 2;
	public static final Class<?> [] childTypes = { DecoratedNode.class,DecoratedNode.class,NExpr.class };

	public static final int num_local_attrs = Init.count_local__ON__silver_definition_core_inheritedAttributeDef;
	public static final String[] occurs_local = new String[PinheritedAttributeDef.num_local_attrs];
		public static final Lazy[] forwardInheritedAttributes = new Lazy[NProductionStmt.num_inh_attrs];
		public static final Lazy[] synthesizedAttributes = new Lazy[NProductionStmt.num_syn_attrs];
	/**
	 * One inner array per child position; only the i_e entry is allocated in the static block, so
	 * getChildInheritedAttributes returns null for dl and attr. Java runs that static block at
	 * class initialization, before initProductionAttributeDefinitions can write into the i_e
	 * array.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[3][];
	public static final Lazy[] localAttributes = new Lazy[PinheritedAttributeDef.num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[PinheritedAttributeDef.num_local_attrs][];

	static {
		// Only the undecorated child e receives inherited attributes from this production.
		childInheritedAttributes[i_e] = new Lazy[NExpr.num_inh_attrs];
	}

	/**
	 * Child fields may hold pending values; getChildLazy hands them back as they are, and the
	 * typed getters replace them with the demanded result.
	 */
	private Object child_dl;
	private Object child_attr;
	private Object child_e;



	public PinheritedAttributeDef(final Object parm_dl, final Object parm_attr, final Object parm_e, final Object parm_location) {
		super(parm_location);

		this.child_dl = parm_dl;
		this.child_attr = parm_attr;
		this.child_e = parm_e;
		
	}
	public static PinheritedAttributeDef rtConstruct(final NOriginInfo info, final Object parm_dl, final Object parm_attr, final Object parm_e, final Object parm_location) {
		return new PinheritedAttributeDef(parm_dl, parm_attr, parm_e, parm_location);
	}

			public final DecoratedNode getChild_dl() {
				return (DecoratedNode) (this.child_dl = Util.demand(this.child_dl));
			}
			public final DecoratedNode getChild_attr() {
				return (DecoratedNode) (this.child_attr = Util.demand(this.child_attr));
			}
			/**
			 * Unlike the other two getters this casts to NExpr, an undecorated node, matching
			 * childTypes.
			 */
			public final NExpr getChild_e() {
				return (NExpr) (this.child_e = Util.demand(this.child_e));
			}

	/**
	 * Positions outside 0 to 2 return null instead of throwing.
	 */
	public Object getChild(final int i) {
		switch(i) {
			case i_dl: return this.getChild_dl();
			case i_attr: return this.getChild_attr();
			case i_e: return this.getChild_e();
			default : return null;
		}
	}
	public Object getChildLazy(final int i) {
		switch(i) {
			case i_dl: return this.child_dl;
			case i_attr: return this.child_attr;
			case i_e: return this.child_e;
			default : return null;
		}
	}

	public final int getNumberOfChildren() {
		return 3;
		}
	public Lazy getSynthesized(final int index) {
		return PinheritedAttributeDef.synthesizedAttributes[index];
	}
	@Override
	public Lazy[] getLocalInheritedAttributes(final int index) {
		return PinheritedAttributeDef.localInheritedAttributes[index];
	}
	public Lazy[] getChildInheritedAttributes(final int index) {
		return PinheritedAttributeDef.childInheritedAttributes[index];
	}
	@Override
	public boolean hasForward() {
		return false;
	}
	/**
	 * Throws every time; it pairs with hasForward returning false, so a caller that checks
	 * hasForward first does not call it.
	 */
	@Override
	public Node evalForward(final DecoratedNode context) {
		throw new SilverInternalError("Production silver:definition:core:inheritedAttributeDef erroneously claimed to forward");
	}
	public Lazy getForwardInheritedAttributes(final int index) {
		return PinheritedAttributeDef.forwardInheritedAttributes[index];
	}
	@Override
	public Lazy getLocal(final int index) {
		return PinheritedAttributeDef.localAttributes[index];
	}

	public final int getNumberOfLocalAttrs() {
		return PinheritedAttributeDef.num_local_attrs;
	}

	public final String getNameOfLocalAttr(final int index) {
		return PinheritedAttributeDef.occurs_local[index];
	}
	@Override
	public String getName() {
		return "silver:definition:core:inheritedAttributeDef";
	}
	@Override
	public final TypeRep getType() {
		try {
			if(!TypeRep.unify(new DecoratedTypeRep(new BaseTypeRep("silver:definition:core:DefLHS")), Reflection.getType(this.getChild_dl()))) {

				throw new SilverInternalError("Unification failed.");
			}
		} catch (final SilverException e) {
			throw new TraceException("While constructing type of child 'dl' of production 'silver:definition:core:inheritedAttributeDef'", e);
		}

		try {
			if(!TypeRep.unify(new DecoratedTypeRep(new BaseTypeRep("silver:definition:core:QNameAttrOccur")), Reflection.getType(this.getChild_attr()))) {

				throw new SilverInternalError("Unification failed.");
			}
		} catch (final SilverException e) {
			throw new TraceException("While constructing type of child 'attr' of production 'silver:definition:core:inheritedAttributeDef'", e);
		}

		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:Expr"), Reflection.getType(this.getChild_e()))) {

				throw new SilverInternalError("Unification failed.");
			}
		} catch (final SilverException e) {
			throw new TraceException("While constructing type of child 'e' of production 'silver:definition:core:inheritedAttributeDef'", e);
		}

		return new BaseTypeRep("silver:definition:core:ProductionStmt");
	}

	static void initProductionAttributeDefinitions() {
		// Unparse builds a tab, dl's unparse, a dot, attr's unparse, " = ", e's unparse and a
		// semicolon; for example dl as top, attr as env and e as x gives a tab followed by top.env
		// = x;. e goes through childDecorated because it is stored undecorated, while dl and attr
		// use childAsIs.
		PinheritedAttributeDef.synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_definition_core_ProductionStmt] =
			new Lazy() {
				@Override
				public final Object eval(final DecoratedNode context) {
					final OriginContext originCtx = context.originCtx;
					return new StringCatter(
new StringCatter("\t"), 
new StringCatter(
((StringCatter)((DecoratedNode)context.childAsIs(i_dl)).synthesized(Init.silver_langutil_unparse__ON__silver_definition_core_DefLHS)), 
new StringCatter(
new StringCatter("."), 
new StringCatter(
((StringCatter)((DecoratedNode)context.childAsIs(i_attr)).synthesized(Init.silver_langutil_unparse__ON__silver_definition_core_QNameAttrOccur)), 
new StringCatter(
new StringCatter(" = "), 
new StringCatter(
((StringCatter)context.childDecorated(i_e).synthesized(Init.silver_langutil_unparse__ON__silver_definition_core_Expr)), 
new StringCatter(";"))))))
);

				}
			};
// Fills the isRoot slot of e's inherited table with an equation that always yields true. It writes
// into the array the static block allocated; without that allocation this line would throw
// NullPointerException.
PinheritedAttributeDef.childInheritedAttributes[i_e][Init.silver_definition_core_isRoot__ON__silver_definition_core_Expr] =
			new Lazy() {
				@Override
				public final Object eval(final DecoratedNode context) {
					final OriginContext originCtx = context.originCtx;
					return true;
				}
			};
	}

	/**
	 * Checks run before any child is reified: result type against ProductionStmt, then exactly 3
	 * child ASTs, then the annotation names; children are then reified in the order dl, attr, e,
	 * followed by location.
	 */
	public static PinheritedAttributeDef reify(final NAST origAST, final ConsCell rules, final TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
		assert(annotationNames.length == annotationASTs.length);
		Object location = null;
		final TypeRep givenType = new BaseTypeRep("silver:definition:core:ProductionStmt");
		// A mismatch message shows both types; for example, asking for Expr here reports Expr
		// against ProductionStmt.
		if(!TypeRep.unify(resultType, givenType)) throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:definition:core:inheritedAttributeDef AST.");
		if(childASTs.length != 3) throw new SilverError("Production silver:definition:core:inheritedAttributeDef expected 3 child(ren), but got " + childASTs.length + ".");
		final String[] expectedAnnotationNames = {"core:location"};
		// Only the single name core:location passes Arrays.equals; an empty list or extra
		// annotations fail here, before any reification.
		if(!Arrays.equals(annotationNames, expectedAnnotationNames)) throw new SilverError("Production silver:definition:core:inheritedAttributeDef expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
		Object parm_dl = null;
		try {
			parm_dl = Reflection.reify(rules, new DecoratedTypeRep(new BaseTypeRep("silver:definition:core:DefLHS")), childASTs[i_dl]);
		} catch(final SilverException e) {
			throw new ChildReifyTraceException("silver:definition:core:inheritedAttributeDef", "dl", new Integer(3), new Integer(0), e);
		}
		Object parm_attr = null;
		try {
			parm_attr = Reflection.reify(rules, new DecoratedTypeRep(new BaseTypeRep("silver:definition:core:QNameAttrOccur")), childASTs[i_attr]);
		} catch(final SilverException e) {
			throw new ChildReifyTraceException("silver:definition:core:inheritedAttributeDef", "attr", new Integer(3), new Integer(1), e);
		}
		Object parm_e = null;
		try {
			// e is reified against plain Expr rather than a decorated type, matching getType and
			// childTypes.
			parm_e = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Expr"), childASTs[i_e]);
		} catch(final SilverException e) {
			// Trace data is the production, the child name e, the child count 3 and index 2.
			throw new ChildReifyTraceException("silver:definition:core:inheritedAttributeDef", "e", new Integer(3), new Integer(2), e);
		}
		try {
			location = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch(final SilverException e) {
			throw new AnnotationReifyTraceException("silver:definition:core:inheritedAttributeDef", "core:location", e);
		}
		return new PinheritedAttributeDef(parm_dl, parm_attr, parm_e, location);
	}
	public static final NodeFactory<NProductionStmt> factory = new Factory();

	public static final class Factory extends NodeFactory<NProductionStmt> {
		public Factory() { super(); }
		@Override
		public final NProductionStmt invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// Children and annotations are taken by position, in the order getType lists: dl,
			// attr, e, then location.
			return new PinheritedAttributeDef(children[0], children[1], children[2], annotations[0]);
		}
		@Override
		public final FunctionTypeRep getType() {
			return new FunctionTypeRep(new BaseTypeRep("silver:definition:core:ProductionStmt"), new TypeRep[] { new DecoratedTypeRep(new BaseTypeRep("silver:definition:core:DefLHS")), new DecoratedTypeRep(new BaseTypeRep("silver:definition:core:QNameAttrOccur")), new BaseTypeRep("silver:definition:core:Expr") }, new String[] { "core:location" }, new TypeRep[] { new BaseTypeRep("core:Location") });
		}

		@Override
		public final String toString() {
			return "silver:definition:core:inheritedAttributeDef";
		}
	}
}
