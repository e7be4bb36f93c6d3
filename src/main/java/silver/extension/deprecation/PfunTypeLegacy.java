/*
 * Represents a type expression written as a function keyword followed by a parenthesised
 * signature, as a node in the Silver attribute-grammar runtime. The four children are stored
 * lazily and forced on first access. Attributes not defined here are answered by the forward,
 * which is a PfunTypeExpr built from the same parentheses and signature without the keyword. The
 * only attribute contribution is a warning appended to the errors collection by
 * initProductionAttributeDefinitions. The attribute tables are static, so every instance shares
 * them. The factory and reify both build nodes with the same child order.
 */
package silver.extension.deprecation;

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

import core.NOriginInfo;
import core.Pcons;
import core.reflect.NAST;

import java.util.Arrays;

import silver.definition.core.TLParen_t;
import silver.definition.core.TRParen_t;
import silver.definition.type.syntax.NSignature;
import silver.definition.type.syntax.NTypeExpr;
import silver.definition.type.syntax.PfunTypeExpr;
import silver.langutil.CAerrors;
import silver.langutil.Pwrn;

public final class PfunTypeLegacy extends NTypeExpr {

  /**
   * Child positions used by getChild and getChildLazy: 0 is the keyword, 1 the left paren, 2 the
   * signature, 3 the right paren, matching the order of childTypes and of the constructor
   * arguments.
   */
  public static final int i__G_3 = 0;
  public static final int i__G_2 = 1;
  public static final int i_sig = 2;
  public static final int i__G_0 = 3;
  public static final Class<?>[] childTypes = {TFunction_tkwd.class,TLParen_t.class,NSignature.class,TRParen_t.class};
  /**
   * The local attribute count comes from Init, and occurs_local, localAttributes and
   * localInheritedAttributes are all sized by it, so their indices agree.
   */
  public static final int num_local_attrs = Init.count_local__ON__silver_extension_deprecation_funTypeLegacy;
  public static final String[] occurs_local = new String[num_local_attrs];
  /**
   * These static tables are indexed by attribute number and shared by all instances; entries stay
   * null unless something fills them.
   */
  public static final common.Lazy[] forwardInheritedAttributes = new common.Lazy[NTypeExpr.num_inh_attrs];
  public static final common.Lazy[] synthesizedAttributes = new common.Lazy[NTypeExpr.num_syn_attrs];
  /**
   * The outer array has one slot per child.
   */
  public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[4][];
  static {
    // Only the signature child gets an inherited-attribute table, so the three terminal slots stay
    // null.
    childInheritedAttributes[i_sig] = new common.Lazy[silver.definition.type.syntax.NSignature.num_inh_attrs];
  }
  public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
  public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];

  /**
   * Each child field holds either an unevaluated thunk or the forced value; the typed getters
   * overwrite it with the forced value.
   */
  private Object child_function;
  private Object child_lparen;
  private Object child_sig;
  private Object child_rparen;

  
  /**
   * Construct a new PfunTypeLegacy node.
   */
  public PfunTypeLegacy(final Object c_function, final Object c_lparen, final Object c_sig, final Object c_rparen, final Object a_core_location) {
    super( 
          a_core_location);

    this.child_function = c_function;
    this.child_lparen = c_lparen;
    this.child_sig = c_sig;
    this.child_rparen = c_rparen;
  }

  /**
   * Construct a PfunTypeLegacy node from already lazy children.
   */
  public static PfunTypeLegacy rtConstruct(final NOriginInfo origin, final Object c_function, final Object c_lparen, final Object c_sig, final Object c_rparen, final Object a_core_location) {
    return new PfunTypeLegacy(c_function, c_lparen, c_sig, c_rparen, a_core_location);
  }
  public final TFunction_tkwd getChild__G_3() {
    // Writing the demanded value back caches it, so later calls skip evaluation; the cast fails if
    // the child turns out to be another type.
    return (TFunction_tkwd) (child_function = Util.demand(child_function));
  }

  public final TLParen_t getChild__G_2() {
    return (TLParen_t) (child_lparen = Util.demand(child_lparen));
  }

  public final NSignature getChild_sig() {
    return (NSignature) (child_sig = Util.demand(child_sig));
  }

  public final TRParen_t getChild__G_0() {
    return (TRParen_t) (child_rparen = Util.demand(child_rparen));
  }

  @Override
  public Object getChild(final int index) {
    switch (index) {
      case i__G_3: return this.getChild__G_3();
      case i__G_2: return this.getChild__G_2();
      case i_sig: return this.getChild_sig();
      case i__G_0: return this.getChild__G_0();
      // An index outside 0..3 yields null instead of throwing.
      default: return null;
    }
  }

  @Override
  public Object getChildLazy(final int index) {
    switch (index) {
      // Returns the stored object without forcing it, so the caller may receive a thunk or an
      // already cached value.
      case i__G_3: return this.child_function;
      case i__G_2: return this.child_lparen;
      case i_sig: return this.child_sig;
      case i__G_0: return this.child_rparen;
      default: return null;
    }
  }

  @Override
  public final int getNumberOfChildren() {
    return 4;
  }

  @Override
  public Lazy getSynthesized(final int index) {return synthesizedAttributes[index]; }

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
    // Always true, so any attribute without a definition here is answered by the node from
    // evalForward.
    return true;
  }

  @Override
  public Node evalForward(final DecoratedNode context) {
    // The keyword child (index 0) is left out; the signature is passed undecorated through a lazy
    // transform, where the literal 2 equals i_sig. The location annotation is read lazily from
    // this node, so the forward reports the same location.
    return new PfunTypeExpr(context.childAsIsLazy(i__G_2), Thunk.<NSignature>transformUndecorate(context.<NSignature>childDecoratedLazy(2)), context.childAsIsLazy(i__G_0), new common.Thunk(new common.Thunk.Evaluable() {
    
      @Override
      public final Object eval() {
        return ((NTypeExpr)context.undecorate()).getAnno_core_location();
      }
    
    }));
  }

  @Override
  public Lazy getForwardInheritedAttributes(final int index) { return forwardInheritedAttributes[index]; }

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
    return "silver:extension:deprecation:funTypeLegacy";
  }

  public final TypeRep getType() {
    try {
      // Each check forces its child and unifies its runtime type with the declared one. A false
      // result raises an internal error, which the catch wraps in a TraceException naming the
      // child.
      if (!TypeRep.unify(new BaseTypeRep("silver:extension:deprecation:Function_tkwd"), Reflection.getType(getChild__G_3()))) {
        throw new common.exceptions.SilverInternalError("Unification failed.");
      }
    } catch (SilverException e) {
      throw new common.exceptions.TraceException("While constructing type of child '_G_3' of production 'silver:extension:deprecation:funTypeLegacy'", e);
    }
    try {
      if (!TypeRep.unify(new BaseTypeRep("silver:definition:core:LParen_t"), Reflection.getType(getChild__G_2()))) {
        throw new common.exceptions.SilverInternalError("Unification failed.");
      }
    } catch (SilverException e) {
      throw new common.exceptions.TraceException("While constructing type of child '_G_2' of production 'silver:extension:deprecation:funTypeLegacy'", e);
    }
    try {
      if (!TypeRep.unify(new BaseTypeRep("silver:definition:type:syntax:Signature"), Reflection.getType(getChild_sig()))) {
        throw new common.exceptions.SilverInternalError("Unification failed.");
      }
    } catch (SilverException e) {
      throw new common.exceptions.TraceException("While constructing type of child 'sig' of production 'silver:extension:deprecation:funTypeLegacy'", e);
    }
    try {
      if (!TypeRep.unify(new BaseTypeRep("silver:definition:core:RParen_t"), Reflection.getType(getChild__G_0()))) {
        throw new common.exceptions.SilverInternalError("Unification failed.");
      }
    } catch (SilverException e) {
      throw new common.exceptions.TraceException("While constructing type of child '_G_0' of production 'silver:extension:deprecation:funTypeLegacy'", e);
    }
    // Reached only when all four children unify; the production's result type is a fixed TypeExpr.
    return new BaseTypeRep("silver:definition:type:syntax:TypeExpr");
  }

  public static final class Factory extends NodeFactory<NTypeExpr> {

    @Override
    public final NTypeExpr invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
      // The children array must follow the constructor order (keyword, lparen, sig, rparen), and
      // annotations[0] must be the location.
      return new PfunTypeLegacy(children[0], children[1], children[2], children[3], annotations[0]);
    }

    @Override
    public final FunctionTypeRep getType() {
      // The signature lists four parameter types in child order, the TypeExpr result, and a single
      // core:location annotation of type Location.
      return new FunctionTypeRep(new BaseTypeRep("silver:definition:type:syntax:TypeExpr"),
                                    new TypeRep[]{new BaseTypeRep("silver:extension:deprecation:Function_tkwd"), new BaseTypeRep("silver:definition:core:LParen_t"), new BaseTypeRep("silver:definition:type:syntax:Signature"), new BaseTypeRep("silver:definition:core:RParen_t")},
      new String[] {"core:location"},
      new TypeRep[] {new BaseTypeRep("core:Location")});
    }

    public final String toString() {
      return "silver:extension:deprecation:funTypeLegacy";
    }
  }
  /**
   * A single shared factory used to build this production generically.
   */
  public static final NodeFactory<NTypeExpr> factory = new Factory();

  static void initProductionAttributeDefinitions() {
    // The errors slot may already hold a collection attribute; a new CAerrors is created only when
    // it is null, and this production's piece is added to it either way.
    if (synthesizedAttributes[silver.definition.type.syntax.Init.silver_langutil_errors__ON__silver_definition_type_syntax_TypeExpr] == null) {
      synthesizedAttributes[silver.definition.type.syntax.Init.silver_langutil_errors__ON__silver_definition_type_syntax_TypeExpr] = new CAerrors(silver.definition.type.syntax.Init.silver_langutil_errors__ON__silver_definition_type_syntax_TypeExpr);
    }
    ((CollectionAttribute)synthesizedAttributes[silver.definition.type.syntax.Init.silver_langutil_errors__ON__silver_definition_type_syntax_TypeExpr]).
          addPiece(
          new common.Lazy() {
            @Override
            public final Object eval(final DecoratedNode context) {
              OriginContext originCtx = context.originCtx;
              // The piece evaluates to a one-element list, a cons of one warning onto nil, so it
              // contributes exactly one message to the collected errors.
              return Pcons.<Object>invoke(
                    new common.OriginContext(context.undecorate(), null), new common.Thunk(new common.Thunk.Evaluable() {
                    
                      @Override
                      public final Object eval() {
                        // The warning's origin is built from the undecorated node, and its
                        // location is read lazily from this node's location annotation.
                        return new Pwrn(new common.OriginContext(context.undecorate(), null).makeNewConstructionOrigin(true), new common.Thunk(new common.Thunk.Evaluable() {
                      
                          @Override
                          public final Object eval() {
                            return ((NTypeExpr)context.undecorate()).getAnno_core_location();
                          }
                        
                        }), new StringCatter("'Function' keyword in types is no longer necessary. Remove it."));
                      }
                    
                    }), ConsCell.nil);
            }
          });
    
  }

  public static PfunTypeLegacy reify(NAST origAST, ConsCell rules, TypeRep resultType, NAST[] childASTs, String[] annotationNames, NAST[] annotationASTs) {
    
    // Runs only when JVM assertions are enabled; the code below still indexes annotationASTs[0]
    // after the names are checked.
    assert(annotationNames.length == annotationASTs.length);
    // Check resultType is appropriate
    int i_core_location = 0;
    TypeRep givenType = new BaseTypeRep("silver:definition:type:syntax:TypeExpr");
    // Unification can bind type variables in resultType; the reify fails only if resultType cannot
    // be made equal to TypeExpr.
    if (!TypeRep.unify(resultType, givenType)) {
      throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:extension:deprecation:funTypeLegacy AST.");
    }
    
    
    
    // Check that we have the right number of children.
    if (childASTs.length != 4) {
      // For example, a three-child AST stops here with "expected 4 child(ren), but got 3." before
      // any child is reified.
      throw new SilverError("Production silver:extension:deprecation:funTypeLegacy expected 4 child(ren), but got " + childASTs.length + ".");
    }
    
    // Check that we're supposed to have the right number and names of annotations.
    String[] expectedAnnotationNames = { "core:location" };
    // Arrays.equals needs the exact count and order, so only the single name core:location passes;
    // an empty array or an extra annotation is rejected.
    if (!Arrays.equals(annotationNames, expectedAnnotationNames)) {
      throw new SilverError("Production silver:extension:deprecation:funTypeLegacy expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
    }
    Object c_function = null;
    Object c_lparen = null;
    Object c_sig = null;
    Object c_rparen = null;
    Object a_core_location = null;
    // Perform reification of child _G_3
    try {
      // Each child is reified against its declared type. A failure is rethrown with the production
      // name, the child name, the total of 4 and the child's position, so a bad child is
      // pinpointed.
      c_function = (Object)Reflection.reify(rules, new BaseTypeRep("silver:extension:deprecation:Function_tkwd"), childASTs[0]);
    } catch(SilverException e) {
      throw new ChildReifyTraceException("silver:extension:deprecation:funTypeLegacy", "_G_3", 4, 0, e);
    }
    // Perform reification of child _G_2
    try {
      c_lparen = (Object)Reflection.reify(rules, new BaseTypeRep("silver:definition:core:LParen_t"), childASTs[1]);
    } catch(SilverException e) {
      throw new ChildReifyTraceException("silver:extension:deprecation:funTypeLegacy", "_G_2", 4, 1, e);
    }
    // Perform reification of child sig
    try {
      c_sig = (Object)Reflection.reify(rules, new BaseTypeRep("silver:definition:type:syntax:Signature"), childASTs[2]);
    } catch(SilverException e) {
      throw new ChildReifyTraceException("silver:extension:deprecation:funTypeLegacy", "sig", 4, 2, e);
    }
    // Perform reification of child _G_0
    try {
      c_rparen = (Object)Reflection.reify(rules, new BaseTypeRep("silver:definition:core:RParen_t"), childASTs[3]);
    } catch(SilverException e) {
      throw new ChildReifyTraceException("silver:extension:deprecation:funTypeLegacy", "_G_0", 4, 3, e);
    }
    
    // Perform reification of annotation core:location
    try {
      // The location annotation is reified as core:Location from the single annotation AST that
      // the name check allows.
      a_core_location = (Object)Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[0]);
    } catch(SilverException e) {
      throw new AnnotationReifyTraceException("silver:extension:deprecation:funTypeLegacy", "core:location", e);
    }
    
    // return new node
    return new PfunTypeLegacy(c_function, c_lparen, c_sig, c_rparen, a_core_location);
  }

}
