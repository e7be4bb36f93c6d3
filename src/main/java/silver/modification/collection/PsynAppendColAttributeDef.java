/*
 * Represents one production statement that appends the value of an expression to a synthesized
 * collection attribute, with three children: a decorated left-hand side, a decorated attribute
 * occurrence and an undecorated expression. The node itself stores only those children and its
 * location; every attribute equation lives in static tables shared by all instances, which
 * initProductionAttributeDefinitions fills and which the getters read by attribute index. The
 * equations produce the unparsed text and the error list, and thread type-checking substitutions
 * from the statement through the expression and a local check node back up. Instances come from
 * the constructor, from reify (which rebuilds one from an AST and validates it) or from the shared
 * Factory.
 */
package silver.modification.collection;

import common.BaseTypeRep;
import common.CollectionAttribute;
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
import core.Pcons;
import core.reflect.NAST;

import java.util.Arrays;

import silver.analysis.typechecking.core.Pcheck;
import silver.definition.core.NExpr;
import silver.definition.core.NProductionStmt;
import silver.definition.type.NSubstitution;
import silver.langutil.CAerrors;
import silver.langutil.Perr;

/**
 * Each instance holds the three children plus the location annotation, which is handed to the
 * superclass. All per-attribute behaviour is looked up in the static arrays below, so changing an
 * equation affects every node of this production.
 */
public final class PsynAppendColAttributeDef extends NProductionStmt {

  /**
   * Child positions shared by getChild, getChildLazy, childInheritedAttributes, reify and
   * Factory.invoke; they must stay 0 to 2 and match getNumberOfChildren.
   */
  public static final int i_dl = 0;
  public static final int i_attr = 1;
  public static final int i_e = 2;
  /**
   * Ordered by the child indices: dl and attr arrive already decorated, while e is a plain NExpr
   * that this node decorates itself, so only e receives inherited attributes from here.
   */
  public static final Class<?>[] childTypes = new Class<?>[] {
    DecoratedNode.class,
    DecoratedNode.class,
    NExpr.class
  };
  /**
   * occurs_local is sized to the local count but no entry is written in this class, so
   * getNameOfLocalAttr returns whatever other code stores there.
   */
  public static final int num_local_attrs = Init.count_local__ON__silver_modification_collection_synAppendColAttributeDef;
  public static final String[] occurs_local = new String[num_local_attrs];

  /**
   * Sized for every inherited attribute of the nonterminal even though this production never
   * forwards.
   */
  public static final Lazy[] forwardInheritedAttributes = new Lazy[NProductionStmt.num_inh_attrs];
  public static final Lazy[] synthesizedAttributes = new Lazy[NProductionStmt.num_syn_attrs];
  /**
   * One row per child, but only row i_e is allocated in the static block; rows for dl and attr
   * stay null, so getChildInheritedAttributes returns null for them.
   */
  public static final Lazy[][] childInheritedAttributes = new Lazy[3][];
  public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
  public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

  static {
    childInheritedAttributes[i_e] = new Lazy[NExpr.num_inh_attrs];
  }

  /**
   * Children are kept as Object so they can hold an unevaluated thunk until first demanded.
   */
  private Object child_dl;
  private Object child_attr;
  private Object child_e;

  public PsynAppendColAttributeDef(final Object c_dl, final Object c_attr, final Object c_e, final Object a_core_location) {
    super(a_core_location);
    this.child_dl = c_dl;
    this.child_attr = c_attr;
    this.child_e = c_e;
  }

  /**
   * Builds the node from the children and location alone; the origin argument does not reach the
   * node.
   */
  public static PsynAppendColAttributeDef rtConstruct(final NOriginInfo origin, final Object c_dl, final Object c_attr, final Object c_e, final Object a_core_location) {
    return new PsynAppendColAttributeDef(c_dl, c_attr, c_e, a_core_location);
  }

  public final DecoratedNode getChild_dl() {
    // Assigning the demanded value back to the field means the thunk is forced at most once; later
    // calls return the cached node.
    return (DecoratedNode) (child_dl = Util.demand(child_dl));
  }
  public final DecoratedNode getChild_attr() {
    return (DecoratedNode) (child_attr = Util.demand(child_attr));
  }
  public final NExpr getChild_e() {
    return (NExpr) (child_e = Util.demand(child_e));
  }

