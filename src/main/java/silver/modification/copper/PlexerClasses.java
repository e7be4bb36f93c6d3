/*
 * Represents the braced group of lexer classes, with a single LexerClassList child and a location
 * annotation. Static tables shared by every instance hold its equations, and
 * initProductionAttributeDefinitions fills them. This production defines only unparse, which wraps
 * the child's unparse in braces. reify and the Factory construct instances by checking or assuming
 * the one-child, one-annotation shape, and getType checks that the child unifies with
 * LexerClassList.
 */
package silver.modification.copper;

import common.BaseTypeRep;
import common.ConsCell;
import common.DecoratedNode;
import common.FunctionTypeRep;
import common.Lazy;
import common.Node;
import common.NodeFactory;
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

public final  class PlexerClasses extends silver.modification.copper.NLexerClasses {
  /**
   * Index of the only child, used by getChild, getChildLazy and childDecorated in the unparse
   * equation.
   */
  public static final int i_cls = 0; 
  /**
   * The child is stored as an undecorated NLexerClassList; it is decorated on demand through
   * childDecorated.
   */
  public static final Class<?> childTypes[] = new Class<?>[] {silver.modification.copper.NLexerClassList.class};

  public static final int num_local_attrs = Init.count_local__ON__silver_modification_copper_lexerClasses;

  public static final String occurs_local[] = new String[num_local_attrs];

  public static final common.Lazy[] forwardInheritedAttributes = new common.Lazy[silver.modification.copper.NLexerClasses.num_inh_attrs];
  public static final common.Lazy[] synthesizedAttributes = new common.Lazy[silver.modification.copper.NLexerClasses.num_syn_attrs];
  /**
   * Unlike a production whose child arrives pre-decorated, this row is sized to the list's
   * inherited attribute count, giving room for equations that supply inherited values to cls when
   * it is decorated.
   */
  public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[1][silver.modification.copper.NLexerClassList.num_inh_attrs];
  public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
  public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];

  /**
   * Holds either an unforced thunk or the demanded list; getChild_cls caches the forced value back
   * into this field.
   */
  private Object child_cls;


    public PlexerClasses(final Object c_cls, final Object a_core_location) {
    super(a_core_location);
    this.child_cls = c_cls;
 }

/**
 * The origin parameter is ignored, so this is equivalent to calling the constructor.
 */
