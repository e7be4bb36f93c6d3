/*
 * Production with a single TemplateStringBodyItem child h and a core:location annotation, which
 * builds a TemplateStringBody node. A node can come from the constructor, from Factory.invoke with
 * positional children and annotations, or from rtConstruct. It can also come from reify, which
 * validates an AST's type, child count and annotation names before reifying each part. The child
 * is kept unevaluated until getChild_h demands it and stores the result. The production has no
 * forward, and its attribute tables are static, shared by all instances and sized from the Init
 * counts.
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

public final class PbodyOne extends NTemplateStringBody {
  public static final int i_h = 0;
  public static final Class<?>[] childTypes = {
    NTemplateStringBodyItem.class
    };

  public static final int num_local_attrs = Init.count_local__ON__silver_extension_templating_syntax_bodyOne;
  public static final String[] occurs_local = new String[PbodyOne.num_local_attrs];

  /**
   * Sized by the parent nonterminal's attribute counts, because these slots hold
   * TemplateStringBody attributes rather than ones local to this production.
   */
  public static final Lazy[] forwardInheritedAttributes = new Lazy[NTemplateStringBody.num_inh_attrs];
  public static final Lazy[] synthesizedAttributes = new Lazy[NTemplateStringBody.num_syn_attrs];
  /**
   * Holds one row per child. The row for h is allocated in the static block below.
   */
  public static final Lazy[][] childInheritedAttributes = new Lazy[1][];
  public static final Lazy[] localAttributes = new Lazy[PbodyOne.num_local_attrs];
  public static final Lazy[][] localInheritedAttributes = new Lazy[PbodyOne.num_local_attrs][];

  static {
    // Sized by the child's inherited count, because these entries supply attributes inherited by
    // the TemplateStringBodyItem child.
    PbodyOne.childInheritedAttributes[i_h] = new Lazy[NTemplateStringBodyItem.num_inh_attrs];
  }

  public static final NodeFactory<NTemplateStringBody> factory = new Factory();

  private Object child_h;
  // Constructor
  public PbodyOne(final Object c_h, final Object a_core_location) {
    super(a_core_location);
    this.child_h = c_h;
  }

  // NodeFactory<NTemplateStringBody>
  public static final class Factory extends NodeFactory<NTemplateStringBody> {
    public Factory() { super(); }
    /**
     * Reads only the first child and the first annotation, and does not use originCtx. An array
     * shorter than one element throws ArrayIndexOutOfBoundsException.
     */
    public final NTemplateStringBody invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
      return new PbodyOne(children[0], annotations[0]);
    }
    public final FunctionTypeRep getType() {
      return new FunctionTypeRep(new BaseTypeRep("silver:extension:templating:syntax:TemplateStringBody"), new TypeRep[]{new BaseTypeRep("silver:extension:templating:syntax:TemplateStringBodyItem")}, new String[]{"core:location"}, new TypeRep[]{new BaseTypeRep("core:Location")});
    }
    public final String toString() {
      return "silver:extension:templating:syntax:bodyOne";
    }
  }

  /**
   * The origin argument is ignored, so this builds the same node as the plain constructor.
   */
  public static PbodyOne rtConstruct(final NOriginInfo origin, final Object c_h, final Object a_core_location) {
    return new PbodyOne(c_h, a_core_location);
  }

  public final NTemplateStringBodyItem getChild_h() {
    // Stores the demanded result back in child_h. The cast fails if that result is not a
    // TemplateStringBodyItem.
    return (NTemplateStringBodyItem) (child_h = Util.demand(child_h));
  }

  /**
   * Index 0 is the only child. Any other index yields null rather than an exception.
   */
  public Object getChild(final int index) {
    switch(index) {
      case i_h:
        return getChild_h();
      default:
        return null;
    }
  }

  /**
   * Unlike getChild, this returns child_h as currently stored, without demanding it.
   */
  public Object getChildLazy(final int index) {
    switch(index) {
      case i_h:
        return child_h;
      default:
        return null;
    }
  }

  public final int getNumberOfChildren() {
    return 1;
  }

  public Lazy getSynthesized(final int index) {
    return PbodyOne.synthesizedAttributes[index];
  }

  public Lazy[] getLocalInheritedAttributes(final int key) {
    return PbodyOne.localInheritedAttributes[key];
  }

  public Lazy[] getChildInheritedAttributes(final int key) {
    return PbodyOne.childInheritedAttributes[key];
  }

  /**
   * The production has no forward, so evalForward below throws if it is ever called.
   */
  public boolean hasForward() {
    return false;
  }

  public Node evalForward(final DecoratedNode context) {
    throw new SilverInternalError("Production silver:extension:templating:syntax:bodyOne erroneously claimed to forward");
  }

  public Lazy getForwardInheritedAttributes(final int index) {
    return PbodyOne.forwardInheritedAttributes[index];
  }

  public Lazy getLocal(final int key) {
    return PbodyOne.localAttributes[key];
  }

  public final int getNumberOfLocalAttrs() {
    return PbodyOne.num_local_attrs;
  }

  public final String getNameOfLocalAttr(final int index) {
    return PbodyOne.occurs_local[index];
  }

  public String getName() {
    return "silver:extension:templating:syntax:bodyOne";
  }

  /**
   * Forces child h and unifies its runtime type with TemplateStringBodyItem. A failed unification,
   * or any SilverException raised inside the try, is rethrown as a TraceException naming child h.
   * Otherwise the fixed TemplateStringBody type is returned.
   */
  public final TypeRep getType() {
    try {
      if(!TypeRep.unify(new BaseTypeRep("silver:extension:templating:syntax:TemplateStringBodyItem"), Reflection.getType(getChild_h()))) {
        throw new SilverInternalError("Unification failed.");
      }
    } catch(final SilverException e) {
      throw new TraceException("While constructing type of child 'h' of production 'silver:extension:templating:syntax:bodyOne'", e);
    }
    return new BaseTypeRep("silver:extension:templating:syntax:TemplateStringBody");
  }

  static void initProductionAttributeDefinitions() {
  }

  /**
   * The checks run in this order: the requested result type must unify with TemplateStringBody,
   * there must be exactly one child AST, and annotationNames must equal {"core:location"} exactly.
   * Each failure throws SilverError; for example, two child ASTs give "expected 1 child(ren), but
   * got 2."
   */
  public static PbodyOne reify(final NAST origAST, final common.ConsCell rules, final TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
    assert(annotationNames.length == annotationASTs.length);
    final int ia_core_location = 0;
    final TypeRep givenType = new BaseTypeRep("silver:extension:templating:syntax:TemplateStringBody");
    if(!TypeRep.unify(resultType, givenType)) {
      throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:extension:templating:syntax:bodyOne AST.");
    }

    if(childASTs.length != 1) {
      throw new SilverError("Production silver:extension:templating:syntax:bodyOne expected 1 child(ren), but got " + childASTs.length + ".");
    }

    final String[] expectedAnnotationNames = new String[] {"core:location" };
    if(!Arrays.equals(annotationNames, expectedAnnotationNames)) {
      throw new SilverError("Production silver:extension:templating:syntax:bodyOne expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
    }

    Object c_h = null;
    Object a_core_location;
    // The child is reified before the annotation. A failure here is wrapped so that the trace
    // names the production and child h.
    try {
      c_h = Reflection.reify(rules, new BaseTypeRep("silver:extension:templating:syntax:TemplateStringBodyItem"), childASTs[0]);
      a_core_location = null;
    } catch(final SilverException e) {
      throw new ChildReifyTraceException("silver:extension:templating:syntax:bodyOne", "h", 1, 0, e);
    }
    // Annotation errors are wrapped separately, so the trace names core:location instead of the
    // child.
    try {
      a_core_location = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[0]);
    } catch(final SilverException e) {
      throw new AnnotationReifyTraceException("silver:extension:templating:syntax:bodyOne", "core:location", e);
    }

    return new PbodyOne(c_h, a_core_location);
  }

}
