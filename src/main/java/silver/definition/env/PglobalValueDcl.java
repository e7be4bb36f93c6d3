/*
 * Represents a declaration of a global value as a DclInfo node with two children, a name (fn) and
 * a type (ty), plus sourceGrammar and sourceLocation annotations handed to the superclass. Its
 * attribute behaviour lives in static Lazy tables indexed by attribute number, which
 * initProductionAttributeDefinitions fills for fullName and typeScheme. The node never forwards,
 * so evalForward only throws. Instances come from the constructor, from Factory with positional
 * children and annotations, from rtConstruct, or from reify, which checks the shape of an AST
 * before rebuilding children and annotations from it.
 */
package silver.definition.env;

public final class PglobalValueDcl extends NDclInfo {
  public static final int i_fn = 0;
  public static final int i_ty = 1;
  public static final Class<?> childTypes[] = new Class<?> [] {common.StringCatter.class, silver.definition.type.NType.class};
  public static final int num_local_attrs = Init.count_local__ON__silver_definition_env_globalValueDcl;
  public static final String[] occurs_local = new String[num_local_attrs];
  /**
   * Sized by the inherited-attribute count of NDclInfo; the class fills none of these entries
   * itself.
   */
  public static final common.Lazy[] forwardInheritedAttributes = new common.Lazy[num_inh_attrs];
  /**
   * Entries stay null until initProductionAttributeDefinitions runs, so getSynthesized returns
   * null for fullName and typeScheme before that call.
   */
  public static final common.Lazy[] synthesizedAttributes = new common.Lazy[num_syn_attrs];
  public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[2][];
  public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
  public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
  static {
    // Only ty, the non-string child, gets inherited-attribute slots; entry 0 for fn stays null.
    childInheritedAttributes[i_ty] = new common.Lazy[silver.definition.type.NType.num_inh_attrs];

  }

  private Object child_fn;
  private Object child_ty;

  public PglobalValueDcl(final Object fn, final Object ty, final Object a_silver_definition_env_sourceGrammar, final Object a_silver_definition_env_sourceLocation) {
    super(a_silver_definition_env_sourceGrammar, a_silver_definition_env_sourceLocation);
    child_fn = fn;
    child_ty = ty;
  }

  /**
   * The origin argument is not used; the result equals calling the constructor directly.
   */
  public static PglobalValueDcl rtConstruct(final core.NOriginInfo origin, final Object c_fn, final Object c_ty, final Object a_silver_definition_env_sourceGrammar, final Object a_silver_definition_env_sourceLocation) {
    return new PglobalValueDcl(c_fn, c_ty, a_silver_definition_env_sourceGrammar, a_silver_definition_env_sourceLocation);
  }

  public final common.StringCatter getChild_fn() {
    return (common.StringCatter) (child_fn = common.Util.demand(child_fn));
  }
  public final silver.definition.type.NType getChild_ty() {
    return (silver.definition.type.NType) (child_ty = common.Util.demand(child_ty));
  }

  @Override
  public final Object getChild(final int index) {
    switch(index) {
      case i_fn: return getChild_fn();
      case i_ty: return getChild_ty();
      // Indices other than 0 and 1 yield null.
      default: return null;
    }
  }

  @Override
  public final Object getChildLazy(final int index) {
    switch(index) {
      // Returns the raw field, which may still be an unforced thunk.
      case i_fn: return child_fn;
      case i_ty: return child_ty;
      default: return null;
    }
  }

  @Override
  public final int getNumberOfChildren() {
    return 2;
  }

  @Override
  public final common.Lazy getSynthesized(final int index) {
    return synthesizedAttributes[index];
  }

  @Override
  public final common.Lazy[] getLocalInheritedAttributes(final int key) {
    return localInheritedAttributes[key];
  }

  @Override
  public final common.Lazy[] getChildInheritedAttributes(final int key) {
    return childInheritedAttributes[key];
  }

  @Override
  public final boolean hasForward() {
    return false;
  }

  @Override
  public final common.Node evalForward(final common.DecoratedNode context) {
    // Since hasForward returns false, callers are expected to check it before asking for a
    // forward; reaching this line is treated as an internal error.
    throw new common.exceptions.SilverInternalError("Production silver:definition:env:globalValueDcl erroneously claimed to forward");
  }

  @Override
  public final common.Lazy getForwardInheritedAttributes(final int index) {
    return forwardInheritedAttributes[index];
  }

  @Override
  public final common.Lazy getLocal(final int key) {
    return localAttributes[key];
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
  public final String getName() {
    return "silver:definition:env:globalValueDcl";
  }

  @Override
  public final common.TypeRep getType() {
    try {
      // Checking the type forces both children through their getters; a fn that is not a String,
      // for example, makes unify fail and raises an error naming the child.
      if(!common.TypeRep.unify(new common.BaseTypeRep("String"), common.Reflection.getType(getChild_fn()))) {
        throw new common.exceptions.SilverInternalError("Unification failed.");
      }
    } catch (final common.exceptions.SilverException e) {
      // A SilverException raised while checking is rethrown with the name of the child being
      // checked, so the trace shows whether fn or ty was at fault.
      throw new common.exceptions.TraceException("While constructing type of child 'fn' of production 'silver:definition:env:globalValueDcl'", e);
    }

    try {
      if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:type:Type"), common.Reflection.getType(getChild_ty()))) {
        throw new common.exceptions.SilverInternalError("Unification failed.");
      }
    } catch (final common.exceptions.SilverException e) {
      throw new common.exceptions.TraceException("While constructing type of child 'ty' of production 'silver:definition:env:globalValueDcl'", e);
    }

    return new common.BaseTypeRep("silver:definition:env:DclInfo");
  }

