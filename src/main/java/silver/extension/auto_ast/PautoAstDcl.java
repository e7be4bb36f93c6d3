/*
 * Implements the statement `abstract name;` inside a production body. It forwards to an equation
 * that defines the left-hand side's silver:langutil:ast attribute as a call to the constructor
 * named by v. Local attributes compute the pieces: lhsQName and astQName name the equation's
 * target, elems picks the signature inputs that hasAst accepts, vty looks up v's declared type,
 * and hasLoc tells whether that type's first named parameter is core:location. inferredType
 * rebuilds the function type those pieces imply, and errCheck1 unifies it with vty, handing its
 * result to the forward as downSubst. Three contributions to the errors collection report a
 * left-hand side without the ast attribute, a type mismatch, and a wanted location the nonterminal
 * lacks.
 */
package silver.extension.auto_ast;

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
import common.exceptions.AnnotationReifyTraceException;
import common.exceptions.ChildReifyTraceException;
import common.exceptions.SilverError;
import common.exceptions.SilverException;
import common.exceptions.SilverInternalError;
import common.exceptions.TraceException;

import core.NOriginInfo;
import core.PbogusLoc;
import core.Pcons;
import core.Pfilter;
import core.Phead;
import core.Pmap;
import core.Pnull;
import core.Ppair;
import core.reflect.NAST;

import java.util.Arrays;

import silver.analysis.typechecking.core.Pcheck;
import silver.definition.core.NBlockContext;
import silver.definition.core.NProductionStmt;
import silver.definition.core.NQName;
import silver.definition.core.Paccess;
import silver.definition.core.PattributeDef;
import silver.definition.core.PbaseExpr;
import silver.definition.core.PconcreteDefLHS;
import silver.definition.core.PmkFullFunctionInvocation;
import silver.definition.core.PqName;
import silver.definition.core.PqNameAttrOccur;
import silver.definition.core.TAbstract_kwd;
import silver.definition.core.TDot_t;
import silver.definition.core.TEqual_t;
import silver.definition.core.TSemi_t;
import silver.definition.env.NNamedSignature;
import silver.definition.env.NNamedSignatureElement;
import silver.definition.env.PgetOccursDcl;
import silver.definition.type.NNamedArgType;
import silver.definition.type.NPolyType;
import silver.definition.type.NSubstitution;
import silver.definition.type.NType;
import silver.definition.type.PfunctionType;
import silver.definition.type.PnamedArgType;
import silver.definition.type.PnonterminalType;
import silver.langutil.CAerrors;
import silver.langutil.Perr;

/**
 * A ProductionStmt node with three children (the abstract keyword token, the QName v and the
 * semicolon token) and a core:location annotation held by the superclass. Attributes it does not
 * define are answered by the tree built in evalForward.
 */
public final class PautoAstDcl extends NProductionStmt {

/**
 * Child indices used by getChild, getChildLazy and the childDecorated lookups; they must stay in
 * the same order as the constructor arguments and the childTypes entries.
 */
public final static int i__G_2 = 0;
public final static int i_v = 1;
public final static int i__G_0 = 2;
/**
 * Expected runtime class of each child, ordered by the indices above.
 */
public final static Class<?> [] childTypes = new Class<?> [] {TAbstract_kwd.class,NQName.class,TSemi_t.class};

  /**
   * Size of the local-attribute tables; the index of each local (vty, hasLoc, elems, inferredType,
   * errCheck1, lhsQName, astQName) comes from the same Init class.
   */
  public final static int num_local_attrs = silver.extension.auto_ast.Init.count_local__ON__silver_extension_auto_ast_autoAstDcl;

  /**
   * Local names by index, read by getNameOfLocalAttr; this class only allocates the array and does
   * not fill it.
   */
  public final static String [] occurs_local = new String [num_local_attrs];

  /**
   * Inherited equations handed to the forwarded tree; the only entry set here is downSubst, taken
   * from errCheck1's upSubst.
   */
  public final static Lazy[] forwardInheritedAttributes =
    new Lazy[NProductionStmt.num_inh_attrs];

  /**
   * Synthesized equations shared by every instance, indexed by the ProductionStmt attribute
   * numbering; unparse and the errors collection are set in initProductionAttributeDefinitions.
   */
  public final static Lazy[] synthesizedAttributes =
    new Lazy[NProductionStmt.num_syn_attrs];

  /**
   * One slot per child; only the QName child at index 1 gets a table, so the two token slots stay
   * null.
   */
  public final static Lazy[][] childInheritedAttributes = new Lazy[3][];
  public final static Lazy[] localAttributes = new Lazy[num_local_attrs];
  /**
   * Inherited equations for decorated locals, keyed by local index; errCheck1 receives finalSubst
   * and downSubst through this table.
   */
  public final static Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
static {
  childInheritedAttributes[1] = new Lazy[NQName.num_inh_attrs];
}

  /**
   * Children are typed Object so each can stay an unevaluated thunk until its getter demands it.
   */
  private Object childAbstractKwd;

  private Object child_v;

