/*
 * Represents a terminal's submits modifier as a node holding one list of names, which may stay
 * unevaluated until first demanded. Its two synthesized equations share the static table filled by
 * initProductionAttributeDefinitions. submitsXML expands each listed name with the names the
 * inherited subClasses tree yields for it, drops duplicates in first-seen order, and looks each
 * result up in cstEnv. It then concatenates the XML reference of every match. cstErrors reports
 * only the directly listed names that cstEnv lacks. reify and Factory build nodes from a reflected
 * AST or a child array.
 */
package silver.definition.concrete_syntax.ast;

import common.DecoratedNode;
import common.Lazy;
import common.OriginContext;

public final class PtermSubmits extends silver.definition.concrete_syntax.ast.NSyntaxTerminalModifier {
	/**
	 * Child index of the name list, shared by getChild, getChildLazy and the equations' childAsIs
	 * calls.
	 */
	public static final int i_sub = 0;
	public static final Class<?>[] childTypes = {common.ConsCell.class};
	public static final int num_local_attrs = Init.count_local__ON__silver_definition_concrete_syntax_ast_termSubmits;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final Lazy[] forwardInheritedAttributes = new Lazy[silver.definition.concrete_syntax.ast.NSyntaxTerminalModifier.num_inh_attrs];
	/**
	 * Filled by initProductionAttributeDefinitions; slots without an equation stay null.
	 */
	public static final Lazy[] synthesizedAttributes = new Lazy[silver.definition.concrete_syntax.ast.NSyntaxTerminalModifier.num_syn_attrs];
	public static final Lazy[][] childInheritedAttributes = new Lazy[1][];
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

	/**
	 * Either the list or an unevaluated value until getChild_sub stores the demanded result back.
	 */
	private Object child_sub;
	public PtermSubmits(final Object c_sub) {
		super();
		this.child_sub = c_sub;
	}

	public static PtermSubmits rtConstruct(final core.NOriginInfo origin, final Object c_sub) {
		return new PtermSubmits(c_sub);
	}

	public final common.ConsCell getChild_sub() {
		// The assignment caches the demanded value, so later calls skip Util.demand's work; the
		// cast requires a ConsCell.
		return (common.ConsCell) (child_sub = common.Util.demand(child_sub));
	}

