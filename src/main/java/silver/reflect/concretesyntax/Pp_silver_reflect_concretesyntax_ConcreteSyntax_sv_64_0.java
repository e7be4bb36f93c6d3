/*
 * Represents a terminal-AST node written as a keyword, parentheses, a qualified name, a quoted
 * string and a nested location AST, and defines its unparse, ast and errors attributes. During
 * reify the location child is kept as an AST_c, and it is turned into a core:Location only when
 * the ast equation or the errors check reifies that child's own ast. The errors equation uses
 * reifyLocationErrors, so a location that fails to convert becomes an error message rather than an
 * exception, but only when the location child itself reports no errors. Static tables are shared
 * by all instances and filled by initProductionAttributeDefinitions; children are held lazily and
 * forced on first access.
 */
package silver.reflect.concretesyntax;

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
import core.reflect.NAST;

import java.util.Arrays;

import silver.langutil.CAerrors;

/**
 * Production "terminal(terminalName, \"lexeme\", location)" of a terminal AST; the location is an AST that reifies to a Location.
 */
public final class Pp_silver_reflect_concretesyntax_ConcreteSyntax_sv_64_0 extends NAST_c {
  /**
   * Child positions in source order; they index childTypes, the constructor parameters, getChild
   * and the childASTs array in reify.
   */
  public static final int i__G_0 = 0;
  public static final int i__G_1 = 1;
  public static final int i_terminalName = 2;
  public static final int i__G_3 = 3;
  public static final int i_lexeme = 4;
  public static final int i__G_5 = 5;
  public static final int i_location = 6;
  public static final int i__G_7 = 7;
  /**
   * Index 6, the location, is the only NAST_c entry; the other seven are token classes.
   */
  public static final Class<?>[] childTypes = {TTerminal_kwd.class, TLParen_t.class, TQName_t.class, TComma_t.class, TString_t.class, TComma_t.class, NAST_c.class, TRParen_t.class};
  /**
   * Local attribute count from Init, sizing the three local tables.
   */
  public static final int num_local_attrs = Init.count_local__ON__silver_reflect_concretesyntax_p_silver_reflect_concretesyntax_ConcreteSyntax_sv_64_0;
  public static final String[] occurs_local = new String[num_local_attrs];

  public static final Lazy[] forwardInheritedAttributes = new Lazy[NAST_c.num_inh_attrs];
  public static final Lazy[] synthesizedAttributes = new Lazy[NAST_c.num_syn_attrs];
  /**
   * One row per child, eight in all.
   */
  public static final Lazy[][] childInheritedAttributes = new Lazy[8][];
  static {
    // Only the location child gets a row of inherited-attribute slots, sized for NAST_c; rows for
    // the seven token children stay null, so getChildInheritedAttributes returns null for them.
    childInheritedAttributes[i_location] = new Lazy[NAST_c.num_inh_attrs];
  }

  public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
  public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
  /**
   * Each field starts with the value passed in and is replaced by the forced value once its getter
   * runs.
   */
  private Object child__G_0;
  private Object child__G_1;
  private Object child_terminalName;
  private Object child__G_3;
  private Object child_lexeme;
  private Object child__G_5;
  private Object child_location;
  private Object child__G_7;
  public Pp_silver_reflect_concretesyntax_ConcreteSyntax_sv_64_0(final Object c__G_0, final Object c__G_1, final Object c_terminalName, final Object c__G_3, final Object c_lexeme, final Object c__G_5, final Object c_location, final Object c__G_7, final Object a_core_location) {
    // The location annotation goes to the superclass; children are stored exactly as given, forced
    // or not.
    super(a_core_location);
    this.child__G_0 = c__G_0;
    this.child__G_1 = c__G_1;
    this.child_terminalName = c_terminalName;
    this.child__G_3 = c__G_3;
    this.child_lexeme = c_lexeme;
    this.child__G_5 = c__G_5;
    this.child_location = c_location;
    this.child__G_7 = c__G_7;
  }

