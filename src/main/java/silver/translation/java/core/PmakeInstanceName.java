/*
 * Builds a generated-Java name from a grammar string g, a name s and a type t. invoke wraps the
 * three arguments in a decorated function node and joins g, ":" and s, where s first goes through
 * substitute with ":" and "_". It passes the joined text to makeName, then to substituteLast with
 * "." and ".I", and appends "_" plus the transTypeName attribute that the decorated t synthesizes.
 * The nested Thunks hold the string pieces back until substituteLast demands them. Any Throwable
 * is rethrown as a TraceException that names this function.
 */
package silver.translation.java.core;

import common.BaseTypeRep;
import common.DecoratedNode;
import common.FunctionNode;
import common.FunctionTypeRep;
import common.Lazy;
import common.NodeFactory;
import common.OriginContext;
import common.StringCatter;
import common.Thunk;
import common.TypeRep;
import common.Util;
import common.exceptions.TraceException;

import core.Psubstitute;

import silver.definition.type.NType;

public final class PmakeInstanceName extends FunctionNode {

  /**
   * Child slot indices. getChild, getChildLazy and the context.child* calls in invoke all use
   * them, so they must follow the constructor's argument order.
   */
  public static final int i_g = 0;
  public static final int i_s = 1;
  public static final int i_t = 2;
  public static final Class<?>[] childTypes = new Class<?>[]{StringCatter.class, StringCatter.class, NType.class};
  public static final int num_local_attrs = Init.count_local__ON__silver_translation_java_core_makeInstanceName;
  public static final String[] occurs_local = new String[num_local_attrs];
  /**
   * One slot per child. The static block gives an inherited-attribute array, sized by
   * NType.num_inh_attrs, only to t, the one nonterminal child.
   */
  public static final Lazy[][] childInheritedAttributes = new Lazy[3][];
  public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
  public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

  static {
    childInheritedAttributes[i_t] = new Lazy[NType.num_inh_attrs];
  }
  /**
   * Each field holds a thunk or its value. A getter swaps the thunk for the demanded value, so
   * later reads skip evaluation.
   */
  private Object g;
  private Object s;
  private Object t;

  public PmakeInstanceName(final Object g, final Object s, final Object t) {
    super();
    this.g = g;
    this.s = s;
    this.t = t;

  }

  public final StringCatter getChild_g() {
    return (StringCatter) (this.g = Util.demand(this.g));
  }

  public final StringCatter getChild_s() {
    return (StringCatter) (this.s = Util.demand(this.s));
  }

  public final NType getChild_t() {
    return (NType) (this.t = Util.demand(this.t));
  }

  /**
   * An index outside 0..2 yields null instead of throwing.
   */
  @Override
  public Object getChild(final int index) {
    switch (index) {
      case i_g:
        return this.getChild_g();
      case i_s:
        return this.getChild_s();
      case i_t:
        return this.getChild_t();
      default:
        return null;
    }
  }

  /**
   * Returns the stored object without forcing it, so an unevaluated thunk stays unevaluated.
   */
  @Override
  public Object getChildLazy(final int index) {
    switch (index) {
      case i_g:
        return this.g;
      case i_s:
        return this.s;
      case i_t:
        return this.t;
      default:
        return null;
    }
  }

  @Override
  public final int getNumberOfChildren() {
    return 3;
  }

  @Override
  public Lazy[] getLocalInheritedAttributes(final int key) {
    return PmakeInstanceName.localInheritedAttributes[key];
  }

  @Override
  public Lazy[] getChildInheritedAttributes(final int key) {
    return PmakeInstanceName.childInheritedAttributes[key];
  }

  @Override
  public Lazy getLocal(final int key) {
    return PmakeInstanceName.localAttributes[key];
  }

  @Override
  public final int getNumberOfLocalAttrs() {
    return PmakeInstanceName.num_local_attrs;
  }

  @Override
  public final String getNameOfLocalAttr(final int index) {
    return PmakeInstanceName.occurs_local[index];
  }

  @Override
  public String getName() {
    return "silver:translation:java:core:makeInstanceName";
  }

  public static StringCatter invoke(final OriginContext originCtx, final Object g, final Object s, final Object t) {
    try {
      // Decorating gives access to the children as-is, lazily, or decorated. t must be decorated
      // to yield transTypeName.
      final DecoratedNode context = new PmakeInstanceName(g, s, t).decorate(originCtx);
      // Example: for g "a:b", s "c:d" and a t whose transTypeName is "T", the joined text is
      // "a:b:c_d". makeName and substituteLast then rewrite it, and "_T" is appended at the end.
      return new StringCatter(PsubstituteLast.invoke(originCtx, new StringCatter("."), new StringCatter(".I"), new Thunk(new Thunk.Evaluable() {
                @Override
                public final Object eval() {
                  return PmakeName.invoke(originCtx, new Thunk(new Thunk.Evaluable() {

                      @Override
                      public final Object eval() {
                        return new StringCatter((StringCatter) context.childAsIs(i_g), new StringCatter(new StringCatter(":"), Psubstitute.invoke(originCtx, new StringCatter(":"), new StringCatter("_"), (context.childAsIsLazy(i_s)))));
                      }
                    }));

                }
              })), new StringCatter(new StringCatter("_"), (StringCatter) context.childDecorated(i_t).synthesized(silver.translation.java.type.Init.silver_translation_java_type_transTypeName__ON__silver_definition_type_Type)));
    } catch (final Throwable t2) {
      // Wraps every failure with this function's name for tracing, including a ClassCastException
      // from the casts above.
      throw new TraceException("Error while evaluating function silver:translation:java:core:makeInstanceName", t2);
    }
  }
  /**
   * Positional adapter for generic callers: children[0], [1] and [2] become g, s and t, so the
   * array needs at least three entries.
   */
  public static final class Factory extends NodeFactory<StringCatter>

  {

    @Override
    public final StringCatter invoke(final OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable) {
      return PmakeInstanceName.invoke(originCtx, children[0], children[1], children[2]);

    }

    @Override
    public final FunctionTypeRep getType() {
      // Declared signature is (String, String, Type) -> String with no named parameters.
      return new FunctionTypeRep(new BaseTypeRep("String"), new TypeRep[]{new BaseTypeRep("String"), new BaseTypeRep("String"), new BaseTypeRep("silver:definition:type:Type")}, new String[]{}, new TypeRep[]{});
    }

    @Override
    public final String toString() {
      return "silver:translation:java:core:makeInstanceName";
    }
  }
  public static final NodeFactory<? extends StringCatter> factory = new Factory();
}
