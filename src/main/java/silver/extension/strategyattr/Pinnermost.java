/*
 * Defines a strategy-expression node with one child, `s`, and two annotations: a location and a
 * `genName` string. The node computes nothing itself and always forwards. `evalForward` builds a
 * `PrecComb` whose name comes from the local attribute `recVarName`. Its body is a `PbottomUp`
 * around a `Ptry` around a `Psequence` of the child `s`, followed by a `PnameRef` back to that
 * same local name. Attribute tables are static arrays shared by every instance, and
 * `initProductionAttributeDefinitions` must run before the local attribute is demanded. `reify`
 * and `Factory` rebuild the node from an AST or from argument arrays.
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

public final class Pinnermost extends NStrategyExpr {
  public static final int i_s = 0;
  /**
   * Has one entry per child, in child order, so index `i_s` (0) gives the class of `s`.
   */
  public static final Class<?> [] childTypes = new Class<?> []
     {NStrategyExpr.class
    };
  public static final int num_local_attrs = Init.count_local__ON__silver_extension_strategyattr_innermost;
  public static final String [] occurs_local = new String [num_local_attrs];
  /**
   * These arrays are static, so one table serves every node of this production. They start empty
   * until an init routine stores a `Lazy` at each index.
   */
  public static final Lazy [] forwardInheritedAttributes = new Lazy[NStrategyExpr.num_inh_attrs];

  public static final Lazy [] synthesizedAttributes = new Lazy[NStrategyExpr.num_syn_attrs];
  /**
   * Holds one slot per child, indexed by `i_s`. Each slot is sized to the inherited attributes of
   * `NStrategyExpr`.
   */
  public static final Lazy [][] childInheritedAttributes = new Lazy [1][];