  public static Pp_silver_reflect_concretesyntax_ConcreteSyntax_sv_64_0 rtConstruct(final NOriginInfo origin, final Object c__G_0, final Object c__G_1, final Object c_terminalName, final Object c__G_3, final Object c_lexeme, final Object c__G_5, final Object c_location, final Object c__G_7, final Object a_core_location) {
    return new Pp_silver_reflect_concretesyntax_ConcreteSyntax_sv_64_0(c__G_0, c__G_1, c_terminalName, c__G_3, c_lexeme, c__G_5, c_location, c__G_7, a_core_location);
  }

  /**
   * Each getter stores Util.demand's result back in its field before casting, so the child is
   * demanded once and later calls reuse it.
   */
  public final TTerminal_kwd getChild__G_0() { return (TTerminal_kwd) (child__G_0 = Util.demand(child__G_0)); }
  public final TLParen_t getChild__G_1() { return (TLParen_t) (child__G_1 = Util.demand(child__G_1)); }
  public final TQName_t getChild_terminalName() { return (TQName_t) (child_terminalName = Util.demand(child_terminalName)); }
  public final TComma_t getChild__G_3() { return (TComma_t) (child__G_3 = Util.demand(child__G_3)); }
  public final TString_t getChild_lexeme() { return (TString_t) (child_lexeme = Util.demand(child_lexeme)); }
  public final TComma_t getChild__G_5() { return (TComma_t) (child__G_5 = Util.demand(child__G_5)); }
  /**
   * The location child is cast to NAST_c, unlike the token children.
   */
  public final NAST_c getChild_location() { return (NAST_c) (child_location = Util.demand(child_location)); }
  public final TRParen_t getChild__G_7() { return (TRParen_t) (child__G_7 = Util.demand(child__G_7)); }
  @Override
  public Object getChild(final int i) {
    switch(i) {
      case i__G_0: return getChild__G_0();
      case i__G_1: return getChild__G_1();
      case i_terminalName: return getChild_terminalName();
      case i__G_3: return getChild__G_3();
      case i_lexeme: return getChild_lexeme();
      case i__G_5: return getChild__G_5();
      case i_location: return getChild_location();
      case i__G_7: return getChild__G_7();
      // Indexes outside 0 to 7 give null.
      default: return null;
    }
  }
  @Override
  public Object getChildLazy(final int i) {
    // Returns the stored fields without forcing them, unlike getChild.
    switch(i) {
      case i__G_0: return child__G_0;
      case i__G_1: return child__G_1;
      case i_terminalName: return child_terminalName;
      case i__G_3: return child__G_3;
      case i_lexeme: return child_lexeme;
      case i__G_5: return child__G_5;
      case i_location: return child_location;
      case i__G_7: return child__G_7;
      default: return null;
    }
  }

  public final int getNumberOfChildren() { return 8; }
  @Override
  public Lazy getSynthesized(final int index) { return synthesizedAttributes[index]; }
  @Override
  public Lazy[] getLocalInheritedAttributes(final int i) { return localInheritedAttributes[i]; }
  @Override
  public Lazy[] getChildInheritedAttributes(final int i) { return childInheritedAttributes[i]; }
  @Override
  public boolean hasForward() { return false; }
  @Override
  public Node evalForward(final DecoratedNode context) {
    // Reached only if a caller ignores hasForward returning false.
    throw new SilverInternalError("Production silver:reflect:concretesyntax:p_silver_reflect_concretesyntax_ConcreteSyntax_sv_64_0 erroneously claimed to forward");
  }
  @Override
  public Lazy getForwardInheritedAttributes(final int index) { return forwardInheritedAttributes[index]; }
  @Override
  public Lazy getLocal(final int i) { return localAttributes[i]; }

  public final int getNumberOfLocalAttrs() { return num_local_attrs; }

  public final String getNameOfLocalAttr(final int index) { return occurs_local[index]; }

  @Override
  public String getName() { return "silver:reflect:concretesyntax:p_silver_reflect_concretesyntax_ConcreteSyntax_sv_64_0"; }

