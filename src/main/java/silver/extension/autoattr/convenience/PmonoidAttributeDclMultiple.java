/*
 * Defines a syntax node of kind AGDcl that declares one monoid attribute and makes it occur on a
 * list of nonterminals in a single statement. The node holds fourteen children in a fixed index
 * order, plus a core:location annotation that is passed to the superclass. Apart from unparse, the
 * node has no meaning of its own: evalForward rewrites it into a PappendAGDcl. That PappendAGDcl
 * joins a plain PmonoidAttributeDcl, built from the same children, with the occurs declarations
 * that PmakeOccursDclsHelp builds from the qs child's qnames attribute. Attribute equations sit in
 * static Lazy tables that all instances share, and initProductionAttributeDefinitions must fill
 * the unparse slot before that attribute is demanded. Nodes can be built directly, through
 * rtConstruct, through the unchecked Factory, or through reify, which validates a reflected AST
 * first.
 */
package silver.extension.autoattr.convenience;

import common.BaseTypeRep;
import common.ConsCell;
import common.DecoratedNode;
import common.FunctionTypeRep;
import common.Lazy;
import common.Node;
import common.NodeFactory;
import common.OriginContext;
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
import core.reflect.NAST;

import java.util.Arrays;

import silver.definition.core.NAGDcl;
import silver.definition.core.NExpr;
import silver.definition.core.NName;
import silver.definition.core.PappendAGDcl;
import silver.definition.core.PqNameId;
import silver.definition.core.TAttribute_kwd;
import silver.definition.core.TColonColon_t;
import silver.definition.core.TComma_t;
import silver.definition.core.TOccurs_kwd;
import silver.definition.core.TOn_kwd;
import silver.definition.core.TSemi_t;
import silver.definition.core.TWith_kwd;
import silver.definition.type.syntax.NBracketedOptTypeExprs;
import silver.definition.type.syntax.NTypeExpr;
import silver.definition.type.syntax.PbotlNone;
import silver.extension.autoattr.PmonoidAttributeDcl;
import silver.extension.autoattr.TMonoid_kwd;
import silver.extension.convenience.NQNames;
import silver.extension.convenience.PmakeOccursDclsHelp;
import silver.extension.convenience.PqNameWithTL;
import silver.modification.collection.NNameOrBOperator;

public final class  PmonoidAttributeDclMultiple extends NAGDcl {
  /**
   * Child positions 0 to 13 follow the order of the source tokens. The names count down while the
   * values count up. getChild, getChildLazy, childTypes, reify's childASTs indexes and
   * Factory.invoke's children array all rely on this same numbering, so moving one child means
   * changing every one of them together.
   */
  public static final int i__G_13 = 0;
  public static final int i__G_12 = 1;
  public static final int i_a = 2;
  public static final int i_tl = 3;
  public static final int i__G_9 = 4;
  public static final int i_te = 5;
  public static final int i__G_7 = 6;
  public static final int i_e = 7;
  public static final int i__G_5 = 8;
  public static final int i_q = 9;
  public static final int i__G_3 = 10;
  public static final int i__G_2 = 11;
  public static final int i_qs = 12;
  public static final int i__G_0 = 13;
  /**
   * Holds the Java class of each child in index order. For example, entry i_q (9) is
   * NNameOrBOperator and entry i_qs (12) is NQNames, matching the casts in the typed getters.
   */
  public static final Class<?>[] childTypes = {TMonoid_kwd.class, TAttribute_kwd.class, NName.class, NBracketedOptTypeExprs.class, TColonColon_t.class, NTypeExpr.class, TWith_kwd.class, NExpr.class, TComma_t.class, NNameOrBOperator.class, TOccurs_kwd.class, TOn_kwd.class, NQNames.class, TSemi_t.class};
  /**
   * The local attribute count comes from an Init counter. occurs_local has one name slot per
   * local, which getNameOfLocalAttr reads by the same index.
   */
  public static final int num_local_attrs = Init.count_local__ON__silver_extension_autoattr_convenience_monoidAttributeDclMultiple;
  public static final String[] occurs_local = new String[num_local_attrs];
  
