/*
 * Defines a flow-definition node with three string children (prod, fName, attr) and a
 * list-of-FlowVertex child (deps). Each child is stored as given, possibly unevaluated, and the
 * getters force and cache it. The attribute tables are static, so every instance shares them, and
 * initProductionAttributeDefinitions must fill them before any synthesized attribute is asked for.
 * It defines three synthesized attributes, each a list built from the children and the undecorated
 * node itself. reify rebuilds a node from an AST after checking types, child count and
 * annotations, while Factory builds one straight from a children array.
 */
package silver.definition.flow.ast;

import common.AppTypeRep;
import common.BaseTypeRep;
import common.ConsCell;
import common.DecoratedNode;
import common.FunctionTypeRep;
import common.Lazy;
import common.NodeFactory;
import common.OriginContext;
import common.Reflection;
import common.Thunk;
import common.TypeRep;
import common.Util;
import common.exceptions.ChildReifyTraceException;
import common.exceptions.SilverError;
import common.exceptions.SilverException;

import core.NOriginInfo;
import core.Pmap;
import core.Ppair;
import core.reflect.NAST;

import java.util.Arrays;

public final class PanonInhEq extends silver.definition.flow.ast.NFlowDef {
  /**
   * Child positions; getChild, getChildLazy, context.childAsIsLazy and reify's childASTs indices
   * all rely on this numbering.
   */
  public static final int i_prod = 0;
  public static final int i_fName = 1;
  public static final int i_attr = 2;
  public static final int i_deps = 3;
  /**
   * Runtime classes per child, in index order: the three strings are StringCatter and deps is
   * core.NList.
   */
  public static final Class<?> [] childTypes = new Class<?> [] {
    common.StringCatter.class,
    common.StringCatter.class,
    common.StringCatter.class,
    core.NList.class
  };

  /**
   * Every array below is static and sized once from Init's counts, so all instances share the same
   * attribute definitions.
   */
  public static final int num_local_attrs = Init.count_local__ON__silver_definition_flow_ast_anonInhEq;
  public static final String[] occurs_local = new String[num_local_attrs];
  public static final Lazy[] forwardInheritedAttributes = new Lazy[num_inh_attrs];
  public static final Lazy synthesizedAttributes[] = new Lazy[num_syn_attrs];
  /**
   * One row per child (4); the rows themselves are not allocated here and stay null unless set
   * elsewhere.
   */
  public static final Lazy childInheritedAttributes[][] = new Lazy[4][];
  public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
  public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

  /**
   * Each field holds either a computed value or a pending computation until its getter first runs.
   */
  private Object child_prod;
  private Object child_fName;
  private Object child_attr;
  private Object child_deps;