  private Object childSemi;
/**
 * Stores the three children exactly as given, without forcing them; the location goes to the
 * NProductionStmt superclass as the annotation value.
 */
public PautoAstDcl(final Object cAbstractKwd, final Object c_v, final Object cSemi, final Object a_core_location) {
    super(a_core_location); 

    this.childAbstractKwd = cAbstractKwd;
    this.child_v = c_v;
    this.childSemi = cSemi;
  }
/**
 * Runtime-construction entry point; it builds the node through the ordinary constructor with the
 * same children and location.
 */
public static PautoAstDcl rtConstruct(NOriginInfo origin, final Object cAbstractKwd, final Object c_v, final Object cSemi, final Object a_core_location) {
    return new PautoAstDcl(cAbstractKwd, c_v, cSemi, a_core_location);
  }
  /**
   * Forces the stored child with Util.demand and writes the result back into the field, so later
   * calls and getChildLazy see that value rather than the original thunk.
   */
  public final TAbstract_kwd getChild__G_2() {
    return (TAbstract_kwd)(this.childAbstractKwd = Util.demand(this.childAbstractKwd));
  }

  /**
   * Same demand-and-store pattern for the QName child, whose lookups feed vty, the forwarded call
   * and the type-error position.
   */
  public final NQName getChild_v() {
    return (NQName)(this.child_v = Util.demand(this.child_v));
  }

  /**
   * Same pattern for the closing semicolon token.
   */
  public final TSemi_t getChild__G_0() {
    return (TSemi_t)(this.childSemi = Util.demand(this.childSemi));
  }

  /**
   * Returns forced children by index; any index outside 0 to 2 yields null instead of throwing.
   */
  @Override public final Object getChild(final int index) {
    switch (index) {
    case i__G_2: return this.getChild__G_2();
    case i_v: return this.getChild_v();
    case i__G_0: return this.getChild__G_0();
      default: return null;
    }
  }

  /**
   * Returns each field as currently stored, which is still a thunk if the matching getter has not
   * run yet.
   */
  @Override public final Object getChildLazy(final int index) {
    switch (index) {
    case i__G_2: return this.childAbstractKwd;
    case i_v: return this.child_v;
    case i__G_0: return this.childSemi;
      default: return null;
    }
  }

  /**
   * Fixed at three, matching childTypes and the reify check.
   */
  @Override public final int getNumberOfChildren() {
    return 3;
  }

  
  /**
   * Reads the shared static table, so every instance uses the same equation for a given index; an
   * index with no equation returns null.
   */
  public final Lazy getSynthesized(final int index) {
    return synthesizedAttributes[index];
  }

  /**
   * Local inherited tables are static too, keyed by the local's index.
   */
  @Override public final Lazy[] getLocalInheritedAttributes(int key) {
    return localInheritedAttributes[key];
  }

  /**
   * For keys 0 and 2 this returns null, since only the QName slot was allocated.
   */
  @Override public final Lazy[] getChildInheritedAttributes(int key) {
    return childInheritedAttributes[key];
  }


  /**
   * Always true, so lookups that find no equation here go to the tree built by evalForward.
   */
  @Override
  public final boolean hasForward() {
    return true;
  }

