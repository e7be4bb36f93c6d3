/*
 * Represents a class declaration that has no constraint list, as an AGDcl node with six children
 * (the keyword, name, type variable, left brace, body and right brace) and a core:location
 * annotation. Each child is held as passed in and is forced on first access through its typed
 * getter. Attribute tables live in static arrays that every instance shares, and
 * initProductionAttributeDefinitions fills the unparse slot. Because hasForward returns true,
 * evalForward builds the PtypeClassDcl node this one forwards to. reify rebuilds a node from a
 * reflected AST after checking it, and Factory builds one from positional arrays.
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

public final class PtypeClassDclNoCL extends NAGDcl {

/**
 * These indices fix the child order. childTypes, getChild, getChildLazy, the constructor
 * parameters, reify's childASTs positions and Factory's children array all use the same order, so
 * renumbering one means changing all of them.
 */
public static final int i__G_5 = 0;
public static final int i_id = 1;
public static final int i_var = 2;
public static final int i__G_2 = 3;
public static final int i_body = 4;
public static final int i__G_0 = 5;
/**
 * Holds the Java class of each child, indexed by the constants above. Index 0 is the keyword and
 * index 5 is the right brace.
 */
public static final Class<?>[] childTypes = {TClass_kwd.class, NQNameType.class, NTypeExpr.class, TLCurly_t.class, NClassBody.class, TRCurly_t.class};
/**
 * Each child field holds whatever was passed to the constructor. Its getter writes the result of
 * Util.demand back into the field, so later calls reuse the stored value.
 */
private Object child_classKwd;
public final TClass_kwd getChild__G_5() {
  return (TClass_kwd)(child_classKwd = Util.demand(child_classKwd));
}
private Object child_id;
public final NQNameType getChild_id() {
  return (NQNameType)(child_id = Util.demand(child_id));
}
private Object child_var;
public final NTypeExpr getChild_var() {
  return (NTypeExpr)(child_var = Util.demand(child_var));
}
private Object child_lcurly;
public final TLCurly_t getChild__G_2() {
  return (TLCurly_t)(child_lcurly = Util.demand(child_lcurly));
}
private Object child_body;
public final NClassBody getChild_body() {
  return (NClassBody)(child_body = Util.demand(child_body));
}
private Object child_rcurly;
public final TRCurly_t getChild__G_0() {
  return (TRCurly_t)(child_rcurly = Util.demand(child_rcurly));
}
/**
 * Forces the requested child through its typed getter, so that child's field is overwritten with
 * the demanded value. An index outside 0..5 returns null rather than throwing.
 */
