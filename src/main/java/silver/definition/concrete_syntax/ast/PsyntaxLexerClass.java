/*
 * Represents a lexer class declaration with a String child n and a SyntaxLexerClassModifiers
 * child, and builds its XML output and its errors from those modifiers. Construction stores both
 * children unevaluated. During decoration, n is passed down to the modifiers as their className.
 * The modifiers return disambiguationClasses, a list of decorated declarations whose own xmlCopper
 * and cstErrors are folded into this node's. superClassContribs comes up from the modifiers
 * unchanged. The static tables are shared by every instance and are filled once by
 * initProductionAttributeDefinitions, which relies on the array the static block allocates.
 */
package silver.definition.concrete_syntax.ast;

import common.DecoratedNode;
import common.Lazy;
import common.OriginContext;

/**
 * A lexer class, with the disambiguation function its disambiguate modifier makes.
 */
public final class PsyntaxLexerClass extends silver.definition.concrete_syntax.ast.NSyntaxDcl {
	public static final int i_n = 0;
	public static final int i_modifiers = 1;
	public static final Class<?>[] childTypes = {common.StringCatter.class, silver.definition.concrete_syntax.ast.NSyntaxLexerClassModifiers.class};
	public static final int num_local_attrs = Init.count_local__ON__silver_definition_concrete_syntax_ast_syntaxLexerClass;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final Lazy[] forwardInheritedAttributes = new Lazy[silver.definition.concrete_syntax.ast.NSyntaxDcl.num_inh_attrs];
	/**
	 * Static, so every instance shares one table of equations; getSynthesized indexes it with the
	 * NSyntaxDcl attribute numbers from Init.
	 */
	public static final Lazy[] synthesizedAttributes = new Lazy[silver.definition.concrete_syntax.ast.NSyntaxDcl.num_syn_attrs];
	public static final Lazy[][] childInheritedAttributes = new Lazy[2][];
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
	static {
		// Allocates the inherited-attribute array for the modifiers child; without it, the
		// className assignment in initProductionAttributeDefinitions would throw
		// NullPointerException. The n child gets no array, so getChildInheritedAttributes(i_n)
		// returns null.
		childInheritedAttributes[i_modifiers] = new Lazy[silver.definition.concrete_syntax.ast.NSyntaxLexerClassModifiers.num_inh_attrs];
	}

	private Object child_n;
	private Object child_modifiers;
	public PsyntaxLexerClass(final Object c_n, final Object c_modifiers) {
		// Only stores the arguments; neither child is evaluated until a getter or an attribute
		// equation asks for it.
		super();
		this.child_n = c_n;
		this.child_modifiers = c_modifiers;
	}

	/**
	 * The origin argument is not stored; the node is the same as one built by the constructor.
	 */
	public static PsyntaxLexerClass rtConstruct(final core.NOriginInfo origin, final Object c_n, final Object c_modifiers) {
		return new PsyntaxLexerClass(c_n, c_modifiers);
	}

	public final common.StringCatter getChild_n() {
		return (common.StringCatter) (child_n = common.Util.demand(child_n));
	}
	public final silver.definition.concrete_syntax.ast.NSyntaxLexerClassModifiers getChild_modifiers() {
		// The demand result is written back, so later calls and getChildLazy see it; the cast
		// throws ClassCastException if the stored value is not a SyntaxLexerClassModifiers node.
		return (silver.definition.concrete_syntax.ast.NSyntaxLexerClassModifiers) (child_modifiers = common.Util.demand(child_modifiers));
	}

