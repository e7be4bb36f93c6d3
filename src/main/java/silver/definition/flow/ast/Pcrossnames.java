/*
 * Function that joins two strings with a slash: invoke wraps its arguments in a fresh node,
 * decorates it, and builds a + "/" + b from the children. The static attribute tables and child
 * accessors exist to support that decoration, and Factory lets generic callers invoke it with a
 * child array. For a "p" and b "q", the result is "p/q".
 */
package silver.definition.flow.ast;

public final class Pcrossnames extends common.FunctionNode {

	/**
	 * Child positions read by invoke through childAsIs; a comes first, so it ends up to the left
	 * of the slash.
	 */
	public static final int i_a = 0;
	public static final int i_b = 1;
	public static final Class<?>[] childTypes = {common.StringCatter.class, common.StringCatter.class};

	public static final int num_local_attrs = Init.count_local__ON__silver_definition_flow_ast_crossnames;
	public static final String[] occurs_local = new String[num_local_attrs];

	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[2][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
	private Object child_a;
	private Object child_b;

	public Pcrossnames(final Object c_a, final Object c_b) {
		super();
		this.child_a = c_a;
		this.child_b = c_b;
	}

	/**
	 * The field is replaced by the demanded value, so later calls see that result.
	 */
	public final common.StringCatter getChild_a() {
		return (common.StringCatter) (this.child_a = common.Util.demand(this.child_a));
	}
	public final common.StringCatter getChild_b() {
		return (common.StringCatter) (this.child_b = common.Util.demand(this.child_b));
	}

	@Override
	public Object getChild(final int index) {
		switch(index) {
		case i_a: return getChild_a();
		case i_b: return getChild_b();
		// Indices other than 0 and 1 give null.
		default: return null;
		}
	}

	@Override
	public Object getChildLazy(final int index) {
		switch(index) {
		case i_a: return child_a;
		case i_b: return child_b;
		default: return null;
		}
	}

	@Override
	public final int getNumberOfChildren() {
		return 2;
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
		return "silver:definition:flow:ast:crossnames";
	}

	public static common.StringCatter invoke(final common.OriginContext originCtx, final Object c_a, final Object c_b) {
		try {
			// Decoration gives childAsIs access to the two arguments as they were passed in.
			final common.DecoratedNode context = new Pcrossnames(c_a, c_b).decorate(originCtx);
			// The key of attribute b on a, as the flow trees file it.
			return new common.StringCatter(context.<common.StringCatter>childAsIs(i_a), new common.StringCatter(new common.StringCatter("/"), context.<common.StringCatter>childAsIs(i_b)));
		} catch(final Throwable t) {
			// Any Throwable, errors included, is wrapped so that the trace names this function.
			throw new common.exceptions.TraceException("Error while evaluating function silver:definition:flow:ast:crossnames", t);
		}
	}

	public static final common.NodeFactory<common.StringCatter> factory = new Factory();

	public static final class Factory extends common.NodeFactory<common.StringCatter> {
		@Override
		public final common.StringCatter invoke(final common.OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable) {
			// Only children[0] and children[1] are read; the named-argument array is ignored.
			return Pcrossnames.invoke(originCtx, children[0], children[1]);
		}
		@Override
		public final common.FunctionTypeRep getType() {
			// The type is (String, String) -> String, with no named parameters.
			return new common.FunctionTypeRep(new common.BaseTypeRep("String"), new common.TypeRep[] {new common.BaseTypeRep("String"), new common.BaseTypeRep("String")}, new String[0], new common.TypeRep[0]);
		}
		@Override
		public final String toString() {
			return "silver:definition:flow:ast:crossnames";
		}
	}
}
