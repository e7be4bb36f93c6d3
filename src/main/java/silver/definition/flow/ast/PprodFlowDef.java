/*
 * Represents a FlowDef node that names a nonterminal and a production through two String children,
 * nt and prod, and defines no forward. Children are held as given and replaced by their demanded
 * values the first time a typed getter reads them. Attribute equations live in static tables
 * shared by every instance, and those tables stay empty until initProductionAttributeDefinitions
 * fills them. Instances come from the constructor, from Factory.invoke with a positional child
 * array, or from reify, which checks an AST's type, child count and annotations before rebuilding
 * the children.
 */
package silver.definition.flow.ast;

import common.StringCatter;

public final class PprodFlowDef extends NFlowDef {
  /**
   * Child indices; getChild, getChildLazy and the reify error traces all use 0 for nt and 1 for
   * prod.
   */
  public static final int i_nt = 0;
  public static final int i_prod = 1;
  public static final Class<?>[] childTypes = {StringCatter.class,StringCatter.class
    };

  /**
   * Sizes the local tables; occurs_local, localAttributes and localInheritedAttributes all share
   * this length.
   */
  public static final int num_local_attrs = Init.count_local__ON__silver_definition_flow_ast_prodFlowDef;
  public static final String[] occurs_local = new String[num_local_attrs];

  /**
   * These tables are indexed by attribute numbers from Init; entries are null until assigned, so
   * lookups before initialization return null.
   */
  public static final common.Lazy[] forwardInheritedAttributes = new common.Lazy[num_inh_attrs];

