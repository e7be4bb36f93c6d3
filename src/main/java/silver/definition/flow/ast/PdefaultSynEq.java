/*
 * Represents the flow-definition production silver:definition:flow:ast:defaultSynEq, a FlowDef
 * with two string children, nt and attr, and a list of FlowVertex values, deps. Children are
 * stored unevaluated and forced on first typed access through Util.demand, which writes the result
 * back into the field. Attribute equations live in static Lazy tables that every instance shares;
 * initProductionAttributeDefinitions fills the three synthesized slots. reify rebuilds a node from
 * an AST after checking the result type, the child count and the annotations, while Factory builds
 * one straight from a child array.
 */
package silver.definition.flow.ast;

import common.AppTypeRep;
import common.BaseTypeRep;
import common.ConsCell;
import common.DecoratedNode;
import common.FunctionTypeRep;
import common.Lazy;
import common.Node;
import common.NodeFactory;
import common.OriginContext;
import common.Reflection;
import common.StringCatter;
import common.Thunk;
import common.TypeRep;
import common.Util;
import common.exceptions.SilverException;
import common.exceptions.SilverInternalError;
import common.exceptions.TraceException;

import core.NList;
import core.NOriginInfo;
import core.Pcons;
import core.Pmap;
import core.Ppair;
import core.reflect.NAST;

import java.util.Arrays;

public final class PdefaultSynEq extends NFlowDef {

  /**
   * Positions used by getChild, getChildLazy and the equations' context.childAsIsLazy calls; they
   * must match the order of childTypes and of the constructor arguments.
   */
  public static final int i_nt = 0;
  public static final int i_attr = 1;
  public static final int i_deps = 2;

  /**
   * Each field holds either a pending value or its forced result; the typed getters replace the
   * pending value once it has been evaluated.
   */
  private Object child_nt;
  private Object child_attr;
  private Object child_deps;

  public PdefaultSynEq(final Object c_nt, final Object c_attr, final Object c_deps) {
    super();
    this.child_nt = c_nt;
    this.child_attr = c_attr;
    this.child_deps = c_deps;
  }

  /**
   * The origin argument is not used, so the node built here is the same as one from the
   * constructor.
   */
  public static PdefaultSynEq rtConstruct(final NOriginInfo origin, final Object c_nt, final Object c_attr, final Object c_deps) {
    return new PdefaultSynEq(c_nt, c_attr, c_deps);
  }
  public final StringCatter getChild_nt() {
    // Assigning the demanded value back means later calls reuse it instead of evaluating again; a
    // value that is not a StringCatter fails at the cast.
    return (StringCatter) (this.child_nt = Util.demand(this.child_nt));
  }
  public final StringCatter getChild_attr() {
    return (StringCatter) (this.child_attr = Util.demand(this.child_attr));
  }
  public final ConsCell getChild_deps() {
    return (ConsCell) (this.child_deps = Util.demand(this.child_deps));
  }

  /**
   * Forces the requested child; an index outside 0 to 2 returns null rather than throwing.
   */
  public Object getChild(final int index) {
    switch (index) {
      case i_nt: return getChild_nt();
      case i_attr: return getChild_attr();
      case i_deps: return getChild_deps();
      default: return null;
    }
  }

  /**
   * Returns the stored value without forcing it, so a child that has not been evaluated yet stays
   * unevaluated.
   */
  public Object getChildLazy(final int index) {
    switch (index) {
      case i_nt: return this.child_nt;
      case i_attr: return this.child_attr;
      case i_deps: return this.child_deps;
      default: return null;
    }
  }

  @Override public final int getNumberOfChildren() {
    return 3;
  }

  /**
   * Entries follow the child index order; deps is recorded as NList even though getChild_deps
   * casts it to ConsCell.
   */
  public static final Class<?>[] childTypes = {
        (Class<?>)StringCatter.class,
        (Class<?>)StringCatter.class,
        (Class<?>)NList.class
  };

  /**
   * These lookups read static tables, so every instance of this production shares the same
   * equations.
   */
  @Override public Lazy getSynthesized(final int index) { return synthesizedAttributes[index]; }
  public Lazy[] getLocalInheritedAttributes(int key) { return localInheritedAttributes[key]; }
  public Lazy[] getChildInheritedAttributes(int key) { return childInheritedAttributes[key]; }
  /**
   * Because hasForward reports false, callers should not reach evalForward, which throws if
   * invoked anyway.
   */
  @Override public boolean hasForward() { return false; }

