/*
 * Implements the classConstraint node of the Constraint nonterminal: a type-class name child c
 * paired with a type expression child t, plus a location annotation. The static tables hold this
 * production's attribute equations; initProductionAttributeDefinitions fills them, and every
 * instance reads them through getSynthesized, getLocal and the child-inherited accessors. The dcl
 * local resolves c through its lookupType, and its fullName feeds the contexts, defs and errors
 * equations. Several equations match on the inherited instanceHead or constraintSigName values, or
 * on the shape of t, stepping through forwards until a production matches or none is left. reify
 * and Factory build nodes either from an AST or from child and annotation arrays.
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
import common.exceptions.SilverInternalError;
import common.exceptions.TraceException;

import core.NMaybe;
import core.NOriginInfo;
import core.Pcons;
import core.Perror;
import core.Pjust;
import core.Pnothing;
import core.Ppair;
import core.reflect.NAST;

import java.util.Arrays;

import silver.definition.core.NQNameType;
import silver.definition.core.TIdLower_t;
import silver.definition.env.CAdefs;
import silver.definition.env.NDclInfo;
import silver.definition.env.PinstConstraintDef;
import silver.definition.env.PsigConstraintDef;
import silver.definition.type.NContext;
import silver.definition.type.NPolyType;
import silver.definition.type.NType;
import silver.definition.type.PinstContext;
import silver.definition.type.PprettyContext;
import silver.definition.type.PskolemType;
import silver.langutil.CAerrors;
import silver.langutil.Perr;

/**
 * Instances keep only the two children and the location. All attribute equations live in the
 * static arrays below, so those arrays must be filled by initProductionAttributeDefinitions before
 * any decorated instance is asked for an attribute; an unset slot reads as null.
 */
public final class PclassConstraint extends NConstraint {
  /**
   * Index of the class-name child. It selects child_c in getChild and getChildLazy and is the key
   * the equations pass to childDecorated.
   */
  public static final int i_c = 0;
  /**
   * Index of the type-expression child; childTypes and childInheritedAttributes are laid out in
   * this same order.
   */
  public static final int i_t = 1;
  /**
   * Runtime classes of the children, ordered by i_c then i_t, so position 0 is the QNameType and
   * position 1 the TypeExpr.
   */
  public static final Class<?>[] childTypes = new Class<?>[] {
  	NQNameType.class, NTypeExpr.class };
  /**
   * Number of local attributes, taken from the shared Init count. It sizes occurs_local,
   * localAttributes and localInheritedAttributes, so a local index from Init, such as the one for
   * dcl, falls in range.
   */
  public static final int num_local_attrs = Init.count_local__ON__silver_definition_type_syntax_classConstraint;
  /**
   * Names of the locals by index, returned by getNameOfLocalAttr; every entry starts as null.
   */
  public static final String[] occurs_local = new String[num_local_attrs];
  /**
   * Equations for inherited attributes given to a forward, sized by the inherited-attribute count
   * of the Constraint nonterminal.
   */
  public static final Lazy[] forwardInheritedAttributes = new Lazy[num_inh_attrs];
  /**
   * One slot per synthesized attribute of Constraint, indexed by Init constants. A slot stays null
   * unless initProductionAttributeDefinitions sets it, and a collection slot holds a single
   * collection object that gathers several pieces.
   */
  public static final Lazy[] synthesizedAttributes = new Lazy[num_syn_attrs];
  /**
   * Per-child tables of inherited equations, one row per child index, each row sized in the static
   * block by that child's own inherited-attribute count.
   */
  public static final Lazy[][] childInheritedAttributes = new Lazy[2][];
  static {childInheritedAttributes[i_c] = new Lazy[NQNameType.num_inh_attrs];
  childInheritedAttributes[i_t] = new Lazy[NTypeExpr.num_inh_attrs];
  }
  /**
   * Equations for local attributes by local index; the dcl slot is set in
   * initProductionAttributeDefinitions.
   */
  public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
  /**
   * Inherited equations for decorated locals, one row per local. Rows start null, so
   * getLocalInheritedAttributes returns null for a local that has no row.
   */
  public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
  /**
   * Each child field first holds whatever the constructor received, which may be an unevaluated
   * thunk. The first call to its getter replaces it with the demanded value.
   */
  private Object child_c;
  private Object child_t;
  