	public Object getChild(final int index) {
		switch(index) {
			case i_n: return getChild_n();
			case i_modifiers: return getChild_modifiers();
			// Any index other than 0 or 1 yields null.
			default: return null;
		}
	}
	public Object getChildLazy(final int index) {
		switch(index) {
			case i_n: return child_n;
			case i_modifiers: return child_modifiers;
			default: return null;
		}
	}
	public final int getNumberOfChildren() {
		return 2;
	}
	public Lazy getSynthesized(final int index) {
		return synthesizedAttributes[index];
	}
	public Lazy[] getLocalInheritedAttributes(final int key) {
		return localInheritedAttributes[key];
	}
	public Lazy[] getChildInheritedAttributes(final int key) {
		return childInheritedAttributes[key];
	}
	public boolean hasForward() {
		// Because this is false, evalForward is not expected to be reached, and it throws if it
		// is.
		return false;
	}
	public common.Node evalForward(final DecoratedNode context) {
		throw new common.exceptions.SilverInternalError("Production silver:definition:concrete_syntax:ast:syntaxLexerClass erroneously claimed to forward");
	}
	public Lazy getForwardInheritedAttributes(final int index) {
		return forwardInheritedAttributes[index];
	}
	public Lazy getLocal(final int key) {
		return localAttributes[key];
	}
	public final int getNumberOfLocalAttrs() {
		return num_local_attrs;
	}
	public final String getNameOfLocalAttr(final int index) {
		return occurs_local[index];
	}
	public String getName() {
		return "silver:definition:concrete_syntax:ast:syntaxLexerClass";
	}

