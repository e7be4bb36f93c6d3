/*
 * Implements the function termDef, which turns a source grammar, location, name and regex into an
 * NDef. invoke decorates a fresh PtermDef node only to get a context over its four arguments. It
 * then returns a typeValueDef whose content is a default env item wrapping a PtermDcl. Nested
 * thunks defer building the item and the PtermDcl until they are demanded. The arguments are
 * reordered along the way: fn and regex become the declaration's children, and sg and sl become
 * its annotations.
 */
package silver.definition.env;

import common.DecoratedNode;
import common.FunctionNode;
import common.Lazy;
import common.NodeFactory;

public final class PtermDef extends FunctionNode {
  public static final int i_sg = 0;
  public static final int i_sl = 1;
  public static final int i_fn = 2;
  public static final int i_regex = 3;

  public static final Class<?>[] childTypes = {
      common.StringCatter.class, core.NLocation.class, common.StringCatter.class, silver.definition.regex.NRegex.class};

  public static final int num_local_attrs = Init.count_local__ON__silver_definition_env_termDef;

  public static final String[] occurs_local =
      new String[PtermDef.num_local_attrs];

  /**
   * Only the sl and regex rows are allocated, so the rows for the two string children, sg and fn,
   * stay null.
   */
  public static final Lazy[][] childInheritedAttributes = new Lazy[4][];

  public static final Lazy[] localAttributes =
      new Lazy[PtermDef.num_local_attrs];

  public static final Lazy[][] localInheritedAttributes =
      new Lazy[PtermDef.num_local_attrs][];

  static {
    PtermDef.childInheritedAttributes[i_sl] =
        new Lazy[core.NLocation.num_inh_attrs];

    PtermDef.childInheritedAttributes[i_regex] =
        new Lazy[silver.definition.regex.NRegex.num_inh_attrs];

  }

  /**
   * Stores the four arguments unforced, in index order sg, sl, fn, regex.
   */
  public PtermDef(final Object c_sg, final Object c_sl, final Object c_fn, final Object c_regex) {
    super();
    this.child_sg = c_sg;
    this.child_sl = c_sl;
    this.child_fn = c_fn;
    this.child_regex = c_regex;
  }

  private Object child_sg;
  public final common.StringCatter getChild_sg() {
    return (common.StringCatter) (this.child_sg = common.Util.demand(this.child_sg));
  }
  private Object child_sl;
  public final core.NLocation getChild_sl() {
    return (core.NLocation) (this.child_sl = common.Util.demand(this.child_sl));
  }
  private Object child_fn;
  public final common.StringCatter getChild_fn() {
    return (common.StringCatter) (this.child_fn = common.Util.demand(this.child_fn));
  }
  private Object child_regex;
  public final silver.definition.regex.NRegex getChild_regex() {
    return (silver.definition.regex.NRegex) (this.child_regex = common.Util.demand(this.child_regex));
  }

  /**
   * Forces the requested child. An index outside 0 to 3 yields null.
   */
  public Object getChild(final int index) {
    switch (index) {
    case i_sg:
      return this.getChild_sg();
    case i_sl:
      return this.getChild_sl();
    case i_fn:
      return this.getChild_fn();
    case i_regex:
      return this.getChild_regex();
    default:
      return null;
    }
  }

  public Object getChildLazy(final int index) {
    switch (index) {
    case i_sg:
      return this.child_sg;
    case i_sl:
      return this.child_sl;
    case i_fn:
      return this.child_fn;
    case i_regex:
      return this.child_regex;
    default:
      return null;
    }
  }

  public final int getNumberOfChildren() {
    return 4;
  }

  public common.Lazy[] getLocalInheritedAttributes(final int key) {
    return PtermDef.localInheritedAttributes[key];
  }

  public common.Lazy[] getChildInheritedAttributes(final int key) {
    return PtermDef.childInheritedAttributes[key];
  }

  public common.Lazy getLocal(final int key) {
    return PtermDef.localAttributes[key];
  }

  public final int getNumberOfLocalAttrs() {
    return PtermDef.num_local_attrs;
  }

  public final String getNameOfLocalAttr(final int index) {
    return PtermDef.occurs_local[index];
  }

  public String getName() {
    return "silver:definition:env:termDef";
  }

  /**
   * Decoration happens right away, but only the outer PtypeValueDef is constructed eagerly. The
   * env item and the declaration are built when their thunks are first evaluated.
   */
  public static NDef invoke(final common.OriginContext originCtx, final Object c_sg, final Object c_sl, final Object c_fn, final Object c_regex) {
    try {
      final DecoratedNode context = (new PtermDef(c_sg, c_sl, c_fn, c_regex)).decorate(originCtx);
      return new PtypeValueDef(new common.Thunk(new common.Thunk.Evaluable() {
        public final Object eval() {
          return silver.definition.env.PdefaultEnvItem.invoke(originCtx, new common.Thunk(new common.Thunk.Evaluable() {
            public final Object eval() {
              // The argument order matches the PtermDcl constructor: fn, regex, sg, sl. For regex
              // and sl, childDecoratedLazy with transformUndecorate passes the plain node back
              // lazily, not the decorated one.
              return new PtermDcl(context.childAsIsLazy(PtermDef.i_fn), common.Thunk.<silver.definition.regex.NRegex>transformUndecorate(context.childDecoratedLazy(PtermDef.i_regex)), context.childAsIsLazy(PtermDef.i_sg), common.Thunk.<core.NLocation>transformUndecorate(context.childDecoratedLazy(PtermDef.i_sl)));
            }
          }));
        }
      }));
    } catch(Throwable t) {
      // Wraps anything thrown while invoke itself runs, adding the function name to the trace.
      throw new common.exceptions.TraceException("Error while evaluating function silver:definition:env:termDef", t);
    }
  }

  public static final class Factory extends common.NodeFactory<NDef> {
    /**
     * The named-argument array is ignored. The children arrive in the order sg, sl, fn, regex.
     */
    public final NDef invoke(final common.OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable) {
      return PtermDef.invoke(originCtx, children[0], children[1], children[2], children[3]);
    }

    public final common.FunctionTypeRep getType() {
      // Reports the function type Def from String, Location, String and Regex, with no named
      // parameters.
      return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:env:Def"), new common.TypeRep[]{new common.BaseTypeRep("String"), new common.BaseTypeRep("core:Location"), new common.BaseTypeRep("String"), new common.BaseTypeRep("silver:definition:regex:Regex")}, new String[]{}, new common.TypeRep[]{});
    }

    public final String toString() {
      return "silver:definition:env:termDef";
    }
  }

  public static final NodeFactory<? extends NDef> factory = new Factory();
}