  /**
   * Builds the equation lhs.silver:langutil:ast = v(...); with every part wrapped in a Thunk, so
   * nothing is looked up until the forwarded tree demands it. For a signature `top::Expr ::=
   * l::Expr r::Expr` where both inputs pass hasAst and hasLoc is true, the forward has the shape
   * top.silver:langutil:ast = v(accessAst of l, accessAst of r, location=top.location);
   */
  @Override
  public final Node evalForward(final DecoratedNode context) {

    return new PattributeDef(new Thunk(new Thunk.Evaluable() {

            @Override
            public final Object eval() {

              // The left-hand side is the lhsQName local, taken undecorated and placed at this
              // statement's location.
              return new PconcreteDefLHS(Thunk.<NQName>transformUndecorate(context.localDecoratedLazy(silver.extension.auto_ast.Init.lhsQName__ON__silver_extension_auto_ast_autoAstDcl)), new Thunk(new Thunk.Evaluable() {

                @Override
                public final Object eval() {

                  return ((NProductionStmt)(context.undecorate())).getAnno_core_location();
                }
              }));
            }
          }), new Thunk(new Thunk.Evaluable() {

                  @Override
                  public final Object eval() {

                    // The dot token is created here, not parsed, so it is given PbogusLoc instead
                    // of a source span.
                    return new TDot_t(new StringCatter("."), PbogusLoc.invoke(new OriginContext(context.undecorate(), null)));
                  }
                }), Thunk.<NQName>transformUndecorate(context.localDecoratedLazy(silver.extension.auto_ast.Init.astQName__ON__silver_extension_auto_ast_autoAstDcl)), new Thunk(new Thunk.Evaluable() {

            @Override
            public final Object eval() {

              // The equals token is also synthetic and gets PbogusLoc in the same way.
              return new TEqual_t(new StringCatter("="), PbogusLoc.invoke(new OriginContext(context.undecorate(), null)));
            }
          }), new Thunk(new Thunk.Evaluable() {

              @Override
              public final Object eval() {

                // The right-hand side is a full invocation built from the function expression, the
                // positional arguments and then the named arguments as name/expression pairs, in
                // that order.
                return PmkFullFunctionInvocation.invoke(new OriginContext(context.undecorate(), null), new Thunk(new Thunk.Evaluable() {

                  @Override
                  public final Object eval() {

                    return ((NProductionStmt)(context.undecorate())).getAnno_core_location();
                  }
                }), new Thunk(new Thunk.Evaluable() {

                  @Override
                  public final Object eval() {

                    // The function expression is v itself, and it keeps v's own location rather
                    // than the statement's.
                    return new PbaseExpr(Thunk.<NQName>transformUndecorate(context.childDecoratedLazy(i_v)), new Thunk(new Thunk.Evaluable() {

                      @Override
                      public final Object eval() {

                        return ((NQName)(context.childDecorated(i_v).undecorate())).getAnno_core_location();
                      }
                    }));
                  }
                }), new Thunk(new Thunk.Evaluable() {

                  @Override
                  public final Object eval() {

                    // Positional arguments come from accessAst, with the statement's location
                    // bound at argument index 1, mapped over elems. This gives one argument per
                    // input element that passed hasAst, in signature order, and none when elems is
                    // empty.
                    return Pmap.invoke(new OriginContext(context.undecorate(), null), new Thunk(new Thunk.Evaluable() {

                      @Override
                      public final Object eval() {

                        return silver.extension.auto_ast.PaccessAst.factory.invokePartial(new int[]{1}, new Object[]{new Thunk(new Thunk.Evaluable() {

                          @Override
                          public final Object eval() {

                            return ((NProductionStmt)(context.undecorate())).getAnno_core_location();
                          }
                        })});
                      }
                    }), context.localAsIsLazy(silver.extension.auto_ast.Init.elems__ON__silver_extension_auto_ast_autoAstDcl));
                  }
                }), new Thunk(new Thunk.Evaluable() {

                    @Override
                    public final Object eval() {

                      // hasLoc decides whether a location named argument is added; when it is
                      // false the named-argument list is empty.
                      return ((Boolean)context.localAsIs(silver.extension.auto_ast.Init.hasLoc__ON__silver_extension_auto_ast_autoAstDcl)).booleanValue() ? Pcons.invoke(new OriginContext(context.undecorate(), null), new Thunk(new Thunk.Evaluable() {

                        @Override
                        public final Object eval() {

                          // The single named argument pairs the name location with the expression
                          // lhs.location, built from lhsQName, a synthetic dot token and a
                          // qualified occurrence of the location attribute.
                          return new Ppair(new StringCatter("location"), new Thunk(new Thunk.Evaluable() {

                            @Override
                            public final Object eval() {

                              return new Paccess(new Thunk(new Thunk.Evaluable() {

                                @Override
                                public final Object eval() {

                                  return new PbaseExpr(Thunk.<NQName>transformUndecorate(context.localDecoratedLazy(silver.extension.auto_ast.Init.lhsQName__ON__silver_extension_auto_ast_autoAstDcl)), new Thunk(new Thunk.Evaluable() {

                                    @Override
                                    public final Object eval() {

                                      return ((NProductionStmt)(context.undecorate())).getAnno_core_location();
                                    }
                                  }));
                                }
                              }), new Thunk(new Thunk.Evaluable() {

                                @Override
                                public final Object eval() {

                                  return new TDot_t(new StringCatter("."), PbogusLoc.invoke(new OriginContext(context.undecorate(), null)));
                                }
                              }), new Thunk(new Thunk.Evaluable() {

                                @Override
                                public final Object eval() {

                                  return new PqNameAttrOccur(new Thunk(new Thunk.Evaluable() {

                                    @Override
                                    public final Object eval() {

                                      return PqName.invoke(new OriginContext(context.undecorate(), null), new Thunk(new Thunk.Evaluable() {

                                        @Override
                                        public final Object eval() {

                                          return ((NProductionStmt)(context.undecorate())).getAnno_core_location();
                                        }
                                      }), new StringCatter("location"));
                                    }
                                  }), new Thunk(new Thunk.Evaluable() {

                                    @Override
                                    public final Object eval() {

                                      return ((NProductionStmt)(context.undecorate())).getAnno_core_location();
                                    }
                                  }));
                                }
                              }), new Thunk(new Thunk.Evaluable() {

                                @Override
                                public final Object eval() {

                                  return ((NProductionStmt)(context.undecorate())).getAnno_core_location();
                                }
                              }));
                            }
                          }));
                        }
                      }), ConsCell.nil) : ConsCell.nil;
                    }
                  }));
              }
            }), new Thunk(new Thunk.Evaluable() {

                @Override
                public final Object eval() {

                  // The closing semicolon is synthetic as well, with PbogusLoc.
                  return new TSemi_t(new StringCatter(";"), PbogusLoc.invoke(new OriginContext(context.undecorate(), null)));
                }
              }), new Thunk(new Thunk.Evaluable() {

                  @Override
                  public final Object eval() {

                    // The attribute definition as a whole carries this statement's location.
                    return ((NProductionStmt)(context.undecorate())).getAnno_core_location();
                  }
                }));
  }

  @Override
  public final Lazy getForwardInheritedAttributes(final int index) {
    // Forward inherited lookups read the static table; indices other than downSubst have no entry
    // and return null.
    return forwardInheritedAttributes[index];
  }
  /**
   * Local equations are per production, shared by all instances through the static table.
   */
  public final Lazy getLocal(final int key) {
    return this.localAttributes[key];
  }

  /**
   * Matches the size of the local tables allocated above.
   */
  @Override public final int getNumberOfLocalAttrs() {
    return num_local_attrs;
  }

