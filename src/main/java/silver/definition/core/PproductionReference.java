/*
 * Builds and evaluates an expression node that refers to a production through a single
 * qualified-name child, carrying a location annotation. Each node stores only its child and
 * location; its attribute equations sit in static Lazy tables shared by every instance and indexed
 * by slots from Init, which initProductionAttributeDefinitions fills. The equations chain from the
 * child: the child's lookupValue gives a local type scheme, whose typerep becomes the expression's
 * type and whose contexts, after the inherited final substitution, are folded into a contexts
 * local. New nodes come from reify when reading an AST, or from Factory given child and annotation
 * arrays. The node never forwards.
 */
package silver.definition.core;

import common.BaseTypeRep;
import common.ConsCell;
import common.DecoratedNode;
import common.DecoratedTypeRep;
import common.FunctionTypeRep;
import common.Lazy;
import common.Node;
import common.NodeFactory;
import common.OriginContext;
import common.Reflection;
import common.StringCatter;
import common.Thunk;
import common.TypeRep;
import common.Util;
import common.exceptions.AnnotationReifyTraceException;
import common.exceptions.ChildReifyTraceException;
import common.exceptions.SilverError;
import common.exceptions.SilverException;
import common.exceptions.SilverInternalError;
import common.exceptions.TraceException;

import core.NOriginInfo;
import core.Pmap;
import core.reflect.NAST;

import java.util.Arrays;

import silver.definition.env.NContexts;
import silver.definition.type.NPolyType;
import silver.definition.type.NType;
import silver.definition.type.PperformContextSubstitution;

public final class PproductionReference extends NExpr {
  /**
   * Slot of the only child, shared by getChild, getChildLazy and the equations' childAsIs calls.
   */
  public static final int i_q = 0;

  public static final Class<?>[] childTypes = new Class<?>[] { DecoratedNode.class };

  /**
   * Count of locals registered in Init; it sizes occurs_local, localAttributes and
   * localInheritedAttributes alike.
   */
  public static final int num_local_attrs = Init.count_local__ON__silver_definition_core_productionReference;

  public static final String[] occurs_local = new String[PproductionReference.num_local_attrs];

  public static final Lazy[] forwardInheritedAttributes = new Lazy[NExpr.num_inh_attrs];

  public static final Lazy[] synthesizedAttributes = new Lazy[NExpr.num_syn_attrs];

  /**
   * One row per child, indexed by i_q, holding inherited equations to supply to that child.
   */
  public static final Lazy[][] childInheritedAttributes = new Lazy[1][];

  public static final Lazy[] localAttributes = new Lazy[PproductionReference.num_local_attrs];

  /**
   * Indexed first by local slot, then by the inherited slot of that local's own type; the contexts
   * local reads its env equation from here.
   */
  public static final Lazy[][] localInheritedAttributes = new Lazy[PproductionReference.num_local_attrs][];

  /**
   * Holds either an unevaluated thunk or the demanded value; getChild_q replaces the thunk with
   * its result.
   */
  private Object child_q;

  public PproductionReference(final Object p_q, final Object p_coreLocation) {
    super(p_coreLocation);
    this.child_q = p_q;
  }

  /**
   * The origin argument is not used; construction is the same as the public constructor.
   */
  public static PproductionReference rtConstruct(final NOriginInfo _origin, final Object p_q, final Object p_coreLocation) {
    return new PproductionReference(p_q, p_coreLocation);
  }

  public final DecoratedNode getChild_q() {
    // Writing the demanded value back means the thunk is evaluated at most once per node; the cast
    // fails if the child is not a decorated node.
    return (DecoratedNode) (this.child_q = Util.demand(this.child_q));
  }

  public Object getChild(final int index) {
    switch(index) {
    case i_q:
      return this.getChild_q();
    default:
      return null;
    }
  }


  /**
   * Unlike getChild, this returns the stored object without forcing it, so it may still be a
   * thunk.
   */
  public Object getChildLazy(final int index) {
    switch(index) {
    case i_q:
      return this.child_q;
    default:
      return null;
    }
  }

  public final int getNumberOfChildren() {
    return 1;
  }

  public Lazy getSynthesized(final int index) {
    return PproductionReference.synthesizedAttributes[index];
  }

