/*
 * Function that picks, from the attribute declarations on a nonterminal, those for one attribute
 * name. invoke forces the attribute name once, lists what getAttrsOn returns for the nonterminal
 * in the decorated env, and keeps each entry that is an occursDcl or annoInstanceDcl node whose
 * second child, as text, equals that name. Factory exposes the call as (String, String, Decorated
 * Env) to list of DclInfo.
 */
package silver.definition.env;

/**
 * The occurs declarations of attribute fnat on nonterminal fnnt.
 */
public final class PgetOccursDcl extends common.FunctionNode {

	public static final int i_fnat = 0;
	public static final int i_fnnt = 1;
	public static final int i_e = 2;
	/**
	 * Child order is attribute name, nonterminal name, then the decorated env, matching the i_
	 * constants and the parameters in getType.
	 */
	public static final Class<?>[] childTypes = {common.StringCatter.class, common.StringCatter.class, common.DecoratedNode.class};

	public static final int num_local_attrs = Init.count_local__ON__silver_definition_env_getOccursDcl;
	public static final String[] occurs_local = new String[num_local_attrs];

	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[3][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
	private Object child_fnat;
	private Object child_fnnt;
	private Object child_e;

	public PgetOccursDcl(final Object c_fnat, final Object c_fnnt, final Object c_e) {
		super();
		this.child_fnat = c_fnat;
		this.child_fnnt = c_fnnt;
		this.child_e = c_e;
	}

	public final common.StringCatter getChild_fnat() {
		return (common.StringCatter) (this.child_fnat = common.Util.demand(this.child_fnat));
	}
	public final common.StringCatter getChild_fnnt() {
		return (common.StringCatter) (this.child_fnnt = common.Util.demand(this.child_fnnt));
	}
	public final common.DecoratedNode getChild_e() {
		return (common.DecoratedNode) (this.child_e = common.Util.demand(this.child_e));
	}

	@Override
	public Object getChild(final int index) {
		switch(index) {
		case i_fnat: return getChild_fnat();
		case i_fnnt: return getChild_fnnt();
		case i_e: return getChild_e();
		default: return null;
		}
	}

	@Override
	public Object getChildLazy(final int index) {
		switch(index) {
		case i_fnat: return child_fnat;
		case i_fnnt: return child_fnnt;
		case i_e: return child_e;
		default: return null;
		}
	}

	@Override
	public final int getNumberOfChildren() {
		return 3;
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
		return "silver:definition:env:getOccursDcl";
	}

	public static common.ConsCell invoke(final common.OriginContext originCtx, final Object c_fnat, final Object c_fnnt, final Object c_e) {
		try {
			final common.DecoratedNode context = new PgetOccursDcl(c_fnat, c_fnnt, c_e).decorate(originCtx);
			// The occurrences on fnnt, kept where the attribute is fnat.
			final String fnat = context.<common.StringCatter>childAsIs(i_fnat).toString();
			final java.util.ArrayList<Object> result = new java.util.ArrayList<Object>();
			// The nonterminal name and env are handed on without this code forcing them; only the
			// attribute name is needed here in evaluated form.
			for (final Object d : PgetAttrsOn.invoke(originCtx, context.childAsIsLazy(i_fnnt), context.childAsIsLazy(i_e))) {
				final common.Node n = (common.Node) d;
				// Entries of any other production type are dropped even when they mention fnat;
				// for the two kept kinds, getChild(1) forces that child before its text is
				// compared. Example: with fnat g:a, entries occursDcl naming g:a and occursDcl
				// naming g:b yield only the first.
				if ((n instanceof PoccursDcl || n instanceof PannoInstanceDcl) && n.getChild(1).toString().equals(fnat)) {
					result.add(d);
				}
			}
			// Order of getAttrsOn is kept; no match gives an empty list.
			return common.ConsCell.fromList(result);
		} catch(final Throwable t) {
			// A cast failure on a non-Node entry lands here too, wrapped with this function's
			// name.
			throw new common.exceptions.TraceException("Error while evaluating function silver:definition:env:getOccursDcl", t);
		}
	}

	public static final common.NodeFactory<common.ConsCell> factory = new Factory();

	public static final class Factory extends common.NodeFactory<common.ConsCell> {
		@Override
		public final common.ConsCell invoke(final common.OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable) {
			return PgetOccursDcl.invoke(originCtx, children[0], children[1], children[2]);
		}
		@Override
		public final common.FunctionTypeRep getType() {
			// Both String parameters come first, attribute then nonterminal, so passing them the
			// other way round type-checks and only changes what is searched.
			return new common.FunctionTypeRep(new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.BaseTypeRep("silver:definition:env:DclInfo")), new common.TypeRep[] {new common.BaseTypeRep("String"), new common.BaseTypeRep("String"), new common.DecoratedTypeRep(new common.BaseTypeRep("silver:definition:env:Env"))}, new String[0], new common.TypeRep[0]);
		}
		@Override
		public final String toString() {
			return "silver:definition:env:getOccursDcl";
		}
	}
}
