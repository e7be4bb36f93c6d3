/*
 * Represents one instanceBodyItem tree node: four children (a QName, an equals token, an
 * expression and a semicolon) plus a core:location annotation. Children are stored as given and
 * made concrete on first typed access. Attribute equations live in static tables indexed by
 * numbers from Init and are shared by every instance. The per-node getters only read those tables,
 * whose entries stay null until initProductionAttributeDefinitions fills them. The equations
 * unparse the item, collect its errors, give its full name, and hand the expression an inherited
 * frame built from a flow graph. Nodes are built by the constructor, rtConstruct, reify or the
 * Factory.
 */
package silver.definition.core;

import common.CollectionAttribute;
import common.ConsCell;
import common.DecoratedNode;
import common.Lazy;
import common.NodeFactory;
import common.OriginContext;
import common.StringCatter;

import core.NOriginInfo;
import core.PlookupBy;
import core.PstringEq;
import core.reflect.NAST;

import silver.langutil.Perr;

public final class PinstanceBodyItem extends NInstanceBodyItem {
  /**
   * Child slot indices. They match the positions in childTypes, the constructor argument order,
   * the order reify reads childASTs, and the positional children array in Factory.invoke.
   */
  public static final int i_id = 0;
  public static final int i__G_2 = 1;
  public static final int i_e = 2;
  public static final int i__G_0 = 3;
  /**
   * Declared Java class of each child, indexed by the slot constants above.
   */
  public static final Class<?>[] childTypes = new Class<?>[]{NQName.class, TEqual_t.class, NExpr.class, TSemi_t.class};
  /**
   * Local attribute count comes from Init and sizes occurs_local, localAttributes and
   * localInheritedAttributes, so all three stay in step.
   */
  public static final int num_local_attrs = Init.count_local__ON__silver_definition_core_instanceBodyItem;
  public static final String[] occurs_local = new String[PinstanceBodyItem.num_local_attrs];
  /**
   * These tables are static and indexed by attribute number, so one equation set serves every node
   * of this kind.
   */
  public static final common.Lazy[] forwardInheritedAttributes = new common.Lazy[NInstanceBodyItem.num_inh_attrs];
  public static final common.Lazy[] synthesizedAttributes = new common.Lazy[NInstanceBodyItem.num_syn_attrs];
  /**
   * One row per child. Only rows i_id and i_e are allocated in the static block below, so rows
   * i__G_2 and i__G_0 stay null and getChildInheritedAttributes returns null for those keys.
   */
  public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[4][];
  public static final common.Lazy[] localAttributes = new common.Lazy[PinstanceBodyItem.num_local_attrs];
  public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[PinstanceBodyItem.num_local_attrs][];

  static {
    // Each row is sized by the child type's own inherited-attribute count, because the row is
    // indexed by that type's attribute numbers.
    childInheritedAttributes[i_id] = new common.Lazy[NQName.num_inh_attrs];
    childInheritedAttributes[i_e] = new common.Lazy[NExpr.num_inh_attrs];
  }

  /**
   * Each field holds whatever the constructor received until its getter runs. The getter then
   * overwrites the field with the result of Util.demand, so later reads skip the demand call.
   */
  private java.lang.Object child_id;
  private java.lang.Object child__G_2;
  private java.lang.Object child_e;
  private java.lang.Object child__G_0;

  /**
   * Stores the children as given without forcing them. The location annotation goes to the
   * superclass.
   */
  public PinstanceBodyItem(final Object c_id, final Object c__G_2, final Object c_e, final Object c__G_0, final Object a_core_location) {
    super(a_core_location);


    this.child_id = c_id;
    this.child__G_2 = c__G_2;
    this.child_e = c_e;
    this.child__G_0 = c__G_0;

  }

  /**
   * The origin argument is not used. The result is the same node the constructor builds.
   */
  public static PinstanceBodyItem rtConstruct(NOriginInfo origin, final Object c_id, final Object c__G_2, final Object c_e, final Object c__G_0, final Object a_core_location) {
    return new PinstanceBodyItem(c_id, c__G_2, c_e, c__G_0, a_core_location);
  }

