/*
 * Represents one parser declaration and produces from it an XML parser specification and the
 * errors found in the syntax it gathers. The syntaxAst child is turned into a local "syntax" list
 * with duplicates dropped and a fixed ordering. That local is decorated with a symbol environment,
 * a class-to-terminal table and the source grammar, and the first two are computed from attributes
 * the local itself synthesizes. cstErrors and xmlCopper both read the same decorated local, so
 * they share those tables. The node does not forward; reify and Factory build it from a reflected
 * AST or from argument arrays, and getType checks its children's runtime types.
 */
package silver.definition.concrete_syntax;

import common.DecoratedNode;
import common.Lazy;
import common.OriginContext;

/**
 * A parser: its full name, start nonterminal, the grammars it is built from, its layout if given, and the syntax of those grammars.
 */
public final class PparserSpec extends silver.definition.concrete_syntax.NParserSpec {
	/**
	 * Child positions in constructor order; getChild, getChildLazy, childTypes, reify's childASTs
	 * and the attribute equations below all use this numbering.
	 */
	public static final int i_fullName = 0;
	public static final int i_startNT = 1;
	public static final int i_moduleNames = 2;
	public static final int i_customLayout = 3;
	public static final int i_syntaxAst = 4;
	/**
	 * Java classes the children hold once forced: the two strings as StringCatter, the two lists
	 * as ConsCell and the optional layout as NMaybe.
	 */
	public static final Class<?>[] childTypes = {common.StringCatter.class, common.StringCatter.class, common.ConsCell.class, core.NMaybe.class, common.ConsCell.class};
	/**
	 * Local attribute count from the grammar's Init; the syntax local defined below occupies one
	 * of these slots.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_definition_concrete_syntax_parserSpec;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final Lazy[] forwardInheritedAttributes = new Lazy[silver.definition.concrete_syntax.NParserSpec.num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[silver.definition.concrete_syntax.NParserSpec.num_syn_attrs];
	/**
	 * Inner arrays are allocated per child in the static block; only customLayout gets one, so
	 * getChildInheritedAttributes returns null for indices 0, 1, 2 and 4.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[5][];
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
	static {
		childInheritedAttributes[i_customLayout] = new Lazy[core.NMaybe.num_inh_attrs];
	}

	/**
	 * Child fields start as whatever the constructor received, possibly unevaluated, and each
	 * typed getter replaces its field with the forced value.
	 */
	private Object child_fullName;
	private Object child_startNT;
	private Object child_moduleNames;
	private Object child_customLayout;
	private Object child_syntaxAst;
	/**
	 * location and sourceGrammar are annotations passed to the NParserSpec superclass;
	 * sourceGrammar is read back later for the XML package name and for the syntax local's
	 * containingGrammar.
	 */
	public PparserSpec(final Object c_fullName, final Object c_startNT, final Object c_moduleNames, final Object c_customLayout, final Object c_syntaxAst, final Object a_core_location, final Object a_silver_definition_env_sourceGrammar) {
		super(a_core_location, a_silver_definition_env_sourceGrammar);
		this.child_fullName = c_fullName;
		this.child_startNT = c_startNT;
		this.child_moduleNames = c_moduleNames;
		this.child_customLayout = c_customLayout;
		this.child_syntaxAst = c_syntaxAst;
	}

	public static PparserSpec rtConstruct(final core.NOriginInfo origin, final Object c_fullName, final Object c_startNT, final Object c_moduleNames, final Object c_customLayout, final Object c_syntaxAst, final Object a_core_location, final Object a_silver_definition_env_sourceGrammar) {
		return new PparserSpec(c_fullName, c_startNT, c_moduleNames, c_customLayout, c_syntaxAst, a_core_location, a_silver_definition_env_sourceGrammar);
	}

