/*
 * Represents one parsed strategy expression made of a bottom-up keyword token, a left parenthesis,
 * an inner strategy expression and a right parenthesis, as a node in the Silver attribute-grammar
 * runtime. Children are stored as given, possibly unevaluated, and are forced on first access
 * through the typed getters. Attribute definitions are shared static Lazy tables indexed by Init
 * constants; initProductionAttributeDefinitions must fill them before any decorated node evaluates
 * an attribute, or lookups return null slots. The unparse attribute rebuilds the source text, the
 * ast attribute builds a PbottomUp node, and the child receives a derived generated name. reify
 * and the Factory are two further ways to build the node, from a reflective AST or from positional
 * arrays.
 */
package silver.extension.strategyattr;

import common.NodeFactory;
import common.StringCatter;

import core.reflect.NAST;

import silver.definition.core.TLParen_t;
import silver.definition.core.TRParen_t;

public final class Pp_silver_extension_strategyattr_ConcreteSyntax_sv_123_0 extends NStrategyExpr_c {
  /**
   * Child indices: the keyword is at position 0 and the right parenthesis at 3, so the _G_ numbers
   * run opposite to position; getChild, getChildLazy and childInheritedAttributes all depend on
   * these values.
   */
  public static final int i__G_3 = 0;
  public static final int i__G_2 = 1;
  public static final int i_s = 2;
  public static final int i__G_0 = 3;
  
  /**
   * Declared child classes in positional order, matching the index constants, the reify child
   * order and the Factory's children array.
   */
  public static final Class<?>[] childTypes = new Class<?>[] {
    TBottomUp_t.class,
    TLParen_t.class,
    NStrategyExpr_c.class,
    TRParen_t.class
  };
  
  public static final int num_local_attrs = Init.count_local__ON__silver_extension_strategyattr_p_silver_extension_strategyattr_ConcreteSyntax_sv_123_0;
  public static final String[] occurs_local = new String[num_local_attrs];
  
  /**
   * These tables are static, so every instance shares one set of attribute definitions; per-node
   * values come from the DecoratedNode passed to each Lazy's eval.
   */
  public static final common.Lazy[] forwardInheritedAttributes = new common.Lazy[NStrategyExpr_c.num_inh_attrs];
  public static final common.Lazy[] synthesizedAttributes = new common.Lazy[NStrategyExpr_c.num_syn_attrs];
  /**
   * Only slot i_s gets an inner array in the static block below, so getChildInheritedAttributes
   * returns null for the three token children.
   */
  public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[4][];
  public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
  public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
  static {
    childInheritedAttributes[i_s] = new common.Lazy[NStrategyExpr_c.num_inh_attrs];
  }
  
  // Constructor for regular use
  public Pp_silver_extension_strategyattr_ConcreteSyntax_sv_123_0(final Object c_keyword, final Object c_lparen, final Object c_s, final Object c_rparen, final Object a_core_location) {
    // Children may arrive as unevaluated values; they are stored as-is and forced only by the
    // getters.
    super(a_core_location);
    this.child_keyword = c_keyword;
    this.child_lparen = c_lparen;
    this.child_s = c_s;
    this.child_rparen = c_rparen;
    
  }
  
  // Builds this node at run time; the origin is not used
  public static Pp_silver_extension_strategyattr_ConcreteSyntax_sv_123_0 rtConstruct(final core.NOriginInfo realOrigin, final Object c_keyword, final Object c_lparen, final Object c_s, final Object c_rparen, final Object a_core_location) {
    return new Pp_silver_extension_strategyattr_ConcreteSyntax_sv_123_0(c_keyword, c_lparen, c_s, c_rparen, a_core_location);
  }
  
