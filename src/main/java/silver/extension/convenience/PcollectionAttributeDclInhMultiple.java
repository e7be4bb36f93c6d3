/*
 * Represents a declaration of an inherited collection attribute that also lists nonterminals for
 * it to occur on, and gets its meaning by forwarding rather than by its own equations. Twelve
 * children are stored unevaluated and demanded on first use through typed getters, which getChild
 * and getChildLazy reach by the index constants. evalForward appends a plain collection
 * declaration, made from the name, type list, type, operator and semicolon children, to the occurs
 * declarations that PmakeOccursDclsHelp builds from the qualified name, the type list and the
 * qnames attribute of qs. The attribute tables are static and shared by every instance. Until
 * initProductionAttributeDefinitions runs, the unparse slot holds null; reify and Factory are the
 * other ways to build an instance.
 */
package silver.extension.convenience;

import common.Node;
import common.NodeFactory;

import core.NOriginInfo;
import core.reflect.NAST;

import silver.definition.core.NAGDcl;
import silver.definition.core.NName;
import silver.definition.core.PappendAGDcl;
import silver.definition.core.PqNameId;
import silver.definition.core.TAttribute_kwd;
import silver.definition.core.TColonColon_t;
import silver.definition.core.TInherited_kwd;
import silver.definition.core.TOccurs_kwd;
import silver.definition.core.TOn_kwd;
import silver.definition.core.TSemi_t;
import silver.definition.core.TWith_kwd;
import silver.definition.type.syntax.NBracketedOptTypeExprs;
import silver.definition.type.syntax.NTypeExpr;
import silver.modification.collection.NNameOrBOperator;
import silver.modification.collection.PcollectionAttributeDclInh;

/**
 * Child positions shared by getChild, getChildLazy, childTypes, childInheritedAttributes, the
 * childASTs array in reify and the Factory arrays; the positions follow source order, with the
 * inherited keyword at 0 and the semicolon at 11.
 */
public final class PcollectionAttributeDclInhMultiple extends NAGDcl {

	/**
	 * The suffix numbers on the _G_ names do not match the positions: _G_11 is position 0 and _G_0
	 * is position 11, so always go through these constants rather than reading a position from a
	 * name.
	 */
	public static final int i__G_11 = 0;
	public static final int i__G_10 = 1;
	public static final int i_a = 2;
	public static final int i_tl = 3;
	public static final int i__G_7 = 4;
	public static final int i_te = 5;
	public static final int i__G_5 = 6;
	public static final int i_q = 7;
	public static final int i__G_3 = 8;
	public static final int i__G_2 = 9;
	public static final int i_qs = 10;
	public static final int i__G_0 = 11;
	/**
	 * One Java class per child, in the same twelve positions as the index constants and the
	 * constructor parameters.
	 */
	public static final Class<?>[] childTypes = { TInherited_kwd.class, TAttribute_kwd.class, NName.class, NBracketedOptTypeExprs.class, TColonColon_t.class, NTypeExpr.class, TWith_kwd.class, NNameOrBOperator.class, TOccurs_kwd.class, TOn_kwd.class, NQNames.class, TSemi_t.class };
	/**
	 * The count comes from Init and sizes occurs_local, localAttributes and
	 * localInheritedAttributes, so every local key must be below it.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_extension_convenience_collectionAttributeDclInhMultiple;
	public static final String[] occurs_local = new String[num_local_attrs];
	/**
	 * Sized by NAGDcl's inherited attribute count and indexed by those attribute numbers; no slot
	 * is assigned in this file.
	 */
	public static final common.Lazy[] forwardInheritedAttributes = new common.Lazy[NAGDcl.num_inh_attrs];

	/**
	 * Indexed by NAGDcl's synthesized attribute numbers; the only slot assigned here is unparse,
	 * in initProductionAttributeDefinitions.
	 */
	public static final common.Lazy[] synthesizedAttributes = new common.Lazy[NAGDcl.num_syn_attrs];

