/*
 * Models the string-length expression node, which holds one expression child and a location
 * annotation. Nodes are built by the constructor, rtConstruct, the Factory, or reify, which first
 * checks an AST's type, child count and annotation names. Attribute equations live in static
 * arrays that every instance shares, and initProductionAttributeDefinitions fills them. Unparse
 * wraps the child's text in "length(" and ")", the type is an int type, and errors are gathered
 * from the child. The node never forwards, so the forwarding members only report that case.
 */
package silver.definition.core;

import common.BaseTypeRep;
import common.CollectionAttribute;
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

import silver.definition.type.PintType;
import silver.langutil.CAerrors;

public final class PstringLength extends NExpr {
/**
 * Index of the sole child; getChild, getChildLazy and the attribute equations all reach the
 * expression through it.
 */
public static final int i_e = 0;

public static final Class<?>[] childTypes = {
  DecoratedNode.class /* silver:definition:core:Expr */
};

public static final int num_local_attrs = Init.count_local__ON__silver_definition_core_stringLength;
public static final String[] occurs_local = new String[num_local_attrs];

/**
 * These tables are static, so every node of this production shares one set of equations; entries
 * stay null until initProductionAttributeDefinitions assigns them.
 */
public static final common.Lazy[] forwardInheritedAttributes = new common.Lazy[num_inh_attrs];

public static final common.Lazy[] synthesizedAttributes = new common.Lazy[num_syn_attrs];
public static final Lazy[][] childInheritedAttributes = new Lazy[1][];
public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
/**
 * Holds the child either as first passed in or, once getChild_e has run, as the demanded node.
 */
private Object child_e;

public  PstringLength(final Object child_e, final Object anno_core_location) {
  super(anno_core_location);
  this.child_e = child_e;
}

/**
 * Builds the node from the child and the location only; the origin argument is not stored.
 */
public static PstringLength rtConstruct(final core.NOriginInfo origin, final Object child_e, final Object anno_core_location) {
  return new PstringLength(child_e, anno_core_location);
}
public final DecoratedNode getChild_e() {
  // The demanded value is stored back into the field, so later calls and getChildLazy see the
  // forced node instead of demanding again.
  return (DecoratedNode)(child_e = common.Util.demand(child_e));
}

@Override
public Object getChild(final int i) {
  
    switch(i) {
      // Forces the child; any index other than i_e yields null.
      case i_e: return this.getChild_e();
      default: return null;
    }
}

@Override
public Object getChildLazy(final int i) {
  
    switch(i) {
      // Returns the field without forcing it, so the result may still be unevaluated.
      case i_e: return child_e;
      default: return null;
    }
}

@Override
public final int getNumberOfChildren() { return 1; }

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
  // hasForward answers false, so reaching this method means a caller ignored that answer; it fails
  // instead of producing a node.
  throw new common.exceptions.SilverInternalError("Production silver:definition:core:stringLength erroneously claimed to forward");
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
public String getName() { return "silver:definition:core:stringLength"; }

@Override
public final TypeRep getType() {
  try {
    // The demanded child must unify with a decorated Expr; a SilverException raised here is
    // rethrown as a TraceException naming child 'e'.
    if(!common.TypeRep.unify(new common.DecoratedTypeRep(new common.BaseTypeRep("silver:definition:core:Expr")), common.Reflection.getType(getChild_e()))) {
      throw new common.exceptions.SilverInternalError("Unification failed.");
    }
  } catch(common.exceptions.SilverException e) {
    throw new common.exceptions.TraceException("While constructing type of child 'e' of production 'silver:definition:core:stringLength'", e);
  }
  return new common.BaseTypeRep("silver:definition:core:Expr");
}

static void initProductionAttributeDefinitions() {
  // Unparse puts the child's text inside call syntax, so a child that unparses to "s" gives
  // "length(s)".
  PstringLength.synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_definition_core_Expr] = new Lazy() {
    @Override
    public final Object eval(final DecoratedNode context) {
      final OriginContext originCtx = context.originCtx;
      return new StringCatter(new StringCatter("length("), new StringCatter((common.StringCatter)((common.DecoratedNode)context.childAsIs(i_e)).synthesized(Init.silver_langutil_unparse__ON__silver_definition_core_Expr), new StringCatter(")")));
    }
  };
  // The result type is an int type, whatever the child's type is.
  PstringLength.synthesizedAttributes[Init.silver_definition_type_typerep__ON__silver_definition_core_Expr] = new Lazy() {
    @Override
    public final Object eval(final DecoratedNode context) {
      final OriginContext originCtx = context.originCtx;
      return new PintType();
    }
  };
  

