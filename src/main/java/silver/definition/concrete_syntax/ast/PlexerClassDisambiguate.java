/*
 * A tree node with one child, a string of action code, whose attribute rules turn that code into a
 * disambiguation group for a lexer class. The child is kept lazily and forced the first time it is
 * read. The attribute rule tables are static, shared by every instance, and are filled by
 * initProductionAttributeDefinitions. Those rules look up the class's terminals, name a function
 * after the class, and wrap both with the code in a declaration. The declaration is then reported
 * through the disambiguationClasses collection. reify and Factory build nodes from a syntax tree
 * or a children array.
 */
package silver.definition.concrete_syntax.ast;

import core.NOriginInfo;

public final class PlexerClassDisambiguate extends NSyntaxLexerClassModifier {

	/**
	 * Position of the sole child, used by getChild, getChildLazy and by the syntaxDcl rule through
	 * childAsIs.
	 */
	public static final int i_acode = 0;
	public static final Class<?> [] childTypes = {
		common.StringCatter.class};
	/**
	 * Sizes occurs_local, localAttributes and localInheritedAttributes, so every local index from
	 * Init must be below it.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_definition_concrete_syntax_ast_lexerClassDisambiguate;
	public static final String [] occurs_local = new String [num_local_attrs];
	/**
	 * These tables are indexed by attribute numbers from Init and are shared across all instances
	 * rather than held per node.
	 */
	public static final common.Lazy [] forwardInheritedAttributes = new common.Lazy [num_inh_attrs];
	public static final common.Lazy [] synthesizedAttributes = new common.Lazy [num_syn_attrs];
	/**
	 * One row per child; this production has exactly one child, so the outer length is 1.
	 */
	public static final common.Lazy [][] childInheritedAttributes = new common.Lazy[1][];
	public static final common.Lazy [] localAttributes = new common.Lazy [num_local_attrs];
	/**
	 * Indexed first by local attribute, then by an inherited attribute of that local's type,
	 * giving the equation that supplies it.
	 */
	public static final common.Lazy [][] localInheritedAttributes = new common.Lazy [num_local_attrs][];

	/**
	 * Holds either an unevaluated value or, once getChild_acode has run, the forced result.
	 */
	private Object child_acode;

	public PlexerClassDisambiguate(Object c_acode) {
		this.child_acode = c_acode;
	}

	public static PlexerClassDisambiguate rtConstruct(final NOriginInfo origin, final Object c_acode) {
		return new silver.definition.concrete_syntax.ast.PlexerClassDisambiguate(c_acode);
	}

	public final common.StringCatter getChild_acode() {
		// Writing the demanded value back into the field means later calls skip the demand step.
		return (common.StringCatter) (child_acode = common.Util.demand(child_acode));
	}

	@Override
	public Object getChild(final int i) {
		switch (i) {
		case i_acode: return getChild_acode();
		// Any index other than 0 yields null rather than an exception.
		default: return null;
		}
	}

