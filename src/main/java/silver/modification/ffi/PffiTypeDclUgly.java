/*
 * Defines the syntax-tree node for a foreign type declaration. It holds seven children (keyword
 * tokens, a Name, bracketed type parameters, a string literal and a semicolon) plus a location
 * annotation. Static tables of Lazy attribute equations are shared by every instance;
 * initProductionAttributeDefinitions is the only code here that fills them, and decoration reads
 * them back through getSynthesized, getLocal and getChildInheritedAttributes. Those equations
 * produce unparse text, two locals (fName and transType), one type-alias definition for defs, and
 * error pieces for a duplicate or lower-case name. Instances come from the constructor,
 * rtConstruct, reify or Factory; children are kept lazily and demanded on first typed access.
 */
package silver.modification.ffi;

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
import common.exceptions.SilverInternalError;

import core.NOriginInfo;
import core.Pcons;
import core.PisLower;
import core.PlistLength;
import core.Psubstring;
import core.reflect.NAST;

import java.util.Arrays;

import silver.definition.core.NAGDcl;
import silver.definition.core.NName;
import silver.definition.core.TEqual_t;
import silver.definition.core.TSemi_t;
import silver.definition.core.TString_t;
import silver.definition.core.TType_t;
import silver.definition.env.CAdefs;
import silver.definition.env.PgetTypeDclAll;
import silver.definition.flow.env.CAflowDefs;
import silver.definition.type.syntax.NBracketedOptTypeExprs;
import silver.langutil.CAerrors;
import silver.langutil.Perr;

/**
 * The node never forwards, so every attribute it answers comes from the static equation tables
 * filled in initProductionAttributeDefinitions.
 */
public final class PffiTypeDclUgly extends NAGDcl  {
  /**
   * Child positions. They must agree with the childTypes order, the constructor's argument order,
   * the children array in Factory and the childASTs array in reify. The equations address children
   * only through i_id, i_tl and i_trans, so reordering these constants silently rewires them.
   */
  public static final int i__G_6 = 0;
  public static final int i_id = 1;
  public static final int i_tl = 2;
  public static final int i__G_3 = 3;
  public static final int i__G_2 = 4;
  public static final int i_trans = 5;
  public static final int i__G_0 = 6;
  /**
   * Declared child classes in index order; there are seven of them, matching getNumberOfChildren
   * and the seven rows of childInheritedAttributes.
   */
  public static final Class<?> [] childTypes = {TType_t.class,NName.class,NBracketedOptTypeExprs.class,TFFI_kwd.class,TEqual_t.class,TString_t.class,TSemi_t.class};
  /**
   * Size of the local table; fName and transType occupy slots in it whose indices come from Init.
   */
  public static final int num_local_attrs = Init.count_local__ON__silver_modification_ffi_ffiTypeDclUgly;
  public static final String[] occurs_local = new String[num_local_attrs];
/**
 * Tables indexed by attribute number and shared by all instances; a null slot means no equation.
 * No code here writes to forwardInheritedAttributes, which fits hasForward returning false.
 */
public static final Lazy[] forwardInheritedAttributes = new Lazy[NAGDcl.num_inh_attrs];
public static final Lazy[] synthesizedAttributes = new Lazy[NAGDcl.num_syn_attrs];
/**
 * One row per child index. Only the id and tl rows are allocated below, so the rows for the five
 * token children stay null.
 */
public static final Lazy[][] childInheritedAttributes = new Lazy[7][];
public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
static {
// The tl row must exist before initProductionAttributeDefinitions stores initialEnv and env into
// childInheritedAttributes[i_tl]; without it those stores throw NullPointerException. No equation
// here writes to the id row.
childInheritedAttributes[i_id] = new Lazy[NName.num_inh_attrs];
childInheritedAttributes[i_tl] = new Lazy[NBracketedOptTypeExprs.num_inh_attrs];
}
  // children
  private Object child_typeKw;
  private Object child_id;
  private Object child_tl;
  private Object child_ffiKw;
  private Object child_equal;
  private Object child_trans;
  private Object child_semi;

