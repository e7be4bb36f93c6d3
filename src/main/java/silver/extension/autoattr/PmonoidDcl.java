/*
 * Represents the declaration of a monoid collection attribute as one production of the DclInfo
 * nonterminal. It has five children: a name string, a list of bound type variables, a type, an
 * empty-value expression and an append operation, plus source-grammar and source-location
 * annotations. Children are kept as possibly unevaluated values and forced on first access by the
 * getters, which cache the result in place. Static Lazy tables, filled once by
 * initProductionAttributeDefinitions, hold the synthesized equations shared by every instance:
 * name, polymorphic type scheme, empty value, operation, and dispatchers that send attribute
 * definitions to collection handlers or, for a plain '=', to an error. reify rebuilds a node from
 * an AST after checking its type, child count and annotation names, while Factory builds one from
 * positional arrays.
 */
package silver.extension.autoattr;

import common.AppTypeRep;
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

import core.NList;
import core.NLocation;
import core.NOriginInfo;
import core.Pcons;
import core.reflect.NAST;

import java.util.Arrays;

import silver.definition.core.NExpr;
import silver.definition.core.NProductionStmt;
import silver.definition.core.PaccessBounceDecorate;
import silver.definition.core.PdefaultAttributionDcl;
import silver.definition.core.PerrorAttributeDef;
import silver.definition.core.PsynDecoratedAccessHandler;
import silver.definition.env.NDclInfo;
import silver.definition.type.NType;
import silver.definition.type.PpolyType;
import silver.langutil.Perr;
import silver.modification.collection.NOperation;
import silver.modification.collection.PsynAppendColAttributeDef;
import silver.modification.collection.PsynBaseColAttributeDef;

/**
 * The attribute tables below are static, so equations belong to the production rather than to a
 * node, and every instance reads the same arrays through the getters.
 */
