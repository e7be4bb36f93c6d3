/*
 * Builds a production-statement tree node with six positional children (a left-hand side, a dot
 * token, an attribute occurrence, a base-contains token, an expression and a semicolon) plus a
 * location annotation. Children may arrive as unevaluated thunks; each getter forces its child
 * once and stores the forced value back into the field. Attribute behaviour comes from static
 * tables that all instances share: initProductionAttributeDefinitions fills the unparse, the two
 * collection bases and the two children's inherited attributes, and evalForward decides what the
 * node forwards to. reify and Factory rebuild the node from an AST or from argument arrays, in the
 * same child order as the index constants.
 */
package silver.modification.collection;

import common.BaseTypeRep;
import common.CollectionAttribute;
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

import core.NOriginInfo;
import core.Pappend;
import core.reflect.NAST;

import silver.definition.core.CAproductionAttributes;
import silver.definition.core.NDefLHS;
import silver.definition.core.NExpr;
import silver.definition.core.NProductionStmt;
import silver.definition.core.NQNameAttrOccur;
import silver.definition.core.PerrorAttributeDef;
import silver.definition.core.TDot_t;
import silver.definition.core.TSemi_t;
import silver.definition.env.CAdefs;
import silver.definition.env.NDclInfo;
import silver.definition.type.NType;

