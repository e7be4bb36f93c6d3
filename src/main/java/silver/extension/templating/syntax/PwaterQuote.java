/*
 * Builds the tree node for a quote-mark item in templating text. The node holds one LiteralQuote
 * terminal child and a location annotation, and defines a single waterString attribute that yields
 * a backslash followed by a double quote. Nodes come from the constructor, rtConstruct, the shared
 * Factory, or reify, which rebuilds a node from an AST after checking its type, child count and
 * annotations. Attribute lookups go through static Lazy tables that every instance shares;
 * initProductionAttributeDefinitions fills only the waterString slot. The node never forwards.
 */
package silver.extension.templating.syntax;

import common.BaseTypeRep;
import common.ConsCell;
import common.DecoratedNode;
import common.FunctionTypeRep;
import common.Lazy;
import common.Node;
import common.NodeFactory;
import common.OriginContext;
import common.Reflection;
import common.StringCatter;
import common.TypeRep;
import common.Util;
import common.exceptions.AnnotationReifyTraceException;
import common.exceptions.ChildReifyTraceException;
import common.exceptions.SilverError;
import common.exceptions.SilverException;
import common.exceptions.SilverInternalError;
import common.exceptions.TraceException;

import core.NOriginInfo;
import core.reflect.NAST;

import java.util.Arrays;

public final class PwaterQuote extends NWaterItem {
  public static final int i__G_0 = 0;
  /**
   * One entry per child, at the position given by i__G_0.
   */
  public static final Class<?>[] childTypes = { TLiteralQuote.class };
  /**
   * The attribute tables below are static, so every instance shares them. Each is sized from Init
   * counts and indexed by attribute numbers that Init assigns.
   */
  public static final int num_local_attrs = Init.count_local__ON__silver_extension_templating_syntax_waterQuote;
  public static final String[] occurs_local = new String[PwaterQuote.num_local_attrs];
  public static final Lazy[] forwardInheritedAttributes = new Lazy[NWaterItem.num_inh_attrs];
  public static final Lazy[] synthesizedAttributes = new Lazy[NWaterItem.num_syn_attrs];
  public static final Lazy[][] childInheritedAttributes = new Lazy[1][];
  public static final Lazy[] localAttributes = new Lazy[PwaterQuote.num_local_attrs];
  public static final Lazy[][] localInheritedAttributes = new Lazy[PwaterQuote.num_local_attrs][];
  /**
   * The child may hold an undemanded value until getChild__G_0 replaces it with the demanded
   * result.
   */
  private Object child;

  public PwaterQuote(final Object child, final Object location) {
    super(location);
    this.child = child;
  }

  public static PwaterQuote rtConstruct(final NOriginInfo origin, final Object child, final Object location) {
    return new PwaterQuote(child, location);
  }

  /**
   * Writes the demanded value back into the field, so later calls, and getChildLazy, see that
   * value rather than the constructor argument.
   */
  public final TLiteralQuote getChild__G_0() {
    return (TLiteralQuote)(child = Util.demand(child));
  }

  /**
   * Only index 0 exists. Any other index returns null instead of throwing.
   */
  public Object getChild(final int index) {
    switch (index) {
      case i__G_0: return getChild__G_0();
      default: return null;
    }
  }

  public Object getChildLazy(final int index) {
    switch (index) {
      case i__G_0: return child;
      default: return null;
    }
  }

  public final int getNumberOfChildren() {
    return 1;
  }

  /**
   * Any slot that initProductionAttributeDefinitions did not set returns null. An index outside
   * NWaterItem.num_syn_attrs throws ArrayIndexOutOfBoundsException.
   */
  public Lazy getSynthesized(final int index) {
    return PwaterQuote.synthesizedAttributes[index];
  }

  public Lazy[] getLocalInheritedAttributes(final int key) {
    return PwaterQuote.localInheritedAttributes[key];
  }

  public Lazy[] getChildInheritedAttributes(final int key) {
    return PwaterQuote.childInheritedAttributes[key];
  }

  public boolean hasForward() {
    return false;
  }

  /**
   * Reached only if a caller ignores hasForward, which always returns false here.
   */
  public Node evalForward(final DecoratedNode context) {
    throw new SilverInternalError("Production silver:extension:templating:syntax:waterQuote erroneously claimed to forward");
  }

  public Lazy getForwardInheritedAttributes(final int index) {
    return PwaterQuote.forwardInheritedAttributes[index];
  }

