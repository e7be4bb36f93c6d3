/*
 * Turns a string into one made only of letters, digits and underscores. invoke decorates a
 * one-child function node, reads the child as a Java string and copies it character by character,
 * putting '_' in place of anything else. The node class holds the lazily forced child for the
 * decoration machinery, and Factory exposes the function with the type String to String.
 */
package silver.definition.concrete_syntax.ast;

/**
 * The name under which a full name appears in the parser specification.
 */
public final class PmakeCopperName extends common.FunctionNode {

	public static final int i_str = 0;
	public static final Class<?>[] childTypes = {common.StringCatter.class};

	public static final int num_local_attrs = Init.count_local__ON__silver_definition_concrete_syntax_ast_makeCopperName;
	public static final String[] occurs_local = new String[num_local_attrs];

	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[1][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
	private Object child_str;

	public PmakeCopperName(final Object c_str) {
		super();
		this.child_str = c_str;
	}

	public final common.StringCatter getChild_str() {
		// Forces the lazy child once and caches the forced StringCatter back in the field.
		return (common.StringCatter) (this.child_str = common.Util.demand(this.child_str));
	}

	@Override
	public Object getChild(final int index) {
		switch(index) {
		case i_str: return getChild_str();
		default: return null;
		}
	}

	@Override
	public Object getChildLazy(final int index) {
		switch(index) {
		case i_str: return child_str;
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
		return "silver:definition:concrete_syntax:ast:makeCopperName";
	}

	public static common.StringCatter invoke(final common.OriginContext originCtx, final Object c_str) {
		try {
			final common.DecoratedNode context = new PmakeCopperName(c_str).decorate(originCtx);
			// A name the parser generator accepts: the characters ':' and '.' of a full name become '_'.
			final String s = context.<common.StringCatter>childAsIs(i_str).toString();
			// The output always has the same length as the input, so the builder is sized exactly;
			// an empty input gives an empty result.
			final StringBuilder sb = new StringBuilder(s.length());
			for (int i = 0; i < s.length(); i++) {
				final char c = s.charAt(i);
				// Character.isLetterOrDigit also accepts non-ASCII letters, so 'é' is kept, while
				// ':', '.', '-' and space all become '_', so "silver:core.Foo" becomes
				// "silver_core_Foo". Distinct inputs such as "a:b" and "a.b" map to the same
				// "a_b". Each half of a surrogate pair fails the test, so a character outside the
				// Basic Multilingual Plane becomes two underscores.
				sb.append(Character.isLetterOrDigit(c) || c == '_' ? c : '_');
			}
			return new common.StringCatter(sb.toString());
		} catch(final Throwable t) {
			// Any Throwable is wrapped with the function's name for the trace.
			throw new common.exceptions.TraceException("Error while evaluating function silver:definition:concrete_syntax:ast:makeCopperName", t);
		}
	}

	public static final common.NodeFactory<common.StringCatter> factory = new Factory();

	public static final class Factory extends common.NodeFactory<common.StringCatter> {
		@Override
		public final common.StringCatter invoke(final common.OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable) {
			// Only children[0] is read; named arguments are ignored.
			return PmakeCopperName.invoke(originCtx, children[0]);
		}
		@Override
		public final common.FunctionTypeRep getType() {
			return new common.FunctionTypeRep(new common.BaseTypeRep("String"), new common.TypeRep[] {new common.BaseTypeRep("String")}, new String[0], new common.TypeRep[0]);
		}
		@Override
		public final String toString() {
			return "silver:definition:concrete_syntax:ast:makeCopperName";
		}
	}
}
