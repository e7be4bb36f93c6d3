/*
 * Computes a string by calling PsubstituteLast with the strings "." and ".P" and a deferred call
 * of PmakeName on the single string argument. invoke wraps that argument in a new node and
 * decorates it, so the child can reach PmakeName unforced. The Factory lets generic callers use
 * the same call as a String-to-String function, and the overrides report the one child and the
 * attribute tables sized from Init.
 */
package silver.translation.java.core;

import common.BaseTypeRep;
import common.FunctionTypeRep;
import common.Lazy;
import common.StringCatter;
import common.TypeRep;
import common.Util;

public final class PmakeProdName extends common.FunctionNode {
  public static final int i_s = 0;

  /**
   * Holds the argument either as given or, once getChild_s has run, as its demanded value.
   */
  private Object s;
  

  
  public PmakeProdName(final Object c_s) {
    s = c_s;
  }

  public final StringCatter getChild_s() {
    // Assigning the demanded value back to s means later getChildLazy calls return that value, not
    // the original object.
    return (StringCatter)(s = Util.demand(s));
  }

  @Override
  public Object getChild(final int index) {
    switch(index) {
      case i_s:
        return this.getChild_s();
      default:
        // Only index i_s names a child, and any other index yields null.
        return null;
    }
  }

  @Override
  public Object getChildLazy(final int index) {
    switch(index) {
      case i_s:
        return s;
      default:
        return null;
    }
  }

  @Override
  public final int getNumberOfChildren() {
    return 1;
  }
  public static final Class<?>[] childTypes = {
    StringCatter.class
  };
  public static final int num_local_attrs = silver.translation.java.core.Init.count_local__ON__silver_translation_java_core_makeProdName;
  public static final String[] occurs_local = new String[num_local_attrs];
  /**
   * One slot for the single child, so getChildInheritedAttributes with any index but 0 throws
   * ArrayIndexOutOfBoundsException.
   */
  public static final Lazy[][] childInheritedAttributes = new Lazy[1][];

  @Override
  public Lazy[] getChildInheritedAttributes(final int index) {
    return PmakeProdName.childInheritedAttributes[index];
  }
  /**
   * Entries start as null, and getLocal returns whatever the indexed slot holds at the time.
   */
  public static final Lazy[] localAttributes = new Lazy[num_local_attrs];

  public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

  @Override
  public Lazy[] getLocalInheritedAttributes(final int index) {
    return PmakeProdName.localInheritedAttributes[index];
  }
  
  @Override
  public final int getNumberOfLocalAttrs() {
    return PmakeProdName.num_local_attrs;
  }

  @Override
  public final String getNameOfLocalAttr(final int i) {
    return PmakeProdName.occurs_local[i];
  }

  @Override
  public Lazy getLocal(final int index) {
    return PmakeProdName.localAttributes[index];
  }
  @Override
  public String getName() {
    return "silver:translation:java:core:makeProdName";
  }

  public static StringCatter invoke(final common.OriginContext __originCtx, Object s) {
    try {
      final common.DecoratedNode context = new PmakeProdName(s).decorate(__originCtx);
      // The PmakeName call sits inside a Thunk, so it runs only if PsubstituteLast demands its
      // third argument, while the two literal strings are built eagerly.
      return silver.translation.java.core.PsubstituteLast.invoke(__originCtx, new StringCatter("."), new StringCatter(".P"), new common.Thunk<Object>(new common.Thunk.Evaluable<Object>(){public Object eval() { 
          return silver.translation.java.core.PmakeName.invoke(__originCtx, context.childAsIsLazy(PmakeProdName.i_s)); }}));
    } catch(Throwable t) {
      // Wrapping every Throwable with this function's name keeps a trace through the nested calls.
      throw new common.exceptions.TraceException("Error while evaluating function silver:translation:java:core:makeProdName", t);
    }
  }

  public static final common.NodeFactory<? extends StringCatter> factory = new Factory();
  
  public static final class Factory extends common.NodeFactory<StringCatter> {
    public Factory() {}

    @Override
    public final StringCatter invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
      // Passes only the first child, since the function takes one argument and no annotations.
      return PmakeProdName.invoke(originCtx, children[0]);
    }

    @Override
    public final FunctionTypeRep getType() {
      return new FunctionTypeRep(new BaseTypeRep("String"), new TypeRep[] {new BaseTypeRep("String")}, new String[] {}, new TypeRep[] {});
    }

    @Override
    public final String toString() {
      return "silver:translation:java:core:makeProdName";
    }
  }
}