  /**
   * The cast assumes the demanded value is a QName. A child of another type fails here with
   * ClassCastException.
   */
  public final NQName getChild_id() {
    return (NQName) (this.child_id = common.Util.demand(this.child_id));
  }

  public final TEqual_t getChild__G_2() {
    return (TEqual_t) (this.child__G_2 = common.Util.demand(this.child__G_2));
  }

  public final NExpr getChild_e() {
    return (NExpr) (this.child_e = common.Util.demand(this.child_e));
  }

  public final TSemi_t getChild__G_0() {
    return (TSemi_t) (this.child__G_0 = common.Util.demand(this.child__G_0));
  }

  @Override
  public Object getChild(final int index) {
    switch (index) {
      case i_id:
        return this.getChild_id();
      case i__G_2:
        return this.getChild__G_2();
      case i_e:
        return this.getChild_e();
      case i__G_0:
        return this.getChild__G_0();
    }
    return null;
  }

  @Override
  public Object getChildLazy(final int index) {
    switch (index) {
      case i_id:
        return this.child_id;
      case i__G_2:
        return this.child__G_2;
      case i_e:
        return this.child_e;
      case i__G_0:
        return this.child__G_0;
    }
    return null;
  }

  @Override
  public final int getNumberOfChildren() {
    // Must agree with the four slot constants and the length of childTypes.
    return 4;
  }

  @Override
  public common.Lazy getSynthesized(final int index) {
    // The index is an attribute number from Init. A slot with no equation returns null, and an
    // index past the table size throws ArrayIndexOutOfBoundsException.
    return PinstanceBodyItem.synthesizedAttributes[index];
  }

  @Override
  public common.Lazy[] getLocalInheritedAttributes(final int key) {
    return PinstanceBodyItem.localInheritedAttributes[key];
  }

  @Override
  public common.Lazy[] getChildInheritedAttributes(final int key) {
    return PinstanceBodyItem.childInheritedAttributes[key];
  }

  @Override
  public boolean hasForward() {
    // This production never forwards, so callers that check this first never reach evalForward.
    return false;
  }

  @Override
  public common.Node evalForward(final common.DecoratedNode context) {
    // Reached only if a caller asks for a forward despite hasForward returning false.
    throw new common.exceptions.SilverInternalError("Production silver:definition:core:instanceBodyItem erroneously claimed to forward");
  }

  @Override
  public common.Lazy getForwardInheritedAttributes(final int index) {
    return PinstanceBodyItem.forwardInheritedAttributes[index];
  }

  public common.Lazy getLocal(final int key) {
    return PinstanceBodyItem.localAttributes[key];
  }

  @Override
  public final int getNumberOfLocalAttrs() {
    return PinstanceBodyItem.num_local_attrs;
  }

  @Override
  public final java.lang.String getNameOfLocalAttr(final int index) {
    return PinstanceBodyItem.occurs_local[index];
  }

  @Override
  public java.lang.String getName() {
    return "silver:definition:core:instanceBodyItem";
  }

  @Override
  public final common.TypeRep getType() {
    try {
      if (!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:QName"), common.Reflection.getType(this.getChild_id()))) {
        throw new common.exceptions.SilverInternalError("Unification failed.");
      }
    } catch (common.exceptions.SilverException s) {
      throw new common.exceptions.TraceException("While constructing type of child 'id' of production 'silver:definition:core:instanceBodyItem'", s);
    }
    try {
      if (!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:Equal_t"), common.Reflection.getType(this.getChild__G_2()))) {
        throw new common.exceptions.SilverInternalError("Unification failed.");
      }
    } catch (common.exceptions.SilverException s) {
      throw new common.exceptions.TraceException("While constructing type of child '_G_2' of production 'silver:definition:core:instanceBodyItem'", s);
    }
    try {
      if (!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:Expr"), common.Reflection.getType(this.getChild_e()))) {
        throw new common.exceptions.SilverInternalError("Unification failed.");
      }
    } catch (common.exceptions.SilverException s) {
      throw new common.exceptions.TraceException("While constructing type of child 'e' of production 'silver:definition:core:instanceBodyItem'", s);
    }
    try {
      if (!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:Semi_t"), common.Reflection.getType(this.getChild__G_0()))) {
        throw new common.exceptions.SilverInternalError("Unification failed.");
      }
    } catch (common.exceptions.SilverException s) {
      throw new common.exceptions.TraceException("While constructing type of child '_G_0' of production 'silver:definition:core:instanceBodyItem'", s);
    }
    return new common.BaseTypeRep("silver:definition:core:InstanceBodyItem");
  }