  /**
   * Reads the shared names array; an index outside its range throws
   * ArrayIndexOutOfBoundsException.
   */
  @Override public final String getNameOfLocalAttr(final int index) {
    return occurs_local[index];
  }
/**
 * The fully qualified production name used in traces and reflection.
 */
public String getName() {
    return "silver:extension:auto_ast:autoAstDcl";
  }
/**
 * Checks each forced child against its expected terminal or nonterminal type in child order before
 * reporting ProductionStmt. A false unify throws SilverInternalError, and any SilverException
 * caught here is rethrown as a TraceException naming the child.
 */
public final TypeRep getType() {
  
  try {
    if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:Abstract_kwd") , Reflection.getType(this.getChild__G_2())))
      throw new SilverInternalError("Unification failed.");
  } catch(SilverException e) {
    throw new TraceException("While constructing type of child '_G_2' of production 'silver:extension:auto_ast:autoAstDcl'", e);
  }
  try {
    if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:QName") , Reflection.getType(this.getChild_v())))
      throw new SilverInternalError("Unification failed.");
  } catch(SilverException e) {
    throw new TraceException("While constructing type of child 'v' of production 'silver:extension:auto_ast:autoAstDcl'", e);
  }
  try {
    if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:Semi_t") , Reflection.getType(this.getChild__G_0())))
      throw new SilverInternalError("Unification failed.");
  } catch(SilverException e) {
    throw new TraceException("While constructing type of child '_G_0' of production 'silver:extension:auto_ast:autoAstDcl'", e);
  }
  return new BaseTypeRep("silver:definition:core:ProductionStmt");
}

/**
 * Shared factory, used by other code to build this production reflectively or by partial
 * application.
 */
public static final NodeFactory<NProductionStmt> factory = new Factory();

/**
 * Factory whose invoke maps positional arrays onto the constructor and whose getType reports the
 * production's signature.
 */
public static final class Factory extends NodeFactory<NProductionStmt> {
  public Factory() {}
  @Override
  public final NProductionStmt invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
    return new PautoAstDcl(children[0], children[1], children[2], annotations[0]);
  }
  @Override
  public final FunctionTypeRep getType() {
    // Describes the production as a function from the three child types to ProductionStmt, with
    // one annotation, core:location, of type core:Location.
    return new FunctionTypeRep(new BaseTypeRep("silver:definition:core:ProductionStmt"), new TypeRep[]{new BaseTypeRep("silver:definition:core:Abstract_kwd"),new BaseTypeRep("silver:definition:core:QName"),new BaseTypeRep("silver:definition:core:Semi_t")}, new String[]{"core:location"}, new TypeRep[]{new BaseTypeRep("core:Location")});
  }
  /**
   * Prints the production name rather than the default object text.
   */
  @Override
  public final String toString() {
    return "silver:extension:auto_ast:autoAstDcl";
  }
}
/**
 * Fills the static tables that every instance reads, so each entry is an equation that takes the
 * DecoratedNode context rather than a per-node value. Locals may be defined after the equations
 * that use them, because each is only evaluated on demand.
 */
