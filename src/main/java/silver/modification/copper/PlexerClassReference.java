/*
 * Represents an expression that names a lexer class, holding a single child that is an
 * already-decorated QName plus a location annotation. Its behaviour comes from static
 * per-production tables of lazy attribute equations: initProductionAttributeDefinitions fills
 * them, and every instance reads them through getSynthesized and the related getters. The unparse,
 * type, translation and substitution equations pass through to the child or the inherited context.
 * The errors equation reports a misuse when the enclosing block context does not permit actions.
 * reify and the Factory build instances from reflected ASTs or child arrays, and both validate or
 * assume the same one-child, one-annotation shape.
 */
package silver.modification.copper;

import common.BaseTypeRep;
import common.CollectionAttribute;
import common.ConsCell;
import common.DecoratedNode;
import common.DecoratedTypeRep;
import common.FunctionTypeRep;
import common.Lazy;
import common.Node;
import common.NodeFactory;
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
import core.Pcons;
import core.reflect.NAST;

import java.util.Arrays;

import silver.definition.concrete_syntax.ast.PmakeCopperName;
import silver.definition.core.NBlockContext;
import silver.definition.core.NExpr;
import silver.definition.type.NSubstitution;
import silver.definition.type.PterminalIdType;
import silver.extension.list.PlistType;

public final  class PlexerClassReference extends silver.definition.core.NExpr {
  /**
   * Index of the only child, used by getChild, getChildLazy and the childAsIs lookups in the
   * attribute equations.
   */
  public static final int i_q = 0; 
  /**
   * The child's runtime class is DecoratedNode because getType requires it to unify with a
   * decorated QName, not a plain QName node.
   */
  public static final Class<?> childTypes[] = new Class<?>[] {DecoratedNode.class};

  public static final int num_local_attrs = Init.count_local__ON__silver_modification_copper_lexerClassReference;

  public static final String occurs_local[] = new String[num_local_attrs];

  /**
   * These tables are static, so one set of equations is shared by every instance of this
   * production; they stay empty until initProductionAttributeDefinitions runs.
   */
  public static final common.Lazy[] forwardInheritedAttributes = new common.Lazy[silver.definition.core.NExpr.num_inh_attrs];
  public static final common.Lazy[] synthesizedAttributes = new common.Lazy[silver.definition.core.NExpr.num_syn_attrs];
  /**
   * The row for child q is allocated without an inner array here, so
   * getChildInheritedAttributes(i_q) yields null unless something else assigns that row.
   */
  public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[1][];
  public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
  public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];

  /**
   * Holds either an unforced thunk or the demanded value; getChild_q overwrites it with the forced
   * result.
   */
  private Object child_q;


    /**
     * The location annotation goes to the NExpr superclass, which stores the annotation; this
     * class keeps only the child.
     */
    public PlexerClassReference(final Object c_q, final Object a_core_location) {
    super(a_core_location);
    this.child_q = c_q;
 }

/**
 * The origin argument is accepted but not used, so this builds the same node as the constructor.
 */
