/*
 * Defines a command-line argument node holding a string and the remaining arguments. Its
 * genLocation attribute is that string consed onto the genLocation of the remaining arguments, and
 * forwarding to them answers every other CmdArgs attribute. Nested flags therefore collect their
 * strings outermost first: a genFlag of a over a genFlag of b over r yields a, then b, then
 * whatever r gives. Attribute definitions live in static tables filled by
 * initProductionAttributeDefinitions, and reify rebuilds a node from an AST after checking the
 * type, the child count and the annotations.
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
import common.StringCatter;
import common.TypeRep;
import common.Util;

import core.reflect.NAST;

import silver.util.cmdargs.NCmdArgs;

public final class PgenFlag extends NCmdArgs {
/**
 * Child positions used by getChild, getChildLazy, the attribute definition and reify; they match
 * childTypes and the order of the factory's children.
 */
public static final int i_s = 0;
public static final int i_rest = 1;
public static final Class<?>[] childTypes = {StringCatter.class, NCmdArgs.class};
public static final int num_local_attrs = Init.count_local__ON__silver_driver_genFlag;
public static final String[] occurs_local = new String[PgenFlag.num_local_attrs];
public static final Lazy[] forwardInheritedAttributes = new Lazy[NCmdArgs.num_inh_attrs];
public static final Lazy[] synthesizedAttributes = new Lazy[NCmdArgs.num_syn_attrs];
/**
 * Two slots, one per child; only rest is given an array below.
 */
