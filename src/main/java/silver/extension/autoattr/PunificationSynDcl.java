/*
 * Defines the declaration record for a unification synthesized attribute, a DclInfo node with
 * three String children (inh, synPartial, syn) and sourceGrammar and sourceLocation annotations.
 * Children are stored unevaluated and forced on first access by the typed getters, which cache the
 * forced value back into the field. Attribute equations live in static Lazy tables shared by all
 * instances, indexed by slot numbers from the Init classes; initProductionAttributeDefinitions
 * must fill them before getSynthesized returns anything but null. Instances come from the
 * constructor, the shared factory or reify, and the production never forwards.
 */
package silver.extension.autoattr;

import core.NOriginInfo;
import core.reflect.NAST;

import silver.definition.env.NDclInfo;

public final class PunificationSynDcl extends NDclInfo {
  /**
   * Child positions, used alike by getChild, getChildLazy, context.childAsIs in the equations and
   * Factory.invoke; changing one means changing every such lookup.
   */
  public static final int i_inh = 0;
  public static final int i_synPartial = 1;
  public static final int i_syn = 2;
  /**
   * Runtime class of each child, listed in the same order as the index constants above.
   */
  public static final Class<?> [] childTypes = {
    common.StringCatter.class,
    common.StringCatter.class,
    common.StringCatter.class
  };

  /**
   * Local attribute count comes from the generated Init class and sizes both local tables and
   * occurs_local.
   */
  public static final int
      num_local_attrs = Init.count_local__ON__silver_extension_autoattr_unificationSynDcl;

  /**
   * Names of local attributes by index; nothing in this class fills the entries, so
   * getNameOfLocalAttr returns whatever other initialisation code stores here.
   */
  public static final String [] occurs_local = new String[PunificationSynDcl.num_local_attrs];


  /**
   * Sized by the DclInfo inherited-attribute count even though hasForward is false, so lookups by
   * index stay in range.
   */
  public static final common.Lazy[]
      forwardInheritedAttributes = new common.Lazy[NDclInfo.num_inh_attrs];
  public static final common.Lazy[]
      synthesizedAttributes = new common.Lazy[NDclInfo.num_syn_attrs];
  /**
   * One slot per child (3); the inner arrays start as null until set elsewhere.
   */
  public static final common.Lazy [][] childInheritedAttributes = new common.Lazy[3][];
  public static final common.Lazy[]
      localAttributes = new common.Lazy[PunificationSynDcl.num_local_attrs];
  public static final common.Lazy[][]
      localInheritedAttributes = new common.Lazy[PunificationSynDcl.num_local_attrs][];

  
  /**
   * Each field holds either a finished value or an unevaluated thunk; the getters replace a thunk
   * with its result.
   */
  private Object inh;
  private Object synPartial;
  private Object syn;

  /**
   * Stores children as given without forcing them; the two annotations go to the NDclInfo base
   * constructor.
   */
  public PunificationSynDcl(final Object inh, final Object synPartial, final Object syn, final Object sourceGrammar_core_Located, final Object sourceLocation_core_Located) {
    super(sourceGrammar_core_Located, sourceLocation_core_Located);
    
    this.inh = inh;
    this.synPartial = synPartial;
    this.syn = syn;
  }

  /**
   * The origin argument is accepted but not passed on, so nodes built here carry no origin
   * information.
   */
  public static PunificationSynDcl rtConstruct(final NOriginInfo origin, final Object inh, final Object synPartial, final Object syn, final Object sourceGrammar_core_Located, final Object sourceLocation_core_Located) {
    return new PunificationSynDcl(inh, synPartial, syn, sourceGrammar_core_Located, sourceLocation_core_Located);
  }

  /**
   * Util.demand evaluates the stored object and the result is written back, so a second call does
   * no evaluation; a value that is not a StringCatter fails the cast.
   */
  public final common.StringCatter getChild_inh() {
    return (common.StringCatter)((inh = common.Util.demand(inh)));
  }
  public final common.StringCatter getChild_synPartial() {
    return (common.StringCatter)((synPartial = common.Util.demand(synPartial)));
  }
  public final common.StringCatter getChild_syn() {
    return (common.StringCatter)((syn = common.Util.demand(syn)));
  }
  /**
   * Forces the child selected by index; any index other than 0, 1 or 2 gives null rather than an
   * exception.
   */
  public Object getChild(final int i) {
    switch(i) {
      case i_inh: return getChild_inh();
      case i_synPartial: return getChild_synPartial();
      case i_syn: return getChild_syn();
      default:
        return null;
    }
  }

