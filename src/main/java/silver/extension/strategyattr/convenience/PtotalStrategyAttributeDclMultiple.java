/*
 * Defines one syntax-tree production for a declaration that gives a strategy attribute a name and
 * a strategy expression and lists the names it occurs on, with nine children and a location
 * annotation. Children are stored as possibly unevaluated objects that typed getters force on
 * demand, and index constants tie those getters to getChild, getChildLazy, reify and the Factory.
 * The production defines only its unparse text itself, in a static attribute table shared by every
 * instance. All other meaning comes from forwarding: evalForward lazily builds an appended pair of
 * a single strategy attribute declaration and generated occurs declarations. reify and Factory
 * rebuild instances from an AST or from positional child arrays.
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
import silver.definition.core.TAttribute_kwd;
import silver.definition.core.TEqual_t;
import silver.definition.core.TOccurs_kwd;
import silver.definition.core.TOn_kwd;
import silver.definition.core.TSemi_t;
import silver.extension.convenience.NQNames;
import silver.extension.strategyattr.NStrategyExpr_c;
import silver.extension.strategyattr.TStrategy_kwd;

/**
 * Production node class; the static arrays below are per-production tables that every instance
 * shares, while the fields hold per-instance children.
 */
public final  class PtotalStrategyAttributeDclMultiple extends NAGDcl {

	/**
	 * Child positions, in the same order as childTypes, the constructor parameters and childASTs
	 * in reify; for example i_qs = 7 means the QNames child is childASTs[7] and children[7].
	 */
	public static final int i__G_8 = 0;
	public static final int i__G_7 = 1;
	public static final int i_a = 2;
	public static final int i__G_5 = 3;
	public static final int i_e = 4;
	public static final int i__G_3 = 5;
	public static final int i__G_2 = 6;
	public static final int i_qs = 7;
	public static final int i__G_0 = 8;
	/**
	 * Java classes of the children, indexed by the position constants above.
	 */
	public static final Class<?> [] childTypes = {TStrategy_kwd.class,TAttribute_kwd.class,NName.class,TEqual_t.class,NStrategyExpr_c.class,TOccurs_kwd.class,TOn_kwd.class,NQNames.class,TSemi_t.class};
	/**
	 * Count of local attributes taken from Init; it sizes occurs_local, localAttributes and
	 * localInheritedAttributes.
	 */
	public static final int num_local_attrs = silver.extension.strategyattr.convenience.Init.count_local__ON__silver_extension_strategyattr_convenience_totalStrategyAttributeDclMultiple;
	/**
	 * Names of the local attributes, read by getNameOfLocalAttr by the same index as
	 * localAttributes.
	 */
	public static final String [] occurs_local = new String[num_local_attrs];

	/**
	 * Inherited attributes supplied to the forwarded tree, indexed by NAGDcl's inherited attribute
	 * numbers.
	 */
	public static final Lazy[] forwardInheritedAttributes = new Lazy[NAGDcl.num_inh_attrs];
	/**
	 * Synthesized equations indexed by NAGDcl's attribute numbers;
	 * initProductionAttributeDefinitions fills the unparse slot, and any slot it does not set
	 * stays null.
	 */
	public static final Lazy[] synthesizedAttributes = new Lazy[NAGDcl.num_syn_attrs];
	/**
	 * One slot per child position (9); only the nonterminal children get an array in the static
	 * block.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[9][];
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];


	static {
		// Only a, e and qs are nonterminals, so only their slots get arrays sized to their own
		// inherited-attribute counts; the token slots such as i__G_8 stay null, and
		// getChildInheritedAttributes returns null for them.
		childInheritedAttributes[i_a] = new Lazy[NName.num_inh_attrs];
		childInheritedAttributes[i_e] = new Lazy[NStrategyExpr_c.num_inh_attrs];
		childInheritedAttributes[i_qs] = new Lazy[NQNames.num_inh_attrs];
	}

	/**
	 * Each child field starts as the raw constructor argument and is overwritten by its getter
	 * with the value Util.demand returns, so after the first get it holds that result.
	 */
	private Object child_strategy;
	private Object child_attribute;
	private Object child_a;
	private Object child_equal;
	private Object child_e;
	private Object child_occurs;
	private Object child_on;
	private Object child_qs;
	private Object child_semi;

