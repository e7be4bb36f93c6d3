/*
 * Builds and evaluates a statement node with two children: an already-decorated QName child val
 * and an Expr child e, plus a core:location annotation. Evaluation forwards to a PlocalValueDef
 * made from the same children, so any attribute not defined here is answered by that forward.
 * initProductionAttributeDefinitions fills the static Lazy tables, which every instance shares:
 * the unparse string, the isRoot and downSubst inherited by e, and the downSubst given to the
 * forward. Nodes come from the constructor, rtConstruct, Factory or reify, and children may be
 * stored as thunks that the getters force on first use.
 */
package silver.modification.collection;

import common.BaseTypeRep;
import common.ConsCell;
import common.DecoratedNode;
import common.DecoratedTypeRep;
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

import silver.definition.core.NExpr;
import silver.definition.core.NProductionStmt;
import silver.definition.core.PlocalValueDef;
import silver.definition.type.NPolyType;
import silver.definition.type.NSubstitution;
import silver.definition.type.NType;
import silver.definition.type.PunifyCheck;

public final class PappendCollectionValueDef extends NProductionStmt {

	/**
	 * These indices fix the child order used by childTypes, getChild, getChildLazy, Factory.invoke
	 * and reify.
	 */
	public static final int i_val = 0;
	public static final int i_e = 1;
	public static final Class<?>[] childTypes = { DecoratedNode.class, NExpr.class };

	/**
	 * occurs_local and the two local tables below are sized by this count, so getNameOfLocalAttr
	 * and getLocal take keys from 0 to num_local_attrs minus one.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_modification_collection_appendCollectionValueDef;
	public static final String[] occurs_local = new String[num_local_attrs];

	/**
	 * Indexed by ProductionStmt inherited-attribute index; initProductionAttributeDefinitions sets
	 * only the downSubst slot here.
	 */
	public static final Lazy[] forwardInheritedAttributes = new Lazy[num_inh_attrs];

	public static final Lazy[] synthesizedAttributes = new Lazy[num_syn_attrs];
	/**
	 * One row per child, but only row i_e is allocated below, so
	 * getChildInheritedAttributes(i_val) returns null; val is already decorated and receives no
	 * inherited attributes here.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[2][];

	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

	static {
		// Sized by NExpr's inherited count because child e is an Expr.
		PappendCollectionValueDef.childInheritedAttributes[i_e] = new Lazy[NExpr.num_inh_attrs];
	}

	// Constructor
	public PappendCollectionValueDef(final Object c_val, final Object c_e, final Object a_core_location) {
		// The location annotation goes to the NProductionStmt constructor, which holds it for
		// getAnno_core_location.
		super(a_core_location);
		this.child_val = c_val;
		this.child_e = c_e;
	}

	// Constructor for reflection
	public static PappendCollectionValueDef rtConstruct(final NOriginInfo origin, final Object c_val, final Object c_e, final Object a_core_location) {
		return new PappendCollectionValueDef(c_val, c_e, a_core_location);
	}

	// Children and annotations
	private Object child_val;

	/**
	 * Util.demand forces a thunk, and the result is stored back so later calls reuse it; the cast
	 * throws if the forced value is not a DecoratedNode.
	 */
	public final DecoratedNode getChild_val() {
		return (DecoratedNode) (this.child_val = Util.demand(this.child_val));
	}

	private Object child_e;

	public final NExpr getChild_e() {
		return (NExpr) (this.child_e = Util.demand(this.child_e));
	}

	@Override
	public Object getChild(final int index) {
		// An index other than 0 or 1 returns null instead of throwing.
		switch (index) {
			case i_val:
				return this.getChild_val();
			case i_e:
				return this.getChild_e();
			default:
				return null;
		}
	}

	@Override
	public Object getChildLazy(final int index) {
		// Returns the stored value without forcing it, so the caller may receive an unevaluated
		// thunk.
		switch (index) {
			case i_val:
				return this.child_val;
			case i_e:
				return this.child_e;
			default:
				return null;
		}
	}

	@Override
	public final int getNumberOfChildren() {
		return 2;
	}

	@Override
	public Lazy getSynthesized(final int index) {
		return PappendCollectionValueDef.synthesizedAttributes[index];
	}

	@Override
	public Lazy[] getLocalInheritedAttributes(final int key) {
		return PappendCollectionValueDef.localInheritedAttributes[key];
	}

	@Override
	public Lazy[] getChildInheritedAttributes(final int key) {
		return PappendCollectionValueDef.childInheritedAttributes[key];
	}

	// This has forward
	@Override
	public boolean hasForward() {
		// Returning true makes attribute lookup fall back to the node built by evalForward.
		return true;
	}

