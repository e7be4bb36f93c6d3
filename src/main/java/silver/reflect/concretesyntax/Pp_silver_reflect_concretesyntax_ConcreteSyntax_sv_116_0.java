/*
 * Stores and rebuilds the node that extends an ASTs_c list by one AST_c element with a comma
 * terminal between them; it takes no annotations and never forwards.
 * initProductionAttributeDefinitions stores its three equations once into static tables shared by
 * every instance, and each equation reads only the t and h children. The comma child is kept,
 * demanded and type-checked, but feeds no attribute. reify checks that the requested type unifies
 * with ASTs_c, then requires three children and no annotations, and reifies t, the comma and h in
 * that order, stopping at the first failure. The Factory builds the same node from a plain
 * children array.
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
import common.Thunk;
import common.TypeRep;
import common.Util;
import common.exceptions.ChildReifyTraceException;
import common.exceptions.SilverError;
import common.exceptions.SilverException;
import common.exceptions.SilverInternalError;
import common.exceptions.TraceException;

import core.NOriginInfo;
import core.Pappend;
import core.Pcons;
import core.reflect.NAST;

import java.util.Arrays;

/**
 * An ASTs_c list extended on the right: t, then a comma, then h. It unparses as "t, h", its ast is
 * t's list followed by h, and its errors are t's followed by h's.
 */
public final class Pp_silver_reflect_concretesyntax_ConcreteSyntax_sv_116_0 extends NASTs_c {
  
  /**
   * Child positions, used both by getChild and getChildLazy and by the equations to pick children
   * out of the decorated context.
   */
  public static final int i_t = 0;
  public static final int i__G_1 = 1;
  public static final int i_h = 2;
  /**
   * Runtime classes of the children, in position order.
   */
  public static final Class<?> [] childTypes = new Class<?> [] {NASTs_c.class, TComma_t.class, NAST_c.class};
  public static final int num_local_attrs = Init.count_local__ON__silver_reflect_concretesyntax_p_silver_reflect_concretesyntax_ConcreteSyntax_sv_116_0;
  public static final String[] occurs_local = new String [num_local_attrs];
  public static final Lazy[] forwardInheritedAttributes = new Lazy[NASTs_c.num_inh_attrs];
  public static final Lazy[] synthesizedAttributes = new Lazy[NASTs_c.num_syn_attrs];
  
  /**
   * One inherited-attribute table per child position: t and h get tables sized for their own
   * nonterminals, while the comma slot at i__G_1 stays null, so getChildInheritedAttributes(1)
   * returns null.
   */
  public static final Lazy[][] childInheritedAttributes = new Lazy [3][];
  static {
    childInheritedAttributes[i_t] = new Lazy[NASTs_c.num_inh_attrs];
    childInheritedAttributes[i_h] = new Lazy[NAST_c.num_inh_attrs];
  }
  public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
  public static final Lazy[][] localInheritedAttributes = new Lazy [num_local_attrs][];
  
  /**
   * Children as passed in, which may not yet be demanded; each getChild accessor replaces its
   * field with the demanded value.
   */
  private Object child_t;
  private Object child_comma;
  private Object child_h;
  public Pp_silver_reflect_concretesyntax_ConcreteSyntax_sv_116_0(final Object c_t, final Object c_comma, final Object c_h) {
    
    // No location is passed up, which matches the empty annotation list that reify requires.
    super();
    
    this.child_t = c_t;
    this.child_comma = c_comma;
    this.child_h = c_h;
  }

  /**
   * Constructs a tree node.
   * 
   * @param origin  Origin information (unused)
   * @param c_t  Child of type ASTs_c
   * @param c_comma  Child of type TComma_t
   * @param c_h  Child of type AST_c
   * @return  A new instance of this production
   */
  public static Pp_silver_reflect_concretesyntax_ConcreteSyntax_sv_116_0 rtConstruct(final NOriginInfo origin, final Object c_t, final Object c_comma, final Object c_h) {
    
      return new Pp_silver_reflect_concretesyntax_ConcreteSyntax_sv_116_0(c_t, c_comma, c_h);
    
  }
  
