/*
 * Builds a declaration node from twelve children: two names, optional bracketed type arguments, a
 * type expression and a list of qualified names, with keyword and punctuation tokens between them.
 * Constructors store children as given, and the typed getters force each one on first use and
 * cache the result in its field. The only attribute defined directly is the unparse string. All
 * other results come from evalForward, which builds a threaded attribute declaration plus occurs
 * declarations for both names. Static tables are shared by every instance, and the unparse entry
 * stays null until initProductionAttributeDefinitions has run.
 */
package silver.extension.autoattr.convenience;

/**
 * Extends NAGDcl so it can stand wherever that nonterminal is expected; getType, reify and the
 * factory all report the result type AGDcl.
 */
public final class PthreadedAttributeDclMultiple extends silver.definition.core.NAGDcl {
/**
 * Child index constants. Each value is the child's position in childTypes, in the constructor
 * arguments, in the getChild switches and in the childASTs/children arrays read by reify and
 * Factory, so all five must be changed together.
 */
public static final int i__G_11 = 0;
public static final int i__G_10 = 1;
public static final int i_inh = 2;
public static final int i__G_8 = 3;
public static final int i_syn = 4;
public static final int i_tl = 5;
public static final int i__G_5 = 6;
public static final int i_te = 7;
public static final int i__G_3 = 8;
public static final int i__G_2 = 9;
public static final int i_qs = 10;
public static final int i__G_0 = 11;
  /**
   * Runtime classes of the children in index order: position 2 (inh) and 4 (syn) are NName, 5 is
   * NBracketedOptTypeExprs, 7 is NTypeExpr, 10 is NQNames, and the rest are terminal classes.
   */
  public static final Class<?> [] childTypes = {silver.extension.autoattr.TThreaded_kwd.class, silver.definition.core.TAttribute_kwd.class, silver.definition.core.NName.class, silver.definition.core.TComma_t.class, silver.definition.core.NName.class, silver.definition.type.syntax.NBracketedOptTypeExprs.class, silver.definition.core.TColonColon_t.class, silver.definition.type.syntax.NTypeExpr.class, silver.definition.core.TOccurs_kwd.class, silver.definition.core.TOn_kwd.class, silver.extension.convenience.NQNames.class, silver.definition.core.TSemi_t.class};
/**
 * Count of local attributes for this production, read from Init; it sizes occurs_local,
 * localAttributes and localInheritedAttributes, and getNumberOfLocalAttrs returns it.
 */
public static final int num_local_attrs = silver.extension.autoattr.convenience.Init.count_local__ON__silver_extension_autoattr_convenience_threadedAttributeDclMultiple;
/**
 * Name table indexed by local attribute number, read by getNameOfLocalAttr; nothing in this class
 * writes to it.
 */
public static final String[] occurs_local = new String[num_local_attrs];

