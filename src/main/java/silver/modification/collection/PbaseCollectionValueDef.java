/*
 * Represents the statement `x := e` that gives a collection attribute its base value, and handles
 * it mostly by forwarding to a PlocalValueDef built from the same name and expression. Its
 * attribute equations live in static tables shared by every instance.
 * initProductionAttributeDefinitions must fill those tables before any node is evaluated, because
 * the getters only index into them. The forward's downSubst is computed here by unifying the
 * name's declared type with the expression's type, so the forwarded statement starts from that
 * check's substitution. getType, reify and Factory are reflective routes that check child types
 * and build instances.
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

/** The base value of a production attribute that is a collection, x := e. */
public final class PbaseCollectionValueDef extends NProductionStmt {

	/**
	 * Child positions used by getChild, the attribute tables and the context.child* lookups; they
	 * must match the order of childTypes and of Factory's positional arrays.
	 */
	public static final int i_val = 0;
	public static final int i_e = 1;
	/**
	 * val is held as an already decorated node, while e is an undecorated Expr that this node
	 * decorates itself.
	 */
	public static final Class<?>[] childTypes = { DecoratedNode.class, NExpr.class };

	public static final int num_local_attrs = Init.count_local__ON__silver_modification_collection_baseCollectionValueDef;
	public static final String[] occurs_local = new String[num_local_attrs];

	/**
	 * Equations for inherited attributes handed to the forward tree, indexed by attribute number;
	 * only downSubst is filled, in initProductionAttributeDefinitions.
	 */
	public static final Lazy[] forwardInheritedAttributes = new Lazy[num_inh_attrs];

	public static final Lazy[] synthesizedAttributes = new Lazy[num_syn_attrs];
	/**
	 * One row per child; only the e row is allocated below, so the val row stays null and val gets
	 * no inherited equations from this production.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[2][];

	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

	static {
		// Sized by Expr's inherited-attribute count so every Expr attribute index is a valid slot;
		// slots that are never set stay null.
		PbaseCollectionValueDef.childInheritedAttributes[i_e] = new Lazy[NExpr.num_inh_attrs];
	}

	/**
	 * Children may arrive as thunks and are forced only when a getter asks for them.
	 */
	public PbaseCollectionValueDef(final Object c_val, final Object c_e, final Object a_core_location) {
		super(a_core_location);
		this.child_val = c_val;
		this.child_e = c_e;
	}

	public static PbaseCollectionValueDef rtConstruct(final NOriginInfo origin, final Object c_val, final Object c_e, final Object a_core_location) {
		return new PbaseCollectionValueDef(c_val, c_e, a_core_location);
	}

	private Object child_val;

	public final DecoratedNode getChild_val() {
		// Writes the result of Util.demand back into the field, so a lazy child is forced once and
		// later calls reuse the same object; the cast throws ClassCastException if val holds
		// something other than a DecoratedNode.
		return (DecoratedNode) (this.child_val = Util.demand(this.child_val));
	}

	private Object child_e;

	public final NExpr getChild_e() {
		return (NExpr) (this.child_e = Util.demand(this.child_e));
	}

	@Override
	public Object getChild(final int index) {
		switch (index) {
			case i_val:
				return this.getChild_val();
			case i_e:
				return this.getChild_e();
			// Indexes other than the two children give null rather than an exception.
			default:
				return null;
		}
	}

