/*
 * Builds and describes the syntax node for a lexer-class modifier that combines an extends keyword
 * token with a LexerClasses child, and carries a location annotation. Children are stored as
 * given, possibly unevaluated, and are forced and cached the first time an accessor reads them.
 * The static attribute tables are shared by every instance and are filled once by
 * initProductionAttributeDefinitions. That method defines two attributes: the unparse text, and a
 * one-element lexerClassModifiers list wrapping a PlexerClassExtends built from the child's
 * lexerClasses. reify rebuilds a node from AST children after checking its result type, child
 * count and annotation names, while Factory builds one from positional child and annotation
 * arrays.
 */
package silver.modification.copper;

import common.BaseTypeRep;
import common.CollectionAttribute;
import common.ConsCell;
import common.DecoratedNode;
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

import silver.definition.concrete_syntax.ast.PlexerClassExtends;

public final class PlexerClassModifierExtends extends NLexerClassModifier  {

  /**
   * Child slot indices used by getChild, getChildLazy and the child-inherited table: slot 0 is the
   * keyword token and slot 1 the lexer-class list.
   */
  public static final int i__G_1 = 0;
  public static final int i_cls = 1; 

  /**
   * Declared class of each child, in slot order, matching the indices above.
   */
  public static final Class<?>[] childTypes = new Class<?>[] {
    TExtends_kwd.class,
    NLexerClasses.class
  };

  // Initialize all attributes, both local and occurs on
  public static final int num_local_attrs = Init.count_local__ON__silver_modification_copper_lexerClassModifierExtends;
  /**
   * These tables are static, so every node of this production reads the same attribute
   * definitions, indexed by attribute number rather than per instance.
   */
  public static final String[] occurs_local = new String[num_local_attrs];
  public static final Lazy[] forwardInheritedAttributes = new Lazy[NLexerClassModifier.num_inh_attrs];
  public static final Lazy[] synthesizedAttributes = new Lazy[NLexerClassModifier.num_syn_attrs];
  /**
   * Has one outer entry per child, but the static block below allocates an inner array only for
   * the cls slot.
   */
  public static final Lazy[][] childInheritedAttributes = new Lazy[2][];
  public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
  public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
  static {
    // Only cls gets a table of inherited-attribute definitions here; the keyword slot gets none
    // from this block.
    childInheritedAttributes[i_cls] = new Lazy[NLexerClasses.num_inh_attrs];
  }
  /**
   * Holds either a finished child or a value still to be evaluated; the accessor overwrites it
   * with the forced result.
   */
  private Object child_extendsKwd;
  private Object child_cls;
  /**
   * The location goes to the superclass, and both children are stored without being forced.
   */
  public PlexerClassModifierExtends(final Object p_extendsKwd, final Object p_cls, final Object p_coreLocation) {
    super(p_coreLocation);

    this.child_extendsKwd = p_extendsKwd;
    this.child_cls = p_cls;
  }

  /**
   * Ignores origin and returns the same result as calling the constructor directly.
   */
  public static PlexerClassModifierExtends rtConstruct(final NOriginInfo origin, final Object p_extendsKwd, final Object p_cls, final Object p_coreLocation) {
    return new PlexerClassModifierExtends(p_extendsKwd, p_cls, p_coreLocation);
  }

  // Accessors for children
  public final TExtends_kwd getChild__G_1() {
    // Writing the demanded value back into the field means later calls skip re-evaluation and
    // return the cached child.
    return (TExtends_kwd) (child_extendsKwd = Util.demand(child_extendsKwd));
  }
  public final NLexerClasses getChild_cls() {
    return (NLexerClasses) (child_cls = Util.demand(child_cls));
  }

  @SuppressWarnings("unchecked")
  public Object getChild(final int index) {
    // An index outside 0..1 yields null rather than an exception.
    switch (index) {
    case i__G_1:
      return this.getChild__G_1();
    case i_cls:
      return this.getChild_cls();
    default:
      return null;
    }
  }

