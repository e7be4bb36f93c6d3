/*
 * Represents an attribute-occurrence declaration whose meaning comes entirely from forwarding to
 * PdefaultAttributionDcl, after filling in the attribute's type-argument list when it is empty.
 * evalForward checks the length of the attribute's type list. A non-empty list is passed through
 * unchanged. An empty one is replaced by a single-argument list built from the nonterminal name
 * and its own type arguments. The class's own equations cover only the unparse string and an empty
 * base for moduleNames; the static tables are shared by every instance and filled by
 * initProductionAttributeDefinitions, while reify and Factory rebuild instances from reflected
 * trees or positional arrays.
 */
package silver.extension.autoattr;

import common.BaseTypeRep;
import common.CollectionAttribute;
import common.DecoratedNode;
import common.DecoratedTypeRep;
import common.FunctionTypeRep;
import common.Node;
import common.NodeFactory;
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
import core.Perror;
import core.PlistLength;
import core.reflect.NAST;

import java.util.Arrays;

import silver.definition.core.NAGDcl;
import silver.definition.core.NQName;
import silver.definition.core.PdefaultAttributionDcl;
import silver.definition.core.TGT_t;
import silver.definition.core.TLT_t;
import silver.definition.env.CAmoduleNames;
import silver.definition.type.syntax.NBracketedOptTypeExprs;
import silver.definition.type.syntax.NTypeExpr;
import silver.definition.type.syntax.PappTypeExpr;
import silver.definition.type.syntax.PbTypeList;
import silver.definition.type.syntax.PbotlNone;
import silver.definition.type.syntax.PbotlSome;
import silver.definition.type.syntax.PnominalTypeExpr;
import silver.definition.type.syntax.PtypeListSingle;

/**
 * Children are held possibly unevaluated and are forced on first access by the typed getters,
 * which store the forced value back into the field.
 */
public final class PfunctorAttributionDcl extends NAGDcl {

