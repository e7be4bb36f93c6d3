/*
 * Represents a declaration that defines a partial strategy attribute and states the nonterminals
 * it occurs on, as one AGDcl tree node with ten children and a location annotation. Children are
 * held as Object, either still unevaluated or already computed; the typed getters force and cache
 * them, and getChild and getChildLazy dispatch on the index constants. evalForward rewrites the
 * node into an append of a single-attribute PpartialStrategyAttributeDcl and occurs declarations
 * that PmakeOccursDclsHelp builds from qs. Attribute equations live in static tables shared by all
 * instances, which initProductionAttributeDefinitions must fill before unparse is demanded.
 * Instances come from the constructor, rtConstruct, reify (from reflected ASTs) or Factory (from
 * positional arrays).
 */
package silver.extension.strategyattr.convenience;

import common.BaseTypeRep;
import common.ConsCell;
import common.DecoratedNode;
import common.FunctionTypeRep;
import common.Lazy;
import common.Node;
import common.NodeFactory;
import common.OriginContext;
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

import core.NOriginInfo;
import core.reflect.NAST;

import java.util.Arrays;

import silver.definition.core.NAGDcl;
import silver.definition.core.NName;
import silver.definition.core.PappendAGDcl;
import silver.definition.core.PqNameId;
import silver.definition.core.TAttribute_kwd;
import silver.definition.core.TEqual_t;
import silver.definition.core.TOccurs_kwd;
import silver.definition.core.TOn_kwd;
import silver.definition.core.TSemi_t;
import silver.definition.type.syntax.PbotlNone;
import silver.extension.convenience.NQNames;
import silver.extension.convenience.PmakeOccursDclsHelp;
import silver.extension.convenience.PqNameWithTL;
import silver.extension.strategyattr.NStrategyExpr_c;
import silver.extension.strategyattr.PpartialStrategyAttributeDcl;
import silver.extension.strategyattr.TPartial_kwd;
import silver.extension.strategyattr.TStrategy_kwd;

/**
 * Extending NAGDcl lets this node appear wherever an AGDcl is expected; unparse is the one
 * equation set in this class, and attributes with no equation here are looked up on the forward
 * tree.
 */
public final class PpartialStrategyAttributeDclMultiple extends NAGDcl {

	/**
	 * Child positions in source order; each value is also the index into childTypes, the
	 * constructor's parameter order and Factory's children array. The _G_ suffixes run opposite to
	 * the indices, e.g. _G_9 is 0 and _G_0 is 9.
	 */
	public static final int i__G_9 = 0;
	public static final int i__G_8 = 1;
	public static final int i__G_7 = 2;
	public static final int i_a = 3;
	public static final int i__G_5 = 4;
	public static final int i_e = 5;
	public static final int i__G_3 = 6;
	public static final int i__G_2 = 7;
	public static final int i_qs = 8;
	public static final int i__G_0 = 9;
	/**
	 * Java class of each child, in index order; reify passes its length (10) when reporting which
	 * child failed.
	 */
	public static final Class<?>[] childTypes = {
		TPartial_kwd.class,
		TStrategy_kwd.class,
		TAttribute_kwd.class,
		NName.class,
		TEqual_t.class,
		NStrategyExpr_c.class,
		TOccurs_kwd.class,
		TOn_kwd.class,
		NQNames.class,
		TSemi_t.class
	};

	/**
	 * Each child field starts as whatever the constructor was given; the getter passes it through
	 * Util.demand, stores the result back so later calls reuse it, and casts, which throws
	 * ClassCastException if the value is of another type.
	 */
	private Object partialKwd;
	public final TPartial_kwd getChild__G_9() {
		return (TPartial_kwd) (partialKwd = Util.demand(partialKwd));
	}

	private Object strategyKwd;
	public final TStrategy_kwd getChild__G_8() {
		return (TStrategy_kwd) (strategyKwd = Util.demand(strategyKwd));
	}

	private Object attributeKwd;
	public final TAttribute_kwd getChild__G_7() {
		return (TAttribute_kwd) (attributeKwd = Util.demand(attributeKwd));
	}

