/*
 * Evaluates a Boolean function over an environment, an attribute name and a type: it builds a
 * qualified attribute-occurrence node from the name, decorates it with the environment and the
 * type, and returns that node's matchesFrame synthesized attribute. The three arguments are held
 * lazily in the node's child fields and are forced only when read through the getters or the
 * decorated context. Factory and the static invoke both lead to the same evaluation path. The
 * node's static attribute tables give the decoration machinery its lookup slots.
 */
package silver.extension.strategyattr;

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
import common.exceptions.TraceException;

import core.Ploc;

import silver.definition.core.NQNameAttrOccur;
import silver.definition.core.PqName;
import silver.definition.core.PqNameAttrOccur;
import silver.definition.type.NType;

public final class PattrMatchesFrame extends FunctionNode {
public static final int i_env = 0;
public static final int i_attrName = 1;
public static final int i_attrFor = 2;
  /**
   * Child types in the same order as the i_ index constants: the environment arrives already
   * decorated, the name as a string and the type as an undecorated node.
   */
  public static final Class<?> [] childTypes = {DecoratedNode.class, StringCatter.class, NType.class};
  public static final int num_local_attrs = Init.count_local__ON__silver_extension_strategyattr_attrMatchesFrame;
  public static final String [] occurs_local = new String [num_local_attrs];
  public static final Lazy[][] childInheritedAttributes = new Lazy[3][];
  
  
  public static final Lazy [] localAttributes = new Lazy [num_local_attrs];
  public static final Lazy [][] localInheritedAttributes = new Lazy [num_local_attrs][];
  static {
    
    // Only attrFor gets an inherited-attribute array; the env and attrName slots stay null,
    // because env is already decorated and attrName is a string rather than a node.
    childInheritedAttributes[i_attrFor] = new Lazy[NType.num_inh_attrs];
  }
  /**
   * Held as Object so that each field can hold either an unevaluated thunk or a value that has
   * already been forced.
   */
  private Object child_env;
  private Object child_attrName;
  private Object child_attrFor;
  public PattrMatchesFrame(final Object param_env, final Object param_attrName, final Object param_attrFor) {
    super();
    this.child_env = param_env;
    this.child_attrName = param_attrName;
    this.child_attrFor = param_attrFor;
  }
  public final static class Factory extends NodeFactory<Boolean> {
    public Factory() { super(); }
    public final Boolean invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
      // Children map by position: 0 to env, 1 to attrName, 2 to attrFor. Annotations are ignored
      // because this function has none.
      return PattrMatchesFrame.invoke(originCtx, children[0], children[1], children[2]);
    }
    public final FunctionTypeRep getType() {
      return new FunctionTypeRep(new BaseTypeRep("Boolean"), new TypeRep[]{new DecoratedTypeRep(new BaseTypeRep("silver:definition:env:Env")), new BaseTypeRep("String"), new BaseTypeRep("silver:definition:type:Type")}, new String[]{}, new TypeRep[]{});
    }
    public final String toString() { return "silver:extension:strategyattr:attrMatchesFrame"; }
  }
  public final DecoratedNode getChild_env() {
    // The forced value is written back into the field, so later calls reuse it instead of
    // demanding again.
    return (DecoratedNode) (child_env = Util.demand(child_env));
  }
  public final StringCatter getChild_attrName() {
    return (StringCatter) (child_attrName = Util.demand(child_attrName));
  }
  public final NType getChild_attrFor() {
    return (NType) (child_attrFor = Util.demand(child_attrFor));
  }
  @Override
  public Object getChild(final int index) {
    switch(index) {
    case i_env: return getChild_env();
    case i_attrName: return getChild_attrName();
    case i_attrFor: return getChild_attrFor();
    // Any index other than 0, 1 or 2 yields null rather than an exception.
    default: return null;
    }
  }
  @Override
  public Object getChildLazy(final int index) {
    switch(index) {
    // Returns the stored object without forcing it, so a thunk stays a thunk.
    case i_env: return child_env;
    case i_attrName: return child_attrName;
    case i_attrFor: return child_attrFor;
    default: return null;
    }
  }
  
  @Override
  public final int getNumberOfChildren() { return 3; }
  
  @Override
  public Lazy[] getLocalInheritedAttributes(final int key) { return localInheritedAttributes[key]; }
  @Override
  public Lazy[] getChildInheritedAttributes(final int key) { return childInheritedAttributes[key]; }
  @Override
  public Lazy getLocal(final int key) { return localAttributes[key]; }
  @Override
  public final int getNumberOfLocalAttrs() { return num_local_attrs; }
  @Override
  public final String getNameOfLocalAttr(final int index) {return occurs_local[index]; }
  @Override
  public String getName() { return "silver:extension:strategyattr:attrMatchesFrame"; }
  public static final NodeFactory<? extends Boolean> factory = new Factory();
  
  public static Boolean invoke(final OriginContext originCtx, final Object param_env, final Object param_attrName, final Object param_attrFor) {
    try {
      // Decorating this function node gives the context whose children the lazies below read.
      final DecoratedNode context = new PattrMatchesFrame(param_env, param_attrName, param_attrFor).decorate(originCtx);
      // Decorate a qualified attribute occurrence with env and attrFor, then read its matchesFrame
      return (Boolean) new PqNameAttrOccur(new Thunk<Object>(new Thunk.Evaluable<Object>() {
        public final Object eval() {
        // The qualified name is built from the attrName child, which is passed lazily, and a
        // location whose file name is empty and whose six coordinates are all -1.
        return PqName.invoke(originCtx, new Thunk<Ploc>(new Thunk.Evaluable<Ploc>() {
          public final Ploc eval() {
          return new Ploc(new StringCatter(""), -1, -1, -1, -1, -1, -1);
          }
        })
        , context.childAsIsLazy(i_attrName));

        }
      })
      , new Thunk<Ploc>(new Thunk.Evaluable<Ploc>() {
        public final Ploc eval() {
        return new Ploc(new StringCatter(""), -1, -1, -1, -1, -1, -1);

        }
      })).decorate(context, Util.populateInh(NQNameAttrOccur.num_inh_attrs, new int[]{silver.definition.core.Init.silver_definition_env_env__ON__silver_definition_core_QNameAttrOccur, silver.definition.core.Init.silver_definition_core_attrFor__ON__silver_definition_core_QNameAttrOccur}, new Lazy[]{new Lazy() { public final Object eval(final DecoratedNode context) {
        final OriginContext originCtx = context.originCtx;
      // env is handed over unchanged because the child is already a DecoratedNode.
      return (DecoratedNode) context.childAsIs(i_env);
      }
    }
    ,new Lazy() { public final Object eval(final DecoratedNode context) {
        final OriginContext originCtx = context.originCtx;
      // attrFor is taken through the decorated child and then undecorated, so the occurrence
      // receives the plain NType.
      return (NType) context.childDecorated(i_attrFor).undecorate();
      }
    }
    })).synthesized(Init.silver_extension_strategyattr_matchesFrame__ON__silver_definition_core_QNameAttrOccur);
    } catch (Throwable t) {
      // Any failure, including one inside the lazies above, is rethrown with this function's name
      // attached.
      throw new TraceException("Error while evaluating function silver:extension:strategyattr:attrMatchesFrame", t);
    }
  }
}
