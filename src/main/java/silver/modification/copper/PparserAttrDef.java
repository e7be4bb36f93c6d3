/*
 * Builds an environment definition for a parser attribute from a source grammar name, a source
 * location, an attribute name and a type. invoke decorates a new node that holds the four
 * children, then returns a PvalueDef whose contents are nested thunks, so the default env item and
 * its PparserAttrDcl are built only when first demanded. That declaration reads the children back
 * through the decorated context, undecorating the location and type children. The nested Factory
 * lets the same function be called with a positional child array and reports its signature.
 */
package silver.modification.copper;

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

public final class PparserAttrDef extends FunctionNode {
  /**
   * Child indices. Their order matches childTypes, the constructor arguments and the Factory's
   * positional children.
   */
  public static final int i_sg = 0;
  public static final int i_sl = 1;
  public static final int i_fn = 2;
  public static final int i_ty = 3;
  public static final Class<?>[] childTypes = new Class<?>[]{StringCatter.class, NLocation.class, StringCatter.class, NType.class};
  public static final int num_local_attrs = Init.count_local__ON__silver_modification_copper_parserAttrDef;
  public static final String[] occurs_local = new String[num_local_attrs];
  /**
   * Only the location and type slots get inherited-attribute arrays, sized from their nonterminal
   * classes; the two string children keep null entries.
   */
  public static final Lazy[][] childInheritedAttributes = new Lazy[4][];
  static {
    childInheritedAttributes[i_sl] = new Lazy[NLocation.num_inh_attrs];
    childInheritedAttributes[i_ty] = new Lazy[NType.num_inh_attrs];
  };
  public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
  public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
  /**
   * Each child field holds either a ready value or a pending one until its getter demands it.
   */
  private Object child_sourceGrammar;
  private Object child_sourceLocation;
  private Object child_attrName;
  private Object child_type;
  public PparserAttrDef(final Object c_sourceGrammar, final Object c_sourceLocation, final Object c_attrName, final Object c_type) {
    super();
    this.child_sourceGrammar = c_sourceGrammar;
    this.child_sourceLocation = c_sourceLocation;
    this.child_attrName = c_attrName;
    this.child_type = c_type;
  }
  
  public final StringCatter getChild_sg() {
    // Util.demand forces the stored object, and the result is written back into the field.
    this.child_sourceGrammar = Util.demand(this.child_sourceGrammar);
    return (StringCatter) this.child_sourceGrammar;
  }
  
  public final NLocation getChild_sl() {
    this.child_sourceLocation = Util.demand(this.child_sourceLocation);
    return (NLocation) this.child_sourceLocation;
  }
  
  public final StringCatter getChild_fn() {
    this.child_attrName = Util.demand(this.child_attrName);
    return (StringCatter) this.child_attrName;
  }
  
  public final NType getChild_ty() {
    this.child_type = Util.demand(this.child_type);
    return (NType) this.child_type;
  }
  
  public Object getChild(final int i) {
    switch (i) {
    case i_sg: return this.getChild_sg();
    case i_sl: return this.getChild_sl();
    case i_fn: return this.getChild_fn();
    case i_ty: return this.getChild_ty();
    // Indices outside 0 to 3 yield null rather than throwing.
    default: return null;
    }
  }
  
  /**
   * Returns the stored object as is, without forcing it.
   */
  public Object getChildLazy(final int i) {
    switch (i) {
    case i_sg: return this.child_sourceGrammar;
    case i_sl: return this.child_sourceLocation;
    case i_fn: return this.child_attrName;
    case i_ty: return this.child_type;
    default: return null;
    }
  }
  
  public final int getNumberOfChildren() {
    return 4;
  }
  
  public Lazy[] getLocalInheritedAttributes(final int i) {
    return localInheritedAttributes[i];
  }
  
  public Lazy[] getChildInheritedAttributes(final int i) {
    return childInheritedAttributes[i];
  }
  
  public Lazy getLocal(final int i) {
    return localAttributes[i];
  }
  
  public final int getNumberOfLocalAttrs() {
    return num_local_attrs;
  }
  
  public final String getNameOfLocalAttr(final int i) {
    return occurs_local[i];
  }
  
  public String getName() {
    return "silver:modification:copper:parserAttrDef";
  }
  
  public static NDef invoke(final OriginContext originCtx, final Object c_sourceGrammar, final Object c_sourceLocation, final Object c_attrName, final Object c_type) {
    try {
      // Decoration happens here, inside the try; the returned value defers everything else.
      final DecoratedNode context = (new PparserAttrDef(c_sourceGrammar, c_sourceLocation, c_attrName, c_type)).decorate(originCtx);
      return (NDef) new PvalueDef(new Thunk(new Thunk.Evaluable() {
        public final Object eval() {
          return PdefaultEnvItem.invoke(originCtx, new Thunk(new Thunk.Evaluable() {
            public final Object eval() {
              // The declaration takes its arguments in a different order from this function: name,
              // type, grammar, then location.
              return new PparserAttrDcl(context.childAsIsLazy(i_fn), Thunk.<NType>transformUndecorate(context.childDecoratedLazy(i_ty)), context.childAsIsLazy(i_sg), Thunk.<NLocation>transformUndecorate(context.childDecoratedLazy(i_sl)));
            }
          }));
        }
      }));
    } catch (final Throwable __t) {
      // Failures raised while constructing or decorating are wrapped with the function name;
      // errors from the thunks surface later, outside this try.
      throw new TraceException("Error while evaluating function silver:modification:copper:parserAttrDef", __t);
    }
  }
  
  public static final class Factory extends NodeFactory<NDef> {
    public final NDef invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
      // children must hold at least four entries in the order grammar, location, name, type;
      // annotations are not read.
      return PparserAttrDef.invoke(originCtx, children[0], children[1], children[2], children[3]);
    }
    
    public final FunctionTypeRep getType() {
      // The function takes no annotations, so the annotation name and type arrays are empty.
      return new FunctionTypeRep(new BaseTypeRep("silver:definition:env:Def"), new TypeRep[] {new BaseTypeRep("String"), new BaseTypeRep("core:Location"), new BaseTypeRep("String"), new BaseTypeRep("silver:definition:type:Type")}, new String[] {}, new TypeRep[] {});
    }
    
    public final String toString() {
      return "silver:modification:copper:parserAttrDef";
    }
  }
  
  /**
   * A single shared factory instance serves every positional call.
   */
  public static final NodeFactory<? extends NDef> factory = new Factory();
}