	/**
	 * The declared attribute's name; the forward uses it both as the attribute's name and as the
	 * source of the location for the single declaration and the qualified name.
	 */
	private Object a;
	public final NName getChild_a() {
		return (NName) (a = Util.demand(a));
	}

	private Object equalT;
	public final TEqual_t getChild__G_5() {
		return (TEqual_t) (equalT = Util.demand(equalT));
	}

	/**
	 * The strategy expression; only its undecorated form reaches the forward, while unparse reads
	 * its unparse attribute.
	 */
	private Object e;
	public final NStrategyExpr_c getChild_e() {
		return (NStrategyExpr_c) (e = Util.demand(e));
	}

	/**
	 * The occurs and on tokens are read only by getType and the child accessors; the forward
	 * rebuilds the occurs part from qs instead of passing these on.
	 */
	private Object occursKwd;
	public final TOccurs_kwd getChild__G_3() {
		return (TOccurs_kwd) (occursKwd = Util.demand(occursKwd));
	}

	private Object onKwd;
	public final TOn_kwd getChild__G_2() {
		return (TOn_kwd) (onKwd = Util.demand(onKwd));
	}

	/**
	 * The nonterminal names; the forward reads only its qnames synthesized attribute, lazily.
	 */
	private Object qs;
	public final NQNames getChild_qs() {
		return (NQNames) (qs = Util.demand(qs));
	}

	private Object semiT;
	public final TSemi_t getChild__G_0() {
		return (TSemi_t) (semiT = Util.demand(semiT));
	}

	/**
	 * Stores every argument unforced, so constructing never evaluates a child; the argument order
	 * must match the index constants, and coreLocation goes to NAGDcl as the location annotation.
	 */
	public PpartialStrategyAttributeDclMultiple(final Object partialKwd, final Object strategyKwd, final Object attributeKwd, final Object a, final Object equalT, final Object e, final Object occursKwd, final Object onKwd, final Object qs, final Object semiT, final Object coreLocation) {
		super(coreLocation);
		this.partialKwd = partialKwd;
		this.strategyKwd = strategyKwd;
		this.attributeKwd = attributeKwd;
		this.a = a;
		this.equalT = equalT;
		this.e = e;
		this.occursKwd = occursKwd;
		this.onKwd = onKwd;
		this.qs = qs;
		this.semiT = semiT;
	}

	/**
	 * originInfo is not used; this just delegates to the constructor.
	 */
	public static PpartialStrategyAttributeDclMultiple rtConstruct(final NOriginInfo originInfo, final Object partialKwd, final Object strategyKwd, final Object attributeKwd, final Object a, final Object equalT, final Object e, final Object occursKwd, final Object onKwd, final Object qs, final Object semiT, final Object coreLocation) {
		return new PpartialStrategyAttributeDclMultiple(partialKwd, strategyKwd, attributeKwd, a, equalT, e, occursKwd, onKwd, qs, semiT, coreLocation);
	}


	/**
	 * Forces the chosen child through its getter; an index outside 0 to 9 yields null rather than
	 * an exception.
	 */
	@Override
	public Object getChild(final int index) {
		switch (index) {
		case i__G_9:
			return getChild__G_9();
		case i__G_8:
			return getChild__G_8();
		case i__G_7:
			return getChild__G_7();
		case i_a:
			return getChild_a();
		case i__G_5:
			return getChild__G_5();
		case i_e:
			return getChild_e();
		case i__G_3:
			return getChild__G_3();
		case i__G_2:
			return getChild__G_2();
		case i_qs:
			return getChild_qs();
		case i__G_0:
			return getChild__G_0();
		default:
			return null;
		}

	}
	/**
	 * Returns the field as it stands, without forcing, so the result may be unevaluated or already
	 * computed depending on earlier getter calls.
	 */
	@Override
	public Object getChildLazy(final int index) {
		switch (index) {
		case i__G_9:
			return partialKwd;
		case i__G_8:
			return strategyKwd;
		case i__G_7:
			return attributeKwd;
		case i_a:
			return a;
		case i__G_5:
			return equalT;
		case i_e:
			return e;
		case i__G_3:
			return occursKwd;
		case i__G_2:
			return onKwd;
		case i_qs:
			return qs;
		case i__G_0:
			return semiT;
		default:
			return null;
		}

	}

