/*
 * Defines the allBottomUp strategy expression, a node with one StrategyExpr child s and the
 * annotations location and genName. It defines no synthesized behaviour of its own and instead
 * forwards to a tree it builds: recComb over a generated name, wrapping
 * choice(allTraversal(reference to that name), s). The generated name comes from the local
 * recVarName, which initProductionAttributeDefinitions installs in a table shared by every
 * instance. That method therefore has to run before any forward that reads the local is evaluated.
 * Nodes are created directly, through rtConstruct, through Factory from positional arrays, or by
 * reify from an AST after its shape is checked.
 */
package silver.extension.strategyattr;

import common.BaseTypeRep;
import common.ConsCell;
import common.DecoratedNode;
import common.FunctionTypeRep;
import common.Lazy;
import common.Node;
import common.NodeFactory;
import common.OriginContext;
import common.Reflection;
import common.StringCatter;
import common.Thunk;
import common.TypeRep;
import common.Util;
import common.exceptions.AnnotationReifyTraceException;
import common.exceptions.ChildReifyTraceException;
import common.exceptions.SilverError;
import common.exceptions.SilverException;
import common.exceptions.SilverInternalError;
import common.exceptions.TraceException;

import core.NOriginInfo;
import core.PgenInt;
import core.Ploc;
import core.reflect.NAST;

import java.util.Arrays;

import silver.metatranslation.PmakeName;
import silver.metatranslation.PmakeQName;

// Production

@SuppressWarnings("unused")
public final class PallBottomUp extends NStrategyExpr {

	/**
	 * Index of the only child; getChild, getChildLazy and the childInheritedAttributes table are
	 * all keyed by it.
	 */
	public static final int i_s = 0;

	/**
	 * One entry per child, in the same order as the constructor and Factory.invoke expect them.
	 */
	public static final Class<?>[] childTypes = new Class<?>[]{NStrategyExpr.class};
	/**
	 * Holds either a not yet evaluated value or the demanded StrategyExpr; getChild_s overwrites
	 * it with the demanded result.
	 */
	private Object child_s;

