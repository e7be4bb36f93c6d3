/*
 * Defines the `mainTestSuite nme ;` declaration as an AGDcl node with three children: the keyword
 * token, a lower-case identifier and a semicolon. The node's only equation of its own is unparse.
 * evalForward rewrites it into an appendAGDcl that joins a function named main with a
 * `makeTestSuite nme;` declaration, and both halves reuse the same identifier child. Children are
 * stored as they arrive, possibly unevaluated, and the getters force them on first use and write
 * the forced value back into the field. Attribute equations live in static arrays shared by every
 * instance and indexed by attribute numbers from Init. Every construction path (constructor,
 * rtConstruct, reify, Factory) ends in the same four-argument constructor.
 */
package silver.extension.testing;

// Production mainTestSuite_p: 'mainTestSuite' nme ';'
public final class PmainTestSuite_p extends silver.definition.core.NAGDcl {

	/**
	 * Child positions follow the grammar order: the keyword token is index 0 under the name _G_2,
	 * which getChild and getChildLazy map to the field child_mainTestSuite.
	 */
	public static final int i__G_2 = 0;
	/**
	 * The identifier at index 1 is the one child this class reads itself. unparse reads its
	 * lexeme, and evalForward hands it unforced, through childAsIsLazy, to both halves of the
	 * forward tree.
	 */
	public static final int i_nme = 1;
	/**
	 * The semicolon token sits at index 2 under the name _G_0; the forward tree never reads it and
	 * builds its own fresh semicolon tokens instead.
	 */
	public static final int i__G_0 = 2;
	/**
	 * Expected Java class of each child, in the same order as the index constants; adding a child
	 * would need an entry here plus matching changes to the index constants, getChild,
	 * getChildLazy, getNumberOfChildren, getType, reify, Factory and the row count of
	 * childInheritedAttributes.
	 */
	public static final Class<?>[] childTypes = {
		silver.extension.testing.TMainTestSuite_t.class,
		silver.definition.core.TIdLower_t.class,
		silver.definition.core.TSemi_t.class
	};
	/**
	 * Number of local attributes on this production, read from Init; it sizes occurs_local,
	 * localAttributes and localInheritedAttributes, so all three share the key range 0 to
	 * num_local_attrs minus 1, and with a count of zero every lookup by key throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_extension_testing_mainTestSuite_p;
	/**
	 * Local attribute names by key, returned by getNameOfLocalAttr; a slot stays null until some
	 * code stores a name in it.
	 */
	public static final String[] occurs_local = new String [num_local_attrs];
	/**
	 * Equations for inherited attributes given to the forward tree, indexed by inherited-attribute
	 * number; num_inh_attrs and num_syn_attrs are not declared in this class, so Java resolves
	 * them from a supertype.
	 */
	public static final common.Lazy[] forwardInheritedAttributes = new common.Lazy[num_inh_attrs];
	/**
	 * Synthesized equations by attribute number, shared by all instances; slots stay null until
	 * code stores an equation, and initProductionAttributeDefinitions stores the unparse one.
	 */
	public static final common.Lazy[] synthesizedAttributes = new common.Lazy[num_syn_attrs];
	/**
	 * One row per child, three rows to match getNumberOfChildren; each row starts null and is
	 * fetched by child index through getChildInheritedAttributes.
	 */
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[3][];
	/**
	 * Equations for the locals, keyed the same way as occurs_local.
	 */
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	/**
	 * For each local, the array of inherited equations supplied to that local; rows start null and
	 * are fetched through getLocalInheritedAttributes.
	 */
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
	/**
	 * Each child field holds either a ready value or something Util.demand can force; the typed
	 * getters overwrite the field with the demanded result, so after one call the field holds that
	 * value.
	 */
	private Object child_mainTestSuite;
	private Object child_nme;
	private Object child_semi;

	/**
	 * Stores the three children without forcing them, so a child passed as a Thunk is not
	 * evaluated until a getter, getType or the forward tree needs it.
	 */
	public PmainTestSuite_p(final Object c_mainTestSuite, final Object c_nme, final Object c_semi, final Object a_core_location) {
		// The location annotation is handed to NAGDcl; evalForward later reads it back through
		// getAnno_core_location on the undecorated node.
		super(a_core_location);

		this.child_mainTestSuite = c_mainTestSuite;
		this.child_nme = c_nme;
		this.child_semi = c_semi;
	}

	/**
	 * Ends in the same constructor as every other path, with children and location passed through
	 * unforced.
	 */
	public static PmainTestSuite_p rtConstruct(final core.NOriginInfo origin, final Object c_mainTestSuite, final Object c_nme, final Object c_semi, final Object a_core_location) {
		return new PmainTestSuite_p(c_mainTestSuite, c_nme, c_semi, a_core_location);
	}

	/**
	 * Forces the keyword child and writes the result back into child_mainTestSuite, so later calls
	 * and getChildLazy see the forced value; the cast throws ClassCastException if the stored
	 * child is of another type.
	 */
	public final silver.extension.testing.TMainTestSuite_t getChild__G_2() {
		return (silver.extension.testing.TMainTestSuite_t) (child_mainTestSuite = common.Util.demand(child_mainTestSuite));
	}

	/**
	 * Same force-and-store pattern for the identifier; unparse reads it through childAsIs instead
	 * of through this getter.
	 */
	public final silver.definition.core.TIdLower_t getChild_nme() {
		return (silver.definition.core.TIdLower_t) (child_nme = common.Util.demand(child_nme));
	}

	/**
	 * Same force-and-store pattern for the semicolon token at index 2.
	 */
	public final silver.definition.core.TSemi_t getChild__G_0() {
		return (silver.definition.core.TSemi_t) (child_semi = common.Util.demand(child_semi));
	}

	/**
	 * Forcing lookup by index, used generically by the runtime; any index outside 0 to 2 returns
	 * null rather than throwing.
	 */
	public Object getChild(final int index) {
		switch (index) {
			case i__G_2:
			return getChild__G_2();
			case i_nme:
			return getChild_nme();
			case i__G_0:
			return getChild__G_0();
			default:
			return null;
		}
	}

	/**
	 * Returns the field as it stands, without forcing: before a getter has run this may be an
	 * unevaluated object, and afterwards it is the stored forced value; out-of-range indices give
	 * null.
	 */
	public Object getChildLazy(final int index) {
		switch (index) {
			case i__G_2:
			return child_mainTestSuite;
			case i_nme:
			return child_nme;
			case i__G_0:
			return child_semi;
			default:
			return null;
		}
	}

	/**
	 * Fixed at 3, matching the length of childTypes and the row count of childInheritedAttributes.
	 */
	public final int getNumberOfChildren() {
		return 3;
	}

	/**
	 * Plain lookup in the shared table; a slot with no equation gives null, and an index at or
	 * beyond num_syn_attrs throws ArrayIndexOutOfBoundsException.
	 */
	public common.Lazy getSynthesized(final int index) {
		return synthesizedAttributes[index];
	}

	/**
	 * key is a local attribute number from 0 to num_local_attrs minus 1; the row returned is null
	 * unless something has stored one.
	 */
	public common.Lazy[] getLocalInheritedAttributes(final int key) {
		return localInheritedAttributes[key];
	}

