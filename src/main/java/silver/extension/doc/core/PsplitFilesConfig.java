/*
 * Represents one documentation configuration entry as a node of nonterminal type DocConfig, built
 * from three tokens: a ConfigSplitFiles_t token, a Colon_t token and a ConfigValue_t value. It can
 * be built directly, through rtConstruct or the factory, or by reify from an AST; reify checks the
 * result type, the child count and that no annotations are present. Children are stored unforced
 * and forced on typed access. initProductionAttributeDefinitions fills the shared synthesized
 * table: header is empty, noDoc is false, and splitFiles is derived from the value token's lexeme
 * through PcleanDocValue.
 */
package silver.extension.doc.core;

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
import common.exceptions.SilverException;
import common.exceptions.SilverInternalError;

import core.NOriginInfo;
import core.reflect.NAST;

import silver.definition.core.TColon_t;

public final class PsplitFilesConfig extends NDocConfig {
  /**
   * Positions 0 and 1 are named _G_2 and _G_1 in the accessors and error messages, while the
   * fields and constructor call them splitFilesKeyword and colon. Index 0 is the
   * ConfigSplitFiles_t token and index 1 the Colon_t token.
   */
  public static final int i__G_2 = 0;
  public static final int i__G_1 = 1;
  public static final int i_value = 2;
  /**
   * Runtime classes of the children in index order; these must agree with the casts in the getters
   * and the types unified in getType.
   */
  public static final Class<?> [] childTypes=new Class<?>[]{TConfigSplitFiles_t.class, TColon_t.class, TConfigValue_t.class};
  public static final int num_local_attrs = Init.count_local__ON__silver_extension_doc_core_splitFilesConfig;
  public static final String[] occurs_local = new String[num_local_attrs];
  /**
   * Static tables shared by every instance. Slots this production never assigns stay null, so
   * getSynthesized returns null for them.
   */
  public static final Lazy[] forwardInheritedAttributes = new Lazy[NDocConfig.num_inh_attrs];
  public static final Lazy[] synthesizedAttributes = new Lazy[NDocConfig.num_syn_attrs];
  /**
   * The outer array has one entry per child; its inner arrays start as null.
   */
  public static final Lazy[][] childInheritedAttributes = new Lazy[3][];
  public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
  public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
private Object child_splitFilesKeyword;
private Object child_colon;
private Object child_value;
  /**
   * Keeps the three arguments as given, without forcing or checking them.
   */
  public PsplitFilesConfig(final Object c_splitFilesKeyword, final Object c_colon, final Object c_value) {
    this.child_splitFilesKeyword = c_splitFilesKeyword;
    this.child_colon = c_colon;
    this.child_value = c_value;

  }

  /**
   * The origin argument is discarded; the result equals a plain constructor call.
   */
  public static PsplitFilesConfig rtConstruct(NOriginInfo origin, final Object c_splitFilesKeyword, final Object c_colon, final Object c_value) {
    return new PsplitFilesConfig(c_splitFilesKeyword, c_colon, c_value);
  }

  public final TConfigSplitFiles_t getChild__G_2() {
    // The forced value replaces the stored object, so the next call hands Util.demand the forced
    // token. A child of the wrong class makes the cast throw ClassCastException.
    return (TConfigSplitFiles_t)(this.child_splitFilesKeyword = Util.demand(this.child_splitFilesKeyword));
  }

  public final TColon_t getChild__G_1() {
    return (TColon_t)(this.child_colon = Util.demand(this.child_colon));
  }

  public final TConfigValue_t getChild_value() {
    return (TConfigValue_t)(this.child_value = Util.demand(this.child_value));
  }

  @Override
  public Object getChild(final int i) {
    // Indexes outside 0 to 2 return null instead of throwing.
    switch(i) {
      case i__G_2: return getChild__G_2();
      case i__G_1: return getChild__G_1();
      case i_value: return getChild_value();
      default: return null;

    }
  }

  @Override
  public Object getChildLazy(final int i) {
    // Returns the stored objects without forcing them, unlike getChild.
    switch(i) {
      case i__G_2: return child_splitFilesKeyword;
      case i__G_1: return child_colon;
      case i_value: return child_value;
      default: return null;

    }
  }

  @Override
  public final int getNumberOfChildren() {
    return 3;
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
    // Since this is false, evalForward should not be called; it throws SilverInternalError if it
    // is.
    return false;
  }

  @Override
  public Node evalForward(final DecoratedNode context) {
    throw new SilverInternalError("Production silver:extension:doc:core:splitFilesConfig erroneously claimed to forward");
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
    return "silver:extension:doc:core:splitFilesConfig";
  }

  @Override
  public final TypeRep getType() {
    try  {
      // Each getter forces its child before its type is unified with the expected token type. A
      // mismatch becomes a TraceException naming the child, for example '_G_2' for the first
      // token.
      if (!TypeRep.unify(new BaseTypeRep("silver:extension:doc:core:ConfigSplitFiles_t") , Reflection.getType(getChild__G_2()))) 
        throw new SilverInternalError("Unification failed.");
    } catch(SilverException e) {
      throw new common.exceptions.TraceException("While constructing type of child '_G_2' of production 'silver:extension:doc:core:splitFilesConfig'", e);
    }
    try  {
      if (!TypeRep.unify(new BaseTypeRep("silver:definition:core:Colon_t") , Reflection.getType(getChild__G_1()))) 
        throw new SilverInternalError("Unification failed.");
    } catch(SilverException e) {
      throw new common.exceptions.TraceException("While constructing type of child '_G_1' of production 'silver:extension:doc:core:splitFilesConfig'", e);
    }
    try  {
      if (!TypeRep.unify(new BaseTypeRep("silver:extension:doc:core:ConfigValue_t") , Reflection.getType(getChild_value()))) 
        throw new SilverInternalError("Unification failed.");
    } catch(SilverException e) {
      throw new common.exceptions.TraceException("While constructing type of child 'value' of production 'silver:extension:doc:core:splitFilesConfig'", e);
    }
    return new BaseTypeRep("silver:extension:doc:core:DocConfig");
  }