  @Override
  public final TypeRep getType() {
    // Children are checked in order 0 to 7 by unifying runtime and declared types; the first
    // failure is wrapped in a TraceException naming that child, and the fixed AST_c result is
    // returned only if all eight pass.
    try {
      if(!TypeRep.unify(new BaseTypeRep("silver:reflect:concretesyntax:Terminal_kwd"), Reflection.getType(getChild__G_0())))
        throw new SilverInternalError("Unification failed.");
    } catch(SilverException e) {
      throw new TraceException("While constructing type of child '_G_0' of production 'silver:reflect:concretesyntax:p_silver_reflect_concretesyntax_ConcreteSyntax_sv_64_0'", e);
    }
    try {
      if(!TypeRep.unify(new BaseTypeRep("silver:reflect:concretesyntax:LParen_t"), Reflection.getType(getChild__G_1())))
        throw new SilverInternalError("Unification failed.");
    } catch(SilverException e) {
      throw new TraceException("While constructing type of child '_G_1' of production 'silver:reflect:concretesyntax:p_silver_reflect_concretesyntax_ConcreteSyntax_sv_64_0'", e);
    }
    try {
      if(!TypeRep.unify(new BaseTypeRep("silver:reflect:concretesyntax:QName_t"), Reflection.getType(getChild_terminalName())))
        throw new SilverInternalError("Unification failed.");
    } catch(SilverException e) {
      throw new TraceException("While constructing type of child 'terminalName' of production 'silver:reflect:concretesyntax:p_silver_reflect_concretesyntax_ConcreteSyntax_sv_64_0'", e);
    }
    try {
      if(!TypeRep.unify(new BaseTypeRep("silver:reflect:concretesyntax:Comma_t"), Reflection.getType(getChild__G_3())))
        throw new SilverInternalError("Unification failed.");
    } catch(SilverException e) {
      throw new TraceException("While constructing type of child '_G_3' of production 'silver:reflect:concretesyntax:p_silver_reflect_concretesyntax_ConcreteSyntax_sv_64_0'", e);
    }
    try {
      if(!TypeRep.unify(new BaseTypeRep("silver:reflect:concretesyntax:String_t"), Reflection.getType(getChild_lexeme())))
        throw new SilverInternalError("Unification failed.");
    } catch(SilverException e) {
      throw new TraceException("While constructing type of child 'lexeme' of production 'silver:reflect:concretesyntax:p_silver_reflect_concretesyntax_ConcreteSyntax_sv_64_0'", e);
    }
    try {
      if(!TypeRep.unify(new BaseTypeRep("silver:reflect:concretesyntax:Comma_t"), Reflection.getType(getChild__G_5())))
        throw new SilverInternalError("Unification failed.");
    } catch(SilverException e) {
      throw new TraceException("While constructing type of child '_G_5' of production 'silver:reflect:concretesyntax:p_silver_reflect_concretesyntax_ConcreteSyntax_sv_64_0'", e);
    }
    try {
      // The location child is checked as an AST_c, not as a Location; the conversion to Location
      // happens later in the ast and errors equations.
      if(!TypeRep.unify(new BaseTypeRep("silver:reflect:concretesyntax:AST_c"), Reflection.getType(getChild_location())))
        throw new SilverInternalError("Unification failed.");
    } catch(SilverException e) {
      throw new TraceException("While constructing type of child 'location' of production 'silver:reflect:concretesyntax:p_silver_reflect_concretesyntax_ConcreteSyntax_sv_64_0'", e);
    }
    try {
      if(!TypeRep.unify(new BaseTypeRep("silver:reflect:concretesyntax:RParen_t"), Reflection.getType(getChild__G_7())))
        throw new SilverInternalError("Unification failed.");
    } catch(SilverException e) {
      throw new TraceException("While constructing type of child '_G_7' of production 'silver:reflect:concretesyntax:p_silver_reflect_concretesyntax_ConcreteSyntax_sv_64_0'", e);
    }

    return new BaseTypeRep("silver:reflect:concretesyntax:AST_c");
  }

