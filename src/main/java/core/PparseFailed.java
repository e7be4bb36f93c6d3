/*
 * Defines the failed parse result, a production with one String child holding the error text,
 * which never forwards. Its synthesized attributes say the parse did not succeed, return the error
 * text as parseErrors, and pass an error message to Perror if parseTree is read. getType checks
 * that the child is a String and leaves the tree type open. reify rebuilds the node from a
 * reflected AST after checking the result type, the child count and the annotations.
 */
package core;

import common.FunctionTypeRep;
import common.Lazy;
import common.NodeFactory;
import common.OriginContext;
import common.exceptions.TraceException;

/**
 * Production core:parseFailed: a failed parse holding the error text.
 */
public final class PparseFailed extends NParseResult {

	public static final int i_parseErrors = 0;
	public static final Class<?>[] childTypes = new Class<?>[] {common.StringCatter.class};
	public static final int num_local_attrs = Init.count_local__ON__core_parseFailed;
	public static final String[] occurs_local = new String[num_local_attrs];

	public static final Lazy[] forwardInheritedAttributes = new Lazy[num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[num_syn_attrs];
	public static final Lazy[][] childInheritedAttributes = new Lazy[1][];
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

	private Object child_parseErrors;
	/**
	 * The error text is kept as given and demanded on first access through getChild_parseErrors.
	 */
	public PparseFailed(final Object c_parseErrors) {
		super();
		this.child_parseErrors = c_parseErrors;
	}

	public static PparseFailed rtConstruct(final NOriginInfo origin, final Object c_parseErrors) {
		return new PparseFailed(c_parseErrors);
	}

	public final common.StringCatter getChild_parseErrors() {
		// A value that is not a StringCatter throws on the cast; the demanded value replaces the
		// stored one.
		return (common.StringCatter) (this.child_parseErrors = common.Util.demand(this.child_parseErrors));
	}

	@Override
	public Object getChild(final int index) {
		switch(index) {
		case i_parseErrors: return this.getChild_parseErrors();
		default: return null;
		}
	}

	@Override
	public Object getChildLazy(final int index) {
		switch(index) {
		case i_parseErrors: return this.child_parseErrors;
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

	@Override
	public boolean hasForward() { return false; }

	@Override
	public common.Node evalForward(final common.DecoratedNode context) {
		throw new common.exceptions.SilverInternalError("Production core:parseFailed erroneously claimed to forward");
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
		return "core:parseFailed";
	}

	@Override
	public final common.TypeRep getType() {
		// a is never bound here, since the only child is the error text and there is no parse
		// tree, so the result is ParseResult with an open type argument.
		final common.VarTypeRep a = new common.VarTypeRep();
		try {
			// Demands the child and checks that its run-time type unifies with String; a
			// SilverException raised here is rethrown wrapped with the child's name.
			if (!common.TypeRep.unify(new common.BaseTypeRep("String"), common.Reflection.getType(this.getChild_parseErrors()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(final common.exceptions.SilverException e) {
			throw new TraceException("While constructing type of child 'parseErrors' of production 'core:parseFailed'", e);
		}
		return new common.AppTypeRep(new common.BaseTypeRep("core:ParseResult"), a);
	}

	/**
	 * Until this runs, the three slots it fills hold null, and getSynthesized returns that null
	 * for them.
	 */
	static void initProductionAttributeDefinitions() {
		synthesizedAttributes[Init.core_parseSuccess__ON__core_ParseResult] = new Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				// parseSuccess is false for every failed result, which is exactly the case where
				// reading parseTree below leads to an error.
				return false;
			}
		};
		synthesizedAttributes[Init.core_parseErrors__ON__core_ParseResult] = new Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				// The error text is returned as stored, without decorating it.
				return context.childAsIs(i_parseErrors);
			}
		};
		synthesizedAttributes[Init.core_parseTree__ON__core_ParseResult] = new Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				// The error's origin context is built from the undecorated node, and the fixed
				// message goes to Perror.invoke as the value of parseTree.
				return Perror.invoke(new common.OriginContext(context.undecorate(), null), new common.StringCatter("parseTree accessed on a ParseResult that was actually a failure!"));
			}
		};
	}

	public static PparseFailed reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		assert(annotationNames.length == annotationASTs.length);
		final common.VarTypeRep a = new common.VarTypeRep();
		final common.TypeRep givenType = new common.AppTypeRep(new common.BaseTypeRep("core:ParseResult"), a);
		// Unifying with ParseResult<a> rejects an expected type that is not a ParseResult; a is
		// bound only as far as resultType binds it, since the child does not use it.
		if(!common.TypeRep.unify(resultType, givenType)) {
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production core:parseFailed AST.");
		}
		if(childASTs.length != 1) {
			throw new common.exceptions.SilverError("Production core:parseFailed expected 1 child(ren), but got " + childASTs.length + ".");
		}
		final String[] expectedAnnotationNames = new String[] {};
		if(!java.util.Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new common.exceptions.SilverError("Production core:parseFailed expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		}
		Object reified_parseErrors = null;
		try {
			// The single child is reified as a String whatever the ParseResult's type argument is;
			// a failure is wrapped with child name parseErrors, count 1 and index 0.
			reified_parseErrors = common.Reflection.reify(rules, new common.BaseTypeRep("String"), childASTs[0]);
		} catch(final common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("core:parseFailed", "parseErrors", 1, 0, e);
		}
		return new PparseFailed(reified_parseErrors);
	}

	public static final NodeFactory<NParseResult> factory = new Factory();

	public static final class Factory extends NodeFactory<NParseResult> {
		@Override
		public final NParseResult invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// Only children[0] is used, as the error text; the annotation array is ignored.
			return new PparseFailed(children[0]);
		}

		@Override
		public final FunctionTypeRep getType() {
			final common.VarTypeRep a = new common.VarTypeRep();
			return new FunctionTypeRep(new common.AppTypeRep(new common.BaseTypeRep("core:ParseResult"), a), new common.TypeRep[] {new common.BaseTypeRep("String")}, new String[] {}, new common.TypeRep[] {});
		}

		@Override
		public final String toString() { return "core:parseFailed"; }
	}
}
