/*
 * Decides whether two Context values carry the same string in their first child once each is
 * reduced to an instContext. invoke wraps both arguments in a PsameSuperContext node and decorates
 * it. It then walks c1's decorated node and its forwards until one is a PinstContext, does the
 * same for c2, and compares the two first-child strings. A chain that ends without reaching
 * PinstContext reports an error through Perror. Children are held lazily and forced on first
 * access, while the attribute tables are static and shared by all instances, and Factory exposes
 * invoke through NodeFactory.
 */
package silver.definition.type.syntax;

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

import silver.definition.type.NContext;
import silver.definition.type.PinstContext;

public final class PsameSuperContext extends FunctionNode {
	public static final int i_c1 = 0;
	public static final int i_c2 = 1;
	public static final Class<?>[] childTypes = { NContext.class, NContext.class };
	/**
	 * Sized from a count kept in Init; occurs_local, localAttributes and localInheritedAttributes
	 * all use it, so their index ranges agree.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_definition_type_syntax_sameSuperContext;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final Lazy[][] childInheritedAttributes = new Lazy[2][];
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
	/**
	 * Each child field holds the value passed to the constructor until getChild_c1 or getChild_c2
	 * replaces it with the demanded result.
	 */
	private Object child_c1;
	private Object child_c2;
	public static final NodeFactory<? extends Boolean> factory = new Factory();

	static {
		// One slot array per child, indexed by NContext's inherited attributes; being static,
		// these arrays are shared by every PsameSuperContext.
		childInheritedAttributes[i_c1] = new Lazy[NContext.num_inh_attrs];
		childInheritedAttributes[i_c2] = new Lazy[NContext.num_inh_attrs];
	}

	public PsameSuperContext(Object c_c1, Object c_c2) {
		this.child_c1 = c_c1;
		this.child_c2 = c_c2;
	}

	public final NContext getChild_c1() {
		// The result of Util.demand is written back to the field, so later calls reuse it rather
		// than demanding again.
		return (NContext) (this.child_c1 = Util.demand(this.child_c1));
	}

	public final NContext getChild_c2() {
		return (NContext) (this.child_c2 = Util.demand(this.child_c2));
	}

	public Object getChild(int index) {
		switch (index) {
			case i_c1:
				return getChild_c1();
			case i_c2:
				return getChild_c2();
		}
		// Indexes other than i_c1 and i_c2 yield null instead of throwing.
		return null;
	}

	public Object getChildLazy(int index) {
		switch (index) {
			case i_c1:
				// Returns the stored field as it is, which may still be unevaluated if getChild_c1
				// has not run yet.
				return this.child_c1;
			case i_c2:
				return this.child_c2;
		}
		return null;
	}

	public final int getNumberOfChildren() {
		return 2;
	}

	public Lazy[] getLocalInheritedAttributes(int key) {
		return localInheritedAttributes[key];
	}

	public Lazy[] getChildInheritedAttributes(int key) {
		return childInheritedAttributes[key];
	}

	public Lazy getLocal(int key) {
		return localAttributes[key];
	}

	public final int getNumberOfLocalAttrs() {
		return num_local_attrs;
	}

	public final String getNameOfLocalAttr(int index) {
		return occurs_local[index];
	}

	public String getName() {
		return "silver:definition:type:syntax:sameSuperContext";
	}

