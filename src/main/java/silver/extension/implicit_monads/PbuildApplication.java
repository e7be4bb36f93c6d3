/*
 * Builds a function-call expression from a function expression, a list of argument expressions and
 * a location. The result is an application node whose parenthesis tokens use the location returned
 * by PbogusLoc. The arguments are first reversed with Preverse and then handed to
 * PbuildApplicationReverseArgs, which turns the list into a comma-separated argument chain. That
 * builder places the list's head last, so reversing first makes the chain read in the list's
 * original order. Each part except the function and location is wrapped in a thunk, so these calls
 * run only when the application node demands that child.
 */
package silver.extension.implicit_monads;

import common.FunctionNode;
import common.StringCatter;
import common.Thunk;

import core.NList;
import core.NLocation;

import silver.definition.core.NExpr;
import silver.definition.core.PapplicationExpr;
import silver.definition.core.TLParen_t;
import silver.definition.core.TRParen_t;

public final class PbuildApplication extends FunctionNode {
  public static final int i_fun = 0;
  public static final int i_args = 1;
  public static final int i_loc = 2;
  /**
   * Runtime classes of the three children, in the order fixed by i_fun, i_args and i_loc.
   */
  public static final Class<?>[] childTypes = {NExpr.class,NList.class,NLocation.class};
  public static final int num_local_attrs = Init.count_local__ON__silver_extension_implicit_monads_buildApplication;
  public static final String[] occurs_local = new String[num_local_attrs];
  public static final common.Lazy[][] childInheritedAttributes;
  static {
    // One slot per child; the args slot stays null because only the expression and location
    // children get inherited-attribute arrays here.
    childInheritedAttributes = new common.Lazy[3][];
    childInheritedAttributes[i_fun] = new common.Lazy[silver.definition.core.NExpr.num_inh_attrs];
    childInheritedAttributes[i_loc] = new common.Lazy[core.NLocation.num_inh_attrs];
  }
  public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
  public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
  /**
   * Forces the stored child on first use and writes the result back into the field, so later calls
   * return the forced value instead of the thunk.
   */
  public final silver.definition.core.NExpr getChild_fun() {return (silver.definition.core.NExpr) (child_fun = common.Util.demand(child_fun));}
  private Object child_fun;
  public final common.ConsCell getChild_args() {return (common.ConsCell) (child_args = common.Util.demand(child_args));}
  private Object child_args;
  public final core.NLocation getChild_loc() {return (core.NLocation) (child_loc = common.Util.demand(child_loc));}
  private Object child_loc;
  public PbuildApplication(final Object c_fun, final Object c_args, final Object c_loc) {
    super();
    this.child_fun = c_fun;
    this.child_args = c_args;
    this.child_loc = c_loc;
  }
  public final Object getChild(final int index) {
    switch (index) {
    case i_fun: return getChild_fun();
    case i_args: return getChild_args();
    case i_loc: return getChild_loc();
    default: return null;
    }
  }
  /**
   * Returns the child exactly as stored, possibly an unevaluated thunk, and returns null for an
   * index outside 0 to 2.
   */
  public final Object getChildLazy(final int index) {
    switch (index) {
    case i_fun: return child_fun;
    case i_args: return child_args;
    case i_loc: return child_loc;
    default: return null;
    }
  }
  public final int getNumberOfChildren() {
    return 3;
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
    return "silver:extension:implicit_monads:buildApplication";
  }
  /**
   * Decorates a fresh node holding the three children so they can be read back through context;
   * any Throwable raised while building is rethrown as a TraceException naming this function.
   */
  public static final silver.definition.core.NExpr invoke(final common.OriginContext originCtx, final Object c_fun, final Object c_args, final Object c_loc) {try {final common.DecoratedNode context = new PbuildApplication(c_fun, c_args, c_loc).decorate(originCtx);

				// The application node takes the function and location undecorated, and the
				// parentheses and arguments as thunks; the same location is also handed down to
				// the argument chain.
				return new PapplicationExpr(
					Thunk.transformUndecorate(context.childDecoratedLazy(i_fun)),
					new Thunk<Object>(new Thunk.Evaluable<Object>() { public final Object eval() { 

				// Parenthesis tokens carry the location from PbogusLoc, not the call's location.
				return new TLParen_t(
					new StringCatter("("),
					(core.NLocation)core.PbogusLoc.invoke(originCtx)
				);}}),
					new Thunk<Object>(new Thunk.Evaluable<Object>() { public final Object eval() { 

				return PbuildApplicationReverseArgs.invoke(originCtx, 
					new Thunk<Object>(new Thunk.Evaluable<Object>() { public final Object eval() { 

				// The raw list is read with childAsIsLazy and reversed: for [a, b, c] the builder
				// receives [c, b, a] and puts its head last, so the chain reads a, b, c.
				return core.Preverse.invoke(originCtx, context.childAsIsLazy(i_args));}}),
					Thunk.transformUndecorate(context.childDecoratedLazy(i_loc))
				);}}),
					new Thunk<Object>(new Thunk.Evaluable<Object>() { public final Object eval() { 

				return new TRParen_t(
					new StringCatter(")"),
					(core.NLocation)core.PbogusLoc.invoke(originCtx)
				);}}),
					Thunk.transformUndecorate(context.childDecoratedLazy(i_loc))
				);} catch (final Throwable t) {
			throw new common.exceptions.TraceException("Error while evaluating function " +
					"silver:extension:implicit_monads:buildApplication", t);
		}
  }
  /**
   * Adapter that calls invoke with children[0], children[1] and children[2] as fun, args and loc,
   * and reports the signature Expr, [Expr], Location to Expr.
   */
  public static final class Factory extends common.NodeFactory<silver.definition.core.NExpr> {
    @Override
    public final silver.definition.core.NExpr invoke(final common.OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable) {return PbuildApplication.invoke(originCtx, children[0], children[1], children[2]);}
    @Override
    public final common.FunctionTypeRep getType() {return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:core:Expr"), new common.TypeRep[]{new common.BaseTypeRep("silver:definition:core:Expr"), new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.BaseTypeRep("silver:definition:core:Expr")), new common.BaseTypeRep("core:Location")}, new String[]{}, new common.TypeRep[]{});}
    @Override
    public final String toString() {return "silver:extension:implicit_monads:buildApplication";}
  }
  public static final common.NodeFactory<? extends silver.definition.core.NExpr> factory = new Factory();
}
