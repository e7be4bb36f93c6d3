/*
 * Defines the tree node for a short production-attribute statement made of seven children: a
 * production keyword, a name, a `::` token, a type expression, an `=` token, a value expression
 * and a semicolon. Its forward rewrites this one statement into two core statements joined by
 * productionStmtAppend: a productionAttributeDcl that declares the name with the type, and a
 * valueEq that assigns the value to that name. Children are stored as possibly lazy objects and
 * are forced only when a getter is called. reify, the Factory and rtConstruct are three ways to
 * build the same node, and getType checks each child against its expected type before reporting
 * ProductionStmt.
 */
package silver.extension.convenience;

import common.BaseTypeRep;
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
import core.PbogusLoc;
import core.reflect.NAST;

import java.util.Arrays;

import silver.definition.core.NExpr;
import silver.definition.core.NName;
import silver.definition.core.NProductionStmt;
import silver.definition.core.PproductionAttributeDcl;
import silver.definition.core.PproductionStmtAppend;
import silver.definition.core.PqNameId;
import silver.definition.core.PvalueEq;

// abstract production shortProductionDecl
/**
 * <p><tt>shortProductionDecl</tt> is an abstract production.</p>
 * 
 */
public final class PshortProductionDecl extends silver.definition.core.NProductionStmt {
  /**
   * The index of the child {@code pk} of type {@link silver.definition.core.TProduction_kwd}.
   */
  public static final int i_pk = 0;

  /**
   * The index of the child {@code a} of type {@link silver.definition.core.NName}.
   */
  public static final int i_a = 1;

  /**
   * The index of the child {@code ht} of type {@link silver.definition.core.TColonColon_t}.
   */
  public static final int i_ht = 2;

  /**
   * The index of the child {@code te} of type {@link silver.definition.type.syntax.NTypeExpr}.
   */
  public static final int i_te = 3;

  /**
   * The index of the child {@code eq} of type {@link silver.definition.core.TEqual_t}.
   */
  public static final int i_eq = 4;

  /**
   * The index of the child {@code v} of type {@link silver.definition.core.NExpr}.
   */
  public static final int i_v = 5;

  /**
   * The index of the child {@code sm} of type {@link silver.definition.core.TSemi_t}.
   */
  public static final int i_sm = 6;

  // Child types
  public static final Class<?>[] childTypes = { silver.definition.core.TProduction_kwd.class,silver.definition.core.NName.class,silver.definition.core.TColonColon_t.class,silver.definition.type.syntax.NTypeExpr.class,silver.definition.core.TEqual_t.class,silver.definition.core.NExpr.class,silver.definition.core.TSemi_t.class };

  // Occurs
  public static final int num_local_attrs = Init.count_local__ON__silver_extension_convenience_shortProductionDecl;
  /**
   * Holds one attribute name per local index, read by getNameOfLocalAttr; its length comes from
   * the count Init provides for this production.
   */
  public static final String[] occurs_local = new String[num_local_attrs];
  /**
   * All attribute tables below are static, so every instance of this production shares them;
   * num_inh_attrs and num_syn_attrs are inherited from NProductionStmt.
   */
  public static final Lazy[] forwardInheritedAttributes = new Lazy[num_inh_attrs];
  public static final Lazy[] synthesizedAttributes = new Lazy[num_syn_attrs];
  /**
   * One slot per child index, seven in all; only the nonterminal children get arrays in the static
   * block, so the terminal slots pk, ht, eq and sm stay null.
   */
  public static final Lazy[][] childInheritedAttributes = new Lazy[7][];
  public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
  public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

  static {
    // Each array is sized by the inherited-attribute count of that child's own nonterminal type.
    childInheritedAttributes[i_a] = new Lazy[silver.definition.core.NName.num_inh_attrs];
    childInheritedAttributes[i_te] = new Lazy[silver.definition.type.syntax.NTypeExpr.num_inh_attrs];
    childInheritedAttributes[i_v] = new Lazy[silver.definition.core.NExpr.num_inh_attrs];
  }

  /**
   * Typed as Object because a child may still be an unevaluated lazy value until its getter forces
   * it.
   */
  private Object child_pk;
  private Object child_a;
  private Object child_ht;
  private Object child_te;
  private Object child_eq;
  private Object child_v;
  private Object child_sm;

