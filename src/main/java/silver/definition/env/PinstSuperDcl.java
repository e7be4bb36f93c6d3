/*
 * Holds a declaration with three children (a name string, a base declaration and a type) plus the
 * two annotations sourceGrammar and sourceLocation. Children may be stored unevaluated; each typed
 * getter forces its child through Util.demand and caches the forced value back in the field.
 * Attribute equations live in static Lazy tables shared by every instance.
 * initProductionAttributeDefinitions fills the fullName and typeScheme slots, so it has to run
 * before those attributes are demanded on a decorated node. reify rebuilds a node from an AST
 * after checking it, and Factory builds one from positional arrays.
 */
package silver.definition.env;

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

import silver.definition.type.NPolyType;
import silver.definition.type.NType;

public final class PinstSuperDcl extends NDclInfo {

  /**
   * Child positions 0, 1 and 2. getChild, getChildLazy and the childInheritedAttributes table are
   * all keyed by them, and reify and Factory.invoke rely on the same order.
   */
  public static final int i_fntc = 0;
  public static final int i_baseDcl = 1;
  public static final int i_ty = 2;
  public static final Class<?>[] childTypes = new Class<?>[] {
StringCatter.class,
NDclInfo.class,
NType.class
};
  /**
   * The count comes from Init, and occurs_local, localAttributes and localInheritedAttributes are
   * all sized by it, so all three stay the same length.
   */
  public static final int num_local_attrs = Init.count_local__ON__silver_definition_env_instSuperDcl;
  public static final String[] occurs_local = new String[num_local_attrs];
  /**
   * Sized for every NDclInfo inherited attribute, but this production never forwards (hasForward
   * returns false), so these slots are never consulted through a forward.
   */
  public static final Lazy[] forwardInheritedAttributes = new Lazy[NDclInfo.num_inh_attrs];
  public static final Lazy[] synthesizedAttributes = new Lazy[NDclInfo.num_syn_attrs];
  /**
   * Only baseDcl and ty get inherited-attribute arrays. The i_fntc slot stays null because that
   * child is a plain string.
   */
  public static final Lazy[][] childInheritedAttributes = new Lazy[3][];
  static {
  childInheritedAttributes[i_baseDcl] = new Lazy[NDclInfo.num_inh_attrs];
  childInheritedAttributes[i_ty] = new Lazy[NType.num_inh_attrs];
  	}
  public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
  public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
  private Object child_fntc;
  private Object child_baseDcl;
  private Object child_ty;

  /**
   * Children are stored exactly as given, possibly as thunks, and nothing is evaluated here. The
   * two annotations go to the NDclInfo constructor.
   */
  public PinstSuperDcl(final Object c_fntc, final Object c_baseDcl, final Object c_ty, final Object a_silver_definition_env_sourceGrammar, final Object a_silver_definition_env_sourceLocation) {
    super(a_silver_definition_env_sourceGrammar, a_silver_definition_env_sourceLocation);

    this.child_fntc = c_fntc;
    this.child_baseDcl = c_baseDcl;
    this.child_ty = c_ty;
  }

  /**
   * The origin argument is not used; this is the same as calling the constructor.
   */
  public static PinstSuperDcl rtConstruct(NOriginInfo origin, final Object c_fntc, final Object c_baseDcl, final Object c_ty, final Object a_silver_definition_env_sourceGrammar, final Object a_silver_definition_env_sourceLocation) {
    return new PinstSuperDcl(c_fntc, c_baseDcl, c_ty, a_silver_definition_env_sourceGrammar, a_silver_definition_env_sourceLocation);
  }

  public final StringCatter getChild_fntc() {
    // Assigning the demanded value back to the field means a thunk is forced at most once. The
    // cast fails with ClassCastException if the forced value is not a StringCatter.
    return (StringCatter) (this.child_fntc = Util.demand(this.child_fntc));
  }
  public final NDclInfo getChild_baseDcl() {
    return (NDclInfo) (this.child_baseDcl = Util.demand(this.child_baseDcl));
  }
  public final NType getChild_ty() {
    return (NType) (this.child_ty = Util.demand(this.child_ty));
  }
  /**
   * Any index other than 0, 1 or 2 yields null rather than an exception.
   */
  public Object getChild(final int index) {
    switch(index) {
    case i_fntc:
      return getChild_fntc();
    case i_baseDcl:
      return getChild_baseDcl();
    case i_ty:
      return getChild_ty();
    default:
      return null;
    }
  }
  /**
   * Returns the raw stored value without forcing it. It may be a thunk or an already forced value,
   * depending on whether the matching getChild_ method ran earlier.
   */
  public Object getChildLazy(final int index) {
    switch(index) {
    case i_fntc:
      return this.child_fntc;
    case i_baseDcl:
      return this.child_baseDcl;
    case i_ty:
      return this.child_ty;
    default:
      return null;
    }
  }
  public final int getNumberOfChildren() {
    return 3;
  }

