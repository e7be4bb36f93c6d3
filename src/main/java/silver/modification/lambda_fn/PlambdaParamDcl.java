/*
 * Defines a declaration node whose two children are a name string `fn` and a `Type` `ty`, with
 * `sourceGrammar` and `sourceLocation` annotations that are handed to the `NDclInfo` superclass.
 * Children may be stored unevaluated; the typed getters demand them and cache the result in the
 * same field. All instances share static attribute tables, and
 * `initProductionAttributeDefinitions` must fill those tables before any attribute is looked up.
 * In those tables, `fullName` is the name, `typeScheme` is a `monoType` of `ty`, and the three
 * dispatcher attributes return partially applied factories. `reify` and `Factory` build instances
 * from a reflected AST or from positional arrays.
 */
package silver.modification.lambda_fn;

import common.BaseTypeRep;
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
import common.exceptions.SilverInternalError;

import core.NOriginInfo;

import java.util.Arrays;

import silver.definition.env.NDclInfo;
import silver.definition.type.NType;

public final class PlambdaParamDcl extends NDclInfo {

  /**
   * Child positions used by `getChild`, `getChildLazy` and the inherited-attribute table; `fn` is
   * 0 and `ty` is 1.
   */
  public static final int i_fn = 0;
  public static final int i_ty = 1;
  /**
   * Runtime classes of the children, in the same order as the `i_` indices.
   */
  public static final Class<?>[] childTypes = new Class<?>[] {StringCatter.class, NType.class};
 
  public static final int num_local_attrs = Init.count_local__ON__silver_modification_lambda_fn_lambdaParamDcl;
  public static final String[] occurs_local = new String[num_local_attrs];
  /**
   * These tables are static, so every instance shares them. They are sized from the counts in
   * `NDclInfo` and `Init`, and each slot stays null until some definition fills it.
   */
  public static final Lazy[] forwardInheritedAttributes = new Lazy[silver.definition.env.NDclInfo.num_inh_attrs];
  public static final Lazy[] synthesizedAttributes = new Lazy[silver.definition.env.NDclInfo.num_syn_attrs];
  /**
   * One row per child. A row stays null when the child has no inherited attributes.
   */
  public static final Lazy[][] childInheritedAttributes = new Lazy[2][];
  public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
  public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
  static {
    // Only `ty` gets a row, sized to `NType`'s inherited attributes. `fn` is a `String` and has no
    // inherited attributes, so its row stays null.
    childInheritedAttributes[i_ty] = new Lazy[silver.definition.type.NType.num_inh_attrs];
  }

  /**
   * Holds either the child value itself or a not-yet-evaluated form of it. The typed getters
   * overwrite the field with the demanded value.
   */
  private Object child_fn;
  private Object child_ty;

  public PlambdaParamDcl(final Object c_fn, final Object c_ty, final Object a_silver_definition_env_sourceGrammar, final Object a_silver_definition_env_sourceLocation) {
    super(a_silver_definition_env_sourceGrammar, a_silver_definition_env_sourceLocation);
    this.child_fn = c_fn;
    this.child_ty = c_ty;

  }
  /**
   * Ignores `origin` and builds the node through the ordinary constructor.
   */
  public static PlambdaParamDcl rtConstruct(final NOriginInfo origin, final Object c_fn, final Object c_ty, final Object a_silver_definition_env_sourceGrammar, final Object a_silver_definition_env_sourceLocation) {
    return new PlambdaParamDcl(c_fn, c_ty, a_silver_definition_env_sourceGrammar, a_silver_definition_env_sourceLocation);
  }
  
  public final StringCatter getChild_fn() {
    // Stores the demanded value back into the field, so a later call hands `Util.demand` the value
    // that was already produced instead of the original lazy form.
    return (StringCatter)(child_fn = Util.demand(child_fn));
  }
  public final NType getChild_ty() {
    return (NType)(child_ty = Util.demand(child_ty));
  }

  /**
   * Returns demanded child values. Any index other than 0 or 1 gives null rather than throwing.
   */
  public Object getChild(final int index) {
    switch (index) {
    case i_fn: return getChild_fn();
    case i_ty: return getChild_ty();
  default: return null;
    }
  }
  

  /**
   * Returns the raw stored form without forcing it. That form may still be unevaluated if no typed
   * getter has run yet.
   */
  public Object getChildLazy(final int index) {
  switch (index) {
    case i_fn: return child_fn;
    case i_ty: return child_ty;
  default: return null;
    }
  }
  
