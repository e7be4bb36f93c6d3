/*
 * Node for a `someDownUp(s1, s2)` strategy expression, with six children (keyword token, left
 * paren, strategy expression, comma, strategy expression, right paren) and a location annotation.
 * Children are held as given and forced on first access, with the forced value cached back into
 * the field. Attribute equations live in static tables shared by every instance and are filled by
 * initProductionAttributeDefinitions. The `unparse` attribute rebuilds the source text from both
 * operands, `ast` builds a PsomeDownUp from the operands' own `ast` values, and each operand
 * inherits a `givenGenName` derived from this node's. reify rebuilds a node from a reflective AST
 * after checking its type, child count and annotation names.
 */
package silver.extension.strategyattr;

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

import silver.definition.core.TComma_t;
import silver.definition.core.TLParen_t;
import silver.definition.core.TRParen_t;

public final class Pp_silver_extension_strategyattr_ConcreteSyntax_sv_173_0 extends NStrategyExpr_c {

	/**
	 * Child positions 0 to 5 in source order; these values index getChild, getChildLazy,
	 * childTypes and childInheritedAttributes, so they must stay in step with the constructor's
	 * argument order.
	 */
	public final static int i__G_5 = 0;
	public final static int i__G_4 = 1;
	public final static int i_s1 = 2;
	public final static int i__G_2 = 3;
	public final static int i_s2 = 4;
	public final static int i__G_0 = 5;

	/**
	 * Entry k is the class expected at child position k, matching the casts in the getters below.
	 */
	public final static Class<?> [] childTypes = {TSomeDownUp_t.class, TLParen_t.class, NStrategyExpr_c.class, TComma_t.class, NStrategyExpr_c.class, TRParen_t.class};

	/**
	 * occurs_local has one slot per local attribute and supplies the names returned by
	 * getNameOfLocalAttr.
	 */
	public final static int num_local_attrs = Init.count_local__ON__silver_extension_strategyattr_p_silver_extension_strategyattr_ConcreteSyntax_sv_173_0;
	public final static String [] occurs_local = new String [Pp_silver_extension_strategyattr_ConcreteSyntax_sv_173_0.num_local_attrs];

	public final static Lazy [] forwardInheritedAttributes = new Lazy [NStrategyExpr_c.num_inh_attrs];

	/**
	 * Shared by all instances and indexed by the nonterminal's synthesized-attribute index; only
	 * the unparse and ast slots are assigned in this class, so other slots stay null.
	 */
	public final static Lazy [] synthesizedAttributes = new Lazy [NStrategyExpr_c.num_syn_attrs];

	/**
	 * One row per child; rows for the four token children are never allocated, so
	 * getChildInheritedAttributes returns null for indices 0, 1, 3 and 5. Rows 2 and 4 are created
	 * during static initialization, before initProductionAttributeDefinitions writes into them.
	 */
	public final static Lazy [][] childInheritedAttributes = new Lazy [6][];

	static {
		// only the two StrategyExpr_c children receive inherited attributes
		childInheritedAttributes[2] = new Lazy [NStrategyExpr_c.num_inh_attrs];
		childInheritedAttributes[4] = new Lazy [NStrategyExpr_c.num_inh_attrs];
	}

	public final static Lazy [] localAttributes = new Lazy [Pp_silver_extension_strategyattr_ConcreteSyntax_sv_173_0.num_local_attrs];

	public final static Lazy[][] localInheritedAttributes = new Lazy [Pp_silver_extension_strategyattr_ConcreteSyntax_sv_173_0.num_local_attrs][];

	/**
	 * Each field starts as whatever the caller passed and is overwritten with the demanded value
	 * the first time its getter runs.
	 */
	private Object childSomeDownUp;
	private Object childLParen;
	private Object child_s1;
	private Object childComma;
	private Object child_s2;
	private Object childRParen;
	/**
	 * Stores the children without forcing them; only the location annotation goes to the
	 * superclass.
	 */
	public Pp_silver_extension_strategyattr_ConcreteSyntax_sv_173_0(final Object cSomeDownUp, final Object cLParen, final Object c_s1, final Object cComma, final Object c_s2, final Object cRParen, final Object aCoreLocation) {
		super(aCoreLocation);
		this.childSomeDownUp = cSomeDownUp;
		this.childLParen = cLParen;
		this.child_s1 = c_s1;
		this.childComma = cComma;
		this.child_s2 = c_s2;
		this.childRParen = cRParen;
	}

