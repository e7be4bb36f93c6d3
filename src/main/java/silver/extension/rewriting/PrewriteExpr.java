/*
 * Defines the syntax-tree node for the expression form rewriteWith(s, e). It holds six children
 * (the keyword token, the parentheses, the comma, and the two expressions s and e) plus a
 * core:location annotation. Its own equations compute the unparse text, a result type of
 * core:Maybe applied to e's type, and the errors for an s that is not a Strategy or for a missing
 * silver:rewrite declaration. Type substitutions are threaded from s to e, then to a local
 * Strategy check, then into the forward. All other attributes come from the forward tree built in
 * evalForward. The static attribute tables are shared by every node and are filled by
 * initProductionAttributeDefinitions.
 */
package silver.extension.rewriting;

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
import common.TypeRep;
import common.Util;
import common.exceptions.AnnotationReifyTraceException;
import common.exceptions.ChildReifyTraceException;
import common.exceptions.SilverError;
import common.exceptions.SilverException;
import common.exceptions.SilverInternalError;
import common.exceptions.TraceException;

import core.NOriginInfo;
import core.Pappend;
import core.Pcons;
import core.Ploc;
import core.Pnull;
import core.reflect.NAST;

import java.util.Arrays;

import silver.analysis.typechecking.core.Pcheck;
import silver.definition.core.NExpr;
import silver.definition.core.Paccess;
import silver.definition.core.PapplicationEmpty;
import silver.definition.core.PapplicationExpr;
import silver.definition.core.PbaseExpr;
import silver.definition.core.PdecorateExprWith;
import silver.definition.core.PexprInh;
import silver.definition.core.PexprInhsOne;
import silver.definition.core.PexprLhsExpr;
import silver.definition.core.PexprRef;
import silver.definition.core.PexprsSingle;
import silver.definition.core.PnameIdLower;
import silver.definition.core.PoneAppExprs;
import silver.definition.core.PpresentAppExpr;
import silver.definition.core.PqNameAttrOccur;
import silver.definition.core.PqNameCons;
import silver.definition.core.PqNameId;
import silver.definition.core.TColonColon_t;
import silver.definition.core.TColon_t;
import silver.definition.core.TComma_t;
import silver.definition.core.TDecorate_kwd;
import silver.definition.core.TDot_t;
import silver.definition.core.TEnd_kwd;
import silver.definition.core.TEqual_t;
import silver.definition.core.TIdLower_t;
import silver.definition.core.TLCurly_t;
import silver.definition.core.TLParen_t;
import silver.definition.core.TRCurly_t;
import silver.definition.core.TRParen_t;
import silver.definition.core.TSemi_t;
import silver.definition.core.TWith_kwd;
import silver.definition.env.PgetTypeDcl;
import silver.definition.type.NSubstitution;
import silver.definition.type.PappType;
import silver.definition.type.PnonterminalType;
import silver.definition.type.syntax.PtyperepTypeExpr;
import silver.extension.patternmatching.PcaseExpr_c;
import silver.extension.patternmatching.PmRuleList_cons;
import silver.extension.patternmatching.PmRuleList_one;
import silver.extension.patternmatching.PmatchRule_c;
import silver.extension.patternmatching.PpatternList_nil;
import silver.extension.patternmatching.PpatternList_one;
import silver.extension.patternmatching.PprodAppPattern;
import silver.extension.patternmatching.PvarPattern;
import silver.extension.patternmatching.TArrow_kwd;
import silver.extension.patternmatching.TCase_kwd;
import silver.extension.patternmatching.TOf_kwd;
import silver.extension.patternmatching.TOpt_Vbar_t;
import silver.extension.patternmatching.TVbar_kwd;
import silver.extension.reflection.PreifyUncheckedFunction;
import silver.extension.reflection.TReifyUnchecked_kwd;
import silver.langutil.CAerrors;
import silver.langutil.Perr;
import silver.modification.let_fix.PassignExpr;
import silver.modification.let_fix.PassignListSingle;
import silver.modification.let_fix.Pletp_c;
import silver.modification.let_fix.TIn_kwd;
import silver.modification.let_fix.TLet_kwd;

/**
 * Production attribute evaluation for silver:extension:rewriting:rewriteExpr
 */
public final class  PrewriteExpr extends NExpr  {
	/**
	 * Child positions used by getChild, getChildLazy and the attribute tables. The odd names
	 * follow the declaration order of the children: _G_5 is the keyword at position 0, s is at 2,
	 * e is at 4, and _G_0 is the closing parenthesis at 5.
	 */
	public static final int i__G_5 = 0;
	public static final int i__G_4 = 1;
	public static final int i_s = 2;
	public static final int i__G_2 = 3;
	public static final int i_e = 4;
	public static final int i__G_0 = 5;
	/**
	 * Runtime class expected at each child position, in the same order as the index constants.
	 * Positions 2 and 4 are both NExpr because s and e are ordinary expressions, and the other
	 * four positions are terminal token classes.
	 */
	public static final Class<?>[] childTypes = {
		TRewriteWith_t.class,
		TLParen_t.class,
		NExpr.class,
		TComma_t.class,
		NExpr.class,
		TRParen_t.class
	};
	/**
	 * Number of local attributes this production declares, taken from Init. It sizes occurs_local,
	 * localAttributes and localInheritedAttributes, so every local index such as errCheckS or
	 * localErrors must be below it.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_extension_rewriting_rewriteExpr;
	/**
	 * Local attribute names, indexed like localAttributes and read by getNameOfLocalAttr. Nothing
	 * in this class writes the entries, so a read returns whatever another part of the program
	 * stored there, or null.
	 */
	public static final String[] occurs_local = new String[num_local_attrs];
	/**
	 * Equations for inherited attributes given to the forward tree, indexed by Expr
	 * inherited-attribute number. This production fills only the downSubst slot, in
	 * initProductionAttributeDefinitions, so every other slot stays null here.
	 */
	public static final Lazy[] forwardInheritedAttributes = new Lazy[NExpr.num_inh_attrs];
	/**
	 * Synthesized-attribute equations shared by every rewriteExpr node, indexed by Expr
	 * synthesized-attribute number. The unparse, errors and typerep slots are filled in
	 * initProductionAttributeDefinitions, and getSynthesized hands out entries straight from this
	 * array.
	 */
	public static final Lazy[] synthesizedAttributes = new Lazy[NExpr.num_syn_attrs];
	/**
	 * One row per child position (six rows). The static block gives rows only to s and e, because
	 * the token children receive no inherited attributes. For positions 0, 1, 3 and 5 the row
	 * stays null.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[6][];
	/**
	 * Equations for the local attributes errCheckS and localErrors, indexed by the local numbers
	 * from Init. getLocal returns entries from this array without copying them.
	 */
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	/**
	 * Per-local tables of inherited equations. The errCheckS row receives the finalSubst and
	 * downSubst equations in initProductionAttributeDefinitions, and getLocalInheritedAttributes
	 * returns the row for a given local number.
	 */
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

	static {
		// Only the two expression children get inherited-attribute rows, sized to Expr's
		// inherited-attribute count. The downSubst equations written later for s and e index into
		// these rows, so they must exist before initProductionAttributeDefinitions runs.
		childInheritedAttributes[i_s] = new Lazy[NExpr.num_inh_attrs];
		childInheritedAttributes[i_e] = new Lazy[NExpr.num_inh_attrs];
	}

	/**
	 * Child slots are typed Object because they may hold either an unevaluated value or the
	 * demanded child. The getChild accessors overwrite each slot with its demanded form, while
	 * getChildLazy returns the slot as it currently stands.
	 */
	@SuppressWarnings("unused")
	private Object child_rewriteWith;
	@SuppressWarnings("unused")
	private Object child_lParen;
	@SuppressWarnings("unused")
	private Object child_s;
	@SuppressWarnings("unused")
	private Object child_comma;
	@SuppressWarnings("unused")
	private Object child_e;
	@SuppressWarnings("unused")
	private Object child_rParen;
	/**
	 * Construct a new node of type silver:extension:rewriting:rewriteExpr.
	 * 
	 * @param c_rewriteWith The child of type RewriteWith_t to become _G_5
	 * @param c_lParen The child of type LParen_t to become _G_4
	 * @param c_s The child of type Expr to become s
	 * @param c_comma The child of type Comma_t to become _G_2
	 * @param c_e The child of type Expr to become e
	 * @param c_rParen The child of type RParen_t to become _G_0
	 * @param coreLocation Implicit annotation core:location on this node 
	 */
	public PrewriteExpr(final Object c_rewriteWith, final Object c_lParen, final Object c_s, final Object c_comma, final Object c_e, final Object c_rParen, final Object coreLocation) {
		// The location annotation goes to the NExpr superclass. That is where
		// getAnno_core_location reads it when the error equations build messages positioned at
		// this expression.
		super(coreLocation);
		this.child_rewriteWith = c_rewriteWith;
		this.child_lParen = c_lParen;
		this.child_s = c_s;
		this.child_comma = c_comma;
		this.child_e = c_e;
		this.child_rParen = c_rParen;
	}

