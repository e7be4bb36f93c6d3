/*
 * Represents a command-line flag as a node that wraps the remaining parsed arguments in its single
 * child. It forwards to that child for every attribute it does not define itself, and defines only
 * docGeneration, as true. Attribute tables are static, so all instances share them;
 * initProductionAttributeDefinitions fills them. The child is stored unevaluated and is demanded
 * on first access. Instances come from the constructor, rtConstruct, the Factory's invoke, or
 * reify, which first checks an AST's type, child count and annotations and then rebuilds the
 * child.
 */
package silver.extension.doc.driver;

import common.BaseTypeRep;
import common.DecoratedNode;
import common.FunctionTypeRep;
import common.Lazy;
import common.Node;
import common.NodeFactory;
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

public final class PdocFlag extends NCmdArgs
{
  /**
   * Index of the only child, used by getChild, getChildLazy and evalForward.
   */
  public static final int i_rest = 0;


  public static final Class<?> [] childTypes;
  static
  {
    // Lists each child's Java type in child-index order; here there is one entry, for rest.
    childTypes = new Class<?> [] {
      NCmdArgs.class
    };
  }

  public Object getChild(final int index)
  {
    switch (index) {
      case i_rest: return this.getChild_rest();
      // Any index other than 0 gives null instead of throwing.
      default: return null;
    }
  }

  public Object getChildLazy(final int index)
  {
    switch (index) {
      // Returns the stored value as is, which may still be an unevaluated thunk, without demanding
      // it.
      case i_rest: return this.child_rest;
      default: return null;
    }
  }

  public final int getNumberOfChildren()
  {
    return 1;
  }
  public Lazy getSynthesized(final int index)
  {
    return synthesizedAttributes[index];
  }
  public Lazy[] getLocalInheritedAttributes(final int key)
  {
    return localInheritedAttributes[key];
  }
  public Lazy[] getChildInheritedAttributes(final int key)
  {
    return childInheritedAttributes[key];
  }
  @Override
  public boolean hasForward()
  {
    return true;
  }
  /**
   * The forward is the undecorated rest child, so any attribute not defined here is answered by
   * the rest of the argument list.
   */
  public Node evalForward(final DecoratedNode context)
  {
    return (NCmdArgs) context.childDecorated(i_rest).undecorate();
  }
  public Lazy getForwardInheritedAttributes(final int index)
  {
    return forwardInheritedAttributes[index];
  }
  public Lazy getLocal(final int key)
  {
    return localAttributes[key];
  }
  public final int getNumberOfLocalAttrs()
  {
    return PdocFlag.num_local_attrs;
  }
  /**
   * The local attribute count comes from Init, and the two local tables below are sized by it.
   */
  public static final int num_local_attrs = Init.count_local__ON__silver_extension_doc_driver_docFlag;
  public static final String[] occurs_local = new String[num_local_attrs];

  public final String getNameOfLocalAttr(final int index)
  {
    return occurs_local[index];
  }


  public String getName()
  {
    return "silver:extension:doc:driver:docFlag";
  }


  public static final Lazy[] forwardInheritedAttributes = new Lazy[NCmdArgs.num_inh_attrs];
  public static final Lazy[] synthesizedAttributes = new Lazy[NCmdArgs.num_syn_attrs];
  /**
   * One row per child, each sized to the inherited attributes of CmdArgs.
   */
  public static final Lazy[][] childInheritedAttributes = new Lazy[1][];
  static
  {
    for (int ch = 0; ch < 1; ++ch)
      childInheritedAttributes[ch] = new Lazy[NCmdArgs.num_inh_attrs];
  }
  public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
  public static final Lazy[] localAttributes = new Lazy[num_local_attrs];

