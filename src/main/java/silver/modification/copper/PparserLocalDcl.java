/*
 * Represents a DclInfo declaration record that holds a String child fn and a Type child ty, with
 * the sourceGrammar and sourceLocation annotations passed to the NDclInfo superclass. Its
 * synthesized attributes report fn as the full name, wrap ty in a monotype as the type scheme, and
 * give three dispatcher values. Each dispatcher is built from the factory of
 * parserAttributeReference, parserAttributeValueDef or parserAttributeDefLHS. Definitions live in
 * static arrays shared by all instances and are filled by initProductionAttributeDefinitions. The
 * static block gives only the ty child a row of inherited-attribute slots. reify and Factory
 * rebuild nodes from an AST or from arrays, using the same child and annotation order.
 */
package silver.modification.copper;

public final class PparserLocalDcl extends silver.definition.env.NDclInfo {

  /**
   * i_fn is 0 and maps to child_fn, and i_ty is 1 and maps to child_ty. childTypes lists the two
   * classes in this same order.
   */
  public static final int i_fn = 0;
  public static final int i_ty = 1;
  /**
   * Lists the child classes in the order fixed by i_fn and i_ty, and reify and Factory.invoke
   * follow the same order.
   */
  public static final Class<?>[] childTypes = new Class<?>[] {common.StringCatter.class, silver.definition.type.NType.class};
  public static final int num_local_attrs = Init.count_local__ON__silver_modification_copper_parserLocalDcl;
  public static final String[] occurs_local = new String[num_local_attrs];
  public static final common.Lazy[] forwardInheritedAttributes = new common.Lazy[silver.definition.env.NDclInfo.num_inh_attrs];
  public static final common.Lazy[] synthesizedAttributes = new common.Lazy[silver.definition.env.NDclInfo.num_syn_attrs];
  /**
   * Has one row per child. Only the i_ty row is allocated, in the static block at the end; the fn
   * row stays null.
   */
  public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[2][];
  public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
  public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];

  // Constructor
  public PparserLocalDcl(final Object c_fn, final Object c_ty, Object a_silver_definition_env_sourceGrammar, Object a_silver_definition_env_sourceLocation) {
    super(a_silver_definition_env_sourceGrammar, a_silver_definition_env_sourceLocation);
    child_fn = c_fn;
    child_ty = c_ty;
  }
  // Runtype Constructor
  public static PparserLocalDcl rtConstruct(final core.NOriginInfo __originInfo, final Object c_fn, final Object c_ty, Object a_silver_definition_env_sourceGrammar, Object a_silver_definition_env_sourceLocation) {
    return new PparserLocalDcl(c_fn, c_ty, a_silver_definition_env_sourceGrammar, a_silver_definition_env_sourceLocation);
  }
  // Children
  private Object child_fn;
  public final common.StringCatter getChild_fn() {
    // Forces a lazy fn on first access and writes the result back, so later reads, including
    // getChildLazy, return the string itself.
    return (common.StringCatter) (child_fn = common.Util.demand(child_fn));
  }
  private Object child_ty;
  public final silver.definition.type.NType getChild_ty() {
    return (silver.definition.type.NType) (child_ty = common.Util.demand(child_ty));
  }
  /**
   * Index 0 forces and returns fn, and index 1 forces and returns ty. Any other index returns
   * null.
   */
  public Object getChild(final int i) {
    
    switch(i) {
    
      case i_fn: return getChild_fn();
      case i_ty: return getChild_ty();
      default: return null;
    
    }
  }
  /**
   * Returns the stored child as is, which may still be an unevaluated thunk if no getter has run.
   */
  public Object getChildLazy(final int i) {
    
    switch(i) {
    
      case i_fn: return child_fn;
      case i_ty: return child_ty;
      default: return null;
    
    }
  }
  public final int getNumberOfChildren() { return 2; }
  
  
  // Attributes
  public common.Lazy getSynthesized(final int index) {
    
    return synthesizedAttributes[index];
    
  }
  public common.Lazy[] getLocalInheritedAttributes (final int key) {
    
    return localInheritedAttributes[key];
    
  }
  public common.Lazy[] getChildInheritedAttributes (final int key) {
    
    return childInheritedAttributes[key];
    
  }
  /**
   * Since this is false, evalForward exists only to throw if it is called anyway.
   */
  @Override
  public boolean hasForward() {
    
    return false;
    
  }
  public common.Node evalForward(final common.DecoratedNode context) {
    
    throw new common.exceptions.SilverInternalError("Production silver:modification:copper:parserLocalDcl erroneously claimed to forward");
    
  }
  public common.Lazy getForwardInheritedAttributes(final int index) {
    
    return forwardInheritedAttributes[index];
    
  }
  public common.Lazy getLocal(final int key) {
    
    return localAttributes[key];
    
  }
  public final int getNumberOfLocalAttrs() {
    
    return num_local_attrs;
    
  }
  public final String getNameOfLocalAttr(final int i) {
    
    return occurs_local[i];
    
  }
  
  
  // Accessors
  public String getName() { return "silver:modification:copper:parserLocalDcl"; }
  /**
   * Forces fn and then ty, and checks them against String and Type. The first failure is wrapped
   * in a TraceException that names the child. On success the result is always the DclInfo type.
   */
  public final common.TypeRep getType() {
    
    try {
    
      if (!common.TypeRep.unify(new common.BaseTypeRep("String"), common.Reflection.getType(getChild_fn())))
        throw new common.exceptions.SilverInternalError("Unification failed.");
    
    } catch(common.exceptions.SilverException e) { throw new common.exceptions.TraceException("While constructing type of child 'fn' of production 'silver:modification:copper:parserLocalDcl'", e); }
    
    try {
    
      if (!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:type:Type"), common.Reflection.getType(getChild_ty())))
        throw new common.exceptions.SilverInternalError("Unification failed.");
    
    } catch(common.exceptions.SilverException e) { throw new common.exceptions.TraceException("While constructing type of child 'ty' of production 'silver:modification:copper:parserLocalDcl'", e); }
    
    return new common.BaseTypeRep("silver:definition:env:DclInfo");
    
  }
  
  
  // Production Attributes
  static void initProductionAttributeDefinitions() {
    synthesizedAttributes[silver.definition.env.Init.silver_definition_env_fullName__ON__silver_definition_env_DclInfo]
      = new common.Lazy() {
        public final Object eval(final common.DecoratedNode context) {
          
          common.OriginContext originCtx = context.originCtx;
          // childAsIs hands back the fn child without decorating it, since a String has no
          // attributes. The full name is therefore exactly the string this node was built with.
          return (common.StringCatter)context.childAsIs(i_fn);
        }
      };
    synthesizedAttributes[silver.definition.env.Init.silver_definition_env_typeScheme__ON__silver_definition_env_DclInfo]
      = new common.Lazy() {
        public final Object eval(final common.DecoratedNode context) {
          
          common.OriginContext originCtx = context.originCtx;
          // Takes ty through the lazy decorated view and undecorates it before wrapping it in
          // PmonoType. The type scheme therefore holds the bare Type node with no bound variables.
          return new silver.definition.type.PmonoType(common.Thunk.transformUndecorate(context.childDecoratedLazy(i_ty)));
        }
      };
    synthesizedAttributes[silver.definition.core.Init.silver_definition_core_refDispatcher__ON__silver_definition_env_DclInfo]
      = new common.Lazy() {
        public final Object eval(final common.DecoratedNode context) {
          
          common.OriginContext originCtx = context.originCtx;
          // Returns a function value rather than a tree node, produced by invokeNamedPartial on
          // the parserAttributeReference factory. The two dispatcher slots below differ only in
          // which production's factory they use.
          return silver.modification.copper.PparserAttributeReference.factory.invokeNamedPartial(new int[]{0}, null, null);
        }
      };
    synthesizedAttributes[silver.definition.core.Init.silver_definition_core_defDispatcher__ON__silver_definition_env_DclInfo]
      = new common.Lazy() {
        public final Object eval(final common.DecoratedNode context) {
          
          common.OriginContext originCtx = context.originCtx;
          return silver.modification.copper.PparserAttributeValueDef.factory.invokeNamedPartial(new int[]{0}, null, null);
        }
      };
    synthesizedAttributes[silver.definition.core.Init.silver_definition_core_defLHSDispatcher__ON__silver_definition_env_DclInfo]
      = new common.Lazy() {
        public final Object eval(final common.DecoratedNode context) {
          
          common.OriginContext originCtx = context.originCtx;
          return silver.modification.copper.PparserAttributeDefLHS.factory.invokeNamedPartial(new int[]{0}, null, null);
        }
      };
  }
  
  
  /**
   * Checks run in order: the expected type must unify with DclInfo, there must be exactly two
   * children, and the annotation keys must be sourceGrammar then sourceLocation, with order
   * significant under Arrays.equals. For example, one child gives "expected 2 child(ren), but got
   * 1." Each child and annotation is then reified against its declared type, and failures are
   * rethrown with its name.
   */
  public static PparserLocalDcl reify(final core.reflect.NAST astNode, final common.ConsCell rules, final common.TypeRep expectedType, final core.reflect.NAST[] children, final String[] annKeys, final core.reflect.NAST[] annVals) {
    assert annKeys.length == annVals.length;
    int iaSourceGrammar = 0;
    int iaSourceLocation = 1;
    final common.TypeRep givenType = new common.BaseTypeRep("silver:definition:env:DclInfo");
    if (!common.TypeRep.unify(expectedType, givenType))
      throw new common.exceptions.SilverError("reify is constructing " + expectedType.toString() + ", but found " + givenType.toString() + " production silver:modification:copper:parserLocalDcl AST.");
    
    if (children.length != 2)
      throw new common.exceptions.SilverError("Production silver:modification:copper:parserLocalDcl expected 2 child(ren), but got " + children.length + ".");
    
    final String[] expectedAnnKeys = new String[]{"silver:definition:env:sourceGrammar", "silver:definition:env:sourceLocation"};
    if (!java.util.Arrays.equals(annKeys, expectedAnnKeys))
      throw new common.exceptions.SilverError("Production silver:modification:copper:parserLocalDcl expected " + common.Util.namesToString(expectedAnnKeys, "no") + " annotation(s), but got " + common.Util.namesToString(annKeys, "none") + ".");
    
    Object c_fn;
    try {
      c_fn = common.Reflection.reify(rules, new common.BaseTypeRep("String"), children[0]);
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.ChildReifyTraceException("silver:modification:copper:parserLocalDcl", "fn", children.length, 0, e);
    }
    Object c_ty;
    try {
      c_ty = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:type:Type"), children[1]);
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.ChildReifyTraceException("silver:modification:copper:parserLocalDcl", "ty", children.length, 1, e);
    }
    Object a_silver_definition_env_sourceGrammar;
    try {
      // Once the key check has passed, annVals[0] is the sourceGrammar value, reified as a String,
      // and annVals[1] is the sourceLocation value, reified as a core:Location.
      a_silver_definition_env_sourceGrammar = common.Reflection.reify(rules, new common.BaseTypeRep("String"), annVals[0]);
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.AnnotationReifyTraceException("silver:modification:copper:parserLocalDcl", "silver:definition:env:sourceGrammar", e);
    }
    Object a_silver_definition_env_sourceLocation;
    try {
      a_silver_definition_env_sourceLocation = common.Reflection.reify(rules, new common.BaseTypeRep("core:Location"), annVals[1]);
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.AnnotationReifyTraceException("silver:modification:copper:parserLocalDcl", "silver:definition:env:sourceLocation", e);
    }
    return new PparserLocalDcl(c_fn, c_ty, a_silver_definition_env_sourceGrammar, a_silver_definition_env_sourceLocation);
  }
  
  // Use of Factory
  public static final common.NodeFactory<silver.definition.env.NDclInfo> factory = new Factory();
  
  public static final class Factory extends common.NodeFactory<silver.definition.env.NDclInfo> {
    @Override
    public final silver.definition.env.NDclInfo invoke(common.OriginContext originCtx, java.lang.Object[] children, java.lang.Object[] annotations) {
      // Maps children[0] to fn and children[1] to ty. annotations[0] and annotations[1] must be
      // sourceGrammar and sourceLocation, in that order.
      return new PparserLocalDcl(children[0], children[1], annotations[0], annotations[1]);
    }
    @Override
    public final common.FunctionTypeRep getType() {
      return new common.FunctionTypeRep(
        new common.BaseTypeRep("silver:definition:env:DclInfo"),
        new common.TypeRep[] {
          new common.BaseTypeRep("String"),new common.BaseTypeRep("silver:definition:type:Type")
        },
        new String[] { "silver:definition:env:sourceGrammar", "silver:definition:env:sourceLocation" },
        new common.TypeRep[] { new common.BaseTypeRep("String"), new common.BaseTypeRep("core:Location") }
      );
    }
    @Override
    public final String toString() { return "silver:modification:copper:parserLocalDcl"; }
  }

  static { 
    // Sizes the ty row by NType's inherited-attribute count, so inherited attributes can be stored
    // for the type child. This runs once when the class is loaded.
    childInheritedAttributes[i_ty] = new common.Lazy[silver.definition.type.NType.num_inh_attrs];
 }};
