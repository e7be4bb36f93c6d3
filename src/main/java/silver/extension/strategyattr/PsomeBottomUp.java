/*
 * Defines a strategy-expression node with one child strategy `s` plus `location` and `genName`
 * annotations, and it gets its meaning by forwarding. `evalForward` builds a `PrecComb` over a
 * name taken from the local attribute `recVarName`. Its body is a `Pchoice` between a
 * `PsomeTraversal` of a `PnameRef` to that same name and the undecorated child. The local is
 * defined by `initProductionAttributeDefinitions`, which must fill its slot in `localAttributes`
 * before any forward is evaluated. `reify` rebuilds the node from an AST after checking the type,
 * the child count and the annotation names.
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
import common.exceptions.SilverInternalError;
import common.exceptions.TraceException;

import core.NOriginInfo;
import core.PgenInt;
import core.Ploc;
import core.reflect.NAST;

import java.util.Arrays;

import silver.metatranslation.PmakeName;
import silver.metatranslation.PmakeQName;

public final class PsomeBottomUp extends NStrategyExpr {

  /**
   * Index of the only child; `getChild`, `getChildLazy`, `childInheritedAttributes` and
   * `childDecoratedLazy` all use it as the key for `s`.
   */
  public static final int i_s = 0;
  public static final Class<?> childTypes[] = new Class<?>[] { NStrategyExpr.class };

  // Production attributes
  public static final int num_local_attrs = Init.count_local__ON__silver_extension_strategyattr_someBottomUp;
  /**
   * Names of local attributes, indexed by the same keys as `localAttributes`; the size comes from
   * the count kept in `Init`.
   */
  public static final String occurs_local[] = new String[num_local_attrs];
  public static final Lazy forwardInheritedAttributes[] = new Lazy[NStrategyExpr.num_inh_attrs];
  public static final Lazy synthesizedAttributes[] = new Lazy[NStrategyExpr.num_syn_attrs];
  /**
   * One row per child; the static block gives the row for `s` one slot per inherited attribute of
   * `NStrategyExpr`.
   */
  public static final Lazy childInheritedAttributes[][] = new Lazy[1][];
  static {
    childInheritedAttributes[i_s] = new Lazy[NStrategyExpr.num_inh_attrs];
  }
  public static final Lazy localAttributes[] = new Lazy[num_local_attrs];
  public static final Lazy localInheritedAttributes[][] = new Lazy[num_local_attrs][];
    
  /**
   * Holds either a not-yet-evaluated value or the demanded node; `getChild_s` overwrites it with
   * the result of `Util.demand`.
   */
  private Object child_s;
  
  public static final NodeFactory<NStrategyExpr> factory = new Factory();
  
  public static final class Factory extends NodeFactory<NStrategyExpr> {
    public Factory() {}
    public final NStrategyExpr invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
      // Annotation positions are fixed: index 0 is the location and index 1 is `genName`, matching
      // the annotation order in `getType` and in `reify`.
      return new PsomeBottomUp(children[i_s], annotations[0], annotations[1]);
    }
    public final FunctionTypeRep getType() {
      return new FunctionTypeRep(new BaseTypeRep("silver:extension:strategyattr:StrategyExpr"), new TypeRep[] { new BaseTypeRep("silver:extension:strategyattr:StrategyExpr") }, new String[] { "core:location", "silver:extension:strategyattr:genName" }, new TypeRep[] { new BaseTypeRep("core:Location"), new BaseTypeRep("String") });
    }
    public final String toString() {
      return "silver:extension:strategyattr:someBottomUp";
    }
  }
  
  public PsomeBottomUp(final Object s, Object location, Object genName) {
    super(location, genName);
    this.child_s = s;
  }

  public static PsomeBottomUp rtConstruct(NOriginInfo origin, Object s, Object location, Object genName){
    return new PsomeBottomUp(s, location, genName);
  }

  public final NStrategyExpr getChild_s() {
    // Assigning the demanded value back into the field means later calls return the stored node
    // instead of demanding the original value again, while `getChildLazy` still returns whatever
    // the field holds.
    return (NStrategyExpr) (child_s = Util.demand(child_s));
  }
  
  public Object getChild(final int i) {
    switch(i) {
    case i_s: return getChild_s();
    // Any index other than 0 gives null, since this production has exactly one child.
    default: return null;
    }
  }

  public Object getChildLazy(final int i) {
    switch(i) {
    case i_s: return this.child_s;
    default: return null;
    }
  }
  
  public final int getNumberOfChildren() {
    return 1;
  }

  public Lazy getSynthesized(final int index) {
    return synthesizedAttributes[index];
  }

  public Lazy[] getLocalInheritedAttributes(final int key) {
    return localInheritedAttributes[key];
  }

  public Lazy[] getChildInheritedAttributes(final int key) {
    return childInheritedAttributes[key];
  }
  
  public boolean hasForward() {
    // Always true, so attributes this production does not define are answered by the tree built in
    // `evalForward`.
    return true;
  }
  
  /**
   * Every argument is wrapped in a `Thunk`, so none of these nodes is built until the forward tree
   * demands it. The name from `recVarName` is read twice, once through `PmakeName` for the outer
   * binder and once through `PmakeQName` inside the reference. Both therefore use the same string,
   * for example `"someBottomUp_7"`. The `Ploc` values are fixed spans passed as locations.
   */
  public Node evalForward(final DecoratedNode context) {
    return new PrecComb(
      new Thunk(new Thunk.Evaluable() {
      	public final Object eval() {
      		return PmakeName.invoke(new OriginContext(context.undecorate(), null), context.localAsIsLazy(Init.recVarName__ON__silver_extension_strategyattr_someBottomUp), 
      			new Thunk(new Thunk.Evaluable() {
      				public final Object eval() {
      					return new Ploc(new StringCatter("StrategyUtils.sv"), 120, 10, 120, 27, 3289, 3306);
      				}
      			})
      		);
      	}
      }), 
      new Thunk(new Thunk.Evaluable() {
      	public final Object eval() {
      		return new Pchoice(
      			new Thunk(new Thunk.Evaluable() {
      				public final Object eval() {
      					return new PsomeTraversal(
      						new Thunk(new Thunk.Evaluable() {
      							public final Object eval() {
      								return new PnameRef(
      									new Thunk(new Thunk.Evaluable() {
      										public final Object eval() {
      											return PmakeQName.invoke(new OriginContext(context.undecorate(), null), context.localAsIsLazy(Init.recVarName__ON__silver_extension_strategyattr_someBottomUp), 
      												new Thunk(new Thunk.Evaluable() {
      													public final Object eval() {
      														return new Ploc(new StringCatter("StrategyUtils.sv"), 120, 36, 120, 62, 3315, 3341);
      													}
      												})
      											);
      										}
      									}), 
      									new Thunk(new Thunk.Evaluable() {
      										public final Object eval() {
      											return new Ploc(new StringCatter("StrategyUtils.sv"), 120, 36, 120, 62, 3315, 3341);
      										}
      									}), 
      									new Thunk(new Thunk.Evaluable() {
      										public final Object eval() {
      											// The reference gets `genName` plus
      											// `"_left_some_arg"`, so `genName` `"g"` yields
      											// `"g_left_some_arg"`.
      											return new StringCatter(((NStrategyExpr) context.undecorate()).getAnno_silver_extension_strategyattr_genName(), new StringCatter("_left_some_arg"));
      										}
      									})
      								);
      							}
      						}), 
      						new Thunk(new Thunk.Evaluable() {
      							public final Object eval() {
      								return new Ploc(new StringCatter("StrategyUtils.sv"), 120, 31, 120, 63, 3310, 3342);
      							}
      						}), 
      						new Thunk(new Thunk.Evaluable() {
      							public final Object eval() {
      								// The traversal gets `genName` plus `"_left"`, e.g.
      								// `"g_left"`, keeping its generated name distinct from the
      								// inner reference.
      								return new StringCatter(((NStrategyExpr) context.undecorate()).getAnno_silver_extension_strategyattr_genName(), new StringCatter("_left"));
      							}
      						})
      					);
      				}
      			}), 
      			Thunk.transformUndecorate(context.childDecoratedLazy(i_s)), 
      			new Thunk(new Thunk.Evaluable() {
      				public final Object eval() {
      					return new Ploc(new StringCatter("StrategyUtils.sv"), 120, 31, 120, 83, 3310, 3362);
      				}
      			}), 
      			new Thunk(new Thunk.Evaluable() {
      				public final Object eval() {
      					// Appending the empty string leaves `genName` unchanged, so the choice
      					// carries the same generated name as this node.
      					return new StringCatter(((NStrategyExpr) context.undecorate()).getAnno_silver_extension_strategyattr_genName(), new StringCatter(""));
      				}
      			})
      		);
      	}
      }), 
      new Thunk(new Thunk.Evaluable() {
      	public final Object eval() {
      		return new Ploc(new StringCatter("StrategyUtils.sv"), 120, 6, 120, 83, 3285, 3362);
      	}
      }), 
      new Thunk(new Thunk.Evaluable() {
      	public final Object eval() {
      		// The outer node also reuses `genName` unchanged, e.g. `"g"`.
      		return new StringCatter(((NStrategyExpr) context.undecorate()).getAnno_silver_extension_strategyattr_genName(), new StringCatter(""));
      	}
      })
    );
  }

  public Lazy getForwardInheritedAttributes(final int index) {
    return forwardInheritedAttributes[index];
  }
    
  public Lazy getLocal(final int key) {
    return localAttributes[key];
  }
  
  public final int getNumberOfLocalAttrs() {
    return num_local_attrs;
  }
  
  public final String getNameOfLocalAttr(final int i) {
    return occurs_local[i];
  }
  
  public String getName() {
    return "silver:extension:strategyattr:someBottomUp";
  }

  public final TypeRep getType() {
    try {
      // The child's actual type must unify with `StrategyExpr`. A failed unification and any
      // `SilverException` from building the child's type are rethrown as a `TraceException` naming
      // child `s`.
      if (!TypeRep.unify(new BaseTypeRep("silver:extension:strategyattr:StrategyExpr"), Reflection.getType(getChild_s()))) { throw new SilverInternalError("Unification failed.");
      }
    } catch (common.exceptions.SilverException e) {
      throw new TraceException("While constructing type of child 's' of production 'silver:extension:strategyattr:someBottomUp'", e);
    }
    return new BaseTypeRep("silver:extension:strategyattr:StrategyExpr");
  }

  static void initProductionAttributeDefinitions() {
    // The local name is `"someBottomUp_"` followed by the decimal result of `PgenInt`; a result of
    // 3 gives `"someBottomUp_3"`. `evalForward` reads this slot by key, so it stays null until
    // this method has run.
    localAttributes[Init.recVarName__ON__silver_extension_strategyattr_someBottomUp] = new Lazy() {
      public final Object eval(final DecoratedNode context) {
        OriginContext originCtx = context.originCtx;
        return new StringCatter(new StringCatter("someBottomUp_"), new StringCatter(String.valueOf(PgenInt.invoke(new OriginContext(context.undecorate(), null)))));
      }
    };

  }
  
  public static PsomeBottomUp reify(final NAST origAST, final ConsCell rules, final TypeRep resultType, final NAST childASTs[], final String annotationNames[], final NAST annotationASTs[]) {
    // Names and ASTs are paired by index, so both arrays must have the same length.
    assert(annotationNames.length == annotationASTs.length);
    int locationIndex, genNameIndex;
    
    // Here, resultType is merely used to infer what this node is supposed to be.
    locationIndex = 0;

    genNameIndex = 1;

    TypeRep givenType = new BaseTypeRep("silver:extension:strategyattr:StrategyExpr");
    // `resultType` is unified with `StrategyExpr` only to confirm the caller expects this kind of
    // node; a mismatch raises a `SilverError` naming both types.
    if(!TypeRep.unify(resultType, givenType))
      throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:extension:strategyattr:someBottomUp AST.");
    
    // Exactly one child AST is accepted, since the production has only `s`.
    if(childASTs.length != 1)
      throw new common.exceptions.SilverError("Production silver:extension:strategyattr:someBottomUp expected 1 child(ren), but got " + childASTs.length + ".");

    final String[] expectedAnnotationNames = new String[] { "core:location", "silver:extension:strategyattr:genName" };

    // `Arrays.equals` compares element by element, so the names must appear in exactly this order,
    // `location` then `genName`, and no extra or missing name is accepted.
    if(!Arrays.equals(annotationNames, expectedAnnotationNames)) {
     throw new common.exceptions.SilverError("Production silver:extension:strategyattr:someBottomUp expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
    }
    Object s = null;
    Object location = null;
    try {
      // Each piece is reified separately against its expected type. A failure is wrapped in an
      // exception naming the production and the child or annotation that failed, so the first bad
      // part stops construction.
      s = common.Reflection.reify(rules, new BaseTypeRep("silver:extension:strategyattr:StrategyExpr"), childASTs[0]);
    } catch(common.exceptions.SilverException e) {
      throw new common.exceptions.ChildReifyTraceException("silver:extension:strategyattr:someBottomUp", "s", 1, 0, e);
    }
    try {
      location = common.Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[0]);
    } catch(common.exceptions.SilverException e) {
      throw new common.exceptions.AnnotationReifyTraceException("silver:extension:strategyattr:someBottomUp", "core:location", e);
    }
    Object genName = null;
    try {
      // The `genName` annotation is reified as a plain String, matching the annotation type listed
      // in `Factory.getType`.
      genName = common.Reflection.reify(rules, new BaseTypeRep("String"), annotationASTs[1]);
    } catch(common.exceptions.SilverException e) {
      throw new common.exceptions.AnnotationReifyTraceException("silver:extension:strategyattr:someBottomUp", "silver:extension:strategyattr:genName", e);
    }
    return new PsomeBottomUp(s, location, genName);
  }
};
