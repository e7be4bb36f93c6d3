/*
 * Defines the strategy-expression node for a recursive binding, unparsed as "rec n -> (s)". It has
 * a name child, a body strategy child, and two annotations: a location and genName. Instances hold
 * their children lazily. They share static tables of attribute equations that
 * initProductionAttributeDefinitions fills once, and decoration reads those equations through
 * getSynthesized, getLocal and getChildInheritedAttributes. The body is decorated with
 * environments that map the bound name to the local sName and to this node's totality. When the
 * inherited outerAttr is nothing, the body is lifted out as its own strategy and this node
 * translates to an access of sName. reify and Factory rebuild nodes after checking types, arity
 * and annotation names.
 */
package silver.extension.strategyattr;

import core.NMaybe;
import core.Pcons;
import core.PfromMaybe;
import core.PremoveBy;
import core.PstringEq;
import core.reflect.NAST;

import silver.definition.core.NExpr;
import silver.definition.core.NName;
import silver.definition.core.Paccess;
import silver.metatranslation.PmakeName;

/**
 * Node class for one recBinding expression. The per-production behaviour lives in the static
 * tables below, so every instance shares the same equations and only the two child slots and the
 * annotations passed to the superclass differ per node.
 */
public final class PrecComb extends NStrategyExpr
       {

  /**
   * Child positions used as indices into childTypes, childInheritedAttributes, getChild and the
   * attribute equations; n is the bound name and s the body strategy.
   */
  public static final int i_n = 0;
  public static final int i_s = 1;

  /**
   * Declared type of each child, in the same order as the i_n and i_s indices.
   */
  public static final Class<?> childTypes[] = new Class<?>[] {NName.class, NStrategyExpr.class};
  
  /**
   * Number of locals this production declares; it sizes occurs_local, localAttributes and
   * localInheritedAttributes, and the equations below fill the sName and sTotal slots.
   */
  public static final int num_local_attrs = Init.count_local__ON__silver_extension_strategyattr_recComb;
  /**
   * Local attribute names indexed by local attribute number, returned as-is by getNameOfLocalAttr.
   */
  public static final String occurs_local[] = new String[num_local_attrs];
  
  // Initialize arrays to appropriate size of null
  public static final common.Lazy[] forwardInheritedAttributes = new common.Lazy[NStrategyExpr.num_inh_attrs];
  /**
   * Synthesized-attribute equations indexed by the StrategyExpr attribute numbers. Slots stay null
   * until initProductionAttributeDefinitions runs, so that method must be called before any node
   * of this production is decorated.
   */
  public static final common.Lazy[] synthesizedAttributes = new common.Lazy[NStrategyExpr.num_syn_attrs];
  /**
   * Outer index is the child position, inner index is the inherited-attribute number on that
   * child's nonterminal; the static block gives each child an inner array sized for its own type.
   */
  public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[2][];
  /**
   * Equations for the locals, indexed by the Init local numbers such as sName and sTotal.
   */
  public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
  /**
   * Per-local inherited-attribute tables, looked up by local key in getLocalInheritedAttributes.
   */
  public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];

  static {
    // Name children get a table sized by the Name nonterminal and the body by StrategyExpr, so an
    // equation index is only valid for the child whose array it is stored in.
    childInheritedAttributes[i_n] = new common.Lazy[NName.num_inh_attrs];
    childInheritedAttributes[i_s] = new common.Lazy[NStrategyExpr.num_inh_attrs];
  };

  // Construction
  private Object childN;
  /**
   * Each child field holds either an unevaluated thunk or the value itself; getChild_n and
   * getChild_s replace the field with the forced value so later reads skip the demand.
   */
  private Object childS;

  /**
   * Stores the children unforced; the location and genName annotations go to the NStrategyExpr
   * constructor, where sName later reads genName back.
   */
  public PrecComb(final Object childN, final Object childS, final Object coreLocation, final Object genName) {
    super(coreLocation, genName);
    this.childN = childN;
    this.childS = childS;
  }

  /**
   * Builds a node from the same children and annotations as the constructor; the origin argument
   * is not passed on.
   */
  public static PrecComb rtConstruct(core.NOriginInfo origin, final Object childN, final Object childS, final Object coreLocation, final Object genName) {
    return new PrecComb(childN, childS, coreLocation, genName);
  }


  @Override
  public final int getNumberOfChildren() {
    // Always two, matching the length of childTypes and the cases handled by getChild.
    return 2;
  }

  @Override
  public Object getChild(final int index) {
    // Forces the requested child through its typed getter, so callers receive a value and never a
    // thunk.
    switch (index) {
      case i_n: return getChild_n();
      case i_s: return getChild_s();
      // Any index other than 0 or 1 yields null instead of throwing.
      default: return null;
    }
  }
  
  @Override
  public Object getChildLazy(final int index) {
    // Returns the stored slot without forcing it, so a pending thunk stays pending; after a typed
    // getter has run, this returns the forced value.
    switch (index) {
      case i_n: return this.childN;
      case i_s: return this.childS;
      default: return null;
    }
  }

  public final NName getChild_n() {
    // common.Util.demand evaluates a thunk (or passes a value through), and the result is written
    // back so the child is evaluated at most once per node.
    this.childN = common.Util.demand(this.childN);
    return (NName) this.childN;
  }
  public final NStrategyExpr getChild_s() {
    this.childS = common.Util.demand(this.childS);
    return (NStrategyExpr) this.childS;
  }
  @Override
  public common.Lazy getSynthesized(final int index) {
    // Reads the shared static table; the result is null for any attribute this production defines
    // no equation for.
    return PrecComb.synthesizedAttributes[index];
  }

  @Override
  public common.Lazy[] getLocalInheritedAttributes(final int key) {
    // Indexed by local key; the inner arrays are whatever the static table holds for that local.
    return PrecComb.localInheritedAttributes[key];
  }

  @Override
  public common.Lazy[] getChildInheritedAttributes(final int key) {
    // key is a child position (i_n or i_s), giving that child's inherited-attribute equations.
    return PrecComb.childInheritedAttributes[key];
  }

  // ----- Forwarding -----

  @Override
  public boolean hasForward() {
    // The production defines all its attributes itself, so decoration never asks for a forward.
    return false;
  }
  @SuppressWarnings("unchecked")
  public common.Node evalForward(final common.DecoratedNode context) {
    // Reached only if something calls evalForward despite hasForward returning false, so it
    // reports an internal error.
    throw new common.exceptions.SilverInternalError("Production silver:extension:strategyattr:recComb erroneously claimed to forward");
  }

  @Override
  public common.Lazy getForwardInheritedAttributes(final int index) {
    // Shared table of forward-inherited equations, sized by the StrategyExpr inherited count.
    return PrecComb.forwardInheritedAttributes[index];
  }

  @Override
  public common.Lazy getLocal(final int key) {
    // Local equations come from the shared static table, so the key must be one of the Init local
    // numbers for this production.
    return PrecComb.localAttributes[key];
  }

  @Override
  public final int getNumberOfLocalAttrs() {
    // Lets generic decoration code size its per-node local caches.
    return PrecComb.num_local_attrs;
  }

  @Override
  public final String getNameOfLocalAttr(final int attrNum) {
    return PrecComb.occurs_local[attrNum];
  }

  @Override
  public String getName() {
    // Fully qualified production name, the same string used in error messages, reify checks and
    // Factory.toString.
    return "silver:extension:strategyattr:recComb";
  }

  @Override
  public final common.TypeRep getType() {
    try {
      // Forcing each child and unifying its runtime type with the declared one; a false
      // unification is turned into an internal error, and any Silver exception is wrapped with the
      // child's name for tracing.
      if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:Name"), common.Reflection.getType(this.getChild_n()))) {
        throw new common.exceptions.SilverInternalError("Unification failed.");
      }
    } catch(common.exceptions.SilverException se) {
      throw new common.exceptions.TraceException("While constructing type of child 'n' of production 'silver:extension:strategyattr:recComb'", se);
    }
    try {
      if(!common.TypeRep.unify(new common.BaseTypeRep("silver:extension:strategyattr:StrategyExpr"), common.Reflection.getType(this.getChild_s()))) {
        throw new common.exceptions.SilverInternalError("Unification failed.");
      }
    } catch(common.exceptions.SilverException se) {
      throw new common.exceptions.TraceException("While constructing type of child 's' of production 'silver:extension:strategyattr:recComb'", se);
    }
    // Returned only after both child checks succeed, so a node whose children mismatch never
    // reports a type.
    return new common.BaseTypeRep("silver:extension:strategyattr:StrategyExpr");
  }


  // ----- Attribute Definition Generation -----

  static void initProductionAttributeDefinitions() {

// synthesized.silver:langutil:unparse
    synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_extension_strategyattr_StrategyExpr] = new common.Lazy() {
        // unparse equation: it concatenates the fixed text pieces with the name child's name and
        // the body's own unparse.
        @SuppressWarnings("unchecked")
        @Override
        public final Object eval(final common.DecoratedNode context) {
        	common.OriginContext originCtx = context.originCtx;
          // For a name "x" and a body that unparses as "fail", the nested StringCatters yield "rec
          // x -> (fail)"; the parentheses keep the body readable whatever its precedence.
          return
          new common.StringCatter(new common.StringCatter("rec "),
          new common.StringCatter(((common.StringCatter)context.childDecorated(i_n).synthesized(silver.definition.core.Init.silver_definition_core_name__ON__silver_definition_core_Name)),
          new common.StringCatter(new common.StringCatter(" -> ("),
          new common.StringCatter(((common.StringCatter)context.childDecorated(i_s).synthesized(Init.silver_langutil_unparse__ON__silver_extension_strategyattr_StrategyExpr)),
          new common.StringCatter(")")))));
        }
      };