	/**
	 * Returns the field as stored, without forcing it, so the result may still be a thunk if no
	 * getter has run yet.
	 */
	@Override
	public Object getChildLazy(final int index) {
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

	/**
	 * Direct read of the shared table: an unset slot returns null, and an index past num_syn_attrs
	 * throws ArrayIndexOutOfBoundsException.
	 */
	@Override
	public Lazy getSynthesized(final int index) {
		return PbaseCollectionValueDef.synthesizedAttributes[index];
	}

	@Override
	public Lazy[] getLocalInheritedAttributes(final int key) {
		return PbaseCollectionValueDef.localInheritedAttributes[key];
	}

	@Override
	public Lazy[] getChildInheritedAttributes(final int key) {
		return PbaseCollectionValueDef.childInheritedAttributes[key];
	}

	@Override
	public boolean hasForward() {
		// Always true, so any attribute with no equation in these tables is answered by the tree
		// that evalForward builds.
		return true;
	}

	@Override
	public Node evalForward(final DecoratedNode context) {
		// Passes val as-is, e as the undecorated form of this node's decorated child, and the
		// location through a thunk that reads this node's own annotation only when the forward
		// asks for it.
		return new PlocalValueDef(context.childAsIsLazy(i_val), Thunk.transformUndecorate(context.childDecoratedLazy(i_e)), new Thunk(new Thunk.Evaluable() { @Override public final Object eval() { return ((NProductionStmt) context.undecorate()).getAnno_core_location(); }}));
	}

	@Override
	public Lazy getForwardInheritedAttributes(final int index) {
		return PbaseCollectionValueDef.forwardInheritedAttributes[index];
	}

	@Override
	public Lazy getLocal(final int key) {
		return PbaseCollectionValueDef.localAttributes[key];
	}

	@Override
	public final int getNumberOfLocalAttrs() {
		return PbaseCollectionValueDef.num_local_attrs;
	}

	@Override
	public final String getNameOfLocalAttr(final int index) {
		return PbaseCollectionValueDef.occurs_local[index];
	}

	public String getName() {
		return "silver:modification:collection:baseCollectionValueDef";
	}

	/**
	 * Unifies each child's runtime type with its declared type, val first and then e, and wraps a
	 * failed unification in a TraceException naming that child; ProductionStmt is returned only
	 * when both checks pass.
	 */
	public final TypeRep getType() {
		try {
			if (!TypeRep.unify(new DecoratedTypeRep(new BaseTypeRep("silver:definition:core:QName")), Reflection.getType(this.getChild_val()))) {
				throw new SilverInternalError("Unification failed.");
			}
		} catch(final SilverException e) {
			throw new TraceException("While constructing type of child 'val' of production 'silver:modification:collection:baseCollectionValueDef'", e);
		}
		try {
			if (!TypeRep.unify(new BaseTypeRep("silver:definition:core:Expr"), Reflection.getType(this.getChild_e()))) {
				throw new SilverInternalError("Unification failed.");
			}
		} catch(final SilverException e) {
			throw new TraceException("While constructing type of child 'e' of production 'silver:modification:collection:baseCollectionValueDef'", e);
		}

		return new BaseTypeRep("silver:definition:core:ProductionStmt");
	}

	/**
	 * Fills the shared static tables; it must run before any instance is evaluated, since until
	 * then every slot is null.
	 */
	static void initProductionAttributeDefinitions() {

		PbaseCollectionValueDef.synthesizedAttributes[silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_ProductionStmt] =
				new Lazy() {
					@Override
					public final Object eval(final DecoratedNode context) {
						// Builds a tab, then val's unparse, " := ", e's unparse and ";"; for
						// example, if val unparses as xs and e as [], the result is "\txs := [];".
						final OriginContext originCtx = context.originCtx; return new StringCatter(new StringCatter("	"), new StringCatter((StringCatter) (((DecoratedNode) context.childAsIs(i_val)).synthesized(silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_QName)), new StringCatter(new StringCatter(" := "), new StringCatter((StringCatter) (context.childDecorated(i_e)).synthesized(silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_Expr), new StringCatter(";")))));
					}};

		PbaseCollectionValueDef.childInheritedAttributes[i_e][silver.definition.core.Init.silver_definition_core_isRoot__ON__silver_definition_core_Expr] =
				new Lazy() {
					@Override
					public final Object eval(final DecoratedNode context) {
						// e is always told it is not the root of an expression.
						final OriginContext originCtx = context.originCtx; return false;
					}};

		PbaseCollectionValueDef.childInheritedAttributes[i_e][silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_downSubst__ON__silver_definition_core_Expr] =
				new Lazy() {
					@Override
					public final Object eval(final DecoratedNode context) {
						// Hands the statement's incoming substitution to e unchanged, so e's
						// upSubst extends it.
						final OriginContext originCtx = context.originCtx; return (NSubstitution) context.inherited(silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_downSubst__ON__silver_definition_core_ProductionStmt);
					}};

		PbaseCollectionValueDef.forwardInheritedAttributes[silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_downSubst__ON__silver_definition_core_ProductionStmt] =
				new Lazy() {
					@Override
					public final Object eval(final DecoratedNode context) {
						// Looks val up, takes the monoType of its type scheme, and unifies it with
						// e's typerep, starting from e's upSubst; the resulting substitution
						// becomes the forward's downSubst. Every argument is a thunk, so the
						// lookup runs only when the forward demands downSubst.
						final OriginContext originCtx = context.originCtx; return PunifyCheck.invoke(new OriginContext(context.undecorate(), null), new Thunk(new Thunk.Evaluable() { @Override public final Object eval() { return (NType) ((NPolyType) ((DecoratedNode) ((DecoratedNode) context.childAsIs(i_val)).synthesized(silver.definition.core.Init.silver_definition_core_lookupValue__ON__silver_definition_core_QName)).synthesized(silver.definition.core.Init.silver_definition_env_typeScheme__ON__silver_definition_core_QNameLookup)).decorate(context, (Lazy[]) null).synthesized(silver.definition.type.Init.silver_definition_type_monoType__ON__silver_definition_type_PolyType); }}), context.childDecoratedSynthesizedLazy(i_e, silver.definition.core.Init.silver_definition_type_typerep__ON__silver_definition_core_Expr),  context.childDecoratedSynthesizedLazy(i_e, silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_upSubst__ON__silver_definition_core_Expr));
					}};
	}

	public static final NodeFactory<NProductionStmt> factory = new Factory();

	/**
	 * Rebuilds a node from its AST form. The result type must unify with ProductionStmt, there
	 * must be exactly two children, and the annotation names must be exactly core:location. Each
	 * part is then reified against its declared type, and any failure surfaces as a SilverError or
	 * as a trace exception naming the failing part.
	 */
	public static PbaseCollectionValueDef reify(final NAST origAST, final ConsCell rules, final TypeRep resultType,
			final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
		assert annotationNames.length == annotationASTs.length;

		// Position of core:location in annotationASTs; it can be 0 because the names check below
		// admits only that single name.
		int ia_core_location = 0;

		{
			final TypeRep givenType = new BaseTypeRep("silver:definition:core:ProductionStmt");
			if (!TypeRep.unify(resultType, givenType)) {
				throw new SilverError("reify is constructing " + resultType.toString() + ", but found " +
						givenType.toString() + " production " + "silver:modification:collection:baseCollectionValueDef AST.");
			}
		}

		if (childASTs.length != 2) {
			throw new SilverError("Production " + "silver:modification:collection:baseCollectionValueDef" +
					" expected 2 child(ren), but got " + childASTs.length + ".");
		}

		{
			final String[] expectedAnnotationNames = new String[] { "core:location" };
			// Arrays.equals requires the same length and order, so both extra and missing
			// annotations fail here.
			if (!Arrays.equals(annotationNames, expectedAnnotationNames))
				throw new SilverError("Production " + "silver:modification:collection:baseCollectionValueDef" + " expected " +
						Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " +
						Util.namesToString(annotationNames, "none") + ".");
		}

		Object c_val = null;
		Object c_e = null;

		try {
			c_val = Reflection.reify(rules, new DecoratedTypeRep(new BaseTypeRep("silver:definition:core:QName")), childASTs[0]);
			}catch(final SilverException se) {
				throw new ChildReifyTraceException("silver:modification:collection:baseCollectionValueDef", "val", childASTs.length, 0, se);
			}
		try {
			c_e = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Expr"), childASTs[1]);
			}catch(final SilverException se) {
				throw new ChildReifyTraceException("silver:modification:collection:baseCollectionValueDef", "e", childASTs.length, 1, se);
			}

		Object a_core_location = null;

		try {
			a_core_location = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[ia_core_location]);
		} catch(final SilverException se) {
			throw new AnnotationReifyTraceException("silver:modification:collection:baseCollectionValueDef", "core:location", se);
		}

		return new PbaseCollectionValueDef(c_val, c_e, a_core_location);
	}

	/**
	 * Builds this production from positional arrays when it is used as a function value.
	 */
	public static final class Factory extends NodeFactory<NProductionStmt> {

		@Override
		public final NProductionStmt invoke(final OriginContext originCtx, final Object[] c, final Object[] a) {
			// Children and annotations are taken by position, val then e; originCtx is not used.
			return new PbaseCollectionValueDef(c[0], c[1], a[0]);
		}

		@Override
		public final FunctionTypeRep getType() {
			// The function type has two children, a decorated QName and an Expr, plus one
			// core:location annotation of type Location, and it yields ProductionStmt; it must
			// stay in step with childTypes and getType.
			return new FunctionTypeRep(
					new BaseTypeRep("silver:definition:core:ProductionStmt"),
					new TypeRep[] { new DecoratedTypeRep(new BaseTypeRep("silver:definition:core:QName")), new BaseTypeRep("silver:definition:core:Expr") },
					new String[] { "core:location" },
					new TypeRep[] { new BaseTypeRep("core:Location") }
			);
		}

		@Override
		public final String toString() { return "silver:modification:collection:baseCollectionValueDef"; }

	}

}
