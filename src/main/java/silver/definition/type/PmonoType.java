/*
 * Represents a PolyType that holds a single Type child, with no bound variables and no contexts.
 * Its typerep and monoType attributes both return that child undecorated. The equations live in
 * the shared static synthesizedAttributes array and are filled in by
 * initProductionAttributeDefinitions, which must run before any decorated instance reads them. The
 * node never forwards. reify rebuilds an instance from an AST after checking the requested result
 * type, the child count and the absence of annotations. getType checks that the child unifies with
 * Type.
 */
package silver.definition.type;

import common.ConsCell;
import common.DecoratedNode;
import common.Lazy;
import common.NodeFactory;
import common.Util;

import core.NOriginInfo;
import core.reflect.NAST;

public final class PmonoType extends NPolyType {

  public static final int i_ty = 0;
  public static final Class<?>[] childTypes = { NType.class };
  public static final int num_local_attrs = Init.count_local__ON__silver_definition_type_monoType;
  public static final String[] occurs_local = new String [num_local_attrs];
  /**
   * Sized for every PolyType inherited attribute, although this node never forwards.
   */
  public static final Lazy[] forwardInheritedAttributes = new Lazy[NPolyType.num_inh_attrs];
  public static final Lazy[] synthesizedAttributes = new Lazy[NPolyType.num_syn_attrs];
  public static final Lazy[][] childInheritedAttributes = new Lazy[1][];
  static {
    // The single child slot is sized for Type's inherited attributes.
    childInheritedAttributes[i_ty] = new Lazy[NType.num_inh_attrs];
  }
  public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
  public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
  /**
   * Starts as possibly unevaluated; getChild_ty forces it and stores the result.
   */
  private Object child_ty;

  public PmonoType(final Object c_ty) {
    super();
    this.child_ty = c_ty;
  }

  /**
   * The origin argument is not stored; the result is the same as calling the constructor.
   */
  public static PmonoType rtConstruct(final NOriginInfo origin, final Object c_ty) {
    return new PmonoType(c_ty);
  }

  public final NType getChild_ty() {
    return (NType) (child_ty = Util.demand(child_ty));
  }

  @Override
  public Object getChild(final int index) {
    switch(index) {
    case i_ty: return getChild_ty();
    // Any index other than 0 returns null.
    default: return null;
    }
  }

  @Override
  public Object getChildLazy(final int index) {
    switch(index) {
    case i_ty: return child_ty;
    default: return null;
    }
  }

  @Override
  public final int getNumberOfChildren() {
    return 1;
  }

  @Override
  public Lazy getSynthesized(final int index) {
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
    // Because this returns false, evalForward is not expected to run; the method below throws if
    // it is called anyway.
    return false;
  }

  @Override
  public common.Node evalForward(final common.DecoratedNode context) {
    throw new common.exceptions.SilverInternalError("Production silver:definition:type:monoType erroneously claimed to forward");
  }

  @Override
  public Lazy getForwardInheritedAttributes(final int index) {
    return forwardInheritedAttributes[index];
  }

  @Override
  public Lazy getLocal(final int key) {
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
    return "silver:definition:type:monoType";
  }

  @Override
  public final common.TypeRep getType() {
    try {
      // Checks the demanded child's runtime type against Type and throws SilverInternalError if
      // they do not unify.
      if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:type:Type"), common.Reflection.getType(getChild_ty()))) { throw new common.exceptions.SilverInternalError("Unification failed."); }
    }
    catch(final common.exceptions.SilverException e) {
      // Only SilverException is caught here; it is wrapped with a message naming child ty, and
      // other exceptions pass through unchanged.
      throw new common.exceptions.TraceException("While constructing type of child 'ty' of production 'silver:definition:type:monoType'", e);
    }
    // Returned only after the child check passes.
    return new common.BaseTypeRep("silver:definition:type:PolyType");
  }

  static void initProductionAttributeDefinitions() {
    // boundVars and contexts both evaluate to the empty list for every instance.
    synthesizedAttributes[Init.silver_definition_type_boundVars__ON__silver_definition_type_PolyType] = new Lazy() {
        public final Object eval(final DecoratedNode context) {
          final common.OriginContext originCtx = context.originCtx;
          return ConsCell.nil;
        }
    };
    synthesizedAttributes[Init.silver_definition_type_contexts__ON__silver_definition_type_PolyType] = new Lazy() {
        public final Object eval(final DecoratedNode context) {
          final common.OriginContext originCtx = context.originCtx;
          return ConsCell.nil;
        }
    };
    synthesizedAttributes[Init.silver_definition_type_typerep__ON__silver_definition_type_PolyType] = new Lazy() {
        public final Object eval(final DecoratedNode context) {
          final common.OriginContext originCtx = context.originCtx;
          // Decorates the child and then undecorates it, yielding the plain Type value rather than
          // the decorated node.
          return (NType) context.childDecorated(i_ty).undecorate();
        }
    };
    // monoType gives the same value as typerep, the child Type itself.
    synthesizedAttributes[Init.silver_definition_type_monoType__ON__silver_definition_type_PolyType] = new Lazy() {
        public final Object eval(final DecoratedNode context) {
          final common.OriginContext originCtx = context.originCtx;
          return (NType) context.childDecorated(i_ty).undecorate();
        }
    };
  }

  public static PmonoType reify(final NAST origAST, final ConsCell rules, final common.TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
    // Checked only when Java assertions are enabled; the two arrays are read as parallel name and
    // value lists.
    assert annotationNames.length == annotationASTs.length;
    common.TypeRep givenType = new common.BaseTypeRep("silver:definition:type:PolyType");
    // Unification fails if the caller asked for a type other than PolyType, and that is reported
    // as a SilverError.
    if(!common.TypeRep.unify(resultType, givenType)) {
      throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:definition:type:monoType AST.");
    }
    // Exactly one child AST is required; for example, two children produce "expected 1 child(ren),
    // but got 2."
    if(childASTs.length != 1) {
      throw new common.exceptions.SilverError("Production silver:definition:type:monoType expected 1 child(ren), but got " + childASTs.length + ".");
    }
    String[] expectedAnnotationNames = new String [] {  };
    // Comparing with an empty array rejects any annotation at all; an empty annotationNames array
    // passes.
    if(!java.util.Arrays.equals(annotationNames, expectedAnnotationNames)) {
      throw new common.exceptions.SilverError("Production silver:definition:type:monoType expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
    }
    Object c_ty = null;
    try {
      // The child is reified against Type using the same rules, so a mismatched child fails here.
      c_ty = (common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:type:Type"), childASTs[0]));
    }
    catch(common.exceptions.SilverException e) {
      // Wraps the child failure with the production name and the child name ty.
      throw new common.exceptions.ChildReifyTraceException("silver:definition:type:monoType", "ty", 1, 0, e);
    }
    return new PmonoType(c_ty);
  }

  public static final NodeFactory<NPolyType> factory = new Factory();

  public static final class Factory extends NodeFactory<NPolyType> {
    public Factory() { super(); }
    @Override
    public final NPolyType invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
      // The child is passed as given without forcing, and the annotations array is ignored.
      return new PmonoType(children[0]);
    }
    @Override
    public final common.FunctionTypeRep getType() {
      // Describes the constructor as taking one Type and producing a PolyType, with no
      // annotations.
      return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:type:PolyType"), new common.TypeRep[] { new common.BaseTypeRep("silver:definition:type:Type") }, new String[0], new common.TypeRep[0]);
    }
    @Override
    public final String toString() {
      return "silver:definition:type:monoType";
    }
  }

}