  /**
   * Stores children without demanding them, so building a node never forces a child; the location
   * goes to NAGDcl.
   */
  public PffiTypeDclUgly(final Object c_typeKw, final Object c_id, final Object c_tl, final Object c_ffiKw, final Object c_equal, final Object c_trans, final Object c_semi, final Object a_core_location) {
    super(a_core_location);
    this.child_typeKw = c_typeKw;
    this.child_id = c_id;
    this.child_tl = c_tl;
    this.child_ffiKw = c_ffiKw;
    this.child_equal = c_equal;
    this.child_trans = c_trans;
    this.child_semi = c_semi;
  }

  // factory
  public static PffiTypeDclUgly rtConstruct(NOriginInfo origin, final Object c_typeKw, final Object c_id, final Object c_tl, final Object c_ffiKw, final Object c_equal, final Object c_trans, final Object c_semi, final Object a_core_location) {
    return new PffiTypeDclUgly(c_typeKw, c_id, c_tl, c_ffiKw, c_equal, c_trans, c_semi, a_core_location);
  }

  // children, demanded once and cached
  public final TType_t getChild__G_6() {
    // Writing the demanded value back into the field means later calls skip Util.demand; the cast
    // throws ClassCastException if the child has another type.
    return (TType_t)(child_typeKw = Util.demand(child_typeKw));
  }
  public final NName getChild_id() {
    return (NName)(child_id = Util.demand(child_id));
  }
  public final NBracketedOptTypeExprs getChild_tl() {
    return (NBracketedOptTypeExprs)(child_tl = Util.demand(child_tl));
  }
  public final TFFI_kwd getChild__G_3() {
    return (TFFI_kwd)(child_ffiKw = Util.demand(child_ffiKw));
  }
  public final TEqual_t getChild__G_2() {
    return (TEqual_t)(child_equal = Util.demand(child_equal));
  }
  public final TString_t getChild_trans() {
    return (TString_t)(child_trans = Util.demand(child_trans));
  }
  public final TSemi_t getChild__G_0() {
    return (TSemi_t)(child_semi = Util.demand(child_semi));
  }
  /**
   * Maps an index to its demanding getter; an unknown index yields null rather than an exception.
   */
  @Override public Object getChild(final int i) {
    switch(i) {
      case i__G_6: return getChild__G_6();
      case i_id: return getChild_id();
      case i_tl: return getChild_tl();
      case i__G_3: return getChild__G_3();
      case i__G_2: return getChild__G_2();
      case i_trans: return getChild_trans();
      case i__G_0: return getChild__G_0();
      default: return null;
    }
  }

  /**
   * Returns the raw field without demanding it, so the result is unevaluated or already demanded
   * depending on earlier getter calls.
   */
  @Override public Object getChildLazy(final int i) {
    switch(i) {
      case i__G_6: return child_typeKw;
      case i_id: return child_id;
      case i_tl: return child_tl;
      case i__G_3: return child_ffiKw;
      case i__G_2: return child_equal;
      case i_trans: return child_trans;
      case i__G_0: return child_semi;
      default: return null;
    }
  }

  public final int getNumberOfChildren() {
    return 7;
  }

  // synthesized attributes
  @Override public Lazy getSynthesized(final int index) {
    return synthesizedAttributes[index];
  }

  // local inherited attributes
  @Override public Lazy[] getLocalInheritedAttributes(int i) {
    // No row of localInheritedAttributes is allocated here, so unless code elsewhere fills them
    // this returns null for each local.
    return localInheritedAttributes[i];
  }

  // children inherited attributes
  @Override public Lazy[] getChildInheritedAttributes(final int i) {
    return childInheritedAttributes[i];
  }

  // no forward tree (or forward tree is an error)
  @Override public boolean hasForward() {
    // Callers that honour this never reach evalForward, which only throws.
    return false;
  }

  @Override public Node evalForward(final DecoratedNode context) {
    throw new SilverInternalError("Production silver:modification:ffi:ffiTypeDclUgly erroneously claimed to forward");
  }

  // (always absent) forward inherited attributes
  @Override public Lazy getForwardInheritedAttributes(final int index) {
    return forwardInheritedAttributes[index];
  }

  @Override public Lazy getLocal(int index) {
    return localAttributes[index];
  }

  @Override public final int getNumberOfLocalAttrs() {
    return num_local_attrs;
  }

  public final String getNameOfLocalAttr(int i) {
    // No code here writes into occurs_local, so entries stay null unless filled elsewhere.
    return occurs_local[i];
  }

