/*
 * Models a documented global value declaration: a doc comment followed by the global keyword, a
 * name, "::", a type, "=", an expression and ";", held as eight children addressed by index
 * constants. Each child is kept as whatever object was passed in and is turned into its typed
 * value on first access through its getter. The node adds one item to the docs collection on
 * AGDcl, built from the name, the unparsed type, the file name and the comment. It forwards to a
 * core global value declaration that drops the comment and rebuilds the tokens. reify and the
 * nested Factory build instances from reflected ASTs or child arrays, and all instances share
 * static attribute tables.
 */
package silver.extension.doc.core;

import common.NodeFactory;

/**
 * Overrides the child, forward, attribute-table and type hooks of NAGDcl; instances hold no
 * attribute state of their own beyond the eight child slots and the location passed to the
 * superclass.
 */
public final class PdocGlobalValueDclConcrete extends silver.definition.core.NAGDcl {
  /**
   * Each child is stored as given, possibly unevaluated, and is only forced later by its getter;
   * the location goes to the superclass, which exposes it as the core location annotation.
   */
  public PdocGlobalValueDclConcrete(final Object c_comment, final Object c_kwd, final Object c_id, final Object c_colonColon, final Object c_t, final Object c_equal, final Object c_e, final Object c_semi, final Object a_core_location) {
    super(a_core_location);
    child_comment = c_comment;
    child_kwd = c_kwd;
    child_id = c_id;
    child_colonColon = c_colonColon;
    child_t = c_t;
    child_equal = c_equal;
    child_e = c_e;
    child_semi = c_semi;
  }

  /**
   * The origin argument is not used, so the result is the same as calling the constructor with the
   * remaining arguments.
   */
  public static PdocGlobalValueDclConcrete rtConstruct(final core.NOriginInfo origin, final Object c_comment, final Object c_kwd, final Object c_id, final Object c_colonColon, final Object c_t, final Object c_equal, final Object c_e, final Object c_semi, final Object a_core_location) {
      return new PdocGlobalValueDclConcrete(c_comment, c_kwd, c_id, c_colonColon, c_t, c_equal, c_e, c_semi, a_core_location);
  }
  /**
   * The index constants fix the child order, and childTypes, getChild, getChildLazy, the
   * childInheritedAttributes table and the childAsts positions in reify all rely on that order, so
   * renumbering one means renumbering all.
   */
  public static final int i_comment = 0;
  private Object child_comment;
  /**
   * The value returned by demand is written back into the field before the cast, so later calls
   * and getChildLazy see that value instead of the original object.
   */
  public final silver.extension.doc.core.NDclComment getChild_comment() {
    return (silver.extension.doc.core.NDclComment) (child_comment = common.Util.demand(child_comment));
  }
  public static final int i__G_6 = 1;
  private Object child_kwd;
  /**
   * The keyword child is reached through index i__G_6 and the getter getChild__G_6, and type-check
   * and reify messages name it "_G_6" rather than "kwd"; the other token children follow the same
   * pattern.
   */
  public final silver.definition.core.TGlobal_kwd getChild__G_6() {
    return (silver.definition.core.TGlobal_kwd) (child_kwd = common.Util.demand(child_kwd));
  }
  public static final int i_id = 2;
  private Object child_id;
  public final silver.definition.core.NName getChild_id() {
    return (silver.definition.core.NName) (child_id = common.Util.demand(child_id));
  }
  public static final int i__G_4 = 3;
  private Object child_colonColon;
  public final silver.definition.core.TColonColon_t getChild__G_4() {
    return (silver.definition.core.TColonColon_t) (child_colonColon = common.Util.demand(child_colonColon));
  }
  public static final int i_t = 4;
  private Object child_t;
  public final silver.definition.type.syntax.NTypeExpr getChild_t() {
    return (silver.definition.type.syntax.NTypeExpr) (child_t = common.Util.demand(child_t));
  }
  public static final int i__G_2 = 5;
  private Object child_equal;
  public final silver.definition.core.TEqual_t getChild__G_2() {
    return (silver.definition.core.TEqual_t) (child_equal = common.Util.demand(child_equal));
  }
  public static final int i_e = 6;
  private Object child_e;
  public final silver.definition.core.NExpr getChild_e() {
    return (silver.definition.core.NExpr) (child_e = common.Util.demand(child_e));
  }
  public static final int i__G_0 = 7;
  private Object child_semi;
  public final silver.definition.core.TSemi_t getChild__G_0() {
    return (silver.definition.core.TSemi_t) (child_semi = common.Util.demand(child_semi));
  }
  /**
   * Lists the expected Java class per child in index order, for example position 4 (i_t) is
   * NTypeExpr.
   */
  public static final Class<?>[] childTypes = {
     silver.extension.doc.core.NDclComment.class,
     silver.definition.core.TGlobal_kwd.class,
     silver.definition.core.NName.class,
     silver.definition.core.TColonColon_t.class,
     silver.definition.type.syntax.NTypeExpr.class,
     silver.definition.core.TEqual_t.class,
     silver.definition.core.NExpr.class,
     silver.definition.core.TSemi_t.class
  };

