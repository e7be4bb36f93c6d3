/*
 * Turns a string into a Silver string-literal expression. invoke decorates a new PstrCnst holding
 * the possibly lazy child and reads the child back as a StringCatter. It escapes the text with
 * escapeString, wraps it in double quotes, and returns a stringConst Expr whose terminal and node
 * both carry bogusLoc. Factory routes the runtime's array-of-children call to the same invoke.
 */
package silver.extension.testing;

/**
 * A string-constant expression for s.
 */
public final class PstrCnst extends common.FunctionNode {
	/**
	 * Index of the only child. getChild and getChildLazy switch on it and give null for any other
	 * index.
	 */
	public static final int i_s = 0;

	public static final Class<?>[] childTypes = {common.StringCatter.class};

	/**
	 * Sized from a count in Init; occurs_local, localAttributes and localInheritedAttributes all
	 * share this length.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_extension_testing_strCnst;
	public static final String[] occurs_local = new String[num_local_attrs];

	/**
	 * Has one slot for the single child, but the static block leaves it null.
	 */
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[1][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
	static {
	}

	private Object child_s;
	/**
	 * Util.demand forces a thunk, and the forced value is stored back, so later calls do not
	 * evaluate it again.
	 */
	public final common.StringCatter getChild_s() {
		return (common.StringCatter) (child_s = common.Util.demand(child_s));
	}

	public PstrCnst(final Object c_s) {
		super();
		this.child_s = c_s;
	}

	@Override
	public Object getChild(final int index) {
		switch (index) {
		case i_s: return getChild_s();
		default: return null;
		}
	}

	@Override
	public Object getChildLazy(final int index) {
		switch (index) {
		// Gives the stored value as is, which may still be an unforced thunk.
		case i_s: return child_s;
		default: return null;
		}
	}

	@Override
	public final int getNumberOfChildren() {
		return 1;
	}

	@Override
	public common.Lazy[] getLocalInheritedAttributes(final int key) {
		return localInheritedAttributes[key];
	}

	@Override
	public common.Lazy[] getChildInheritedAttributes(final int key) {
		return childInheritedAttributes[key];
	}

	@Override
	public common.Lazy getLocal(final int key) {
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
		return "silver:extension:testing:strCnst";
	}

	public static silver.definition.core.NExpr invoke(final common.OriginContext originCtx, final Object c_s) {
		try {
			// The node is decorated only so that childAsIs can read the child; the node itself is
			// not returned.
			final common.DecoratedNode context = new PstrCnst(c_s).decorate(originCtx);
			final common.StringCatter s = (common.StringCatter) context.childAsIs(i_s);
			// The lexeme is the quoted, escaped text, as the lexer would have read it.
			return new silver.definition.core.PstringConst(
				new silver.definition.core.TString_t(new common.StringCatter("\"" + core.PescapeString.invoke(originCtx, s).toString() + "\""), core.PbogusLoc.invoke(originCtx)),
				core.PbogusLoc.invoke(originCtx));
		} catch (Throwable t) {
			// Any failure, including a failed cast of the child, is wrapped under the function's
			// name for the trace.
			throw new common.exceptions.TraceException("Error while evaluating function silver:extension:testing:strCnst", t);
		}
	}

	public static final common.NodeFactory<silver.definition.core.NExpr> factory = new Factory();

	public static final class Factory extends common.NodeFactory<silver.definition.core.NExpr> {
		@Override
		public final silver.definition.core.NExpr invoke(final common.OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable) {
			// Only children[0] is read, and the named-argument array is ignored.
			return PstrCnst.invoke(originCtx, children[0]);
		}

		@Override
		public final common.FunctionTypeRep getType() {
			// Declares the type String to Expr, with no named parameters.
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:core:Expr"), new common.TypeRep[] {new common.BaseTypeRep("String")}, new String[] {}, new common.TypeRep[] {});
		}

		@Override
		public final String toString() {
			return "silver:extension:testing:strCnst";
		}
	}
}
