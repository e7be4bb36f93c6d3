package silver.reflect;

import common.BaseTypeRep;
import common.FunctionNode;
import common.FunctionTypeRep;
import common.Lazy;
import common.NodeFactory;
import common.OriginContext;
import common.StringCatter;
import common.TypeRep;
import common.Util;
import common.VarTypeRep;
import core.reflect.NAST;
import common.exceptions.TraceException;

/**
 * Function for silver:reflect:reflect
 * Type: core:reflect:AST ::= a
 */
public final class Preflect extends FunctionNode {
  /** Index number of child "x" */
  public static final int i_x = 0;
  /** Array of child class types of this function */
  public static final Class<?>[] childTypes = new Class<?>[] {Object.class};
  /** The number of local attributes declared in this function */
  public static final int num_local_attrs = Init.count_local__ON__silver_reflect_reflect;
  /** The local attribute names */
  public static final String[] occurs_local = new String[num_local_attrs];
  /** Inherited attribute accesses per child */
  public static final Lazy[][] childInheritedAttributes = new Lazy[1][];
  /** Local attribute definitions */
  public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
  /** Inherited attribute accesses per local attribute */
  public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

  // Lazy Children
  private Object child_x;

  // Constructor with lazy children
  public Preflect(final Object c_x) {
    super();
    // The child is stored as given and demanded only when accessed.
    child_x = c_x;
  }

  // Child access by name
  public final Object getChild_x() {
    // The child type is Object, so the demanded value is returned without a cast.
    child_x = Util.demand(child_x);
    return child_x;
  }

  // Child access by index
  public Object getChild(final int index) {
    switch (index) {
    case i_x: return getChild_x();
    default: return null;
    }
  }
  public Object getChildLazy(final int index) {
    switch (index) {
    case i_x: return child_x;
    default: return null;
    }
  }

  // General information
  public final int getNumberOfChildren() { return 1; }
  public Lazy[] getLocalInheritedAttributes(int key) { return localInheritedAttributes[key]; }
  public Lazy[] getChildInheritedAttributes(int key) { return childInheritedAttributes[key]; }
  public Lazy getLocal(int key) { return localAttributes[key]; }
  public final int getNumberOfLocalAttrs() { return num_local_attrs; }
  public final String getNameOfLocalAttr(int index) { return occurs_local[index]; }
  public String getName() { return "silver:reflect:reflect"; }

  public static final NodeFactory<? extends NAST> factory = new Factory();

  // Invocation
  public static NAST invoke(final OriginContext originCtx, final Object c_x) {
    try {
    return (NAST)common.Reflection.reflect(Util.demand(c_x));
    } catch (Throwable t) {
      throw new TraceException("Error while evaluating function silver:reflect:reflect", t);
    }
  }

  // Factory
  public static final class Factory extends NodeFactory<NAST> {
    // Creating a node given lazy children
    public final NAST invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
      // Only the first entry of children is used. Annotations are ignored.
      return Preflect.invoke(originCtx, children[0]);
    }
    public final FunctionTypeRep getType() {
      // A fresh type variable on every call
      return new FunctionTypeRep(new BaseTypeRep("core:reflect:AST"),
      new TypeRep[] {
        new VarTypeRep()
      }, new String[]{}, new TypeRep[]{});
    }
    public final String toString() { return "silver:reflect:reflect"; }
  }
}
