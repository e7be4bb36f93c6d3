/*
 * Registers this grammar's runtime pieces in three guarded phases. initAllStatics, init and
 * postInit each set their own flag and then call the same phase on six imported grammars, so a
 * repeated or cyclic call returns at once. In init, the inherited-attribute slot arrays of the two
 * deserializeAST locals are sized first. Once the imported grammars have run, Lazy equations are
 * stored into the shared attribute tables of the core.reflect productions: a serialize result
 * built bottom-up through PbindEither for eight AST productions, and an astsLength count on both
 * list forms. The slot indices those tables use are static finals, claimed from shared counters
 * when the class is initialized, so they exist before any phase method runs.
 */
package silver.reflect;

import common.Lazy;

public class Init {
	/**
	 * Set by the first call to initAllStatics and never cleared, so every later call returns at
	 * once, including one that comes back through an imported grammar.
	 */
	private static boolean preInit = false;
	/**
	 * Guards init the same way: once true, init does nothing, so slot arrays and equations are
	 * installed a single time.
	 */
	private static boolean init = false;
	/**
	 * Guards postInit; postInit has no work of its own beyond forwarding to the imported grammars.
	 */
	private static boolean postInit = false;
	
	/**
	 * Initialize the statics of this grammar and the grammars it depends on.
	 */
	public static void initAllStatics() {
		if (preInit) return;
		// The flag is set before the imported grammars are visited, so if one of them calls back
		// into this method the cycle stops here instead of recursing.
		preInit = true;
		
		// call initAllStatics in imported grammars
		silver.langutil.reflect.Init.initAllStatics();
		core.Init.initAllStatics();
		core.monad.Init.initAllStatics();
		core.reflect.Init.initAllStatics();
		silver.reflect.concretesyntax.Init.initAllStatics();
		silver.langutil.Init.initAllStatics();
		
		// returns at once, the flag is already set
		initAllStatics();
	}
	
	/**
	 * Order of steps: this grammar's local slot arrays are allocated before the imported grammars
	 * run init, and its attribute equations are written only after all six of those calls have
	 * returned.
	 */
	public static void init() {
		// avoid repeated initialization
		if (init) return;
		// Setting the flag before calling the imported grammars is what ends a cycle in which one
		// of them calls this init again.
		init = true;

		// initialize inherited attributes
		setupInheritedAttributes();

		// call init in necessary grammars
		silver.langutil.reflect.Init.init();
		core.Init.init();
		core.monad.Init.init();
		core.reflect.Init.init();
		silver.reflect.concretesyntax.Init.init();
		silver.langutil.Init.init();
		
		// returns at once, the flag is already set
		init();

		// attribute equations
		initProductionAttributeDefinitions();
	}
	
	/**
	 * Forwards the phase to the same six grammars in the same order as the other two phases.
	 */
	public static void postInit() {
		// avoid repeated initialization
		if(postInit) return;
		postInit = true;

		// call postInit in necessary grammars
		silver.langutil.reflect.Init.postInit();
		core.Init.postInit();
		core.monad.Init.postInit();
		core.reflect.Init.postInit();
		silver.reflect.concretesyntax.Init.postInit();
		silver.langutil.Init.postInit();
		
		// returns at once, the flag is already set
		postInit();
	}
	
