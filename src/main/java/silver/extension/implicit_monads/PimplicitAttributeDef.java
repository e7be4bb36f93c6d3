/*
 * Represents an implicit attribute equation statement, with seven children in the order keyword,
 * left-hand side, dot, attribute name, equals, expression and semicolon, plus a location
 * annotation. Nodes are built from parsed children, through the shared factory, or by reify from
 * an AST. When such a node is decorated, the equations installed by
 * initProductionAttributeDefinitions into the static tables supply its unparse text, empty
 * production-attribute and defs contributions, an error check and a forward. The forward is the
 * real meaning of the statement: the attribute's own definition dispatcher when the checks pass,
 * or an error definition carrying the collected messages.
 */
package silver.extension.implicit_monads;

import common.BaseTypeRep;
import common.CollectionAttribute;
import common.ConsCell;
import common.DecoratedNode;
import common.FunctionTypeRep;
import common.Lazy;
import common.Node;
import common.NodeFactory;
import common.PatternLazy;
import common.Reflection;
import common.StringCatter;
import common.Thunk;
import common.TypeRep;
import common.Util;
import common.exceptions.AnnotationReifyTraceException;
import common.exceptions.ChildReifyTraceException;
import common.exceptions.SilverException;
import common.exceptions.SilverInternalError;
import common.exceptions.TraceException;

import core.NOriginInfo;
import core.reflect.NAST;

import java.util.Arrays;

import silver.definition.core.CAproductionAttributes;
import silver.definition.core.NDefLHS;
import silver.definition.core.NExpr;
import silver.definition.core.NProductionStmt;
import silver.definition.core.NQNameAttrOccur;
import silver.definition.core.PattributeDef;
import silver.definition.core.PerrorAttributeDef;
import silver.definition.core.TDot_t;
import silver.definition.core.TEqual_t;
import silver.definition.core.TSemi_t;
import silver.definition.env.CAdefs;
import silver.definition.env.NDclInfo;

/**
 * Holds only the seven children and the location per node; every attribute equation lives in
 * static tables shared by all instances, so they must be filled by
 * initProductionAttributeDefinitions before any node is decorated.
 */
public final class PimplicitAttributeDef extends NProductionStmt {

	/**
	 * Child indexes follow the constructor's parameter order, and getChild, getChildLazy,
	 * Factory.invoke and the reify child checks all rely on this same numbering.
	 */
	public static final int i__G_6 = 0;
	public static final int i_dl = 1;
	public static final int i__G_4 = 2;
	public static final int i_attr = 3;
	public static final int i__G_2 = 4;
	public static final int i_e = 5;
	public static final int i__G_0 = 6;
	/**
	 * Child classes listed in index order, so childTypes[i] is the class of the child at index i.
	 */
	public static final Class<?> [] childTypes = new Class<?>[] { TImplicit_kwd.class, NDefLHS.class, TDot_t.class, NQNameAttrOccur.class, TEqual_t.class, NExpr.class, TSemi_t.class };

	/**
	 * Sizes both local tables below; Init.merrors__ and Init.fwd__ for this production are keys
	 * into them.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_extension_implicit_monads_implicitAttributeDef;
	public static final String [] occurs_local = new String [num_local_attrs];
	/**
	 * Indexed by the inherited-attribute numbers of NProductionStmt, the statement nonterminal
	 * this node forwards to.
	 */
	public static final Lazy [] forwardInheritedAttributes = new Lazy [NProductionStmt.num_inh_attrs];
	public static final Lazy [] synthesizedAttributes = new Lazy [NProductionStmt.num_syn_attrs];
	/**
	 * One row per child index, but the static block fills rows only for the three nonterminal
	 * children dl, attr and e; the token rows stay null, so getChildInheritedAttributes returns
	 * null for them.
	 */
	public static final Lazy [][] childInheritedAttributes = new Lazy [7][];
	public static final Lazy [] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy [][] localInheritedAttributes = new Lazy [num_local_attrs][];
	
	static {
		// Each row is sized by its child's own inherited-attribute count, because equations are
		// stored under that nonterminal's attribute numbers.
		childInheritedAttributes[i_dl] = new Lazy [NDefLHS.num_inh_attrs];
		childInheritedAttributes[i_attr] = new Lazy [NQNameAttrOccur.num_inh_attrs];
		childInheritedAttributes[i_e] = new Lazy [NExpr.num_inh_attrs];
	}
	