  public final NASTs_c getChild_t() {
    // Caches the demanded child in the field; the cast throws ClassCastException if the child is
    // not an NASTs_c.
    return (NASTs_c)(this.child_t = Util.demand(this.child_t));
  }
  
  public final TComma_t getChild__G_1() {
    return (TComma_t)(this.child_comma = Util.demand(this.child_comma));
  }
  
  public final NAST_c getChild_h() {
    return (NAST_c)(this.child_h = Util.demand(this.child_h));
  }
  
  @Override
  public Object getChild(final int index) {
    
    switch(index) {
      case i_t: return this.getChild_t();
      case i__G_1: return this.getChild__G_1();
      case i_h: return this.getChild_h();
      // Indexes outside 0 to 2 yield null.
      default: return null;
    }
    
  }
  
  @Override
  public Object getChildLazy(final int index) {
    
    switch(index) {
      // Returns the stored fields without demanding them; after a getChild call these are the
      // demanded values.
      case i_t: return this.child_t;
      case i__G_1: return this.child_comma;
      case i_h: return this.child_h;
      default: return null;
    }
    
  }
  
  @Override
  public final int getNumberOfChildren() { return 3; }
  
  @Override
  public Lazy getSynthesized(final int key) {
    
    return this.synthesizedAttributes[key];
  }
  
  @Override
  public Lazy[] getLocalInheritedAttributes(final int key) {
    
    return this.localInheritedAttributes[key];
  }
  
  @Override
  public Lazy[] getChildInheritedAttributes(final int key) {
    
    // The key is a child position; key 1, the comma, gives null because that slot was never
    // allocated.
    return this.childInheritedAttributes[key];
  }
  
  @Override
  public boolean hasForward() {
    
    // With no forward, evalForward only throws.
    return false;
    
  }
  
