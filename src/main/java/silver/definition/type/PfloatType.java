/*
 * Represents a childless node of the Type nonterminal whose two attributes defined here are
 * constants: kind arity 0 and an empty free-variable list. Nodes come from rtConstruct, the shared
 * factory or reify, and each builds a new node from nothing; reify first validates the AST it is
 * given. Attribute lookups read static per-production tables sized from the Init counts and the
 * NType totals. initProductionAttributeDefinitions fills the synthesized table, so it must run
 * before any instance is decorated and queried. The node never forwards.
 */
package silver.definition.type;

import common.BaseTypeRep;
import common.ConsCell;
import common.DecoratedNode;
import common.FunctionTypeRep;
import common.Lazy;
import common.Node;
import common.NodeFactory;
import common.OriginContext;
import common.TypeRep;
import common.Util;
import common.exceptions.SilverError;
import common.exceptions.SilverInternalError;

import core.NOriginInfo;
import core.reflect.NAST;

import java.util.Arrays;

public final class PfloatType extends NType {

  /**
   * Empty because the production takes no children, so code reading childTypes sees zero entries.
   */
  public static final Class<?>[] childTypes = {};

  // Class representing production silver:definition:type:floatType
  public static PfloatType rtConstruct(final NOriginInfo origin) {
    // The origin argument is not stored, so every call yields a new node that keeps no origin
    // data.
    return new PfloatType();
    
  }
  
  @Override
  public Object getChild(final int index) {
    // With no children, every index, negative ones included, falls to the default and yields null
    // rather than throwing.
    switch (index) {
      default: return null;
    }
  }

  @Override
  public Object getChildLazy(final int index) {
    switch (index) {
      default: return null;
    }
  }

  @Override
  public final int getNumberOfChildren() { return 0; }

  @Override
  public Lazy getSynthesized(final int index) {
    // Indexes the shared static table, so an index at or past NType.num_syn_attrs throws
    // ArrayIndexOutOfBoundsException, and a slot this production never filled returns null.
    return synthesizedAttributes[index];
  }

  @Override
  public Lazy[] getLocalInheritedAttributes(final int key) {
    return localInheritedAttributes[key];
  }

  @Override
  public Lazy[] getChildInheritedAttributes(final int key) {
    return childInheritedAttributes[key];
  }

  @Override
  public boolean hasForward() {
    return false;
  }

  @Override
  public Node evalForward(final DecoratedNode context) {
    // Reached only if a caller ignores hasForward returning false; it fails loudly instead of
    // producing a node.
    throw new SilverInternalError("Production silver:definition:type:floatType erroneously claimed to forward");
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
    return "silver:definition:type:floatType";
  }

  public static final int num_local_attrs = Init.count_local__ON__silver_definition_type_floatType;
  /**
   * Sized from the Init count; entries stay null unless filled elsewhere.
   */
  public static final String[] occurs_local = new String[num_local_attrs];
  

  @Override
  public final TypeRep getType() {
    return new BaseTypeRep("silver:definition:type:Type");
  }

  public static final Lazy[] forwardInheritedAttributes = new Lazy[NType.num_inh_attrs];
  public static final Lazy[] synthesizedAttributes = new Lazy[NType.num_syn_attrs];
  /**
   * Zero rows because there are no children, so any key passed to getChildInheritedAttributes
   * throws ArrayIndexOutOfBoundsException.
   */
  public static final Lazy[][] childInheritedAttributes = new Lazy[0][];
  public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
  public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

  static void initProductionAttributeDefinitions() {
    // Kind arity is the constant 0; originCtx is read into a local but not used.
    synthesizedAttributes[Init.silver_definition_type_kindArity__ON__silver_definition_type_Type] = new Lazy() {
      @Override
      public final Object eval(final DecoratedNode context) {
        OriginContext originCtx = context.originCtx;

        return 0;
      }
    };
    synthesizedAttributes[Init.silver_definition_type_freeVariables__ON__silver_definition_type_Type] = new Lazy() {
      @Override
      public final Object eval(final DecoratedNode context) {
        OriginContext originCtx = context.originCtx;

        // The free-variable list is always the shared empty list, whatever the context.
        return ConsCell.nil;
      }
    };
  }

  public static PfloatType reify(final NAST origAST, final ConsCell rules, final TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
    // Checked only when assertions are enabled; otherwise mismatched arrays reach the name
    // comparison below.
    assert annotationNames.length == annotationASTs.length;

    // Check the result type is compatible:
    TypeRep givenType = new BaseTypeRep("silver:definition:type:Type");
    // When resultType cannot be unified with the Type nonterminal, reify fails here, before the
    // child and annotation checks.
    if(!TypeRep.unify(resultType, givenType))
      throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:definition:type:floatType AST.");

    // Check we have the correct number of children
    if(childASTs.length != 0)
      throw new SilverError("Production silver:definition:type:floatType expected 0 child(ren), but got " + childASTs.length + ".");

    // Check the annotations are present
    String[] expectedAnnotationNames = {};

    // Compared against an empty array, so only an empty annotationNames passes; a call with names
    // {"x"} gets an error listing that name.
    if(!Arrays.equals(annotationNames, expectedAnnotationNames))
      throw new SilverError("Production silver:definition:type:floatType expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");

    // Do construction
    return new PfloatType();
  }

  public final static NodeFactory<NType> factory = new Factory();
  public final static class Factory extends NodeFactory<NType> {
    @Override
    public final NType invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
      // Unlike reify, the children and annotations arrays are neither checked nor read.
      return new PfloatType();
    }
    @Override
    public final FunctionTypeRep getType() {
      // Result type Type with empty parameter, annotation-name and annotation-type arrays, i.e. a
      // constructor that takes nothing.
      return new FunctionTypeRep(
        new BaseTypeRep("silver:definition:type:Type"),
        new TypeRep[] { },
        new String[] { },
        new TypeRep[] { }
      );
    }
    @Override
    public final String toString() {
      return "silver:definition:type:floatType";
    }
  }

}
