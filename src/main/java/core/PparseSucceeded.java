/*
 * Represents a successful parse that holds one parse tree child of any type a, typed as
 * core:ParseResult<a>. The child is kept as given and forced only when read through
 * getChild_parseTree, either directly or via getChild or getType; the forced value is then stored
 * back in the field. Attribute equations live in static tables shared by every instance.
 * initProductionAttributeDefinitions fills the three synthesized ones, which report success, an
 * empty error text and the child itself. rtConstruct, the Factory and reify all build instances
 * through the constructor; reify first checks the requested type, the child count and the
 * annotations.
 */
package core;

import common.FunctionTypeRep;
import common.Lazy;
import common.NodeFactory;
import common.OriginContext;
import common.exceptions.TraceException;

/**
 * Production core:parseSucceeded: a successful parse holding its tree.
 */
public final class PparseSucceeded extends NParseResult {

	/**
	 * Index of the only child, used by getChild, getChildLazy and the parseTree attribute
	 * equation.
	 */
	public static final int i_parseTree = 0;
	/**
	 * Object because the child's type is the type variable a, so no narrower Java class applies.
	 */
	public static final Class<?>[] childTypes = new Class<?>[] {Object.class};
	public static final int num_local_attrs = Init.count_local__ON__core_parseSucceeded;
	public static final String[] occurs_local = new String[num_local_attrs];