	/**
	 * Stores all children without evaluating them; the location annotation goes to the NAGDcl
	 * constructor.
	 */
	public PtotalStrategyAttributeDclMultiple(final Object c_strategy, final Object c_attribute, final Object c_a, final Object c_equal, final Object c_e, final Object c_occurs, final Object c_on, final Object c_qs, final Object c_semi,final Object location) {
		super(location);
		this.child_strategy = c_strategy;
		this.child_attribute = c_attribute;
		this.child_a = c_a;
		this.child_equal = c_equal;
		this.child_e = c_e;
		this.child_occurs = c_occurs;
		this.child_on = c_on;
		this.child_qs = c_qs;
		this.child_semi = c_semi;
	}

	/**
	 * The origin argument is not used; this simply delegates to the constructor with the same
	 * children and location.
	 */
	public static PtotalStrategyAttributeDclMultiple rtConstruct(final NOriginInfo origin, final Object c_strategy, final Object c_attribute, final Object c_a, final Object c_equal, final Object c_e, final Object c_occurs, final Object c_on, final Object c_qs, final Object c_semi,final Object location) {
		return new PtotalStrategyAttributeDclMultiple(c_strategy, c_attribute, c_a, c_equal, c_e, c_occurs, c_on, c_qs, c_semi,location);
	}


	/**
	 * Each typed getter demands the stored child, writes the result back into its field and casts
	 * it; a child of a different class fails here with a ClassCastException.
	 */
	public final TStrategy_kwd getChild__G_8() {
		return (TStrategy_kwd) (child_strategy = Util.demand(child_strategy));
	}

	public final TAttribute_kwd getChild__G_7() {
		return (TAttribute_kwd) (child_attribute = Util.demand(child_attribute));
	}

	public final NName getChild_a() {
		return (NName) (child_a = Util.demand(child_a));
	}

	public final TEqual_t getChild__G_5() {
		return (TEqual_t) (child_equal = Util.demand(child_equal));
	}

	public final NStrategyExpr_c getChild_e() {
		return (NStrategyExpr_c) (child_e = Util.demand(child_e));
	}

	public final TOccurs_kwd getChild__G_3() {
		return (TOccurs_kwd) (child_occurs = Util.demand(child_occurs));
	}

	public final TOn_kwd getChild__G_2() {
		return (TOn_kwd) (child_on = Util.demand(child_on));
	}

	public final NQNames getChild_qs() {
		return (NQNames) (child_qs = Util.demand(child_qs));
	}

	public final TSemi_t getChild__G_0() {
		return (TSemi_t) (child_semi = Util.demand(child_semi));
	}

	/**
	 * Forces the child at the given position through its typed getter; an index outside 0..8
	 * yields null rather than an exception.
	 */
	@Override
	public Object getChild(final int index) {
		switch(index) {
			case i__G_8: return getChild__G_8();
			case i__G_7: return getChild__G_7();
			case i_a: return getChild_a();
			case i__G_5: return getChild__G_5();
			case i_e: return getChild_e();
			case i__G_3: return getChild__G_3();
			case i__G_2: return getChild__G_2();
			case i_qs: return getChild_qs();
			case i__G_0: return getChild__G_0();
			default: return null;
		}
	}

	/**
	 * Returns the field as it currently stands, which is the constructor argument before any
	 * getter ran and the demanded value afterwards.
	 */
	@Override
	public Object getChildLazy(final int index) {
		switch(index) {
			case i__G_8: return child_strategy;
			case i__G_7: return child_attribute;
			case i_a: return child_a;
			case i__G_5: return child_equal;
			case i_e: return child_e;
			case i__G_3: return child_occurs;
			case i__G_2: return child_on;
			case i_qs: return child_qs;
			case i__G_0: return child_semi;
			default: return null;
		}
	}


	/**
	 * Matches the length of childTypes and the count that reify checks.
	 */
	@Override
	public final int getNumberOfChildren() {
		return 9;
	}


	/**
	 * Looks up the shared equation table; an attribute with no equation here gives null.
	 */
	@Override
	public Lazy getSynthesized(final int attrIndex) {
		return synthesizedAttributes[attrIndex];
	}

	/**
	 * Indexed by local attribute number; entries are null unless some code assigns them.
	 */
	@Override
	public Lazy[] getLocalInheritedAttributes(final int key) {
		return localInheritedAttributes[key];
	}

