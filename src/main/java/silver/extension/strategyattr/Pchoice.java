/*
 * Builds a tree node for a choice between two strategy expressions, s1 and s2, and defines the
 * attribute equations evaluated on it. The two children may arrive unevaluated; each getter forces
 * its child on first access and keeps the result. The attribute tables are static and shared by
 * every instance. Their entries stay null until initProductionAttributeDefinitions fills them. The
 * equations render the choice as "(s1 <+ s2)", join the children's lifted strategy lists, mark the
 * choice total when either child is total, and build expression trees that call core:orElse and
 * core:fromMaybe. reify rebuilds a node from an AST after checking its type, child count and
 * annotation names.
 */
package silver.extension.strategyattr;

import common.CollectionAttribute;
import common.ConsCell;
import common.StringCatter;
import common.Util;

import core.NOriginInfo;
import core.Ploc;
import core.reflect.NAST;

import silver.definition.core.NExpr;
import silver.definition.core.PapplicationExpr;
import silver.definition.core.PbaseExpr;
import silver.definition.core.PnameIdLower;
import silver.definition.core.PoneAppExprs;
import silver.definition.core.PpresentAppExpr;
import silver.definition.core.PqNameCons;
import silver.definition.core.PqNameId;
import silver.definition.core.PsnocAppExprs;
import silver.definition.core.TColon_t;
import silver.definition.core.TComma_t;
import silver.definition.core.TIdLower_t;
import silver.definition.core.TLParen_t;
import silver.definition.core.TRParen_t;

/**
 * Has no forward: hasForward returns false, so every attribute must come from the static tables
 * below rather than from a forwarded tree.
 */
public final class Pchoice extends NStrategyExpr {
  // Constructor
  public Pchoice(final Object c_s1, final Object c_s2, final Object a_core_location, final Object a_silver_extension_strategyattr_genName) {
    // The location and generated-name annotations go to the superclass; the children stay in their
    // raw, possibly unevaluated, form until a getter demands them.
    super(a_core_location, a_silver_extension_strategyattr_genName);

    child_s1 = c_s1;
    child_s2 = c_s2;
  }

  // Prod/Nonterm RT constructor
  public static Pchoice rtConstruct(NOriginInfo originInfo, final Object c_s1, final Object c_s2, final Object a_core_location, final Object a_silver_extension_strategyattr_genName) {
    // originInfo is not used here, so a node built this way is the same as one made with the
    // constructor.
    return new Pchoice(c_s1, c_s2, a_core_location, a_silver_extension_strategyattr_genName);
  }

  // Children
  public final static int i_s1 = 0;
  /**
   * Holds either an unevaluated value or, after the first getChild_s1 call, the forced
   * StrategyExpr node.
   */
  private Object child_s1;
  public final NStrategyExpr getChild_s1() {
    // Util.demand forces the stored value, and writing it back means later calls skip the
    // evaluation. The cast on the next line fails if the forced value is not a StrategyExpr.
    child_s1 = Util.demand(child_s1);
    return (NStrategyExpr) child_s1;
  }
  public final static int i_s2 = 1;
  /**
   * Same lazy storage as child_s1, but for the right-hand alternative at index 1.
   */
  private Object child_s2;
  public final NStrategyExpr getChild_s2() {
    // Forces and caches the right child in the same way as getChild_s1.
    child_s2 = Util.demand(child_s2);
    return (NStrategyExpr) child_s2;
  }

  // Get children (reflection)
  public  Object getChild(int i) {
    // Dispatches on the constants i_s1 = 0 and i_s2 = 1. Any other index, for example 2 or -1,
    // yields null rather than throwing.
    switch (i) {
      case i_s1: return getChild_s1();
      case i_s2: return getChild_s2();
      default: return null;
    }
  }
  /**
   * Returns the stored child without forcing it, so a child that was never demanded comes back
   * still unevaluated. Indices other than 0 and 1 yield null.
   */
  public Object getChildLazy(int i) {
    switch (i) {
      case i_s1: return child_s1;
      case i_s2: return child_s2;
      default: return null;
    }
  }
  /**
   * Must stay in step with the two index constants, the childTypes array and the two rows of
   * childInheritedAttributes.
   */
  public final int getNumberOfChildren() {
    return 2;
  }

