/*
 * Computes the type of a decorated expression after applying the final substitution that the
 * expression receives from its surroundings. A call to invoke makes the argument the single child
 * of a new node, decorates that node with the origin context, and passes two deferred values to
 * performSubstitution: the expression's synthesized type representation and its inherited final
 * substitution. The Factory exposes the same call to generic callers that hold children in an
 * array. Any failure is rethrown with the function's name attached.
 */
package silver.translation.java.core;

import common.AppTypeRep;
import common.BaseTypeRep;
import common.ConsCell;
import common.DecoratedNode;
import common.DecoratedTypeRep;
import common.FunctionNode;
import common.FunctionTypeRep;
import common.Lazy;
import common.NodeFactory;
import common.OriginContext;
import common.StringCatter;
import common.Thunk;
import common.TypeRep;
import common.Util;
import common.VarTypeRep;
import common.exceptions.TraceException;

import silver.definition.type.NType;

/**
 * Function for silver:translation:java:core:finalType
 * Type: silver:definition:type:Type ::= Decorated silver:definition:core:Expr
 */
public final class PfinalType extends FunctionNode {
  /** Index number of child "e" */
  public static final int i_e = 0;
  /** Array of child class types of this function */
  public static final Class<?>[] childTypes = new Class<?>[] {DecoratedNode.class};
  /** The number of local attributes declared in this function */
  public static final int num_local_attrs = Init.count_local__ON__silver_translation_java_core_finalType;
  /** The local attribute names */
  public static final String[] occurs_local = new String[num_local_attrs];
  /** Inherited attribute accesses per child */
  public static final Lazy[][] childInheritedAttributes = new Lazy[1][];
  /** Local attribute definitions */
  public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
  /** Inherited attribute accesses per local attribute */
  public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

  // Lazy Children
  private Object child_e;

  // Constructor with lazy children
  public PfinalType(final Object c_e) {
    super();
    child_e = c_e;
  }

  // Child access by name
  public final DecoratedNode getChild_e() {
    // Stores the demanded value back into the field, so later calls cast the stored result instead
    // of demanding the original argument again.
    child_e = Util.demand(child_e);
    return (DecoratedNode) child_e;
  }

  // Child access by index
  public Object getChild(final int index) {
    switch (index) {
    case i_e: return getChild_e();
    // Any index other than 0 gives null rather than throwing, since this function has exactly one
    // child.
    default: return null;
    }
  }
  public Object getChildLazy(final int index) {
    switch (index) {
    // Returns the field as stored: the original argument until getChild_e has run, and the
    // demanded value afterwards.
    case i_e: return child_e;
    default: return null;
    }
  }

  // General information
  public final int getNumberOfChildren() { return 1; }
  /**
   * These read the static tables directly, so a key outside their length throws; the child table
   * has one row, and every row starts as null.
   */
  public Lazy[] getLocalInheritedAttributes(int key) { return localInheritedAttributes[key]; }
  public Lazy[] getChildInheritedAttributes(int key) { return childInheritedAttributes[key]; }
  public Lazy getLocal(int key) { return localAttributes[key]; }
  public final int getNumberOfLocalAttrs() { return num_local_attrs; }
  public final String getNameOfLocalAttr(int index) { return occurs_local[index]; }
  public String getName() { return "silver:translation:java:core:finalType"; }

  public static final NodeFactory<? extends NType> factory = new Factory();

  // Invocation
  public static NType invoke(final OriginContext originCtx, final Object c_e) {
    try {
    // The fresh node is decorated first so that context exists for the thunks below, which read
    // child e from it; context is final so the anonymous classes can capture it.
    final DecoratedNode context = (new PfinalType(c_e)).decorate(originCtx);
    // The type of e with the final substitution of its context applied.
    return silver.definition.type.PperformSubstitution.invoke(originCtx, new Thunk<Object>(new Thunk.Evaluable<Object>() { public final Object eval() {
      // Deferred in a thunk, so the type is not computed before performSubstitution is entered.
      return ((DecoratedNode)context.childAsIs(i_e)).synthesized(silver.definition.core.Init.silver_definition_type_typerep__ON__silver_definition_core_Expr);
    }}), new Thunk<Object>(new Thunk.Evaluable<Object>() { public final Object eval() {
      return ((DecoratedNode)context.childAsIs(i_e)).inherited(silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_finalSubst__ON__silver_definition_core_Expr);
    }}));
    } catch (Throwable t) {
      // Catches every Throwable, errors included, and keeps it as the cause so the trace shows
      // which function was being evaluated.
      throw new TraceException("Error while evaluating function silver:translation:java:core:finalType", t);
    }
  }

  // Factory
  public static final class Factory extends NodeFactory<NType> {
    public final NType invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
      // Annotations are ignored, and children must hold at least one element or the array access
      // throws.
      return PfinalType.invoke(originCtx, children[0]);
    }
    public final FunctionTypeRep getType() {
      return new FunctionTypeRep(new BaseTypeRep("silver:definition:type:Type"),
      new TypeRep[] {
        new DecoratedTypeRep(new BaseTypeRep("silver:definition:core:Expr"))
      }, new String[]{}, new TypeRep[]{});
    }
    public final String toString() { return "silver:translation:java:core:finalType"; }
  }
}
