/*
 * Builds the syntax node for a lower-case name bound in a do body, wrapping a single IdLower_t
 * terminal child. The child is stored as a value or thunk and forced on first typed access.
 * initProductionAttributeDefinitions sets two synthesized attributes in a static table indexed by
 * Init numbers, name and unparse, and both return the terminal's lexeme unchanged. The node never
 * forwards. reify rebuilds it from an AST after checking the result type, child count and
 * annotation names, and the Factory builds it from positional arrays.
 */
package silver.extension.monad;

import common.DecoratedNode;
import common.Lazy;
import common.OriginContext;
import common.Thunk;

/**
 * A name bound in a do body, written lower-case.
 */
public final class PmNameIdLower extends NMName {
	/**
	 * Position of the terminal child; it is the only child.
	 */
	public static final int i_id = 0;
	/**
	 * Java class of the single child.
	 */
	public static final Class<?>[] childTypes = {silver.definition.core.TIdLower_t.class};
	public static final int num_local_attrs = Init.count_local__ON__silver_extension_monad_mNameIdLower;
	public static final String[] occurs_local = new String[num_local_attrs];
	/**
	 * Never filled, since this production does not forward.
	 */
	public static final Lazy[] forwardInheritedAttributes = new Lazy[NMName.num_inh_attrs];
	/**
	 * One slot per MName synthesized attribute; only name and unparse are set below.
	 */
	public static final Lazy[] synthesizedAttributes = new Lazy[NMName.num_syn_attrs];
	/**
	 * Has one slot, but no static block fills it, because the terminal child takes no inherited
	 * attributes; the entry stays null.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[1][];
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

	/**
	 * Holds the terminal or a thunk until getChild_id demands it and stores the result back.
	 */
	private Object child_id;
	public PmNameIdLower(final Object c_id, final Object a_core_location) {
		super(a_core_location);
		this.child_id = c_id;
	}

	/**
	 * The origin argument is dropped; the result matches the plain constructor.
	 */
	public static PmNameIdLower rtConstruct(final core.NOriginInfo origin, final Object c_id, final Object a_core_location) {
		return new PmNameIdLower(c_id, a_core_location);
	}

	public final silver.definition.core.TIdLower_t getChild_id() {
		// Forces the child once and caches it, so later calls skip evaluation.
		return (silver.definition.core.TIdLower_t) (child_id = common.Util.demand(child_id));
	}

	/**
	 * Index 0 gives the forced terminal; any other index gives null.
	 */
	public Object getChild(final int index) {
		switch(index) {
			case i_id: return getChild_id();
			default: return null;
		}
	}
	/**
	 * Returns the stored object, possibly still an unevaluated thunk.
	 */
	public Object getChildLazy(final int index) {
		switch(index) {
			case i_id: return child_id;
			default: return null;
		}
	}
	public final int getNumberOfChildren() {
		return 1;
	}
	public Lazy getSynthesized(final int index) {
		return synthesizedAttributes[index];
	}
	public Lazy[] getLocalInheritedAttributes(final int key) {
		return localInheritedAttributes[key];
	}
	public Lazy[] getChildInheritedAttributes(final int key) {
		return childInheritedAttributes[key];
	}
	public boolean hasForward() {
		return false;
	}
	public common.Node evalForward(final DecoratedNode context) {
		// Only reachable if a caller skips the hasForward check, which always answers false here.
		throw new common.exceptions.SilverInternalError("Production silver:extension:monad:mNameIdLower erroneously claimed to forward");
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
	public String getName() {
		return "silver:extension:monad:mNameIdLower";
	}

	/**
	 * Unifies the forced child's runtime type with IdLower_t, wrapping a failure in a
	 * TraceException naming child id, then reports MName.
	 */
	public final common.TypeRep getType() {
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:IdLower_t"), common.Reflection.getType(getChild_id()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'id' of production 'silver:extension:monad:mNameIdLower'", e);
		}
		return new common.BaseTypeRep("silver:extension:monad:MName");
	}

	static void initProductionAttributeDefinitions() {
		// The bound name is the token text read directly from the undecorated terminal, so a token
		// spelled "x" gives name "x".
		synthesizedAttributes[Init.silver_extension_monad_name__ON__silver_extension_monad_MName] = new Lazy() { public final Object eval(final DecoratedNode context) { final OriginContext originCtx = context.originCtx; return ((silver.definition.core.TIdLower_t) context.childAsIs(i_id)).lexeme; } };
		// Unparse is the same lexeme, so printing a name gives back its source text with nothing
		// added.
		synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_extension_monad_MName] = new Lazy() { public final Object eval(final DecoratedNode context) { final OriginContext originCtx = context.originCtx; return ((silver.definition.core.TIdLower_t) context.childAsIs(i_id)).lexeme; } };
	}

	/**
	 * Checks, in order, that the requested type unifies with MName, that there is exactly one
	 * child AST and that the annotations are exactly core:location, and only then reifies the
	 * child and location.
	 */
	public static PmNameIdLower reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		assert annotationNames.length == annotationASTs.length;
		final common.TypeRep givenType = new common.BaseTypeRep("silver:extension:monad:MName");
		if(!common.TypeRep.unify(resultType, givenType)) {
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:extension:monad:mNameIdLower AST.");
		}
		if(childASTs.length != 1) {
			throw new common.exceptions.SilverError("Production silver:extension:monad:mNameIdLower expected 1 child(ren), but got " + childASTs.length + ".");
		}
		// Any extra, missing or differently named annotation fails this exact-match comparison.
		final String[] expectedAnnotationNames = new String[] {"core:location"};
		if(!java.util.Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new common.exceptions.SilverError("Production silver:extension:monad:mNameIdLower expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		}
		Object c_id = null;
		try {
			c_id = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:IdLower_t"), childASTs[0]);
		} catch(common.exceptions.SilverException e) {
			// Records production, child name, child count 1 and index 0 so the failing position
			// can be found.
			throw new common.exceptions.ChildReifyTraceException("silver:extension:monad:mNameIdLower", "id", 1, 0, e);
		}
		Object a_core_location = null;
		try {
			a_core_location = common.Reflection.reify(rules, new common.BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.AnnotationReifyTraceException("silver:extension:monad:mNameIdLower", "core:location", e);
		}
		return new PmNameIdLower(c_id, a_core_location);
	}

	public static final common.NodeFactory<NMName> factory = new Factory();

	public static final class Factory extends common.NodeFactory<NMName> {
		@Override
		public final NMName invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// Reads the terminal from position 0 and the location from annotation position 0; the
			// origin context is ignored.
			return new PmNameIdLower(children[0], annotations[0]);
		}
		@Override
		public final common.FunctionTypeRep getType() {
			// Type of the production: one IdLower_t child plus a core:location annotation of type
			// Location, yielding MName.
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:extension:monad:MName"), new common.TypeRep[] {new common.BaseTypeRep("silver:definition:core:IdLower_t")}, new String[] {"core:location"}, new common.TypeRep[] {new common.BaseTypeRep("core:Location")});
		}
		@Override
		public final String toString() {
			return "silver:extension:monad:mNameIdLower";
		}
	}
}
