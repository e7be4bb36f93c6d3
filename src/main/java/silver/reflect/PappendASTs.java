/*
 * Concatenates two ASTs lists lazily, producing the first list's elements followed by the second
 * list. invoke decorates a fresh node holding both children and then matches on the decorated
 * first child. A cons cell becomes a new cons with the same head, and its tail is a thunk that
 * calls invoke again on the old tail and the unchanged second list. A nil cell returns the second
 * list, undecorated. Because the recursive call sits inside a thunk, each later cell of the result
 * is built only when its tail is demanded. The static tables and the Factory let the runtime look
 * up children and the function's type, and call it through the generic node-factory interface.
 */
package silver.reflect;

import common.BaseTypeRep;
import common.DecoratedNode;
import common.FunctionNode;
import common.FunctionTypeRep;
import common.Lazy;
import common.Node;
import common.NodeFactory;
import common.OriginContext;
import common.PatternLazy;
import common.StringCatter;
import common.Thunk;
import common.TypeRep;
import common.Util;
import common.exceptions.TraceException;

import core.Perror;
import core.reflect.NASTs;
import core.reflect.PconsAST;
import core.reflect.PnilAST;

/**
 * Function for silver:reflect:appendASTs
 * Type: core:reflect:ASTs ::= core:reflect:ASTs core:reflect:ASTs
 */
public final class PappendASTs extends FunctionNode {
  /** Index number of child "a" */
  public static final int i_a = 0;
  /** Index number of child "b" */
  public static final int i_b = 1;
  /** Array of child class types of this function */
  public static final Class<?>[] childTypes = new Class<?>[] {NASTs.class, NASTs.class};
  /** The number of local attributes declared in this function */
  public static final int num_local_attrs = Init.count_local__ON__silver_reflect_appendASTs;
  /** The local attribute names */
  public static final String[] occurs_local = new String[num_local_attrs];
  /** Inherited attribute accesses per child */
  public static final Lazy[][] childInheritedAttributes = new Lazy[2][];
  static {
    // Each child gets one slot per inherited attribute of ASTs, but nothing in this class fills
    // the slots.
    childInheritedAttributes[i_a] = new Lazy[NASTs.num_inh_attrs];
    childInheritedAttributes[i_b] = new Lazy[NASTs.num_inh_attrs];
  }
  /** Local attribute definitions */
  public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
  /** Inherited attribute accesses per local attribute */
  public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

  // Lazy Children
  private Object child_a;
  /**
   * A child holds whatever the caller passed in, either a lazy value or an evaluated one, until a
   * getter demands it.
   */
  private Object child_b;

  // Constructor with lazy children
  public PappendASTs(final Object c_a, final Object c_b) {
    super();
    child_a = c_a;
    child_b = c_b;
  }

  // Child access by name
  public final NASTs getChild_a() {
    // The demanded value replaces the stored one, so later calls reuse the forced result instead
    // of forcing again.
    child_a = Util.demand(child_a);
    return (NASTs) child_a;
  }
  public final NASTs getChild_b() {
    child_b = Util.demand(child_b);
    return (NASTs) child_b;
  }

  // Child access by index
  public Object getChild(final int index) {
    switch (index) {
    case i_a: return getChild_a();
    case i_b: return getChild_b();
    default: return null;
    }
  }
  /**
   * Unlike getChild, this returns the stored child without forcing it, which keeps lazy children
   * lazy.
   */
  public Object getChildLazy(final int index) {
    switch (index) {
    case i_a: return child_a;
    case i_b: return child_b;
    default: return null;
    }
  }

  // General information
  public final int getNumberOfChildren() { return 2; }
  public Lazy[] getLocalInheritedAttributes(int key) { return localInheritedAttributes[key]; }
  public Lazy[] getChildInheritedAttributes(int key) { return childInheritedAttributes[key]; }
  public Lazy getLocal(int key) { return localAttributes[key]; }
  public final int getNumberOfLocalAttrs() { return num_local_attrs; }
  public final String getNameOfLocalAttr(int index) { return occurs_local[index]; }
  public String getName() { return "silver:reflect:appendASTs"; }

  public static final NodeFactory<? extends NASTs> factory = new Factory();

