/*
 * Builds the root node of a grammar file's tree from four children (grammar declaration, module
 * statements, import statements and AG declarations) plus a location annotation, and defines how
 * attributes flow through it. initProductionAttributeDefinitions fills shared static tables, and
 * it must run before any instance's attributes are demanded. grammarDependencies is copied down to
 * the module and import statements. An environment for the AG declarations is assembled from what
 * the module and import statements define, layered over the root's inherited env. Most results
 * flowing up are bases of collection attributes built from the children's synthesized values.
 * Instances come from the constructor, rtConstruct, Factory.invoke or reify, which validates type,
 * arity and annotation names first.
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

public final class Proot extends NRoot {

	/**
	 * The index order (gdcl 0, ms 1, ims 2, ags 3) must match childTypes, the Factory's children
	 * array, reify's childASTs and the order of checks in getType.
	 */
	public static final int i_gdcl = 0;
	public static final int i_ms = 1;
	public static final int i_ims = 2;
	public static final int i_ags = 3;
	public static final Class<?>[] childTypes = {NGrammarDcl.class, NModuleStmts.class, NImportStmts.class, NAGDcls.class};
	public static final int num_local_attrs = Init.count_local__ON__silver_definition_core_root;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final Lazy[] forwardInheritedAttributes = new Lazy[NRoot.num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[NRoot.num_syn_attrs];
	public static final Lazy[][] childInheritedAttributes = new Lazy[4][];
	static {
		// Each child gets a table sized to its nonterminal's inherited attribute count. This file
		// sets only grammarDependencies on ms and ims and env on ags, so every other slot is left
		// null here.
		childInheritedAttributes[i_gdcl] = new Lazy[NGrammarDcl.num_inh_attrs];
		childInheritedAttributes[i_ms] = new Lazy[NModuleStmts.num_inh_attrs];
		childInheritedAttributes[i_ims] = new Lazy[NImportStmts.num_inh_attrs];
		childInheritedAttributes[i_ags] = new Lazy[NAGDcls.num_inh_attrs];
	}
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

	/**
	 * Each field holds its child as passed to the constructor until the matching getter stores the
	 * demanded value over it.
	 */
	private Object child_gdcl;
	private Object child_ms;
	private Object child_ims;
	private Object child_ags;
	public Proot(final Object c_gdcl, final Object c_ms, final Object c_ims, final Object c_ags, final Object a_core_location) {
		super(a_core_location);
		this.child_gdcl = c_gdcl;
		this.child_ms = c_ms;
		this.child_ims = c_ims;
		this.child_ags = c_ags;
	}

	public static Proot rtConstruct(final core.NOriginInfo origin, final Object c_gdcl, final Object c_ms, final Object c_ims, final Object c_ags, final Object a_core_location) {
		return new Proot(c_gdcl, c_ms, c_ims, c_ags, a_core_location);
	}

	/**
	 * Each getter writes Util.demand's result back, so the value passed in is replaced after the
	 * first call and getChildLazy then returns the demanded child.
	 */
	public final NGrammarDcl getChild_gdcl() { return (NGrammarDcl) (child_gdcl = Util.demand(child_gdcl)); }
	public final NModuleStmts getChild_ms() { return (NModuleStmts) (child_ms = Util.demand(child_ms)); }
	public final NImportStmts getChild_ims() { return (NImportStmts) (child_ims = Util.demand(child_ims)); }
	public final NAGDcls getChild_ags() { return (NAGDcls) (child_ags = Util.demand(child_ags)); }

	/**
	 * Indices outside 0 to 3 return null rather than throwing.
	 */
	public Object getChild(final int index) {
		switch(index) {
		case i_gdcl: return getChild_gdcl();
		case i_ms: return getChild_ms();
		case i_ims: return getChild_ims();
		case i_ags: return getChild_ags();
		default: return null;
		}
	}
	public Object getChildLazy(final int index) {
		switch(index) {
		case i_gdcl: return child_gdcl;
		case i_ms: return child_ms;
		case i_ims: return child_ims;
		case i_ags: return child_ags;
		default: return null;
		}
	}
	public final int getNumberOfChildren() { return 4; }
	public Lazy getSynthesized(final int index) { return synthesizedAttributes[index]; }
	public Lazy[] getLocalInheritedAttributes(final int key) { return localInheritedAttributes[key]; }
	public Lazy[] getChildInheritedAttributes(final int key) { return childInheritedAttributes[key]; }
	public boolean hasForward() { return false; }
	/**
	 * This is only reached if a caller ignores hasForward returning false.
	 */
	public Node evalForward(final DecoratedNode context) { throw new SilverInternalError("Production silver:definition:core:root erroneously claimed to forward"); }
	public Lazy getForwardInheritedAttributes(final int index) { return forwardInheritedAttributes[index]; }
	public Lazy getLocal(final int key) { return localAttributes[key]; }
	public final int getNumberOfLocalAttrs() { return num_local_attrs; }
	public final String getNameOfLocalAttr(final int index) { return occurs_local[index]; }
	public String getName() { return "silver:definition:core:root"; }

	/**
	 * Each child is demanded in index order, and its runtime type must unify with the declared
	 * nonterminal. The first failure or SilverException is rethrown as a TraceException naming
	 * that child, and Root is returned only when all four pass.
	 */
	public final TypeRep getType() {
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:GrammarDcl"), Reflection.getType(getChild_gdcl()))) throw new SilverInternalError("Unification failed.");
		} catch(SilverException e) { throw new TraceException("While constructing type of child 'gdcl' of production 'silver:definition:core:root'", e); }
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:ModuleStmts"), Reflection.getType(getChild_ms()))) throw new SilverInternalError("Unification failed.");
		} catch(SilverException e) { throw new TraceException("While constructing type of child 'ms' of production 'silver:definition:core:root'", e); }
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:ImportStmts"), Reflection.getType(getChild_ims()))) throw new SilverInternalError("Unification failed.");
		} catch(SilverException e) { throw new TraceException("While constructing type of child 'ims' of production 'silver:definition:core:root'", e); }
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:AGDcls"), Reflection.getType(getChild_ags()))) throw new SilverInternalError("Unification failed.");
		} catch(SilverException e) { throw new TraceException("While constructing type of child 'ags' of production 'silver:definition:core:root'", e); }
		return new BaseTypeRep("silver:definition:core:Root");
	}

	/**
	 * Fills the shared tables, whose slots are null until it runs. Collection attributes use a
	 * create-if-empty step followed by setBase, so a collection object already placed in a slot is
	 * kept and only its base value is set.
	 */
	static void initProductionAttributeDefinitions() {
		// Copies the root's inherited grammarDependencies unchanged to the module statements. The
		// import statements get the same value below, while gdcl and ags get no
		// grammarDependencies equation here.
		childInheritedAttributes[i_ms][Init.silver_definition_core_grammarDependencies__ON__silver_definition_core_ModuleStmts] = new Lazy() {
			public final Object eval(final DecoratedNode context) {
				return context.inherited(Init.silver_definition_core_grammarDependencies__ON__silver_definition_core_Root);
			}
		};
		childInheritedAttributes[i_ims][Init.silver_definition_core_grammarDependencies__ON__silver_definition_core_ImportStmts] = new Lazy() {
			public final Object eval(final DecoratedNode context) {
				return context.inherited(Init.silver_definition_core_grammarDependencies__ON__silver_definition_core_Root);
			}
		};
		// The grammar's env is its own declarations; a file adds over it what it imports, with
		// its module statements and with its import statements.
		childInheritedAttributes[i_ags][Init.silver_definition_env_env__ON__silver_definition_core_AGDcls] = new Lazy() {
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				// Every argument is wrapped in a Thunk, so no child's defs are computed until the
				// env is used. The new scope holds ms.defs followed by ims.defs; for example, [a]
				// and [b] give [a, b]. Its parent is an occursEnv over ms.occursDefs followed by
				// ims.occursDefs, which itself sits over the root's inherited env, passed lazily.
				return silver.definition.env.PnewScopeEnv.invoke(originCtx, new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() { public final Object eval() { return core.Pappend.invoke(originCtx, context.childDecoratedSynthesizedLazy(i_ms, Init.silver_definition_env_defs__ON__silver_definition_core_ModuleStmts), context.childDecoratedSynthesizedLazy(i_ims, Init.silver_definition_env_defs__ON__silver_definition_core_ImportStmts)); } }), new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() { public final Object eval() { return silver.definition.env.PoccursEnv.invoke(originCtx, new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() { public final Object eval() { return core.Pappend.invoke(originCtx, context.childDecoratedSynthesizedLazy(i_ms, Init.silver_definition_env_occursDefs__ON__silver_definition_core_ModuleStmts), context.childDecoratedSynthesizedLazy(i_ims, Init.silver_definition_env_occursDefs__ON__silver_definition_core_ImportStmts)); } }), context.contextInheritedLazy(Init.silver_definition_env_env__ON__silver_definition_core_Root)); } }));
			}
		};
		synthesizedAttributes[Init.silver_definition_env_declaredName__ON__silver_definition_core_Root] = new Lazy() {
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				// declaredName comes only from the grammar declaration child, cast to a string
				// value.
				return (common.StringCatter) context.childDecorated(i_gdcl).synthesized(Init.silver_definition_env_declaredName__ON__silver_definition_core_GrammarDcl);
			}
		};
		if (synthesizedAttributes[Init.silver_definition_env_moduleNames__ON__silver_definition_core_Root] == null) {
			synthesizedAttributes[Init.silver_definition_env_moduleNames__ON__silver_definition_core_Root] = new silver.definition.env.CAmoduleNames(Init.silver_definition_env_moduleNames__ON__silver_definition_core_Root);
		}
		((common.CollectionAttribute) synthesizedAttributes[Init.silver_definition_env_moduleNames__ON__silver_definition_core_Root]).setBase(new Lazy() {
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				// Right-nested appends give ms, then ims, then ags in that order, so lists [m],
				// [i] and [g] yield [m, i, g]. The grammar declaration contributes no module
				// names, and each append gets a fresh OriginContext built from the undecorated
				// node.
				return core.Pappend.invoke(new OriginContext(context.undecorate(), null), context.childDecoratedSynthesizedLazy(i_ms, Init.silver_definition_env_moduleNames__ON__silver_definition_core_ModuleStmts), core.Pappend.invoke(new OriginContext(context.undecorate(), null), context.childDecoratedSynthesizedLazy(i_ims, Init.silver_definition_env_moduleNames__ON__silver_definition_core_ImportStmts), context.childDecoratedSynthesizedLazy(i_ags, Init.silver_definition_env_moduleNames__ON__silver_definition_core_AGDcls)));
			}
		});
		if (synthesizedAttributes[Init.silver_definition_env_exportedGrammars__ON__silver_definition_core_Root] == null) {
			synthesizedAttributes[Init.silver_definition_env_exportedGrammars__ON__silver_definition_core_Root] = new silver.definition.env.CAexportedGrammars(Init.silver_definition_env_exportedGrammars__ON__silver_definition_core_Root);
		}
		((common.CollectionAttribute) synthesizedAttributes[Init.silver_definition_env_exportedGrammars__ON__silver_definition_core_Root]).setBase(new Lazy() {
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				// exportedGrammars, optionalGrammars and condBuild each take their base from the
				// module statements alone; the import statements and the declarations add nothing
				// to these in this production.
				return (ConsCell) context.childDecorated(i_ms).synthesized(Init.silver_definition_env_exportedGrammars__ON__silver_definition_core_ModuleStmts);
			}
		});
		if (synthesizedAttributes[Init.silver_definition_env_optionalGrammars__ON__silver_definition_core_Root] == null) {
			synthesizedAttributes[Init.silver_definition_env_optionalGrammars__ON__silver_definition_core_Root] = new silver.definition.env.CAoptionalGrammars(Init.silver_definition_env_optionalGrammars__ON__silver_definition_core_Root);
		}
		((common.CollectionAttribute) synthesizedAttributes[Init.silver_definition_env_optionalGrammars__ON__silver_definition_core_Root]).setBase(new Lazy() {
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				// As with exportedGrammars, only ms supplies this base.
				return (ConsCell) context.childDecorated(i_ms).synthesized(Init.silver_definition_env_optionalGrammars__ON__silver_definition_core_ModuleStmts);
			}
		});
		if (synthesizedAttributes[Init.silver_definition_env_condBuild__ON__silver_definition_core_Root] == null) {
			synthesizedAttributes[Init.silver_definition_env_condBuild__ON__silver_definition_core_Root] = new silver.definition.env.CAcondBuild(Init.silver_definition_env_condBuild__ON__silver_definition_core_Root);
		}
		((common.CollectionAttribute) synthesizedAttributes[Init.silver_definition_env_condBuild__ON__silver_definition_core_Root]).setBase(new Lazy() {
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				// As with exportedGrammars, only ms supplies this base.
				return (ConsCell) context.childDecorated(i_ms).synthesized(Init.silver_definition_env_condBuild__ON__silver_definition_core_ModuleStmts);
			}
		});
		if (synthesizedAttributes[Init.silver_definition_env_defs__ON__silver_definition_core_Root] == null) {
			synthesizedAttributes[Init.silver_definition_env_defs__ON__silver_definition_core_Root] = new silver.definition.env.CAdefs(Init.silver_definition_env_defs__ON__silver_definition_core_Root);
		}
		((common.CollectionAttribute) synthesizedAttributes[Init.silver_definition_env_defs__ON__silver_definition_core_Root]).setBase(new Lazy() {
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				// The root's defs come from the AG declarations only. Definitions from the module
				// and import statements feed the ags env built above instead of the root's defs.
				return (ConsCell) context.childDecorated(i_ags).synthesized(Init.silver_definition_env_defs__ON__silver_definition_core_AGDcls);
			}
		});
		if (synthesizedAttributes[Init.silver_definition_env_occursDefs__ON__silver_definition_core_Root] == null) {
			synthesizedAttributes[Init.silver_definition_env_occursDefs__ON__silver_definition_core_Root] = new silver.definition.env.CAoccursDefs(Init.silver_definition_env_occursDefs__ON__silver_definition_core_Root);
		}
		((common.CollectionAttribute) synthesizedAttributes[Init.silver_definition_env_occursDefs__ON__silver_definition_core_Root]).setBase(new Lazy() {
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				// As with defs, the ags child alone supplies the base for occursDefs.
				return (ConsCell) context.childDecorated(i_ags).synthesized(Init.silver_definition_env_occursDefs__ON__silver_definition_core_AGDcls);
			}
		});
		// What the module statements import is seen by the whole grammar.
		if (synthesizedAttributes[Init.silver_definition_core_importedDefs__ON__silver_definition_core_Root] == null) {
			synthesizedAttributes[Init.silver_definition_core_importedDefs__ON__silver_definition_core_Root] = new CAimportedDefs(Init.silver_definition_core_importedDefs__ON__silver_definition_core_Root);
		}
		((common.CollectionAttribute) synthesizedAttributes[Init.silver_definition_core_importedDefs__ON__silver_definition_core_Root]).setBase(new Lazy() {
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				// The base is ms.defs only; the import statements' defs reach the ags env but are
				// not part of importedDefs.
				return (ConsCell) context.childDecorated(i_ms).synthesized(Init.silver_definition_env_defs__ON__silver_definition_core_ModuleStmts);
			}
		});
		if (synthesizedAttributes[Init.silver_definition_core_importedOccursDefs__ON__silver_definition_core_Root] == null) {
			synthesizedAttributes[Init.silver_definition_core_importedOccursDefs__ON__silver_definition_core_Root] = new CAimportedOccursDefs(Init.silver_definition_core_importedOccursDefs__ON__silver_definition_core_Root);
		}
		((common.CollectionAttribute) synthesizedAttributes[Init.silver_definition_core_importedOccursDefs__ON__silver_definition_core_Root]).setBase(new Lazy() {
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				// Mirrors importedDefs for occurrence definitions, again taken from the module
				// statements alone.
				return (ConsCell) context.childDecorated(i_ms).synthesized(Init.silver_definition_env_occursDefs__ON__silver_definition_core_ModuleStmts);
			}
		});
		if (synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_core_Root] == null) {
			synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_core_Root] = new silver.langutil.CAerrors(Init.silver_langutil_errors__ON__silver_definition_core_Root);
		}
		((common.CollectionAttribute) synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_core_Root]).setBase(new Lazy() {
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				// Errors from all four children are concatenated in index order (gdcl, ms, ims,
				// ags), so messages from the grammar declaration come first and those from the AG
				// declarations last.
				return core.Pappend.invoke(new OriginContext(context.undecorate(), null), context.childDecoratedSynthesizedLazy(i_gdcl, Init.silver_langutil_errors__ON__silver_definition_core_GrammarDcl), core.Pappend.invoke(new OriginContext(context.undecorate(), null), context.childDecoratedSynthesizedLazy(i_ms, Init.silver_langutil_errors__ON__silver_definition_core_ModuleStmts), core.Pappend.invoke(new OriginContext(context.undecorate(), null), context.childDecoratedSynthesizedLazy(i_ims, Init.silver_langutil_errors__ON__silver_definition_core_ImportStmts), context.childDecoratedSynthesizedLazy(i_ags, Init.silver_langutil_errors__ON__silver_definition_core_AGDcls))));
			}
		});
		if (synthesizedAttributes[Init.silver_definition_core_jarName__ON__silver_definition_core_Root] == null) {
			synthesizedAttributes[Init.silver_definition_core_jarName__ON__silver_definition_core_Root] = new CAjarName(Init.silver_definition_core_jarName__ON__silver_definition_core_Root);
		}
		((common.CollectionAttribute) synthesizedAttributes[Init.silver_definition_core_jarName__ON__silver_definition_core_Root]).setBase(new Lazy() {
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				// jarName is a Maybe taken from the AG declarations; the other children contribute
				// no base here.
				return (core.NMaybe) context.childDecorated(i_ags).synthesized(Init.silver_definition_core_jarName__ON__silver_definition_core_AGDcls);
			}
		});
		synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_definition_core_Root] = new Lazy() {
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				// Joins the four unparses with a newline between each pair and none at the end, so
				// "g", "m", "i" and "a" give g, newline, m, newline, i, newline, a.
				return new common.StringCatter((common.StringCatter) context.childDecorated(i_gdcl).synthesized(Init.silver_langutil_unparse__ON__silver_definition_core_GrammarDcl), new common.StringCatter(new common.StringCatter("\n"), new common.StringCatter((common.StringCatter) context.childDecorated(i_ms).synthesized(Init.silver_langutil_unparse__ON__silver_definition_core_ModuleStmts), new common.StringCatter(new common.StringCatter("\n"), new common.StringCatter((common.StringCatter) context.childDecorated(i_ims).synthesized(Init.silver_langutil_unparse__ON__silver_definition_core_ImportStmts), new common.StringCatter(new common.StringCatter("\n"), (common.StringCatter) context.childDecorated(i_ags).synthesized(Init.silver_langutil_unparse__ON__silver_definition_core_AGDcls)))))));
			}
		};
	}

	/**
	 * One factory is shared, and each Factory.invoke call builds a fresh Proot.
	 */
	public static final NodeFactory<NRoot> factory = new Factory();
	public static final class Factory extends NodeFactory<NRoot> {
		public Factory() { super(); }
		public final NRoot invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// children[0] to children[3] are taken in gdcl, ms, ims, ags order, and annotations[0]
			// is the location.
			return new Proot(children[0], children[1], children[2], children[3], annotations[0]);
		}
		public final FunctionTypeRep getType() {
			// Lists the four child types in index order and the single core:location annotation of
			// type Location, returning Root.
			return new FunctionTypeRep(new BaseTypeRep("silver:definition:core:Root"), new TypeRep[] {new BaseTypeRep("silver:definition:core:GrammarDcl"), new BaseTypeRep("silver:definition:core:ModuleStmts"), new BaseTypeRep("silver:definition:core:ImportStmts"), new BaseTypeRep("silver:definition:core:AGDcls")}, new String[] {"core:location"}, new TypeRep[] {new BaseTypeRep("core:Location")});
		}
		public final String toString() { return "silver:definition:core:root"; }
	}

	/**
	 * Checks type, arity and annotation names before reifying any child. It then reifies the
	 * children in index order followed by the location, and the first failure stops the rest.
	 */
	public static Proot reify(final core.reflect.NAST origAST, final ConsCell rules, final TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		assert annotationNames.length == annotationASTs.length;
		final TypeRep givenType = new BaseTypeRep("silver:definition:core:Root");
		// The requested result type must unify with Root, or the AST is rejected before any child
		// is reified.
		if(!TypeRep.unify(resultType, givenType)) {
			throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:definition:core:root AST.");
		}
		// Exactly four child ASTs are required; any other count stops here.
		if(childASTs.length != 4) {
			throw new SilverError("Production silver:definition:core:root expected " + 4 + " child(ren), but got " + childASTs.length + ".");
		}
		final String[] expectedAnnotationNames = {"core:location"};
		// annotationNames must equal the one-element array exactly, so a missing, extra or renamed
		// annotation fails.
		if(!Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new SilverError("Production silver:definition:core:root expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
		}
		final Object c_gdcl;
		try {
			c_gdcl = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:GrammarDcl"), childASTs[0]);
		} catch(final SilverException e) {
			// The arguments give the production, the child name, the child count of 4 and the
			// failing index; for example, a bad import statements AST reports index 2.
			throw new ChildReifyTraceException("silver:definition:core:root", "gdcl", 4, 0, e);
		}
		final Object c_ms;
		try {
			c_ms = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:ModuleStmts"), childASTs[1]);
		} catch(final SilverException e) {
			throw new ChildReifyTraceException("silver:definition:core:root", "ms", 4, 1, e);
		}
		final Object c_ims;
		try {
			c_ims = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:ImportStmts"), childASTs[2]);
		} catch(final SilverException e) {
			throw new ChildReifyTraceException("silver:definition:core:root", "ims", 4, 2, e);
		}
		final Object c_ags;
		try {
			c_ags = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:AGDcls"), childASTs[3]);
		} catch(final SilverException e) {
			throw new ChildReifyTraceException("silver:definition:core:root", "ags", 4, 3, e);
		}
		final Object a_core_location;
		try {
			// The location annotation is reified last, as core:Location, and any failure is
			// wrapped with the annotation's name.
			a_core_location = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch(final SilverException e) {
			throw new AnnotationReifyTraceException("silver:definition:core:root", "core:location", e);
		}
		// Built only from reified values, so every child has passed its own type-directed
		// reification.
		return new Proot(c_gdcl, c_ms, c_ims, c_ags, a_core_location);
	}
}