  /**
   * Stores the children as given without forcing them, so building a node never evaluates c or t;
   * the location goes to the NConstraint superclass.
   */
  public PclassConstraint(final Object c_c, final Object c_t, final Object a_core_location) {
    super(a_core_location);
    this.child_c = c_c;
    this.child_t = c_t;
    
    
  }
  /**
   * Delegates to the constructor with the two children and the location.
   */
  public static PclassConstraint rtConstruct(final NOriginInfo originInfo, final Object c_c, final Object c_t, final Object a_core_location) {
    return new PclassConstraint(c_c, c_t, a_core_location);
  }
  /**
   * Util.demand resolves a pending child, and the assignment writes the result back into child_c,
   * so later calls and getChildLazy see the resolved value. The cast fails if c is not an
   * NQNameType.
   */
  public final NQNameType getChild_c() {
    return (NQNameType) (this.child_c = Util.demand(this.child_c));
  }
  /**
   * Same write-back pattern as getChild_c, applied to the type expression.
   */
  public final NTypeExpr getChild_t() {
    return (NTypeExpr) (this.child_t = Util.demand(this.child_t));
  }
  /**
   * Forcing access to a child by index. Indexes 0 and 1 map to the typed getters, which resolve
   * and cache the child; any other index, negative ones included, yields null rather than an
   * exception.
   */
  public Object getChild(final int i) {
    switch(i) {
      
      case i_c:
        return this.getChild_c();
      
      case i_t:
        return this.getChild_t();
      
      default:
        return null;
    }
  }
  /**
   * Unlike getChild, returns the stored field without demanding it, so the caller may receive an
   * unevaluated thunk if the child has not been forced yet.
   */
  public Object getChildLazy(final int i) {
    switch(i) {
      
      case i_c:
        return this.child_c;
      
      case i_t:
        return this.child_t;
      
      default:
        return null;
    }
  }
  /**
   * Fixed at two, matching childTypes and the indexes accepted by getChild.
   */
  public final int getNumberOfChildren() {
    return 2;
  }
  /**
   * Reads the equation table shared by all instances. An index beyond the Constraint synthesized
   * count throws ArrayIndexOutOfBoundsException, and an unset slot yields null.
   */
  public Lazy getSynthesized(final int i) {
    return synthesizedAttributes[i];
  }
  /**
   * Returns the row for local i, which is null unless an equation row was installed for that
   * local.
   */
  public Lazy[] getLocalInheritedAttributes(final int i) {
    return localInheritedAttributes[i];
  }
  public Lazy[] getChildInheritedAttributes(final int i) {
    return childInheritedAttributes[i];
  }
  /**
   * Reports that no forward exists; evalForward below throws if it is called anyway.
   */
  public boolean hasForward() {
    return false;
  }
  /**
   * Throws SilverInternalError naming the production, consistent with hasForward returning false.
   */
  public Node evalForward(final DecoratedNode context) {
    throw new SilverInternalError("Production silver:definition:type:syntax:classConstraint erroneously claimed to forward");
  }
  public Lazy getForwardInheritedAttributes(final int i) {
    return forwardInheritedAttributes[i];
  }
  /**
   * Returns the local equation for index i; for the dcl index this is the lookup equation set in
   * initProductionAttributeDefinitions.
   */
  public Lazy getLocal(final int i) {
    return localAttributes[i];
  }
  public final int getNumberOfLocalAttrs() {
    return num_local_attrs;
  }
  public final String getNameOfLocalAttr(final int i) {
    return occurs_local[i];
  }
  /**
   * Qualified production name, the same string used in the error texts of getType, evalForward and
   * reify and in Factory.toString.
   */
  public String getName() {
    return "silver:definition:type:syntax:classConstraint";
  }
  /**
   * Checks each child's runtime type against the expected nonterminal before returning Constraint.
   * Reading the children here demands them, which forces any pending thunks.
   */
  public final TypeRep getType() {
    {
      try {
        // A SilverException raised while reflecting or unifying child c is rethrown as a
        // TraceException naming child 'c'. A false unification result throws SilverInternalError.
        if (!TypeRep.unify(new BaseTypeRep("silver:definition:core:QNameType"), Reflection.getType(this.getChild_c()))) {
          throw new SilverInternalError("Unification failed.");
        }
      } catch (SilverException e) {
        throw new TraceException("While constructing type of child 'c' of production 'silver:definition:type:syntax:classConstraint'", e);
      }
      try {
        // Same check for child t against TypeExpr, with the trace naming child 't'.
        if (!TypeRep.unify(new BaseTypeRep("silver:definition:type:syntax:TypeExpr"), Reflection.getType(this.getChild_t()))) {
          throw new SilverInternalError("Unification failed.");
        }
      } catch (SilverException e) {
        throw new TraceException("While constructing type of child 't' of production 'silver:definition:type:syntax:classConstraint'", e);
      }
    }
    // The result type has no parameters, so it is the plain Constraint base type whatever the
    // children are.
    return new BaseTypeRep("silver:definition:type:syntax:Constraint");
  }
  /**
   * Installs every equation of this production into the static tables. Collection attributes
   * receive pieces through addPiece on the object already in the slot, so the null checks create
   * each collection only once. Running this method a second time would add every piece again.
   */
  static void initProductionAttributeDefinitions() {
    // unparse joins the unparse of c and the unparse of t with a single space.
    synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_definition_type_syntax_Constraint] = new Lazy() {
      public final Object eval(final DecoratedNode context) {
        final OriginContext originCtx = context.originCtx;
        // For example, a class name that unparses to "Eq" and a type that unparses to "a" give "Eq
        // a".
        return new StringCatter((StringCatter)context.childDecorated(i_c).synthesized(silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_QNameType), new StringCatter(new StringCatter(" "), (StringCatter)context.childDecorated(i_t).synthesized(Init.silver_langutil_unparse__ON__silver_definition_type_syntax_TypeExpr)));
      }
    };
    // contexts yields this constraint as an instance context. The one exception is when the
    // inherited instanceHead is a just of an instance context whose type is a skolem; then it
    // yields the empty list.
    synthesizedAttributes[Init.silver_definition_type_contexts__ON__silver_definition_type_syntax_Constraint] = new Lazy() {
      public final Object eval(final DecoratedNode context) {
        final OriginContext originCtx = context.originCtx;
        // The match is wrapped in thunks that are evaluated at once, so the whole match runs when
        // contexts is first demanded and the list itself is returned.
        return new Thunk<ConsCell>(new Thunk.Evaluable<ConsCell>() {
          public final ConsCell eval() {
            // Fallback when the instance head is not a skolem instance context: the constraint itself
            final Thunk<ConsCell> fail = new Thunk<ConsCell>(new Thunk.Evaluable<ConsCell>() {
              public final ConsCell eval() {
                return new Thunk<ConsCell>(new Thunk.Evaluable<ConsCell>() {
                  public final ConsCell eval() {
                    new Thunk<ConsCell>(new Thunk.Evaluable<ConsCell>() {
                      public final ConsCell eval() {
                        return (ConsCell)Perror.invoke(new OriginContext(context.undecorate(), null), new StringCatter("Error: pattern match failed at silver:definition:type:syntax Constraint.sv:40:4\n"));
                      }
                    });
                    // The fallback list has one element, an instContext built from dcl's fullName
                    // and t's typerep. For instance, with instanceHead nothing and c resolving to
                    // a class whose fullName is "p:Eq", the result is a single instContext("p:Eq",
                    // t.typerep).
                    return Pcons.invoke(new OriginContext(context.undecorate(), null), new Thunk<Object>(new Thunk.Evaluable<Object>() {
                      public final Object eval() {
                        return new PinstContext(new Thunk<Object>(new Thunk.Evaluable<Object>() {
                          public final Object eval() {
                            // dcl's fullName is read inside a thunk, so the lookup runs only when
                            // the instance context's class name is used.
                            return (StringCatter)context.localDecorated(Init.dcl__ON__silver_definition_type_syntax_classConstraint).synthesized(silver.definition.env.Init.silver_definition_env_fullName__ON__silver_definition_env_DclInfo);
                          }
                        }), context.childDecoratedSynthesizedLazy(i_t, Init.silver_definition_type_typerep__ON__silver_definition_type_syntax_TypeExpr));
                      }
                    }), ConsCell.nil);
                  }
                }).eval();
              }
            });
            return new Thunk<ConsCell>(new Thunk.Evaluable<ConsCell>() {
              public final ConsCell eval() {
                // instanceHead is read through a thunk, so it is demanded only when the match
                // below starts.
                final Thunk<NMaybe> currMatch = new Thunk<NMaybe>(new Thunk.Evaluable<NMaybe>() {
                  public final NMaybe eval() {
                    return (NMaybe)context.inherited(Init.silver_definition_type_syntax_instanceHead__ON__silver_definition_type_syntax_Constraint);
                  }
                });
                // Each match loop checks the production of the decorated scrutinee. On a miss it
                // moves to that node's forward and tries again; when a node has no forward it
                // returns the fallback. The loop therefore ends either at a matching production or
                // at fail.
                return new PatternLazy<DecoratedNode, ConsCell>() {
                  public final ConsCell eval(final DecoratedNode context, DecoratedNode scrutineeIter) {
                    while (true) {
                      final DecoratedNode scrutinee = scrutineeIter;
                      final Node scrutineeNode = scrutinee.undecorate();
                      // A just carries its payload as child 0. The payload is taken undecorated
                      // and then decorated with this node as parent before the inner match.
                      if (scrutineeNode instanceof Pjust) {
                        final Thunk<NContext> pvContext = new Thunk<NContext>(new Thunk.Evaluable<NContext>() {
                          public final NContext eval() {
                            return (NContext)scrutinee.childAsIs(0);
                          }
                        });
                        return new Thunk<ConsCell>(new Thunk.Evaluable<ConsCell>() {
                          public final ConsCell eval() {
                            final Thunk<NContext> contextMatch = new Thunk<NContext>(new Thunk.Evaluable<NContext>() {
                              public final NContext eval() {
                                return pvContext.eval();
                              }
                            });
                            return new PatternLazy<DecoratedNode, ConsCell>() {
                              public final ConsCell eval(final DecoratedNode context, DecoratedNode scrutineeIter) {
                                while (true) {
                                  final DecoratedNode scrutinee = scrutineeIter;
                                  final Node scrutineeNode = scrutinee.undecorate();
                                  // For an instance context, child 0 is the class-name string and
                                  // child 1 the decorated type, which becomes the next scrutinee.
                                  if (scrutineeNode instanceof PinstContext) {
                                    final Thunk<StringCatter> pvClassName = new Thunk<StringCatter>(new Thunk.Evaluable<StringCatter>() {
                                      public final StringCatter eval() {
                                        return (StringCatter)scrutinee.childAsIs(0);
                                      }
                                    });
                                    final Thunk<DecoratedNode> pvType = new Thunk<DecoratedNode>(new Thunk.Evaluable<DecoratedNode>() {
                                      public final DecoratedNode eval() {
                                        return scrutinee.childDecorated(1);
                                      }
                                    });
                                    return new Thunk<ConsCell>(new Thunk.Evaluable<ConsCell>() {
                                      public final ConsCell eval() {
                                        final Thunk<DecoratedNode> typeMatch = new Thunk<DecoratedNode>(new Thunk.Evaluable<DecoratedNode>() {
                                          public final DecoratedNode eval() {
                                            return pvType.eval();
                                          }
                                        });
                                        return new PatternLazy<DecoratedNode, ConsCell>() {
                                          public final ConsCell eval(final DecoratedNode context, DecoratedNode scrutineeIter) {
                                            while (true) {
                                              final DecoratedNode scrutinee = scrutineeIter;
                                              final Node scrutineeNode = scrutinee.undecorate();
                                              // Only this case yields the empty list. Any other
                                              // instance-head shape, or nothing, reaches fail and
                                              // yields the one-element list.
                                              if (scrutineeNode instanceof PskolemType) {
                                                final Thunk<DecoratedNode> pvDetails = new Thunk<DecoratedNode>(new Thunk.Evaluable<DecoratedNode>() {
                                                  public final DecoratedNode eval() {
                                                    return scrutinee.childDecorated(0);
                                                  }
                                                });
                                                return ConsCell.nil;
                                              }
                                              // Forwarding types are followed until a skolemType
                                              // appears or no forward remains.
                                              if (!scrutineeIter.undecorate().hasForward()) {
                                                return fail.eval();
                                              } else {
                                                scrutineeIter = scrutineeIter.forward();
                                              }
                                            }
                                          }
                                        }.eval(context, typeMatch.eval());
                                      }
                                    }).eval();
                                  }
                                  if (!scrutineeIter.undecorate().hasForward()) {
                                    return fail.eval();
                                  } else {
                                    scrutineeIter = scrutineeIter.forward();
                                  }
                                }
                              }
                            }.eval(context, contextMatch.eval().decorate(context, (Lazy[]) null));
                          }
                        }).eval();
                      }
                      if (!scrutineeIter.undecorate().hasForward()) {
                        return fail.eval();
                      } else {
                        scrutineeIter = scrutineeIter.forward();
                      }
                    }
                  }
                }.eval(context, currMatch.eval().decorate(context, (Lazy[]) null));
              }
            }).eval();
          }
        }).eval();
      }
    };
    // dcl is the declaration found by looking up c as a type: c's lookupType result is decorated
    // and its dcl attribute is read. contexts, defs and the not-a-class error all share this
    // single local.
    localAttributes[Init.dcl__ON__silver_definition_type_syntax_classConstraint] = new Lazy() {
      public final Object eval(final DecoratedNode context) {
        final OriginContext originCtx = context.originCtx;
        return (NDclInfo)((DecoratedNode)context.childDecorated(i_c).synthesized(silver.definition.core.Init.silver_definition_core_lookupType__ON__silver_definition_core_QNameType)).synthesized(silver.definition.core.Init.silver_definition_env_dcl__ON__silver_definition_core_QNameLookup);
      }
    };
    // The errors slot is a CAerrors collection created on first use. Each of the four pieces below
    // is added to that same object, and the collection combines them into the node's errors.
    if(synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_type_syntax_Constraint] == null) {
      synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_type_syntax_Constraint] = new CAerrors(Init.silver_langutil_errors__ON__silver_definition_type_syntax_Constraint);
    }
    ((CollectionAttribute)synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_type_syntax_Constraint]).addPiece(new Lazy() {
      public final Object eval(final DecoratedNode context) {
        final OriginContext originCtx = context.originCtx;
        // First piece: the errors of c's type lookup, passed through unchanged.
        return (ConsCell)((DecoratedNode)context.childDecorated(i_c).synthesized(silver.definition.core.Init.silver_definition_core_lookupType__ON__silver_definition_core_QNameType)).synthesized(silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_QNameLookup);
      }
    });
    // Second piece, behind the same guard, so an existing collection is never replaced.
    if(synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_type_syntax_Constraint] == null) {
      synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_type_syntax_Constraint] = new CAerrors(Init.silver_langutil_errors__ON__silver_definition_type_syntax_Constraint);
    }
    ((CollectionAttribute)synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_type_syntax_Constraint]).addPiece(new Lazy() {
      public final Object eval(final DecoratedNode context) {
        final OriginContext originCtx = context.originCtx;
        // When dcl is not a class, the error is placed at child c's location rather than at the
        // whole constraint. For example, a name Foo gives "Foo is not a type class." A name that
        // finds nothing was reported by the lookup.
        return !(Boolean) ((DecoratedNode)context.childDecorated(i_c).synthesized(silver.definition.core.Init.silver_definition_core_lookupType__ON__silver_definition_core_QNameType)).synthesized(silver.definition.core.Init.silver_definition_core_found__ON__silver_definition_core_QNameLookup) || ((Boolean)context.localDecorated(Init.dcl__ON__silver_definition_type_syntax_classConstraint).synthesized(silver.definition.env.Init.silver_definition_env_isClass__ON__silver_definition_env_DclInfo)).booleanValue() ? ConsCell.nil : Pcons.invoke(new OriginContext(context.undecorate(), null), new Thunk<Object>(new Thunk.Evaluable<Object>() {
          public final Object eval() {
            return new Perr(new OriginContext(context.undecorate(), null).makeNewConstructionOrigin(true), new Thunk<Object>(new Thunk.Evaluable<Object>() {
              public final Object eval() {
                // Location of child c rather than of the constraint, read from the annotation on
                // the undecorated QNameType.
                return ((NQNameType)context.childDecorated(i_c).undecorate()).getAnno_core_location();
              }
            }), new Thunk<Object>(new Thunk.Evaluable<Object>() {
              public final Object eval() {
                // The message uses c's name attribute, not dcl's fullName.
                return new StringCatter((StringCatter)context.childDecorated(i_c).synthesized(silver.definition.core.Init.silver_definition_core_name__ON__silver_definition_core_QNameType), new StringCatter(" is not a type class."));
              }
            }));
          }
        }), ConsCell.nil);
      }
    });
    // Third piece: the type-variable errors that t reports through errorsTyVars.
    if(synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_type_syntax_Constraint] == null) {
      synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_type_syntax_Constraint] = new CAerrors(Init.silver_langutil_errors__ON__silver_definition_type_syntax_Constraint);
    }
    ((CollectionAttribute)synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_type_syntax_Constraint]).addPiece(new Lazy() {
      public final Object eval(final DecoratedNode context) {
        final OriginContext originCtx = context.originCtx;
        return (ConsCell)context.childDecorated(i_t).synthesized(Init.silver_definition_type_syntax_errorsTyVars__ON__silver_definition_type_syntax_TypeExpr);
      }
    });
    // Fourth piece: an error when the inherited instanceHead is a just of an instance context
    // whose type is a skolem, the same shape under which contexts yields nothing. Every other
    // shape adds no error.
    if(synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_type_syntax_Constraint] == null) {
      synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_type_syntax_Constraint] = new CAerrors(Init.silver_langutil_errors__ON__silver_definition_type_syntax_Constraint);
    }
    ((CollectionAttribute)synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_type_syntax_Constraint]).addPiece(new Lazy() {
      public final Object eval(final DecoratedNode context) {
        final OriginContext originCtx = context.originCtx;
        return new Thunk<ConsCell>(new Thunk.Evaluable<ConsCell>() {
          public final ConsCell eval() {
            final Thunk<ConsCell> fail = new Thunk<ConsCell>(new Thunk.Evaluable<ConsCell>() {
              public final ConsCell eval() {
                return new Thunk<ConsCell>(new Thunk.Evaluable<ConsCell>() {
                  public final ConsCell eval() {
                    new Thunk<ConsCell>(new Thunk.Evaluable<ConsCell>() {
                      public final ConsCell eval() {
                        return (ConsCell)Perror.invoke(new OriginContext(context.undecorate(), null), new StringCatter("Error: pattern match failed at silver:definition:type:syntax Constraint.sv:56:4\n"));
                      }
                    });
                    return ConsCell.nil;
                  }
                }).eval();
              }
            });
            return new Thunk<ConsCell>(new Thunk.Evaluable<ConsCell>() {
              public final ConsCell eval() {
                final Thunk<NMaybe> currMatch = new Thunk<NMaybe>(new Thunk.Evaluable<NMaybe>() {
                  public final NMaybe eval() {
                    return (NMaybe)context.inherited(Init.silver_definition_type_syntax_instanceHead__ON__silver_definition_type_syntax_Constraint);
                  }
                });
                return new PatternLazy<DecoratedNode, ConsCell>() {
                  public final ConsCell eval(final DecoratedNode context, DecoratedNode scrutineeIter) {
                    while (true) {
                      final DecoratedNode scrutinee = scrutineeIter;
                      final Node scrutineeNode = scrutinee.undecorate();
                      if (scrutineeNode instanceof Pjust) {
                        final Thunk<NContext> headContext = new Thunk<NContext>(new Thunk.Evaluable<NContext>() {
                          public final NContext eval() {
                            return (NContext)scrutinee.childAsIs(0);
                          }
                        });
                        return new Thunk<ConsCell>(new Thunk.Evaluable<ConsCell>() {
                          public final ConsCell eval() {
                            // Falls through to the outer fallback once the inner match fails
                            final Thunk<ConsCell> innerFail = new Thunk<ConsCell>(new Thunk.Evaluable<ConsCell>() {
                              // When the inner match fails, the result comes from the outer fail,
                              // which is the empty list. So a just whose payload is not a skolem
                              // instance context adds no error.
                              public final ConsCell eval() {
                                return new Thunk<ConsCell>(new Thunk.Evaluable<ConsCell>() {
                                  public final ConsCell eval() {
                                    new Thunk<ConsCell>(new Thunk.Evaluable<ConsCell>() {
                                      public final ConsCell eval() {
                                        return (ConsCell)Perror.invoke(new OriginContext(context.undecorate(), null), new StringCatter("Error: pattern match failed at silver:definition:type:syntax Case.sv:524:8\n"));
                                      }
                                    });
                                    return fail.eval();
                                  }
                                }).eval();
                              }
                            });
                            return new Thunk<ConsCell>(new Thunk.Evaluable<ConsCell>() {
                              public final ConsCell eval() {
                                // contextMatch yields the just's payload through two layers of
                                // thunks. The payload is then decorated with this node as parent
                                // so its production and children can be inspected.
                                final Thunk<NContext> contextMatch = new Thunk<NContext>(new Thunk.Evaluable<NContext>() {
                                  public final NContext eval() {
                                    return new Thunk<NContext>(new Thunk.Evaluable<NContext>() {
                                      public final NContext eval() {
                                        final Thunk<NContext> headCtx = new Thunk<NContext>(new Thunk.Evaluable<NContext>() {
                                          public final NContext eval() {
                                            return headContext.eval();
                                          }
                                        });
                                        return headCtx.eval();
                                      }
                                    }).eval();
                                  }
                                });
                                return new PatternLazy<DecoratedNode, ConsCell>() {
                                  public final ConsCell eval(final DecoratedNode context, DecoratedNode scrutineeIter) {
                                    while (true) {
                                      final DecoratedNode scrutinee = scrutineeIter;
                                      final Node scrutineeNode = scrutinee.undecorate();
                                      if (scrutineeNode instanceof PinstContext) {
                                        final Thunk<StringCatter> pvClassName = new Thunk<StringCatter>(new Thunk.Evaluable<StringCatter>() {
                                          public final StringCatter eval() {
                                            return (StringCatter)scrutinee.childAsIs(0);
                                          }
                                        });
                                        final Thunk<DecoratedNode> pvType = new Thunk<DecoratedNode>(new Thunk.Evaluable<DecoratedNode>() {
                                          public final DecoratedNode eval() {
                                            return scrutinee.childDecorated(1);
                                          }
                                        });
                                        return new Thunk<ConsCell>(new Thunk.Evaluable<ConsCell>() {
                                          public final ConsCell eval() {
                                            final Thunk<DecoratedNode> typeMatch = new Thunk<DecoratedNode>(new Thunk.Evaluable<DecoratedNode>() {
                                              public final DecoratedNode eval() {
                                                return pvType.eval();
                                              }
                                            });
                                            return new PatternLazy<DecoratedNode, ConsCell>() {
                                              public final ConsCell eval(final DecoratedNode context, DecoratedNode scrutineeIter) {
                                                while (true) {
                                                  final DecoratedNode scrutinee = scrutineeIter;
                                                  final Node scrutineeNode = scrutinee.undecorate();
                                                  // A skolem type here produces a single error at the
                                                  // constraint's location.
                                                  if (scrutineeNode instanceof PskolemType) {
                                                    final Thunk<DecoratedNode> pvDetails = new Thunk<DecoratedNode>(new Thunk.Evaluable<DecoratedNode>() {
                                                      public final DecoratedNode eval() {
                                                        return scrutinee.childDecorated(0);
                                                      }
                                                    });
                                                    return new Thunk<ConsCell>(new Thunk.Evaluable<ConsCell>() {
                                                      public final ConsCell eval() {
                                                        final Thunk<NContext> headCtx = new Thunk<NContext>(new Thunk.Evaluable<NContext>() {
                                                          public final NContext eval() {
                                                            return headContext.eval();
                                                          }
                                                        });
                                                        return Pcons.invoke(new OriginContext(context.undecorate(), null), new Thunk<Object>(new Thunk.Evaluable<Object>() {
                                                          public final Object eval() {
                                                            return new Perr(new OriginContext(context.undecorate(), null).makeNewConstructionOrigin(true), new Thunk<Object>(new Thunk.Evaluable<Object>() {
                                                              public final Object eval() {
                                                                // Unlike the not-a-class error, this one is placed
                                                                // at the location of the whole constraint.
                                                                return ((NConstraint)context.undecorate()).getAnno_core_location();
                                                              }
                                                            }), new Thunk<Object>(new Thunk.Evaluable<Object>() {
                                                              public final Object eval() {
                                                                // The message embeds this constraint's own unparse
                                                                // and PprettyContext of the head. For a constraint
                                                                // that unparses to "Eq a", it reads "The constraint
                                                                // Eq a is no smaller than the instance head "
                                                                // followed by the pretty-printed head.
                                                                return new StringCatter(new StringCatter("The constraint "), new StringCatter((StringCatter)context.synthesized(Init.silver_langutil_unparse__ON__silver_definition_type_syntax_Constraint), new StringCatter(new StringCatter(" is no smaller than the instance head "), PprettyContext.invoke(new OriginContext(context.undecorate(), null), headCtx))));
                                                              }
                                                            }));
                                                          }
                                                        }), ConsCell.nil);
                                                      }
                                                    }).eval();
                                                  }
                                                  // A type with no skolem match and no forward leads
                                                  // to innerFail, and so to no error.
                                                  if (!scrutineeIter.undecorate().hasForward()) {
                                                    return innerFail.eval();
                                                  } else {
                                                    scrutineeIter = scrutineeIter.forward();
                                                  }
                                                }
                                              }
                                            }.eval(context, typeMatch.eval());
                                          }
                                        }).eval();
                                      }
                                      if (!scrutineeIter.undecorate().hasForward()) {
                                        return innerFail.eval();
                                      } else {
                                        scrutineeIter = scrutineeIter.forward();
                                      }
                                    }
                                  }
                                }.eval(context, contextMatch.eval().decorate(context, (Lazy[]) null));
                              }
                            }).eval();
                          }
                        }).eval();
                      }
                      if (!scrutineeIter.undecorate().hasForward()) {
                        return fail.eval();
                      } else {
                        scrutineeIter = scrutineeIter.forward();
                      }
                    }
                  }
                }.eval(context, currMatch.eval().decorate(context, (Lazy[]) null));
              }
            }).eval();
          }
        }).eval();
      }
    });
    // defs is a CAdefs collection with two pieces: a constraint definition chosen by
    // constraintSigName, then the superclass definitions from transitiveSuperDefs.
    if(synthesizedAttributes[Init.silver_definition_env_defs__ON__silver_definition_type_syntax_Constraint] == null) {
      synthesizedAttributes[Init.silver_definition_env_defs__ON__silver_definition_type_syntax_Constraint] = new CAdefs(Init.silver_definition_env_defs__ON__silver_definition_type_syntax_Constraint);
    }
    ((CollectionAttribute)synthesizedAttributes[Init.silver_definition_env_defs__ON__silver_definition_type_syntax_Constraint]).addPiece(new Lazy() {
      public final Object eval(final DecoratedNode context) {
        final OriginContext originCtx = context.originCtx;
        return new Thunk<ConsCell>(new Thunk.Evaluable<ConsCell>() {
          public final ConsCell eval() {
            final Thunk<NMaybe> currMatch = new Thunk<NMaybe>(new Thunk.Evaluable<NMaybe>() {
              public final NMaybe eval() {
                // constraintSigName decides which definition is emitted: just gives a signature
                // constraint def carrying the name, and nothing gives an instance constraint def.
                return (NMaybe)context.inherited(Init.silver_definition_type_syntax_constraintSigName__ON__silver_definition_type_syntax_Constraint);
              }
            });
            return new PatternLazy<DecoratedNode, ConsCell>() {
              public final ConsCell eval(final DecoratedNode context, DecoratedNode scrutineeIter) {
                while (true) {
                  final DecoratedNode scrutinee = scrutineeIter;
                  final Node scrutineeNode = scrutinee.undecorate();
                  // For example, just("sig") yields a one-element list holding
                  // sigConstraintDef(grammarName, location, fullName, t.typerep, "sig").
                  if (scrutineeNode instanceof Pjust) {
                    final Thunk<StringCatter> sigfnPv = new Thunk<StringCatter>(new Thunk.Evaluable<StringCatter>() {
                      public final StringCatter eval() {
                        return (StringCatter)scrutinee.childAsIs(0);
                      }
                    });
                    return new Thunk<ConsCell>(new Thunk.Evaluable<ConsCell>() {
                      public final ConsCell eval() {
                        final Thunk<StringCatter> sigfn = new Thunk<StringCatter>(new Thunk.Evaluable<StringCatter>() {
                          public final StringCatter eval() {
                            return sigfnPv.eval();
                          }
                        });
                        return Pcons.invoke(new OriginContext(context.undecorate(), null), new Thunk<Object>(new Thunk.Evaluable<Object>() {
                          public final Object eval() {
                            // grammarName is taken through contextInheritedLazy and t's typerep
                            // through childDecoratedSynthesizedLazy rather than being read in
                            // place.
                            return PsigConstraintDef.invoke(new OriginContext(context.undecorate(), null), context.contextInheritedLazy(Init.silver_definition_core_grammarName__ON__silver_definition_type_syntax_Constraint), new Thunk<Object>(new Thunk.Evaluable<Object>() {
                              public final Object eval() {
                                return ((NConstraint)context.undecorate()).getAnno_core_location();
                              }
                            }), new Thunk<Object>(new Thunk.Evaluable<Object>() {
                              public final Object eval() {
                                return (StringCatter)context.localDecorated(Init.dcl__ON__silver_definition_type_syntax_classConstraint).synthesized(silver.definition.env.Init.silver_definition_env_fullName__ON__silver_definition_env_DclInfo);
                              }
                            }), context.childDecoratedSynthesizedLazy(i_t, Init.silver_definition_type_typerep__ON__silver_definition_type_syntax_TypeExpr), sigfn);
                          }
                        }), ConsCell.nil);
                      }
                    }).eval();
                  }
                  // nothing yields a one-element list holding instConstraintDef with the same
                  // grammar name, location, fullName and typerep, but no name.
                  if (scrutineeNode instanceof Pnothing) {
                    return Pcons.invoke(new OriginContext(context.undecorate(), null), new Thunk<Object>(new Thunk.Evaluable<Object>() {
                      public final Object eval() {
                        return PinstConstraintDef.invoke(new OriginContext(context.undecorate(), null), context.contextInheritedLazy(Init.silver_definition_core_grammarName__ON__silver_definition_type_syntax_Constraint), new Thunk<Object>(new Thunk.Evaluable<Object>() {
                          public final Object eval() {
                            return ((NConstraint)context.undecorate()).getAnno_core_location();
                          }
                        }), new Thunk<Object>(new Thunk.Evaluable<Object>() {
                          public final Object eval() {
                            return (StringCatter)context.localDecorated(Init.dcl__ON__silver_definition_type_syntax_classConstraint).synthesized(silver.definition.env.Init.silver_definition_env_fullName__ON__silver_definition_env_DclInfo);
                          }
                        }), context.childDecoratedSynthesizedLazy(i_t, Init.silver_definition_type_typerep__ON__silver_definition_type_syntax_TypeExpr));
                      }
                    }), ConsCell.nil);
                  }
                  // Here the no-match case invokes Perror directly instead of returning a list.
                  if (!scrutineeIter.undecorate().hasForward()) {
                    return (ConsCell)Perror.invoke(new OriginContext(context.undecorate(), null), new StringCatter("Error: pattern match failed at silver:definition:type:syntax Constraint.sv:63:4\n"));
                  } else {
                    scrutineeIter = scrutineeIter.forward();
                  }
                }
              }
            }.eval(context, currMatch.eval().decorate(context, (Lazy[]) null));
          }
        }).eval();
      }
    });
    // Second defs piece: superclass definitions computed from the inherited env, t's typerep, an
    // empty list and dcl's fullName, which is passed as a thunk.
    if(synthesizedAttributes[Init.silver_definition_env_defs__ON__silver_definition_type_syntax_Constraint] == null) {
      synthesizedAttributes[Init.silver_definition_env_defs__ON__silver_definition_type_syntax_Constraint] = new CAdefs(Init.silver_definition_env_defs__ON__silver_definition_type_syntax_Constraint);
    }
    ((CollectionAttribute)synthesizedAttributes[Init.silver_definition_env_defs__ON__silver_definition_type_syntax_Constraint]).addPiece(new Lazy() {
      public final Object eval(final DecoratedNode context) {
        final OriginContext originCtx = context.originCtx;
        return PtransitiveSuperDefs.invoke(new OriginContext(context.undecorate(), null), context.contextInheritedLazy(Init.silver_definition_env_env__ON__silver_definition_type_syntax_Constraint), context.childDecoratedSynthesizedLazy(i_t, Init.silver_definition_type_typerep__ON__silver_definition_type_syntax_TypeExpr), ConsCell.nil, new Thunk<Object>(new Thunk.Evaluable<Object>() {
          public final Object eval() {
            return (StringCatter)context.localDecorated(Init.dcl__ON__silver_definition_type_syntax_classConstraint).synthesized(silver.definition.env.Init.silver_definition_env_fullName__ON__silver_definition_env_DclInfo);
          }
        }));
      }
    });
    // lexicalTyVarKinds has its own collection slot; this production adds one piece to it.
    if(synthesizedAttributes[Init.silver_definition_type_syntax_lexicalTyVarKinds__ON__silver_definition_type_syntax_Constraint] == null) {
      synthesizedAttributes[Init.silver_definition_type_syntax_lexicalTyVarKinds__ON__silver_definition_type_syntax_Constraint] = new CAlexicalTyVarKinds(Init.silver_definition_type_syntax_lexicalTyVarKinds__ON__silver_definition_type_syntax_Constraint);
    }
    ((CollectionAttribute)synthesizedAttributes[Init.silver_definition_type_syntax_lexicalTyVarKinds__ON__silver_definition_type_syntax_Constraint]).addPiece(new Lazy() {
      // lexicalTyVarKinds only contributes when child t is a type variable expression, after
      // following any forwards. It pairs the variable's lexeme with the kind arity of the class's
      // monotype. Any other TypeExpr contributes an empty list through fail.
      public final Object eval(final DecoratedNode context) {
        final OriginContext originCtx = context.originCtx;
        return new Thunk<ConsCell>(new Thunk.Evaluable<ConsCell>() {
          public final ConsCell eval() {
            final Thunk<ConsCell> fail = new Thunk<ConsCell>(new Thunk.Evaluable<ConsCell>() {
              public final ConsCell eval() {
                return new Thunk<ConsCell>(new Thunk.Evaluable<ConsCell>() {
                  public final ConsCell eval() {
                    new Thunk<ConsCell>(new Thunk.Evaluable<ConsCell>() {
                      public final ConsCell eval() {
                        return (ConsCell)Perror.invoke(new OriginContext(context.undecorate(), null), new StringCatter("Error: pattern match failed at silver:definition:type:syntax Constraint.sv:70:4\n"));
                      }
                    });
                    return ConsCell.nil;
                  }
                }).eval();
              }
            });
            return new Thunk<ConsCell>(new Thunk.Evaluable<ConsCell>() {
              public final ConsCell eval() {
                final Thunk<DecoratedNode> currMatch = new Thunk<DecoratedNode>(new Thunk.Evaluable<DecoratedNode>() {
                  public final DecoratedNode eval() {
                    // The scrutinee is child t, already decorated by this node, so it is matched
                    // with no extra decorate call.
                    return context.childDecorated(i_t);
                  }
                });
                return new PatternLazy<DecoratedNode, ConsCell>() {
                  public final ConsCell eval(final DecoratedNode context, DecoratedNode scrutineeIter) {
                    while (true) {
                      final DecoratedNode scrutinee = scrutineeIter;
                      final Node scrutineeNode = scrutinee.undecorate();
                      // A type variable expression holds its identifier token as child 0, and the
                      // token's lexeme becomes the first component of the pair.
                      if (scrutineeNode instanceof PtypeVariableTypeExpr) {
                        final Thunk<TIdLower_t> tvPv = new Thunk<TIdLower_t>(new Thunk.Evaluable<TIdLower_t>() {
                          public final TIdLower_t eval() {
                            return (TIdLower_t)scrutinee.childAsIs(0);
                          }
                        });
                        return new Thunk<ConsCell>(new Thunk.Evaluable<ConsCell>() {
                          public final ConsCell eval() {
                            final Thunk<TIdLower_t> tv = new Thunk<TIdLower_t>(new Thunk.Evaluable<TIdLower_t>() {
                              public final TIdLower_t eval() {
                                return tvPv.eval();
                              }
                            });
                            return Pcons.invoke(new OriginContext(context.undecorate(), null), new Thunk<Object>(new Thunk.Evaluable<Object>() {
                              public final Object eval() {
                                return new Ppair(tv.eval().lexeme, new Thunk<Object>(new Thunk.Evaluable<Object>() {
                                  public final Object eval() {
                                    // The arity is reached through the typeScheme of c's
                                    // lookupType: the PolyType is decorated to read its monoType,
                                    // and that Type is decorated to read kindArity. For a class
                                    // whose monotype has kind arity 1 and a variable a, the piece
                                    // is a list holding pair("a", 1).
                                    return (Integer)((NType)((NPolyType)((DecoratedNode)context.childDecorated(i_c).synthesized(silver.definition.core.Init.silver_definition_core_lookupType__ON__silver_definition_core_QNameType)).synthesized(silver.definition.core.Init.silver_definition_env_typeScheme__ON__silver_definition_core_QNameLookup)).decorate(context, (Lazy[]) null).synthesized(silver.definition.type.Init.silver_definition_type_monoType__ON__silver_definition_type_PolyType)).decorate(context, (Lazy[]) null).synthesized(silver.definition.type.Init.silver_definition_type_kindArity__ON__silver_definition_type_Type);
                                  }
                                }));
                              }
                            }), ConsCell.nil);
                          }
                        }).eval();
                      }
                      // Forwarding TypeExprs are followed until a type variable expression appears
                      // or no forward remains.
                      if (!scrutineeIter.undecorate().hasForward()) {
                        return fail.eval();
                      } else {
                        scrutineeIter = scrutineeIter.forward();
                      }
                    }
                  }
                }.eval(context, currMatch.eval());
              }
            }).eval();
          }
        }).eval();
      }
    });
  }
  /**
   * Rebuilds a node from an AST. The expected result type, the child count and the annotation
   * names are checked in that order before any child is reified. Each failure becomes a
   * SilverError or a trace exception naming the production.
   */
  public static PclassConstraint reify(final NAST origAst, final ConsCell rules, final TypeRep resultType, final NAST[] childAsts, final String[] annoNames, final NAST[] annoValues) {
    // The parallel annotation arrays must have equal lengths; with assertions disabled this check
    // is skipped.
    assert(annoNames.length == annoValues.length);
    // core:location is the only expected annotation, so its value sits at position 0 once the name
    // check below passes.
    int locationIndex = 0;
    final TypeRep actualType = new BaseTypeRep("silver:definition:type:syntax:Constraint");
    // A resultType that does not unify with Constraint raises a SilverError naming both types.
    if (!TypeRep.unify(resultType, actualType)) {
      throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + actualType.toString() + " production silver:definition:type:syntax:classConstraint AST.");
    }
    // Exactly two children are required; for example, three child ASTs give an error ending "but
    // got 3.".
    if (childAsts.length != 2) {
      throw new SilverError("Production silver:definition:type:syntax:classConstraint expected 2 child(ren), but got " +
          childAsts.length + ".");
    }
    final String[] expectedAnnoNames = { "core:location", };
    // Arrays.equals compares length and order, so a missing, extra or differently named annotation
    // fails before any reification.
    if (!Arrays.equals(annoNames, expectedAnnoNames)) {
      throw new SilverError("Production silver:definition:type:syntax:classConstraint expected " +
        Util.namesToString(expectedAnnoNames, "no") + " annotation(s), but got " +
        Util.namesToString(annoNames, "none") + ".");
    }
    Object child_c = null;
    try {
      // Child 0 is reified as a QNameType. A failure is wrapped with child name "c", child count 2
      // and index 0.
      child_c = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:QNameType"), childAsts[0]);
    } catch (final SilverException ex) {
      throw new ChildReifyTraceException("silver:definition:type:syntax:classConstraint", "c", 2, 0, ex);
    }
    Object child_t = null;
    try {
      // Child 1 is reified as a TypeExpr, with failures tagged "t" and index 1.
      child_t = Reflection.reify(rules, new BaseTypeRep("silver:definition:type:syntax:TypeExpr"), childAsts[1]);
    } catch (final SilverException ex) {
      throw new ChildReifyTraceException("silver:definition:type:syntax:classConstraint", "t", 2, 1, ex);
    }
    Object anno_core_location = null;
    try {
      // The location value is reified as core:Location; failures name the annotation rather than a
      // child.
      anno_core_location = Reflection.reify(rules, new BaseTypeRep("core:Location"), annoValues[locationIndex]);
    } catch (final SilverException ex) {
      throw new AnnotationReifyTraceException("silver:definition:type:syntax:classConstraint", "core:location", ex);
    }
    // The reified values go straight to the constructor, which stores them without further checks.
    return new PclassConstraint(child_c, child_t, anno_core_location);
  }
  /**
   * Builds nodes from positional child and annotation arrays, for callers that construct
   * productions generically through a NodeFactory.
   */
  public static final class Factory extends NodeFactory<NConstraint> {
    public final NConstraint invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
      // Children are read by i_c and i_t. annotations[0] is the location, matching the single
      // "core:location" entry declared in getType below.
      return new PclassConstraint(children[i_c], children[i_t], annotations[0]);
    }
    /**
     * Describes the construction signature: children QNameType then TypeExpr, one core:location
     * annotation of type core:Location, and result Constraint.
     */
    public final FunctionTypeRep getType() {
      return new FunctionTypeRep(new BaseTypeRep("silver:definition:type:syntax:Constraint"), new TypeRep[] { new BaseTypeRep("silver:definition:core:QNameType"), new BaseTypeRep("silver:definition:type:syntax:TypeExpr") }, new String[] { "core:location" }, new TypeRep[] { new BaseTypeRep("core:Location") });
    }
    public final String toString() { return "silver:definition:type:syntax:classConstraint"; }
  }
  /**
   * Shared factory instance. Factory keeps no fields, so one instance serves every caller.
   */
  public static final NodeFactory<NConstraint> factory = new Factory();
  
}
