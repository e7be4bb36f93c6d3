/*
 * Represents a production-body statement made of a name, a BaseContains_t terminal, an expression
 * and a semicolon. Children are stored unevaluated and demanded on first access. The node defines
 * only a few attributes itself: unparse, an errors piece taken from the name lookup, and empty
 * bases for productionAttributes and defs. Everything else comes from forwarding, which builds a
 * replacement statement from the name's declaration. The attribute tables are static, so every
 * instance shares them; they are filled by initProductionAttributeDefinitions and the static
 * block, while reify and Factory build instances from an AST or from child arrays.
 */
package silver.modification.collection;

import common.BaseTypeRep;
import common.CollectionAttribute;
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
import common.exceptions.SilverError;
import common.exceptions.SilverException;
import common.exceptions.SilverInternalError;

import core.NOriginInfo;
import core.Pnull;
import core.reflect.NAST;

import java.util.Arrays;

import silver.definition.core.NExpr;
import silver.definition.core.NProductionStmt;
import silver.definition.core.NQName;
import silver.definition.core.TSemi_t;
import silver.definition.env.NDclInfo;

public final class PvalContainsBase extends NProductionStmt {
  /**
   * These child indices are shared by the constructor argument order, childTypes, getChild,
   * getChildLazy and the childASTs positions in reify; i__G_2 is the BaseContains_t terminal and
   * i__G_0 is the semicolon.
   */
  public static final int i_val = 0;
  public static final int i__G_2 = 1;
  public static final int i_e = 2;
  public static final int i__G_0 = 3;
  /**
   * Entries are in the same order as the index constants above, so childTypes[i_e] is NExpr.
   */
  public static final Class<?>[] childTypes = new Class<?>[]{NQName.class, TBaseContains_t.class, NExpr.class, TSemi_t.class};
  /**
   * The local count comes from the generated Init class, and occurs_local is sized from it, so
   * both stay in step with localAttributes and localInheritedAttributes.
   */
  public static final int num_local_attrs = silver.modification.collection.Init.count_local__ON__silver_modification_collection_valContainsBase;
  public static final String[] occurs_local = new String[num_local_attrs];

  public static final Lazy[] forwardInheritedAttributes = new Lazy[num_inh_attrs];
  public static final Lazy[] synthesizedAttributes = new Lazy[num_syn_attrs];
  /**
   * There are four slots, one per child, but the static block fills only the slots for the two
   * nonterminal children; the terminal slots stay null.
   */
  public static final Lazy[][] childInheritedAttributes = new Lazy[4][];

  public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
  public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

  /**
   * Each child field holds either a thunk or an already computed value; the getters below
   * overwrite it with the demanded value.
   */
  private Object child_val;
  private Object child_contains;
  private Object child_e;
  private Object child_semi;

  /**
   * Nothing is evaluated here; children stay lazy until a getter or getChild asks for them.
   */
  public PvalContainsBase(final Object val, final Object contains, final Object e, final Object semi, final Object core_location) {
    super(core_location);
    this.child_val = val;
    this.child_contains = contains;
    this.child_e = e;
    this.child_semi = semi;

  }
  /**
   * The origin argument is accepted but not stored; construction is the same as the plain
   * constructor.
   */
  public static PvalContainsBase rtConstruct(final NOriginInfo origin, final Object val, final Object contains, final Object e, final Object semi, final Object core_location) {
    return new PvalContainsBase(val, contains, e, semi, core_location);
  }

