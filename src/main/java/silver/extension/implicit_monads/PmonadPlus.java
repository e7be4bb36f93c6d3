/*
 * Finds, for the monad underlying a type, an expression naming its mplus function, giving Right of
 * that expression or Left of a message. invoke decorates a fresh node holding ty and the location
 * l, reads ty's baseType attribute, decorates the result and matches it. A decorated type recurses
 * on its inner type, and a list type gives mplusList. A nonterminal type is matched again on its
 * name: core:Either, core:Maybe and core:List give mplusEither, mplusMaybe and mplusList, IOMonad
 * and State give Left, and any other name fails. A type matching no case follows its forward chain
 * and fails through Perror once none is left.
 */
package silver.extension.implicit_monads;

import common.DecoratedNode;
import common.FunctionNode;
import common.Lazy;
import common.Node;
import common.NodeFactory;
import common.PatternLazy;
import common.StringCatter;
import common.Thunk;
import common.Util;

import core.NEither;
import core.NLocation;
import core.Perror;
import core.Pleft;
import core.Pright;

import silver.definition.core.PbaseExpr;
import silver.definition.core.Pname;
import silver.definition.core.PqNameId;
import silver.definition.type.NType;
import silver.definition.type.PdecoratedType;
import silver.definition.type.PnonterminalType;
import silver.extension.list.PlistType;

/**
 * Gives an expression naming the mplus function for the monad of a type, or a message
 * when the monad has no mplus; raises an error for a non-monadic type.
 */
public final class PmonadPlus extends FunctionNode {
	
	/**
	 * Child indices: ty is the type whose monad is looked up, and l is the location used both in
	 * the built expression and in the error text.
	 */
	public static final int i_ty = 0;
	public static final int i_l = 1;
	public static final Class<?>[] childTypes = {NType.class,NLocation.class};
	
	public static final int num_local_attrs = Init.count_local__ON__silver_extension_implicit_monads_monadPlus;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final Lazy[][] childInheritedAttributes = new Lazy[2][];
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
	static {
		// The type child's slot array is sized by NType's inherited attribute count, and the
		// location child's by NLocation's.
		childInheritedAttributes[i_ty] = new Lazy[NType.num_inh_attrs];
		childInheritedAttributes[i_l] = new Lazy[NLocation.num_inh_attrs];
	}
	
	/**
	 * Hold the constructor's arguments, possibly unevaluated thunks, until a getter demands them
	 * and caches the forced value back into the field.
	 */
	private Object child_ty;
	private Object child_l;
	public final NType getChild_ty() {
		return (NType) (child_ty = Util.demand(child_ty));
	}
	public final NLocation getChild_l() {
		return (NLocation) (child_l = Util.demand(child_l));
	}
	@Override
	public Object getChild(final int index) {
		switch (index) {
			case i_ty: return getChild_ty();
			case i_l: return getChild_l();
			default: return null;
		}
	}
	@Override
	public Object getChildLazy(int index) {
		switch (index) {
			case i_ty: return child_ty;
			case i_l: return child_l;
			default: return null;
		}
	}
	@Override
	public final int getNumberOfChildren() { return 2; }
	@Override
	public Lazy[] getLocalInheritedAttributes(int key) {
		return localInheritedAttributes[key];
	}
	@Override
	public Lazy[] getChildInheritedAttributes(int key) {
		return childInheritedAttributes[key];
	}
	@Override
	public Lazy getLocal(int key) {
		return localAttributes[key];
	}
	@Override
	public final int getNumberOfLocalAttrs() {
		return num_local_attrs;
	}
	@Override
	public final java.lang.String getNameOfLocalAttr(final int i) {
		return occurs_local[i];
	}
	
	public PmonadPlus(Object c_ty, Object c_l) {
		super();
		child_ty = c_ty;
		child_l = c_l;
	}
	
