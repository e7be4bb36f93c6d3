/*
 * Represents a type application, written as a head type followed by bracketed argument types, and
 * forwards to a more specific form. The forward inspects the head, following its forwards. When it
 * reaches a nominal name whose lookup finds a type alias, it forwards to an alias application; any
 * other head yields a plain type application over the same children and location. Attribute
 * equations live in static tables shared by every instance, which
 * initProductionAttributeDefinitions fills and the getters index by attribute number. The factory
 * and reify build instances from positional child arrays or ASTs after checking their shape.
 */
package silver.definition.type.syntax;

import common.BaseTypeRep;
import common.CollectionAttribute;
import common.ConsCell;
import common.DecoratedNode;
import common.FunctionTypeRep;
import common.Lazy;
import common.Node;
import common.NodeFactory;
import common.OriginContext;
import common.PatternLazy;
import common.Reflection;
import common.StringCatter;
import common.Thunk;
import common.TypeRep;
import common.Util;
import common.exceptions.AnnotationReifyTraceException;
import common.exceptions.ChildReifyTraceException;
import common.exceptions.SilverError;
import common.exceptions.SilverException;

import core.NOriginInfo;
import core.Pappend;
import core.Perror;
import core.reflect.NAST;

import java.util.Arrays;

import silver.definition.env.NDclInfo;

public final class  PappTypeExpr extends NTypeExpr  {
  /**
   * Child positions used by getChild, childDecorated lookups, the factory and reify; they must
   * stay in step with the order of childTypes.
   */
  public static final int i_ty = 0;
  public static final int i_tl = 1;
  public static final Class<?> [] childTypes = {NTypeExpr.class, NBracketedTypeExprs.class};
  public static final int num_local_attrs = Init.count_local__ON__silver_definition_type_syntax_appTypeExpr;
  public static final String [] occurs_local = new String [PappTypeExpr.num_local_attrs];