  @Override
  public Node evalForward(final DecoratedNode context) {
    throw new SilverInternalError("Production silver:definition:flow:ast:defaultSynEq erroneously claimed to forward");
  }

  @Override public Lazy getForwardInheritedAttributes(int index) { return forwardInheritedAttributes[index]; }

  public static final int num_local_attrs = Init.count_local__ON__silver_definition_flow_ast_defaultSynEq;

  public static final String[] occurs_local = new String[num_local_attrs];

  @Override public final Lazy getLocal(final int key) { return localAttributes[key]; }
  @Override public final int getNumberOfLocalAttrs() { return num_local_attrs; }
  @Override public final String getNameOfLocalAttr(final int index) { return occurs_local[index]; }

  @Override public String getName() { return "silver:definition:flow:ast:defaultSynEq"; }

  public static final Lazy[] forwardInheritedAttributes = new Lazy[num_inh_attrs];
  public static final Lazy[] synthesizedAttributes = new Lazy[num_syn_attrs];
  /**
   * One row per child, three in all; each row starts as null.
   */
  public static final Lazy[][] childInheritedAttributes = new Lazy[3][];
  public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
  public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

  /**
   * Forces each child and unifies its runtime type with the declared one, in the order nt, attr,
   * deps, so only the first mismatch is reported. It is wrapped in a TraceException that names
   * that child.
   */
  public final TypeRep getType() {
    try {
      final TypeRep expected = new BaseTypeRep("String");
      final TypeRep found = Reflection.getType(this.getChild_nt());
      if(!TypeRep.unify(expected, found))
        throw new SilverInternalError("Unification failed.");
    } catch (SilverException x) {
      throw new TraceException("While constructing type of child 'nt' of production 'silver:definition:flow:ast:defaultSynEq'", x);
    }
    try {
      final TypeRep expected = new BaseTypeRep("String");
      final TypeRep found = Reflection.getType(this.getChild_attr());
      if(!TypeRep.unify(expected, found))
        throw new SilverInternalError("Unification failed.");
    } catch (SilverException x) {
      throw new TraceException("While constructing type of child 'attr' of production 'silver:definition:flow:ast:defaultSynEq'", x);
    }
    try {
      // The list type is expressed as the [] constructor applied to FlowVertex.
      final TypeRep expected = new AppTypeRep(new BaseTypeRep("[]"), new BaseTypeRep("silver:definition:flow:ast:FlowVertex"));
      final TypeRep found = Reflection.getType(this.getChild_deps());
      if(!TypeRep.unify(expected, found))
        throw new SilverInternalError("Unification failed.");
    } catch (SilverException x) {
      throw new TraceException("While constructing type of child 'deps' of production 'silver:definition:flow:ast:defaultSynEq'", x);
    }

    return new BaseTypeRep("silver:definition:flow:ast:FlowDef");
  }

  /**
   * Must run before any of these attributes is demanded; otherwise the corresponding table slot is
   * still null.
   */
  static void initProductionAttributeDefinitions() {
    // defTreeContribs is a one-element list holding a pair of crossnames(nt, attr) and this
    // undecorated node.
    synthesizedAttributes[Init.silver_definition_flow_ast_defTreeContribs__ON__silver_definition_flow_ast_FlowDef] = new Lazy() {
      @Override
      public final Object eval(final DecoratedNode context) {
        {
          final OriginContext originCtx = context.originCtx;
          // The origin for the new values is built from the undecorated node, not from the
          // context's own originCtx.
          return Pcons.invoke(new OriginContext(context.undecorate(), null), new Thunk(new Thunk.Evaluable() {
            @Override
            public final Object eval() {
              return new Ppair(new Thunk(new Thunk.Evaluable() {
                @Override
                public final Object eval() {
                  return Pcrossnames.invoke(new OriginContext(context.undecorate(), null), context.childAsIsLazy(i_nt), context.childAsIsLazy(i_attr));
                }
              }), (NFlowDef) context.undecorate());
            }
          }), ConsCell.nil);
        }
      }
    };
    // This production contributes no production-graph entries.
    synthesizedAttributes[Init.silver_definition_flow_ast_prodGraphContribs__ON__silver_definition_flow_ast_FlowDef] = new Lazy() {
      @Override
      public final Object eval(final DecoratedNode context) {
        {
          final OriginContext originCtx = context.originCtx;
          return ConsCell.nil;
        }
      }
    };
    // flowEdges maps Ppair, partially applied at argument 0 with lhsSynVertex(attr), over deps.
    // For example, deps [v1, v2] yields [(lhsSynVertex(attr), v1), (lhsSynVertex(attr), v2)].
    synthesizedAttributes[Init.silver_definition_flow_ast_flowEdges__ON__silver_definition_flow_ast_FlowDef] = new Lazy() {
      @Override
      public final Object eval(final DecoratedNode context) {
        {
          final OriginContext originCtx = context.originCtx;
          return Pmap.invoke(new OriginContext(context.undecorate(), null), new Thunk(new Thunk.Evaluable() {
            @Override
            public final Object eval() {
              return Ppair.factory.invokePartial(new int[]{0}, new Object[]{new Thunk(new Thunk.Evaluable() {
                @Override
                public final Object eval() {
                  return new PlhsSynVertex(context.childAsIsLazy(i_attr));
                }
              })});
            }
          }), context.childAsIsLazy(i_deps));
        }
      }
    };
  }