  /**
   * Reads the shared static table. A slot is null unless initProductionAttributeDefinitions
   * assigned it.
   */
  public Lazy getSynthesized(final int index) {
    return synthesizedAttributes[index];
  }
  public Lazy[] getLocalInheritedAttributes(final int key) {
    return localInheritedAttributes[key];
  }
  public Lazy[] getChildInheritedAttributes(final int key) {
    return childInheritedAttributes[key];
  }

  public boolean hasForward() {
    return false;
  }
  /**
   * Reaching this means a caller ignored hasForward, which always returns false here.
   */
  public Node evalForward(final DecoratedNode context) {
    throw new SilverInternalError("Production silver:definition:env:instSuperDcl erroneously claimed to forward");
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
    return "silver:definition:env:instSuperDcl";
  }
  
  /**
   * Forces every child and unifies its runtime type with the declared child type, checking fntc,
   * then baseDcl, then ty. The first mismatch stops the check with a SilverInternalError wrapped
   * in a TraceException that names the child. If all three unify, the result is always the DclInfo
   * base type.
   */
  public final TypeRep getType() {
    // constructing type of production
    try {
    if (!TypeRep.unify(
          new BaseTypeRep("String"),
          Reflection.getType(getChild_fntc())
          ))
      throw new SilverInternalError("Unification failed.");
    } catch(SilverException e){ throw new TraceException("While constructing type of child 'fntc' of production 'silver:definition:env:instSuperDcl'", e); }
    try {
    if (!TypeRep.unify(
          new BaseTypeRep("silver:definition:env:DclInfo"),
          Reflection.getType(getChild_baseDcl())
          ))
      throw new SilverInternalError("Unification failed.");
    } catch(SilverException e){ throw new TraceException("While constructing type of child 'baseDcl' of production 'silver:definition:env:instSuperDcl'", e); }
    try {
    if (!TypeRep.unify(
          new BaseTypeRep("silver:definition:type:Type"),
          Reflection.getType(getChild_ty())
          ))
      throw new SilverInternalError("Unification failed.");
    } catch(SilverException e){ throw new TraceException("While constructing type of child 'ty' of production 'silver:definition:env:instSuperDcl'", e); }
    return new BaseTypeRep("silver:definition:env:DclInfo");
    // end constructing type of production
  }
  
