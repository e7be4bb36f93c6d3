/*
 * Builds a declaration node for the source form 'attribute A occurs on N;' that also carries a
 * list of ready-made error messages. The node stores five children lazily and reads all of its
 * attribute equations from static tables that every instance shares. The getters force each child
 * on first use and cache it back into its field, while getChildLazy hands out the stored value
 * unforced. initProductionAttributeDefinitions fills the synthesized and child-inherited tables:
 * errors gathers the carried messages, name-lookup and type-variable errors, and an arity check,
 * while defs, moduleNames and occursDefs stay empty. reify and Factory build instances from child
 * lists ordered like the index constants.
 */
package silver.definition.core;

import common.AppTypeRep;
import common.BaseTypeRep;
import common.CollectionAttribute;
import common.ConsCell;
import common.DecoratedNode;
import common.DecoratedTypeRep;
import common.FunctionTypeRep;
import common.Lazy;
import common.Node;
import common.NodeFactory;
import common.OriginContext;
import common.PatternLazy;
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

import core.NList;
import core.NOriginInfo;
import core.Pappend;
import core.Pcons;
import core.Perror;
import core.PlistLength;
import core.reflect.NAST;

import java.util.Arrays;

import silver.definition.env.CAoccursDefs;
import silver.definition.env.NDclInfo;
import silver.definition.env.PntDcl;
import silver.definition.type.syntax.NBracketedOptTypeExprs;
import silver.langutil.CAerrors;
import silver.langutil.Perr;

/**
 * Every child is addressed through the index constants below, and getChild, getChildLazy, reify,
 * Factory.invoke and the equation bodies all rely on the same order, so the order of the children
 * has to change everywhere at once.
 */