  @Override public String getName() {
    return "silver:modification:ffi:ffiTypeDclUgly";
  }

  /**
   * Demands each child in index order and unifies its runtime type with the declared base type;
   * the first failure ends the check with an exception naming that child. As a side effect every
   * child field ends up demanded and cached. The result is always the AGDcl base type.
   */
  public final TypeRep getType() {
    // each child must unify with its declared type
    try {
      if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:Type_t"), Reflection.getType(getChild__G_6())))
        throw new SilverInternalError("Unification failed.");
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.TraceException("While constructing type of child '_G_6' of production 'silver:modification:ffi:ffiTypeDclUgly'", e);
    }
    try {
      if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:Name"), Reflection.getType(getChild_id())))
        throw new SilverInternalError("Unification failed.");
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.TraceException("While constructing type of child 'id' of production 'silver:modification:ffi:ffiTypeDclUgly'", e);
    }
    try {
      if(!TypeRep.unify(new BaseTypeRep("silver:definition:type:syntax:BracketedOptTypeExprs"), Reflection.getType(getChild_tl())))
        throw new SilverInternalError("Unification failed.");
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.TraceException("While constructing type of child 'tl' of production 'silver:modification:ffi:ffiTypeDclUgly'", e);
    }
    try {
      if(!TypeRep.unify(new BaseTypeRep("silver:modification:ffi:FFI_kwd"), Reflection.getType(getChild__G_3())))
        throw new SilverInternalError("Unification failed.");
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.TraceException("While constructing type of child '_G_3' of production 'silver:modification:ffi:ffiTypeDclUgly'", e);
    }
    try {
      if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:Equal_t"), Reflection.getType(getChild__G_2())))
        throw new SilverInternalError("Unification failed.");
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.TraceException("While constructing type of child '_G_2' of production 'silver:modification:ffi:ffiTypeDclUgly'", e);
    }
    try {
      if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:String_t"), Reflection.getType(getChild_trans())))
        throw new SilverInternalError("Unification failed.");
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.TraceException("While constructing type of child 'trans' of production 'silver:modification:ffi:ffiTypeDclUgly'", e);
    }
    try {
      if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:Semi_t"), Reflection.getType(getChild__G_0())))
        throw new SilverInternalError("Unification failed.");
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.TraceException("While constructing type of child '_G_0' of production 'silver:modification:ffi:ffiTypeDclUgly'", e);
    }
    return new BaseTypeRep("silver:definition:core:AGDcl");
  }

  // The factory to manufacture these nodes
  public static final NodeFactory<NAGDcl> factory = new Factory();

