/*
 * Defines the Env production that pushes a new innermost scope, built from a list of Def values d,
 * onto an existing decorated Env e. For each of the seven tree attributes, it pairs a scope built
 * from the defs with the same attribute of e. The four list-shaped trees get a new ConsCell whose
 * head is PoneEnvScope of a PbuildTree. The three scope-shaped trees go through PconsEnvScope
 * after PmapFullnameDcls. Every part is deferred in a thunk or read lazily from e, so nothing in d
 * is decorated until a tree is demanded. listOf gathers one list attribute from every Def in d,
 * and reify and Factory build the production from an AST or a child array.
 */
package silver.definition.env;

public final class Pi_newScopeEnv extends NEnv {

	/**
	 * Child slots: 0 is the list of defs and 1 is the decorated parent Env. The order matches
	 * childTypes, reify and Factory.invoke.
	 */
	public static final int i_d = 0;
	public static final int i_e = 1;
	public static final Class<?>[] childTypes = {common.ConsCell.class, common.DecoratedNode.class};

	public static final int num_local_attrs = Init.count_local__ON__silver_definition_env_i_newScopeEnv;
	public static final String[] occurs_local = new String[num_local_attrs];

	public static final common.Lazy[] forwardInheritedAttributes = new common.Lazy[NEnv.num_inh_attrs];
	public static final common.Lazy[] synthesizedAttributes = new common.Lazy[NEnv.num_syn_attrs];
	/**
	 * Two rows, one per child. No row is given an array here, so neither child gets inherited
	 * attributes from this table.
	 */
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[2][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
	/**
	 * Either field may hold an unevaluated value until a getter demands it.
	 */
	private Object child_d;
	private Object child_e;

	public Pi_newScopeEnv(final Object c_d, final Object c_e) {
		super();
		this.child_d = c_d;
		this.child_e = c_e;
	}

	/**
	 * The origin argument is not used.
	 */
	public static Pi_newScopeEnv rtConstruct(final core.NOriginInfo origin, final Object c_d, final Object c_e) {
		return new Pi_newScopeEnv(c_d, c_e);
	}

	public final common.ConsCell getChild_d() {
		// Demands the value and stores it back, so it is evaluated at most once through this
		// getter.
		return (common.ConsCell) (this.child_d = common.Util.demand(this.child_d));
	}
	public final common.DecoratedNode getChild_e() {
		return (common.DecoratedNode) (this.child_e = common.Util.demand(this.child_e));
	}

	@Override
	public Object getChild(final int index) {
		switch(index) {
		case i_d: return getChild_d();
		case i_e: return getChild_e();
		default: return null;
		}
	}

	@Override
	public Object getChildLazy(final int index) {
		switch(index) {
		case i_d: return child_d;
		case i_e: return child_e;
		default: return null;
		}
	}

	@Override
	public final int getNumberOfChildren() {
		return 2;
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
	public final boolean hasForward() {
		return false;
	}

	@Override
	public final common.Node evalForward(final common.DecoratedNode context) {
		throw new common.exceptions.SilverInternalError("Production silver:definition:env:i_newScopeEnv erroneously claimed to forward");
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
		return "silver:definition:env:i_newScopeEnv";
	}

	/**
	 * Forces both children in order to check them against [Def] and Decorated Env. A failed
	 * unification is wrapped with the name of the child that failed.
	 */
	@Override
	public final common.TypeRep getType() {
		try {
			if(!common.TypeRep.unify(new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.BaseTypeRep("silver:definition:env:Def")), common.Reflection.getType(getChild_d()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'd' of production 'silver:definition:env:i_newScopeEnv'", e);
		}
		try {
			if(!common.TypeRep.unify(new common.DecoratedTypeRep(new common.BaseTypeRep("silver:definition:env:Env")), common.Reflection.getType(getChild_e()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'e' of production 'silver:definition:env:i_newScopeEnv'", e);
		}
		// Reached only when both children check, and the result is always Env.
		return new common.BaseTypeRep("silver:definition:env:Env");
	}

	/**
	 * Must run before any Env attribute is demanded on this production.
	 */
	static void initProductionAttributeDefinitions() {
		synthesizedAttributes[Init.silver_definition_env_typeTree__ON__silver_definition_env_Env] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				// Builds a list of scopes with the innermost first. For example, newScopeEnv(d2,
				// newScopeEnv(d1, emptyEnv)) gives [scope(d2), scope(d1)], ending in the nil from
				// Pi_emptyEnv. The head thunk defers building the scope, and the tail is e's
				// typeTree, read lazily.
				return new common.ConsCell(new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
					public final Object eval() {
						return PoneEnvScope.invoke(originCtx, new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
							public final Object eval() {
								// listOf runs only when the head scope is forced, and it decorates
								// every Def in d at that point.
								return PbuildTree.invoke(originCtx, listOf(context, Init.silver_definition_env_typeList__ON__silver_definition_env_Def));
							}
						}));
					}
				}), context.childAsIsSynthesizedLazy(i_e, Init.silver_definition_env_typeTree__ON__silver_definition_env_Env));
			}
		};
		synthesizedAttributes[Init.silver_definition_env_valueTree__ON__silver_definition_env_Env] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				// Same shape as typeTree, but built from each Def's valueList and e's valueTree.
				// Lookups such as getValueDclAll search this tree.
				return new common.ConsCell(new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
					public final Object eval() {
						return PoneEnvScope.invoke(originCtx, new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
							public final Object eval() {
								return PbuildTree.invoke(originCtx, listOf(context, Init.silver_definition_env_valueList__ON__silver_definition_env_Def));
							}
						}));
					}
				}), context.childAsIsSynthesizedLazy(i_e, Init.silver_definition_env_valueTree__ON__silver_definition_env_Env));
			}
		};
		synthesizedAttributes[Init.silver_definition_env_attrTree__ON__silver_definition_env_Env] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				// Same shape, built from each Def's attrList on top of e's attrTree.
				return new common.ConsCell(new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
					public final Object eval() {
						return PoneEnvScope.invoke(originCtx, new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
							public final Object eval() {
								return PbuildTree.invoke(originCtx, listOf(context, Init.silver_definition_env_attrList__ON__silver_definition_env_Def));
							}
						}));
					}
				}), context.childAsIsSynthesizedLazy(i_e, Init.silver_definition_env_attrTree__ON__silver_definition_env_Env));
			}
		};
		synthesizedAttributes[Init.silver_definition_env_prodsForNtTree__ON__silver_definition_env_Env] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				// Same shape, built from each Def's prodsForNtList on top of e's prodsForNtTree.
				return new common.ConsCell(new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
					public final Object eval() {
						return PoneEnvScope.invoke(originCtx, new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
							public final Object eval() {
								return PbuildTree.invoke(originCtx, listOf(context, Init.silver_definition_env_prodsForNtList__ON__silver_definition_env_Def));
							}
						}));
					}
				}), context.childAsIsSynthesizedLazy(i_e, Init.silver_definition_env_prodsForNtTree__ON__silver_definition_env_Env));
			}
		};
		synthesizedAttributes[Init.silver_definition_env_instTree__ON__silver_definition_env_Env] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				// Scope-shaped tree: the defs' instList items pass through PmapFullnameDcls before
				// the tree is built, and the new scope is joined to e's instTree with
				// PconsEnvScope rather than ConsCell.
				return PconsEnvScope.invoke(originCtx, new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
					public final Object eval() {
						return PbuildTree.invoke(originCtx, PmapFullnameDcls.invoke(originCtx, listOf(context, Init.silver_definition_env_instList__ON__silver_definition_env_Def)));
					}
				}), context.childAsIsSynthesizedLazy(i_e, Init.silver_definition_env_instTree__ON__silver_definition_env_Env));
			}
		};
		synthesizedAttributes[Init.silver_definition_env_prodOccursTree__ON__silver_definition_env_Env] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				// Same as instTree, but for prodOccursList and e's prodOccursTree.
				return PconsEnvScope.invoke(originCtx, new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
					public final Object eval() {
						return PbuildTree.invoke(originCtx, PmapFullnameDcls.invoke(originCtx, listOf(context, Init.silver_definition_env_prodOccursList__ON__silver_definition_env_Def)));
					}
				}), context.childAsIsSynthesizedLazy(i_e, Init.silver_definition_env_prodOccursTree__ON__silver_definition_env_Env));
			}
		};
		synthesizedAttributes[Init.silver_definition_env_occursTree__ON__silver_definition_env_Env] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				// Same as instTree, but for occursList and e's occursTree.
				return PconsEnvScope.invoke(originCtx, new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
					public final Object eval() {
						return PbuildTree.invoke(originCtx, PmapFullnameDcls.invoke(originCtx, listOf(context, Init.silver_definition_env_occursList__ON__silver_definition_env_Def)));
					}
				}), context.childAsIsSynthesizedLazy(i_e, Init.silver_definition_env_occursTree__ON__silver_definition_env_Env));
			}
		};
	}

	/** The items one list attribute (typeList, valueList, ...) of the defs holds, in def order. */
	private static common.ConsCell listOf(final common.DecoratedNode context, final int attr) {
		// Flattens the lists in def order. For example, defs [a, b] whose lists are [x, y] and [z]
		// give [x, y, z], and an empty d gives the empty list.
		final java.util.ArrayList<Object> result = new java.util.ArrayList<Object>();
		for (final Object d : (common.ConsCell) context.childAsIs(i_d)) {
			// Each Def is decorated fresh with this node as parent and no inherited attributes, so
			// each call decorates every def again.
			for (final Object item : (common.ConsCell) ((NDef) d).decorate(context, (common.Lazy[]) null).synthesized(attr)) {
				result.add(item);
			}
		}
		// fromList keeps the order in which items were added.
		return common.ConsCell.fromList(result);
	}

	/**
	 * Rebuilds the production from an AST. It checks that the result type unifies with Env, that
	 * there are exactly 2 children and that there are no annotations, then reifies d as [Def] and
	 * e as Decorated Env.
	 */
	public static Pi_newScopeEnv reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		assert(annotationNames.length == annotationASTs.length);
		final common.TypeRep givenType = new common.BaseTypeRep("silver:definition:env:Env");
		if(!common.TypeRep.unify(resultType, givenType)) {
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:definition:env:i_newScopeEnv AST.");
		}
		if(childASTs.length != 2) {
			throw new common.exceptions.SilverError("Production silver:definition:env:i_newScopeEnv expected 2 child(ren), but got " + childASTs.length + ".");
		}
		final String[] expectedAnnotationNames = {};
		if(!java.util.Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new common.exceptions.SilverError("Production silver:definition:env:i_newScopeEnv expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		}
		Object c_d = null;
		try {
			c_d = common.Reflection.reify(rules, new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.BaseTypeRep("silver:definition:env:Def")), childASTs[0]);
		} catch(common.exceptions.SilverException e) {
			// Wraps the failure with the production, the child name, the child count 2 and index
			// 0. The e child below uses index 1.
			throw new common.exceptions.ChildReifyTraceException("silver:definition:env:i_newScopeEnv", "d", 2, 0, e);
		}
		Object c_e = null;
		try {
			c_e = common.Reflection.reify(rules, new common.DecoratedTypeRep(new common.BaseTypeRep("silver:definition:env:Env")), childASTs[1]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:definition:env:i_newScopeEnv", "e", 2, 1, e);
		}
		return new Pi_newScopeEnv(c_d, c_e);
	}

	public static final common.NodeFactory<NEnv> factory = new Factory();

	public static final class Factory extends common.NodeFactory<NEnv> {
		@Override
		public final NEnv invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// Reads children by position: 0 is d and 1 is e. Annotations are ignored.
			return new Pi_newScopeEnv(children[0], children[1]);
		}
		@Override
		public final common.FunctionTypeRep getType() {
			// Type is ([Def], Decorated Env) -> Env, with no annotations.
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:env:Env"), new common.TypeRep[] {new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.BaseTypeRep("silver:definition:env:Def")), new common.DecoratedTypeRep(new common.BaseTypeRep("silver:definition:env:Env"))}, new String[] {}, new common.TypeRep[] {});
		}
		@Override
		public final String toString() {
			return "silver:definition:env:i_newScopeEnv";
		}
	}
}
