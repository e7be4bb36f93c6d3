/*
 * Represents a braced lexer-class list as a tree node with three children (left curly token, a
 * LexerClassList, right curly token) and a location annotation passed to the superclass. Children
 * are kept as possibly unevaluated values and are forced on first access, with the result written
 * back into the field. The node always forwards: evalForward builds a PlexerClasses node from the
 * decorated middle child and the same location, dropping both braces. reify and the nested Factory
 * rebuild the node from an AST or from positional arrays, both in the order left curly, cls, right
 * curly.
 */
package silver.modification.copper;

import common.BaseTypeRep;
import common.ConsCell;
import common.DecoratedNode;
import common.FunctionTypeRep;
import common.Lazy;
import common.Node;
import common.NodeFactory;
import common.OriginContext;
import common.Reflection;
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
import core.reflect.NAST;

import java.util.Arrays;

import silver.definition.core.TLCurly_t;
import silver.definition.core.TRCurly_t;

public final class PlexerClassesList extends NLexerClasses {
  /**
   * Child positions: the left curly is slot 0 under the name _G_2 and the right curly is slot 2
   * under _G_0, matching the constructor's parameter order and childTypes.
   */
  public static final int i__G_2 = 0;
  public static final int i_cls = 1;
  public static final int i__G_0 = 2;
  public static final Class<?>[] childTypes = {TLCurly_t.class,NLexerClassList.class,TRCurly_t.class};
  public static final int num_local_attrs = Init.count_local__ON__silver_modification_copper_lexerClassesList;
  /**
   * These static tables are shared by every instance and indexed by attribute number; the getters
   * below read them without bounds checks, so an out-of-range index throws
   * ArrayIndexOutOfBoundsException.
   */
  public static final String[] occurs_local = new String[num_local_attrs];
  public static final Lazy[] forwardInheritedAttributes = new Lazy[NLexerClasses.num_inh_attrs];
  public static final Lazy[] synthesizedAttributes = new Lazy[NLexerClasses.num_syn_attrs];
  public static final Lazy[][] childInheritedAttributes = new Lazy[3][];
  final public static Lazy[] localAttributes = new Lazy[num_local_attrs];
  public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
  static { childInheritedAttributes[i_cls] = new Lazy[NLexerClassList.num_inh_attrs]; }
  /**
   * Each child field holds either a deferred value or its result; the typed getters replace it
   * with the demanded result.
   */
  private Object lCurly;
  private Object cls;
  private Object rCurly;
  public static final NodeFactory<NLexerClasses> factory = new Factory();
  
