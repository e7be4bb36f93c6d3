/*
 * Implements a two-argument function taking a function f and a list lst, which builds a decorated
 * node from both and calls Psconcat.invoke on a thunk of Pmap.invoke over the node's f and lst
 * children. The signature types f as taking one element of lst and returning String, and the
 * result as String. Children may arrive unevaluated; the typed getters demand and cache them,
 * while invoke hands them on lazily. Errors inside invoke become a TraceException naming
 * core:sflatMap.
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
import common.StringCatter;
import common.Thunk;
import common.TypeRep;
import common.VarTypeRep;

public final class PsflatMap extends FunctionNode {
  public static final int i_f = 0;
  public static final int i_lst = 1;
  /**
   * Expected runtime classes of the two children, in i_f then i_lst order.
   */
  public static final Class<?>[] childTypes = new Class<?>[] {NodeFactory.class, NList.class};
  public static final int num_local_attrs = Init.count_local__ON__core_sflatMap;
  public static final String[] occurs_local = new String[PsflatMap.num_local_attrs];
  public static final Lazy[][] childInheritedAttributes = new Lazy[2][];
  public static final Lazy[] localAttributes = new Lazy[PsflatMap.num_local_attrs];
  public static final Lazy[][] localInheritedAttributes = new Lazy[PsflatMap.num_local_attrs][];
  
  /**
   * Each child field first holds what the caller passed, possibly unevaluated, and is replaced by
   * the demanded value when its getter runs.
   */
  private Object child_f;
  private Object child_lst;
  
  public PsflatMap(final Object c_f, final Object c_lst) {
    super();
    this.child_f = c_f;
    this.child_lst = c_lst;
  }
  public final NodeFactory<StringCatter> getChild_f() {
    this.child_f = common.Util.demand(this.child_f);
    // The cast is unchecked: a child that is not a NodeFactory passes here and fails only at a
    // later use as one.
    return (NodeFactory<StringCatter> ) this.child_f;
  }
  public final ConsCell getChild_lst() {
    this.child_lst = common.Util.demand(this.child_lst);
    // Casts to ConsCell; a demanded value of another class throws ClassCastException at this line.
    return (ConsCell ) this.child_lst;
  }
  @Override
  public Object getChild(final int index) {
    switch(index) {
      case i_f:
        return getChild_f();
      case i_lst:
        return getChild_lst();
      default:
        return null;
    }
  }
  @Override
  public Object getChildLazy(final int index) {
    switch(index) {
      case i_f:
        return this.child_f;
      case i_lst:
        return this.child_lst;
      default:
        return null;
    }
  }
  @Override
  public final int getNumberOfChildren() {
    return 2;
  }
  public Lazy[] getLocalInheritedAttributes(final int key) {
    return PsflatMap.localInheritedAttributes[key];
  }
  public Lazy[] getChildInheritedAttributes(final int key) {
    return PsflatMap.childInheritedAttributes[key];
  }
  public Lazy getLocal(final int key) {
    return PsflatMap.localAttributes[key];
  }
  public final int getNumberOfLocalAttrs() {
    return PsflatMap.num_local_attrs;
  }
  public final String getNameOfLocalAttr(final int index) {
    return PsflatMap.occurs_local[index];
  }
  public String getName() {
    return "core:sflatMap";
  }
  
  public static common.StringCatter invoke(final OriginContext originCtx, final Object c_f, final Object c_lst) {
    try {
      // The children are decorated into a node so they can be passed on through
      // context.childAsIsLazy rather than demanded here.
      final DecoratedNode context = new PsflatMap(c_f, c_lst).decorate(originCtx);
      return Psconcat.invoke(originCtx, 
                          new Thunk<common.ConsCell>(new Thunk.Evaluable<common.ConsCell> () {
                            @Override
                            public final common.ConsCell eval() {
                              // f is index 0 and lst index 1, matching i_f and i_lst and the order
                              // of the constructor arguments.
                              return Pmap.invoke(originCtx, 
                                                 context.childAsIsLazy(PsflatMap.i_f),
                                                 context.childAsIsLazy(PsflatMap.i_lst));
                            }
                          }));
    } catch (Throwable t) {
      throw new common.exceptions.TraceException("Error while evaluating function core:sflatMap", t);
    }
  }
  
  
  public static final NodeFactory<? extends StringCatter> factory =  new Factory();
  public static final class Factory extends NodeFactory<StringCatter>  {
    public Factory() { }
    @Override
    public final common.StringCatter invoke(final OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable) {
      // Reads children 0 and 1; further entries are ignored.
      return PsflatMap.invoke(originCtx, children[i_f], children[i_lst]);
    }
    @Override
    public final FunctionTypeRep getType() {
      // One fresh variable is shared by both parameter types, tying the element type of lst to f's
      // parameter.
      final VarTypeRep freshTypeVar_744 = new VarTypeRep();
      // With the variable written a, this reads (a -> String, [a]) -> String: for example, f from
      // Integer to String with lst an Integer list gives a String result.
      return new FunctionTypeRep(new BaseTypeRep("String"), new TypeRep[] {new FunctionTypeRep(new BaseTypeRep("String"), new TypeRep[] {freshTypeVar_744}, new String[0], new TypeRep[0]), new AppTypeRep(new BaseTypeRep("[]"), freshTypeVar_744)}, new String[0], new TypeRep[0]);
    }
    @Override
    public final String toString() {
      return "core:sflatMap";
    }
  }
  
}