  public Lazy getLocal(final int key) {
    return PwaterQuote.localAttributes[key];
  }

  public final int getNumberOfLocalAttrs() {
    return PwaterQuote.num_local_attrs;
  }

  public final String getNameOfLocalAttr(final int index) {
    return PwaterQuote.occurs_local[index];
  }

  public String getName() {
    return "silver:extension:templating:syntax:waterQuote";
  }

  /**
   * Demands the child to check that its runtime type unifies with LiteralQuote. Any
   * SilverException is rethrown as a TraceException that names child _G_0, so a failure points at
   * this production.
   */
  public final TypeRep getType() {
    try {
      if (!TypeRep.unify(new BaseTypeRep("silver:extension:templating:syntax:LiteralQuote"), Reflection.getType(getChild__G_0()))) {
        throw new SilverInternalError("Unification failed.");
      }
    } catch (final SilverException __e) {
      throw new TraceException("While constructing type of child '_G_0' of production 'silver:extension:templating:syntax:waterQuote'", __e);
    }
    return new BaseTypeRep("silver:extension:templating:syntax:WaterItem");
  }

  static void initProductionAttributeDefinitions() {
    // The only definition this production supplies. The Java literal is two characters, a
    // backslash and a double quote.
    PwaterQuote.synthesizedAttributes[Init.silver_extension_templating_syntax_waterString__ON__silver_extension_templating_syntax_WaterItem] = new Lazy() {
      public final Object eval(final DecoratedNode context) {
        final OriginContext originCtx = context.originCtx;
        return new StringCatter("\\\"");
      }
    };
  }

  /**
   * Checks run in a fixed order: result type, then child count, then annotation names. Only after
   * all three pass is anything reified.
   */
  public static PwaterQuote reify(final NAST origAST, final ConsCell rules, final TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
    assert annotationNames.length == annotationASTs.length;
    int locationIndex = 0;
    final TypeRep givenType = new BaseTypeRep("silver:extension:templating:syntax:WaterItem");
    if (!TypeRep.unify(resultType, givenType)) {
      throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:extension:templating:syntax:waterQuote AST.");
    }
    if (childASTs.length != 1) {
      throw new SilverError("Production silver:extension:templating:syntax:waterQuote expected 1 child(ren), but got " + childASTs.length + ".");
    }
    final String[] expectedAnnotationNames = new String[] { "core:location" };
    // Arrays.equals needs the same length and order. An empty names array fails, and so does one
    // that lists core:location alongside any other name.
    if (!Arrays.equals(annotationNames, expectedAnnotationNames)) {
      throw new SilverError("Production silver:extension:templating:syntax:waterQuote expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
    }
    Object child = null;
    Object location;
    try {
      // The child is reified before the location. A failure here is wrapped as a child-reify trace
      // for _G_0, so the location is never attempted.
      child = Reflection.reify(rules, new BaseTypeRep("silver:extension:templating:syntax:LiteralQuote"), childASTs[0]);
      location = null;
    } catch (final SilverException __e) {
      throw new ChildReifyTraceException("silver:extension:templating:syntax:waterQuote", "_G_0", 1, 0, __e);
    }
    try {
      // Reified as core:Location from the single annotation AST. Its position in annotationASTs
      // matches core:location in the checked names array.
      location = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[0]);
    } catch (final SilverException __e) {
      throw new AnnotationReifyTraceException("silver:extension:templating:syntax:waterQuote", "core:location", __e);
    }
    return new PwaterQuote(child, location);
  }

  public static final NodeFactory<NWaterItem> factory = new Factory();

  public static final class Factory extends NodeFactory<NWaterItem> {
    public Factory() { super(); }
    public final NWaterItem invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
      // Assumes both arrays hold at least one element; any later elements are ignored.
      return new PwaterQuote(children[0], annotations[0]);
    }
    /**
     * The signature takes a LiteralQuote to a WaterItem, with one annotation "core:location" of type
     * core:Location.
     */
    public final FunctionTypeRep getType() {
      return new FunctionTypeRep(new BaseTypeRep("silver:extension:templating:syntax:WaterItem"), new TypeRep[] { new BaseTypeRep("silver:extension:templating:syntax:LiteralQuote")}, new String[] {"core:location"}, new TypeRep[] {new BaseTypeRep("core:Location")});
    }
    public final String toString() {
      return "silver:extension:templating:syntax:waterQuote";
    }
  }
}