  /**
   * Stores the children as given without forcing any of them; the location goes to the superclass
   * as the core:location annotation.
   */
  public PshortProductionDecl(final Object c_pk, final Object c_a, final Object c_ht, final Object c_te, final Object c_eq, final Object c_v, final Object c_sm, final Object a_core_location) {
    super(a_core_location);

    this.child_pk = c_pk;
    this.child_a = c_a;
    this.child_ht = c_ht;
    this.child_te = c_te;
    this.child_eq = c_eq;
    this.child_v = c_v;
    this.child_sm = c_sm;
  }

  /**
   * The origin argument is not used; this builds exactly the node the public constructor would.
   */
  public static PshortProductionDecl rtConstruct(final NOriginInfo origin, final Object c_pk, final Object c_a, final Object c_ht, final Object c_te, final Object c_eq, final Object c_v, final Object c_sm, final Object a_core_location) {
    return new PshortProductionDecl(c_pk, c_a, c_ht, c_te, c_eq, c_v, c_sm, a_core_location);
  }

  /**
   * Access the child {@code pk}.
   * @return The child of type {@link silver.definition.core.TProduction_kwd}.
   */
  public final silver.definition.core.TProduction_kwd getChild_pk() {
    // The result of Util.demand is written back into the field, so later calls read the stored
    // value instead of the original lazy one.
    return (silver.definition.core.TProduction_kwd) (this.child_pk = Util.demand(this.child_pk));
  }

  /**
   * Access the child {@code a}.
   * @return The child of type {@link silver.definition.core.NName}.
   */
  public final silver.definition.core.NName getChild_a() {
    return (silver.definition.core.NName) (this.child_a = Util.demand(this.child_a));
  }

  /**
   * Access the child {@code ht}.
   * @return The child of type {@link silver.definition.core.TColonColon_t}.
   */
  public final silver.definition.core.TColonColon_t getChild_ht() {
    return (silver.definition.core.TColonColon_t) (this.child_ht = Util.demand(this.child_ht));
  }

  /**
   * Access the child {@code te}.
   * @return The child of type {@link silver.definition.type.syntax.NTypeExpr}.
   */
  public final silver.definition.type.syntax.NTypeExpr getChild_te() {
    return (silver.definition.type.syntax.NTypeExpr) (this.child_te = Util.demand(this.child_te));
  }

  /**
   * Access the child {@code eq}.
   * @return The child of type {@link silver.definition.core.TEqual_t}.
   */
  public final silver.definition.core.TEqual_t getChild_eq() {
    return (silver.definition.core.TEqual_t) (this.child_eq = Util.demand(this.child_eq));
  }

  /**
   * Access the child {@code v}.
   * @return The child of type {@link silver.definition.core.NExpr}.
   */
  public final silver.definition.core.NExpr getChild_v() {
    return (silver.definition.core.NExpr) (this.child_v = Util.demand(this.child_v));
  }

  /**
   * Access the child {@code sm}.
   * @return The child of type {@link silver.definition.core.TSemi_t}.
   */
  public final silver.definition.core.TSemi_t getChild_sm() {
    return (silver.definition.core.TSemi_t) (this.child_sm = Util.demand(this.child_sm));
  }

  @Override
  public Object getChild(final int index) {
  	// Forces the requested child through its typed getter; any index outside 0 to 6 returns null.
  	switch (index) {
  	case i_pk: return this.getChild_pk();
  	case i_a: return this.getChild_a();
  	case i_ht: return this.getChild_ht();
  	case i_te: return this.getChild_te();
  	case i_eq: return this.getChild_eq();
  	case i_v: return this.getChild_v();
  	case i_sm: return this.getChild_sm();
    default: return null;
  	}
  }

  @Override
  public Object getChildLazy(final int index) {
  	// Returns the stored child as it is, which may still be lazy, so calling this never evaluates
  	// a child.
  	switch (index) {
  	case i_pk: return this.child_pk;
  	case i_a: return this.child_a;
  	case i_ht: return this.child_ht;
  	case i_te: return this.child_te;
  	case i_eq: return this.child_eq;
  	case i_v: return this.child_v;
  	case i_sm: return this.child_sm;
    default: return null;
  	}
  }

  @Override
  public final int getNumberOfChildren() {
    // Matches the seven index constants and the length of childTypes.
    return 7;
  }

  @Override
  public Lazy getSynthesized(final int index) {
  	// Reads the shared table directly, so an index outside its range throws
  	// ArrayIndexOutOfBoundsException.
  	return synthesizedAttributes[index];
  }

  @Override
  public Lazy[] getLocalInheritedAttributes(final int key) {
    return localInheritedAttributes[key];
  }