	/**
	 * key is a child index from 0 to 2, since the table has exactly three rows; a row comes back
	 * null unless something has stored one.
	 */
	public common.Lazy[] getChildInheritedAttributes(final int key) {
		return childInheritedAttributes[key];
	}

	/**
	 * Returns true for every instance, telling the runtime this production has a forward tree,
	 * which evalForward builds.
	 */
	@Override
	public boolean hasForward() {
		return true;
	}

	/**
	 * Builds appendAGDcl(function main, makeTestSuite nme;) with every child wrapped in a Thunk,
	 * so no part below the top node is built until it is demanded. Each node's location comes from
	 * the annotation on context.undecorate(), this declaration's own location, while most keyword
	 * and punctuation tokens take core.PbogusLoc's location instead. Every invoked function gets
	 * an OriginContext pointing at the undecorated node.
	 */
	public common.Node evalForward(final common.DecoratedNode context) {
		// Forwards to a generated main function that runs the suite, appended to the makeTestSuite declaration
		return new silver.definition.core.PappendAGDcl(
			new common.Thunk(new common.Thunk.Evaluable() { public final Object eval() {
				// function main IOVal<Integer> ::= [String] mainIO::IOToken
				return new silver.definition.core.PfunctionDcl(
					new common.Thunk(new common.Thunk.Evaluable() { public final Object eval() {
						// The function keyword token is built from literal text; like most tokens
						// in this tree, its location comes from core.PbogusLoc rather than from
						// this declaration.
						return new silver.definition.core.TFunction_kwd(new common.StringCatter("function"), core.PbogusLoc.invoke(new common.OriginContext(context.undecorate(), null)));
					} }),
					new common.Thunk(new common.Thunk.Evaluable() { public final Object eval() {
						// The function name is the fixed text main, but its location is this
						// declaration's, so anything reported about the name carries the location
						// of the mainTestSuite line.
						return silver.definition.core.Pname.invoke(new common.OriginContext(context.undecorate(), null), new common.StringCatter("main"),
							new common.Thunk(new common.Thunk.Evaluable() { public final Object eval() {
								// The cast to NAGDcl holds because this production extends NAGDcl;
								// the same expression supplies the location everywhere below.
								return ((silver.definition.core.NAGDcl)context.undecorate()).getAnno_core_location();
							} }));
					} }),
					new common.Thunk(new common.Thunk.Evaluable() { public final Object eval() {
						// The signature's children, in order: an empty constraint list, the =>
						// token, the result type, the ::= token, the parameter list and a
						// location.
						return new silver.definition.core.PfunctionSignature(
							new common.Thunk(new common.Thunk.Evaluable() { public final Object eval() {
								// An empty constraint list, so main has no constraints ahead of
								// the => token.
								return new silver.definition.type.syntax.PnilConstraint(
									new common.Thunk(new common.Thunk.Evaluable() { public final Object eval() {
										return ((silver.definition.core.NAGDcl)context.undecorate()).getAnno_core_location();
									} }));
							} }),
							new common.Thunk(new common.Thunk.Evaluable() { public final Object eval() {
								// The => token is supplied even though no constraints come before
								// it, because functionSignature takes it as a child either way.
								return new silver.definition.core.TCtxArrow_t(new common.StringCatter("=>"), core.PbogusLoc.invoke(new common.OriginContext(context.undecorate(), null)));
							} }),
							new common.Thunk(new common.Thunk.Evaluable() { public final Object eval() {
								// The result type of main is an application of a nominal type to a
								// one-element type list.
								return new silver.definition.core.PfunctionLHS(
									new common.Thunk(new common.Thunk.Evaluable() { public final Object eval() {
										// IOVal<Integer>
										return new silver.definition.type.syntax.PappTypeExpr(
											new common.Thunk(new common.Thunk.Evaluable() { public final Object eval() {
												return new silver.definition.type.syntax.PnominalTypeExpr(
													new common.Thunk(new common.Thunk.Evaluable() { public final Object eval() {
														return new silver.definition.core.PqNameTypeId(
															new common.Thunk(new common.Thunk.Evaluable() { public final Object eval() {
																// Unlike the punctuation tokens, this upper-case
																// identifier token carries the declaration's
																// location rather than core.PbogusLoc's.
																return new silver.definition.core.TIdUpper_t(new common.StringCatter("IOVal"), ((silver.definition.core.NAGDcl)context.undecorate()).getAnno_core_location());
															} }),
															new common.Thunk(new common.Thunk.Evaluable() { public final Object eval() {
																return ((silver.definition.core.NAGDcl)context.undecorate()).getAnno_core_location();
															} }));
													} }),
													new common.Thunk(new common.Thunk.Evaluable() { public final Object eval() {
														return ((silver.definition.core.NAGDcl)context.undecorate()).getAnno_core_location();
													} }));
											} }),
											new common.Thunk(new common.Thunk.Evaluable() { public final Object eval() {
												return new silver.definition.type.syntax.PbTypeList(
													new common.Thunk(new common.Thunk.Evaluable() { public final Object eval() {
														// The angle-bracket tokens are built from literal
														// text with core.PbogusLoc's location, like the
														// other punctuation in the signature.
														return new silver.definition.core.TLT_t(new common.StringCatter("<"), core.PbogusLoc.invoke(new common.OriginContext(context.undecorate(), null)));
													} }),
													new common.Thunk(new common.Thunk.Evaluable() { public final Object eval() {
														// typeListSingle holds exactly one type, so IOVal is
														// applied to the single argument Integer.
														return new silver.definition.type.syntax.PtypeListSingle(
															new common.Thunk(new common.Thunk.Evaluable() { public final Object eval() {
																// Integer is written in the keyword form
																// integerTypeExpr, with its own keyword token,
																// rather than as a nominal type name.
																return new silver.definition.type.syntax.PintegerTypeExpr(
																	new common.Thunk(new common.Thunk.Evaluable() { public final Object eval() {
																		return new silver.definition.type.syntax.TInteger_tkwd(new common.StringCatter("Integer"), core.PbogusLoc.invoke(new common.OriginContext(context.undecorate(), null)));
																	} }),
																	new common.Thunk(new common.Thunk.Evaluable() { public final Object eval() {
																		return ((silver.definition.core.NAGDcl)context.undecorate()).getAnno_core_location();
																	} }));
															} }),
															new common.Thunk(new common.Thunk.Evaluable() { public final Object eval() {
																return ((silver.definition.core.NAGDcl)context.undecorate()).getAnno_core_location();
															} }));
													} }),
													new common.Thunk(new common.Thunk.Evaluable() { public final Object eval() {
														return new silver.definition.core.TGT_t(new common.StringCatter(">"), core.PbogusLoc.invoke(new common.OriginContext(context.undecorate(), null)));
													} }),
													new common.Thunk(new common.Thunk.Evaluable() { public final Object eval() {
														return ((silver.definition.core.NAGDcl)context.undecorate()).getAnno_core_location();
													} }));
											} }),
											new common.Thunk(new common.Thunk.Evaluable() { public final Object eval() {
												return ((silver.definition.core.NAGDcl)context.undecorate()).getAnno_core_location();
											} }));
									} }),
									new common.Thunk(new common.Thunk.Evaluable() { public final Object eval() {
										return ((silver.definition.core.NAGDcl)context.undecorate()).getAnno_core_location();
									} }));
							} }),
							new common.Thunk(new common.Thunk.Evaluable() { public final Object eval() {
								// The ::= token separates the result type from the parameter list.
								return new silver.definition.core.TCCEQ_t(new common.StringCatter("::="), core.PbogusLoc.invoke(new common.OriginContext(context.undecorate(), null)));
							} }),
							new common.Thunk(new common.Thunk.Evaluable() { public final Object eval() {
								// The parameter list is a chain of two cons cells ended by
								// productionRHSNil, kept in declared order: an unnamed
								// list-of-String parameter first, then mainIO.
								return new silver.definition.core.PproductionRHSCons(
									new common.Thunk(new common.Thunk.Evaluable() { public final Object eval() {
										// [String]
										return new silver.definition.core.PproductionRHSElemType(
											new common.Thunk(new common.Thunk.Evaluable() { public final Object eval() {
												// This type sits inside productionRHSElemType, which
												// is given only a type and a location, so the first
												// parameter has no name the body could use.
												return new silver.extension.list.PlistTypeExpr(
													new common.Thunk(new common.Thunk.Evaluable() { public final Object eval() {
														return new silver.extension.list.TLSqr_t(new common.StringCatter("["), core.PbogusLoc.invoke(new common.OriginContext(context.undecorate(), null)));
													} }),
													new common.Thunk(new common.Thunk.Evaluable() { public final Object eval() {
														// String uses the keyword form stringTypeExpr, like
														// Integer in the result type.
														return new silver.definition.type.syntax.PstringTypeExpr(
															new common.Thunk(new common.Thunk.Evaluable() { public final Object eval() {
																return new silver.definition.type.syntax.TString_tkwd(new common.StringCatter("String"), core.PbogusLoc.invoke(new common.OriginContext(context.undecorate(), null)));
															} }),
															new common.Thunk(new common.Thunk.Evaluable() { public final Object eval() {
																return ((silver.definition.core.NAGDcl)context.undecorate()).getAnno_core_location();
															} }));
													} }),
													new common.Thunk(new common.Thunk.Evaluable() { public final Object eval() {
														return new silver.extension.list.TRSqr_t(new common.StringCatter("]"), core.PbogusLoc.invoke(new common.OriginContext(context.undecorate(), null)));
													} }),
													new common.Thunk(new common.Thunk.Evaluable() { public final Object eval() {
														return ((silver.definition.core.NAGDcl)context.undecorate()).getAnno_core_location();
													} }));
											} }),
											new common.Thunk(new common.Thunk.Evaluable() { public final Object eval() {
												return ((silver.definition.core.NAGDcl)context.undecorate()).getAnno_core_location();
											} }));
									} }),
									new common.Thunk(new common.Thunk.Evaluable() { public final Object eval() {
										// The second cons cell; its tail is productionRHSNil, so
										// main takes exactly two parameters.
										return new silver.definition.core.PproductionRHSCons(
											new common.Thunk(new common.Thunk.Evaluable() { public final Object eval() {
												// mainIO::IOToken
												return new silver.definition.core.PproductionRHSElem(
													new common.Thunk(new common.Thunk.Evaluable() { public final Object eval() {
														// The parameter is named mainIO, and the ioIn
														// definition in the body refers to it by the same
														// text, so the two strings must stay identical.
														return silver.definition.core.Pname.invoke(new common.OriginContext(context.undecorate(), null), new common.StringCatter("mainIO"),
															new common.Thunk(new common.Thunk.Evaluable() { public final Object eval() {
																return ((silver.definition.core.NAGDcl)context.undecorate()).getAnno_core_location();
															} }));
													} }),
													new common.Thunk(new common.Thunk.Evaluable() { public final Object eval() {
														return new silver.definition.core.TColonColon_t(new common.StringCatter("::"), core.PbogusLoc.invoke(new common.OriginContext(context.undecorate(), null)));
													} }),
													new common.Thunk(new common.Thunk.Evaluable() { public final Object eval() {
														// The parameter's type is built directly from the
														// type representation
														// silver.modification.ffi.Init.ioForeignType rather
														// than from parsed type syntax.
														return new silver.definition.type.syntax.PtyperepTypeExpr(silver.modification.ffi.Init.ioForeignType,
															new common.Thunk(new common.Thunk.Evaluable() { public final Object eval() {
																return ((silver.definition.core.NAGDcl)context.undecorate()).getAnno_core_location();
															} }));
													} }),
													new common.Thunk(new common.Thunk.Evaluable() { public final Object eval() {
														return ((silver.definition.core.NAGDcl)context.undecorate()).getAnno_core_location();
													} }));
											} }),
											new common.Thunk(new common.Thunk.Evaluable() { public final Object eval() {
												return new silver.definition.core.PproductionRHSNil(
													new common.Thunk(new common.Thunk.Evaluable() { public final Object eval() {
														return ((silver.definition.core.NAGDcl)context.undecorate()).getAnno_core_location();
													} }));
											} }),
											new common.Thunk(new common.Thunk.Evaluable() { public final Object eval() {
												return ((silver.definition.core.NAGDcl)context.undecorate()).getAnno_core_location();
											} }));
									} }),
									new common.Thunk(new common.Thunk.Evaluable() { public final Object eval() {
										return ((silver.definition.core.NAGDcl)context.undecorate()).getAnno_core_location();
									} }));
							} }),
							new common.Thunk(new common.Thunk.Evaluable() { public final Object eval() {
								return ((silver.definition.core.NAGDcl)context.undecorate()).getAnno_core_location();
							} }));
					} }),
					new common.Thunk(new common.Thunk.Evaluable() { public final Object eval() {
						// The function body: a left brace, the statements folded from a
						// four-element list, and a right brace.
						return new silver.definition.core.PproductionBody(
							new common.Thunk(new common.Thunk.Evaluable() { public final Object eval() {
								return new silver.definition.core.TLCurly_t(new common.StringCatter("{"), core.PbogusLoc.invoke(new common.OriginContext(context.undecorate(), null)));
							} }),
							new common.Thunk(new common.Thunk.Evaluable() { public final Object eval() {
								// folds the statement list below into ProductionStmts
								return (silver.definition.core.NProductionStmts)core.Pfoldl.invoke(new common.OriginContext(context.undecorate(), null),
									new common.Thunk(new common.Thunk.Evaluable() { public final Object eval() {
										// Partly applies productionStmtsSnoc by binding only its
										// named argument at index 0 to this declaration's
										// location; foldl then supplies the other two arguments
										// each time, the statements so far and the next statement.
										return silver.definition.core.PproductionStmtsSnoc.factory.invokeNamedPartial(null, new int[] {0}, new Object[] {
											new common.Thunk(new common.Thunk.Evaluable() { public final Object eval() {
												return ((silver.definition.core.NAGDcl)context.undecorate()).getAnno_core_location();
											} })});
									} }),
									new common.Thunk(new common.Thunk.Evaluable() { public final Object eval() {
										// The fold starts from an empty statement list. For the
										// four statements below, the result is
										// snoc(snoc(snoc(snoc(nil, local), assignment), ioIn
										// definition), return), which keeps them in source order.
										return new silver.definition.core.PproductionStmtsNil(
											new common.Thunk(new common.Thunk.Evaluable() { public final Object eval() {
												return ((silver.definition.core.NAGDcl)context.undecorate()).getAnno_core_location();
											} }));
									} }),
									new common.Thunk(new common.Thunk.Evaluable() { public final Object eval() {
										// The first statement declares a local named testResults
										// with the nominal type TestSuite.
										return core.Pcons.invoke(new common.OriginContext(context.undecorate(), null),
											new common.Thunk(new common.Thunk.Evaluable() { public final Object eval() {
												// local attribute testResults :: TestSuite;
												return new silver.definition.core.PlocalAttributeDcl(
													new common.Thunk(new common.Thunk.Evaluable() { public final Object eval() {
														// The local and attribute keyword tokens, with
														// core.PbogusLoc's location, form the local
														// attribute declaration syntax.
														return new silver.definition.core.TLocal_kwd(new common.StringCatter("local"), core.PbogusLoc.invoke(new common.OriginContext(context.undecorate(), null)));
													} }),
													new common.Thunk(new common.Thunk.Evaluable() { public final Object eval() {
														return new silver.definition.core.TAttribute_kwd(new common.StringCatter("attribute"), core.PbogusLoc.invoke(new common.OriginContext(context.undecorate(), null)));
													} }),
													new common.Thunk(new common.Thunk.Evaluable() { public final Object eval() {
														// The local's name; three later statements repeat
														// the text testResults, so renaming it means
														// changing every occurrence.
														return silver.definition.core.Pname.invoke(new common.OriginContext(context.undecorate(), null), new common.StringCatter("testResults"),
															new common.Thunk(new common.Thunk.Evaluable() { public final Object eval() {
																return ((silver.definition.core.NAGDcl)context.undecorate()).getAnno_core_location();
															} }));
													} }),
													new common.Thunk(new common.Thunk.Evaluable() { public final Object eval() {
														return new silver.definition.core.TColonColon_t(new common.StringCatter("::"), core.PbogusLoc.invoke(new common.OriginContext(context.undecorate(), null)));
													} }),
													new common.Thunk(new common.Thunk.Evaluable() { public final Object eval() {
														return new silver.definition.type.syntax.PnominalTypeExpr(
															new common.Thunk(new common.Thunk.Evaluable() { public final Object eval() {
																return new silver.definition.core.PqNameTypeId(
																	new common.Thunk(new common.Thunk.Evaluable() { public final Object eval() {
																		// This TestSuite identifier token carries the
																		// declaration's location rather than
																		// core.PbogusLoc's.
																		return new silver.definition.core.TIdUpper_t(new common.StringCatter("TestSuite"), ((silver.definition.core.NAGDcl)context.undecorate()).getAnno_core_location());
																	} }),
																	new common.Thunk(new common.Thunk.Evaluable() { public final Object eval() {
																		return ((silver.definition.core.NAGDcl)context.undecorate()).getAnno_core_location();
																	} }));
															} }),
															new common.Thunk(new common.Thunk.Evaluable() { public final Object eval() {
																return ((silver.definition.core.NAGDcl)context.undecorate()).getAnno_core_location();
															} }));
													} }),
													new common.Thunk(new common.Thunk.Evaluable() { public final Object eval() {
														return new silver.definition.core.TSemi_t(new common.StringCatter(";"), core.PbogusLoc.invoke(new common.OriginContext(context.undecorate(), null)));
													} }),
													new common.Thunk(new common.Thunk.Evaluable() { public final Object eval() {
														return ((silver.definition.core.NAGDcl)context.undecorate()).getAnno_core_location();
													} }));
											} }),
											new common.Thunk(new common.Thunk.Evaluable() { public final Object eval() {
												return core.Pcons.invoke(new common.OriginContext(context.undecorate(), null),
													new common.Thunk(new common.Thunk.Evaluable() { public final Object eval() {
														// testResults = nme();
														return new silver.definition.core.PvalueEq(
															new common.Thunk(new common.Thunk.Evaluable() { public final Object eval() {
																// The left side names the local by the same text
																// through qName.
																return silver.definition.core.PqName.invoke(new common.OriginContext(context.undecorate(), null),
																	new common.Thunk(new common.Thunk.Evaluable() { public final Object eval() {
																		return ((silver.definition.core.NAGDcl)context.undecorate()).getAnno_core_location();
																	} }),
																	new common.StringCatter("testResults"));
															} }),
															new common.Thunk(new common.Thunk.Evaluable() { public final Object eval() {
																return new silver.definition.core.TEqual_t(new common.StringCatter("="), core.PbogusLoc.invoke(new common.OriginContext(context.undecorate(), null)));
															} }),
															new common.Thunk(new common.Thunk.Evaluable() { public final Object eval() {
																// Calls the user's identifier as a function with no
																// arguments, so the suite named by nme produces the
																// value stored in testResults.
																return new silver.definition.core.PapplicationEmpty(
																	new common.Thunk(new common.Thunk.Evaluable() { public final Object eval() {
																		return new silver.definition.core.PbaseExpr(
																			new common.Thunk(new common.Thunk.Evaluable() { public final Object eval() {
																				return new silver.definition.core.PqNameId(
																					new common.Thunk(new common.Thunk.Evaluable() { public final Object eval() {
																						// childAsIsLazy passes the nme child as stored,
																						// without forcing it, so the name here keeps the
																						// lexeme and location the user wrote.
																						return new silver.definition.core.PnameIdLower(context.childAsIsLazy(i_nme),
																							new common.Thunk(new common.Thunk.Evaluable() { public final Object eval() {
																								return ((silver.definition.core.NAGDcl)context.undecorate()).getAnno_core_location();
																							} }));
																					} }),
																					new common.Thunk(new common.Thunk.Evaluable() { public final Object eval() {
																						return ((silver.definition.core.NAGDcl)context.undecorate()).getAnno_core_location();
																					} }));
																			} }),
																			new common.Thunk(new common.Thunk.Evaluable() { public final Object eval() {
																				return ((silver.definition.core.NAGDcl)context.undecorate()).getAnno_core_location();
																			} }));
																	} }),
																	new common.Thunk(new common.Thunk.Evaluable() { public final Object eval() {
																		// The empty argument list is written with explicit (
																		// and ) tokens.
																		return new silver.definition.core.TLParen_t(new common.StringCatter("("), core.PbogusLoc.invoke(new common.OriginContext(context.undecorate(), null)));
																	} }),
																	new common.Thunk(new common.Thunk.Evaluable() { public final Object eval() {
																		return new silver.definition.core.TRParen_t(new common.StringCatter(")"), core.PbogusLoc.invoke(new common.OriginContext(context.undecorate(), null)));
																	} }),
																	new common.Thunk(new common.Thunk.Evaluable() { public final Object eval() {
																		return ((silver.definition.core.NAGDcl)context.undecorate()).getAnno_core_location();
																	} }));
															} }),
															new common.Thunk(new common.Thunk.Evaluable() { public final Object eval() {
																return new silver.definition.core.TSemi_t(new common.StringCatter(";"), core.PbogusLoc.invoke(new common.OriginContext(context.undecorate(), null)));
															} }),
															new common.Thunk(new common.Thunk.Evaluable() { public final Object eval() {
																return ((silver.definition.core.NAGDcl)context.undecorate()).getAnno_core_location();
															} }));
													} }),
													new common.Thunk(new common.Thunk.Evaluable() { public final Object eval() {
														// The third statement gives the local its ioIn value
														// from the mainIO parameter.
														return core.Pcons.invoke(new common.OriginContext(context.undecorate(), null),
															new common.Thunk(new common.Thunk.Evaluable() { public final Object eval() {
																// testResults.ioIn = mainIO;
																return new silver.definition.core.PattributeDef(
																	new common.Thunk(new common.Thunk.Evaluable() { public final Object eval() {
																		return new silver.definition.core.PconcreteDefLHS(
																			new common.Thunk(new common.Thunk.Evaluable() { public final Object eval() {
																				// concreteDefLHS on the qName testResults makes the
																				// local the target of the ioIn definition.
																				return silver.definition.core.PqName.invoke(new common.OriginContext(context.undecorate(), null),
																					new common.Thunk(new common.Thunk.Evaluable() { public final Object eval() {
																						return ((silver.definition.core.NAGDcl)context.undecorate()).getAnno_core_location();
																					} }),
																					new common.StringCatter("testResults"));
																			} }),
																			new common.Thunk(new common.Thunk.Evaluable() { public final Object eval() {
																				return ((silver.definition.core.NAGDcl)context.undecorate()).getAnno_core_location();
																			} }));
																	} }),
																	new common.Thunk(new common.Thunk.Evaluable() { public final Object eval() {
																		return new silver.definition.core.TDot_t(new common.StringCatter("."), core.PbogusLoc.invoke(new common.OriginContext(context.undecorate(), null)));
																	} }),
																	new common.Thunk(new common.Thunk.Evaluable() { public final Object eval() {
																		// The attribute being defined is named by
																		// qNameAttrOccur on the text ioIn.
																		return new silver.definition.core.PqNameAttrOccur(
																			new common.Thunk(new common.Thunk.Evaluable() { public final Object eval() {
																				return silver.definition.core.PqName.invoke(new common.OriginContext(context.undecorate(), null),
																					new common.Thunk(new common.Thunk.Evaluable() { public final Object eval() {
																						return ((silver.definition.core.NAGDcl)context.undecorate()).getAnno_core_location();
																					} }),
																					new common.StringCatter("ioIn"));
																			} }),
																			new common.Thunk(new common.Thunk.Evaluable() { public final Object eval() {
																				return ((silver.definition.core.NAGDcl)context.undecorate()).getAnno_core_location();
																			} }));
																	} }),
																	new common.Thunk(new common.Thunk.Evaluable() { public final Object eval() {
																		return new silver.definition.core.TEqual_t(new common.StringCatter("="), core.PbogusLoc.invoke(new common.OriginContext(context.undecorate(), null)));
																	} }),
																	new common.Thunk(new common.Thunk.Evaluable() { public final Object eval() {
																		// mkNameExpr turns the text mainIO into a name
																		// expression; it must match the parameter name given
																		// in the signature.
																		return silver.extension.testing.PmkNameExpr.invoke(new common.OriginContext(context.undecorate(), null), new common.StringCatter("mainIO"),
																			new common.Thunk(new common.Thunk.Evaluable() { public final Object eval() {
																				return ((silver.definition.core.NAGDcl)context.undecorate()).getAnno_core_location();
																			} }));
																	} }),
																	new common.Thunk(new common.Thunk.Evaluable() { public final Object eval() {
																		return new silver.definition.core.TSemi_t(new common.StringCatter(";"), core.PbogusLoc.invoke(new common.OriginContext(context.undecorate(), null)));
																	} }),
																	new common.Thunk(new common.Thunk.Evaluable() { public final Object eval() {
																		return ((silver.definition.core.NAGDcl)context.undecorate()).getAnno_core_location();
																	} }));
															} }),
															new common.Thunk(new common.Thunk.Evaluable() { public final Object eval() {
																// The fourth and last statement is the return; the
																// statement list ends with ConsCell.nil right after
																// it.
																return core.Pcons.invoke(new common.OriginContext(context.undecorate(), null),
																	new common.Thunk(new common.Thunk.Evaluable() { public final Object eval() {
																		// return ioval(exit(testResults.numFailed, print(<report>, testResults.ioOut)), 0);
																		return new silver.definition.core.PreturnDef(
																			new common.Thunk(new common.Thunk.Evaluable() { public final Object eval() {
																				return new silver.definition.core.TReturn_kwd(new common.StringCatter("return"), core.PbogusLoc.invoke(new common.OriginContext(context.undecorate(), null)));
																			} }),
																			new common.Thunk(new common.Thunk.Evaluable() { public final Object eval() {
																				// ioval is called by name through
																				// mkStrFunctionInvocation, with the result of exit
																				// as its first argument and the constant 0 as its
																				// second.
																				return silver.definition.core.PmkStrFunctionInvocation.invoke(new common.OriginContext(context.undecorate(), null),
																					new common.Thunk(new common.Thunk.Evaluable() { public final Object eval() {
																						return ((silver.definition.core.NAGDcl)context.undecorate()).getAnno_core_location();
																					} }),
																					new common.StringCatter("ioval"),
																					new common.Thunk(new common.Thunk.Evaluable() { public final Object eval() {
																						// ioval's argument list: first exit(...), then 0.
																						return core.Pcons.invoke(new common.OriginContext(context.undecorate(), null),
																							new common.Thunk(new common.Thunk.Evaluable() { public final Object eval() {
																								// exit's arguments, in order, are
																								// testResults.numFailed and the IO value returned by
																								// print, which chains print's IO into the exit call.
																								return silver.definition.core.PmkStrFunctionInvocation.invoke(new common.OriginContext(context.undecorate(), null),
																									new common.Thunk(new common.Thunk.Evaluable() { public final Object eval() {
																										return ((silver.definition.core.NAGDcl)context.undecorate()).getAnno_core_location();
																									} }),
																									new common.StringCatter("exit"),
																									new common.Thunk(new common.Thunk.Evaluable() { public final Object eval() {
																										return core.Pcons.invoke(new common.OriginContext(context.undecorate(), null),
																											new common.Thunk(new common.Thunk.Evaluable() { public final Object eval() {
																												// attrAcc builds the access testResults.numFailed
																												// from the two strings.
																												return silver.extension.testing.PattrAcc.invoke(new common.OriginContext(context.undecorate(), null), new common.StringCatter("testResults"), new common.StringCatter("numFailed"),
																													new common.Thunk(new common.Thunk.Evaluable() { public final Object eval() {
																														return ((silver.definition.core.NAGDcl)context.undecorate()).getAnno_core_location();
																													} }));
																											} }),
																											new common.Thunk(new common.Thunk.Evaluable() { public final Object eval() {
																												// The tail of exit's argument list holds the print
																												// call, then ends with ConsCell.nil.
																												return core.Pcons.invoke(new common.OriginContext(context.undecorate(), null),
																													new common.Thunk(new common.Thunk.Evaluable() { public final Object eval() {
																														// print receives two arguments: the concatenated
																														// report and testResults.ioOut.
																														return silver.definition.core.PmkStrFunctionInvocation.invoke(new common.OriginContext(context.undecorate(), null),
																															new common.Thunk(new common.Thunk.Evaluable() { public final Object eval() {
																																return ((silver.definition.core.NAGDcl)context.undecorate()).getAnno_core_location();
																															} }),
																															new common.StringCatter("print"),
																															new common.Thunk(new common.Thunk.Evaluable() { public final Object eval() {
																																// print's argument list: the report expression
																																// first, then the ioOut access.
																																return core.Pcons.invoke(new common.OriginContext(context.undecorate(), null),
																																	new common.Thunk(new common.Thunk.Evaluable() { public final Object eval() {
																																		// the report text, concatenated
																																		return silver.extension.testing.PfoldStringExprs.invoke(new common.OriginContext(context.undecorate(), null),
																																			new common.Thunk(new common.Thunk.Evaluable() { public final Object eval() {
																																				// The report pieces in order, which foldStringExprs
																																				// joins into one string expression. With msg "ok"
																																				// (two letters), numPassed 3 and numTests 5, the
																																				// text is two newlines, a rule line, "Test
																																				// Results:", "ok", a blank line, "Passed 3 tests out
																																				// of 5", a newline, and a closing rule line.
																																				return core.Pcons.invoke(new common.OriginContext(context.undecorate(), null),
																																					new common.Thunk(new common.Thunk.Evaluable() { public final Object eval() {
																																						// The report opens with two newlines, then the rule
																																						// line and heading.
																																						return silver.extension.testing.PstrCnst.invoke(new common.OriginContext(context.undecorate(), null), new common.StringCatter("\n\n"));
																																					} }),
																																					new common.Thunk(new common.Thunk.Evaluable() { public final Object eval() {
																																					return core.Pcons.invoke(new common.OriginContext(context.undecorate(), null),
																																						new common.Thunk(new common.Thunk.Evaluable() { public final Object eval() {
																																							// The rule line is a string constant; the same text
																																							// closes the report.
																																							return silver.extension.testing.PstrCnst.invoke(new common.OriginContext(context.undecorate(), null), new common.StringCatter("============================================================\n"));
																																						} }),
																																						new common.Thunk(new common.Thunk.Evaluable() { public final Object eval() {
																																						return core.Pcons.invoke(new common.OriginContext(context.undecorate(), null),
																																							new common.Thunk(new common.Thunk.Evaluable() { public final Object eval() {
																																								return silver.extension.testing.PstrCnst.invoke(new common.OriginContext(context.undecorate(), null), new common.StringCatter("Test Results:\n"));
																																							} }),
																																							new common.Thunk(new common.Thunk.Evaluable() { public final Object eval() {
																																							return core.Pcons.invoke(new common.OriginContext(context.undecorate(), null),
																																								new common.Thunk(new common.Thunk.Evaluable() { public final Object eval() {
																																									// The suite's msg attribute comes right after the
																																									// heading and is followed by two newlines.
																																									return silver.extension.testing.PattrAcc.invoke(new common.OriginContext(context.undecorate(), null), new common.StringCatter("testResults"), new common.StringCatter("msg"),
																																										new common.Thunk(new common.Thunk.Evaluable() { public final Object eval() {
																																											return ((silver.definition.core.NAGDcl)context.undecorate()).getAnno_core_location();
																																										} }));
																																								} }),
																																								new common.Thunk(new common.Thunk.Evaluable() { public final Object eval() {
																																								return core.Pcons.invoke(new common.OriginContext(context.undecorate(), null),
																																									new common.Thunk(new common.Thunk.Evaluable() { public final Object eval() {
																																										return silver.extension.testing.PstrCnst.invoke(new common.OriginContext(context.undecorate(), null), new common.StringCatter("\n\n"));
																																									} }),
																																									new common.Thunk(new common.Thunk.Evaluable() { public final Object eval() {
																																									return core.Pcons.invoke(new common.OriginContext(context.undecorate(), null),
																																										new common.Thunk(new common.Thunk.Evaluable() { public final Object eval() {
																																											// "Passed ", the passed count, " tests out of ", the
																																											// total and a newline build the summary line;
																																											// numPassed 3 and numTests 5 give "Passed 3 tests
																																											// out of 5".
																																											return silver.extension.testing.PstrCnst.invoke(new common.OriginContext(context.undecorate(), null), new common.StringCatter("Passed "));
																																										} }),
																																										new common.Thunk(new common.Thunk.Evaluable() { public final Object eval() {
																																										return core.Pcons.invoke(new common.OriginContext(context.undecorate(), null),
																																											new common.Thunk(new common.Thunk.Evaluable() { public final Object eval() {
																																												// toStringFromInteger(testResults.numPassed)
																																												return silver.definition.core.PmkStrFunctionInvocation.invoke(new common.OriginContext(context.undecorate(), null),
																																													new common.Thunk(new common.Thunk.Evaluable() { public final Object eval() {
																																														return ((silver.definition.core.NAGDcl)context.undecorate()).getAnno_core_location();
																																													} }),
																																													new common.StringCatter("toStringFromInteger"),
																																													new common.Thunk(new common.Thunk.Evaluable() { public final Object eval() {
																																														// toStringFromInteger gets a one-element list, so it
																																														// is called with only the numPassed access.
																																														return core.Pcons.invoke(new common.OriginContext(context.undecorate(), null),
																																															new common.Thunk(new common.Thunk.Evaluable() { public final Object eval() {
																																																return silver.extension.testing.PattrAcc.invoke(new common.OriginContext(context.undecorate(), null), new common.StringCatter("testResults"), new common.StringCatter("numPassed"),
																																																	new common.Thunk(new common.Thunk.Evaluable() { public final Object eval() {
																																																		return ((silver.definition.core.NAGDcl)context.undecorate()).getAnno_core_location();
																																																	} }));
																																															} }),
																																															common.ConsCell.nil);
																																													} }));
																																											} }),
																																											new common.Thunk(new common.Thunk.Evaluable() { public final Object eval() {
																																											return core.Pcons.invoke(new common.OriginContext(context.undecorate(), null),
																																												new common.Thunk(new common.Thunk.Evaluable() { public final Object eval() {
																																													return silver.extension.testing.PstrCnst.invoke(new common.OriginContext(context.undecorate(), null), new common.StringCatter(" tests out of "));
																																												} }),
																																												new common.Thunk(new common.Thunk.Evaluable() { public final Object eval() {
																																												return core.Pcons.invoke(new common.OriginContext(context.undecorate(), null),
																																													new common.Thunk(new common.Thunk.Evaluable() { public final Object eval() {
																																														// toStringFromInteger(testResults.numTests)
																																														return silver.definition.core.PmkStrFunctionInvocation.invoke(new common.OriginContext(context.undecorate(), null),
																																															new common.Thunk(new common.Thunk.Evaluable() { public final Object eval() {
																																																return ((silver.definition.core.NAGDcl)context.undecorate()).getAnno_core_location();
																																															} }),
																																															new common.StringCatter("toStringFromInteger"),
																																															new common.Thunk(new common.Thunk.Evaluable() { public final Object eval() {
																																																return core.Pcons.invoke(new common.OriginContext(context.undecorate(), null),
																																																	new common.Thunk(new common.Thunk.Evaluable() { public final Object eval() {
																																																		// The same one-argument conversion, this time for
																																																		// numTests.
																																																		return silver.extension.testing.PattrAcc.invoke(new common.OriginContext(context.undecorate(), null), new common.StringCatter("testResults"), new common.StringCatter("numTests"),
																																																			new common.Thunk(new common.Thunk.Evaluable() { public final Object eval() {
																																																				return ((silver.definition.core.NAGDcl)context.undecorate()).getAnno_core_location();
																																																			} }));
																																																	} }),
																																																	common.ConsCell.nil);
																																															} }));
																																													} }),
																																													new common.Thunk(new common.Thunk.Evaluable() { public final Object eval() {
																																													// A newline and then the closing rule line end the
																																													// report.
																																													return core.Pcons.invoke(new common.OriginContext(context.undecorate(), null),
																																														new common.Thunk(new common.Thunk.Evaluable() { public final Object eval() {
																																															return silver.extension.testing.PstrCnst.invoke(new common.OriginContext(context.undecorate(), null), new common.StringCatter("\n"));
																																														} }),
																																														new common.Thunk(new common.Thunk.Evaluable() { public final Object eval() {
																																														return core.Pcons.invoke(new common.OriginContext(context.undecorate(), null),
																																															new common.Thunk(new common.Thunk.Evaluable() { public final Object eval() {
																																																// The closing rule line is the last report piece;
																																																// its tail is ConsCell.nil.
																																																return silver.extension.testing.PstrCnst.invoke(new common.OriginContext(context.undecorate(), null), new common.StringCatter("============================================================\n"));
																																															} }),
																																															common.ConsCell.nil);
																																														} }));
																																													} }));
																																												} }));
																																											} }));
																																										} }));
																																									} }));
																																								} }));
																																							} }));
																																						} }));
																																					} }));
																																			} }));
																																	} }),
																																	new common.Thunk(new common.Thunk.Evaluable() { public final Object eval() {
																																		return core.Pcons.invoke(new common.OriginContext(context.undecorate(), null),
																																			new common.Thunk(new common.Thunk.Evaluable() { public final Object eval() {
																																				// The second argument to print is the ioOut
																																				// attribute of testResults.
																																				return silver.extension.testing.PattrAcc.invoke(new common.OriginContext(context.undecorate(), null), new common.StringCatter("testResults"), new common.StringCatter("ioOut"),
																																					new common.Thunk(new common.Thunk.Evaluable() { public final Object eval() {
																																						return ((silver.definition.core.NAGDcl)context.undecorate()).getAnno_core_location();
																																					} }));
																																			} }),
																																			common.ConsCell.nil);
																																	} }));
																															} }));
																													} }),
																													common.ConsCell.nil);
																											} }));
																									} }));
																							} }),
																							new common.Thunk(new common.Thunk.Evaluable() { public final Object eval() {
																								return core.Pcons.invoke(new common.OriginContext(context.undecorate(), null),
																									new common.Thunk(new common.Thunk.Evaluable() { public final Object eval() {
																										// The second argument to ioval is the integer
																										// constant 0, whose TInt_t token carries the
																										// declaration's location.
																										return new silver.definition.core.PintConst(
																											new common.Thunk(new common.Thunk.Evaluable() { public final Object eval() {
																												return new silver.definition.core.TInt_t(new common.StringCatter("0"), ((silver.definition.core.NAGDcl)context.undecorate()).getAnno_core_location());
																											} }),
																											new common.Thunk(new common.Thunk.Evaluable() { public final Object eval() {
																												return ((silver.definition.core.NAGDcl)context.undecorate()).getAnno_core_location();
																											} }));
																									} }),
																									common.ConsCell.nil);
																							} }));
																					} }));
																			} }),
																			new common.Thunk(new common.Thunk.Evaluable() { public final Object eval() {
																				return new silver.definition.core.TSemi_t(new common.StringCatter(";"), core.PbogusLoc.invoke(new common.OriginContext(context.undecorate(), null)));
																			} }),
																			new common.Thunk(new common.Thunk.Evaluable() { public final Object eval() {
																				return ((silver.definition.core.NAGDcl)context.undecorate()).getAnno_core_location();
																			} }));
																	} }),
																	common.ConsCell.nil);
															} }));
													} }));
											} }));
									} }));
							} }),
							new common.Thunk(new common.Thunk.Evaluable() { public final Object eval() {
								return new silver.definition.core.TRCurly_t(new common.StringCatter("}"), core.PbogusLoc.invoke(new common.OriginContext(context.undecorate(), null)));
							} }),
							new common.Thunk(new common.Thunk.Evaluable() { public final Object eval() {
								return ((silver.definition.core.NAGDcl)context.undecorate()).getAnno_core_location();
							} }));
					} }),
					new common.Thunk(new common.Thunk.Evaluable() { public final Object eval() {
						return ((silver.definition.core.NAGDcl)context.undecorate()).getAnno_core_location();
					} }));
			} }),
			new common.Thunk(new common.Thunk.Evaluable() { public final Object eval() {
				// makeTestSuite nme;
				return new silver.extension.testing.PmakeTestSuite_p(
					new common.Thunk(new common.Thunk.Evaluable() { public final Object eval() {
						// The second half of the forward is makeTestSuite, built with a fresh
						// keyword and semicolon but the user's nme child, so it and main's body
						// name the same suite.
						return new silver.extension.testing.TMakeTestSuite_t(new common.StringCatter("makeTestSuite"), core.PbogusLoc.invoke(new common.OriginContext(context.undecorate(), null)));
					} }),
					context.childAsIsLazy(i_nme),
					new common.Thunk(new common.Thunk.Evaluable() { public final Object eval() {
						return new silver.definition.core.TSemi_t(new common.StringCatter(";"), core.PbogusLoc.invoke(new common.OriginContext(context.undecorate(), null)));
					} }),
					new common.Thunk(new common.Thunk.Evaluable() { public final Object eval() {
						return ((silver.definition.core.NAGDcl)context.undecorate()).getAnno_core_location();
					} }));
			} }),
			new common.Thunk(new common.Thunk.Evaluable() { public final Object eval() {
				// The location of the appendAGDcl itself, the outermost node of the forward tree.
				return ((silver.definition.core.NAGDcl)context.undecorate()).getAnno_core_location();
			} }));
	}

