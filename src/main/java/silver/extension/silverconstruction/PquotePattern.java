/*
 * Defines the quoteProductionStmt expression node: a Silver_ProductionStmt-style quote made of a
 * SilverPattern_t token, curly-brace tokens and a Pattern child, whose meaning is an expression
 * built from that pattern. Children are held as possibly-lazy objects and are forced on first
 * access through the typed getters, which getChild and getType rely on. The node has no value of
 * its own: hasForward returns true and evalForward hands the location annotation and the reflected
 * Pattern child to Ptranslate.invoke. The attribute tables are static and shared by every
 * instance, and reify plus the nested Factory build nodes from reflected ASTs or positional
 * arrays.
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
import silver.definition.core.TLCurly_t;
import silver.definition.core.TRCurly_t;
import silver.extension.patternmatching.NPattern;

public final class PquotePattern extends NExpr
{
  /**
   * Child positions used by getChild, getChildLazy and reify's indexing of childASTs; they follow
   * the constructor's parameter order and childTypes, so reordering one without the others puts
   * reified children in the wrong slots.
   */
  public final static int i__G_3 = 0;
  public final static int i__G_2 = 1;
  public final static int i_ast = 2;
  public final static int i__G_0 = 3;
  public final static Class<?>[] childTypes = { TSilverPattern_t.class,TLCurly_t.class,NPattern.class,TRCurly_t.class };
  /**
   * Every per-local table below is sized by this count.
   */
  public final static int num_local_attrs = Init.count_local__ON__silver_extension_silverconstruction_quotePattern;
  public final static String[] occurs_local = new String[num_local_attrs];
  /**
   * These tables are shared by all PquotePattern instances; the accessors below only index into
   * them, so an out-of-range index throws ArrayIndexOutOfBoundsException and an unset slot yields
   * null.
   */
  public final static Lazy[] forwardInheritedAttributes = new Lazy[num_inh_attrs];
  public final static Lazy[] synthesizedAttributes = new Lazy[num_syn_attrs];
  /**
   * One slot per child; this class's own code fills only slot 2, the Pattern child, sized by
   * NPattern's inherited-attribute count so its equations can be stored by attribute index.
   */
  public final static Lazy[][] childInheritedAttributes = new Lazy[4][];
  public final static Lazy[] localAttributes = new Lazy[num_local_attrs];
  public final static Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
  static {
    childInheritedAttributes[2] = new Lazy[NPattern.num_inh_attrs];
  }

  private Object child_silverPattern;
  private Object child_lcurly;
  private Object child_ast;
  private Object child_rcurly;

  /**
   * Stores the children exactly as passed, possibly as unevaluated values; the location annotation
   * goes to the NExpr constructor.
   */
  public PquotePattern(final Object c_silverPattern, final Object c_lcurly, final Object c_ast, final Object c_rcurly, final Object a_core_location) {
    super(a_core_location);
    child_silverPattern = c_silverPattern;
    child_lcurly = c_lcurly;
    child_ast = c_ast;
    child_rcurly = c_rcurly;
  }
  public static PquotePattern rtConstruct(final core.NOriginInfo origin, final Object c_silverPattern, final Object c_lcurly, final Object c_ast, final Object c_rcurly, final Object a_core_location) {
    return new PquotePattern(c_silverPattern, c_lcurly, c_ast, c_rcurly, a_core_location);
  }

/**
 * Each typed getter runs the stored child through Util.demand, writes the result back into the
 * field and casts it, so later calls and getChildLazy see the demanded value; a child of the wrong
 * class fails here with ClassCastException.
 */
@SuppressWarnings("unchecked")
public final TSilverPattern_t getChild__G_3() {
    return (TSilverPattern_t)(child_silverPattern = common.Util.demand(child_silverPattern));
  }
@SuppressWarnings("unchecked")
public final TLCurly_t getChild__G_2() {
    return (TLCurly_t)(child_lcurly = common.Util.demand(child_lcurly));
  }
@SuppressWarnings("unchecked")
public final NPattern getChild_ast() {
    return (NPattern)(child_ast = common.Util.demand(child_ast));
  }
