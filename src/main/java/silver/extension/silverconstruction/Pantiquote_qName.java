/*
 * Represents the `$qName{ expr }` antiquote as a QName tree node with four children (antiquote
 * token, left curly, an expression, right curly) and a core:location annotation. Children may be
 * stored unevaluated and are forced on first access through the typed getters, which write the
 * forced value back into the field. The one attribute defined here is the unparse string, built
 * from the expression child's unparse. Every other attribute comes from the forward, a qNameError
 * that carries one error message at this node's location. Nodes can come from the constructor, the
 * factory, rtConstruct, or reify, which validates an AST before rebuilding the children in order.
 */
package silver.extension.silverconstruction;

import common.BaseTypeRep;
import common.DecoratedNode;
import common.FunctionTypeRep;
import common.Node;
import common.NodeFactory;
import common.OriginContext;
import common.Reflection;
import common.StringCatter;
import common.TypeRep;
import common.Util;

import core.NOriginInfo;
import core.Pcons;
import core.reflect.NAST;

import java.util.Arrays;

import silver.definition.core.NExpr;
import silver.definition.core.NQName;
import silver.definition.core.PqNameError;
import silver.definition.core.TLCurly_t;
import silver.definition.core.TRCurly_t;
import silver.langutil.Perr;

public final class Pantiquote_qName extends silver.definition.core.NQName {