  @Override
  public Lazy[] getChildInheritedAttributes(final int key) {
    return childInheritedAttributes[key];
  }

  @Override
  public boolean hasForward() {
    // Always true, so decoration falls back to the tree built by evalForward for any attribute
    // this production does not define itself.
    return true;
  }

  @Override
  public Node evalForward(final DecoratedNode context) {
    // Every piece is wrapped in a Thunk, so nothing is built until the forward tree is used. For
    // example, `production x :: Integer = 3;` becomes `production attribute x :: Integer;`
    // appended with `x = 3;`. Terminal children are passed as-is, while the nonterminal children
    // a, te and v are passed as undecorated copies of their decorated forms. The same semicolon
    // child sm ends both new statements.
    return
      //`silver:definition:core:productionStmtAppend`
      new PproductionStmtAppend(
        new Thunk(new Thunk.Evaluable() { public final Object eval() {
                    return
                      //`silver:definition:core:productionAttributeDcl`
                      new PproductionAttributeDcl(
                        //Production_kwd
                        context.childAsIsLazy(i_pk),
                        //`attribute`
                        new Thunk(new Thunk.Evaluable() { public final Object eval() {
                                    // Builds an `attribute` keyword token that the short form does
                                    // not contain, which productionAttributeDcl needs as its
                                    // second child.
                                    return
                                      //`silver:definition:core:t_attribute_kwd`
                                      new silver.definition.core.TAttribute_kwd(
                                        //lexeme
                                        new StringCatter("attribute"),
                                        PbogusLoc.invoke(new OriginContext(context.undecorate(), null))
                                      )
                                    ; }}),
                        //name
                        (Object)Thunk.transformUndecorate(context.childDecoratedLazy(i_a)),
                        //COLONCOLON
                        context.childAsIsLazy(i_ht),
                        //te
                        (Object)Thunk.transformUndecorate(context.childDecoratedLazy(i_te)),
                        //sm
                        context.childAsIsLazy(i_sm),
                        //core:location
                        new Thunk(new Thunk.Evaluable() { public final Object eval() {
                        		  // The declaration takes the location of the whole short
                        		  // statement.
                        		  return ((NProductionStmt)context.undecorate()).getAnno_core_location();
                        		}
                        })
                      );
                  }}),
      new Thunk(new Thunk.Evaluable() { public final Object eval() {
                  return
                    //`silver:definition:core:valueEq`
                    new PvalueEq(
                      //name
                      new Thunk(new Thunk.Evaluable() { public final Object eval() {
                                  // The assignment target is a qualified name built from the name
                                  // child a, so the declared attribute and the assigned name are
                                  // the same.
                                  return
                                    //`silver:definition:core:qNameId`
                                    new PqNameId(
                                      //name
                                      (Object)Thunk.transformUndecorate(context.childDecoratedLazy(i_a)),
                                      //core:location
                                      new Thunk(new Thunk.Evaluable() { public final Object eval() {
                                                  // The name reference takes the location of the name
                                                  // child itself, not that of the whole statement.
                                                  return ((NName)context.childDecorated(i_a).undecorate()).getAnno_core_location();
                                                }
                                      })
                                    )
                                  ; }}),
                      //EQUALS
                      context.childAsIsLazy(i_eq),
                      //e
                      (Object)Thunk.transformUndecorate(context.childDecoratedLazy(i_v)),
                      //SEMI
                      context.childAsIsLazy(i_sm),
                      //core:location
                      new Thunk(new Thunk.Evaluable() { public final Object eval() {
                                  // The assignment takes the location of the value expression v.
                                  return ((NExpr)context.childDecorated(i_v).undecorate()).getAnno_core_location();
                                }
                      })
                    );
                }}),
      //core:location
      new Thunk(new Thunk.Evaluable() { public final Object eval() {
                  // The appended pair as a whole reports the location of the original short
                  // statement.
                  return ((NProductionStmt)context.undecorate()).getAnno_core_location();
                }
      })
    );
  }

  @Override
  public Lazy getForwardInheritedAttributes(final int index) {
    // Reads the shared table of inherited attributes given to the forward tree.
    return forwardInheritedAttributes[index];
  }

  @Override
  public Lazy getLocal(final int key) {
    // Local attribute tables are indexed by the same key used for occurs_local.
    return localAttributes[key];
  }

  @Override
  public final int getNumberOfLocalAttrs() {
    // Same value as the array lengths of occurs_local and localAttributes.
    return PshortProductionDecl.num_local_attrs;
  }