  public final NQName getChild_val() {
    // Assigning the result of Util.demand back to the field caches it, so a second call does no
    // further evaluation.
    return (NQName)(child_val = Util.demand(child_val));
  }
  public final TBaseContains_t getChild__G_2() {
    return (TBaseContains_t)(child_contains = Util.demand(child_contains));
  }
  public final NExpr getChild_e() {
    return (NExpr)(child_e = Util.demand(child_e));
  }
  public final TSemi_t getChild__G_0() {
    return (TSemi_t)(child_semi = Util.demand(child_semi));
  }
  @Override
  public Object getChild(final int i) {
    // An index outside 0..3 yields null rather than throwing.
    switch (i) {
    case i_val: return getChild_val();
    case i__G_2: return getChild__G_2();
    case i_e: return getChild_e();
    case i__G_0: return getChild__G_0();
    default: return null;
    }
  }
  @Override
  public Object getChildLazy(final int i) {
    // Unlike getChild this returns the raw field, which may still be an unevaluated thunk or may
    // already be a demanded value if a getter ran earlier.
    switch (i) {
    case i_val: return child_val;
    case i__G_2: return child_contains;
    case i_e: return child_e;
    case i__G_0: return child_semi;
    default: return null;
    }
  }
  @Override
  public final int getNumberOfChildren() {
    return 4;
  }
  @Override
  public Lazy getSynthesized(final int i) {
    return synthesizedAttributes[i];
  }
  @Override
  public Lazy[] getLocalInheritedAttributes(final int i) {
    return localInheritedAttributes[i];
  }
  @Override
  public Lazy[] getChildInheritedAttributes(final int i) {
    return childInheritedAttributes[i];
  }

  @Override
  public boolean hasForward() {
    // This production always forwards, so attributes it does not define are answered by the node
    // built in evalForward.
    return true;
  }
  // Forwards to an error definition when the name has no declarations, otherwise to the declaration's base-definition dispatcher.
  @Override
  public Node evalForward(final DecoratedNode context) {
    // Pnull tests the dcls list of the name's lookupValue; an empty list chooses the error branch.
    // Both branches pass the same three arguments: the name decorated lazily, the expression
    // undecorated, and a thunk reading this node's location, so the replacement keeps the user's
    // name, expression and position.
    return Pnull.invoke(new OriginContext(context.undecorate(), null), new Thunk(new Thunk.Evaluable() {
      public final Object eval() {
        return (((ConsCell)((DecoratedNode)context.childDecorated(i_val).synthesized(silver.definition.core.Init.silver_definition_core_lookupValue__ON__silver_definition_core_QName)).synthesized(silver.definition.core.Init.silver_definition_core_dcls__ON__silver_definition_core_QNameLookup)));
      }
    })) ?
      new silver.definition.core.PerrorValueDef(context.childDecoratedLazy(i_val), Thunk.transformUndecorate(context.childDecoratedLazy(i_e)), new Thunk(new Thunk.Evaluable() {
        public final Object eval() {
          return (((NProductionStmt)context.undecorate())).getAnno_core_location();
        }
      })) :
      ((NProductionStmt)((NodeFactory)((NDclInfo)((DecoratedNode)context.childDecorated(i_val).synthesized(silver.definition.core.Init.silver_definition_core_lookupValue__ON__silver_definition_core_QName)).synthesized(silver.definition.core.Init.silver_definition_env_dcl__ON__silver_definition_core_QNameLookup)).decorate(context, (Lazy[])null).synthesized(silver.modification.collection.Init.silver_modification_collection_baseDefDispatcher__ON__silver_definition_env_DclInfo))
        .invoke(new OriginContext(context.undecorate(), null),
          new Object[]{context.childDecoratedLazy(i_val), Thunk.transformUndecorate(context.childDecoratedLazy(i_e)), new Thunk(new Thunk.Evaluable() {
            public final Object eval() {
              return (((NProductionStmt)context.undecorate())).getAnno_core_location();
            }
          })}, null));
  }
  @Override
  public Lazy getForwardInheritedAttributes(final int i) {
    return forwardInheritedAttributes[i];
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
    return "silver:modification:collection:valContainsBase";
  }