	public final common.TypeRep getType() {
		try {
			// Forces n and requires it to unify with String; the next block forces the modifiers
			// child the same way and checks it against SyntaxLexerClassModifiers.
			if(!common.TypeRep.unify(new common.BaseTypeRep("String"), common.Reflection.getType(getChild_n()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'n' of production 'silver:definition:concrete_syntax:ast:syntaxLexerClass'", e);
		}
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:concrete_syntax:ast:SyntaxLexerClassModifiers"), common.Reflection.getType(getChild_modifiers()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'modifiers' of production 'silver:definition:concrete_syntax:ast:syntaxLexerClass'", e);
		}
		return new common.BaseTypeRep("silver:definition:concrete_syntax:ast:SyntaxDcl");
	}

	static void initProductionAttributeDefinitions() {
		// Emits one TerminalClass element whose id is PmakeCopperName applied to n, then appends
		// the xmlCopper of each decorated node in the modifiers' disambiguationClasses, in list
		// order. For example, two disambiguation classes give the TerminalClass line followed by
		// their two outputs, and an empty list gives only the TerminalClass line. n is read with
		// childAsIs, so it is not decorated.
		synthesizedAttributes[silver.definition.concrete_syntax.ast.Init.silver_definition_concrete_syntax_ast_xmlCopper__ON__silver_definition_concrete_syntax_ast_SyntaxDcl] = new Lazy() { public final Object eval(final DecoratedNode context) { final OriginContext originCtx = context.originCtx; final StringBuilder sb = new StringBuilder("  <TerminalClass id=\"" + silver.definition.concrete_syntax.ast.PmakeCopperName.invoke(originCtx, (common.StringCatter) context.childAsIs(i_n)) + "\"/>\n"); for (final Object d : (common.ConsCell) context.childDecorated(i_modifiers).synthesized(silver.definition.concrete_syntax.ast.Init.silver_definition_concrete_syntax_ast_disambiguationClasses__ON__silver_definition_concrete_syntax_ast_SyntaxLexerClassModifiers)) sb.append((Object) ((common.DecoratedNode) d).synthesized(silver.definition.concrete_syntax.ast.Init.silver_definition_concrete_syntax_ast_xmlCopper__ON__silver_definition_concrete_syntax_ast_SyntaxDcl)); return new common.StringCatter(sb.toString()); } };
		// Starts from the modifiers' own cstErrors and uses Pappend to add each disambiguation
		// class's cstErrors after them, keeping list order; with no disambiguation classes, the
		// result is just the modifiers' errors.
		synthesizedAttributes[silver.definition.concrete_syntax.ast.Init.silver_definition_concrete_syntax_ast_cstErrors__ON__silver_definition_concrete_syntax_ast_SyntaxDcl] = new Lazy() { public final Object eval(final DecoratedNode context) { final OriginContext originCtx = context.originCtx; common.ConsCell errs = (common.ConsCell) context.childDecorated(i_modifiers).synthesized(silver.definition.concrete_syntax.ast.Init.silver_definition_concrete_syntax_ast_cstErrors__ON__silver_definition_concrete_syntax_ast_SyntaxLexerClassModifiers); for (final Object d : (common.ConsCell) context.childDecorated(i_modifiers).synthesized(silver.definition.concrete_syntax.ast.Init.silver_definition_concrete_syntax_ast_disambiguationClasses__ON__silver_definition_concrete_syntax_ast_SyntaxLexerClassModifiers)) errs = core.Pappend.invoke(originCtx, errs, ((common.DecoratedNode) d).synthesized(silver.definition.concrete_syntax.ast.Init.silver_definition_concrete_syntax_ast_cstErrors__ON__silver_definition_concrete_syntax_ast_SyntaxDcl)); return errs; } };
		// Adds nothing of its own: the value is whatever the modifiers child computes for
		// superClassContribs.
		synthesizedAttributes[silver.definition.concrete_syntax.ast.Init.silver_definition_concrete_syntax_ast_superClassContribs__ON__silver_definition_concrete_syntax_ast_SyntaxDcl] = new Lazy() { public final Object eval(final DecoratedNode context) { final OriginContext originCtx = context.originCtx; return context.childDecorated(i_modifiers).synthesized(silver.definition.concrete_syntax.ast.Init.silver_definition_concrete_syntax_ast_superClassContribs__ON__silver_definition_concrete_syntax_ast_SyntaxLexerClassModifiers); } };
		// The modifiers receive this declaration's n, undecorated, as their className, so anything
		// they compute from className depends on this n.
		childInheritedAttributes[i_modifiers][silver.definition.concrete_syntax.ast.Init.silver_definition_concrete_syntax_ast_className__ON__silver_definition_concrete_syntax_ast_SyntaxLexerClassModifiers] = new Lazy() { public final Object eval(final DecoratedNode context) { return context.childAsIs(i_n); } };
	}

	public static PsyntaxLexerClass reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		// The checks run in order: the expected type must unify with SyntaxDcl, there must be
		// exactly two child ASTs, and there must be no annotations. Only then are the children
		// reified, n as String and modifiers as SyntaxLexerClassModifiers.
		assert annotationNames.length == annotationASTs.length;
		final common.TypeRep givenType = new common.BaseTypeRep("silver:definition:concrete_syntax:ast:SyntaxDcl");
		if(!common.TypeRep.unify(resultType, givenType)) {
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:definition:concrete_syntax:ast:syntaxLexerClass AST.");
		}
		if(childASTs.length != 2) {
			throw new common.exceptions.SilverError("Production silver:definition:concrete_syntax:ast:syntaxLexerClass expected 2 child(ren), but got " + childASTs.length + ".");
		}
		final String[] expectedAnnotationNames = new String[] {};
		if(!java.util.Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new common.exceptions.SilverError("Production silver:definition:concrete_syntax:ast:syntaxLexerClass expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		}
		Object c_n = null;
		try {
			c_n = common.Reflection.reify(rules, new common.BaseTypeRep("String"), childASTs[0]);
		} catch(common.exceptions.SilverException e) {
			// Reports child count 2 and index 0; the modifiers failure below reports index 1.
			throw new common.exceptions.ChildReifyTraceException("silver:definition:concrete_syntax:ast:syntaxLexerClass", "n", 2, 0, e);
		}
		Object c_modifiers = null;
		try {
			c_modifiers = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:concrete_syntax:ast:SyntaxLexerClassModifiers"), childASTs[1]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:definition:concrete_syntax:ast:syntaxLexerClass", "modifiers", 2, 1, e);
		}
		return new PsyntaxLexerClass(c_n, c_modifiers);
	}

	public static final common.NodeFactory<silver.definition.concrete_syntax.ast.NSyntaxDcl> factory = new Factory();

	public static final class Factory extends common.NodeFactory<silver.definition.concrete_syntax.ast.NSyntaxDcl> {
		@Override
		public final silver.definition.concrete_syntax.ast.NSyntaxDcl invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// Positional: children[0] becomes n and children[1] becomes the modifiers; originCtx
			// and annotations are not used.
			return new PsyntaxLexerClass(children[0], children[1]);
		}
		@Override
		public final common.FunctionTypeRep getType() {
			// Describes the constructor as a function from String and SyntaxLexerClassModifiers to
			// SyntaxDcl, with no annotations.
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:concrete_syntax:ast:SyntaxDcl"), new common.TypeRep[] {new common.BaseTypeRep("String"), new common.BaseTypeRep("silver:definition:concrete_syntax:ast:SyntaxLexerClassModifiers")}, new String[0], new common.TypeRep[0]);
		}
		@Override
		public final String toString() {
			return "silver:definition:concrete_syntax:ast:syntaxLexerClass";
		}
	}
}
