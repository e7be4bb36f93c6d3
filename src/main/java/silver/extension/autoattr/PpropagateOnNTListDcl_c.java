/*
 * Represents a declaration of the form "propagate <names> on <names>;" as a node with five
 * children, held unevaluated until a getter forces them. getType checks each child's type, the
 * unparse attribute rebuilds the source text, and evalForward hands the real work to
 * PpropagateOnNTListDcl. Nodes come from the constructor, rtConstruct, the Factory, or reify,
 * which validates an AST before reifying each child. Attribute tables are static and shared by
 * every instance. initProductionAttributeDefinitions fills the unparse slot, so it must run before
 * unparse is demanded.
 */
package silver.extension.autoattr;

import common.Reflection;

import silver.definition.core.NAGDcl;

public final class PpropagateOnNTListDcl_c extends silver.definition.core.NAGDcl {

/**
 * Positional child indices, in the same order as childTypes: 0 is the Propagate_kwd token, 1 and 3
 * are the two NameList children, 2 is the On_kwd token and 4 is the Semi_t token.
 */
public static final int i__G_4 = 0;
public static final int i_attrs = 1;
public static final int i__G_2 = 2;
public static final int i_nts = 3;
public static final int i__G_0 = 4;

  /**
   * Must stay index-aligned with the i_ constants, the getChild switches and the Factory's type
   * list.
   */
  public static final Class<?>[] childTypes = {
    silver.extension.autoattr.TPropagate_kwd.class,
    silver.definition.core.NNameList.class,
    silver.definition.core.TOn_kwd.class,
    silver.definition.core.NNameList.class,
    silver.definition.core.TSemi_t.class
  };

  /**
   * Sizes occurs_local, localAttributes and localInheritedAttributes, so all three agree on how
   * many local slots exist.
   */
  public static final int num_local_attrs = silver.extension.autoattr.Init.count_local__ON__silver_extension_autoattr_propagateOnNTListDcl_c;

  public static final String[] occurs_local = new String[num_local_attrs];

  /**
   * Static, so one table serves every instance; slots are indexed by NAGDcl's attribute numbering.
   */
  public static final common.Lazy[] forwardInheritedAttributes = new common.Lazy[NAGDcl.num_inh_attrs];

  public static final common.Lazy[] synthesizedAttributes = new common.Lazy[NAGDcl.num_syn_attrs];

  /**
   * One slot per child, but only the two NameList children get arrays; the three terminal slots
   * stay null.
   */
  public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[5][];
  static {
    childInheritedAttributes[i_attrs] = new common.Lazy[silver.definition.core.NNameList.num_inh_attrs];
    childInheritedAttributes[i_nts] = new common.Lazy[silver.definition.core.NNameList.num_inh_attrs];
  }

  public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];

  public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];

/**
 * Each child field starts as whatever was passed in; the getter stores the result of Util.demand
 * back into the field, so later calls pass that result in again instead of the original object.
 */
private Object child_propagate;
public final silver.extension.autoattr.TPropagate_kwd getChild__G_4() {
  return (silver.extension.autoattr.TPropagate_kwd) ((child_propagate = common.Util.demand(child_propagate)));
}

private Object child_attrs;
public final silver.definition.core.NNameList getChild_attrs() {
  return (silver.definition.core.NNameList) ((child_attrs = common.Util.demand(child_attrs)));
}

private Object child_on;
public final silver.definition.core.TOn_kwd getChild__G_2() {
  return (silver.definition.core.TOn_kwd) ((child_on = common.Util.demand(child_on)));
}

private Object child_nts;
public final silver.definition.core.NNameList getChild_nts() {
  return (silver.definition.core.NNameList) ((child_nts = common.Util.demand(child_nts)));
}

private Object child_semi;
public final silver.definition.core.TSemi_t getChild__G_0() {
  return (silver.definition.core.TSemi_t) ((child_semi = common.Util.demand(child_semi)));
}

  /**
   * The origin argument is not passed on; the node is built from the children and location alone.
   */
  public static PpropagateOnNTListDcl_c rtConstruct(final core.NOriginInfo origin, final Object o_propagate, final Object o_attrs, final Object o_on, final Object o_nts, final Object o_semi, final Object o_location) {
    return new PpropagateOnNTListDcl_c(o_propagate, o_attrs, o_on, o_nts, o_semi, o_location);
  }

/**
 * The location goes to the NAGDcl constructor; the children are stored as given, without being
 * forced.
 */