	/**
	 * Each child field starts as whatever the caller passed, possibly an unevaluated thunk, and is
	 * replaced by the value returned from Util.demand on first access through its getter.
	 */
	private Object childKwd;
	private Object child_dl;
	private Object childDot;
	private Object child_attr;
	private Object childEqual;
	private Object child_e;
	private Object childSemi;

	/**
	 * Passes the location annotation to the superclass and stores each child unforced, so building
	 * a node does not evaluate any child.
	 */
	public PimplicitAttributeDef(final Object  c_kwd, final Object  c_dl, final Object  c_dot, final Object  c_attr, final Object  c_equal, final Object  c_e, final Object  c_semi, final Object  anno_core_location) {
		super(anno_core_location);
		childKwd = c_kwd;
		child_dl = c_dl;
		childDot = c_dot;
		child_attr = c_attr;
		childEqual = c_equal;
		child_e = c_e;
		childSemi = c_semi;
	}

	/**
	 * The origin argument is not used; this only forwards to the constructor.
	 */
	public static PimplicitAttributeDef rtConstruct(final NOriginInfo origin,  final Object  c_kwd,  final Object  c_dl,  final Object  c_dot,  final Object  c_attr,  final Object  c_equal,  final Object  c_e,  final Object  c_semi,  final Object  anno_core_location) {
		return new PimplicitAttributeDef(c_kwd, c_dl, c_dot, c_attr, c_equal, c_e, c_semi, anno_core_location);
	}

