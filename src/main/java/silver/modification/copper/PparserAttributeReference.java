/*
 * Represents an expression that reads a parser attribute named by its one child, a decorated
 * qualified name. Every instance shares the static tables of lazy attribute equations, which
 * initProductionAttributeDefinitions fills; each instance holds only the child and its location
 * annotation. The expression's type comes from the child's name lookup. An error is reported
 * unless the inherited frame permits actions, and the Java translation reads a Copper-named
 * variable behind a null check. Nodes are built by the constructor, rtConstruct, the Factory, or
 * reify from an AST.
 */
package silver.modification.copper;

import common.BaseTypeRep;
import common.DecoratedNode;
import common.DecoratedTypeRep;
import common.FunctionTypeRep;
import common.NodeFactory;
import common.OriginContext;
import common.TypeRep;

import core.NOriginInfo;
import core.Pcons;
import core.reflect.NAST;

import silver.definition.concrete_syntax.ast.PmakeCopperName;
import silver.definition.core.NExpr;
import silver.langutil.CAerrors;

public final class PparserAttributeReference extends silver.definition.core.NExpr {
  /**
   * Index of the only child, q; getChild, getChildLazy and the equations' childAsIs calls all use
   * this position.
   */
  public static final int i_q = 0;
  public static final Class<?>[] childTypes = new Class<?>[] {
    common.DecoratedNode.class
    };
  /**
   * Number of local attributes, taken from Init; occurs_local and both local tables are sized to
   * it.
   */
  public static final int num_local_attrs = silver.modification.copper.Init.count_local__ON__silver_modification_copper_parserAttributeReference;
  public static final String[] occurs_local = new String[num_local_attrs];

  
  /**
   * Static equation tables indexed by attribute number and shared by every instance; a slot stays
   * null when no equation is stored for it.
   */
  public static final common.Lazy[] forwardInheritedAttributes = new common.Lazy[silver.definition.core.NExpr.num_inh_attrs];
  public static final common.Lazy[] synthesizedAttributes = new common.Lazy[silver.definition.core.NExpr.num_syn_attrs];
  /**
   * One row per child, so the only valid key is i_q.
   */
  public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[1][];

  public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
  public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
  
  /**
   * Holds either a not-yet-evaluated child or its value; getChild_q overwrites it with the
   * demanded result.
   */
  private Object child_q;

  public PparserAttributeReference(final Object c_q, final Object anno_core_location) {
    super(anno_core_location);
    this.child_q = c_q;
  }

  public static PparserAttributeReference rtConstruct(NOriginInfo originInfo, final Object c_q, final Object anno_core_location) {
    
    return new PparserAttributeReference(c_q, anno_core_location);
  }

  public final DecoratedNode getChild_q() {
    // The demanded value is written back into the field, so later calls read the stored value.
    this.child_q = common.Util.demand(this.child_q);
    return (DecoratedNode)this.child_q;
  }

  @Override
  public Object getChild(final int index) {
    Object child = null;
    // Any index other than i_q falls through and returns null instead of throwing.
    switch (index) {
      case i_q: {
        child = getChild_q();
        break;
      }
    }
    return child;
  }

  @Override
  public Object getChildLazy(final int index) {
    Object child = null;
    switch (index) {
      case i_q: {
        // Returns the raw field without forcing it, so the caller may receive a not-yet-evaluated
        // child.
        child = this.child_q;
        break;
      }
    }
    return child;
  }

  @Override
  public final int getNumberOfChildren() {
    return 1;
  }

  @Override
  public common.Lazy getSynthesized(final int index) {
    return this.synthesizedAttributes[index];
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
    // The production has no forward, so evalForward is never meant to run and throws if it is
    // called.
    return false; 
  }

  @Override
  public common.Node evalForward(final common.DecoratedNode context) {
    throw new common.exceptions.SilverInternalError("Production silver:modification:copper:parserAttributeReference erroneously claimed to forward");
  }

  @Override
  public common.Lazy getForwardInheritedAttributes(final int index) {
    return forwardInheritedAttributes[index];
  }

  @Override
  public common.Lazy getLocal(final int key) {
    return localAttributes[key];
  }
  
  @Override
  public final int getNumberOfLocalAttrs() {
    return this.num_local_attrs;
  }
  @Override
  public final String getNameOfLocalAttr(final int i) {
    return this.occurs_local[i];
  }

  @Override
  public String getName() {
    return "silver:modification:copper:parserAttributeReference";
  }

  public final common.TypeRep getType() {
    try {
      // Checks that the child's runtime type unifies with a decorated QName. Either a failed
      // unification or a Silver error raised during the check is rewrapped with a message naming
      // child q.
      if (!common.TypeRep.unify(new common.DecoratedTypeRep(new common.BaseTypeRep("silver:definition:core:QName")), common.Reflection.getType(getChild_q()))) {
        throw new common.exceptions.SilverInternalError("Unification failed.");
      }
    } catch (common.exceptions.SilverException ex) {
      throw new common.exceptions.TraceException("While constructing type of child 'q' of production 'silver:modification:copper:parserAttributeReference'", ex);
    }

    return new common.BaseTypeRep("silver:definition:core:Expr");
  }

