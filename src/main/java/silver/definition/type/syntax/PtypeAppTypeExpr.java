/*
 * Represents one type-application node in a tree of type expressions. It holds an
 * already-decorated type expression `ty`, a bracketed argument list `tl` and a location
 * annotation. Its attribute equations live in static `Lazy` tables that every instance shares.
 * `initProductionAttributeDefinitions` fills those tables and must run before any node is asked
 * for an attribute. The node unparses by concatenation and builds its type with `appTypes`. It
 * adds `ty`'s errors plus an arity-mismatch error. It reports the argument count for a head that
 * is a type variable. `reify` and `Factory` build instances from an AST or from positional
 * argument arrays.
 */
package silver.definition.type.syntax;

import common.DecoratedNode;
import common.Node;

import silver.definition.core.TIdLower_t;
import silver.definition.type.NType;

public final class PtypeAppTypeExpr extends NTypeExpr {
	/**
	 * Child positions used by `getChild`, `getChildLazy` and by `childAsIs`/`childDecorated` in
	 * the equations below.
	 */
	public static final int i_ty = 0;
	public static final int i_tl = 1;
	/**
	 * `ty` is held as a `DecoratedNode`, while `tl` is held undecorated and is decorated through
	 * its inherited-attribute slots when it is used.
	 */
	public static final Class<?> [] childTypes = {DecoratedNode.class, NBracketedTypeExprs.class};
	public static final int num_local_attrs = Init.count_local__ON__silver_definition_type_syntax_typeAppTypeExpr;
	/**
	 * Names of local attributes indexed by local key, sized to the local count so that
	 * `getNameOfLocalAttr` lines up with `getLocal`.
	 */
	final public static String[] occurs_local = new String[num_local_attrs];
	/**
	 * Attribute tables are static, so one set of equations serves every instance, and each node
	 * finds its values through the `DecoratedNode` passed as `context`.
	 */
	public static final common.Lazy[] forwardInheritedAttributes = new common.Lazy[num_inh_attrs];
	public static final common.Lazy[] synthesizedAttributes = new common.Lazy[num_syn_attrs];
	/**
	 * Only `tl` gets an inherited-attribute array; slot `i_ty` stays null because that child
	 * arrives already decorated.
	 */
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[2][];
	static {
		childInheritedAttributes[i_tl] = new common.Lazy[NBracketedTypeExprs.num_inh_attrs];
	}
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
	/**
	 * A child field may hold a thunk until it is first demanded, and then it holds the computed
	 * value.
	 */
	private Object child_ty;
	private Object child_tl;
	public static final common.NodeFactory<NTypeExpr> factory = new Factory();


