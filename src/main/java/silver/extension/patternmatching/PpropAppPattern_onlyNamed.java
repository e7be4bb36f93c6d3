/*
 * Models a pattern node with four children and a location annotation: a qualified name, a left
 * paren, a named pattern list and a right paren. The node gets its meaning by forwarding rather
 * than from its own synthesized attributes. Children are kept as raw objects and resolved through
 * the getChild_ accessors, which write the resolved value back into the field. evalForward builds
 * a PprodAppPattern_named node from the decorated context, reusing the name and named-list
 * children and adding new parenthesis, comma and empty-list parts. reify builds the node from a
 * checked AST, and Factory builds it from arrays of children and annotations that are already
 * built.
 */
package silver.extension.patternmatching;

import core.NOriginInfo;

public final class PpropAppPattern_onlyNamed extends silver.extension.patternmatching.NPattern {
  /**
   * Child index constants. Their values 0 to 3 match the constructor's argument order, the order
   * of childTypes and the _childASTs positions that reify reads.
   */
  public static final int i_prod = 0;
  public static final int i__G_2 = 1;
  public static final int i_nps = 2;
  public static final int i__G_0 = 3;
  /**
   * Each field first holds the constructor argument and is replaced by its demanded value the
   * first time its getter runs, so it can hold either form.
   */
  private Object prod;
  private Object lparen;
  private Object nps;
  private Object rparen;
  public static final Class<?>[] childTypes= {
    silver.definition.core.NQName.class,
    silver.definition.core.TLParen_t.class,
    silver.extension.patternmatching.NNamedPatternList.class,
    silver.definition.core.TRParen_t.class
  };
  public static final int num_local_attrs = silver.extension.patternmatching.Init.count_local__ON__silver_extension_patternmatching_propAppPattern_onlyNamed;
  public static final String[] occurs_local = new String[num_local_attrs];
  public static final common.Lazy[] forwardInheritedAttributes = new common.Lazy[silver.extension.patternmatching.NPattern.num_inh_attrs];
  public static final common.Lazy[] synthesizedAttributes = new common.Lazy[silver.extension.patternmatching.NPattern.num_syn_attrs];
  /**
   * The outer array has one slot per child, but the static block gives inner arrays only to prod
   * and nps. The token slots at indices 1 and 3 stay null.
   */
  public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[4][];
  public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
  public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
  static {
    // Each inner array is sized by that child's own inherited-attribute count, so every inherited
    // attribute supplied to the child has a slot.
    childInheritedAttributes[i_prod] = new common.Lazy[silver.definition.core.NQName.num_inh_attrs];
    childInheritedAttributes[i_nps] = new common.Lazy[silver.extension.patternmatching.NNamedPatternList.num_inh_attrs];
  }

    public PpropAppPattern_onlyNamed(final Object p_prod, final Object p_lparen, final Object p_nps, final Object p_rparen, final Object location) {
    // The location annotation goes to the NPattern superclass; the four children are stored here.
    super(location);
    this.prod = p_prod;
    this.lparen = p_lparen;
    this.nps = p_nps;
    this.rparen = p_rparen;
  }

  /**
   * The origin argument is not passed on, so this builds the same node as the constructor.
   */
  @SuppressWarnings("unchecked")
  public static PpropAppPattern_onlyNamed rtConstruct(final NOriginInfo origin, final Object p_prod, final Object p_lparen, final Object p_nps, final Object p_rparen, final Object location) {
    return new PpropAppPattern_onlyNamed(p_prod, p_lparen, p_nps, p_rparen, location);
  }

  public final silver.definition.core.NQName getChild_prod() {
    // Because the demanded result is written back, getChildLazy afterwards returns that result
    // rather than the original argument.
    return (silver.definition.core.NQName) (prod = common.Util.demand(prod));
  }

  public final silver.definition.core.TLParen_t getChild__G_2() {
    return (silver.definition.core.TLParen_t) (lparen = common.Util.demand(lparen));
  }

  public final silver.extension.patternmatching.NNamedPatternList getChild_nps() {
    return (silver.extension.patternmatching.NNamedPatternList) (nps = common.Util.demand(nps));
  }

  public final silver.definition.core.TRParen_t getChild__G_0() {
    return (silver.definition.core.TRParen_t) (rparen = common.Util.demand(rparen));
  }

  /**
   * An index outside 0 to 3 returns null rather than throwing.
   */
  public Object getChild(final int i) {
    switch (i) {
      case i_prod : return getChild_prod();
      case i__G_2 : return getChild__G_2();
      case i_nps : return getChild_nps();
      case i__G_0 : return getChild__G_0();
      default: return null;
    }
  }

  /**
   * Returns the stored field as it is, without demanding it, so a child can be passed on
   * unevaluated.
   */
  public Object getChildLazy(final int i) {
    switch (i) {
      case i_prod : return prod;
      case i__G_2 : return lparen;
      case i_nps : return nps;
      case i__G_0 : return rparen;
      default: return null;
    }
  }

  public final int getNumberOfChildren() {
    // Matches the four index constants and the length of childTypes.
    return 4;
  }

