/*
 * Represents the empty StrategyExprs list: a node with no children or annotations that does not
 * forward and defines its attributes directly. initProductionAttributeDefinitions fills the
 * static, shared tables with an empty unparse string, an empty liftedStrategies base and an empty
 * attrRefNames list, and those slots hold null until it runs. The constructor, rtConstruct, the
 * factory and reify each return a new node that carries no state of its own.
 */
package silver.extension.strategyattr;

import common.BaseTypeRep;
import common.CollectionAttribute;
import common.ConsCell;
import common.DecoratedNode;
import common.FunctionTypeRep;
import common.Lazy;
import common.Node;
import common.NodeFactory;
import common.OriginContext;
import common.StringCatter;
import common.TypeRep;
import common.Util;
import common.exceptions.SilverError;
import common.exceptions.SilverInternalError;

import core.NOriginInfo;
import core.reflect.NAST;

import java.util.Arrays;

public final class PnilStrategyExpr extends NStrategyExprs {
  public static final Class<?>[] childTypes = {};
  public static final int num_local_attrs = Init.count_local__ON__silver_extension_strategyattr_nilStrategyExpr;
  public static final String[] occurs_local = new String[num_local_attrs];
  
  public PnilStrategyExpr() {
    super();
  }
  /**
   * The origin argument is not used.
   */
  public static PnilStrategyExpr rtConstruct(final NOriginInfo origin) {
    return new PnilStrategyExpr();
  }
  
  
  /**
   * With no children, every index falls to the default and returns null; getChildLazy behaves the
   * same way.
   */
  public Object getChild(final int index) {
    switch (index) {
      default: return null;
    }
  }
  public Object getChildLazy(final int index) {
    switch (index) {
      default: return null;
    }
  }
  public final int getNumberOfChildren() {
    return 0;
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
  
  /**
   * Returns false, so evalForward is not meant to be reached, and it throws an internal error if
   * it is.
   */
  public boolean hasForward() {
    return false;
  }
  
  public Node evalForward(final DecoratedNode context) {
    throw new SilverInternalError("Production silver:extension:strategyattr:nilStrategyExpr erroneously claimed to forward");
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
  public final String getNameOfLocalAttr(final int index) {
    return occurs_local[index];
  }
  
  public String getName() {
    return "silver:extension:strategyattr:nilStrategyExpr";
  }
  
  public final TypeRep getType() {
    return new BaseTypeRep("silver:extension:strategyattr:StrategyExprs");
  }
  public static final Lazy[] forwardInheritedAttributes = new Lazy[NStrategyExprs.num_inh_attrs];
  public static final Lazy[] synthesizedAttributes = new Lazy[NStrategyExprs.num_syn_attrs];
  /**
   * The outer array has length zero because there are no children to receive inherited attributes.
   */
  public static final Lazy[][] childInheritedAttributes = new Lazy[0][];
  public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
  public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
  
  static void initProductionAttributeDefinitions() {
    // The empty list unparses to the empty string.
    synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_extension_strategyattr_StrategyExprs] = new Lazy() {
      public final Object eval(final DecoratedNode context) {
        OriginContext originCtx = context.originCtx;
        return new StringCatter("");
      }
    };
    // The collection object is created only if the slot is empty and is otherwise reused; this
    // production sets its base value to the empty list.
    if (synthesizedAttributes[Init.silver_extension_strategyattr_liftedStrategies__ON__silver_extension_strategyattr_StrategyExprs] == null) {
      synthesizedAttributes[Init.silver_extension_strategyattr_liftedStrategies__ON__silver_extension_strategyattr_StrategyExprs] = new CAliftedStrategies(Init.silver_extension_strategyattr_liftedStrategies__ON__silver_extension_strategyattr_StrategyExprs);
    }
    ((CollectionAttribute) synthesizedAttributes[Init.silver_extension_strategyattr_liftedStrategies__ON__silver_extension_strategyattr_StrategyExprs]).setBase(new Lazy() {
      public final Object eval(final DecoratedNode context) {
        OriginContext originCtx = context.originCtx;
        return ConsCell.nil;
      }
    });
    
    // With no expressions there are no attribute reference names, so the list is empty.
    synthesizedAttributes[Init.silver_extension_strategyattr_attrRefNames__ON__silver_extension_strategyattr_StrategyExprs] = new Lazy() {
      public final Object eval(final DecoratedNode context) {
        OriginContext originCtx = context.originCtx;
        return ConsCell.nil;
      }
    };
  }
  
  public static final NodeFactory<NStrategyExprs> factory = new Factory();
  
  public static final class Factory extends NodeFactory<NStrategyExprs> {
    public Factory() {}
    /**
     * The children and annotations arrays are ignored, consistent with getType declaring neither.
     */
    public final NStrategyExprs invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
      return new PnilStrategyExpr();
    }
    public final FunctionTypeRep getType() {
      return new FunctionTypeRep(new BaseTypeRep("silver:extension:strategyattr:StrategyExprs"), new TypeRep[] {}, new String[] {  }, new TypeRep[] {});
    }
    public final String toString() {
      return "silver:extension:strategyattr:nilStrategyExpr";
    }
  }
  
  /**
   * Accepts only an AST whose type unifies with StrategyExprs, with zero children and an empty
   * annotation name list; any other shape raises a SilverError describing the mismatch.
   */
  public static PnilStrategyExpr reify(NAST origAST, ConsCell rules, TypeRep resultType, NAST[] childASTs, String[] annotationNames, NAST[] annotationASTs) {
  assert annotationNames.length == annotationASTs.length;
           
           final TypeRep givenType = new BaseTypeRep("silver:extension:strategyattr:StrategyExprs");
           if (!TypeRep.unify(resultType, givenType))
            throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:extension:strategyattr:nilStrategyExpr AST.");
           
           
           if (childASTs.length != 0)
       throw new SilverError("Production silver:extension:strategyattr:nilStrategyExpr expected 0 child(ren), but got " + childASTs.length + ".");
           String[] expectedAnnotationNames = new String[] {};  
           if (!Arrays.equals(annotationNames, expectedAnnotationNames))
       throw new SilverError("Production silver:extension:strategyattr:nilStrategyExpr expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
   
    return new PnilStrategyExpr();
  }
}
