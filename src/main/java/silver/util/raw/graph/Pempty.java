/*
 * Represents the Silver function silver:util:raw:graph:empty, which builds a graph from a
 * comparison function by delegating to RawGraph.empty. The single argument is stored in a field
 * that getChild demands once and overwrites, while getChildLazy returns the field as it currently
 * stands. The static invoke performs the call, and the nested Factory forwards positional
 * arguments to it and describes the function's type.
 */
package silver.util.raw.graph;

import common.AppTypeRep;
import common.BaseTypeRep;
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

public final  class Pempty extends FunctionNode {
public static final int i_comparator = 0;
/**
 * The comparator child is typed as NodeFactory, matching the cast in invoke.
 */
public static final Class<?>[] childTypes = {NodeFactory.class};
public static final  int num_local_attrs = Init.count_local__ON__silver_util_raw_graph_empty;
public static final  String[] occurs_local = new String[Pempty.num_local_attrs];
public static final Lazy[][] childInheritedAttributes= new Lazy[1][];
public static final Lazy [] localAttributes = new Lazy[Pempty.num_local_attrs];
public static final Lazy[][] localInheritedAttributes= new Lazy[Pempty.num_local_attrs][];

private  Object child_comparator;

public  Pempty(final Object c_comparator) {
super();

     this.child_comparator = c_comparator;
}

  @SuppressWarnings("unchecked")
  public final NodeFactory<Integer> getChild_comparator() {
    // The cast is unchecked, so a factory with another result type is only noticed when its result
    // is used. The demanded value replaces the field for later calls.
    return (NodeFactory<Integer>) (this.child_comparator = Util.demand(this.child_comparator));
  }

  public  Object getChild(final int index)
  {
    
    switch(index) {
      case i_comparator:
        return this.getChild_comparator();
      // Only index 0 exists; any other index gives null.
      default:
        return null;
    }
  }
  public  Object getChildLazy(final int index) {
    switch (index) {
      case i_comparator:
        return this.child_comparator;
      default:
        return null;
    }
  }

  public final int getNumberOfChildren()
  {
    return 1;
  }

  public Lazy[] getLocalInheritedAttributes(final int key) {
    return Pempty.localInheritedAttributes[key];
  }

  public Lazy[] getChildInheritedAttributes(final int key)   {
      return Pempty.childInheritedAttributes[key];
  }
  public Lazy getLocal(final int key)
  {
    // Keys index the Init-sized arrays directly, so a key outside the local-attribute count
    // throws.
    return Pempty.localAttributes[key];
  }

  public final int getNumberOfLocalAttrs() {
     return Pempty.num_local_attrs;
  }

  public final String getNameOfLocalAttr(final int index) {
     return Pempty.occurs_local[index];
  }
  public String getName() {
    return "silver:util:raw:graph:empty";
  }
  public static Object invoke(final OriginContext originCtx, final Object c_comparator) {
    try {
      // A failure while demanding, casting or building the graph is wrapped in a TraceException
      // with this function's name and the original cause.
      return  RawGraph.empty((NodeFactory) Util.demand(c_comparator));
    }
    catch (final Throwable t) {
      throw new TraceException("Error while evaluating function silver:util:raw:graph:empty", t);
    }
  }
  public static final NodeFactory<? extends Object> factory = new Factory();
  public static final class Factory extends NodeFactory<Object> {
    public  Factory() { super(); }

    public final Object invoke(final OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable) {
      // Only children[0] is read. An empty array throws ArrayIndexOutOfBoundsException here,
      // before Pempty.invoke runs, so that error is not wrapped.
      return Pempty.invoke(originCtx, children[0]);
    }

  public final FunctionTypeRep getType() {
    // One fresh type variable ties both comparator parameters to the element type of the returned
    // graph, and the comparator returns Integer.
    VarTypeRep freshTypeVar_40284 = new VarTypeRep();
    return
     new FunctionTypeRep(
      new AppTypeRep(new BaseTypeRep("silver:util:raw:graph:Graph"), freshTypeVar_40284), 
      new TypeRep[] {
          new FunctionTypeRep(
          new BaseTypeRep("Integer"), 
          new TypeRep[] {
              freshTypeVar_40284,
              freshTypeVar_40284
        }, 
        new String[0], 
        new TypeRep[0])
    },
    new String[0],
    new TypeRep[0]);
    }
  
      public final String toString() { 
    return "silver:util:raw:graph:empty";
  }
  }
}