public static PlexerClassReference rtConstruct(
	NOriginInfo origin, final Object c_q, final Object a_core_location) {
    return new PlexerClassReference(c_q, a_core_location);
}


  public final DecoratedNode getChild_q() {
    // Writing the demanded value back into the field means the thunk is forced at most once, and
    // later calls return the cached node.
    return (DecoratedNode) (this.child_q = Util.demand(this.child_q));
  }

  /**
   * Any index other than i_q returns null rather than throwing.
   */
  public Object getChild(final int index) {
    switch(index){
    case i_q:
      return this.getChild_q();
    default:
      return null;
    }
  }

  /**
   * Unlike getChild, this returns the field as stored, so a pending thunk is not forced.
   */
  public Object getChildLazy(final int index) {
    switch(index){
    case i_q:
      return this.child_q;
    default:
      return null;
    }
  }

  public final int getNumberOfChildren() {
    return 1;
  }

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
   * hasForward returns false, so reaching this method means the caller broke that contract; it
   * fails instead of returning a node.
   */
  public Node evalForward(final DecoratedNode context) {
      throw new common.exceptions.SilverInternalError("Production silver:modification:copper:lexerClassReference erroneously claimed to forward");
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

  public  String getName() {
    return "silver:modification:copper:lexerClassReference";
  }

  /**
   * Checks that the child's reflected type unifies with Decorated QName, and wraps any failure in
   * a TraceException that names child 'q'. The result is the fixed type Expr.
   */
  public final TypeRep getType() {
    try {
      if (!TypeRep.unify(new DecoratedTypeRep(new BaseTypeRep("silver:definition:core:QName")), Reflection.getType(this.getChild_q()))) {
        throw new SilverInternalError("Unification failed.");
      }
    } catch (SilverException s) {
      throw new TraceException("While constructing type of child 'q' of production 'silver:modification:copper:lexerClassReference'", s);
    }
    
    return new BaseTypeRep("silver:definition:core:Expr");
  }

/**
 * Must run before any instance has its attributes demanded, because every getSynthesized lookup
 * reads the slots filled here.
 */
static void initProductionAttributeDefinitions() {
    synthesizedAttributes[silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_Expr] =     new common.Lazy() {
      public final Object eval(final DecoratedNode context) {
        	common.OriginContext originCtx;
		// Unparsing adds nothing of its own: the expression prints as exactly the child QName's
		// unparse string.
		return (StringCatter)((DecoratedNode)context.childAsIs(i_q)).synthesized(silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_QName);

      }
    };
    ((CollectionAttribute)(synthesizedAttributes[silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_Expr] == null ? ((Object[])synthesizedAttributes)[silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_Expr] = new silver.langutil.CAerrors(silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_Expr) : synthesizedAttributes[silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_Expr])).setBase(new common.Lazy() {
      // Base value of the errors collection attribute. Its CAerrors holder is created in the table
      // slot only if the slot is still null, so contributions stored there earlier are kept.
      public final Object eval(final DecoratedNode context) {
        	common.OriginContext originCtx;
		// Decorates the inherited frame with this node as context and reads permitActions. When it
		// is true, the result is the empty list. When it is false, the result is a one-element
		// list holding an Perr at this node's location, telling the user that the reference is
		// allowed only in action blocks.
		return (Boolean)((NBlockContext)context.inherited(silver.definition.core.Init.silver_definition_core_frame__ON__silver_definition_core_Expr)).decorate(context,(Lazy[])null).synthesized(Init.silver_modification_copper_permitActions__ON__silver_definition_core_BlockContext)?ConsCell.nil:Pcons.invoke(new common.OriginContext(context.undecorate(),null),new common.Thunk(new common.Thunk.Evaluable() { public final Object eval() { return new silver.langutil.Perr(new common.OriginContext(context.undecorate(),null).makeNewConstructionOrigin(true),new common.Thunk(new common.Thunk.Evaluable() { public final Object eval() { return ((silver.definition.core.NExpr)context.undecorate()).getAnno_core_location(); } }),new StringCatter("References to lexer class members can only be made in action blocks")); } }),ConsCell.nil);

      }
    });
    synthesizedAttributes[silver.definition.core.Init.silver_definition_type_typerep__ON__silver_definition_core_Expr] =     new common.Lazy() {
      public final Object eval(final DecoratedNode context) {
        	common.OriginContext originCtx;
		// The expression's type is a list of terminal identifiers, and it does not depend on the
		// child.
		return (new PlistType(new common.Thunk(new common.Thunk.Evaluable() { public final Object eval() { return new PterminalIdType(); } })));

      }
    };
    synthesizedAttributes[silver.translation.java.core.Init.silver_translation_java_core_translation__ON__silver_definition_core_Expr] =     new common.Lazy() {
      public final Object eval(final DecoratedNode context) {
        	common.OriginContext originCtx;
		// The Java translation resolves the child's lookupValue, takes its fullName, and passes
		// that string through makeCopperName; the call is wrapped in a thunk, so the lookup runs
		// only when the name is needed.
		return (PmakeCopperName.invoke(new common.OriginContext(context.undecorate(),null),new common.Thunk(new common.Thunk.Evaluable() { public final Object eval() { return (StringCatter)((DecoratedNode)((DecoratedNode)context.childAsIs(i_q)).synthesized(silver.definition.core.Init.silver_definition_core_lookupValue__ON__silver_definition_core_QName)).synthesized(silver.definition.core.Init.silver_definition_env_fullName__ON__silver_definition_core_QNameLookup); } })));

      }
    };
    synthesizedAttributes[silver.translation.java.core.Init.silver_translation_java_core_lazyTranslation__ON__silver_definition_core_Expr] =     new common.Lazy() {
      public final Object eval(final DecoratedNode context) {
        	common.OriginContext originCtx;
		// The lazy translation reuses the strict translation unchanged, because the result is
		// already a plain name expression.
		return (StringCatter)context.synthesized(silver.translation.java.core.Init.silver_translation_java_core_translation__ON__silver_definition_core_Expr);

      }
    };
    synthesizedAttributes[silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_upSubst__ON__silver_definition_core_Expr] =     new common.Lazy() {
      public final Object eval(final DecoratedNode context) {
        	common.OriginContext originCtx;
		// This production performs no unification of its own, so the substitution passes upward
		// exactly as it came down.
		return (NSubstitution)context.inherited(silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_downSubst__ON__silver_definition_core_Expr);

      }
    };
  }

  /**
   * Rebuilds the node from a reflected AST. The result type must unify with Expr, there must be
   * exactly one child AST, and the annotation names must equal ["core:location"]. Each failure
   * throws a SilverError, or a trace exception that names the failing part.
   */
  public static PlexerClassReference reify(final NAST origAST,final ConsCell rules,final TypeRep resultType,final NAST[] childASTs,final String[] annotationNames,final NAST[] annotationASTs) {
          final int ia_core_location;

    // This is checked only when assertions are enabled, and later code indexes annotationASTs[0]
    // on the strength of it.
    assert(annotationNames.length == annotationASTs.length);
    {
      TypeRep expectedType = new BaseTypeRep("silver:definition:core:Expr");
      if (!TypeRep.unify(resultType, expectedType)) {
        throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + expectedType.toString() + " production silver:modification:copper:lexerClassReference AST.");
      }
    }

    if (childASTs.length != 1) {
      throw new SilverError("Production silver:modification:copper:lexerClassReference expected 1 child(ren), but got " + childASTs.length + ".");
    }

    final String[] expectedAnnotationNames = new String[] {"core:location"};
    // Arrays.equals compares length and order, so a missing, extra or reordered annotation name is
    // rejected.
    if (!Arrays.equals(annotationNames, expectedAnnotationNames)) {
      throw new SilverError("Production silver:modification:copper:lexerClassReference expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
    }

    final Object c_q;

    try {
      c_q = Reflection.reify(rules, new DecoratedTypeRep(new BaseTypeRep("silver:definition:core:QName")), childASTs[0]);
          ia_core_location = 0;
    } catch (SilverException e) {
      // The arguments name the production, the child "q", a child count of 1 and the failing index
      // 0, so the trace can point at the exact child.
      throw new ChildReifyTraceException("silver:modification:copper:lexerClassReference", "q", 1, 0, e);
    }

    final Object a_core_location;

    try {
      a_core_location = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[0]);
    } catch (SilverException e) {
      throw new AnnotationReifyTraceException("silver:modification:copper:lexerClassReference", "core:location", e);
    }

    return new PlexerClassReference(c_q, a_core_location);
  }

  /**
   * A shared factory instance that builds this production from positional child and annotation
   * arrays.
   */
  public static final NodeFactory<NExpr> factory = new Factory();

  public static final class Factory extends common.NodeFactory<NExpr> {
    public Factory() { super(); }

    public final NExpr invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
      // Assumes the q child is at children[0] and the location is at annotations[0]; originCtx is
      // not used.
      return new silver.modification.copper.PlexerClassReference(children[0], annotations[0]);
    }
    /**
     * Describes the constructor signature as Decorated QName → Expr, with one core:location
     * annotation of type Location.
     */
    public final FunctionTypeRep getType() {
      return new FunctionTypeRep(new BaseTypeRep("silver:definition:core:Expr"),
          new TypeRep[] {new DecoratedTypeRep(new BaseTypeRep("silver:definition:core:QName"))},
          new String[] {"core:location"},
          new TypeRep[] {new BaseTypeRep("core:Location")});
    }
    public final String toString() {
      return "silver:modification:copper:lexerClassReference";
    }
  }

}
