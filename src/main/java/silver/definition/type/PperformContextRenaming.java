/*
 * Computes a renamed Context by placing a Context and a Substitution as the two children of a
 * function node, decorating that node, and reading the flatRenamed synthesized attribute off the
 * decorated Context child. Children are stored as passed, possibly unevaluated, and are forced on
 * first access through Util.demand, which then replaces the stored value. The inherited-attribute
 * slot tables are static, so every instance shares them. The static invoke method is the entry
 * point, and Factory routes generic calls with a child array into it.
 */
package silver.definition.type;

import common.BaseTypeRep;
import common.DecoratedNode;
import common.FunctionNode;
import common.FunctionTypeRep;
import common.Lazy;
import common.NodeFactory;
import common.OriginContext;
import common.TypeRep;
import common.Util;
import common.exceptions.TraceException;

public final class PperformContextRenaming extends FunctionNode {

  /**
   * Index of the Context argument; getChild, getChildLazy, the static block and invoke all key on
   * it.
   */
  public static final int i_c = 0;
  public static final int i_s = 1;
  /**
   * Entries follow index order, so entry 0 matches i_c and entry 1 matches i_s.
   */
  public static final Class<?> [] childTypes = new Class<?> [] {NContext.class, NSubstitution.class};


  /**
   * Taken from Init; occurs_local, localAttributes and localInheritedAttributes are all sized by
   * it, so valid local keys run from 0 to num_local_attrs minus one.
   */
  public static final int num_local_attrs = Init.count_local__ON__silver_definition_type_performContextRenaming;

  public static final String[] occurs_local = new String[num_local_attrs];

  public static final Lazy[][] childInheritedAttributes = new Lazy[2][];

  public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
  static {
    // Each child's slot array is sized by its nonterminal's inherited-attribute count, so the
    // Substitution child gets NSubstitution's count, not NContext's.
    childInheritedAttributes[i_c] = new Lazy[NContext.num_inh_attrs];
    childInheritedAttributes[i_s] = new Lazy[NSubstitution.num_inh_attrs];
  
  }

  public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

  /**
   * Typed Object because it holds either the argument as passed or, after getChild_c, the forced
   * NContext.
   */
  private   Object child_c;
  private   Object child_s;

  public PperformContextRenaming(final Object c_c, final Object c_s) {
    super();
    child_c = c_c;
    child_s = c_s;
  }

  

  public final NContext getChild_c() {
    // The forced value is written back, so later calls reuse it instead of forcing again.
    child_c = Util.demand(child_c);
    return (NContext) child_c;
  }

  public final NSubstitution getChild_s() {
    child_s = Util.demand(child_s);
    return (NSubstitution) child_s;
  }

  @Override
  public Object getChild(final int index) {
    switch (index) {
      case i_c: return getChild_c();
      case i_s: return getChild_s();
      // Indices other than 0 and 1 give null rather than an exception.
      default: return null;
    }
  }
  
  @Override
  public Object getChildLazy(final int index) {
    switch (index) {
      // Unlike getChild, this hands back the stored value without forcing it.
      case i_c: return child_c;
      case i_s: return child_s;
      default: return null;
    }
  }

  @Override
  public final int getNumberOfChildren() {
    return 2;
  }

  @Override
  public Lazy[] getLocalInheritedAttributes(final int key) {
    // A key outside 0..num_local_attrs-1 throws ArrayIndexOutOfBoundsException.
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
    return "silver:definition:type:performContextRenaming";
  }

  public static NContext invoke(final OriginContext originCtx, final Object c_c, final Object c_s) {
    try {
    final DecoratedNode context = (new PperformContextRenaming(c_c, c_s)).decorate(originCtx);
    // The result is the Context child's flatRenamed attribute, cast to NContext; this method does
    // not read the Substitution child itself.
    return (NContext) context.childDecorated(i_c).synthesized(Init.silver_definition_type_flatRenamed__ON__silver_definition_type_Context);
    } catch (Throwable t) {
      throw new TraceException("Error while evaluating function silver:definition:type:performContextRenaming", t);
    }
  
  }

  public static final NodeFactory<? extends NContext> factory = new Factory();

  public static final class Factory extends NodeFactory<NContext> {
    public Factory() { super(); }
    @Override
    public final NContext invoke(final OriginContext originCtx, final Object [] children, final Object [] annotations) {
      // children[0] becomes the Context and children[1] the Substitution; annotations are ignored,
      // and an array shorter than two throws.
      return PperformContextRenaming.invoke(originCtx, children[0], children[1]);
    }
    @Override
    public final FunctionTypeRep getType() {
      // Declares the signature (Context, Substitution) -> Context with no named parameters.
      return new FunctionTypeRep(new BaseTypeRep("silver:definition:type:Context"), new TypeRep[] {new BaseTypeRep("silver:definition:type:Context"), new BaseTypeRep("silver:definition:type:Substitution")}, new String[] {}, new TypeRep[] {});
    }
    @Override
    public final String toString() { return "silver:definition:type:performContextRenaming"; }
  }
}