  public static final common.NodeFactory<NDclInfo> factory = new Factory();

  public static final class Factory extends common.NodeFactory<NDclInfo> {
    public Factory() {}

    @Override
    public final NDclInfo invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
      NDclInfo res;
      // Annotations are positional: index 0 is sourceGrammar and index 1 is sourceLocation, the
      // same order the constructor and getType use.
      res = new PglobalValueDcl(children[0], children[1], annotations[0], annotations[1]);

      return res;
    }

    @Override
    public final common.FunctionTypeRep getType() {
      // The named-parameter list gives sourceGrammar as String and sourceLocation as
      // core:Location, in that order.
      return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:env:DclInfo"), new common.TypeRep[] {new common.BaseTypeRep("String"), new common.BaseTypeRep("silver:definition:type:Type")}, new String[] {"silver:definition:env:sourceGrammar", "silver:definition:env:sourceLocation"}, new common.TypeRep[] {new common.BaseTypeRep("String"), new common.BaseTypeRep("core:Location")});
    }

    @Override
    public final String toString() {
      return "silver:definition:env:globalValueDcl";
    }
  }

  /**
   * This must run before any fullName or typeScheme lookup on this production, since it is what
   * puts the two Lazy entries into synthesizedAttributes.
   */
  static void initProductionAttributeDefinitions() {
    synthesizedAttributes[Init.silver_definition_env_fullName__ON__silver_definition_env_DclInfo] = new common.Lazy() {
      @Override
      public final Object eval(final common.DecoratedNode context) {
        final common.OriginContext originCtx = context.originCtx;
        // fullName is the fn child taken undecorated and unchanged, so a declaration named "x" has
        // fullName "x".
        return ((common.StringCatter)(context.childAsIs(i_fn)));
      }
    };

    synthesizedAttributes[Init.silver_definition_env_typeScheme__ON__silver_definition_env_DclInfo] = new common.Lazy() {
      @Override
      public final Object eval(final common.DecoratedNode context) {
        final common.OriginContext originCtx = context.originCtx;
        // typeScheme wraps ty in a monomorphic scheme; the type is passed as a lazy undecorated
        // thunk, so it is not evaluated until the scheme's contents are needed.
        return new silver.definition.type.PmonoType(common.Thunk.transformUndecorate(context.childDecoratedLazy(i_ty)));
      }
    };

  }

  public static PglobalValueDcl reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
    // This check only runs when JVM assertions are enabled; the index reads of annotationASTs
    // below depend on the two arrays matching.
    assert(annotationNames.length == annotationASTs.length);

    int ia_silver_definition_env_sourceGrammar = 0;

    int ia_silver_definition_env_sourceLocation = 1;

    common.TypeRep givenType = new common.BaseTypeRep("silver:definition:env:DclInfo");
    // Unification lets a caller ask for a more general result type; a request for a type that
    // cannot unify with DclInfo is rejected before any child is touched.
    if(! common.TypeRep.unify(resultType, givenType )) {
      throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:definition:env:globalValueDcl AST.");
    }

    // Each child AST is later read by fixed index, so any count other than 2 is refused here.
    if(childASTs.length != 2) {
      throw new common.exceptions.SilverError("Production silver:definition:env:globalValueDcl expected 2 child(ren), but got " + childASTs.length + ".");
    }

    String[] expectedAnnotationNames = new String[] {"silver:definition:env:sourceGrammar", "silver:definition:env:sourceLocation"};
    // Arrays.equals compares names in order, so an AST listing sourceLocation before sourceGrammar
    // is rejected even though the set of names matches.
    if (!java.util.Arrays.equals(annotationNames, expectedAnnotationNames)) {
      throw new common.exceptions.SilverError("Production silver:definition:env:globalValueDcl expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
    }

    Object fn;
    try {
      // Each child is reified against its declared type using the caller's rules; a failure is
      // reported with the production name, the child's name and its position.
      fn = common.Reflection.reify(rules , new common.BaseTypeRep("String") , childASTs[0]);
    } catch(final common.exceptions.SilverException e) {
      throw new common.exceptions.ChildReifyTraceException("silver:definition:env:globalValueDcl", "fn", 2, 0, e);
    }

    Object ty;
    try {
      ty = common.Reflection.reify(rules , new common.BaseTypeRep("silver:definition:type:Type") , childASTs[1]);
    } catch(final common.exceptions.SilverException e) {
      throw new common.exceptions.ChildReifyTraceException("silver:definition:env:globalValueDcl", "ty", 2, 1, e);
    }

    Object a_silver_definition_env_sourceGrammar;
    try {
      // Annotation values are reified the same way as children, against String and core:Location
      // respectively, and failures name the annotation concerned.
      a_silver_definition_env_sourceGrammar = common.Reflection.reify(rules, new common.BaseTypeRep("String"), annotationASTs[0]);
    } catch(final common.exceptions.SilverException e) {
        throw new common.exceptions.AnnotationReifyTraceException("silver:definition:env:globalValueDcl", "silver:definition:env:sourceGrammar", e);
    }

    Object a_silver_definition_env_sourceLocation;
    try {
      a_silver_definition_env_sourceLocation = common.Reflection.reify(rules, new common.BaseTypeRep("core:Location"), annotationASTs[1]);
    } catch(final common.exceptions.SilverException e) {
        throw new common.exceptions.AnnotationReifyTraceException("silver:definition:env:globalValueDcl", "silver:definition:env:sourceLocation", e);
    }

    return new PglobalValueDcl(fn, ty, a_silver_definition_env_sourceGrammar, a_silver_definition_env_sourceLocation);
  }

}