	/**
	 * Must stay equal to childTypes.length and to the row count of childInheritedAttributes.
	 */
	@Override
	public final int getNumberOfChildren() {
		return 10;
	}

	/**
	 * Reads the shared static table, so a slot with no registered equation gives null.
	 */
	@Override
	public Lazy getSynthesized(final int index) {
		return synthesizedAttributes[index];
	}

	@Override
	public Lazy[] getLocalInheritedAttributes(final int key) {
		return localInheritedAttributes[key];
	}

	@Override
	public Lazy[] getChildInheritedAttributes(final int key) {
		return childInheritedAttributes[key];
	}

	/**
	 * Always true, so attributes without an equation here are answered by the tree evalForward
	 * builds.
	 */
	@Override
	public boolean hasForward() {
		return true;
	}

	/**
	 * Builds a PappendAGDcl from two thunks plus a location thunk, so neither half is built until
	 * demanded. With "partial strategy attribute foo = s occurs on A, B;", the first half is the
	 * one-name declaration of foo with expression s, and the second is whatever
	 * PmakeOccursDclsHelp makes from foo and the qnames of A, B.
	 */
	@Override
	public Node evalForward(final DecoratedNode context) {
		return new PappendAGDcl(
			new Thunk(new Thunk.Evaluable() { public final Object eval() {
				// Token children are handed over as they are, but a and e are taken decorated and
				// then undecorated, so the new declaration receives plain nodes rather than this
				// tree's decorated ones.
				return new PpartialStrategyAttributeDcl(/* partialKwd  */
				context.childAsIsLazy(PpartialStrategyAttributeDclMultiple.i__G_9),
					/* strategyKwd  */
					context.childAsIsLazy(PpartialStrategyAttributeDclMultiple.i__G_8),
					/* attributeKwd  */
					context.childAsIsLazy(PpartialStrategyAttributeDclMultiple.i__G_7),
					/* a  */
					Thunk.transformUndecorate(context.childDecoratedLazy(PpartialStrategyAttributeDclMultiple.i_a)),
					/* equalT  */
					context.childAsIsLazy(PpartialStrategyAttributeDclMultiple.i__G_5),
					/* e  */
					Thunk.transformUndecorate(context.childDecoratedLazy(PpartialStrategyAttributeDclMultiple.i_e)),
					/* semiT  */
					context.childAsIsLazy(PpartialStrategyAttributeDclMultiple.i__G_0),
					/* location */
					new Thunk(new Thunk.Evaluable() { public final Object eval() {
						// The single declaration is located at the name a, not at the whole
						// multi-target declaration.
						return ((NName) context.childDecorated(PpartialStrategyAttributeDclMultiple.i_a).undecorate()).getAnno_core_location();
					}})
				);
			}}),
			new Thunk(new Thunk.Evaluable() { public final Object eval() {
				// Passes an OriginContext on this node undecorated, the partial keyword's
				// location, a qualified name built from a, and qs's qnames attribute still lazy.
				return PmakeOccursDclsHelp.invoke(new OriginContext(context.undecorate(), null), ((TPartial_kwd) context.childAsIs(PpartialStrategyAttributeDclMultiple.i__G_9)).location, 
						new Thunk(new Thunk.Evaluable() { public final Object eval() {
							// The qualified name is a PqNameId over a paired with a PbotlNone.
							return new PqNameWithTL(
								new Thunk(new Thunk.Evaluable() { public final Object eval() {
									return new PqNameId(
										/* name */
										Thunk.transformUndecorate(context.childDecoratedLazy(PpartialStrategyAttributeDclMultiple.i_a)),
										/* location */
										new Thunk(new Thunk.Evaluable() { public final Object eval() {
											// The qualified name's location is again taken from a.
											return ((NName) context.childDecorated(PpartialStrategyAttributeDclMultiple.i_a).undecorate()).getAnno_core_location();
										}})
									);
								}}),
								new Thunk(new Thunk.Evaluable() { public final Object eval() {
									return new PbotlNone(
										/* location */
										new Thunk(new Thunk.Evaluable() { public final Object eval() {
											// The PbotlNone takes the location of the whole
											// declaration.
											return ((NAGDcl) context.undecorate()).getAnno_core_location();
										}})
									);
								}})
							);}}), 
						context.childDecoratedSynthesizedLazy(PpartialStrategyAttributeDclMultiple.i_qs, silver.extension.convenience.Init.silver_extension_convenience_qnames__ON__silver_extension_convenience_QNames)
						);
			}}),
			/* location */
			new Thunk(new Thunk.Evaluable() { public final Object eval() {
				// The append node spans the whole declaration, unlike its first part, which is
				// located at a.
				return ((NAGDcl) context.undecorate()).getAnno_core_location();
			}})
		);
	}