	/**
	 * Child positions used by getChild, getChildLazy and childInheritedAttributes; they follow the
	 * order of childTypes and of the constructor arguments (antiquote 0, lCurly 1, e 2, rCurly 3).
	 */
	public static final int i__G_3 = 0;
	public static final int i__G_2 = 1;
	public static final int i_e = 2;
	public static final int i__G_0 = 3;
	public static final Class<?> [] childTypes = { TAntiquote_qName_t.class, TLCurly_t.class, NExpr.class, TRCurly_t.class };
	/**
	 * Sized by a count kept in Init; getNumberOfLocalAttrs returns this count and
	 * getNameOfLocalAttr indexes occurs_local with it.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_extension_silverconstruction_antiquote_qName;
	public static final String [] occurs_local = new String [num_local_attrs];
	/**
	 * These tables are static, so they are shared by every antiquote_qName node and are indexed by
	 * NQName's inherited and synthesized attribute numbers.
	 */
	public static final common.Lazy[] forwardInheritedAttributes = new common.Lazy[NQName.num_inh_attrs];
	public static final common.Lazy[] synthesizedAttributes = new common.Lazy[NQName.num_syn_attrs];
	/**
	 * Only slot i_e receives an inherited-attribute table, sized for Expr; the three token slots
	 * stay null, so getChildInheritedAttributes returns null for indices 0, 1 and 3.
	 */
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[4][];
	static {
		childInheritedAttributes[i_e] = new common.Lazy[silver.definition.core.NExpr.num_inh_attrs];
	}
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];

	/**
	 * Each child field holds either a ready value or one still to be evaluated; the typed getters
	 * below replace it with the evaluated result.
	 */
	private Object childAntiquote;
	private Object childLCurly;
	private Object childE;
	private Object childRCurly;

	/**
	 * Children are stored as given without being evaluated; the location annotation is handed to
	 * the NQName constructor.
	 */
	public Pantiquote_qName(final Object p_antiquote, final Object p_lCurly, final Object p_e, final Object p_rCurly, final Object anno_core_location) {
		super(anno_core_location);
		this.childAntiquote = p_antiquote;
		this.childLCurly = p_lCurly;
		this.childE = p_e;
		this.childRCurly = p_rCurly;
	}

	public static final NodeFactory<NQName> factory = new Factory();

	public static final class Factory extends NodeFactory<NQName> {
		@Override
		public final NQName invoke(final OriginContext origin, final Object[] children, final Object[] annotations) {
			// The children array must have at least four entries in index order, and the
			// annotations array must have location at position 0.
			return new Pantiquote_qName(children[0], children[1], children[2], children[3], annotations[0]);
		}
		@Override
		public final FunctionTypeRep getType() {
			// Four positional children, plus one annotation named "core:location" of type
			// core:Location.
			return new FunctionTypeRep(new BaseTypeRep("silver:definition:core:QName"), new TypeRep[] { new BaseTypeRep("silver:extension:silverconstruction:Antiquote_qName_t"), new BaseTypeRep("silver:definition:core:LCurly_t"), new BaseTypeRep("silver:definition:core:Expr"), new BaseTypeRep("silver:definition:core:RCurly_t") }, new String[] { "core:location" }, new TypeRep[] { new BaseTypeRep("core:Location") });
		}
		@Override
		public final String toString() { return "silver:extension:silverconstruction:antiquote_qName"; }
	}

	public static Pantiquote_qName rtConstruct(final NOriginInfo origin, final Object p_antiquote, final Object p_lCurly, final Object p_e, final Object p_rCurly, final Object anno_core_location) {
		return new Pantiquote_qName(p_antiquote, p_lCurly, p_e, p_rCurly, anno_core_location);
	}

	public final TAntiquote_qName_t getChild__G_3() {
		// Util.demand forces the stored object, and the assignment inside the cast saves the
		// result, so later calls skip the evaluation.
		return (TAntiquote_qName_t) (this.childAntiquote = Util.<TAntiquote_qName_t>demand(this.childAntiquote));
	}
	public final TLCurly_t getChild__G_2() {
		return (TLCurly_t) (this.childLCurly = Util.<TLCurly_t>demand(this.childLCurly));
	}
	public final NExpr getChild_e() {
		return (NExpr) (this.childE = Util.<NExpr>demand(this.childE));
	}
	public final TRCurly_t getChild__G_0() {
		return (TRCurly_t) (this.childRCurly = Util.<TRCurly_t>demand(this.childRCurly));
	}

	/**
	 * Forces the requested child through its typed getter; an index outside 0..3 falls through to
	 * null.
	 */
	public Object getChild(final int index) {
		switch (index) {
			case i__G_3: return this.getChild__G_3();
			case i__G_2: return this.getChild__G_2();
			case i_e: return this.getChild_e();
			case i__G_0: return this.getChild__G_0();
		}
		return null;
	}
	/**
	 * Returns the stored object without forcing it, so the result may still be unevaluated;
	 * out-of-range indices give null.
	 */
	public Object getChildLazy(final int index) {
		switch (index) {
			case i__G_3: return this.childAntiquote;
			case i__G_2: return this.childLCurly;
			case i_e: return this.childE;
			case i__G_0: return this.childRCurly;
		}
		return null;
	}
	public final int getNumberOfChildren() { return 4; }
	public common.Lazy getSynthesized(final int index) { return synthesizedAttributes[index]; }
	public common.Lazy[] getLocalInheritedAttributes(final int key) { return localInheritedAttributes[key]; }
	public common.Lazy[] getChildInheritedAttributes(final int key) { return childInheritedAttributes[key]; }
	/**
	 * Because this is true, any attribute not defined in this production's tables is answered by
	 * the tree that evalForward builds.
	 */
	public boolean hasForward() { return true; }
	// Forwards to a qName error reporting use outside of Silver_Expr
	public Node evalForward(final DecoratedNode context) {
		// Builds qNameError(msgs, location), where msgs is cons(err(location, message), nil), a
		// one-element list. Both locations come from this node's own annotation, read through
		// undecorate. Each argument is wrapped in a Thunk, so the message list and location are
		// only built when the forward's attributes demand them.
		return new PqNameError(new common.Thunk(new common.Thunk.Evaluable() {
			public final Object eval() {
				return Pcons.invoke(new OriginContext(context.undecorate(), null), new common.Thunk(new common.Thunk.Evaluable() {
					public final Object eval() {
						return new Perr(new OriginContext(context.undecorate(), null).makeNewConstructionOrigin(true), new common.Thunk(new common.Thunk.Evaluable() {
							public final Object eval() {
								return ((NQName) context.undecorate()).getAnno_core_location();
							}
						}), new StringCatter("$qName should not occur outside of Silver_Expr"));
					}
				}), common.ConsCell.nil);
			}
		}), new common.Thunk(new common.Thunk.Evaluable() {
			public final Object eval() {
				return ((NQName) context.undecorate()).getAnno_core_location();
			}
		}));
	}
	public common.Lazy getForwardInheritedAttributes(final int index) { return forwardInheritedAttributes[index]; }
	public common.Lazy getLocal(final int key) { return localAttributes[key]; }

	public final int getNumberOfLocalAttrs() { return num_local_attrs; }
	public final String getNameOfLocalAttr(final int index) { return occurs_local[index]; }

	public String getName() { return "silver:extension:silverconstruction:antiquote_qName"; }

	/**
	 * Forces all four children and unifies each child's runtime type with its expected type, in
	 * index order. A false unify throws SilverInternalError, which the catch wraps, like any
	 * SilverException, in a TraceException naming that child. Only when all four pass does it
	 * return the QName type.
	 */
	public final TypeRep getType() {
		try {
		final TypeRep expectedChildType0 = new BaseTypeRep("silver:extension:silverconstruction:Antiquote_qName_t");
		if(!TypeRep.unify(expectedChildType0, Reflection.getType(this.getChild__G_3()))) { throw new common.exceptions.SilverInternalError("Unification failed."); }
		} catch (final common.exceptions.SilverException s) {
			throw new common.exceptions.TraceException("While constructing type of child '_G_3' of production 'silver:extension:silverconstruction:antiquote_qName'", s);
		}
		try {
		final TypeRep expectedChildType1 = new BaseTypeRep("silver:definition:core:LCurly_t");
		if(!TypeRep.unify(expectedChildType1, Reflection.getType(this.getChild__G_2()))) { throw new common.exceptions.SilverInternalError("Unification failed."); }
		} catch (final common.exceptions.SilverException s) {
			throw new common.exceptions.TraceException("While constructing type of child '_G_2' of production 'silver:extension:silverconstruction:antiquote_qName'", s);
		}
		try {
		final TypeRep expectedChildType2 = new BaseTypeRep("silver:definition:core:Expr");
		if(!TypeRep.unify(expectedChildType2, Reflection.getType(this.getChild_e()))) { throw new common.exceptions.SilverInternalError("Unification failed."); }
		} catch (final common.exceptions.SilverException s) {
			throw new common.exceptions.TraceException("While constructing type of child 'e' of production 'silver:extension:silverconstruction:antiquote_qName'", s);
		}
		try {
		final TypeRep expectedChildType3 = new BaseTypeRep("silver:definition:core:RCurly_t");
		if(!TypeRep.unify(expectedChildType3, Reflection.getType(this.getChild__G_0()))) { throw new common.exceptions.SilverInternalError("Unification failed."); }
		} catch (final common.exceptions.SilverException s) {
			throw new common.exceptions.TraceException("While constructing type of child '_G_0' of production 'silver:extension:silverconstruction:antiquote_qName'", s);
		}
		return new BaseTypeRep("silver:definition:core:QName");
	}

	static void initProductionAttributeDefinitions() {
		// top.pp = "$qName{" ++ e.pp ++ "}"
		synthesizedAttributes[silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_QName] = new common.Lazy() {
			public Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				// Joins the three pieces with nested StringCatter nodes; for example, an
				// expression child whose unparse is `f(a)` gives `$qName{f(a)}`. The cast requires
				// the Expr child's unparse value to be a StringCatter.
				return new StringCatter(new StringCatter("$qName{"), new StringCatter((StringCatter) context.childDecorated(i_e).synthesized(silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_Expr), new StringCatter("}")));
			}
		};

	}

	/**
	 * Rebuilds a node from an AST. It checks the requested result type, the child count and the
	 * annotation names first, then reifies the children 0..3 and then the location annotation. Any
	 * failure throws at once, so no node is built from a partial set of children.
	 */
	public static Pantiquote_qName reify(final NAST origAST, final common.ConsCell rules, final TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
		assert(annotationNames.length == annotationASTs.length);
		final int iaCoreLocation = 0;

		final TypeRep givenType = new BaseTypeRep("silver:definition:core:QName");
		// The requested resultType must unify with QName; for example, asking for an Expr here
		// throws a SilverError naming both types.
		if (!TypeRep.unify(resultType, givenType)) {
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:extension:silverconstruction:antiquote_qName AST.");
		}
		if (childASTs.length != 4) {
			throw new common.exceptions.SilverError("Production silver:extension:silverconstruction:antiquote_qName expected 4 child(ren), but got " + childASTs.length + ".");
		}
		final String[] expectedAnnotationNames = { "core:location" };
		// Requires exactly one annotation named core:location; an empty annotationNames array
		// fails and is reported as "none".
		if (!Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new common.exceptions.SilverError("Production silver:extension:silverconstruction:antiquote_qName expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
		}

		Object cAntiquote = null;
		Object cLCurly;
		// Each child is reified against its expected type. A failure is rethrown as
		// ChildReifyTraceException carrying the production name, the child name, the child count 4
		// and the child's position.
		try {
			cAntiquote = Reflection.reify(rules, new BaseTypeRep("silver:extension:silverconstruction:Antiquote_qName_t"), childASTs[0]);
			cLCurly = null;
		} catch (final common.exceptions.SilverException s) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:silverconstruction:antiquote_qName", "_G_3", 4, 0, s);
		}

		Object cE;
		try {
			cLCurly = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:LCurly_t"), childASTs[1]);
			cE = null;
		} catch (final common.exceptions.SilverException s) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:silverconstruction:antiquote_qName", "_G_2", 4, 1, s);
		}

		Object cRCurly;
		try {
			cE = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Expr"), childASTs[2]);
			cRCurly = null;
		} catch (final common.exceptions.SilverException s) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:silverconstruction:antiquote_qName", "e", 4, 2, s);
		}

		Object coreLocation;
		try {
			cRCurly = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:RCurly_t"), childASTs[3]);
			coreLocation = null;
		} catch (final common.exceptions.SilverException s) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:silverconstruction:antiquote_qName", "_G_0", 4, 3, s);
		}

		try {
			// The location annotation is reified last, as core:Location, and its failures are
			// reported as AnnotationReifyTraceException naming core:location.
			coreLocation = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch (final common.exceptions.SilverException s) {
			throw new common.exceptions.AnnotationReifyTraceException("silver:extension:silverconstruction:antiquote_qName", "core:location", s);
		}

		return new Pantiquote_qName(cAntiquote, cLCurly, cE, cRCurly, coreLocation);
	}

}
