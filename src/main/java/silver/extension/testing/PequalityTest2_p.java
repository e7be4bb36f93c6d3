/*
 * Defines the tree node for an equality-test declaration with eleven children (a keyword,
 * parentheses, two expressions, a type, a suite name and separators) and rewrites it into plain
 * declarations. The node type-checks both expressions against each other and against the written
 * type. It then forwards to two built declarations: an abstract production, named by the testName
 * local, that computes a failure message and a pass flag; and an aspect of the named suite
 * production that adds a call of that production to testsToPerform. Equations live in static
 * tables shared by every instance; initProductionAttributeDefinitions must fill them before any
 * node is decorated.
 */
package silver.extension.testing;

import common.BaseTypeRep;
import common.DecoratedNode;
import common.FunctionTypeRep;
import common.Lazy;
import common.Node;
import common.NodeFactory;
import common.OriginContext;
import common.PatternLazy;
import common.Reflection;
import common.Thunk;
import common.TypeRep;
import common.Util;
import common.exceptions.SilverException;
import common.exceptions.SilverInternalError;

import core.NOriginInfo;
import core.PgenInt;
import core.reflect.NAST;

import lib.extcore.PreplaceChars;

import silver.definition.core.NAGDcl;
import silver.definition.core.NExpr;
import silver.definition.core.NName;
import silver.definition.core.NProductionStmts;
import silver.definition.core.PappendAGDcl;
import silver.definition.core.PaspectProductionDcl;
import silver.definition.core.PaspectProductionLHSId;
import silver.definition.core.PaspectProductionSignature;
import silver.definition.core.PaspectRHSElemNil;
import silver.definition.core.Pname;
import silver.definition.core.PproductionBody;
import silver.definition.core.PproductionDcl;
import silver.definition.core.PproductionLHS;
import silver.definition.core.PproductionRHSNil;
import silver.definition.core.PproductionSignature;
import silver.definition.core.PproductionStmtsNil;
import silver.definition.core.PproductionStmtsSnoc;
import silver.definition.core.PqNameAttrOccur;
import silver.definition.core.PqNameId;
import silver.definition.core.PvalueEq;
import silver.definition.core.TAbstract_kwd;
import silver.definition.core.TAspect_kwd;
import silver.definition.core.TAttribute_kwd;
import silver.definition.core.TCCEQ_t;
import silver.definition.core.TColonColon_t;
import silver.definition.core.TComma_t;
import silver.definition.core.TCtxArrow_t;
import silver.definition.core.TDot_t;
import silver.definition.core.TEqual_t;
import silver.definition.core.TForwards_kwd;
import silver.definition.core.TIdUpper_t;
import silver.definition.core.TLCurly_t;
import silver.definition.core.TLParen_t;
import silver.definition.core.TLocal_kwd;
import silver.definition.core.TProduction_kwd;
import silver.definition.core.TRCurly_t;
import silver.definition.core.TRParen_t;
import silver.definition.core.TSemi_t;
import silver.definition.core.TTo_kwd;
import silver.definition.type.syntax.NTypeExpr;
import silver.extension.list.TRSqr_t;
import silver.langutil.CAerrors;
import silver.langutil.Perr;
import silver.modification.collection.TContains_t;

/**
 * Node of the AGDcl nonterminal for the equality-test syntax. Its own state is just the eleven
 * child slots and the location passed to the superclass. Every attribute equation is a static Lazy
 * that receives the decorated node as its context, so one table serves all instances.
 */
public final class PequalityTest2_p extends NAGDcl {
  /**
   * Child positions, numbered 0 to 10 in the order the children appear in the syntax. childTypes,
   * getChild, getChildLazy, the constructor, Factory.invoke and reify all depend on this same
   * numbering, so changing one position means changing all of them together.
   */
  public static final int i_kwd = 0;
  /**
   * Position of the left-parenthesis child; getChild__G_9 casts the value stored at this position
   * to TLParen_t.
   */
  public static final int i__G_9 = 1;
  /**
   * Position of the first expression, the value under test; several type-check, frame and
   * substitution equations are keyed on this index.
   */
  public static final int i_value = 2;
  public static final int i__G_7 = 3;
  /**
   * Position of the second expression, the value the first one is compared against.
   */
  public static final int i_expected = 4;
  public static final int i__G_5 = 5;
  /**
   * Position of the type expression; it types both built locals and selects the equality and
   * to-string expressions.
   */
  public static final int i_valueType = 6;
  public static final int i__G_3 = 7;
  /**
   * Position of the Name child that names the suite production which the aspect declaration
   * extends.
   */
  public static final int i_testSuite = 8;
  public static final int i__G_1 = 9;
  /**
   * Position of the closing semicolon, the last child; with i_kwd at 0, this gives the count of 11
   * that getNumberOfChildren reports.
   */
  public static final int i__G_0 = 10;
  /**
   * Runtime class expected at each child position, in the same order as the index constants: three
   * token types, then the nonterminal node classes used for the two expressions, the type and the
   * name.
   */
  public static final Class<?>[] childTypes = new Class<?>[]
    {TEqualityTest_t.class, TLParen_t.class, NExpr.class, TComma_t.class, NExpr.class, TComma_t.class, NTypeExpr.class, TComma_t.class, NName.class, TRParen_t.class, TSemi_t.class};
  
  /**
   * Number of local attributes this production declares, read from the grammar's Init counts; it
   * sizes the three local tables below.
   */
  public static final int num_local_attrs = Init.count_local__ON__silver_extension_testing_equalityTest2_p;
  
  /**
   * Local attribute names by local index, read by getNameOfLocalAttr; nothing in this class writes
   * into it.
   */
  public static final String[] occurs_local = new String[num_local_attrs];
  /**
   * Equations for inherited attributes given to the forward, indexed by AGDcl inherited-attribute
   * number; initProductionAttributeDefinitions stores nothing here, so lookups return null unless
   * an entry is set elsewhere.
   */
  public static final Lazy[] forwardInheritedAttributes = new Lazy[NAGDcl.num_inh_attrs];
  /**
   * Synthesized-attribute equations indexed by AGDcl synthesized-attribute number; the unparse and
   * errors entries are filled in initProductionAttributeDefinitions, and getSynthesized returns
   * null for any other index.
   */
  public static final Lazy[] synthesizedAttributes = new Lazy[NAGDcl.num_syn_attrs];
  /**
   * One row per child position holding the inherited equations for that child; only the four
   * nonterminal children get a row in the static block, so the seven token positions keep a null
   * row.
   */
  public static final Lazy[][] childInheritedAttributes = new Lazy[11][];
  /**
   * Local attribute equations by local index, covering the type checks, flow lookups, built names,
   * the two built declarations and the helper expressions.
   */
  public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
  /**
   * Inherited equations for locals that are themselves decorated, such as the three type checks
   * that receive substitutions; rows are indexed by local number and are null until assigned.
   */
  public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
  /**
   * Shared factory that builds this node from positional child and annotation arrays; it is
   * assigned once in the static block.
   */
  public static final NodeFactory<NAGDcl> factory;
  static {
    // Each nonterminal child's row is sized by that child's own count of inherited attributes, so
    // later stores made with that nonterminal's attribute indices fit inside the row.
    childInheritedAttributes[i_value] = new Lazy[NExpr.num_inh_attrs];
    childInheritedAttributes[i_expected] = new Lazy[NExpr.num_inh_attrs];
    childInheritedAttributes[i_valueType] = new Lazy[NTypeExpr.num_inh_attrs];
    // The suite name gets a row of the Name nonterminal's size although no equation in this class
    // stores into it.
    childInheritedAttributes[i_testSuite] = new Lazy[NName.num_inh_attrs];
    // The factory is created last in the static block; the array allocations before it do not
    // depend on it.
    factory = new Factory();
  }
  /**
   * Each child slot holds either a ready value or a deferred one until first demand; the typed
   * getter then stores the forced result back, so later reads through getChildLazy see the value
   * itself.
   */
  private Object child_kwd;
  private Object child_lParen;
  private Object child_value;
  private Object child_comma1;
  private Object child_expected;
  private Object child_comma2;
  private Object child_valueType;
  private Object child_comma3;
  private Object child_testSuite;
  private Object child_rParen;
  private Object child_semi;
  /**
   * Stores every argument unforced, so callers may pass thunks; coreLocation goes to the
   * superclass and later backs getAnno_core_location, which nearly every built piece uses as its
   * position.
   */
  public PequalityTest2_p(final Object kwd, final Object lParen, final Object value, final Object comma1, final Object expected, final Object comma2, final Object valueType, final Object comma3, final Object testSuite, final Object rParen, final Object semi, final Object coreLocation) {
    super(coreLocation);
    this.child_kwd = kwd;
    this.child_lParen = lParen;
    this.child_value = value;
    this.child_comma1 = comma1;
    this.child_expected = expected;
    this.child_comma2 = comma2;
    this.child_valueType = valueType;
    this.child_comma3 = comma3;
    this.child_testSuite = testSuite;
    this.child_rParen = rParen;
    this.child_semi = semi;
  }
  
  /**
   * Same as the constructor; the origin argument is accepted but not stored on the node.
   */
  public static PequalityTest2_p rtConstruct(final NOriginInfo origin, final Object kwd, final Object lParen, final Object value, final Object comma1, final Object expected, final Object comma2, final Object valueType, final Object comma3, final Object testSuite, final Object rParen, final Object semi, final Object coreLocation) {
    return new PequalityTest2_p(kwd, lParen, value, comma1, expected, comma2, valueType, comma3, testSuite, rParen, semi, coreLocation);
  }
  
  /**
   * Forces the slot with Util.demand, writes the result back so it is forced only once, and casts
   * it; a slot holding another type fails at the cast on first access rather than at construction.
   */
  public final TEqualityTest_t getChild_kwd() {
    return (TEqualityTest_t)(child_kwd = Util.demand(child_kwd));
  }
  
  public final TLParen_t getChild__G_9() {
    return (TLParen_t)(child_lParen = Util.demand(child_lParen));
  }
  
  /**
   * Returns the value expression; the unparse, type-check, frame and built local-value equations
   * all read this child.
   */
  public final NExpr getChild_value() {
    return (NExpr)(child_value = Util.demand(child_value));
  }
  
  public final TComma_t getChild__G_7() {
    return (TComma_t)(child_comma1 = Util.demand(child_comma1));
  }
  
  /**
   * Returns the expected expression, which takes its incoming substitution from the value
   * expression in the type-check chain.
   */
  public final NExpr getChild_expected() {
    return (NExpr)(child_expected = Util.demand(child_expected));
  }
  
  public final TComma_t getChild__G_5() {
    return (TComma_t)(child_comma2 = Util.demand(child_comma2));
  }
  
  /**
   * Returns the type expression; the same child is reused as the declared type of both built
   * locals.
   */
  public final NTypeExpr getChild_valueType() {
    return (NTypeExpr)(child_valueType = Util.demand(child_valueType));
  }
  
  public final TComma_t getChild__G_3() {
    return (TComma_t)(child_comma3 = Util.demand(child_comma3));
  }
  
  /**
   * Returns the suite name, used unchanged as the production named by the built aspect
   * declaration.
   */
  public final NName getChild_testSuite() {
    return (NName)(child_testSuite = Util.demand(child_testSuite));
  }
  
  public final TRParen_t getChild__G_1() {
    return (TRParen_t)(child_rParen = Util.demand(child_rParen));
  }
  
  /**
   * Returns the final semicolon token, the eleventh child.
   */
  public final TSemi_t getChild__G_0() {
    return (TSemi_t)(child_semi = Util.demand(child_semi));
  }
  
  @Override
  public Object getChild(final int index) {
    // Forces and returns the child at the index through its typed getter; any index outside 0 to
    // 10, such as 11 or -1, yields null instead of throwing.
    switch (index) {
      case i_kwd: return getChild_kwd();
      case i__G_9: return getChild__G_9();
      case i_value: return getChild_value();
      case i__G_7: return getChild__G_7();
      case i_expected: return getChild_expected();
      case i__G_5: return getChild__G_5();
      case i_valueType: return getChild_valueType();
      case i__G_3: return getChild__G_3();
      case i_testSuite: return getChild_testSuite();
      case i__G_1: return getChild__G_1();
      case i__G_0: return getChild__G_0();
      default: return null;
    }
  }
  
