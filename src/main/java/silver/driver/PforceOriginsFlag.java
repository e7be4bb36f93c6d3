/*
 * Defines a command-line argument node that sets the forceOrigins attribute to true and forwards
 * to its single child, the remaining arguments, which answer every other CmdArgs attribute.
 * Attribute definitions sit in static per-production tables, and
 * initProductionAttributeDefinitions must fill the forceOrigins slot before any decorated instance
 * asks for it. Nodes are built by the constructor, by the factory, by rtConstruct, or by reify
 * from an AST. reify checks the result type, the child count and the annotations before it reifies
 * the child.
 */
package silver.driver;

import common.BaseTypeRep;
import common.ConsCell;
import common.DecoratedNode;
import common.FunctionTypeRep;
import common.Lazy;
import common.Node;
import common.NodeFactory;
import common.OriginContext;
import common.TypeRep;
import common.Util;

import core.reflect.NAST;

import silver.util.cmdargs.NCmdArgs;

public final class PforceOriginsFlag extends NCmdArgs {
public static final int i_rest = 0;
public static final Class<?>[] childTypes = {NCmdArgs.class};
public static final int num_local_attrs = Init.count_local__ON__silver_driver_forceOriginsFlag;
public static final String[] occurs_local = new String[PforceOriginsFlag.num_local_attrs];
/**
 * Indexed by CmdArgs inherited-attribute numbers; supplies inherited values to the forwarded node.
 */
public static final Lazy[] forwardInheritedAttributes = new Lazy[NCmdArgs.num_inh_attrs];
public static final Lazy[] synthesizedAttributes = new Lazy[NCmdArgs.num_syn_attrs];
public static final Lazy[][] childInheritedAttributes = new Lazy[1][];
public static final Lazy[] localAttributes = new Lazy[PforceOriginsFlag.num_local_attrs];
public static final Lazy[][] localInheritedAttributes = new Lazy[PforceOriginsFlag.num_local_attrs][];

  static {
    // The rest child gets a full-size array so that each CmdArgs inherited attribute can be
    // defined for it by index.
    childInheritedAttributes[i_rest] = new Lazy[NCmdArgs.num_inh_attrs];
  }

  private Object child_rest;

  public PforceOriginsFlag(final Object c_rest) {
    super();

    this.child_rest = c_rest;

  }

  /**
   * The origin argument is not stored, so the node is built exactly as the constructor builds it.
   */
  public static PforceOriginsFlag rtConstruct(final core.NOriginInfo origin, final Object c_rest) {
    return new PforceOriginsFlag(c_rest);
  }

  public final NCmdArgs getChild_rest() {
    // Forces rest and stores the value back, so later calls and evalForward see the forced node.
    this.child_rest = Util.demand(this.child_rest);
    return (NCmdArgs)this.child_rest;
  }

  @Override
  public final Object getChild(final int index) {
    switch(index) {
      case i_rest: return this.getChild_rest();
      default: return null;
    }
  }
  @Override
  public final Object getChildLazy(final int index) {
    switch(index) {
      case i_rest: return this.child_rest;
      default: return null;
    }
  }
  @Override
  public final int getNumberOfChildren() {
    return 1;
  }

  @Override
  public final Lazy getSynthesized(final int index) {
    return PforceOriginsFlag.synthesizedAttributes[index];
  }

  @Override
  public final Lazy[] getLocalInheritedAttributes(final int key) {
    return PforceOriginsFlag.localInheritedAttributes[key];
  }

  @Override
  public final Lazy[] getChildInheritedAttributes(final int key) {
    return PforceOriginsFlag.childInheritedAttributes[key];
  }

  @Override
  public final boolean hasForward() {
    return true;
  }
  @Override
  public final Node evalForward(final DecoratedNode context) {
    // Forwards to the rest child with its decoration stripped, so the remaining arguments answer
    // every attribute this production does not define.
    return (NCmdArgs)context.childDecorated(i_rest).undecorate();
  }

  @Override
  public final Lazy getForwardInheritedAttributes(final int index) {
    return PforceOriginsFlag.forwardInheritedAttributes[index];
  }