	/**
	 * Indexed by child position; returns null for the token children, as set up in the static
	 * block.
	 */
	@Override
	public Lazy[] getChildInheritedAttributes(final int key) {
		return childInheritedAttributes[key];
	}

	/**
	 * Forwarding is always on, so attributes without an equation here are taken from the tree that
	 * evalForward builds.
	 */
	@Override
	public boolean hasForward() {
		return true;
	}
	// Forwards to a single strategy attribute declaration appended with occurs-on declarations for each name in qs.
	@Override
	public Node evalForward(final DecoratedNode context) {
		// Every part is wrapped in a Thunk, so neither declaration nor the location is built until
		// the append node demands it; the third thunk supplies the appended node's location.
		return new PappendAGDcl(
			new Thunk<Node>(new Thunk.Evaluable<Node>() { public final Node eval() {
				// Reuses the strategy, attribute, equal and semi tokens as they are, and passes
				// undecorated copies of a and e; the occurs and on tokens are not carried over.
				return new silver.extension.strategyattr.PtotalStrategyAttributeDcl (
					context.childAsIsLazy(i__G_8),
					context.childAsIsLazy(i__G_7),
					Thunk.<NName>transformUndecorate(context.childDecoratedLazy(i_a)),
					context.childAsIsLazy(i__G_5),
					Thunk.<NStrategyExpr_c>transformUndecorate(context.childDecoratedLazy(i_e)),
					context.childAsIsLazy(i__G_0),
					new Thunk<Object>(new Thunk.Evaluable<Object>() { public final Object eval() {
						// The single declaration is located at the name a, not at the whole
						// multi-target declaration.
						return ((NName) context.childDecorated(i_a).undecorate()).getAnno_core_location();					}}));
			}}),
			new Thunk<Node>(new Thunk.Evaluable<Node>() { public final Node eval() {
				// Generates occurs declarations from the attribute's qualified name and the list
				// that qs exposes through its qnames synthesized attribute, with an origin context
				// built from this undecorated node.
				return silver.extension.convenience.PmakeOccursDclsHelp.invoke(
					new OriginContext(context.undecorate(), null),
					((TStrategy_kwd) context.childAsIs(i__G_8)).location,
					new Thunk<Object>(new Thunk.Evaluable<Object>() { public final Object eval() {
						// Wraps a qualified name made from a (located at a) together with a
						// PbotlNone that carries the whole declaration's location.
						return new silver.extension.convenience.PqNameWithTL (
							new Thunk<Object>(new Thunk.Evaluable<Object>() { public final Object eval() {
								return new silver.definition.core.PqNameId (
									Thunk.<NName>transformUndecorate(context.childDecoratedLazy(i_a)),
									new Thunk<Object>(new Thunk.Evaluable<Object>() { public final Object eval() {
										return ((NName) context.childDecorated(i_a).undecorate()).getAnno_core_location();									}}));
							}}),
							new Thunk<Object>(new Thunk.Evaluable<Object>() { public final Object eval() {
								return new silver.definition.type.syntax.PbotlNone (
									new Thunk<Object>(new Thunk.Evaluable<Object>() { public final Object eval() {
										return ((NAGDcl) context.undecorate()).getAnno_core_location();									}}));
							}}));
					}}),
					context.childDecoratedSynthesizedLazy(i_qs,silver.extension.convenience.Init.silver_extension_convenience_qnames__ON__silver_extension_convenience_QNames));
			}}),
			new Thunk<Object>(new Thunk.Evaluable<Object>() { public final Object eval() {
				// The appended result carries the location annotation of this whole declaration.
				return ((NAGDcl) context.undecorate()).getAnno_core_location();
			}})
			);
	}
	/**
	 * Indexed by NAGDcl's inherited attribute numbers; unset slots are null.
	 */
	@Override
	public Lazy getForwardInheritedAttributes(final int index) {
		return forwardInheritedAttributes[index];
	}
	/**
	 * Indexed by local attribute number, the same indices as getNameOfLocalAttr.
	 */
	@Override
	public Lazy getLocal(final int key) {
		return localAttributes[key];
	}
	/**
	 * Same count that sized the local attribute tables.
	 */
	@Override
	public final int getNumberOfLocalAttrs() {
		return num_local_attrs;
	}
	/**
	 * Returns the name stored in occurs_local; an index at or past num_local_attrs throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public final String getNameOfLocalAttr(final int i) {
		return occurs_local[i];
	}


	/**
	 * The production's full name, the same text that appears in the error messages of getType and
	 * reify.
	 */
	public String getName() {
		return "silver:extension:strategyattr:convenience:totalStrategyAttributeDclMultiple";
	}