// local.sName
    localAttributes[Init.sName__ON__silver_extension_strategyattr_recComb] = new common.Lazy() {
        // sName local: the attribute name that the body's translation is stored under.
        @SuppressWarnings("unchecked")
        @Override
        public final Object eval(final common.DecoratedNode context) {
        	common.OriginContext originCtx = context.originCtx;
          // fromMaybe chooses between a default and the inherited outerAttr Maybe: when outerAttr
          // holds a value, that value is the name; otherwise the default below is used, so with
          // genName "s1" the result is "s1_rec_body".
          return
          ((common.StringCatter)
          PfromMaybe.invoke(
          new common.OriginContext(context.undecorate(), null), 
          new common.Thunk(
          new common.Thunk.Evaluable() {
            @SuppressWarnings("unchecked")
            public final common.StringCatter eval() {
              // The default is built in a thunk, so genName is read only when outerAttr is
              // nothing.
              return new common.StringCatter(
              ((NStrategyExpr)context.undecorate()).getAnno_silver_extension_strategyattr_genName(),
              new common.StringCatter("_rec_body"));
            }
          }), 
          context.contextInheritedLazy(Init.silver_extension_strategyattr_outerAttr__ON__silver_extension_strategyattr_StrategyExpr)));
        }
      };

// synthesized.silver:extension:strategyattr:liftedStrategies
    if(synthesizedAttributes[Init.silver_extension_strategyattr_liftedStrategies__ON__silver_extension_strategyattr_StrategyExpr] == null) {
      // liftedStrategies is a collection attribute shared across productions; the collection
      // object is created only if no earlier definition put one in this slot, and then its base
      // value is set.
      synthesizedAttributes[Init.silver_extension_strategyattr_liftedStrategies__ON__silver_extension_strategyattr_StrategyExpr] = new CAliftedStrategies(Init.silver_extension_strategyattr_liftedStrategies__ON__silver_extension_strategyattr_StrategyExpr);
    }
    ((common.CollectionAttribute)(synthesizedAttributes[Init.silver_extension_strategyattr_liftedStrategies__ON__silver_extension_strategyattr_StrategyExpr])).setBase(new common.Lazy() {
        @SuppressWarnings("unchecked")
        @Override
        public final Object eval(final common.DecoratedNode context) {
        	common.OriginContext originCtx = context.originCtx;
          // If outerAttr is just, the body is already attached to an outer attribute, so only the
          // strategies the body itself lifts are passed up. Otherwise this node contributes a
          // one-element list pairing sName with the decorated body, which hands the body's own
          // lifted strategies down to that entry instead of listing them here.
          return
          ((Boolean)((NMaybe)context.inherited(Init.silver_extension_strategyattr_outerAttr__ON__silver_extension_strategyattr_StrategyExpr)).decorate(context, (common.Lazy[])null).synthesized(core.Init.core_isJust__ON__core_Maybe)) ?
          ((common.ConsCell)context.childDecorated(i_s).synthesized(Init.silver_extension_strategyattr_liftedStrategies__ON__silver_extension_strategyattr_StrategyExpr)) :
          Pcons.invoke(
          new common.OriginContext(context.undecorate(), null), 
          new common.Thunk(
          new common.Thunk.Evaluable() {
            @SuppressWarnings("unchecked")
            public final core.Ppair eval() {
              return new core.Ppair(
              context.localAsIsLazy(Init.sName__ON__silver_extension_strategyattr_recComb),
              context.childDecoratedLazy(i_s));
            }
          }), 
          common.ConsCell.nil);
        }
      });

