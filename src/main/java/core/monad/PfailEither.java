/*
 * Implements a one-argument function that turns its argument into the left alternative of an
 * Either. A call goes through the static invoke or through the Factory. It builds a node holding
 * the argument, decorates it with the caller's origin context, and wraps the child, as stored and
 * without forcing, in a Pleft. The static attribute tables are shared by every instance and sized
 * from the Init count for this function. The child accessors either force and cache the argument
 * or hand it back untouched.
 */
package core.monad;

import common.AppTypeRep;
import common.BaseTypeRep;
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

import core.NEither;
import core.Pleft;

public final class PfailEither extends FunctionNode {
  public static final int i_x = 0;
  public static final Class<?> [] childTypes = 
    new Class<?> [] {
      Object.class
    };
  public static final int num_local_attrs = 
    Init.count_local__ON__core_monad_failEither;
  public static final String [] occurs_local = 
    new String [PfailEither.num_local_attrs];
  /**
   * One row per child; i_x is the only valid key.
   */
  public static final Lazy [][] childInheritedAttributes = 
    new Lazy[1][];
  public static final Lazy [] localAttributes = 
    new Lazy[PfailEither.num_local_attrs];
  public static final Lazy[][] localInheritedAttributes = 
    new Lazy[PfailEither.num_local_attrs][];

  public PfailEither(final Object c_x) {
    super();

    child_x = c_x;
  }

  private Object child_x;
  public final Object getChild_x() {
    // Stores the demanded value back into the field so later calls reuse it instead of demanding
    // again.
    child_x = Util.demand(child_x);

    return child_x;
  }
  
  public Object getChild(final int index) {
    switch (index) {
      case i_x: return this.getChild_x();
      // Any index other than i_x yields null rather than throwing.
      default: return null;
    }
  }

  public Object getChildLazy(final int index) {
    switch (index) {
      // Returns the child as stored, forced or not, without demanding it.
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
    return PfailEither.num_local_attrs;
  }
  public final String getNameOfLocalAttr(final int index) {
    return PfailEither.occurs_local[index];
  }

  public String getName() {
    return "core:monad:failEither";
  }

  public static NEither invoke(final OriginContext originCtx, final Object c_x) {
    try {
      final DecoratedNode context =
        new PfailEither(c_x).decorate(originCtx);
      // The child is fetched through childAsIsLazy on the decorated node rather than forced
      // through getChild_x.
      return new Pleft(context.childAsIsLazy(PfailEither.i_x));
    } catch (Throwable t){
      throw new TraceException("Error while evaluating function core:monad:failEither", t);
    }
  }

  public final static NodeFactory<? extends NEither> factory =
    new Factory();
  
  public static final class Factory extends NodeFactory<NEither> {
    public Factory() {}
    
    public final NEither invoke
        (final OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable) {
      // Only the first positional child is used and named arguments are ignored; an empty children
      // array throws ArrayIndexOutOfBoundsException before the function runs.
      return PfailEither.invoke(originCtx, children[0]);
    }

    public final FunctionTypeRep getType() {
    	// Two fresh type variables: take_type is the argument's type and becomes the left
    	// parameter of the result, while elem_type stays unconstrained, so the right side can
    	// match any type.
    	final VarTypeRep take_type = new VarTypeRep();
    	final VarTypeRep elem_type = new VarTypeRep();
      return new FunctionTypeRep(
          new AppTypeRep(new AppTypeRep(new BaseTypeRep("core:Either"), take_type), elem_type),
    			new TypeRep [] {take_type},
    			new String [0],
    			new TypeRep [0]);
    		}
    public final String toString() {
      return "core:monad:failEither";
    }
  }
}