	/**
	 * Twelve rows, one per child position. The static block allocates rows only for the
	 * nonterminal children a, tl, te, q and qs, each sized to that nonterminal's inherited count;
	 * terminal positions stay null, so getChildInheritedAttributes returns null for them.
	 */
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[12][];
	static {
		childInheritedAttributes[i_a] = new common.Lazy[NName.num_inh_attrs];
		childInheritedAttributes[i_tl] = new common.Lazy[NBracketedOptTypeExprs.num_inh_attrs];
		childInheritedAttributes[i_te] = new common.Lazy[NTypeExpr.num_inh_attrs];
		childInheritedAttributes[i_q] = new common.Lazy[NNameOrBOperator.num_inh_attrs];
		childInheritedAttributes[i_qs] = new common.Lazy[NQNames.num_inh_attrs];
	}

	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];

	/**
	 * Each field first holds the constructor argument as given and is replaced by the result of
	 * common.Util.demand the first time its getter runs, so later getter calls and getChildLazy
	 * see that stored result.
	 */
	private Object child_inhKwd;
	private Object child_attrKwd;
	private Object child_a;
	private Object child_tl;
	private Object child_colonColons;
	private Object child_te;
	private Object child_withKwd;
	private Object child_q;
	private Object child_occursKwd;
	private Object child_onKwd;
	private Object child_qs;
	private Object child_semi;

	/**
	 * Only stores the children; nothing is evaluated here. The location goes to NAGDcl as the
	 * core:location annotation, and the parameter order must match the index constants.
	 */
	public PcollectionAttributeDclInhMultiple(final Object c_inhKwd, final Object c_attrKwd, final Object c_a, final Object c_tl, final Object c_colonColons, final Object c_te, final Object c_withKwd, final Object c_q, final Object c_occursKwd, final Object c_onKwd, final Object c_qs, final Object c_semi, final Object a_core_location) {
		super(a_core_location);

		this.child_inhKwd = c_inhKwd;
		this.child_attrKwd = c_attrKwd;
		this.child_a = c_a;
		this.child_tl = c_tl;
		this.child_colonColons = c_colonColons;
		this.child_te = c_te;
		this.child_withKwd = c_withKwd;
		this.child_q = c_q;
		this.child_occursKwd = c_occursKwd;
		this.child_onKwd = c_onKwd;
		this.child_qs = c_qs;
		this.child_semi = c_semi;
	}

	/**
	 * Passes the same children and location, in the same order, to the constructor.
	 */
	public static PcollectionAttributeDclInhMultiple rtConstruct(final NOriginInfo origin, final Object c_inhKwd, final Object c_attrKwd, final Object c_a, final Object c_tl, final Object c_colonColons, final Object c_te, final Object c_withKwd, final Object c_q, final Object c_occursKwd, final Object c_onKwd, final Object c_qs, final Object c_semi, final Object a_core_location) {
		return new PcollectionAttributeDclInhMultiple(c_inhKwd, c_attrKwd, c_a, c_tl, c_colonColons, c_te, c_withKwd, c_q, c_occursKwd, c_onKwd, c_qs, c_semi, a_core_location);
	}

	/**
	 * Typed accessor for position 0. The assignment keeps the demanded value in the field, and the
	 * cast throws ClassCastException if that value is not a TInherited_kwd; the other eleven
	 * getters follow the same pattern for their own positions.
	 */
	public final TInherited_kwd getChild__G_11() {
		return (TInherited_kwd) (child_inhKwd = common.Util.demand(child_inhKwd));
	}

	public final TAttribute_kwd getChild__G_10() {
		return (TAttribute_kwd) (child_attrKwd = common.Util.demand(child_attrKwd));
	}

	public final NName getChild_a() {
		return (NName) (child_a = common.Util.demand(child_a));
	}

	public final NBracketedOptTypeExprs getChild_tl() {
		return (NBracketedOptTypeExprs) (child_tl = common.Util.demand(child_tl));
	}

	public final TColonColon_t getChild__G_7() {
		return (TColonColon_t) (child_colonColons = common.Util.demand(child_colonColons));
	}

	public final NTypeExpr getChild_te() {
		return (NTypeExpr) (child_te = common.Util.demand(child_te));
	}

	public final TWith_kwd getChild__G_5() {
		return (TWith_kwd) (child_withKwd = common.Util.demand(child_withKwd));
	}

	public final NNameOrBOperator getChild_q() {
		return (NNameOrBOperator) (child_q = common.Util.demand(child_q));
	}

	public final TOccurs_kwd getChild__G_3() {
		return (TOccurs_kwd) (child_occursKwd = common.Util.demand(child_occursKwd));
	}

	public final TOn_kwd getChild__G_2() {
		return (TOn_kwd) (child_onKwd = common.Util.demand(child_onKwd));
	}

	public final NQNames getChild_qs() {
		return (NQNames) (child_qs = common.Util.demand(child_qs));
	}

	public final TSemi_t getChild__G_0() {
		return (TSemi_t) (child_semi = common.Util.demand(child_semi));
	}

	/**
	 * Forces the child through its typed getter. Any index outside 0 to 11 returns null instead of
	 * throwing.
	 */
	public Object getChild(final int i) {
		switch (i) {
		case i__G_11:
			return getChild__G_11();
		case i__G_10:
			return getChild__G_10();
		case i_a:
			return getChild_a();
		case i_tl:
			return getChild_tl();
		case i__G_7:
			return getChild__G_7();
		case i_te:
			return getChild_te();
		case i__G_5:
			return getChild__G_5();
		case i_q:
			return getChild_q();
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
	 * Returns the field without demanding it: before the matching getter has run, this is the
	 * original constructor argument; after it has run, this is the demanded value.
	 */
	public Object getChildLazy(final int i) {
		switch (i) {
		case i__G_11:
			return child_inhKwd;
		case i__G_10:
			return child_attrKwd;
		case i_a:
			return child_a;
		case i_tl:
			return child_tl;
		case i__G_7:
			return child_colonColons;
		case i_te:
			return child_te;
		case i__G_5:
			return child_withKwd;
		case i_q:
			return child_q;
		case i__G_3:
			return child_occursKwd;
		case i__G_2:
			return child_onKwd;
		case i_qs:
			return child_qs;
		case i__G_0:
			return child_semi;
		default:
			return null;
		}
	}

	/**
	 * Fixed at 12, matching childTypes, the row count of childInheritedAttributes and the child
	 * count that reify checks.
	 */
	public final int getNumberOfChildren() {
		return 12;
	}

	/**
	 * No bounds check: an index at or above NAGDcl.num_syn_attrs throws
	 * ArrayIndexOutOfBoundsException, and an unassigned slot returns null.
	 */
	public common.Lazy getSynthesized(final int idx) {
		return synthesizedAttributes[idx];
	}

	public common.Lazy[] getLocalInheritedAttributes(final int key) {
		return localInheritedAttributes[key];
	}

	public common.Lazy[] getChildInheritedAttributes(final int key) {
		return childInheritedAttributes[key];
	}

	/**
	 * Always true, so a decorated instance of this production gets its meaning from evalForward.
	 */
	public boolean hasForward() {
		return true;
	}

	/**
	 * Builds the forward as a PappendAGDcl of three thunks: the collection declaration, the occurs
	 * declarations and this node's location. Nothing inside them is computed until the append
	 * demands it, so children are decorated or undecorated only when needed.
	 */
	public Node evalForward(final common.DecoratedNode context) {
		return new PappendAGDcl(new common.Thunk<>(new common.Thunk.Evaluable() {
			public final Object eval() {
				// Terminal children are passed as they are through childAsIsLazy, while a, tl, te
				// and q are passed undecorated. The occurs and on keywords and qs are not passed
				// here, because qs is consumed by the second half of the append.
				return new PcollectionAttributeDclInh(context.childAsIsLazy(i__G_11), context.childAsIsLazy(i__G_10), common.Thunk.transformUndecorate(context.childDecoratedLazy(i_a)), common.Thunk.transformUndecorate(context.childDecoratedLazy(i_tl)), context.childAsIsLazy(i__G_7), common.Thunk.transformUndecorate(context.childDecoratedLazy(i_te)), context.childAsIsLazy(i__G_5), common.Thunk.transformUndecorate(context.childDecoratedLazy(i_q)), context.childAsIsLazy(i__G_0), new common.Thunk<>(new common.Thunk.Evaluable() {
					public final Object eval() {
						// Reads the location annotation of the undecorated node, so the forwarded
						// declaration reports the span of this whole declaration; the same read is
						// repeated for the second and third parts of the append.
						return ((NAGDcl) context.undecorate()).getAnno_core_location();
					}
				}));
			}
		}), new common.Thunk<>(new common.Thunk.Evaluable() {
			public final Object eval() {
				// The helper receives an OriginContext on the undecorated node with null as its
				// second argument, the declaration's location, the attribute's qualified name
				// paired with tl, and the qnames attribute of the decorated qs child, taken lazily
				// through childDecoratedSynthesizedLazy.
				return PmakeOccursDclsHelp.invoke(new common.OriginContext(context.undecorate(), null), new common.Thunk<>(new common.Thunk.Evaluable() {
					public final Object eval() {
						return ((NAGDcl) context.undecorate()).getAnno_core_location();
					}
				}), new common.Thunk<>(new common.Thunk.Evaluable() {
					public final Object eval() {
						return new PqNameWithTL(new common.Thunk<>(new common.Thunk.Evaluable() {
							public final Object eval() {
								// The qualified name wraps the undecorated name child, and its
								// location is read from the name child itself rather than from the
								// declaration, so it points at the name's own span.
								return new PqNameId(common.Thunk.transformUndecorate(context.childDecoratedLazy(i_a)), new common.Thunk<>(new common.Thunk.Evaluable() {
									public final Object eval() {
										return ((NName) context.childDecorated(i_a).undecorate()).getAnno_core_location();
									}
								}));
							}
						}), common.Thunk.transformUndecorate(context.childDecoratedLazy(i_tl)));
					}
				}), context.childDecoratedSynthesizedLazy(i_qs, Init.silver_extension_convenience_qnames__ON__silver_extension_convenience_QNames));
			}
		}), new common.Thunk<>(new common.Thunk.Evaluable() {
			public final Object eval() {
				return ((NAGDcl) context.undecorate()).getAnno_core_location();
			}
		}));
	}

	/**
	 * No bounds check: idx must be below NAGDcl.num_inh_attrs, and since no slot is filled here
	 * the result is null unless the table has been set.
	 */
	public common.Lazy getForwardInheritedAttributes(final int idx) {
		return forwardInheritedAttributes[idx];
	}

	/**
	 * key must be below num_local_attrs, otherwise ArrayIndexOutOfBoundsException.
	 */
	public common.Lazy getLocal(final int key) {
		return localAttributes[key];
	}

	public final int getNumberOfLocalAttrs() {
		return num_local_attrs;
	}

	/**
	 * The array is created full of nulls and nothing in this file writes to it, so the result here
	 * is null for every valid i.
	 */
	public final String getNameOfLocalAttr(final int i) {
		return occurs_local[i];
	}

	/**
	 * Same production name that toString in Factory returns and that every error and trace message
	 * in this file uses.
	 */
	public String getName() {
		return "silver:extension:convenience:collectionAttributeDclInhMultiple";
	}

	/**
	 * Forces every child, in position order, through its getter, then unifies each child's
	 * reflected type with the expected base type. A failed unification throws SilverInternalError,
	 * and a SilverException from this step is wrapped in a TraceException that names the child.
	 * The result is the AGDcl type only when all twelve checks pass, so calling this evaluates all
	 * the children.
	 */
	public final common.TypeRep getType() {
		try {
			if (!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:Inherited_kwd"), common.Reflection.getType(getChild__G_11()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child '_G_11' of production 'silver:extension:convenience:collectionAttributeDclInhMultiple'", e);
		}
		try {
			if (!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:Attribute_kwd"), common.Reflection.getType(getChild__G_10()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child '_G_10' of production 'silver:extension:convenience:collectionAttributeDclInhMultiple'", e);
		}
		try {
			if (!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:Name"), common.Reflection.getType(getChild_a()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'a' of production 'silver:extension:convenience:collectionAttributeDclInhMultiple'", e);
		}
		try {
			if (!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:type:syntax:BracketedOptTypeExprs"), common.Reflection.getType(getChild_tl()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'tl' of production 'silver:extension:convenience:collectionAttributeDclInhMultiple'", e);
		}
		try {
			if (!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:ColonColon_t"), common.Reflection.getType(getChild__G_7()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child '_G_7' of production 'silver:extension:convenience:collectionAttributeDclInhMultiple'", e);
		}
		try {
			if (!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:type:syntax:TypeExpr"), common.Reflection.getType(getChild_te()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'te' of production 'silver:extension:convenience:collectionAttributeDclInhMultiple'", e);
		}
		try {
			if (!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:With_kwd"), common.Reflection.getType(getChild__G_5()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child '_G_5' of production 'silver:extension:convenience:collectionAttributeDclInhMultiple'", e);
		}
		try {
			if (!common.TypeRep.unify(new common.BaseTypeRep("silver:modification:collection:NameOrBOperator"), common.Reflection.getType(getChild_q()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'q' of production 'silver:extension:convenience:collectionAttributeDclInhMultiple'", e);
		}
		try {
			if (!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:Occurs_kwd"), common.Reflection.getType(getChild__G_3()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child '_G_3' of production 'silver:extension:convenience:collectionAttributeDclInhMultiple'", e);
		}
		try {
			if (!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:On_kwd"), common.Reflection.getType(getChild__G_2()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child '_G_2' of production 'silver:extension:convenience:collectionAttributeDclInhMultiple'", e);
		}
		try {
			if (!common.TypeRep.unify(new common.BaseTypeRep("silver:extension:convenience:QNames"), common.Reflection.getType(getChild_qs()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'qs' of production 'silver:extension:convenience:collectionAttributeDclInhMultiple'", e);
		}
		try {
			if (!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:Semi_t"), common.Reflection.getType(getChild__G_0()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child '_G_0' of production 'silver:extension:convenience:collectionAttributeDclInhMultiple'", e);
		}
		return new common.BaseTypeRep("silver:definition:core:AGDcl");
	}

	/**
	 * Fills the unparse slot shared by all instances. The value is built lazily for each decorated
	 * node from the name, the unparse of tl, te and q and fixed text. For example, a name foo, tl
	 * unparsing to <a>, te to Integer and q to + gives "inherited attribute foo<a> :: Integer with
	 * + ;".
	 */
	static void initProductionAttributeDefinitions() {
		synthesizedAttributes[silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_AGDcl] = new common.Lazy() {
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;

				return new common.StringCatter(new common.StringCatter("inherited attribute "), new common.StringCatter((common.StringCatter) context.childDecorated(i_a).synthesized(silver.definition.core.Init.silver_definition_core_name__ON__silver_definition_core_Name), new common.StringCatter((common.StringCatter) context.childDecorated(i_tl).synthesized(silver.definition.type.syntax.Init.silver_langutil_unparse__ON__silver_definition_type_syntax_BracketedOptTypeExprs), new common.StringCatter(new common.StringCatter(" :: "), new common.StringCatter((common.StringCatter) context.childDecorated(i_te).synthesized(silver.definition.type.syntax.Init.silver_langutil_unparse__ON__silver_definition_type_syntax_TypeExpr), new common.StringCatter(new common.StringCatter(" with "), new common.StringCatter((common.StringCatter) context.childDecorated(i_q).synthesized(silver.modification.collection.Init.silver_langutil_unparse__ON__silver_modification_collection_NameOrBOperator), new common.StringCatter(" ;"))))))));
			}
		};
	}

	/**
	 * Rebuilds an instance from an AST. It checks the requested result type, the child count and
	 * the annotation names before reifying anything, then reifies the twelve children in position
	 * order and finally the location annotation, and throws on the first failure.
	 */
	public static PcollectionAttributeDclInhMultiple reify(final NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
		// Runs only when assertions are enabled; the annotationASTs[0] read below relies on the
		// two arrays having the same length.
		assert (annotationNames.length == annotationASTs.length);

		int i_coreLocation = 0;

		common.TypeRep givenType = new common.BaseTypeRep("silver:definition:core:AGDcl");
		// A caller asking for a nonterminal other than AGDcl gets a SilverError naming both types
		// before any child is read.
		if (!common.TypeRep.unify(resultType, givenType)) {
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:extension:convenience:collectionAttributeDclInhMultiple AST.");
		}

		// Exactly twelve child ASTs are required; any other count fails with a message that
		// includes the count received.
		if (childASTs.length != 12) {
			throw new common.exceptions.SilverError("Production silver:extension:convenience:collectionAttributeDclInhMultiple expected 12 child(ren), but got " + childASTs.length + ".");
		}
		final String[] expectNames = { "core:location" };
		// Arrays.equals compares length and order, so an AST with no annotations, or with any
		// annotation beyond core:location, is rejected; empty lists are printed as "no" or "none".
		if (!java.util.Arrays.equals(annotationNames, expectNames)) {
			throw new common.exceptions.SilverError("Production silver:extension:convenience:collectionAttributeDclInhMultiple expected " + common.Util.namesToString(expectNames, "no") +
					" annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		}
		Object child_inhKwd = null;
		Object child_attrKwd = null;
		Object child_a = null;
		Object child_tl = null;
		Object child_colonColons = null;
		Object child_te = null;
		Object child_withKwd = null;
		Object child_q = null;
		Object child_occursKwd = null;
		Object child_onKwd = null;
		Object child_qs = null;
		Object child_semi = null;

		Object annoResult_coreLocation = null;

		// Each child is reified against its expected type. On failure, ChildReifyTraceException
		// gets the production name, the child name, the total 12 and the zero-based position, for
		// example "a", 12, 2 for the third child, and the children after it are not attempted.
		try {
			child_inhKwd = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:Inherited_kwd"), childASTs[0]);
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:convenience:collectionAttributeDclInhMultiple", "_G_11", 12, 0, e);
		}

		try {
			child_attrKwd = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:Attribute_kwd"), childASTs[1]);
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:convenience:collectionAttributeDclInhMultiple", "_G_10", 12, 1, e);
		}

		try {
			child_a = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:Name"), childASTs[2]);
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:convenience:collectionAttributeDclInhMultiple", "a", 12, 2, e);
		}

		try {
			child_tl = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:type:syntax:BracketedOptTypeExprs"), childASTs[3]);
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:convenience:collectionAttributeDclInhMultiple", "tl", 12, 3, e);
		}

		try {
			child_colonColons = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:ColonColon_t"), childASTs[4]);
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:convenience:collectionAttributeDclInhMultiple", "_G_7", 12, 4, e);
		}

		try {
			child_te = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:type:syntax:TypeExpr"), childASTs[5]);
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:convenience:collectionAttributeDclInhMultiple", "te", 12, 5, e);
		}

		try {
			child_withKwd = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:With_kwd"), childASTs[6]);
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:convenience:collectionAttributeDclInhMultiple", "_G_5", 12, 6, e);
		}

		try {
			child_q = common.Reflection.reify(rules, new common.BaseTypeRep("silver:modification:collection:NameOrBOperator"), childASTs[7]);
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:convenience:collectionAttributeDclInhMultiple", "q", 12, 7, e);
		}

		try {
			child_occursKwd = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:Occurs_kwd"), childASTs[8]);
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:convenience:collectionAttributeDclInhMultiple", "_G_3", 12, 8, e);
		}

		try {
			child_onKwd = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:On_kwd"), childASTs[9]);
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:convenience:collectionAttributeDclInhMultiple", "_G_2", 12, 9, e);
		}

		try {
			child_qs = common.Reflection.reify(rules, new common.BaseTypeRep("silver:extension:convenience:QNames"), childASTs[10]);
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:convenience:collectionAttributeDclInhMultiple", "qs", 12, 10, e);
		}

		try {
			child_semi = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:Semi_t"), childASTs[11]);
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:convenience:collectionAttributeDclInhMultiple", "_G_0", 12, 11, e);
		}

		try {
			// The name check has already fixed annotationNames to the single entry core:location,
			// so index 0 is the location AST, which is reified as core:Location.
			annoResult_coreLocation = common.Reflection.reify(rules, new common.BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.AnnotationReifyTraceException("silver:extension:convenience:collectionAttributeDclInhMultiple", "core:location", e);
		}

		// The children are already reified here, so the constructor stores them directly and the
		// getters' demand calls receive these values.
		return new PcollectionAttributeDclInhMultiple(child_inhKwd, child_attrKwd, child_a, child_tl, child_colonColons, child_te, child_withKwd, child_q, child_occursKwd, child_onKwd, child_qs, child_semi, annoResult_coreLocation);
	}

	/**
	 * A single shared factory that builds instances from arrays of children and annotations.
	 */
	public static final NodeFactory<NAGDcl> factory = new Factory();

	public static final class Factory extends NodeFactory<NAGDcl> {

		/**
		 * children must hold the twelve children in position order and annotations must hold the
		 * location at index 0; shorter arrays throw ArrayIndexOutOfBoundsException.
		 */
		public final NAGDcl invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
			return new PcollectionAttributeDclInhMultiple(children[0], children[1], children[2], children[3], children[4], children[5], children[6], children[7], children[8], children[9], children[10], children[11], annotations[0]);
		}

		/**
		 * A function type from the twelve child types, in position order, plus one named
		 * annotation core:location of type core:Location, to AGDcl; these are the same types that
		 * getType and reify check.
		 */
		public final common.FunctionTypeRep getType() {
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:core:AGDcl"), new common.TypeRep[] { new common.BaseTypeRep("silver:definition:core:Inherited_kwd"), new common.BaseTypeRep("silver:definition:core:Attribute_kwd"), new common.BaseTypeRep("silver:definition:core:Name"), new common.BaseTypeRep("silver:definition:type:syntax:BracketedOptTypeExprs"), new common.BaseTypeRep("silver:definition:core:ColonColon_t"), new common.BaseTypeRep("silver:definition:type:syntax:TypeExpr"), new common.BaseTypeRep("silver:definition:core:With_kwd"), new common.BaseTypeRep("silver:modification:collection:NameOrBOperator"), new common.BaseTypeRep("silver:definition:core:Occurs_kwd"), new common.BaseTypeRep("silver:definition:core:On_kwd"), new common.BaseTypeRep("silver:extension:convenience:QNames"), new common.BaseTypeRep("silver:definition:core:Semi_t") }, new String[] { "core:location" }, new common.TypeRep[] { new common.BaseTypeRep("core:Location") });
		}

		/**
		 * The production name, identical to getName on instances.
		 */
		public final String toString() {
			return "silver:extension:convenience:collectionAttributeDclInhMultiple";
		}
	}
}
