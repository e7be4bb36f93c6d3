/*
 * Models the string-append expression node, which holds two expression children and a location
 * annotation. Nodes are built by the constructor, rtConstruct, the Factory, or reify, which first
 * checks an AST's type, its child count of two and its annotation names. Equations sit in static
 * arrays that every instance shares, and initProductionAttributeDefinitions fills them. Unparse
 * joins the two children's text with " ++ ", and the type is a string type. The node never
 * forwards; getType checks the children in order e1 then e2.
 */
package silver.definition.core;

import common.BaseTypeRep;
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
import common.exceptions.AnnotationReifyTraceException;
import common.exceptions.ChildReifyTraceException;
import common.exceptions.SilverError;
import common.exceptions.SilverException;

import java.util.Arrays;

public final class PstringPlusPlus extends NExpr {
/**
 * Child positions used by getChild, getChildLazy, the unparse equation and the Factory; e1 is the
 * left operand and e2 the right.
 */
public static final int i_e1 = 0;
public static final int i_e2 = 1;

public static final Class<?>[] childTypes = {
  DecoratedNode.class, /* silver:definition:core:Expr */
  DecoratedNode.class /* silver:definition:core:Expr */
};

public static final int num_local_attrs = Init.count_local__ON__silver_definition_core_stringPlusPlus;
public static final String[] occurs_local = new String[num_local_attrs];

/**
 * These tables are static and shared by every node of this production; entries remain null until
 * initProductionAttributeDefinitions assigns them.
 */
public static final common.Lazy[] forwardInheritedAttributes = new common.Lazy[num_inh_attrs];

public static final common.Lazy[] synthesizedAttributes = new common.Lazy[num_syn_attrs];
/**
 * One row per child, indexed by i_e1 and i_e2.
 */
public static final Lazy[][] childInheritedAttributes = new Lazy[2][];
public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
/**
 * Each field holds its child as first given or, after its getter runs, as the demanded node.
 */
private Object child_e1;
private Object child_e2;

public  PstringPlusPlus(final Object child_e1, final Object child_e2, final Object anno_core_location) {
  super(anno_core_location);
  this.child_e1 = child_e1;
  this.child_e2 = child_e2;
}

/**
 * Builds the node from the two children and the location only; the origin argument is not stored.
 */
public static PstringPlusPlus rtConstruct(final core.NOriginInfo origin, final Object child_e1, final Object child_e2, final Object anno_core_location) {
  return new PstringPlusPlus(child_e1, child_e2, anno_core_location);
}
public final DecoratedNode getChild_e1() {
  // Writing the demanded value back means each child is forced at most once through these getters,
  // and getChildLazy then returns the forced node.
  return (DecoratedNode)(child_e1 = common.Util.demand(child_e1));
}
public final DecoratedNode getChild_e2() {
  return (DecoratedNode)(child_e2 = common.Util.demand(child_e2));
}

@Override
public Object getChild(final int i) {
  
    switch(i) {
      // Forces the chosen child; any index other than 0 or 1 yields null.
      case i_e1: return this.getChild_e1();
      case i_e2: return this.getChild_e2();
      default: return null;
    }
}

@Override
public Object getChildLazy(final int i) {
  
    switch(i) {
      // Returns the stored value without forcing it, so it may still be unevaluated.
      case i_e1: return child_e1;
      case i_e2: return child_e2;
      default: return null;
    }
}

@Override
public final int getNumberOfChildren() { return 2; }

@Override
public common.Lazy getSynthesized(final int i) {
  return this.synthesizedAttributes[i];
}

@Override
public common.Lazy[] getLocalInheritedAttributes(final int childIndex) {
  return this.localInheritedAttributes[childIndex];
}

@Override
public Lazy[] getChildInheritedAttributes(final int i) {
  return childInheritedAttributes[i];
}

@Override
public boolean hasForward() {
  return false;
}

@Override
public Node evalForward(final DecoratedNode context) {
  // hasForward answers false, so a call here is an internal inconsistency and fails.
  throw new common.exceptions.SilverInternalError("Production silver:definition:core:stringPlusPlus erroneously claimed to forward");
}

@Override
public common.Lazy getForwardInheritedAttributes(final int i) {
  return this.forwardInheritedAttributes[i];
}

@Override
public common.Lazy getLocal(final int index) {
  return this.localAttributes[index];
}

@Override
public final int getNumberOfLocalAttrs() {
  return this.num_local_attrs;
}

@Override
public final String getNameOfLocalAttr(int i) {
  return occurs_local[i];
}

@Override
public String getName() { return "silver:definition:core:stringPlusPlus"; }

@Override
public final TypeRep getType() {
  try {
    // e1 is checked before e2, so when both fail to unify with a decorated Expr the trace names
    // 'e1'; each SilverException is rethrown as a TraceException naming its child.
    if(!common.TypeRep.unify(new common.DecoratedTypeRep(new common.BaseTypeRep("silver:definition:core:Expr")), common.Reflection.getType(getChild_e1()))) {
      throw new common.exceptions.SilverInternalError("Unification failed.");
    }
  } catch(common.exceptions.SilverException e) {
    throw new common.exceptions.TraceException("While constructing type of child 'e1' of production 'silver:definition:core:stringPlusPlus'", e);
  }
  try {
    if(!common.TypeRep.unify(new common.DecoratedTypeRep(new common.BaseTypeRep("silver:definition:core:Expr")), common.Reflection.getType(getChild_e2()))) {
      throw new common.exceptions.SilverInternalError("Unification failed.");
    }
  } catch(common.exceptions.SilverException e) {
    throw new common.exceptions.TraceException("While constructing type of child 'e2' of production 'silver:definition:core:stringPlusPlus'", e);
  }
  return new common.BaseTypeRep("silver:definition:core:Expr");
}

static void initProductionAttributeDefinitions() {
  // Unparse puts the left text, then " ++ ", then the right text: children unparsing to "a" and
  // "b" give "a ++ b".
  PstringPlusPlus.synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_definition_core_Expr] = new Lazy() {
    @Override
    public final Object eval(final DecoratedNode context) {
      final OriginContext originCtx = context.originCtx;
      return new StringCatter((common.StringCatter)((common.DecoratedNode)context.childAsIs(i_e1)).synthesized(Init.silver_langutil_unparse__ON__silver_definition_core_Expr), new StringCatter(new StringCatter(" ++ "), (common.StringCatter)((common.DecoratedNode)context.childAsIs(i_e2)).synthesized(Init.silver_langutil_unparse__ON__silver_definition_core_Expr)));
    }
  };
  // The result type is a string type, whatever types the children have.
  PstringPlusPlus.synthesizedAttributes[Init.silver_definition_type_typerep__ON__silver_definition_core_Expr] = new Lazy() {
    @Override
    public final Object eval(final DecoratedNode context) {
      final OriginContext originCtx = context.originCtx;
      return new silver.definition.type.PstringType();
    }
  };
  
}

