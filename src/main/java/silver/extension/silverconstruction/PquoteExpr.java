/*
 * A Silver Expr node made of four children: a SilverExpr_t token, a left brace, an inner Expr
 * named ast, and a right brace. The typed getters force each child on first access and store the
 * result back into its field. The node always forwards: evalForward reflects the undecorated ast
 * child and passes that AST, with this node's location, to Ptranslate. All instances share the
 * static attribute tables, and initProductionAttributeDefinitions fills the unparse slot. reify
 * builds the node from reflected ASTs after checking them, and Factory builds it from positional
 * arrays without checks.
 */
package silver.extension.silverconstruction;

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
import core.reflect.NAST;

import java.util.Arrays;

import silver.definition.core.NExpr;
import silver.definition.core.TLCurly_t;
import silver.definition.core.TRCurly_t;
import silver.metatranslation.Ptranslate;
import silver.reflect.Preflect;

public final class PquoteExpr extends NExpr  {

  /**
   * Indices follow constructor order, so _G_3 is 0 and _G_0 is 3. getChild, getChildLazy and
   * childInheritedAttributes are all indexed by these values.
   */
  public static final int i__G_3 = 0;
  public static final int i__G_2 = 1;
  public static final int i_ast = 2;
  public static final int i__G_0 = 3;

  /**
   * Runtime classes of the children, in the same order as the index constants above.
   */
  public static final Class<?> [] childTypes = new Class<?> [] {
    TSilverExpr_t . class ,
    TLCurly_t . class ,
    NExpr . class ,
    TRCurly_t . class 
  };

/**
 * Both the local-attribute count and the names array come from Init; the names array starts with
 * every entry null.
 */
public static final int num_local_attrs = Init.count_local__ON__silver_extension_silverconstruction_quoteExpr;
public static final String [] occurs_local = new String [num_local_attrs];

/**
 * Each field holds whatever value was passed in, possibly unevaluated, until a typed getter
 * overwrites it with the result of Util.demand.
 */
private Object childSilverExpr;
private Object childLCurly;
private Object childAst;
private Object childRCurly;

  /**
   * coreLocation goes to the NExpr superclass, which evalForward later reads back through
   * getAnno_core_location.
   */
  public PquoteExpr(final Object childSilverExpr, final Object childLCurly, final Object childAst, final Object childRCurly, final Object coreLocation) {
    super(coreLocation);

    this.childSilverExpr = childSilverExpr;
    this.childLCurly = childLCurly;
    this.childAst = childAst;
    this.childRCurly = childRCurly;  }

  /**
   * originInfo is ignored, so this builds the same node as the constructor.
   */
  public static PquoteExpr rtConstruct(final NOriginInfo originInfo, final Object childSilverExpr, final Object childLCurly, final Object childAst, final Object childRCurly, final Object coreLocation) {
    return new PquoteExpr(childSilverExpr, childLCurly, childAst, childRCurly, coreLocation);
  }

  public final TSilverExpr_t getChild__G_3() {
    // The demanded value is stored before the cast, so a value of the wrong class still replaces
    // the field before the ClassCastException is thrown.
    return (TSilverExpr_t)(childSilverExpr = Util.demand(childSilverExpr));
  }

  public final TLCurly_t getChild__G_2() {
    return (TLCurly_t)(childLCurly = Util.demand(childLCurly));
  }

  public final NExpr getChild_ast() {
    return (NExpr)(childAst = Util.demand(childAst));
  }

  public final TRCurly_t getChild__G_0() {
    return (TRCurly_t)(childRCurly = Util.demand(childRCurly));
  }

  /**
   * An index outside 0..3 returns null instead of throwing.
   */
  public Object getChild(final int index) {
    switch (index) {
      case i__G_3: return getChild__G_3();
      case i__G_2: return getChild__G_2();
      case i_ast: return getChild_ast();
      case i__G_0: return getChild__G_0();
      default: return null;
    }
  }

  /**
   * Returns the stored field without forcing it, so the caller may get an unevaluated value if no
   * getter has run yet.
   */
  public Object getChildLazy(final int index) {
    switch (index) {
      case i__G_3: return childSilverExpr;
      case i__G_2: return childLCurly;
      case i_ast: return childAst;
      case i__G_0: return childRCurly;
      default: return null;
    }
  }

  public final int getNumberOfChildren() {
    return 4;
  }

  /**
   * Sized for every inherited attribute of NExpr, but nothing in this class sets an entry, so each
   * lookup returns null.
   */
  public static final Lazy[] forwardInheritedAttributes = new Lazy[NExpr.num_inh_attrs];