	/**
	 * Forces every child in position order and unifies its runtime type with the expected base
	 * type; the first mismatch raises SilverInternalError, which is wrapped in a TraceException
	 * naming that child, for example child 'a' when the third child is not a Name.
	 */
	public final TypeRep getType() {
		try {
			if (!TypeRep.unify(new BaseTypeRep("silver:extension:strategyattr:Strategy_kwd"), Reflection.getType(getChild__G_8()))) {
				throw new SilverInternalError("Unification failed.");
			}
		} catch (SilverException se) {
			throw new TraceException("While constructing type of child '_G_8' of production 'silver:extension:strategyattr:convenience:totalStrategyAttributeDclMultiple'", se);
		}

		try {
			if (!TypeRep.unify(new BaseTypeRep("silver:definition:core:Attribute_kwd"), Reflection.getType(getChild__G_7()))) {
				throw new SilverInternalError("Unification failed.");
			}
		} catch (SilverException se) {
			throw new TraceException("While constructing type of child '_G_7' of production 'silver:extension:strategyattr:convenience:totalStrategyAttributeDclMultiple'", se);
		}

		try {
			if (!TypeRep.unify(new BaseTypeRep("silver:definition:core:Name"), Reflection.getType(getChild_a()))) {
				throw new SilverInternalError("Unification failed.");
			}
		} catch (SilverException se) {
			throw new TraceException("While constructing type of child 'a' of production 'silver:extension:strategyattr:convenience:totalStrategyAttributeDclMultiple'", se);
		}

		try {
			if (!TypeRep.unify(new BaseTypeRep("silver:definition:core:Equal_t"), Reflection.getType(getChild__G_5()))) {
				throw new SilverInternalError("Unification failed.");
			}
		} catch (SilverException se) {
			throw new TraceException("While constructing type of child '_G_5' of production 'silver:extension:strategyattr:convenience:totalStrategyAttributeDclMultiple'", se);
		}

		try {
			if (!TypeRep.unify(new BaseTypeRep("silver:extension:strategyattr:StrategyExpr_c"), Reflection.getType(getChild_e()))) {
				throw new SilverInternalError("Unification failed.");
			}
		} catch (SilverException se) {
			throw new TraceException("While constructing type of child 'e' of production 'silver:extension:strategyattr:convenience:totalStrategyAttributeDclMultiple'", se);
		}

		try {
			if (!TypeRep.unify(new BaseTypeRep("silver:definition:core:Occurs_kwd"), Reflection.getType(getChild__G_3()))) {
				throw new SilverInternalError("Unification failed.");
			}
		} catch (SilverException se) {
			throw new TraceException("While constructing type of child '_G_3' of production 'silver:extension:strategyattr:convenience:totalStrategyAttributeDclMultiple'", se);
		}

		try {
			if (!TypeRep.unify(new BaseTypeRep("silver:definition:core:On_kwd"), Reflection.getType(getChild__G_2()))) {
				throw new SilverInternalError("Unification failed.");
			}
		} catch (SilverException se) {
			throw new TraceException("While constructing type of child '_G_2' of production 'silver:extension:strategyattr:convenience:totalStrategyAttributeDclMultiple'", se);
		}

		try {
			if (!TypeRep.unify(new BaseTypeRep("silver:extension:convenience:QNames"), Reflection.getType(getChild_qs()))) {
				throw new SilverInternalError("Unification failed.");
			}
		} catch (SilverException se) {
			throw new TraceException("While constructing type of child 'qs' of production 'silver:extension:strategyattr:convenience:totalStrategyAttributeDclMultiple'", se);
		}

		try {
			if (!TypeRep.unify(new BaseTypeRep("silver:definition:core:Semi_t"), Reflection.getType(getChild__G_0()))) {
				throw new SilverInternalError("Unification failed.");
			}
		} catch (SilverException se) {
			throw new TraceException("While constructing type of child '_G_0' of production 'silver:extension:strategyattr:convenience:totalStrategyAttributeDclMultiple'", se);
		}

		// Reached only when all nine checks unify; the production always has type AGDcl.
		return new BaseTypeRep("silver:definition:core:AGDcl");
	}

