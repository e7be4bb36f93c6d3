/*
 * Represents a strategy node with three children: a production name, a list of child strategies
 * and a list of name/strategy pairs for annotations. Children are stored unevaluated and forced on
 * first access through the getters, which cache the forced value back into the field.
 * initProductionAttributeDefinitions fills the static attribute tables that every instance shares.
 * Those tables define a pretty-printed document, a local "term" that copies the inherited term and
 * receives the three children as inherited attributes, and a result read back from that local.
 * reify and the Factory build nodes from a reflected AST or from positional arguments.
 */
package silver.rewrite;

import common.OriginContext;

import silver.langutil.pp.NDocument;

public final class Ptraversal extends NStrategy {
	/**
	 * Child indexes shared by getChild, getChildLazy, the attribute equations (through
	 * childAsIs/childAsIsLazy) and reify, whose childASTs order must match them.
	 */
	public static final int i_prodName = 0;
	public static final int i_childStrategies = 1;
	public static final int i_annotationStrategies = 2;
	/**
	 * Runtime classes of the three children, in index order.
	 */
	public static final Class<?> [] childTypes = new Class<?> [] {common.StringCatter.class, core.NList.class, core.NList.class};
	public static final int num_local_attrs = Init.count_local__ON__silver_rewrite_traversal;
	/**
	 * The tables from here down are static, so every Ptraversal shares one set of equations; they
	 * are empty until initProductionAttributeDefinitions stores into them.
	 */
	public static final String [] occurs_local = new String [Ptraversal.num_local_attrs];
	public static final common.Lazy [] forwardInheritedAttributes = new common.Lazy[NStrategy.num_inh_attrs];
	public static final common.Lazy [] synthesizedAttributes = new common.Lazy[NStrategy.num_syn_attrs];
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[3][];
	public static final common.Lazy [] localAttributes = new common.Lazy[Ptraversal.num_local_attrs];
	/**
	 * One row per local attribute; each row starts null and must be allocated before anything is
	 * stored into it by index.
	 */
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[Ptraversal.num_local_attrs][];
	/**
	 * Each child field holds either a finished value or an unevaluated thunk; the typed getters
	 * replace the thunk with its value on first call.
	 */
	private Object child_prodName;
	private Object child_childStrategies;
	private Object child_annotationStrategies;
	/**
	 * Stores the children without forcing them, so a child that is never read is never evaluated.
	 */
	public Ptraversal(final Object c_prodName, final Object c_childStrategies, final Object c_annotationStrategies) {
		super();
		this.child_prodName = c_prodName;
		this.child_childStrategies = c_childStrategies;
		this.child_annotationStrategies = c_annotationStrategies;
;
	}
	/**
	 * The origin argument is not used; this builds the same node as the constructor.
	 */
	public static Ptraversal rtConstruct(final core.NOriginInfo origin, final Object c_prodName, final Object c_childStrategies, final Object c_annotationStrategies) {
		return new Ptraversal(c_prodName, c_childStrategies, c_annotationStrategies);
	}
	/**
	 * Forces the child through Util.demand and writes the result back, so later calls skip
	 * evaluation; the cast fails if the forced value is not a StringCatter.
	 */
	public final common.StringCatter getChild_prodName() {
		return (common.StringCatter) (child_prodName = common.Util.demand(child_prodName));
	}
	public final common.ConsCell getChild_childStrategies() {
		return (common.ConsCell) (child_childStrategies = common.Util.demand(child_childStrategies));
	}
	public final common.ConsCell getChild_annotationStrategies() {
		return (common.ConsCell) (child_annotationStrategies = common.Util.demand(child_annotationStrategies));
	}
	/**
	 * Forces the requested child; an index outside 0..2 yields null rather than an exception.
	 */
	public Object getChild(final int index) {
		switch(index) {
			case i_prodName: return this.getChild_prodName();
			case i_childStrategies: return this.getChild_childStrategies();
			case i_annotationStrategies: return this.getChild_annotationStrategies();
			default: return null;
		}
	}
	/**
	 * Returns the stored object as it is, possibly still a thunk, without forcing or caching it.
	 */
	public Object getChildLazy(final int index) {
		switch(index) {
			case i_prodName: return child_prodName;
			case i_childStrategies: return child_childStrategies;
			case i_annotationStrategies: return child_annotationStrategies;
			default: return null;
		}
	}
	public final int getNumberOfChildren() { return 3; }
	public common.Lazy getSynthesized(final int index) { return synthesizedAttributes[index]; }
	public common.Lazy[] getLocalInheritedAttributes(final int key) {
		return localInheritedAttributes[key];
	}
	public common.Lazy[] getChildInheritedAttributes(final int key) {
		return childInheritedAttributes[key];
	}
	/**
	 * This production never forwards, so evalForward throws; callers are expected to check
	 * hasForward first.
	 */
	public boolean hasForward() { return false; }
	public common.Node evalForward(final common.DecoratedNode context) { throw new common.exceptions.SilverInternalError("Production silver:rewrite:traversal erroneously claimed to forward"); }
	public common.Lazy getForwardInheritedAttributes(final int index) {
		return forwardInheritedAttributes[index];
	}
	public common.Lazy getLocal(final int key) {
		return localAttributes[key];
	}
	public final int getNumberOfLocalAttrs() {
		return num_local_attrs;
	}
	public final String getNameOfLocalAttr(final int index) {
		return occurs_local[index];
	}
	public String getName() {
		return "silver:rewrite:traversal";
	}
	/**
	 * Forces all three children and unifies each runtime type with its declared type, checking
	 * them in index order. The first mismatch raises an internal error, wrapped in a
	 * TraceException that names the failing child. When all three match, the result is the plain
	 * Strategy type.
	 */
	public final common.TypeRep getType() {
		try {
			if (!common.TypeRep.unify(new common.BaseTypeRep("String"), common.Reflection.getType(getChild_prodName())))
				throw new common.exceptions.SilverInternalError("Unification failed.");
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'prodName' of production 'silver:rewrite:traversal'", e);
		}
		try {
			if (!common.TypeRep.unify(new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.BaseTypeRep("silver:rewrite:Strategy")), common.Reflection.getType(getChild_childStrategies())))
				throw new common.exceptions.SilverInternalError("Unification failed.");
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'childStrategies' of production 'silver:rewrite:traversal'", e);
		}
		try {
			if (!common.TypeRep.unify(new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.AppTypeRep(new common.AppTypeRep(new common.BaseTypeRep("core:Pair"), new common.BaseTypeRep("String")), new common.BaseTypeRep("silver:rewrite:Strategy"))), common.Reflection.getType(getChild_annotationStrategies())))
				throw new common.exceptions.SilverInternalError("Unification failed.");
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'annotationStrategies' of production 'silver:rewrite:traversal'", e);
		}
		return new common.BaseTypeRep("silver:rewrite:Strategy");
	}
	/**
	 * Stores this production's equations into the shared static tables; these must be in place
	 * before any decorated node asks for the attributes below.
	 */
	static void initProductionAttributeDefinitions() {
	// Pretty-print equation: builds a nested concatenation of "traverse ", the production name,
	// "(", the imploded argument list and ")". Example: a prodName of "foo", child strategies
	// printing as a and b, and an annotation pair ("x", c) give "traverse foo(a, b, x=c)". With
	// both lists empty this gives "traverse foo()".
	synthesizedAttributes[Init.silver_langutil_pp__ON__silver_rewrite_Strategy] = new common.Lazy() { public final Object eval(final common.DecoratedNode context) {
		common.OriginContext originCtx = context.originCtx;
		return (new silver.langutil.pp.Pcat(new common.Thunk(new common.Thunk.Evaluable() {
			public final Object eval() {
				return (new silver.langutil.pp.Ptext(new common.StringCatter("traverse ")));
			}
		}
		), new common.Thunk(new common.Thunk.Evaluable() {
			public final Object eval() {
				return (new silver.langutil.pp.Pcat(new common.Thunk(new common.Thunk.Evaluable() {
					public final Object eval() {
						return (new silver.langutil.pp.Ptext(context.childAsIsLazy(i_prodName)));
					}
				}
				), new common.Thunk(new common.Thunk.Evaluable() {
					public final Object eval() {
						return (new silver.langutil.pp.Pcat(new common.Thunk(new common.Thunk.Evaluable() {
							public final Object eval() {
								return (new silver.langutil.pp.Ptext(new common.StringCatter("(")));
							}
						}
						), new common.Thunk(new common.Thunk.Evaluable() {
							public final Object eval() {
								return (new silver.langutil.pp.Pcat(new common.Thunk(new common.Thunk.Evaluable() {
									public final Object eval() {
										// Separates the entries with ", "; because of the append
										// order, positional child strategies always come before
										// annotation entries.
										return (silver.langutil.pp.PppImplode.invoke(new common.OriginContext(context.undecorate(), null), new common.Thunk(new common.Thunk.Evaluable() {
											public final Object eval() {
												return (new silver.langutil.pp.Ptext(new common.StringCatter(", ")));
											}
										}
										), new common.Thunk(new common.Thunk.Evaluable() {
											public final Object eval() {
												return (core.Pappend.invoke(new common.OriginContext(context.undecorate(), null), new common.Thunk(new common.Thunk.Evaluable() {
													public final Object eval() {
														// Each child strategy's document is taken through an
														// attribute section over the same context, so the
														// list stays undecorated until map reaches each
														// element.
														return (core.Pmap.invoke(new common.OriginContext(context.undecorate(), null), new common.AttributeSection.Undecorated(Init.silver_langutil_pp__ON__silver_rewrite_Strategy, context), context.childAsIsLazy(i_childStrategies)));
													}
												}
												), new common.Thunk(new common.Thunk.Evaluable() {
													public final Object eval() {
														// Maps each annotation pair to "name=doc". The pair
														// is decorated with this node's context to read fst
														// and snd, and the snd strategy is decorated again
														// with the same context to get its document.
														return (core.Pmap.invoke(new common.OriginContext(context.undecorate(), null), new common.NodeFactory<NDocument>() {
				public final NDocument invoke(final OriginContext originCtx, final Object[] args, final Object[] namedArgs) {
				final Object pair = args[0];
					return (new silver.langutil.pp.Pcat(new common.Thunk(new common.Thunk.Evaluable() {
						public final Object eval() {
							return (new silver.langutil.pp.Ptext(new common.Thunk(new common.Thunk.Evaluable() {

									public final Object eval() {
									// The pair is only forced when this text is evaluated, so a
									// pair that is never printed is never evaluated.
									return (common.StringCatter) ((core.NPair) common.Util.demand(pair)).decorate(context, (common.Lazy[]) null).synthesized(core.Init.core_fst__ON__core_Pair);
								}

								})));
						}
					}
					), new common.Thunk(new common.Thunk.Evaluable() {
						public final Object eval() {
							return (new silver.langutil.pp.Pcat(new common.Thunk(new common.Thunk.Evaluable() {
								public final Object eval() {
									return (new silver.langutil.pp.Ptext(new common.StringCatter("=")));
								}
							}
							), new common.Thunk(new common.Thunk.Evaluable() {
								public final Object eval() {
									return (NDocument)((NStrategy)((core.NPair) common.Util.demand(pair)).decorate(context, (common.Lazy[]) null).synthesized(core.Init.core_snd__ON__core_Pair)).decorate(context, (common.Lazy[]) null).synthesized(Init.silver_langutil_pp__ON__silver_rewrite_Strategy);
								}

							}
							)));
						}
					}
					)));
				}
				@Override
				public final common.FunctionTypeRep getType() { return new common.FunctionTypeRep(new common.BaseTypeRep("silver:langutil:pp:Document"), new common.TypeRep[] { new common.AppTypeRep(new common.AppTypeRep(new common.BaseTypeRep("core:Pair"), new common.BaseTypeRep("String")), new common.BaseTypeRep("silver:rewrite:Strategy"))}, new String[] { }, new common.TypeRep [] {  }); }
				@Override
				public final String toString() { return "lambda at silver:rewrite:Strategy.sv:83:12"; }
			}
			, context.childAsIsLazy(i_annotationStrategies)));
														}
													}
													)));
											}
										}
										)));
									}
								}
								), new common.Thunk(new common.Thunk.Evaluable() {
									public final Object eval() {
										return (new silver.langutil.pp.Ptext(new common.StringCatter(")")));
									}
								}
								)));
							}
						}
						)));
					}
				}
				)));
			}
		}
		)));
	}
			};
		// The local term copies the inherited term attribute through attrAccessCopy. This gives it
		// a decoration of its own that can receive the inherited attributes defined below.
		localAttributes[Init.term__ON__silver_rewrite_traversal] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				common.OriginContext originCtx = context.originCtx;
				return ((core.reflect.NAST)(new common.OriginContext(context.undecorate(), null)).attrAccessCopy((common.TrackedNode)(context.inherited(Init.silver_rewrite_term__ON__silver_rewrite_Strategy))));
			}
		};
		// Gives the term local the production name as its productionName; the term row of
		// localInheritedAttributes must already exist when this runs, or the store throws
		// NullPointerException.
		localInheritedAttributes[Init.term__ON__silver_rewrite_traversal][Init.silver_rewrite_productionName__ON__core_reflect_AST] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				common.OriginContext originCtx = context.originCtx;
				return ((common.StringCatter)context.childAsIs(i_prodName));
			}
		};
		// Passes the child strategy list undecorated, taken as-is from the child slot.
		localInheritedAttributes[Init.term__ON__silver_rewrite_traversal][Init.silver_rewrite_childStrategies__ON__core_reflect_AST] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				common.OriginContext originCtx = context.originCtx;
				return ((common.ConsCell)context.childAsIs(i_childStrategies));
			}
		};
		// Passes the annotation pair list undecorated in the same way.
		localInheritedAttributes[Init.term__ON__silver_rewrite_traversal][Init.silver_rewrite_annotationStrategies__ON__core_reflect_AST] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				common.OriginContext originCtx = context.originCtx;
				return ((common.ConsCell)context.childAsIs(i_annotationStrategies));
			}
		};
		// The result is the term local's traversalResult, returned unchanged, so whether the
		// traversal succeeds is decided by that attribute's equation on the AST.
		synthesizedAttributes[Init.silver_rewrite_result__ON__silver_rewrite_Strategy] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				common.OriginContext originCtx = context.originCtx;
				return ((core.NMaybe)context.localDecorated(Init.term__ON__silver_rewrite_traversal).synthesized(Init.silver_rewrite_traversalResult__ON__core_reflect_AST));
			}
		};
		}
	/**
	 * Checks, in order, that the requested type unifies with Strategy, that exactly three child
	 * ASTs are given and that no annotations are given. It then reifies each child against its
	 * declared type in index order. A child failure is wrapped in a ChildReifyTraceException
	 * carrying the child's name, the child count and its index.
	 */
	public static Ptraversal reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		assert(annotationNames.length == annotationASTs.length);
		common.TypeRep givenType = new common.BaseTypeRep("silver:rewrite:Strategy");
		if(!common.TypeRep.unify(resultType, givenType))
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:rewrite:traversal AST.");
		if(childASTs.length != 3)
			throw new common.exceptions.SilverError("Production silver:rewrite:traversal expected 3 child(ren), but got " + childASTs.length + ".");
		// No annotations are expected, so only an empty annotationNames array passes this check.
		java.lang.String[] expectedAnnotationNames = new java.lang.String[] {  };
		if (!java.util.Arrays.equals(annotationNames, expectedAnnotationNames))
			throw new common.exceptions.SilverError("Production silver:rewrite:traversal expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		Object c_prodName = null;
		Object c_childStrategies;
		try {
			c_prodName = common.Reflection.reify(rules, new common.BaseTypeRep("String"), childASTs[0]);
			c_childStrategies = null;
		} catch (common.exceptions.SilverException e) { throw new common.exceptions.ChildReifyTraceException("silver:rewrite:traversal", "prodName", 3, 0, e); }
		Object c_annotationStrategies;
		try {
			c_childStrategies = common.Reflection.reify(rules, new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.BaseTypeRep("silver:rewrite:Strategy")), childASTs[1]);
			c_annotationStrategies = null;
		} catch (common.exceptions.SilverException e) { throw new common.exceptions.ChildReifyTraceException("silver:rewrite:traversal", "childStrategies", 3, 1, e); }
		try {
			c_annotationStrategies = common.Reflection.reify(rules, new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.AppTypeRep(new common.AppTypeRep(new common.BaseTypeRep("core:Pair"), new common.BaseTypeRep("String")), new common.BaseTypeRep("silver:rewrite:Strategy"))), childASTs[2]);
		} catch (common.exceptions.SilverException e) { throw new common.exceptions.ChildReifyTraceException("silver:rewrite:traversal", "annotationStrategies", 3, 2, e); }
		return new Ptraversal(c_prodName, c_childStrategies, c_annotationStrategies);
	}
	/**
	 * Shared factory for building this production from positional arguments.
	 */
	public static final common.NodeFactory<NStrategy> factory = new Factory();
	public static final class Factory extends common.NodeFactory<NStrategy> {
		@Override
		public final NStrategy invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
			return new Ptraversal(children[0], children[1], children[2]);
		}
		@Override
		public final common.FunctionTypeRep getType() { return new common.FunctionTypeRep(new common.BaseTypeRep("silver:rewrite:Strategy"), new common.TypeRep[] { new common.BaseTypeRep("String"),
		new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.BaseTypeRep("silver:rewrite:Strategy")),
		new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.AppTypeRep(new common.AppTypeRep(new common.BaseTypeRep("core:Pair"), new common.BaseTypeRep("String")), new common.BaseTypeRep("silver:rewrite:Strategy"))) }, new String[] { }, new common.TypeRep [] {  }); }
		@Override
		public final String toString() { return "silver:rewrite:traversal"; }
	}
	}
