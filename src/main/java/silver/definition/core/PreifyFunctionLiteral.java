/*
 * Defines the expression node for the reify literal: one keyword child plus a location annotation,
 * with no forwarding. The shared static attribute tables are filled by
 * initProductionAttributeDefinitions, and its lazies give the unparse text and the type of the
 * expression. Nodes are built directly, through Factory.invoke from positional child and
 * annotation arrays, or through reify, which first checks an AST's result type, child count and
 * annotation names. The child may be held unevaluated, and getChild__G_0 forces it and caches the
 * result in the same field.
 */
package silver.definition.core;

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

import core.NOriginInfo;
import core.Pcons;
import core.reflect.NAST;

import java.util.Arrays;

import silver.definition.type.NType;
import silver.definition.type.PfreshType;
import silver.definition.type.PfunctionType;
import silver.definition.type.PnonterminalType;
import silver.definition.type.PstringType;

public final class PreifyFunctionLiteral extends NExpr {
  public static final int i__G_0 = 0;
  /**
   * Sizes the local-attribute arrays below from a count kept in Init, so any index used with
   * getLocal or getNameOfLocalAttr must stay below this value.
   */
  public static final int num_local_attrs = Init.count_local__ON__silver_definition_core_reifyFunctionLiteral;
  public static final String[] occurs_local = new String[num_local_attrs];
  /**
   * These tables are static and indexed by attribute positions from Init, so every instance shares
   * them; they stay empty until initProductionAttributeDefinitions assigns their entries.
   */
  public static final Lazy[] forwardInheritedAttributes = new Lazy[num_inh_attrs];
  public static final Lazy[] synthesizedAttributes = new Lazy[num_syn_attrs];
  public static final Class<?>[] childTypes = new Class<?>[] {
    TReify_kwd.class
  };
  /**
   * One slot per child, matching the single entry in childTypes.
   */
  public static final Lazy[][] childInheritedAttributes = new Lazy[1][];
  public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
  public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
  /**
   * Holds either an unevaluated thunk or the forced value; it is not final because getChild__G_0
   * overwrites it with the demanded result.
   */
  private Object childKwd;
  
  public PreifyFunctionLiteral(final Object p_childKwd, final Object core_location) {
    super(core_location);
    this.childKwd = p_childKwd;
  }
  /**
   * The origin argument is ignored, so this builds the same node as the constructor.
   */
  public static PreifyFunctionLiteral rtConstruct(final NOriginInfo origin, final Object p_childKwd, final Object core_location) {
    return new PreifyFunctionLiteral(p_childKwd, core_location);
  }
  public final TReify_kwd getChild__G_0() {
    // Storing the demanded value back means later calls skip evaluation, while getChildLazy
    // returns whatever the field holds at that moment, forced or not.
    return (TReify_kwd)(childKwd = Util.demand(childKwd));
  }
  public Object getChild(final int index) {
    switch (index) {
      case i__G_0:
        return this.getChild__G_0();
    }
    // Any index other than 0 falls through to null rather than throwing.
    return null;
  }
  public Object getChildLazy(final int index) {
    switch (index) {
      case i__G_0:
        return this.childKwd;
    }
    return null;
  }
  
