/*
 * Maps a list of strings to a list of lookup results. invoke wraps its two arguments in a function
 * node and decorates it. Then, for each string of the first child in order, it calls
 * PsearchEnvTree with that string and the still-lazy second child, and gathers the lists it
 * returns. The node class holds the two child slots that decoration reads through getChild and
 * getChildLazy, and its static attribute tables are shared by every instance. Factory lets the
 * runtime call the same function by position and reports its polymorphic type.
 */
package silver.definition.concrete_syntax.ast;

/**
 * Looks each name up in the tree.
 */
public final class PlookupStrings extends common.FunctionNode {

	public static final int i_t = 0;
	public static final int i_e = 1;
	/**
	 * Position i holds the expected class of the child with index i: ConsCell for i_t and Object
	 * for i_e.
	 */
	public static final Class<?>[] childTypes = {common.ConsCell.class, Object.class};

	public static final int num_local_attrs = Init.count_local__ON__silver_definition_concrete_syntax_ast_lookupStrings;
	public static final String[] occurs_local = new String[num_local_attrs];

	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[2][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
	private Object child_t;
	private Object child_e;

	public PlookupStrings(final Object c_t, final Object c_e) {
		super();
		this.child_t = c_t;
		this.child_e = c_e;
	}

	public final common.ConsCell getChild_t() {
		// Forces the stored value and writes it back into the field, so later calls, and
		// getChildLazy, see the forced value rather than the thunk.
		return (common.ConsCell) (this.child_t = common.Util.demand(this.child_t));
	}
	public final Object getChild_e() {
		return (this.child_e = common.Util.demand(this.child_e));
	}

	@Override
	public Object getChild(final int index) {
		switch(index) {
		case i_t: return getChild_t();
		case i_e: return getChild_e();
		default: return null;
		}
	}

	@Override
	public Object getChildLazy(final int index) {
		switch(index) {
		case i_t: return child_t;
		case i_e: return child_e;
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
		return "silver:definition:concrete_syntax:ast:lookupStrings";
	}

	public static common.ConsCell invoke(final common.OriginContext originCtx, final Object c_t, final Object c_e) {
		try {
			final common.DecoratedNode context = new PlookupStrings(c_t, c_e).decorate(originCtx);
			// One list of what the tree files under each name, in the order of the names.
			final java.util.ArrayList<Object> result = new java.util.ArrayList<Object>();
			// An empty name list never calls PsearchEnvTree and returns the empty list, while
			// three names give three inner lists. The map is passed on in its lazy form, so this
			// loop itself does not force it.
			for (final Object n : context.<common.ConsCell>childAsIs(i_t)) {
				result.add(silver.definition.env.PsearchEnvTree.invoke(originCtx, n, context.childAsIsLazy(i_e)));
			}
			return common.ConsCell.fromList(result);
		} catch(final Throwable t) {
			throw new common.exceptions.TraceException("Error while evaluating function silver:definition:concrete_syntax:ast:lookupStrings", t);
		}
	}

	public static final common.NodeFactory<common.ConsCell> factory = new Factory();

	public static final class Factory extends common.NodeFactory<common.ConsCell> {
		@Override
		public final common.ConsCell invoke(final common.OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable) {
			// Children are taken by position, and the named-argument array is not read.
			return PlookupStrings.invoke(originCtx, children[0], children[1]);
		}
		@Override
		public final common.FunctionTypeRep getType() {
			// A fresh type variable on each call, used both as the map's value type and as the
			// inner element type of the result.
			final common.VarTypeRep a = new common.VarTypeRep();
			return new common.FunctionTypeRep(new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.AppTypeRep(new common.BaseTypeRep("[]"), a)), new common.TypeRep[] {new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.BaseTypeRep("String")), new common.AppTypeRep(new common.AppTypeRep(new common.BaseTypeRep("silver:util:raw:treemap:Map"), new common.BaseTypeRep("String")), a)}, new String[0], new common.TypeRep[0]);
		}
		@Override
		public final String toString() {
			return "silver:definition:concrete_syntax:ast:lookupStrings";
		}
	}
}