public final class PmonoidDcl extends NDclInfo {
  /**
   * These indices fix the child order shared by getChild, getChildLazy, the static tables,
   * Factory's children array and reify's childASTs; for example, the append child is always
   * position 4.
   */
  public static final int i_fn = 0;
  public static final int i_bound = 1;
  public static final int i_ty = 2;
  public static final int i_empty = 3;
  public static final int i_append = 4;
  /**
   * Entries follow the index order above; the bound child is listed as NList here, but
   * getChild_bound casts it to ConsCell.
   */
  public static final Class<?>[] childTypes = {StringCatter.class, NList.class, NType.class, NExpr.class, NOperation.class};
  /**
   * occurs_local, localAttributes and localInheritedAttributes are all sized by this count and
   * share the same indexing.
   */
  public static final int num_local_attrs = Init.count_local__ON__silver_extension_autoattr_monoidDcl;
  public static final String[] occurs_local = new String[num_local_attrs];
  /**
   * Indexed by NDclInfo's inherited attribute indices; getForwardInheritedAttributes reads it
   * directly.
   */
  public static final Lazy[] forwardInheritedAttributes = new Lazy[NDclInfo.num_inh_attrs];
  /**
   * Indexed by synthesized attribute indices from the various Init classes; any slot not filled by
   * initProductionAttributeDefinitions stays null, and getSynthesized returns that null unchanged.
   */
  public static final Lazy[] synthesizedAttributes = new Lazy[NDclInfo.num_syn_attrs];
  /**
   * One outer slot per child (five); the static block gives inner arrays only to ty, empty and
   * append, so the fn and bound slots remain null.
   */
  public static final Lazy[][] childInheritedAttributes = new Lazy[5][];
  public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
  public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
  static {
    childInheritedAttributes[i_ty] = new Lazy[NType.num_inh_attrs];
    childInheritedAttributes[i_empty] = new Lazy[NExpr.num_inh_attrs];
    childInheritedAttributes[i_append] = new Lazy[NOperation.num_inh_attrs];
  }
  /**
   * Each child field holds either a finished value or a deferred one until its getter first
   * demands it.
   */
  private Object child_fn;
  private Object child_bound;
  private Object child_ty;
  private Object child_empty;
  private Object child_append;
  /**
   * Stores the children without forcing them and passes both annotations to NDclInfo.
   */
  public PmonoidDcl(final Object c_fn, final Object c_bound, final Object c_ty, final Object c_empty, final Object c_append, final Object anno_silver_definition_env_sourceGrammar, final Object anno_silver_definition_env_sourceLocation) {
    super(anno_silver_definition_env_sourceGrammar, anno_silver_definition_env_sourceLocation);
    this.child_fn = c_fn;
    this.child_bound = c_bound;
    this.child_ty = c_ty;
    this.child_empty = c_empty;
    this.child_append = c_append;
  }
  /**
   * The origin argument is not used; construction is the same as through the constructor.
   */
  public static PmonoidDcl rtConstruct(final NOriginInfo origin, final Object c_fn, final Object c_bound, final Object c_ty, final Object c_empty, final Object c_append, final Object anno_silver_definition_env_sourceGrammar, final Object anno_silver_definition_env_sourceLocation) {
    return new PmonoidDcl(c_fn, c_bound, c_ty, c_empty, c_append, anno_silver_definition_env_sourceGrammar, anno_silver_definition_env_sourceLocation);
  }
  public final StringCatter getChild_fn() {
    // Writing the demanded value back into the field means the deferred computation runs at most
    // once; a value of the wrong type fails at the cast.
    return (StringCatter)(this.child_fn = Util.demand(this.child_fn));
  }
  public final ConsCell getChild_bound() {
    return (ConsCell)(this.child_bound = Util.demand(this.child_bound));
  }
  public final NType getChild_ty() {
    return (NType)(this.child_ty = Util.demand(this.child_ty));
  }
  public final NExpr getChild_empty() {
    return (NExpr)(this.child_empty = Util.demand(this.child_empty));
  }
  public final NOperation getChild_append() {
    return (NOperation)(this.child_append = Util.demand(this.child_append));
  }
  /**
   * Forces the selected child; an index outside 0..4 yields null rather than an exception.
   */
  public Object getChild(int i) {
    switch(i) {
      case i_fn:
        return this.getChild_fn();
      case i_bound:
        return this.getChild_bound();
      case i_ty:
        return this.getChild_ty();
      case i_empty:
        return this.getChild_empty();
      case i_append:
        return this.getChild_append();
      default:
        return null;
    }
  }
  /**
   * Returns the stored object without forcing, so the caller may receive either a deferred value
   * or one already cached by a getter.
   */
  public Object getChildLazy(int i) {
    switch(i) {
      case i_fn:
        return this.child_fn;
      case i_bound:
        return this.child_bound;
      case i_ty:
        return this.child_ty;
      case i_empty:
        return this.child_empty;
      case i_append:
        return this.child_append;
      default:
        return null;
    }
  }
  public final int getNumberOfChildren() {
    return 5;
  }
  public Lazy getSynthesized(int index) {return synthesizedAttributes[index];}
  public Lazy[] getLocalInheritedAttributes(int key) {return localInheritedAttributes[key];}
  public Lazy[] getChildInheritedAttributes(int key) {return childInheritedAttributes[key];}
  /**
   * The production has no forward, so evalForward only throws if it is called anyway.
   */
  public boolean hasForward() {return false;}
  public Node evalForward(final DecoratedNode context) {throw new SilverInternalError("Production silver:extension:autoattr:monoidDcl erroneously claimed to forward");}
  public Lazy getForwardInheritedAttributes(int index) {return forwardInheritedAttributes[index];}
  public Lazy getLocal(int key) {return localAttributes[key];}
  public final int getNumberOfLocalAttrs() {return num_local_attrs;}
  public final String getNameOfLocalAttr(int i) {return occurs_local[i];}
  public String getName() {return "silver:extension:autoattr:monoidDcl";}
  /**
   * Forces all five children and unifies each one's runtime type with its declared type in the
   * order fn, bound, ty, empty, append; the first mismatch raises SilverInternalError, which is
   * wrapped in a TraceException naming that child, and success always yields DclInfo.
   */
  public final TypeRep getType() {
    try {
      if(!TypeRep.unify(new BaseTypeRep("String"), Reflection.getType(this.getChild_fn()))) {
        throw new SilverInternalError("Unification failed.");
      }
    } catch(SilverException e) {
      throw new TraceException("While constructing type of child 'fn' of production 'silver:extension:autoattr:monoidDcl'", e);
    }
    try {
      // The expected type is the list constructor "[]" applied to TyVar, matching the bound
      // child's declared type in childTypes and Factory.getType.
      if(!TypeRep.unify(new AppTypeRep(new BaseTypeRep("[]"), new BaseTypeRep("silver:definition:type:TyVar")), Reflection.getType(this.getChild_bound()))) {
        throw new SilverInternalError("Unification failed.");
      }
    } catch(SilverException e) {
      throw new TraceException("While constructing type of child 'bound' of production 'silver:extension:autoattr:monoidDcl'", e);
    }
    try {
      if(!TypeRep.unify(new BaseTypeRep("silver:definition:type:Type"), Reflection.getType(this.getChild_ty()))) {
        throw new SilverInternalError("Unification failed.");
      }
    } catch(SilverException e) {
      throw new TraceException("While constructing type of child 'ty' of production 'silver:extension:autoattr:monoidDcl'", e);
    }
    try {
      if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:Expr"), Reflection.getType(this.getChild_empty()))) {
        throw new SilverInternalError("Unification failed.");
      }
    } catch(SilverException e) {
      throw new TraceException("While constructing type of child 'empty' of production 'silver:extension:autoattr:monoidDcl'", e);
    }
    try {
      if(!TypeRep.unify(new BaseTypeRep("silver:modification:collection:Operation"), Reflection.getType(this.getChild_append()))) {
        throw new SilverInternalError("Unification failed.");
      }
    } catch(SilverException e) {
      throw new TraceException("While constructing type of child 'append' of production 'silver:extension:autoattr:monoidDcl'", e);
    }
    return new BaseTypeRep("silver:definition:env:DclInfo");
  }
  /**
   * Must run before any node's synthesized attributes are demanded, or getSynthesized returns null
   * for these indices; each Lazy is evaluated later against the DecoratedNode of a particular
   * instance, so one equation serves every node.
   */
  static void initProductionAttributeDefinitions() {
    synthesizedAttributes[silver.definition.env.Init.silver_definition_env_fullName__ON__silver_definition_env_DclInfo] = new Lazy() {public final Object eval(final DecoratedNode context) {
        final OriginContext originCtx = context.originCtx;
        // The full name is the fn child itself, taken as is without decoration.
        return (StringCatter)context.childAsIs(PmonoidDcl.i_fn);
      }};
    synthesizedAttributes[silver.definition.env.Init.silver_definition_env_typeScheme__ON__silver_definition_env_DclInfo] = new Lazy() {public final Object eval(final DecoratedNode context) {
        final OriginContext originCtx = context.originCtx;
        // Both the bound list and the undecorated ty child are passed lazily, so building the
        // scheme forces neither until PpolyType demands them.
        return new PpolyType(context.childAsIsLazy(PmonoidDcl.i_bound), Thunk.transformUndecorate(context.childDecoratedLazy(PmonoidDcl.i_ty)));
      }};
    synthesizedAttributes[silver.definition.env.Init.silver_definition_env_isSynthesized__ON__silver_definition_env_DclInfo] = new Lazy() {public final Object eval(final DecoratedNode context) {
        final OriginContext originCtx = context.originCtx;
        // Always true: this declaration always describes a synthesized attribute.
        return true;
      }};
    synthesizedAttributes[Init.silver_extension_autoattr_emptyVal__ON__silver_definition_env_DclInfo] = new Lazy() {public final Object eval(final DecoratedNode context) {
        final OriginContext originCtx = context.originCtx;
        // The empty child is decorated and then undecorated, so callers receive the plain
        // expression rather than a decorated node.
        return (NExpr)context.childDecorated(PmonoidDcl.i_empty).undecorate();
      }};
    synthesizedAttributes[silver.modification.collection.Init.silver_modification_collection_operation__ON__silver_definition_env_DclInfo] = new Lazy() {public final Object eval(final DecoratedNode context) {
        final OriginContext originCtx = context.originCtx;
        // Same pattern as emptyVal: the append operation is returned undecorated.
        return (NOperation)context.childDecorated(PmonoidDcl.i_append).undecorate();
      }};
    synthesizedAttributes[silver.definition.core.Init.silver_definition_core_decoratedAccessHandler__ON__silver_definition_env_DclInfo] = new Lazy() {public final Object eval(final DecoratedNode context) {
        final OriginContext originCtx = context.originCtx;
        // Decorated access to this attribute goes through a partial application of the synthesized
        // decorated-access handler factory.
        return PsynDecoratedAccessHandler.factory.invokeNamedPartial(new int[]{0}, null, null);
      }};
    synthesizedAttributes[silver.definition.core.Init.silver_definition_core_undecoratedAccessHandler__ON__silver_definition_env_DclInfo] = new Lazy() {public final Object eval(final DecoratedNode context) {
        final OriginContext originCtx = context.originCtx;
        // Undecorated access binds PaccessBounceDecorate's argument 0 to the same decorated-access
        // handler, built inside a Thunk, so both access paths end in PsynDecoratedAccessHandler.
        return PaccessBounceDecorate.factory.invokePartial(new int[]{0}, new Object[]{new Thunk(new Thunk.Evaluable() {public final Object eval() {return PsynDecoratedAccessHandler.factory.invokeNamedPartial(new int[]{0}, null, null);}})});
      }};
    synthesizedAttributes[silver.definition.core.Init.silver_definition_core_attrDefDispatcher__ON__silver_definition_env_DclInfo] = new Lazy() {public final Object eval(final DecoratedNode context) {
        // A plain '=' definition is turned into an error: the returned four-argument function
        // forces args[0] to args[3] and builds PerrorAttributeDef carrying a one-element list with
        // a single Perr at location args[3]; for an attribute named foo the message reads "foo is
        // a monoid collection attribute, and you must use ':=' or '<-', not '='."
        final OriginContext originCtx = context.originCtx;
        // args: the defining LHS, the attribute occurrence, the expression and the location
        return new NodeFactory<NProductionStmt>() {public final NProductionStmt invoke(final OriginContext fnCtx, final Object[] args, final Object[] namedArgs) {return new PerrorAttributeDef(new Thunk(new Thunk.Evaluable() {public final Object eval() {return Pcons.invoke(fnCtx, new Thunk(new Thunk.Evaluable() {public final Object eval() {return new Perr(fnCtx.makeNewConstructionOrigin(true), (NLocation)Util.demand(args[3]), new Thunk(new Thunk.Evaluable() {public final Object eval() {return new StringCatter((StringCatter)((DecoratedNode)Util.demand(args[1])).synthesized(silver.definition.core.Init.silver_definition_core_name__ON__silver_definition_core_QNameAttrOccur), new StringCatter(" is a monoid collection attribute, and you must use ':=' or '<-', not '='."));}}));}}), ConsCell.nil);}}), (DecoratedNode)Util.demand(args[0]), (DecoratedNode)Util.demand(args[1]), (NExpr)Util.demand(args[2]), (NLocation)Util.demand(args[3]));}
// The lambda's declared type has four positional parameters in the same order as the args indices
// above, and no named parameters.
public final FunctionTypeRep getType() {return new FunctionTypeRep(new BaseTypeRep("silver:definition:core:ProductionStmt"), 
new TypeRep[] {new DecoratedTypeRep(new BaseTypeRep("silver:definition:core:DefLHS")), 
new DecoratedTypeRep(new BaseTypeRep("silver:definition:core:QNameAttrOccur")), 
new BaseTypeRep("silver:definition:core:Expr"), 
new BaseTypeRep("core:Location")}, new String[]{}, new TypeRep[]{});}
// Labels the lambda with its source position so it is recognizable in traces and printed values.
public final String toString() {return "lambda at silver:extension:autoattr:DclInfo.sv:48:4";}};}};
    synthesizedAttributes[silver.modification.collection.Init.silver_modification_collection_attrBaseDefDispatcher__ON__silver_definition_env_DclInfo] = new Lazy() {public final Object eval(final DecoratedNode context) {
        final OriginContext originCtx = context.originCtx;
        // Base collection definitions are routed to the synthesized base collection definition
        // handler.
        return PsynBaseColAttributeDef.factory.invokeNamedPartial(new int[]{0}, null, null);
      }};
    synthesizedAttributes[silver.modification.collection.Init.silver_modification_collection_attrAppendDefDispatcher__ON__silver_definition_env_DclInfo] = new Lazy() {public final Object eval(final DecoratedNode context) {
        final OriginContext originCtx = context.originCtx;
        // Append definitions are routed to the synthesized append collection definition handler,
        // so the two operators accepted by the error above each have their own route.
        return PsynAppendColAttributeDef.factory.invokeNamedPartial(new int[]{0}, null, null);
      }};
    synthesizedAttributes[silver.definition.core.Init.silver_definition_core_attributionDispatcher__ON__silver_definition_env_DclInfo] = new Lazy() {public final Object eval(final DecoratedNode context) {
        final OriginContext originCtx = context.originCtx;
        // Attribution uses the default attribution handler.
        return PdefaultAttributionDcl.factory.invokeNamedPartial(new int[]{0}, null, null);
      }};
    synthesizedAttributes[Init.silver_extension_autoattr_propagateDispatcher__ON__silver_definition_env_DclInfo] = new Lazy() {public final Object eval(final DecoratedNode context) {
        final OriginContext originCtx = context.originCtx;
        // Propagation is handled by PpropagateMonoid, which is referenced here without a package
        // qualifier.
        return PpropagateMonoid.factory.invokeNamedPartial(new int[]{0}, null, null);
      }};
  }

  /**
   * Checks run in order: result type, child count, annotation names, then each child and
   * annotation is reified; any failure throws before a node is built.
   */
  public static PmonoidDcl reify(final NAST origAST, final ConsCell rules, final TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
    assert annotationNames.length == annotationASTs.length;

    // Arrays.equals requires both names in exactly this order, so these fixed positions are safe
    // once that check passes.
    final int sourceGrammarIndex = 0;
    final int sourceLocationIndex = 1;

    final TypeRep givenType = new BaseTypeRep("silver:definition:env:DclInfo");
    // Unification may bind type variables inside resultType; a mismatch is reported as a
    // SilverError naming both types.
    if (!TypeRep.unify(resultType, givenType)) {
      throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:extension:autoattr:monoidDcl AST.");
    }

    // This check must precede the childASTs accesses below, which index positions 0 to 4 directly.
    if (childASTs.length != 5) {
      throw new SilverError("Production silver:extension:autoattr:monoidDcl expected 5 child(ren), but got " + childASTs.length + ".");
    }

    final String[] expectedAnnotationNames = new String[]{"silver:definition:env:sourceGrammar", "silver:definition:env:sourceLocation"};
    if (!Arrays.equals(annotationNames, expectedAnnotationNames)) {
      throw new SilverError("Production silver:extension:autoattr:monoidDcl expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
    }

    Object c_fn = null;
    Object c_bound = null;
    Object c_ty = null;
    Object c_empty = null;
    Object c_append = null;

    Object anno_silver_definition_env_sourceGrammar = null;
    Object anno_silver_definition_env_sourceLocation = null;

    // Each child is reified against its declared type; a failure is rethrown with the production
    // name, child name, total child count 5 and the child's index.
    try {
      c_fn = Reflection.reify(rules, new BaseTypeRep("String"), childASTs[0]);
    } catch (SilverException e) {
      throw new ChildReifyTraceException("silver:extension:autoattr:monoidDcl", "fn", 5, 0, e);
    }

    try {
      c_bound = Reflection.reify(rules, new AppTypeRep(new BaseTypeRep("[]"), new BaseTypeRep("silver:definition:type:TyVar")), childASTs[1]);
    } catch (SilverException e) {
      throw new ChildReifyTraceException("silver:extension:autoattr:monoidDcl", "bound", 5, 1, e);
    }

    try {
      c_ty = Reflection.reify(rules, new BaseTypeRep("silver:definition:type:Type"), childASTs[2]);
    } catch (SilverException e) {
      throw new ChildReifyTraceException("silver:extension:autoattr:monoidDcl", "ty", 5, 2, e);
    }

    try {
      c_empty = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Expr"), childASTs[3]);
    } catch (SilverException e) {
      throw new ChildReifyTraceException("silver:extension:autoattr:monoidDcl", "empty", 5, 3, e);
    }

    try {
      c_append = Reflection.reify(rules, new BaseTypeRep("silver:modification:collection:Operation"), childASTs[4]);
    } catch (SilverException e) {
      throw new ChildReifyTraceException("silver:extension:autoattr:monoidDcl", "append", 5, 4, e);
    }

    // Annotations are reified after all children; a failure names the annotation's fully qualified
    // name instead of an index.
    try {
      anno_silver_definition_env_sourceGrammar = Reflection.reify(rules, new BaseTypeRep("String"), annotationASTs[sourceGrammarIndex]);
    } catch (SilverException e) {
      throw new AnnotationReifyTraceException("silver:extension:autoattr:monoidDcl", "silver:definition:env:sourceGrammar", e);
    }

    try {
      anno_silver_definition_env_sourceLocation = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[sourceLocationIndex]);
    } catch (SilverException e) {
      throw new AnnotationReifyTraceException("silver:extension:autoattr:monoidDcl", "silver:definition:env:sourceLocation", e);
    }

    return new PmonoidDcl(c_fn, c_bound, c_ty, c_empty, c_append, anno_silver_definition_env_sourceGrammar, anno_silver_definition_env_sourceLocation);
  }

  public static final class Factory extends NodeFactory<NDclInfo> {
    /**
     * Maps positional arrays straight onto the constructor without checking their lengths and
     * ignores originCtx, so callers must supply five children and two annotations in the
     * documented order.
     */
    public final NDclInfo invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {return new PmonoidDcl(children[0], children[1], children[2], children[3], children[4], annotations[0], annotations[1]);}
    /**
     * Named parameters are listed by their fully qualified annotation names, as reify and the
     * error messages use them.
     */
    public final FunctionTypeRep getType() {return new FunctionTypeRep(new BaseTypeRep("silver:definition:env:DclInfo"), new TypeRep[] {new BaseTypeRep("String"), 
                    new AppTypeRep(new BaseTypeRep("[]"), new BaseTypeRep("silver:definition:type:TyVar")), 
                    new BaseTypeRep("silver:definition:type:Type"), 
                    new BaseTypeRep("silver:definition:core:Expr"), 
                    new BaseTypeRep("silver:modification:collection:Operation")}, new String[]{"silver:definition:env:sourceGrammar", "silver:definition:env:sourceLocation"}, new TypeRep[]{new BaseTypeRep("String"), 
                    new BaseTypeRep("core:Location")});}

    /**
     * Prints the production's qualified name, the same one used in getName and in the error
     * messages.
     */
    @Override
    public final String toString() {return "silver:extension:autoattr:monoidDcl";}
  }
  /**
   * One shared Factory serves every caller, since it holds no state of its own.
   */
  public static final NodeFactory<NDclInfo> factory = new Factory();
}
