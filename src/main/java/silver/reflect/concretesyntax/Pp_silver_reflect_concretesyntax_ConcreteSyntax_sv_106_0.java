/*
 * Defines a tree production that builds an AST_c node from a single TFalse_kwd child plus a
 * location annotation, and never forwards. initProductionAttributeDefinitions installs its
 * attribute equations once into static arrays. Those equations make the node unparse to "false",
 * yield a boolean AST holding false, and contribute no errors. Nodes can be made in three ways:
 * directly through the constructor or rtConstruct, by the Factory from child and annotation
 * arrays, or by reify. reify checks an AST's type, child count and annotation names before it
 * reifies the child and then the location. All instances share the same static attribute tables,
 * so those tables describe the production rather than any one node.
 */
package silver.reflect.concretesyntax;

import common.BaseTypeRep;
import common.ConsCell;
import common.DecoratedNode;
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
import core.reflect.NAST;
import core.reflect.PbooleanAST;

import java.util.Arrays;

public final class Pp_silver_reflect_concretesyntax_ConcreteSyntax_sv_106_0 extends NAST_c {
  
  public static final int i__G_0 = 0;
  /**
   * Runtime class of each child, indexed by child position; position i__G_0 holds the keyword
   * terminal.
   */
  public static final Class<?> [] childTypes = new Class<?> [] {TFalse_kwd.class};
  /**
   * The count of local attributes is taken from Init, and occurs_local and the local tables are
   * sized from it; nothing in this class writes their entries.
   */
  public static final int num_local_attrs = Init.count_local__ON__silver_reflect_concretesyntax_p_silver_reflect_concretesyntax_ConcreteSyntax_sv_106_0;
  public static final String[] occurs_local = new String [num_local_attrs];
  public static final Lazy[] forwardInheritedAttributes = new Lazy[NAST_c.num_inh_attrs];
  /**
   * Synthesized equations indexed by attribute keys from Init. Every slot is null until
   * initProductionAttributeDefinitions fills the unparse, ast and errors keys, and because the
   * table is static, all nodes of this production share it.
   */
  public static final Lazy[] synthesizedAttributes = new Lazy[NAST_c.num_syn_attrs];
  
  /**
   * There is one slot per child, but no inner array is allocated, so
   * getChildInheritedAttributes(0) returns null and the keyword child is given no inherited
   * attributes here.
   */
  public static final Lazy[][] childInheritedAttributes = new Lazy [1][];
  public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
  public static final Lazy[][] localInheritedAttributes = new Lazy [num_local_attrs][];
  
  /**
   * Holds the child as passed in, which may not yet be demanded; getChild__G_0 replaces it with
   * the demanded value.
   */
  private Object child_falseKwd;
  /**
   * Stores the child without evaluating it and hands the location annotation to the NAST_c
   * constructor.
   */
  public Pp_silver_reflect_concretesyntax_ConcreteSyntax_sv_106_0(final Object c_falseKwd, final Object location) {
    
    super(location);
    
    this.child_falseKwd = c_falseKwd;
  }

  /**
   * Constructs a tree node.
   * 
   * @param origin  Origin information (unused)
   * @param c_falseKwd  Child of type TFalse_kwd
   * @param location  Annotation location of type Location
   * @return  A new instance of this production
   */
  public static Pp_silver_reflect_concretesyntax_ConcreteSyntax_sv_106_0 rtConstruct(final NOriginInfo origin, final Object c_falseKwd, final Object location) {
    
      return new Pp_silver_reflect_concretesyntax_ConcreteSyntax_sv_106_0(c_falseKwd, location);
    
  }
  
  public final TFalse_kwd getChild__G_0() {
    // Writes the demanded value back into the field so that later calls, and getChildLazy, reuse
    // it instead of demanding it again; the cast throws ClassCastException if the child is not a
    // TFalse_kwd.
    return (TFalse_kwd)(this.child_falseKwd = Util.demand(this.child_falseKwd));
  }
  
  @Override
  public Object getChild(final int index) {
    
    switch(index) {
      case i__G_0: return this.getChild__G_0();
      // Any index other than 0 yields null rather than an exception.
      default: return null;
    }
    
  }
  
  @Override
  public Object getChildLazy(final int index) {
    
    switch(index) {
      // Returns the stored field as it is; after any getChild call this is already the demanded
      // value.
      case i__G_0: return this.child_falseKwd;
      default: return null;
    }
    
  }
  
