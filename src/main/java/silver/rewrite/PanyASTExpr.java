/*
 * Wraps a value of any type as an ASTExpr leaf in the rewrite expression language. Its value
 * attribute is the reflected AST of that value, produced by Preflect. Its pp attribute
 * pretty-prints that reflected AST through the pp attribute that langutil defines on reflected
 * ASTs. The child is stored possibly unforced and is forced on first getter access. reify and
 * Factory rebuild the node, typing the child with a fresh type variable so that a child of any
 * type is accepted.
 */
package silver.rewrite;

import common.BaseTypeRep;
import common.ConsCell;
import common.DecoratedNode;
import common.FunctionTypeRep;
import common.Lazy;
import common.Node;
import common.NodeFactory;
import common.OriginContext;
import common.Reflection;
import common.TypeRep;
import common.Util;
import common.VarTypeRep;
import common.exceptions.ChildReifyTraceException;
import common.exceptions.SilverError;
import common.exceptions.SilverException;
import common.exceptions.SilverInternalError;
import common.exceptions.TraceException;

import core.NOriginInfo;
import core.reflect.NAST;

import java.util.Arrays;

import silver.langutil.pp.NDocument;
import silver.reflect.Preflect;

public final class PanyASTExpr extends NASTExpr {
  public static final int i_x = 0;
  /**
   * The single child's declared class is Object because the child may be of any type.
   */
  public static final Class<?>[] childTypes;
  static {
    childTypes = new Class<?>[] {
      Object.class
    };
  }
  
  public static final int num_local_attrs = Init.count_local__ON__silver_rewrite_anyASTExpr;
  public static final String[] occurs_local = new String[num_local_attrs];
  
  public static final Lazy[] forwardInheritedAttributes = new Lazy[NASTExpr.num_inh_attrs];
  public static final Lazy[] synthesizedAttributes = new Lazy[NASTExpr.num_syn_attrs];
  
  /**
   * One row for the single child; no row is allocated here, so childInheritedAttributes[0] stays
   * null, since the child is never decorated as a child.
   */
  public static final Lazy[][] childInheritedAttributes = new Lazy[1][];
  
  public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
  
  public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
  
  // Original children
  private Object child_x;
  
  
  public PanyASTExpr(final Object c_x) {
    super();
    
    this.child_x = c_x;
  }
  public static PanyASTExpr rtConstruct(final NOriginInfo origin, final Object c_x) {
    return new PanyASTExpr(c_x);
  }
  
  public final Object getChild_x() {
    // Forces the child if it is lazy and writes the result back, so later reads skip the demand.
    return this.child_x = Util.<Object>demand(this.child_x);
  }
  
  
  
  public Object getChild(final int index) {
    switch (index) {
    case i_x: return getChild_x();
    default: return null;
    }
  }
  
  public Object getChildLazy(final int index) {
    switch (index) {
    case i_x: return this.child_x;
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
    return false;
  }
  
  public Node evalForward(final DecoratedNode context) {
    throw new SilverInternalError("Production silver:rewrite:anyASTExpr erroneously claimed to forward");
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
  
  public final String getNameOfLocalAttr(int index) {
    return occurs_local[index];
  }
  
  public String getName() {
    return "silver:rewrite:anyASTExpr";
  }
  
  /**
   * Unifying with a fresh type variable lets any child type through, so only a SilverException
   * while computing the child's type is wrapped in a TraceException; the result is ASTExpr.
   */
  public final TypeRep getType() {
    VarTypeRep freshTypeVar = new VarTypeRep();
    try {
      if (!TypeRep.unify(freshTypeVar, Reflection.getType(this.getChild_x()))) {
        throw new SilverInternalError("Unification failed.");
      }
    }
    catch (SilverException ex) {
      throw new TraceException("While constructing type of child 'x' of production 'silver:rewrite:anyASTExpr'", ex);
    }
    return new BaseTypeRep("silver:rewrite:ASTExpr");
  }
  
  static void initProductionAttributeDefinitions() {
    // Reflects the child to an AST, decorates that AST with this node as context and no inherited
    // attributes, and reads the pp attribute that langutil defines on reflected ASTs.
    synthesizedAttributes[Init.silver_langutil_pp__ON__silver_rewrite_ASTExpr] = 
      new Lazy() {
        public final Object eval(final DecoratedNode context) {
          OriginContext originCtx = context.originCtx;
          return 
              (
               (NDocument)
                Preflect.
                  invoke(new OriginContext(context.undecorate(), null), 
                    context.childAsIsLazy(
                      i_x)).
                  decorate(context, (Lazy[]) null).
                  synthesized(silver.langutil.reflect.Init.silver_langutil_pp__ON__core_reflect_AST)
              );
        }
      };
    synthesizedAttributes[Init.silver_rewrite_value__ON__silver_rewrite_ASTExpr] = 
      new Lazy() {
        public final Object eval(final DecoratedNode context) {
          OriginContext originCtx = context.originCtx;
          return 
              Preflect.
                invoke(new OriginContext(context.undecorate(), null), 
                  context.childAsIsLazy(
                    i_x));
        }
      };
  }
  
  /**
   * Same checks as other productions (result type unifies with ASTExpr, exactly one child, no
   * annotations), but the child is reified against a fresh type variable, so whatever type its AST
   * encodes is accepted.
   */
  public static PanyASTExpr reify(final NAST origAST, ConsCell rules, final TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
    assert(annotationNames.length == annotationASTs.length);
    VarTypeRep freshTypeVar = new VarTypeRep();
    TypeRep givenType = new BaseTypeRep("silver:rewrite:ASTExpr");
    if (!TypeRep.unify(resultType, givenType)) {
      throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:rewrite:anyASTExpr AST.");
    }
    
    if (childASTs.length != 1) {
      throw new SilverError("Production silver:rewrite:anyASTExpr expected 1 child(ren), but got " + childASTs.length + ".");
    }
    
    String[] expectedAnnotationNames = {};
    
    if (!Arrays.equals(annotationNames, expectedAnnotationNames)) {
      throw new SilverError("Production silver:rewrite:anyASTExpr expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
    }
    
    Object c_x = null;
    try {
      c_x = Reflection.reify(rules, freshTypeVar, childASTs[0]);
    }
    catch (SilverException se) {
      throw new ChildReifyTraceException("silver:rewrite:anyASTExpr", "x", 1, 0, se);
    }
    
    return new PanyASTExpr(c_x);
  }
  public static final NodeFactory<NASTExpr> factory = new Factory();
  
  public static final class Factory extends NodeFactory<NASTExpr> {
    public Factory() {}
    /**
     * Takes children[0] unforced; originCtx and annotations are not used.
     */
    public final NASTExpr invoke(OriginContext originCtx, final Object[] children, final Object[] annotations) {
      return new PanyASTExpr(children[0]);
    }
    public final FunctionTypeRep getType() {
      // A new type variable on each call, so every use of the constructor's type can unify with a
      // different argument type.
      VarTypeRep freshTypeVar = new VarTypeRep();
      return new FunctionTypeRep(
        new BaseTypeRep("silver:rewrite:ASTExpr"), 
        new TypeRep[] {
          freshTypeVar
        }, 
        new String[] {}, 
        new TypeRep[] {}
      );
    }
    public final String toString() {
      return "silver:rewrite:anyASTExpr";
    }
  }
  
}
