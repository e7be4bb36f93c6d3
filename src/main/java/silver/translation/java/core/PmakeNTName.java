/*
 * Turns a colon-separated name into generated-Java form. makeName is applied to the child s, and
 * substituteLast is then called with "." and ".N" on that result. s is passed along unforced, so
 * it is evaluated only when makeName needs it. Any failure surfaces as a TraceException labelled
 * with this function's name.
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
import common.Thunk;
import common.TypeRep;
import common.Util;
import common.exceptions.TraceException;

public final class PmakeNTName extends FunctionNode {

  /**
   * Index of the only child, shared by getChild, getChildLazy and invoke.
   */
  public static final int i_s = 0;
  public static final Class<?>[] childTypes = new Class<?>[]{StringCatter.class};
  public static final int num_local_attrs = Init.count_local__ON__silver_translation_java_core_makeNTName;
  public static final String[] occurs_local = new String[num_local_attrs];
  /**
   * Length 1 matches the single child. Its entry stays null because the string child takes no
   * inherited attributes.
   */
  public static final Lazy[][] childInheritedAttributes = new Lazy[1][];
  public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
  public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

  private Object s;

  public PmakeNTName(final Object s) {
    super();
    this.s = s;

  }

  /**
   * Forces the stored thunk once and keeps the result in s for later calls.
   */
  public final StringCatter getChild_s() {
    return (StringCatter) (this.s = Util.demand(this.s));
  }

  /**
   * Any index other than 0 returns null.
   */
  @Override
  public Object getChild(final int index) {
    switch (index) {
      case i_s:
        return this.getChild_s();
      default:
        return null;
    }
  }

  @Override
  public Object getChildLazy(final int index) {
    switch (index) {
      case i_s:
        return this.s;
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
    return PmakeNTName.localInheritedAttributes[key];
  }

  @Override
  public Lazy[] getChildInheritedAttributes(final int key) {
    return PmakeNTName.childInheritedAttributes[key];
  }

  @Override
  public Lazy getLocal(final int key) {
    return PmakeNTName.localAttributes[key];
  }

  @Override
  public final int getNumberOfLocalAttrs() {
    return PmakeNTName.num_local_attrs;
  }

  @Override
  public final String getNameOfLocalAttr(final int index) {
    return PmakeNTName.occurs_local[index];
  }

  @Override
  public String getName() {
    return "silver:translation:java:core:makeNTName";
  }

  public static StringCatter invoke(final OriginContext originCtx, final Object s) {
    try {
      final DecoratedNode context = new PmakeNTName(s).decorate(originCtx);
      // Example: "a:b:C" becomes "a.b.C" through makeName, and substituteLast then works on the
      // last ".", the one before "C".
      return PsubstituteLast.invoke(originCtx, new StringCatter("."), new StringCatter(".N"), new Thunk(new Thunk.Evaluable() {
                @Override
                public final Object eval() {
                  // This Thunk delays the makeName call until substituteLast demands its third
                  // argument.
                  return PmakeName.invoke(originCtx, context.childAsIsLazy(i_s));
                }
              }));
    } catch (final Throwable t) {
      throw new TraceException("Error while evaluating function silver:translation:java:core:makeNTName", t);
    }
  }
  /**
   * Positional adapter: children[0] becomes s, and any further entries are ignored.
   */
  public static final class Factory extends NodeFactory<StringCatter>

  {

    @Override
    public final StringCatter invoke(final OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable) {
      return PmakeNTName.invoke(originCtx, children[0]);

    }

    @Override
    public final FunctionTypeRep getType() {
      // Declared signature is String -> String with no named parameters.
      return new FunctionTypeRep(new BaseTypeRep("String"), new TypeRep[]{new BaseTypeRep("String")}, new String[]{}, new TypeRep[]{});
    }

    @Override
    public final String toString() {
      return "silver:translation:java:core:makeNTName";
    }
  }
  public static final NodeFactory<? extends StringCatter> factory = new Factory();
}