static void initProductionAttributeDefinitions() {
    // Unparse rebuilds the source text; for v unparsing as foo the result is abstract foo;
    synthesizedAttributes[silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_ProductionStmt] = new Lazy() {

          @Override
          public final Object eval(final DecoratedNode context) {
            final OriginContext originCtx = context.originCtx;
            // The QName child is decorated so that its own unparse equation can be read.
            return new StringCatter(new StringCatter("abstract "), new StringCatter((StringCatter)(context.childDecorated(i_v).synthesized(silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_QName)), new StringCatter(";")));
          }
        };

    // The declared type of v: look v up as a value, take the typeScheme of that lookup, and
    // decorate the scheme to read its typerep.
    localAttributes[silver.extension.auto_ast.Init.vty__ON__silver_extension_auto_ast_autoAstDcl] = new Lazy() {

          @Override
          public final Object eval(final DecoratedNode context) {
            final OriginContext originCtx = context.originCtx;
            return (NType)(((NPolyType)(((DecoratedNode)(context.childDecorated(i_v).synthesized(silver.definition.core.Init.silver_definition_core_lookupValue__ON__silver_definition_core_QName))).synthesized(silver.definition.core.Init.silver_definition_env_typeScheme__ON__silver_definition_core_QNameLookup))).decorate(context, (Lazy[])null).synthesized(silver.definition.type.Init.silver_definition_type_typerep__ON__silver_definition_type_PolyType));
          }
        };

    // True only when vty has at least one named parameter and the first of them is named
    // core:location. The null test comes first, so head is never applied to an empty list. A type
    // whose first named parameter is another name gives false even if core:location appears later.
    localAttributes[silver.extension.auto_ast.Init.hasLoc__ON__silver_extension_auto_ast_autoAstDcl] = new Lazy() {

          @Override
          public final Object eval(final DecoratedNode context) {
            final OriginContext originCtx = context.originCtx;
            // Both namedTypes reads go through the decorated vty local, so the lookup done for v
            // is shared, not repeated.
            return Boolean.valueOf(!Pnull.invoke(new OriginContext(context.undecorate(), null), new Thunk(new Thunk.Evaluable() {

              @Override
              public final Object eval() {

                return (ConsCell)(context.localDecorated(silver.extension.auto_ast.Init.vty__ON__silver_extension_auto_ast_autoAstDcl).synthesized(silver.definition.type.Init.silver_definition_type_namedTypes__ON__silver_definition_type_Type));
              }
            })) && ((StringCatter)(((NNamedArgType)(Phead.invoke(new OriginContext(context.undecorate(), null), new Thunk(new Thunk.Evaluable() {

              @Override
              public final Object eval() {

                return (ConsCell)(context.localDecorated(silver.extension.auto_ast.Init.vty__ON__silver_extension_auto_ast_autoAstDcl).synthesized(silver.definition.type.Init.silver_definition_type_namedTypes__ON__silver_definition_type_Type));
              }
            })))).decorate(context, (Lazy[])null).synthesized(silver.definition.type.Init.silver_definition_type_argName__ON__silver_definition_type_NamedArgType))).toString().compareTo(new StringCatter("core:location").toString()) == 0);
          }
        };

    // Filters the signature's input elements with hasAst, the statement's env bound at argument
    // index 1. elems therefore keeps the accepted inputs in signature order, and it is empty when
    // there are no inputs or none pass.
    localAttributes[silver.extension.auto_ast.Init.elems__ON__silver_extension_auto_ast_autoAstDcl] = new Lazy() {

          @Override
          public final Object eval(final DecoratedNode context) {
            final OriginContext originCtx = context.originCtx;
            return Pfilter.invoke(new OriginContext(context.undecorate(), null), new Thunk(new Thunk.Evaluable() {

              @Override
              public final Object eval() {

                // The env is passed lazily, so it is only demanded when hasAst actually runs.
                return silver.extension.auto_ast.PhasAst.factory.invokePartial(new int[]{1}, new Object[]{context.contextInheritedLazy(silver.definition.core.Init.silver_definition_env_env__ON__silver_definition_core_ProductionStmt)});
              }
            }), new Thunk(new Thunk.Evaluable() {

              @Override
              public final Object eval() {

                // Input elements come from the signature in the frame that this statement
                // inherits.
                return (ConsCell)((((NNamedSignature)(((NBlockContext)(context.inherited(silver.definition.core.Init.silver_definition_core_frame__ON__silver_definition_core_ProductionStmt))).decorate(context, (Lazy[])null)).synthesized(silver.definition.core.Init.silver_definition_core_signature__ON__silver_definition_core_BlockContext))).decorate(context, (Lazy[])null).synthesized(silver.definition.env.Init.silver_definition_env_inputElements__ON__silver_definition_env_NamedSignature));
              }
            }));
          }
        };

    // The function type that the forwarded call implies: its result is astType of the signature's
    // output element, its parameters are astType of each element of elems, and it has a
    // core:location named parameter when hasLoc holds. Because it mirrors the forward's arguments,
    // errCheck1 can compare it with vty.
    localAttributes[silver.extension.auto_ast.Init.inferredType__ON__silver_extension_auto_ast_autoAstDcl] = new Lazy() {

          @Override
          public final Object eval(final DecoratedNode context) {
            final OriginContext originCtx = context.originCtx;
            return new PfunctionType(new Thunk(new Thunk.Evaluable() {

              @Override
              public final Object eval() {

                // The result type is derived from the left-hand side, the element that receives
                // the ast attribute.
                return silver.extension.auto_ast.PastType.invoke(new OriginContext(context.undecorate(), null), new Thunk(new Thunk.Evaluable() {

                  @Override
                  public final Object eval() {

                    return (NNamedSignatureElement)((((NNamedSignature)(((NBlockContext)(context.inherited(silver.definition.core.Init.silver_definition_core_frame__ON__silver_definition_core_ProductionStmt))).decorate(context, (Lazy[])null)).synthesized(silver.definition.core.Init.silver_definition_core_signature__ON__silver_definition_core_BlockContext))).decorate(context, (Lazy[])null).synthesized(silver.definition.env.Init.silver_definition_env_outputElement__ON__silver_definition_env_NamedSignature));
                  }
                }), context.contextInheritedLazy(silver.definition.core.Init.silver_definition_env_env__ON__silver_definition_core_ProductionStmt));
              }
            }), new Thunk(new Thunk.Evaluable() {

              @Override
              public final Object eval() {

                // One parameter type per element of elems, in the same order as the positional
                // arguments of the forward.
                return Pmap.invoke(new OriginContext(context.undecorate(), null), new Thunk(new Thunk.Evaluable() {

                  @Override
                  public final Object eval() {

                    return silver.extension.auto_ast.PastType.factory.invokePartial(new int[]{1}, new Object[]{context.contextInheritedLazy(silver.definition.core.Init.silver_definition_env_env__ON__silver_definition_core_ProductionStmt)});
                  }
                }), context.localAsIsLazy(silver.extension.auto_ast.Init.elems__ON__silver_extension_auto_ast_autoAstDcl));
              }
            }), new Thunk(new Thunk.Evaluable() {

                @Override
                public final Object eval() {

                  // When hasLoc is false there is no named parameter, matching the forward, which
                  // then passes no location.
                  return ((Boolean)context.localAsIs(silver.extension.auto_ast.Init.hasLoc__ON__silver_extension_auto_ast_autoAstDcl)).booleanValue() ? Pcons.invoke(new OriginContext(context.undecorate(), null), new Thunk(new Thunk.Evaluable() {

                    @Override
                    public final Object eval() {

                      return new PnamedArgType(new StringCatter("core:location"), new Thunk(new Thunk.Evaluable() {

                        @Override
                        public final Object eval() {

                          // Matches the core:Location type that the Factory declares for the
                          // annotation.
                          return new PnonterminalType(new StringCatter("core:Location"), 0, false);
                        }
                      }));
                    }
                  }), ConsCell.nil) : ConsCell.nil;
                }
              }));
          }
        };
    // Creates the errors collection holder only when it is absent, so all three pieces below add
    // to one CAerrors instead of replacing each other.
    if(synthesizedAttributes[silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_ProductionStmt] == null) {
      synthesizedAttributes[silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_ProductionStmt] = (new CAerrors(silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_ProductionStmt));
    }
    ((CollectionAttribute)synthesizedAttributes[silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_ProductionStmt]).addPiece(new Lazy() {

          @Override
          public final Object eval(final DecoratedNode context) {
            final OriginContext originCtx = context.originCtx;
            // hasAst is called directly here with the output element; elems applies the same test
            // to the input elements.
            return PhasAst.invoke(new OriginContext(context.undecorate(), null), new Thunk(new Thunk.Evaluable() {

              @Override
              public final Object eval() {

                return (NNamedSignatureElement)((((NNamedSignature)(((NBlockContext)(context.inherited(silver.definition.core.Init.silver_definition_core_frame__ON__silver_definition_core_ProductionStmt))).decorate(context, (Lazy[])null)).synthesized(silver.definition.core.Init.silver_definition_core_signature__ON__silver_definition_core_BlockContext))).decorate(context, (Lazy[])null).synthesized(silver.definition.env.Init.silver_definition_env_outputElement__ON__silver_definition_env_NamedSignature));
              }
            }), context.contextInheritedLazy(silver.definition.core.Init.silver_definition_env_env__ON__silver_definition_core_ProductionStmt)).booleanValue() ? ConsCell.nil : Pcons.invoke(new OriginContext(context.undecorate(), null), new Thunk(new Thunk.Evaluable() {

              @Override
              public final Object eval() {

                return new Perr(new OriginContext(context.undecorate(), null).makeNewConstructionOrigin(true), new Thunk(new Thunk.Evaluable() {

                  @Override
                  public final Object eval() {

                    return ((NProductionStmt)(context.undecorate())).getAnno_core_location();
                  }
                }), new Thunk(new Thunk.Evaluable() {

                  @Override
                  public final Object eval() {

                    // For an output element named top the message reads: This lhs 'top' does not
                    // have the 'silver:langutil:ast' attribute.
                    return new StringCatter(new StringCatter("This lhs '"), new StringCatter((StringCatter)(((NNamedSignatureElement)((((NNamedSignature)(((NBlockContext)(context.inherited(silver.definition.core.Init.silver_definition_core_frame__ON__silver_definition_core_ProductionStmt))).decorate(context, (Lazy[])null)).synthesized(silver.definition.core.Init.silver_definition_core_signature__ON__silver_definition_core_BlockContext))).decorate(context, (Lazy[])null).synthesized(silver.definition.env.Init.silver_definition_env_outputElement__ON__silver_definition_env_NamedSignature))).decorate(context, (Lazy[])null).synthesized(silver.definition.env.Init.silver_definition_env_elementName__ON__silver_definition_env_NamedSignatureElement)), new StringCatter("' does not have the 'silver:langutil:ast' attribute.")));
                  }
                }));
              }
            }), ConsCell.nil);
          }
        });

    // errCheck1 is a decorated local, so it needs finalSubst and downSubst; both are passed
    // straight through from the statement's own inherited values.
    localInheritedAttributes[silver.extension.auto_ast.Init.errCheck1__ON__silver_extension_auto_ast_autoAstDcl][silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_finalSubst__ON__silver_analysis_typechecking_core_TypeCheck] = new Lazy() {

          @Override
          public final Object eval(final DecoratedNode context) {
            final OriginContext originCtx = context.originCtx;
            return (NSubstitution)(context.inherited(silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_finalSubst__ON__silver_definition_core_ProductionStmt));
          }
        };

    // Using the statement's downSubst means errCheck1 starts from the bindings already collected
    // before this statement.
    localInheritedAttributes[silver.extension.auto_ast.Init.errCheck1__ON__silver_extension_auto_ast_autoAstDcl][silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_downSubst__ON__silver_analysis_typechecking_core_TypeCheck] = new Lazy() {

          @Override
          public final Object eval(final DecoratedNode context) {
            final OriginContext originCtx = context.originCtx;
            return (NSubstitution)(context.inherited(silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_downSubst__ON__silver_definition_core_ProductionStmt));
          }
        };

    // The forward starts from the substitution left after errCheck1 unifies, so bindings found by
    // comparing vty with inferredType carry into the type checking of the forwarded equation.
    forwardInheritedAttributes[silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_downSubst__ON__silver_definition_core_ProductionStmt] = new Lazy() {

          @Override
          public final Object eval(final DecoratedNode context) {
            final OriginContext originCtx = context.originCtx;
            return (NSubstitution)(context.localDecorated(silver.extension.auto_ast.Init.errCheck1__ON__silver_extension_auto_ast_autoAstDcl).synthesized(silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_upSubst__ON__silver_analysis_typechecking_core_TypeCheck));
          }
        };

    // Compares vty with inferredType through Pcheck; the message below uses leftpp for the
    // constructor and rightpp for the signature.
    localAttributes[silver.extension.auto_ast.Init.errCheck1__ON__silver_extension_auto_ast_autoAstDcl] = new Lazy() {

          @Override
          public final Object eval(final DecoratedNode context) {
            final OriginContext originCtx = context.originCtx;
            return new Pcheck(Thunk.<NType>transformUndecorate(context.localDecoratedLazy(silver.extension.auto_ast.Init.vty__ON__silver_extension_auto_ast_autoAstDcl)), Thunk.<NType>transformUndecorate(context.localDecoratedLazy(silver.extension.auto_ast.Init.inferredType__ON__silver_extension_auto_ast_autoAstDcl)));
          }
        };
    if(synthesizedAttributes[silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_ProductionStmt] == null) {
      synthesizedAttributes[silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_ProductionStmt] = (new CAerrors(silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_ProductionStmt));
    }
    ((CollectionAttribute)synthesizedAttributes[silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_ProductionStmt]).addPiece(new Lazy() {

          @Override
          public final Object eval(final DecoratedNode context) {
            final OriginContext originCtx = context.originCtx;
            // The error is placed at v's location rather than the statement's, so it points at the
            // constructor name.
            return !((Boolean)(context.localDecorated(silver.extension.auto_ast.Init.errCheck1__ON__silver_extension_auto_ast_autoAstDcl).synthesized(silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_typeerror__ON__silver_analysis_typechecking_core_TypeCheck))).booleanValue() ? ConsCell.nil : Pcons.invoke(new OriginContext(context.undecorate(), null), new Thunk(new Thunk.Evaluable() {

              @Override
              public final Object eval() {

                return new Perr(new OriginContext(context.undecorate(), null).makeNewConstructionOrigin(true), new Thunk(new Thunk.Evaluable() {

                  @Override
                  public final Object eval() {

                    return ((NQName)(context.childDecorated(i_v).undecorate())).getAnno_core_location();
                  }
                }), new Thunk(new Thunk.Evaluable() {

                  @Override
                  public final Object eval() {

                    // For example, if the signature gives (Ast ::= Ast) and v has a different
                    // type, the message reads: Signature yields ast type followed by the
                    // signature's type, then the constructor's type after the comma.
                    return new StringCatter(new StringCatter("Signature yields ast type "), new StringCatter((StringCatter)(context.localDecorated(silver.extension.auto_ast.Init.errCheck1__ON__silver_extension_auto_ast_autoAstDcl).synthesized(silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_rightpp__ON__silver_analysis_typechecking_core_TypeCheck)), new StringCatter(new StringCatter(", but the supplied ast constructor has type "), (StringCatter)(context.localDecorated(silver.extension.auto_ast.Init.errCheck1__ON__silver_extension_auto_ast_autoAstDcl).synthesized(silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_leftpp__ON__silver_analysis_typechecking_core_TypeCheck)))));
                  }
                }));
              }
            }), ConsCell.nil);
          }
        });
    if(synthesizedAttributes[silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_ProductionStmt] == null) {
      synthesizedAttributes[silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_ProductionStmt] = (new CAerrors(silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_ProductionStmt));
    }
    ((CollectionAttribute)synthesizedAttributes[silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_ProductionStmt]).addPiece(new Lazy() {

          @Override
          public final Object eval(final DecoratedNode context) {
            final OriginContext originCtx = context.originCtx;
            // && short-circuits, so getOccursDcl is never called when hasLoc is false.
            return ((Boolean)context.localAsIs(silver.extension.auto_ast.Init.hasLoc__ON__silver_extension_auto_ast_autoAstDcl)).booleanValue() && Pnull.invoke(new OriginContext(context.undecorate(), null), new Thunk(new Thunk.Evaluable() {

              @Override
              public final Object eval() {

                // Looks up an occurrence of core:location on the left-hand nonterminal in env; an
                // empty result means the nonterminal has no location to pass on.
                return PgetOccursDcl.invoke(new OriginContext(context.undecorate(), null), new StringCatter("core:location"), new Thunk(new Thunk.Evaluable() {

                  @Override
                  public final Object eval() {

                    // The nonterminal name comes from the frame, not from the signature element
                    // used elsewhere.
                    return ((StringCatter)(((NBlockContext)(context.inherited(silver.definition.core.Init.silver_definition_core_frame__ON__silver_definition_core_ProductionStmt))).decorate(context, (Lazy[])null).synthesized(silver.definition.core.Init.silver_definition_core_lhsNtName__ON__silver_definition_core_BlockContext)));
                  }
                }), context.contextInheritedLazy(silver.definition.core.Init.silver_definition_env_env__ON__silver_definition_core_ProductionStmt));
              }
            })).booleanValue() ? Pcons.invoke(new OriginContext(context.undecorate(), null), new Thunk(new Thunk.Evaluable() {

              @Override
              public final Object eval() {

                // The message is placed at the statement's location.
                return new Perr(new OriginContext(context.undecorate(), null).makeNewConstructionOrigin(true), new Thunk(new Thunk.Evaluable() {

                  @Override
                  public final Object eval() {

                    return ((NProductionStmt)(context.undecorate())).getAnno_core_location();
                  }
                }), new StringCatter("Ast constructor wants 'location' but this nonterminal does not have a location"));
              }
            }), ConsCell.nil) : ConsCell.nil;
          }
        });

    // A QName for the signature's output element name at the statement's location. For an output
    // named top it names top, which serves both as the left side of the forwarded equation and as
    // the base of top.location.
    localAttributes[silver.extension.auto_ast.Init.lhsQName__ON__silver_extension_auto_ast_autoAstDcl] = new Lazy() {

          @Override
          public final Object eval(final DecoratedNode context) {
            final OriginContext originCtx = context.originCtx;
            return PqName.invoke(new OriginContext(context.undecorate(), null), new Thunk(new Thunk.Evaluable() {

              @Override
              public final Object eval() {

                return ((NProductionStmt)(context.undecorate())).getAnno_core_location();
              }
            }), new Thunk(new Thunk.Evaluable() {

              @Override
              public final Object eval() {

                return ((StringCatter)(((NNamedSignatureElement)((((NNamedSignature)(((NBlockContext)(context.inherited(silver.definition.core.Init.silver_definition_core_frame__ON__silver_definition_core_ProductionStmt))).decorate(context, (Lazy[])null)).synthesized(silver.definition.core.Init.silver_definition_core_signature__ON__silver_definition_core_BlockContext))).decorate(context, (Lazy[])null).synthesized(silver.definition.env.Init.silver_definition_env_outputElement__ON__silver_definition_env_NamedSignature))).decorate(context, (Lazy[])null).synthesized(silver.definition.env.Init.silver_definition_env_elementName__ON__silver_definition_env_NamedSignatureElement)));
              }
            }));
          }
        };

    // The attribute occurrence silver:langutil:ast, located at the statement, used as the
    // attribute that the forwarded equation defines.
    localAttributes[silver.extension.auto_ast.Init.astQName__ON__silver_extension_auto_ast_autoAstDcl] = new Lazy() {

          @Override
          public final Object eval(final DecoratedNode context) {
            final OriginContext originCtx = context.originCtx;
            return new PqNameAttrOccur(new Thunk(new Thunk.Evaluable() {

              @Override
              public final Object eval() {

                return PqName.invoke(new OriginContext(context.undecorate(), null), new Thunk(new Thunk.Evaluable() {

                  @Override
                  public final Object eval() {

                    return ((NProductionStmt)(context.undecorate())).getAnno_core_location();
                  }
                }), new StringCatter("silver:langutil:ast"));
              }
            }), new Thunk(new Thunk.Evaluable() {

              @Override
              public final Object eval() {

                return ((NProductionStmt)(context.undecorate())).getAnno_core_location();
              }
            }));
          }
        };
  }
