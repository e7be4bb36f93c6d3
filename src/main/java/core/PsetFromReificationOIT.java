/*
 * Defines a childless, annotation-free production of the OriginInfoType nonterminal whose only
 * attribute equation makes isBogus evaluate to true. Attribute equations live in static arrays
 * shared by every instance, so until initProductionAttributeDefinitions has run, getSynthesized
 * returns null for isBogus. Instances come from rtConstruct, the Factory or reify, and all three
 * build the same empty node; reify also checks that a reflected AST has a matching type, no
 * children and no annotations.
 */
package core;

import common.BaseTypeRep;
import common.ConsCell;
import common.DecoratedNode;
import common.FunctionTypeRep;
import common.Lazy;
import common.Node;
import common.NodeFactory;
import common.OriginContext;
import common.TypeRep;

import core.reflect.NAST;

import java.util.Arrays;

public final class PsetFromReificationOIT extends NOriginInfoType  {
  public static final Class<?>[] childTypes = new Class<?>[] {};
  /**
   * The count comes from core.Init and sizes occurs_local, localAttributes and
   * localInheritedAttributes, so any local key must lie below it.
   */
  public static final int num_local_attrs = core.Init.count_local__ON__core_setFromReificationOIT;
  public static final String[] occurs_local = new String[PsetFromReificationOIT.num_local_attrs];
  /**
   * Indexed by NOriginInfoType's attribute numbers; slots stay null unless an equation is stored,
   * and in this class only the isBogus slot is filled.
   */
  public static final Lazy[] forwardInheritedAttributes = new Lazy[NOriginInfoType.num_inh_attrs];
  public static final Lazy[] synthesizedAttributes = new Lazy[NOriginInfoType.num_syn_attrs];
  /**
   * Zero-length because there are no children, so getChildInheritedAttributes throws
   * ArrayIndexOutOfBoundsException for any key.
   */
  public static final Lazy[][] childInheritedAttributes = new Lazy[0][];
  public static final Lazy[] localAttributes = new Lazy[PsetFromReificationOIT.num_local_attrs];
  public static final Lazy[][] localInheritedAttributes = new Lazy[PsetFromReificationOIT.num_local_attrs][];
  
  /**
   * The origin argument does not reach the node; the result is built just as the Factory builds
   * it.
   */
  public static PsetFromReificationOIT rtConstruct(final NOriginInfo origin) {
    return new PsetFromReificationOIT();
  }
  
  @Override
  public Object getChild(final int index) {
    // With no child indices defined, every index reaches the default and yields null.
    switch(index) {
      default:
        return null;
    }
  }
  @Override
  public Object getChildLazy(final int index) {
    switch(index) {
      default:
        return null;
    }
  }
  @Override
  public final int getNumberOfChildren() {
    return 0;
  }
  public Lazy getSynthesized(final int index) {
    return PsetFromReificationOIT.synthesizedAttributes[index];
  }
  public Lazy[] getLocalInheritedAttributes(final int key) {
    return PsetFromReificationOIT.localInheritedAttributes[key];
  }
  public Lazy[] getChildInheritedAttributes(final int key) {
    return PsetFromReificationOIT.childInheritedAttributes[key];
  }
  @Override
  public boolean hasForward() {
    return false;
  }
  /**
   * hasForward answers false, so callers must not ask for a forward; if they do, this throws an
   * internal error instead of returning a node.
   */
  @Override
  public Node evalForward(final DecoratedNode context) {
    throw new common.exceptions.SilverInternalError("Production core:setFromReificationOIT erroneously claimed to forward");
  }
  public Lazy getForwardInheritedAttributes(final int index) {
    return PsetFromReificationOIT.forwardInheritedAttributes[index];
  }
  public Lazy getLocal(final int key) {
    return PsetFromReificationOIT.localAttributes[key];
  }
  public final int getNumberOfLocalAttrs() {
    return PsetFromReificationOIT.num_local_attrs;
  }
  public final String getNameOfLocalAttr(final int index) {
    return PsetFromReificationOIT.occurs_local[index];
  }
  public String getName() {
    return "core:setFromReificationOIT";
  }
  public final TypeRep getType() {
    return new BaseTypeRep("core:OriginInfoType");
  }
  
  static void initProductionAttributeDefinitions() {
    // Stores the isBogus equation at the slot Init numbers for OriginInfoType; the equation
    // ignores the decorated context and always yields true.
    PsetFromReificationOIT.synthesizedAttributes[Init.core_isBogus__ON__core_OriginInfoType] = new Lazy() {
      @Override
      public final Object eval(final DecoratedNode context) {
        OriginContext originCtx = context.originCtx;
        return true;
      }
    }
    ;
    
  }
  
  public static PsetFromReificationOIT reify(final NAST origAST, final ConsCell rules, final TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
    assert (annotationNames.length == annotationASTs.length);
  
    // make sure our structure gives us a production of type core:OriginInfoType
    final TypeRep givenType = new BaseTypeRep("core:OriginInfoType");
    // Rejects a reified AST whose expected result type cannot be unified with OriginInfoType; the
    // message names both types.
    if(!TypeRep.unify(resultType, givenType)) {
      throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production core:setFromReificationOIT AST.");
    }
  
    // check child count
    if(childASTs.length != 0) {
      throw new common.exceptions.SilverError("Production core:setFromReificationOIT expected 0 child(ren), but got " + childASTs.length + ".");
    }
    // check annotation count
    {
      // Compared against an empty array, so any annotation, for example one named "x", fails the
      // check and the message lists the names received.
      final String[] expectedAnnotationNames = new String[]{};
      if(!Arrays.equals(annotationNames, expectedAnnotationNames)){
        throw new common.exceptions.SilverError("Production core:setFromReificationOIT expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
      }
    }
  
    return new PsetFromReificationOIT();
  }
  
  /**
   * One shared factory; its invoke ignores originCtx, children and annotations, since the
   * production takes none.
   */
  public static final NodeFactory<NOriginInfoType> factory =  new Factory();
  public static final class Factory extends NodeFactory<NOriginInfoType>  {
    public Factory() { }
    @Override
    public final NOriginInfoType invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
      return new PsetFromReificationOIT();
    }
    @Override
    public final FunctionTypeRep getType() {
      // Describes a function with no positional or named parameters that returns OriginInfoType.
      return new FunctionTypeRep(new BaseTypeRep("core:OriginInfoType"), new TypeRep[0], new String[0], new TypeRep[0]);
    }
    @Override
    public final String toString() {
      return "core:setFromReificationOIT";
    }
  }
  
}