public final class PerrorAttributionDcl extends NAGDcl  {
	public static final int i_msg = 0;
	public static final int i_at = 1;
	public static final int i_attl = 2;
	public static final int i_nt = 3;
	public static final int i_nttl = 4;
	/**
	 * Entries line up with the i_ constants. Child at is typed DecoratedNode because it arrives
	 * already decorated, which is why the unparse equation reads it with childAsIs instead of
	 * childDecorated.
	 */
	public static final Class<?> [] childTypes = {NList.class,DecoratedNode.class,NBracketedOptTypeExprs.class,NQName.class,NBracketedOptTypeExprs.class};
	/**
	 * The local-attribute tables are static and sized from a count kept in Init, so all instances
	 * of this production share the same slots.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_definition_core_errorAttributionDcl;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
	/**
	 * Each child field first holds whatever the caller passed, possibly an unevaluated thunk, and
	 * is overwritten with the forced value by its getter.
	 */
	private Object child_msg;
	private Object child_at;
	private Object child_attl;
	private Object child_nt;
	private Object child_nttl;
	/**
	 * Stores the children without evaluating any of them; only the location annotation goes to the
	 * superclass.
	 */
	public PerrorAttributionDcl(final Object child_msg, final Object child_at, final Object child_attl, final Object child_nt, final Object child_nttl, final Object anno_core_location) {
		super(anno_core_location);
		this.child_msg = child_msg;
		this.child_at = child_at;
		this.child_attl = child_attl;
		this.child_nt = child_nt;
		this.child_nttl = child_nttl;
	}
	/**
	 * Runtime construction entry point; the origin is not kept.
	 */
	public static PerrorAttributionDcl rtConstruct(final NOriginInfo o, final Object child_msg, final Object child_at, final Object child_attl, final Object child_nt, final Object child_nttl, final Object anno_core_location) {
		return new PerrorAttributionDcl(child_msg,child_at,child_attl,child_nt,child_nttl,anno_core_location);
	}
	public final ConsCell getChild_msg() {
		// Writing the demanded value back means the thunk runs at most once, and any later
		// getChildLazy call returns the forced value rather than the thunk.
		child_msg = Util.demand(child_msg);
		return (ConsCell)child_msg;
	}
	public final DecoratedNode getChild_at() {
		child_at = Util.demand(child_at);
		return (DecoratedNode)child_at;
	}
	public final NBracketedOptTypeExprs getChild_attl() {
		child_attl = Util.demand(child_attl);
		return (NBracketedOptTypeExprs)child_attl;
	}
	public final NQName getChild_nt() {
		child_nt = Util.demand(child_nt);
		return (NQName)child_nt;
	}
	public final NBracketedOptTypeExprs getChild_nttl() {
		child_nttl = Util.demand(child_nttl);
		return (NBracketedOptTypeExprs)child_nttl;
	}
	@Override
	public final Object getChild(final int index) {
		// An index outside 0..4 returns null instead of throwing, so callers must stay within
		// getNumberOfChildren.
		switch(index) {
		case i_msg: return getChild_msg();
		case i_at: return getChild_at();
		case i_attl: return getChild_attl();
		case i_nt: return getChild_nt();
		case i_nttl: return getChild_nttl();
		default: return null;
		}
	}
	@Override
	public final Object getChildLazy(final int index) {
		switch(index) {
		// Unlike getChild, this does not force anything, so the result may still be a thunk if no
		// getter has run yet.
		case i_msg: return child_msg;
		case i_at: return child_at;
		case i_attl: return child_attl;
		case i_nt: return child_nt;
		case i_nttl: return child_nttl;
		default: return null;
		}
	}
	public final int getNumberOfChildren() {
		// Must agree with childTypes, the i_ constants and the five-child check in reify.
		return 5;
	}
	public final Lazy getSynthesized(final int index) {
		// The index comes from the AGDcl attribute constants in Init. A slot holds null when no
		// equation was installed for it by initProductionAttributeDefinitions.
		return synthesizedAttributes[index];
	}
	@Override
	public final Lazy getForwardInheritedAttributes(final int index) {
		return forwardInheritedAttributes[index];
	}
	@Override
	public final Lazy[] getLocalInheritedAttributes(final int index) {
		return localInheritedAttributes[index];
	}
	/**
	 * There is one slot per child, but the static block below allocates arrays only for attl, nt
	 * and nttl. The msg and at slots stay null because neither child is decorated by this node.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[5][];
	@Override
	public final Lazy[] getChildInheritedAttributes(final int index) {
		return childInheritedAttributes[index];
	}
	/**
	 * Because this returns false, attribute lookups never reach evalForward, and the exception
	 * there only guards against a caller that ignores this flag.
	 */
	public final boolean hasForward() {
		return false;
	}
	public final Node evalForward(final DecoratedNode context) {
		throw new SilverInternalError("Production silver:definition:core:errorAttributionDcl erroneously claimed to forward");
	}
	static {
		{
			// Each array is sized to the inherited-attribute count of the child's nonterminal, so
			// the equations installed later can store into it by that nonterminal's attribute
			// indexes.
			childInheritedAttributes[i_attl] = new Lazy[NBracketedOptTypeExprs.num_inh_attrs];
			childInheritedAttributes[i_nt] = new Lazy[NQName.num_inh_attrs];
			childInheritedAttributes[i_nttl] = new Lazy[NBracketedOptTypeExprs.num_inh_attrs];
		}
	}
	public final Lazy getLocal(final int index) {
		return localAttributes[index];
	}
	public final int getNumberOfLocalAttrs() {
		return num_local_attrs;
	}
	public final String getNameOfLocalAttr(final int index) {
		return occurs_local[index];
	}
	public final String getName() {
		return "silver:definition:core:errorAttributionDcl";
	}
	public final TypeRep getType() {
		// Each child is forced and unified with its declared type in declaration order. The first
		// mismatch throws SilverInternalError, which is rewrapped in a TraceException naming that
		// child, so children after a failing one are never checked.
		try {
			if(!TypeRep.unify(new AppTypeRep(new BaseTypeRep("[]"), new BaseTypeRep("silver:langutil:Message")), Reflection.getType(getChild_msg()))) {
				throw new SilverInternalError("Unification failed.");
			}
		} catch (final SilverException e) {
			throw new TraceException("While constructing type of child 'msg' of production 'silver:definition:core:errorAttributionDcl'", e);
		}
		try {
			if(!TypeRep.unify(new DecoratedTypeRep(new BaseTypeRep("silver:definition:core:QName")), Reflection.getType(getChild_at()))) {
				throw new SilverInternalError("Unification failed.");
			}
		} catch (final SilverException e) {
			throw new TraceException("While constructing type of child 'at' of production 'silver:definition:core:errorAttributionDcl'", e);
		}
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:type:syntax:BracketedOptTypeExprs"), Reflection.getType(getChild_attl()))) {
				throw new SilverInternalError("Unification failed.");
			}
		} catch (final SilverException e) {
			throw new TraceException("While constructing type of child 'attl' of production 'silver:definition:core:errorAttributionDcl'", e);
		}
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:QName"), Reflection.getType(getChild_nt()))) {
				throw new SilverInternalError("Unification failed.");
			}
		} catch (final SilverException e) {
			throw new TraceException("While constructing type of child 'nt' of production 'silver:definition:core:errorAttributionDcl'", e);
		}
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:type:syntax:BracketedOptTypeExprs"), Reflection.getType(getChild_nttl()))) {
				throw new SilverInternalError("Unification failed.");
			}
		} catch (final SilverException e) {
			throw new TraceException("While constructing type of child 'nttl' of production 'silver:definition:core:errorAttributionDcl'", e);
		}
		// The production itself always has type AGDcl once all five children have unified.
		return new BaseTypeRep("silver:definition:core:AGDcl");
	}
	/**
	 * The array is sized for AGDcl inherited attributes but receives no entries, since this
	 * production never forwards.
	 */
	public static final Lazy[] forwardInheritedAttributes = new Lazy[NAGDcl.num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[NAGDcl.num_syn_attrs];
	/**
	 * On the errors collection, setBase runs first and three pieces are then added by the addPiece
	 * calls below. Every later block finds the CAerrors created here through its null check, so
	 * all pieces land on one shared collection.
	 */
	static void initProductionAttributeDefinitions() {
		// The checks below are added to this.
		if (synthesizedAttributes[silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_AGDcl] == null) {
			synthesizedAttributes[silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_AGDcl] = new silver.langutil.CAerrors(silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_AGDcl);
		}
		((common.CollectionAttribute) synthesizedAttributes[silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_AGDcl]).setBase(new common.Lazy() {
			public final Object eval(final common.DecoratedNode context) {
				return common.ConsCell.nil;
			}
		});
		// Nothing declared, occurring, imported here.
		for (final int attr : new int[] {silver.definition.core.Init.silver_definition_env_defs__ON__silver_definition_core_AGDcl, silver.definition.core.Init.silver_definition_env_moduleNames__ON__silver_definition_core_AGDcl}) {
			if (synthesizedAttributes[attr] == null) {
				synthesizedAttributes[attr] = attr == silver.definition.core.Init.silver_definition_env_defs__ON__silver_definition_core_AGDcl ? new silver.definition.env.CAdefs(attr) : new silver.definition.env.CAmoduleNames(attr);
			}
			((common.CollectionAttribute) synthesizedAttributes[attr]).setBase(new common.Lazy() {
				public final Object eval(final common.DecoratedNode context) {
					return common.ConsCell.nil;
				}
			});
		}
		if (synthesizedAttributes[silver.definition.core.Init.silver_definition_core_jarName__ON__silver_definition_core_AGDcl] == null) {
			synthesizedAttributes[silver.definition.core.Init.silver_definition_core_jarName__ON__silver_definition_core_AGDcl] = new silver.definition.core.CAjarName(silver.definition.core.Init.silver_definition_core_jarName__ON__silver_definition_core_AGDcl);
		}
		((common.CollectionAttribute) synthesizedAttributes[silver.definition.core.Init.silver_definition_core_jarName__ON__silver_definition_core_AGDcl]).setBase(new common.Lazy() {
			public final Object eval(final common.DecoratedNode context) {
				return new core.Pnothing();
			}
		});
		{
			// The unparse text is concatenated as 'attribute ' + unparse(at) + unparse(attl) + '
			// occurs on ' + unparse(nt) + unparse(nttl) + ';'. Child at is read as-is because it
			// is already decorated, while the other three are decorated on access.
			synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_definition_core_AGDcl] = new Lazy() {
				@Override
				public final Object eval(final DecoratedNode context) {
					return new StringCatter(new StringCatter("attribute "), new StringCatter((StringCatter)((DecoratedNode)context.childAsIs(i_at)).synthesized(Init.silver_langutil_unparse__ON__silver_definition_core_QName), new StringCatter((StringCatter)context.childDecorated(i_attl).synthesized(silver.definition.type.syntax.Init.silver_langutil_unparse__ON__silver_definition_type_syntax_BracketedOptTypeExprs), new StringCatter(new StringCatter(" occurs on "), new StringCatter((StringCatter)context.childDecorated(i_nt).synthesized(Init.silver_langutil_unparse__ON__silver_definition_core_QName), new StringCatter((StringCatter)context.childDecorated(i_nttl).synthesized(silver.definition.type.syntax.Init.silver_langutil_unparse__ON__silver_definition_type_syntax_BracketedOptTypeExprs), new StringCatter(";")))))));
				}
			};
		}
		{
			if(synthesizedAttributes[Init.silver_definition_env_occursDefs__ON__silver_definition_core_AGDcl] == null) {
				synthesizedAttributes[Init.silver_definition_env_occursDefs__ON__silver_definition_core_AGDcl] = new CAoccursDefs(Init.silver_definition_env_occursDefs__ON__silver_definition_core_AGDcl);
			}
			((CollectionAttribute)synthesizedAttributes[Init.silver_definition_env_occursDefs__ON__silver_definition_core_AGDcl]).setBase(new Lazy() {
				@Override
				public final Object eval(final DecoratedNode context) {
					return ConsCell.nil;
				}
			});
		}
		{
			if(synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_core_AGDcl] == null) {
				synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_core_AGDcl] = new CAerrors(Init.silver_langutil_errors__ON__silver_definition_core_AGDcl);
			}
			((CollectionAttribute)synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_core_AGDcl]).addPiece(new Lazy() {
				@Override
				public final Object eval(final DecoratedNode context) {
					return (ConsCell)context.childAsIs(i_msg);
				}
			});
		}
		{
			// The nttl type-variable list starts from the env inherited by this whole declaration.
			childInheritedAttributes[i_nttl][silver.definition.type.syntax.Init.silver_definition_type_syntax_initialEnv__ON__silver_definition_type_syntax_BracketedOptTypeExprs] = new Lazy() {
				@Override
				public final Object eval(final DecoratedNode context) {
					return (DecoratedNode)context.inherited(Init.silver_definition_env_env__ON__silver_definition_core_AGDcl);
				}
			};
		}
		{
			// attl resolves its types in the env produced by nttl's envBindingTyVars, so type
			// variables bound on the nonterminal side are visible to the attribute's type
			// arguments.
			childInheritedAttributes[i_attl][silver.definition.type.syntax.Init.silver_definition_env_env__ON__silver_definition_type_syntax_BracketedOptTypeExprs] = new Lazy() {
				@Override
				public final Object eval(final DecoratedNode context) {
					return (DecoratedNode)context.childDecorated(i_nttl).synthesized(silver.definition.type.syntax.Init.silver_definition_type_syntax_envBindingTyVars__ON__silver_definition_type_syntax_BracketedOptTypeExprs);
				}
			};
		}
		{
			// nttl also receives the env built from its own envBindingTyVars. That synthesized
			// value depends on the initialEnv supplied above, not on this env.
			childInheritedAttributes[i_nttl][silver.definition.type.syntax.Init.silver_definition_env_env__ON__silver_definition_type_syntax_BracketedOptTypeExprs] = new Lazy() {
				@Override
				public final Object eval(final DecoratedNode context) {
					return (DecoratedNode)context.childDecorated(i_nttl).synthesized(silver.definition.type.syntax.Init.silver_definition_type_syntax_envBindingTyVars__ON__silver_definition_type_syntax_BracketedOptTypeExprs);
				}
			};
		}
		{
			if(synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_core_AGDcl] == null) {
				synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_core_AGDcl] = new CAerrors(Init.silver_langutil_errors__ON__silver_definition_core_AGDcl);
			}
			((CollectionAttribute)synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_core_AGDcl]).addPiece(new Lazy() {
				@Override
				public final Object eval(final DecoratedNode context) {
					// Joins the name-lookup errors for nt with nttl's errorsTyVars list. Both are
					// passed lazily, so neither list is computed until append needs it.
					return Pappend.invoke(new OriginContext(context.undecorate(), null), new Thunk(new Thunk.Evaluable() {
						@Override
						public final Object eval() {
							return (ConsCell)((DecoratedNode)context.childDecorated(i_nt).synthesized(Init.silver_definition_core_lookupType__ON__silver_definition_core_QName)).synthesized(Init.silver_langutil_errors__ON__silver_definition_core_QNameLookup);
						}
					}), context.childDecoratedSynthesizedLazy(i_nttl, silver.definition.type.syntax.Init.silver_definition_type_syntax_errorsTyVars__ON__silver_definition_type_syntax_BracketedOptTypeExprs));
				}
			});
		}
		{
			if(synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_core_AGDcl] == null) {
				synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_core_AGDcl] = new CAerrors(Init.silver_langutil_errors__ON__silver_definition_core_AGDcl);
			}
			// Reports a nonterminal whose declared arity differs from the number of type arguments given.
			((CollectionAttribute)synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_core_AGDcl]).addPiece(new Lazy() {
				@Override
				public final Object eval(final DecoratedNode context) {
					// The outer thunk is forced at once. It evaluates to the arity error list when
					// the first declaration found for nt disagrees with nttl, and to an empty list
					// otherwise.
					return new Thunk(new Thunk.Evaluable() {
						@Override
						public final ConsCell eval() {
							// failure is the result for every case that does not produce an arity
							// error: no declarations found, a non-nonterminal declaration, or
							// matching counts. In all of these it yields an empty list.
							final Thunk<ConsCell> failure = new Thunk(new Thunk.Evaluable() {
								@Override
								public final ConsCell eval() {
									// The match error is built but never forced; an unmatched lookup yields no errors.
									new Thunk(new Thunk.Evaluable() {
										@Override
										public final ConsCell eval() {
											return (ConsCell)Perror.invoke(new OriginContext(context.undecorate(), null), new StringCatter("Error: pattern match failed at silver:definition:core OccursDcl.sv:128:4\n"));
										}
									});
									return ConsCell.nil;
								}
							});
							// The declarations found by looking up nt as a type. Only the head of
							// this list is examined.
							final Thunk<ConsCell> currMatch = new Thunk(new Thunk.Evaluable() {
								@Override
								public final ConsCell eval() {
									return (ConsCell)((DecoratedNode)context.childDecorated(i_nt).synthesized(Init.silver_definition_core_lookupType__ON__silver_definition_core_QName)).synthesized(Init.silver_definition_core_dcls__ON__silver_definition_core_QNameLookup);
								}
							});
							return new PatternLazy<ConsCell, ConsCell>() {
								@Override
								public final ConsCell eval(final DecoratedNode context, final ConsCell dcls) {
									// An empty lookup result skips the check entirely and falls
									// through to failure at the end. A missing name is already
									// reported by the lookup errors appended above.
									if(!dcls.nil()) {
										final Thunk<NDclInfo> dclHead = new Thunk(new Thunk.Evaluable() {
											@Override
											public final NDclInfo eval() {
												return (NDclInfo)dcls.head();
											}
										});
										// The head declaration is decorated with no inherited
										// attributes before being inspected.
										return new PatternLazy<DecoratedNode, ConsCell>() {
											@Override
											public final ConsCell eval(final DecoratedNode context, DecoratedNode dcl) {
												// The loop follows the forward chain until it
												// reaches a PntDcl node or a node that does not
												// forward. For example, a declaration that forwards
												// once to a PntDcl is checked on the second pass.
												while(true) {
													final DecoratedNode scrutinee = dcl;
													final Node scrutineeNode = scrutinee.undecorate();
													if(scrutineeNode instanceof PntDcl) {
														final Thunk<Integer> arityThunk = new Thunk(new Thunk.Evaluable() {
															@Override
															public final Integer eval() {
																return (Integer)scrutinee.childAsIs(PntDcl.i_arity);
															}
														});
														// Compares the declared arity with the length of
														// nttl's types list. With an arity of 2 and one type
														// given, 2 != 1 holds and a single error is
														// produced. With two types given, the result is
														// failure's empty list.
														return ((Boolean)new Thunk(new Thunk.Evaluable() {
															@Override
															public final Boolean eval() {
																return arityThunk.eval().intValue() != PlistLength.invoke(new OriginContext(context.undecorate(), null), context.childDecoratedSynthesizedLazy(i_nttl, silver.definition.type.syntax.Init.silver_definition_type_syntax_types__ON__silver_definition_type_syntax_BracketedOptTypeExprs)).intValue();
															}
														}).eval()).booleanValue() ? (ConsCell)Pcons.invoke(new OriginContext(context.undecorate(), null), new Thunk(new Thunk.Evaluable() {
															@Override
															public final Object eval() {
																// The error is placed at nt's location annotation.
																// For a nonterminal Pair with arity 2 and one type
																// argument, the message reads 'Pair expects 2 type
																// variables, but 1 were provided.'
																return new Perr(new OriginContext(context.undecorate(), null).makeNewConstructionOrigin(true), new Thunk(new Thunk.Evaluable() {
																	@Override
																	public final Object eval() {
																		return ((NQName)context.childDecorated(i_nt).undecorate()).getAnno_core_location();
																	}
																}), new Thunk(new Thunk.Evaluable() {
																	@Override
																	public final Object eval() {
																		return new StringCatter((StringCatter)context.childDecorated(i_nt).synthesized(Init.silver_definition_core_name__ON__silver_definition_core_QName), new StringCatter(new StringCatter(" expects "), new StringCatter(new StringCatter(String.valueOf(arityThunk.eval())), new StringCatter(new StringCatter(" type variables, but "), new StringCatter(new StringCatter(String.valueOf(PlistLength.invoke(new OriginContext(context.undecorate(), null), context.childDecoratedSynthesizedLazy(i_nttl, silver.definition.type.syntax.Init.silver_definition_type_syntax_types__ON__silver_definition_type_syntax_BracketedOptTypeExprs)))), new StringCatter(" were provided."))))));
																	}
																}));
															}
														}), ConsCell.nil) : failure.eval();
													}
													// A node that is neither PntDcl nor forwarding ends
													// the search with no error.
													if(!dcl.undecorate().hasForward()) {
														return failure.eval();
													}
													dcl = dcl.forward();
												}
											}
										}.eval(context, dclHead.eval().decorate(context, (Lazy[])null));
									}
									return failure.eval();
								}
							}.eval(context, currMatch.eval());
						}
					}).eval();
				}
			});
		}
	}
	/**
	 * Checks run in this order: the requested type must unify with AGDcl, there must be exactly
	 * five child ASTs, and the annotation names must be exactly the location one. Only then are
	 * the children reified.
	 */
	public static PerrorAttributionDcl reify(final NAST origAST, final ConsCell rules, final TypeRep type, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
		assert(annotationNames.length == annotationASTs.length);
		final int iaCoreLocation = 0;
		final TypeRep givenType = new BaseTypeRep("silver:definition:core:AGDcl");
		if(!TypeRep.unify(type, givenType)) {
			throw new SilverError("reify is constructing " + type.toString() + ", but found " + givenType.toString() + " production silver:definition:core:errorAttributionDcl AST.");
		}
		if(childASTs.length != 5) {
			throw new SilverError("Production silver:definition:core:errorAttributionDcl expected " + 5 + " child(ren), but got " + childASTs.length + ".");
		}
		final String[] expectedAnnotationNames = { "core:location" };
		// Arrays.equals compares names in order and requires the same length, so an extra, missing
		// or differently named annotation all fail here.
		if(!Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new SilverError("Production silver:definition:core:errorAttributionDcl expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
		}
		Object child_msg = null;
		Object child_at = null;
		Object child_attl = null;
		Object child_nt = null;
		Object child_nttl = null;
		Object anno_core_location = null;
		try {
			// Each child is reified against the same type that getType and Factory.getType
			// declare. A failure is wrapped with the child's name, the child count and its index,
			// for example 'at' at index 1 of 5.
			child_msg = Reflection.reify(rules, new AppTypeRep(new BaseTypeRep("[]"), new BaseTypeRep("silver:langutil:Message")), childASTs[0]);
		} catch(final SilverException e) {
			throw new ChildReifyTraceException("silver:definition:core:errorAttributionDcl", "msg", 5, 0, e);
		}
		try {
			child_at = Reflection.reify(rules, new DecoratedTypeRep(new BaseTypeRep("silver:definition:core:QName")), childASTs[1]);
		} catch(final SilverException e) {
			throw new ChildReifyTraceException("silver:definition:core:errorAttributionDcl", "at", 5, 1, e);
		}
		try {
			child_attl = Reflection.reify(rules, new BaseTypeRep("silver:definition:type:syntax:BracketedOptTypeExprs"), childASTs[2]);
		} catch(final SilverException e) {
			throw new ChildReifyTraceException("silver:definition:core:errorAttributionDcl", "attl", 5, 2, e);
		}
		try {
			child_nt = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:QName"), childASTs[3]);
		} catch(final SilverException e) {
			throw new ChildReifyTraceException("silver:definition:core:errorAttributionDcl", "nt", 5, 3, e);
		}
		try {
			child_nttl = Reflection.reify(rules, new BaseTypeRep("silver:definition:type:syntax:BracketedOptTypeExprs"), childASTs[4]);
		} catch(final SilverException e) {
			throw new ChildReifyTraceException("silver:definition:core:errorAttributionDcl", "nttl", 5, 4, e);
		}
		try {
			// The location annotation is reified last, so its errors are only reported once all
			// five children have reified.
			anno_core_location = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch(final SilverException e) {
			throw new AnnotationReifyTraceException("silver:definition:core:errorAttributionDcl", "core:location", e);
		}
		return new PerrorAttributionDcl(child_msg, child_at, child_attl, child_nt, child_nttl, anno_core_location);
	}
	/**
	 * The shared factory builds instances from positional arrays without any type checking.
	 */
	public static final NodeFactory<NAGDcl> factory = new Factory();
	public static final class Factory extends NodeFactory<NAGDcl> {
		public final NAGDcl invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// Children are taken by position in the i_ order and the single annotation is taken as
			// the location. originCtx is not kept, just as in rtConstruct.
			return new PerrorAttributionDcl(children[0], children[1], children[2], children[3], children[4], annotations[0]);
		}
		public final FunctionTypeRep getType() {
			// The declared function type lists the five child types in the same order as
			// childTypes, plus the location annotation typed Location, and returns AGDcl.
			return new FunctionTypeRep(new BaseTypeRep("silver:definition:core:AGDcl"), new TypeRep[] { new AppTypeRep(new BaseTypeRep("[]"), new BaseTypeRep("silver:langutil:Message")), new DecoratedTypeRep(new BaseTypeRep("silver:definition:core:QName")), new BaseTypeRep("silver:definition:type:syntax:BracketedOptTypeExprs"), new BaseTypeRep("silver:definition:core:QName"), new BaseTypeRep("silver:definition:type:syntax:BracketedOptTypeExprs") }, new String[] { "core:location" }, new TypeRep[] { new BaseTypeRep("core:Location") });
		}
		public final String toString() {
			return "silver:definition:core:errorAttributionDcl";
		}
	}
}