  // Child access by name, with and without forcing Lazy values, and numeric index where needed.
  private Object child_keyword;
  public final TBottomUp_t getChild__G_3() {
    // The forced value is written back into the field, so later calls see it directly and
    // getChildLazy then returns the forced value too.
    child_keyword = common.Util.demand(child_keyword);
    return (TBottomUp_t) child_keyword;
  }
  private Object child_lparen;
  public final TLParen_t getChild__G_2() {
    child_lparen = common.Util.demand(child_lparen);
    return (TLParen_t) child_lparen;
  }
  private Object child_s;
  public final NStrategyExpr_c getChild_s() {
    child_s = common.Util.demand(child_s);
    return (NStrategyExpr_c) child_s;
  }
  private Object child_rparen;
  public final TRParen_t getChild__G_0() {
    child_rparen = common.Util.demand(child_rparen);
    return (TRParen_t) child_rparen;
  }
  /**
   * Forces the child before returning it; any index outside 0 to 3 yields null instead of
   * throwing.
   */
  public Object getChild(final int i) {
    switch(i) {
      case i__G_3: return getChild__G_3();
      case i__G_2: return getChild__G_2();
      case i_s: return getChild_s();
      case i__G_0: return getChild__G_0();
      default: return null;
    }
  }
  
  /**
   * Returns the stored field without forcing it, which may still be unevaluated unless a typed
   * getter has already run.
   */
  public Object getChildLazy(final int i) {
    switch(i) {
      case i__G_3: return child_keyword;
      case i__G_2: return child_lparen;
      case i_s: return child_s;
      case i__G_0: return child_rparen;
      default: return null;
    }
  }
  
  public final int getNumberOfChildren() {
    return 4;
  }
  
  /**
   * Indexed by Init attribute constants; a slot that initProductionAttributeDefinitions did not
   * fill returns null.
   */
  public common.Lazy getSynthesized(final int i) {
    return synthesizedAttributes[i];
  }
  public common.Lazy[] getLocalInheritedAttributes(final int localKey) {
    return localInheritedAttributes[localKey];
  }
  public common.Lazy[] getChildInheritedAttributes(final int childNum) {
    return childInheritedAttributes[childNum];
  }
  
  public boolean hasForward() {
    return false;
  }
  /**
   * hasForward returns false, so this is reached only if a caller ignores that answer; it fails
   * loudly instead of producing a node.
   */
  public common.Node evalForward(final common.DecoratedNode decorated) {
    throw new common.exceptions.SilverInternalError("Production silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_123_0 erroneously claimed to forward");
  }
  
  public common.Lazy getForwardInheritedAttributes(final int iatt) {
    return forwardInheritedAttributes[iatt];
  }
  
  public common.Lazy getLocal(final int i) {
    return localAttributes[i];
  }
  
  public final int getNumberOfLocalAttrs() {
    return num_local_attrs;
  }
  public final String getNameOfLocalAttr(final int index) {
    return occurs_local[index];
  }
  
  public String getName() {
    return "silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_123_0";
  }
  
