/*
 * Defines the Silver AST production for a declaration shaped like "synthesized attribute a tl ::
 * te with q occurs on qs ;", producing an AGDcl. The node keeps its twelve children as raw objects
 * that are forced on first access, and each getter writes the forced value back into its field.
 * All attribute equations live in static tables shared by every instance;
 * initProductionAttributeDefinitions fills in the only one given here, unparse. Every other
 * attribute is answered through the forward built by evalForward. That forward appends one
 * collection attribute declaration built from the leading children to occurs declarations built
 * from the qs names list. reify rebuilds a node from reflected ASTs, and getType checks each child
 * against its expected type.
 */
package silver.extension.convenience;

import common.DecoratedNode;
import common.Node;
import common.StringCatter;

import core.NOriginInfo;
import core.reflect.NAST;

import silver.definition.core.NAGDcl;
import silver.definition.core.NName;
import silver.definition.core.TAttribute_kwd;
import silver.definition.core.TColonColon_t;
import silver.definition.core.TOccurs_kwd;
import silver.definition.core.TOn_kwd;
import silver.definition.core.TSemi_t;
import silver.definition.core.TSynthesized_kwd;
import silver.definition.core.TWith_kwd;
import silver.definition.type.syntax.NBracketedOptTypeExprs;
import silver.definition.type.syntax.NTypeExpr;
import silver.modification.collection.NNameOrBOperator;

