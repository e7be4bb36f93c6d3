/*
 * Defines the reduce strategy node. It keeps one child strategy, possibly as an unforced thunk,
 * and gets its meaning only by forwarding to a larger tree built from PrepeatS, PrecComb, Pchoice,
 * PsomeTraversal and PnameRef. Attribute tables are static arrays shared by every instance and
 * indexed by keys from Init. initProductionAttributeDefinitions fills the local slot holding the
 * recursion variable name, and evalForward reads that slot both where the name is bound and where
 * it is referenced. Nodes come from the constructor, rtConstruct, the Factory, or reify, which
 * checks an AST's shape before building one.
 */
package silver.extension.strategyattr;

import common.NodeFactory;

import java.util.Arrays;

/**
 * Production {@code silver:extension:strategyattr:reduce}.
 */
public final class Preduce extends NStrategyExpr {
	/**
	 * Index of child {@code s}.
	 */
	public static final int i_s = 0;

	/**
	 * Constructor for {@code silver:extension:strategyattr:reduce}.
	 * 
	 * @param s Child
	 * @param coreLocation Annotation
	 * @param genName Annotation
	 */
	public Preduce(final Object s, final Object coreLocation, final Object genName) {
		// The two annotations go to the NStrategyExpr constructor. The child is stored as given
		// and may be a thunk that getChild_s forces later.
		super(coreLocation, genName);
		this.child_s = s;
	}