	/**
	 * Forces the child with common.Util.demand and caches it in the field; a value of another
	 * class fails the cast with ClassCastException.
	 */
	public final common.StringCatter getChild_fullName() {
		return (common.StringCatter) (child_fullName = common.Util.demand(child_fullName));
	}
	public final common.StringCatter getChild_startNT() {
		return (common.StringCatter) (child_startNT = common.Util.demand(child_startNT));
	}
	public final common.ConsCell getChild_moduleNames() {
		return (common.ConsCell) (child_moduleNames = common.Util.demand(child_moduleNames));
	}
	/**
	 * Yields the optional custom layout; xmlCopper only tests whether the stored value is a
	 * core.Pjust and, if so, reads its first child as the layout list.
	 */
	public final core.NMaybe getChild_customLayout() {
		return (core.NMaybe) (child_customLayout = common.Util.demand(child_customLayout));
	}
	public final common.ConsCell getChild_syntaxAst() {
		return (common.ConsCell) (child_syntaxAst = common.Util.demand(child_syntaxAst));
	}

	/**
	 * Forces and returns a child by index; indices outside 0..4 give null.
	 */
	public Object getChild(final int index) {
		switch(index) {
			case i_fullName: return getChild_fullName();
			case i_startNT: return getChild_startNT();
			case i_moduleNames: return getChild_moduleNames();
			case i_customLayout: return getChild_customLayout();
			case i_syntaxAst: return getChild_syntaxAst();
			default: return null;
		}
	}
	/**
	 * Returns the stored child without forcing it, so it may still be a thunk.
	 */
	public Object getChildLazy(final int index) {
		switch(index) {
			case i_fullName: return child_fullName;
			case i_startNT: return child_startNT;
			case i_moduleNames: return child_moduleNames;
			case i_customLayout: return child_customLayout;
			case i_syntaxAst: return child_syntaxAst;
			default: return null;
		}
	}
	public final int getNumberOfChildren() {
		return 5;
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
	 * false means evalForward is not meant to run; it throws a SilverInternalError if called.
	 */
	public boolean hasForward() {
		return false;
	}
	public common.Node evalForward(final DecoratedNode context) {
		throw new common.exceptions.SilverInternalError("Production silver:definition:concrete_syntax:parserSpec erroneously claimed to forward");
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
	 * Full production name, used in the error messages of getType and reify and by
	 * Factory.toString.
	 */
	public String getName() {
		return "silver:definition:concrete_syntax:parserSpec";
	}

	/**
	 * Unifies each forced child's runtime type with its declared type, in child order, and returns
	 * ParserSpec; any mismatch or Silver error becomes a TraceException naming the child.
	 */
	public final common.TypeRep getType() {
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("String"), common.Reflection.getType(getChild_fullName()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'fullName' of production 'silver:definition:concrete_syntax:parserSpec'", e);
		}
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("String"), common.Reflection.getType(getChild_startNT()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'startNT' of production 'silver:definition:concrete_syntax:parserSpec'", e);
		}
		try {
			// A list type is the [] constructor applied to its element type, so [String] is
			// written as AppTypeRep of [] and String.
			if(!common.TypeRep.unify(new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.BaseTypeRep("String")), common.Reflection.getType(getChild_moduleNames()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'moduleNames' of production 'silver:definition:concrete_syntax:parserSpec'", e);
		}
		try {
			// customLayout is Maybe [String]; the nesting of AppTypeRep follows the nesting of the
			// type.
			if(!common.TypeRep.unify(new common.AppTypeRep(new common.BaseTypeRep("core:Maybe"), new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.BaseTypeRep("String"))), common.Reflection.getType(getChild_customLayout()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'customLayout' of production 'silver:definition:concrete_syntax:parserSpec'", e);
		}
		try {
			if(!common.TypeRep.unify(new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.BaseTypeRep("silver:definition:concrete_syntax:ast:SyntaxDcl")), common.Reflection.getType(getChild_syntaxAst()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'syntaxAst' of production 'silver:definition:concrete_syntax:parserSpec'", e);
		}
		return new common.BaseTypeRep("silver:definition:concrete_syntax:ParserSpec");
	}

	static void initProductionAttributeDefinitions() {
		// Builds the syntax local from syntaxAst. Each declaration is keyed by its production
		// name, a space and its first child's text; a PsyntaxParserAttributeAspect also gets a
		// space and an eight-digit counter that only aspects advance, so each aspect keeps its own
		// key, while putIfAbsent keeps only the first of other declarations with equal keys.
		// Walking keys in descending order and prepending yields ascending order: keys A and B are
		// visited as B, A and give cons(A, cons(B, nil)). Zero padding keeps counter order equal
		// to string order below 100000000 aspects.
		localAttributes[Init.syntax__ON__silver_definition_concrete_syntax_parserSpec] = new Lazy() { public final Object eval(final DecoratedNode context) { final OriginContext originCtx = context.originCtx; final java.util.TreeMap<String, Object> byName = new java.util.TreeMap<String, Object>(); int i = 0; for (final Object d : (common.ConsCell) context.childAsIs(i_syntaxAst)) byName.putIfAbsent(((common.Node) d).getName() + " " + ((common.Node) d).getChild(0) + (d instanceof silver.definition.concrete_syntax.ast.PsyntaxParserAttributeAspect ? String.format(" %08d", i++) : ""), d); common.Node s = new silver.definition.concrete_syntax.ast.PnilSyntax(); for (final Object d : byName.descendingMap().values()) s = new silver.definition.concrete_syntax.ast.PconsSyntax(d, s); return s; } };
		// Supplies cstEnv to the syntax local: each pair in the local's synthesized cstDcls is
		// grouped under the string of its first component, keeping second components in list
		// order, and each group becomes a ConsCell; pairs (a,1), (b,2), (a,3) give a to [1,3] and
		// b to [2]. The TreeMap sorts the names and the returned map cannot be modified. Because
		// this reads a synthesized attribute of the very local it decorates, computing cstDcls
		// must not need cstEnv.
		localInheritedAttributes[Init.syntax__ON__silver_definition_concrete_syntax_parserSpec][silver.definition.concrete_syntax.ast.Init.silver_definition_concrete_syntax_ast_cstEnv__ON__silver_definition_concrete_syntax_ast_Syntax] = new Lazy() { public final Object eval(final DecoratedNode context) { final OriginContext originCtx = context.originCtx; final java.util.TreeMap<String, java.util.ArrayList<Object>> acc = new java.util.TreeMap<String, java.util.ArrayList<Object>>(); for (final Object p : (common.ConsCell) context.localDecorated(silver.definition.concrete_syntax.Init.syntax__ON__silver_definition_concrete_syntax_parserSpec).synthesized(silver.definition.concrete_syntax.ast.Init.silver_definition_concrete_syntax_ast_cstDcls__ON__silver_definition_concrete_syntax_ast_Syntax)) acc.computeIfAbsent(((common.Node) p).getChild(0).toString(), k -> new java.util.ArrayList<Object>()).add(((common.Node) p).getChild(1)); final java.util.TreeMap<String, common.ConsCell> tree = new java.util.TreeMap<String, common.ConsCell>(); for (final java.util.Map.Entry<String, java.util.ArrayList<Object>> en : acc.entrySet()) tree.put(en.getKey(), common.ConsCell.fromList(en.getValue())); return java.util.Collections.unmodifiableSortedMap(tree); } };
		// Supplies classTerminals: the class-and-terminal pairs from classTerminalContribs are
		// first grouped by class name in the same way as cstEnv.
		localInheritedAttributes[Init.syntax__ON__silver_definition_concrete_syntax_parserSpec][silver.definition.concrete_syntax.ast.Init.silver_definition_concrete_syntax_ast_classTerminals__ON__silver_definition_concrete_syntax_ast_Syntax] = new Lazy() { public final Object eval(final DecoratedNode context) { final OriginContext originCtx = context.originCtx; final java.util.TreeMap<String, java.util.ArrayList<Object>> acc = new java.util.TreeMap<String, java.util.ArrayList<Object>>(); for (final Object p : (common.ConsCell) context.localDecorated(silver.definition.concrete_syntax.Init.syntax__ON__silver_definition_concrete_syntax_parserSpec).synthesized(silver.definition.concrete_syntax.ast.Init.silver_definition_concrete_syntax_ast_classTerminalContribs__ON__silver_definition_concrete_syntax_ast_Syntax)) acc.computeIfAbsent(((common.Node) p).getChild(0).toString(), k -> new java.util.ArrayList<Object>()).add(((common.Node) p).getChild(1)); // A class also has the members of the classes that extend it.
			// Repeats passes over the superClassContribs pairs until a pass adds nothing: for each
			// pair, every terminal listed under the second name and missing from the first name's
			// list is appended to it. Lists only grow and additions skip anything already present,
			// so the loop ends, and chains close in any pair order: with pairs (A,B), (B,C) and
			// terminal t under C, pass one gives B t, pass two gives A t, and pass three changes
			// nothing. A name first in a pair gets an entry even if it stays empty.
			final common.ConsCell supers = (common.ConsCell) context.localDecorated(silver.definition.concrete_syntax.Init.syntax__ON__silver_definition_concrete_syntax_parserSpec).synthesized(silver.definition.concrete_syntax.ast.Init.silver_definition_concrete_syntax_ast_superClassContribs__ON__silver_definition_concrete_syntax_ast_Syntax); for (boolean grew = true; grew; ) { grew = false; for (final Object p : supers) { final java.util.ArrayList<Object> sup = acc.computeIfAbsent(((common.Node) p).getChild(0).toString(), k -> new java.util.ArrayList<Object>()); for (final Object t : acc.getOrDefault(((common.Node) p).getChild(1).toString(), new java.util.ArrayList<Object>())) { if (!sup.contains(t)) { sup.add(t); grew = true; } } } } final java.util.TreeMap<String, common.ConsCell> tree = new java.util.TreeMap<String, common.ConsCell>(); for (final java.util.Map.Entry<String, java.util.ArrayList<Object>> en : acc.entrySet()) tree.put(en.getKey(), common.ConsCell.fromList(en.getValue())); return java.util.Collections.unmodifiableSortedMap(tree); } };
		// containingGrammar for the syntax local is this node's sourceGrammar annotation, read
		// from the undecorated node.
		localInheritedAttributes[Init.syntax__ON__silver_definition_concrete_syntax_parserSpec][silver.definition.concrete_syntax.ast.Init.silver_definition_concrete_syntax_ast_containingGrammar__ON__silver_definition_concrete_syntax_ast_Syntax] = new Lazy() { public final Object eval(final DecoratedNode context) { final OriginContext originCtx = context.originCtx; return ((silver.definition.concrete_syntax.NParserSpec) context.undecorate()).getAnno_silver_definition_env_sourceGrammar(); } };
		// fullName is passed straight through from the first child.
		synthesizedAttributes[silver.definition.concrete_syntax.Init.silver_definition_env_fullName__ON__silver_definition_concrete_syntax_ParserSpec] = new Lazy() { public final Object eval(final DecoratedNode context) { final OriginContext originCtx = context.originCtx; return context.childAsIs(i_fullName); } };
		// cstErrors starts from the syntax local's own errors and adds one message when the start
		// nonterminal is missing: PlookupStrings looks up a one-name list in the local's cstEnv,
		// and head() takes the match list for that single name. An empty match list puts the
		// message in front of the existing errors; otherwise they are returned unchanged.
		synthesizedAttributes[silver.definition.concrete_syntax.Init.silver_definition_concrete_syntax_ast_cstErrors__ON__silver_definition_concrete_syntax_ParserSpec] = new Lazy() { public final Object eval(final DecoratedNode context) { final OriginContext originCtx = context.originCtx; final common.DecoratedNode syn = context.localDecorated(Init.syntax__ON__silver_definition_concrete_syntax_parserSpec); final common.ConsCell errs = (common.ConsCell) syn.synthesized(silver.definition.concrete_syntax.ast.Init.silver_definition_concrete_syntax_ast_cstErrors__ON__silver_definition_concrete_syntax_ast_Syntax); final String start = context.childAsIs(i_startNT).toString(); final common.ConsCell found = (common.ConsCell) silver.definition.concrete_syntax.ast.PlookupStrings.invoke(originCtx, new common.ConsCell(new common.StringCatter(start), common.ConsCell.nil), syn.contextInheritedLazy(silver.definition.concrete_syntax.ast.Init.silver_definition_concrete_syntax_ast_cstEnv__ON__silver_definition_concrete_syntax_ast_Syntax)).head(); return found.nil() ? new common.ConsCell(new common.StringCatter("Nonterminal " + start + " was referenced but this grammar was not included in this parser. (Referenced as the start nonterminal of parser " + context.childAsIs(i_fullName) + ")"), errs) : errs; } };
		// Builds the XML parser specification as one string. Layout names come from customLayout
		// when it is a Pjust, otherwise from the syntax local's layoutContribs; each becomes an
		// ElementRef through PmakeCopperName, and the same references fill both StartLayout and
		// Layout. Each module name becomes a Grammar element inside Sources, the package name is
		// sourceGrammar with colons turned into dots (a:b:c gives a.b.c), the class name comes
		// from PmakeParserName, and Declarations holds the syntax local's own xmlCopper output.
		synthesizedAttributes[silver.definition.concrete_syntax.Init.silver_definition_concrete_syntax_ast_xmlCopper__ON__silver_definition_concrete_syntax_ParserSpec] = new Lazy() { public final Object eval(final DecoratedNode context) { final OriginContext originCtx = context.originCtx; final common.DecoratedNode syn = context.localDecorated(Init.syntax__ON__silver_definition_concrete_syntax_parserSpec); final String name = context.childAsIs(i_fullName).toString(); final Object custom = context.childAsIs(i_customLayout); final common.ConsCell layout = custom instanceof core.Pjust ? (common.ConsCell) ((common.Node) custom).getChild(0) : (common.ConsCell) syn.synthesized(silver.definition.concrete_syntax.ast.Init.silver_definition_concrete_syntax_ast_layoutContribs__ON__silver_definition_concrete_syntax_ast_Syntax); final StringBuilder layoutRefs = new StringBuilder(); for (final Object x : layout) layoutRefs.append("<ElementRef id=\"").append(silver.definition.concrete_syntax.ast.PmakeCopperName.invoke(originCtx, new common.StringCatter(x.toString()))).append("\"/>"); final StringBuilder grammars = new StringBuilder(); for (final Object x : (common.ConsCell) context.childAsIs(i_moduleNames)) grammars.append("<Grammar>").append(x).append("</Grammar>"); final StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n\n"); sb.append("<ParserSpec id=\"").append(silver.definition.concrete_syntax.ast.PmakeCopperName.invoke(originCtx, new common.StringCatter(name))).append("\">\n"); sb.append("  <PackageName>").append(((silver.definition.concrete_syntax.NParserSpec) context.undecorate()).getAnno_silver_definition_env_sourceGrammar().toString().replace(':', '.')).append("</PackageName>\n"); sb.append("  <ClassName>").append(silver.translation.java.core.PmakeParserName.invoke(originCtx, new common.StringCatter(name))).append("</ClassName>\n"); sb.append("  <StartSymbol><ElementRef id=\"").append(silver.definition.concrete_syntax.ast.PmakeCopperName.invoke(originCtx, new common.StringCatter(context.childAsIs(i_startNT).toString()))).append("\"/></StartSymbol>\n"); sb.append("  <StartLayout>").append(layoutRefs).append("</StartLayout>\n"); sb.append("  <Sources>").append(grammars).append("</Sources>\n"); sb.append("  <Layout>").append(layoutRefs).append("</Layout>\n"); sb.append("  <Declarations>\n").append((Object) syn.synthesized(silver.definition.concrete_syntax.ast.Init.silver_definition_concrete_syntax_ast_xmlCopper__ON__silver_definition_concrete_syntax_ast_Syntax)).append("  </Declarations>\n"); sb.append("</ParserSpec>\n"); return new common.StringCatter(sb.toString()); } };
	}

	/**
	 * Rebuilds a parser spec from a reflected AST after checking, in this order, that the result
	 * type unifies with ParserSpec and that there are exactly five child ASTs.
	 */
	public static PparserSpec reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		assert annotationNames.length == annotationASTs.length;
		final common.TypeRep givenType = new common.BaseTypeRep("silver:definition:concrete_syntax:ParserSpec");
		if(!common.TypeRep.unify(resultType, givenType)) {
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:definition:concrete_syntax:parserSpec AST.");
		}
		if(childASTs.length != 5) {
			throw new common.exceptions.SilverError("Production silver:definition:concrete_syntax:parserSpec expected 5 child(ren), but got " + childASTs.length + ".");
		}
		// Both annotation names are required in exactly this order, which matches
		// annotationASTs[0] and annotationASTs[1] as read below.
		final String[] expectedAnnotationNames = new String[] {"core:location", "silver:definition:env:sourceGrammar"};
		if(!java.util.Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new common.exceptions.SilverError("Production silver:definition:concrete_syntax:parserSpec expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		}
		Object c_fullName = null;
		try {
			c_fullName = common.Reflection.reify(rules, new common.BaseTypeRep("String"), childASTs[0]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:definition:concrete_syntax:parserSpec", "fullName", 5, 0, e);
		}
		Object c_startNT = null;
		try {
			c_startNT = common.Reflection.reify(rules, new common.BaseTypeRep("String"), childASTs[1]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:definition:concrete_syntax:parserSpec", "startNT", 5, 1, e);
		}
		Object c_moduleNames = null;
		try {
			// The list and Maybe children are reified against the same composite types that
			// getType checks.
			c_moduleNames = common.Reflection.reify(rules, new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.BaseTypeRep("String")), childASTs[2]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:definition:concrete_syntax:parserSpec", "moduleNames", 5, 2, e);
		}
		Object c_customLayout = null;
		try {
			c_customLayout = common.Reflection.reify(rules, new common.AppTypeRep(new common.BaseTypeRep("core:Maybe"), new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.BaseTypeRep("String"))), childASTs[3]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:definition:concrete_syntax:parserSpec", "customLayout", 5, 3, e);
		}
		Object c_syntaxAst = null;
		try {
			c_syntaxAst = common.Reflection.reify(rules, new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.BaseTypeRep("silver:definition:concrete_syntax:ast:SyntaxDcl")), childASTs[4]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:definition:concrete_syntax:parserSpec", "syntaxAst", 5, 4, e);
		}
		Object a_core_location = null;
		try {
			a_core_location = common.Reflection.reify(rules, new common.BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.AnnotationReifyTraceException("silver:definition:concrete_syntax:parserSpec", "core:location", e);
		}
		Object a_silver_definition_env_sourceGrammar = null;
		try {
			// sourceGrammar is reified as a plain String, the same text xmlCopper later turns into
			// a package name.
			a_silver_definition_env_sourceGrammar = common.Reflection.reify(rules, new common.BaseTypeRep("String"), annotationASTs[1]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.AnnotationReifyTraceException("silver:definition:concrete_syntax:parserSpec", "silver:definition:env:sourceGrammar", e);
		}
		return new PparserSpec(c_fullName, c_startNT, c_moduleNames, c_customLayout, c_syntaxAst, a_core_location, a_silver_definition_env_sourceGrammar);
	}

	public static final common.NodeFactory<silver.definition.concrete_syntax.NParserSpec> factory = new Factory();

	public static final class Factory extends common.NodeFactory<silver.definition.concrete_syntax.NParserSpec> {
		@Override
		public final silver.definition.concrete_syntax.NParserSpec invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// Children are taken by position in i_ order and annotations as location then
			// sourceGrammar, the order the constructor expects.
			return new PparserSpec(children[0], children[1], children[2], children[3], children[4], annotations[0], annotations[1]);
		}
		@Override
		public final common.FunctionTypeRep getType() {
			// Function type listing the five child types, then the two annotation names with
			// core:Location and String as their types, returning ParserSpec.
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:concrete_syntax:ParserSpec"), new common.TypeRep[] {new common.BaseTypeRep("String"), new common.BaseTypeRep("String"), new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.BaseTypeRep("String")), new common.AppTypeRep(new common.BaseTypeRep("core:Maybe"), new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.BaseTypeRep("String"))), new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.BaseTypeRep("silver:definition:concrete_syntax:ast:SyntaxDcl"))}, new String[] {"core:location", "silver:definition:env:sourceGrammar"}, new common.TypeRep[] {new common.BaseTypeRep("core:Location"), new common.BaseTypeRep("String")});
		}
		@Override
		public final String toString() {
			return "silver:definition:concrete_syntax:parserSpec";
		}
	}
}