 /**
  * Produces the same node as the constructor; the origin argument is not passed on.
  */
 public static Pp_silver_extension_strategyattr_ConcreteSyntax_sv_173_0 rtConstruct(final NOriginInfo origin, final Object cSomeDownUp, final Object cLParen, final Object c_s1, final Object cComma, final Object c_s2, final Object cRParen, final Object aCoreLocation) {
 return new Pp_silver_extension_strategyattr_ConcreteSyntax_sv_173_0(cSomeDownUp, cLParen, c_s1, cComma, c_s2, cRParen, aCoreLocation);
}

 public final TSomeDownUp_t getChild__G_5() {
    // Writing Util.demand's result back to the field means later calls and getChildLazy see the
    // forced value; the cast throws ClassCastException if that value is not of the expected token
    // class.
    return (TSomeDownUp_t) (this.childSomeDownUp = Util.demand(this.childSomeDownUp));
  }

 public final TLParen_t getChild__G_4() {
    return (TLParen_t) (this.childLParen = Util.demand(this.childLParen));
  }

 public final NStrategyExpr_c getChild_s1() {
    return (NStrategyExpr_c) (this.child_s1 = Util.demand(this.child_s1));
  }

 public final TComma_t getChild__G_2() {
    return (TComma_t) (this.childComma = Util.demand(this.childComma));
  }

 public final NStrategyExpr_c getChild_s2() {
    return (NStrategyExpr_c) (this.child_s2 = Util.demand(this.child_s2));
  }

 public final TRParen_t getChild__G_0() {
    return (TRParen_t) (this.childRParen = Util.demand(this.childRParen));
  }

 /**
  * Forces the child at the given position; an index outside 0 to 5 returns null rather than
  * throwing.
  */
 public final Object getChild(final int index) {
  switch(index) {
   case 0: return this.getChild__G_5();
   case 1: return this.getChild__G_4();
   case 2: return this.getChild_s1();
   case 3: return this.getChild__G_2();
   case 4: return this.getChild_s2();
   case 5: return this.getChild__G_0();
   default: return null;
  }
 }

 /**
  * Returns the stored object without forcing it, so the result is either the original argument or
  * the value cached by an earlier getter call.
  */
 public final Object getChildLazy(final int index) {
  switch(index) {
   case 0: return this.childSomeDownUp;
   case 1: return this.childLParen;
   case 2: return this.child_s1;
   case 3: return this.childComma;
   case 4: return this.child_s2;
   case 5: return this.childRParen;
   default: return null;
  }
 }

  @Override
  public final int getNumberOfChildren() {
    return 6;
  }

  @Override
  public final Lazy getSynthesized(final int attrIndex) {
    return Pp_silver_extension_strategyattr_ConcreteSyntax_sv_173_0.synthesizedAttributes[attrIndex];
  }

  /**
   * No row of localInheritedAttributes is allocated in this class, so this returns null for each
   * valid index.
   */
  @Override
  public final Lazy[] getLocalInheritedAttributes(final int attrIndex) {
    return Pp_silver_extension_strategyattr_ConcreteSyntax_sv_173_0.localInheritedAttributes[attrIndex];
  }

  @Override
  public final Lazy[] getChildInheritedAttributes(final int childIndex) {
    return Pp_silver_extension_strategyattr_ConcreteSyntax_sv_173_0.childInheritedAttributes[childIndex];
  }

  /**
   * With no forward, evalForward below throws a SilverInternalError if it is called anyway.
   */
  @Override
  public final boolean hasForward() {
    return false;
  }

  @Override
  public final Node evalForward(final DecoratedNode context) {
    throw new SilverInternalError("Production silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_173_0 erroneously claimed to forward");
  }

  @Override
  public final Lazy getForwardInheritedAttributes(final int inhIndex) {
    return forwardInheritedAttributes[inhIndex];
  }

