/*
 * Represents a module statement built from five children in a fixed order: a keyword token, the
 * qualified name m, a second keyword token, the qualified name c and a semicolon token, plus a
 * location annotation. Children may be stored unevaluated and are forced on first access through
 * the typed getters. All attribute equations live in static arrays shared by every instance;
 * initProductionAttributeDefinitions fills them, and they stay empty until it runs. Those
 * equations rebuild the source text, report each named grammar that cannot be found, pair m with c
 * for conditional building and give empty bases to the other collection attributes. reify builds
 * the same node from an AST, checking its shape first.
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

public final class PbuildsStmt extends NModuleStmt {

	/**
	 * Child indices give each child's position in the constructor arguments, in childTypes and in
	 * the AST array that reify reads; getChild, getChildLazy and childInheritedAttributes are all
	 * keyed on them.
	 */
	public static final int i__G_4 = 0;
	public static final int i_m = 1;
	public static final int i__G_2 = 2;
	public static final int i_c = 3;
	public static final int i__G_0 = 4;
	/**
	 * The class of each child in index order; this must stay aligned with the i_ constants and
	 * with the count of 5 returned by getNumberOfChildren.
	 */
	public static final Class<?>[] childTypes = {TBuild_kwd.class, NQName.class, TWith_kwd.class, NQName.class, TSemi_t.class};
	public static final int num_local_attrs = Init.count_local__ON__silver_definition_core_buildsStmt;
	/**
	 * Names of local attributes, indexed by the same key as localAttributes and read by
	 * getNameOfLocalAttr.
	 */
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final Lazy[] forwardInheritedAttributes = new Lazy[NModuleStmt.num_inh_attrs];
	/**
	 * One equation slot for each synthesized attribute of NModuleStmt, indexed by the Init
	 * constants and shared by every PbuildsStmt; a slot left null has no equation from this class.
	 */
	public static final Lazy[] synthesizedAttributes = new Lazy[NModuleStmt.num_syn_attrs];
	/**
	 * The outer array has one slot per child, but the static block gives inner arrays only to m
	 * and c, so getChildInheritedAttributes returns null for the three token children.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[5][];
	static {
		childInheritedAttributes[i_m] = new Lazy[NQName.num_inh_attrs];
		childInheritedAttributes[i_c] = new Lazy[NQName.num_inh_attrs];
	}
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

	/**
	 * Each child field holds whatever the constructor received; its getter stores the result of
	 * Util.demand back into the field, so later reads return that stored result.
	 */
	private Object child__G_4;
	private Object child_m;
	private Object child__G_2;
	private Object child_c;
	private Object child__G_0;
	/**
	 * Children are stored exactly as passed, without forcing them; the location goes to the
	 * NModuleStmt constructor.
	 */
	public PbuildsStmt(final Object c__G_4, final Object c_m, final Object c__G_2, final Object c_c, final Object c__G_0, final Object a_core_location) {
		super(a_core_location);
		this.child__G_4 = c__G_4;
		this.child_m = c_m;
		this.child__G_2 = c__G_2;
		this.child_c = c_c;
		this.child__G_0 = c__G_0;
	}

	/**
	 * The origin argument is not used; this builds the same node as the constructor.
	 */
	public static PbuildsStmt rtConstruct(final core.NOriginInfo origin, final Object c__G_4, final Object c_m, final Object c__G_2, final Object c_c, final Object c__G_0, final Object a_core_location) {
		return new PbuildsStmt(c__G_4, c_m, c__G_2, c_c, c__G_0, a_core_location);
	}

	public final TBuild_kwd getChild__G_4() { return (TBuild_kwd) (child__G_4 = Util.demand(child__G_4)); }
	public final NQName getChild_m() { return (NQName) (child_m = Util.demand(child_m)); }
	public final TWith_kwd getChild__G_2() { return (TWith_kwd) (child__G_2 = Util.demand(child__G_2)); }
	public final NQName getChild_c() { return (NQName) (child_c = Util.demand(child_c)); }
	public final TSemi_t getChild__G_0() { return (TSemi_t) (child__G_0 = Util.demand(child__G_0)); }

	/**
	 * Forces the chosen child through its getter; an index outside 0 to 4 yields null rather than
	 * an exception.
	 */
	public Object getChild(final int index) {
		switch(index) {
		case i__G_4: return getChild__G_4();
		case i_m: return getChild_m();
		case i__G_2: return getChild__G_2();
		case i_c: return getChild_c();
		case i__G_0: return getChild__G_0();
		default: return null;
		}
	}
	/**
	 * Returns the stored field without forcing it, so a child that was never demanded comes back
	 * in its unevaluated form.
	 */
	public Object getChildLazy(final int index) {
		switch(index) {
		case i__G_4: return child__G_4;
		case i_m: return child_m;
		case i__G_2: return child__G_2;
		case i_c: return child_c;
		case i__G_0: return child__G_0;
		default: return null;
		}
	}
	public final int getNumberOfChildren() { return 5; }
	public Lazy getSynthesized(final int index) { return synthesizedAttributes[index]; }
	public Lazy[] getLocalInheritedAttributes(final int key) { return localInheritedAttributes[key]; }
	public Lazy[] getChildInheritedAttributes(final int key) { return childInheritedAttributes[key]; }
	public boolean hasForward() { return false; }
	/**
	 * hasForward returns false, so callers must check it before calling this, which always throws.
	 */
	public Node evalForward(final DecoratedNode context) { throw new SilverInternalError("Production silver:definition:core:buildsStmt erroneously claimed to forward"); }
	public Lazy getForwardInheritedAttributes(final int index) { return forwardInheritedAttributes[index]; }
	public Lazy getLocal(final int key) { return localAttributes[key]; }
	public final int getNumberOfLocalAttrs() { return num_local_attrs; }
	public final String getNameOfLocalAttr(final int index) { return occurs_local[index]; }
	public String getName() { return "silver:definition:core:buildsStmt"; }

	/**
	 * Forces all five children in index order and unifies each runtime type with the base type its
	 * position expects; the first failure is wrapped in a TraceException that names the child. The
	 * result is always ModuleStmt.
	 */
	public final TypeRep getType() {
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:Build_kwd"), Reflection.getType(getChild__G_4()))) throw new SilverInternalError("Unification failed.");
		} catch(SilverException e) { throw new TraceException("While constructing type of child '_G_4' of production 'silver:definition:core:buildsStmt'", e); }
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:QName"), Reflection.getType(getChild_m()))) throw new SilverInternalError("Unification failed.");
		} catch(SilverException e) { throw new TraceException("While constructing type of child 'm' of production 'silver:definition:core:buildsStmt'", e); }
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:With_kwd"), Reflection.getType(getChild__G_2()))) throw new SilverInternalError("Unification failed.");
		} catch(SilverException e) { throw new TraceException("While constructing type of child '_G_2' of production 'silver:definition:core:buildsStmt'", e); }
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:QName"), Reflection.getType(getChild_c()))) throw new SilverInternalError("Unification failed.");
		} catch(SilverException e) { throw new TraceException("While constructing type of child 'c' of production 'silver:definition:core:buildsStmt'", e); }
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:Semi_t"), Reflection.getType(getChild__G_0()))) throw new SilverInternalError("Unification failed.");
		} catch(SilverException e) { throw new TraceException("While constructing type of child '_G_0' of production 'silver:definition:core:buildsStmt'", e); }
		return new BaseTypeRep("silver:definition:core:ModuleStmt");
	}

	/**
	 * Installs this production's equations in the static arrays. For each collection attribute, a
	 * holder is created only when the slot is still null, so a holder already there is reused and
	 * only its base is set here.
	 */
	static void initProductionAttributeDefinitions() {
		// unparse joins "build ", m's unparse, " with ", c's unparse and ";". For example, if m
		// unparses as "a:b" and c as "x:y", the result is "build a:b with x:y;".
		synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_definition_core_ModuleStmt] = new Lazy() {
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				return new common.StringCatter(new common.StringCatter("build "), new common.StringCatter((common.StringCatter) context.childDecorated(i_m).synthesized(Init.silver_langutil_unparse__ON__silver_definition_core_QName), new common.StringCatter(new common.StringCatter(" with "), new common.StringCatter((common.StringCatter) context.childDecorated(i_c).synthesized(Init.silver_langutil_unparse__ON__silver_definition_core_QName), new common.StringCatter(";")))));
			}
		};
		// errors is a collection attribute, and this statement's base contribution is set just
		// below.
		if (synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_core_ModuleStmt] == null) {
			synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_core_ModuleStmt] = new silver.langutil.CAerrors(Init.silver_langutil_errors__ON__silver_definition_core_ModuleStmt);
		}
		((common.CollectionAttribute) synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_core_ModuleStmt]).setBase(new Lazy() {
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				// For m and then c, searches compiledGrammars with the child's name. If the search
				// returns nil, the child contributes a one-element list holding an error at that
				// child's own location annotation; otherwise it contributes nil. The two lists are
				// appended with m's first. For example, if only c named "x:y" is missing, the
				// result is one error, "Grammar 'x:y' cannot be found.", at c's location.
				return core.Pappend.invoke(originCtx, silver.definition.env.PsearchEnvTree.invoke(originCtx, context.childDecoratedSynthesizedLazy(i_m, Init.silver_definition_core_name__ON__silver_definition_core_QName), context.contextInheritedLazy(Init.silver_definition_env_compiledGrammars__ON__silver_definition_core_ModuleStmt)).nil() ? new ConsCell(new silver.langutil.Perr(originCtx.makeNewConstructionOrigin(true), ((NQName) context.childDecorated(i_m).undecorate()).getAnno_core_location(), new common.StringCatter("Grammar '" + context.childDecorated(i_m).synthesized(Init.silver_definition_core_name__ON__silver_definition_core_QName).toString() + "' cannot be found.")), ConsCell.nil) : ConsCell.nil, silver.definition.env.PsearchEnvTree.invoke(originCtx, context.childDecoratedSynthesizedLazy(i_c, Init.silver_definition_core_name__ON__silver_definition_core_QName), context.contextInheritedLazy(Init.silver_definition_env_compiledGrammars__ON__silver_definition_core_ModuleStmt)).nil() ? new ConsCell(new silver.langutil.Perr(originCtx.makeNewConstructionOrigin(true), ((NQName) context.childDecorated(i_c).undecorate()).getAnno_core_location(), new common.StringCatter("Grammar '" + context.childDecorated(i_c).synthesized(Init.silver_definition_core_name__ON__silver_definition_core_QName).toString() + "' cannot be found.")), ConsCell.nil) : ConsCell.nil);
			}
		});
		// moduleNames, defs, occursDefs, exportedGrammars and optionalGrammars all get an empty
		// base here, so this statement adds nothing to them.
		if (synthesizedAttributes[Init.silver_definition_env_moduleNames__ON__silver_definition_core_ModuleStmt] == null) {
			synthesizedAttributes[Init.silver_definition_env_moduleNames__ON__silver_definition_core_ModuleStmt] = new silver.definition.env.CAmoduleNames(Init.silver_definition_env_moduleNames__ON__silver_definition_core_ModuleStmt);
		}
		((common.CollectionAttribute) synthesizedAttributes[Init.silver_definition_env_moduleNames__ON__silver_definition_core_ModuleStmt]).setBase(new Lazy() {
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				return ConsCell.nil;
			}
		});
		// Same pattern: the holder is created if absent, and the base is set to nil.
		if (synthesizedAttributes[Init.silver_definition_env_defs__ON__silver_definition_core_ModuleStmt] == null) {
			synthesizedAttributes[Init.silver_definition_env_defs__ON__silver_definition_core_ModuleStmt] = new silver.definition.env.CAdefs(Init.silver_definition_env_defs__ON__silver_definition_core_ModuleStmt);
		}
		((common.CollectionAttribute) synthesizedAttributes[Init.silver_definition_env_defs__ON__silver_definition_core_ModuleStmt]).setBase(new Lazy() {
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				return ConsCell.nil;
			}
		});
		// Same pattern for occursDefs, with a nil base.
		if (synthesizedAttributes[Init.silver_definition_env_occursDefs__ON__silver_definition_core_ModuleStmt] == null) {
			synthesizedAttributes[Init.silver_definition_env_occursDefs__ON__silver_definition_core_ModuleStmt] = new silver.definition.env.CAoccursDefs(Init.silver_definition_env_occursDefs__ON__silver_definition_core_ModuleStmt);
		}
		((common.CollectionAttribute) synthesizedAttributes[Init.silver_definition_env_occursDefs__ON__silver_definition_core_ModuleStmt]).setBase(new Lazy() {
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				return ConsCell.nil;
			}
		});
		// Same pattern for exportedGrammars, with a nil base.
		if (synthesizedAttributes[Init.silver_definition_env_exportedGrammars__ON__silver_definition_core_ModuleStmt] == null) {
			synthesizedAttributes[Init.silver_definition_env_exportedGrammars__ON__silver_definition_core_ModuleStmt] = new silver.definition.env.CAexportedGrammars(Init.silver_definition_env_exportedGrammars__ON__silver_definition_core_ModuleStmt);
		}
		((common.CollectionAttribute) synthesizedAttributes[Init.silver_definition_env_exportedGrammars__ON__silver_definition_core_ModuleStmt]).setBase(new Lazy() {
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				return ConsCell.nil;
			}
		});
		// Same pattern for optionalGrammars, with a nil base.
		if (synthesizedAttributes[Init.silver_definition_env_optionalGrammars__ON__silver_definition_core_ModuleStmt] == null) {
			synthesizedAttributes[Init.silver_definition_env_optionalGrammars__ON__silver_definition_core_ModuleStmt] = new silver.definition.env.CAoptionalGrammars(Init.silver_definition_env_optionalGrammars__ON__silver_definition_core_ModuleStmt);
		}
		((common.CollectionAttribute) synthesizedAttributes[Init.silver_definition_env_optionalGrammars__ON__silver_definition_core_ModuleStmt]).setBase(new Lazy() {
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				return ConsCell.nil;
			}
		});
		// m is built, and exported, whenever c is built too.
		if (synthesizedAttributes[Init.silver_definition_env_condBuild__ON__silver_definition_core_ModuleStmt] == null) {
			// condBuild is the one collection attribute here with a non-empty base.
			synthesizedAttributes[Init.silver_definition_env_condBuild__ON__silver_definition_core_ModuleStmt] = new silver.definition.env.CAcondBuild(Init.silver_definition_env_condBuild__ON__silver_definition_core_ModuleStmt);
		}
		((common.CollectionAttribute) synthesizedAttributes[Init.silver_definition_env_condBuild__ON__silver_definition_core_ModuleStmt]).setBase(new Lazy() {
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				// The base is a one-element list whose single entry is the two-element list [m's
				// name, c's name]. Both names are passed lazily, so neither is computed until that
				// entry is read.
				return new ConsCell(new ConsCell(context.childDecoratedSynthesizedLazy(i_m, Init.silver_definition_core_name__ON__silver_definition_core_QName), new ConsCell(context.childDecoratedSynthesizedLazy(i_c, Init.silver_definition_core_name__ON__silver_definition_core_QName), ConsCell.nil)), ConsCell.nil);
			}
		});
	}

	/**
	 * A single shared factory that builds this production from generic child and annotation
	 * arrays.
	 */
	public static final NodeFactory<NModuleStmt> factory = new Factory();
	public static final class Factory extends NodeFactory<NModuleStmt> {
		public Factory() { super(); }
		/**
		 * children must be in index order and annotations[0] must be the location; originCtx is
		 * not used, and shorter arrays raise ArrayIndexOutOfBoundsException.
		 */
		public final NModuleStmt invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			return new PbuildsStmt(children[0], children[1], children[2], children[3], children[4], annotations[0]);
		}
		public final FunctionTypeRep getType() {
			// The production's signature: the five child types in order, producing ModuleStmt,
			// with one annotation core:location of type core:Location.
			return new FunctionTypeRep(new BaseTypeRep("silver:definition:core:ModuleStmt"), new TypeRep[] {new BaseTypeRep("silver:definition:core:Build_kwd"), new BaseTypeRep("silver:definition:core:QName"), new BaseTypeRep("silver:definition:core:With_kwd"), new BaseTypeRep("silver:definition:core:QName"), new BaseTypeRep("silver:definition:core:Semi_t")}, new String[] {"core:location"}, new TypeRep[] {new BaseTypeRep("core:Location")});
		}
		public final String toString() { return "silver:definition:core:buildsStmt"; }
	}

	/**
	 * Checks the AST before building the node, in this order: the result type must unify with
	 * ModuleStmt, there must be exactly 5 children, and the annotation names must be exactly
	 * ["core:location"]. It then reifies the children in index order and the location last. The
	 * first failure stops the process with an error that names this production.
	 */
	public static PbuildsStmt reify(final core.reflect.NAST origAST, final ConsCell rules, final TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		// This assert runs only when Java assertions are enabled; otherwise mismatched arrays
		// surface later as index errors.
		assert annotationNames.length == annotationASTs.length;
		final TypeRep givenType = new BaseTypeRep("silver:definition:core:ModuleStmt");
		if(!TypeRep.unify(resultType, givenType)) {
			throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:definition:core:buildsStmt AST.");
		}
		if(childASTs.length != 5) {
			throw new SilverError("Production silver:definition:core:buildsStmt expected " + 5 + " child(ren), but got " + childASTs.length + ".");
		}
		final String[] expectedAnnotationNames = {"core:location"};
		// Arrays.equals compares length and order, so a missing, extra or renamed annotation is
		// rejected here.
		if(!Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new SilverError("Production silver:definition:core:buildsStmt expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
		}
		final Object c__G_4;
		try {
			c__G_4 = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Build_kwd"), childASTs[0]);
		} catch(final SilverException e) {
			// The exception records the production, the child name, the total child count of 5 and
			// the failing index, 0, and wraps the underlying cause.
			throw new ChildReifyTraceException("silver:definition:core:buildsStmt", "_G_4", 5, 0, e);
		}
		final Object c_m;
		try {
			c_m = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:QName"), childASTs[1]);
		} catch(final SilverException e) {
			throw new ChildReifyTraceException("silver:definition:core:buildsStmt", "m", 5, 1, e);
		}
		final Object c__G_2;
		try {
			c__G_2 = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:With_kwd"), childASTs[2]);
		} catch(final SilverException e) {
			throw new ChildReifyTraceException("silver:definition:core:buildsStmt", "_G_2", 5, 2, e);
		}
		final Object c_c;
		try {
			c_c = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:QName"), childASTs[3]);
		} catch(final SilverException e) {
			throw new ChildReifyTraceException("silver:definition:core:buildsStmt", "c", 5, 3, e);
		}
		final Object c__G_0;
		try {
			c__G_0 = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Semi_t"), childASTs[4]);
		} catch(final SilverException e) {
			throw new ChildReifyTraceException("silver:definition:core:buildsStmt", "_G_0", 5, 4, e);
		}
		final Object a_core_location;
		try {
			// Reifying the location is reached only after all five children succeed;
			// annotationASTs[0] pairs with the single name checked above.
			a_core_location = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch(final SilverException e) {
			throw new AnnotationReifyTraceException("silver:definition:core:buildsStmt", "core:location", e);
		}
		return new PbuildsStmt(c__G_4, c_m, c__G_2, c_c, c__G_0, a_core_location);
	}
}
