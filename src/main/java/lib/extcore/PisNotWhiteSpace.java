/*
 * Implements the string predicate lib:extcore:isNotWhiteSpace as a function node with one string
 * child. The static invoke builds a node around the argument and decorates it with the origin
 * context. It then passes the child, unevaluated, to PisSpace.invoke and returns the negation of
 * its answer. Factory exposes the same call to generic callers that hold arguments in an array,
 * and reports the Boolean(String) signature.
 */
package lib.extcore;

import common.BaseTypeRep;
import common.DecoratedNode;
import common.FunctionNode;
import common.FunctionTypeRep;
import common.Lazy;
import common.NodeFactory;
import common.OriginContext;
import common.StringCatter;
import common.TypeRep;
import common.Util;
import common.exceptions.TraceException;

import core.PisSpace;

public final class PisNotWhiteSpace extends FunctionNode {

	/**
	 * Index of the only child; getChild, getChildLazy, invoke and Factory all use it to find the
	 * string argument.
	 */
	public static final int i_str = 0;

	public static final Class<?>[] childTypes = { StringCatter.class };

	// Number of attributes
	public static final int num_local_attrs = Init.count_local__ON__lib_extcore_isNotWhiteSpace;

	/**
	 * Names of local attributes, indexed like localAttributes; the local-attribute arrays here are
	 * all sized from the count Init supplies for this function.
	 */
	public static final String[] occurs_local = new String[num_local_attrs];

	// Array to store attribute access functions here
	public static final Lazy[][] childInheritedAttributes = new Lazy[1][];
	// Array to store local attribute access functions here
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	// Array to store local inherited attribute access functions here
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

	/**
	 * Holds the argument exactly as passed in until getChild_str replaces it with the value
	 * Util.demand returns.
	 */
	private Object child_str;

	public PisNotWhiteSpace(final Object c_str) {
		super();
		this.child_str = c_str;
	}

	public final StringCatter getChild_str() {
		// The demanded value is written back into child_str, so later calls and getChildLazy see
		// that value instead of the original argument.
		return (StringCatter) (this.child_str = Util.<StringCatter> demand(this.child_str));
	}

	@Override
	public Object getChild(final int i) {
		switch (i) {
		case i_str:
			return this.getChild_str();
		default:
			// Any index other than i_str yields null rather than an exception.
			return null;
		}
	}

	@Override
	public Object getChildLazy(final int i) {
		switch (i) {
		case i_str:
			// Returns the field as stored, without demanding it, so the result depends on whether
			// getChild_str has already run.
			return this.child_str;
		default:
			return null;
		}
	}

	@Override
	public final int getNumberOfChildren() {
		return 1;
	}

	@Override
	public Lazy[] getLocalInheritedAttributes(final int i) {
		return localInheritedAttributes[i];
	}

	@Override
	public Lazy[] getChildInheritedAttributes(final int i) {
		return childInheritedAttributes[i];
	}

	@Override
	public Lazy getLocal(final int i) {
		return localAttributes[i];
	}

	@Override
	public final int getNumberOfLocalAttrs() {
		return num_local_attrs;
	}

	@Override
	public final String getNameOfLocalAttr(final int i) {
		return occurs_local[i];
	}

	@Override
	public String getName() {
		return "lib:extcore:isNotWhiteSpace";
	}

	public static Boolean invoke(final OriginContext originCtx, final Object c_str) {
		try {
			final DecoratedNode context = new PisNotWhiteSpace(c_str).decorate(originCtx);
			// The child is handed over lazily, so PisSpace.invoke decides whether and when it is
			// evaluated. Its answer is inverted, so a string PisSpace accepts yields false.
			return !(PisSpace.invoke(originCtx, context.childAsIsLazy(i_str)));
		} catch (final Throwable t) {
			// Any failure, including one raised inside PisSpace, is rethrown as a TraceException
			// that names this function and keeps the original as its cause.
			throw new TraceException("Error while evaluating function " + "lib:extcore:isNotWhiteSpace", t);
		}
	}

	public static final NodeFactory<? extends Boolean> factory = new Factory();

	public static final class Factory extends NodeFactory<Boolean> {

		@Override
		public final Boolean invoke(final OriginContext originCtx, final Object[] children,
		final Object[] namedNotApplicable) {
			// Only the positional entry at i_str is used; the named-argument array is not read.
			return PisNotWhiteSpace.invoke(originCtx, children[i_str]);
		}

		@Override
		public final FunctionTypeRep getType() {
			return new FunctionTypeRep(new BaseTypeRep("Boolean"), new TypeRep[] { new BaseTypeRep("String") },
					new String[] {}, new TypeRep[] {});
		}

		@Override
		public final String toString() {
			return "lib:extcore:isNotWhiteSpace";
		}

	}

}