  /**
   * Stores the children without forcing or checking them; type mismatches surface only when a
   * getter or getType runs.
   */
  public PanonInhEq(final Object c_prod, final Object c_fName, final Object c_attr, final Object c_deps) {
    super();
    child_prod = c_prod;
    child_fName = c_fName;
    child_attr = c_attr;
    child_deps = c_deps;
  }
  /**
   * The origin argument is accepted but not stored; the node is built exactly as by the
   * constructor.
   */
  public static PanonInhEq rtConstruct(NOriginInfo origin, Object c_prod, Object c_fName, Object c_attr, Object c_deps) {
    return new PanonInhEq(c_prod, c_fName, c_attr, c_deps);
  }
  public final common.StringCatter getChild_prod() {
    // Writing the demanded value back into the field means later calls skip re-evaluation; a value
    // that is not a StringCatter fails at the cast.
    return (common.StringCatter) (child_prod = common.Util.demand(child_prod));
  }
  public final common.StringCatter getChild_fName() {
    return (common.StringCatter) (child_fName = common.Util.demand(child_fName));
  }
  public final common.StringCatter getChild_attr() {
    return (common.StringCatter) (child_attr = common.Util.demand(child_attr));
  }
  public final common.ConsCell getChild_deps() {
    return (common.ConsCell) (child_deps = common.Util.demand(child_deps));
  }
  @Override
  public final Object getChild(final int index) {
    // Indices outside 0..3 fall through and yield null rather than an exception.
    switch(index) {
      case i_prod:
        return getChild_prod();
      case i_fName:
        return getChild_fName();
      case i_attr:
        return getChild_attr();
      case i_deps:
        return getChild_deps();
    }
    return null;
  }
  @Override
  public final Object getChildLazy(final int index) {
    // Unlike getChild, this returns the stored object as is, which may still be unevaluated.
    switch(index) {
      case i_prod:
        return child_prod;
      case i_fName:
        return child_fName;
      case i_attr:
        return child_attr;
      case i_deps:
        return child_deps;
    }
    return null;
  }
  @Override
  public final int getNumberOfChildren() {
    return 4;
  }
  @Override
  public final Lazy getSynthesized(final int index) {
    // The index is an Init attribute number; slots that initProductionAttributeDefinitions never
    // assigned return null.
    return synthesizedAttributes[index];
  }
  @Override
  public final Lazy[] getLocalInheritedAttributes(final int key) {
    return localInheritedAttributes[key];
  }
  @Override
  public final Lazy[] getChildInheritedAttributes(final int key) {
    return childInheritedAttributes[key];
  }
  @Override
  public final boolean hasForward() {
    // No forward exists, so evalForward below only throws and callers must check this first.
    return false;
  }
  @Override
  public final common.Node evalForward(final DecoratedNode context) {
    throw new common.exceptions.SilverInternalError("Production silver:definition:flow:ast:anonInhEq erroneously claimed to forward");
  }
  @Override
  public final Lazy getForwardInheritedAttributes(final int index) {
    return forwardInheritedAttributes[index];
  }
  @Override
  public final Lazy getLocal(final int key) {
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
  public final String getName() {
    return "silver:definition:flow:ast:anonInhEq";
  }
  @Override
  public final common.TypeRep getType() {
    // Forces all four children and unifies each with its declared type; if, say, prod held a list,
    // unify fails and the error is rethrown as a TraceException naming child 'prod'.
    try {
      if (!common.TypeRep.unify(new common.BaseTypeRep("String"), common.Reflection.getType(getChild_prod()))) {
        throw new common.exceptions.SilverInternalError("Unification failed.");
      }
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.TraceException("While constructing type of child 'prod' of production 'silver:definition:flow:ast:anonInhEq'", e);
    }
    try {
      if (!common.TypeRep.unify(new common.BaseTypeRep("String"), common.Reflection.getType(getChild_fName()))) {
        throw new common.exceptions.SilverInternalError("Unification failed.");
      }
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.TraceException("While constructing type of child 'fName' of production 'silver:definition:flow:ast:anonInhEq'", e);
    }
    try {
      if (!common.TypeRep.unify(new common.BaseTypeRep("String"), common.Reflection.getType(getChild_attr()))) {
        throw new common.exceptions.SilverInternalError("Unification failed.");
      }
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.TraceException("While constructing type of child 'attr' of production 'silver:definition:flow:ast:anonInhEq'", e);
    }
    try {
      // deps must unify with the list type applied to FlowVertex, the same type reify and
      // Factory.getType use.
      if (!common.TypeRep.unify(new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.BaseTypeRep("silver:definition:flow:ast:FlowVertex")), common.Reflection.getType(getChild_deps()))) {
        throw new common.exceptions.SilverInternalError("Unification failed.");
      }
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.TraceException("While constructing type of child 'deps' of production 'silver:definition:flow:ast:anonInhEq'", e);
    }
    // Reached only when all four checks pass; the result is always the plain FlowDef type.
    return new common.BaseTypeRep("silver:definition:flow:ast:FlowDef");
  }
  /**
   * Assigns three synthesized-attribute slots; until this runs, getSynthesized returns null for
   * them.
   */
  static void initProductionAttributeDefinitions() {
    // localInhTreeContribs: a one-element list holding the pair (crossnames(prod,
    // crossnames(fName, attr)), this undecorated node); every child is passed lazily so nothing is
    // forced until the pair is inspected.
    synthesizedAttributes[Init.silver_definition_flow_ast_localInhTreeContribs__ON__silver_definition_flow_ast_FlowDef] = new Lazy() {
      @Override
      public final Object eval(final DecoratedNode context) {
        OriginContext originCtx = context.originCtx;
        return core.Pcons.invoke(new OriginContext(context.undecorate(), null), new Thunk(new Thunk.Evaluable() {
          @Override
          public final Object eval() {
            return new Ppair(new Thunk(new Thunk.Evaluable() {
              @Override
              public final Object eval() {
                return Pcrossnames.invoke(new OriginContext(context.undecorate(), null), context.childAsIsLazy(i_prod), new Thunk(new Thunk.Evaluable() {
                  @Override
                  public final Object eval() {
                    return Pcrossnames.invoke(new OriginContext(context.undecorate(), null), context.childAsIsLazy(i_fName), context.childAsIsLazy(i_attr));
                  }
                }));
              }
            }), (NFlowDef) context.undecorate());
          }
        }), common.ConsCell.nil);
      }
    };
    // prodGraphContribs: a one-element list pairing the prod string with this undecorated node.
    synthesizedAttributes[Init.silver_definition_flow_ast_prodGraphContribs__ON__silver_definition_flow_ast_FlowDef] = new Lazy() {
      @Override
      public final Object eval(final DecoratedNode context) {
        OriginContext originCtx = context.originCtx;
        return core.Pcons.invoke(new OriginContext(context.undecorate(), null), new Thunk(new Thunk.Evaluable() {
          @Override
          public final Object eval() {
            return new Ppair(context.childAsIsLazy(i_prod), (NFlowDef) context.undecorate());
          }
        }), common.ConsCell.nil);
      }
    };
    // flowEdges: maps over deps with pair partially applied to the anonymous vertex built from
    // fName and attr, so deps [v1, v2] becomes [(anonVertex(fName, attr), v1), (anonVertex(fName,
    // attr), v2)].
    synthesizedAttributes[Init.silver_definition_flow_ast_flowEdges__ON__silver_definition_flow_ast_FlowDef] = new Lazy() {
      @Override
      public final Object eval(final DecoratedNode context) {
        OriginContext originCtx = context.originCtx;
        return Pmap.invoke(new OriginContext(context.undecorate(), null), new Thunk(new Thunk.Evaluable() {
          @Override
          public final Object eval() {
            // The int array {0} marks argument position 0 as the one supplied now; the remaining
            // pair argument comes from each element of deps.
            return Ppair.factory.invokePartial(new int[]{0}, new Object[]{
              new Thunk(new Thunk.Evaluable() {
                @Override
                public final Object eval() {
                  // A fresh PanonVertex is created each time this thunk is evaluated, from the
                  // lazy fName and attr children.
                  return new PanonVertex(context.childAsIsLazy(i_fName), context.childAsIsLazy(i_attr));
                }
              })
            });
          }
        }), context.childAsIsLazy(i_deps));
      }
    };
  }
  /**
   * Checks run in order: result type, then exactly 4 children, then no annotations, then each
   * child reified against its declared type; the first failure throws.
   */
  public static PanonInhEq reify(final NAST origAST, final ConsCell rules, final TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
    // Only checked when JVM assertions are enabled; otherwise mismatched arrays reach the name
    // comparison unchecked.
    assert(annotationNames.length == annotationASTs.length);
    final TypeRep givenType = new common.BaseTypeRep("silver:definition:flow:ast:FlowDef");
    if (!common.TypeRep.unify(resultType, givenType)) {
      throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:definition:flow:ast:anonInhEq AST.");
    }
    if (childASTs.length != 4) {
      throw new common.exceptions.SilverError("Production silver:definition:flow:ast:anonInhEq expected 4 child(ren), but got " + Integer.toString(childASTs.length) + ".");
    }
    // The expected list is empty, so any supplied annotation name makes Arrays.equals false and
    // raises the error.
    final String[] expectedAnnotationNames = new String[0];
    if (!Arrays.equals(annotationNames, expectedAnnotationNames)) {
      throw new common.exceptions.SilverError("Production silver:definition:flow:ast:anonInhEq expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
    }
    Object c_prod = null;
    Object c_fName = null;
    Object c_attr = null;
    Object c_deps = null;
    try {
      // Each child failure is wrapped with the production name, child name, total count 4 and its
      // index, e.g. a bad third child reports 'attr' at index 2.
      c_prod = Reflection.reify(rules, new BaseTypeRep("String"), childASTs[0]);
    } catch (SilverException e) {
      throw new ChildReifyTraceException("silver:definition:flow:ast:anonInhEq", "prod", 4, 0, e);
    }
    try {
      c_fName = Reflection.reify(rules, new BaseTypeRep("String"), childASTs[1]);
    } catch (SilverException e) {
      throw new ChildReifyTraceException("silver:definition:flow:ast:anonInhEq", "fName", 4, 1, e);
    }
    try {
      c_attr = Reflection.reify(rules, new BaseTypeRep("String"), childASTs[2]);
    } catch (SilverException e) {
      throw new ChildReifyTraceException("silver:definition:flow:ast:anonInhEq", "attr", 4, 2, e);
    }
    try {
      c_deps = Reflection.reify(rules, new AppTypeRep(new BaseTypeRep("[]"), new BaseTypeRep("silver:definition:flow:ast:FlowVertex")), childASTs[3]);
    } catch (SilverException e) {
      throw new ChildReifyTraceException("silver:definition:flow:ast:anonInhEq", "deps", 4, 3, e);
    }
    return new PanonInhEq(c_prod, c_fName, c_attr, c_deps);
  }

  /**
   * A single shared Factory instance used to build this production generically.
   */
  public static final NodeFactory<NFlowDef> factory = new Factory();

  public static final class Factory extends NodeFactory<NFlowDef> {
    public Factory() { super(); }
    /**
     * originCtx and annotations are ignored; children must have at least four entries, taken
     * unforced in index order.
     */
    @Override
    public final NFlowDef invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
      return new PanonInhEq(children[0], children[1], children[2], children[3]);
    }
    @Override
    public final FunctionTypeRep getType() {
      // Four parameters in child order, returning FlowDef, with empty annotation name and type
      // arrays.
      return new FunctionTypeRep(
        new BaseTypeRep("silver:definition:flow:ast:FlowDef"),
        new TypeRep[] { new BaseTypeRep("String"), new BaseTypeRep("String"), new BaseTypeRep("String"), new AppTypeRep(new BaseTypeRep("[]"), new BaseTypeRep("silver:definition:flow:ast:FlowVertex")) },
        new String[] { },
        new TypeRep[] { });
    }
    @Override
    public final String toString() { return "silver:definition:flow:ast:anonInhEq"; }
  }
}