  // The errors collection is created only when the slot is empty, so a collection already stored
  // there is kept and the piece below joins it rather than replacing it.
  if(PstringLength.synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_core_Expr] == null) {
    PstringLength.synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_core_Expr] = new CAerrors(Init.silver_langutil_errors__ON__silver_definition_core_Expr);
  }
  ((CollectionAttribute)PstringLength.synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_core_Expr]).addPiece(new Lazy() {
    @Override
    public final Object eval(final DecoratedNode context) {
      final OriginContext originCtx = context.originCtx;
      return (common.ConsCell)((common.DecoratedNode)context.childAsIs(i_e)).synthesized(Init.silver_langutil_errors__ON__silver_definition_core_Expr);
    }
  });
}

public static PstringLength reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annoNames, final core.reflect.NAST[] annoASTs) {
  assert annoNames.length == annoASTs.length;
  
  int locationIndex = 0;
  final TypeRep givenType = new BaseTypeRep("silver:definition:core:Expr");
  // The requested type must unify with Expr, so a request for another nonterminal fails here
  // before any child is reified.
  if(!common.TypeRep.unify(resultType, givenType)) {
    throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:definition:core:stringLength AST.");
  }
  // Exactly one child AST is accepted; two would fail with "expected 1 child(ren), but got 2."
  if(childASTs.length != 1) {
    throw new SilverError("Production silver:definition:core:stringLength expected 1 child(ren), but got " + childASTs.length + ".");
  }
  final String[] annoLocs = new String[]{"core:location"};
  // Arrays.equals compares both names and order, so the annotations must be exactly the single
  // name "core:location".
  if(!Arrays.equals(annoNames, annoLocs)) {
    throw new SilverError("Production silver:definition:core:stringLength expected " + common.Util.namesToString(annoLocs, "no") + " annotation(s), but got " + common.Util.namesToString(annoNames, "none") + ".");
  }
  
  Object child_e = null;
  Object anno_core_location;
  try {
    // A child failure is wrapped with the production name, the child name, child count 1 and index
    // 0, so the trace points at the failing child.
    child_e = Reflection.reify(rules, new DecoratedTypeRep(new BaseTypeRep("silver:definition:core:Expr")), childASTs[0]);
  } catch (SilverException e) {
      throw new ChildReifyTraceException("silver:definition:core:stringLength", "e", 1, 0, e);
  }
  
  try {
    anno_core_location = Reflection.reify(rules, new BaseTypeRep("core:Location"), annoASTs[0]);
  } catch (SilverException e) {
      throw new AnnotationReifyTraceException("silver:definition:core:stringLength", "core:location", e);
  }
  
  return new PstringLength(child_e, anno_core_location);
}

public static final NodeFactory<NExpr> factory = new Factory();

public static final class Factory extends NodeFactory<NExpr> {
  public Factory() {}

  @Override
  public final NExpr invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {

    // Children and annotations are read by position: children[0] becomes the expression and
    // annotations[0] the location.
    return new PstringLength(children[0], annotations[0]    );
  }

  @Override
  public final FunctionTypeRep getType() {
    // Describes the production as a function taking one decorated Expr and a core:location
    // annotation of type core:Location, and yielding Expr.
    return new FunctionTypeRep(new BaseTypeRep("silver:definition:core:Expr"), new TypeRep[]{new DecoratedTypeRep(new BaseTypeRep("silver:definition:core:Expr"))}, new String[]{"core:location"}, new TypeRep[]{new BaseTypeRep("core:Location")});
  }

  @Override
  public final String toString() { return "silver:definition:core:stringLength"; }

}
}