static {
  childInheritedAttributes[i_s] = new Lazy[NStrategyExpr.num_inh_attrs];

}

  public static final Lazy [] localAttributes = new Lazy[num_local_attrs];
  public static final Lazy [][] localInheritedAttributes = new Lazy [num_local_attrs][];

  public Pinnermost(final Object c_s, final Object a_core_location, final Object a_silver_extension_strategyattr_genName) {
    super(a_core_location, a_silver_extension_strategyattr_genName);
    this.child_s = c_s;
  }
  public static Pinnermost rtConstruct(final NOriginInfo origin, final Object c_s, final Object a_core_location, final Object a_silver_extension_strategyattr_genName) {
    return new Pinnermost(c_s, a_core_location, a_silver_extension_strategyattr_genName);
  }
  /**
   * Forces the child if it is still a thunk and stores the result back in `child_s`, so later
   * calls return the value without demanding again.
   */
  public final NStrategyExpr getChild_s() {
    return (NStrategyExpr)(child_s = Util.demand(child_s));
  }

  @Override
  public Object getChild(final int index) {
    // Any index other than `i_s` yields null rather than an exception.
    switch (index) {
	case i_s: return getChild_s();
	default: return null;
    }
  }

  @Override
  public Object getChildLazy(final int index) {
    switch (index) {
	// Returns the stored child as is, which may still be an unevaluated thunk.
	case i_s: return child_s;
	default: return null;
    }
  }

  @Override
  public final int getNumberOfChildren() {
    return 1;
  }

  private Object child_s;

  @Override
  public Lazy getSynthesized(final int index) {
    return synthesizedAttributes[index];
  }
  @Override
  public Lazy [] getLocalInheritedAttributes(final int key) {
    return localInheritedAttributes[key];
  }
  @Override
  public Lazy [] getChildInheritedAttributes(final int key) {
    return childInheritedAttributes[key];
  }
  @Override
  public boolean hasForward() {
    return true;
  }
  @Override
  public Node evalForward(final DecoratedNode context) {
    // Each piece of the forward tree is wrapped in a `Thunk`, so no part of it is built until it
    // is demanded.
    return new PrecComb(new Thunk(
			new Thunk.Evaluable() {
			  @Override
			  public final Object eval() {
			    // The binding name and the `PnameRef` further in are both built from the local
			    // attribute `recVarName`, so the reference points at this combinator's own name.
			    return PmakeName.invoke(new OriginContext(context.undecorate(), null), context.localAsIsLazy(Init.recVarName__ON__silver_extension_strategyattr_innermost), new Thunk(
						new Thunk.Evaluable() {
						  @Override
						  public final Object eval() {
						    return new Ploc(new StringCatter("StrategyUtils.sv"), 180, 10, 180, 27, 5082, 5099);
						  }
						}));
			  }
			}), new Thunk(
			    new Thunk.Evaluable() {
			      @Override
			      public final Object eval() {
				return new PbottomUp(new Thunk(
						     new Thunk.Evaluable() {
						       @Override
						       public final Object eval() {
							 return new Ptry(new Thunk(
									 new Thunk.Evaluable() {
									   @Override
									   public final Object eval() {
									     // The child is passed as its undecorated tree through a
									     // lazy transform, so it is only undecorated when the
									     // sequence demands it.
									     return new Psequence(Thunk.transformUndecorate(context.childDecoratedLazy(i_s)), new Thunk(
										     new Thunk.Evaluable() {
										       @Override
										       public final Object eval() {
											 return new PnameRef(new Thunk(
												new Thunk.Evaluable() {
												  @Override
												  public final Object eval() {
												    return PmakeQName.invoke(new OriginContext(context.undecorate(), null), context.localAsIsLazy(Init.recVarName__ON__silver_extension_strategyattr_innermost), new Thunk(
												    		new Thunk.Evaluable() {
												    			@Override
												    			public final Object eval() {
												    				return new Ploc(new StringCatter("StrategyUtils.sv"), 180, 64, 180, 90, 5136, 5162);
												    			}
												    		}));
												  }
												}), new Thunk(
												new Thunk.Evaluable() {
												  @Override
												  public final Object eval() {
												    return new Ploc(new StringCatter("StrategyUtils.sv"), 180, 64, 180, 90, 5136, 5162);
												  }
												}), new Thunk(
												new Thunk.Evaluable() {
												  @Override
												  public final Object eval() {
												    // Each generated node gets this node's `genName`
												    // plus a suffix naming its position. With `genName`
												    // "g", this gives "g_bottomUp_arg_try_arg_snd" for
												    // the reference inside the sequence.
												    return new StringCatter(((NStrategyExpr)context.undecorate()).getAnno_silver_extension_strategyattr_genName(), new StringCatter("_bottomUp_arg_try_arg_snd"));
												  }
												}));
										       }
										     }), new Thunk(
										     new Thunk.Evaluable() {
										       @Override
										       public final Object eval() {
											 return new Ploc(new StringCatter("StrategyUtils.sv"), 180, 44, 180, 90, 5116, 5162);
										       }
										     }), new Thunk(
										     new Thunk.Evaluable() {
										       @Override
										       public final Object eval() {
											 return new StringCatter(((NStrategyExpr)context.undecorate()).getAnno_silver_extension_strategyattr_genName(), new StringCatter("_bottomUp_arg_try_arg"));
										       }
										     }));
									   }
									 }), new Thunk(
									 new Thunk.Evaluable() {
									   @Override
									   public final Object eval() {
									     return new Ploc(new StringCatter("StrategyUtils.sv"), 180, 40, 180, 91, 5112, 5163);
									   }
									 }), new Thunk(
									 new Thunk.Evaluable() {
									   @Override
									   public final Object eval() {
									     return new StringCatter(((NStrategyExpr)context.undecorate()).getAnno_silver_extension_strategyattr_genName(), new StringCatter("_bottomUp_arg"));
									   }
									 }));
						       }
						     }), new Thunk(
						     new Thunk.Evaluable() {
						       @Override
						       public final Object eval() {
							 return new Ploc(new StringCatter("StrategyUtils.sv"), 180, 31, 180, 92, 5103, 5164);
						       }
						     }), new Thunk(
						     new Thunk.Evaluable() {
						       @Override
						       public final Object eval() {
							 return new StringCatter(((NStrategyExpr)context.undecorate()).getAnno_silver_extension_strategyattr_genName(), new StringCatter(""));
						       }
						     }));
			      }
			    }), new Thunk(
			    new Thunk.Evaluable() {
			      @Override
			      public final Object eval() {
				return new Ploc(new StringCatter("StrategyUtils.sv"), 180, 6, 180, 92, 5078, 5164);
			      }
			    }), new Thunk(
			    new Thunk.Evaluable() {
			      @Override
			      public final Object eval() {
				return new StringCatter(((NStrategyExpr)context.undecorate()).getAnno_silver_extension_strategyattr_genName(), new StringCatter(""));
			      }
			    }));
  }
  @Override
  public Lazy getForwardInheritedAttributes(final int index) {
    return forwardInheritedAttributes[index];
  }
  @Override
  public Lazy getLocal(final int key) {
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
    return "silver:extension:strategyattr:innermost";
  }
  @Override
  public final TypeRep getType() {
    try {
      // Unifies `StrategyExpr` with the child's actual type. A mismatch is raised as an internal
      // error and then wrapped, along with any other `SilverException`, in a `TraceException`
      // naming child `s`.
      if (!TypeRep.unify(new BaseTypeRep("silver:extension:strategyattr:StrategyExpr"), Reflection.getType(getChild_s()))) { throw new SilverInternalError("Unification failed."); }
    } catch (final SilverException e) {
      throw new TraceException("While constructing type of child 's' of production 'silver:extension:strategyattr:innermost'", e);
    }
    return new BaseTypeRep("silver:extension:strategyattr:StrategyExpr");
  }

  /**
   * Fills only the local attribute slot. None of the synthesized or inherited tables are set here.
   */
  static void initProductionAttributeDefinitions() {

    localAttributes[Init.recVarName__ON__silver_extension_strategyattr_innermost] = new Lazy() {
      @Override
      public final Object eval(final DecoratedNode context) {
        OriginContext originCtx = context.originCtx;
        // Builds "innermost_" followed by the number `PgenInt` returns. For example, a result of 7
        // gives "innermost_7".
        return new StringCatter(new StringCatter("innermost_"), new StringCatter(String.valueOf(PgenInt.invoke(new OriginContext(context.undecorate(), null)))));
      }
    };

  }

  public static Pinnermost reify(final NAST origAST, final ConsCell rules, final TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
    // Annotation names and ASTs must be parallel arrays, checked only when assertions are enabled.
    assert annotationNames.length == annotationASTs.length;
    // These indexes match the order in `expectedAnnotationNames` below: location first, then
    // `genName`.
    int ia_core_location = 0;
    int ia_silver_extension_strategyattr_genName = 1;

    final TypeRep givenType = new BaseTypeRep("silver:extension:strategyattr:StrategyExpr");
    // Fails early unless the requested result type unifies with `StrategyExpr`.
    if (!TypeRep.unify(resultType, givenType)) {
       throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:extension:strategyattr:innermost AST.");
    }
    if (childASTs.length != 1) {
       throw new SilverError("Production silver:extension:strategyattr:innermost expected 1 child(ren), but got " + childASTs.length + ".");
    }
    String[] expectedAnnotationNames = new String[]{"core:location", "silver:extension:strategyattr:genName"};
    // `Arrays.equals` is order-sensitive, so the annotations must appear exactly as location, then
    // `genName`, with no extras.
    if (!Arrays.equals(annotationNames, expectedAnnotationNames)) {
       throw new SilverError("Production silver:extension:strategyattr:innermost expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
    }
    Object c_s = null;
    Object a_core_location;
    try {
      // The child is reified against `StrategyExpr`. A failure is rethrown with the production
      // name, child name `s`, a child count of 1 and index 0.
      c_s = Reflection.reify(rules, new BaseTypeRep("silver:extension:strategyattr:StrategyExpr"), childASTs[0]);
      a_core_location = null;
    } catch (SilverException ee) {
      throw new ChildReifyTraceException("silver:extension:strategyattr:innermost", "s", 1, 0, ee);
    }

    Object a_silver_extension_strategyattr_genName;
    try {
      // Each annotation is reified in its own try block, so an error names the annotation that
      // failed.
      a_core_location = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[ia_core_location]);
      a_silver_extension_strategyattr_genName = null;
    } catch (SilverException ee) {
      throw new AnnotationReifyTraceException("silver:extension:strategyattr:innermost", "core:location", ee);
    }
    try {
      a_silver_extension_strategyattr_genName = Reflection.reify(rules, new BaseTypeRep("String"), annotationASTs[ia_silver_extension_strategyattr_genName]);
    } catch (SilverException ee) {
      throw new AnnotationReifyTraceException("silver:extension:strategyattr:innermost", "silver:extension:strategyattr:genName", ee);
    }

    // Uses the same constructor as `rtConstruct` and `Factory`, with the child first and then the
    // annotations in declared order.
    return new Pinnermost(c_s, a_core_location, a_silver_extension_strategyattr_genName);
  }

  public static final NodeFactory<NStrategyExpr> factory = new Factory();

  
	/**
	 * Builds nodes from positional arrays for generic construction.
	 */
	public static final class Factory extends NodeFactory<NStrategyExpr> {
		public Factory() {}
		@Override
		public final NStrategyExpr invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// Expects `children[0]` to be `s`, `annotations[0]` the location and `annotations[1]`
			// the `genName`. This is the same order `getType` lists below. The origin context is
			// not used.
			return new Pinnermost(children[0], annotations[0], annotations[1]);
		}
		@Override
		public final FunctionTypeRep getType() {
			// Describes the production as taking one `StrategyExpr` child and returning
			// `StrategyExpr`, with the annotations `core:location : Location` and `genName :
			// String`.
			return new FunctionTypeRep(new BaseTypeRep("silver:extension:strategyattr:StrategyExpr"), new TypeRep[] {new BaseTypeRep("silver:extension:strategyattr:StrategyExpr")}, new String[] {"core:location", "silver:extension:strategyattr:genName"}, new TypeRep[] {new BaseTypeRep("core:Location"), new BaseTypeRep("String")});
		}
		@Override
		public final String toString() {
			return "silver:extension:strategyattr:innermost";
		}
	}
}
