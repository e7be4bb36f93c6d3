/*
 * Represents the errorRef alternative of a strategy expression: a node with an error-message list
 * child and a decorated qualified-name child. Both children are kept as given and forced only on
 * first access through the getters. Attribute equations are not per instance:
 * initProductionAttributeDefinitions stores them in static arrays indexed by Init constants, and
 * every instance reads them through getSynthesized, getLocal and the inherited-attribute getters.
 * Instances come from the constructor, from rtConstruct, from reify (rebuilding from a reflected
 * AST after checking its type, child count and annotation names) or from the shared Factory.
 */
package silver.extension.strategyattr;

/**
 * A leaf-like production with no forward: its attributes are answered by its own equations, which
 * report the stored messages as errors and translate to a call of core:nothing.
 */
public final class PerrorRef extends silver.extension.strategyattr.NStrategyExpr {
  /**
   * Child positions used by getChild, getChildLazy and the equations' childAsIs calls; they must
   * agree with the order of childTypes and of the constructor arguments.
   */
  public static final int i_msg = 0;
  public static final int i_id = 1;
  /**
   * Runtime class expected per child, in index order: the message list first, then the already
   * decorated name.
   */
  public static final Class<?> [] childTypes = { core.NList.class,common.DecoratedNode.class }; 
  /**
   * Number of local attributes; it sizes occurs_local, localAttributes and
   * localInheritedAttributes, so all three share one index range.
   */
  public static final int num_local_attrs = Init.count_local__ON__silver_extension_strategyattr_errorRef;
  public static final String [] occurs_local = new String [num_local_attrs];
  /**
   * These tables are static, so all instances share them; their sizes come from the supertype's
   * num_inh_attrs and num_syn_attrs counts.
   */
  public static final common.Lazy[] forwardInheritedAttributes = new common.Lazy [num_inh_attrs];
  public static final common.Lazy[] synthesizedAttributes = new common.Lazy[num_syn_attrs];
  /**
   * One row per child; the rows stay null here, so getChildInheritedAttributes returns null for a
   * child unless another class fills that row.
   */
  public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[2][];
  public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
  public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
  /**
   * Declared as Object so a child can still be an unevaluated value until its getter demands it.
   */
  private Object child_msg;
  private Object child_id;
  /**
   * Annotations go to the supertype; the children are stored without being evaluated.
   */
  public PerrorRef(final Object c_msg, final Object c_id, final Object a_core_location, final Object a_strategyattr_genName) 
  {
    super(a_core_location, a_strategyattr_genName);
    this.child_msg = c_msg;
    this.child_id = c_id;
  }
  @SuppressWarnings("unchecked")
  public static silver.extension.strategyattr.PerrorRef rtConstruct(final core.NOriginInfo origin, final Object c_msg, final Object c_id, final Object a_core_location, final Object a_strategyattr_genName) 
  {
    return new PerrorRef(c_msg, c_id, a_core_location, a_strategyattr_genName);
  }
  public final common.ConsCell getChild_msg() {
    // Demand writes its result back into the field, so only the first call evaluates and later
    // calls return the stored list; a value of another class fails the cast.
    return (common.ConsCell)(child_msg = common.Util.demand(child_msg));
  }
  public final common.DecoratedNode getChild_id() {
    return (common.DecoratedNode)(child_id = common.Util.demand(child_id));
  }
  /**
   * Forces the requested child; any index other than 0 or 1 yields null.
   */
  public Object getChild(final int index) {
    switch(index) {
      case i_msg: return getChild_msg();
      case i_id: return getChild_id();
      default: return null;
    }
  }
  /**
   * Returns the stored child as is, without forcing it, so it may still be unevaluated.
   */
  public Object getChildLazy(final int index) {
    switch(index) {
      case i_msg: return this.child_msg;
      case i_id: return this.child_id;
      default: return null;
    }
  }
  public final int getNumberOfChildren() { return 2; }
  /**
   * Returns whatever equation initProductionAttributeDefinitions placed at this index, or null if
   * it placed none.
   */
  public common.Lazy getSynthesized(final int index) { return synthesizedAttributes[index]; }
  public common.Lazy[] getLocalInheritedAttributes(final int key) { return PerrorRef.localInheritedAttributes[key]; }
  public common.Lazy[] getChildInheritedAttributes(final int key) { return PerrorRef.childInheritedAttributes[key]; }
  @Override
  public boolean hasForward() { return false; }
  public common.Node evalForward(final common.DecoratedNode context) { throw new common.exceptions.SilverInternalError("Production silver:extension:strategyattr:errorRef erroneously claimed to forward"); }
  public common.Lazy getForwardInheritedAttributes(final int index) { return forwardInheritedAttributes[index]; }
  public common.Lazy getLocal(final int key) { return localAttributes[key]; }
  public final int getNumberOfLocalAttrs() { return num_local_attrs; }
  public final String getNameOfLocalAttr(final int index) { return occurs_local[index]; }
  public String getName() { return "silver:extension:strategyattr:errorRef"; }
  /**
   * Forces both children and unifies each one's runtime type with its declared type; a failed
   * unification, or an error raised while unifying, is rethrown as a TraceException naming the
   * child.
   */
  public final common.TypeRep getType() {
    try {
      {
        if(!common.TypeRep.unify(new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.BaseTypeRep("silver:langutil:Message")), common.Reflection.getType(this.getChild_msg())))throw new common.exceptions.SilverInternalError("Unification failed.");
      }
    } catch(common.exceptions.SilverException e) {
      throw new common.exceptions.TraceException("While constructing type of child 'msg' of production 'silver:extension:strategyattr:errorRef'", e);
    }
    try {
      {
        if(!common.TypeRep.unify(new common.DecoratedTypeRep(new common.BaseTypeRep("silver:definition:core:QName")), common.Reflection.getType(this.getChild_id())))throw new common.exceptions.SilverInternalError("Unification failed.");
      }
    } catch(common.exceptions.SilverException e) {
      throw new common.exceptions.TraceException("While constructing type of child 'id' of production 'silver:extension:strategyattr:errorRef'", e);
    }
    // Reached only when both children unify; the production's own type is then always
    // StrategyExpr.
    return new common.BaseTypeRep("silver:extension:strategyattr:StrategyExpr");
  }
  /**
   * Fills the shared synthesized table once for the whole production, so it must run before
   * attributes are read from any instance.
   */
  static void initProductionAttributeDefinitions() {
    // The unparse of this node is exactly the unparse of the id child, with nothing added for the
    // error.
    synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_extension_strategyattr_StrategyExpr] = new common.Lazy() {
      public final Object eval(final common.DecoratedNode context) {
        common.OriginContext originCtx = context.originCtx;
        return (common.StringCatter)((common.DecoratedNode)context.childAsIs(i_id)).synthesized(silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_QName);
      }
    };
    // The collection object is created only when the slot is empty, so one already placed there is
    // reused and keeps its settings.
    if(PerrorRef.synthesizedAttributes[Init.silver_extension_strategyattr_liftedStrategies__ON__silver_extension_strategyattr_StrategyExpr] == null) {
      synthesizedAttributes[Init.silver_extension_strategyattr_liftedStrategies__ON__silver_extension_strategyattr_StrategyExpr] = new silver.extension.strategyattr.CAliftedStrategies(Init.silver_extension_strategyattr_liftedStrategies__ON__silver_extension_strategyattr_StrategyExpr);
    }
    ((common.CollectionAttribute)(PerrorRef.synthesizedAttributes[Init.silver_extension_strategyattr_liftedStrategies__ON__silver_extension_strategyattr_StrategyExpr])).setBase(new common.Lazy() {
      public final Object eval(final common.DecoratedNode context) {
        common.OriginContext originCtx = context.originCtx;
        return common.ConsCell.nil;
      }
    });
    // The reference name is just(name of id), with the name taken lazily from the decorated child,
    // so it is not computed until the Maybe's content is used.
    synthesizedAttributes[Init.silver_extension_strategyattr_attrRefName__ON__silver_extension_strategyattr_StrategyExpr] = new common.Lazy() {
      public final Object eval(final common.DecoratedNode context) {
        common.OriginContext originCtx = context.originCtx;
        return new core.Pjust(context.childAsIsSynthesizedLazy(i_id, silver.definition.core.Init.silver_definition_core_name__ON__silver_definition_core_QName));
      }
    };
    // As with liftedStrategies, the errors collection is created here only if no other code has
    // already filled the slot.
    if(synthesizedAttributes[Init.silver_langutil_errors__ON__silver_extension_strategyattr_StrategyExpr] == null) {
      synthesizedAttributes[Init.silver_langutil_errors__ON__silver_extension_strategyattr_StrategyExpr] = new silver.langutil.CAerrors(Init.silver_langutil_errors__ON__silver_extension_strategyattr_StrategyExpr);
    }
    ((common.CollectionAttribute)(PerrorRef.synthesizedAttributes[Init.silver_langutil_errors__ON__silver_extension_strategyattr_StrategyExpr])).addPiece(new common.Lazy() {
      public final Object eval(final common.DecoratedNode context) {
        common.OriginContext originCtx = context.originCtx;
        return (common.ConsCell)context.childAsIs(i_msg);
      }
    });
    // The translation is the expression tree for core:nothing(), an empty-argument application of
    // a qualified name; each part is wrapped in a Thunk, so subtrees are built only when demanded.
    synthesizedAttributes[Init.silver_extension_strategyattr_partialTranslation__ON__silver_extension_strategyattr_StrategyExpr] = new common.Lazy() {
      public final Object eval(final common.DecoratedNode context) {
        common.OriginContext originCtx = context.originCtx;
        return new silver.definition.core.PapplicationEmpty(new common.Thunk(new common.Thunk.Evaluable() {
          public final Object eval() {
            return new silver.definition.core.PbaseExpr(new common.Thunk(new common.Thunk.Evaluable() {
              public final Object eval() {
                // The qualified name is built as the head identifier core, a colon token and a
                // further qualified name holding nothing.
                return new silver.definition.core.PqNameCons(new common.Thunk(new common.Thunk.Evaluable() {
                  public final Object eval() {
                    return new silver.definition.core.PnameIdLower(new common.Thunk(new common.Thunk.Evaluable() {
                      public final Object eval() {
                        return new silver.definition.core.TIdLower_t(new common.StringCatter("core"), new core.Ploc(new common.StringCatter("StrategyExpr.sv"), 850, 41, 850, 45, 33815, 33819));
                      }
                    }), new common.Thunk(new common.Thunk.Evaluable() {
                      public final Object eval() {
                        return new core.Ploc(new common.StringCatter("StrategyExpr.sv"), 850, 41, 850, 45, 33815, 33819);
                      }
                    }));
                  }
                }), new common.Thunk(new common.Thunk.Evaluable() {
                  public final Object eval() {
                    return new silver.definition.core.TColon_t(new common.StringCatter(":"), new core.Ploc(new common.StringCatter("StrategyExpr.sv"), 850, 45, 850, 46, 33819, 33820));
                  }
                }), new common.Thunk(new common.Thunk.Evaluable() {
                  public final Object eval() {
                    return new silver.definition.core.PqNameId(new common.Thunk(new common.Thunk.Evaluable() {
                      public final Object eval() {
                        return new silver.definition.core.PnameIdLower(new common.Thunk(new common.Thunk.Evaluable() {
                          public final Object eval() {
                            return new silver.definition.core.TIdLower_t(new common.StringCatter("nothing"), new core.Ploc(new common.StringCatter("StrategyExpr.sv"), 850, 46, 850, 53, 33820, 33827));
                          }
                        }), new common.Thunk(new common.Thunk.Evaluable() {
                          public final Object eval() {
                            return new core.Ploc(new common.StringCatter("StrategyExpr.sv"), 850, 46, 850, 53, 33820, 33827);
                          }
                        }));
                      }
                    }), new common.Thunk(new common.Thunk.Evaluable() {
                      public final Object eval() {
                        return new core.Ploc(new common.StringCatter("StrategyExpr.sv"), 850, 46, 850, 53, 33820, 33827);
                      }
                    }));
                  }
                }), new common.Thunk(new common.Thunk.Evaluable() {
                  public final Object eval() {
                    return new core.Ploc(new common.StringCatter("StrategyExpr.sv"), 850, 41, 850, 53, 33815, 33827);
                  }
                }));
              }
            }), new common.Thunk(new common.Thunk.Evaluable() {
              public final Object eval() {
                return new core.Ploc(new common.StringCatter("StrategyExpr.sv"), 850, 41, 850, 53, 33815, 33827);
              }
            }));
          }
        }), new common.Thunk(new common.Thunk.Evaluable() {
          // The parenthesis tokens make the application empty; no argument list node is built.
          public final Object eval() {
            return new silver.definition.core.TLParen_t(new common.StringCatter("("), new core.Ploc(new common.StringCatter("StrategyExpr.sv"), 850, 53, 850, 54, 33827, 33828));
          }
        }), new common.Thunk(new common.Thunk.Evaluable() {
          public final Object eval() {
            return new silver.definition.core.TRParen_t(new common.StringCatter(")"), new core.Ploc(new common.StringCatter("StrategyExpr.sv"), 850, 54, 850, 55, 33828, 33829));
          }
        }), new common.Thunk(new common.Thunk.Evaluable() {
          public final Object eval() {
            return new core.Ploc(new common.StringCatter("StrategyExpr.sv"), 850, 41, 850, 55, 33815, 33829);
          }
        }));
      }
    };
  }
  
  /**
   * Rebuilds a node from reflected ASTs; the result type, child count and annotation names are all
   * checked before any child is reified.
   */
  public static silver.extension.strategyattr.PerrorRef reify(core.reflect.NAST origAST, common.ConsCell rules, common.TypeRep resultType, core.reflect.NAST [] childASTs, String [] annotationNames, core.reflect.NAST [] annotationASTs) {
    // This check applies only when Java assertions are enabled; otherwise a length mismatch shows
    // up later as an index error or a name mismatch.
    assert(annotationNames.length == annotationASTs.length);
    int locationIndex = 0, genNameIndex = 1;
    {
  
      common.TypeRep givenType = new common.BaseTypeRep("silver:extension:strategyattr:StrategyExpr");
      // Fails if the caller asked for a type that does not unify with StrategyExpr.
      if (!common.TypeRep.unify(resultType, givenType))
        throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:extension:strategyattr:errorRef AST.");
    }
  
    {
      // Exactly two child ASTs are required, matching msg and id.
      if(childASTs.length != 2)
        throw new common.exceptions.SilverError("Production silver:extension:strategyattr:errorRef expected 2 child(ren), but got " + childASTs.length + ".");
    }
  
  
    {
      // Arrays.equals compares in order, so the same two names given as genName then location are
      // rejected; this order check is what allows the fixed annotationASTs indexes below.
      final String [] expectedAnnotationNames = new String []{"core:location", "silver:extension:strategyattr:genName"};
      if(!java.util.Arrays.equals(annotationNames, expectedAnnotationNames))
        throw new common.exceptions.SilverError("Production silver:extension:strategyattr:errorRef expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
    }
  
    Object msg, id, location, genName;
    try {
      // Child 0 is reified as a list of messages; a failure is wrapped with the production name,
      // the child name, the child count 2 and index 0.
      msg = common.Reflection.reify(rules, new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.BaseTypeRep("silver:langutil:Message")), childASTs[0]);
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.ChildReifyTraceException("silver:extension:strategyattr:errorRef", "msg", 2, 0, e);
    }
    try {
      // Child 1 is reified as a decorated QName, matching what getChild_id later casts to
      // DecoratedNode.
      id = common.Reflection.reify(rules, new common.DecoratedTypeRep(new common.BaseTypeRep("silver:definition:core:QName")), childASTs[1]);
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.ChildReifyTraceException("silver:extension:strategyattr:errorRef", "id", 2, 1, e);
    }
  
    try {
      // Index 0 is location, guaranteed by the name check above.
      location = common.Reflection.reify(rules, new common.BaseTypeRep("core:Location"), annotationASTs[0]);
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.AnnotationReifyTraceException("silver:extension:strategyattr:errorRef", "core:location", e);
    }
  
    try {
      // Index 1 is genName, reified as a String.
      genName = common.Reflection.reify(rules, new common.BaseTypeRep("String"), annotationASTs[1]);
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.AnnotationReifyTraceException("silver:extension:strategyattr:errorRef", "silver:extension:strategyattr:genName", e);
    }
  
    // The reified values are passed on unchanged; the constructor does no further checking.
    return new PerrorRef(msg, id, location, genName);
  }
  
  /**
   * One shared factory instance serves every caller.
   */
  public final static common.NodeFactory<silver.extension.strategyattr.NStrategyExpr> factory = new Factory();
  
  public final static class Factory extends common.NodeFactory<silver.extension.strategyattr.NStrategyExpr> {
    public Factory() {}
    @Override
    public final silver.extension.strategyattr.NStrategyExpr invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
      // Arrays are read by position with no length check: children[0] is msg, children[1] is id,
      // annotations[0] is location and annotations[1] is genName.
      return new PerrorRef(children[0], children[1], annotations[0], annotations[1]);
    }
    @Override
    public final common.FunctionTypeRep getType() {
      // Describes the production as a function from a message list and a decorated QName, with the
      // location and genName annotations, to StrategyExpr; the parameter order matches invoke.
      return new common.FunctionTypeRep(new common.BaseTypeRep("silver:extension:strategyattr:StrategyExpr"), new common.TypeRep[] {new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.BaseTypeRep("silver:langutil:Message")), new common.DecoratedTypeRep(new common.BaseTypeRep("silver:definition:core:QName"))}, new String[] {"core:location", "silver:extension:strategyattr:genName"}, new common.TypeRep[] {new common.BaseTypeRep("core:Location"), new common.BaseTypeRep("String")});
    }
    @Override
    public final String toString() { return "silver:extension:strategyattr:errorRef"; }
  };
}
