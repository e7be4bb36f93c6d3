/*
 * Implements a one-argument function that returns Nothing for any argument. Calls come through the
 * static invoke or through the Factory. A node holding the argument is built and decorated with
 * the caller's origin context, then dropped, and a fresh Pnothing is returned. The argument is
 * never examined or forced here. The static attribute tables are shared by every instance and
 * sized from the Init count for this function.
 */
package core.monad;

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

import core.NMaybe;
import core.Pnothing;

public final class PfailMaybe extends FunctionNode {
  public static final int i_x = 0;
  public static final Class<?> [] childTypes = 
    new Class<?> [] {
      Object.class
    };
  public static final int num_local_attrs = 
    Init.count_local__ON__core_monad_failMaybe;
  public static final String [] occurs_local = 
    new String [PfailMaybe.num_local_attrs];
  /**
   * A single row, because the function has exactly one child, at index i_x.
   */
  public static final Lazy [][] childInheritedAttributes = 
    new Lazy[1][];
  public static final Lazy [] localAttributes = 
    new Lazy[PfailMaybe.num_local_attrs];
  public static final Lazy[][] localInheritedAttributes = 
    new Lazy[PfailMaybe.num_local_attrs][];

  public PfailMaybe(final Object c_x) {
    super();

    child_x = c_x;
  }

  private Object child_x;
  public final Object getChild_x() {
    // Replaces the field with the demanded value so later calls reuse the stored result.
    child_x = Util.demand(child_x);

    return child_x;
  }
  
  public Object getChild(final int index) {
    switch (index) {
      case i_x: return this.getChild_x();
      // Indices other than i_x return null.
      default: return null;
    }
  }

  public Object getChildLazy(final int index) {
    switch (index) {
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
    return PfailMaybe.num_local_attrs;
  }
  public final String getNameOfLocalAttr(final int index) {
    return PfailMaybe.occurs_local[index];
  }

  public String getName() {
    return "core:monad:failMaybe";
  }

  public static NMaybe invoke(final OriginContext originCtx, final Object c_x) {
    try {
      // The decorated node is discarded; this step matters only if construction or decoration
      // throws.
      new PfailMaybe(c_x).decorate(originCtx);
      // A new Pnothing is allocated on each call rather than a shared instance.
      return new Pnothing();
    } catch (Throwable t){
      throw new TraceException("Error while evaluating function core:monad:failMaybe", t);
    }
  }

  public final static NodeFactory<? extends NMaybe> factory =
    new Factory();
  
  public static final class Factory extends NodeFactory<NMaybe> {
    public Factory() {}
    
    public final NMaybe invoke
        (final OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable) {
      // Uses only children[0]; named arguments are ignored, and an empty array throws before
      // invoke runs.
      return PfailMaybe.invoke(originCtx, children[0]);
    }

    public final FunctionTypeRep getType() {
    	// take_type types the argument and elem_type the Maybe's content. They are independent, so
    	// the result can be a Maybe of any type whatever the argument.
    	final VarTypeRep take_type = new VarTypeRep();
    	final VarTypeRep elem_type = new VarTypeRep();
      return new FunctionTypeRep(
          new AppTypeRep(new BaseTypeRep("core:Maybe"), elem_type),
    			new TypeRep [] {take_type},
    			new String [0],
    			new TypeRep [0]);
    		}
    public final String toString() {
      return "core:monad:failMaybe";
    }
  }
}
