/*
 * Defines the repeatS strategy node, which holds one child strategy and gets its meaning by
 * forwarding to a recursion combinator whose body tries the child followed by a reference back to
 * the same recursion variable. Preduce builds its forward around this node, so a reduce node's
 * tree passes through this forward as well. The recursion variable's name is a local attribute
 * stored in a static table shared by all instances and filled by
 * initProductionAttributeDefinitions. Other static tables hold synthesized and inherited
 * definitions by attribute key. Construction, AST reification and factory invocation all lead to
 * the single three-argument constructor.
 */
package silver.extension.strategyattr;

import common.NodeFactory;

import java.util.Arrays;

/**
 * Production {@code silver:extension:strategyattr:repeatS}.
 */
public final class PrepeatS extends NStrategyExpr {
	/**
	 * Index of child {@code s}.
	 */
	public static final int i_s = 0;

	/**
	 * Constructor for {@code silver:extension:strategyattr:repeatS}.
	 * 
	 * @param s Child
	 * @param coreLocation Annotation
	 * @param genName Annotation
	 */
	public PrepeatS(final Object s, final Object coreLocation, final Object genName) {
		// The annotations are handed to NStrategyExpr, and the child is kept as passed, possibly
		// unevaluated, until getChild_s forces it.
		super(coreLocation, genName);
		this.child_s = s;
	}

	/**
	 * Runtime constructor for {@code silver:extension:strategyattr:repeatS}.
	 * 
	 * @param s Child
	 * @param coreLocation Annotation
	 * @param genName Annotation
	 */
	public static PrepeatS rtConstruct(final core.NOriginInfo origin, final Object s, final Object coreLocation, final Object genName) {
		// Ignores origin, so runtime construction builds exactly what the constructor would.
		return new PrepeatS(s, coreLocation, genName);
	}

	/**
	 * List of children type markers.
	 */
	public static final Class<?>[] childTypes = {
		NStrategyExpr.class
	};

	/**
	 * Number of local attributes.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_extension_strategyattr_repeatS;

	/**
	 * Names of local attributes.
	 */
	public static final String[] occurs_local = new String[num_local_attrs];

	/**
	 * Forward inherited attribute array.
	 */
	public static final common.Lazy[] forwardInheritedAttributes = new common.Lazy[NStrategyExpr.num_inh_attrs];

	/**
	 * Synthesized attribute array.
	 */
	public static final common.Lazy[] synthesizedAttributes = new common.Lazy[NStrategyExpr.num_syn_attrs];

	/**
	 * Child inherited attribute array.
	 */
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[1][];

	static {
		// One inner array, for child s, is sized to the count of NStrategyExpr inherited
		// attributes so that definitions can be stored by attribute key.
		childInheritedAttributes[PrepeatS.i_s] = new common.Lazy[NStrategyExpr.num_inh_attrs];
	}

