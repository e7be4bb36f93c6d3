/*
 * Builds a string by putting "Parser_" in front of the result of PmakeIdName applied to one string
 * argument. The static invoke wraps the argument in a new node and decorates it, so the child can
 * be forwarded to PmakeIdName without being forced here. The Factory offers the same call to
 * generic callers as a String-to-String function value.
 */
package silver.translation.java.core;

import common.BaseTypeRep;
import common.FunctionTypeRep;
import common.Lazy;
import common.StringCatter;
import common.TypeRep;
import common.Util;

public final class PmakeParserName extends common.FunctionNode {
  public static final int i_s = 0;

  /**
   * Holds the argument either as passed in, possibly unevaluated, or as the value getChild_s
   * obtained from it.
   */
  private Object s;
  

  
  public PmakeParserName(final Object c_s) {
    s = c_s;
  }

  public final StringCatter getChild_s() {
    // The demanded value is written back into s, so later reads, including getChildLazy, see what
    // the first demand returned.
    return (StringCatter)(s = Util.demand(s));
  }

  @Override
  public Object getChild(final int index) {
    switch(index) {
      case i_s:
        return this.getChild_s();
      // Any index other than i_s has no child, so this returns null rather than throwing.
      default:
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
  public static final int num_local_attrs = silver.translation.java.core.Init.count_local__ON__silver_translation_java_core_makeParserName;
  public static final String[] occurs_local = new String[num_local_attrs];
  /**
   * There is one slot per child, and getChildInheritedAttributes indexes it directly, so any index
   * but 0 throws ArrayIndexOutOfBoundsException.
   */
  public static final Lazy[][] childInheritedAttributes = new Lazy[1][];

  @Override
  public Lazy[] getChildInheritedAttributes(final int index) {
    return PmakeParserName.childInheritedAttributes[index];
  }
  /**
   * Sized from the count in Init, and every entry is null until it is assigned.
   */
  public static final Lazy[] localAttributes = new Lazy[num_local_attrs];

  public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

  @Override
  public Lazy[] getLocalInheritedAttributes(final int index) {
    return PmakeParserName.localInheritedAttributes[index];
  }
  
  @Override
  public final int getNumberOfLocalAttrs() {
    return PmakeParserName.num_local_attrs;
  }

  @Override
  public final String getNameOfLocalAttr(final int i) {
    return PmakeParserName.occurs_local[i];
  }

  @Override
  public Lazy getLocal(final int index) {
    return PmakeParserName.localAttributes[index];
  }
  @Override
  public String getName() {
    return "silver:translation:java:core:makeParserName";
  }

  public static StringCatter invoke(final common.OriginContext __originCtx, Object s) {
    try {
      // childAsIsLazy hands the child on as stored, leaving any evaluation to PmakeIdName.
      final common.DecoratedNode context = new PmakeParserName(s).decorate(__originCtx);
      return new StringCatter(new StringCatter("Parser_"), silver.translation.java.core.PmakeIdName.invoke(__originCtx, context.childAsIsLazy(PmakeParserName.i_s)));
    } catch(Throwable t) {
      throw new common.exceptions.TraceException("Error while evaluating function silver:translation:java:core:makeParserName", t);
    }
  }

  public static final common.NodeFactory<? extends StringCatter> factory = new Factory();
  
  public static final class Factory extends common.NodeFactory<StringCatter> {
    public Factory() {}

    @Override
    public final StringCatter invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
      // Only children[0] is used, and annotations are ignored.
      return PmakeParserName.invoke(originCtx, children[0]);
    }

    @Override
    public final FunctionTypeRep getType() {
      return new FunctionTypeRep(new BaseTypeRep("String"), new TypeRep[] {new BaseTypeRep("String")}, new String[] {}, new TypeRep[] {});
    }

    @Override
    public final String toString() {
      return "silver:translation:java:core:makeParserName";
    }
  }
}