public static final Lazy[][] childInheritedAttributes = new Lazy[2][];
public static final Lazy[] localAttributes = new Lazy[PgenFlag.num_local_attrs];
public static final Lazy[][] localInheritedAttributes = new Lazy[PgenFlag.num_local_attrs][];

  static {
    // Only rest gets inherited attributes here, because s is a String and takes none.
    childInheritedAttributes[i_rest] = new Lazy[NCmdArgs.num_inh_attrs];
  }

  /**
   * Children may be thunks until a getter forces them; the getters store the forced value back.
   */
  private Object child_s;
  private Object child_rest;

  public PgenFlag(final Object c_s, final Object c_rest) {
    super();

    this.child_s = c_s;
    this.child_rest = c_rest;

  }

  public static PgenFlag rtConstruct(final core.NOriginInfo origin, final Object c_s, final Object c_rest) {
    return new PgenFlag(c_s, c_rest);
  }

  public final StringCatter getChild_s() {
    this.child_s = Util.demand(this.child_s);
    return (StringCatter)this.child_s;
  }

  public final NCmdArgs getChild_rest() {
    this.child_rest = Util.demand(this.child_rest);
    return (NCmdArgs)this.child_rest;
  }

  @Override
  public final Object getChild(final int index) {
    // Indices other than 0 and 1 return null.
    switch(index) {
      case i_s: return this.getChild_s();
      case i_rest: return this.getChild_rest();
      default: return null;
    }
  }
  @Override
  public final Object getChildLazy(final int index) {
    switch(index) {
      case i_s: return this.child_s;
      case i_rest: return this.child_rest;
      default: return null;
    }
  }
  @Override
  public final int getNumberOfChildren() {
    return 2;
  }

  @Override
  public final Lazy getSynthesized(final int index) {
    return PgenFlag.synthesizedAttributes[index];
  }

  @Override
  public final Lazy[] getLocalInheritedAttributes(final int key) {
    return PgenFlag.localInheritedAttributes[key];
  }

  @Override
  public final Lazy[] getChildInheritedAttributes(final int key) {
    return PgenFlag.childInheritedAttributes[key];
  }

  @Override
  public final boolean hasForward() {
    return true;
  }
  @Override
  public final Node evalForward(final DecoratedNode context) {
    // The forward is the rest child with its decoration stripped; s plays no part in forwarding.
    return (NCmdArgs)context.childDecorated(i_rest).undecorate();
  }

  @Override
  public final Lazy getForwardInheritedAttributes(final int index) {
    return PgenFlag.forwardInheritedAttributes[index];
  }

  @Override
  public final Lazy getLocal(final int key) {
    return PgenFlag.localAttributes[key];
  }

  @Override
  public final int getNumberOfLocalAttrs() {
    return PgenFlag.num_local_attrs;
  }

  @Override
  public final String getNameOfLocalAttr(final int index) {
    return PgenFlag.occurs_local[index];
  }

  @Override
  @SuppressWarnings("unchecked")
  public final String  getName() { return "silver:driver:genFlag"; }

  @Override
  public final common.TypeRep getType() {
    try {
      // s is checked against String first, then rest against CmdArgs; either failure becomes a
      // TraceException naming that child.
      if(!common.TypeRep.unify(new BaseTypeRep("String"), common.Reflection.getType(this.getChild_s()))) { throw new common.exceptions.SilverInternalError("Unification failed."); }
    } catch(common.exceptions.SilverException se) {
             throw new common.exceptions.TraceException("While constructing type of child 's' of production 'silver:driver:genFlag'", se);
    }

    try {
      if(!common.TypeRep.unify(new BaseTypeRep("silver:util:cmdargs:CmdArgs"), common.Reflection.getType(this.getChild_rest()))) { throw new common.exceptions.SilverInternalError("Unification failed."); }
    } catch(common.exceptions.SilverException se) {
             throw new common.exceptions.TraceException("While constructing type of child 'rest' of production 'silver:driver:genFlag'", se);
    }

    return new BaseTypeRep("silver:util:cmdargs:CmdArgs");
  }

  static void initProductionAttributeDefinitions() {
    // Installs the genLocation definition into the shared table; this must run before any
    // instance's genLocation is demanded.
    PgenFlag.synthesizedAttributes[silver.driver.Init.silver_driver_genLocation__ON__silver_util_cmdargs_CmdArgs] = new Lazy() {
      @Override
      public final Object eval(final DecoratedNode context) {
        final OriginContext originCtx = context.originCtx;
        // The head is s, passed lazily, and the tail is a thunk over the forward's genLocation, so
        // the forward is consulted only when the list is walked past its first element. The new
        // OriginContext is built from the undecorated node, not from the originCtx local. Example:
        // with s = x and a forward whose genLocation is [y], the result is [x, y].
        return core.Pcons.invoke(new OriginContext(context.undecorate(), null), context.childAsIsLazy(i_s), new common.Thunk(new common.Thunk.Evaluable() {
                                                                                                                                  @Override
                                                                                                                                  public final Object eval() {
                                                                                                                                    // The cast expects the forward's genLocation to be a
                                                                                                                                    // list cell.
                                                                                                                                    return (ConsCell)context.forward().synthesized(silver.driver.Init.silver_driver_genLocation__ON__silver_util_cmdargs_CmdArgs);
                                                                                                                                  }
                                                                                                                                }));
      }
    };
  }

  public final static PgenFlag reify(final NAST origAST, final ConsCell rules, final TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
    assert (annotationNames.length == annotationASTs.length);
    TypeRep givenType = new BaseTypeRep("silver:util:cmdargs:CmdArgs");
    // Rejects a mismatched result type, a child count other than 2, or any annotation, each with a
    // SilverError, before either child is reified.
    if(!TypeRep.unify(resultType, givenType)) {throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:driver:genFlag AST.");}
    if(childASTs.length != 2) {throw new common.exceptions.SilverError("Production silver:driver:genFlag expected 2 child(ren), but got " + childASTs.length + ".");}
    String[] expectedAnnotationNames = new String[]{};
    if(!java.util.Arrays.equals(annotationNames, expectedAnnotationNames)) {throw new common.exceptions.SilverError("Production silver:driver:genFlag expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");}
    Object c_s = null;
    Object c_rest = null;
    try {
      // Children are reified in order, s as a String and then rest as CmdArgs; a failure in s
      // stops before rest is tried.
      c_s = common.Reflection.reify(rules, new BaseTypeRep("String"), childASTs[0]);
    } catch(common.exceptions.SilverException e) {
      // The trace records the child name, the child count 2 and the failing index, which is 0 for
      // s and 1 for rest.
      throw new common.exceptions.ChildReifyTraceException("silver:driver:genFlag", "s", 2, 0, e);
    }
    try {
      c_rest = common.Reflection.reify(rules, new BaseTypeRep("silver:util:cmdargs:CmdArgs"), childASTs[1]);
    } catch(common.exceptions.SilverException e) {
      throw new common.exceptions.ChildReifyTraceException("silver:driver:genFlag", "rest", 2, 1, e);
    }
    return new PgenFlag(c_s, c_rest);
  }

  public static final NodeFactory<NCmdArgs> factory = new Factory();

  public static final class Factory extends NodeFactory<NCmdArgs> {
    public Factory() { super(); }
    @Override
    public final NCmdArgs invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
      // children[0] is s and children[1] is rest; the origin context and the annotations are
      // ignored.
      return new PgenFlag(children[0], children[1]);
    }
    @Override
    public final FunctionTypeRep getType() {
      // Describes the production as a function from String and CmdArgs to CmdArgs.
      return new FunctionTypeRep(new BaseTypeRep("silver:util:cmdargs:CmdArgs"), new TypeRep[] {new BaseTypeRep("String"), new BaseTypeRep("silver:util:cmdargs:CmdArgs")}, new String[0], new TypeRep[0]);
    }
    @Override
    public final String toString() {
      return "silver:driver:genFlag";
    }
  }

}
