/*
 * Models one command-line flag on the CmdArgs nonterminal: it keeps the remaining arguments as its
 * single child 'rest', forwards to that child, and adds one equation setting the synthesized
 * attribute at index warnMissingSyn__ON__silver_util_cmdargs_CmdArgs to true. Nodes come from the
 * constructor, rtConstruct, the shared Factory or reify from a reflected AST, and each keeps the
 * child as given without forcing it. The static attribute tables are shared by all instances, and
 * initProductionAttributeDefinitions must run before that synthesized attribute is demanded.
 */
package silver.analysis.warnings.flow;

import common.BaseTypeRep;
import common.FunctionTypeRep;
import common.NodeFactory;
import common.OriginContext;
import common.TypeRep;

import silver.util.cmdargs.NCmdArgs;

public final class PwarnMissingSynFlag extends NCmdArgs {
public static final int i_rest = 0;
/**
 * Taken from Init, this count sizes localAttributes, localInheritedAttributes and occurs_local,
 * keeping the range of local keys the same across them.
 */
public static final int num_local_attrs = silver.analysis.warnings.flow.Init.count_local__ON__silver_analysis_warnings_flow_warnMissingSynFlag;

private java.lang.Object child_rest;
public final silver.util.cmdargs.NCmdArgs getChild_rest() {
  // common.Util.demand forces a pending value; storing the result back in child_rest means later
  // calls get the forced node and do not evaluate again.
  return (silver.util.cmdargs.NCmdArgs)(child_rest = common.Util.demand(child_rest));
}

public Object getChild(int index) {
  switch(index) {
    
    case i_rest: return getChild_rest();
    // Indexes other than i_rest (0) give null, as the production has exactly one child.
    default: return null;
  }
}

public Object getChildLazy(int index) {
  switch(index) {
    
    // In contrast to getChild, the stored child_rest is returned as is, so an unevaluated child
    // comes back unforced.
    case i_rest: return child_rest;
    default: return null;
  }
}

public final int getNumberOfChildren() { return 1; }

public common.Lazy getSynthesized(int idx) {
  return synthesizedAttributes[idx];
}

public common.Lazy[] getLocalInheritedAttributes(int key) {
  return localInheritedAttributes[key];
}

public common.Lazy[] getChildInheritedAttributes(int key) {
  return childInheritedAttributes[key];
}

public boolean hasForward() { return true; }

public common.Node evalForward(common.DecoratedNode context) {
  // The forward is the child 'rest' itself in undecorated form, so attributes this production has
  // no equation for are answered by the remaining arguments.
  return (silver.util.cmdargs.NCmdArgs)(context.childDecorated(i_rest).undecorate());
}

public common.Lazy getForwardInheritedAttributes(int i) {
  return forwardInheritedAttributes[i];
}

public common.Lazy getLocal(int key) { return localAttributes[key]; }

public final int getNumberOfLocalAttrs() { return num_local_attrs; }
public final String getNameOfLocalAttr(int i) { return occurs_local[i]; }

public String getName() { return "silver:analysis:warnings:flow:warnMissingSynFlag"; }
public final common.TypeRep getType() {
  
  try {
    // Confirms the forced child has type CmdArgs; on a mismatch an internal error is raised and
    // the catch below wraps it with the production and child names.
    if(!common.TypeRep.unify(new common.BaseTypeRep("silver:util:cmdargs:CmdArgs"), common.Reflection.getType(getChild_rest())))
      throw new common.exceptions.SilverInternalError("Unification failed.");
    } catch (common.exceptions.SilverException e){
      throw new common.exceptions.TraceException("While constructing type of child 'rest' of production 'silver:analysis:warnings:flow:warnMissingSynFlag'", e);
    }

  return new common.BaseTypeRep("silver:util:cmdargs:CmdArgs");
}

  public static final common.Lazy[] forwardInheritedAttributes = new common.Lazy[silver.util.cmdargs.NCmdArgs.num_inh_attrs];
  public static final common.Lazy[] synthesizedAttributes = new common.Lazy[silver.util.cmdargs.NCmdArgs.num_syn_attrs];

  /**
   * One row per child; the static block sizes row i_rest to hold one slot per inherited attribute
   * of CmdArgs.
   */
  public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[1][];
  static {
    childInheritedAttributes[i_rest] = new common.Lazy[silver.util.cmdargs.NCmdArgs.num_inh_attrs];
  }