	/**
	 * Local attribute array.
	 */
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];

	/**
	 * Local inherited attribute array.
	 */
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];

	/**
	 * Child {@code silver:extension:strategyattr:repeatS.s} of type StrategyExpr.
	 */
	private Object child_s;

	/**
	 * Access the child {@code silver:extension:strategyattr:repeatS.s}.
	 * @return child {@code silver:extension:strategyattr:repeatS.s}
	 */
	public final NStrategyExpr getChild_s() {
		// Forces the stored value through common.Util.demand and writes the result back into
		// child_s, so the child is demanded at most once per call chain and later reads see the
		// forced node.
		return (NStrategyExpr) (this.child_s = common.Util.demand(this.child_s));
	}

	public Object getChild(final int index) {
		switch (index) {
			// Only index i_s is a child; every other index returns null.
			case PrepeatS.i_s: return this.getChild_s();
			default: return null;
		}
	}

	public Object getChildLazy(final int index) {
		switch (index) {
			// Returns child_s without forcing it, which is what lets callers pass the child on
			// lazily.
			case PrepeatS.i_s: return this.child_s;
			default: return null;
		}
	}

	public final int getNumberOfChildren() {
		return 1;
	}

	public common.Lazy getSynthesized(final int key) {
		// Static, so each entry is shared by all repeatS nodes. Out-of-range keys throw
		// ArrayIndexOutOfBoundsException.
		return PrepeatS.synthesizedAttributes[key];
	}

	public common.Lazy[] getLocalInheritedAttributes(final int key) {
		return PrepeatS.localInheritedAttributes[key];
	}

	public common.Lazy[] getChildInheritedAttributes(final int key) {
		return PrepeatS.childInheritedAttributes[key];
	}

	public boolean hasForward() {
		// Always true: each repeatS node has the forward tree produced by evalForward.
		return true;
	}

	// Forwards to rec(x, try(s; x)).
	public common.Node evalForward(final common.DecoratedNode context) {
		// Only the PrecComb is built eagerly; its name, body, location and genName arguments are
		// thunks evaluated on demand. Generated genNames with node genName g: the rec and the try
		// both get g, the sequence gets g_try_arg, and the name reference gets g_try_arg_snd.
		return new silver.extension.strategyattr.PrecComb(new common.Thunk(new common.Thunk.Evaluable() {
			public final Object eval() {
				// Both the binder here and the reference in the sequence's second step read the
				// recVarName local through localAsIsLazy, so they share one name, such as
				// repeat_3.
				return silver.metatranslation.PmakeName.invoke(new common.OriginContext(context.undecorate(), null), context.localAsIsLazy(silver.extension.strategyattr.Init.recVarName__ON__silver_extension_strategyattr_repeatS), new common.Thunk(new common.Thunk.Evaluable() {
					public final Object eval() {
						return new core.Ploc(new common.StringCatter("StrategyUtils.sv"), 40, 10, 40, 27, 950, 967);
					}
				}));
			}
		}), new common.Thunk(new common.Thunk.Evaluable() {
			public final Object eval() {
				return new silver.extension.strategyattr.Ptry(new common.Thunk(new common.Thunk.Evaluable() {
					public final Object eval() {
						// The sequence's first step is child s, undecorated from the decorated
						// child so it can be decorated afresh inside the forward tree. Its second
						// step is the reference back to the recursion variable.
						return new silver.extension.strategyattr.Psequence(common.Thunk.transformUndecorate(context.childDecoratedLazy(PrepeatS.i_s)), new common.Thunk(new common.Thunk.Evaluable() {
							public final Object eval() {
								return new silver.extension.strategyattr.PnameRef(new common.Thunk(new common.Thunk.Evaluable() {
									public final Object eval() {
										return silver.metatranslation.PmakeQName.invoke(new common.OriginContext(context.undecorate(), null), context.localAsIsLazy(silver.extension.strategyattr.Init.recVarName__ON__silver_extension_strategyattr_repeatS), new common.Thunk(new common.Thunk.Evaluable() {
											public final Object eval() {
												return new core.Ploc(new common.StringCatter("StrategyUtils.sv"), 40, 55, 40, 81, 995, 1021);
											}
										}));
									}
								}), new common.Thunk(new common.Thunk.Evaluable() {
									public final Object eval() {
										// Constant locations naming StrategyUtils.sv; the node's
										// own location annotation is not used for these generated
										// nodes.
										return new core.Ploc(new common.StringCatter("StrategyUtils.sv"), 40, 55, 40, 81, 995, 1021);
									}
								}), new common.Thunk(new common.Thunk.Evaluable() {
									public final Object eval() {
										return new common.StringCatter(((silver.extension.strategyattr.NStrategyExpr) context.undecorate()).getAnno_silver_extension_strategyattr_genName(), new common.StringCatter("_try_arg_snd"));
									}
								}));
							}
						}), new common.Thunk(new common.Thunk.Evaluable() {
							public final Object eval() {
								return new core.Ploc(new common.StringCatter("StrategyUtils.sv"), 40, 35, 40, 81, 975, 1021);
							}
						}), new common.Thunk(new common.Thunk.Evaluable() {
							public final Object eval() {
								return new common.StringCatter(((silver.extension.strategyattr.NStrategyExpr) context.undecorate()).getAnno_silver_extension_strategyattr_genName(), new common.StringCatter("_try_arg"));
							}
						}));
					}
				}), new common.Thunk(new common.Thunk.Evaluable() {
					public final Object eval() {
						return new core.Ploc(new common.StringCatter("StrategyUtils.sv"), 40, 31, 40, 82, 971, 1022);
					}
				}), new common.Thunk(new common.Thunk.Evaluable() {
					public final Object eval() {
						// An empty suffix keeps the try node's genName identical to this node's.
						return new common.StringCatter(((silver.extension.strategyattr.NStrategyExpr) context.undecorate()).getAnno_silver_extension_strategyattr_genName(), new common.StringCatter(""));
					}
				}));
			}
		}), new common.Thunk(new common.Thunk.Evaluable() {
			public final Object eval() {
				return new core.Ploc(new common.StringCatter("StrategyUtils.sv"), 40, 6, 40, 82, 946, 1022);
			}
		}), new common.Thunk(new common.Thunk.Evaluable() {
			public final Object eval() {
				return new common.StringCatter(((silver.extension.strategyattr.NStrategyExpr) context.undecorate()).getAnno_silver_extension_strategyattr_genName(), new common.StringCatter(""));
			}
		}));
	}

	public common.Lazy getForwardInheritedAttributes(final int key) {
		return PrepeatS.forwardInheritedAttributes[key];
	}

	public common.Lazy getLocal(final int key) {
		return PrepeatS.localAttributes[key];
	}

	public final int getNumberOfLocalAttrs() {
		return num_local_attrs;
	}

	public final String getNameOfLocalAttr(final int i) {
		// Valid indexes run from 0 up to num_local_attrs - 1, the size the name table is created
		// with.
		return PrepeatS.occurs_local[i];
	}

	public String getName() {
		return "silver:extension:strategyattr:repeatS";
	}

	public final common.TypeRep getType() {
		try {
			// Demanding the child and unifying its type with StrategyExpr validates it. Any
			// SilverException, including the SilverInternalError thrown on a failed unification,
			// is wrapped in a TraceException that names child s and this production.
			if (!common.TypeRep.unify(new common.BaseTypeRep("silver:extension:strategyattr:StrategyExpr"), common.Reflection.getType(this.getChild_s()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 's' of production 'silver:extension:strategyattr:repeatS'", e);
		}
		// Reached only when unification succeeds; the result type does not depend on the child's
		// exact type.
		return new common.BaseTypeRep("silver:extension:strategyattr:StrategyExpr");
	}

	static void initProductionAttributeDefinitions() {
		// Fills the recVarName slot, the single entry of the local table that this class assigns,
		// which evalForward reads when building both the binder and the reference.
		PrepeatS.localAttributes[Init.recVarName__ON__silver_extension_strategyattr_repeatS] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				// Prefixes repeat_ to the number from PgenInt, so a result of 3 gives repeat_3.
				// Distinct prefixes keep these names apart from Preduce's reduce_ names.
				return new common.StringCatter(new common.StringCatter("repeat_"), new common.StringCatter(String.valueOf(core.PgenInt.invoke(new common.OriginContext(context.undecorate(), null)))));
			}
		};
	}

	public static PrepeatS reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		// Checked only with Java assertions enabled. The Arrays.equals check below then fixes both
		// the number and the order of annotation names.
		assert annotationNames.length == annotationASTs.length;
		final int coreLocationIndex = 0;
		final int genNameIndex = 1;
		common.TypeRep givenType;
		givenType = new common.BaseTypeRep("silver:extension:strategyattr:StrategyExpr");
		// Validation happens before any reification: the result type must unify with StrategyExpr,
		// there must be exactly one child AST, and the annotation names must match exactly;
		// otherwise a SilverError is thrown.
		if (!common.TypeRep.unify(resultType, givenType)) {
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:extension:strategyattr:repeatS AST.");
		}
		if (childASTs.length != 1) {
			throw new common.exceptions.SilverError("Production silver:extension:strategyattr:repeatS expected 1 child(ren), but got " + childASTs.length + ".");
		}
		final String[] expectedAnnotationNames = { "core:location", "silver:extension:strategyattr:genName" };
		if (!Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new common.exceptions.SilverError("Production silver:extension:strategyattr:repeatS expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		}
		Object coreLocation = null;
		Object genName = null;
		Object s;
		try {
			// The child is reified first, then the location, then the genName. The first failure
			// stops the process and is wrapped in a trace exception that identifies the failing
			// part.
			s = common.Reflection.reify(rules, new common.BaseTypeRep("silver:extension:strategyattr:StrategyExpr"), childASTs[0]);
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:strategyattr:repeatS", "s", 1, 0, e);
		}
		try {
			coreLocation = common.Reflection.reify(rules, new common.BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.AnnotationReifyTraceException("silver:extension:strategyattr:repeatS", "core:location", e);
		}
		try {
			// The genName annotation is reified as a plain String at annotationASTs[1], matching
			// the second expected name.
			genName = common.Reflection.reify(rules, new common.BaseTypeRep("String"), annotationASTs[1]);
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.AnnotationReifyTraceException("silver:extension:strategyattr:repeatS", "silver:extension:strategyattr:genName", e);
		}
		return new PrepeatS(s, coreLocation, genName);
	}

	/**
	 * Singleton node factory for {@code silver:extension:strategyattr:repeatS}.
	 */
	public static final NodeFactory<NStrategyExpr> factory = new Factory();

	/**
	 * Node factory for {@code silver:extension:strategyattr:repeatS}.
	 */
	public static final class Factory extends NodeFactory<NStrategyExpr> {
		public final NStrategyExpr invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// Children and annotations are read by position: children[0] is s, annotations[0] the
			// location and annotations[1] the genName. originCtx does not affect the node.
			return new silver.extension.strategyattr.PrepeatS(children[0], annotations[0], annotations[1]);
		}

		public final common.FunctionTypeRep getType() {
			// The function type lists one StrategyExpr parameter, the two annotation names with
			// their Location and String types paired by position, and StrategyExpr as the result.
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:extension:strategyattr:StrategyExpr"), new common.TypeRep[] {
				new common.BaseTypeRep("silver:extension:strategyattr:StrategyExpr")
			}, new String[] {
				"core:location", "silver:extension:strategyattr:genName"
			}, new common.TypeRep[] {
				new common.BaseTypeRep("core:Location"), new common.BaseTypeRep("String")
			});
		}

		public final String toString() {
			// The factory prints as the production name, the same string that getName returns.
			return "silver:extension:strategyattr:repeatS";
		}
	}
}