  private Object child_rest;
  /**
   * Until this runs, getSynthesized returns null for the docGeneration slot, so it must be called
   * before any such node is evaluated.
   */
  static void initProductionAttributeDefinitions()
  {
    synthesizedAttributes[Init.silver_extension_doc_driver_docGeneration__ON__silver_util_cmdargs_CmdArgs] = new Lazy() {
      public final Object eval(final DecoratedNode context) {
        final common.OriginContext originCtx = context.originCtx;
        // The flag's own definition takes precedence over the forward, so any argument list headed
        // by it reports docGeneration as true whatever follows.
        return true;
      }
    };
  }


  public PdocFlag(final Object c_rest)
  {
    this.child_rest = c_rest;
  }

  public static PdocFlag rtConstruct(final NOriginInfo origin, final Object c_rest)
  {
    return new PdocFlag(c_rest);
  }

  public static final class Factory extends NodeFactory<NCmdArgs>
  {
    public final NCmdArgs invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations)
    {
      // children[0] becomes rest; the origin context and annotations are not consulted.
      return new PdocFlag(children[0]);
    }
  
    public final FunctionTypeRep getType()
    {
      return new FunctionTypeRep(new BaseTypeRep("silver:util:cmdargs:CmdArgs"), new TypeRep[] {
        new BaseTypeRep("silver:util:cmdargs:CmdArgs")
      }, new String[] {
        
      }, new TypeRep[] {
        
      });
    }

    public final String toString()
    {
      return "silver:extension:doc:driver:docFlag";
    }
  }

  /**
   * The demanded value is written back into child_rest, so later calls reuse it instead of
   * evaluating again.
   */
  public final NCmdArgs getChild_rest() { return (NCmdArgs) (this.child_rest = Util.demand(this.child_rest)); }

  public final TypeRep getType()
  {
    try {
      // The child's runtime type must unify with CmdArgs; a mismatch or any SilverException is
      // rethrown as a TraceException naming child rest.
      if (!TypeRep.unify(new BaseTypeRep("silver:util:cmdargs:CmdArgs"), Reflection.getType(this.getChild_rest())))
        throw new SilverInternalError("Unification failed.");
    }
    catch (final SilverException e) {
      throw new TraceException("While constructing type of child 'rest' of production 'silver:extension:doc:driver:docFlag'", e);
    }
    return new BaseTypeRep("silver:util:cmdargs:CmdArgs");
  }

  public static final common.NodeFactory<NCmdArgs> factory = new Factory();

  public static PdocFlag reify(final NAST origAST, final common.ConsCell rules, final TypeRep resultType, final NAST [] childASTs, final String [] annotationNames, final NAST [] annotationASTs)
  {
    assert(annotationNames.length == annotationASTs.length);

    // resultType should be equivalent to new BaseTypeRep(...), or a "subtype"
    final TypeRep givenType = new BaseTypeRep("silver:util:cmdargs:CmdArgs");
    // For example, a resultType of CmdArgs unifies and passes; an unrelated type raises a
    // SilverError that names both types.
    if (!TypeRep.unify(resultType, givenType))
        throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:extension:doc:driver:docFlag AST.");

    // For example, two child ASTs give "expected 1 child(ren), but got 2."
    if (childASTs.length != 1)
      throw new SilverError("Production silver:extension:doc:driver:docFlag expected 1 child(ren), but got " + childASTs.length + ".");
    final java.lang.String [] expectedAnnotationNames = new java.lang.String [] {
    };
    // The expected list is empty, so any non-empty annotationNames fails this check.
    if (!Arrays.equals(annotationNames, expectedAnnotationNames))
      throw new SilverError("Production silver:extension:doc:driver:docFlag expected " + Util.namesToString(expectedAnnotationNames, "no") +  " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");

    Object c_rest = null;
    try {
      c_rest = Reflection.reify(rules, new BaseTypeRep("silver:util:cmdargs:CmdArgs"), childASTs[0]);
    }
    catch (final SilverException e) {
      // Child failures are rewrapped with the production name, child name rest, child count 1 and
      // index 0.
      throw new ChildReifyTraceException("silver:extension:doc:driver:docFlag", "rest", 1, 0, e);
    }

    return new PdocFlag(c_rest);

  }

}