  @Override
  public Object getChildLazy(final int index) {
    // Returns the raw slot without forcing, so a child that was never demanded comes back as its
    // deferred form; out-of-range indices give null.
    switch (index) {
      case i_kwd: return child_kwd;
      case i__G_9: return child_lParen;
      case i_value: return child_value;
      case i__G_7: return child_comma1;
      case i_expected: return child_expected;
      case i__G_5: return child_comma2;
      case i_valueType: return child_valueType;
      case i__G_3: return child_comma3;
      case i_testSuite: return child_testSuite;
      case i__G_1: return child_rParen;
      case i__G_0: return child_semi;
      default: return null;
    }
  }
  
  @Override
  public final int getNumberOfChildren() {
    // Fixed at eleven, matching the index constants and the arity checked in reify.
    return 11;
  }
  
  @Override
  public Lazy getSynthesized(final int index) {
    // Looks up the static equation by AGDcl synthesized index; a null result means this production
    // defines no equation for that attribute.
    return synthesizedAttributes[index];
  }
  
  @Override
  public Lazy[] getLocalInheritedAttributes(final int key) {
    // Returns the inherited-equation row for a decorated local, or null for locals that have no
    // row.
    return localInheritedAttributes[key];
  }
  
  @Override
  public Lazy[] getChildInheritedAttributes(final int key) {
    // Returns the row for a child position; token positions give null because the static block
    // never allocates their rows.
    return childInheritedAttributes[key];
  }
  
  @Override
  public boolean hasForward() {
    // Every node of this production forwards, so attributes without a local equation are taken
    // from the tree built by evalForward.
    return true;
  }
  
  @Override
  public Node evalForward(final DecoratedNode context) {
    // Forwards to an append of the two built declarations, the abstract test production from
    // absProdCS and the suite aspect from aspProdCS. Both locals are decorated on this node and
    // then undecorated, so the forward receives plain trees; the append takes its location from
    // this node's annotation.
    return new PappendAGDcl(Thunk.transformUndecorate(context.localDecoratedLazy(silver.extension.testing.Init.absProdCS__ON__silver_extension_testing_equalityTest2_p)), Thunk.transformUndecorate(context.localDecoratedLazy(silver.extension.testing.Init.aspProdCS__ON__silver_extension_testing_equalityTest2_p)), new Thunk(new Thunk.Evaluable() {
      @Override
      public final Object eval() {
        return ((NAGDcl)context.undecorate()).getAnno_core_location();
      }
    }));
  }
  
  @Override
  public Lazy getForwardInheritedAttributes(final int index) {
    // Returns the forward's inherited equation for the index, or null when none is stored.
    return forwardInheritedAttributes[index];
  }
  
  @Override
  public Lazy getLocal(final int key) {
    // Returns the local equation for the key; keys come from the grammar's Init constants for this
    // production.
    return localAttributes[key];
  }
  
  @Override
  public final int getNumberOfLocalAttrs() {
    // Reports the local count that sized the three local tables.
    return num_local_attrs;
  }
  
  @Override
  public final String getNameOfLocalAttr(final int index) {
    // Reads the local name table; an index past num_local_attrs throws
    // ArrayIndexOutOfBoundsException.
    return occurs_local[index];
  }
  
  @Override
  public String getName() {
    // Full production name, also used in every trace and error message of getType and reify.
    return "silver:extension:testing:equalityTest2_p";
  }
  
  @Override
  public final TypeRep getType() {
    // Checks each child's runtime type against the type declared for its position, in child order,
    // forcing every child on the way. The first child that fails stops the check with a
    // TraceException naming that child; when all eleven pass, the node's type is AGDcl.
    try {
      // A false result from unify becomes a SilverInternalError, which the catch below wraps with
      // the child name; the other ten checks follow the same pattern.
      if (!TypeRep.unify(new BaseTypeRep("silver:extension:testing:EqualityTest_t"), Reflection.getType(this.getChild_kwd()))) throw new SilverInternalError("Unification failed.");
    } catch (SilverException e) {
      throw new common.exceptions.TraceException("While constructing type of child 'kwd' of production 'silver:extension:testing:equalityTest2_p'", e);
    }
    try {
      if (!TypeRep.unify(new BaseTypeRep("silver:definition:core:LParen_t"), Reflection.getType(this.getChild__G_9()))) throw new SilverInternalError("Unification failed.");
    } catch (SilverException e) {
      throw new common.exceptions.TraceException("While constructing type of child '_G_9' of production 'silver:extension:testing:equalityTest2_p'", e);
    }
    try {
      // Both expressions are checked against the Expr type, although their later type checks
      // compare their inferred types with each other.
      if (!TypeRep.unify(new BaseTypeRep("silver:definition:core:Expr"), Reflection.getType(this.getChild_value()))) throw new SilverInternalError("Unification failed.");
    } catch (SilverException e) {
      throw new common.exceptions.TraceException("While constructing type of child 'value' of production 'silver:extension:testing:equalityTest2_p'", e);
    }
    try {
      if (!TypeRep.unify(new BaseTypeRep("silver:definition:core:Comma_t"), Reflection.getType(this.getChild__G_7()))) throw new SilverInternalError("Unification failed.");
    } catch (SilverException e) {
      throw new common.exceptions.TraceException("While constructing type of child '_G_7' of production 'silver:extension:testing:equalityTest2_p'", e);
    }
    try {
      if (!TypeRep.unify(new BaseTypeRep("silver:definition:core:Expr"), Reflection.getType(this.getChild_expected()))) throw new SilverInternalError("Unification failed.");
    } catch (SilverException e) {
      throw new common.exceptions.TraceException("While constructing type of child 'expected' of production 'silver:extension:testing:equalityTest2_p'", e);
    }
    try {
      if (!TypeRep.unify(new BaseTypeRep("silver:definition:core:Comma_t"), Reflection.getType(this.getChild__G_5()))) throw new SilverInternalError("Unification failed.");
    } catch (SilverException e) {
      throw new common.exceptions.TraceException("While constructing type of child '_G_5' of production 'silver:extension:testing:equalityTest2_p'", e);
    }
    try {
      // The type child must be a TypeExpr node, the same child that the built local declarations
      // and helper expressions use.
      if (!TypeRep.unify(new BaseTypeRep("silver:definition:type:syntax:TypeExpr"), Reflection.getType(this.getChild_valueType()))) throw new SilverInternalError("Unification failed.");
    } catch (SilverException e) {
      throw new common.exceptions.TraceException("While constructing type of child 'valueType' of production 'silver:extension:testing:equalityTest2_p'", e);
    }
    try {
      if (!TypeRep.unify(new BaseTypeRep("silver:definition:core:Comma_t"), Reflection.getType(this.getChild__G_3()))) throw new SilverInternalError("Unification failed.");
    } catch (SilverException e) {
      throw new common.exceptions.TraceException("While constructing type of child '_G_3' of production 'silver:extension:testing:equalityTest2_p'", e);
    }
    try {
      if (!TypeRep.unify(new BaseTypeRep("silver:definition:core:Name"), Reflection.getType(this.getChild_testSuite()))) throw new SilverInternalError("Unification failed.");
    } catch (SilverException e) {
      throw new common.exceptions.TraceException("While constructing type of child 'testSuite' of production 'silver:extension:testing:equalityTest2_p'", e);
    }
    try {
      if (!TypeRep.unify(new BaseTypeRep("silver:definition:core:RParen_t"), Reflection.getType(this.getChild__G_1()))) throw new SilverInternalError("Unification failed.");
    } catch (SilverException e) {
      throw new common.exceptions.TraceException("While constructing type of child '_G_1' of production 'silver:extension:testing:equalityTest2_p'", e);
    }
    try {
      if (!TypeRep.unify(new BaseTypeRep("silver:definition:core:Semi_t"), Reflection.getType(this.getChild__G_0()))) throw new SilverInternalError("Unification failed.");
    } catch (SilverException e) {
      throw new common.exceptions.TraceException("While constructing type of child '_G_0' of production 'silver:extension:testing:equalityTest2_p'", e);
    }
    // Reached only when all eleven unifications succeed; the result does not depend on the
    // children.
    return new BaseTypeRep("silver:definition:core:AGDcl");
  }
  