  static void initProductionAttributeDefinitions() {
    // This entry contributes nothing to header: the lazy always yields an empty StringCatter.
    synthesizedAttributes[Init.silver_extension_doc_core_header__ON__silver_extension_doc_core_DocConfig] = new Lazy() {
      @Override
      public final Object eval(final DecoratedNode context) {
        OriginContext originCtx = context.originCtx;;  
        return new StringCatter("");
      }
    };
    synthesizedAttributes[Init.silver_extension_doc_core_splitFiles__ON__silver_extension_doc_core_DocConfig] = new Lazy() {
      @Override
      public final Object eval(final DecoratedNode context) {
        OriginContext originCtx = context.originCtx;;  
        // Builds a new OriginContext from the undecorated node and passes the value token's lexeme
        // to PcleanDocValue; its result becomes splitFiles. The token is read with childAsIs, so
        // it is used as stored, and only its lexeme text matters.
        return PcleanDocValue.invoke(new OriginContext(context.undecorate(), null), ((TConfigValue_t)context.childAsIs(i_value)).lexeme);
      }
    };
    synthesizedAttributes[Init.silver_extension_doc_core_noDoc__ON__silver_extension_doc_core_DocConfig] = new Lazy() {
      @Override
      public final Object eval(final DecoratedNode context) {
        OriginContext originCtx = context.originCtx;;  
        // This entry always reports noDoc as false.
        return false;
      }
    };
  }

  public static PsplitFilesConfig reify(NAST origAST, ConsCell rules, TypeRep resultType, NAST[] childASTs, String[] annotationNames, NAST[] annotationASTs) {
    assert(annotationNames.length == annotationASTs.length);
    {
      TypeRep givenType = new BaseTypeRep("silver:extension:doc:core:DocConfig");
      // The requested result type must unify with DocConfig before any child is examined.
      if (!TypeRep.unify(resultType, givenType))
        throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:extension:doc:core:splitFilesConfig AST.");
    }

    // Exactly three child ASTs are required; four would give 'expected 3 child(ren), but got 4.'
    if (childASTs.length != 3)
      throw new common.exceptions.SilverError("Production silver:extension:doc:core:splitFilesConfig expected 3 child(ren), but got " + childASTs.length + ".");

    {
      // An empty expected list means any annotation name at all causes an error.
      String[] expectedAnnotationNames = new String[0];
      if (!java.util.Arrays.equals(annotationNames, expectedAnnotationNames))
        throw new common.exceptions.SilverError("Production silver:extension:doc:core:splitFilesConfig expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
    }
    Object c_splitFilesKeyword = null;
    Object c_colon = null;
    Object c_value = null;

    // Each child is reified against its token type in index order. The first SilverException is
    // wrapped with the child's name, index and the total of 3, and the remaining children are
    // skipped.
    try {
      c_splitFilesKeyword = Reflection.reify(rules, new BaseTypeRep("silver:extension:doc:core:ConfigSplitFiles_t"), childASTs[i__G_2]);
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.ChildReifyTraceException("silver:extension:doc:core:splitFilesConfig", "_G_2", 3, i__G_2, e);
    }
    try {
      c_colon = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Colon_t"), childASTs[i__G_1]);
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.ChildReifyTraceException("silver:extension:doc:core:splitFilesConfig", "_G_1", 3, i__G_1, e);
    }
    try {
      c_value = Reflection.reify(rules, new BaseTypeRep("silver:extension:doc:core:ConfigValue_t"), childASTs[i_value]);
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.ChildReifyTraceException("silver:extension:doc:core:splitFilesConfig", "value", 3, i_value, e);
    }

    // The reified values are passed through the constructor, so they are not checked again here.
    return new PsplitFilesConfig(c_splitFilesKeyword, c_colon, c_value);
  }

  /**
   * A single shared factory for building this production from a positional child array.
   */
  public static final NodeFactory<NDocConfig> factory = new Factory();

  public static final class Factory extends NodeFactory<NDocConfig> {
    public Factory() {}

    @Override
    public final NDocConfig invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
      // Children must arrive in the order keyword token, colon, value; originCtx and annotations
      // are not used.
      return new PsplitFilesConfig(children[0], children[1], children[2]);
    }

    @Override
    public final FunctionTypeRep getType() {
      // Describes a function from the three token types to DocConfig with no annotations, in the
      // same order as childTypes.
      return new FunctionTypeRep(new BaseTypeRep("silver:extension:doc:core:DocConfig"), new TypeRep[]{ new BaseTypeRep("silver:extension:doc:core:ConfigSplitFiles_t"), new BaseTypeRep("silver:definition:core:Colon_t"), new BaseTypeRep("silver:extension:doc:core:ConfigValue_t")}, new String[]{}, new TypeRep[]{});
    }

    @Override
    public final String toString() {
      return "silver:extension:doc:core:splitFilesConfig";
    }
  }

}