/**
 * Rebuilds this node from an AST value. It first checks the requested type, the child count and
 * the exact annotation list, then reifies each child and the annotation against its expected type.
 */
public static PautoAstDcl reify(NAST origAST, ConsCell rules, final TypeRep resultType, NAST[] childASTs,
String[] annotationNames, NAST[] annotationASTs)
{ assert annotationNames.length == annotationASTs.length;

// Unifying rather than comparing lets resultType be a type still being determined, as long as it
// can become ProductionStmt.
final TypeRep givenType = new BaseTypeRep("silver:definition:core:ProductionStmt");if(!TypeRep.unify(resultType, givenType))
throw new SilverError("reify is constructing " + resultType.toString() + ", but found "+ givenType.toString() + " production silver:extension:auto_ast:autoAstDcl AST.");
 // Exactly three child ASTs are required, one per constructor argument.
 if (childASTs.length != 3) throw new SilverError("Production silver:extension:auto_ast:autoAstDcl expected 3 child(ren), but got " + childASTs.length + ".");
String[] expectedAnnotationNames = {"core:location"};
// Arrays.equals demands the same names in the same order, so the only accepted list is exactly
// core:location; a missing or extra annotation fails, and the message shows both lists.
if (!Arrays.equals(annotationNames, expectedAnnotationNames))
  throw new SilverError("Production silver:extension:auto_ast:autoAstDcl expected " +
Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(
annotationNames, "none") + ".");
// All four start as null and are assigned before the constructor runs, because any failed reify
// throws first.
Object childAbstractKwd = null;
Object c_v = null;
Object childSemi = null;
Object a_core_location = null;
// Each child is reified against the type it must have. A failure is rethrown with the production
// name, the child name, the child count and its index, for example 1 for v.
try {
childAbstractKwd = (
Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Abstract_kwd"), childASTs[0]));
} catch (SilverException e) {throw new ChildReifyTraceException("silver:extension:auto_ast:autoAstDcl", "_G_2", 3, 0, e); }
try {
c_v = (
Reflection.reify(rules, new BaseTypeRep("silver:definition:core:QName"), childASTs[1]));
} catch (SilverException e) {throw new ChildReifyTraceException("silver:extension:auto_ast:autoAstDcl", "v", 3, 1, e); }
try {
childSemi = (
Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Semi_t"), childASTs[2]));
} catch (SilverException e) {throw new ChildReifyTraceException("silver:extension:auto_ast:autoAstDcl", "_G_0", 3, 2, e); }
// The annotation is reified as core:Location, and a failure names core:location instead of a child
// index.
try {
a_core_location = (
Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[0]));
} catch (SilverException e) {throw new AnnotationReifyTraceException("silver:extension:auto_ast:autoAstDcl", "core:location", e); }
// Reified values go to the constructor positionally, in the same order the Factory uses.
return new PautoAstDcl(childAbstractKwd, c_v, childSemi, a_core_location);
}
}
