/*
 * Turns a list of core:Maybe values into a plain list by folding it from the right with
 * PconsMaybe.factory, starting from the empty list. invoke decorates a node holding the list and
 * then passes that child lazily to Pfoldr, so the list is not forced here. Factory wraps the same
 * call for generic invocation and reports the type [core:Maybe a] -> [a].
 */
package core;

import common.AppTypeRep;
import common.BaseTypeRep;
import common.ConsCell;
import common.DecoratedNode;
import common.FunctionNode;
import common.FunctionTypeRep;
import common.Lazy;
import common.NodeFactory;
import common.OriginContext;
import common.TypeRep;
import common.Util;
import common.VarTypeRep;
import common.exceptions.TraceException;

public final class PcatMaybes extends FunctionNode {

  public static final int i_l = 0;
  public static final Class<?> [] childTypes = new Class<?> [] {
    NList.class
  };

   
  private Object child_l; 
  /**
   * The demanded list replaces the stored argument, so repeated calls do not demand it again.
   */
  public final ConsCell getChild_l() { 
  return (ConsCell) (child_l = Util.demand(child_l));
} 

 public PcatMaybes(final Object c_l) {

  this.child_l = c_l;

 }

 


  @Override
public Object getChild(final int index) {
    // Only index 0 is valid, and every other index returns null.
    switch (index) {
      case i_l: return this.getChild_l();
      default: return null;
     }
  }

  @Override
  public Object getChildLazy(final int index) {
    switch (index) {
      // Returns the unforced argument so it can be handed to Pfoldr lazily.
      case i_l: return child_l;
      default: return null;
     }
  }

  @Override
  public final int getNumberOfChildren() {
    return 1;
  }






public static final int num_local_attrs = Init.count_local__ON__core_catMaybes;
public static final String[] occurs_local = new String[num_local_attrs];
/**
 * A single row, because this node has exactly one child.
 */
public static final Lazy[][] childInheritedAttributes = new Lazy[1][];
public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

  @Override
  public final Lazy[] getLocalInheritedAttributes(final int key) {
    return localInheritedAttributes[key];
  }
  @Override
  public final Lazy[] getChildInheritedAttributes(final int key) {
    return childInheritedAttributes[key];
  }
  @Override
  public final Lazy getLocal(final int key) {
    return localAttributes[key];
  }

  @Override
  public final int getNumberOfLocalAttrs() {
    return num_local_attrs;
  }
  @Override
  public final String getNameOfLocalAttr(final int index) {
    return occurs_local[index];
  }

  @Override
  public String getName() {
    return "core:catMaybes";
  }
  public static ConsCell invoke(final OriginContext originCtx, final Object c_l) {
    try {
    final DecoratedNode context = new PcatMaybes(c_l).decorate(originCtx);
    // The fold starts from ConsCell.nil, so an empty input yields an empty list. Each element is
    // combined with the result of folding the rest of the list, from right to left. Any failure is
    // wrapped with the function name.
    return (ConsCell) Pfoldr.invoke(originCtx, PconsMaybe.factory, ConsCell.nil, context.childAsIsLazy(PcatMaybes.i_l));
    } catch (Throwable t) {
      throw new TraceException("Error while evaluating function " + "core:catMaybes", t);
    }
  }

  public static final NodeFactory<? extends ConsCell> factory = new Factory();

  public static final class Factory extends NodeFactory<ConsCell> {

    public  final ConsCell invoke(final OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable) {
      // Only children[0] is read, and namedNotApplicable is ignored.
      return core.PcatMaybes.invoke(originCtx, children[i_l]);
    }

    public final FunctionTypeRep getType() {final VarTypeRep freshTypeVar_646 = new VarTypeRep();


        // The shared fresh variable ties the element type of the result list to the parameter of
        // core:Maybe in the argument list.
        return new FunctionTypeRep(new AppTypeRep(new BaseTypeRep("[]"), freshTypeVar_646), new TypeRep[] {new AppTypeRep(new BaseTypeRep("[]"), new AppTypeRep(new BaseTypeRep("core:Maybe"), freshTypeVar_646))}, new String[] {}, new TypeRep[] {});
    }

    public final String toString() {
      return "core:catMaybes";
    }
  }
}
