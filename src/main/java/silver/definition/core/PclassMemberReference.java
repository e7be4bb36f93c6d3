/*
 * Represents an expression that names a class member through a qualified name, held as the
 * already-decorated child q. All instances share static tables indexed by attribute numbers from
 * Init, and initProductionAttributeDefinitions fills those tables once. Nodes then answer
 * attribute requests by looking up those entries. The unparse comes straight from q. The
 * typeScheme local comes from q's value lookup, and typerep is read from that scheme. The context
 * local requires the scheme to carry exactly one context and applies the final substitution to it.
 * reify and Factory build nodes from an AST or from raw child and annotation arrays.
 */
package silver.definition.core;

import common.BaseTypeRep;
import common.ConsCell;
import common.DecoratedNode;
import common.DecoratedTypeRep;
import common.FunctionTypeRep;
import common.Lazy;
import common.Node;
import common.NodeFactory;
import common.OriginContext;
import common.PatternLazy;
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
import core.Perror;
import core.reflect.NAST;

import java.util.Arrays;

import silver.definition.type.NContext;
import silver.definition.type.NPolyType;
import silver.definition.type.NType;
import silver.definition.type.PperformContextSubstitution;

/**
 * Has one child and forwards to nothing, so every attribute it supports must be defined in the
 * tables below.
 */
public final class PclassMemberReference extends NExpr {

  public static final int i_q = 0;
  /**
   * The single child slot has type DecoratedNode, because q is stored already decorated rather
   * than as an undecorated QName.
   */
  public static final Class<?> [] childTypes = new Class<?> [] {DecoratedNode.class};	// once constructed, this is fixed.
  /**
   * Every table below is static and shared by all instances, so a definition installed once
   * applies to every node of this production.
   */
  public static final int num_local_attrs = Init.count_local__ON__silver_definition_core_classMemberReference;
  public static final String[] occurs_local = new String[num_local_attrs];
  public static final Lazy[] forwardInheritedAttributes = new Lazy[num_inh_attrs];
  public static final Lazy[] synthesizedAttributes = new Lazy[num_syn_attrs];
  /**
   * One row per child; this class allocates no row for q, which arrives decorated, so
   * getChildInheritedAttributes(0) yields whatever the row holds.
   */
  public static final Lazy[][] childInheritedAttributes = new Lazy[1][];
  public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
  public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

  // Children
  private Object q;	// Object ::  Decorated silver:definition:core:QName

  // Constructor
  public PclassMemberReference(final Object _q, final Object _location) {
    // The location annotation is stored by the NExpr superclass, not in this class.
    super(_location);
    this.q = _q;
  }

  // Factory
  public static PclassMemberReference rtConstruct(final NOriginInfo givenOriginInfo, final Object _q, final Object _location) {
    return new PclassMemberReference(_q, _location);
  }

  // Child accessors
  public final DecoratedNode getChild_q() {
    // Util.demand forces a possibly lazy child, and writing the result back means later calls
    // reuse the forced value instead of re-evaluating.
    this.q = Util.demand(this.q);
    return (DecoratedNode)this.q;
  }
  public Object getChild(final int index) {
    switch (index) {
      case i_q: return this.getChild_q();
    }
    // Any index other than 0 gives null instead of throwing.
    return null;
  }
  public Object getChildLazy(final int index) {
    switch (index) {
      // Returns the stored object as is, which may still be unforced, unlike getChild.
      case i_q: return this.q;
    }
    return null;
  }

  public final int getNumberOfChildren() {
    return 1;
  }

  public Lazy getSynthesized(final int i) {
    return synthesizedAttributes[i];
  }
  

  public Lazy[] getLocalInheritedAttributes(int index) {
    return localInheritedAttributes[index];
  }
  public Lazy[] getChildInheritedAttributes(int index) {
    return childInheritedAttributes[index];
  }

  
  public boolean hasForward() {
    return false;
  }

  public Node evalForward(final DecoratedNode context) {
    // Reached only if a caller ignores hasForward returning false.
    throw new SilverInternalError("Production silver:definition:core:classMemberReference erroneously claimed to forward");
  }
  public Lazy getForwardInheritedAttributes(int index) {
    return forwardInheritedAttributes[index];
  }
  
  public Lazy getLocal(int index) { return localAttributes[index]; }
  
   public final int getNumberOfLocalAttrs() {
     return num_local_attrs;
   }

   public final String getNameOfLocalAttr(final int index){
     return occurs_local[index];
   }

  public String getName() {
    return "silver:definition:core:classMemberReference";
  }

  public final TypeRep getType() {
    
    try {
    // Checks at runtime that q's actual type unifies with Decorated QName; a mismatch becomes a
    // SilverInternalError, which is then wrapped with the child and production names.
    if (!TypeRep.unify(new DecoratedTypeRep(new BaseTypeRep("silver:definition:core:QName")), Reflection.getType(this.getChild_q()))) {throw new SilverInternalError("Unification failed.");}
    } catch (SilverException se) {
      throw new TraceException("While constructing type of child 'q' of production 'silver:definition:core:classMemberReference'", se);
    }

    return new BaseTypeRep("silver:definition:core:Expr");
  }

