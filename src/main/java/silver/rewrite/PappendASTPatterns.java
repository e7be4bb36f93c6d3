/*
 * Concatenates two ASTPatterns lists by the same lazy scheme as the other append functions. invoke
 * decorates a PappendASTPatterns node holding both arguments and matches its first child. A cons
 * cell becomes a new cons with the same head and a tail that calls invoke again only when read. A
 * nil cell returns the second list as its undecorated node. Other shapes are followed through
 * their forwards until one of these cases matches or the match fails.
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

public final class PappendASTPatterns extends FunctionNode {

public static final int i_a = 0;
public static final int i_b = 1;
public static final Class<?> [] childTypes = {NASTPatterns.class,NASTPatterns.class};

/**
 * All three local-attribute arrays are sized from this Init count, so a local's name and slots
 * share one index.
 */
public static final int num_local_attrs = Init.count_local__ON__silver_rewrite_appendASTPatterns;
public static final String [] occurs_local = new String [num_local_attrs];
/**
 * Two rows, one for each child position; each gets NASTPatterns.num_inh_attrs slots in the static
 * block.
 */
public static final Lazy [][] childInheritedAttributes = new Lazy [2][];
public static final Lazy [] localAttributes = new Lazy [num_local_attrs];
public static final Lazy [][] localInheritedAttributes = new Lazy [num_local_attrs][];

  static {
    childInheritedAttributes[i_a] = new Lazy[NASTPatterns.num_inh_attrs];
    childInheritedAttributes[i_b] = new Lazy[NASTPatterns.num_inh_attrs];
  }

  /**
   * Holds the argument as passed, possibly unevaluated, until getChild_a stores its demanded form.
   */
  private Object child_a;
  private Object child_b;


public PappendASTPatterns(final Object  c_a, final Object  c_b) {
  this.child_a = c_a;
  this.child_b = c_b;
}

/**
 * Caches the demanded value in the field, so the child is demanded once per node.
 */
public final NASTPatterns getChild_a() {
  return (NASTPatterns) (child_a = Util.demand(child_a));
}

public final NASTPatterns getChild_b() {
  return (NASTPatterns) (child_b = Util.demand(child_b));
}

/**
 * Forcing accessor keyed by i_a and i_b; any other index gives null.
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
 * Non-forcing counterpart of getChild, returning whatever the field currently holds.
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
  return PappendASTPatterns.num_local_attrs;
}

public final String getNameOfLocalAttr(final int index) {
  return PappendASTPatterns.occurs_local[index];
}

public String getName() {
  return "silver:rewrite:appendASTPatterns";
}

public static NASTPatterns invoke(final OriginContext originCtx, final Object c_a, final Object c_b) {
  try {
    // The decorated node is the context through which the match reaches both arguments.
    final DecoratedNode context = new PappendASTPatterns(c_a, c_b).decorate(originCtx);
    return (NASTPatterns) new Thunk(new Thunk.Evaluable() {
      public final NASTPatterns eval() {
        // The first list is decorated lazily and becomes the starting scrutinee.
        final Thunk<DecoratedNode> currMatch = new Thunk(new Thunk.Evaluable() {
      public final DecoratedNode eval() {
        return context.childDecorated(i_a);
      }
    });
        return new PatternLazy<DecoratedNode,NASTPatterns>() {
  public final NASTPatterns eval(final DecoratedNode context, DecoratedNode scrutineeIter) {
    // Each pass tests cons, then nil; otherwise it steps to the forward and repeats.
    while(true) {
      final DecoratedNode scrutinee = scrutineeIter;
      final Node scrutineeNode = scrutinee.undecorate();
      if (scrutineeNode instanceof PconsASTPattern) {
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
        return (NASTPatterns) new Thunk(new Thunk.Evaluable() {
      public final NASTPatterns eval() {
        final Thunk<DecoratedNode> tail = new Thunk(new Thunk.Evaluable() {
      public final DecoratedNode eval() {
        return scrutTail.eval();
      }
    });
        return (NASTPatterns) new Thunk(new Thunk.Evaluable() {
      public final NASTPatterns eval() {
        final Thunk<DecoratedNode> head = new Thunk(new Thunk.Evaluable() {
      public final DecoratedNode eval() {
        return scrutHead.eval();
      }
    });
        // Only the head is taken now; the rest of the result is a pending invoke on the tail and
        // the untouched second list. Example: [p] appended to [q, r] gives cons(p, pending
        // append([], [q, r])), and forcing the tail returns [q, r].
        return new PconsASTPattern(Thunk.transformUndecorate(head),new Thunk(new Thunk.Evaluable() {
      public final Object eval() {
        return PappendASTPatterns.invoke(originCtx, Thunk.transformUndecorate(tail),Thunk.transformUndecorate(context.childDecoratedLazy(i_b)));
      }
    }));
      }
    }).eval();
      }
    }).eval();
      } else {
        if (scrutineeNode instanceof PnilASTPattern) {
          // Reaching nil ends the recursion; the second list is returned without being traversed.
          return (NASTPatterns) context.childDecorated(i_b).undecorate();
        } else {
          // A node that is neither cons nor nil and has no forward cannot be matched, so Perror
          // reports it.
          if (!scrutineeIter.undecorate().hasForward()) {
            return (NASTPatterns) Perror.invoke(originCtx, new StringCatter("Error: pattern match failed at silver:rewrite ASTPattern.sv:165:4\n"));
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
    // Wraps every Throwable from evaluation with this function's name.
    throw new TraceException("Error while evaluating function silver:rewrite:appendASTPatterns", t);
  }
}

/**
 * Generic entry point that maps children[0] and children[1] onto invoke and ignores named
 * arguments.
 */
public static final class Factory extends NodeFactory<NASTPatterns> {
  public Factory() { super(); }
  @Override
  public final NASTPatterns invoke(final OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable) {
    return PappendASTPatterns.invoke(originCtx, children[0], children[1]);
  }
  @Override
  public final FunctionTypeRep getType() {
    // Type is ASTPatterns x ASTPatterns to ASTPatterns, with no named parameters.
    return new FunctionTypeRep(new BaseTypeRep("silver:rewrite:ASTPatterns"), new TypeRep[] {new BaseTypeRep("silver:rewrite:ASTPatterns"),new BaseTypeRep("silver:rewrite:ASTPatterns")}, new String[] {}, new TypeRep[] {});
  }
  @Override public final String toString() { return "silver:rewrite:appendASTPatterns"; }
}

/**
 * Shared factory instance through which callers can reach invoke generically.
 */
public static final NodeFactory<? extends NASTPatterns> factory = new Factory();

}