	/**
	 * Children are stored as given and no thunk is forced here, so building a node costs nothing
	 * until a child is read.
	 */
	public PtypeAppTypeExpr(final Object c_ty, final Object c_tl, final Object a_core_location) {
		super(a_core_location);
		child_ty = c_ty;
		child_tl = c_tl;

	}
	/**
	 * The origin argument is not used; the result is the same as calling the constructor directly.
	 */
	public static PtypeAppTypeExpr rtConstruct(final core.NOriginInfo origin, final Object c_ty, final Object c_tl, final Object a_core_location) {
		return new PtypeAppTypeExpr(c_ty, c_tl, a_core_location);
	}
	public final DecoratedNode getChild_ty() {
		// `demand` evaluates a pending thunk, and the result is written back so that later calls
		// skip the work. A child of another type fails here with a `ClassCastException`.
		return (DecoratedNode)(child_ty = common.Util.demand(child_ty));
	}
	public final NBracketedTypeExprs getChild_tl() {
		return (NBracketedTypeExprs)(child_tl = common.Util.demand(child_tl));
	}
	@Override
	public Object getChild(final int index) {
		// An index other than 0 or 1 gives null rather than an exception.
		switch (index) {
			case i_ty: return this.getChild_ty();
			case i_tl: return this.getChild_tl();
			default: return null;
		}
	}
	@Override
	public Object getChildLazy(final int index) {
		switch (index) {
			// Unlike `getChild`, the stored field is returned as it is, which may be an unforced
			// thunk.
			case i_ty: return this.child_ty;
			case i_tl: return this.child_tl;
			default: return null;
		}
	}
	@Override
	public final int getNumberOfChildren() {
		return 2;
	}
	// the synthesized attributes
	@Override
	public common.Lazy getSynthesized(final int index) {
		// The value is null for any attribute index that `initProductionAttributeDefinitions` has
		// not set.
		return this.synthesizedAttributes[index];
	}
	// the inherited attributes
	public common.Lazy[] getLocalInheritedAttributes(final int key) {
		return this.localInheritedAttributes[key];
	}
	public common.Lazy[] getChildInheritedAttributes(final int key) {
		return this.childInheritedAttributes[key];
	}
	@Override
	public boolean hasForward() {
		// The node does not forward, so callers must not reach `evalForward`; it only raises an
		// internal error.
		return false;
	}
	@Override
	public common.Node evalForward(final common.DecoratedNode context) {
		throw new common.exceptions.SilverInternalError("Production silver:definition:type:syntax:typeAppTypeExpr erroneously claimed to forward");
	}
	@Override
	public common.Lazy getForwardInheritedAttributes(final int index) {
		return this.forwardInheritedAttributes[index];
	}
	@Override
	public common.Lazy getLocal(final int key) {
		return this.localAttributes[key];
	}
	public final int getNumberOfLocalAttrs() {
		return this.num_local_attrs;
	}
	public final String getNameOfLocalAttr(final int index) {
		return this.occurs_local[index];
	}
	public String getName() {
		return "silver:definition:type:syntax:typeAppTypeExpr";
	}
	/**
	 * Both children are forced, and each child's runtime type is unified with the type it should
	 * have. A mismatch from either child is wrapped in a `TraceException` that names `ty` or `tl`.
	 */
	public final common.TypeRep getType() {
		try {
			if (!common.TypeRep.unify(new common.DecoratedTypeRep(new common.BaseTypeRep("silver:definition:type:syntax:TypeExpr")), common.Reflection.getType(getChild_ty()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'ty' of production 'silver:definition:type:syntax:typeAppTypeExpr'", e);
		}
		try {
			if (!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:type:syntax:BracketedTypeExprs"), common.Reflection.getType(getChild_tl()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'tl' of production 'silver:definition:type:syntax:typeAppTypeExpr'", e);
		}
		// The node itself is always typed as `TypeExpr`, whatever the children unify to.
		return new common.BaseTypeRep("silver:definition:type:syntax:TypeExpr");
	}
	static void initProductionAttributeDefinitions() {
		// Unparse joins `ty`'s text directly to `tl`'s text, and this equation inserts no
		// separator of its own.
		PtypeAppTypeExpr.synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_definition_type_syntax_TypeExpr] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				return new common.StringCatter((common.StringCatter)((DecoratedNode) context.childAsIs(i_ty)).synthesized(Init.silver_langutil_unparse__ON__silver_definition_type_syntax_TypeExpr), (common.StringCatter)context.childDecorated(i_tl).synthesized(Init.silver_langutil_unparse__ON__silver_definition_type_syntax_BracketedTypeExprs));
			}
		};
		// The type is built by calling the `appTypes` factory with `ty`'s `typerep` and `tl`'s
		// `types`. Both are passed lazily, so neither is computed until `appTypes` needs it.
		PtypeAppTypeExpr.synthesizedAttributes[Init.silver_definition_type_typerep__ON__silver_definition_type_syntax_TypeExpr] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				return (NType)((common.NodeFactory)silver.definition.type.Init.appTypes.eval()).invoke(new common.OriginContext(context.undecorate(), null), new Object[] {context.childAsIsSynthesizedLazy(i_ty, Init.silver_definition_type_typerep__ON__silver_definition_type_syntax_TypeExpr), context.childDecoratedSynthesizedLazy(i_tl, Init.silver_definition_type_syntax_types__ON__silver_definition_type_syntax_BracketedTypeExprs)}, null);
			}
		};
		// The `errors` collection object is created only on first use, and each contributing block
		// below repeats this null check, so the blocks work in any order.
		if (PtypeAppTypeExpr.synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_type_syntax_TypeExpr] == null) {
			PtypeAppTypeExpr.synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_type_syntax_TypeExpr] = new silver.langutil.CAerrors(Init.silver_langutil_errors__ON__silver_definition_type_syntax_TypeExpr);
		}
		((common.CollectionAttribute)PtypeAppTypeExpr.synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_type_syntax_TypeExpr]).addPiece(new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				// This piece passes `ty`'s own errors up to this node.
				return (common.ConsCell)((DecoratedNode) context.childAsIs(i_ty)).synthesized(Init.silver_langutil_errors__ON__silver_definition_type_syntax_TypeExpr);
			}
		});
		// `tlCount` is the number of type arguments written in the brackets. It is the length of
		// `tl`'s `types` list plus `tl`'s `missingCount`; for example, 2 given types and 1 missing
		// give 3.
		PtypeAppTypeExpr.localAttributes[Init.tlCount__ON__silver_definition_type_syntax_typeAppTypeExpr] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				return Integer.valueOf(((Integer)core.PlistLength.invoke(new common.OriginContext(context.undecorate(), null), context.childDecoratedSynthesizedLazy(i_tl, Init.silver_definition_type_syntax_types__ON__silver_definition_type_syntax_BracketedTypeExprs))).intValue() + ((Integer)context.childDecorated(i_tl).synthesized(Init.silver_definition_type_syntax_missingCount__ON__silver_definition_type_syntax_BracketedTypeExprs)).intValue());
			}
		};
		if (PtypeAppTypeExpr.synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_type_syntax_TypeExpr] == null) {
			PtypeAppTypeExpr.synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_type_syntax_TypeExpr] = new silver.langutil.CAerrors(Init.silver_langutil_errors__ON__silver_definition_type_syntax_TypeExpr);
		}
		((common.CollectionAttribute)PtypeAppTypeExpr.synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_type_syntax_TypeExpr]).addPiece(new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				// `ty`'s type is decorated with no inherited attributes to read its `kindArity`,
				// which is compared with `tlCount`. If they are equal, no error is added. If they
				// differ, a one-element list holding an `err` at this node's location is added.
				// For example, arity 1 with 3 arguments produces "… has kind arity 1, but there
				// are 3 type arguments supplied here."
				return ((Integer)context.localAsIs(Init.tlCount__ON__silver_definition_type_syntax_typeAppTypeExpr)).intValue() != ((Integer)((NType)((DecoratedNode) context.childAsIs(i_ty)).synthesized(Init.silver_definition_type_typerep__ON__silver_definition_type_syntax_TypeExpr)).decorate(context, (common.Lazy[])null).synthesized(silver.definition.type.Init.silver_definition_type_kindArity__ON__silver_definition_type_Type)).intValue() ? (common.ConsCell)core.Pcons.invoke(new common.OriginContext(context.undecorate(), null), new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
					@Override
					public final Object eval() {
						return new silver.langutil.Perr(new common.OriginContext(context.undecorate(), null).makeNewConstructionOrigin(true), new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
							@Override
							public final Object eval() {
								// The error location is this node's own `core:location`
								// annotation, so the message points at the whole application and
								// not only at its head.
								return ((NTypeExpr)context.undecorate()).getAnno_core_location();
							}
						}), new common.Thunk<common.StringCatter>(new common.Thunk.Evaluable<common.StringCatter>() {
							@Override
							public final common.StringCatter eval() {
								// `ty`'s unparse, its kind arity and `tlCount` are evaluated again
								// here, but only when the message text is actually demanded.
								return new common.StringCatter((common.StringCatter)((DecoratedNode) context.childAsIs(i_ty)).synthesized(Init.silver_langutil_unparse__ON__silver_definition_type_syntax_TypeExpr), new common.StringCatter(new common.StringCatter(" has kind arity "), new common.StringCatter(new common.StringCatter(String.valueOf(((Integer)((NType)((DecoratedNode) context.childAsIs(i_ty)).synthesized(Init.silver_definition_type_typerep__ON__silver_definition_type_syntax_TypeExpr)).decorate(context, (common.Lazy[])null).synthesized(silver.definition.type.Init.silver_definition_type_kindArity__ON__silver_definition_type_Type)).intValue())), new common.StringCatter(new common.StringCatter(", but there are "), new common.StringCatter(new common.StringCatter(String.valueOf(((Integer)context.localAsIs(Init.tlCount__ON__silver_definition_type_syntax_typeAppTypeExpr)).intValue())), new common.StringCatter(" type arguments supplied here."))))));
							}
						}));
					}
				}), common.ConsCell.nil) : common.ConsCell.nil;
			}
		});
		// This creates the `lexicalTyVarKinds` collection once, using the same guard as `errors`,
		// before this piece is added.
		if (PtypeAppTypeExpr.synthesizedAttributes[Init.silver_definition_type_syntax_lexicalTyVarKinds__ON__silver_definition_type_syntax_TypeExpr] == null) {
			PtypeAppTypeExpr.synthesizedAttributes[Init.silver_definition_type_syntax_lexicalTyVarKinds__ON__silver_definition_type_syntax_TypeExpr] = new CAlexicalTyVarKinds(Init.silver_definition_type_syntax_lexicalTyVarKinds__ON__silver_definition_type_syntax_TypeExpr);
		}
		((common.CollectionAttribute)PtypeAppTypeExpr.synthesizedAttributes[Init.silver_definition_type_syntax_lexicalTyVarKinds__ON__silver_definition_type_syntax_TypeExpr]).addPiece(new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				return new common.Thunk<common.ConsCell>(new common.Thunk.Evaluable<common.ConsCell>() {
					@Override
					public final common.ConsCell eval() {
						// `fail` is the result used when no rule matches and the scrutinee cannot
						// forward any further; it yields the empty list.
						final common.Thunk<common.ConsCell> fail = new common.Thunk<common.ConsCell>(new common.Thunk.Evaluable<common.ConsCell>() {
							@Override
							public final common.ConsCell eval() {
								return (common.ConsCell)new common.Thunk<common.ConsCell>(new common.Thunk.Evaluable<common.ConsCell>() {
									@Override
									public final common.ConsCell eval() {
										new common.Thunk<common.ConsCell>(new common.Thunk.Evaluable<common.ConsCell>() {
											@Override
											public final common.ConsCell eval() {
												return (common.ConsCell)core.Perror.invoke(new common.OriginContext(context.undecorate(), null), new common.StringCatter("Error: pattern match failed at silver:definition:type:syntax TypeExpr.sv:197:4\n"));
											}
										});
										return common.ConsCell.nil;
									}
								}).eval();
							}
						});
						return (common.ConsCell)new common.Thunk<common.ConsCell>(new common.Thunk.Evaluable<common.ConsCell>() {
							@Override
							public final common.ConsCell eval() {
								// The match scrutinee is the already-decorated head `ty`.
								final common.Thunk<common.DecoratedNode> currMatch = new common.Thunk<common.DecoratedNode>(new common.Thunk.Evaluable<common.DecoratedNode>() {
									@Override
									public final common.DecoratedNode eval() {
										return ((DecoratedNode) context.childAsIs(i_ty));
									}
								});
								return new common.PatternLazy<DecoratedNode, common.ConsCell>() {
									@Override
									public final common.ConsCell eval(final common.DecoratedNode context, DecoratedNode scrutineeIter) {
										//now try all pattern elements.
										for (;true;) { // loop for trying all rules
											// Each pass of the loop tests the current node against
											// the only rule, a type-variable production.
											final common.DecoratedNode scrutinee = scrutineeIter;
											Node scrutineeNode = scrutinee.undecorate();
											if (scrutineeNode instanceof PtypeVariableTypeExpr) {
												final common.Thunk<TIdLower_t> pvTv = new common.Thunk<TIdLower_t>(new common.Thunk.Evaluable<TIdLower_t>() {
													@Override
													public final TIdLower_t eval() {
														// Child 0 of a type-variable node is its lower-case
														// identifier token.
														return ((TIdLower_t)scrutinee.childAsIs(0));
													}
												});
												final common.Thunk<common.ConsCell> rhs = new common.Thunk<common.ConsCell>(new common.Thunk.Evaluable<common.ConsCell>() {
													@Override
													public final common.ConsCell eval() {
														final common.Thunk<TIdLower_t> tv = new common.Thunk<TIdLower_t>(new common.Thunk.Evaluable<TIdLower_t>() {
															@Override
															public final TIdLower_t eval() {
																return pvTv.eval();
															}
														});
														return (common.ConsCell)core.Pcons.invoke(new common.OriginContext(context.undecorate(), null), new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
															@Override
															public final Object eval() {
																// The entry pairs the variable's lexeme with
																// `tlCount`, which is passed lazily. A head variable
																// `f` applied to two arguments therefore yields
																// `[("f", 2)]`, and the count is computed only when
																// the pair's second item is read.
																return (new core.Ppair(tv.eval().lexeme, context.localAsIsLazy(Init.tlCount__ON__silver_definition_type_syntax_typeAppTypeExpr)));
															}
														}), common.ConsCell.nil);
													}
												});
												return rhs.eval();
											}
											// A node that is not a type variable and cannot
											// forward ends the match with `fail`. Otherwise the
											// match moves to the forward and tries again, so a
											// production that forwards to a type variable also
											// matches.
											if (!scrutineeIter.undecorate().hasForward()) {
												return fail.eval();
											}
											scrutineeIter = scrutineeIter.forward();
										}
									}
								}.eval(context, currMatch.eval());
							}
						}).eval();
					}
				}).eval();
			}
		});
	}
	/**
	 * Rebuilds a node from a reflected AST. It checks, in order, that the requested result type
	 * unifies with `TypeExpr`, that there are exactly 2 children, and that the annotation names
	 * equal `{"core:location"}` exactly. Each child and the annotation is then reified against its
	 * expected type.
	 */
	public static PtypeAppTypeExpr reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		// This check runs only when JVM assertions are enabled; otherwise mismatched arrays
		// surface later, at the annotation lookup.
		assert annotationNames.length == annotationASTs.length;
		final int ia_core_location = 0;
		final common.TypeRep givenType = new common.BaseTypeRep("silver:definition:type:syntax:TypeExpr");
		if (!common.TypeRep.unify(resultType, givenType)) {
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:definition:type:syntax:typeAppTypeExpr AST.");
		}
		if (childASTs.length != 2) {
			throw new common.exceptions.SilverError("Production silver:definition:type:syntax:typeAppTypeExpr expected 2 child(ren), but got " + childASTs.length + ".");
		}
		final String[] expectedAnnotationNames = new String[] {"core:location"};
		// `Arrays.equals` compares order and length, so an extra or a missing annotation name is
		// rejected here.
		if (!java.util.Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new common.exceptions.SilverError("Production silver:definition:type:syntax:typeAppTypeExpr expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		}
		Object c_ty = null;
		try {
			// `ty` is reified as a decorated `TypeExpr`, which matches `childTypes` and the check
			// in `getType`.
			c_ty = common.Reflection.reify(rules, new common.DecoratedTypeRep(new common.BaseTypeRep("silver:definition:type:syntax:TypeExpr")), childASTs[0]);
		} catch (final common.exceptions.SilverException e) {
			// A failure is rethrown with the production name, the child name, the child count and
			// the child index 0, so the error shows which part of the AST failed.
			throw new common.exceptions.ChildReifyTraceException("silver:definition:type:syntax:typeAppTypeExpr", "ty", 2, 0, e);
		}
		Object c_tl = null;
		try {
			c_tl = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:type:syntax:BracketedTypeExprs"), childASTs[1]);
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:definition:type:syntax:typeAppTypeExpr", "tl", 2, 1, e);
		}
		Object a_core_location = null;
		try {
			a_core_location = common.Reflection.reify(rules, new common.BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.AnnotationReifyTraceException("silver:definition:type:syntax:typeAppTypeExpr", "core:location", e);
		}
		// Children and the location go into the constructor unforced, just as they do in
		// `rtConstruct`.
		return new PtypeAppTypeExpr(c_ty, c_tl, a_core_location);
	}
	/**
	 * Builds nodes from positional arrays: `children[0]` is `ty`, `children[1]` is `tl` and
	 * `annotations[0]` is the location. Shorter arrays throw `ArrayIndexOutOfBoundsException`.
	 */
	public static final class Factory extends common.NodeFactory<NTypeExpr> {
		public Factory() {}
		@Override
		public final NTypeExpr invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
			return new PtypeAppTypeExpr(children[0], children[1], annotations[0]);
		}
		@Override
		public final common.FunctionTypeRep getType() {
			// The function type lists the location annotation by its full name, core:location,
			// as reify expects.
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:type:syntax:TypeExpr"), new common.TypeRep[] {new common.DecoratedTypeRep(new common.BaseTypeRep("silver:definition:type:syntax:TypeExpr")), new common.BaseTypeRep("silver:definition:type:syntax:BracketedTypeExprs")}, new String[] {"core:location"}, new common.TypeRep[] {new common.BaseTypeRep("core:Location")});
		}
		@Override
		public final String toString() {
			// The factory prints as the production's full name, the same string returned by
			// `getName`.
			return "silver:definition:type:syntax:typeAppTypeExpr";
		}
	}
}