  @Override
  public final Lazy getLocal(final int key) {
    return PforceOriginsFlag.localAttributes[key];
  }

  @Override
  public final int getNumberOfLocalAttrs() {
    return PforceOriginsFlag.num_local_attrs;
  }

  @Override
  public final String getNameOfLocalAttr(final int index) {
    return PforceOriginsFlag.occurs_local[index];
  }

  @Override
  @SuppressWarnings("unchecked")
  public final String  getName() { return "silver:driver:forceOriginsFlag"; }

  @Override
  public final common.TypeRep getType() {
    try {
      // Checks that rest unifies with CmdArgs; a failed unification becomes a TraceException
      // naming the child and the production.
      if(!common.TypeRep.unify(new BaseTypeRep("silver:util:cmdargs:CmdArgs"), common.Reflection.getType(this.getChild_rest()))) { throw new common.exceptions.SilverInternalError("Unification failed."); }
    } catch(common.exceptions.SilverException se) {
             throw new common.exceptions.TraceException("While constructing type of child 'rest' of production 'silver:driver:forceOriginsFlag'", se);
    }

    return new BaseTypeRep("silver:util:cmdargs:CmdArgs");
  }

  static void initProductionAttributeDefinitions() {
    // forceOrigins is true whatever rest holds; the forceOrigins value of rest is never consulted
    // here.
    PforceOriginsFlag.synthesizedAttributes[silver.driver.Init.silver_driver_forceOrigins__ON__silver_util_cmdargs_CmdArgs] = new Lazy() {
      @Override
      public final Object eval(final DecoratedNode context) {
        final OriginContext originCtx = context.originCtx;
        return true;
      }
    };
  }

  public final static PforceOriginsFlag reify(final NAST origAST, final ConsCell rules, final TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
    // Checks run in order: result type, then child count, then annotations. Each failure raises a
    // SilverError before any child is reified; for example, two child ASTs produce the message
    // that 1 child was expected but 2 were given.
    assert (annotationNames.length == annotationASTs.length);
    TypeRep givenType = new BaseTypeRep("silver:util:cmdargs:CmdArgs");
    if(!TypeRep.unify(resultType, givenType)) {throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:driver:forceOriginsFlag AST.");}
    if(childASTs.length != 1) {throw new common.exceptions.SilverError("Production silver:driver:forceOriginsFlag expected 1 child(ren), but got " + childASTs.length + ".");}
    String[] expectedAnnotationNames = new String[]{};
    // Only an empty annotation list passes, because the expected names array is empty.
    if(!java.util.Arrays.equals(annotationNames, expectedAnnotationNames)) {throw new common.exceptions.SilverError("Production silver:driver:forceOriginsFlag expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");}
    Object c_rest = null;
    try {
      c_rest = common.Reflection.reify(rules, new BaseTypeRep("silver:util:cmdargs:CmdArgs"), childASTs[0]);
    } catch(common.exceptions.SilverException e) {
      // The trace records the production, the child name, the child count 1 and the failing index
      // 0.
      throw new common.exceptions.ChildReifyTraceException("silver:driver:forceOriginsFlag", "rest", 1, 0, e);
    }
    return new PforceOriginsFlag(c_rest);
  }

  public static final NodeFactory<NCmdArgs> factory = new Factory();

  public static final class Factory extends NodeFactory<NCmdArgs> {
    public Factory() { super(); }
    @Override
    public final NCmdArgs invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
      // children[0] is rest; the origin context and the annotations are ignored.
      return new PforceOriginsFlag(children[0]);
    }
    @Override
    public final FunctionTypeRep getType() {
      // Describes the production as a function from CmdArgs to CmdArgs.
      return new FunctionTypeRep(new BaseTypeRep("silver:util:cmdargs:CmdArgs"), new TypeRep[] {new BaseTypeRep("silver:util:cmdargs:CmdArgs")}, new String[0], new TypeRep[0]);
    }
    @Override
    public final String toString() {
      return "silver:driver:forceOriginsFlag";
    }
  }

}
