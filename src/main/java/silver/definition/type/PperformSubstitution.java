/*
 * Rewrites a type by replacing each type variable that a substitution binds. invoke decorates a
 * node for the two arguments and turns the substitution into a map from variable id to type
 * through Psubstitution.bindingsOf. It then hands the type and the map to apply in deep mode.
 * apply walks the type's structure recursively, rebuilding variable, application, decorated,
 * nonterminal-or-decorated and function types, and returns every other type unchanged. A depth
 * counter rises only when a binding is itself rewritten, so cyclic bindings end in an error rather
 * than endless recursion.
 */
package silver.definition.type;

/**
 * The type with every variable the substitution binds replaced by its binding.
 */
public final class PperformSubstitution extends common.FunctionNode {

	/**
	 * Child slots: the type to rewrite, then the substitution.
	 */
	public static final int i_te = 0;
	public static final int i_s = 1;
	public static final Class<?>[] childTypes = {silver.definition.type.NType.class, silver.definition.type.NSubstitution.class};

	/**
	 * The attribute tables are static, so every instance of this function shares them; their sizes
	 * come from Init.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_definition_type_performSubstitution;
	public static final String[] occurs_local = new String[num_local_attrs];

	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[2][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
	static {
		childInheritedAttributes[i_te] = new common.Lazy[silver.definition.type.NType.num_inh_attrs];
		childInheritedAttributes[i_s] = new common.Lazy[silver.definition.type.NSubstitution.num_inh_attrs];
	}

	private Object child_te;
	private Object child_s;

	public PperformSubstitution(final Object c_te, final Object c_s) {
		super();
		this.child_te = c_te;
		this.child_s = c_s;
	}

	public final silver.definition.type.NType getChild_te() {
		// Demanding the child replaces the stored thunk with its value, so later calls skip the
		// evaluation.
		return (silver.definition.type.NType) (this.child_te = common.Util.demand(this.child_te));
	}
	public final silver.definition.type.NSubstitution getChild_s() {
		return (silver.definition.type.NSubstitution) (this.child_s = common.Util.demand(this.child_s));
	}

	@Override
	public Object getChild(final int index) {
		switch(index) {
		case i_te: return getChild_te();
		case i_s: return getChild_s();
		default: return null;
		}
	}

	@Override
	public Object getChildLazy(final int index) {
		switch(index) {
		case i_te: return child_te;
		case i_s: return child_s;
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
		return "silver:definition:type:performSubstitution";
	}

	public static silver.definition.type.NType invoke(final common.OriginContext originCtx, final Object c_te, final Object c_s) {
		try {
			final common.DecoratedNode context = new PperformSubstitution(c_te, c_s).decorate(originCtx);
			// Deep mode is used here, so bindings that mention other bound variables are followed
			// to the end.
			return apply((NType) context.childAsIs(i_te), Psubstitution.bindingsOf(context.childAsIs(i_s)), true);
		} catch(final Throwable t) {
			throw new common.exceptions.TraceException("Error while evaluating function silver:definition:type:performSubstitution", t);
		}
	}

	/**
	 * Replaces the bound variables of t. With deep set, a replacement is itself substituted again
	 * (a substitution may bind a variable to a type that holds other bound variables); without
	 * it each variable is replaced once, as renaming wants.
	 */
	public static NType apply(final NType t, final java.util.Map<Integer, NType> b, final boolean deep) {
		// Public callers start at depth zero.
		return apply(t, b, deep, 0);
	}

	private static NType apply(final NType t, final java.util.Map<Integer, NType> b, final boolean deep, final int depth) {
		// With no bindings the input object itself is returned, not a copy. The map never changes
		// during recursion, so this test only saves work at the top.
		if (b.isEmpty()) {
			return t;
		}
		// Only variable-to-binding steps raise the depth. A cycle such as 1 bound to var 2 and 2
		// bound to var 1 goes var 1, var 2, var 1 ... until depth reaches 1001 and the error is
		// thrown. Deep nesting of ordinary structure never trips it.
		if (depth > 1000) {
			throw new common.exceptions.SilverInternalError("Substitution does not terminate (a variable bound to a type that holds it)");
		}
		if (t instanceof PvarType) {
			// Bindings are keyed by the variable's id, so two variable nodes with the same id get
			// the same replacement.
			final NType r = b.get(PtyVar.idOf(t.getChild(0)));
			if (r == null) {
				return t;
			}
			// With 1 bound to var 2 and 2 bound to Integer, deep mode turns var 1 into Integer,
			// while shallow mode stops at var 2.
			return deep ? apply(r, b, true, depth + 1) : r;
		}
		if (t instanceof PappType) {
			// Both the applied type and its argument are rewritten, and a new node is built even
			// when neither changed.
			return new PappType(apply((NType) t.getChild(0), b, deep, depth), apply((NType) t.getChild(1), b, deep, depth));
		}
		if (t instanceof PdecoratedType) {
			return new PdecoratedType(apply((NType) t.getChild(0), b, deep, depth));
		}
		if (t instanceof PntOrDecType) {
			// Only the hidden variable, child 1, decides the outcome, so it is rewritten first.
			final NType hidden = apply((NType) t.getChild(1), b, deep, depth);
			if (!(hidden instanceof PvarType)) {
				// Once the hidden variable is known, the type is what it says.
				return hidden;
			}
			// The hidden part is still a variable (unbound, or bound to another variable), so the
			// node is kept with both parts rewritten.
			return new PntOrDecType(apply((NType) t.getChild(0), b, deep, depth), hidden);
		}
		if (t instanceof PfunctionType) {
			// Positional parameter types are rewritten in order.
			final java.util.ArrayList<Object> ps = new java.util.ArrayList<Object>();
			for (final Object p : (common.ConsCell) t.getChild(1)) {
				ps.add(apply((NType) p, b, deep, depth));
			}
			final java.util.ArrayList<Object> nps = new java.util.ArrayList<Object>();
			for (final Object p : (common.ConsCell) t.getChild(2)) {
				// Each named argument is demanded to a node whose child 0, its name, is kept as is
				// and whose child 1, its type, is rewritten.
				final common.Node np = (common.Node) common.Util.demand(p);
				nps.add(new PnamedArgType(np.getChild(0), apply((NType) np.getChild(1), b, deep, depth)));
			}
			// The rebuilt function keeps the result in child 0, the positional parameters in child
			// 1 and the named ones in child 2.
			return new PfunctionType(apply((NType) t.getChild(0), b, deep, depth), common.ConsCell.fromList(ps), common.ConsCell.fromList(nps));
		}
		// The other types hold no type variables.
		return t;
	}

	public static final common.NodeFactory<silver.definition.type.NType> factory = new Factory();

	public static final class Factory extends common.NodeFactory<silver.definition.type.NType> {
		@Override
		public final silver.definition.type.NType invoke(final common.OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable) {
			// Children arrive by position: index 0 is the type and index 1 the substitution. Named
			// arguments are ignored.
			return PperformSubstitution.invoke(originCtx, children[0], children[1]);
		}
		@Override
		public final common.FunctionTypeRep getType() {
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:type:Type"), new common.TypeRep[] {new common.BaseTypeRep("silver:definition:type:Type"), new common.BaseTypeRep("silver:definition:type:Substitution")}, new String[0], new common.TypeRep[0]);
		}
		@Override
		public final String toString() {
			return "silver:definition:type:performSubstitution";
		}
	}
}
