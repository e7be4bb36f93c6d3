/*
 * Production for a documentation comment that precedes a declaration. It wraps one DclComment_t
 * terminal and carries the core:location annotation held by NDclComment. It does not forward, and
 * its initProductionAttributeDefinitions defines nothing, so its attribute tables stay as
 * allocated here. reify rebuilds the node from a reflected AST after checking the result type, the
 * child count and the annotation names. Factory builds it from positional arrays of children and
 * annotations.
 */
package silver.extension.doc.core;

import common.DecoratedNode;
import common.Lazy;
import common.OriginContext;
import common.Thunk;

/**
 * A documentation comment before a declaration.
 */
public final class PdclComment extends NDclComment {
	public static final int i_c = 0;
	public static final Class<?>[] childTypes = {TDclComment_t.class};
	public static final int num_local_attrs = Init.count_local__ON__silver_extension_doc_core_dclComment;
	public static final String[] occurs_local = new String[num_local_attrs];
	/**
	 * Sized for all inherited attributes of the nonterminal, even though hasForward returns false.
	 */
	public static final Lazy[] forwardInheritedAttributes = new Lazy[NDclComment.num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[NDclComment.num_syn_attrs];
	/**
	 * One outer slot for the single child; no inner array is allocated for it in this class.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[1][];
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

	private Object child_c;
	public PdclComment(final Object c_c, final Object a_core_location) {
		super(a_core_location);
		this.child_c = c_c;
	}

	/**
	 * origin is accepted but not kept; the result is the same as calling the constructor.
	 */
	public static PdclComment rtConstruct(final core.NOriginInfo origin, final Object c_c, final Object a_core_location) {
		return new PdclComment(c_c, a_core_location);
	}

	/**
	 * The terminal is demanded on first access, and the demanded value replaces the stored object
	 * so that later calls reuse it.
	 */
	public final TDclComment_t getChild_c() {
		return (TDclComment_t) (child_c = common.Util.demand(child_c));
	}

	public Object getChild(final int index) {
		switch(index) {
			case i_c: return getChild_c();
			default: return null;
		}
	}
	public Object getChildLazy(final int index) {
		switch(index) {
			case i_c: return child_c;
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
	/**
	 * Because this returns false, evalForward is not expected to be reached; if it is called, it
	 * throws.
	 */
	public boolean hasForward() {
		return false;
	}
	public common.Node evalForward(final DecoratedNode context) {
		throw new common.exceptions.SilverInternalError("Production silver:extension:doc:core:dclComment erroneously claimed to forward");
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
		return "silver:extension:doc:core:dclComment";
	}

	public final common.TypeRep getType() {
		try {
			// Unifies the demanded child's runtime type with DclComment_t. A mismatch raises
			// SilverInternalError, and any SilverException is wrapped in a TraceException that
			// names child 'c'.
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:extension:doc:core:DclComment_t"), common.Reflection.getType(getChild_c()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'c' of production 'silver:extension:doc:core:dclComment'", e);
		}
		return new common.BaseTypeRep("silver:extension:doc:core:DclComment");
	}

	static void initProductionAttributeDefinitions() {
	}

	public static PdclComment reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		// Checked only when assertions are enabled; below, annotation names and ASTs are paired by
		// position.
		assert annotationNames.length == annotationASTs.length;
		final common.TypeRep givenType = new common.BaseTypeRep("silver:extension:doc:core:DclComment");
		// The type the caller asked for must unify with DclComment; otherwise a SilverError
		// reports both types.
		if(!common.TypeRep.unify(resultType, givenType)) {
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:extension:doc:core:dclComment AST.");
		}
		if(childASTs.length != 1) {
			throw new common.exceptions.SilverError("Production silver:extension:doc:core:dclComment expected 1 child(ren), but got " + childASTs.length + ".");
		}
		// Arrays.equals requires exactly one annotation named core:location. Zero annotations,
		// extra ones or a different name all raise SilverError.
		final String[] expectedAnnotationNames = new String[] {"core:location"};
		if(!java.util.Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new common.exceptions.SilverError("Production silver:extension:doc:core:dclComment expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		}
		Object c_c = null;
		try {
			// The single child is reified as a DclComment_t terminal. A failure is reported with
			// child name c, child count 1 and index 0.
			c_c = common.Reflection.reify(rules, new common.BaseTypeRep("silver:extension:doc:core:DclComment_t"), childASTs[0]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:doc:core:dclComment", "c", 1, 0, e);
		}
		Object a_core_location = null;
		try {
			// Index 0 is the core:location AST, since the name check above allows only that
			// one-element list.
			a_core_location = common.Reflection.reify(rules, new common.BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.AnnotationReifyTraceException("silver:extension:doc:core:dclComment", "core:location", e);
		}
		return new PdclComment(c_c, a_core_location);
	}

	public static final common.NodeFactory<NDclComment> factory = new Factory();

	public static final class Factory extends common.NodeFactory<NDclComment> {
		@Override
		public final NDclComment invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// children[0] is the comment terminal and annotations[0] the location; both are stored
			// unevaluated.
			return new PdclComment(children[0], annotations[0]);
		}
		@Override
		public final common.FunctionTypeRep getType() {
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:extension:doc:core:DclComment"), new common.TypeRep[] {new common.BaseTypeRep("silver:extension:doc:core:DclComment_t")}, new String[] {"core:location"}, new common.TypeRep[] {new common.BaseTypeRep("core:Location")});
		}
		@Override
		public final String toString() {
			return "silver:extension:doc:core:dclComment";
		}
	}
}
