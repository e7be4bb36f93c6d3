/*
 * Defines the quoteProductionStmt expression node, which pairs a SilverProductionStmt_t token and
 * curly-brace tokens with a ProductionStmt child and stands for an expression built from that
 * statement. Children arrive as possibly-lazy objects; the typed getters force them and cache the
 * forced value, and getChild and getType go through those getters. Because hasForward returns
 * true, the node's meaning comes from evalForward, which passes the location annotation and the
 * reflected ProductionStmt child to Ptranslate.invoke. All attribute tables are static and shared
 * across instances, so initProductionAttributeDefinitions must run before unparse is read. reify
 * and the nested Factory are the two other ways to build a node.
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
import common.TypeRep;
import common.Util;
import common.exceptions.AnnotationReifyTraceException;
import common.exceptions.ChildReifyTraceException;
import common.exceptions.SilverError;
import common.exceptions.SilverException;
import common.exceptions.SilverInternalError;
import common.exceptions.TraceException;

import core.reflect.NAST;

import java.util.Arrays;

import silver.definition.core.NExpr;
import silver.definition.core.NProductionStmt;
import silver.definition.core.TLCurly_t;
import silver.definition.core.TRCurly_t;

public final class PquoteProductionStmt extends NExpr
{
  /**
   * Positions of the children shared by getChild, getChildLazy and the childASTs lookups in reify;
   * they must stay in step with childTypes and the constructor's parameters.
   */
  public final static int i__G_3 = 0;
  public final static int i__G_2 = 1;
  public final static int i_ast = 2;
  public final static int i__G_0 = 3;
  public final static Class<?>[] childTypes = { TSilverProductionStmt_t.class,TLCurly_t.class,NProductionStmt.class,TRCurly_t.class };
  /**
   * Sizes occurs_local, localAttributes and localInheritedAttributes alike.
   */
  public final static int num_local_attrs = Init.count_local__ON__silver_extension_silverconstruction_quoteProductionStmt;
  public final static String[] occurs_local = new String[num_local_attrs];
  /**
   * Static, so every PquoteProductionStmt shares these tables; the accessors index them directly,
   * so a bad index throws ArrayIndexOutOfBoundsException and an unfilled slot returns null.
   */
  public final static Lazy[] forwardInheritedAttributes = new Lazy[num_inh_attrs];
  public final static Lazy[] synthesizedAttributes = new Lazy[num_syn_attrs];
  /**
   * Four slots, one per child; only slot 2, the ProductionStmt child, is allocated by this class,
   * with one entry per NProductionStmt inherited attribute, so slots 0, 1 and 3 stay null here.
   */
  public final static Lazy[][] childInheritedAttributes = new Lazy[4][];
  public final static Lazy[] localAttributes = new Lazy[num_local_attrs];
  public final static Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
  static {
    childInheritedAttributes[2] = new Lazy[NProductionStmt.num_inh_attrs];
  }

  private Object child_silverProductionStmt;
  private Object child_lcurly;
  private Object child_ast;
  private Object child_rcurly;

  /**
   * Children are kept as given, possibly unevaluated, and forced later; the location annotation is
   * passed to the NExpr constructor.
   */
  public PquoteProductionStmt(final Object c_silverProductionStmt, final Object c_lcurly, final Object c_ast, final Object c_rcurly, final Object a_core_location) {
    super(a_core_location);
    child_silverProductionStmt = c_silverProductionStmt;
    child_lcurly = c_lcurly;
    child_ast = c_ast;
    child_rcurly = c_rcurly;
  }
  /**
   * Yields the same node as calling the constructor with the last five arguments.
   */
  public static PquoteProductionStmt rtConstruct(final core.NOriginInfo origin, final Object c_silverProductionStmt, final Object c_lcurly, final Object c_ast, final Object c_rcurly, final Object a_core_location) {
    return new PquoteProductionStmt(c_silverProductionStmt, c_lcurly, c_ast, c_rcurly, a_core_location);
  }

/**
 * Util.demand is applied to the stored child and its result overwrites the field before the cast,
 * so the child is forced at most through this path and later reads reuse it; a child of another
 * class fails with ClassCastException.
 */
@SuppressWarnings("unchecked")
public final TSilverProductionStmt_t getChild__G_3() {
    return (TSilverProductionStmt_t)(child_silverProductionStmt = common.Util.demand(child_silverProductionStmt));
  }
@SuppressWarnings("unchecked")
public final TLCurly_t getChild__G_2() {
    return (TLCurly_t)(child_lcurly = common.Util.demand(child_lcurly));
  }
@SuppressWarnings("unchecked")
public final NProductionStmt getChild_ast() {
    return (NProductionStmt)(child_ast = common.Util.demand(child_ast));
  }