  // Invocation
  public static NASTs invoke(final OriginContext originCtx, final Object c_a, final Object c_b) {
    try {
    // The decorated node provides childDecorated and childDecoratedLazy, which both the match and
    // the nil case use.
    final DecoratedNode context = (new PappendASTs(c_a, c_b)).decorate(originCtx);
    return (new Thunk<NASTs>(new Thunk.Evaluable<NASTs>() { public final NASTs eval() {
    // The first list is decorated only when this outer thunk is evaluated, and not when the node
    // is created.
    final Thunk<DecoratedNode> currMatch = new Thunk<DecoratedNode>(new Thunk.Evaluable<DecoratedNode>() { public final DecoratedNode eval() {
    return context.childDecorated(i_a); }});
    // Match on the first list: a cons cell recurses on its tail, nil yields the second list
    return new PatternLazy<DecoratedNode, NASTs>(){ public final NASTs eval(DecoratedNode context, DecoratedNode scrutineeIter) {
      // The loop handles forwarding: if the node is neither cons nor nil, it follows the node's
      // forward and tries again, and it stops only on a match or a node with no forward.
      while (true) {
        final DecoratedNode scrutinee = scrutineeIter;
        Node scrutineeNode = scrutinee.undecorate();
      if (scrutineeNode instanceof PconsAST) {
        // Head and tail are wrapped in thunks, so a child of the cons cell is decorated only if
        // the new cell actually uses it.
        final Thunk<DecoratedNode> headSource = new Thunk<DecoratedNode>(new Thunk.Evaluable<DecoratedNode>() { public final DecoratedNode eval() {
        return scrutinee.childDecorated(0); }});
        final Thunk<DecoratedNode> tailSource = new Thunk<DecoratedNode>(new Thunk.Evaluable<DecoratedNode>() { public final DecoratedNode eval() {
        return scrutinee.childDecorated(1); }});
        return (new Thunk<NASTs>(new Thunk.Evaluable<NASTs>() { public final NASTs eval() {
        final Thunk<DecoratedNode> tail = new Thunk<DecoratedNode>(new Thunk.Evaluable<DecoratedNode>() { public final DecoratedNode eval() {
        return tailSource.eval(); }});
        return (new Thunk<NASTs>(new Thunk.Evaluable<NASTs>() { public final NASTs eval() {
        final Thunk<DecoratedNode> head = new Thunk<DecoratedNode>(new Thunk.Evaluable<DecoratedNode>() { public final DecoratedNode eval() {
        return headSource.eval(); }});
        // Example: appending [x,y] and [z] first gives cons(x, thunk). Forcing that tail calls
        // invoke([y],[z]), which gives cons(y, thunk). Forcing that tail calls invoke(nil,[z]),
        // which returns [z]. The full result is [x,y,z].
        return new PconsAST(originCtx.makeNewConstructionOrigin(true), Thunk.transformUndecorate(head), (new Thunk<Object>(new Thunk.Evaluable<Object>() { public final Object eval() {
        return PappendASTs.invoke(originCtx, Thunk.transformUndecorate(tail), Thunk.transformUndecorate(context.childDecoratedLazy(i_b))); }})));
      }}).eval()); }}).eval()); }
      if (scrutineeNode instanceof PnilAST) {
        // This is the base case of the recursion, so the second list ends every result.
        return (NASTs) context.childDecorated(i_b).undecorate(); }
      if (!scrutineeIter.undecorate().hasForward()) {
        // This is reached only when the node matches no constructor and cannot forward. The result
        // is whatever the error function returns, cast to NASTs.
        return (NASTs) Perror.invoke(originCtx, new StringCatter("Error: pattern match failed at silver:reflect AST.sv:136:4\n")); }
      scrutineeIter = scrutineeIter.forward(); } }}.eval(context, currMatch.eval()); }})).eval();
    } catch (Throwable t) {
      // Any failure, including one raised from the match, is wrapped with this function's name to
      // give a readable evaluation trace.
      throw new TraceException("Error while evaluating function silver:reflect:appendASTs", t);
    }
  }

  // Factory
  public static final class Factory extends NodeFactory<NASTs> {
    // Creating a node given lazy children
    public final NASTs invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
      // Children are positional here: index 0 is a and index 1 is b. Annotations are ignored.
      return PappendASTs.invoke(originCtx, children[0], children[1]);
    }
    public final FunctionTypeRep getType() {
      // The function takes two ASTs and returns ASTs. The empty arrays mean it has no named
      // parameters.
      return new FunctionTypeRep(new BaseTypeRep("core:reflect:ASTs"),
      new TypeRep[] {
        new BaseTypeRep("core:reflect:ASTs"),
        new BaseTypeRep("core:reflect:ASTs")
      }, new String[]{}, new TypeRep[]{});
    }
    public final String toString() { return "silver:reflect:appendASTs"; }
  }
}
