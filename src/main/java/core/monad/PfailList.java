/*
 * Implements a one-argument function whose result on success is always the empty list, whatever
 * the argument. Through the static invoke or the Factory, it builds a node holding the argument
 * and decorates it with the caller's origin context. It then discards that decorated node and
 * returns ConsCell.nil. The argument is never forced along this path. The attribute tables are
 * static, shared by all instances, and sized from the Init count for this function.
 */
package core.monad;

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

public final class PfailList extends FunctionNode {
  public static final int i_x = 0;
  public static final Class<?> [] childTypes = 
    new Class<?> [] {
      Object.class
    };
  /**
   * Number of local attributes, taken from Init; the two local tables below are sized by it.
   */
  public static final int num_local_attrs = 
    Init.count_local__ON__core_monad_failList;
  public static final String [] occurs_local = 
    new String [PfailList.num_local_attrs];
  public static final Lazy [][] childInheritedAttributes = 
    new Lazy[1][];
  public static final Lazy [] localAttributes = 
    new Lazy[PfailList.num_local_attrs];
  public static final Lazy[][] localInheritedAttributes = 
    new Lazy[PfailList.num_local_attrs][];

  public PfailList(final Object c_x) {
    super();

    child_x = c_x;
  }

  private Object child_x;
  public final Object getChild_x() {
    // Caches the demanded value in the field so repeated calls do not demand it again.
    child_x = Util.demand(child_x);

    return child_x;
  }
  
  public Object getChild(final int index) {
    switch (index) {
      case i_x: return this.getChild_x();
      default: return null;
    }
  }

  public Object getChildLazy(final int index) {
    switch (index) {
      // Unlike getChild, this leaves the stored value unforced.
      case i_x: return child_x;
      default: return null;
    }
  }

  public final int getNumberOfChildren() {
    return 1;
  }

  public Lazy[] getLocalInheritedAttributes(final int key) {
    return localInheritedAttributes[key];
  }
  public Lazy[] getChildInheritedAttributes(final int key) {
    return childInheritedAttributes[key];
  }
  public Lazy getLocal(final int key) {
    return localAttributes[key];
  }
  public final int getNumberOfLocalAttrs() {
    return PfailList.num_local_attrs;
  }
  public final String getNameOfLocalAttr(final int index) {
    return PfailList.occurs_local[index];
  }

  public String getName() {
    return "core:monad:failList";
  }

  public static ConsCell invoke(final OriginContext originCtx, final Object c_x) {
    try {
      // The decorated node is built but not used; only a failure during construction or decoration
      // affects the outcome.
      new PfailList(c_x).decorate(originCtx);
      // The shared empty list is returned on every successful call.
      return ConsCell.nil;
    } catch (Throwable t){
      throw new TraceException("Error while evaluating function core:monad:failList", t);
    }
  }

  public final static NodeFactory<? extends ConsCell> factory =
    new Factory();
  
  public static final class Factory extends NodeFactory<ConsCell> {
    public Factory() {}
    
    public final ConsCell invoke
        (final OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable) {
      // Takes children[0] as the argument and ignores named arguments; an empty array throws
      // ArrayIndexOutOfBoundsException.
      return PfailList.invoke(originCtx, children[0]);
    }

    public final FunctionTypeRep getType() {
    	// The argument type take_type does not appear in the result, so the function accepts any
    	// argument and yields a list of any element type elem_type.
    	final VarTypeRep take_type = new VarTypeRep();
    	final VarTypeRep elem_type = new VarTypeRep();
      return new FunctionTypeRep(
          new AppTypeRep(new BaseTypeRep("[]"), elem_type),
    			new TypeRep [] {take_type},
    			new String [0],
    			new TypeRep [0]);
    		}
    public final String toString() {
      return "core:monad:failList";
    }
  }
}