  @Override
  public final int getNumberOfChildren() { return 1; }
  
  @Override
  public Lazy getSynthesized(final int key) {
    
    // Reads the shared static table, so a key whose slot was never filled, or any key looked up
    // before initProductionAttributeDefinitions runs, yields null.
    return this.synthesizedAttributes[key];
  }
  
  @Override
  public Lazy[] getLocalInheritedAttributes(final int key) {
    
    return this.localInheritedAttributes[key];
  }
  
  @Override
  public Lazy[] getChildInheritedAttributes(final int key) {
    
    return this.childInheritedAttributes[key];
  }
  
  @Override
  public boolean hasForward() {
    
    // With no forward, evalForward should never be reached, and it throws if it is called.
    return false;
    
  }
  
  @Override
  public Node evalForward(final DecoratedNode context) {
    
    throw new SilverInternalError("Production silver:reflect:concretesyntax:p_silver_reflect_concretesyntax_ConcreteSyntax_sv_106_0 erroneously claimed to forward");
    
  }
  
  @Override
  public Lazy getForwardInheritedAttributes(final int key) {
    
    return this.forwardInheritedAttributes[key];
  }
  
  @Override
  public Lazy getLocal(final int key) {
    
    return this.localAttributes[key];
  }
  
  @Override
  public final int getNumberOfLocalAttrs() { return num_local_attrs; }
  
  @Override
  public final String getNameOfLocalAttr(final int i) { return occurs_local[i]; }
  
  @Override
  public String getName() { return "silver:reflect:concretesyntax:p_silver_reflect_concretesyntax_ConcreteSyntax_sv_106_0"; }
  
  @Override
  public final TypeRep getType() {
    
    {
      
      TypeRep expected;
      expected = new BaseTypeRep("silver:reflect:concretesyntax:False_kwd");
      try {
        // Calling getChild__G_0 demands the child before its runtime type is unified with
        // False_kwd.
        if (!TypeRep.unify(expected, Reflection.getType(this.getChild__G_0()))) {
          throw new SilverInternalError("Unification failed.");
          
        }
      } catch (final SilverException e) {
        // Any SilverException from the type lookup or from unification is rethrown with the
        // production and child '_G_0' attached.
        throw new TraceException("While constructing type of child '_G_0' of production 'silver:reflect:concretesyntax:p_silver_reflect_concretesyntax_ConcreteSyntax_sv_106_0'", e);
        
      }
    }
    return new BaseTypeRep("silver:reflect:concretesyntax:AST_c");
    
  }
  