// synthesized.silver:extension:strategyattr:freeRecVars
    if(synthesizedAttributes[Init.silver_extension_strategyattr_freeRecVars__ON__silver_extension_strategyattr_StrategyExpr] == null) {
      // Same create-if-absent step for the freeRecVars collection before its base is set.
      synthesizedAttributes[Init.silver_extension_strategyattr_freeRecVars__ON__silver_extension_strategyattr_StrategyExpr] = new CAfreeRecVars(Init.silver_extension_strategyattr_freeRecVars__ON__silver_extension_strategyattr_StrategyExpr);
    }
    ((common.CollectionAttribute)(synthesizedAttributes[Init.silver_extension_strategyattr_freeRecVars__ON__silver_extension_strategyattr_StrategyExpr])).setBase(new common.Lazy() {
        @SuppressWarnings("unchecked")
        @Override
        public final Object eval(final common.DecoratedNode context) {
        	common.OriginContext originCtx = context.originCtx;
          // Free recursion variables of the body minus the name bound here, removed with string
          // equality: if the body uses "x" and "y" free and n is "x", only "y" stays free outside
          // this node.
          return
          PremoveBy.invoke(
          new common.OriginContext(context.undecorate(), null), 
          PstringEq.factory, 
          context.childDecoratedSynthesizedLazy(i_n, silver.definition.core.Init.silver_definition_core_name__ON__silver_definition_core_Name),
          context.childDecoratedSynthesizedLazy(i_s, Init.silver_extension_strategyattr_freeRecVars__ON__silver_extension_strategyattr_StrategyExpr));
        }
      });

