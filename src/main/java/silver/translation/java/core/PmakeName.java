/*
 * Converts a name with ":" separators into a dotted name by calling substitute with ":" and "." on
 * the text child. invoke decorates a one-child node and hands the child's unforced value to
 * substitute. makeNTName and makeInstanceName in this package both send their names through this
 * function.
 */
package silver.translation.java.core;

import common.BaseTypeRep;
import common.DecoratedNode;
import common.FunctionNode;
import common.FunctionTypeRep;
import common.Lazy;
import common.NodeFactory;
import common.OriginContext;
import common.StringCatter;
import common.TypeRep;
import common.Util;
import common.exceptions.TraceException;

import core.Psubstitute;

public final class PmakeName extends FunctionNode {

  /**
   * Index of the text child. getChild_str, getChild, getChildLazy and invoke all use it.
   */
  public static final int i_str = 0;
  public static final Class<?>[] childTypes = new Class<?>[]{StringCatter.class};
  public static final int num_local_attrs = Init.count_local__ON__silver_translation_java_core_makeName;
  public static final String[] occurs_local = new String[num_local_attrs];
  /**
   * One entry for the single child. It stays null because a string child takes no inherited
   * attributes.
   */
  public static final Lazy[][] childInheritedAttributes = new Lazy[1][];
  public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
  public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

  /**
   * Holds a thunk until getChild_str demands it, then holds the StringCatter.
   */
  private Object text;

  public PmakeName(final Object text) {
    super();
    this.text = text;

  }

  /**
   * Assigning the demanded value back means the thunk runs at most once through this getter.
   */
  public final StringCatter getChild_str() {
    return (StringCatter) (this.text = Util.demand(this.text));
  }

  @Override
  public Object getChild(final int index) {
    switch (index) {
      case i_str:
        return this.getChild_str();
      default:
        return null;
    }
  }

  /**
   * Returns text without forcing it. invoke relies on this path to stay lazy.
   */
  @Override
  public Object getChildLazy(final int index) {
    switch (index) {
      case i_str:
        return this.text;
      default:
        return null;
    }
  }

  @Override
  public final int getNumberOfChildren() {
    return 1;
  }

  @Override
  public Lazy[] getLocalInheritedAttributes(final int key) {
    return PmakeName.localInheritedAttributes[key];
  }

  @Override
  public Lazy[] getChildInheritedAttributes(final int key) {
    return PmakeName.childInheritedAttributes[key];
  }

  @Override
  public Lazy getLocal(final int key) {
    return PmakeName.localAttributes[key];
  }

  @Override
  public final int getNumberOfLocalAttrs() {
    return PmakeName.num_local_attrs;
  }

  @Override
  public final String getNameOfLocalAttr(final int index) {
    return PmakeName.occurs_local[index];
  }

  @Override
  public String getName() {
    return "silver:translation:java:core:makeName";
  }

  public static StringCatter invoke(final OriginContext originCtx, final Object text) {
    try {
      final DecoratedNode context = new PmakeName(text).decorate(originCtx);
      // Example: "silver:definition:type" becomes "silver.definition.type". Text without ":" keeps
      // its form.
      return Psubstitute.invoke(originCtx, new StringCatter(":"), new StringCatter("."), context.childAsIsLazy(i_str));
    } catch (final Throwable t) {
      // Wraps any failure with this function's name so the trace shows where evaluation broke.
      throw new TraceException("Error while evaluating function silver:translation:java:core:makeName", t);
    }
  }
  /**
   * Positional adapter: children[0] becomes the text.
   */
  public static final class Factory extends NodeFactory<StringCatter>

  {

    @Override
    public final StringCatter invoke(final OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable) {
      return PmakeName.invoke(originCtx, children[0]);

    }

    @Override
    public final FunctionTypeRep getType() {
      return new FunctionTypeRep(new BaseTypeRep("String"), new TypeRep[]{new BaseTypeRep("String")}, new String[]{}, new TypeRep[]{});
    }

    @Override
    public final String toString() {
      return "silver:translation:java:core:makeName";
    }
  }
  public static final NodeFactory<? extends StringCatter> factory = new Factory();
}