  // Children's types
  public static final Class<?>[] childTypes = {
        NStrategyExpr.class,
        NStrategyExpr.class
      };

  // Attribute Definitions
  @Override
  public common.Lazy getSynthesized(final int index) {
    // Indexed by the synthesized-attribute numbers from Init. An entry is null until
    // initProductionAttributeDefinitions has stored an equation there, and the table is shared by
    // all Pchoice nodes.
    return synthesizedAttributes[index];
  }
  @Override
  public common.Lazy[] getLocalInheritedAttributes(final int index) {
    // Each local attribute has its own row of inherited equations. The table is sized by
    // num_local_attrs, and no row is filled in this class.
    return localInheritedAttributes[index];
  }
  @Override
  public common.Lazy[] getChildInheritedAttributes(final int index) {
    // Row 0 belongs to s1 and row 1 to s2. Both rows are allocated in the static block and filled
    // with outerAttr equations.
    return childInheritedAttributes[index];
  }
  @Override
  public boolean hasForward() {
    // Because this returns false, the runtime must not call evalForward; doing so raises the
    // internal error below.
    return false;
  }
  @Override
  public common.Node evalForward(final common.DecoratedNode context) {
    throw new common.exceptions.SilverInternalError("Production " + getName() + " erroneously claimed to forward");
  }
  @Override
  public common.Lazy getForwardInheritedAttributes(final int index) {
    // Sized by NStrategyExpr.num_inh_attrs, but no entries are set here because the production
    // never forwards.
    return forwardInheritedAttributes[index];
  }
  @Override
  public common.Lazy getLocal(final int index) {
    return localAttributes[index];
  }
  @Override
  public final int getNumberOfLocalAttrs() {
    // Taken from Init at class load, so it reflects the count Init holds when this class is first
    // initialised.
    return num_local_attrs;
  }
  @Override
  public final String getNameOfLocalAttr(final int index) {
    return occurs_local[index];
  }

  // The rest of the stuff. (node)
  @Override
  public final String getName() {
    // The same qualified name appears in the Factory's toString and in every error and trace
    // message in this class.
    return "silver:extension:strategyattr:choice";
  }
  @Override
  public final common.TypeRep getType() {
    {
      try {
        // Forces s1 and checks that its runtime type unifies with StrategyExpr. A mismatch becomes
        // a SilverInternalError, and the catch wraps any SilverException with a trace naming child
        // s1.
        if (!common.TypeRep.unify(new common.BaseTypeRep("silver:extension:strategyattr:StrategyExpr"), common.Reflection.getType(getChild_s1()))) {
          throw new common.exceptions.SilverInternalError("Unification failed.");
        }
      } catch(common.exceptions.SilverException e) {
        throw new common.exceptions.TraceException("While constructing type of child 's1' of production 'silver:extension:strategyattr:choice'", e);
      }
    }
    {
      try {
        // Same check for s2. It runs only after s1 passes, so when both children are wrong the
        // error reports s1.
        if (!common.TypeRep.unify(new common.BaseTypeRep("silver:extension:strategyattr:StrategyExpr"), common.Reflection.getType(getChild_s2()))) {
          throw new common.exceptions.SilverInternalError("Unification failed.");
        }
      } catch(common.exceptions.SilverException e) {
        throw new common.exceptions.TraceException("While constructing type of child 's2' of production 'silver:extension:strategyattr:choice'", e);
      }
    }
    // The result type is fixed, because the production has no type parameters to take from the
    // children.
    return new common.BaseTypeRep("silver:extension:strategyattr:StrategyExpr");
  }

  /**
   * Single shared factory, used to build a choice node from positional child and annotation
   * arrays.
   */
  public final static common.NodeFactory<NStrategyExpr> factory = new Factory();

