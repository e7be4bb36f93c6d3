/*
 * Represents a lexer-class modifier node with one String child, fontName, and defines its
 * attribute equations. Nodes come from the constructor, rtConstruct, the Factory, or reify, which
 * checks an AST's type, child count and empty annotation set before reifying the child. The child
 * may be stored unevaluated and is cached once demanded. initProductionAttributeDefinitions fills
 * the static synthesizedAttributes table shared by all instances: cstErrors gets an empty-list
 * base, and fontAttr is computed by PmakeCopperName from the lazily passed child. hasForward is
 * false, and evalForward throws.
 */
package silver.modification.impide.cstast;

public final class PlexerClassFont extends silver.definition.concrete_syntax.ast.NSyntaxLexerClassModifier {

	/**
	 * Index of the only child, used by getChild, getChildLazy and the fontAttr equation.
	 */
	public static final int i_fontName = 0;
	public static final class Factory extends common.NodeFactory<silver.definition.concrete_syntax.ast.NSyntaxLexerClassModifier> {
		public Factory() {}
		@Override
		public final silver.definition.concrete_syntax.ast.NSyntaxLexerClassModifier invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
			return new PlexerClassFont(children[0]);
		}
		@Override
		public final common.FunctionTypeRep getType() {
			// One String parameter and no annotations, with result type SyntaxLexerClassModifier.
			return new common.FunctionTypeRep(
				new common.BaseTypeRep("silver:definition:concrete_syntax:ast:SyntaxLexerClassModifier"),
				new common.TypeRep[] {new common.BaseTypeRep("String")},
				new String[] {},
				new common.TypeRep[] {}
			);
		}
		@Override
		public final String toString() {
			return "silver:modification:impide:cstast:lexerClassFont";
		}
	}

	public static final Class<?>[] childTypes = {common.StringCatter.class};

	/**
	 * Local tables are sized from Init's local-attribute count for this production and indexed by
	 * local key.
	 */
	public static final int num_local_attrs = silver.modification.impide.cstast.Init.count_local__ON__silver_modification_impide_cstast_lexerClassFont;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];

	/**
	 * These static tables are shared by every instance; synthesizedAttributes is filled by
	 * initProductionAttributeDefinitions and read through getSynthesized.
	 */
	public static final common.Lazy[] forwardInheritedAttributes = new common.Lazy[silver.definition.concrete_syntax.ast.NSyntaxLexerClassModifier.num_inh_attrs];
	public static final common.Lazy[] synthesizedAttributes = new common.Lazy[silver.definition.concrete_syntax.ast.NSyntaxLexerClassModifier.num_syn_attrs];
	/**
	 * One row per child, so key 0 is the only valid index.
	 */
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[1][];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
	/**
	 * May hold an unevaluated value; getChild_fontName replaces it with the demanded result so
	 * later reads skip re-evaluation.
	 */
	private Object child_fontName;

	public PlexerClassFont(final Object c_fontName) {
		this.child_fontName = c_fontName;
	}

	/**
	 * The origin argument is dropped; the node is built just as the constructor builds it.
	 */
	public static PlexerClassFont rtConstruct(final core.NOriginInfo origin, final Object c_fontName) {
		return new PlexerClassFont(c_fontName);
	}

	public final common.StringCatter getChild_fontName() {
		// Demands and caches the child; a result that is not a StringCatter fails with
		// ClassCastException.
		return (common.StringCatter) (this.child_fontName = common.Util.demand(this.child_fontName));
	}

	@Override
	public Object getChild(final int index) {
		switch (index) {
		case i_fontName: return getChild_fontName();
		// Out-of-range indexes yield null rather than throwing.
		default: return null;
		}
	}

	@Override
	public Object getChildLazy(final int index) {
		switch (index) {
		// Returns the stored child without demanding it, unlike getChild.
		case i_fontName: return this.child_fontName;
		default: return null;
		}
	}

	@Override
	public final int getNumberOfChildren() {
		return 1;
	}

	@Override
	public common.Lazy getSynthesized(final int index) {
		// An index beyond num_syn_attrs throws ArrayIndexOutOfBoundsException, and an unset slot
		// returns null.
		return synthesizedAttributes[index];
	}

	@Override
	public common.Lazy[] getLocalInheritedAttributes(int key) {
		return localInheritedAttributes[key];
	}

	@Override
	public common.Lazy[] getChildInheritedAttributes(int key) {
		return childInheritedAttributes[key];
	}

	@Override
	public boolean hasForward() {
		return false;
	}

	@Override
	public common.Node evalForward(final common.DecoratedNode context) {
		// Reached only if a caller ignores hasForward returning false.
		throw new common.exceptions.SilverInternalError("Production silver:modification:impide:cstast:lexerClassFont erroneously claimed to forward");
	}

	@Override
	public common.Lazy getForwardInheritedAttributes(final int index) {
		return forwardInheritedAttributes[index];
	}

	@Override
	public common.Lazy getLocal(int key) {
		return localAttributes[key];
	}

	public final int getNumberOfLocalAttrs() {
		return num_local_attrs;
	}

	public final String getNameOfLocalAttr(final int index) {
		return occurs_local[index];
	}

	@Override
	public String getName() {
		return "silver:modification:impide:cstast:lexerClassFont";
	}

	@Override
	public final common.TypeRep getType() {
		try {
			// Demands the child and checks that its runtime type unifies with String; a mismatch
			// or nested Silver error is rethrown, wrapped with the child and production names.
			if(!common.TypeRep.unify(new common.BaseTypeRep("String"), common.Reflection.getType(this.getChild_fontName())))
				throw new common.exceptions.SilverInternalError("Unification failed.");
		} catch(common.exceptions.SilverException ex) {
			throw new common.exceptions.TraceException("While constructing type of child 'fontName' of production 'silver:modification:impide:cstast:lexerClassFont'", ex);
		}
		return new common.BaseTypeRep("silver:definition:concrete_syntax:ast:SyntaxLexerClassModifier");
	}

	/**
	 * Must run before these attributes are read, since it installs both the cstErrors collection
	 * and the fontAttr equation.
	 */
	static void initProductionAttributeDefinitions() {
		// The collection object is created only when the slot is null, so pieces already added by
		// other code survive, and setBase replaces just the base.
		if( synthesizedAttributes[silver.definition.concrete_syntax.ast.Init.silver_definition_concrete_syntax_ast_cstErrors__ON__silver_definition_concrete_syntax_ast_SyntaxLexerClassModifier] == null ) {
			synthesizedAttributes[silver.definition.concrete_syntax.ast.Init.silver_definition_concrete_syntax_ast_cstErrors__ON__silver_definition_concrete_syntax_ast_SyntaxLexerClassModifier] = new silver.definition.concrete_syntax.ast.CAcstErrors(silver.definition.concrete_syntax.ast.Init.silver_definition_concrete_syntax_ast_cstErrors__ON__silver_definition_concrete_syntax_ast_SyntaxLexerClassModifier);
		}
		((common.CollectionAttribute)synthesizedAttributes[silver.definition.concrete_syntax.ast.Init.silver_definition_concrete_syntax_ast_cstErrors__ON__silver_definition_concrete_syntax_ast_SyntaxLexerClassModifier]).setBase(new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
					final common.OriginContext originCtx = context.originCtx;
				// An empty base means cstErrors holds only what the pieces append.
				return common.ConsCell.nil;
			}
		});
