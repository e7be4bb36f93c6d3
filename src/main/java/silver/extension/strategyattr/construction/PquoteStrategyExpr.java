/*
 * Models an expression node that pairs a name expression with a quoted strategy. It keeps seven
 * children (five tokens, the name Expr and the strategy's concrete syntax) plus a location
 * annotation. Apart from unparse, its meaning comes from forwarding: evalForward turns the
 * strategy's abstract syntax into a reflected term, runs a top-down rewrite that splices the name
 * expression in front of the value of matching genName annotations, and reifies the rewritten term
 * back into an Expr. Attribute equations live in static arrays shared by all instances, installed
 * by initProductionAttributeDefinitions and read through the get* lookups, while reify and Factory
 * rebuild nodes from a reflected AST or from argument arrays.
 */
package silver.extension.strategyattr.construction;

import common.NodeFactory;

/**
 * Children are stored as given, possibly unevaluated, and are forced on first access. Forwarding
 * is unconditional, so the node forwards to the Expr built in evalForward for anything not defined
 * in the shared tables.
 */
public final class PquoteStrategyExpr extends silver.definition.core.NExpr {
/**
 * Child positions in constructor order. The tokens count down as _G_6, _G_5, _G_3, _G_2 and _G_0,
 * while genName sits at 2 and cst at 5. These indices select the slot in childTypes,
 * childInheritedAttributes, getChild, getChildLazy and reify's childASTs.
 */
public static final int i__G_6 = 0;
public static final int i__G_5 = 1;
public static final int i_genName = 2;
public static final int i__G_3 = 3;
public static final int i__G_2 = 4;
public static final int i_cst = 5;
public static final int i__G_0 = 6;
/**
 * Declared runtime class of each child, by the same index. The Expr at 2 and the StrategyExpr_c at
 * 5 are the only nonterminal children; the other five are tokens.
 */
public static final Class<?> [] childTypes = new Class<?> [] {silver.extension.strategyattr.construction.TSilverStrategyExpr_t.class,silver.definition.core.TLParen_t.class,silver.definition.core.NExpr.class,silver.definition.core.TRParen_t.class,silver.definition.core.TLCurly_t.class,silver.extension.strategyattr.NStrategyExpr_c.class,silver.definition.core.TRCurly_t.class};
/**
 * The local attribute count comes from the package's Init, and occurs_local, localAttributes and
 * localInheritedAttributes are all sized by it.
 */
public static final int num_local_attrs = silver.extension.strategyattr.construction.Init.count_local__ON__silver_extension_strategyattr_construction_quoteStrategyExpr;
/**
 * Names of local attributes by local index, returned by getNameOfLocalAttr.
 */
public static final String[] occurs_local = new String[PquoteStrategyExpr.num_local_attrs];
/**
 * Equations for inherited attributes given to the forward, indexed by NExpr's inherited attribute
 * numbers and read by getForwardInheritedAttributes.
 */
public static final common.Lazy[] forwardInheritedAttributes = new common.Lazy[silver.definition.core.NExpr.num_inh_attrs];
/**
 * Synthesized equations indexed by NExpr's synthesized attribute numbers;
 * initProductionAttributeDefinitions fills the unparse slot.
 */
public static final common.Lazy[] synthesizedAttributes = new common.Lazy[silver.definition.core.NExpr.num_syn_attrs];
/**
 * One row per child position. The static block creates rows only for genName and cst, so rows for
 * token positions stay null and getChildInheritedAttributes returns null for them.
 */
public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[7][];
public static final common.Lazy[] localAttributes = new common.Lazy[PquoteStrategyExpr.num_local_attrs];
/**
 * Inherited equations for each local attribute, by local index; the rows start out null.
 */
public static final common.Lazy[][] localInheritedAttributes = 
			new common.Lazy[PquoteStrategyExpr.num_local_attrs][];
/**
 * Each child field holds either a ready value or a thunk; the matching getter overwrites the field
 * with the forced value on first use.
 */
private Object child_silverStrategyExpr;
private Object child_lParen;
private Object child_genName;
private Object child_rParen;
private Object child_lCurly;
private Object child_cst;
private Object child_rCurly;
/**
 * Shared factory that builds nodes from children and annotation arrays; see Factory.
 */
public static final NodeFactory<silver.definition.core.NExpr> factory;
static {
// Rows are sized to each child nonterminal's inherited attribute count; cst's row later receives
// its givenGenName equation.
childInheritedAttributes[i_genName] = new common.Lazy[silver.definition.core.NExpr.num_inh_attrs];
childInheritedAttributes[i_cst] = new common.Lazy[silver.extension.strategyattr.NStrategyExpr_c.num_inh_attrs];
factory = new Factory();
}
/**
 * Stores the children unevaluated and checks nothing, so a child of the wrong type only shows up
 * when getType, a getter cast or an attribute forces it.
 */
public PquoteStrategyExpr(final Object c_silverStrategyExpr, final Object c_lParen, final Object c_genName, final Object c_rParen, final Object c_lCurly, final Object c_cst, final Object c_rCurly, final Object a_core_location) {
// The location annotation is handed to NExpr.
super(a_core_location);

this.child_silverStrategyExpr = c_silverStrategyExpr;
this.child_lParen = c_lParen;
this.child_genName = c_genName;
this.child_rParen = c_rParen;
this.child_lCurly = c_lCurly;
this.child_cst = c_cst;
this.child_rCurly = c_rCurly;
}
/**
 * The origin argument is not used; the node is built exactly as by the constructor.
 */
public static PquoteStrategyExpr rtConstruct(final core.NOriginInfo origin, final Object c_silverStrategyExpr, final Object c_lParen, final Object c_genName, final Object c_rParen, final Object c_lCurly, final Object c_cst, final Object c_rCurly, final Object a_core_location) {
return new PquoteStrategyExpr(c_silverStrategyExpr, c_lParen, c_genName, c_rParen, c_lCurly, c_cst, c_rCurly, a_core_location);
}
/**
 * Demands the child, writes the forced value back into the field so later calls skip the thunk,
 * and casts it to the token type; a child of another type fails this cast.
 */
public final silver.extension.strategyattr.construction.TSilverStrategyExpr_t getChild__G_6() {
    return (silver.extension.strategyattr.construction.TSilverStrategyExpr_t) (this.child_silverStrategyExpr = common.Util.demand(this.child_silverStrategyExpr));
}
public final silver.definition.core.TLParen_t getChild__G_5() {
    return (silver.definition.core.TLParen_t) (this.child_lParen = common.Util.demand(this.child_lParen));
}
/**
 * Same force-and-cache step for the name expression that the forward splices into the rewritten
 * term.
 */
public final silver.definition.core.NExpr getChild_genName() {
    return (silver.definition.core.NExpr) (this.child_genName = common.Util.demand(this.child_genName));
}
public final silver.definition.core.TRParen_t getChild__G_3() {
    return (silver.definition.core.TRParen_t) (this.child_rParen = common.Util.demand(this.child_rParen));
}
public final silver.definition.core.TLCurly_t getChild__G_2() {
    return (silver.definition.core.TLCurly_t) (this.child_lCurly = common.Util.demand(this.child_lCurly));
}
/**
 * Forces the strategy's concrete syntax child, whose ast attribute feeds the term the forward
 * rewrites.
 */
public final silver.extension.strategyattr.NStrategyExpr_c getChild_cst() {
    return (silver.extension.strategyattr.NStrategyExpr_c) (this.child_cst = common.Util.demand(this.child_cst));
}
public final silver.definition.core.TRCurly_t getChild__G_0() {
    return (silver.definition.core.TRCurly_t) (this.child_rCurly = common.Util.demand(this.child_rCurly));
}
@Override
public Object getChild(final int index) {
// Forces the child at the index through its getter; any index outside 0..6 yields null instead of
// throwing.
switch (index) {
case i__G_6: return this.getChild__G_6();
case i__G_5: return this.getChild__G_5();
case i_genName: return this.getChild_genName();
case i__G_3: return this.getChild__G_3();
case i__G_2: return this.getChild__G_2();
case i_cst: return this.getChild_cst();
case i__G_0: return this.getChild__G_0();
default: return null;
}
}
@Override
public Object getChildLazy(final int index) {
// Returns the stored child without forcing it, so the result may still be a thunk; unknown indices
// give null.
switch (index) {
case i__G_6: return this.child_silverStrategyExpr;
case i__G_5: return this.child_lParen;
case i_genName: return this.child_genName;
case i__G_3: return this.child_rParen;
case i__G_2: return this.child_lCurly;
case i_cst: return this.child_cst;
case i__G_0: return this.child_rCurly;
default: return null;
}
}
@Override
public final int getNumberOfChildren() {
// Fixed at seven, matching childTypes and the index constants.
return 7;
}

@Override
public common.Lazy getSynthesized(final int index) {
// Plain lookup in the static table. An index past the array throws ArrayIndexOutOfBoundsException,
// and an unfilled slot returns null.
return PquoteStrategyExpr.synthesizedAttributes[index];
}
@Override
public common.Lazy[] getLocalInheritedAttributes(final int key) {
// Row of inherited equations for the local attribute with this key.
return PquoteStrategyExpr.localInheritedAttributes[key];
}
@Override
public common.Lazy[] getChildInheritedAttributes(final int key) {
// For token positions the row is null, since only genName and cst have rows.
return PquoteStrategyExpr.childInheritedAttributes[key];
}
@Override
public boolean hasForward() {
return true;
}

// Translates the strategy into an AST, rewrites every genName annotation to be prefixed with the given name, and reifies the result back into an Expr.
@Override
public common.Node evalForward(final common.DecoratedNode context) {
// Chain: the strategy's Maybe result is matched, Just a becomes Just of the reified Expr and
// Nothing stays Nothing, and that Maybe is decorated so its fromJust attribute can be read. A
// successful rewrite therefore yields the reified Expr, while a Nothing from the strategy is
// passed to fromJust as is.
return (silver.definition.core.NExpr)((core.NMaybe)
   new common.Thunk(new common.Thunk.Evaluable() {

    @Override
    public final core.NMaybe eval() {
    // currMatch is the strategy's result attribute. The strategy below is decorated with this
    // node's context and a term equation, and result is read from it; being a thunk, none of this
    // runs until the match further down forces it.
    final common.Thunk<core.NMaybe> currMatch = new common.Thunk(new common.Thunk.Evaluable() {

        @Override
        public final core.NMaybe eval() {
        // allTopDown drives the sequence over the term from the root down. At each visited node
        // the sequence first requires an annotation expression whose annotation name is genName
        // and only then applies the rewrite rule, so nodes that fail the requirement are not
        // changed by the rule.
        return (core.NMaybe)(((silver.rewrite.NStrategy)
           new silver.rewrite.PallTopDown(new common.Thunk(new common.Thunk.Evaluable() {

            @Override
            public final Object eval() {
            return new silver.rewrite.Psequence(new common.Thunk(new common.Thunk.Evaluable() {

                @Override
                public final Object eval() {
                // require pairs a pattern with a condition. The pattern binds n to the
                // annotation's name, e to the expression inside presentAppExpr, and l to the
                // core:location annotation.
                return new silver.rewrite.Prequire(new common.Thunk(new common.Thunk.Evaluable() {

                    @Override
                    public final Object eval() {
                    // Matches annoExpr with exactly three children: the name n, any token, and
                    // presentAppExpr(e). The cons and nil chain fixes that count, so an annoExpr
                    // with a different child list does not match.
                    return new silver.rewrite.PprodCallASTPattern(new common.StringCatter("silver:definition:core:annoExpr"), new common.Thunk(new common.Thunk.Evaluable() {

                        @Override
                        public final Object eval() {
                        return new silver.rewrite.PconsASTPattern(new common.Thunk(new common.Thunk.Evaluable() {

                            @Override
                            public final Object eval() {
                            return new silver.rewrite.PvarASTPattern(new common.StringCatter("n"));
                            }
                        }), new common.Thunk(new common.Thunk.Evaluable() {

                            @Override
                            public final Object eval() {
                            // Wildcard for the middle token; its value is not kept, and the
                            // rewrite builds a fresh token in its place.
                            return new silver.rewrite.PconsASTPattern(new common.Thunk(new common.Thunk.Evaluable() {

                                @Override
                                public final Object eval() {
                                return new silver.rewrite.PwildASTPattern();
                                }
                            }), new common.Thunk(new common.Thunk.Evaluable() {

                                @Override
                                public final Object eval() {
                                return new silver.rewrite.PconsASTPattern(new common.Thunk(new common.Thunk.Evaluable() {

                                    @Override
                                    public final Object eval() {
                                    // The annotation's value must be a presentAppExpr whose single
                                    // child is bound to e.
                                    return new silver.rewrite.PprodCallASTPattern(new common.StringCatter("silver:definition:core:presentAppExpr"), new common.Thunk(new common.Thunk.Evaluable() {

                                        @Override
                                        public final Object eval() {
                                        return new silver.rewrite.PconsASTPattern(new common.Thunk(new common.Thunk.Evaluable() {

                                            @Override
                                            public final Object eval() {
                                            return new silver.rewrite.PvarASTPattern(new common.StringCatter("e"));
                                            }
                                        }), new common.Thunk(new common.Thunk.Evaluable() {

                                            @Override
                                            public final Object eval() {
                                            return new silver.rewrite.PnilASTPattern();
                                            }
                                        }));
                                        }
                                    }), new common.Thunk(new common.Thunk.Evaluable() {

                                        @Override
                                        public final Object eval() {
                                        return new silver.rewrite.PnilNamedASTPattern();
                                        }
                                    }));
                                    }
                                }), new common.Thunk(new common.Thunk.Evaluable() {

                                    @Override
                                    public final Object eval() {
                                    return new silver.rewrite.PnilASTPattern();
                                    }
                                }));
                                }
                            }));
                            }
                        }));
                        }
                    }), new common.Thunk(new common.Thunk.Evaluable() {

                        @Override
                        public final Object eval() {
                        // Binds l to annoExpr's core:location so the rebuilt nodes can reuse it.
                        return new silver.rewrite.PconsNamedASTPattern(new common.Thunk(new common.Thunk.Evaluable() {

                            @Override
                            public final Object eval() {
                            return new silver.rewrite.PnamedASTPattern(new common.StringCatter("core:location"), new common.Thunk(new common.Thunk.Evaluable() {

                                @Override
                                public final Object eval() {
                                return new silver.rewrite.PvarASTPattern(new common.StringCatter("l"));
                                }
                            }));
                            }
                        }), new common.Thunk(new common.Thunk.Evaluable() {

                            @Override
                            public final Object eval() {
                            return new silver.rewrite.PnilNamedASTPattern();
                            }
                        }));
                        }
                    }));
                    }
                }), new common.Thunk(new common.Thunk.Evaluable() {

                    @Override
                    public final Object eval() {
                    // The condition compares the string from applying the lambda to n with the
                    // literal genName; only an annotation named genName passes.
                    return new silver.rewrite.PeqeqASTExpr(new common.Thunk(new common.Thunk.Evaluable() {

                        @Override
                        public final Object eval() {
                        return new silver.rewrite.PapplyASTExpr(new common.Thunk(new common.Thunk.Evaluable() {

                            @Override
                            public final Object eval() {
                            // Lambda from a QName to its name string, wrapped as an AST value so
                            // the condition can apply it to the bound n.
                            return new silver.rewrite.PanyASTExpr(new common.NodeFactory<common.StringCatter>() {

    @Override
    public final common.StringCatter invoke(final common.OriginContext originCtx, final Object[] args, final Object[] namedArgs) {
    // The single argument is the QName bound to n, possibly still a thunk, hence the demand.
    final Object name = args[0];
    // Decorated with this node's context and no inherited attributes, which is enough to read the
    // synthesized name.
    return (common.StringCatter)((silver.definition.core.NQName)common.Util.demand(name)).decorate(context, (common.Lazy[])null).synthesized(silver.definition.core.Init.silver_definition_core_name__ON__silver_definition_core_QName);
    }

    @Override
    public final common.FunctionTypeRep getType() {
    // Declares the lambda's type as String from one QName, with no named parameters.
    return new common.FunctionTypeRep(new common.BaseTypeRep("String"), new common.TypeRep [] {new common.BaseTypeRep("silver:definition:core:QName")}, new String [] {}, new common.TypeRep [] {});
    }

    @Override
    public final String toString() {
    // Fixed label shown when the lambda is printed.
    return "lambda at silver:extension:strategyattr:construction:Expr.sv:228:14";
    }

});
                            }
                        }), new common.Thunk(new common.Thunk.Evaluable() {

                            @Override
                            public final Object eval() {
                            return new silver.rewrite.PconsASTExpr(new common.Thunk(new common.Thunk.Evaluable() {

                                @Override
                                public final Object eval() {
                                return new silver.rewrite.PvarASTExpr(new common.StringCatter("n"));
                                }
                            }), new common.Thunk(new common.Thunk.Evaluable() {

                                @Override
                                public final Object eval() {
                                return new silver.rewrite.PnilASTExpr();
                                }
                            }));
                            }
                        }), new common.Thunk(new common.Thunk.Evaluable() {

                            @Override
                            public final Object eval() {
                            return new silver.rewrite.PnilNamedASTExpr();
                            }
                        }));
                        }
                    }), new common.Thunk(new common.Thunk.Evaluable() {

                        @Override
                        public final Object eval() {
                        // Right side of ==: the literal annotation name being searched for.
                        return new silver.rewrite.PstringASTExpr(new common.StringCatter("genName"));
                        }
                    }));
                    }
                }));
                }
            }), new common.Thunk(new common.Thunk.Evaluable() {

                @Override
                public final Object eval() {
                // The rule repeats the same pattern, binding n, e and l again, and replaces the
                // matched node with the expression built below.
                return new silver.rewrite.PrewriteRule(new common.Thunk(new common.Thunk.Evaluable() {

                    @Override
                    public final Object eval() {
                    return new silver.rewrite.PprodCallASTPattern(new common.StringCatter("silver:definition:core:annoExpr"), new common.Thunk(new common.Thunk.Evaluable() {

                        @Override
                        public final Object eval() {
                        return new silver.rewrite.PconsASTPattern(new common.Thunk(new common.Thunk.Evaluable() {

                            @Override
                            public final Object eval() {
                            return new silver.rewrite.PvarASTPattern(new common.StringCatter("n"));
                            }
                        }), new common.Thunk(new common.Thunk.Evaluable() {

                            @Override
                            public final Object eval() {
                            return new silver.rewrite.PconsASTPattern(new common.Thunk(new common.Thunk.Evaluable() {

                                @Override
                                public final Object eval() {
                                return new silver.rewrite.PwildASTPattern();
                                }
                            }), new common.Thunk(new common.Thunk.Evaluable() {

                                @Override
                                public final Object eval() {
                                return new silver.rewrite.PconsASTPattern(new common.Thunk(new common.Thunk.Evaluable() {

                                    @Override
                                    public final Object eval() {
                                    return new silver.rewrite.PprodCallASTPattern(new common.StringCatter("silver:definition:core:presentAppExpr"), new common.Thunk(new common.Thunk.Evaluable() {

                                        @Override
                                        public final Object eval() {
                                        return new silver.rewrite.PconsASTPattern(new common.Thunk(new common.Thunk.Evaluable() {

                                            @Override
                                            public final Object eval() {
                                            return new silver.rewrite.PvarASTPattern(new common.StringCatter("e"));
                                            }
                                        }), new common.Thunk(new common.Thunk.Evaluable() {

                                            @Override
                                            public final Object eval() {
                                            return new silver.rewrite.PnilASTPattern();
                                            }
                                        }));
                                        }
                                    }), new common.Thunk(new common.Thunk.Evaluable() {

                                        @Override
                                        public final Object eval() {
                                        return new silver.rewrite.PnilNamedASTPattern();
                                        }
                                    }));
                                    }
                                }), new common.Thunk(new common.Thunk.Evaluable() {

                                    @Override
                                    public final Object eval() {
                                    return new silver.rewrite.PnilASTPattern();
                                    }
                                }));
                                }
                            }));
                            }
                        }));
                        }
                    }), new common.Thunk(new common.Thunk.Evaluable() {

                        @Override
                        public final Object eval() {
                        return new silver.rewrite.PconsNamedASTPattern(new common.Thunk(new common.Thunk.Evaluable() {

                            @Override
                            public final Object eval() {
                            return new silver.rewrite.PnamedASTPattern(new common.StringCatter("core:location"), new common.Thunk(new common.Thunk.Evaluable() {

                                @Override
                                public final Object eval() {
                                return new silver.rewrite.PvarASTPattern(new common.StringCatter("l"));
                                }
                            }));
                            }
                        }), new common.Thunk(new common.Thunk.Evaluable() {

                            @Override
                            public final Object eval() {
                            return new silver.rewrite.PnilNamedASTPattern();
                            }
                        }));
                        }
                    }));
                    }
                }), new common.Thunk(new common.Thunk.Evaluable() {

                    @Override
                    public final Object eval() {
                    // Result shape: annoExpr(n, =, presentAppExpr(genName ++ e)). For a strategy
                    // containing genName = "x" with "pre_" as the name expression, that annotation
                    // becomes genName = "pre_" ++ "x".
                    return new silver.rewrite.PprodCallASTExpr(new common.StringCatter("silver:definition:core:annoExpr"), new common.Thunk(new common.Thunk.Evaluable() {

                        @Override
                        public final Object eval() {
                        return new silver.rewrite.PconsASTExpr(new common.Thunk(new common.Thunk.Evaluable() {

                            @Override
                            public final Object eval() {
                            return new silver.rewrite.PvarASTExpr(new common.StringCatter("n"));
                            }
                        }), new common.Thunk(new common.Thunk.Evaluable() {

                            @Override
                            public final Object eval() {
                            return new silver.rewrite.PconsASTExpr(new common.Thunk(new common.Thunk.Evaluable() {

                                @Override
                                public final Object eval() {
                                // A new equals token with lexeme = and its location from
                                // bogusLoc(), replacing the token the wildcard dropped.
                                return new silver.rewrite.PterminalASTExpr(new common.StringCatter("silver:definition:core:Equal_t"), new common.Thunk(new common.Thunk.Evaluable() {

                                    @Override
                                    public final Object eval() {
                                    return new silver.rewrite.PstringASTExpr(new common.StringCatter("="));
                                    }
                                }), new common.Thunk(new common.Thunk.Evaluable() {

                                    @Override
                                    public final Object eval() {
                                    return new silver.rewrite.PapplyASTExpr(new common.Thunk(new common.Thunk.Evaluable() {

                                        @Override
                                        public final Object eval() {
                                        // any(bogusLoc) applied to empty positional and named
                                        // argument lists, that is, a call to bogusLoc that
                                        // produces the token's location.
                                        return new silver.rewrite.PanyASTExpr(core.PbogusLoc.factory);
                                        }
                                    }), new common.Thunk(new common.Thunk.Evaluable() {

                                        @Override
                                        public final Object eval() {
                                        return new silver.rewrite.PnilASTExpr();
                                        }
                                    }), new common.Thunk(new common.Thunk.Evaluable() {

                                        @Override
                                        public final Object eval() {
                                        return new silver.rewrite.PnilNamedASTExpr();
                                        }
                                    }));
                                    }
                                }));
                                }
                            }), new common.Thunk(new common.Thunk.Evaluable() {

                                @Override
                                public final Object eval() {
                                return new silver.rewrite.PconsASTExpr(new common.Thunk(new common.Thunk.Evaluable() {

                                    @Override
                                    public final Object eval() {
                                    // Wraps the concatenation in presentAppExpr, which also
                                    // carries location l.
                                    return new silver.rewrite.PprodCallASTExpr(new common.StringCatter("silver:definition:core:presentAppExpr"), new common.Thunk(new common.Thunk.Evaluable() {

                                        @Override
                                        public final Object eval() {
                                        return new silver.rewrite.PconsASTExpr(new common.Thunk(new common.Thunk.Evaluable() {

                                            @Override
                                            public final Object eval() {
                                            // plusPlus with three children: the name expression, a
                                            // ++ token, and the original value e.
                                            return new silver.rewrite.PprodCallASTExpr(new common.StringCatter("silver:definition:core:plusPlus"), new common.Thunk(new common.Thunk.Evaluable() {

                                                @Override
                                                public final Object eval() {
                                                return new silver.rewrite.PconsASTExpr(new common.Thunk(new common.Thunk.Evaluable() {

                                                    @Override
                                                    public final Object eval() {
                                                    return new silver.rewrite.PanyASTExpr(new common.Thunk(new common.Thunk.Evaluable() {

                                                        @Override
                                                        public final Object eval() {
                                                        // The genName child, undecorated and embedded as a
                                                        // literal value so it is spliced into the term
                                                        // unchanged. The context here is evalForward's, not
                                                        // the strategy's.
                                                        return (silver.definition.core.NExpr)context.childDecorated(i_genName).undecorate();
                                                        }
                                                    }));
                                                    }
                                                }), new common.Thunk(new common.Thunk.Evaluable() {

                                                    @Override
                                                    public final Object eval() {
                                                    return new silver.rewrite.PconsASTExpr(new common.Thunk(new common.Thunk.Evaluable() {

                                                        @Override
                                                        public final Object eval() {
                                                        // New ++ token, likewise located by bogusLoc().
                                                        return new silver.rewrite.PterminalASTExpr(new common.StringCatter("silver:definition:core:PlusPlus_t"), new common.Thunk(new common.Thunk.Evaluable() {

                                                            @Override
                                                            public final Object eval() {
                                                            return new silver.rewrite.PstringASTExpr(new common.StringCatter("++"));
                                                            }
                                                        }), new common.Thunk(new common.Thunk.Evaluable() {

                                                            @Override
                                                            public final Object eval() {
                                                            return new silver.rewrite.PapplyASTExpr(new common.Thunk(new common.Thunk.Evaluable() {

                                                                @Override
                                                                public final Object eval() {
                                                                return new silver.rewrite.PanyASTExpr(core.PbogusLoc.factory);
                                                                }
                                                            }), new common.Thunk(new common.Thunk.Evaluable() {

                                                                @Override
                                                                public final Object eval() {
                                                                return new silver.rewrite.PnilASTExpr();
                                                                }
                                                            }), new common.Thunk(new common.Thunk.Evaluable() {

                                                                @Override
                                                                public final Object eval() {
                                                                return new silver.rewrite.PnilNamedASTExpr();
                                                                }
                                                            }));
                                                            }
                                                        }));
                                                        }
                                                    }), new common.Thunk(new common.Thunk.Evaluable() {

                                                        @Override
                                                        public final Object eval() {
                                                        return new silver.rewrite.PconsASTExpr(new common.Thunk(new common.Thunk.Evaluable() {

                                                            @Override
                                                            public final Object eval() {
                                                            // e is the original annotation value, now the right
                                                            // operand of the concatenation.
                                                            return new silver.rewrite.PvarASTExpr(new common.StringCatter("e"));
                                                            }
                                                        }), new common.Thunk(new common.Thunk.Evaluable() {

                                                            @Override
                                                            public final Object eval() {
                                                            return new silver.rewrite.PnilASTExpr();
                                                            }
                                                        }));
                                                        }
                                                    }));
                                                    }
                                                }));
                                                }
                                            }), new common.Thunk(new common.Thunk.Evaluable() {

                                                @Override
                                                public final Object eval() {
                                                // The three rebuilt production nodes, plusPlus,
                                                // presentAppExpr and annoExpr, each get the bound
                                                // location l; only the two new tokens use bogusLoc.
                                                return new silver.rewrite.PconsNamedASTExpr(new common.Thunk(new common.Thunk.Evaluable() {

                                                    @Override
                                                    public final Object eval() {
                                                    return new silver.rewrite.PnamedASTExpr(new common.StringCatter("core:location"), new common.Thunk(new common.Thunk.Evaluable() {

                                                        @Override
                                                        public final Object eval() {
                                                        return new silver.rewrite.PvarASTExpr(new common.StringCatter("l"));
                                                        }
                                                    }));
                                                    }
                                                }), new common.Thunk(new common.Thunk.Evaluable() {

                                                    @Override
                                                    public final Object eval() {
                                                    return new silver.rewrite.PnilNamedASTExpr();
                                                    }
                                                }));
                                                }
                                            }));
                                            }
                                        }), new common.Thunk(new common.Thunk.Evaluable() {

                                            @Override
                                            public final Object eval() {
                                            return new silver.rewrite.PnilASTExpr();
                                            }
                                        }));
                                        }
                                    }), new common.Thunk(new common.Thunk.Evaluable() {

                                        @Override
                                        public final Object eval() {
                                        return new silver.rewrite.PconsNamedASTExpr(new common.Thunk(new common.Thunk.Evaluable() {

                                            @Override
                                            public final Object eval() {
                                            return new silver.rewrite.PnamedASTExpr(new common.StringCatter("core:location"), new common.Thunk(new common.Thunk.Evaluable() {

                                                @Override
                                                public final Object eval() {
                                                return new silver.rewrite.PvarASTExpr(new common.StringCatter("l"));
                                                }
                                            }));
                                            }
                                        }), new common.Thunk(new common.Thunk.Evaluable() {

                                            @Override
                                            public final Object eval() {
                                            return new silver.rewrite.PnilNamedASTExpr();
                                            }
                                        }));
                                        }
                                    }));
                                    }
                                }), new common.Thunk(new common.Thunk.Evaluable() {

                                    @Override
                                    public final Object eval() {
                                    return new silver.rewrite.PnilASTExpr();
                                    }
                                }));
                                }
                            }));
                            }
                        }));
                        }
                    }), new common.Thunk(new common.Thunk.Evaluable() {

                        @Override
                        public final Object eval() {
                        return new silver.rewrite.PconsNamedASTExpr(new common.Thunk(new common.Thunk.Evaluable() {

                            @Override
                            public final Object eval() {
                            return new silver.rewrite.PnamedASTExpr(new common.StringCatter("core:location"), new common.Thunk(new common.Thunk.Evaluable() {

                                @Override
                                public final Object eval() {
                                return new silver.rewrite.PvarASTExpr(new common.StringCatter("l"));
                                }
                            }));
                            }
                        }), new common.Thunk(new common.Thunk.Evaluable() {

                            @Override
                            public final Object eval() {
                            return new silver.rewrite.PnilNamedASTExpr();
                            }
                        }));
                        }
                    }));
                    }
                }));
                }
            }));
            }
        }))).decorate(context, common.Util.populateInh(silver.rewrite.NStrategy.num_inh_attrs, new int [] {silver.rewrite.Init.silver_rewrite_term__ON__silver_rewrite_Strategy}, new common.Lazy [] {new common.Lazy() {

                // Equation for the strategy's term. Here context is this production's decorated
                // node, as the NExpr cast and the access to child i_cst show.
                @Override
                public final Object eval(final common.DecoratedNode context) {
                final common.OriginContext originCtx = context.originCtx;
                // reflect turns the translated value into the AST that the strategy walks.
                return silver.reflect.Preflect.invoke(new common.OriginContext(context.undecorate(), null), new common.Thunk(new common.Thunk.Evaluable() {

                    @Override
                    public final Object eval() {
                    // translate receives this node's location and the reflected ast of the
                    // strategy child. Its output is reflected above, so the rewrite works on the
                    // translated form rather than on cst itself.
                    return silver.metatranslation.Ptranslate.invoke(new common.OriginContext(context.undecorate(), null), new common.Thunk(new common.Thunk.Evaluable() {

                        @Override
                        public final Object eval() {
                        // This node's own core:location annotation.
                        return ((silver.definition.core.NExpr)context.undecorate()).getAnno_core_location();
                        }
                    }), new common.Thunk(new common.Thunk.Evaluable() {

                        @Override
                        public final Object eval() {
                        // The cst child's ast attribute, read lazily and reflected into an AST for
                        // translate.
                        return silver.reflect.Preflect.invoke(new common.OriginContext(context.undecorate(), null), context.childDecoratedSynthesizedLazy(i_cst, silver.extension.strategyattr.Init.silver_langutil_ast__ON__silver_extension_strategyattr_StrategyExpr_c));
                        }
                    }));
                    }
                }));
                }
            }
}))).synthesized(silver.rewrite.Init.silver_rewrite_result__ON__silver_rewrite_Strategy);
        }
    });
    // First match, on the strategy's Maybe result, decorated with this context and no inherited
    // attributes.
    return (new common.PatternLazy<common.DecoratedNode, core.NMaybe>() {

        @Override
        public final core.NMaybe eval(final common.DecoratedNode context, common.DecoratedNode scrutineeIter) {
        // The loop follows forwards. If the node is neither Just nor Nothing it moves to its
        // forward and tries again, and a node with no forward ends in error.
        while (true) {
        final common.DecoratedNode scrutinee = scrutineeIter;
        final common.Node scrutineeNode = scrutinee.undecorate();
        // Just a: a is bound lazily to child 0, and the result is Just of the reified Expr.
        if (scrutineeNode instanceof core.Pjust) {
        final common.Thunk<core.reflect.NAST> pvA = new common.Thunk(new common.Thunk.Evaluable() {

            @Override
            public final core.reflect.NAST eval() {
            return (core.reflect.NAST)scrutinee.childAsIs(0);
            }
        });
        return (core.NMaybe)new common.Thunk(new common.Thunk.Evaluable() {

            @Override
            public final core.NMaybe eval() {
            final common.Thunk<core.reflect.NAST> a = new common.Thunk(new common.Thunk.Evaluable() {

                @Override
                public final core.reflect.NAST eval() {
                return pvA.eval();
                }
            });
            return (core.NMaybe)new common.Thunk(new common.Thunk.Evaluable() {

                @Override
                public final core.NMaybe eval() {
                // res stays a thunk, so reification and its error path run only when the Expr
                // inside the Just is demanded.
                final common.Thunk<silver.definition.core.NExpr> res = new common.Thunk(new common.Thunk.Evaluable() {

                    @Override
                    public final silver.definition.core.NExpr eval() {
                    return (silver.definition.core.NExpr)new common.Thunk(new common.Thunk.Evaluable() {

                        @Override
                        public final silver.definition.core.NExpr eval() {
                        // currMatch2 applies reify to a, yielding an Either of String and Expr.
                        final common.Thunk<core.NEither> currMatch2 = new common.Thunk(new common.Thunk.Evaluable() {

                            @Override
                            public final core.NEither eval() {
                            return new common.NodeFactory<core.NEither>() {

    @Override
    public final core.NEither invoke(final common.OriginContext originCtx, final Object[] args, final Object[] namedArgs) {
    // Assertions, active only with -ea, require exactly one positional argument and no named ones.
    assert(args != null && args.length == 1);assert(namedArgs == null || namedArgs.length == 0);
    // Target type for reification: the AST must rebuild into an Expr.
    final common.TypeRep resultType = new common.BaseTypeRep("silver:definition:core:Expr");
    // reifyChecked gets the origin's rules when an origin context is present, otherwise null; the
    // call below passes a newly created context.
    return common.Reflection.reifyChecked(originCtx != null ? originCtx.rulesAsSilverList() : null, resultType, (core.reflect.NAST)common.Util.demand(args[0]));
    }

    @Override
    public final common.FunctionTypeRep getType() {
    // Function type: Either String Expr from AST.
    return new common.FunctionTypeRep(new common.AppTypeRep(new common.AppTypeRep(new common.BaseTypeRep("core:Either"), new common.BaseTypeRep("String")), new common.BaseTypeRep("silver:definition:core:Expr")), new common.TypeRep [] {new common.BaseTypeRep("core:reflect:AST")}, new String [] {}, new common.TypeRep [] {});
    }

    @Override
    public final String toString() {
    // Fixed label shown when this function is printed.
    return "reify";
    }

}.invoke(new common.OriginContext(context.undecorate(), null), new Object [] {a}, null);
                            }
                        });
                        // Second match, on the Either: Left msg becomes an error, and Right a2 is
                        // the result.
                        return (silver.definition.core.NExpr)(new common.PatternLazy<common.DecoratedNode, silver.definition.core.NExpr>() {

                            @Override
                            public final silver.definition.core.NExpr eval(final common.DecoratedNode context, common.DecoratedNode scrutineeIter) {
                            while (true) {
                            final common.DecoratedNode scrutinee = scrutineeIter;
                            final common.Node scrutineeNode = scrutinee.undecorate();
                            // Left msg: the message is bound lazily to child 0.
                            if (scrutineeNode instanceof core.Pleft) {
                            final common.Thunk<common.StringCatter> pvMsg = new common.Thunk(new common.Thunk.Evaluable() {

                                @Override
                                public final common.StringCatter eval() {
                                return (common.StringCatter)scrutinee.childAsIs(0);
                                }
                            });
                            return (silver.definition.core.NExpr)new common.Thunk(new common.Thunk.Evaluable() {

                                @Override
                                public final silver.definition.core.NExpr eval() {
                                final common.Thunk<common.StringCatter> msg = new common.Thunk(new common.Thunk.Evaluable() {

                                    @Override
                                    public final common.StringCatter eval() {
                                    return pvMsg.eval();
                                    }
                                });
                                // A reification failure stops evaluation through error with the
                                // message from Left.
                                return (silver.definition.core.NExpr)core.Perror.invoke(new common.OriginContext(context.undecorate(), null), msg);
                                }
                            }).eval();
                            } else if (scrutineeNode instanceof core.Pright) {
                            // Right a2: the reified Expr is returned as the forward.
                            final common.Thunk<silver.definition.core.NExpr> pvA2 = new common.Thunk(new common.Thunk.Evaluable() {

                                @Override
                                public final silver.definition.core.NExpr eval() {
                                return (silver.definition.core.NExpr)scrutinee.childAsIs(0);
                                }
                            });
                            return (silver.definition.core.NExpr)new common.Thunk(new common.Thunk.Evaluable() {

                                @Override
                                public final silver.definition.core.NExpr eval() {
                                final common.Thunk<silver.definition.core.NExpr> a2 = new common.Thunk(new common.Thunk.Evaluable() {

                                    @Override
                                    public final silver.definition.core.NExpr eval() {
                                    return pvA2.eval();
                                    }
                                });
                                return a2.eval();
                                }
                            }).eval();
                            }
                            // Reached only when the node is neither Left nor Right and has no
                            // forward left to follow.
                            if (!scrutineeIter.undecorate().hasForward()) {
                            return (silver.definition.core.NExpr)core.Perror.invoke(new common.OriginContext(context.undecorate(), null), new common.StringCatter("Error: pattern match failed at silver:extension:strategyattr:construction BuiltinFunctions.sv:18:6\n"));
                            }
                            // Retries the match on the forward of the current node.
                            scrutineeIter = scrutineeIter.forward();
                            }
                            }
                        }).eval(context, currMatch2.eval().decorate(context, (common.Lazy[])null));
                        }
                    }).eval();
                    }
                });
                // Wraps the lazy res, so the Just exists before reify has run.
                return new core.Pjust(res);
                }
            }).eval();
            }
        }).eval();
        }
        // Strategy failure: Nothing passes through and is what fromJust then receives.
        if (scrutineeNode instanceof core.Pnothing) {
        return new core.Pnothing();
        }
        // Reached only when the node is neither Just nor Nothing and cannot forward.
        if (!scrutineeIter.undecorate().hasForward()) {
        return (core.NMaybe)core.Perror.invoke(new common.OriginContext(context.undecorate(), null), new common.StringCatter("Error: pattern match failed at silver:extension:strategyattr:construction Rewriting.sv:51:6\n"));
        }
        // Retries the match on the forward.
        scrutineeIter = scrutineeIter.forward();
        }
        }
    }).eval(context, currMatch.eval().decorate(context, (common.Lazy[])null));
    }
}).eval()).decorate(context, (common.Lazy[])null).synthesized(core.Init.core_fromJust__ON__core_Maybe);}
@Override
public common.Lazy getForwardInheritedAttributes(final int index) {
// Plain lookup in the static forward-inherited table by attribute index.
return PquoteStrategyExpr.forwardInheritedAttributes[index];
}
@Override
public common.Lazy getLocal(final int key) {
// Plain lookup in the static local attribute table by key.
return PquoteStrategyExpr.localAttributes[key];
}
@Override
public final int getNumberOfLocalAttrs() {
// Same Init-provided count that sizes the local tables.
return PquoteStrategyExpr.num_local_attrs;
}
@Override
public final String getNameOfLocalAttr(final int index) {
// Looks up the local attribute name in occurs_local.
return PquoteStrategyExpr.occurs_local[index];
}

@Override
public String getName() {
// Full production name, the same string used by Factory.toString and the error messages.
return "silver:extension:strategyattr:construction:quoteStrategyExpr";
}
@Override
public final common.TypeRep getType() {
// Forces all seven children in order and checks each runtime type against the declared one. The
// first failure stops the check, and a SilverException raised while checking is rewrapped in a
// TraceException naming the child.
try {
// Reading the child's type forces it through its getter, which also caches the value.
if (!common.TypeRep.unify(new common.BaseTypeRep("silver:extension:strategyattr:construction:SilverStrategyExpr_t"), common.Reflection.getType(getChild__G_6()))) {
throw new common.exceptions.SilverInternalError("Unification failed.");
}
} catch (common.exceptions.SilverException e) {
throw new common.exceptions.TraceException("While constructing type of child '_G_6' of production 'silver:extension:strategyattr:construction:quoteStrategyExpr'", e);
}
try {
if (!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:LParen_t"), common.Reflection.getType(getChild__G_5()))) {
throw new common.exceptions.SilverInternalError("Unification failed.");
}
} catch (common.exceptions.SilverException e) {
throw new common.exceptions.TraceException("While constructing type of child '_G_5' of production 'silver:extension:strategyattr:construction:quoteStrategyExpr'", e);
}
try {
if (!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:Expr"), common.Reflection.getType(getChild_genName()))) {
throw new common.exceptions.SilverInternalError("Unification failed.");
}
} catch (common.exceptions.SilverException e) {
throw new common.exceptions.TraceException("While constructing type of child 'genName' of production 'silver:extension:strategyattr:construction:quoteStrategyExpr'", e);
}
try {
if (!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:RParen_t"), common.Reflection.getType(getChild__G_3()))) {
throw new common.exceptions.SilverInternalError("Unification failed.");
}
} catch (common.exceptions.SilverException e) {
throw new common.exceptions.TraceException("While constructing type of child '_G_3' of production 'silver:extension:strategyattr:construction:quoteStrategyExpr'", e);
}
try {
if (!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:LCurly_t"), common.Reflection.getType(getChild__G_2()))) {
throw new common.exceptions.SilverInternalError("Unification failed.");
}
} catch (common.exceptions.SilverException e) {
throw new common.exceptions.TraceException("While constructing type of child '_G_2' of production 'silver:extension:strategyattr:construction:quoteStrategyExpr'", e);
}
try {
if (!common.TypeRep.unify(new common.BaseTypeRep("silver:extension:strategyattr:StrategyExpr_c"), common.Reflection.getType(getChild_cst()))) {
throw new common.exceptions.SilverInternalError("Unification failed.");
}
} catch (common.exceptions.SilverException e) {
throw new common.exceptions.TraceException("While constructing type of child 'cst' of production 'silver:extension:strategyattr:construction:quoteStrategyExpr'", e);
}
try {
if (!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:RCurly_t"), common.Reflection.getType(getChild__G_0()))) {
throw new common.exceptions.SilverInternalError("Unification failed.");
}
} catch (common.exceptions.SilverException e) {
throw new common.exceptions.TraceException("While constructing type of child '_G_0' of production 'silver:extension:strategyattr:construction:quoteStrategyExpr'", e);
}
// Returns Expr once all seven children have unified.
return new common.BaseTypeRep("silver:definition:core:Expr");
}
/**
 * Installs this production's equations into the shared static arrays; a read of either slot before
 * this runs finds null.
 */
static void initProductionAttributeDefinitions() {
// Concatenates fixed text with the children's unparse. For genName unparsing as "pre_" and cst as
// id, the result is Silver_StrategyExpr ("pre_") {id}.
PquoteStrategyExpr.synthesizedAttributes[silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_Expr] =  new common.Lazy() {

    @Override
    public final Object eval(final common.DecoratedNode context) {
    final common.OriginContext originCtx = context.originCtx;
    return new common.StringCatter(new common.StringCatter("Silver_StrategyExpr ("), new common.StringCatter(((common.StringCatter)context.childDecorated(i_genName).synthesized(silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_Expr)), new common.StringCatter(new common.StringCatter(") {"), new common.StringCatter(((common.StringCatter)context.childDecorated(i_cst).synthesized(silver.extension.strategyattr.Init.silver_langutil_unparse__ON__silver_extension_strategyattr_StrategyExpr_c)), new common.StringCatter("}")))));
    }
};
// Gives cst an empty string for givenGenName. The name expression is applied by the rewrite in
// evalForward rather than through this attribute.
PquoteStrategyExpr.childInheritedAttributes[i_cst][silver.extension.strategyattr.Init.silver_extension_strategyattr_givenGenName__ON__silver_extension_strategyattr_StrategyExpr_c] =  new common.Lazy() {

    @Override
    public final Object eval(final common.DecoratedNode context) {
    final common.OriginContext originCtx = context.originCtx;
    return new common.StringCatter("");
    }
};
}
/**
 * Rebuilds a node from a reflected AST. It checks the result type, the child count and the
 * annotation names, then reifies each child against its declared type in index order, and finally
 * the location. origAST is not used.
 */
public static PquoteStrategyExpr reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
// Names and ASTs are parallel arrays of equal length.
assert(annotationNames.length == annotationASTs.length);
// core:location is the only annotation, at slot 0.
final int ia_core_location = 0;
final common.TypeRep givenType = new common.BaseTypeRep("silver:definition:core:Expr");;
// The requested type must unify with Expr; asking for a String, for example, fails before any
// child is touched.
if (!common.TypeRep.unify(resultType, givenType)) {
throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:extension:strategyattr:construction:quoteStrategyExpr AST.");
}
// Exactly seven child ASTs are required. With six, the message reads expected 7 child(ren), but
// got 6.
if (childASTs.length != 7) {
throw new common.exceptions.SilverError("Production silver:extension:strategyattr:construction:quoteStrategyExpr expected 7 child(ren), but got " + childASTs.length + ".");
}

{final String [] expectedAnnotationNames = new String [] {"core:location"};if (!java.util.Arrays.equals(annotationNames, expectedAnnotationNames)) {
// Arrays.equals compares both length and order, so the names must be exactly core:location. No
// annotations, extra annotations or a different name all fail.
throw new common.exceptions.SilverError("Production silver:extension:strategyattr:construction:quoteStrategyExpr expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
}}
Object c_silverStrategyExpr = null;
try {
// Child 0 is reified as the leading token. The first failing child ends reify with a
// ChildReifyTraceException carrying the production, the child name, the count 7 and the index.
c_silverStrategyExpr = (Object)common.Reflection.reify(rules, new common.BaseTypeRep("silver:extension:strategyattr:construction:SilverStrategyExpr_t"), childASTs[0]);
} catch (common.exceptions.SilverException e) {
throw new common.exceptions.ChildReifyTraceException("silver:extension:strategyattr:construction:quoteStrategyExpr", "_G_6", 7, 0, e);
}
Object c_lParen = null;
try {
c_lParen = (Object)common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:LParen_t"), childASTs[1]);
} catch (common.exceptions.SilverException e) {
throw new common.exceptions.ChildReifyTraceException("silver:extension:strategyattr:construction:quoteStrategyExpr", "_G_5", 7, 1, e);
}
Object c_genName = null;
try {
// The name expression is reified as a full Expr of whatever shape that type allows.
c_genName = (Object)common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:Expr"), childASTs[2]);
} catch (common.exceptions.SilverException e) {
throw new common.exceptions.ChildReifyTraceException("silver:extension:strategyattr:construction:quoteStrategyExpr", "genName", 7, 2, e);
}
Object c_rParen = null;
try {
c_rParen = (Object)common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:RParen_t"), childASTs[3]);
} catch (common.exceptions.SilverException e) {
throw new common.exceptions.ChildReifyTraceException("silver:extension:strategyattr:construction:quoteStrategyExpr", "_G_3", 7, 3, e);
}
Object c_lCurly = null;
try {
c_lCurly = (Object)common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:LCurly_t"), childASTs[4]);
} catch (common.exceptions.SilverException e) {
throw new common.exceptions.ChildReifyTraceException("silver:extension:strategyattr:construction:quoteStrategyExpr", "_G_2", 7, 4, e);
}
Object c_cst = null;
try {
// cst is reified as concrete strategy syntax of type StrategyExpr_c.
c_cst = (Object)common.Reflection.reify(rules, new common.BaseTypeRep("silver:extension:strategyattr:StrategyExpr_c"), childASTs[5]);
} catch (common.exceptions.SilverException e) {
throw new common.exceptions.ChildReifyTraceException("silver:extension:strategyattr:construction:quoteStrategyExpr", "cst", 7, 5, e);
}
Object c_rCurly = null;
try {
c_rCurly = (Object)common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:RCurly_t"), childASTs[6]);
} catch (common.exceptions.SilverException e) {
throw new common.exceptions.ChildReifyTraceException("silver:extension:strategyattr:construction:quoteStrategyExpr", "_G_0", 7, 6, e);
}
Object a_core_location = null;
try {
// The location annotation is reified last, only after all seven children have succeeded.
a_core_location = (Object)common.Reflection.reify(rules, new common.BaseTypeRep("core:Location"), annotationASTs[ia_core_location]);
} catch (common.exceptions.SilverException e) {
throw new common.exceptions.AnnotationReifyTraceException("silver:extension:strategyattr:construction:quoteStrategyExpr", "core:location", e);
}
// Builds the node from the reified values in constructor order.
return new PquoteStrategyExpr(c_silverStrategyExpr, c_lParen, c_genName, c_rParen, c_lCurly, c_cst, c_rCurly, a_core_location);
}
/**
 * Array-based constructor behind the static factory. The children array needs at least seven
 * entries and the annotations array at least one.
 */
public static final class Factory extends NodeFactory<silver.definition.core.NExpr> {
@Override
public final silver.definition.core.NExpr invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
    // originCtx is ignored, and children go to positions 0..6 as given, so thunks stay lazy.
    return new PquoteStrategyExpr(children[0], children[1], children[2], children[3], children[4], children[5], children[6], annotations[0]);
}

@Override
public final common.FunctionTypeRep getType() {
// Type: seven positional child types in index order and one named core:location of type Location,
// yielding Expr.
return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:core:Expr"), new common.TypeRep [] {new common.BaseTypeRep("silver:extension:strategyattr:construction:SilverStrategyExpr_t"), new common.BaseTypeRep("silver:definition:core:LParen_t"), new common.BaseTypeRep("silver:definition:core:Expr"), new common.BaseTypeRep("silver:definition:core:RParen_t"), new common.BaseTypeRep("silver:definition:core:LCurly_t"), new common.BaseTypeRep("silver:extension:strategyattr:StrategyExpr_c"), new common.BaseTypeRep("silver:definition:core:RCurly_t")}, new String [] {"core:location"}, new common.TypeRep [] {new common.BaseTypeRep("core:Location")});
}

@Override
public final String toString() {
// Same production name as getName.
return "silver:extension:strategyattr:construction:quoteStrategyExpr";
}
}
}