  /**
   * These tables are static, so every instance shares one set of attribute equations indexed by
   * attribute number; a slot stays null until initProductionAttributeDefinitions fills it.
   */
  public static final Lazy [] forwardInheritedAttributes = new Lazy [NTypeExpr.num_inh_attrs];
  public static final Lazy [] synthesizedAttributes = new Lazy [NTypeExpr.num_syn_attrs];
  /**
   * One row per child, each sized by the inherited-attribute count of that child's own
   * nonterminal.
   */
  public static final Lazy [][] childInheritedAttributes = new Lazy [2][];
          static {
            childInheritedAttributes[i_ty] = new Lazy [NTypeExpr.num_inh_attrs];
            childInheritedAttributes[i_tl] = new Lazy [NBracketedTypeExprs.num_inh_attrs];
          }
  public static final Lazy [] localAttributes = new Lazy [PappTypeExpr.num_local_attrs];
  public static final Lazy [][] localInheritedAttributes = new Lazy [PappTypeExpr.num_local_attrs][];
  /**
   * Holds either an unevaluated thunk or the child itself; getChild_ty replaces the thunk with its
   * value on first demand.
   */
  private Object child_ty;
  private Object child_tl;
  public  PappTypeExpr(final Object c_ty, final Object c_tl, final Object a_core_location) {
    super(a_core_location);
    child_ty = c_ty;
    child_tl = c_tl;
    
  }
  /**
   * The origin argument is not kept; the node is built exactly as by the constructor.
   */
  public static  PappTypeExpr rtConstruct(NOriginInfo origin, final Object c_ty, final Object c_tl, final Object a_core_location) {
  return new PappTypeExpr(c_ty, c_tl, a_core_location);
  }
  public final NTypeExpr getChild_ty() {
    // Util.demand forces a thunk and the result is written back to the field, so later calls skip
    // evaluation.
    return (NTypeExpr) (child_ty = Util.<NTypeExpr>demand(child_ty));
  }
  public final NBracketedTypeExprs getChild_tl() {
    return (NBracketedTypeExprs) (child_tl = Util.<NBracketedTypeExprs>demand(child_tl));
  }
  /**
   * Forces the child; an index other than 0 or 1 yields null rather than an exception.
   */
  public Object getChild(final int index) {
    switch(index) {
    case i_ty:
      return this.getChild_ty();
    case i_tl:
      return this.getChild_tl();
    default:
      return null;
    }
  }
  /**
   * Returns the stored object without forcing it, so the caller may receive a thunk.
   */
  public Object getChildLazy(final int index) {
    switch(index) {
    case i_ty:
      return child_ty;
    case i_tl:
      return child_tl;
    default:
      return null;
    }
  }
  public final int getNumberOfChildren() {
    return 2;
  }
  /**
   * Yields null for an attribute that has no equation in this production.
   */
  public Lazy getSynthesized(final int index) {
    return synthesizedAttributes[index];
  }
  public Lazy[] getLocalInheritedAttributes(final int key) {
    return localInheritedAttributes[key];
  }
  public Lazy[] getChildInheritedAttributes(final int key) {
    return childInheritedAttributes[key];
  }
  /**
   * Every instance forwards, so evalForward is always consulted.
   */
  public boolean hasForward() {
    return true;
  }
  public Node evalForward(final DecoratedNode context) {
    return (Node) new Thunk(new Thunk.Evaluable() {
    
      public final NTypeExpr eval() {
        // The fallback forward: a general type application over the decorated head, the
        // undecorated argument list and this node's location. It is used both when the head is not
        // an alias name and when the head's forward chain ends without reaching a nominal name.
        final Thunk<NTypeExpr> fail = new Thunk(new Thunk.Evaluable() {
        
          public final NTypeExpr eval() {
            return (NTypeExpr) new Thunk(new Thunk.Evaluable() {
            
              public final NTypeExpr eval() {
                new Thunk(new Thunk.Evaluable() {
                
                  public final NTypeExpr eval() {
                    return (NTypeExpr) Perror.invoke(new OriginContext(context.undecorate(), null), new StringCatter("Error: pattern match failed at silver:definition:type:syntax TypeExpr.sv:155:4\n"));
                  }
                });
                // The argument list is passed undecorated so the new node decorates it afresh. The
                // location is read through a thunk, so the annotation is fetched only if the
                // forward needs it.
                return new PtypeAppTypeExpr(context.childDecoratedLazy(i_ty), Thunk.<NBracketedTypeExprs>transformUndecorate(context.childDecoratedLazy(i_tl)), new Thunk(new Thunk.Evaluable() {
                
                  public final Object eval() {
                    return ((NTypeExpr)context.undecorate()).getAnno_core_location();
                  }
                }));
              }
            }).eval();
          }
        });
        return (NTypeExpr) new Thunk<NTypeExpr>(new Thunk.Evaluable<NTypeExpr>() {
          public final NTypeExpr eval() {
            // The scrutinee is the decorated head child; the match below starts from it.
            final Thunk<DecoratedNode> currMatch = new Thunk(new Thunk.Evaluable() {
              public final DecoratedNode eval() {
                return context.childDecorated(i_ty);
              }
            });
            return new PatternLazy<DecoratedNode,NTypeExpr>() {
              public final NTypeExpr eval(DecoratedNode context, DecoratedNode scrutineeIter) {
                // Walks the head's forward chain. For example, if the head is not nominal but
                // forwards once to a nominalTypeExpr, the second pass matches it.
                while (true) {
                  final DecoratedNode scrutinee = scrutineeIter;
                  final Node scrutineeNode = scrutinee.undecorate();
                  if (scrutineeNode instanceof PnominalTypeExpr) {
                    final Thunk<DecoratedNode> pv = new Thunk(new Thunk.Evaluable() {
                      public final DecoratedNode eval() {
                        // Child 0 of a nominal type expression is its name, whose type lookup
                        // decides the case.
                        return scrutinee.childDecorated(0);
                      }
                    });
                    // Only a name that resolves to a type alias becomes an alias application
                    return ((Boolean) new Thunk(new Thunk.Evaluable() {
                      public final Boolean eval() {
                        final Thunk<DecoratedNode> lookupNode = new Thunk(new Thunk.Evaluable() {
                          public final DecoratedNode eval() {
                            return pv.eval();
                          }
                        });
                        // The lookup must have found a declaration, and that declaration,
                        // decorated in this context, must report itself a type alias. The &&
                        // short-circuits, so dcl is never read when nothing was found.
                        return (Boolean)((DecoratedNode)lookupNode.eval().synthesized(silver.definition.core.Init.silver_definition_core_lookupType__ON__silver_definition_core_QNameType)).synthesized(silver.definition.core.Init.silver_definition_core_found__ON__silver_definition_core_QNameLookup) && (Boolean)((NDclInfo)((DecoratedNode)lookupNode.eval().synthesized(silver.definition.core.Init.silver_definition_core_lookupType__ON__silver_definition_core_QNameType)).synthesized(silver.definition.core.Init.silver_definition_env_dcl__ON__silver_definition_core_QNameLookup)).decorate(context, (Lazy[])null).synthesized(silver.definition.env.Init.silver_definition_env_isTypeAlias__ON__silver_definition_env_DclInfo);
                      }
                    }).eval()).booleanValue() ? new Thunk<NTypeExpr>(new Thunk.Evaluable<NTypeExpr>() {
                      public final NTypeExpr eval() {
                        final Thunk<DecoratedNode> aliasNode = new Thunk(new Thunk.Evaluable() {
                          public final DecoratedNode eval() {
                            return pv.eval();
                          }
                        });
                        // The alias application receives the name node, not the head, together
                        // with the argument list rebuilt undecorated and the same location.
                        return new PaliasAppTypeExpr(aliasNode, Thunk.<NBracketedTypeExprs>transformUndecorate(context.childDecoratedLazy(i_tl)), new Thunk(new Thunk.Evaluable() {
                          public final Object eval() {
                            return ((NTypeExpr)context.undecorate()).getAnno_core_location();
                          }
                        }));
                      }
                    }).eval() : fail.eval();
                  }
                  // A head with no further forward cannot become nominal, so the plain type
                  // application is used.
                  if (!scrutineeIter.undecorate().hasForward()) {
                    return fail.eval();
                  }
                  scrutineeIter = scrutineeIter.forward();
                }
              }
            }.eval(context, currMatch.eval());
          }
        }).eval();
      }
    }).eval();
  }
  public Lazy getForwardInheritedAttributes(final int index) {
    return forwardInheritedAttributes[index];
  }
  /**
   * Local tables are sized by num_local_attrs; key must lie below that count.
   */
  public Lazy getLocal(final int key) {
    return localAttributes[key];
  }
  public final int getNumberOfLocalAttrs() {
    return num_local_attrs;
  }
  public final String getNameOfLocalAttr(final int index) {
    return occurs_local[index];
  }
  /**
   * Same qualified name that the factory's toString and the reify error messages use.
   */
  public  String getName() {
    return "silver:definition:type:syntax:appTypeExpr";
  }
  /**
   * Checks that each forced child reflects the expected nonterminal. A mismatch raises an internal
   * error, wrapped in a trace that names the failing child.
   */
  public final TypeRep getType() {
    try {if (!TypeRep.unify(new BaseTypeRep("silver:definition:type:syntax:TypeExpr"), Reflection.getType(this.getChild_ty()))) {throw new common.exceptions.SilverInternalError("Unification failed.");}} catch (common.exceptions.SilverException e) {throw new common.exceptions.TraceException("While constructing type of child 'ty' of production 'silver:definition:type:syntax:appTypeExpr'", e);}
    try {if (!TypeRep.unify(new BaseTypeRep("silver:definition:type:syntax:BracketedTypeExprs"), Reflection.getType(this.getChild_tl()))) {throw new common.exceptions.SilverInternalError("Unification failed.");}} catch (common.exceptions.SilverException e) {throw new common.exceptions.TraceException("While constructing type of child 'tl' of production 'silver:definition:type:syntax:appTypeExpr'", e);}
    return new BaseTypeRep("silver:definition:type:syntax:TypeExpr");
  }
  static void initProductionAttributeDefinitions() {
    // The unparse of this node is the head's unparse followed directly by the argument list's,
    // with nothing inserted between them.
    synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_definition_type_syntax_TypeExpr] = (Lazy) new Lazy() {
      public final Object eval(final DecoratedNode context) {
        OriginContext originCtx = context.originCtx; // for error reporting.
        return new StringCatter(((StringCatter)context.childDecorated(i_ty).synthesized(Init.silver_langutil_unparse__ON__silver_definition_type_syntax_TypeExpr)), ((StringCatter)context.childDecorated(i_tl).synthesized(Init.silver_langutil_unparse__ON__silver_definition_type_syntax_BracketedTypeExprs)));
      }
    };
    