  @SuppressWarnings("unchecked")
  public Object getChildLazy(final int index) {
    switch (index) {
    case i__G_1:
      // Returns the raw field without forcing it, so callers may receive an unevaluated value.
      return this.child_extendsKwd;
    case i_cls:
      return this.child_cls;
    default:
      return null;
    }
  }

  public final int getNumberOfChildren() {
    return 2;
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

  /**
   * Because this returns false, evalForward should never be reached, and it throws if it is.
   */
  public boolean hasForward() {
    return false;
  }

  public Node evalForward(final DecoratedNode context) {
    throw new SilverInternalError("Production silver:modification:copper:lexerClassModifierExtends erroneously claimed to forward");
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
    return "silver:modification:copper:lexerClassModifierExtends";
  }

  /**
   * Forces both children and checks that each unifies with its declared type, wrapping any failure
   * in a TraceException that names the child, before returning the node's own type.
   */
  public final TypeRep getType() {
    try {
      if (!TypeRep.unify(new BaseTypeRep("silver:modification:copper:Extends_kwd"), Reflection.getType(this.getChild__G_1()))) {
        throw new SilverInternalError("Unification failed.");
      }
    } catch (SilverException ex) {
      throw new common.exceptions.TraceException("While constructing type of child '_G_1' of production 'silver:modification:copper:lexerClassModifierExtends'", ex);
    }
    try {
      if (!TypeRep.unify(new BaseTypeRep("silver:modification:copper:LexerClasses"), Reflection.getType(this.getChild_cls()))) {
        throw new SilverInternalError("Unification failed.");
      }
    } catch (SilverException ex) {
      throw new common.exceptions.TraceException("While constructing type of child 'cls' of production 'silver:modification:copper:lexerClassModifierExtends'", ex);
    }

    return new BaseTypeRep("silver:modification:copper:LexerClassModifier");
  }

  /**
   * Must run before any attribute of this production is demanded, since getSynthesized reads the
   * slots filled here.
   */
  static void initProductionAttributeDefinitions() {
    synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_modification_copper_LexerClassModifier] = new Lazy() {
      public final Object eval(final DecoratedNode context) {
        final OriginContext originCtx = context.originCtx;

        // Prefixes the cls child's own unparse; for example a child unparse of "a, b" gives
        // "extends a, b".
        return new StringCatter(new StringCatter("extends "), (StringCatter)context.childDecorated(i_cls).synthesized(Init.silver_langutil_unparse__ON__silver_modification_copper_LexerClasses));
      }
    };
    // Reuses an existing collection attribute in this slot rather than replacing it, and creates
    // one only when the slot is empty.
    if (synthesizedAttributes[Init.silver_modification_copper_lexerClassModifiers__ON__silver_modification_copper_LexerClassModifier] == null) {
      synthesizedAttributes[Init.silver_modification_copper_lexerClassModifiers__ON__silver_modification_copper_LexerClassModifier] = new CAlexerClassModifiers(Init.silver_modification_copper_lexerClassModifiers__ON__silver_modification_copper_LexerClassModifier);
    }

    ((CollectionAttribute)synthesizedAttributes[Init.silver_modification_copper_lexerClassModifiers__ON__silver_modification_copper_LexerClassModifier]).setBase(new Lazy() {
      public final Object eval(final DecoratedNode context) {
        final OriginContext originCtx = context.originCtx;

        // The base value conses a single element onto nil; the PlexerClassExtends is built only
        // when the head thunk is forced, and it receives the child's lexerClasses attribute
        // lazily.
        return Pcons.invoke(new OriginContext(context.undecorate(), null), new Thunk(new Thunk.Evaluable() {
          public final Object eval() {
            return new PlexerClassExtends(context.childDecoratedSynthesizedLazy(i_cls, Init.silver_modification_copper_lexerClasses__ON__silver_modification_copper_LexerClasses));
          }
        }), ConsCell.nil
        );
      }
    });
  }