  /**
   * Child indices. getChild, getChildLazy, childInheritedAttributes and getType follow this order,
   * and reify and Factory take their children in it: at, attl, nt, nttl.
   */
  public static final int i_at = 0;
  public static final int i_attl = 1;
  public static final int i_nt = 2;
  public static final int i_nttl = 3;
  /**
   * Expected Java classes per child index; the first entry is DecoratedNode because the 'at' child
   * arrives already decorated rather than as an undecorated node.
   */
  public static final Class<?>[] childTypes = new Class<?>[] {
    DecoratedNode.class, NBracketedOptTypeExprs.class, NQName.class, NBracketedOptTypeExprs.class
  };
  /**
   * Sizes every local-attribute table below; the count comes from Init so all of them agree.
   */
  public static final int num_local_attrs = Init.count_local__ON__silver_extension_autoattr_functorAttributionDcl;
  public static final String[] occurs_local = new String[num_local_attrs];
  /**
   * Equation tables are static, so every instance shares them; a null slot means this production
   * defines no equation for that attribute.
   */
  public static final common.Lazy[] forwardInheritedAttributes = new common.Lazy[NAGDcl.num_inh_attrs];
  public static final common.Lazy[] synthesizedAttributes = new common.Lazy[NAGDcl.num_syn_attrs];
  /**
   * One inherited-attribute table per child; the i_at slot is never allocated, since that child is
   * already decorated and gets no inherited equations here.
   */
  public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[4][];
  public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
  public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];

  static {
    // Each table is sized by the child's own nonterminal, because inherited-attribute indices are
    // numbered per nonterminal.
    childInheritedAttributes[i_attl] = new common.Lazy[NBracketedOptTypeExprs.num_inh_attrs];
    childInheritedAttributes[i_nt] = new common.Lazy[NQName.num_inh_attrs];
    childInheritedAttributes[i_nttl] = new common.Lazy[NBracketedOptTypeExprs.num_inh_attrs];
  }

  private Object child_at;
  private Object child_attl;
  private Object child_nt;
  private Object child_nttl;

  /**
   * Arguments may be thunks or forced values; nothing is evaluated here, so construction stays
   * lazy.
   */
  public PfunctorAttributionDcl(final Object _child_at, final Object _child_attl, final Object _child_nt, final Object _child_nttl, final Object _anno_core_location) {
    super(_anno_core_location);
    this.child_at = _child_at;
    this.child_attl = _child_attl;
    this.child_nt = _child_nt;
    this.child_nttl = _child_nttl;
  }

  /**
   * Ignores originInfo and builds the node exactly as the constructor does.
   */
  public static PfunctorAttributionDcl rtConstruct(final NOriginInfo originInfo, final Object c_at, final Object c_attl, final Object c_nt, final Object c_nttl, final Object a_core_location) {
    return new PfunctorAttributionDcl(c_at, c_attl, c_nt, c_nttl, a_core_location); }

  /**
   * Util.demand forces a thunk; writing the result back means each child's thunk is evaluated at
   * most once through these getters.
   */
  public final DecoratedNode getChild_at() {
    return (DecoratedNode) (this.child_at = Util.demand(this.child_at));
  }

  public final NBracketedOptTypeExprs getChild_attl() {
    return (NBracketedOptTypeExprs) (this.child_attl = Util.demand(this.child_attl));
  }

  public final NQName getChild_nt() {
    return (NQName) (this.child_nt = Util.demand(this.child_nt));
  }

  public final NBracketedOptTypeExprs getChild_nttl() {
    return (NBracketedOptTypeExprs) (this.child_nttl = Util.demand(this.child_nttl));
  }

  /**
   * Returns the forced child for indices 0 to 3 and null for any other index, negatives included.
   */
  public Object getChild(final int i) {
    switch(i) {
      case i_at:
        return this.getChild_at();
      case i_attl:
        return this.getChild_attl();
      case i_nt:
        return this.getChild_nt();
      case i_nttl:
        return this.getChild_nttl();
      default:
        return null;
    }
  }

  /**
   * Unlike getChild, this returns the stored field as it is, which may still be an unevaluated
   * thunk.
   */
  public Object getChildLazy(final int i) {
    switch(i) {
      case i_at:
        return this.child_at;
      case i_attl:
        return this.child_attl;
      case i_nt:
        return this.child_nt;
      case i_nttl:
        return this.child_nttl;
      default:
        return null;
    }
  }

  public final int getNumberOfChildren() {
    return 4;
  }

  /**
   * Indexes straight into the shared table; an attribute with no equation in this production gives
   * null.
   */
  public common.Lazy getSynthesized(final int i) {
    return synthesizedAttributes[i];
  }

  public common.Lazy[] getLocalInheritedAttributes(final int i) {
    return localInheritedAttributes[i];
  }

  public common.Lazy[] getChildInheritedAttributes(final int i) {
    return childInheritedAttributes[i];
  }

  /**
   * Always true: every instance has the forward tree built by evalForward.
   */
  public boolean hasForward() { return true; }


  /**
   * Builds the forward as a PdefaultAttributionDcl with the same 'at', 'nt' and 'nttl' children
   * and the same location; only the attribute's type list may differ. Every argument is a thunk,
   * so none of the branches below runs until that argument is demanded.
   */
  public Node evalForward(final DecoratedNode context) {
    return new PdefaultAttributionDcl(
      context.childAsIsLazy(i_at),
      new common.Thunk(new common.Thunk.Evaluable() {
    
    // Chooses the type list. When the types of attl have length above zero, attl is reused
    // undecorated; otherwise a new list "<" T ">" is built, with PbogusLoc locations for the
    // bracket tokens and T computed below. For example, an attribute with no type arguments on
    // Foo<a> gets the argument list <Foo<a>>, and on a plain Foo it gets <Foo>.
    public final Object eval() {
      return PlistLength.invoke(new common.OriginContext(context.undecorate(), null), context.childDecoratedSynthesizedLazy(i_attl,
          silver.definition.type.syntax.Init.silver_definition_type_syntax_types__ON__silver_definition_type_syntax_BracketedOptTypeExprs
        )
      ).intValue() > 0 ? (NBracketedOptTypeExprs) context.childDecorated(i_attl).undecorate() : new PbotlSome(new common.Thunk(new common.Thunk.Evaluable() {
        
        public final Object eval() {
          return new PbTypeList(new common.Thunk(new common.Thunk.Evaluable() {
              
              public final Object eval() {
                return new TLT_t(new StringCatter("<"), PbogusLoc.invoke(new common.OriginContext(context.undecorate(), null)));
              }
            }), new common.Thunk(new common.Thunk.Evaluable() {
              
              public final Object eval() {
                return new PtypeListSingle(new common.Thunk(new common.Thunk.Evaluable() {
                    
                    // Produces T by pattern matching on the decorated 'nttl' child; currMatch
                    // delays decorating it until the match runs.
                    public final NTypeExpr eval() {
                      Thunk<DecoratedNode> currMatch = new common.Thunk(new common.Thunk.Evaluable() {
                        
                        public final DecoratedNode eval() {
                          return context.childDecorated(i_nttl);
                        }
                      });
                      return new common.PatternLazy<DecoratedNode, NTypeExpr>() {
                        
                        public final NTypeExpr eval(DecoratedNode context, DecoratedNode scrutineeIter) {
                          // Tries each case against the node, and when none matches follows its
                          // forward chain, so a node that forwards to PbotlNone or PbotlSome still
                          // matches. A node with no forward and no match yields the result of
                          // Perror with a pattern-match-failure message.
                          while (true) {
                            DecoratedNode scrutinee = scrutineeIter;
                            // No type arguments on the nonterminal: T is just its qNameType as a
                            // nominal type, e.g. Foo.
                            common.Node scrutineeNode = scrutinee.undecorate();if (scrutineeNode instanceof PbotlNone) {
                            return new PnominalTypeExpr(context.childDecoratedSynthesizedLazy(i_nt,
                                silver.definition.core.Init.silver_definition_core_qNameType__ON__silver_definition_core_QName
                              ), new common.Thunk(new common.Thunk.Evaluable() {
                                
                                public final Object eval() {
                                  return ((NAGDcl)context.undecorate()).getAnno_core_location();
                                }
                              }));}if (scrutineeNode instanceof PbotlSome) {
                            // pv reads the first child of the PbotlSome lazily, which is the
                            // bracketed type list.
                            common.Thunk<DecoratedNode> pv = new common.Thunk(new common.Thunk.Evaluable() {
                              
                              public final DecoratedNode eval() {
                                return scrutinee.childDecorated(0);
                              }
                            });
                            return (NTypeExpr) new common.Thunk(new common.Thunk.Evaluable() {
                              
                              public final NTypeExpr eval() {
                                common.Thunk<DecoratedNode> tl = new common.Thunk(new common.Thunk.Evaluable() {
                                  
                                  public final DecoratedNode eval() {
                                    return pv.eval();
                                  }
                                });
                                // T applies the nominal nonterminal type to that type list,
                                // undecorated, so Foo<a b> is rebuilt as Foo applied to <a b>.
                                return new PappTypeExpr(new common.Thunk(new common.Thunk.Evaluable() {
                                    
                                    public final Object eval() {
                                      return new PnominalTypeExpr(context.childDecoratedSynthesizedLazy(i_nt,
                                          silver.definition.core.Init.silver_definition_core_qNameType__ON__silver_definition_core_QName
                                        ), new common.Thunk(new common.Thunk.Evaluable() {
                                          
                                          public final Object eval() {
                                            return ((NAGDcl)context.undecorate()).getAnno_core_location();
                                          }
                                        }));
                                    }
                                  }), common.Thunk.transformUndecorate(tl), new common.Thunk(new common.Thunk.Evaluable() {
                                    
                                    public final Object eval() {
                                      return ((NAGDcl)context.undecorate()).getAnno_core_location();
                                    }
                                  }));
                              }
                            }).eval();}if (!scrutineeIter.undecorate().hasForward()) return (NTypeExpr) Perror.invoke(new common.OriginContext(context.undecorate(), null), new StringCatter("Error: pattern match failed at silver:extension:autoattr Functor.sv:39:14\n"));
                            // Moves one step down the forward chain before retrying the cases.
                            scrutineeIter = scrutineeIter.forward();
                          }
                        
                        }
                      }.eval(context, currMatch.eval());
                    }
                }), new common.Thunk(new common.Thunk.Evaluable() {
                    
                    // Apart from the bracket tokens, every piece of syntax built here takes this
                    // declaration's location.
                    public final Object eval() {
                      return ((NAGDcl)context.undecorate()).getAnno_core_location();
                    }
                  }));
              }
            }), new common.Thunk(new common.Thunk.Evaluable() {
              
              public final Object eval() {
                return new TGT_t(new StringCatter(">"), PbogusLoc.invoke(new common.OriginContext(context.undecorate(), null)));
              }
            }), new common.Thunk(new common.Thunk.Evaluable() {
              
              public final Object eval() {
                return ((NAGDcl)context.undecorate()).getAnno_core_location();
              }
            }));
        }
      }), new common.Thunk(new common.Thunk.Evaluable() {
        
        public final Object eval() {
          return ((NAGDcl)context.undecorate()).getAnno_core_location();
        }
      }));
  }
}), Thunk.transformUndecorate(context.childDecoratedLazy(i_nt)), Thunk.transformUndecorate(context.childDecoratedLazy(i_nttl)), new common.Thunk(new common.Thunk.Evaluable() {
  
  // The forward itself also carries this declaration's location.
  public final Object eval() {
    return ((NAGDcl)context.undecorate()).getAnno_core_location();
  }
}));
  }

  /**
   * Like the getters below, this reads a shared static table; an out-of-range index throws
   * ArrayIndexOutOfBoundsException rather than returning null.
   */
  public common.Lazy getForwardInheritedAttributes(final int i) {
    return forwardInheritedAttributes[i];
  }

  public common.Lazy getLocal(final int i) {
    return localAttributes[i];
  }

  public final int getNumberOfLocalAttrs() {
    return num_local_attrs;
  }

  public final String getNameOfLocalAttr(final int i) {
    return occurs_local[i];
  }

  public String getName() {
    return "silver:extension:autoattr:functorAttributionDcl";
  }

  /**
   * Checks each child against its declared type by unification, in child order, which also forces
   * every child. The first mismatch stops the check, and a SilverException raised during a check
   * is rethrown as a TraceException naming that child. The production's own type is always AGDcl.
   */
  public final TypeRep getType() {
    try {
      // The 'at' child must be a decorated QName, whereas 'nt' below must be an undecorated QName.
      if (!TypeRep.unify(new DecoratedTypeRep(new BaseTypeRep("silver:definition:core:QName")), Reflection.getType(this.getChild_at()))) {
        throw new SilverInternalError("Unification failed.");
      }
    } catch (final SilverException e) {
      throw new TraceException("While constructing type of child 'at' of production 'silver:extension:autoattr:functorAttributionDcl'", e);
    }
    try {
      if (!TypeRep.unify(new BaseTypeRep("silver:definition:type:syntax:BracketedOptTypeExprs"), Reflection.getType(this.getChild_attl()))) {
        throw new SilverInternalError("Unification failed.");
      }
    } catch (final SilverException e) {
      throw new TraceException("While constructing type of child 'attl' of production 'silver:extension:autoattr:functorAttributionDcl'", e);
    }
    try {
      if (!TypeRep.unify(new BaseTypeRep("silver:definition:core:QName"), Reflection.getType(this.getChild_nt()))) {
        throw new SilverInternalError("Unification failed.");
      }
    } catch (final SilverException e) {
      throw new TraceException("While constructing type of child 'nt' of production 'silver:extension:autoattr:functorAttributionDcl'", e);
    }
    try {
      if (!TypeRep.unify(new BaseTypeRep("silver:definition:type:syntax:BracketedOptTypeExprs"), Reflection.getType(this.getChild_nttl()))) {
        throw new SilverInternalError("Unification failed.");
      }
    } catch (final SilverException e) {
      throw new TraceException("While constructing type of child 'nttl' of production 'silver:extension:autoattr:functorAttributionDcl'", e);
    }
    return new BaseTypeRep("silver:definition:core:AGDcl");
  }

  /**
   * Fills the shared equation tables; until it runs, the unparse and moduleNames slots stay null
   * for every instance.
   */
  static void initProductionAttributeDefinitions() {
    // Unparse concatenates, adding no separators beyond those shown, "attribute ", the unparse of
    // at, of attl, " occurs on ", of nt, of nttl, and ";". 'at' is read as-is because it is
    // already decorated, while the other children are decorated here.
    PfunctorAttributionDcl.synthesizedAttributes[silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_AGDcl] = new common.Lazy() {
      public final Object eval(final DecoratedNode context) {
        final common.OriginContext originCtx = context.originCtx;
        return new StringCatter(new StringCatter("attribute "), new StringCatter((StringCatter) ((DecoratedNode) context.childAsIs(i_at)).synthesized(silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_QName), new StringCatter((StringCatter) context.childDecorated(i_attl).synthesized(silver.definition.type.syntax.Init.silver_langutil_unparse__ON__silver_definition_type_syntax_BracketedOptTypeExprs), new StringCatter(new StringCatter(" occurs on "), new StringCatter((StringCatter) context.childDecorated(i_nt).synthesized(silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_QName), new StringCatter((StringCatter) context.childDecorated(i_nttl).synthesized(silver.definition.type.syntax.Init.silver_langutil_unparse__ON__silver_definition_type_syntax_BracketedOptTypeExprs), new StringCatter(";"))))))); }
    };
    // The collection object is created only if the slot is empty, so contributions already
    // registered for moduleNames on this production are kept.
    if ((PfunctorAttributionDcl.synthesizedAttributes[silver.definition.core.Init.silver_definition_env_moduleNames__ON__silver_definition_core_AGDcl] == null)) {
      PfunctorAttributionDcl.synthesizedAttributes[silver.definition.core.Init.silver_definition_env_moduleNames__ON__silver_definition_core_AGDcl] = new CAmoduleNames(silver.definition.core.Init.silver_definition_env_moduleNames__ON__silver_definition_core_AGDcl);
    }
    ((CollectionAttribute)PfunctorAttributionDcl.synthesizedAttributes[silver.definition.core.Init.silver_definition_env_moduleNames__ON__silver_definition_core_AGDcl]).setBase(new common.Lazy() {
      // The base value is the empty list, so this production adds no module names of its own.
      public final Object eval(final DecoratedNode context) {
        final common.OriginContext originCtx = context.originCtx;
        return common.ConsCell.nil;}
    });
  }

  /**
   * Rebuilds an instance from reflected ASTs. It first checks, in order, the result type, that
   * there are four children, and that the annotations are exactly core:location. Each failing
   * check throws a SilverError that states what was expected.
   */
  public static PfunctorAttributionDcl reify(final NAST origAST, final common.ConsCell rules, final TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
    assert(annotationNames.length == annotationASTs.length);
  final int coreLocationIndex = 0;
    final TypeRep givenType = new BaseTypeRep("silver:definition:core:AGDcl");
    if (!TypeRep.unify(resultType, givenType)) {
      throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:extension:autoattr:functorAttributionDcl AST.");
    }
    if (childASTs.length != 4) {
      throw new SilverError("Production silver:extension:autoattr:functorAttributionDcl expected " + 4 + " child(ren), but got " + childASTs.length + ".");
    }
    final String[] expectedAnnotationNames = new String[]{"core:location"};
    if (!Arrays.equals(annotationNames, expectedAnnotationNames)) {
      throw new SilverError("Production silver:extension:autoattr:functorAttributionDcl expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
    }
    // Each child is reified against its declared type, in order; a failure is wrapped with the
    // child's name, the child count and its index, so the first bad child stops the whole rebuild.
    Object childAt = null, childAttl = null, childNt = null, childNttl = null, coreLocation = null;
    try {
      childAt = Reflection.reify(rules, new DecoratedTypeRep(new BaseTypeRep("silver:definition:core:QName")), childASTs[0]);
    } catch (final SilverException e) {
      throw new ChildReifyTraceException("silver:extension:autoattr:functorAttributionDcl", "at", 4, 0, e);
    }
    try {
      childAttl = Reflection.reify(rules, new BaseTypeRep("silver:definition:type:syntax:BracketedOptTypeExprs"), childASTs[1]);
    } catch (final SilverException e) {
      throw new ChildReifyTraceException("silver:extension:autoattr:functorAttributionDcl", "attl", 4, 1, e);
    }
    try {
      childNt = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:QName"), childASTs[2]);
    } catch (final SilverException e) {
      throw new ChildReifyTraceException("silver:extension:autoattr:functorAttributionDcl", "nt", 4, 2, e);
    }
    try {
      childNttl = Reflection.reify(rules, new BaseTypeRep("silver:definition:type:syntax:BracketedOptTypeExprs"), childASTs[3]);
    } catch (final SilverException e) {
      throw new ChildReifyTraceException("silver:extension:autoattr:functorAttributionDcl", "nttl", 4, 3, e);
    }
    // annotationASTs[0] exists here because the name check above required exactly one annotation
    // name.
    try {
      coreLocation = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[0]);
    } catch (final SilverException e) {
      throw new AnnotationReifyTraceException("silver:extension:autoattr:functorAttributionDcl", "core:location", e);
    }
    return new PfunctorAttributionDcl(childAt, childAttl, childNt, childNttl, coreLocation);
  }

  public static final class Factory extends NodeFactory<NAGDcl> {
    /**
     * Positional: children must be in the i_at to i_nttl order and annotations[0] must be the
     * location; originCtx is not used.
     */
    public final NAGDcl invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
      return new PfunctorAttributionDcl(children[0], children[1], children[2], children[3], annotations[0]);
    }
    /**
     * States the constructor's signature: four child types matching those checked in getType, one
     * core:location annotation of type Location, and AGDcl as the result.
     */
    public final FunctionTypeRep getType() {
      return new FunctionTypeRep(new BaseTypeRep("silver:definition:core:AGDcl"), new TypeRep[] { new DecoratedTypeRep(new BaseTypeRep("silver:definition:core:QName")), new BaseTypeRep("silver:definition:type:syntax:BracketedOptTypeExprs"), new BaseTypeRep("silver:definition:core:QName"), new BaseTypeRep("silver:definition:type:syntax:BracketedOptTypeExprs") }, new String[] {
        "core:location"
      }, new TypeRep[] {
        new BaseTypeRep("core:Location")
      });
    }
    public final String toString() { return "silver:extension:autoattr:functorAttributionDcl"; }
  }

  /**
   * Single shared factory; it keeps no state, so one object serves all callers.
   */
  public static final common.NodeFactory<NAGDcl> factory = new Factory();

}