	public static Boolean invoke(final OriginContext originCtx, Object c_c1, Object c_c2) {
		try {
			// Decorating first lets childDecorated hand back decorated children inside the thunks
			// below.
			final DecoratedNode context = new PsameSuperContext(c_c1, c_c2).decorate(originCtx);
			return (Boolean) new Thunk<Boolean>(new Thunk.Evaluable<Boolean>() {
				public final Boolean eval() {
					// c1 is decorated only when its match starts; c2 is not decorated until c1 has
					// matched, so a failure on c1 leaves c2 untouched.
					final Thunk<DecoratedNode> c1Match = new Thunk<DecoratedNode>(new Thunk.Evaluable<DecoratedNode>() {
						public final DecoratedNode eval() {
							return context.childDecorated(i_c1);
						}
					});
					// Match c1 against instContext, following forwards until a match or failure
					return new PatternLazy<DecoratedNode, Boolean>() {
						public final Boolean eval(final DecoratedNode context, DecoratedNode scrutineeIter) {
							// If the current node is a PinstContext the match succeeds; otherwise
							// the loop steps to its forward and retries. For example, a Context
							// that forwards once to an instContext matches on the second pass.
							while (true) {
								final DecoratedNode scrutinee = scrutineeIter;
								Node scrutineeNode = scrutinee.undecorate();
								if (scrutineeNode instanceof PinstContext) {
									// Child 0 of the matched instContext, kept lazy and read only
									// at the final comparison.
									final Thunk<StringCatter> c1Str = new Thunk<StringCatter>(new Thunk.Evaluable<StringCatter>() {
										public final StringCatter eval() {
											return (StringCatter) scrutinee.childAsIs(0);
										}
									});
									new Thunk<DecoratedNode>(new Thunk.Evaluable<DecoratedNode>() {
										public final DecoratedNode eval() {
											return scrutinee.childDecorated(1);
										}
									});
									return (Boolean) new Thunk<Boolean>(new Thunk.Evaluable<Boolean>() {
										public final Boolean eval() {
											final Thunk<DecoratedNode> c2Match = new Thunk<DecoratedNode>(new Thunk.Evaluable<DecoratedNode>() {
												public final DecoratedNode eval() {
													return context.childDecorated(i_c2);
												}
											});
											// Match c2 against instContext in the same way
											return new PatternLazy<DecoratedNode, Boolean>() {
												public final Boolean eval(final DecoratedNode context, DecoratedNode scrutineeIter) {
													while (true) {
														final DecoratedNode scrutinee = scrutineeIter;
														Node scrutineeNode = scrutinee.undecorate();
														if (scrutineeNode instanceof PinstContext) {
															final Thunk<StringCatter> c2Str = new Thunk<StringCatter>(new Thunk.Evaluable<StringCatter>() {
																public final StringCatter eval() {
																	return (StringCatter) scrutinee.childAsIs(0);
																}
															});
															new Thunk<DecoratedNode>(new Thunk.Evaluable<DecoratedNode>() {
																public final DecoratedNode eval() {
																	return scrutinee.childDecorated(1);
																}
															});
															return (Boolean) new Thunk<Boolean>(new Thunk.Evaluable<Boolean>() {
																public final Boolean eval() {
																	final Thunk<StringCatter> c2Value = new Thunk<StringCatter>(new Thunk.Evaluable<StringCatter>() {
																		public final StringCatter eval() {
																			return c2Str.eval();
																		}
																	});
																	return (Boolean) new Thunk<Boolean>(new Thunk.Evaluable<Boolean>() {
																		public final Boolean eval() {
																			final Thunk<StringCatter> c1Value = new Thunk<StringCatter>(new Thunk.Evaluable<StringCatter>() {
																				public final StringCatter eval() {
																					return c1Str.eval();
																				}
																			});
																			// c1's string is forced before c2's because Java
																			// evaluates the receiver first. compareTo returning
																			// 0 means the text is equal, so "x" and "x" give
																			// true, while "x" and "y" give false.
																			return c1Value.eval().toString()
																					.compareTo(c2Value.eval().toString()) == 0;
																		}
																	}).eval();
																}
															}).eval();
														}
														// No forward left means c2's chain never reached a
														// PinstContext. Perror's result is cast to Boolean,
														// and anything it throws is wrapped by the catch
														// below.
														if (!scrutineeIter.undecorate().hasForward()) {
															return (Boolean) Perror.invoke(originCtx, new StringCatter("Error: pattern match failed at silver:definition:type:syntax Constraint.sv:96:4\n"));
														}
														scrutineeIter = scrutineeIter.forward();
													}
												}
											}.eval(context, c2Match.eval());
										}
									}).eval();
								}
								// Same failure path for c1's chain; in this case c2 is never
								// decorated.
								if (!scrutineeIter.undecorate().hasForward()) {
									return (Boolean) Perror.invoke(originCtx, new StringCatter("Error: pattern match failed at silver:definition:type:syntax Constraint.sv:96:4\n"));
								}
								scrutineeIter = scrutineeIter.forward();
							}
						}
					}.eval(context, c1Match.eval());
				}
			}).eval();
		} catch (Throwable t) {
			// Any Throwable, including a failed pattern match reported through Perror, is rethrown
			// as a TraceException naming this function.
			throw new TraceException("Error while evaluating function silver:definition:type:syntax:sameSuperContext", t);
		}
	}

	public static final class Factory extends NodeFactory<Boolean> {
		public final Boolean invoke(final OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable) {
			// Only the first two positional children are read; namedNotApplicable is ignored.
			return PsameSuperContext.invoke(originCtx, children[0], children[1]);
		}
		public final FunctionTypeRep getType() {
			// Describes a function from two Context arguments to Boolean, with no named
			// parameters.
			return new FunctionTypeRep(new BaseTypeRep("Boolean"), new TypeRep[] { new BaseTypeRep("silver:definition:type:Context"), new BaseTypeRep("silver:definition:type:Context") }, new String[] { }, new TypeRep[] { });
		}
		public final String toString() {
			return "silver:definition:type:syntax:sameSuperContext";
		}
	}
}
