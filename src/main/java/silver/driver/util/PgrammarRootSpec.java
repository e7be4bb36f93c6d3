/*
 * Each parsed Root is decorated with the grammar name, a shared environment, the compiled-grammar
 * map, the configuration and the full dependency list, and the grammar's attributes are then read
 * back from those decorated Roots. The decorated Roots form the local decRoots, and most
 * synthesized attributes are drawn from it through allOf; nub drops repeated entries for
 * moduleNames, exportedGrammars and optionalGrammars. These values feed one another lazily: the
 * environment given to each Root comes from defs and occursDefs, which come from the same Roots.
 * allGrammarDependencies walks the compiledGrammars map, and interfaceItems packs the results into
 * a list.
 */
package silver.driver.util;

/**
 * A grammar built from its source files: the parsed roots, its name, its directory and the
 * generated directory it is built into, and the time of its newest source file.
 */
public final class PgrammarRootSpec extends NRootSpec {

	/**
	 * Child indices, in the order that the constructor, Factory and reify take the children.
	 */
	public static final int i_roots = 0;
	public static final int i_grammarName = 1;
	public static final int i_grammarSource = 2;
	public static final int i_generateLocation = 3;
	public static final int i_grammarTime = 4;
	/**
	 * Declared class for each child by the indices above: a list, three strings and an Integer.
	 */
	public static final Class<?>[] childTypes = new Class<?>[] {core.NList.class, common.StringCatter.class, common.StringCatter.class, common.StringCatter.class, Integer.class};

	public static final int num_local_attrs = Init.count_local__ON__silver_driver_util_grammarRootSpec;
	public static final String[] occurs_local = new String[num_local_attrs];

