/*
 * Decides whether a type tree contains a skolem type, returning a Boolean. invoke wraps its
 * argument in a one-child PcontainsSkolem node, decorates it, and matches the decorated child
 * against the application, decorated, function and skolem type constructors. It recurses through
 * invoke on every subterm and follows forwards for anything else. The static factory lets the same
 * check be mapped over lists of parameter types. The node-level overrides expose the single child
 * and the shared static attribute tables to the decoration machinery.
 */
package silver.analysis.typechecking.core;

import common.BaseTypeRep;
import common.DecoratedNode;
import common.FunctionNode;
import common.FunctionTypeRep;
import common.Lazy;
import common.Node;
import common.NodeFactory;
import common.PatternLazy;
import common.Thunk;
import common.TypeRep;
import common.Util;

import core.Pany;
import core.Perror;
import core.Pmap;

import silver.definition.type.NNamedArgType;
import silver.definition.type.NType;

public final class PcontainsSkolem extends FunctionNode {

  public static final int i_ty = 0;
  public static final Class<?>[] childTypes = { NType.class };

  /**
   * Local attribute tables are sized by a count held in Init, and being static the three arrays
   * are shared by every instance of this node.
   */
  public static final int num_local_attrs = Init.count_local__ON__silver_analysis_typechecking_core_containsSkolem;
  public static final String[] occurs_local = new String[num_local_attrs];
  public static final Lazy[][] childInheritedAttributes = new Lazy[1][];
  public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
  public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
  static {
    // Only child slot 0 exists, so its inherited-attribute table is sized to the number of
    // inherited attributes NType declares; its entries start out null.
    childInheritedAttributes[i_ty] = new Lazy[NType.num_inh_attrs];
  }


  /**
   * The child may be a thunk or an already computed NType; nothing is forced at construction.
   */
  public PcontainsSkolem(Object c_ty) {
    super();
    this.child_ty = c_ty;
  }

  private Object child_ty;
  public final NType getChild_ty() {
    // Forces the child on first access and stores the result back in child_ty, so later calls and
    // getChildLazy see the demanded value rather than the original thunk.
    return (NType) (child_ty = Util.demand(child_ty));
  }

  @Override
  public Object getChild(final int i) {
    switch (i) {
    case i_ty: return getChild_ty();
    // Any index other than 0 yields null rather than throwing.
    default: return null;
  }
}

  @Override
  public Object getChildLazy(final int i) {
    switch (i) {
    // Returns the stored value without forcing it, which is still the thunk until getChild_ty has
    // run.
    case i_ty: return child_ty;
    default: return null;
    }
  }

  @Override
  @SuppressWarnings("unchecked")
  public final int getNumberOfChildren() {
    return 1;
  }

  @Override
  public Lazy[] getLocalInheritedAttributes(final int i) {
    // Indexes the static tables directly, so an index outside 0 to num_local_attrs minus one
    // throws ArrayIndexOutOfBoundsException.
    return localInheritedAttributes[i];
  }

  @Override
  public Lazy[] getChildInheritedAttributes(final int i) {
    return childInheritedAttributes[i];
  }

  @Override
  public Lazy getLocal(final int i) {
    return localAttributes[i];
  }

  @Override
  public final int getNumberOfLocalAttrs() {
    return num_local_attrs;
  }

  @Override
  public final String getNameOfLocalAttr(final int i) {
    return occurs_local[i];
  }

  @Override
  public String getName() {
    return "silver:analysis:typechecking:core:containsSkolem";
  }

