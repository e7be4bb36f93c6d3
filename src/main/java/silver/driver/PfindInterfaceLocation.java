/*
 * Evaluates a recursive IO function over a list of search paths and yields an IOVal whose value is
 * a Maybe String. Each call builds and decorates a fresh node from its three children, so that the
 * locals named exists and inPath can be read from that decoration. An empty list gives nothing
 * with the incoming IO token. A true exists value gives just inPath with the IO token produced by
 * the check. Otherwise the function calls itself on the tail with the same gramPath and the IO
 * token from the check, so the checks run one path at a time in list order.
 */
package silver.driver;

import common.AppTypeRep;
import common.BaseTypeRep;
import common.ConsCell;
import common.DecoratedNode;
import common.FunctionNode;
import common.FunctionTypeRep;
import common.IOToken;
import common.Lazy;
import common.NodeFactory;
import common.OriginContext;
import common.StringCatter;
import common.Thunk;
import common.TypeRep;
import common.Util;
import common.exceptions.TraceException;

import core.NList;
import core.Pioval;
import core.Pjust;
import core.Pnothing;
import core.Pnull;
import core.Ptail;

public final class PfindInterfaceLocation extends FunctionNode {
/**
 * Child positions used by getChild, getChildLazy and invoke; they must match the order of
 * childTypes and of the factory's children array.
 */
public static final int i_gramPath = 0;
public static final int i_searchPaths = 1;
public static final int i_ioin = 2;
public static final Class<?>[] childTypes = {StringCatter.class, NList.class, IOToken.class};
public static final int num_local_attrs = Init.count_local__ON__silver_driver_findInterfaceLocation;
public static final String[] occurs_local = new String[PfindInterfaceLocation.num_local_attrs];
public static final Lazy[][] childInheritedAttributes = new Lazy[3][];
public static final Lazy[] localAttributes = new Lazy[PfindInterfaceLocation.num_local_attrs];
public static final Lazy[][] localInheritedAttributes = new Lazy[PfindInterfaceLocation.num_local_attrs][];

  /**
   * Each child starts as whatever the caller passed, possibly an unevaluated thunk; the getters
   * overwrite it with the forced value, so later reads see that value and do not demand it again.
   */
  private Object child_gramPath;
  private Object child_searchPaths;
  private Object child_ioin;

  public PfindInterfaceLocation(final Object c_gramPath, final Object c_searchPaths, final Object c_ioin) {
    super();

    this.child_gramPath = c_gramPath;
    this.child_searchPaths = c_searchPaths;
    this.child_ioin = c_ioin;

  }

  public final StringCatter getChild_gramPath() {
    this.child_gramPath = Util.demand(this.child_gramPath);
    return (StringCatter)this.child_gramPath;
  }

  public final ConsCell getChild_searchPaths() {
    this.child_searchPaths = Util.demand(this.child_searchPaths);
    return (ConsCell)this.child_searchPaths;
  }

  public final IOToken getChild_ioin() {
    this.child_ioin = Util.demand(this.child_ioin);
    return (IOToken)this.child_ioin;
  }

  @Override
  public final Object getChild(final int index) {
    // Forces the child before returning it; an index outside 0 to 2 returns null rather than
    // throwing.
    switch(index) {
      case i_gramPath: return this.getChild_gramPath();
      case i_searchPaths: return this.getChild_searchPaths();
      case i_ioin: return this.getChild_ioin();
      default: return null;
    }
  }
  @Override
  public final Object getChildLazy(final int index) {
    // Returns the child as stored, without forcing it; once a getter has run, this is the forced
    // value.
    switch(index) {
      case i_gramPath: return this.child_gramPath;
      case i_searchPaths: return this.child_searchPaths;
      case i_ioin: return this.child_ioin;
      default: return null;
    }
  }
  @Override
  public final int getNumberOfChildren() {
    return 3;
  }

  @Override
  public final Lazy[] getLocalInheritedAttributes(final int key) {
    return PfindInterfaceLocation.localInheritedAttributes[key];
  }

  @Override
  public final Lazy[] getChildInheritedAttributes(final int key) {
    return PfindInterfaceLocation.childInheritedAttributes[key];
  }

  @Override
  public final Lazy getLocal(final int key) {
    return PfindInterfaceLocation.localAttributes[key];
  }

