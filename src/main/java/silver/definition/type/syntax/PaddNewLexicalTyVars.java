/*
 * Builds one environment type definition for each name in l. Each definition declares a lexical
 * type variable created on demand with the kind that lk pairs with that name. invoke decorates a
 * node holding the four children, reads gn, sl, lk and l from it, and returns the defs as a list
 * in the order of l. The Factory lets callers reach invoke through an array of children in that
 * same order.
 */
package silver.definition.type.syntax;

/**
 * The defs that bring the lexical type variables l into scope.
 */
public final class PaddNewLexicalTyVars extends common.FunctionNode {

	/**
	 * Child positions, matching the order of invoke's parameters and of childTypes below.
	 */
	public static final int i_gn = 0;
	public static final int i_sl = 1;
	public static final int i_lk = 2;
	public static final int i_l = 3;
	public static final Class<?>[] childTypes = {common.StringCatter.class, core.NLocation.class, common.ConsCell.class, common.ConsCell.class};

	public static final int num_local_attrs = Init.count_local__ON__silver_definition_type_syntax_addNewLexicalTyVars;
	public static final String[] occurs_local = new String[num_local_attrs];

	/**
	 * One slot per child, but the static block fills only the sl slot. The other three slots stay
	 * null, so getChildInheritedAttributes returns null for them.
	 */
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[4][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
	static {
		childInheritedAttributes[i_sl] = new common.Lazy[core.NLocation.num_inh_attrs];
	}

	private Object child_gn;
	private Object child_sl;
	private Object child_lk;
	private Object child_l;

	public PaddNewLexicalTyVars(final Object c_gn, final Object c_sl, final Object c_lk, final Object c_l) {
		super();
		this.child_gn = c_gn;
		this.child_sl = c_sl;
		this.child_lk = c_lk;
		this.child_l = c_l;
	}

	/**
	 * Each getter forces its child and stores the result back into the field, so a child is
	 * demanded at most once. getChildLazy returns the stored field without forcing it.
	 */
	public final common.StringCatter getChild_gn() {
		return (common.StringCatter) (this.child_gn = common.Util.demand(this.child_gn));
	}
	public final core.NLocation getChild_sl() {
		return (core.NLocation) (this.child_sl = common.Util.demand(this.child_sl));
	}
	public final common.ConsCell getChild_lk() {
		return (common.ConsCell) (this.child_lk = common.Util.demand(this.child_lk));
	}
	public final common.ConsCell getChild_l() {
		return (common.ConsCell) (this.child_l = common.Util.demand(this.child_l));
	}

	@Override
	public Object getChild(final int index) {
		switch(index) {
		case i_gn: return getChild_gn();
		case i_sl: return getChild_sl();
		case i_lk: return getChild_lk();
		case i_l: return getChild_l();
		default: return null;
		}
	}

	@Override
	public Object getChildLazy(final int index) {
		switch(index) {
		case i_gn: return child_gn;
		case i_sl: return child_sl;
		case i_lk: return child_lk;
		case i_l: return child_l;
		default: return null;
		}
	}

	@Override
	public final int getNumberOfChildren() {
		return 4;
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
		return "silver:definition:type:syntax:addNewLexicalTyVars";
	}

	public static common.ConsCell invoke(final common.OriginContext originCtx, final Object c_gn, final Object c_sl, final Object c_lk, final Object c_l) {
		try {
			final common.DecoratedNode context = new PaddNewLexicalTyVars(c_gn, c_sl, c_lk, c_l).decorate(originCtx);
			// One type def per name, each a fresh variable of the kind lk gives it (0 if none). The
			// kinds are read only when a variable is first wanted: they may come from type
			// expressions that look their names up in the very env these defs are part of.
			final common.Thunk<java.util.HashMap<String, Object>> kinds = new common.Thunk<java.util.HashMap<String, Object>>(new common.Thunk.Evaluable<java.util.HashMap<String, Object>>() {
				public final java.util.HashMap<String, Object> eval() {
					final java.util.HashMap<String, Object> result = new java.util.HashMap<String, Object>();
					// Pairs are scanned in list order. putIfAbsent keeps the first kind seen for a
					// name, so lk = [("a",1),("a",2)] maps a to 1.
					for (final Object p : context.<common.ConsCell>childAsIs(i_lk)) {
						final common.Node pair = (common.Node) common.Util.demand(p);
						result.putIfAbsent(pair.getChild(0).toString(), pair.getChild(1));
					}
					return result;
				}
			});
			final java.util.ArrayList<Object> defs = new java.util.ArrayList<Object>();
			// Every element of l yields its own def, including repeats. For l = ["a","b"] and lk =
			// [("a",1)], the variable for a gets kind 1, and b gets the default 0 because it has
			// no entry.
			for (final Object n : context.<common.ConsCell>childAsIs(i_l)) {
				final common.Thunk<Object> tyVar = new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
					public final Object eval() {
						final Object k = kinds.eval().containsKey(n.toString()) ? kinds.eval().get(n.toString()) : Integer.valueOf(0);
						return silver.definition.type.PfreshTyVar.invoke(originCtx, k);
					}
				});
				// The thunk is passed in unevaluated, so freshTyVar runs only when the
				// declaration's type variable is first demanded. gn and sl are passed lazily as
				// well.
				final silver.definition.env.NDclInfo dcl = new silver.definition.env.PlexTyVarDcl(n, tyVar, context.childAsIsLazy(i_gn), context.childAsIsLazy(i_sl));
				defs.add(new silver.definition.env.PtypeDef(silver.definition.env.PdefaultEnvItem.invoke(originCtx, dcl)));
			}
			return common.ConsCell.fromList(defs);
		} catch(final Throwable t) {
			throw new common.exceptions.TraceException("Error while evaluating function silver:definition:type:syntax:addNewLexicalTyVars", t);
		}
	}

	public static final common.NodeFactory<common.ConsCell> factory = new Factory();

	public static final class Factory extends common.NodeFactory<common.ConsCell> {
		@Override
		public final common.ConsCell invoke(final common.OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable) {
			// Children must arrive in the order gn, sl, lk, l. The named-argument array is
			// ignored.
			return PaddNewLexicalTyVars.invoke(originCtx, children[0], children[1], children[2], children[3]);
		}
		@Override
		public final common.FunctionTypeRep getType() {
			// Describes the function as taking String, Location, a list of String/Integer pairs
			// and a list of String, and returning a list of Def.
			return new common.FunctionTypeRep(new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.BaseTypeRep("silver:definition:env:Def")), new common.TypeRep[] {new common.BaseTypeRep("String"), new common.BaseTypeRep("core:Location"), new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.AppTypeRep(new common.AppTypeRep(new common.BaseTypeRep("core:Pair"), new common.BaseTypeRep("String")), new common.BaseTypeRep("Integer"))), new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.BaseTypeRep("String"))}, new String[0], new common.TypeRep[0]);
		}
		@Override
		public final String toString() {
			return "silver:definition:type:syntax:addNewLexicalTyVars";
		}
	}
}