  /* BEGIN attribute definitions for attributes. */
  static void initProductionAttributeDefinitions() {
    /* BEGIN silver:langutil:unparse */
      synthesizedAttributes[silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_AGDcl] =
        new Lazy() {
          @Override
          public final Object eval(final DecoratedNode context) {
            final OriginContext originCtx = context.originCtx;
            // With N the name's unparse, T the tl unparse and L the raw string lexeme, the result
            // is "foreign type " + N + T + " = " + L + ";"; no separator is added between N and T,
            // and L keeps its quote characters.
            return new StringCatter(new StringCatter("foreign type "), new StringCatter((StringCatter)context.childDecorated(i_id).synthesized(silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_Name), new StringCatter((StringCatter)context.childDecorated(i_tl).synthesized(silver.definition.type.syntax.Init.silver_langutil_unparse__ON__silver_definition_type_syntax_BracketedOptTypeExprs), new StringCatter(new StringCatter(" = "), new StringCatter(((TString_t)context.childAsIs(i_trans)).lexeme, new StringCatter(";"))))));
          }
        };
    /* END silver:langutil:unparse */
    /* BEGIN silver:modification:ffi:fName */
      localAttributes[silver.modification.ffi.Init.fName__ON__silver_modification_ffi_ffiTypeDclUgly] =
        new Lazy() {
          @Override
          public final Object eval(final DecoratedNode context) {
            final OriginContext originCtx = context.originCtx;
            // Joins grammarName and the declared name with a colon; for grammarName "a:b" and name
            // "Foo" it yields "a:b:Foo". Both defs and the duplicate-name check use this value.
            return new StringCatter((StringCatter)context.inherited(silver.definition.core.Init.silver_definition_core_grammarName__ON__silver_definition_core_AGDcl), new StringCatter(new StringCatter(":"), (StringCatter)context.childDecorated(i_id).synthesized(silver.definition.core.Init.silver_definition_core_name__ON__silver_definition_core_Name)));
          }
        };
    /* END silver:modification:ffi:fName */
    /* BEGIN silver:modification:ffi:transType */
      localAttributes[silver.modification.ffi.Init.transType__ON__silver_modification_ffi_ffiTypeDclUgly] =
        new Lazy() {
          @Override
          public final Object eval(final DecoratedNode context) {
            final OriginContext originCtx = context.originCtx;
            // the string literal without its surrounding quotes
            return core.Psubstring.invoke(new OriginContext(context.undecorate(), null), 1, new Thunk<Object>(new Thunk.Evaluable<Object>() {
                @Override
                public final Object eval() {
                  // Upper bound of the substring, computed only when Psubstring needs it. For a
                  // lexeme of length 16 such as "java.util.List" with its quotes, the bounds are 1
                  // and 15, leaving the 14 inner characters.
                  return Integer.valueOf(((TString_t)context.childAsIs(i_trans)).lexeme.length()).intValue() - 1;
                }
              }), ((TString_t)context.childAsIs(i_trans)).lexeme);
          }
        };
    /* END silver:modification:ffi:transType */
    /* BEGIN silver:definition:env:defs */
      if(synthesizedAttributes[silver.definition.core.Init.silver_definition_env_defs__ON__silver_definition_core_AGDcl] == null)
        ((Object[])synthesizedAttributes)[silver.definition.core.Init.silver_definition_env_defs__ON__silver_definition_core_AGDcl] = new CAdefs(silver.definition.core.Init.silver_definition_env_defs__ON__silver_definition_core_AGDcl);
      ((CollectionAttribute)synthesizedAttributes[silver.definition.core.Init.silver_definition_env_defs__ON__silver_definition_core_AGDcl]).setBase(
        new Lazy() {
          @Override
          public final Object eval(final DecoratedNode context) {
            final OriginContext originCtx = context.originCtx;
            return core.Pcons.invoke(new OriginContext(context.undecorate(), null), new Thunk<Object>(new Thunk.Evaluable<Object>() {
                @Override
                public final Object eval() {
                  return silver.definition.env.PtypeAliasDef.invoke(new OriginContext(context.undecorate(), null), context.contextInheritedLazy(silver.definition.core.Init.silver_definition_core_grammarName__ON__silver_definition_core_AGDcl), new Thunk<Object>(new Thunk.Evaluable<Object>() {
                      @Override
                      public final Object eval() {
                        // The location comes from the undecorated Name's annotation; the error
                        // messages below report the same location.
                        return ((NName)context.childDecorated(i_id).undecorate()).getAnno_core_location();
                      }
                    }), context.localAsIsLazy(silver.modification.ffi.Init.fName__ON__silver_modification_ffi_ffiTypeDclUgly), context.childDecoratedSynthesizedLazy(i_tl, silver.definition.type.syntax.Init.silver_definition_type_freeVariables__ON__silver_definition_type_syntax_BracketedOptTypeExprs), new Thunk<Object>(new Thunk.Evaluable<Object>() {
                        @Override
                        public final Object eval() {
                          return new silver.modification.ffi.PforeignType(context.localAsIsLazy(silver.modification.ffi.Init.fName__ON__silver_modification_ffi_ffiTypeDclUgly), context.localAsIsLazy(silver.modification.ffi.Init.transType__ON__silver_modification_ffi_ffiTypeDclUgly), context.childDecoratedSynthesizedLazy(i_tl, silver.definition.type.syntax.Init.silver_definition_type_syntax_types__ON__silver_definition_type_syntax_BracketedOptTypeExprs));
                        }
                      }));
                }
              }), ConsCell.nil);
          }
        });
    /* END silver:definition:env:defs */
    /* BEGIN silver:langutil:errors */
      if(synthesizedAttributes[silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_AGDcl] == null)
        ((Object[])synthesizedAttributes)[silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_AGDcl] = new CAerrors(silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_AGDcl);
      ((CollectionAttribute)synthesizedAttributes[silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_AGDcl]).setBase(
        new Lazy() {
          @Override
          public final Object eval(final DecoratedNode context) {
            final OriginContext originCtx = context.originCtx;
            return (common.ConsCell)context.childDecorated(i_tl).synthesized(silver.definition.type.syntax.Init.silver_langutil_errors__ON__silver_definition_type_syntax_BracketedOptTypeExprs);
          }
        });
    /* END silver:langutil:errors */
    /* BEGIN silver:definition:flow:env:flowDefs */
      if(synthesizedAttributes[silver.definition.flow.env.Init.silver_definition_flow_env_flowDefs__ON__silver_definition_core_AGDcl] == null)
        ((Object[])synthesizedAttributes)[silver.definition.flow.env.Init.silver_definition_flow_env_flowDefs__ON__silver_definition_core_AGDcl] = new CAflowDefs(silver.definition.flow.env.Init.silver_definition_flow_env_flowDefs__ON__silver_definition_core_AGDcl);
      ((CollectionAttribute)synthesizedAttributes[silver.definition.flow.env.Init.silver_definition_flow_env_flowDefs__ON__silver_definition_core_AGDcl]).setBase(
        new Lazy() {
          @Override
          public final Object eval(final DecoratedNode context) {
            final OriginContext originCtx = context.originCtx;
            return ConsCell.nil;
          }
        });
    /* END silver:definition:flow:env:flowDefs */
    /* BEGIN silver:langutil:errors (from errorsTyVars) */
      if(synthesizedAttributes[silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_AGDcl] == null)
        ((Object[])synthesizedAttributes)[silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_AGDcl] = new CAerrors(silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_AGDcl);
      ((CollectionAttribute)synthesizedAttributes[silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_AGDcl]).addPiece(
        new Lazy() {
          @Override
          public final Object eval(final DecoratedNode context) {
            final OriginContext originCtx = context.originCtx;
            return (common.ConsCell)context.childDecorated(i_tl).synthesized(silver.definition.type.syntax.Init.silver_definition_type_syntax_errorsTyVars__ON__silver_definition_type_syntax_BracketedOptTypeExprs);
          }
        });
    /* END silver:langutil:errors (from errorsTyVars) */
    /* BEGIN silver:definition:type:syntax:initialEnv */
      childInheritedAttributes[i_tl][silver.definition.type.syntax.Init.silver_definition_type_syntax_initialEnv__ON__silver_definition_type_syntax_BracketedOptTypeExprs] =
        new Lazy() {
          @Override
          public final Object eval(final DecoratedNode context) {
            final OriginContext originCtx = context.originCtx;
            return (DecoratedNode)context.inherited(silver.definition.core.Init.silver_definition_env_env__ON__silver_definition_core_AGDcl);
          }
        };
    /* END silver:definition:type:syntax:initialEnv */
    /* BEGIN silver:definition:env:env */
      childInheritedAttributes[i_tl][silver.definition.type.syntax.Init.silver_definition_env_env__ON__silver_definition_type_syntax_BracketedOptTypeExprs] =
        new Lazy() {
          @Override
          public final Object eval(final DecoratedNode context) {
            final OriginContext originCtx = context.originCtx;
            return (DecoratedNode)context.childDecorated(i_tl).synthesized(silver.definition.type.syntax.Init.silver_definition_type_syntax_envBindingTyVars__ON__silver_definition_type_syntax_BracketedOptTypeExprs);
          }
        };
    /* END silver:definition:env:env */
    /* BEGIN silver:langutil:errors */
      if(synthesizedAttributes[silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_AGDcl] == null)
        ((Object[])synthesizedAttributes)[silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_AGDcl] = new CAerrors(silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_AGDcl);
      ((CollectionAttribute)synthesizedAttributes[silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_AGDcl]).addPiece(
        new Lazy() {
          @Override
          public final Object eval(final DecoratedNode context) {
            final OriginContext originCtx = context.originCtx;
            // more than one declaration of this name (this one included) is an error
            return PlistLength.invoke(new OriginContext(context.undecorate(), null), new Thunk<Object>(new Thunk.Evaluable<Object>() {
                @Override
                public final Object eval() {
                  // Looks up every type declaration named fName in the inherited env. With fName
                  // "a:b:Foo" and a two-entry result, one error "Type 'a:b:Foo' is already bound."
                  // is reported at the Name's location; with zero or one entry the piece is empty.
                  return PgetTypeDclAll.invoke(new OriginContext(context.undecorate(), null), context.localAsIsLazy(silver.modification.ffi.Init.fName__ON__silver_modification_ffi_ffiTypeDclUgly), context.contextInheritedLazy(silver.definition.core.Init.silver_definition_env_env__ON__silver_definition_core_AGDcl));
                }
              })).intValue() > 1 ? Pcons.invoke(new OriginContext(context.undecorate(), null), new Thunk<Object>(new Thunk.Evaluable<Object>() {
                  @Override
                  public final Object eval() {
                    return new Perr(new OriginContext(context.undecorate(), null).makeNewConstructionOrigin(true), new Thunk<Object>(new Thunk.Evaluable<Object>() {
                        @Override
                        public final Object eval() {
                          return ((NName)context.childDecorated(i_id).undecorate()).getAnno_core_location();
                        }
                      }), new Thunk<Object>(new Thunk.Evaluable<Object>() {
                        @Override
                        public final Object eval() {
                          return new StringCatter(new StringCatter("Type '"), new StringCatter((StringCatter)context.localAsIs(silver.modification.ffi.Init.fName__ON__silver_modification_ffi_ffiTypeDclUgly), new StringCatter("' is already bound.")));
                        }
                      }));
                  }
                }), ConsCell.nil) : ConsCell.nil;
          }
        });
    /* END silver:langutil:errors */
    /* BEGIN silver:langutil:errors */
      if(synthesizedAttributes[silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_AGDcl] == null)
        ((Object[])synthesizedAttributes)[silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_AGDcl] = new CAerrors(silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_AGDcl);
      ((CollectionAttribute)synthesizedAttributes[silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_AGDcl]).addPiece(
        new Lazy() {
          @Override
          public final Object eval(final DecoratedNode context) {
            final OriginContext originCtx = context.originCtx;
            // a type name starting with a lower-case letter is an error
            return PisLower.invoke(new OriginContext(context.undecorate(), null), new Thunk<Object>(new Thunk.Evaluable<Object>() {
                @Override
                public final Object eval() {
                  // Takes the first character of the declared name. For "foo" the test sees "f",
                  // so the piece is one error ending in "Invalid foreign type name foo"; for "Foo"
                  // it is the empty list.
                  return Psubstring.invoke(new OriginContext(context.undecorate(), null), 0, 1, context.childDecoratedSynthesizedLazy(i_id, silver.definition.core.Init.silver_definition_core_name__ON__silver_definition_core_Name));
                }
              })).booleanValue() ? Pcons.invoke(new OriginContext(context.undecorate(), null), new Thunk<Object>(new Thunk.Evaluable<Object>() {
                  @Override
                  public final Object eval() {
                    return new Perr(new OriginContext(context.undecorate(), null).makeNewConstructionOrigin(true), new Thunk<Object>(new Thunk.Evaluable<Object>() {
                        @Override
                        public final Object eval() {
                          return ((NName)context.childDecorated(i_id).undecorate()).getAnno_core_location();
                        }
                      }), new Thunk<Object>(new Thunk.Evaluable<Object>() {
                        @Override
                        public final Object eval() {
                          // The name is appended directly after "name " with no quotes or trailing
                          // punctuation.
                          return new StringCatter(new StringCatter("Types must be capitalized. Invalid foreign type name "), (StringCatter)context.childDecorated(i_id).synthesized(silver.definition.core.Init.silver_definition_core_name__ON__silver_definition_core_Name));
                        }
                      }));
                  }
                }), ConsCell.nil) : ConsCell.nil;
          }
        });
    /* END silver:langutil:errors */
  }
  /* END attribute definitions for attributes. */