  /**
   * Fills the static equation tables; it must run before any node of this production is decorated,
   * since the getters only read the arrays. It stores no inherited equation for the forward, so
   * the forward gets none from this production.
   */
  static void initProductionAttributeDefinitions() {
    // Unparse rebuilds the surface text from the unparse of four children. For value 1, expected
    // 2, type Integer and suite S it yields "equalityTest (1,2," then a newline and an indented
    // "Integer, S);" ending in a newline; there is no space after the first comma.
    synthesizedAttributes[silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_AGDcl] = new Lazy() {
      @Override
      public final Object eval(final DecoratedNode context) {
        OriginContext originCtx = context.originCtx;
        return new common.StringCatter(new common.StringCatter("equalityTest ("), new common.StringCatter((common.StringCatter)context.childDecorated(i_value).synthesized(silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_Expr), new common.StringCatter(new common.StringCatter(","), new common.StringCatter((common.StringCatter)context.childDecorated(i_expected).synthesized(silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_Expr), new common.StringCatter(new common.StringCatter(",\n"), new common.StringCatter(new common.StringCatter("              "), new common.StringCatter((common.StringCatter)context.childDecorated(i_valueType).synthesized(silver.definition.type.syntax.Init.silver_langutil_unparse__ON__silver_definition_type_syntax_TypeExpr), new common.StringCatter(new common.StringCatter(", "), new common.StringCatter((common.StringCatter)context.childDecorated(i_testSuite).synthesized(silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_Name), new common.StringCatter(");\n"))))))))));
      }
    };
    // errors is a collection attribute, so a single CAerrors object holds the base and every
    // piece; it is created only if absent, so whichever of the blocks below runs first creates it
    // and the rest reuse it.
    if (synthesizedAttributes[silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_AGDcl] == null)  {
      // The index is passed into CAerrors as well as used to store it, so the collection knows
      // which attribute it combines.
      synthesizedAttributes[silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_AGDcl] = new CAerrors(silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_AGDcl);
    }
    ((common.CollectionAttribute)synthesizedAttributes[silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_AGDcl]).setBase(new Lazy() {
      @Override
      public final Object eval(final DecoratedNode context) {
        OriginContext originCtx = context.originCtx;
        // The base piece pattern-matches the equalityTestExpr local, a Maybe: a just means the
        // type has an equality expression and adds no error; a nothing adds an error at the type's
        // position; any other node is followed through its forwards until one of these appears.
        return new Thunk(new Thunk.Evaluable() {
          @Override
          public final common.ConsCell eval() {
            // The matched value is deferred in a thunk and demanded only when eval below starts
            // the match.
            Thunk<DecoratedNode> currMatch = new Thunk(new Thunk.Evaluable() {
              @Override
              public final DecoratedNode eval() {
                return context.localDecorated(silver.extension.testing.Init.equalityTestExpr__ON__silver_extension_testing_equalityTest2_p);
              }
            });
            return new PatternLazy<DecoratedNode, common.ConsCell>() {
              @Override
              public final common.ConsCell eval(final DecoratedNode context, DecoratedNode scrutineeIter) {
                // Follow forwards until the scrutinee is a just or nothing
                while(true){
                  // A fresh final copy is taken on each loop pass so that the inner thunks can
                  // capture the node currently being matched.
                  final DecoratedNode scrutinee = scrutineeIter;
                  Node scrutineeNode = scrutinee.undecorate();
                  if (scrutineeNode instanceof core.Pjust)  {
                    new Thunk(new Thunk.Evaluable() {
                      @Override
                      public final NExpr eval() {
                        return (NExpr)scrutinee.childAsIs(0);
                      }
                    });
                    // The just case adds no error; its payload is never read here.
                    return common.ConsCell.nil;
                  } else if (scrutineeNode instanceof core.Pnothing)  {
                    // The nothing case yields a list of exactly one error, positioned at the type
                    // expression's location so the message points at the type the user wrote.
                    return core.Pcons.invoke(new OriginContext(context.undecorate(), null), new Thunk(new Thunk.Evaluable() {
                      @Override
                      public final Object eval() {
                        return (Object)new Perr(new OriginContext(context.undecorate(), null).makeNewConstructionOrigin(true), new Thunk(new Thunk.Evaluable() {
                          @Override
                          public final Object eval() {
                            return ((NTypeExpr)context.childDecorated(i_valueType).undecorate()).getAnno_core_location();
                          }
                        }), new Thunk(new Thunk.Evaluable() {
                          @Override
                          public final Object eval() {
                            // The message quotes the type's unparse between double quotes, so a
                            // type printed as Foo gives a message beginning Type "Foo".
                            return new common.StringCatter(new common.StringCatter("Type \""), new common.StringCatter((common.StringCatter)context.childDecorated(i_valueType).synthesized(silver.definition.type.syntax.Init.silver_langutil_unparse__ON__silver_definition_type_syntax_TypeExpr), new common.StringCatter("\" not suported on equality tests.")));
                          }
                        }));
                      }
                    }), common.ConsCell.nil);
                  } else if (scrutineeIter.undecorate().hasForward())  {
                    // A node that is neither just nor nothing but forwards is replaced by its
                    // forward, and the loop matches again.
                    scrutineeIter = scrutineeIter.forward();
                    continue;
                  } else {
                    // A node with no forward that is neither just nor nothing raises a runtime
                    // error naming the match site instead of returning a list.
                    return (common.ConsCell)core.Perror.invoke(new OriginContext(context.undecorate(), null), new common.StringCatter("Error: pattern match failed at silver:extension:testing EqualityTest.sv:28:15\n"));
                  }
                }
              }
            }.eval(context, currMatch.eval());
          }
        }).eval();
      }
    });
    // First type check: the inferred type of the value expression on the left, that of the
    // expected expression on the right. The errors pieces read its typeerror, leftpp and rightpp
    // results.
    localAttributes[silver.extension.testing.Init.errCheck1__ON__silver_extension_testing_equalityTest2_p] = new Lazy() {
      @Override
      public final Object eval(final DecoratedNode context) {
        OriginContext originCtx = context.originCtx;
        return new silver.analysis.typechecking.core.Pcheck(context.childDecoratedSynthesizedLazy(i_value, silver.definition.core.Init.silver_definition_type_typerep__ON__silver_definition_core_Expr), context.childDecoratedSynthesizedLazy(i_expected, silver.definition.core.Init.silver_definition_type_typerep__ON__silver_definition_core_Expr));
      }
    };
    // Second type check: the value expression's inferred type against the type denoted by the
    // written type expression.
    localAttributes[silver.extension.testing.Init.errCheck2__ON__silver_extension_testing_equalityTest2_p] = new Lazy() {
      @Override
      public final Object eval(final DecoratedNode context) {
        OriginContext originCtx = context.originCtx;
        return new silver.analysis.typechecking.core.Pcheck(context.childDecoratedSynthesizedLazy(i_value, silver.definition.core.Init.silver_definition_type_typerep__ON__silver_definition_core_Expr), context.childDecoratedSynthesizedLazy(i_valueType, silver.definition.type.syntax.Init.silver_definition_type_typerep__ON__silver_definition_type_syntax_TypeExpr));
      }
    };
    // Third type check: the expected expression's inferred type against the written type. Together
    // with the first two, any pair of the three that fails to match is reported.
    localAttributes[silver.extension.testing.Init.errCheck3__ON__silver_extension_testing_equalityTest2_p] = new Lazy() {
      @Override
      public final Object eval(final DecoratedNode context) {
        OriginContext originCtx = context.originCtx;
        return new silver.analysis.typechecking.core.Pcheck(context.childDecoratedSynthesizedLazy(i_expected, silver.definition.core.Init.silver_definition_type_typerep__ON__silver_definition_core_Expr), context.childDecoratedSynthesizedLazy(i_valueType, silver.definition.type.syntax.Init.silver_definition_type_typerep__ON__silver_definition_type_syntax_TypeExpr));
      }
    };
    // Same create-if-absent guard as above, so this piece joins the one shared collection.
    if (synthesizedAttributes[silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_AGDcl] == null)  {
      synthesizedAttributes[silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_AGDcl] = new CAerrors(silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_AGDcl);
    }
    ((common.CollectionAttribute)synthesizedAttributes[silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_AGDcl]).addPiece(new Lazy() {
      @Override
      public final Object eval(final DecoratedNode context) {
        OriginContext originCtx = context.originCtx;
        // When the first check's typeerror is true the piece is a one-element error list at the
        // value expression's position; otherwise it is empty. For values of type Integer and
        // String it yields one message naming both types.
        return ((Boolean)context.localDecorated(silver.extension.testing.Init.errCheck1__ON__silver_extension_testing_equalityTest2_p).synthesized(silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_typeerror__ON__silver_analysis_typechecking_core_TypeCheck)).booleanValue() ? core.Pcons.invoke(new OriginContext(context.undecorate(), null), new Thunk(new Thunk.Evaluable() {
          @Override
          public final Object eval() {
            return (Object)new Perr(new OriginContext(context.undecorate(), null).makeNewConstructionOrigin(true), new Thunk(new Thunk.Evaluable() {
              @Override
              public final Object eval() {
                return ((NExpr)context.childDecorated(i_value).undecorate()).getAnno_core_location();
              }
            }), new Thunk(new Thunk.Evaluable() {
              @Override
              public final Object eval() {
                // leftpp and rightpp are the pretty forms of the two compared types, joined by "
                // and " after the fixed message text.
                return new common.StringCatter(new common.StringCatter("Type of first and second expressions in equalityTest do not match. Instead they are "), new common.StringCatter((common.StringCatter)context.localDecorated(silver.extension.testing.Init.errCheck1__ON__silver_extension_testing_equalityTest2_p).synthesized(silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_leftpp__ON__silver_analysis_typechecking_core_TypeCheck), new common.StringCatter(new common.StringCatter(" and "), (common.StringCatter)context.localDecorated(silver.extension.testing.Init.errCheck1__ON__silver_extension_testing_equalityTest2_p).synthesized(silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_rightpp__ON__silver_analysis_typechecking_core_TypeCheck))));
              }
            }));
          }
        }), common.ConsCell.nil) : common.ConsCell.nil;
      }
    });
    // Guard for the second check's piece; whichever block runs first creates the collection.
    if (synthesizedAttributes[silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_AGDcl] == null)  {
      synthesizedAttributes[silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_AGDcl] = new CAerrors(silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_AGDcl);
    }
    ((common.CollectionAttribute)synthesizedAttributes[silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_AGDcl]).addPiece(new Lazy() {
      @Override
      public final Object eval(final DecoratedNode context) {
        OriginContext originCtx = context.originCtx;
        // One error at the value expression's position when the value does not match the written
        // type, otherwise nothing.
        return ((Boolean)context.localDecorated(silver.extension.testing.Init.errCheck2__ON__silver_extension_testing_equalityTest2_p).synthesized(silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_typeerror__ON__silver_analysis_typechecking_core_TypeCheck)).booleanValue() ? core.Pcons.invoke(new OriginContext(context.undecorate(), null), new Thunk(new Thunk.Evaluable() {
          @Override
          public final Object eval() {
            return (Object)new Perr(new OriginContext(context.undecorate(), null).makeNewConstructionOrigin(true), new Thunk(new Thunk.Evaluable() {
              @Override
              public final Object eval() {
                return ((NExpr)context.childDecorated(i_value).undecorate()).getAnno_core_location();
              }
            }), new Thunk(new Thunk.Evaluable() {
              @Override
              public final Object eval() {
                // The message refers to the type as the 3rd argument, matching its position
                // between the two expressions and the suite name.
                return new common.StringCatter(new common.StringCatter("Type of initial expression does not match specified type (3rd argument). Instead they are "), new common.StringCatter((common.StringCatter)context.localDecorated(silver.extension.testing.Init.errCheck2__ON__silver_extension_testing_equalityTest2_p).synthesized(silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_leftpp__ON__silver_analysis_typechecking_core_TypeCheck), new common.StringCatter(new common.StringCatter(" and "), (common.StringCatter)context.localDecorated(silver.extension.testing.Init.errCheck2__ON__silver_extension_testing_equalityTest2_p).synthesized(silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_rightpp__ON__silver_analysis_typechecking_core_TypeCheck))));
              }
            }));
          }
        }), common.ConsCell.nil) : common.ConsCell.nil;
      }
    });
    // Guard for the third check's piece, identical to the earlier guards.
    if (synthesizedAttributes[silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_AGDcl] == null)  {
      synthesizedAttributes[silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_AGDcl] = new CAerrors(silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_AGDcl);
    }
    ((common.CollectionAttribute)synthesizedAttributes[silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_AGDcl]).addPiece(new Lazy() {
      @Override
      public final Object eval(final DecoratedNode context) {
        OriginContext originCtx = context.originCtx;
        // One error when the expected expression does not match the written type; the position
        // here is the expected expression's, not the value's.
        return ((Boolean)context.localDecorated(silver.extension.testing.Init.errCheck3__ON__silver_extension_testing_equalityTest2_p).synthesized(silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_typeerror__ON__silver_analysis_typechecking_core_TypeCheck)).booleanValue() ? core.Pcons.invoke(new OriginContext(context.undecorate(), null), new Thunk(new Thunk.Evaluable() {
          @Override
          public final Object eval() {
            return (Object)new Perr(new OriginContext(context.undecorate(), null).makeNewConstructionOrigin(true), new Thunk(new Thunk.Evaluable() {
              @Override
              public final Object eval() {
                return ((NExpr)context.childDecorated(i_expected).undecorate()).getAnno_core_location();
              }
            }), new Thunk(new Thunk.Evaluable() {
              @Override
              public final Object eval() {
                // leftpp is the expected expression's type and rightpp the written type, in the
                // order the check was built.
                return new common.StringCatter(new common.StringCatter("Type of second expression does not match specified type (3rd argument). Instead they are "), new common.StringCatter((common.StringCatter)context.localDecorated(silver.extension.testing.Init.errCheck3__ON__silver_extension_testing_equalityTest2_p).synthesized(silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_leftpp__ON__silver_analysis_typechecking_core_TypeCheck), new common.StringCatter(new common.StringCatter(" and "), (common.StringCatter)context.localDecorated(silver.extension.testing.Init.errCheck3__ON__silver_extension_testing_equalityTest2_p).synthesized(silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_rightpp__ON__silver_analysis_typechecking_core_TypeCheck))));
              }
            }));
          }
        }), common.ConsCell.nil) : common.ConsCell.nil;
      }
    });
    // Substitutions are threaded through one chain: empty, then the value expression, the expected
    // expression, errCheck1, errCheck2 and errCheck3. Starting the value expression with an empty
    // substitution makes this declaration's inference independent of anything outside it.
    childInheritedAttributes[i_value][silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_downSubst__ON__silver_definition_core_Expr] = new Lazy() {
      @Override
      public final Object eval(final DecoratedNode context) {
        OriginContext originCtx = context.originCtx;
        return silver.definition.type.PemptySubst.invoke(new OriginContext(context.undecorate(), null));
      }
    };
    // The expected expression starts from the value expression's output substitution, so type
    // variables bound while typing the value are already known.
    childInheritedAttributes[i_expected][silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_downSubst__ON__silver_definition_core_Expr] = new Lazy() {
      @Override
      public final Object eval(final DecoratedNode context) {
        OriginContext originCtx = context.originCtx;
        return (silver.definition.type.NSubstitution)context.childDecorated(i_value).synthesized(silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_upSubst__ON__silver_definition_core_Expr);
      }
    };
    // errCheck1 starts after both expressions, so its comparison sees every binding made while
    // typing them.
    localInheritedAttributes[silver.extension.testing.Init.errCheck1__ON__silver_extension_testing_equalityTest2_p][silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_downSubst__ON__silver_analysis_typechecking_core_TypeCheck] = new Lazy() {
      @Override
      public final Object eval(final DecoratedNode context) {
        OriginContext originCtx = context.originCtx;
        return (silver.definition.type.NSubstitution)context.childDecorated(i_expected).synthesized(silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_upSubst__ON__silver_definition_core_Expr);
      }
    };
    // errCheck2 continues from errCheck1's output; reordering these links would lose bindings that
    // the earlier checks make.
    localInheritedAttributes[silver.extension.testing.Init.errCheck2__ON__silver_extension_testing_equalityTest2_p][silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_downSubst__ON__silver_analysis_typechecking_core_TypeCheck] = new Lazy() {
      @Override
      public final Object eval(final DecoratedNode context) {
        OriginContext originCtx = context.originCtx;
        return (silver.definition.type.NSubstitution)context.localDecorated(silver.extension.testing.Init.errCheck1__ON__silver_extension_testing_equalityTest2_p).synthesized(silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_upSubst__ON__silver_analysis_typechecking_core_TypeCheck);
      }
    };
    // errCheck3 continues from errCheck2's output and is the last link in the chain.
    localInheritedAttributes[silver.extension.testing.Init.errCheck3__ON__silver_extension_testing_equalityTest2_p][silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_downSubst__ON__silver_analysis_typechecking_core_TypeCheck] = new Lazy() {
      @Override
      public final Object eval(final DecoratedNode context) {
        OriginContext originCtx = context.originCtx;
        return (silver.definition.type.NSubstitution)context.localDecorated(silver.extension.testing.Init.errCheck2__ON__silver_extension_testing_equalityTest2_p).synthesized(silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_upSubst__ON__silver_analysis_typechecking_core_TypeCheck);
      }
    };
    // Each participant's final substitution is errCheck3's output, the end of the chain. Both
    // expressions and all three checks therefore resolve types against the same fully accumulated
    // substitution.
    childInheritedAttributes[i_value][silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_finalSubst__ON__silver_definition_core_Expr] = new Lazy() {
      @Override
      public final Object eval(final DecoratedNode context) {
        OriginContext originCtx = context.originCtx;
        return (silver.definition.type.NSubstitution)context.localDecorated(silver.extension.testing.Init.errCheck3__ON__silver_extension_testing_equalityTest2_p).synthesized(silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_upSubst__ON__silver_analysis_typechecking_core_TypeCheck);
      }
    };
    // Same final substitution for the expected expression as for the value expression.
    childInheritedAttributes[i_expected][silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_finalSubst__ON__silver_definition_core_Expr] = new Lazy() {
      @Override
      public final Object eval(final DecoratedNode context) {
        OriginContext originCtx = context.originCtx;
        return (silver.definition.type.NSubstitution)context.localDecorated(silver.extension.testing.Init.errCheck3__ON__silver_extension_testing_equalityTest2_p).synthesized(silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_upSubst__ON__silver_analysis_typechecking_core_TypeCheck);
      }
    };
    // errCheck1's final substitution is likewise the end of the chain, so its leftpp and rightpp
    // print resolved types.
    localInheritedAttributes[silver.extension.testing.Init.errCheck1__ON__silver_extension_testing_equalityTest2_p][silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_finalSubst__ON__silver_analysis_typechecking_core_TypeCheck] = new Lazy() {
      @Override
      public final Object eval(final DecoratedNode context) {
        OriginContext originCtx = context.originCtx;
        return (silver.definition.type.NSubstitution)context.localDecorated(silver.extension.testing.Init.errCheck3__ON__silver_extension_testing_equalityTest2_p).synthesized(silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_upSubst__ON__silver_analysis_typechecking_core_TypeCheck);
      }
    };
    // errCheck2 gets the same final substitution.
    localInheritedAttributes[silver.extension.testing.Init.errCheck2__ON__silver_extension_testing_equalityTest2_p][silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_finalSubst__ON__silver_analysis_typechecking_core_TypeCheck] = new Lazy() {
      @Override
      public final Object eval(final DecoratedNode context) {
        OriginContext originCtx = context.originCtx;
        return (silver.definition.type.NSubstitution)context.localDecorated(silver.extension.testing.Init.errCheck3__ON__silver_extension_testing_equalityTest2_p).synthesized(silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_upSubst__ON__silver_analysis_typechecking_core_TypeCheck);
      }
    };
    // errCheck3 receives its own output substitution as its final one, which is consistent because
    // it is the last link.
    localInheritedAttributes[silver.extension.testing.Init.errCheck3__ON__silver_extension_testing_equalityTest2_p][silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_finalSubst__ON__silver_analysis_typechecking_core_TypeCheck] = new Lazy() {
      @Override
      public final Object eval(final DecoratedNode context) {
        OriginContext originCtx = context.originCtx;
        return (silver.definition.type.NSubstitution)context.localDecorated(silver.extension.testing.Init.errCheck3__ON__silver_extension_testing_equalityTest2_p).synthesized(silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_upSubst__ON__silver_analysis_typechecking_core_TypeCheck);
      }
    };
    // myFlow takes the first tree found by searchEnvTree for this grammar's name among the
    // compiled grammars and reads its grammarFlowTypes; it feeds the frames built for both
    // expressions.
    localAttributes[silver.extension.testing.Init.myFlow__ON__silver_extension_testing_equalityTest2_p] = new Lazy() {
      @Override
      public final Object eval(final DecoratedNode context) {
        OriginContext originCtx = context.originCtx;
        return new OriginContext(context.undecorate(), null).attrAccessCopyPoly(((DecoratedNode)core.Phead.invoke(new OriginContext(context.undecorate(), null), new Thunk(new Thunk.Evaluable() {
          @Override
          public final Object eval() {
            // The search key is the grammarName inherited by this declaration and the table is the
            // inherited compiledGrammars, both passed unevaluated.
            return silver.definition.env.PsearchEnvTree.invoke(new OriginContext(context.undecorate(), null), context.contextInheritedLazy(silver.definition.core.Init.silver_definition_core_grammarName__ON__silver_definition_core_AGDcl), context.contextInheritedLazy(silver.definition.core.Init.silver_definition_env_compiledGrammars__ON__silver_definition_core_AGDcl));
          }
        }))).inherited(silver.driver.util.Init.silver_definition_env_grammarFlowTypes__ON__silver_driver_util_RootSpec));
      }
    };
    // myProds reads productionFlowGraphs from the same first search result as myFlow; both are
    // passed on unevaluated through localAsIsLazy.
    localAttributes[silver.extension.testing.Init.myProds__ON__silver_extension_testing_equalityTest2_p] = new Lazy() {
      @Override
      public final Object eval(final DecoratedNode context) {
        OriginContext originCtx = context.originCtx;
        return new OriginContext(context.undecorate(), null).attrAccessCopyPoly(((DecoratedNode)core.Phead.invoke(new OriginContext(context.undecorate(), null), new Thunk(new Thunk.Evaluable() {
          @Override
          public final Object eval() {
            return silver.definition.env.PsearchEnvTree.invoke(new OriginContext(context.undecorate(), null), context.contextInheritedLazy(silver.definition.core.Init.silver_definition_core_grammarName__ON__silver_definition_core_AGDcl), context.contextInheritedLazy(silver.definition.core.Init.silver_definition_env_compiledGrammars__ON__silver_definition_core_AGDcl));
          }
        }))).inherited(silver.driver.util.Init.silver_definition_env_productionFlowGraphs__ON__silver_driver_util_RootSpec));
      }
    };
    // The value expression is decorated in a global expression frame rather than a production
    // frame; its flow graph is built from the expression's own flowDefs, the environment and the
    // two flow locals.
    childInheritedAttributes[i_value][silver.definition.core.Init.silver_definition_core_frame__ON__silver_definition_core_Expr] = new Lazy() {
      @Override
      public final Object eval(final DecoratedNode context) {
        OriginContext originCtx = context.originCtx;
        return new silver.definition.core.PglobalExprContext(new Thunk(new Thunk.Evaluable() {
          @Override
          public final Object eval() {
            // The graph thunk is evaluated only if something in the expression demands the frame's
            // graph.
            return (Object)silver.definition.flow.driver.PconstructAnonymousGraph.invoke(new OriginContext(context.undecorate(), null), context.childDecoratedSynthesizedLazy(i_value, silver.definition.flow.env.Init.silver_definition_flow_env_flowDefs__ON__silver_definition_core_Expr), context.contextInheritedLazy(silver.definition.core.Init.silver_definition_env_env__ON__silver_definition_core_AGDcl), context.localAsIsLazy(silver.extension.testing.Init.myProds__ON__silver_extension_testing_equalityTest2_p), context.localAsIsLazy(silver.extension.testing.Init.myFlow__ON__silver_extension_testing_equalityTest2_p));
          }
        }), context.contextInheritedLazy(silver.definition.core.Init.silver_definition_core_grammarName__ON__silver_definition_core_AGDcl));
      }
    };
    // Same frame construction for the expected expression, using that expression's own flowDefs.
    childInheritedAttributes[i_expected][silver.definition.core.Init.silver_definition_core_frame__ON__silver_definition_core_Expr] = new Lazy() {
      @Override
      public final Object eval(final DecoratedNode context) {
        OriginContext originCtx = context.originCtx;
        return new silver.definition.core.PglobalExprContext(new Thunk(new Thunk.Evaluable() {
          @Override
          public final Object eval() {
            return (Object)silver.definition.flow.driver.PconstructAnonymousGraph.invoke(new OriginContext(context.undecorate(), null), context.childDecoratedSynthesizedLazy(i_expected, silver.definition.flow.env.Init.silver_definition_flow_env_flowDefs__ON__silver_definition_core_Expr), context.contextInheritedLazy(silver.definition.core.Init.silver_definition_env_env__ON__silver_definition_core_AGDcl), context.localAsIsLazy(silver.extension.testing.Init.myProds__ON__silver_extension_testing_equalityTest2_p), context.localAsIsLazy(silver.extension.testing.Init.myFlow__ON__silver_extension_testing_equalityTest2_p));
          }
        }), context.contextInheritedLazy(silver.definition.core.Init.silver_definition_core_grammarName__ON__silver_definition_core_AGDcl));
      }
    };
    if (synthesizedAttributes[silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_AGDcl] == null)  {
      synthesizedAttributes[silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_AGDcl] = new CAerrors(silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_AGDcl);
    }
    ((common.CollectionAttribute)synthesizedAttributes[silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_AGDcl]).addPiece(new Lazy() {
      @Override
      public final Object eval(final DecoratedNode context) {
        // This piece folds the forward's errors into this node's errors. With the nothing test
        // first, the forward, whose pass equation relies on a just, is decorated only when an
        // equality expression exists.
        OriginContext originCtx = context.originCtx;
        // A type with no equality test has no forward to check: its equations need one.
        return context.localDecorated(silver.extension.testing.Init.equalityTestExpr__ON__silver_extension_testing_equalityTest2_p).undecorate() instanceof core.Pnothing ? common.ConsCell.nil : (common.ConsCell)context.forward().synthesized(silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_AGDcl);
      }
    });
    // Name t at this node's location, used as the left-hand side of both the built production and
    // the aspect; every equation in the built body qualifies its attributes with this name.
    localAttributes[silver.extension.testing.Init.tref__ON__silver_extension_testing_equalityTest2_p] = new Lazy() {
      @Override
      public final Object eval(final DecoratedNode context) {
        OriginContext originCtx = context.originCtx;
        return Pname.invoke(new OriginContext(context.undecorate(), null), new common.StringCatter("t"), new Thunk(new Thunk.Evaluable() {
          @Override
          public final Object eval() {
            return ((NAGDcl)context.undecorate()).getAnno_core_location();
          }
        }));
      }
    };
    // Name node for the test production, made from the testName local; both the production
    // declaration and the call inside the aspect use it.
    localAttributes[silver.extension.testing.Init.testNameref__ON__silver_extension_testing_equalityTest2_p] = new Lazy() {
      @Override
      public final Object eval(final DecoratedNode context) {
        OriginContext originCtx = context.originCtx;
        return Pname.invoke(new OriginContext(context.undecorate(), null), context.localAsIsLazy(silver.extension.testing.Init.testName__ON__silver_extension_testing_equalityTest2_p), new Thunk(new Thunk.Evaluable() {
          @Override
          public final Object eval() {
            return ((NAGDcl)context.undecorate()).getAnno_core_location();
          }
        }));
      }
    };
    // Name of the built local that holds the value expression; the to-string expression for the
    // actual value is built against the same string.
    localAttributes[silver.extension.testing.Init.valueref__ON__silver_extension_testing_equalityTest2_p] = new Lazy() {
      @Override
      public final Object eval(final DecoratedNode context) {
        OriginContext originCtx = context.originCtx;
        return Pname.invoke(new OriginContext(context.undecorate(), null), new common.StringCatter("value"), new Thunk(new Thunk.Evaluable() {
          @Override
          public final Object eval() {
            return ((NAGDcl)context.undecorate()).getAnno_core_location();
          }
        }));
      }
    };
    // Name of the built local that holds the expected expression, matching the string passed to
    // toStringExpectedExpr.
    localAttributes[silver.extension.testing.Init.expectedref__ON__silver_extension_testing_equalityTest2_p] = new Lazy() {
      @Override
      public final Object eval(final DecoratedNode context) {
        OriginContext originCtx = context.originCtx;
        return Pname.invoke(new OriginContext(context.undecorate(), null), new common.StringCatter("expected"), new Thunk(new Thunk.Evaluable() {
          @Override
          public final Object eval() {
            return ((NAGDcl)context.undecorate()).getAnno_core_location();
          }
        }));
      }
    };
    // Attribute name for the failure message set on t in the built body.
    localAttributes[silver.extension.testing.Init.msgref__ON__silver_extension_testing_equalityTest2_p] = new Lazy() {
      @Override
      public final Object eval(final DecoratedNode context) {
        OriginContext originCtx = context.originCtx;
        return Pname.invoke(new OriginContext(context.undecorate(), null), new common.StringCatter("msg"), new Thunk(new Thunk.Evaluable() {
          @Override
          public final Object eval() {
            return ((NAGDcl)context.undecorate()).getAnno_core_location();
          }
        }));
      }
    };
    // Attribute name for the pass flag set on t in the built body.
    localAttributes[silver.extension.testing.Init.passref__ON__silver_extension_testing_equalityTest2_p] = new Lazy() {
      @Override
      public final Object eval(final DecoratedNode context) {
        OriginContext originCtx = context.originCtx;
        return Pname.invoke(new OriginContext(context.undecorate(), null), new common.StringCatter("pass"), new Thunk(new Thunk.Evaluable() {
          @Override
          public final Object eval() {
            return ((NAGDcl)context.undecorate()).getAnno_core_location();
          }
        }));
      }
    };
    // Builds the abstract production: abstract production, the test name, a signature t::Test ::=
    // with no children, and a body of seven statements ending in forwards to defTest(). Keyword
    // tokens carry the bogus location; names and nodes use this node's location.
    localAttributes[silver.extension.testing.Init.absProdCS__ON__silver_extension_testing_equalityTest2_p] = new Lazy() {
      @Override
      public final Object eval(final DecoratedNode context) {
        OriginContext originCtx = context.originCtx;
        return new PproductionDcl(new Thunk(new Thunk.Evaluable() {
          @Override
          public final Object eval() {
            // Tokens invented for the built tree use PbogusLoc since they do not appear in the
            // source text.
            return new TAbstract_kwd(new common.StringCatter("abstract"), core.PbogusLoc.invoke(new OriginContext(context.undecorate(), null)));
          }
        }), new Thunk(new Thunk.Evaluable() {
          @Override
          public final Object eval() {
            return new TProduction_kwd(new common.StringCatter("production"), core.PbogusLoc.invoke(new OriginContext(context.undecorate(), null)));
          }
        }), Thunk.transformUndecorate(context.localDecoratedLazy(silver.extension.testing.Init.testNameref__ON__silver_extension_testing_equalityTest2_p)), new Thunk(new Thunk.Evaluable() {
          @Override
          public final Object eval() {
            // Signature with an empty constraint list and its => token, the left side t::Test,
            // then ::= and an empty right side.
            return new PproductionSignature(new Thunk(new Thunk.Evaluable() {
              @Override
              public final Object eval() {
                return new silver.definition.type.syntax.PnilConstraint(new Thunk(new Thunk.Evaluable() {
                  @Override
                  public final Object eval() {
                    return ((NAGDcl)context.undecorate()).getAnno_core_location();
                  }
                }));
              }
            }), new Thunk(new Thunk.Evaluable() {
              @Override
              public final Object eval() {
                return new TCtxArrow_t(new common.StringCatter("=>"), core.PbogusLoc.invoke(new OriginContext(context.undecorate(), null)));
              }
            }), new Thunk(new Thunk.Evaluable() {
              @Override
              public final Object eval() {
                return new PproductionLHS(Thunk.transformUndecorate(context.localDecoratedLazy(silver.extension.testing.Init.tref__ON__silver_extension_testing_equalityTest2_p)), new Thunk(new Thunk.Evaluable() {
                  @Override
                  public final Object eval() {
                    return new TColonColon_t(new common.StringCatter("::"), core.PbogusLoc.invoke(new OriginContext(context.undecorate(), null)));
                  }
                }), new Thunk(new Thunk.Evaluable() {
                  @Override
                  public final Object eval() {
                    return new silver.definition.type.syntax.PnominalTypeExpr(new Thunk(new Thunk.Evaluable() {
                      @Override
                      public final Object eval() {
                        return new silver.definition.core.PqNameTypeId(new Thunk(new Thunk.Evaluable() {
                          @Override
                          public final Object eval() {
                            // The Test type name token gets this node's real location, unlike the
                            // keyword tokens.
                            return new TIdUpper_t(new common.StringCatter("Test"), ((NAGDcl)context.undecorate()).getAnno_core_location());
                          }
                        }), new Thunk(new Thunk.Evaluable() {
                          @Override
                          public final Object eval() {
                            return ((NAGDcl)context.undecorate()).getAnno_core_location();
                          }
                        }));
                      }
                    }), new Thunk(new Thunk.Evaluable() {
                      @Override
                      public final Object eval() {
                        return ((NAGDcl)context.undecorate()).getAnno_core_location();
                      }
                    }));
                  }
                }), new Thunk(new Thunk.Evaluable() {
                  @Override
                  public final Object eval() {
                    return ((NAGDcl)context.undecorate()).getAnno_core_location();
                  }
                }));
              }
            }), new Thunk(new Thunk.Evaluable() {
              @Override
              public final Object eval() {
                return new TCCEQ_t(new common.StringCatter("::="), core.PbogusLoc.invoke(new OriginContext(context.undecorate(), null)));
              }
            }), new Thunk(new Thunk.Evaluable() {
              @Override
              public final Object eval() {
                // An empty right side means the built production takes no arguments, so the aspect
                // can call it as testName().
                return new PproductionRHSNil(new Thunk(new Thunk.Evaluable() {
                  @Override
                  public final Object eval() {
                    return ((NAGDcl)context.undecorate()).getAnno_core_location();
                  }
                }));
              }
            }), new Thunk(new Thunk.Evaluable() {
              @Override
              public final Object eval() {
                return ((NAGDcl)context.undecorate()).getAnno_core_location();
              }
            }));
          }
        }), new Thunk(new Thunk.Evaluable() {
          @Override
          public final Object eval() {
            return new PproductionBody(new Thunk(new Thunk.Evaluable() {
              @Override
              public final Object eval() {
                return new TLCurly_t(new common.StringCatter("{"), core.PbogusLoc.invoke(new OriginContext(context.undecorate(), null)));
              }
            }), new Thunk(new Thunk.Evaluable() {
              @Override
              public final Object eval() {
                // The statements are folded left from an empty list with the snoc constructor,
                // whose location is fixed by partial application at named slot 0. For a list [s1,
                // s2] this gives snoc(snoc(nil, s1), s2), keeping the statements in list order.
                return (NProductionStmts)core.Pfoldl.invoke(new OriginContext(context.undecorate(), null), new Thunk(new Thunk.Evaluable() {
                  @Override
                  public final Object eval() {
                    return PproductionStmtsSnoc.factory.invokeNamedPartial(null, new int[] {0}, new Object[]{new Thunk(new Thunk.Evaluable() {
                      @Override
                      public final Object eval() {
                        return ((NAGDcl)context.undecorate()).getAnno_core_location();
                      }
                    })});
                  }
                }), new Thunk(new Thunk.Evaluable() {
                  @Override
                  public final Object eval() {
                    return new PproductionStmtsNil(new Thunk(new Thunk.Evaluable() {
                      @Override
                      public final Object eval() {
                        return ((NAGDcl)context.undecorate()).getAnno_core_location();
                      }
                    }));
                  }
                }), new Thunk(new Thunk.Evaluable() {
                  @Override
                  public final Object eval() {
                    return core.Pcons.invoke(new OriginContext(context.undecorate(), null), new Thunk(new Thunk.Evaluable() {
                      @Override
                      public final Object eval() {
                        // First statement declares local value with the written type; the type
                        // child is undecorated and reused as the node's type.
                        return (Object)new silver.definition.core.PlocalAttributeDcl(new Thunk(new Thunk.Evaluable() {
                          @Override
                          public final Object eval() {
                            return new TLocal_kwd(new common.StringCatter("local"), core.PbogusLoc.invoke(new OriginContext(context.undecorate(), null)));
                          }
                        }), new Thunk(new Thunk.Evaluable() {
                          @Override
                          public final Object eval() {
                            return new TAttribute_kwd(new common.StringCatter("attribute"), core.PbogusLoc.invoke(new OriginContext(context.undecorate(), null)));
                          }
                        }), Thunk.transformUndecorate(context.localDecoratedLazy(silver.extension.testing.Init.valueref__ON__silver_extension_testing_equalityTest2_p)), new Thunk(new Thunk.Evaluable() {
                          @Override
                          public final Object eval() {
                            return new TColonColon_t(new common.StringCatter("::"), core.PbogusLoc.invoke(new OriginContext(context.undecorate(), null)));
                          }
                        }), Thunk.transformUndecorate(context.childDecoratedLazy(i_valueType)), new Thunk(new Thunk.Evaluable() {
                          @Override
                          public final Object eval() {
                            return new TSemi_t(new common.StringCatter(";"), core.PbogusLoc.invoke(new OriginContext(context.undecorate(), null)));
                          }
                        }), new Thunk(new Thunk.Evaluable() {
                          @Override
                          public final Object eval() {
                            return ((NAGDcl)context.undecorate()).getAnno_core_location();
                          }
                        }));
                      }
                    }), new Thunk(new Thunk.Evaluable() {
                      @Override
                      public final Object eval() {
                        return core.Pcons.invoke(new OriginContext(context.undecorate(), null), new Thunk(new Thunk.Evaluable() {
                          @Override
                          public final Object eval() {
                            // Second statement assigns the user's value expression to value,
                            // reusing that undecorated child.
                            return (Object)new PvalueEq(new Thunk(new Thunk.Evaluable() {
                              @Override
                              public final Object eval() {
                                // The qualified name is built from the value Name node and takes
                                // that node's location, so both carry the same position.
                                return new PqNameId(Thunk.transformUndecorate(context.localDecoratedLazy(silver.extension.testing.Init.valueref__ON__silver_extension_testing_equalityTest2_p)), new Thunk(new Thunk.Evaluable() {
                                  @Override
                                  public final Object eval() {
                                    return ((NName)context.localDecorated(silver.extension.testing.Init.valueref__ON__silver_extension_testing_equalityTest2_p).undecorate()).getAnno_core_location();
                                  }
                                }));
                              }
                            }), new Thunk(new Thunk.Evaluable() {
                              @Override
                              public final Object eval() {
                                return new TEqual_t(new common.StringCatter("="), core.PbogusLoc.invoke(new OriginContext(context.undecorate(), null)));
                              }
                            }), Thunk.transformUndecorate(context.childDecoratedLazy(i_value)), new Thunk(new Thunk.Evaluable() {
                              @Override
                              public final Object eval() {
                                return new TSemi_t(new common.StringCatter(";"), core.PbogusLoc.invoke(new OriginContext(context.undecorate(), null)));
                              }
                            }), new Thunk(new Thunk.Evaluable() {
                              @Override
                              public final Object eval() {
                                return ((NAGDcl)context.undecorate()).getAnno_core_location();
                              }
                            }));
                          }
                        }), new Thunk(new Thunk.Evaluable() {
                          @Override
                          public final Object eval() {
                            return core.Pcons.invoke(new OriginContext(context.undecorate(), null), new Thunk(new Thunk.Evaluable() {
                              @Override
                              public final Object eval() {
                                // Third statement declares local expected with the same written
                                // type as value.
                                return new silver.definition.core.PlocalAttributeDcl(new Thunk(new Thunk.Evaluable() {
                                  @Override
                                  public final Object eval() {
                                    return new TLocal_kwd(new common.StringCatter("local"), core.PbogusLoc.invoke(new OriginContext(context.undecorate(), null)));
                                  }
                                }), new Thunk(new Thunk.Evaluable() {
                                  @Override
                                  public final Object eval() {
                                    return new TAttribute_kwd(new common.StringCatter("attribute"), core.PbogusLoc.invoke(new OriginContext(context.undecorate(), null)));
                                  }
                                }), Thunk.transformUndecorate(context.localDecoratedLazy(silver.extension.testing.Init.expectedref__ON__silver_extension_testing_equalityTest2_p)), new Thunk(new Thunk.Evaluable() {
                                  @Override
                                  public final Object eval() {
                                    return new TColonColon_t(new common.StringCatter("::"), core.PbogusLoc.invoke(new OriginContext(context.undecorate(), null)));
                                  }
                                }), Thunk.transformUndecorate(context.childDecoratedLazy(i_valueType)), new Thunk(new Thunk.Evaluable() {
                                  @Override
                                  public final Object eval() {
                                    return new TSemi_t(new common.StringCatter(";"), core.PbogusLoc.invoke(new OriginContext(context.undecorate(), null)));
                                  }
                                }), new Thunk(new Thunk.Evaluable() {
                                  @Override
                                  public final Object eval() {
                                    return ((NAGDcl)context.undecorate()).getAnno_core_location();
                                  }
                                }));
                              }
                            }), new Thunk(new Thunk.Evaluable() {
                              @Override
                              public final Object eval() {
                                return core.Pcons.invoke(new OriginContext(context.undecorate(), null), new Thunk(new Thunk.Evaluable() {
                                  @Override
                                  public final Object eval() {
                                    // Fourth statement assigns the user's expected expression to
                                    // expected.
                                    return (Object)new PvalueEq(new Thunk(new Thunk.Evaluable() {
                                      @Override
                                      public final Object eval() {
                                        return new PqNameId(Thunk.transformUndecorate(context.localDecoratedLazy(silver.extension.testing.Init.expectedref__ON__silver_extension_testing_equalityTest2_p)), new Thunk(new Thunk.Evaluable() {
                                          @Override
                                          public final Object eval() {
                                            return ((NName)context.localDecorated(silver.extension.testing.Init.expectedref__ON__silver_extension_testing_equalityTest2_p).undecorate()).getAnno_core_location();
                                          }
                                        }));
                                      }
                                    }), new Thunk(new Thunk.Evaluable() {
                                      @Override
                                      public final Object eval() {
                                        return new TEqual_t(new common.StringCatter("="), core.PbogusLoc.invoke(new OriginContext(context.undecorate(), null)));
                                      }
                                    }), Thunk.transformUndecorate(context.childDecoratedLazy(i_expected)), new Thunk(new Thunk.Evaluable() {
                                      @Override
                                      public final Object eval() {
                                        return new TSemi_t(new common.StringCatter(";"), core.PbogusLoc.invoke(new OriginContext(context.undecorate(), null)));
                                      }
                                    }), new Thunk(new Thunk.Evaluable() {
                                      @Override
                                      public final Object eval() {
                                        return ((NAGDcl)context.undecorate()).getAnno_core_location();
                                      }
                                    }));
                                  }
                                }), new Thunk(new Thunk.Evaluable() {
                                  @Override
                                  public final Object eval() {
                                    return core.Pcons.invoke(new OriginContext(context.undecorate(), null), new Thunk(new Thunk.Evaluable() {
                                      @Override
                                      public final Object eval() {
                                        // Fifth statement sets t.msg to the concatenation of five
                                        // parts: a header, the actual value as text, a fixed
                                        // label, the expected value as text, and a newline.
                                        return (Object)new silver.definition.core.PattributeDef(new Thunk(new Thunk.Evaluable() {
                                          @Override
                                          public final Object eval() {
                                            return new silver.definition.core.PconcreteDefLHS(new Thunk(new Thunk.Evaluable() {
                                              @Override
                                              public final Object eval() {
                                                return new PqNameId(Thunk.transformUndecorate(context.localDecoratedLazy(silver.extension.testing.Init.tref__ON__silver_extension_testing_equalityTest2_p)), new Thunk(new Thunk.Evaluable() {
                                                  @Override
                                                  public final Object eval() {
                                                    return ((NName)context.localDecorated(silver.extension.testing.Init.tref__ON__silver_extension_testing_equalityTest2_p).undecorate()).getAnno_core_location();
                                                  }
                                                }));
                                              }
                                            }), new Thunk(new Thunk.Evaluable() {
                                              @Override
                                              public final Object eval() {
                                                return ((NName)context.localDecorated(silver.extension.testing.Init.tref__ON__silver_extension_testing_equalityTest2_p).undecorate()).getAnno_core_location();
                                              }
                                            }));
                                          }
                                        }), new Thunk(new Thunk.Evaluable() {
                                          @Override
                                          public final Object eval() {
                                            return new TDot_t(new common.StringCatter("."), core.PbogusLoc.invoke(new OriginContext(context.undecorate(), null)));
                                          }
                                        }), new Thunk(new Thunk.Evaluable() {
                                          @Override
                                          public final Object eval() {
                                            return new PqNameAttrOccur(new Thunk(new Thunk.Evaluable() {
                                              @Override
                                              public final Object eval() {
                                                return new PqNameId(Thunk.transformUndecorate(context.localDecoratedLazy(silver.extension.testing.Init.msgref__ON__silver_extension_testing_equalityTest2_p)), new Thunk(new Thunk.Evaluable() {
                                                  @Override
                                                  public final Object eval() {
                                                    return ((NName)context.localDecorated(silver.extension.testing.Init.msgref__ON__silver_extension_testing_equalityTest2_p).undecorate()).getAnno_core_location();
                                                  }
                                                }));
                                              }
                                            }), new Thunk(new Thunk.Evaluable() {
                                              @Override
                                              public final Object eval() {
                                                return ((NAGDcl)context.undecorate()).getAnno_core_location();
                                              }
                                            }));
                                          }
                                        }), new Thunk(new Thunk.Evaluable() {
                                          @Override
                                          public final Object eval() {
                                            return new TEqual_t(new common.StringCatter("="), core.PbogusLoc.invoke(new OriginContext(context.undecorate(), null)));
                                          }
                                        }), new Thunk(new Thunk.Evaluable() {
                                          @Override
                                          public final Object eval() {
                                            // For a test at some location with value f(1) and
                                            // expected 2 the message reads: Test at the location
                                            // failed, Checking that expression f(1), should be
                                            // same as expression 2, Actual value, then the value's
                                            // runtime text. The expected value's runtime text
                                            // follows, each on its own indented line.
                                            return PfoldStringExprs.invoke(new OriginContext(context.undecorate(), null), new Thunk(new Thunk.Evaluable() {
                                              @Override
                                              public final Object eval() {
                                                return core.Pcons.invoke(new OriginContext(context.undecorate(), null), new Thunk(new Thunk.Evaluable() {
                                                  @Override
                                                  public final Object eval() {
                                                    return (Object)PstrCnst.invoke(new OriginContext(context.undecorate(), null), new Thunk(new Thunk.Evaluable() {
                                                      @Override
                                                      public final Object eval() {
                                                        // The header embeds the unparsed location and both
                                                        // expressions' unparse passed through
                                                        // stringifyString, so the source text ends up inside
                                                        // a string constant of the built code.
                                                        return new common.StringCatter(new common.StringCatter("Test at "), new common.StringCatter((common.StringCatter)((NAGDcl)context.undecorate()).getAnno_core_location().decorate(context, (common.Lazy[])null).synthesized(silver.langutil.Init.silver_langutil_unparse__ON__core_Location), new common.StringCatter(new common.StringCatter(" failed.\nChecking that expression\n   "), new common.StringCatter(PstringifyString.invoke(new OriginContext(context.undecorate(), null), context.childDecoratedSynthesizedLazy(i_value, silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_Expr)), new common.StringCatter(new common.StringCatter("\nshould be same as expression\n   "), new common.StringCatter(PstringifyString.invoke(new OriginContext(context.undecorate(), null), context.childDecoratedSynthesizedLazy(i_expected, silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_Expr)), new common.StringCatter("\nActual value:\n   ")))))));
                                                      }
                                                    }));
                                                  }
                                                }), new Thunk(new Thunk.Evaluable() {
                                                  @Override
                                                  public final Object eval() {
                                                    return core.Pcons.invoke(new OriginContext(context.undecorate(), null), new Thunk(new Thunk.Evaluable() {
                                                      @Override
                                                      public final Object eval() {
                                                        // The actual value's text comes from the
                                                        // toStringValueExpr Maybe through fromJust, so this
                                                        // equation depends on a just for the written type.
                                                        return (Object)(NExpr)context.localDecorated(silver.extension.testing.Init.toStringValueExpr__ON__silver_extension_testing_equalityTest2_p).synthesized(core.Init.core_fromJust__ON__core_Maybe);
                                                      }
                                                    }), new Thunk(new Thunk.Evaluable() {
                                                      @Override
                                                      public final Object eval() {
                                                        return core.Pcons.invoke(new OriginContext(context.undecorate(), null), new Thunk(new Thunk.Evaluable() {
                                                          @Override
                                                          public final Object eval() {
                                                            // Fixed label between the two runtime values; it
                                                            // starts on a new line and indents the next one.
                                                            return (Object)PstrCnst.invoke(new OriginContext(context.undecorate(), null), new common.StringCatter("\nExpected value: \n   "));
                                                          }
                                                        }), new Thunk(new Thunk.Evaluable() {
                                                          @Override
                                                          public final Object eval() {
                                                            return core.Pcons.invoke(new OriginContext(context.undecorate(), null), new Thunk(new Thunk.Evaluable() {
                                                              @Override
                                                              public final Object eval() {
                                                                // The expected value's text also comes through
                                                                // fromJust, from toStringExpectedExpr.
                                                                return (Object)(NExpr)context.localDecorated(silver.extension.testing.Init.toStringExpectedExpr__ON__silver_extension_testing_equalityTest2_p).synthesized(core.Init.core_fromJust__ON__core_Maybe);
                                                              }
                                                            }), new Thunk(new Thunk.Evaluable() {
                                                              @Override
                                                              public final Object eval() {
                                                                return core.Pcons.invoke(new OriginContext(context.undecorate(), null), new Thunk(new Thunk.Evaluable() {
                                                                  @Override
                                                                  public final Object eval() {
                                                                    // Trailing newline ends the list of message parts.
                                                                    return (Object)PstrCnst.invoke(new OriginContext(context.undecorate(), null), new common.StringCatter("\n"));
                                                                  }
                                                                }), common.ConsCell.nil);
                                                              }
                                                            }));
                                                          }
                                                        }));
                                                      }
                                                    }));
                                                  }
                                                }));
                                              }
                                            }));
                                          }
                                        }), new Thunk(new Thunk.Evaluable() {
                                          @Override
                                          public final Object eval() {
                                            return new TSemi_t(new common.StringCatter(";"), core.PbogusLoc.invoke(new OriginContext(context.undecorate(), null)));
                                          }
                                        }), new Thunk(new Thunk.Evaluable() {
                                          @Override
                                          public final Object eval() {
                                            return ((NAGDcl)context.undecorate()).getAnno_core_location();
                                          }
                                        }));
                                      }
                                    }), new Thunk(new Thunk.Evaluable() {
                                      @Override
                                      public final Object eval() {
                                        return core.Pcons.invoke(new OriginContext(context.undecorate(), null), new Thunk(new Thunk.Evaluable() {
                                          @Override
                                          public final Object eval() {
                                            // Sixth statement sets t.pass to the equality
                                            // expression for the written type.
                                            return (Object)new silver.definition.core.PattributeDef(new Thunk(new Thunk.Evaluable() {
                                              @Override
                                              public final Object eval() {
                                                return new silver.definition.core.PconcreteDefLHS(new Thunk(new Thunk.Evaluable() {
                                                  @Override
                                                  public final Object eval() {
                                                    return new PqNameId(Thunk.transformUndecorate(context.localDecoratedLazy(silver.extension.testing.Init.tref__ON__silver_extension_testing_equalityTest2_p)), new Thunk(new Thunk.Evaluable() {
                                                      @Override
                                                      public final Object eval() {
                                                        return ((NName)context.localDecorated(silver.extension.testing.Init.tref__ON__silver_extension_testing_equalityTest2_p).undecorate()).getAnno_core_location();
                                                      }
                                                    }));
                                                  }
                                                }), new Thunk(new Thunk.Evaluable() {
                                                  @Override
                                                  public final Object eval() {
                                                    return ((NName)context.localDecorated(silver.extension.testing.Init.tref__ON__silver_extension_testing_equalityTest2_p).undecorate()).getAnno_core_location();
                                                  }
                                                }));
                                              }
                                            }), new Thunk(new Thunk.Evaluable() {
                                              @Override
                                              public final Object eval() {
                                                return new TDot_t(new common.StringCatter("."), core.PbogusLoc.invoke(new OriginContext(context.undecorate(), null)));
                                              }
                                            }), new Thunk(new Thunk.Evaluable() {
                                              @Override
                                              public final Object eval() {
                                                return new PqNameAttrOccur(new Thunk(new Thunk.Evaluable() {
                                                  @Override
                                                  public final Object eval() {
                                                    return new PqNameId(Thunk.transformUndecorate(context.localDecoratedLazy(silver.extension.testing.Init.passref__ON__silver_extension_testing_equalityTest2_p)), new Thunk(new Thunk.Evaluable() {
                                                      @Override
                                                      public final Object eval() {
                                                        return ((NName)context.localDecorated(silver.extension.testing.Init.passref__ON__silver_extension_testing_equalityTest2_p).undecorate()).getAnno_core_location();
                                                      }
                                                    }));
                                                  }
                                                }), new Thunk(new Thunk.Evaluable() {
                                                  @Override
                                                  public final Object eval() {
                                                    return ((NAGDcl)context.undecorate()).getAnno_core_location();
                                                  }
                                                }));
                                              }
                                            }), new Thunk(new Thunk.Evaluable() {
                                              @Override
                                              public final Object eval() {
                                                return new TEqual_t(new common.StringCatter("="), core.PbogusLoc.invoke(new OriginContext(context.undecorate(), null)));
                                              }
                                            }), new Thunk(new Thunk.Evaluable() {
                                              @Override
                                              public final Object eval() {
                                                // Through fromJust again; the errors equation guards
                                                // the forward with the same local, which is nothing
                                                // for unsupported types.
                                                return (NExpr)context.localDecorated(silver.extension.testing.Init.equalityTestExpr__ON__silver_extension_testing_equalityTest2_p).synthesized(core.Init.core_fromJust__ON__core_Maybe);
                                              }
                                            }), new Thunk(new Thunk.Evaluable() {
                                              @Override
                                              public final Object eval() {
                                                return new TSemi_t(new common.StringCatter(";"), core.PbogusLoc.invoke(new OriginContext(context.undecorate(), null)));
                                              }
                                            }), new Thunk(new Thunk.Evaluable() {
                                              @Override
                                              public final Object eval() {
                                                return ((NAGDcl)context.undecorate()).getAnno_core_location();
                                              }
                                            }));
                                          }
                                        }), new Thunk(new Thunk.Evaluable() {
                                          @Override
                                          public final Object eval() {
                                            return core.Pcons.invoke(new OriginContext(context.undecorate(), null), new Thunk(new Thunk.Evaluable() {
                                              @Override
                                              public final Object eval() {
                                                // Seventh and last statement forwards the built
                                                // production to defTest() with no arguments.
                                                return (Object)new silver.definition.core.PforwardsTo(new Thunk(new Thunk.Evaluable() {
                                                  @Override
                                                  public final Object eval() {
                                                    return new TForwards_kwd(new common.StringCatter("forwards"), core.PbogusLoc.invoke(new OriginContext(context.undecorate(), null)));
                                                  }
                                                }), new Thunk(new Thunk.Evaluable() {
                                                  @Override
                                                  public final Object eval() {
                                                    return new TTo_kwd(new common.StringCatter("to"), core.PbogusLoc.invoke(new OriginContext(context.undecorate(), null)));
                                                  }
                                                }), new Thunk(new Thunk.Evaluable() {
                                                  @Override
                                                  public final Object eval() {
                                                    // The forward target is a call built from the plain
                                                    // name defTest and an empty argument list.
                                                    return silver.definition.core.PmkStrFunctionInvocation.invoke(new OriginContext(context.undecorate(), null), new Thunk(new Thunk.Evaluable() {
                                                      @Override
                                                      public final Object eval() {
                                                        return ((NAGDcl)context.undecorate()).getAnno_core_location();
                                                      }
                                                    }), new common.StringCatter("defTest"), common.ConsCell.nil);
                                                  }
                                                }), new Thunk(new Thunk.Evaluable() {
                                                  @Override
                                                  public final Object eval() {
                                                    return new TSemi_t(new common.StringCatter(";"), core.PbogusLoc.invoke(new OriginContext(context.undecorate(), null)));
                                                  }
                                                }), new Thunk(new Thunk.Evaluable() {
                                                  @Override
                                                  public final Object eval() {
                                                    return ((NAGDcl)context.undecorate()).getAnno_core_location();
                                                  }
                                                }));
                                              }
                                            }), common.ConsCell.nil);
                                          }
                                        }));
                                      }
                                    }));
                                  }
                                }));
                              }
                            }));
                          }
                        }));
                      }
                    }));
                  }
                }));
              }
            }), new Thunk(new Thunk.Evaluable() {
              @Override
              public final Object eval() {
                return new TRCurly_t(new common.StringCatter("}"), core.PbogusLoc.invoke(new OriginContext(context.undecorate(), null)));
              }
            }), new Thunk(new Thunk.Evaluable() {
              @Override
              public final Object eval() {
                return ((NAGDcl)context.undecorate()).getAnno_core_location();
              }
            }));
          }
        }), new Thunk(new Thunk.Evaluable() {
          @Override
          public final Object eval() {
            return ((NAGDcl)context.undecorate()).getAnno_core_location();
          }
        }));
      }
    };
    localAttributes[silver.extension.testing.Init.aspProdCS__ON__silver_extension_testing_equalityTest2_p] = new Lazy() {
      @Override
      public final Object eval(final DecoratedNode context) {
        OriginContext originCtx = context.originCtx;
        // Builds the aspect aspect production <suite> t ::= { testsToPerform <- [testName()]; },
        // where the suite name is the user's Name child.
        return new PaspectProductionDcl(new Thunk(new Thunk.Evaluable() {
          @Override
          public final Object eval() {
            return new TAspect_kwd(new common.StringCatter("aspect"), core.PbogusLoc.invoke(new OriginContext(context.undecorate(), null)));
          }
        }), new Thunk(new Thunk.Evaluable() {
          @Override
          public final Object eval() {
            return new TProduction_kwd(new common.StringCatter("production"), core.PbogusLoc.invoke(new OriginContext(context.undecorate(), null)));
          }
        }), new Thunk(new Thunk.Evaluable() {
          @Override
          public final Object eval() {
            // The aspect targets the suite production named by the fourth argument, so each test
            // declaration adds to that production.
            return new PqNameId(Thunk.transformUndecorate(context.childDecoratedLazy(i_testSuite)), new Thunk(new Thunk.Evaluable() {
              @Override
              public final Object eval() {
                return ((NAGDcl)context.undecorate()).getAnno_core_location();
              }
            }));
          }
        }), new Thunk(new Thunk.Evaluable() {
          @Override
          public final Object eval() {
            return new PaspectProductionSignature(new Thunk(new Thunk.Evaluable() {
              @Override
              public final Object eval() {
                // The aspect's left side reuses the name t, with an empty right side.
                return new PaspectProductionLHSId(Thunk.transformUndecorate(context.localDecoratedLazy(silver.extension.testing.Init.tref__ON__silver_extension_testing_equalityTest2_p)), new Thunk(new Thunk.Evaluable() {
                  @Override
                  public final Object eval() {
                    return ((NAGDcl)context.undecorate()).getAnno_core_location();
                  }
                }));
              }
            }), new Thunk(new Thunk.Evaluable() {
              @Override
              public final Object eval() {
                return new TCCEQ_t(new common.StringCatter("::="), core.PbogusLoc.invoke(new OriginContext(context.undecorate(), null)));
              }
            }), new Thunk(new Thunk.Evaluable() {
              @Override
              public final Object eval() {
                return new PaspectRHSElemNil(new Thunk(new Thunk.Evaluable() {
                  @Override
                  public final Object eval() {
                    return ((NAGDcl)context.undecorate()).getAnno_core_location();
                  }
                }));
              }
            }), new Thunk(new Thunk.Evaluable() {
              @Override
              public final Object eval() {
                return ((NAGDcl)context.undecorate()).getAnno_core_location();
              }
            }));
          }
        }), new Thunk(new Thunk.Evaluable() {
          @Override
          public final Object eval() {
            return new PproductionBody(new Thunk(new Thunk.Evaluable() {
              @Override
              public final Object eval() {
                return new TLCurly_t(new common.StringCatter("{"), core.PbogusLoc.invoke(new OriginContext(context.undecorate(), null)));
              }
            }), new Thunk(new Thunk.Evaluable() {
              @Override
              public final Object eval() {
                // The aspect body is a single statement snoc'd onto an empty statement list.
                return new PproductionStmtsSnoc(new Thunk(new Thunk.Evaluable() {
                  @Override
                  public final Object eval() {
                    return new PproductionStmtsNil(new Thunk(new Thunk.Evaluable() {
                      @Override
                      public final Object eval() {
                        return ((NAGDcl)context.undecorate()).getAnno_core_location();
                      }
                    }));
                  }
                }), new Thunk(new Thunk.Evaluable() {
                  @Override
                  public final Object eval() {
                    // A contribution with <- that appends to the testsToPerform collection rather
                    // than replacing it, so several tests can add to one suite.
                    return new silver.modification.collection.PvalContainsAppend(new Thunk(new Thunk.Evaluable() {
                      @Override
                      public final Object eval() {
                        return silver.definition.core.PqName.invoke(new OriginContext(context.undecorate(), null), new Thunk(new Thunk.Evaluable() {
                          @Override
                          public final Object eval() {
                            return ((NAGDcl)context.undecorate()).getAnno_core_location();
                          }
                        }), new common.StringCatter("testsToPerform"));
                      }
                    }), new Thunk(new Thunk.Evaluable() {
                      @Override
                      public final Object eval() {
                        return new TContains_t(new common.StringCatter("<-"), core.PbogusLoc.invoke(new OriginContext(context.undecorate(), null)));
                      }
                    }), new Thunk(new Thunk.Evaluable() {
                      @Override
                      public final Object eval() {
                        // The contribution is a one-element list literal.
                        return new silver.extension.list.PfullList(new Thunk(new Thunk.Evaluable() {
                          @Override
                          public final Object eval() {
                            return new silver.extension.list.TLSqr_t(new common.StringCatter("["), core.PbogusLoc.invoke(new OriginContext(context.undecorate(), null)));
                          }
                        }), new Thunk(new Thunk.Evaluable() {
                          @Override
                          public final Object eval() {
                            return new silver.definition.core.PexprsSingle(new Thunk(new Thunk.Evaluable() {
                              @Override
                              public final Object eval() {
                                // The element calls the built production with no arguments,
                                // matching its empty signature.
                                return new silver.definition.core.PapplicationEmpty(new Thunk(new Thunk.Evaluable() {
                                  @Override
                                  public final Object eval() {
                                    return new silver.definition.core.PbaseExpr(new Thunk(new Thunk.Evaluable() {
                                      @Override
                                      public final Object eval() {
                                        return new PqNameId(Thunk.transformUndecorate(context.localDecoratedLazy(silver.extension.testing.Init.testNameref__ON__silver_extension_testing_equalityTest2_p)), new Thunk(new Thunk.Evaluable() {
                                          @Override
                                          public final Object eval() {
                                            return ((NAGDcl)context.undecorate()).getAnno_core_location();
                                          }
                                        }));
                                      }
                                    }), new Thunk(new Thunk.Evaluable() {
                                      @Override
                                      public final Object eval() {
                                        return ((NAGDcl)context.undecorate()).getAnno_core_location();
                                      }
                                    }));
                                  }
                                }), new Thunk(new Thunk.Evaluable() {
                                  @Override
                                  public final Object eval() {
                                    return new TLParen_t(new common.StringCatter("("), core.PbogusLoc.invoke(new OriginContext(context.undecorate(), null)));
                                  }
                                }), new Thunk(new Thunk.Evaluable() {
                                  @Override
                                  public final Object eval() {
                                    return new TRParen_t(new common.StringCatter(")"), core.PbogusLoc.invoke(new OriginContext(context.undecorate(), null)));
                                  }
                                }), new Thunk(new Thunk.Evaluable() {
                                  @Override
                                  public final Object eval() {
                                    return ((NAGDcl)context.undecorate()).getAnno_core_location();
                                  }
                                }));
                              }
                            }), new Thunk(new Thunk.Evaluable() {
                              @Override
                              public final Object eval() {
                                return ((NAGDcl)context.undecorate()).getAnno_core_location();
                              }
                            }));
                          }
                        }), new Thunk(new Thunk.Evaluable() {
                          @Override
                          public final Object eval() {
                            return new TRSqr_t(new common.StringCatter("]"), core.PbogusLoc.invoke(new OriginContext(context.undecorate(), null)));
                          }
                        }), new Thunk(new Thunk.Evaluable() {
                          @Override
                          public final Object eval() {
                            return ((NAGDcl)context.undecorate()).getAnno_core_location();
                          }
                        }));
                      }
                    }), new Thunk(new Thunk.Evaluable() {
                      @Override
                      public final Object eval() {
                        return new TSemi_t(new common.StringCatter(";"), core.PbogusLoc.invoke(new OriginContext(context.undecorate(), null)));
                      }
                    }), new Thunk(new Thunk.Evaluable() {
                      @Override
                      public final Object eval() {
                        return ((NAGDcl)context.undecorate()).getAnno_core_location();
                      }
                    }));
                  }
                }), new Thunk(new Thunk.Evaluable() {
                  @Override
                  public final Object eval() {
                    return ((NAGDcl)context.undecorate()).getAnno_core_location();
                  }
                }));
              }
            }), new Thunk(new Thunk.Evaluable() {
              @Override
              public final Object eval() {
                return new TRCurly_t(new common.StringCatter("}"), core.PbogusLoc.invoke(new OriginContext(context.undecorate(), null)));
              }
            }), new Thunk(new Thunk.Evaluable() {
              @Override
              public final Object eval() {
                return ((NAGDcl)context.undecorate()).getAnno_core_location();
              }
            }));
          }
        }), new Thunk(new Thunk.Evaluable() {
          @Override
          public final Object eval() {
            return ((NAGDcl)context.undecorate()).getAnno_core_location();
          }
        }));
      }
    };
    localAttributes[silver.extension.testing.Init.equalityTestExpr__ON__silver_extension_testing_equalityTest2_p] = new Lazy() {
      @Override
      public final Object eval(final DecoratedNode context) {
        OriginContext originCtx = context.originCtx;
        // Asks for the equality expression that fits the written type; a nothing result means the
        // type is not supported and is reported by the errors base.
        return silver.extension.testing.PmkEqualityTestExprCS.invoke(new OriginContext(context.undecorate(), null), Thunk.transformUndecorate(context.childDecoratedLazy(i_valueType)), new Thunk(new Thunk.Evaluable() {
          @Override
          public final Object eval() {
            return ((NAGDcl)context.undecorate()).getAnno_core_location();
          }
        }));
      }
    };
    localAttributes[silver.extension.testing.Init.toStringValueExpr__ON__silver_extension_testing_equalityTest2_p] = new Lazy() {
      @Override
      public final Object eval(final DecoratedNode context) {
        OriginContext originCtx = context.originCtx;
        // Expression that turns the local named value into text for the written type; read through
        // fromJust when building t.msg.
        return silver.extension.testing.PmkToStringExprCS.invoke(new OriginContext(context.undecorate(), null), Thunk.transformUndecorate(context.childDecoratedLazy(i_valueType)), new common.StringCatter("value"), new Thunk(new Thunk.Evaluable() {
          @Override
          public final Object eval() {
            return ((NAGDcl)context.undecorate()).getAnno_core_location();
          }
        }));
      }
    };
    localAttributes[silver.extension.testing.Init.toStringExpectedExpr__ON__silver_extension_testing_equalityTest2_p] = new Lazy() {
      @Override
      public final Object eval(final DecoratedNode context) {
        OriginContext originCtx = context.originCtx;
        // Same construction for the local named expected.
        return silver.extension.testing.PmkToStringExprCS.invoke(new OriginContext(context.undecorate(), null), Thunk.transformUndecorate(context.childDecoratedLazy(i_valueType)), new common.StringCatter("expected"), new Thunk(new Thunk.Evaluable() {
          @Override
          public final Object eval() {
            return ((NAGDcl)context.undecorate()).getAnno_core_location();
          }
        }));
      }
    };
    // Test name built from the keyword's file name, its line and a fresh integer
    localAttributes[silver.extension.testing.Init.testName__ON__silver_extension_testing_equalityTest2_p] = new Lazy() {
      @Override
      public final Object eval(final DecoratedNode context) {
        OriginContext originCtx = context.originCtx;
        return new common.StringCatter(new common.StringCatter("generatedTest"), new common.StringCatter(new common.StringCatter("_"), new common.StringCatter(PreplaceChars.invoke(new OriginContext(context.undecorate(), null), new common.StringCatter("."), new common.StringCatter("_"), baseName(originCtx, ((TEqualityTest_t)context.childAsIs(i_kwd)).getFilename())), new common.StringCatter(new common.StringCatter("_"), new common.StringCatter(new common.StringCatter(String.valueOf(((TEqualityTest_t)context.childAsIs(i_kwd)).getLine())), new common.StringCatter(new common.StringCatter("_"), new common.StringCatter(String.valueOf(PgenInt.invoke(new OriginContext(context.undecorate(), null))))))))));
      }
    };
  }
  
