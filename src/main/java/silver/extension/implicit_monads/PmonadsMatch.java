/*
 * Decides whether two types have the same outer shape and returns a pair of a Boolean and a
 * substitution. invoke decorates a node that holds both types and the substitution. It then walks
 * the first type's forwarding chain looking for an application, decorated, nonterminal or list
 * type, and for each of these walks the second type's chain looking for the same kind. A decorated
 * layer on either side is peeled off by a recursive call. Applications pass their constructor
 * parts to PtyMatch, nonterminals compare name and integer child, and two list types agree. If
 * nothing fits and the second type has no decorated layer to peel, the result is false with the
 * substitution unchanged.
 */
package silver.extension.implicit_monads;

import common.AppTypeRep;
import common.BaseTypeRep;
import common.DecoratedNode;
import common.FunctionNode;
import common.FunctionTypeRep;
import common.Node;
import common.NodeFactory;
import common.PatternLazy;
import common.StringCatter;
import common.Thunk;
import common.TypeRep;
import common.Util;
import common.exceptions.TraceException;

import core.NPair;
import core.Perror;
import core.Ppair;

import silver.definition.type.NSubstitution;
import silver.definition.type.NType;
import silver.definition.type.PappType;
import silver.definition.type.PdecoratedType;
import silver.definition.type.PnonterminalType;
import silver.extension.list.PlistType;

public final class PmonadsMatch extends FunctionNode {