public Object getChild(final int index) {
    switch(index) {
      case i__G_5:
          return this.getChild__G_5();
      case i_id:
          return this.getChild_id();
      case i_var:
          return this.getChild_var();
      case i__G_2:
          return this.getChild__G_2();
      case i_body:
          return this.getChild_body();
      case i__G_0:
          return this.getChild__G_0();
      default:
          return null;
    }
  }
  /**
   * Returns the raw field without forcing it. Whether the result is still deferred depends on
   * whether getChild or a typed getter has already run for that index.
   */
  public Object getChildLazy(final int index) {
    switch(index) {
    case i__G_5:
        return child_classKwd;
    case i_id:
        return child_id;
    case i_var:
        return child_var;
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
   * Must match the length of childTypes and the count of 6 that reify checks.
   */
  public final int getNumberOfChildren() {
    return 6;
  }

  /**
   * Reads from the shared static table. Only the unparse slot is assigned in
   * initProductionAttributeDefinitions, and other slots start out null.
   */
  public Lazy getSynthesized(final int index) {
    return synthesizedAttributes[index];
  }
  /**
   * Static and shared by every instance, so one slot serves all nodes of this production.
   */
  public static final Lazy[] forwardInheritedAttributes = new Lazy[NAGDcl.num_inh_attrs];
  public static final int num_local_attrs = Init.count_local__ON__silver_definition_core_typeClassDclNoCL;
  public static final String[] occurs_local = new String[num_local_attrs];
  public static final Lazy[] synthesizedAttributes = new Lazy[NAGDcl.num_syn_attrs];
  /**
   * There is one row per child, but only id, var and body (indices 1, 2 and 4) get arrays. The
   * keyword and brace rows stay null, so getChildInheritedAttributes(0) returns null.
   */
  public static final Lazy[][] childInheritedAttributes = new Lazy[6][];
  static {
    childInheritedAttributes[i_id] = new Lazy[NQNameType.num_inh_attrs];
    childInheritedAttributes[i_var] = new Lazy[NTypeExpr.num_inh_attrs];
    childInheritedAttributes[i_body] = new Lazy[NClassBody.num_inh_attrs];
  }
  public Lazy[] getChildInheritedAttributes(final int childIndex) {
    return childInheritedAttributes[childIndex];
  }
  public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
  /**
   * The outer array has one row per local attribute, and the rows themselves start out null.
   */
  public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
  public Lazy[] getLocalInheritedAttributes(final int attIndex) {
    return localInheritedAttributes[attIndex];
  }
  /**
   * Stores each argument unchanged without forcing it, so a deferred or null child is only noticed
   * when it is first demanded. The location goes to the NAGDcl constructor.
   */
  public PtypeClassDclNoCL(final Object c_classKwd, final Object c_id, final Object c_var, final Object c_lcurly, final Object c_body, final Object c_rcurly, final Object a_core_location) {
    super(a_core_location);
    this.child_classKwd = c_classKwd;
    this.child_id = c_id;
    this.child_var = c_var;
    this.child_lcurly = c_lcurly;
    this.child_body = c_body;
    this.child_rcurly = c_rcurly;
  }
  /**
   * The origin argument is not passed on; construction matches the plain constructor.
   */
  public static PtypeClassDclNoCL rtConstruct(final NOriginInfo origin, final Object c_classKwd, final Object c_id, final Object c_var, final Object c_lcurly, final Object c_body, final Object c_rcurly, final Object a_core_location) {
     return new PtypeClassDclNoCL(c_classKwd, c_id, c_var, c_lcurly, c_body, c_rcurly, a_core_location);
  }
  public boolean hasForward() {
    return true;
  }
  // Forwards to the full class declaration with an empty constraint list.
  public Node evalForward(final DecoratedNode context) {
        // The keyword and both braces are passed as-is and lazily. The id, var and body are taken
        // decorated from the context and then undecorated through Thunk.transformUndecorate. Both
        // the PnilConstraint and the outer node read their location lazily from this node's
        // core:location annotation. The "=>" token gets a location from PbogusLoc instead.
        return new PtypeClassDcl(context.childAsIsLazy(i__G_5), new Thunk(new Thunk.Evaluable() {
        public final Object eval() {
          return new PnilConstraint(new Thunk(new Thunk.Evaluable() {
          public final Object eval() {
            return ((NAGDcl)context.undecorate()).getAnno_core_location();
                      }
          }));
                }
          }), new Thunk(new Thunk.Evaluable() {
        public final Object eval() {
          return new TCtxArrow_t(new StringCatter("=>"), PbogusLoc.invoke(new OriginContext(context.undecorate(), null)));
                }
          }), Thunk.transformUndecorate(context.childDecoratedLazy(i_id)), Thunk.transformUndecorate(context.childDecoratedLazy(i_var)), context.childAsIsLazy(i__G_2), Thunk.transformUndecorate(context.childDecoratedLazy(i_body)), context.childAsIsLazy(i__G_0), new Thunk(new Thunk.Evaluable() {
        public final Object eval() {
          return ((NAGDcl)context.undecorate()).getAnno_core_location();
                }
          }));
  }
  public Lazy getForwardInheritedAttributes(final int index) {
    return forwardInheritedAttributes[index];
  }
  /**
   * Indexes the shared localAttributes table. Valid indices run from 0 to num_local_attrs - 1.
   */
  public Lazy getLocal(final int index) {
    return localAttributes[index];
  }
  public final int getNumberOfLocalAttrs() {
    return num_local_attrs;
  }
  public final String getNameOfLocalAttr(final int index) {
    return occurs_local[index];
  }
  public String getName() {
    return "silver:definition:core:typeClassDclNoCL";
  }
  /**
   * Forces all six children and unifies each runtime type, in child order, with its expected base
   * type. It stops at the first child that does not match. A SilverException raised while checking
   * a child is rethrown as a TraceException naming that child and this production. On success the
   * node's type is AGDcl.
   */
  public final TypeRep getType() {
    try {
      if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:Class_kwd"), Reflection.getType(getChild__G_5()))) {
        throw new SilverInternalError("Unification failed.");
      }
    } catch(SilverException e) {
      throw new TraceException("While constructing type of child '_G_5' of production 'silver:definition:core:typeClassDclNoCL'", e);
    }
    try {
      if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:QNameType"), Reflection.getType(getChild_id()))) {
        throw new SilverInternalError("Unification failed.");
      }
    } catch(SilverException e) {
      throw new TraceException("While constructing type of child 'id' of production 'silver:definition:core:typeClassDclNoCL'", e);
    }
    try {
      if(!TypeRep.unify(new BaseTypeRep("silver:definition:type:syntax:TypeExpr"), Reflection.getType(getChild_var()))) {
        throw new SilverInternalError("Unification failed.");
      }
    } catch(SilverException e) {
      throw new TraceException("While constructing type of child 'var' of production 'silver:definition:core:typeClassDclNoCL'", e);
    }
    try {
      if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:LCurly_t"), Reflection.getType(getChild__G_2()))) {
        throw new SilverInternalError("Unification failed.");
      }
    } catch(SilverException e) {
      throw new TraceException("While constructing type of child '_G_2' of production 'silver:definition:core:typeClassDclNoCL'", e);
    }
    try {
      if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:ClassBody"), Reflection.getType(getChild_body()))) {
        throw new SilverInternalError("Unification failed.");
      }
    } catch(SilverException e) {
      throw new TraceException("While constructing type of child 'body' of production 'silver:definition:core:typeClassDclNoCL'", e);
    }
    try {
      if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:RCurly_t"), Reflection.getType(getChild__G_0()))) {
        throw new SilverInternalError("Unification failed.");
      }
    } catch(SilverException e) {
      throw new TraceException("While constructing type of child '_G_0' of production 'silver:definition:core:typeClassDclNoCL'", e);
    }
    return new BaseTypeRep("silver:definition:core:AGDcl");
}
static void initProductionAttributeDefinitions() {
    // The unparse is "class ", id, a space, var, a braced body on its own lines. For id "Eq", var "a" and
    // body "x" it gives "class Eq a\n{\nx\n}". The keyword is written as the literal text "class ".
    synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_definition_core_AGDcl] = new Lazy() {
      // Each piece comes from the unparse attribute of the child decorated in this context, cast
      // to StringCatter. The keyword and brace children are never consulted; their text is written
      // literally.
      public Object eval(final DecoratedNode context) {
        OriginContext originCtx = context.originCtx;
        return new StringCatter(new StringCatter("class "), new StringCatter((StringCatter)context.childDecorated(i_id).synthesized(Init.silver_langutil_unparse__ON__silver_definition_core_QNameType), new StringCatter(new StringCatter(" "), new StringCatter((StringCatter)context.childDecorated(i_var).synthesized(silver.definition.type.syntax.Init.silver_langutil_unparse__ON__silver_definition_type_syntax_TypeExpr), new StringCatter(new StringCatter("\n{\n"), new StringCatter((StringCatter)context.childDecorated(i_body).synthesized(Init.silver_langutil_unparse__ON__silver_definition_core_ClassBody), new StringCatter("\n}"))))))); }
    };

}

