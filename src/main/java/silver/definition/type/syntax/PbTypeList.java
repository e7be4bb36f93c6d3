/*
 * Implements the bracketed type-parameter list form: a less-than token, a TypeExprs list and a
 * greater-than token, with a location annotation. Nodes are built by the constructor, rtConstruct,
 * Factory.invoke or reify from an AST, and children stay lazy until a getter demands them.
 * Attribute equations live in static tables that initProductionAttributeDefinitions fills once and
 * that every instance shares. Most synthesized attributes pass through the tl child's value. This
 * production adds angle brackets to the unparse, reports repeated or missing type variables as
 * errors, and binds the list's type variables in a new scope over the inherited initial
 * environment.
 */
package silver.definition.type.syntax;

import common.DecoratedNode;

import core.NOriginInfo;

public final class PbTypeList extends NBracketedTypeExprs {
  /**
   * Child slot indexes used by getChild, getChildLazy, childInheritedAttributes and the Factory; 0
   * is the opening token, 1 the list and 2 the closing token.
   */
  public static final int i__G_2 = 0;
  public static final int i_tl = 1;
  public static final int i__G_0 = 2;
  /**
   * Java classes of the three children, in the same order as the index constants.
   */
  public static final Class<?>[] childTypes = {silver.definition.core.TLT_t.class, silver.definition.type.syntax.NTypeExprs.class, silver.definition.core.TGT_t.class};
  public static final int num_local_attrs = Init.count_local__ON__silver_definition_type_syntax_bTypeList;
  public static final String[] occurs_local = new String[num_local_attrs];
  /**
   * These tables are static, so every PbTypeList node reads the same equations; a slot stays null
   * until initProductionAttributeDefinitions or other initialization code assigns it.
   */
  public static final common.Lazy[] forwardInheritedAttributes = new common.Lazy[NBracketedTypeExprs.num_inh_attrs];
  public static final common.Lazy[] synthesizedAttributes = new common.Lazy[NBracketedTypeExprs.num_syn_attrs];
  /**
   * One row per child; only the row for tl is allocated in the static block below, so the rows for
   * both token children stay null.
   */
  public static final common.Lazy[][] childInheritedAttributes =
        new common.Lazy[3][];
  public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
  public static final common.Lazy[][] localInheritedAttributes =
        new common.Lazy[num_local_attrs][];

  static {
    // The row is sized by the inherited-attribute count of TypeExprs, because tl is the only child
    // that receives inherited attributes here.
    childInheritedAttributes[i_tl] = new common.Lazy[silver.definition.type.syntax.NTypeExprs.num_inh_attrs];
  }

  /**
   * Each child field starts as whatever the caller passed, possibly an unevaluated value, and is
   * replaced by its demanded value the first time its getter runs.
   */
  private Object child_open;
  private Object child_tl;
  private Object child_close;

  /**
   * coreLocation goes to the superclass, which holds the location annotation read later through
   * getAnno_core_location.
   */
  public PbTypeList(final Object c_open, final Object c_tl, final Object c_close, final Object coreLocation) {
    super(coreLocation);
    child_open = c_open;
    child_tl = c_tl;
    child_close = c_close;
  }

  /**
   * The origin argument is not stored, so the result is the same as calling the constructor
   * directly.
   */
  public static PbTypeList rtConstruct(final NOriginInfo origin, final Object c_open, final Object c_tl, final Object c_close, final Object coreLocation) {
    return new PbTypeList(c_open, c_tl, c_close, coreLocation);
  }

  public final silver.definition.core.TLT_t getChild__G_2() {
    
    // Assigning the demanded result back to the field means later calls cast the stored value and
    // do no further evaluation.
    return (silver.definition.core.TLT_t)(child_open = common.Util.demand(child_open));
  }

  public final silver.definition.type.syntax.NTypeExprs getChild_tl() {
    
    return (silver.definition.type.syntax.NTypeExprs)(child_tl = common.Util.demand(child_tl));
  }

  public final silver.definition.core.TGT_t getChild__G_0() {
    
    return (silver.definition.core.TGT_t)(child_close = common.Util.demand(child_close));
  }

  /**
   * Demands the child before returning it; an index other than 0, 1 or 2 gives null rather than an
   * exception.
   */
  @Override
  public Object getChild(final int index) {
    switch (index) {
    case i__G_2: return getChild__G_2();
    case i_tl: return getChild_tl();
    case i__G_0: return getChild__G_0();
    default: return null;
    }
  }

