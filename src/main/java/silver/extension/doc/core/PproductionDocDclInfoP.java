/*
 * Represents a documentation declaration record as a node of nonterminal type DocDclInfo, carrying
 * three string children: an id, a file and a path. Instances come from the constructor,
 * rtConstruct, the static factory, or reify, which rebuilds one from an AST after checking its
 * result type, child count and annotations. Children are held as unforced Objects and forced on
 * first typed access. The static attribute tables are shared by every instance and are filled by
 * initProductionAttributeDefinitions, whose three synthesized attributes hand back the matching
 * child unchanged. The production never forwards.
 */
package silver.extension.doc.core;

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
import common.exceptions.SilverException;
import common.exceptions.SilverInternalError;

import core.NOriginInfo;
import core.reflect.NAST;

public final class PproductionDocDclInfoP extends NDocDclInfo {
  /**
   * Child positions used by getChild, getChildLazy, the attribute lazies and reify; they must
   * match the order of the constructor parameters and of childTypes.
   */
  public static final int i_id = 0;
  public static final int i_file = 1;
  public static final int i_path = 2;
  /**
   * Runtime classes of the three children in index order; all are StringCatter, matching the
   * String types checked in getType and Factory.getType.
   */
  public static final Class<?> [] childTypes=new Class<?>[]{StringCatter.class, StringCatter.class, StringCatter.class};
  public static final int num_local_attrs = Init.count_local__ON__silver_extension_doc_core_productionDocDclInfoP;
  public static final String[] occurs_local = new String[num_local_attrs];
  /**
   * Attribute tables are static, so every instance of this production shares them. An in-range
   * slot that was never assigned holds null, so looking it up returns null rather than a Lazy.
   */
  public static final Lazy[] forwardInheritedAttributes = new Lazy[NDocDclInfo.num_inh_attrs];
  public static final Lazy[] synthesizedAttributes = new Lazy[NDocDclInfo.num_syn_attrs];
  /**
   * The outer array has one entry per child; its inner arrays start as null.
   */
  public static final Lazy[][] childInheritedAttributes = new Lazy[3][];
  public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
  public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
/**
 * Each child field holds whatever the constructor was given, which may still need forcing.
 */
private Object child_id;
private Object child_file;
private Object child_path;
  /**
   * Stores the children as given, without forcing or type checking them; types are checked only by
   * getType or reify.
   */
  public PproductionDocDclInfoP(final Object c_id, final Object c_file, final Object c_path) {
    this.child_id = c_id;
    this.child_file = c_file;
    this.child_path = c_path;

  }

  /**
   * The origin argument is not kept, so the result is the same as calling the constructor
   * directly.
   */
  public static PproductionDocDclInfoP rtConstruct(NOriginInfo origin, final Object c_id, final Object c_file, final Object c_path) {
    return new PproductionDocDclInfoP(c_id, c_file, c_path);
  }

  public final StringCatter getChild_id() {
    // The result of Util.demand is written back into the field, so later calls pass the already
    // forced value; the cast throws ClassCastException if the child is not a StringCatter.
    return (StringCatter)(this.child_id = Util.demand(this.child_id));
  }

  public final StringCatter getChild_file() {
    return (StringCatter)(this.child_file = Util.demand(this.child_file));
  }

  public final StringCatter getChild_path() {
    return (StringCatter)(this.child_path = Util.demand(this.child_path));
  }

  @Override
  public Object getChild(final int i) {
    // Any index other than 0, 1 or 2 yields null; for example, getChild(3) returns null.
    switch(i) {
      case i_id: return getChild_id();
      case i_file: return getChild_file();
      case i_path: return getChild_path();
      default: return null;

    }
  }

  @Override
  public Object getChildLazy(final int i) {
    // Unlike getChild, this returns the stored object without forcing it or caching anything.
    switch(i) {
      case i_id: return child_id;
      case i_file: return child_file;
      case i_path: return child_path;
      default: return null;

    }
  }

  @Override
  public final int getNumberOfChildren() {
    return 3;
  }

  @Override
  public Lazy getSynthesized(final int i) {
    return synthesizedAttributes[i];
  }

  @Override
  public Lazy[] getLocalInheritedAttributes(final int i) {
    return localInheritedAttributes[i];
  }

  @Override
  public Lazy[] getChildInheritedAttributes(final int i) {
    return childInheritedAttributes[i];
  }

  @Override
  public boolean hasForward() {
    // Because this is false, evalForward is not expected to be reached; it throws if it is.
    return false;
  }

  @Override
  public Node evalForward(final DecoratedNode context) {
    throw new SilverInternalError("Production silver:extension:doc:core:productionDocDclInfoP erroneously claimed to forward");
  }

  @Override
  public Lazy getForwardInheritedAttributes(final int i) {
    return forwardInheritedAttributes[i];
  }

  @Override
  public Lazy getLocal(final int i) {
    return localAttributes[i];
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
    return "silver:extension:doc:core:productionDocDclInfoP";
  }