  public Lazy[] getLocalInheritedAttributes(final int key) {
    return PproductionReference.localInheritedAttributes[key];
  }

  public Lazy[] getChildInheritedAttributes(final int key) {
    return PproductionReference.childInheritedAttributes[key];
  }

  public boolean hasForward() {
    return false;
  }

  /**
   * Unreachable in normal use because hasForward reports false.
   */
  public Node evalForward(final DecoratedNode context) {
    throw new SilverInternalError("Production silver:definition:core:productionReference erroneously claimed to forward");
  }

  public Lazy getForwardInheritedAttributes(final int index) {
    return PproductionReference.forwardInheritedAttributes[index];
  }

  public Lazy getLocal(final int key) {
    return PproductionReference.localAttributes[key];
  }

  public final int getNumberOfLocalAttrs() {
    return PproductionReference.num_local_attrs;
  }

  public final String getNameOfLocalAttr(final int index) {
    return PproductionReference.occurs_local[index];
  }

  public String getName() {
    return "silver:definition:core:productionReference";
  }

  /**
   * Forces the child and checks its runtime type unifies with a decorated QName; a failure is
   * rethrown with the child and production names, otherwise the node's type is always Expr.
   */
  public final TypeRep getType() {
    try {
      if(!TypeRep.unify(new DecoratedTypeRep(new BaseTypeRep("silver:definition:core:QName")), Reflection.getType(this.getChild_q())))
        throw new SilverInternalError("Unification failed.");
    } catch(final SilverException e) {
      throw new TraceException("While constructing type of child '" + "q" + "' of production '" + PproductionReference.factory.toString() + "'", e);
    }

    return new BaseTypeRep("silver:definition:core:Expr");
  }

