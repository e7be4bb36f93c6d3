/*
 * Builds the environment's declaration record for an inherited attribute whose type is generalised
 * over a list of type variables. It holds three children: a name string, a list of type variables
 * and a type. It also passes source-grammar and source-location annotations to the NDclInfo
 * superclass. Children stay unevaluated until a getChild_ accessor forces them and stores the
 * result back. Attribute equations live in static tables shared by every instance and filled in by
 * initProductionAttributeDefinitions. Instances come from the constructor, rtConstruct, the
 * Factory, or reify, which rebuilds one from an AST after checking its shape.
 */
package silver.extension.implicit_monads;

import common.AppTypeRep;
import common.BaseTypeRep;
import common.ConsCell;
import common.DecoratedNode;
import common.FunctionTypeRep;
import common.Lazy;
import common.Node;
import common.NodeFactory;
import common.Reflection;
import common.StringCatter;
import common.Thunk;
import common.TypeRep;
import common.Util;
import common.exceptions.SilverException;
import common.exceptions.SilverInternalError;
import common.exceptions.TraceException;

import core.NList;
import core.NOriginInfo;
import core.reflect.NAST;

import java.util.Arrays;

import silver.definition.env.NDclInfo;
import silver.definition.type.NType;
import silver.definition.type.PpolyType;

public final class PrestrictedInhDcl extends NDclInfo {
  /**
   * Child positions used by getChild, getChildLazy and the attribute equations. They must agree
   * with the order in childTypes, in the Factory's children array and in reify's childASTs.
   */
  public static final int i_fn = 0;
  public static final int i_bound = 1;
  public static final int i_ty = 2;
  public static final Class<?> [] childTypes = {StringCatter.class, NList.class, NType.class};

  /**
   * Count of production-local attributes, taken from the grammar's Init class. It sizes
   * occurs_local, localAttributes and localInheritedAttributes below.
   */
  public static final int num_local_attrs = Init.count_local__ON__silver_extension_implicit_monads_restrictedInhDcl;
  public static final String[] occurs_local = new String[num_local_attrs];
  /**
   * These tables are static, so every PrestrictedInhDcl instance shares the same equations rather
   * than carrying its own.
   */
  public static final Lazy[] forwardInheritedAttributes = new Lazy[NDclInfo.num_inh_attrs];
  public static final Lazy[] synthesizedAttributes = new Lazy[NDclInfo.num_syn_attrs];
  /**
   * One slot per child. Only the ty slot gets an inner table, in the static block, so lookups for
   * fn or bound return null.
   */
  public static final Lazy[][] childInheritedAttributes = new Lazy[3][];
  public static final Lazy[] localAttributes = new Lazy[PrestrictedInhDcl.num_local_attrs];
  public static final Lazy[][] localInheritedAttributes = new Lazy[PrestrictedInhDcl.num_local_attrs][];
  static {
    childInheritedAttributes[i_ty] = new Lazy[NType.num_inh_attrs];
  
  }

  /**
   * Each child field holds either a pending thunk or the already-forced value, depending on
   * whether a getter has run yet.
   */
  private Object child_fn;
  private Object child_bound;
  private Object child_ty;

  public PrestrictedInhDcl(final Object ch_fn, final Object ch_bound, final Object ch_ty, final Object ch_sourceGrammar, final Object ch_sourceLocation){
    super(ch_sourceGrammar, ch_sourceLocation);
    this.child_fn = ch_fn;
    this.child_bound = ch_bound;
    this.child_ty = ch_ty;
  }  
  /**
   * The origin information is accepted but not used; the result is the same as calling the
   * constructor directly.
   */
  public static PrestrictedInhDcl rtConstruct(final NOriginInfo originData, final Object ch_fn, final Object ch_bound, final Object ch_ty, final Object ch_sourceGrammar, final Object ch_sourceLocation) {
    return new PrestrictedInhDcl(ch_fn, ch_bound, ch_ty, ch_sourceGrammar, ch_sourceLocation);
  }