	/**
	 * The local-attribute tables below are sized by this count, and recVarName's index must fall
	 * inside it.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_extension_strategyattr_allBottomUp;
	public static final String[] occurs_local = new String[PallBottomUp.num_local_attrs];
	/**
	 * These tables are static, so every allBottomUp node shares the same attribute definitions;
	 * only per-node values live in the DecoratedNode.
	 */
	public static final Lazy[] forwardInheritedAttributes = new Lazy[NStrategyExpr.num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[NStrategyExpr.num_syn_attrs];
	/**
	 * Length 1 because there is exactly one child; the static block fills slot i_s so lookups by
	 * that index do not see null.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[1][];
	public static final Lazy[] localAttributes = new Lazy[PallBottomUp.num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[PallBottomUp.num_local_attrs][];

	static {
		childInheritedAttributes[i_s] = new Lazy[NStrategyExpr.num_inh_attrs];
	}

	/**
	 * Annotations go to the superclass, and the child is stored as given, possibly unevaluated.
	 */
	public PallBottomUp(final Object c_s, final Object a_core_location, final Object a_silver_extension_strategyattr_genName) {
		super(a_core_location, a_silver_extension_strategyattr_genName);

		this.child_s = c_s;
	}

	/**
	 * origin is accepted for a uniform signature but not used; the result is the same as calling
	 * the constructor.
	 */
	public static PallBottomUp rtConstruct(final NOriginInfo origin, final Object c_s, final Object a_core_location, final Object a_silver_extension_strategyattr_genName) {
		return new silver.extension.strategyattr.PallBottomUp(c_s, a_core_location, a_silver_extension_strategyattr_genName);
	}

	/**
	 * Util.demand forces the stored value and the field is overwritten, so later calls return the
	 * already evaluated child.
	 */
	public final NStrategyExpr getChild_s() {
		return (NStrategyExpr) (child_s = Util.demand(child_s));
	}

	/**
	 * Forces the child; any index other than i_s yields null rather than throwing.
	 */
	@Override
	public Object getChild(final int index) {
		switch(index) {
		case i_s: return this.getChild_s();
		default: return null;
		}
	}

	/**
	 * Unlike getChild, this returns the stored value without forcing it, so it may still be
	 * unevaluated.
	 */
	@Override
	public Object getChildLazy(final int index) {
		switch(index) {
		case i_s: return this.child_s;
		default: return null;
		}
	}

	@Override
	public final int getNumberOfChildren() {
		return 1;
	}

	/**
	 * Reads the shared table; an index outside NStrategyExpr.num_syn_attrs throws
	 * ArrayIndexOutOfBoundsException.
	 */
	@SuppressWarnings("unused")
	public Lazy getSynthesized(final int index) {
		return PallBottomUp.synthesizedAttributes[index];
	}

	@SuppressWarnings("unused")
	@Override
	public Lazy[] getLocalInheritedAttributes(final int key) {
		return PallBottomUp.localInheritedAttributes[key];
	}

	@SuppressWarnings("unused")
	@Override
	public Lazy[] getChildInheritedAttributes(final int key) {
		return PallBottomUp.childInheritedAttributes[key];
	}

	@Override
	@SuppressWarnings("unused")
	public boolean hasForward() {
		return true;
	}

	@Override
	@SuppressWarnings("unused")
	public Node evalForward(final DecoratedNode context) {
		// Every piece of the forward is wrapped in a Thunk, so nothing is built until the
		// forwarded tree is inspected. For genName "g" the recComb and the choice are named "g",
		// allTraversal "g_left", and nameRef "g_left_all_arg".
		return new PrecComb(new Thunk(new Thunk.Evaluable() {

				@Override
				public final Object eval() {
					// The binder name is made from this node's recVarName local via localAsIsLazy,
					// so the local must already be defined in localAttributes.
					return PmakeName.invoke(new OriginContext(context.undecorate(), null), context.localAsIsLazy(Init.recVarName__ON__silver_extension_strategyattr_allBottomUp), new Thunk(new Thunk.Evaluable() {

							@Override
							public final Object eval() {
								return new Ploc(new StringCatter("StrategyUtils.sv"), 90, 10, 90, 27, 2395, 2412);
							}

						}));
				}

			}), new Thunk(new Thunk.Evaluable() {

				@Override
				public final Object eval() {
					// The choice's first alternative is the traversal over the recursive
					// reference; its second is the child s, passed in undecorated form through
					// transformUndecorate.
					return new Pchoice(new Thunk(new Thunk.Evaluable() {

							@Override
							public final Object eval() {
								return new PallTraversal(new Thunk(new Thunk.Evaluable() {

										@Override
										public final Object eval() {
											return new PnameRef(new Thunk(new Thunk.Evaluable() {

													@Override
													public final Object eval() {
														// Reads the same recVarName local as the binder
														// above, so the reference and the bound name are
														// built from that one local.
														return PmakeQName.invoke(new OriginContext(context.undecorate(), null), context.localAsIsLazy(Init.recVarName__ON__silver_extension_strategyattr_allBottomUp), new Thunk(new Thunk.Evaluable() {

																@Override
																public final Object eval() {
																	return new Ploc(new StringCatter("StrategyUtils.sv"), 90, 35, 90, 61, 2420, 2446);
																}

															}));
													}

												}), new Thunk(new Thunk.Evaluable() {

													@Override
													public final Object eval() {
														return new Ploc(new StringCatter("StrategyUtils.sv"), 90, 35, 90, 61, 2420, 2446);
													}

												}), new Thunk(new Thunk.Evaluable() {

													@Override
													public final Object eval() {
														// Appending to genName keeps each generated node's
														// name distinct from its parent's, for example "g"
														// becomes "g_left_all_arg".
														return new StringCatter(((silver.extension.strategyattr.NStrategyExpr) context.undecorate()).getAnno_silver_extension_strategyattr_genName(), new StringCatter("_left_all_arg"));
													}

												}));
										}

									}), new Thunk(new Thunk.Evaluable() {

										@Override
										public final Object eval() {
											return new Ploc(new StringCatter("StrategyUtils.sv"), 90, 31, 90, 62, 2416, 2447);
										}

									}), new Thunk(new Thunk.Evaluable() {

										@Override
										public final Object eval() {
											return new StringCatter(((silver.extension.strategyattr.NStrategyExpr) context.undecorate()).getAnno_silver_extension_strategyattr_genName(), new StringCatter("_left"));
										}

									}));
						}

					}), Thunk.transformUndecorate(context.childDecoratedLazy(i_s)), new Thunk(new Thunk.Evaluable() {

					@Override
					public final Object eval() {
						return new Ploc(new StringCatter("StrategyUtils.sv"), 90, 31, 90, 82, 2416, 2467);
					}

				}), new Thunk(new Thunk.Evaluable() {

				@Override
				public final Object eval() {
					// Concatenating with an empty string gives the choice the same name text as
					// this node's genName.
					return new StringCatter(((silver.extension.strategyattr.NStrategyExpr) context.undecorate()).getAnno_silver_extension_strategyattr_genName(), new StringCatter(""));
				}

			}));
		}

	}), new Thunk(new Thunk.Evaluable() {

			@Override
			public final Object eval() {
				// Every location in the forward is a fixed Ploc in StrategyUtils.sv, not this
				// node's own location annotation.
				return new Ploc(new StringCatter("StrategyUtils.sv"), 90, 6, 90, 82, 2391, 2467);
			}

		}), new Thunk(new Thunk.Evaluable() {

			@Override
			public final Object eval() {
				return new StringCatter(((silver.extension.strategyattr.NStrategyExpr) context.undecorate()).getAnno_silver_extension_strategyattr_genName(), new StringCatter(""));
			}

		}));
	}

	@Override
	@SuppressWarnings("unused")
	public Lazy getForwardInheritedAttributes(final int index) {
		// Shared table lookup, like getSynthesized; an out-of-range index throws.
		return PallBottomUp.forwardInheritedAttributes[index];
	}

	@SuppressWarnings("unused")
	public Lazy getLocal(final int key) {
		return PallBottomUp.localAttributes[key];
	}

	@Override
	public final int getNumberOfLocalAttrs() {
		return PallBottomUp.num_local_attrs;
	}

	@Override
	public final String getNameOfLocalAttr(final int index) {
		// Indexed by the same local numbering as localAttributes.
		return PallBottomUp.occurs_local[index];
	}

	@Override
	public String getName() {
		return "silver:extension:strategyattr:allBottomUp";
	}

	/**
	 * Forcing the child here means computing the type also evaluates s; a child whose type does
	 * not unify with StrategyExpr raises an error.
	 */
	@Override
	public final TypeRep getType() {
		try {
			if (!TypeRep.unify(new BaseTypeRep("silver:extension:strategyattr:StrategyExpr"), Reflection.getType(this.getChild_s()))) {
				throw new SilverInternalError("Unification failed.");
			}
		} catch (SilverException se) {
			// Wraps failures with the child and production names so the cause can be traced.
			throw new TraceException("While constructing type of child 's' of production 'silver:extension:strategyattr:allBottomUp'", se);
		}
		return new BaseTypeRep("silver:extension:strategyattr:StrategyExpr");
	}

	/**
	 * Installs the only local definition; until this runs, the recVarName slot is null and
	 * evaluating the forward cannot read the local.
	 */
	static void initProductionAttributeDefinitions() {
		PallBottomUp.localAttributes[Init.recVarName__ON__silver_extension_strategyattr_allBottomUp] = new Lazy() {
				@Override
				public final Object eval(final DecoratedNode context) {
					final OriginContext originCtx = context.originCtx;
					// Produces "allBottomUp_" followed by the number from genInt, for example 7
					// gives "allBottomUp_7".
					return new StringCatter(new StringCatter("allBottomUp_"), new StringCatter(String.valueOf(PgenInt.invoke(new OriginContext(context.undecorate(), null)))));
				}

			};
	}

	/**
	 * Rebuilds a node from an AST and checks, in order, the result type, the child count, the
	 * annotation names, then each reified value; the first check that fails throws.
	 */
	public static PallBottomUp reify(final NAST origAST, final ConsCell rules, final TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
		assert(annotationNames.length == annotationASTs.length);
		final int ia_core_location = 0;
		final int ia_silver_extension_strategyattr_genName = 1;
		final TypeRep givenType = new BaseTypeRep("silver:extension:strategyattr:StrategyExpr");
		// resultType may carry type variables, so unification rather than equality decides whether
		// a StrategyExpr is acceptable here.
		if (!TypeRep.unify((resultType), (givenType))) {
			throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:extension:strategyattr:allBottomUp AST.");
		}
		// Exactly one child AST is allowed; zero or two children are both rejected.
		if (childASTs.length != 1) {
			throw new SilverError("Production silver:extension:strategyattr:allBottomUp expected 1 child(ren), but got " + childASTs.length + ".");
		}
		final String[] expectedAnnotationNames = new String[]{"core:location", "silver:extension:strategyattr:genName"};
		// Arrays.equals is order-sensitive, so names given as genName then location are rejected
		// even though both are present.
		if (!Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new SilverError("Production silver:extension:strategyattr:allBottomUp expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
		}
		Object c_s = null;
		try {
			// A failure reifying the child is rethrown with the production name, child name "s",
			// the child count 1 and position 0.
			c_s = Reflection.reify(rules, new BaseTypeRep("silver:extension:strategyattr:StrategyExpr"), childASTs[0]);
		} catch (SilverException se) {
			throw new ChildReifyTraceException("silver:extension:strategyattr:allBottomUp", "s", 1, 0, se);
		}
		Object a_core_location = null;
		try {
			// annotationASTs[0] is reified as a Location and annotationASTs[1] as a String,
			// matching the order checked above.
			a_core_location = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch (SilverException se) {
			throw new AnnotationReifyTraceException("silver:extension:strategyattr:allBottomUp", "core:location", se);
		}
		Object a_silver_extension_strategyattr_genName = null;
		try {
			a_silver_extension_strategyattr_genName = Reflection.reify(rules, new BaseTypeRep("String"), annotationASTs[1]);
		} catch (SilverException se) {
			throw new AnnotationReifyTraceException("silver:extension:strategyattr:allBottomUp", "silver:extension:strategyattr:genName", se);
		}
		return new PallBottomUp(c_s, a_core_location, a_silver_extension_strategyattr_genName);
	}

	public static final class Factory extends NodeFactory<NStrategyExpr> {

		public Factory() { }

		@Override
		public final NStrategyExpr invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// Positions are fixed: children[0] is s, annotations[0] the location and
			// annotations[1] the genName; originCtx is not used.
			return new PallBottomUp(children[0], annotations[0], annotations[1]);
		}

		@Override
		public final FunctionTypeRep getType() {
			// Describes a function from one StrategyExpr child, with the location and genName
			// annotations, to a StrategyExpr, matching what reify checks.
			return new FunctionTypeRep(new BaseTypeRep("silver:extension:strategyattr:StrategyExpr"), new TypeRep[]{new BaseTypeRep("silver:extension:strategyattr:StrategyExpr")}, new String[]{"core:location", "silver:extension:strategyattr:genName"}, new TypeRep[]{new BaseTypeRep("core:Location"), new BaseTypeRep("String")});
		}

		@Override
		public final String toString() {
			return "silver:extension:strategyattr:allBottomUp";
		}

	}
	/**
	 * One shared factory instance is enough because Factory keeps no state.
	 */
	public static final NodeFactory<NStrategyExpr> factory = new Factory();
}
