/*
 * A Silver syntax-tree node for the antiquote QName production, holding its four children
 * (antiquote token, left curly, expression, right curly) plus a location annotation. Children are
 * stored unevaluated and forced on first access through the typed getters, which cache the result
 * back into the field. Attribute lookups go through static per-production tables;
 * initProductionAttributeDefinitions fills the unparse slot, and every other attribute is answered
 * by the forward, a qNameError carrying one error message. reify rebuilds the node from a
 * reflected AST after checking result type, child count and annotation names, and Factory builds
 * it from positional arrays.
 */
package silver.extension.silverconstruction;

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
import core.Pcons;
import core.reflect.NAST;

import java.util.Arrays;

import silver.definition.core.NExpr;
import silver.definition.core.NQName;
import silver.definition.core.PqNameError;
import silver.definition.core.TLCurly_t;
import silver.definition.core.TRCurly_t;
import silver.langutil.Perr;

/**
 * Production for the antiquote {@code $QName{e}}; outside of a quoted Silver
 * literal it forwards to a QName error.
 */
public final class PantiquoteQName extends NQName {

	/**
	 * Type: silver:extension:silverconstruction:AntiquoteQName_t
	 */
	public static final int i__G_3 = 0;

	/**
	 * Type: silver:definition:core:LCurly_t
	 */
	public static final int i__G_2 = 1;

	/**
	 * Type: silver:definition:core:Expr
	 */
	public static final int i_e = 2;

	/**
	 * Type: silver:definition:core:RCurly_t
	 */
	public static final int i__G_0 = 3;

	/**
	 * Entries follow the index constants above, so childTypes[i_e] is the class for the Expr
	 * child.
	 */
	public static final Class<?> [] childTypes = {
		silver.extension.silverconstruction.TAntiquoteQName_t.class,  // i__G_3
		silver.definition.core.TLCurly_t.class,  // i__G_2
		silver.definition.core.NExpr.class,  // i_e
		silver.definition.core.TRCurly_t.class   // i__G_0
	};

	// Attribute declarations.
	public static final int num_local_attrs = Init.count_local__ON__silver_extension_silverconstruction_antiquoteQName;
	/**
	 * Indexed by local attribute key and read by getNameOfLocalAttr; its length comes from the
	 * count in Init.
	 */
	public static final String [] occurs_local = new String[num_local_attrs];

	// Attribute access and occurs dictionaries:
	public static final Lazy [] forwardInheritedAttributes = new Lazy[NQName.num_inh_attrs];
	/**
	 * Indexed by NQName's synthesized-attribute numbers; only the unparse slot is assigned in this
	 * code, so getSynthesized returns null for the rest.
	 */
	public static final Lazy [] synthesizedAttributes = new Lazy[NQName.num_syn_attrs];
	/**
	 * One slot per child, indexed by the child constants; slots left null mean that child has no
	 * inherited-attribute equations here.
	 */
	public static final Lazy [][] childInheritedAttributes = new Lazy[4][];
	public static final Lazy [] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy [][] localInheritedAttributes = new Lazy[num_local_attrs][];
	/**
	 * Each child field holds either an unevaluated thunk or, after its getter runs, the forced
	 * value.
	 */
	private Object child_antiquote;
	private Object child_lCurly;
	private Object child_e;
	private Object child_rCurly;
	public static final NodeFactory<NQName> factory;

	static {
		// Only the Expr child receives inherited attributes.
		childInheritedAttributes[i_e] = new Lazy[NExpr.num_inh_attrs];
		// A single shared factory instance serves every construction through NodeFactory.
		factory = new Factory();
	}

	/**
	 * Children are stored without being evaluated; the location annotation goes to the NQName
	 * superclass.
	 */
	public PantiquoteQName(final Object c_antiquote, final Object c_lCurly, final Object c_e, final Object c_rCurly, final Object a_core_location) {
		super(a_core_location);
		this.child_antiquote = c_antiquote;
		this.child_lCurly = c_lCurly;
		this.child_e = c_e;
		this.child_rCurly = c_rCurly;
	}
	/**
	 * The origin argument is accepted but not passed on; the node is built exactly as by the
	 * constructor.
	 */
	public static PantiquoteQName rtConstruct(final NOriginInfo origin, final Object c_antiquote, final Object c_lCurly, final Object c_e, final Object c_rCurly, final Object a_core_location) {
		return new PantiquoteQName(c_antiquote, c_lCurly, c_e, c_rCurly, a_core_location);
	}