  /**
   * Fills the static synthesized table; it must run before these attributes are looked up on any
   * node of this production. Running it again replaces the unparse and ast entries and resets the
   * errors base.
   */
  static void initProductionAttributeDefinitions() {
    Pp_silver_reflect_concretesyntax_ConcreteSyntax_sv_106_0.synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_reflect_concretesyntax_AST_c] = 
    new Lazy() {
      
      @Override
      public final java.lang.Object eval(final DecoratedNode context) {
        final common.OriginContext originCtx = context.originCtx;
        
        // The node unparses as the literal text false, whatever the child holds.
        return new StringCatter("false");
            }}
          ;
    Pp_silver_reflect_concretesyntax_ConcreteSyntax_sv_106_0.synthesizedAttributes[Init.silver_langutil_ast__ON__silver_reflect_concretesyntax_AST_c] = 
    new Lazy() {
      
      @Override
      public final java.lang.Object eval(final DecoratedNode context) {
        final common.OriginContext originCtx = context.originCtx;
        
        // Builds a boolean AST holding false, with an origin derived from this node's undecorated
        // form.
        return new PbooleanAST(new common.OriginContext(context.undecorate(), null).makeNewConstructionOrigin(true), false);
            }}
          ;
    // The errors collection object is created only when the slot is empty, so an existing one is
    // kept and only its base is replaced.
    if (synthesizedAttributes[Init.silver_langutil_errors__ON__silver_reflect_concretesyntax_AST_c] == null)
      synthesizedAttributes[Init.silver_langutil_errors__ON__silver_reflect_concretesyntax_AST_c] = new silver.langutil.CAerrors(Init.silver_langutil_errors__ON__silver_reflect_concretesyntax_AST_c);
    ((common.CollectionAttribute)synthesizedAttributes[Init.silver_langutil_errors__ON__silver_reflect_concretesyntax_AST_c]).setBase(new common.Lazy() {
      
      @Override
      public final java.lang.Object eval(final common.DecoratedNode context) {
        final common.OriginContext originCtx = context.originCtx;
        
        // This production adds no errors of its own, so the base is the empty list.
        return common.ConsCell.nil;
            }});
              }
  
  /**
   * Reifies an abstract syntax tree for a Silver production to a tree node for a Silver nonterminal.
   * @param origAST Abstract syntax tree being reified
   * @param rules Reification rules
   * @param resultType Type expected of the resulting node
   * @param childASTs Array of NAST nodes representing reified children
   * @param annotationNames String names of the annotation(s) on the production
   * @param annotationASTs Array of NAST nodes representing reified annotations
   * @return Silver tree Node
   */
  public static Pp_silver_reflect_concretesyntax_ConcreteSyntax_sv_106_0 reify(final NAST origAST, final ConsCell rules, final TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
    // This is only checked when assertions are enabled; the later read of annotationASTs[0]
    // depends on the two arrays lining up.
    assert annotationNames.length == annotationASTs.length;
    
    {
      final int locationIndex = 0;
      {
        final TypeRep givenType = new BaseTypeRep("silver:reflect:concretesyntax:AST_c");
        // resultType must unify with AST_c; for example, asking for ASTs_c fails here before any
        // child is touched.
        if (!TypeRep.unify(resultType, givenType)) {
          throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:reflect:concretesyntax:p_silver_reflect_concretesyntax_ConcreteSyntax_sv_106_0 AST.");
          
        }
      }
      if (childASTs.length != 1) {
        throw new SilverError("Production silver:reflect:concretesyntax:p_silver_reflect_concretesyntax_ConcreteSyntax_sv_106_0 expected 1 child(ren), but got " + childASTs.length + ".");
        
      }
      final String[] expectedAnnotationNames = new String[]{"core:location"};
      // Arrays.equals requires exactly these names in this order, so an empty array, an extra name
      // or a different name all fail here.
      if (!Arrays.equals(annotationNames, expectedAnnotationNames)) {
        throw new SilverError("Production silver:reflect:concretesyntax:p_silver_reflect_concretesyntax_ConcreteSyntax_sv_106_0 expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
        
      }
      final Object c_falseKwd;
      Object location;
      try {
        // The child is reified first, against False_kwd; a failure names child '_G_0' together
        // with the child count 1 and position 0.
        c_falseKwd = Reflection.reify(rules, new BaseTypeRep("silver:reflect:concretesyntax:False_kwd"), childASTs[0]);
        location = null;
      } catch (final SilverException e) {
        throw new ChildReifyTraceException("silver:reflect:concretesyntax:p_silver_reflect_concretesyntax_ConcreteSyntax_sv_106_0", "_G_0", 1, 0, e);
        
      }
      try {
        // The location is reified only after the child has succeeded, so a bad child is reported
        // before a bad annotation.
        location = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[0]);
      } catch (final SilverException e) {
        throw new AnnotationReifyTraceException("silver:reflect:concretesyntax:p_silver_reflect_concretesyntax_ConcreteSyntax_sv_106_0", "core:location", e);
        
      }
      return new Pp_silver_reflect_concretesyntax_ConcreteSyntax_sv_106_0(c_falseKwd, location);
    }
    
  }
  
  public static final NodeFactory<NAST_c> factory = new Factory();
  
  public static final class Factory extends NodeFactory<NAST_c> {
    public Factory() {}
    
    public final NAST_c invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
      
      // Takes the child from children[0] and the location from annotations[0]; originCtx is
      // ignored, and an empty array throws ArrayIndexOutOfBoundsException.
      return new Pp_silver_reflect_concretesyntax_ConcreteSyntax_sv_106_0(children[0], annotations[0]);
      
    }
    
    public final FunctionTypeRep getType() {
      
      // The signature is one False_kwd child and one core:location annotation of type Location,
      // with result AST_c.
      return new FunctionTypeRep(new BaseTypeRep("silver:reflect:concretesyntax:AST_c"), new TypeRep[]{new BaseTypeRep("silver:reflect:concretesyntax:False_kwd")}, new String[]{"core:location"}, new TypeRep[]{new BaseTypeRep("core:Location")});
      
    }
    
    public final String toString() {
      return "silver:reflect:concretesyntax:p_silver_reflect_concretesyntax_ConcreteSyntax_sv_106_0";
    }
    
  }
}
