/*
 * Represents a `traverse (h :: t)` expression node whose six children (a traverse token, a left
 * paren, a head AppExpr, a `::` token, a tail AppExpr and a right paren) are stored lazily and
 * read through typed getters or by index. initProductionAttributeDefinitions fills the shared
 * static tables: an unparse attribute that rebuilds the source text, and a local `transform` that
 * builds a PconsListCongruence strategy from the two AppExpr children's traverseTransform
 * attributes. The node always forwards, and evalForward reflects that local strategy and hands it,
 * with the node's location, to Ptranslate. The Factory and reify build instances from child arrays
 * or ASTs in the order fixed by the index constants.
 */
package silver.extension.rewriting;

import common.BaseTypeRep;
import common.DecoratedNode;
import common.FunctionTypeRep;
import common.Node;
import common.NodeFactory;
import common.OriginContext;
import common.Reflection;
import common.StringCatter;
import common.TypeRep;
import common.Util;
import common.exceptions.AnnotationReifyTraceException;
import common.exceptions.ChildReifyTraceException;
import common.exceptions.SilverError;
import common.exceptions.SilverException;
import common.exceptions.SilverInternalError;
import common.exceptions.TraceException;

import core.NOriginInfo;
import core.reflect.NAST;

import java.util.Arrays;

import silver.definition.core.NAppExpr;
import silver.definition.core.NExpr;
import silver.definition.core.TColonColon_t;
import silver.definition.core.TLParen_t;
import silver.definition.core.TRParen_t;
import silver.metatranslation.Ptranslate;
import silver.reflect.Preflect;
import silver.rewrite.NStrategy;
import silver.rewrite.PconsListCongruence;

