/*
 * Represents a single-line water item made of exactly one backslash literal token, holding that
 * child lazily and demanding it on first typed access. All instances share static attribute
 * tables. `initProductionAttributeDefinitions` fills the `waterString` slot of
 * `synthesizedAttributes`, and `getSynthesized` reads that slot. The node can be built three ways:
 * directly, through `rtConstruct` or `Factory.invoke`, or from an AST through `reify`, which
 * validates the result type, the child count and the annotation names before reifying the parts.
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

public final class PsingleLineWaterBackSlash extends NSingleLineWaterItem {

public static final int i__G_0 = 0;

/**
 * One entry, matching the single child index `i__G_0` and `getNumberOfChildren`.
 */
public static final Class<?>[] childTypes = { TLiteralBackslash.class };

public static final int num_local_attrs = Init.count_local__ON__silver_extension_templating_syntax_singleLineWaterBackSlash;

public static final String[] occurs_local = new String[num_local_attrs];

/**
 * These static tables are shared by every instance; their entries stay null until assigned, so a
 * lookup of an unset index yields null rather than an error.
 */
public static final Lazy[] forwardInheritedAttributes = new Lazy[num_inh_attrs];

public static final Lazy[] synthesizedAttributes = new Lazy[num_syn_attrs];

/**
 * One row per child, so index 0 is the only valid key; the row itself starts null.
 */
public static final Lazy[][] childInheritedAttributes = new Lazy[1][];

public static final Lazy[] localAttributes = new Lazy[num_local_attrs];

public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

/**
 * Holds either an unevaluated thunk or the demanded `TLiteralBackslash`; `getChild__G_0` replaces
 * the thunk with its value.
 */
private Object child;

public PsingleLineWaterBackSlash(final Object  child, final Object  location) {
  super(location);
  this.child = child;

}

/**
 * The origin argument is not used, so this builds the same node as the constructor.
 */
public static PsingleLineWaterBackSlash rtConstruct(final NOriginInfo origin , final Object  child, final Object  location) {
  return new PsingleLineWaterBackSlash(child, location);
}

public final TLiteralBackslash getChild__G_0() {
  // Storing the demanded value back means later calls skip re-evaluation; the cast fails if the
  // thunk yields anything other than a `TLiteralBackslash`.
  return (TLiteralBackslash) (child = Util.demand(child));
}

/**
 * Any index other than 0 returns null instead of throwing.
 */
public Object getChild(final int index) {
  switch (index) {
    case i__G_0:
      return this.getChild__G_0();
    default:
      return null;
  }
}

/**
 * Unlike `getChild`, this returns the stored object without forcing it.
 */
public Object getChildLazy(final int index) {
  switch (index) {
    case i__G_0:
      return this.child;
    default:
      return null;
  }
}

public final int getNumberOfChildren() { return 1; }

public Lazy getSynthesized(final int index) {
  return synthesizedAttributes[index];
}

public Lazy[] getLocalInheritedAttributes(final int key) {
  return localInheritedAttributes[key];
}

public Lazy[] getChildInheritedAttributes(final int key) {
  return childInheritedAttributes[key];
}

/**
 * Because this returns false, `evalForward` is never expected to run and throws if called.
 */
public boolean hasForward() { return false; }

public Node evalForward(final DecoratedNode context) {
  throw new SilverInternalError("Production silver:extension:templating:syntax:singleLineWaterBackSlash erroneously claimed to forward");
}

public Lazy getForwardInheritedAttributes(final int index) {
  return forwardInheritedAttributes[index];
}

public Lazy getLocal(final int key) {
  return localAttributes[key];
}

public final int getNumberOfLocalAttrs() { return PsingleLineWaterBackSlash.num_local_attrs; }

public final String getNameOfLocalAttr(final int index) { return PsingleLineWaterBackSlash.occurs_local[index]; }

public String getName() { return "silver:extension:templating:syntax:singleLineWaterBackSlash"; }

/**
 * Forces the child, then checks that its runtime type unifies with `LiteralBackslash`; any failure
 * is rethrown with context naming child `_G_0`.
 */
