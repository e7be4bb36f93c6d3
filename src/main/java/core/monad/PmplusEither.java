/*
 * Combines two `Either` values by returning the first one that is a `Right`, with `e1` as the last
 * fallback. `invoke` decorates a fresh node so that both children can be decorated on demand. It
 * then runs two pattern matches through nested thunks. The outer match tests `e1`. If that fails,
 * the `fail` thunk tests `e2`, and if that also fails, `failMid` returns `e1` undecorated. Each
 * match follows forwards until it reaches a `Pright` or a node with no forward.
 */
package core.monad;

import common.AppTypeRep;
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
import common.VarTypeRep;
import common.exceptions.TraceException;

import core.NEither;
import core.Perror;
import core.Pright;

public final class PmplusEither extends FunctionNode {
public static final int i_e1 = 0;
public static final int i_e2 = 1;
public static final Class<?>[] childTypes = {
	NEither.class,
	NEither.class
};

public static final int num_local_attrs = Init.count_local__ON__core_monad_mplusEither;
public static final String[] occurs_local = new String[num_local_attrs];

public static final Lazy[][] childInheritedAttributes = new Lazy[2][];
public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
private Object child_e1;
private Object child_e2;

static {
	// Each child gets an empty inherited-attribute table sized for `NEither`, which
	// `childDecorated` uses when decorating `e1` and `e2`.
	childInheritedAttributes[i_e1] = new Lazy[NEither.num_inh_attrs];
	childInheritedAttributes[i_e2] = new Lazy[NEither.num_inh_attrs];
}

public PmplusEither(final Object c_e1, final Object c_e2) {
	super();
	this.child_e1 = c_e1;
	this.child_e2 = c_e2;
}


/**
 * Forces the stored child and caches the result in the field.
 */
public final NEither getChild_e1() {
	return (NEither) (child_e1 = Util.demand(child_e1));
}
public final NEither getChild_e2() {
	return (NEither) (child_e2 = Util.demand(child_e2));
}
public Object getChild(final int index) {
	switch(index) {
		case i_e1: return this.getChild_e1();
		case i_e2: return this.getChild_e2();
		default: return null;
	}
}
public Object getChildLazy(final int index) {
	switch(index) {
		case i_e1: return this.child_e1;
		case i_e2: return this.child_e2;
		default: return null;
	}
}
public final int getNumberOfChildren() { return 2; }

public Lazy[] getLocalInheritedAttributes(final int key) {
	return localInheritedAttributes[key];
}
public Lazy[] getChildInheritedAttributes(final int key) {
	return childInheritedAttributes[key];
}
public Lazy getLocal(final int key) {
	return localAttributes[key];
}

public final int getNumberOfLocalAttrs() { return num_local_attrs; }
public final String getNameOfLocalAttr(final int index) { return occurs_local[index];
}
public String getName() { return "core:monad:mplusEither"; }
// Yields e1 if it is a Right, otherwise e2 if it is a Right, otherwise e1.
public static NEither invoke(final OriginContext originCtx, final Object c_e1, final Object c_e2) {
	try {
		// Decorating the node gives the `context` through which `childDecorated(i_e1)` and
		// `childDecorated(i_e2)` are reached.
		final DecoratedNode context = new PmplusEither(c_e1, c_e2).decorate(originCtx);
		return
		new Thunk<NEither>(new Thunk.Evaluable<NEither>() { public NEither eval() {
			// Runs only when `e1` does not match a `Right`; it holds the whole match on `e2`.
			final Thunk<NEither> fail =
			new Thunk<NEither>(new Thunk.Evaluable<NEither>() { public NEither eval() {
				return
				new Thunk<NEither>(new Thunk.Evaluable<NEither>() { public NEither eval() {
					final Thunk<NEither> failInner =
					new Thunk<NEither>(new Thunk.Evaluable<NEither>() { public NEither eval() {
						return
						(NEither)Perror.invoke(originCtx, new StringCatter("Error: pattern match failed at core:monad Either.sv:29:9\n"));
					}});
					
					return
					new Thunk<NEither>(new Thunk.Evaluable<NEither>() { public NEither eval() {
						// Runs only when `e2` also fails to match; it returns `e1` as an
						// undecorated node, whatever its constructor.
						final Thunk<NEither> failMid =
						new Thunk<NEither>(new Thunk.Evaluable<NEither>() { public NEither eval() {
							return
							new Thunk<NEither>(new Thunk.Evaluable<NEither>() { public NEither eval() {
								new Thunk<NEither>(new Thunk.Evaluable<NEither>() { public NEither eval() {
									return
									failInner.eval();
								}});
								
								return
								(NEither)context.childDecorated(i_e1).undecorate();
							}}).eval();
						}});
						
						return
						new Thunk<NEither>(new Thunk.Evaluable<NEither>() { public NEither eval() {
							// `e2` is decorated only when this thunk is forced, that is, only
							// after `e1` has failed to match.
							final Thunk<DecoratedNode> currMatchInner =
							new Thunk<DecoratedNode>(new Thunk.Evaluable<DecoratedNode>() { public DecoratedNode eval() {
								return
								context.childDecorated(i_e2);
							}});
							
							return
							new PatternLazy<DecoratedNode, NEither>() {
								public NEither eval(final DecoratedNode context, DecoratedNode scrutineeIter) {
									// Keeps testing the current tree and moving along its forward
									// chain until it finds a `Pright` or runs out of forwards.
									while(true) {
										final DecoratedNode scrutinee = scrutineeIter;
										final Node scrutineeNode = scrutinee.undecorate();
										
										if(scrutineeNode instanceof Pright) {
											
											// Reads the payload of the matched `Right` without
											// forcing it.
											final Thunk<Object> pvalue =
											new Thunk<Object>(new Thunk.Evaluable<Object>() { public Object eval() {
												return
												scrutinee.childAsIs(0);
											}});
											
											return
											new Thunk<NEither>(new Thunk.Evaluable<NEither>() { public NEither eval() {
												final Thunk<Object> x =
												new Thunk<Object>(new Thunk.Evaluable<Object>() { public Object eval() {
													return
													pvalue.eval();
												}});
												
												return
												new Pright(x);
											}}).eval();
										}
															
										// When the node has no forward, the match on `e2` has
										// failed and control passes to `failMid`; otherwise the
										// forwarded tree is tested next.
										if(!scrutineeIter.undecorate().hasForward()) {
											return
											failMid.eval();
										} else {
											scrutineeIter = scrutineeIter.forward();
										}
									}
								}
							}.eval(context, currMatchInner.eval());
						}}).eval();
					}}).eval();
				}}).eval();
			}});
			
			return
			new Thunk<NEither>(new Thunk.Evaluable<NEither>() { public NEither eval() {
				// `e1` is decorated lazily, in the same way as `e2` in the inner match.
				final Thunk<DecoratedNode> currMatchOuter =
				new Thunk<DecoratedNode>(new Thunk.Evaluable<DecoratedNode>() { public DecoratedNode eval() {
					return
					context.childDecorated(i_e1);
				}});
				
				return
				new PatternLazy<DecoratedNode, NEither>() {
					public NEither eval(final DecoratedNode context, DecoratedNode scrutineeIter) {
						while(true) {
							final DecoratedNode scrutinee = scrutineeIter;
							final Node scrutineeNode = scrutinee.undecorate();
							
							if(scrutineeNode instanceof Pright) {
								
								final Thunk<Object> pvalueOuter =
								new Thunk<Object>(new Thunk.Evaluable<Object>() { public Object eval() {
									return
									scrutinee.childAsIs(0);
								}});
								
								return
								new Thunk<NEither>(new Thunk.Evaluable<NEither>() { public NEither eval() {
									final Thunk<Object> xOuter =
									new Thunk<Object>(new Thunk.Evaluable<Object>() { public Object eval() {
										return
										pvalueOuter.eval();
									}});
									
									return
									new Pright(xOuter);
								}}).eval();
							}
												
							// When no forward remains, `e1` is not a `Right`, and `fail` continues
							// with `e2`.
							if(!scrutineeIter.undecorate().hasForward()) {
								return
								fail.eval();
							} else {
								scrutineeIter = scrutineeIter.forward();
							}
						}
					}
				}.eval(context, currMatchOuter.eval());
			}}).eval();
		}}).eval();
		
	} catch (Throwable t) {
		throw new TraceException("Error while evaluating function " + "core:monad:mplusEither", t);
	}
	
}

public static final NodeFactory<? extends NEither> factory = new Factory();

public static final class Factory extends NodeFactory<NEither> {
	/**
	 * Passes the first two array entries as `e1` and `e2`; the named-argument array is ignored.
	 */
	public final NEither invoke(final OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable) {
		return PmplusEither.invoke(originCtx, children[0], children[1]);
	}
	public final FunctionTypeRep getType() {
		// Each call creates fresh type variables, giving the type `Either a b` and `Either a b` to
		// `Either a b`.
		final VarTypeRep __tv_a = new VarTypeRep();
		final VarTypeRep __tv_b = new VarTypeRep();
		return
		new FunctionTypeRep(
		new AppTypeRep(
		new AppTypeRep(
		new BaseTypeRep("core:Either")
		, __tv_a)
		, __tv_b)
		, new TypeRep[]{
			new AppTypeRep(
			new AppTypeRep(
			new BaseTypeRep("core:Either")
			, __tv_a)
			, __tv_b)
			,
			new AppTypeRep(
			new AppTypeRep(
			new BaseTypeRep("core:Either")
			, __tv_a)
			, __tv_b)
		}, new String[]{}, new TypeRep[]{});
		
	}
	public final String toString() { return "core:monad:mplusEither"; }
}

}
