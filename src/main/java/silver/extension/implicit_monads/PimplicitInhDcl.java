/*
 * Builds a Silver declaration record whose isInherited flag is true and whose isSynthesized flag
 * is false. It holds a full name, a list of bound type variables and a type. Static Lazy tables
 * give each synthesized attribute of DclInfo its value. The four dispatcher attributes return
 * partial applications of handler productions, fullName returns the fn child, and typeScheme
 * combines bound and ty into a polyType. Children are stored lazily and forced on first typed
 * access, and the node never forwards. getType checks each child against its declared type, and
 * reify rebuilds a node from an AST after validating the AST's shape.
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

import core.NList;
import core.NOriginInfo;
import core.reflect.NAST;

import java.util.Arrays;

import silver.definition.core.PaccessBounceDecorate;
import silver.definition.core.PdefaultAttributionDcl;
import silver.definition.core.PinhDecoratedAccessHandler;
import silver.definition.env.NDclInfo;
import silver.definition.type.NType;
import silver.definition.type.PpolyType;

public final class PimplicitInhDcl extends NDclInfo {
  /**
   * Fills the static synthesizedAttributes table shared by every instance. Each slot index is
   * taken from an Init attribute counter. Any slot not set here holds null, and getSynthesized
   * returns that null.
   */
  static void initProductionAttributeDefinitions() {
    synthesizedAttributes[silver.definition.core.Init.silver_definition_core_attrDefDispatcher__ON__silver_definition_env_DclInfo] = new Lazy() {
      public final Object eval(final DecoratedNode context) {
        // Returns a partial application of PimplicitInhAttributeDef, not a node, so whoever reads
        // attrDefDispatcher supplies the remaining arguments when a definition is checked. No
        // named arguments are given here.
        return PimplicitInhAttributeDef.factory.invokeNamedPartial(new int[] { 0 }, null, null);
      }};
    synthesizedAttributes[silver.definition.core.Init.silver_definition_core_decoratedAccessHandler__ON__silver_definition_env_DclInfo] = new Lazy() {
      public final Object eval(final DecoratedNode context) {
        return PinhDecoratedAccessHandler.factory.invokeNamedPartial(new int[] { 0 }, null, null);
      }};
    synthesizedAttributes[silver.definition.core.Init.silver_definition_core_undecoratedAccessHandler__ON__silver_definition_env_DclInfo] = new Lazy() {
      public final Object eval(final DecoratedNode context) {
        // The undecorated handler is PaccessBounceDecorate with argument 0 fixed to a thunk. That
        // thunk yields the same PinhDecoratedAccessHandler partial used for decoratedAccessHandler
        // just above.
        return PaccessBounceDecorate.factory.invokePartial(new int[] { 0 }, new Object[] { new Thunk(new Thunk.Evaluable() { public final Object eval() {
          return PinhDecoratedAccessHandler.factory.invokeNamedPartial(new int[] { 0 }, null, null); } })
         });
      }};
    synthesizedAttributes[silver.definition.core.Init.silver_definition_core_attributionDispatcher__ON__silver_definition_env_DclInfo] = new Lazy() {
      public final Object eval(final DecoratedNode context) {
        return PdefaultAttributionDcl.factory.invokeNamedPartial(new int[] { 0 }, null, null);
      }};
    synthesizedAttributes[silver.definition.env.Init.silver_definition_env_fullName__ON__silver_definition_env_DclInfo] = new Lazy() {
      public final Object eval(final DecoratedNode context) {
        
        // fn is read as stored, without decoration, and is cast to StringCatter. A child of any
        // other class fails here with a ClassCastException.
        return (StringCatter) context.childAsIs(i_fn);
      }};
    synthesizedAttributes[silver.definition.env.Init.silver_definition_env_typeScheme__ON__silver_definition_env_DclInfo] = new Lazy() {
      public final Object eval(final DecoratedNode context) {
        
        // bound is passed lazily as stored, and ty is passed as a thunk that decorates and then
        // undecorates it. Neither child is evaluated until the polyType's fields are demanded.
        return new PpolyType(context.childAsIsLazy(i_bound), Thunk.transformUndecorate(context.childDecoratedLazy(i_ty)));
      }};
    synthesizedAttributes[silver.definition.env.Init.silver_definition_env_isSynthesized__ON__silver_definition_env_DclInfo] = new Lazy() {
      public final Object eval(final DecoratedNode context) {
        
        return Boolean.valueOf(false);
      }};
    synthesizedAttributes[silver.definition.env.Init.silver_definition_env_isInherited__ON__silver_definition_env_DclInfo] = new Lazy() {
      public final Object eval(final DecoratedNode context) {
        
        return Boolean.valueOf(true);
      }};
  }

  /**
   * The order matches i_fn, i_bound and i_ty: the name, the list of type variables and the type.
   */
  public static final Class<?>[] childTypes = { StringCatter.class, NList.class, NType.class };
  public static final int num_local_attrs = silver.extension.implicit_monads.Init.count_local__ON__silver_extension_implicit_monads_implicitInhDcl;
  public static final String[] occurs_local = new String[num_local_attrs];
  /**
   * Sized for DclInfo's inherited attributes but never filled, because hasForward returns false.
   */
  public static final Lazy[] forwardInheritedAttributes = new Lazy[NDclInfo.num_inh_attrs];

  public static final Lazy[] synthesizedAttributes = new Lazy[NDclInfo.num_syn_attrs];
  /**
   * Has one slot per child. Only index 2, the Type child, receives an array below; slots 0 and 1
   * stay null.
   */
  public static final Lazy[][] childInheritedAttributes = new Lazy[3][];

  static {
    
    childInheritedAttributes[2] = new Lazy[NType.num_inh_attrs];
  }
  public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
  public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
  /**
   * Each of these three fields starts as the value the caller passed, possibly a thunk. The
   * matching getChild_ accessor overwrites it with the forced value.
   */
  private Object fn;
  private Object bound;
  private Object ty;

  /**
   * sourceGrammar and sourceLocation are annotations, so they go to the NDclInfo superclass rather
   * than into child fields.
   */
  public  PimplicitInhDcl(final Object fn, final Object bound, final Object ty, final Object sourceGrammar, final Object sourceLocation) {
    super(sourceGrammar, sourceLocation);

    this.fn = fn;
    this.bound = bound;
    this.ty = ty;

    
  }
  public static final int i_fn = 0;
  public static final int i_bound = 1;
  public static final int i_ty = 2;
  /**
   * Shared factory used by invokeNamedPartial and invokePartial calls elsewhere, including the
   * partial applications built in PimplicitInhDef.
   */
  public static final NodeFactory<NDclInfo> factory = new Factory();

  public static final class Factory extends NodeFactory<NDclInfo> {
    public final NDclInfo invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
      // annotations[0] and annotations[1] must be sourceGrammar and sourceLocation, in the same
      // order that getType lists them. The origin context is not used.
      return new PimplicitInhDcl(children[0], children[1], children[2], annotations[0], annotations[1]);
    }
    public final FunctionTypeRep getType() {
      // Describes the production as a function from String, [TyVar] and Type, with two named
      // annotations of types String and Location, producing a DclInfo.
      return new FunctionTypeRep(new BaseTypeRep("silver:definition:env:DclInfo"), new TypeRep[] {new BaseTypeRep("String"),
        new AppTypeRep(new BaseTypeRep("[]"),
        new BaseTypeRep("silver:definition:type:TyVar")),
        new BaseTypeRep("silver:definition:type:Type")}, new String[]{"silver:definition:env:sourceGrammar", "silver:definition:env:sourceLocation"}, new TypeRep[]{new BaseTypeRep("String"), new BaseTypeRep("core:Location")});
    }
    public final String toString() {
      return "silver:extension:implicit_monads:implicitInhDcl";
    }
  }

  /**
   * Same as the constructor. The origin argument is dropped.
   */
  public static PimplicitInhDcl rtConstruct(final NOriginInfo origin, final Object fn, final Object bound, final Object ty, final Object sourceGrammar, final Object sourceLocation) {
    return new PimplicitInhDcl(fn, bound, ty, sourceGrammar, sourceLocation);
  }

  public final StringCatter getChild_fn() {
    // Util.demand forces a pending value, and storing the result back means later calls skip that
    // evaluation. The cast throws if the forced value is not a StringCatter.
    return (StringCatter) (fn = Util.demand(fn));
  }

  public final ConsCell getChild_bound() {
    return (ConsCell) (bound = Util.demand(bound));
  }

  public final NType getChild_ty() {
    return (NType) (ty = Util.demand(ty));
  }

  /**
   * Any index other than 0, 1 or 2 returns null rather than throwing.
   */
  public Object getChild(final int index) {
    switch(index) {
    case i_fn: return getChild_fn();
    case i_bound: return getChild_bound();
    case i_ty: return getChild_ty();
    default: return null;
    }
  }

  /**
   * Returns the stored object as is, which may still be an unforced thunk. This is unlike
   * getChild, which forces it.
   */
  public Object getChildLazy(final int index) {
    switch(index) {
    case i_fn: return fn;
    case i_bound: return bound;
    case i_ty: return ty;
    default: return null;
    }
  }

  public final int getNumberOfChildren() {
    return 3;
  }

  public Lazy getSynthesized(final int index) {
    return synthesizedAttributes[index];
  }

  public Lazy[] getLocalInheritedAttributes(final int key) {
    return localInheritedAttributes[key];
  }

  public Lazy[] getChildInheritedAttributes(final int key) {
    return childInheritedAttributes[key];
  }

  @Override
  public boolean hasForward() {
    return false;
  }

  /**
   * Reached only if a caller ignores hasForward returning false.
   */
  public Node evalForward(final DecoratedNode context) {
    throw new SilverInternalError("Production " + this.getName() + " erroneously claimed to forward");
  }

  public Lazy getForwardInheritedAttributes(final int index) {
    return forwardInheritedAttributes[index];
  }

  public Lazy getLocal(final int key) {
    return localAttributes[key];
  }

  public final int getNumberOfLocalAttrs() {
    return num_local_attrs;
  }

  public final String getNameOfLocalAttr(final int index) {
    return occurs_local[index];
  }

  public String getName() {
    return "silver:extension:implicit_monads:implicitInhDcl";
  }

  /**
   * Forces all three children and unifies each one's runtime type with its declared type. A
   * failure, or any SilverException raised while forcing, is rethrown as a TraceException that
   * names the child.
   */
  public final TypeRep getType() {



    try {
      if (!TypeRep.unify(new BaseTypeRep("String"), Reflection.getType(this.getChild_fn())))
        throw new SilverInternalError("Unification failed.");//TODO The information on both sides is not helpful.
    } catch (SilverException e) {
      throw new TraceException("While constructing type of child 'fn' of production 'silver:extension:implicit_monads:implicitInhDcl'", e);
    }



    try {
      if (!TypeRep.unify(new AppTypeRep(new BaseTypeRep("[]"),
        new BaseTypeRep("silver:definition:type:TyVar")), Reflection.getType(this.getChild_bound())))
        throw new SilverInternalError("Unification failed.");//TODO The information on both sides is not helpful.
    } catch (SilverException e) {
      throw new TraceException("While constructing type of child 'bound' of production 'silver:extension:implicit_monads:implicitInhDcl'", e);
    }



    try {
      if (!TypeRep.unify(new BaseTypeRep("silver:definition:type:Type"), Reflection.getType(this.getChild_ty())))
        throw new SilverInternalError("Unification failed.");//TODO The information on both sides is not helpful.
    } catch (SilverException e) {
      throw new TraceException("While constructing type of child 'ty' of production 'silver:extension:implicit_monads:implicitInhDcl'", e);
    }



    return new BaseTypeRep("silver:definition:env:DclInfo");

  }

  /**
   * Checks, in this order, that the result type unifies with DclInfo, that there are exactly three
   * child ASTs and that the annotation names match exactly. It then reifies the children and
   * annotations, each against its declared type. A failure on a child is reported with its name,
   * the child count 3 and its position.
   */
  public static PimplicitInhDcl reify(
      final NAST origAST,
      final ConsCell rules,
      final TypeRep resultType,
      final NAST[] childASTs,
      final String[] annotationNames,
      final NAST[] annotationASTs) {
    // Only checked when Java assertions are enabled. Otherwise mismatched lengths surface later,
    // when annotationASTs is indexed.
    assert(annotationNames.length == annotationASTs.length);
    int sourceGrammarIndex = 0;
    int sourceLocationIndex = 1;

    TypeRep givenType = new BaseTypeRep("silver:definition:env:DclInfo");
    if(!TypeRep.unify(resultType, givenType))
      throw new SilverError("reify is constructing " + resultType.toString() +
              ", but found " + givenType.toString() + " production silver:extension:implicit_monads:implicitInhDcl AST.");
    if(childASTs.length != 3)
      throw new SilverError("Production silver:extension:implicit_monads:implicitInhDcl expected 3 child(ren), but got " + childASTs.length + ".");
    String[] expectedAnnotationNames = { "silver:definition:env:sourceGrammar", "silver:definition:env:sourceLocation" };
    // Arrays.equals compares by position, so sourceLocation followed by sourceGrammar is rejected
    // even though both names are present. A missing annotation is rejected the same way.
    if(!Arrays.equals(annotationNames, expectedAnnotationNames))
      throw new SilverError("Production silver:extension:implicit_monads:implicitInhDcl expected " + Util.namesToString(expectedAnnotationNames, "no") +
              " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
    Object fn = null;
    try {
      fn = Reflection.reify(rules, new BaseTypeRep("String"), childASTs[0]);
    } catch (SilverException e) {
      throw new ChildReifyTraceException("silver:extension:implicit_monads:implicitInhDcl", "fn", 3, 0, e);
    }
    Object bound = null;
    try {
      bound = Reflection.reify(rules, new AppTypeRep(new BaseTypeRep("[]"),
        new BaseTypeRep("silver:definition:type:TyVar")), childASTs[1]);
    } catch (SilverException e) {
      throw new ChildReifyTraceException("silver:extension:implicit_monads:implicitInhDcl", "bound", 3, 1, e);
    }
    Object ty = null;
    try {
      ty = Reflection.reify(rules, new BaseTypeRep("silver:definition:type:Type"), childASTs[2]);
    } catch (SilverException e) {
      throw new ChildReifyTraceException("silver:extension:implicit_monads:implicitInhDcl", "ty", 3, 2, e);
    }
    Object sourceGrammar = null;
    try {
      sourceGrammar = Reflection.reify(rules, new BaseTypeRep("String"), annotationASTs[0]);
    } catch (SilverException e) {
      throw new AnnotationReifyTraceException("silver:extension:implicit_monads:implicitInhDcl", "silver:definition:env:sourceGrammar", e);
    }
    Object sourceLocation = null;
    try {
      sourceLocation = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[1]);
    } catch (SilverException e) {
      throw new AnnotationReifyTraceException("silver:extension:implicit_monads:implicitInhDcl", "silver:definition:env:sourceLocation", e);
    }
    // Unlike the factory path, the children passed here are already reified values rather than
    // thunks.
    return new PimplicitInhDcl(fn, bound, ty, sourceGrammar, sourceLocation);
  }

  
}