	/**
	 * Writes the demanded value back into the field before casting, so later calls see the stored
	 * result rather than the original lazy value.
	 */
	public final TImplicit_kwd getChild__G_6() {
		return (TImplicit_kwd)(this.childKwd = Util.demand(this.childKwd));
	}
	public final NDefLHS getChild_dl() {
		return (NDefLHS)(this.child_dl = Util.demand(this.child_dl));
	}
	public final TDot_t getChild__G_4() {
		return (TDot_t)(this.childDot = Util.demand(this.childDot));
	}
	public final NQNameAttrOccur getChild_attr() {
		return (NQNameAttrOccur)(this.child_attr = Util.demand(this.child_attr));
	}
	public final TEqual_t getChild__G_2() {
		return (TEqual_t)(this.childEqual = Util.demand(this.childEqual));
	}
	public final NExpr getChild_e() {
		return (NExpr)(this.child_e = Util.demand(this.child_e));
	}
	public final TSemi_t getChild__G_0() {
		return (TSemi_t)(this.childSemi = Util.demand(this.childSemi));
	}
	/**
	 * Index-based access that forces the child; any index outside 0 to 6 yields null rather than
	 * an exception.
	 */
	public Object getChild(final int index) {
		switch(index) {
			case i__G_6 : return getChild__G_6();
			case i_dl : return getChild_dl();
			case i__G_4 : return getChild__G_4();
			case i_attr : return getChild_attr();
			case i__G_2 : return getChild__G_2();
			case i_e : return getChild_e();
			case i__G_0 : return getChild__G_0();
			default : return null;
		}
	}
	/**
	 * Returns the stored field as it stands, which is the unforced value until the matching getter
	 * has run once.
	 */
	public Object getChildLazy(final int index) {
		switch(index) {
			case i__G_6 : return this.childKwd;
			case i_dl : return this.child_dl;
			case i__G_4 : return this.childDot;
			case i_attr : return this.child_attr;
			case i__G_2 : return this.childEqual;
			case i_e : return this.child_e;
			case i__G_0 : return this.childSemi;
			default : return null;
		}
	}
	public final int getNumberOfChildren() {
		return 7;
	}
	/**
	 * Looks up the shared equation table; a slot never set by initProductionAttributeDefinitions
	 * comes back null.
	 */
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
	 * Always true because the fwd local below defines the whole meaning of this statement.
	 */
	public boolean hasForward() {
		return true;
	}
	public Node evalForward(final DecoratedNode context) {
		// Depends on the fwd local having been installed; the decorated forward is undecorated so
		// the caller receives a plain node.
		return (NProductionStmt)context.localDecorated(Init.fwd__ON__silver_extension_implicit_monads_implicitAttributeDef).undecorate();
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
		return "silver:extension:implicit_monads:implicitAttributeDef";
	}
	/**
	 * Forces every child and checks each one's runtime type against the type declared for its
	 * position, in index order; a failed unification becomes a SilverInternalError, which the
	 * surrounding catch rewraps as a TraceException naming the offending child. If all seven
	 * match, the result is the ProductionStmt type.
	 */
	public final TypeRep getType() {
		{
			try {
		if (!TypeRep.unify(new BaseTypeRep("silver:extension:implicit_monads:Implicit_kwd"), Reflection.getType(getChild__G_6()))) {
		throw new SilverInternalError("Unification failed.");
		}
			} catch (SilverException e) {
				throw new TraceException("While constructing type of child '_G_6' of production 'silver:extension:implicit_monads:implicitAttributeDef'", e);
			}
		}
		{
			try {
		if (!TypeRep.unify(new BaseTypeRep("silver:definition:core:DefLHS"), Reflection.getType(getChild_dl()))) {
		throw new SilverInternalError("Unification failed.");
		}
			} catch (SilverException e) {
				throw new TraceException("While constructing type of child 'dl' of production 'silver:extension:implicit_monads:implicitAttributeDef'", e);
			}
		}
		{
			try {
		if (!TypeRep.unify(new BaseTypeRep("silver:definition:core:Dot_t"), Reflection.getType(getChild__G_4()))) {
		throw new SilverInternalError("Unification failed.");
		}
			} catch (SilverException e) {
				throw new TraceException("While constructing type of child '_G_4' of production 'silver:extension:implicit_monads:implicitAttributeDef'", e);
			}
		}
		{
			try {
		if (!TypeRep.unify(new BaseTypeRep("silver:definition:core:QNameAttrOccur"), Reflection.getType(getChild_attr()))) {
		throw new SilverInternalError("Unification failed.");
		}
			} catch (SilverException e) {
				throw new TraceException("While constructing type of child 'attr' of production 'silver:extension:implicit_monads:implicitAttributeDef'", e);
			}
		}
		{
			try {
		if (!TypeRep.unify(new BaseTypeRep("silver:definition:core:Equal_t"), Reflection.getType(getChild__G_2()))) {
		throw new SilverInternalError("Unification failed.");
		}
			} catch (SilverException e) {
				throw new TraceException("While constructing type of child '_G_2' of production 'silver:extension:implicit_monads:implicitAttributeDef'", e);
			}
		}
		{
			try {
		if (!TypeRep.unify(new BaseTypeRep("silver:definition:core:Expr"), Reflection.getType(getChild_e()))) {
		throw new SilverInternalError("Unification failed.");
		}
			} catch (SilverException e) {
				throw new TraceException("While constructing type of child 'e' of production 'silver:extension:implicit_monads:implicitAttributeDef'", e);
			}
		}
		{
			try {
		if (!TypeRep.unify(new BaseTypeRep("silver:definition:core:Semi_t"), Reflection.getType(getChild__G_0()))) {
		throw new SilverInternalError("Unification failed.");
		}
			} catch (SilverException e) {
				throw new TraceException("While constructing type of child '_G_0' of production 'silver:extension:implicit_monads:implicitAttributeDef'", e);
			}
		}
		return new BaseTypeRep("silver:definition:core:ProductionStmt");
	}