	/**
	 * Runtime constructor for {@code silver:extension:strategyattr:reduce}.
	 * 
	 * @param s Child
	 * @param coreLocation Annotation
	 * @param genName Annotation
	 */
	public static Preduce rtConstruct(final core.NOriginInfo origin, final Object s, final Object coreLocation, final Object genName) {
		// The origin argument never reaches the node, so the result is the same as calling the
		// constructor directly.
		return new Preduce(s, coreLocation, genName);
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
	public static final int num_local_attrs = Init.count_local__ON__silver_extension_strategyattr_reduce;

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
		// Only slot i_s exists because this production has exactly one child. Its array is sized
		// for every inherited attribute of NStrategyExpr, so definitions for the child can be
		// stored by attribute key.
		childInheritedAttributes[Preduce.i_s] = new common.Lazy[NStrategyExpr.num_inh_attrs];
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
	 * Child {@code silver:extension:strategyattr:reduce.s} of type StrategyExpr.
	 */
	private Object child_s;

	/**
	 * Access the child {@code silver:extension:strategyattr:reduce.s}.
	 * @return child {@code silver:extension:strategyattr:reduce.s}
	 */
	public final NStrategyExpr getChild_s() {
		// common.Util.demand forces the stored value, and the result is written back into child_s,
		// so later calls reuse the forced node instead of demanding it again. The cast relies on
		// the child being an NStrategyExpr, as the childTypes marker declares.
		return (NStrategyExpr) (this.child_s = common.Util.demand(this.child_s));
	}

	public Object getChild(final int index) {
		// Index i_s gives the forced child; any other index gives null rather than throwing.
		switch (index) {
			case Preduce.i_s: return this.getChild_s();
			default: return null;
		}
	}

	public Object getChildLazy(final int index) {
		// Unlike getChild, this returns child_s as stored without forcing it, so it can still be a
		// thunk if getChild_s has not yet run.
		switch (index) {
			case Preduce.i_s: return this.child_s;
			default: return null;
		}
	}

	public final int getNumberOfChildren() {
		return 1;
	}

	public common.Lazy getSynthesized(final int key) {
		// Reads the static table shared by all reduce nodes, so a definition stored at a key
		// applies to every instance. A key at or beyond the array length throws
		// ArrayIndexOutOfBoundsException.
		return Preduce.synthesizedAttributes[key];
	}

	public common.Lazy[] getLocalInheritedAttributes(final int key) {
		return Preduce.localInheritedAttributes[key];
	}

	public common.Lazy[] getChildInheritedAttributes(final int key) {
		return Preduce.childInheritedAttributes[key];
	}

	public boolean hasForward() {
		// Always true: every reduce node has a forward tree, built by evalForward.
		return true;
	}

	// Forwards to repeat(rec(x, some(x) <+ s)).
	public common.Node evalForward(final common.DecoratedNode context) {
		// Every part of the forward tree sits inside a Thunk, so this call only allocates the
		// outer PrepeatS, and the inner nodes, names and locations are made when first demanded.
		// Each generated node's genName is this node's genName plus a suffix. With genName g, the
		// outer node gets g, the recursion combinator and the choice both get g_repeat_arg, the
		// some traversal gets g_repeat_arg_left, and its name reference gets
		// g_repeat_arg_left_some_arg.
		return new silver.extension.strategyattr.PrepeatS(new common.Thunk(new common.Thunk.Evaluable() {
			public final Object eval() {
				return new silver.extension.strategyattr.PrecComb(new common.Thunk(new common.Thunk.Evaluable() {
					public final Object eval() {
						// The bound name comes from the recVarName local through localAsIsLazy.
						// The reference inside the some traversal reads the same local, so the
						// binder and the reference carry one string, such as reduce_7.
						return silver.metatranslation.PmakeName.invoke(new common.OriginContext(context.undecorate(), null), context.localAsIsLazy(silver.extension.strategyattr.Init.recVarName__ON__silver_extension_strategyattr_reduce), new common.Thunk(new common.Thunk.Evaluable() {
							public final Object eval() {
								// Locations in the forward tree are fixed constants naming
								// StrategyUtils.sv, not this node's own location annotation.
								return new core.Ploc(new common.StringCatter("StrategyUtils.sv"), 50, 17, 50, 34, 1233, 1250);
							}
						}));
					}
				}), new common.Thunk(new common.Thunk.Evaluable() {
					public final Object eval() {
						return new silver.extension.strategyattr.Pchoice(new common.Thunk(new common.Thunk.Evaluable() {
							public final Object eval() {
								return new silver.extension.strategyattr.PsomeTraversal(new common.Thunk(new common.Thunk.Evaluable() {
									public final Object eval() {
										return new silver.extension.strategyattr.PnameRef(new common.Thunk(new common.Thunk.Evaluable() {
											public final Object eval() {
												return silver.metatranslation.PmakeQName.invoke(new common.OriginContext(context.undecorate(), null), context.localAsIsLazy(silver.extension.strategyattr.Init.recVarName__ON__silver_extension_strategyattr_reduce), new common.Thunk(new common.Thunk.Evaluable() {
													public final Object eval() {
														return new core.Ploc(new common.StringCatter("StrategyUtils.sv"), 50, 43, 50, 69, 1259, 1285);
													}
												}));
											}
										}), new common.Thunk(new common.Thunk.Evaluable() {
											public final Object eval() {
												return new core.Ploc(new common.StringCatter("StrategyUtils.sv"), 50, 43, 50, 69, 1259, 1285);
											}
										}), new common.Thunk(new common.Thunk.Evaluable() {
											public final Object eval() {
												return new common.StringCatter(((silver.extension.strategyattr.NStrategyExpr) context.undecorate()).getAnno_silver_extension_strategyattr_genName(), new common.StringCatter("_repeat_arg_left_some_arg"));
											}
										}));
									}
								}), new common.Thunk(new common.Thunk.Evaluable() {
									public final Object eval() {
										return new core.Ploc(new common.StringCatter("StrategyUtils.sv"), 50, 38, 50, 70, 1254, 1286);
									}
								}), new common.Thunk(new common.Thunk.Evaluable() {
									public final Object eval() {
										return new common.StringCatter(((silver.extension.strategyattr.NStrategyExpr) context.undecorate()).getAnno_silver_extension_strategyattr_genName(), new common.StringCatter("_repeat_arg_left"));
									}
								}));
							}
						}), common.Thunk.transformUndecorate(context.childDecoratedLazy(Preduce.i_s)), new common.Thunk(new common.Thunk.Evaluable() {
							public final Object eval() {
								return new core.Ploc(new common.StringCatter("StrategyUtils.sv"), 50, 38, 50, 90, 1254, 1306);
							}
						}), new common.Thunk(new common.Thunk.Evaluable() {
							public final Object eval() {
								return new common.StringCatter(((silver.extension.strategyattr.NStrategyExpr) context.undecorate()).getAnno_silver_extension_strategyattr_genName(), new common.StringCatter("_repeat_arg"));
							}
						}));
					}
				}), new common.Thunk(new common.Thunk.Evaluable() {
					public final Object eval() {
						return new core.Ploc(new common.StringCatter("StrategyUtils.sv"), 50, 13, 50, 90, 1229, 1306);
					}
				}), new common.Thunk(new common.Thunk.Evaluable() {
					public final Object eval() {
						return new common.StringCatter(((silver.extension.strategyattr.NStrategyExpr) context.undecorate()).getAnno_silver_extension_strategyattr_genName(), new common.StringCatter("_repeat_arg"));
					}
				}));
			}
		}), new common.Thunk(new common.Thunk.Evaluable() {
			public final Object eval() {
				return new core.Ploc(new common.StringCatter("StrategyUtils.sv"), 50, 6, 50, 91, 1222, 1307);
			}
		}), new common.Thunk(new common.Thunk.Evaluable() {
			public final Object eval() {
				// Appending an empty StringCatter leaves the genName unchanged for the top node of
				// the forward tree.
				return new common.StringCatter(((silver.extension.strategyattr.NStrategyExpr) context.undecorate()).getAnno_silver_extension_strategyattr_genName(), new common.StringCatter(""));
			}
		}));
	}

	public common.Lazy getForwardInheritedAttributes(final int key) {
		return Preduce.forwardInheritedAttributes[key];
	}

	public common.Lazy getLocal(final int key) {
		return Preduce.localAttributes[key];
	}

	public final int getNumberOfLocalAttrs() {
		return num_local_attrs;
	}

	public final String getNameOfLocalAttr(final int i) {
		// Reads the shared name table by local index. Valid indexes run from 0 to num_local_attrs
		// - 1.
		return Preduce.occurs_local[i];
	}

	public String getName() {
		// This is the same fully qualified name used in reify's error messages and in
		// Factory.toString.
		return "silver:extension:strategyattr:reduce";
	}

	public final common.TypeRep getType() {
		try {
			// Unifying StrategyExpr with the forced child's type checks the child. A mismatch
			// raises SilverInternalError, and any SilverException from this step, that one
			// included, is rethrown wrapped in a TraceException naming child s. On success the
			// returned type is the constant StrategyExpr.
			if (!common.TypeRep.unify(new common.BaseTypeRep("silver:extension:strategyattr:StrategyExpr"), common.Reflection.getType(this.getChild_s()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 's' of production 'silver:extension:strategyattr:reduce'", e);
		}
		return new common.BaseTypeRep("silver:extension:strategyattr:StrategyExpr");
	}

	static void initProductionAttributeDefinitions() {
		// Stores the single local definition this class creates, at the recVarName key, where
		// evalForward reaches it through localAsIsLazy.
		Preduce.localAttributes[Init.recVarName__ON__silver_extension_strategyattr_reduce] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				// Each evaluation calls PgenInt and prefixes reduce_, so a PgenInt result of 7
				// yields reduce_7. The prefix makes these names differ from the repeat_ names that
				// PrepeatS builds.
				return new common.StringCatter(new common.StringCatter("reduce_"), new common.StringCatter(String.valueOf(core.PgenInt.invoke(new common.OriginContext(context.undecorate(), null)))));
			}
		};
	}

	public static Preduce reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		// Java checks this only when assertions are enabled. Arrays.equals below compares element
		// by element, so the annotations must arrive as location first and genName second.
		assert annotationNames.length == annotationASTs.length;
		final int coreLocationIndex = 0;
		final int genNameIndex = 1;
		common.TypeRep givenType;
		givenType = new common.BaseTypeRep("silver:extension:strategyattr:StrategyExpr");
		// Checks run in a fixed order (result type, then child count, then annotation names), and
		// each throws SilverError before any part of the AST is reified.
		if (!common.TypeRep.unify(resultType, givenType)) {
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:extension:strategyattr:reduce AST.");
		}
		// Exactly one child AST is accepted, so zero or two children both fail here.
		if (childASTs.length != 1) {
			throw new common.exceptions.SilverError("Production silver:extension:strategyattr:reduce expected 1 child(ren), but got " + childASTs.length + ".");
		}
		final String[] expectedAnnotationNames = { "core:location", "silver:extension:strategyattr:genName" };
		if (!Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new common.exceptions.SilverError("Production silver:extension:strategyattr:reduce expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		}
		Object coreLocation = null;
		Object genName = null;
		Object s;
		try {
			// The child and then each annotation are reified with their expected types. The first
			// failure is rethrown as a trace exception naming the child or annotation involved,
			// and the later parts are not attempted.
			s = common.Reflection.reify(rules, new common.BaseTypeRep("silver:extension:strategyattr:StrategyExpr"), childASTs[0]);
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:strategyattr:reduce", "s", 1, 0, e);
		}
		try {
			// annotationASTs[0] is the location and annotationASTs[1] the genName, matching the
			// name order checked above.
			coreLocation = common.Reflection.reify(rules, new common.BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.AnnotationReifyTraceException("silver:extension:strategyattr:reduce", "core:location", e);
		}
		try {
			genName = common.Reflection.reify(rules, new common.BaseTypeRep("String"), annotationASTs[1]);
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.AnnotationReifyTraceException("silver:extension:strategyattr:reduce", "silver:extension:strategyattr:genName", e);
		}
		return new Preduce(s, coreLocation, genName);
	}

	/**
	 * Singleton node factory for {@code silver:extension:strategyattr:reduce}.
	 */
	public static final NodeFactory<NStrategyExpr> factory = new Factory();

	/**
	 * Node factory for {@code silver:extension:strategyattr:reduce}.
	 */
	public static final class Factory extends NodeFactory<NStrategyExpr> {
		public final NStrategyExpr invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// Children and annotations are taken by position, in the same order as the names
			// "core:location" and "silver:extension:strategyattr:genName" in getType. originCtx is not
			// used.
			return new silver.extension.strategyattr.Preduce(children[0], annotations[0], annotations[1]);
		}

		public final common.FunctionTypeRep getType() {
			// Describes the factory as a function from one StrategyExpr child, plus a Location
			// annotation and a String annotation, to StrategyExpr. Annotation names and types are
			// paired by position.
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:extension:strategyattr:StrategyExpr"), new common.TypeRep[] {
				new common.BaseTypeRep("silver:extension:strategyattr:StrategyExpr")
			}, new String[] {
				"core:location", "silver:extension:strategyattr:genName"
			}, new common.TypeRep[] {
				new common.BaseTypeRep("core:Location"), new common.BaseTypeRep("String")
			});
		}

		public final String toString() {
			return "silver:extension:strategyattr:reduce";
		}
	}
}