  @Override
  public final String getNameOfLocalAttr(final int index) {
    // An index at or beyond num_local_attrs throws ArrayIndexOutOfBoundsException.
    return PshortProductionDecl.occurs_local[index];
  }

  @Override
  public String getName() {
    // Fully qualified production name, also used in the error messages below.
    return "silver:extension:convenience:shortProductionDecl";
  }

  @Override
  public final TypeRep getType() {
    try {
      // Checks each child in index order by forcing it and unifying its runtime type with the
      // expected base type. The first failure is wrapped in a TraceException that names the child,
      // and ProductionStmt is returned only after all seven checks pass.
      if (!TypeRep.unify(new BaseTypeRep("silver:definition:core:Production_kwd"), Reflection.getType(this.getChild_pk())))
        throw new SilverInternalError("Unification failed.");

    } catch (SilverException __se) {
      throw new TraceException("While constructing type of child 'pk' of production 'silver:extension:convenience:shortProductionDecl'", __se);
    }
    try {
      if (!TypeRep.unify(new BaseTypeRep("silver:definition:core:Name"), Reflection.getType(this.getChild_a())))
        throw new SilverInternalError("Unification failed.");

    } catch (SilverException __se) {
      throw new TraceException("While constructing type of child 'a' of production 'silver:extension:convenience:shortProductionDecl'", __se);
    }
    try {
      if (!TypeRep.unify(new BaseTypeRep("silver:definition:core:ColonColon_t"), Reflection.getType(this.getChild_ht())))
        throw new SilverInternalError("Unification failed.");

    } catch (SilverException __se) {
      throw new TraceException("While constructing type of child 'ht' of production 'silver:extension:convenience:shortProductionDecl'", __se);
    }
    try {
      if (!TypeRep.unify(new BaseTypeRep("silver:definition:type:syntax:TypeExpr"), Reflection.getType(this.getChild_te())))
        throw new SilverInternalError("Unification failed.");

    } catch (SilverException __se) {
      throw new TraceException("While constructing type of child 'te' of production 'silver:extension:convenience:shortProductionDecl'", __se);
    }
    try {
      if (!TypeRep.unify(new BaseTypeRep("silver:definition:core:Equal_t"), Reflection.getType(this.getChild_eq())))
        throw new SilverInternalError("Unification failed.");

    } catch (SilverException __se) {
      throw new TraceException("While constructing type of child 'eq' of production 'silver:extension:convenience:shortProductionDecl'", __se);
    }
    try {
      if (!TypeRep.unify(new BaseTypeRep("silver:definition:core:Expr"), Reflection.getType(this.getChild_v())))
        throw new SilverInternalError("Unification failed.");

    } catch (SilverException __se) {
      throw new TraceException("While constructing type of child 'v' of production 'silver:extension:convenience:shortProductionDecl'", __se);
    }
    try {
      if (!TypeRep.unify(new BaseTypeRep("silver:definition:core:Semi_t"), Reflection.getType(this.getChild_sm())))
        throw new SilverInternalError("Unification failed.");

    } catch (SilverException __se) {
      throw new TraceException("While constructing type of child 'sm' of production 'silver:extension:convenience:shortProductionDecl'", __se);
    }
    return new BaseTypeRep("silver:definition:core:ProductionStmt");
  }

  /**
   * Empty: this production adds no attribute equations of its own and relies on its forward.
   */
  static void initProductionAttributeDefinitions() {
  }