@SuppressWarnings("unchecked")
public final TRCurly_t getChild__G_0() {
    return (TRCurly_t)(child_rcurly = common.Util.demand(child_rcurly));
  }

  /**
   * Indexes 0 to 3 are forced through the typed getters; any other index yields null instead of
   * throwing.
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
   * Returns the field as stored, without demanding it, so before the first typed getter call this
   * is still the object given to the constructor.
   */
  public Object getChildLazy(final int index)
  {
    switch (index) {
      case 0: return child_silverPattern;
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

  // Forwards to the translation of the reflected AST of the quoted pattern.
  public Node evalForward(final DecoratedNode context) {
    // Both arguments to Ptranslate.invoke are wrapped in thunks: one reads this node's location
    // annotation, the other reflects the ast child, so neither is computed while evalForward
    // itself runs.
    OriginContext ctx = new OriginContext(context.undecorate(), null);
  return silver.metatranslation.Ptranslate.invoke(ctx, new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
      public final Object eval() {
        return ((NExpr)context.undecorate()).getAnno_core_location();
      }
    }), new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
      public final Object eval() {
        return silver.reflect.Preflect.invoke(new OriginContext(context.undecorate(), null), new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
          public final Object eval() {
          // childDecorated(2) selects the Pattern child, and undecorate yields the plain tree that
          // Preflect reflects.
          return (NPattern)context.childDecorated(2).undecorate();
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
    return "silver:extension:silverconstruction:quotePattern";
  }
  /**
   * Demands all four children and unifies each runtime type with its declared type in index order;
   * the first mismatch throws SilverInternalError wrapped in a TraceException naming that child,
   * so a bad 'ast' is reported before child 3 is examined. When all four pass, the type is Expr.
   */
  public final TypeRep getType()
  {
    try {
    if (!common.TypeRep.unify(new BaseTypeRep("silver:extension:silverconstruction:SilverPattern_t"), common.Reflection.getType(this.getChild__G_3()))) {
      throw new SilverInternalError("Unification failed.");
    } } catch (SilverException e) { throw new TraceException("While constructing type of child '_G_3' of production 'silver:extension:silverconstruction:quotePattern'", e); }
    try {
    if (!common.TypeRep.unify(new BaseTypeRep("silver:definition:core:LCurly_t"), common.Reflection.getType(this.getChild__G_2()))) {
      throw new SilverInternalError("Unification failed.");
    } } catch (SilverException e) { throw new TraceException("While constructing type of child '_G_2' of production 'silver:extension:silverconstruction:quotePattern'", e); }
    try {
    if (!common.TypeRep.unify(new BaseTypeRep("silver:extension:patternmatching:Pattern"), common.Reflection.getType(this.getChild_ast()))) {
      throw new SilverInternalError("Unification failed.");
    } } catch (SilverException e) { throw new TraceException("While constructing type of child 'ast' of production 'silver:extension:silverconstruction:quotePattern'", e); }
    try {
    if (!common.TypeRep.unify(new BaseTypeRep("silver:definition:core:RCurly_t"), common.Reflection.getType(this.getChild__G_0()))) {
      throw new SilverInternalError("Unification failed.");
    } } catch (SilverException e) { throw new TraceException("While constructing type of child '_G_0' of production 'silver:extension:silverconstruction:quotePattern'", e); }
    return new BaseTypeRep("silver:definition:core:Expr");
  }
  /**
   * Installs the unparse equation in the shared synthesized table; until this runs that slot holds
   * null. A Pattern child unparsing to "x" gives "Silver_Pattern {" + "x" + "}" = "Silver_Pattern
   * {x}", with no space before the closing brace.
   */
  static void initProductionAttributeDefinitions() {
    PquotePattern.synthesizedAttributes[silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_Expr] = new Lazy() {
      public final Object eval(final DecoratedNode context) {
        OriginContext originCtx = context.originCtx;
          return new StringCatter(new StringCatter("Silver_Pattern {"), new StringCatter((StringCatter)context.childDecorated(2).synthesized(silver.extension.patternmatching.Init.silver_langutil_unparse__ON__silver_extension_patternmatching_Pattern), new StringCatter("}")));
      }
    };
  }

	/**
	 * Validates before reifying anything: result type, then a child count of exactly 4, then
	 * annotation names, which must equal {"core:location"} in length and order, so an empty array
	 * or an extra name is rejected.
	 */
	public static PquotePattern reify(NAST origAST, ConsCell rules, TypeRep resultType, NAST[] childASTs, String[] annotationNames, NAST[] annotationASTs) {
	// Checked only when assertions are enabled.
	assert(annotationNames.length == annotationASTs.length);
	int ia_core_location = 0;
	
	// Check that Expr can construct this type.
	TypeRep givenType = new BaseTypeRep("silver:definition:core:Expr");
	if(!TypeRep.unify(resultType, givenType)) throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:extension:silverconstruction:quotePattern AST.");

	// Check the right number of namedchildren
	if (childASTs.length != 4) { throw new SilverError("Production silver:extension:silverconstruction:quotePattern expected 4 child(ren), but got " + childASTs.length + "."); }
	// Check to make sure the required annotations are present.
	String[] expectedAnnotationNames = {"core:location" };
	if (!Arrays.equals(annotationNames, expectedAnnotationNames)) {
		throw new SilverError("Production silver:extension:silverconstruction:quotePattern expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
	}

	Object c_silverPattern = null;
	// Children are reified in index order; the first failure stops the build and is rethrown with
	// the production name, child name, child count 4 and that child's index.
	try {
		c_silverPattern = Reflection.reify(rules, new BaseTypeRep("silver:extension:silverconstruction:SilverPattern_t"), childASTs[i__G_3]);
	} catch(SilverException sx) {
		throw new ChildReifyTraceException("silver:extension:silverconstruction:quotePattern", "_G_3", 4, i__G_3, sx);
	}
	Object c_lcurly = null;
	try {
		c_lcurly = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:LCurly_t"), childASTs[i__G_2]);
	} catch(SilverException sx) {
		throw new ChildReifyTraceException("silver:extension:silverconstruction:quotePattern", "_G_2", 4, i__G_2, sx);
	}
	Object c_ast = null;
	try {
		c_ast = Reflection.reify(rules, new BaseTypeRep("silver:extension:patternmatching:Pattern"), childASTs[i_ast]);
	} catch(SilverException sx) {
		throw new ChildReifyTraceException("silver:extension:silverconstruction:quotePattern", "ast", 4, i_ast, sx);
	}
	Object c_rcurly = null;
	try {
		c_rcurly = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:RCurly_t"), childASTs[i__G_0]);
	} catch(SilverException sx) {
		throw new ChildReifyTraceException("silver:extension:silverconstruction:quotePattern", "_G_0", 4, i__G_0, sx);
	}

	Object a_core_location = null;
	try {
		// A location failure is reported through AnnotationReifyTraceException rather than the
		// child variant.
		a_core_location = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[ia_core_location]);
	} catch(SilverException sx) {
		throw new AnnotationReifyTraceException("silver:extension:silverconstruction:quotePattern", "core:location", sx);
	}

	return new PquotePattern(c_silverPattern, c_lcurly, c_ast, c_rcurly, a_core_location);
  }

/**
 * Builds nodes from positional arrays: children[0] to children[3] follow the index constants and
 * annotations[0] is the location; shorter arrays throw ArrayIndexOutOfBoundsException.
 */
public static final class Factory extends NodeFactory<NExpr> {
  public final NExpr invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
    return new PquotePattern(children[0], children[1], children[2], children[3], annotations[0]);
  }
  /**
   * The signature mirrors the checks in getType and reify: four children plus a core:location
   * annotation of type core:Location, producing Expr.
   */
  public final FunctionTypeRep getType() {
    return new FunctionTypeRep(
      new BaseTypeRep("silver:definition:core:Expr"),
      new TypeRep[] { new BaseTypeRep("silver:extension:silverconstruction:SilverPattern_t"), new BaseTypeRep("silver:definition:core:LCurly_t"), new BaseTypeRep("silver:extension:patternmatching:Pattern"), new BaseTypeRep("silver:definition:core:RCurly_t") },
      new String[] { "core:location" },
      new TypeRep[] {
        new BaseTypeRep("core:Location")
      }
    );
  }
  public final String toString() {
    return "silver:extension:silverconstruction:quotePattern";
  }
}

/**
 * Factory holds no state, so this single shared instance serves every call.
 */
public final static NodeFactory<NExpr> factory = new Factory();
}
