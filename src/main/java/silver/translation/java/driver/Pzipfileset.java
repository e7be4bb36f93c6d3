/*
 * Builds one line of XML text for a zipfileset element, inserting the given string as the src
 * attribute and excluding META-INF entries. The single child is kept lazy until invoke reads it
 * through a decorated node. The result is a tree of StringCatter pieces that are joined only when
 * the string is needed.
 */
package silver.translation.java.driver;

import common.BaseTypeRep;
import common.DecoratedNode;
import common.FunctionTypeRep;
import common.Lazy;
import common.OriginContext;
import common.StringCatter;
import common.TypeRep;

public final class Pzipfileset extends common.FunctionNode {
  public static final int i_s = 0;
  
  public static final Class<?>[] childTypes = new Class<?>[] { StringCatter.class };
  
  public static final int num_local_attrs = silver.translation.java.driver.Init.count_local__ON__silver_translation_java_driver_zipfileset;
  
  public static final String[] occurs_local = new String[num_local_attrs];

  public static final Lazy[][] childInheritedAttributes = new Lazy[1][];
  public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
  public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

  /**
   * Holds either a pending thunk or the forced source string.
   */
  private Object src;
  public Pzipfileset(final Object src) {
    super();
    this.src = src;
  }

  public final StringCatter getChild_s() {
    // demand forces the value once and writes it back into src, so later calls reuse it.
    return (StringCatter) (this.src = common.Util.demand(this.src));
  }

  public Object getChild(final int index) {
    switch(index) {
      case i_s: return this.getChild_s();
      // Any index other than 0 returns null.
      default: return null;
    }
  }
  public Object getChildLazy(final int index) {
    switch(index) {
      case i_s: return this.src;
      default: return null;
    }
  }
  public final int getNumberOfChildren() {
    return 1;
  }

  public Lazy[] getLocalInheritedAttributes(final int key) { return localInheritedAttributes[key]; }
  public Lazy[] getChildInheritedAttributes(final int key) { return childInheritedAttributes[key]; }
  public Lazy getLocal(final int key) {
    return localAttributes[key];
  }

  public final int getNumberOfLocalAttrs() {
    return this.num_local_attrs;
  }
  public final String getNameOfLocalAttr(final int index) {
    return this.occurs_local[index];
  }
  public String getName() {
    return "silver:translation:java:driver:zipfileset";
  }

  public static common.StringCatter invoke(final OriginContext originCtx, final Object src) {
    try {
      final DecoratedNode context = new Pzipfileset(src).decorate(originCtx);

      return new StringCatter(new StringCatter("      <zipfileset src='"), new StringCatter(((StringCatter) context.childAsIs(Pzipfileset.i_s)), new StringCatter("' excludes='META-INF/*' />\n")));
    } catch (final Throwable t) {
      // Errors are rethrown with this function's name attached for tracing.
      throw new common.exceptions.TraceException("Error while evaluating function silver:translation:java:driver:zipfileset", t);
    }
  }

  public static final common.NodeFactory<? extends StringCatter> factory = new Factory();

  public static final class Factory extends common.NodeFactory<StringCatter> {
    public Factory() { super(); }
    public final common.StringCatter invoke(final common.OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable) {
      // children[0] is the only argument, the source string.
      return (common.StringCatter) Pzipfileset.invoke(originCtx, children[0]);
    }
    public final FunctionTypeRep getType() {
      // Declared type is a function from String to String.
      return new FunctionTypeRep(new BaseTypeRep("String"), new TypeRep[] { new BaseTypeRep("String") }, new String[] {  }, new TypeRep[] {  });
    }
    public final String toString() {
      return "silver:translation:java:driver:zipfileset";
    }
  }
}
