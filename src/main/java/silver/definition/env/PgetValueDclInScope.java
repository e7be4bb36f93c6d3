/*
 * Finds declarations for a search string in only the first element of a decorated environment's
 * value tree and returns them as a list of DclInfo. invoke decorates a node holding the arguments
 * and keeps the search child unforced. The step that reads valueTree and takes its head is wrapped
 * in a Thunk, so it runs only when PsearchEnvScope forces it. Factory lets the same function be
 * called with an array of arguments, and the static tables describe children and local attributes
 * to the runtime.
 */
package silver.definition.env;

import common.AppTypeRep;
import common.BaseTypeRep;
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

import core.Phead;

public final class PgetValueDclInScope extends FunctionNode {
  public static final int i_search = 0;
  public static final int i_e = 1;
  public static final Class<?>[] childTypes = new Class<?>[] {StringCatter.class, DecoratedNode.class};
  /**
   * Init supplies this count; the local tables below all share it as their length.
   */
  public static final int num_local_attrs = Init.count_local__ON__silver_definition_env_getValueDclInScope;
  public static final String[] occurs_local = new String[num_local_attrs];
  /**
   * Indexed by child position, so two entries.
   */
  public static final Lazy[][] childInheritedAttributes = new Lazy[2][];
  public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
  public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
  private Object child_search;
  private Object child_e;
  public PgetValueDclInScope(final Object c_search, final Object c_e) {
    super();
    child_search = c_search;
    child_e = c_e;
  }
  public final StringCatter getChild_search() {
    // The demanded result replaces the stored child, so repeat calls do not demand again.
    child_search = Util.demand(child_search);
    return (StringCatter) child_search;
  }
  public final DecoratedNode getChild_e() {
    child_e = Util.demand(child_e);
    return (DecoratedNode) child_e;
  }
    @Override
  public final Object getChild(final int index) {
    // Indexes other than the two children yield null.
    switch (index) {
      case i_search: return getChild_search();
      case i_e: return getChild_e();
      default: return null;
    }
  }
    @Override
  public final Object getChildLazy(final int index) {
    switch (index) {
      case i_search: return child_search;
      case i_e: return child_e;
      default: return null;
    }
  }
    @Override
  public final int getNumberOfChildren() {
    return 2;
  }
    @Override
  public final Lazy[] getLocalInheritedAttributes(final int key) {
    return localInheritedAttributes[key];
  }
    @Override
  public final Lazy[] getChildInheritedAttributes(final int key) {
    // An out-of-range key throws ArrayIndexOutOfBoundsException rather than returning null.
    return childInheritedAttributes[key];
  }
    @Override
  public final Lazy getLocal(final int key) {
    return localAttributes[key];
  }
    @Override
  public final int getNumberOfLocalAttrs() {
    return PgetValueDclInScope.num_local_attrs;
  }
    @Override
  public final String getNameOfLocalAttr(final int index) {
    return PgetValueDclInScope.occurs_local[index];
  }
  @Override
  public String getName() {
    return "silver:definition:env:getValueDclInScope";
  }
  public static final common.ConsCell invoke(final OriginContext originCtx, final Object c_search, final Object c_e) {
    try {
  	final DecoratedNode context = new PgetValueDclInScope(c_search, c_e).decorate(originCtx);
  	final Object search = context.childAsIsLazy(i_search);
  	// innermost scope of the value tree, evaluated lazily
  	final Object valueScope = new Thunk(new Thunk.Evaluable() {
  	  @Override
  	  public final Object eval() {
  		// Phead takes the first element of the valueTree list and the cast requires it to be an
  		// NEnvScope, else ClassCastException. Because this body runs only when the thunk is
  		// forced, possibly after invoke has returned, an error here is not wrapped by the
  		// TraceException below. The decorated context is captured by this closure and stays
  		// reachable until the thunk is evaluated.
  		return (NEnvScope) Phead.invoke(originCtx, context.childAsIsSynthesizedLazy(i_e, Init.silver_definition_env_valueTree__ON__silver_definition_env_Env));
  	  }
  	});
  	// The scope reaches PsearchEnvScope as an unevaluated thunk, alongside the unforced search
  	// string.
  	return PsearchEnvScope.invoke(originCtx, search, valueScope);
    } catch (Throwable t) {
      throw new common.exceptions.TraceException("Error while evaluating function silver:definition:env:getValueDclInScope", t);
    }
  }
  public static final NodeFactory<? extends common.ConsCell> factory = new Factory();
  public static final class Factory extends common.NodeFactory<common.ConsCell> {
    @Override
    public final common.ConsCell invoke(final OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable) {
      // Children are bound by position: index 0 to search, index 1 to e; named arguments are
      // ignored.
      return PgetValueDclInScope.invoke(originCtx, children[0], children[1]);
    }
    @Override
    public final FunctionTypeRep getType() {
      // Same signature as the other lookups: String and decorated Env to a list of DclInfo.
      return new FunctionTypeRep(new AppTypeRep(new BaseTypeRep("[]"), new BaseTypeRep("silver:definition:env:DclInfo")), new TypeRep[] {new BaseTypeRep("String"), new DecoratedTypeRep(new BaseTypeRep("silver:definition:env:Env"))}, new String[] {}, new TypeRep[] {});
    }
    @Override
    public final String toString() {
      return "silver:definition:env:getValueDclInScope";
    }
  }
}