/**
 * Checks run in order: the requested result type, then the child count, then the annotation names,
 * then each child from index 0 to 5, and finally the location. The first failing step throws, and
 * nothing is constructed until all of them pass.
 */
public static PtypeClassDclNoCL reify(final NAST origAST, final ConsCell rules, final TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
  // Names and ASTs are paired by position, so both arrays must have the same length.
  assert(annotationNames.length == annotationASTs.length);
  Object a_core_location = null;
  {
    final TypeRep result$type = resultType;
    final TypeRep given$type = new BaseTypeRep("silver:definition:core:AGDcl");
    // resultType must unify with AGDcl. For example, asking for a different nonterminal type fails
    // here with a message giving both types.
    if(!TypeRep.unify(result$type, given$type)) {throw new SilverError("reify is constructing " + result$type.toString() + ", but found " + given$type.toString() + " production silver:definition:core:typeClassDclNoCL AST.");}
}
  // Exactly six child ASTs are accepted. Five or seven children both fail before any child is
  // reified.
  if(childASTs.length != 6) {
    throw new SilverError("Production silver:definition:core:typeClassDclNoCL expected 6 child(ren), but got " + childASTs.length + ".");
  }
  {
    String[] expectedAnnotationNames = new String[] {"core:location"};
    // Arrays.equals requires exactly one name, "core:location", at position 0. An empty array or
    // an extra annotation fails here, which is why annotationASTs[0] can be read safely later.
    if(!Arrays.equals(annotationNames, expectedAnnotationNames)) {
      throw new SilverError("Production silver:definition:core:typeClassDclNoCL expected " + Util.namesToString(expectedAnnotationNames, "no")  + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
    }
  }
  Object c_classKwd = null;
  try {
    // Each child is reified against its expected type. A failure is wrapped with the production
    // name, the child name, the total of 6 and the child's position.
    c_classKwd = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Class_kwd"), childASTs[0]);
  } catch (SilverException e) {
    throw new ChildReifyTraceException("silver:definition:core:typeClassDclNoCL", "_G_5", 6, 0, e);
  }
  Object c_id = null;
  try {
    c_id = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:QNameType"), childASTs[1]);
  } catch (SilverException e) {
    throw new ChildReifyTraceException("silver:definition:core:typeClassDclNoCL", "id", 6, 1, e);
  }
  Object c_var = null;
  try {
    c_var = Reflection.reify(rules, new BaseTypeRep("silver:definition:type:syntax:TypeExpr"), childASTs[2]);
  } catch (SilverException e) {
    throw new ChildReifyTraceException("silver:definition:core:typeClassDclNoCL", "var", 6, 2, e);
  }
  Object c_lcurly = null;
  try {
    c_lcurly = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:LCurly_t"), childASTs[3]);
  } catch (SilverException e) {
    throw new ChildReifyTraceException("silver:definition:core:typeClassDclNoCL", "_G_2", 6, 3, e);
  }
  Object c_body = null;
  try {
    c_body = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:ClassBody"), childASTs[4]);
  } catch (SilverException e) {
    throw new ChildReifyTraceException("silver:definition:core:typeClassDclNoCL", "body", 6, 4, e);
  }
  Object c_rcurly = null;
  try {
    c_rcurly = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:RCurly_t"), childASTs[5]);
  } catch (SilverException e) {
    throw new ChildReifyTraceException("silver:definition:core:typeClassDclNoCL", "_G_0", 6, 5, e);
  }
  try {
    // The single annotation is reified as core:Location. A failure is reported as an annotation
    // error rather than a child error.
    a_core_location = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[0]);
  } catch (SilverException e) {
    throw new AnnotationReifyTraceException("silver:definition:core:typeClassDclNoCL", "core:location", e);
  }

  // The children are passed to the constructor already reified, so the getters do not need to
  // compute them later.
  return new PtypeClassDclNoCL(c_classKwd, c_id, c_var, c_lcurly, c_body, c_rcurly, a_core_location);
}

