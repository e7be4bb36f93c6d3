/*
 * Implements lib:extcore:notEqualsString, which tests whether two StringCatter arguments hold
 * different text. invoke builds a node around both arguments and decorates it with the origin
 * context. It then converts each child to a String through toString and compares the results
 * lexicographically. Factory forwards positional arguments from an array to invoke and reports the
 * Boolean(String, String) signature.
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

public final class PnotEqualsString extends FunctionNode {

	/**
	 * Position of the first child; i_b below is the second. Both index the child fields and the
	 * Factory argument array.
	 */
	public static final int i_a = 0;

	public static final int i_b = 1;

	/**
	 * Children are declared as StringCatter, while Factory.getType reports the parameters as
	 * String.
	 */
	public static final Class<?>[] childTypes = { StringCatter.class, StringCatter.class };

	// Number of attributes
	public static final int num_local_attrs = Init.count_local__ON__lib_extcore_notEqualsString;

	public static final String[] occurs_local = new String[num_local_attrs];

	// Array to store attribute access functions here
	public static final Lazy[][] childInheritedAttributes = new Lazy[2][];
	// Array to store local attribute access functions here
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	// Array to store local inherited attribute access functions here
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

	/**
	 * Each child field holds the raw argument until its getter stores the result of Util.demand in
	 * its place.
	 */
	private Object child_a;

	private Object child_b;

	public PnotEqualsString(final Object c_a, final Object c_b) {
		super();
		this.child_a = c_a;
		this.child_b = c_b;
	}

	public final StringCatter getChild_a() {
		// Writing the demanded value back means later reads, including getChildLazy, see it
		// instead of the original argument.
		return (StringCatter) (this.child_a = Util.<StringCatter> demand(this.child_a));
	}

	public final StringCatter getChild_b() {
		return (StringCatter) (this.child_b = Util.<StringCatter> demand(this.child_b));
	}

	@Override
	public Object getChild(final int i) {
		switch (i) {
		case i_a:
			return this.getChild_a();
		case i_b:
			return this.getChild_b();
		default:
			// Indices other than i_a and i_b return null.
			return null;
		}
	}

	@Override
	public Object getChildLazy(final int i) {
		// Returns the stored field without demanding it.
		switch (i) {
		case i_a:
			return this.child_a;
		case i_b:
			return this.child_b;
		default:
			return null;
		}
	}

	@Override
	public final int getNumberOfChildren() {
		return 2;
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
		return "lib:extcore:notEqualsString";
	}

	public static Boolean invoke(final OriginContext originCtx, final Object c_a, final Object c_b) {
		try {
			final DecoratedNode context = new PnotEqualsString(c_a, c_b).decorate(originCtx);
			// compareTo returns zero exactly when both strings hold the same characters, so the
			// result is true for any difference. "abc" against "abd" gives -1 and so true; "abc"
			// against "abc" gives 0 and so false. Case matters, so "A" and "a" count as different.
			return (((StringCatter)context.childAsIs(i_a)).toString().compareTo(((StringCatter)context.childAsIs(i_b)).toString()) != 0);
		} catch (final Throwable t) {
			// Any failure, such as a child that is not a StringCatter, becomes a TraceException
			// naming this function.
			throw new TraceException("Error while evaluating function " + "lib:extcore:notEqualsString", t);
		}
	}

	public static final NodeFactory<? extends Boolean> factory = new Factory();

	public static final class Factory extends NodeFactory<Boolean> {

		@Override
		public final Boolean invoke(final OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable) {
			// Takes the two positional arguments by index and does not read the named-argument
			// array.
			return PnotEqualsString.invoke(originCtx, children[i_a], children[i_b]);
		}

		@Override
		public final FunctionTypeRep getType() {
			// Boolean result, two String parameters, and no named parameters.
			return new FunctionTypeRep(new BaseTypeRep("Boolean"), new TypeRep[] { new BaseTypeRep("String"), new BaseTypeRep("String") }, new String[] {}, new TypeRep[] {});
		}

		@Override
		public final String toString() {
			// Returns the same name as getName, so the factory and the node report one function
			// name.
			return "lib:extcore:notEqualsString";
		}

	}

}