  public Lazy getForwardInheritedAttributes(final int index) {
    return forwardInheritedAttributes[index];
  }

  public static final Lazy[] synthesizedAttributes = new Lazy[NExpr.num_syn_attrs];

  public Lazy getSynthesized(final int index) {
    return synthesizedAttributes[index];
  }

  /**
   * Only slot 2 (ast) gets a table; slots 0, 1 and 3 stay null, and getChildInheritedAttributes
   * returns that null for them.
   */
  public static final Lazy[][] childInheritedAttributes = new Lazy[4][];
  static {
    childInheritedAttributes[i_ast] = new Lazy[NExpr.num_inh_attrs];
  }

  public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
  public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

  public Lazy[] getLocalInheritedAttributes(final int key) {
    return localInheritedAttributes[key];
  }

  public Lazy[] getChildInheritedAttributes(final int key) {
    return childInheritedAttributes[key];
  }

  @Override
  public boolean hasForward() {
    return true;
  }

  // Forwards to the translation of the reflected AST of the quoted expression.
  public Node evalForward(final DecoratedNode context) {
    
    // The origin context points at the undecorated form of this node, with null as its second
    // argument.
    final OriginContext originCtx = new OriginContext(context.undecorate(), null);
    return Ptranslate.invoke(originCtx,
        new Thunk(new Thunk.Evaluable() { public final Object eval() {
          return ((NExpr)context.undecorate()).getAnno_core_location();
        }}),
        new Thunk(new Thunk.Evaluable() { public final Object eval() {
          return Preflect.invoke(originCtx, 
              new Thunk(new Thunk.Evaluable() { public final Object eval() {
                // The child is taken decorated and then undecorated, so Preflect receives the
                // plain ast tree rather than its attribute values.
                return (NExpr)context.childDecorated(PquoteExpr.i_ast).undecorate();
              }}));
        }})  );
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
    return "silver:extension:silverconstruction:quoteExpr";
  }

  /**
   * Checks each child's runtime type against its declared type, in index order. A failed
   * unification throws SilverInternalError, and any SilverException is rewrapped in a
   * TraceException that names the child. On success the result is always Expr.
   */
  public final TypeRep getType() {
    try {
      if (!TypeRep.unify(new BaseTypeRep("silver:extension:silverconstruction:SilverExpr_t"), Reflection.getType(getChild__G_3()) )) {
        throw new SilverInternalError("Unification failed.");
      }
    } catch (SilverException se) {
      throw new TraceException("While constructing type of child '_G_3' of production 'silver:extension:silverconstruction:quoteExpr'", se);
    }
    try {
      if (!TypeRep.unify(new BaseTypeRep("silver:definition:core:LCurly_t"), Reflection.getType(getChild__G_2()) )) {
        throw new SilverInternalError("Unification failed.");
      }
    } catch (SilverException se) {
      throw new TraceException("While constructing type of child '_G_2' of production 'silver:extension:silverconstruction:quoteExpr'", se);
    }
    try {
      if (!TypeRep.unify(new BaseTypeRep("silver:definition:core:Expr"), Reflection.getType(getChild_ast()) )) {
        throw new SilverInternalError("Unification failed.");
      }
    } catch (SilverException se) {
      throw new TraceException("While constructing type of child 'ast' of production 'silver:extension:silverconstruction:quoteExpr'", se);
    }
    try {
      if (!TypeRep.unify(new BaseTypeRep("silver:definition:core:RCurly_t"), Reflection.getType(getChild__G_0()) )) {
        throw new SilverInternalError("Unification failed.");
      }
    } catch (SilverException se) {
      throw new TraceException("While constructing type of child '_G_0' of production 'silver:extension:silverconstruction:quoteExpr'", se);
    }
    return new BaseTypeRep("silver:definition:core:Expr");
  }

  static void initProductionAttributeDefinitions() {
    // Wraps the ast child's unparse string in the quote syntax; for example, an ast that unparses
    // to x + 1 gives Silver_Expr {x + 1}.
    synthesizedAttributes[silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_Expr] = new Lazy() { @Override public Object eval(final DecoratedNode context) {
      final OriginContext originCtx = context.originCtx;
      return new StringCatter(new StringCatter("Silver_Expr {"), new StringCatter(((StringCatter)context.childDecorated(i_ast).synthesized(silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_Expr)), new StringCatter("}")));
    }};
  }

