/*
 * A tree node for a production statement whose only child is a list of messages, exposed through
 * the generic child accessors that the attribute-evaluation runtime uses. The attribute
 * definitions live in static Lazy tables shared by every instance, and
 * initProductionAttributeDefinitions fills the unparse and errors entries, so it has to run before
 * those entries are read. reify checks an AST's type, child count and location annotation before
 * building a node. Factory builds a node from positional arrays without those checks. The node
 * never forwards.
 */
package silver.definition.core;

import common.ConsCell;
import common.Node;

import core.NList;
import core.NOriginInfo;
import core.reflect.NAST;

public final class PerrorProductionStmt extends NProductionStmt {
  /**
   * Position of the single child, used by getChild, getChildLazy and both attribute definitions to
   * reach it.
   */
  public static final int i_e = 0; 
  public static final Class<?> childTypes[] = {NList.class};
  
  /**
   * These static tables are indexed by attribute numbers from Init and shared by all instances, so
   * filling a slot once serves every node of this production.
   */
  public static final int num_local_attrs = Init.count_local__ON__silver_definition_core_errorProductionStmt;
  public static final String occurs_local[] = new String[num_local_attrs];
  public static final common.Lazy[] forwardInheritedAttributes = new common.Lazy[NProductionStmt.num_inh_attrs];
  public static final common.Lazy[] synthesizedAttributes      = new common.Lazy[NProductionStmt.num_syn_attrs];
  /**
   * Holds one row per child, and this production has exactly one child.
   */
  public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[1][]; //per child
  public static final common.Lazy[] localAttributes   = new common.Lazy[num_local_attrs];
  public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
  
  /**
   * May hold an unevaluated value until getChild_e first demands it.
   */
  private Object child_e;

  public PerrorProductionStmt(final Object parm_e, final Object parm_location) {
    super(parm_location);
  
    this.child_e = parm_e;
    
  }
  
  /**
   * The origin argument is not used, so the node is built exactly as the plain constructor builds
   * it.
   */
  public static PerrorProductionStmt rtConstruct(final NOriginInfo _origin, final Object parm_e, final Object parm_location) {
    return new PerrorProductionStmt(parm_e, parm_location);
  }

  public final ConsCell getChild_e() {
    // Writing the demanded value back into the field means later calls reuse it instead of
    // demanding again.
    return (ConsCell) (this.child_e = common.Util.demand(this.child_e));
  }
  
  @Override
  public Object getChild(final int i) {
    switch(i) {
      case i_e: return getChild_e();
      // Any index other than 0 yields null rather than throwing.
      default: return null;
    }
  }
  
  @Override
  public Object getChildLazy(final int i) {
    switch(i) {
      // Returns the stored value without forcing it, so a caller can pass it on lazily.
      case i_e: return this.child_e;
      default: return null;
    }
  }
  
  @Override
  public final int getNumberOfChildren() {
    return 1;
  }

  @Override
  public common.Lazy getSynthesized(final int index) {
    return synthesizedAttributes[index];
  }
  
  @Override
  public common.Lazy[] getLocalInheritedAttributes(final int key) {
    return localInheritedAttributes[key];
  }
  
  @Override
  public common.Lazy[] getChildInheritedAttributes(final int key) {
    return childInheritedAttributes[key];
  }
  
  @Override
  public boolean hasForward() {
    return false;
  }
  
  @Override
  public Node evalForward(final common.DecoratedNode context) {
    // Acts only as a guard, because hasForward reports false and callers are expected to check it
    // first.
    throw new common.exceptions.SilverInternalError("Production silver:definition:core:errorProductionStmt erroneously claimed to forward");
  }

  @Override
  public common.Lazy getForwardInheritedAttributes(final int key) {
    return forwardInheritedAttributes[key];
  }
  
  @Override
  public common.Lazy getLocal(final int index) { 
    return localAttributes[index];
  }
  
  @Override
  public final int getNumberOfLocalAttrs() {
    return num_local_attrs;
  }
  
  @Override
  public final String getNameOfLocalAttr(final int index) {
    return occurs_local[index];
  }
  
  @Override
  public String getName() {
    return "silver:definition:core:errorProductionStmt";
  }

  @Override
  public final common.TypeRep getType() {
    // Forces the child and requires its runtime type to unify with a list of Message. A mismatch
    // or any Silver error is rethrown as a TraceException that names child 'e'.
    try {
      if(!common.TypeRep.unify(new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.BaseTypeRep("silver:langutil:Message")), common.Reflection.getType(this.getChild_e())))
        throw new common.exceptions.SilverInternalError("Unification failed.");
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.TraceException("While constructing type of child 'e' of production 'silver:definition:core:errorProductionStmt'", e);
    }
    