	/**
	 * Forces the child; indices other than i_sub yield null.
	 */
	public Object getChild(final int index) {
		switch(index) {
			case i_sub: return getChild_sub();
			default: return null;
		}
	}
	/**
	 * Returns the stored value without forcing or caching it.
	 */
	public Object getChildLazy(final int index) {
		switch(index) {
			case i_sub: return child_sub;
			default: return null;
		}
	}
	public final int getNumberOfChildren() {
		return 1;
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
	 * False, so evalForward only throws if called anyway.
	 */
	public boolean hasForward() {
		return false;
	}
	public common.Node evalForward(final DecoratedNode context) {
		throw new common.exceptions.SilverInternalError("Production silver:definition:concrete_syntax:ast:termSubmits erroneously claimed to forward");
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
		return "silver:definition:concrete_syntax:ast:termSubmits";
	}

	/**
	 * Forces the child and requires its runtime type to unify with a list of String. Failures of
	 * either kind become a TraceException naming child 'sub'.
	 */
	public final common.TypeRep getType() {
		try {
			if(!common.TypeRep.unify(new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.BaseTypeRep("String")), common.Reflection.getType(getChild_sub()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'sub' of production 'silver:definition:concrete_syntax:ast:termSubmits'", e);
		}
		return new common.BaseTypeRep("silver:definition:concrete_syntax:ast:SyntaxTerminalModifier");
	}

	/**
	 * getSynthesized returns null for submitsXML and cstErrors until this has run.
	 */
	static void initProductionAttributeDefinitions() {
		// Every listed name is added to a LinkedHashSet, followed by each name that searchEnvTree
		// returns for it under subClasses. Duplicates, compared by toString, therefore collapse
		// while first-seen order is kept. Only then is each name wrapped as a StringCatter and
		// looked up in cstEnv. The first element of its match list, if any, is rendered with
		// xmlCopperRef. Example: sub [A], where A's subtree yields [B, A], gives names {A, B} and
		// output ref(A) then ref(B), skipping whichever is not found.
		synthesizedAttributes[silver.definition.concrete_syntax.ast.Init.silver_definition_concrete_syntax_ast_submitsXML__ON__silver_definition_concrete_syntax_ast_SyntaxTerminalModifier] = new Lazy() { public final Object eval(final DecoratedNode context) { final OriginContext originCtx = context.originCtx; final StringBuilder sb = new StringBuilder(); final java.util.LinkedHashSet<Object> names = new java.util.LinkedHashSet<Object>(); for (final Object n : (common.ConsCell) context.childAsIs(i_sub)) { names.add(n.toString()); for (final Object m : silver.definition.env.PsearchEnvTree.invoke(originCtx, n, context.contextInheritedLazy(silver.definition.concrete_syntax.ast.Init.silver_definition_concrete_syntax_ast_subClasses__ON__silver_definition_concrete_syntax_ast_SyntaxTerminalModifier))) names.add(m.toString()); } for (final Object s0 : names) { final common.StringCatter s = new common.StringCatter(s0.toString()); final common.ConsCell found = (common.ConsCell) silver.definition.concrete_syntax.ast.PlookupStrings.invoke(originCtx, new common.ConsCell(s, common.ConsCell.nil), context.contextInheritedLazy(silver.definition.concrete_syntax.ast.Init.silver_definition_concrete_syntax_ast_cstEnv__ON__silver_definition_concrete_syntax_ast_SyntaxTerminalModifier)).head(); if (!found.nil()) sb.append(silver.definition.concrete_syntax.ast.PxmlCopperRef.invoke(originCtx, found.head())); } return new common.StringCatter(sb.toString()); } };
		// Looks up only the names written in the list, not the subClasses expansions. So a missing
		// name reached only through expansion is dropped from submitsXML and produces no message
		// here. Messages follow list order and cite terminalName.
		synthesizedAttributes[silver.definition.concrete_syntax.ast.Init.silver_definition_concrete_syntax_ast_cstErrors__ON__silver_definition_concrete_syntax_ast_SyntaxTerminalModifier] = new Lazy() { public final Object eval(final DecoratedNode context) { final OriginContext originCtx = context.originCtx; final java.util.ArrayList<Object> es = new java.util.ArrayList<Object>(); for (final Object s : (common.ConsCell) context.childAsIs(i_sub)) { final common.ConsCell found = (common.ConsCell) silver.definition.concrete_syntax.ast.PlookupStrings.invoke(originCtx, new common.ConsCell(s, common.ConsCell.nil), context.contextInheritedLazy(silver.definition.concrete_syntax.ast.Init.silver_definition_concrete_syntax_ast_cstEnv__ON__silver_definition_concrete_syntax_ast_SyntaxTerminalModifier)).head(); if (found.nil()) es.add(new common.StringCatter("Terminal / Lexer Class " + s + " was referenced but this grammar was not included in this parser. (Referenced from submits clause on terminal " + context.inherited(silver.definition.concrete_syntax.ast.Init.silver_definition_concrete_syntax_ast_terminalName__ON__silver_definition_concrete_syntax_ast_SyntaxTerminalModifier) + ")")); } return common.ConsCell.fromList(es); } };
	}

	/**
	 * Checks the requested type, then exactly one child AST, then that there are no annotations.
	 * Each mismatch throws SilverError before reification starts.
	 */
	public static PtermSubmits reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		assert annotationNames.length == annotationASTs.length;
		final common.TypeRep givenType = new common.BaseTypeRep("silver:definition:concrete_syntax:ast:SyntaxTerminalModifier");
		if(!common.TypeRep.unify(resultType, givenType)) {
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:definition:concrete_syntax:ast:termSubmits AST.");
		}
		if(childASTs.length != 1) {
			throw new common.exceptions.SilverError("Production silver:definition:concrete_syntax:ast:termSubmits expected 1 child(ren), but got " + childASTs.length + ".");
		}
		final String[] expectedAnnotationNames = new String[] {};
		// Compared against an empty array, so any annotation makes this fail.
		if(!java.util.Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new common.exceptions.SilverError("Production silver:definition:concrete_syntax:ast:termSubmits expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		}
		Object c_sub = null;
		try {
			// A reify failure is rethrown with the child name, the child count 1 and the index 0,
			// so the trace points at this child.
			c_sub = common.Reflection.reify(rules, new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.BaseTypeRep("String")), childASTs[0]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:definition:concrete_syntax:ast:termSubmits", "sub", 1, 0, e);
		}
		return new PtermSubmits(c_sub);
	}

	public static final common.NodeFactory<silver.definition.concrete_syntax.ast.NSyntaxTerminalModifier> factory = new Factory();

	/**
	 * Same shape as the reify path: one list-of-String child, no annotations.
	 */
	public static final class Factory extends common.NodeFactory<silver.definition.concrete_syntax.ast.NSyntaxTerminalModifier> {
		/**
		 * Passes children[0] through unevaluated; the array must hold at least one element.
		 */
		@Override
		public final silver.definition.concrete_syntax.ast.NSyntaxTerminalModifier invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			return new PtermSubmits(children[0]);
		}
		/**
		 * The parameter list must stay consistent with the constructor and with reify's expected
		 * child type.
		 */
		@Override
		public final common.FunctionTypeRep getType() {
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:concrete_syntax:ast:SyntaxTerminalModifier"), new common.TypeRep[] {new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.BaseTypeRep("String"))}, new String[0], new common.TypeRep[0]);
		}
		@Override
		public final String toString() {
			return "silver:definition:concrete_syntax:ast:termSubmits";
		}
	}
}