	/**
	 * Writes into the static synthesized table, so the equation applies to every instance of this
	 * production.
	 */
	static void initProductionAttributeDefinitions() {
		// For a name "foo", e unparsing to "s" and a qs unparse of "Expr, Stmt", this gives
		// "strategy attribute foo = s occurs on Expr, Stmt;".
		synthesizedAttributes[silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_AGDcl] = new Lazy() { public final Object eval(final DecoratedNode context) {
			OriginContext originCtx = context.originCtx;
			// The name comes from a's name attribute while e and qs contribute their unparse
			// attributes; each is cast to StringCatter and joined by nesting, so the pieces appear
			// in source order.
			return new StringCatter(
				new StringCatter("strategy attribute "),
				new StringCatter(
					(StringCatter) context.childDecorated(i_a).synthesized(silver.definition.core.Init.silver_definition_core_name__ON__silver_definition_core_Name),
					new StringCatter(
						new StringCatter(" = "),
						new StringCatter(
							(StringCatter) context.childDecorated(i_e).synthesized(silver.extension.strategyattr.Init.silver_langutil_unparse__ON__silver_extension_strategyattr_StrategyExpr_c),
					new StringCatter(
						new StringCatter(" occurs on "),
						new StringCatter(
							(StringCatter) context.childDecorated(i_qs).synthesized(silver.extension.convenience.Init.silver_langutil_unparse__ON__silver_extension_convenience_QNames),
							new StringCatter(";")))))));
		}};
	}