	@Override
	public Object getChildLazy(final int i) {
		switch (i) {
		// Unlike getChild, this returns the stored value without forcing it.
		case i_acode: return child_acode;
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
	public common.Lazy[] getLocalInheritedAttributes(int key) {
		return localInheritedAttributes[key];
	}

	@Override
	public common.Lazy[] getChildInheritedAttributes(final int key) {
		return childInheritedAttributes[key];
	}

	@Override
	public boolean hasForward() {
		// Because this is false, evalForward below is not expected to be reached and only throws.
		return false;
	}

	@Override
	public common.Node evalForward(final common.DecoratedNode context) {
		throw new common.exceptions.SilverInternalError("Production silver:definition:concrete_syntax:ast:lexerClassDisambiguate erroneously claimed to forward");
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
	public final String getNameOfLocalAttr(int index) {
		return occurs_local[index];
	}

	public String getName() {
		return "silver:definition:concrete_syntax:ast:lexerClassDisambiguate";
	}

	@Override
	public final common.TypeRep getType() {
		// Forcing the child here checks that it unifies with String; any Silver failure is
		// rewrapped so the trace names the child 'acode'.
		try {
			if (!common.TypeRep.unify(new common.BaseTypeRep("String"), common.Reflection.getType(getChild_acode())))
				throw new common.exceptions.SilverInternalError("Unification failed.");
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'acode' of production 'silver:definition:concrete_syntax:ast:lexerClassDisambiguate'", e);
		}
		return new common.BaseTypeRep("silver:definition:concrete_syntax:ast:SyntaxLexerClassModifier");
	}

	static void initProductionAttributeDefinitions() {
		// Local terms: searches the classTerminals tree inherited by this node for the inherited
		// className, giving the terminals of that class.
		localAttributes[Init.terms__ON__silver_definition_concrete_syntax_ast_lexerClassDisambiguate] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				common.OriginContext originCtx = context.originCtx;
				return silver.definition.env.PsearchEnvTree.invoke(new common.OriginContext(context.undecorate(), null), context.contextInheritedLazy(silver.definition.concrete_syntax.ast.Init.silver_definition_concrete_syntax_ast_className__ON__silver_definition_concrete_syntax_ast_SyntaxLexerClassModifier), context.contextInheritedLazy(silver.definition.concrete_syntax.ast.Init.silver_definition_concrete_syntax_ast_classTerminals__ON__silver_definition_concrete_syntax_ast_SyntaxLexerClassModifier));
			}
		};
		// Local funName: prefixes "disambiguate_" to makeCopperName applied to the inherited
		// className.
		localAttributes[Init.funName__ON__silver_definition_concrete_syntax_ast_lexerClassDisambiguate] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				common.OriginContext originCtx = context.originCtx;
				return new common.StringCatter(new common.StringCatter("disambiguate_"), silver.definition.concrete_syntax.ast.PmakeCopperName.invoke(new common.OriginContext(context.undecorate(), null), context.contextInheritedLazy(silver.definition.concrete_syntax.ast.Init.silver_definition_concrete_syntax_ast_className__ON__silver_definition_concrete_syntax_ast_SyntaxLexerClassModifier)));
			}
		};
		localAttributes[Init.syntaxDcl__ON__silver_definition_concrete_syntax_ast_lexerClassDisambiguate] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				common.OriginContext originCtx = context.originCtx;
				// Local syntaxDcl combines funName and terms with the code from the thunk, which
				// is built only if that code is demanded.
				return new silver.definition.concrete_syntax.ast.PsyntaxDisambiguationGroup(context.localAsIsLazy(silver.definition.concrete_syntax.ast.Init.funName__ON__silver_definition_concrete_syntax_ast_lexerClassDisambiguate), context.localAsIsLazy(silver.definition.concrete_syntax.ast.Init.terms__ON__silver_definition_concrete_syntax_ast_lexerClassDisambiguate), true, new common.Thunk(new common.Thunk.Evaluable() {
					public final Object eval() {
						// The prepended text walks set members from index 0 upward with
						// nextMember, pushing each onto the front of a list. For members 2 and 5
						// it yields shiftableList = 5, 2, in descending order. The child's action
						// code and a newline follow it.
						return new common.StringCatter(new common.StringCatter("\ncommon.ConsCell tempShiftableList = common.ConsCell.nil;\nfor (int i = nextMember(0, shiftable); i >= 0; i = nextMember(i+1, shiftable)) {\n\ttempShiftableList = new common.ConsCell(i, tempShiftableList);\n}\nfinal common.ConsCell shiftableList = tempShiftableList;\n"), new common.StringCatter((common.StringCatter) context.childAsIs(i_acode), new common.StringCatter("\n")));
					}
				}));
			}
		};
		// syntaxDcl gets its cstEnv from the cstEnv this node inherits, copied through
		// attrAccessCopyPoly.
		localInheritedAttributes[Init.syntaxDcl__ON__silver_definition_concrete_syntax_ast_lexerClassDisambiguate][silver.definition.concrete_syntax.ast.Init.silver_definition_concrete_syntax_ast_cstEnv__ON__silver_definition_concrete_syntax_ast_SyntaxDcl] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				common.OriginContext originCtx = context.originCtx;
				return new common.OriginContext(context.undecorate(), null).attrAccessCopyPoly(context.inherited(silver.definition.concrete_syntax.ast.Init.silver_definition_concrete_syntax_ast_cstEnv__ON__silver_definition_concrete_syntax_ast_SyntaxLexerClassModifier));
			}
		};
		// containingGrammar is passed down to syntaxDcl unchanged.
		localInheritedAttributes[Init.syntaxDcl__ON__silver_definition_concrete_syntax_ast_lexerClassDisambiguate][silver.definition.concrete_syntax.ast.Init.silver_definition_concrete_syntax_ast_containingGrammar__ON__silver_definition_concrete_syntax_ast_SyntaxDcl] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				common.OriginContext originCtx = context.originCtx;
				return (common.StringCatter) context.inherited(silver.definition.concrete_syntax.ast.Init.silver_definition_concrete_syntax_ast_containingGrammar__ON__silver_definition_concrete_syntax_ast_SyntaxLexerClassModifier);
			}
		};
		// The collection attribute object is created only if the slot is still empty, so an
		// existing one is kept and only its base is set below.
		if (synthesizedAttributes[Init.silver_definition_concrete_syntax_ast_disambiguationClasses__ON__silver_definition_concrete_syntax_ast_SyntaxLexerClassModifier] == null) {
			synthesizedAttributes[Init.silver_definition_concrete_syntax_ast_disambiguationClasses__ON__silver_definition_concrete_syntax_ast_SyntaxLexerClassModifier] = new silver.definition.concrete_syntax.ast.CAdisambiguationClasses(Init.silver_definition_concrete_syntax_ast_disambiguationClasses__ON__silver_definition_concrete_syntax_ast_SyntaxLexerClassModifier);
		}
		((common.CollectionAttribute) (synthesizedAttributes[Init.silver_definition_concrete_syntax_ast_disambiguationClasses__ON__silver_definition_concrete_syntax_ast_SyntaxLexerClassModifier])).setBase(new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				common.OriginContext originCtx = context.originCtx;
				// The base value is a one-element list holding the decorated syntaxDcl local.
				return core.Pcons.invoke(new common.OriginContext(context.undecorate(), null), context.localDecoratedLazy(silver.definition.concrete_syntax.ast.Init.syntaxDcl__ON__silver_definition_concrete_syntax_ast_lexerClassDisambiguate), common.ConsCell.nil);
			}
		});
	}

	public static silver.definition.concrete_syntax.ast.PlexerClassDisambiguate reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		// Names and values must pair up one to one; this check runs only when Java assertions are
		// enabled.
		assert(annotationNames.length == annotationASTs.length);
		common.TypeRep givenType = new common.BaseTypeRep("silver:definition:concrete_syntax:ast:SyntaxLexerClassModifier");
		// Rejects a request for any type that does not unify with SyntaxLexerClassModifier.
		if (!common.TypeRep.unify(resultType, givenType))
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:definition:concrete_syntax:ast:lexerClassDisambiguate AST.");
		// Exactly one child syntax tree is required, matching the single acode child.
		if (childASTs.length != 1)
			throw new common.exceptions.SilverError("Production silver:definition:concrete_syntax:ast:lexerClassDisambiguate expected 1 child(ren), but got " + childASTs.length + ".");
		// No annotations are expected, so any non-empty annotationNames fails the comparison
		// below.
		String[] expectedAnnotationNames = new String[] {
		};
		if (!java.util.Arrays.equals(annotationNames, expectedAnnotationNames))
			throw new common.exceptions.SilverError("Production silver:definition:concrete_syntax:ast:lexerClassDisambiguate expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		Object c_acode = null;
		try {
			// The one child tree must reify to a String. A failure is rewrapped with the
			// production name, the child name, the child count 1 and the index 0.
			c_acode = common.Reflection.reify(rules, new common.BaseTypeRep("String"), childASTs[0]);
		} catch (common.exceptions.SilverException si) {
			throw new common.exceptions.ChildReifyTraceException("silver:definition:concrete_syntax:ast:lexerClassDisambiguate", "acode", 1, 0, si);
		}
		return new silver.definition.concrete_syntax.ast.PlexerClassDisambiguate(c_acode);
	}

	/**
	 * A single shared factory builds this production from generic argument arrays.
	 */
	public static final common.NodeFactory<NSyntaxLexerClassModifier> factory = new Factory();

	public static final class Factory extends common.NodeFactory<NSyntaxLexerClassModifier> {
		public Factory() {}

		@Override
		public final NSyntaxLexerClassModifier invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// Only children[0] is read, stored as given without forcing; annotations and originCtx
			// are not used.
			return new silver.definition.concrete_syntax.ast.PlexerClassDisambiguate(children[0]);
		}

		@Override
		public final common.FunctionTypeRep getType() {
			// Describes a function from one String to SyntaxLexerClassModifier, with no annotation
			// names or types.
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:concrete_syntax:ast:SyntaxLexerClassModifier"), new common.TypeRep[] {new common.BaseTypeRep("String")}, new String[] {}, new common.TypeRep[] {});
		}

		@Override
		public final String toString() { return "silver:definition:concrete_syntax:ast:lexerClassDisambiguate"; }
	}
}
