/*
 * Represents an expression node that names a value through one qualified-name child and carries a
 * `core:location` annotation. Instances come from the nested factory, `rtConstruct`, or `reify`,
 * which first validates a reflected AST's type, child count and annotation names. The attribute
 * tables are static arrays shared by every instance and are filled by
 * `initProductionAttributeDefinitions`. The `unparse` attribute copies the child's text, and
 * `typerep` decorates the type scheme that the child's value lookup returns and then reads its
 * monotype. The node never forwards.
 */
package silver.definition.core;

import common.BaseTypeRep;
import common.ConsCell;
import common.DecoratedNode;
import common.DecoratedTypeRep;
import common.FunctionTypeRep;
import common.Lazy;
import common.Node;
import common.NodeFactory;
import common.OriginContext;
import common.Reflection;
import common.StringCatter;
import common.TypeRep;
import common.Util;
import common.exceptions.AnnotationReifyTraceException;
import common.exceptions.ChildReifyTraceException;
import common.exceptions.SilverError;
import common.exceptions.SilverException;
import common.exceptions.SilverInternalError;
import common.exceptions.TraceException;

import core.NOriginInfo;
import core.reflect.NAST;

import java.util.Arrays;

import silver.definition.type.NPolyType;
import silver.definition.type.NType;

public final class PglobalValueReference extends NExpr {
  public static final NodeFactory<NExpr> factory = new Factory();
public static final class Factory extends NodeFactory<NExpr> {
	public Factory() {}
	@Override
	public final NExpr invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
		// `children[0]` is the qualified-name child and `annotations[0]` the location; neither
		// array length is checked, so an empty array throws.
		return new PglobalValueReference(children[0], annotations[0]);
	}
	@Override
	public final FunctionTypeRep getType() {
		// The signature has one decorated QName child and one `core:location` annotation of type
		// `core:Location`, and it yields `Expr`.
		return new FunctionTypeRep(new BaseTypeRep("silver:definition:core:Expr"), new TypeRep[] { new DecoratedTypeRep(new BaseTypeRep("silver:definition:core:QName")) }, new String[] { "core:location" }, new TypeRep[] { new BaseTypeRep("core:Location") });
	}
	@Override
	public final String toString() { return "silver:definition:core:globalValueReference"; }
}
  /**
   * This is the only child's index, shared by the child accessors and the attribute definitions
   * below.
   */
  public static final int i_q = 0;

  public static final Class<?>[] childTypes = new Class<?>[] {
DecoratedNode.class  };

  public final static int num_local_attrs = Init.count_local__ON__silver_definition_core_globalValueReference;


  // Occurs
  public final static String[] occurs_local = new String[num_local_attrs];

  /**
   * These tables are static, so every node of this production uses the same attribute definitions;
   * only the child and location differ per instance.
   */
  public final static Lazy[] forwardInheritedAttributes = new Lazy[NExpr.num_inh_attrs];
  public final static Lazy[] synthesizedAttributes = new Lazy[NExpr.num_syn_attrs];
  public final static Lazy[][] childInheritedAttributes = new Lazy[1][];
  public final static Lazy[] localAttributes = new Lazy[num_local_attrs];
  public final static Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
  /**
   * This holds either an undemanded value or, after `getChild_q`, the decorated node itself.
   */
  private Object child_q;

public PglobalValueReference(Object _c_q, Object _a_core_location) {
		super(_a_core_location);
		child_q = _c_q;
	}
public static PglobalValueReference rtConstruct(NOriginInfo origin, Object _c_q, Object _a_core_location) {
		return new PglobalValueReference(_c_q, _a_core_location);
	}
  /**
   * The child is demanded once and the result is written back, so later calls and `getChildLazy`
   * see the decorated node without re-evaluating.
   */
  public final DecoratedNode getChild_q() {
    final DecoratedNode q = (DecoratedNode)Util.demand(child_q);
    child_q = q;
    return q;
  }
  @Override
  public Object getChild(final int index) {
    switch(index) {
      case i_q: return getChild_q();
      // Any index other than 0 yields null instead of throwing.
      default: return null;
    }
  }
@Override
public Object getChildLazy(final int index) {
	switch(index) {
      // This returns the stored value without forcing it.
      case i_q: return child_q;
      default: return null;
    }
}
@Override
public final int getNumberOfChildren() { return 1; }
public Lazy getSynthesized(final int index) { return synthesizedAttributes[index]; }

  public Lazy[] getLocalInheritedAttributes(final int key) {
    return localInheritedAttributes[key];
  }

  public Lazy[] getChildInheritedAttributes(final int key) {
    return childInheritedAttributes[key];
  }

  @Override
  public boolean hasForward() {
    return false;
  }

  /**
   * `hasForward` returns false, so reaching this is an internal inconsistency and always throws.
   */
  @Override
  public Node evalForward(final DecoratedNode context) {
    throw new SilverInternalError("Production silver:definition:core:globalValueReference erroneously claimed to forward");
  }
  public Lazy getForwardInheritedAttributes(final int index) { return forwardInheritedAttributes[index]; }
