/*
 * Produces Java source text that declares one common.VarTypeRep variable per type variable, with
 * the declarations joined by newlines. invoke decorates a node holding the indent count and the
 * list. It hands core.Pmap a lambda plus the list, then passes that mapped result, deferred in a
 * Thunk, to core.Pimplode with "\n". The lambda names each variable from the type variable's
 * extractTyVarRep attribute, decorating it with this node as parent. The Factory exposes the call
 * as a function from Integer and a TyVar list to String.
 */
package silver.translation.java.core;

import common.AppTypeRep;
import common.BaseTypeRep;
import common.ConsCell;
import common.FunctionTypeRep;
import common.Lazy;
import common.StringCatter;
import common.TypeRep;
import common.Util;

import core.NList;

import silver.definition.type.NTyVar;

public final class PmakeTyVarDecls extends common.FunctionNode {
  public static final int i_indent = 0;
  public static final int i_vars = 1;

  /**
   * Number of indentation steps, read only through childAsIsLazy inside the lambda, so it is
   * forced only if Prepeat forces it.
   */
  private Object indent;
  /**
   * The type-variable list, stored unevaluated until something demands it.
   */
  private Object vars;
  

  
  public PmakeTyVarDecls(final Object c_indent, final Object c_vars) {
    indent = c_indent;
    vars = c_vars;
  }

  public final Integer getChild_indent() {
    // Each getter caches its demanded value in the field, so getChildLazy afterwards returns that
    // value.
    return (Integer)(indent = Util.demand(indent));
  }
  public final ConsCell getChild_vars() {
    return (ConsCell)(vars = Util.demand(vars));
  }

  @Override
  public Object getChild(final int index) {
    switch(index) {
      case i_indent:
        return this.getChild_indent();
      case i_vars:
        return this.getChild_vars();
      // Indices other than i_indent and i_vars have no child and give null.
      default:
        return null;
    }
  }

  @Override
  public Object getChildLazy(final int index) {
    switch(index) {
      case i_indent:
        return indent;
      case i_vars:
        return vars;
      default:
        return null;
    }
  }

  @Override
  public final int getNumberOfChildren() {
    return 2;
  }
  public static final Class<?>[] childTypes = {
    Integer.class,
    NList.class
  };
  public static final int num_local_attrs = silver.translation.java.core.Init.count_local__ON__silver_translation_java_core_makeTyVarDecls;
  public static final String[] occurs_local = new String[num_local_attrs];
  /**
   * Two slots, one per child, indexed directly by getChildInheritedAttributes.
   */
  public static final Lazy[][] childInheritedAttributes = new Lazy[2][];

  @Override
  public Lazy[] getChildInheritedAttributes(final int index) {
    return PmakeTyVarDecls.childInheritedAttributes[index];
  }
  public static final Lazy[] localAttributes = new Lazy[num_local_attrs];

  public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

  @Override
  public Lazy[] getLocalInheritedAttributes(final int index) {
    return PmakeTyVarDecls.localInheritedAttributes[index];
  }
  
  @Override
  public final int getNumberOfLocalAttrs() {
    return PmakeTyVarDecls.num_local_attrs;
  }

  @Override
  public final String getNameOfLocalAttr(final int i) {
    return PmakeTyVarDecls.occurs_local[i];
  }

  @Override
  public Lazy getLocal(final int index) {
    return PmakeTyVarDecls.localAttributes[index];
  }
  @Override
  public String getName() {
    return "silver:translation:java:core:makeTyVarDecls";
  }

  public static StringCatter invoke(final common.OriginContext __originCtx, Object indent, Object vars) {
    try {
      // Decorating first gives the lambda a parent node for decorating each TyVar and a way to
      // reach both children lazily.
      final common.DecoratedNode context = new PmakeTyVarDecls(indent, vars).decorate(__originCtx);
      // Pimplode receives the newline separator and the mapped list, with the mapping deferred in
      // a Thunk until Pimplode demands it.
      return core.Pimplode.invoke(__originCtx, new StringCatter("\n"), new common.Thunk<Object>(new common.Thunk.Evaluable<Object>(){public Object eval() { 
          // The lambda takes its element from args[0] and uses its own originCtx rather than the
          // outer __originCtx.
          return core.Pmap.invoke(__originCtx, new common.NodeFactory<StringCatter>(){public StringCatter invoke(final common.OriginContext originCtx, final Object[] args, final Object[] namedArgs) { final Object tv = args[0];
          // Each line starts with the result of Psconcat over Prepeat of a tab string and the
          // indent child, itself deferred in a Thunk.
          return new StringCatter(core.Psconcat.invoke(originCtx, new common.Thunk<Object>(new common.Thunk.Evaluable<Object>(){public Object eval() { 
            // The element is demanded, cast to NTyVar, and decorated with no inherited attributes,
            // and its extractTyVarRep value is cast to Integer. For a value of 5, the line ends
            // "common.VarTypeRep freshTypeVar_5 = new common.VarTypeRep();".
            return core.Prepeat.invoke(originCtx, new StringCatter("\t"), context.childAsIsLazy(PmakeTyVarDecls.i_indent)); }})), new StringCatter(new StringCatter("common.VarTypeRep freshTypeVar_"), new StringCatter(new StringCatter(new StringCatter(String.valueOf(((Integer)((NTyVar)Util.demand(tv)).decorate(context, (Lazy[])null).synthesized(silver.definition.type.Init.silver_definition_type_extractTyVarRep__ON__silver_definition_type_TyVar)))), new StringCatter(" = new common.VarTypeRep();"))))); }public FunctionTypeRep getType() {
          // The lambda's type is TyVar to String, with no named parameters.
          return new FunctionTypeRep(new BaseTypeRep("String"), new TypeRep[] {new BaseTypeRep("silver:definition:type:TyVar")}, new String[] {}, new TypeRep[] {});
        }
        public String toString() {
          // Label reported for the lambda in place of a function name.
          return "lambda at silver:translation:java:core:NamedSignature.sv:138:8";
        }
        }, context.childAsIsLazy(PmakeTyVarDecls.i_vars)); }}));
    } catch(Throwable t) {
      // Failures raised while invoke runs are wrapped with this function's name to extend the
      // trace.
      throw new common.exceptions.TraceException("Error while evaluating function silver:translation:java:core:makeTyVarDecls", t);
    }
  }

  public static final common.NodeFactory<? extends StringCatter> factory = new Factory();
  
  public static final class Factory extends common.NodeFactory<StringCatter> {
    public Factory() {}

    @Override
    public final StringCatter invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
      // Children are passed in declaration order, indent first and then vars, and annotations are
      // ignored.
      return PmakeTyVarDecls.invoke(originCtx, children[0], children[1]);
    }

    @Override
    public final FunctionTypeRep getType() {
      // Declares the parameters Integer and a list of TyVar, built as the list constructor "[]"
      // applied to TyVar, returning String.
      return new FunctionTypeRep(new BaseTypeRep("String"), new TypeRep[] {new BaseTypeRep("Integer"), new AppTypeRep(new BaseTypeRep("[]"), new BaseTypeRep("silver:definition:type:TyVar"))}, new String[] {}, new TypeRep[] {});
    }

    @Override
    public final String toString() {
      return "silver:translation:java:core:makeTyVarDecls";
    }
  }
}
