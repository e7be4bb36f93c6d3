/*
 * Models a declaration of the form "attribute A<attl> occurs on NT<nttl>;" as a tree node with
 * four children that are evaluated only when first demanded. All attribute equations sit in static
 * Lazy tables shared by every instance, indexed by attribute numbers from Init.
 * initProductionAttributeDefinitions fills those tables once, and the runtime later reads them
 * through getSynthesized, getLocal and getChildInheritedAttributes when a decorated node asks for
 * a value. The equations produce the unparse string, an occurs entry built from freshly renamed
 * types, and several checks that add to the errors collection. Instances come from the
 * constructor, rtConstruct, reify (from an AST) or the shared Factory, and getType checks the
 * children's types by unification.
 */
package silver.definition.core;

import common.BaseTypeRep;
import common.DecoratedNode;
import common.DecoratedTypeRep;
import common.FunctionTypeRep;
import common.Lazy;
import common.Node;
import common.NodeFactory;
import common.OriginContext;
import common.PatternLazy;
import common.Reflection;
import common.Thunk;
import common.TypeRep;
import common.Util;
import common.exceptions.SilverException;
import common.exceptions.SilverInternalError;
import common.exceptions.TraceException;

import core.NOriginInfo;
import core.reflect.NAST;

import java.util.Arrays;

import silver.definition.env.NDclInfo;
import silver.definition.env.PntDcl;
import silver.definition.type.NPolyType;
import silver.definition.type.NType;
import silver.definition.type.PvarType;
import silver.definition.type.syntax.NBracketedOptTypeExprs;

public final class PdefaultAttributionDcl extends NAGDcl {

	/**
	 * Child positions: at=0, attl=1, nt=2, nttl=3. getChild, getChildLazy,
	 * childInheritedAttributes, context.childDecorated and reify's children array all use these
	 * numbers, so they must stay in the same order as the constructor parameters.
	 */
	public static final int i_at = 0;
	public static final int i_attl = 1;
	public static final int i_nt = 2;
	public static final int i_nttl = 3;

	/**
	 * The 'at' child is already a DecoratedNode, while the other three are plain nodes that the
	 * runtime decorates itself. This matches getType and Factory.getType, where only 'at' is
	 * unified against a decorated QName.
	 */
	public static final Class<?>[] childTypes = {DecoratedNode.class,NBracketedOptTypeExprs.class,NQName.class,NBracketedOptTypeExprs.class};

	/**
	 * Count of local attributes for this production, taken from Init. It sizes occurs_local,
	 * localAttributes and localInheritedAttributes, so every local index from Init must be below
	 * this value.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_definition_core_defaultAttributionDcl;

	/**
	 * Local attribute names by local index, read by getNameOfLocalAttr.
	 */
	public static final String[] occurs_local = new String[num_local_attrs];
	/**
	 * Read through getForwardInheritedAttributes. hasForward is false, so no forward node is ever
	 * built for these entries to decorate.
	 */
	public static final Lazy[] forwardInheritedAttributes = new Lazy[NAGDcl.num_inh_attrs];
	/**
	 * One table of synthesized equations for the whole production, static and shared by every
	 * instance, indexed by Init attribute numbers. A slot left null means this production gives no
	 * equation for that attribute.
	 */
	public static final Lazy[] synthesizedAttributes = new Lazy[NAGDcl.num_syn_attrs];
	/**
	 * Outer array has one slot per child (4). Only attl, nt and nttl get inner tables in the
	 * static block; the i_at slot stays null because that child comes already decorated and
	 * receives no inherited equations here.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[4][];
	/**
	 * Local attribute equations indexed by local number; filled in
	 * initProductionAttributeDefinitions with tyVars, the type schemes, the prototypes, the
	 * rewrite substitutions and occursCheck.
	 */
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

	static {
		// Each inner table is sized by the child sort's inherited-attribute count, so equations
		// below can be stored by that sort's attribute index, e.g. BracketedOptTypeExprs' env and
		// initialEnv.
		childInheritedAttributes[i_attl] = new Lazy[NBracketedOptTypeExprs.num_inh_attrs];
		childInheritedAttributes[i_nt] = new Lazy[NQName.num_inh_attrs];
		childInheritedAttributes[i_nttl] = new Lazy[NBracketedOptTypeExprs.num_inh_attrs];
	}

	/**
	 * Each child field holds whatever was passed in, either a thunk or a value, until a getter
	 * demands it and overwrites the field with the result.
	 */
	private Object child_at;
	private Object child_attl;
	private Object child_nt;
	private Object child_nttl;
	/**
	 * Children are stored without being evaluated; the location annotation goes to the NAGDcl
	 * superclass.
	 */
	public PdefaultAttributionDcl(final Object c_at, final Object c_attl, final Object c_nt, final Object c_nttl, final Object a_core_location) {
		super(a_core_location);

		this.child_at = c_at;
		this.child_attl = c_attl;
		this.child_nt = c_nt;
		this.child_nttl = c_nttl;
	}

	/**
	 * The origin argument is not used; construction is the same as calling the constructor
	 * directly.
	 */
	public static PdefaultAttributionDcl rtConstruct(final NOriginInfo origin, final Object c_at, final Object c_attl, final Object c_nt, final Object c_nttl, final Object a_core_location) {
		return new PdefaultAttributionDcl(c_at, c_attl, c_nt, c_nttl, a_core_location);
	}
	/**
	 * Util.demand forces a thunk, and the assignment writes the result back into the field, so
	 * later calls skip evaluation. A value of the wrong kind fails at the cast with
	 * ClassCastException.
	 */
	public final DecoratedNode getChild_at() {
		return (DecoratedNode)((child_at = Util.demand(child_at)));
	}
	public final NBracketedOptTypeExprs getChild_attl() {
		return (NBracketedOptTypeExprs)((child_attl = Util.demand(child_attl)));
	}
	public final NQName getChild_nt() {
		return (NQName)((child_nt = Util.demand(child_nt)));
	}
	public final NBracketedOptTypeExprs getChild_nttl() {
		return (NBracketedOptTypeExprs)((child_nttl = Util.demand(child_nttl)));
	}
	@Override
	public Object getChild(final int index) {
		switch (index) {
		case i_at:
			return getChild_at();
		case i_attl:
			return getChild_attl();
		case i_nt:
			return getChild_nt();
		case i_nttl:
			return getChild_nttl();
		default:
			return null;
		}
	}
	@Override
	public Object getChildLazy(final int index) {
		switch (index) {
		case i_at:
			return child_at;
		case i_attl:
			return child_attl;
		case i_nt:
			return child_nt;
		case i_nttl:
			return child_nttl;
		default:
			return null;
		}
	}

