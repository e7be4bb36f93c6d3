/*
 * Models a Document production with no children whose meaning comes entirely from forwarding to a
 * text document built from the empty string. Nodes come from the constructor, the Factory,
 * rtConstruct or reify. reify first checks that the AST asks for a Document with no children and
 * no annotations. The attribute tables are static arrays sized from the NDocument counts and the
 * Init local count, shared by every instance.
 */
package silver.langutil.pp;

import common.BaseTypeRep;
import common.ConsCell;
import common.DecoratedNode;
import common.FunctionTypeRep;
import common.Lazy;
import common.Node;
import common.NodeFactory;
import common.OriginContext;
import common.StringCatter;
import common.TypeRep;
import common.Util;
import common.exceptions.SilverError;

import core.NOriginInfo;
import core.reflect.NAST;

import java.util.Arrays;

public final class Pnotext extends NDocument {

  // The base types of each children.
  public static final Class<?>[] childTypes = new Class[] {};

  // Attributes on the local tree.
  public static final int num_local_attrs = silver.langutil.pp.Init.count_local__ON__silver_langutil_pp_notext;
  public static final String[] occurs_local = new String[num_local_attrs];
  public static final Lazy[] forwardInheritedAttributes = new Lazy[NDocument.num_inh_attrs];
  public static final Lazy[] synthesizedAttributes = new Lazy[NDocument.num_syn_attrs];
  /**
   * Zero rows because there are no children, so getChildInheritedAttributes throws
   * ArrayIndexOutOfBoundsException for any index.
   */
  public static final Lazy[][] childInheritedAttributes = new Lazy[0][];
  public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
  public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

  public Pnotext() {
    super();
  }

  /**
   * @return the ith child of this node; this production has none, so always null.
   */
  public Object getChild(final int i) {
    // With no cases, every index, negative or not, returns null.
    switch (i) {
      default: return null;
    }
  }

  public Object getChildLazy(final int i) {
    switch (i) {
      default: return null;
    }
  }

  public final int getNumberOfChildren() {
    return 0;
  }

  public Lazy getSynthesized(final int i) {
    return synthesizedAttributes[i];
  }

  public Lazy[] getLocalInheritedAttributes(final int childIndex) {
    return localInheritedAttributes[childIndex];
  }

  public Lazy[] getChildInheritedAttributes(final int childIndex) {
    return childInheritedAttributes[childIndex];
  }

  public boolean hasForward() {
    // Returns true unconditionally, marking evalForward as the source of this node's meaning.
    return true;
  }

  public Node evalForward(final DecoratedNode context) {
    // Ignores the context and builds a fresh Ptext on each call; the empty StringCatter means the
    // forwarded text document carries no characters.
    return new Ptext(
        new StringCatter(""));
  }

  public Lazy getForwardInheritedAttributes(final int i) {
    return forwardInheritedAttributes[i];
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
    return "silver:langutil:pp:notext";
  }

  public final TypeRep getType() {
    return new BaseTypeRep("silver:langutil:pp:Document");
  }

  public static Pnotext rtConstruct(final NOriginInfo fileOI) {
    // fileOI is not used; the result is the same as a plain constructor call.
    return new Pnotext();
  }

  static void initProductionAttributeDefinitions() {
  }

  public static Pnotext reify(final NAST origAST, final ConsCell rules, final TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
    assert(annotationNames.length == annotationASTs.length);
    final TypeRep givenType = new BaseTypeRep("silver:langutil:pp:Document");
    // Fails with a SilverError naming both types when the requested result type cannot unify with
    // Document.
    if (!TypeRep.unify(resultType, givenType)) {
      throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:langutil:pp:notext AST.");
    }
    // Any child AST, even a single one, is rejected, since the production takes none.
    if (childASTs.length != 0) {
      throw new SilverError("Production silver:langutil:pp:notext expected 0 child(ren), but got " + childASTs.length + ".");
    }
    final String[] expectedAnnotationNames = new String[] {
    };
    // Arrays.equals against an empty array passes only when annotationNames is also empty, so even
    // a single annotation name raises an error listing what was given.
    if (!Arrays.equals(annotationNames, expectedAnnotationNames)) {
      throw new SilverError("Production silver:langutil:pp:notext expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
    }
    return new Pnotext();
  }

  public static final NodeFactory<NDocument> factory = new Factory();

  public static final class Factory extends NodeFactory<NDocument> {
    public Factory() {}

    public final NDocument invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
      // Children and annotations are never read, so arrays of any length, or null, are accepted.
      return new Pnotext();
    }

    public final FunctionTypeRep getType() {
      return new FunctionTypeRep(
        new BaseTypeRep("silver:langutil:pp:Document"),
        new TypeRep[] {},
        new String[] {},
        new TypeRep[] {}
      );
    }

    public final String toString() {
      return "silver:langutil:pp:notext";
    }
  }
}
