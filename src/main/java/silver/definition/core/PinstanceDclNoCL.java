/*
 * Defines one tree node for an instance declaration with a keyword, a qualified-name type, a type
 * expression, a braced body and a location annotation. The six children are stored unevaluated and
 * each getter demands its child on first use. The node forwards to PinstanceDcl: it adds an empty
 * constraint list and a synthesized "=>" token, and reuses its own children and location. It also
 * defines the unparse attribute, a child-by-child type check, and two ways to build the node: from
 * reflected ASTs through reify, or from positional arrays through the factory.
 */
package silver.definition.core;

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
import core.PbogusLoc;
import core.reflect.NAST;

import java.util.Arrays;

import silver.definition.type.syntax.NTypeExpr;
import silver.definition.type.syntax.PnilConstraint;

public final class PinstanceDclNoCL extends NAGDcl {

/**
 * Child positions 0 to 5 in source order. getChild, getChildLazy, childInheritedAttributes and the
 * DecoratedNode lookups in evalForward all use these indices, so they must stay in step with
 * childTypes and the constructor parameters.
 */
public static final int i__G_5 = 0;
public static final int i_id = 1;
public static final int i_ty = 2;
public static final int i__G_2 = 3;
public static final int i_body = 4;
public static final int i__G_0 = 5;
  /**
   * Entry i gives the expected class of the child at index i, for example i_ty (2) maps to
   * NTypeExpr.
   */
  public static final Class<?> [] childTypes = { TInstance_kwd.class,NQNameType.class,NTypeExpr.class,TLCurly_t.class,NInstanceBody.class,TRCurly_t.class };

  
/**
 * Each field starts as whatever the caller passed, possibly an unevaluated value. The typed
 * getters overwrite it with the demanded result.
 */
private Object child_keyword;
private Object child_id;
private Object child_ty;
private Object child_lcurly;
private Object child_body;
private Object child_rcurly;
/**
 * Stores the children without evaluating them and hands the location annotation to the superclass.
 */
public PinstanceDclNoCL(final Object c_keyword, final Object c_id, final Object c_ty, final Object c_lcurly, final Object c_body, final Object c_rcurly, final Object a_core_location) {
  super(a_core_location);

  this.child_keyword = c_keyword;
  this.child_id = c_id;
  this.child_ty = c_ty;
  this.child_lcurly = c_lcurly;
  this.child_body = c_body;
  this.child_rcurly = c_rcurly;

}
/**
 * The origin argument is not used; the result is the same as calling the constructor directly.
 */
public static PinstanceDclNoCL rtConstruct(final NOriginInfo origin, final Object c_keyword, final Object c_id, final Object c_ty, final Object c_lcurly, final Object c_body, final Object c_rcurly, final Object a_core_location) {
  return new PinstanceDclNoCL(c_keyword, c_id, c_ty, c_lcurly, c_body, c_rcurly, a_core_location);
}


public final TInstance_kwd getChild__G_5() {
  // Assigning the demanded value back to the field replaces the lazy wrapper, so later reads see
  // the evaluated child. The cast fails if the child has a different class.
  return (TInstance_kwd) (child_keyword = Util.demand(child_keyword));
}
public final NQNameType getChild_id() {
  return (NQNameType) (child_id = Util.demand(child_id));
}
public final NTypeExpr getChild_ty() {
  return (NTypeExpr) (child_ty = Util.demand(child_ty));
}
public final TLCurly_t getChild__G_2() {
  return (TLCurly_t) (child_lcurly = Util.demand(child_lcurly));
}
public final NInstanceBody getChild_body() {
  return (NInstanceBody) (child_body = Util.demand(child_body));
}
public final TRCurly_t getChild__G_0() {
  return (TRCurly_t) (child_rcurly = Util.demand(child_rcurly));
}
/**
 * Any index outside 0 to 5 yields null instead of throwing.
 */
public Object getChild(final int index) {
  switch (index) {
  case i__G_5:
    return getChild__G_5();
  case i_id:
    return getChild_id();
  case i_ty:
    return getChild_ty();
  case i__G_2:
    return getChild__G_2();
  case i_body:
    return getChild_body();
  case i__G_0:
    return getChild__G_0();
  default:
    return null;
  }
}
/**
 * Returns the field without forcing it. After a typed getter has run, this is the evaluated child
 * rather than the original wrapper.
 */
public Object getChildLazy(final int index) {
  switch (index) {
  case i__G_5:
    return child_keyword;
  case i_id:
    return child_id;
  case i_ty:
    return child_ty;
  case i__G_2:
    return child_lcurly;
  case i_body:
    return child_body;
  case i__G_0:
    return child_rcurly;
  default:
    return null;
  }
}
/**
 * Must equal the length of childTypes and the first dimension of childInheritedAttributes.
 */
public final int getNumberOfChildren() {
  return 6;
}

/**
 * These tables are static, so every instance of this production shares one set of attribute
 * definitions, indexed by attribute number.
 */
public static final int num_local_attrs = Init.count_local__ON__silver_definition_core_instanceDclNoCL;
public static final String[] occurs_local = new String[num_local_attrs];

public static final Lazy[] forwardInheritedAttributes = new Lazy[num_inh_attrs];
public static final Lazy[] synthesizedAttributes = new Lazy[num_syn_attrs];
/**
 * One row per child. The static block below fills only the rows for id, ty and body, so the rows
 * for the three terminal children stay null and getChildInheritedAttributes returns null for them.
 */
public static final Lazy[][] childInheritedAttributes = new Lazy[6][];
public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

public Lazy getSynthesized(final int index) {
  return synthesizedAttributes[index];
}

static {
  childInheritedAttributes[i_id] = new Lazy[NQNameType.num_inh_attrs];
  childInheritedAttributes[i_ty] = new Lazy[NTypeExpr.num_inh_attrs];
  childInheritedAttributes[i_body] = new Lazy[NInstanceBody.num_inh_attrs];
}

public Lazy[] getLocalInheritedAttributes(final int key) {
  return localInheritedAttributes[key];
}

public Lazy[] getChildInheritedAttributes(final int key) {
  return childInheritedAttributes[key];
}


/**
 * Returning true makes the runtime consult evalForward for attributes this production does not
 * define itself.
 */
public boolean hasForward() {
  return true;
}

/**
 * Builds the forward tree in this argument order: keyword, constraint list, arrow token, id, ty,
 * lcurly, body, rcurly, location. Terminal children are passed as-is. Nonterminal children are
 * passed as thunks that take the decorated child and undecorate it. Every piece is lazy, so
 * nothing is computed until the forward tree demands it.
 */
public Node evalForward(final DecoratedNode context) {
  return new PinstanceDcl(context.childAsIsLazy(i__G_5), new Thunk<Object>(new Thunk.Evaluable<Object>() {
    public final Object eval() {
      return new PnilConstraint(new Thunk<Object>(new Thunk.Evaluable<Object>() {
          public final Object eval() {
            // The empty constraint list takes this node's location annotation, read from the
            // undecorated node.
            return ((NAGDcl) (context.undecorate())).getAnno_core_location();
          }
        }));
    }
  }), new Thunk<Object>(new Thunk.Evaluable<Object>() {
    public final Object eval() {
      // The "=>" token does not appear in the source, so it is given a location from PbogusLoc.
      return new TCtxArrow_t(new StringCatter("=>"), PbogusLoc.invoke(new OriginContext(context.undecorate(), null)));
    }
  }), Thunk.transformUndecorate(context.childDecoratedLazy(i_id)), Thunk.transformUndecorate(context.childDecoratedLazy(i_ty)), context.childAsIsLazy(i__G_2), Thunk.transformUndecorate(context.childDecoratedLazy(i_body)), context.childAsIsLazy(i__G_0), new Thunk<Object>(new Thunk.Evaluable<Object>() {
    // The forwarded declaration keeps the same location annotation as this node.
    public final Object eval() {
      return ((NAGDcl) (context.undecorate())).getAnno_core_location();
    }
  }));
}

public Lazy getForwardInheritedAttributes(final int index) {
  return forwardInheritedAttributes[index];
}

public Lazy getLocal(final int key) {
  return localAttributes[key];
}
public final int getNumberOfLocalAttrs() {
  return num_local_attrs;
}
public final String getNameOfLocalAttr(final int index) {
  return occurs_local[index];
}

public String getName() {
  return "silver:definition:core:instanceDclNoCL";
}

/**
 * Demands all six children and unifies each one's runtime type with its expected base type. The
 * first mismatch raises SilverInternalError, which is wrapped in a TraceException naming that
 * child. The result does not depend on the children, because the production always builds an
 * AGDcl.
 */
public final TypeRep getType() {
  try {
    // acquire access to the children's types
    if (!TypeRep.unify(new BaseTypeRep("silver:definition:core:Instance_kwd"), Reflection.getType(getChild__G_5())))
      throw new SilverInternalError("Unification failed.");
  } catch (final SilverException e) {
    throw new TraceException("While constructing type of child '_G_5' of production 'silver:definition:core:instanceDclNoCL'", e);
  }
  
  try {
    // acquire access to the children's types
    if (!TypeRep.unify(new BaseTypeRep("silver:definition:core:QNameType"), Reflection.getType(getChild_id())))
      throw new SilverInternalError("Unification failed.");
  } catch (final SilverException e) {
    throw new TraceException("While constructing type of child 'id' of production 'silver:definition:core:instanceDclNoCL'", e);
  }
  
  try {
    // acquire access to the children's types
    if (!TypeRep.unify(new BaseTypeRep("silver:definition:type:syntax:TypeExpr"), Reflection.getType(getChild_ty())))
      throw new SilverInternalError("Unification failed.");
  } catch (final SilverException e) {
    throw new TraceException("While constructing type of child 'ty' of production 'silver:definition:core:instanceDclNoCL'", e);
  }
  
  try {
    // acquire access to the children's types
    if (!TypeRep.unify(new BaseTypeRep("silver:definition:core:LCurly_t"), Reflection.getType(getChild__G_2())))
      throw new SilverInternalError("Unification failed.");
  } catch (final SilverException e) {
    throw new TraceException("While constructing type of child '_G_2' of production 'silver:definition:core:instanceDclNoCL'", e);
  }
  
  try {
    // acquire access to the children's types
    if (!TypeRep.unify(new BaseTypeRep("silver:definition:core:InstanceBody"), Reflection.getType(getChild_body())))
      throw new SilverInternalError("Unification failed.");
  } catch (final SilverException e) {
    throw new TraceException("While constructing type of child 'body' of production 'silver:definition:core:instanceDclNoCL'", e);
  }
  
  try {
    // acquire access to the children's types
    if (!TypeRep.unify(new BaseTypeRep("silver:definition:core:RCurly_t"), Reflection.getType(getChild__G_0())))
      throw new SilverInternalError("Unification failed.");
  } catch (final SilverException e) {
    throw new TraceException("While constructing type of child '_G_0' of production 'silver:definition:core:instanceDclNoCL'", e);
  }
  
  // construct the type for ourselves.
  return new BaseTypeRep("silver:definition:core:AGDcl");
}

/**
 * Defines only unparse here. It concatenates the children's own unparse strings: for id "Eq", ty
 * "Integer" and body "x" the result is "instance Eq Integer\n{\nx\n}". The keyword and brace
 * tokens are written as literal text instead of being read from the children.
 */
static void initProductionAttributeDefinitions() {
  synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_definition_core_AGDcl] = new Lazy() {
    public final Object eval(final DecoratedNode context) {
      final OriginContext originCtx = context.originCtx;
      return new StringCatter(new StringCatter("instance "), new StringCatter((StringCatter) context.childDecorated(i_id).synthesized(Init.silver_langutil_unparse__ON__silver_definition_core_QNameType), new StringCatter(new StringCatter(" "), new StringCatter((StringCatter) context.childDecorated(i_ty).synthesized(silver.definition.type.syntax.Init.silver_langutil_unparse__ON__silver_definition_type_syntax_TypeExpr), new StringCatter(new StringCatter("\n{\n"), new StringCatter((StringCatter) context.childDecorated(i_body).synthesized(Init.silver_langutil_unparse__ON__silver_definition_core_InstanceBody), new StringCatter("\n}")))))));
    }
  }
  ;

}

