/*
 * Concatenates two ASTExprs lists. invoke puts both arguments in a PappendASTExprs node, decorates
 * it, and matches on the first child. A cons cell is rebuilt with the same head and a tail that is
 * a deferred recursive invoke. Nil yields the undecorated second child. Children stay possibly
 * unevaluated until an accessor demands them, and the static attribute tables are shared by every
 * instance.
 */
package silver.rewrite;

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

public final class PappendASTExprs extends FunctionNode {

public static final int i_a = 0;
public static final int i_b = 1;
public static final Class<?> [] childTypes = {NASTExprs.class,NASTExprs.class};

/**
 * Sized from a count in Init; occurs_local, localAttributes and localInheritedAttributes all take
 * this length, so names and slots line up by index.
 */
public static final int num_local_attrs = Init.count_local__ON__silver_rewrite_appendASTExprs;
public static final String [] occurs_local = new String [num_local_attrs];
/**
 * One row per child, indexed by i_a and i_b; the static block gives each row one slot per
 * NASTExprs inherited attribute.
 */
public static final Lazy [][] childInheritedAttributes = new Lazy [2][];
public static final Lazy [] localAttributes = new Lazy [num_local_attrs];
public static final Lazy [][] localInheritedAttributes = new Lazy [num_local_attrs][];

  static {
    childInheritedAttributes[i_a] = new Lazy[NASTExprs.num_inh_attrs];
    childInheritedAttributes[i_b] = new Lazy[NASTExprs.num_inh_attrs];
  }