  public static PquoteExpr reify(final NAST origAST, final ConsCell rules,
      final TypeRep resultType, final NAST[] childASTs,
      final String[] annotationNames, final NAST[] annotationASTs) {
    // The assert runs only when assertions are enabled; otherwise a shorter annotationASTs array
    // would fail later at index 0.
    assert annotationNames.length == annotationASTs.length;
    
    final int coreLocationIndex = 0; // index in annotationNames

    TypeRep givenType = new BaseTypeRep("silver:definition:core:Expr");
    // The requested result type must unify with Expr before any child is touched, so a mismatch is
    // reported without reifying anything.
    if (!TypeRep.unify(resultType, givenType)) {
      throw new SilverError(
          "reify is constructing " + resultType.toString() +
          ", but found " + givenType.toString() + " production " +
          "silver:extension:silverconstruction:quoteExpr" + " AST.");
    }

    // Exactly four child ASTs are required. With three, for example, the error reports expected 4
    // but got 3.
    if (childASTs.length != 4) {
      throw new SilverError(
          "Production " + "silver:extension:silverconstruction:quoteExpr" +
          " expected " + 4 +
          " child(ren), but got " + childASTs.length + ".");
    }

    final String[] expectedAnnotationNames = {
      "core:location"
    };
    // Arrays.equals requires exactly one name, core:location, in this order. An empty array or an
    // extra annotation is rejected.
    if (!Arrays.equals(annotationNames, expectedAnnotationNames)) {
      throw new SilverError(
          "Production " + "silver:extension:silverconstruction:quoteExpr" +
          " expected " + Util.namesToString(expectedAnnotationNames, "no") +
          " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
    }
    
Object childSilverExpr;
    
    Object childLCurly;
    
    Object childAst;
    
    Object childRCurly;
    
    Object coreLocation;
    
    // Each child is reified against its declared type, in index order. A failure is wrapped with
    // the child's name, the total of 4 and its position, so the first bad child stops the rest.
    try {
      childSilverExpr = Reflection.reify(rules, new BaseTypeRep("silver:extension:silverconstruction:SilverExpr_t"), childASTs[0]);
    } catch (SilverException se) {
      throw new ChildReifyTraceException("silver:extension:silverconstruction:quoteExpr", "_G_3", 4, 0, se);
    }
    
    try {
      childLCurly = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:LCurly_t"), childASTs[1]);
    } catch (SilverException se) {
      throw new ChildReifyTraceException("silver:extension:silverconstruction:quoteExpr", "_G_2", 4, 1, se);
    }
    
    try {
      childAst = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Expr"), childASTs[2]);
    } catch (SilverException se) {
      throw new ChildReifyTraceException("silver:extension:silverconstruction:quoteExpr", "ast", 4, 2, se);
    }
    
    try {
      childRCurly = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:RCurly_t"), childASTs[3]);
    } catch (SilverException se) {
      throw new ChildReifyTraceException("silver:extension:silverconstruction:quoteExpr", "_G_0", 4, 3, se);
    }
    
    try {
      // The single annotation sits at position 0, which the name check above has already
      // confirmed.
      coreLocation = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[coreLocationIndex]);
    } catch (SilverException se) {
      throw new AnnotationReifyTraceException("silver:extension:silverconstruction:quoteExpr", "core:location", se);
    }

    return new PquoteExpr(childSilverExpr, childLCurly, childAst, childRCurly, coreLocation);
  }

  /**
   * A single Factory instance shared by all callers that build this production generically.
   */
  public static final NodeFactory<NExpr> factory = new Factory();

  public static final class Factory extends NodeFactory<NExpr> {
    public Factory() {}

    @Override
    public final NExpr invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
      // Positional and unchecked: children needs at least four entries and annotations at least
      // one, or indexing fails.
      return new PquoteExpr(children[0], children[1], children[2], children[3], annotations[0]);
    }

    @Override
    public final FunctionTypeRep getType() {
      // Takes SilverExpr_t, LCurly_t, Expr and RCurly_t in constructor order and returns Expr,
      // with one core:location annotation of type Location.
      return new FunctionTypeRep(new BaseTypeRep("silver:definition:core:Expr"), new TypeRep[] {new BaseTypeRep("silver:extension:silverconstruction:SilverExpr_t"), new BaseTypeRep("silver:definition:core:LCurly_t"), new BaseTypeRep("silver:definition:core:Expr"), new BaseTypeRep("silver:definition:core:RCurly_t")}, new String[]{"core:location"}, new TypeRep[] {new BaseTypeRep("core:Location")});
    }

    @Override
    public final String toString() {
      return "silver:extension:silverconstruction:quoteExpr";
    }
  }

}
