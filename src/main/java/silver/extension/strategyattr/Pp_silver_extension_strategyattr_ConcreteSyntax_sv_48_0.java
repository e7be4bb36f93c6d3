/*
 * Builds and evaluates the tree node for the strategy expression form `all ( s )`, which has four
 * children (an All_t terminal, a left paren, a nested StrategyExpr_c, a right paren) and a
 * core:location annotation. Children are stored as possibly unevaluated objects and are forced and
 * cached the first time an accessor reads them. The attribute equations sit in static Lazy tables
 * shared by every instance, and their entries stay null until initProductionAttributeDefinitions
 * fills them. Nodes can be built directly, through Factory from argument arrays, or through reify
 * from reflective ASTs.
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

import silver.definition.core.TLParen_t;
import silver.definition.core.TRParen_t;

public final class Pp_silver_extension_strategyattr_ConcreteSyntax_sv_48_0 extends NStrategyExpr_c  {

  /**
   * Child indices follow the source order of the production and match childTypes, the constructor
   * parameters and Factory's c[] slots; for example i_s = 2, so Factory reads the nested strategy
   * from c[2].
   */
  public static final int i__G_3 = 0;
  public static final int i__G_2 = 1;
  public static final int i_s = 2;
  public static final int i__G_0 = 3;
  public static final Class<?>[] childTypes = {TAll_t.class, TLParen_t.class, NStrategyExpr_c.class, TRParen_t.class};
  /**
   * Local attribute count comes from Init, so the local tables below are sized by it and not by
   * this class.
   */
  public static final int num_local_attrs = Init.count_local__ON__silver_extension_strategyattr_p_silver_extension_strategyattr_ConcreteSyntax_sv_48_0;
		public static final String[] occurs_local = new String[num_local_attrs];
		public static final Lazy[] forwardInheritedAttributes = new Lazy[num_inh_attrs];
		public static final Lazy[] synthesizedAttributes = new Lazy[num_syn_attrs];
		/**
		 * One row per child, but the static block allocates only row i_s, the single nonterminal
		 * child; rows 0, 1 and 3 stay null, so getChildInheritedAttributes returns null for the
		 * terminal children.
		 */
		public static final Lazy[][] childInheritedAttributes = new Lazy[4][];
		public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
		public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
		static { childInheritedAttributes[i_s] = new Lazy[num_inh_attrs]; }

  /**
   * Each child field holds either a thunk or an already computed value; the getChild accessors
   * overwrite it with the demanded value.
   */
  private Object childAll;
  private Object childLParen;
  private Object child_s;
  private Object childRParen;
  public Pp_silver_extension_strategyattr_ConcreteSyntax_sv_48_0(final Object c_all, final Object c_lParen, final Object c__s, final Object c_rParen, final Object a_core_location) {
    super(a_core_location);

    this.childAll = c_all;
    this.childLParen = c_lParen;
    this.child_s = c__s;
    this.childRParen = c_rParen;
  }
  /**
   * The origin argument is ignored, so nodes built here carry no origin information.
   */
  public static Pp_silver_extension_strategyattr_ConcreteSyntax_sv_48_0 rtConstruct(NOriginInfo _origin, final Object c_all, final Object c_lParen, final Object c__s, final Object c_rParen, final Object a_core_location) {
    return new Pp_silver_extension_strategyattr_ConcreteSyntax_sv_48_0(c_all, c_lParen, c__s, c_rParen, a_core_location);
  }
  /**
   * Util.demand forces the stored object and the write-back caches the result, so later calls and
   * getChildLazy see the value rather than the thunk.
   */
  public final TAll_t getChild__G_3() {
    TAll_t child = (TAll_t)Util.demand(childAll);
    childAll = child;
    return child;
  }
  public final TLParen_t getChild__G_2() {
    TLParen_t child = (TLParen_t)Util.demand(childLParen);
    childLParen = child;
    return child;
  }
  public final NStrategyExpr_c getChild_s() {
    NStrategyExpr_c child = (NStrategyExpr_c)Util.demand(child_s);
    child_s = child;
    return child;
  }
  public final TRParen_t getChild__G_0() {
    TRParen_t child = (TRParen_t)Util.demand(childRParen);
    childRParen = child;
    return child;
  }
  /**
   * Indices outside 0..3 return null instead of throwing.
   */
  public Object getChild(final int i) {
    switch(i) {
      case i__G_3: //child _G_3
        return getChild__G_3();
      case i__G_2: //child _G_2
        return getChild__G_2();
      case i_s: //child s
        return getChild_s();
      case i__G_0: //child _G_0
        return getChild__G_0();
      default: return null;
    }
  }
  /**
   * Returns the stored object without forcing it, so the result is a thunk or a value depending on
   * whether the matching getChild ran earlier.
   */
  public Object getChildLazy(final int i) {
    switch(i) {
      case i__G_3: //child _G_3
        return childAll;
      case i__G_2: //child _G_2
        return childLParen;
      case i_s: //child s
        return child_s;
      case i__G_0: //child _G_0
        return childRParen;
      default: return null;
    }
  }
  public final int getNumberOfChildren() {
    return 4;
  }
  public Lazy getSynthesized(final int i) { return synthesizedAttributes[i]; }
  public Lazy[] getLocalInheritedAttributes(final int i) { return localInheritedAttributes[i]; }
  public Lazy[] getChildInheritedAttributes(final int i) { return childInheritedAttributes[i]; }
  /**
   * This production defines its own equations, so evalForward throws if any caller ignores this
   * flag and asks for a forward.
   */
  @Override
  public boolean hasForward() {
    return false;
  }
  public Node evalForward(final DecoratedNode context) {
    throw new SilverInternalError("Production silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_48_0 erroneously claimed to forward");
  }
  public Lazy getForwardInheritedAttributes(final int i) { return forwardInheritedAttributes[i]; }
  public Lazy getLocal(final int i) {
		return localAttributes[i];
  }
  public final int getNumberOfLocalAttrs() {
    return num_local_attrs;
  }
  public final String getNameOfLocalAttr(final int index) {
    return occurs_local[index];
  }
  public String getName() {
    return "silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_48_0";
  }
  /**
   * Forces all four children and unifies each one's runtime type with its expected type, in index
   * order; the first failure is wrapped in a TraceException naming that child, and the result is
   * always StrategyExpr_c.
   */
  public final TypeRep getType() {
    try {
      if(!TypeRep.unify(new BaseTypeRep("silver:extension:strategyattr:All_t"), Reflection.getType(this.getChild__G_3())))
        throw new SilverInternalError("Unification failed.");
    } catch(SilverException e) {
      throw new TraceException("While constructing type of child '_G_3' of production 'silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_48_0'", e);
    }
    try {
      if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:LParen_t"), Reflection.getType(this.getChild__G_2())))
        throw new SilverInternalError("Unification failed.");
    } catch(SilverException e) {
      throw new TraceException("While constructing type of child '_G_2' of production 'silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_48_0'", e);
    }
    try {
      if(!TypeRep.unify(new BaseTypeRep("silver:extension:strategyattr:StrategyExpr_c"), Reflection.getType(this.getChild_s())))
        throw new SilverInternalError("Unification failed.");
    } catch(SilverException e) {
      throw new TraceException("While constructing type of child 's' of production 'silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_48_0'", e);
    }
    try {
      if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:RParen_t"), Reflection.getType(this.getChild__G_0())))
        throw new SilverInternalError("Unification failed.");
    } catch(SilverException e) {
      throw new TraceException("While constructing type of child '_G_0' of production 'silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_48_0'", e);
    }
    return new BaseTypeRep("silver:extension:strategyattr:StrategyExpr_c");
  }
		/**
		 * Fills the shared static tables, and must run before any decorated node of this
		 * production asks for these attributes, because unfilled entries are null.
		 */
		static void initProductionAttributeDefinitions() {
			// unparse wraps the child's unparse text in the literal pieces, so a child that
			// unparses to "id" yields "all(id)".
			synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_extension_strategyattr_StrategyExpr_c] = new Lazy() {
				@Override
				public final Object eval(final DecoratedNode context) {
					OriginContext originCtx = context.originCtx;
					return new StringCatter(new StringCatter("all("), new StringCatter((StringCatter)context.childDecorated(i_s).synthesized(Init.silver_langutil_unparse__ON__silver_extension_strategyattr_StrategyExpr_c), new StringCatter(")")));
				}
			};
			// ast builds a PallTraversal from three lazily supplied parts: the child's ast (not
			// yet evaluated), this node's location annotation read from the undecorated node, and
			// the givenGenName this node inherits.
			synthesizedAttributes[Init.silver_langutil_ast__ON__silver_extension_strategyattr_StrategyExpr_c] = new Lazy() {
				@Override
				public final Object eval(final DecoratedNode context) {
					OriginContext originCtx = context.originCtx;
					return new PallTraversal(context.childDecoratedSynthesizedLazy(i_s, Init.silver_langutil_ast__ON__silver_extension_strategyattr_StrategyExpr_c), new Thunk(new Thunk.Evaluable(){public final Object eval() { return ((NStrategyExpr_c)context.undecorate()).getAnno_core_location(); }}), context.contextInheritedLazy(Init.silver_extension_strategyattr_givenGenName__ON__silver_extension_strategyattr_StrategyExpr_c));
				}
			};
			// The nested strategy inherits this node's givenGenName with a suffix, so a parent
			// name "foo" becomes "foo_all_arg" for s, keeping generated names distinct at each
			// nesting level.
			childInheritedAttributes[i_s][Init.silver_extension_strategyattr_givenGenName__ON__silver_extension_strategyattr_StrategyExpr_c] = new Lazy() {
				@Override
				public final Object eval(final DecoratedNode context) {
					OriginContext originCtx = context.originCtx;
					return new StringCatter((StringCatter)context.inherited(Init.silver_extension_strategyattr_givenGenName__ON__silver_extension_strategyattr_StrategyExpr_c), new StringCatter("_all_arg"));
				}
			};
		}

  /**
   * Shared factory instance for building this production from child and annotation arrays.
   */
  public static final NodeFactory<NStrategyExpr_c> factory = new Factory();
  public static final class Factory extends NodeFactory<NStrategyExpr_c> {
    public Factory() {}
    @Override
    public final NStrategyExpr_c invoke(final OriginContext originCtx, final Object[] c, final Object[] a) {
      return new Pp_silver_extension_strategyattr_ConcreteSyntax_sv_48_0(c[0], c[1], c[2], c[3], a[0]);
    }
    @Override
    public final FunctionTypeRep getType() {
      return new FunctionTypeRep(new BaseTypeRep("silver:extension:strategyattr:StrategyExpr_c"), new TypeRep[] { new BaseTypeRep("silver:extension:strategyattr:All_t"), new BaseTypeRep("silver:definition:core:LParen_t"), new BaseTypeRep("silver:extension:strategyattr:StrategyExpr_c"), new BaseTypeRep("silver:definition:core:RParen_t") }, new String[] {"core:location"}, new TypeRep[] {new BaseTypeRep("core:Location")});
    }
    @Override
    public final String toString() {
      return "silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_48_0";
    }
  }
  /**
   * Validates before building: the requested type must unify with StrategyExpr_c, exactly 4 child
   * ASTs are needed, and the annotation names must equal exactly ["core:location"] in order; each
   * child and then the annotation is reified in turn, and a failure is rethrown with the
   * production name, the child name and its index.
   */
  public static Pp_silver_extension_strategyattr_ConcreteSyntax_sv_48_0 reify(final NAST origAST, final ConsCell rules, final TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
    // Checked only when assertions are enabled; otherwise the arrays are assumed to have equal
    // length.
    assert annotationNames.length == annotationASTs.length;
    final int iaCoreLocation = 0;
    final TypeRep givenType = new BaseTypeRep("silver:extension:strategyattr:StrategyExpr_c");
    if(!TypeRep.unify(resultType, givenType)) {
      throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_48_0 AST.");
    }
    if(childASTs.length != 4)
      throw new SilverError("Production silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_48_0 expected 4 child(ren), but got " + childASTs.length + ".");
    final String[] expectedAnnotationNames = {"core:location"};
    if(!Arrays.equals(annotationNames, expectedAnnotationNames))
      throw new SilverError("Production silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_48_0 expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
    Object cAll = null;
    Object cLParen = null;
    Object c_s = null;
    Object cRParen = null;
    Object coreLocation = null;
    try {
      cAll = Reflection.reify(rules, new BaseTypeRep("silver:extension:strategyattr:All_t"), childASTs[i__G_3]);
    } catch(SilverException e) {
      throw new ChildReifyTraceException("silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_48_0", "_G_3", 4, i__G_3, e);
    }
    try {
      cLParen = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:LParen_t"), childASTs[i__G_2]);
    } catch(SilverException e) {
      throw new ChildReifyTraceException("silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_48_0", "_G_2", 4, i__G_2, e);
    }
    try {
      c_s = Reflection.reify(rules, new BaseTypeRep("silver:extension:strategyattr:StrategyExpr_c"), childASTs[i_s]);
    } catch(SilverException e) {
      throw new ChildReifyTraceException("silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_48_0", "s", 4, i_s, e);
    }
    try {
      cRParen = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:RParen_t"), childASTs[i__G_0]);
    } catch(SilverException e) {
      throw new ChildReifyTraceException("silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_48_0", "_G_0", 4, i__G_0, e);
    }
    try {
      // Index 0 is safe to use here because the name check above accepts only a single annotation
      // name, given the equal-length precondition.
      coreLocation = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[iaCoreLocation]);
    } catch(SilverException e) {
      throw new AnnotationReifyTraceException("silver:extension:strategyattr:p_silver_extension_strategyattr_ConcreteSyntax_sv_48_0", "core:location", e);
    }
    return new Pp_silver_extension_strategyattr_ConcreteSyntax_sv_48_0(cAll, cLParen, c_s, cRParen, coreLocation);
  }
}