	/**
	 * These tables are static, so every instance shares one set of equations indexed by attribute
	 * numbers from Init; in this class only synthesizedAttributes is filled, by
	 * initProductionAttributeDefinitions.
	 */
	public static final Lazy[] forwardInheritedAttributes = new Lazy[num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[num_syn_attrs];
	/**
	 * One row per child; the single row belongs to parseTree.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[1][];
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

	/**
	 * Holds either the argument as passed in or, after the first forced read, what
	 * common.Util.demand returned for it.
	 */
	private Object child_parseTree;
	public PparseSucceeded(final Object c_parseTree) {
		super();
		this.child_parseTree = c_parseTree;
	}

	/**
	 * origin is not used, so the result is the same as calling the constructor directly.
	 */
	public static PparseSucceeded rtConstruct(final NOriginInfo origin, final Object c_parseTree) {
		return new PparseSucceeded(c_parseTree);
	}

	public final Object getChild_parseTree() {
		// Writes the demanded value back into the field, so later reads, including getChildLazy,
		// see that stored value instead of the original argument.
		return this.child_parseTree = common.Util.demand(this.child_parseTree);
	}

	@Override
	public Object getChild(final int index) {
		switch(index) {
		case i_parseTree: return this.getChild_parseTree();
		default: return null;
		}
	}

	/**
	 * Returns the field without demanding it, so the caller gets the original argument or, if a
	 * forced read already happened, the stored value; any index other than 0 gives null, as in
	 * getChild.
	 */
	@Override
	public Object getChildLazy(final int index) {
		switch(index) {
		case i_parseTree: return this.child_parseTree;
		default: return null;
		}
	}

	public final int getNumberOfChildren() {
		return 1;
	}

	@Override
	public Lazy getSynthesized(final int index) {
		return synthesizedAttributes[index];
	}
	@Override
	public Lazy[] getLocalInheritedAttributes(final int key) {
		return localInheritedAttributes[key];
	}
	@Override
	public Lazy[] getChildInheritedAttributes(final int key) {
		return childInheritedAttributes[key];
	}

	/**
	 * The production does not forward, so evalForward is not meant to be reached and throws if it
	 * is.
	 */
	@Override
	public boolean hasForward() { return false; }

	@Override
	public common.Node evalForward(final common.DecoratedNode context) {
		throw new common.exceptions.SilverInternalError("Production core:parseSucceeded erroneously claimed to forward");
	}

	@Override
	public Lazy getForwardInheritedAttributes(final int index) {
		return forwardInheritedAttributes[index];
	}
	@Override
	public Lazy getLocal(final int key) {
		return localAttributes[key];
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
		return "core:parseSucceeded";
	}

	/**
	 * Forces the child, unifies a fresh variable a with the child's runtime type and returns
	 * core:ParseResult<a>. For a child whose type is String, a binds to String and the result is
	 * core:ParseResult<String>. A failed unification or any SilverException is wrapped with the
	 * child and production names.
	 */
	@Override
	public final common.TypeRep getType() {
		final common.VarTypeRep a = new common.VarTypeRep();
		try {
			if (!common.TypeRep.unify(a, common.Reflection.getType(this.getChild_parseTree()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(final common.exceptions.SilverException e) {
			throw new TraceException("While constructing type of child 'parseTree' of production 'core:parseSucceeded'", e);
		}
		return new common.AppTypeRep(new common.BaseTypeRep("core:ParseResult"), a);
	}

	/**
	 * Must run before synthesized attributes are requested, because getSynthesized returns the
	 * slot as stored and the slots are null until filled. parseSuccess gives true, parseErrors an
	 * empty StringCatter, and parseTree the child through context.childAsIs.
	 */
	static void initProductionAttributeDefinitions() {
		synthesizedAttributes[Init.core_parseSuccess__ON__core_ParseResult] = new Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				return true;
			}
		};
		synthesizedAttributes[Init.core_parseErrors__ON__core_ParseResult] = new Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				return new common.StringCatter("");
			}
		};
		synthesizedAttributes[Init.core_parseTree__ON__core_ParseResult] = new Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				return context.childAsIs(i_parseTree);
			}
		};
	}

	/**
	 * Rebuilds an instance from reflected ASTs. The checks run in order: resultType must unify
	 * with core:ParseResult<a>, exactly one child AST is allowed, and the annotation names must
	 * equal an empty array, so any annotation is rejected. Unifying first binds a, and the child
	 * is reified against that binding.
	 */
	public static PparseSucceeded reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		assert(annotationNames.length == annotationASTs.length);
		final common.VarTypeRep a = new common.VarTypeRep();
		final common.TypeRep givenType = new common.AppTypeRep(new common.BaseTypeRep("core:ParseResult"), a);
		if(!common.TypeRep.unify(resultType, givenType)) {
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production core:parseSucceeded AST.");
		}
		if(childASTs.length != 1) {
			throw new common.exceptions.SilverError("Production core:parseSucceeded expected 1 child(ren), but got " + childASTs.length + ".");
		}
		final String[] expectedAnnotationNames = new String[] {};
		if(!java.util.Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new common.exceptions.SilverError("Production core:parseSucceeded expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		}
		Object reified_parseTree = null;
		try {
			// a carries the element type bound from resultType, so a request for
			// core:ParseResult<Integer> reifies the child AST against Integer.
			reified_parseTree = common.Reflection.reify(rules, a, childASTs[0]);
		} catch(final common.exceptions.SilverException e) {
			// Wraps the failure with the production and child names so the error points at
			// parseTree.
			throw new common.exceptions.ChildReifyTraceException("core:parseSucceeded", "parseTree", 1, 0, e);
		}
		return new PparseSucceeded(reified_parseTree);
	}

	/**
	 * Shared factory used to build this production from an array of children.
	 */
	public static final NodeFactory<NParseResult> factory = new Factory();

	public static final class Factory extends NodeFactory<NParseResult> {
		@Override
		public final NParseResult invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// Takes children[0] as the tree; originCtx and annotations are not used.
			return new PparseSucceeded(children[0]);
		}

		@Override
		public final FunctionTypeRep getType() {
			// A fresh variable on each call gives the scheme core:ParseResult<a> ::= a with no
			// named parameters, so each caller gets its own unbound a.
			final common.VarTypeRep a = new common.VarTypeRep();
			return new FunctionTypeRep(new common.AppTypeRep(new common.BaseTypeRep("core:ParseResult"), a), new common.TypeRep[] {a}, new String[] {}, new common.TypeRep[] {});
		}

		@Override
		public final String toString() { return "core:parseSucceeded"; }
	}
}
