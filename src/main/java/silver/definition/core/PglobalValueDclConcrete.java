/*
 * Builds the AGDcl node for the concrete form shown above the class: seven children, of which only
 * id, t and e are read by the equations, plus a core:location annotation. The static equations
 * give e a globalExprContext frame whose production graph is named grammarName, ":" and the name,
 * mark e as root, start its type substitution empty and feed its own upSubst back as finalSubst.
 * Synthesized results add a globalDef to defs, a duplicate-binding error plus the errors of t and
 * e to errors, empty lists to occursDefs and moduleNames, nothing to jarName, and an unparse
 * string. Children are stored lazily and forced on first access; the Factory and reify build the
 * same node from arrays or an AST.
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

// global id :: t = e;
public final class PglobalValueDclConcrete extends NAGDcl {

	/**
	 * Child indices follow source order, 0 for _G_6 through 6 for _G_0; childTypes, the Factory's
	 * children array and reify's childASTs all use these positions, so reordering one means
	 * reordering all.
	 */
	public static final int i__G_6 = 0;
	public static final int i_id = 1;
	public static final int i__G_4 = 2;
	public static final int i_t = 3;
	public static final int i__G_2 = 4;
	public static final int i_e = 5;
	public static final int i__G_0 = 6;
	public static final Class<?>[] childTypes = {TGlobal_kwd.class, NName.class, TColonColon_t.class, silver.definition.type.syntax.NTypeExpr.class, TEqual_t.class, NExpr.class, TSemi_t.class};
	/**
	 * Sizes both local tables; this file writes no names into occurs_local.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_definition_core_globalValueDclConcrete;
	public static final String[] occurs_local = new String[num_local_attrs];
	/**
	 * Read only through getForwardInheritedAttributes, since this production does not forward.
	 */
	public static final Lazy[] forwardInheritedAttributes = new Lazy[NAGDcl.num_inh_attrs];
	/**
	 * Shared by every instance and filled by initProductionAttributeDefinitions; slots stay null
	 * until then.
	 */
	public static final Lazy[] synthesizedAttributes = new Lazy[NAGDcl.num_syn_attrs];
	/**
	 * Seven rows, one per child, but only the rows for id, t and e are allocated; the rows for the
	 * _G_ children stay null, and getChildInheritedAttributes returns that null for them.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[7][];
	static {
		childInheritedAttributes[i_id] = new Lazy[NName.num_inh_attrs];
		childInheritedAttributes[i_t] = new Lazy[silver.definition.type.syntax.NTypeExpr.num_inh_attrs];
		childInheritedAttributes[i_e] = new Lazy[NExpr.num_inh_attrs];
	}
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

	/**
	 * Each field holds the value as passed in until its getter replaces it with the demanded one.
	 */
	private Object child__G_6;
	private Object child_id;
	private Object child__G_4;
	private Object child_t;
	private Object child__G_2;
	private Object child_e;
	private Object child__G_0;
	/**
	 * Stores the children as given, unforced; the location annotation goes to the NAGDcl
	 * constructor.
	 */
	public PglobalValueDclConcrete(final Object c__G_6, final Object c_id, final Object c__G_4, final Object c_t, final Object c__G_2, final Object c_e, final Object c__G_0, final Object a_core_location) {
		super(a_core_location);
		this.child__G_6 = c__G_6;
		this.child_id = c_id;
		this.child__G_4 = c__G_4;
		this.child_t = c_t;
		this.child__G_2 = c__G_2;
		this.child_e = c_e;
		this.child__G_0 = c__G_0;
	}

	/**
	 * Discards origin, so this is equivalent to calling the constructor.
	 */
	public static PglobalValueDclConcrete rtConstruct(final core.NOriginInfo origin, final Object c__G_6, final Object c_id, final Object c__G_4, final Object c_t, final Object c__G_2, final Object c_e, final Object c__G_0, final Object a_core_location) {
		return new PglobalValueDclConcrete(c__G_6, c_id, c__G_4, c_t, c__G_2, c_e, c__G_0, a_core_location);
	}

	/**
	 * Each getter writes the result of Util.demand back into its field before casting, so later
	 * calls reuse the stored result.
	 */
	public final TGlobal_kwd getChild__G_6() { return (TGlobal_kwd) (child__G_6 = Util.demand(child__G_6)); }
	public final NName getChild_id() { return (NName) (child_id = Util.demand(child_id)); }
	public final TColonColon_t getChild__G_4() { return (TColonColon_t) (child__G_4 = Util.demand(child__G_4)); }
	public final silver.definition.type.syntax.NTypeExpr getChild_t() { return (silver.definition.type.syntax.NTypeExpr) (child_t = Util.demand(child_t)); }
	public final TEqual_t getChild__G_2() { return (TEqual_t) (child__G_2 = Util.demand(child__G_2)); }
	public final NExpr getChild_e() { return (NExpr) (child_e = Util.demand(child_e)); }
	public final TSemi_t getChild__G_0() { return (TSemi_t) (child__G_0 = Util.demand(child__G_0)); }

	/**
	 * Forces the requested child; indices outside 0 to 6 yield null.
	 */
	public Object getChild(final int index) {
		switch(index) {
		case i__G_6: return getChild__G_6();
		case i_id: return getChild_id();
		case i__G_4: return getChild__G_4();
		case i_t: return getChild_t();
		case i__G_2: return getChild__G_2();
		case i_e: return getChild_e();
		case i__G_0: return getChild__G_0();
		default: return null;
		}
	}
	/**
	 * Returns children as stored, forced or not.
	 */
	public Object getChildLazy(final int index) {
		switch(index) {
		case i__G_6: return child__G_6;
		case i_id: return child_id;
		case i__G_4: return child__G_4;
		case i_t: return child_t;
		case i__G_2: return child__G_2;
		case i_e: return child_e;
		case i__G_0: return child__G_0;
		default: return null;
		}
	}
	public final int getNumberOfChildren() { return 7; }
	/**
	 * Direct array lookups; an out-of-range key throws ArrayIndexOutOfBoundsException.
	 */
	public Lazy getSynthesized(final int index) { return synthesizedAttributes[index]; }
	public Lazy[] getLocalInheritedAttributes(final int key) { return localInheritedAttributes[key]; }
	public Lazy[] getChildInheritedAttributes(final int key) { return childInheritedAttributes[key]; }
	/**
	 * No forward exists, so evalForward throws if called.
	 */
	public boolean hasForward() { return false; }
	public Node evalForward(final DecoratedNode context) { throw new SilverInternalError("Production silver:definition:core:globalValueDclConcrete erroneously claimed to forward"); }
	public Lazy getForwardInheritedAttributes(final int index) { return forwardInheritedAttributes[index]; }
	public Lazy getLocal(final int key) { return localAttributes[key]; }
	public final int getNumberOfLocalAttrs() { return num_local_attrs; }
	public final String getNameOfLocalAttr(final int index) { return occurs_local[index]; }
	public String getName() { return "silver:definition:core:globalValueDclConcrete"; }

	/**
	 * Forces all seven children in index order and unifies each runtime type with its declared
	 * type; the first mismatch or SilverException stops it with a TraceException naming that
	 * child, so later children go unchecked.
	 */
	public final TypeRep getType() {
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:Global_kwd"), Reflection.getType(getChild__G_6()))) throw new SilverInternalError("Unification failed.");
		} catch(SilverException e) { throw new TraceException("While constructing type of child '_G_6' of production 'silver:definition:core:globalValueDclConcrete'", e); }
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:Name"), Reflection.getType(getChild_id()))) throw new SilverInternalError("Unification failed.");
		} catch(SilverException e) { throw new TraceException("While constructing type of child 'id' of production 'silver:definition:core:globalValueDclConcrete'", e); }
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:ColonColon_t"), Reflection.getType(getChild__G_4()))) throw new SilverInternalError("Unification failed.");
		} catch(SilverException e) { throw new TraceException("While constructing type of child '_G_4' of production 'silver:definition:core:globalValueDclConcrete'", e); }
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:type:syntax:TypeExpr"), Reflection.getType(getChild_t()))) throw new SilverInternalError("Unification failed.");
		} catch(SilverException e) { throw new TraceException("While constructing type of child 't' of production 'silver:definition:core:globalValueDclConcrete'", e); }
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:Equal_t"), Reflection.getType(getChild__G_2()))) throw new SilverInternalError("Unification failed.");
		} catch(SilverException e) { throw new TraceException("While constructing type of child '_G_2' of production 'silver:definition:core:globalValueDclConcrete'", e); }
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:Expr"), Reflection.getType(getChild_e()))) throw new SilverInternalError("Unification failed.");
		} catch(SilverException e) { throw new TraceException("While constructing type of child 'e' of production 'silver:definition:core:globalValueDclConcrete'", e); }
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:Semi_t"), Reflection.getType(getChild__G_0()))) throw new SilverInternalError("Unification failed.");
		} catch(SilverException e) { throw new TraceException("While constructing type of child '_G_0' of production 'silver:definition:core:globalValueDclConcrete'", e); }
		return new BaseTypeRep("silver:definition:core:AGDcl");
	}

	/**
	 * Fills this production's static equation tables; it must run before any instance is
	 * decorated, since attribute lookups read these arrays.
	 */
	static void initProductionAttributeDefinitions() {
		// Frame for e is a globalExprContext around a new production graph named grammarName, ":"
		// and the name of id, so grammarName "a:b" and name "x" give "a:b:x"; the graph's other
		// two arguments are an empty string and an empty list, and sourceGrammar receives
		// grammarName still unevaluated.
		childInheritedAttributes[i_e][Init.silver_definition_core_frame__ON__silver_definition_core_Expr] = new common.Lazy() {
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				return new PglobalExprContext(new silver.definition.flow.driver.PproductionGraph(new common.StringCatter((common.StringCatter) context.inherited(Init.silver_definition_core_grammarName__ON__silver_definition_core_AGDcl), new common.StringCatter(new common.StringCatter(":"), (common.StringCatter) context.childDecorated(i_id).synthesized(Init.silver_definition_core_name__ON__silver_definition_core_Name))), new common.StringCatter(""), common.ConsCell.nil), context.contextInheritedLazy(Init.silver_definition_core_grammarName__ON__silver_definition_core_AGDcl));
			}
		};
		// This equation and the next give e a true isRoot and an empty originRules list,
		// independent of context.
		childInheritedAttributes[i_e][Init.silver_definition_core_isRoot__ON__silver_definition_core_Expr] = new common.Lazy() {
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				return Boolean.TRUE;
			}
		};
		childInheritedAttributes[i_e][Init.silver_definition_core_originRules__ON__silver_definition_core_Expr] = new common.Lazy() {
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				return common.ConsCell.nil;
			}
		};
		// Type checking of e starts from an empty substitution.
		childInheritedAttributes[i_e][silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_downSubst__ON__silver_definition_core_Expr] = new common.Lazy() {
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				return silver.definition.type.PemptySubst.invoke(originCtx);
			}
		};
		// e's finalSubst is read back from e's own upSubst, so the substitution e produces is the
		// one it is finally checked against.
		childInheritedAttributes[i_e][silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_finalSubst__ON__silver_definition_core_Expr] = new common.Lazy() {
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				return context.childDecorated(i_e).synthesized(silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_upSubst__ON__silver_definition_core_Expr);
			}
		};
		// A collection object already in the slot is kept and only its base is replaced; otherwise
		// a fresh defs collection is created first. The same pattern repeats for errors,
		// occursDefs, moduleNames and jarName below.
		if (synthesizedAttributes[Init.silver_definition_env_defs__ON__silver_definition_core_AGDcl] == null) {
			synthesizedAttributes[Init.silver_definition_env_defs__ON__silver_definition_core_AGDcl] = new silver.definition.env.CAdefs(Init.silver_definition_env_defs__ON__silver_definition_core_AGDcl);
		}
		((common.CollectionAttribute) synthesizedAttributes[Init.silver_definition_env_defs__ON__silver_definition_core_AGDcl]).setBase(new common.Lazy() {
			// Base for defs is a one-element list: a globalDef built from the unevaluated
			// grammarName, the location of id, the full name grammarName:name, and t's typerep
			// passed lazily.
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				return new common.ConsCell(silver.definition.env.PglobalDef.invoke(originCtx, context.contextInheritedLazy(Init.silver_definition_core_grammarName__ON__silver_definition_core_AGDcl), ((NName) context.childDecorated(i_id).undecorate()).getAnno_core_location(), new common.StringCatter((common.StringCatter) context.inherited(Init.silver_definition_core_grammarName__ON__silver_definition_core_AGDcl), new common.StringCatter(new common.StringCatter(":"), (common.StringCatter) context.childDecorated(i_id).synthesized(Init.silver_definition_core_name__ON__silver_definition_core_Name))), context.childDecoratedSynthesizedLazy(i_t, silver.definition.type.syntax.Init.silver_definition_type_typerep__ON__silver_definition_type_syntax_TypeExpr)), common.ConsCell.nil);
			}
		});
		if (synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_core_AGDcl] == null) {
			synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_core_AGDcl] = new silver.langutil.CAerrors(Init.silver_langutil_errors__ON__silver_definition_core_AGDcl);
		}
		((common.CollectionAttribute) synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_core_AGDcl]).setBase(new common.Lazy() {
			// Counts every value declaration found in env under the full name; more than one gives
			// a single error at id's location such as "Value 'a:b:x' is already bound.", while
			// zero or one match gives the empty list.
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				final common.ConsCell bound = core.PlistLength.invoke(originCtx, silver.definition.env.PgetValueDclAll.invoke(originCtx, new common.StringCatter((common.StringCatter) context.inherited(Init.silver_definition_core_grammarName__ON__silver_definition_core_AGDcl), new common.StringCatter(new common.StringCatter(":"), (common.StringCatter) context.childDecorated(i_id).synthesized(Init.silver_definition_core_name__ON__silver_definition_core_Name))), context.contextInheritedLazy(Init.silver_definition_env_env__ON__silver_definition_core_AGDcl))).intValue() > 1 ? new common.ConsCell(new silver.langutil.Perr(originCtx.makeNewConstructionOrigin(true), ((NName) context.childDecorated(i_id).undecorate()).getAnno_core_location(), new common.StringCatter("Value '" + new common.StringCatter((common.StringCatter) context.inherited(Init.silver_definition_core_grammarName__ON__silver_definition_core_AGDcl), new common.StringCatter(new common.StringCatter(":"), (common.StringCatter) context.childDecorated(i_id).synthesized(Init.silver_definition_core_name__ON__silver_definition_core_Name))) + "' is already bound.")), common.ConsCell.nil) : common.ConsCell.nil;
				// The duplicate error comes first, then the errors of t, then those of e; both
				// child lists are passed unevaluated to the appends.
				return core.Pappend.invoke(originCtx, bound, core.Pappend.invoke(originCtx, context.childDecoratedSynthesizedLazy(i_t, silver.definition.type.syntax.Init.silver_langutil_errors__ON__silver_definition_type_syntax_TypeExpr), context.childDecoratedSynthesizedLazy(i_e, Init.silver_langutil_errors__ON__silver_definition_core_Expr)));
			}
		});
		// Nothing declared, occurring, imported here.
		for (final int attr : new int[] {silver.definition.core.Init.silver_definition_env_occursDefs__ON__silver_definition_core_AGDcl, silver.definition.core.Init.silver_definition_env_moduleNames__ON__silver_definition_core_AGDcl}) {
			if (synthesizedAttributes[attr] == null) {
				// Chooses the collection class by which of the two attribute numbers the loop is
				// handling.
				synthesizedAttributes[attr] = attr == silver.definition.core.Init.silver_definition_env_occursDefs__ON__silver_definition_core_AGDcl ? new silver.definition.env.CAoccursDefs(attr) : new silver.definition.env.CAmoduleNames(attr);
			}
			((common.CollectionAttribute) synthesizedAttributes[attr]).setBase(new common.Lazy() {
				// Both bases are the empty list, so this production adds nothing to either
				// collection.
				public final Object eval(final common.DecoratedNode context) {
					return common.ConsCell.nil;
				}
			});
		}
		if (synthesizedAttributes[silver.definition.core.Init.silver_definition_core_jarName__ON__silver_definition_core_AGDcl] == null) {
			synthesizedAttributes[silver.definition.core.Init.silver_definition_core_jarName__ON__silver_definition_core_AGDcl] = new silver.definition.core.CAjarName(silver.definition.core.Init.silver_definition_core_jarName__ON__silver_definition_core_AGDcl);
		}
		((common.CollectionAttribute) synthesizedAttributes[silver.definition.core.Init.silver_definition_core_jarName__ON__silver_definition_core_AGDcl]).setBase(new common.Lazy() {
			// The jarName base is nothing, so this declaration supplies no jar name.
			public final Object eval(final common.DecoratedNode context) {
				return new core.Pnothing();
			}
		});
		// Reassembles the source text from the unparse of id, t and e with fixed separators; for
		// unparses "x", "T" and "v" the result is "global x :: T = v;".
		synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_definition_core_AGDcl] = new common.Lazy() {
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				return new common.StringCatter(new common.StringCatter("global "), new common.StringCatter((common.StringCatter) context.childDecorated(i_id).synthesized(Init.silver_langutil_unparse__ON__silver_definition_core_Name), new common.StringCatter(new common.StringCatter(" :: "), new common.StringCatter((common.StringCatter) context.childDecorated(i_t).synthesized(silver.definition.type.syntax.Init.silver_langutil_unparse__ON__silver_definition_type_syntax_TypeExpr), new common.StringCatter(new common.StringCatter(" = "), new common.StringCatter((common.StringCatter) context.childDecorated(i_e).synthesized(Init.silver_langutil_unparse__ON__silver_definition_core_Expr), new common.StringCatter(";")))))));
			}
		};
	}

	/**
	 * One factory instance shared by all callers.
	 */
	public static final NodeFactory<NAGDcl> factory = new Factory();
	public static final class Factory extends NodeFactory<NAGDcl> {
		public Factory() { super(); }
		/**
		 * Maps children[0] through children[6] onto the child slots in index order and
		 * annotations[0] onto the location; originCtx is not used.
		 */
		public final NAGDcl invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			return new PglobalValueDclConcrete(children[0], children[1], children[2], children[3], children[4], children[5], children[6], annotations[0]);
		}
		/**
		 * Function type with the seven child types in index order, returning AGDcl, and one
		 * Location annotation named core:location.
		 */
		public final FunctionTypeRep getType() {
			return new FunctionTypeRep(new BaseTypeRep("silver:definition:core:AGDcl"), new TypeRep[] {new BaseTypeRep("silver:definition:core:Global_kwd"), new BaseTypeRep("silver:definition:core:Name"), new BaseTypeRep("silver:definition:core:ColonColon_t"), new BaseTypeRep("silver:definition:type:syntax:TypeExpr"), new BaseTypeRep("silver:definition:core:Equal_t"), new BaseTypeRep("silver:definition:core:Expr"), new BaseTypeRep("silver:definition:core:Semi_t")}, new String[] {"core:location"}, new TypeRep[] {new BaseTypeRep("core:Location")});
		}
		public final String toString() { return "silver:definition:core:globalValueDclConcrete"; }
	}

	/**
	 * Validates the result type, a child count of exactly 7 and the single annotation name, then
	 * reifies children 0 through 6 in order and the location last; the first failure stops it with
	 * an error.
	 */
	public static PglobalValueDclConcrete reify(final core.reflect.NAST origAST, final ConsCell rules, final TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		// Checked only when the JVM runs with assertions enabled.
		assert annotationNames.length == annotationASTs.length;
		final TypeRep givenType = new BaseTypeRep("silver:definition:core:AGDcl");
		if(!TypeRep.unify(resultType, givenType)) {
			throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:definition:core:globalValueDclConcrete AST.");
		}
		if(childASTs.length != 7) {
			throw new SilverError("Production silver:definition:core:globalValueDclConcrete expected " + 7 + " child(ren), but got " + childASTs.length + ".");
		}
		final String[] expectedAnnotationNames = {"core:location"};
		// Arrays.equals needs exactly one name, core:location; a missing, extra or differently
		// named annotation fails here.
		if(!Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new SilverError("Production silver:definition:core:globalValueDclConcrete expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
		}
		final Object c__G_6;
		try {
			c__G_6 = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Global_kwd"), childASTs[0]);
		} catch(final SilverException e) {
			// Each wrapper carries the production name, the child name, the count 7 and the
			// failing index.
			throw new ChildReifyTraceException("silver:definition:core:globalValueDclConcrete", "_G_6", 7, 0, e);
		}
		final Object c_id;
		try {
			c_id = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Name"), childASTs[1]);
		} catch(final SilverException e) {
			throw new ChildReifyTraceException("silver:definition:core:globalValueDclConcrete", "id", 7, 1, e);
		}
		final Object c__G_4;
		try {
			c__G_4 = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:ColonColon_t"), childASTs[2]);
		} catch(final SilverException e) {
			throw new ChildReifyTraceException("silver:definition:core:globalValueDclConcrete", "_G_4", 7, 2, e);
		}
		final Object c_t;
		try {
			c_t = Reflection.reify(rules, new BaseTypeRep("silver:definition:type:syntax:TypeExpr"), childASTs[3]);
		} catch(final SilverException e) {
			throw new ChildReifyTraceException("silver:definition:core:globalValueDclConcrete", "t", 7, 3, e);
		}
		final Object c__G_2;
		try {
			c__G_2 = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Equal_t"), childASTs[4]);
		} catch(final SilverException e) {
			throw new ChildReifyTraceException("silver:definition:core:globalValueDclConcrete", "_G_2", 7, 4, e);
		}
		final Object c_e;
		try {
			c_e = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Expr"), childASTs[5]);
		} catch(final SilverException e) {
			throw new ChildReifyTraceException("silver:definition:core:globalValueDclConcrete", "e", 7, 5, e);
		}
		final Object c__G_0;
		try {
			c__G_0 = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Semi_t"), childASTs[6]);
		} catch(final SilverException e) {
			throw new ChildReifyTraceException("silver:definition:core:globalValueDclConcrete", "_G_0", 7, 6, e);
		}
		final Object a_core_location;
		try {
			a_core_location = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch(final SilverException e) {
			throw new AnnotationReifyTraceException("silver:definition:core:globalValueDclConcrete", "core:location", e);
		}
		return new PglobalValueDclConcrete(c__G_6, c_id, c__G_4, c_t, c__G_2, c_e, c__G_0, a_core_location);
	}
}