  static void initProductionAttributeDefinitions() {

    // Unparse is the child's unparse string unchanged, so the expression prints exactly as its
    // name.
    PproductionReference.synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_definition_core_Expr] = new Lazy() {
      public final Object eval(final DecoratedNode context) {
        final OriginContext originCtx = context.originCtx;
        return (StringCatter)((DecoratedNode)(context.childAsIs(PproductionReference.i_q))).synthesized(Init.silver_langutil_unparse__ON__silver_definition_core_QName);
      }
    };
    // The type scheme is read in two steps: the child's lookupValue result, then that lookup's
    // typeScheme.
    PproductionReference.localAttributes[Init.typeScheme__ON__silver_definition_core_productionReference] = new Lazy() {
      public final Object eval(final DecoratedNode context) {
        final OriginContext originCtx = context.originCtx;
        return (NPolyType)(((DecoratedNode)(((DecoratedNode)(context.childAsIs(PproductionReference.i_q))).synthesized(Init.silver_definition_core_lookupValue__ON__silver_definition_core_QName))).synthesized(Init.silver_definition_env_typeScheme__ON__silver_definition_core_QNameLookup));
      }
    };
    // Reads typerep from the decorated typeScheme local, so the local is decorated once and shared
    // with the contexts equation.
    PproductionReference.synthesizedAttributes[Init.silver_definition_type_typerep__ON__silver_definition_core_Expr] = new Lazy() {
      public final Object eval(final DecoratedNode context) {
        final OriginContext originCtx = context.originCtx;
        return (NType)context.localDecorated(Init.typeScheme__ON__silver_definition_core_productionReference).synthesized(silver.definition.type.Init.silver_definition_type_typerep__ON__silver_definition_type_PolyType);
      }
    };
    // Each nested thunk defers work until demanded: map applies the substitution function to every
    // context of the type scheme, and foldContexts combines the resulting list into one Contexts
    // value.
    PproductionReference.localAttributes[Init.contexts__ON__silver_definition_core_productionReference] = new Lazy() {
      public final Object eval(final DecoratedNode context) {
        final OriginContext originCtx = context.originCtx;
        return ((NodeFactory<NContexts>)(silver.definition.env.Init.foldContexts.eval())).invoke(new OriginContext(context.undecorate(), null), new Object[] {
          new Thunk(new Thunk.Evaluable() {
            public final Object eval() {
              return Pmap.invoke(new OriginContext(context.undecorate(), null), new Thunk(new Thunk.Evaluable() {
                public final Object eval() {
                  // Binding argument position 1 to the inherited final substitution leaves
                  // position 0 open, so map supplies each context as that first argument.
                  return PperformContextSubstitution.factory.invokePartial(new int[] { 1 }, new Object[] {
                    context.contextInheritedLazy(silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_finalSubst__ON__silver_definition_core_Expr)
                  });
                }
              }), new Thunk(new Thunk.Evaluable() {
                public final Object eval() {
                  return (ConsCell)(context.localDecorated(Init.typeScheme__ON__silver_definition_core_productionReference)).synthesized(silver.definition.type.Init.silver_definition_type_contexts__ON__silver_definition_type_PolyType);
                }
              }));
            }
          })
        }, null);
      }
    };
    // When the contexts local is decorated, its env is this expression's inherited env.
    PproductionReference.localInheritedAttributes[Init.contexts__ON__silver_definition_core_productionReference][silver.definition.env.Init.silver_definition_env_env__ON__silver_definition_env_Contexts] = new Lazy() {
      public final Object eval(final DecoratedNode context) {
        final OriginContext originCtx = context.originCtx;
        return (DecoratedNode)(context.inherited(Init.silver_definition_env_env__ON__silver_definition_core_Expr));
      }
    };
  }

  /**
   * Checks run in order before any child is read: result type, child count, then annotation names;
   * for example two child ASTs fail with "expected 1 child(ren), but got 2."
   */
  public static PproductionReference reify(final NAST origAST, final ConsCell rules, final TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
    assert(annotationNames.length == annotationASTs.length);

    final int coreLocationIndex = 0;

    final TypeRep givenType = new BaseTypeRep("silver:definition:core:Expr");
    // Unification here may bind type variables in the requested resultType to Expr.
    if(!TypeRep.unify(resultType, givenType))
      throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:definition:core:productionReference AST.");

    if(childASTs.length != 1)
      throw new SilverError("Production silver:definition:core:productionReference expected " + "1" + " child(ren), but got " + childASTs.length + ".");

    final String[] expectedAnnotationNames = new String[] { "core:location" };
    // Arrays.equals compares length and order, so exactly one annotation named core:location is
    // accepted.
    if(!java.util.Arrays.equals(annotationNames, expectedAnnotationNames))
      throw new SilverError("Production silver:definition:core:productionReference expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");

    Object p_q = null;
    try {
      // The child is reified as a decorated QName, matching the type getType checks at run time.
      p_q = Reflection.reify(rules, new DecoratedTypeRep(new BaseTypeRep("silver:definition:core:QName")), childASTs[0]);
    } catch(final SilverException e) {
      throw new ChildReifyTraceException("silver:definition:core:productionReference", "q", 1, 0, e);
    }

    Object p_coreLocation = null;

    try {
      // The single annotation AST is read as a Location; its failures are reported by annotation
      // name instead of child position.
      p_coreLocation = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[0]);
    } catch(final SilverException e) {
      throw new AnnotationReifyTraceException("silver:definition:core:productionReference", "core:location", e);
    }

    return new PproductionReference(p_q, p_coreLocation);
  }

  /**
   * Shared factory instance; its toString also supplies the production name in getType's error
   * message.
   */
  public static final NodeFactory<NExpr> factory = new Factory();

  public static final class Factory extends NodeFactory<NExpr> {
    public final NExpr invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
      // Child and annotation are stored as given, without forcing, so a thunk child stays lazy
      // until getChild_q.
      return new PproductionReference(children[0], annotations[0]);
    }
  
    /**
     * Describes the production as a function from a decorated QName to Expr with one location
     * annotation, matching the checks in reify.
     */
    public final FunctionTypeRep getType() {
      return new FunctionTypeRep(
        new BaseTypeRep("silver:definition:core:Expr"),
        new TypeRep[] { new DecoratedTypeRep(new BaseTypeRep("silver:definition:core:QName")) },
        new String[] { "core:location" },
        new TypeRep[] { new BaseTypeRep("core:Location") }
      );
    }
  
    public final String toString() {
      return "silver:definition:core:productionReference";
    }
  }
}
