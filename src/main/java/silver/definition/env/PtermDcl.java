/*
 * Defines a declaration node that holds two children, a name string (fn) and a regex, and passes
 * two annotations, source grammar and source location, to the NDclInfo superclass. Children may be
 * stored unevaluated and are forced on first typed access, and the forced value is written back to
 * the field. Attribute equations live in static arrays shared by every instance, and
 * initProductionAttributeDefinitions fills the fullName, typeScheme and isType slots, so it must
 * run before those attributes are read. Instances come from the constructor, rtConstruct, the
 * Factory's argument arrays, or reify, which checks the result type, child count and annotation
 * names before reifying each part.
 */
package silver.definition.env;

import common.Lazy;
import common.NodeFactory;

import core.reflect.NAST;

public final class PtermDcl extends NDclInfo {
  /**
   * Child indices used by getChild, getChildLazy and the attribute equations. They follow the
   * constructor's argument order.
   */
  public static final int i_fn = 0;
  public static final int i_regex = 1;

  /**
   * Runtime classes of the children in index order: fn is a StringCatter and regex is an NRegex.
   */
  public static final Class<?>[] childTypes = {
      common.StringCatter.class, silver.definition.regex.NRegex.class};

  /**
   * Sizes every local-attribute table below, so occurs_local, localAttributes and
   * localInheritedAttributes all share one index range.
   */
  public static final int num_local_attrs = Init.count_local__ON__silver_definition_env_termDcl;

  public static final String[] occurs_local =
      new String[PtermDcl.num_local_attrs];

  /**
   * Shared by every PtermDcl instance and indexed by the superclass's attribute numbers. Slots
   * stay null until something assigns them.
   */
  public static final Lazy[] forwardInheritedAttributes =
      new Lazy[NDclInfo.num_inh_attrs];

  public static final Lazy[] synthesizedAttributes =
      new Lazy[NDclInfo.num_syn_attrs];

  /**
   * One row per child. Only the regex row is allocated in the static block, so
   * getChildInheritedAttributes(i_fn) returns null.
   */
  public static final Lazy[][] childInheritedAttributes = new Lazy[2][];

  public static final Lazy[] localAttributes =
      new Lazy[PtermDcl.num_local_attrs];

  public static final Lazy[][] localInheritedAttributes =
      new Lazy[PtermDcl.num_local_attrs][];

  static {
    PtermDcl.childInheritedAttributes[i_regex] =
        new Lazy[silver.definition.regex.NRegex.num_inh_attrs];

  }

  /**
   * Children and annotations may be passed as unevaluated values; nothing is forced here.
   */
  public PtermDcl(final Object c_fn, final Object c_regex, final Object a_silver_definition_env_sourceGrammar, final Object a_silver_definition_env_sourceLocation) {
    super(a_silver_definition_env_sourceGrammar, a_silver_definition_env_sourceLocation);

    this.child_fn = c_fn;
    this.child_regex = c_regex;
  }

  /**
   * The origin argument is not used, so the result is the same as calling the constructor
   * directly.
   */
  public static PtermDcl rtConstruct(final core.NOriginInfo origin,
      final Object c_fn, final Object c_regex, final Object a_silver_definition_env_sourceGrammar, final Object a_silver_definition_env_sourceLocation) {
    return new PtermDcl(c_fn, c_regex, a_silver_definition_env_sourceGrammar, a_silver_definition_env_sourceLocation);
  }

  private Object child_fn;
  public final common.StringCatter getChild_fn() {
    // The result of common.Util.demand is stored back into the field before the cast, so later
    // calls pass the already-demanded value.
    return (common.StringCatter) (this.child_fn = common.Util.demand(this.child_fn));
  }
  private Object child_regex;
  public final silver.definition.regex.NRegex getChild_regex() {
    return (silver.definition.regex.NRegex) (this.child_regex = common.Util.demand(this.child_regex));
  }

  /**
   * Forces the requested child through its getter. An index other than 0 or 1 yields null instead
   * of throwing.
   */
  public Object getChild(final int index) {
    switch (index) {
    case i_fn:
      return this.getChild_fn();
    case i_regex:
      return this.getChild_regex();
    default:
      return null;
    }
  }