  /**
   * Rebuilds a node from AST form in three steps: first validate the shape, then reify each child
   * in slot order, then reify the location annotation.
   */
  public static PlexerClassModifierExtends reify(final NAST origAST, final ConsCell rules, final TypeRep resultType, final NAST[] childASTs, String[] annotationNames, NAST[] annotationASTs) {
    assert annotationNames.length == annotationASTs.length;
    int coreLocationIndex = 0;

    {
  
      {
        final TypeRep givenType = new BaseTypeRep("silver:modification:copper:LexerClassModifier");
        // Rejects the AST when the caller expects a type that does not unify with
        // LexerClassModifier.
        if (!TypeRep.unify(resultType, givenType)) {
          throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:modification:copper:lexerClassModifierExtends AST.");
        }
      }
      // check that the number of children matches. 
      if (childASTs.length != 2) {
         throw new SilverError("Production silver:modification:copper:lexerClassModifierExtends expected 2 child(ren), but got " + childASTs.length + ".");
      }
      // check that the names of annotations match.
      final String[] expectedAnnotationNames = {
        "core:location"
      };
      // Names must match exactly in count and order, so an empty list or an extra annotation both
      // fail.
      if (!Arrays.equals(annotationNames, expectedAnnotationNames)) {
        throw new SilverError("Production silver:modification:copper:lexerClassModifierExtends expected " + Util.namesToString(expectedAnnotationNames, "no") +
                              " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
      }
    }
    // for every child, we get them, reify them, and put them in a temporary value.
    Object p_extendsKwd = null;
    try {
      // A failure is rethrown with the production name, child name, child count and index, so the
      // error locates the bad child.
      p_extendsKwd = Reflection.reify(rules, new BaseTypeRep("silver:modification:copper:Extends_kwd"), childASTs[0]);
    } catch (SilverException ex) {
      throw new ChildReifyTraceException("silver:modification:copper:lexerClassModifierExtends", "_G_1", 2, 0, ex);
    }
    Object p_cls = null;
    try {
      p_cls = Reflection.reify(rules, new BaseTypeRep("silver:modification:copper:LexerClasses"), childASTs[1]);
    } catch (SilverException ex) {
      throw new ChildReifyTraceException("silver:modification:copper:lexerClassModifierExtends", "cls", 2, 1, ex);
    }
    // ... as for every annotation:
    Object p_coreLocation = null;
    try {
      // The name check above guarantees that index 0 is the location annotation.
      p_coreLocation = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[0]);
    } catch (SilverException ex) {
      throw new AnnotationReifyTraceException("silver:modification:copper:lexerClassModifierExtends", "core:location", ex);
    }
    return new PlexerClassModifierExtends(p_extendsKwd, p_cls, p_coreLocation);
  }

  public static final NodeFactory<NLexerClassModifier> factory = new Factory();

  public static final class Factory extends NodeFactory<NLexerClassModifier> {
    public Factory() {}

    /**
     * Children are positional (0 is the keyword, 1 is cls), and the only annotation is the
     * location.
     */
    public final NLexerClassModifier invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
      return new PlexerClassModifierExtends(children[0], children[1], annotations[0]);
    }

    public final FunctionTypeRep getType() {
      // The type lists the two child types in slot order, followed by the single named location
      // annotation.
      return new FunctionTypeRep(new BaseTypeRep("silver:modification:copper:LexerClassModifier"), new TypeRep[] { new BaseTypeRep("silver:modification:copper:Extends_kwd"), new BaseTypeRep("silver:modification:copper:LexerClasses"), }, new String[] { "core:location" }, new TypeRep[] { new BaseTypeRep("core:Location"), });
    }

    public final String toString() {
      return "silver:modification:copper:lexerClassModifierExtends";
    }
  }
}