	@Override
	public java.lang.String getName() {
		return "silver:extension:implicit_monads:monadPlus";
	}
	
	
	public static NEither invoke(final common.OriginContext originCtx, final Object c_ty, final Object c_l) {
		try {
	// Decoration makes l reachable through childDecorated and childDecoratedLazy inside the nested
	// thunks and the error message.
	final DecoratedNode context = new PmonadPlus(c_ty, c_l).decorate(originCtx);
	return (NEither) new Thunk(new Thunk.Evaluable() { public final NEither eval() {
		// Shared fallback for both the outer type match and the inner name match; its message
		// appends the unparse attribute of the decorated location, so the error names where mplus
		// was requested.
		final Thunk<NEither> fail = new Thunk(new Thunk.Evaluable() { public final NEither eval() {
			return (NEither) new Thunk(new Thunk.Evaluable() { public final NEither eval() {
				new Thunk(new Thunk.Evaluable() { public final NEither eval() {
					return (NEither) Perror.invoke(originCtx, new StringCatter("Error: pattern match failed at silver:extension:implicit_monads Util.sv:271:9\n"));
				}});
				return (NEither) Perror.invoke(originCtx,
					new Thunk(new Thunk.Evaluable() { public final Object eval() {
						return new StringCatter(new StringCatter("Tried to get MPlus for a non-monadic type at "), (StringCatter)context.childDecorated(i_l).synthesized(silver.langutil.Init.silver_langutil_unparse__ON__core_Location));
					}}));
			}}).eval();
		}});
		return (NEither) new Thunk(new Thunk.Evaluable() { public final NEither eval() {
			final Thunk<NType> currMatch = new Thunk(new Thunk.Evaluable() { public final NType eval() {
				// The match runs on ty's baseType attribute rather than on ty itself, and that
				// value is decorated with context and no inherited attributes before the loop sees
				// it.
				return (NType) (context.childDecorated(i_ty)).synthesized(silver.definition.type.Init.silver_definition_type_baseType__ON__silver_definition_type_Type);
			}});
			return
				new PatternLazy<DecoratedNode, NEither>() { public final NEither eval(common.DecoratedNode context, DecoratedNode scrutineeIter) {
					while (true) {
					final DecoratedNode scrutinee = scrutineeIter;
					Node scrutineeNode = scrutinee.undecorate();
					// The lookup repeats on the inner type with the same location, so a decorated
					// Maybe gives the same result as Maybe.
					if (scrutineeNode instanceof PdecoratedType) {
						final Thunk<DecoratedNode> t = new Thunk(new Thunk.Evaluable() { public final DecoratedNode eval() {
							return
								scrutinee.childDecorated(0);
						}});
						return (NEither) new Thunk(new Thunk.Evaluable() { public final NEither eval() {
							final Thunk<DecoratedNode> tDecorated = new Thunk(new Thunk.Evaluable() { public final DecoratedNode eval() {
								return t.eval();
							}});
							return
								PmonadPlus.invoke(
									originCtx,
									Thunk.transformUndecorate(tDecorated),
									
	Thunk.transformUndecorate(context.childDecoratedLazy(i_l))
);
						}}).eval();
					}
					else if (scrutineeNode instanceof PnonterminalType) {
						// Only child 0, the nonterminal's full name, is read, and it is compared
						// by exact string equality.
						final Thunk<StringCatter> nonterminalName = new Thunk(new Thunk.Evaluable() { public final StringCatter eval() {
							return
								(StringCatter) scrutinee.childAsIs(0)
								;
						}});
						new Thunk(new Thunk.Evaluable() { public final Integer eval() {
							return
								(Integer) scrutinee.childAsIs(1)
								;
						}});
						new Thunk(new Thunk.Evaluable() { public final Boolean eval() {
							return
								(Boolean) scrutinee.childAsIs(2)
								;
						}});
						// This inner match has no loop and does not follow forwards, so an
						// unlisted name goes straight to fail. The IOMonad and State names instead
						// return Left with a fixed message, which reports a missing mplus without
						// raising an error.
						return (NEither) new Thunk(new Thunk.Evaluable() { public final NEither eval() {
							final Thunk<StringCatter> currMatch = new Thunk(new Thunk.Evaluable() { public final StringCatter eval() {
								return
									nonterminalName.eval();
							}});
							return
								new PatternLazy<StringCatter, NEither>() { public final NEither eval(common.DecoratedNode context, StringCatter scrutineeIter) {
									final StringCatter scrutinee = scrutineeIter;
									// Each Right nests a name inside a qualified-name id inside a
									// base expression, and all three take l; for example,
									// core:Either gives Right of baseExpr(qNameId(name
									// "mplusEither")) located at l.
									if (scrutinee.equals("core:Either"))
										return
											new Pright(
												new Thunk(new Thunk.Evaluable() { public final Object eval() {
													return
														new PbaseExpr(
															new Thunk(new Thunk.Evaluable() { public final Object eval() {
																return
																	new PqNameId(
																		new Thunk(new Thunk.Evaluable() { public final Object eval() {
																			return
																				Pname.invoke(
																					originCtx,
																					new StringCatter("mplusEither"),
																					
	Thunk.transformUndecorate(context.childDecoratedLazy(i_l))
);
																		}}),
																		
	Thunk.transformUndecorate(context.childDecoratedLazy(i_l))
);
																}}),
																
	Thunk.transformUndecorate(context.childDecoratedLazy(i_l))
);
												}}));
				else if (scrutinee.equals("core:Maybe"))
					return
						new Pright(
							new Thunk(new Thunk.Evaluable() { public final Object eval() {
								return
									new PbaseExpr(
										new Thunk(new Thunk.Evaluable() { public final Object eval() {
											return
												new PqNameId(
													new Thunk(new Thunk.Evaluable() { public final Object eval() {
														return
															Pname.invoke(
																originCtx,
																new StringCatter("mplusMaybe"),
																
	Thunk.transformUndecorate(context.childDecoratedLazy(i_l))
);
													}}),
													
	Thunk.transformUndecorate(context.childDecoratedLazy(i_l))
);
											}}),
											
	Thunk.transformUndecorate(context.childDecoratedLazy(i_l))
);
							}}));
				else if (scrutinee.equals("core:List"))
					// A list type's constructor forwards to this nonterminal: as the list branch below.
					return
						new Pright(new PbaseExpr(new PqNameId(Pname.invoke(originCtx, new StringCatter("mplusList"), context.childAsIs(i_l)), context.childAsIs(i_l)), context.childAsIs(i_l)));
				else if (scrutinee.equals("core:monad:IOMonad"))
					return
						new Pleft(new StringCatter("MPlus undefined for IOMonad"));
				else if (scrutinee.equals("core:monad:State"))
					return
						new Pleft(new StringCatter("MPlus undefined for State monad"));
				else return fail.eval();
			}
	}.eval(context, currMatch.eval());
}}).eval();
}
else if (scrutineeNode instanceof PlistType) {
	new Thunk(new Thunk.Evaluable() { public final DecoratedNode eval() {
		return
			scrutinee.childDecorated(0);
	}});
	// Gives the same mplusList expression as the core:List name, with each layer wrapped in a
	// thunk.
	return
		new Pright(
			new Thunk(new Thunk.Evaluable() { public final Object eval() {
				return
					new PbaseExpr(
						new Thunk(new Thunk.Evaluable() { public final Object eval() {
							return
								new PqNameId(
									new Thunk(new Thunk.Evaluable() { public final Object eval() {
										return
											Pname.invoke(
												originCtx,
												new StringCatter("mplusList"),
												
	Thunk.transformUndecorate(context.childDecoratedLazy(i_l))
);
									}}),
									
	Thunk.transformUndecorate(context.childDecoratedLazy(i_l))
);
						}}),
						
	Thunk.transformUndecorate(context.childDecoratedLazy(i_l))
);
		}}));
}
else if (!scrutineeIter.undecorate().hasForward()) {
	// With no case matched and no forward left, fail raises the error; otherwise the loop retries
	// on the forwarded node.
	return fail.eval();
}
else
	scrutineeIter = scrutineeIter.forward();
}
}}.eval(context, currMatch.eval().decorate(context, (Lazy[]) null));
}
	}).eval();
}}).eval();
} catch(Throwable t) {
	// Any throwable, including the one Perror raises, is rethrown as a TraceException that names
	// this function and keeps the original as its cause.
	throw new common.exceptions.TraceException("Error while evaluating function silver:extension:implicit_monads:monadPlus", t);
}
}

/**
 * Allows generic calls: children[0] is taken as ty, children[1] as l, and annotations are ignored.
 */
public static final class Factory extends NodeFactory<NEither> {
public final NEither invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
	return PmonadPlus.invoke(originCtx, children[0], children[1]);
}
/**
 * Reports the signature as Type and Location giving an Either of String and Expr, with no named
 * parameters.
 */
public final common.FunctionTypeRep getType() {
	return
		new common.FunctionTypeRep(
		new common.AppTypeRep(new common.AppTypeRep(new common.BaseTypeRep("core:Either"),
			
		new common.BaseTypeRep("String")), new common.BaseTypeRep("silver:definition:core:Expr")),
			new common.TypeRep[] {
				new common.BaseTypeRep("silver:definition:type:Type"),
				new common.BaseTypeRep("core:Location")
			},
				
		new String[] {},
new common.TypeRep[] {}
);
}
public final java.lang.String toString() {
return "silver:extension:implicit_monads:monadPlus";
}
}
/**
 * Shared Factory instance through which the function is invoked without its static method.
 */
public static final NodeFactory<? extends NEither> factory = new Factory();

}
