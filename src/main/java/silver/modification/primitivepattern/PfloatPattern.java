/*
 * Defines the pattern case that matches a float literal in a primitive-pattern match, with three
 * children: a literal token, an arrow token and a result expression. Each node holds its children
 * lazily and forces them on first access. The static tables hold the attribute equations, which
 * initProductionAttributeDefinitions fills once for every instance. Type checking passes a
 * substitution into a first check (literal against scrutinee type), then through the expression,
 * then through a second check (expression against return type), and returns it as upSubst. Errors
 * from both checks go into one errors collection, and the translation emits a Java if that
 * compares the scrutinee with the literal text.
 */
package silver.modification.primitivepattern;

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

import silver.analysis.typechecking.core.Pcheck;
import silver.definition.core.NExpr;
import silver.definition.core.TFloat_t;
import silver.definition.type.NSubstitution;
import silver.definition.type.PfloatType;
import silver.definition.type.PperformSubstitution;
import silver.extension.patternmatching.TArrow_kwd;
import silver.langutil.CAerrors;
import silver.langutil.Perr;

public final class PfloatPattern extends NPrimPattern {

/**
 * Child positions used by getChild, getChildLazy, childAsIs and childDecorated. They follow the
 * order of the constructor arguments and of childASTs in reify.
 */
public static final int i_f = 0;
public static final int i__G_1 = 1;
public static final int i_e = 2;
/**
 * Runtime classes of the children, in the same order as the index constants.
 */
public static final Class<?>[] childTypes= {TFloat_t.class,TArrow_kwd.class,NExpr.class};

/**
 * Per-production tables, indexed by attribute slots from Init. They are static, so every
 * PfloatPattern shares one set of equations and no instance stores its own.
 */
public static final int num_local_attrs = Init.count_local__ON__silver_modification_primitivepattern_floatPattern;
public static final String[] occurs_local = new String[num_local_attrs];
public static final Lazy[] forwardInheritedAttributes = new Lazy[NPrimPattern.num_inh_attrs];
public static final Lazy[] synthesizedAttributes = new Lazy[NPrimPattern.num_syn_attrs];
/**
 * One row per child. Only the row for e is allocated in the static block, so the rows for f and
 * _G_1 stay null and getChildInheritedAttributes returns null for them.
 */
public static final Lazy[][] childInheritedAttributes = new Lazy[3][];
public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
            /**
             * Each child field holds either a ready value or something Util.demand can force. The
             * getters overwrite the field with the forced result, so later reads skip that work.
             */
            private Object child_f;
            private Object child__G_1;
            private Object child_e;
/**
 * Built in the static block and used to create nodes from positional child and annotation arrays.
 */
public static final NodeFactory<NPrimPattern> factory;
static {
  childInheritedAttributes[i_e] = new Lazy[NExpr.num_inh_attrs];
  factory = new Factory();
}

/**
 * The location goes to the parent class, which exposes it as getAnno_core_location for the first
 * error message below.
 */
public  PfloatPattern(final Object c_f, final Object c__G_1, final Object c_e, final Object a_core_location) {
        super(a_core_location);
        this.child_f = c_f;
        this.child__G_1 = c__G_1;
        this.child_e = c_e;
}

public static PfloatPattern rtConstruct(final NOriginInfo origin, final Object c_f, final Object c__G_1, final Object c_e, final Object a_core_location) {
  return new PfloatPattern(c_f, c__G_1, c_e, a_core_location);
}
            /**
             * Forces the literal token and caches it. The cast throws ClassCastException if the
             * stored child is not a TFloat_t.
             */
            @SuppressWarnings({"unchecked", "rawtypes"})
            public final TFloat_t getChild_f() {
                return (TFloat_t) (this.child_f = Util.demand(this.child_f));
            }
            @SuppressWarnings({"unchecked", "rawtypes"})
            public final TArrow_kwd getChild__G_1() {
                return (TArrow_kwd) (this.child__G_1 = Util.demand(this.child__G_1));
            }
            @SuppressWarnings({"unchecked", "rawtypes"})
            public final NExpr getChild_e() {
                return (NExpr) (this.child_e = Util.demand(this.child_e));
            }

/**
 * Returns the forced child for indices 0 to 2 and null for any other index, including negative
 * ones.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public Object getChild(final int i) {
  switch (i) {
      case i_f:
        return getChild_f();
      case i__G_1:
        return getChild__G_1();
      case i_e:
        return getChild_e();
      default:
        return null;
  }
}

/**
 * Uses the same mapping as getChild but returns the stored value without forcing it, so a child
 * that has not been evaluated yet stays unevaluated.
 */
public Object getChildLazy(final int i) {
  switch (i) {
      case i_f:
        return this.child_f;
      case i__G_1:
        return this.child__G_1;
      case i_e:
        return this.child_e;
      default:
        return null;
  }
}

public final int getNumberOfChildren() {
  return 3;
}

/**
 * These accessors index straight into the shared tables. An index outside a table throws
 * ArrayIndexOutOfBoundsException, and an unset slot returns null.
 */
public Lazy getSynthesized(final int index) {return synthesizedAttributes[index];}
public Lazy[] getLocalInheritedAttributes(final int k) {return localInheritedAttributes[k];}
public Lazy[] getChildInheritedAttributes(final int i) {return childInheritedAttributes[i];}

/**
 * The production defines its own attributes instead of forwarding. evalForward is reached only if
 * a caller ignores this flag, and it then throws.
 */
public boolean hasForward() {
  return false;
}

public Node evalForward(final DecoratedNode context) {
  throw new SilverInternalError("Production silver:modification:primitivepattern:floatPattern erroneously claimed to forward");
}

public Lazy getForwardInheritedAttributes(final int index) {return forwardInheritedAttributes[index];}
public Lazy getLocal(final int index) {return localAttributes[index];}

public final int getNumberOfLocalAttrs() {
  return num_local_attrs;
}

public final String getNameOfLocalAttr(final int index) {
  return occurs_local[index];
}

public String getName() {
  return "silver:modification:primitivepattern:floatPattern";
}

/**
 * Forces each child and unifies its runtime type with the declared child type. A failed
 * unification becomes an internal error, and any SilverException is wrapped in a TraceException
 * that names the child. Children are checked in the order f, _G_1, e, so the first mismatch stops
 * the remaining checks.
 */
public final TypeRep getType() {
  try {
    if (!TypeRep.unify(new BaseTypeRep("silver:definition:core:Float_t"), Reflection.getType(this.getChild_f())))
      throw new SilverInternalError("Unification failed.");
  } catch (SilverException e) {
    throw new TraceException("While constructing type of child 'f' of production 'silver:modification:primitivepattern:floatPattern'", e);
  }
  try {
    if (!TypeRep.unify(new BaseTypeRep("silver:extension:patternmatching:Arrow_kwd"), Reflection.getType(this.getChild__G_1())))
      throw new SilverInternalError("Unification failed.");
  } catch (SilverException e) {
    throw new TraceException("While constructing type of child '_G_1' of production 'silver:modification:primitivepattern:floatPattern'", e);
  }
  try {
    if (!TypeRep.unify(new BaseTypeRep("silver:definition:core:Expr"), Reflection.getType(this.getChild_e())))
      throw new SilverInternalError("Unification failed.");
  } catch (SilverException e) {
    throw new TraceException("While constructing type of child 'e' of production 'silver:modification:primitivepattern:floatPattern'", e);
  }
  // Reached only when all three children unified, so the result type is always PrimPattern.
  return new BaseTypeRep("silver:modification:primitivepattern:PrimPattern");
}