  /**
   * Returns the stored object without forcing it, so the caller may get a thunk, or the forced
   * value if a getter has already run.
   */
  public Object getChildLazy(int i) {
    switch(i) {
      case i_inh: return inh;
      case i_synPartial: return synPartial;
      case i_syn: return syn;
      default:
        return null;
    }
  }

  public final int getNumberOfChildren() {
    return 3;
  }
  
  /**
   * Reads the shared table, so a slot with no equation, or any slot before
   * initProductionAttributeDefinitions runs, yields null.
   */
  public common.Lazy getSynthesized(final int index) {
    return synthesizedAttributes[index];
  }
    

  
  public common.Lazy[] getLocalInheritedAttributes(int i_index) {
    return PunificationSynDcl.localInheritedAttributes[i_index];
  }
  public common.Lazy[] getChildInheritedAttributes(int i_index) {
    return PunificationSynDcl.childInheritedAttributes[i_index];
  }

  public boolean hasForward() {
    return false;
  }

  /**
   * Reachable only if a caller ignores hasForward returning false, so it fails loudly instead of
   * building a forward.
   */
  public common.Node evalForward(final common.DecoratedNode context) {
    throw new common.exceptions.SilverInternalError("Production silver:extension:autoattr:unificationSynDcl erroneously claimed to forward");
  }

  public common.Lazy getForwardInheritedAttributes(int index) {
    return forwardInheritedAttributes[index];
  }

  public common.Lazy getLocal(final int index) {
    return PunificationSynDcl.localAttributes[index];
  }

  public final int getNumberOfLocalAttrs() {
    return PunificationSynDcl.num_local_attrs;
  }

  public final String getNameOfLocalAttr(final int index) {
    return PunificationSynDcl.occurs_local[index];
  }

  public String getName() { return "silver:extension:autoattr:unificationSynDcl"; }
  /**
   * Forces all three children in the order inh, synPartial, syn and checks each runtime type
   * unifies with String; the first mismatch is wrapped in a TraceException naming that child, and
   * the result is always the DclInfo base type.
   */
  public final common.TypeRep getType() {
    try {
      if (!common.TypeRep.unify(new common.BaseTypeRep("String"), common.Reflection.getType(getChild_inh()))) {
        throw new common.exceptions.SilverInternalError("Unification failed.");
      }
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.TraceException("While constructing type of child 'inh' of production 'silver:extension:autoattr:unificationSynDcl'", e);
    }
    try {
      if (!common.TypeRep.unify(new common.BaseTypeRep("String"), common.Reflection.getType(getChild_synPartial()))) {
        throw new common.exceptions.SilverInternalError("Unification failed.");
      }
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.TraceException("While constructing type of child 'synPartial' of production 'silver:extension:autoattr:unificationSynDcl'", e);
    }
    try {
      if (!common.TypeRep.unify(new common.BaseTypeRep("String"), common.Reflection.getType(getChild_syn()))) {
        throw new common.exceptions.SilverInternalError("Unification failed.");
      }
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.TraceException("While constructing type of child 'syn' of production 'silver:extension:autoattr:unificationSynDcl'", e);
    }
    return new common.BaseTypeRep("silver:definition:env:DclInfo");
  }

