/*
 * A tree node for strategy-expression syntax of the form allDownUp(s1, s2), holding six children
 * (keyword token, left paren, two strategy expressions, comma, right paren) plus a location
 * annotation. Children may be stored unevaluated and are forced on first access through
 * Util.demand, which then replaces the stored object. Attribute equations live in static arrays
 * shared by every instance and are filled by initProductionAttributeDefinitions. The unparse
 * equation rebuilds the text from the children, the ast equation builds a PallDownUp from the
 * children's ast values, and each strategy child inherits givenGenName with its own suffix.
 * Instances come from the constructor, rtConstruct, the Factory's positional arrays, or reify,
 * which first checks a reflected AST's type, arity and annotation names.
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

// Production
public final class Pp_silver_extension_strategyattr_ConcreteSyntax_sv_154_0 extends NStrategyExpr_c {
  
  // Child index constants

  public static final int i__G_5 = 0;
  public static final int i__G_4 = 1;
  /**
   * Indices follow the constructor's argument order, so i_s1 = 2 and i_s2 = 4 address the two
   * strategy-expression children in getChild, getChildLazy and childInheritedAttributes.
   */
  public static final int i_s1 = 2;
  public static final int i__G_2 = 3;
  public static final int i_s2 = 4;
  public static final int i__G_0 = 5;

  /** Production signature - children types. */
  public static final Class<?>[] childTypes = new Class<?>[] {TAllDownUp_t.class,TLParen_t.class,NStrategyExpr_c.class,TComma_t.class,NStrategyExpr_c.class,TRParen_t.class};

  /**
   * The size comes from Init, so occurs_local, localAttributes and localInheritedAttributes all
   * share one key range.
   */
  public static final int num_local_attrs = Init.count_local__ON__silver_extension_strategyattr_p_silver_extension_strategyattr_ConcreteSyntax_sv_154_0;
  /**
   * Indexed by local attribute key; getNameOfLocalAttr returns entries from here without a bounds
   * check of its own.
   */
  public static final String[] occurs_local = new String[num_local_attrs];

  // Attribute arrays
  public static final Lazy[] forwardInheritedAttributes = new Lazy[NStrategyExpr_c.num_inh_attrs];
  /**
   * Shared by all instances and indexed by Init attribute constants; a slot stays null until
   * initProductionAttributeDefinitions installs its equation, and getSynthesized then returns that
   * null.
   */
  public static final Lazy[] synthesizedAttributes = new Lazy[NStrategyExpr_c.num_syn_attrs];
  /**
   * One row per child, six in all, but the static block allocates only the rows for s1 and s2, so
   * getChildInheritedAttributes returns null for the four token children.
   */
  public static final Lazy[][] childInheritedAttributes = new Lazy[6][];
  public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
  public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
  static {
    // The rows must exist before initProductionAttributeDefinitions writes givenGenName into them;
    // doing this in the class initializer guarantees that order.
    childInheritedAttributes[i_s1] = new Lazy[NStrategyExpr_c.num_inh_attrs];
    childInheritedAttributes[i_s2] = new Lazy[NStrategyExpr_c.num_inh_attrs];
  }

  

  // Children
  private Object child_allDownUp;
  /**
   * Each field holds either a finished value or an object that Util.demand forces; the getters
   * store the forced result back, so evaluation happens at most once per child.
   */
  private Object child_lparen;
  private Object child_s1;
  private Object child_comma;
  private Object child_s2;
  private Object child_rparen;

  // Constructor
  public Pp_silver_extension_strategyattr_ConcreteSyntax_sv_154_0(final Object c_allDownUp, final Object c_lparen, final Object c_s1, final Object c_comma, final Object c_s2, final Object c_rparen, final Object a_core_location) {
    // The location annotation goes to the superclass; the ast equation reads it back through
    // getAnno_core_location.
    super(a_core_location);

    this.child_allDownUp = c_allDownUp;
    this.child_lparen = c_lparen;
    this.child_s1 = c_s1;
    this.child_comma = c_comma;
    this.child_s2 = c_s2;
    this.child_rparen = c_rparen;
  }

  /**
   * The origin argument is not used; this only forwards the remaining arguments to the constructor
   * in the same order.
   */
  public static Pp_silver_extension_strategyattr_ConcreteSyntax_sv_154_0 rtConstruct(NOriginInfo origin, final Object c_allDownUp, final Object c_lparen, final Object c_s1, final Object c_comma, final Object c_s2, final Object c_rparen, final Object a_core_location) {
    return new Pp_silver_extension_strategyattr_ConcreteSyntax_sv_154_0(c_allDownUp, c_lparen, c_s1, c_comma, c_s2, c_rparen, a_core_location);
  }

  // Access
  public final TAllDownUp_t getChild__G_5() {
    // Writing the demanded value back replaces any pending computation, so later getChildLazy
    // calls see the evaluated child.
    child_allDownUp = Util.demand(child_allDownUp);
    return (TAllDownUp_t)child_allDownUp;
  }

  public final TLParen_t getChild__G_4() {
    child_lparen = Util.demand(child_lparen);
    return (TLParen_t)child_lparen;
  }

  public final NStrategyExpr_c getChild_s1() {
    child_s1 = Util.demand(child_s1);
    return (NStrategyExpr_c)child_s1;
  }

  public final TComma_t getChild__G_2() {
    child_comma = Util.demand(child_comma);
    return (TComma_t)child_comma;
  }

  public final NStrategyExpr_c getChild_s2() {
    child_s2 = Util.demand(child_s2);
    return (NStrategyExpr_c)child_s2;
  }

  public final TRParen_t getChild__G_0() {
    child_rparen = Util.demand(child_rparen);
    return (TRParen_t)child_rparen;
  }

  // Node methods

  public Object getChild(final int index) {
    // Forces the requested child; an index outside 0 to 5 returns null rather than throwing.
    switch(index) {
    case i__G_5: return getChild__G_5();
    case i__G_4: return getChild__G_4();
    case i_s1: return getChild_s1();
    case i__G_2: return getChild__G_2();
    case i_s2: return getChild_s2();
    case i__G_0: return getChild__G_0();
    default: return null;
    }
  }

  /**
   * Returns the stored object without forcing it, so before the matching getter runs this may
   * still be an unevaluated value.
   */
  public Object getChildLazy(final int index) {
    switch(index) {
    case i__G_5: return child_allDownUp;
    case i__G_4: return child_lparen;
    case i_s1: return child_s1;
    case i__G_2: return child_comma;
    case i_s2: return child_s2;
    case i__G_0: return child_rparen;
    default: return null;
    }
  }

  public final int getNumberOfChildren() {
    // Matches the length of childTypes and the arity that reify checks.
    return 6;
  }

  public Lazy getSynthesized(final int index) {
    // The index is an Init attribute constant; an unset slot yields null, and an index past the
    // array throws.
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
    // Because this is false, callers should not reach evalForward, which only throws.
    return false;
  }

  @Override
  public Node evalForward(final DecoratedNode context) {
    throw new SilverInternalError("Production silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_154_0 erroneously claimed to forward");
  }

  public Lazy getForwardInheritedAttributes(final int index) {
    return forwardInheritedAttributes[index];
  }


  @Override
  public Lazy getLocal(final int key) {
    // Reads the shared localAttributes array, so every instance resolves a given key to the same
    // equation.
    return localAttributes[key];
  }

  @Override
  public final int getNumberOfLocalAttrs() {
    return num_local_attrs;
  }

  

  @Override
  public final String getNameOfLocalAttr(final int index) {
    return occurs_local[index];
  }

  

  @Override
  public String getName() {
    // The same string appears in error messages, in the type-check trace messages and in
    // Factory.toString.
    return "silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_154_0";
  }

  @Override
  public final TypeRep getType() {
    
    // Each of the six checks forces its child through the getter and unifies the child's runtime
    // type with the expected one, in child order; a failed unification or any SilverException is
    // wrapped in a TraceException that names the child.
    try {
      if(!TypeRep.unify(new BaseTypeRep("silver:extension:strategyattr:AllDownUp_t"), Reflection.getType(getChild__G_5()))) {
         throw new SilverInternalError("Unification failed.");
      }
    } catch(SilverException se) {
      throw new TraceException("While constructing type of child '_G_5' of production 'silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_154_0'", se);
    }
            
    
    try {
      if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:LParen_t"), Reflection.getType(getChild__G_4()))) {
         throw new SilverInternalError("Unification failed.");
      }
    } catch(SilverException se) {
      throw new TraceException("While constructing type of child '_G_4' of production 'silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_154_0'", se);
    }
            
    
    try {
      if(!TypeRep.unify(new BaseTypeRep("silver:extension:strategyattr:StrategyExpr_c"), Reflection.getType(getChild_s1()))) {
         throw new SilverInternalError("Unification failed.");
      }
    } catch(SilverException se) {
      throw new TraceException("While constructing type of child 's1' of production 'silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_154_0'", se);
    }
            
    
    try {
      if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:Comma_t"), Reflection.getType(getChild__G_2()))) {
         throw new SilverInternalError("Unification failed.");
      }
    } catch(SilverException se) {
      throw new TraceException("While constructing type of child '_G_2' of production 'silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_154_0'", se);
    }
            
    
    try {
      if(!TypeRep.unify(new BaseTypeRep("silver:extension:strategyattr:StrategyExpr_c"), Reflection.getType(getChild_s2()))) {
         throw new SilverInternalError("Unification failed.");
      }
    } catch(SilverException se) {
      throw new TraceException("While constructing type of child 's2' of production 'silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_154_0'", se);
    }
            
    
    try {
      if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:RParen_t"), Reflection.getType(getChild__G_0()))) {
         throw new SilverInternalError("Unification failed.");
      }
    } catch(SilverException se) {
      throw new TraceException("While constructing type of child '_G_0' of production 'silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_154_0'", se);
    }
            
    
    // Reached only when all six children unify, and the result is always the StrategyExpr_c base
    // type.
    return new BaseTypeRep("silver:extension:strategyattr:StrategyExpr_c");
  }

  static void initProductionAttributeDefinitions() {
    
    // Decorates both strategy children and concatenates their unparse values; for example, if s1
    // unparses to "a" and s2 to "b", the result is "allDownUp(a, b)".
    synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_extension_strategyattr_StrategyExpr_c] = new Lazy() {
      public final Object eval(final DecoratedNode context) {
        OriginContext originCtx = context.originCtx;
        return new StringCatter(new StringCatter("allDownUp("), new StringCatter((StringCatter)context.childDecorated(i_s1).synthesized(Init.silver_langutil_unparse__ON__silver_extension_strategyattr_StrategyExpr_c), new StringCatter(new StringCatter(", "), new StringCatter((StringCatter)context.childDecorated(i_s2).synthesized(Init.silver_langutil_unparse__ON__silver_extension_strategyattr_StrategyExpr_c), new StringCatter(")")))));
      }
    };
    // Passes the children's ast values and the inherited givenGenName as lazy references, and
    // wraps the location read in a Thunk, so none of them is evaluated when the PallDownUp is
    // built.
    synthesizedAttributes[Init.silver_langutil_ast__ON__silver_extension_strategyattr_StrategyExpr_c] = new Lazy() {
      public final Object eval(final DecoratedNode context) {
        OriginContext originCtx = context.originCtx;
        return new PallDownUp(context.childDecoratedSynthesizedLazy(i_s1, Init.silver_langutil_ast__ON__silver_extension_strategyattr_StrategyExpr_c), context.childDecoratedSynthesizedLazy(i_s2, Init.silver_langutil_ast__ON__silver_extension_strategyattr_StrategyExpr_c), new Thunk(new Thunk.Evaluable() { public final Object eval() {
          // Undecorates the context to get the underlying node, which carries the location
          // annotation.
          return ((NStrategyExpr_c)context.undecorate()).getAnno_core_location();
        }}), context.contextInheritedLazy(Init.silver_extension_strategyattr_givenGenName__ON__silver_extension_strategyattr_StrategyExpr_c));
      }
    };
    

    // s1 receives the parent's givenGenName with "_allDownUp_arg1" appended; a parent name of "x"
    // gives "x_allDownUp_arg1", while s2 gets "x_allDownUp_arg2", so the two children's names
    // never coincide.
    childInheritedAttributes[i_s1][Init.silver_extension_strategyattr_givenGenName__ON__silver_extension_strategyattr_StrategyExpr_c] = new Lazy() {
      public final Object eval(final DecoratedNode context) {
        OriginContext originCtx = context.originCtx;
        return new StringCatter((StringCatter)context.inherited(Init.silver_extension_strategyattr_givenGenName__ON__silver_extension_strategyattr_StrategyExpr_c), new StringCatter("_allDownUp_arg1"));
      }
    };
    // Mirrors the s1 equation with the suffix "_allDownUp_arg2"; both read the parent's inherited
    // value, so it must be supplied to this node.
    childInheritedAttributes[i_s2][Init.silver_extension_strategyattr_givenGenName__ON__silver_extension_strategyattr_StrategyExpr_c] = new Lazy() {
      public final Object eval(final DecoratedNode context) {
        OriginContext originCtx = context.originCtx;
        return new StringCatter((StringCatter)context.inherited(Init.silver_extension_strategyattr_givenGenName__ON__silver_extension_strategyattr_StrategyExpr_c), new StringCatter("_allDownUp_arg2"));
      }
    };
  }

  
  
  /**
   * Builds nodes from positional arrays: children[0] through children[5] in child-index order and
   * annotations[0] as the location; unlike reify, it checks neither the array lengths nor the
   * types.
   */
  public static final class Factory extends NodeFactory<NStrategyExpr_c> {
    @Override
    public final NStrategyExpr_c invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
      return new Pp_silver_extension_strategyattr_ConcreteSyntax_sv_154_0(children[0], children[1], children[2], children[3], children[4], children[5], annotations[0]);
    }
    @Override
    public final FunctionTypeRep getType() {
      // The function type lists the six child types in order and declares one named annotation,
      // core:location, of type core:Location.
      return new FunctionTypeRep(new BaseTypeRep("silver:extension:strategyattr:StrategyExpr_c"), new TypeRep[] {new BaseTypeRep("silver:extension:strategyattr:AllDownUp_t"),new BaseTypeRep("silver:definition:core:LParen_t"),new BaseTypeRep("silver:extension:strategyattr:StrategyExpr_c"),new BaseTypeRep("silver:definition:core:Comma_t"),new BaseTypeRep("silver:extension:strategyattr:StrategyExpr_c"),new BaseTypeRep("silver:definition:core:RParen_t")}, new String[] {"core:location"}, new TypeRep[] { new BaseTypeRep("core:Location") });
    }
    @Override
    public final String toString() {
      return "silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_154_0";
    }
  }
  /**
   * A single factory instance shared by all callers; it holds no state.
   */
  public static final NodeFactory<NStrategyExpr_c> factory = new Factory();

  /**
   * Validation runs in a fixed order: result type, then child count, then annotation names, then
   * each child from index 0 to 5, then the annotation; the first failure stops construction with
   * an exception.
   */
  public static Pp_silver_extension_strategyattr_ConcreteSyntax_sv_154_0 reify(NAST origAST, final ConsCell rules, final TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
    assert annotationNames.length == annotationASTs.length;
    int coreLocationAttr = 0;
  
    // First, check that this is a valid tree node given its production
    TypeRep givenType = new BaseTypeRep("silver:extension:strategyattr:StrategyExpr_c");
    // Unifying the requested type with StrategyExpr_c rejects an AST whose production is being
    // read as some other nonterminal.
    if(!TypeRep.unify(resultType, givenType)) {
      throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_154_0 AST.");
    }
  
    // Exactly six child ASTs are required; any other count fails here, before any child is
    // reified.
    if(childASTs.length != 6) {
      throw new SilverError("Production silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_154_0 expected 6 child(ren), but got " + childASTs.length + ".");
    }

    // This is the annotation names expected:
    final String[] expectedAnnotationNames = new String[] {"core:location"};
    // Arrays.equals needs an exact match, so the names must be precisely {"core:location"}, with
    // no extra, missing or duplicate entries.
    if(!Arrays.equals(annotationNames, expectedAnnotationNames)) {
      throw new SilverError("Production silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_154_0 expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
    }
    
    Object c_allDownUp = null;
    Object c_lparen = null;
    Object c_s1 = null;
    Object c_comma = null;
    Object c_s2 = null;
    Object c_rparen = null;
    Object a_core_location = null;
    try {
      // Each child is reified against its expected type; on failure, ChildReifyTraceException
      // records the child's name, the total of 6 and its position, which here is 0.
      c_allDownUp = Reflection.reify(rules, new BaseTypeRep("silver:extension:strategyattr:AllDownUp_t"), childASTs[0]);
    } catch(SilverException se) {
      throw new ChildReifyTraceException("silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_154_0", "_G_5", 6, 0, se);
    }

    try {
      c_lparen = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:LParen_t"), childASTs[1]);
    } catch(SilverException se) {
      throw new ChildReifyTraceException("silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_154_0", "_G_4", 6, 1, se);
    }

    try {
      c_s1 = Reflection.reify(rules, new BaseTypeRep("silver:extension:strategyattr:StrategyExpr_c"), childASTs[2]);
    } catch(SilverException se) {
      throw new ChildReifyTraceException("silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_154_0", "s1", 6, 2, se);
    }

    try {
      c_comma = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Comma_t"), childASTs[3]);
    } catch(SilverException se) {
      throw new ChildReifyTraceException("silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_154_0", "_G_2", 6, 3, se);
    }

    try {
      c_s2 = Reflection.reify(rules, new BaseTypeRep("silver:extension:strategyattr:StrategyExpr_c"), childASTs[4]);
    } catch(SilverException se) {
      throw new ChildReifyTraceException("silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_154_0", "s2", 6, 4, se);
    }

    try {
      c_rparen = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:RParen_t"), childASTs[5]);
    } catch(SilverException se) {
      throw new ChildReifyTraceException("silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_154_0", "_G_0", 6, 5, se);
    }
  
    try {
      // The name check guarantees exactly one annotation name, and indexing annotationASTs[0]
      // relies on the asserted equal lengths of the two annotation arrays.
      a_core_location = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[0]);
    } catch(SilverException se) {
      throw new AnnotationReifyTraceException("silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_154_0", "core:location", se);
    }

    // Reached only after every child and the annotation have been reified, so the new node
    // receives fully built values rather than pending ones.
    return new Pp_silver_extension_strategyattr_ConcreteSyntax_sv_154_0(c_allDownUp, c_lparen, c_s1, c_comma, c_s2, c_rparen, a_core_location);
  }
}
