/*
 * Builds an Expr tree node with two children, a keyword token and a template string, and gives it
 * meaning by forwarding to a different expression. Each child field first holds a lazy value, and
 * the first getter call forces it and stores the result back. The static Lazy tables are shared by
 * every instance and are indexed by attribute number. The getChild/getSynthesized/... overrides
 * serve those tables and children to the runtime. Instances come from the constructor, the
 * factory, rtConstruct, or reify, which first checks an AST's type, child count and annotation
 * names.
 */
package silver.extension.templating;

import common.BaseTypeRep;
import common.ConsCell;
import common.DecoratedNode;
import common.FunctionTypeRep;
import common.Lazy;
import common.Node;
import common.NodeFactory;
import common.OriginContext;
import common.Reflection;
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
import core.reflect.NAST;

import java.util.Arrays;

import silver.definition.core.NExpr;
import silver.extension.templating.syntax.NTemplateString;

public final class PpptemplateExpr extends NExpr {
  /**
   * The child indices are used by getChild, getChildLazy, childInheritedAttributes and
   * evalForward: the keyword is 0 and the template string is 1.
   */
  public static final int i__G_1 = 0;
  public static final int i_t = 1;
  public static final Class<?> [] childTypes = {TPPTemplate_kwd.class,NTemplateString.class};

  public static final int num_local_attrs = Init.count_local__ON__silver_extension_templating_pptemplateExpr;
  public static final String [] occurs_local = new String [num_local_attrs];

  public static final Lazy [] forwardInheritedAttributes = new Lazy[NExpr.num_inh_attrs];

  public static final Lazy [] synthesizedAttributes = new Lazy[NExpr.num_syn_attrs];
  /**
   * There is one row per child, but only the template-string row is allocated below, so the
   * keyword row stays null.
   */
  public static final Lazy [][] childInheritedAttributes = new Lazy[2][];

  static {
    childInheritedAttributes[i_t] =
            new Lazy[NTemplateString.num_inh_attrs];
  }

  public static final Lazy [] localAttributes = new Lazy [num_local_attrs];
  public static final Lazy [][] localInheritedAttributes = new Lazy [PpptemplateExpr.num_local_attrs][];

  /**
   * Each child field holds either an unforced value or the forced node, because the getters
   * overwrite it after demanding it.
   */
  private Object childPPTemplateKwd;
  private Object child_t;
    
  // Constructor and factory
  public PpptemplateExpr(final Object cPPTemplateKwd, final Object c_t, final Object core_location) {
    super(core_location);
    this.childPPTemplateKwd = cPPTemplateKwd;
    this.child_t = c_t;
    
  }

  public final static NodeFactory<NExpr> factory = new Factory();