  /**
   * Returns the raw field without forcing it. Whether the value is still unevaluated depends on
   * whether a typed getter has run before.
   */
  public Object getChildLazy(final int index) {
    switch (index) {
    case i_fn:
      return this.child_fn;
    case i_regex:
      return this.child_regex;
    default:
      return null;
    }
  }

  public final int getNumberOfChildren() {
    return 2;
  }

  public common.Lazy getSynthesized(final int index) {
    return PtermDcl.synthesizedAttributes[index];
  }

  public common.Lazy[] getLocalInheritedAttributes(final int key) {
    return PtermDcl.localInheritedAttributes[key];
  }

  public common.Lazy[] getChildInheritedAttributes(final int key) {
    return PtermDcl.childInheritedAttributes[key];
  }

  /**
   * There is no forward, so evalForward only throws, and getForwardInheritedAttributes reads an
   * unfilled table.
   */
  public boolean hasForward() {
    return false;
  }

  public common.Node evalForward(final common.DecoratedNode context) {
    throw new common.exceptions.SilverInternalError("Production silver:definition:env:termDcl erroneously claimed to forward");
  }

  public common.Lazy getForwardInheritedAttributes(final int index) {
    return PtermDcl.forwardInheritedAttributes[index];
  }

  public common.Lazy getLocal(final int key) {
    return PtermDcl.localAttributes[key];
  }

  public final int getNumberOfLocalAttrs() {
    return PtermDcl.num_local_attrs;
  }

  public final String getNameOfLocalAttr(final int index) {
    return PtermDcl.occurs_local[index];
  }

  public String getName() {
    return "silver:definition:env:termDcl";
  }