  public static silver.definition.flow.ast.PdefaultSynEq reify(final NAST origAST, final ConsCell rules, final TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
    // This check only runs when Java assertions are enabled.
    assert(annotationNames.length == annotationASTs.length);

    { // Check well-formedness
      final TypeRep givenType = new BaseTypeRep("silver:definition:flow:ast:FlowDef");
      // resultType may still hold type variables; unifying it with FlowDef both checks the type
      // and binds those variables.
      if (!TypeRep.unify(resultType, givenType)) {
        throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:definition:flow:ast:defaultSynEq AST.");
      }


      // Any count other than exactly three is rejected before any child is touched.
      if (childASTs.length != 3) {
        throw new common.exceptions.SilverError("Production silver:definition:flow:ast:defaultSynEq expected 3 child(ren), but got " + childASTs.length + ".");
      }

      // The expected list is empty, so any annotation name at all is an error.
      final String[] expectedAnnotationNames = new String[0];
      if (!Arrays.equals(annotationNames, expectedAnnotationNames)) {
        throw new common.exceptions.SilverError("Production silver:definition:flow:ast:defaultSynEq expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
      }


    }
    // Reify children (if we can)
    final Object c_nt;
    // Children are reified in index order; a failure is rethrown with the child's name, the total
    // of three, and its index.
    try {
      c_nt = common.Reflection.reify(rules, new BaseTypeRep("String"), childASTs[0]);
    } catch(SilverException x) {
      throw new common.exceptions.ChildReifyTraceException("silver:definition:flow:ast:defaultSynEq", "nt", 3, 0, x);
    }
    final Object c_attr;
    try {
      c_attr = common.Reflection.reify(rules, new BaseTypeRep("String"), childASTs[1]);
    } catch(SilverException x) {
      throw new common.exceptions.ChildReifyTraceException("silver:definition:flow:ast:defaultSynEq", "attr", 3, 1, x);
    }
    final Object c_deps;
    try {
      c_deps = common.Reflection.reify(rules, new AppTypeRep(new BaseTypeRep("[]"), new BaseTypeRep("silver:definition:flow:ast:FlowVertex")), childASTs[2]);
    } catch(SilverException x) {
      throw new common.exceptions.ChildReifyTraceException("silver:definition:flow:ast:defaultSynEq", "deps", 3, 2, x);
    }

    // Unlike nodes built through the constructor by other callers, these children are already
    // reified values rather than pending ones.
    return new silver.definition.flow.ast.PdefaultSynEq(c_nt, c_attr, c_deps);
  }

  /**
   * One factory instance serves all callers that create this production generically.
   */
  public static final NodeFactory<silver.definition.flow.ast.NFlowDef> factory = new Factory();

  public final static class Factory extends NodeFactory<silver.definition.flow.ast.NFlowDef> {
    public Factory() { super(); }
    @Override
    public final silver.definition.flow.ast.NFlowDef invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
      return new silver.definition.flow.ast.PdefaultSynEq(children[0], children[1], children[2]);
    }
    @Override
    public final FunctionTypeRep getType() {
      // Describes the constructor as String, String, [FlowVertex] to FlowDef, with no annotations.
      return new FunctionTypeRep(new BaseTypeRep("silver:definition:flow:ast:FlowDef"), new TypeRep[] { new BaseTypeRep("String"), new BaseTypeRep("String"), new AppTypeRep(new BaseTypeRep("[]"), new BaseTypeRep("silver:definition:flow:ast:FlowVertex")) }, new String[0], new TypeRep[0]);
    }
    @Override
    public final String toString() { return "silver:definition:flow:ast:defaultSynEq"; }
  }
}