	/**
	 * Construct a new node of type silver:extension:rewriting:rewriteExpr.
	 * 
	 * @param origin Origin information (not used)
	 * @param c_rewriteWith The child of type RewriteWith_t to become _G_5
	 * @param c_lParen The child of type LParen_t to become _G_4
	 * @param c_s The child of type Expr to become s
	 * @param c_comma The child of type Comma_t to become _G_2
	 * @param c_e The child of type Expr to become e
	 * @param c_rParen The child of type RParen_t to become _G_0
	 * @param coreLocation Implicit annotation core:location on this node 
	 */
	public static PrewriteExpr rtConstruct(final NOriginInfo origin, final Object c_rewriteWith, final Object c_lParen, final Object c_s, final Object c_comma, final Object c_e, final Object c_rParen, final Object coreLocation) {
		// The origin argument is accepted but never used, so a node built here is the same as one
		// built with the constructor from the same children and location.
		return new PrewriteExpr(c_rewriteWith, c_lParen, c_s, c_comma, c_e, c_rParen, coreLocation);
	}

	/**
	 * Access the child _G_5
	 * @return The child identified by _G_5 
	 */
	public final TRewriteWith_t getChild__G_5() {
		// Demands the stored child and writes the result back into the field before casting. The
		// first call does the evaluation, and later calls, including getChildLazy, see the
		// demanded value. The cast fails at run time if the slot does not hold a TRewriteWith_t.
		return (TRewriteWith_t) (this.child_rewriteWith = Util.demand(this.child_rewriteWith));
	}

	/**
	 * Access the child _G_4
	 * @return The child identified by _G_4 
	 */
	public final TLParen_t getChild__G_4() {
		return (TLParen_t) (this.child_lParen = Util.demand(this.child_lParen));
	}

	/**
	 * Access the child s
	 * @return The child identified by s 
	 */
	public final NExpr getChild_s() {
		// Same demand-and-store pattern for child s. The attribute equations normally reach s
		// through context.childDecorated(i_s), so this accessor mainly serves getChild and
		// getType.
		return (NExpr) (this.child_s = Util.demand(this.child_s));
	}

	/**
	 * Access the child _G_2
	 * @return The child identified by _G_2 
	 */
	public final TComma_t getChild__G_2() {
		return (TComma_t) (this.child_comma = Util.demand(this.child_comma));
	}

	/**
	 * Access the child e
	 * @return The child identified by e 
	 */
	public final NExpr getChild_e() {
		return (NExpr) (this.child_e = Util.demand(this.child_e));
	}

	/**
	 * Access the child _G_0
	 * @return The child identified by _G_0 
	 */
	public final TRParen_t getChild__G_0() {
		return (TRParen_t) (this.child_rParen = Util.demand(this.child_rParen));
	}

	@Override
	public Object getChild(final int index) {
		// Maps a position to the typed accessor, so asking for a child through this method forces
		// it. Any index outside 0 to 5 returns null rather than throwing.
		switch(index) {
		case i__G_5:
			return getChild__G_5();
		case i__G_4:
			return getChild__G_4();
		case i_s:
			return getChild_s();
		case i__G_2:
			return getChild__G_2();
		case i_e:
			return getChild_e();
		case i__G_0:
			return getChild__G_0();
		default:
			return null;
		}
	}

	@Override
	public Object getChildLazy(final int index) {
		// Returns the raw slot without demanding it, so a child that has not yet been evaluated
		// comes back as stored. As in getChild, an out-of-range index gives null.
		switch(index) {
		case i__G_5:
			return this.child_rewriteWith;
		case i__G_4:
			return this.child_lParen;
		case i_s:
			return this.child_s;
		case i__G_2:
			return this.child_comma;
		case i_e:
			return this.child_e;
		case i__G_0:
			return this.child_rParen;
		default:
			return null;
		}
	}

	@Override
	public final int getNumberOfChildren() {
		// Must agree with the six entries of childTypes, the six rows of childInheritedAttributes
		// and the six child checks in reify and getType.
		return 6;
	}

	@Override
	public Lazy getSynthesized(final int index) {
		// Looks up the shared equation table. A slot this production never filled returns null
		// rather than an equation.
		return synthesizedAttributes[index];
	}

	@Override
	public Lazy[] getLocalInheritedAttributes(final int key) {
		return localInheritedAttributes[key];
	}

	@Override
	public Lazy[] getChildInheritedAttributes(final int key) {
		// For positions 0, 1, 3 and 5 (the tokens) this returns null, because the static block
		// creates rows only for s and e.
		return childInheritedAttributes[key];
	}

	@Override
	public boolean hasForward() {
		// Always reports a forward, so attributes without an equation of their own on this node
		// are answered by the tree that evalForward returns.
		return true;
	}