  public final StringCatter getChild_fn() {
    // Assigning the demanded value back to the field means later calls hand Util.demand the forced
    // value instead of the original thunk. The cast assumes the forced child is a StringCatter.
    return (StringCatter) (child_fn = Util.demand(child_fn));
  }
  public final ConsCell getChild_bound() {
    return (ConsCell) (child_bound = Util.demand(child_bound));
  }
  public final NType getChild_ty() {
    return (NType) (child_ty = Util.demand(child_ty));
  }
  /**
   * Forces the requested child. An index outside 0 to 2 returns null rather than throwing.
   */
  public Object getChild(final int index) {
    switch(index) {
          case i_fn:
        return getChild_fn();
          case i_bound:
        return getChild_bound();
          case i_ty:
        return getChild_ty();
        default:
          return null;
    }
  }
  /**
   * Returns the raw field without forcing it. The caller may therefore get a thunk before the
   * first getChild call and the forced value after it.
   */
  public Object getChildLazy(final int index) {
    switch(index) {
          case i_fn:
        return child_fn;
          case i_bound:
        return child_bound;
          case i_ty:
        return child_ty;
        default:
          return null;
    }
  }
  public final int getNumberOfChildren() {
    return 3;
  }

  public Lazy getSynthesized(final int index) {
    return synthesizedAttributes[index];
  }
  public Lazy[] getLocalInheritedAttributes(int key) {
    return localInheritedAttributes[key];
  }
  public Lazy[] getChildInheritedAttributes(int key) {
    return childInheritedAttributes[key];
  }

  /**
   * The production never forwards, so evalForward below is reached only if a caller ignores this
   * answer, and it then throws.
   */
  public boolean hasForward() {
    return false;
  }
  public Node evalForward(final DecoratedNode context) {
    throw new SilverInternalError("Production silver:extension:implicit_monads:restrictedInhDcl erroneously claimed to forward");
  }
  public Lazy getForwardInheritedAttributes(final int index) {
    return forwardInheritedAttributes[index];
  }

  public Lazy getLocal(final int index) {
    return localAttributes[index];
  }
  public final int getNumberOfLocalAttrs() {
    return num_local_attrs;
  }
  public final String getNameOfLocalAttr(final int index) {
    return occurs_local[index];
  }

  public String getName() {
    return "silver:extension:implicit_monads:restrictedInhDcl";
  }
  /**
   * Checks each child's runtime type against its declared type by unification, forcing all three
   * children in the process. Any unification failure or SilverException is rethrown as a
   * TraceException that names the offending child.
   */
  public final TypeRep getType() {
    try {
      if(!TypeRep.unify(new BaseTypeRep("String"), Reflection.getType(getChild_fn()))) {
        throw new SilverInternalError("Unification failed.");
      }
    } catch(SilverException e) {
      throw new TraceException("While constructing type of child 'fn' of production 'silver:extension:implicit_monads:restrictedInhDcl'", e);
    }
    try {
      // bound must unify with a list of TyVar. For example, a child built as a list of type
      // variables passes, while a list of Type fails here.
      if(!TypeRep.unify(new AppTypeRep(new BaseTypeRep("[]"), new BaseTypeRep("silver:definition:type:TyVar")), Reflection.getType(getChild_bound()))) {
        throw new SilverInternalError("Unification failed.");
      }
    } catch(SilverException e) {
      throw new TraceException("While constructing type of child 'bound' of production 'silver:extension:implicit_monads:restrictedInhDcl'", e);
    }
    try {
      if(!TypeRep.unify(new BaseTypeRep("silver:definition:type:Type"), Reflection.getType(getChild_ty()))) {
        throw new SilverInternalError("Unification failed.");
      }
    } catch(SilverException e) {
      throw new TraceException("While constructing type of child 'ty' of production 'silver:extension:implicit_monads:restrictedInhDcl'", e);
    }
    // The production's own type is DclInfo, whatever the children unify to.
    return new BaseTypeRep("silver:definition:env:DclInfo");
  }

