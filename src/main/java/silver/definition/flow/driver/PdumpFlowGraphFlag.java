/*
 * Builds a command-line argument node with one child, the remaining arguments, and forwards to
 * that child while adding a dumpFlowGraph attribute whose value is true. Static arrays hold
 * attribute definitions shared by all instances, and initProductionAttributeDefinitions fills the
 * synthesized slot. Attributes without a definition here are expected to come through the forward.
 * Nodes are built by the constructor, by Factory, or by reify, which checks the result type, child
 * count and annotations before reifying the child. The child may be stored unevaluated and is
 * forced on first typed access.
 */
package silver.definition.flow.driver;

import common.BaseTypeRep;
import common.ConsCell;
import common.DecoratedNode;
import common.FunctionTypeRep;
import common.Lazy;
import common.Node;
import common.NodeFactory;
import common.OriginContext;
import common.Reflection;
import common.TypeRep;
import common.Util;
import common.exceptions.ChildReifyTraceException;
import common.exceptions.SilverError;
import common.exceptions.SilverException;
import common.exceptions.SilverInternalError;
import common.exceptions.TraceException;

import core.NOriginInfo;
import core.reflect.NAST;

import java.util.Arrays;

import silver.util.cmdargs.NCmdArgs;

public final class PdumpFlowGraphFlag extends NCmdArgs {

public static final int i_rest = 0;


public static final Class<?> childTypes[] = {
NCmdArgs.class
};


public static final int num_local_attrs = 
  Init.count_local__ON__silver_definition_flow_driver_dumpFlowGraphFlag;

// Occurs for locals
public static final String[] occurs_local = new String[num_local_attrs];

public static final Lazy[] forwardInheritedAttributes = new Lazy[NCmdArgs.num_inh_attrs];
public static final Lazy[] synthesizedAttributes = new Lazy[NCmdArgs.num_syn_attrs];
/**
 * One row per child; row i_rest (index 0) is allocated in the static block with room for every
 * inherited attribute of CmdArgs.
 */
public static final Lazy[][] childInheritedAttributes = new Lazy[1][];
public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

/**
 * Holds either an unevaluated value or the demanded CmdArgs node, depending on whether
 * getChild_rest has run yet.
 */
private Object child_rest;

public static final NodeFactory<NCmdArgs> factory;

static {
childInheritedAttributes[i_rest] = new Lazy[NCmdArgs.num_inh_attrs];
factory = new Factory();
}


public PdumpFlowGraphFlag(final Object c_rest) {
super();

this.child_rest = c_rest;
}
/**
 * The origin argument is not stored, so this is equivalent to calling the constructor with c_rest
 * alone.
 */
public static PdumpFlowGraphFlag rtConstruct(final NOriginInfo origin, final Object c_rest) {
  return new PdumpFlowGraphFlag(c_rest);
}

public final NCmdArgs getChild_rest() {
  // The demanded result is written back into the field, so later calls and getChildLazy see the
  // stored value rather than the original.
  child_rest = Util.demand(child_rest);
  return (NCmdArgs)child_rest;
}
@Override
public Object getChild(final int index) {
switch (index) {
case i_rest: return getChild_rest();
default : return null;
}
}
@Override
public Object getChildLazy(final int index) {
switch (index) {
// Returns the field as it stands, without demanding it, unlike getChild.
case i_rest: return child_rest;
default : return null;
}
}

public final int getNumberOfChildren() {
  return 1;
}

@Override
public Lazy getSynthesized(final int index) {
  return synthesizedAttributes[index];
}

@Override
public Lazy[] getLocalInheritedAttributes(final int key) {
  return localInheritedAttributes[key];
}

@Override
public Lazy[] getChildInheritedAttributes(final int key) {
  return childInheritedAttributes[key];
}

@Override
public boolean hasForward() {
  return true;
}
/**
 * Forwarding to the undecorated rest child means this flag node behaves as the remaining argument
 * list for attributes it does not define itself.
 */
@Override
public Node evalForward(final DecoratedNode context) {
  return (NCmdArgs)context.childDecorated(i_rest).undecorate();
}
@Override
public Lazy getForwardInheritedAttributes(final int index) {
  return forwardInheritedAttributes[index];
}

@Override
public Lazy getLocal(final int key) {
  return localAttributes[key];
}

public final int getNumberOfLocalAttrs() { 
   return num_local_attrs; 
}

public final String getNameOfLocalAttr(final int index) {
  return occurs_local[index];
}

public String getName() {
   return "silver:definition:flow:driver:dumpFlowGraphFlag";
}



public final TypeRep getType() {

   {
         try {
             
	TypeRep expectedType = new BaseTypeRep("silver:util:cmdargs:CmdArgs");
	  // Checks that the demanded child really has type CmdArgs; a mismatch raises an internal
	  // error, which the catch below wraps with the child and production names.
	  if (!TypeRep.unify(expectedType, Reflection.getType(getChild_rest()))) {
	    throw new SilverInternalError("Unification failed.");
	  }
	} catch(SilverException e) {
		throw new TraceException("While constructing type of child 'rest' of production 'silver:definition:flow:driver:dumpFlowGraphFlag'", e);
	}

return new BaseTypeRep("silver:util:cmdargs:CmdArgs");
    }}

static void initProductionAttributeDefinitions() {
   { 

      // The slot for dumpFlowGraph on CmdArgs is set to a constant true, so any argument list
      // headed by this flag reports the flag as present.
      synthesizedAttributes[Init.silver_definition_flow_driver_dumpFlowGraph__ON__silver_util_cmdargs_CmdArgs] = new Lazy() {
        @Override
        public final Object eval(final common.DecoratedNode context) {
          OriginContext originCtx = context.originCtx;
          return  true;
        }
      }; /* End of definition for 'silver:definition:flow:driver:dumpFlowGraph' */ 
}}  // End of initProductionAttributeDefinitions 
  


public static PdumpFlowGraphFlag reify(final NAST origAST,
    final ConsCell rules, final TypeRep resultType,
    final NAST[] childASTs, final String[] annotationNames,
    final NAST[] annotationASTs) {
  assert (annotationNames.length == annotationASTs.length);
  TypeRep givenType = new BaseTypeRep("silver:util:cmdargs:CmdArgs");
  // Fails when the caller asked to reify a type that cannot unify with CmdArgs, before any child
  // is examined.
  if (!TypeRep.unify(resultType, givenType)) {
          throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:definition:flow:driver:dumpFlowGraphFlag AST.");
  }
  if (childASTs.length != 1) {
          throw new SilverError("Production silver:definition:flow:driver:dumpFlowGraphFlag expected 1 child(ren), but got " + childASTs.length + ".");
  }
  // Comparing with an empty array means only an empty annotationNames list passes; any annotation
  // name causes an error listing what was found.
  final String[] expectedAnnotationNames = {};
  if (!Arrays.equals(annotationNames, expectedAnnotationNames)) {
    throw new SilverError("Production silver:definition:flow:driver:dumpFlowGraphFlag expected "
          + Util.namesToString(expectedAnnotationNames, "no")
          + " annotation(s), but got "
          + Util.namesToString(annotationNames, "none")
          + ".");
  }
  Object c_rest = null;
  
  // Reifies the single child AST as CmdArgs; a failure is rethrown with this production and the
  // child name rest attached.
  try {
	c_rest = Reflection.reify(rules,
		new BaseTypeRep("silver:util:cmdargs:CmdArgs"),
		childASTs[0]);
  } catch(SilverException e) {
		throw new ChildReifyTraceException("silver:definition:flow:driver:dumpFlowGraphFlag", "rest", 1, 0, e);
  }
  return new PdumpFlowGraphFlag(c_rest);
  }

public static final class Factory extends NodeFactory<NCmdArgs> {
  @Override
  public final NCmdArgs invoke(final OriginContext originCtx, final Object[] c, final Object[] a) {
    return new PdumpFlowGraphFlag(c[0]);
  }
  
  /**
   * Describes the production as a function from one CmdArgs argument to CmdArgs, with no
   * annotation names or annotation types.
   */
  @Override
  public final FunctionTypeRep getType() { return
    new FunctionTypeRep(new BaseTypeRep("silver:util:cmdargs:CmdArgs"),
					       new TypeRep[] { new BaseTypeRep("silver:util:cmdargs:CmdArgs") },
					       new String[] { },
					       new TypeRep[] { });
  }

  @Override
  public final String toString() { return "silver:definition:flow:driver:dumpFlowGraphFlag"; }
}

}   // end of class PdumpFlowGraphFlag