  /**
   * Forces the requested child through its getter; an index outside 0..7, for example 8 or -1,
   * returns null instead of throwing.
   */
  @Override
  public Object getChild(final int index) {
    switch (index) {
    case i_comment: return getChild_comment();
    case i__G_6: return getChild__G_6();
    case i_id: return getChild_id();
    case i__G_4: return getChild__G_4();
    case i_t: return getChild_t();
    case i__G_2: return getChild__G_2();
    case i_e: return getChild_e();
    case i__G_0: return getChild__G_0();
    default: return null;
    }
  }

  /**
   * Returns the stored child object without calling demand, so it can be a not-yet-forced value or
   * one already replaced by an earlier getter call.
   */
  @Override
  public Object getChildLazy(final int index) {
    switch (index) {
    case i_comment: return child_comment;
    case i__G_6: return child_kwd;
    case i_id: return child_id;
    case i__G_4: return child_colonColon;
    case i_t: return child_t;
    case i__G_2: return child_equal;
    case i_e: return child_e;
    case i__G_0: return child_semi;
    default: return null;
    }
  }

  @Override
  public final int getNumberOfChildren() {
    // Must agree with the eight entries of childTypes, the size of childInheritedAttributes and
    // the child count checked in reify.
    return 8;
  }

  /**
   * Installs this production's contribution to the docs collection attribute in the shared
   * synthesizedAttributes table, so it must run before any instance's docs value is demanded.
   */
  static void initProductionAttributeDefinitions() {
    // The CAdocs collection object is created only when the slot is empty, so a second call reuses
    // it and only sets its base again.
    if (synthesizedAttributes[silver.extension.doc.core.Init.silver_extension_doc_core_docs__ON__silver_definition_core_AGDcl] == null) {
      synthesizedAttributes[silver.extension.doc.core.Init.silver_extension_doc_core_docs__ON__silver_definition_core_AGDcl] = new silver.extension.doc.core.CAdocs(silver.extension.doc.core.Init.silver_extension_doc_core_docs__ON__silver_definition_core_AGDcl);
    }
    ((common.CollectionAttribute)synthesizedAttributes[silver.extension.doc.core.Init.silver_extension_doc_core_docs__ON__silver_definition_core_AGDcl]).setBase(
      new common.Lazy() {
        @Override
        public final Object eval(final common.DecoratedNode context) {
          final common.OriginContext originCtx = context.originCtx;
          // The base value is a one-element list: a cons of a single comment item onto the empty
          // list, with the item wrapped in a thunk so it is built only when the list head is used.
          return core.Pcons.invoke(new common.OriginContext(context.undecorate(), null), new common.Thunk(new common.Thunk.Evaluable() {
            @Override
            public final Object eval() {
              // The item gets the literal "global", the name synthesized on the id child, the
              // unparse of the type child, a thunk for the file name, and the comment child
              // decorated lazily.
              return new silver.extension.doc.core.PdclCommentItem(new common.StringCatter("global"), context.childDecoratedSynthesizedLazy(i_id, silver.definition.core.Init.silver_definition_core_name__ON__silver_definition_core_Name), context.childDecoratedSynthesizedLazy(i_t, silver.definition.type.syntax.Init.silver_langutil_unparse__ON__silver_definition_type_syntax_TypeExpr), new common.Thunk(new common.Thunk.Evaluable() {
              @Override
                public final Object eval() {
                  // The file name comes from the location annotation of the undecorated id child,
                  // not from this declaration's own location, and is read by decorating that
                  // location with no inherited attributes.
                  return (common.StringCatter) (((silver.definition.core.NName) context.childDecorated(i_id).undecorate()).getAnno_core_location().decorate(context, (common.Lazy[]) null).synthesized(core.Init.core_filename__ON__core_Location));
                }
              }), context.childDecoratedLazy(i_comment));
            }
          }), common.ConsCell.nil);
        }
      });
  }