  public static PffiTypeDclUgly reify(final NAST origAST, final ConsCell rules, final TypeRep resultType, final NAST [] childASTs, final String [] annotationNames, final NAST [] annotationASTs) {
    assert(annotationNames.length == annotationASTs.length);

    // Index 0 is correct because core:location is the only annotation the check below accepts.
    final int coreLocationIndex = 0;

    final TypeRep givenType = new BaseTypeRep("silver:definition:core:AGDcl");
    if(!TypeRep.unify(resultType, givenType))
      throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:modification:ffi:ffiTypeDclUgly AST.");

    if(childASTs.length != 7)
      throw new SilverError("Production silver:modification:ffi:ffiTypeDclUgly expected 7 child(ren), but got " + childASTs.length + ".");
    final String [] expectedAnnotationNames = { "core:location" };
    // An empty annotation list fails here, and the message reports it as "none".
    if(!Arrays.equals(annotationNames, expectedAnnotationNames))
      throw new SilverError("Production silver:modification:ffi:ffiTypeDclUgly expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");

    Object c_typeKw = null;
    try {
      c_typeKw = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Type_t"), childASTs[0]);
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.ChildReifyTraceException("silver:modification:ffi:ffiTypeDclUgly", "_G_6", 7, 0, e);
    }
    Object c_id = null;
    try {
      c_id = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Name"), childASTs[1]);
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.ChildReifyTraceException("silver:modification:ffi:ffiTypeDclUgly", "id", 7, 1, e);
    }
    Object c_tl = null;
    try {
      c_tl = Reflection.reify(rules, new BaseTypeRep("silver:definition:type:syntax:BracketedOptTypeExprs"), childASTs[2]);
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.ChildReifyTraceException("silver:modification:ffi:ffiTypeDclUgly", "tl", 7, 2, e);
    }
    Object c_ffiKw = null;
    try {
      c_ffiKw = Reflection.reify(rules, new BaseTypeRep("silver:modification:ffi:FFI_kwd"), childASTs[3]);
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.ChildReifyTraceException("silver:modification:ffi:ffiTypeDclUgly", "_G_3", 7, 3, e);
    }
    Object c_equal = null;
    try {
      c_equal = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Equal_t"), childASTs[4]);
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.ChildReifyTraceException("silver:modification:ffi:ffiTypeDclUgly", "_G_2", 7, 4, e);
    }
    Object c_trans = null;
    try {
      c_trans = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:String_t"), childASTs[5]);
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.ChildReifyTraceException("silver:modification:ffi:ffiTypeDclUgly", "trans", 7, 5, e);
    }
    Object c_semi = null;
    try {
      c_semi = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Semi_t"), childASTs[6]);
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.ChildReifyTraceException("silver:modification:ffi:ffiTypeDclUgly", "_G_0", 7, 6, e);
    }
    Object a_core_location = null;
    try {
      // Reified against core:Location, the annotation type also declared in Factory.getType.
      a_core_location = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[coreLocationIndex]);
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.AnnotationReifyTraceException("silver:modification:ffi:ffiTypeDclUgly", "core:location", e);
    }

