/*
 * Builds a childless node of the OptionalName type whose only data is a location annotation.
 * Callers get one from the constructor, from rtConstruct, from the shared Factory (which reads the
 * location from annotations[0]), or from reify, which first checks the reflected AST's type, child
 * count and annotation names. The static arrays below hold attribute slots shared by every
 * instance, and the getters index straight into them. The node never forwards, so evalForward only
 * throws.
 */
package silver.extension.convenience;

import common.NodeFactory;
import common.OriginContext;

import core.NOriginInfo;
import core.reflect.NAST;

public final class PnoOptionalName extends NOptionalName {
  /**
   * Empty because the production has no children, matching getNumberOfChildren returning 0.
   */
  public static final Class<?>[] childTypes = {
    
  };

	/**
	 * Local-attribute tables are sized from this count, so getLocal and getNameOfLocalAttr reject
	 * any key at or above it.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_extension_convenience_noOptionalName;
	public static final String[] occurs_local = new String [num_local_attrs];
	/**
	 * num_inh_attrs and num_syn_attrs are not declared in this class, so they come from its
	 * supertype.
	 */
	public static final common.Lazy[] forwardInheritedAttributes = new common.Lazy[num_inh_attrs];
	public static final common.Lazy[] synthesizedAttributes = new common.Lazy[num_syn_attrs];
	/**
	 * Zero rows, so getChildInheritedAttributes throws an out-of-bounds error for every key.
	 */
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[0][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];

  public PnoOptionalName(final Object __location) {
    super(__location);
  }

  /**
   * The origin info is dropped; only the location reaches the node.
   */
  public static PnoOptionalName rtConstruct(final NOriginInfo __originInfo, final Object __location) {
    return new PnoOptionalName(__location);
  }

  @Override
  public Object getChild(final int i) {
    // Every index reaches the default branch and yields null, since there is no child to return.
    switch(i) {
      default:
        
        return null;
    }
  }

  @Override
  public Object getChildLazy(final int i) {
    switch(i) {
      default:
        
        return null;
    }
  }

  @Override
  public final int getNumberOfChildren() {
    return 0;
  }

  @Override
  public common.Lazy getSynthesized(final int i) {
    return synthesizedAttributes[i];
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
  public boolean hasForward() {
    return false;
  }

  /**
   * Reached only if a caller ignores hasForward returning false.
   */
  @Override
  public common.Node evalForward(final common.DecoratedNode context) {
    
    throw new common.exceptions.SilverInternalError("Production silver:extension:convenience:noOptionalName erroneously claimed to forward");
  }// end evalForward

  @Override
  public common.Lazy getForwardInheritedAttributes(final int i) {
    return forwardInheritedAttributes[i];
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
  public final String getNameOfLocalAttr(final int i) {
    return occurs_local[i];
  }

  @Override
  public String getName() {
    return "silver:extension:convenience:noOptionalName";
  }

  @Override
  public final common.TypeRep getType() { return new common.BaseTypeRep("silver:extension:convenience:OptionalName"); }
  
  /**
   * Empty: this production adds no attribute equations here.
   */
  static void initProductionAttributeDefinitions() {
  }



  /**
   * Checks run in order: result type, then child count, then annotation names, and only then is
   * the location value reified.
   */
  public static PnoOptionalName reify(final NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
    assert (annotationNames.length == annotationASTs.length);
    // Cursor into annotationASTs; it advances once, for core:location.
    int i = 0;
    final common.TypeRep givenType = new common.BaseTypeRep("silver:extension:convenience:OptionalName");
    // Fails when the requested result type cannot unify with OptionalName, for example when a
    // different nonterminal was asked for.
    if(!common.TypeRep.unify(resultType, givenType)) {
      throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:extension:convenience:noOptionalName AST.");
    }
    // An AST for this production must carry zero children; for example, two children give
    // "expected 0 child(ren), but got 2."
    if(childASTs.length != 0) {
      throw new common.exceptions.SilverError("Production " + "silver:extension:convenience:noOptionalName"+ " expected " + Integer.toString(0)+ " child(ren), but got " + Integer.toString(childASTs.length)+".");
    }
    {
      final String[] expectedAnnotationNames = { "core:location" };
      // Annotation names must match exactly and in order. Only core:location is accepted, so
      // annotationASTs holds a single entry and annotationASTs[0] is its value.
      if(!java.util.Arrays.equals(annotationNames, expectedAnnotationNames)) {
        throw new common.exceptions.SilverError("Production " + "silver:extension:convenience:noOptionalName" + " expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
      }
    }
    Object annotation_core_location = null;
    try {
      annotation_core_location = common.Reflection.reify(rules, new common.BaseTypeRep("core:Location"), annotationASTs[i++]);
    } catch(common.exceptions.SilverException __e) {
      // Wraps the inner failure so the error names both this production and the core:location
      // annotation.
      throw new common.exceptions.AnnotationReifyTraceException("silver:extension:convenience:noOptionalName", "core:location", __e);
    }
    return new PnoOptionalName(annotation_core_location);
  }

  public static final NodeFactory<NOptionalName> factory = new Factory();

  public static final class Factory extends NodeFactory<NOptionalName> {
    public Factory() {}

    @Override
    public final NOptionalName invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
      return new PnoOptionalName(annotations[0]);
    }

    @Override
    public final common.FunctionTypeRep getType() {
      // Describes a constructor with no parameters and one annotation, core:location of type
      // core:Location, that yields OptionalName.
      return new common.FunctionTypeRep(new common.BaseTypeRep("silver:extension:convenience:OptionalName"), new common.TypeRep[] {

      }, new String[] {"core:location"}, new common.TypeRep[] {new common.BaseTypeRep("core:Location")});
    }
    
    @Override
    public final String toString() {
      return "silver:extension:convenience:noOptionalName";
    }
  }
}