  // Attribute definitions
  static void initProductionAttributeDefinitions() {
    // unparse is the unparse of q
    synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_definition_core_Expr] = new Lazy() {
      public final Object eval(final DecoratedNode context) {
        OriginContext originCtx = context.originCtx;
        // childAsIs is used because q is already a DecoratedNode and needs no further decoration
        // here.
        return (StringCatter)((DecoratedNode)context.childAsIs(PclassMemberReference.i_q)).synthesized(silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_QName);
      }
    };
    
    // typeScheme is the type scheme of the value q refers to
    localAttributes[Init.typeScheme__ON__silver_definition_core_classMemberReference] = new Lazy() {
      public final Object eval(final DecoratedNode context) {
        OriginContext originCtx = context.originCtx;
        // Two steps: q's lookupValue synthesizes a QNameLookup, and that lookup's typeScheme is
        // the PolyType cached as this local.
        return (NPolyType)((DecoratedNode)((DecoratedNode)context.childAsIs(PclassMemberReference.i_q)).synthesized(Init.silver_definition_core_lookupValue__ON__silver_definition_core_QName)).synthesized(Init.silver_definition_env_typeScheme__ON__silver_definition_core_QNameLookup);
      }
    };
    
    // typerep comes from the type scheme
    synthesizedAttributes[Init.silver_definition_type_typerep__ON__silver_definition_core_Expr] = new Lazy() {
      public final Object eval(final DecoratedNode context) {
        OriginContext originCtx = context.originCtx;
        // localDecorated decorates the typeScheme local before its typerep is read, so the scheme
        // is computed once and shared with the context local.
        return (NType)context.localDecorated(Init.typeScheme__ON__silver_definition_core_classMemberReference).synthesized(silver.definition.type.Init.silver_definition_type_typerep__ON__silver_definition_type_PolyType);
      }
    };
    
    // the single context of the type scheme, with the final substitution applied
    localAttributes[Init.context__ON__silver_definition_core_classMemberReference] = new Lazy() {
      public final Object eval(final DecoratedNode context) {
        OriginContext originCtx = context.originCtx;
        // Matches the scheme's contexts list against the single pattern of one element. Example:
        // for [c], the outer match takes head c, the inner match sees an empty tail and returns c
        // after substitution. For [] or [c1, c2], a match fails and the fail thunk raises an
        // error.
        return new Thunk<NContext>(new Thunk.Evaluable<NContext>() { public final NContext eval(){
          // One fail thunk is shared by both mismatch branches: the empty list, and a list with
          // more than one element.
          final Thunk<NContext> fail = new Thunk<NContext>(new Thunk.Evaluable<NContext>() { public final NContext eval(){
            return (NContext)new Thunk<NContext>(new Thunk.Evaluable<NContext>() { public final NContext eval(){
              new Thunk<NContext>(new Thunk.Evaluable<NContext>() { public final NContext eval(){
                return (NContext)Perror.invoke(new OriginContext(context.undecorate(), null), new StringCatter("Error: pattern match failed at silver:definition:core Expr.sv:155:4\n"));
              }});
              // This message is what a user sees when a member's type scheme has zero contexts or
              // more than one.
              return (NContext)Perror.invoke(new OriginContext(context.undecorate(), null), new StringCatter("Class member should have exactly one context!"));
            }}).eval();
          }});
          return (NContext)new Thunk<NContext>(new Thunk.Evaluable<NContext>() { public final NContext eval(){
            final Thunk<ConsCell> currentMatch = new Thunk<ConsCell>(new Thunk.Evaluable<ConsCell>() { public final ConsCell eval(){
              // The contexts list comes from the same decorated typeScheme local that typerep
              // uses.
              return (ConsCell)context.localDecorated(Init.typeScheme__ON__silver_definition_core_classMemberReference).synthesized(silver.definition.type.Init.silver_definition_type_contexts__ON__silver_definition_type_PolyType);
            }});
            return new PatternLazy<ConsCell, NContext>() {
              public final NContext eval(final DecoratedNode context, final ConsCell scrutineeIter) {
                final ConsCell scrutinee = scrutineeIter;
                // The outer pattern requires at least one element; an empty list falls through to
                // fail.
                if (!scrutineeIter.nil()) {
                  final Thunk<NContext> head = new Thunk<NContext>(new Thunk.Evaluable<NContext>() { public final NContext eval(){
                    return (NContext)scrutinee.head();
                  }});
                  final Thunk<ConsCell> tail = new Thunk<ConsCell>(new Thunk.Evaluable<ConsCell>() { public final ConsCell eval(){
                    return scrutinee.tail();
                  }});
                  return (NContext)new Thunk<NContext>(new Thunk.Evaluable<NContext>() { public final NContext eval(){
                    final Thunk<ConsCell> tailMatch = new Thunk<ConsCell>(new Thunk.Evaluable<ConsCell>() { public final ConsCell eval(){
                      return tail.eval();
                    }});
                    return new PatternLazy<ConsCell, NContext>() {
                      public final NContext eval(final DecoratedNode context, final ConsCell scrutineeIter) {
                        final ConsCell scrutinee = scrutineeIter;
                        // The inner pattern requires the tail to be empty, so only a list of
                        // exactly one element reaches the substitution.
                        if (scrutinee.nil()) {
                          return (NContext)new Thunk<NContext>(new Thunk.Evaluable<NContext>() { public final NContext eval(){
                            final Thunk<NContext> c = new Thunk<NContext>(new Thunk.Evaluable<NContext>() { public final NContext eval(){
                              return head.eval();
                            }});
                            // The finalSubst inherited attribute is passed lazily through
                            // contextInheritedLazy, so the substitution is only demanded when
                            // performContextSubstitution needs it.
                            return PperformContextSubstitution.invoke(new OriginContext(context.undecorate(), null), c, context.contextInheritedLazy(silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_finalSubst__ON__silver_definition_core_Expr));
                          }}).eval();
                        }
                        return fail.eval();
                      }
                    }.eval(context, tailMatch.eval());
                  }}).eval();
                }
                return fail.eval();
              }
            }.eval(context, currentMatch.eval());
          }}).eval();
        }}).eval();
      }
    };
    
    
    // the context is decorated with this expression's env
    localInheritedAttributes[Init.context__ON__silver_definition_core_classMemberReference][silver.definition.env.Init.silver_definition_env_env__ON__silver_definition_type_Context] = new Lazy() {
      public final Object eval(final DecoratedNode context) {
        OriginContext originCtx = context.originCtx;
        // The context local sees the same environment as the enclosing expression, so lookups made
        // while decorating it resolve in this expression's scope.
        return (DecoratedNode)context.inherited(Init.silver_definition_env_env__ON__silver_definition_core_Expr);
      }
    };
  }

