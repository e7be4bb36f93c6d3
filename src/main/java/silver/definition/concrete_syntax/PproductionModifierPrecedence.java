/*
 * Builds and describes the tree node for a production modifier written as a precedence keyword, an
 * equals token and an integer token. The three children are stored as given and forced only when a
 * getter first reads them. Attribute behaviour is kept in static Lazy tables shared by every
 * instance, and initProductionAttributeDefinitions fills them. In those tables, unparse yields
 * "precedence = " plus the integer's lexeme, and the productionModifiers collection gets a
 * one-element list whose head is a PprodPrecedence built from the parsed integer. Nodes come from
 * the constructor, from Factory with positional arrays, or from reify, which first checks a
 * reflected AST's type, child count and annotations.
 */
package silver.definition.concrete_syntax;

import common.BaseTypeRep;
import common.CollectionAttribute;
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
import core.Pcons;
import core.reflect.NAST;

import java.util.Arrays;

import silver.definition.concrete_syntax.ast.PprodPrecedence;
import silver.definition.core.TEqual_t;
import silver.definition.core.TInt_t;

@SuppressWarnings("unused")
public final class PproductionModifierPrecedence extends NProductionModifier {
  /**
   * Child indices 0, 1 and 2 follow declaration order; getChild, getChildLazy, childTypes and the
   * childASTs positions in reify all rely on this numbering.
   */
  public static final int i__G_2 = 0;
  public static final int i__G_1 = i__G_2 + 1;
  public static final int i_i = i__G_1 + 1;
  public static final Class<?>[] childTypes = {TPrecedence_kwd.class, TEqual_t.class, TInt_t.class};

  /**
   * Every local-attribute table below is sized by this count, so a key is valid only in the range
   * 0 to count minus one.
   */
  public static final int num_local_attrs = Init.count_local__ON__silver_definition_concrete_syntax_productionModifierPrecedence;
  public static final String[] occurs_local = new String[num_local_attrs];
  /**
   * These arrays are shared by all instances, and any slot no initializer assigns stays null.
   */
  public static final Lazy[] forwardInheritedAttributes = new Lazy[num_inh_attrs];
  public static final Lazy[] synthesizedAttributes = new Lazy[num_syn_attrs];
  /**
   * There is one entry per child (three), each holding that child's inherited-attribute
   * definitions; an entry stays null unless it is assigned.
   */
  public static final Lazy[][] childInheritedAttributes = new Lazy[3][];
  public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
  public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

  /**
   * Each child field may hold a pending thunk or a value already computed; the getters replace the
   * thunk with its result.
   */
  private Object childKeyword;
  private Object childEqual;
  private Object child_i;
  /**
   * Children are stored without being evaluated, so building a node never forces its subterms.
   */
  public PproductionModifierPrecedence(final Object c_keyword, final Object c_equal, final Object c_i, final Object a_core_location) {
    super(a_core_location);

    this.childKeyword = c_keyword;
    this.childEqual = c_equal;
    this.child_i = c_i;
  }

  @SuppressWarnings("unchecked")
  public static PproductionModifierPrecedence rtConstruct(final NOriginInfo origin, final Object c_keyword, final Object c_equal, final Object c_i, final Object a_core_location) {
    return new PproductionModifierPrecedence(c_keyword, c_equal, c_i, a_core_location);
  }

  public final TPrecedence_kwd getChild__G_2() {
    // The result of Util.demand is written back into the field, so a later call reuses the value
    // instead of evaluating again; the cast throws ClassCastException if the child has another
    // type.
    return (TPrecedence_kwd)(this.childKeyword = Util.demand(this.childKeyword));
  }
  public final TEqual_t getChild__G_1() {
    return (TEqual_t)(this.childEqual = Util.demand(this.childEqual));
  }
  public final TInt_t getChild_i() {
    return (TInt_t)(this.child_i = Util.demand(this.child_i));
  }

  @Override
  public Object getChild(final int index) {
    // An index outside 0 to 2 returns null instead of throwing.
    switch (index) {
    case i__G_2:
      return getChild__G_2();
    case i__G_1:
      return getChild__G_1();
    case i_i:
      return getChild_i();
    default:
      return null;
    }
  }

  @Override
  public Object getChildLazy(final int index) {
    // Returns the raw field, which is still a thunk unless a getter has already forced and cached
    // it.
    switch (index) {
      case i__G_2:
        return this.childKeyword;
      case i__G_1:
        return this.childEqual;
      case i_i:
        return this.child_i;
      default:
        return null;
    }
  }

  @Override
  public final int getNumberOfChildren() {
    return 3;
  }