	/**
	 * Child positions used by getChild, getChildLazy and the context.childDecorated calls in
	 * invoke; the Factory passes children in this same order.
	 */
	public static final int i_ty1 = 0;
	public static final int i_ty2 = 1;
	public static final int i_subst = 2;
	public static final Class<?>[] childTypes = {NType.class,NType.class,NSubstitution.class};
	/**
	 * Count of local attributes, taken from Init; it sizes occurs_local, localAttributes and
	 * localInheritedAttributes, so the three arrays always have the same length.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_extension_implicit_monads_monadsMatch;
	public static final String[] occurs_local = new String[num_local_attrs];
	/**
	 * One slot per child, each sized by that child's own number of inherited attributes.
	 */
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[3][];
	static {
		childInheritedAttributes[i_ty1] = new common.Lazy[NType.num_inh_attrs];
		childInheritedAttributes[i_ty2] = new common.Lazy[NType.num_inh_attrs];
		childInheritedAttributes[i_subst] = new common.Lazy[NSubstitution.num_inh_attrs];
	}
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];

	/**
	 * Each child field may hold either a finished value or a value still to be demanded; the typed
	 * getters replace it with the demanded result.
	 */
	private Object child_ty1;
	private Object child_ty2;
	private Object child_subst;

	public PmonadsMatch(final Object ty1, final Object ty2, final Object subst) {
		super();
		this.child_ty1 = ty1;
		this.child_ty2 = ty2;
		this.child_subst = subst;
	}

	public final NType getChild_ty1() {
		// The demanded value is written back into the field, so later calls work on that stored
		// result rather than on the original argument.
		return (NType) (child_ty1 = Util.demand( child_ty1 ));
	}

	public final NType getChild_ty2() {
		return (NType) (child_ty2 = Util.demand( child_ty2 ));
	}

	public final NSubstitution getChild_subst() {
		return (NSubstitution) (child_subst = Util.demand( child_subst ));
	}

	/**
	 * Returns the child for a position, demanding it first; any index other than the three child
	 * positions gives null.
	 */
	public Object getChild(final int index) {
		switch (index) {
			case i_ty1:
				return getChild_ty1();
			case i_ty2:
				return getChild_ty2();
			case i_subst:
				return getChild_subst();
			default: return null;
		}
	}

	/**
	 * Unlike getChild, this hands back the field exactly as stored, which may still be
	 * unevaluated.
	 */
	public Object getChildLazy(final int index) {
		switch (index) {
			case i_ty1:
				return child_ty1;
			case i_ty2:
				return child_ty2;
			case i_subst:
				return child_subst;
			default: return null;
		}
	}

	public final int getNumberOfChildren() {
		return 3;
	}

	public common.Lazy[] getLocalInheritedAttributes(final int key) {
		return localInheritedAttributes[key];
	}

	public common.Lazy[] getChildInheritedAttributes(final int key) {
		return childInheritedAttributes[key];
	}

	public common.Lazy getLocal(final int key) {
		return localAttributes[key];
	}

	public final int getNumberOfLocalAttrs() {
		return num_local_attrs;
	}

	public final String getNameOfLocalAttr(final int index) {
		return occurs_local[index];
	}

	public String getName() {
		return "silver:extension:implicit_monads:monadsMatch";
	}

	/**
	 * Entry point: ty1 and ty2 are the types to compare and subst is the substitution that is
	 * threaded through. The result's first element is the Boolean verdict and its second is a
	 * substitution.
	 */
	public static NPair invoke(final common.OriginContext originCtx, final Object ty1, final Object ty2, final Object subst) {
		try {
		// Decorating first lets every branch below reach the three children as decorated nodes
		// through context.childDecorated and childDecoratedLazy.
		final DecoratedNode context = new PmonadsMatch(ty1, ty2, subst).decorate(originCtx);
			// Fallback used whenever the match on ty1 finds no agreeing case: if ty2 is a
			// decorated type it retries with that layer removed, otherwise it yields false.
			Thunk<NPair> failOuter = new Thunk<NPair>(new common.Thunk.Evaluable<NPair>() { public final NPair eval()
				{
				Thunk<NPair> failError = new Thunk<NPair>(new common.Thunk.Evaluable<NPair>() { public final NPair eval()
					{
					return (NPair)Perror.invoke(originCtx, new StringCatter("Error: pattern match failed at silver:extension:implicit_monads Util.sv:90:9\n"));
				
					}});
				Thunk<NPair> failStep = new Thunk<NPair>(new common.Thunk.Evaluable<NPair>() { public final NPair eval()
					{
					new Thunk<NPair>(new common.Thunk.Evaluable<NPair>() { public final NPair eval()
					{
					return failError.eval();
				
					}});
					// Final failure: false, paired with the incoming substitution left as it was.
					return new Ppair(false, Thunk.transformUndecorate(context.childDecoratedLazy(i_subst)));
				
					}});
				{Thunk<DecoratedNode> currMatch = new Thunk<DecoratedNode>(new common.Thunk.Evaluable<DecoratedNode>() { public final DecoratedNode eval()
					{
					// The fallback examines the second type, since the first has already been
					// tried.
					return context.childDecorated(i_ty2);
				
					}});
				return new PatternLazy<DecoratedNode, NPair>() {
					public final NPair eval(DecoratedNode context, DecoratedNode scrutineeIter) {
						while (true) {
							// Each pass tests the production class of the current node. When no
							// case applies, the loop moves to that node's forward and repeats, so
							// a type that forwards to a handled kind is matched through its
							// forward.
							final DecoratedNode scrutinee = scrutineeIter;	Node scrutineeNode = scrutinee.undecorate();
							if (scrutineeNode instanceof PdecoratedType) {;
								Thunk<DecoratedNode> pvT = new Thunk<DecoratedNode>(new common.Thunk.Evaluable<DecoratedNode>() { public final DecoratedNode eval()
									{
									return scrutinee.childDecorated(0);
									}});
								return new Thunk<NPair>(new common.Thunk.Evaluable<NPair>() { public final NPair eval()
									{
									Thunk<DecoratedNode> t = new Thunk<DecoratedNode>(new common.Thunk.Evaluable<DecoratedNode>() { public final DecoratedNode eval()
										{
										return pvT.eval();
									
										}});
									// ty1 and the substitution stay the same; only ty2 is replaced
									// by the type inside its decorated layer. For example, (Foo,
									// Decorated Foo) becomes (Foo, Foo).
									return PmonadsMatch.invoke(originCtx, Thunk.transformUndecorate(context.childDecoratedLazy(i_ty1)), Thunk.transformUndecorate(t), Thunk.transformUndecorate(context.childDecoratedLazy(i_subst)));
									}}).eval();
								
								}
							// Not a decorated type, so try what this node forwards to. A node
							// without a forward ends the fallback.
							if(scrutineeIter.undecorate().hasForward()) {
								scrutineeIter = scrutineeIter.forward();
							} else {
								return failStep.eval();
							}
						}
					}
				}.eval(context, currMatch.eval());}
				
				}});
			// Main match on the first type. Its result is the value of the whole function.
			Thunk<NPair> succOuter = new Thunk<NPair>(new common.Thunk.Evaluable<NPair>() { public final NPair eval()
				{
				{Thunk<DecoratedNode> currMatch = new Thunk<DecoratedNode>(new common.Thunk.Evaluable<DecoratedNode>() { public final DecoratedNode eval()
					{
					return context.childDecorated(i_ty1);
				
					}});
				return new PatternLazy<DecoratedNode, NPair>() {
					public final NPair eval(DecoratedNode context, DecoratedNode scrutineeIter) {
						while (true) {
							final DecoratedNode scrutinee = scrutineeIter;	Node scrutineeNode = scrutinee.undecorate();
							// Application on the left needs an application on the right. Otherwise
							// the fallback runs.
							if (scrutineeNode instanceof PappType) {;
								Thunk<DecoratedNode> pvC1 = new Thunk<DecoratedNode>(new common.Thunk.Evaluable<DecoratedNode>() { public final DecoratedNode eval()
									{
									return scrutinee.childDecorated(0);
									}});
								Thunk<DecoratedNode> pvA1 = new Thunk<DecoratedNode>(new common.Thunk.Evaluable<DecoratedNode>() { public final DecoratedNode eval()
									{
									return scrutinee.childDecorated(1);
									}});
								return (NPair)new Thunk<NPair>(new common.Thunk.Evaluable<NPair>() { public final NPair eval()
									{
									{Thunk<DecoratedNode> currMatch2 = new Thunk<DecoratedNode>(new common.Thunk.Evaluable<DecoratedNode>() { public final DecoratedNode eval()
										{
										return context.childDecorated(i_ty2);
									
										}});
									return new PatternLazy<DecoratedNode, NPair>() {
										public final NPair eval(DecoratedNode context, DecoratedNode scrutineeIter) {
											while (true) {
												final DecoratedNode scrutinee = scrutineeIter;	Node scrutineeNode = scrutinee.undecorate();
												if (scrutineeNode instanceof PappType) {;
													Thunk<DecoratedNode> pvC2 = new Thunk<DecoratedNode>(new common.Thunk.Evaluable<DecoratedNode>() { public final DecoratedNode eval()
														{
														return scrutinee.childDecorated(0);
														}});
													Thunk<DecoratedNode> pvA2 = new Thunk<DecoratedNode>(new common.Thunk.Evaluable<DecoratedNode>() { public final DecoratedNode eval()
														{
														return scrutinee.childDecorated(1);
														}});
													return (NPair)new Thunk<NPair>(new common.Thunk.Evaluable<NPair>() { public final NPair eval()
														{
														new Thunk<DecoratedNode>(new common.Thunk.Evaluable<DecoratedNode>() { public final DecoratedNode eval()
															{
															return pvA2.eval();
														
															}});
														return (NPair)new Thunk<NPair>(new common.Thunk.Evaluable<NPair>() { public final NPair eval()
															{
															Thunk<DecoratedNode> c2 = new Thunk<DecoratedNode>(new common.Thunk.Evaluable<DecoratedNode>() { public final DecoratedNode eval()
																{
																return pvC2.eval();
															
																}});
															return (NPair)new Thunk<NPair>(new common.Thunk.Evaluable<NPair>() { public final NPair eval()
																{
																new Thunk<DecoratedNode>(new common.Thunk.Evaluable<DecoratedNode>() { public final DecoratedNode eval()
																	{
																	return pvA1.eval();
																
																	}});
																return (NPair)new Thunk<NPair>(new common.Thunk.Evaluable<NPair>() { public final NPair eval()
																	{
																	Thunk<DecoratedNode> c1 = new Thunk<DecoratedNode>(new common.Thunk.Evaluable<DecoratedNode>() { public final DecoratedNode eval()
																		{
																		return pvC1.eval();
																	
																		}});
																	// Only the constructor parts c1 and c2 are passed
																	// on, together with the incoming substitution; the
																	// argument parts pvA1 and pvA2 play no part, and
																	// PtyMatch's pair becomes the result.
																	return PtyMatch.invoke(originCtx, Thunk.transformUndecorate(c1), Thunk.transformUndecorate(c2), Thunk.transformUndecorate(context.childDecoratedLazy(i_subst)));
																	}}).eval();
																}}).eval();
															}}).eval();
														}}).eval();
													
													}
												if(scrutineeIter.undecorate().hasForward()) {
													scrutineeIter = scrutineeIter.forward();
												} else {
													// ty2 is not an application anywhere along its
													// forwarding chain, so the fallback decides.
													return failOuter.eval();
												}
											}
										}
									}.eval(context, currMatch2.eval());}
									
									}}).eval();
								
								}
							// A decorated left type is unwrapped before anything else is compared.
							// For example, (Decorated Foo, Foo) recurses as (Foo, Foo) with ty2
							// and subst unchanged.
							if (scrutineeNode instanceof PdecoratedType) {;
								Thunk<DecoratedNode> pvT2 = new Thunk<DecoratedNode>(new common.Thunk.Evaluable<DecoratedNode>() { public final DecoratedNode eval()
									{
									return scrutinee.childDecorated(0);
									}});
								return new Thunk<NPair>(new common.Thunk.Evaluable<NPair>() { public final NPair eval()
									{
									Thunk<DecoratedNode> t2 = new Thunk<DecoratedNode>(new common.Thunk.Evaluable<DecoratedNode>() { public final DecoratedNode eval()
										{
										return pvT2.eval();
									
										}});
									return PmonadsMatch.invoke(originCtx, Thunk.transformUndecorate(t2), Thunk.transformUndecorate(context.childDecoratedLazy(i_ty2)), Thunk.transformUndecorate(context.childDecoratedLazy(i_subst)));
									}}).eval();
								
								}
							// Nonterminal on the left is compared only with a nonterminal on the
							// right, using its first two children.
							if (scrutineeNode instanceof PnonterminalType) {;
								Thunk<StringCatter> pvName1 = new Thunk<StringCatter>(new common.Thunk.Evaluable<StringCatter>() { public final StringCatter eval()
									{
									return (StringCatter)scrutinee.childAsIs(0);
									}});
								Thunk<Integer> pvK1 = new Thunk<Integer>(new common.Thunk.Evaluable<Integer>() { public final Integer eval()
									{
									return (Integer)scrutinee.childAsIs(1);
									}});
								new Thunk<Boolean>(new common.Thunk.Evaluable<Boolean>() { public final Boolean eval()
									{
									return (Boolean)scrutinee.childAsIs(2);
									}});
								return (NPair)new Thunk<NPair>(new common.Thunk.Evaluable<NPair>() { public final NPair eval()
									{
									{Thunk<DecoratedNode> currMatch3 = new Thunk<DecoratedNode>(new common.Thunk.Evaluable<DecoratedNode>() { public final DecoratedNode eval()
										{
										return context.childDecorated(i_ty2);
									
										}});
									return new PatternLazy<DecoratedNode, NPair>() {
										public final NPair eval(DecoratedNode context, DecoratedNode scrutineeIter) {
											while (true) {
												final DecoratedNode scrutinee = scrutineeIter;	Node scrutineeNode = scrutinee.undecorate();
												if (scrutineeNode instanceof PnonterminalType) {;
													Thunk<StringCatter> pvName2 = new Thunk<StringCatter>(new common.Thunk.Evaluable<StringCatter>() { public final StringCatter eval()
														{
														return (StringCatter)scrutinee.childAsIs(0);
														}});
													Thunk<Integer> pvK2 = new Thunk<Integer>(new common.Thunk.Evaluable<Integer>() { public final Integer eval()
														{
														return (Integer)scrutinee.childAsIs(1);
														}});
													new Thunk<Boolean>(new common.Thunk.Evaluable<Boolean>() { public final Boolean eval()
														{
														return (Boolean)scrutinee.childAsIs(2);
														}});
													return (NPair)new Thunk<NPair>(new common.Thunk.Evaluable<NPair>() { public final NPair eval()
														{
														Thunk<Integer> k2 = new Thunk<Integer>(new common.Thunk.Evaluable<Integer>() { public final Integer eval()
															{
															return pvK2.eval();
														
															}});
														return (NPair)new Thunk<NPair>(new common.Thunk.Evaluable<NPair>() { public final NPair eval()
															{
															Thunk<StringCatter> name2 = new Thunk<StringCatter>(new common.Thunk.Evaluable<StringCatter>() { public final StringCatter eval()
																{
																return pvName2.eval();
															
																}});
															return (NPair)new Thunk<NPair>(new common.Thunk.Evaluable<NPair>() { public final NPair eval()
																{
																Thunk<Integer> k1 = new Thunk<Integer>(new common.Thunk.Evaluable<Integer>() { public final Integer eval()
																	{
																	return pvK1.eval();
																
																	}});
																return (NPair)new Thunk<NPair>(new common.Thunk.Evaluable<NPair>() { public final NPair eval()
																	{
																	Thunk<StringCatter> name1 = new Thunk<StringCatter>(new common.Thunk.Evaluable<StringCatter>() { public final StringCatter eval()
																		{
																		return pvName1.eval();
																	
																		}});
																	return new Ppair(new Thunk<Object>(new common.Thunk.Evaluable<Object>() { public final Object eval()
																		{
																		// Equal only when both names are equal as strings
																		// and the integer children are equal. For example,
																		// name "Foo" with 0 against "Foo" with 1 gives
																		// false. The test sits in a thunk, so it runs only
																		// when the pair's first element is demanded.
																		return name1.eval().toString().compareTo(name2.eval().toString()) == 0 && k1.eval().intValue() == k2.eval().intValue();
																	
																		}}), Thunk.transformUndecorate(context.childDecoratedLazy(i_subst)));
																	}}).eval();
																}}).eval();
															}}).eval();
														}}).eval();
													
													}
												if(scrutineeIter.undecorate().hasForward()) {
													scrutineeIter = scrutineeIter.forward();
												} else {
													// ty2 never reaches a nonterminal type, so the
													// fallback decides.
													return failOuter.eval();
												}
											}
										}
									}.eval(context, currMatch3.eval());}
									
									}}).eval();
								
								}
							// A list type on the left agrees with any list type on the right. The
							// element types are never compared, so a list of Integer against a
							// list of String gives true.
							if (scrutineeNode instanceof PlistType) {;
								new Thunk<DecoratedNode>(new common.Thunk.Evaluable<DecoratedNode>() { public final DecoratedNode eval()
									{
									return scrutinee.childDecorated(0);
									}});
								return (NPair)new Thunk<NPair>(new common.Thunk.Evaluable<NPair>() { public final NPair eval()
									{
									{Thunk<DecoratedNode> currMatch4 = new Thunk<DecoratedNode>(new common.Thunk.Evaluable<DecoratedNode>() { public final DecoratedNode eval()
										{
										return context.childDecorated(i_ty2);
									
										}});
									return new PatternLazy<DecoratedNode, NPair>() {
										public final NPair eval(DecoratedNode context, DecoratedNode scrutineeIter) {
											while (true) {
												final DecoratedNode scrutinee = scrutineeIter;	Node scrutineeNode = scrutinee.undecorate();
												if (scrutineeNode instanceof PlistType) {;
													new Thunk<DecoratedNode>(new common.Thunk.Evaluable<DecoratedNode>() { public final DecoratedNode eval()
														{
														return scrutinee.childDecorated(0);
														}});
													// Lists agree, and the substitution is returned as
													// it came in.
													return new Ppair(true, Thunk.transformUndecorate(context.childDecoratedLazy(i_subst)));
												
													}
												if(scrutineeIter.undecorate().hasForward()) {
													scrutineeIter = scrutineeIter.forward();
												} else {
													// ty2 never reaches a list type, so the fallback
													// decides.
													return failOuter.eval();
												}
											}
										}
									}.eval(context, currMatch4.eval());}
									
									}}).eval();
								
								}
							// ty1 is none of the four handled kinds at this step, so its forward
							// is tried next. Once the chain ends, the fallback decides.
							if(scrutineeIter.undecorate().hasForward()) {
								scrutineeIter = scrutineeIter.forward();
							} else {
								return failOuter.eval();
							}
						}
					}
				}.eval(context, currMatch.eval());}
				
				}});
			// Forcing succOuter starts the whole match; failOuter is evaluated only if one of its
			// branches reaches it.
			return succOuter.eval();
		} catch (Throwable t) {
			// Any failure during the match, including one in a recursive call or in PtyMatch, is
			// rethrown wrapped with this function's name.
			throw new TraceException("Error while evaluating function silver:extension:implicit_monads:monadsMatch", t);
		}
	}

	/**
	 * Generic construction path: it forwards the three positional children, in the i_ty1, i_ty2,
	 * i_subst order, to invoke and ignores the named-argument array.
	 */
	public static final class Factory extends NodeFactory<NPair> {
		public final NPair invoke(final common.OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable) {
			return PmonadsMatch.invoke(originCtx, children[0], children[1], children[2]    );
		}
		/**
		 * Describes the signature (Type, Type, Substitution) to Pair of Boolean and Substitution,
		 * with no named parameters.
		 */
		public final FunctionTypeRep getType() {
			return new FunctionTypeRep(
						new AppTypeRep(
								new AppTypeRep(
										new BaseTypeRep("core:Pair"),
										new BaseTypeRep("Boolean")
								),
								new BaseTypeRep("silver:definition:type:Substitution")
							),
							new TypeRep[] {
										new BaseTypeRep("silver:definition:type:Type"),
										new BaseTypeRep("silver:definition:type:Type"),
										new BaseTypeRep("silver:definition:type:Substitution")
								},
							new String[] {
								},
							new TypeRep[] {
								}
						);
		}
		public final String toString() {
			return "silver:extension:implicit_monads:monadsMatch";
		}
	}

	/**
	 * Shared factory instance through which callers that work with NodeFactory reach invoke.
	 */
	public static final NodeFactory<? extends NPair> factory = new Factory();
}