  /**
   * Forces all four children and checks each runtime type unifies with its declared type; a
   * failure in any check is wrapped in a TraceException naming that child. When all four pass, the
   * result is the fixed StrategyExpr_c type.
   */
  public final common.TypeRep getType() {
    try {
      if(!common.TypeRep.unify(new common.BaseTypeRep("silver:extension:strategyattr:BottomUp_t"), common.Reflection.getType(getChild__G_3()))) {
        throw new common.exceptions.SilverInternalError("Unification failed.");
      }
    } catch(common.exceptions.SilverException e) {
      throw new common.exceptions.TraceException("While constructing type of child '_G_3' of production 'silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_123_0'", e);
    }
    try {
      if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:LParen_t"), common.Reflection.getType(getChild__G_2()))) {
        throw new common.exceptions.SilverInternalError("Unification failed.");
      }
    } catch(common.exceptions.SilverException e) {
      throw new common.exceptions.TraceException("While constructing type of child '_G_2' of production 'silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_123_0'", e);
    }
    try {
      if(!common.TypeRep.unify(new common.BaseTypeRep("silver:extension:strategyattr:StrategyExpr_c"), common.Reflection.getType(getChild_s()))) {
        throw new common.exceptions.SilverInternalError("Unification failed.");
      }
    } catch(common.exceptions.SilverException e) {
      throw new common.exceptions.TraceException("While constructing type of child 's' of production 'silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_123_0'", e);
    }
    try {
      if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:RParen_t"), common.Reflection.getType(getChild__G_0()))) {
        throw new common.exceptions.SilverInternalError("Unification failed.");
      }
    } catch(common.exceptions.SilverException e) {
      throw new common.exceptions.TraceException("While constructing type of child '_G_0' of production 'silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_123_0'", e);
    }
    return new common.BaseTypeRep("silver:extension:strategyattr:StrategyExpr_c");
  }
  
  
  /**
   * Writes into the shared static tables, so it has to run before evaluation; running it again
   * replaces the entries with equivalent new Lazy objects.
   */
  static void initProductionAttributeDefinitions() {
    synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_extension_strategyattr_StrategyExpr_c] = new common.Lazy() {
      public final Object eval(final common.DecoratedNode context) {
        final common.OriginContext originCtx = context.originCtx;
        // The inner text gets ")" appended first and "bottomUp(" prefixed second; for an inner
        // unparse of "all(id)" the result is "bottomUp(all(id))".
        StringCatter innerUnparse = (StringCatter) context.childDecorated(i_s).synthesized(Init.silver_langutil_unparse__ON__silver_extension_strategyattr_StrategyExpr_c);
        StringCatter closeParen = (new StringCatter(")"));
        StringCatter innerWithClose = (new StringCatter(innerUnparse,closeParen));
        StringCatter prefix = (new StringCatter("bottomUp("));
        StringCatter unparsed = (new StringCatter(prefix,innerWithClose));
        return unparsed;
      }
    };
    synthesizedAttributes[Init.silver_langutil_ast__ON__silver_extension_strategyattr_StrategyExpr_c] = new common.Lazy() {
      public final Object eval(final common.DecoratedNode context) {
        final common.OriginContext originCtx = context.originCtx;
        // Child ast, location and generated name are all passed to PbottomUp still unevaluated, so
        // building this attribute does not itself decorate the child or read the location.
        Object innerAst = context.childDecoratedSynthesizedLazy(i_s,Init.silver_langutil_ast__ON__silver_extension_strategyattr_StrategyExpr_c);
        Object location = new common.Thunk(new common.Thunk.Evaluable() { public final Object eval() {
          // The location annotation lives on the undecorated node, hence the undecorate call
          // before reading it.
          return ((NStrategyExpr_c)context.undecorate()).getAnno_core_location();
        }});
        Object genName = context.contextInheritedLazy(Init.silver_extension_strategyattr_givenGenName__ON__silver_extension_strategyattr_StrategyExpr_c);
        return new PbottomUp(innerAst, location, genName);
      }
    };
    // The child's generated name is the parent's with "_bottomUp_arg" appended; a parent given
    // "s1" yields "s1_bottomUp_arg", and a nested bottom-up below that yields
    // "s1_bottomUp_arg_bottomUp_arg".
    childInheritedAttributes[i_s][Init.silver_extension_strategyattr_givenGenName__ON__silver_extension_strategyattr_StrategyExpr_c] = new common.Lazy() {
      public final Object eval(final common.DecoratedNode context) {
        final common.OriginContext originCtx = context.originCtx;
        StringCatter parentGenName = (StringCatter) context.inherited(Init.silver_extension_strategyattr_givenGenName__ON__silver_extension_strategyattr_StrategyExpr_c);
        StringCatter suffix = (new StringCatter("_bottomUp_arg"));
        StringCatter childGenName = (new StringCatter(parentGenName,suffix));
        return childGenName;
      }
    };
  }
  
  /**
   * Rebuilds this node from a reflective AST: check the expected result type, the child count and
   * the annotation names, then reify each child and the location with its declared type.
   */
  public static Pp_silver_extension_strategyattr_ConcreteSyntax_sv_123_0 reify(NAST origAST, common.ConsCell rules, common.TypeRep resultType, NAST[] childASTs, String[] annotationNames, NAST[] annotationASTs) {
    // Java assertions run only when enabled, so with them off a length mismatch surfaces later as
    // an array index error.
    assert(annotationNames.length == annotationASTs.length);
    int ia_core_location = 0;
    final common.TypeRep givenType = new common.BaseTypeRep(
      "silver:extension:strategyattr:StrategyExpr_c"
    );
    // A resultType that cannot unify with StrategyExpr_c stops reification before any child is
    // touched.
    if(!common.TypeRep.unify(resultType, givenType)) {
      throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_123_0 AST.");
    }
    if(childASTs.length !=  4) {
      throw new common.exceptions.SilverError("Production silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_123_0 expected 4 child(ren), but got " + childASTs.length + ".");
    }
    String[] expectedAnnotationNames = new String[] {
      "core:location"
    };
    // Arrays.equals demands the exact names in the exact order, so only a single "core:location"
    // annotation is accepted.
    if(!java.util.Arrays.equals(annotationNames,expectedAnnotationNames)) {
      throw new common.exceptions.SilverError("Production silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_123_0 expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
    }
    Object c_keyword = null;
    // Each child failure is rethrown with the production name, child name, total of 4 and
    // position, so a nested reify error points at the offending child.
    try { c_keyword = common.Reflection.reify(rules, new common.BaseTypeRep("silver:extension:strategyattr:BottomUp_t"), childASTs[0]); } catch(common.exceptions.SilverException e) {
      throw new common.exceptions.ChildReifyTraceException("silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_123_0", "_G_3", 4, 0, e);
    }
    Object c_lparen = null;
    try { c_lparen = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:LParen_t"), childASTs[1]); } catch(common.exceptions.SilverException e) {
      throw new common.exceptions.ChildReifyTraceException("silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_123_0", "_G_2", 4, 1, e);
    }
    Object c_s = null;
    try { c_s = common.Reflection.reify(rules, new common.BaseTypeRep("silver:extension:strategyattr:StrategyExpr_c"), childASTs[2]); } catch(common.exceptions.SilverException e) {
      throw new common.exceptions.ChildReifyTraceException("silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_123_0", "s", 4, 2, e);
    }
    Object c_rparen = null;
    try { c_rparen = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:RParen_t"), childASTs[3]); } catch(common.exceptions.SilverException e) {
      throw new common.exceptions.ChildReifyTraceException("silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_123_0", "_G_0", 4, 3, e);
    }
    Object a_core_location = null;
    // The location annotation is reified last, after all four children have succeeded.
    try { a_core_location = common.Reflection.reify(rules, new common.BaseTypeRep("core:Location"), annotationASTs[0]); } catch(common.exceptions.SilverException e) {
      throw new common.exceptions.AnnotationReifyTraceException("silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_123_0", "core:location", e);
    }
    return new Pp_silver_extension_strategyattr_ConcreteSyntax_sv_123_0(c_keyword, c_lparen, c_s, c_rparen, a_core_location);
  }
  
  /**
   * Builds the node from positional arrays without checking their lengths; the origin context
   * argument is not used.
   */
  public static final class Factory extends NodeFactory<NStrategyExpr_c> {
    public final NStrategyExpr_c invoke(final common.OriginContext context, final Object[] children, final Object[] annotations) {
      return new Pp_silver_extension_strategyattr_ConcreteSyntax_sv_123_0(children[0], children[1], children[2], children[3], annotations[0]);
    }
    /**
     * Describes the constructor as a function from the four child types plus a core:location
     * annotation to StrategyExpr_c, in the same order the invoke method reads them.
     */
    public final common.FunctionTypeRep getType() {
      return new common.FunctionTypeRep(
        new common.BaseTypeRep("silver:extension:strategyattr:StrategyExpr_c"), new common.TypeRep[] {
          new common.BaseTypeRep("silver:extension:strategyattr:BottomUp_t"),
          new common.BaseTypeRep("silver:definition:core:LParen_t"),
          new common.BaseTypeRep("silver:extension:strategyattr:StrategyExpr_c"),
          new common.BaseTypeRep("silver:definition:core:RParen_t")
        }, new String[] {
          "core:location"
        }, new common.TypeRep[] {
          new common.BaseTypeRep("core:Location")
        }
      );
    }
    public final String toString() {
      return "silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_123_0";
    }
  }
  
  /**
   * A single shared Factory instance; it holds no state, so sharing it across callers is fine.
   */
  public static final NodeFactory<NStrategyExpr_c> factory = new Factory();
}