	/**
	 * Inherited equations given to the forward tree, looked up in the shared static table by
	 * attribute index.
	 */
	@Override
	public Lazy getForwardInheritedAttributes(final int index) {
		return forwardInheritedAttributes[index];
	}

	/**
	 * Local attribute equations by key; num_local_attrs bounds valid keys.
	 */
	@Override
	public Lazy getLocal(final int key) {
		return localAttributes[key];
	}

	@Override
	public final int getNumberOfLocalAttrs() {
		return num_local_attrs;
	}

	/**
	 * Names come from occurs_local, which is created full of nulls and only holds names once
	 * something fills it.
	 */
	@Override
	public final String getNameOfLocalAttr(final int index) {
		return occurs_local[index];
	}

	@Override
	public String getName() {
		return "silver:extension:strategyattr:convenience:partialStrategyAttributeDclMultiple";
	}


	/**
	 * Sized by a count kept in Init, so the local tables below all share this length.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_extension_strategyattr_convenience_partialStrategyAttributeDclMultiple;
	public static final String[] occurs_local = new String[num_local_attrs];
	/**
	 * One slot per inherited attribute of AGDcl; unfilled slots stay null.
	 */
	public static final Lazy[] forwardInheritedAttributes = new Lazy[NAGDcl.num_inh_attrs];

	public static final Lazy[] synthesizedAttributes = new Lazy[NAGDcl.num_syn_attrs];

	/**
	 * One row per child, but only a, e and qs get arrays, so getChildInheritedAttributes returns
	 * null for every token child.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[10][];
	static {
		childInheritedAttributes[i_a] = new Lazy[NName.num_inh_attrs];
		childInheritedAttributes[i_e] = new Lazy[NStrategyExpr_c.num_inh_attrs];
		childInheritedAttributes[i_qs] = new Lazy[NQNames.num_inh_attrs];

	}

	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	/**
	 * Rows stay null until set, so getLocalInheritedAttributes returns null for any local without
	 * equations.
	 */
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

	/**
	 * Writes into a static table, so one call serves every instance; calling it again replaces the
	 * entry with an equivalent equation.
	 */
	static void initProductionAttributeDefinitions() {
		// Unparse text, e.g. with the name "foo", e unparsing to "s" and qs unparsing to "Expr", the
		// result is "partial strategy attribute foo = s occurs on Expr;". This slot stays null until this method
		// runs, so it must run before unparse is demanded on any instance.
		synthesizedAttributes[silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_AGDcl] = new Lazy() {
			public final Object eval(final DecoratedNode context) {
				OriginContext originCtx = context.originCtx;
				// The text is built as right-nested StringCatter pairs; the name uses a's name
				// attribute rather than an unparse, and each child attribute must yield a
				// StringCatter or the cast throws.
				return new StringCatter(
					 new StringCatter("partial strategy attribute "),
					 new StringCatter(
						 (StringCatter)context.childDecorated(PpartialStrategyAttributeDclMultiple.i_a)
							.synthesized(silver.definition.core.Init.silver_definition_core_name__ON__silver_definition_core_Name),
						 new StringCatter(
							 new StringCatter(" = "),
							 new StringCatter(
								 (StringCatter)context.childDecorated(PpartialStrategyAttributeDclMultiple.i_e)
									.synthesized(silver.extension.strategyattr.Init.silver_langutil_unparse__ON__silver_extension_strategyattr_StrategyExpr_c),
							 new StringCatter(
							 new StringCatter(" occurs on "),
							 new StringCatter(
								 (StringCatter)context.childDecorated(PpartialStrategyAttributeDclMultiple.i_qs)
									.synthesized(silver.extension.convenience.Init.silver_langutil_unparse__ON__silver_extension_convenience_QNames),
								 new StringCatter(";")))))));
			}
		};
	}