  @Override
  public Lazy getSynthesized(final int index) {
    // A slot no initializer set returns null, and an index past the table length throws
    // ArrayIndexOutOfBoundsException.
    return PproductionModifierPrecedence.synthesizedAttributes[index];
  }
  @Override
  public Lazy[] getLocalInheritedAttributes(final int key) {
    return PproductionModifierPrecedence.localInheritedAttributes[key];
  }
  @Override
  public Lazy[] getChildInheritedAttributes(final int key) {
    return PproductionModifierPrecedence.childInheritedAttributes[key];
  }
  @Override
  public boolean hasForward() {
    return false;
  }
  @Override
  public Node evalForward(final DecoratedNode context) {
    throw new SilverInternalError("Production silver:definition:concrete_syntax:productionModifierPrecedence erroneously claimed to forward");
  }
  @Override
  public Lazy getForwardInheritedAttributes(final int index) {
    return PproductionModifierPrecedence.forwardInheritedAttributes[index];
  }

  @Override
  public Lazy getLocal(final int key) {
    return PproductionModifierPrecedence.localAttributes[key];
  }
  @Override
  public final int getNumberOfLocalAttrs() {
    return PproductionModifierPrecedence.num_local_attrs;
  }
  @Override
  public final String getNameOfLocalAttr(final int index) {
    return PproductionModifierPrecedence.occurs_local[index];
  }

  @Override
  public String getName() {
    return "silver:definition:concrete_syntax:productionModifierPrecedence";
  }

  @Override
  public final TypeRep getType() {
    // Forces each child in index order and unifies its runtime type with the declared one; a
    // failure is rethrown as a TraceException that names the failing child.
    try {
      if(!TypeRep.unify(new BaseTypeRep("silver:definition:concrete_syntax:Precedence_kwd"), Reflection.getType(this.getChild__G_2())))
        throw new SilverInternalError("Unification failed.");
    } catch (final SilverException e) {
      throw new TraceException("While constructing type of child '_G_2' of production 'silver:definition:concrete_syntax:productionModifierPrecedence'", e);
    }
    try {
      if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:Equal_t"), Reflection.getType(this.getChild__G_1())))
        throw new SilverInternalError("Unification failed.");
    } catch (final SilverException e) {
      throw new TraceException("While constructing type of child '_G_1' of production 'silver:definition:concrete_syntax:productionModifierPrecedence'", e);
    }
    try {
      if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:Int_t"), Reflection.getType(this.getChild_i())))
        throw new SilverInternalError("Unification failed.");
    } catch (final SilverException e) {
      throw new TraceException("While constructing type of child 'i' of production 'silver:definition:concrete_syntax:productionModifierPrecedence'", e);
    }
    return new BaseTypeRep("silver:definition:concrete_syntax:ProductionModifier");
  }

