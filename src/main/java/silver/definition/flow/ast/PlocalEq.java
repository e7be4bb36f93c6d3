/*
 * Builds a FlowDef node from three strings (prod, fName, typeName) and a list of FlowVertex
 * values, and defines three synthesized attributes for it. Children are stored as given, which may
 * be unevaluated, and each getter demands its value and writes it back into the field.
 * initProductionAttributeDefinitions fills the static synthesizedAttributes table, which every
 * instance shares. localTreeContribs and prodGraphContribs each yield a one-element list that
 * pairs a key with this node. flowEdges pairs a PlocalEqVertex built from fName with each entry of
 * deps. Nodes come from the constructor, from Factory.invoke, or from reify, which rebuilds one
 * from a runtime AST after checking its type, child count and annotations.
 */
package silver.definition.flow.ast;

import common.ConsCell;
import common.DecoratedNode;
import common.Lazy;
import common.Node;
import common.NodeFactory;
import common.OriginContext;
import common.StringCatter;
import common.Util;

import core.NList;
import core.Ppair;
import core.reflect.NAST;

public final class PlocalEq extends NFlowDef {
  /**
   * Child positions used by getChild, getChildLazy and context.childAsIsLazy; they follow the
   * order of the constructor arguments and of childTypes.
   */
  public static final int i_prod = 0;
  public static final int i_fName = 1;
  public static final int i_typeName = 2;
  public static final int i_deps = 3;
  public static final Class<?>[] childTypes = {StringCatter.class, StringCatter.class, StringCatter.class, NList.class};
  /**
   * The local-attribute count comes from Init and sizes occurs_local, localAttributes and
   * localInheritedAttributes, so all three share the same key range.
   */
  public static final int num_local_attrs = Init.count_local__ON__silver_definition_flow_ast_localEq;
  public static final String[] occurs_local = new String[num_local_attrs];
  /**
   * These tables are static, so every PlocalEq shares one set of equations indexed by the
   * attribute numbers in Init; in this class only initProductionAttributeDefinitions writes to
   * them.
   */
  public static final Lazy[] forwardInheritedAttributes = new Lazy[num_inh_attrs];
  public static final Lazy[] synthesizedAttributes = new Lazy[num_syn_attrs];
  /**
   * One row per child (four); the rows themselves are left null here.
   */
  public static final Lazy[][] childInheritedAttributes = new Lazy[4][];
  public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
  public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

  /**
   * Each child field holds whatever the creator passed, possibly an unevaluated value, until a
   * getter replaces it with its demanded result.
   */
  private Object child_prod;
  private Object child_fName;
  private Object child_typeName;
  private Object child_deps;

  /**
   * Stores the children without demanding them, so callers can pass unevaluated values and pay for
   * them only when a child is read.
   */
  public PlocalEq(final Object c_prod, final Object c_fName, final Object c_typeName, final Object c_deps) {
    super();
    this.child_prod = c_prod;
    this.child_fName = c_fName;
    this.child_typeName = c_typeName;
    this.child_deps = c_deps;

  }

  /**
   * originInfo is accepted but not kept; the node is built exactly as by the constructor.
   */
  public static PlocalEq rtConstruct(final core.NOriginInfo originInfo, final Object c_prod, final Object c_fName, final Object c_typeName, final Object c_deps) {
    return new PlocalEq(c_prod, c_fName, c_typeName, c_deps);
  }

  /**
   * Writing the result of Util.demand back into the field means later reads reuse the demanded
   * value; the cast fails with ClassCastException if the value is not a StringCatter.
   */
  @SuppressWarnings("unchecked")
  public final StringCatter getChild_prod() {
    return (StringCatter)(this.child_prod = Util.demand(this.child_prod));
  }

  @SuppressWarnings("unchecked")
  public final StringCatter getChild_fName() {
    return (StringCatter)(this.child_fName = Util.demand(this.child_fName));
  }

  @SuppressWarnings("unchecked")
  public final StringCatter getChild_typeName() {
    return (StringCatter)(this.child_typeName = Util.demand(this.child_typeName));
  }

  /**
   * deps is read back as a ConsCell, the list form that Pmap in the flowEdges equation receives
   * through childAsIsLazy.
   */
  @SuppressWarnings("unchecked")
  public final ConsCell getChild_deps() {
    return (ConsCell)(this.child_deps = Util.demand(this.child_deps));
  }

  /**
   * Demands the requested child; an index outside 0 to 3 returns null instead of throwing.
   */
  @Override
  public Object getChild(final int index) {
    switch (index) {
    case i_prod: return this.getChild_prod();
    case i_fName: return this.getChild_fName();
    case i_typeName: return this.getChild_typeName();
    case i_deps: return this.getChild_deps();

    default: return null;
    }
  }

  /**
   * Returns the raw field without demanding it, so the result is an unevaluated value or an
   * already-demanded one, depending on whether a getter ran earlier.
   */
  @Override
  public Object getChildLazy(final int index) {
    switch (index) {
    case i_prod: return this.child_prod;
    case i_fName: return this.child_fName;
    case i_typeName: return this.child_typeName;
    case i_deps: return this.child_deps;

    default: return null;
    }
  }

