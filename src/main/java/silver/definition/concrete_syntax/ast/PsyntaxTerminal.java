/*
 * Represents one terminal declaration of the concrete syntax as a three-child tree node (name
 * string, regex, modifier list) and computes its attribute values. Children are held lazily and
 * forced by the getChild_ accessors. Attribute equations live in static Lazy tables shared by
 * every instance; initProductionAttributeDefinitions fills them, and getSynthesized and
 * getChildInheritedAttributes look them up by index. Most equations pass values up from the
 * modifiers child, while the XML equation assembles a Terminal element from all three children.
 * Nodes come from the constructor, rtConstruct, the Factory, or reify, which checks an AST's shape
 * and type before building one.
 */
package silver.definition.concrete_syntax.ast;

import common.DecoratedNode;
import common.Lazy;
import common.OriginContext;

/**
 * A terminal of the concrete syntax: its full name, regular expression and modifiers.
 */
public final class PsyntaxTerminal extends silver.definition.concrete_syntax.ast.NSyntaxDcl {
	/**
	 * Child positions: name 0, regex 1, modifiers 2. getChild, getChildLazy, childTypes, the
	 * Factory's children array and reify's childASTs all use this order.
	 */
	public static final int i_n = 0;
	public static final int i_regex = 1;
	public static final int i_modifiers = 2;
	public static final Class<?>[] childTypes = {common.StringCatter.class, silver.definition.regex.NRegex.class, silver.definition.concrete_syntax.ast.NSyntaxTerminalModifiers.class};
	/**
	 * Init supplies the count that sizes the local-attribute tables below; occurs_local maps a
	 * local index to its name for getNameOfLocalAttr.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_definition_concrete_syntax_ast_syntaxTerminal;
	public static final String[] occurs_local = new String[num_local_attrs];
	/**
	 * Per-production equation tables. They are static, so every node of this production shares
	 * them. A slot stays null until something assigns it, and getSynthesized, getLocal and the
	 * other getters return that null as is.
	 */
	public static final Lazy[] forwardInheritedAttributes = new Lazy[silver.definition.concrete_syntax.ast.NSyntaxDcl.num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[silver.definition.concrete_syntax.ast.NSyntaxDcl.num_syn_attrs];
	/**
	 * One row per child. Rows are created only for the regex and modifiers children in the static
	 * block, so the row for the name string stays null here.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[3][];
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
	static {
		// Each row is sized by the child nonterminal's count of inherited attributes, so the Init
		// indices used in initProductionAttributeDefinitions fit.
		childInheritedAttributes[i_regex] = new Lazy[silver.definition.regex.NRegex.num_inh_attrs];
		childInheritedAttributes[i_modifiers] = new Lazy[silver.definition.concrete_syntax.ast.NSyntaxTerminalModifiers.num_inh_attrs];
	}

	/**
	 * Each field starts as whatever the constructor received and is overwritten with the demanded
	 * value the first time its getter runs.
	 */
	private Object child_n;
	private Object child_regex;
	private Object child_modifiers;
	public PsyntaxTerminal(final Object c_n, final Object c_regex, final Object c_modifiers) {
		super();
		this.child_n = c_n;
		this.child_regex = c_regex;
		this.child_modifiers = c_modifiers;
	}

	/**
	 * Builds the node from the three children as the constructor does.
	 */
	public static PsyntaxTerminal rtConstruct(final core.NOriginInfo origin, final Object c_n, final Object c_regex, final Object c_modifiers) {
		return new PsyntaxTerminal(c_n, c_regex, c_modifiers);
	}

	/**
	 * Stores the result of common.Util.demand back into the field, so later calls and getChildLazy
	 * return that stored value instead of the original argument.
	 */
	public final common.StringCatter getChild_n() {
		return (common.StringCatter) (child_n = common.Util.demand(child_n));
	}
	public final silver.definition.regex.NRegex getChild_regex() {
		return (silver.definition.regex.NRegex) (child_regex = common.Util.demand(child_regex));
	}
	public final silver.definition.concrete_syntax.ast.NSyntaxTerminalModifiers getChild_modifiers() {
		return (silver.definition.concrete_syntax.ast.NSyntaxTerminalModifiers) (child_modifiers = common.Util.demand(child_modifiers));
	}

	/**
	 * Any index other than 0, 1 or 2 returns null rather than throwing.
	 */
	public Object getChild(final int index) {
		switch(index) {
			case i_n: return getChild_n();
			case i_regex: return getChild_regex();
			case i_modifiers: return getChild_modifiers();
			default: return null;
		}
	}
	/**
	 * Returns the field as it stands, without calling demand. Before the first getter call, this
	 * is the value the constructor received.
	 */
	public Object getChildLazy(final int index) {
		switch(index) {
			case i_n: return child_n;
			case i_regex: return child_regex;
			case i_modifiers: return child_modifiers;
			default: return null;
		}
	}
	public final int getNumberOfChildren() {
		return 3;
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
	/**
	 * No forwarding: evalForward throws if called, so callers check hasForward first.
	 */
	public boolean hasForward() {
		return false;
	}
	public common.Node evalForward(final DecoratedNode context) {
		throw new common.exceptions.SilverInternalError("Production silver:definition:concrete_syntax:ast:syntaxTerminal erroneously claimed to forward");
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
	/**
	 * This production name also appears in this class's error texts and in the Factory's toString.
	 */
	public String getName() {
		return "silver:definition:concrete_syntax:ast:syntaxTerminal";
	}

	/**
	 * Forces each child in order and checks that its runtime type unifies with the declared child
	 * type. The first failure is rethrown as a TraceException naming that child, so the regex is
	 * not examined when the name fails. Only when all three pass does it return the SyntaxDcl
	 * type.
	 */
	public final common.TypeRep getType() {
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("String"), common.Reflection.getType(getChild_n()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'n' of production 'silver:definition:concrete_syntax:ast:syntaxTerminal'", e);
		}
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:regex:Regex"), common.Reflection.getType(getChild_regex()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'regex' of production 'silver:definition:concrete_syntax:ast:syntaxTerminal'", e);
		}
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:concrete_syntax:ast:SyntaxTerminalModifiers"), common.Reflection.getType(getChild_modifiers()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'modifiers' of production 'silver:definition:concrete_syntax:ast:syntaxTerminal'", e);
		}
		return new common.BaseTypeRep("silver:definition:concrete_syntax:ast:SyntaxDcl");
	}

	/**
	 * Fills the static tables with this production's equations; until it has run, the slots read
	 * by getSynthesized and getChildInheritedAttributes are null. Each Lazy is evaluated per
	 * decorated node through its context.
	 */
	static void initProductionAttributeDefinitions() {
		// Builds the XML Terminal element as a string. The id is PmakeCopperName of the name
		// child, and Class is PsubstituteLast with "." and ".T" over PmakeName of that name. PP,
		// Operator, Marking and Code are written only when present: a core.Pjust for prettyName,
		// precedence or association (its child 0 is written), true for marking, or non-empty
		// acode. PP, Regex and Code text is escaped with & first, so "a<b&c" becomes
		// "a&lt;b&amp;c"; escaping < first would turn its &lt; into &amp;lt;. InClasses, Dominates
		// and Submits are appended as the modifiers return them.
		synthesizedAttributes[silver.definition.concrete_syntax.ast.Init.silver_definition_concrete_syntax_ast_xmlCopper__ON__silver_definition_concrete_syntax_ast_SyntaxDcl] = new Lazy() { public final Object eval(final DecoratedNode context) { final OriginContext originCtx = context.originCtx; final common.DecoratedNode m = context.childDecorated(i_modifiers); final StringBuilder sb = new StringBuilder("  <Terminal id=\"" + silver.definition.concrete_syntax.ast.PmakeCopperName.invoke(originCtx, (common.StringCatter) context.childAsIs(i_n)) + "\">\n"); final Object pp = m.synthesized(silver.definition.concrete_syntax.ast.Init.silver_definition_concrete_syntax_ast_prettyName__ON__silver_definition_concrete_syntax_ast_SyntaxTerminalModifiers); if (pp instanceof core.Pjust) sb.append("    <PP>").append(((common.Node) pp).getChild(0).toString().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")).append("</PP>\n"); sb.append("    <Class>").append(silver.translation.java.core.PsubstituteLast.invoke(originCtx, new common.StringCatter("."), new common.StringCatter(".T"), silver.translation.java.core.PmakeName.invoke(originCtx, context.childAsIs(i_n)))).append("</Class>\n"); sb.append("    <Regex>").append(((common.StringCatter) context.childDecorated(i_regex).synthesized(silver.definition.regex.Init.silver_definition_regex_regString__ON__silver_definition_regex_Regex)).toString().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")).append("</Regex>\n"); final Object prec = m.synthesized(silver.definition.concrete_syntax.ast.Init.silver_definition_concrete_syntax_ast_opPrecedence__ON__silver_definition_concrete_syntax_ast_SyntaxTerminalModifiers); final Object assoc = m.synthesized(silver.definition.concrete_syntax.ast.Init.silver_definition_concrete_syntax_ast_opAssociation__ON__silver_definition_concrete_syntax_ast_SyntaxTerminalModifiers); if (prec instanceof core.Pjust || assoc instanceof core.Pjust) { sb.append("    <Operator>"); if (prec instanceof core.Pjust) sb.append("<Precedence>").append(((common.Node) prec).getChild(0)).append("</Precedence>"); if (assoc instanceof core.Pjust) sb.append("<Associativity>").append(((common.Node) assoc).getChild(0)).append("</Associativity>"); sb.append("</Operator>\n"); } sb.append("    <InClasses>").append((Object) m.synthesized(silver.definition.concrete_syntax.ast.Init.silver_definition_concrete_syntax_ast_lexerclassesXML__ON__silver_definition_concrete_syntax_ast_SyntaxTerminalModifiers)).append("</InClasses>\n"); sb.append("    <Dominates>").append((Object) m.synthesized(silver.definition.concrete_syntax.ast.Init.silver_definition_concrete_syntax_ast_dominatesXML__ON__silver_definition_concrete_syntax_ast_SyntaxTerminalModifiers)).append("</Dominates>\n"); sb.append("    <Submits>").append((Object) m.synthesized(silver.definition.concrete_syntax.ast.Init.silver_definition_concrete_syntax_ast_submitsXML__ON__silver_definition_concrete_syntax_ast_SyntaxTerminalModifiers)).append("</Submits>\n"); if ((Boolean) m.synthesized(silver.definition.concrete_syntax.ast.Init.silver_definition_concrete_syntax_ast_marking__ON__silver_definition_concrete_syntax_ast_SyntaxTerminalModifiers)) sb.append("    <Marking/>\n"); final String code = m.synthesized(silver.definition.concrete_syntax.ast.Init.silver_definition_concrete_syntax_ast_acode__ON__silver_definition_concrete_syntax_ast_SyntaxTerminalModifiers).toString(); if (!code.isEmpty()) sb.append("    <Code>").append(code.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")).append("</Code>\n"); sb.append("  </Terminal>\n"); return new common.StringCatter(sb.toString()); } };
		// Errors for the terminal are exactly those the modifiers child reports; the name and
		// regex contribute none here.
		synthesizedAttributes[silver.definition.concrete_syntax.ast.Init.silver_definition_concrete_syntax_ast_cstErrors__ON__silver_definition_concrete_syntax_ast_SyntaxDcl] = new Lazy() { public final Object eval(final DecoratedNode context) { final OriginContext originCtx = context.originCtx; return context.childDecorated(i_modifiers).synthesized(silver.definition.concrete_syntax.ast.Init.silver_definition_concrete_syntax_ast_cstErrors__ON__silver_definition_concrete_syntax_ast_SyntaxTerminalModifiers); } };
		// Passed up unchanged from the modifiers child.
		synthesizedAttributes[silver.definition.concrete_syntax.ast.Init.silver_definition_concrete_syntax_ast_classTerminalContribs__ON__silver_definition_concrete_syntax_ast_SyntaxDcl] = new Lazy() { public final Object eval(final DecoratedNode context) { final OriginContext originCtx = context.originCtx; return context.childDecorated(i_modifiers).synthesized(silver.definition.concrete_syntax.ast.Init.silver_definition_concrete_syntax_ast_classTerminalContribs__ON__silver_definition_concrete_syntax_ast_SyntaxTerminalModifiers); } };
		// Yields a one-element list holding the undecorated name when the modifiers report ignored
		// as true, otherwise the empty list. For example, an ignored terminal "ws" contributes
		// ["ws"].
		synthesizedAttributes[silver.definition.concrete_syntax.ast.Init.silver_definition_concrete_syntax_ast_layoutContribs__ON__silver_definition_concrete_syntax_ast_SyntaxDcl] = new Lazy() { public final Object eval(final DecoratedNode context) { final OriginContext originCtx = context.originCtx; return ((Boolean) context.childDecorated(i_modifiers).synthesized(silver.definition.concrete_syntax.ast.Init.silver_definition_concrete_syntax_ast_ignored__ON__silver_definition_concrete_syntax_ast_SyntaxTerminalModifiers)) ? new common.ConsCell(context.childAsIs(i_n), common.ConsCell.nil) : common.ConsCell.nil; } };
		// The modifiers child receives the terminal's name as the raw name child, not decorated.
		childInheritedAttributes[i_modifiers][silver.definition.concrete_syntax.ast.Init.silver_definition_concrete_syntax_ast_terminalName__ON__silver_definition_concrete_syntax_ast_SyntaxTerminalModifiers] = new Lazy() { public final Object eval(final DecoratedNode context) { return context.childAsIs(i_n); } };
		// The modifiers' subClasses is this node's own inherited classTerminals, passed down
		// unchanged.
		childInheritedAttributes[i_modifiers][silver.definition.concrete_syntax.ast.Init.silver_definition_concrete_syntax_ast_subClasses__ON__silver_definition_concrete_syntax_ast_SyntaxTerminalModifiers] = new Lazy() { public final Object eval(final DecoratedNode context) { return context.inherited(silver.definition.concrete_syntax.ast.Init.silver_definition_concrete_syntax_ast_classTerminals__ON__silver_definition_concrete_syntax_ast_SyntaxDcl); } };
	}

	/**
	 * Rebuilds a node from a reflected AST after three checks in order: resultType must unify with
	 * SyntaxDcl, childASTs must have exactly 3 entries, and there must be no annotations. Each
	 * failure throws a SilverError. Children are then reified in index order against String, Regex
	 * and SyntaxTerminalModifiers. The first failure is wrapped in a ChildReifyTraceException
	 * carrying the child's name, the count 3 and its index.
	 */
	public static PsyntaxTerminal reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		// The names and AST arrays are parallel; this is checked only when assertions are enabled.
		assert annotationNames.length == annotationASTs.length;
		final common.TypeRep givenType = new common.BaseTypeRep("silver:definition:concrete_syntax:ast:SyntaxDcl");
		if(!common.TypeRep.unify(resultType, givenType)) {
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:definition:concrete_syntax:ast:syntaxTerminal AST.");
		}
		if(childASTs.length != 3) {
			throw new common.exceptions.SilverError("Production silver:definition:concrete_syntax:ast:syntaxTerminal expected 3 child(ren), but got " + childASTs.length + ".");
		}
		final String[] expectedAnnotationNames = new String[] {};
		if(!java.util.Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new common.exceptions.SilverError("Production silver:definition:concrete_syntax:ast:syntaxTerminal expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		}
		Object c_n = null;
		try {
			c_n = common.Reflection.reify(rules, new common.BaseTypeRep("String"), childASTs[0]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:definition:concrete_syntax:ast:syntaxTerminal", "n", 3, 0, e);
		}
		Object c_regex = null;
		try {
			c_regex = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:regex:Regex"), childASTs[1]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:definition:concrete_syntax:ast:syntaxTerminal", "regex", 3, 1, e);
		}
		Object c_modifiers = null;
		try {
			c_modifiers = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:concrete_syntax:ast:SyntaxTerminalModifiers"), childASTs[2]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:definition:concrete_syntax:ast:syntaxTerminal", "modifiers", 3, 2, e);
		}
		return new PsyntaxTerminal(c_n, c_regex, c_modifiers);
	}

	/**
	 * Shared factory instance for building this production from an argument array.
	 */
	public static final common.NodeFactory<silver.definition.concrete_syntax.ast.NSyntaxDcl> factory = new Factory();

	/**
	 * invoke maps children[0..2] positionally to name, regex and modifiers. getType describes the
	 * same signature, String, Regex and SyntaxTerminalModifiers to SyntaxDcl, with no annotations.
	 */
	public static final class Factory extends common.NodeFactory<silver.definition.concrete_syntax.ast.NSyntaxDcl> {
		@Override
		public final silver.definition.concrete_syntax.ast.NSyntaxDcl invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			return new PsyntaxTerminal(children[0], children[1], children[2]);
		}
		@Override
		public final common.FunctionTypeRep getType() {
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:concrete_syntax:ast:SyntaxDcl"), new common.TypeRep[] {new common.BaseTypeRep("String"), new common.BaseTypeRep("silver:definition:regex:Regex"), new common.BaseTypeRep("silver:definition:concrete_syntax:ast:SyntaxTerminalModifiers")}, new String[0], new common.TypeRep[0]);
		}
		@Override
		public final String toString() {
			return "silver:definition:concrete_syntax:ast:syntaxTerminal";
		}
	}
}