	@Override
	public Node evalForward(final DecoratedNode context) {
		// val is passed as-is, still decorated and lazy; e is taken in decorated form and
		// undecorated lazily so the forward can decorate it again; the location is read lazily
		// from the undecorated node behind context.
		return new PlocalValueDef(context.childAsIsLazy(i_val), Thunk.transformUndecorate(context.childDecoratedLazy(i_e)), new Thunk(new Thunk.Evaluable() { @Override public final Object eval() { return ((NProductionStmt) context.undecorate()).getAnno_core_location(); }}));
	}

	@Override
	public Lazy getForwardInheritedAttributes(final int index) {
		return PappendCollectionValueDef.forwardInheritedAttributes[index];
	}

	@Override
	public Lazy getLocal(final int key) {
		return PappendCollectionValueDef.localAttributes[key];
	}

	@Override
	public final int getNumberOfLocalAttrs() {
		return PappendCollectionValueDef.num_local_attrs;
	}

	@Override
	public final String getNameOfLocalAttr(final int index) {
		return PappendCollectionValueDef.occurs_local[index];
	}

	public String getName() {
		return "silver:modification:collection:appendCollectionValueDef";
	}

	public final TypeRep getType() {
		// Check the types of the children
		try {
			// Each child's runtime type is unified with its declared type, and a failure is
			// rethrown as a TraceException naming the child, so an error points at val or e.
			if (!TypeRep.unify(new DecoratedTypeRep(new BaseTypeRep("silver:definition:core:QName")), Reflection.getType(this.getChild_val()))) {
				throw new SilverInternalError("Unification failed.");
			}
		} catch(final SilverException e) {
			throw new TraceException("While constructing type of child 'val' of production 'silver:modification:collection:appendCollectionValueDef'", e);
		}
		try {
			if (!TypeRep.unify(new BaseTypeRep("silver:definition:core:Expr"), Reflection.getType(this.getChild_e()))) {
				throw new SilverInternalError("Unification failed.");
			}
		} catch(final SilverException e) {
			throw new TraceException("While constructing type of child 'e' of production 'silver:modification:collection:appendCollectionValueDef'", e);
		}

		return new BaseTypeRep("silver:definition:core:ProductionStmt");
	}

	// Initialize the productions's attribute definitions
	static void initProductionAttributeDefinitions() {

		// Init synthesized definition
		PappendCollectionValueDef.synthesizedAttributes[silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_ProductionStmt] =
				new Lazy() {
					@Override
					public final Object eval(final DecoratedNode context) {
						// Joins a tab, val's unparse, " <- ", e's unparse and ";"; for example,
						// val unparsing to x and e to 1 gives a tab followed by x <- 1;.
						final OriginContext originCtx = context.originCtx; return new StringCatter(new StringCatter("	"), new StringCatter((StringCatter) (((DecoratedNode) context.childAsIs(i_val)).synthesized(silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_QName)), new StringCatter(new StringCatter(" <- "), new StringCatter((StringCatter) (context.childDecorated(i_e)).synthesized(silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_Expr), new StringCatter(";")))));
					}};

		// Init child inherited definition
		PappendCollectionValueDef.childInheritedAttributes[i_e][silver.definition.core.Init.silver_definition_core_isRoot__ON__silver_definition_core_Expr] =
				new Lazy() {
					@Override
					public final Object eval(final DecoratedNode context) {
						// e is supplied as a non-root expression.
						final OriginContext originCtx = context.originCtx; return false;
					}};

		PappendCollectionValueDef.childInheritedAttributes[i_e][silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_downSubst__ON__silver_definition_core_Expr] =
				new Lazy() {
					@Override
					public final Object eval(final DecoratedNode context) {
						// e receives this statement's downSubst unchanged.
						final OriginContext originCtx = context.originCtx; return (NSubstitution) context.inherited(silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_downSubst__ON__silver_definition_core_ProductionStmt);
					}};

		// Init forward inherited definition
		PappendCollectionValueDef.forwardInheritedAttributes[silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_downSubst__ON__silver_definition_core_ProductionStmt] =
				new Lazy() {
					@Override
					public final Object eval(final DecoratedNode context) {
						// The forward's downSubst is the result of unifyCheck on three lazy
						// arguments: val's monoType, obtained by decorating the typeScheme of
						// val's lookupValue against this context, then e's typerep, then e's
						// upSubst.
						final OriginContext originCtx = context.originCtx; return PunifyCheck.invoke(new OriginContext(context.undecorate(), null), new Thunk(new Thunk.Evaluable() { @Override public final Object eval() { return (NType) ((NPolyType) ((DecoratedNode) ((DecoratedNode) context.childAsIs(i_val)).synthesized(silver.definition.core.Init.silver_definition_core_lookupValue__ON__silver_definition_core_QName)).synthesized(silver.definition.core.Init.silver_definition_env_typeScheme__ON__silver_definition_core_QNameLookup)).decorate(context, (Lazy[]) null).synthesized(silver.definition.type.Init.silver_definition_type_monoType__ON__silver_definition_type_PolyType); }}), context.childDecoratedSynthesizedLazy(i_e, silver.definition.core.Init.silver_definition_type_typerep__ON__silver_definition_core_Expr),  context.childDecoratedSynthesizedLazy(i_e, silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_upSubst__ON__silver_definition_core_Expr));
					}};
	}