public static PclassMemberReference reify(final NAST origAST, final ConsCell rules, final TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
  // Each annotation name must pair with one AST at the same index.
  assert annotationNames.length == annotationASTs.length;
  final int ia_core_location = 0;
  
  {
    TypeRep givenType = new BaseTypeRep("silver:definition:core:Expr");
    // Rejects a request to reify this production as anything that does not unify with Expr; unify
    // may also bind type variables in resultType.
    if (!TypeRep.unify(resultType, givenType)) {
      throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:definition:core:classMemberReference AST.");
    }
  }
  // This production takes exactly one child AST.
  if (childASTs.length != 1)
    throw new SilverError("Production silver:definition:core:classMemberReference" + " expected " + Integer.toString(1) + " child(ren), but got " + childASTs.length + ".");
  
  String[] expectedAnnotationNames = new String[] {"core:location"};
  // Arrays.equals depends on order and length, so the names must be exactly core:location, with
  // nothing missing or extra.
  if (!Arrays.equals(annotationNames, expectedAnnotationNames))
    throw new SilverError("Production silver:definition:core:classMemberReference"+ " expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
  
  
  Object _q = null;
  try {
    // The child is reified as a Decorated QName to match the stored child type.
    _q = Reflection.reify(rules, new DecoratedTypeRep(new BaseTypeRep("silver:definition:core:QName")), childASTs[0]);
  } catch (SilverException s) {
    // The arguments give the child count 1 and index 0, so the trace points at q.
    throw new ChildReifyTraceException("silver:definition:core:classMemberReference", "q", 1, 0, s);
  }

  Object _location = null;
  try {
    // ia_core_location is 0 because location is the only expected annotation.
    _location = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[ia_core_location]); 
  } catch (SilverException s) {
    throw new AnnotationReifyTraceException("silver:definition:core:classMemberReference", "core:location", s);
  }
  return new PclassMemberReference(_q, _location);
}

/**
 * A single shared factory instance serves every construction made through it.
 */
public static final NodeFactory<NExpr> factory = new Factory();

public static final class Factory extends NodeFactory<NExpr> {
  public final NExpr invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
    // Unlike reify, no arity or type checks are done here: children[0] is taken as q and
    // annotations[0] as location.
    return new PclassMemberReference(children[0], annotations[0]);
  }

  public final FunctionTypeRep getType() {
    // The signature matches what reify checks: a Decorated QName child, one core:location
    // annotation of type Location, and an Expr result.
    return new FunctionTypeRep(
    new BaseTypeRep("silver:definition:core:Expr"),
    new TypeRep[]{new DecoratedTypeRep(new BaseTypeRep("silver:definition:core:QName"))}, new String[]{"core:location"}, new TypeRep[]{new BaseTypeRep("core:Location")});
  }

  public final String toString() {
    return "silver:definition:core:classMemberReference";
  }
}
}