public PpropagateOnNTListDcl_c(final Object o_propagate, final Object o_attrs, final Object o_on, final Object o_nts, final Object o_semi, final Object o_location) {
  super(o_location);
  this.child_propagate = o_propagate;
  this.child_attrs = o_attrs;
  this.child_on = o_on;
  this.child_nts = o_nts;
  this.child_semi = o_semi;
}

  /**
   * Forces the requested child through its getter; an index outside 0 to 4 yields null rather than
   * an exception.
   */
  public final Object getChild(final int index) {
    switch (index) {
    case i__G_4: return getChild__G_4();
    case i_attrs: return getChild_attrs();
    case i__G_2: return getChild__G_2();
    case i_nts: return getChild_nts();
    case i__G_0: return getChild__G_0();
    default: return null;
    }
  }

  /**
   * Returns the raw field without calling Util.demand, so the caller may receive an unforced
   * value.
   */
  public final Object getChildLazy(final int index) {
    switch (index) {
    case i__G_4: return child_propagate;
    case i_attrs: return child_attrs;
    case i__G_2: return child_on;
    case i_nts: return child_nts;
    case i__G_0: return child_semi;
    default: return null;
    }
  }

  /**
   * Five matches the length of childTypes and the count that reify enforces.
   */
  @Override
  public final int getNumberOfChildren() {
    return 5;
  }

/**
 * Returns the shared slot, which is null for any synthesized attribute not assigned in
 * initProductionAttributeDefinitions.
 */
public final common.Lazy getSynthesized(final int index) { return synthesizedAttributes[index]; }
public final common.Lazy[] getLocalInheritedAttributes(final int index) { return localInheritedAttributes[index]; }
public final common.Lazy[] getChildInheritedAttributes(final int index) { return childInheritedAttributes[index]; }

@Override
public final boolean hasForward() { return true; }

/**
 * Builds the forward tree lazily. The attrs and nts children are undecorated from their decorated
 * forms, the third argument is a thunk for an empty PprodNameListNil, and the last is a location
 * thunk. No child is evaluated until the forward production demands it.
 */
public final common.Node evalForward(final common.DecoratedNode context) {
  return
    // forward production
    new silver.extension.autoattr.PpropagateOnNTListDcl(
      // forward parameter attrs
      common.Thunk.<common.Node>transformUndecorate(context.childDecoratedLazy(i_attrs)),
      // forward parameter nts
      common.Thunk.<common.Node>transformUndecorate(context.childDecoratedLazy(i_nts)),
      // forward parameter: empty name list
      new common.Thunk<common.Node>(
        new common.Thunk.Evaluable<common.Node>() { public final common.Node eval() {
          // The empty list's location is read from this node's own location annotation, so errors
          // it reports point at this declaration.
          return
            // forward production
            new silver.extension.autoattr.PprodNameListNil(
              // forward parameter Location
              new common.Thunk<core.NLocation>(
                new common.Thunk.Evaluable<core.NLocation>() { public final core.NLocation eval() {
                  return ((silver.definition.core.NAGDcl) context.undecorate()).getAnno_core_location();
                }}
              )
            );
          }}
      ),
      // forward parameter Location
      new common.Thunk<core.NLocation>(
        new common.Thunk.Evaluable<core.NLocation>() { public final core.NLocation eval() {
          // Reads the location annotation by undecorating the context, so the forward node reports
          // the same location as this declaration.
          return ((silver.definition.core.NAGDcl) context.undecorate()).getAnno_core_location();
        }}
      )
    );
  }

  public final common.Lazy getForwardInheritedAttributes(final int index) { return forwardInheritedAttributes[index]; }

public final common.Lazy getLocal(final int index) { return localAttributes[index]; }

@Override
public final int getNumberOfLocalAttrs() {
  return num_local_attrs;
}

/**
 * Index must be below num_local_attrs; occurs_local is sized by that count.
 */
public final String getNameOfLocalAttr(final int index) { return occurs_local[index]; }

/**
 * The full production name, also used verbatim in getType's and reify's error messages.
 */
public final String getName() { return "silver:extension:autoattr:propagateOnNTListDcl_c"; }

/**
 * Forces the children one at a time, in positional order, and unifies each with its expected base
 * type. A unification failure, or any SilverException raised while a child is being forced or
 * typed, is wrapped in a TraceException that names the child. A failure stops the checks, so later
 * children are never forced.
 */
