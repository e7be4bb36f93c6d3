/*
 * Converts a list of argument expressions into a left-nested chain of application arguments,
 * placing the list's head last. A non-empty list becomes a snoc node with three parts in order:
 * the recursive result for the tail, a comma token, and the head wrapped as a present argument. An
 * empty list becomes the empty argument chain. Because the head ends up rightmost,
 * PbuildApplication reverses its list before calling this. The recursion is lazy: the call on the
 * tail runs only when the snoc node's first child is demanded.
 */
package silver.extension.implicit_monads;

import common.FunctionNode;
import common.PatternLazy;
import common.StringCatter;
import common.Thunk;

import core.NList;
import core.NLocation;

import silver.definition.core.NAppExprs;
import silver.definition.core.PemptyAppExprs;
import silver.definition.core.PpresentAppExpr;
import silver.definition.core.PsnocAppExprs;
import silver.definition.core.TComma_t;

public final class PbuildApplicationReverseArgs extends FunctionNode {
  public static final int i_args = 0;
  public static final int i_loc = 1;
  /**
   * Child order is the argument list at index 0 and the location at index 1.
   */
  public static final Class<?>[] childTypes = {NList.class,NLocation.class};
  public static final int num_local_attrs = Init.count_local__ON__silver_extension_implicit_monads_buildApplicationReverseArgs;
  public static final String[] occurs_local = new String[num_local_attrs];
  public static final common.Lazy[][] childInheritedAttributes;
  static {
    // The list child at i_args gets no inherited-attribute array; only the location child does.
    childInheritedAttributes = new common.Lazy[2][];
    childInheritedAttributes[i_loc] = new common.Lazy[core.NLocation.num_inh_attrs];
  }
  public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
  public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
  /**
   * Demands the stored list on first access and keeps the forced value in the field.
   */
  public final common.ConsCell getChild_args() {return (common.ConsCell) (child_args = common.Util.demand(child_args));}
  private Object child_args;
  public final core.NLocation getChild_loc() {return (core.NLocation) (child_loc = common.Util.demand(child_loc));}
  private Object child_loc;
  public PbuildApplicationReverseArgs(final Object c_args, final Object c_loc) {
    super();
    this.child_args = c_args;
    this.child_loc = c_loc;
  }
  public final Object getChild(final int index) {
    switch (index) {
    case i_args: return getChild_args();
    case i_loc: return getChild_loc();
    default: return null;
    }
  }
  public final Object getChildLazy(final int index) {
    switch (index) {
    case i_args: return child_args;
    case i_loc: return child_loc;
    default: return null;
    }
  }
  public final int getNumberOfChildren() {
    return 2;
  }
  public final common.Lazy[] getLocalInheritedAttributes(final int key) {
    return localInheritedAttributes[key];
  }
  public final common.Lazy[] getChildInheritedAttributes(final int key) {
    return childInheritedAttributes[key];
  }
  public final common.Lazy getLocal(final int key) {
    return localAttributes[key];
  }
  public final int getNumberOfLocalAttrs() {
    return num_local_attrs;
  }
  public final String getNameOfLocalAttr(final int index) {
    return occurs_local[index];
  }
  public final String getName() {
    return "silver:extension:implicit_monads:buildApplicationReverseArgs";
  }
  /**
   * Any Throwable from the match or the construction is wrapped in a TraceException carrying this
   * function's name.
   */
  public static final silver.definition.core.NAppExprs invoke(final common.OriginContext originCtx, final Object c_args, final Object c_loc) {try {final common.DecoratedNode context = new PbuildApplicationReverseArgs(c_args, c_loc).decorate(originCtx);

				return (NAppExprs)(
					new Thunk<silver.definition.core.NAppExprs>(new Thunk.Evaluable<silver.definition.core.NAppExprs>() { public final silver.definition.core.NAppExprs eval() { 
// The scrutinee is the raw list taken with childAsIs; list children are not decorated.
final Thunk<common.ConsCell> currMatch = new Thunk<common.ConsCell>(new Thunk.Evaluable<common.ConsCell>() { public final common.ConsCell eval() { return (common.ConsCell)context.childAsIs(i_args); }});

						return
							//consider args and convert the list into appExprs
							new PatternLazy<common.ConsCell, silver.definition.core.NAppExprs>() {
								@Override
								public final silver.definition.core.NAppExprs eval(final common.DecoratedNode context, final common.ConsCell scrutineeIter) {
									common.ConsCell scrutinee = scrutineeIter;

// Cons case: head and tail are bound lazily, so the list is split only as far as the result is
// inspected.
if (!scrutineeIter.nil()) {
final Thunk<silver.definition.core.NExpr> head = new Thunk<silver.definition.core.NExpr>(new Thunk.Evaluable<silver.definition.core.NExpr>() { public final silver.definition.core.NExpr eval() { return (silver.definition.core.NExpr)scrutinee.head(); }});
final Thunk<common.ConsCell> tail = new Thunk<common.ConsCell>(new Thunk.Evaluable<common.ConsCell>() { public final common.ConsCell eval() { return scrutinee.tail(); }});
;
return new Thunk<silver.definition.core.NAppExprs>(new Thunk.Evaluable<silver.definition.core.NAppExprs>() { public final silver.definition.core.NAppExprs eval() { 
// rest and first re-expose tail and head lazily under the names used by the construction below.
final Thunk<common.ConsCell> rest = new Thunk<common.ConsCell>(new Thunk.Evaluable<common.ConsCell>() { public final common.ConsCell eval() { return tail.eval(); }});
;
return new Thunk<silver.definition.core.NAppExprs>(new Thunk.Evaluable<silver.definition.core.NAppExprs>() { public final silver.definition.core.NAppExprs eval() { 
final Thunk<silver.definition.core.NExpr> first = new Thunk<silver.definition.core.NExpr>(new Thunk.Evaluable<silver.definition.core.NExpr>() { public final silver.definition.core.NExpr eval() { return head.eval(); }});
;

						// Worked case for [c, b, a]: snoc(snoc(snoc(empty, a), b), c), each level
						// also holding a comma token, so the chain reads a, b, c.
						return
						new PsnocAppExprs(
							new Thunk<Object>(new Thunk.Evaluable<Object>() { public final Object eval() { 

						// Recursion on the tail with the same location; it stops at the empty
						// list, so the nesting depth equals the list length.
						return
							PbuildApplicationReverseArgs.invoke(originCtx,rest,
									Thunk.transformUndecorate(context.childDecoratedLazy(i_loc)));}}),
							new Thunk<Object>(new Thunk.Evaluable<Object>() { public final Object eval() { 

						// The separator token uses the location from PbogusLoc rather than the
						// call's location.
						return
							new TComma_t(
								new StringCatter(","),
								(core.NLocation)core.PbogusLoc.invoke(originCtx));}}),
								new Thunk<Object>(new Thunk.Evaluable<Object>() { public final Object eval() { 

						// The head becomes the rightmost argument of this snoc node, tagged with
						// the call's location.
						return
							new PpresentAppExpr(
								first,
								Thunk.transformUndecorate(context.childDecoratedLazy(i_loc)));}}),
								Thunk.transformUndecorate(context.childDecoratedLazy(i_loc)));}}).eval();}}).eval();}
else if (scrutinee.nil()) {
// Empty list: the chain ends with an empty argument node at the given location.
return new PemptyAppExprs(Thunk.transformUndecorate(context.childDecoratedLazy(i_loc)));}
else return (NAppExprs)(core.Perror.invoke(originCtx, new StringCatter("Error: pattern match failed at silver:extension:implicit_monads Util.sv:338:9\n")));
								}
							}.eval(context, currMatch.eval());
					}}).eval()
				);} catch (final Throwable t) {
			throw new common.exceptions.TraceException("Error while evaluating function " +
					"silver:extension:implicit_monads:buildApplicationReverseArgs", t);
		}
  }
  /**
   * Positional adapter passing children[0] and children[1] to invoke; the signature is [Expr],
   * Location to AppExprs.
   */
  public static final class Factory extends common.NodeFactory<silver.definition.core.NAppExprs> {
    @Override
    public final silver.definition.core.NAppExprs invoke(final common.OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable) {return PbuildApplicationReverseArgs.invoke(originCtx, children[0], children[1]);}
    @Override
    public final common.FunctionTypeRep getType() {return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:core:AppExprs"), new common.TypeRep[]{new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.BaseTypeRep("silver:definition:core:Expr")), new common.BaseTypeRep("core:Location")}, new String[]{}, new common.TypeRep[]{});}
    @Override
    public final String toString() {return "silver:extension:implicit_monads:buildApplicationReverseArgs";}
  }
  public static final common.NodeFactory<? extends silver.definition.core.NAppExprs> factory = new Factory();
}