/**
 * Rebuilds the node from a reflected AST in a fixed order. It checks that resultType unifies with
 * AGDcl, that there are exactly six child ASTs, and that the annotation names are exactly one,
 * "core:location". It then reifies each child at its expected type and finally the location. The
 * first failure stops the process and is reported with the production name and, for children, the
 * child name, the total of 6 and the index.
 */
public static PinstanceDclNoCL reify(final NAST origAST, final ConsCell rules, TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
  assert annotationNames.length == annotationASTs.length;
  
  int ia_core_location = 0;
  
  // acquire type representation and check...
  {
    TypeRep givenType = new BaseTypeRep("silver:definition:core:AGDcl");
    // Unification can also bind type variables inside resultType, so a caller asking for a generic
    // type gets it fixed to AGDcl here.
    if (!TypeRep.unify(resultType, givenType))
      throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:definition:core:instanceDclNoCL AST.");
  }
  
  // check number of children...
  if (childASTs.length != 6)
    throw new SilverError("Production silver:definition:core:instanceDclNoCL expected 6 child(ren), but got " + childASTs.length + ".");
  
  // check the names of annotations
  {
    final String[] expectedAnnotationNames = {"core:location"};
    // Arrays.equals compares length and order, so an empty array or an extra annotation name is
    // rejected.
    if (!Arrays.equals(annotationNames, expectedAnnotationNames))
      throw new SilverError("Production silver:definition:core:instanceDclNoCL expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
  }
  Object c_keyword;
  
  Object c_id;
  
  Object c_ty;
  
  Object c_lcurly;
  
  Object c_body;
  
  Object c_rcurly;
  
  Object a_core_location;
  
  c_keyword = null;
  try {
    // The index passed to ChildReifyTraceException below must match the childASTs index used here.
    c_keyword = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Instance_kwd"), childASTs[0]);
  } catch (final SilverException e) {
    throw new ChildReifyTraceException("silver:definition:core:instanceDclNoCL", "_G_5", 6, 0, e);
  }
  
  c_id = null;
  try {
    c_id = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:QNameType"), childASTs[1]);
  } catch (final SilverException e) {
    throw new ChildReifyTraceException("silver:definition:core:instanceDclNoCL", "id", 6, 1, e);
  }
  
  c_ty = null;
  try {
    c_ty = Reflection.reify(rules, new BaseTypeRep("silver:definition:type:syntax:TypeExpr"), childASTs[2]);
  } catch (final SilverException e) {
    throw new ChildReifyTraceException("silver:definition:core:instanceDclNoCL", "ty", 6, 2, e);
  }
  
  c_lcurly = null;
  try {
    c_lcurly = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:LCurly_t"), childASTs[3]);
  } catch (final SilverException e) {
    throw new ChildReifyTraceException("silver:definition:core:instanceDclNoCL", "_G_2", 6, 3, e);
  }
  
  c_body = null;
  try {
    c_body = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:InstanceBody"), childASTs[4]);
  } catch (final SilverException e) {
    throw new ChildReifyTraceException("silver:definition:core:instanceDclNoCL", "body", 6, 4, e);
  }
  
  c_rcurly = null;
  try {
    c_rcurly = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:RCurly_t"), childASTs[5]);
  } catch (final SilverException e) {
    throw new ChildReifyTraceException("silver:definition:core:instanceDclNoCL", "_G_0", 6, 5, e);
  }
  
  a_core_location = null;
  try {
    // The name check above guarantees that annotationNames has one entry. annotationASTs is read
    // at index 0 on the basis of the length assertion at the start of the method.
    a_core_location = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[0]);
  } catch (final SilverException e) {
    throw new AnnotationReifyTraceException("silver:definition:core:instanceDclNoCL", "core:location", e);
  }
  
  // create the object
  return new PinstanceDclNoCL(c_keyword, c_id, c_ty, c_lcurly, c_body, c_rcurly, a_core_location);
}

