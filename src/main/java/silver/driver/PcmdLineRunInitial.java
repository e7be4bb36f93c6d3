/*
 * Wraps a three-child function node (an argument list, a parser factory and an IO token) and
 * computes its result in the static invoke. invoke builds the node, decorates it and passes its
 * children, still unforced, to PrunChainArg.invoke, together with PcomputeEnv.factory and a
 * deferred partial application of PsetupBuildRun.factory. The nested Factory unpacks a children
 * array into invoke in index order and reports the function's type. Any Throwable raised along the
 * way is rethrown as a TraceException naming this function.
 */
package silver.driver;

import common.AppTypeRep;
import common.BaseTypeRep;
import common.ConsCell;
import common.DecoratedNode;
import common.DecoratedTypeRep;
import common.FunctionNode;
import common.FunctionTypeRep;
import common.IOToken;
import common.Lazy;
import common.NodeFactory;
import common.OriginContext;
import common.Thunk;
import common.TypeRep;
import common.Util;
import common.exceptions.TraceException;

import core.NIOVal;
import core.NList;
import core.NParseResult;

public final class PcmdLineRunInitial extends FunctionNode {

/**
 * These indices fix child order: getChild, getChildLazy, invoke and Factory.invoke all rely on
 * args=0, svParser=1, ioin=2.
 */
public static final int i_args = 0;
public static final int i_svParser = 1;
public static final int i_ioin = 2;
  public static final Class<?>[] childTypes= {NList.class,common.NodeFactory.class,common.IOToken.class};
public static final int num_local_attrs = Init.count_local__ON__silver_driver_cmdLineRunInitial;
/**
 * Sized from the Init count; every entry starts null until something assigns it.
 */
public static final String[] occurs_local = new String[PcmdLineRunInitial.num_local_attrs];
public static final Lazy[][] childInheritedAttributes= new Lazy[3][];
public static final Lazy[] localAttributes = new Lazy[PcmdLineRunInitial.num_local_attrs];
public static final Lazy[][] localInheritedAttributes = new Lazy[PcmdLineRunInitial.num_local_attrs][];
  private Object child_args;
  public final ConsCell getChild_args() {
    // The demanded value is written back into the field, so later calls hand Util.demand the
    // stored value rather than the original constructor argument.
    return (ConsCell) (child_args = Util.demand(child_args));
  }
  private Object child_svParser;
  public final NodeFactory<NParseResult> getChild_svParser() {
    return (NodeFactory<NParseResult>) (child_svParser = Util.demand(child_svParser));
  }
  private Object child_ioin;
  public final IOToken getChild_ioin() {
    return (IOToken) (child_ioin = Util.demand(child_ioin));
  }

  public  PcmdLineRunInitial(final Object c_args, final Object c_svParser, final Object c_ioin) {
    super();
    this.child_args = c_args;
    this.child_svParser = c_svParser;
    this.child_ioin = c_ioin;
  }
@Override
public final Object getChild(final int index) {
  switch (index) {
    case i_args: return getChild_args();
    case i_svParser: return getChild_svParser();
    case i_ioin: return getChild_ioin();
    // Any index outside 0..2 yields null rather than throwing.
    default: return null;
  }
}

@Override
public final Object getChildLazy(final int index) {
  // Returns the field as stored, which is the constructor argument or, after a getter ran, the
  // demanded value.
  switch (index) {
    case i_args: return this.child_args;
    case i_svParser: return this.child_svParser;
    case i_ioin: return this.child_ioin;
    default: return null;
  }
}

  public final int getNumberOfChildren() {
    return 3;
  }

  @Override
  public final Lazy[] getLocalInheritedAttributes(final int key) {
      // key indexes the local tables, so it must be below num_local_attrs or array access throws.
      return localInheritedAttributes[key];
  }
public final Lazy[] getChildInheritedAttributes(final int key) {
  return childInheritedAttributes[key];
}
@Override
public final Lazy getLocal(final int key) {
        return localAttributes[key];
}
public final int getNumberOfLocalAttrs() {
        return num_local_attrs;
}
public final String getNameOfLocalAttr(final int att) {
  return occurs_local[att];
}
  public final String getName() {
    return "silver:driver:cmdLineRunInitial";
  }

  public static NIOVal invoke(final common.OriginContext originCtx,final Object c_args,final Object c_svParser,final Object c_ioin) {
try {
    // Decorating first lets childAsIsLazy hand children onward without forcing them.
    final DecoratedNode context = new PcmdLineRunInitial(c_args, c_svParser, c_ioin).decorate(originCtx);

      // Argument order is PcomputeEnv.factory, the thunk, args, then ioin.
      return PrunChainArg.invoke(originCtx, PcomputeEnv.factory,new Thunk(new Thunk.Evaluable() {
        @Override
        public final Object eval() {
          // Index 0 binds the parser as the first parameter of PsetupBuildRun's function, leaving
          // the rest open; the thunk delays building this until it is demanded.
          return PsetupBuildRun.factory.invokePartial(new int[]{0}, new Object[]{context.childAsIsLazy(PcmdLineRunInitial.i_svParser)});
        }
      })
,context.childAsIsLazy(PcmdLineRunInitial.i_args),context.childAsIsLazy(PcmdLineRunInitial.i_ioin));
} catch (final Throwable t) {
  // Wraps failures from both decoration and the delegated call.
  throw new common.exceptions.TraceException("Error while evaluating function silver:driver:cmdLineRunInitial", t);
}
  }

  public static final NodeFactory<? extends NIOVal> factory = new PcmdLineRunInitial.Factory();

  // Factory
  public static final class Factory extends common.NodeFactory<NIOVal> {
    public Factory() { }

    @Override
    public final NIOVal invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
      // children must hold at least three entries; annotations are ignored.
      return PcmdLineRunInitial.invoke(originCtx, children[0], children[1], children[2]);
    }

    @Override
    public final FunctionTypeRep getType() {
      // Result is IOVal of Either RunError or Decorated Compilation; parameters are [String], a
      // two-String function returning ParseResult of Root, and IO.
      return new FunctionTypeRep(new AppTypeRep(new BaseTypeRep("core:IOVal"), new AppTypeRep(new AppTypeRep(new BaseTypeRep("core:Either"), new BaseTypeRep("silver:driver:RunError")), new DecoratedTypeRep(new BaseTypeRep("silver:driver:util:Compilation")))), new TypeRep[]{new AppTypeRep(new BaseTypeRep("[]"), new BaseTypeRep("String")), new FunctionTypeRep(new AppTypeRep(new BaseTypeRep("core:ParseResult"), new BaseTypeRep("silver:definition:core:Root")), new TypeRep[]{new BaseTypeRep("String"), new BaseTypeRep("String")}, new String[]{}, new TypeRep[]{}), new BaseTypeRep("core:IO")}, new String[]{}, new TypeRep[]{});
    }

    @Override
    public final String toString() {
      return "silver:driver:cmdLineRunInitial";
    }
  }
}