  @Override
  public final Lazy getLocal(final int attrIndex) {
   return Pp_silver_extension_strategyattr_ConcreteSyntax_sv_173_0.localAttributes[attrIndex];
  }

  @Override
  public final int getNumberOfLocalAttrs() {
    return Pp_silver_extension_strategyattr_ConcreteSyntax_sv_173_0.num_local_attrs;
  }

  @Override
  public final String getNameOfLocalAttr(final int i) {
   return Pp_silver_extension_strategyattr_ConcreteSyntax_sv_173_0.occurs_local[i];
  }

  @Override
  public final String getName() {
    return "silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_173_0";
  }

  /**
   * Forces every child in position order and unifies each with its fixed expected type; the first
   * mismatch or failure is rethrown as a TraceException naming that child, and on success the
   * result is always StrategyExpr_c.
   */
  @Override
  public final TypeRep getType() {
    try {
      if (!TypeRep.unify(new BaseTypeRep("silver:extension:strategyattr:SomeDownUp_t"), Reflection.getType(getChild__G_5())))
        throw new SilverInternalError("Unification failed.");
    } catch (final SilverException e) {
      throw new TraceException("While constructing type of child '_G_5' of production 'silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_173_0'", e);
    }
    try {
      if (!TypeRep.unify(new BaseTypeRep("silver:definition:core:LParen_t"), Reflection.getType(getChild__G_4())))
        throw new SilverInternalError("Unification failed.");
    } catch (final SilverException e) {
      throw new TraceException("While constructing type of child '_G_4' of production 'silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_173_0'", e);
    }
    try {
      if (!TypeRep.unify(new BaseTypeRep("silver:extension:strategyattr:StrategyExpr_c"), Reflection.getType(getChild_s1())))
        throw new SilverInternalError("Unification failed.");
    } catch (final SilverException e) {
      throw new TraceException("While constructing type of child 's1' of production 'silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_173_0'", e);
    }
    try {
      if (!TypeRep.unify(new BaseTypeRep("silver:definition:core:Comma_t"), Reflection.getType(getChild__G_2())))
        throw new SilverInternalError("Unification failed.");
    } catch (final SilverException e) {
      throw new TraceException("While constructing type of child '_G_2' of production 'silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_173_0'", e);
    }
    try {
      if (!TypeRep.unify(new BaseTypeRep("silver:extension:strategyattr:StrategyExpr_c"), Reflection.getType(getChild_s2())))
        throw new SilverInternalError("Unification failed.");
    } catch (final SilverException e) {
      throw new TraceException("While constructing type of child 's2' of production 'silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_173_0'", e);
    }
    try {
      if (!TypeRep.unify(new BaseTypeRep("silver:definition:core:RParen_t"), Reflection.getType(getChild__G_0())))
        throw new SilverInternalError("Unification failed.");
    } catch (final SilverException e) {
      throw new TraceException("While constructing type of child '_G_0' of production 'silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_173_0'", e);
    }
    return new BaseTypeRep("silver:extension:strategyattr:StrategyExpr_c");
  }
  /**
   * Installs four equations: two synthesized (unparse, ast) and the givenGenName inherited by each
   * operand child. Until this runs, those table slots are null.
   */
  static void initProductionAttributeDefinitions() {
        // Concatenates nested StringCatter pieces; for example, if s1 unparses to "a" and s2 to
        // "b", the result is "someDownUp(a, b)". The punctuation tokens' own text is not read, and
        // the literals take their place.
        Pp_silver_extension_strategyattr_ConcreteSyntax_sv_173_0.synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_extension_strategyattr_StrategyExpr_c] = new Lazy() {
         @Override
         public final Object eval(final DecoratedNode context) {
          final OriginContext originCtx = context.originCtx;
          return new StringCatter(new StringCatter("someDownUp("), new StringCatter(((StringCatter)context.childDecorated(i_s1).synthesized(Init.silver_langutil_unparse__ON__silver_extension_strategyattr_StrategyExpr_c)), new StringCatter(new StringCatter(", "), new StringCatter(((StringCatter)context.childDecorated(i_s2).synthesized(Init.silver_langutil_unparse__ON__silver_extension_strategyattr_StrategyExpr_c)), new StringCatter(")")))));
         }
        };
        // Passes each operand's ast lazily and wraps the location lookup in a Thunk, so none of
        // these are computed until PsomeDownUp asks for them; this node's inherited givenGenName
        // is handed over lazily as well.
        Pp_silver_extension_strategyattr_ConcreteSyntax_sv_173_0.synthesizedAttributes[Init.silver_langutil_ast__ON__silver_extension_strategyattr_StrategyExpr_c] = new Lazy() {
         @Override
         public final Object eval(final DecoratedNode context) {
          final OriginContext originCtx = context.originCtx;
          return new PsomeDownUp(context.childDecoratedSynthesizedLazy(i_s1, Init.silver_langutil_ast__ON__silver_extension_strategyattr_StrategyExpr_c), context.childDecoratedSynthesizedLazy(i_s2, Init.silver_langutil_ast__ON__silver_extension_strategyattr_StrategyExpr_c), new Thunk(new Thunk.Evaluable() {public final Object eval() { return ((NStrategyExpr_c)context.undecorate()).getAnno_core_location(); }}), context.contextInheritedLazy(Init.silver_extension_strategyattr_givenGenName__ON__silver_extension_strategyattr_StrategyExpr_c));
         }
        };
        // Appends a suffix to this node's own givenGenName; if the parent's is "foo", s1 receives
        // "foo_someDownUp_arg1".
        Pp_silver_extension_strategyattr_ConcreteSyntax_sv_173_0.childInheritedAttributes[i_s1][Init.silver_extension_strategyattr_givenGenName__ON__silver_extension_strategyattr_StrategyExpr_c] = new Lazy() {
         @Override
         public final Object eval(final DecoratedNode context) {
          final OriginContext originCtx = context.originCtx;
          return new StringCatter(((StringCatter)context.inherited(Init.silver_extension_strategyattr_givenGenName__ON__silver_extension_strategyattr_StrategyExpr_c)), new StringCatter("_someDownUp_arg1"));
         }
        };
        // Uses a different suffix from s1, so the two operands always get distinct names, e.g.
        // "foo_someDownUp_arg2" for a parent name of "foo".
        Pp_silver_extension_strategyattr_ConcreteSyntax_sv_173_0.childInheritedAttributes[i_s2][Init.silver_extension_strategyattr_givenGenName__ON__silver_extension_strategyattr_StrategyExpr_c] = new Lazy() {
         @Override
         public final Object eval(final DecoratedNode context) {
          final OriginContext originCtx = context.originCtx;
          return new StringCatter(((StringCatter)context.inherited(Init.silver_extension_strategyattr_givenGenName__ON__silver_extension_strategyattr_StrategyExpr_c)), new StringCatter("_someDownUp_arg2"));
         }
        };
  }

  /**
   * Single shared factory used to build nodes of this production from child and annotation arrays.
   */
  public final static NodeFactory<NStrategyExpr_c> factory = new Factory();

  public static final class Factory extends NodeFactory<NStrategyExpr_c> {
   public Factory() { super(); }
   @Override
   public final NStrategyExpr_c invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
    // Expects children in the same order as the index constants and the location at
    // annotations[0]; shorter arrays raise ArrayIndexOutOfBoundsException.
    return new Pp_silver_extension_strategyattr_ConcreteSyntax_sv_173_0(children[0], children[1], children[2], children[3], children[4], children[5], annotations[0]);
   }
  @Override
  public final FunctionTypeRep getType() {
    // Function type from the six child types to StrategyExpr_c, with core:location as its one
    // annotation of type core:Location.
    return new FunctionTypeRep(new BaseTypeRep("silver:extension:strategyattr:StrategyExpr_c"), new TypeRep[] {new BaseTypeRep("silver:extension:strategyattr:SomeDownUp_t"), new BaseTypeRep("silver:definition:core:LParen_t"), new BaseTypeRep("silver:extension:strategyattr:StrategyExpr_c"), new BaseTypeRep("silver:definition:core:Comma_t"), new BaseTypeRep("silver:extension:strategyattr:StrategyExpr_c"), new BaseTypeRep("silver:definition:core:RParen_t")}, new String[] {"core:location"}, new TypeRep[] {new BaseTypeRep("core:Location")});
  }
  @Override
  public final String toString() {
    return "silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_173_0";
  }
  }

  /**
   * Validates in a fixed order (result type, child count, annotation names) before reifying any
   * child, so a malformed AST fails early with a SilverError that names the production.
   */
  public static Pp_silver_extension_strategyattr_ConcreteSyntax_sv_173_0 reify(final NAST origAST, final ConsCell rules, final TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
   // Checked only when Java assertions are enabled; the name comparison below still catches a
   // wrong annotation count.
   assert(annotationNames.length == annotationASTs.length);
   // annotation core:location
   final int iaCoreLocation = 0;
  final TypeRep givenType = new BaseTypeRep("silver:extension:strategyattr:StrategyExpr_c");
  if (!TypeRep.unify(resultType, givenType))
    throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_173_0 AST.");
  if (childASTs.length != 6)
    throw new SilverError("Production silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_173_0 expected 6 child(ren), but got " + childASTs.length + ".");
  // Arrays.equals needs the same length and order, so only exactly ["core:location"] passes; an
  // empty array or an extra annotation throws.
  final String [] expectedAnnotationNames = new String [1 + 0];
  int i = 0;
  expectedAnnotationNames[i++] = "core:location";
  if (!Arrays.equals(annotationNames, expectedAnnotationNames))
    throw new SilverError("Production silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_173_0 expected " + Util.namesToString(expectedAnnotationNames,"no") + " annotation(s), but got " + Util.namesToString(annotationNames,"none") + ".");
  // Each child is reified against its declared type in position order; any failure throws, so the
  // constructor is only reached with all six children and the location reified.
  Object cSomeDownUp = null;
  Object cLParen = null;
  Object c_s1 = null;
  Object cComma = null;
  Object c_s2 = null;
  Object cRParen = null;
    try {
    cSomeDownUp = Reflection.reify(rules, new BaseTypeRep("silver:extension:strategyattr:SomeDownUp_t"), childASTs[0]);
    } catch (final SilverException e) {
      // The trace records the production, the child name, the expected child count of 6 and the
      // failing position, here 0.
      throw new ChildReifyTraceException("silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_173_0", "_G_5", 6, 0, e);
    }
    try {
    cLParen = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:LParen_t"), childASTs[1]);
    } catch (final SilverException e) {
      throw new ChildReifyTraceException("silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_173_0", "_G_4", 6, 1, e);
    }
    try {
    c_s1 = Reflection.reify(rules, new BaseTypeRep("silver:extension:strategyattr:StrategyExpr_c"), childASTs[2]);
    } catch (final SilverException e) {
      throw new ChildReifyTraceException("silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_173_0", "s1", 6, 2, e);
    }
    try {
    cComma = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Comma_t"), childASTs[3]);
    } catch (final SilverException e) {
      throw new ChildReifyTraceException("silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_173_0", "_G_2", 6, 3, e);
    }
    try {
    c_s2 = Reflection.reify(rules, new BaseTypeRep("silver:extension:strategyattr:StrategyExpr_c"), childASTs[4]);
    } catch (final SilverException e) {
      throw new ChildReifyTraceException("silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_173_0", "s2", 6, 4, e);
    }
    try {
    cRParen = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:RParen_t"), childASTs[5]);
    } catch (final SilverException e) {
      throw new ChildReifyTraceException("silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_173_0", "_G_0", 6, 5, e);
    }
   Object aCoreLocation = null;
    try {
  // Index 0 is in bounds because the name check above leaves exactly one annotation.
  aCoreLocation = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[iaCoreLocation]);
    } catch (final SilverException e) {
      throw new AnnotationReifyTraceException("silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_173_0", "core:location", e);
    }
  return new Pp_silver_extension_strategyattr_ConcreteSyntax_sv_173_0(cSomeDownUp, cLParen, c_s1, cComma, c_s2, cRParen, aCoreLocation);
  }
}