public final class PcollectionAttributeDclSynMultiple extends NAGDcl {
  /**
   * Child positions, and the names ending in _G_n are anonymous terminals. The same index is used
   * by childTypes, the getChild switches, childInheritedAttributes and the Factory children array,
   * so these values must stay in step with constructor argument order; for example i_qs = 10
   * matches NQNames.class at position 10 and children[10].
   */
  public static final int i__G_11 = 0;
  public static final int i__G_10 = 1;
  public static final int i_a = 2;
  public static final int i_tl = 3;
  public static final int i__G_7 = 4;
  public static final int i_te = 5;
  public static final int i__G_5 = 6;
  public static final int i_q = 7;
  public static final int i__G_3 = 8;
  public static final int i__G_2 = 9;
  public static final int i_qs = 10;
  public static final int i__G_0 = 11;
  /**
   * Runtime classes of the children, indexed by the i_ constants above: five nonterminals and
   * seven terminals.
   */
  public static final Class<?>[] childTypes = {TSynthesized_kwd.class,TAttribute_kwd.class,NName.class,NBracketedOptTypeExprs.class,TColonColon_t.class,NTypeExpr.class,TWith_kwd.class,NNameOrBOperator.class,TOccurs_kwd.class,TOn_kwd.class,NQNames.class,TSemi_t.class};
  /**
   * The local attribute count comes from the shared Init class, and it sizes occurs_local,
   * localAttributes and localInheritedAttributes.
   */
  public static final int num_local_attrs = Init.count_local__ON__silver_extension_convenience_collectionAttributeDclSynMultiple;
  public static final String[] occurs_local = new String[num_local_attrs];
  /**
   * These tables are static, so they hold production-level equations shared by every node of this
   * production rather than per-node state.
   */
  public static final common.Lazy[] forwardInheritedAttributes = new common.Lazy[NAGDcl.num_inh_attrs];
  public static final common.Lazy[] synthesizedAttributes = new common.Lazy[NAGDcl.num_syn_attrs];
  /**
   * One row per child (12). The static block gives inner arrays only to the nonterminal children
   * a, tl, te, q and qs, so the rows for the terminal positions stay null.
   */
  public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[12][];
  public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
  public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
  /**
   * Each child field starts as whatever was passed in, possibly a thunk, and its getter overwrites
   * it with the demanded value.
   */
  private Object child_synthesizedKw;
  private Object child_attributeKw;
  private Object child_a;
  private Object child_tl;
  private Object child_colonColons;
  private Object child_te;
  private Object child_withKw;
  private Object child_q;
  private Object child_occursKw;
  private Object child_onKw;
  private Object child_qs;
  private Object child_semi;
  static {
    // Each row is sized by that child nonterminal's own inherited-attribute count, so an index
    // valid for the child's nonterminal is valid in its row.
    childInheritedAttributes[i_a] = new common.Lazy[NName.num_inh_attrs];
    childInheritedAttributes[i_tl] = new common.Lazy[NBracketedOptTypeExprs.num_inh_attrs];
    childInheritedAttributes[i_te] = new common.Lazy[NTypeExpr.num_inh_attrs];
    childInheritedAttributes[i_q] = new common.Lazy[NNameOrBOperator.num_inh_attrs];
    childInheritedAttributes[i_qs] = new common.Lazy[NQNames.num_inh_attrs];
  }
  /**
   * Stores the children without evaluating any of them; coreLocation goes to the NAGDcl superclass
   * as the location annotation.
   */
  public PcollectionAttributeDclSynMultiple(final Object c_synthesizedKw, final Object c_attributeKw, final Object c_a, final Object c_tl, final Object c_colonColons, final Object c_te, final Object c_withKw, final Object c_q, final Object c_occursKw, final Object c_onKw, final Object c_qs, final Object c_semi, final Object coreLocation) {
    super(coreLocation);
    this.child_synthesizedKw = c_synthesizedKw;
    this.child_attributeKw = c_attributeKw;
    this.child_a = c_a;
    this.child_tl = c_tl;
    this.child_colonColons = c_colonColons;
    this.child_te = c_te;
    this.child_withKw = c_withKw;
    this.child_q = c_q;
    this.child_occursKw = c_occursKw;
    this.child_onKw = c_onKw;
    this.child_qs = c_qs;
    this.child_semi = c_semi;
  }
  /**
   * Runtime construction path; the origin argument is not used, so the result is the same as
   * calling the constructor directly.
   */
  public static PcollectionAttributeDclSynMultiple rtConstruct(final NOriginInfo origin, final Object c_synthesizedKw, final Object c_attributeKw, final Object c_a, final Object c_tl, final Object c_colonColons, final Object c_te, final Object c_withKw, final Object c_q, final Object c_occursKw, final Object c_onKw, final Object c_qs, final Object c_semi, final Object coreLocation) {
    return new PcollectionAttributeDclSynMultiple(c_synthesizedKw, c_attributeKw, c_a, c_tl, c_colonColons, c_te, c_withKw, c_q, c_occursKw, c_onKw, c_qs, c_semi, coreLocation);
  }
  /**
   * Common getter pattern: the result of Util.demand is assigned back into the field before the
   * cast, so after the first call the field holds the demanded value instead of the original
   * object.
   */
  public final TSynthesized_kwd getChild__G_11() {
    return (TSynthesized_kwd) (child_synthesizedKw = common.Util.<TSynthesized_kwd>demand(child_synthesizedKw));
  }
  public final TAttribute_kwd getChild__G_10() {
    return (TAttribute_kwd) (child_attributeKw = common.Util.<TAttribute_kwd>demand(child_attributeKw));
  }
  public final NName getChild_a() {
    return (NName) (child_a = common.Util.<NName>demand(child_a));
  }
  public final NBracketedOptTypeExprs getChild_tl() {
    return (NBracketedOptTypeExprs) (child_tl = common.Util.<NBracketedOptTypeExprs>demand(child_tl));
  }
  public final TColonColon_t getChild__G_7() {
    return (TColonColon_t) (child_colonColons = common.Util.<TColonColon_t>demand(child_colonColons));
  }
  public final NTypeExpr getChild_te() {
    return (NTypeExpr) (child_te = common.Util.<NTypeExpr>demand(child_te));
  }
  public final TWith_kwd getChild__G_5() {
    return (TWith_kwd) (child_withKw = common.Util.<TWith_kwd>demand(child_withKw));
  }
  public final NNameOrBOperator getChild_q() {
    return (NNameOrBOperator) (child_q = common.Util.<NNameOrBOperator>demand(child_q));
  }
  public final TOccurs_kwd getChild__G_3() {
    return (TOccurs_kwd) (child_occursKw = common.Util.<TOccurs_kwd>demand(child_occursKw));
  }
  public final TOn_kwd getChild__G_2() {
    return (TOn_kwd) (child_onKw = common.Util.<TOn_kwd>demand(child_onKw));
  }
  public final NQNames getChild_qs() {
    return (NQNames) (child_qs = common.Util.<NQNames>demand(child_qs));
  }
  public final TSemi_t getChild__G_0() {
    return (TSemi_t) (child_semi = common.Util.<TSemi_t>demand(child_semi));
  }
  /**
   * Forces the requested child through its getter; an index outside 0..11 returns null instead of
   * throwing.
   */
  public Object getChild(final int index) {
    switch (index) {
      case i__G_11: return getChild__G_11();
      case i__G_10: return getChild__G_10();
      case i_a: return getChild_a();
      case i_tl: return getChild_tl();
      case i__G_7: return getChild__G_7();
      case i_te: return getChild_te();
      case i__G_5: return getChild__G_5();
      case i_q: return getChild_q();
      case i__G_3: return getChild__G_3();
      case i__G_2: return getChild__G_2();
      case i_qs: return getChild_qs();
      case i__G_0: return getChild__G_0();
      default: return null;
    }
  }
  /**
   * Returns the field as it currently stands without forcing it: the constructor's original object
   * before the matching getter has run, the demanded value afterwards.
   */
  public Object getChildLazy(final int index) {
    switch (index) {
      case i__G_11: return child_synthesizedKw;
      case i__G_10: return child_attributeKw;
      case i_a: return child_a;
      case i_tl: return child_tl;
      case i__G_7: return child_colonColons;
      case i_te: return child_te;
      case i__G_5: return child_withKw;
      case i_q: return child_q;
      case i__G_3: return child_occursKw;
      case i__G_2: return child_onKw;
      case i_qs: return child_qs;
      case i__G_0: return child_semi;
      default: return null;
    }
  }
  /**
   * Must equal the length of childTypes and the number of i_ constants.
   */
  public final int getNumberOfChildren() {
    return 12;
  }
  /**
   * Reads the shared table, so for any index other than the unparse slot this returns null and the
   * value has to come from the forward.
   */
  public common.Lazy getSynthesized(final int index) {
    return synthesizedAttributes[index];
  }
  /**
   * key is a local-attribute index; each row is null unless something else in the program assigns
   * it.
   */
  public common.Lazy[] getLocalInheritedAttributes(final int key) {
    return localInheritedAttributes[key];
  }
  /**
   * key is a child index; the rows for terminal children are null because the static block never
   * assigned them.
   */
  public common.Lazy[] getChildInheritedAttributes(final int key) {
    return childInheritedAttributes[key];
  }
  // Production attribute definitions.
  static void initProductionAttributeDefinitions() {
    // Unparse concatenates fixed text with the unparse of tl, te and q and the name attribute of
    // a, reading only those four children. For example, with name "foo", tl unparsing to "", te to
    // "Integer" and q to "+", the result is "synthesized attribute foo :: Integer with + ;".
    synthesizedAttributes[silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_AGDcl] = new common.Lazy() {
      public final Object eval(final DecoratedNode context) {
        common.OriginContext originCtx = context.originCtx;
        return new StringCatter(new StringCatter("synthesized attribute "), new StringCatter((StringCatter)context.childDecorated(i_a).synthesized(silver.definition.core.Init.silver_definition_core_name__ON__silver_definition_core_Name), new StringCatter((StringCatter)context.childDecorated(i_tl).synthesized(silver.definition.type.syntax.Init.silver_langutil_unparse__ON__silver_definition_type_syntax_BracketedOptTypeExprs), new StringCatter(new StringCatter(" :: "), new StringCatter((StringCatter)context.childDecorated(i_te).synthesized(silver.definition.type.syntax.Init.silver_langutil_unparse__ON__silver_definition_type_syntax_TypeExpr), new StringCatter(new StringCatter(" with "), new StringCatter((StringCatter)context.childDecorated(i_q).synthesized(silver.modification.collection.Init.silver_langutil_unparse__ON__silver_modification_collection_NameOrBOperator), new StringCatter(" ;"))))))));
      }
    };
  }
  /**
   * A single shared factory instance used to build this production from a positional children
   * array.
   */
  public static final common.NodeFactory<NAGDcl> factory = new Factory();
  