  public static final common.Lazy[] synthesizedAttributes = new common.Lazy[num_syn_attrs];
  /**
   * One row per child, matching getNumberOfChildren's 2; the rows themselves are not allocated
   * here.
   */
  public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[2][];
  public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
  public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];

  /**
   * Holds either an unevaluated value or, after the getter runs, the demanded StringCatter.
   */
  private Object child_nt;
  private Object child_prod;

  public PprodFlowDef(final Object c_nt, final Object c_prod) {
    super();
    this.child_nt = c_nt;

    this.child_prod = c_prod;

  }

  public static PprodFlowDef rtConstruct(final core.NOriginInfo origin, final Object c_nt, final Object c_prod) {return new PprodFlowDef(c_nt, c_prod);}

  public final StringCatter getChild_nt() {
    // Writing the demanded result back into the field means later calls reuse the stored value
    // instead of demanding again.
    return (StringCatter) (child_nt = common.Util.demand(child_nt));
  }

  public final StringCatter getChild_prod() {
    return (StringCatter) (child_prod = common.Util.demand(child_prod));
  }

  @Override
  public Object getChild(final int index) {
    // Out-of-range indices yield null rather than throwing.
    switch (index) {
      case i_nt: return this.getChild_nt();
      case i_prod: return this.getChild_prod();
      default: return null;
    }
  }

  @Override
  public Object getChildLazy(final int index) {
    switch (index) {
      // Returns the stored field without demanding it, so an unevaluated child stays unevaluated.
      case i_nt: return this.child_nt;
      case i_prod: return this.child_prod;
      default: return null;
    }
  }

  @Override
  public final int getNumberOfChildren() {
    return 2;
  }

  @Override
  public common.Lazy getSynthesized(final int index) {
    // An index whose slot initProductionAttributeDefinitions never set yields null.
    return PprodFlowDef.synthesizedAttributes[index];
  }

  @Override
  public common.Lazy[] getLocalInheritedAttributes(final int key) {
    return PprodFlowDef.localInheritedAttributes[key];
  }

  @Override
  public common.Lazy[] getChildInheritedAttributes(final int key) {
    return PprodFlowDef.childInheritedAttributes[key];
  }

  @Override
  public boolean hasForward() {
    // Because this is false, evalForward is never expected to run; it throws if it is called
    // anyway.
    return false;
  }

  @Override
  public common.Node evalForward(final common.DecoratedNode context) {
    throw new common.exceptions.SilverInternalError("Production silver:definition:flow:ast:prodFlowDef erroneously claimed to forward");
  }

  @Override
  public common.Lazy getForwardInheritedAttributes(final int index) {
    return PprodFlowDef.forwardInheritedAttributes[index];
  }

  @Override
  public common.Lazy getLocal(final int key) {return PprodFlowDef.localAttributes[key];}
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
    return "silver:definition:flow:ast:prodFlowDef";
  }

  @Override
  public final common.TypeRep getType() {
    // Demands each child and unifies its type with String; any SilverException is wrapped in a
    // TraceException naming the failing child.
    try {
      {
        common.TypeRep found = common.Reflection.getType(this.getChild_nt());
        common.TypeRep expected = new common.BaseTypeRep("String");
        if (!common.TypeRep.unify(expected, found)) {
          throw new common.exceptions.SilverInternalError("Unification failed.");
        }
      }
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.TraceException("While constructing type of child 'nt' of production 'silver:definition:flow:ast:prodFlowDef'", e);
    }
    
    try {
      {
        common.TypeRep found = common.Reflection.getType(this.getChild_prod());
        common.TypeRep expected = new common.BaseTypeRep("String");
        if (!common.TypeRep.unify(expected, found)) {
          throw new common.exceptions.SilverInternalError("Unification failed.");
        }
      }
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.TraceException("While constructing type of child 'prod' of production 'silver:definition:flow:ast:prodFlowDef'", e);
    }
    
    // Reached only when both children unify with String.
    return new common.BaseTypeRep("silver:definition:flow:ast:FlowDef");
    
  }

  /**
   * Must run before synthesized attributes are requested, since it fills the shared table slots
   * that getSynthesized reads.
   */
  static void initProductionAttributeDefinitions() {
    PprodFlowDef.synthesizedAttributes[Init.silver_definition_flow_ast_prodTreeContribs__ON__silver_definition_flow_ast_FlowDef] = new common.Lazy() {
      @Override
      public final Object eval(final common.DecoratedNode context) {
        common.OriginContext originCtx = context.originCtx;
        // Builds a one-element list holding a pair of the still-unevaluated nt child and this
        // undecorated node.
        return core.Pcons.invoke(new common.OriginContext(context.undecorate(), null), new common.Thunk<core.Ppair>(new common.Thunk.Evaluable<core.Ppair>() {
          @Override
          public final core.Ppair eval() {
            return new core.Ppair(context.childAsIsLazy(i_nt), (silver.definition.flow.ast.NFlowDef) context.undecorate());
          }
        }), common.ConsCell.nil);
      }
    };
    
    // This production contributes no graph entries, so the list is empty.
    PprodFlowDef.synthesizedAttributes[Init.silver_definition_flow_ast_prodGraphContribs__ON__silver_definition_flow_ast_FlowDef] = new common.Lazy() {
      @Override
      public final Object eval(final common.DecoratedNode context) {
        common.OriginContext originCtx = context.originCtx;
        return common.ConsCell.nil;
      }
    };
    
    PprodFlowDef.synthesizedAttributes[Init.silver_definition_flow_ast_flowEdges__ON__silver_definition_flow_ast_FlowDef] = new common.Lazy() {
      @Override
      public final Object eval(final common.DecoratedNode context) {
        common.OriginContext originCtx = context.originCtx;
        // Requesting flowEdges on this production hands the message to core.Perror instead of
        // producing a list of edges.
        return (common.ConsCell) core.Perror.invoke(new common.OriginContext(context.undecorate(), null), new StringCatter("Internal compiler error: this sort of def should not be in a context where edges are requested."));
      }
    };
    
  }

  public static PprodFlowDef reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
    // Names and ASTs are parallel arrays, so their lengths must match.
    assert(annotationNames.length == annotationASTs.length);
    {
      final common.TypeRep givenType = new common.BaseTypeRep("silver:definition:flow:ast:FlowDef");
      // Fails when the requested result type cannot unify with FlowDef, before any child is
      // examined.
      if (!common.TypeRep.unify(resultType, givenType)) {
        throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:definition:flow:ast:prodFlowDef AST.");
      }
    }

    // Exactly two child ASTs are accepted; three, for example, raises an error reporting "got 3".
    if (childASTs.length != 2) {
      throw new common.exceptions.SilverError("Production silver:definition:flow:ast:prodFlowDef expected 2 child(ren), but got " + childASTs.length + ".");
    }

    final String[] expectedAnnotationNames = new String[] {
    };
    // The expected list is empty, so any annotation at all is rejected.
    if (!java.util.Arrays.equals(annotationNames, expectedAnnotationNames)) {
      throw new common.exceptions.SilverError("Production silver:definition:flow:ast:prodFlowDef expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
    }

    Object c_nt = null;
    Object c_prod = null;
    try {
      {
        // Each child is reified at type String with the same rules; a failure is rethrown with the
        // production name, child name, child count 2 and that child's index.
        c_nt = common.Reflection.reify(rules, new common.BaseTypeRep("String"), childASTs[0]);
      }
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.ChildReifyTraceException("silver:definition:flow:ast:prodFlowDef", "nt", 2, 0, e);
    }
    
    try {
      {
        c_prod = common.Reflection.reify(rules, new common.BaseTypeRep("String"), childASTs[1]);
      }
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.ChildReifyTraceException("silver:definition:flow:ast:prodFlowDef", "prod", 2, 1, e);
    }
    
    return new PprodFlowDef(c_nt, c_prod);

  }

  /**
   * Shared factory instance, used where a node must be built from an argument array rather than by
   * the constructor.
   */
  public static final common.NodeFactory<NFlowDef> factory = new Factory();

  public static final class Factory extends common.NodeFactory<NFlowDef> {
    @Override
    public final NFlowDef invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
      // Children are taken by position, 0 for nt and 1 for prod; the origin context and
      // annotations are ignored.
      return new PprodFlowDef(children[0], children[1]);
    }
    @Override
    public final common.FunctionTypeRep getType() {return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:flow:ast:FlowDef"), new common.TypeRep[] {new common.BaseTypeRep("String"),new common.BaseTypeRep("String"),}, new String[] {}, new common.TypeRep[] {});}

    @Override
    public final String toString() {
      return "silver:definition:flow:ast:prodFlowDef";
    }
  }

}