  public static final class Factory extends common.NodeFactory<NStrategyExpr> {
    @Override
    public final NStrategyExpr invoke(final common.OriginContext originContext, final Object[] c, final Object[] a) {
      // Expects c[0] as s1, c[1] as s2, a[0] as the location and a[1] as genName. Shorter arrays
      // throw ArrayIndexOutOfBoundsException.
      return new Pchoice(c[0], c[1], a[0], a[1]);
    }
    @Override
    public final common.FunctionTypeRep getType() {
      // Describes the production as a function from two StrategyExpr values to a StrategyExpr,
      // with a Location annotation named core:location and a String annotation named genName. The
      // order matches invoke and reify.
      return new common.FunctionTypeRep(new common.BaseTypeRep("silver:extension:strategyattr:StrategyExpr"),
          new common.TypeRep[] {
            new common.BaseTypeRep("silver:extension:strategyattr:StrategyExpr"),
            new common.BaseTypeRep("silver:extension:strategyattr:StrategyExpr")
          },
          new String[] {
          "core:location",
          "silver:extension:strategyattr:genName",
          },
          new common.TypeRep[] {
            new common.BaseTypeRep("core:Location"),
            new common.BaseTypeRep("String")
          });
    }
    @Override
    public final String toString() {
      return "silver:extension:strategyattr:choice";
    }
  }
  /**
   * Sizes the local-attribute tables below; a count of zero leaves them empty.
   */
  public static final int num_local_attrs = Init.count_local__ON__silver_extension_strategyattr_choice;
  /**
   * Read by getNameOfLocalAttr by index; only the length is set here.
   */
  public static final String[] occurs_local = new String[num_local_attrs];
  public static final common.Lazy[] forwardInheritedAttributes = new common.Lazy[NStrategyExpr.num_inh_attrs];
  public static final common.Lazy[] synthesizedAttributes = new common.Lazy[NStrategyExpr.num_syn_attrs];
  /**
   * Two rows, one for each child. Their inner arrays are created in the static block, because a
   * two-dimensional allocation with an empty second size leaves them null.
   */
  public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[2][];
  public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
  public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];

  static {
    // Gives each child a row with one slot per inherited attribute of StrategyExpr, so that
    // initProductionAttributeDefinitions can store into them without a null check.
    childInheritedAttributes[0] = new common.Lazy[NStrategyExpr.num_inh_attrs];
    childInheritedAttributes[1] = new common.Lazy[NStrategyExpr.num_inh_attrs];
  }

  /**
   * Fills the shared tables with this production's equations. Each equation is a Lazy whose eval
   * receives the decorated node and reaches the children through childDecorated or
   * childDecoratedSynthesizedLazy.
   */
  static void initProductionAttributeDefinitions() {
    // The unparse equation wraps both children's unparse strings. For example, children that
    // unparse to "a" and "b" give "(a <+ b)".
    synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_extension_strategyattr_StrategyExpr] = new common.Lazy() {
      @Override
      public final Object eval(final common.DecoratedNode context) {
        final common.OriginContext originCtx = context.originCtx;
        
        // Builds nested StringCatter values rather than one flat string. Both child unparse values
        // are demanded here, and each cast fails if a child yields a non-StringCatter.
        return new StringCatter(new StringCatter("("),new StringCatter(((StringCatter)context.childDecorated(i_s1).synthesized(Init.silver_langutil_unparse__ON__silver_extension_strategyattr_StrategyExpr)),new StringCatter(new StringCatter(" <+ "),new StringCatter(((StringCatter)context.childDecorated(i_s2).synthesized(Init.silver_langutil_unparse__ON__silver_extension_strategyattr_StrategyExpr)),new StringCatter(")")))));
      }
    };
    // liftedStrategies is a collection attribute, and its table slot may already hold a collection
    // object from other code. A new CAliftedStrategies is created only when the slot is empty, so
    // an existing one is kept.
    if (synthesizedAttributes[Init.silver_extension_strategyattr_liftedStrategies__ON__silver_extension_strategyattr_StrategyExpr] == null) {
      common.Lazy[] attrs = synthesizedAttributes;
      // The collection object records its own attribute index, which is passed through here.
      attrs[Init.silver_extension_strategyattr_liftedStrategies__ON__silver_extension_strategyattr_StrategyExpr] = new CAliftedStrategies(Init.silver_extension_strategyattr_liftedStrategies__ON__silver_extension_strategyattr_StrategyExpr);
    }
    ((CollectionAttribute)synthesizedAttributes[Init.silver_extension_strategyattr_liftedStrategies__ON__silver_extension_strategyattr_StrategyExpr]).setBase(new common.Lazy() {
      @Override
      public final Object eval(final common.DecoratedNode context) {
        final common.OriginContext originCtx = context.originCtx;
        
        // Sets the base value to the append of s1's list then s2's list. For example, [x] and [y,
        // z] give [x, y, z]. Both lists are passed as lazy values, so they are evaluated only when
        // Pappend needs them.
        return core.Pappend.invoke(new common.OriginContext(context.undecorate(), null),context.childDecoratedSynthesizedLazy(i_s1,Init.silver_extension_strategyattr_liftedStrategies__ON__silver_extension_strategyattr_StrategyExpr),context.childDecoratedSynthesizedLazy(i_s2,Init.silver_extension_strategyattr_liftedStrategies__ON__silver_extension_strategyattr_StrategyExpr));
      }
    });
    // A choice is total when either alternative is total.
    synthesizedAttributes[Init.silver_extension_strategyattr_isTotal__ON__silver_extension_strategyattr_StrategyExpr] = new common.Lazy() {
      @Override
      public final Object eval(final common.DecoratedNode context) {
        final common.OriginContext originCtx = context.originCtx;
        
        // Java's || short-circuits: when s1 is total, s2's isTotal is never demanded. For example,
        // s1 true gives true without touching s2, and s1 false with s2 false gives false. Each
        // cast throws if the child's value is not a Boolean.
        return (Boolean)context.childDecorated(i_s1).synthesized(Init.silver_extension_strategyattr_isTotal__ON__silver_extension_strategyattr_StrategyExpr) || (Boolean)context.childDecorated(i_s2).synthesized(Init.silver_extension_strategyattr_isTotal__ON__silver_extension_strategyattr_StrategyExpr);
      }
    };
    // Both children receive an empty Maybe (core:nothing) for outerAttr, so neither alternative
    // sees a value from above through this choice.
    childInheritedAttributes[i_s1][Init.silver_extension_strategyattr_outerAttr__ON__silver_extension_strategyattr_StrategyExpr] = new common.Lazy() {
      @Override
      public final Object eval(final common.DecoratedNode context) {
        final common.OriginContext originCtx = context.originCtx;
        
        return new core.Pnothing();
      }
    };
    // Same equation for s2, giving it the same nothing value as s1.
    childInheritedAttributes[i_s2][Init.silver_extension_strategyattr_outerAttr__ON__silver_extension_strategyattr_StrategyExpr] = new common.Lazy() {
      @Override
      public final Object eval(final common.DecoratedNode context) {
        final common.OriginContext originCtx = context.originCtx;
        
        return new core.Pnothing();
      }
    };
    // The partial translation is an expression tree for the call
    // core:orElse(s1.partialTranslation, s2.partialTranslation). Each token and sub-node sits in
    // its own Thunk, so the tree is built only as far as it is examined.
    synthesizedAttributes[Init.silver_extension_strategyattr_partialTranslation__ON__silver_extension_strategyattr_StrategyExpr] = new common.Lazy() {
      @Override
      public final Object eval(final common.DecoratedNode context) {
        final common.OriginContext originCtx = context.originCtx;
        
        // The application node takes, in order: the function expression, an opening parenthesis
        // token, the argument list, a closing parenthesis token and an overall location.
        return new PapplicationExpr(new common.Thunk(new common.Thunk.Evaluable() {
          @Override
          public final Object eval() {
            return new PbaseExpr(new common.Thunk(new common.Thunk.Evaluable() {
              @Override
              public final Object eval() {
                return new PqNameCons(new common.Thunk(new common.Thunk.Evaluable() {
                  @Override
                  public final Object eval() {
                    return new PnameIdLower(new common.Thunk(new common.Thunk.Evaluable() {
                      @Override
                      public final Object eval() {
                        // The qualified name core:orElse is assembled from an IdLower token
                        // "core", a colon token and a PqNameId for "orElse", each with a fixed
                        // location value.
                        return new TIdLower_t(new StringCatter("core"),new Ploc(new StringCatter("StrategyExpr.sv"),Integer.valueOf(262),Integer.valueOf(6),Integer.valueOf(262),Integer.valueOf(10),Integer.valueOf(11515),Integer.valueOf(11519)));
                      }
                    }),new common.Thunk(new common.Thunk.Evaluable() {
                      @Override
                      public final Object eval() {
                        return new Ploc(new StringCatter("StrategyExpr.sv"),262,6,262,10,11515,11519);
                      }
                    }));
                  }
                }),new common.Thunk(new common.Thunk.Evaluable() {
                  @Override
                  public final Object eval() {
                    return new TColon_t(new StringCatter(":"),new Ploc(new StringCatter("StrategyExpr.sv"),Integer.valueOf(262),Integer.valueOf(10),Integer.valueOf(262),Integer.valueOf(11),Integer.valueOf(11519),Integer.valueOf(11520)));
                  }
                }),new common.Thunk(new common.Thunk.Evaluable() {
                  @Override
                  public final Object eval() {
                    return new PqNameId(new common.Thunk(new common.Thunk.Evaluable() {
                      @Override
                      public final Object eval() {
                        return new PnameIdLower(new common.Thunk(new common.Thunk.Evaluable() {
                          @Override
                          public final Object eval() {
                            return new TIdLower_t(new StringCatter("orElse"),new Ploc(new StringCatter("StrategyExpr.sv"),Integer.valueOf(262),Integer.valueOf(11),Integer.valueOf(262),Integer.valueOf(17),Integer.valueOf(11520),Integer.valueOf(11526)));
                          }
                        }),new common.Thunk(new common.Thunk.Evaluable() {
                          @Override
                          public final Object eval() {
                            return new Ploc(new StringCatter("StrategyExpr.sv"),262,11,262,17,11520,11526);
                          }
                        }));
                      }
                    }),new common.Thunk(new common.Thunk.Evaluable() {
                      @Override
                      public final Object eval() {
                        return new Ploc(new StringCatter("StrategyExpr.sv"),262,11,262,17,11520,11526);
                      }
                    }));
                  }
                }),new common.Thunk(new common.Thunk.Evaluable() {
                  @Override
                  public final Object eval() {
                    return new Ploc(new StringCatter("StrategyExpr.sv"),262,6,262,17,11515,11526);
                  }
                }));
              }
            }),new common.Thunk(new common.Thunk.Evaluable() {
              @Override
              public final Object eval() {
                return new Ploc(new StringCatter("StrategyExpr.sv"),262,6,262,17,11515,11526);
              }
            }));
          }
        }),new common.Thunk(new common.Thunk.Evaluable() {
          @Override
          public final Object eval() {
            return new TLParen_t(new StringCatter("("),new Ploc(new StringCatter("StrategyExpr.sv"),Integer.valueOf(262),Integer.valueOf(17),Integer.valueOf(262),Integer.valueOf(18),Integer.valueOf(11526),Integer.valueOf(11527)));
          }
        }),new common.Thunk(new common.Thunk.Evaluable() {
          @Override
          public final Object eval() {
            return new PsnocAppExprs(new common.Thunk(new common.Thunk.Evaluable() {
              @Override
              public final Object eval() {
                return new PoneAppExprs(new common.Thunk(new common.Thunk.Evaluable() {
                  @Override
                  public final Object eval() {
                    // The first argument is s1's partialTranslation, passed lazily so that s1's
                    // translation is computed only when this argument is used.
                    return new PpresentAppExpr(context.childDecoratedSynthesizedLazy(i_s1,Init.silver_extension_strategyattr_partialTranslation__ON__silver_extension_strategyattr_StrategyExpr),new common.Thunk(new common.Thunk.Evaluable() {
                      @Override
                      public final Object eval() {
                        return new Ploc(new StringCatter("StrategyExpr.sv"),262,18,262,46,11527,11555);
                      }
                    }));
                  }
                }),new common.Thunk(new common.Thunk.Evaluable() {
                  @Override
                  public final Object eval() {
                    return new Ploc(new StringCatter("StrategyExpr.sv"),262,18,262,46,11527,11555);
                  }
                }));
              }
            }),new common.Thunk(new common.Thunk.Evaluable() {
              @Override
              public final Object eval() {
                return new TComma_t(new StringCatter(","),new Ploc(new StringCatter("StrategyExpr.sv"),Integer.valueOf(262),Integer.valueOf(46),Integer.valueOf(262),Integer.valueOf(47),Integer.valueOf(11555),Integer.valueOf(11556)));
              }
            }),new common.Thunk(new common.Thunk.Evaluable() {
              @Override
              public final Object eval() {
                // The second argument, after the comma token, is s2's partialTranslation.
                // PsnocAppExprs appends it to the one-element list holding s1's argument.
                return new PpresentAppExpr(context.childDecoratedSynthesizedLazy(i_s2,Init.silver_extension_strategyattr_partialTranslation__ON__silver_extension_strategyattr_StrategyExpr),new common.Thunk(new common.Thunk.Evaluable() {
                  @Override
                  public final Object eval() {
                    return new Ploc(new StringCatter("StrategyExpr.sv"),262,48,262,76,11557,11585);
                  }
                }));
              }
            }),new common.Thunk(new common.Thunk.Evaluable() {
              @Override
              public final Object eval() {
                return new Ploc(new StringCatter("StrategyExpr.sv"),262,18,262,76,11527,11585);
              }
            }));
          }
        }),new common.Thunk(new common.Thunk.Evaluable() {
          @Override
          public final Object eval() {
            return new TRParen_t(new StringCatter(")"),new Ploc(new StringCatter("StrategyExpr.sv"),Integer.valueOf(262),Integer.valueOf(76),Integer.valueOf(262),Integer.valueOf(77),Integer.valueOf(11585),Integer.valueOf(11586)));
          }
        }),new common.Thunk(new common.Thunk.Evaluable() {
          @Override
          public final Object eval() {
            return new Ploc(new StringCatter("StrategyExpr.sv"),262,6,262,77,11515,11586);
          }
        }));
      }
    };
    // The total translation depends on whether s1 is total, so that a total s1 needs no fallback.
    synthesizedAttributes[Init.silver_extension_strategyattr_totalTranslation__ON__silver_extension_strategyattr_StrategyExpr] = new common.Lazy() {
      @Override
      public final Object eval(final common.DecoratedNode context) {
        final common.OriginContext originCtx = context.originCtx;
        
        // When s1 is total, its own totalTranslation is returned unchanged and s2 is never
        // consulted. Otherwise the result is the call core:fromMaybe(s2.totalTranslation,
        // s1.partialTranslation). The cast to NExpr throws if s1 yields some other value.
        return (Boolean)context.childDecorated(i_s1).synthesized(Init.silver_extension_strategyattr_isTotal__ON__silver_extension_strategyattr_StrategyExpr)?(NExpr)context.childDecorated(i_s1).synthesized(Init.silver_extension_strategyattr_totalTranslation__ON__silver_extension_strategyattr_StrategyExpr):new PapplicationExpr(new common.Thunk(new common.Thunk.Evaluable() {
          @Override
          public final Object eval() {
            return new PbaseExpr(new common.Thunk(new common.Thunk.Evaluable() {
              @Override
              public final Object eval() {
                return new PqNameCons(new common.Thunk(new common.Thunk.Evaluable() {
                  @Override
                  public final Object eval() {
                    return new PnameIdLower(new common.Thunk(new common.Thunk.Evaluable() {
                      @Override
                      public final Object eval() {
                        return new TIdLower_t(new StringCatter("core"),new Ploc(new StringCatter("StrategyExpr.sv"),Integer.valueOf(269),Integer.valueOf(8),Integer.valueOf(269),Integer.valueOf(12),Integer.valueOf(11704),Integer.valueOf(11708)));
                      }
                    }),new common.Thunk(new common.Thunk.Evaluable() {
                      @Override
                      public final Object eval() {
                        return new Ploc(new StringCatter("StrategyExpr.sv"),269,8,269,12,11704,11708);
                      }
                    }));
                  }
                }),new common.Thunk(new common.Thunk.Evaluable() {
                  @Override
                  public final Object eval() {
                    return new TColon_t(new StringCatter(":"),new Ploc(new StringCatter("StrategyExpr.sv"),Integer.valueOf(269),Integer.valueOf(12),Integer.valueOf(269),Integer.valueOf(13),Integer.valueOf(11708),Integer.valueOf(11709)));
                  }
                }),new common.Thunk(new common.Thunk.Evaluable() {
                  @Override
                  public final Object eval() {
                    return new PqNameId(new common.Thunk(new common.Thunk.Evaluable() {
                      @Override
                      public final Object eval() {
                        return new PnameIdLower(new common.Thunk(new common.Thunk.Evaluable() {
                          @Override
                          public final Object eval() {
                            // Here the function name is core:fromMaybe, assembled the same way as
                            // core:orElse in the partial translation.
                            return new TIdLower_t(new StringCatter("fromMaybe"),new Ploc(new StringCatter("StrategyExpr.sv"),Integer.valueOf(269),Integer.valueOf(13),Integer.valueOf(269),Integer.valueOf(22),Integer.valueOf(11709),Integer.valueOf(11718)));
                          }
                        }),new common.Thunk(new common.Thunk.Evaluable() {
                          @Override
                          public final Object eval() {
                            return new Ploc(new StringCatter("StrategyExpr.sv"),269,13,269,22,11709,11718);
                          }
                        }));
                      }
                    }),new common.Thunk(new common.Thunk.Evaluable() {
                      @Override
                      public final Object eval() {
                        return new Ploc(new StringCatter("StrategyExpr.sv"),269,13,269,22,11709,11718);
                      }
                    }));
                  }
                }),new common.Thunk(new common.Thunk.Evaluable() {
                  @Override
                  public final Object eval() {
                    return new Ploc(new StringCatter("StrategyExpr.sv"),269,8,269,22,11704,11718);
                  }
                }));
              }
            }),new common.Thunk(new common.Thunk.Evaluable() {
              @Override
              public final Object eval() {
                return new Ploc(new StringCatter("StrategyExpr.sv"),269,8,269,22,11704,11718);
              }
            }));
          }
        }),new common.Thunk(new common.Thunk.Evaluable() {
          @Override
          public final Object eval() {
            return new TLParen_t(new StringCatter("("),new Ploc(new StringCatter("StrategyExpr.sv"),Integer.valueOf(269),Integer.valueOf(22),Integer.valueOf(269),Integer.valueOf(23),Integer.valueOf(11718),Integer.valueOf(11719)));
          }
        }),new common.Thunk(new common.Thunk.Evaluable() {
          @Override
          public final Object eval() {
            return new PsnocAppExprs(new common.Thunk(new common.Thunk.Evaluable() {
              @Override
              public final Object eval() {
                return new PoneAppExprs(new common.Thunk(new common.Thunk.Evaluable() {
                  @Override
                  public final Object eval() {
                    // The first argument is s2's totalTranslation. This order puts the right
                    // alternative's translation before the left one's.
                    return new PpresentAppExpr(context.childDecoratedSynthesizedLazy(i_s2,Init.silver_extension_strategyattr_totalTranslation__ON__silver_extension_strategyattr_StrategyExpr),new common.Thunk(new common.Thunk.Evaluable() {
                      @Override
                      public final Object eval() {
                        return new Ploc(new StringCatter("StrategyExpr.sv"),269,23,269,49,11719,11745);
                      }
                    }));
                  }
                }),new common.Thunk(new common.Thunk.Evaluable() {
                  @Override
                  public final Object eval() {
                    return new Ploc(new StringCatter("StrategyExpr.sv"),269,23,269,49,11719,11745);
                  }
                }));
              }
            }),new common.Thunk(new common.Thunk.Evaluable() {
              @Override
              public final Object eval() {
                return new TComma_t(new StringCatter(","),new Ploc(new StringCatter("StrategyExpr.sv"),Integer.valueOf(269),Integer.valueOf(49),Integer.valueOf(269),Integer.valueOf(50),Integer.valueOf(11745),Integer.valueOf(11746)));
              }
            }),new common.Thunk(new common.Thunk.Evaluable() {
              @Override
              public final Object eval() {
                // The second argument is s1's partialTranslation, not its total one. That is the
                // branch this equation takes when s1 is not total.
                return new PpresentAppExpr(context.childDecoratedSynthesizedLazy(i_s1,Init.silver_extension_strategyattr_partialTranslation__ON__silver_extension_strategyattr_StrategyExpr),new common.Thunk(new common.Thunk.Evaluable() {
                  @Override
                  public final Object eval() {
                    return new Ploc(new StringCatter("StrategyExpr.sv"),269,51,269,79,11747,11775);
                  }
                }));
              }
            }),new common.Thunk(new common.Thunk.Evaluable() {
              @Override
              public final Object eval() {
                return new Ploc(new StringCatter("StrategyExpr.sv"),269,23,269,79,11719,11775);
              }
            }));
          }
        }),new common.Thunk(new common.Thunk.Evaluable() {
          @Override
          public final Object eval() {
            return new TRParen_t(new StringCatter(")"),new Ploc(new StringCatter("StrategyExpr.sv"),Integer.valueOf(269),Integer.valueOf(79),Integer.valueOf(269),Integer.valueOf(80),Integer.valueOf(11775),Integer.valueOf(11776)));
          }
        }),new common.Thunk(new common.Thunk.Evaluable() {
          @Override
          public final Object eval() {
            return new Ploc(new StringCatter("StrategyExpr.sv"),269,8,269,80,11704,11776);
          }
        }));
      }
    };
  }
  /**
   * Rebuilds a choice node from AST values. It checks the result type, the number of children and
   * the annotation names first, then reifies s1, s2, location and genName in that order, wrapping
   * each failure with the name of the part that failed.
   */
  public static Pchoice reify(NAST origAST,
                              ConsCell rules,
                              common.TypeRep resultType,
                              NAST[] childASTs,
                              String[] annotationNames,
                              NAST[] annotationASTs) {
    // Runs only when assertions are enabled. It ensures each annotation name has a matching AST at
    // the same position.
    assert annotationNames.length == annotationASTs.length;
    // Fixed positions of the two annotations in annotationASTs, matching the order in
    // expectedAnnotationNames.
    final int ia_core_location = 0, ia_silver_extension_strategyattr_genName = 1;
    {
      common.TypeRep givenType = new common.BaseTypeRep("silver:extension:strategyattr:StrategyExpr");
      // unify may bind type variables in resultType; if it cannot be made equal to StrategyExpr, a
      // SilverError names both types.
      if (!common.TypeRep.unify(resultType, givenType)) {
        throw new common.exceptions.SilverError("reify is constructing " + resultType.toString()
                + ", but found " + givenType.toString()
                + " production silver:extension:strategyattr:choice AST.");
      }
    }
    // Exactly two child ASTs are accepted. For example, three children give "expected 2
    // child(ren), but got 3."
    if (childASTs.length != 2) {
      throw new common.exceptions.SilverError("Production silver:extension:strategyattr:choice expected 2 child(ren), but got "
        + childASTs.length + ".");
    }
    {
      // The array comparison is order-sensitive, so the right names in the wrong order, or any
      // extra or missing name, are rejected.
      String[] expectedAnnotationNames = new String[] {"core:location","silver:extension:strategyattr:genName"};
      // The annotation names must match exactly, in order
      if (!java.util.Arrays.equals(annotationNames, expectedAnnotationNames)) {
        throw new common.exceptions.SilverError("Production silver:extension:strategyattr:choice expected "
          + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got "
          + Util.namesToString(annotationNames, "none") + ".");
      }
    }
    Object child_s1, child_s2;
    Object annotation_core_location, annotation_silver_extension_strategyattr_genName;
    try {
      // Reifies s1 against the StrategyExpr type. A SilverException is rethrown as a
      // ChildReifyTraceException that names child s1, out of two children, at index 0.
      child_s1 = common.Reflection.reify(rules, new common.BaseTypeRep("silver:extension:strategyattr:StrategyExpr"), childASTs[0]);
      child_s2 = null;
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.ChildReifyTraceException("silver:extension:strategyattr:choice", "s1", 2, i_s1, e);
    }
    try {
      // Same for s2 at index 1. It runs only after s1 succeeded, so the first failing child is the
      // one reported.
      child_s2 = common.Reflection.reify(rules, new common.BaseTypeRep("silver:extension:strategyattr:StrategyExpr"), childASTs[1]);
      annotation_core_location = null;
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.ChildReifyTraceException("silver:extension:strategyattr:choice", "s2", 2, i_s2, e);
    }
    try {
      // The location annotation must reify to core:Location. A failure is reported as an
      // annotation error naming core:location.
      annotation_core_location = common.Reflection.reify(rules, new common.BaseTypeRep("core:Location"), annotationASTs[0]);
      annotation_silver_extension_strategyattr_genName = null;
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.AnnotationReifyTraceException("silver:extension:strategyattr:choice", "core:location", e);
    }
    try {
      // genName must reify to a String. A failure names the genName annotation.
      annotation_silver_extension_strategyattr_genName = common.Reflection.reify(rules, new common.BaseTypeRep("String"), annotationASTs[1]);
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.AnnotationReifyTraceException("silver:extension:strategyattr:choice", "silver:extension:strategyattr:genName", e);
    }
    // The reified values go straight to the constructor, so this node's children start out as
    // already built values rather than thunks.
    return new Pchoice(child_s1, child_s2, annotation_core_location, annotation_silver_extension_strategyattr_genName);
  }
}