@SuppressWarnings("unchecked")
public final TRCurly_t getChild__G_0() {
    return (TRCurly_t)(child_rcurly = common.Util.demand(child_rcurly));
  }

  /**
   * Forces children through the typed getters for indexes 0 to 3; other indexes give null.
   */
  public Object getChild(final int index)
  {
    switch (index) {
      case 0: return getChild__G_3();
      case 1: return getChild__G_2();
      case 2: return getChild_ast();
      case 3: return getChild__G_0();
      default: return null;
    }
  }
  /**
   * Hands back whatever the field currently holds, forced or not; it reflects a forced value only
   * after a typed getter has run for that child.
   */
  public Object getChildLazy(final int index)
  {
    switch (index) {
      case 0: return child_silverProductionStmt;
      case 1: return child_lcurly;
      case 2: return child_ast;
      case 3: return child_rcurly;
      default: return null;
    }
  }
  public final int getNumberOfChildren()
  {
    return 4;
  }
  public Lazy getSynthesized(final int index)
  {
    return synthesizedAttributes[index];
  }
  public Lazy[] getLocalInheritedAttributes(final int key)
  {
    return localInheritedAttributes[key];
  }
  public Lazy[] getChildInheritedAttributes(final int key)
  {
    return childInheritedAttributes[key];
  }

  public boolean hasForward()
  {
    return true;
  }

  // Forwards to the translation of the reflected AST of the quoted production statement.
  public Node evalForward(final DecoratedNode context) {
    // The location and the reflected ProductionStmt are each passed as thunks, deferring both
    // until Ptranslate.invoke demands them.
    OriginContext ctx = new OriginContext(context.undecorate(), null);
  return silver.metatranslation.Ptranslate.invoke(ctx, new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
      public final Object eval() {
        return ((NExpr)context.undecorate()).getAnno_core_location();
      }
    }), new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
      public final Object eval() {
        return silver.reflect.Preflect.invoke(new OriginContext(context.undecorate(), null), new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
          public final Object eval() {
          // Index 2 is the ast child; undecorating it gives the bare ProductionStmt tree that
          // Preflect.invoke reflects.
          return (NProductionStmt)context.childDecorated(2).undecorate();
          }
        }));
      }
    }));
}

  public common.Lazy getForwardInheritedAttributes(final int index) { return this.forwardInheritedAttributes[index];}

  public Lazy getLocal(final int key)
  {
    return localAttributes[key];
  }
  public final int getNumberOfLocalAttrs()
  {
    return num_local_attrs;
  }
  public final String getNameOfLocalAttr(final int index)
  {
    return occurs_local[index];
  }
  public String getName()
  {
    return "silver:extension:silverconstruction:quoteProductionStmt";
  }
  /**
   * Forces every child and unifies its runtime type with the declared one, checking index 0 first
   * and index 3 last; a failed unify throws SilverInternalError, which the catch wraps in a
   * TraceException naming the child, and earlier children must pass before later ones are checked.
   * Success always yields Expr.
   */
  public final TypeRep getType()
  {
    try {
    if (!common.TypeRep.unify(new BaseTypeRep("silver:extension:silverconstruction:SilverProductionStmt_t"), common.Reflection.getType(this.getChild__G_3()))) {
      throw new SilverInternalError("Unification failed.");
    } } catch (SilverException e) { throw new TraceException("While constructing type of child '_G_3' of production 'silver:extension:silverconstruction:quoteProductionStmt'", e); }
    try {
    if (!common.TypeRep.unify(new BaseTypeRep("silver:definition:core:LCurly_t"), common.Reflection.getType(this.getChild__G_2()))) {
      throw new SilverInternalError("Unification failed.");
    } } catch (SilverException e) { throw new TraceException("While constructing type of child '_G_2' of production 'silver:extension:silverconstruction:quoteProductionStmt'", e); }
    try {
    if (!common.TypeRep.unify(new BaseTypeRep("silver:definition:core:ProductionStmt"), common.Reflection.getType(this.getChild_ast()))) {
      throw new SilverInternalError("Unification failed.");
    } } catch (SilverException e) { throw new TraceException("While constructing type of child 'ast' of production 'silver:extension:silverconstruction:quoteProductionStmt'", e); }
    try {
    if (!common.TypeRep.unify(new BaseTypeRep("silver:definition:core:RCurly_t"), common.Reflection.getType(this.getChild__G_0()))) {
      throw new SilverInternalError("Unification failed.");
    } } catch (SilverException e) { throw new TraceException("While constructing type of child '_G_0' of production 'silver:extension:silverconstruction:quoteProductionStmt'", e); }
    return new BaseTypeRep("silver:definition:core:Expr");
  }
  /**
   * Fills the shared unparse slot for Expr; before this call getSynthesized returns null for that
   * index. The result joins "Silver_ProductionStmt {", the child's ProductionStmt unparse and "}",
   * so a child unparsing to "s;" gives "Silver_ProductionStmt {s;}".
   */
  static void initProductionAttributeDefinitions() {
    PquoteProductionStmt.synthesizedAttributes[silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_Expr] = new Lazy() {
      public final Object eval(final DecoratedNode context) {
        OriginContext originCtx = context.originCtx;
          return new StringCatter(new StringCatter("Silver_ProductionStmt {"), new StringCatter((StringCatter)context.childDecorated(2).synthesized(silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_ProductionStmt), new StringCatter("}")));
      }
    };
  }

	/**
	 * Recreates a node from reflected ASTs after three checks in order: the requested result type
	 * must unify with Expr, childASTs must hold exactly 4 entries, and annotationNames must be
	 * exactly {"core:location"}, so any other count or an empty array fails with a SilverError.
	 */
	public static PquoteProductionStmt reify(NAST origAST, ConsCell rules, TypeRep resultType, NAST[] childASTs, String[] annotationNames, NAST[] annotationASTs) {
	// Active only when the JVM runs with assertions enabled.
	assert(annotationNames.length == annotationASTs.length);
	// core:location is the sole expected annotation, so its AST sits at index 0.
	int ia_core_location = 0;
	
	// Check that Expr can construct this type.
	TypeRep givenType = new BaseTypeRep("silver:definition:core:Expr");
	if(!TypeRep.unify(resultType, givenType)) throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:extension:silverconstruction:quoteProductionStmt AST.");

	// Check the right number of namedchildren
	if (childASTs.length != 4) { throw new SilverError("Production silver:extension:silverconstruction:quoteProductionStmt expected 4 child(ren), but got " + childASTs.length + "."); }
	// Check to make sure the required annotations are present.
	String[] expectedAnnotationNames = {"core:location" };
	if (!Arrays.equals(annotationNames, expectedAnnotationNames)) {
		throw new SilverError("Production silver:extension:silverconstruction:quoteProductionStmt expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
	}

	Object c_silverProductionStmt = null;
	// Each child is reified against its declared type in index order; the first SilverException is
	// wrapped in a ChildReifyTraceException naming the production, the child, the total of 4 and
	// its index, and no later child is attempted.
	try {
		c_silverProductionStmt = Reflection.reify(rules, new BaseTypeRep("silver:extension:silverconstruction:SilverProductionStmt_t"), childASTs[i__G_3]);
	} catch(SilverException sx) {
		throw new ChildReifyTraceException("silver:extension:silverconstruction:quoteProductionStmt", "_G_3", 4, i__G_3, sx);
	}
	Object c_lcurly = null;
	try {
		c_lcurly = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:LCurly_t"), childASTs[i__G_2]);
	} catch(SilverException sx) {
		throw new ChildReifyTraceException("silver:extension:silverconstruction:quoteProductionStmt", "_G_2", 4, i__G_2, sx);
	}
	Object c_ast = null;
	try {
		c_ast = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:ProductionStmt"), childASTs[i_ast]);
	} catch(SilverException sx) {
		throw new ChildReifyTraceException("silver:extension:silverconstruction:quoteProductionStmt", "ast", 4, i_ast, sx);
	}
	Object c_rcurly = null;
	try {
		c_rcurly = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:RCurly_t"), childASTs[i__G_0]);
	} catch(SilverException sx) {
		throw new ChildReifyTraceException("silver:extension:silverconstruction:quoteProductionStmt", "_G_0", 4, i__G_0, sx);
	}

	Object a_core_location = null;
	try {
		// Location failures go through AnnotationReifyTraceException, which names the annotation
		// instead of a child position.
		a_core_location = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[ia_core_location]);
	} catch(SilverException sx) {
		throw new AnnotationReifyTraceException("silver:extension:silverconstruction:quoteProductionStmt", "core:location", sx);
	}

	return new PquoteProductionStmt(c_silverProductionStmt, c_lcurly, c_ast, c_rcurly, a_core_location);
  }