  // The file's name without its directories, so that the test's name is a Java identifier.
  private static common.StringCatter baseName(final OriginContext originCtx, final common.StringCatter f) {
    // Keeps the text after the last slash. For src/a/Test.sv the last slash is at index 5, so the
    // substring runs from 6 to 13 and gives Test.sv; a lastIndexOf result of -1 would start at 0
    // and keep the whole name.
    return core.Psubstring.invoke(originCtx, core.PlastIndexOf.invoke(originCtx, new common.StringCatter("/"), f) + 1, f.length(), f);
  }
  
  /**
   * Rebuilds a node from a reflected tree: checks the result type, the child count and the
   * annotation names, then reifies each child against its declared type in position order and
   * finally the location annotation. Any failure raises an exception naming the production, the
   * child and its index.
   */
  @SuppressWarnings("unchecked")
  public static PequalityTest2_p reify(final NAST origAST, final common.ConsCell rules, final TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
    assert annotationNames.length == annotationASTs.length;
    // location is the only annotation this production takes, so its reflected tree is always at
    // index 0.
    int coreLocationIndex = 0;
    TypeRep givenType = new BaseTypeRep("silver:definition:core:AGDcl");
    // Unifying the requested type with AGDcl fails fast when the caller wants some other
    // nonterminal.
    if (!TypeRep.unify(resultType, givenType))  {
      throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:extension:testing:equalityTest2_p AST.");
    }
    // Exactly eleven child trees are needed; the message states the count that was received.
    if (childASTs.length != 11) {
      throw new common.exceptions.SilverError("Production silver:extension:testing:equalityTest2_p expected 11 child(ren), but got " + childASTs.length + ".");
    }
    final String[] expectedAnnotationNames = new String[] {"core:location"};
    // Arrays.equals compares length and order, so a missing, extra or differently named annotation
    // is rejected.
    if (!java.util.Arrays.equals(annotationNames, expectedAnnotationNames)) {
      throw new common.exceptions.SilverError("Production silver:extension:testing:equalityTest2_p expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
    }
    // Each slot starts null and is filled as its child succeeds; an exception ends reify before
    // the constructor is called.
    Object kwd = null, lParen = null, value = null, comma1 = null, expected = null, comma2 = null, valueType = null, comma3 = null, testSuite = null, rParen = null, semi = null, coreLocation = null;
    
    // Each child is reified against the same type that getType checks for its position; a failure
    // is rethrown with the child's name, the count of 11 and its index.
    try { kwd = (Object) Reflection.reify(rules, new BaseTypeRep("silver:extension:testing:EqualityTest_t"), childASTs[0]); } catch (SilverException e) {
      throw new common.exceptions.ChildReifyTraceException("silver:extension:testing:equalityTest2_p", "kwd", 11, 0, e); }
    
    try { lParen = (Object) Reflection.reify(rules, new BaseTypeRep("silver:definition:core:LParen_t"), childASTs[1]); } catch (SilverException e) {
      throw new common.exceptions.ChildReifyTraceException("silver:extension:testing:equalityTest2_p", "_G_9", 11, 1, e); }
    
    try { value = (Object) Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Expr"), childASTs[2]); } catch (SilverException e) {
      throw new common.exceptions.ChildReifyTraceException("silver:extension:testing:equalityTest2_p", "value", 11, 2, e); }
    
    try { comma1 = (Object) Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Comma_t"), childASTs[3]); } catch (SilverException e) {
      throw new common.exceptions.ChildReifyTraceException("silver:extension:testing:equalityTest2_p", "_G_7", 11, 3, e); }
    
    try { expected = (Object) Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Expr"), childASTs[4]); } catch (SilverException e) {
      throw new common.exceptions.ChildReifyTraceException("silver:extension:testing:equalityTest2_p", "expected", 11, 4, e); }
    
    try { comma2 = (Object) Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Comma_t"), childASTs[5]); } catch (SilverException e) {
      throw new common.exceptions.ChildReifyTraceException("silver:extension:testing:equalityTest2_p", "_G_5", 11, 5, e); }
    
    try { valueType = (Object) Reflection.reify(rules, new BaseTypeRep("silver:definition:type:syntax:TypeExpr"), childASTs[6]); } catch (SilverException e) {
      throw new common.exceptions.ChildReifyTraceException("silver:extension:testing:equalityTest2_p", "valueType", 11, 6, e); }
    
    try { comma3 = (Object) Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Comma_t"), childASTs[7]); } catch (SilverException e) {
      throw new common.exceptions.ChildReifyTraceException("silver:extension:testing:equalityTest2_p", "_G_3", 11, 7, e); }
    
    try { testSuite = (Object) Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Name"), childASTs[8]); } catch (SilverException e) {
      throw new common.exceptions.ChildReifyTraceException("silver:extension:testing:equalityTest2_p", "testSuite", 11, 8, e); }
    
    try { rParen = (Object) Reflection.reify(rules, new BaseTypeRep("silver:definition:core:RParen_t"), childASTs[9]); } catch (SilverException e) {
      throw new common.exceptions.ChildReifyTraceException("silver:extension:testing:equalityTest2_p", "_G_1", 11, 9, e); }
    
    try { semi = (Object) Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Semi_t"), childASTs[10]); } catch (SilverException e) {
      throw new common.exceptions.ChildReifyTraceException("silver:extension:testing:equalityTest2_p", "_G_0", 11, 10, e); }
    
    // The location annotation is reified as a core Location last, after all children succeed.
    try { coreLocation = (Object) Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[coreLocationIndex]); } catch (SilverException e) {
      throw new common.exceptions.AnnotationReifyTraceException("silver:extension:testing:equalityTest2_p", "core:location", e); }
    // The reified values go to the constructor in child order, then the location.
    return new PequalityTest2_p(kwd, lParen, value, comma1, expected, comma2, valueType, comma3, testSuite, rParen, semi, coreLocation);
  }
  