  /**
   * Attribute equation tables held per production, not per node, so every instance shares the same
   * Lazy entries. Entries that were never assigned are null.
   */
  public static final common.Lazy[] forwardInheritedAttributes = new common.Lazy[silver.definition.core.NAGDcl.num_inh_attrs];
  public static final common.Lazy[] synthesizedAttributes = new common.Lazy[silver.definition.core.NAGDcl.num_syn_attrs];
  /**
   * One row for each of the 12 children. The static block allocates only the rows for nonterminal
   * children, so getChildInheritedAttributes returns null for a terminal child's index.
   */
  public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[12][];
  public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
  public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];


  static { 
    // inh and syn are both NName children, so their rows take NName's inherited-attribute count.
    childInheritedAttributes[i_inh] = new common.Lazy[silver.definition.core.NName.num_inh_attrs];
    childInheritedAttributes[i_syn] = new common.Lazy[silver.definition.core.NName.num_inh_attrs];
    childInheritedAttributes[i_tl] = new common.Lazy[silver.definition.type.syntax.NBracketedOptTypeExprs.num_inh_attrs];
    childInheritedAttributes[i_te] = new common.Lazy[silver.definition.type.syntax.NTypeExpr.num_inh_attrs];
    childInheritedAttributes[i_qs] = new common.Lazy[silver.extension.convenience.NQNames.num_inh_attrs];

  }
        



  /**
   * Stores each child unchanged, which may be an unevaluated thunk; nothing is forced here. The
   * location annotation goes to the NAGDcl constructor.
   */
  public PthreadedAttributeDclMultiple(final Object c_threaded, final Object c_attribute, final Object c_inh, final Object c_comma, final Object c_syn, final Object c_tl, final Object c_colonColon, final Object c_te, final Object c_occurs, final Object c_on, final Object c_qs, final Object c_semi, final Object a_core_location) {
    super(a_core_location);
    this.child_threaded = c_threaded;
    this.child_attribute = c_attribute;
    this.child_inh = c_inh;
    this.child_comma = c_comma;
    this.child_syn = c_syn;
    this.child_tl = c_tl;
    this.child_colonColon = c_colonColon;
    this.child_te = c_te;
    this.child_occurs = c_occurs;
    this.child_on = c_on;
    this.child_qs = c_qs;
    this.child_semi = c_semi;
  }
  /**
   * Takes an origin argument but does not use it; the result is the same as calling the
   * constructor directly.
   */
  public static PthreadedAttributeDclMultiple rtConstruct(final core.NOriginInfo origin, final Object c_threaded, final Object c_attribute, final Object c_inh, final Object c_comma, final Object c_syn, final Object c_tl, final Object c_colonColon, final Object c_te, final Object c_occurs, final Object c_on, final Object c_qs, final Object c_semi, final Object a_core_location) {
    return new PthreadedAttributeDclMultiple(c_threaded, c_attribute, c_inh, c_comma, c_syn, c_tl, c_colonColon, c_te, c_occurs, c_on, c_qs, c_semi, a_core_location);
  }
  private Object child_threaded;
  public final silver.extension.autoattr.TThreaded_kwd getChild__G_11() {
    // common.Util.demand's result is written back into child_threaded. Later calls, and
    // getChildLazy, then see the forced value rather than the original thunk. The same pattern
    // holds for every getter below.
    return (silver.extension.autoattr.TThreaded_kwd) (this.child_threaded = common.Util.demand(this.child_threaded));
  }
  private Object child_attribute;
  public final silver.definition.core.TAttribute_kwd getChild__G_10() {
    return (silver.definition.core.TAttribute_kwd) (this.child_attribute = common.Util.demand(this.child_attribute));
  }
  private Object child_inh;
  public final silver.definition.core.NName getChild_inh() {
    return (silver.definition.core.NName) (this.child_inh = common.Util.demand(this.child_inh));
  }
  private Object child_comma;
  public final silver.definition.core.TComma_t getChild__G_8() {
    return (silver.definition.core.TComma_t) (this.child_comma = common.Util.demand(this.child_comma));
  }
  private Object child_syn;
  public final silver.definition.core.NName getChild_syn() {
    return (silver.definition.core.NName) (this.child_syn = common.Util.demand(this.child_syn));
  }
  private Object child_tl;
  public final silver.definition.type.syntax.NBracketedOptTypeExprs getChild_tl() {
    return (silver.definition.type.syntax.NBracketedOptTypeExprs) (this.child_tl = common.Util.demand(this.child_tl));
  }
  private Object child_colonColon;
  public final silver.definition.core.TColonColon_t getChild__G_5() {
    return (silver.definition.core.TColonColon_t) (this.child_colonColon = common.Util.demand(this.child_colonColon));
  }
  private Object child_te;
  public final silver.definition.type.syntax.NTypeExpr getChild_te() {
    return (silver.definition.type.syntax.NTypeExpr) (this.child_te = common.Util.demand(this.child_te));
  }
  private Object child_occurs;
  public final silver.definition.core.TOccurs_kwd getChild__G_3() {
    return (silver.definition.core.TOccurs_kwd) (this.child_occurs = common.Util.demand(this.child_occurs));
  }
  private Object child_on;
  public final silver.definition.core.TOn_kwd getChild__G_2() {
    return (silver.definition.core.TOn_kwd) (this.child_on = common.Util.demand(this.child_on));
  }
  private Object child_qs;
  public final silver.extension.convenience.NQNames getChild_qs() {
    return (silver.extension.convenience.NQNames) (this.child_qs = common.Util.demand(this.child_qs));
  }
  private Object child_semi;
  public final silver.definition.core.TSemi_t getChild__G_0() {
    return (silver.definition.core.TSemi_t) (this.child_semi = common.Util.demand(this.child_semi));
  }
  /**
   * Forces and returns the child at index i by calling its typed getter. Any index outside 0..11
   * gives null, not an exception.
   */
  @Override public Object getChild(final int i) {
    switch (i) {
    case i__G_11: return this.getChild__G_11();
    case i__G_10: return this.getChild__G_10();
    case i_inh: return this.getChild_inh();
    case i__G_8: return this.getChild__G_8();
    case i_syn: return this.getChild_syn();
    case i_tl: return this.getChild_tl();
    case i__G_5: return this.getChild__G_5();
    case i_te: return this.getChild_te();
    case i__G_3: return this.getChild__G_3();
    case i__G_2: return this.getChild__G_2();
    case i_qs: return this.getChild_qs();
    case i__G_0: return this.getChild__G_0();
    default: return null;
    }
  }
  /**
   * Returns the stored child without forcing it. The result is a thunk only if that child's getter
   * has not yet run, because the getter replaces the field.
   */
  @Override public Object getChildLazy(final int i) {
    switch (i) {
    case i__G_11: return this.child_threaded;
    case i__G_10: return this.child_attribute;
    case i_inh: return this.child_inh;
    case i__G_8: return this.child_comma;
    case i_syn: return this.child_syn;
    case i_tl: return this.child_tl;
    case i__G_5: return this.child_colonColon;
    case i_te: return this.child_te;
    case i__G_3: return this.child_occurs;
    case i__G_2: return this.child_on;
    case i_qs: return this.child_qs;
    case i__G_0: return this.child_semi;
    default: return null;
    }
  }
  @Override
  public final int getNumberOfChildren() {
    // Must match the length of childTypes and the number of rows in childInheritedAttributes.
    return 12;
  }

  @Override public common.Lazy getSynthesized(final int index) {
    // Looks up the shared table. It gives null for any attribute index that has no entry,
    // including unparse before initProductionAttributeDefinitions has run.
    return synthesizedAttributes[index];
  }
  @Override
  public common.Lazy[] getLocalInheritedAttributes(final int key) {
    // key indexes localInheritedAttributes, which has num_local_attrs rows; this class allocates
    // none of those rows, so each stays null unless assigned.
    return localInheritedAttributes[key];
  }
  @Override
  public common.Lazy[] getChildInheritedAttributes(final int key) {
    // Returns null for terminal children, because only rows 2, 4, 5, 7 and 10 are allocated.
    return childInheritedAttributes[key];
  }



  @Override
  public boolean hasForward() {
    // Always true. Attributes that have no equation in this production's tables are taken from the
    // tree that evalForward builds.
    return true;
  }

  // Forwards to the single threaded attribute declaration, followed by occurs declarations
  // of both attributes on every listed nonterminal.
  @Override
  public common.Node evalForward(final common.DecoratedNode context) {
    // Outer shape is appendAGDcl(threaded declaration, appendAGDcl(occurs for inh, occurs for
    // syn)). Every part is wrapped in a Thunk, so no sub-node is built until the forward tree
    // demands it.
    return new silver.definition.core.PappendAGDcl(new common.Thunk(new common.Thunk.Evaluable() {
      public final Object eval() {
        // Terminal children are passed as stored, and nonterminal children are passed undecorated.
        // The occurs, on and qs children are left out, and the semicolon child (_G_0) fills the
        // declaration's final position.
        return new silver.extension.autoattr.PthreadedAttributeDcl(context.childAsIsLazy(i__G_11), context.childAsIsLazy(i__G_10), common.Thunk.transformUndecorate(context.childDecoratedLazy(i_inh)), context.childAsIsLazy(i__G_8), common.Thunk.transformUndecorate(context.childDecoratedLazy(i_syn)), common.Thunk.transformUndecorate(context.childDecoratedLazy(i_tl)), context.childAsIsLazy(i__G_5), common.Thunk.transformUndecorate(context.childDecoratedLazy(i_te)), context.childAsIsLazy(i__G_0), new common.Thunk(new common.Thunk.Evaluable() {
          public final Object eval() {
            // The threaded declaration carries this node's own location annotation.
            return ((silver.definition.core.NAGDcl)context.undecorate()).getAnno_core_location();
          }
        } ));
      }
    }), new common.Thunk(new common.Thunk.Evaluable() {
      public final Object eval() {
        return new silver.definition.core.PappendAGDcl(new common.Thunk(new common.Thunk.Evaluable() {
          public final Object eval() {
            // Generates occurs declarations of the inh name on the qualified names that the qs
            // child reports through its qnames attribute. The location passed is that of the
            // threaded keyword token, not the whole declaration.
            return silver.extension.convenience.PmakeOccursDclsHelp.invoke(new common.OriginContext(context.undecorate(), null), ((silver.extension.autoattr.TThreaded_kwd)context.childAsIs(i__G_11)).location, new common.Thunk(new common.Thunk.Evaluable() {
              public final Object eval() {
                return new silver.extension.convenience.PqNameWithTL(new common.Thunk(new common.Thunk.Evaluable() {
                  public final Object eval() {
                    // The name is a qNameId built from the undecorated inh child, so the generated
                    // occurs refers to the same identifier the user wrote.
                    return new silver.definition.core.PqNameId(common.Thunk.transformUndecorate(context.childDecoratedLazy(i_inh)), new common.Thunk(new common.Thunk.Evaluable() {
                      public final Object eval() {
                        // The qNameId's location is taken from the inh Name node itself.
                        return ((silver.definition.core.NName)context.childDecorated(i_inh).undecorate()).getAnno_core_location();
                      }
                    } ));
                  }
                }), new common.Thunk(new common.Thunk.Evaluable() {
                  public final Object eval() {
                    // The type-argument list attached to the name is always an empty botlNone. The
                    // tl child is not used in the occurs declarations.
                    return new silver.definition.type.syntax.PbotlNone(new common.Thunk(new common.Thunk.Evaluable() {
                      public final Object eval() {
                        // The empty type list takes the whole declaration's location, because it
                        // has no source text of its own.
                        return ((silver.definition.core.NAGDcl)context.undecorate()).getAnno_core_location();
                      }
                    } ));
                  }
                }));
              }
            }), context.childDecoratedSynthesizedLazy(i_qs, silver.extension.convenience.Init.silver_extension_convenience_qnames__ON__silver_extension_convenience_QNames));
          }
        }), new common.Thunk(new common.Thunk.Evaluable() {
          public final Object eval() {
            // Same construction as the inh case but built from the syn child, so both attributes
            // end up occurring on the same qs list.
            return silver.extension.convenience.PmakeOccursDclsHelp.invoke(new common.OriginContext(context.undecorate(), null), ((silver.extension.autoattr.TThreaded_kwd)context.childAsIs(i__G_11)).location, new common.Thunk(new common.Thunk.Evaluable() {
              public final Object eval() {
                return new silver.extension.convenience.PqNameWithTL(new common.Thunk(new common.Thunk.Evaluable() {
                  public final Object eval() {
                    return new silver.definition.core.PqNameId(common.Thunk.transformUndecorate(context.childDecoratedLazy(i_syn)), new common.Thunk(new common.Thunk.Evaluable() {
                      public final Object eval() {
                        // Location of the syn Name node, used for its qNameId.
                        return ((silver.definition.core.NName)context.childDecorated(i_syn).undecorate()).getAnno_core_location();
                      }
                    } ));
                  }
                }), new common.Thunk(new common.Thunk.Evaluable() {
                  public final Object eval() {
                    return new silver.definition.type.syntax.PbotlNone(new common.Thunk(new common.Thunk.Evaluable() {
                      public final Object eval() {
                        return ((silver.definition.core.NAGDcl)context.undecorate()).getAnno_core_location();
                      }
                    } ));
                  }
                }));
              }
            }), context.childDecoratedSynthesizedLazy(i_qs, silver.extension.convenience.Init.silver_extension_convenience_qnames__ON__silver_extension_convenience_QNames));
          }
        }), new common.Thunk(new common.Thunk.Evaluable() {
          public final Object eval() {
            // The inner append carries the whole declaration's location.
            return ((silver.definition.core.NAGDcl)context.undecorate()).getAnno_core_location();
          }
        } ));
      }
    }), new common.Thunk(new common.Thunk.Evaluable() {
      public final Object eval() {
        // The outer append also uses the declaration's location, so errors on the combined result
        // point at the original declaration.
        return ((silver.definition.core.NAGDcl)context.undecorate()).getAnno_core_location();
      }
    } ));
  }

  @Override
  public common.Lazy getForwardInheritedAttributes(final int index) {
    // index is an inherited-attribute number of NAGDcl, which is what this table is sized by; this
    // class assigns no entries.
    return forwardInheritedAttributes[index];
  }
  @Override public common.Lazy getLocal(final int key) {
    // Returns the shared Lazy for local attribute key; null when no equation has been assigned.
    return localAttributes[key];
  }
  @Override
  public final int getNumberOfLocalAttrs() {
    // Taken from Init's count, so it matches the sizes of the local tables.
    return num_local_attrs;
  }
  @Override
  public final String getNameOfLocalAttr(final int i) {
    // Returns the name stored at i in occurs_local; no bounds check beyond Java's array check.
    return occurs_local[i];
  }

  /**
   * Fully qualified production name; it matches the strings in getType errors, reify errors and
   * Factory.toString.
   */
  public String getName() { return "silver:extension:autoattr:convenience:threadedAttributeDclMultiple"; }

  // Typing

  public final common.TypeRep getType() {
    // Forces each child in index order and unifies its runtime type with the expected base type.
    // The first mismatch or runtime error stops the method and is rethrown as a TraceException
    // naming that child.
    try {
      if (!common.TypeRep.unify(new common.BaseTypeRep("silver:extension:autoattr:Threaded_kwd"), common.Reflection.getType(this.getChild__G_11()))) throw new common.exceptions.SilverInternalError("Unification failed.");
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.TraceException("While constructing type of child \'_G_11\' of production \'silver:extension:autoattr:convenience:threadedAttributeDclMultiple\'", e);
    }
    try {
      if (!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:Attribute_kwd"), common.Reflection.getType(this.getChild__G_10()))) throw new common.exceptions.SilverInternalError("Unification failed.");
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.TraceException("While constructing type of child \'_G_10\' of production \'silver:extension:autoattr:convenience:threadedAttributeDclMultiple\'", e);
    }
    try {
      if (!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:Name"), common.Reflection.getType(this.getChild_inh()))) throw new common.exceptions.SilverInternalError("Unification failed.");
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.TraceException("While constructing type of child \'inh\' of production \'silver:extension:autoattr:convenience:threadedAttributeDclMultiple\'", e);
    }
    try {
      if (!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:Comma_t"), common.Reflection.getType(this.getChild__G_8()))) throw new common.exceptions.SilverInternalError("Unification failed.");
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.TraceException("While constructing type of child \'_G_8\' of production \'silver:extension:autoattr:convenience:threadedAttributeDclMultiple\'", e);
    }
    try {
      if (!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:Name"), common.Reflection.getType(this.getChild_syn()))) throw new common.exceptions.SilverInternalError("Unification failed.");
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.TraceException("While constructing type of child \'syn\' of production \'silver:extension:autoattr:convenience:threadedAttributeDclMultiple\'", e);
    }
    try {
      if (!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:type:syntax:BracketedOptTypeExprs"), common.Reflection.getType(this.getChild_tl()))) throw new common.exceptions.SilverInternalError("Unification failed.");
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.TraceException("While constructing type of child \'tl\' of production \'silver:extension:autoattr:convenience:threadedAttributeDclMultiple\'", e);
    }
    try {
      if (!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:ColonColon_t"), common.Reflection.getType(this.getChild__G_5()))) throw new common.exceptions.SilverInternalError("Unification failed.");
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.TraceException("While constructing type of child \'_G_5\' of production \'silver:extension:autoattr:convenience:threadedAttributeDclMultiple\'", e);
    }
    try {
      if (!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:type:syntax:TypeExpr"), common.Reflection.getType(this.getChild_te()))) throw new common.exceptions.SilverInternalError("Unification failed.");
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.TraceException("While constructing type of child \'te\' of production \'silver:extension:autoattr:convenience:threadedAttributeDclMultiple\'", e);
    }
    try {
      if (!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:Occurs_kwd"), common.Reflection.getType(this.getChild__G_3()))) throw new common.exceptions.SilverInternalError("Unification failed.");
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.TraceException("While constructing type of child \'_G_3\' of production \'silver:extension:autoattr:convenience:threadedAttributeDclMultiple\'", e);
    }
    try {
      if (!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:On_kwd"), common.Reflection.getType(this.getChild__G_2()))) throw new common.exceptions.SilverInternalError("Unification failed.");
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.TraceException("While constructing type of child \'_G_2\' of production \'silver:extension:autoattr:convenience:threadedAttributeDclMultiple\'", e);
    }
    try {
      if (!common.TypeRep.unify(new common.BaseTypeRep("silver:extension:convenience:QNames"), common.Reflection.getType(this.getChild_qs()))) throw new common.exceptions.SilverInternalError("Unification failed.");
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.TraceException("While constructing type of child \'qs\' of production \'silver:extension:autoattr:convenience:threadedAttributeDclMultiple\'", e);
    }
    try {
      if (!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:Semi_t"), common.Reflection.getType(this.getChild__G_0()))) throw new common.exceptions.SilverInternalError("Unification failed.");
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.TraceException("While constructing type of child \'_G_0\' of production \'silver:extension:autoattr:convenience:threadedAttributeDclMultiple\'", e);
    }
    {
      // Reached only when all twelve children unify; the result type is always AGDcl regardless of
      // the children.
      return new common.BaseTypeRep("silver:definition:core:AGDcl");
    }
  }

  static void initProductionAttributeDefinitions() {
    // Fills the shared unparse slot for this production. It must run before unparse is demanded on
    // any instance, or getSynthesized returns null.
    PthreadedAttributeDclMultiple.synthesizedAttributes[silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_AGDcl] = new common.Lazy() {
      public final common.StringCatter eval(final common.DecoratedNode context) {
        common.OriginContext originCtx = context.originCtx;
        // Concatenates pieces in source order. For example, inh "i", syn "s", tl "<a>", te "a" and
        // qs "Expr" give "threaded attribute i, s<a> :: a occurs on Expr;". No space is inserted
        // between syn and tl.
        return new common.StringCatter(new common.StringCatter("threaded attribute "), new common.StringCatter((common.StringCatter)context.childDecorated(i_inh).synthesized(silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_Name), new common.StringCatter(new common.StringCatter(", "), new common.StringCatter((common.StringCatter)context.childDecorated(i_syn).synthesized(silver.definition.core.Init.silver_definition_core_name__ON__silver_definition_core_Name), new common.StringCatter((common.StringCatter)context.childDecorated(i_tl).synthesized(silver.definition.type.syntax.Init.silver_langutil_unparse__ON__silver_definition_type_syntax_BracketedOptTypeExprs), new common.StringCatter(new common.StringCatter(" :: "), new common.StringCatter((common.StringCatter)context.childDecorated(i_te).synthesized(silver.definition.type.syntax.Init.silver_langutil_unparse__ON__silver_definition_type_syntax_TypeExpr), new common.StringCatter(new common.StringCatter(" occurs on "), new common.StringCatter((common.StringCatter)context.childDecorated(i_qs).synthesized(silver.extension.convenience.Init.silver_langutil_unparse__ON__silver_extension_convenience_QNames), new common.StringCatter(";"))))))))));



        }
      };
  }

  // Reification

  public static PthreadedAttributeDclMultiple reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
    // Checked only when Java assertions are enabled; the later annotation-name check still rejects
    // mismatched names.
    assert (annotationNames.length == annotationASTs.length);
    final int ia_core_location = 0;
    {
  // The AST must be requested as an AGDcl. Any other resultType that does not unify fails before
  // any child is reified.
  common.TypeRep givenType = new common.BaseTypeRep("silver:definition:core:AGDcl");
  if (!common.TypeRep.unify(resultType, givenType)) throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:extension:autoattr:convenience:threadedAttributeDclMultiple AST.");
}
    // The AST must carry exactly 12 children, matching getNumberOfChildren.
    if (childASTs.length != 12) throw new common.exceptions.SilverError("Production silver:extension:autoattr:convenience:threadedAttributeDclMultiple expected 12 child(ren), but got " + childASTs.length + ".");
    final String[] expectedAnnotationNames = new String[] {"core:location"};
    // Arrays.equals needs exactly one annotation named "core:location"; an extra, missing or
    // renamed annotation fails here.
    if (!java.util.Arrays.equals(annotationNames, expectedAnnotationNames)) throw new common.exceptions.SilverError("Production silver:extension:autoattr:convenience:threadedAttributeDclMultiple expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
    Object c_threaded = null;
    try {
      // Child ASTs are read by position 0..11 in the same order as the index constants. A failure
      // is wrapped with the production name, the child's name, the total of 12 and its position.
      c_threaded = common.Reflection.reify(rules, new common.BaseTypeRep("silver:extension:autoattr:Threaded_kwd"), childASTs[0]);
    } catch (common.exceptions.SilverException x) { throw new common.exceptions.ChildReifyTraceException("silver:extension:autoattr:convenience:threadedAttributeDclMultiple", "_G_11", 12, 0, x); }
    Object c_attribute = null;
    try {
      c_attribute = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:Attribute_kwd"), childASTs[1]);
    } catch (common.exceptions.SilverException x) { throw new common.exceptions.ChildReifyTraceException("silver:extension:autoattr:convenience:threadedAttributeDclMultiple", "_G_10", 12, 1, x); }
    Object c_inh = null;
    try {
      c_inh = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:Name"), childASTs[2]);
    } catch (common.exceptions.SilverException x) { throw new common.exceptions.ChildReifyTraceException("silver:extension:autoattr:convenience:threadedAttributeDclMultiple", "inh", 12, 2, x); }
    Object c_comma = null;
    try {
      c_comma = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:Comma_t"), childASTs[3]);
    } catch (common.exceptions.SilverException x) { throw new common.exceptions.ChildReifyTraceException("silver:extension:autoattr:convenience:threadedAttributeDclMultiple", "_G_8", 12, 3, x); }
    Object c_syn = null;
    try {
      c_syn = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:Name"), childASTs[4]);
    } catch (common.exceptions.SilverException x) { throw new common.exceptions.ChildReifyTraceException("silver:extension:autoattr:convenience:threadedAttributeDclMultiple", "syn", 12, 4, x); }
    Object c_tl = null;
    try {
      c_tl = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:type:syntax:BracketedOptTypeExprs"), childASTs[5]);
    } catch (common.exceptions.SilverException x) { throw new common.exceptions.ChildReifyTraceException("silver:extension:autoattr:convenience:threadedAttributeDclMultiple", "tl", 12, 5, x); }
    Object c_colonColon = null;
    try {
      c_colonColon = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:ColonColon_t"), childASTs[6]);
    } catch (common.exceptions.SilverException x) { throw new common.exceptions.ChildReifyTraceException("silver:extension:autoattr:convenience:threadedAttributeDclMultiple", "_G_5", 12, 6, x); }
    Object c_te = null;
    try {
      c_te = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:type:syntax:TypeExpr"), childASTs[7]);
    } catch (common.exceptions.SilverException x) { throw new common.exceptions.ChildReifyTraceException("silver:extension:autoattr:convenience:threadedAttributeDclMultiple", "te", 12, 7, x); }
    Object c_occurs = null;
    try {
      c_occurs = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:Occurs_kwd"), childASTs[8]);
    } catch (common.exceptions.SilverException x) { throw new common.exceptions.ChildReifyTraceException("silver:extension:autoattr:convenience:threadedAttributeDclMultiple", "_G_3", 12, 8, x); }
    Object c_on = null;
    try {
      c_on = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:On_kwd"), childASTs[9]);
    } catch (common.exceptions.SilverException x) { throw new common.exceptions.ChildReifyTraceException("silver:extension:autoattr:convenience:threadedAttributeDclMultiple", "_G_2", 12, 9, x); }
    Object c_qs = null;
    try {
      c_qs = common.Reflection.reify(rules, new common.BaseTypeRep("silver:extension:convenience:QNames"), childASTs[10]);
    } catch (common.exceptions.SilverException x) { throw new common.exceptions.ChildReifyTraceException("silver:extension:autoattr:convenience:threadedAttributeDclMultiple", "qs", 12, 10, x); }
    Object c_semi = null;
    try {
      c_semi = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:Semi_t"), childASTs[11]);
    } catch (common.exceptions.SilverException x) { throw new common.exceptions.ChildReifyTraceException("silver:extension:autoattr:convenience:threadedAttributeDclMultiple", "_G_0", 12, 11, x); }
    Object a_core_location = null;
    try {
      // The location annotation is read from position 0, the only slot allowed by the name check
      // above.
      a_core_location = common.Reflection.reify(rules, new common.BaseTypeRep("core:Location"), annotationASTs[0]);
    } catch (common.exceptions.SilverException x) { throw new common.exceptions.AnnotationReifyTraceException("silver:extension:autoattr:convenience:threadedAttributeDclMultiple", "core:location", x); }
    // Children stay as reified values; they are type-checked later only if getType or a getter
    // casts them.
    return new PthreadedAttributeDclMultiple(c_threaded, c_attribute, c_inh, c_comma, c_syn, c_tl, c_colonColon, c_te, c_occurs, c_on, c_qs, c_semi, a_core_location);
  }

  // Factory

  public static final common.NodeFactory<silver.definition.core.NAGDcl> factory = new Factory();

  /**
   * Builds nodes positionally. children must hold 12 entries in index order and annotations must
   * hold the location at 0; originCtx is not used.
   */
  public static final class Factory extends common.NodeFactory<silver.definition.core.NAGDcl> {
    public Factory() {}
    @Override
    public final silver.definition.core.NAGDcl invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
      return new PthreadedAttributeDclMultiple(children[0], children[1], children[2], children[3], children[4], children[5], children[6], children[7], children[8], children[9], children[10], children[11], annotations[0]);
    }

    @Override
    public final common.FunctionTypeRep getType() {
      // Function type with 12 parameters in child-index order and one annotation, core:location of
      // type core:Location, returning AGDcl.
      return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:core:AGDcl"), new common.TypeRep[] {new common.BaseTypeRep("silver:extension:autoattr:Threaded_kwd"), new common.BaseTypeRep("silver:definition:core:Attribute_kwd"), new common.BaseTypeRep("silver:definition:core:Name"), new common.BaseTypeRep("silver:definition:core:Comma_t"), new common.BaseTypeRep("silver:definition:core:Name"), new common.BaseTypeRep("silver:definition:type:syntax:BracketedOptTypeExprs"), new common.BaseTypeRep("silver:definition:core:ColonColon_t"), new common.BaseTypeRep("silver:definition:type:syntax:TypeExpr"), new common.BaseTypeRep("silver:definition:core:Occurs_kwd"), new common.BaseTypeRep("silver:definition:core:On_kwd"), new common.BaseTypeRep("silver:extension:convenience:QNames"), new common.BaseTypeRep("silver:definition:core:Semi_t")}, new String[] {"core:location"}, new common.TypeRep[] {new common.BaseTypeRep("core:Location")});
    }

    @Override
    public final String toString() {
      // Returns the same qualified name as getName.
      return "silver:extension:autoattr:convenience:threadedAttributeDclMultiple";
    }
  }




}
