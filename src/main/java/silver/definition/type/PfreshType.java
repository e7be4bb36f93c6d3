/*
 * Builds a Type as a PvarType whose child is a thunk that calls PfreshTyVar with 0, so the type
 * variable is created only when that child is demanded. invoke decorates an empty node only for
 * its side effects and discards it, then returns the PvarType directly. The factory ignores its
 * arrays and delegates to invoke, and any failure within invoke is rethrown as a TraceException
 * naming this function.
 */
package silver.definition.type;

import common.BaseTypeRep;
import common.FunctionNode;
import common.FunctionTypeRep;
import common.Lazy;
import common.NodeFactory;
import common.OriginContext;
import common.Thunk;
import common.TypeRep;
import common.exceptions.TraceException;

public final class PfreshType extends FunctionNode {

  public static final Class<?>[] childTypes = {};

  // Class representing production silver:definition:type:freshType
  public PfreshType() {
    super();
    
  }

  @Override
  public Object getChild(final int index) {
    switch (index) {
      default: return null;
    }
  }

  @Override
  public Object getChildLazy(final int index) {
    switch (index) {
      default: return null;
    }
  }

  @Override
  public final int getNumberOfChildren() { return 0; }

  @Override
  public Lazy[] getLocalInheritedAttributes(final int key) {
    return localInheritedAttributes[key];
  }

  @Override
  public Lazy[] getChildInheritedAttributes(final int key) {
    return childInheritedAttributes[key];
  }

  @Override
  public Lazy getLocal(final int key) {
    return localAttributes[key];
  }

  @Override
  public final int getNumberOfLocalAttrs() {
    return num_local_attrs;
  }

  @Override
  public final String getNameOfLocalAttr(final int index) {
    return occurs_local[index];
  }

  @Override
  public String getName() {
    return "silver:definition:type:freshType";
  }

  public static final int num_local_attrs = Init.count_local__ON__silver_definition_type_freshType;
  public static final String[] occurs_local = new String[num_local_attrs];
  /**
   * Zero rows because the function has no parameters; any key passed to
   * getChildInheritedAttributes throws.
   */
  public static final Lazy[][] childInheritedAttributes = new Lazy[0][];
  public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
  public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

  public static NType invoke(final OriginContext originCtx) {
    try {
      // The decorated node is discarded; nothing in the returned value reads it.
      new PfreshType().decorate(originCtx);
      // 0 fills the same position that PfreshTyVars fills with a kind arity, so this variable is
      // created with arity 0.
      return new PvarType(new Thunk(new Thunk.Evaluable() { public final Object eval() { return
        PfreshTyVar.invoke(originCtx, 0); }}));
    } catch (final Throwable t) {
      throw new TraceException("Error while evaluating function silver:definition:type:freshType", t);
    }
  }

  public final static NodeFactory<? extends NType> factory = new Factory();
  public final static class Factory extends NodeFactory<NType> {
    @Override
    public final NType invoke(final OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable) {
      // The children and named arrays are ignored because the function takes no arguments.
      return PfreshType.invoke(originCtx);
    }
    @Override
    public final FunctionTypeRep getType() {
      // Result type Type with no parameters, i.e. a nullary function.
      return new FunctionTypeRep(
        new BaseTypeRep("silver:definition:type:Type"),
        new TypeRep[] { },
        new String[] { },
        new TypeRep[] { }
      );
    }
    @Override
    public final String toString() {
      return "silver:definition:type:freshType";
    }
  }

}
