/*
 * Represents a type expression that applies a named type alias to a bracketed list of type
 * arguments, as a tree node with two children: an already-decorated qualified name and a bracketed
 * type list. The attribute equations live in static tables filled once by
 * initProductionAttributeDefinitions and shared by every instance, while each instance holds only
 * its two children and its location. The typerep equation finds the alias's type scheme through
 * the name child, pairs the scheme's bound variables with the supplied argument types to form a
 * substitution, and renames the scheme's type with it. Two pieces are added to the errors
 * collection: one for a wrong number of arguments and one for missing arguments. reify and Factory
 * build instances from an AST or from positional arrays.
 */
package silver.definition.type.syntax;

import common.BaseTypeRep;
import common.CollectionAttribute;
import common.ConsCell;
import common.DecoratedNode;
import common.DecoratedTypeRep;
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
import core.PlistLength;
import core.reflect.NAST;

import java.util.Arrays;

import silver.definition.type.NPolyType;
import silver.definition.type.NType;
import silver.definition.type.PperformRenaming;
import silver.definition.type.PzipVarsAndTypesIntoSubstitution;
import silver.langutil.CAerrors;
import silver.langutil.Perr;

/**
 * Instances carry no attribute state; every equation receives a DecoratedNode context and reads
 * children and locals through it by the indexes declared here.
 */
public final class PaliasAppTypeExpr extends NTypeExpr {
  /**
   * Child indexes used by getChild, getChildLazy, the context's childAsIs/childDecorated calls and
   * the childInheritedAttributes rows, so they must stay in the order of the constructor
   * arguments.
   */
  public static final int i_q = 0;
  public static final int i_tl = 1;
  /**
   * Order matches i_q and i_tl; q is typed DecoratedNode, so it arrives decorated rather than
   * being decorated by this node.
   */
  public static final Class<?>[] childTypes = {DecoratedNode.class, NBracketedTypeExprs.class};

  public static final int num_local_attrs = Init.count_local__ON__silver_definition_type_syntax_aliasAppTypeExpr;
  public static final String[] occurs_local = new String[num_local_attrs];
  public static final Lazy[] forwardInheritedAttributes = new Lazy[NTypeExpr.num_inh_attrs];
  public static final Lazy[] synthesizedAttributes = new Lazy[NTypeExpr.num_syn_attrs];
  /**
   * One row per child, but the static block below allocates only the tl row; the q row stays null,
   * matching q's DecoratedNode child type.
   */
  public static final Lazy[][] childInheritedAttributes = new Lazy[2][];
  public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
  public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

  static {
    childInheritedAttributes[i_tl] = new Lazy[NBracketedTypeExprs.num_inh_attrs];
  }

  /**
   * Either child may hold an unevaluated thunk until its getter runs; the getters store the
   * demanded value back so each child is forced at most once.
   */
  private Object child_q;
  private Object child_tl;

  public PaliasAppTypeExpr(final Object c_q, final Object c_tl, final Object a_core_location) {
    super(a_core_location);
    this.child_q = c_q;
    this.child_tl = c_tl;
  }

  public static PaliasAppTypeExpr rtConstruct(final NOriginInfo origin, final Object c_q, final Object c_tl, final Object a_core_location) {
    return new PaliasAppTypeExpr(c_q, c_tl, a_core_location);
  }

  public final DecoratedNode getChild_q() {
    // The cast throws ClassCastException if the demanded value is not a DecoratedNode.
    return (DecoratedNode)(child_q = Util.demand(child_q));
  }

  public final NBracketedTypeExprs getChild_tl() {
    return (NBracketedTypeExprs)(child_tl = Util.demand(child_tl));
  }

  /**
   * Forces the child; any index other than 0 or 1 yields null.
   */
  public Object getChild(final int i) {
    switch (i) {
      case i_q: return this.getChild_q();
      case i_tl: return this.getChild_tl();
      default: return null;
    }
  }

  /**
   * Returns the stored value without forcing it, which may still be a thunk.
   */
  public Object getChildLazy(final int i) {
    switch (i) {
      case i_q: return this.child_q;
      case i_tl: return this.child_tl;
      default: return null;
    }
  }