  @Override
  public final int getNumberOfChildren() {
    return 4;
  }

  /**
   * Reads straight from the shared static table; an index past num_syn_attrs throws
   * ArrayIndexOutOfBoundsException, and a slot with no equation yields null.
   */
  @Override
  public Lazy getSynthesized(final int index) {
    return this.synthesizedAttributes[index];
  }

  @Override
  public Lazy[] getLocalInheritedAttributes(final int key) {
    return this.localInheritedAttributes[key];
  }

  @Override
  public Lazy[] getChildInheritedAttributes(final int childIndex) {
    return this.childInheritedAttributes[childIndex];
  }

  /**
   * Because hasForward returns false, evalForward is never expected to be reached and throws if it
   * is.
   */
  @Override
  public boolean hasForward() {
    return false;
  }

  @Override
  public Node evalForward(final DecoratedNode context) {
    throw new common.exceptions.SilverInternalError("Production silver:definition:flow:ast:localEq erroneously claimed to forward");
  }

  @Override
  public Lazy getForwardInheritedAttributes(final int index) {
    return this.forwardInheritedAttributes[index];
  }

  @Override
  public Lazy getLocal(final int key) {
    return this.localAttributes[key];
  }

  @Override
  public final int getNumberOfLocalAttrs() {
    return num_local_attrs;
  }

  @Override
  public final String getNameOfLocalAttr(final int dcl) {
    return this.occurs_local[dcl];
  }

  @Override
  public String getName() {
    return "silver:definition:flow:ast:localEq";
  }