// synthesized.silver:extension:strategyattr:isTotal
    synthesizedAttributes[Init.silver_extension_strategyattr_isTotal__ON__silver_extension_strategyattr_StrategyExpr] = new common.Lazy() {
        @SuppressWarnings("unchecked")
        @Override
        public final Object eval(final common.DecoratedNode context) {
        	common.OriginContext originCtx = context.originCtx;
          // Totality is computed on a fresh decoration of the undecorated body rather than on the
          // child. The child's recVarTotalEnv entry for n refers back to this isTotal, which would
          // be circular. This copy gets the same inherited values except that recVarTotalEnv
          // starts with n paired with true, so the body is checked under the assumption that the
          // recursive reference is total.
          return
          ((Boolean)((common.DecoratedNode)((NStrategyExpr)context.childDecorated(i_s).undecorate()).decorate(context, common.Util.populateInh(NStrategyExpr.num_inh_attrs,
            	new int[] {Init.silver_extension_strategyattr_recVarTotalEnv__ON__silver_extension_strategyattr_StrategyExpr, Init.silver_definition_env_env__ON__silver_extension_strategyattr_StrategyExpr, Init.silver_definition_env_config__ON__silver_extension_strategyattr_StrategyExpr, Init.silver_definition_core_grammarName__ON__silver_extension_strategyattr_StrategyExpr, Init.silver_extension_strategyattr_recVarNameEnv__ON__silver_extension_strategyattr_StrategyExpr, Init.silver_extension_strategyattr_outerAttr__ON__silver_extension_strategyattr_StrategyExpr},
            	new common.Lazy[] {new common.Lazy() {
                  @SuppressWarnings("unchecked")
                  @Override
                  public final Object eval(final common.DecoratedNode context) {
                  	common.OriginContext originCtx = context.originCtx;
                    // The new recVarTotalEnv cons cell puts (n's name, true) ahead of the list the
                    // child normally inherits, so a lookup that takes the first match for n sees
                    // true instead of reaching the self-referential entry further down.
                    return
                    Pcons.invoke(
                    new common.OriginContext(context.undecorate(), null), 
                    new common.Thunk(
                    new common.Thunk.Evaluable() {
                      @SuppressWarnings("unchecked")
                      public final core.Ppair eval() {
                        return new core.Ppair(
                        context.childDecoratedSynthesizedLazy(i_n, silver.definition.core.Init.silver_definition_core_name__ON__silver_definition_core_Name),
                        true);
                      }
                    }), 
                    new common.Thunk(
                    new common.Thunk.Evaluable() {
                      @SuppressWarnings("unchecked")
                      public final common.ConsCell eval() {
                        return (common.ConsCell)context.childDecorated(i_s).inherited(Init.silver_extension_strategyattr_recVarTotalEnv__ON__silver_extension_strategyattr_StrategyExpr);
                      }
                    }));
                  }
                },
                new common.Lazy() {
                  @SuppressWarnings("unchecked")
                  @Override
                  public final Object eval(final common.DecoratedNode context) {
                  	common.OriginContext originCtx = context.originCtx;
                    // env, config, grammarName and recVarNameEnv are copied from what the real
                    // child inherits, so the fresh decoration sees the same names and environments
                    // as the normal one.
                    return (common.DecoratedNode)context.childDecorated(i_s).inherited(Init.silver_definition_env_env__ON__silver_extension_strategyattr_StrategyExpr);
                  }
                },
                new common.Lazy() {
                  @SuppressWarnings("unchecked")
                  @Override
                  public final Object eval(final common.DecoratedNode context) {
                  	common.OriginContext originCtx = context.originCtx;
                    return (common.DecoratedNode)context.childDecorated(i_s).inherited(Init.silver_definition_env_config__ON__silver_extension_strategyattr_StrategyExpr);
                  }
                },
                new common.Lazy() {
                  @SuppressWarnings("unchecked")
                  @Override
                  public final Object eval(final common.DecoratedNode context) {
                  	common.OriginContext originCtx = context.originCtx;
                    return ((common.StringCatter)context.childDecorated(i_s).inherited(Init.silver_definition_core_grammarName__ON__silver_extension_strategyattr_StrategyExpr));
                  }
                },
                new common.Lazy() {
                  @SuppressWarnings("unchecked")
                  @Override
                  public final Object eval(final common.DecoratedNode context) {
                  	common.OriginContext originCtx = context.originCtx;
                    return (common.ConsCell)context.childDecorated(i_s).inherited(Init.silver_extension_strategyattr_recVarNameEnv__ON__silver_extension_strategyattr_StrategyExpr);
                  }
                },
                new common.Lazy() {
                  @SuppressWarnings("unchecked")
                  @Override
                  public final Object eval(final common.DecoratedNode context) {
                  	common.OriginContext originCtx = context.originCtx;
                    // outerAttr is copied from the child as well, keeping the lifted-or-not choice
                    // the same in both decorations of the body.
                    return (NMaybe)context.childDecorated(i_s).inherited(Init.silver_extension_strategyattr_outerAttr__ON__silver_extension_strategyattr_StrategyExpr);
                  }
                }}))).synthesized(Init.silver_extension_strategyattr_isTotal__ON__silver_extension_strategyattr_StrategyExpr));
        }
      };

// inherited.silver:extension:strategyattr:recVarNameEnv
    childInheritedAttributes[i_s][Init.silver_extension_strategyattr_recVarNameEnv__ON__silver_extension_strategyattr_StrategyExpr] = new common.Lazy() {
        @SuppressWarnings("unchecked")
        @Override
        public final Object eval(final common.DecoratedNode context) {
        	common.OriginContext originCtx = context.originCtx;
          // recVarNameEnv for the body gains an entry mapping n's name to sName before the
          // inherited list, so inner references to n resolve to this node's attribute name and
          // shadow any outer binding of the same name.
          return
          Pcons.invoke(
          new common.OriginContext(context.undecorate(), null), 
          new common.Thunk(
          new common.Thunk.Evaluable() {
            @SuppressWarnings("unchecked")
            public final core.Ppair eval() {
              return new core.Ppair(
              context.childDecoratedSynthesizedLazy(i_n, silver.definition.core.Init.silver_definition_core_name__ON__silver_definition_core_Name),
              context.localAsIsLazy(Init.sName__ON__silver_extension_strategyattr_recComb));
            }
          }), 
          context.contextInheritedLazy(Init.silver_extension_strategyattr_recVarNameEnv__ON__silver_extension_strategyattr_StrategyExpr));
        }
      };

// inherited.silver:extension:strategyattr:recVarTotalEnv
    childInheritedAttributes[i_s][Init.silver_extension_strategyattr_recVarTotalEnv__ON__silver_extension_strategyattr_StrategyExpr] = new common.Lazy() {
        @SuppressWarnings("unchecked")
        @Override
        public final Object eval(final common.DecoratedNode context) {
        	common.OriginContext originCtx = context.originCtx;
          // recVarTotalEnv for the body pairs n's name with this node's isTotal, passed lazily; it
          // is only demanded if the body looks n up, and isTotal itself avoids reading this entry
          // by using its own decoration.
          return
          Pcons.invoke(
          new common.OriginContext(context.undecorate(), null), 
          new common.Thunk(
          new common.Thunk.Evaluable() {
            @SuppressWarnings("unchecked")
            public final core.Ppair eval() {
              return new core.Ppair(
              context.childDecoratedSynthesizedLazy(i_n, silver.definition.core.Init.silver_definition_core_name__ON__silver_definition_core_Name),
              context.contextSynthesizedLazy(Init.silver_extension_strategyattr_isTotal__ON__silver_extension_strategyattr_StrategyExpr));
            }
          }), 
          context.contextInheritedLazy(Init.silver_extension_strategyattr_recVarTotalEnv__ON__silver_extension_strategyattr_StrategyExpr));
        }
      };