  static void initProductionAttributeDefinitions() {

    

    
    {
        
    
    // The unparse of this expression is exactly the unparse of the name child.
    synthesizedAttributes[silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_Expr] = new common.Lazy() { public final Object eval(final common.DecoratedNode context) {
      final common.OriginContext originCtx = context.originCtx;
      return (common.StringCatter)(((common.DecoratedNode)((context.childAsIs(i_q)))).synthesized(silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_QName));
    }
  };
} {
      
    
    // errors is a collection attribute. The collection object is created only if the slot is still
    // empty, so another contribution already stored there is not replaced before the base is set.
    if (synthesizedAttributes[silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_Expr] == null) {
    synthesizedAttributes[silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_Expr] = new CAerrors(silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_Expr);
  }
    // Parser attributes may only be referenced where the enclosing frame permits actions
    ((common.CollectionAttribute)(synthesizedAttributes[silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_Expr])).setBase(new common.Lazy() { public final Object eval(final common.DecoratedNode context) {
      final common.OriginContext originCtx = context.originCtx;
      // Decorates the inherited frame and reads permitActions. If it is true the result is the
      // empty list. If it is false the result is a one-element list holding an err located at this
      // node's location annotation.
      return (((Boolean)(((silver.definition.core.NBlockContext)(context.inherited(silver.definition.core.Init.silver_definition_core_frame__ON__silver_definition_core_Expr))).decorate(context, (common.Lazy[])null).synthesized(Init.silver_modification_copper_permitActions__ON__silver_definition_core_BlockContext))).booleanValue())?common.ConsCell.nil:Pcons.invoke(new common.OriginContext(context.undecorate(), null), new common.Thunk<Object>(new common.Thunk.Evaluable() { public Object eval() { return new silver.langutil.Perr(new common.OriginContext(context.undecorate(), null).makeNewConstructionOrigin(true), new common.Thunk<Object>(new common.Thunk.Evaluable() { public Object eval() { return ((silver.definition.core.NExpr)(context.undecorate())).getAnno_core_location(); }}), new common.StringCatter("References to parser attributes can only be made in action blocks")); }}), common.ConsCell.nil);
    }
  });
} {
      
    
    synthesizedAttributes[silver.definition.core.Init.silver_definition_type_typerep__ON__silver_definition_core_Expr] = new common.Lazy() { public final Object eval(final common.DecoratedNode context) {
      final common.OriginContext originCtx = context.originCtx;
      // The type is the mono type of the type scheme found by looking up q, decorated in this
      // context before monoType is read.
      return (silver.definition.type.NType)(((silver.definition.type.NPolyType)(((common.DecoratedNode)(((common.DecoratedNode)(context.childAsIs(i_q))).synthesized(silver.definition.core.Init.silver_definition_core_lookupValue__ON__silver_definition_core_QName))).synthesized(silver.definition.core.Init.silver_definition_env_typeScheme__ON__silver_definition_core_QNameLookup))).decorate(context, (common.Lazy[])null).synthesized(silver.definition.type.Init.silver_definition_type_monoType__ON__silver_definition_type_PolyType));
    }
  };
} {
      
    
    synthesizedAttributes[silver.translation.java.core.Init.silver_translation_java_core_translation__ON__silver_definition_core_Expr] = new common.Lazy() { public final Object eval(final common.DecoratedNode context) {
      final common.OriginContext originCtx = context.originCtx;
      // Builds Java text of the form (N == null? (T)common.Util.error("Uninitialized parser
      // attribute n") : N). Here N is the Copper name of the looked-up full name, T is the Java
      // form of this node's typerep, and n is the child's name. For a name x whose Copper name is
      // N, a null N raises that error at runtime; otherwise N itself is the value.
      return new common.StringCatter(new common.StringCatter("("), new common.StringCatter(PmakeCopperName.invoke(new common.OriginContext(context.undecorate(), null), new common.Thunk<Object>(new common.Thunk.Evaluable() { public Object eval() { return ((common.StringCatter)(((common.DecoratedNode)(((common.DecoratedNode)(context.childAsIs(i_q))).synthesized(silver.definition.core.Init.silver_definition_core_lookupValue__ON__silver_definition_core_QName))).synthesized(silver.definition.core.Init.silver_definition_env_fullName__ON__silver_definition_core_QNameLookup))); }})), new common.StringCatter(new common.StringCatter(" == null? ("), new common.StringCatter(((common.StringCatter)(((silver.definition.type.NType)(context.synthesized(silver.definition.core.Init.silver_definition_type_typerep__ON__silver_definition_core_Expr))).decorate(context, (common.Lazy[])null).synthesized(silver.translation.java.type.Init.silver_translation_java_type_transType__ON__silver_definition_type_Type))), new common.StringCatter(new common.StringCatter(")common.Util.error(\"Uninitialized parser attribute "), new common.StringCatter(((common.StringCatter)(((common.DecoratedNode)(context.childAsIs(i_q))).synthesized(silver.definition.core.Init.silver_definition_core_name__ON__silver_definition_core_QName))), new common.StringCatter(new common.StringCatter("\") : "), new common.StringCatter(PmakeCopperName.invoke(new common.OriginContext(context.undecorate(), null), new common.Thunk<Object>(new common.Thunk.Evaluable() { public Object eval() { return ((common.StringCatter)(((common.DecoratedNode)(((common.DecoratedNode)(context.childAsIs(i_q))).synthesized(silver.definition.core.Init.silver_definition_core_lookupValue__ON__silver_definition_core_QName))).synthesized(silver.definition.core.Init.silver_definition_env_fullName__ON__silver_definition_core_QNameLookup))); }})), new common.StringCatter(")")))))))));
    }
  };
} {
      
    
    synthesizedAttributes[silver.translation.java.core.Init.silver_translation_java_core_lazyTranslation__ON__silver_definition_core_Expr] = new common.Lazy() { public final Object eval(final common.DecoratedNode context) {
      final common.OriginContext originCtx = context.originCtx;
      // The lazy translation is the same text as the strict translation, with no extra wrapping.
      return (common.StringCatter)(context.synthesized(silver.translation.java.core.Init.silver_translation_java_core_translation__ON__silver_definition_core_Expr));
    }
  };
} {
      
    
    synthesizedAttributes[silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_upSubst__ON__silver_definition_core_Expr] = new common.Lazy() { public final Object eval(final common.DecoratedNode context) {
      final common.OriginContext originCtx = context.originCtx;
      // No unification happens here, so the substitution coming in is passed out unchanged.
      return (silver.definition.type.NSubstitution)(context.inherited(silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_downSubst__ON__silver_definition_core_Expr));
    }
  };
}

  }

