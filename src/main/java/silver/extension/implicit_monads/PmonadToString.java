/*
 * Computes a display string for a monadic type by pattern matching on its decorated type tree. The
 * results are templates such as Maybe<a>, IOMonad<a> and [a], or Either and State with their fixed
 * first argument printed. invoke wraps the argument in a PmonadToString node, decorates it, and
 * nests one PatternLazy per pattern level: the outer type, the function part of an application,
 * then the name and arity of a nonterminal. Each level that meets an unmatched production follows
 * forwards before giving up, and every dead end evaluates the shared fail thunk, which raises an
 * error. Decorated types are unwrapped by calling invoke again on their inner type.
 */
package silver.extension.implicit_monads;

import common.BaseTypeRep;
import common.DecoratedNode;
import common.FunctionNode;
import common.FunctionTypeRep;
import common.Lazy;
import common.Node;
import common.NodeFactory;
import common.OriginContext;
import common.PatternLazy;
import common.StringCatter;
import common.Thunk;
import common.TypeRep;
import common.Util;
import common.exceptions.TraceException;

import core.Perror;

import silver.definition.type.NType;
import silver.definition.type.PappType;
import silver.definition.type.PdecoratedType;
import silver.definition.type.PnonterminalType;
import silver.definition.type.PprettyType;
import silver.extension.list.PlistType;

/**
 * Function node with a single NType child; its static tables have the layout the runtime reads
 * through the overridden accessors below.
 */