  /**
   * Must run before any instance is decorated for these attributes. The unparse slot is
   * overwritten without a check, while the collection slot is created only when empty, so an
   * existing collection is kept and only its base is set.
   */
  static void initProductionAttributeDefinitions() {
    PproductionModifierPrecedence.synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_definition_concrete_syntax_ProductionModifier] = new Lazy() {
      @Override
      public final Object eval(final DecoratedNode context) {
        final OriginContext originCtx = context.originCtx;
        // The integer child is read as-is, without decoration; for a lexeme of "5" the result is
        // "precedence = 5".
        return new StringCatter(new StringCatter("precedence = "), ((TInt_t)context.childAsIs(i_i)).lexeme);
      }
    };
    if(PproductionModifierPrecedence.synthesizedAttributes[Init.silver_definition_concrete_syntax_productionModifiers__ON__silver_definition_concrete_syntax_ProductionModifier] == null) { PproductionModifierPrecedence.synthesizedAttributes[Init.silver_definition_concrete_syntax_productionModifiers__ON__silver_definition_concrete_syntax_ProductionModifier] = new CAproductionModifiers(Init.silver_definition_concrete_syntax_productionModifiers__ON__silver_definition_concrete_syntax_ProductionModifier); }
    ((CollectionAttribute)PproductionModifierPrecedence.synthesizedAttributes[Init.silver_definition_concrete_syntax_productionModifiers__ON__silver_definition_concrete_syntax_ProductionModifier]).setBase(new Lazy() {
      @Override
      public final Object eval(final DecoratedNode context) {
        final OriginContext originCtx = context.originCtx;
        // Produces a one-element list: the head is a thunk and the tail is nil, so PprodPrecedence
        // is built only when the head is demanded.
        return Pcons.invoke(new OriginContext(context.undecorate(), null), new Thunk(new Thunk.Evaluable() {
          @Override
          public final Object eval() {
            return new PprodPrecedence(new Thunk(new Thunk.Evaluable() {
              @Override
              public final Object eval() {
                // The lexeme is parsed with Integer.valueOf, so "12" gives 12; a lexeme that is
                // not a decimal int, or is outside int range, throws NumberFormatException when
                // this thunk is forced.
                return Integer.valueOf(((TInt_t)context.childAsIs(i_i)).lexeme.toString());
              }
            }));
          }
        }), ConsCell.nil);
      }
    });
  }

  /**
   * One stateless factory serves every construction through the generic NodeFactory interface.
   */
  public static final NodeFactory<NProductionModifier> factory = new Factory();

  public static final class Factory extends NodeFactory<NProductionModifier> {
    @Override
    public final NProductionModifier invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
      // Expects children in the order keyword, equals, integer, and the location as the first
      // annotation; shorter arrays throw ArrayIndexOutOfBoundsException.
      return new PproductionModifierPrecedence(children[0], children[1], children[2], annotations[0]);
    }
    @Override
    public final FunctionTypeRep getType() {
      // Describes a function from the three child types to ProductionModifier, with a single
      // core:location annotation of type core:Location.
      return new FunctionTypeRep(new BaseTypeRep("silver:definition:concrete_syntax:ProductionModifier"), new TypeRep[] {new BaseTypeRep("silver:definition:concrete_syntax:Precedence_kwd"), new BaseTypeRep("silver:definition:core:Equal_t"), new BaseTypeRep("silver:definition:core:Int_t")}, new String[] {"core:location"}, new TypeRep[] {new BaseTypeRep("core:Location")});
    }
    @Override
    public final String toString() {
      return "silver:definition:concrete_syntax:productionModifierPrecedence";
    }
  }

  /**
   * Checks run in a fixed order (result type, child count, annotation names, then each child and
   * the annotation), so the first failure found is the one reported.
   */
  public static PproductionModifierPrecedence reify(final NAST origAST, final ConsCell rules, final TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
    // Checked only when Java assertions are enabled; otherwise unequal lengths go unnoticed here.
    assert(annotationNames.length == annotationASTs.length);
    int ia_core_location = 0;
    final TypeRep givenType = new BaseTypeRep("silver:definition:concrete_syntax:ProductionModifier");
    // Unification may bind type variables inside resultType, so a polymorphic expected type is
    // accepted.
    if (!TypeRep.unify(resultType, givenType)) {
      throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:definition:concrete_syntax:productionModifierPrecedence AST.");
    }
    if (childASTs.length != 3) {
      throw new SilverError("Production silver:definition:concrete_syntax:productionModifierPrecedence expected 3 child(ren), but got " + childASTs.length + ".");
    }
    final String[] expectedAnnotationNames = new String[] {"core:location"};
    // Arrays.equals requires exactly one name, "core:location"; a missing, extra or misnamed
    // annotation fails.
    if (!Arrays.equals(annotationNames, expectedAnnotationNames)) {
      throw new SilverError("Production silver:definition:concrete_syntax:productionModifierPrecedence expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
    }
    Object c_keyword = null;
    try {
      // Each child is reified against its declared type, and a failure is wrapped with the child
      // name, the child count 3 and the child's index.
      c_keyword = Reflection.reify(rules, new BaseTypeRep("silver:definition:concrete_syntax:Precedence_kwd"), childASTs[0]);
    } catch (final SilverException e) {
      throw new ChildReifyTraceException("silver:definition:concrete_syntax:productionModifierPrecedence", "_G_2", 3, 0, e);
    }
    Object c_equal = null;
    try {
      c_equal = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Equal_t"), childASTs[1]);
    } catch (final SilverException e) {
      throw new ChildReifyTraceException("silver:definition:concrete_syntax:productionModifierPrecedence", "_G_1", 3, 1, e);
    }
    Object c_i = null;
    try {
      c_i = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Int_t"), childASTs[2]);
    } catch (final SilverException e) {
      throw new ChildReifyTraceException("silver:definition:concrete_syntax:productionModifierPrecedence", "i", 3, 2, e);
    }
    Object a_core_location = null;
    try {
      // The location annotation is reified the same way, and its failures are wrapped with the
      // annotation name instead of an index.
      a_core_location = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[0]);
    } catch (final SilverException e) {
      throw new AnnotationReifyTraceException("silver:definition:concrete_syntax:productionModifierPrecedence", "core:location", e);
    }
    return new PproductionModifierPrecedence(c_keyword, c_equal, c_i, a_core_location);
  }

}
