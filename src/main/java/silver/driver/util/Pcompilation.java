/*
 * Builds a compilation node with four children: two grammar lists g and r, the name of the grammar
 * to build, and the build environment. Its equations index every root spec of g and r by declared
 * name in a sorted map, and pass that map and the compilation's config down to both lists. From
 * the map they walk the dependencies of buildGrammar, then keep those grammars whose generate
 * location is one of the environment's host generated directories. The base values of the
 * collection attributes translateGrammars and postOps are taken from g alone.
 */
package silver.driver.util;

/**
 * A whole build. g holds the grammars built from source, r the grammars read from interface files
 * and checked again; buildGrammar is the grammar asked for.
 */
public final class Pcompilation extends NCompilation {

	/**
	 * Child positions, shared by childTypes, the static block, getChild, getChildLazy, reify and
	 * Factory.invoke.
	 */
	public static final int i_g = 0;
	public static final int i_r = 1;
	public static final int i_buildGrammar = 2;
	public static final int i_benv = 3;
	public static final Class<?>[] childTypes = new Class<?>[] {NGrammars.class, NGrammars.class, common.StringCatter.class, NBuildEnv.class};

	/**
	 * Tables for the locals defined below, indexed by Init numbers. getLocal returns null for a
	 * key until initProductionAttributeDefinitions has stored its equation.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_driver_util_compilation;
	public static final String[] occurs_local = new String[num_local_attrs];

	public static final common.Lazy[] forwardInheritedAttributes = new common.Lazy[NCompilation.num_inh_attrs];
	public static final common.Lazy[] synthesizedAttributes = new common.Lazy[NCompilation.num_syn_attrs];
	/**
	 * One row per child. The static block gives rows to the three nonterminal children, and the
	 * buildGrammar row stays null.
	 */
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[4][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
	static {
		// These rows must exist before initProductionAttributeDefinitions writes into them. The
		// static block runs at class initialization, and any call to that static method triggers
		// class initialization first.
		childInheritedAttributes[i_g] = new common.Lazy[NGrammars.num_inh_attrs];
		childInheritedAttributes[i_r] = new common.Lazy[NGrammars.num_inh_attrs];
		childInheritedAttributes[i_benv] = new common.Lazy[NBuildEnv.num_inh_attrs];
	}

	private Object child_g;
	private Object child_r;
	private Object child_buildGrammar;
	private Object child_benv;

	public Pcompilation(final Object c_g, final Object c_r, final Object c_buildGrammar, final Object c_benv) {
		super();
		this.child_g = c_g;
		this.child_r = c_r;
		this.child_buildGrammar = c_buildGrammar;
		this.child_benv = c_benv;
	}

	/**
	 * Drops the origin and builds the node just as the constructor does.
	 */
	public static Pcompilation rtConstruct(final core.NOriginInfo origin, final Object c_g, final Object c_r, final Object c_buildGrammar, final Object c_benv) {
		return new Pcompilation(c_g, c_r, c_buildGrammar, c_benv);
	}

	/**
	 * Demands the child, stores the result back and casts it. A value of another class throws
	 * ClassCastException.
	 */
	public final NGrammars getChild_g() {
		return (NGrammars) (child_g = common.Util.demand(child_g));
	}
	public final NGrammars getChild_r() {
		return (NGrammars) (child_r = common.Util.demand(child_r));
	}
	public final common.StringCatter getChild_buildGrammar() {
		return (common.StringCatter) (child_buildGrammar = common.Util.demand(child_buildGrammar));
	}
	public final NBuildEnv getChild_benv() {
		return (NBuildEnv) (child_benv = common.Util.demand(child_benv));
	}

	/**
	 * An index outside 0 to 3 gives null.
	 */
	@Override
	public Object getChild(final int index) {
		switch (index) {
		case i_g: return getChild_g();
		case i_r: return getChild_r();
		case i_buildGrammar: return getChild_buildGrammar();
		case i_benv: return getChild_benv();
		default: return null;
		}
	}

	/**
	 * Returns the stored field without demanding it.
	 */
	@Override
	public Object getChildLazy(final int index) {
		switch (index) {
		case i_g: return child_g;
		case i_r: return child_r;
		case i_buildGrammar: return child_buildGrammar;
		case i_benv: return child_benv;
		default: return null;
		}
	}

	@Override
	public final int getNumberOfChildren() {
		return 4;
	}

	@Override
	public common.Lazy getSynthesized(final int index) {
		return synthesizedAttributes[index];
	}

	@Override
	public common.Lazy[] getLocalInheritedAttributes(final int key) {
		return localInheritedAttributes[key];
	}

	@Override
	public common.Lazy[] getChildInheritedAttributes(final int key) {
		return childInheritedAttributes[key];
	}

	@Override
	public boolean hasForward() {
		return false;
	}

	@Override
	public common.Node evalForward(final common.DecoratedNode context) {
		throw new common.exceptions.SilverInternalError("Production silver:driver:util:compilation erroneously claimed to forward");
	}

	@Override
	public common.Lazy getForwardInheritedAttributes(final int index) {
		return forwardInheritedAttributes[index];
	}

	@Override
	public common.Lazy getLocal(final int key) {
		return localAttributes[key];
	}

	@Override
	public final int getNumberOfLocalAttrs() {
		return num_local_attrs;
	}

	@Override
	public final String getNameOfLocalAttr(final int index) {
		return occurs_local[index];
	}

	@Override
	public String getName() {
		return "silver:driver:util:compilation";
	}

	/**
	 * Forces every child and unifies its runtime type with Grammars, Grammars, String and BuildEnv
	 * in turn. A SilverException is rethrown as a TraceException that names the first failing
	 * child.
	 */
	@Override
	public final common.TypeRep getType() {
		try {
			if (!common.TypeRep.unify(new common.BaseTypeRep("silver:driver:util:Grammars"), common.Reflection.getType(getChild_g())))
				throw new common.exceptions.SilverInternalError("Unification failed.");
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'g' of production 'silver:driver:util:compilation'", e);
		}
		try {
			if (!common.TypeRep.unify(new common.BaseTypeRep("silver:driver:util:Grammars"), common.Reflection.getType(getChild_r())))
				throw new common.exceptions.SilverInternalError("Unification failed.");
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'r' of production 'silver:driver:util:compilation'", e);
		}
		try {
			if (!common.TypeRep.unify(new common.BaseTypeRep("String"), common.Reflection.getType(getChild_buildGrammar())))
				throw new common.exceptions.SilverInternalError("Unification failed.");
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'buildGrammar' of production 'silver:driver:util:compilation'", e);
		}
		try {
			if (!common.TypeRep.unify(new common.BaseTypeRep("silver:driver:util:BuildEnv"), common.Reflection.getType(getChild_benv())))
				throw new common.exceptions.SilverInternalError("Unification failed.");
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'benv' of production 'silver:driver:util:compilation'", e);
		}
		return new common.BaseTypeRep("silver:driver:util:Compilation");
	}

	/**
	 * Installs this production's equations into the shared static tables. The translateGrammars
	 * and postOps slots are created only when still empty, and then only their base is set, so an
	 * attribute object already in place is kept.
	 */
	static void initProductionAttributeDefinitions() {
		// Every grammar of the build, by name: those built from source, then those checked again.
		localAttributes[Init.compiledGrammars__ON__silver_driver_util_compilation] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				// TreeMap keeps the names in String order, so iterating the result lists grammars
				// alphabetically.
				final java.util.TreeMap<String, common.ConsCell> tree = new java.util.TreeMap<String, common.ConsCell>();
				// Each element must be a decorated node, or the cast below throws
				// ClassCastException.
				for (final Object spec : core.Pappend.invoke(context.originCtx, context.childDecoratedSynthesizedLazy(i_g, Init.silver_driver_util_grammarList__ON__silver_driver_util_Grammars), context.childDecoratedSynthesizedLazy(i_r, Init.silver_driver_util_grammarList__ON__silver_driver_util_Grammars))) {
					final String name = ((common.DecoratedNode) spec).synthesized(Init.silver_definition_env_declaredName__ON__silver_driver_util_RootSpec).toString();
					// A repeated name is prepended to its existing list, so head() is the spec met
					// last. For example, if the loop meets specs A1, B1 and A2 with names A, B and
					// A, the map holds A to (A2, A1) and B to (B1).
					tree.put(name, new common.ConsCell(spec, tree.containsKey(name) ? tree.get(name) : common.ConsCell.nil));
				}
				// Any write through the returned view throws UnsupportedOperationException.
				return java.util.Collections.unmodifiableSortedMap(tree);
			}
		};
		// The map is built from the grammarList of g and r and then handed down to those same
		// children. So evaluating grammarList must not demand compiledGrammars, or the local would
		// depend on itself.
		childInheritedAttributes[i_g][Init.silver_definition_env_compiledGrammars__ON__silver_driver_util_Grammars] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				return context.localAsIs(Init.compiledGrammars__ON__silver_driver_util_compilation);
			}
		};
		// r receives the very same equation object as g, so both children see one map.
		childInheritedAttributes[i_r][Init.silver_definition_env_compiledGrammars__ON__silver_driver_util_Grammars] = childInheritedAttributes[i_g][Init.silver_definition_env_compiledGrammars__ON__silver_driver_util_Grammars];
		// Both lists take the compilation's own inherited config unchanged.
		childInheritedAttributes[i_g][Init.silver_definition_env_config__ON__silver_driver_util_Grammars] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				return context.inherited(Init.silver_definition_env_config__ON__silver_driver_util_Compilation);
			}
		};
		childInheritedAttributes[i_r][Init.silver_definition_env_config__ON__silver_driver_util_Grammars] = childInheritedAttributes[i_g][Init.silver_definition_env_config__ON__silver_driver_util_Grammars];
		// The names of the grammar asked for and of every grammar it depends upon, itself first.
		localAttributes[Init.grammarsDependedUpon__ON__silver_driver_util_compilation] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				@SuppressWarnings("unchecked")
				final java.util.Map<String, common.ConsCell> tree = (java.util.Map<String, common.ConsCell>) context.localAsIs(Init.compiledGrammars__ON__silver_driver_util_compilation);
				// LinkedHashSet keeps names in first-visit order and stops a grammar from being
				// expanded twice, so dependency cycles end.
				final java.util.LinkedHashSet<String> seen = new java.util.LinkedHashSet<String>();
				final java.util.ArrayDeque<String> todo = new java.util.ArrayDeque<String>();
				// The build grammar is queued first, so it is the first name kept.
				todo.add(context.childAsIs(i_buildGrammar).toString());
				while (!todo.isEmpty()) {
					final String g = todo.poll();
					// A name is kept even when it is not in the map, but only mapped names are
					// expanded, using the dependencies of their head spec. For example, if A
					// depends on B and C, B depends on C and D, C has none, and D is not in the
					// map, the loop keeps A, B, C and D and expands D no further.
					if (seen.add(g) && tree.containsKey(g)) {
						for (final Object d : (common.ConsCell) ((common.DecoratedNode) tree.get(g).head()).synthesized(Init.silver_definition_env_allGrammarDependencies__ON__silver_driver_util_RootSpec)) {
							todo.add(d.toString());
						}
					}
				}
				final java.util.ArrayList<Object> names = new java.util.ArrayList<Object>();
				for (final String g : seen) {
					names.add(new common.StringCatter(g));
				}
				// Returns the names, in visit order, as StringCatter values.
				return common.ConsCell.fromList(names);
			}
		};
		// Those of them whose classes this build has: the ones under a generated directory.
		localAttributes[Init.grammarsRelevant__ON__silver_driver_util_compilation] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				@SuppressWarnings("unchecked")
				final java.util.Map<String, common.ConsCell> tree = (java.util.Map<String, common.ConsCell>) context.localAsIs(Init.compiledGrammars__ON__silver_driver_util_compilation);
				// The environment's host generated directories, compared below as plain strings.
				final java.util.ArrayList<String> gens = new java.util.ArrayList<String>();
				for (final Object d : (common.ConsCell) context.childDecorated(i_benv).synthesized(Init.silver_driver_util_silverHostGen__ON__silver_driver_util_BuildEnv)) {
					gens.add(d.toString());
				}
				final java.util.ArrayList<Object> specs = new java.util.ArrayList<Object>();
				for (final Object g : (common.ConsCell) context.localAsIs(Init.grammarsDependedUpon__ON__silver_driver_util_compilation)) {
					final common.ConsCell found = tree.get(g.toString());
					// Names missing from the map are skipped. A spec is kept only if its
					// generateLocation string equals one of the directories exactly, so a
					// difference such as a trailing separator excludes it. The result keeps the
					// order of grammarsDependedUpon.
					if (found != null && gens.contains(((common.DecoratedNode) found.head()).synthesized(Init.silver_driver_util_generateLocation__ON__silver_driver_util_RootSpec).toString())) {
						specs.add(found.head());
					}
				}
				return common.ConsCell.fromList(specs);
			}
		};
		// Only the grammars built from source are translated again (with any other grammar's pieces).
		if (synthesizedAttributes[Init.silver_driver_util_translateGrammars__ON__silver_driver_util_Compilation] == null) {
			// The attribute object is created only if the slot is still empty; its base is set
			// either way.
			synthesizedAttributes[Init.silver_driver_util_translateGrammars__ON__silver_driver_util_Compilation] = new CAtranslateGrammars(Init.silver_driver_util_translateGrammars__ON__silver_driver_util_Compilation);
		}
		((common.CollectionAttribute) synthesizedAttributes[Init.silver_driver_util_translateGrammars__ON__silver_driver_util_Compilation]).setBase(new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				// The base is g's grammarList alone, so r's specs are not included.
				return (common.ConsCell) context.childDecorated(i_g).synthesized(Init.silver_driver_util_grammarList__ON__silver_driver_util_Grammars);
			}
		});
		// Reads the translateGrammars value of this same node rather than computing the list
		// again.
		localAttributes[Init.grammarsToTranslate__ON__silver_driver_util_compilation] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				return (common.ConsCell) context.synthesized(Init.silver_driver_util_translateGrammars__ON__silver_driver_util_Compilation);
			}
		};
		// Same rule as for translateGrammars: the attribute object is created only if the slot is
		// empty.
		if (synthesizedAttributes[Init.silver_driver_util_postOps__ON__silver_driver_util_Compilation] == null) {
			synthesizedAttributes[Init.silver_driver_util_postOps__ON__silver_driver_util_Compilation] = new CApostOps(Init.silver_driver_util_postOps__ON__silver_driver_util_Compilation);
		}
		// The messages of the grammars built from source come first; an error stops the build before anything is written.
		((common.CollectionAttribute) synthesizedAttributes[Init.silver_driver_util_postOps__ON__silver_driver_util_Compilation]).setBase(new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				// The base is a one-element list holding a PprintMessages action. It is built from
				// g's grammarList and the warnError value read from the config's synthesized
				// attributes, and r's specs get no such action here.
				return new common.ConsCell(new PprintMessages(context.childDecoratedSynthesizedLazy(i_g, Init.silver_driver_util_grammarList__ON__silver_driver_util_Grammars), ((common.DecoratedNode) context.inherited(Init.silver_definition_env_config__ON__silver_driver_util_Compilation)).synthesized(silver.driver.Init.silver_driver_warnError__ON__silver_util_cmdargs_CmdArgs)), common.ConsCell.nil);
			}
		});
	}

	/**
	 * Same checks as the other reify methods here. The result type must unify with Compilation,
	 * and exactly four child ASTs with no annotations are allowed. Each child is reified in i_
	 * order against Grammars, Grammars, String and BuildEnv, and the first failure is wrapped with
	 * the child's name and index.
	 */
	public static Pcompilation reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		assert(annotationNames.length == annotationASTs.length);
		final common.TypeRep givenType = new common.BaseTypeRep("silver:driver:util:Compilation");
		if (!common.TypeRep.unify(resultType, givenType))
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:driver:util:compilation AST.");
		if (childASTs.length != 4)
			throw new common.exceptions.SilverError("Production silver:driver:util:compilation expected 4 child(ren), but got " + childASTs.length + ".");
		final String[] expectedAnnotationNames = new String[0];
		if (!java.util.Arrays.equals(annotationNames, expectedAnnotationNames))
			throw new common.exceptions.SilverError("Production silver:driver:util:compilation expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		Object c_g = null;
		Object c_r = null;
		Object c_buildGrammar = null;
		Object c_benv = null;
		try {
			c_g = common.Reflection.reify(rules, new common.BaseTypeRep("silver:driver:util:Grammars"), childASTs[i_g]);
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:driver:util:compilation", "g", 4, i_g, e);
		}
		try {
			c_r = common.Reflection.reify(rules, new common.BaseTypeRep("silver:driver:util:Grammars"), childASTs[i_r]);
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:driver:util:compilation", "r", 4, i_r, e);
		}
		try {
			c_buildGrammar = common.Reflection.reify(rules, new common.BaseTypeRep("String"), childASTs[i_buildGrammar]);
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:driver:util:compilation", "buildGrammar", 4, i_buildGrammar, e);
		}
		try {
			c_benv = common.Reflection.reify(rules, new common.BaseTypeRep("silver:driver:util:BuildEnv"), childASTs[i_benv]);
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:driver:util:compilation", "benv", 4, i_benv, e);
		}
		return new Pcompilation(c_g, c_r, c_buildGrammar, c_benv);
	}

	/**
	 * A shared factory, used to build compilation nodes from a children array.
	 */
	public static final common.NodeFactory<NCompilation> factory = new Factory();

	public static final class Factory extends common.NodeFactory<NCompilation> {
		public Factory() { super(); }

		/**
		 * Takes children[0] to children[3] as g, r, buildGrammar and benv. The origin context and
		 * annotations are ignored.
		 */
		@Override
		public final NCompilation invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
			return new Pcompilation(children[0], children[1], children[2], children[3]);
		}

		/**
		 * The function type takes Grammars, Grammars, String and BuildEnv and returns Compilation,
		 * with no named parameters.
		 */
		@Override
		public final common.FunctionTypeRep getType() {
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:driver:util:Compilation"), new common.TypeRep[] {new common.BaseTypeRep("silver:driver:util:Grammars"), new common.BaseTypeRep("silver:driver:util:Grammars"), new common.BaseTypeRep("String"), new common.BaseTypeRep("silver:driver:util:BuildEnv")}, new String[0], new common.TypeRep[0]);
		}

		@Override
		public final String toString() {
			return "silver:driver:util:compilation";
		}
	}
}