	@Override
	public final int getNumberOfChildren() {
		// Fixed at 4, matching the index constants and childTypes.
		return 4;
	}
	@Override
	public Lazy getSynthesized(final int key) {
		return synthesizedAttributes[key];
	}
	@Override
	public Lazy[] getLocalInheritedAttributes(final int key) {
		return localInheritedAttributes[key];
	}
	@Override
	public Lazy[] getChildInheritedAttributes(final int key) {
		return childInheritedAttributes[key];
	}

	@Override
	public boolean hasForward() { return false; }

	@Override
	public Node evalForward(final DecoratedNode context) {
		// Throws unconditionally, since hasForward reports no forward.
		throw new SilverInternalError("Production silver:definition:core:defaultAttributionDcl erroneously claimed to forward");
	}

	@Override
	public Lazy getForwardInheritedAttributes(final int index) {
		return forwardInheritedAttributes[index];
	}

	@Override
	public Lazy getLocal(final int dcl) {
		return localAttributes[dcl];
	}

	@Override
	public final int getNumberOfLocalAttrs() {
		return num_local_attrs;
	}
	@Override
	public final String getNameOfLocalAttr(final int index) {
		return occurs_local[index];
	}

	@Override
	public String getName() {
		return "silver:definition:core:defaultAttributionDcl";
	}

	@Override
	public final TypeRep getType() {
		try {
			if (!TypeRep.unify(new DecoratedTypeRep(new BaseTypeRep("silver:definition:core:QName")), Reflection.getType(getChild_at()))) {
				throw new SilverInternalError("Unification failed.");
			}
		} catch (final SilverException e) {
			throw new TraceException("While constructing type of child 'at' of production 'silver:definition:core:defaultAttributionDcl'", e);
		}
		try {
			if (!TypeRep.unify(new BaseTypeRep("silver:definition:type:syntax:BracketedOptTypeExprs"), Reflection.getType(getChild_attl()))) {
				throw new SilverInternalError("Unification failed.");
			}
		} catch (final SilverException e) {
			throw new TraceException("While constructing type of child 'attl' of production 'silver:definition:core:defaultAttributionDcl'", e);
		}
		try {
			if (!TypeRep.unify(new BaseTypeRep("silver:definition:core:QName"), Reflection.getType(getChild_nt()))) {
				throw new SilverInternalError("Unification failed.");
			}
		} catch (final SilverException e) {
			throw new TraceException("While constructing type of child 'nt' of production 'silver:definition:core:defaultAttributionDcl'", e);
		}
		try {
			if (!TypeRep.unify(new BaseTypeRep("silver:definition:type:syntax:BracketedOptTypeExprs"), Reflection.getType(getChild_nttl()))) {
				throw new SilverInternalError("Unification failed.");
			}
		} catch (final SilverException e) {
			throw new TraceException("While constructing type of child 'nttl' of production 'silver:definition:core:defaultAttributionDcl'", e);
		}
		return new BaseTypeRep("silver:definition:core:AGDcl");
	}