	// Inherited attribute slots of locals and attribute occurrence names
	private static void setupInheritedAttributes() {

		// Each local of deserializeAST gets its own array of inherited-attribute thunks, sized by
		// the inherited-attribute count of the local's type: NParseResult for result here, NAST_c
		// for parseTree below.
		silver.reflect.PdeserializeAST.localInheritedAttributes[result__ON__silver_reflect_deserializeAST] = new Lazy[core.NParseResult.num_inh_attrs];
		// The name is stored at the same index as the slot array, so local index 0 maps to result
		// and index 1 to parseTree.
		silver.reflect.PdeserializeAST.occurs_local[result__ON__silver_reflect_deserializeAST] = "silver:reflect:deserializeAST:local:result";

		silver.reflect.PdeserializeAST.localInheritedAttributes[parseTree__ON__silver_reflect_deserializeAST] = new Lazy[silver.reflect.concretesyntax.NAST_c.num_inh_attrs];
		silver.reflect.PdeserializeAST.occurs_local[parseTree__ON__silver_reflect_deserializeAST] = "silver:reflect:deserializeAST:local:parseTree";

		// Each occurs_syn array maps a synthesized-attribute index on one nonterminal to its
		// qualified name; serialize and astsLength each appear on ASTs and NamedASTs under
		// separate indices.
		core.reflect.NAST.occurs_syn[silver_reflect_serialize__ON__core_reflect_AST] = "silver:reflect:serialize";

		core.reflect.NASTs.occurs_syn[silver_reflect_astsLength__ON__core_reflect_ASTs] = "silver:reflect:astsLength";

		core.reflect.NNamedASTs.occurs_syn[silver_reflect_astsLength__ON__core_reflect_NamedASTs] = "silver:reflect:astsLength";

		core.reflect.NASTs.occurs_syn[silver_reflect_serialize__ON__core_reflect_ASTs] = "silver:reflect:serialize";

		core.reflect.NNamedASTs.occurs_syn[silver_reflect_serialize__ON__core_reflect_NamedASTs] = "silver:reflect:serialize";

		core.reflect.NNamedAST.occurs_syn[silver_reflect_serialize__ON__core_reflect_NamedAST] = "silver:reflect:serialize";

	}
	
