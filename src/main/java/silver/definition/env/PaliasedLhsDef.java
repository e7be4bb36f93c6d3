/*
 * Function node that builds a value definition for a left-hand-side declaration exposed under an
 * alias. invoke wraps the five arguments in a node, decorates it, and returns a valueDef whose
 * item is built lazily: an onlyRenamedEnvItem keyed by the alias, holding a lhsDcl made from the
 * name, type, grammar and location children. The factory lets the runtime call the same function
 * with an argument array, and the child getters demand and store each child on first access.
 */
package silver.definition.env;

public final class PaliasedLhsDef extends common.FunctionNode {
  
  
  /**
   * Slot indices fix the child order sg, sl, fn, ty, alias; childTypes and the factory's type both
   * follow this order, so they must change together.
   */
  public static final int i_sg = 0;public static final int i_sl = 1;public static final int i_fn = 2;public static final int i_ty = 3;public static final int i_alias = 4;public static final Class<?>[] childTypes = new Class<?>[] {common.StringCatter.class/*String*/,core.NLocation.class/*core:Location*/,common.StringCatter.class/*String*/,silver.definition.type.NType.class/*silver:definition:type:Type*/,common.StringCatter.class/*String*/};
  public static final int num_local_attrs = Init.count_local__ON__silver_definition_env_aliasedLhsDef;
  public static final String[] occurs_local = new String[num_local_attrs];
  /**
   * One entry per child slot; entries stay null unless the static block fills them.
   */
  public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[5][];
  public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
  public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
  
  private Object child_sg;
  private Object child_sl;
  private Object child_fn;
  private Object child_ty;
  private Object child_alias;
  
  static {
    // Only the Location and Type children get inherited-attribute arrays, sized by their types'
    // inherited counts; the three String children keep null entries.
    childInheritedAttributes[i_sl] = new common.Lazy[core.NLocation.num_inh_attrs];
    childInheritedAttributes[i_ty] = new common.Lazy[silver.definition.type.NType.num_inh_attrs];
  }

  /**
   * Children are stored as passed, possibly still unevaluated, and are demanded only when a getter
   * is called.
   */
  public PaliasedLhsDef(final Object c_sg, final Object c_sl, final Object c_fn, final Object c_ty, final Object c_alias) {
    super();
    this.child_sg = c_sg;this.child_sl = c_sl;this.child_fn = c_fn;this.child_ty = c_ty;this.child_alias = c_alias;
    
  }

  public final common.StringCatter getChild_sg() {
    // Each getter writes the demanded value back into its field, so later calls pass the stored
    // value to demand again.
    return (common.StringCatter) (child_sg = common.Util.demand(child_sg));
  }
  
  public final core.NLocation getChild_sl() {
    return (core.NLocation) (child_sl = common.Util.demand(child_sl));
  }
  
  public final common.StringCatter getChild_fn() {
    return (common.StringCatter) (child_fn = common.Util.demand(child_fn));
  }
  
  public final silver.definition.type.NType getChild_ty() {
    return (silver.definition.type.NType) (child_ty = common.Util.demand(child_ty));
  }
  
  public final common.StringCatter getChild_alias() {
    return (common.StringCatter) (child_alias = common.Util.demand(child_alias));
  }
  

  /**
   * An index outside 0 to 4 falls through the switch and yields null rather than throwing.
   */
  public Object getChild(final int index) {
    switch(index) {
      case i_sg: return getChild_sg();
      case i_sl: return getChild_sl();
      case i_fn: return getChild_fn();
      case i_ty: return getChild_ty();
      case i_alias: return getChild_alias();
    }
    return null;
  }
  
  /**
   * Returns the stored child without demanding it, so a deferred child stays deferred.
   */
  public Object getChildLazy(final int index) {
    switch(index) {
      case i_sg: return child_sg;
      case i_sl: return child_sl;
      case i_fn: return child_fn;
      case i_ty: return child_ty;
      case i_alias: return child_alias;
    }
    return null;
  }

  public final int getNumberOfChildren() {
    return 5;
  }

  @Override
  public common.Lazy[] getLocalInheritedAttributes(final int key) {
    return localInheritedAttributes[key];
  }

  @Override
  public common.Lazy[] getChildInheritedAttributes(final int key) {
    return childInheritedAttributes[key];
  }

  @Override
  public common.Lazy getLocal(final int key) {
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
  public String getName() { return "silver:definition:env:aliasedLhsDef"; }

  public static final common.NodeFactory<? extends silver.definition.env.NDef> factory = new Factory();
  public static final class Factory extends common.NodeFactory<silver.definition.env.NDef> {
    public Factory() { super(); }
    @Override
    public final silver.definition.env.NDef invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
      return silver.definition.env.PaliasedLhsDef.invoke(originCtx, children[0], children[1], children[2], children[3], children[4]);
    }
    @Override
    public final common.FunctionTypeRep getType() {
      // Describes the function as taking String, Location, String, Type and String and returning
      // Def, with no annotation names or types.
      return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:env:Def"), new common.TypeRep[] {new common.BaseTypeRep("String"),new common.BaseTypeRep("core:Location"),new common.BaseTypeRep("String"),new common.BaseTypeRep("silver:definition:type:Type"),new common.BaseTypeRep("String")}, new String[] {}, new common.TypeRep[] {});
    }
    @Override
    public final String toString() { return "silver:definition:env:aliasedLhsDef"; }
  }

  public static silver.definition.env.NDef invoke(final common.OriginContext originCtx, final Object c_sg, final Object c_sl, final Object c_fn, final Object c_ty, final Object c_alias) {
    try {
    	// Decorating the wrapper node lets the thunks below reach the children through the
    	// decorated context instead of the raw arguments.
    	final common.DecoratedNode context = (new PaliasedLhsDef(c_sg, c_sl, c_fn, c_ty, c_alias)).decorate(originCtx);
    	return new PvalueDef(new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
    		public final Object eval() {
    			// The alias child becomes the name of the environment item, while the declaration
    			// itself is built in a second nested thunk.
    			return new PonlyRenamedEnvItem(context.childAsIsLazy(i_alias),new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
    				public final Object eval() {
    					// lhsDcl receives fn, ty, sg, sl in that order, unlike this function's sg,
    					// sl, fn, ty order; the type and location are taken decorated and then
    					// undecorated back into plain values.
    					return new PlhsDcl(context.childAsIsLazy(i_fn),common.Thunk.<silver.definition.type.NType>transformUndecorate(context.childDecoratedLazy(i_ty)),context.childAsIsLazy(i_sg),common.Thunk.<core.NLocation>transformUndecorate(context.childDecoratedLazy(i_sl)));
    				}
    			}));
    		}
    	}));
    } catch (Throwable t) {
      // Any Throwable raised while building or decorating is rethrown as a TraceException naming
      // this function, with the original as its cause.
      throw new common.exceptions.TraceException("Error while evaluating function silver:definition:env:aliasedLhsDef", t);
    }
  }
}
