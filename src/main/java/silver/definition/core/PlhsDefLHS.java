/*
 * Represents a definition left-hand side that names an existing value through one decorated QName
 * child q plus a location annotation. Attribute equations live in static Lazy tables shared by
 * every instance and are filled by initProductionAttributeDefinitions; getters such as
 * getSynthesized and getLocal just index those tables by attribute slot. The local
 * existingProblems gates both the found attribute and this production's errors contribution, so a
 * missing attribute or an error type suppresses the inherited-attribute message. Nodes come from
 * the constructor, rtConstruct, the shared Factory, or reify, which rebuilds one from an AST after
 * checking its shape.
 */
package silver.definition.core;

import common.BaseTypeRep;
import common.CollectionAttribute;
import common.ConsCell;
import common.DecoratedNode;
import common.DecoratedTypeRep;
import common.FunctionTypeRep;
import common.Lazy;
import common.Node;
import common.NodeFactory;
import common.OriginContext;
import common.Reflection;
import common.StringCatter;
import common.Thunk;
import common.TypeRep;
import common.Util;
import common.exceptions.AnnotationReifyTraceException;
import common.exceptions.ChildReifyTraceException;
import common.exceptions.SilverError;
import common.exceptions.SilverException;
import common.exceptions.SilverInternalError;
import common.exceptions.TraceException;

import core.NOriginInfo;
import core.Pcons;
import core.reflect.NAST;

import java.util.Arrays;

import silver.definition.env.NDclInfo;
import silver.definition.type.NPolyType;
import silver.definition.type.NType;
import silver.langutil.CAerrors;
import silver.langutil.Perr;

public final class PlhsDefLHS extends NDefLHS {
  /**
   * Slot of the sole child q, used by getChild, getChildLazy and every equation that reads
   * context.childAsIs(i_q).
   */
  public static final int i_q = 0;
  
  /**
   * Expected runtime class of each child by slot; one entry because the node has exactly one
   * child.
   */
  public static final Class<?>[] childTypes = {
    DecoratedNode.class
  };
  