	/**
	 * Checks run in a fixed order: result type, child count, annotation names, then each child
	 * from position 0 to 8 and finally the location; the first failure stops the rest, for example
	 * eight children give "expected 9 child(ren), but got 8".
	 */
	public static PtotalStrategyAttributeDclMultiple reify(final NAST origAST, final ConsCell rules, final TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
		// This assert runs only when Java assertions are enabled; otherwise mismatched array
		// lengths surface later as an index error.
		assert(annotationNames.length == annotationASTs.length);
		int locationIndex = 0;

		// The production always builds an AGDcl, so resultType must unify with that type before
		// any child is read.
		TypeRep givenType = new BaseTypeRep("silver:definition:core:AGDcl");
		if(!TypeRep.unify(resultType, givenType)) {
			throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:extension:strategyattr:convenience:totalStrategyAttributeDclMultiple AST.");
		}

		if(childASTs.length != 9) {
			throw new SilverError("Production silver:extension:strategyattr:convenience:totalStrategyAttributeDclMultiple expected 9 child(ren), but got " + childASTs.length + ".");
		}

		// Arrays.equals needs exactly this one name, so an empty annotation list or an extra
		// annotation is rejected.
		String[] expectedAnnotationNames = new String[] { "core:location" };
		if(!Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new SilverError("Production silver:extension:strategyattr:convenience:totalStrategyAttributeDclMultiple expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
		}

		// Each child is reified against its expected base type; a failure is rethrown with the
		// child's name, the total child count and its position.
		Object c_strategy = null;
		try {
			c_strategy = Reflection.reify(rules, new BaseTypeRep("silver:extension:strategyattr:Strategy_kwd"), childASTs[0]);
		} catch(SilverException se) {
			throw new ChildReifyTraceException("silver:extension:strategyattr:convenience:totalStrategyAttributeDclMultiple", "_G_8", childASTs.length, 0, se);
		}

		Object c_attribute = null;
		try {
			c_attribute = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Attribute_kwd"), childASTs[1]);
		} catch(SilverException se) {
			throw new ChildReifyTraceException("silver:extension:strategyattr:convenience:totalStrategyAttributeDclMultiple", "_G_7", childASTs.length, 1, se);
		}

		Object c_a = null;
		try {
			c_a = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Name"), childASTs[2]);
		} catch(SilverException se) {
			throw new ChildReifyTraceException("silver:extension:strategyattr:convenience:totalStrategyAttributeDclMultiple", "a", childASTs.length, 2, se);
		}

		Object c_equal = null;
		try {
			c_equal = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Equal_t"), childASTs[3]);
		} catch(SilverException se) {
			throw new ChildReifyTraceException("silver:extension:strategyattr:convenience:totalStrategyAttributeDclMultiple", "_G_5", childASTs.length, 3, se);
		}

		Object c_e = null;
		try {
			c_e = Reflection.reify(rules, new BaseTypeRep("silver:extension:strategyattr:StrategyExpr_c"), childASTs[4]);
		} catch(SilverException se) {
			throw new ChildReifyTraceException("silver:extension:strategyattr:convenience:totalStrategyAttributeDclMultiple", "e", childASTs.length, 4, se);
		}

		Object c_occurs = null;
		try {
			c_occurs = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Occurs_kwd"), childASTs[5]);
		} catch(SilverException se) {
			throw new ChildReifyTraceException("silver:extension:strategyattr:convenience:totalStrategyAttributeDclMultiple", "_G_3", childASTs.length, 5, se);
		}

		Object c_on = null;
		try {
			c_on = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:On_kwd"), childASTs[6]);
		} catch(SilverException se) {
			throw new ChildReifyTraceException("silver:extension:strategyattr:convenience:totalStrategyAttributeDclMultiple", "_G_2", childASTs.length, 6, se);
		}

		Object c_qs = null;
		try {
			c_qs = Reflection.reify(rules, new BaseTypeRep("silver:extension:convenience:QNames"), childASTs[7]);
		} catch(SilverException se) {
			throw new ChildReifyTraceException("silver:extension:strategyattr:convenience:totalStrategyAttributeDclMultiple", "qs", childASTs.length, 7, se);
		}

		Object c_semi = null;
		try {
			c_semi = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Semi_t"), childASTs[8]);
		} catch(SilverException se) {
			throw new ChildReifyTraceException("silver:extension:strategyattr:convenience:totalStrategyAttributeDclMultiple", "_G_0", childASTs.length, 8, se);
		}

		// The location comes from annotationASTs[0], which the name check above has tied to
		// core:location.
		Object location = null;
		try {
			location = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch(SilverException se) {
			throw new AnnotationReifyTraceException("silver:extension:strategyattr:convenience:totalStrategyAttributeDclMultiple", "core:location", se);
		}

		// Unlike the lazy construction path, every child passed here has already been reified to a
		// value.
		return new PtotalStrategyAttributeDclMultiple(c_strategy, c_attribute, c_a, c_equal, c_e, c_occurs, c_on, c_qs, c_semi, location);
	}


	/**
	 * One shared factory instance for building this production by position.
	 */
	public static final NodeFactory<NAGDcl> factory = new Factory();

	/**
	 * Builds and describes this production through the generic NodeFactory interface.
	 */
	public static final class Factory extends NodeFactory<NAGDcl> {
		public Factory() {}

		/**
		 * Reads children strictly by position 0..8 and the location from annotations[0]; shorter
		 * arrays throw ArrayIndexOutOfBoundsException, and nothing checks that children have the
		 * right types.
		 */
		public final NAGDcl invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			return new PtotalStrategyAttributeDclMultiple(children[0], children[1], children[2], children[3], children[4], children[5], children[6], children[7], children[8], annotations[0]);
		}

		/**
		 * Describes the constructor as a function from the nine child types, in position order,
		 * with a core:location annotation of type Location, to AGDcl.
		 */
		public final FunctionTypeRep getType() {
			return new FunctionTypeRep(new BaseTypeRep("silver:definition:core:AGDcl"), new TypeRep[] { new BaseTypeRep("silver:extension:strategyattr:Strategy_kwd"), new BaseTypeRep("silver:definition:core:Attribute_kwd"), new BaseTypeRep("silver:definition:core:Name"), new BaseTypeRep("silver:definition:core:Equal_t"), new BaseTypeRep("silver:extension:strategyattr:StrategyExpr_c"), new BaseTypeRep("silver:definition:core:Occurs_kwd"), new BaseTypeRep("silver:definition:core:On_kwd"), new BaseTypeRep("silver:extension:convenience:QNames"), new BaseTypeRep("silver:definition:core:Semi_t") }, new String[]{ "core:location" }, new TypeRep[]{ new BaseTypeRep("core:Location") });
		}

		/**
		 * Returns the same full production name as getName.
		 */
		public final String toString() {
			return "silver:extension:strategyattr:convenience:totalStrategyAttributeDclMultiple";
		}
	}
}
