/*
 * Builds and describes the syntax node for a lexer-class modifier made of a prefix token, a
 * separator keyword token and a string-literal token, with a location annotation. Children are
 * stored as given and are forced and cached on first accessor use.
 * initProductionAttributeDefinitions fills the static attribute tables shared by all instances.
 * Unparse prints the raw string lexeme. lexerClassModifiers is a one-element list wrapping a
 * PlexerClassPrefixSeperator that holds the lexeme with its first and last characters removed.
 * reify validates the AST and rebuilds the three children and the location, while Factory builds a
 * node from positional arrays.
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
import core.Psubstring;
import core.reflect.NAST;

import java.util.Arrays;

import silver.definition.concrete_syntax.ast.PlexerClassPrefixSeperator;
import silver.definition.core.TString_t;

public final class PlexerClassModifierPrefixSeperator extends NLexerClassModifier  {

  /**
   * Slot order is prefix token (0), separator keyword (1), then string literal (2), and getChild,
   * getChildLazy and reify all use this order.
   */
  public static final int i__G_2 = 0;
  public static final int i__G_1 = 1;
  public static final int i_s = 2; 

  /**
   * Declared class of each child, in slot order.
   */
  public static final Class<?>[] childTypes = new Class<?>[] {
    TPrefix_t.class,
    TSeparator_kwd.class,
    TString_t.class
  };

  // Initialize all attributes, both local and occurs on
  public static final int num_local_attrs = Init.count_local__ON__silver_modification_copper_lexerClassModifierPrefixSeperator;
  /**
   * These tables are static, so all instances share one set of attribute definitions, filled once
   * by initProductionAttributeDefinitions.
   */
  public static final String[] occurs_local = new String[num_local_attrs];
  public static final Lazy[] forwardInheritedAttributes = new Lazy[NLexerClassModifier.num_inh_attrs];
  public static final Lazy[] synthesizedAttributes = new Lazy[NLexerClassModifier.num_syn_attrs];
  /**
   * Has one outer entry per child, and no inner tables are allocated in this file.
   */
  public static final Lazy[][] childInheritedAttributes = new Lazy[3][];
  public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
  public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
  /**
   * Each child field holds either a finished value or a pending one until its accessor forces and
   * caches it.
   */
  private Object child_prefix;
  private Object child_separatorKwd;
  private Object child_s;
  /**
   * Only the location is passed to the superclass; the three children are kept unforced.
   */
  public PlexerClassModifierPrefixSeperator(final Object p_prefix, final Object p_separatorKwd, final Object p_s, final Object p_coreLocation) {
    super(p_coreLocation);

    this.child_prefix = p_prefix;
    this.child_separatorKwd = p_separatorKwd;
    this.child_s = p_s;
  }

  /**
   * Ignores origin and has the same effect as the constructor.
   */
  public static PlexerClassModifierPrefixSeperator rtConstruct(final NOriginInfo origin, final Object p_prefix, final Object p_separatorKwd, final Object p_s, final Object p_coreLocation) {
    return new PlexerClassModifierPrefixSeperator(p_prefix, p_separatorKwd, p_s, p_coreLocation);
  }

  // Accessors for children
  public final TPrefix_t getChild__G_2() {
    // Assigning the demanded value back to the field caches it, so a pending child is evaluated at
    // most once through this accessor.
    return (TPrefix_t) (child_prefix = Util.demand(child_prefix));
  }
  public final TSeparator_kwd getChild__G_1() {
    return (TSeparator_kwd) (child_separatorKwd = Util.demand(child_separatorKwd));
  }
  public final TString_t getChild_s() {
    return (TString_t) (child_s = Util.demand(child_s));
  }

  @SuppressWarnings("unchecked")
  public Object getChild(final int index) {
    // Indexes outside 0..2 return null.
    switch (index) {
    case i__G_2:
      return this.getChild__G_2();
    case i__G_1:
      return this.getChild__G_1();
    case i_s:
      return this.getChild_s();
    default:
      return null;
    }
  }

  @SuppressWarnings("unchecked")
  public Object getChildLazy(final int index) {
    // Returns the stored field unforced, unlike getChild.
    switch (index) {
    case i__G_2:
      return this.child_prefix;
    case i__G_1:
      return this.child_separatorKwd;
    case i_s:
      return this.child_s;
    default:
      return null;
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

  /**
   * No forwarding, so reaching evalForward is treated as an internal error.
   */
  public boolean hasForward() {
    return false;
  }

  public Node evalForward(final DecoratedNode context) {
    throw new SilverInternalError("Production silver:modification:copper:lexerClassModifierPrefixSeperator erroneously claimed to forward");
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
    return "silver:modification:copper:lexerClassModifierPrefixSeperator";
  }

  /**
   * Forces all three children in order and checks each against its declared type, naming the first
   * failing child in a TraceException, then returns LexerClassModifier.
   */
  public final TypeRep getType() {
    try {
      if (!TypeRep.unify(new BaseTypeRep("silver:modification:copper:Prefix_t"), Reflection.getType(this.getChild__G_2()))) {
        throw new SilverInternalError("Unification failed.");
      }
    } catch (SilverException ex) {
      throw new common.exceptions.TraceException("While constructing type of child '_G_2' of production 'silver:modification:copper:lexerClassModifierPrefixSeperator'", ex);
    }
    try {
      if (!TypeRep.unify(new BaseTypeRep("silver:modification:copper:Separator_kwd"), Reflection.getType(this.getChild__G_1()))) {
        throw new SilverInternalError("Unification failed.");
      }
    } catch (SilverException ex) {
      throw new common.exceptions.TraceException("While constructing type of child '_G_1' of production 'silver:modification:copper:lexerClassModifierPrefixSeperator'", ex);
    }
    try {
      if (!TypeRep.unify(new BaseTypeRep("silver:definition:core:String_t"), Reflection.getType(this.getChild_s()))) {
        throw new SilverInternalError("Unification failed.");
      }
    } catch (SilverException ex) {
      throw new common.exceptions.TraceException("While constructing type of child 's' of production 'silver:modification:copper:lexerClassModifierPrefixSeperator'", ex);
    }

    return new BaseTypeRep("silver:modification:copper:LexerClassModifier");
  }

  /**
   * Fills the static tables, and must run before getSynthesized is used on any instance.
   */
  static void initProductionAttributeDefinitions() {
    synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_modification_copper_LexerClassModifier] = new Lazy() {
      public final Object eval(final DecoratedNode context) {
        final OriginContext originCtx = context.originCtx;

        // Uses the string token's lexeme unchanged, quotes included; for example a lexeme of "_"
        // written with its quotes unparses as prefix separator followed by that quoted lexeme.
        return new StringCatter(new StringCatter("prefix separator "), ((TString_t)context.childAsIs(i_s)).lexeme);
      }
    };
    // Reuses an existing collection attribute in this slot and creates one only when it is empty,
    // so an existing entry is not overwritten.
    if (synthesizedAttributes[Init.silver_modification_copper_lexerClassModifiers__ON__silver_modification_copper_LexerClassModifier] == null) {
      synthesizedAttributes[Init.silver_modification_copper_lexerClassModifiers__ON__silver_modification_copper_LexerClassModifier] = new CAlexerClassModifiers(Init.silver_modification_copper_lexerClassModifiers__ON__silver_modification_copper_LexerClassModifier);
    }

    ((CollectionAttribute)synthesizedAttributes[Init.silver_modification_copper_lexerClassModifiers__ON__silver_modification_copper_LexerClassModifier]).setBase(new Lazy() {
      public final Object eval(final DecoratedNode context) {
        final OriginContext originCtx = context.originCtx;

        // The base is a single-element list; its head, a PlexerClassPrefixSeperator, and the
        // string it wraps are both built lazily inside thunks.
        return Pcons.invoke(new OriginContext(context.undecorate(), null), new Thunk(new Thunk.Evaluable() {
          public final Object eval() {
            return new PlexerClassPrefixSeperator(new Thunk(new Thunk.Evaluable() {
                public final Object eval() {
                  // Takes the substring from index 1 to length minus 1, dropping the first and
                  // last characters; for example a 3-character lexeme made of a quote, an
                  // underscore and a quote gives start 1 and end 2, leaving just the underscore.
                  return Psubstring.invoke(new OriginContext(context.undecorate(), null), 1, new Thunk(new Thunk.Evaluable() {
                      public final Object eval() {
                        // Computes the end index as lexeme length minus one, inside its own thunk
                        // so it is evaluated only when the substring needs it.
                        return ((Number)Integer.valueOf(((TString_t)context.childAsIs(i_s)).lexeme.length())).intValue() - ((Number)1).intValue();
                      }
                    }), ((TString_t)context.childAsIs(i_s)).lexeme);
                }
              }));
          }
        }), ConsCell.nil
        );
      }
    });
  }

  /**
   * Validates the AST shape first, then reifies the three children in slot order and finally the
   * location, wrapping each failure with its name and position.
   */
  public static PlexerClassModifierPrefixSeperator reify(final NAST origAST, final ConsCell rules, final TypeRep resultType, final NAST[] childASTs, String[] annotationNames, NAST[] annotationASTs) {
    assert annotationNames.length == annotationASTs.length;
    int coreLocationIndex = 0;

    {
  
      {
        final TypeRep givenType = new BaseTypeRep("silver:modification:copper:LexerClassModifier");
        // Fails when the requested result type cannot unify with LexerClassModifier.
        if (!TypeRep.unify(resultType, givenType)) {
          throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:modification:copper:lexerClassModifierPrefixSeperator AST.");
        }
      }
      // check that the number of children matches. 
      if (childASTs.length != 3) {
         throw new SilverError("Production silver:modification:copper:lexerClassModifierPrefixSeperator expected 3 child(ren), but got " + childASTs.length + ".");
      }
      // check that the names of annotations match.
      final String[] expectedAnnotationNames = {
        "core:location"
      };
      // Annotation names must equal the expected list exactly, so a missing, reordered or extra
      // name is rejected.
      if (!Arrays.equals(annotationNames, expectedAnnotationNames)) {
        throw new SilverError("Production silver:modification:copper:lexerClassModifierPrefixSeperator expected " + Util.namesToString(expectedAnnotationNames, "no") +
                              " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
      }
    }
    // for every child, we get them, reify them, and put them in a temporary value.
    Object p_prefix = null;
    try {
      // Each child is reified against its declared type, and a failure reports the production,
      // child name, total count 3 and this index.
      p_prefix = Reflection.reify(rules, new BaseTypeRep("silver:modification:copper:Prefix_t"), childASTs[0]);
    } catch (SilverException ex) {
      throw new ChildReifyTraceException("silver:modification:copper:lexerClassModifierPrefixSeperator", "_G_2", 3, 0, ex);
    }
    Object p_separatorKwd = null;
    try {
      p_separatorKwd = Reflection.reify(rules, new BaseTypeRep("silver:modification:copper:Separator_kwd"), childASTs[1]);
    } catch (SilverException ex) {
      throw new ChildReifyTraceException("silver:modification:copper:lexerClassModifierPrefixSeperator", "_G_1", 3, 1, ex);
    }
    Object p_s = null;
    try {
      // The string child is reified as a String_t token, the same type that getType checks.
      p_s = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:String_t"), childASTs[2]);
    } catch (SilverException ex) {
      throw new ChildReifyTraceException("silver:modification:copper:lexerClassModifierPrefixSeperator", "s", 3, 2, ex);
    }
    // ... as for every annotation:
    Object p_coreLocation = null;
    try {
      // After the name check, index 0 is guaranteed to be the location annotation.
      p_coreLocation = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[0]);
    } catch (SilverException ex) {
      throw new AnnotationReifyTraceException("silver:modification:copper:lexerClassModifierPrefixSeperator", "core:location", ex);
    }
    return new PlexerClassModifierPrefixSeperator(p_prefix, p_separatorKwd, p_s, p_coreLocation);
  }

  public static final NodeFactory<NLexerClassModifier> factory = new Factory();

  public static final class Factory extends NodeFactory<NLexerClassModifier> {
    public Factory() {}

    public final NLexerClassModifier invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
      // Children are positional in slot order, and annotations[0] is the location.
      return new PlexerClassModifierPrefixSeperator(children[0], children[1], children[2], annotations[0]);
    }

    public final FunctionTypeRep getType() {
      // The function type lists the three child types in slot order and then the single location
      // annotation, mirroring the checks in reify.
      return new FunctionTypeRep(new BaseTypeRep("silver:modification:copper:LexerClassModifier"), new TypeRep[] { new BaseTypeRep("silver:modification:copper:Prefix_t"), new BaseTypeRep("silver:modification:copper:Separator_kwd"), new BaseTypeRep("silver:definition:core:String_t"), }, new String[] { "core:location" }, new TypeRep[] { new BaseTypeRep("core:Location"), });
    }

    public final String toString() {
      return "silver:modification:copper:lexerClassModifierPrefixSeperator";
    }
  }
}
