/*
 * Runs a supplied zero-argument function under an origin context that has every note from a list
 * layered onto it. invoke decorates a node holding the notes list and the function, then matches
 * the list. While notes remain, it calls itself on the tail with a new OriginContext that wraps
 * the current one and the head note. Once the list is empty, it calls the function with the
 * accumulated context. Factory exposes the same call through the NodeFactory interface, along with
 * its type.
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
import common.PatternLazy;
import common.StringCatter;
import common.Thunk;
import common.TypeRep;
import common.Util;
import common.VarTypeRep;
import common.exceptions.TraceException;

public final class PcallWithListOfNotes extends FunctionNode {

  /**
   * Positions of the two children, shared by getChild, getChildLazy, the recursive call and
   * Factory.invoke when it reads its children array.
   */
  public static final int i_notes = 0;
  public static final int i_fn = 1;
  public static final Class<?> [] childTypes = new Class<?> [] {
    NList.class,
    NodeFactory.class
  };

   
  /**
   * Holds either the raw, possibly unevaluated argument or, after the first getter call, the
   * demanded value.
   */
  private Object child_notes; 
  public final ConsCell getChild_notes() { 
  // Writing the demanded value back into the field means later calls reuse it instead of demanding
  // again.
  return (ConsCell) (child_notes = Util.demand(child_notes));
}
  private Object child_fn; 
  public final NodeFactory<Object> getChild_fn() { 
  return (NodeFactory<Object>) (child_fn = Util.demand(child_fn));
}

 public PcallWithListOfNotes(final Object c_notes, final Object c_fn) {

  this.child_notes = c_notes;
  this.child_fn = c_fn;

 }

 


  @Override
public Object getChild(final int index) {
    // Any index other than 0 or 1 returns null, not an exception.
    switch (index) {
      case i_notes: return this.getChild_notes();
      case i_fn: return this.getChild_fn();
      default: return null;
     }
  }

  @Override
  public Object getChildLazy(final int index) {
    switch (index) {
      // Returns the stored field without forcing it, so a caller can pass the child along still
      // unevaluated.
      case i_notes: return child_notes;
      case i_fn: return child_fn;
      default: return null;
     }
  }

  @Override
public final int getNumberOfChildren() {
return 2;
}







public static final int num_local_attrs = Init.count_local__ON__core_callWithListOfNotes;
public static final String[] occurs_local = new String[num_local_attrs];
/**
 * One row per child (notes, fn), matching getNumberOfChildren.
 */
public static final Lazy[][] childInheritedAttributes = new Lazy[2][];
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
    return "core:callWithListOfNotes";
  }
  /**
   * Returns a Thunk that is evaluated before it is returned. Failures anywhere in the match or the
   * recursion surface as a TraceException.
   */
  public static Object invoke(final OriginContext originCtx, final Object c_notes, final Object c_fn) {
    try {
    final DecoratedNode context = new PcallWithListOfNotes(c_notes, c_fn).decorate(originCtx);
    return new Thunk<Object>(new Thunk.Evaluable<Object>(){
        public final Object eval() {
          // Forces the notes child, which is the scrutinee the pattern match below walks.
          Thunk<ConsCell> currMatch = new Thunk<ConsCell> (new Thunk.Evaluable<ConsCell> (){
public final ConsCell eval() {
 return (ConsCell) context.childAsIs(i_notes);
}
});
          // Each note is pushed onto the origin context in turn; fn is called once the list is exhausted.
          return new PatternLazy<ConsCell, Object>() {
  public final Object eval(final DecoratedNode context, ConsCell scrutineeIter)  {
    final ConsCell scrutinee = scrutineeIter;
    // Cons case: head and tail are wrapped in thunks so each is read from the cell only when the
    // recursive call needs it.
    if(! scrutineeIter.nil() ) {
       Thunk head = new Thunk(new Thunk.Evaluable() {
        public final Object eval() {
          return (NOriginNote) scrutinee.head();
        }
      });Thunk tail = new Thunk(new Thunk.Evaluable() {
        public final Object eval() {
          return scrutinee.tail();
        }
      });
return new Thunk<Object>(new Thunk.Evaluable<Object>(){
        public final Object eval() {
          Thunk xs = null; 
xs = new Thunk(new Thunk.Evaluable() {
            public Object eval() {
              return (ConsCell) tail.eval();
            }});
          Thunk x = null; 
x = new Thunk(new Thunk.Evaluable() {
            public Object eval() {
              return (NOriginNote) head.eval();
            }});
          // Example: notes [a, b] with outer context C leads to invoke(OriginContext(C,[a]), [b],
          // fn) and then invoke(OriginContext(OriginContext(C,[a]),[b]), [], fn). Thus b ends up
          // outermost. fn is forwarded lazily at each level.
          return PcallWithListOfNotes.invoke(new OriginContext(originCtx, new NOriginNote[] {(NOriginNote) x.eval()}), xs, context.childAsIsLazy(PcallWithListOfNotes.i_fn));
        }
      }).eval();
    }if(scrutinee.nil()) {
// Empty case: fn is invoked with no children, using the context built up by the preceding
// recursive calls.
return ((NodeFactory<? extends Object>) context.childAsIs(PcallWithListOfNotes.i_fn)).invoke(originCtx, new Object [0], null);
    }return Perror.invoke(originCtx, new StringCatter("Error: pattern match failed at core Origins.sv:326:9\n"));
  }
}.eval(context, currMatch.eval());
        }
      }).eval();
    } catch (Throwable t) {
      // The function name is included so a failure deep inside the recursion can be traced back to
      // this function.
      throw new TraceException("Error while evaluating function " + "core:callWithListOfNotes", t);
    }
  }

  public static final NodeFactory<? extends Object> factory = new Factory();

  public static final class Factory extends NodeFactory<Object> {

    /**
     * namedNotApplicable is not used, since this function takes only the two positional children.
     */
    public  final Object invoke(final OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable) {
      return core.PcallWithListOfNotes.invoke(originCtx, children[i_notes], children[i_fn]);
    }

    public final FunctionTypeRep getType() {final VarTypeRep freshTypeVar_696 = new VarTypeRep();


        // The type is a -> ([core:OriginNote], () -> a). The same fresh variable is used for the
        // overall result and fn's result, so the function returns whatever fn returns.
        final FunctionTypeRep result = new FunctionTypeRep(freshTypeVar_696, new TypeRep[] {new AppTypeRep(new BaseTypeRep("[]"), new BaseTypeRep("core:OriginNote")), new FunctionTypeRep(freshTypeVar_696, new TypeRep[] {}, new String[] {}, new TypeRep[] {})}, new String[] {}, new TypeRep[] {});return result;
    }

    public final String toString() {
      return "core:callWithListOfNotes";
    }
  }
}