	public final TAntiquoteQName_t getChild__G_3() {
		// Util.demand forces a pending value, and writing it back to the field means later calls
		// skip evaluation; the cast fails if the child is not the expected token type.
		return (TAntiquoteQName_t)(this.child_antiquote = Util.demand(this.child_antiquote));
	}
	public final TLCurly_t getChild__G_2() {
		return (TLCurly_t)(this.child_lCurly = Util.demand(this.child_lCurly));
	}
	public final NExpr getChild_e() {
		return (NExpr)(this.child_e = Util.demand(this.child_e));
	}
	public final TRCurly_t getChild__G_0() {
		return (TRCurly_t)(this.child_rCurly = Util.demand(this.child_rCurly));
	}
	/**
	 * Maps a child index to its forced value; any index outside 0 to 3 yields null instead of an
	 * exception.
	 */
	public Object getChild(final int index) {
		switch(index) {
		case i__G_3: return this.getChild__G_3();
		case i__G_2: return this.getChild__G_2();
		case i_e: return this.getChild_e();
		case i__G_0: return this.getChild__G_0();
		default: return null;
		}
	}
	/**
	 * Returns the field as stored, so the result may be a thunk or an already forced value
	 * depending on which getters ran earlier.
	 */
	public Object getChildLazy(final int index) {
		switch(index) {
		case i__G_3: return this.child_antiquote;
		case i__G_2: return this.child_lCurly;
		case i_e: return this.child_e;
		case i__G_0: return this.child_rCurly;
		default: return null;
		}
	}
	@Override
	public final int getNumberOfChildren() {
		return 4;
	}
	@Override
	public Lazy getSynthesized(final int index) {
		return PantiquoteQName.synthesizedAttributes[index];
	}
	@Override
	public Lazy[] getLocalInheritedAttributes(final int key) {
		return PantiquoteQName.localInheritedAttributes[key];
	}
	@Override
	public Lazy[] getChildInheritedAttributes(final int key) {
		return PantiquoteQName.childInheritedAttributes[key];
	}

	/**
	 * Returning true makes attributes without an equation in this production be taken from the
	 * tree built by evalForward.
	 */
	@Override
	public boolean hasForward() {
		return true;
	}

	@Override
	public Node evalForward(final DecoratedNode context) {
		// The forward is a qNameError whose message list is cons(err(...), nil), a one-element
		// list; both the error and the forward read their location from this node's own location
		// annotation via context.undecorate().
		return new PqNameError(new Thunk(new Thunk.Evaluable() {

			@Override
			public final Object eval() {
				return Pcons.invoke(new OriginContext(context.undecorate(), null), new Thunk(new Thunk.Evaluable() {

					@Override
					public final Object eval() {
						// The err node gets a fresh construction origin built from this node's
						// undecorated context.
						return new Perr((new OriginContext(context.undecorate(), null)).makeNewConstructionOrigin(true), new Thunk(new Thunk.Evaluable() {

							@Override
							public final Object eval() {
								return ((NQName)context.undecorate()).getAnno_core_location();
							}
						}), new StringCatter("$QName should not occur outside of quoted Silver literal"));
					}
				}), ConsCell.nil);
			}
		}), new Thunk(new Thunk.Evaluable() {

			@Override
			public final Object eval() {
				return ((NQName)context.undecorate()).getAnno_core_location();
			}
		}));
	}
	@Override
	public Lazy getForwardInheritedAttributes(final int index) {
		return PantiquoteQName.forwardInheritedAttributes[index];
	}
	@Override
	public Lazy getLocal(final int key) {
		return PantiquoteQName.localAttributes[key];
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
		return "silver:extension:silverconstruction:antiquoteQName";
	}