	// --- ATTRIBUTE EQUATIONS FOR LOCAL AND SYNTHESIZED ATTRIBUTES ---
	private static void initProductionAttributeDefinitions() {

		// The result local runs PastParser over the production's text and fileName children,
		// handed over through childAsIsLazy rather than as evaluated values.
		silver.reflect.PdeserializeAST.localAttributes[result__ON__silver_reflect_deserializeAST] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			common.OriginContext originCtx = context.originCtx; return silver.reflect.PastParser.invoke(originCtx, context.childAsIsLazy(silver.reflect.PdeserializeAST.i_text), context.childAsIsLazy(silver.reflect.PdeserializeAST.i_fileName));
		}};

		// parseTree is read off result: the result local is decorated and its core_parseTree
		// attribute taken and cast to NAST_c, so this equation needs the one above.
		silver.reflect.PdeserializeAST.localAttributes[parseTree__ON__silver_reflect_deserializeAST] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			common.OriginContext originCtx = context.originCtx; return (silver.reflect.concretesyntax.NAST_c)context.localDecorated(result__ON__silver_reflect_deserializeAST).synthesized(core.Init.core_parseTree__ON__core_ParseResult);
		}};

		// serialize for a nonterminal node: the children list is serialized first, then the
		// annotations list, and the two string lists are joined into one call-like string.
		core.reflect.PnonterminalAST.synthesizedAttributes[silver_reflect_serialize__ON__core_reflect_AST] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			// PbindEither gets the children's serialize result (typed Either String [String]) and
			// a lambda that receives the serialized child strings as args[0].
			return core.monad.PbindEither.invoke(new common.OriginContext(context.undecorate(), null), context.childDecoratedSynthesizedLazy(core.reflect.PnonterminalAST.i_children, silver_reflect_serialize__ON__core_reflect_ASTs), new common.NodeFactory<core.NEither>() {
				@Override
				public final core.NEither invoke(final common.OriginContext originCtx, final Object[] args, final Object[] namedArgs) {
					final Object lambdaParam_13303_childrenSerialize = args[0];
					// The second bind nests inside the first, so the annotation strings are only
					// needed once the children's strings are in hand; both are then in scope for
					// the final string.
					return core.monad.PbindEither.invoke(originCtx, context.childDecoratedSynthesizedLazy(core.reflect.PnonterminalAST.i_annotations, silver_reflect_serialize__ON__core_reflect_NamedASTs), new common.NodeFactory<core.NEither>() {
						@Override
						public final core.NEither invoke(final common.OriginContext originCtx, final Object[] args, final Object[] namedArgs) {
							final Object lambdaParam_13310_annotationSerialize = args[0];
							return core.monad.PreturnEither.invoke(originCtx, new common.Thunk<common.StringCatter>(new common.Thunk.Evaluable<common.StringCatter>() { @Override public final common.StringCatter eval() {
								// Result is prodName + "(" + children and annotations joined with
								// ", " + ")"; for prodName foo, children ["1", "x"] and annotation
								// ["a=2"] it yields foo(1, x, a=2), children always before
								// annotations because of the Pappend order.
								return new common.StringCatter((common.StringCatter)context.childAsIs(core.reflect.PnonterminalAST.i_prodName), new common.StringCatter(new common.StringCatter("("), new common.StringCatter(core.Pimplode.invoke(originCtx, new common.StringCatter(", "), new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() { @Override public final Object eval() {
								return core.Pappend.invoke(originCtx, ((common.ConsCell)common.Util.demand(lambdaParam_13303_childrenSerialize)), ((common.ConsCell)common.Util.demand(lambdaParam_13310_annotationSerialize)));
							}})), new common.StringCatter(")"))));
							}}));
						}
						@Override
						public final common.FunctionTypeRep getType() {
							// Runtime type of this lambda: it takes a [String] and returns Either
							// String String.
							return new common.FunctionTypeRep(new common.AppTypeRep(new common.AppTypeRep(new common.BaseTypeRep("core:Either"), new common.BaseTypeRep("String")), new common.BaseTypeRep("String")), new common.TypeRep[] {new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.BaseTypeRep("String"))}, new String[] {}, new common.TypeRep[] {});
						}
						@Override
						public final String toString() {
							// Fixed label returned when this lambda value is printed.
							return "lambda at silver:reflect:AST.sv:18:6";
						}
					});
				}
				@Override
				public final common.FunctionTypeRep getType() {
					return new common.FunctionTypeRep(new common.AppTypeRep(new common.AppTypeRep(new common.BaseTypeRep("core:Either"), new common.BaseTypeRep("String")), new common.BaseTypeRep("String")), new common.TypeRep[] {new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.BaseTypeRep("String"))}, new String[] {}, new common.TypeRep[] {});
				}
				@Override
				public final String toString() {
					return "lambda at silver:reflect:AST.sv:17:6";
				}
			});
		}};

		// serialize for a terminal: the location child is serialized first, then its string is
		// placed as the third argument of a terminal(...) form.
		core.reflect.PterminalAST.synthesizedAttributes[silver_reflect_serialize__ON__core_reflect_AST] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			// The location child is undecorated before being passed to Pserialize, so the bind
			// works on the location value, not on a decorated node.
			return core.monad.PbindEither.invoke(new common.OriginContext(context.undecorate(), null), new common.Thunk<core.NEither>(new common.Thunk.Evaluable<core.NEither>() { @Override public final core.NEither eval() {
				return silver.reflect.Pserialize.invoke(new common.OriginContext(context.undecorate(), null), new common.Thunk<core.NLocation>(new common.Thunk.Evaluable<core.NLocation>() { @Override public final core.NLocation eval() {
					return (core.NLocation)context.childDecorated(core.reflect.PterminalAST.i_location).undecorate();
				}}));
			}}), new common.NodeFactory<core.NEither>() {
				@Override
				public final core.NEither invoke(final common.OriginContext originCtx, final Object[] args, final Object[] namedArgs) {
					final Object lambdaParam_13315_locationSerialize = args[0];
					return core.monad.PreturnEither.invoke(originCtx, new common.Thunk<common.StringCatter>(new common.Thunk.Evaluable<common.StringCatter>() { @Override public final common.StringCatter eval() {
						// Builds terminal(name, "lexeme", location); for terminal name Id_t,
						// lexeme x and location string L the result is terminal(Id_t, "x", L),
						// with the lexeme passed through PescapeString inside the quotes.
						return new common.StringCatter(new common.StringCatter("terminal("), new common.StringCatter((common.StringCatter)context.childAsIs(core.reflect.PterminalAST.i_terminalName), new common.StringCatter(new common.StringCatter(", \""), new common.StringCatter(core.PescapeString.invoke(originCtx, context.childAsIsLazy(core.reflect.PterminalAST.i_lexeme)), new common.StringCatter(new common.StringCatter("\", "), new common.StringCatter(((common.StringCatter)common.Util.demand(lambdaParam_13315_locationSerialize)), new common.StringCatter(")")))))));
					}}));
				}
				@Override
				public final common.FunctionTypeRep getType() {
					// Unlike the list lambdas, this one takes a single String, the serialized
					// location.
					return new common.FunctionTypeRep(new common.AppTypeRep(new common.AppTypeRep(new common.BaseTypeRep("core:Either"), new common.BaseTypeRep("String")), new common.BaseTypeRep("String")), new common.TypeRep[] {new common.BaseTypeRep("String")}, new String[] {}, new common.TypeRep[] {});
				}
				@Override
				public final String toString() {
					return "lambda at silver:reflect:AST.sv:28:6";
				}
			});
		}};

		// serialize for a list value: the vals child's serialized strings are wrapped in square
		// brackets.
		core.reflect.PlistAST.synthesizedAttributes[silver_reflect_serialize__ON__core_reflect_AST] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return core.monad.PbindEither.invoke(new common.OriginContext(context.undecorate(), null), context.childDecoratedSynthesizedLazy(core.reflect.PlistAST.i_vals, silver_reflect_serialize__ON__core_reflect_ASTs), new common.NodeFactory<core.NEither>() {
				@Override
				public final core.NEither invoke(final common.OriginContext originCtx, final Object[] args, final Object[] namedArgs) {
					final Object lambdaParam_13320_serializeVals = args[0];
					return core.monad.PreturnEither.invoke(originCtx, new common.Thunk<common.StringCatter>(new common.Thunk.Evaluable<common.StringCatter>() { @Override public final common.StringCatter eval() {
						// For vals serializing to ["1", "2"] the result is [1, 2], joined by
						// Pimplode with ", ".
						return new common.StringCatter(new common.StringCatter("["), new common.StringCatter(core.Pimplode.invoke(originCtx, new common.StringCatter(", "), ((common.ConsCell)common.Util.demand(lambdaParam_13320_serializeVals))), new common.StringCatter("]")));
					}}));
				}
				@Override
				public final common.FunctionTypeRep getType() {
					return new common.FunctionTypeRep(new common.AppTypeRep(new common.AppTypeRep(new common.BaseTypeRep("core:Either"), new common.BaseTypeRep("String")), new common.BaseTypeRep("String")), new common.TypeRep[] {new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.BaseTypeRep("String"))}, new String[] {}, new common.TypeRep[] {});
				}
				@Override
				public final String toString() {
					return "lambda at silver:reflect:AST.sv:38:6";
				}
			});
		}};

		// A string leaf cannot fail here, so no bind is needed: the escaped text is wrapped in
		// double quotes and returned directly in a Pright.
		core.reflect.PstringAST.synthesizedAttributes[silver_reflect_serialize__ON__core_reflect_AST] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return new core.Pright(new common.Thunk<common.StringCatter>(new common.Thunk.Evaluable<common.StringCatter>() { @Override public final common.StringCatter eval() {
				return new common.StringCatter(new common.StringCatter("\""), new common.StringCatter(core.PescapeString.invoke(new common.OriginContext(context.undecorate(), null), context.childAsIsLazy(core.reflect.PstringAST.i_s)), new common.StringCatter("\"")));
			}}));
		}};

		// The integer child is printed with String.valueOf, so -5 becomes -5 and 42 becomes 42.
		core.reflect.PintegerAST.synthesizedAttributes[silver_reflect_serialize__ON__core_reflect_AST] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return new core.Pright(new common.Thunk<common.StringCatter>(new common.Thunk.Evaluable<common.StringCatter>() { @Override public final common.StringCatter eval() {
				return new common.StringCatter(String.valueOf( ((Integer)context.childAsIs(core.reflect.PintegerAST.i_i))));
			}}));
		}};

		// String.valueOf on a Float gives Java's float text, so 1.5f becomes 1.5 and 3f becomes
		// 3.0.
		core.reflect.PfloatAST.synthesizedAttributes[silver_reflect_serialize__ON__core_reflect_AST] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return new core.Pright(new common.Thunk<common.StringCatter>(new common.Thunk.Evaluable<common.StringCatter>() { @Override public final common.StringCatter eval() {
				return new common.StringCatter(String.valueOf( ((Float)context.childAsIs(core.reflect.PfloatAST.i_f))));
			}}));
		}};

		// String.valueOf on a Boolean gives true or false.
		core.reflect.PbooleanAST.synthesizedAttributes[silver_reflect_serialize__ON__core_reflect_AST] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return new core.Pright(new common.Thunk<common.StringCatter>(new common.Thunk.Evaluable<common.StringCatter>() { @Override public final common.StringCatter eval() {
				return new common.StringCatter(String.valueOf( ((Boolean)context.childAsIs(core.reflect.PbooleanAST.i_b))));
			}}));
		}};

		// serialize for anyAST never yields a Pright: every branch below returns a Pleft or raises
		// an error, with the message depending on whether a type name can be reflected for the
		// wrapped value.
		core.reflect.PanyAST.synthesizedAttributes[silver_reflect_serialize__ON__core_reflect_AST] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return new common.Thunk<core.NEither>(new common.Thunk.Evaluable<core.NEither>() { @Override public final core.NEither eval() {
				// The Maybe from PreflectTypeName is held in a thunk and evaluated only when it is
				// decorated as the match scrutinee at the end of this equation.
				final common.Thunk<core.NMaybe> __SV_LOCAL_13325___curr_match_13324 = new common.Thunk<core.NMaybe>(new common.Thunk.Evaluable<core.NMaybe>() { @Override public final core.NMaybe eval() {
					return silver.reflect.PreflectTypeName.invoke(new common.OriginContext(context.undecorate(), null), context.childAsIsLazy(core.reflect.PanyAST.i_x));
				}
			});

			// The match loops over the scrutinee and its forwards: each pass tests the two Maybe
			// productions and, when neither matches, moves to the forwarded node and tries again.
			return new common.PatternLazy<common.DecoratedNode, core.NEither>() {
				public final core.NEither eval(final common.DecoratedNode context, common.DecoratedNode scrutineeIter) {
					while (true) {
						final common.DecoratedNode scrutinee = scrutineeIter;
						final common.Node scrutineeNode = scrutinee.undecorate();
						// On Pjust the type name is child 0, so a value whose reflected name is T
						// gives Left("Can't serialize anyAST (type T)").
						if (scrutineeNode instanceof core.Pjust) {
							final common.Thunk<common.StringCatter> __SV_LOCAL___pv13333___sv_pv_13332_n = new common.Thunk<common.StringCatter>(new common.Thunk.Evaluable<common.StringCatter>() { @Override public final common.StringCatter eval() {
								return (common.StringCatter)scrutinee.childAsIs(0);
							}
						});

						return new common.Thunk<core.NEither>(new common.Thunk.Evaluable<core.NEither>() { @Override public final core.NEither eval() {
							final common.Thunk<common.StringCatter> __SV_LOCAL_13334_n = new common.Thunk<common.StringCatter>(new common.Thunk.Evaluable<common.StringCatter>() { @Override public final common.StringCatter eval() {
								return __SV_LOCAL___pv13333___sv_pv_13332_n.eval();
							}
						});

						return new core.Pleft(new common.Thunk<common.StringCatter>(new common.Thunk.Evaluable<common.StringCatter>() { @Override public final common.StringCatter eval() {
							return new common.StringCatter(new common.StringCatter("Can't serialize anyAST (type "), new common.StringCatter(__SV_LOCAL_13334_n.eval(), new common.StringCatter(")")));
						}
					}));
				}
			}).eval();
		}
		// On Pnothing no type name is known, so only the plain message is returned.
		if (scrutineeNode instanceof core.Pnothing) {
			return new core.Pleft(new common.StringCatter("Can't serialize anyAST"));
		}
		// A node that is neither Pjust nor Pnothing and has no forward ends the match with an
		// error call instead of a Left.
		if (!scrutineeIter.undecorate().hasForward()) {
			return (core.NEither)core.Perror.invoke(new common.OriginContext(context.undecorate(), null), new common.StringCatter("Error: pattern match failed at " + "silver:reflect AST.sv" + ":71:4\n"));
		}
		// Otherwise the loop continues on the forwarded node, which may be one of the two handled
		// productions.
		scrutineeIter = scrutineeIter.forward();
	}
}

}.eval(context, __SV_LOCAL_13325___curr_match_13324.eval().decorate(context, (common.Lazy[])null));
}
}).eval();
}};