	/**
	 * Forces every child and unifies its runtime type with the expected base type, in index order;
	 * the first mismatch throws SilverInternalError, and that or any SilverException raised while
	 * forcing is wrapped in a TraceException naming the child. The result is always AGDcl.
	 */
	public final TypeRep getType() {
		try {
			if (!TypeRep.unify(new BaseTypeRep("silver:extension:strategyattr:Partial_kwd"), Reflection.getType(getChild__G_9()))) {
				throw new SilverInternalError("Unification failed.");
			}
		} catch (SilverException e) { throw new TraceException("While constructing type of child '_G_9' of production 'silver:extension:strategyattr:convenience:partialStrategyAttributeDclMultiple'", e); }
		try {
			if (!TypeRep.unify(new BaseTypeRep("silver:extension:strategyattr:Strategy_kwd"), Reflection.getType(getChild__G_8()))) {
				throw new SilverInternalError("Unification failed.");
			}
		} catch (SilverException e) { throw new TraceException("While constructing type of child '_G_8' of production 'silver:extension:strategyattr:convenience:partialStrategyAttributeDclMultiple'", e); }
		try {
			if (!TypeRep.unify(new BaseTypeRep("silver:definition:core:Attribute_kwd"), Reflection.getType(getChild__G_7()))) {
				throw new SilverInternalError("Unification failed.");
			}
		} catch (SilverException e) { throw new TraceException("While constructing type of child '_G_7' of production 'silver:extension:strategyattr:convenience:partialStrategyAttributeDclMultiple'", e); }
		try {
			if (!TypeRep.unify(new BaseTypeRep("silver:definition:core:Name"), Reflection.getType(getChild_a()))) {
				throw new SilverInternalError("Unification failed.");
			}
		} catch (SilverException e) { throw new TraceException("While constructing type of child 'a' of production 'silver:extension:strategyattr:convenience:partialStrategyAttributeDclMultiple'", e); }
		try {
			if (!TypeRep.unify(new BaseTypeRep("silver:definition:core:Equal_t"), Reflection.getType(getChild__G_5()))) {
				throw new SilverInternalError("Unification failed.");
			}
		} catch (SilverException e) { throw new TraceException("While constructing type of child '_G_5' of production 'silver:extension:strategyattr:convenience:partialStrategyAttributeDclMultiple'", e); }
		try {
			if (!TypeRep.unify(new BaseTypeRep("silver:extension:strategyattr:StrategyExpr_c"), Reflection.getType(getChild_e()))) {
				throw new SilverInternalError("Unification failed.");
			}
		} catch (SilverException e) { throw new TraceException("While constructing type of child 'e' of production 'silver:extension:strategyattr:convenience:partialStrategyAttributeDclMultiple'", e); }
		try {
			if (!TypeRep.unify(new BaseTypeRep("silver:definition:core:Occurs_kwd"), Reflection.getType(getChild__G_3()))) {
				throw new SilverInternalError("Unification failed.");
			}
		} catch (SilverException e) { throw new TraceException("While constructing type of child '_G_3' of production 'silver:extension:strategyattr:convenience:partialStrategyAttributeDclMultiple'", e); }
		try {
			if (!TypeRep.unify(new BaseTypeRep("silver:definition:core:On_kwd"), Reflection.getType(getChild__G_2()))) {
				throw new SilverInternalError("Unification failed.");
			}
		} catch (SilverException e) { throw new TraceException("While constructing type of child '_G_2' of production 'silver:extension:strategyattr:convenience:partialStrategyAttributeDclMultiple'", e); }
		try {
			if (!TypeRep.unify(new BaseTypeRep("silver:extension:convenience:QNames"), Reflection.getType(getChild_qs()))) {
				throw new SilverInternalError("Unification failed.");
			}
		} catch (SilverException e) { throw new TraceException("While constructing type of child 'qs' of production 'silver:extension:strategyattr:convenience:partialStrategyAttributeDclMultiple'", e); }
		try {
			if (!TypeRep.unify(new BaseTypeRep("silver:definition:core:Semi_t"), Reflection.getType(getChild__G_0()))) {
				throw new SilverInternalError("Unification failed.");
			}
		} catch (SilverException e) { throw new TraceException("While constructing type of child '_G_0' of production 'silver:extension:strategyattr:convenience:partialStrategyAttributeDclMultiple'", e); }
		// Reached only once all ten children have checked out.
		return new BaseTypeRep("silver:definition:core:AGDcl");
	}