	@Override
	public final TypeRep getType() {
		// Each child is forced and its runtime type unified with the declared type in child order,
		// so the first mismatching child is the one named in the TraceException.
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:extension:silverconstruction:AntiquoteQName_t"), Reflection.getType(this.getChild__G_3())))
				throw new SilverInternalError("Unification failed.");
		} catch(final SilverException e) {
			throw new TraceException("While constructing type of child '_G_3' of production 'silver:extension:silverconstruction:antiquoteQName'", e);
		}
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:LCurly_t"), Reflection.getType(this.getChild__G_2())))
				throw new SilverInternalError("Unification failed.");
		} catch(final SilverException e) {
			throw new TraceException("While constructing type of child '_G_2' of production 'silver:extension:silverconstruction:antiquoteQName'", e);
		}
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:Expr"), Reflection.getType(this.getChild_e())))
				throw new SilverInternalError("Unification failed.");
		} catch(final SilverException e) {
			throw new TraceException("While constructing type of child 'e' of production 'silver:extension:silverconstruction:antiquoteQName'", e);
		}
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:RCurly_t"), Reflection.getType(this.getChild__G_0())))
				throw new SilverInternalError("Unification failed.");
		} catch(final SilverException e) {
			throw new TraceException("While constructing type of child '_G_0' of production 'silver:extension:silverconstruction:antiquoteQName'", e);
		}
		// Once all four checks pass, the production's type is always QName.
		return new BaseTypeRep("silver:definition:core:QName");
	}

	static void initProductionAttributeDefinitions() {
		// unparse ignores the token children and rebuilds the text from the expression alone.
		PantiquoteQName.synthesizedAttributes[silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_QName] = new Lazy() {

			@Override
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				// Concatenates "$QName{", the Expr child's unparse, and "}"; for an expression
				// unparsing to "n" the result is "$QName{n}".
				return new StringCatter(new StringCatter("$QName{"), new StringCatter((StringCatter)(context.childDecorated(i_e).synthesized(silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_Expr)), new StringCatter("}")));
			}
		};
	}
	public static PantiquoteQName reify(final NAST origAST, final ConsCell rules, final TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
		// The length check runs only when Java assertions are enabled.
		assert annotationNames.length == annotationASTs.length;
		int iaCoreLocation = 0;
		final TypeRep givenType = new BaseTypeRep("silver:definition:core:QName");
		// Fails with SilverError when the requested result type cannot unify with QName, before
		// any child is reified.
		if (!TypeRep.unify(resultType, givenType)) {
			throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:extension:silverconstruction:antiquoteQName AST.");
		}
		// The AST must supply exactly four children, matching getNumberOfChildren.
		if(childASTs.length != 4) {
			throw new SilverError("Production silver:extension:silverconstruction:antiquoteQName expected " + 4 + " child(ren), but got " + childASTs.length + ".");
		}
		final String[] expectedAnnotationNames = { "core:location" };
		// Arrays.equals demands exactly one annotation named core:location; an empty array fails
		// and is reported as "none".
		if (!Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new SilverError("Production silver:extension:silverconstruction:antiquoteQName expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
		}
		Object c_antiquote = null;
		try {
			// Each child is reified against its declared type, and a failure is rewrapped with the
			// production name, child name, child count 4 and the position 0 to 3.
			c_antiquote = Reflection.reify(rules, new BaseTypeRep("silver:extension:silverconstruction:AntiquoteQName_t"), childASTs[0]);
		} catch (final SilverException e) {
			throw new ChildReifyTraceException("silver:extension:silverconstruction:antiquoteQName", "_G_3", 4, 0, e);
		}
		Object c_lCurly = null;
		try {
			c_lCurly = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:LCurly_t"), childASTs[1]);
		} catch (final SilverException e) {
			throw new ChildReifyTraceException("silver:extension:silverconstruction:antiquoteQName", "_G_2", 4, 1, e);
		}
		Object c_e = null;
		try {
			c_e = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Expr"), childASTs[2]);
		} catch (final SilverException e) {
			throw new ChildReifyTraceException("silver:extension:silverconstruction:antiquoteQName", "e", 4, 2, e);
		}
		Object c_rCurly = null;
		try {
			c_rCurly = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:RCurly_t"), childASTs[3]);
		} catch (final SilverException e) {
			throw new ChildReifyTraceException("silver:extension:silverconstruction:antiquoteQName", "_G_0", 4, 3, e);
		}
		Object a_core_location = null;
		try {
			// Position 0 is the location annotation, since the name check above allows only
			// core:location.
			a_core_location = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch (final SilverException e) {
			throw new AnnotationReifyTraceException("silver:extension:silverconstruction:antiquoteQName", "core:location", e);
		}
		// Unlike Factory, the children passed here are already reified values rather than thunks.
		return new PantiquoteQName(c_antiquote, c_lCurly, c_e, c_rCurly, a_core_location);
	}

	public static final class Factory extends NodeFactory<NQName> {

		@Override
		public final NQName invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// Positions follow the child index constants, and annotations[0] is the location, in
			// the order declared by getType below.
			return new PantiquoteQName(children[0], children[1], children[2], children[3], annotations[0]);
		}

		@Override
		public final FunctionTypeRep getType() {
			// The signature lists the same four child types and the core:location annotation that
			// getType and reify check.
			return new FunctionTypeRep(new BaseTypeRep("silver:definition:core:QName"), new TypeRep[] {
				// children types
				new BaseTypeRep("silver:extension:silverconstruction:AntiquoteQName_t"),
				new BaseTypeRep("silver:definition:core:LCurly_t"),
				new BaseTypeRep("silver:definition:core:Expr"),
				new BaseTypeRep("silver:definition:core:RCurly_t")},
				new String[]{"core:location"},
				new TypeRep[]{new BaseTypeRep("core:Location")});
		}

		@Override
		public final String toString() {
			return "silver:extension:silverconstruction:antiquoteQName";
		}
	}
}