	/**
	 * Fills the shared tables with this production's equations; it must run before any node of
	 * this class is decorated, or the table lookups above return null.
	 */
	static void initProductionAttributeDefinitions() {
		PimplicitAttributeDef.synthesizedAttributes[silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_ProductionStmt] = new Lazy() {
			public final Object eval(final DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				// With dl unparsing to "top", attr to "x" and e to "e", the result is
				// "\timplicit top.x = e;".
				return new StringCatter(new StringCatter("\timplicit "), new StringCatter(((StringCatter)(context.childDecorated(i_dl).synthesized(silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_DefLHS))), new StringCatter(new StringCatter("."), new StringCatter(((StringCatter)(context.childDecorated(i_attr).synthesized(silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_QNameAttrOccur))), new StringCatter(new StringCatter(" = "), new StringCatter((StringCatter)context.childDecorated(i_e).synthesized(silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_Expr), new StringCatter(";")))))));
			}
		};
		// The slot is created only when still empty, so a collection object already installed
		// under this index is kept and just given a base.
		if (PimplicitAttributeDef.synthesizedAttributes[silver.definition.core.Init.silver_definition_core_productionAttributes__ON__silver_definition_core_ProductionStmt] == null) {
			PimplicitAttributeDef.synthesizedAttributes[silver.definition.core.Init.silver_definition_core_productionAttributes__ON__silver_definition_core_ProductionStmt] = new CAproductionAttributes(silver.definition.core.Init.silver_definition_core_productionAttributes__ON__silver_definition_core_ProductionStmt);
		}
		((CollectionAttribute)PimplicitAttributeDef.synthesizedAttributes[silver.definition.core.Init.silver_definition_core_productionAttributes__ON__silver_definition_core_ProductionStmt]).setBase(new Lazy() {
			public final Object eval(final DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				return common.ConsCell.nil;
			}
		});
		if (PimplicitAttributeDef.synthesizedAttributes[silver.definition.core.Init.silver_definition_env_defs__ON__silver_definition_core_ProductionStmt] == null) {
			PimplicitAttributeDef.synthesizedAttributes[silver.definition.core.Init.silver_definition_env_defs__ON__silver_definition_core_ProductionStmt] = new CAdefs(silver.definition.core.Init.silver_definition_env_defs__ON__silver_definition_core_ProductionStmt);
		}
		((CollectionAttribute)PimplicitAttributeDef.synthesizedAttributes[silver.definition.core.Init.silver_definition_env_defs__ON__silver_definition_core_ProductionStmt]).setBase(new Lazy() {
			public final Object eval(final DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				return common.ConsCell.nil;
			}
		});
		// Reports an error when the attribute and LHS are found but the attribute is not declared implicit
		PimplicitAttributeDef.localAttributes[Init.merrors__ON__silver_extension_implicit_monads_implicitAttributeDef] = new Lazy() {
			public final Object eval(final DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				// The declaration is examined only when both the attribute name and the left-hand
				// side resolve; if either lookup fails this local is the empty list, and no
				// implicitness error is added here.
				return ((((Boolean)(context.childDecorated(i_attr).synthesized(silver.definition.core.Init.silver_definition_core_found__ON__silver_definition_core_QNameAttrOccur)))) && (((Boolean)(context.childDecorated(i_dl).synthesized(silver.definition.core.Init.silver_definition_core_found__ON__silver_definition_core_DefLHS))))) ? new Thunk(new Thunk.Evaluable() {
					public final common.ConsCell eval() {
						// Built lazily and evaluated only when the match below finds neither
						// implicit declaration kind; it yields a single-element list holding one
						// err at this statement's location.
						final Thunk<common.ConsCell> failThunk = new Thunk(new Thunk.Evaluable() {
							public final common.ConsCell eval() {
								return (common.ConsCell)new Thunk(new Thunk.Evaluable() {
									public final common.ConsCell eval() {
										new Thunk(new Thunk.Evaluable() {
											public final common.ConsCell eval() {
												return (common.ConsCell)core.Perror.invoke(new common.OriginContext(context.undecorate(), null), new StringCatter("Error: pattern match failed at silver:extension:implicit_monads ProductionBody.sv:58:12\n"));
											}
										});
										return core.Pcons.invoke(new common.OriginContext(context.undecorate(), null), new Thunk(new Thunk.Evaluable() {
											public final Object eval() {
												return new silver.langutil.Perr(new common.OriginContext(context.undecorate(), null).makeNewConstructionOrigin(true), new Thunk(new Thunk.Evaluable() {
													public final Object eval() {
														return ((NProductionStmt)context.undecorate()).getAnno_core_location();
													}
												}), new Thunk(new Thunk.Evaluable() {
													public final Object eval() {
														// For an attribute that unparses to "x", the text
														// reads "Implicit equations can only be used for
														// attributes declared to be implicit; x is not
														// implicit".
														return new StringCatter(new StringCatter("Implicit equations can only be used for "), new StringCatter(new StringCatter("attributes declared to be implicit; "), new StringCatter(((StringCatter)(context.childDecorated(i_attr).synthesized(silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_QNameAttrOccur))), new StringCatter(" is not implicit"))));
													}
												}));
											}
										}), common.ConsCell.nil);
									}
								}).eval();
							}
						});
						return (common.ConsCell)new Thunk(new Thunk.Evaluable() {
							public final common.ConsCell eval() {
								// The attribute's declaration info from the resolved name, which
								// the pattern match below decorates with no inherited attributes
								// and inspects.
								final Thunk<silver.definition.env.NDclInfo> currMatch = new Thunk(new Thunk.Evaluable() {
									public final silver.definition.env.NDclInfo eval() {
										return (silver.definition.env.NDclInfo)(context.childDecorated(i_attr).synthesized(silver.definition.core.Init.silver_definition_core_attrDcl__ON__silver_definition_core_QNameAttrOccur));
									}
								});
								// Matches the decorated declaration against the two implicit
								// declaration productions, following forwards until one matches or
								// the chain ends.
								return new PatternLazy<DecoratedNode, common.ConsCell>() {
									public final common.ConsCell eval(final DecoratedNode context, DecoratedNode scrutineeIter) {
										// Each pass tests the current node, then moves to its
										// forward, so a declaration that forwards to an implicit
										// one still counts as implicit.
										while(true) {
											final DecoratedNode scrutinee = scrutineeIter;
											Node scrutineeNode = scrutinee.undecorate();
											// An implicit inherited declaration is allowed, so no
											// error is produced.
											if(scrutineeNode instanceof PimplicitInhDcl) {
												new Thunk(new Thunk.Evaluable() {
													public final StringCatter eval() {
														return (StringCatter)scrutinee.childAsIs(0);
													}
												});
												new Thunk(new Thunk.Evaluable() {
													public final common.ConsCell eval() {
														return (common.ConsCell)scrutinee.childAsIs(1);
													}
												});
												new Thunk(new Thunk.Evaluable() {
													public final DecoratedNode eval() {
														return scrutinee.childDecorated(2);
													}
												});
												return common.ConsCell.nil;
											}
											// An implicit synthesized declaration is likewise
											// allowed.
											if(scrutineeNode instanceof PimplicitSynDcl) {
												new Thunk(new Thunk.Evaluable() {
													public final StringCatter eval() {
														return (StringCatter)scrutinee.childAsIs(0);
													}
												});
												new Thunk(new Thunk.Evaluable() {
													public final common.ConsCell eval() {
														return (common.ConsCell)scrutinee.childAsIs(1);
													}
												});
												new Thunk(new Thunk.Evaluable() {
													public final DecoratedNode eval() {
														return scrutinee.childDecorated(2);
													}
												});
												return common.ConsCell.nil;
											}
											// A node with no forward that matched neither
											// production ends the walk with the error list.
											if(!(scrutineeIter.undecorate().hasForward())) {
												return failThunk.eval();
											}
											scrutineeIter = scrutineeIter.forward();
										}
									}
								}.eval(context, currMatch.eval().decorate(context, (common.Lazy[])null));
							}
						}).eval();
					}
				}).eval() : common.ConsCell.nil;
			}
		};
		// The left-hand side is given the decorated attribute child, so it can check the attribute
		// against the name it stands for.
		PimplicitAttributeDef.childInheritedAttributes[i_dl][silver.definition.core.Init.silver_definition_core_defLHSattr__ON__silver_definition_core_DefLHS] = new Lazy() {
			public final Object eval(final DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				return context.childDecorated(i_attr);
			}
		};
		// The attribute reference receives the type computed by the left-hand side, and the
		// equation just above gives the left-hand side this decorated attribute child; both values
		// are computed only when demanded.
		PimplicitAttributeDef.childInheritedAttributes[i_attr][silver.definition.core.Init.silver_definition_core_attrFor__ON__silver_definition_core_QNameAttrOccur] = new Lazy() {
			public final Object eval(final DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				return (silver.definition.type.NType)(context.childDecorated(i_dl).synthesized(silver.definition.core.Init.silver_definition_type_typerep__ON__silver_definition_core_DefLHS));
			}
		};
		// Forwards to the attribute's definition dispatcher, a plain attribute definition, or an error definition
		PimplicitAttributeDef.localAttributes[Init.fwd__ON__silver_extension_implicit_monads_implicitAttributeDef] = new Lazy() {
			public final Object eval(final DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				// Three outcomes: if merrors is empty and the attribute resolves, the
				// declaration's attrDefDispatcher builds the statement from dl, attr, the
				// undecorated expression and this location; if merrors is empty but the attribute
				// does not resolve, an ordinary attribute definition is built; otherwise an error
				// definition carries the messages. For example, a found attribute declared
				// implicit yields the dispatcher's statement.
				return (core.Pnull.invoke(new common.OriginContext(context.undecorate(), null), context.localAsIsLazy(Init.merrors__ON__silver_extension_implicit_monads_implicitAttributeDef))) ? (((((Boolean)(context.childDecorated(i_attr).synthesized(silver.definition.core.Init.silver_definition_core_found__ON__silver_definition_core_QNameAttrOccur)))) ? ((NProductionStmt)(((NodeFactory)(((NDclInfo)(context.childDecorated(i_attr).synthesized(silver.definition.core.Init.silver_definition_core_attrDcl__ON__silver_definition_core_QNameAttrOccur))).decorate(context, (common.Lazy[])null).synthesized(silver.definition.core.Init.silver_definition_core_attrDefDispatcher__ON__silver_definition_env_DclInfo))).invoke(new common.OriginContext(context.undecorate(), null), new Object[] {context.childDecoratedLazy(i_dl), context.childDecoratedLazy(i_attr), common.Thunk.transformUndecorate(context.childDecoratedLazy(i_e)), new Thunk(new Thunk.Evaluable() {
							public final Object eval() {
								return ((NProductionStmt)context.undecorate()).getAnno_core_location();
							}
						})}, null))) : new PattributeDef(common.Thunk.transformUndecorate(context.childDecoratedLazy(i_dl)), new Thunk(new Thunk.Evaluable() {
							public final Object eval() {
								return new silver.definition.core.TDot_t(new StringCatter("."), core.PbogusLoc.invoke(new common.OriginContext(context.undecorate(), null)));
							}
						}), common.Thunk.transformUndecorate(context.childDecoratedLazy(i_attr)), new Thunk(new Thunk.Evaluable() {
							public final Object eval() {
								return new silver.definition.core.TEqual_t(new StringCatter("="), core.PbogusLoc.invoke(new common.OriginContext(context.undecorate(), null)));
							}
						}), common.Thunk.transformUndecorate(context.childDecoratedLazy(i_e)), new Thunk(new Thunk.Evaluable() {
							public final Object eval() {
								return new silver.definition.core.TSemi_t(new StringCatter(";"), core.PbogusLoc.invoke(new common.OriginContext(context.undecorate(), null)));
							}
						}), new Thunk(new Thunk.Evaluable() {
							public final Object eval() {
								return ((NProductionStmt)context.undecorate()).getAnno_core_location();
							}
						})))) : new PerrorAttributeDef(context.localAsIsLazy(Init.merrors__ON__silver_extension_implicit_monads_implicitAttributeDef), context.childDecoratedLazy(i_dl), context.childDecoratedLazy(i_attr), common.Thunk.transformUndecorate(context.childDecoratedLazy(i_e)), new Thunk(new Thunk.Evaluable() {
							public final Object eval() {
								return ((NProductionStmt)context.undecorate()).getAnno_core_location();
							}
						}));
			}
		};
	}
	/**
	 * Rebuilds a node from reflected ASTs, validating in order the result type, the child count,
	 * the annotation names and then each child; every failure raises an error naming this
	 * production.
	 */
	public static PimplicitAttributeDef reify(final NAST origAST, ConsCell rules, TypeRep resultType, final NAST[] childASTs, String[] annotationNames, final NAST[] annotationASTs) {
		// Names and annotation ASTs are paired by position, so the two arrays must have the same
		// length.
		assert (annotationNames.length == annotationASTs.length);
		final int locationIndex = 0;
		TypeRep givenType = new BaseTypeRep("silver:definition:core:ProductionStmt");
		
		// The requested type must unify with ProductionStmt; for example, asking for an Expr here
		// fails before any child is reified.
		if(!TypeRep.unify(resultType, givenType)) {
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() +" production silver:extension:implicit_monads:implicitAttributeDef AST.");
		}
		
		
		// Exactly seven child ASTs are required, matching the index constants.
		if(childASTs.length != 7) {
			throw new common.exceptions.SilverError("Production silver:extension:implicit_monads:implicitAttributeDef expected " + 7 + " child(ren), but got " + childASTs.length +".");
		}
		String[] expectedAnnotationNames = new String[] { "core:location" };
		// The names must equal ["core:location"] exactly, so an extra, missing or differently
		// named annotation is rejected.
		if (!Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new common.exceptions.SilverError("Production silver:extension:implicit_monads:implicitAttributeDef expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
		}
		Object childKwd = null;
		Object child_dl;
		try {
			// Each child is reified against the type of its position; a failure is wrapped with
			// the child's name, the child count and its index, here index 0.
			childKwd = Reflection.reify(rules, new BaseTypeRep("silver:extension:implicit_monads:Implicit_kwd"), childASTs[0]);
			child_dl = null;
		} catch (common.exceptions.SilverException e) {
			throw new ChildReifyTraceException("silver:extension:implicit_monads:implicitAttributeDef", "_G_6", 7, 0, e);
		}
		Object childDot;
		try {
			child_dl = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:DefLHS"), childASTs[1]);
			childDot = null;
		} catch (common.exceptions.SilverException e) {
			throw new ChildReifyTraceException("silver:extension:implicit_monads:implicitAttributeDef", "dl", 7, 1, e);
		}
		Object child_attr;
		try {
			childDot = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Dot_t"), childASTs[2]);
			child_attr = null;
		} catch (common.exceptions.SilverException e) {
			throw new ChildReifyTraceException("silver:extension:implicit_monads:implicitAttributeDef", "_G_4", 7, 2, e);
		}
		Object childEqual;
		try {
			child_attr = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:QNameAttrOccur"), childASTs[3]);
			childEqual = null;
		} catch (common.exceptions.SilverException e) {
			throw new ChildReifyTraceException("silver:extension:implicit_monads:implicitAttributeDef", "attr", 7, 3, e);
		}
		Object child_e;
		try {
			childEqual = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Equal_t"), childASTs[4]);
			child_e = null;
		} catch (common.exceptions.SilverException e) {
			throw new ChildReifyTraceException("silver:extension:implicit_monads:implicitAttributeDef", "_G_2", 7, 4, e);
		}
		Object childSemi;
		try {
			child_e = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Expr"), childASTs[5]);
			childSemi = null;
		} catch (common.exceptions.SilverException e) {
			throw new ChildReifyTraceException("silver:extension:implicit_monads:implicitAttributeDef", "e", 7, 5, e);
		}
		Object anno_core_location;
		try {
			childSemi = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Semi_t"), childASTs[6]);
			anno_core_location = null;
		} catch (common.exceptions.SilverException e) {
			throw new ChildReifyTraceException("silver:extension:implicit_monads:implicitAttributeDef", "_G_0", 7, 6, e);
		}
		try {
			// The single annotation is read from slot 0 of the annotation ASTs, which the name
			// check above tied to core:location.
			anno_core_location = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch (common.exceptions.SilverException e) {
			throw new AnnotationReifyTraceException("silver:extension:implicit_monads:implicitAttributeDef", "core:location", e);
		}
		
		// Children are passed already reified, so the getters demand values that are already
		// computed.
		return new PimplicitAttributeDef(childKwd, child_dl, childDot, child_attr, childEqual, child_e, childSemi, anno_core_location);
	}
	/**
	 * A single shared instance used wherever this production is built through NodeFactory.
	 */
	public static final NodeFactory<NProductionStmt> factory = new Factory();
	
	public static final class Factory extends NodeFactory<NProductionStmt> {
		/**
		 * The origin context is not used; children are read through the index constants and the
		 * location from annotations[0].
		 */
		public final NProductionStmt invoke(final common.OriginContext originCtx,final Object[] children, final Object annotations[]) {
			return new PimplicitAttributeDef(children[i__G_6], children[i_dl], children[i__G_4], children[i_attr], children[i__G_2], children[i_e], children[i__G_0], annotations[0]);
		}
		/**
		 * Describes the production as a function of the seven child types, in index order, to
		 * ProductionStmt, with core:location as its one annotation.
		 */
		public final FunctionTypeRep getType() {
			return new FunctionTypeRep(new BaseTypeRep("silver:definition:core:ProductionStmt"), new TypeRep[] {new BaseTypeRep("silver:extension:implicit_monads:Implicit_kwd"),new BaseTypeRep("silver:definition:core:DefLHS"),new BaseTypeRep("silver:definition:core:Dot_t"),new BaseTypeRep("silver:definition:core:QNameAttrOccur"),new BaseTypeRep("silver:definition:core:Equal_t"),new BaseTypeRep("silver:definition:core:Expr"),new BaseTypeRep("silver:definition:core:Semi_t")}, new String[] {"core:location"}, new TypeRep[] {new BaseTypeRep("core:Location")});
		}
		public final String toString() {
			return "silver:extension:implicit_monads:implicitAttributeDef";
		}
	}
}