    public common.Lazy getSynthesized(final int index) {
    // The index must lie below NPattern.num_syn_attrs, or the array access throws
    // ArrayIndexOutOfBoundsException.
    return synthesizedAttributes[index];
  }

  public common.Lazy[] getLocalInheritedAttributes(final int index) {
    return localInheritedAttributes[index];
  }

  public common.Lazy[] getChildInheritedAttributes(final int index) {
    return childInheritedAttributes[index];
  }

  public boolean hasForward() {
    // Because this returns true, attributes not defined on this node come from the node that
    // evalForward builds.
    return true;
  }
  // Forwards to prodAppPattern_named with an empty positional pattern list.
  public common.Node evalForward(final common.DecoratedNode context) {
    // Arguments in order are the prod child undecorated, a new "(" token, an empty positional
    // list, a "," token, the nps child undecorated, a ")" token and the location. The tokens are
    // placed at core.PbogusLoc, while the empty list and the new node take this node's location
    // annotation.
    return new silver.extension.patternmatching.PprodAppPattern_named(common.Thunk.transformUndecorate(context.childDecoratedLazy(i_prod)), new common.Thunk<Object> (new common.Thunk.Evaluable<Object>() {
      public final Object eval() {
        return new silver.definition.core.TLParen_t(new common.StringCatter("("),
        		core.PbogusLoc.invoke(new common.OriginContext(context.undecorate(), null)));
      }
}), new common.Thunk<Object> (new common.Thunk.Evaluable<Object>() {
      public final Object eval() {
        return new silver.extension.patternmatching.PpatternList_nil(new common.Thunk<Object> (new common.Thunk.Evaluable<Object>() {
          public final Object eval() {
            // The nil list takes this node's location, so it reports the same place as the pattern
            // it stands in for.
            return ((silver.extension.patternmatching.NPattern)context.undecorate()).getAnno_core_location();
          }
        }));
      }
}), new common.Thunk<Object> (new common.Thunk.Evaluable<Object>() {
      public final Object eval() {
        // The comma separates the empty positional list from the named list in the target
        // production's child order.
        return new silver.definition.core.TComma_t(new common.StringCatter(","),
        		core.PbogusLoc.invoke(new common.OriginContext(context.undecorate(), null)));
      }
}), common.Thunk.transformUndecorate(context.childDecoratedLazy(i_nps)), new common.Thunk<Object> (new common.Thunk.Evaluable<Object>() {
      public final Object eval() {
        return new silver.definition.core.TRParen_t(new common.StringCatter(")"),
        		core.PbogusLoc.invoke(new common.OriginContext(context.undecorate(), null)));
      }
}), new common.Thunk<Object> (new common.Thunk.Evaluable<Object>() {
      public final Object eval() {
        // The forwarded node's location annotation copies this node's.
        return ((silver.extension.patternmatching.NPattern)context.undecorate()).getAnno_core_location();
      }
}));
  }

  public common.Lazy getForwardInheritedAttributes(final int index) {
    return forwardInheritedAttributes[index];
  }

  public common.Lazy getLocal(final int index) {
    return localAttributes[index];
  }

  public final int getNumberOfLocalAttrs() {
    return num_local_attrs;
  }

  public final String getNameOfLocalAttr(final int index) {
    return occurs_local[index];
  }

  public String getName() {
    return "silver:extension:patternmatching:propAppPattern_onlyNamed";
  }

