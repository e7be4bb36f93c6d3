/*
 * Defines a strategy-expression tree node whose single child is a decorated qualified name
 * referring to a recursively bound strategy variable. Attribute equations are stored as lazy
 * thunks in static arrays shared by every node of this kind. initProductionAttributeDefinitions
 * fills these arrays once, and each thunk is later evaluated against the decorated node passed to
 * it as context. The name child is looked up in inherited environments to find the referenced
 * attribute's name and whether it is total. From these the node builds a partial and a total
 * translation, each either a direct access expression on the enclosing signature's output or a
 * wrapper around the other translation. Nodes are created through the constructor, the shared
 * factory, or reify, which checks a reflected AST before building one.
 */
package silver.extension.strategyattr;

import common.DecoratedNode;

@SuppressWarnings("unused")
public final class PrecVarRef extends NStrategyExpr {
  /**
   * Index of the only child, the name reference; getChild, getChildLazy and every equation that
   * reads the child use this index, so it must stay below getNumberOfChildren.
   */
  public static final int i_id = 0;

/**
 * One entry per child in index order; the child is expected in decorated form, matching the
 * decorated QName type that getType and reify unify against.
 */
public static final Class<?> [] childTypes = new Class<?> [] {DecoratedNode.class};
  /**
   * The local-attribute count comes from Init, so the local arrays below get their sizes from
   * Init's constants when this class is initialized.
   */
  public static final int num_local_attrs = Init.count_local__ON__silver_extension_strategyattr_recVarRef;

  /**
   * Names of local attributes by index, read by getNameOfLocalAttr; nothing in this class assigns
   * entries, so they stay null unless set from outside.
   */
  public static final String[] occurs_local = new String[num_local_attrs];

  /**
   * Static, so one table serves every instance; it is sized by the inherited-attribute count
   * num_inh_attrs and read only through getForwardInheritedAttributes.
   */
  public static final common.Lazy[] forwardInheritedAttributes = new common.Lazy[num_inh_attrs];
  /**
   * Equation table shared by every instance and indexed by synthesized-attribute indexes from
   * Init; initProductionAttributeDefinitions fills it, and a slot left null means this production
   * gives no equation for that attribute.
   */
  public static final common.Lazy[] synthesizedAttributes = new common.Lazy[num_syn_attrs];
  /**
   * An outer length of 1 gives one slot per child, addressed by i_id; the inner arrays are not
   * allocated in this class.
   */
  public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[1][];
  public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
  /**
   * One outer slot per local attribute for its inherited-attribute table; the inner arrays are not
   * allocated in this class.
   */
  public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
        /**
         * Holds either an unevaluated thunk or, after getChild_id runs, the forced child;
         * getChildLazy returns whichever of the two is stored at that moment.
         */
        private Object childId;
  

  /**
   * The location and genName annotations are handed to the superclass. c_id may be a thunk and
   * is only forced on demand.
   */
  public PrecVarRef(final Object c_id, final Object a_core_location, final Object a_silver_extension_strategyattr_genName) {
    // The superclass receives the two annotations, while the child is kept separately and not
    // evaluated here, so constructing a node never forces the name.
    super(a_core_location, a_silver_extension_strategyattr_genName);
      this.childId = c_id;

  }

  /**
   * Builds the node exactly as the public constructor does, with the child and both annotations
   * passed through in the same order.
   */
  public static PrecVarRef rtConstruct(final core.NOriginInfo origin, final Object c_id, final Object a_core_location, final Object a_silver_extension_strategyattr_genName) {
    return new PrecVarRef(c_id, a_core_location, a_silver_extension_strategyattr_genName);
  }

  
  // Forces the lazily held child and caches the result
  public final DecoratedNode getChild_id() {
      // If demand throws, the assignment does not happen and childId keeps the thunk, so a later
      // call tries again; once a force succeeds, getChildLazy also returns the node instead of the
      // thunk.
      return (DecoratedNode)(childId = common.Util.demand(childId));
  }
  /**
   * Forces the child for index 0; any other index yields null instead of an exception, so callers
   * must keep indexes below getNumberOfChildren.
   */
  public Object getChild(final int index) {
    switch(index) {
    case i_id: return getChild_id();
    default: return null;
    }
  }

