/*
 * Defines the someTopDown strategy production, which carries one strategy child s plus location
 * and genName annotations and gets its meaning by forwarding rather than from attribute equations
 * of its own. evalForward rewrites someTopDown(s) into a recursive strategy that binds a name,
 * tries s, and otherwise applies a some-traversal whose argument refers back to that name. The
 * name comes from the local attribute recVarName, which initProductionAttributeDefinitions
 * installs in the static localAttributes table that all instances share. Factory, rtConstruct and
 * reify are three ways to build a node, and reify checks the AST shape before it reifies the child
 * and each annotation.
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

public final class PsomeTopDown extends NStrategyExpr  {
	/**
	 * Position of child s, and the only valid child index; getChild, getChildLazy,
	 * childDecoratedLazy in evalForward and reify all index by it.
	 */
	public static final int i_s = 0;
	public static final Class<?> [] childTypes = {NStrategyExpr.class};
	public static final int num_local_attrs = Init.count_local__ON__silver_extension_strategyattr_someTopDown;
	public static final String[] occurs_local = new String[PsomeTopDown.num_local_attrs];
	/**
	 * These attribute tables are static, so every instance shares them; their slots stay null
	 * until initProductionAttributeDefinitions assigns them, and the getters below return whatever
	 * is stored there, null included.
	 */
	public static final Lazy[] forwardInheritedAttributes = new Lazy[NStrategyExpr.num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[NStrategyExpr.num_syn_attrs];
	public static final Lazy[][] childInheritedAttributes = new Lazy[1][];

	static {
		// Only child s exists, so index 0 is the only row allocated, sized for every inherited
		// attribute of StrategyExpr.
		childInheritedAttributes[i_s] = new Lazy[NStrategyExpr.num_inh_attrs];
	}

	public static final Lazy[] localAttributes = new Lazy[PsomeTopDown.num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[PsomeTopDown.num_local_attrs][];
	/**
	 * Holds either the child itself or a lazy value for it; getChild_s replaces it with the
	 * demanded result on first access.
	 */
	private Object child_s;
	/**
	 * Construct a new PsomeTopDown; the child may be given lazily and is demanded on first access.
	 * @param s :: silver:extension:strategyattr:StrategyExpr child 's'.
	 * @param coreLocation core:Location annotation.
	 * @param genName silver:extension:strategyattr:genName annotation.
	 */
	public PsomeTopDown(final Object s, final Object coreLocation, final Object genName) {
		super(coreLocation, genName);
		this.child_s = s;
	}
	public static final NodeFactory<NStrategyExpr> factory = new Factory();
	public static final class Factory extends NodeFactory<NStrategyExpr> {
		public Factory() {}
		public final NStrategyExpr invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// Children and annotations are read by position, so annotations must arrive as
			// location then genName, the same order getType lists them.
			return new PsomeTopDown(children[0], annotations[0], annotations[1]);
		}
		public final FunctionTypeRep getType() {
			return new FunctionTypeRep(new BaseTypeRep("silver:extension:strategyattr:StrategyExpr"), new TypeRep[]{new BaseTypeRep("silver:extension:strategyattr:StrategyExpr")}, new String[]{"core:location","silver:extension:strategyattr:genName"}, new TypeRep[]{new BaseTypeRep("core:Location"),new BaseTypeRep("String")});
		}
		public final String toString() {
			return "silver:extension:strategyattr:someTopDown";
		}
	}
	/**
	 * Runtime construction entry point; the origin is not used.
	 * @param origin Origin information (ignored).
	 * @param s :: silver:extension:strategyattr:StrategyExpr child 's'.
	 * @param coreLocation core:Location annotation.
	 * @param genName silver:extension:strategyattr:genName annotation.
	 */
	public static PsomeTopDown rtConstruct(final NOriginInfo origin, final Object s, final Object coreLocation, final Object genName) {
		return new PsomeTopDown(s, coreLocation, genName);
	}
	public final NStrategyExpr getChild_s() {
		// Writing the demanded value back into child_s means later calls see the already demanded
		// child; the cast fails if it does not yield a StrategyExpr.
		return (NStrategyExpr)(this.child_s = Util.demand(this.child_s));
	}
	public Object getChild(final int index) {
		switch(index) {
			case i_s: return this.getChild_s();
			// Any index other than 0 yields null rather than an exception.
			default: return null;
		}
	}
	public Object getChildLazy(final int index) {
		switch(index) {
			// Unlike getChild, returns the stored value without demanding it.
			case i_s: return this.child_s;
			default: return null;
		}
	}
	public final int getNumberOfChildren() {
		return 1;
	}
	public boolean hasForward() {
		return true;
	}
	public Node evalForward(final DecoratedNode context) {
		// The forward is a recComb whose first argument is the bound name and second the body;
		// every piece is wrapped in a Thunk, so nothing is built until that part of the forward is
		// demanded.
		return new PrecComb(new Thunk(new Thunk.Evaluable() {
			public final Object eval() {
				// This makeName call and the makeQName call inside the traversal both read the
				// recVarName local, so the binder and the reference take their name from the same
				// attribute.
				return PmakeName.invoke(new OriginContext(context.undecorate(), null), context.localAsIsLazy(Init.recVarName__ON__silver_extension_strategyattr_someTopDown), new Thunk(new Thunk.Evaluable() {
					public final Object eval() {
						return new Ploc(new StringCatter("StrategyUtils.sv"), 130, 10, 130, 27, 3576, 3593);
					}
				}));
			}
		}), new Thunk(new Thunk.Evaluable() {
			public final Object eval() {
				// The body is choice(s, someTraversal(...)) with s as the first alternative; s is
				// passed as the undecorated form of the decorated child.
				return new Pchoice(Thunk.transformUndecorate(context.childDecoratedLazy(i_s)), new Thunk(new Thunk.Evaluable() {
					public final Object eval() {
						return new PsomeTraversal(new Thunk(new Thunk.Evaluable() {
							public final Object eval() {
								// The traversal's argument is a name reference to the recursion
								// variable, which is what ties the traversal back to the enclosing
								// recComb.
								return new PnameRef(new Thunk(new Thunk.Evaluable() {
									public final Object eval() {
										return PmakeQName.invoke(new OriginContext(context.undecorate(), null), context.localAsIsLazy(Init.recVarName__ON__silver_extension_strategyattr_someTopDown), new Thunk(new Thunk.Evaluable() {
											public final Object eval() {
												return new Ploc(new StringCatter("StrategyUtils.sv"), 130, 56, 130, 82, 3622, 3648);
											}
										}));
									}
								}), new Thunk(new Thunk.Evaluable() {
									public final Object eval() {
										return new Ploc(new StringCatter("StrategyUtils.sv"), 130, 56, 130, 82, 3622, 3648);
									}
								}), new Thunk(new Thunk.Evaluable() {
									public final Object eval() {
										// Derived genName values keep the built nodes apart: with
										// genName g, the forward and the choice get g, the
										// traversal g_right and this reference g_right_some_arg.
										return new StringCatter(((NStrategyExpr)context.undecorate()).getAnno_silver_extension_strategyattr_genName(), new StringCatter("_right_some_arg"));
									}
								}));
							}
						}), new Thunk(new Thunk.Evaluable() {
							public final Object eval() {
								return new Ploc(new StringCatter("StrategyUtils.sv"), 130, 51, 130, 83, 3617, 3649);
							}
						}), new Thunk(new Thunk.Evaluable() {
							public final Object eval() {
								return new StringCatter(((NStrategyExpr)context.undecorate()).getAnno_silver_extension_strategyattr_genName(), new StringCatter("_right"));
							}
						}));
					}
				}), new Thunk(new Thunk.Evaluable() {
					public final Object eval() {
						return new Ploc(new StringCatter("StrategyUtils.sv"), 130, 31, 130, 83, 3597, 3649);
					}
				}), new Thunk(new Thunk.Evaluable() {
					public final Object eval() {
						return new StringCatter(((NStrategyExpr)context.undecorate()).getAnno_silver_extension_strategyattr_genName(), new StringCatter(""));
					}
				}));
			}
		}), new Thunk(new Thunk.Evaluable() {
			public final Object eval() {
				return new Ploc(new StringCatter("StrategyUtils.sv"), 130, 6, 130, 83, 3572, 3649);
			}
		}), new Thunk(new Thunk.Evaluable() {
			public final Object eval() {
				return new StringCatter(((NStrategyExpr)context.undecorate()).getAnno_silver_extension_strategyattr_genName(), new StringCatter(""));
			}
		}));
	}
	public Lazy getSynthesized(final int index) {
		return synthesizedAttributes[index];
	}
	public Lazy getForwardInheritedAttributes(final int index) {
		return forwardInheritedAttributes[index];
	}
	public Lazy[] getLocalInheritedAttributes(final int key) {
		return localInheritedAttributes[key];
	}
	public Lazy getLocal(final int key) {
		return localAttributes[key];
	}
	public Lazy[] getChildInheritedAttributes(final int key) {
		return childInheritedAttributes[key];
	}
	public final int getNumberOfLocalAttrs() {
		return num_local_attrs;
	}
	public final String getNameOfLocalAttr(final int index) {
		return occurs_local[index];
	}
	public String getName() {
		return "silver:extension:strategyattr:someTopDown";
	}
	public final TypeRep getType() {
		try {
			// Checking the child's type demands child s; a unification failure or any
			// SilverException is rethrown as a TraceException naming child s.
			if (!TypeRep.unify(new BaseTypeRep("silver:extension:strategyattr:StrategyExpr"), Reflection.getType(this.getChild_s()))) {
				throw new SilverInternalError("Unification failed.");
			}
		} catch (SilverException e) {
			throw new TraceException("While constructing type of child 's' of production 'silver:extension:strategyattr:someTopDown'", e);
		}
		return new BaseTypeRep("silver:extension:strategyattr:StrategyExpr");
	}
	static void initProductionAttributeDefinitions() {
		// Installs the recVarName local in the shared table; evalForward reaches it through
		// localAsIsLazy with the same index.
		localAttributes[Init.recVarName__ON__silver_extension_strategyattr_someTopDown] = new Lazy() {
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				// The name is someTopDown_ followed by the integer PgenInt returns, for example
				// someTopDown_7 when it returns 7.
				return new StringCatter(new StringCatter("someTopDown_"), new StringCatter(String.valueOf(PgenInt.invoke(new OriginContext(context.undecorate(), null)))));
			}
		};
	}
	/**
	 * Reifies an AST of this production into a new node.
	 * @param origAST The AST representing this node.
	 * @param rules Reification rules.
	 * @param resultType The type we expect this production to have
	 * @param childASTs An array of child ASTs.
	 * @param annotationNames An array of qualified annotation names; annotations must be in this order.
	 * @param annotationASTs An array of annotation ASTs. These must be the same length as annotationNames.
	 */
	public static PsomeTopDown reify(final NAST origAST, final ConsCell rules, final TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
		assert annotationNames.length == annotationASTs.length;
		int coreLocationIndex = 0;
		int genNameIndex = 1;
		final TypeRep givenType = new BaseTypeRep("silver:extension:strategyattr:StrategyExpr");
		// Fails early if the requested type cannot unify with StrategyExpr, before any child is
		// reified.
		if (!TypeRep.unify(resultType, givenType)) {
			throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:extension:strategyattr:someTopDown AST.");
		}
		if (childASTs.length != 1) {
			throw new SilverError("Production silver:extension:strategyattr:someTopDown expected " + 1 + " child(ren), but got " + childASTs.length + ".");
		}
		final String[] expectedAnnotationNames = {"core:location", "silver:extension:strategyattr:genName"};
		// Arrays.equals compares in order, so the annotations must be exactly core:location then
		// genName; that is what lets the fixed indices 0 and 1 above pick them.
		if (!Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new SilverError("Production silver:extension:strategyattr:someTopDown expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
		}
		// The child and then each annotation are reified in turn; the first failure stops the
		// rest.
		Object s = null;
		try {
			s = Reflection.reify(rules, new BaseTypeRep("silver:extension:strategyattr:StrategyExpr"), childASTs[i_s]);
		} catch (SilverException e) {
			// Failures are rewrapped with the production name, child name, child count 1 and index
			// 0, so the trace shows which child failed.
			throw new ChildReifyTraceException("silver:extension:strategyattr:someTopDown", "s", 1, 0, e);
		}
		Object coreLocation = null;
		try {
			coreLocation = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[coreLocationIndex]);
		} catch (SilverException e) {
			throw new AnnotationReifyTraceException("silver:extension:strategyattr:someTopDown", "core:location", e);
		}
		Object genName = null;
		try {
			genName = Reflection.reify(rules, new BaseTypeRep("String"), annotationASTs[genNameIndex]);
		} catch (SilverException e) {
			throw new AnnotationReifyTraceException("silver:extension:strategyattr:someTopDown", "silver:extension:strategyattr:genName", e);
		}
		return new PsomeTopDown(s, coreLocation, genName);
	}
}