	/**
	 * Must run once, before any node of this production is decorated, since evaluation reads the
	 * static tables. Collection attributes (errors, defs, moduleNames, jarName, occursDefs) use
	 * the pattern "create the CollectionAttribute if the slot is empty, then setBase or addPiece".
	 * An errors object already in the slot keeps its pieces, and each addPiece below adds one more
	 * list to the final errors value.
	 */
	static void initProductionAttributeDefinitions() {
		// The checks below are added to this.
		if (synthesizedAttributes[silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_AGDcl] == null) {
			// Uses the fully qualified Init index; it is the same slot as the short
			// Init.silver_langutil_errors index used by the later errors pieces.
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
		// jarName's base is the empty Maybe (Pnothing), so this declaration names no jar.
		if (synthesizedAttributes[silver.definition.core.Init.silver_definition_core_jarName__ON__silver_definition_core_AGDcl] == null) {
			synthesizedAttributes[silver.definition.core.Init.silver_definition_core_jarName__ON__silver_definition_core_AGDcl] = new silver.definition.core.CAjarName(silver.definition.core.Init.silver_definition_core_jarName__ON__silver_definition_core_AGDcl);
		}
		((common.CollectionAttribute) synthesizedAttributes[silver.definition.core.Init.silver_definition_core_jarName__ON__silver_definition_core_AGDcl]).setBase(new common.Lazy() {
			public final Object eval(final common.DecoratedNode context) {
				return new core.Pnothing();
			}
		});
		// Unparse concatenates, with no extra spaces around the brackets: "attribute " + at + attl
		// + " occurs on " + nt + nttl + ";". For example, if at unparses to "value", attl to
		// "<Integer>", nt to "Expr" and nttl to "<a>", the result is "attribute value<Integer>
		// occurs on Expr<a>;". 'at' is read with childAsIs because it is already decorated; the
		// others go through childDecorated.
		synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_definition_core_AGDcl] = new Lazy() {
			@Override public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				return
					new common.StringCatter(new common.StringCatter("attribute "), new common.StringCatter((common.StringCatter)((DecoratedNode)context.childAsIs(i_at)).synthesized(Init.silver_langutil_unparse__ON__silver_definition_core_QName), new common.StringCatter((common.StringCatter)context.childDecorated(i_attl).synthesized(silver.definition.type.syntax.Init.silver_langutil_unparse__ON__silver_definition_type_syntax_BracketedOptTypeExprs), new common.StringCatter(new common.StringCatter(" occurs on "), new common.StringCatter((common.StringCatter)context.childDecorated(i_nt).synthesized(Init.silver_langutil_unparse__ON__silver_definition_core_QName), new common.StringCatter((common.StringCatter)context.childDecorated(i_nttl).synthesized(silver.definition.type.syntax.Init.silver_langutil_unparse__ON__silver_definition_type_syntax_BracketedOptTypeExprs), new common.StringCatter(";")))))));
			}
		};
		// occursDefs base is a one-element list holding this declaration's occurs entry, so other
		// contributions build on it rather than replace it.
		if (synthesizedAttributes[Init.silver_definition_env_occursDefs__ON__silver_definition_core_AGDcl] == null) {
			synthesizedAttributes[Init.silver_definition_env_occursDefs__ON__silver_definition_core_AGDcl] = new silver.definition.env.CAoccursDefs(Init.silver_definition_env_occursDefs__ON__silver_definition_core_AGDcl);
		}
		((common.CollectionAttribute)synthesizedAttributes[Init.silver_definition_env_occursDefs__ON__silver_definition_core_AGDcl]).setBase(new Lazy() {
			@Override public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				return
					core.Pcons.invoke(new OriginContext(context.undecorate(), null), new Thunk(new Thunk.Evaluable() { @Override public final Object eval() {
						// Picks the entry kind by the attribute's declaration: if its isAnnotation
						// is false, PoccursDcl is used, otherwise PannoInstanceDcl. The DclInfo is
						// decorated with no inherited attributes only to read isAnnotation. Both
						// factories get the same arguments: nonterminal full name, attribute full
						// name, then the undecorated protontty and protoatty locals.
						return ((!((Boolean)((NDclInfo)((DecoratedNode)((DecoratedNode)context.childAsIs(i_at)).synthesized(silver.definition.core.Init.silver_definition_core_lookupAttribute__ON__silver_definition_core_QName)).synthesized(Init.silver_definition_env_dcl__ON__silver_definition_core_QNameLookup)).decorate(context, (Lazy[])null).synthesized(silver.definition.env.Init.silver_definition_env_isAnnotation__ON__silver_definition_env_DclInfo)).booleanValue()) ? silver.definition.env.PoccursDcl.factory : silver.definition.env.PannoInstanceDcl.factory).invoke(new OriginContext(context.undecorate(), null), new Object[] {new Thunk(new Thunk.Evaluable() { @Override public final Object eval() {
							// Full name of the nonterminal, from the type lookup on 'nt'.
							return (common.StringCatter)((DecoratedNode)context.childDecorated(i_nt).synthesized(silver.definition.core.Init.silver_definition_core_lookupType__ON__silver_definition_core_QName)).synthesized(Init.silver_definition_env_fullName__ON__silver_definition_core_QNameLookup);
						}}), new Thunk(new Thunk.Evaluable() { @Override public final Object eval() {
							// Full name of the attribute, from the attribute lookup on 'at'.
							return (common.StringCatter)((DecoratedNode)((DecoratedNode)context.childAsIs(i_at)).synthesized(silver.definition.core.Init.silver_definition_core_lookupAttribute__ON__silver_definition_core_QName)).synthesized(Init.silver_definition_env_fullName__ON__silver_definition_core_QNameLookup);
						}}), Thunk.transformUndecorate(context.localDecoratedLazy(Init.protontty__ON__silver_definition_core_defaultAttributionDcl)), Thunk.transformUndecorate(context.localDecoratedLazy(Init.protoatty__ON__silver_definition_core_defaultAttributionDcl))}, new Object[] {context.contextInheritedLazy(silver.definition.core.Init.silver_definition_core_grammarName__ON__silver_definition_core_AGDcl), new Thunk(new Thunk.Evaluable() { @Override public final Object eval() {
							return ((NQName)((DecoratedNode)context.childAsIs(i_at)).undecorate()).getAnno_core_location();
						}})});
					}}), common.ConsCell.nil);
			}
		});
		// Errors piece: the errors from looking up 'nt' as a type, followed by nttl's
		// errorsTyVars. Pappend keeps that order.
		if (synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_core_AGDcl] == null) {
			synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_core_AGDcl] = new silver.langutil.CAerrors(Init.silver_langutil_errors__ON__silver_definition_core_AGDcl);
		}
		((common.CollectionAttribute)synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_core_AGDcl]).addPiece(new Lazy() {
			@Override public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				return
					core.Pappend.invoke(new OriginContext(context.undecorate(), null), new Thunk(new Thunk.Evaluable() { @Override public final Object eval() {
						return ((common.ConsCell)((DecoratedNode)context.childDecorated(i_nt).synthesized(silver.definition.core.Init.silver_definition_core_lookupType__ON__silver_definition_core_QName)).synthesized(silver.definition.core.Init.silver_langutil_errors__ON__silver_definition_core_QNameLookup));
					}}), context.childDecoratedSynthesizedLazy(i_nttl, silver.definition.type.syntax.Init.silver_definition_type_syntax_errorsTyVars__ON__silver_definition_type_syntax_BracketedOptTypeExprs));
			}
		});
		// Errors piece: if attl's missingCount is positive, one error is reported at attl's
		// location; a count of zero adds nothing. For example, attl written as <_> has
		// missingCount 1 and yields a single "cannot contain _" error.
		if (synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_core_AGDcl] == null) {
			synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_core_AGDcl] = new silver.langutil.CAerrors(Init.silver_langutil_errors__ON__silver_definition_core_AGDcl);
		}
		((common.CollectionAttribute)synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_core_AGDcl]).addPiece(new Lazy() {
			@Override public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				return
					(((Integer)context.childDecorated(i_attl).synthesized(silver.definition.type.syntax.Init.silver_definition_type_syntax_missingCount__ON__silver_definition_type_syntax_BracketedOptTypeExprs)).intValue() > 0) ? core.Pcons.invoke(new OriginContext(context.undecorate(), null), new Thunk(new Thunk.Evaluable() { @Override public final Object eval() {
						return new silver.langutil.Perr(new OriginContext(context.undecorate(), null).makeNewConstructionOrigin(true), new Thunk(new Thunk.Evaluable() { @Override public final Object eval() {
							return ((NBracketedOptTypeExprs)context.childDecorated(i_attl).undecorate()).getAnno_core_location();
						}}), new common.StringCatter("Attribute type arguments cannot contain _"));
					}}), common.ConsCell.nil) : common.ConsCell.nil;
			}
		});
		// nttl starts from the declaration's inherited env, given as initialEnv.
		childInheritedAttributes[i_nttl][silver.definition.type.syntax.Init.silver_definition_type_syntax_initialEnv__ON__silver_definition_type_syntax_BracketedOptTypeExprs] = new Lazy() {
			@Override public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				return
					(DecoratedNode)context.inherited(Init.silver_definition_env_env__ON__silver_definition_core_AGDcl);
			}
		};
		// attl is resolved in the env that nttl produces through envBindingTyVars. Type variables
		// bound in nttl, such as a in Expr<a>, are therefore in scope for the attribute's type
		// arguments.
		childInheritedAttributes[i_attl][silver.definition.type.syntax.Init.silver_definition_env_env__ON__silver_definition_type_syntax_BracketedOptTypeExprs] = new Lazy() {
			@Override public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				return
					(DecoratedNode)context.childDecorated(i_nttl).synthesized(silver.definition.type.syntax.Init.silver_definition_type_syntax_envBindingTyVars__ON__silver_definition_type_syntax_BracketedOptTypeExprs);
			}
		};
		// nttl's own env is also its envBindingTyVars. This only evaluates if computing
		// envBindingTyVars on nttl does not demand env on nttl itself, otherwise evaluation would
		// loop; the outer env reaches nttl through initialEnv above.
		childInheritedAttributes[i_nttl][silver.definition.type.syntax.Init.silver_definition_env_env__ON__silver_definition_type_syntax_BracketedOptTypeExprs] = new Lazy() {
			@Override public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				return
					(DecoratedNode)context.childDecorated(i_nttl).synthesized(silver.definition.type.syntax.Init.silver_definition_type_syntax_envBindingTyVars__ON__silver_definition_type_syntax_BracketedOptTypeExprs);
			}
		};
		// Type scheme of the nonterminal, from the type lookup on 'nt'. It feeds protontty and the
		// nonterminal check below.
		localAttributes[Init.ntTypeScheme__ON__silver_definition_core_defaultAttributionDcl] = new Lazy() {
			@Override public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				return
					(NPolyType)((DecoratedNode)context.childDecorated(i_nt).synthesized(silver.definition.core.Init.silver_definition_core_lookupType__ON__silver_definition_core_QName)).synthesized(Init.silver_definition_env_typeScheme__ON__silver_definition_core_QNameLookup);
			}
		};
		// Type scheme of the attribute, from the attribute lookup on 'at'. Its boundVars and
		// typerep drive the arity check, rewrite_from and protoatty.
		localAttributes[Init.atTypeScheme__ON__silver_definition_core_defaultAttributionDcl] = new Lazy() {
			@Override public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				return
					(NPolyType)((DecoratedNode)((DecoratedNode)context.childAsIs(i_at)).synthesized(silver.definition.core.Init.silver_definition_core_lookupAttribute__ON__silver_definition_core_QName)).synthesized(Init.silver_definition_env_typeScheme__ON__silver_definition_core_QNameLookup);
			}
		};
		// Errors piece for nonterminal arity. Only the first declaration found by the 'nt' type
		// lookup is examined. An empty lookup list, or a first declaration that is not an ntDcl
		// even after following its forwards, contributes the empty list.
		if (synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_core_AGDcl] == null) {
			synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_core_AGDcl] = new silver.langutil.CAerrors(Init.silver_langutil_errors__ON__silver_definition_core_AGDcl);
		}
		((common.CollectionAttribute)synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_core_AGDcl]).addPiece(new Lazy() {
			@Override public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				return
					new Thunk(new Thunk.Evaluable() { @Override public final common.ConsCell eval() {
						
						// Outcome used whenever the match does not apply: the result is
						// ConsCell.nil, so the arity check adds no error in those cases.
						final Thunk<common.ConsCell> fail = new Thunk(new Thunk.Evaluable() { @Override public final common.ConsCell eval() {
							
							return (common.ConsCell)new Thunk(new Thunk.Evaluable() { @Override public final common.ConsCell eval() {
								new Thunk(new Thunk.Evaluable() { @Override public final common.ConsCell eval() {
									
									return (common.ConsCell)core.Perror.invoke(new OriginContext(context.undecorate(), null), new common.StringCatter("Error: pattern match failed at silver:definition:core OccursDcl.sv:38:4\n"));
								}});
								return common.ConsCell.nil;
							}}).eval();
						}});
						
						return (common.ConsCell)new Thunk(new Thunk.Evaluable() { @Override public final common.ConsCell eval() {
							
							// The match target: the list of declarations found for 'nt' as a type.
							final Thunk<common.ConsCell> currMatch = new Thunk(new Thunk.Evaluable() { @Override public final common.ConsCell eval() {
								
								return (common.ConsCell)((DecoratedNode)context.childDecorated(i_nt).synthesized(silver.definition.core.Init.silver_definition_core_lookupType__ON__silver_definition_core_QName)).synthesized(silver.definition.core.Init.silver_definition_core_dcls__ON__silver_definition_core_QNameLookup);
							}});
							
							return new PatternLazy<common.ConsCell,common.ConsCell>() {
								public final common.ConsCell eval(final DecoratedNode context, common.ConsCell scrutineeIter) {
									final common.ConsCell scrutinee = scrutineeIter;
									// The non-empty case takes the head; the tail is not used, so
									// later declarations are ignored.
									if (!scrutineeIter.nil()) {
										final Thunk<NDclInfo> firstDcl = new Thunk(new Thunk.Evaluable() { @Override public final NDclInfo eval() {
											return (NDclInfo)scrutinee.head();
										}});
										new Thunk(new Thunk.Evaluable() { @Override public final common.ConsCell eval() {
											return scrutinee.tail();
										}});
										return (common.ConsCell)new Thunk(new Thunk.Evaluable() { @Override public final common.ConsCell eval() {
											
											final Thunk<NDclInfo> currDcl = new Thunk(new Thunk.Evaluable() { @Override public final NDclInfo eval() {
												return firstDcl.eval();
											}});
											
											return new PatternLazy<DecoratedNode,common.ConsCell>() {
												public final common.ConsCell eval(final DecoratedNode context, DecoratedNode scrutineeIter) {
													// Loops through the forwarding chain. Each pass
													// tests the current decorated node for PntDcl; if it
													// is not one, the node's forward is tried next. A
													// node without a forward ends in the fail outcome.
													while (true) {
														final DecoratedNode scrutinee = scrutineeIter;
														final Node scrutineeNode = scrutinee.undecorate();
														// A match binds the ntDcl children lazily; only
														// arity is read below.
														if (scrutineeNode instanceof PntDcl) {
															final Thunk<common.StringCatter> fn = new Thunk(new Thunk.Evaluable() { @Override public final common.StringCatter eval() {
																return (common.StringCatter)scrutinee.childAsIs(PntDcl.i_fn);
															}});
															final Thunk<Integer> arity = new Thunk(new Thunk.Evaluable() { @Override public final Integer eval() {
																return (Integer)scrutinee.childAsIs(PntDcl.i_arity);
															}});
															final Thunk<Boolean> closed = new Thunk(new Thunk.Evaluable() { @Override public final Boolean eval() {
																return (Boolean)scrutinee.childAsIs(PntDcl.i_closed);
															}});
															final Thunk<Boolean> tracked = new Thunk(new Thunk.Evaluable() { @Override public final Boolean eval() {
																return (Boolean)scrutinee.childAsIs(PntDcl.i_tracked);
															}});
															// Compares the declared arity with the number of
															// types written in nttl. For example, arity 2 with
															// nttl "<a>" (one type) gives 2 != 1, so one error
															// is reported at 'nt''s location: "Expr expects 2
															// type variables, but 1 were provided." Equal counts
															// fall through to the fail outcome, which is the
															// empty list.
															return ((((Boolean)new Thunk(new Thunk.Evaluable() { @Override public final Boolean eval() {
																
																final Thunk<Integer> arityCopy = new Thunk(new Thunk.Evaluable() { @Override public final Integer eval() {
																	return arity.eval();
																}});
																
																return (arityCopy.eval().intValue() != core.PlistLength.invoke(new OriginContext(context.undecorate(), null), context.childDecoratedSynthesizedLazy(i_nttl, silver.definition.type.syntax.Init.silver_definition_type_syntax_types__ON__silver_definition_type_syntax_BracketedOptTypeExprs)).intValue());
															}}).eval()).booleanValue()) ? (common.ConsCell)new Thunk(new Thunk.Evaluable() { @Override public final common.ConsCell eval() {
																
																final Thunk<Integer> arityMsg = new Thunk(new Thunk.Evaluable() { @Override public final Integer eval() {
																	return arity.eval();
																}});
																
																return core.Pcons.invoke(new OriginContext(context.undecorate(), null), new Thunk(new Thunk.Evaluable() { @Override public final Object eval() {
																	return new silver.langutil.Perr(new OriginContext(context.undecorate(), null).makeNewConstructionOrigin(true), new Thunk(new Thunk.Evaluable() { @Override public final Object eval() {
																		return ((NQName)context.childDecorated(i_nt).undecorate()).getAnno_core_location();
																	}}), new Thunk(new Thunk.Evaluable() { @Override public final Object eval() {
																		return new common.StringCatter((common.StringCatter)context.childDecorated(i_nt).synthesized(silver.definition.core.Init.silver_definition_core_name__ON__silver_definition_core_QName), new common.StringCatter(new common.StringCatter(" expects "), new common.StringCatter(new common.StringCatter(String.valueOf(arityMsg.eval())), new common.StringCatter(new common.StringCatter(" type variables, but "), new common.StringCatter(new common.StringCatter(String.valueOf(core.PlistLength.invoke(new OriginContext(context.undecorate(), null), context.childDecoratedSynthesizedLazy(i_nttl, silver.definition.type.syntax.Init.silver_definition_type_syntax_types__ON__silver_definition_type_syntax_BracketedOptTypeExprs)))), new common.StringCatter(" were provided."))))));
																	}}));
																}}), common.ConsCell.nil);
															}}).eval() : fail.eval());
														}
														// Not an ntDcl at this level: step to the forward if
														// there is one, and the loop tests that node next.
														if (scrutineeIter.undecorate().hasForward()) {
															scrutineeIter = scrutineeIter.forward();
														} else {
															return fail.eval();
														}
													}
												}
											}.eval(context, currDcl.eval().decorate(context, (Lazy[])null));
										}}).eval();
									}
									// Empty declaration list: the same empty result as any other
									// non-match.
									return fail.eval();
								}
							}.eval(context, currMatch.eval());
						}}).eval();
					}}).eval();
			}
		});
		// Errors piece for attribute arity: the length of the attribute scheme's boundVars must
		// equal the number of types in attl. For example, a scheme with one bound variable used
		// with no type arguments gives 1 != 0, and "value expects 1 type variables, but 0 were
		// provided." is reported at 'at''s location.
		if (synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_core_AGDcl] == null) {
			synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_core_AGDcl] = new silver.langutil.CAerrors(Init.silver_langutil_errors__ON__silver_definition_core_AGDcl);
		}
		((common.CollectionAttribute)synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_core_AGDcl]).addPiece(new Lazy() {
			@Override public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				return
					(core.PlistLength.invoke(new OriginContext(context.undecorate(), null), new Thunk(new Thunk.Evaluable() { @Override public final Object eval() {
						return (common.ConsCell)context.localDecorated(Init.atTypeScheme__ON__silver_definition_core_defaultAttributionDcl).synthesized(silver.definition.type.Init.silver_definition_type_boundVars__ON__silver_definition_type_PolyType);
					}})).intValue() != core.PlistLength.invoke(new OriginContext(context.undecorate(), null), context.childDecoratedSynthesizedLazy(i_attl, silver.definition.type.syntax.Init.silver_definition_type_syntax_types__ON__silver_definition_type_syntax_BracketedOptTypeExprs)).intValue()) ? core.Pcons.invoke(new OriginContext(context.undecorate(), null), new Thunk(new Thunk.Evaluable() { @Override public final Object eval() {
						return new silver.langutil.Perr(new OriginContext(context.undecorate(), null).makeNewConstructionOrigin(true), new Thunk(new Thunk.Evaluable() { @Override public final Object eval() {
							return ((NQName)((DecoratedNode)context.childAsIs(i_at)).undecorate()).getAnno_core_location();
						}}), new Thunk(new Thunk.Evaluable() { @Override public final Object eval() {
							return new common.StringCatter((common.StringCatter)((DecoratedNode)context.childAsIs(i_at)).synthesized(silver.definition.core.Init.silver_definition_core_name__ON__silver_definition_core_QName), new common.StringCatter(new common.StringCatter(" expects "), new common.StringCatter(new common.StringCatter(String.valueOf(core.PlistLength.invoke(new OriginContext(context.undecorate(), null), new Thunk(new Thunk.Evaluable() { @Override public final Object eval() {
								return (common.ConsCell)context.localDecorated(Init.atTypeScheme__ON__silver_definition_core_defaultAttributionDcl).synthesized(silver.definition.type.Init.silver_definition_type_boundVars__ON__silver_definition_type_PolyType);
							}})))), new common.StringCatter(new common.StringCatter(" type variables, but "), new common.StringCatter(new common.StringCatter(String.valueOf(core.PlistLength.invoke(new OriginContext(context.undecorate(), null), context.childDecoratedSynthesizedLazy(i_attl, silver.definition.type.syntax.Init.silver_definition_type_syntax_types__ON__silver_definition_type_syntax_BracketedOptTypeExprs)))), new common.StringCatter(" were provided."))))));
						}}));
					}}), common.ConsCell.nil) : common.ConsCell.nil;
			}
		});
		// One fresh type variable per free variable of nttl. protontty and rewrite_to both read
		// this same local, so they share identical variables.
		localAttributes[Init.tyVars__ON__silver_definition_core_defaultAttributionDcl] = new Lazy() {
			@Override public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				return
					silver.definition.type.PfreshTyVars.invoke(new OriginContext(context.undecorate(), null), context.childDecoratedSynthesizedLazy(i_nttl, silver.definition.type.syntax.Init.silver_definition_type_freeVariables__ON__silver_definition_type_syntax_BracketedOptTypeExprs));
			}
		};
		// The nonterminal's typerep applied to the fresh variables, each wrapped with PvarType.
		// For example, nt Pair with nttl <a b> gives Pair applied to two fresh variables, in the
		// order of nttl's free variables.
		localAttributes[Init.protontty__ON__silver_definition_core_defaultAttributionDcl] = new Lazy() {
			@Override public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				return
					(NType)((NodeFactory)silver.definition.type.Init.appTypes.eval()).invoke(new OriginContext(context.undecorate(), null), new Object[] {new Thunk(new Thunk.Evaluable() { @Override public final Object eval() {
						return (NType)context.localDecorated(Init.ntTypeScheme__ON__silver_definition_core_defaultAttributionDcl).synthesized(silver.definition.type.Init.silver_definition_type_typerep__ON__silver_definition_type_PolyType);
					}}), new Thunk(new Thunk.Evaluable() { @Override public final Object eval() {
						return core.Pmap.invoke(new OriginContext(context.undecorate(), null), PvarType.factory, context.localAsIsLazy(Init.tyVars__ON__silver_definition_core_defaultAttributionDcl));
					}})}, null);
			}
		};
		// Substitution pairing the attribute scheme's bound variables, in order, with the types
		// written in attl. For example, bound [a] and attl <Integer> gives a -> Integer.
		localAttributes[Init.rewrite_from__ON__silver_definition_core_defaultAttributionDcl] = new Lazy() {
			@Override public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				return
					silver.definition.type.PzipVarsAndTypesIntoSubstitution.invoke(new OriginContext(context.undecorate(), null), new Thunk(new Thunk.Evaluable() { @Override public final Object eval() {
						return (common.ConsCell)context.localDecorated(Init.atTypeScheme__ON__silver_definition_core_defaultAttributionDcl).synthesized(silver.definition.type.Init.silver_definition_type_boundVars__ON__silver_definition_type_PolyType);
					}}), context.childDecoratedSynthesizedLazy(i_attl, silver.definition.type.syntax.Init.silver_definition_type_syntax_types__ON__silver_definition_type_syntax_BracketedOptTypeExprs));
			}
		};
		// Substitution renaming each free variable of nttl to the fresh variable at the same
		// position in tyVars.
		localAttributes[Init.rewrite_to__ON__silver_definition_core_defaultAttributionDcl] = new Lazy() {
			@Override public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				return
					silver.definition.type.PzipVarsIntoSubstitution.invoke(new OriginContext(context.undecorate(), null), context.childDecoratedSynthesizedLazy(i_nttl, silver.definition.type.syntax.Init.silver_definition_type_freeVariables__ON__silver_definition_type_syntax_BracketedOptTypeExprs), context.localAsIsLazy(Init.tyVars__ON__silver_definition_core_defaultAttributionDcl));
			}
		};
		// Renames the attribute's typerep in two steps. rewrite_from first replaces the
		// attribute's own bound variables with the written types, and rewrite_to then renames
		// nttl's variables to the fresh ones. The order matters because the written types may
		// mention nttl's variables. For example, for "attribute value<b> occurs on Box<b>;" where
		// value's type is a with bound [a], the first step gives b, the second gives fresh t, and
		// protontty is Box<t>.
		localAttributes[Init.protoatty__ON__silver_definition_core_defaultAttributionDcl] = new Lazy() {
			@Override public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				return
					silver.definition.type.PperformRenaming.invoke(new OriginContext(context.undecorate(), null), new Thunk(new Thunk.Evaluable() { @Override public final Object eval() {
						return silver.definition.type.PperformRenaming.invoke(new OriginContext(context.undecorate(), null), new Thunk(new Thunk.Evaluable() { @Override public final Object eval() {
							return (NType)context.localDecorated(Init.atTypeScheme__ON__silver_definition_core_defaultAttributionDcl).synthesized(silver.definition.type.Init.silver_definition_type_typerep__ON__silver_definition_type_PolyType);
						}}), Thunk.transformUndecorate(context.localDecoratedLazy(Init.rewrite_from__ON__silver_definition_core_defaultAttributionDcl)));
					}}), Thunk.transformUndecorate(context.localDecoratedLazy(Init.rewrite_to__ON__silver_definition_core_defaultAttributionDcl)));
			}
		};
		// Looks up the occurs declarations in the inherited env that pair this attribute's full
		// name with this nonterminal's full name; the errors piece below uses only the length of
		// the result.
		localAttributes[Init.occursCheck__ON__silver_definition_core_defaultAttributionDcl] = new Lazy() {
			@Override public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				return
					silver.definition.env.PgetOccursDcl.invoke(new OriginContext(context.undecorate(), null), new Thunk(new Thunk.Evaluable() { @Override public final Object eval() {
						return (common.StringCatter)((DecoratedNode)((DecoratedNode)context.childAsIs(i_at)).synthesized(silver.definition.core.Init.silver_definition_core_lookupAttribute__ON__silver_definition_core_QName)).synthesized(Init.silver_definition_env_fullName__ON__silver_definition_core_QNameLookup);
					}}), new Thunk(new Thunk.Evaluable() { @Override public final Object eval() {
						return (common.StringCatter)((DecoratedNode)context.childDecorated(i_nt).synthesized(silver.definition.core.Init.silver_definition_core_lookupType__ON__silver_definition_core_QName)).synthesized(Init.silver_definition_env_fullName__ON__silver_definition_core_QNameLookup);
					}}), context.contextInheritedLazy(Init.silver_definition_env_env__ON__silver_definition_core_AGDcl));
			}
		};
		// Errors piece for duplicates: an error is reported only when occursCheck returns more
		// than one match. Zero or one match adds nothing.
		if (synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_core_AGDcl] == null) {
			synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_core_AGDcl] = new silver.langutil.CAerrors(Init.silver_langutil_errors__ON__silver_definition_core_AGDcl);
		}
		((common.CollectionAttribute)synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_core_AGDcl]).addPiece(new Lazy() {
			@Override public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				return
					(core.PlistLength.invoke(new OriginContext(context.undecorate(), null), context.localAsIsLazy(Init.occursCheck__ON__silver_definition_core_defaultAttributionDcl)).intValue() > 1) ? core.Pcons.invoke(new OriginContext(context.undecorate(), null), new Thunk(new Thunk.Evaluable() { @Override public final Object eval() {
						return new silver.langutil.Perr(new OriginContext(context.undecorate(), null).makeNewConstructionOrigin(true), new Thunk(new Thunk.Evaluable() { @Override public final Object eval() {
							return ((NQName)((DecoratedNode)context.childAsIs(i_at)).undecorate()).getAnno_core_location();
						}}), new Thunk(new Thunk.Evaluable() { @Override public final Object eval() {
							return new common.StringCatter(new common.StringCatter("Attribute '"), new common.StringCatter((common.StringCatter)((DecoratedNode)context.childAsIs(i_at)).synthesized(silver.definition.core.Init.silver_definition_core_name__ON__silver_definition_core_QName), new common.StringCatter(new common.StringCatter("' already occurs on '"), new common.StringCatter((common.StringCatter)context.childDecorated(i_nt).synthesized(silver.definition.core.Init.silver_definition_core_name__ON__silver_definition_core_QName), new common.StringCatter("'.")))));
						}}));
					}}), common.ConsCell.nil) : common.ConsCell.nil;
			}
		});
		// Errors piece: no error only when the 'nt' lookup's declaration reports isType and the
		// nonterminal's typerep reports isDecorable. Otherwise one error at 'nt''s location says
		// it is not a nonterminal.
		if (synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_core_AGDcl] == null) {
			synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_core_AGDcl] = new silver.langutil.CAerrors(Init.silver_langutil_errors__ON__silver_definition_core_AGDcl);
		}
		((common.CollectionAttribute)synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_core_AGDcl]).addPiece(new Lazy() {
			@Override public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				return
					(((Boolean)((NDclInfo)((DecoratedNode)context.childDecorated(i_nt).synthesized(silver.definition.core.Init.silver_definition_core_lookupType__ON__silver_definition_core_QName)).synthesized(Init.silver_definition_env_dcl__ON__silver_definition_core_QNameLookup)).decorate(context, (Lazy[])null).synthesized(silver.definition.env.Init.silver_definition_env_isType__ON__silver_definition_env_DclInfo)).booleanValue() && ((Boolean)((NType)context.localDecorated(Init.ntTypeScheme__ON__silver_definition_core_defaultAttributionDcl).synthesized(silver.definition.type.Init.silver_definition_type_typerep__ON__silver_definition_type_PolyType)).decorate(context, (Lazy[])null).synthesized(silver.definition.type.Init.silver_definition_type_isDecorable__ON__silver_definition_type_Type)).booleanValue()) ? common.ConsCell.nil : core.Pcons.invoke(new OriginContext(context.undecorate(), null), new Thunk(new Thunk.Evaluable() { @Override public final Object eval() {
						return new silver.langutil.Perr(new OriginContext(context.undecorate(), null).makeNewConstructionOrigin(true), new Thunk(new Thunk.Evaluable() { @Override public final Object eval() {
							return ((NQName)context.childDecorated(i_nt).undecorate()).getAnno_core_location();
						}}), new Thunk(new Thunk.Evaluable() { @Override public final Object eval() {
							return new common.StringCatter((common.StringCatter)context.childDecorated(i_nt).synthesized(silver.definition.core.Init.silver_definition_core_name__ON__silver_definition_core_QName), new common.StringCatter(" is not a nonterminal. Attributes can only occur on nonterminals."));
						}}));
					}}), common.ConsCell.nil);
			}
		});
		// Errors piece for annotations. It applies only when both lookups found something and the
		// attribute is an annotation; the && chain short-circuits, so the attribute's declaration
		// is not read when a lookup failed. In that case it errs if the current grammar is not
		// exported by the nonterminal's source grammar, given compiledGrammars. The error points
		// at the whole declaration's location, not at a child.
		if (synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_core_AGDcl] == null) {
			synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_core_AGDcl] = new silver.langutil.CAerrors(Init.silver_langutil_errors__ON__silver_definition_core_AGDcl);
		}
		((common.CollectionAttribute)synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_core_AGDcl]).addPiece(new Lazy() {
			@Override public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				return
					(((((Boolean)((DecoratedNode)context.childDecorated(i_nt).synthesized(silver.definition.core.Init.silver_definition_core_lookupType__ON__silver_definition_core_QName)).synthesized(silver.definition.core.Init.silver_definition_core_found__ON__silver_definition_core_QNameLookup)).booleanValue() && ((Boolean)((DecoratedNode)((DecoratedNode)context.childAsIs(i_at)).synthesized(silver.definition.core.Init.silver_definition_core_lookupAttribute__ON__silver_definition_core_QName)).synthesized(silver.definition.core.Init.silver_definition_core_found__ON__silver_definition_core_QNameLookup)).booleanValue()) && ((Boolean)((NDclInfo)((DecoratedNode)((DecoratedNode)context.childAsIs(i_at)).synthesized(silver.definition.core.Init.silver_definition_core_lookupAttribute__ON__silver_definition_core_QName)).synthesized(silver.definition.core.Init.silver_definition_env_dcl__ON__silver_definition_core_QNameLookup)).decorate(context, (Lazy[])null).synthesized(silver.definition.env.Init.silver_definition_env_isAnnotation__ON__silver_definition_env_DclInfo)).booleanValue()) ? (!silver.driver.util.PisExportedBy.invoke(new OriginContext(context.undecorate(), null), context.contextInheritedLazy(silver.definition.core.Init.silver_definition_core_grammarName__ON__silver_definition_core_AGDcl), new Thunk(new Thunk.Evaluable() { @Override public final Object eval() {
						return core.Pcons.invoke(new OriginContext(context.undecorate(), null), new Thunk(new Thunk.Evaluable() { @Override public final Object eval() {
							// The nonterminal's declaring grammar is passed to PisExportedBy as a
							// one-element list.
							return ((NDclInfo)((DecoratedNode)context.childDecorated(i_nt).synthesized(silver.definition.core.Init.silver_definition_core_lookupType__ON__silver_definition_core_QName)).synthesized(Init.silver_definition_env_dcl__ON__silver_definition_core_QNameLookup)).getAnno_silver_definition_env_sourceGrammar();
						}}), common.ConsCell.nil);
					}}), context.contextInheritedLazy(Init.silver_definition_env_compiledGrammars__ON__silver_definition_core_AGDcl)).booleanValue()) : false) ? core.Pcons.invoke(new OriginContext(context.undecorate(), null), new Thunk(new Thunk.Evaluable() { @Override public final Object eval() {
						return new silver.langutil.Perr(new OriginContext(context.undecorate(), null).makeNewConstructionOrigin(true), new Thunk(new Thunk.Evaluable() { @Override public final Object eval() {
							return ((NAGDcl)context.undecorate()).getAnno_core_location();
						}}), new common.StringCatter("Annotations for a nonterminal must be in a module exported by the nonterminal's declaring grammar."));
					}}), common.ConsCell.nil) : common.ConsCell.nil;
			}
		});
	}

	/**
	 * Builds a node from an AST. First it checks that the requested resultType unifies with AGDcl,
	 * that exactly 4 child ASTs are given, and that the annotation names are exactly
	 * ["core:location"]. Arrays.equals compares both order and length, so an extra or missing
	 * annotation fails. Each child is then reified against its expected sort in index order, and a
	 * failure is wrapped with the child's name and position out of 4.
	 */
	public static PdefaultAttributionDcl reify(final NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
		// Checked only when assertions are enabled; otherwise a length mismatch surfaces in the
		// annotation-name check or when annotationASTs is indexed.
		assert annotationNames.length == annotationASTs.length;
		int child_index = 0;
		final Object[] children = new Object[4];
		int annotation_index = 0;
		final Object[] annotations = new Object[1];
		final common.TypeRep givenType = new BaseTypeRep("silver:definition:core:AGDcl");
		if (!common.TypeRep.unify(resultType, givenType)) {
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:definition:core:defaultAttributionDcl AST.");
		}
		if (childASTs.length != 4) {
			throw new common.exceptions.SilverError("Production silver:definition:core:defaultAttributionDcl expected 4 child(ren), but got " + childASTs.length + ".");
		}
		final String[] expectedAnnotationNames = new String[] {"core:location"};
		if(!Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new common.exceptions.SilverError("Production silver:definition:core:defaultAttributionDcl expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
		}
		try {
			// 'at' is reified against a decorated QName type, matching childTypes and getType.
			children[child_index++] = Reflection.reify(rules, new DecoratedTypeRep(new BaseTypeRep("silver:definition:core:QName")), childASTs[0]);
		} catch (final SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:definition:core:defaultAttributionDcl", "at", 4, 0, e);
		}
		try {
			children[child_index++] = Reflection.reify(rules, new BaseTypeRep("silver:definition:type:syntax:BracketedOptTypeExprs"), childASTs[1]);
		} catch (final SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:definition:core:defaultAttributionDcl", "attl", 4, 1, e);
		}
		try {
			children[child_index++] = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:QName"), childASTs[2]);
		} catch (final SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:definition:core:defaultAttributionDcl", "nt", 4, 2, e);
		}
		try {
			children[child_index++] = Reflection.reify(rules, new BaseTypeRep("silver:definition:type:syntax:BracketedOptTypeExprs"), childASTs[3]);
		} catch (final SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:definition:core:defaultAttributionDcl", "nttl", 4, 3, e);
		}
		try {
			// The single annotation is reified as a core:Location value and becomes the node's
			// location.
			annotations[annotation_index++] = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch (final SilverException e) {
			throw new common.exceptions.AnnotationReifyTraceException("silver:definition:core:defaultAttributionDcl", "core:location", e);
		}
		return new PdefaultAttributionDcl(children[0], children[1], children[2], children[3], annotations[0]);
	}

	/**
	 * Shared factory used wherever this production is invoked through NodeFactory, for example by
	 * other runtime code building nodes by reference.
	 */
	public static final NodeFactory<NAGDcl> factory = new Factory();

	public static final class Factory extends NodeFactory<NAGDcl> {
		public Factory() {}

		@Override
		public final NAGDcl invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			return new PdefaultAttributionDcl(children[0], children[1], children[2], children[3], annotations[0]);
		}
		@Override
		public final FunctionTypeRep getType() {
			return new FunctionTypeRep(
					new BaseTypeRep("silver:definition:core:AGDcl"),
					new TypeRep[] {new DecoratedTypeRep(new BaseTypeRep("silver:definition:core:QName")), new BaseTypeRep("silver:definition:type:syntax:BracketedOptTypeExprs"), new BaseTypeRep("silver:definition:core:QName"), new BaseTypeRep("silver:definition:type:syntax:BracketedOptTypeExprs")},
					new String[] {"core:location"},
					new TypeRep[] {new BaseTypeRep("core:Location")});
		}
		@Override
		public final String toString() {
			return "silver:definition:core:defaultAttributionDcl";
		}
	};

}