/**
 * Shared factory that builds this production from positional arrays without reflection.
 */
public static final NodeFactory<NAGDcl> factory = new Factory();
public static final class Factory extends NodeFactory<NAGDcl> {
  public final NAGDcl invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
    // Neither array is checked for length. Arrays shorter than six children or one annotation
    // throw ArrayIndexOutOfBoundsException, and extra entries are ignored.
    return new PinstanceDclNoCL(children[0], children[1], children[2], children[3], children[4], children[5], annotations[0]);
  }
  public final FunctionTypeRep getType() {
    // Describes the constructor as a function: six child types in index order returning AGDcl,
    // plus one annotation, core:location, of type core:Location.
    return new FunctionTypeRep(new BaseTypeRep("silver:definition:core:AGDcl"), new TypeRep[] {new BaseTypeRep("silver:definition:core:Instance_kwd"), new BaseTypeRep("silver:definition:core:QNameType"), new BaseTypeRep("silver:definition:type:syntax:TypeExpr"), new BaseTypeRep("silver:definition:core:LCurly_t"), new BaseTypeRep("silver:definition:core:InstanceBody"), new BaseTypeRep("silver:definition:core:RCurly_t")}, new String[] {"core:location"}, new TypeRep[] {new BaseTypeRep("core:Location")});
  }
  public final String toString() {
    return "silver:definition:core:instanceDclNoCL";
  }
}
}