  @Override
  public final TypeRep getType() {
    try {
      // Each block unifies a child's runtime type with its declared type. A mismatch raises
      // SilverInternalError, which is wrapped in a TraceException naming the child. Because the
      // getters demand their children, this forces all four children.
      if (!TypeRep.unify(new BaseTypeRep("silver:definition:core:QName"), Reflection.getType(getChild_val()))) {
        throw new SilverInternalError("Unification failed.");
      }
    } catch (SilverException e) {
      throw new common.exceptions.TraceException("While constructing type of child 'val' of production 'silver:modification:collection:valContainsBase'", e);
    }
    try {
      if (!TypeRep.unify(new BaseTypeRep("silver:modification:collection:BaseContains_t"), Reflection.getType(getChild__G_2()))) {
        throw new SilverInternalError("Unification failed.");
      }
    } catch (SilverException e) {
      throw new common.exceptions.TraceException("While constructing type of child '_G_2' of production 'silver:modification:collection:valContainsBase'", e);
    }
    try {
      if (!TypeRep.unify(new BaseTypeRep("silver:definition:core:Expr"), Reflection.getType(getChild_e()))) {
        throw new SilverInternalError("Unification failed.");
      }
    } catch (SilverException e) {
      throw new common.exceptions.TraceException("While constructing type of child 'e' of production 'silver:modification:collection:valContainsBase'", e);
    }
    try {
      if (!TypeRep.unify(new BaseTypeRep("silver:definition:core:Semi_t"), Reflection.getType(getChild__G_0()))) {
        throw new SilverInternalError("Unification failed.");
      }
    } catch (SilverException e) {
      throw new common.exceptions.TraceException("While constructing type of child '_G_0' of production 'silver:modification:collection:valContainsBase'", e);
    }
    return new BaseTypeRep("silver:definition:core:ProductionStmt");
  }

  static void initProductionAttributeDefinitions() {
    // For a name x and expression 1 this produces "x := 1;". The separator is the fixed text " :=
    // " and the BaseContains_t child is not consulted.
    synthesizedAttributes[silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_ProductionStmt] = new Lazy() {
      public final Object eval(final DecoratedNode context) {
        final OriginContext originCtx = context.originCtx;
        return (new StringCatter(((StringCatter)context.childDecorated(i_val).synthesized(silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_QName)), (new StringCatter(new StringCatter(" := "), (new StringCatter(((StringCatter)context.childDecorated(i_e).synthesized(silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_Expr)), (new StringCatter(";"))))))));
      }
    };
    // The collection object is created only when the slot is still empty, so an object already
    // placed there by another initializer, along with its pieces, is kept.
    if (synthesizedAttributes[silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_ProductionStmt] == null) {
      synthesizedAttributes[silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_ProductionStmt] = new silver.langutil.CAerrors(silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_ProductionStmt);
    }
    ((CollectionAttribute)synthesizedAttributes[silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_ProductionStmt]).addPiece(new Lazy() {
      public final Object eval(final DecoratedNode context) {
        final OriginContext originCtx = context.originCtx;
        return (((ConsCell)((DecoratedNode)context.childDecorated(i_val).synthesized(silver.definition.core.Init.silver_definition_core_lookupValue__ON__silver_definition_core_QName)).synthesized(silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_QNameLookup)));
      }
    });
    if (synthesizedAttributes[silver.definition.core.Init.silver_definition_core_productionAttributes__ON__silver_definition_core_ProductionStmt] == null) {
      synthesizedAttributes[silver.definition.core.Init.silver_definition_core_productionAttributes__ON__silver_definition_core_ProductionStmt] = new silver.definition.core.CAproductionAttributes(silver.definition.core.Init.silver_definition_core_productionAttributes__ON__silver_definition_core_ProductionStmt);
    }
    ((CollectionAttribute)synthesizedAttributes[silver.definition.core.Init.silver_definition_core_productionAttributes__ON__silver_definition_core_ProductionStmt]).setBase(new Lazy() {
      public final Object eval(final DecoratedNode context) {
        final OriginContext originCtx = context.originCtx;
        return ConsCell.nil;
      }
    });
    if (synthesizedAttributes[silver.definition.core.Init.silver_definition_env_defs__ON__silver_definition_core_ProductionStmt] == null) {
      synthesizedAttributes[silver.definition.core.Init.silver_definition_env_defs__ON__silver_definition_core_ProductionStmt] = new silver.definition.env.CAdefs(silver.definition.core.Init.silver_definition_env_defs__ON__silver_definition_core_ProductionStmt);
    }
    ((CollectionAttribute)synthesizedAttributes[silver.definition.core.Init.silver_definition_env_defs__ON__silver_definition_core_ProductionStmt]).setBase(new Lazy() {
      public final Object eval(final DecoratedNode context) {
        final OriginContext originCtx = context.originCtx;
        return ConsCell.nil;
      }
    });
  }