// astsLength counts elements by recursion on the tail: for a list of three ASTs it gives 1 + (1 +
// (1 + 0)) = 3, with the 0 from the nil equation.
core.reflect.PconsAST.synthesizedAttributes[silver_reflect_astsLength__ON__core_reflect_ASTs] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
	final common.OriginContext originCtx = context.originCtx;
	return (1 + ( ((Integer)context.childDecorated(core.reflect.PconsAST.i_t).synthesized(silver_reflect_astsLength__ON__core_reflect_ASTs))));
}};

// serialize for a nonempty AST list: the head is serialized, then the tail, and the head string is
// consed onto the tail's list; either step's result flows through PbindEither before the next
// runs.
core.reflect.PconsAST.synthesizedAttributes[silver_reflect_serialize__ON__core_reflect_ASTs] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
	final common.OriginContext originCtx = context.originCtx;
	return core.monad.PbindEither.invoke(new common.OriginContext(context.undecorate(), null), context.childDecoratedSynthesizedLazy(core.reflect.PconsAST.i_h, silver_reflect_serialize__ON__core_reflect_AST), new common.NodeFactory<core.NEither>() {
		@Override
		public final core.NEither invoke(final common.OriginContext originCtx, final Object[] args, final Object[] namedArgs) {
			final Object lambdaParam_13338_hSerialize = args[0];
			return core.monad.PbindEither.invoke(originCtx, context.childDecoratedSynthesizedLazy(core.reflect.PconsAST.i_t, silver_reflect_serialize__ON__core_reflect_ASTs), new common.NodeFactory<core.NEither>() {
				@Override
				public final core.NEither invoke(final common.OriginContext originCtx, final Object[] args, final Object[] namedArgs) {
					final Object lambdaParam_13344_tSerialize = args[0];
					return core.monad.PreturnEither.invoke(originCtx, new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() { @Override public final Object eval() {
						// Consing the head in front of the tail strings keeps the original element
						// order, so [a, b] serializes to [sa, sb].
						return core.Pcons.invoke(originCtx, ((common.StringCatter)common.Util.demand(lambdaParam_13338_hSerialize)), ((common.ConsCell)common.Util.demand(lambdaParam_13344_tSerialize)));
					}
				}));
			}
			@Override
			public final common.FunctionTypeRep getType() {
				// The inner lambda takes the tail's [String] and returns Either String [String].
				return new common.FunctionTypeRep(new common.AppTypeRep(new common.AppTypeRep(new common.BaseTypeRep("core:Either"), new common.BaseTypeRep("String")), new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.BaseTypeRep("String"))), new common.TypeRep[] {new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.BaseTypeRep("String"))}, new String[] {}, new common.TypeRep[] {});
			}
			@Override
			public final String toString() {
				return "lambda at silver:reflect:AST.sv:87:6";
			}
		});
	}
	@Override
	public final common.FunctionTypeRep getType() {
		// The outer lambda takes the head's single String and returns the same Either String
		// [String] as the inner one.
		return new common.FunctionTypeRep(new common.AppTypeRep(new common.AppTypeRep(new common.BaseTypeRep("core:Either"), new common.BaseTypeRep("String")), new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.BaseTypeRep("String"))), new common.TypeRep[] {new common.BaseTypeRep("String")}, new String[] {}, new common.TypeRep[] {});
	}
	@Override
	public final String toString() {
		return "lambda at silver:reflect:AST.sv:86:6";
	}
});
}};