    return new common.BaseTypeRep("silver:definition:core:ProductionStmt");
  }
  
  static void initProductionAttributeDefinitions() {
    
    // unparse
    synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_definition_core_ProductionStmt] = new common.Lazy()  {
      @Override
      public final Object eval(final common.DecoratedNode context) {
        final common.OriginContext originCtx = context.originCtx;

        

        
        // If messagesToString renders the child as "x", the unparse result is "{- Errors:\nx -}".
        // The child is handed over lazily through childAsIsLazy.
        return new common.StringCatter(new common.StringCatter("{- Errors:\n"),new common.StringCatter(silver.langutil.PmessagesToString.invoke(new common.OriginContext(context.undecorate(), null), context.childAsIsLazy(i_e)),new common.StringCatter(" -}")));

        
      }
    };
    
    // errors
    if(synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_core_ProductionStmt] == null)
      synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_core_ProductionStmt] =  new silver.langutil.CAerrors(Init.silver_langutil_errors__ON__silver_definition_core_ProductionStmt);
    ((common.CollectionAttribute) synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_core_ProductionStmt]).addPiece(new common.Lazy()  {
      @Override
      public final Object eval(final common.DecoratedNode context) {
        final common.OriginContext originCtx = context.originCtx;

        

        
        // Contributes the child message list itself, unchanged, as this statement's errors.
        return (ConsCell)context.childAsIs(i_e);

        
      }
    });
    
  }

  public static PerrorProductionStmt reify(final NAST ast, final ConsCell rules, final common.TypeRep ty,
        final NAST[] children, final String[] annoNames, final NAST[] annoAsts) {
    // annoNames and annoAsts are parallel arrays, so each name pairs with the AST at the same
    // index.
    assert annoNames.length == annoAsts.length;
    
    // Index of the location annotation in annoAsts, which is 0 because it is the only expected
    // annotation.
    final int SYNLOC = 0;
    
    final common.TypeRep retType = new common.BaseTypeRep("silver:definition:core:ProductionStmt");
    // Fails unless the requested type unifies with ProductionStmt, so an AST cannot be reified
    // into a different nonterminal.
    if (!common.TypeRep.unify(ty, retType)) {
      throw new common.exceptions.SilverError("reify is constructing " + ty.toString() +
          ", but found " + retType.toString() + " production silver:definition:core:errorProductionStmt AST.");
    }
    
    if (children.length != 1) {
      throw new common.exceptions.SilverError("Production silver:definition:core:errorProductionStmt expected 1 child(ren), but got " +
          children.length + ".");
    }
    
    final String expectedAnnoNames[] = {
      "core:location"
    };
    
    // Arrays.equals compares order and length, so annoNames must be exactly the single name
    // "core:location".
    if (!java.util.Arrays.equals(annoNames, expectedAnnoNames)) {
      throw new common.exceptions.SilverError("Production silver:definition:core:errorProductionStmt expected " +
          common.Util.namesToString(expectedAnnoNames, "no") + " annotation(s), but got " +
          common.Util.namesToString(annoNames, "none") + ".");
    }
    
    final Object reified_e;
    try {
      // Reifies the child against a list of Message and wraps any failure with the production
      // name, the child name, the child count and its index.
      reified_e = common.Reflection.reify(rules, new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.BaseTypeRep("silver:langutil:Message")), children[i_e]);
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.ChildReifyTraceException("silver:definition:core:errorProductionStmt", "e", 1, i_e, e);
    }
    
    final Object reified_location;
    try {
      reified_location = common.Reflection.reify(rules, new common.BaseTypeRep("core:Location"), annoAsts[SYNLOC]);
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.AnnotationReifyTraceException("silver:definition:core:errorProductionStmt", "core:location", e);
    }
    
    return new PerrorProductionStmt(reified_e,reified_location);
  }

  public static final common.NodeFactory<NProductionStmt> factory = new Factory();

  public static final class Factory extends common.NodeFactory<NProductionStmt> {
    public Factory() {
      
      
    }
    
    @Override
    public final NProductionStmt invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
      // Reads children[0] and annotations[0] directly, with none of the count or type checks that
      // reify performs.
      return new PerrorProductionStmt(children[0], annotations[0]);
    }

    @Override
    public final common.FunctionTypeRep getType() {
      // Describes a function from one list-of-Message argument and a core:location annotation of
      // type Location to a ProductionStmt, which matches the signature that reify enforces.
      return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:core:ProductionStmt"), new common.TypeRep[] { new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.BaseTypeRep("silver:langutil:Message")) }, new String[]{"core:location"}, new common.TypeRep[] {new common.BaseTypeRep("core:Location")});
    }
    
    @Override
    public final String toString() {
      return "silver:definition:core:errorProductionStmt";
    }
  }
}