// inherited.silver:extension:strategyattr:outerAttr
    childInheritedAttributes[i_s][Init.silver_extension_strategyattr_outerAttr__ON__silver_extension_strategyattr_StrategyExpr] = new common.Lazy() {
        @SuppressWarnings("unchecked")
        @Override
        public final Object eval(final common.DecoratedNode context) {
        	common.OriginContext originCtx = context.originCtx;
          // outerAttr is passed to the body unchanged, so a just value at this node makes the body
          // share the same outer attribute.
          return ((NMaybe)context.inherited(Init.silver_extension_strategyattr_outerAttr__ON__silver_extension_strategyattr_StrategyExpr));
        }
      };

// local.sTotal
    localAttributes[Init.sTotal__ON__silver_extension_strategyattr_recComb] = new common.Lazy() {
        @SuppressWarnings("unchecked")
        @Override
        public final Object eval(final common.DecoratedNode context) {
        	common.OriginContext originCtx = context.originCtx;
          // sTotal asks the environment whether the attribute named by sName is total; both
          // translations branch on it.
          return
          PattrIsTotal.invoke(
          new common.OriginContext(context.undecorate(), null), 
          context.contextInheritedLazy(Init.silver_definition_env_env__ON__silver_extension_strategyattr_StrategyExpr), 
          context.localAsIsLazy(Init.sName__ON__silver_extension_strategyattr_recComb));
        }
      };

