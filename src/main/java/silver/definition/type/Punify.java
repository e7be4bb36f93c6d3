/*
 * Computes a substitution under which two types become equal, or an error substitution with a
 * message when they cannot be. invoke decorates a node holding the arguments and passes them to
 * unifyTypes, which follows forwarding types, then dispatches on the production class of each
 * side. Variables are bound through bind after an occurs check, ntOrDec types go to unifyNtOrDec,
 * and compound types are unified part by part. At each step the remaining parts are first
 * rewritten with the bindings found so far and the results are joined with composeSubst, so the
 * order of the parts decides which binding is found first.
 */
package silver.definition.type;

/**
 * The most general substitution that makes both types equal, or a failed substitution.
 */
public final class Punify extends common.FunctionNode {

	public static final int i_te1 = 0;
	public static final int i_te2 = 1;
	public static final Class<?>[] childTypes = {silver.definition.type.NType.class, silver.definition.type.NType.class};

	public static final int num_local_attrs = Init.count_local__ON__silver_definition_type_unify;
	public static final String[] occurs_local = new String[num_local_attrs];

	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[2][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
	static {
		childInheritedAttributes[i_te1] = new common.Lazy[silver.definition.type.NType.num_inh_attrs];
		childInheritedAttributes[i_te2] = new common.Lazy[silver.definition.type.NType.num_inh_attrs];
	}

	/**
	 * Arguments stay as thunks until forced.
	 */
	private Object child_te1;
	private Object child_te2;

	public Punify(final Object c_te1, final Object c_te2) {
		super();
		this.child_te1 = c_te1;
		this.child_te2 = c_te2;
	}

	public final silver.definition.type.NType getChild_te1() {
		return (silver.definition.type.NType) (this.child_te1 = common.Util.demand(this.child_te1));
	}
	public final silver.definition.type.NType getChild_te2() {
		return (silver.definition.type.NType) (this.child_te2 = common.Util.demand(this.child_te2));
	}

	@Override
	public Object getChild(final int index) {
		switch(index) {
		case i_te1: return getChild_te1();
		case i_te2: return getChild_te2();
		default: return null;
		}
	}

	@Override
	public Object getChildLazy(final int index) {
		switch(index) {
		case i_te1: return child_te1;
		case i_te2: return child_te2;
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
		return "silver:definition:type:unify";
	}

	public static silver.definition.type.NSubstitution invoke(final common.OriginContext originCtx, final Object c_te1, final Object c_te2) {
		try {
			final common.DecoratedNode context = new Punify(c_te1, c_te2).decorate(originCtx);
			// The arguments are read undecorated through childAsIs and cast to NType before the
			// recursive work starts.
			return unifyTypes(originCtx, (NType) context.childAsIs(i_te1), (NType) context.childAsIs(i_te2));
		} catch(final Throwable t) {
			throw new common.exceptions.TraceException("Error while evaluating function silver:definition:type:unify", t);
		}
	}

	/** Follows forwarding types (such as list types) to the type they stand for. */
	static NType resolveForward(final common.OriginContext originCtx, NType t) {
		// Loops until it reaches a production that does not forward; each step decorates the type,
		// takes its forward and strips the decoration again.
		while (t.hasForward()) {
			t = (NType) t.decorate().forward().undecorate();
		}
		return t;
	}

	public static NSubstitution unifyTypes(final common.OriginContext originCtx, final NType a0, final NType b0) {
		// Dispatch uses the resolved types, while the final conflict message prints a0 and b0, so
		// the user sees the types as they were written.
		final NType a = resolveForward(originCtx, a0);
		final NType b = resolveForward(originCtx, b0);
		// An error type has been reported already; it matches anything.
		if (a instanceof PerrorType || b instanceof PerrorType) {
			return PemptySubst.invoke(originCtx);
		}
		if (a instanceof PvarType) {
			// The same variable on both sides gives the empty substitution; without this, the
			// occurs check in bind would see the variable inside itself and report an error.
			if (b instanceof PvarType && PtyVar.idOf(a.getChild(0)) == PtyVar.idOf(b.getChild(0))) {
				return PemptySubst.invoke(originCtx);
			}
			return bind(originCtx, a, b);
		}
		// When both sides are variables with different numbers, the left one is bound to the right
		// one.
		if (b instanceof PvarType) {
			return bind(originCtx, b, a);
		}
		// ntOrDec is handled before the structural cases because it may match a decorated type, a
		// plain nonterminal or another ntOrDec.
		if (a instanceof PntOrDecType) {
			return unifyNtOrDec(originCtx, a, b);
		}
		if (b instanceof PntOrDecType) {
			return unifyNtOrDec(originCtx, b, a);
		}
		// Two skolems match only if their numbers are equal; different numbers fall through to the
		// conflict error.
		if (a instanceof PskolemType && b instanceof PskolemType) {
			if (PtyVar.idOf(a.getChild(0)) == PtyVar.idOf(b.getChild(0))) {
				return PemptySubst.invoke(originCtx);
			}
		} else if (a instanceof PappType && b instanceof PappType) {
			// Unifies the constructors first, then applies their bindings to both arguments before
			// unifying those, e.g. app(var α, Integer) against app(List, var α) binds α to List,
			// so the arguments become Integer against List and fail.
			final NSubstitution s1 = unifyTypes(originCtx, (NType) a.getChild(0), (NType) b.getChild(0));
			final java.util.Map<Integer, NType> m1 = Psubstitution.bindingsOf(s1);
			final NSubstitution s2 = unifyTypes(originCtx, PperformSubstitution.apply((NType) a.getChild(1), m1, true), PperformSubstitution.apply((NType) b.getChild(1), m1, true));
			return PcomposeSubst.invoke(originCtx, s1, s2);
		} else if (a instanceof PnonterminalType && b instanceof PnonterminalType
				|| a instanceof PterminalType && b instanceof PterminalType || a instanceof silver.modification.ffi.PforeignType && b instanceof silver.modification.ffi.PforeignType) {
			// Nonterminal, terminal and foreign types compare their name children as strings; the
			// same name gives the empty substitution, another name reaches the conflict error.
			if (a.getChild(0).toString().equals(b.getChild(0).toString())) {
				return PemptySubst.invoke(originCtx);
			}
		} else if (a instanceof PdecoratedType && b instanceof PdecoratedType) {
			// Two decorated types match when their inner types do.
			return unifyTypes(originCtx, (NType) a.getChild(0), (NType) b.getChild(0));
		} else if (a instanceof PfunctionType && b instanceof PfunctionType) {
			// Function types go to unifyFunctions, which checks parameter counts and named
			// parameter names.
			return unifyFunctions(originCtx, a, b);
		} else if (a.getClass() == b.getClass() && a.getNumberOfChildren() == 0) {
			// Integer, Float, Boolean, String, TerminalId and the like.
			return PemptySubst.invoke(originCtx);
		}
		// Reached by any pair no earlier case accepted, including types of the same kind whose
		// names or numbers differ.
		return PerrorSubst.invoke(originCtx, new common.StringCatter("Tried to unify conflicting types " + PprettyType.pretty(a0) + " and " + PprettyType.pretty(b0)));
	}

	/** Binds the variable v to t, unless t holds v (no finite type would be equal to both). */
	private static NSubstitution bind(final common.OriginContext originCtx, final NType v, final NType t) {
		// Occurs check: unifying var 2 with app(List, var 2) would need a type that contains
		// itself, so an error substitution is returned instead of a binding.
		if (occurs(PtyVar.idOf(v.getChild(0)), t)) {
			return PerrorSubst.invoke(originCtx, new common.StringCatter("Tried to unify " + PprettyType.pretty(v) + " with " + PprettyType.pretty(t) + ", which contains it"));
		}
		// The binding maps v's TyVar child, not v itself, to t.
		return Psubst.invoke(originCtx, v.getChild(0), t);
	}

	/**
	 * Looks for the variable number id anywhere inside t: both children of app and ntOrDec types,
	 * the inner type of a decorated type, and the result, positional and named parameter types of
	 * a function type; every other production gives false.
	 */
	private static boolean occurs(final int id, final NType t) {
		if (t instanceof PvarType) {
			return PtyVar.idOf(t.getChild(0)) == id;
		}
		if (t instanceof PappType || t instanceof PntOrDecType) {
			return occurs(id, (NType) t.getChild(0)) || occurs(id, (NType) t.getChild(1));
		}
		if (t instanceof PdecoratedType) {
			return occurs(id, (NType) t.getChild(0));
		}
		if (t instanceof PfunctionType) {
			if (occurs(id, (NType) t.getChild(0))) {
				return true;
			}
			for (final Object p : (common.ConsCell) t.getChild(1)) {
				if (occurs(id, (NType) p)) {
					return true;
				}
			}
			for (final Object p : (common.ConsCell) t.getChild(2)) {
				// Named parameter elements are forced and read through child 1, their type; the
				// name is skipped.
				if (occurs(id, (NType) ((common.Node) common.Util.demand(p)).getChild(1))) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * nd's first child is its nonterminal type and its second is the hidden type that gets settled
	 * by what nd is unified with.
	 */
	private static NSubstitution unifyNtOrDec(final common.OriginContext originCtx, final NType nd, final NType other) {
		final NType nt = (NType) nd.getChild(0);
		final NType hidden = (NType) nd.getChild(1);
		// Against a decorated type: the nonterminal types are unified, then the hidden type is
		// unified with the decorated type itself, both rewritten with the first bindings.
		if (other instanceof PdecoratedType) {
			final NSubstitution s = unifyTypes(originCtx, nt, (NType) other.getChild(0));
			return PcomposeSubst.invoke(originCtx, s, unifyTypes(originCtx, PperformSubstitution.apply(hidden, Psubstitution.bindingsOf(s), true), PperformSubstitution.apply(other, Psubstitution.bindingsOf(s), true)));
		}
		// Against another ntOrDec: the nonterminal types are unified, then the two hidden types.
		if (other instanceof PntOrDecType) {
			final NSubstitution s = unifyTypes(originCtx, nt, (NType) other.getChild(0));
			final java.util.Map<Integer, NType> m = Psubstitution.bindingsOf(s);
			return PcomposeSubst.invoke(originCtx, s, unifyTypes(originCtx, PperformSubstitution.apply(hidden, m, true), PperformSubstitution.apply((NType) other.getChild(1), m, true)));
		}
		// Against any other type: nd's nonterminal type is unified with it, then the hidden type
		// is unified with that nonterminal type, so the hidden part settles as the undecorated
		// form.
		final NSubstitution s = unifyTypes(originCtx, nt, other);
		final java.util.Map<Integer, NType> m = Psubstitution.bindingsOf(s);
		return PcomposeSubst.invoke(originCtx, s, unifyTypes(originCtx, PperformSubstitution.apply(hidden, m, true), PperformSubstitution.apply(nt, m, true)));
	}

	/**
	 * Lines up the result type, then the positional parameters in order, then the named parameters
	 * sorted by name, and unifies the pairs one after another.
	 */
	private static NSubstitution unifyFunctions(final common.OriginContext originCtx, final NType a, final NType b) {
		final java.util.ArrayList<NType> l = new java.util.ArrayList<NType>();
		final java.util.ArrayList<NType> r = new java.util.ArrayList<NType>();
		l.add((NType) a.getChild(0));
		r.add((NType) b.getChild(0));
		final common.ConsCell pa = (common.ConsCell) a.getChild(1);
		final common.ConsCell pb = (common.ConsCell) b.getChild(1);
		// A different number of positional parameters fails at once, before any pair is unified.
		if (pa.length() != pb.length()) {
			return PerrorSubst.invoke(originCtx, new common.StringCatter("Tried to unify function types with different numbers of parameters: " + PprettyType.pretty(a) + " and " + PprettyType.pretty(b)));
		}
		for (final Object p : pa) l.add((NType) p);
		for (final Object p : pb) r.add((NType) p);
		final java.util.TreeMap<String, NType> na = namedOf(a);
		final java.util.TreeMap<String, NType> nb = namedOf(b);
		// The named parameter names must match as sets; as TreeMaps sort by name, values() then
		// gives types paired by name.
		if (!na.keySet().equals(nb.keySet())) {
			return PerrorSubst.invoke(originCtx, new common.StringCatter("Tried to unify function types with different named parameters: " + PprettyType.pretty(a) + " and " + PprettyType.pretty(b)));
		}
		l.addAll(na.values());
		r.addAll(nb.values());
		NSubstitution acc = PemptySubst.invoke(originCtx);
		for (int i = 0; i < l.size(); i++) {
			// Each pair is rewritten with all bindings so far, e.g. a result α against Integer
			// binds α, so a parameter α against String becomes Integer against String and puts a
			// failure into acc.
			final java.util.Map<Integer, NType> m = Psubstitution.bindingsOf(acc);
			// composeSubst joins the new result with acc, so failures from earlier pairs are
			// carried forward rather than stopping the loop.
			acc = PcomposeSubst.invoke(originCtx, acc, unifyTypes(originCtx, PperformSubstitution.apply(l.get(i), m, true), PperformSubstitution.apply(r.get(i), m, true)));
		}
		return acc;
	}

	private static java.util.TreeMap<String, NType> namedOf(final NType f) {
		final java.util.TreeMap<String, NType> m = new java.util.TreeMap<String, NType>();
		// Each named parameter node holds its name in child 0 and its type in child 1; a repeated
		// name keeps the last type.
		for (final Object p : (common.ConsCell) f.getChild(2)) {
			final common.Node np = (common.Node) common.Util.demand(p);
			m.put(np.getChild(0).toString(), (NType) np.getChild(1));
		}
		return m;
	}

	public static final common.NodeFactory<silver.definition.type.NSubstitution> factory = new Factory();

	public static final class Factory extends common.NodeFactory<silver.definition.type.NSubstitution> {
		@Override
		public final silver.definition.type.NSubstitution invoke(final common.OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable) {
			// children[0] and children[1] are the two types; named arguments are ignored.
			return Punify.invoke(originCtx, children[0], children[1]);
		}
		@Override
		public final common.FunctionTypeRep getType() {
			// Declares the function as (Type, Type) -> Substitution.
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:type:Substitution"), new common.TypeRep[] {new common.BaseTypeRep("silver:definition:type:Type"), new common.BaseTypeRep("silver:definition:type:Type")}, new String[0], new common.TypeRep[0]);
		}
		@Override
		public final String toString() {
			return "silver:definition:type:unify";
		}
	}
}
