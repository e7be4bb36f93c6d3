/*
 * Builds a function node that takes an IO token and returns an IO value pairing that token with
 * the path from Util.determineSilverHomePath(Init.class). It can be called through the static
 * invoke or through the shared factory, which passes its first child to invoke. The node keeps one
 * lazily demanded child and per-local attribute tables sized by Init's local count.
 */
package silver.driver;

import common.AppTypeRep;
import common.BaseTypeRep;
import common.FunctionTypeRep;
import common.Lazy;
import common.NodeFactory;
import common.TypeRep;
import common.Util;

public final class PdetermineDefaultSilverHome extends common.FunctionNode {
public static final int i_i = 0;
  public static final Class<?> [] childTypes = new Class<?> [] {common.IOToken.class};

  
/**
 * The local count comes from Init, and the three local tables below are sized by it, with every
 * entry starting out null.
 */
public static final int num_local_attrs = Init.count_local__ON__silver_driver_determineDefaultSilverHome;
  public static final String[] occurs_local = new String[num_local_attrs];
  /**
   * Has one row, for the single child at index i_i.
   */
  public static final Lazy[][] childInheritedAttributes = new Lazy [1][];
  public static final Lazy[] localAttributes = new Lazy [num_local_attrs];
  public static final Lazy[][] localInheritedAttributes = new Lazy [num_local_attrs][];

  




  public PdetermineDefaultSilverHome(final Object c_i) {
    this.child_i = c_i;

  }

  
  
  
  private java.lang.Object child_i;
  public final common.IOToken getChild_i() {
    // demand forces the stored child and writes the result back into the field, so later calls
    // reuse the forced token.
    return (common.IOToken)(child_i = Util.<common.IOToken>demand(child_i));
  }
  @Override
  public java.lang.Object getChild(final int index) {
    switch (index) {
      case i_i: return getChild_i();
      default: return null;
    }
  }
  @Override
  public java.lang.Object getChildLazy(final int index) {
    switch (index) {
      // Returns the stored child as is, possibly not yet forced, unlike getChild.
      case i_i: return child_i;
      default: return null;
    }
  }
  public final int getNumberOfChildren() {
    return 1;
  }

  @Override
public Lazy []  getLocalInheritedAttributes(int key) {
    // Indexes the table directly, so a key outside the local count throws
    // ArrayIndexOutOfBoundsException.
    return localInheritedAttributes[key];
  }

  @Override
public Lazy [] getChildInheritedAttributes(int key) {
    return childInheritedAttributes[key];
  }

  @Override
  public Lazy getLocal(int key){
    return localAttributes[key];
  }

  @Override
  public final int getNumberOfLocalAttrs() {
    return num_local_attrs;
  }

  @Override
  public final String getNameOfLocalAttr(int index) {
    return occurs_local[index];
  }

  @Override
  public String getName() {
    return "silver:driver:determineDefaultSilverHome";
  }

  

  public static core.NIOVal  invoke(final common.OriginContext originCtx, final java.lang.Object c_i) {
    try {



// Java evaluates arguments left to right, so the token is demanded before the path lookup runs.
return new core.Pioval(Util.<common.IOToken>demand(c_i), Util.determineSilverHomePath(Init.class));

    } catch (Throwable t) {
      // Any failure, including from demand, is rethrown wrapped with the function's name.
      throw new common.exceptions.TraceException("Error while evaluating function silver:driver:determineDefaultSilverHome", t);
    }


  }


  public static final NodeFactory<? extends core.NIOVal> factory = new Factory();
  public static final class Factory extends NodeFactory<core.NIOVal>{
    public Factory() {}
    @Override
    public final core.NIOVal invoke(final common.OriginContext originCtx, final java.lang.Object[] children, final java.lang.Object[] annotations) {
      // Only children[0] is read, and annotations are ignored.
      return PdetermineDefaultSilverHome.invoke(originCtx, children[0]);
    }
    @Override
    public final FunctionTypeRep getType() {
      // Describes a function from IO to IOVal<String>, with no named parameters.
      return new FunctionTypeRep(
        new AppTypeRep(new BaseTypeRep("core:IOVal"), new BaseTypeRep("String")),
        new TypeRep [] {
  new BaseTypeRep("core:IO")
        },
        new String[] {
        },
        new TypeRep[] {
        });
    }
    @Override
    public final String toString() { return "silver:driver:determineDefaultSilverHome"; }
  }

}