  /**
   * May hold an unevaluated value until an accessor stores the demanded result back here.
   */
  private Object child_a;
  private Object child_b;


public PappendASTExprs(final Object  c_a, final Object  c_b) {
  this.child_a = c_a;
  this.child_b = c_b;
}

/**
 * Writing the demanded value back into the field lets later calls reuse it instead of demanding
 * again.
 */
public final NASTExprs getChild_a() {
  return (NASTExprs) (child_a = Util.demand(child_a));
}

public final NASTExprs getChild_b() {
  return (NASTExprs) (child_b = Util.demand(child_b));
}

public Object getChild(final int index) {
  switch(index) {
  case i_a:
    return this.getChild_a();
  case i_b:
    return this.getChild_b();
  default:
    return null;
  }
}

/**
 * Returns the stored object without forcing it, so a still-lazy child stays lazy; other indices
 * give null.
 */
public Object getChildLazy(final int index) {
  switch(index) {
  case i_a:
    return this.child_a;
  case i_b:
    return this.child_b;
  default:
    return null;
  }
}
public final int getNumberOfChildren() {
  return 2;
}

@Override
public Lazy[] getLocalInheritedAttributes(final int key) {
  return this.localInheritedAttributes[key];
}

@Override
public Lazy[] getChildInheritedAttributes(final int key) {
  return this.childInheritedAttributes[key];
}

@Override
public Lazy getLocal(final int key) {
  return this.localAttributes[key];
}

public final int getNumberOfLocalAttrs() {
  return PappendASTExprs.num_local_attrs;
}

public final String getNameOfLocalAttr(final int index) {
  return PappendASTExprs.occurs_local[index];
}

public String getName() {
  return "silver:rewrite:appendASTExprs";
}

public static NASTExprs invoke(final OriginContext originCtx, final Object c_a, final Object c_b) {
  try {
    // Decorating lets the match below read both arguments through childDecorated on this context.
    final DecoratedNode context = new PappendASTExprs(c_a, c_b).decorate(originCtx);
    return (NASTExprs) new Thunk(new Thunk.Evaluable() {
      public final NASTExprs eval() {
        final Thunk<DecoratedNode> currMatch = new Thunk(new Thunk.Evaluable() {
      public final DecoratedNode eval() {
        return context.childDecorated(i_a);
      }
    });
        return new PatternLazy<DecoratedNode,NASTExprs>() {
  // Loops so that a scrutinee that is neither cons nor nil can be replaced by its forward and
  // matched again.
  public final NASTExprs eval(final DecoratedNode context, DecoratedNode scrutineeIter) {
    while(true) {
      final DecoratedNode scrutinee = scrutineeIter;
      final Node scrutineeNode = scrutinee.undecorate();
      if (scrutineeNode instanceof PconsASTExpr) {
        final Thunk<DecoratedNode> scrutHead = new Thunk(new Thunk.Evaluable() {
      public final DecoratedNode eval() {
        return scrutinee.childDecorated(0);
      }
    });
        final Thunk<DecoratedNode> scrutTail = new Thunk(new Thunk.Evaluable() {
      public final DecoratedNode eval() {
        return scrutinee.childDecorated(1);
      }
    });
        return (NASTExprs) new Thunk(new Thunk.Evaluable() {
      public final NASTExprs eval() {
        final Thunk<DecoratedNode> tail = new Thunk(new Thunk.Evaluable() {
      public final DecoratedNode eval() {
        return scrutTail.eval();
      }
    });
        return (NASTExprs) new Thunk(new Thunk.Evaluable() {
      public final NASTExprs eval() {
        final Thunk<DecoratedNode> head = new Thunk(new Thunk.Evaluable() {
      public final DecoratedNode eval() {
        return scrutHead.eval();
      }
    });
        // The recursive tail is wrapped in a Thunk, so each later cell is built only when its tail
        // is read. Example: appending [x, y] and [z] yields cons(x, pending append([y],[z]));
        // forcing that gives cons(y, pending append([],[z])), which becomes [z].
        return new PconsASTExpr(Thunk.transformUndecorate(head),new Thunk(new Thunk.Evaluable() {
      public final Object eval() {
        return PappendASTExprs.invoke(originCtx, Thunk.transformUndecorate(tail),Thunk.transformUndecorate(context.childDecoratedLazy(i_b)));
      }
    }));
      }
    }).eval();
      }
    }).eval();
      } else {
        if (scrutineeNode instanceof PnilASTExpr) {
          // The second list is not walked here, so appending nil to b returns b's undecorated
          // node.
          return (NASTExprs) context.childDecorated(i_b).undecorate();
        } else {
          // With no forward left, no case applies, and the failure is reported through Perror.
          if (!scrutineeIter.undecorate().hasForward()) {
            return (NASTExprs) Perror.invoke(originCtx, new StringCatter("Error: pattern match failed at silver:rewrite ASTExpr.sv:481:4\n"));
          }
          scrutineeIter = scrutineeIter.forward();
        }
      }
    }
  }
}.eval(context,currMatch.eval());
      }
    }).eval();
  } catch (Throwable t) {
    // Any failure, including one from a nested recursive call, is rethrown with this function's
    // name attached.
    throw new TraceException("Error while evaluating function silver:rewrite:appendASTExprs", t);
  }
}

/**
 * Adapts invoke to positional child arrays: children[0] is the first list, children[1] the second,
 * and named arguments are ignored.
 */
public static final class Factory extends NodeFactory<NASTExprs> {
  public Factory() { super(); }
  @Override
  public final NASTExprs invoke(final OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable) {
    return PappendASTExprs.invoke(originCtx, children[0], children[1]);
  }
  @Override
  public final FunctionTypeRep getType() {
    // Declares two ASTExprs arguments giving ASTExprs, with no named parameters.
    return new FunctionTypeRep(new BaseTypeRep("silver:rewrite:ASTExprs"), new TypeRep[] {new BaseTypeRep("silver:rewrite:ASTExprs"),new BaseTypeRep("silver:rewrite:ASTExprs")}, new String[] {}, new TypeRep[] {});
  }
  @Override public final String toString() { return "silver:rewrite:appendASTExprs"; }
}

public static final NodeFactory<? extends NASTExprs> factory = new Factory();

}