public final class PmonadToString extends FunctionNode {
  /**
   * Index of the only child, used both in the switch statements and as the row of the child
   * inherited-attribute table.
   */
  public static final int i_ty = 0;
  public static final Class<?>[] childTypes = new Class<?>[]{NType.class};
  /**
   * The local attribute count comes from Init; occurs_local, localAttributes and
   * localInheritedAttributes are all sized from it, so every key below num_local_attrs has a slot.
   */
  public static final int num_local_attrs = Init.count_local__ON__silver_extension_implicit_monads_monadToString;
  public static final String[] occurs_local = new String[num_local_attrs];
  public static final Lazy[][] childInheritedAttributes = new Lazy[1][];
  public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
  public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
  static {
    // Reserves one slot per inherited attribute of NType for the child at i_ty, which decoration
    // of that child reads.
    childInheritedAttributes[i_ty] = new Lazy[NType.num_inh_attrs];
  }
  /**
   * Holds the child either as passed in, possibly unevaluated, or, after getChild_ty, as the value
   * Util.demand returned.
   */
  private Object ty;
  public PmonadToString(final Object ty) {
    this.ty = ty;
  }
  /**
   * Writes the demanded value back into ty, so later calls and getChildLazy see the evaluated
   * child.
   */
  public final NType getChild_ty() {
    return ((NType)(this.ty = Util.demand(this.ty)));
  }
  @Override
  public Object getChild(final int index) {
    switch (index) {
      case i_ty: return this.getChild_ty();
      default: return null;
    }
  }
  @Override
  public Object getChildLazy(final int index) {
    switch (index) {
      case i_ty: return this.ty;
      default: return null;
    }
  }
  @Override
  public final int getNumberOfChildren() {
    return 1;
  }
  @Override
  public Lazy[] getLocalInheritedAttributes(final int key) {
    return localInheritedAttributes[key];
  }
  @Override
  public Lazy[] getChildInheritedAttributes(final int key) {
    return childInheritedAttributes[key];
  }
  @Override
  public Lazy getLocal(final int key) {
    return localAttributes[key];
  }
  @Override
  public final int getNumberOfLocalAttrs() {
    return num_local_attrs;
  }
  @Override
  public final String getNameOfLocalAttr(final int index){
    return occurs_local[index];
  }
  @Override
  public String getName() {
    return "silver:extension:implicit_monads:monadToString";
  }
  public static common.StringCatter invoke(final OriginContext originCtx, final Object ty) {
    try {
      // Decorating the new node yields the context whose child i_ty is the value matched below.
      final DecoratedNode context = new PmonadToString(ty).decorate(originCtx);
      return (StringCatter) new Thunk(new Thunk.Evaluable<StringCatter>() { public final StringCatter eval(){
        // Result used whenever no pattern matches
        final Thunk<StringCatter> fail = new Thunk(new Thunk.Evaluable<StringCatter>() { public final StringCatter eval(){
          return (StringCatter) new Thunk(new Thunk.Evaluable<StringCatter>() { public final StringCatter eval(){
            new Thunk(new Thunk.Evaluable<StringCatter>() { public final StringCatter eval(){
              return (StringCatter) Perror.invoke(originCtx, new StringCatter("Error: pattern match failed at " + "silver:extension:implicit_monads Util.sv" + ":" + "161" + ":" + "9" + "\n"));
            };});
            return (StringCatter) Perror.invoke(originCtx, new StringCatter("Tried to get monadToString for a non-monadic type"));
          };}).eval();
        };});
        return (StringCatter) new Thunk(new Thunk.Evaluable<StringCatter>() { public final StringCatter eval(){
          // The scrutinee is the decorated child, so matching sees the production after decoration
          // and can follow its forwards.
          final Thunk<DecoratedNode> currMatch = new Thunk(new Thunk.Evaluable<DecoratedNode>() { public final DecoratedNode eval(){
            return context.childDecorated(i_ty);
          };});
          return new PatternLazy<DecoratedNode, StringCatter>() {
          @Override
          public final StringCatter eval(final DecoratedNode context, DecoratedNode scrutineeIter){
          // Loops only to retry the same patterns on a forward; every matching branch returns.
          while (true) {
          final DecoratedNode scrutinee = scrutineeIter;
          // undecorate exposes the production object that the instanceof tests dispatch on.
          final Node scrutineeNode = scrutinee.undecorate();
          // First pattern: a type application. Its argument at child 1 is not matched; only the
          // applied function at child 0 is examined further.
          if (scrutineeNode instanceof PappType) {
          final Thunk<DecoratedNode> outerFnThunk = new Thunk(new Thunk.Evaluable<DecoratedNode>() { public final DecoratedNode eval(){
            return scrutinee.childDecorated(0);
          };});
          new Thunk(new Thunk.Evaluable<DecoratedNode>() { public final DecoratedNode eval(){
            return scrutinee.childDecorated(1);
          };});
          return (StringCatter) new Thunk(new Thunk.Evaluable<StringCatter>(){ public final StringCatter eval() {
          // The second level matches the function part of the outer application. This separates a
          // two-argument constructor, which is another application, from a one-argument
          // constructor, which is a bare nonterminal.
          final Thunk<DecoratedNode> currMatch = new Thunk(new Thunk.Evaluable<DecoratedNode>() { public final DecoratedNode eval(){
            return outerFnThunk.eval();
          };});
          return new PatternLazy<DecoratedNode, StringCatter>() {
          @Override
          public final StringCatter eval(final DecoratedNode context, DecoratedNode scrutineeIter){
          while (true) {
          final DecoratedNode scrutinee = scrutineeIter;
          final Node scrutineeNode = scrutinee.undecorate();
          // Nested application App(App(NT, param), _), the shape of Either or State with their
          // first argument supplied.
          if (scrutineeNode instanceof PappType) {
          final Thunk<DecoratedNode> innerFnThunk = new Thunk(new Thunk.Evaluable<DecoratedNode>() { public final DecoratedNode eval(){
            return scrutinee.childDecorated(0);
          };});
          // param is the first type argument and is printed in the Either and State results.
          final Thunk<DecoratedNode> paramThunk = new Thunk(new Thunk.Evaluable<DecoratedNode>() { public final DecoratedNode eval(){
            return scrutinee.childDecorated(1);
          };});
          return (StringCatter) new Thunk(new Thunk.Evaluable<StringCatter>(){ public final StringCatter eval() {
          final Thunk<DecoratedNode> currMatch = new Thunk(new Thunk.Evaluable<DecoratedNode>() { public final DecoratedNode eval(){
            return innerFnThunk.eval();
          };});
          return new PatternLazy<DecoratedNode, StringCatter>() {
          @Override
          public final StringCatter eval(final DecoratedNode context, DecoratedNode scrutineeIter){
          while (true) {
          final DecoratedNode scrutinee = scrutineeIter;
          final Node scrutineeNode = scrutinee.undecorate();
          // Only a nonterminal type can be the head here; any other production falls to the
          // forward check below or fails.
          if (scrutineeNode instanceof PnonterminalType) {
          // childAsIs returns the nonterminal's fields undecorated: child 0 is the full name
          // string and child 1 is the arity as an Integer.
          final Thunk<StringCatter> nameThunk = new Thunk(new Thunk.Evaluable<StringCatter>() { public final StringCatter eval(){
            return (StringCatter) scrutinee.childAsIs(0);
          };});
          final Thunk<Integer> arityThunk = new Thunk(new Thunk.Evaluable<Integer>() { public final Integer eval(){
            return (Integer) scrutinee.childAsIs(1);
          };});
          new Thunk(new Thunk.Evaluable<Boolean>() { public final Boolean eval(){
            return (Boolean) scrutinee.childAsIs(2);
          };});
          return (StringCatter) new Thunk(new Thunk.Evaluable<StringCatter>(){ public final StringCatter eval() {
          final Thunk<StringCatter> currMatch = new Thunk(new Thunk.Evaluable<StringCatter>() { public final StringCatter eval(){
            return nameThunk.eval();
          };});
          return new PatternLazy<StringCatter, StringCatter>() {
          @Override
          public final StringCatter eval(final DecoratedNode context, StringCatter scrutineeIter){
          StringCatter scrutinee = scrutineeIter;
          // Names are compared as fully qualified strings. A name not listed here goes to fail
          // without trying the one-argument patterns further down.
          if (scrutinee.equals("core:Either")) {
          return (StringCatter) new Thunk(new Thunk.Evaluable<StringCatter>(){ public final StringCatter eval() {
          final Thunk<Integer> currMatch = new Thunk(new Thunk.Evaluable<Integer>() { public final Integer eval(){
            return arityThunk.eval();
          };});
          return new PatternLazy<Integer, StringCatter>() {
          @Override
          public final StringCatter eval(final DecoratedNode context, Integer scrutineeIter){
          Integer scrutinee = scrutineeIter;
          // The arity must equal 2; an Either with any other arity fails rather than falling back.
          if (scrutinee.intValue() == 2) {
          return (StringCatter) new Thunk(new Thunk.Evaluable<StringCatter>(){ public final StringCatter eval() {
          final Thunk<DecoratedNode> param = new Thunk(new Thunk.Evaluable<DecoratedNode>() { public final DecoratedNode eval(){
            return paramThunk.eval();
          };});
          // For Either applied to String and then to another type, the result is "Either<", then
          // the printed form of String, then " a>"; the second argument never appears.
          return new StringCatter(new StringCatter("Either<"), new StringCatter(PprettyType.invoke(originCtx, Thunk.transformUndecorate(param)), new StringCatter(" a>")));
          };}).eval();
          }
          return fail.eval();
          }
          }.eval(context, currMatch.eval());
          };}).eval();
          }
          // State is handled exactly like Either, with the same required arity of 2 and the same
          // template.
          if (scrutinee.equals("core:monad:State")) {
          return (StringCatter) new Thunk(new Thunk.Evaluable<StringCatter>(){ public final StringCatter eval() {
          final Thunk<Integer> currMatch = new Thunk(new Thunk.Evaluable<Integer>() { public final Integer eval(){
            return arityThunk.eval();
          };});
          return new PatternLazy<Integer, StringCatter>() {
          @Override
          public final StringCatter eval(final DecoratedNode context, Integer scrutineeIter){
          Integer scrutinee = scrutineeIter;
          if (scrutinee.intValue() == 2) {
          return (StringCatter) new Thunk(new Thunk.Evaluable<StringCatter>(){ public final StringCatter eval() {
          final Thunk<DecoratedNode> param = new Thunk(new Thunk.Evaluable<DecoratedNode>() { public final DecoratedNode eval(){
            return paramThunk.eval();
          };});
          return new StringCatter(new StringCatter("State<"), new StringCatter(PprettyType.invoke(originCtx, Thunk.transformUndecorate(param)), new StringCatter(" a>")));
          };}).eval();
          }
          return fail.eval();
          }
          }.eval(context, currMatch.eval());
          };}).eval();
          }
          // Reached for a two-argument head whose name is neither Either nor State.
          return fail.eval();
          }
          }.eval(context, currMatch.eval());
          };}).eval();
          }
          // The head production did not match. If it forwards, the loop retries the nonterminal
          // test on the forward; otherwise the type is treated as non-monadic.
          if (!scrutineeIter.undecorate().hasForward()) {
          return fail.eval();
          }
          scrutineeIter = scrutineeIter.forward();
          }
          }
          }.eval(context, currMatch.eval());
          };}).eval();
          }
          // Single application App(NT, _), the shape of one-argument monads such as Maybe and
          // IOMonad.
          if (scrutineeNode instanceof PnonterminalType) {
          final Thunk<StringCatter> nameThunk = new Thunk(new Thunk.Evaluable<StringCatter>() { public final StringCatter eval(){
            return (StringCatter) scrutinee.childAsIs(0);
          };});
          final Thunk<Integer> arityThunk = new Thunk(new Thunk.Evaluable<Integer>() { public final Integer eval(){
            return (Integer) scrutinee.childAsIs(1);
          };});
          new Thunk(new Thunk.Evaluable<Boolean>() { public final Boolean eval(){
            return (Boolean) scrutinee.childAsIs(2);
          };});
          return (StringCatter) new Thunk(new Thunk.Evaluable<StringCatter>(){ public final StringCatter eval() {
          final Thunk<StringCatter> currMatch = new Thunk(new Thunk.Evaluable<StringCatter>() { public final StringCatter eval(){
            return nameThunk.eval();
          };});
          return new PatternLazy<StringCatter, StringCatter>() {
          @Override
          public final StringCatter eval(final DecoratedNode context, StringCatter scrutineeIter){
          StringCatter scrutinee = scrutineeIter;
          // For one-argument monads the argument is ignored and the output always uses the
          // placeholder a, so Maybe of Integer gives "Maybe<a>".
          if (scrutinee.equals("core:Maybe")) {
          return (StringCatter) new Thunk(new Thunk.Evaluable<StringCatter>(){ public final StringCatter eval() {
          final Thunk<Integer> currMatch = new Thunk(new Thunk.Evaluable<Integer>() { public final Integer eval(){
            return arityThunk.eval();
          };});
          return new PatternLazy<Integer, StringCatter>() {
          @Override
          public final StringCatter eval(final DecoratedNode context, Integer scrutineeIter){
          Integer scrutinee = scrutineeIter;
          // Arity 1 is required; a Maybe nonterminal with another arity fails.
          if (scrutinee.intValue() == 1) {
          return new StringCatter("Maybe<a>");
          }
          return fail.eval();
          }
          }.eval(context, currMatch.eval());
          };}).eval();
          }
          if (scrutinee.equals("core:monad:IOMonad")) {
          return (StringCatter) new Thunk(new Thunk.Evaluable<StringCatter>(){ public final StringCatter eval() {
          final Thunk<Integer> currMatch = new Thunk(new Thunk.Evaluable<Integer>() { public final Integer eval(){
            return arityThunk.eval();
          };});
          return new PatternLazy<Integer, StringCatter>() {
          @Override
          public final StringCatter eval(final DecoratedNode context, Integer scrutineeIter){
          Integer scrutinee = scrutineeIter;
          if (scrutinee.intValue() == 1) {
          return new StringCatter("IOMonad<a>");
          }
          return fail.eval();
          }
          }.eval(context, currMatch.eval());
          };}).eval();
          }
          // Reached for a one-argument nonterminal that is neither Maybe nor IOMonad.
          return fail.eval();
          }
          }.eval(context, currMatch.eval());
          };}).eval();
          }
          // The applied function was neither an application nor a nonterminal; its forward is
          // followed if it has one, otherwise the match fails.
          if (!scrutineeIter.undecorate().hasForward()) {
          return fail.eval();
          }
          scrutineeIter = scrutineeIter.forward();
          }
          }
          }.eval(context, currMatch.eval());
          };}).eval();
          }
          // Decorated types are transparent here: the inner type is undecorated and passed to a
          // fresh invoke, so a decorated Maybe gives the same "Maybe<a>".
          if (scrutineeNode instanceof PdecoratedType) {
          final Thunk<DecoratedNode> innerThunk = new Thunk(new Thunk.Evaluable<DecoratedNode>() { public final DecoratedNode eval(){
            return scrutinee.childDecorated(0);
          };});
          return (StringCatter) new Thunk(new Thunk.Evaluable<StringCatter>(){ public final StringCatter eval() {
          final Thunk<DecoratedNode> inner = new Thunk(new Thunk.Evaluable<DecoratedNode>() { public final DecoratedNode eval(){
            return innerThunk.eval();
          };});
          // The recursive call builds its own node and its own fail thunk, and its errors arrive
          // wrapped in a further TraceException.
          return PmonadToString.invoke(originCtx, Thunk.transformUndecorate(inner));
          };}).eval();
          }
          // Lists print as "[a]" whatever their element type.
          if (scrutineeNode instanceof PlistType) {
          new Thunk(new Thunk.Evaluable<DecoratedNode>() { public final DecoratedNode eval(){
            return scrutinee.childDecorated(0);
          };});
          return new StringCatter("[a]");
          }
          // No top-level pattern matched. A forwarding type is matched again through its forward;
          // otherwise fail raises the error.
          if (!scrutineeIter.undecorate().hasForward()) {
          return fail.eval();
          }
          scrutineeIter = scrutineeIter.forward();
          }
          }
          }.eval(context, currMatch.eval());
        };}).eval();
      };}).eval();
    } catch (Throwable t) {
      // Any Throwable from decoration, matching or the Perror call is wrapped with this function's
      // name, so each recursive call adds one more layer.
      throw new TraceException("Error while evaluating function silver:extension:implicit_monads:monadToString", t);
    }
  }
  /**
   * Lets the function be called through the generic NodeFactory interface, where arguments arrive
   * as an Object array.
   */
  public static final class Factory extends NodeFactory<StringCatter> {
    @Override
    public final StringCatter invoke(final OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable) {
      // Only the first positional argument is used; the named-argument array is ignored.
      return PmonadToString.invoke(originCtx, children[0]);
    }
    @Override
    public final FunctionTypeRep getType() {
      // Signature as seen by callers: one Type argument, a String result, and no named parameters.
      return new FunctionTypeRep(new BaseTypeRep("String"), new TypeRep[]{new BaseTypeRep("silver:definition:type:Type")}, new String[]{}, new TypeRep[]{});
    }
    @Override
    public final String toString() {
      return "silver:extension:implicit_monads:monadToString";
    }
  }
  /**
   * Shared factory instance, so callers need not construct Factory themselves.
   */
  public static final NodeFactory<? extends StringCatter> factory = new Factory();
}
