/*
 * Represents the production statement that defines a synthesized attribute, unparsed as dl.attr =
 * e;. It has three children, a decorated DefLHS dl, a decorated QNameAttrOccur attr and an
 * undecorated Expr e, plus a core:location annotation. Only the unparse attribute is defined here,
 * by joining the three children's own unparse values with fixed punctuation. Nodes are built by
 * the constructor, rtConstruct, Factory.invoke or reify. Children are demanded lazily through
 * getters that cache the result, and the node never forwards.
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
import common.TypeRep;
import common.Util;
import common.exceptions.AnnotationReifyTraceException;
import common.exceptions.ChildReifyTraceException;
import common.exceptions.SilverError;
import common.exceptions.SilverException;
import common.exceptions.SilverInternalError;
import common.exceptions.TraceException;

import java.util.Arrays;

public final class PsynthesizedAttributeDef extends NProductionStmt {

	/**
	 * Child positions 0 to 2. Factory.invoke, reify and getChild all follow this order.
	 */
	public static final int i_dl = 0;
	public static final int i_attr = 1;
	public static final int i_e = 2;
	/**
	 * dl and attr are stored as DecoratedNode, that is, already decorated. Only e is a plain Expr.
	 */
	public static final Class<?>[] childTypes = {DecoratedNode.class, DecoratedNode.class, NExpr.class};
	public static final int num_local_attrs = Init.count_local__ON__silver_definition_core_synthesizedAttributeDef;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final Lazy[] forwardInheritedAttributes = new Lazy[NProductionStmt.num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[NProductionStmt.num_syn_attrs];
	public static final Lazy[][] childInheritedAttributes = new Lazy[3][];
	static {
		// Only e gets a row of inherited-attribute slots, sized by NExpr.num_inh_attrs. The rows
		// for dl and attr stay null, since those children are passed in already decorated.
		childInheritedAttributes[i_e] = new Lazy[NExpr.num_inh_attrs];
	}
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

	/**
	 * Each field holds the child as passed in until its getter demands it and stores the result
	 * back.
	 */
	private Object child_dl;
	private Object child_attr;
	private Object child_e;
	public PsynthesizedAttributeDef(final Object c_dl, final Object c_attr, final Object c_e, final Object a_core_location) {
		super(a_core_location);
		this.child_dl = c_dl;
		this.child_attr = c_attr;
		this.child_e = c_e;
	}

	public static PsynthesizedAttributeDef rtConstruct(final core.NOriginInfo origin, final Object c_dl, final Object c_attr, final Object c_e, final Object a_core_location) {
		return new PsynthesizedAttributeDef(c_dl, c_attr, c_e, a_core_location);
	}

	/**
	 * Each getter demands its child and caches it in the field. getChildLazy returns the field as
	 * it is stored.
	 */
	public final DecoratedNode getChild_dl() { return (DecoratedNode) (child_dl = Util.demand(child_dl)); }
	public final DecoratedNode getChild_attr() { return (DecoratedNode) (child_attr = Util.demand(child_attr)); }
	public final NExpr getChild_e() { return (NExpr) (child_e = Util.demand(child_e)); }

	public Object getChild(final int index) {
		switch(index) {
		case i_dl: return getChild_dl();
		case i_attr: return getChild_attr();
		case i_e: return getChild_e();
		default: return null;
		}
	}
	public Object getChildLazy(final int index) {
		switch(index) {
		case i_dl: return child_dl;
		case i_attr: return child_attr;
		case i_e: return child_e;
		default: return null;
		}
	}
	public final int getNumberOfChildren() { return 3; }
	public Lazy getSynthesized(final int index) { return synthesizedAttributes[index]; }
	public Lazy[] getLocalInheritedAttributes(final int key) { return localInheritedAttributes[key]; }
	public Lazy[] getChildInheritedAttributes(final int key) { return childInheritedAttributes[key]; }
	public boolean hasForward() { return false; }
	public Node evalForward(final DecoratedNode context) { throw new SilverInternalError("Production silver:definition:core:synthesizedAttributeDef erroneously claimed to forward"); }
	public Lazy getForwardInheritedAttributes(final int index) { return forwardInheritedAttributes[index]; }
	public Lazy getLocal(final int key) { return localAttributes[key]; }
	public final int getNumberOfLocalAttrs() { return num_local_attrs; }
	public final String getNameOfLocalAttr(final int index) { return occurs_local[index]; }
	public String getName() { return "silver:definition:core:synthesizedAttributeDef"; }

	/**
	 * Checks the children in order dl, attr, e: dl and attr against decorated DefLHS and
	 * QNameAttrOccur, and e against Expr. The first mismatch throws a TraceException naming that
	 * child, so later children are not demanded.
	 */
	public final TypeRep getType() {
		try {
			if(!TypeRep.unify(new DecoratedTypeRep(new BaseTypeRep("silver:definition:core:DefLHS")), Reflection.getType(getChild_dl()))) throw new SilverInternalError("Unification failed.");
		} catch(SilverException e) { throw new TraceException("While constructing type of child 'dl' of production 'silver:definition:core:synthesizedAttributeDef'", e); }
		try {
			if(!TypeRep.unify(new DecoratedTypeRep(new BaseTypeRep("silver:definition:core:QNameAttrOccur")), Reflection.getType(getChild_attr()))) throw new SilverInternalError("Unification failed.");
		} catch(SilverException e) { throw new TraceException("While constructing type of child 'attr' of production 'silver:definition:core:synthesizedAttributeDef'", e); }
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:Expr"), Reflection.getType(getChild_e()))) throw new SilverInternalError("Unification failed.");
		} catch(SilverException e) { throw new TraceException("While constructing type of child 'e' of production 'silver:definition:core:synthesizedAttributeDef'", e); }
		return new BaseTypeRep("silver:definition:core:ProductionStmt");
	}

	/**
	 * Sets only the unparse slot of the shared synthesized table.
	 */
	static void initProductionAttributeDefinitions() {
		synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_definition_core_ProductionStmt] = new common.Lazy() {
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				// Builds dl.unparse, ".", attr.unparse, " = ", e.unparse, ";" as right-nested
				// StringCatter pieces. For example, dl unparsing to "top", attr to "pp" and e to
				// "x" gives "top.pp = x;". Each child is reached through childDecorated, and each
				// unparse value is cast to StringCatter.
				return new common.StringCatter((common.StringCatter) context.childDecorated(i_dl).synthesized(Init.silver_langutil_unparse__ON__silver_definition_core_DefLHS), new common.StringCatter(new common.StringCatter("."), new common.StringCatter((common.StringCatter) context.childDecorated(i_attr).synthesized(Init.silver_langutil_unparse__ON__silver_definition_core_QNameAttrOccur), new common.StringCatter(new common.StringCatter(" = "), new common.StringCatter((common.StringCatter) context.childDecorated(i_e).synthesized(Init.silver_langutil_unparse__ON__silver_definition_core_Expr), new common.StringCatter(";"))))));
			}
		};
	}

	public static final NodeFactory<NProductionStmt> factory = new Factory();
	public static final class Factory extends NodeFactory<NProductionStmt> {
		public Factory() { super(); }
		public final NProductionStmt invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// children[0..2] map to dl, attr and e, and annotations[0] maps to the location,
			// matching childTypes.
			return new PsynthesizedAttributeDef(children[0], children[1], children[2], annotations[0]);
		}
		public final FunctionTypeRep getType() {
			// The function type lists dl and attr as decorated types and e as a plain Expr, with
			// core:location as the one annotation.
			return new FunctionTypeRep(new BaseTypeRep("silver:definition:core:ProductionStmt"), new TypeRep[] {new DecoratedTypeRep(new BaseTypeRep("silver:definition:core:DefLHS")), new DecoratedTypeRep(new BaseTypeRep("silver:definition:core:QNameAttrOccur")), new BaseTypeRep("silver:definition:core:Expr")}, new String[] {"core:location"}, new TypeRep[] {new BaseTypeRep("core:Location")});
		}
		public final String toString() { return "silver:definition:core:synthesizedAttributeDef"; }
	}

	public static PsynthesizedAttributeDef reify(final core.reflect.NAST origAST, final ConsCell rules, final TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		assert annotationNames.length == annotationASTs.length;
		// reify first unifies the requested result type with ProductionStmt. It then requires
		// exactly three child ASTs and the single annotation name core:location. Any mismatch
		// throws a SilverError.
		final TypeRep givenType = new BaseTypeRep("silver:definition:core:ProductionStmt");
		if(!TypeRep.unify(resultType, givenType)) {
			throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:definition:core:synthesizedAttributeDef AST.");
		}
		if(childASTs.length != 3) {
			throw new SilverError("Production silver:definition:core:synthesizedAttributeDef expected " + 3 + " child(ren), but got " + childASTs.length + ".");
		}
		final String[] expectedAnnotationNames = {"core:location"};
		// Arrays.equals needs the same length and order, so an empty, longer or renamed annotation
		// list fails.
		if(!Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new SilverError("Production silver:definition:core:synthesizedAttributeDef expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
		}
		final Object c_dl;
		try {
			// dl and attr are reified as decorated types, matching childTypes, while e below is
			// reified as a plain Expr.
			c_dl = Reflection.reify(rules, new DecoratedTypeRep(new BaseTypeRep("silver:definition:core:DefLHS")), childASTs[0]);
		} catch(final SilverException e) {
			// A failure carries the child name, the child count 3 and the child's index, here 0.
			throw new ChildReifyTraceException("silver:definition:core:synthesizedAttributeDef", "dl", 3, 0, e);
		}
		final Object c_attr;
		try {
			c_attr = Reflection.reify(rules, new DecoratedTypeRep(new BaseTypeRep("silver:definition:core:QNameAttrOccur")), childASTs[1]);
		} catch(final SilverException e) {
			throw new ChildReifyTraceException("silver:definition:core:synthesizedAttributeDef", "attr", 3, 1, e);
		}
		final Object c_e;
		try {
			c_e = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Expr"), childASTs[2]);
		} catch(final SilverException e) {
			throw new ChildReifyTraceException("silver:definition:core:synthesizedAttributeDef", "e", 3, 2, e);
		}
		final Object a_core_location;
		try {
			// The location is reified only after all three children have succeeded.
			a_core_location = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch(final SilverException e) {
			throw new AnnotationReifyTraceException("silver:definition:core:synthesizedAttributeDef", "core:location", e);
		}
		return new PsynthesizedAttributeDef(c_dl, c_attr, c_e, a_core_location);
	}
}
