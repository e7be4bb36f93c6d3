/*
 * Wraps a type alias in an environment definition. invoke decorates a node holding five children
 * (source grammar, location, alias name, bound variables, aliased Type) and returns a PtypeDef.
 * Nested thunks inside that PtypeDef defer both the PdefaultEnvItem and the PtypeAliasDcl it wraps
 * until they are demanded. When built, the declaration draws its fields from the decorated node:
 * name and bound as is, ty and location undecorated, and source grammar as an annotation.
 */
package silver.definition.env;

import common.AppTypeRep;
import common.BaseTypeRep;
import common.ConsCell;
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

import core.NList;
import core.NLocation;

import silver.definition.type.NType;

public final class PtypeAliasDef extends FunctionNode {
  /**
   * Positions differ from PtypeAliasDcl's (fn is 2 here but 0 there), so the declaration built in
   * invoke remaps each child by name.
   */
  public static final int i_sg = 0;
  public static final int i_sl = 1;
  public static final int i_fn = 2;
  public static final int i_bound = 3;
  public static final int i_ty = 4;
  public static final Class<?>[] childTypes = {StringCatter.class, NLocation.class, StringCatter.class, NList.class, NType.class};

  public static final int num_local_attrs = Init.count_local__ON__silver_definition_env_typeAliasDef;
  public static final String[] occurs_local = new String[num_local_attrs];
  /**
   * Only sl and ty receive inherited-attribute arrays below; the string and list children keep
   * null entries.
   */
  public static final Lazy[][] childInheritedAttributes = new Lazy[5][];

  static {
    childInheritedAttributes[i_sl] = new Lazy[NLocation.num_inh_attrs];
    childInheritedAttributes[i_ty] = new Lazy[NType.num_inh_attrs];
  }

  public static final Lazy[] localAttributes = new Lazy[num_local_attrs];

  public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

  private Object child_sg;
  private Object child_sl;
  private Object child_fn;
  private Object child_bound;
  private Object child_ty;
  /**
   * The factory returns the result of invoke rather than a PtypeAliasDef node.
   */
  public static final NodeFactory<? extends NDef> factory = new Factory();

  /**
   * Stores all five children unforced, to be demanded through the accessors or read lazily from
   * the decorated context.
   */
  public PtypeAliasDef(final Object p_sg, final Object p_sl, final Object p_fn, final Object p_bound, final Object p_ty) {
    super();
    this.child_sg = p_sg;
    this.child_sl = p_sl;
    this.child_fn = p_fn;
    this.child_bound = p_bound;
    this.child_ty = p_ty;
  }
  
  public final StringCatter getChild_sg() {
    return (StringCatter)(child_sg = Util.demand(child_sg));
  }
  
  public final NLocation getChild_sl() {
    return (NLocation)(child_sl = Util.demand(child_sl));
  }
  
  public final StringCatter getChild_fn() {
    return (StringCatter)(child_fn = Util.demand(child_fn));
  }
  
  public final ConsCell getChild_bound() {
    return (ConsCell)(child_bound = Util.demand(child_bound));
  }
  
  public final NType getChild_ty() {
    return (NType)(child_ty = Util.demand(child_ty));
  }
  
  /**
   * An index outside 0..4 yields null; the lazy variant below does the same but never forces.
   */
  public Object getChild(final int index) {
    switch (index) {
      case i_sg: {
        return this.getChild_sg();
      }
      case i_sl: {
        return this.getChild_sl();
      }
      case i_fn: {
        return this.getChild_fn();
      }
      case i_bound: {
        return this.getChild_bound();
      }
      case i_ty: {
        return this.getChild_ty();
      }
    }
    return null;
  }
  
  public Object getChildLazy(final int index) {
    switch (index) {  
      case i_sg: {
        return this.child_sg;
      }
      case i_sl: {
        return this.child_sl;
      }
      case i_fn: {
        return this.child_fn;
      }
      case i_bound: {
        return this.child_bound;
      }
      case i_ty: {
        return this.child_ty;
      }
    }
    return null;
  }
  
  public final int getNumberOfChildren() {
    return 5;
  }
  
  public Lazy[] getLocalInheritedAttributes(int key) {
    return localInheritedAttributes[key];
  }
  
  public Lazy[] getChildInheritedAttributes(int key) {
    return childInheritedAttributes[key];
  }
  
  public Lazy getLocal(int key) {
    return localAttributes[key];
  }
  
  public final int getNumberOfLocalAttrs() {
    return num_local_attrs;
  }
  
  public final String getNameOfLocalAttr(int i) {
    return occurs_local[i];
  }
  
  public String getName() {
    return "silver:definition:env:typeAliasDef";
  }
  
  /**
   * Any Throwable raised while decorating or building the outer PtypeDef is wrapped with the
   * function name. Errors raised later, when the returned thunks are evaluated, fall outside this
   * try.
   */
  public static NDef invoke(final OriginContext originCtx, final Object p_sg, final Object p_sl, final Object p_fn, final Object p_bound, final Object p_ty) {
    try {
      // Decoration with the caller's origin context gives the context that the deferred code reads
      // children from.
      final DecoratedNode context = new PtypeAliasDef(p_sg, p_sl, p_fn, p_bound, p_ty).decorate(originCtx);
      return new PtypeDef(new Thunk(new Thunk.Evaluable() {
          public final Object eval() {
            return PdefaultEnvItem.invoke(originCtx, new Thunk(new Thunk.Evaluable() {
                public final Object eval() {
                  // The literals 4 and 1 equal i_ty and i_sl. Those two are taken decorated and
                  // then undecorated, while fn, bound and sg pass through as is. sg and the
                  // location fill the declaration's sourceGrammar and sourceLocation slots.
                  return new PtypeAliasDcl(context.childAsIsLazy(i_fn), context.childAsIsLazy(i_bound), Thunk.<NType>transformUndecorate(context.<NType>childDecoratedLazy(4)), context.childAsIsLazy(i_sg), Thunk.<NLocation>transformUndecorate(context.<NLocation>childDecoratedLazy(1)));
                }
              }));
          }
        }));
    } catch(Throwable e) {
      throw new common.exceptions.TraceException("Error while evaluating function silver:definition:env:typeAliasDef", e);
    }
  }
  
  /**
   * Adapts the positional-array call to invoke; functions take no annotations, so the third array
   * is ignored.
   */
  public static final class Factory extends NodeFactory<NDef> {
    public Factory() {
      super();
    }
    
    @Override
    public final NDef invoke(final OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable) {
      return PtypeAliasDef.invoke(originCtx, children[0], children[1], children[2], children[3], children[4]);
    }
    
    @Override
    public final FunctionTypeRep getType() {
      // The empty name and type arrays record that this function has no annotations.
      return new FunctionTypeRep(new BaseTypeRep("silver:definition:env:Def"), new TypeRep[] {new BaseTypeRep("String"), new BaseTypeRep("core:Location"), new BaseTypeRep("String"), new AppTypeRep(new BaseTypeRep("[]"), new BaseTypeRep("silver:definition:type:TyVar")), new BaseTypeRep("silver:definition:type:Type")}, new String[] {}, new TypeRep[] {});
    }
    
    @Override
    public final String toString() {
      return "silver:definition:env:typeAliasDef";
    }
  }
  
}