  public static final class Factory extends NodeFactory<NExpr> {
    public final NExpr invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
      // Child positions 0 and 1 map to the keyword and the template string, and annotation 0 is
      // the location; originCtx is not passed on.
      return new PpptemplateExpr(children[0], children[1], annotations[0]);
    }
    public final FunctionTypeRep getType() {
      return new FunctionTypeRep(
        new BaseTypeRep("silver:definition:core:Expr"),
        new TypeRep[] {new BaseTypeRep("silver:extension:templating:PPTemplate_kwd"),new BaseTypeRep("silver:extension:templating:syntax:TemplateString")},
        new String[] {"core:location"},
        new TypeRep[] {new BaseTypeRep("core:Location")}
      );
    }
    public final String toString() {
      return "silver:extension:templating:pptemplateExpr";
    }
  }
  /* Constructor for reification */
  
  public static PpptemplateExpr rtConstruct(final NOriginInfo originInfo, final Object cPPTemplateKwd, final Object c_t, final Object core_location) {
    // originInfo is accepted but not stored, so a reified node is built the same way as one made
    // by the factory.
    return new PpptemplateExpr(cPPTemplateKwd, c_t, core_location);
  }

  
  public final TPPTemplate_kwd getChild__G_1() {
    // Forcing once and caching means later calls return the same node without re-evaluating the
    // thunk.
    return (TPPTemplate_kwd) (childPPTemplateKwd = Util.demand(childPPTemplateKwd));
  }
  public final NTemplateString getChild_t() {
    return (NTemplateString) (child_t = Util.demand(child_t));
  }

  @Override
  public Object getChild(int childIndex) {
    
    switch(childIndex) {
      case i__G_1: return getChild__G_1();
      case i_t: return getChild_t();
      // An index outside 0..1 yields null rather than an exception.
      default: return null;
    }
  }

  @Override
  public Object getChildLazy(int childIndex) {
    
    switch(childIndex) {
      // This returns the stored field as is, so an unforced child stays unforced.
      case i__G_1: return childPPTemplateKwd;
      case i_t: return child_t;
      default: return null;
    }
  }

  @Override
  public final int getNumberOfChildren() {
    
    return 2;
  }

  @Override
  public Lazy getSynthesized(int attrIndex) {
    
    return synthesizedAttributes[attrIndex];
  }

  @Override
  public Lazy[] getLocalInheritedAttributes(int instIndex) {
    
    return localInheritedAttributes[instIndex];
  }

  @Override
  public Lazy[] getChildInheritedAttributes(int childIndex) {
    
    return childInheritedAttributes[childIndex];
  }

  @Override
  public boolean hasForward() {
    // Returning true makes the runtime use evalForward for anything this node does not define
    // itself.
    return true;
  }

  @Override
  public Node evalForward(final DecoratedNode context) {
    // The forward is Pinfold applied to two lazy arguments. The first is the catcall function
    // partially applied at argument position 2 to this node's location. The second is the
    // ppTemplate attribute synthesized on child t, requested lazily from the decorated child.
    return Pinfold.invoke(new OriginContext(context.undecorate(), null), new Thunk(new Thunk.Evaluable() {
      public final Object eval() {
        return Pcatcall.factory.invokePartial(new int[] {2}, new Object[] {
          new Thunk(new Thunk.Evaluable() {
            public final Object eval() {
              // The location is read from the undecorated node, so it is the annotation given at
              // construction.
              return ((NExpr)context.undecorate()).getAnno_core_location();
            }
          })
        });
      }
    }), context.childDecoratedSynthesizedLazy(i_t, Init.silver_extension_templating_ppTemplate__ON__silver_extension_templating_syntax_TemplateString));
  }

  @Override
  public Lazy getForwardInheritedAttributes(int attrIndex) {
    return forwardInheritedAttributes[attrIndex];
  }
  

  @Override
  public Lazy getLocal(int attrIndex) {
    return localAttributes[attrIndex];
  }
  
  @Override
  public final int getNumberOfLocalAttrs() {
    return num_local_attrs;
  }
  
  @Override
  public final String getNameOfLocalAttr(int attrIndex) {
    return occurs_local[attrIndex];
  }

  @Override
  public String getName() {
    return "silver:extension:templating:pptemplateExpr";
  }

  @Override
  public final TypeRep getType() {
    try {
      // Each child's runtime type must unify with its declared type. A mismatch or a
      // SilverException becomes a TraceException naming the child, and only when both pass is Expr
      // returned.
      if(!TypeRep.unify(new BaseTypeRep("silver:extension:templating:PPTemplate_kwd"), Reflection.getType(getChild__G_1()))) {
        throw new SilverInternalError("Unification failed.");
      }
    } catch(SilverException s) {
      throw new TraceException("While constructing type of child '_G_1' of production 'silver:extension:templating:pptemplateExpr'", s);
    }
    try {
      if(!TypeRep.unify(new BaseTypeRep("silver:extension:templating:syntax:TemplateString"), Reflection.getType(getChild_t()))) {
        throw new SilverInternalError("Unification failed.");
      }
    } catch(SilverException s) {
      throw new TraceException("While constructing type of child 't' of production 'silver:extension:templating:pptemplateExpr'", s);
    }

    return new BaseTypeRep("silver:definition:core:Expr");
  }
  
  static void initProductionAttributeDefinitions() {
    
    
  }

  public static PpptemplateExpr reify(final NAST originalAST, final ConsCell rules, final TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
    // This check runs only when assertions are enabled, and later code relies on the two arrays
    // having equal length.
    assert(annotationNames.length == annotationASTs.length);

    
    final Object cPPTemplateKwd;
    final Object c_t;
    
    final Object core_location;
    
    final TypeRep givenType = new BaseTypeRep("silver:definition:core:Expr");
    // Unification may bind type variables in resultType. Failure means the caller asked for a type
    // other than Expr.
    if(!TypeRep.unify(resultType, givenType)) {
      throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:extension:templating:pptemplateExpr AST.");
    }

    if(childASTs.length != 2) {
      throw new SilverError("Production silver:extension:templating:pptemplateExpr expected 2 child(ren), but got " + childASTs.length + ".");
    }
    
    final String[] expectedAnnotationNames = new String[] {"core:location"};
    // Arrays.equals requires the exact same names in the same order. For example, an empty
    // annotationNames gives "expected core:location annotation(s), but got none".
    if(!Arrays.equals(annotationNames, expectedAnnotationNames)) {
      throw new SilverError("Production silver:extension:templating:pptemplateExpr expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
    }
    
    // Children...
    // _G_1
    try {
      cPPTemplateKwd = Reflection.reify(rules, new BaseTypeRep("silver:extension:templating:PPTemplate_kwd"), childASTs[0]);;
    } catch(SilverException s) {
      // The numbers are the expected child count 2 and this child's index 0. The index is 1 for t
      // below.
      throw new ChildReifyTraceException("silver:extension:templating:pptemplateExpr", "_G_1", 2, 0, s);
    }
    // t
    try {
      c_t = Reflection.reify(rules, new BaseTypeRep("silver:extension:templating:syntax:TemplateString"), childASTs[1]);;
    } catch(SilverException s) {
      throw new ChildReifyTraceException("silver:extension:templating:pptemplateExpr", "t", 2, 1, s);
    }
    
    // Annotations...
    try {
      // Index 0 is valid because the name check above guarantees exactly one annotation, and the
      // assert ties annotationASTs to that length.
      core_location = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[0]);
    } catch(SilverException s) {
      throw new AnnotationReifyTraceException("silver:extension:templating:pptemplateExpr", "core:location", s);
    }
    
    // Children are passed already reified, so the getters' demand calls find them ready.
    return new PpptemplateExpr(cPPTemplateKwd, c_t, core_location);
  }
}