  public static PparserAttributeReference reify(final NAST origAST, common.ConsCell rules, common.TypeRep resultType, final NAST[] childASTs, final String[] annoNames, final NAST[] annoASTs) {
    // This check runs only when Java assertions are enabled.
    assert annoNames.length == annoASTs.length;

    // The production always builds an Expr, so the requested result type must unify with Expr. For
    // example, a request for a QName result fails here.
    TypeRep found = new common.BaseTypeRep("silver:definition:core:Expr");
    if (!common.TypeRep.unify(resultType, found)) {
      throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + found.toString() + " production silver:modification:copper:parserAttributeReference AST.");
    }
    
    // Exactly one child AST is accepted; zero or two children throw a SilverError with the count
    // received.
    if (childASTs.length != 1) {
      throw new common.exceptions.SilverError("Production silver:modification:copper:parserAttributeReference expected 1 child(ren), but got " + childASTs.length + ".");
    }
    final String[] expectedAnnoNames = {"core:location"};
    // The annotation names must equal this one-element array exactly, so a missing, extra or
    // differently named annotation is rejected.
    if (!java.util.Arrays.equals(annoNames, expectedAnnoNames)) {
      throw new common.exceptions.SilverError("Production silver:modification:copper:parserAttributeReference expected " + common.Util.namesToString(expectedAnnoNames, "no") + " annotation(s), but got " + common.Util.namesToString(annoNames, "none") + ".");
    }
    
    Object anno_core_location = null;
    Object child_q = null;

    try {
      // The child is rebuilt as a decorated QName. A failure is rethrown with the production name,
      // the child name, the child count 1 and the index 0.
      child_q = common.Reflection.reify(rules, new common.DecoratedTypeRep(new common.BaseTypeRep("silver:definition:core:QName")), childASTs[0]);
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.ChildReifyTraceException("silver:modification:copper:parserAttributeReference", "q", 1, 0, e);
    }

    try {
      // This reads the first annotation AST, the one matched by name to core:location above, and
      // reifies it as a Location.
      anno_core_location = common.Reflection.reify(rules, new common.BaseTypeRep("core:Location"), annoASTs[0]);
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.AnnotationReifyTraceException("silver:modification:copper:parserAttributeReference", "core:location", e);
    }

    return new PparserAttributeReference(child_q, anno_core_location);
  }

  /**
   * Shared factory that builds this production from positional child and annotation arrays.
   */
  public static final NodeFactory<NExpr> factory = new Factory();

  public static final class Factory extends NodeFactory<NExpr> {
    @Override
    public final NExpr invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
      // The child and the annotation are taken by position: children[0] is q and annotations[0] is
      // the location.
      return new PparserAttributeReference(children[0], annotations[0]);
    }

    @Override
    public final FunctionTypeRep getType() {
      // Describes the signature: an Expr result, one decorated QName child and one core:location
      // annotation of type Location, matching what getType and reify check.
      return new FunctionTypeRep(new BaseTypeRep("silver:definition:core:Expr"), new TypeRep[] {new DecoratedTypeRep(new BaseTypeRep("silver:definition:core:QName"))}, new String[] {"core:location"}, new TypeRep[] {new BaseTypeRep("core:Location")});
    }

    @Override
    public final String toString() {
      return "silver:modification:copper:parserAttributeReference";
    }
  }
}
