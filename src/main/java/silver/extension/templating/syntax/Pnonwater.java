/*
 * Defines a syntax-tree node with three children (an opening-escape token, an expression and a
 * closing curly token) and a location annotation, and gives the runtime child access, attribute
 * tables and type checks. Children are stored as given and forced on first access through the
 * typed getters, which write the forced value back into the field. The attribute arrays are
 * static, so every instance shares them, and the instance lookup methods only index into them.
 * Nodes are built by the constructor, by the factory from positional arrays, or by reify from
 * reflected ASTs after it checks type, child count and annotation names.
 */
package silver.extension.templating.syntax;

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
import common.exceptions.AnnotationReifyTraceException;
import common.exceptions.ChildReifyTraceException;
import common.exceptions.SilverError;
import common.exceptions.SilverException;
import common.exceptions.SilverInternalError;
import common.exceptions.TraceException;

import core.NOriginInfo;
import core.reflect.NAST;

import java.util.Arrays;

import silver.definition.core.NExpr;
import silver.definition.core.TRCurly_t;

public final class Pnonwater extends silver.extension.templating.syntax.NNonWater {
/**
 * Child positions used by getChild, getChildLazy, childInheritedAttributes and reify; they follow
 * the constructor's argument order: 0 is the opening escape, 1 the expression, 2 the closing
 * curly.
 */
public static final int i__G_2 = 0;
public static final int i_e = 1;
public static final int i__G_0 = 2;
public static final Class<?> [] childTypes = { TOpenEscape.class, NExpr.class, TRCurly_t.class };

/**
 * occurs_local is sized to this count and is read by getNameOfLocalAttr with the same index as
 * localAttributes.
 */
public static final int num_local_attrs = Init.count_local__ON__silver_extension_templating_syntax_nonwater;
public static final String[] occurs_local = new String[num_local_attrs];

public static final common.Lazy[] forwardInheritedAttributes = new common.Lazy[silver.extension.templating.syntax.NNonWater.num_inh_attrs];
public static final common.Lazy[] synthesizedAttributes = new common.Lazy[silver.extension.templating.syntax.NNonWater.num_syn_attrs];
/**
 * One slot per child, but only the expression child gets an inner table here, sized to Expr's
 * inherited attribute count; the slots for the two token children are left null by this class.
 */
public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[3][];
static { childInheritedAttributes[i_e] = new common.Lazy[silver.definition.core.NExpr.num_inh_attrs]; }
public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];

private Object childOpenEscape;
private Object childE;
private Object childRCurly;

/**
 * Stores the children as passed, without forcing them; the location goes to the superclass.
 */
public Pnonwater(final Object cOpenEscape, final Object cE, final Object cRCurly, final Object aCoreLocation) {
  super(aCoreLocation);
  this.childOpenEscape = cOpenEscape;
  this.childE = cE;
  this.childRCurly = cRCurly;
}
/**
 * The origin argument is not used; the result is the same as calling the constructor.
 */
public static Pnonwater rtConstruct(final core.NOriginInfo origin, final Object cOpenEscape, final Object cE, final Object cRCurly, final Object aCoreLocation) {
  return new Pnonwater(cOpenEscape, cE, cRCurly, aCoreLocation);
}
public static final class Factory extends common.NodeFactory<silver.extension.templating.syntax.NNonWater> {
  @Override
  public final silver.extension.templating.syntax.NNonWater invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
    // Positions in the arrays must match the constructor order, and annotations[0] must be the
    // location, the only annotation this production declares.
    return new Pnonwater(children[0], children[1], children[2], annotations[0]);
  }
  @Override
  public final common.FunctionTypeRep getType() {
    // Describes the production as a function from the three child types, plus one named annotation
    // core:location of type Location, to NonWater.
    return new common.FunctionTypeRep(new common.BaseTypeRep("silver:extension:templating:syntax:NonWater"), new common.TypeRep[] { new common.BaseTypeRep("silver:extension:templating:syntax:OpenEscape"), new common.BaseTypeRep("silver:definition:core:Expr"), new common.BaseTypeRep("silver:definition:core:RCurly_t"), }, new String[] { "core:location" }, new common.TypeRep[] { new common.BaseTypeRep("core:Location")});
  }
  @Override
  public final String toString() { return "silver:extension:templating:syntax:nonwater"; }
}
public static final common.NodeFactory<silver.extension.templating.syntax.NNonWater> factory = new Factory();

/**
 * Assigns the demanded value back to the field, so later calls and getChildLazy see that value
 * instead of the object first passed in.
 */
public final TOpenEscape getChild__G_2() {
  return (TOpenEscape) (this.childOpenEscape = common.Util.demand(this.childOpenEscape));
}
public final NExpr getChild_e() {
  return (NExpr) (this.childE = common.Util.demand(this.childE));
}
public final TRCurly_t getChild__G_0() {
  return (TRCurly_t) (this.childRCurly = common.Util.demand(this.childRCurly));
}
/**
 * An index outside 0..2 returns null rather than throwing.
 */
public Object getChild(final int i) {
  switch (i) {
    case i__G_2:
      return getChild__G_2();
    case i_e:
      return getChild_e();
    case i__G_0:
      return getChild__G_0();
    default: return null;
  }
}
/**
 * Returns the stored field without forcing it; once a typed getter has run, this is the
 * already-demanded value.
 */
public Object getChildLazy(final int i) {
  switch (i) {
    case i__G_2:
      return this.childOpenEscape;
    case i_e:
      return this.childE;
    case i__G_0:
      return this.childRCurly;
    default: return null;
  }
}

public final int getNumberOfChildren() {
  return 3;
}

/**
 * The index selects from a static table, so the result is the same for every instance of this
 * production.
 */
