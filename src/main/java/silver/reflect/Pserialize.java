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
import common.AppTypeRep;
import common.DecoratedNode;
import core.NEither;
import common.exceptions.TraceException;

/**
 * Function for silver:reflect:serialize
 * Type: core:Either<String String> ::= a
 */
public final class Pserialize extends FunctionNode {
  /** Index number of child "x" */
  public static final int i_x = 0;
  /** Array of child class types of this function */
  public static final Class<?>[] childTypes = new Class<?>[] {Object.class};
  /** The number of local attributes declared in this function */
  public static final int num_local_attrs = Init.count_local__ON__silver_reflect_serialize;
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
  public Pserialize(final Object c_x) {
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
  public String getName() { return "silver:reflect:serialize"; }

  public static final NodeFactory<? extends NEither> factory = new Factory();

  // Invocation
  public static NEither invoke(final OriginContext originCtx, final Object c_x) {
    try {
    final DecoratedNode context = (new Pserialize(c_x)).decorate(originCtx);
    // the serialize attribute of the reflected value
    return (NEither)Preflect.invoke(originCtx, context.childAsIsLazy(i_x)).decorate(context, (Lazy[])null).synthesized(Init.silver_reflect_serialize__ON__core_reflect_AST);
    } catch (Throwable t) {
      throw new TraceException("Error while evaluating function silver:reflect:serialize", t);
    }
  }

  // Factory
  public static final class Factory extends NodeFactory<NEither> {
    // Creating a node given lazy children
    public final NEither invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
      // Only the first entry of children is used. Annotations are ignored.
      return Pserialize.invoke(originCtx, children[0]);
    }
    public final FunctionTypeRep getType() {
      // A fresh type variable on every call
      return new FunctionTypeRep(new AppTypeRep(new AppTypeRep(new BaseTypeRep("core:Either"), new BaseTypeRep("String")), new BaseTypeRep("String")),
      new TypeRep[] {
        new VarTypeRep()
      }, new String[]{}, new TypeRep[]{});
    }
    public final String toString() { return "silver:reflect:serialize"; }
  }
}