// Unlike cstErrors, this slot is overwritten on every call.
synthesizedAttributes[Init.silver_modification_impide_cstast_fontAttr__ON__silver_definition_concrete_syntax_ast_SyntaxLexerClassModifier] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
					final common.OriginContext originCtx = context.originCtx;
				// The child is passed lazily, so the font name is demanded only if PmakeCopperName
				// uses it; the new OriginContext points at the undecorated node.
				return silver.definition.concrete_syntax.ast.PmakeCopperName.invoke(new common.OriginContext(context.undecorate(), null), context.childAsIsLazy(i_fontName));
			}
		};
	}

	/**
	 * Checks the result type, then the child count, then the annotations, so malformed input fails
	 * before any child is reified.
	 */
	public static PlexerClassFont reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		// Making sure the caller and we agree about annotations
		assert annotationNames.length == annotationASTs.length;
		// 1. make the type and ensure it's correct
		final common.TypeRep givenType = new common.BaseTypeRep("silver:definition:concrete_syntax:ast:SyntaxLexerClassModifier");
		// Unify, so that anything that needs instantiating can get instantiated
		if(!common.TypeRep.unify(resultType, givenType)) {
			// Raised when resultType cannot unify with SyntaxLexerClassModifier, for example when
			// a String was requested.
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:modification:impide:cstast:lexerClassFont AST.");
		}

		// 2. Ensure we have the correct number of children
		if(childASTs.length != 1) {
			// For example, two child ASTs give the message "expected 1 child(ren), but got 2."
			throw new common.exceptions.SilverError("Production silver:modification:impide:cstast:lexerClassFont expected 1 child(ren), but got " + childASTs.length + ".");
		}

		// 3. Ensure we have the correct set of annotations
		final String[] expectedAnnotationNames = new String[] {};
		// The production takes no annotations, so any non-empty name array is rejected.
		if(!java.util.Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new common.exceptions.SilverError("Production silver:modification:impide:cstast:lexerClassFont expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		}

		// 4. Reify the children.
		Object c_fontName = null;
		try {
			// The single child AST is reified at type String with the same rules.
			c_fontName = common.Reflection.reify(rules, new common.BaseTypeRep("String"), childASTs[0]);
		} catch(common.exceptions.SilverException ex) {
			// Failures are rewrapped with the production and child names for tracing.
			throw new common.exceptions.ChildReifyTraceException("silver:modification:impide:cstast:lexerClassFont", "fontName", 1, 0, ex);
		}

		// 5. Construct the node.
		return new PlexerClassFont(c_fontName);
	}

	/**
	 * A shared factory that builds this production generically from a children array.
	 */
	public static final common.NodeFactory<silver.definition.concrete_syntax.ast.NSyntaxLexerClassModifier> factory = new Factory();
}