  /**
   * Fills the shared tables once, and each equation is a Lazy evaluated per decorated node through
   * its context. The unparse equation joins the literal's lexeme, " -> " and the expression's
   * unparse, so a literal 2.5 with body x gives "2.5 -> x".
   */
  static void initProductionAttributeDefinitions() { {synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_modification_primitivepattern_PrimPattern] = new Lazy() {
    @SuppressWarnings({"unchecked", "rawtypes"})
    public final Object eval(final DecoratedNode context) {
      OriginContext originCtx = context.originCtx;
      return 
        new StringCatter(((TFloat_t)context.childAsIs(i_f)).lexeme, new StringCatter (new StringCatter(" -> "), (StringCatter)context.childDecorated(i_e).synthesized(silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_Expr)));
    }
  }; }
{localInheritedAttributes[Init.errCheck1__ON__silver_modification_primitivepattern_floatPattern][silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_finalSubst__ON__silver_analysis_typechecking_core_TypeCheck] = new Lazy() {
    // Both checks take the finalSubst that the pattern inherits, not a substitution of their own,
    // when printing their types.
    @SuppressWarnings({"unchecked", "rawtypes"})
    public final Object eval(final DecoratedNode context) {
      OriginContext originCtx = context.originCtx;
      return 
      (NSubstitution)context.inherited(Init.silver_analysis_typechecking_core_finalSubst__ON__silver_modification_primitivepattern_PrimPattern);
    }
  }; }
{localInheritedAttributes[Init.errCheck2__ON__silver_modification_primitivepattern_floatPattern][silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_finalSubst__ON__silver_analysis_typechecking_core_TypeCheck] = new Lazy() {
    @SuppressWarnings({"unchecked", "rawtypes"})
    public final Object eval(final DecoratedNode context) {
      OriginContext originCtx = context.originCtx;
      return 
      (NSubstitution)context.inherited(Init.silver_analysis_typechecking_core_finalSubst__ON__silver_modification_primitivepattern_PrimPattern);
    }
  }; }
{localAttributes[Init.errCheck1__ON__silver_modification_primitivepattern_floatPattern] = new Lazy() {
    // The first check pairs a float type, built lazily in a thunk, with the scrutinee type
    // inherited from the context. Its typeerror, leftpp and rightpp feed the first error piece
    // below.
    @SuppressWarnings({"unchecked", "rawtypes"})
    public final Object eval(final DecoratedNode context) {
      OriginContext originCtx = context.originCtx;
      return 
      new Pcheck(new Thunk(new Thunk.Evaluable () {
          public final Object eval() {
            return new PfloatType();
          }
        }), context.contextInheritedLazy(Init.silver_modification_primitivepattern_scrutineeType__ON__silver_modification_primitivepattern_PrimPattern));
    }
  }; }
 // The errors collection is created by whichever equation reaches this slot first. The second
 // check below finds it non-null and adds its piece to the same collection instead of replacing
 // it.
 if (synthesizedAttributes[Init.silver_langutil_errors__ON__silver_modification_primitivepattern_PrimPattern] == null)
    ((Object[])synthesizedAttributes)[Init.silver_langutil_errors__ON__silver_modification_primitivepattern_PrimPattern] = new CAerrors(Init.silver_langutil_errors__ON__silver_modification_primitivepattern_PrimPattern);
  ((CollectionAttribute)synthesizedAttributes[Init.silver_langutil_errors__ON__silver_modification_primitivepattern_PrimPattern]).addPiece(new Lazy() {
    @SuppressWarnings({"unchecked", "rawtypes"})
    public final Object eval(final DecoratedNode context) {
      OriginContext originCtx = context.originCtx;
      // Each piece yields a one-element list when typeerror is true and the empty list otherwise,
      // so a correct pattern adds nothing.
      return  ((Boolean)
      context.localDecorated(Init.errCheck1__ON__silver_modification_primitivepattern_floatPattern).synthesized(silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_typeerror__ON__silver_analysis_typechecking_core_TypeCheck)).booleanValue() ? (ConsCell)Pcons.invoke(new OriginContext(context.undecorate(), null), new Thunk(new Thunk.Evaluable() {
          public final Object eval() {
            // This error is reported at the location of the whole pattern, taken from the
            // annotation on the undecorated node.
            return new Perr(new OriginContext(context.undecorate(), null).makeNewConstructionOrigin(true), new Thunk(new Thunk.Evaluable() {
                  public final Object eval() {
                    return 
                    ((NPrimPattern)context.undecorate()).getAnno_core_location();
                  }
                }), new Thunk(new Thunk.Evaluable() {
                  // For literal 2.5 the message reads "2.5 is a ", then the check's leftpp, then "
                  // but we're trying to match against ", then its rightpp.
                  public final Object eval() {
                    return 
                    new StringCatter(((TFloat_t)context.childAsIs(i_f)).lexeme, new StringCatter (new StringCatter(" is a "), new StringCatter((StringCatter)context.localDecorated(Init.errCheck1__ON__silver_modification_primitivepattern_floatPattern).synthesized(silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_leftpp__ON__silver_analysis_typechecking_core_TypeCheck), new StringCatter (new StringCatter(" but we're trying to match against "), (StringCatter)context.localDecorated(Init.errCheck1__ON__silver_modification_primitivepattern_floatPattern).synthesized(silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_rightpp__ON__silver_analysis_typechecking_core_TypeCheck)))));
                  }
                }));
          }
        }), ConsCell.nil) : ConsCell.nil;
    }
  });
{localAttributes[Init.errCheck2__ON__silver_modification_primitivepattern_floatPattern] = new Lazy() {
    // The second check pairs the expression's typerep with the inherited return type. Both are
    // passed lazily, so neither is computed until the check itself needs it.
    @SuppressWarnings({"unchecked", "rawtypes"})
    public final Object eval(final DecoratedNode context) {
      OriginContext originCtx = context.originCtx;
      return 
      new Pcheck(context.childDecoratedSynthesizedLazy(i_e, silver.definition.core.Init.silver_definition_type_typerep__ON__silver_definition_core_Expr), context.contextInheritedLazy(Init.silver_modification_primitivepattern_returnType__ON__silver_modification_primitivepattern_PrimPattern));
    }
  }; }
 if (synthesizedAttributes[Init.silver_langutil_errors__ON__silver_modification_primitivepattern_PrimPattern] == null)
    ((Object[])synthesizedAttributes)[Init.silver_langutil_errors__ON__silver_modification_primitivepattern_PrimPattern] = new CAerrors(Init.silver_langutil_errors__ON__silver_modification_primitivepattern_PrimPattern);
  ((CollectionAttribute)synthesizedAttributes[Init.silver_langutil_errors__ON__silver_modification_primitivepattern_PrimPattern]).addPiece(new Lazy() {
    @SuppressWarnings({"unchecked", "rawtypes"})
    public final Object eval(final DecoratedNode context) {
      OriginContext originCtx = context.originCtx;
      // Works like the first piece: it produces an error list only when the second check's
      // typeerror is true.
      return  ((Boolean)
      context.localDecorated(Init.errCheck2__ON__silver_modification_primitivepattern_floatPattern).synthesized(silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_typeerror__ON__silver_analysis_typechecking_core_TypeCheck)).booleanValue() ? (ConsCell)Pcons.invoke(new OriginContext(context.undecorate(), null), new Thunk(new Thunk.Evaluable() {
          public final Object eval() {
            return new Perr(new OriginContext(context.undecorate(), null).makeNewConstructionOrigin(true), new Thunk(new Thunk.Evaluable() {
                  public final Object eval() {
                    // Unlike the first error, this one points at the result expression's own
                    // location rather than the whole pattern.
                    return 
                    ((NExpr)context.childDecorated(i_e).undecorate()).getAnno_core_location();
                  }
                }), new Thunk(new Thunk.Evaluable() {
                  public final Object eval() {
                    // Here rightpp comes first, after "pattern expression should have type ", and
                    // leftpp second, after " instead it has type ". That is the reverse of the
                    // order in the first message.
                    return 
                    new StringCatter(new StringCatter ("pattern expression should have type "), new StringCatter((StringCatter)context.localDecorated(Init.errCheck2__ON__silver_modification_primitivepattern_floatPattern).synthesized(silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_rightpp__ON__silver_analysis_typechecking_core_TypeCheck), new StringCatter (new StringCatter(" instead it has type "), (StringCatter)context.localDecorated(Init.errCheck2__ON__silver_modification_primitivepattern_floatPattern).synthesized(silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_leftpp__ON__silver_analysis_typechecking_core_TypeCheck))));
                  }
                }));
          }
        }), ConsCell.nil) : ConsCell.nil;
    }
  });
{localInheritedAttributes[Init.errCheck1__ON__silver_modification_primitivepattern_floatPattern][silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_downSubst__ON__silver_analysis_typechecking_core_TypeCheck] = new Lazy() {
    // Start of the substitution chain: the pattern's incoming downSubst goes into the first check.
    @SuppressWarnings({"unchecked", "rawtypes"})
    public final Object eval(final DecoratedNode context) {
      OriginContext originCtx = context.originCtx;
      return 
      (NSubstitution)context.inherited(Init.silver_analysis_typechecking_core_downSubst__ON__silver_modification_primitivepattern_PrimPattern);
    }
  }; }
{childInheritedAttributes[i_e][silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_downSubst__ON__silver_definition_core_Expr] = new Lazy() {
    // The expression receives the first check's upSubst, so bindings made while unifying the
    // literal with the scrutinee are visible when the expression is typed.
    @SuppressWarnings({"unchecked", "rawtypes"})
    public final Object eval(final DecoratedNode context) {
      OriginContext originCtx = context.originCtx;
      return 
      (NSubstitution)context.localDecorated(Init.errCheck1__ON__silver_modification_primitivepattern_floatPattern).synthesized(silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_upSubst__ON__silver_analysis_typechecking_core_TypeCheck);
    }
  }; }
{localInheritedAttributes[Init.errCheck2__ON__silver_modification_primitivepattern_floatPattern][silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_downSubst__ON__silver_analysis_typechecking_core_TypeCheck] = new Lazy() {
    // The second check continues from the expression's upSubst. Linking it to an earlier step
    // would drop the bindings made by the expression.
    @SuppressWarnings({"unchecked", "rawtypes"})
    public final Object eval(final DecoratedNode context) {
      OriginContext originCtx = context.originCtx;
      return 
      (NSubstitution)context.childDecorated(i_e).synthesized(silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_upSubst__ON__silver_definition_core_Expr);
    }
  }; }
{synthesizedAttributes[Init.silver_analysis_typechecking_core_upSubst__ON__silver_modification_primitivepattern_PrimPattern] = new Lazy() {
    // The pattern's outgoing substitution is the output of the last link, so it carries the
    // bindings from both checks and from the expression.
    @SuppressWarnings({"unchecked", "rawtypes"})
    public final Object eval(final DecoratedNode context) {
      OriginContext originCtx = context.originCtx;
      return 
      (NSubstitution)context.localDecorated(Init.errCheck2__ON__silver_modification_primitivepattern_floatPattern).synthesized(silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_upSubst__ON__silver_analysis_typechecking_core_TypeCheck);
    }
  }; }
{synthesizedAttributes[Init.silver_translation_java_core_translation__ON__silver_modification_primitivepattern_PrimPattern] = new Lazy() {
    // Produces one Java if-statement for this float case.
    @SuppressWarnings({"unchecked", "rawtypes"})
    public final Object eval(final DecoratedNode context) {
      OriginContext originCtx = context.originCtx;
      // The return type is first resolved through the final substitution, then decorated to obtain
      // its Java type text. For literal 2.5, a return type whose transType is T and an expression
      // translating to E, the result is "if(scrutinee == 2.5) { return (T)E; }". The lexeme is
      // copied as-is into the Java source.
      return 
      new StringCatter(new StringCatter ("if(scrutinee == "), new StringCatter(((TFloat_t)context.childAsIs(i_f)).lexeme, new StringCatter (new StringCatter(") { return ("), new StringCatter((StringCatter)PperformSubstitution.invoke(new OriginContext(context.undecorate(), null), context.contextInheritedLazy(Init.silver_modification_primitivepattern_returnType__ON__silver_modification_primitivepattern_PrimPattern), context.contextInheritedLazy(Init.silver_analysis_typechecking_core_finalSubst__ON__silver_modification_primitivepattern_PrimPattern)).decorate(context, (Lazy[]) null).synthesized(silver.translation.java.type.Init.silver_translation_java_type_transType__ON__silver_definition_type_Type), new StringCatter (new StringCatter(")"), new StringCatter((StringCatter)context.childDecorated(i_e).synthesized(silver.translation.java.core.Init.silver_translation_java_core_translation__ON__silver_definition_core_Expr), new StringCatter("; }")))))));
    }
  }; }
}

  /**
   * Rebuilds the node from an AST after three checks: the requested type must unify with
   * PrimPattern, there must be exactly three children, and the annotation names must be exactly
   * core:location. Each failure throws a SilverError naming the production.
   */
  public static PfloatPattern reify(final NAST origAST, final ConsCell rules, final TypeRep resultType, final NAST[] childASTs,
      final String[] annotationNames, final NAST[] annotationASTs) {
    assert annotationNames.length == annotationASTs.length;
    Object a_core_location;
    Object c_f, c__G_1, c_e;

    // Verify AST node matches the type we're reifying to.
    TypeRep givenType = new BaseTypeRep("silver:modification:primitivepattern:PrimPattern");
    if (!TypeRep.unify(resultType, givenType))
      throw new SilverError("reify is constructing " + resultType.toString() +
           ", but found " + givenType.toString() +
           " production silver:modification:primitivepattern:floatPattern AST.");

    // Verify number of children matches
    if (childASTs.length != 3)
      throw new SilverError("Production silver:modification:primitivepattern:floatPattern expected 3 child(ren), but got " + childASTs.length + ".");

    // Verify annotation names match
    String[] expectedAnnotationNames = { "core:location" };
    // Arrays.equals compares both length and order, so a missing, extra or renamed annotation
    // fails here.
    if (!Arrays.equals(annotationNames, expectedAnnotationNames))
      throw new SilverError("Production silver:modification:primitivepattern:floatPattern expected " + Util.namesToString(expectedAnnotationNames,"no") + " annotation(s), but got " + Util.namesToString(annotationNames,"none") + ".");

    // Reify children.
    try {
      c_f = null;
      // Each child is reified against its declared type. A failure is wrapped with the child name,
      // the child count and its index (here 0), so the trace names the position that failed.
      c_f = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Float_t"), childASTs[0]);
    } catch (SilverException e) {throw new ChildReifyTraceException("silver:modification:primitivepattern:floatPattern","f",3,0,e);}
    try {
      c__G_1 = null;
      c__G_1 = Reflection.reify(rules, new BaseTypeRep("silver:extension:patternmatching:Arrow_kwd"), childASTs[1]);
    } catch (SilverException e) {throw new ChildReifyTraceException("silver:modification:primitivepattern:floatPattern","_G_1",3,1,e);}
    try {
      c_e = null;
      c_e = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Expr"), childASTs[2]);
    } catch (SilverException e) {throw new ChildReifyTraceException("silver:modification:primitivepattern:floatPattern","e",3,2,e);}

    // Reify annotations
    try {
      a_core_location = null;
      // The single annotation sits at index 0, matching the one expected name checked above.
      a_core_location = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[0]);
    } catch (SilverException e) {throw new AnnotationReifyTraceException("silver:modification:primitivepattern:floatPattern", "core:location", e);}

    return new PfloatPattern(c_f, c__G_1, c_e, a_core_location);
  }

  /**
   * Builds nodes from positional arrays: children[0] is the literal, [1] the arrow, [2] the
   * expression, and annotations[0] is the location. Arrays shorter than that throw
   * ArrayIndexOutOfBoundsException.
   */
  public static final class Factory extends NodeFactory<NPrimPattern>{
    public final NPrimPattern invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
      return new PfloatPattern(children[0], children[1], children[2], annotations[0]);
    }
    public final FunctionTypeRep getType() {
      // Describes the constructor as a function from Float_t, Arrow_kwd and Expr, with one named
      // annotation core:location of type core:Location, to PrimPattern. This signature must agree
      // with childTypes, getType and reify.
      return new FunctionTypeRep(new BaseTypeRep("silver:modification:primitivepattern:PrimPattern"), new TypeRep[]{new BaseTypeRep("silver:definition:core:Float_t"), new BaseTypeRep("silver:extension:patternmatching:Arrow_kwd"), new BaseTypeRep("silver:definition:core:Expr"), }, new String[]{"core:location"}, new TypeRep[]{new BaseTypeRep("core:Location")});
    }
    public final String toString() { return "silver:modification:primitivepattern:floatPattern"; }
  }
}