  /**
   * Unlike getChild, this returns the stored child without forcing it, which may be a thunk or the
   * already forced node.
   */
  public Object getChildLazy(final int index) {
    switch(index) {
    case i_id: return childId;
    default: return null;
    }
  }

  public final int getNumberOfChildren() {
    // Fixed at one to match childTypes and the single index i_id.
    return 1;
  }

  public common.Lazy getSynthesized(final int index) {
    // Reads the shared equation table; an index with no equation yields null, and one beyond the
    // table's length throws ArrayIndexOutOfBoundsException.
    return synthesizedAttributes[index];
  }

  public common.Lazy[] getLocalInheritedAttributes(int key) {
    // The key is a local-attribute index; the result is whatever inner table was installed for it,
    // or null if none was.
    return localInheritedAttributes[key];
  }

  public common.Lazy[] getChildInheritedAttributes(int key) {
    // Only key i_id (0) is in range, since the outer array has length 1.
    return childInheritedAttributes[key];
  }

  public boolean hasForward() {
    // Because this returns false, evalForward must not be called on this production; callers are
    // expected to check hasForward first.
    return false;
  }

  public common.Node evalForward(final common.DecoratedNode context) {
    // Reached only if a caller ignores hasForward; raising an internal error surfaces that mistake
    // instead of returning an invented tree.
    throw new common.exceptions.SilverInternalError("Production silver:extension:strategyattr:recVarRef erroneously claimed to forward");
  }

  public common.Lazy getForwardInheritedAttributes(int index) {
    // Indexes the shared forward-inherited table; a slot that was never set yields null.
    return forwardInheritedAttributes[index];
  }

  public common.Lazy getLocal(int key) {
    // Returns the local equation for key from the shared table, or null where no local equation is
    // installed.
    return localAttributes[key];
  }

  public final int getNumberOfLocalAttrs() {
    // Reports the static count from Init, which is identical for every instance.
    return PrecVarRef.num_local_attrs;
  }

  public final String getNameOfLocalAttr(final int index) {
    return occurs_local[index];
  }

  public String getName() {
    // The same qualified production name appears in the error messages, in the reify checks and in
    // the factory's toString, so renaming it means changing all of those strings together.
    return "silver:extension:strategyattr:recVarRef";
  }

  public final common.TypeRep getType() {
    try {

      // Forces the child and checks that its runtime type unifies with a decorated QName; a
      // mismatch raises an internal error, and any SilverException from forcing or unifying is
      // rewrapped with a trace that names child 'id'.
      if (!common.TypeRep.unify(
          new common.DecoratedTypeRep(new common.BaseTypeRep("silver:definition:core:QName")),
          common.Reflection.getType(this.getChild_id())
      )) {

        throw new common.exceptions.SilverInternalError("Unification failed.");
      }
    } catch(common.exceptions.SilverException sx) {
      throw new common.exceptions.TraceException(
          "While constructing type of child 'id' of production 'silver:extension:strategyattr:recVarRef'", sx);
    }

    // Reached only when unification succeeds; the node's own type is StrategyExpr whatever the
    // child is.
    return new common.BaseTypeRep("silver:extension:strategyattr:StrategyExpr");
  }

