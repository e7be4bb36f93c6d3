/*
 * Defines the onceBottomUp strategy-expression node. It holds one child strategy plus location and
 * genName annotations, and gets its behaviour by forwarding to a tree built from other strategy
 * constructors rather than defining its own equations. Nodes come from the constructor, the static
 * factory, rtConstruct, or reify, which first validates a reflected AST. Every instance shares
 * static attribute tables indexed by Init constants; initProductionAttributeDefinitions fills the
 * recVarName local that evalForward reads through the decorated context. The child is stored
 * lazily, then forced and cached on first access.
 */
package silver.extension.strategyattr;

import common.ConsCell;
import common.Lazy;

import core.PgenInt;

import silver.metatranslation.PmakeName;
import silver.metatranslation.PmakeQName;

public final class PonceBottomUp extends NStrategyExpr {

	/**
	 * Index of the only child, used both for the childInheritedAttributes row and in the getChild
	 * and getChildLazy switches.
	 */
	public static final int i_s = 0;
public static final Class<?>[] childTypes = {NStrategyExpr.class};

	/**
	 * The local tables are sized by the Init count and shared by all instances; each slot stays
	 * null until initialization code assigns it.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_extension_strategyattr_onceBottomUp;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final common.Lazy[] forwardInheritedAttributes = new common.Lazy[NStrategyExpr.num_inh_attrs];
	public static final common.Lazy[] synthesizedAttributes = new common.Lazy[NStrategyExpr.num_syn_attrs];
	/**
	 * One row per child; the static block below gives row i_s one slot per inherited attribute of
	 * StrategyExpr.
	 */
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[1][];
	public static final common.Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
	static {
		childInheritedAttributes[i_s] = new common.Lazy[NStrategyExpr.num_inh_attrs];
	}

	
		/**
		 * Holds either an unevaluated thunk or the forced NStrategyExpr; getChild_s overwrites the
		 * thunk with its value.
		 */
		private Object child_s;
	

	public PonceBottomUp(final Object s, final Object location, final Object genName) {
		super(location, genName);

		
			this.child_s = s;
		
	}
	/**
	 * The origin argument is ignored, so this behaves exactly like the constructor.
	 */
	public static PonceBottomUp rtConstruct(final core.NOriginInfo origin, final Object s, final Object location, final Object genName) {
		return new PonceBottomUp(s, location, genName);
	}