  /**
   * Returns the stored field as it stands, without demanding it, so an unevaluated child stays
   * unevaluated.
   */
  @Override
  public Object getChildLazy(final int index) {
    switch (index) {
    case i__G_2: return child_open;
    case i_tl: return child_tl;
    case i__G_0: return child_close;
    default: return null;
    }
  }

  @Override
  public final int getNumberOfChildren() {
    return 3;
  }

  @Override
  public common.Lazy getSynthesized(final int index) {
    // A plain array lookup: an index outside the table throws ArrayIndexOutOfBoundsException, and
    // an attribute with no equation yields null.
    return synthesizedAttributes[index];
  }

  @Override
  public common.Lazy[] getLocalInheritedAttributes(final int key) {
    return localInheritedAttributes[key];
  }

  @Override
  public common.Lazy[] getChildInheritedAttributes(final int key) {
    return childInheritedAttributes[key];
  }

  @Override
  public boolean hasForward() {
    // This production never forwards, so evalForward below is reached only through a caller error
    // and always throws.
    return false;
  }

  @Override
  public common.Node evalForward(final DecoratedNode context) {
    throw new common.exceptions.SilverInternalError("Production " + "silver:definition:type:syntax:bTypeList" + " erroneously claimed to forward");
  }

  @Override
  public common.Lazy getForwardInheritedAttributes(final int index) {
    return forwardInheritedAttributes[index];
  }

  @Override
  public common.Lazy getLocal(final int key) {
    return localAttributes[key];
  }

  @Override
  public final int getNumberOfLocalAttrs() {
    return num_local_attrs;
  }

  @Override
  public final String getNameOfLocalAttr(final int index) {
    return occurs_local[index];
  }

  @Override
  public String getName() {
    return "silver:definition:type:syntax:bTypeList";
  }

