/*
 * Decides which attribute table of the generated production code an equation writes into, given
 * the equation's decorated left-hand side and the block it appears in. The invoke method follows
 * the left-hand side through its forwards to a node that has none. It then tests that node for a
 * child, a local and a forward, in that order, and falls back to the synthesized table. Child
 * positions come from PmakeChildIndex, using the block's signature, and local indexes come from
 * PmakeLocalIndex, using the local's full name and declaring grammar.
 */
package silver.translation.java.core;

import common.AppTypeRep;
import common.BaseTypeRep;
import common.ConsCell;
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
import common.VarTypeRep;
import common.exceptions.TraceException;

/**
 * Function for silver:translation:java:core:makeDefLHSSlot
 * Type: String ::= Decorated DefLHS BlockContext
 */
public final class PmakeDefLHSSlot extends FunctionNode {
  /** Index number of child "dl" */
  public static final int i_dl = 0;
  /** Index number of child "frame" */
  public static final int i_frame = 1;
  /** Array of child class types of this function */
  public static final Class<?>[] childTypes = new Class<?>[] {DecoratedNode.class, silver.definition.core.NBlockContext.class};
  /** The number of local attributes declared in this function */
  public static final int num_local_attrs = Init.count_local__ON__silver_translation_java_core_makeDefLHSSlot;
  /** The local attribute names */
  public static final String[] occurs_local = new String[num_local_attrs];
  /** Inherited attribute accesses per child */
  public static final Lazy[][] childInheritedAttributes = new Lazy[2][];
  /** Local attribute definitions */
  public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
  /** Inherited attribute accesses per local attribute */
  public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

  // Lazy Children
  private Object child_dl;
  private Object child_frame;

  // Constructor with lazy children
  public PmakeDefLHSSlot(final Object c_dl, final Object c_frame) {
    super();
    child_dl = c_dl;
    child_frame = c_frame;
  }

  // Child access by name
  public final DecoratedNode getChild_dl() {
    child_dl = Util.demand(child_dl);
    return (DecoratedNode) child_dl;
  }
  public final silver.definition.core.NBlockContext getChild_frame() {
    // The block context is cached after its first demand; invoke does not call this accessor but
    // hands the frame on lazily.
    child_frame = Util.demand(child_frame);
    return (silver.definition.core.NBlockContext) child_frame;
  }

  // Child access by index
  public Object getChild(final int index) {
    switch (index) {
    case i_dl: return getChild_dl();
    case i_frame: return getChild_frame();
    default: return null;
    }
  }
  public Object getChildLazy(final int index) {
    switch (index) {
    case i_dl: return child_dl;
    case i_frame: return child_frame;
    // Returns the stored field, which stays undemanded unless an accessor has already run.
    default: return null;
    }
  }

  // General information
  public final int getNumberOfChildren() { return 2; }
  public Lazy[] getLocalInheritedAttributes(int key) { return localInheritedAttributes[key]; }
  public Lazy[] getChildInheritedAttributes(int key) { return childInheritedAttributes[key]; }
  public Lazy getLocal(int key) { return localAttributes[key]; }
  public final int getNumberOfLocalAttrs() { return num_local_attrs; }
  public final String getNameOfLocalAttr(int index) { return occurs_local[index]; }
  public String getName() { return "silver:translation:java:core:makeDefLHSSlot"; }

  public static final NodeFactory<? extends StringCatter> factory = new Factory();

  // Invocation
  public static StringCatter invoke(final OriginContext originCtx, final Object c_dl, final Object c_frame) {
    try {
    final DecoratedNode context = (new PmakeDefLHSSlot(c_dl, c_frame)).decorate(originCtx);
    // The table of the production that an equation on dl fills: "synthesizedAttributes" for the
    // left-hand side, "childInheritedAttributes[0]" for the first child, "localInheritedAttributes[i]"
    // for a local and "forwardInheritedAttributes" for the forward.
    DecoratedNode dl = (DecoratedNode)context.childAsIs(i_dl);
    // Forwards are followed before any test, so a left-hand side whose production forwards is
    // classified by the production it finally reaches rather than by its own.
    while (dl.undecorate().hasForward()) {
      dl = dl.forward();
    }
    // The checks run in a fixed order and each one returns, so at most one branch applies, and the
    // fallback sees only productions that match none of the three.
    if (dl.undecorate() instanceof silver.definition.core.PchildDefLHS) {
      // The name held by the QName in child 0 is located in the signature of frame, which is
      // passed lazily and is demanded only inside PmakeChildIndex. Example: an equation on the
      // first input child gives "childInheritedAttributes[0]".
      return new StringCatter(new StringCatter("childInheritedAttributes["), new StringCatter(PmakeChildIndex.invoke(originCtx, ((DecoratedNode)dl.childAsIs(0)).synthesized(silver.definition.core.Init.silver_definition_core_name__ON__silver_definition_core_QName), context.childAsIsLazy(i_frame)), new StringCatter("]")));
    }
    if (dl.undecorate() instanceof silver.definition.core.PlocalDefLHS) {
      // The QName's lookup result supplies both the local's full name and, through its
      // declaration, the grammar that declared it; together these select the Init field used as
      // the index.
      final DecoratedNode lookup = (DecoratedNode)((DecoratedNode)dl.childAsIs(0)).synthesized(silver.definition.core.Init.silver_definition_core_lookupValue__ON__silver_definition_core_QName);
      return new StringCatter(new StringCatter("localInheritedAttributes["), new StringCatter(PmakeLocalIndex.invoke(originCtx, lookup.synthesized(silver.definition.core.Init.silver_definition_env_fullName__ON__silver_definition_core_QNameLookup), ((silver.definition.env.NDclInfo)lookup.synthesized(silver.definition.core.Init.silver_definition_env_dcl__ON__silver_definition_core_QNameLookup)).getAnno_silver_definition_env_sourceGrammar()), new StringCatter("]")));
    }
    // Unlike the two checks above, this one compares the production's name string rather than its
    // class.
    if (dl.undecorate().getName().equals("silver:definition:core:forwardDefLHS")) {
      return new StringCatter("forwardInheritedAttributes");
    }
    // Any production not matched above gets the synthesized table.
    return new StringCatter("synthesizedAttributes");
    } catch (Throwable t) {
      // A failure in the forward walk, the lookups or the index helpers is wrapped with this
      // function's name, and the original is kept as the cause.
      throw new TraceException("Error while evaluating function silver:translation:java:core:makeDefLHSSlot", t);
    }
  }

  // Factory
  public static final class Factory extends NodeFactory<StringCatter> {
    public final StringCatter invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
      // Annotations are ignored; children[0] must be the decorated left-hand side and children[1]
      // the block context.
      return PmakeDefLHSSlot.invoke(originCtx, children[0], children[1]);
    }
    public final FunctionTypeRep getType() {
      return new FunctionTypeRep(new BaseTypeRep("String"),
      new TypeRep[] {
        new DecoratedTypeRep(new BaseTypeRep("silver:definition:core:DefLHS")), new BaseTypeRep("silver:definition:core:BlockContext")
      }, new String[]{}, new TypeRep[]{});
    }
    public final String toString() { return "silver:translation:java:core:makeDefLHSSlot"; }
  }
}