  /**
   * Demands the children in order and unifies each with its declared type; the first failure is
   * wrapped in a TraceException naming that child, and the children after it are not checked. For
   * example, if prod unifies with String but fName does not, the error names 'fName'. On success
   * the result is always the FlowDef type.
   */
  @Override
  public final common.TypeRep getType() {
    try {
      if(!common.TypeRep.unify(new common.BaseTypeRep("String"), common.Reflection.getType(this.getChild_prod())))
        throw new common.exceptions.SilverInternalError("Unification failed.");
    } catch (common.exceptions.SilverException ex) {
      throw new common.exceptions.TraceException("While constructing type of child 'prod' of production 'silver:definition:flow:ast:localEq'", ex);
    }try {
      if(!common.TypeRep.unify(new common.BaseTypeRep("String"), common.Reflection.getType(this.getChild_fName())))
        throw new common.exceptions.SilverInternalError("Unification failed.");
    } catch (common.exceptions.SilverException ex) {
      throw new common.exceptions.TraceException("While constructing type of child 'fName' of production 'silver:definition:flow:ast:localEq'", ex);
    }try {
      if(!common.TypeRep.unify(new common.BaseTypeRep("String"), common.Reflection.getType(this.getChild_typeName())))
        throw new common.exceptions.SilverInternalError("Unification failed.");
    } catch (common.exceptions.SilverException ex) {
      throw new common.exceptions.TraceException("While constructing type of child 'typeName' of production 'silver:definition:flow:ast:localEq'", ex);
    }try {
      if(!common.TypeRep.unify(new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.BaseTypeRep("silver:definition:flow:ast:FlowVertex")), common.Reflection.getType(this.getChild_deps())))
        throw new common.exceptions.SilverInternalError("Unification failed.");
    } catch (common.exceptions.SilverException ex) {
      throw new common.exceptions.TraceException("While constructing type of child 'deps' of production 'silver:definition:flow:ast:localEq'", ex);
    }
    return new common.BaseTypeRep("silver:definition:flow:ast:FlowDef");
  }

  /**
   * Must run before any of these three attributes is demanded on a PlocalEq; until then their
   * slots in the shared table are null.
   */
  static void initProductionAttributeDefinitions() {
    // localTreeContribs yields the one-element list [pair(Pcrossnames(prod, fName), this node)];
    // prod and fName are passed through childAsIsLazy, so Pcrossnames receives them without
    // demanding them here.
    PlocalEq.synthesizedAttributes[Init.silver_definition_flow_ast_localTreeContribs__ON__silver_definition_flow_ast_FlowDef] = new Lazy() {
      @Override
      public final Object eval(final DecoratedNode context) {
        final OriginContext originCtx = context.originCtx;
        return (core.Pcons.invoke(new OriginContext(context.undecorate(), null), new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
          @Override
          public final Object eval() {
            return new core.Ppair(new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
              @Override
              public final Object eval() {
                return Pcrossnames.invoke(new OriginContext(context.undecorate(), null), context.childAsIsLazy(i_prod), context.childAsIsLazy(i_fName));
              }
            }), (NFlowDef)context.undecorate());
          }
        }), ConsCell.nil));
      }
    };
    // prodGraphContribs yields the one-element list [pair(prod, this node)], keyed by prod itself
    // rather than by the Pcrossnames key used for localTreeContribs.
    PlocalEq.synthesizedAttributes[Init.silver_definition_flow_ast_prodGraphContribs__ON__silver_definition_flow_ast_FlowDef] = new Lazy() {
      @Override
      public final Object eval(final DecoratedNode context) {
        final OriginContext originCtx = context.originCtx;
        return (core.Pcons.invoke(new OriginContext(context.undecorate(), null), new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
          @Override
          public final Object eval() {
            return new core.Ppair(
              context.childAsIsLazy(i_prod),
              ((NFlowDef)context.undecorate()));
          }
        }), ConsCell.nil));
      }
    };
    // flowEdges maps over deps, building one pair per dependency whose first element is the vertex
    // for fName and whose second element is that dependency; an empty deps gives an empty list.
    PlocalEq.synthesizedAttributes[Init.silver_definition_flow_ast_flowEdges__ON__silver_definition_flow_ast_FlowDef] = new Lazy() {
      @Override
      public final Object eval(final DecoratedNode context) {
        final OriginContext originCtx = context.originCtx;
        return (core.Pmap.invoke(new OriginContext(context.undecorate(), null), new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
          @Override
          public final Object eval() {
            // invokePartial fixes argument position 0 of the pair constructor to the vertex,
            // leaving position 1 open for Pmap to fill with each element of deps.
            return Ppair.factory.invokePartial(new int[]{0}, new Object[]{new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
  @Override
  public final Object eval() {
    return new PlocalEqVertex(context.childAsIsLazy(i_fName));
  }
})});
          }
        }), context.childAsIsLazy(i_deps)));
      }
    };
  }



  /**
   * Checks the requested result type, then the child count, then the annotations, and only then
   * reifies the children in order; a child that fails stops the process with a
   * ChildReifyTraceException that carries the production name, the child's name, the count 4 and
   * that child's index.
   */
  public static PlocalEq reify(final NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
    assert(annotationNames.length == annotationASTs.length);
    final common.TypeRep givenType = new common.BaseTypeRep("silver:definition:flow:ast:FlowDef");
    if(!common.TypeRep.unify(resultType, givenType)) {
      throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:definition:flow:ast:localEq AST.");
    }if(childASTs.length != 4) {
      throw new common.exceptions.SilverError("Production silver:definition:flow:ast:localEq expected 4 child(ren), but got " + childASTs.length + ".");
    }
    // With an empty expected array, Arrays.equals accepts only a zero-length annotationNames, so
    // any annotation is rejected.
    final String[] expectedAnnotationNames = {};
    if(!java.util.Arrays.equals(annotationNames, expectedAnnotationNames)) {
      throw new common.exceptions.SilverError("Production silver:definition:flow:ast:localEq expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
    }Object c_prod = null;  try {
    c_prod = common.Reflection.reify(rules, new common.BaseTypeRep("String"), childASTs[0]);
  } catch(common.exceptions.SilverException e) {
    throw new common.exceptions.ChildReifyTraceException("silver:definition:flow:ast:localEq", "prod", 4, 0, e);
  }
    Object c_fName = null;    try {
    c_fName = common.Reflection.reify(rules, new common.BaseTypeRep("String"), childASTs[1]);
  } catch(common.exceptions.SilverException e) {
    throw new common.exceptions.ChildReifyTraceException("silver:definition:flow:ast:localEq", "fName", 4, 1, e);
  }
    Object c_typeName = null;    try {
    c_typeName = common.Reflection.reify(rules, new common.BaseTypeRep("String"), childASTs[2]);
  } catch(common.exceptions.SilverException e) {
    throw new common.exceptions.ChildReifyTraceException("silver:definition:flow:ast:localEq", "typeName", 4, 2, e);
  }
    Object c_deps = null;    try {
    // deps is reified against the list-of-FlowVertex type, the same type getType and
    // Factory.getType declare for it.
    c_deps = common.Reflection.reify(rules, new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.BaseTypeRep("silver:definition:flow:ast:FlowVertex")), childASTs[3]);
  } catch(common.exceptions.SilverException e) {
    throw new common.exceptions.ChildReifyTraceException("silver:definition:flow:ast:localEq", "deps", 4, 3, e);
  }

    return new PlocalEq(c_prod, c_fName, c_typeName, c_deps);
  }

  public static final NodeFactory<NFlowDef> factory = new Factory();

  public static final class Factory extends NodeFactory<NFlowDef> {
    public Factory() {}

    @Override
    public final NFlowDef invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
      return new PlocalEq(children[0], children[1], children[2], children[3]);
    }

    @Override
    public final common.FunctionTypeRep getType() {
      // Declares the signature (String, String, String, [FlowVertex]) -> FlowDef with no
      // annotations, matching getType and reify.
      return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:flow:ast:FlowDef"), new common.TypeRep[]{new common.BaseTypeRep("String"), new common.BaseTypeRep("String"), new common.BaseTypeRep("String"), new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.BaseTypeRep("silver:definition:flow:ast:FlowVertex"))}, new String[]{}, new common.TypeRep[]{});
    }

    @Override
    public final String toString() {
      return "silver:definition:flow:ast:localEq";
    }
  }
}