	public static final common.Lazy[] forwardInheritedAttributes = new common.Lazy[NRootSpec.num_inh_attrs];
	public static final common.Lazy[] synthesizedAttributes = new common.Lazy[NRootSpec.num_syn_attrs];
	/**
	 * Five slots, one per child, none filled here; the Roots get their inherited attributes inside
	 * decRoots instead, so getChildInheritedAttributes returns null for each child.
	 */
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[5][];
	/**
	 * Holds the decRoots definition at its Init index; like the other tables, it is shared by all
	 * instances.
	 */
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];

	private Object child_roots;
	private Object child_grammarName;
	private Object child_grammarSource;
	private Object child_generateLocation;
	private Object child_grammarTime;

	public PgrammarRootSpec(final Object c_roots, final Object c_grammarName, final Object c_grammarSource, final Object c_generateLocation, final Object c_grammarTime) {
		super();
		this.child_roots = c_roots;
		this.child_grammarName = c_grammarName;
		this.child_grammarSource = c_grammarSource;
		this.child_generateLocation = c_generateLocation;
		this.child_grammarTime = c_grammarTime;
	}

	public static PgrammarRootSpec rtConstruct(final core.NOriginInfo origin, final Object c_roots, final Object c_grammarName, final Object c_grammarSource, final Object c_generateLocation, final Object c_grammarTime) {
		return new PgrammarRootSpec(c_roots, c_grammarName, c_grammarSource, c_generateLocation, c_grammarTime);
	}

	public final common.ConsCell getChild_roots() {
		// Each getter stores the demanded value back into its field and casts it; a value of
		// another class throws ClassCastException.
		return (common.ConsCell) (child_roots = common.Util.demand(child_roots));
	}
	public final common.StringCatter getChild_grammarName() {
		return (common.StringCatter) (child_grammarName = common.Util.demand(child_grammarName));
	}
	public final common.StringCatter getChild_grammarSource() {
		return (common.StringCatter) (child_grammarSource = common.Util.demand(child_grammarSource));
	}
	public final common.StringCatter getChild_generateLocation() {
		return (common.StringCatter) (child_generateLocation = common.Util.demand(child_generateLocation));
	}
	public final Integer getChild_grammarTime() {
		return (Integer) (child_grammarTime = common.Util.demand(child_grammarTime));
	}

	@Override
	public Object getChild(final int index) {
		switch (index) {
		case i_roots: return getChild_roots();
		case i_grammarName: return getChild_grammarName();
		case i_grammarSource: return getChild_grammarSource();
		case i_generateLocation: return getChild_generateLocation();
		case i_grammarTime: return getChild_grammarTime();
		// Indices outside 0 to 4 give null.
		default: return null;
		}
	}

	@Override
	public Object getChildLazy(final int index) {
		switch (index) {
		case i_roots: return child_roots;
		case i_grammarName: return child_grammarName;
		case i_grammarSource: return child_grammarSource;
		case i_generateLocation: return child_generateLocation;
		case i_grammarTime: return child_grammarTime;
		default: return null;
		}
	}

	@Override
	public final int getNumberOfChildren() {
		return 5;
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
		// Reached only if a caller ignores hasForward, which is always false here.
		throw new common.exceptions.SilverInternalError("Production silver:driver:util:grammarRootSpec erroneously claimed to forward");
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
		return "silver:driver:util:grammarRootSpec";
	}

	@Override
	public final common.TypeRep getType() {
		try {
			// Each child is demanded and its runtime type is unified with the declared one, in
			// child order; the first failure aborts with a TraceException that names that child.
			if (!common.TypeRep.unify(new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.BaseTypeRep("silver:definition:core:Root")), common.Reflection.getType(getChild_roots())))
				throw new common.exceptions.SilverInternalError("Unification failed.");
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'roots' of production 'silver:driver:util:grammarRootSpec'", e);
		}
		try {
			if (!common.TypeRep.unify(new common.BaseTypeRep("String"), common.Reflection.getType(getChild_grammarName())))
				throw new common.exceptions.SilverInternalError("Unification failed.");
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'grammarName' of production 'silver:driver:util:grammarRootSpec'", e);
		}
		try {
			if (!common.TypeRep.unify(new common.BaseTypeRep("String"), common.Reflection.getType(getChild_grammarSource())))
				throw new common.exceptions.SilverInternalError("Unification failed.");
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'grammarSource' of production 'silver:driver:util:grammarRootSpec'", e);
		}
		try {
			if (!common.TypeRep.unify(new common.BaseTypeRep("String"), common.Reflection.getType(getChild_generateLocation())))
				throw new common.exceptions.SilverInternalError("Unification failed.");
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'generateLocation' of production 'silver:driver:util:grammarRootSpec'", e);
		}
		try {
			if (!common.TypeRep.unify(new common.BaseTypeRep("Integer"), common.Reflection.getType(getChild_grammarTime())))
				throw new common.exceptions.SilverInternalError("Unification failed.");
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'grammarTime' of production 'silver:driver:util:grammarRootSpec'", e);
		}
		// Returned only after all five checks pass.
		return new common.BaseTypeRep("silver:driver:util:RootSpec");
	}

	static void initProductionAttributeDefinitions() {
		synthesizedAttributes[Init.silver_definition_env_declaredName__ON__silver_driver_util_RootSpec] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				// declaredName is the grammarName child itself, cast to StringCatter;
				// grammarSource and generateLocation below are passed through the same way.
				return (common.StringCatter) context.childAsIs(i_grammarName);
			}
		};
		synthesizedAttributes[Init.silver_driver_util_grammarSource__ON__silver_driver_util_RootSpec] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				return (common.StringCatter) context.childAsIs(i_grammarSource);
			}
		};
		synthesizedAttributes[Init.silver_driver_util_generateLocation__ON__silver_driver_util_RootSpec] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				return (common.StringCatter) context.childAsIs(i_generateLocation);
			}
		};
		synthesizedAttributes[Init.silver_driver_util_grammarTime__ON__silver_driver_util_RootSpec] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				// grammarTime is passed through unchanged as an Integer.
				return (Integer) context.childAsIs(i_grammarTime);
			}
		};
		// Each file of the grammar, decorated: its environment holds the grammar's own declarations (each file adds what it imports).
		localAttributes[Init.decRoots__ON__silver_driver_util_grammarRootSpec] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				// Decorated Roots are collected in the order of the roots child and turned back
				// into a list at the end.
				final java.util.ArrayList<Object> decorated = new java.util.ArrayList<Object>();
				// Each element must be an NRoot; it is decorated with this RootSpec node as its
				// parent.
				for (final Object r : (common.ConsCell) context.childAsIs(i_roots)) {
					// The index array and the Lazy array are matched by position: grammarName,
					// env, compiledGrammars, config and grammarDependencies, in that order. Adding
					// an attribute means adding to both arrays at the same place.
					decorated.add(((silver.definition.core.NRoot) r).decorate(context, common.Util.populateInh(silver.definition.core.NRoot.num_inh_attrs,
						new int[] {silver.definition.core.Init.silver_definition_core_grammarName__ON__silver_definition_core_Root, silver.definition.core.Init.silver_definition_env_env__ON__silver_definition_core_Root, silver.definition.core.Init.silver_definition_env_compiledGrammars__ON__silver_definition_core_Root, silver.definition.core.Init.silver_definition_env_config__ON__silver_definition_core_Root, silver.definition.core.Init.silver_definition_core_grammarDependencies__ON__silver_definition_core_Root},
						new common.Lazy[] {new common.Lazy() {
							@Override
							public final Object eval(final common.DecoratedNode c) {
								// Each Lazy ignores its own argument c and reads from the
								// enclosing RootSpec context, so every Root sees the same
								// grammar-level values.
								return context.childAsIs(i_grammarName);
							}
						}, new common.Lazy() {
							@Override
							public final Object eval(final common.DecoratedNode c) {
								final common.OriginContext originCtx = context.originCtx;
								// PnewScopeEnv takes this node's defs and an empty env, and
								// PoccursEnv layers occursDefs over the result. defs and
								// occursDefs come from the very Roots being decorated here, so
								// this works only because the values are passed lazily; if a
								// Root's defs needed this env, the value would depend on itself.
								return silver.definition.env.PoccursEnv.invoke(originCtx, context.contextSynthesizedLazy(Init.silver_definition_env_occursDefs__ON__silver_driver_util_RootSpec),
									silver.definition.env.PnewScopeEnv.invoke(originCtx, context.contextSynthesizedLazy(Init.silver_definition_env_defs__ON__silver_driver_util_RootSpec), silver.definition.env.PemptyEnv.invoke(originCtx)));
							}
						}, new common.Lazy() {
							@Override
							public final Object eval(final common.DecoratedNode c) {
								// compiledGrammars and config are handed on unchanged from what
								// this RootSpec inherited.
								return context.inherited(Init.silver_definition_env_compiledGrammars__ON__silver_driver_util_RootSpec);
							}
						}, new common.Lazy() {
							@Override
							public final Object eval(final common.DecoratedNode c) {
								return context.inherited(Init.silver_definition_env_config__ON__silver_driver_util_RootSpec);
							}
						}, new common.Lazy() {
							@Override
							public final Object eval(final common.DecoratedNode c) {
								// Every Root gets the transitive list from allGrammarDependencies,
								// not only its own imports; that attribute in turn reads
								// moduleNames and optionalGrammars from these same Roots.
								return context.synthesized(Init.silver_definition_env_allGrammarDependencies__ON__silver_driver_util_RootSpec);
							}
						}})));
				}
				// The list follows the order of the roots; allOf and the readers below cast each
				// element to DecoratedNode.
				return common.ConsCell.fromList(decorated);
			}
		};
		synthesizedAttributes[Init.silver_definition_env_moduleNames__ON__silver_driver_util_RootSpec] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				// nub removes duplicates across files and keeps the first occurrence; condBuild,
				// defs and occursDefs below keep every entry.
				return nub(allOf(context, silver.definition.core.Init.silver_definition_env_moduleNames__ON__silver_definition_core_Root));
			}
		};
		synthesizedAttributes[Init.silver_definition_env_exportedGrammars__ON__silver_driver_util_RootSpec] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				return nub(allOf(context, silver.definition.core.Init.silver_definition_env_exportedGrammars__ON__silver_definition_core_Root));
			}
		};
		synthesizedAttributes[Init.silver_definition_env_optionalGrammars__ON__silver_driver_util_RootSpec] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				return nub(allOf(context, silver.definition.core.Init.silver_definition_env_optionalGrammars__ON__silver_definition_core_Root));
			}
		};
		synthesizedAttributes[Init.silver_definition_env_condBuild__ON__silver_driver_util_RootSpec] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				return allOf(context, silver.definition.core.Init.silver_definition_env_condBuild__ON__silver_definition_core_Root);
			}
		};
		synthesizedAttributes[Init.silver_definition_env_defs__ON__silver_driver_util_RootSpec] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				return allOf(context, silver.definition.core.Init.silver_definition_env_defs__ON__silver_definition_core_Root);
			}
		};
		synthesizedAttributes[Init.silver_definition_env_occursDefs__ON__silver_driver_util_RootSpec] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				return allOf(context, silver.definition.core.Init.silver_definition_env_occursDefs__ON__silver_definition_core_Root);
			}
		};
		synthesizedAttributes[Init.silver_langutil_errors__ON__silver_driver_util_RootSpec] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				// All Roots' errors come first, in file order, followed by what grammarWarnings
				// returns for the decorated Roots.
				return common.AppendCell.append(allOf(context, silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_Root), silver.analysis.warnings.flow.Init.grammarWarnings(context, (common.ConsCell) context.localAsIs(Init.decRoots__ON__silver_driver_util_grammarRootSpec)));
			}
		};
		synthesizedAttributes[Init.silver_definition_core_jarName__ON__silver_driver_util_RootSpec] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				// Scans the Roots in file order and returns the first jarName that is a just; with
				// no such Root, or no Roots at all, the result is nothing. For example, Roots
				// yielding nothing, just("a.jar") and just("b.jar") give just("a.jar").
				for (final Object r : (common.ConsCell) context.localAsIs(Init.decRoots__ON__silver_driver_util_grammarRootSpec)) {
					// The Maybe is decorated with a null inherited array only so that isJust can
					// be read; the undecorated value is what gets returned.
					final common.DecoratedNode m = ((core.NMaybe) ((common.DecoratedNode) r).synthesized(silver.definition.core.Init.silver_definition_core_jarName__ON__silver_definition_core_Root)).decorate(context, (common.Lazy[]) null);
					if (((Boolean) m.synthesized(core.Init.core_isJust__ON__core_Maybe)).booleanValue()) {
						return m.undecorate();
					}
				}
				return new core.Pnothing();
			}
		};
		// Every grammar that this one depends upon, through the grammars that those depend upon.
		synthesizedAttributes[Init.silver_definition_env_allGrammarDependencies__ON__silver_driver_util_RootSpec] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				// compiledGrammars must be a map from grammar name to a list whose head is a
				// decorated RootSpec; the cast is unchecked, so a wrong value fails only when it
				// is read.
				@SuppressWarnings("unchecked")
				final java.util.Map<String, common.ConsCell> tree = (java.util.Map<String, common.ConsCell>) context.inherited(Init.silver_definition_env_compiledGrammars__ON__silver_driver_util_RootSpec);
				final String self = context.childAsIs(i_grammarName).toString();
				final java.util.LinkedHashSet<String> seen = new java.util.LinkedHashSet<String>();
				final java.util.ArrayDeque<Object> todo = new java.util.ArrayDeque<Object>();
				// The walk starts from this grammar's own moduleNames, then its optionalGrammars.
				todo.add(context.synthesized(Init.silver_definition_env_moduleNames__ON__silver_driver_util_RootSpec));
				todo.add(context.synthesized(Init.silver_definition_env_optionalGrammars__ON__silver_driver_util_RootSpec));
				while (!todo.isEmpty()) {
					for (final Object g : (common.ConsCell) todo.poll()) {
						final common.ConsCell found = tree.get(g.toString());
						// Order matters here. The self check comes first, so this grammar is never
						// listed; seen.add records a name even when the map has no entry for it;
						// only names that are both new and found get expanded, so each expands at
						// most once and cyclic imports end. For example, if A imports B and B
						// imports C and A, scanning [B] adds B and queues [C, A]; C is added and A
						// is skipped, giving [B, C].
						if (!g.toString().equals(self) && seen.add(g.toString()) && found != null) {
							// Expansion reads the found grammar's moduleNames and optionalGrammars
							// through the decorated head of its list.
							todo.add(((common.DecoratedNode) found.head()).synthesized(Init.silver_definition_env_moduleNames__ON__silver_driver_util_RootSpec));
							todo.add(((common.DecoratedNode) found.head()).synthesized(Init.silver_definition_env_optionalGrammars__ON__silver_driver_util_RootSpec));
						}
					}
				}
				final java.util.ArrayList<Object> names = new java.util.ArrayList<Object>();
				// Names are returned as StringCatter values in discovery order.
				for (final String g : seen) {
					names.add(new common.StringCatter(g));
				}
				return common.ConsCell.fromList(names);
			}
		};
		// What is written to the grammar's interface file.
		synthesizedAttributes[Init.silver_driver_util_interfaceItems__ON__silver_driver_util_RootSpec] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				// Thirteen items in a fixed order: the children go in as is, most others are this
				// node's attributes, and the flow definitions are computed from decRoots.
				final Object[] items = new Object[] {
					new PdeclaredNameInterfaceItem(context.childAsIs(i_grammarName)),
					new PgrammarSourceInterfaceItem(context.childAsIs(i_grammarSource)),
					new PgrammarTimeInterfaceItem(context.childAsIs(i_grammarTime)),
					new PmoduleNamesInterfaceItem(context.synthesized(Init.silver_definition_env_moduleNames__ON__silver_driver_util_RootSpec)),
					new PallDepsInterfaceItem(context.synthesized(Init.silver_definition_env_allGrammarDependencies__ON__silver_driver_util_RootSpec)),
					new PdefsInterfaceItem(context.synthesized(Init.silver_definition_env_defs__ON__silver_driver_util_RootSpec)),
					new PoccursDefsInterfaceItem(context.synthesized(Init.silver_definition_env_occursDefs__ON__silver_driver_util_RootSpec)),
					new PexportedGrammarsInterfaceItem(context.synthesized(Init.silver_definition_env_exportedGrammars__ON__silver_driver_util_RootSpec)),
					new PoptionalGrammarsInterfaceItem(context.synthesized(Init.silver_definition_env_optionalGrammars__ON__silver_driver_util_RootSpec)),
					new PcondBuildInterfaceItem(context.synthesized(Init.silver_definition_env_condBuild__ON__silver_driver_util_RootSpec)),
					new silver.definition.concrete_syntax.PsyntaxAstInterfaceItem(context.synthesized(silver.definition.concrete_syntax.Init.silver_definition_concrete_syntax_syntaxAst__ON__silver_driver_util_RootSpec)),
					new silver.definition.concrete_syntax.PparserSpecsInterfaceItem(context.synthesized(silver.definition.concrete_syntax.Init.silver_definition_concrete_syntax_parserSpecs__ON__silver_driver_util_RootSpec)),
					new silver.definition.flow.env.PflowDefsInterfaceItem(silver.definition.flow.env.Init.grammarFlowDefs((common.ConsCell) context.localAsIs(Init.decRoots__ON__silver_driver_util_grammarRootSpec)))};
				Object result = new PnilInterfaceItem();
				// Consing from the last item back to the first keeps the array order: for items a,
				// b, c the loop builds cons(c, nil), then cons(b, …), then cons(a, …), giving [a,
				// b, c].
				for (int i = items.length - 1; i >= 0; i--) {
					result = new PconsInterfaceItem(items[i], result);
				}
				return result;
			}
		};
		// A grammar built from source is checked already.
		if (synthesizedAttributes[Init.silver_driver_util_recheckGrammars__ON__silver_driver_util_RootSpec] == null) {
			// Created only when the slot is empty, so an instance stored earlier is kept with what
			// it already holds; a non-null slot must be a CollectionAttribute for the cast below.
			synthesizedAttributes[Init.silver_driver_util_recheckGrammars__ON__silver_driver_util_RootSpec] = new CArecheckGrammars(Init.silver_driver_util_recheckGrammars__ON__silver_driver_util_RootSpec);
		}
		((common.CollectionAttribute) synthesizedAttributes[Init.silver_driver_util_recheckGrammars__ON__silver_driver_util_RootSpec]).setBase(new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				// The base value is the empty list.
				return common.ConsCell.nil;
			}
		});
	}

	// The list attribute of every file of the grammar, in file order.
	public static common.ConsCell allOf(final common.DecoratedNode context, final int attr) {
		// Flattens the Roots' values into one list: Roots giving [a, b] and [c] yield [a, b, c],
		// and no Roots yield an empty list. attr must be an index on Root whose value is a
		// ConsCell.
		final java.util.ArrayList<Object> all = new java.util.ArrayList<Object>();
		for (final Object r : (common.ConsCell) context.localAsIs(Init.decRoots__ON__silver_driver_util_grammarRootSpec)) {
			for (final Object x : (common.ConsCell) ((common.DecoratedNode) r).synthesized(attr)) {
				all.add(x);
			}
		}
		return common.ConsCell.fromList(all);
	}

	private static common.ConsCell nub(final common.ConsCell l) {
		// Keyed by toString, so distinct objects with the same text count as duplicates; the first
		// one seen is kept and insertion order is preserved. For example, ["a", "b", "a"] becomes
		// ["a", "b"].
		final java.util.LinkedHashMap<String, Object> seen = new java.util.LinkedHashMap<String, Object>();
		for (final Object x : l) {
			seen.putIfAbsent(x.toString(), x);
		}
		return common.ConsCell.fromList(new java.util.ArrayList<Object>(seen.values()));
	}

	public static PgrammarRootSpec reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		assert(annotationNames.length == annotationASTs.length);
		final common.TypeRep givenType = new common.BaseTypeRep("silver:driver:util:RootSpec");
		if (!common.TypeRep.unify(resultType, givenType))
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:driver:util:grammarRootSpec AST.");
		// Besides a result type that unifies with RootSpec, exactly five child ASTs and no
		// annotations are required.
		if (childASTs.length != 5)
			throw new common.exceptions.SilverError("Production silver:driver:util:grammarRootSpec expected 5 child(ren), but got " + childASTs.length + ".");
		final String[] expectedAnnotationNames = new String[0];
		if (!java.util.Arrays.equals(annotationNames, expectedAnnotationNames))
			throw new common.exceptions.SilverError("Production silver:driver:util:grammarRootSpec expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		Object c_roots = null;
		Object c_grammarName = null;
		Object c_grammarSource = null;
		Object c_generateLocation = null;
		Object c_grammarTime = null;
		// Children are reified one at a time in index order against their declared types; the
		// first failure is wrapped with the child's name, the count 5 and its index, and later
		// children are not tried.
		try {
			c_roots = common.Reflection.reify(rules, new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.BaseTypeRep("silver:definition:core:Root")), childASTs[i_roots]);
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:driver:util:grammarRootSpec", "roots", 5, i_roots, e);
		}
		try {
			c_grammarName = common.Reflection.reify(rules, new common.BaseTypeRep("String"), childASTs[i_grammarName]);
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:driver:util:grammarRootSpec", "grammarName", 5, i_grammarName, e);
		}
		try {
			c_grammarSource = common.Reflection.reify(rules, new common.BaseTypeRep("String"), childASTs[i_grammarSource]);
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:driver:util:grammarRootSpec", "grammarSource", 5, i_grammarSource, e);
		}
		try {
			c_generateLocation = common.Reflection.reify(rules, new common.BaseTypeRep("String"), childASTs[i_generateLocation]);
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:driver:util:grammarRootSpec", "generateLocation", 5, i_generateLocation, e);
		}
		try {
			c_grammarTime = common.Reflection.reify(rules, new common.BaseTypeRep("Integer"), childASTs[i_grammarTime]);
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:driver:util:grammarRootSpec", "grammarTime", 5, i_grammarTime, e);
		}
		return new PgrammarRootSpec(c_roots, c_grammarName, c_grammarSource, c_generateLocation, c_grammarTime);
	}

	public static final common.NodeFactory<NRootSpec> factory = new Factory();

	public static final class Factory extends common.NodeFactory<NRootSpec> {
		public Factory() { super(); }

		@Override
		public final NRootSpec invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// Children are taken by position in child index order; an array shorter than five
			// throws ArrayIndexOutOfBoundsException.
			return new PgrammarRootSpec(children[0], children[1], children[2], children[3], children[4]);
		}

		@Override
		public final common.FunctionTypeRep getType() {
			// Function type [Root] × String × String × String × Integer → RootSpec, with no
			// annotations.
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:driver:util:RootSpec"), new common.TypeRep[] {new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.BaseTypeRep("silver:definition:core:Root")), new common.BaseTypeRep("String"), new common.BaseTypeRep("String"), new common.BaseTypeRep("String"), new common.BaseTypeRep("Integer")}, new String[0], new common.TypeRep[0]);
		}

		@Override
		public final String toString() {
			return "silver:driver:util:grammarRootSpec";
		}
	}
}