  /**
   * Checks each child's runtime type against its declared type in index order, demanding each
   * child through its getter. A failure stops at the first mismatch and is wrapped in a
   * TraceException that names the child. On success the result is always Pattern.
   */
  public final common.TypeRep getType() {
    try {
      if (!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:QName"), common.Reflection.getType(getChild_prod())))
        throw new common.exceptions.SilverInternalError("Unification failed.");
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.TraceException("While constructing type of child 'prod' of production 'silver:extension:patternmatching:propAppPattern_onlyNamed'", e);
    }
    try {
      if (!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:LParen_t"), common.Reflection.getType(getChild__G_2())))
        throw new common.exceptions.SilverInternalError("Unification failed.");
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.TraceException("While constructing type of child '_G_2' of production 'silver:extension:patternmatching:propAppPattern_onlyNamed'", e);
    }
    try {
      if (!common.TypeRep.unify(new common.BaseTypeRep("silver:extension:patternmatching:NamedPatternList"), common.Reflection.getType(getChild_nps())))
        throw new common.exceptions.SilverInternalError("Unification failed.");
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.TraceException("While constructing type of child 'nps' of production 'silver:extension:patternmatching:propAppPattern_onlyNamed'", e);
    }
    try {
      if (!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:RParen_t"), common.Reflection.getType(getChild__G_0())))
        throw new common.exceptions.SilverInternalError("Unification failed.");
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.TraceException("While constructing type of child '_G_0' of production 'silver:extension:patternmatching:propAppPattern_onlyNamed'", e);
    }
    return new common.BaseTypeRep("silver:extension:patternmatching:Pattern");
  }

  static void initProductionAttributeDefinitions() { }

  public static PpropAppPattern_onlyNamed reify(final core.reflect.NAST origAST, final common.ConsCell _rules, final common.TypeRep _resultType, final core.reflect.NAST[] _childASTs, final String[] _annotationNames, final core.reflect.NAST[] _annotationASTs) {
    assert _annotationNames.length == _annotationASTs.length;
    int _currentLoc = 0;

    common.TypeRep _givenType = new common.BaseTypeRep("silver:extension:patternmatching:Pattern");
    // The given type is fixed to Pattern. A request for any type that does not unify with it, such
    // as QName, fails here before any child is read.
    if (!common.TypeRep.unify(_resultType, _givenType))
      throw new common.exceptions.SilverError("reify is constructing " + _resultType.toString() + ", but found " + _givenType.toString() + " production silver:extension:patternmatching:propAppPattern_onlyNamed AST.");

    // Exactly four child ASTs are needed, because indices 0 to 3 are read below.
    if (_childASTs.length != 4)
      throw new common.exceptions.SilverError("Production silver:extension:patternmatching:propAppPattern_onlyNamed expected 4 child(ren), but got " + _childASTs.length + ".");

    final String[] _expectedAnnotationNames = new String[]{
      "core:location"
    };
    // Arrays.equals compares length and order, so the names must be exactly ["core:location"]. A
    // missing, extra or renamed annotation fails here, which lets _annotationASTs[0] below be read
    // as the location.
    if (!java.util.Arrays.equals(_annotationNames, _expectedAnnotationNames))
      throw new common.exceptions.SilverError("Production silver:extension:patternmatching:propAppPattern_onlyNamed expected " + common.Util.namesToString(_expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(_annotationNames, "none") + ".");
    Object c_prod = null;
    try {
      c_prod = common.Reflection.reify(_rules, new common.BaseTypeRep("silver:definition:core:QName"), _childASTs[0]);
    } catch (common.exceptions.SilverException e) {
      // The trace records the production, the child name, the child count 4 and the failing index
      // 0, and the later child blocks follow the same pattern. Children are reified in order, so
      // an error in an early child stops the rest.
      throw new common.exceptions.ChildReifyTraceException("silver:extension:patternmatching:propAppPattern_onlyNamed", "prod", 4, 0, e);
    }

    Object c_lparen = null;
    try {
      c_lparen = common.Reflection.reify(_rules, new common.BaseTypeRep("silver:definition:core:LParen_t"), _childASTs[1]);
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.ChildReifyTraceException("silver:extension:patternmatching:propAppPattern_onlyNamed", "_G_2", 4, 1, e);
    }

    Object c_nps = null;
    try {
      c_nps = common.Reflection.reify(_rules, new common.BaseTypeRep("silver:extension:patternmatching:NamedPatternList"), _childASTs[2]);
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.ChildReifyTraceException("silver:extension:patternmatching:propAppPattern_onlyNamed", "nps", 4, 2, e);
    }

    Object c_rparen = null;
    try {
      c_rparen = common.Reflection.reify(_rules, new common.BaseTypeRep("silver:definition:core:RParen_t"), _childASTs[3]);
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.ChildReifyTraceException("silver:extension:patternmatching:propAppPattern_onlyNamed", "_G_0", 4, 3, e);
    }

    Object a_location = null;
    try {
      // Reified as core:Location, the same type that Factory.getType lists for this annotation.
      a_location = common.Reflection.reify(_rules, new common.BaseTypeRep("core:Location"), _annotationASTs[0]);
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.AnnotationReifyTraceException("silver:extension:patternmatching:propAppPattern_onlyNamed", "core:location", e);
    }

    return new PpropAppPattern_onlyNamed(c_prod, c_lparen, c_nps, c_rparen, a_location);
  }

  public static final class Factory extends common.NodeFactory<silver.extension.patternmatching.NPattern> {
    public Factory() {}

    @Override
    public final silver.extension.patternmatching.NPattern invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
      // No length checks are made: children are read by positions 0 to 3, and annotations[0]
      // becomes the location, so shorter arrays throw ArrayIndexOutOfBoundsException.
      return new PpropAppPattern_onlyNamed(children[0], children[1], children[2], children[3], annotations[0]);
    }

    @Override
    public final common.FunctionTypeRep getType() {
      // The function type maps the four child types, in index order, to Pattern and has one named
      // annotation, core:location of type core:Location. This is the same shape that reify checks.
      return new common.FunctionTypeRep(new common.BaseTypeRep("silver:extension:patternmatching:Pattern"), new common.TypeRep[] {new common.BaseTypeRep("silver:definition:core:QName"), new common.BaseTypeRep("silver:definition:core:LParen_t"), new common.BaseTypeRep("silver:extension:patternmatching:NamedPatternList"), new common.BaseTypeRep("silver:definition:core:RParen_t")}, new String[] {"core:location"}, new common.TypeRep[] {new common.BaseTypeRep("core:Location")});
    }

    @Override
    public final String toString() {
      // Returns the same string as getName on the node.
      return "silver:extension:patternmatching:propAppPattern_onlyNamed";
    }
  }

  /** A reference to the singleton Factory which creates this node type. */
  public static final common.NodeFactory<silver.extension.patternmatching.NPattern> factory = new Factory();

}
