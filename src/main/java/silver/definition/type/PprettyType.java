/*
 * Renders a type as source text, giving variables the letters a, b, c in the order they are first
 * met. invoke decorates a node for the argument and wraps the result of pretty in a StringCatter.
 * pretty recurses over the type's structure and passes one names map down every branch, so a
 * variable gets the same letter wherever it recurs. The map is a LinkedHashMap, and its size picks
 * the next letter. Types this code does not match print through their own typepp equation, through
 * their forward, or else as their production name.
 */
package silver.definition.type;

/**
 * The type as it is written in the language, variables named a, b, c, ... in order of appearance.
 */
public final class PprettyType extends common.FunctionNode {

	public static final int i_te = 0;
	public static final Class<?>[] childTypes = {silver.definition.type.NType.class};

	public static final int num_local_attrs = Init.count_local__ON__silver_definition_type_prettyType;
	public static final String[] occurs_local = new String[num_local_attrs];

	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[1][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
	static {
		childInheritedAttributes[i_te] = new common.Lazy[silver.definition.type.NType.num_inh_attrs];
	}

	private Object child_te;

	public PprettyType(final Object c_te) {
		super();
		this.child_te = c_te;
	}

	public final silver.definition.type.NType getChild_te() {
		return (silver.definition.type.NType) (this.child_te = common.Util.demand(this.child_te));
	}

	@Override
	public Object getChild(final int index) {
		switch(index) {
		case i_te: return getChild_te();
		default: return null;
		}
	}

	@Override
	public Object getChildLazy(final int index) {
		switch(index) {
		case i_te: return child_te;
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
		return "silver:definition:type:prettyType";
	}

	public static common.StringCatter invoke(final common.OriginContext originCtx, final Object c_te) {
		try {
			final common.DecoratedNode context = new PprettyType(c_te).decorate(originCtx);
			return new common.StringCatter(pretty((NType) context.childAsIs(i_te)));
		} catch(final Throwable t) {
			throw new common.exceptions.TraceException("Error while evaluating function silver:definition:type:prettyType", t);
		}
	}

	public static String pretty(final NType t) {
		// A fresh map for each call means the letters restart at a for each top-level type
		// printed.
		return pretty(t, new java.util.LinkedHashMap<Integer, String>());
	}

	/** names holds the letters given to variables so far; skolems share it. */
	public static String pretty(final NType t0, final java.util.Map<Integer, String> names) {
		NType t = t0;
		// Variables and rigid variables look up the same map by id, so a skolem and a variable
		// with equal ids print with the same letter.
		if (t instanceof PvarType || t instanceof PskolemType) {
			return nameOf(PtyVar.idOf(t.getChild(0)), names);
		}
		if (t instanceof PappType) {
			// Gather the arguments of a chain of applications.
			final java.util.LinkedList<NType> argTypes = new java.util.LinkedList<NType>();
			// Peels a left-nested chain: for App(App(F, x), y) the loop adds y and then x at the
			// front, leaving [x, y] with head F.
			while (t instanceof PappType) {
				argTypes.addFirst((NType) t.getChild(1));
				t = (NType) t.getChild(0);
			}
			// The head is printed before the arguments, so its variables take the earlier letters.
			final String head = pretty(t, names);
			final java.util.LinkedList<String> args = new java.util.LinkedList<String>();
			for (final NType a : argTypes) {
				args.add(pretty(a, names));
			}
			// A list type with exactly one argument prints in bracket form, so head core:List with
			// argument Integer gives [Integer]. Any other argument count falls through to the
			// angle form.
			if (head.equals("[]") || (t instanceof PnonterminalType && t.getChild(0).toString().equals("core:List"))) {
				if (args.size() == 1) {
					return "[" + args.get(0) + "]";
				}
			}
			// Head F with arguments a and b gives F<a b>.
			return head + "<" + String.join(" ", args) + ">";
		}
		if (t instanceof PnonterminalType || t instanceof PterminalType) {
			return t.getChild(0).toString();
		}
		if (t instanceof PdecoratedType) {
			return "Decorated " + pretty((NType) t.getChild(0), names);
		}
		if (t instanceof PntOrDecType) {
			// Only the visible type, child 0, is printed; the hidden variable is not shown.
			return pretty((NType) t.getChild(0), names);
		}
		if (t instanceof PfunctionType) {
			// A result of Integer, one parameter String and a named parameter x of Boolean print
			// as (Integer ::= String ; x::Boolean).
			final StringBuilder sb = new StringBuilder("(");
			sb.append(pretty((NType) t.getChild(0), names)).append(" ::=");
			for (final Object p : (common.ConsCell) t.getChild(1)) {
				sb.append(" ").append(pretty((NType) p, names));
			}
			final common.ConsCell named = (common.ConsCell) t.getChild(2);
			// The semicolon and the named part appear only when there is at least one named
			// parameter.
			if (!named.nil()) {
				sb.append(" ;");
				for (final Object p : named) {
					final common.Node np = (common.Node) common.Util.demand(p);
					sb.append(" ").append(np.getChild(0).toString()).append("::").append(pretty((NType) np.getChild(1), names));
				}
			}
			return sb.append(")").toString();
		}
		if (t instanceof PintType) return "Integer";
		if (t instanceof PboolType) return "Boolean";
		if (t instanceof PfloatType) return "Float";
		if (t instanceof PstringType) return "String";
		if (t instanceof PterminalIdType) return "TerminalId";
		if (t instanceof PerrorType) return "<error>";
		// A type of another grammar prints as its own equation says, or as the type it forwards to.
		if (t.getSynthesized(Init.silver_definition_type_typepp__ON__silver_definition_type_Type) != null) {
			return t.decorate().synthesized(Init.silver_definition_type_typepp__ON__silver_definition_type_Type).toString();
		}
		if (t.hasForward()) {
			// The forwarded-to type is printed with the same names map, which keeps the letters
			// consistent.
			return pretty((NType) t.decorate().forward().undecorate(), names);
		}
		// Last resort for a type with neither a typepp equation nor a forward.
		return t.getName();
	}

	/**
	 * Hands out a name the first time an id is seen and returns that same name afterwards.
	 */
	static String nameOf(final int id, final java.util.Map<Integer, String> names) {
		String n = names.get(id);
		if (n == null) {
			final int i = names.size();
			// The first 26 ids get a through z. The 27th, at index 26, gets a26, and the 28th gets
			// a27.
			n = i < 26 ? String.valueOf((char) ('a' + i)) : "a" + i;
			names.put(id, n);
		}
		return n;
	}

	public static final common.NodeFactory<common.StringCatter> factory = new Factory();

	public static final class Factory extends common.NodeFactory<common.StringCatter> {
		@Override
		public final common.StringCatter invoke(final common.OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable) {
			// The single child at index 0 is the type; named arguments are ignored.
			return PprettyType.invoke(originCtx, children[0]);
		}
		@Override
		public final common.FunctionTypeRep getType() {
			return new common.FunctionTypeRep(new common.BaseTypeRep("String"), new common.TypeRep[] {new common.BaseTypeRep("silver:definition:type:Type")}, new String[0], new common.TypeRep[0]);
		}
		@Override
		public final String toString() {
			return "silver:definition:type:prettyType";
		}
	}
}