  /**
   * Installs every equation for this production into the static tables. Until it runs, the tables
   * hold nulls. Several equations read attributes of the decorated children, so a child is
   * decorated only when an equation asks for it.
   */
  static void initProductionAttributeDefinitions() {
    // Unparse joins the QName's name, " = ", the expression's unparse and ";". For example, name
    // "x" and expression unparse "1 + 2" give "x = 1 + 2;".
    PinstanceBodyItem.synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_definition_core_InstanceBodyItem] = new common.Lazy() {
      
      @Override
      public final Object eval(final DecoratedNode context) {
        final common.OriginContext originCtx = context.originCtx;
        return new common.StringCatter(((common.StringCatter) context.childDecorated(i_id).synthesized(silver.definition.core.Init.silver_definition_core_name__ON__silver_definition_core_QName)), new common.StringCatter(new common.StringCatter(" = "), new common.StringCatter(((common.StringCatter) context.childDecorated(i_e).synthesized(silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_Expr)), new common.StringCatter(";"))));
      }
    };
    // errors is a collection attribute. The CAerrors object is created only when the slot is still
    // empty, so setBase and addPiece below extend the existing collection instead of replacing it.
    if (PinstanceBodyItem.synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_core_InstanceBodyItem] == null) {
      PinstanceBodyItem.synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_core_InstanceBodyItem] = new silver.langutil.CAerrors(Init.silver_langutil_errors__ON__silver_definition_core_InstanceBodyItem);
    }
    ((CollectionAttribute)(PinstanceBodyItem.synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_core_InstanceBodyItem])).setBase(new common.Lazy() {
      @Override
      public final Object eval(final DecoratedNode context) {
        return context.childDecorated(i_e).synthesized(Init.silver_langutil_errors__ON__silver_definition_core_Expr);
      }
    });
    ((CollectionAttribute)(PinstanceBodyItem.synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_core_InstanceBodyItem])).addPiece(new common.Lazy() {
      
      @Override
      public final Object eval(final DecoratedNode context) {
        final common.OriginContext originCtx = context.originCtx;
        // Adds whatever errors the name lookup on id reports, reading them from the QNameLookup
        // node that lookupValue yields.
        return ((ConsCell) ((DecoratedNode) context.childDecorated(i_id).synthesized(silver.definition.core.Init.silver_definition_core_lookupValue__ON__silver_definition_core_QName)).synthesized(silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_QNameLookup));
      }
    });
    if (PinstanceBodyItem.synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_core_InstanceBodyItem] == null) {
      PinstanceBodyItem.synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_core_InstanceBodyItem] = new silver.langutil.CAerrors(Init.silver_langutil_errors__ON__silver_definition_core_InstanceBodyItem);
    }
    ((CollectionAttribute)(PinstanceBodyItem.synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_core_InstanceBodyItem])).addPiece(new common.Lazy() {
      
      @Override
      public final Object eval(final DecoratedNode context) {
        final common.OriginContext originCtx = context.originCtx;
        // Emits one Perr only when the lookup found the name and lookupBy with string equality
        // finds no entry for this item's fullName in expectedClassMembers (isJust is false). For
        // example, found is true and fullName is absent, giving ["Unexpected instance member x for
        // class C"] located at id. In every other case the result is the empty list. The &&
        // evaluates the lookupBy part only when found is true.
        return (((Boolean) ((DecoratedNode) context.childDecorated(i_id).synthesized(silver.definition.core.Init.silver_definition_core_lookupValue__ON__silver_definition_core_QName)).synthesized(silver.definition.core.Init.silver_definition_core_found__ON__silver_definition_core_QNameLookup)).booleanValue() && !((Boolean) PlookupBy.invoke(new OriginContext(context.undecorate(), null), PstringEq.factory, context.contextSynthesizedLazy(Init.silver_definition_env_fullName__ON__silver_definition_core_InstanceBodyItem), context.contextInheritedLazy(Init.silver_definition_core_expectedClassMembers__ON__silver_definition_core_InstanceBodyItem)).decorate(context, (Lazy[]) null).synthesized(core.Init.core_isJust__ON__core_Maybe)).booleanValue() ? core.Pcons.invoke(new common.OriginContext(context.undecorate(), null), new common.Thunk(new common.Thunk.Evaluable() {
          @Override public final Object eval() {return new Perr(new common.OriginContext(context.undecorate(), null).makeNewConstructionOrigin(true), new common.Thunk(new common.Thunk.Evaluable() {
          @Override public final Object eval() {return ((NQName) context.childDecorated(i_id).undecorate()).getAnno_core_location();}}), new common.Thunk(new common.Thunk.Evaluable() {
          @Override public final Object eval() {return new common.StringCatter(new common.StringCatter("Unexpected instance member "), new common.StringCatter(((common.StringCatter) context.childDecorated(i_id).synthesized(silver.definition.core.Init.silver_definition_core_name__ON__silver_definition_core_QName)), new common.StringCatter(new common.StringCatter(" for class "), ((common.StringCatter) context.inherited(silver.definition.core.Init.silver_definition_core_className__ON__silver_definition_core_InstanceBodyItem)))));}}));}
        }), ConsCell.nil) : ConsCell.nil);
      }
    });
    // fullName is taken from the name lookup on id, so the error check above compares the
    // looked-up full name, not the name as written.
    PinstanceBodyItem.synthesizedAttributes[Init.silver_definition_env_fullName__ON__silver_definition_core_InstanceBodyItem] = new common.Lazy() {
      
      @Override
      public final Object eval(final DecoratedNode context) {
        final common.OriginContext originCtx = context.originCtx;
        return ((StringCatter) ((DecoratedNode) context.childDecorated(i_id).synthesized(silver.definition.core.Init.silver_definition_core_lookupValue__ON__silver_definition_core_QName)).synthesized(silver.definition.core.Init.silver_definition_env_fullName__ON__silver_definition_core_QNameLookup));
      }
    };
    // The expression child gets an empty originRules list and is marked as a root expression.
    PinstanceBodyItem.childInheritedAttributes[i_e][Init.silver_definition_core_originRules__ON__silver_definition_core_Expr] = new common.Lazy() {
      
      @Override
      public final Object eval(final DecoratedNode context) {
        final common.OriginContext originCtx = context.originCtx;
        return ConsCell.nil;
      }
    };
    PinstanceBodyItem.childInheritedAttributes[i_e][Init.silver_definition_core_isRoot__ON__silver_definition_core_Expr] = new common.Lazy() {
      
      @Override
      public final Object eval(final DecoratedNode context) {
        final common.OriginContext originCtx = context.originCtx;
        return true;
      }
    };
    // myFlow takes the head of the searchEnvTree result for this grammar's name among
    // compiledGrammars. It then reads grammarFlowTypes, an inherited attribute on that RootSpec
    // node.
    PinstanceBodyItem.localAttributes[Init.myFlow__ON__silver_definition_core_instanceBodyItem] = new common.Lazy() {
      
      @Override
      public final Object eval(final DecoratedNode context) {
        final common.OriginContext originCtx = context.originCtx;
        return new common.OriginContext(context.undecorate(), null).attrAccessCopyPoly(((DecoratedNode) core.Phead.invoke(new common.OriginContext(context.undecorate(), null), new common.Thunk(new common.Thunk.Evaluable() {
          
          @Override
          public final Object eval() {
            return silver.definition.env.PsearchEnvTree.invoke(new common.OriginContext(context.undecorate(), null), context.contextInheritedLazy(Init.silver_definition_core_grammarName__ON__silver_definition_core_InstanceBodyItem), context.contextInheritedLazy(Init.silver_definition_env_compiledGrammars__ON__silver_definition_core_InstanceBodyItem));
          }
        }))).inherited(silver.driver.util.Init.silver_definition_env_grammarFlowTypes__ON__silver_driver_util_RootSpec));
      }
    };
    // Same grammar lookup as myFlow, but reads the productionFlowGraphs attribute of the RootSpec.
    PinstanceBodyItem.localAttributes[Init.myProds__ON__silver_definition_core_instanceBodyItem] = new common.Lazy() {
      
      @Override
      public final Object eval(final DecoratedNode context) {
        final common.OriginContext originCtx = context.originCtx;
        return new common.OriginContext(context.undecorate(), null).attrAccessCopyPoly(((DecoratedNode) core.Phead.invoke(new common.OriginContext(context.undecorate(), null), new common.Thunk(new common.Thunk.Evaluable() {
          
          @Override
          public final Object eval() {
            return silver.definition.env.PsearchEnvTree.invoke(new common.OriginContext(context.undecorate(), null), context.contextInheritedLazy(Init.silver_definition_core_grammarName__ON__silver_definition_core_InstanceBodyItem), context.contextInheritedLazy(Init.silver_definition_env_compiledGrammars__ON__silver_definition_core_InstanceBodyItem));
          }
        }))).inherited(silver.driver.util.Init.silver_definition_env_productionFlowGraphs__ON__silver_driver_util_RootSpec));
      }
    };
    // Builds an anonymous flow graph from the expression's flowDefs, the env, myProds and myFlow.
    // These are passed lazily, so the two locals and the expression's flowDefs are evaluated only
    // if graph construction asks for them.
    PinstanceBodyItem.localAttributes[Init.myFlowGraph__ON__silver_definition_core_instanceBodyItem] = new common.Lazy() {
      
      @Override
      public final Object eval(final DecoratedNode context) {
        final common.OriginContext originCtx = context.originCtx;
        return silver.definition.flow.driver.PconstructAnonymousGraph.invoke(new common.OriginContext(context.undecorate(), null), context.childDecoratedSynthesizedLazy(i_e, silver.definition.flow.env.Init.silver_definition_flow_env_flowDefs__ON__silver_definition_core_Expr), context.contextInheritedLazy(Init.silver_definition_env_env__ON__silver_definition_core_InstanceBodyItem), context.localAsIsLazy(Init.myProds__ON__silver_definition_core_instanceBodyItem), context.localAsIsLazy(Init.myFlow__ON__silver_definition_core_instanceBodyItem));
      }
    };
    // The expression's frame pairs the anonymous flow graph with the grammar name. Because of
    // this, decorating e with frame pulls in myFlowGraph, and through it myProds and myFlow.
    PinstanceBodyItem.childInheritedAttributes[i_e][Init.silver_definition_core_frame__ON__silver_definition_core_Expr] = new common.Lazy() {
      
      @Override
      public final Object eval(final DecoratedNode context) {
        final common.OriginContext originCtx = context.originCtx;
        return new silver.definition.core.PglobalExprContext(common.Thunk.transformUndecorate(context.localDecoratedLazy(Init.myFlowGraph__ON__silver_definition_core_instanceBodyItem)), context.contextInheritedLazy(Init.silver_definition_core_grammarName__ON__silver_definition_core_InstanceBodyItem));
      }
    };
  }

  /**
   * Rebuilds a node from AST values. Checks run in this order: result type, child count,
   * annotation names, then each child and the annotation. Each failure raises a SilverError or a
   * trace exception naming the production and the failing child or annotation.
   */
  public static PinstanceBodyItem reify(final NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final NAST[] childASTs, final java.lang.String[] annotationNames, final NAST[] annotationASTs) {

    // Checked only when Java assertions are enabled. The names check below still catches a
    // mismatch of names against the expected list.
    assert (annotationNames.length == annotationASTs.length);

    final int ia_core_location = 0;

    final common.TypeRep givenType = new common.BaseTypeRep("silver:definition:core:InstanceBodyItem");
    // Unification against the fixed InstanceBodyItem type fails fast when the caller expects some
    // other result type.
    if (!common.TypeRep.unify(resultType, givenType)) {
      throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:definition:core:instanceBodyItem AST.");
    }

    // Exactly four child ASTs are required, matching getNumberOfChildren.
    if (childASTs.length != 4) {
      throw new common.exceptions.SilverError("Production silver:definition:core:instanceBodyItem expected 4 child(ren), but got " + childASTs.length + ".");

    }

    final java.lang.String[] expectedAnnotationNames = new String[]{"core:location"};
    // Arrays.equals needs the exact list ["core:location"] in that order. An empty or extra
    // annotation list is rejected.
    if (!java.util.Arrays.equals(annotationNames, expectedAnnotationNames)) {
      throw new common.exceptions.SilverError("Production silver:definition:core:instanceBodyItem expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
    }

    java.lang.Object c_id = null;
    try {
      // Each child is reified against its expected type. A failure is rethrown with the child's
      // name, the total of 4 children and its position.
      c_id = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:QName"), childASTs[0]);
    } catch (common.exceptions.SilverException s) {
      throw new common.exceptions.ChildReifyTraceException("silver:definition:core:instanceBodyItem", "id", 4, 0, s);
    }

    java.lang.Object c__G_2 = null;
    try {
      c__G_2 = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:Equal_t"), childASTs[1]);
    } catch (common.exceptions.SilverException s) {
      throw new common.exceptions.ChildReifyTraceException("silver:definition:core:instanceBodyItem", "_G_2", 4, 1, s);
    }

    java.lang.Object c_e = null;
    try {
      c_e = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:Expr"), childASTs[2]);
    } catch (common.exceptions.SilverException s) {
      throw new common.exceptions.ChildReifyTraceException("silver:definition:core:instanceBodyItem", "e", 4, 2, s);
    }

    java.lang.Object c__G_0 = null;
    try {
      c__G_0 = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:Semi_t"), childASTs[3]);
    } catch (common.exceptions.SilverException s) {
      throw new common.exceptions.ChildReifyTraceException("silver:definition:core:instanceBodyItem", "_G_0", 4, 3, s);
    }

    java.lang.Object a_core_location = null;
    try {
      // Index 0 is the only annotation slot, which the names check above guarantees.
      a_core_location = common.Reflection.reify(rules, new common.BaseTypeRep("core:Location"), annotationASTs[0]);
    } catch (common.exceptions.SilverException s) {
      throw new common.exceptions.AnnotationReifyTraceException("silver:definition:core:instanceBodyItem", "core:location", s);
    }

    return new PinstanceBodyItem(c_id, c__G_2, c_e, c__G_0, a_core_location);
  }

  /**
   * Builds nodes from positional arrays: children[0..3] in slot order and annotations[0] as
   * location. originCtx is not used.
   */
  public static final class Factory extends common.NodeFactory<NInstanceBodyItem> {
    
    @Override
    public final NInstanceBodyItem invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
      return new PinstanceBodyItem(children[0], children[1], children[2], children[3], annotations[0]);
    }

    @Override
    public final common.FunctionTypeRep getType() {
      // Describes the production as a function from the four child types, with one named
      // annotation of type core:Location, to InstanceBodyItem.
      return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:core:InstanceBodyItem"), new common.TypeRep[]{new common.BaseTypeRep("silver:definition:core:QName"), new common.BaseTypeRep("silver:definition:core:Equal_t"), new common.BaseTypeRep("silver:definition:core:Expr"), new common.BaseTypeRep("silver:definition:core:Semi_t")}, new String[]{"core:location"}, new common.TypeRep[]{new common.BaseTypeRep("core:Location")});
    }

    @Override
    public final java.lang.String toString() {
      return "silver:definition:core:instanceBodyItem";
    }
  }

  /**
   * Single shared factory instance; the Factory keeps no state of its own.
   */
  public static final NodeFactory<NInstanceBodyItem> factory = new Factory();
}