	@Override
	public Node evalForward(final DecoratedNode context) {
		// Builds the forward as a case expression: case (decorate s with {silver:rewrite:term =
		// silver:reflect:reflect(e);}).silver:rewrite:result of just(a) -> let res :: <type of e>
		// = reifyUnchecked(a) in just(res) end | nothing() -> nothing() end. Every part is wrapped
		// in a Thunk, so a subtree is only built when something demands it. Only the two PexprRef
		// leaves and the type annotation depend on this node; everything else is a fixed syntax
		// tree.
		return new PcaseExpr_c(
			new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
			@Override
				public final Object eval(){
					// Each fixed token is given its text and a Ploc naming Rewriting.sv with
					// constant position figures. None of these figures comes from this node's own
					// location annotation.
					return new TCase_kwd(
						new StringCatter("case"),
						new Ploc(new StringCatter("Rewriting.sv"), 51, 6, 51, 10, 1952, 1956));
				}
			}),
			new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
			@Override
				public final Object eval(){
					// The case expression has a single scrutinee, the attribute access built
					// below, so the match rules each need exactly one pattern.
					return new PexprsSingle(
						new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
						@Override
							public final Object eval(){
								// Accesses an attribute on a freshly decorated expression. The
								// decorated value comes first, then the dot token, then the
								// qualified attribute name silver:rewrite:result.
								return new Paccess(
									new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
									@Override
										public final Object eval(){
											// Decorates s with exactly one inherited attribute.
											// The children are the keyword, the expression, the
											// with keyword, the left brace, the single assignment,
											// the right brace and the span.
											return new PdecorateExprWith(
												new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
												@Override
													public final Object eval(){
														return new TDecorate_kwd(
															new StringCatter("decorate"),
															new Ploc(new StringCatter("Rewriting.sv"), 51, 11, 51, 19, 1957, 1965));
													}
												}),
												new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
												@Override
													public final Object eval(){
														// Refers to child s as already decorated on this
														// node instead of embedding a new copy of its
														// syntax. The forward therefore works on the same s
														// that the local type check and the error equations
														// inspect.
														return new PexprRef(context.childDecoratedLazy(i_s),
														Init.builtin);
													}
												}),
												new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
												@Override
													public final Object eval(){
														return new TWith_kwd(
															new StringCatter("with"),
															new Ploc(new StringCatter("Rewriting.sv"), 52, 11, 52, 15, 2013, 2017));
													}
												}),
												new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
												@Override
													public final Object eval(){
														return new TLCurly_t(
															new StringCatter("{"),
															new Ploc(new StringCatter("Rewriting.sv"), 52, 16, 52, 17, 2018, 2019));
													}
												}),
												new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
												@Override
													public final Object eval(){
														// Holds exactly one inherited-attribute assignment,
														// term = reflect(e). A second assignment would need
														// a list-cons form rather than this single form.
														return new PexprInhsOne(
															new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
															@Override
																public final Object eval(){
																	return new PexprInh(
																		new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
																		@Override
																			public final Object eval(){
																				// The left side of the assignment is the fully
																				// qualified attribute silver:rewrite:term. It is
																				// built as nested PqNameCons nodes for the silver
																				// and rewrite parts, ending in a PqNameId for term.
																				return new PexprLhsExpr(
																					new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
																					@Override
																						public final Object eval(){
																							return new PqNameAttrOccur(
																								new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
																								@Override
																									public final Object eval(){
																										// A qualified name is a chain: the leading name, a
																										// colon token, then the rest of the name. Here the
																										// rest is itself another PqNameCons, and the chain
																										// ends in the PqNameId for term.
																										return new PqNameCons(
																											new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
																											@Override
																												public final Object eval(){
																													return new PnameIdLower(
																														new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
																														@Override
																															public final Object eval(){
																																return new TIdLower_t(
																																	new StringCatter("silver"),
																																	new Ploc(new StringCatter("Rewriting.sv"), 53, 13, 53, 19, 2033, 2039));
																															}
																														}),
																														new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
																														@Override
																															public final Object eval(){
																																return new Ploc(new StringCatter("Rewriting.sv"), 53, 13, 53, 19, 2033, 2039);
																															}
																														}));
																												}
																											}),
																											new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
																											@Override
																												public final Object eval(){
																													return new TColon_t(
																														new StringCatter(":"),
																														new Ploc(new StringCatter("Rewriting.sv"), 53, 19, 53, 20, 2039, 2040));
																												}
																											}),
																											new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
																											@Override
																												public final Object eval(){
																													return new PqNameCons(
																														new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
																														@Override
																															public final Object eval(){
																																return new PnameIdLower(
																																	new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
																																	@Override
																																		public final Object eval(){
																																			return new TIdLower_t(
																																				new StringCatter("rewrite"),
																																				new Ploc(new StringCatter("Rewriting.sv"), 53, 20, 53, 27, 2040, 2047));
																																		}
																																	}),
																																	new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
																																	@Override
																																		public final Object eval(){
																																			return new Ploc(new StringCatter("Rewriting.sv"), 53, 20, 53, 27, 2040, 2047);
																																		}
																																	}));
																															}
																														}),
																														new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
																														@Override
																															public final Object eval(){
																																return new TColon_t(
																																	new StringCatter(":"),
																																	new Ploc(new StringCatter("Rewriting.sv"), 53, 27, 53, 28, 2047, 2048));
																															}
																														}),
																														new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
																														@Override
																															public final Object eval(){
																																return new PqNameId(
																																	new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
																																	@Override
																																		public final Object eval(){
																																			return new PnameIdLower(
																																				new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
																																				@Override
																																					public final Object eval(){
																																						return new TIdLower_t(
																																							new StringCatter("term"),
																																							new Ploc(new StringCatter("Rewriting.sv"), 53, 28, 53, 32, 2048, 2052));
																																					}
																																				}),
																																				new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
																																				@Override
																																					public final Object eval(){
																																						return new Ploc(new StringCatter("Rewriting.sv"), 53, 28, 53, 32, 2048, 2052);
																																					}
																																				}));
																																		}
																																	}),
																																	new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
																																	@Override
																																		public final Object eval(){
																																			return new Ploc(new StringCatter("Rewriting.sv"), 53, 28, 53, 32, 2048, 2052);
																																		}
																																	}));
																															}
																														}),
																														new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
																														@Override
																															public final Object eval(){
																																return new Ploc(new StringCatter("Rewriting.sv"), 53, 20, 53, 32, 2040, 2052);
																															}
																														}));
																												}
																											}),
																											new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
																											@Override
																												public final Object eval(){
																													return new Ploc(new StringCatter("Rewriting.sv"), 53, 13, 53, 32, 2033, 2052);
																												}
																											}));
																									}
																								}),
																								new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
																								@Override
																									public final Object eval(){
																										return new Ploc(new StringCatter("Rewriting.sv"), 53, 13, 53, 32, 2033, 2052);
																									}
																								}));
																						}
																					}),
																					new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
																					@Override
																						public final Object eval(){
																							return new Ploc(new StringCatter("Rewriting.sv"), 53, 13, 53, 32, 2033, 2052);
																						}
																					}));
																			}
																		}),
																		new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
																		@Override
																			public final Object eval(){
																				return new TEqual_t(
																					new StringCatter("="),
																					new Ploc(new StringCatter("Rewriting.sv"), 53, 33, 53, 34, 2053, 2054));
																			}
																		}),
																		new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
																		@Override
																			public final Object eval(){
																				// The value assigned to term is a call of
																				// silver:reflect:reflect with one argument, e, named
																				// through the same nested qualified-name shape as
																				// the attribute above.
																				return new PapplicationExpr(
																					new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
																					@Override
																						public final Object eval(){
																							return new PbaseExpr(
																								new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
																								@Override
																									public final Object eval(){
																										return new PqNameCons(
																											new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
																											@Override
																												public final Object eval(){
																													return new PnameIdLower(
																														new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
																														@Override
																															public final Object eval(){
																																return new TIdLower_t(
																																	new StringCatter("silver"),
																																	new Ploc(new StringCatter("Rewriting.sv"), 53, 35, 53, 41, 2055, 2061));
																															}
																														}),
																														new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
																														@Override
																															public final Object eval(){
																																return new Ploc(new StringCatter("Rewriting.sv"), 53, 35, 53, 41, 2055, 2061);
																															}
																														}));
																												}
																											}),
																											new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
																											@Override
																												public final Object eval(){
																													return new TColon_t(
																														new StringCatter(":"),
																														new Ploc(new StringCatter("Rewriting.sv"), 53, 41, 53, 42, 2061, 2062));
																												}
																											}),
																											new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
																											@Override
																												public final Object eval(){
																													return new PqNameCons(
																														new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
																														@Override
																															public final Object eval(){
																																return new PnameIdLower(
																																	new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
																																	@Override
																																		public final Object eval(){
																																			return new TIdLower_t(
																																				new StringCatter("reflect"),
																																				new Ploc(new StringCatter("Rewriting.sv"), 53, 42, 53, 49, 2062, 2069));
																																		}
																																	}),
																																	new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
																																	@Override
																																		public final Object eval(){
																																			return new Ploc(new StringCatter("Rewriting.sv"), 53, 42, 53, 49, 2062, 2069);
																																		}
																																	}));
																															}
																														}),
																														new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
																														@Override
																															public final Object eval(){
																																return new TColon_t(
																																	new StringCatter(":"),
																																	new Ploc(new StringCatter("Rewriting.sv"), 53, 49, 53, 50, 2069, 2070));
																															}
																														}),
																														new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
																														@Override
																															public final Object eval(){
																																return new PqNameId(
																																	new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
																																	@Override
																																		public final Object eval(){
																																			return new PnameIdLower(
																																				new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
																																				@Override
																																					public final Object eval(){
																																						return new TIdLower_t(
																																							new StringCatter("reflect"),
																																							new Ploc(new StringCatter("Rewriting.sv"), 53, 50, 53, 57, 2070, 2077));
																																					}
																																				}),
																																				new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
																																				@Override
																																					public final Object eval(){
																																						return new Ploc(new StringCatter("Rewriting.sv"), 53, 50, 53, 57, 2070, 2077);
																																					}
																																				}));
																																		}
																																	}),
																																	new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
																																	@Override
																																		public final Object eval(){
																																			return new Ploc(new StringCatter("Rewriting.sv"), 53, 50, 53, 57, 2070, 2077);
																																		}
																																	}));
																															}
																														}),
																														new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
																														@Override
																															public final Object eval(){
																																return new Ploc(new StringCatter("Rewriting.sv"), 53, 42, 53, 57, 2062, 2077);
																															}
																														}));
																												}
																											}),
																											new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
																											@Override
																												public final Object eval(){
																													return new Ploc(new StringCatter("Rewriting.sv"), 53, 35, 53, 57, 2055, 2077);
																												}
																											}));
																									}
																								}),
																								new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
																								@Override
																									public final Object eval(){
																										return new Ploc(new StringCatter("Rewriting.sv"), 53, 35, 53, 57, 2055, 2077);
																									}
																								}));
																						}
																					}),
																					new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
																					@Override
																						public final Object eval(){
																							return new TLParen_t(
																								new StringCatter("("),
																								new Ploc(new StringCatter("Rewriting.sv"), 53, 57, 53, 58, 2077, 2078));
																						}
																					}),
																					new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
																					@Override
																						public final Object eval(){
																							return new PoneAppExprs(
																								new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
																								@Override
																									public final Object eval(){
																										return new PpresentAppExpr(
																											new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
																											@Override
																												public final Object eval(){
																													// Child e enters the forward by reference to its
																													// decorated form, so reflect works on the same e
																													// whose typerep fixes this expression's result type.
																													return new PexprRef(context.childDecoratedLazy(i_e),
																													Init.builtin);
																												}
																											}),
																											new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
																											@Override
																												public final Object eval(){
																													return new Ploc(new StringCatter("Rewriting.sv"), 53, 58, 53, 93, 2078, 2113);
																												}
																											}));
																									}
																								}),
																								new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
																								@Override
																									public final Object eval(){
																										return new Ploc(new StringCatter("Rewriting.sv"), 53, 58, 53, 93, 2078, 2113);
																									}
																								}));
																						}
																					}),
																					new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
																					@Override
																						public final Object eval(){
																							return new TRParen_t(
																								new StringCatter(")"),
																								new Ploc(new StringCatter("Rewriting.sv"), 53, 93, 53, 94, 2113, 2114));
																						}
																					}),
																					new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
																					@Override
																						public final Object eval(){
																							return new Ploc(new StringCatter("Rewriting.sv"), 53, 35, 53, 94, 2055, 2114);
																						}
																					}));
																			}
																		}),
																		new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
																		@Override
																			public final Object eval(){
																				return new TSemi_t(
																					new StringCatter(";"),
																					new Ploc(new StringCatter("Rewriting.sv"), 53, 94, 53, 95, 2114, 2115));
																			}
																		}),
																		new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
																		@Override
																			public final Object eval(){
																				return new Ploc(new StringCatter("Rewriting.sv"), 53, 13, 53, 95, 2033, 2115);
																			}
																		}));
																}
															}),
															new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
															@Override
																public final Object eval(){
																	return new Ploc(new StringCatter("Rewriting.sv"), 53, 13, 53, 95, 2033, 2115);
																}
															}));
													}
												}),
												new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
												@Override
													public final Object eval(){
														return new TRCurly_t(
															new StringCatter("}"),
															new Ploc(new StringCatter("Rewriting.sv"), 54, 11, 54, 12, 2127, 2128));
													}
												}),
												new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
												@Override
													public final Object eval(){
														return new Ploc(new StringCatter("Rewriting.sv"), 51, 11, 54, 12, 1957, 2128);
													}
												}));
										}
									}),
									new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
									@Override
										public final Object eval(){
											return new TDot_t(
												new StringCatter("."),
												new Ploc(new StringCatter("Rewriting.sv"), 54, 12, 54, 13, 2128, 2129));
										}
									}),
									new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
									@Override
										public final Object eval(){
											// The attribute read after decoration is
											// silver:rewrite:result. The just and nothing patterns
											// below are matched against the value it returns.
											return new PqNameAttrOccur(
												new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
												@Override
													public final Object eval(){
														return new PqNameCons(
															new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
															@Override
																public final Object eval(){
																	return new PnameIdLower(
																		new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
																		@Override
																			public final Object eval(){
																				return new TIdLower_t(
																					new StringCatter("silver"),
																					new Ploc(new StringCatter("Rewriting.sv"), 54, 13, 54, 19, 2129, 2135));
																			}
																		}),
																		new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
																		@Override
																			public final Object eval(){
																				return new Ploc(new StringCatter("Rewriting.sv"), 54, 13, 54, 19, 2129, 2135);
																			}
																		}));
																}
															}),
															new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
															@Override
																public final Object eval(){
																	return new TColon_t(
																		new StringCatter(":"),
																		new Ploc(new StringCatter("Rewriting.sv"), 54, 19, 54, 20, 2135, 2136));
																}
															}),
															new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
															@Override
																public final Object eval(){
																	return new PqNameCons(
																		new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
																		@Override
																			public final Object eval(){
																				return new PnameIdLower(
																					new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
																					@Override
																						public final Object eval(){
																							return new TIdLower_t(
																								new StringCatter("rewrite"),
																								new Ploc(new StringCatter("Rewriting.sv"), 54, 20, 54, 27, 2136, 2143));
																						}
																					}),
																					new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
																					@Override
																						public final Object eval(){
																							return new Ploc(new StringCatter("Rewriting.sv"), 54, 20, 54, 27, 2136, 2143);
																						}
																					}));
																			}
																		}),
																		new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
																		@Override
																			public final Object eval(){
																				return new TColon_t(
																					new StringCatter(":"),
																					new Ploc(new StringCatter("Rewriting.sv"), 54, 27, 54, 28, 2143, 2144));
																			}
																		}),
																		new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
																		@Override
																			public final Object eval(){
																				return new PqNameId(
																					new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
																					@Override
																						public final Object eval(){
																							return new PnameIdLower(
																								new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
																								@Override
																									public final Object eval(){
																										return new TIdLower_t(
																											new StringCatter("result"),
																											new Ploc(new StringCatter("Rewriting.sv"), 54, 28, 54, 34, 2144, 2150));
																									}
																								}),
																								new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
																								@Override
																									public final Object eval(){
																										return new Ploc(new StringCatter("Rewriting.sv"), 54, 28, 54, 34, 2144, 2150);
																									}
																								}));
																						}
																					}),
																					new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
																					@Override
																						public final Object eval(){
																							return new Ploc(new StringCatter("Rewriting.sv"), 54, 28, 54, 34, 2144, 2150);
																						}
																					}));
																			}
																		}),
																		new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
																		@Override
																			public final Object eval(){
																				return new Ploc(new StringCatter("Rewriting.sv"), 54, 20, 54, 34, 2136, 2150);
																			}
																		}));
																}
															}),
															new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
															@Override
																public final Object eval(){
																	return new Ploc(new StringCatter("Rewriting.sv"), 54, 13, 54, 34, 2129, 2150);
																}
															}));
													}
												}),
												new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
												@Override
													public final Object eval(){
														return new Ploc(new StringCatter("Rewriting.sv"), 54, 13, 54, 34, 2129, 2150);
													}
												}));
										}
									}),
									new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
									@Override
										public final Object eval(){
											return new Ploc(new StringCatter("Rewriting.sv"), 51, 11, 54, 34, 1957, 2150);
										}
									}));
							}
						}),
						new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
						@Override
							public final Object eval(){
								return new Ploc(new StringCatter("Rewriting.sv"), 51, 11, 54, 34, 1957, 2150);
							}
						}));
				}
			}),
			new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
			@Override
				public final Object eval(){
					// The of keyword separates the scrutinee from the rules. Like the other tokens
					// it carries a fixed Rewriting.sv span.
					return new TOf_kwd(
						new StringCatter("of"),
						new Ploc(new StringCatter("Rewriting.sv"), 54, 35, 54, 37, 2151, 2153));
				}
			}),
			new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
			@Override
				public final Object eval(){
					// An optional leading bar before the first rule, kept in the tree as its own
					// token child of the case node.
					return new TOpt_Vbar_t(
						new StringCatter("|"),
						new Ploc(new StringCatter("Rewriting.sv"), 55, 6, 55, 7, 2160, 2161));
				}
			}),
			new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
			@Override
				public final Object eval(){
					// The first rule of a two-rule list: the cons form holds the just rule, a bar
					// token, and then the final one-element list holding the nothing rule.
					return new PmRuleList_cons(
						new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
						@Override
							public final Object eval(){
								return new PmatchRule_c(
									new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
									@Override
										public final Object eval(){
											return new PpatternList_one(
												new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
												@Override
													public final Object eval(){
														// The pattern just(a) binds the wrapped value to the
														// variable a, which the let below passes to
														// reifyUnchecked.
														return new PprodAppPattern(
															new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
															@Override
																public final Object eval(){
																	return new PqNameId(
																		new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
																		@Override
																			public final Object eval(){
																				return new PnameIdLower(
																					new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
																					@Override
																						public final Object eval(){
																							return new TIdLower_t(
																								new StringCatter("just"),
																								new Ploc(new StringCatter("Rewriting.sv"), 55, 8, 55, 12, 2162, 2166));
																						}
																					}),
																					new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
																					@Override
																						public final Object eval(){
																							return new Ploc(new StringCatter("Rewriting.sv"), 55, 8, 55, 12, 2162, 2166);
																						}
																					}));
																			}
																		}),
																		new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
																		@Override
																			public final Object eval(){
																				return new Ploc(new StringCatter("Rewriting.sv"), 55, 8, 55, 12, 2162, 2166);
																			}
																		}));
																}
															}),
															new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
															@Override
																public final Object eval(){
																	return new TLParen_t(
																		new StringCatter("("),
																		new Ploc(new StringCatter("Rewriting.sv"), 55, 12, 55, 13, 2166, 2167));
																}
															}),
															new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
															@Override
																public final Object eval(){
																	return new PpatternList_one(
																		new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
																		@Override
																			public final Object eval(){
																				return new PvarPattern(
																					new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
																					@Override
																						public final Object eval(){
																							return new PnameIdLower(
																								new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
																								@Override
																									public final Object eval(){
																										return new TIdLower_t(
																											new StringCatter("a"),
																											new Ploc(new StringCatter("Rewriting.sv"), 55, 13, 55, 14, 2167, 2168));
																									}
																								}),
																								new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
																								@Override
																									public final Object eval(){
																										return new Ploc(new StringCatter("Rewriting.sv"), 55, 13, 55, 14, 2167, 2168);
																									}
																								}));
																						}
																					}),
																					new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
																					@Override
																						public final Object eval(){
																							return new Ploc(new StringCatter("Rewriting.sv"), 55, 13, 55, 14, 2167, 2168);
																						}
																					}));
																			}
																		}),
																		new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
																		@Override
																			public final Object eval(){
																				return new Ploc(new StringCatter("Rewriting.sv"), 55, 13, 55, 14, 2167, 2168);
																			}
																		}));
																}
															}),
															new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
															@Override
																public final Object eval(){
																	return new TRParen_t(
																		new StringCatter(")"),
																		new Ploc(new StringCatter("Rewriting.sv"), 55, 14, 55, 15, 2168, 2169));
																}
															}),
															new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
															@Override
																public final Object eval(){
																	return new Ploc(new StringCatter("Rewriting.sv"), 55, 8, 55, 15, 2162, 2169);
																}
															}));
													}
												}),
												new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
												@Override
													public final Object eval(){
														return new Ploc(new StringCatter("Rewriting.sv"), 55, 8, 55, 15, 2162, 2169);
													}
												}));
										}
									}),
									new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
									@Override
										public final Object eval(){
											return new TArrow_kwd(
												new StringCatter("->"),
												new Ploc(new StringCatter("Rewriting.sv"), 55, 16, 55, 18, 2170, 2172));
										}
									}),
									new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
									@Override
										public final Object eval(){
											// The just branch binds res with an explicit type
											// annotation and then returns just(res). That
											// annotation is what fixes the type reifyUnchecked
											// must produce.
											return new Pletp_c(
												new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
												@Override
													public final Object eval(){
														return new TLet_kwd(
															new StringCatter("let"),
															new Ploc(new StringCatter("Rewriting.sv"), 57, 8, 57, 11, 2253, 2256));
													}
												}),
												new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
												@Override
													public final Object eval(){
														return new PassignListSingle(
															new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
															@Override
																public final Object eval(){
																	return new PassignExpr(
																		new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
																		@Override
																			public final Object eval(){
																				return new PnameIdLower(
																					new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
																					@Override
																						public final Object eval(){
																							return new TIdLower_t(
																								new StringCatter("res"),
																								new Ploc(new StringCatter("Rewriting.sv"), 57, 12, 57, 15, 2257, 2260));
																						}
																					}),
																					new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
																					@Override
																						public final Object eval(){
																							return new Ploc(new StringCatter("Rewriting.sv"), 57, 12, 57, 15, 2257, 2260);
																						}
																					}));
																			}
																		}),
																		new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
																		@Override
																			public final Object eval(){
																				return new TColonColon_t(
																					new StringCatter("::"),
																					new Ploc(new StringCatter("Rewriting.sv"), 57, 16, 57, 18, 2261, 2263));
																			}
																		}),
																		new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
																		@Override
																			public final Object eval(){
																				// The annotation is e's own inferred type, read
																				// lazily from e's typerep. For e of type Expr, res
																				// is declared as Expr, so reifyUnchecked(a) is asked
																				// to rebuild a value of that type.
																				return new PtyperepTypeExpr(
																					context.childDecoratedSynthesizedLazy(i_e, silver.definition.core.Init.silver_definition_type_typerep__ON__silver_definition_core_Expr),
																					Init.builtin);
																			}
																		}),
																		new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
																		@Override
																			public final Object eval(){
																				return new TEqual_t(
																					new StringCatter("="),
																					new Ploc(new StringCatter("Rewriting.sv"), 57, 75, 57, 76, 2320, 2321));
																			}
																		}),
																		new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
																		@Override
																			public final Object eval(){
																				// reifyUnchecked is applied to the pattern variable
																				// a. The result type comes from the surrounding let
																				// annotation.
																				return new PreifyUncheckedFunction(
																					new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
																					@Override
																						public final Object eval(){
																							return new TReifyUnchecked_kwd(
																								new StringCatter("reifyUnchecked"),
																								new Ploc(new StringCatter("Rewriting.sv"), 57, 77, 57, 91, 2322, 2336));
																						}
																					}),
																					new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
																					@Override
																						public final Object eval(){
																							return new TLParen_t(
																								new StringCatter("("),
																								new Ploc(new StringCatter("Rewriting.sv"), 57, 91, 57, 92, 2336, 2337));
																						}
																					}),
																					new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
																					@Override
																						public final Object eval(){
																							return new PbaseExpr(
																								new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
																								@Override
																									public final Object eval(){
																										return new PqNameId(
																											new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
																											@Override
																												public final Object eval(){
																													return new PnameIdLower(
																														new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
																														@Override
																															public final Object eval(){
																																return new TIdLower_t(
																																	new StringCatter("a"),
																																	new Ploc(new StringCatter("Rewriting.sv"), 57, 92, 57, 93, 2337, 2338));
																															}
																														}),
																														new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
																														@Override
																															public final Object eval(){
																																return new Ploc(new StringCatter("Rewriting.sv"), 57, 92, 57, 93, 2337, 2338);
																															}
																														}));
																												}
																											}),
																											new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
																											@Override
																												public final Object eval(){
																													return new Ploc(new StringCatter("Rewriting.sv"), 57, 92, 57, 93, 2337, 2338);
																												}
																											}));
																									}
																								}),
																								new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
																								@Override
																									public final Object eval(){
																										return new Ploc(new StringCatter("Rewriting.sv"), 57, 92, 57, 93, 2337, 2338);
																									}
																								}));
																						}
																					}),
																					new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
																					@Override
																						public final Object eval(){
																							return new TRParen_t(
																								new StringCatter(")"),
																								new Ploc(new StringCatter("Rewriting.sv"), 57, 93, 57, 94, 2338, 2339));
																						}
																					}),
																					new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
																					@Override
																						public final Object eval(){
																							return new Ploc(new StringCatter("Rewriting.sv"), 57, 77, 57, 94, 2322, 2339);
																						}
																					}));
																			}
																		}),
																		new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
																		@Override
																			public final Object eval(){
																				return new Ploc(new StringCatter("Rewriting.sv"), 57, 12, 57, 94, 2257, 2339);
																			}
																		}));
																}
															}),
															new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
															@Override
																public final Object eval(){
																	return new Ploc(new StringCatter("Rewriting.sv"), 57, 12, 57, 94, 2257, 2339);
																}
															}));
													}
												}),
												new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
												@Override
													public final Object eval(){
														return new TIn_kwd(
															new StringCatter("in"),
															new Ploc(new StringCatter("Rewriting.sv"), 58, 8, 58, 10, 2348, 2350));
													}
												}),
												new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
												@Override
													public final Object eval(){
														// The just branch rewraps the reified value, so both
														// branches give core:Maybe of e's type. This matches
														// the typerep equation of this production.
														return new PapplicationExpr(
															new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
															@Override
																public final Object eval(){
																	return new PbaseExpr(
																		new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
																		@Override
																			public final Object eval(){
																				return new PqNameId(
																					new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
																					@Override
																						public final Object eval(){
																							return new PnameIdLower(
																								new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
																								@Override
																									public final Object eval(){
																										return new TIdLower_t(
																											new StringCatter("just"),
																											new Ploc(new StringCatter("Rewriting.sv"), 58, 11, 58, 15, 2351, 2355));
																									}
																								}),
																								new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
																								@Override
																									public final Object eval(){
																										return new Ploc(new StringCatter("Rewriting.sv"), 58, 11, 58, 15, 2351, 2355);
																									}
																								}));
																						}
																					}),
																					new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
																					@Override
																						public final Object eval(){
																							return new Ploc(new StringCatter("Rewriting.sv"), 58, 11, 58, 15, 2351, 2355);
																						}
																					}));
																			}
																		}),
																		new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
																		@Override
																			public final Object eval(){
																				return new Ploc(new StringCatter("Rewriting.sv"), 58, 11, 58, 15, 2351, 2355);
																			}
																		}));
																}
															}),
															new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
															@Override
																public final Object eval(){
																	return new TLParen_t(
																		new StringCatter("("),
																		new Ploc(new StringCatter("Rewriting.sv"), 58, 15, 58, 16, 2355, 2356));
																}
															}),
															new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
															@Override
																public final Object eval(){
																	return new PoneAppExprs(
																		new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
																		@Override
																			public final Object eval(){
																				return new PpresentAppExpr(
																					new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
																					@Override
																						public final Object eval(){
																							return new PbaseExpr(
																								new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
																								@Override
																									public final Object eval(){
																										return new PqNameId(
																											new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
																											@Override
																												public final Object eval(){
																													return new PnameIdLower(
																														new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
																														@Override
																															public final Object eval(){
																																return new TIdLower_t(
																																	new StringCatter("res"),
																																	new Ploc(new StringCatter("Rewriting.sv"), 58, 16, 58, 19, 2356, 2359));
																															}
																														}),
																														new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
																														@Override
																															public final Object eval(){
																																return new Ploc(new StringCatter("Rewriting.sv"), 58, 16, 58, 19, 2356, 2359);
																															}
																														}));
																												}
																											}),
																											new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
																											@Override
																												public final Object eval(){
																													return new Ploc(new StringCatter("Rewriting.sv"), 58, 16, 58, 19, 2356, 2359);
																												}
																											}));
																									}
																								}),
																								new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
																								@Override
																									public final Object eval(){
																										return new Ploc(new StringCatter("Rewriting.sv"), 58, 16, 58, 19, 2356, 2359);
																									}
																								}));
																						}
																					}),
																					new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
																					@Override
																						public final Object eval(){
																							return new Ploc(new StringCatter("Rewriting.sv"), 58, 16, 58, 19, 2356, 2359);
																						}
																					}));
																			}
																		}),
																		new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
																		@Override
																			public final Object eval(){
																				return new Ploc(new StringCatter("Rewriting.sv"), 58, 16, 58, 19, 2356, 2359);
																			}
																		}));
																}
															}),
															new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
															@Override
																public final Object eval(){
																	return new TRParen_t(
																		new StringCatter(")"),
																		new Ploc(new StringCatter("Rewriting.sv"), 58, 19, 58, 20, 2359, 2360));
																}
															}),
															new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
															@Override
																public final Object eval(){
																	return new Ploc(new StringCatter("Rewriting.sv"), 58, 11, 58, 20, 2351, 2360);
																}
															}));
													}
												}),
												new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
												@Override
													public final Object eval(){
														return new TEnd_kwd(
															new StringCatter("end"),
															new Ploc(new StringCatter("Rewriting.sv"), 59, 8, 59, 11, 2369, 2372));
													}
												}),
												new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
												@Override
													public final Object eval(){
														return new Ploc(new StringCatter("Rewriting.sv"), 57, 8, 59, 11, 2253, 2372);
													}
												}));
										}
									}),
									new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
									@Override
										public final Object eval(){
											return new Ploc(new StringCatter("Rewriting.sv"), 55, 8, 59, 11, 2162, 2372);
										}
									}));
							}
						}),
						new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
						@Override
							public final Object eval(){
								return new TVbar_kwd(
									new StringCatter("|"),
									new Ploc(new StringCatter("Rewriting.sv"), 60, 6, 60, 7, 2379, 2380));
							}
						}),
						new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
						@Override
							public final Object eval(){
								// The last rule closes the list with the one-element form.
								return new PmRuleList_one(
									new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
									@Override
										public final Object eval(){
											return new PmatchRule_c(
												new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
												@Override
													public final Object eval(){
														return new PpatternList_one(
															new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
															@Override
																public final Object eval(){
																	// The pattern nothing() takes no arguments, so its
																	// argument pattern list is empty.
																	return new PprodAppPattern(
																		new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
																		@Override
																			public final Object eval(){
																				return new PqNameId(
																					new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
																					@Override
																						public final Object eval(){
																							return new PnameIdLower(
																								new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
																								@Override
																									public final Object eval(){
																										return new TIdLower_t(
																											new StringCatter("nothing"),
																											new Ploc(new StringCatter("Rewriting.sv"), 60, 8, 60, 15, 2381, 2388));
																									}
																								}),
																								new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
																								@Override
																									public final Object eval(){
																										return new Ploc(new StringCatter("Rewriting.sv"), 60, 8, 60, 15, 2381, 2388);
																									}
																								}));
																						}
																					}),
																					new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
																					@Override
																						public final Object eval(){
																							return new Ploc(new StringCatter("Rewriting.sv"), 60, 8, 60, 15, 2381, 2388);
																						}
																					}));
																			}
																		}),
																		new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
																		@Override
																			public final Object eval(){
																				return new TLParen_t(
																					new StringCatter("("),
																					new Ploc(new StringCatter("Rewriting.sv"), 60, 15, 60, 16, 2388, 2389));
																			}
																		}),
																		new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
																		@Override
																			public final Object eval(){
																				// An empty pattern list whose span has the same
																				// start and end figures.
																				return new PpatternList_nil(
																					new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
																					@Override
																						public final Object eval(){
																							return new Ploc(new StringCatter("Rewriting.sv"), 60, 16, 60, 16, 2389, 2389);
																						}
																					}));
																			}
																		}),
																		new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
																		@Override
																			public final Object eval(){
																				return new TRParen_t(
																					new StringCatter(")"),
																					new Ploc(new StringCatter("Rewriting.sv"), 60, 16, 60, 17, 2389, 2390));
																			}
																		}),
																		new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
																		@Override
																			public final Object eval(){
																				return new Ploc(new StringCatter("Rewriting.sv"), 60, 8, 60, 17, 2381, 2390);
																			}
																		}));
																}
															}),
															new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
															@Override
																public final Object eval(){
																	return new Ploc(new StringCatter("Rewriting.sv"), 60, 8, 60, 17, 2381, 2390);
																}
															}));
													}
												}),
												new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
												@Override
													public final Object eval(){
														return new TArrow_kwd(
															new StringCatter("->"),
															new Ploc(new StringCatter("Rewriting.sv"), 60, 18, 60, 20, 2391, 2393));
													}
												}),
												new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
												@Override
													public final Object eval(){
														// The nothing branch builds nothing() with the
														// empty-application form: a function expression, the
														// two parentheses and a span, with no argument list.
														return new PapplicationEmpty(
															new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
															@Override
																public final Object eval(){
																	return new PbaseExpr(
																		new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
																		@Override
																			public final Object eval(){
																				return new PqNameId(
																					new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
																					@Override
																						public final Object eval(){
																							return new PnameIdLower(
																								new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
																								@Override
																									public final Object eval(){
																										return new TIdLower_t(
																											new StringCatter("nothing"),
																											new Ploc(new StringCatter("Rewriting.sv"), 60, 21, 60, 28, 2394, 2401));
																									}
																								}),
																								new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
																								@Override
																									public final Object eval(){
																										return new Ploc(new StringCatter("Rewriting.sv"), 60, 21, 60, 28, 2394, 2401);
																									}
																								}));
																						}
																					}),
																					new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
																					@Override
																						public final Object eval(){
																							return new Ploc(new StringCatter("Rewriting.sv"), 60, 21, 60, 28, 2394, 2401);
																						}
																					}));
																			}
																		}),
																		new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
																		@Override
																			public final Object eval(){
																				return new Ploc(new StringCatter("Rewriting.sv"), 60, 21, 60, 28, 2394, 2401);
																			}
																		}));
																}
															}),
															new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
															@Override
																public final Object eval(){
																	return new TLParen_t(
																		new StringCatter("("),
																		new Ploc(new StringCatter("Rewriting.sv"), 60, 28, 60, 29, 2401, 2402));
																}
															}),
															new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
															@Override
																public final Object eval(){
																	return new TRParen_t(
																		new StringCatter(")"),
																		new Ploc(new StringCatter("Rewriting.sv"), 60, 29, 60, 30, 2402, 2403));
																}
															}),
															new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
															@Override
																public final Object eval(){
																	return new Ploc(new StringCatter("Rewriting.sv"), 60, 21, 60, 30, 2394, 2403);
																}
															}));
													}
												}),
												new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
												@Override
													public final Object eval(){
														return new Ploc(new StringCatter("Rewriting.sv"), 60, 8, 60, 30, 2381, 2403);
													}
												}));
										}
									}),
									new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
									@Override
										public final Object eval(){
											return new Ploc(new StringCatter("Rewriting.sv"), 60, 8, 60, 30, 2381, 2403);
										}
									}));
							}
						}),
						new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
						@Override
							public final Object eval(){
								return new Ploc(new StringCatter("Rewriting.sv"), 55, 8, 60, 30, 2162, 2403);
							}
						}));
				}
			}),
			new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
			@Override
				public final Object eval(){
					return new TEnd_kwd(
						new StringCatter("end"),
						new Ploc(new StringCatter("Rewriting.sv"), 61, 6, 61, 9, 2410, 2413));
				}
			}),
			new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
			@Override
				public final Object eval(){
					// The span for the whole case expression. Like every Ploc in this tree, it is
					// fixed rather than taken from this node's location.
					return new Ploc(new StringCatter("Rewriting.sv"), 51, 6, 61, 9, 1952, 2413);
				}
			}));
	}

	@Override
	public Lazy getForwardInheritedAttributes(final int index) {
		// Returns the equation for a forward inherited attribute. Only downSubst is filled by this
		// production, so other indices return null here.
		return forwardInheritedAttributes[index];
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
	public final String getNameOfLocalAttr(final int index) {
		// Reads the local-name table. The index must be below num_local_attrs, or the array access
		// throws.
		return occurs_local[index];
	}

	@Override
	public String getName() {
		return "silver:extension:rewriting:rewriteExpr";
	}

	@Override
	public final TypeRep getType() {
		// Checks each child by unifying its expected base type with the type found by Reflection
		// on the demanded child. A failed unification raises SilverInternalError, which is then
		// wrapped with the child's name. Example: if position 2 held something other than an Expr,
		// the error would read "While constructing type of child 's' …". The checks run in child
		// order, so the first mismatch stops the rest.
		try {
			// Calling the typed accessor demands the child first, so getType forces all six
			// children.
			if (!TypeRep.unify(new BaseTypeRep("silver:extension:rewriting:RewriteWith_t"), Reflection.getType(getChild__G_5()))) {
				throw new SilverInternalError("Unification failed.");
			}
		} catch(SilverException e) {
			throw new TraceException("While constructing type of child '_G_5' of production 'silver:extension:rewriting:rewriteExpr'", e);
		}
		try {
			if (!TypeRep.unify(new BaseTypeRep("silver:definition:core:LParen_t"), Reflection.getType(getChild__G_4()))) {
				throw new SilverInternalError("Unification failed.");
			}
		} catch(SilverException e) {
			throw new TraceException("While constructing type of child '_G_4' of production 'silver:extension:rewriting:rewriteExpr'", e);
		}
		try {
			if (!TypeRep.unify(new BaseTypeRep("silver:definition:core:Expr"), Reflection.getType(getChild_s()))) {
				throw new SilverInternalError("Unification failed.");
			}
		} catch(SilverException e) {
			throw new TraceException("While constructing type of child 's' of production 'silver:extension:rewriting:rewriteExpr'", e);
		}
		try {
			if (!TypeRep.unify(new BaseTypeRep("silver:definition:core:Comma_t"), Reflection.getType(getChild__G_2()))) {
				throw new SilverInternalError("Unification failed.");
			}
		} catch(SilverException e) {
			throw new TraceException("While constructing type of child '_G_2' of production 'silver:extension:rewriting:rewriteExpr'", e);
		}
		try {
			if (!TypeRep.unify(new BaseTypeRep("silver:definition:core:Expr"), Reflection.getType(getChild_e()))) {
				throw new SilverInternalError("Unification failed.");
			}
		} catch(SilverException e) {
			throw new TraceException("While constructing type of child 'e' of production 'silver:extension:rewriting:rewriteExpr'", e);
		}
		try {
			if (!TypeRep.unify(new BaseTypeRep("silver:definition:core:RParen_t"), Reflection.getType(getChild__G_0()))) {
				throw new SilverInternalError("Unification failed.");
			}
		} catch(SilverException e) {
			throw new TraceException("While constructing type of child '_G_0' of production 'silver:extension:rewriting:rewriteExpr'", e);
		}
		// The production's result type is plain Expr, whatever the children are.
		return new BaseTypeRep("silver:definition:core:Expr");
	}

	/**
	 * Initialize production attribute definitions.
	 */
	static void initProductionAttributeDefinitions(){
		// Builds the source text by concatenating the unparse of s and of e inside the fixed text.
		// Example: if s unparses as "all(r)" and e as "x", the result is "rewriteWith(all(r), x)".
		// Both children are decorated to get their unparse values.
		synthesizedAttributes[silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_Expr] = new Lazy() {
			@Override
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;

				return new StringCatter(
					new StringCatter("rewriteWith("),
					new StringCatter(
						(StringCatter)context.childDecorated(i_s).synthesized(silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_Expr),
						new StringCatter(
							new StringCatter(", "),
							new StringCatter(
								(StringCatter)context.childDecorated(i_e).synthesized(silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_Expr),
								new StringCatter(")")))));
			}
		};
		// The local check compares s's inferred type, read lazily, with the nonterminal type
		// silver:rewrite:Strategy. The error equations then read its typeerror and leftpp results.
		localAttributes[Init.errCheckS__ON__silver_extension_rewriting_rewriteExpr] = new Lazy() {
			@Override
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;

				return new Pcheck(
					context.childDecoratedSynthesizedLazy(i_s, silver.definition.core.Init.silver_definition_type_typerep__ON__silver_definition_core_Expr),
					new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
					@Override
						public final Object eval() {
							// The expected type is built as a fresh nonterminal type named
							// silver:rewrite:Strategy on each evaluation of the thunk. The extra
							// arguments are passed to PnonterminalType as shown.
							return new PnonterminalType(
								new StringCatter("silver:rewrite:Strategy"),
								0,
								false);
						}
					}));
			}
		};
		// The check receives the same finalSubst this expression inherits, so its results use the
		// substitution given to the whole expression rather than a partial one.
		localInheritedAttributes[Init.errCheckS__ON__silver_extension_rewriting_rewriteExpr][silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_finalSubst__ON__silver_analysis_typechecking_core_TypeCheck] = new Lazy() {
			@Override
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;

				return (NSubstitution)context.inherited(silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_finalSubst__ON__silver_definition_core_Expr);
			}
		};
		// Local errors are s's errors, then e's errors, then the Strategy type error, then the
		// import error, joined with nested appends. Each tail is in a Thunk, so later parts are
		// built only as the list is walked.
		localAttributes[Init.localErrors__ON__silver_extension_rewriting_rewriteExpr] = new Lazy() {
			@Override
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;

				return Pappend.invoke(
					new OriginContext(context.undecorate(), null),
					context.childDecoratedSynthesizedLazy(i_s, silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_Expr),
					new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
					@Override
						public final Object eval() {
							return Pappend.invoke(
								new OriginContext(context.undecorate(), null),
								context.childDecoratedSynthesizedLazy(i_e, silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_Expr),
								new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
								@Override
									public final Object eval() {
										return Pappend.invoke(
											new OriginContext(context.undecorate(), null),
											new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
											@Override
												public final Object eval() {
													// If the check reports a type error, this yields a
													// one-element list whose message appends the check's
													// leftpp text, located at this expression's own
													// location annotation. Otherwise it yields the empty
													// list.
													return ((boolean)(Boolean)context.localDecorated(Init.errCheckS__ON__silver_extension_rewriting_rewriteExpr).synthesized(silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_typeerror__ON__silver_analysis_typechecking_core_TypeCheck)) ? (ConsCell)Pcons.invoke(
														new OriginContext(context.undecorate(), null),
														new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
														@Override
															public final Object eval() {
																return new Perr(
																	(new OriginContext(context.undecorate(), null)).makeNewConstructionOrigin(true),
																	new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
																	@Override
																		public final Object eval() {
																			return ((NExpr)context.undecorate()).getAnno_core_location();
																		}
																	}),
																	new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
																	@Override
																		public final Object eval() {
																			return new StringCatter(
																				new StringCatter("First argument to rewriteWith must be Strategy. Instead got "),
																				(StringCatter)context.localDecorated(Init.errCheckS__ON__silver_extension_rewriting_rewriteExpr).synthesized(silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_leftpp__ON__silver_analysis_typechecking_core_TypeCheck));
																		}
																	}));
															}
														}),
														ConsCell.nil) : ConsCell.nil;
												}
											}),
											new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
											@Override
												public final Object eval() {
													// Looks up a type declaration named
													// silver:rewrite:Strategy in this expression's env.
													// When the lookup gives an empty list, an error is
													// added saying term rewriting needs silver:rewrite
													// to be imported.
													return Pnull.invoke(
														new OriginContext(context.undecorate(), null),
														new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
														@Override
															public final Object eval() {
																return PgetTypeDcl.invoke(
																	new OriginContext(context.undecorate(), null),
																	new StringCatter("silver:rewrite:Strategy"),
																	context.contextInheritedLazy(silver.definition.core.Init.silver_definition_env_env__ON__silver_definition_core_Expr));
															}
														})).booleanValue() ? (ConsCell)Pcons.invoke(
														new OriginContext(context.undecorate(), null),
														new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
														@Override
															public final Object eval() {
																return new Perr(
																	(new OriginContext(context.undecorate(), null)).makeNewConstructionOrigin(true),
																	new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
																	@Override
																		public final Object eval() {
																			return ((NExpr)context.undecorate()).getAnno_core_location();
																		}
																	}),
																	new StringCatter("Term rewriting requires import of silver:rewrite"));
															}
														}),
														ConsCell.nil) : ConsCell.nil;
												}
											}));
									}
								}));
						}
					}));
			}
		};
		// Creates the errors collection attribute only if the slot is empty, so a collection
		// object already in the slot is kept and only its base equation is set below.
		if (synthesizedAttributes[silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_Expr] == null) {
			synthesizedAttributes[silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_Expr] = new CAerrors(silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_Expr);
		}
		((CollectionAttribute)synthesizedAttributes[silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_Expr]).setBase(
			new Lazy() {
			@Override
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;

				// The base is the local errors when that list is non-empty, and otherwise the
				// forward's errors. Example: if s has type Integer, the Strategy message is in
				// localErrors, so the forward is not consulted for errors at all. With no local
				// errors, the forward's errors are used.
				return !Pnull.invoke(
					new OriginContext(context.undecorate(), null),
					context.localAsIsLazy(Init.localErrors__ON__silver_extension_rewriting_rewriteExpr)).booleanValue() ? (ConsCell)context.localAsIs(Init.localErrors__ON__silver_extension_rewriting_rewriteExpr) : (ConsCell)context.forward().synthesized(silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_Expr);
			}
		});
		// The result type is core:Maybe applied to e's typerep, read lazily. The PnonterminalType
		// arguments here are passed as shown.
		synthesizedAttributes[silver.definition.core.Init.silver_definition_type_typerep__ON__silver_definition_core_Expr] = new Lazy() {
			@Override
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;

				return new PappType(
					new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
					@Override
						public final Object eval() {
							return new PnonterminalType(
								new StringCatter("core:Maybe"),
								1,
								false);
						}
					}),
					context.childDecoratedSynthesizedLazy(i_e, silver.definition.core.Init.silver_definition_type_typerep__ON__silver_definition_core_Expr));
			}
		};
		// s starts from the substitution this expression inherits, which makes s the first step of
		// the chain.
		childInheritedAttributes[i_s][silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_downSubst__ON__silver_definition_core_Expr] = new Lazy() {
			@Override
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;

				return (NSubstitution)context.inherited(silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_downSubst__ON__silver_definition_core_Expr);
			}
		};
		// e starts from s's upSubst, so types inferred while checking s are already applied when e
		// is checked. Demanding this decorates s first.
		childInheritedAttributes[i_e][silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_downSubst__ON__silver_definition_core_Expr] = new Lazy() {
			@Override
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;

				return (NSubstitution)context.childDecorated(i_s).synthesized(silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_upSubst__ON__silver_definition_core_Expr);
			}
		};
		// The Strategy check runs after both children, starting from e's upSubst.
		localInheritedAttributes[Init.errCheckS__ON__silver_extension_rewriting_rewriteExpr][silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_downSubst__ON__silver_analysis_typechecking_core_TypeCheck] = new Lazy() {
			@Override
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;

				return (NSubstitution)context.childDecorated(i_e).synthesized(silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_upSubst__ON__silver_definition_core_Expr);
			}
		};
		// The forward begins with the substitution left by the Strategy check, so the chain runs
		// from this node to s, then e, then errCheckS, then the forward.
		forwardInheritedAttributes[silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_downSubst__ON__silver_definition_core_Expr] = new Lazy() {
			@Override
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;

				return (NSubstitution)context.localDecorated(Init.errCheckS__ON__silver_extension_rewriting_rewriteExpr).synthesized(silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_upSubst__ON__silver_analysis_typechecking_core_TypeCheck);
			}
		};
	}

	/**
	 * Reify the AST for construction of the production silver:extension:rewriting:rewriteExpr
	 * 
	 * @param origAST The AST being reified
	 * @param rules The rules passed on to the reification of each child and annotation
	 * @param resultType The requested type of the AST.
	 * @param childASTs The ASTs of children in order.
	 * @param annotationNames Annotation names in order.
	 * @param annotationASTs ASTs of annotations in order of annotationNames.
	 * @return The reified node of type silver:extension:rewriting:rewriteExpr
	 * @throws SilverError if the requested type, the number of children or the annotation names do not match
	 */
	public static PrewriteExpr reify(final NAST origAST, final ConsCell rules, final TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
		// Quick consistency check for caller
		assert (annotationNames.length == annotationASTs.length);

		// Each slot starts at null and is filled by a child or annotation reification below. Any
		// failure throws before the constructor is reached.
		Object rewriteWith = null;
		Object lParen = null;
		Object s = null;
		Object comma = null;
		Object e = null;
		Object rParen = null;
		Object coreLocation = null;

		// Check the type of the result
		TypeRep givenType = new BaseTypeRep("silver:definition:core:Expr");
		// The requested type must unify with Expr. Otherwise a SilverError names both types before
		// any child is touched.
		if (!TypeRep.unify(resultType, givenType)) {
			throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:extension:rewriting:rewriteExpr AST.");
		}
		// Exactly six child ASTs are required. Example: with five, the message ends "expected 6
		// child(ren), but got 5." and nothing is reified.
		if (childASTs.length != 6) {
			throw new SilverError("Production silver:extension:rewriting:rewriteExpr expected 6 child(ren), but got " + childASTs.length + ".");
		}
		// Check the names of annotations
		String[] expectedAnnotationNames = {"core:location"};
		// The annotation names must be exactly core:location, in that order and with no extras,
		// compared with Arrays.equals.
		if (!Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new SilverError("Production silver:extension:rewriting:rewriteExpr expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
		}
		try {
			// Each child is reified against its expected type, in order. A failure is wrapped with
			// the child's name, the child count of 6 and its position, so the first bad child
			// stops the rest.
			rewriteWith = Reflection.reify(rules, new BaseTypeRep("silver:extension:rewriting:RewriteWith_t"), childASTs[0]);
		} catch(SilverException e1) {
			throw new ChildReifyTraceException("silver:extension:rewriting:rewriteExpr", "_G_5", 6, 0, e1);
		}
		try {
			lParen = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:LParen_t"), childASTs[1]);
		} catch(SilverException e1) {
			throw new ChildReifyTraceException("silver:extension:rewriting:rewriteExpr", "_G_4", 6, 1, e1);
		}
		try {
			s = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Expr"), childASTs[2]);
		} catch(SilverException e1) {
			throw new ChildReifyTraceException("silver:extension:rewriting:rewriteExpr", "s", 6, 2, e1);
		}
		try {
			comma = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Comma_t"), childASTs[3]);
		} catch(SilverException e1) {
			throw new ChildReifyTraceException("silver:extension:rewriting:rewriteExpr", "_G_2", 6, 3, e1);
		}
		try {
			e = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Expr"), childASTs[4]);
		} catch(SilverException e1) {
			throw new ChildReifyTraceException("silver:extension:rewriting:rewriteExpr", "e", 6, 4, e1);
		}
		try {
			rParen = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:RParen_t"), childASTs[5]);
		} catch(SilverException e1) {
			throw new ChildReifyTraceException("silver:extension:rewriting:rewriteExpr", "_G_0", 6, 5, e1);
		}
		try {
			// The location annotation is reified as core:Location from the first annotation AST.
			// The earlier name check guarantees that the array has exactly one entry.
			coreLocation = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch(SilverException e1) {
			throw new AnnotationReifyTraceException("silver:extension:rewriting:rewriteExpr", "core:location", e1);
		}
		// The reified values go to the public constructor in child order, with the location last.
		return new PrewriteExpr(rewriteWith, lParen, s, comma, e, rParen, coreLocation);
	}

	/**
	 * Builds rewriteExpr nodes from argument arrays and reports the production's function type for
	 * callers that construct nodes without naming this class.
	 */
	public static final class Factory extends NodeFactory<NExpr> {
		/**
		 * Construct a new node of type silver:extension:rewriting:rewriteExpr.
		 * 
		 * @param originCtx the origin context (ignored)
		 * @param children The children in order of _G_5, _G_4, s, _G_2, e, _G_0.
		 * @param annotations The implicit annotations in order of core:location.
		 */
		@Override
		public final NExpr invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// Children are taken positionally from indices 0 to 5, and the location from
			// annotations[0]. Shorter arrays throw on access, and the origin context is ignored.
			return new PrewriteExpr(children[0], children[1], children[2], children[3], children[4], children[5], annotations[0]);
		}

		@Override
		public final FunctionTypeRep getType() {
			// Describes the production as a function from the six child types to Expr, with one
			// named annotation, core:location, of type core:Location. This matches the checks in
			// getType and reify.
			return new FunctionTypeRep(
				new BaseTypeRep("silver:definition:core:Expr"),
				new TypeRep[] {
					new BaseTypeRep("silver:extension:rewriting:RewriteWith_t"),
					new BaseTypeRep("silver:definition:core:LParen_t"),
					new BaseTypeRep("silver:definition:core:Expr"),
					new BaseTypeRep("silver:definition:core:Comma_t"),
					new BaseTypeRep("silver:definition:core:Expr"),
					new BaseTypeRep("silver:definition:core:RParen_t")},
				new String[] {"core:location"},
				new TypeRep[] {new BaseTypeRep("core:Location")});
		}

		@Override
		public final String toString() {
			// Returns the same full production name as getName on a node.
			return "silver:extension:rewriting:rewriteExpr";
		}
	}

	/** Factory for constructing this production. */
	public static final NodeFactory<NExpr> factory = new Factory();
}