  // Returns the child indicated by index.
  @Override
  public Object getChild(final int index) {
    // An index outside 0 to 2 yields null instead of throwing.
    switch (index) {
    case i_dl:
      return getChild_dl();
    case i_attr:
      return getChild_attr();
    case i_e:
      return getChild_e();
    default:
      return null;
    }
  }

  // Returns the lazy version of child indexed.
  @Override
  public Object getChildLazy(final int index) {
    // Returns the stored field as it is, which may still be an unevaluated thunk if the typed
    // getter has not run yet.
    switch (index) {
    case i_dl:
      return child_dl;
    case i_attr:
      return child_attr;
    case i_e:
      return child_e;
    default:
      return null;
    }
  }

  @Override
  public final int getNumberOfChildren() {
    return 3;
  }
  
  @Override
  public Lazy getSynthesized(final int index) {
    // Returns null for any synthesized attribute that has no equation in this production.
    return synthesizedAttributes[index];
  }

  @Override
  public Lazy[] getLocalInheritedAttributes(final int key) {
    return localInheritedAttributes[key];
  }

  @Override
  public Lazy[] getChildInheritedAttributes(final int key) {
    return childInheritedAttributes[key];
  }

  @Override
  public boolean hasForward() {
    // Because this is false, evalForward is not expected to be called; it throws if it is.
    return false;
  }

  @Override
  public Node evalForward(final DecoratedNode context) {
    throw new SilverInternalError(
        "Production silver:modification:collection:synAppendColAttributeDef erroneously claimed to forward");
  }

  @Override
  public Lazy getForwardInheritedAttributes(final int index) {
    return forwardInheritedAttributes[index];
  }

  @Override
  public Lazy getLocal(final int key) {
    return localAttributes[key];
  }

  // gets the number of local attributes on this node.
  @Override
  public final int getNumberOfLocalAttrs() {
    return num_local_attrs;
  }

  // gets the name of the local at index on this node.
  @Override
  public final String getNameOfLocalAttr(int index) {
    return occurs_local[index];
  }

  @Override
  public String getName() {
    return "silver:modification:collection:synAppendColAttributeDef";
  }

  @Override
  public final TypeRep getType() {
    // Unifies each child's runtime type with the type this production expects, which forces all
    // three children. A failure for a child is rethrown inside a TraceException naming that child,
    // so the error shows which child broke.
    try {
      if (!TypeRep.unify(new DecoratedTypeRep(new BaseTypeRep("silver:definition:core:DefLHS")), Reflection.getType(getChild_dl()))) {
        throw new SilverInternalError("Unification failed.");
      }
    } catch (SilverException e) {
      throw new TraceException(
          "While constructing type of child 'dl' of production 'silver:modification:collection:synAppendColAttributeDef'", e);
    }
    try {
      if (!TypeRep.unify(new DecoratedTypeRep(new BaseTypeRep("silver:definition:core:QNameAttrOccur")), Reflection.getType(getChild_attr()))) {
        throw new SilverInternalError("Unification failed.");
      }
    } catch (SilverException e) {
      throw new TraceException(
          "While constructing type of child 'attr' of production 'silver:modification:collection:synAppendColAttributeDef'", e);
    }
    try {
      if (!TypeRep.unify(new BaseTypeRep("silver:definition:core:Expr"), Reflection.getType(getChild_e()))) {
        throw new SilverInternalError("Unification failed.");
      }
    } catch (SilverException e) {
      throw new TraceException(
          "While constructing type of child 'e' of production 'silver:modification:collection:synAppendColAttributeDef'", e);
    }
    // The result type is fixed, as the production has no type parameters.
    return new BaseTypeRep("silver:definition:core:ProductionStmt");
  }

