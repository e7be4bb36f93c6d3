/*
 * Defines a function that wraps a Document so that its content sits inside a nest of an Integer
 * amount between line breaks, building cat(nest(n, cat(line, inner)), line). The static invoke
 * makes a throwaway decorated node from the two arguments so that its closures can read the
 * children. The Factory exposes the same call to reflective callers and reports the type Integer,
 * Document to Document. The class also carries the child and local attribute tables a FunctionNode
 * must report, all held in static arrays shared by every instance.
 */
package silver.langutil.pp;

import common.BaseTypeRep;
import common.DecoratedNode;
import common.FunctionNode;
import common.FunctionTypeRep;
import common.Lazy;
import common.NodeFactory;
import common.OriginContext;
import common.Thunk;
import common.TypeRep;
import common.Util;
import common.exceptions.TraceException;

public final class Pnestlines extends FunctionNode {

  /** The index of the production attribute n in a Pnestlines node. */
  public static final int i_n = 0;

  /** The index of the production attribute inner in a Pnestlines node. */
  public static final int i_inner = 1;

  // The base types of each children.
  public static final Class<?>[] childTypes = new Class[] {
    Integer.class,
    NDocument.class
  };

  // Attributes on the local tree.
  public static final int num_local_attrs = silver.langutil.pp.Init.count_local__ON__silver_langutil_pp_nestlines;
  public static final String[] occurs_local = new String[num_local_attrs];
  /**
   * Two rows, one per child; only the row for inner gets slots in the static block, so the row for
   * the Integer child n stays null.
   */
  public static final Lazy[][] childInheritedAttributes = new Lazy[2][];
  public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
  public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

  // Allocate the inherited attribute slots for the Document child.
  static {
    childInheritedAttributes[i_inner] = new Lazy[NDocument.num_inh_attrs];
  }

  private Object child_n;

  public final Integer getChild_n() {
    // Stores the demanded value back into the field, so later calls reuse it instead of demanding
    // the original again.
    child_n = Util.demand(child_n);
    return (Integer) child_n;
  }

  private Object child_inner;

  public final NDocument getChild_inner() {
    child_inner = Util.demand(child_inner);
    return (NDocument) child_inner;
  }

  public Pnestlines(final Object c_n, final Object c_inner) {
    super();
    this.child_n = c_n;
    this.child_inner = c_inner;
  }

  /**
   * @return the ith child of this node, demanded, or null if there is none.
   */
  public Object getChild(final int i) {
    // Indices other than 0 and 1 fall to the default and return null rather than throwing.
    switch (i) {
      case i_n: return getChild_n();
      case i_inner: return getChild_inner();
      default: return null;
    }
  }

  public Object getChildLazy(final int i) {
    switch (i) {
      // Returns the stored field without demanding it, so the result is the demanded value only if
      // getChild_n has already run.
      case i_n: return child_n;
      case i_inner: return child_inner;
      default: return null;
    }
  }

  public final int getNumberOfChildren() {
    return 2;
  }

  public Lazy[] getLocalInheritedAttributes(final int childIndex) {
    return localInheritedAttributes[childIndex];
  }

  public Lazy[] getChildInheritedAttributes(final int childIndex) {
    return childInheritedAttributes[childIndex];
  }

  public Lazy getLocal(final int i) {
    return localAttributes[i];
  }

  public final int getNumberOfLocalAttrs() {
    return num_local_attrs;
  }

  public final String getNameOfLocalAttr(final int i) {
    return occurs_local[i];
  }

  public String getName() {
    return "silver:langutil:pp:nestlines";
  }

  public static NDocument invoke(final OriginContext originCtx, final Object c_n, final Object c_inner) {
    try {
      // Create the node simply to pass to the closures as the context.
      final DecoratedNode context = (new Pnestlines(c_n, c_inner)).decorate(originCtx);
      // The tree built is cat(nest(n, cat(line, inner)), line); with n = 2, inner sits after a
      // line inside a nest of 2, and one more line follows the nest.
      return new Pcat(new Thunk(new Thunk.Evaluable() { public final Object eval() {
        // n is passed on through childAsIsLazy without being evaluated here, while inner is taken
        // decorated and then undecorated before it goes into the inner cat.
        return new Pnest(context.childAsIsLazy(i_n), new Thunk(new Thunk.Evaluable() { public final Object eval() {
          return new Pcat(new Thunk(new Thunk.Evaluable() { public final Object eval() {
            return new Pline();
          }}), Thunk.transformUndecorate(context.childDecoratedLazy(i_inner)));
        }}));
      }}), new Thunk(new Thunk.Evaluable() { public final Object eval() {
        return new Pline();
      }}));
    } catch (final Throwable t) {
      // Any throwable raised while building the result is wrapped with the function name, so the
      // trace shows which function failed.
      throw new TraceException("Error while evaluating function silver:langutil:pp:nestlines", t);
    }
  }

  public static final NodeFactory<? extends NDocument> factory = new Factory();

  public static final class Factory extends NodeFactory<NDocument> {
    public Factory() {}

    public final NDocument invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
      // Expects children to hold at least two entries, n first and inner second; annotations are
      // ignored.
      return Pnestlines.invoke(originCtx, children[0], children[1]);
    }

    public final FunctionTypeRep getType() {
      return new FunctionTypeRep(
        new BaseTypeRep("silver:langutil:pp:Document"),
        new TypeRep[] {
          new BaseTypeRep("Integer"),
          new BaseTypeRep("silver:langutil:pp:Document")
        },
        new String[] {},
        new TypeRep[] {}
      );
    }

    public final String toString() {
      return "silver:langutil:pp:nestlines";
    }
  }
}