  @Override
  public final TypeRep getType() {
    try  {
      // Calling getChild_id forces the child. Its runtime type must unify with String, and any
      // SilverException is rethrown as a TraceException naming child 'id'; the file and path
      // checks below follow the same pattern.
      if (!TypeRep.unify(new BaseTypeRep("String") , Reflection.getType(getChild_id()))) 
        throw new SilverInternalError("Unification failed.");
    } catch(SilverException e) {
      throw new common.exceptions.TraceException("While constructing type of child 'id' of production 'silver:extension:doc:core:productionDocDclInfoP'", e);
    }
    try  {
      if (!TypeRep.unify(new BaseTypeRep("String") , Reflection.getType(getChild_file()))) 
        throw new SilverInternalError("Unification failed.");
    } catch(SilverException e) {
      throw new common.exceptions.TraceException("While constructing type of child 'file' of production 'silver:extension:doc:core:productionDocDclInfoP'", e);
    }
    try  {
      if (!TypeRep.unify(new BaseTypeRep("String") , Reflection.getType(getChild_path()))) 
        throw new SilverInternalError("Unification failed.");
    } catch(SilverException e) {
      throw new common.exceptions.TraceException("While constructing type of child 'path' of production 'silver:extension:doc:core:productionDocDclInfoP'", e);
    }
    return new BaseTypeRep("silver:extension:doc:core:DocDclInfo");
  }

  static void initProductionAttributeDefinitions() {
    // Must run before id, file or path is demanded on a decorated node, since getSynthesized only
    // reads these slots. Each lazy returns the child at the matching index unchanged, so the three
    // attributes mirror the constructor arguments.
    synthesizedAttributes[Init.silver_extension_doc_core_id__ON__silver_extension_doc_core_DocDclInfo] = new Lazy() {
      @Override
      public final Object eval(final DecoratedNode context) {
        OriginContext originCtx = context.originCtx;;  
        return (StringCatter)context.childAsIs(i_id);
      }
    };
    synthesizedAttributes[Init.silver_extension_doc_core_file__ON__silver_extension_doc_core_DocDclInfo] = new Lazy() {
      @Override
      public final Object eval(final DecoratedNode context) {
        OriginContext originCtx = context.originCtx;;  
        return (StringCatter)context.childAsIs(i_file);
      }
    };
    synthesizedAttributes[Init.silver_extension_doc_core_path__ON__silver_extension_doc_core_DocDclInfo] = new Lazy() {
      @Override
      public final Object eval(final DecoratedNode context) {
        OriginContext originCtx = context.originCtx;;  
        return (StringCatter)context.childAsIs(i_path);
      }
    };
  }

  public static PproductionDocDclInfoP reify(NAST origAST, ConsCell rules, TypeRep resultType, NAST[] childASTs, String[] annotationNames, NAST[] annotationASTs) {
    assert(annotationNames.length == annotationASTs.length);
    {
      TypeRep givenType = new BaseTypeRep("silver:extension:doc:core:DocDclInfo");
      // The requested result type must unify with DocDclInfo, otherwise reify stops before looking
      // at any child.
      if (!TypeRep.unify(resultType, givenType))
        throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:extension:doc:core:productionDocDclInfoP AST.");
    }

    // Exactly three child ASTs are required; with two, the message ends 'expected 3 child(ren),
    // but got 2.'
    if (childASTs.length != 3)
      throw new common.exceptions.SilverError("Production silver:extension:doc:core:productionDocDclInfoP expected 3 child(ren), but got " + childASTs.length + ".");

    {
      // Comparing with an empty array means that any annotation at all is rejected.
      String[] expectedAnnotationNames = new String[0];
      if (!java.util.Arrays.equals(annotationNames, expectedAnnotationNames))
        throw new common.exceptions.SilverError("Production silver:extension:doc:core:productionDocDclInfoP expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
    }
    Object c_id = null;
    Object c_file = null;
    Object c_path = null;

    // Children are reified in index order, each as String. The first failure is wrapped with the
    // child's name and index, and the children after it are not reified.
    try {
      c_id = Reflection.reify(rules, new BaseTypeRep("String"), childASTs[i_id]);
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.ChildReifyTraceException("silver:extension:doc:core:productionDocDclInfoP", "id", 3, i_id, e);
    }
    try {
      c_file = Reflection.reify(rules, new BaseTypeRep("String"), childASTs[i_file]);
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.ChildReifyTraceException("silver:extension:doc:core:productionDocDclInfoP", "file", 3, i_file, e);
    }
    try {
      c_path = Reflection.reify(rules, new BaseTypeRep("String"), childASTs[i_path]);
    } catch (common.exceptions.SilverException e) {
      throw new common.exceptions.ChildReifyTraceException("silver:extension:doc:core:productionDocDclInfoP", "path", 3, i_path, e);
    }

    return new PproductionDocDclInfoP(c_id, c_file, c_path);
  }

  /**
   * A single shared factory that builds this production from positional children.
   */
  public static final NodeFactory<NDocDclInfo> factory = new Factory();

  public static final class Factory extends NodeFactory<NDocDclInfo> {
    public Factory() {}

    @Override
    public final NDocDclInfo invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
      // Maps children 0, 1 and 2 to id, file and path; originCtx and annotations are not used.
      return new PproductionDocDclInfoP(children[0], children[1], children[2]);
    }

    @Override
    public final FunctionTypeRep getType() {
      // A function from three Strings to DocDclInfo with no annotations, matching the checks in
      // getType and reify.
      return new FunctionTypeRep(new BaseTypeRep("silver:extension:doc:core:DocDclInfo"), new TypeRep[]{ new BaseTypeRep("String"), new BaseTypeRep("String"), new BaseTypeRep("String")}, new String[]{}, new TypeRep[]{});
    }

    @Override
    public final String toString() {
      return "silver:extension:doc:core:productionDocDclInfoP";
    }
  }

}