  public final int getNumberOfChildren() {
    return 1;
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
    
    // Because this is false, callers should not reach evalForward, which throws if they do.
    return false;
  }
  public Node evalForward(final DecoratedNode context) {
    throw new SilverInternalError("Production silver:definition:core:reifyFunctionLiteral erroneously claimed to forward");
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
    return "silver:definition:core:reifyFunctionLiteral";
  }
  public final TypeRep getType() {
    try {
      // Forces the child and checks that its runtime type unifies with Reify_kwd; a failure, or
      // any SilverException raised while forcing, is wrapped in a TraceException naming the child.
      if (!TypeRep.unify(new BaseTypeRep("silver:definition:core:Reify_kwd"), Reflection.getType(getChild__G_0()))) {
        throw new SilverInternalError("Unification failed.");
      }
    } catch (final SilverException e) {
      throw new TraceException("While constructing type of child '_G_0' of production 'silver:definition:core:reifyFunctionLiteral'", e);
    }
    return new BaseTypeRep("silver:definition:core:Expr");
  }
  static void initProductionAttributeDefinitions() {
    synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_definition_core_Expr] = new Lazy() {
      @Override
      public final Object eval(final DecoratedNode context) {
        final OriginContext originCtx = context.originCtx;
        // The unparse text is the fixed keyword, regardless of the child's token.
        return new StringCatter("reify");
      }
    };
    synthesizedAttributes[Init.silver_definition_type_typerep__ON__silver_definition_core_Expr] = new Lazy() {
      @Override
      public final Object eval(final DecoratedNode context) {
        final OriginContext originCtx = context.originCtx;
        // Builds a function type from a one-element list holding the AST nonterminal, a type made
        // by applying the two-parameter Either nonterminal to String and a fresh type variable,
        // and an empty list as its last argument; every part is wrapped in a thunk, so nothing is
        // built until demanded.
        return new PfunctionType(new Thunk(new Thunk.Evaluable() {
          public final Object eval() {
            // Each nested call gets its own OriginContext built from the undecorated node with a
            // null second argument.
            return (NType) ((NodeFactory<NType>) silver.definition.type.Init.appTypes.eval()).invoke(new OriginContext(context.undecorate(), null), new Object[] { new Thunk(new Thunk.Evaluable() {
              public final Object eval() {
                return new PnonterminalType(new StringCatter("core:Either"), 2, false);
              } }), new Thunk(new Thunk.Evaluable() {
              public final Object eval() {
                return Pcons.invoke(new OriginContext(context.undecorate(), null), new Thunk(new Thunk.Evaluable() {
                  public final Object eval() {
                    return new PstringType();
                  } }), new Thunk(new Thunk.Evaluable() {
                  public final Object eval() {
                    return Pcons.invoke(new OriginContext(context.undecorate(), null), new Thunk(new Thunk.Evaluable() {
                      public final Object eval() {
                        // A new fresh type is produced when this thunk is forced, so separate
                        // evaluations of the attribute do not share a variable.
                        return PfreshType.invoke(new OriginContext(context.undecorate(), null));
                      } }), ConsCell.nil);
                  } }));
              } }) }, null);
          } }), new Thunk(new Thunk.Evaluable() {
          public final Object eval() {
            return Pcons.invoke(new OriginContext(context.undecorate(), null), new Thunk(new Thunk.Evaluable() {
              public final Object eval() {
                return new PnonterminalType(new StringCatter("core:reflect:AST"), 0, true);
              } }), ConsCell.nil);
          } }), ConsCell.nil);
      }};
  }
  public static PreifyFunctionLiteral reify(final NAST origAST, final ConsCell rules, final TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
    // Sanity check (type system should assure)
    assert (annotationNames.length == annotationASTs.length);
    
    // Position of the location annotation among the annotation ASTs
    int coreLocationIndex = 0;
    
    // Sanity check result type
    TypeRep givenType = new BaseTypeRep("silver:definition:core:Expr");
    // The requested result type must unify with Expr; for example, reifying this AST where a
    // String is expected fails here before any child is touched.
    if (!TypeRep.unify(resultType, givenType)) {
      throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:definition:core:reifyFunctionLiteral AST.");
    }
    
    // Sanity check children
    if (childASTs.length != 1) {
      // Exactly one child AST is accepted, since the node has only the keyword child.
      throw new SilverError("Production silver:definition:core:reifyFunctionLiteral expected 1 child(ren), but got " + childASTs.length + ".");
    }
    
    // Sanity check annotations
    String[] expectedAnnotationNames = { "core:location" };
    // Arrays.equals demands the exact array, so a missing, extra or differently named annotation
    // fails; this is also what makes index 0 below valid.
    if (!Arrays.equals(annotationNames, expectedAnnotationNames)) {
      throw new SilverError("Production silver:definition:core:reifyFunctionLiteral expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
    }
    
    Object childKwd = null;
    try {
      // The child is reified against Reify_kwd; a failure is rethrown with the production name,
      // the child name, the child count 1 and position 0.
      childKwd = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Reify_kwd"), childASTs[0]);
    } catch (SilverException e) {
      throw new ChildReifyTraceException("silver:definition:core:reifyFunctionLiteral", "_G_0", 1, 0, e);
    }
    
    // Translate annotations
    Object coreLocation = null;
    try {
      // The single annotation AST is reified as a core:Location, and errors are wrapped with the
      // annotation name.
      coreLocation = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[coreLocationIndex]);
    } catch (SilverException e) {
      throw new AnnotationReifyTraceException("silver:definition:core:reifyFunctionLiteral", "core:location", e);
    }
    
    // The reified values go straight to the constructor, with no origin recorded.
    return new PreifyFunctionLiteral(childKwd, coreLocation);
  }
  /**
   * One shared factory instance serves every caller that builds this node generically.
   */
  public static final NodeFactory<NExpr> factory = new Factory();
  public static final class Factory extends NodeFactory<NExpr> {
    @Override
    public final NExpr invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
      // Takes the first entry of each array without checking their lengths or forcing their
      // values; callers must pass the child first and the location annotation first.
      return new PreifyFunctionLiteral(children[0], annotations[0]);
    }
    @Override
    public final FunctionTypeRep getType() {
      // Reports the signature checked elsewhere: a Reify_kwd child, a core:location annotation of
      // type Location, and an Expr result.
      return new FunctionTypeRep(new BaseTypeRep("silver:definition:core:Expr"), new TypeRep[] { new BaseTypeRep("silver:definition:core:Reify_kwd") }, new String[] { "core:location" }, new TypeRep[] { new BaseTypeRep("core:Location") });
    }
    @Override
    public final String toString() {
      return "silver:definition:core:reifyFunctionLiteral";
    }
  }
}
