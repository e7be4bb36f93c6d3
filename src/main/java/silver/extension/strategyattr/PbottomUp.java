/*
 * Represents the bottomUp strategy combinator, which has one strategy child s and defines no
 * synthesized attributes of its own; everything is obtained by forwarding. The forward builds
 * recComb(name, sequence(all(ref name), s)): a recursive strategy that first applies itself to all
 * children and then applies s. The name is the local recVarName, "bottomUp_" followed by an
 * integer from PgenInt, and the nested nodes get names derived from the genName annotation. reify
 * rebuilds the node from an AST after checking the type, the child count and the exact annotation
 * list.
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

public final class PbottomUp extends NStrategyExpr {
public static final int i_s = 0;
  public static final Class<?> [] childTypes = {NStrategyExpr.class};
  public static final int num_local_attrs = Init.count_local__ON__silver_extension_strategyattr_bottomUp;
  public static final String [] occurs_local = new String [num_local_attrs];
  /**
   * Left empty, so the forward gets no inherited-attribute overrides from this production.
   */
  public static final Lazy[] forwardInheritedAttributes = new Lazy[NStrategyExpr.num_inh_attrs];
  
  public static final Lazy[] synthesizedAttributes = new Lazy[NStrategyExpr.num_syn_attrs];
  public static final Lazy[][] childInheritedAttributes = new Lazy[1][];
  
  
  public static final Lazy [] localAttributes = new Lazy [num_local_attrs];
  public static final Lazy [][] localInheritedAttributes = new Lazy [num_local_attrs][];
  static {
    
    // Gives child s a slot table sized to every inherited attribute of StrategyExpr.
    childInheritedAttributes[i_s] = new Lazy[NStrategyExpr.num_inh_attrs];
  }
  private Object child_s;
  public PbottomUp(final Object param_s, final Object param_core_location, final Object param_genName) {
    // The location and genName annotations are stored by the superclass, and evalForward reads
    // genName back from it.
    super(param_core_location, param_genName);
    this.child_s = param_s;
  }
  public final static class Factory extends NodeFactory<NStrategyExpr> {
    public Factory() { super(); }
    public final NStrategyExpr invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
      // Annotation order is location first and genName second, which matches getType's annotation
      // names and the order reify checks.
      return new PbottomUp(children[0], annotations[0], annotations[1]);
    }
    public final FunctionTypeRep getType() {
      return new FunctionTypeRep(new BaseTypeRep("silver:extension:strategyattr:StrategyExpr"), new TypeRep[]{new BaseTypeRep("silver:extension:strategyattr:StrategyExpr")}, new String[]{"core:location", "silver:extension:strategyattr:genName"}, new TypeRep[]{new BaseTypeRep("core:Location"), new BaseTypeRep("String")});
    }
    public final String toString() { return "silver:extension:strategyattr:bottomUp"; }
  }
  /**
   * The origin argument is not used; the result is the same as calling the constructor directly.
   */
  public static PbottomUp rtConstruct(final NOriginInfo origin, final Object param_s, final Object param_core_location, final Object param_genName) {
    return new PbottomUp(param_s, param_core_location, param_genName);
  }
  public final NStrategyExpr getChild_s() {
    // The forced child replaces the stored thunk, so s is evaluated at most once through this
    // getter.
    return (NStrategyExpr) (child_s = Util.demand(child_s));
  }
  @Override
  public Object getChild(final int index) {
    switch(index) {
    case i_s: return getChild_s();
    // Only index 0 exists; any other index gives null.
    default: return null;
    }
  }
  @Override
  public Object getChildLazy(final int index) {
    switch(index) {
    case i_s: return child_s;
    default: return null;
    }
  }
  
  @Override
  public final int getNumberOfChildren() { return 1; }
  @Override
  public Lazy getSynthesized(final int key) { return synthesizedAttributes[key]; }
  
  @Override
  public Lazy[] getLocalInheritedAttributes(final int key) { return localInheritedAttributes[key]; }
  @Override
  public Lazy[] getChildInheritedAttributes(final int key) { return childInheritedAttributes[key]; }
  @Override
  public boolean hasForward() {return true; }
  // Forwards to a recursive combinator: apply the recursion to all children, then s
  @Override
  public Node evalForward(final DecoratedNode context) {
    // Every part is a thunk, so nothing below runs until the forward is demanded. With genName
    // "g", the recComb and sequence nodes are named "g", the all node "g_fst" and the name
    // reference "g_fst_all_arg".
    return new PrecComb(new Thunk<Object>(new Thunk.Evaluable<Object>() {
      public final Object eval() {
      // makeName here and makeQName below both read the recVarName local, so the bound name and
      // the reference inside the all traversal carry the same text.
      return PmakeName.invoke(new OriginContext(context.undecorate(), null), context.localAsIsLazy(Init.recVarName__ON__silver_extension_strategyattr_bottomUp), new Thunk<Ploc>(new Thunk.Evaluable<Ploc>() {
        public final Ploc eval() {
        return new Ploc(new StringCatter("StrategyUtils.sv"), 60, 10, 60, 27, 1515, 1532);
        }
      })
      );

      }
    })
    , new Thunk<NStrategyExpr>(new Thunk.Evaluable<NStrategyExpr>() {
      public final NStrategyExpr eval() {
      return new Psequence(new Thunk<NStrategyExpr>(new Thunk.Evaluable<NStrategyExpr>() {
        public final NStrategyExpr eval() {
        return new PallTraversal(new Thunk<NStrategyExpr>(new Thunk.Evaluable<NStrategyExpr>() {
          public final NStrategyExpr eval() {
          return new PnameRef(new Thunk<Object>(new Thunk.Evaluable<Object>() {
            public final Object eval() {
            return PmakeQName.invoke(new OriginContext(context.undecorate(), null), context.localAsIsLazy(Init.recVarName__ON__silver_extension_strategyattr_bottomUp), new Thunk<Ploc>(new Thunk.Evaluable<Ploc>() {
              public final Ploc eval() {
              return new Ploc(new StringCatter("StrategyUtils.sv"), 60, 35, 60, 61, 1540, 1566);
              }
            })
            );

            }
          })
          , new Thunk<Ploc>(new Thunk.Evaluable<Ploc>() {
            public final Ploc eval() {
            return new Ploc(new StringCatter("StrategyUtils.sv"), 60, 35, 60, 61, 1540, 1566);

            }
          })
          , new Thunk<StringCatter>(new Thunk.Evaluable<StringCatter>() {
            public final StringCatter eval() {
            // Suffixes are appended to the genName annotation of this node, obtained by
            // undecorating the context.
            return new StringCatter(((NStrategyExpr) context.undecorate()).getAnno_silver_extension_strategyattr_genName(), new StringCatter("_fst_all_arg"));

            }
          })
          );

          }
        })
        , new Thunk<Ploc>(new Thunk.Evaluable<Ploc>() {
          public final Ploc eval() {
          return new Ploc(new StringCatter("StrategyUtils.sv"), 60, 31, 60, 62, 1536, 1567);

          }
        })
        , new Thunk<StringCatter>(new Thunk.Evaluable<StringCatter>() {
          public final StringCatter eval() {
          return new StringCatter(((NStrategyExpr) context.undecorate()).getAnno_silver_extension_strategyattr_genName(), new StringCatter("_fst"));

          }
        })
        );

        }
      })
      , Thunk.transformUndecorate(context.childDecoratedLazy(i_s))
      , new Thunk<Ploc>(new Thunk.Evaluable<Ploc>() {
        public final Ploc eval() {
        return new Ploc(new StringCatter("StrategyUtils.sv"), 60, 31, 60, 82, 1536, 1587);

        }
      })
      , new Thunk<StringCatter>(new Thunk.Evaluable<StringCatter>() {
        public final StringCatter eval() {
        // Concatenating an empty string keeps the sequence's name equal to genName.
        return new StringCatter(((NStrategyExpr) context.undecorate()).getAnno_silver_extension_strategyattr_genName(), new StringCatter(""));

        }
      })
      );

      }
    })
    , new Thunk<Ploc>(new Thunk.Evaluable<Ploc>() {
      public final Ploc eval() {
      return new Ploc(new StringCatter("StrategyUtils.sv"), 60, 6, 60, 82, 1511, 1587);

      }
    })
    , new Thunk<StringCatter>(new Thunk.Evaluable<StringCatter>() {
      public final StringCatter eval() {
      return new StringCatter(((NStrategyExpr) context.undecorate()).getAnno_silver_extension_strategyattr_genName(), new StringCatter(""));

      }
    })
    );

}
  
  @Override
  public Lazy getForwardInheritedAttributes(final int key) { return forwardInheritedAttributes[key]; }
  @Override
  public Lazy getLocal(final int key) { return localAttributes[key]; }
  @Override
  public final int getNumberOfLocalAttrs() { return num_local_attrs; }
  @Override
  public final String getNameOfLocalAttr(final int index) {return occurs_local[index]; }
  @Override
  public String getName() { return "silver:extension:strategyattr:bottomUp"; }
  public final TypeRep getType() {
    try {
      // Fails when the type of the actual child s does not unify with StrategyExpr; the failure is
      // rethrown with the child and production names attached.
      if (!TypeRep.unify(new BaseTypeRep("silver:extension:strategyattr:StrategyExpr"), Reflection.getType(getChild_s()))) {
        throw new SilverInternalError("Unification failed.");
      }
    } catch (SilverException s) {
      throw new TraceException("While constructing type of child 's' of production 'silver:extension:strategyattr:bottomUp'", s);
    }
    return new BaseTypeRep("silver:extension:strategyattr:StrategyExpr"); }
  
  static void initProductionAttributeDefinitions() {
    
    // Defines the recursion variable's name used by both makeName calls in evalForward.
    localAttributes[Init.recVarName__ON__silver_extension_strategyattr_bottomUp] = new Lazy() { public final Object eval(final DecoratedNode context) {
        final OriginContext originCtx = context.originCtx;
      // For example, if PgenInt returns 12, the local becomes "bottomUp_12".
      return new StringCatter(new StringCatter("bottomUp_"), new StringCatter(String.valueOf(PgenInt.invoke(new OriginContext(context.undecorate(), null)))));
      }
    }
    ;
    
  }
  
  public static PbottomUp reify(NAST origAST, ConsCell rules, final TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
    // Every annotation name must have a matching AST at the same position.
    assert (annotationNames.length == annotationASTs.length);
    
    // Fixed positions in annotationASTs: location at 0, genName at 1. These positions hold only
    // because of the exact-name check below.
    int coreLocation_index = 0;
    int genName_index = 1;
    
    final TypeRep givenType = new BaseTypeRep("silver:extension:strategyattr:StrategyExpr");
    // Rejects a call whose expected type cannot unify with StrategyExpr, before any child is
    // reified.
    if (!TypeRep.unify(resultType, givenType)) {
      throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:extension:strategyattr:bottomUp AST.");
    }
    
    // Exactly one child AST is required, the strategy s; zero or two children are both errors.
    if (childASTs.length != 1) {
      throw new SilverError("Production silver:extension:strategyattr:bottomUp expected 1 child(ren), but got " + childASTs.length + ".");
    }
    
    final String[] expectedAnnotationNames = new String[] {"core:location", "silver:extension:strategyattr:genName"};
    // Arrays.equals requires the same names, count and order, so a list with the two names swapped
    // or with genName missing is rejected.
    if (!Arrays.equals(annotationNames, expectedAnnotationNames)) {
      throw new SilverError("Production silver:extension:strategyattr:bottomUp expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
    }
    
    final Object child_s;
    try {
      // The child is reified as a StrategyExpr; a failure is wrapped with the production name,
      // child name "s", expected count 1 and index 0.
      child_s = common.Reflection.reify(rules, new BaseTypeRep("silver:extension:strategyattr:StrategyExpr"), childASTs[0]);
    } catch (SilverException e) {
      throw new ChildReifyTraceException("silver:extension:strategyattr:bottomUp", "s", 1, 0, e);
    }
    
    final Object anno_core_location;
    try {
      // Each annotation is reified against its own declared type, and a failure names the
      // annotation concerned.
      anno_core_location = common.Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[0]);
    } catch (SilverException e) {
      throw new AnnotationReifyTraceException("silver:extension:strategyattr:bottomUp", "core:location", e);
    }
    
    final Object anno_silver_extension_strategyattr_genName;
    try {
      anno_silver_extension_strategyattr_genName = common.Reflection.reify(rules, new BaseTypeRep("String"), annotationASTs[1]);
    } catch (SilverException e) {
      throw new AnnotationReifyTraceException("silver:extension:strategyattr:bottomUp", "silver:extension:strategyattr:genName", e);
    }
    // The reified values are passed in the same order the Factory uses: child, location, genName.
    return new PbottomUp(child_s, anno_core_location, anno_silver_extension_strategyattr_genName);
  }
}
