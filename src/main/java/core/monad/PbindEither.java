/*
 * Implements monadic bind for Either as a callable function node: a left passes through unchanged,
 * and the payload of a right is handed to the function child. invoke decorates a new node holding
 * the two children, then evaluates a pattern match over the decorated m child at once, following
 * its forwarding chain until it reaches a left or right production. If no case matches and nothing
 * further forwards, the result is an error node rather than a thrown exception. The Factory lets
 * the function be called through the generic NodeFactory interface and describes its polymorphic
 * type.
 */
package core.monad;

import common.Node;

import core.NEither;
import core.Perror;
import core.Pleft;
import core.Pright;

public final class PbindEither extends common.FunctionNode {

  public static final int i_m = 0;
  public static final int i_fn = 1;
  public static final Class<?>[] childTypes = { NEither.class, common.NodeFactory.class };
  public static final int num_local_attrs = Init.count_local__ON__core_monad_bindEither;
  public static final String[] occurs_local = new String[num_local_attrs];

  /**
   * Only child m gets a row, sized for Either's inherited attributes; the fn row stays null.
   */
  public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[2][];
  static {
    childInheritedAttributes[i_m] = new common.Lazy[core.NEither.num_inh_attrs];
  }
  public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];

  public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];

  private java.lang.Object child_m;
  private java.lang.Object child_fn;

  public PbindEither(final java.lang.Object c_m, final java.lang.Object c_fn) {
    super();
    this.child_m = c_m;
    this.child_fn = c_fn;
  }

  public final NEither getChild_m() {
    return (NEither)(this.child_m = common.Util.demand(this.child_m));
  }

  public final common.NodeFactory<NEither> getChild_fn() {
    // The cast is unchecked, so the factory's result type is not verified here.
    return (common.NodeFactory<NEither>)(this.child_fn = common.Util.demand(this.child_fn));
  }

  public java.lang.Object getChild(final int index) {
    switch (index) {
    case i_m: return this.getChild_m();
    case i_fn: return this.getChild_fn();
    default: return null;
    }
  }

  public java.lang.Object getChildLazy(final int index) {
    java.lang.Object result;
    switch (index) {
    case i_m: result = this.child_m; break;
    case i_fn: result = this.child_fn; break;
    default: result = null;
    }
    return result;
  }

  public final int getNumberOfChildren() {
    return 2;
  }

  public common.Lazy[] getLocalInheritedAttributes(final int key) {
    return localInheritedAttributes[key];
  }

  public common.Lazy[] getChildInheritedAttributes(final int key) {
    return childInheritedAttributes[key];
  }

  public common.Lazy getLocal(final int key) {
    return localAttributes[key];
  }

  public final int getNumberOfLocalAttrs() {
    return this.num_local_attrs;
  }

  public final java.lang.String getNameOfLocalAttr(final int index) {
    return occurs_local[index];
  }

  public java.lang.String getName() {
    return "core:monad:bindEither";
  }

  /**
   * Returns the already evaluated match result; any Throwable raised while matching, including one
   * from fn, is rethrown as a TraceException naming this function.
   */
  public static NEither invoke(final common.OriginContext originCtx
      , final java.lang.Object c_m
      , final java.lang.Object c_fn
      ) {
    try {
    // The node is decorated only to obtain a context through which both children are read during
    // the match.
    common.DecoratedNode context = (new PbindEither(c_m, c_fn)).decorate(originCtx);
    return new common.Thunk<NEither>(new common.Thunk.Evaluable<NEither>() {
      public final NEither eval() {
    // The scrutinee is the decorated m child; it is evaluated as soon as the match below starts.
    final common.Thunk<common.DecoratedNode> currMatch = new common.Thunk<common.DecoratedNode>(new common.Thunk.Evaluable<common.DecoratedNode>() {
      public final common.DecoratedNode eval() {
      return context.childDecorated(i_m);
      }
    });
    return new common.PatternLazy<common.DecoratedNode, NEither>() {
      public final NEither eval(final common.DecoratedNode context, common.DecoratedNode scrutineeIter) {
        // Walk the forwarding chain of the scrutinee until a case matches
        do {
        final common.DecoratedNode scrutinee = scrutineeIter;
      // Cases are chosen by the undecorated production's class, while payloads are read from the
      // decorated scrutinee.
      Node scrutineeNode = scrutinee.undecorate();
      // Left case: a new left is built around the same payload, e.g. left("e") gives left("e") and
      // fn is not invoked.
      if (scrutineeNode instanceof Pleft) {
        
        // The payload is read as-is and behind a thunk, so a passed-through left does not evaluate
        // it.
        final common.Thunk<java.lang.Object> leftValue__1Lazy = new common.Thunk<java.lang.Object>(new common.Thunk.Evaluable<java.lang.Object>() {
          public final java.lang.Object eval() {
          return scrutinee.childAsIs(0);
          }
        });
        return     (new common.Thunk<NEither>(new common.Thunk.Evaluable<NEither>() {
          public final NEither eval() {
        final common.Thunk<java.lang.Object> leftResult = new common.Thunk<java.lang.Object>(new common.Thunk.Evaluable<java.lang.Object>() {
          public final java.lang.Object eval() {
          return leftValue__1Lazy.eval();
          }
        });
        return new core.Pleft(leftResult)
        ;
          }
        })).eval()
        ;
      }
      // Right case: e.g. right(3) gives whatever fn returns when applied to 3.
      if (scrutineeNode instanceof Pright) {
        
        final common.Thunk<java.lang.Object> rightValue__1Lazy = new common.Thunk<java.lang.Object>(new common.Thunk.Evaluable<java.lang.Object>() {
          public final java.lang.Object eval() {
          return scrutinee.childAsIs(0);
          }
        });
        return     (new common.Thunk<NEither>(new common.Thunk.Evaluable<NEither>() {
          public final NEither eval() {
        final common.Thunk<java.lang.Object> rightResult = new common.Thunk<java.lang.Object>(new common.Thunk.Evaluable<java.lang.Object>() {
          public final java.lang.Object eval() {
          return rightValue__1Lazy.eval();
          }
        });
        // fn receives a one-element argument array holding the payload thunk, and no annotations.
        return ((common.NodeFactory<NEither>)context.childAsIs(i_fn)).invoke(originCtx
          , new java.lang.Object[] { rightResult }
          , null
        )
        ;
          }
        })).eval()
        ;
      }
      // With no case matched and no forward left to try, the error node becomes the function's
      // result.
      if (!scrutineeIter.undecorate().hasForward()) return (NEither) Perror.invoke(originCtx, new common.StringCatter("Error: pattern match failed at " + "core:monad Either.sv:8:9" + "\n"))
        ;
      // A forwarding production is replaced by what it forwards to, and both cases are tried
      // again.
      scrutineeIter = scrutineeIter.forward();
        } while (true);
      }
    }.eval(context, currMatch.eval())
      ;
      }
    }).eval();
    } catch (Throwable t) {
  throw new common.exceptions.TraceException("Error while evaluating function core:monad:bindEither", t);
}

  }

  public static final common.NodeFactory<? extends NEither> factory = new Factory();

  public static final class Factory extends common.NodeFactory<NEither> {
    public Factory() {
      super();
    }

    public final NEither invoke(final common.OriginContext originCtx, final java.lang.Object[] children, final java.lang.Object[] annotations) {
      // Children are passed by position, m first; annotations are not used.
      return PbindEither.invoke(originCtx
        , children[0]
        , children[1]
      );
    }

    /**
     * Describes Either a b and a function from b to Either a c as parameters with Either a c as
     * the result, the same a shared by all three; each call creates new type variables.
     */
    public final common.FunctionTypeRep getType() {
      final common.VarTypeRep freshTypeVar_534 = new common.VarTypeRep();
      final common.VarTypeRep freshTypeVar_561 = new common.VarTypeRep();
      final common.VarTypeRep freshTypeVar_535 = new common.VarTypeRep();
      return new common.FunctionTypeRep(new common.AppTypeRep(new common.AppTypeRep(new common.BaseTypeRep("core:Either"), freshTypeVar_534), freshTypeVar_561)
        , new common.TypeRep[] {new common.AppTypeRep(new common.AppTypeRep(new common.BaseTypeRep("core:Either"), freshTypeVar_534), freshTypeVar_535), new common.FunctionTypeRep(new common.AppTypeRep(new common.AppTypeRep(new common.BaseTypeRep("core:Either"), freshTypeVar_534), freshTypeVar_561), new common.TypeRep[] {freshTypeVar_535}, new java.lang.String[] { }, new common.TypeRep[] { })}
        , new String[] { }
        , new common.TypeRep[] { }
      );
    }

    public final java.lang.String toString() {
      return "core:monad:bindEither";
    }
  }

}

/* vim: set tabstop=2 shiftwidth=2 expandtab : */
