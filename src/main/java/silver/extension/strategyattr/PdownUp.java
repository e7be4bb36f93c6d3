/*
 * Defines one production of the StrategyExpr nonterminal, holding two strategy children plus
 * location and genName annotations. Its only behaviour is forwarding: evalForward rewrites the
 * node into a recComb whose body runs s1, then allTraversal of a reference back to the recursion
 * name, then s2. The recursion name comes from the recVarName local attribute, which
 * initProductionAttributeDefinitions installs into the shared static attribute tables. reify and
 * the nested Factory both rebuild the node from parts, checking the same child types and
 * annotation order as getType.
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

public final class PdownUp extends NStrategyExpr {
  /**
   * Child indices shared by getChild, getChildLazy, the childInheritedAttributes rows and the
   * child lookups inside evalForward.
   */
  public static final int i_s1 = 0;
  public static final int i_s2 = 1;
  public static final Class<?>[] childTypes = {NStrategyExpr.class, NStrategyExpr.class};
  /**
   * Sized from Init, so occurs_local, localAttributes and localInheritedAttributes all have one
   * slot per local; the recVarName index selects a slot in them.
   */
  public static final int num_local_attrs = Init.count_local__ON__silver_extension_strategyattr_downUp;
  public static final String[] occurs_local = new String[num_local_attrs];
  /**
   * These tables are static, so every instance shares them and a definition stored in one applies
   * to all nodes of this production.
   */
  public static final Lazy[] forwardInheritedAttributes = new Lazy[NStrategyExpr.num_inh_attrs];
  public static final Lazy[] synthesizedAttributes = new Lazy[NStrategyExpr.num_syn_attrs];
  public static final Lazy[][] childInheritedAttributes = new Lazy[2][];
  public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
  public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
  /**
   * Holds either an unevaluated value or, after the first getter call, the demanded result.
   */
  private Object child_s1;
  private Object child_s2;
   static {
    // Each child gets its own row sized by the nonterminal's inherited attribute count.
    childInheritedAttributes[i_s1] = new Lazy[NStrategyExpr.num_inh_attrs];
    childInheritedAttributes[i_s2] = new Lazy[NStrategyExpr.num_inh_attrs];
  }


  /**
   * Children are stored as given, without evaluation; the two annotations are handed to the
   * superclass.
   */
  public PdownUp(final Object c_s1, final Object c_s2, final Object a_core_location, final Object a_silver_extension_strategyattr_genName) {
    super(a_core_location, a_silver_extension_strategyattr_genName);
    this.child_s1 = c_s1;
    this.child_s2 = c_s2;
  }

  /**
   * The origin argument is not used; the result matches the plain constructor.
   */
  public static PdownUp rtConstruct(final NOriginInfo origin, final Object c_s1, final Object c_s2, final Object a_core_location, final Object a_silver_extension_strategyattr_genName) {
    return new PdownUp(c_s1, c_s2, a_core_location, a_silver_extension_strategyattr_genName);
  }

  /**
   * Writing the demanded value back into the field means later calls skip the demand and return
   * the same object.
   */
  public final NStrategyExpr getChild_s1() { return (NStrategyExpr)(this.child_s1 = Util.demand(this.child_s1)); }

  public final NStrategyExpr getChild_s2() { return (NStrategyExpr)(this.child_s2 = Util.demand(this.child_s2)); }

  /**
   * An index other than 0 or 1 yields null rather than an exception.
   */
  public Object getChild(final int index) {
    switch(index) {
      case i_s1: return getChild_s1();
      case i_s2: return getChild_s2();
      default: return null;
    }
  }

  /**
   * Returns the stored object without demanding it, so a pending child stays unevaluated.
   */
  public Object getChildLazy(final int index) {
    switch(index) {
      case i_s1: return this.child_s1;
      case i_s2: return this.child_s2;
      default: return null;
    }
  }

  public final int getNumberOfChildren() {
    return 2;
  }

  public Lazy getSynthesized(final int index) { return synthesizedAttributes[index]; }

  public Lazy[] getLocalInheritedAttributes(final int key) { return localInheritedAttributes[key]; }

  public Lazy[] getChildInheritedAttributes(final int key) { return childInheritedAttributes[key]; }

  /**
   * Always true, so attributes not defined here are taken from the tree that evalForward builds.
   */
  public boolean hasForward() {
    return true;
  }

  /**
   * Builds recComb(name, body) with every argument wrapped in a Thunk, so nothing below runs until
   * the forward tree demands it.
   */
  public Node evalForward(final DecoratedNode context) {
    return new PrecComb(new Thunk(new Thunk.Evaluable() {

      public final Object eval() {
        // The binder name is read from the recVarName local through localAsIsLazy; the reference
        // built further down reads that same local, so both sides match.
        return PmakeName.invoke(new OriginContext(context.undecorate(), null), context.localAsIsLazy(Init.recVarName__ON__silver_extension_strategyattr_downUp), new Thunk(new Thunk.Evaluable() {

          public final Object eval() {
            return new Ploc(new StringCatter("StrategyUtils.sv"), 80, 10, 80, 27, 2087, 2104);
          }
        }));
      }
    }), new Thunk(new Thunk.Evaluable() {

      public final Object eval() {
        // The outer sequence is sequence(inner, s2), with s2 supplied undecorated from this node's
        // decorated child.
        return new Psequence(new Thunk(new Thunk.Evaluable() {

          public final Object eval() {
            // The inner sequence runs s1 first, then the allTraversal; s1 is undecorated from the
            // decorated child before reuse.
            return new Psequence(Thunk.transformUndecorate(context.childDecoratedLazy(i_s1)), new Thunk(new Thunk.Evaluable() {

              public final Object eval() {
                // allTraversal applied to a reference to the recursion variable, so each child of
                // the term receives the whole recComb strategy again.
                return new PallTraversal(new Thunk(new Thunk.Evaluable() {

                  public final Object eval() {
                    return new PnameRef(new Thunk(new Thunk.Evaluable() {

                      public final Object eval() {
                        // PmakeQName turns the same local into a qualified name for the reference,
                        // so it resolves to the binder built by PmakeName above.
                        return PmakeQName.invoke(new OriginContext(context.undecorate(), null), context.localAsIsLazy(Init.recVarName__ON__silver_extension_strategyattr_downUp), new Thunk(new Thunk.Evaluable() {

                          public final Object eval() {
                            return new Ploc(new StringCatter("StrategyUtils.sv"), 80, 56, 80, 82, 2133, 2159);
                          }
                        }));
                      }
                    }), new Thunk(new Thunk.Evaluable() {

                      public final Object eval() {
                        return new Ploc(new StringCatter("StrategyUtils.sv"), 80, 56, 80, 82, 2133, 2159);
                      }
                    }), new Thunk(new Thunk.Evaluable() {

                      public final Object eval() {
                        // Each generated node's genName is this node's genName plus a suffix; for
                        // genName "g" the reference gets "g_fst_snd_all_arg", the allTraversal
                        // "g_fst_snd", and the inner sequence "g_fst".
                        return new StringCatter(((NStrategyExpr)context.undecorate()).
                          getAnno_silver_extension_strategyattr_genName(), new StringCatter(
                          "_fst_snd_all_arg"));
                      }
                    }));
                  }
                }), new Thunk(new Thunk.Evaluable() {

                  public final Object eval() {
                    return new Ploc(new StringCatter("StrategyUtils.sv"), 80, 52, 80, 83, 2129, 2160);
                  }
                }), new Thunk(new Thunk.Evaluable() {

                  public final Object eval() {
                    return new StringCatter(((NStrategyExpr)context.undecorate()).
                      getAnno_silver_extension_strategyattr_genName(), new StringCatter(
                      "_fst_snd"));
                  }
                }));
              }
            }), new Thunk(new Thunk.Evaluable() {

              public final Object eval() {
                return new Ploc(new StringCatter("StrategyUtils.sv"), 80, 31, 80, 83, 2108, 2160);
              }
            }), new Thunk(new Thunk.Evaluable() {

              public final Object eval() {
                return new StringCatter(((NStrategyExpr)context.undecorate()).
                  getAnno_silver_extension_strategyattr_genName(), new StringCatter(
                  "_fst"));
              }
            }));
          }
        }), Thunk.transformUndecorate(context.childDecoratedLazy(i_s2)), new Thunk(new Thunk.Evaluable() {

          public final Object eval() {
            return new Ploc(new StringCatter("StrategyUtils.sv"), 80, 31, 80, 104, 2108, 2181);
          }
        }), new Thunk(new Thunk.Evaluable() {

          public final Object eval() {
            // An empty suffix gives the outer sequence the unchanged genName, for example "g".
            return new StringCatter(((NStrategyExpr)context.undecorate()).
              getAnno_silver_extension_strategyattr_genName(), new StringCatter(""));
          }
        }));
      }
    }), new Thunk(new Thunk.Evaluable() {

      public final Object eval() {
        return new Ploc(new StringCatter("StrategyUtils.sv"), 80, 6, 80, 104, 2083, 2181);
      }
    }), new Thunk(new Thunk.Evaluable() {

      public final Object eval() {
        // The recComb itself also keeps the unchanged genName.
        return new StringCatter(((NStrategyExpr)context.undecorate()).
          getAnno_silver_extension_strategyattr_genName(), new StringCatter(""));
      }
    }));
  }

  public Lazy getForwardInheritedAttributes(final int index) { return forwardInheritedAttributes[index]; }

  public Lazy getLocal(final int key) { return localAttributes[key]; }

  public final int getNumberOfLocalAttrs() {
    return num_local_attrs;
  }

  public final String getNameOfLocalAttr(final int index) {
    return occurs_local[index];
  }

  public String getName() {
    return "silver:extension:strategyattr:downUp";
  }

  /**
   * Demands both children and checks that each unifies with StrategyExpr; a failure is wrapped in
   * a TraceException naming the child, so the error shows which one broke.
   */
  public final TypeRep getType() {
    try {
      if(!TypeRep.unify(new BaseTypeRep("silver:extension:strategyattr:StrategyExpr"), Reflection.getType(getChild_s1())))
        throw new SilverInternalError("Unification failed.");
    } catch(SilverException e) {
      throw new TraceException("While constructing type of child 's1' of production 'silver:extension:strategyattr:downUp'", e);
    }
    try {
      if(!TypeRep.unify(new BaseTypeRep("silver:extension:strategyattr:StrategyExpr"), Reflection.getType(getChild_s2())))
        throw new SilverInternalError("Unification failed.");
    } catch(SilverException e) {
      throw new TraceException("While constructing type of child 's2' of production 'silver:extension:strategyattr:downUp'", e);
    }
    return new BaseTypeRep("silver:extension:strategyattr:StrategyExpr");
  }

  /**
   * Installs the definition of the recVarName local in the shared localAttributes table; it must
   * run before any forward tree is evaluated, since evalForward reads that local.
   */
  static void initProductionAttributeDefinitions() {
    localAttributes[Init.recVarName__ON__silver_extension_strategyattr_downUp] = new Lazy() {


      // Concatenates "downUp_" with the decimal text of the PgenInt result; if it returns 7, the
      // name is "downUp_7".
      public final Object eval(final DecoratedNode context) {
        final OriginContext originCtx = context.originCtx;
        return new StringCatter(new StringCatter(
          "downUp_"), new StringCatter(String.valueOf(
          PgenInt.invoke(new OriginContext(context.undecorate(), null)))));
      }
    };
  }

  /**
   * Rebuilds the node from an AST after checking in order: result type, child count, annotation
   * names, then each child and annotation.
   */
  public static PdownUp reify(final NAST origAST, final ConsCell rules, final TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
    assert (annotationNames.length == annotationASTs.length);
    final int ia_core_location = 0;
    final int ia_silver_extension_strategyattr_genName = 1;
    final TypeRep givenType = new BaseTypeRep("silver:extension:strategyattr:StrategyExpr");
    // The result type must unify with StrategyExpr, or a SilverError names both types.
    if(!TypeRep.unify(resultType, givenType))
      throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:extension:strategyattr:downUp AST.");
    // Exactly two child ASTs are accepted; one or three fail here, before any reification.
    if(childASTs.length != 2)
      throw new SilverError("Production silver:extension:strategyattr:downUp expected 2 child(ren), but got " + childASTs.length + ".");
    final String[] expectedAnnotationNames = new String[] {"core:location", "silver:extension:strategyattr:genName"};
    // Arrays.equals compares in order, so the annotations must be exactly core:location then
    // genName; a reversed or partial list is rejected.
    if(!Arrays.equals(annotationNames, expectedAnnotationNames))
      throw new SilverError("Production silver:extension:strategyattr:downUp expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
    Object a_core_location;
    Object a_silver_extension_strategyattr_genName;
    Object c_s1 = null;
    Object c_s2 = null;
    try {
      // Children are reified as StrategyExpr in index order; the 2 and 0 passed on failure record
      // the child count and the failing index.
      c_s1 = Reflection.reify(rules, new BaseTypeRep("silver:extension:strategyattr:StrategyExpr"), childASTs[0]);
    } catch(SilverException e) {
      throw new ChildReifyTraceException("silver:extension:strategyattr:downUp", "s1", 2, 0, e);
    }
    try {
      c_s2 = Reflection.reify(rules, new BaseTypeRep("silver:extension:strategyattr:StrategyExpr"), childASTs[1]);
    } catch(SilverException e) {
      throw new ChildReifyTraceException("silver:extension:strategyattr:downUp", "s2", 2, 1, e);
    }
    a_core_location = null;
    a_silver_extension_strategyattr_genName = null;
    try {
      // Annotation ASTs are read by position: index 0 as a core:Location and index 1 as a String,
      // matching the expected names checked above.
      a_core_location = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[0]);
    } catch(SilverException e) {
      throw new AnnotationReifyTraceException("silver:extension:strategyattr:downUp", "core:location", e);
    }
    try {
      a_silver_extension_strategyattr_genName = Reflection.reify(rules, new BaseTypeRep("String"), annotationASTs[1]);
    } catch(SilverException e) {
      throw new AnnotationReifyTraceException("silver:extension:strategyattr:downUp", "silver:extension:strategyattr:genName", e);
    }
    return new PdownUp(c_s1, c_s2, a_core_location, a_silver_extension_strategyattr_genName);
  }


  /**
   * One shared factory instance serves every construction through the generic NodeFactory
   * interface.
   */
  public static final NodeFactory<NStrategyExpr> factory = new Factory();
  public static final class Factory extends NodeFactory<NStrategyExpr> {
    /**
     * Takes children[0] as s1, children[1] as s2, annotations[0] as location and annotations[1] as
     * genName; originCtx is not passed on.
     */
    public final NStrategyExpr invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
      return new PdownUp(children[0], children[1], annotations[0], annotations[1]);
    }

    /**
     * The annotation names here are the fully qualified names that reify expects.
     */
    public final FunctionTypeRep getType() {
      // Describes the production as a function from two StrategyExpr to StrategyExpr, with the
      // location and genName annotation types listed in the same order that reify checks.
      return new FunctionTypeRep(new BaseTypeRep("silver:extension:strategyattr:StrategyExpr"), new TypeRep[] {new BaseTypeRep("silver:extension:strategyattr:StrategyExpr"), new BaseTypeRep("silver:extension:strategyattr:StrategyExpr")}, new String[] {"core:location", "silver:extension:strategyattr:genName"}, new TypeRep[] {new BaseTypeRep("core:Location"), new BaseTypeRep("String")});
    }

    /**
     * Returns the same qualified name as getName on the node.
     */
    public final String toString() {
      return "silver:extension:strategyattr:downUp";
    }

  }
}