public final common.TypeRep getType() {
  // make sure all children have well defined types
  try {
    final common.TypeRep t__G_4 = Reflection.getType(getChild__G_4());
    if(!common.TypeRep.unify(new common.BaseTypeRep("silver:extension:autoattr:Propagate_kwd"), t__G_4))
      throw new common.exceptions.SilverInternalError("Unification failed.");
  } catch(common.exceptions.SilverException ex) {
    throw new common.exceptions.TraceException("While constructing type of child '_G_4' of production 'silver:extension:autoattr:propagateOnNTListDcl_c'", ex);
  }
  try {
    final common.TypeRep t_attrs = Reflection.getType(getChild_attrs());
    if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:NameList"), t_attrs))
      throw new common.exceptions.SilverInternalError("Unification failed.");
  } catch(common.exceptions.SilverException ex) {
    throw new common.exceptions.TraceException("While constructing type of child 'attrs' of production 'silver:extension:autoattr:propagateOnNTListDcl_c'", ex);
  }
  try {
    final common.TypeRep t__G_2 = Reflection.getType(getChild__G_2());
    if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:On_kwd"), t__G_2))
      throw new common.exceptions.SilverInternalError("Unification failed.");
  } catch(common.exceptions.SilverException ex) {
    throw new common.exceptions.TraceException("While constructing type of child '_G_2' of production 'silver:extension:autoattr:propagateOnNTListDcl_c'", ex);
  }
  try {
    final common.TypeRep t_nts = Reflection.getType(getChild_nts());
    if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:NameList"), t_nts))
      throw new common.exceptions.SilverInternalError("Unification failed.");
  } catch(common.exceptions.SilverException ex) {
    throw new common.exceptions.TraceException("While constructing type of child 'nts' of production 'silver:extension:autoattr:propagateOnNTListDcl_c'", ex);
  }
  try {
    final common.TypeRep t__G_0 = Reflection.getType(getChild__G_0());
    if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:Semi_t"), t__G_0))
      throw new common.exceptions.SilverInternalError("Unification failed.");
  } catch(common.exceptions.SilverException ex) {
    throw new common.exceptions.TraceException("While constructing type of child '_G_0' of production 'silver:extension:autoattr:propagateOnNTListDcl_c'", ex);
  }
  // The result is always AGDcl; it depends on no type variables.
  return new common.BaseTypeRep("silver:definition:core:AGDcl");
}

  static void initProductionAttributeDefinitions() {
    
  // The result is "propagate " + attrs unparse + " on " + nts unparse + ";". For example, if the
  // lists unparse to X and Y, the result is "propagate X on Y;". Both children's unparse values
  // are cast to StringCatter, so a list that yields another type fails here with a
  // ClassCastException.
  synthesizedAttributes[silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_AGDcl] =
    new common.Lazy() {
      @Override
      public final Object eval(final common.DecoratedNode context) {
        final common.OriginContext originCtx = context.originCtx;
        return new common.StringCatter(new common.StringCatter("propagate "), new common.StringCatter((common.StringCatter)context.childDecorated(i_attrs).synthesized(silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_NameList), new common.StringCatter(new common.StringCatter(" on "), new common.StringCatter((common.StringCatter)context.childDecorated(i_nts).synthesized(silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_NameList), new common.StringCatter(";")))));
      }
    };
  }

  /**
   * Validates in a fixed order before reifying any child. The expected type must unify with AGDcl,
   * there must be exactly five child ASTs, and the annotation names must be exactly
   * ["core:location"]. Children are then reified in positional order, and the first failure
   * aborts.
   */
  public static PpropagateOnNTListDcl_c reify(core.reflect.NAST origAST, common.ConsCell rules, common.TypeRep _expectedType, core.reflect.NAST[] childASTs, java.lang.String[] annoNames, core.reflect.NAST[] annoASTs) {
    // The name and AST arrays are parallel, so the same index selects an annotation's name and its
    // value.
    assert(annoNames.length == annoASTs.length);
    int _annoIndex = 0;
    int idx = 0;

    common.TypeRep givenType = new common.BaseTypeRep("silver:definition:core:AGDcl");
    if (!common.TypeRep.unify(_expectedType, givenType)) {
      throw new common.exceptions.SilverError("reify is constructing "+ _expectedType.toString() + ", but found " + givenType.toString() +
        " production silver:extension:autoattr:propagateOnNTListDcl_c AST.");
    }
    if (childASTs.length != 5) {
      throw new common.exceptions.SilverError
        ("Production silver:extension:autoattr:propagateOnNTListDcl_c expected 5 child(ren), but got " + childASTs.length + ".");
    }
    String[] _annoExpected = { "core:location" };
    // Arrays.equals compares length and order, so a missing, extra or renamed annotation is
    // rejected with both name lists in the message.
    if (!java.util.Arrays.equals(annoNames, _annoExpected)) {
      throw new common.exceptions.SilverError
        ("Production silver:extension:autoattr:propagateOnNTListDcl_c expected " + common.Util.namesToString(_annoExpected, "no") +
          " annotation(s), but got " + common.Util.namesToString(annoNames, "none") + ".");
    }

    Object child_propagate;
    try {
      // idx is set before the call so that ChildReifyTraceException reports which position failed
      // along with the total child count.
      idx = 0;
      child_propagate = Reflection.<silver.extension.autoattr.TPropagate_kwd>reify(rules, new common.BaseTypeRep("silver:extension:autoattr:Propagate_kwd"), childASTs[idx]);
    } catch (common.exceptions.SilverException _cause) {
      throw new common.exceptions.ChildReifyTraceException
        ("silver:extension:autoattr:propagateOnNTListDcl_c", "_G_4", childASTs.length, idx, _cause);
    }
    Object child_attrs;
    try {
      idx = 1;
      child_attrs = Reflection.<silver.definition.core.NNameList>reify(rules, new common.BaseTypeRep("silver:definition:core:NameList"), childASTs[idx]);
    } catch (common.exceptions.SilverException _cause) {
      throw new common.exceptions.ChildReifyTraceException
        ("silver:extension:autoattr:propagateOnNTListDcl_c", "attrs", childASTs.length, idx, _cause);
    }
    Object child_on;
    try {
      idx = 2;
      child_on = Reflection.<silver.definition.core.TOn_kwd>reify(rules, new common.BaseTypeRep("silver:definition:core:On_kwd"), childASTs[idx]);
    } catch (common.exceptions.SilverException _cause) {
      throw new common.exceptions.ChildReifyTraceException
        ("silver:extension:autoattr:propagateOnNTListDcl_c", "_G_2", childASTs.length, idx, _cause);
    }
    Object child_nts;
    try {
      idx = 3;
      child_nts = Reflection.<silver.definition.core.NNameList>reify(rules, new common.BaseTypeRep("silver:definition:core:NameList"), childASTs[idx]);
    } catch (common.exceptions.SilverException _cause) {
      throw new common.exceptions.ChildReifyTraceException
        ("silver:extension:autoattr:propagateOnNTListDcl_c", "nts", childASTs.length, idx, _cause);
    }
    Object child_semi;
    try {
      idx = 4;
      child_semi = Reflection.<silver.definition.core.TSemi_t>reify(rules, new common.BaseTypeRep("silver:definition:core:Semi_t"), childASTs[idx]);
    } catch (common.exceptions.SilverException _cause) {
      throw new common.exceptions.ChildReifyTraceException
        ("silver:extension:autoattr:propagateOnNTListDcl_c", "_G_0", childASTs.length, idx, _cause);
    }
    Object anno_core_location;
    try {
      // _annoIndex is still 0 here, selecting the single location AST whose name was checked
      // above.
      anno_core_location = Reflection.<core.NLocation>reify(rules, new common.BaseTypeRep("core:Location"), annoASTs[_annoIndex]);
    } catch (common.exceptions.SilverException _cause) {
      throw new common.exceptions.AnnotationReifyTraceException
        ("silver:extension:autoattr:propagateOnNTListDcl_c", "core:location", _cause);
    }

    // Builds through the public constructor, so a reified node stores its children and location
    // the same way as one built directly.
    return new PpropagateOnNTListDcl_c(child_propagate, child_attrs, child_on, child_nts, child_semi, anno_core_location);
  }

  /**
   * Generic constructor entry point. children holds the five children in positional order and
   * annotations[0] the location, matching the constructor's argument order.
   */
  public static final class Factory extends common.NodeFactory<silver.definition.core.NAGDcl> {
    public Factory() {}
    @Override
    public final silver.definition.core.NAGDcl invoke(final common.OriginContext _origin, final Object[] children, final Object[] annotations) {
      // Reads exactly children[0] to children[4] and annotations[0]; shorter arrays throw
      // ArrayIndexOutOfBoundsException, and any extra entries are ignored.
      return new silver.extension.autoattr.PpropagateOnNTListDcl_c(children[0], children[1], children[2], children[3], children[4], annotations[0]);
    }
    /**
     * Five child types in the same order as childTypes, producing AGDcl, with one annotation
     * "core:location" of type core:Location.
     */
    @Override
    public final common.FunctionTypeRep getType() {
      // Returns a new FunctionTypeRep on each call; its argument list mirrors childTypes and
      // reify's expected types.
      return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:core:AGDcl"),
        new common.TypeRep[] {new common.BaseTypeRep("silver:extension:autoattr:Propagate_kwd"),
           new common.BaseTypeRep("silver:definition:core:NameList"),
           new common.BaseTypeRep("silver:definition:core:On_kwd"),
           new common.BaseTypeRep("silver:definition:core:NameList"),
           new common.BaseTypeRep("silver:definition:core:Semi_t")},
        new String[] {"core:location", },
        new common.TypeRep[] {new common.BaseTypeRep("core:Location")});
    }
    @Override
    public final String toString() { return "silver:extension:autoattr:propagateOnNTListDcl_c"; }
  }

  /**
   * One shared Factory instance; it keeps no per-call state.
   */
  public static final common.NodeFactory<NAGDcl> factory = new Factory();

}
