/*
 * Builds a lexer-class modifier node whose single child is a list of strings. The child is stored
 * unevaluated until first requested. `initProductionAttributeDefinitions` installs no equations.
 * `reify` rebuilds the node from a reflected AST after checking its type, child count and
 * annotations.
 */
package silver.definition.concrete_syntax.ast;

/**
 * The lexer classes a lexer class extends.
 */
public final class PlexerClassExtends extends NSyntaxLexerClassModifier {

	/**
	 * Index of the only child, used by `getChild` and `getChildLazy`.
	 */
	public static final int i_super = 0;
	/**
	 * The one child's Java class is a cons list.
	 */
	public static final Class<?>[] childTypes = {common.ConsCell.class};

	public static final int num_local_attrs = Init.count_local__ON__silver_definition_concrete_syntax_ast_lexerClassExtends;
	public static final String[] occurs_local = new String[num_local_attrs];

	public static final common.Lazy[] forwardInheritedAttributes = new common.Lazy[NSyntaxLexerClassModifier.num_inh_attrs];
	public static final common.Lazy[] synthesizedAttributes = new common.Lazy[NSyntaxLexerClassModifier.num_syn_attrs];
	/**
	 * One inner table, for the single child.
	 */
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[1][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
	private Object child_super;

	public PlexerClassExtends(final Object c_super) {
		super();
		this.child_super = c_super;
	}

	/**
	 * The origin argument is ignored.
	 */
	public static PlexerClassExtends rtConstruct(final core.NOriginInfo origin, final Object c_super) {
		return new PlexerClassExtends(c_super);
	}

	public final common.ConsCell getChild_super() {
		// Writes the demanded value back into `child_super`, so it is demanded at most once per
		// call chain. The cast fails if the value is not a `ConsCell`.
		return (common.ConsCell) (this.child_super = common.Util.demand(this.child_super));
	}

	@Override
	public Object getChild(final int index) {
		// Any index other than 0 returns null.
		switch(index) {
		case i_super: return getChild_super();
		default: return null;
		}
	}

	@Override
	public Object getChildLazy(final int index) {
		// Returns the child as stored, possibly not yet demanded.
		switch(index) {
		case i_super: return child_super;
		default: return null;
		}
	}

	@Override
	public final int getNumberOfChildren() {
		return 1;
	}

	@Override
	public common.Lazy getSynthesized(final int index) {
		return synthesizedAttributes[index];
	}

	@Override
	public common.Lazy[] getLocalInheritedAttributes(final int key) {
		return localInheritedAttributes[key];
	}

	@Override
	public common.Lazy[] getChildInheritedAttributes(final int key) {
		return childInheritedAttributes[key];
	}

	/**
	 * This production never forwards. `evalForward` only throws if it is called anyway.
	 */
	@Override
	public final boolean hasForward() {
		return false;
	}

	@Override
	public final common.Node evalForward(final common.DecoratedNode context) {
		throw new common.exceptions.SilverInternalError("Production silver:definition:concrete_syntax:ast:lexerClassExtends erroneously claimed to forward");
	}

	@Override
	public common.Lazy getForwardInheritedAttributes(final int index) {
		return forwardInheritedAttributes[index];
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
		return "silver:definition:concrete_syntax:ast:lexerClassExtends";
	}

	@Override
	public final common.TypeRep getType() {
		try {
			if(!common.TypeRep.unify(new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.BaseTypeRep("String")), common.Reflection.getType(getChild_super()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'super' of production 'silver:definition:concrete_syntax:ast:lexerClassExtends'", e);
		}
		return new common.BaseTypeRep("silver:definition:concrete_syntax:ast:SyntaxLexerClassModifier");
	}

	/**
	 * Empty, so this production adds no synthesized equations to its table here.
	 */
	static void initProductionAttributeDefinitions() {
	}

	/**
	 * Rejects the AST unless the result type unifies with the modifier type, there is exactly one
	 * child, and there are no annotations.
	 */
	public static PlexerClassExtends reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		assert(annotationNames.length == annotationASTs.length);
		final common.TypeRep givenType = new common.BaseTypeRep("silver:definition:concrete_syntax:ast:SyntaxLexerClassModifier");
		if(!common.TypeRep.unify(resultType, givenType)) {
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:definition:concrete_syntax:ast:lexerClassExtends AST.");
		}
		if(childASTs.length != 1) {
			throw new common.exceptions.SilverError("Production silver:definition:concrete_syntax:ast:lexerClassExtends expected 1 child(ren), but got " + childASTs.length + ".");
		}
		// An empty expected array means only an empty set of annotation names is accepted.
		final String[] expectedAnnotationNames = {};
		if(!java.util.Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new common.exceptions.SilverError("Production silver:definition:concrete_syntax:ast:lexerClassExtends expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		}
		Object c_super = null;
		try {
			// The child AST is reified as a list of String.
			c_super = common.Reflection.reify(rules, new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.BaseTypeRep("String")), childASTs[0]);
		} catch(common.exceptions.SilverException e) {
			// Records the production, child "super", one child and index 0 in the error trace.
			throw new common.exceptions.ChildReifyTraceException("silver:definition:concrete_syntax:ast:lexerClassExtends", "super", 1, 0, e);
		}
		return new PlexerClassExtends(c_super);
	}

	public static final common.NodeFactory<NSyntaxLexerClassModifier> factory = new Factory();

	public static final class Factory extends common.NodeFactory<NSyntaxLexerClassModifier> {
		@Override
		public final NSyntaxLexerClassModifier invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// Only `children[0]` is read. The annotations are ignored.
			return new PlexerClassExtends(children[0]);
		}
		@Override
		public final common.FunctionTypeRep getType() {
			// One parameter, a list of String, returning a lexer-class modifier, with no
			// annotations.
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:concrete_syntax:ast:SyntaxLexerClassModifier"), new common.TypeRep[] {new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.BaseTypeRep("String"))}, new String[] {}, new common.TypeRep[] {});
		}
		@Override
		public final String toString() {
			return "silver:definition:concrete_syntax:ast:lexerClassExtends";
		}
	}
}