  /**
   * Installs the synthesized-attribute equations into the shared synthesizedAttributes table,
   * indexed by slots defined in the grammars' Init classes. Until it runs, those slots are null.
   */
  static void initProductionAttributeDefinitions() {
    // The attribute-definition dispatcher is a partial application of the
    // PrestrictedInhAttributeDef factory; the decorated context is not consulted.
    synthesizedAttributes[silver.definition.core.Init.silver_definition_core_attrDefDispatcher__ON__silver_definition_env_DclInfo] = new Lazy() {
      public final Object eval(final DecoratedNode context) {
        common.OriginContext originCtx = context.originCtx;
        return silver.extension.implicit_monads.PrestrictedInhAttributeDef.factory.invokeNamedPartial(
          new int[] {0},
          null, null
        );
      }
    };
    // Decorated access uses the same inherited-attribute handler that PinhDecoratedAccessHandler
    // supplies.
    synthesizedAttributes[silver.definition.core.Init.silver_definition_core_decoratedAccessHandler__ON__silver_definition_env_DclInfo] = new Lazy() {
      public final Object eval(final DecoratedNode context) {
        common.OriginContext originCtx = context.originCtx;
        return silver.definition.core.PinhDecoratedAccessHandler.factory.invokeNamedPartial(
          new int[] {0},
          null, null
        );
      }
    };
    synthesizedAttributes[silver.definition.core.Init.silver_definition_core_undecoratedAccessHandler__ON__silver_definition_env_DclInfo] = new Lazy() {
      public final Object eval(final DecoratedNode context) {
        common.OriginContext originCtx = context.originCtx;
        // Undecorated access wraps the inherited decorated-access handler, deferred in a Thunk,
        // inside PaccessBounceDecorate. The inner handler is built only if that thunk is forced.
        return silver.definition.core.PaccessBounceDecorate.factory.invokePartial(
          new int[] {0},
          new Object[] {new Thunk(new Thunk.Evaluable() {
              public final Object eval() {
                return silver.definition.core.PinhDecoratedAccessHandler.factory.invokeNamedPartial(
                  new int[] {0},
                  null, null
                );
              }
          })}
        );
      }
    };
    synthesizedAttributes[silver.definition.core.Init.silver_definition_core_attributionDispatcher__ON__silver_definition_env_DclInfo] = new Lazy() {
      public final Object eval(final DecoratedNode context) {
        common.OriginContext originCtx = context.originCtx;
        return silver.definition.core.PdefaultAttributionDcl.factory.invokeNamedPartial(
          new int[] {0},
          null, null
        );
      }
    };
    synthesizedAttributes[silver.definition.env.Init.silver_definition_env_fullName__ON__silver_definition_env_DclInfo] = new Lazy() {
      public final Object eval(final DecoratedNode context) {
        common.OriginContext originCtx = context.originCtx;
        // The full name is the fn child taken as is, with no prefixing or qualification.
        return (StringCatter)context.childAsIs(i_fn);
      }
    };
    synthesizedAttributes[silver.definition.env.Init.silver_definition_env_typeScheme__ON__silver_definition_env_DclInfo] = new Lazy() {
      public final Object eval(final DecoratedNode context) {
        common.OriginContext originCtx = context.originCtx;
        // The type scheme is a polymorphic type quantified over the bound list, which is passed
        // lazily, around the ty child with its decoration stripped.
        return new PpolyType(context.childAsIsLazy(i_bound),Thunk.transformUndecorate(context.childDecoratedLazy(i_ty)));
      }
    };
    synthesizedAttributes[silver.definition.env.Init.silver_definition_env_isSynthesized__ON__silver_definition_env_DclInfo] = new Lazy() {
      public final Object eval(final DecoratedNode context) {
        common.OriginContext originCtx = context.originCtx;
        // Fixed answers: this declaration reports itself as inherited and not synthesized.
        return false;
      }
    };
    synthesizedAttributes[silver.definition.env.Init.silver_definition_env_isInherited__ON__silver_definition_env_DclInfo] = new Lazy() {
      public final Object eval(final DecoratedNode context) {
        common.OriginContext originCtx = context.originCtx;
        return true;
      }
    };
  }

  public static final NodeFactory<NDclInfo> factory = new Factory();

