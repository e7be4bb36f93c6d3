/*
 * Builds a `silver:definition:env:Def` value (NDef) from two strings and a location. `invoke`
 * decorates a PfontDef node holding the children sg, sl and fn, then returns a PfontStyleDef whose
 * argument is a deferred PdefaultEnvItem over a deferred PfontDcl made from those children.
 * Children are stored as possibly unevaluated objects, and the typed getters force them on first
 * access. The Factory lets generic callers reach `invoke` by passing the children as an array in
 * the fixed order sg, sl, fn.
 */
package silver.modification.impide;

import common.BaseTypeRep;
import common.DecoratedNode;
import common.FunctionNode;
import common.FunctionTypeRep;
import common.NodeFactory;
import common.OriginContext;
import common.StringCatter;
import common.TypeRep;

import core.NLocation;

import silver.definition.env.NDef;
import silver.definition.env.PdefaultEnvItem;

public final class PfontDef extends FunctionNode {

/**
 * These child indices match both the childTypes order and the positions Factory reads from its
 * children array.
 */
public static final int i_sg = 0;
public static final int i_sl = 1;
public static final int i_fn = 2;
  public static final Class<?> [] childTypes = {StringCatter.class,NLocation.class,StringCatter.class};

public static final int num_local_attrs = Init.count_local__ON__silver_modification_impide_fontDef;
  public static final String[] occurs_local = new String[num_local_attrs];

  public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[3][];
static {
// Only sl gets an inherited-attribute slot array, sized for NLocation; the two string children
// keep null entries.
childInheritedAttributes[i_sl] =  new common.Lazy[NLocation.num_inh_attrs];
}
private Object child_sg;

private Object child_sl;

private Object child_fn;
/**
 * Forces the child through its typed getter, whereas getChildLazy hands back the stored object
 * unforced; any index other than 0–2 yields null.
 */
public Object getChild(final int index) {
switch(index) {
case i_sg: return getChild_sg();
case i_sl: return getChild_sl();
case i_fn: return getChild_fn();
default : return null;
}
}
public Object getChildLazy(final int index) {
switch(index) {
case i_sg: return child_sg;
case i_sl: return child_sl;
case i_fn: return child_fn;
default : return null;
}
}
public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
  public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];

public PfontDef(final Object p_sg, final Object p_sl, final Object p_fn) {
this.child_sg = p_sg;
this.child_sl = p_sl;
this.child_fn = p_fn;
}

public final StringCatter getChild_sg() {
// Writing the demanded value back means later calls return the forced object instead of evaluating
// it again.
this.child_sg = common.Util.demand(this.child_sg);
return ((StringCatter)this.child_sg);
}

public final NLocation getChild_sl() {
this.child_sl = common.Util.demand(this.child_sl);
return ((NLocation)this.child_sl);
}

public final StringCatter getChild_fn() {
this.child_fn = common.Util.demand(this.child_fn);
return ((StringCatter)this.child_fn);
}
public common.Lazy[] getLocalInheritedAttributes(final int key) { return localInheritedAttributes[key]; 
  }  public common.Lazy[] getChildInheritedAttributes(final int key) { return childInheritedAttributes[key]; }
  public common.Lazy getLocal(final int key) { return localAttributes[key]; }
  public final int getNumberOfLocalAttrs() { return num_local_attrs; }

  public final java.lang.String getNameOfLocalAttr(final int index) { return occurs_local[index]; }
public final int getNumberOfChildren() {
return 3;
}

public java.lang.String getName() {
return "silver:modification:impide:fontDef";
}

  public static NDef invoke(final OriginContext originCtx, final Object p_sg, final Object p_sl, final Object p_fn) {
    try {
      // The node is decorated first so that the deferred code below reads the children through
      // this decorated context.
      final DecoratedNode context = new PfontDef(p_sg, p_sl, p_fn).decorate(originCtx);
      return new PfontStyleDef(new common.Thunk(new common.Thunk.Evaluable() {

      public final Object eval() {
      return PdefaultEnvItem.invoke(originCtx, new common.Thunk(new common.Thunk.Evaluable() {

      public final Object eval() {
    // Arguments go to PfontDcl in the order fn, sg, sl, unlike the constructor's order. The
    // location is taken decorated and then undecorated through `transformUndecorate`.
    return new PfontDcl(context.childAsIsLazy(i_fn), context.childAsIsLazy(i_sg), common.Thunk.transformUndecorate(context.childDecoratedLazy(i_sl)));
      }
      }));
      }
      }));
    } catch (final Throwable t) {
      // Any failure during construction is rethrown wrapped, tagged with this function's name.
      throw new common.exceptions.TraceException("Error while evaluating function silver:modification:impide:fontDef", t);
    }
  }
  public static final class Factory extends NodeFactory<NDef> {
    public final NDef invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
        // Array positions 0, 1 and 2 are sg, sl and fn respectively.
        return PfontDef.invoke(originCtx, children[0], children[1], children[2]);
    }
    public final FunctionTypeRep getType() {
      // The declared type is `String`, `core:Location`, `String` to `Def`, with no annotations.
      return new FunctionTypeRep(new BaseTypeRep("silver:definition:env:Def"), new TypeRep[] { new BaseTypeRep("String"), new BaseTypeRep("core:Location"), new BaseTypeRep("String") }, new String[] {}, new TypeRep[] {});
    }
    public final String toString() {
      return "silver:modification:impide:fontDef";
    }
  }
  public static final NodeFactory<? extends NDef> factory = new Factory();
}
