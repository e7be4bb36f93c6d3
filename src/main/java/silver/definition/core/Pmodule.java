/*
 * Gathers the definitions visible through an import: starting from the grammars in need, it walks
 * exported and conditionally built grammars, skipping any listed in seen. Along the way it
 * collects their defs and occursDefs and reports each grammar that cannot be found. The private
 * resolve does that walk and returns defs, occursDefs and errors together. Three synthesized
 * attributes read from it, and the defs attribute then filters each def by the only and hiding
 * lists and renames it by the with pairs and the as prefix. The shortName and contains helpers
 * supply the name lookups that the filtering and renaming use.
 */
package silver.definition.core;

import common.AppTypeRep;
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
import common.exceptions.ChildReifyTraceException;
import common.exceptions.SilverError;
import common.exceptions.SilverException;
import common.exceptions.SilverInternalError;
import common.exceptions.TraceException;

import java.util.Arrays;

/**
 * Nine children and no annotations; the module is built only from the values it is given.
 */
public final class Pmodule extends NModule {

	/**
	 * Child positions; they must agree with childTypes, the constructor, Factory.invoke and
	 * reify's childASTs.
	 */
	public static final int i_l = 0;
	public static final int i_need = 1;
	public static final int i_seen = 2;
	public static final int i_compiledGrammars = 3;
	public static final int i_grammarDependencies = 4;
	public static final int i_asPrepend = 5;
	public static final int i_onlyFilter = 6;
	public static final int i_hidingFilter = 7;
	public static final int i_withRenames = 8;
	/**
	 * compiledGrammars is typed Object because its value is an environment tree of decorated root
	 * specs, not a ConsCell.
	 */
	public static final Class<?>[] childTypes = {core.NLocation.class, common.ConsCell.class, common.ConsCell.class, Object.class, common.ConsCell.class, StringCatter.class, common.ConsCell.class, common.ConsCell.class, common.ConsCell.class};
	public static final int num_local_attrs = Init.count_local__ON__silver_definition_core_module;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final Lazy[] forwardInheritedAttributes = new Lazy[NModule.num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[NModule.num_syn_attrs];
	/**
	 * Only the location child gets a row for inherited equations; the other eight rows stay null.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[9][];
	static {
		childInheritedAttributes[i_l] = new Lazy[core.NLocation.num_inh_attrs];
	}
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

	/**
	 * Each child is stored as Object so it can be kept uncomputed until a getter demands it.
	 */
	private Object child_l;
	private Object child_need;
	private Object child_seen;
	private Object child_compiledGrammars;
	private Object child_grammarDependencies;
	private Object child_asPrepend;
	private Object child_onlyFilter;
	private Object child_hidingFilter;
	private Object child_withRenames;
	/**
	 * Stores the children without forcing or checking them.
	 */
	public Pmodule(final Object c_l, final Object c_need, final Object c_seen, final Object c_compiledGrammars, final Object c_grammarDependencies, final Object c_asPrepend, final Object c_onlyFilter, final Object c_hidingFilter, final Object c_withRenames) {
		super();
		this.child_l = c_l;
		this.child_need = c_need;
		this.child_seen = c_seen;
		this.child_compiledGrammars = c_compiledGrammars;
		this.child_grammarDependencies = c_grammarDependencies;
		this.child_asPrepend = c_asPrepend;
		this.child_onlyFilter = c_onlyFilter;
		this.child_hidingFilter = c_hidingFilter;
		this.child_withRenames = c_withRenames;
	}

	/**
	 * The origin is ignored; this builds the same node as the constructor.
	 */
	public static Pmodule rtConstruct(final core.NOriginInfo origin, final Object c_l, final Object c_need, final Object c_seen, final Object c_compiledGrammars, final Object c_grammarDependencies, final Object c_asPrepend, final Object c_onlyFilter, final Object c_hidingFilter, final Object c_withRenames) {
		return new Pmodule(c_l, c_need, c_seen, c_compiledGrammars, c_grammarDependencies, c_asPrepend, c_onlyFilter, c_hidingFilter, c_withRenames);
	}

	/**
	 * Each typed getter writes the demanded value back into its field.
	 */
	public final core.NLocation getChild_l() { return (core.NLocation) (child_l = Util.demand(child_l)); }
	public final common.ConsCell getChild_need() { return (common.ConsCell) (child_need = Util.demand(child_need)); }
	public final common.ConsCell getChild_seen() { return (common.ConsCell) (child_seen = Util.demand(child_seen)); }
	public final Object getChild_compiledGrammars() { return (child_compiledGrammars = Util.demand(child_compiledGrammars)); }
	public final common.ConsCell getChild_grammarDependencies() { return (common.ConsCell) (child_grammarDependencies = Util.demand(child_grammarDependencies)); }
	public final StringCatter getChild_asPrepend() { return (StringCatter) (child_asPrepend = Util.demand(child_asPrepend)); }
	public final common.ConsCell getChild_onlyFilter() { return (common.ConsCell) (child_onlyFilter = Util.demand(child_onlyFilter)); }
	public final common.ConsCell getChild_hidingFilter() { return (common.ConsCell) (child_hidingFilter = Util.demand(child_hidingFilter)); }
	public final common.ConsCell getChild_withRenames() { return (common.ConsCell) (child_withRenames = Util.demand(child_withRenames)); }

	/**
	 * Indices 0 to 8 force the matching child; anything else gives null.
	 */
	public Object getChild(final int index) {
		switch(index) {
		case i_l: return getChild_l();
		case i_need: return getChild_need();
		case i_seen: return getChild_seen();
		case i_compiledGrammars: return getChild_compiledGrammars();
		case i_grammarDependencies: return getChild_grammarDependencies();
		case i_asPrepend: return getChild_asPrepend();
		case i_onlyFilter: return getChild_onlyFilter();
		case i_hidingFilter: return getChild_hidingFilter();
		case i_withRenames: return getChild_withRenames();
		default: return null;
		}
	}
	/**
	 * Returns the stored children without forcing them.
	 */
	public Object getChildLazy(final int index) {
		switch(index) {
		case i_l: return child_l;
		case i_need: return child_need;
		case i_seen: return child_seen;
		case i_compiledGrammars: return child_compiledGrammars;
		case i_grammarDependencies: return child_grammarDependencies;
		case i_asPrepend: return child_asPrepend;
		case i_onlyFilter: return child_onlyFilter;
		case i_hidingFilter: return child_hidingFilter;
		case i_withRenames: return child_withRenames;
		default: return null;
		}
	}
	public final int getNumberOfChildren() { return 9; }
	public Lazy getSynthesized(final int index) { return synthesizedAttributes[index]; }
	public Lazy[] getLocalInheritedAttributes(final int key) { return localInheritedAttributes[key]; }
	public Lazy[] getChildInheritedAttributes(final int key) { return childInheritedAttributes[key]; }
	public boolean hasForward() { return false; }
	/**
	 * Thrown only if a caller ignores hasForward() returning false.
	 */
	public Node evalForward(final DecoratedNode context) { throw new SilverInternalError("Production silver:definition:core:module erroneously claimed to forward"); }
	public Lazy getForwardInheritedAttributes(final int index) { return forwardInheritedAttributes[index]; }
	public Lazy getLocal(final int key) { return localAttributes[key]; }
	public final int getNumberOfLocalAttrs() { return num_local_attrs; }
	public final String getNameOfLocalAttr(final int index) { return occurs_local[index]; }
	public String getName() { return "silver:definition:core:module"; }

	/**
	 * Unifies each forced child's runtime type with its declared type, in child order. The first
	 * mismatch is rethrown naming that child; otherwise the result is always Module.
	 */
	public final TypeRep getType() {
		try {
			if(!TypeRep.unify(new BaseTypeRep("core:Location"), Reflection.getType(getChild_l()))) throw new SilverInternalError("Unification failed.");
		} catch(SilverException e) { throw new TraceException("While constructing type of child 'l' of production 'silver:definition:core:module'", e); }
		try {
			if(!TypeRep.unify(new AppTypeRep(new BaseTypeRep("[]"), new BaseTypeRep("String")), Reflection.getType(getChild_need()))) throw new SilverInternalError("Unification failed.");
		} catch(SilverException e) { throw new TraceException("While constructing type of child 'need' of production 'silver:definition:core:module'", e); }
		try {
			if(!TypeRep.unify(new AppTypeRep(new BaseTypeRep("[]"), new BaseTypeRep("String")), Reflection.getType(getChild_seen()))) throw new SilverInternalError("Unification failed.");
		} catch(SilverException e) { throw new TraceException("While constructing type of child 'seen' of production 'silver:definition:core:module'", e); }
		try {
			if(!TypeRep.unify(new AppTypeRep(new BaseTypeRep("silver:definition:env:EnvTree"), new DecoratedTypeRep(new BaseTypeRep("silver:driver:util:RootSpec"))), Reflection.getType(getChild_compiledGrammars()))) throw new SilverInternalError("Unification failed.");
		} catch(SilverException e) { throw new TraceException("While constructing type of child 'compiledGrammars' of production 'silver:definition:core:module'", e); }
		try {
			if(!TypeRep.unify(new AppTypeRep(new BaseTypeRep("[]"), new BaseTypeRep("String")), Reflection.getType(getChild_grammarDependencies()))) throw new SilverInternalError("Unification failed.");
		} catch(SilverException e) { throw new TraceException("While constructing type of child 'grammarDependencies' of production 'silver:definition:core:module'", e); }
		try {
			if(!TypeRep.unify(new BaseTypeRep("String"), Reflection.getType(getChild_asPrepend()))) throw new SilverInternalError("Unification failed.");
		} catch(SilverException e) { throw new TraceException("While constructing type of child 'asPrepend' of production 'silver:definition:core:module'", e); }
		try {
			if(!TypeRep.unify(new AppTypeRep(new BaseTypeRep("[]"), new BaseTypeRep("String")), Reflection.getType(getChild_onlyFilter()))) throw new SilverInternalError("Unification failed.");
		} catch(SilverException e) { throw new TraceException("While constructing type of child 'onlyFilter' of production 'silver:definition:core:module'", e); }
		try {
			if(!TypeRep.unify(new AppTypeRep(new BaseTypeRep("[]"), new BaseTypeRep("String")), Reflection.getType(getChild_hidingFilter()))) throw new SilverInternalError("Unification failed.");
		} catch(SilverException e) { throw new TraceException("While constructing type of child 'hidingFilter' of production 'silver:definition:core:module'", e); }
		try {
			// withRenames must be a list of (String, String) pairs, as read by the mapFn equation
			// below.
			if(!TypeRep.unify(new AppTypeRep(new BaseTypeRep("[]"), new AppTypeRep(new AppTypeRep(new BaseTypeRep("core:Pair"), new BaseTypeRep("String")), new BaseTypeRep("String"))), Reflection.getType(getChild_withRenames()))) throw new SilverInternalError("Unification failed.");
		} catch(SilverException e) { throw new TraceException("While constructing type of child 'withRenames' of production 'silver:definition:core:module'", e); }
		return new BaseTypeRep("silver:definition:core:Module");
	}

	/**
	 * Installs the errors, defs and occursDefs equations. Each equation calls resolve on its own,
	 * so the grammar walk runs again for every one of them that is evaluated.
	 */
	static void initProductionAttributeDefinitions() {
		// The grammars reached from need: each one found in compiledGrammars gives its defs and
		// occursDefs, and brings in the grammars it exports (and those it exports when one of
		// grammarDependencies is built); a grammar named that cannot be found is an error.
		synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_core_Module] = new Lazy() {
			public final Object eval(final DecoratedNode context) {
				// Slot 2 of resolve's result holds the errors.
				return resolve(context)[2];
			}
		};
		// The defs of the grammars reached, filtered by only/hiding and renamed by with/as.
		synthesizedAttributes[Init.silver_definition_env_defs__ON__silver_definition_core_Module] = new Lazy() {
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				// Children are read as-is from the context; they are not decorated.
				final ConsCell only = context.childAsIs(i_onlyFilter);
				final ConsCell hiding = context.childAsIs(i_hidingFilter);
				final ConsCell renames = context.childAsIs(i_withRenames);
				final String asPrepend = context.childAsIs(i_asPrepend).toString();
				final java.util.ArrayList<Object> result = new java.util.ArrayList<Object>();
				// Each def returned by resolve is decorated with its own filter and map functions,
				// which close over this module's lists.
				for (final Object d : (ConsCell) resolve(context)[0]) {
					final Lazy[] inhs = new Lazy[silver.definition.env.NDef.num_inh_attrs];
					// The filter keeps a name when only is empty or contains it, and hiding does
					// not. With only empty and hiding ["y"], "x" is kept and "y" dropped; with
					// only ["x"], "z" is dropped.
					inhs[silver.definition.env.Init.silver_definition_env_filterFn__ON__silver_definition_env_Def] = new Lazy() {
						public final Object eval(final DecoratedNode c) {
							return new NodeFactory<Boolean>() {
								public final Boolean invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
									final String n = shortName(children[0], c);
									return (only.nil() || contains(only, n)) && !contains(hiding, n);
								}
								public final FunctionTypeRep getType() {
									return new FunctionTypeRep(new BaseTypeRep("Boolean"), new TypeRep[] {new BaseTypeRep("silver:definition:env:EnvItem")}, new String[0], new TypeRep[0]);
								}
							};
						}
					};
					// Renames are applied in list order, each matching pair replacing the current
					// name, so [("a","b"), ("b","c")] turns "a" into "c". A non-empty as prefix is
					// then added, so with prefix "m" the name "a" becomes "m:a".
					inhs[silver.definition.env.Init.silver_definition_env_mapFn__ON__silver_definition_env_Def] = new Lazy() {
						public final Object eval(final DecoratedNode c) {
							return new NodeFactory<silver.definition.env.NEnvItem>() {
								public final silver.definition.env.NEnvItem invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
									final silver.definition.env.NEnvItem item = (silver.definition.env.NEnvItem) Util.demand(children[0]);
									String n = shortName(item, c);
									for (final Object p : renames) {
										// Each pair is decorated under c only to read its fst and
										// snd.
										final DecoratedNode pair = ((core.NPair) Util.demand(p)).decorate(c, (Lazy[]) null);
										if (pair.synthesized(core.Init.core_fst__ON__core_Pair).toString().equals(n)) {
											n = pair.synthesized(core.Init.core_snd__ON__core_Pair).toString();
										}
									}
									if (!asPrepend.isEmpty()) {
										n = asPrepend + ":" + n;
									}
									// When renaming and prefixing leave the original short name
									// unchanged, the item itself is returned instead of a renamed
									// copy.
									if (n.equals(shortName(item, c))) return item;
									// Otherwise the result is a renamed item carrying the new name
									// and the dcl of the original item.
									return new silver.definition.env.PrenamedEnvItem(new StringCatter(n), item.decorate(c, (Lazy[]) null).synthesized(silver.definition.env.Init.silver_definition_env_dcl__ON__silver_definition_env_EnvItem));
								}
								public final FunctionTypeRep getType() {
									return new FunctionTypeRep(new BaseTypeRep("silver:definition:env:EnvItem"), new TypeRep[] {new BaseTypeRep("silver:definition:env:EnvItem")}, new String[0], new TypeRep[0]);
								}
							};
						}
					};
					// The def is decorated with this module's context as parent and the two
					// function equations as its inherited attributes.
					final DecoratedNode decorated = ((silver.definition.env.NDef) Util.demand(d)).decorate(context, inhs);
					// The def's filterDef result decides whether it appears at all.
					if (((Boolean) decorated.synthesized(silver.definition.env.Init.silver_definition_env_filterDef__ON__silver_definition_env_Def)).booleanValue()) {
						// When there is no prefix and no rename the original def is kept as it is;
						// otherwise its mapDef result is used.
						result.add(asPrepend.isEmpty() && renames.nil() ? d : decorated.synthesized(silver.definition.env.Init.silver_definition_env_mapDef__ON__silver_definition_env_Def));
					}
				}
				return ConsCell.fromList(result);
			}
		};
		synthesizedAttributes[Init.silver_definition_env_occursDefs__ON__silver_definition_core_Module] = new Lazy() {
			public final Object eval(final DecoratedNode context) {
				// Slot 1 holds occursDefs, which are not filtered or renamed here.
				return resolve(context)[1];
			}
		};
	}

	/** The defs, occursDefs and errors of the grammars reached from need, in that order. */
	private static Object[] resolve(final DecoratedNode context) {
		// Breadth-first worklist over grammar names; every name starts out as the first element of
		// need.
		final OriginContext originCtx = context.originCtx;
		final ConsCell deps = context.childAsIs(i_grammarDependencies);
		// Grammars named in seen are treated as already visited, so they are neither searched nor
		// reported as missing.
		final java.util.HashSet<String> seen = new java.util.HashSet<String>();
		for (final Object g : (ConsCell) context.childAsIs(i_seen)) {
			seen.add(Util.demand(g).toString());
		}
		// FIFO order means grammars in need are processed before the grammars they export.
		final java.util.ArrayDeque<String> need = new java.util.ArrayDeque<String>();
		for (final Object g : (ConsCell) context.childAsIs(i_need)) {
			need.add(Util.demand(g).toString());
		}
		ConsCell defs = ConsCell.nil;
		ConsCell occursDefs = ConsCell.nil;
		final java.util.ArrayList<Object> errors = new java.util.ArrayList<Object>();
		while (!need.isEmpty()) {
			final String g = need.poll();
			// Set.add returns false for a name already handled, so each name is searched at most
			// once and cyclic exports cannot loop. A missing grammar is therefore reported only
			// once.
			if (!seen.add(g)) continue;
			// An empty result from searchEnvTree means no compiled grammar has this name.
			final ConsCell found = silver.definition.env.PsearchEnvTree.invoke(originCtx, new StringCatter(g), context.childAsIsLazy(i_compiledGrammars));
			if (found.nil()) {
				// The error is placed at the module's location child.
				errors.add(new silver.langutil.Perr(originCtx.makeNewConstructionOrigin(true), context.childAsIsLazy(i_l), new StringCatter("Grammar '" + g + "' cannot be found.")));
				continue;
			}
			// Only the first match is used if several are found.
			final DecoratedNode rs = (DecoratedNode) Util.demand(found.head());
			// Defs and occursDefs are appended in visit order.
			defs = common.AppendCell.append(defs, (ConsCell) rs.synthesized(silver.driver.util.Init.silver_definition_env_defs__ON__silver_driver_util_RootSpec));
			occursDefs = common.AppendCell.append(occursDefs, (ConsCell) rs.synthesized(silver.driver.util.Init.silver_definition_env_occursDefs__ON__silver_driver_util_RootSpec));
			// Exported grammars are queued for the same processing.
			for (final Object e : (ConsCell) rs.synthesized(silver.driver.util.Init.silver_definition_env_exportedGrammars__ON__silver_driver_util_RootSpec)) {
				need.add(Util.demand(e).toString());
			}
			// Each condBuild entry is read as a list: when its second element is named in
			// grammarDependencies, its first element is queued. For ["g:opt", "g:trig"] with
			// "g:trig" among the dependencies, "g:opt" is added. Entries with fewer than two
			// elements are skipped.
			for (final Object cb : (ConsCell) rs.synthesized(silver.driver.util.Init.silver_definition_env_condBuild__ON__silver_driver_util_RootSpec)) {
				final ConsCell pair = (ConsCell) Util.demand(cb);
				if (!pair.nil() && !((ConsCell) Util.demand(pair.tail())).nil() && contains(deps, Util.demand(((ConsCell) Util.demand(pair.tail())).head()).toString())) {
					need.add(Util.demand(pair.head()).toString());
				}
			}
		}
		// Order is defs, occursDefs, errors, which the indices 0, 1 and 2 used above rely on.
		return new Object[] {defs, occursDefs, ConsCell.fromList(errors)};
	}

	/**
	 * Decorates the item under the given context and returns the first of its itemNames as a
	 * string.
	 */
	private static String shortName(final Object item, final DecoratedNode context) {
		final ConsCell names = (ConsCell) ((silver.definition.env.NEnvItem) Util.demand(item)).decorate(context, (Lazy[]) null).synthesized(silver.definition.env.Init.silver_definition_env_itemNames__ON__silver_definition_env_EnvItem);
		return Util.demand(names.head()).toString();
	}

	/**
	 * Linear scan comparing the string form of each forced element; an empty list gives false.
	 */
	private static boolean contains(final ConsCell l, final String s) {
		for (final Object x : l) {
			if (Util.demand(x).toString().equals(s)) return true;
		}
		return false;
	}

	public static final NodeFactory<NModule> factory = new Factory();
	public static final class Factory extends NodeFactory<NModule> {
		public Factory() { super(); }
		/**
		 * children[0..8] map one-to-one onto the constructor's parameters; annotations are
		 * ignored.
		 */
		public final NModule invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			return new Pmodule(children[0], children[1], children[2], children[3], children[4], children[5], children[6], children[7], children[8]);
		}
		public final FunctionTypeRep getType() {
			// The nine parameter types mirror the checks in getType and reify.
			return new FunctionTypeRep(new BaseTypeRep("silver:definition:core:Module"), new TypeRep[] {new BaseTypeRep("core:Location"), new AppTypeRep(new BaseTypeRep("[]"), new BaseTypeRep("String")), new AppTypeRep(new BaseTypeRep("[]"), new BaseTypeRep("String")), new AppTypeRep(new BaseTypeRep("silver:definition:env:EnvTree"), new DecoratedTypeRep(new BaseTypeRep("silver:driver:util:RootSpec"))), new AppTypeRep(new BaseTypeRep("[]"), new BaseTypeRep("String")), new BaseTypeRep("String"), new AppTypeRep(new BaseTypeRep("[]"), new BaseTypeRep("String")), new AppTypeRep(new BaseTypeRep("[]"), new BaseTypeRep("String")), new AppTypeRep(new BaseTypeRep("[]"), new AppTypeRep(new AppTypeRep(new BaseTypeRep("core:Pair"), new BaseTypeRep("String")), new BaseTypeRep("String")))}, new String[] {}, new TypeRep[] {});
		}
		public final String toString() { return "silver:definition:core:module"; }
	}

	/**
	 * Requires that resultType unifies with Module, exactly 9 child ASTs and no annotations, then
	 * reifies each child against its declared type in order. Any failure is reported with the
	 * child's name and its position out of 9.
	 */
	public static Pmodule reify(final core.reflect.NAST origAST, final ConsCell rules, final TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		assert annotationNames.length == annotationASTs.length;
		final TypeRep givenType = new BaseTypeRep("silver:definition:core:Module");
		if(!TypeRep.unify(resultType, givenType)) {
			throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:definition:core:module AST.");
		}
		if(childASTs.length != 9) {
			throw new SilverError("Production silver:definition:core:module expected " + 9 + " child(ren), but got " + childASTs.length + ".");
		}
		final String[] expectedAnnotationNames = {};
		// The expected annotation list is empty, so any annotation at all is rejected.
		if(!Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new SilverError("Production silver:definition:core:module expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
		}
		final Object c_l;
		try {
			c_l = Reflection.reify(rules, new BaseTypeRep("core:Location"), childASTs[0]);
		} catch(final SilverException e) {
			throw new ChildReifyTraceException("silver:definition:core:module", "l", 9, 0, e);
		}
		final Object c_need;
		try {
			c_need = Reflection.reify(rules, new AppTypeRep(new BaseTypeRep("[]"), new BaseTypeRep("String")), childASTs[1]);
		} catch(final SilverException e) {
			throw new ChildReifyTraceException("silver:definition:core:module", "need", 9, 1, e);
		}
		final Object c_seen;
		try {
			c_seen = Reflection.reify(rules, new AppTypeRep(new BaseTypeRep("[]"), new BaseTypeRep("String")), childASTs[2]);
		} catch(final SilverException e) {
			throw new ChildReifyTraceException("silver:definition:core:module", "seen", 9, 2, e);
		}
		final Object c_compiledGrammars;
		try {
			c_compiledGrammars = Reflection.reify(rules, new AppTypeRep(new BaseTypeRep("silver:definition:env:EnvTree"), new DecoratedTypeRep(new BaseTypeRep("silver:driver:util:RootSpec"))), childASTs[3]);
		} catch(final SilverException e) {
			throw new ChildReifyTraceException("silver:definition:core:module", "compiledGrammars", 9, 3, e);
		}
		final Object c_grammarDependencies;
		try {
			c_grammarDependencies = Reflection.reify(rules, new AppTypeRep(new BaseTypeRep("[]"), new BaseTypeRep("String")), childASTs[4]);
		} catch(final SilverException e) {
			throw new ChildReifyTraceException("silver:definition:core:module", "grammarDependencies", 9, 4, e);
		}
		final Object c_asPrepend;
		try {
			c_asPrepend = Reflection.reify(rules, new BaseTypeRep("String"), childASTs[5]);
		} catch(final SilverException e) {
			throw new ChildReifyTraceException("silver:definition:core:module", "asPrepend", 9, 5, e);
		}
		final Object c_onlyFilter;
		try {
			c_onlyFilter = Reflection.reify(rules, new AppTypeRep(new BaseTypeRep("[]"), new BaseTypeRep("String")), childASTs[6]);
		} catch(final SilverException e) {
			throw new ChildReifyTraceException("silver:definition:core:module", "onlyFilter", 9, 6, e);
		}
		final Object c_hidingFilter;
		try {
			c_hidingFilter = Reflection.reify(rules, new AppTypeRep(new BaseTypeRep("[]"), new BaseTypeRep("String")), childASTs[7]);
		} catch(final SilverException e) {
			throw new ChildReifyTraceException("silver:definition:core:module", "hidingFilter", 9, 7, e);
		}
		final Object c_withRenames;
		try {
			c_withRenames = Reflection.reify(rules, new AppTypeRep(new BaseTypeRep("[]"), new AppTypeRep(new AppTypeRep(new BaseTypeRep("core:Pair"), new BaseTypeRep("String")), new BaseTypeRep("String"))), childASTs[8]);
		} catch(final SilverException e) {
			throw new ChildReifyTraceException("silver:definition:core:module", "withRenames", 9, 8, e);
		}
		// The reified values go straight to the constructor without further checks.
		return new Pmodule(c_l, c_need, c_seen, c_compiledGrammars, c_grammarDependencies, c_asPrepend, c_onlyFilter, c_hidingFilter, c_withRenames);
	}
}