  static void initProductionAttributeDefinitions() {
    // unparse rebuilds the source form, copying the string lexeme unchanged and inserting the
    // location child's own unparse; name a:T, lexeme "ab" and location unparse L give
    // terminal(a:T, "ab", L).
    synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_reflect_concretesyntax_AST_c] = new Lazy() {
      @Override public final Object eval(final DecoratedNode context) {
        OriginContext originCtx = context.originCtx;
        return new StringCatter(new StringCatter("terminal("), new StringCatter(((TQName_t)context.childAsIs(i_terminalName)).lexeme, new StringCatter(new StringCatter(", "), new StringCatter(((TString_t)context.childAsIs(i_lexeme)).lexeme, new StringCatter(new StringCatter(", "), new StringCatter((StringCatter)context.childDecorated(i_location).synthesized(Init.silver_langutil_unparse__ON__silver_reflect_concretesyntax_AST_c), new StringCatter(")")))))));
      }
    };
    // ast builds a terminal AST from the name lexeme and two deferred Thunks, so neither the
    // string conversion nor the location reification runs until its value is demanded.
    synthesizedAttributes[Init.silver_langutil_ast__ON__silver_reflect_concretesyntax_AST_c] = new Lazy() {
      @Override public final Object eval(final DecoratedNode context) {
        OriginContext originCtx = context.originCtx;
        // The lexeme loses its first and last characters before unescaping: for the four-character
        // lexeme "ab", substring(1, 3) leaves ab. The location is the location child's ast reified
        // as core:Location with an empty rule list, and any failure there surfaces only when that
        // Thunk is forced.
        return new core.reflect.PterminalAST(new OriginContext(context.undecorate(),null).makeNewConstructionOrigin(true), ((TQName_t)context.childAsIs(i_terminalName)).lexeme, new Thunk<Object>(new Thunk.Evaluable<Object>() { public final Object eval() { return core.PunescapeString.invoke(new OriginContext(context.undecorate(),null), new Thunk<Object>(new Thunk.Evaluable<Object>() { public final Object eval() { return core.Psubstring.invoke(new OriginContext(context.undecorate(),null), 1, ((TString_t)context.childAsIs(i_lexeme)).lexeme.length() - 1, ((TString_t)context.childAsIs(i_lexeme)).lexeme); }})); }}), new Thunk<Object>(new Thunk.Evaluable<Object>() { public final Object eval() { return Reflection.reify(ConsCell.nil, new BaseTypeRep("core:Location"), (NAST)context.childDecorated(i_location).synthesized(Init.silver_langutil_ast__ON__silver_reflect_concretesyntax_AST_c)); }}));
      }
    };
    // The errors collection is created only if its slot is still null, keeping any object already
    // stored there; setBase supplies the base equation below.
    if(synthesizedAttributes[Init.silver_langutil_errors__ON__silver_reflect_concretesyntax_AST_c] == null)
      synthesizedAttributes[Init.silver_langutil_errors__ON__silver_reflect_concretesyntax_AST_c] = new CAerrors(Init.silver_langutil_errors__ON__silver_reflect_concretesyntax_AST_c);
    ((CollectionAttribute)synthesizedAttributes[Init.silver_langutil_errors__ON__silver_reflect_concretesyntax_AST_c]).setBase(new Lazy() {
      @Override public final Object eval(final DecoratedNode context) {
        OriginContext originCtx = context.originCtx;
        // If the location child has errors they are passed through unchanged and no reification is
        // tried; only when that list is empty does reifyLocationErrors attempt the conversion.
        return ((ConsCell)context.childDecorated(i_location).synthesized(Init.silver_langutil_errors__ON__silver_reflect_concretesyntax_AST_c)).nil() ? reifyLocationErrors(context) : (ConsCell)context.childDecorated(i_location).synthesized(Init.silver_langutil_errors__ON__silver_reflect_concretesyntax_AST_c);
      }
    });
  }

  // The location child must reify to a core:Location; a failure is reported as an error of this node.
  private static ConsCell reifyLocationErrors(final DecoratedNode context) {
    // The reified value is discarded; only whether reification succeeds matters. It uses the same
    // empty rule list and ast attribute as the ast equation, so an error here corresponds to a
    // failure that equation's location Thunk would throw.
    try {
      Reflection.reify(ConsCell.nil, new BaseTypeRep("core:Location"), (NAST)context.childDecorated(i_location).synthesized(Init.silver_langutil_ast__ON__silver_reflect_concretesyntax_AST_c));
      return ConsCell.nil;
    } catch(final SilverException e) {
      // The failure becomes a one-element error list placed at this node's own core:location
      // annotation, with the exception message after the prefix "Invalid location in terminal AST:
      // ".
      return new ConsCell(new silver.langutil.Perr(new OriginContext(context.undecorate(),null).makeNewConstructionOrigin(true), ((NAST_c)context.undecorate()).getAnno_core_location(), new StringCatter("Invalid location in terminal AST: " + e.getMessage())), ConsCell.nil);
    }
  }

  public static Pp_silver_reflect_concretesyntax_ConcreteSyntax_sv_64_0 reify(final NAST origAST, final ConsCell rules, final TypeRep resultType,
      final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
    // Annotation names and ASTs are paired by index; this is checked only with assertions enabled.
    assert annotationNames.length == annotationASTs.length;
    Object c__G_0 = null;
    Object c__G_1 = null;
    Object c_terminalName = null;
    Object c__G_3 = null;
    Object c_lexeme = null;
    Object c__G_5 = null;
    Object c_location = null;
    Object c__G_7 = null;
    Object a_core_location = null;

    TypeRep givenType = new BaseTypeRep("silver:reflect:concretesyntax:AST_c");
    // A caller expecting a type that cannot unify with AST_c is rejected before any child is
    // examined.
    if(!TypeRep.unify(resultType, givenType))
      throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:reflect:concretesyntax:p_silver_reflect_concretesyntax_ConcreteSyntax_sv_64_0 AST.");

    // The arity check runs before any childASTs index is read, so indexes 0 to 7 below are in
    // range.
    if(childASTs.length != 8)
      throw new SilverError("Production silver:reflect:concretesyntax:p_silver_reflect_concretesyntax_ConcreteSyntax_sv_64_0 expected 8 child(ren), but got " + childASTs.length + ".");
    final String[] expectedAnnotationNames = new String[]{"core:location"};
    // Arrays.equals requires exactly the single name core:location, so any extra, missing or
    // renamed annotation fails before reification starts.
    if(!Arrays.equals(annotationNames, expectedAnnotationNames))
      throw new SilverError("Production silver:reflect:concretesyntax:p_silver_reflect_concretesyntax_ConcreteSyntax_sv_64_0 expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
    // Children are reified in index order; the first failure is rethrown as a
    // ChildReifyTraceException carrying the production name, child name, child count 8 and index,
    // and later children are not attempted.
    try {
      c__G_0 = Reflection.reify(rules, new BaseTypeRep("silver:reflect:concretesyntax:Terminal_kwd"), childASTs[0]);
    } catch(SilverException e) {
      throw new ChildReifyTraceException("silver:reflect:concretesyntax:p_silver_reflect_concretesyntax_ConcreteSyntax_sv_64_0", "_G_0", 8, 0, e);
    }
    try {
      c__G_1 = Reflection.reify(rules, new BaseTypeRep("silver:reflect:concretesyntax:LParen_t"), childASTs[1]);
    } catch(SilverException e) {
      throw new ChildReifyTraceException("silver:reflect:concretesyntax:p_silver_reflect_concretesyntax_ConcreteSyntax_sv_64_0", "_G_1", 8, 1, e);
    }
    try {
      c_terminalName = Reflection.reify(rules, new BaseTypeRep("silver:reflect:concretesyntax:QName_t"), childASTs[2]);
    } catch(SilverException e) {
      throw new ChildReifyTraceException("silver:reflect:concretesyntax:p_silver_reflect_concretesyntax_ConcreteSyntax_sv_64_0", "terminalName", 8, 2, e);
    }
    try {
      c__G_3 = Reflection.reify(rules, new BaseTypeRep("silver:reflect:concretesyntax:Comma_t"), childASTs[3]);
    } catch(SilverException e) {
      throw new ChildReifyTraceException("silver:reflect:concretesyntax:p_silver_reflect_concretesyntax_ConcreteSyntax_sv_64_0", "_G_3", 8, 3, e);
    }
    try {
      c_lexeme = Reflection.reify(rules, new BaseTypeRep("silver:reflect:concretesyntax:String_t"), childASTs[4]);
    } catch(SilverException e) {
      throw new ChildReifyTraceException("silver:reflect:concretesyntax:p_silver_reflect_concretesyntax_ConcreteSyntax_sv_64_0", "lexeme", 8, 4, e);
    }
    try {
      c__G_5 = Reflection.reify(rules, new BaseTypeRep("silver:reflect:concretesyntax:Comma_t"), childASTs[5]);
    } catch(SilverException e) {
      throw new ChildReifyTraceException("silver:reflect:concretesyntax:p_silver_reflect_concretesyntax_ConcreteSyntax_sv_64_0", "_G_5", 8, 5, e);
    }
    try {
      // The location is reified as an AST_c node, not as core:Location; the conversion is left to
      // the attribute equations.
      c_location = Reflection.reify(rules, new BaseTypeRep("silver:reflect:concretesyntax:AST_c"), childASTs[6]);
    } catch(SilverException e) {
      throw new ChildReifyTraceException("silver:reflect:concretesyntax:p_silver_reflect_concretesyntax_ConcreteSyntax_sv_64_0", "location", 8, 6, e);
    }
    try {
      c__G_7 = Reflection.reify(rules, new BaseTypeRep("silver:reflect:concretesyntax:RParen_t"), childASTs[7]);
    } catch(SilverException e) {
      throw new ChildReifyTraceException("silver:reflect:concretesyntax:p_silver_reflect_concretesyntax_ConcreteSyntax_sv_64_0", "_G_7", 8, 7, e);
    }
    try {
      // The core:location annotation is reified only after all eight children succeed.
      a_core_location = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[0]);
    } catch(SilverException e) {
      throw new AnnotationReifyTraceException("silver:reflect:concretesyntax:p_silver_reflect_concretesyntax_ConcreteSyntax_sv_64_0", "core:location", e);
    }
    return new Pp_silver_reflect_concretesyntax_ConcreteSyntax_sv_64_0(c__G_0, c__G_1, c_terminalName, c__G_3, c_lexeme, c__G_5, c_location, c__G_7, a_core_location);
  }

  /**
   * Shared factory through which nodes of this production are built by position.
   */
  public static final NodeFactory<NAST_c> factory = new Factory();

  public static final class Factory extends NodeFactory<NAST_c> {

    public Factory() { super(); }
    @Override
    public final NAST_c invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
      // Children are taken strictly by position, so children needs eight entries in declaration
      // order, and annotations holds the location at index 0.
      return new Pp_silver_reflect_concretesyntax_ConcreteSyntax_sv_64_0(children[0], children[1], children[2], children[3], children[4], children[5], children[6], children[7], annotations[0]);
    }
    @Override
    public final FunctionTypeRep getType() {
      // Parameter types follow child order, with AST_c at position 6 for the location, plus the
      // single annotation core:location of type core:Location.
      return new FunctionTypeRep(new BaseTypeRep("silver:reflect:concretesyntax:AST_c"), new TypeRep[] {new BaseTypeRep("silver:reflect:concretesyntax:Terminal_kwd"), new BaseTypeRep("silver:reflect:concretesyntax:LParen_t"), new BaseTypeRep("silver:reflect:concretesyntax:QName_t"), new BaseTypeRep("silver:reflect:concretesyntax:Comma_t"), new BaseTypeRep("silver:reflect:concretesyntax:String_t"), new BaseTypeRep("silver:reflect:concretesyntax:Comma_t"), new BaseTypeRep("silver:reflect:concretesyntax:AST_c"), new BaseTypeRep("silver:reflect:concretesyntax:RParen_t")}, new String[] {"core:location"}, new TypeRep[] {new BaseTypeRep("core:Location")});
    }
    /**
     * Returns the same full production name as getName.
     */
    @Override
    public final String toString() { return "silver:reflect:concretesyntax:p_silver_reflect_concretesyntax_ConcreteSyntax_sv_64_0"; }

  }

}