  /**
   * Indexed by inherited attribute number and read by getForwardInheritedAttributes.
   */
  public static final Lazy[] forwardInheritedAttributes = new Lazy[num_inh_attrs];
  
  
  /**
   * One slot per synthesized attribute number, shared by every instance. Only the unparse slot is
   * assigned, in initProductionAttributeDefinitions, and every other slot stays null.
   */
  public static final Lazy[] synthesizedAttributes = new Lazy[num_syn_attrs];
  /**
   * Has one row per child, fourteen in all, indexed by the child constants. The static block below
   * creates rows only for the six nonterminal children.
   */
  public static final Lazy[][] childInheritedAttributes = new Lazy[14][];
  public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
  /**
   * One row per local attribute, returned by getLocalInheritedAttributes.
   */
  public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
  static {
    // Each row is sized by the inherited attribute count of that child's nonterminal type. The
    // token children at indexes 0, 1, 4, 6, 8, 10, 11 and 13 get no row, so
    // getChildInheritedAttributes returns null for them.
    childInheritedAttributes[i_a] = new Lazy[NName.num_inh_attrs];
    childInheritedAttributes[i_tl] = new Lazy[NBracketedOptTypeExprs.num_inh_attrs];
    childInheritedAttributes[i_te] = new Lazy[NTypeExpr.num_inh_attrs];
    childInheritedAttributes[i_e] = new Lazy[NExpr.num_inh_attrs];
    childInheritedAttributes[i_q] = new Lazy[NNameOrBOperator.num_inh_attrs];
    childInheritedAttributes[i_qs] = new Lazy[NQNames.num_inh_attrs];
  }
  
  // constructor
  public PmonoidAttributeDclMultiple(Object cMonoidKwd, Object cAttributeKwd, Object c_a, Object c_tl, Object cColonColon, Object c_te, Object cWithKwd, Object c_e, Object cComma, Object c_q, Object cOccursKwd, Object cOnKwd, Object c_qs, Object cSemi, Object a_core_location) {
    // The location annotation goes to the superclass. The children are stored exactly as they were
    // passed, with nothing demanded here, so any deferred child is resolved only when its getter
    // runs.
    super(a_core_location);
    this.childMonoidKwd = cMonoidKwd;
    this.childAttributeKwd = cAttributeKwd;
    this.child_a = c_a;
    this.child_tl = c_tl;
    this.childColonColon = cColonColon;
    this.child_te = c_te;
    this.childWithKwd = cWithKwd;
    this.child_e = c_e;
    this.childComma = cComma;
    this.child_q = c_q;
    this.childOccursKwd = cOccursKwd;
    this.childOnKwd = cOnKwd;
    this.child_qs = c_qs;
    this.childSemi = cSemi;
    
  }
  
  /**
   * Builds a node from the same fourteen children and the location, in the constructor's order.
   */
  public static PmonoidAttributeDclMultiple rtConstruct(NOriginInfo origin, Object cMonoidKwd, Object cAttributeKwd, Object c_a, Object c_tl, Object cColonColon, Object c_te, Object cWithKwd, Object c_e, Object cComma, Object c_q, Object cOccursKwd, Object cOnKwd, Object c_qs, Object cSemi, Object a_core_location) {
    return new PmonoidAttributeDclMultiple(cMonoidKwd, cAttributeKwd, c_a, c_tl, cColonColon, c_te, cWithKwd, c_e, cComma, c_q, cOccursKwd, cOnKwd, c_qs, cSemi, a_core_location);
  }
  