  public static Boolean invoke(final common.OriginContext originCtx, final Object c_ty) {
    try {
      // Decorating with the caller's origin context gives the pattern match a DecoratedNode whose
      // child 0 is the type under test.
      final DecoratedNode context = (new PcontainsSkolem(c_ty)).decorate(originCtx);
      return (Boolean) new common.Thunk<Boolean>(new common.Thunk.Evaluable<Boolean>() { public final Boolean eval() {
        // The error thunk is built but never forced; a failed match yields false.
        final Thunk<Boolean> fail = new common.Thunk<Boolean>(new common.Thunk.Evaluable<Boolean>() { public final Boolean eval() {
           return new common.Thunk<Boolean>(new common.Thunk.Evaluable<Boolean>() { public final Boolean eval() {
           new common.Thunk<Boolean>(new common.Thunk.Evaluable<Boolean>() { public final Boolean eval() {
           return (Boolean)Perror.invoke(originCtx, new common.StringCatter("Error: pattern match failed at silver:analysis:typechecking:core BuiltInFunctions.sv:49:9\n"));
          }});

          return false;
          }}).eval();
          }});

        return (Boolean) new common.Thunk<Boolean>(new common.Thunk.Evaluable<Boolean>() { public final Boolean eval() {
          // The child is decorated lazily, only when the matcher below first evaluates currMatch.
          final Thunk<DecoratedNode> currMatch = new common.Thunk<DecoratedNode>(new common.Thunk.Evaluable<DecoratedNode>() { public final DecoratedNode eval() {
            return context.childDecorated(i_ty);
          }});

          // Each pass checks the four constructors in order and returns on the first hit; the loop
          // repeats only after the scrutinee is replaced by its forward.
          return new PatternLazy<DecoratedNode, Boolean>() { @SuppressWarnings("fallthrough") public final Boolean eval(DecoratedNode context, DecoratedNode scrutineeIter) { while(true) {
            final DecoratedNode scrutinee = scrutineeIter;
            final Node scrutineeNode = scrutinee.undecorate();

            if (scrutineeNode instanceof silver.definition.type.PappType) {
              final Thunk<DecoratedNode> cSource = new common.Thunk<DecoratedNode>(new common.Thunk.Evaluable<DecoratedNode>() { public final DecoratedNode eval() {
                return scrutinee.childDecorated(0);
              }});


              final Thunk<DecoratedNode> aSource = new common.Thunk<DecoratedNode>(new common.Thunk.Evaluable<DecoratedNode>() { public final DecoratedNode eval() {
                return scrutinee.childDecorated(1);
              }});


              return (Boolean) new common.Thunk<Boolean>(new common.Thunk.Evaluable<Boolean>() { public final Boolean eval() {
                final Thunk<DecoratedNode> a = new common.Thunk<DecoratedNode>(new common.Thunk.Evaluable<DecoratedNode>() { public final DecoratedNode eval() {
                  return aSource.eval();
                }});

                return (Boolean) new common.Thunk<Boolean>(new common.Thunk.Evaluable<Boolean>() { public final Boolean eval() {
                  final Thunk<DecoratedNode> c = new common.Thunk<DecoratedNode>(new common.Thunk.Evaluable<DecoratedNode>() { public final DecoratedNode eval() {
                    return cSource.eval();
                  }});

                  // Short-circuit or: child 0 is checked first, and child 1 is never inspected if
                  // child 0 already contains a skolem. For an application whose child 0 is a
                  // skolem, the first invoke returns true and the second never runs.
                  return (((Boolean)PcontainsSkolem.invoke(originCtx, common.Thunk.<DecoratedNode> transformUndecorate(c))) || ((Boolean)PcontainsSkolem.invoke(originCtx, common.Thunk.<DecoratedNode> transformUndecorate(a))));
                }}).eval();
              }}).eval();
            }
            if (scrutineeNode instanceof silver.definition.type.PdecoratedType) {
              final Thunk<DecoratedNode> tySource = new common.Thunk<DecoratedNode>(new common.Thunk.Evaluable<DecoratedNode>() { public final DecoratedNode eval() {
                return scrutinee.childDecorated(0);
              }});


              return (Boolean) new common.Thunk<Boolean>(new common.Thunk.Evaluable<Boolean>() { public final Boolean eval() {
                final Thunk<DecoratedNode> ty = new common.Thunk<DecoratedNode>(new common.Thunk.Evaluable<DecoratedNode>() { public final DecoratedNode eval() {
                  return tySource.eval();
                }});

                // A decorated type contains a skolem exactly when its wrapped type does.
                return ((Boolean)PcontainsSkolem.invoke(originCtx, common.Thunk.<DecoratedNode> transformUndecorate(ty)));
              }}).eval();
            }
            if (scrutineeNode instanceof silver.definition.type.PfunctionType) {
              final Thunk<DecoratedNode> outSource = new common.Thunk<DecoratedNode>(new common.Thunk.Evaluable<DecoratedNode>() { public final DecoratedNode eval() {
                return scrutinee.childDecorated(0);
              }});


              final Thunk<common.ConsCell> paramsSource = new common.Thunk<common.ConsCell>(new common.Thunk.Evaluable<common.ConsCell>() { public final common.ConsCell eval() {
                return (common.ConsCell) scrutinee.childAsIs(1);
              }});


              final Thunk<common.ConsCell> namedParamsSource = new common.Thunk<common.ConsCell>(new common.Thunk.Evaluable<common.ConsCell>() { public final common.ConsCell eval() {
                return (common.ConsCell) scrutinee.childAsIs(2);
              }});


              return (Boolean) new common.Thunk<Boolean>(new common.Thunk.Evaluable<Boolean>() { public final Boolean eval() {
                final Thunk<common.ConsCell> namedParams = new common.Thunk<common.ConsCell>(new common.Thunk.Evaluable<common.ConsCell>() { public final common.ConsCell eval() {
                  return namedParamsSource.eval();
                }});

                return (Boolean) new common.Thunk<Boolean>(new common.Thunk.Evaluable<Boolean>() { public final Boolean eval() {
                  final Thunk<common.ConsCell> params = new common.Thunk<common.ConsCell>(new common.Thunk.Evaluable<common.ConsCell>() { public final common.ConsCell eval() {
                    return paramsSource.eval();
                  }});

                  return (Boolean) new common.Thunk<Boolean>(new common.Thunk.Evaluable<Boolean>() { public final Boolean eval() {
                    final Thunk<DecoratedNode> out = new common.Thunk<DecoratedNode>(new common.Thunk.Evaluable<DecoratedNode>() { public final DecoratedNode eval() {
                      return outSource.eval();
                    }});

                    // Checks the result type first, then every positional parameter, then the
                    // named parameters, and each step runs only if the earlier ones gave false.
                    // Positional parameters are checked by mapping this function's own factory
                    // over the list and asking any whether some element is true.
                    return (((Boolean)PcontainsSkolem.invoke(originCtx, common.Thunk.<DecoratedNode> transformUndecorate(out))) || (((Boolean)Pany.invoke(originCtx, new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() { public final Object eval() {
                      return Pmap.invoke(originCtx, factory, params);
                    }}))) || ((Boolean)Pany.invoke(originCtx, new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() { public final Object eval() {
                      return Pmap.invoke(originCtx, new common.NodeFactory<Boolean>() {
                        public final Boolean invoke(final common.OriginContext originCtx0, final Object[] args, final Object[] namedArgs) {
                          final Object arg = args[0];

                          return ((Boolean)PcontainsSkolem.invoke(originCtx0, new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() { public final Object eval() {
                            // Each named argument is decorated with this function's context as
                            // parent and no inherited attributes, and only its argType synthesized
                            // attribute is checked.
                            return (NType) ((NNamedArgType) Util.<Object>demand(arg)).decorate(context, (common.Lazy[])null).synthesized(silver.definition.type.Init.silver_definition_type_argType__ON__silver_definition_type_NamedArgType);
                          }})));
                        }
                        public final common.FunctionTypeRep getType() { return new common.FunctionTypeRep(new common.BaseTypeRep("Boolean"),new common.TypeRep[]{new common.BaseTypeRep("silver:definition:type:NamedArgType")},new String[]{},new common.TypeRep[]{});}
                        public final String toString() { return "lambda at silver:analysis:typechecking:core:BuiltInFunctions.sv:53:121"; }},namedParams);
                    }})))));
                  }}).eval();
                }}).eval();
              }}).eval();
            }
            // A skolem is the base case: the thunk for its child is built but not evaluated, and
            // true is returned whatever that child holds.
            if (scrutineeNode instanceof silver.definition.type.PskolemType) {
              new common.Thunk<DecoratedNode>(new common.Thunk.Evaluable<DecoratedNode>() { public final DecoratedNode eval() {
                return scrutinee.childDecorated(0);
              }});

              return (Boolean) true;
            }
            // Anything else that forwards is retried as its forward tree, so a type that forwards
            // to a function type is handled as a function type. A node with no forward ends the
            // match through fail.
            if (scrutineeIter.undecorate().hasForward()) { scrutineeIter = scrutineeIter.forward(); } else {
              return fail.eval();
            }
          }}

          }.eval(context, currMatch.eval());
        }}).eval();
      }}).eval();
    } catch (Throwable t) {
      // Each invoke has its own catch, so a failure deep in the recursion is wrapped once per
      // level on the way out, giving nested TraceException layers.
      throw new common.exceptions.TraceException("Error while evaluating function silver:analysis:typechecking:core:containsSkolem", t);
    }
  }
  /**
   * Shared instance used above to map the check over positional parameter lists.
   */
  public static final NodeFactory<? extends Boolean> factory = new Factory();

  public static final class Factory extends NodeFactory<Boolean> {
    public Factory() {}
    public final Boolean invoke(common.OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable) {
      // Only the first positional child is used; the named argument array is ignored.
      return PcontainsSkolem.invoke(originCtx, children[0]);
    }
    /**
     * Reports the signature as one Type argument returning Boolean, with no named parameters.
     */
    public final FunctionTypeRep getType() { return new FunctionTypeRep(new BaseTypeRep("Boolean"),new TypeRep[]{new BaseTypeRep("silver:definition:type:Type")},new String[]{},new TypeRep[]{});}
    public String toString() { return "silver:analysis:typechecking:core:containsSkolem"; }
  }

}