  /**
   * Sized to NAGDcl's inherited-attribute count and never filled here, so every entry stays null
   * unless set elsewhere.
   */
  public static final common.Lazy[] forwardInheritedAttributes = new common.Lazy[silver.definition.core.NAGDcl.num_inh_attrs];


  @Override
  public boolean hasForward() {
    return true;
  }

  /**
   * Builds the forward as a core global value declaration from the undecorated id, type and
   * expression children plus freshly made tokens; the comment child is not passed on, so the
   * forward carries no documentation.
   */
  @Override
  public common.Node evalForward(final common.DecoratedNode context) {
    return new silver.definition.core.PglobalValueDclConcrete(new common.Thunk(new common.Thunk.Evaluable() {
        @Override
        public final Object eval() {
          // The original keyword, "::", "=" and ";" tokens of this node are not reused; each
          // replacement token gets its text literally and a location from PbogusLoc.
          return new silver.definition.core.TGlobal_kwd(new common.StringCatter("global"), core.PbogusLoc.invoke(new common.OriginContext(context.undecorate(), null)));
        }
      }), common.Thunk.transformUndecorate(context.childDecoratedLazy(i_id)), new common.Thunk(new common.Thunk.Evaluable() {
        @Override
        public final Object eval() {
          return new silver.definition.core.TColonColon_t(new common.StringCatter("::"), core.PbogusLoc.invoke(new common.OriginContext(context.undecorate(), null)));
        }
      }), common.Thunk.transformUndecorate(context.childDecoratedLazy(i_t)), new common.Thunk(new common.Thunk.Evaluable() {
        @Override
        public final Object eval() {
          return new silver.definition.core.TEqual_t(new common.StringCatter("="), core.PbogusLoc.invoke(new common.OriginContext(context.undecorate(), null)));
        }
      }), common.Thunk.transformUndecorate(context.childDecoratedLazy(i_e)), new common.Thunk(new common.Thunk.Evaluable() {
        @Override
        public final Object eval() {
          return new silver.definition.core.TSemi_t(new common.StringCatter(";"), core.PbogusLoc.invoke(new common.OriginContext(context.undecorate(), null)));
        }
      }), new common.Thunk(new common.Thunk.Evaluable() {
        @Override
        public final Object eval() {
          // The forward receives this node's own location annotation, so its location matches the
          // documented declaration.
          return ((silver.definition.core.NAGDcl) context.undecorate()).getAnno_core_location();
        }
      }));
  }


  @Override
  public common.Lazy getForwardInheritedAttributes(final int index) {
    return forwardInheritedAttributes[index];
  }