/**
 * A single shared factory instance; it holds no state.
 */
public static final NodeFactory<NAGDcl> factory = new Factory();

public static final class Factory extends NodeFactory<NAGDcl> {

  /**
   * children must hold at least six entries in child order, and annotations must hold at least one
   * entry, the location. Any extra entries are ignored, and shorter arrays throw
   * ArrayIndexOutOfBoundsException. originCtx is not used.
   */
  public final NAGDcl invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
    return new PtypeClassDclNoCL(children[0], children[1], children[2], children[3], children[4], children[5], annotations[0]);
  }

  /**
   * Mirrors getType on the node: the same six child types in the same order, with AGDcl as the
   * result.
   */
  public final FunctionTypeRep getType() {
    // Declares six parameters in child order and one annotation named "core:location" of type
    // core:Location.
    return new FunctionTypeRep(new BaseTypeRep("silver:definition:core:AGDcl"), new TypeRep[] {new BaseTypeRep("silver:definition:core:Class_kwd"), new BaseTypeRep("silver:definition:core:QNameType"), new BaseTypeRep("silver:definition:type:syntax:TypeExpr"), new BaseTypeRep("silver:definition:core:LCurly_t"), new BaseTypeRep("silver:definition:core:ClassBody"), new BaseTypeRep("silver:definition:core:RCurly_t")}, new String[] {"core:location"}, new TypeRep[] {new BaseTypeRep("core:Location")});
  }

  /**
   * Returns the same qualified production name as getName on the node.
   */
  public final String toString() {
    return "silver:definition:core:typeClassDclNoCL";
  }

}
}