public common.Lazy getSynthesized(final int attrIndex) {
  return synthesizedAttributes[attrIndex];
}
public common.Lazy[] getLocalInheritedAttributes(final int attrIndex) {
  return localInheritedAttributes[attrIndex];
}
public common.Lazy[] getChildInheritedAttributes(final int childIndex) {
  return childInheritedAttributes[childIndex];
}

/**
 * Callers must check this before calling evalForward, which always throws for this production.
 */
@Override
public boolean hasForward() {
  return false;
}
public common.Node evalForward(final common.DecoratedNode context) {
  throw new common.exceptions.SilverInternalError("Production silver:extension:templating:syntax:nonwater erroneously claimed to forward");
}
public common.Lazy getForwardInheritedAttributes(final int index) {
  return forwardInheritedAttributes[index];
}

public common.Lazy getLocal(final int i) {
  return localAttributes[i];
}

public final int getNumberOfLocalAttrs() {
  return num_local_attrs;
}

public final String getNameOfLocalAttr(final int i) {
  return occurs_local[i];
}

public String getName() {
  return "silver:extension:templating:syntax:nonwater";
}
/**
 * Each child is forced and unified with its declared type in order; a failed unify throws
 * SilverInternalError, which the catch turns into a TraceException naming the child, so the first
 * bad child stops the check.
 */
public final common.TypeRep getType() {
  try {
    if (!common.TypeRep.unify(new common.BaseTypeRep("silver:extension:templating:syntax:OpenEscape"), common.Reflection.getType(getChild__G_2()))) {
      throw new common.exceptions.SilverInternalError("Unification failed.");
    }
  } catch (common.exceptions.SilverException e) {
    throw new common.exceptions.TraceException("While constructing type of child '_G_2' of production 'silver:extension:templating:syntax:nonwater'", e);
  }
  try {
    if (!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:Expr"), common.Reflection.getType(getChild_e()))) {
      throw new common.exceptions.SilverInternalError("Unification failed.");
    }
  } catch (common.exceptions.SilverException e) {
    throw new common.exceptions.TraceException("While constructing type of child 'e' of production 'silver:extension:templating:syntax:nonwater'", e);
  }
  try {
    if (!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:RCurly_t"), common.Reflection.getType(getChild__G_0()))) {
      throw new common.exceptions.SilverInternalError("Unification failed.");
    }
  } catch (common.exceptions.SilverException e) {
    throw new common.exceptions.TraceException("While constructing type of child '_G_0' of production 'silver:extension:templating:syntax:nonwater'", e);
  }
  // Reached only if all three children unify; the node's own type does not depend on its children.
  return new common.BaseTypeRep("silver:extension:templating:syntax:NonWater");
}


/**
 * Empty: this production defines no attribute equations of its own.
 */
static void initProductionAttributeDefinitions() {

}

/**
 * Rebuilds a node from reflected ASTs, checking the result type first, then the child count, then
 * the annotation names, and only then reifying children and the annotation.
 */
public static silver.extension.templating.syntax.Pnonwater reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
assert annotationNames.length == annotationASTs.length;
final int ia_core_location = 0;
final common.TypeRep givenType = new common.BaseTypeRep("silver:extension:templating:syntax:NonWater");
// For example, a resultType of Expr fails to unify with NonWater and raises an error before any
// child is read.
if (!common.TypeRep.unify(resultType, givenType)) {
  throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:extension:templating:syntax:nonwater AST.");
}
// With two child ASTs this throws "expected 3 child(ren), but got 2."
if (childASTs.length != 3) {
  throw new common.exceptions.SilverError("Production silver:extension:templating:syntax:nonwater expected 3 child(ren), but got " + childASTs.length + ".");
}
final String[] expectedAnnotationNames = { "core:location" };
// Arrays.equals needs the same length and order, so a missing, extra or renamed annotation fails
// here; this guarantees annotationASTs[0] is the location below.
if (!java.util.Arrays.equals(annotationNames, expectedAnnotationNames)) {
  throw new common.exceptions.SilverError("Production silver:extension:templating:syntax:nonwater expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
}
java.lang.Object cOpenEscape = null, cE = null, cRCurly = null;
java.lang.Object a_core_location = null;
// Each child is reified against its declared type; a failure is wrapped with the child's name, the
// child count 3 and its index, so the error points to the exact position.
try {
  cOpenEscape = common.Reflection.reify(rules, new common.BaseTypeRep("silver:extension:templating:syntax:OpenEscape"), childASTs[0]);
} catch (common.exceptions.SilverException e) {
  throw new common.exceptions.ChildReifyTraceException("silver:extension:templating:syntax:nonwater", "_G_2", 3, 0, e);
}
try {
  cE = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:Expr"), childASTs[1]);
} catch (common.exceptions.SilverException e) {
  throw new common.exceptions.ChildReifyTraceException("silver:extension:templating:syntax:nonwater", "e", 3, 1, e);
}
try {
  cRCurly = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:RCurly_t"), childASTs[2]);
} catch (common.exceptions.SilverException e) {
  throw new common.exceptions.ChildReifyTraceException("silver:extension:templating:syntax:nonwater", "_G_0", 3, 2, e);
}
try {
  // The location annotation is reified last, and its failures are reported with the annotation
  // name instead of a child index.
  a_core_location = common.Reflection.reify(rules, new common.BaseTypeRep("core:Location"), annotationASTs[0]);
} catch (common.exceptions.SilverException e) {
  throw new common.exceptions.AnnotationReifyTraceException("silver:extension:templating:syntax:nonwater", "core:location", e);
}
// Uses the constructor directly, so the reified location becomes the superclass's annotation just
// as with the factory.
return new Pnonwater(cOpenEscape, cE, cRCurly, a_core_location);
}

}