  /**
   * One table shared by every instance, indexed by NAGDcl synthesized-attribute number;
   * initProductionAttributeDefinitions fills the docs slot.
   */
  public static final common.Lazy[] synthesizedAttributes = new common.Lazy[silver.definition.core.NAGDcl.num_syn_attrs];

  @Override
  public common.Lazy getSynthesized(final int index) {
    return synthesizedAttributes[index];
  }

  /**
   * Outer size 8 matches the child count; only the comment, id, t and e slots get arrays in the
   * static block, so the token slots 1, 3, 5 and 7 stay null and getChildInheritedAttributes
   * returns null for them.
   */
  public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[8][];
  static {
    childInheritedAttributes[i_comment] = new common.Lazy[silver.extension.doc.core.NDclComment.num_inh_attrs];
    childInheritedAttributes[i_id] = new common.Lazy[silver.definition.core.NName.num_inh_attrs];
    childInheritedAttributes[i_t] = new common.Lazy[silver.definition.type.syntax.NTypeExpr.num_inh_attrs];
    childInheritedAttributes[i_e] = new common.Lazy[silver.definition.core.NExpr.num_inh_attrs];
  }

  @Override
  public common.Lazy[] getChildInheritedAttributes(final int index) {
    return childInheritedAttributes[index];
  }

