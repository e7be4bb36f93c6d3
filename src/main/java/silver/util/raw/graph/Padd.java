/*
 * Represents the Silver function silver:util:raw:graph:add, which adds a list of pairs to a graph
 * by delegating to RawGraph.add. A node keeps its two arguments in fields. getChild demands a
 * field on first access and overwrites it with the result, while getChildLazy returns whatever the
 * field currently holds. The static invoke makes the actual call, and the nested Factory routes
 * positional argument arrays to it and reports the function's type.
 */
package silver.util.raw.graph;

import common.AppTypeRep;
import common.BaseTypeRep;
import common.ConsCell;
import common.FunctionNode;
import common.FunctionTypeRep;
import common.Lazy;
import common.NodeFactory;
import common.OriginContext;
import common.TypeRep;
import common.Util;
import common.VarTypeRep;
import common.exceptions.TraceException;
import common.rawlib.RawGraph;

import core.NList;

import java.util.TreeMap;

public final  class Padd extends FunctionNode {
public static final int i_lst = 0;
public static final int i_graph = 1;
/**
 * Entries line up with the i_lst and i_graph indices; the graph is typed only as Object here,
 * although invoke casts it to TreeMap.
 */
public static final Class<?>[] childTypes = {NList.class, Object.class};
public static final  int num_local_attrs = Init.count_local__ON__silver_util_raw_graph_add;
public static final  String[] occurs_local = new String[Padd.num_local_attrs];
/**
 * This array has one slot per child, matching the two indices. The other two arrays are sized from
 * the Init count, so a key at or beyond that count makes the getters below throw
 * ArrayIndexOutOfBoundsException.
 */
public static final Lazy[][] childInheritedAttributes= new Lazy[2][];
public static final Lazy [] localAttributes = new Lazy[Padd.num_local_attrs];
public static final Lazy[][] localInheritedAttributes= new Lazy[Padd.num_local_attrs][];

private  Object child_lst;
private  Object child_graph;

public  Padd(final Object c_lst, final Object c_graph) {
super();

     this.child_lst = c_lst;
     this.child_graph = c_graph;
}

  public final ConsCell getChild_lst() {
    // The demanded value is written back into the field, so later calls work on the stored value
    // and getChildLazy then returns it instead of the original argument.
    return (ConsCell) (this.child_lst = Util.demand(this.child_lst));
  }

  public final Object getChild_graph() {
    return this.child_graph = Util.demand(this.child_graph);
  }

  public  Object getChild(final int index)
  {
    
    switch(index) {
      case i_lst:
        return this.getChild_lst();
      case i_graph:
        return this.getChild_graph();
      default:
        // Any index other than 0 or 1 yields null rather than throwing.
        return null;
    }
  }
  public  Object getChildLazy(final int index) {
    switch (index) {
      case i_lst:
        return this.child_lst;
      case i_graph:
        return this.child_graph;
      default:
        return null;
    }
  }

  public final int getNumberOfChildren()
  {
    return 2;
  }

  public Lazy[] getLocalInheritedAttributes(final int key) {
    return Padd.localInheritedAttributes[key];
  }

  public Lazy[] getChildInheritedAttributes(final int key)   {
      return Padd.childInheritedAttributes[key];
  }
  public Lazy getLocal(final int key)
  {
    return Padd.localAttributes[key];
  }

  public final int getNumberOfLocalAttrs() {
     return Padd.num_local_attrs;
  }

  public final String getNameOfLocalAttr(final int index) {
     return Padd.occurs_local[index];
  }
  public String getName() {
    return "silver:util:raw:graph:add";
  }
  public static Object invoke(final OriginContext originCtx, final Object c_lst, final Object c_graph) {
    try {
      // Both arguments are demanded before the call. A failed cast or any error from RawGraph.add
      // is rethrown as a TraceException that names this function and keeps the cause.
      return  RawGraph.add((ConsCell) Util.demand(c_lst), (TreeMap) Util.demand(c_graph));
    }
    catch (final Throwable t) {
      throw new TraceException("Error while evaluating function silver:util:raw:graph:add", t);
    }
  }
  public static final NodeFactory<? extends Object> factory = new Factory();
  public static final class Factory extends NodeFactory<Object> {
    public  Factory() { super(); }

    public final Object invoke(final OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable) {
      // Arguments are positional: index 0 is the list and index 1 the graph; named arguments are
      // ignored.
      return Padd.invoke(originCtx, children[0], children[1]);
    }

  public final FunctionTypeRep getType() {
    // The same type variable appears in the result graph, in both halves of each pair and in the
    // input graph, so pair elements must match the graph's element type. A new variable is made on
    // each call.
    VarTypeRep freshTypeVar_40281 = new VarTypeRep();
    return
     new FunctionTypeRep(
      new AppTypeRep(new BaseTypeRep("silver:util:raw:graph:Graph"), freshTypeVar_40281), 
      new TypeRep[] {
          new AppTypeRep(new BaseTypeRep("[]"), new AppTypeRep(new AppTypeRep(new BaseTypeRep("core:Pair"), freshTypeVar_40281), freshTypeVar_40281)),
          new AppTypeRep(new BaseTypeRep("silver:util:raw:graph:Graph"), freshTypeVar_40281)
    },
    new String[0],
    new TypeRep[0]);
    }
  
      public final String toString() { 
    return "silver:util:raw:graph:add";
  }
  }
}