	public static final common.NodeFactory<NStrategyExpr> factory = new Factory();
	
	
	/**
	 * invoke reads children and annotations by position, so annotations must arrive as location
	 * then genName, the same order getType lists and reify checks.
	 */
	public static final class Factory extends common.NodeFactory<NStrategyExpr> {
		public Factory() {}
		@Override
		public final NStrategyExpr invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
			return new PonceBottomUp(children[0], annotations[0], annotations[1]);
		}
		@Override
		public final common.FunctionTypeRep getType() {
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:extension:strategyattr:StrategyExpr"), new common.TypeRep[] {new common.BaseTypeRep("silver:extension:strategyattr:StrategyExpr")}, new String[] {"core:location", "silver:extension:strategyattr:genName"}, new common.TypeRep[] {new common.BaseTypeRep("core:Location"), new common.BaseTypeRep("String")});
		}
		@Override
		public final String toString() {
			return "silver:extension:strategyattr:onceBottomUp";
		}
	}

	/**
	 * Util.demand forces the stored value, and the assignment writes it back, so later calls and
	 * getChildLazy see the evaluated child instead of re-running the thunk.
	 */
	public final NStrategyExpr getChild_s() {
		
			return (NStrategyExpr) (this.child_s = common.Util.demand(this.child_s));
		
	}

	
	@Override
	public Object getChild(final int index) {
		switch(index) {
			case i_s:
				return getChild_s();
			default:
				return null;
		}
	}
	/**
	 * Returns the field as stored, which may still be a thunk if getChild_s has not run yet; any
	 * index other than i_s yields null here and in getChild.
	 */
	@Override
	public Object getChildLazy(final int index) {
		switch(index) {
			case i_s:
				return this.child_s;
			default:
				return null;
		}
	}
	@Override
	public final int getNumberOfChildren() {
		return 1;
	}

	/**
	 * These accessors index the shared static tables directly, so an out-of-range index throws
	 * ArrayIndexOutOfBoundsException.
	 */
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

	/**
	 * Returning true makes the tree from evalForward supply whatever attributes this production
	 * does not define itself.
	 */
	@Override
	public boolean hasForward() {
		return true;
	}

	/**
	 * Builds a PrecComb bound to the recVarName local, whose body is a Pchoice: the left side is a
	 * PoneTraversal over a PnameRef to that same name, and the right side is child s. Every part
	 * is wrapped in a Thunk, so neither the local nor the child is evaluated until the forward
	 * tree demands it. Generated names derive from genName: for genName "g", the name ref gets
	 * "g_left_one_arg", the one-traversal "g_left", and the choice and rec combinator "g".
	 */
	@Override
	public common.Node evalForward(final common.DecoratedNode context) {
		final NStrategyExpr forward = new PrecComb(new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
			public final Object eval() {
				// makeName here and makeQName in the reference both read the same local through
				// localAsIsLazy, so the binding and the reference share one generated name within
				// this decorated node.
				return PmakeName.invoke(new common.OriginContext(context.undecorate(), null), context.localAsIsLazy(Init.recVarName__ON__silver_extension_strategyattr_onceBottomUp), new common.Thunk<core.Ploc>(new common.Thunk.Evaluable<core.Ploc>() {
					public final core.Ploc eval() {
						// Each Ploc thunk supplies a fixed source span for the node it annotates.
						return new core.Ploc(new common.StringCatter("StrategyUtils.sv"), 150, 10, 150, 27, 4190, 4207);
					}
				}));
			}
		}), new common.Thunk<common.Node>(new common.Thunk.Evaluable<common.Node>() {
			public final common.Node eval() {
				return new Pchoice(new common.Thunk<common.Node>(new common.Thunk.Evaluable<common.Node>() {
					public final common.Node eval() {
						return new PoneTraversal(new common.Thunk<common.Node>(new common.Thunk.Evaluable<common.Node>() {
							public final common.Node eval() {
								return new PnameRef(new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
									public final Object eval() {
										return PmakeQName.invoke(new common.OriginContext(context.undecorate(), null), context.localAsIsLazy(Init.recVarName__ON__silver_extension_strategyattr_onceBottomUp), new common.Thunk<core.Ploc>(new common.Thunk.Evaluable<core.Ploc>() {
											public final core.Ploc eval() {
												return new core.Ploc(new common.StringCatter("StrategyUtils.sv"), 150, 35, 150, 61, 4215, 4241);
											}
										}));
									}
								}), new common.Thunk<core.Ploc>(new common.Thunk.Evaluable<core.Ploc>() {
									public final core.Ploc eval() {
										return new core.Ploc(new common.StringCatter("StrategyUtils.sv"), 150, 35, 150, 61, 4215, 4241);
									}
								}), new common.Thunk<common.StringCatter>(new common.Thunk.Evaluable<common.StringCatter>() {
									public final common.StringCatter eval() {
										return new common.StringCatter(((NStrategyExpr) context.undecorate()).getAnno_silver_extension_strategyattr_genName(), new common.StringCatter("_left_one_arg"));
									}
								}));
							}
						}), new common.Thunk<core.Ploc>(new common.Thunk.Evaluable<core.Ploc>() {
							public final core.Ploc eval() {
								return new core.Ploc(new common.StringCatter("StrategyUtils.sv"), 150, 31, 150, 62, 4211, 4242);
							}
						}), new common.Thunk<common.StringCatter>(new common.Thunk.Evaluable<common.StringCatter>() {
							public final common.StringCatter eval() {
								return new common.StringCatter(((NStrategyExpr) context.undecorate()).getAnno_silver_extension_strategyattr_genName(), new common.StringCatter("_left"));
							}
						}));
					}
				}), common.Thunk.transformUndecorate(context.childDecoratedLazy(i_s)), new common.Thunk<core.Ploc>(new common.Thunk.Evaluable<core.Ploc>() {
					public final core.Ploc eval() {
						return new core.Ploc(new common.StringCatter("StrategyUtils.sv"), 150, 31, 150, 82, 4211, 4262);
					}
				}), new common.Thunk<common.StringCatter>(new common.Thunk.Evaluable<common.StringCatter>() {
					public final common.StringCatter eval() {
						// Concatenating an empty StringCatter leaves the choice's genName equal to
						// this node's genName.
						return new common.StringCatter(((NStrategyExpr) context.undecorate()).getAnno_silver_extension_strategyattr_genName(), new common.StringCatter(""));
					}
				}));
			}
		}),new common.Thunk<core.Ploc>(new common.Thunk.Evaluable<core.Ploc>() {
			public final core.Ploc eval() {
				return new core.Ploc(new common.StringCatter("StrategyUtils.sv"), 150, 6, 150, 82, 4186, 4262);
			}
		}),new common.Thunk<common.StringCatter>(new common.Thunk.Evaluable<common.StringCatter>() {
			public final common.StringCatter eval() {
				return new common.StringCatter(((NStrategyExpr) context.undecorate()).getAnno_silver_extension_strategyattr_genName(), new common.StringCatter(""));
			}
		}));

		return forward;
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
	public String getName() { return "silver:extension:strategyattr:onceBottomUp"; }

	/**
	 * Forces the child to check that its reflected type unifies with StrategyExpr. Both a false
	 * unification and any SilverException raised inside the try are rethrown as a TraceException
	 * naming child 's'.
	 */
	@Override
	public final common.TypeRep getType() {
		try {
			if(common.TypeRep.unify(new common.BaseTypeRep("silver:extension:strategyattr:StrategyExpr"), common.Reflection.getType(getChild_s())) == false)
				throw new common.exceptions.SilverInternalError("Unification failed.");
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 's' of production 'silver:extension:strategyattr:onceBottomUp'", e);
		}

		return new common.BaseTypeRep("silver:extension:strategyattr:StrategyExpr");
	}

	/**
	 * Until this runs, the recVarName slot in localAttributes is null. The value is
	 * "onceBottomUp_" followed by the result of genInt; if genInt returns 7, the name is
	 * "onceBottomUp_7".
	 */
	static void initProductionAttributeDefinitions() {
		localAttributes[Init.recVarName__ON__silver_extension_strategyattr_onceBottomUp] =
				new common.Lazy() {
					@Override
					public final Object eval(final common.DecoratedNode context) {
						common.OriginContext originCtx = context.originCtx;
						return new common.StringCatter(new common.StringCatter("onceBottomUp_"), new common.StringCatter(String.valueOf(PgenInt.invoke(new common.OriginContext(context.undecorate(), null)))));
					}
				};
	}

	/**
	 * Rebuilds a node from reflected ASTs by checking, in order, the result type, the child count,
	 * and the exact annotation names, then reifying the child and each annotation. Each stage
	 * raises its own SilverError or trace exception, so no node is built from a partially valid
	 * AST.
	 */
	public static PonceBottomUp reify(final core.reflect.NAST origAST, final ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames /* qualified names */, final core.reflect.NAST[] annotationASTs) {
		// This only runs when Java assertions are enabled; otherwise mismatched lengths surface
		// later as an index error or a failed name check.
		assert(annotationNames.length == annotationASTs.length);

		final int coreLocationIndex = 0;
		final int genNameIndex = 1;
		
		// Type edge check
		common.TypeRep givenType = new common.BaseTypeRep("silver:extension:strategyattr:StrategyExpr");
		if( !common.TypeRep.unify(resultType, givenType) ) {
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:extension:strategyattr:onceBottomUp AST.");
		}
		
		// Check that the length of children and annotation names/asts are right
		if(childASTs.length != 1) {
			throw new common.exceptions.SilverError("Production silver:extension:strategyattr:onceBottomUp expected 1 child(ren), but got " + childASTs.length + ".");
		}
		final String[] expectedAnnotationNames = {
			"core:location",
			"silver:extension:strategyattr:genName"
		};
		// Arrays.equals also compares order, so genName followed by location is rejected even
		// though both names are present.
		if(!java.util.Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new common.exceptions.SilverError("Production silver:extension:strategyattr:onceBottomUp expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		}

		Object child_s = null;
	
		try {
			// Failures are rewrapped with the production name, child name "s", child count 1, and
			// index 0.
			child_s = common.Reflection.reify(rules, new common.BaseTypeRep("silver:extension:strategyattr:StrategyExpr"), childASTs[0]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:strategyattr:onceBottomUp", "s", 1, 0, e);
		}
	
		// Reify each annotation
		Object location = null;
		Object genName = null;
		
		try {
			// Annotation ASTs are taken by position, which relies on the name check above having
			// fixed the order to location, then genName.
			location = common.Reflection.reify(rules, new common.BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.AnnotationReifyTraceException("silver:extension:strategyattr:onceBottomUp", "core:location", e);
		}
		try {
			genName = common.Reflection.reify(rules, new common.BaseTypeRep("String"), annotationASTs[1]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.AnnotationReifyTraceException("silver:extension:strategyattr:onceBottomUp", "silver:extension:strategyattr:genName", e);
		}
		
		// Child and annotations go to the constructor as already-reified values, so getChild_s
		// finds nothing left to force beyond what Util.demand passes through.
		return new PonceBottomUp(child_s, location, genName);
	}
}
