/*
 * Represents the production-body equation `dl.attr = e;` as a tree node with six children and a
 * location annotation, and gives it meaning by forwarding. evalForward checks whether the
 * attribute occurrence was found: if so it invokes the dispatcher that the attribute's declaration
 * supplies, otherwise it builds a PerrorAttributeDef node. The Lazy equation tables are static and
 * shared by all instances; initProductionAttributeDefinitions fills them. There, the left side and
 * the attribute occurrence each receive an inherited value computed from the other. reify and
 * Factory rebuild instances from ASTs or child arrays, using the same child order as the index
 * constants.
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
import common.TypeRep;
import common.Util;
import common.exceptions.AnnotationReifyTraceException;
import common.exceptions.ChildReifyTraceException;
import common.exceptions.SilverError;
import common.exceptions.SilverException;
import common.exceptions.SilverInternalError;
import common.exceptions.TraceException;

import java.util.Arrays;

// dl.attr = e;
public final class PattributeDef extends NProductionStmt {

	/**
	 * These indices fix the child order used by the constructor, getChild, getChildLazy,
	 * childTypes, the Factory's children array and reify's childASTs, so all of them must change
	 * together.
	 */
	public static final int i_dl = 0;
	public static final int i__G_3 = 1;
	public static final int i_attr = 2;
	public static final int i__G_1 = 3;
	public static final int i_e = 4;
	public static final int i__G_0 = 5;
	/**
	 * Each entry is the runtime class expected at the matching child index, from index 0 (the left
	 * side) through index 5 (the semicolon token).
	 */
	public static final Class<?>[] childTypes = {NDefLHS.class, TDot_t.class, NQNameAttrOccur.class, TEqual_t.class, NExpr.class, TSemi_t.class};
	/**
	 * The local attribute count comes from Init; occurs_local and both local tables are sized by
	 * it, so a key passed to getLocal or getNameOfLocalAttr must be below it.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_definition_core_attributeDef;
	public static final String[] occurs_local = new String[num_local_attrs];
	/**
	 * No forward-inherited equation is set in this file, so every slot keeps its initial null.
	 */
	public static final Lazy[] forwardInheritedAttributes = new Lazy[NProductionStmt.num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[NProductionStmt.num_syn_attrs];
	/**
	 * There is one row per child, but only the rows for dl, attr and e get arrays below; the token
	 * rows at indices 1, 3 and 5 stay null.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[6][];
	static {
		childInheritedAttributes[i_dl] = new Lazy[NDefLHS.num_inh_attrs];
		childInheritedAttributes[i_attr] = new Lazy[NQNameAttrOccur.num_inh_attrs];
		childInheritedAttributes[i_e] = new Lazy[NExpr.num_inh_attrs];
	}
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

	/**
	 * Each child field holds whatever was passed in; the matching getter replaces it with the
	 * result of Util.demand, so later reads reuse that value.
	 */
	private Object child_dl;
	private Object child__G_3;
	private Object child_attr;
	private Object child__G_1;
	private Object child_e;
	private Object child__G_0;
	/**
	 * Children are stored exactly as given, without being forced; only the location annotation
	 * goes to the superclass.
	 */
	public PattributeDef(final Object c_dl, final Object c__G_3, final Object c_attr, final Object c__G_1, final Object c_e, final Object c__G_0, final Object a_core_location) {
		super(a_core_location);
		this.child_dl = c_dl;
		this.child__G_3 = c__G_3;
		this.child_attr = c_attr;
		this.child__G_1 = c__G_1;
		this.child_e = c_e;
		this.child__G_0 = c__G_0;
	}

	/**
	 * The origin argument is accepted but not passed on, so the result is the same as calling the
	 * constructor.
	 */
	public static PattributeDef rtConstruct(final core.NOriginInfo origin, final Object c_dl, final Object c__G_3, final Object c_attr, final Object c__G_1, final Object c_e, final Object c__G_0, final Object a_core_location) {
		return new PattributeDef(c_dl, c__G_3, c_attr, c__G_1, c_e, c__G_0, a_core_location);
	}

	/**
	 * A child of the wrong runtime class surfaces here as a ClassCastException on first access,
	 * not at construction.
	 */
	public final NDefLHS getChild_dl() { return (NDefLHS) (child_dl = Util.demand(child_dl)); }
	public final TDot_t getChild__G_3() { return (TDot_t) (child__G_3 = Util.demand(child__G_3)); }
	public final NQNameAttrOccur getChild_attr() { return (NQNameAttrOccur) (child_attr = Util.demand(child_attr)); }
	public final TEqual_t getChild__G_1() { return (TEqual_t) (child__G_1 = Util.demand(child__G_1)); }
	public final NExpr getChild_e() { return (NExpr) (child_e = Util.demand(child_e)); }
	public final TSemi_t getChild__G_0() { return (TSemi_t) (child__G_0 = Util.demand(child__G_0)); }

	/**
	 * An index outside 0..5 yields null instead of an exception.
	 */
	public Object getChild(final int index) {
		switch(index) {
		case i_dl: return getChild_dl();
		case i__G_3: return getChild__G_3();
		case i_attr: return getChild_attr();
		case i__G_1: return getChild__G_1();
		case i_e: return getChild_e();
		case i__G_0: return getChild__G_0();
		default: return null;
		}
	}
	/**
	 * Returns the stored field without forcing it; after a getter has run, this is the already
	 * demanded value.
	 */
	public Object getChildLazy(final int index) {
		switch(index) {
		case i_dl: return child_dl;
		case i__G_3: return child__G_3;
		case i_attr: return child_attr;
		case i__G_1: return child__G_1;
		case i_e: return child_e;
		case i__G_0: return child__G_0;
		default: return null;
		}
	}
	public final int getNumberOfChildren() { return 6; }
	/**
	 * These lookups index the shared static arrays directly, so a key outside an array's bounds
	 * throws ArrayIndexOutOfBoundsException.
	 */
	public Lazy getSynthesized(final int index) { return synthesizedAttributes[index]; }
	public Lazy[] getLocalInheritedAttributes(final int key) { return localInheritedAttributes[key]; }
	public Lazy[] getChildInheritedAttributes(final int key) { return childInheritedAttributes[key]; }
	public boolean hasForward() { return true; }
	public Node evalForward(final DecoratedNode context) {
		// An attribute that occurs on the left-hand side is defined as its declaration says; otherwise the
		// equation only reports why.
		final Object location = new common.Thunk(new common.Thunk.Evaluable() { public final Object eval() { return ((NProductionStmt) context.undecorate()).getAnno_core_location(); } });
		// The found flag is unboxed from Boolean. When it is true, the attribute's DclInfo is
		// decorated with this node as parent and no inherited attributes. Its attrDefDispatcher
		// factory is then called with dl and attr still decorated and e undecorated. When it is
		// false, the error node's message list is dl's errors followed by attr's errors, built by
		// Pappend.
		return (Boolean) context.childDecorated(i_attr).synthesized(Init.silver_definition_core_found__ON__silver_definition_core_QNameAttrOccur)
			? ((NodeFactory<NProductionStmt>) ((silver.definition.env.NDclInfo) context.childDecorated(i_attr).synthesized(Init.silver_definition_core_attrDcl__ON__silver_definition_core_QNameAttrOccur)).decorate(context, (Lazy[]) null).synthesized(Init.silver_definition_core_attrDefDispatcher__ON__silver_definition_env_DclInfo)).invoke(new OriginContext(context.undecorate(), null), new Object[] {context.childDecoratedLazy(i_dl), context.childDecoratedLazy(i_attr), common.Thunk.transformUndecorate(context.childDecoratedLazy(i_e)), location}, null)
			: new PerrorAttributeDef(new common.Thunk(new common.Thunk.Evaluable() { public final Object eval() { return core.Pappend.invoke(new OriginContext(context.undecorate(), null), context.childDecoratedSynthesizedLazy(i_dl, Init.silver_langutil_errors__ON__silver_definition_core_DefLHS), context.childDecoratedSynthesizedLazy(i_attr, Init.silver_langutil_errors__ON__silver_definition_core_QNameAttrOccur)); } }), context.childDecoratedLazy(i_dl), context.childDecoratedLazy(i_attr), common.Thunk.transformUndecorate(context.childDecoratedLazy(i_e)), location);
	}
	public Lazy getForwardInheritedAttributes(final int index) { return forwardInheritedAttributes[index]; }
	public Lazy getLocal(final int key) { return localAttributes[key]; }
	public final int getNumberOfLocalAttrs() { return num_local_attrs; }
	public final String getNameOfLocalAttr(final int index) { return occurs_local[index]; }
	public String getName() { return "silver:definition:core:attributeDef"; }

	/**
	 * Forces each child in index order and unifies its runtime type with the declared one. The
	 * first mismatch or exception is rethrown as a TraceException that names that child.
	 */
	public final TypeRep getType() {
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:DefLHS"), Reflection.getType(getChild_dl()))) throw new SilverInternalError("Unification failed.");
		} catch(SilverException e) { throw new TraceException("While constructing type of child 'dl' of production 'silver:definition:core:attributeDef'", e); }
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:Dot_t"), Reflection.getType(getChild__G_3()))) throw new SilverInternalError("Unification failed.");
		} catch(SilverException e) { throw new TraceException("While constructing type of child '_G_3' of production 'silver:definition:core:attributeDef'", e); }
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:QNameAttrOccur"), Reflection.getType(getChild_attr()))) throw new SilverInternalError("Unification failed.");
		} catch(SilverException e) { throw new TraceException("While constructing type of child 'attr' of production 'silver:definition:core:attributeDef'", e); }
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:Equal_t"), Reflection.getType(getChild__G_1()))) throw new SilverInternalError("Unification failed.");
		} catch(SilverException e) { throw new TraceException("While constructing type of child '_G_1' of production 'silver:definition:core:attributeDef'", e); }
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:Expr"), Reflection.getType(getChild_e()))) throw new SilverInternalError("Unification failed.");
		} catch(SilverException e) { throw new TraceException("While constructing type of child 'e' of production 'silver:definition:core:attributeDef'", e); }
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:Semi_t"), Reflection.getType(getChild__G_0()))) throw new SilverInternalError("Unification failed.");
		} catch(SilverException e) { throw new TraceException("While constructing type of child '_G_0' of production 'silver:definition:core:attributeDef'", e); }
		return new BaseTypeRep("silver:definition:core:ProductionStmt");
	}

	static void initProductionAttributeDefinitions() {
		// The attribute is looked up on the type of the left-hand side, which is told what it is defined with.
		childInheritedAttributes[i_attr][Init.silver_definition_core_attrFor__ON__silver_definition_core_QNameAttrOccur] = new common.Lazy() {
			public final Object eval(final common.DecoratedNode context) {
				// attr's attrFor is the type representation that dl synthesizes, so the attribute
				// is resolved against the left side's type.
				return (silver.definition.type.NType) context.childDecorated(i_dl).synthesized(Init.silver_definition_type_typerep__ON__silver_definition_core_DefLHS);
			}
		};
		// dl in turn receives the decorated attr node itself. Both equations are lazy, so this
		// mutual reference terminates only as long as neither synthesized value depends on the
		// other.
		childInheritedAttributes[i_dl][Init.silver_definition_core_defLHSattr__ON__silver_definition_core_DefLHS] = new common.Lazy() {
			public final Object eval(final common.DecoratedNode context) {
				return context.childDecorated(i_attr);
			}
		};
		// An equation declares nothing, so the environment its forward looks in does not wait for that forward.
		if (synthesizedAttributes[Init.silver_definition_core_productionAttributes__ON__silver_definition_core_ProductionStmt] == null) {
			// The collection attribute is created only if no earlier initialisation registered it;
			// otherwise the existing object is kept and only its base is replaced.
			synthesizedAttributes[Init.silver_definition_core_productionAttributes__ON__silver_definition_core_ProductionStmt] = new CAproductionAttributes(Init.silver_definition_core_productionAttributes__ON__silver_definition_core_ProductionStmt);
		}
		((common.CollectionAttribute) synthesizedAttributes[Init.silver_definition_core_productionAttributes__ON__silver_definition_core_ProductionStmt]).setBase(new common.Lazy() {
			public final Object eval(final common.DecoratedNode context) {
				return common.ConsCell.nil;
			}
		});
		// defs follows the same pattern: an existing collection object is reused, and its base is
		// set to an empty list.
		if (synthesizedAttributes[Init.silver_definition_env_defs__ON__silver_definition_core_ProductionStmt] == null) {
			synthesizedAttributes[Init.silver_definition_env_defs__ON__silver_definition_core_ProductionStmt] = new silver.definition.env.CAdefs(Init.silver_definition_env_defs__ON__silver_definition_core_ProductionStmt);
		}
		((common.CollectionAttribute) synthesizedAttributes[Init.silver_definition_env_defs__ON__silver_definition_core_ProductionStmt]).setBase(new common.Lazy() {
			public final Object eval(final common.DecoratedNode context) {
				return common.ConsCell.nil;
			}
		});
		// The unparse concatenates the children's unparses around fixed text; for example, a left
		// side "x", attribute "a" and expression "1" give "x.a = 1;".
		synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_definition_core_ProductionStmt] = new common.Lazy() {
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				return new common.StringCatter((common.StringCatter) context.childDecorated(i_dl).synthesized(Init.silver_langutil_unparse__ON__silver_definition_core_DefLHS), new common.StringCatter(new common.StringCatter("."), new common.StringCatter((common.StringCatter) context.childDecorated(i_attr).synthesized(Init.silver_langutil_unparse__ON__silver_definition_core_QNameAttrOccur), new common.StringCatter(new common.StringCatter(" = "), new common.StringCatter((common.StringCatter) context.childDecorated(i_e).synthesized(Init.silver_langutil_unparse__ON__silver_definition_core_Expr), new common.StringCatter(";"))))));
			}
		};
	}

	public static final NodeFactory<NProductionStmt> factory = new Factory();
	public static final class Factory extends NodeFactory<NProductionStmt> {
		public Factory() { super(); }
		/**
		 * Children are read by position 0..5 and the location from annotations[0]; shorter arrays
		 * throw ArrayIndexOutOfBoundsException, and originCtx is not used.
		 */
		public final NProductionStmt invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			return new PattributeDef(children[0], children[1], children[2], children[3], children[4], children[5], annotations[0]);
		}
		public final FunctionTypeRep getType() {
			// The function type lists the six child types in index order plus the single
			// core:location annotation of type core:Location.
			return new FunctionTypeRep(new BaseTypeRep("silver:definition:core:ProductionStmt"), new TypeRep[] {new BaseTypeRep("silver:definition:core:DefLHS"), new BaseTypeRep("silver:definition:core:Dot_t"), new BaseTypeRep("silver:definition:core:QNameAttrOccur"), new BaseTypeRep("silver:definition:core:Equal_t"), new BaseTypeRep("silver:definition:core:Expr"), new BaseTypeRep("silver:definition:core:Semi_t")}, new String[] {"core:location"}, new TypeRep[] {new BaseTypeRep("core:Location")});
		}
		public final String toString() { return "silver:definition:core:attributeDef"; }
	}

	public static PattributeDef reify(final core.reflect.NAST origAST, final ConsCell rules, final TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		// This assert is checked only when assertions are enabled; otherwise mismatched lengths
		// are caught only by the name check below.
		assert annotationNames.length == annotationASTs.length;
		final TypeRep givenType = new BaseTypeRep("silver:definition:core:ProductionStmt");
		// The expected result type must unify with ProductionStmt before any child is reified.
		if(!TypeRep.unify(resultType, givenType)) {
			throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:definition:core:attributeDef AST.");
		}
		if(childASTs.length != 6) {
			throw new SilverError("Production silver:definition:core:attributeDef expected " + 6 + " child(ren), but got " + childASTs.length + ".");
		}
		final String[] expectedAnnotationNames = {"core:location"};
		// Arrays.equals requires exactly one annotation name, "core:location"; extra names, a
		// missing name or a different order are all rejected.
		if(!Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new SilverError("Production silver:definition:core:attributeDef expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
		}
		// Each child is reified against its declared type in index order. A failure is rethrown
		// with the production name, child name, child count 6 and child index, so the first bad
		// child stops the rest.
		final Object c_dl;
		try {
			c_dl = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:DefLHS"), childASTs[0]);
		} catch(final SilverException e) {
			throw new ChildReifyTraceException("silver:definition:core:attributeDef", "dl", 6, 0, e);
		}
		final Object c__G_3;
		try {
			c__G_3 = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Dot_t"), childASTs[1]);
		} catch(final SilverException e) {
			throw new ChildReifyTraceException("silver:definition:core:attributeDef", "_G_3", 6, 1, e);
		}
		final Object c_attr;
		try {
			c_attr = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:QNameAttrOccur"), childASTs[2]);
		} catch(final SilverException e) {
			throw new ChildReifyTraceException("silver:definition:core:attributeDef", "attr", 6, 2, e);
		}
		final Object c__G_1;
		try {
			c__G_1 = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Equal_t"), childASTs[3]);
		} catch(final SilverException e) {
			throw new ChildReifyTraceException("silver:definition:core:attributeDef", "_G_1", 6, 3, e);
		}
		final Object c_e;
		try {
			c_e = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Expr"), childASTs[4]);
		} catch(final SilverException e) {
			throw new ChildReifyTraceException("silver:definition:core:attributeDef", "e", 6, 4, e);
		}
		final Object c__G_0;
		try {
			c__G_0 = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Semi_t"), childASTs[5]);
		} catch(final SilverException e) {
			throw new ChildReifyTraceException("silver:definition:core:attributeDef", "_G_0", 6, 5, e);
		}
		final Object a_core_location;
		try {
			// The location annotation is reified last, after all six children have succeeded.
			a_core_location = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch(final SilverException e) {
			throw new AnnotationReifyTraceException("silver:definition:core:attributeDef", "core:location", e);
		}
		return new PattributeDef(c_dl, c__G_3, c_attr, c__G_1, c_e, c__G_0, a_core_location);
	}
}