    // Children are already reified, so the first getter calls find values that need no further
    // evaluation.
    return new PffiTypeDclUgly(c_typeKw, c_id, c_tl, c_ffiKw, c_equal, c_trans, c_semi, a_core_location);
  }
  /**
   * Builds nodes from positional arrays: children[0] to children[6] follow the i_ index order and
   * annotations[0] is the location. originCtx is not used, and arrays shorter than expected throw
   * ArrayIndexOutOfBoundsException.
   */
  public static final class Factory extends NodeFactory<silver.definition.core.NAGDcl> {
    public Factory() {}
    @Override
    public final NAGDcl invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
      return new PffiTypeDclUgly(children[0], children[1], children[2], children[3], children[4], children[5], children[6], annotations[0]);
    }
    @Override
    public final FunctionTypeRep getType() {
      // The signature uses the same seven child types and core:Location annotation that getType
      // and reify check against.
      return new FunctionTypeRep(new BaseTypeRep("silver:definition:core:AGDcl"), new TypeRep[] {new BaseTypeRep("silver:definition:core:Type_t"),new BaseTypeRep("silver:definition:core:Name"),new BaseTypeRep("silver:definition:type:syntax:BracketedOptTypeExprs"),new BaseTypeRep("silver:modification:ffi:FFI_kwd"),new BaseTypeRep("silver:definition:core:Equal_t"),new BaseTypeRep("silver:definition:core:String_t"),new BaseTypeRep("silver:definition:core:Semi_t")}, new String[] {"core:location"}, new TypeRep[] {new BaseTypeRep("core:Location")});
    }
    @Override
    public final String toString() { return "silver:modification:ffi:ffiTypeDclUgly"; }
  }
}