  static  void initProductionAttributeDefinitions() {
    // fullName is the fntc child taken as-is, without decoration. A node built with the name "Foo"
    // therefore reports the fullName "Foo".
    synthesizedAttributes[Init.silver_definition_env_fullName__ON__silver_definition_env_DclInfo] = new Lazy() {
            public final Object eval(final DecoratedNode context) {
              final OriginContext originCtx = context.originCtx;
              return 
                  (StringCatter)context.childAsIs(i_fntc)
                  
                ;
            }
          };
    // typeScheme is not computed from the ty child. It decorates the baseDcl child and returns
    // that declaration's own typeScheme.
    synthesizedAttributes[Init.silver_definition_env_typeScheme__ON__silver_definition_env_DclInfo] = new Lazy() {
            public final Object eval(final DecoratedNode context) {
              final OriginContext originCtx = context.originCtx;
              return 
                  (NPolyType)context.childDecorated(i_baseDcl)
                    .synthesized(Init.silver_definition_env_typeScheme__ON__silver_definition_env_DclInfo)
                  
                ;
            }
          };
  }

  
  /**
   * Checks run in a fixed order: result type, then a child count of exactly 3, then annotation
   * names, then reification of each child and annotation against its declared type. For example,
   * two child ASTs fail with "expected 3 child(ren), but got 2." before any child is reified.
   */
  public static PinstSuperDcl reify(final NAST origAST, final ConsCell rules, final TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
    // This check only runs when Java assertions are enabled.
    assert annotationNames.length == annotationASTs.length;
    final int ia_silver_definition_env_sourceGrammar = 0;
    final int ia_silver_definition_env_sourceLocation = 1;
    TypeRep givenType = new BaseTypeRep("silver:definition:env:DclInfo");
    if (!TypeRep.unify(resultType, givenType)) {
      throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:definition:env:instSuperDcl AST.");
    }
    if (childASTs.length != 3) {
      throw new SilverError("Production silver:definition:env:instSuperDcl expected " + 3 + " child(ren), but got " + childASTs.length + ".");
    }
    String[] expectedAnnotationNames = new String[] {"silver:definition:env:sourceGrammar", "silver:definition:env:sourceLocation"};
    // Arrays.equals compares position by position, so sourceLocation listed before sourceGrammar
    // is rejected, as is any missing or extra name.
    if (!Arrays.equals(annotationNames, expectedAnnotationNames)) {
      throw new SilverError("Production silver:definition:env:instSuperDcl expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
    }
    Object c_fntc = null, c_baseDcl = null, c_ty = null, a_silver_definition_env_sourceGrammar = null, a_silver_definition_env_sourceLocation = null;
    try {
      // Each reification failure is rewrapped with the production name, the child name, the total
      // of 3 and the child's index, so the error points at the exact child.
      c_fntc = Reflection.reify(rules, new BaseTypeRep("String"), childASTs[0]);
    } catch(SilverException e) {throw new ChildReifyTraceException("silver:definition:env:instSuperDcl", "fntc", 3 /* number of children */, 0, e);}
    try {
      c_baseDcl = Reflection.reify(rules, new BaseTypeRep("silver:definition:env:DclInfo"), childASTs[1]);
    } catch(SilverException e) {throw new ChildReifyTraceException("silver:definition:env:instSuperDcl", "baseDcl", 3 /* number of children */, 1, e);}
    try {
      c_ty = Reflection.reify(rules, new BaseTypeRep("silver:definition:type:Type"), childASTs[2]);
    } catch(SilverException e) {throw new ChildReifyTraceException("silver:definition:env:instSuperDcl", "ty", 3 /* number of children */, 2, e);}
    try {
      a_silver_definition_env_sourceGrammar = Reflection.reify(rules, new BaseTypeRep("String"), annotationASTs[0]);
    } catch(SilverException e) {throw new AnnotationReifyTraceException("silver:definition:env:instSuperDcl", "silver:definition:env:sourceGrammar", e);}
    try {
      a_silver_definition_env_sourceLocation = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[1]);
    } catch(SilverException e) {throw new AnnotationReifyTraceException("silver:definition:env:instSuperDcl", "silver:definition:env:sourceLocation", e);}
    // The reified values are already evaluated, so the getters' demand calls just return them.
    return new PinstSuperDcl(c_fntc, c_baseDcl, c_ty, a_silver_definition_env_sourceGrammar, a_silver_definition_env_sourceLocation);
  }
  
  public static final class Factory extends NodeFactory<NDclInfo> {
    /**
     * Maps children[0], [1] and [2] to fntc, baseDcl and ty, and annotations[0] and [1] to
     * sourceGrammar and sourceLocation. originCtx is not used.
     */
    public final NDclInfo invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
      return new PinstSuperDcl(children[0], children[1], children[2], annotations[0], annotations[1]);
      }
    /**
     * Mirrors the constructor's order: three child types, then the two annotation names with their
     * types String and core:Location.
     */
    public final FunctionTypeRep getType() {
      return new FunctionTypeRep(new BaseTypeRep("silver:definition:env:DclInfo"),
      new TypeRep[] {new BaseTypeRep("String"), new BaseTypeRep("silver:definition:env:DclInfo"), new BaseTypeRep("silver:definition:type:Type")},
      new String[] {"silver:definition:env:sourceGrammar", "silver:definition:env:sourceLocation"},
      new TypeRep[] {new BaseTypeRep("String"), new BaseTypeRep("core:Location")});
      }
    public final String toString() {
      return "silver:definition:env:instSuperDcl";
    }
  }
  public static final NodeFactory<NDclInfo> factory = new Factory();
}
