/*
 * Concatenates two NamedASTExprs lists. invoke builds and decorates a PappendNamedASTExprs node
 * and matches its first child. Each cons cell is rebuilt with the same head and a tail that is a
 * deferred invoke on the rest of the list. Nil returns the undecorated second child, and other
 * shapes are matched again through their forwards. Children are kept as given until demanded, and
 * the attribute tables are static, so every instance shares them.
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

public final class PappendNamedASTExprs extends FunctionNode {

public static final int i_a = 0;
public static final int i_b = 1;
public static final Class<?> [] childTypes = {NNamedASTExprs.class,NNamedASTExprs.class};

/**
 * The length used for occurs_local, localAttributes and localInheritedAttributes, keeping those
 * arrays aligned by index.
 */
public static final int num_local_attrs = Init.count_local__ON__silver_rewrite_appendNamedASTExprs;
public static final String [] occurs_local = new String [num_local_attrs];
/**
 * Indexed by child position; each row holds one slot per NNamedASTExprs inherited attribute.
 */
public static final Lazy [][] childInheritedAttributes = new Lazy [2][];
public static final Lazy [] localAttributes = new Lazy [num_local_attrs];
public static final Lazy [][] localInheritedAttributes = new Lazy [num_local_attrs][];

  static {
    childInheritedAttributes[i_a] = new Lazy[NNamedASTExprs.num_inh_attrs];
    childInheritedAttributes[i_b] = new Lazy[NNamedASTExprs.num_inh_attrs];
  }

  /**
   * May be an unevaluated object; getChild_a replaces it with the demanded result.
   */
  private Object child_a;
  private Object child_b;


public PappendNamedASTExprs(final Object  c_a, final Object  c_b) {
  this.child_a = c_a;
  this.child_b = c_b;
}

/**
 * Assigning the demanded result back keeps later calls from demanding it again.
 */
public final NNamedASTExprs getChild_a() {
  return (NNamedASTExprs) (child_a = Util.demand(child_a));
}

public final NNamedASTExprs getChild_b() {
  return (NNamedASTExprs) (child_b = Util.demand(child_b));
}

/**
 * Forces the requested child; an index other than i_a or i_b gives null.
 */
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
 * Hands back the field as stored, without forcing it.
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
  return PappendNamedASTExprs.num_local_attrs;
}

public final String getNameOfLocalAttr(final int index) {
  return PappendNamedASTExprs.occurs_local[index];
}

public String getName() {
  return "silver:rewrite:appendNamedASTExprs";
}

public static NNamedASTExprs invoke(final OriginContext originCtx, final Object c_a, final Object c_b) {
  try {
    // The decorated node is the context from which the match reads both children.
    final DecoratedNode context = new PappendNamedASTExprs(c_a, c_b).decorate(originCtx);
    return (NNamedASTExprs) new Thunk(new Thunk.Evaluable() {
      public final NNamedASTExprs eval() {
        // Deferred so the first list is decorated only when the match starts.
        final Thunk<DecoratedNode> currMatch = new Thunk(new Thunk.Evaluable() {
      public final DecoratedNode eval() {
        return context.childDecorated(i_a);
      }
    });
        return new PatternLazy<DecoratedNode,NNamedASTExprs>() {
  public final NNamedASTExprs eval(final DecoratedNode context, DecoratedNode scrutineeIter) {
    // Each iteration tries cons, then nil, and otherwise steps to the forward of the current
    // scrutinee.
    while(true) {
      final DecoratedNode scrutinee = scrutineeIter;
      final Node scrutineeNode = scrutinee.undecorate();
      if (scrutineeNode instanceof PconsNamedASTExpr) {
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
        return (NNamedASTExprs) new Thunk(new Thunk.Evaluable() {
      public final NNamedASTExprs eval() {
        final Thunk<DecoratedNode> tail = new Thunk(new Thunk.Evaluable() {
      public final DecoratedNode eval() {
        return scrutTail.eval();
      }
    });
        return (NNamedASTExprs) new Thunk(new Thunk.Evaluable() {
      public final NNamedASTExprs eval() {
        final Thunk<DecoratedNode> head = new Thunk(new Thunk.Evaluable() {
      public final DecoratedNode eval() {
        return scrutHead.eval();
      }
    });
        // The tail is a Thunk around a recursive invoke, so the result is built cell by cell on
        // demand. Example: appending [n1, n2] and [] gives cons(n1, pending append([n2], [])),
        // which forces to cons(n2, pending append([], [])) and ends with the empty second list.
        return new PconsNamedASTExpr(Thunk.transformUndecorate(head),new Thunk(new Thunk.Evaluable() {
      public final Object eval() {
        return PappendNamedASTExprs.invoke(originCtx, Thunk.transformUndecorate(tail),Thunk.transformUndecorate(context.childDecoratedLazy(i_b)));
      }
    }));
      }
    }).eval();
      }
    }).eval();
      } else {
        if (scrutineeNode instanceof PnilNamedASTExpr) {
          // The second list is returned without being walked, so appending nil to b gives b's
          // undecorated node.
          return (NNamedASTExprs) context.childDecorated(i_b).undecorate();
        } else {
          // Without a forward no case can apply, so the mismatch goes to Perror.
          if (!scrutineeIter.undecorate().hasForward()) {
            return (NNamedASTExprs) Perror.invoke(originCtx, new StringCatter("Error: pattern match failed at silver:rewrite ASTExpr.sv:512:4\n"));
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
    // Rethrows any failure with this function's name attached, including failures from deferred
    // recursive calls that run inside this evaluation.
    throw new TraceException("Error while evaluating function silver:rewrite:appendNamedASTExprs", t);
  }
}

/**
 * Maps the positional children array onto invoke; named arguments are ignored.
 */
public static final class Factory extends NodeFactory<NNamedASTExprs> {
  public Factory() { super(); }
  @Override
  public final NNamedASTExprs invoke(final OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable) {
    return PappendNamedASTExprs.invoke(originCtx, children[0], children[1]);
  }
  @Override
  public final FunctionTypeRep getType() {
    // Declares NamedASTExprs x NamedASTExprs to NamedASTExprs, with no named parameters.
    return new FunctionTypeRep(new BaseTypeRep("silver:rewrite:NamedASTExprs"), new TypeRep[] {new BaseTypeRep("silver:rewrite:NamedASTExprs"),new BaseTypeRep("silver:rewrite:NamedASTExprs")}, new String[] {}, new TypeRep[] {});
  }
  @Override public final String toString() { return "silver:rewrite:appendNamedASTExprs"; }
}

/**
 * Single shared factory used to reach invoke through the NodeFactory interface.
 */
public static final NodeFactory<? extends NNamedASTExprs> factory = new Factory();

}