  /**
   * Size of the per-production local tables below, taken from the package Init so that local slots
   * such as existingProblems index into them.
   */
  public static final int num_local_attrs = Init.count_local__ON__silver_definition_core_lhsDefLHS;
  public static final String[] occurs_local = new String[num_local_attrs];
  /**
   * Equation tables indexed by attribute slot and shared by all instances; their entries stay null
   * until initProductionAttributeDefinitions assigns them.
   */
  public static final common.Lazy[] forwardInheritedAttributes = new common.Lazy[NDefLHS.num_inh_attrs];
  public static final common.Lazy[] synthesizedAttributes = new common.Lazy[NDefLHS.num_syn_attrs];
  /**
   * Indexed first by child slot, hence an outer length of one for the single child q.
   */
  public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[1][];
  public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
  public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];

  /**
   * Holds the child as given, possibly not yet evaluated, until getChild_q overwrites it with the
   * demanded result.
   */
  private Object child_q;
  public PlhsDefLHS(final Object c_q, final Object a_core_location) {
    super(a_core_location);
    this.child_q = c_q;
  }
  public static PlhsDefLHS rtConstruct(final NOriginInfo origin, final Object c_q, final Object a_core_location) {
    return new PlhsDefLHS(c_q, a_core_location);
  }
  
  /**
   * Passes the child through Util.demand and writes the result back into child_q, so later calls
   * and getChildLazy see the stored result instead of the original value.
   */
  public final DecoratedNode getChild_q() {
    return (DecoratedNode)(child_q = Util.demand(child_q));
  }
  
  @Override
  public Object getChild(final int index) {
    // Any index other than i_q yields null rather than throwing.
    switch(index) {
      case i_q:
        return getChild_q();
      default:
        return null;
    }
  }
  @Override
  public Object getChildLazy(final int index) {
    // Returns the field as it currently stands: the original value before getChild_q has run, the
    // demanded one after.
    switch(index) {
      case i_q:
        return child_q;
      default:
        return null;
    }
  }
  
  @Override
  public final int getNumberOfChildren() {
    return 1;
  }
  
  @Override
  public common.Lazy getSynthesized(final int index) {
    return synthesizedAttributes[index];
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
  
  @Override
  public Node evalForward(final DecoratedNode context) {
    throw new SilverInternalError("Production silver:definition:core:lhsDefLHS erroneously claimed to forward");
  }
  
  @Override
  public common.Lazy getForwardInheritedAttributes(final int index) {
    return forwardInheritedAttributes[index];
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
  public final String getNameOfLocalAttr(final int key) {
    return occurs_local[key];
  }
  
  public String getName() {
    return "silver:definition:core:lhsDefLHS";
  }
  
  public final TypeRep getType() {
    // Checks that the demanded child unifies with Decorated QName before reporting the node type;
    // a SilverException from the check is rethrown with the child and production names so the
    // trace shows where it arose.
    try {
    if(!TypeRep.unify(new DecoratedTypeRep(new BaseTypeRep("silver:definition:core:QName")), Reflection.getType(getChild_q())))
      throw new SilverInternalError("Unification failed.");
    } catch (SilverException e) {
      throw new TraceException("While constructing type of child 'q' of production 'silver:definition:core:lhsDefLHS'", e);
    }
    return new BaseTypeRep("silver:definition:core:DefLHS");
  }
  
  /**
   * Fills the shared equation tables; it has to run before any node of this production is
   * decorated, because the getters only read these arrays.
   */
  static void initProductionAttributeDefinitions() {
    
    // Local attributes
    localAttributes[Init.existingProblems__ON__silver_definition_core_lhsDefLHS] = new Lazy() {
  
          @Override
          public final Object eval(final DecoratedNode context) {
              final OriginContext originCtx = context.originCtx;
              return !(Boolean)((DecoratedNode)context.inherited(Init.silver_definition_core_defLHSattr__ON__silver_definition_core_DefLHS)).synthesized(Init.silver_definition_core_found__ON__silver_definition_core_QNameAttrOccur) || (Boolean)((NType)context.synthesized(Init.silver_definition_type_typerep__ON__silver_definition_core_DefLHS)).decorate(context, (Lazy[])null).synthesized(silver.definition.type.Init.silver_definition_type_isError__ON__silver_definition_type_Type);
    }};
    
    // Synthesized attributes
    synthesizedAttributes[Init.silver_definition_core_name__ON__silver_definition_core_DefLHS] = new Lazy() {
  
        @Override
        public final Object eval(final DecoratedNode context) {
            final OriginContext originCtx = context.originCtx;
          // The name and unparse equations pass the child QName's attribute of the same name
          // through unchanged.
          return (StringCatter)((DecoratedNode)context.childAsIs(i_q)).synthesized(Init.silver_definition_core_name__ON__silver_definition_core_QName);
        }};
    synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_definition_core_DefLHS] = new Lazy() {
  
        @Override
        public final Object eval(final DecoratedNode context) {
            final OriginContext originCtx = context.originCtx;
          return (StringCatter)((DecoratedNode)context.childAsIs(i_q)).synthesized(Init.silver_langutil_unparse__ON__silver_definition_core_QName);
        }};
    synthesizedAttributes[Init.silver_definition_core_found__ON__silver_definition_core_DefLHS] = new Lazy() {
  
        @Override
        public final Object eval(final DecoratedNode context) {
            final OriginContext originCtx = context.originCtx;
          // existingProblems is read first, so by short-circuit && the attribute declaration is
          // only decorated when it was found and the type is usable; the result is true only for a
          // synthesized attribute declaration.
          return !((boolean)context.localAsIs(Init.existingProblems__ON__silver_definition_core_lhsDefLHS)) && (Boolean)((NDclInfo)((DecoratedNode)context.inherited(Init.silver_definition_core_defLHSattr__ON__silver_definition_core_DefLHS)).synthesized(Init.silver_definition_core_attrDcl__ON__silver_definition_core_QNameAttrOccur)).decorate(context, (Lazy[])null).synthesized(silver.definition.env.Init.silver_definition_env_isSynthesized__ON__silver_definition_env_DclInfo);
        }};
    // The errors slot may already hold a collection from another initializer, so a new CAerrors is
    // made only when the slot is empty; this production then adds its own piece.
    if(synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_core_DefLHS] == null) {
      synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_core_DefLHS] = new CAerrors(Init.silver_langutil_errors__ON__silver_definition_core_DefLHS);
    }
    
    ((CollectionAttribute)synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_core_DefLHS])
      .addPiece(new Lazy() {
  
          @Override
          public final Object eval(final DecoratedNode context) {
              final OriginContext originCtx = context.originCtx;
            // Yields nil when existingProblems or found holds, otherwise a one-element list with
            // an error at q's location; e.g. defining inherited attribute env on lhs top gives
            // found false through isSynthesized and the message Cannot define inherited attribute
            // 'env' on the lhs 'top'.
            return ((boolean)context.localAsIs(Init.existingProblems__ON__silver_definition_core_lhsDefLHS)) || ((boolean)context.synthesized(Init.silver_definition_core_found__ON__silver_definition_core_DefLHS)) ? ConsCell.nil :
      Pcons.invoke(new OriginContext(context.undecorate(), null), new Thunk(new Thunk.Evaluable() {
  
        @Override
        public final Object eval() {
          // The location and message are wrapped in Thunks, so q's annotation and the two names
          // are fetched only when the error's fields are demanded.
          return new Perr(new OriginContext(context.undecorate(), null).makeNewConstructionOrigin(true), new Thunk(new Thunk.Evaluable() { @Override public final Object eval() { return ((NQName) ((DecoratedNode) context.childAsIs(i_q)).undecorate()).getAnno_core_location(); }}), new Thunk(new Thunk.Evaluable() {
  
            @Override
            public final Object eval() {
              return new StringCatter(new StringCatter("Cannot define inherited attribute '"),new StringCatter((StringCatter)((DecoratedNode)context.inherited(Init.silver_definition_core_defLHSattr__ON__silver_definition_core_DefLHS)).synthesized(Init.silver_definition_core_name__ON__silver_definition_core_QNameAttrOccur),new StringCatter(new StringCatter("' on the lhs '"),new StringCatter((StringCatter)((DecoratedNode)context.childAsIs(i_q)).synthesized(Init.silver_definition_core_name__ON__silver_definition_core_QName),new StringCatter("'")))));
            }}));
        }}), ConsCell.nil);
    }});
    
    synthesizedAttributes[Init.silver_definition_type_typerep__ON__silver_definition_core_DefLHS] = new Lazy() {
  
        @Override
        public final Object eval(final DecoratedNode context) {
            final OriginContext originCtx = context.originCtx;
          // Takes the type scheme from q's value lookup, decorates it with this node as context
          // and reads monoType, giving the type that existingProblems tests for isError.
          return (NType)((NPolyType)((DecoratedNode)((DecoratedNode)context.childAsIs(i_q)).synthesized(Init.silver_definition_core_lookupValue__ON__silver_definition_core_QName)).synthesized(Init.silver_definition_env_typeScheme__ON__silver_definition_core_QNameLookup)).decorate(context, (Lazy[])null).synthesized(silver.definition.type.Init.silver_definition_type_monoType__ON__silver_definition_type_PolyType);
        }};
    
  }
  
  /**
   * Shared factory instance that lets generic code build this production from positional child and
   * annotation arrays.
   */
  public static final NodeFactory<NDefLHS> factory = new Factory();
  
  public static final class Factory extends NodeFactory<NDefLHS> {
    public Factory() {}
    
    @Override
    public final NDefLHS invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
      // Children and annotations are read by position: child 0 is q and annotation 0 is
      // core:location, matching getType below.
      return new PlhsDefLHS(children[0], annotations[0]);
    }
    
    @Override
    public final FunctionTypeRep getType() {
      // Describes the construction signature: one Decorated QName child producing DefLHS, with one
      // core:location annotation of type Location.
      return new FunctionTypeRep(new BaseTypeRep("silver:definition:core:DefLHS"), new TypeRep[]{new DecoratedTypeRep(new BaseTypeRep("silver:definition:core:QName"))}, new String[]{"core:location"}, new TypeRep[]{new BaseTypeRep("core:Location")});
    }
    
    @Override
    public final String toString() {
      return "silver:definition:core:lhsDefLHS";
    }
  }
  
  /**
   * Rebuilds a node from an AST, validating in order the result type, the child count and the
   * exact annotation name list before reifying the child and then the annotation.
   */
  public static PlhsDefLHS reify(final NAST origAST, final ConsCell rules, final TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
    assert annotationNames.length == annotationASTs.length;
    final int ia_core_location = 0;
    final TypeRep givenType = new BaseTypeRep("silver:definition:core:DefLHS");
    if(!TypeRep.unify(resultType, givenType))
      throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:definition:core:lhsDefLHS AST.");
    if(childASTs.length != 1)
      throw new SilverError("Production silver:definition:core:lhsDefLHS expected 1 child(ren), but got " + childASTs.length + ".");
    final String[] expectedAnnotationNames = {"core:location"};
    // Arrays.equals compares both order and length, so an empty list or extra annotations are
    // rejected, with both name lists in the message.
    if(!Arrays.equals(annotationNames, expectedAnnotationNames))
      throw new SilverError("Production silver:definition:core:lhsDefLHS expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
    Object c_q = null;
    Object a_core_location;
    try {
      // A child failure is rethrown with the production and child names before annotation
      // reification starts, so a bad child is reported ahead of a bad annotation.
      c_q = Reflection.reify(rules, new DecoratedTypeRep(new BaseTypeRep("silver:definition:core:QName")), childASTs[0]);
      a_core_location = null;
    } catch(SilverException e) {
      throw new ChildReifyTraceException("silver:definition:core:lhsDefLHS", "q", 1, 0, e);
    }
    try {
      a_core_location = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[0]);
    } catch(SilverException e) {
      throw new AnnotationReifyTraceException("silver:definition:core:lhsDefLHS", "core:location", e);
    }
    return new PlhsDefLHS(c_q, a_core_location);
  }
}