// synthesized.silver:extension:strategyattr:partialTranslation
    synthesizedAttributes[Init.silver_extension_strategyattr_partialTranslation__ON__silver_extension_strategyattr_StrategyExpr] = new common.Lazy() {
        @SuppressWarnings("unchecked")
        @Override
        public final Object eval(final common.DecoratedNode context) {
        	common.OriginContext originCtx = context.originCtx;
          // partialTranslation takes one of three routes. If outerAttr is just, it uses the body's
          // partial translation directly. If sName is total, it wraps this node's totalTranslation
          // with asPartial. Otherwise it builds an attribute access expression of the form
          // output.sName. The total branch reads totalTranslation only when sTotal is true, and
          // that branch of totalTranslation does not read partialTranslation, so the two do not
          // loop.
          return
          ((Boolean)((NMaybe)context.inherited(Init.silver_extension_strategyattr_outerAttr__ON__silver_extension_strategyattr_StrategyExpr)).decorate(context, (common.Lazy[])null).synthesized(core.Init.core_isJust__ON__core_Maybe)) ?
          ((NExpr)context.childDecorated(i_s).synthesized(Init.silver_extension_strategyattr_partialTranslation__ON__silver_extension_strategyattr_StrategyExpr)) :
          ((Boolean)context.localAsIs(Init.sTotal__ON__silver_extension_strategyattr_recComb)) ?
          PasPartial.invoke(
          new common.OriginContext(context.undecorate(), null), 
          context.contextSynthesizedLazy(Init.silver_extension_strategyattr_totalTranslation__ON__silver_extension_strategyattr_StrategyExpr)) :
          new Paccess(
          new common.Thunk(
          new common.Thunk.Evaluable() {
            // Base of the access: a name expression for the current frame's output element, so the
            // expression reads sName off the tree being decorated.
            @SuppressWarnings("unchecked")
            public final silver.definition.core.PbaseExpr eval() {
              return new silver.definition.core.PbaseExpr(
              new common.Thunk(
              new common.Thunk.Evaluable() {
                @SuppressWarnings("unchecked")
                public final silver.definition.core.PqNameId eval() {
                  return new silver.definition.core.PqNameId(
                  new common.Thunk(
                  new common.Thunk.Evaluable() {
                    @SuppressWarnings("unchecked")
                    public final Object eval() {
                      // makeName turns the output element's name into a Name node carrying the
                      // location built in the thunk below it.
                      return PmakeName.invoke(
                      new common.OriginContext(context.undecorate(), null), 
                      new common.Thunk(
                      new common.Thunk.Evaluable() {
                        @SuppressWarnings("unchecked")
                        public final common.StringCatter eval() {
                          // The element name is found by walking the inherited frame to its
                          // signature, then to the signature's output element, then to that
                          // element's name, decorating each intermediate node with no inherited
                          // attributes.
                          return ((common.StringCatter)((silver.definition.env.NNamedSignatureElement)((silver.definition.env.NNamedSignature)((silver.definition.core.NBlockContext)context.inherited(Init.silver_definition_core_frame__ON__silver_extension_strategyattr_StrategyExpr)).decorate(context, (common.Lazy[])null).synthesized(silver.definition.core.Init.silver_definition_core_signature__ON__silver_definition_core_BlockContext)).decorate(context, (common.Lazy[])null).synthesized(silver.definition.env.Init.silver_definition_env_outputElement__ON__silver_definition_env_NamedSignature)).decorate(context, (common.Lazy[])null).synthesized(silver.definition.env.Init.silver_definition_env_elementName__ON__silver_definition_env_NamedSignatureElement));
                        }
                      }), 
                      new common.Thunk(
                      new common.Thunk.Evaluable() {
                        @SuppressWarnings("unchecked")
                        public final core.NLocation eval() {
                          // Each built node receives a fixed Ploc literal as its location rather
                          // than this node's location annotation.
                          return new core.Ploc(
                          new common.StringCatter("StrategyExpr.sv"),
                          685,
                          23,
                          685,
                          75,
                          28459,
                          28511);
                        }
                      }));
                    }
                  }), 
                  new common.Thunk(
                  new common.Thunk.Evaluable() {
                    @SuppressWarnings("unchecked")
                    public final core.NLocation eval() {
                      return new core.Ploc(
                      new common.StringCatter("StrategyExpr.sv"),
                      685,
                      23,
                      685,
                      75,
                      28459,
                      28511);
                    }
                  }));
                }
              }), 
              new common.Thunk(
              new common.Thunk.Evaluable() {
                @SuppressWarnings("unchecked")
                public final core.NLocation eval() {
                  return new core.Ploc(
                  new common.StringCatter("StrategyExpr.sv"),
                  685,
                  23,
                  685,
                  75,
                  28459,
                  28511);
                }
              }));
            }
          }), 
          new common.Thunk(
          new common.Thunk.Evaluable() {
            @SuppressWarnings("unchecked")
            public final silver.definition.core.TDot_t eval() {
              // The dot token between the base expression and the attribute name, with its own
              // fixed location.
              return new silver.definition.core.TDot_t(
              new common.StringCatter("."),
              new core.Ploc(
              new common.StringCatter("StrategyExpr.sv"),
              (Integer)685,
              (Integer)75,
              (Integer)685,
              (Integer)76,
              (Integer)28511,
              (Integer)28512));
            }
          }), 
          new common.Thunk(
          new common.Thunk.Evaluable() {
            @SuppressWarnings("unchecked")
            public final silver.definition.core.PqNameAttrOccur eval() {
              return new silver.definition.core.PqNameAttrOccur(
              new common.Thunk(
              new common.Thunk.Evaluable() {
                @SuppressWarnings("unchecked")
                public final silver.definition.core.PqNameId eval() {
                  return new silver.definition.core.PqNameId(
                  new common.Thunk(
                  new common.Thunk.Evaluable() {
                    @SuppressWarnings("unchecked")
                    public final Object eval() {
                      // The accessed attribute is named by sName, so the access reads whatever
                      // attribute the body was lifted into.
                      return PmakeName.invoke(
                      new common.OriginContext(context.undecorate(), null), 
                      context.localAsIsLazy(Init.sName__ON__silver_extension_strategyattr_recComb), 
                      new common.Thunk(
                      new common.Thunk.Evaluable() {
                        @SuppressWarnings("unchecked")
                        public final core.NLocation eval() {
                          return new core.Ploc(
                          new common.StringCatter("StrategyExpr.sv"),
                          685,
                          76,
                          685,
                          88,
                          28512,
                          28524);
                        }
                      }));
                    }
                  }), 
                  new common.Thunk(
                  new common.Thunk.Evaluable() {
                    @SuppressWarnings("unchecked")
                    public final core.NLocation eval() {
                      return new core.Ploc(
                      new common.StringCatter("StrategyExpr.sv"),
                      685,
                      76,
                      685,
                      88,
                      28512,
                      28524);
                    }
                  }));
                }
              }), 
              new common.Thunk(
              new common.Thunk.Evaluable() {
                @SuppressWarnings("unchecked")
                public final core.NLocation eval() {
                  return new core.Ploc(
                  new common.StringCatter("StrategyExpr.sv"),
                  685,
                  76,
                  685,
                  88,
                  28512,
                  28524);
                }
              }));
            }
          }), 
          new common.Thunk(
          new common.Thunk.Evaluable() {
            @SuppressWarnings("unchecked")
            public final core.NLocation eval() {
              // Location for the whole access expression, spanning both the base and the attribute
              // name.
              return new core.Ploc(
              new common.StringCatter("StrategyExpr.sv"),
              685,
              23,
              685,
              88,
              28459,
              28524);
            }
          }));
        }
      };