  /**
   * The count of locals comes from Init, and occurs_local, localAttributes and
   * localInheritedAttributes are all sized from it, so key arguments to the local getters must be
   * below it.
   */
  public static final int num_local_attrs = silver.extension.doc.core.Init.count_local__ON__silver_extension_doc_core_docGlobalValueDclConcrete;
  public static final String[] occurs_local = new String[num_local_attrs];
  public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];


  @Override
  public common.Lazy getLocal(final int key) {
    return localAttributes[key];
  }

  public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];

  @Override
  public common.Lazy[] getLocalInheritedAttributes(final int key) {
    return localInheritedAttributes[key];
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
    // The returned production name is the same string used in the type-check and reify error
    // messages and in Factory.toString.
    return "silver:extension:doc:core:docGlobalValueDclConcrete";
  }

  /**
   * Forces each child in index order and checks that its runtime type unifies with the expected
   * nonterminal or terminal type; the first mismatch is wrapped in a TraceException naming that
   * child, and success always yields AGDcl.
   */
  @Override
  public final common.TypeRep getType() {
    try {
      // A SilverInternalError from a failed unification is itself a SilverException, so the catch
      // rewraps it along with any error raised while forcing the child.
      if (!common.TypeRep.unify(new common.BaseTypeRep("silver:extension:doc:core:DclComment"), common.Reflection.getType(getChild_comment()))) {
        throw new common.exceptions.SilverInternalError("Unification failed.");
      }
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.TraceException("While constructing type of child 'comment' of production 'silver:extension:doc:core:docGlobalValueDclConcrete'", e);
    }
    try {
      if (!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:Global_kwd"), common.Reflection.getType(getChild__G_6()))) {
        throw new common.exceptions.SilverInternalError("Unification failed.");
      }
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.TraceException("While constructing type of child '_G_6' of production 'silver:extension:doc:core:docGlobalValueDclConcrete'", e);
    }
    try {
      if (!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:Name"), common.Reflection.getType(getChild_id()))) {
        throw new common.exceptions.SilverInternalError("Unification failed.");
      }
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.TraceException("While constructing type of child 'id' of production 'silver:extension:doc:core:docGlobalValueDclConcrete'", e);
    }
    try {
      if (!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:ColonColon_t"), common.Reflection.getType(getChild__G_4()))) {
        throw new common.exceptions.SilverInternalError("Unification failed.");
      }
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.TraceException("While constructing type of child '_G_4' of production 'silver:extension:doc:core:docGlobalValueDclConcrete'", e);
    }
    try {
      if (!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:type:syntax:TypeExpr"), common.Reflection.getType(getChild_t()))) {
        throw new common.exceptions.SilverInternalError("Unification failed.");
      }
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.TraceException("While constructing type of child 't' of production 'silver:extension:doc:core:docGlobalValueDclConcrete'", e);
    }
    try {
      if (!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:Equal_t"), common.Reflection.getType(getChild__G_2()))) {
        throw new common.exceptions.SilverInternalError("Unification failed.");
      }
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.TraceException("While constructing type of child '_G_2' of production 'silver:extension:doc:core:docGlobalValueDclConcrete'", e);
    }
    try {
      if (!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:Expr"), common.Reflection.getType(getChild_e()))) {
        throw new common.exceptions.SilverInternalError("Unification failed.");
      }
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.TraceException("While constructing type of child 'e' of production 'silver:extension:doc:core:docGlobalValueDclConcrete'", e);
    }
    try {
      if (!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:Semi_t"), common.Reflection.getType(getChild__G_0()))) {
        throw new common.exceptions.SilverInternalError("Unification failed.");
      }
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.TraceException("While constructing type of child '_G_0' of production 'silver:extension:doc:core:docGlobalValueDclConcrete'", e);
    }
    return new common.BaseTypeRep("silver:definition:core:AGDcl");
  }

  public static silver.extension.doc.core.PdocGlobalValueDclConcrete reify(final core.reflect.NAST originAst, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childAsts, final String[] annotationNames, final core.reflect.NAST[] annotationAsts) {
    // Names and ASTs are paired by position, so both arrays must have the same length.
    assert annotationNames.length == annotationAsts.length;
    // Position of core:location in the annotation arrays, which is 0 because the check below
    // requires exactly that single name.
    int ia_core_location = 0;
    // Type check
    { common.TypeRep givenType = new common.BaseTypeRep("silver:definition:core:AGDcl");
      // The caller's expected result type must unify with AGDcl; for example, asking for an Expr
      // here fails before any child is reified.
      if (!common.TypeRep.unify(resultType, givenType))
        throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:extension:doc:core:docGlobalValueDclConcrete AST.");
    }
    // Check it has a correct number of children
    if (childAsts.length != 8)
        throw new common.exceptions.SilverError("Production silver:extension:doc:core:docGlobalValueDclConcrete expected " + 8 + " child(ren), but got " + childAsts.length + ".");
    // Check all annotations are present
    { String[] expectedAnnotationNames = new String[] {"core:location"};
        // Arrays.equals compares length and order, so an empty annotation list or one with an
        // extra name is rejected, not just a missing location.
        if (!java.util.Arrays.equals(annotationNames, expectedAnnotationNames))
            throw new common.exceptions.SilverError("Production silver:extension:doc:core:docGlobalValueDclConcrete expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
    }
    final Object child_comment;
    try {
      // Reify the child (may throw an exception)
      child_comment = common.Reflection.reify(rules, new common.BaseTypeRep("silver:extension:doc:core:DclComment"), childAsts[0]);
    } catch (common.exceptions.SilverException e) {
      // The arguments give the production, the child name as used in messages, the total child
      // count 8 and this child's index 0; each later child passes its own index, and reification
      // stops at the first failing child.
      throw new common.exceptions.ChildReifyTraceException("silver:extension:doc:core:docGlobalValueDclConcrete", "comment", 8, 0, e);
    }
    final Object child_kwd;
    try {
      // Reify the child (may throw an exception)
      child_kwd = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:Global_kwd"), childAsts[1]);
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.ChildReifyTraceException("silver:extension:doc:core:docGlobalValueDclConcrete", "_G_6", 8, 1, e);
    }
    final Object child_id;
    try {
      // Reify the child (may throw an exception)
      child_id = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:Name"), childAsts[2]);
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.ChildReifyTraceException("silver:extension:doc:core:docGlobalValueDclConcrete", "id", 8, 2, e);
    }
    final Object child_colonColon;
    try {
      // Reify the child (may throw an exception)
      child_colonColon = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:ColonColon_t"), childAsts[3]);
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.ChildReifyTraceException("silver:extension:doc:core:docGlobalValueDclConcrete", "_G_4", 8, 3, e);
    }
    final Object child_t;
    try {
      // Reify the child (may throw an exception)
      child_t = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:type:syntax:TypeExpr"), childAsts[4]);
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.ChildReifyTraceException("silver:extension:doc:core:docGlobalValueDclConcrete", "t", 8, 4, e);
    }
    final Object child_equal;
    try {
      // Reify the child (may throw an exception)
      child_equal = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:Equal_t"), childAsts[5]);
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.ChildReifyTraceException("silver:extension:doc:core:docGlobalValueDclConcrete", "_G_2", 8, 5, e);
    }
    final Object child_e;
    try {
      // Reify the child (may throw an exception)
      child_e = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:Expr"), childAsts[6]);
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.ChildReifyTraceException("silver:extension:doc:core:docGlobalValueDclConcrete", "e", 8, 6, e);
    }
    final Object child_semi;
    try {
      // Reify the child (may throw an exception)
      child_semi = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:Semi_t"), childAsts[7]);
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.ChildReifyTraceException("silver:extension:doc:core:docGlobalValueDclConcrete", "_G_0", 8, 7, e);
    }
    final Object anno_core_location;
    try {
      // Reify the annotation (may throw an exception)
      anno_core_location = common.Reflection.reify(rules, new common.BaseTypeRep("core:Location"), annotationAsts[ia_core_location]);
    } catch (common.exceptions.SilverException e) {
      // Only reached when all eight children have reified, so an annotation error is reported only
      // after the children are valid.
      throw new common.exceptions.AnnotationReifyTraceException("silver:extension:doc:core:docGlobalValueDclConcrete", "core:location", e);
    }
    // Passes the reified values in the same order as the constructor parameters, with the location
    // last.
    return new silver.extension.doc.core.PdocGlobalValueDclConcrete(child_comment, child_kwd, child_id, child_colonColon, child_t, child_equal, child_e, child_semi, anno_core_location);
  }

  /**
   * One shared factory instance lets callers build this production from plain arrays without
   * naming the class.
   */
  public static final NodeFactory<silver.definition.core.NAGDcl> factory = new Factory();

  public static final class Factory extends NodeFactory<silver.definition.core.NAGDcl> {
    public Factory() {}

    @Override
    public final silver.definition.core.NAGDcl invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
      // Reads children 0 through 7 and annotation 0 without checking lengths, so shorter arrays
      // raise ArrayIndexOutOfBoundsException; the origin context is ignored.
      return new silver.extension.doc.core.PdocGlobalValueDclConcrete(children[0], children[1], children[2], children[3], children[4], children[5], children[6], children[7], annotations[0]);
    }

    @Override
    public final common.FunctionTypeRep getType() {
      // Describes the production as a function from the eight child types, in index order, to
      // AGDcl, with one annotation core:location of type Location.
      return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:core:AGDcl"), new common.TypeRep[] {new common.BaseTypeRep("silver:extension:doc:core:DclComment"), new common.BaseTypeRep("silver:definition:core:Global_kwd"), new common.BaseTypeRep("silver:definition:core:Name"), new common.BaseTypeRep("silver:definition:core:ColonColon_t"), new common.BaseTypeRep("silver:definition:type:syntax:TypeExpr"), new common.BaseTypeRep("silver:definition:core:Equal_t"), new common.BaseTypeRep("silver:definition:core:Expr"), new common.BaseTypeRep("silver:definition:core:Semi_t")}, new String[] {"core:location"}, new common.TypeRep[] {new common.BaseTypeRep("core:Location")});
    }

    @Override
    public final String toString() {
      // Same string as getName, so printing the factory shows the production name.
      return "silver:extension:doc:core:docGlobalValueDclConcrete";
    }
  }
}