	/**
	 * Validates the shape of the AST before building anything, then reifies children in index
	 * order, stopping at the first failure; for example nine child ASTs give "expected 10
	 * child(ren), but got 9." and no child is reified.
	 */
	public static PpartialStrategyAttributeDclMultiple reify(final NAST origAST, final ConsCell rules, final TypeRep resultType, final NAST[] childASTs, final String[] annNames, final NAST[] annASTs) {
		// Java asserts run only when assertions are enabled, so the name-list check below is what
		// always runs.
		assert(annNames.length == annASTs.length);

		Object partialKwd;
		Object strategyKwd;
		Object attributeKwd;
		Object a;
		Object equalT;
		Object e;
		Object occursKwd;
		Object onKwd;
		Object qs;
		Object semiT;
		Object coreLocation;

		TypeRep givenType = new BaseTypeRep("silver:definition:core:AGDcl");
		// Checked first, so a wrong target type fails before any child is touched.
		if (!TypeRep.unify(resultType, givenType)) {
			throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:extension:strategyattr:convenience:partialStrategyAttributeDclMultiple AST.");
		};
		if (childASTs.length != 10) {
			throw new SilverError("Production silver:extension:strategyattr:convenience:partialStrategyAttributeDclMultiple expected 10 child(ren), but got " + childASTs.length + ".");
		}
		String[] annNamesExpected = { "core:location" };
		// Requires exactly the one name core:location; an empty list or an extra name both fail,
		// since Arrays.equals compares length and order.
		if (!Arrays.equals(annNames, annNamesExpected)) {
			throw new SilverError("Production silver:extension:strategyattr:convenience:partialStrategyAttributeDclMultiple expected " + Util.namesToString(annNamesExpected, "no") + " annotation(s), but got " + Util.namesToString(annNames, "none") + ".");
		}
		// Each child is reified against its declared type; a SilverException is rethrown as
		// ChildReifyTraceException carrying the child's name, the child count and its index.
		try {
			partialKwd = Reflection.reify(rules, new BaseTypeRep("silver:extension:strategyattr:Partial_kwd"), childASTs[i__G_9]);
		} catch (SilverException ex) {
			throw new ChildReifyTraceException("silver:extension:strategyattr:convenience:partialStrategyAttributeDclMultiple", "_G_9", childTypes.length, i__G_9, ex);
		}
		try {
			strategyKwd = Reflection.reify(rules, new BaseTypeRep("silver:extension:strategyattr:Strategy_kwd"), childASTs[i__G_8]);
		} catch (SilverException ex) {
			throw new ChildReifyTraceException("silver:extension:strategyattr:convenience:partialStrategyAttributeDclMultiple", "_G_8", childTypes.length, i__G_8, ex);
		}
		try {
			attributeKwd = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Attribute_kwd"), childASTs[i__G_7]);
		} catch (SilverException ex) {
			throw new ChildReifyTraceException("silver:extension:strategyattr:convenience:partialStrategyAttributeDclMultiple", "_G_7", childTypes.length, i__G_7, ex);
		}
		try {
			a = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Name"), childASTs[i_a]);
		} catch (SilverException ex) {
			throw new ChildReifyTraceException("silver:extension:strategyattr:convenience:partialStrategyAttributeDclMultiple", "a", childTypes.length, i_a, ex);
		}
		try {
			equalT = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Equal_t"), childASTs[i__G_5]);
		} catch (SilverException ex) {
			throw new ChildReifyTraceException("silver:extension:strategyattr:convenience:partialStrategyAttributeDclMultiple", "_G_5", childTypes.length, i__G_5, ex);
		}
		try {
			e = Reflection.reify(rules, new BaseTypeRep("silver:extension:strategyattr:StrategyExpr_c"), childASTs[i_e]);
		} catch (SilverException ex) {
			throw new ChildReifyTraceException("silver:extension:strategyattr:convenience:partialStrategyAttributeDclMultiple", "e", childTypes.length, i_e, ex);
		}
		try {
			occursKwd = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Occurs_kwd"), childASTs[i__G_3]);
		} catch (SilverException ex) {
			throw new ChildReifyTraceException("silver:extension:strategyattr:convenience:partialStrategyAttributeDclMultiple", "_G_3", childTypes.length, i__G_3, ex);
		}
		try {
			onKwd = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:On_kwd"), childASTs[i__G_2]);
		} catch (SilverException ex) {
			throw new ChildReifyTraceException("silver:extension:strategyattr:convenience:partialStrategyAttributeDclMultiple", "_G_2", childTypes.length, i__G_2, ex);
		}
		try {
			qs = Reflection.reify(rules, new BaseTypeRep("silver:extension:convenience:QNames"), childASTs[i_qs]);
		} catch (SilverException ex) {
			throw new ChildReifyTraceException("silver:extension:strategyattr:convenience:partialStrategyAttributeDclMultiple", "qs", childTypes.length, i_qs, ex);
		}
		try {
			semiT = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Semi_t"), childASTs[i__G_0]);
		} catch (SilverException ex) {
			throw new ChildReifyTraceException("silver:extension:strategyattr:convenience:partialStrategyAttributeDclMultiple", "_G_0", childTypes.length, i__G_0, ex);
		}
		try {
			// The only annotation, core:location, is read from annASTs[0] and reported separately
			// from child failures.
			coreLocation = Reflection.reify(rules, new BaseTypeRep("core:Location"), annASTs[0]);
		} catch (SilverException ex) {
			throw new AnnotationReifyTraceException("silver:extension:strategyattr:convenience:partialStrategyAttributeDclMultiple", "core:location", ex);
		}

		return new PpartialStrategyAttributeDclMultiple(partialKwd, strategyKwd, attributeKwd, a, equalT, e, occursKwd, onKwd, qs, semiT, coreLocation);
	}