  /**
   * Installs one equation per synthesized attribute this production defines; each reads only the
   * decorated node it is handed, so the table can be shared across instances.
   */
  static void initProductionAttributeDefinitions() {
    PunificationSynDcl.synthesizedAttributes[silver.definition.env.Init.silver_definition_env_fullName__ON__silver_definition_env_DclInfo] = new common.Lazy() {
      public final Object eval(final common.DecoratedNode context) {
        common.OriginContext originCtx = context.originCtx;
        // fullName of the declaration is the syn child exactly as stored.
        return ((common.StringCatter)(context.childAsIs(i_syn)));
      }
    };
    PunificationSynDcl.synthesizedAttributes[silver.definition.env.Init.silver_definition_env_typeScheme__ON__silver_definition_env_DclInfo] = new common.Lazy() {
      public final Object eval(final common.DecoratedNode context) {
        common.OriginContext originCtx = context.originCtx;
        // typeScheme is a monomorphic Bool; the inner type is wrapped in a Thunk so it is built
        // only when demanded.
        return new silver.definition.type.PmonoType(new common.Thunk(new common.Thunk.Evaluable() {
          public final Object eval() {
            return new silver.definition.type.PboolType();
}
        }));
      }
    };
    PunificationSynDcl.synthesizedAttributes[silver.definition.env.Init.silver_definition_env_isSynthesized__ON__silver_definition_env_DclInfo] = new common.Lazy() {
      public final Object eval(final common.DecoratedNode context) {
        common.OriginContext originCtx = context.originCtx;
        return true;
      }
    };
    PunificationSynDcl.synthesizedAttributes[silver.definition.core.Init.silver_definition_core_decoratedAccessHandler__ON__silver_definition_env_DclInfo] = new common.Lazy() {
      public final Object eval(final common.DecoratedNode context) {
        common.OriginContext originCtx = context.originCtx;
        // Partial application with position 0 left open, so the handler receives its first
        // argument later at the access site.
        return silver.definition.core.PsynDecoratedAccessHandler.factory.invokeNamedPartial(new int[]{0}, null, null);
      }
    };
    PunificationSynDcl.synthesizedAttributes[silver.definition.core.Init.silver_definition_core_undecoratedAccessHandler__ON__silver_definition_env_DclInfo] = new common.Lazy() {
      public final Object eval(final common.DecoratedNode context) {
        common.OriginContext originCtx = context.originCtx;
        // The undecorated handler bounces through accessBounceDecorate, partially applied with the
        // decorated handler (built lazily in a Thunk) as its first argument.
        return silver.definition.core.PaccessBounceDecorate.factory.invokePartial(new int[]{0}, new Object[]{new common.Thunk(new common.Thunk.Evaluable() {
          public final Object eval() {
            return silver.definition.core.PsynDecoratedAccessHandler.factory.invokeNamedPartial(new int[]{0}, null, null);
}
        })});
      }
    };
    PunificationSynDcl.synthesizedAttributes[silver.definition.core.Init.silver_definition_core_attrDefDispatcher__ON__silver_definition_env_DclInfo] = new common.Lazy() {
      public final Object eval(final common.DecoratedNode context) {
        common.OriginContext originCtx = context.originCtx;
        // Attribute definitions on this declaration are dispatched as ordinary synthesized
        // attribute definitions.
        return silver.definition.core.PsynthesizedAttributeDef.factory.invokeNamedPartial(new int[]{0}, null, null);
      }
    };
    PunificationSynDcl.synthesizedAttributes[silver.definition.core.Init.silver_definition_core_attributionDispatcher__ON__silver_definition_env_DclInfo] = new common.Lazy() {
      public final Object eval(final common.DecoratedNode context) {
        common.OriginContext originCtx = context.originCtx;
        return silver.definition.core.PdefaultAttributionDcl.factory.invokeNamedPartial(new int[]{0}, null, null);
      }
    };
    PunificationSynDcl.synthesizedAttributes[silver.extension.autoattr.Init.silver_extension_autoattr_propagateDispatcher__ON__silver_definition_env_DclInfo] = new common.Lazy() {
      public final Object eval(final common.DecoratedNode context) {
        common.OriginContext originCtx = context.originCtx;
        // childAsIsLazy passes inh and synPartial without forcing them; the resulting propagation
        // function then gets a named partial application leaving position 0 open.
        return silver.extension.autoattr.PpropagateUnificationSyn.factory.invokePartial(new int[]{0,1}, new Object[]{context.childAsIsLazy(i_inh), context.childAsIsLazy(i_synPartial)}).invokeNamedPartial(new int[]{0}, null, null);
      }
    };
  }public static PunificationSynDcl reify(final NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
    // Annotation names and ASTs are paired by position, so both arrays must have equal length.
    assert (annotationNames.length == annotationASTs.length);
    int sourceGrammar_core_Located = 0;
    int sourceLocation_core_Located = 1;
    // The requested result type must unify with DclInfo, otherwise this AST cannot build the
    // requested value.
    final common.TypeRep givenType = new common.BaseTypeRep("silver:definition:env:DclInfo");
    if (!common.TypeRep.unify(resultType, givenType)) {
      throw new common.exceptions.SilverError("reify is constructing "
      + resultType.toString() + ", but found "
      + givenType.toString()
      + " production silver:extension:autoattr:unificationSynDcl AST.");
    }
    // Exactly three children are accepted; for example, two child ASTs are rejected with a message
    // reporting 2.
    if (childASTs.length != 3)
      throw new common.exceptions.SilverError("Production silver:extension:autoattr:unificationSynDcl expected 3 child(ren), but got " + childASTs.length + ".");
    // Names must match in content and order, so an AST listing sourceLocation before sourceGrammar
    // is rejected even though both are present.
    if (!java.util.Arrays.equals(annotationNames, new String [] { "silver:definition:env:sourceGrammar", "silver:definition:env:sourceLocation" } ))
      throw new common.exceptions.SilverError("Production silver:extension:autoattr:unificationSynDcl expected " + common.Util.namesToString(new String [] { "silver:definition:env:sourceGrammar", "silver:definition:env:sourceLocation" }, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
    Object inh = null;
    Object synPartial = null;
    Object syn = null;
    Object sourceGrammar = null;
    Object sourceLocation = null;
// Each child is reified as a String; a failure is rethrown with the production name, child name,
// child count 3 and that child's position.
try {
  inh = common.Reflection.reify(rules, new common.BaseTypeRep("String"), childASTs[0]);
} catch (common.exceptions.SilverException e) {
  throw new common.exceptions.ChildReifyTraceException("silver:extension:autoattr:unificationSynDcl", "inh", 3, 0, e);
}
try {
  synPartial = common.Reflection.reify(rules, new common.BaseTypeRep("String"), childASTs[1]);
} catch (common.exceptions.SilverException e) {
  throw new common.exceptions.ChildReifyTraceException("silver:extension:autoattr:unificationSynDcl", "synPartial", 3, 1, e);
}
try {
  syn = common.Reflection.reify(rules, new common.BaseTypeRep("String"), childASTs[2]);
} catch (common.exceptions.SilverException e) {
  throw new common.exceptions.ChildReifyTraceException("silver:extension:autoattr:unificationSynDcl", "syn", 3, 2, e);
}
try {
  // Position 0 is read as sourceGrammar (String) and position 1 as sourceLocation (core:Location),
  // which is sound only because the order check above already passed.
  sourceGrammar = common.Reflection.reify(rules, new common.BaseTypeRep("String"), annotationASTs[0]);
} catch (common.exceptions.SilverException e) {
  throw new common.exceptions.AnnotationReifyTraceException("silver:extension:autoattr:unificationSynDcl", "silver:definition:env:sourceGrammar", e);
}
try {
  sourceLocation = common.Reflection.reify(rules, new common.BaseTypeRep("core:Location"), annotationASTs[1]);
} catch (common.exceptions.SilverException e) {
  throw new common.exceptions.AnnotationReifyTraceException("silver:extension:autoattr:unificationSynDcl", "silver:definition:env:sourceLocation", e);
}
    // Children here are already-reified values rather than thunks, so the getters' demand calls
    // have nothing left to evaluate.
    return new PunificationSynDcl(inh, synPartial, syn, sourceGrammar, sourceLocation);
  }
  /**
   * Single shared factory through which generic code builds this production without naming the
   * class.
   */
  public static final common.NodeFactory<silver.definition.env.NDclInfo> factory = new Factory();

  public static final class Factory extends common.NodeFactory<silver.definition.env.NDclInfo> {
    public Factory() {}

    /**
     * Children are read by the index constants and annotations purely by position, annotations[0]
     * as sourceGrammar and annotations[1] as sourceLocation; originCtx is not passed on.
     */
    public final silver.definition.env.NDclInfo invoke(common.OriginContext originCtx, Object[] children, Object[] annotations) {
      return new PunificationSynDcl(children[PunificationSynDcl.i_inh], children[PunificationSynDcl.i_synPartial], children[PunificationSynDcl.i_syn], annotations[0], annotations[1]);
    }

    /**
     * Function type of three String parameters returning DclInfo, with annotations named and typed
     * in the same order invoke reads them.
     */
    public final common.FunctionTypeRep getType() {
      return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:env:DclInfo"), new common.TypeRep[]{new common.BaseTypeRep("String"), new common.BaseTypeRep("String"), new common.BaseTypeRep("String")}, new String[]{"silver:definition:env:sourceGrammar", "silver:definition:env:sourceLocation"}, new common.TypeRep[]{new common.BaseTypeRep("String"), new common.BaseTypeRep("core:Location")});
    }
    public final String toString() { return "silver:extension:autoattr:unificationSynDcl"; }
  }
}
