/*
 * Represents a production body, written as a left curly token, a statement list and a right curly
 * token, as a tree node whose children are held lazily. Attribute equations live in static tables
 * that every instance shares. initProductionAttributeDefinitions fills those tables and the
 * instance getters index into them, so a slot read before that call yields null. Three collection
 * attributes take their base straight from the statements child, the substitution passes down
 * unchanged, and the unparse wraps the statements in braces. Instances come from the constructor,
 * from rtConstruct, from the Factory's positional arrays, or from reify, which checks the tree's
 * shape and types first.
 */
package silver.definition.core;

import common.BaseTypeRep;
import common.ConsCell;
import common.DecoratedNode;
import common.FunctionTypeRep;
import common.Lazy;
import common.Node;
import common.NodeFactory;
import common.OriginContext;
import common.Reflection;
import common.TypeRep;
import common.Util;
import common.exceptions.AnnotationReifyTraceException;
import common.exceptions.ChildReifyTraceException;
import common.exceptions.SilverError;
import common.exceptions.SilverException;
import common.exceptions.SilverInternalError;
import common.exceptions.TraceException;

import java.util.Arrays;

public final class PproductionBody extends NProductionBody {

	/**
	 * Child positions. getChild, getChildLazy, childDecorated and the reify child order all use
	 * these indices, so constructor arguments must follow the same order.
	 */
	public static final int i__G_2 = 0;
	public static final int i_stmts = 1;
	public static final int i__G_0 = 2;
	/**
	 * Runtime classes of the three children, listed in the same order as the index constants.
	 */
	public static final Class<?>[] childTypes = {TLCurly_t.class, NProductionStmts.class, TRCurly_t.class};
	/**
	 * Init supplies the local attribute count, which sizes the local equation tables and the name
	 * table below.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_definition_core_productionBody;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final Lazy[] forwardInheritedAttributes = new Lazy[NProductionBody.num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[NProductionBody.num_syn_attrs];
	/**
	 * The outer array is indexed by child position. Only the statements slot gets an inner array,
	 * so the two token positions stay null and getChildInheritedAttributes returns null for them.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[3][];
	static {
		childInheritedAttributes[i_stmts] = new Lazy[NProductionStmts.num_inh_attrs];
	}
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

	/**
	 * Each field starts as whatever the caller passed and is overwritten with the demanded result
	 * on first typed access.
	 */
	private Object child__G_2;
	private Object child_stmts;
	private Object child__G_0;
	public PproductionBody(final Object c__G_2, final Object c_stmts, final Object c__G_0, final Object a_core_location) {
		super(a_core_location);
		this.child__G_2 = c__G_2;
		this.child_stmts = c_stmts;
		this.child__G_0 = c__G_0;
	}

	public static PproductionBody rtConstruct(final core.NOriginInfo origin, final Object c__G_2, final Object c_stmts, final Object c__G_0, final Object a_core_location) {
		return new PproductionBody(c__G_2, c_stmts, c__G_0, a_core_location);
	}

	/**
	 * The result of Util.demand is assigned back into the field before the cast, so later calls
	 * pass demand the stored result, not the original argument. A child of the wrong class fails
	 * here with ClassCastException.
	 */
	public final TLCurly_t getChild__G_2() { return (TLCurly_t) (child__G_2 = Util.demand(child__G_2)); }
	public final NProductionStmts getChild_stmts() { return (NProductionStmts) (child_stmts = Util.demand(child_stmts)); }
	public final TRCurly_t getChild__G_0() { return (TRCurly_t) (child__G_0 = Util.demand(child__G_0)); }

	/**
	 * Forces the child through its typed getter. An index outside 0 to 2 returns null instead of
	 * throwing.
	 */
	public Object getChild(final int index) {
		switch(index) {
		case i__G_2: return getChild__G_2();
		case i_stmts: return getChild_stmts();
		case i__G_0: return getChild__G_0();
		default: return null;
		}
	}
	/**
	 * Returns the stored field as it is, without demanding it, for callers that must not force
	 * evaluation.
	 */
	public Object getChildLazy(final int index) {
		switch(index) {
		case i__G_2: return child__G_2;
		case i_stmts: return child_stmts;
		case i__G_0: return child__G_0;
		default: return null;
		}
	}
	public final int getNumberOfChildren() { return 3; }
	/**
	 * These lookups read the shared static tables. They give null for any slot
	 * initProductionAttributeDefinitions did not fill, and an index past the array length throws.
	 */
	public Lazy getSynthesized(final int index) { return synthesizedAttributes[index]; }
	public Lazy[] getLocalInheritedAttributes(final int key) { return localInheritedAttributes[key]; }
	public Lazy[] getChildInheritedAttributes(final int key) { return childInheritedAttributes[key]; }
	/**
	 * This production never forwards, so evalForward throws and callers must check hasForward
	 * first.
	 */
	public boolean hasForward() { return false; }
	public Node evalForward(final DecoratedNode context) { throw new SilverInternalError("Production silver:definition:core:productionBody erroneously claimed to forward"); }
	public Lazy getForwardInheritedAttributes(final int index) { return forwardInheritedAttributes[index]; }
	public Lazy getLocal(final int key) { return localAttributes[key]; }
	public final int getNumberOfLocalAttrs() { return num_local_attrs; }
	public final String getNameOfLocalAttr(final int index) { return occurs_local[index]; }
	public String getName() { return "silver:definition:core:productionBody"; }