  /**
   * Rebuilds the node from a reflected AST. It first checks the requested result type, then the
   * child count and then the annotation names, and each failure throws SilverError before any
   * child is reified.
   */
  public static PshortProductionDecl reify(final NAST origAST, final common.ConsCell rules, final TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
    // Only checked when Java assertions are enabled; the code below assumes the two arrays line
    // up.
    assert annotationNames.length == annotationASTs.length;
    // The location annotation is the only expected annotation, so its AST sits at index 0.
    int ia_core_location = 0;

    TypeRep givenType = new BaseTypeRep("silver:definition:core:ProductionStmt");
    // Fails when the caller asks for a type that does not unify with ProductionStmt.
    if (!TypeRep.unify(resultType, givenType)) {
      throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:extension:convenience:shortProductionDecl AST.");
    }
    // An AST with any number of children other than seven is rejected before indexing childASTs.
    if (childASTs.length != 7) {
      throw new SilverError("Production silver:extension:convenience:shortProductionDecl expected 7 child(ren), but got " + childASTs.length + ".");
    }
    // Arrays.equals demands exactly this one name, so a missing, extra or misnamed annotation is
    // rejected.
    String[] expectedAnnotationNames = {"core:location"};
    if (!Arrays.equals(annotationNames, expectedAnnotationNames)) {
      throw new SilverError("Production silver:extension:convenience:shortProductionDecl expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
    }

    Object c_pk = null;
    Object c_a = null;
    Object c_ht = null;
    Object c_te = null;
    Object c_eq = null;
    Object c_v = null;
    Object c_sm = null;

    // Children are reified in index order against their expected types; the first failure stops
    // the process and is wrapped with the production name, the child name, the total of 7 and that
    // child's index, for example "a" at index 1.
    try {
      c_pk = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Production_kwd"), childASTs[0]);
    } catch (SilverException _se) {
      throw new ChildReifyTraceException("silver:extension:convenience:shortProductionDecl", "pk", 7, 0, _se);
    }
    try {
      c_a = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Name"), childASTs[1]);
    } catch (SilverException _se) {
      throw new ChildReifyTraceException("silver:extension:convenience:shortProductionDecl", "a", 7, 1, _se);
    }
    try {
      c_ht = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:ColonColon_t"), childASTs[2]);
    } catch (SilverException _se) {
      throw new ChildReifyTraceException("silver:extension:convenience:shortProductionDecl", "ht", 7, 2, _se);
    }
    try {
      c_te = Reflection.reify(rules, new BaseTypeRep("silver:definition:type:syntax:TypeExpr"), childASTs[3]);
    } catch (SilverException _se) {
      throw new ChildReifyTraceException("silver:extension:convenience:shortProductionDecl", "te", 7, 3, _se);
    }
    try {
      c_eq = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Equal_t"), childASTs[4]);
    } catch (SilverException _se) {
      throw new ChildReifyTraceException("silver:extension:convenience:shortProductionDecl", "eq", 7, 4, _se);
    }
    try {
      c_v = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Expr"), childASTs[5]);
    } catch (SilverException _se) {
      throw new ChildReifyTraceException("silver:extension:convenience:shortProductionDecl", "v", 7, 5, _se);
    }
    try {
      c_sm = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Semi_t"), childASTs[6]);
    } catch (SilverException _se) {
      throw new ChildReifyTraceException("silver:extension:convenience:shortProductionDecl", "sm", 7, 6, _se);
    }
    Object a_core_location = null;
    try {
      // Reified as core:Location; a failure is reported as an annotation error rather than a child
      // error.
      a_core_location = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[ia_core_location]);
    } catch (SilverException _se) {
      throw new AnnotationReifyTraceException("silver:extension:convenience:shortProductionDecl", "core:location", _se);
    }

    // Every child is fully reified here, unlike the lazy values the constructor may otherwise
    // receive.
    return new PshortProductionDecl(c_pk, c_a, c_ht, c_te, c_eq, c_v, c_sm, a_core_location);
  }

  public static final class Factory extends NodeFactory<NProductionStmt> {

    @Override
    public final NProductionStmt invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
      // Maps the children array positionally onto indices 0 to 6 and takes the location from
      // annotations[0]; originCtx is not used.
      return new PshortProductionDecl(children[0], children[1], children[2], children[3], children[4], children[5], children[6], annotations[0]);
    }

    @Override
    public final FunctionTypeRep getType() {
      // The argument order matches childTypes and the i_ constants, and the single named
      // annotation is core:location of type core:Location.
      return new FunctionTypeRep(new BaseTypeRep("silver:definition:core:ProductionStmt"),
        new TypeRep[] { new BaseTypeRep("silver:definition:core:Production_kwd"),
          new BaseTypeRep("silver:definition:core:Name"),
          new BaseTypeRep("silver:definition:core:ColonColon_t"),
          new BaseTypeRep("silver:definition:type:syntax:TypeExpr"),
          new BaseTypeRep("silver:definition:core:Equal_t"),
          new BaseTypeRep("silver:definition:core:Expr"),
          new BaseTypeRep("silver:definition:core:Semi_t")
        },
        new String[] { "core:location" },
        new TypeRep[] { new BaseTypeRep("core:Location") }
      );
    }

    @Override
    public final String toString() {
      return "silver:extension:convenience:shortProductionDecl";
    }
  }

  /**
   * One shared factory instance serves as this production's constructor for generic callers.
   */
  public static final NodeFactory<NProductionStmt> factory = new Factory();
}