  /**
   * Forces both children and unifies each runtime type with its declared type, String and Regex. A
   * failure for either child is wrapped in a TraceException that names that child. The node itself
   * is typed as DclInfo.
   */
  public final common.TypeRep getType() {
    try {
      if(!common.TypeRep.unify(new common.BaseTypeRep("String"),
                               common.Reflection.getType(this.getChild_fn()))) {
        throw new common.exceptions.SilverInternalError("Unification failed.");
      }
    } catch(common.exceptions.SilverException e) {
      throw new common.exceptions.TraceException("While constructing type of child 'fn' of production 'silver:definition:env:termDcl'", e);
    }

    try {
      if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:regex:Regex"),
                               common.Reflection.getType(this.getChild_regex()))) {
        throw new common.exceptions.SilverInternalError("Unification failed.");
      }
    } catch(common.exceptions.SilverException e) {
      throw new common.exceptions.TraceException("While constructing type of child 'regex' of production 'silver:definition:env:termDcl'", e);
    }

    return new common.BaseTypeRep("silver:definition:env:DclInfo");
  }

  /**
   * Fills the synthesized-attribute slots, using indices defined in Init. Until this runs,
   * getSynthesized returns null for these three attributes.
   */
  static void initProductionAttributeDefinitions() {
    // fullName is the fn child taken as-is, with no decoration.
    PtermDcl.synthesizedAttributes[Init.silver_definition_env_fullName__ON__silver_definition_env_DclInfo] = new common.Lazy() {
      public final Object eval(final common.DecoratedNode context) {
        final common.OriginContext originCtx = context.originCtx;
        return ((common.StringCatter)(context.childAsIs(PtermDcl.i_fn)));
      }
    };

    // typeScheme is a monoType around a terminal type named by fn. The inner thunk delays building
    // PterminalType until the monoType demands it, and childAsIsLazy hands over fn without forcing
    // it.
    PtermDcl.synthesizedAttributes[Init.silver_definition_env_typeScheme__ON__silver_definition_env_DclInfo] = new common.Lazy() {
      public final Object eval(final common.DecoratedNode context) {
        final common.OriginContext originCtx = context.originCtx;
        return new silver.definition.type.PmonoType(new common.Thunk(new common.Thunk.Evaluable() {
          public final Object eval() {
            return new silver.definition.type.PterminalType(context.childAsIsLazy(PtermDcl.i_fn));
          }
        }));
      }
    };

    // isType is the constant true for every term declaration.
    PtermDcl.synthesizedAttributes[Init.silver_definition_env_isType__ON__silver_definition_env_DclInfo] = new common.Lazy() {
      public final Object eval(final common.DecoratedNode context) {
        final common.OriginContext originCtx = context.originCtx;
        return true;
      }
    };

  }

  /**
   * Rebuilds a node from an AST in a fixed order: it checks the result type, then the child count,
   * then the annotation names, and only then reifies each child and annotation with its expected
   * type.
   */
  public static PtermDcl reify(final NAST origAST, final common.ConsCell rules, final common.TypeRep resultType,
                           final NAST[] childASTs, final String[] annotationNames,
                           final NAST[] annotationASTs) {
    assert(annotationNames.length == annotationASTs.length);

    // These positions are valid only because the Arrays.equals check below fixes the annotation
    // order to sourceGrammar, then sourceLocation.
    final int ia_silver_definition_env_sourceGrammar = 0;
    final int ia_silver_definition_env_sourceLocation = 1;

    final common.TypeRep givenType = new common.BaseTypeRep("silver:definition:env:DclInfo");
    // Unifying the caller's expected type with DclInfo may bind type variables in resultType. A
    // mismatch raises a SilverError.
    if(!common.TypeRep.unify(resultType, givenType)) {
      throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:definition:env:termDcl AST.");
    }

    if(childASTs.length != 2) {
      throw new common.exceptions.SilverError("Production silver:definition:env:termDcl expected 2 child(ren), but got " + childASTs.length + ".");
    }

    final String[] expectedAnnotationNames = new String[]{"silver:definition:env:sourceGrammar", "silver:definition:env:sourceLocation"};
    // Both the names and their order must match. For example, the two names given in reverse order
    // are rejected.
    if(!java.util.Arrays.equals(annotationNames, expectedAnnotationNames)) {
      throw new common.exceptions.SilverError("Production silver:definition:env:termDcl expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
    }

    final Object c_fn;
    try {
      // Each reify failure is wrapped in a trace exception that names the production, the child,
      // the child count 2 and the child's index.
      c_fn = common.Reflection.reify(rules, new common.BaseTypeRep("String"), childASTs[0]);
    } catch(common.exceptions.SilverException e) {
      throw new common.exceptions.ChildReifyTraceException("silver:definition:env:termDcl", "fn", 2, 0, e);
    }

    final Object c_regex;
    try {
      c_regex = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:regex:Regex"), childASTs[1]);
    } catch(common.exceptions.SilverException e) {
      throw new common.exceptions.ChildReifyTraceException("silver:definition:env:termDcl", "regex", 2, 1, e);
    }

    final Object a_silver_definition_env_sourceGrammar;
    try {
      a_silver_definition_env_sourceGrammar = common.Reflection.reify(rules, new common.BaseTypeRep("String"), annotationASTs[0]);
    } catch(common.exceptions.SilverException e) {
      throw new common.exceptions.AnnotationReifyTraceException("silver:definition:env:termDcl", "silver:definition:env:sourceGrammar", e);
    }

    final Object a_silver_definition_env_sourceLocation;
    try {
      a_silver_definition_env_sourceLocation = common.Reflection.reify(rules, new common.BaseTypeRep("core:Location"), annotationASTs[1]);
    } catch(common.exceptions.SilverException e) {
      throw new common.exceptions.AnnotationReifyTraceException("silver:definition:env:termDcl", "silver:definition:env:sourceLocation", e);
    }

    return new PtermDcl(c_fn, c_regex, a_silver_definition_env_sourceGrammar, a_silver_definition_env_sourceLocation);
  }

  /**
   * Builds a node from positional arrays: children[0] is fn and children[1] is regex, then
   * annotations[0] is sourceGrammar and annotations[1] is sourceLocation. The origin context is
   * ignored.
   */
  public static final class Factory extends common.NodeFactory<NDclInfo> {
    public final NDclInfo invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
      return new PtermDcl(children[0], children[1], annotations[0], annotations[1]);
    }

    /**
     * Reports a function type from String and Regex to DclInfo, with the two annotation names
     * paired with the types String and Location.
     */
    public final common.FunctionTypeRep getType() {
      return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:env:DclInfo"), new common.TypeRep[]{new common.BaseTypeRep("String"), new common.BaseTypeRep("silver:definition:regex:Regex")}, new String[]{"silver:definition:env:sourceGrammar", "silver:definition:env:sourceLocation"}, new common.TypeRep[]{new common.BaseTypeRep("String"), new common.BaseTypeRep("core:Location")});
    }

    public final String toString() {
      return "silver:definition:env:termDcl";
    }
  }

  public static final NodeFactory<NDclInfo> factory = new Factory();
}