public final class PtraverseConsList extends NExpr {
  /**
   * Child positions used consistently by getChild, getChildLazy, childTypes, the Factory and
   * reify; the head expression sits at 2 and the tail at 4, between the paren and `::` tokens.
   */
  public static final int i__G_5 = 0;
  public static final int i__G_4 = 1;
  public static final int i_h = 2;
  public static final int i__G_2 = 3;
  public static final int i_t = 4;
  public static final int i__G_0 = 5;
  public static final Class<?>[] childTypes;
  static {
    // Entries follow the index constants, so childTypes[i_h] and childTypes[i_t] are both
    // NAppExpr.
    childTypes = new Class<?>[] { TTraverse_t.class, TLParen_t.class, NAppExpr.class, TColonColon_t.class, NAppExpr.class, TRParen_t.class };
  }
  /**
   * The local-attribute count comes from Init and sizes occurs_local, localAttributes and
   * localInheritedAttributes alike.
   */
  public static final int num_local_attrs = Init.count_local__ON__silver_extension_rewriting_traverseConsList;
  public static final String[] occurs_local = new String[num_local_attrs];
  /**
   * These tables are static, so every instance of this production shares one set of attribute
   * definitions.
   */
  public static final common.Lazy[] forwardInheritedAttributes = new common.Lazy[num_inh_attrs];
  public static final common.Lazy[] synthesizedAttributes = new common.Lazy[num_syn_attrs];
  /**
   * Holds one slot per child (6). Only the h and t slots get inner arrays below; the token slots
   * stay null.
   */
  public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[6][];
  public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
  public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];

  /**
   * Each field starts as whatever the constructor received and is overwritten by the matching
   * getter with the result of Util.demand, so later getter calls reuse that result.
   */
  private Object childTraverse;
  private Object childLParen;
  private Object childH;
  private Object childColonColon;
  private Object childT;
  private Object childRParen;

  static {
    childInheritedAttributes[i_h] = new common.Lazy[NAppExpr.num_inh_attrs];
    childInheritedAttributes[i_t] = new common.Lazy[NAppExpr.num_inh_attrs];
  }

  /**
   * Children are stored as given, with no demanding or type checks; getType and reify are where
   * types are compared.
   */
  public PtraverseConsList(final Object cTraverse, final Object cLParen, final Object cH, final Object cColonColon, final Object cT, final Object cRParen, final Object a_core_location) {
    super(a_core_location);
    this.childTraverse = cTraverse;
    this.childLParen = cLParen;
    this.childH = cH;
    this.childColonColon = cColonColon;
    this.childT = cT;
    this.childRParen = cRParen;
  }

  /**
   * The origin argument is not used; the node is built exactly as the constructor would build it.
   */
  public static PtraverseConsList rtConstruct(final NOriginInfo origin, final Object cTraverse, final Object cLParen, final Object cH, final Object cColonColon, final Object cT, final Object cRParen, final Object a_core_location) {
    return new PtraverseConsList(cTraverse, cLParen, cH, cColonColon, cT, cRParen, a_core_location);
  }

  public final TTraverse_t getChild__G_5() {
    // Assigning the demanded value back into the field before casting means the demand work is
    // done on the first call only.
    return (TTraverse_t) (childTraverse = Util.demand(childTraverse));
  }

  public final TLParen_t getChild__G_4() {
    return (TLParen_t) (childLParen = Util.demand(childLParen));
  }

  public final NAppExpr getChild_h() {
    return (NAppExpr) (childH = Util.demand(childH));
  }

  public final TColonColon_t getChild__G_2() {
    return (TColonColon_t) (childColonColon = Util.demand(childColonColon));
  }

  public final NAppExpr getChild_t() {
    return (NAppExpr) (childT = Util.demand(childT));
  }

  public final TRParen_t getChild__G_0() {
    return (TRParen_t) (childRParen = Util.demand(childRParen));
  }

  /**
   * An index outside 0..5 falls to the default branch and yields null rather than throwing.
   */
  public Object getChild(final int index) {
    switch (index) {
    case i__G_5: {
      return getChild__G_5();
    }
    case i__G_4: {
      return getChild__G_4();
    }
    case i_h: {
      return getChild_h();
    }
    case i__G_2: {
      return getChild__G_2();
    }
    case i_t: {
      return getChild_t();
    }
    case i__G_0: {
      return getChild__G_0();
    }
    default: return null;
    }
 }

 /**
  * Unlike getChild, this returns the field without calling Util.demand, so the caller may receive
  * either the original stored object or a value a getter has already cached.
  */
 public Object getChildLazy(final int index) {
    switch (index) {
    case i__G_5: {
      return childTraverse;
    }
    case i__G_4: {
      return childLParen;
    }
    case i_h: {
      return childH;
    }
    case i__G_2: {
      return childColonColon;
    }
    case i_t: {
      return childT;
    }
    case i__G_0: {
      return childRParen;
    }
    default: return null;
    }
  }

  public final int getNumberOfChildren() {
    return 6;
  }

  /**
   * Reads the shared table directly, so an index whose definition was never installed by
   * initProductionAttributeDefinitions returns null.
   */
  public common.Lazy getSynthesized(final int index) {
    return synthesizedAttributes[index];
  }

  public common.Lazy[] getLocalInheritedAttributes(final int key) {
    return localInheritedAttributes[key];
  }

  public common.Lazy[] getChildInheritedAttributes(final int key) {
    return childInheritedAttributes[key];
  }

  /**
   * Because this returns true, attributes not defined here are expected to come from the tree
   * built by evalForward.
   */
  @Override
  public boolean hasForward() {
    return true;
  }

 // Forwards to the translation of the reflected transform strategy.
 public Node evalForward(final DecoratedNode context) {

    // Both arguments are thunks, so the location and the reflected strategy are only computed if
    // Ptranslate demands them. The second thunk demands the local `transform`, undecorates it to
    // an NStrategy, and reflects it into an AST before translation.
    return Ptranslate.invoke(new common.OriginContext(context.undecorate(), null), new common.Thunk(new common.Thunk.Evaluable() {
            public final Object eval() {
              return ((NExpr)context.undecorate()).getAnno_core_location();
            }
          }
        
        ), new common.Thunk(new common.Thunk.Evaluable() {
            public final Object eval() {
              return Preflect.invoke(new common.OriginContext(context.undecorate(), null), new common.Thunk(new common.Thunk.Evaluable() {
                    public final Object eval() {
                      return (NStrategy)context.localDecorated(Init.transform__ON__silver_extension_rewriting_traverseConsList).undecorate();
                    }
                  }
                
                ));
            }
          }
        
        ));
  }

  public common.Lazy getForwardInheritedAttributes(final int index) {
    return forwardInheritedAttributes[index];
  }

  public common.Lazy getLocal(final int key) {
    return localAttributes[key];
  }

  public final int getNumberOfLocalAttrs() {
    return num_local_attrs;
  }

  public final String getNameOfLocalAttr(final int index) {
    return occurs_local[index];
  }

  public String getName() {
    return "silver:extension:rewriting:traverseConsList"; 
  }

  /**
   * Unifies each child's runtime type with its expected base type in child order (0 to 5). The
   * first failure, whether a false unify or a SilverException from Reflection.getType, is rethrown
   * as a TraceException naming that child. If all six pass, the result is always Expr.
   */
  public final TypeRep getType() {
    try {
    // A false unify is turned into SilverInternalError inside the try, so the catch below wraps it
    // with the child name as well.
    if(!TypeRep.unify(new BaseTypeRep("silver:extension:rewriting:Traverse_t"), Reflection.getType(getChild__G_5()))) {
    throw new SilverInternalError("Unification failed.");
    }
    } catch(SilverException e) {
    throw new TraceException("While constructing type of child '_G_5' of production 'silver:extension:rewriting:traverseConsList'", e);
    }
    try {
    if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:LParen_t"), Reflection.getType(getChild__G_4()))) {
    throw new SilverInternalError("Unification failed.");
    }
    } catch(SilverException e) {
    throw new TraceException("While constructing type of child '_G_4' of production 'silver:extension:rewriting:traverseConsList'", e);
    }
    try {
    if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:AppExpr"), Reflection.getType(getChild_h()))) {
    throw new SilverInternalError("Unification failed.");
    }
    } catch(SilverException e) {
    throw new TraceException("While constructing type of child 'h' of production 'silver:extension:rewriting:traverseConsList'", e);
    }
    try {
    if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:ColonColon_t"), Reflection.getType(getChild__G_2()))) {
    throw new SilverInternalError("Unification failed.");
    }
    } catch(SilverException e) {
    throw new TraceException("While constructing type of child '_G_2' of production 'silver:extension:rewriting:traverseConsList'", e);
    }
    try {
    if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:AppExpr"), Reflection.getType(getChild_t()))) {
    throw new SilverInternalError("Unification failed.");
    }
    } catch(SilverException e) {
    throw new TraceException("While constructing type of child 't' of production 'silver:extension:rewriting:traverseConsList'", e);
    }
    try {
    if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:RParen_t"), Reflection.getType(getChild__G_0()))) {
    throw new SilverInternalError("Unification failed.");
    }
    } catch(SilverException e) {
    throw new TraceException("While constructing type of child '_G_0' of production 'silver:extension:rewriting:traverseConsList'", e);
    }
    return  new BaseTypeRep("silver:definition:core:Expr");
  }

  /**
   * Installs the unparse synthesized attribute and the `transform` local into the static tables
   * that getSynthesized and getLocal read.
   */
  static void initProductionAttributeDefinitions() {
    synthesizedAttributes[silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_Expr] = 
          new common.Lazy() {
            @Override
            public final Object eval(final DecoratedNode context) {
              OriginContext originCtx = context.originCtx;
              // Concatenates "traverse (", the head's unparse, " :: ", the tail's unparse and ")".
              // For example, a head unparsing to "f(x)" and a tail unparsing to "xs" give
              // "traverse (f(x) :: xs)".
              return new StringCatter(new StringCatter("traverse ("), new StringCatter((StringCatter)(context.childDecorated(i_h).synthesized(silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_AppExpr)), new StringCatter(new StringCatter(" :: "), new StringCatter((StringCatter)(context.childDecorated(i_t).synthesized(silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_AppExpr)), new StringCatter(")")))));
            }
          };
    // This is the local that evalForward reads through localDecorated, so the forward depends on
    // it being installed.
    localAttributes[Init.transform__ON__silver_extension_rewriting_traverseConsList] = 
          new common.Lazy() {
            @Override
            public final Object eval(final DecoratedNode context) {
              OriginContext originCtx = context.originCtx;
              // childDecoratedSynthesizedLazy supplies the children's traverseTransform attributes
              // to PconsListCongruence without evaluating them here; head strategy first, tail
              // strategy second.
              return new PconsListCongruence(context.childDecoratedSynthesizedLazy(i_h, silver.extension.rewriting.Init.silver_extension_rewriting_traverseTransform__ON__silver_definition_core_AppExpr), context.childDecoratedSynthesizedLazy(i_t, silver.extension.rewriting.Init.silver_extension_rewriting_traverseTransform__ON__silver_definition_core_AppExpr));
            }
          };
  }

  /**
   * Shared factory instance that builds this production from positional child and annotation
   * arrays.
   */
  public static final NodeFactory<NExpr> factory = new Factory();

  public static final class Factory extends NodeFactory<NExpr> {
    @Override
    public final NExpr invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
      // children must be laid out in index-constant order (0 traverse token through 5 right
      // paren), and annotations[0] must hold the location.
      return new PtraverseConsList(children[0], children[1], children[2], children[3], children[4], children[5], annotations[0]);
    }

    @Override
    public final FunctionTypeRep getType() {
      // Signature: six children in constructor order returning Expr, with one annotation
      // core:location of type core:Location.
      return new FunctionTypeRep(new BaseTypeRep("silver:definition:core:Expr"), new TypeRep[] {new BaseTypeRep("silver:extension:rewriting:Traverse_t"), new BaseTypeRep("silver:definition:core:LParen_t"), new BaseTypeRep("silver:definition:core:AppExpr"), new BaseTypeRep("silver:definition:core:ColonColon_t"), new BaseTypeRep("silver:definition:core:AppExpr"), new BaseTypeRep("silver:definition:core:RParen_t")}, new String[] {"core:location"}, new TypeRep[] {new BaseTypeRep("core:Location")});
    }

    @Override
    public final String toString() {
      return "silver:extension:rewriting:traverseConsList";
    }
  }

  /**
   * Checks the result type, the child count and the annotation names before reifying anything,
   * then reifies each child and the location in order. Any failure stops construction with an
   * error that names the production.
   */
  public static PtraverseConsList reify(final NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
    // annotationASTs[i] is taken to belong to annotationNames[i], so both arrays must be the same
    // length.
    assert annotationNames.length == annotationASTs.length;
    final int ia_core_location = 0;

    final TypeRep givenType = new BaseTypeRep("silver:definition:core:Expr");
    // Fails when the caller asked for a type that does not unify with Expr.
    if(!TypeRep.unify(resultType, givenType)) {
      throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:extension:rewriting:traverseConsList AST.");
    }

    if(childASTs.length != 6) {
      throw new SilverError("Production silver:extension:rewriting:traverseConsList expected 6 child(ren), but got " + childASTs.length + ".");
    }

    final String[] expectedAnnotationNames = new String[] {"core:location"};
    // Arrays.equals demands the exact list ["core:location"]; a missing, extra or renamed
    // annotation is rejected.
    if(!Arrays.equals(annotationNames, expectedAnnotationNames)) {
      throw new SilverError("Production silver:extension:rewriting:traverseConsList expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames,  "none") + ".");
    }

    // Each child is reified against its expected type; a failure is rethrown with the child name,
    // the child count 6 and the child's index.
    Object cTraverse = null;
    try {
      cTraverse = Reflection.reify(rules, new BaseTypeRep("silver:extension:rewriting:Traverse_t"), childASTs[0]);
    } catch(SilverException e) {
      throw new ChildReifyTraceException("silver:extension:rewriting:traverseConsList", "_G_5", 6, 0, e);
    }
    Object cLParen = null;
    try {
      cLParen = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:LParen_t"), childASTs[1]);
    } catch(SilverException e) {
      throw new ChildReifyTraceException("silver:extension:rewriting:traverseConsList", "_G_4", 6, 1, e);
    }
    Object cH = null;
    try {
      cH = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:AppExpr"), childASTs[2]);
    } catch(SilverException e) {
      throw new ChildReifyTraceException("silver:extension:rewriting:traverseConsList", "h", 6, 2, e);
    }
    Object cColonColon = null;
    try {
      cColonColon = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:ColonColon_t"), childASTs[3]);
    } catch(SilverException e) {
      throw new ChildReifyTraceException("silver:extension:rewriting:traverseConsList", "_G_2", 6, 3, e);
    }
    Object cT = null;
    try {
      cT = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:AppExpr"), childASTs[4]);
    } catch(SilverException e) {
      throw new ChildReifyTraceException("silver:extension:rewriting:traverseConsList", "t", 6, 4, e);
    }
    Object cRParen = null;
    try {
      cRParen = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:RParen_t"), childASTs[5]);
    } catch(SilverException e) {
      throw new ChildReifyTraceException("silver:extension:rewriting:traverseConsList", "_G_0", 6, 5, e);
    }

    Object a_core_location = null;
    try {
      // The location annotation is reified as core:Location; errors here are reported as
      // annotation failures rather than child failures.
      a_core_location = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[0]);
    } catch(SilverException e) {
      throw new AnnotationReifyTraceException("silver:extension:rewriting:traverseConsList", "core:location", e);
    }

    // Children are passed in the same order as the Factory and the constructor expect.
    return new PtraverseConsList(cTraverse, cLParen, cH, cColonColon, cT, cRParen, a_core_location);
  }

 
}
