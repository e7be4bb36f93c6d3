/*
 * Represents a seven-child local declaration statement (keyword, name, '::', type expression, '=',
 * value expression, ';') with a location annotation, and defines its meaning entirely by
 * forwarding. Children are stored as given and demanded on first typed access. evalForward
 * rebuilds the statement as PshortLocalDeclwKwds, inserting an extra attribute-keyword terminal
 * after the first child. Attribute lookups go through static arrays that every instance shares,
 * indexed by the i_* child constants and by attribute indexes. reify and the Factory are two more
 * ways to build an instance, from a reflected AST or from positional arrays, and both keep the
 * same child order.
 */
package silver.extension.convenience;

import common.DecoratedNode;
import common.Lazy;
import common.OriginContext;
import common.Thunk;

/**
 * "local a :: te = v;", the short form of a local declaration with its value; it forwards to the form with the attribute keyword.
 */
public final class PshortLocalDecl extends silver.definition.core.NProductionStmt {
	/**
	 * Child positions; they match the constructor's parameter order, childTypes and the switch
	 * cases below, so reordering one without the others sends children to the wrong slots.
	 */
	public static final int i_lk = 0;
	public static final int i_a = 1;
	public static final int i_ht = 2;
	public static final int i_te = 3;
	public static final int i_eq = 4;
	public static final int i_v = 5;
	public static final int i_sm = 6;
	/**
	 * Indexed by the i_* constants: element 3 (i_te) is NTypeExpr.class and element 5 (i_v) is
	 * NExpr.class.
	 */
	public static final Class<?>[] childTypes = {silver.definition.core.TLocal_kwd.class, silver.definition.core.NName.class, silver.definition.core.TColonColon_t.class, silver.definition.type.syntax.NTypeExpr.class, silver.definition.core.TEqual_t.class, silver.definition.core.NExpr.class, silver.definition.core.TSemi_t.class};
	/**
	 * Read from Init's counter when this class initializes; occurs_local and both local arrays
	 * share this length, so any local index must be below it.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_extension_convenience_shortLocalDecl;
	public static final String[] occurs_local = new String[num_local_attrs];
	/**
	 * These arrays are static, so their entries are shared by every PshortLocalDecl instance
	 * rather than held per node.
	 */
	public static final Lazy[] forwardInheritedAttributes = new Lazy[silver.definition.core.NProductionStmt.num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[silver.definition.core.NProductionStmt.num_syn_attrs];
	/**
	 * One slot per child; only the nonterminal children (a, te, v) get an inner array in the
	 * static block, so the terminal slots stay null.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[7][];
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
	static {
		childInheritedAttributes[i_a] = new Lazy[silver.definition.core.NName.num_inh_attrs];
		childInheritedAttributes[i_te] = new Lazy[silver.definition.type.syntax.NTypeExpr.num_inh_attrs];
		childInheritedAttributes[i_v] = new Lazy[silver.definition.core.NExpr.num_inh_attrs];
	}

	/**
	 * Each child field may hold either a value or something still to be demanded; the typed
	 * getters replace it with the demanded result.
	 */
	private Object child_lk;
	private Object child_a;
	private Object child_ht;
	private Object child_te;
	private Object child_eq;
	private Object child_v;
	private Object child_sm;
	/**
	 * Stores the children without demanding them; the location is handed to the superclass.
	 */
	public PshortLocalDecl(final Object c_lk, final Object c_a, final Object c_ht, final Object c_te, final Object c_eq, final Object c_v, final Object c_sm, final Object a_core_location) {
		super(a_core_location);
		this.child_lk = c_lk;
		this.child_a = c_a;
		this.child_ht = c_ht;
		this.child_te = c_te;
		this.child_eq = c_eq;
		this.child_v = c_v;
		this.child_sm = c_sm;
	}

	/**
	 * The origin argument is not used; the result is the same instance the constructor would
	 * build.
	 */
	public static PshortLocalDecl rtConstruct(final core.NOriginInfo origin, final Object c_lk, final Object c_a, final Object c_ht, final Object c_te, final Object c_eq, final Object c_v, final Object c_sm, final Object a_core_location) {
		return new PshortLocalDecl(c_lk, c_a, c_ht, c_te, c_eq, c_v, c_sm, a_core_location);
	}

	public final silver.definition.core.TLocal_kwd getChild_lk() {
		// Writing the demanded result back into the field means later calls, and getChildLazy, see
		// that result instead of the original object.
		return (silver.definition.core.TLocal_kwd) (child_lk = common.Util.demand(child_lk));
	}
	public final silver.definition.core.NName getChild_a() {
		return (silver.definition.core.NName) (child_a = common.Util.demand(child_a));
	}
	public final silver.definition.core.TColonColon_t getChild_ht() {
		return (silver.definition.core.TColonColon_t) (child_ht = common.Util.demand(child_ht));
	}
	public final silver.definition.type.syntax.NTypeExpr getChild_te() {
		return (silver.definition.type.syntax.NTypeExpr) (child_te = common.Util.demand(child_te));
	}
	public final silver.definition.core.TEqual_t getChild_eq() {
		return (silver.definition.core.TEqual_t) (child_eq = common.Util.demand(child_eq));
	}
	public final silver.definition.core.NExpr getChild_v() {
		return (silver.definition.core.NExpr) (child_v = common.Util.demand(child_v));
	}
	public final silver.definition.core.TSemi_t getChild_sm() {
		return (silver.definition.core.TSemi_t) (child_sm = common.Util.demand(child_sm));
	}

	/**
	 * Demands the child through its typed getter; an index outside 0..6 yields null rather than an
	 * exception.
	 */
	public Object getChild(final int index) {
		switch(index) {
			case i_lk: return getChild_lk();
			case i_a: return getChild_a();
			case i_ht: return getChild_ht();
			case i_te: return getChild_te();
			case i_eq: return getChild_eq();
			case i_v: return getChild_v();
			case i_sm: return getChild_sm();
			default: return null;
		}
	}
	/**
	 * Returns the stored object without demanding it, so it may still be unevaluated; an
	 * out-of-range index gives null.
	 */
	public Object getChildLazy(final int index) {
		switch(index) {
			case i_lk: return child_lk;
			case i_a: return child_a;
			case i_ht: return child_ht;
			case i_te: return child_te;
			case i_eq: return child_eq;
			case i_v: return child_v;
			case i_sm: return child_sm;
			default: return null;
		}
	}
	public final int getNumberOfChildren() {
		return 7;
	}
	/**
	 * These lookups index the shared static arrays directly, so an index beyond an array's length
	 * throws ArrayIndexOutOfBoundsException.
	 */
	public Lazy getSynthesized(final int index) {
		return synthesizedAttributes[index];
	}
	public Lazy[] getLocalInheritedAttributes(final int key) {
		return localInheritedAttributes[key];
	}
	public Lazy[] getChildInheritedAttributes(final int key) {
		return childInheritedAttributes[key];
	}
	/**
	 * Always true, so attributes this production gives no equation for are expected to come from
	 * the node built by evalForward.
	 */
	public boolean hasForward() {
		return true;
	}
	/**
	 * Terminal children (lk, ht, eq, sm) pass through as-is, and nonterminal children (a, te, v)
	 * are taken from their decorated form and undecorated. A new attribute keyword terminal with
	 * lexeme "attribute" and a location from core.PbogusLoc is inserted as the second argument.
	 * The location annotation is read lazily from this node's undecorated form, so the forward
	 * carries the short form's own location.
	 */
	public common.Node evalForward(final DecoratedNode context) {
		final OriginContext originCtx = context.originCtx;
		return new PshortLocalDeclwKwds(context.childAsIsLazy(i_lk), new Thunk<Object>(new Thunk.Evaluable<Object>() { public final Object eval() { return new silver.definition.core.TAttribute_kwd(new common.StringCatter("attribute"), core.PbogusLoc.invoke(new OriginContext(context.undecorate(), null))); } }), Thunk.transformUndecorate(context.childDecoratedLazy(i_a)), context.childAsIsLazy(i_ht), Thunk.transformUndecorate(context.childDecoratedLazy(i_te)), context.childAsIsLazy(i_eq), Thunk.transformUndecorate(context.childDecoratedLazy(i_v)), context.childAsIsLazy(i_sm), new Thunk<Object>(new Thunk.Evaluable<Object>() { public final Object eval() { return ((silver.definition.core.NProductionStmt)context.undecorate()).getAnno_core_location(); } }));
	}
	public Lazy getForwardInheritedAttributes(final int index) {
		return forwardInheritedAttributes[index];
	}
	public Lazy getLocal(final int key) {
		return localAttributes[key];
	}
	public final int getNumberOfLocalAttrs() {
		return num_local_attrs;
	}
	public final String getNameOfLocalAttr(final int index) {
		return occurs_local[index];
	}
	/**
	 * This colon-separated name is the same string used in getType's messages, reify's errors and
	 * Factory.toString.
	 */
	public String getName() {
		return "silver:extension:convenience:shortLocalDecl";
	}

	/**
	 * Checks each child in order 0 to 6 against its expected base type and stops at the first
	 * problem; a SilverException raised during a check is rethrown as a TraceException naming that
	 * child. When all seven pass, the result is the fixed ProductionStmt type.
	 */
	public final common.TypeRep getType() {
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:Local_kwd"), common.Reflection.getType(getChild_lk()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'lk' of production 'silver:extension:convenience:shortLocalDecl'", e);
		}
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:Name"), common.Reflection.getType(getChild_a()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'a' of production 'silver:extension:convenience:shortLocalDecl'", e);
		}
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:ColonColon_t"), common.Reflection.getType(getChild_ht()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'ht' of production 'silver:extension:convenience:shortLocalDecl'", e);
		}
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:type:syntax:TypeExpr"), common.Reflection.getType(getChild_te()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'te' of production 'silver:extension:convenience:shortLocalDecl'", e);
		}
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:Equal_t"), common.Reflection.getType(getChild_eq()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'eq' of production 'silver:extension:convenience:shortLocalDecl'", e);
		}
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:Expr"), common.Reflection.getType(getChild_v()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'v' of production 'silver:extension:convenience:shortLocalDecl'", e);
		}
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:Semi_t"), common.Reflection.getType(getChild_sm()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'sm' of production 'silver:extension:convenience:shortLocalDecl'", e);
		}
		return new common.BaseTypeRep("silver:definition:core:ProductionStmt");
	}

	/**
	 * Defines no attribute equations for this production.
	 */
	static void initProductionAttributeDefinitions() {
	}

	/**
	 * Validates before building: the requested type must unify with ProductionStmt, there must be
	 * exactly seven child ASTs, and the annotation names must be exactly {"core:location"}.
	 * Children are then reified in order 0 to 6 against their expected types, and the first
	 * failure throws a ChildReifyTraceException carrying the production name, child name, child
	 * count and index.
	 */
	public static PshortLocalDecl reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		// The assert runs only when assertions are enabled; without it, an empty annotationASTs
		// array would only fail at the annotationASTs[0] read below.
		assert annotationNames.length == annotationASTs.length;
		final common.TypeRep givenType = new common.BaseTypeRep("silver:definition:core:ProductionStmt");
		if(!common.TypeRep.unify(resultType, givenType)) {
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:extension:convenience:shortLocalDecl AST.");
		}
		if(childASTs.length != 7) {
			throw new common.exceptions.SilverError("Production silver:extension:convenience:shortLocalDecl expected 7 child(ren), but got " + childASTs.length + ".");
		}
		final String[] expectedAnnotationNames = new String[] {"core:location"};
		// Arrays.equals checks both length and order, so an empty name array or an extra
		// annotation is rejected here.
		if(!java.util.Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new common.exceptions.SilverError("Production silver:extension:convenience:shortLocalDecl expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		}
		Object c_lk = null;
		try {
			c_lk = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:Local_kwd"), childASTs[0]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:convenience:shortLocalDecl", "lk", 7, 0, e);
		}
		Object c_a = null;
		try {
			c_a = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:Name"), childASTs[1]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:convenience:shortLocalDecl", "a", 7, 1, e);
		}
		Object c_ht = null;
		try {
			c_ht = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:ColonColon_t"), childASTs[2]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:convenience:shortLocalDecl", "ht", 7, 2, e);
		}
		Object c_te = null;
		try {
			c_te = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:type:syntax:TypeExpr"), childASTs[3]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:convenience:shortLocalDecl", "te", 7, 3, e);
		}
		Object c_eq = null;
		try {
			c_eq = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:Equal_t"), childASTs[4]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:convenience:shortLocalDecl", "eq", 7, 4, e);
		}
		Object c_v = null;
		try {
			c_v = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:Expr"), childASTs[5]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:convenience:shortLocalDecl", "v", 7, 5, e);
		}
		Object c_sm = null;
		try {
			c_sm = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:Semi_t"), childASTs[6]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:convenience:shortLocalDecl", "sm", 7, 6, e);
		}
		// Index 0 is the only annotation slot, as the name check above requires.
		Object a_core_location = null;
		try {
			a_core_location = common.Reflection.reify(rules, new common.BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.AnnotationReifyTraceException("silver:extension:convenience:shortLocalDecl", "core:location", e);
		}
		return new PshortLocalDecl(c_lk, c_a, c_ht, c_te, c_eq, c_v, c_sm, a_core_location);
	}

	/**
	 * Shared factory instance for building this production from positional arrays.
	 */
	public static final common.NodeFactory<silver.definition.core.NProductionStmt> factory = new Factory();

	public static final class Factory extends common.NodeFactory<silver.definition.core.NProductionStmt> {
		@Override
		public final silver.definition.core.NProductionStmt invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			return new PshortLocalDecl(children[0], children[1], children[2], children[3], children[4], children[5], children[6], annotations[0]);
		}
		@Override
		public final common.FunctionTypeRep getType() {
			// Describes the constructor's shape: seven child types in i_* order returning
			// ProductionStmt, plus the core:location annotation of type core:Location.
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:core:ProductionStmt"), new common.TypeRep[] {new common.BaseTypeRep("silver:definition:core:Local_kwd"), new common.BaseTypeRep("silver:definition:core:Name"), new common.BaseTypeRep("silver:definition:core:ColonColon_t"), new common.BaseTypeRep("silver:definition:type:syntax:TypeExpr"), new common.BaseTypeRep("silver:definition:core:Equal_t"), new common.BaseTypeRep("silver:definition:core:Expr"), new common.BaseTypeRep("silver:definition:core:Semi_t")}, new String[] {"core:location"}, new common.TypeRep[] {new common.BaseTypeRep("core:Location")});
		}
		@Override
		public final String toString() {
			return "silver:extension:convenience:shortLocalDecl";
		}
	}
}