  public final int getNumberOfChildren() {
    return 2;
  }

  public Lazy getSynthesized(final int attrib) {
    return synthesizedAttributes[attrib];
  }

  @Override
  public Lazy[] getLocalInheritedAttributes(final int _index) {
    return localInheritedAttributes[_index];
  }

  public Lazy[] getChildInheritedAttributes(final int _index) {
    return childInheritedAttributes[_index];
  }

  @Override
  public boolean hasForward() {
    return false;
  }

  /**
   * Unreachable through normal use because hasForward returns false, so any call is treated as an
   * internal error.
   */
  public Node evalForward(final DecoratedNode context) {
    throw new SilverInternalError("Production silver:definition:type:syntax:aliasAppTypeExpr erroneously claimed to forward");
  }

  @Override
  public Lazy getForwardInheritedAttributes(final int _index) {
    return forwardInheritedAttributes[_index];
  }

  @Override
  public Lazy getLocal(final int _index) {
    return localAttributes[_index];
  }

  public final int getNumberOfLocalAttrs() {
    return num_local_attrs;
  }

  public final String getNameOfLocalAttr(final int i) {
    return occurs_local[i];
  }

  public String getName() {
    return "silver:definition:type:syntax:aliasAppTypeExpr";
  }

  /**
   * Checks that each child's runtime type unifies with the declared child type; a mismatch raises
   * SilverInternalError, which is wrapped in a TraceException naming the child being checked.
   */
  public final TypeRep getType() {
    try {
      if (!TypeRep.unify(new DecoratedTypeRep(new BaseTypeRep("silver:definition:core:QNameType")), Reflection.getType(((Object)this.getChild_q())))){
        throw new SilverInternalError("Unification failed.");
      }
    } catch (SilverException e) {
      throw new TraceException("While constructing type of child 'q' of production 'silver:definition:type:syntax:aliasAppTypeExpr'", e);
    }
    try {
      if (!TypeRep.unify(new BaseTypeRep("silver:definition:type:syntax:BracketedTypeExprs"), Reflection.getType(((Object)this.getChild_tl())))){
        throw new SilverInternalError("Unification failed.");
      }
    } catch (SilverException e) {
      throw new TraceException("While constructing type of child 'tl' of production 'silver:definition:type:syntax:aliasAppTypeExpr'", e);
    }
    return new BaseTypeRep("silver:definition:type:syntax:TypeExpr");
  }