public final TypeRep getType() {
  try {
    if(!TypeRep.unify(new BaseTypeRep("silver:extension:templating:syntax:LiteralBackslash"), Reflection.getType(this.getChild__G_0()))) throw new SilverInternalError("Unification failed.");
  }
  catch (SilverException s) {
    throw new TraceException("While constructing type of child '_G_0' of production 'silver:extension:templating:syntax:singleLineWaterBackSlash'", s);
  }
  return new BaseTypeRep("silver:extension:templating:syntax:SingleLineWaterItem");
}

/**
 * Must run before `waterString` is read from this production; otherwise `getSynthesized` returns
 * null for that index.
 */
static void initProductionAttributeDefinitions() {
  synthesizedAttributes[Init.silver_extension_templating_syntax_waterString__ON__silver_extension_templating_syntax_SingleLineWaterItem] =
      new Lazy() {
        public final Object eval(final DecoratedNode context) {
          OriginContext originCtx = context.originCtx;
          // The Java literal denotes two backslash characters, so one backslash token contributes
          // two characters to `waterString`, independent of the token's text.
          return
          new StringCatter ("\\\\")
          ;
        }
      }
  ;

}

public static PsingleLineWaterBackSlash reify(final NAST origAST, final ConsCell rules, final TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
  // Names and ASTs are paired by position, so their lengths must agree.
  assert annotationNames.length == annotationASTs.length;

  int locationIndex = 0;

  final TypeRep givenType = new BaseTypeRep("silver:extension:templating:syntax:SingleLineWaterItem");
  // Unification may bind variables in `resultType`; a mismatch fails before any child is reified.
  if(!TypeRep.unify(resultType, givenType))
    throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:extension:templating:syntax:singleLineWaterBackSlash AST.");

  // For example, two child ASTs produce "expected 1 child(ren), but got 2."
  if(childASTs.length != 1)
    throw new SilverError("Production " + "silver:extension:templating:syntax:singleLineWaterBackSlash" + " expected " + 1 + " child(ren), but got " + childASTs.length + ".");
  
  final String[] expectedAnnotationNames = {"core:location"};
  // The names must equal exactly `["core:location"]`; an empty array fails and is reported as
  // "none".
  if(!Arrays.equals(annotationNames, expectedAnnotationNames))
    throw new SilverError("Production " + "silver:extension:templating:syntax:singleLineWaterBackSlash" + " expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");

  Object child = null;
  try {
    child = Reflection.reify(rules, new BaseTypeRep("silver:extension:templating:syntax:LiteralBackslash"), childASTs[0]);
  } catch (final SilverException s) {
    // The arguments 1 and 0 give the expected child count and the failing child's index.
    throw new ChildReifyTraceException("silver:extension:templating:syntax:singleLineWaterBackSlash", "_G_0", 1, 0, s);
  }
  Object location = null;
  try {
    // The name check above guarantees `annotationASTs[0]` is the `core:location` AST.
    location = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[0]);
  } catch (final SilverException s) {
    throw new AnnotationReifyTraceException("silver:extension:templating:syntax:singleLineWaterBackSlash", "core:location", s);
  }
  return new PsingleLineWaterBackSlash(child, location);
}

public static final NodeFactory<NSingleLineWaterItem> factory = new Factory();

public static final class Factory extends NodeFactory<NSingleLineWaterItem> {

  /**
   * Takes `children[0]` and `annotations[0]` without checking array lengths, and ignores
   * `originCtx`.
   */
  public final NSingleLineWaterItem invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
    return new PsingleLineWaterBackSlash(children[0], annotations[0]);
  }

  public final FunctionTypeRep getType() {
    // Describes one `LiteralBackslash` child and a `core:location` annotation of type `Location`,
    // yielding `SingleLineWaterItem`.
    return new FunctionTypeRep(new BaseTypeRep("silver:extension:templating:syntax:SingleLineWaterItem"), new TypeRep[] { new BaseTypeRep("silver:extension:templating:syntax:LiteralBackslash") }, new String[] { "core:location" }, new TypeRep[] { new BaseTypeRep("core:Location") });
  }

  public final String toString() {
    return "silver:extension:templating:syntax:singleLineWaterBackSlash";
  }

}

}