	public static final NodeFactory<NProductionStmt> factory = new Factory();

	public static PappendCollectionValueDef reify(final NAST origAST, final ConsCell rules, final TypeRep resultType,
			final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
		// The check runs only when assertions are enabled; otherwise a length mismatch surfaces
		// later when annotationASTs is indexed.
		assert annotationNames.length == annotationASTs.length;

		// Position of core:location in annotationASTs, the only annotation.
		int ia_core_location = 0;

		// Type check
		{
			final TypeRep givenType = new BaseTypeRep("silver:definition:core:ProductionStmt");
			// Unifying the requested result type with ProductionStmt rejects an AST that is being
			// reified as some other type.
			if (!TypeRep.unify(resultType, givenType)) {
				throw new SilverError("reify is constructing " + resultType.toString() + ", but found " +
						givenType.toString() + " production " + "silver:modification:collection:appendCollectionValueDef AST.");
			}
		}

		// Arity check
		if (childASTs.length != 2) {
			// Exactly two child ASTs are accepted, in the order val then e.
			throw new SilverError("Production " + "silver:modification:collection:appendCollectionValueDef" +
					" expected 2 child(ren), but got " + childASTs.length + ".");
		}

		// Annotations check
		{
			final String[] expectedAnnotationNames = new String[] { "core:location" };
			// Arrays.equals needs the same length and order, so the names must be exactly the
			// single entry core:location; extra or missing names fail.
			if (!Arrays.equals(annotationNames, expectedAnnotationNames))
				throw new SilverError("Production " + "silver:modification:collection:appendCollectionValueDef" + " expected " +
						Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " +
						Util.namesToString(annotationNames, "none") + ".");
		}

		// Children
		Object c_val = null;
		Object c_e = null;

		try {
			// Each child is reified with its declared type, and a failure is rethrown carrying the
			// child name, the child count and its index.
			c_val = Reflection.reify(rules, new DecoratedTypeRep(new BaseTypeRep("silver:definition:core:QName")), childASTs[0]);
			}catch(final SilverException se) {
				throw new ChildReifyTraceException("silver:modification:collection:appendCollectionValueDef", "val", childASTs.length, 0, se);
			}
		try {
			c_e = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Expr"), childASTs[1]);
			}catch(final SilverException se) {
				throw new ChildReifyTraceException("silver:modification:collection:appendCollectionValueDef", "e", childASTs.length, 1, se);
			}

		// Annotations
		Object a_core_location = null;

		try {
			// The location AST is reified as core:Location, and a failure names the annotation.
			a_core_location = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[ia_core_location]);
		} catch(final SilverException se) {
			throw new AnnotationReifyTraceException("silver:modification:collection:appendCollectionValueDef", "core:location", se);
		}

		// All parts passed the checks above, so the node is built from the reified children and
		// annotation.
		return new PappendCollectionValueDef(c_val, c_e, a_core_location);
	}

	public static final class Factory extends NodeFactory<NProductionStmt> {

		@Override
		public final NProductionStmt invoke(final OriginContext originCtx, final Object[] c, final Object[] a) {
			// Children and annotations are taken by position: c[0] is val, c[1] is e, a[0] is the
			// location.
			return new PappendCollectionValueDef(c[0], c[1], a[0]);
		}

		@Override
		public final FunctionTypeRep getType() {
			// The signature matches getType and reify: a decorated QName and an Expr, with a
			// core:location annotation, give a ProductionStmt.
			return new FunctionTypeRep(
					new BaseTypeRep("silver:definition:core:ProductionStmt"),
					new TypeRep[] { new DecoratedTypeRep(new BaseTypeRep("silver:definition:core:QName")), new BaseTypeRep("silver:definition:core:Expr") },
					new String[] { "core:location" },
					new TypeRep[] { new BaseTypeRep("core:Location") }
			);
		}

		@Override
		public final String toString() { return "silver:modification:collection:appendCollectionValueDef"; }

	}

}