  public static final class Factory extends common.NodeFactory<NAGDcl> {
    public Factory() {}
    /**
     * Maps children by position exactly as the i_ constants do, and takes annotations[0] as the
     * location. Unlike reify, it does not check the array lengths.
     */
    public final NAGDcl invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
      return new PcollectionAttributeDclSynMultiple(children[0], children[1], children[2], children[3], children[4], children[5], children[6], children[7], children[8], children[9], children[10], children[11], annotations[0]);
    }
    /**
     * The parameter order of the reported function type follows childTypes, and the result is
     * AGDcl.
     */
    public final common.FunctionTypeRep getType() {
      // A function type from the twelve child types to AGDcl, with a single named annotation
      // "core:location" of type core:Location.
      return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:core:AGDcl"), new common.TypeRep[] {new common.BaseTypeRep("silver:definition:core:Synthesized_kwd"), new common.BaseTypeRep("silver:definition:core:Attribute_kwd"), new common.BaseTypeRep("silver:definition:core:Name"), new common.BaseTypeRep("silver:definition:type:syntax:BracketedOptTypeExprs"), new common.BaseTypeRep("silver:definition:core:ColonColon_t"), new common.BaseTypeRep("silver:definition:type:syntax:TypeExpr"), new common.BaseTypeRep("silver:definition:core:With_kwd"), new common.BaseTypeRep("silver:modification:collection:NameOrBOperator"), new common.BaseTypeRep("silver:definition:core:Occurs_kwd"), new common.BaseTypeRep("silver:definition:core:On_kwd"), new common.BaseTypeRep("silver:extension:convenience:QNames"), new common.BaseTypeRep("silver:definition:core:Semi_t")}, new String[] {"core:location"}, new common.TypeRep[] {new common.BaseTypeRep("core:Location")});
    }
    /**
     * Returns the same fully qualified production name as getName.
     */
    public final String toString() {
      return "silver:extension:convenience:collectionAttributeDclSynMultiple";
    }
  }
  /**
   * Always true, so any attribute without an equation in this production's tables is taken from
   * the tree returned by evalForward.
   */
  public boolean hasForward() {
    return true;
  }
  // Forwards to a single collection attribute declaration followed by occurs-on declarations for each listed nonterminal.
  public Node evalForward(final common.DecoratedNode context) {
    // The forward is an appendAGDcl of three thunks: the collection declaration, the generated
    // occurs declarations, and the location. Nothing inside is built until the appended node
    // demands it.
    return new silver.definition.core.PappendAGDcl(new common.Thunk<NAGDcl>(new common.Thunk.Evaluable<NAGDcl>() {
      public final NAGDcl eval() {
        // Rebuilds a plain collectionAttributeDclSyn. The terminal children are passed as-is, and
        // the nonterminals a, tl, te and q are undecorated. The occurs, on and qs children are not
        // passed, and the semicolon child i__G_0 fills the final terminal slot.
        return new silver.modification.collection.PcollectionAttributeDclSyn(context.childAsIsLazy(i__G_11), context.childAsIsLazy(i__G_10), common.Thunk.<NName>transformUndecorate(context.childDecoratedLazy(i_a)), common.Thunk.<NBracketedOptTypeExprs>transformUndecorate(context.childDecoratedLazy(i_tl)), context.childAsIsLazy(i__G_7), common.Thunk.<NTypeExpr>transformUndecorate(context.childDecoratedLazy(i_te)), context.childAsIsLazy(i__G_5), common.Thunk.<NNameOrBOperator>transformUndecorate(context.childDecoratedLazy(i_q)), context.childAsIsLazy(i__G_0), new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
          public final Object eval() {
            // The inner declaration gets this node's own location, read from the undecorated
            // node's annotation.
            return ((NAGDcl) context.undecorate()).getAnno_core_location();
          }
        }));
      }
    }), new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
      public final Object eval() {
        // makeOccursDclsHelp receives an origin context built on the undecorated node, this node's
        // location, a qualified name with type list for the attribute, and qs's qnames synthesized
        // attribute passed lazily. That names list comes from the qs child.
        return PmakeOccursDclsHelp.invoke(new common.OriginContext(context.undecorate(), null), new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
          public final Object eval() {
            return ((NAGDcl) context.undecorate()).getAnno_core_location();
          }
        }), new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
          public final Object eval() {
            // Pairs a simple qualified name for the attribute with the undecorated tl. As a
            // result, the occurs declarations refer to the same attribute name and type list as
            // the declaration built above.
            return new PqNameWithTL(new common.Thunk<silver.definition.core.PqNameId>(new common.Thunk.Evaluable<silver.definition.core.PqNameId>() {
              public final silver.definition.core.PqNameId eval() {
                return new silver.definition.core.PqNameId(common.Thunk.<NName>transformUndecorate(context.childDecoratedLazy(i_a)), new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
                  public final Object eval() {
                    // This qualified name takes the location of the name child a rather than the
                    // location of the whole declaration.
                    return ((NName) context.childDecorated(i_a).undecorate()).getAnno_core_location();
                  }
                }));
              }
            }), common.Thunk.<NBracketedOptTypeExprs>transformUndecorate(context.childDecoratedLazy(i_tl)));
          }
        }), context.childDecoratedSynthesizedLazy(i_qs, silver.extension.convenience.Init.silver_extension_convenience_qnames__ON__silver_extension_convenience_QNames));
      }
    }), new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
      public final Object eval() {
        // Location annotation for the appendAGDcl node itself, again this node's own location.
        return ((NAGDcl) context.undecorate()).getAnno_core_location();
      }
    }));
  }
  /**
   * Reads the shared forward-inherited table. This file never assigns any entries, so unless other
   * code does, the result is null.
   */
  public common.Lazy getForwardInheritedAttributes(final int index) {
    return forwardInheritedAttributes[index];
  }
  /**
   * key indexes the shared localAttributes table, which has num_local_attrs slots.
   */
  public common.Lazy getLocal(final int key) {
    return localAttributes[key];
  }
  public final int getNumberOfLocalAttrs() {
    return num_local_attrs;
  }
  /**
   * Returns the local attribute name at index. Valid indexes run from 0 to num_local_attrs - 1.
   */
  public final String getNameOfLocalAttr(final int index) {
    return occurs_local[index];
  }
  /**
   * Fully qualified production name, matching Factory.toString and the names used in the error
   * messages below.
   */
  public String getName() {
    return "silver:extension:convenience:collectionAttributeDclSynMultiple";
  }
  /**
   * Forces every child through its getter, in position order, and unifies each child's reflected
   * type with its expected base type. The first failure is wrapped in a TraceException that names
   * the child, for example 'qs'. If all twelve pass, the result is always AGDcl.
   */
  public final common.TypeRep getType() {
try {
      // A failed unification throws SilverInternalError inside the try, so the catch below turns
      // it into the child-specific trace message.
      if (!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:Synthesized_kwd"), common.Reflection.getType(getChild__G_11()))) {
        throw new common.exceptions.SilverInternalError("Unification failed.");
      }
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.TraceException("While constructing type of child '_G_11' of production 'silver:extension:convenience:collectionAttributeDclSynMultiple'", e);
    }
try {
      if (!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:Attribute_kwd"), common.Reflection.getType(getChild__G_10()))) {
        throw new common.exceptions.SilverInternalError("Unification failed.");
      }
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.TraceException("While constructing type of child '_G_10' of production 'silver:extension:convenience:collectionAttributeDclSynMultiple'", e);
    }
try {
      if (!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:Name"), common.Reflection.getType(getChild_a()))) {
        throw new common.exceptions.SilverInternalError("Unification failed.");
      }
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.TraceException("While constructing type of child 'a' of production 'silver:extension:convenience:collectionAttributeDclSynMultiple'", e);
    }
try {
      if (!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:type:syntax:BracketedOptTypeExprs"), common.Reflection.getType(getChild_tl()))) {
        throw new common.exceptions.SilverInternalError("Unification failed.");
      }
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.TraceException("While constructing type of child 'tl' of production 'silver:extension:convenience:collectionAttributeDclSynMultiple'", e);
    }
try {
      if (!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:ColonColon_t"), common.Reflection.getType(getChild__G_7()))) {
        throw new common.exceptions.SilverInternalError("Unification failed.");
      }
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.TraceException("While constructing type of child '_G_7' of production 'silver:extension:convenience:collectionAttributeDclSynMultiple'", e);
    }
try {
      if (!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:type:syntax:TypeExpr"), common.Reflection.getType(getChild_te()))) {
        throw new common.exceptions.SilverInternalError("Unification failed.");
      }
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.TraceException("While constructing type of child 'te' of production 'silver:extension:convenience:collectionAttributeDclSynMultiple'", e);
    }
try {
      if (!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:With_kwd"), common.Reflection.getType(getChild__G_5()))) {
        throw new common.exceptions.SilverInternalError("Unification failed.");
      }
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.TraceException("While constructing type of child '_G_5' of production 'silver:extension:convenience:collectionAttributeDclSynMultiple'", e);
    }
try {
      if (!common.TypeRep.unify(new common.BaseTypeRep("silver:modification:collection:NameOrBOperator"), common.Reflection.getType(getChild_q()))) {
        throw new common.exceptions.SilverInternalError("Unification failed.");
      }
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.TraceException("While constructing type of child 'q' of production 'silver:extension:convenience:collectionAttributeDclSynMultiple'", e);
    }
try {
      if (!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:Occurs_kwd"), common.Reflection.getType(getChild__G_3()))) {
        throw new common.exceptions.SilverInternalError("Unification failed.");
      }
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.TraceException("While constructing type of child '_G_3' of production 'silver:extension:convenience:collectionAttributeDclSynMultiple'", e);
    }
try {
      if (!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:On_kwd"), common.Reflection.getType(getChild__G_2()))) {
        throw new common.exceptions.SilverInternalError("Unification failed.");
      }
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.TraceException("While constructing type of child '_G_2' of production 'silver:extension:convenience:collectionAttributeDclSynMultiple'", e);
    }
try {
      if (!common.TypeRep.unify(new common.BaseTypeRep("silver:extension:convenience:QNames"), common.Reflection.getType(getChild_qs()))) {
        throw new common.exceptions.SilverInternalError("Unification failed.");
      }
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.TraceException("While constructing type of child 'qs' of production 'silver:extension:convenience:collectionAttributeDclSynMultiple'", e);
    }
try {
      if (!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:Semi_t"), common.Reflection.getType(getChild__G_0()))) {
        throw new common.exceptions.SilverInternalError("Unification failed.");
      }
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.TraceException("While constructing type of child '_G_0' of production 'silver:extension:convenience:collectionAttributeDclSynMultiple'", e);
    }
return new common.BaseTypeRep("silver:definition:core:AGDcl");
  }
  /**
   * Rebuilds a node from reflected ASTs. It checks that the requested result type unifies with
   * AGDcl, that there are exactly 12 child ASTs, and that there is exactly one annotation named
   * core:location. It then reifies each child in position order with its expected type and finally
   * reifies the location.
   */
  public static PcollectionAttributeDclSynMultiple reify(final NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
    // This check runs only when Java assertions are enabled; otherwise lengths that differ are not
    // caught here.
    assert annotationNames.length == annotationASTs.length;
    int ia_core_location = 0;
    final common.TypeRep givenType = new common.BaseTypeRep("silver:definition:core:AGDcl");
    // unify is tried between the caller's expected type and AGDcl, so a caller asking for some
    // other nonterminal gets a SilverError naming both types.
    if (!common.TypeRep.unify(resultType, givenType)) {
      throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:extension:convenience:collectionAttributeDclSynMultiple AST.");
    }
    // For example, 11 child ASTs give the message "expected 12 child(ren), but got 11."
    if (childASTs.length != 12) {
      throw new common.exceptions.SilverError("Production silver:extension:convenience:collectionAttributeDclSynMultiple expected " + 12 + " child(ren), but got " + childASTs.length + ".");
    }
    final String[] expectedAnnotationNames = {"core:location"};
    // Arrays.equals requires the same length and order, so extra, missing or renamed annotations
    // are all rejected; an empty names array is reported as "none".
    if (!java.util.Arrays.equals(annotationNames, expectedAnnotationNames)) {
      throw new common.exceptions.SilverError("Production silver:extension:convenience:collectionAttributeDclSynMultiple expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
    }
    Object c_synthesizedKw = null;
    try {
      // Each child failure is wrapped in a ChildReifyTraceException that carries the production
      // name, the child name, the total of 12 and the position, here 0.
      c_synthesizedKw = common.Reflection.<TSynthesized_kwd>reify(rules, new common.BaseTypeRep("silver:definition:core:Synthesized_kwd"), childASTs[0]);
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.ChildReifyTraceException("silver:extension:convenience:collectionAttributeDclSynMultiple", "_G_11", 12, 0, e);
    }
    Object c_attributeKw = null;
    try {
      c_attributeKw = common.Reflection.<TAttribute_kwd>reify(rules, new common.BaseTypeRep("silver:definition:core:Attribute_kwd"), childASTs[1]);
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.ChildReifyTraceException("silver:extension:convenience:collectionAttributeDclSynMultiple", "_G_10", 12, 1, e);
    }
    Object c_a = null;
    try {
      c_a = common.Reflection.<NName>reify(rules, new common.BaseTypeRep("silver:definition:core:Name"), childASTs[2]);
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.ChildReifyTraceException("silver:extension:convenience:collectionAttributeDclSynMultiple", "a", 12, 2, e);
    }
    Object c_tl = null;
    try {
      c_tl = common.Reflection.<NBracketedOptTypeExprs>reify(rules, new common.BaseTypeRep("silver:definition:type:syntax:BracketedOptTypeExprs"), childASTs[3]);
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.ChildReifyTraceException("silver:extension:convenience:collectionAttributeDclSynMultiple", "tl", 12, 3, e);
    }
    Object c_colonColons = null;
    try {
      c_colonColons = common.Reflection.<TColonColon_t>reify(rules, new common.BaseTypeRep("silver:definition:core:ColonColon_t"), childASTs[4]);
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.ChildReifyTraceException("silver:extension:convenience:collectionAttributeDclSynMultiple", "_G_7", 12, 4, e);
    }
    Object c_te = null;
    try {
      c_te = common.Reflection.<NTypeExpr>reify(rules, new common.BaseTypeRep("silver:definition:type:syntax:TypeExpr"), childASTs[5]);
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.ChildReifyTraceException("silver:extension:convenience:collectionAttributeDclSynMultiple", "te", 12, 5, e);
    }
    Object c_withKw = null;
    try {
      c_withKw = common.Reflection.<TWith_kwd>reify(rules, new common.BaseTypeRep("silver:definition:core:With_kwd"), childASTs[6]);
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.ChildReifyTraceException("silver:extension:convenience:collectionAttributeDclSynMultiple", "_G_5", 12, 6, e);
    }
    Object c_q = null;
    try {
      c_q = common.Reflection.<NNameOrBOperator>reify(rules, new common.BaseTypeRep("silver:modification:collection:NameOrBOperator"), childASTs[7]);
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.ChildReifyTraceException("silver:extension:convenience:collectionAttributeDclSynMultiple", "q", 12, 7, e);
    }
    Object c_occursKw = null;
    try {
      c_occursKw = common.Reflection.<TOccurs_kwd>reify(rules, new common.BaseTypeRep("silver:definition:core:Occurs_kwd"), childASTs[8]);
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.ChildReifyTraceException("silver:extension:convenience:collectionAttributeDclSynMultiple", "_G_3", 12, 8, e);
    }
    Object c_onKw = null;
    try {
      c_onKw = common.Reflection.<TOn_kwd>reify(rules, new common.BaseTypeRep("silver:definition:core:On_kwd"), childASTs[9]);
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.ChildReifyTraceException("silver:extension:convenience:collectionAttributeDclSynMultiple", "_G_2", 12, 9, e);
    }
    Object c_qs = null;
    try {
      c_qs = common.Reflection.<NQNames>reify(rules, new common.BaseTypeRep("silver:extension:convenience:QNames"), childASTs[10]);
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.ChildReifyTraceException("silver:extension:convenience:collectionAttributeDclSynMultiple", "qs", 12, 10, e);
    }
    Object c_semi = null;
    try {
      c_semi = common.Reflection.<TSemi_t>reify(rules, new common.BaseTypeRep("silver:definition:core:Semi_t"), childASTs[11]);
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.ChildReifyTraceException("silver:extension:convenience:collectionAttributeDclSynMultiple", "_G_0", 12, 11, e);
    }
    Object coreLocation = null;
    try {
      // Index 0 is the AST paired with the single "core:location" name verified above; its type is
      // checked against core:Location.
      coreLocation = common.Reflection.reify(rules, new common.BaseTypeRep("core:Location"), annotationASTs[0]);
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.AnnotationReifyTraceException("silver:extension:convenience:collectionAttributeDclSynMultiple", "core:location", e);
    }
    // Builds the node with the constructor rather than the factory, passing the reified children
    // and the location in constructor order.
    return new PcollectionAttributeDclSynMultiple(c_synthesizedKw, c_attributeKw, c_a, c_tl, c_colonColons, c_te, c_withKw, c_q, c_occursKw, c_onKw, c_qs, c_semi, coreLocation);
  }
}