  /**
   * Validation happens in a fixed order: the result type first, then a child count of four, then
   * annotation names exactly equal to core:location. Only after that is each child reified at its
   * fixed position with its expected type, and a failing child is reported with its name, the
   * child count and its index.
   */
  public static PvalContainsBase reify(final NAST origAST, final ConsCell rules, final TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
    assert(annotationNames.length == annotationASTs.length);
    // Index 0 is correct because the annotation check below admits exactly one annotation name.
    int ia_core_location = 0;
    {
      final TypeRep givenType = new BaseTypeRep("silver:definition:core:ProductionStmt");
      if (!TypeRep.unify(resultType, givenType)) {
        throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:modification:collection:valContainsBase AST.");
      }
    }
    // For example, an AST with 3 children fails with "expected 4 child(ren), but got 3.".
    if (childASTs.length != 4) {
      throw new SilverError("Production silver:modification:collection:valContainsBase expected 4 child(ren), but got " + childASTs.length + ".");
    }
    {
      final String[] expectedAnnotationNames = {"core:location"};
      // Arrays.equals needs the same length and order, so a missing, extra or renamed annotation
      // is rejected.
      if (!Arrays.equals(annotationNames, expectedAnnotationNames)) {
        throw new SilverError("Production silver:modification:collection:valContainsBase expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
      }
    }
    Object reified_child_val = null;
    try {
      reified_child_val = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:QName"), childASTs[0]);
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.ChildReifyTraceException("silver:modification:collection:valContainsBase", "val", 4, 0, e);
    }
    Object reified_child_contains = null;
    try {
      reified_child_contains = Reflection.reify(rules, new BaseTypeRep("silver:modification:collection:BaseContains_t"), childASTs[1]);
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.ChildReifyTraceException("silver:modification:collection:valContainsBase", "_G_2", 4, 1, e);
    }
    Object reified_child_e = null;
    try {
      reified_child_e = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Expr"), childASTs[2]);
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.ChildReifyTraceException("silver:modification:collection:valContainsBase", "e", 4, 2, e);
    }
    Object reified_child_semi = null;
    try {
      reified_child_semi = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Semi_t"), childASTs[3]);
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.ChildReifyTraceException("silver:modification:collection:valContainsBase", "_G_0", 4, 3, e);
    }
    Object reified_anno_core_location = null;
    try {
      reified_anno_core_location = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[ia_core_location]);
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.AnnotationReifyTraceException("silver:modification:collection:valContainsBase", "core:location", e);
    }
    // The reified values are already computed, so the lazy child fields start out holding plain
    // values.
    return new PvalContainsBase(reified_child_val, reified_child_contains, reified_child_e, reified_child_semi, reified_anno_core_location);
  }

  /**
   * A single shared factory instance; it is stateless, so reusing it across calls is fine.
   */
  public static final NodeFactory<NProductionStmt> factory = new Factory();

  public static final class Factory extends NodeFactory<NProductionStmt> {
    public Factory() {}
    @Override
    public final NProductionStmt invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
      // Children are taken positionally in index order, and annotations[0] is the location; the
      // arrays must hold at least four and one entries respectively, or indexing fails.
      return new PvalContainsBase(children[0], children[1], children[2], children[3], annotations[0]);
    }
    @Override
    public final FunctionTypeRep getType() {
      // The parameter types follow the child index order, with a single "core:location" annotation of
      // type Location.
      return new FunctionTypeRep(new BaseTypeRep("silver:definition:core:ProductionStmt"), new TypeRep[]{new BaseTypeRep("silver:definition:core:QName"), new BaseTypeRep("silver:modification:collection:BaseContains_t"), new BaseTypeRep("silver:definition:core:Expr"), new BaseTypeRep("silver:definition:core:Semi_t")}, new String[]{"core:location"}, new TypeRep[]{new BaseTypeRep("core:Location")});
    }
    @Override
    public final String toString() {
      return "silver:modification:collection:valContainsBase";
    }
  }
  static {
    // Only the name and expression children receive inherited-attribute arrays, each sized by its
    // nonterminal's inherited attribute count; the terminal children at indices 1 and 3 have none.
    childInheritedAttributes[i_val] = new Lazy[NQName.num_inh_attrs];
    childInheritedAttributes[i_e] = new Lazy[NExpr.num_inh_attrs];
  }

}