// Base case of astsLength: an empty AST list counts 0.
core.reflect.PnilAST.synthesizedAttributes[silver_reflect_astsLength__ON__core_reflect_ASTs] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
	final common.OriginContext originCtx = context.originCtx;
	return 0;
}};

// Base case of serialize: an empty list gives Pright of the empty list, so a nonterminal with no
// children contributes no strings to its argument list.
core.reflect.PnilAST.synthesizedAttributes[silver_reflect_serialize__ON__core_reflect_ASTs] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
	final common.OriginContext originCtx = context.originCtx;
	return new core.Pright(common.ConsCell.nil);
}};

// Same counting scheme as the AST list, on the named list: one per cons, 0 at nil.
core.reflect.PconsNamedAST.synthesizedAttributes[silver_reflect_astsLength__ON__core_reflect_NamedASTs] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
	final common.OriginContext originCtx = context.originCtx;
	return (1 + ( ((Integer)context.childDecorated(core.reflect.PconsNamedAST.i_t).synthesized(silver_reflect_astsLength__ON__core_reflect_NamedASTs))));
}};

// Mirrors the AST-list serialize, with each head serialized by the NamedAST equation into a
// name=value string.
core.reflect.PconsNamedAST.synthesizedAttributes[silver_reflect_serialize__ON__core_reflect_NamedASTs] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
	final common.OriginContext originCtx = context.originCtx;
	return core.monad.PbindEither.invoke(new common.OriginContext(context.undecorate(), null), context.childDecoratedSynthesizedLazy(core.reflect.PconsNamedAST.i_h, silver_reflect_serialize__ON__core_reflect_NamedAST), new common.NodeFactory<core.NEither>() {
		@Override
		public final core.NEither invoke(final common.OriginContext originCtx, final Object[] args, final Object[] namedArgs) {
			final Object lambdaParam_13345_hSerialize = args[0];
			return core.monad.PbindEither.invoke(originCtx, context.childDecoratedSynthesizedLazy(core.reflect.PconsNamedAST.i_t, silver_reflect_serialize__ON__core_reflect_NamedASTs), new common.NodeFactory<core.NEither>() {
				@Override
				public final core.NEither invoke(final common.OriginContext originCtx, final Object[] args, final Object[] namedArgs) {
					final Object lambdaParam_13351_tSerialize = args[0];
					return core.monad.PreturnEither.invoke(originCtx, new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() { @Override public final Object eval() {
						// Head is consed before the tail strings, so annotations keep their order
						// in the output.
						return core.Pcons.invoke(originCtx, ((common.StringCatter)common.Util.demand(lambdaParam_13345_hSerialize)), ((common.ConsCell)common.Util.demand(lambdaParam_13351_tSerialize)));
					}
				}));
			}
			@Override
			public final common.FunctionTypeRep getType() {
				return new common.FunctionTypeRep(new common.AppTypeRep(new common.AppTypeRep(new common.BaseTypeRep("core:Either"), new common.BaseTypeRep("String")), new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.BaseTypeRep("String"))), new common.TypeRep[] {new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.BaseTypeRep("String"))}, new String[] {}, new common.TypeRep[] {});
			}
			@Override
			public final String toString() {
				return "lambda at silver:reflect:AST.sv:108:6";
			}
		});
	}
	@Override
	public final common.FunctionTypeRep getType() {
		return new common.FunctionTypeRep(new common.AppTypeRep(new common.AppTypeRep(new common.BaseTypeRep("core:Either"), new common.BaseTypeRep("String")), new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.BaseTypeRep("String"))), new common.TypeRep[] {new common.BaseTypeRep("String")}, new String[] {}, new common.TypeRep[] {});
	}
	@Override
	public final String toString() {
		return "lambda at silver:reflect:AST.sv:107:6";
	}
});
}};

