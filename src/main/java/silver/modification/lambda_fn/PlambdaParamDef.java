/*
 * Implements a function that turns a grammar name, a location, a parameter name and a `Type` into
 * a `Def`. `invoke` decorates a node holding the four arguments, then returns
 * `valueDef(defaultEnvItem(lambdaParamDcl(...)))` built from that node's children. Each layer is
 * wrapped in a `Thunk`, so the inner declaration is only built when the outer value is demanded.
 * Any failure while setting this up is rethrown as a `TraceException` naming the function.
 */
package silver.modification.lambda_fn;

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

import core.NLocation;

import silver.definition.env.NDef;
import silver.definition.env.PdefaultEnvItem;
import silver.definition.env.PvalueDef;
import silver.definition.type.NType;

public final class PlambdaParamDef extends FunctionNode {

  /**
   * Argument positions: 0 is `sg`, 1 is `sl`, 2 is `fn` and 3 is `ty`. They are shared by the
   * child getters and the inherited-attribute table.
   */
  public static final int i_sg = 0;
  public static final int i_sl = 1;
  public static final int i_fn = 2;
  public static final int i_ty = 3;
  public static final Class<?>[] childTypes = new Class<?>[] {StringCatter.class, NLocation.class, StringCatter.class, NType.class};
 
  public static final int num_local_attrs = Init.count_local__ON__silver_modification_lambda_fn_lambdaParamDef;
  public static final String[] occurs_local = new String[num_local_attrs];
  public static final Lazy[][] childInheritedAttributes = new Lazy[4][];
  public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
  public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
  static {
    // Only the location and type children are nonterminals, so only rows 1 and 3 get
    // inherited-attribute slots. The two string rows stay null.
    childInheritedAttributes[i_sl] = new Lazy[NLocation.num_inh_attrs];
    childInheritedAttributes[i_ty] = new Lazy[silver.definition.type.NType.num_inh_attrs];
  }

  private Object child_sg;
  private Object child_sl;
  private Object child_fn;
  private Object child_ty;

  public PlambdaParamDef(final Object c_sg, final Object c_sl, final Object c_fn, final Object c_ty) {
    super();
    this.child_sg = c_sg;
    this.child_sl = c_sl;
    this.child_fn = c_fn;
    this.child_ty = c_ty;

  }
  
  /**
   * Each typed getter demands its child and caches the result in the same field.
   */
  public final StringCatter getChild_sg() {
    return (StringCatter)(child_sg = Util.demand(child_sg));
  }
  public final NLocation getChild_sl() {
    return (NLocation)(child_sl = Util.demand(child_sl));
  }
  public final StringCatter getChild_fn() {
    return (StringCatter)(child_fn = Util.demand(child_fn));
  }
  public final NType getChild_ty() {
    return (NType)(child_ty = Util.demand(child_ty));
  }

  public Object getChild(final int index) {
    switch (index) {
    case i_sg: return getChild_sg();
    case i_sl: return getChild_sl();
    case i_fn: return getChild_fn();
    case i_ty: return getChild_ty();
  // An index outside 0 to 3 gives null.
  default: return null;
    }
  }
  

  /**
   * Returns the stored form without forcing it.
   */
  public Object getChildLazy(final int index) {
  switch (index) {
    case i_sg: return child_sg;
    case i_sl: return child_sl;
    case i_fn: return child_fn;
    case i_ty: return child_ty;
  default: return null;
    }
  }
  
  public final int getNumberOfChildren() {
    return 4;
  }


  
  public Lazy[] getLocalInheritedAttributes(int key) {
    return localInheritedAttributes[key];
  }
  public Lazy[] getChildInheritedAttributes(int key) {
    return childInheritedAttributes[key];
  }
  
  public Lazy getLocal(final int key) {
    return localAttributes[key];
  }

  public final int getNumberOfLocalAttrs() {
    return num_local_attrs;
  }

  public final String getNameOfLocalAttr(final int index) {
    return occurs_local[index];
  }

  public String getName() {
    return "silver:modification:lambda_fn:lambdaParamDef";
  }

  /**
   * Returns a `valueDef` right away. The `defaultEnvItem` and `lambdaParamDcl` inside it are built
   * later, only when the thunks are evaluated.
   */
  public static silver.definition.env.NDef invoke(final OriginContext originCtx, final Object c_sg, final Object c_sl, final Object c_fn, final Object c_ty) {
    try {

      // The node is decorated first so the thunks below can read its children, taken as-is or
      // decorated, through `context`.
      DecoratedNode context = new PlambdaParamDef(c_sg, c_sl, c_fn, c_ty).decorate(originCtx);

      // valueDef(defaultEnvItem(lambdaParamDcl(fn, ty, sg, sl)))
      return new PvalueDef(new Thunk(new Thunk.Evaluable() {
        public final Object eval() {
          return PdefaultEnvItem.invoke(originCtx, new Thunk(new Thunk.Evaluable() {
            public final Object eval() {
              // Reorders the arguments for the declaration: `fn` and `ty` become its children, and
              // `sg` and `sl` become its `sourceGrammar` and `sourceLocation` annotations. `ty`
              // and `sl` are taken decorated and lazily, then undecorated.
              return new PlambdaParamDcl(context.childAsIsLazy(i_fn), Thunk.transformUndecorate(context.childDecoratedLazy(i_ty)), context.childAsIsLazy(i_sg), Thunk.transformUndecorate(context.childDecoratedLazy(i_sl)));
            }
          }));
        }
      }));

    } catch (Throwable t) {
      // Only failures thrown while `invoke` runs are caught here, for example during decoration.
      // Errors raised later, when the returned thunks are forced, are not wrapped by this handler.
      throw new TraceException("Error while evaluating function silver:modification:lambda_fn:lambdaParamDef", t);
    }
  }

  public static final NodeFactory<? extends NDef> factory = new Factory();

  public final static class Factory extends NodeFactory<NDef> {
    /**
     * Passes `children` 0 to 3 straight to `invoke` as `sg`, `sl`, `fn` and `ty`. The
     * named-argument array is ignored because the function has no named parameters.
     */
    public final NDef invoke(final common.OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable) {
      return PlambdaParamDef.invoke(originCtx, children[0], children[1], children[2], children[3]);
    }
    public final FunctionTypeRep getType() {
      // The function type is (`String`, `Location`, `String`, `Type`) to `Def`, with empty
      // named-parameter lists.
      return new FunctionTypeRep(new BaseTypeRep("silver:definition:env:Def"), new TypeRep[] {new BaseTypeRep("String"), new BaseTypeRep("core:Location"), new BaseTypeRep("String"), new BaseTypeRep("silver:definition:type:Type")}, new String[] {}, new TypeRep[] {});
    }
    public final String toString() {
      return "silver:modification:lambda_fn:lambdaParamDef";
    }
  }

}