/**
 * Positional construction: children[0..3] map to the four children in index order and
 * annotations[0] to the location; arrays shorter than that throw ArrayIndexOutOfBoundsException.
 */
public static final class Factory extends NodeFactory<NExpr> {
  public final NExpr invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
    return new PquoteProductionStmt(children[0], children[1], children[2], children[3], annotations[0]);
  }
  /**
   * Four child types and one core:location annotation of type core:Location, returning Expr,
   * matching what getType and reify enforce.
   */
  public final FunctionTypeRep getType() {
    return new FunctionTypeRep(
      new BaseTypeRep("silver:definition:core:Expr"),
      new TypeRep[] { new BaseTypeRep("silver:extension:silverconstruction:SilverProductionStmt_t"), new BaseTypeRep("silver:definition:core:LCurly_t"), new BaseTypeRep("silver:definition:core:ProductionStmt"), new BaseTypeRep("silver:definition:core:RCurly_t") },
      new String[] { "core:location" },
      new TypeRep[] {
        new BaseTypeRep("core:Location")
      }
    );
  }
  public final String toString() {
    return "silver:extension:silverconstruction:quoteProductionStmt";
  }
}

/**
 * Factory keeps no fields, so one shared instance is enough for every construction.
 */
public final static NodeFactory<NExpr> factory = new Factory();
}