	/**
	 * One shared factory; it holds no state, so every caller can reuse it.
	 */
	public static final NodeFactory<NAGDcl> factory = new Factory();

	public static final class Factory extends NodeFactory<NAGDcl> {
		public Factory() {}
		@Override
		public final NAGDcl invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			return new PpartialStrategyAttributeDclMultiple(children[0], children[1], children[2], children[3], children[4], children[5], children[6], children[7], children[8], children[9], annotations[0]);
		}
		@Override
		public final FunctionTypeRep getType() {
			return new FunctionTypeRep(new BaseTypeRep("silver:definition:core:AGDcl"), new TypeRep[] {
				new BaseTypeRep("silver:extension:strategyattr:Partial_kwd"),
				new BaseTypeRep("silver:extension:strategyattr:Strategy_kwd"),
				new BaseTypeRep("silver:definition:core:Attribute_kwd"),
				new BaseTypeRep("silver:definition:core:Name"),
				new BaseTypeRep("silver:definition:core:Equal_t"),
				new BaseTypeRep("silver:extension:strategyattr:StrategyExpr_c"),
				new BaseTypeRep("silver:definition:core:Occurs_kwd"),
				new BaseTypeRep("silver:definition:core:On_kwd"),
				new BaseTypeRep("silver:extension:convenience:QNames"),
				new BaseTypeRep("silver:definition:core:Semi_t")
			}, new String[] { "core:location" }, new TypeRep[] { new BaseTypeRep("core:Location") });
		}

		@Override
		public final String toString() {
			// Same full name as getName, so factory and node print alike.
			return "silver:extension:strategyattr:convenience:partialStrategyAttributeDclMultiple";
		}
	}

}