public final class PattrContainsBase extends NProductionStmt {
	/**
	 * Positions 0 to 5 must agree with childTypes, the constructor's argument order, both getChild
	 * switches and the childASTs indices used by reify.
	 */
	public static final int i_dl = 0;
	public static final int i__G_4 = 1;
	public static final int i_attr = 2;
	public static final int i__G_2 = 3;
	public static final int i_e = 4;
	public static final int i__G_0 = 5;
	public static final Class<?> [] childTypes = { NDefLHS.class, TDot_t.class, NQNameAttrOccur.class, TBaseContains_t.class, NExpr.class, TSemi_t.class };
	/**
	 * The local-attribute count comes from Init; it sizes both local tables and occurs_local.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_modification_collection_attrContainsBase;
	public static final String [] occurs_local = new String [num_local_attrs];
	/**
	 * Every table from here down is static, so all instances read the same definitions; they are
	 * only meaningful after initProductionAttributeDefinitions has run.
	 */
	public static final common.Lazy [] forwardInheritedAttributes = new common.Lazy [num_inh_attrs];
	public static final common.Lazy [] synthesizedAttributes = new common.Lazy [num_syn_attrs];
	/**
	 * Only rows 0, 2 and 4 (dl, attr, e) get arrays in the static block below; the token rows 1, 3
	 * and 5 stay null, so getChildInheritedAttributes returns null for them.
	 */
	public static final common.Lazy [] [] childInheritedAttributes = new common.Lazy [6] [];
	public static final common.Lazy [] localAttributes= new common.Lazy [num_local_attrs];
	public static final common.Lazy [] [] localInheritedAttributes= new common.Lazy [PattrContainsBase.num_local_attrs] [];
	static {
		childInheritedAttributes[i_dl] = new common.Lazy [NDefLHS.num_inh_attrs];
		childInheritedAttributes[i_attr] = new common.Lazy [NQNameAttrOccur.num_inh_attrs];
		childInheritedAttributes[i_e] = new common.Lazy [NExpr.num_inh_attrs];
	}
	/**
	 * Each child field holds either the child itself or a thunk for it until its getter first
	 * demands it.
	 */
	private Object child_dl;
	private Object child_dot;
	private Object child_attr;
	private Object child_baseContains;
	private Object child_e;
	private Object child_semi;
	/**
	 * The location annotation is passed to the superclass; the six children are stored as given,
	 * without being forced.
	 */
	public PattrContainsBase(final Object c_dl, final Object c_dot, final Object c_attr, final Object c_baseContains, final Object c_e, final Object c_semi, final Object a_core_location) {
		super(a_core_location);
		child_dl = c_dl;
		child_dot = c_dot;
		child_attr = c_attr;
		child_baseContains = c_baseContains;
		child_e = c_e;
		child_semi = c_semi;
	}
	/**
	 * The origin argument is not passed on; the result is the same as calling the constructor
	 * directly.
	 */
	public static PattrContainsBase rtConstruct(final NOriginInfo origin, final Object c_dl, final Object c_dot, final Object c_attr, final Object c_baseContains, final Object c_e, final Object c_semi, final Object a_core_location) {
		return new PattrContainsBase(c_dl, c_dot, c_attr, c_baseContains, c_e, c_semi, a_core_location);
	}
	public final NDefLHS getChild_dl() {
		// Writing the demanded value back into the field means a thunk is evaluated at most once
		// per node; the cast throws ClassCastException if the forced child is of a different
		// class.
		return (NDefLHS)(child_dl = common.Util.demand(child_dl));
	}
	public final TDot_t getChild__G_4() {
		return (TDot_t)(child_dot = common.Util.demand(child_dot));
	}
	public final NQNameAttrOccur getChild_attr() {
		return (NQNameAttrOccur)(child_attr = common.Util.demand(child_attr));
	}
	public final TBaseContains_t getChild__G_2() {
		return (TBaseContains_t)(child_baseContains = common.Util.demand(child_baseContains));
	}
	public final NExpr getChild_e() {
		return (NExpr)(child_e = common.Util.demand(child_e));
	}
	public final TSemi_t getChild__G_0() {
		return (TSemi_t)(child_semi = common.Util.demand(child_semi));
	}
	/**
	 * Forces the requested child through its getter; any index outside 0 to 5 yields null rather
	 * than an exception.
	 */
	public Object getChild(final int i) {
		switch (i) {
			case i_dl: return getChild_dl();
			case i__G_4: return getChild__G_4();
			case i_attr: return getChild_attr();
			case i__G_2: return getChild__G_2();
			case i_e: return getChild_e();
			case i__G_0: return getChild__G_0();
			default: return null;
		}
	}
	/**
	 * Unlike getChild, this returns the stored object as it is, which may still be an unforced
	 * thunk.
	 */
	public Object getChildLazy(final int i) {
		switch (i) {
			case i_dl: return child_dl;
			case i__G_4: return child_dot;
			case i_attr: return child_attr;
			case i__G_2: return child_baseContains;
			case i_e: return child_e;
			case i__G_0: return child_semi;
			default: return null;
		}
	}
	public final int getNumberOfChildren() {
		return 6;
	}
	/**
	 * Reads the shared static slot, which is null for any synthesized attribute this production
	 * does not define.
	 */
	public common.Lazy getSynthesized(final int i) {
		return synthesizedAttributes[i];
	}
	public common.Lazy [] getLocalInheritedAttributes(final int i) {
		return localInheritedAttributes[i];
	}
	public common.Lazy [] getChildInheritedAttributes(final int i) {
		return childInheritedAttributes[i];
	}
	/**
	 * Returning true makes evalForward the source of every attribute this node does not define
	 * itself.
	 */
	public boolean hasForward() {
		return true;
	}
	public Node evalForward(final DecoratedNode context) {
		// Forward to the attribute's base-definition production when both names resolve; otherwise report their errors.
		if (((Boolean)context.childDecorated(i_dl).synthesized(silver.definition.core.Init.silver_definition_core_found__ON__silver_definition_core_DefLHS)).booleanValue() && ((Boolean)context.childDecorated(i_attr).synthesized(silver.definition.core.Init.silver_definition_core_found__ON__silver_definition_core_QNameAttrOccur)).booleanValue()) {
			// The attribute's declaration is decorated with a null inherited-attribute array, and
			// its dispatcher attribute yields a NodeFactory; that factory receives decorated dl
			// and attr, undecorated e, and a thunk that reads this node's location. The &&
			// short-circuits, so attr's found flag is not demanded when dl's is false.
			return (NProductionStmt)((common.NodeFactory)((NDclInfo)context.childDecorated(i_attr).synthesized(silver.definition.core.Init.silver_definition_core_attrDcl__ON__silver_definition_core_QNameAttrOccur)).decorate(context, (Lazy[])(null)).synthesized(Init.silver_modification_collection_attrBaseDefDispatcher__ON__silver_definition_env_DclInfo))
				.invoke(new OriginContext(context.undecorate(), null), new Object[] { context.childDecoratedLazy(i_dl), context.childDecoratedLazy(i_attr), Thunk.transformUndecorate(context.childDecoratedLazy(i_e)), new Thunk(new Thunk.Evaluable() { public final Object eval() {
								return ((PattrContainsBase)context.undecorate()).getAnno_core_location();
							}}) }, null);
		} else {
			// The error list is a thunk appending dl's errors before attr's errors, so neither
			// list is computed until the error statement asks for it.
			return new PerrorAttributeDef(new Thunk(new Thunk.Evaluable() { public final Object eval() {
									return Pappend.invoke(new OriginContext(context.undecorate(), null), context.childDecoratedSynthesizedLazy(i_dl, silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_DefLHS), context.childDecoratedSynthesizedLazy(i_attr, silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_QNameAttrOccur));
								}}),
				context.childDecoratedLazy(i_dl), context.childDecoratedLazy(i_attr), Thunk.transformUndecorate(context.childDecoratedLazy(i_e)), new Thunk(new Thunk.Evaluable() { public final Object eval() {
									// The location thunk reads the annotation from the undecorated
									// node when forced, not when the forward is built.
									return ((PattrContainsBase)context.undecorate()).getAnno_core_location();
								}}));
		}
	}
	public common.Lazy getForwardInheritedAttributes(final int i) {
		return forwardInheritedAttributes[i];
	}
	public common.Lazy getLocal(final int i) {
		return localAttributes[i];
	}
	/**
	 * The count is static, so it is the same for every instance of this production.
	 */
	public final int getNumberOfLocalAttrs() {
		return num_local_attrs;
	}
	public final String getNameOfLocalAttr(final int i) {
		return occurs_local[i];
	}
	public String getName() {
		return "silver:modification:collection:attrContainsBase";
	}
	/**
	 * Forces all six children and unifies each runtime type with its expected base type, in child
	 * order; the first mismatch raises SilverInternalError, which is wrapped in a TraceException
	 * naming that child.
	 */
	public final TypeRep getType() {
		try {
			if (!TypeRep.unify(new BaseTypeRep("silver:definition:core:DefLHS"), common.Reflection.getType(getChild_dl()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'dl' of production 'silver:modification:collection:attrContainsBase'", e);
		}
		try {
			if (!TypeRep.unify(new BaseTypeRep("silver:definition:core:Dot_t"), common.Reflection.getType(getChild__G_4()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child '_G_4' of production 'silver:modification:collection:attrContainsBase'", e);
		}
		try {
			if (!TypeRep.unify(new BaseTypeRep("silver:definition:core:QNameAttrOccur"), common.Reflection.getType(getChild_attr()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'attr' of production 'silver:modification:collection:attrContainsBase'", e);
		}
		try {
			if (!TypeRep.unify(new BaseTypeRep("silver:modification:collection:BaseContains_t"), common.Reflection.getType(getChild__G_2()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child '_G_2' of production 'silver:modification:collection:attrContainsBase'", e);
		}
		try {
			if (!TypeRep.unify(new BaseTypeRep("silver:definition:core:Expr"), common.Reflection.getType(getChild_e()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'e' of production 'silver:modification:collection:attrContainsBase'", e);
		}
		try {
			if (!TypeRep.unify(new BaseTypeRep("silver:definition:core:Semi_t"), common.Reflection.getType(getChild__G_0()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child '_G_0' of production 'silver:modification:collection:attrContainsBase'", e);
		}
		// Reached only when all six unifications succeed; the annotation is not checked.
		return new BaseTypeRep("silver:definition:core:ProductionStmt");
	}
	/**
	 * Installs this production's definitions into the shared tables; it must run before any
	 * instance is decorated, or the lookups above find null slots.
	 */
	static void initProductionAttributeDefinitions() {
		synthesizedAttributes[silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_ProductionStmt] = new common.Lazy() { public final Object eval(final DecoratedNode context) {
				OriginContext originCtx = context.originCtx;
				// Concatenates tab, dl, ".", attr, " := ", e and ";"; for dl "top", attr "errors"
				// and e "[]" this gives a tab followed by top.errors := [];. The base-contains
				// token is not consulted, so the text is ":=" whatever that child holds.
				return new StringCatter(new StringCatter("	"), new StringCatter((StringCatter)context.childDecorated(i_dl).synthesized(silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_DefLHS), new StringCatter(new StringCatter("."), new StringCatter((StringCatter)context.childDecorated(i_attr).synthesized(silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_QNameAttrOccur), new StringCatter(new StringCatter(" := "), new StringCatter((StringCatter)context.childDecorated(i_e).synthesized(silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_Expr), new StringCatter(";")))))));
			}};
		// The null check keeps a collection object already in the slot instead of replacing it;
		// only the base is then set.
		if (null == synthesizedAttributes[silver.definition.core.Init.silver_definition_core_productionAttributes__ON__silver_definition_core_ProductionStmt]) {
			synthesizedAttributes[silver.definition.core.Init.silver_definition_core_productionAttributes__ON__silver_definition_core_ProductionStmt] = new CAproductionAttributes(silver.definition.core.Init.silver_definition_core_productionAttributes__ON__silver_definition_core_ProductionStmt);
		}
		((CollectionAttribute)synthesizedAttributes[silver.definition.core.Init.silver_definition_core_productionAttributes__ON__silver_definition_core_ProductionStmt]).setBase(new common.Lazy() { public final Object eval(final DecoratedNode context) {
				OriginContext originCtx = context.originCtx;
				return ConsCell.nil;
			}});
		// Same pattern for defs: create the collection object only if the slot is empty, then give
		// it an empty-list base.
		if (null == synthesizedAttributes[silver.definition.core.Init.silver_definition_env_defs__ON__silver_definition_core_ProductionStmt]) {
			synthesizedAttributes[silver.definition.core.Init.silver_definition_env_defs__ON__silver_definition_core_ProductionStmt] = new CAdefs(silver.definition.core.Init.silver_definition_env_defs__ON__silver_definition_core_ProductionStmt);
		}
		((CollectionAttribute)synthesizedAttributes[silver.definition.core.Init.silver_definition_env_defs__ON__silver_definition_core_ProductionStmt]).setBase(new common.Lazy() { public final Object eval(final DecoratedNode context) {
				OriginContext originCtx = context.originCtx;
				return ConsCell.nil;
			}});
		// The left-hand side receives the decorated attribute occurrence as its defLHSattr, so dl
		// can inspect the attribute it is assigned through.
		childInheritedAttributes[i_dl][silver.definition.core.Init.silver_definition_core_defLHSattr__ON__silver_definition_core_DefLHS] = new common.Lazy() { public final Object eval(final DecoratedNode context) {
				OriginContext originCtx = context.originCtx;
				return context.childDecorated(i_attr);
			}};
		// In turn, the attribute occurrence receives dl's typerep as attrFor; the two children
		// feed each other, and each value is computed only when demanded.
		childInheritedAttributes[i_attr][silver.definition.core.Init.silver_definition_core_attrFor__ON__silver_definition_core_QNameAttrOccur] = new common.Lazy() { public final Object eval(final DecoratedNode context) {
				OriginContext originCtx = context.originCtx;
				return (NType)context.childDecorated(i_dl).synthesized(silver.definition.core.Init.silver_definition_type_typerep__ON__silver_definition_core_DefLHS);
			}};
	}
	/**
	 * Checks run in this order: the result type must unify with ProductionStmt, there must be
	 * exactly 6 child ASTs, and the annotation names must equal exactly {"core:location"}, the
	 * same length and the same order.
	 */
	public static PattrContainsBase reify(final NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
		assert annotationNames.length == annotationASTs.length;
		final int ia_core_location = 0;
		final common.TypeRep givenType = new BaseTypeRep("silver:definition:core:ProductionStmt");
		if (!TypeRep.unify(resultType, givenType)) {
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:modification:collection:attrContainsBase AST.");
		}
		if (childASTs.length != 6) {
			throw new common.exceptions.SilverError("Production silver:modification:collection:attrContainsBase expected 6 child(ren), but got " + childASTs.length + ".");
		}
		final String[] expectedAnnotationNames = { "core:location" };
		if (!java.util.Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new common.exceptions.SilverError("Production silver:modification:collection:attrContainsBase expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
		}
		Object c_dl = null;
		Object c_dot;
		try {
			// Children are reified in index order; a failure at child k is wrapped in
			// ChildReifyTraceException with the production name, the child name, the total of 6
			// and k, so later children are not attempted.
			c_dl = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:DefLHS"), childASTs[0]);
			c_dot = null;
		} catch (common.exceptions.SilverException e) {
			throw new ChildReifyTraceException("silver:modification:collection:attrContainsBase", "dl", 6, 0, e);
		}
		Object c_attr;
		try {
			c_dot = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Dot_t"), childASTs[1]);
			c_attr = null;
		} catch (common.exceptions.SilverException e) {
			throw new ChildReifyTraceException("silver:modification:collection:attrContainsBase", "_G_4", 6, 1, e);
		}
		Object c_baseContains;
		try {
			c_attr = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:QNameAttrOccur"), childASTs[2]);
			c_baseContains = null;
		} catch (common.exceptions.SilverException e) {
			throw new ChildReifyTraceException("silver:modification:collection:attrContainsBase", "attr", 6, 2, e);
		}
		Object c_e;
		try {
			c_baseContains = Reflection.reify(rules, new BaseTypeRep("silver:modification:collection:BaseContains_t"), childASTs[3]);
			c_e = null;
		} catch (common.exceptions.SilverException e) {
			throw new ChildReifyTraceException("silver:modification:collection:attrContainsBase", "_G_2", 6, 3, e);
		}
		Object c_semi;
		try {
			c_e = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Expr"), childASTs[4]);
			c_semi = null;
		} catch (common.exceptions.SilverException e) {
			throw new ChildReifyTraceException("silver:modification:collection:attrContainsBase", "e", 6, 4, e);
		}
		Object a_core_location;
		try {
			c_semi = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Semi_t"), childASTs[5]);
			a_core_location = null;
		} catch (common.exceptions.SilverException e) {
			throw new ChildReifyTraceException("silver:modification:collection:attrContainsBase", "_G_0", 6, 5, e);
		}
		try {
			// The location annotation is reified last, from annotationASTs[0], and its failure is
			// wrapped in AnnotationReifyTraceException.
			a_core_location = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch (common.exceptions.SilverException e) {
			throw new AnnotationReifyTraceException("silver:modification:collection:attrContainsBase", "core:location", e);
		}
		// The reified values go to the constructor already evaluated, so the getters' demand calls
		// return them unchanged.
		return new PattrContainsBase(c_dl, c_dot, c_attr, c_baseContains, c_e, c_semi, a_core_location);
	}
	public static final class Factory extends NodeFactory<NProductionStmt> {
		/**
		 * Children are taken positionally from indices 0 to 5 and the annotation from index 0;
		 * originCtx is not used, and arrays shorter than that throw
		 * ArrayIndexOutOfBoundsException.
		 */
		public final NProductionStmt invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			return new PattrContainsBase(children[0], children[1], children[2], children[3], children[4], children[5], annotations[0]);
		}
		public final FunctionTypeRep getType() {
			// Describes the constructor as a function type: six child types in index order, one
			// named annotation core:location of type core:Location, and the result ProductionStmt.
			return new FunctionTypeRep(new BaseTypeRep("silver:definition:core:ProductionStmt"), new TypeRep [] { new BaseTypeRep("silver:definition:core:DefLHS"), new BaseTypeRep("silver:definition:core:Dot_t"), new BaseTypeRep("silver:definition:core:QNameAttrOccur"), new BaseTypeRep("silver:modification:collection:BaseContains_t"), new BaseTypeRep("silver:definition:core:Expr"), new BaseTypeRep("silver:definition:core:Semi_t") }, new String [] { "core:location" }, new TypeRep [] { new BaseTypeRep("core:Location") });
		}
		public final String toString() {
			return "silver:modification:collection:attrContainsBase";
		}
	}
	/**
	 * A single shared Factory instance; it holds no state, so sharing it is harmless.
	 */
	public static final NodeFactory<NProductionStmt> factory = new Factory();
}