	/**
	 * Checks each child's runtime type against its declared type in child order, which forces all
	 * three children. A failed unification, or any SilverException, is wrapped in a TraceException
	 * that names the child.
	 */
	public final TypeRep getType() {
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:LCurly_t"), Reflection.getType(getChild__G_2()))) throw new SilverInternalError("Unification failed.");
		} catch(SilverException e) { throw new TraceException("While constructing type of child '_G_2' of production 'silver:definition:core:productionBody'", e); }
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:ProductionStmts"), Reflection.getType(getChild_stmts()))) throw new SilverInternalError("Unification failed.");
		} catch(SilverException e) { throw new TraceException("While constructing type of child 'stmts' of production 'silver:definition:core:productionBody'", e); }
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:RCurly_t"), Reflection.getType(getChild__G_0()))) throw new SilverInternalError("Unification failed.");
		} catch(SilverException e) { throw new TraceException("While constructing type of child '_G_0' of production 'silver:definition:core:productionBody'", e); }
		return new BaseTypeRep("silver:definition:core:ProductionBody");
	}

	/**
	 * Installs attribute equations into the static tables. Every slot it writes is shared by all
	 * instances, so it must run before any instance is decorated.
	 */
	static void initProductionAttributeDefinitions() {
		// The null check keeps any collection object already installed in this slot, and only its
		// base is set here, so contributions already attached to that object survive.
		if (synthesizedAttributes[Init.silver_definition_env_defs__ON__silver_definition_core_ProductionBody] == null) {
			synthesizedAttributes[Init.silver_definition_env_defs__ON__silver_definition_core_ProductionBody] = new silver.definition.env.CAdefs(Init.silver_definition_env_defs__ON__silver_definition_core_ProductionBody);
		}
		((common.CollectionAttribute) synthesizedAttributes[Init.silver_definition_env_defs__ON__silver_definition_core_ProductionBody]).setBase(new Lazy() {
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				// The base of the definitions collection is the statements child's definitions
				// list, read from the decorated child.
				return (ConsCell) context.childDecorated(i_stmts).synthesized(Init.silver_definition_env_defs__ON__silver_definition_core_ProductionStmts);
			}
		});
		if (synthesizedAttributes[Init.silver_definition_core_productionAttributes__ON__silver_definition_core_ProductionBody] == null) {
			synthesizedAttributes[Init.silver_definition_core_productionAttributes__ON__silver_definition_core_ProductionBody] = new CAproductionAttributes(Init.silver_definition_core_productionAttributes__ON__silver_definition_core_ProductionBody);
		}
		((common.CollectionAttribute) synthesizedAttributes[Init.silver_definition_core_productionAttributes__ON__silver_definition_core_ProductionBody]).setBase(new Lazy() {
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				// Production attributes of the body come only from its statements.
				return (ConsCell) context.childDecorated(i_stmts).synthesized(Init.silver_definition_core_productionAttributes__ON__silver_definition_core_ProductionStmts);
			}
		});
		if (synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_core_ProductionBody] == null) {
			synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_core_ProductionBody] = new silver.langutil.CAerrors(Init.silver_langutil_errors__ON__silver_definition_core_ProductionBody);
		}
		((common.CollectionAttribute) synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_core_ProductionBody]).setBase(new Lazy() {
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				// The error base is the statements' error list alone; the brace tokens add no
				// errors.
				return (ConsCell) context.childDecorated(i_stmts).synthesized(Init.silver_langutil_errors__ON__silver_definition_core_ProductionStmts);
			}
		});
		// The statements child receives the body's own downSubst value unchanged.
		childInheritedAttributes[i_stmts][silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_downSubst__ON__silver_definition_core_ProductionStmts] = new Lazy() {
			public final Object eval(final DecoratedNode context) {
				return context.inherited(silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_downSubst__ON__silver_definition_core_ProductionBody);
			}
		};
		synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_definition_core_ProductionBody] = new Lazy() {
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				// Wraps the statements unparse in braces on lines of their own. A statements
				// unparse of x = 1; gives an opening brace, a newline, x = 1;, a newline and a
				// closing brace.
				return new common.StringCatter(new common.StringCatter("{\n"), new common.StringCatter((common.StringCatter) context.childDecorated(i_stmts).synthesized(Init.silver_langutil_unparse__ON__silver_definition_core_ProductionStmts), new common.StringCatter("\n}")));
			}
		};
	}

	/**
	 * Shared factory instance that builds this production from positional child and annotation
	 * arrays.
	 */
	public static final NodeFactory<NProductionBody> factory = new Factory();
	public static final class Factory extends NodeFactory<NProductionBody> {
		public Factory() { super(); }
		public final NProductionBody invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// Children must arrive in index order, with the location as the first annotation.
			// Arrays that are too short throw ArrayIndexOutOfBoundsException, and originCtx is not
			// used.
			return new PproductionBody(children[0], children[1], children[2], annotations[0]);
		}
		/**
		 * Describes the production as a function from the three child types to ProductionBody,
		 * with one named annotation, core:location, of type core:Location.
		 */
		public final FunctionTypeRep getType() {
			return new FunctionTypeRep(new BaseTypeRep("silver:definition:core:ProductionBody"), new TypeRep[] {new BaseTypeRep("silver:definition:core:LCurly_t"), new BaseTypeRep("silver:definition:core:ProductionStmts"), new BaseTypeRep("silver:definition:core:RCurly_t")}, new String[] {"core:location"}, new TypeRep[] {new BaseTypeRep("core:Location")});
		}
		public final String toString() { return "silver:definition:core:productionBody"; }
	}

	/**
	 * Rebuilds the node from abstract syntax trees. It checks the requested type, the child count
	 * and the annotation names before reifying any child.
	 */
	public static PproductionBody reify(final core.reflect.NAST origAST, final ConsCell rules, final TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		// This runs only when Java assertions are enabled. Otherwise a shorter annotationASTs
		// array fails at the annotation indexing below.
		assert annotationNames.length == annotationASTs.length;
		final TypeRep givenType = new BaseTypeRep("silver:definition:core:ProductionBody");
		// Unification may bind type variables inside resultType. A mismatch throws a SilverError
		// that quotes both types.
		if(!TypeRep.unify(resultType, givenType)) {
			throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:definition:core:productionBody AST.");
		}
		if(childASTs.length != 3) {
			throw new SilverError("Production silver:definition:core:productionBody expected " + 3 + " child(ren), but got " + childASTs.length + ".");
		}
		final String[] expectedAnnotationNames = {"core:location"};
		// Arrays.equals needs the same names in the same order, so only a single annotation named
		// core:location passes; none, or any extra annotation, fails.
		if(!Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new SilverError("Production silver:definition:core:productionBody expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
		}
		// Each child is reified against its expected type in index order. A failure is rethrown
		// with the production name, the child name, the child count 3 and that child's index, so
		// the first bad child stops the whole reification.
		final Object c__G_2;
		try {
			c__G_2 = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:LCurly_t"), childASTs[0]);
		} catch(final SilverException e) {
			throw new ChildReifyTraceException("silver:definition:core:productionBody", "_G_2", 3, 0, e);
		}
		final Object c_stmts;
		try {
			c_stmts = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:ProductionStmts"), childASTs[1]);
		} catch(final SilverException e) {
			throw new ChildReifyTraceException("silver:definition:core:productionBody", "stmts", 3, 1, e);
		}
		final Object c__G_0;
		try {
			c__G_0 = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:RCurly_t"), childASTs[2]);
		} catch(final SilverException e) {
			throw new ChildReifyTraceException("silver:definition:core:productionBody", "_G_0", 3, 2, e);
		}
		final Object a_core_location;
		try {
			// Annotation failures use a separate exception that names the annotation instead of a
			// child index.
			a_core_location = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch(final SilverException e) {
			throw new AnnotationReifyTraceException("silver:definition:core:productionBody", "core:location", e);
		}
		return new PproductionBody(c__G_2, c_stmts, c__G_0, a_core_location);
	}
}