  @Override
  public Node evalForward(final DecoratedNode context) {
    
    throw new SilverInternalError("Production silver:reflect:concretesyntax:p_silver_reflect_concretesyntax_ConcreteSyntax_sv_116_0 erroneously claimed to forward");
    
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
  public String getName() { return "silver:reflect:concretesyntax:p_silver_reflect_concretesyntax_ConcreteSyntax_sv_116_0"; }
  
  @Override
  public final TypeRep getType() {
    
    {
      
      TypeRep expected;
      expected = new BaseTypeRep("silver:reflect:concretesyntax:ASTs_c");
      try {
        // Each child is demanded and unified in the order t, comma, h; the first mismatch stops
        // the check, so later children are not examined.
        if (!TypeRep.unify(expected, Reflection.getType(this.getChild_t()))) {
          throw new SilverInternalError("Unification failed.");
          
        }
      } catch (final SilverException e) {
        // The SilverException is wrapped with the child's name so that the failing position shows
        // in the trace.
        throw new TraceException("While constructing type of child 't' of production 'silver:reflect:concretesyntax:p_silver_reflect_concretesyntax_ConcreteSyntax_sv_116_0'", e);
        
      }
      expected = new BaseTypeRep("silver:reflect:concretesyntax:Comma_t");
      try {
        if (!TypeRep.unify(expected, Reflection.getType(this.getChild__G_1()))) {
          throw new SilverInternalError("Unification failed.");
          
        }
      } catch (final SilverException e) {
        throw new TraceException("While constructing type of child '_G_1' of production 'silver:reflect:concretesyntax:p_silver_reflect_concretesyntax_ConcreteSyntax_sv_116_0'", e);
        
      }
      expected = new BaseTypeRep("silver:reflect:concretesyntax:AST_c");
      try {
        if (!TypeRep.unify(expected, Reflection.getType(this.getChild_h()))) {
          throw new SilverInternalError("Unification failed.");
          
        }
      } catch (final SilverException e) {
        throw new TraceException("While constructing type of child 'h' of production 'silver:reflect:concretesyntax:p_silver_reflect_concretesyntax_ConcreteSyntax_sv_116_0'", e);
        
      }
    }
    return new BaseTypeRep("silver:reflect:concretesyntax:ASTs_c");
    
  }
  
  /**
   * Installs this production's three synthesized equations into the shared table; until it runs,
   * lookups of unparse, ast or errors on these nodes find null.
   */
  static void initProductionAttributeDefinitions() {
    Pp_silver_reflect_concretesyntax_ConcreteSyntax_sv_116_0.synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_reflect_concretesyntax_ASTs_c] = 
    new Lazy() {
      
      @Override
      public final java.lang.Object eval(final DecoratedNode context) {
        final common.OriginContext originCtx = context.originCtx;
        
        // Concatenates t's unparse, the literal ", " and h's unparse; for example, t giving "a, b"
        // and h giving "c" yields "a, b, c". The comma child's own text is not used.
        return new StringCatter((StringCatter)context.childDecorated(i_t).synthesized(Init.silver_langutil_unparse__ON__silver_reflect_concretesyntax_ASTs_c), new StringCatter(new StringCatter(", "), (StringCatter)context.childDecorated(i_h).synthesized(Init.silver_langutil_unparse__ON__silver_reflect_concretesyntax_AST_c)));
            }}
          ;
    Pp_silver_reflect_concretesyntax_ConcreteSyntax_sv_116_0.synthesizedAttributes[Init.silver_langutil_ast__ON__silver_reflect_concretesyntax_ASTs_c] = 
    new Lazy() {
      
      @Override
      public final java.lang.Object eval(final DecoratedNode context) {
        final common.OriginContext originCtx = context.originCtx;
        
        // Appends a one-element list of h's ast to t's ast list; for example, t's ast [x, y] and
        // h's ast z give [x, y, z]. The second argument is a Thunk, so the cons cell for h is only
        // built when the append evaluates it.
        return Pappend.invoke(new common.OriginContext(context.undecorate(), null), context.childDecoratedSynthesizedLazy(i_t, Init.silver_langutil_ast__ON__silver_reflect_concretesyntax_ASTs_c), new Thunk(new Thunk.Evaluable() {
          
          @Override
          public final Object eval() {
            return Pcons.invoke(new common.OriginContext(context.undecorate(), null), context.childDecoratedSynthesizedLazy(i_h, Init.silver_langutil_ast__ON__silver_reflect_concretesyntax_AST_c), common.ConsCell.nil);
            
          }
        }));
            }}
          ;
    // Creates the errors collection only if the slot is empty; an existing one is kept, and only
    // its base is set below.
    if (synthesizedAttributes[Init.silver_langutil_errors__ON__silver_reflect_concretesyntax_ASTs_c] == null)
      synthesizedAttributes[Init.silver_langutil_errors__ON__silver_reflect_concretesyntax_ASTs_c] = new silver.langutil.CAerrors(Init.silver_langutil_errors__ON__silver_reflect_concretesyntax_ASTs_c);
    ((common.CollectionAttribute)synthesizedAttributes[Init.silver_langutil_errors__ON__silver_reflect_concretesyntax_ASTs_c]).setBase(new common.Lazy() {
      
      @Override
      public final java.lang.Object eval(final common.DecoratedNode context) {
        final common.OriginContext originCtx = context.originCtx;
        
        // The base errors are t's errors followed by h's; for example, [e1] and [e2] give [e1,
        // e2], and two empty lists give the empty list. Both children's attributes are passed
        // through childDecoratedSynthesizedLazy rather than read here.
        return Pappend.invoke(new common.OriginContext(context.undecorate(), null), context.childDecoratedSynthesizedLazy(i_t, Init.silver_langutil_errors__ON__silver_reflect_concretesyntax_ASTs_c), context.childDecoratedSynthesizedLazy(i_h, Init.silver_langutil_errors__ON__silver_reflect_concretesyntax_AST_c));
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
  public static Pp_silver_reflect_concretesyntax_ConcreteSyntax_sv_116_0 reify(final NAST origAST, final ConsCell rules, final TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
    // This is only checked when assertions are enabled.
    assert annotationNames.length == annotationASTs.length;
    
    {
      {
        final TypeRep givenType = new BaseTypeRep("silver:reflect:concretesyntax:ASTs_c");
        // resultType must unify with ASTs_c; for example, requesting a single AST_c fails here
        // before any child is examined.
        if (!TypeRep.unify(resultType, givenType)) {
          throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:reflect:concretesyntax:p_silver_reflect_concretesyntax_ConcreteSyntax_sv_116_0 AST.");
          
        }
      }
      // Exactly three ASTs are required, for the list, the comma and the element; for example, two
      // children fail with a message reporting 2.
      if (childASTs.length != 3) {
        throw new SilverError("Production silver:reflect:concretesyntax:p_silver_reflect_concretesyntax_ConcreteSyntax_sv_116_0 expected 3 child(ren), but got " + childASTs.length + ".");
        
      }
      final String[] expectedAnnotationNames = new String[]{};
      // The expected list is empty, so any annotation at all is rejected.
      if (!Arrays.equals(annotationNames, expectedAnnotationNames)) {
        throw new SilverError("Production silver:reflect:concretesyntax:p_silver_reflect_concretesyntax_ConcreteSyntax_sv_116_0 expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
        
      }
      final Object t;
      {
        Object c_comma;
        try {
          // Children are reified in position order; the first failure stops reification, and the
          // exception carries the child name, the count 3 and the failing position.
          t = Reflection.reify(rules, new BaseTypeRep("silver:reflect:concretesyntax:ASTs_c"), childASTs[0]);
          c_comma = null;
        } catch (final SilverException e) {
          throw new ChildReifyTraceException("silver:reflect:concretesyntax:p_silver_reflect_concretesyntax_ConcreteSyntax_sv_116_0", "t", 3, 0, e);
          
        }
        Object c_h;
        try {
          // The comma AST is reified as Comma_t even though no equation reads it, so a comma that
          // does not fit that type still fails here with position 1.
          c_comma = Reflection.reify(rules, new BaseTypeRep("silver:reflect:concretesyntax:Comma_t"), childASTs[1]);
          c_h = null;
        } catch (final SilverException e) {
          throw new ChildReifyTraceException("silver:reflect:concretesyntax:p_silver_reflect_concretesyntax_ConcreteSyntax_sv_116_0", "_G_1", 3, 1, e);
          
        }
        try {
          c_h = Reflection.reify(rules, new BaseTypeRep("silver:reflect:concretesyntax:AST_c"), childASTs[2]);
        } catch (final SilverException e) {
          throw new ChildReifyTraceException("silver:reflect:concretesyntax:p_silver_reflect_concretesyntax_ConcreteSyntax_sv_116_0", "h", 3, 2, e);
          
        }
        // Builds the node directly from the three reified values.
        return new Pp_silver_reflect_concretesyntax_ConcreteSyntax_sv_116_0(t, c_comma, c_h);
      }
    }
    
  }
  
  public static final NodeFactory<NASTs_c> factory = new Factory();
  
  public static final class Factory extends NodeFactory<NASTs_c> {
    public Factory() {}
    
    public final NASTs_c invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
      
      // Children are taken from positions 0, 1 and 2 of the array; annotations and originCtx are
      // ignored.
      return new Pp_silver_reflect_concretesyntax_ConcreteSyntax_sv_116_0(children[0], children[1], children[2]);
      
    }
    
    public final FunctionTypeRep getType() {
      
      // The signature is children ASTs_c, Comma_t and AST_c, with no annotation names or types and
      // result ASTs_c.
      return new FunctionTypeRep(new BaseTypeRep("silver:reflect:concretesyntax:ASTs_c"), new TypeRep[]{new BaseTypeRep("silver:reflect:concretesyntax:ASTs_c"), new BaseTypeRep("silver:reflect:concretesyntax:Comma_t"), new BaseTypeRep("silver:reflect:concretesyntax:AST_c")}, new String[]{}, new TypeRep[]{});
      
    }
    
    public final String toString() {
      return "silver:reflect:concretesyntax:p_silver_reflect_concretesyntax_ConcreteSyntax_sv_116_0";
    }
    
  }
}