  public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];

  public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];

  public static final java.lang.Class<?>[] childTypes = new java.lang.Class<?>[] {
    silver.util.cmdargs.NCmdArgs.class
  };

  public PwarnMissingSynFlag(final java.lang.Object c_rest) {
    super();
    this.child_rest = c_rest;
  }

  public static PwarnMissingSynFlag rtConstruct(final core.NOriginInfo originInfo, final Object c_rest) {
    return new PwarnMissingSynFlag(c_rest);
  }

  public static final NodeFactory<silver.util.cmdargs.NCmdArgs> factory = new Factory();

  public static final class Factory extends NodeFactory<silver.util.cmdargs.NCmdArgs> {
    public Factory() { super(); }

    @Override
    public final silver.util.cmdargs.NCmdArgs invoke(final OriginContext originCtx,
        final Object[] children, final Object[] annotations) {

      // Only children[0] is used, matching the single 'rest' slot.
      return new PwarnMissingSynFlag(children[0]);
    }

  @Override
  public final FunctionTypeRep getType() {

    // Gives the production's type as a function from one CmdArgs argument to CmdArgs, with no
    // annotation names or types.
    return new FunctionTypeRep(
        new BaseTypeRep("silver:util:cmdargs:CmdArgs"),

        new TypeRep[] {
          new BaseTypeRep("silver:util:cmdargs:CmdArgs")
        },

        new String[] {
        },

        new TypeRep[] {
        }
      );
  }

  @Override
  public final String toString() {
    return "silver:analysis:warnings:flow:warnMissingSynFlag";
  }
}

  public static final String[] occurs_local = new String[num_local_attrs];
  static void initProductionAttributeDefinitions() {
    // The single equation of this production; the slot stays null until this method runs, so
    // getSynthesized returns null for it before then.
    synthesizedAttributes[silver.analysis.warnings.flow.Init.silver_analysis_warnings_flow_warnMissingSyn__ON__silver_util_cmdargs_CmdArgs] = new common.Lazy() {
      public final Object eval(final common.DecoratedNode context) {
        OriginContext originCtx = context.originCtx;
        return Boolean.valueOf(true);
      }
    };
  }

  public static PwarnMissingSynFlag reify(final core.reflect.NAST tree, final common.ConsCell _rules, final common.TypeRep reifiedType, final core.reflect.NAST[] childASTs,  final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
    assert(annotationNames.length == annotationASTs.length);

    final common.TypeRep givenType = new common.BaseTypeRep("silver:util:cmdargs:CmdArgs");
    // Unification with CmdArgs turns away a request for any other type before any child is
    // reified.
    if (!common.TypeRep.unify(reifiedType, givenType)) {
      throw new common.exceptions.SilverError("reify is constructing " + reifiedType.toString() + ", but found " + givenType.toString() + " production silver:analysis:warnings:flow:warnMissingSynFlag AST.");
    }

    if (childASTs.length != 1) {
      // For example, three child ASTs produce "expected 1 child(ren), but got 3.".
      throw new common.exceptions.SilverError("Production silver:analysis:warnings:flow:warnMissingSynFlag expected 1 child(ren), but got " + childASTs.length + ".");
    }

    final String[] expectedAnnotationNames = new String[] {};
    // Because the expected list is empty, any annotation name at all makes Arrays.equals false and
    // raises an error listing the names received.
    if (!java.util.Arrays.equals(annotationNames, expectedAnnotationNames)) {
      throw new common.exceptions.SilverError("Production silver:analysis:warnings:flow:warnMissingSynFlag expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
    }

    java.lang.Object c_rest = null;
    try {
      c_rest = common.Reflection.reify(_rules, new common.BaseTypeRep("silver:util:cmdargs:CmdArgs"), childASTs[0]);
    } catch (common.exceptions.SilverException e) {
      // The rethrow carries the production, child name 'rest', child count 1 and index 0, so the
      // trace points to the failing child.
      throw new common.exceptions.ChildReifyTraceException("silver:analysis:warnings:flow:warnMissingSynFlag", "rest", 1, 0, e);
    }

    return new PwarnMissingSynFlag(c_rest);
  }

}