  static void initProductionAttributeDefinitions() {
    // Unparse is the name child's unparse followed directly by the bracketed list's unparse, with
    // no separator inserted between them.
    synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_definition_type_syntax_TypeExpr] = new Lazy() { 
  
      public final Object eval(final DecoratedNode context) {
        final OriginContext originCtx = context.originCtx;
        return new StringCatter((StringCatter)(((DecoratedNode)context.childAsIs(i_q)).synthesized(silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_QNameType)), (StringCatter)(context.childDecorated(i_tl).synthesized(Init.silver_langutil_unparse__ON__silver_definition_type_syntax_BracketedTypeExprs)));
      }   
    };
    // Local ts is the alias's polymorphic type scheme, reached by looking the name up as a type
    // and reading typeScheme from the result; typerep and both error pieces read it.
    localAttributes[Init.ts__ON__silver_definition_type_syntax_aliasAppTypeExpr] = new Lazy() { 
  
      public final Object eval(final DecoratedNode context) {
        final OriginContext originCtx = context.originCtx;
        return ((NPolyType)(((DecoratedNode)(((DecoratedNode)context.childAsIs(i_q)).synthesized(silver.definition.core.Init.silver_definition_core_lookupType__ON__silver_definition_core_QNameType))).synthesized(silver.definition.core.Init.silver_definition_env_typeScheme__ON__silver_definition_core_QNameLookup)));
      }   
    };
    // Both arguments to performRenaming are thunks, so the scheme's type and the substitution are
    // computed only when performRenaming demands them. For example, bound variables [a, b] zipped
    // with supplied types [Integer, String] give a substitution mapping a to Integer and b to
    // String.
    synthesizedAttributes[Init.silver_definition_type_typerep__ON__silver_definition_type_syntax_TypeExpr] = new Lazy() { 
  
      public final Object eval(final DecoratedNode context) {
        final OriginContext originCtx = context.originCtx;
        return PperformRenaming.invoke(new OriginContext(context.undecorate(), null), new Thunk<NType>(new Thunk.Evaluable<NType>() { 

      
          public final NType eval() {
            return (NType)context.localDecorated(Init.ts__ON__silver_definition_type_syntax_aliasAppTypeExpr).synthesized(silver.definition.type.Init.silver_definition_type_typerep__ON__silver_definition_type_PolyType);
          }
        }
), new Thunk<Object>(new Thunk.Evaluable<Object>() { 

      
          public final Object eval() {
            return PzipVarsAndTypesIntoSubstitution.invoke(new OriginContext(context.undecorate(), null), new Thunk<common.ConsCell>(new Thunk.Evaluable<common.ConsCell>() { 

      
              public final common.ConsCell eval() {
                return (common.ConsCell)context.localDecorated(Init.ts__ON__silver_definition_type_syntax_aliasAppTypeExpr).synthesized(silver.definition.type.Init.silver_definition_type_boundVars__ON__silver_definition_type_PolyType);
              }
            }
), context.childDecoratedSynthesizedLazy(i_tl, Init.silver_definition_type_syntax_types__ON__silver_definition_type_syntax_BracketedTypeExprs));
          }
        }
));
      }   
    };
    // Counts every argument position, supplied or missing: two supplied types and one missing slot
    // give 3. Because missing slots are included, a partial application with the right number of
    // positions triggers only the partial-application error and not the arity error as well.
    localAttributes[Init.tlCount__ON__silver_definition_type_syntax_aliasAppTypeExpr] = new Lazy() { 
  
      public final Object eval(final DecoratedNode context) {
        final OriginContext originCtx = context.originCtx;
        return ((Integer)PlistLength.invoke(new OriginContext(context.undecorate(), null), context.childDecoratedSynthesizedLazy(i_tl, Init.silver_definition_type_syntax_types__ON__silver_definition_type_syntax_BracketedTypeExprs))).intValue() + ((Integer)(context.childDecorated(i_tl).synthesized(Init.silver_definition_type_syntax_missingCount__ON__silver_definition_type_syntax_BracketedTypeExprs))).intValue();
      }   
    };
    // The collection is created only when absent, so pieces registered earlier on this
    // production's table are kept and this piece is appended to them.
    if (synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_type_syntax_TypeExpr] == null) {
      synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_type_syntax_TypeExpr] = new CAerrors(Init.silver_langutil_errors__ON__silver_definition_type_syntax_TypeExpr);
    }
    ((CollectionAttribute)synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_type_syntax_TypeExpr]).addPiece(new Lazy() { 
  
      public final Object eval(final DecoratedNode context) {
        final OriginContext originCtx = context.originCtx;
        // Yields a one-element error list when tlCount differs from the number of bound variables
        // in ts, and nil otherwise. With two bound variables and three positions, the message
        // reads as the alias's full name followed by " expects 2 type arguments, but there are 3
        // supplied here."
        return (((Integer)context.localAsIs(Init.tlCount__ON__silver_definition_type_syntax_aliasAppTypeExpr)).intValue() != ((Integer)PlistLength.invoke(new OriginContext(context.undecorate(), null), new Thunk<common.ConsCell>(new Thunk.Evaluable<common.ConsCell>() { 

      
          public final common.ConsCell eval() {
            return (common.ConsCell)context.localDecorated(Init.ts__ON__silver_definition_type_syntax_aliasAppTypeExpr).synthesized(silver.definition.type.Init.silver_definition_type_boundVars__ON__silver_definition_type_PolyType);
          }
        }
)).intValue()) ? Pcons.invoke(new OriginContext(context.undecorate(), null), new Thunk<Object>(new Thunk.Evaluable<Object>() { 

          public final Object eval() {
            // makeNewConstructionOrigin(true) ties the constructed error to this node's origin;
            // the location thunk points at the whole type expression.
            return new Perr(new OriginContext(context.undecorate(), null).makeNewConstructionOrigin(true), new Thunk<Object>(new Thunk.Evaluable<Object>() { 

      
              public final Object eval() {
                return ((NTypeExpr)(context.undecorate())).getAnno_core_location();
              }
            }
), new Thunk<common.StringCatter>(new Thunk.Evaluable<common.StringCatter>() { 

      
              public final common.StringCatter eval() {
                return new StringCatter((StringCatter)(((DecoratedNode)(((DecoratedNode)context.childAsIs(i_q)).synthesized(silver.definition.core.Init.silver_definition_core_lookupType__ON__silver_definition_core_QNameType))).synthesized(silver.definition.core.Init.silver_definition_env_fullName__ON__silver_definition_core_QNameLookup)), new StringCatter(new StringCatter(" expects "), new StringCatter(new StringCatter(String.valueOf(((Integer)PlistLength.invoke(new OriginContext(context.undecorate(), null), new Thunk<common.ConsCell>(new Thunk.Evaluable<common.ConsCell>() { 

      
                      public final common.ConsCell eval() {
                        return (common.ConsCell)context.localDecorated(Init.ts__ON__silver_definition_type_syntax_aliasAppTypeExpr).synthesized(silver.definition.type.Init.silver_definition_type_boundVars__ON__silver_definition_type_PolyType);
                      }
                    }))))), new StringCatter(new StringCatter(" type arguments, but there are "), new StringCatter(new StringCatter(String.valueOf(((Integer)context.localAsIs(Init.tlCount__ON__silver_definition_type_syntax_aliasAppTypeExpr)))), new StringCatter(" supplied here."))))));
              }
            }
));
          }
        }
), common.ConsCell.nil) : common.ConsCell.nil);
      }   
    });
    // Same guard as above; whichever registration runs first creates the collection.
    if (synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_type_syntax_TypeExpr] == null) {
      synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_type_syntax_TypeExpr] = new CAerrors(Init.silver_langutil_errors__ON__silver_definition_type_syntax_TypeExpr);
    }
    ((CollectionAttribute)synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_type_syntax_TypeExpr]).addPiece(new Lazy() { 
  
      public final Object eval(final DecoratedNode context) {
        final OriginContext originCtx = context.originCtx;
        // Any missing argument, meaning missingCount above 0, produces an error located at the
        // bracketed list rather than at the whole expression. This piece is independent of the
        // arity piece, so both can report on the same node.
        return ((((Integer)(context.childDecorated(i_tl).synthesized(Init.silver_definition_type_syntax_missingCount__ON__silver_definition_type_syntax_BracketedTypeExprs))).intValue() > 0) ? Pcons.invoke(new OriginContext(context.undecorate(), null), new Thunk<Object>(new Thunk.Evaluable<Object>() { 

          public final Object eval() {
            return new Perr(new OriginContext(context.undecorate(), null).makeNewConstructionOrigin(true), new Thunk<Object>(new Thunk.Evaluable<Object>() { 

      
              public final Object eval() {
                return ((NBracketedTypeExprs)(context.childDecorated(i_tl).undecorate())).getAnno_core_location();
              }
            }
), new Thunk<common.StringCatter>(new Thunk.Evaluable<common.StringCatter>() { 

      
              public final common.StringCatter eval() {
                return new StringCatter((StringCatter)(((DecoratedNode)(((DecoratedNode)context.childAsIs(i_q)).synthesized(silver.definition.core.Init.silver_definition_core_lookupType__ON__silver_definition_core_QNameType))).synthesized(silver.definition.core.Init.silver_definition_env_fullName__ON__silver_definition_core_QNameLookup)), new StringCatter(" is a type alias and cannot be partially applied."));
              }
            }
));
          }
        }
), common.ConsCell.nil) : common.ConsCell.nil);
      }   
    });
  }

  /**
   * Rebuilds a node from an AST in a fixed order: the result type must unify with TypeExpr, there
   * must be exactly two children, and the annotations must be exactly core:location. Each child is
   * then reified against its declared type, with failures rethrown as trace exceptions naming the
   * child and its index.
   */
  public static PaliasAppTypeExpr reify(NAST origAST, final ConsCell rules, final TypeRep resultType,
                                        NAST[] childASTs, String[] annotationNames, NAST[] annotationASTs) {
    // The annotation code below indexes both arrays in step, so they must have equal length; this
    // check runs only when assertions are enabled.
    assert annotationNames.length == annotationASTs.length;

    // sanity
    int coreLocationIndex = 0;
    common.TypeRep givenType = new BaseTypeRep("silver:definition:type:syntax:TypeExpr");
    if (!TypeRep.unify(resultType, givenType)) {
      throw new SilverError("reify is constructing " +
          resultType.toString() + ", but found " + givenType.toString() +
          " production silver:definition:type:syntax:aliasAppTypeExpr AST.");
    }

    // extract children from AST
    if (childASTs.length != 2) {
      throw new SilverError("Production silver:definition:type:syntax:aliasAppTypeExpr expected 2 child(ren), but got " + childASTs.length + ".");
    }
    final String[] expectedAnnotationNames = {"core:location"};
    // Arrays.equals demands the same names in the same order, so an empty or extra annotation list
    // is rejected before anything is reified.
    if (!Arrays.equals(annotationNames, expectedAnnotationNames)) {
      throw new SilverError("Production silver:definition:type:syntax:aliasAppTypeExpr expected " +
          Util.namesToString(expectedAnnotationNames, "no") +
          " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
    }

    // Reify children; wrap thrown exceptions as a child error
    Object child_q;
    Object child_tl;
    try {
      // The name child is reified as a decorated QNameType, matching childTypes and the Factory
      // signature.
      child_q = Reflection.reify(rules, new DecoratedTypeRep(new BaseTypeRep("silver:definition:core:QNameType")), childASTs[0]);
    } catch (SilverException e) {
      throw new ChildReifyTraceException("silver:definition:type:syntax:aliasAppTypeExpr", "q", 2, 0, e);
    }
    try {
      child_tl = Reflection.reify(rules, new BaseTypeRep("silver:definition:type:syntax:BracketedTypeExprs"), childASTs[1]);
    } catch (SilverException e) {
      throw new ChildReifyTraceException("silver:definition:type:syntax:aliasAppTypeExpr", "tl", 2, 1, e);
    }

    // Reify annotations
    Object anno_core_location = null;
    try {
      // Index 0 is valid because the name check above accepted exactly one annotation name,
      // provided annotationASTs matches annotationNames in length.
      anno_core_location = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[0]);
    } catch (SilverException e) {
      throw new AnnotationReifyTraceException("silver:definition:type:syntax:aliasAppTypeExpr", "core:location", e);
    }

    // Reified children are passed straight to the constructor, so the getters force them later.
    return new PaliasAppTypeExpr(child_q, child_tl, anno_core_location);
  }

  /**
   * Builds nodes from positional arrays: children[0] is q, children[1] is tl and annotations[0] is
   * the location. The arrays must follow that order because nothing checks it.
   */
  public final static class Factory extends NodeFactory<NTypeExpr> {
    @Override 
    public final NTypeExpr invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
      return new PaliasAppTypeExpr(children[0], children[1], annotations[0]);
    }
    @Override
    public final FunctionTypeRep getType() {
      // Mirrors the constructor: a decorated QNameType and a BracketedTypeExprs produce a
      // TypeExpr, with one core:location annotation of type core:Location.
      return new FunctionTypeRep(new BaseTypeRep("silver:definition:type:syntax:TypeExpr"), new TypeRep[] {new DecoratedTypeRep(new BaseTypeRep("silver:definition:core:QNameType")), new BaseTypeRep("silver:definition:type:syntax:BracketedTypeExprs")}, new String[] {"core:location"}, new TypeRep[] {new BaseTypeRep("core:Location")});
    }
    @Override
    public final String toString() {
      return "silver:definition:type:syntax:aliasAppTypeExpr";
    }
  }

  /**
   * A single shared factory instance; Factory keeps no fields, so one instance serves every
   * caller.
   */
  public static final NodeFactory<NTypeExpr> factory = new Factory();

}