public static PstringPlusPlus reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annoNames, final core.reflect.NAST[] annoASTs) {
  assert annoNames.length == annoASTs.length;
  
  int locationIndex = 0;
  final TypeRep givenType = new BaseTypeRep("silver:definition:core:Expr");
  // The requested type must unify with Expr before anything else is checked or reified.
  if(!common.TypeRep.unify(resultType, givenType)) {
    throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:definition:core:stringPlusPlus AST.");
  }
  // Exactly two child ASTs are accepted; one would fail with "expected 2 child(ren), but got 1."
  if(childASTs.length != 2) {
    throw new SilverError("Production silver:definition:core:stringPlusPlus expected 2 child(ren), but got " + childASTs.length + ".");
  }
  final String[] annoLocs = new String[]{"core:location"};
  // Arrays.equals checks names and order, so the annotations must be exactly the single name
  // "core:location".
  if(!Arrays.equals(annoNames, annoLocs)) {
    throw new SilverError("Production silver:definition:core:stringPlusPlus expected " + common.Util.namesToString(annoLocs, "no") + " annotation(s), but got " + common.Util.namesToString(annoNames, "none") + ".");
  }
  
  Object child_e1 = null;
  Object child_e2;
  try {
    // Children are reified left to right, so a failure in e1 is reported before e2 is tried; the
    // wrapper records child count 2 and index 0.
    child_e1 = Reflection.reify(rules, new DecoratedTypeRep(new BaseTypeRep("silver:definition:core:Expr")), childASTs[0]);
  } catch (SilverException e) {
      throw new ChildReifyTraceException("silver:definition:core:stringPlusPlus", "e1", 2, 0, e);
  }
  
  Object anno_core_location;
  try {
    // The right child is reified from childASTs[1], and its failure is wrapped with index 1.
    child_e2 = Reflection.reify(rules, new DecoratedTypeRep(new BaseTypeRep("silver:definition:core:Expr")), childASTs[1]);
  } catch (SilverException e) {
      throw new ChildReifyTraceException("silver:definition:core:stringPlusPlus", "e2", 2, 1, e);
  }
  
  try {
    // The location annotation is reified last, as core:Location, and its failure is wrapped with
    // the annotation name.
    anno_core_location = Reflection.reify(rules, new BaseTypeRep("core:Location"), annoASTs[0]);
  } catch (SilverException e) {
      throw new AnnotationReifyTraceException("silver:definition:core:stringPlusPlus", "core:location", e);
  }
  
  return new PstringPlusPlus(child_e1, child_e2, anno_core_location);
}

public static final NodeFactory<NExpr> factory = new Factory();

public static final class Factory extends NodeFactory<NExpr> {
  public Factory() {}

  @Override
  public final NExpr invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {

    // Children are taken by position, children[0] as e1 and children[1] as e2, so swapping the
    // array entries swaps the operands.
    return new PstringPlusPlus(children[0], children[1], annotations[0]    );
  }

  @Override
  public final FunctionTypeRep getType() {
    // Describes the production as a function taking two decorated Expr parameters and a
    // core:location annotation of type core:Location, and yielding Expr.
    return new FunctionTypeRep(new BaseTypeRep("silver:definition:core:Expr"), new TypeRep[]{new DecoratedTypeRep(new BaseTypeRep("silver:definition:core:Expr")), new DecoratedTypeRep(new BaseTypeRep("silver:definition:core:Expr"))}, new String[]{"core:location"}, new TypeRep[]{new BaseTypeRep("core:Location")});
  }

  @Override
  public final String toString() { return "silver:definition:core:stringPlusPlus"; }

}
}