// Base case for the named list length.
core.reflect.PnilNamedAST.synthesizedAttributes[silver_reflect_astsLength__ON__core_reflect_NamedASTs] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
	final common.OriginContext originCtx = context.originCtx;
	return 0;
}};

// An empty annotation list serializes to Pright of the empty list, so nothing is appended after
// the children.
core.reflect.PnilNamedAST.synthesizedAttributes[silver_reflect_serialize__ON__core_reflect_NamedASTs] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
	final common.OriginContext originCtx = context.originCtx;
	return new core.Pright(common.ConsCell.nil);
}};

// serialize for one named entry: the value is serialized first and the name prepended with an
// equals sign.
core.reflect.PnamedAST.synthesizedAttributes[silver_reflect_serialize__ON__core_reflect_NamedAST] = new common.Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
	final common.OriginContext originCtx = context.originCtx;
	return core.monad.PbindEither.invoke(new common.OriginContext(context.undecorate(), null), context.childDecoratedSynthesizedLazy(core.reflect.PnamedAST.i_v, silver_reflect_serialize__ON__core_reflect_AST), new common.NodeFactory<core.NEither>() {
		@Override
		public final core.NEither invoke(final common.OriginContext originCtx, final Object[] args, final Object[] namedArgs) {
			final Object lambdaParam_13352_vSerialize = args[0];
			return core.monad.PreturnEither.invoke(originCtx, new common.Thunk<common.StringCatter>(new common.Thunk.Evaluable<common.StringCatter>() { @Override public final common.StringCatter eval() {
				// For name loc and a value serializing to 3 this gives loc=3, with no spaces
				// around the equals sign.
				return new common.StringCatter((common.StringCatter)context.childAsIs(core.reflect.PnamedAST.i_n), new common.StringCatter(new common.StringCatter("="), ((common.StringCatter)common.Util.demand(lambdaParam_13352_vSerialize))));
			}}));
		}
		@Override
		public final common.FunctionTypeRep getType() {
			// Takes the value's single String and returns Either String String.
			return new common.FunctionTypeRep(new common.AppTypeRep(new common.AppTypeRep(new common.BaseTypeRep("core:Either"), new common.BaseTypeRep("String")), new common.BaseTypeRep("String")), new common.TypeRep[] {new common.BaseTypeRep("String")}, new String[] {}, new common.TypeRep[] {});
		}
		@Override
		public final String toString() {
			return "lambda at silver:reflect:AST.sv:127:6";
		}
	});
}};

}

	// Local attributes
	
	public static int count_local__ON__silver_reflect_reflect = 0;
	/**
	 * These per-production local counters start at 0; only the deserializeAST counter is
	 * incremented in this class.
	 */
	public static int count_local__ON__silver_reflect_reflectTypeName = 0;
	public static int count_local__ON__silver_reflect_nativeToString = 0;
	public static int count_local__ON__silver_reflect_applyAST = 0;
	public static int count_local__ON__silver_reflect_serialize = 0;
	public static int count_local__ON__silver_reflect_astParser = 0;
	
	/**
	 * Post-incremented by the two index fields below, so once they are initialized it holds 2, the
	 * number of local slots deserializeAST uses.
	 */
	public static int count_local__ON__silver_reflect_deserializeAST = 0;
	public static int count_local__ON__silver_reflect_appendASTs = 0;
	
	/**
	 * Takes the counter's value before increment, 0; Java's textual order of static initializers
	 * fixes which local gets which index.
	 */
	public static final int result__ON__silver_reflect_deserializeAST = count_local__ON__silver_reflect_deserializeAST++;
	
	/**
	 * Initialized after result, so parseTree gets index 1.
	 */
	public static final int parseTree__ON__silver_reflect_deserializeAST = count_local__ON__silver_reflect_deserializeAST++;
	
	// Synthesized attributes
	public static final int silver_reflect_serialize__ON__core_reflect_AST = core.reflect.Init.count_syn__ON__AST++;
	
	/**
	 * Like the serialize index above, this is the shared core.reflect counter's value before
	 * increment, so the number depends on how many slots on that nonterminal were claimed before
	 * this class is initialized; within this class the indices follow declaration order.
	 */
	public static final int silver_reflect_astsLength__ON__core_reflect_ASTs = core.reflect.Init.count_syn__ON__ASTs++;
	
	/**
	 * NamedASTs has its own counter, separate from the ASTs counter used just above.
	 */
	public static final int silver_reflect_astsLength__ON__core_reflect_NamedASTs = core.reflect.Init.count_syn__ON__NamedASTs++;
	
	/**
	 * Second slot taken on ASTs in this class, after astsLength.
	 */
	public static final int silver_reflect_serialize__ON__core_reflect_ASTs = core.reflect.Init.count_syn__ON__ASTs++;
	
	public static final int silver_reflect_serialize__ON__core_reflect_NamedASTs = core.reflect.Init.count_syn__ON__NamedASTs++;
	
	/**
	 * Only attribute claimed here on NamedAST, the single-entry type.
	 */
	public static final int silver_reflect_serialize__ON__core_reflect_NamedAST = core.reflect.Init.count_syn__ON__NamedAST++;
	
	// dummy context
	static final common.DecoratedNode context = common.TopNode.singleton;
}