	/**
	 * index is an inherited-attribute number; a slot with no stored equation gives null.
	 */
	public common.Lazy getForwardInheritedAttributes(final int index) {
		return forwardInheritedAttributes[index];
	}

	/**
	 * key is a local number from 0 to num_local_attrs minus 1; an unset slot gives null.
	 */
	public common.Lazy getLocal(final int key) {
		return localAttributes[key];
	}

	public final int getNumberOfLocalAttrs() {
		return num_local_attrs;
	}

	/**
	 * Returns null for a key whose name slot was never stored.
	 */
	public final String getNameOfLocalAttr(final int index) {
		return occurs_local[index];
	}

	/**
	 * The full grammar-qualified production name, the same text used in getType's and reify's
	 * error messages and by Factory.toString.
	 */
	public String getName() {
		return "silver:extension:testing:mainTestSuite_p";
	}

	/**
	 * Forces each child through its getter and unifies the child's runtime type with the expected
	 * terminal type. A failed unification raises SilverInternalError, and it, like any
	 * SilverException from the check, is rethrown as a TraceException naming the child. AGDcl is
	 * returned only after all three children pass, in order 0, 1, 2.
	 */
	public final common.TypeRep getType() {
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:extension:testing:MainTestSuite_t"), common.Reflection.getType(getChild__G_2()))) { throw new common.exceptions.SilverInternalError("Unification failed."); }
		} catch (common.exceptions.SilverException e) { throw new common.exceptions.TraceException("While constructing type of child '_G_2' of production 'silver:extension:testing:mainTestSuite_p'", e); }
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:IdLower_t"), common.Reflection.getType(getChild_nme()))) { throw new common.exceptions.SilverInternalError("Unification failed."); }
		} catch (common.exceptions.SilverException e) { throw new common.exceptions.TraceException("While constructing type of child 'nme' of production 'silver:extension:testing:mainTestSuite_p'", e); }
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:Semi_t"), common.Reflection.getType(getChild__G_0()))) { throw new common.exceptions.SilverInternalError("Unification failed."); }
		} catch (common.exceptions.SilverException e) { throw new common.exceptions.TraceException("While constructing type of child '_G_0' of production 'silver:extension:testing:mainTestSuite_p'", e); }
		return new common.BaseTypeRep("silver:definition:core:AGDcl");
	}

	/**
	 * Stores this production's equations in the shared synthesized table; only unparse is defined,
	 * and its slot stays null until this runs.
	 */
	static void initProductionAttributeDefinitions() {
		// unparse = "mainTestSuite " ++ nme.lexeme ++ ";\n"
		synthesizedAttributes[silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_AGDcl] =
		new common.Lazy() { public final Object eval(final common.DecoratedNode context) {
			common.OriginContext origin = context.originCtx;
			// Reads the identifier through childAsIs and takes its lexeme: for the identifier
			// myTests the result is "mainTestSuite myTests;" followed by a newline, whatever
			// spacing the source had.
			return 
				new common.StringCatter(new common.StringCatter("mainTestSuite "),
					new common.StringCatter(((silver.definition.core.TIdLower_t)context.childAsIs(i_nme)).lexeme, 
						new common.StringCatter(";\n")));
		} };		

	}

	/**
	 * Rebuilds a node from a reflected AST. It first checks that resultType unifies with AGDcl,
	 * that exactly three child ASTs are given and that the annotation names are exactly
	 * core:location. It then reifies the children in order 0, 1, 2, each against its expected
	 * type, and the location last; the first failure stops the process.
	 */
	public static PmainTestSuite_p reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		// This is checked only when assertions are enabled; the Arrays.equals check below still
		// rejects a wrong set of names either way.
		assert annotationNames.length == annotationASTs.length;

		Object a_core_location;
		int ia_core_location = 0;

		final common.TypeRep givenType = new common.BaseTypeRep("silver:definition:core:AGDcl");
		// Fails before any child is reified if the caller asks for a type that does not unify with
		// AGDcl.
		if(!common.TypeRep.unify(resultType, givenType)) { throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:extension:testing:mainTestSuite_p AST."); }
		// The child count must be exactly 3, one AST per grammar position.
		if(childASTs.length != 3) { throw new common.exceptions.SilverError("Production silver:extension:testing:mainTestSuite_p expected 3 child(ren), but got " + childASTs.length + "."); }
		final String[] expectedAnnotationNames = {"core:location"};
		// Arrays.equals needs the same length, order and text, so no annotations, an extra one or
		// a differently named one all fail here; namesToString uses the words no and none when a
		// list is empty.
		if(!java.util.Arrays.equals(annotationNames, expectedAnnotationNames)) { throw new common.exceptions.SilverError("Production silver:extension:testing:mainTestSuite_p expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + "."); }
		Object c_mainTestSuite = null;
		try {
			// A child failure is rewrapped with the production name, the child name, the total of
			// 3 children and the child's index, so the trace shows which child failed.
			c_mainTestSuite = common.Reflection.reify(rules, new common.BaseTypeRep("silver:extension:testing:MainTestSuite_t"), childASTs[0]);
		} catch (common.exceptions.SilverException e) { throw new common.exceptions.ChildReifyTraceException("silver:extension:testing:mainTestSuite_p", "_G_2", 3, 0, e); }
		Object c_nme = null;
		try {
			c_nme = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:IdLower_t"), childASTs[1]);
		} catch (common.exceptions.SilverException e) { throw new common.exceptions.ChildReifyTraceException("silver:extension:testing:mainTestSuite_p", "nme", 3, 1, e); }
		Object c_semi = null;
		try {
			c_semi = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:Semi_t"), childASTs[2]);
		} catch (common.exceptions.SilverException e) { throw new common.exceptions.ChildReifyTraceException("silver:extension:testing:mainTestSuite_p", "_G_0", 3, 2, e); }
		a_core_location = null;
		try {
			// annotationASTs[0] is the location, since the names have already been checked to be
			// exactly core:location.
			a_core_location = common.Reflection.reify(rules, new common.BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch (common.exceptions.SilverException e) { throw new common.exceptions.AnnotationReifyTraceException("silver:extension:testing:mainTestSuite_p", "core:location", e); }

		return new PmainTestSuite_p(c_mainTestSuite, c_nme, c_semi, a_core_location);
	}

	/**
	 * The shared factory instance, used where a node is built from arrays of children and
	 * annotations.
	 */
	public static final common.NodeFactory<silver.definition.core.NAGDcl> factory = new Factory();

	// Factory to allow AST-based construction
	public static final class Factory extends common.NodeFactory<silver.definition.core.NAGDcl> {
		/**
		 * Takes children by position 0 to 2 and the only annotation from index 0; arrays that are
		 * too short throw ArrayIndexOutOfBoundsException, and child types are not checked until a
		 * getter or getType runs.
		 */
		public final silver.definition.core.NAGDcl invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
			return new PmainTestSuite_p(children[0], children[1], children[2], annotations[0]);
		}

		/**
		 * Describes the production as a function from its three child types, with the named
		 * annotation core:location of type Location, to AGDcl; these are the same types that
		 * getType and reify check.
		 */
		public final common.FunctionTypeRep getType() {
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:core:AGDcl"), new common.TypeRep[] {new common.BaseTypeRep("silver:extension:testing:MainTestSuite_t"), new common.BaseTypeRep("silver:definition:core:IdLower_t"), new common.BaseTypeRep("silver:definition:core:Semi_t")}, new String[] {"core:location"}, new common.TypeRep[] {new common.BaseTypeRep("core:Location")});
		}

		/**
		 * Gives the same qualified name as getName.
		 */
		public final String toString() {
			return "silver:extension:testing:mainTestSuite_p";
		}
	}
}
