/*
 * Implements a three-string function whose result is built from slices of its last argument.
 * invoke wraps the lazily supplied arguments in a node and decorates it with the caller's origin
 * context. It then reads every argument back through that decorated context, finds a match
 * position, and joins two substring calls around the middle argument. Factory lets callers apply
 * the function to a positional argument array, and getType reports its String ::= String String
 * String signature.
 */
package silver.translation.java.core;

import common.AppTypeRep;
import common.BaseTypeRep;
import common.ConsCell;
import common.DecoratedNode;
import common.DecoratedTypeRep;
import common.FunctionNode;
import common.FunctionTypeRep;
import common.Lazy;
import common.NodeFactory;
import common.OriginContext;
import common.StringCatter;
import common.Thunk;
import common.TypeRep;
import common.Util;
import common.VarTypeRep;
import common.exceptions.TraceException;

/**
 * Function for silver:translation:java:core:substituteLast
 * Type: String ::= String String String
 */
public final class PsubstituteLast extends FunctionNode {
  /** Index number of child "r" */
  public static final int i_r = 0;
  /** Index number of child "n" */
  public static final int i_n = 1;
  /** Index number of child "s" */
  public static final int i_s = 2;
  /** Array of child class types of this function */
  public static final Class<?>[] childTypes = new Class<?>[] {StringCatter.class, StringCatter.class, StringCatter.class};
  /** The number of local attributes declared in this function */
  public static final int num_local_attrs = Init.count_local__ON__silver_translation_java_core_substituteLast;
  /** The local attribute names */
  public static final String[] occurs_local = new String[num_local_attrs];
  /** Inherited attribute accesses per child */
  public static final Lazy[][] childInheritedAttributes = new Lazy[3][];
  /** Local attribute definitions */
  public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
  /** Inherited attribute accesses per local attribute */
  public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

  // Lazy Children
  private Object child_r;
  private Object child_n;
  private Object child_s;

  // Constructor with lazy children
  public PsubstituteLast(final Object c_r, final Object c_n, final Object c_s) {
    super();
    child_r = c_r;
    child_n = c_n;
    child_s = c_s;
  }

  // Child access by name
  public final StringCatter getChild_r() {
    // demand forces a thunk and stores the result back into the field, so later calls return the
    // cached string without evaluating again.
    child_r = Util.demand(child_r);
    return (StringCatter) child_r;
  }
  public final StringCatter getChild_n() {
    child_n = Util.demand(child_n);
    return (StringCatter) child_n;
  }
  public final StringCatter getChild_s() {
    child_s = Util.demand(child_s);
    return (StringCatter) child_s;
  }

  // Child access by index
  public Object getChild(final int index) {
    switch (index) {
    case i_r: return getChild_r();
    case i_n: return getChild_n();
    case i_s: return getChild_s();
    // An index outside 0..2 returns null instead of throwing.
    default: return null;
    }
  }
  public Object getChildLazy(final int index) {
    switch (index) {
    // The stored object is returned as is, so it may still be an unevaluated thunk.
    case i_r: return child_r;
    case i_n: return child_n;
    case i_s: return child_s;
    default: return null;
    }
  }

  // General information
  public final int getNumberOfChildren() { return 3; }
  public Lazy[] getLocalInheritedAttributes(int key) { return localInheritedAttributes[key]; }
  public Lazy[] getChildInheritedAttributes(int key) { return childInheritedAttributes[key]; }
  public Lazy getLocal(int key) { return localAttributes[key]; }
  public final int getNumberOfLocalAttrs() { return num_local_attrs; }
  public final String getNameOfLocalAttr(int index) { return occurs_local[index]; }
  public String getName() { return "silver:translation:java:core:substituteLast"; }

  public static final NodeFactory<? extends StringCatter> factory = new Factory();

  // Invocation
  public static StringCatter invoke(final OriginContext originCtx, final Object c_r, final Object c_n, final Object c_s) {
    try {
    // Arguments are read through this decorated context rather than through the fields, and
    // childAsIsLazy hands a callee the argument without forcing it.
    final DecoratedNode context = (new PsubstituteLast(c_r, c_n, c_s)).decorate(originCtx);
    // Replaces the last occurrence of r in s by n; s without r comes back unchanged.
    final int i = core.PlastIndexOf.invoke(originCtx, context.childAsIsLazy(i_r), context.childAsIsLazy(i_s)).intValue();
    // lastIndexOf signals "not found" with -1; s is then returned itself, with no substring calls.
    if (i == -1) return (StringCatter)context.childAsIs(i_s);
    // The result is prefix + n + suffix, where the suffix starts just past the match. For r="ab",
    // n="X", s="cabab": i=3, the prefix is substring(0,3)="cab", the suffix is substring(5,5)="",
    // and the result is "cabX".
    return new StringCatter(core.Psubstring.invoke(originCtx, 0, i, context.childAsIsLazy(i_s)), new StringCatter((StringCatter)context.childAsIs(i_n),
      core.Psubstring.invoke(originCtx, i + ((StringCatter)context.childAsIs(i_r)).length(), ((StringCatter)context.childAsIs(i_s)).length(), context.childAsIsLazy(i_s))));
    } catch (Throwable t) {
      // Any failure, including a cast or an error inside a callee, is rethrown with this
      // function's name added to the trace.
      throw new TraceException("Error while evaluating function silver:translation:java:core:substituteLast", t);
    }
  }

  // Factory
  public static final class Factory extends NodeFactory<StringCatter> {
    public final StringCatter invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
      // Children are taken by position in the order r, n, s. The array must hold at least three
      // entries, and annotations are ignored.
      return PsubstituteLast.invoke(originCtx, children[0], children[1], children[2]);
    }
    public final FunctionTypeRep getType() {
      return new FunctionTypeRep(new BaseTypeRep("String"),
      new TypeRep[] {
        new BaseTypeRep("String"),
        new BaseTypeRep("String"),
        new BaseTypeRep("String")
      }, new String[]{}, new TypeRep[]{});
    }
    public final String toString() { return "silver:translation:java:core:substituteLast"; }
  }
}