// synthesized.silver:extension:strategyattr:totalTranslation
    synthesizedAttributes[Init.silver_extension_strategyattr_totalTranslation__ON__silver_extension_strategyattr_StrategyExpr] = new common.Lazy() {
        @SuppressWarnings("unchecked")
        @Override
        public final Object eval(final common.DecoratedNode context) {
        	common.OriginContext originCtx = context.originCtx;
          // totalTranslation mirrors partialTranslation. If outerAttr is just, it uses the body's
          // total translation. If sName is total, it builds the output.sName access. Otherwise it
          // wraps this node's partialTranslation with asTotal, using the output element's type.
          // Because the access sits in the total branch here and in the partial branch there, each
          // sTotal value makes exactly one of the two translations build the access.
          return
          ((Boolean)((NMaybe)context.inherited(Init.silver_extension_strategyattr_outerAttr__ON__silver_extension_strategyattr_StrategyExpr)).decorate(context, (common.Lazy[])null).synthesized(core.Init.core_isJust__ON__core_Maybe)) ?
          ((NExpr)context.childDecorated(i_s).synthesized(Init.silver_extension_strategyattr_totalTranslation__ON__silver_extension_strategyattr_StrategyExpr)) :
          ((Boolean)context.localAsIs(Init.sTotal__ON__silver_extension_strategyattr_recComb)) ?
          new Paccess(
          new common.Thunk(
          new common.Thunk.Evaluable() {
            // Same base expression as in partialTranslation: the frame's output element, named
            // through makeName.
            @SuppressWarnings("unchecked")
            public final silver.definition.core.PbaseExpr eval() {
              return new silver.definition.core.PbaseExpr(
              new common.Thunk(
              new common.Thunk.Evaluable() {
                @SuppressWarnings("unchecked")
                public final silver.definition.core.PqNameId eval() {
                  return new silver.definition.core.PqNameId(
                  new common.Thunk(
                  new common.Thunk.Evaluable() {
                    @SuppressWarnings("unchecked")
                    public final Object eval() {
                      return PmakeName.invoke(
                      new common.OriginContext(context.undecorate(), null), 
                      new common.Thunk(
                      new common.Thunk.Evaluable() {
                        @SuppressWarnings("unchecked")
                        public final common.StringCatter eval() {
                          // Output element name obtained through frame, signature and
                          // outputElement, as in the partial case.
                          return ((common.StringCatter)((silver.definition.env.NNamedSignatureElement)((silver.definition.env.NNamedSignature)((silver.definition.core.NBlockContext)context.inherited(Init.silver_definition_core_frame__ON__silver_extension_strategyattr_StrategyExpr)).decorate(context, (common.Lazy[])null).synthesized(silver.definition.core.Init.silver_definition_core_signature__ON__silver_definition_core_BlockContext)).decorate(context, (common.Lazy[])null).synthesized(silver.definition.env.Init.silver_definition_env_outputElement__ON__silver_definition_env_NamedSignature)).decorate(context, (common.Lazy[])null).synthesized(silver.definition.env.Init.silver_definition_env_elementName__ON__silver_definition_env_NamedSignatureElement));
                        }
                      }), 
                      new common.Thunk(
                      new common.Thunk.Evaluable() {
                        @SuppressWarnings("unchecked")
                        public final core.NLocation eval() {
                          return new core.Ploc(
                          new common.StringCatter("StrategyExpr.sv"),
                          690,
                          23,
                          690,
                          75,
                          28651,
                          28703);
                        }
                      }));
                    }
                  }), 
                  new common.Thunk(
                  new common.Thunk.Evaluable() {
                    @SuppressWarnings("unchecked")
                    public final core.NLocation eval() {
                      return new core.Ploc(
                      new common.StringCatter("StrategyExpr.sv"),
                      690,
                      23,
                      690,
                      75,
                      28651,
                      28703);
                    }
                  }));
                }
              }), 
              new common.Thunk(
              new common.Thunk.Evaluable() {
                @SuppressWarnings("unchecked")
                public final core.NLocation eval() {
                  return new core.Ploc(
                  new common.StringCatter("StrategyExpr.sv"),
                  690,
                  23,
                  690,
                  75,
                  28651,
                  28703);
                }
              }));
            }
          }), 
          new common.Thunk(
          new common.Thunk.Evaluable() {
            @SuppressWarnings("unchecked")
            public final silver.definition.core.TDot_t eval() {
              return new silver.definition.core.TDot_t(
              new common.StringCatter("."),
              new core.Ploc(
              new common.StringCatter("StrategyExpr.sv"),
              (Integer)690,
              (Integer)75,
              (Integer)690,
              (Integer)76,
              (Integer)28703,
              (Integer)28704));
            }
          }), 
          new common.Thunk(
          new common.Thunk.Evaluable() {
            @SuppressWarnings("unchecked")
            public final silver.definition.core.PqNameAttrOccur eval() {
              return new silver.definition.core.PqNameAttrOccur(
              new common.Thunk(
              new common.Thunk.Evaluable() {
                @SuppressWarnings("unchecked")
                public final silver.definition.core.PqNameId eval() {
                  return new silver.definition.core.PqNameId(
                  new common.Thunk(
                  new common.Thunk.Evaluable() {
                    @SuppressWarnings("unchecked")
                    public final Object eval() {
                      // The attribute part of the access is again sName, placed after the dot
                      // token.
                      return PmakeName.invoke(
                      new common.OriginContext(context.undecorate(), null), 
                      context.localAsIsLazy(Init.sName__ON__silver_extension_strategyattr_recComb), 
                      new common.Thunk(
                      new common.Thunk.Evaluable() {
                        @SuppressWarnings("unchecked")
                        public final core.NLocation eval() {
                          return new core.Ploc(
                          new common.StringCatter("StrategyExpr.sv"),
                          690,
                          76,
                          690,
                          88,
                          28704,
                          28716);
                        }
                      }));
                    }
                  }), 
                  new common.Thunk(
                  new common.Thunk.Evaluable() {
                    @SuppressWarnings("unchecked")
                    public final core.NLocation eval() {
                      return new core.Ploc(
                      new common.StringCatter("StrategyExpr.sv"),
                      690,
                      76,
                      690,
                      88,
                      28704,
                      28716);
                    }
                  }));
                }
              }), 
              new common.Thunk(
              new common.Thunk.Evaluable() {
                @SuppressWarnings("unchecked")
                public final core.NLocation eval() {
                  return new core.Ploc(
                  new common.StringCatter("StrategyExpr.sv"),
                  690,
                  76,
                  690,
                  88,
                  28704,
                  28716);
                }
              }));
            }
          }), 
          new common.Thunk(
          new common.Thunk.Evaluable() {
            @SuppressWarnings("unchecked")
            public final core.NLocation eval() {
              return new core.Ploc(
              new common.StringCatter("StrategyExpr.sv"),
              690,
              23,
              690,
              88,
              28651,
              28716);
            }
          })) :
          PasTotal.invoke(
          new common.OriginContext(context.undecorate(), null), 
          new common.Thunk(
          new common.Thunk.Evaluable() {
            @SuppressWarnings("unchecked")
            public final silver.definition.type.NType eval() {
              // asTotal receives the output element's typerep, found through the same frame,
              // signature and outputElement chain, together with the lazily evaluated
              // partialTranslation of this node.
              return ((silver.definition.type.NType)((silver.definition.env.NNamedSignatureElement)((silver.definition.env.NNamedSignature)((silver.definition.core.NBlockContext)context.inherited(Init.silver_definition_core_frame__ON__silver_extension_strategyattr_StrategyExpr)).decorate(context, (common.Lazy[])null).synthesized(silver.definition.core.Init.silver_definition_core_signature__ON__silver_definition_core_BlockContext)).decorate(context, (common.Lazy[])null).synthesized(silver.definition.env.Init.silver_definition_env_outputElement__ON__silver_definition_env_NamedSignature)).decorate(context, (common.Lazy[])null).synthesized(silver.definition.env.Init.silver_definition_type_typerep__ON__silver_definition_env_NamedSignatureElement));
            }
          }), 
          context.contextSynthesizedLazy(Init.silver_extension_strategyattr_partialTranslation__ON__silver_extension_strategyattr_StrategyExpr));
        }
      };
  }

  // ----- Reification -----

  public static PrecComb reify(final NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
    // Annotation names and ASTs are parallel arrays; the indices below assume the order location
    // then genName, which the name check enforces.
    assert annotationNames.length == annotationASTs.length;
    int coreLocationIndex = 0;
    int genNameIndex = 1;
    
    
    // The requested result type must unify with StrategyExpr, otherwise reifying this production
    // for that type is an error.
    final common.TypeRep givenType = new common.BaseTypeRep("silver:extension:strategyattr:StrategyExpr");
    if (!common.TypeRep.unify(resultType, givenType)) {
      throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:extension:strategyattr:recComb AST.");
    }
    // Exactly two child ASTs are accepted, one per declared child.
    if (childASTs.length != 2) {
      throw new common.exceptions.SilverError("Production silver:extension:strategyattr:recComb expected 2 child(ren), but got " + childASTs.length + ".");
    }
    // Arrays.equals compares order as well as content, so annotations listed as genName then
    // location are rejected even though both are present.
    String[] expectedAnnotationNames = new String[] {"core:location", "silver:extension:strategyattr:genName"};
    if (!java.util.Arrays.equals(annotationNames, expectedAnnotationNames)) {
      throw new common.exceptions.SilverError("Production silver:extension:strategyattr:recComb expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
    }
    // All four values start null and are filled in order; a failure at any step throws before the
    // node is constructed.
    Object childN = null;
    Object childS = null;
    Object coreLocation = null;
    Object genName = null;
    try {
      // Each child is reified against its declared type; a failure is rethrown with the production
      // name, child name, child count and position so nested errors can be traced.
      childN = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:Name"), childASTs[0]);
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.ChildReifyTraceException("silver:extension:strategyattr:recComb", "n", 2, 0, e);
    }
    try {
      childS = common.Reflection.reify(rules, new common.BaseTypeRep("silver:extension:strategyattr:StrategyExpr"), childASTs[1]);
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.ChildReifyTraceException("silver:extension:strategyattr:recComb", "s", 2, 1, e);
    }
    try {
      // Annotations are reified against their declared types, location and String, with failures
      // wrapped by annotation name.
      coreLocation = common.Reflection.reify(rules, new common.BaseTypeRep("core:Location"), annotationASTs[coreLocationIndex]);
    } catch(common.exceptions.SilverException e) {
      throw new common.exceptions.AnnotationReifyTraceException("silver:extension:strategyattr:recComb", "core:location", e);
    }
    try {
      genName = common.Reflection.reify(rules, new common.BaseTypeRep("String"), annotationASTs[genNameIndex]);
    } catch(common.exceptions.SilverException e) {
      throw new common.exceptions.AnnotationReifyTraceException("silver:extension:strategyattr:recComb", "silver:extension:strategyattr:genName", e);
    }
    // The reified values are already evaluated, so the node's child fields never hold thunks in
    // this path.
    return new PrecComb(childN, childS, coreLocation, genName);
  }

  
  // ----- Production Factories -----
  public static final common.NodeFactory<NStrategyExpr> factory = new Factory();

  /**
   * Factory used for generic construction of this production; it exposes the production's function
   * type and name.
   */
  public static final class Factory extends common.NodeFactory<NStrategyExpr> {
  
    public Factory() {}
  
    @Override
    public final NStrategyExpr invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
      // Takes children and annotations by position, with no checks: children must be name then
      // body, and annotations must be location then genName, the order used in getType below.
      return new PrecComb(children[0], children[1], annotations[0], annotations[1]);
    }
  
    @Override
    public final common.FunctionTypeRep getType() {
      // Here the annotation names are the qualified names, matching those checked in
      // reify.
      return new common.FunctionTypeRep(
        new common.BaseTypeRep("silver:extension:strategyattr:StrategyExpr"),
        new common.TypeRep[] {new common.BaseTypeRep("silver:definition:core:Name"), new common.BaseTypeRep("silver:extension:strategyattr:StrategyExpr")},
        new String[] {"core:location", "silver:extension:strategyattr:genName"},
        new common.TypeRep[] {new common.BaseTypeRep("core:Location"), new common.BaseTypeRep("String")});
    }
  
    @Override
    public final String toString() {
      // Same qualified production name as getName.
      return "silver:extension:strategyattr:recComb";
    }
  }
  
}