public Lazy getLocal(final int key) { return localAttributes[key]; }
  @Override
  public final int getNumberOfLocalAttrs() {
    return num_local_attrs;
  }

  @Override
  public final String getNameOfLocalAttr(final int index) {
    return occurs_local[index];
  }

  @Override
  public String getName() { return "silver:definition:core:globalValueReference"; }
    @Override
  public final TypeRep getType() {
    try {
// This forces the child and checks that its runtime type unifies with a decorated QName; any
// `SilverException` is rewrapped with the child and production names.
if(!TypeRep.unify(new DecoratedTypeRep(new BaseTypeRep("silver:definition:core:QName")), Reflection.getType(getChild_q()))) throw new SilverInternalError("Unification failed.");    } catch(final SilverException e) {
      throw new TraceException("While constructing type of child 'q' of production 'silver:definition:core:globalValueReference'", e);
    }
    return new BaseTypeRep("silver:definition:core:Expr");
  }


  static void initProductionAttributeDefinitions() {
    synthesizedAttributes[silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_Expr] = new Lazy() {
      @Override
      public final Object eval(final DecoratedNode context) {
        final OriginContext originCtx = context.originCtx;
        // `unparse` passes through the child's `unparse` string unchanged.
        return (StringCatter)((DecoratedNode)context.childAsIs(i_q)).synthesized(silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_QName);
      }
    };
    synthesizedAttributes[silver.definition.core.Init.silver_definition_type_typerep__ON__silver_definition_core_Expr] = new Lazy() {
      @Override
      public final Object eval(final DecoratedNode context) {
        final OriginContext originCtx = context.originCtx;
        // `typerep` reads the child's `lookupValue` result, takes its `typeScheme`, decorates that
        // with this node as context and no inherited attributes, and returns its `monoType`.
        return (NType)((NPolyType)((DecoratedNode)((DecoratedNode)context.childAsIs(i_q)).synthesized(silver.definition.core.Init.silver_definition_core_lookupValue__ON__silver_definition_core_QName)).synthesized(silver.definition.core.Init.silver_definition_env_typeScheme__ON__silver_definition_core_QNameLookup)).decorate(context, (Lazy[])null).synthesized(silver.definition.type.Init.silver_definition_type_monoType__ON__silver_definition_type_PolyType);
      }
    };
  }

  public static PglobalValueReference reify(final NAST origAST, final ConsCell rules, final TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
    // This check only runs when Java assertions are enabled.
    assert(annotationNames.length == annotationASTs.length);

    // The location is the only annotation, so it sits at index 0 of `annotationASTs`.
    final int ia_core_location = 0;

    final TypeRep givenType = new BaseTypeRep("silver:definition:core:Expr");
    // The requested result type must unify with `Expr`, otherwise reification stops before any
    // child is touched.
    if(!TypeRep.unify(resultType, givenType))
      throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:definition:core:globalValueReference AST.");

    if(childASTs.length != 1)
      throw new SilverError("Production silver:definition:core:globalValueReference expected 1 child(ren), but got " + childASTs.length + ".");

    // Names must match exactly and in order, so a missing location or an extra annotation is
    // rejected.
    if(!Arrays.equals(annotationNames, new String[] { "core:location" }))
      throw new SilverError("Production silver:definition:core:globalValueReference expected " + Util.namesToString(new String[] { "core:location" }, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");

    Object c_q = null;
    Object a_core_location = null;
    try {
      // A failure here is rewrapped with the production name, child name `q`, child count 1 and
      // index 0.
      c_q = Reflection.reify(rules, new DecoratedTypeRep(new BaseTypeRep("silver:definition:core:QName")), childASTs[0]);
    } catch(final SilverException e) {
      throw new ChildReifyTraceException("silver:definition:core:globalValueReference", "q", 1, 0, e);
    }
    try {
      a_core_location = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[0]);
    } catch(final SilverException e) {
      throw new AnnotationReifyTraceException("silver:definition:core:globalValueReference", "core:location", e);
    }
    // Both parts are passed to the constructor as already reified values, with no further checks.
    return new PglobalValueReference(c_q, a_core_location);
  } // end reify(NAST, ConsCell, TypeRep, NAST[], String[], NAST[])
}
