/*
 * Defines the leaf tree node for the integer type, a production with no children, no forwarding
 * and no annotations that yields a `Type`. Its static attribute tables are sized from `Init`
 * counts. `initProductionAttributeDefinitions` fills two synthesized slots: kind arity is 0 and
 * free variables are empty. Construction through the constructor, `rtConstruct`, `Factory.invoke`
 * or `reify` always yields a fresh childless node, with `reify` first validating the AST.
 */
package silver.definition.type;

import common.BaseTypeRep;
import common.DecoratedNode;
import common.Lazy;
import common.OriginContext;
import common.TypeRep;
import common.Util;
import common.exceptions.SilverError;

import core.reflect.NAST;

import java.util.Arrays;

public final class PintType extends NType {
  public static final Class<?> [] childTypes = new Class[]{};
  public static final int num_local_attrs = Init.count_local__ON__silver_definition_type_intType;
  public static final String[] occurs_local = new String[PintType.num_local_attrs];
  public static final Lazy[] forwardInheritedAttributes = new Lazy[NType.num_inh_attrs];
  public static final Lazy[] synthesizedAttributes = new Lazy[NType.num_syn_attrs];
  /**
   * Zero rows, since there are no children: any call to `getChildInheritedAttributes` indexes past
   * the end and throws.
   */
  public static final Lazy[][] childInheritedAttributes = new Lazy[0][];
  public static final Lazy[] localAttributes = new Lazy[PintType.num_local_attrs];
  public static final Lazy[][] localInheritedAttributes = new Lazy[PintType.num_local_attrs][];
  public PintType() {
    super();

  }

  /**
   * The origin info argument is ignored.
   */
  public static PintType rtConstruct(core.NOriginInfo context) {
    return new PintType();
  }
  /**
   * With no children, every index returns null from both child accessors.
   */
  public Object getChild(final int i) {
    switch(i) {
    default: return null;
    }

  }
  public Object getChildLazy(final int i) {
    switch(i) {
    default: return null;
    }

  }
  public final int getNumberOfChildren() { return 0; }
  /**
   * Slots are null until `initProductionAttributeDefinitions` has run; an index beyond the table
   * size throws.
   */
  public Lazy getSynthesized(final int i) { return PintType.synthesizedAttributes[i]; }
  public Lazy[] getLocalInheritedAttributes(int att) { return PintType.localInheritedAttributes[att]; }
  public Lazy[] getChildInheritedAttributes(int child) { return PintType.childInheritedAttributes[child]; }
  /**
   * Returns false, so `evalForward` throws if it is ever called.
   */
  public boolean hasForward() { return false; }
  public common.Node evalForward(final common.DecoratedNode context) {
    throw new common.exceptions.SilverInternalError("Production silver:definition:type:intType erroneously claimed to forward");

  }
  public Lazy getForwardInheritedAttributes(int att) { return PintType.forwardInheritedAttributes[att]; }
  public Lazy getLocal(int i) { return PintType.localAttributes[i]; }
  public final int getNumberOfLocalAttrs() { return PintType.num_local_attrs; }
  public final String getNameOfLocalAttr(int i) { return PintType.occurs_local[i]; }
  public String getName() { return "silver:definition:type:intType"; }

  public final common.TypeRep getType() { return new common.BaseTypeRep("silver:definition:type:Type"); }
  static void initProductionAttributeDefinitions() {
    // Kind arity 0 marks this type as taking no type arguments.
    synthesizedAttributes[Init.silver_definition_type_kindArity__ON__silver_definition_type_Type] = new Lazy() {
      public final Object eval(final DecoratedNode context) {
        OriginContext originCtx = context.originCtx;
        return (Integer.valueOf(0)); }
    };

    // An integer type mentions no type variables, so its free-variable list is the empty
    // `ConsCell.nil`.
    synthesizedAttributes[Init.silver_definition_type_freeVariables__ON__silver_definition_type_Type] = new Lazy() {
      public final Object eval(final DecoratedNode context) {
        OriginContext originCtx = context.originCtx;
        return common.ConsCell.nil; }
    };

  }
  /**
   * Rejects the AST unless the requested result type unifies with `Type`, it has no child ASTs
   * (one child gives "expected 0 child(ren), but got 1.") and its annotation names equal the empty
   * array. `rules` and `annotationASTs` are otherwise unused.
   */
  public static PintType reify(final NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final NAST[] childASTs, final String[]annotationNames, final NAST[] annotationASTs) {
    assert (annotationNames.length == annotationASTs.length);
    TypeRep givenType = new BaseTypeRep("silver:definition:type:Type");
    if (!TypeRep.unify(resultType, givenType)) {
      throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:definition:type:intType AST.");

    }
    if (childASTs.length != 0) {
      throw new SilverError("Production silver:definition:type:intType expected 0 child(ren), but got " + childASTs.length + ".");

    }
    String[]expectedAnnotationNames = new String[]{};
    if (!Arrays.equals(annotationNames, expectedAnnotationNames)) {
      throw new SilverError("Production silver:definition:type:intType expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");

    }
    return new PintType();
  }
  public static final common.NodeFactory<NType> factory = new Factory();
  /**
   * `invoke` ignores both `children` and `annotations`; `getType` describes a function with no
   * parameters and no annotations that returns `Type`.
   */
  public static final class Factory extends common.NodeFactory<NType> {
    public final NType invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
      return new silver.definition.type.PintType();

    }
    public final common.FunctionTypeRep getType() { return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:type:Type"),new common.TypeRep[]{},new String[0],new common.TypeRep[0]); }
    @SuppressWarnings("all")
    public final String toString() { return "silver:definition:type:intType"; }

  }

}