  public final int getNumberOfChildren() {
    return 2;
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
   * This production never forwards, so `evalForward` only raises an internal error if it is called
   * anyway.
   */
  public boolean hasForward() {
    return false;
  }
  public Node evalForward(final common.DecoratedNode context) {
    throw new common.exceptions.SilverInternalError("Production silver:modification:lambda_fn:lambdaParamDcl erroneously claimed to forward");
  }

  public Lazy getForwardInheritedAttributes(int index) {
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
    return "silver:modification:lambda_fn:lambdaParamDcl";
  }

  /**
   * Forces both children and checks that each one's runtime type unifies with its declared type,
   * `String` and `Type`. A failure is wrapped in a `TraceException` that names the child. When
   * both checks pass, the node's type is `DclInfo`.
   */
  public final TypeRep getType() {
        try {
          if (!TypeRep.unify(new BaseTypeRep("String"), Reflection.getType(getChild_fn())))
            throw new SilverInternalError("Unification failed.");
        } catch (common.exceptions.SilverException e) {
          throw new common.exceptions.TraceException("While constructing type of child 'fn' of production 'silver:modification:lambda_fn:lambdaParamDcl'", e);
        }
        try {
          if (!TypeRep.unify(new BaseTypeRep("silver:definition:type:Type"), Reflection.getType(getChild_ty())))
            throw new SilverInternalError("Unification failed.");
        } catch (common.exceptions.SilverException e) {
          throw new common.exceptions.TraceException("While constructing type of child 'ty' of production 'silver:modification:lambda_fn:lambdaParamDcl'", e);
        }
        return new BaseTypeRep("silver:definition:env:DclInfo");
  }


  /**
   * Fills the shared synthesized-attribute table at five attribute indices defined in the env and
   * core `Init` classes. It must run before `getSynthesized` is used for those indices, or that
   * method returns null.
   */
  static void initProductionAttributeDefinitions(){
    synthesizedAttributes[silver.definition.env.Init.silver_definition_env_fullName__ON__silver_definition_env_DclInfo] = new Lazy() {
      
      public final Object eval(final common.DecoratedNode context) {
      
      OriginContext originCtx = context.originCtx;

        // `fullName` is the `fn` child taken as-is, without decoration.
        return (common.StringCatter)context.childAsIs(i_fn);
      }
    };
    synthesizedAttributes[silver.definition.env.Init.silver_definition_env_typeScheme__ON__silver_definition_env_DclInfo] = new Lazy() {
      
      public final Object eval(final common.DecoratedNode context) {
      
      OriginContext originCtx = context.originCtx;

        // `typeScheme` wraps `ty` in a `monoType`. The child is taken decorated and lazily, then
        // undecorated through `Thunk.transformUndecorate`, so the type is not evaluated until the
        // scheme needs it.
        return new silver.definition.type.PmonoType(Thunk.transformUndecorate(context.childDecoratedLazy(i_ty)));
      }
    };
    synthesizedAttributes[silver.definition.core.Init.silver_definition_core_refDispatcher__ON__silver_definition_env_DclInfo] = new Lazy() {
      
      public final Object eval(final common.DecoratedNode context) {
      
      OriginContext originCtx = context.originCtx;

        // `refDispatcher` returns `lambdaParamReference`'s factory, partially applied with index
        // array `{0}` and null argument arrays.
        return silver.modification.lambda_fn.PlambdaParamReference.factory.invokeNamedPartial(new int[] {0}, null, null);
      }
    };
    synthesizedAttributes[silver.definition.core.Init.silver_definition_core_defDispatcher__ON__silver_definition_env_DclInfo] = new Lazy() {
      
      public final Object eval(final common.DecoratedNode context) {
      
      OriginContext originCtx = context.originCtx;

        // `defDispatcher` returns `errorValueDef`'s factory, partially applied the same way as the
        // reference dispatcher.
        return silver.definition.core.PerrorValueDef.factory.invokeNamedPartial(new int[] {0}, null, null);
      }
    };
    synthesizedAttributes[silver.definition.core.Init.silver_definition_core_defLHSDispatcher__ON__silver_definition_env_DclInfo] = new Lazy() {
      
      public final Object eval(final common.DecoratedNode context) {
      
      OriginContext originCtx = context.originCtx;

        // `defLHSDispatcher` likewise returns a partially applied `errorDefLHS` factory.
        return silver.definition.core.PerrorDefLHS.factory.invokeNamedPartial(new int[] {0}, null, null);
      }
    };
  }
  

  

  
  public final static NodeFactory<NDclInfo> factory = new Factory();
  /**
   * Rebuilds a node from a reflected AST in a fixed order: check the requested result type, check
   * the child count, check the annotation names, then reify each child and each annotation with
   * its expected type. The first failure throws, and no node is built.
   */
  public static PlambdaParamDcl reify(
      // Type and AST
      final core.reflect.NAST  origAST, final common.ConsCell rules, TypeRep resultType, core.reflect.NAST [] childASTs, String[] annotationNames, core.reflect.NAST [] annotationASTs) {

    // The two arrays are parallel, one AST per annotation name.
    assert annotationNames.length == annotationASTs.length;

    // Annotation indicies
    int ia_silver_definition_env_sourceGrammar = 0;
    int ia_silver_definition_env_sourceLocation = 1;
    // Check type compatibility
    TypeRep givenType = new BaseTypeRep("silver:definition:env:DclInfo");
    // `resultType` is unified with `DclInfo`, so a request for any other nonterminal fails here
    // before any child is reified.
    if (!TypeRep.unify(resultType, givenType))
      throw new SilverError("reify is constructing " +  resultType.toString() + ", but found " + givenType.toString() + " production silver:modification:lambda_fn:lambdaParamDcl AST.");

    // Check child length. This should always be right, since it known / constructed in this file.
    if (childASTs.length != 2)
      throw new SilverError("Production silver:modification:lambda_fn:lambdaParamDcl expected 2 child(ren), but got " + childASTs.length + ".");
    String[] expectedAnnotationNames = new String[] {"silver:definition:env:sourceGrammar", "silver:definition:env:sourceLocation"};
    // The names must equal `sourceGrammar` then `sourceLocation`, in that order and with no
    // extras, because the reified annotations are read back by position 0 and 1 below.
    if (!Arrays.equals(annotationNames, expectedAnnotationNames))
      throw new SilverError("Production silver:modification:lambda_fn:lambdaParamDcl expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");

    Object c_fn = null;
    Object c_ty = null;
    Object a_silver_definition_env_sourceGrammar = null;
    Object a_silver_definition_env_sourceLocation = null;

    try {
        // Each child is reified against its declared type. A failure is rethrown with the
        // production name, the child name, the child count 2 and the child's position.
        c_fn = Reflection.reify(rules, new BaseTypeRep("String"), childASTs[0]);
    } catch (common.exceptions.SilverException e) {
      throw new ChildReifyTraceException("silver:modification:lambda_fn:lambdaParamDcl", "fn", 2, 0, e);
    }

    try {
        c_ty = Reflection.reify(rules, new BaseTypeRep("silver:definition:type:Type"), childASTs[1]);
    } catch (common.exceptions.SilverException e) {
      throw new ChildReifyTraceException("silver:modification:lambda_fn:lambdaParamDcl", "ty", 2, 1, e);
    }

    try {
        a_silver_definition_env_sourceGrammar = Reflection.reify(rules, new BaseTypeRep("String"), annotationASTs[0]);
    } catch (common.exceptions.SilverException e) {
      throw new AnnotationReifyTraceException("silver:modification:lambda_fn:lambdaParamDcl", "silver:definition:env:sourceGrammar", e);
    }

    try {
        // The location annotation is reified as a `core:Location`, while the grammar annotation is
        // reified as a `String`.
        a_silver_definition_env_sourceLocation = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[1]);
    } catch (common.exceptions.SilverException e) {
      throw new AnnotationReifyTraceException("silver:modification:lambda_fn:lambdaParamDcl", "silver:definition:env:sourceLocation", e);
    }
    return new PlambdaParamDcl(c_fn, c_ty, a_silver_definition_env_sourceGrammar, a_silver_definition_env_sourceLocation);
  }

  /**
   * Builds nodes from positional arrays: `children` 0 and 1 become `fn` and `ty`, and
   * `annotations` 0 and 1 become grammar and location. `originCtx` is not used.
   */
  public final static class Factory extends NodeFactory<NDclInfo> {

    public final NDclInfo invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
      return new PlambdaParamDcl(children[0], children[1], annotations[0], annotations[1]);
    }

    /**
     * The function type is (`String`, `Type`) to `DclInfo`, with the named parameters
     * `sourceGrammar`:`String` and `sourceLocation`:`Location`.
     */
    public final FunctionTypeRep getType() {
      return new FunctionTypeRep(new BaseTypeRep("silver:definition:env:DclInfo"), new TypeRep[] {new BaseTypeRep("String"), new BaseTypeRep("silver:definition:type:Type")}, new String[] {"silver:definition:env:sourceGrammar", "silver:definition:env:sourceLocation"}, new TypeRep[] {new BaseTypeRep("String"), new BaseTypeRep("core:Location")});
    }

    public final String toString() {
      return "silver:modification:lambda_fn:lambdaParamDcl";
    }

  }

}