  /**
   * Installs every synthesized equation this production supplies into the shared static table; it
   * must run after Init's index constants are set and before any node's attributes are demanded,
   * because nodes read these slots by index.
   */
  static void initProductionAttributeDefinitions() {
    // unparse is taken straight from the name child's own unparse, so the printed form of the
    // reference is the name as written.
    synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_extension_strategyattr_StrategyExpr] = new common.Lazy() { public final Object eval(final common.DecoratedNode context) {
        final common.OriginContext originCtx = context.originCtx;
        return (common.StringCatter)((common.DecoratedNode)(context.childAsIs(i_id))).synthesized(silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_QName);
      }
    };
    // liftedStrategies is a collection attribute: the null check keeps an already installed
    // collection object, so contributions made earlier to the same slot are not discarded.
    if (PrecVarRef.synthesizedAttributes[Init.silver_extension_strategyattr_liftedStrategies__ON__silver_extension_strategyattr_StrategyExpr] == null) PrecVarRef.synthesizedAttributes[Init.silver_extension_strategyattr_liftedStrategies__ON__silver_extension_strategyattr_StrategyExpr] = new CAliftedStrategies(Init.silver_extension_strategyattr_liftedStrategies__ON__silver_extension_strategyattr_StrategyExpr);
    ((common.CollectionAttribute)PrecVarRef.synthesizedAttributes[Init.silver_extension_strategyattr_liftedStrategies__ON__silver_extension_strategyattr_StrategyExpr]).setBase(new common.Lazy() { public final Object eval(final common.DecoratedNode context) {
        final common.OriginContext originCtx = context.originCtx;
        // A bare name reference lifts no strategies, so the base value is the empty list.
        return common.ConsCell.nil;
      }
    });
    synthesizedAttributes[Init.silver_extension_strategyattr_attrRefName__ON__silver_extension_strategyattr_StrategyExpr] = new common.Lazy() { public final Object eval(final common.DecoratedNode context) {
        final common.OriginContext originCtx = context.originCtx;
        // Looks up the name child's base name in the inherited recVarNameEnv by string equality
        // and returns the Maybe result as is, so an unbound name yields an empty Maybe here rather
        // than an error.
        return core.PlookupBy.invoke(new common.OriginContext(context.undecorate(), null), core.PstringEq.factory, 
          context.childAsIsSynthesizedLazy(i_id, silver.definition.core.Init.silver_definition_core_name__ON__silver_definition_core_QName), 
          context.contextInheritedLazy(Init.silver_extension_strategyattr_recVarNameEnv__ON__silver_extension_strategyattr_StrategyExpr));
      }
    };
    synthesizedAttributes[Init.silver_extension_strategyattr_isTotal__ON__silver_extension_strategyattr_StrategyExpr] = new common.Lazy() { public final Object eval(final common.DecoratedNode context) {
        final common.OriginContext originCtx = context.originCtx;
        // Runs the same lookup against recVarTotalEnv and unwraps it with fromJust, so it relies
        // on the name being bound there; for example, with name "s" mapped to true, isTotal is
        // true.
        return (java.lang.Boolean)(core.PlookupBy.invoke(new common.OriginContext(context.undecorate(), null), core.PstringEq.factory, 
          context.childAsIsSynthesizedLazy(i_id, silver.definition.core.Init.silver_definition_core_name__ON__silver_definition_core_QName), 
          context.contextInheritedLazy(Init.silver_extension_strategyattr_recVarTotalEnv__ON__silver_extension_strategyattr_StrategyExpr)).decorate(context, (common.Lazy[])null)).synthesized(core.Init.core_fromJust__ON__core_Maybe);
      }
    };
    // freeRecVars follows the same create-once pattern as liftedStrategies, and this production
    // then adds its own piece to the collection instead of setting a base.
    if (PrecVarRef.synthesizedAttributes[Init.silver_extension_strategyattr_freeRecVars__ON__silver_extension_strategyattr_StrategyExpr] == null) PrecVarRef.synthesizedAttributes[Init.silver_extension_strategyattr_freeRecVars__ON__silver_extension_strategyattr_StrategyExpr] = new CAfreeRecVars(Init.silver_extension_strategyattr_freeRecVars__ON__silver_extension_strategyattr_StrategyExpr);
    ((common.CollectionAttribute)PrecVarRef.synthesizedAttributes[Init.silver_extension_strategyattr_freeRecVars__ON__silver_extension_strategyattr_StrategyExpr]).addPiece(new common.Lazy() { public final Object eval(final common.DecoratedNode context) {
        final common.OriginContext originCtx = context.originCtx;
        // The piece is a one-element list holding the referenced name, so a reference to "s"
        // contributes ["s"] to the collected free variables.
        return core.Pcons.invoke(new common.OriginContext(context.undecorate(), null), 
          context.childAsIsSynthesizedLazy(i_id, silver.definition.core.Init.silver_definition_core_name__ON__silver_definition_core_QName), 
          common.ConsCell.nil);
      }
    });
    // If the attribute is total, wrap the total translation; otherwise access the attribute directly on the output
    synthesizedAttributes[Init.silver_extension_strategyattr_partialTranslation__ON__silver_extension_strategyattr_StrategyExpr] = new common.Lazy() { public final Object eval(final common.DecoratedNode context) {
        final common.OriginContext originCtx = context.originCtx;
        // The name argument to attrIsTotal is a thunk, so fromJust on attrRefName runs only if
        // attrIsTotal demands it; totalTranslation tests the same condition, so each translation
        // reads the other only in the branch where the other builds the access directly, which
        // avoids a cycle.
        return (silver.definition.core.NExpr)(((java.lang.Boolean)(silver.extension.strategyattr.PattrIsTotal.invoke(new common.OriginContext(context.undecorate(), null), 
          context.contextInheritedLazy(Init.silver_definition_env_env__ON__silver_extension_strategyattr_StrategyExpr), 
          new common.Thunk<common.StringCatter>(new common.Thunk.Evaluable<common.StringCatter>() { public final common.StringCatter eval() {
                    return (common.StringCatter)(((core.NMaybe)(context.synthesized(Init.silver_extension_strategyattr_attrRefName__ON__silver_extension_strategyattr_StrategyExpr))).decorate(context, (common.Lazy[])null).synthesized(core.Init.core_fromJust__ON__core_Maybe));
                  }
                }))).booleanValue() ? silver.extension.strategyattr.PasPartial.invoke(new common.OriginContext(context.undecorate(), null), 
          context.contextSynthesizedLazy(Init.silver_extension_strategyattr_totalTranslation__ON__silver_extension_strategyattr_StrategyExpr)) : (silver.definition.core.NExpr)(new silver.definition.core.Paccess(
          new common.Thunk<silver.definition.core.PbaseExpr>(new common.Thunk.Evaluable<silver.definition.core.PbaseExpr>() { public final silver.definition.core.PbaseExpr eval() {
                    return new silver.definition.core.PbaseExpr(
                      new common.Thunk<silver.definition.core.NQName>(new common.Thunk.Evaluable<silver.definition.core.NQName>() { public final silver.definition.core.NQName eval() {
                                return new silver.definition.core.PqNameId(
                                  new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() { public final Object eval() {
                                            return silver.metatranslation.PmakeName.invoke(new common.OriginContext(context.undecorate(), null), 
                                              new common.Thunk<common.StringCatter>(new common.Thunk.Evaluable<common.StringCatter>() { public final common.StringCatter eval() {
                                                        // The output name is read along frame, then its
                                                        // signature, then the signature's output element,
                                                        // then that element's name; each step decorates the
                                                        // previous value with this node as context before
                                                        // reading the next attribute.
                                                        return (common.StringCatter)(((silver.definition.env.NNamedSignatureElement)(((silver.definition.env.NNamedSignature)(((silver.definition.core.NBlockContext)(context.inherited(Init.silver_definition_core_frame__ON__silver_extension_strategyattr_StrategyExpr))).decorate(context, (common.Lazy[])null).synthesized(silver.definition.core.Init.silver_definition_core_signature__ON__silver_definition_core_BlockContext))).decorate(context, (common.Lazy[])null).synthesized(silver.definition.env.Init.silver_definition_env_outputElement__ON__silver_definition_env_NamedSignature))).decorate(context, (common.Lazy[])null).synthesized(silver.definition.env.Init.silver_definition_env_elementName__ON__silver_definition_env_NamedSignatureElement));
                                                      }
                                                    }), 
                                              new common.Thunk<core.NLocation>(new common.Thunk.Evaluable<core.NLocation>() { public final core.NLocation eval() {
                                                        // These location literals are constants, so every
                                                        // syntax node built here carries the same position
                                                        // whichever reference produced it.
                                                        return new core.Ploc(
                                                          new common.StringCatter("StrategyExpr.sv"), 
                                                          865, 
                                                          23, 
                                                          865, 
                                                          75, 
                                                          34292, 
                                                          34344);
                                                      }
                                                    }));
                                          }
                                        }), 
                                  new common.Thunk<core.NLocation>(new common.Thunk.Evaluable<core.NLocation>() { public final core.NLocation eval() {
                                            return new core.Ploc(
                                              new common.StringCatter("StrategyExpr.sv"), 
                                              865, 
                                              23, 
                                              865, 
                                              75, 
                                              34292, 
                                              34344);
                                          }
                                        }));
                              }
                            }), 
                      new common.Thunk<core.NLocation>(new common.Thunk.Evaluable<core.NLocation>() { public final core.NLocation eval() {
                                return new core.Ploc(
                                  new common.StringCatter("StrategyExpr.sv"), 
                                  865, 
                                  23, 
                                  865, 
                                  75, 
                                  34292, 
                                  34344);
                              }
                            }));
                  }
                }), 
          new common.Thunk<silver.definition.core.TDot_t>(new common.Thunk.Evaluable<silver.definition.core.TDot_t>() { public final silver.definition.core.TDot_t eval() {
                    // The dot token is constructed directly with its own constant location rather
                    // than through a thunked maker like the names.
                    return new silver.definition.core.TDot_t(
                      new common.StringCatter("."), 
                      new core.Ploc(
                              new common.StringCatter("StrategyExpr.sv"), 
                              865, 
                              75, 
                              865, 
                              76, 
                              34344, 
                              34345));
                  }
                }), 
          new common.Thunk<silver.definition.core.NQNameAttrOccur>(new common.Thunk.Evaluable<silver.definition.core.NQNameAttrOccur>() { public final silver.definition.core.NQNameAttrOccur eval() {
                    return new silver.definition.core.PqNameAttrOccur(
                      new common.Thunk<silver.definition.core.NQName>(new common.Thunk.Evaluable<silver.definition.core.NQName>() { public final silver.definition.core.NQName eval() {
                                // The attribute name comes from attrRefName via fromJust inside a
                                // thunk, so it is unwrapped only when the attribute part of the
                                // access expression is demanded.
                                return silver.metatranslation.PmakeQName.invoke(new common.OriginContext(context.undecorate(), null), 
                                  new common.Thunk<common.StringCatter>(new common.Thunk.Evaluable<common.StringCatter>() { public final common.StringCatter eval() {
                                            return (common.StringCatter)(((core.NMaybe)(context.synthesized(Init.silver_extension_strategyattr_attrRefName__ON__silver_extension_strategyattr_StrategyExpr))).decorate(context, (common.Lazy[])null).synthesized(core.Init.core_fromJust__ON__core_Maybe));
                                          }
                                        }), 
                                  new common.Thunk<core.NLocation>(new common.Thunk.Evaluable<core.NLocation>() { public final core.NLocation eval() {
                                            return new core.Ploc(
                                              new common.StringCatter("StrategyExpr.sv"), 
                                              865, 
                                              76, 
                                              865, 
                                              108, 
                                              34345, 
                                              34377);
                                          }
                                        }));
                              }
                            }), 
                      new common.Thunk<core.NLocation>(new common.Thunk.Evaluable<core.NLocation>() { public final core.NLocation eval() {
                                return new core.Ploc(
                                  new common.StringCatter("StrategyExpr.sv"), 
                                  865, 
                                  76, 
                                  865, 
                                  108, 
                                  34345, 
                                  34377);
                              }
                            }));
                  }
                }), 
          new common.Thunk<core.NLocation>(new common.Thunk.Evaluable<core.NLocation>() { public final core.NLocation eval() {
                    return new core.Ploc(
                      new common.StringCatter("StrategyExpr.sv"), 
                      865, 
                      23, 
                      865, 
                      108, 
                      34292, 
                      34377);
                  }
                })))));
      }
    };
    // If the attribute is total, access it directly on the output; otherwise wrap the partial translation
    synthesizedAttributes[Init.silver_extension_strategyattr_totalTranslation__ON__silver_extension_strategyattr_StrategyExpr] = new common.Lazy() { public final Object eval(final common.DecoratedNode context) {
        final common.OriginContext originCtx = context.originCtx;
        // Same totality test as partialTranslation; with "s_1" total and output "t",
        // totalTranslation is the direct access t.s_1 and partialTranslation is asPartial applied
        // to it, so in each case one translation is direct and the other wraps it.
        return (((java.lang.Boolean)(silver.extension.strategyattr.PattrIsTotal.invoke(new common.OriginContext(context.undecorate(), null), 
          context.contextInheritedLazy(Init.silver_definition_env_env__ON__silver_extension_strategyattr_StrategyExpr), 
          new common.Thunk<common.StringCatter>(new common.Thunk.Evaluable<common.StringCatter>() { public final common.StringCatter eval() {
                    return (common.StringCatter)(((core.NMaybe)(context.synthesized(Init.silver_extension_strategyattr_attrRefName__ON__silver_extension_strategyattr_StrategyExpr))).decorate(context, (common.Lazy[])null).synthesized(core.Init.core_fromJust__ON__core_Maybe));
                  }
                }))).booleanValue()) ? (silver.definition.core.NExpr)(new silver.definition.core.Paccess(
          new common.Thunk<silver.definition.core.PbaseExpr>(new common.Thunk.Evaluable<silver.definition.core.PbaseExpr>() { public final silver.definition.core.PbaseExpr eval() {
                    return new silver.definition.core.PbaseExpr(
                      new common.Thunk<silver.definition.core.NQName>(new common.Thunk.Evaluable<silver.definition.core.NQName>() { public final silver.definition.core.NQName eval() {
                                return new silver.definition.core.PqNameId(
                                  new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() { public final Object eval() {
                                            return silver.metatranslation.PmakeName.invoke(new common.OriginContext(context.undecorate(), null), 
                                              new common.Thunk<common.StringCatter>(new common.Thunk.Evaluable<common.StringCatter>() { public final common.StringCatter eval() {
                                                        // Same output-name chain as in partialTranslation:
                                                        // frame, signature, output element, element name.
                                                        return (common.StringCatter)(((silver.definition.env.NNamedSignatureElement)(((silver.definition.env.NNamedSignature)(((silver.definition.core.NBlockContext)(context.inherited(Init.silver_definition_core_frame__ON__silver_extension_strategyattr_StrategyExpr))).decorate(context, (common.Lazy[])null).synthesized(silver.definition.core.Init.silver_definition_core_signature__ON__silver_definition_core_BlockContext))).decorate(context, (common.Lazy[])null).synthesized(silver.definition.env.Init.silver_definition_env_outputElement__ON__silver_definition_env_NamedSignature))).decorate(context, (common.Lazy[])null).synthesized(silver.definition.env.Init.silver_definition_env_elementName__ON__silver_definition_env_NamedSignatureElement));
                                                      }
                                                    }), 
                                              new common.Thunk<core.NLocation>(new common.Thunk.Evaluable<core.NLocation>() { public final core.NLocation eval() {
                                                        return new core.Ploc(
                                                          new common.StringCatter("StrategyExpr.sv"), 
                                                          868, 
                                                          23, 
                                                          868, 
                                                          75, 
                                                          34483, 
                                                          34535);
                                                      }
                                                    }));
                                          }
                                        }), 
                                  new common.Thunk<core.NLocation>(new common.Thunk.Evaluable<core.NLocation>() { public final core.NLocation eval() {
                                            return new core.Ploc(
                                              new common.StringCatter("StrategyExpr.sv"), 
                                              868, 
                                              23, 
                                              868, 
                                              75, 
                                              34483, 
                                              34535);
                                          }
                                        }));
                              }
                            }), 
                      new common.Thunk<core.NLocation>(new common.Thunk.Evaluable<core.NLocation>() { public final core.NLocation eval() {
                                return new core.Ploc(
                                  new common.StringCatter("StrategyExpr.sv"), 
                                  868, 
                                  23, 
                                  868, 
                                  75, 
                                  34483, 
                                  34535);
                              }
                            }));
                  }
                }), 
          new common.Thunk<silver.definition.core.TDot_t>(new common.Thunk.Evaluable<silver.definition.core.TDot_t>() { public final silver.definition.core.TDot_t eval() {
                    return new silver.definition.core.TDot_t(
                      new common.StringCatter("."), 
                      new core.Ploc(
                              new common.StringCatter("StrategyExpr.sv"), 
                              868, 
                              75, 
                              868, 
                              76, 
                              34535, 
                              34536));
                  }
                }), 
          new common.Thunk<silver.definition.core.NQNameAttrOccur>(new common.Thunk.Evaluable<silver.definition.core.NQNameAttrOccur>() { public final silver.definition.core.NQNameAttrOccur eval() {
                    return new silver.definition.core.PqNameAttrOccur(
                      new common.Thunk<silver.definition.core.NQName>(new common.Thunk.Evaluable<silver.definition.core.NQName>() { public final silver.definition.core.NQName eval() {
                                return silver.metatranslation.PmakeQName.invoke(new common.OriginContext(context.undecorate(), null), 
                                  new common.Thunk<common.StringCatter>(new common.Thunk.Evaluable<common.StringCatter>() { public final common.StringCatter eval() {
                                            return (common.StringCatter)(((core.NMaybe)(context.synthesized(Init.silver_extension_strategyattr_attrRefName__ON__silver_extension_strategyattr_StrategyExpr))).decorate(context, (common.Lazy[])null).synthesized(core.Init.core_fromJust__ON__core_Maybe));
                                          }
                                        }), 
                                  new common.Thunk<core.NLocation>(new common.Thunk.Evaluable<core.NLocation>() { public final core.NLocation eval() {
                                            return new core.Ploc(
                                              new common.StringCatter("StrategyExpr.sv"), 
                                              868, 
                                              76, 
                                              868, 
                                              108, 
                                              34536, 
                                              34568);
                                          }
                                        }));
                              }
                            }), 
                      new common.Thunk<core.NLocation>(new common.Thunk.Evaluable<core.NLocation>() { public final core.NLocation eval() {
                                return new core.Ploc(
                                  new common.StringCatter("StrategyExpr.sv"), 
                                  868, 
                                  76, 
                                  868, 
                                  108, 
                                  34536, 
                                  34568);
                              }
                            }));
                  }
                }), 
          new common.Thunk<core.NLocation>(new common.Thunk.Evaluable<core.NLocation>() { public final core.NLocation eval() {
                    return new core.Ploc(
                      new common.StringCatter("StrategyExpr.sv"), 
                      868, 
                      23, 
                      868, 
                      108, 
                      34483, 
                      34568);
                  }
                }))) : (silver.definition.core.NExpr)(silver.extension.strategyattr.PasTotal.invoke(new common.OriginContext(context.undecorate(), null), 
          new common.Thunk<silver.definition.type.NType>(new common.Thunk.Evaluable<silver.definition.type.NType>() { public final silver.definition.type.NType eval() {
                    // For a non-total attribute, asTotal needs the output element's type, read
                    // along the same frame, signature and output-element chain but taking typerep
                    // instead of the name; with "s_1" not total and output "t", totalTranslation
                    // is asTotal of t's type applied to the partial access t.s_1.
                    return (silver.definition.type.NType)(((silver.definition.env.NNamedSignatureElement)(((silver.definition.env.NNamedSignature)(((silver.definition.core.NBlockContext)(context.inherited(Init.silver_definition_core_frame__ON__silver_extension_strategyattr_StrategyExpr))).decorate(context, (common.Lazy[])null).synthesized(silver.definition.core.Init.silver_definition_core_signature__ON__silver_definition_core_BlockContext))).decorate(context, (common.Lazy[])null).synthesized(silver.definition.env.Init.silver_definition_env_outputElement__ON__silver_definition_env_NamedSignature))).decorate(context, (common.Lazy[])null).synthesized(silver.definition.env.Init.silver_definition_type_typerep__ON__silver_definition_env_NamedSignatureElement));
                  }
                }), 
          context.contextSynthesizedLazy(Init.silver_extension_strategyattr_partialTranslation__ON__silver_extension_strategyattr_StrategyExpr))));
      }
    };
  }

  @SuppressWarnings("unchecked")
  public static PrecVarRef reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
    // Names and ASTs are paired by position; this check takes effect only when Java assertions are
    // enabled.
    assert annotationNames.length == annotationASTs.length;
    // These fixed indexes are valid only because the Arrays.equals check below requires exactly
    // this annotation order.
    final int locationIndex = 0;
    final int genNameIndex = 1;
    final common.TypeRep givenType = new common.BaseTypeRep("silver:extension:strategyattr:StrategyExpr");
    // Unification may bind type variables inside resultType; a result type that cannot be
    // StrategyExpr is rejected before any child is touched.
    if (!common.TypeRep.unify(resultType, givenType)) {
      throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:extension:strategyattr:recVarRef AST.");
    }
    // Exactly one child AST is accepted, matching getNumberOfChildren.
    if (childASTs.length != 1) {
      throw new common.exceptions.SilverError("Production silver:extension:strategyattr:recVarRef expected 1 child(ren), but got " + childASTs.length + ".");
    }
    final String[] expectedAnnotationNames = new String[] { "core:location", "silver:extension:strategyattr:genName" };
    // Arrays.equals compares both length and order, so extra, missing or reordered annotations all
    // fail here; for example, genName listed before location is rejected.
    if (!java.util.Arrays.equals(annotationNames, expectedAnnotationNames)) {
      throw new common.exceptions.SilverError("Production silver:extension:strategyattr:recVarRef expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
    }
              Object id = null;
        Object location = null;
        Object genName = null;
    try {
      // The child is reified at decorated QName type, matching childTypes; a failure is rewrapped
      // so the trace names child "id".
      id = common.Reflection.reify(rules, new common.DecoratedTypeRep(new common.BaseTypeRep("silver:definition:core:QName")), childASTs[0]);
    } catch(final common.exceptions.SilverException sx) {
      throw new common.exceptions.ChildReifyTraceException("silver:extension:strategyattr:recVarRef", "id", 1, 0, sx);
    }
    try {
      // Each annotation is reified at its declared type, and a failure is rewrapped with that
      // annotation's qualified name.
      location = common.Reflection.reify(rules, new common.BaseTypeRep("core:Location"), annotationASTs[locationIndex]);
    } catch(final common.exceptions.SilverException sx) {
      throw new common.exceptions.AnnotationReifyTraceException("silver:extension:strategyattr:recVarRef", "core:location", sx);
    }
    try {
      genName = common.Reflection.reify(rules, new common.BaseTypeRep("String"), annotationASTs[genNameIndex]);
    } catch(final common.exceptions.SilverException sx) {
      throw new common.exceptions.AnnotationReifyTraceException("silver:extension:strategyattr:recVarRef", "silver:extension:strategyattr:genName", sx);
    }

    // Reached only after all three values reify; they are passed in the constructor's order of
    // child, location, genName.
    return new PrecVarRef(id, location, genName);
  }

  /**
   * The factory holds no state, so this single shared instance serves every caller.
   */
  public static final common.NodeFactory<NStrategyExpr> factory = new Factory();

  public static final class Factory extends common.NodeFactory<NStrategyExpr> {
    public Factory() {}

    public final NStrategyExpr invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
      // Positional contract: children[0] is the name, annotations[0] the location and
      // annotations[1] the genName, the same order getType lists them; arrays that are too short
      // throw ArrayIndexOutOfBoundsException.
      return new PrecVarRef(children[0], annotations[0], annotations[1]);
    }

    public final common.FunctionTypeRep getType() {
      // Describes construction as a function from one decorated QName child plus location and
      // genName annotations to StrategyExpr; a new type object is built on each call.
      return new common.FunctionTypeRep(
        new common.BaseTypeRep("silver:extension:strategyattr:StrategyExpr"), 
        new common.TypeRep[] { new common.DecoratedTypeRep(new common.BaseTypeRep("silver:definition:core:QName"))}, 
        new String[] { "core:location","silver:extension:strategyattr:genName" },
        new common.TypeRep[] {new common.BaseTypeRep("core:Location"), new common.BaseTypeRep("String")}
      );
    }

    public final String toString() {
      // Matches getName, so the factory and the nodes it builds report the same production name.
      return "silver:extension:strategyattr:recVarRef";
    }
  }
}