  /**
   * The result of Util.demand is written back into the field before the cast. A later call then
   * passes an already demanded value through Util.demand again. If the value has the wrong type,
   * the cast throws ClassCastException.
   */
  public final TMonoid_kwd getChild__G_13() {
    return (TMonoid_kwd) (childMonoidKwd = Util.demand(childMonoidKwd));
    
  }
  /**
   * Holds the raw constructor argument until getChild__G_13 runs, and the demanded value after
   * that.
   */
  private Object childMonoidKwd;
  public final TAttribute_kwd getChild__G_12() {
    return (TAttribute_kwd) (childAttributeKwd = Util.demand(childAttributeKwd));
    
  }
  private Object childAttributeKwd;
  public final NName getChild_a() {
    return (NName) (child_a = Util.demand(child_a));
    
  }
  private Object child_a;
  public final NBracketedOptTypeExprs getChild_tl() {
    return (NBracketedOptTypeExprs) (child_tl = Util.demand(child_tl));
    
  }
  private Object child_tl;
  public final TColonColon_t getChild__G_9() {
    return (TColonColon_t) (childColonColon = Util.demand(childColonColon));
    
  }
  private Object childColonColon;
  public final NTypeExpr getChild_te() {
    return (NTypeExpr) (child_te = Util.demand(child_te));
    
  }
  private Object child_te;
  public final TWith_kwd getChild__G_7() {
    return (TWith_kwd) (childWithKwd = Util.demand(childWithKwd));
    
  }
  private Object childWithKwd;
  public final NExpr getChild_e() {
    return (NExpr) (child_e = Util.demand(child_e));
    
  }
  private Object child_e;
  public final TComma_t getChild__G_5() {
    return (TComma_t) (childComma = Util.demand(childComma));
    
  }
  private Object childComma;
  public final NNameOrBOperator getChild_q() {
    return (NNameOrBOperator) (child_q = Util.demand(child_q));
    
  }
  private Object child_q;
  public final TOccurs_kwd getChild__G_3() {
    return (TOccurs_kwd) (childOccursKwd = Util.demand(childOccursKwd));
    
  }
  private Object childOccursKwd;
  public final TOn_kwd getChild__G_2() {
    return (TOn_kwd) (childOnKwd = Util.demand(childOnKwd));
    
  }
  private Object childOnKwd;
  public final NQNames getChild_qs() {
    return (NQNames) (child_qs = Util.demand(child_qs));
    
  }
  private Object child_qs;
  public final TSemi_t getChild__G_0() {
    return (TSemi_t) (childSemi = Util.demand(childSemi));
    
  }
  private Object childSemi;
  /**
   * Each case goes through the typed getter, so the child is demanded and cached. An index outside
   * 0 to 13 returns null instead of throwing.
   */
  public Object getChild(final int index) {
    switch(index) {
      case i__G_13: return getChild__G_13();
      case i__G_12: return getChild__G_12();
      case i_a: return getChild_a();
      case i_tl: return getChild_tl();
      case i__G_9: return getChild__G_9();
      case i_te: return getChild_te();
      case i__G_7: return getChild__G_7();
      case i_e: return getChild_e();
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
   * Returns the stored field without demanding it. The result may therefore be the raw argument or
   * the value already demanded, depending on whether the matching getter has run.
   */
  public Object getChildLazy(final int index) {
    switch(index) {
      case i__G_13: return childMonoidKwd;
      case i__G_12: return childAttributeKwd;
      case i_a: return child_a;
      case i_tl: return child_tl;
      case i__G_9: return childColonColon;
      case i_te: return child_te;
      case i__G_7: return childWithKwd;
      case i_e: return child_e;
      case i__G_5: return childComma;
      case i_q: return child_q;
      case i__G_3: return childOccursKwd;
      case i__G_2: return childOnKwd;
      case i_qs: return child_qs;
      case i__G_0: return childSemi;
      default: return null;
    }
  }
  
  
  
  
  
  /**
   * Must stay equal to the length of childTypes and to the count of 14 that reify checks.
   */
  public final int getNumberOfChildren() {
    return 14;
  }
  /**
   * Returns null for any synthesized attribute with no equation here. An index at or above
   * num_syn_attrs throws ArrayIndexOutOfBoundsException.
   */
  public Lazy getSynthesized(final int index) {
    return synthesizedAttributes[index];
  }
  
  
  public Lazy[] getLocalInheritedAttributes(final int key) {
    return localInheritedAttributes[key];
  }
  
  /**
   * Key is a child index constant. The result is null for token children, which have no row.
   */
  public Lazy[] getChildInheritedAttributes(final int key) {
    return childInheritedAttributes[key];
  }
  
  /**
   * Every instance forwards, so any attribute without an equation here is answered by the tree
   * that evalForward builds.
   */
  @Override
    public boolean hasForward() {
      
    return true;
    }
  
  /**
   * Builds PappendAGDcl(first, second, location), with each part wrapped in a Thunk so nothing is
   * computed until the forward tree demands it. The first part is a PmonoidAttributeDcl without
   * the occurs, on and qs children. The second part holds the occurs declarations. The third part
   * is this node's own location.
   */
  @Override
    public Node evalForward(final DecoratedNode context) {
    
      // Token children go across as-is. Each nonterminal child goes across through a thunk that
      // undecorates its decorated form, so the new declaration gets undecorated trees. The comma
      // at i__G_5 and the semicolon at i__G_0 are reused as given, and the occurs, on and qs
      // children are dropped.
      return new PappendAGDcl(new Thunk(new Thunk.Evaluable() {
        public final Object eval() {
          return (new PmonoidAttributeDcl(
        context.childAsIsLazy(new Integer(i__G_13)),
        context.childAsIsLazy(new Integer(i__G_12)),
        Thunk.<NName> transformUndecorate((Thunk) context.childDecoratedLazy(new Integer(i_a))),
        Thunk.<NBracketedOptTypeExprs> transformUndecorate((Thunk) context.childDecoratedLazy(new Integer(i_tl))),
        context.childAsIsLazy(new Integer(i__G_9)),
        Thunk.<NTypeExpr> transformUndecorate((Thunk) context.childDecoratedLazy(new Integer(i_te))),
        context.childAsIsLazy(new Integer(i__G_7)),
        Thunk.<NExpr> transformUndecorate((Thunk) context.childDecoratedLazy(new Integer(i_e))),
        context.childAsIsLazy(new Integer(i__G_5)),
        Thunk.<NNameOrBOperator> transformUndecorate((Thunk) context.childDecoratedLazy(new Integer(i_q))),
        context.childAsIsLazy(new Integer(i__G_0)),
        new Thunk(new Thunk.Evaluable() {
        public final Object eval() {
          // The inner declaration takes its location from the name child a, not from this node.
          return ((NName)context.childDecorated(new Integer(i_a)).undecorate()).getAnno_core_location();
        }
      })));
        }
      }), new Thunk(new Thunk.Evaluable() {
        public final Object eval() {
          // Calls PmakeOccursDclsHelp with a fresh OriginContext over the undecorated node and the
          // monoid keyword's location. It also passes a qualified name for the attribute and, left
          // lazy, the qnames synthesized attribute of the qs child.
          return (PmakeOccursDclsHelp.invoke(new OriginContext(
        context.undecorate(),
        null
      ), ((TMonoid_kwd)context.childAsIs(new Integer(i__G_13))).location, new Thunk(new Thunk.Evaluable() {
        public final Object eval() {
          // The attribute is named by a's identifier with an empty type-argument list. The occurs
          // declarations therefore always get PbotlNone, whatever the tl child holds.
          return (new PqNameWithTL(new Thunk(new Thunk.Evaluable() {
        public final Object eval() {
          // Builds the qualified name from a's undecorated tree, using a's own location.
          return (new PqNameId(
        Thunk.<NName> transformUndecorate((Thunk) context.childDecoratedLazy(new Integer(i_a))),
        new Thunk(new Thunk.Evaluable() {
        public final Object eval() {
          return ((NName)context.childDecorated(new Integer(i_a)).undecorate()).getAnno_core_location();
        }
      })));
        }
      }), new Thunk(new Thunk.Evaluable() {
        public final Object eval() {
          // The empty type list takes the whole declaration's location.
          return (new PbotlNone(new Thunk(new Thunk.Evaluable() {
        public final Object eval() {
          return ((NAGDcl)context.undecorate()).getAnno_core_location();
        }
      })));
        }
      })));
        }
      }), context.childDecoratedSynthesizedLazy(new Integer(i_qs), silver.extension.convenience.Init.silver_extension_convenience_qnames__ON__silver_extension_convenience_QNames)));
        }
      }), new Thunk(new Thunk.Evaluable() {
        public final Object eval() {
          // The PappendAGDcl itself takes this node's core:location annotation.
          return ((NAGDcl)context.undecorate()).getAnno_core_location();
        }
      }));
    }
    
  /**
   * Reads the shared table by inherited attribute number and returns null where no entry was set.
   */
  public Lazy getForwardInheritedAttributes(final int index) { return forwardInheritedAttributes[index]; }
  
  /**
   * Key is a local attribute index below num_local_attrs.
   */
  public Lazy getLocal(final int key) {
    return localAttributes[key];
    
  }
  
  
  public final int getNumberOfLocalAttrs() {
    return num_local_attrs;
  }
  /**
   * Returns the name stored for the local at this index, from the same numbering that getLocal
   * uses.
   */
  public final String getNameOfLocalAttr(int index) {
    return occurs_local[index];
  }
  
  
  
  /**
   * This string names the production in getType traces, in every error that reify raises and in
   * Factory.toString.
   */
  public String getName() {
    return "silver:extension:autoattr:convenience:monoidAttributeDclMultiple";
  }
  
  
  
  /**
   * Unifies each child's runtime type with its expected base type, in index order, and returns
   * AGDcl once all fourteen match. Calling the getters demands every child as a side effect. The
   * first mismatch, or any SilverException raised while reading a child, comes out as a
   * TraceException that names that child.
   */
  public final TypeRep getType() {
    try { if (!TypeRep.unify(new BaseTypeRep("silver:extension:autoattr:Monoid_kwd"), Reflection.getType(this.getChild__G_13()))) { throw new SilverInternalError("Unification failed."); } } catch(SilverException e) { throw new TraceException ("While constructing type of child '_G_13' of production 'silver:extension:autoattr:convenience:monoidAttributeDclMultiple'", e); }
    try { if (!TypeRep.unify(new BaseTypeRep("silver:definition:core:Attribute_kwd"), Reflection.getType(this.getChild__G_12()))) { throw new SilverInternalError("Unification failed."); } } catch(SilverException e) { throw new TraceException ("While constructing type of child '_G_12' of production 'silver:extension:autoattr:convenience:monoidAttributeDclMultiple'", e); }
    try { if (!TypeRep.unify(new BaseTypeRep("silver:definition:core:Name"), Reflection.getType(this.getChild_a()))) { throw new SilverInternalError("Unification failed."); } } catch(SilverException e) { throw new TraceException ("While constructing type of child 'a' of production 'silver:extension:autoattr:convenience:monoidAttributeDclMultiple'", e); }
    try { if (!TypeRep.unify(new BaseTypeRep("silver:definition:type:syntax:BracketedOptTypeExprs"), Reflection.getType(this.getChild_tl()))) { throw new SilverInternalError("Unification failed."); } } catch(SilverException e) { throw new TraceException ("While constructing type of child 'tl' of production 'silver:extension:autoattr:convenience:monoidAttributeDclMultiple'", e); }
    try { if (!TypeRep.unify(new BaseTypeRep("silver:definition:core:ColonColon_t"), Reflection.getType(this.getChild__G_9()))) { throw new SilverInternalError("Unification failed."); } } catch(SilverException e) { throw new TraceException ("While constructing type of child '_G_9' of production 'silver:extension:autoattr:convenience:monoidAttributeDclMultiple'", e); }
    try { if (!TypeRep.unify(new BaseTypeRep("silver:definition:type:syntax:TypeExpr"), Reflection.getType(this.getChild_te()))) { throw new SilverInternalError("Unification failed."); } } catch(SilverException e) { throw new TraceException ("While constructing type of child 'te' of production 'silver:extension:autoattr:convenience:monoidAttributeDclMultiple'", e); }
    try { if (!TypeRep.unify(new BaseTypeRep("silver:definition:core:With_kwd"), Reflection.getType(this.getChild__G_7()))) { throw new SilverInternalError("Unification failed."); } } catch(SilverException e) { throw new TraceException ("While constructing type of child '_G_7' of production 'silver:extension:autoattr:convenience:monoidAttributeDclMultiple'", e); }
    try { if (!TypeRep.unify(new BaseTypeRep("silver:definition:core:Expr"), Reflection.getType(this.getChild_e()))) { throw new SilverInternalError("Unification failed."); } } catch(SilverException e) { throw new TraceException ("While constructing type of child 'e' of production 'silver:extension:autoattr:convenience:monoidAttributeDclMultiple'", e); }
    try { if (!TypeRep.unify(new BaseTypeRep("silver:definition:core:Comma_t"), Reflection.getType(this.getChild__G_5()))) { throw new SilverInternalError("Unification failed."); } } catch(SilverException e) { throw new TraceException ("While constructing type of child '_G_5' of production 'silver:extension:autoattr:convenience:monoidAttributeDclMultiple'", e); }
    try { if (!TypeRep.unify(new BaseTypeRep("silver:modification:collection:NameOrBOperator"), Reflection.getType(this.getChild_q()))) { throw new SilverInternalError("Unification failed."); } } catch(SilverException e) { throw new TraceException ("While constructing type of child 'q' of production 'silver:extension:autoattr:convenience:monoidAttributeDclMultiple'", e); }
    try { if (!TypeRep.unify(new BaseTypeRep("silver:definition:core:Occurs_kwd"), Reflection.getType(this.getChild__G_3()))) { throw new SilverInternalError("Unification failed."); } } catch(SilverException e) { throw new TraceException ("While constructing type of child '_G_3' of production 'silver:extension:autoattr:convenience:monoidAttributeDclMultiple'", e); }
    try { if (!TypeRep.unify(new BaseTypeRep("silver:definition:core:On_kwd"), Reflection.getType(this.getChild__G_2()))) { throw new SilverInternalError("Unification failed."); } } catch(SilverException e) { throw new TraceException ("While constructing type of child '_G_2' of production 'silver:extension:autoattr:convenience:monoidAttributeDclMultiple'", e); }
    try { if (!TypeRep.unify(new BaseTypeRep("silver:extension:convenience:QNames"), Reflection.getType(this.getChild_qs()))) { throw new SilverInternalError("Unification failed."); } } catch(SilverException e) { throw new TraceException ("While constructing type of child 'qs' of production 'silver:extension:autoattr:convenience:monoidAttributeDclMultiple'", e); }
    try { if (!TypeRep.unify(new BaseTypeRep("silver:definition:core:Semi_t"), Reflection.getType(this.getChild__G_0()))) { throw new SilverInternalError("Unification failed."); } } catch(SilverException e) { throw new TraceException ("While constructing type of child '_G_0' of production 'silver:extension:autoattr:convenience:monoidAttributeDclMultiple'", e); }
    return new BaseTypeRep("silver:definition:core:AGDcl");
  }
  
  /**
   * Must run before unparse is demanded on any instance, because until then the unparse slot of
   * synthesizedAttributes is null.
   */
  static void initProductionAttributeDefinitions() {
    synthesizedAttributes[silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_AGDcl] = new Lazy() {
      public final Object eval(final DecoratedNode context) {
        OriginContext originCtx = context.originCtx;
        // Joins the fixed words with the unparse of each child in source order. Suppose a, tl, te,
        // e, q and qs unparse to "sum", "<a>", "Integer", "0", "+" and "Foo, Bar". The result is
        // then "monoid attribute sum<a> :: Integer with 0, + occurs on Foo, Bar;". No space is
        // added between a and tl.
        return new StringCatter("monoid attribute " + ((StringCatter)context.childDecorated(new Integer(i_a)).synthesized(silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_Name)).toString() + ((StringCatter)context.childDecorated(new Integer(i_tl)).synthesized(silver.definition.type.syntax.Init.silver_langutil_unparse__ON__silver_definition_type_syntax_BracketedOptTypeExprs)).toString() + " :: " + ((StringCatter)context.childDecorated(new Integer(i_te)).synthesized(silver.definition.type.syntax.Init.silver_langutil_unparse__ON__silver_definition_type_syntax_TypeExpr)).toString() + " with " + ((StringCatter)context.childDecorated(new Integer(i_e)).synthesized(silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_Expr)).toString() + ", " + ((StringCatter)context.childDecorated(new Integer(i_q)).synthesized(silver.modification.collection.Init.silver_langutil_unparse__ON__silver_modification_collection_NameOrBOperator)).toString() + " occurs on " + ((StringCatter)context.childDecorated(new Integer(i_qs)).synthesized(silver.extension.convenience.Init.silver_langutil_unparse__ON__silver_extension_convenience_QNames)).toString() + ";");
      }};
  }
  
  /**
   * Rebuilds a node from a reflected AST. The checks run in this order: the requested result type
   * must unify with AGDcl, there must be exactly 14 child ASTs, and the annotation names must be
   * exactly core:location. Each child is then reified against its expected type in index order.
   * The first failure is wrapped with the production name, the child name, the count 14 and the
   * failing index. The assertion on array lengths runs only when Java assertions are enabled.
   */
  public static PmonoidAttributeDclMultiple reify(NAST origAST, ConsCell rules, TypeRep resultType, NAST[] childASTs, String[] annotationNames, NAST[] annotationASTs) {
    assert annotationNames.length == annotationASTs.length;
    TypeRep givenType=new BaseTypeRep("silver:definition:core:AGDcl");
    if (!TypeRep.unify(resultType, givenType)) throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:extension:autoattr:convenience:monoidAttributeDclMultiple AST.");
    if (childASTs.length != 14) throw new SilverError("Production silver:extension:autoattr:convenience:monoidAttributeDclMultiple expected 14 child(ren), but got " + childASTs.length + ".");
    final String[] expectedAnnotationNames = new String[]{"core:location"};
    // Arrays.equals compares both length and order. Because exactly one name is expected, a
    // missing annotation, an extra one or a different name all fail here.
    if (!Arrays.equals(annotationNames, expectedAnnotationNames)) throw new SilverError("Production silver:extension:autoattr:convenience:monoidAttributeDclMultiple expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
    // After the try blocks below, each of these holds a reified child, unless the method has
    // already thrown.
    Object cMonoidKwd = null;
    Object cAttributeKwd = null;
    Object a = null;
    Object tl = null;
    Object cColonColon = null;
    Object te = null;
    Object cWithKwd = null;
    Object e = null;
    Object cComma = null;
    Object q = null;
    Object cOccursKwd = null;
    Object cOnKwd = null;
    Object qs = null;
    Object cSemi = null;
    Object coreLocation = null; // annotation eval
    
    try {
      // childASTs[0] fills the i__G_13 slot. Each later index k fills the child whose constant
      // equals k, so the arguments at the end follow the constructor's order.
      cMonoidKwd = Reflection.reify(rules, new BaseTypeRep("silver:extension:autoattr:Monoid_kwd"), childASTs[0]);
    } catch (SilverException ex) {
      throw new ChildReifyTraceException("silver:extension:autoattr:convenience:monoidAttributeDclMultiple", "_G_13", 14, 0, ex);
    }
    
    
    try {
      cAttributeKwd = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Attribute_kwd"), childASTs[1]);
    } catch (SilverException ex) {
      throw new ChildReifyTraceException("silver:extension:autoattr:convenience:monoidAttributeDclMultiple", "_G_12", 14, 1, ex);
    }
    
    
    try {
      a = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Name"), childASTs[2]);
    } catch (SilverException ex) {
      throw new ChildReifyTraceException("silver:extension:autoattr:convenience:monoidAttributeDclMultiple", "a", 14, 2, ex);
    }
    
    
    try {
      tl = Reflection.reify(rules, new BaseTypeRep("silver:definition:type:syntax:BracketedOptTypeExprs"), childASTs[3]);
    } catch (SilverException ex) {
      throw new ChildReifyTraceException("silver:extension:autoattr:convenience:monoidAttributeDclMultiple", "tl", 14, 3, ex);
    }
    
    
    try {
      cColonColon = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:ColonColon_t"), childASTs[4]);
    } catch (SilverException ex) {
      throw new ChildReifyTraceException("silver:extension:autoattr:convenience:monoidAttributeDclMultiple", "_G_9", 14, 4, ex);
    }
    
    
    try {
      te = Reflection.reify(rules, new BaseTypeRep("silver:definition:type:syntax:TypeExpr"), childASTs[5]);
    } catch (SilverException ex) {
      throw new ChildReifyTraceException("silver:extension:autoattr:convenience:monoidAttributeDclMultiple", "te", 14, 5, ex);
    }
    
    
    try {
      cWithKwd = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:With_kwd"), childASTs[6]);
    } catch (SilverException ex) {
      throw new ChildReifyTraceException("silver:extension:autoattr:convenience:monoidAttributeDclMultiple", "_G_7", 14, 6, ex);
    }
    
    
    try {
      e = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Expr"), childASTs[7]);
    } catch (SilverException ex) {
      throw new ChildReifyTraceException("silver:extension:autoattr:convenience:monoidAttributeDclMultiple", "e", 14, 7, ex);
    }
    
    
    try {
      cComma = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Comma_t"), childASTs[8]);
    } catch (SilverException ex) {
      throw new ChildReifyTraceException("silver:extension:autoattr:convenience:monoidAttributeDclMultiple", "_G_5", 14, 8, ex);
    }
    
    
    try {
      q = Reflection.reify(rules, new BaseTypeRep("silver:modification:collection:NameOrBOperator"), childASTs[9]);
    } catch (SilverException ex) {
      throw new ChildReifyTraceException("silver:extension:autoattr:convenience:monoidAttributeDclMultiple", "q", 14, 9, ex);
    }
    
    
    try {
      cOccursKwd = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Occurs_kwd"), childASTs[10]);
    } catch (SilverException ex) {
      throw new ChildReifyTraceException("silver:extension:autoattr:convenience:monoidAttributeDclMultiple", "_G_3", 14, 10, ex);
    }
    
    
    try {
      cOnKwd = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:On_kwd"), childASTs[11]);
    } catch (SilverException ex) {
      throw new ChildReifyTraceException("silver:extension:autoattr:convenience:monoidAttributeDclMultiple", "_G_2", 14, 11, ex);
    }
    
    
    try {
      qs = Reflection.reify(rules, new BaseTypeRep("silver:extension:convenience:QNames"), childASTs[12]);
    } catch (SilverException ex) {
      throw new ChildReifyTraceException("silver:extension:autoattr:convenience:monoidAttributeDclMultiple", "qs", 14, 12, ex);
    }
    
    
    try {
      cSemi = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Semi_t"), childASTs[13]);
    } catch (SilverException ex) {
      throw new ChildReifyTraceException("silver:extension:autoattr:convenience:monoidAttributeDclMultiple", "_G_0", 14, 13, ex);
    }
    
    
    try {
      // The name check above matched exactly one annotation. When the arrays line up as the
      // assertion expects, annotationASTs[0] is therefore the core:location AST, and it is reified
      // as core:Location.
      coreLocation = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[0]);
    } catch (SilverException ex) {
      
      throw new AnnotationReifyTraceException("silver:extension:autoattr:convenience:monoidAttributeDclMultiple", "core:location", ex);
    }
    
    
    // Only reached after every child and the annotation have been reified without an exception.
    return new PmonoidAttributeDclMultiple(cMonoidKwd, cAttributeKwd, a, tl, cColonColon, te, cWithKwd, e, cComma, q, cOccursKwd, cOnKwd, qs, cSemi, coreLocation);
  }
  
  /**
   * One shared Factory instance for building this production from generic children and annotation
   * arrays.
   */
  public static final NodeFactory<NAGDcl> factory = new Factory();
  
  public static final class Factory extends NodeFactory<NAGDcl> {
    public Factory() {}
    /**
     * Performs no length or type checks. children must hold at least fourteen entries in index
     * order, and annotations[0] must be the location. A wrong type shows up only when a typed
     * getter later casts the value.
     */
    public final NAGDcl invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
      return new PmonoidAttributeDclMultiple(children[0], children[1], children[2], children[3], children[4], children[5], children[6], children[7], children[8], children[9], children[10], children[11], children[12], children[13], annotations[0]);
    }
    public final FunctionTypeRep getType() {
      // Parameter types are listed in child index order. The one annotation is named "core:location"
      // and has type core:Location.
      return new FunctionTypeRep(new BaseTypeRep("silver:definition:core:AGDcl"), new TypeRep[] {new BaseTypeRep("silver:extension:autoattr:Monoid_kwd"), new BaseTypeRep("silver:definition:core:Attribute_kwd"), new BaseTypeRep("silver:definition:core:Name"), new BaseTypeRep("silver:definition:type:syntax:BracketedOptTypeExprs"), new BaseTypeRep("silver:definition:core:ColonColon_t"), new BaseTypeRep("silver:definition:type:syntax:TypeExpr"), new BaseTypeRep("silver:definition:core:With_kwd"), new BaseTypeRep("silver:definition:core:Expr"), new BaseTypeRep("silver:definition:core:Comma_t"), new BaseTypeRep("silver:modification:collection:NameOrBOperator"), new BaseTypeRep("silver:definition:core:Occurs_kwd"), new BaseTypeRep("silver:definition:core:On_kwd"), new BaseTypeRep("silver:extension:convenience:QNames"), new BaseTypeRep("silver:definition:core:Semi_t")}, new String[] {"core:location"}, new TypeRep[] {new BaseTypeRep("core:Location")});
    }
    /**
     * Same string as getName, so a factory and the nodes it builds identify the production by the
     * same name.
     */
    public final String toString() {
      return "silver:extension:autoattr:convenience:monoidAttributeDclMultiple";
    }
  }
  
}