  /**
   * Fills the static equation tables once; it must run before any node of this production is
   * decorated, because the getters only read these arrays. Every Lazy receives the DecoratedNode
   * being evaluated as context and reaches children and locals through it.
   */
  static void initProductionAttributeDefinitions() {
    
    // # unparse
    // Action for unparse attribute
    (synthesizedAttributes[silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_ProductionStmt]) = (new Lazy() {
      @Override
      public final Object eval(final DecoratedNode context) {
        final OriginContext originCtx = context.originCtx;
        // Joins the unparse of each child; with dl giving "top", attr giving "errs" and e giving
        // "x", the result is "\ttop.errs <- x;".
        return new StringCatter(new StringCatter("\t"), new StringCatter((StringCatter) ((DecoratedNode) context.childAsIs(i_dl)).synthesized(silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_DefLHS), new StringCatter(new StringCatter("."), new StringCatter((StringCatter) ((DecoratedNode) context.childAsIs(i_attr)).synthesized(silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_QNameAttrOccur), new StringCatter(new StringCatter(" <- "), new StringCatter((StringCatter) context.childDecorated(i_e).synthesized(silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_Expr), new StringCatter(";")))))));
      }
    });
    
    // ## errors
    // Action for errors attribute
    if (synthesizedAttributes[silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_ProductionStmt] == null) {
      (((Object[]) synthesizedAttributes)[silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_ProductionStmt]) = new CAerrors(silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_ProductionStmt);
    }
    ((CollectionAttribute) (synthesizedAttributes[silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_ProductionStmt])).setBase(new Lazy() {
      @Override
      public final Object eval(final DecoratedNode context) {
        final OriginContext originCtx = context.originCtx;
        // The base of the errors collection is the expression's own error list; the type-mismatch
        // piece added further down is combined with it. Both steps create the CAerrors object only
        // if the slot is still null, so they share one collection whichever runs first.
        return (ConsCell) (context.childDecorated(i_e).synthesized(silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_Expr));
      }
    });
    
    // Action for local inherited attribute, for the occurs on errCheck1
    (localInheritedAttributes[Init.errCheck1__ON__silver_modification_collection_synAppendColAttributeDef][silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_finalSubst__ON__silver_analysis_typechecking_core_TypeCheck]) = (new Lazy() {
      @Override
      public final Object eval(final DecoratedNode context) {
        final OriginContext originCtx = context.originCtx;
        // The local check node receives the statement's final substitution unchanged, so its type
        // error reports use the fully resolved types.
        return (NSubstitution) (context.inherited(silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_finalSubst__ON__silver_definition_core_ProductionStmt));
      }
    });
    // Action for inherited attribute downSubst on child e
    (childInheritedAttributes[i_e][silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_downSubst__ON__silver_definition_core_Expr]) = (new Lazy() {
      @Override
      public final Object eval(final DecoratedNode context) {
        final OriginContext originCtx = context.originCtx;
        // The statement's incoming substitution passes straight down to the expression.
        return (NSubstitution) (context.inherited(silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_downSubst__ON__silver_definition_core_ProductionStmt));
      }
    });
    // Action for local inherited attribute, for the occurs on errCheck1
    (localInheritedAttributes[Init.errCheck1__ON__silver_modification_collection_synAppendColAttributeDef][silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_downSubst__ON__silver_analysis_typechecking_core_TypeCheck]) = (new Lazy() {
      @Override
      public final Object eval(final DecoratedNode context) {
        final OriginContext originCtx = context.originCtx;
        // The check node starts from the substitution the expression produced, giving the chain
        // statement downSubst, then e, then errCheck1, then the statement's upSubst.
        return (NSubstitution) (context.childDecorated(i_e).synthesized(silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_upSubst__ON__silver_definition_core_Expr));
      }
    });
    // Action for synthesized attribute upSubst on production silver:modification:collection:synAppendColAttributeDef
    (synthesizedAttributes[silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_upSubst__ON__silver_definition_core_ProductionStmt]) = (new Lazy() {
      @Override
      public final Object eval(final DecoratedNode context) {
        final OriginContext originCtx = context.originCtx;
        // The statement's outgoing substitution is the one left after the check node has unified
        // the two types, which closes the threading chain.
        return (NSubstitution) (context.localDecorated(Init.errCheck1__ON__silver_modification_collection_synAppendColAttributeDef).synthesized(silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_upSubst__ON__silver_analysis_typechecking_core_TypeCheck));
      }
    });
    // Action for inherited attribute isRoot on child e
    (childInheritedAttributes[i_e][silver.definition.core.Init.silver_definition_core_isRoot__ON__silver_definition_core_Expr]) = (new Lazy() {
      @Override
      public final Object eval(final DecoratedNode context) {
        final OriginContext originCtx = context.originCtx;
        // The expression is never the root of a tree when it sits inside this statement.
        return false;
      }
    });
    
    // ### local attributes
    // Action for local attribute errCheck1
    (localAttributes[Init.errCheck1__ON__silver_modification_collection_synAppendColAttributeDef]) = (new Lazy() {
      @Override
      public final Object eval(final DecoratedNode context) {
        final OriginContext originCtx = context.originCtx;
        // Builds the check comparing the attribute occurrence's type with the expression's type;
        // both are passed lazily, attr's as-is because it is already decorated, and e's after this
        // node decorates it.
        return new Pcheck(context.childAsIsSynthesizedLazy(i_attr, silver.definition.core.Init.silver_definition_type_typerep__ON__silver_definition_core_QNameAttrOccur), context.childDecoratedSynthesizedLazy(i_e, silver.definition.core.Init.silver_definition_type_typerep__ON__silver_definition_core_Expr));
      }
    });
    // Contribution to errors: a type mismatch reported by errCheck1
    if (synthesizedAttributes[silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_ProductionStmt] == null) {
      (((Object[]) synthesizedAttributes)[silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_ProductionStmt]) = new CAerrors(silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_ProductionStmt);
    }
    ((CollectionAttribute) (synthesizedAttributes[silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_ProductionStmt])).addPiece(
    new Lazy() {
      @Override
      public final Object eval(final DecoratedNode context) {
        final OriginContext originCtx = context.originCtx;
        // When the check reports a type error, the piece is a one-element list holding a single
        // error; otherwise it is the empty list, so a well-typed statement adds nothing.
        return ((Boolean) (context.localDecorated(Init.errCheck1__ON__silver_modification_collection_synAppendColAttributeDef).synthesized(silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_typeerror__ON__silver_analysis_typechecking_core_TypeCheck))) ?
        Pcons.invoke(new OriginContext(context.undecorate(), null), new Thunk(new Thunk.Evaluable() {
          @Override
          public final Object eval() {
            // The error carries the statement's own location annotation, so the message points at
            // this statement rather than at the expression.
            return new Perr(new OriginContext(context.undecorate(), null).makeNewConstructionOrigin(true), new Thunk(new Thunk.Evaluable() {
              @Override
              public final Object eval() {
                // Rule location
                return ((NProductionStmt) context.undecorate()).getAnno_core_location();
              }
            }), new Thunk(new Thunk.Evaluable() {
              // For an attribute named a whose type prints as Integer and an expression whose type
              // prints as String, the message reads "Attribute a has type Integer but the
              // expression being assigned to it has type String".
              @Override
              public final Object eval() {
                // Rule message
                return new StringCatter(new StringCatter("Attribute "), new StringCatter((StringCatter) ((DecoratedNode) context.childAsIs(i_attr)).synthesized(silver.definition.core.Init.silver_definition_core_name__ON__silver_definition_core_QNameAttrOccur), new StringCatter(new StringCatter(" has type "), new StringCatter((StringCatter) context.localDecorated(Init.errCheck1__ON__silver_modification_collection_synAppendColAttributeDef).synthesized(silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_leftpp__ON__silver_analysis_typechecking_core_TypeCheck), new StringCatter(new StringCatter(" but the expression being assigned to it has type "), (StringCatter) context.localDecorated(Init.errCheck1__ON__silver_modification_collection_synAppendColAttributeDef).synthesized(silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_rightpp__ON__silver_analysis_typechecking_core_TypeCheck))))));
              }
            }));
          }
        }), ConsCell.nil) : ConsCell.nil;
      }
    });
  }

