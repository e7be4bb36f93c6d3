/*
 * Builds and evaluates a tree node for a type name made of one upper-case identifier token,
 * carrying a location annotation. Attribute equations live in static tables that are indexed by
 * constants from Init and shared by every instance. initProductionAttributeDefinitions fills the
 * synthesized table, and the instance accessors only read from it. Nodes come from the
 * constructor, rtConstruct, Factory.invoke or reify, and reify first checks the expected type, the
 * child count and the annotation names. The name and unparse attributes both yield the token's
 * lexeme, while lookupType wraps an environment lookup in a decorated PdclLookup.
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

public final class PqNameTypeId extends NQNameType {

	/**
	 * Index of the sole child; getChild, getChildLazy and the equations below all reach the token
	 * through it.
	 */
	public static final int i_id = 0;
	public static final Class<?>[] childTypes = {TIdUpper_t.class};
	public static final int num_local_attrs = Init.count_local__ON__silver_definition_core_qNameTypeId;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final Lazy[] forwardInheritedAttributes = new Lazy[NQNameType.num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[NQNameType.num_syn_attrs];
	/**
	 * There is one slot per child, but nothing here fills slot 0, so
	 * getChildInheritedAttributes(0) returns null for this production.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[1][];
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

	/**
	 * Holds the child as given to the constructor until getChild_id stores the demanded value over
	 * it; getChildLazy returns whichever value is stored at that moment.
	 */
	private Object child_id;
	public PqNameTypeId(final Object c_id, final Object a_core_location) {
		super(a_core_location);
		this.child_id = c_id;
	}

	public static PqNameTypeId rtConstruct(final core.NOriginInfo origin, final Object c_id, final Object a_core_location) {
		return new PqNameTypeId(c_id, a_core_location);
	}

	/**
	 * Writes the result of Util.demand back into the field before casting, so later calls and
	 * getChildLazy see the demanded value rather than the original argument.
	 */
	public final TIdUpper_t getChild_id() { return (TIdUpper_t) (child_id = Util.demand(child_id)); }

	/**
	 * Only index 0 names a child; any other index returns null instead of throwing.
	 */
	public Object getChild(final int index) {
		switch(index) {
		case i_id: return getChild_id();
		default: return null;
		}
	}
	public Object getChildLazy(final int index) {
		switch(index) {
		case i_id: return child_id;
		default: return null;
		}
	}
	public final int getNumberOfChildren() { return 1; }
	public Lazy getSynthesized(final int index) { return synthesizedAttributes[index]; }
	public Lazy[] getLocalInheritedAttributes(final int key) { return localInheritedAttributes[key]; }
	public Lazy[] getChildInheritedAttributes(final int key) { return childInheritedAttributes[key]; }
	public boolean hasForward() { return false; }
	/**
	 * Paired with hasForward returning false, so reaching this means a caller ignored that flag,
	 * and it fails with an internal error.
	 */
	public Node evalForward(final DecoratedNode context) { throw new SilverInternalError("Production silver:definition:core:qNameTypeId erroneously claimed to forward"); }
	public Lazy getForwardInheritedAttributes(final int index) { return forwardInheritedAttributes[index]; }
	public Lazy getLocal(final int key) { return localAttributes[key]; }
	public final int getNumberOfLocalAttrs() { return num_local_attrs; }
	public final String getNameOfLocalAttr(final int index) { return occurs_local[index]; }
	public String getName() { return "silver:definition:core:qNameTypeId"; }

	/**
	 * The child is demanded, and its runtime type must unify with IdUpper_t. A failed unification,
	 * or any SilverException from demanding it, is rethrown as a TraceException naming child 'id'.
	 * QNameType is returned only after the check passes.
	 */
	public final TypeRep getType() {
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:IdUpper_t"), Reflection.getType(getChild_id()))) throw new SilverInternalError("Unification failed.");
		} catch(SilverException e) { throw new TraceException("While constructing type of child 'id' of production 'silver:definition:core:qNameTypeId'", e); }
		return new BaseTypeRep("silver:definition:core:QNameType");
	}

	/**
	 * Fills the shared synthesized table. Until it runs, getSynthesized returns null for these
	 * slots, so it must be called before any instance's attributes are demanded.
	 */
	static void initProductionAttributeDefinitions() {
		synthesizedAttributes[Init.silver_definition_core_name__ON__silver_definition_core_QNameType] = new common.Lazy() {
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				// childAsIs reads the token without decorating it. For a token whose lexeme is
				// "Foo", both name and unparse give "Foo".
				return ((common.Terminal) context.childAsIs(i_id)).lexeme;
			}
		};
		synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_definition_core_QNameType] = new common.Lazy() {
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				return ((common.Terminal) context.childAsIs(i_id)).lexeme;
			}
		};
		// A type name is looked up among the types of its environment (copied down from the declaration).
		synthesizedAttributes[Init.silver_definition_core_lookupType__ON__silver_definition_core_QNameType] = new common.Lazy() {
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				final common.StringCatter n = ((common.Terminal) context.childAsIs(i_id)).lexeme;
				// The lexeme is bound once and used both as the lookup key and as the PdclLookup's
				// name, and the env is handed over lazily. The result is decorated with this node
				// as parent and with no inherited-attribute array of its own.
				return new PdclLookup(new common.StringCatter("type"), silver.definition.env.PgetTypeDcl.invoke(new common.OriginContext(context.undecorate(), null), n, context.contextInheritedLazy(Init.silver_definition_env_env__ON__silver_definition_core_QNameType)), n, ((NQNameType) context.undecorate()).getAnno_core_location()).decorate(context, (common.Lazy[]) null);
			}
		};
	}

	public static final NodeFactory<NQNameType> factory = new Factory();
	public static final class Factory extends NodeFactory<NQNameType> {
		public Factory() { super(); }
		/**
		 * children[0] is the token and annotations[0] is the location, matching the order in
		 * getType below.
		 */
		public final NQNameType invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			return new PqNameTypeId(children[0], annotations[0]);
		}
		public final FunctionTypeRep getType() {
			return new FunctionTypeRep(new BaseTypeRep("silver:definition:core:QNameType"), new TypeRep[] {new BaseTypeRep("silver:definition:core:IdUpper_t")}, new String[] {"core:location"}, new TypeRep[] {new BaseTypeRep("core:Location")});
		}
		public final String toString() { return "silver:definition:core:qNameTypeId"; }
	}

	public static PqNameTypeId reify(final core.reflect.NAST origAST, final ConsCell rules, final TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		// Only checked when Java assertions are enabled; the loop-free code below indexes
		// annotationASTs[0] regardless.
		assert annotationNames.length == annotationASTs.length;
		final TypeRep givenType = new BaseTypeRep("silver:definition:core:QNameType");
		// The requested result type must unify with QNameType; otherwise the AST is rejected
		// before any child is reified.
		if(!TypeRep.unify(resultType, givenType)) {
			throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:definition:core:qNameTypeId AST.");
		}
		if(childASTs.length != 1) {
			throw new SilverError("Production silver:definition:core:qNameTypeId expected " + 1 + " child(ren), but got " + childASTs.length + ".");
		}
		final String[] expectedAnnotationNames = {"core:location"};
		// The names must match the one-element array exactly, so a missing, extra or renamed
		// annotation fails here.
		if(!Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new SilverError("Production silver:definition:core:qNameTypeId expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
		}
		final Object c_id;
		try {
			c_id = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:IdUpper_t"), childASTs[0]);
		} catch(final SilverException e) {
			// Reports the production, the child name, the total child count of 1 and the failing
			// index 0, wrapping the cause.
			throw new ChildReifyTraceException("silver:definition:core:qNameTypeId", "id", 1, 0, e);
		}
		final Object a_core_location;
		try {
			a_core_location = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch(final SilverException e) {
			throw new AnnotationReifyTraceException("silver:definition:core:qNameTypeId", "core:location", e);
		}
		return new PqNameTypeId(c_id, a_core_location);
	}
}