  public PlexerClassesList(final Object c__G_2, final Object c_cls, final Object c__G_0, final Object caAnno_core_location) {
    super(caAnno_core_location);
    this.lCurly = c__G_2;
    this.cls = c_cls;
    this.rCurly = c__G_0;
  }
  /**
   * The origin info argument is not used; this just delegates to the constructor.
   */
  public static PlexerClassesList rtConstruct(final NOriginInfo info, final Object c__G_2, final Object c_cls, final Object c__G_0, final Object caAnno_core_location) {
    return new PlexerClassesList(c__G_2, c_cls, c__G_0, caAnno_core_location);
  }
  /**
   * Assigning the demanded value back means later calls and getChildLazy see the evaluated child
   * rather than re-evaluating it.
   */
  public final TLCurly_t getChild__G_2() { return (TLCurly_t)(lCurly = Util.demand(lCurly)); }
  public final NLexerClassList getChild_cls() { return (NLexerClassList)(cls = Util.demand(cls)); }
  public final TRCurly_t getChild__G_0() { return (TRCurly_t)(rCurly = Util.demand(rCurly)); }
  /**
   * An index outside 0..2 returns null instead of throwing.
   */
  public Object getChild(final int index) {
    switch(index) {
      case i__G_2: return getChild__G_2();
      case i_cls: return getChild_cls();
      case i__G_0: return getChild__G_0();
      default: return null;
    }
  }
  /**
   * Unlike getChild, this hands back the stored object without forcing it, so the result may still
   * be unevaluated.
   */
  public Object getChildLazy(final int index) {
    switch(index) {
      case i__G_2: return lCurly;
      case i_cls: return cls;
      case i__G_0: return rCurly;
      default: return null;
    }
  }
  public final int getNumberOfChildren() {
    return 3;
  }
  public Lazy getSynthesized(final int index) {
    return synthesizedAttributes[index];
  }
  public Lazy[] getLocalInheritedAttributes(final int key) {
    return localInheritedAttributes[key];
  }
  public Lazy[] getChildInheritedAttributes(final int key) {
    return childInheritedAttributes[key];
  }
  @Override
  public boolean hasForward() {
    return true;
  }
  /**
   * The middle child is taken decorated from the context and then undecorated lazily; the location
   * is also deferred and read from the context's undecorated node only when the forward's location
   * is demanded.
   */
  public Node evalForward(final DecoratedNode context) {
    return new PlexerClasses(Thunk.transformUndecorate(context.childDecoratedLazy(i_cls)), new Thunk<Object>(new Thunk.Evaluable<Object>() {
  public final Object eval() {
    return ((NLexerClasses)context.undecorate()).getAnno_core_location();
  }
}));
  }
  public Lazy getForwardInheritedAttributes(final int index) {
    return forwardInheritedAttributes[index];
  }
  public Lazy getLocal(final int key) {
    return localAttributes[key];
  }
  public final int getNumberOfLocalAttrs() {
    return num_local_attrs;
  }
  public final String getNameOfLocalAttr(final int index) {
    return occurs_local[index];
  }
  public String getName() {
    return "silver:modification:copper:lexerClassesList";
  }
  /**
   * Forces all three children and unifies each one's runtime type with its expected base type in
   * order; the first failure is wrapped in a TraceException naming that child, and success yields
   * LexerClasses.
   */
  public final TypeRep getType() {
    try {
      if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:LCurly_t"), Reflection.getType(getChild__G_2()))) {
        throw new SilverInternalError("Unification failed.");
      }
    } catch(SilverException e) {
      throw new TraceException("While constructing type of child '_G_2' of production 'silver:modification:copper:lexerClassesList'", e);
    }
    try {
      if(!TypeRep.unify(new BaseTypeRep("silver:modification:copper:LexerClassList"), Reflection.getType(getChild_cls()))) {
        throw new SilverInternalError("Unification failed.");
      }
    } catch(SilverException e) {
      throw new TraceException("While constructing type of child 'cls' of production 'silver:modification:copper:lexerClassesList'", e);
    }
    try {
      if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:RCurly_t"), Reflection.getType(getChild__G_0()))) {
        throw new SilverInternalError("Unification failed.");
      }
    } catch(SilverException e) {
      throw new TraceException("While constructing type of child '_G_0' of production 'silver:modification:copper:lexerClassesList'", e);
    }
    return new BaseTypeRep("silver:modification:copper:LexerClasses");
  }
  static void initProductionAttributeDefinitions() {
  }
  /**
   * Checks, in order, the requested result type, the child count and the annotation names before
   * reifying anything, so a malformed AST fails with a message naming the production before any
   * child is built.
   */
  public static PlexerClassesList reify(final NAST origAST, final ConsCell rules, final TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
    // This assertion runs only when assertions are enabled; otherwise a length mismatch surfaces
    // later as an array index error or a failed name check.
    assert annotationNames.length == annotationASTs.length;
    final Object[] childValues = new Object[3];
    final Object[] annotationValues = new Object[1];
    TypeRep caGivenType = new BaseTypeRep("silver:modification:copper:LexerClasses");
    // Unification may bind type variables in resultType; a mismatch such as a request for some
    // other nonterminal throws SilverError.
    if(!TypeRep.unify(resultType, caGivenType)) {
      throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + caGivenType.toString() + " production silver:modification:copper:lexerClassesList AST.");
    }
    if(childASTs.length != 3) {
      throw new SilverError("Production silver:modification:copper:lexerClassesList expected " + 3 + " child(ren), but got " + childASTs.length + ".");
    }
    String[] expectedAnnotationNames = {"core:location"};
    // Arrays.equals needs exactly one name, core:location; no annotations, or extra ones, are
    // rejected.
    if(!Arrays.equals(annotationNames, expectedAnnotationNames)) {
      throw new SilverError("Production silver:modification:copper:lexerClassesList expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
    }
    try {
      // Failures are rewrapped with the production name, child name, arity 3 and child position,
      // so the trace pinpoints which child AST was bad.
      childValues[i__G_2] = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:LCurly_t"), childASTs[0]);
    } catch(SilverException e) {
        throw new ChildReifyTraceException("silver:modification:copper:lexerClassesList", "_G_2", 3, 0, e);
    }
    try {
      childValues[i_cls] = Reflection.reify(rules, new BaseTypeRep("silver:modification:copper:LexerClassList"), childASTs[1]);
    } catch(SilverException e) {
        throw new ChildReifyTraceException("silver:modification:copper:lexerClassesList", "cls", 3, 1, e);
    }
    try {
      childValues[i__G_0] = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:RCurly_t"), childASTs[2]);
    } catch(SilverException e) {
        throw new ChildReifyTraceException("silver:modification:copper:lexerClassesList", "_G_0", 3, 2, e);
    }
    try {
      // The single annotation AST is reified as a core:Location and becomes the constructor's last
      // argument.
      annotationValues[0] = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[0]);
    } catch(SilverException e) {
        throw new AnnotationReifyTraceException("silver:modification:copper:lexerClassesList", "core:location", e);
    }
    return new PlexerClassesList(childValues[i__G_2], childValues[i_cls], childValues[i__G_0], annotationValues[0]);
  }
  /**
   * Builds nodes from positional arrays: children[0..2] map to left curly, cls, right curly and
   * annotations[0] to location; the origin context is ignored.
   */
  public static final class Factory extends NodeFactory<NLexerClasses> {
    public Factory() { super(); }
    @Override
    public final NLexerClasses invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
      return new PlexerClassesList(children[0], children[1], children[2], annotations[0]);
    }
    @Override
    public final FunctionTypeRep getType() {
      // Describes the constructor as a function of three child types returning LexerClasses, with
      // one named annotation, core:location, of type Location.
      return new FunctionTypeRep(new BaseTypeRep("silver:modification:copper:LexerClasses"), new TypeRep[]{new BaseTypeRep("silver:definition:core:LCurly_t"), new BaseTypeRep("silver:modification:copper:LexerClassList"), new BaseTypeRep("silver:definition:core:RCurly_t")}, new String[]{"core:location"}, new TypeRep[]{new BaseTypeRep("core:Location")});
    }
    @Override
    public final String toString() {
      return "silver:modification:copper:lexerClassesList";
    }
  }
}