  /**
   * Builds this node from arrays; the type it reports matches the positions used in reify and
   * getType.
   */
  public static final class Factory extends NodeFactory<NAGDcl> {
    public Factory() { super(); }
    
    @Override
    public final NAGDcl invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
      // Takes children positionally from index 0 to 10 and the location from annotations[0];
      // shorter arrays throw ArrayIndexOutOfBoundsException, and originCtx is not used.
      return new PequalityTest2_p(children[0], children[1], children[2], children[3], children[4], children[5], children[6], children[7], children[8], children[9], children[10], annotations[0]);
    }
    
    @Override
    public final FunctionTypeRep getType() {
      // Function type from the eleven child types to AGDcl, with one named annotation
      // core:location of type Location.
      return new FunctionTypeRep(new BaseTypeRep("silver:definition:core:AGDcl"), new TypeRep[] {new BaseTypeRep("silver:extension:testing:EqualityTest_t"), new BaseTypeRep("silver:definition:core:LParen_t"), new BaseTypeRep("silver:definition:core:Expr"), new BaseTypeRep("silver:definition:core:Comma_t"), new BaseTypeRep("silver:definition:core:Expr"), new BaseTypeRep("silver:definition:core:Comma_t"), new BaseTypeRep("silver:definition:type:syntax:TypeExpr"), new BaseTypeRep("silver:definition:core:Comma_t"), new BaseTypeRep("silver:definition:core:Name"), new BaseTypeRep("silver:definition:core:RParen_t"), new BaseTypeRep("silver:definition:core:Semi_t")}, new String[] {"core:location"}, new TypeRep[] {new BaseTypeRep("core:Location")});
    }
    
    @Override
    public final String toString() {
      // Same name as getName, so the factory prints as its production.
      return "silver:extension:testing:equalityTest2_p";
    }
  }
}