  /**
   * Demands each child in order and unifies its runtime type with the declared child type. Any
   * SilverException, including the one thrown when unify returns false, is wrapped in a
   * TraceException that names the failing child. Only after all three checks pass does it report
   * BracketedTypeExprs as the node type.
   */
  @Override
  public final common.TypeRep getType() {
    try {
      if (!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:LT_t"), common.Reflection.getType(getChild__G_2())))
        throw new common.exceptions.SilverInternalError("Unification failed.");
    } catch(common.exceptions.SilverException e) {
      throw new common.exceptions.TraceException("While constructing type of child '_G_2' of production 'silver:definition:type:syntax:bTypeList'", e);
    }
    try {
      if (!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:type:syntax:TypeExprs"), common.Reflection.getType(getChild_tl())))
        throw new common.exceptions.SilverInternalError("Unification failed.");
    } catch(common.exceptions.SilverException e) {
      throw new common.exceptions.TraceException("While constructing type of child 'tl' of production 'silver:definition:type:syntax:bTypeList'", e);
    }
    try {
      if (!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:GT_t"), common.Reflection.getType(getChild__G_0())))
        throw new common.exceptions.SilverInternalError("Unification failed.");
    } catch(common.exceptions.SilverException e) {
      throw new common.exceptions.TraceException("While constructing type of child '_G_0' of production 'silver:definition:type:syntax:bTypeList'", e);
    }
    return new common.BaseTypeRep("silver:definition:type:syntax:BracketedTypeExprs");
  }

  /**
   * Fills the shared synthesized-attribute table. Each entry is a Lazy evaluated against a
   * decorated node, so it reads the node's children and inherited attributes through context
   * rather than through the instance fields.
   */
  static void initProductionAttributeDefinitions() {
    synthesizedAttributes[silver.definition.type.syntax.Init.silver_definition_type_syntax_lexicalTypeVariables__ON__silver_definition_type_syntax_BracketedTypeExprs] =
          new common.Lazy() {
            @Override
            public final Object eval(final common.DecoratedNode context) {
              // lexicalTypeVariables comes straight from the decorated tl child; the bracket
              // tokens add nothing to it.
              return context.childDecorated(i_tl).synthesized(silver.definition.type.syntax.Init.silver_definition_type_syntax_lexicalTypeVariables__ON__silver_definition_type_syntax_TypeExprs);
            }
          };
    // Builds the text by concatenating "<", the tl child's unparse and ">"; for example, a list
    // that unparses as "a b" gives "<a b>".
    synthesizedAttributes[silver.definition.type.syntax.Init.silver_langutil_unparse__ON__silver_definition_type_syntax_BracketedTypeExprs] =
          new common.Lazy() {
            @Override
            public final Object eval(final DecoratedNode context) {
              final common.OriginContext originCtx = context.originCtx;
              return
                  new common.StringCatter(
                       new common.StringCatter("<"),
                       new common.StringCatter(
                            ((common.StringCatter)context.childDecorated(i_tl).synthesized(silver.definition.type.syntax.Init.silver_langutil_unparse__ON__silver_definition_type_syntax_TypeExprs)),
                            new common.StringCatter(">")
                       
                       )
                  );
            }
          };
    // types, missingCount and freeVariables below all pass through the tl child's value of the
    // attribute with the same name, cast to the expected runtime type.
    synthesizedAttributes[silver.definition.type.syntax.Init.silver_definition_type_syntax_types__ON__silver_definition_type_syntax_BracketedTypeExprs] =
          new common.Lazy() {
            @Override
            public final Object eval(final DecoratedNode context) {
              final common.OriginContext originCtx = context.originCtx;
              return
                  ((common.ConsCell)context.childDecorated(i_tl).synthesized(silver.definition.type.syntax.Init.silver_definition_type_syntax_types__ON__silver_definition_type_syntax_TypeExprs));
            }
          };
    synthesizedAttributes[silver.definition.type.syntax.Init.silver_definition_type_syntax_missingCount__ON__silver_definition_type_syntax_BracketedTypeExprs] =
          new common.Lazy() {
            @Override
            public final Object eval(final DecoratedNode context) {
              final common.OriginContext originCtx = context.originCtx;
              return
                  ((java.lang.Integer)context.childDecorated(i_tl).synthesized(silver.definition.type.syntax.Init.silver_definition_type_syntax_missingCount__ON__silver_definition_type_syntax_TypeExprs));
            }
          };
    synthesizedAttributes[silver.definition.type.syntax.Init.silver_definition_type_freeVariables__ON__silver_definition_type_syntax_BracketedTypeExprs] =
          new common.Lazy() {
            @Override
            public final Object eval(final DecoratedNode context) {
              final common.OriginContext originCtx = context.originCtx;
              return
                  ((common.ConsCell)context.childDecorated(i_tl).synthesized(silver.definition.type.syntax.Init.silver_definition_type_freeVariables__ON__silver_definition_type_syntax_TypeExprs));
            }
          };
    // errorsTyVars is a collection attribute. The collector is created only if no other code has
    // created it yet, so pieces added from elsewhere are kept and this piece is appended to them.
    if (synthesizedAttributes[silver.definition.type.syntax.Init.silver_definition_type_syntax_errorsTyVars__ON__silver_definition_type_syntax_BracketedTypeExprs] == null)
      synthesizedAttributes[silver.definition.type.syntax.Init.silver_definition_type_syntax_errorsTyVars__ON__silver_definition_type_syntax_BracketedTypeExprs] = new CAerrorsTyVars(silver.definition.type.syntax.Init.silver_definition_type_syntax_errorsTyVars__ON__silver_definition_type_syntax_BracketedTypeExprs);
    ((common.CollectionAttribute)synthesizedAttributes[silver.definition.type.syntax.Init.silver_definition_type_syntax_errorsTyVars__ON__silver_definition_type_syntax_BracketedTypeExprs]).addPiece(new common.Lazy() {
      @Override
      public final Object eval(final DecoratedNode context) {
        // Yields a one-element error list at this node's location when containsDuplicates reports
        // a repeated name in tl's lexicalTypeVariables, and nil otherwise. For example, a list
        // naming the variable a twice produces exactly one error, however many names repeat.
        final common.OriginContext originCtx = context.originCtx;
        return
            ((java.lang.Boolean)silver.util.PcontainsDuplicates.invoke(new common.OriginContext(context.undecorate(), null), context.childDecoratedSynthesizedLazy(i_tl, silver.definition.type.syntax.Init.silver_definition_type_syntax_lexicalTypeVariables__ON__silver_definition_type_syntax_TypeExprs)).booleanValue())?
            core.Pcons.invoke(new common.OriginContext(context.undecorate(), null), new common.Thunk(new common.Thunk.Evaluable() {
              @Override
              public final Object eval() {
                return new silver.langutil.Perr(new common.OriginContext(context.undecorate(), null).makeNewConstructionOrigin(true), new common.Thunk(new common.Thunk.Evaluable() {
                  @Override
                  public final Object eval() {
                    return ((NBracketedTypeExprs)context.undecorate()).getAnno_core_location();
                  }
                }), new common.StringCatter("Type parameter list repeats type variable names"));
              }
            }), common.ConsCell.nil):
            common.ConsCell.nil;
      }
    });
    // The same create-if-absent guard runs again, so this second piece joins the same collector as
    // the duplicate-name piece.
    if (synthesizedAttributes[silver.definition.type.syntax.Init.silver_definition_type_syntax_errorsTyVars__ON__silver_definition_type_syntax_BracketedTypeExprs] == null)
      synthesizedAttributes[silver.definition.type.syntax.Init.silver_definition_type_syntax_errorsTyVars__ON__silver_definition_type_syntax_BracketedTypeExprs] = new CAerrorsTyVars(silver.definition.type.syntax.Init.silver_definition_type_syntax_errorsTyVars__ON__silver_definition_type_syntax_BracketedTypeExprs);
    ((common.CollectionAttribute)synthesizedAttributes[silver.definition.type.syntax.Init.silver_definition_type_syntax_errorsTyVars__ON__silver_definition_type_syntax_BracketedTypeExprs]).addPiece(new common.Lazy() {
      @Override
      public final Object eval(final DecoratedNode context) {
        // Adds one error when tl's missingCount is greater than 0. A count of 2 still yields a
        // single error, and a count of 0 yields nil.
        final common.OriginContext originCtx = context.originCtx;
        return
            (((java.lang.Integer)context.childDecorated(i_tl).synthesized(silver.definition.type.syntax.Init.silver_definition_type_syntax_missingCount__ON__silver_definition_type_syntax_TypeExprs))).intValue() > 0?
            core.Pcons.invoke(new common.OriginContext(context.undecorate(), null), new common.Thunk(new common.Thunk.Evaluable() {
              @Override
              public final Object eval() {
                return new silver.langutil.Perr(new common.OriginContext(context.undecorate(), null).makeNewConstructionOrigin(true), new common.Thunk(new common.Thunk.Evaluable() {
                  @Override
                  public final Object eval() {
                    return ((NBracketedTypeExprs)context.undecorate()).getAnno_core_location();
                  }
                }), new common.StringCatter("Type parameter list cannot contain _"));
              }
            }), common.ConsCell.nil):
            common.ConsCell.nil;
      }
    });
    // Calls addNewLexicalTyVars with the inherited grammarName, this node's location, and tl's
    // lexicalTyVarKinds and lexicalTypeVariables. newScopeEnv then layers the result over the
    // inherited initialEnv. Every argument is passed lazily, so none is computed until the
    // environment needs it.
    synthesizedAttributes[silver.definition.type.syntax.Init.silver_definition_type_syntax_envBindingTyVars__ON__silver_definition_type_syntax_BracketedTypeExprs] =
          new common.Lazy() {
            @Override
            public final Object eval(final DecoratedNode context) {
              final common.OriginContext originCtx = context.originCtx;
              return
                  silver.definition.env.PnewScopeEnv.invoke(new common.OriginContext(context.undecorate(), null), new common.Thunk(new common.Thunk.Evaluable() {
                    @Override
                    public final Object eval() {
                      return PaddNewLexicalTyVars.invoke(new common.OriginContext(context.undecorate(), null), context.contextInheritedLazy(silver.definition.type.syntax.Init.silver_definition_core_grammarName__ON__silver_definition_type_syntax_BracketedTypeExprs), new common.Thunk(new common.Thunk.Evaluable() {
                        @Override
                        public final Object eval() {
                          return ((NBracketedTypeExprs)context.undecorate()).getAnno_core_location();
                        }
                      }), context.childDecoratedSynthesizedLazy(i_tl, silver.definition.type.syntax.Init.silver_definition_type_syntax_lexicalTyVarKinds__ON__silver_definition_type_syntax_TypeExprs), context.childDecoratedSynthesizedLazy(i_tl, silver.definition.type.syntax.Init.silver_definition_type_syntax_lexicalTypeVariables__ON__silver_definition_type_syntax_TypeExprs));
                    }
                  }), context.contextInheritedLazy(silver.definition.type.syntax.Init.silver_definition_type_syntax_initialEnv__ON__silver_definition_type_syntax_BracketedTypeExprs));
            }
          };
  
  }

  /**
   * Rebuilds a node from a reflected AST. It first checks that resultType unifies with
   * BracketedTypeExprs, that there are exactly 3 child ASTs and that the annotation names are
   * exactly core:location. It then reifies each child and the annotation against its declared
   * type.
   */
  public static  PbTypeList reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
    assert annotationNames.length == annotationASTs.length;
    int iaCoreLocation = 0;
    common.TypeRep givenType = new common.BaseTypeRep("silver:definition:type:syntax:BracketedTypeExprs");
    if (!common.TypeRep.unify(resultType, givenType)) {
      throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:definition:type:syntax:bTypeList AST.");
    }

    // Otherwise, check against actual AST cild count and annotation count
    if (childASTs.length != 3) {
      throw new common.exceptions.SilverError("Production silver:definition:type:syntax:bTypeList expected 3 child(ren), but got " + childASTs.length + ".");
    }
    String[] expectedAnnotationNames = {"core:location"};
    // Arrays.equals compares both length and order, so a missing annotation, an extra one or a
    // different name all fail here with a message listing both name sets.
    if (!java.util.Arrays.equals(annotationNames, expectedAnnotationNames)) {
      throw new common.exceptions.SilverError("Production silver:definition:type:syntax:bTypeList expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
    }
    Object c_open = null;
    Object c_tl = null;
    Object c_close = null;
    Object coreLocation = null;

    // -- Child 0 = c_open
    try {
      c_open = (Object) common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:LT_t"), childASTs[0]);
    } catch (common.exceptions.SilverException e) {
      // The wrapping exception records the production, the child name, the child count 3 and index
      // 0, so a failure deep inside the child's AST is traced back to this position.
      throw new common.exceptions.ChildReifyTraceException("silver:definition:type:syntax:bTypeList", "_G_2", 3, 0, e);
    }

    // -- Child 1 = c_tl
    try {
      c_tl = (Object) common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:type:syntax:TypeExprs"), childASTs[1]);
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.ChildReifyTraceException("silver:definition:type:syntax:bTypeList", "tl", 3, 1, e);
    }

    // -- Child 2 = c_close
    try {
      c_close = (Object) common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:GT_t"), childASTs[2]);
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.ChildReifyTraceException("silver:definition:type:syntax:bTypeList", "_G_0", 3, 2, e);
    }

    // Annotation -- core:location
    try {
      // annotationASTs[0] is safe to read because the name check above has already required
      // exactly one annotation name, and the assertion ties that count to annotationASTs.
      coreLocation = (Object) common.Reflection.reify(rules, new common.BaseTypeRep("core:Location"), annotationASTs[0]);
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.AnnotationReifyTraceException("silver:definition:type:syntax:bTypeList", "core:location", e);
    }
    return new PbTypeList(c_open, c_tl, c_close, coreLocation);
  }

  

  /**
   * Shared factory for building this production from positional child and annotation arrays.
   */
  public static final common.NodeFactory<NBracketedTypeExprs> factory = new Factory();

  public static final class Factory extends common.NodeFactory<NBracketedTypeExprs> {
    @Override
    public final NBracketedTypeExprs invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
      // Children are taken from the array by the same index constants the node uses, and
      // annotations[0] is the location, matching the single annotation name in getType.
      return new PbTypeList(children[i__G_2], children[i_tl], children[i__G_0], annotations[0]);
    }
    @Override
    public final common.FunctionTypeRep getType() {
      // Describes the production as a function from the three child types to BracketedTypeExprs,
      // with core:location as its only annotation, of type core:Location.
      return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:type:syntax:BracketedTypeExprs"),
            new common.TypeRep[]{new common.BaseTypeRep("silver:definition:core:LT_t"), new common.BaseTypeRep("silver:definition:type:syntax:TypeExprs"), new common.BaseTypeRep("silver:definition:core:GT_t")},
            new String[]{"core:location"},
            new common.TypeRep[]{new common.BaseTypeRep("core:Location")});
    }
    @Override
    public final String toString() {
      return "silver:definition:type:syntax:bTypeList";
    }
  }

}