  @Override
  public final int getNumberOfLocalAttrs() {
    return PfindInterfaceLocation.num_local_attrs;
  }

  @Override
  public final String getNameOfLocalAttr(final int index) {
    return PfindInterfaceLocation.occurs_local[index];
  }

  @Override
  @SuppressWarnings("unchecked")
  public final String  getName() { return "silver:driver:findInterfaceLocation"; }

  /**
   * Static entry point used by both the factory and the recursive call. Any Throwable raised
   * inside the try, including one from the recursive call, is wrapped with this function's name.
   */
  public static core.NIOVal invoke(final OriginContext originCtx, final Object c_gramPath, final Object c_searchPaths, final Object c_ioin) {
    try {
      final DecoratedNode context = new PfindInterfaceLocation(c_gramPath, c_searchPaths, c_ioin).decorate(originCtx);

      // No search paths left: nothing found. Otherwise take the first path if the interface exists there, else try the rest.
      return Pnull.invoke(originCtx, context.childAsIsLazy(i_searchPaths)).booleanValue()
          ? new Pioval(context.childAsIsLazy(i_ioin), new Thunk(new Thunk.Evaluable() {
              @Override
              public final Object eval() {
                // Nothing is paired with the incoming IO token, left untouched because the
                // empty-list branch runs no check.
                return new Pnothing();
              }
            }))
          : ((Boolean)context.localDecorated(Init.exists__ON__silver_driver_findInterfaceLocation).synthesized(core.Init.core_iovalue__ON__core_IOVal)).booleanValue()
            ? new Pioval(new Thunk(new Thunk.Evaluable() {
                @Override
                public final Object eval() {
                  // Takes the IO token produced by the exists check, so the result's effects
                  // follow that check.
                  return (IOToken)context.localDecorated(Init.exists__ON__silver_driver_findInterfaceLocation).synthesized(core.Init.core_io__ON__core_IOVal);
                }
              }), new Thunk(new Thunk.Evaluable() {
                @Override
                public final Object eval() {
                  // inPath goes into the just unevaluated and is computed only if the caller reads
                  // the value.
                  return new Pjust(context.localAsIsLazy(Init.inPath__ON__silver_driver_findInterfaceLocation));
                }
              }))
            : invoke(originCtx, context.childAsIsLazy(i_gramPath), new Thunk(new Thunk.Evaluable() {
                @Override
                public final Object eval() {
                  // The tail is built lazily, only when the next call inspects its searchPaths.
                  return Ptail.invoke(originCtx, context.childAsIsLazy(i_searchPaths));
                }
              }), new Thunk(new Thunk.Evaluable() {
                @Override
                public final Object eval() {
                  // Threads the token from this check into the next call. Example: with paths [a,
                  // b], exists false at a and true at b, the first call recurses on [b] with the
                  // token from a's check, and the second call returns just its inPath with the
                  // token from b's check.
                  return (IOToken)context.localDecorated(Init.exists__ON__silver_driver_findInterfaceLocation).synthesized(core.Init.core_io__ON__core_IOVal);
                }
              }));
    } catch(Throwable t) {
      throw new TraceException("Error while evaluating function silver:driver:findInterfaceLocation", t);
    }
  }

  public static final NodeFactory<? extends core.NIOVal> factory = new Factory();

  public static final class Factory extends NodeFactory<core.NIOVal> {
    public Factory() { super(); }
    @Override
    public final core.NIOVal invoke(final OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable) {
      // Children arrive by position as gramPath, searchPaths, ioin; the named-argument array is
      // ignored.
      return PfindInterfaceLocation.invoke(originCtx, children[0], children[1], children[2]);
    }
    @Override
    public final FunctionTypeRep getType() {
      // Describes the function as taking String, [String] and IO and returning IOVal of Maybe
      // String.
      return new FunctionTypeRep(new AppTypeRep(new BaseTypeRep("core:IOVal"), new AppTypeRep(new BaseTypeRep("core:Maybe"), new BaseTypeRep("String"))), new TypeRep[] {new BaseTypeRep("String"), new AppTypeRep(new BaseTypeRep("[]"), new BaseTypeRep("String")), new BaseTypeRep("core:IO")}, new String[0], new TypeRep[0]);
    }
    @Override
    public final String toString() {
      return "silver:driver:findInterfaceLocation";
    }
  }

}
