/*
 * Represents an allTopDown strategy expression that has one strategy child and two annotations, a
 * location and a generated name, and gets its meaning only by forwarding. evalForward builds a
 * recursive combinator from nested thunks. Its variable name comes from the recVarName local. The
 * child strategy is tried first, and the alternative is an all-children traversal that refers back
 * to that same variable. initProductionAttributeDefinitions fills the recVarName slot of the
 * shared localAttributes table, which the forward reads through its context. reify and the nested
 * Factory are the other ways to build a node, and both use the constructor's order: child,
 * location, genName.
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
import core.reflect.NAST;

import java.util.Arrays;

/**
 * Production 'silver:extension:strategyattr:allTopDown'.
 * Contains all the code necessary for:
 * - Storage, access, and copying of children, annotations, and forwarding
 */
public final class PallTopDown extends silver.extension.strategyattr.NStrategyExpr {
/**
 * i_s is the position of the only child, and childTypes lists that child's class at the same
 * position.
 */
public static final int i_s = 0; public static final Class<?> childTypes[] = {silver.extension.strategyattr.NStrategyExpr.class};
public static final int num_local_attrs = silver.extension.strategyattr.Init.count_local__ON__silver_extension_strategyattr_allTopDown;	
public static final String[] occurs_local = new String [num_local_attrs];

/**
 * These tables are static, so every PallTopDown node shares them; they are indexed by attribute
 * number and hold equations for the production, not values for one node.
 */
public static final Lazy[] forwardInheritedAttributes = new Lazy[silver.extension.strategyattr.NStrategyExpr.num_inh_attrs];
public static final Lazy[] synthesizedAttributes = new Lazy[silver.extension.strategyattr.NStrategyExpr.num_syn_attrs];
/**
 * There is one row per child, so row i_s holds the inherited equations given to child s.
 */
public static final Lazy[][] childInheritedAttributes = { new Lazy[silver.extension.strategyattr.NStrategyExpr.num_inh_attrs] };

public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
/**
 * Each row starts as null until something assigns it.
 */
public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

/**
 * Holds either the value as passed in, possibly an unevaluated thunk, or the forced node once
 * getChild_s has run.
 */
private Object child_s;
public PallTopDown(final Object c_s, final Object a_core_location, final Object a_silver_extension_strategyattr_genName) {
  super(a_core_location, a_silver_extension_strategyattr_genName);
  this.child_s = c_s;
}
public static PallTopDown rtConstruct(final NOriginInfo origin, final Object c_s, final Object a_core_location, final Object a_silver_extension_strategyattr_genName) {
  return new PallTopDown(c_s, a_core_location, a_silver_extension_strategyattr_genName);
}
/**
 * Util.demand forces the value, and the result is stored back into child_s so later calls skip
 * evaluation; the cast throws if the forced value is not an NStrategyExpr.
 */
public final silver.extension.strategyattr.NStrategyExpr getChild_s() {
  return (silver.extension.strategyattr.NStrategyExpr) (child_s = Util.demand(child_s));
}
/**
 * Forces the child; getChildLazy returns the stored form untouched, and both return null for any
 * index other than i_s.
 */
public Object getChild(final int index) {
  switch(index) {
    case i_s:
      return getChild_s();
    default:
      return null;
  }
}
public Object getChildLazy(final int index) {
  switch(index) {
    case i_s:
      return child_s;
    default:
      return null;
  }
}
public final int getNumberOfChildren() {
  return 1;
}
public Lazy getSynthesized(final int index) {
  return synthesizedAttributes[index];
}
public Lazy[] getLocalInheritedAttributes(int key) {
  return localInheritedAttributes[key];
}

public Lazy[] getChildInheritedAttributes(int key) {
  return childInheritedAttributes[key];
}
/**
 * Returning true means attributes with no equation in the shared tables are answered by the tree
 * built in evalForward.
 */
public boolean hasForward() {
  return true;
}
/**
 * With genName "g", the forward is recComb named "g", whose body is a choice named "g" between s
 * and an allTraversal named "g_right", which wraps a nameRef named "g_right_all_arg". Every piece
 * is in a Thunk, so nothing is built until demanded.
 */
public Node evalForward(final DecoratedNode context) {
  return new silver.extension.strategyattr.PrecComb(new Thunk(new Thunk.Evaluable() {
    public final Object eval() {
      // makeName here and makeQName inside the traversal both read the same recVarName local, so
      // the binder and the reference use one variable name.
      return silver.metatranslation.PmakeName.invoke(new OriginContext(context.undecorate(), null), context.localAsIsLazy(silver.extension.strategyattr.Init.recVarName__ON__silver_extension_strategyattr_allTopDown), new Thunk(new Thunk.Evaluable() {
        public final Object eval() {
          return new core.Ploc(new StringCatter("StrategyUtils.sv"), 100, 10, 100, 27, 2679, 2696);
        }
      }));
    }
  }), new Thunk(new Thunk.Evaluable() {
    public final Object eval() {
      // Child s is taken from the decorated context and undecorated, so the original child tree
      // becomes the first alternative of the choice.
      return new silver.extension.strategyattr.Pchoice(Thunk.transformUndecorate(context.childDecoratedLazy(i_s)), new Thunk(new Thunk.Evaluable() {
        public final Object eval() {
          return new silver.extension.strategyattr.PallTraversal(new Thunk(new Thunk.Evaluable() {
            public final Object eval() {
              return new silver.extension.strategyattr.PnameRef(new Thunk(new Thunk.Evaluable() {
                public final Object eval() {
                  return silver.metatranslation.PmakeQName.invoke(new OriginContext(context.undecorate(), null), context.localAsIsLazy(silver.extension.strategyattr.Init.recVarName__ON__silver_extension_strategyattr_allTopDown), new Thunk(new Thunk.Evaluable() {
                    public final Object eval() {
                      return new core.Ploc(new StringCatter("StrategyUtils.sv"), 100, 55, 100, 81, 2724, 2750);
                    }
                  }));
                }
              }), new Thunk(new Thunk.Evaluable() {
                public final Object eval() {
                  return new core.Ploc(new StringCatter("StrategyUtils.sv"), 100, 55, 100, 81, 2724, 2750);
                }
              }), new Thunk(new Thunk.Evaluable() {
                public final Object eval() {
                  return new common.StringCatter(((NStrategyExpr) context.undecorate()).getAnno_silver_extension_strategyattr_genName(), new StringCatter("_right_all_arg"));
                }
              }));
            }
          }), new Thunk(new Thunk.Evaluable() {
            public final Object eval() {
              return new core.Ploc(new StringCatter("StrategyUtils.sv"), 100, 51, 100, 82, 2720, 2751);
            }
          }), new Thunk(new Thunk.Evaluable() {
            public final Object eval() {
              return new common.StringCatter(((NStrategyExpr) context.undecorate()).getAnno_silver_extension_strategyattr_genName(), new StringCatter("_right"));
            }
          }));
        }
      }), new Thunk(new Thunk.Evaluable() {
        public final Object eval() {
          return new core.Ploc(new StringCatter("StrategyUtils.sv"), 100, 31, 100, 82, 2700, 2751);
        }
      }), new Thunk(new Thunk.Evaluable() {
        public final Object eval() {
          // An empty suffix leaves the choice with the same genName as this node.
          return new common.StringCatter(((NStrategyExpr) context.undecorate()).getAnno_silver_extension_strategyattr_genName(), new StringCatter(""));
        }
      }));
    }
  }), new Thunk(new Thunk.Evaluable() {
    public final Object eval() {
      return new core.Ploc(new StringCatter("StrategyUtils.sv"), 100, 6, 100, 82, 2675, 2751);
    }
  }), new Thunk(new Thunk.Evaluable() {
    public final Object eval() {
      return new common.StringCatter(((NStrategyExpr) context.undecorate()).getAnno_silver_extension_strategyattr_genName(), new StringCatter(""));
    }
  }));
}
public Lazy getForwardInheritedAttributes(int index) {
  return forwardInheritedAttributes[index];
}
public Lazy getLocal(final int key) {
  return localAttributes[key];
}
public final int getNumberOfLocalAttrs() {
  return num_local_attrs;
}
public final String getNameOfLocalAttr(final int index) {
  return occurs_local[index];
}
public String getName() {
  return "silver:extension:strategyattr:allTopDown";
}
/**
 * Forcing the child and unifying its type with StrategyExpr checks the tree; a failed unification
 * or any SilverException is rethrown as a TraceException naming child s.
 */
public final TypeRep getType() {
  try {
    if (!TypeRep.unify(new BaseTypeRep("silver:extension:strategyattr:StrategyExpr"), Reflection.getType(getChild_s())))
      throw new SilverInternalError("Unification failed.");
  } catch (SilverException e) { throw new TraceException("While constructing type of child 's' of production 'silver:extension:strategyattr:allTopDown'", e); }
  return new BaseTypeRep("silver:extension:strategyattr:StrategyExpr");
}
static void initProductionAttributeDefinitions() {
  // The variable name is "allTopDown_" followed by the decimal form of PgenInt's result; for
  // example, a result of 7 gives "allTopDown_7".
  localAttributes[silver.extension.strategyattr.Init.recVarName__ON__silver_extension_strategyattr_allTopDown] = new Lazy() {
    public final Object eval(final DecoratedNode context) {

      OriginContext originCtx = context.originCtx;
      return new StringCatter(
               new StringCatter("allTopDown_"),
               new StringCatter(String.valueOf(
                 PgenInt.invoke(new OriginContext(context.undecorate(), null))
               ))
             );
    }
  };
}
/**
 * Rebuilds a node from AST values after checks on the result type, the child count and the
 * annotation names; each failure while reifying a part is wrapped with the production name and
 * that part's name.
 */
public static PallTopDown reify(final NAST origAST, final ConsCell rules, final TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
  // This is checked only when assertions are enabled; the index-based reads below rely on the two
  // arrays having equal length.
  assert annotationNames.length == annotationASTs.length;
  int ia_core_location = 0;
  int ia_silver_extension_strategyattr_genName = 1;
  TypeRep givenType = new BaseTypeRep("silver:extension:strategyattr:StrategyExpr");
  if (!TypeRep.unify(resultType, givenType))
    throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:extension:strategyattr:allTopDown AST.");
  if (childASTs.length != 1)
    throw new SilverError("Production silver:extension:strategyattr:allTopDown expected 1 child(ren), but got " + childASTs.length + ".");
  String[] expectedAnnotationNames = new String[] {"core:location", "silver:extension:strategyattr:genName"};
  // Arrays.equals requires both names in exactly this order, so a list with genName before
  // location fails even though the set is the same.
  if (!Arrays.equals(annotationNames, expectedAnnotationNames))
    throw new SilverError("Production silver:extension:strategyattr:allTopDown expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
  Object c_s = null;
  Object a_core_location = null;
  Object a_silver_extension_strategyattr_genName = null;
  try {
    c_s = Reflection.reify(rules, new BaseTypeRep("silver:extension:strategyattr:StrategyExpr"), childASTs[0]);
  } catch (SilverException e) { throw new ChildReifyTraceException("silver:extension:strategyattr:allTopDown", "s", 1, 0, e); }
  try {
    // Index 0 is location and index 1 is genName, matching the order checked above.
    a_core_location = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[0]);
  } catch (SilverException e) { throw new AnnotationReifyTraceException("silver:extension:strategyattr:allTopDown", "core:location", e); }
  try {
    a_silver_extension_strategyattr_genName = Reflection.reify(rules, new BaseTypeRep("String"), annotationASTs[1]);
  } catch (SilverException e) { throw new AnnotationReifyTraceException("silver:extension:strategyattr:allTopDown", "silver:extension:strategyattr:genName", e); }
  return new PallTopDown(c_s, a_core_location, a_silver_extension_strategyattr_genName);
}

/**
 * Builds a node from positional arrays in the same order as getType's named list, annotations[0]
 * location and annotations[1] genName; originCtx is not used.
 */
public static final NodeFactory<NStrategyExpr> factory = new Factory();public static final class Factory extends NodeFactory<NStrategyExpr> {
  public final NStrategyExpr invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
    return new PallTopDown(children[0], annotations[0], annotations[1]);
  }
  public final FunctionTypeRep getType() {
    // Describes one StrategyExpr parameter, a StrategyExpr result and two named annotations,
    // location and String genName, given in that order.
    return new FunctionTypeRep(new BaseTypeRep("silver:extension:strategyattr:StrategyExpr"), new TypeRep[]{new BaseTypeRep("silver:extension:strategyattr:StrategyExpr")}, new String[] {"core:location","silver:extension:strategyattr:genName"}, new TypeRep[]{new BaseTypeRep("core:Location"), new BaseTypeRep("String")});
  }
  public final String toString() {
    return "silver:extension:strategyattr:allTopDown";
  }
}
}