  public static final class Factory extends NodeFactory<NDclInfo> {
    public Factory() {}
    public final NDclInfo invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
      // Children arrive in the order fn, bound, ty. Annotations arrive as sourceGrammar then
      // sourceLocation, matching the names listed in getType.
      return new PrestrictedInhDcl(children[0], children[1], children[2], annotations[0], annotations[1]);
    }
    /**
     * Describes the constructor signature: three positional children and two named annotations,
     * producing a DclInfo.
     */
    public final FunctionTypeRep getType() {
      return new FunctionTypeRep(
        new BaseTypeRep("silver:definition:env:DclInfo"),
        new TypeRep[] {new BaseTypeRep("String"),new AppTypeRep(new BaseTypeRep("[]"), new BaseTypeRep("silver:definition:type:TyVar")),new BaseTypeRep("silver:definition:type:Type")},
        new String[] {"silver:definition:env:sourceGrammar","silver:definition:env:sourceLocation"},
        new TypeRep[] {new BaseTypeRep("String"),new BaseTypeRep("core:Location")}
      );
    }
    public final String toString() {
      return "silver:extension:implicit_monads:restrictedInhDcl";
    }
  }

  /**
   * Rebuilds a node from an AST. It first rejects a mismatched result type, a child count other
   * than 3, or annotation names not exactly equal to the expected pair. It then reifies each child
   * and annotation against its declared type.
   */
  public static PrestrictedInhDcl reify(final NAST origAST, final common.ConsCell rules, final TypeRep resultType,
                                          final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
    assert(annotationNames.length == annotationASTs.length);
    final int ANNOTATION_sourceGrammar = 0;
    final int ANNOTATION_sourceLocation = 1;
    final TypeRep givenType = new BaseTypeRep("silver:definition:env:DclInfo");
    if(!common.TypeRep.unify(resultType, givenType))
      throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() +
                                                ", but found " + givenType.toString() + " production " + "silver:extension:implicit_monads:restrictedInhDcl" + " AST.");
    if(childASTs.length != 3)
      throw new common.exceptions.SilverError("Production " + "silver:extension:implicit_monads:restrictedInhDcl" + " expected " + 3 + " child(ren), but got " + childASTs.length + '.');
    final String[] expectedAnnotationNames = new String[]{"silver:definition:env:sourceGrammar", "silver:definition:env:sourceLocation"};
    // Arrays.equals is order-sensitive, so the two annotations must appear as sourceGrammar then
    // sourceLocation.
    if(!Arrays.equals(annotationNames, expectedAnnotationNames))
      throw new common.exceptions.SilverError("Production " + "silver:extension:implicit_monads:restrictedInhDcl" + " expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + '.');
    Object ch_fn = null;
    try {
      // A reification failure is wrapped with the production name, the child name, the child count
      // 3 and the failing index, here 0.
      ch_fn = Reflection.reify(rules, new BaseTypeRep("String"), childASTs[0]);
    } catch(common.exceptions.SilverException e) {
      throw new common.exceptions.ChildReifyTraceException("silver:extension:implicit_monads:restrictedInhDcl", "fn", 3, 0, e);
    }
    Object ch_bound = null;
    try {
      ch_bound = Reflection.reify(rules, new AppTypeRep(new BaseTypeRep("[]"), new BaseTypeRep("silver:definition:type:TyVar")), childASTs[1]);
    } catch(common.exceptions.SilverException e) {
      throw new common.exceptions.ChildReifyTraceException("silver:extension:implicit_monads:restrictedInhDcl", "bound", 3, 1, e);
    }
    Object ch_ty = null;
    try {
      ch_ty = Reflection.reify(rules, new BaseTypeRep("silver:definition:type:Type"), childASTs[2]);
    } catch(common.exceptions.SilverException e) {
      throw new common.exceptions.ChildReifyTraceException("silver:extension:implicit_monads:restrictedInhDcl", "ty", 3, 2, e);
    }

    final Object ch_sourceGrammar;
    try {
      ch_sourceGrammar = Reflection.reify(rules, new BaseTypeRep("String"), annotationASTs[ANNOTATION_sourceGrammar]);
    } catch(common.exceptions.SilverException e) {
      throw new common.exceptions.AnnotationReifyTraceException("silver:extension:implicit_monads:restrictedInhDcl", "silver:definition:env:sourceGrammar", e);
    }
    final Object ch_sourceLocation;
    try {
      // The location annotation is reified as core:Location, unlike the String used for the
      // grammar annotation.
      ch_sourceLocation = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[ANNOTATION_sourceLocation]);
    } catch(common.exceptions.SilverException e) {
      throw new common.exceptions.AnnotationReifyTraceException("silver:extension:implicit_monads:restrictedInhDcl", "silver:definition:env:sourceLocation", e);
    }
    return new PrestrictedInhDcl(ch_fn, ch_bound, ch_ty, ch_sourceGrammar, ch_sourceLocation);
  }
}