    // The collection attribute is created only when the slot is empty, so an instance already put
    // there is reused rather than replaced before its base is set.
    if (synthesizedAttributes[silver.definition.type.syntax.Init.silver_definition_type_syntax_lexicalTypeVariables__ON__silver_definition_type_syntax_TypeExpr] == null) { synthesizedAttributes[silver.definition.type.syntax.Init.silver_definition_type_syntax_lexicalTypeVariables__ON__silver_definition_type_syntax_TypeExpr] = new CAlexicalTypeVariables(silver.definition.type.syntax.Init.silver_definition_type_syntax_lexicalTypeVariables__ON__silver_definition_type_syntax_TypeExpr); }
    ((CollectionAttribute)synthesizedAttributes[silver.definition.type.syntax.Init.silver_definition_type_syntax_lexicalTypeVariables__ON__silver_definition_type_syntax_TypeExpr]).setBase(new Lazy() {
      public final Object eval(final DecoratedNode context) {
        OriginContext originCtx = context.originCtx; // for error reporting.
        // The head's type variables come first, then those of the argument list, in that order.
        return Pappend.invoke(new OriginContext(context.undecorate(), null), context.childDecoratedSynthesizedLazy(i_ty, silver.definition.type.syntax.Init.silver_definition_type_syntax_lexicalTypeVariables__ON__silver_definition_type_syntax_TypeExpr), context.childDecoratedSynthesizedLazy(i_tl, silver.definition.type.syntax.Init.silver_definition_type_syntax_lexicalTypeVariables__ON__silver_definition_type_syntax_BracketedTypeExprs));
      }
    });
    // Read from the syntax, not the forward: the forward looks the head up in an environment that these kinds help make.
    if (synthesizedAttributes[silver.definition.type.syntax.Init.silver_definition_type_syntax_lexicalTyVarKinds__ON__silver_definition_type_syntax_TypeExpr] == null) { synthesizedAttributes[silver.definition.type.syntax.Init.silver_definition_type_syntax_lexicalTyVarKinds__ON__silver_definition_type_syntax_TypeExpr] = new CAlexicalTyVarKinds(silver.definition.type.syntax.Init.silver_definition_type_syntax_lexicalTyVarKinds__ON__silver_definition_type_syntax_TypeExpr); }
    ((CollectionAttribute)synthesizedAttributes[silver.definition.type.syntax.Init.silver_definition_type_syntax_lexicalTyVarKinds__ON__silver_definition_type_syntax_TypeExpr]).setBase(new Lazy() {
      public final Object eval(final DecoratedNode context) {
        OriginContext originCtx = context.originCtx;
        // For a type-variable head, the kinds come from the forward, which is a plain type
        // application because a variable is not a nominal name.
        if (context.childDecorated(i_ty).undecorate() instanceof PtypeVariableTypeExpr) {
          return context.forward().synthesized(silver.definition.type.syntax.Init.silver_definition_type_syntax_lexicalTyVarKinds__ON__silver_definition_type_syntax_TypeExpr);
        }
        // Otherwise the head's kinds are appended to those of the argument list, read from the
        // child of tl at PbTypeList.i_tl.
        return Pappend.invoke(originCtx, context.childDecoratedSynthesizedLazy(i_ty, silver.definition.type.syntax.Init.silver_definition_type_syntax_lexicalTyVarKinds__ON__silver_definition_type_syntax_TypeExpr), context.childDecorated(i_tl).childDecoratedSynthesizedLazy(PbTypeList.i_tl, silver.definition.type.syntax.Init.silver_definition_type_syntax_lexicalTyVarKinds__ON__silver_definition_type_syntax_TypeExprs));
      }
    });
  }
  /**
   * Builds nodes from positional arrays: children[0] is the head, children[1] is the argument
   * list, annotations[0] is the location.
   */
  public static final class Factory extends NodeFactory<NTypeExpr> {
    public final  NTypeExpr invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
      return new PappTypeExpr(children[0], children[1], annotations[0]);
    }
    public final FunctionTypeRep getType() {
      // Describes the production as a function from a TypeExpr and a BracketedTypeExprs, with a
      // core:location annotation of type Location, to a TypeExpr.
      return new FunctionTypeRep(new BaseTypeRep("silver:definition:type:syntax:TypeExpr"), new TypeRep[] {new BaseTypeRep("silver:definition:type:syntax:TypeExpr"), new BaseTypeRep("silver:definition:type:syntax:BracketedTypeExprs")}, new String[] {"core:location"}, new TypeRep[] {new BaseTypeRep("core:Location")});
    }
    public final String toString() {
      return "silver:definition:type:syntax:appTypeExpr";
    }
  }
  public static final NodeFactory<NTypeExpr> factory = new Factory();
  /**
   * Rebuilds a node from an AST. It fails with a SilverError on a wrong result type, child count
   * or annotation set, and wraps any failure reifying a child or annotation in a trace naming it.
   */
  public static  PappTypeExpr reify(final NAST origAST, final ConsCell rules, final TypeRep resultType, final NAST [] childASTs, final String [] annotationNames, final NAST [] annotationASTs) {
    // Checked only when Java assertions are enabled; the annotation loop below relies on the two
    // arrays matching in length.
    assert (annotationNames.length == annotationASTs.length);
    int ia_core_location = 0;
    final TypeRep givenType = new BaseTypeRep("silver:definition:type:syntax:TypeExpr");
    // The result type may still contain type variables; unifying it with TypeExpr binds them or
    // rejects any other nonterminal.
    if (!TypeRep.unify(resultType, givenType)) {
      throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:definition:type:syntax:appTypeExpr AST.");
    }
    if (childASTs.length != 2) {
      throw new SilverError("Production silver:definition:type:syntax:appTypeExpr expected 2 child(ren), but got " + childASTs.length + ".");
    }
    String[] expectedAnnotationNames = {"core:location"};
    // Arrays.equals demands exactly one annotation named core:location, so a missing, extra or
    // renamed annotation is rejected.
    if (!Arrays.equals(annotationNames, expectedAnnotationNames)) {
      throw new SilverError("Production silver:definition:type:syntax:appTypeExpr expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
    }
    Object c_ty = null;
    try {
      c_ty = Reflection.<NTypeExpr>reify(rules, new BaseTypeRep("silver:definition:type:syntax:TypeExpr"), childASTs[0]);
    } catch (SilverException e) {
      // The trace records the production, the child's name, the child count 2 and the index 0 of
      // the child that failed.
      throw new ChildReifyTraceException("silver:definition:type:syntax:appTypeExpr", "ty", 2, 0, e);
    }
    Object c_tl = null;
    try {
      c_tl = Reflection.<NBracketedTypeExprs>reify(rules, new BaseTypeRep("silver:definition:type:syntax:BracketedTypeExprs"), childASTs[1]);
    } catch (SilverException e) {
      throw new ChildReifyTraceException("silver:definition:type:syntax:appTypeExpr", "tl", 2, 1, e);
    }
    Object a_core_location = null;
    try {
      a_core_location = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[0]);
    } catch (SilverException e) {
      throw new AnnotationReifyTraceException("silver:definition:type:syntax:appTypeExpr", "core:location", e);
    }
    // Children and location are stored as reified, through the same constructor the factory uses.
    return new PappTypeExpr(c_ty, c_tl, a_core_location);
  }
}