  /**
   * Rebuilds a node from reflected ASTs, checking in turn the requested result type, the child
   * count, the annotation names and then each child and the annotation against its declared type.
   * Any failure throws before a node is constructed.
   */
  public static PsynAppendColAttributeDef reify(final NAST origAST, final ConsCell rules, final TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
    // The names and ASTs of the annotations are parallel arrays, so position i in one matches
    // position i in the other.
    assert annotationNames.length == annotationASTs.length;
    int ia_core_location = 0;
    final TypeRep givenType = new BaseTypeRep("silver:definition:core:ProductionStmt");
    // Unification can bind type variables in resultType, so a caller asking for a polymorphic type
    // receives ProductionStmt.
    if (!TypeRep.unify(resultType, givenType)) {
      throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:modification:collection:synAppendColAttributeDef AST.");
    }
    // Exactly three child ASTs are accepted, matching the child indices.
    if (childASTs.length != 3) {
      throw new SilverError("Production silver:modification:collection:synAppendColAttributeDef expected 3 child(ren), but got " + childASTs.length + ".");
    }
    final String[] expectedAnnotationNames = new String[] { "core:location" };
    // Arrays.equals compares by order and length, so the list must be exactly the single entry
    // core:location; missing or extra annotations are rejected.
    if (!Arrays.equals(annotationNames, expectedAnnotationNames)) {
      throw new SilverError("Production silver:modification:collection:synAppendColAttributeDef expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
    }
    
    Object c_dl = null;
    try {
      // dl is reified as a decorated DefLHS, matching what getType later checks.
      c_dl = Reflection.reify(rules, new DecoratedTypeRep(new BaseTypeRep("silver:definition:core:DefLHS")), childASTs[i_dl]);
    } catch (SilverException e) {
      // Wraps the failure with the production name, child name, child count and index so the trace
      // shows which child failed.
      throw new ChildReifyTraceException("silver:modification:collection:synAppendColAttributeDef", "dl", childASTs.length, i_dl, e);
    }
    
    Object c_attr = null;
    try {
      c_attr = Reflection.reify(rules, new DecoratedTypeRep(new BaseTypeRep("silver:definition:core:QNameAttrOccur")), childASTs[i_attr]);
    } catch (SilverException e) {
      throw new ChildReifyTraceException("silver:modification:collection:synAppendColAttributeDef", "attr", childASTs.length, i_attr, e);
    }
    
    Object c_e = null;
    try {
      // e is reified as an undecorated Expr because this node decorates it itself.
      c_e = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Expr"), childASTs[i_e]);
    } catch (SilverException e) {
      throw new ChildReifyTraceException("silver:modification:collection:synAppendColAttributeDef", "e", childASTs.length, i_e, e);
    }
    
    
    
    Object a_core_location = null;
    try {
      // Index 0 is valid here because the annotation check above guarantees one annotation,
      // core:location.
      a_core_location = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[ia_core_location]);
    } catch (SilverException e) {
      throw new AnnotationReifyTraceException("silver:modification:collection:synAppendColAttributeDef",
          "core:location", e);
    }
    
    return new PsynAppendColAttributeDef(c_dl, c_attr, c_e, a_core_location);
  }
  /**
   * One shared factory instance builds nodes from plain child and annotation arrays.
   */
  public static final NodeFactory<NProductionStmt> factory = new Factory();

  public static final class Factory extends NodeFactory<NProductionStmt> {

    public Factory() {}

    @Override
    public final NProductionStmt invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
      // Children are read by the same index constants; the location is annotations[0], as it is
      // the only annotation.
      return new PsynAppendColAttributeDef(children[i_dl], children[i_attr], children[i_e], annotations[0]);
    }

    @Override
    public final FunctionTypeRep getType() {
      // States the production's signature: three child types in index order, returning
      // ProductionStmt, with a single location annotation. It matches the types getType unifies
      // against and those reify checks.
      return new FunctionTypeRep(
          new BaseTypeRep("silver:definition:core:ProductionStmt"), new TypeRep[] {
            new DecoratedTypeRep(new BaseTypeRep("silver:definition:core:DefLHS")),
            new DecoratedTypeRep(new BaseTypeRep("silver:definition:core:QNameAttrOccur")),
            new BaseTypeRep("silver:definition:core:Expr")
          },
          new String[]{"core:location"}, new TypeRep[]{new BaseTypeRep("core:Location")});
    }

    @Override
    public final String toString() {
      // Gives the full production name, the same string getName returns.
      return "silver:modification:collection:synAppendColAttributeDef";
    }
  }
}