public static PlexerClasses rtConstruct(
	NOriginInfo origin, final Object c_cls, final Object a_core_location) {
    return new PlexerClasses(c_cls, a_core_location);
}


  public final NLexerClassList getChild_cls() {
    // Demanding and storing in one step forces the thunk at most once per instance.
    return (NLexerClassList) (this.child_cls = Util.demand(this.child_cls));
  }

  /**
   * Indices other than i_cls return null.
   */
  public Object getChild(final int index) {
    switch(index){
    case i_cls:
      return this.getChild_cls();
    default:
      return null;
    }
  }

  /**
   * Returns the stored value without forcing it, which may be a pending thunk.
   */
  public Object getChildLazy(final int index) {
    switch(index){
    case i_cls:
      return this.child_cls;
    default:
      return null;
    }
  }

  public final int getNumberOfChildren() {
    return 1;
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

  public boolean hasForward() {
      return false;
    }

  /**
   * Unreachable under the contract set by hasForward returning false; if called anyway, it throws
   * instead of producing a node.
   */
  public Node evalForward(final DecoratedNode context) {
      throw new common.exceptions.SilverInternalError("Production silver:modification:copper:lexerClasses erroneously claimed to forward");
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

  public  String getName() {
    return "silver:modification:copper:lexerClasses";
  }

  /**
   * Fails with a TraceException naming child 'cls' if the child's reflected type does not unify
   * with LexerClassList; otherwise it reports LexerClasses.
   */
  public final TypeRep getType() {
    try {
      if (!TypeRep.unify(new BaseTypeRep("silver:modification:copper:LexerClassList"), Reflection.getType(this.getChild_cls()))) {
        throw new SilverInternalError("Unification failed.");
      }
    } catch (SilverException s) {
      throw new TraceException("While constructing type of child 'cls' of production 'silver:modification:copper:lexerClasses'", s);
    }
    
    return new BaseTypeRep("silver:modification:copper:LexerClasses");
  }

/**
 * Fills the unparse slot only, so every other synthesized attribute slot in this production's
 * table stays null here.
 */
static void initProductionAttributeDefinitions() {
    synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_modification_copper_LexerClasses] =     new common.Lazy() {
      public final Object eval(final DecoratedNode context) {
        	common.OriginContext originCtx;
		// Concatenates "{", the child's unparse and "}" as nested StringCatters. For example, a
		// child that unparses to "x" gives "{x}", and an empty unparse gives "{}".
		return new StringCatter(new StringCatter("{"),new StringCatter((StringCatter)context.childDecorated(i_cls).synthesized(Init.silver_langutil_unparse__ON__silver_modification_copper_LexerClassList),new StringCatter("}")));

      }
    };
  }

  /**
   * Validates, in order, that the result type unifies with LexerClasses, that there is exactly one
   * child AST, and that the annotations are exactly ["core:location"]. It then reifies the child
   * as a plain LexerClassList and the location as a Location.
   */
  public static PlexerClasses reify(final NAST origAST,final ConsCell rules,final TypeRep resultType,final NAST[] childASTs,final String[] annotationNames,final NAST[] annotationASTs) {
          final int ia_core_location;

    // Active only with assertions enabled; annotationASTs[0] is read later on this assumption.
    assert(annotationNames.length == annotationASTs.length);
    {
      TypeRep expectedType = new BaseTypeRep("silver:modification:copper:LexerClasses");
      if (!TypeRep.unify(resultType, expectedType)) {
        throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + expectedType.toString() + " production silver:modification:copper:lexerClasses AST.");
      }
    }

    if (childASTs.length != 1) {
      throw new SilverError("Production silver:modification:copper:lexerClasses expected 1 child(ren), but got " + childASTs.length + ".");
    }

    final String[] expectedAnnotationNames = new String[] {"core:location"};
    // Arrays.equals needs the same names in the same order, so any extra, missing or reordered
    // annotation is rejected.
    if (!Arrays.equals(annotationNames, expectedAnnotationNames)) {
      throw new SilverError("Production silver:modification:copper:lexerClasses expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
    }

    final Object c_cls;

    try {
      c_cls = Reflection.reify(rules, new BaseTypeRep("silver:modification:copper:LexerClassList"), childASTs[0]);
          ia_core_location = 0;
    } catch (SilverException e) {
      // Reports the production, the child name "cls", the expected count of 1 and the failing
      // index 0.
      throw new ChildReifyTraceException("silver:modification:copper:lexerClasses", "cls", 1, 0, e);
    }

    final Object a_core_location;

    try {
      a_core_location = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[0]);
    } catch (SilverException e) {
      throw new AnnotationReifyTraceException("silver:modification:copper:lexerClasses", "core:location", e);
    }

    return new PlexerClasses(c_cls, a_core_location);
  }

  public static final NodeFactory<NLexerClasses> factory = new Factory();

  public static final class Factory extends common.NodeFactory<NLexerClasses> {
    public Factory() { super(); }

    /**
     * Takes the list from children[0] and the location from annotations[0] by position, ignoring
     * originCtx.
     */
    public final NLexerClasses invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
      return new silver.modification.copper.PlexerClasses(children[0], annotations[0]);
    }
    /**
     * Signature LexerClassList → LexerClasses, with a single core:location annotation of type
     * Location.
     */
    public final FunctionTypeRep getType() {
      return new FunctionTypeRep(new BaseTypeRep("silver:modification:copper:LexerClasses"),
          new TypeRep[] {new BaseTypeRep("silver:modification:copper:LexerClassList")},
          new String[] {"core:location"},
          new TypeRep[] {new BaseTypeRep("core:Location")});
    }
    public final String toString() {
      return "silver:modification:copper:lexerClasses";
    }
  }

}
