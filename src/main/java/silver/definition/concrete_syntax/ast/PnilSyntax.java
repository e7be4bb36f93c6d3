/*
 * Defines the empty case of a syntax list: a childless node. Once
 * initProductionAttributeDefinitions has filled the shared table, it supplies seven synthesized
 * attributes: six of them give the empty list and xmlCopper gives an empty string. Decoration
 * reaches those definitions through getSynthesized, and the node never forwards. rtConstruct,
 * reify and Factory each make a new node. reify first checks that the reflected tree asks for a
 * Syntax with no children and no annotations.
 */
package silver.definition.concrete_syntax.ast;

import common.DecoratedNode;
import common.Lazy;
import common.OriginContext;

public final class PnilSyntax extends silver.definition.concrete_syntax.ast.NSyntax {
	public static final Class<?>[] childTypes = {};
	public static final int num_local_attrs = Init.count_local__ON__silver_definition_concrete_syntax_ast_nilSyntax;
	/**
	 * Entries start null; getNameOfLocalAttr returns whatever is stored at the given index.
	 */
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final Lazy[] forwardInheritedAttributes = new Lazy[silver.definition.concrete_syntax.ast.NSyntax.num_inh_attrs];
	/**
	 * Indexed by the Syntax nonterminal's synthesized-attribute keys from Init and sized by its
	 * count num_syn_attrs.
	 */
	public static final Lazy[] synthesizedAttributes = new Lazy[silver.definition.concrete_syntax.ast.NSyntax.num_syn_attrs];
	/**
	 * Empty because the node has no children, so getChildInheritedAttributes fails with
	 * ArrayIndexOutOfBoundsException for any key.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[0][];
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

	public PnilSyntax() {
		super();
	}

	public static PnilSyntax rtConstruct(final core.NOriginInfo origin) {
		// The origin is dropped; every call builds a plain node.
		return new PnilSyntax();
	}


	public Object getChild(final int index) {
		switch(index) {
			default: return null;
		}
	}
	public Object getChildLazy(final int index) {
		switch(index) {
			default: return null;
		}
	}
	/**
	 * Zero, matching the empty childTypes and childInheritedAttributes arrays.
	 */
	public final int getNumberOfChildren() {
		return 0;
	}
	public Lazy getSynthesized(final int index) {
		// Returns null for a slot that initProductionAttributeDefinitions has not set, or for any
		// slot before it has run.
		return synthesizedAttributes[index];
	}
	public Lazy[] getLocalInheritedAttributes(final int key) {
		return localInheritedAttributes[key];
	}
	public Lazy[] getChildInheritedAttributes(final int key) {
		return childInheritedAttributes[key];
	}
	/**
	 * False, so the node answers only from its own table and evalForward is never expected to run.
	 */
	public boolean hasForward() {
		return false;
	}
	public common.Node evalForward(final DecoratedNode context) {
		// Reached only if a caller ignores hasForward; it always throws.
		throw new common.exceptions.SilverInternalError("Production silver:definition:concrete_syntax:ast:nilSyntax erroneously claimed to forward");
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
		return "silver:definition:concrete_syntax:ast:nilSyntax";
	}

	public final common.TypeRep getType() {
		return new common.BaseTypeRep("silver:definition:concrete_syntax:ast:Syntax");
	}

	/**
	 * Must run before any node is queried, since the table is static and starts empty. cstDcls,
	 * cstErrors, cstProds, classTerminalContribs, layoutContribs and superClassContribs all give
	 * ConsCell.nil.
	 */
	static void initProductionAttributeDefinitions() {
		synthesizedAttributes[silver.definition.concrete_syntax.ast.Init.silver_definition_concrete_syntax_ast_cstDcls__ON__silver_definition_concrete_syntax_ast_Syntax] = new Lazy() { public final Object eval(final DecoratedNode context) { final OriginContext originCtx = context.originCtx; return common.ConsCell.nil; } };
		synthesizedAttributes[silver.definition.concrete_syntax.ast.Init.silver_definition_concrete_syntax_ast_cstErrors__ON__silver_definition_concrete_syntax_ast_Syntax] = new Lazy() { public final Object eval(final DecoratedNode context) { final OriginContext originCtx = context.originCtx; return common.ConsCell.nil; } };
		synthesizedAttributes[silver.definition.concrete_syntax.ast.Init.silver_definition_concrete_syntax_ast_cstProds__ON__silver_definition_concrete_syntax_ast_Syntax] = new Lazy() { public final Object eval(final DecoratedNode context) { final OriginContext originCtx = context.originCtx; return common.ConsCell.nil; } };
		synthesizedAttributes[silver.definition.concrete_syntax.ast.Init.silver_definition_concrete_syntax_ast_classTerminalContribs__ON__silver_definition_concrete_syntax_ast_Syntax] = new Lazy() { public final Object eval(final DecoratedNode context) { final OriginContext originCtx = context.originCtx; return common.ConsCell.nil; } };
		synthesizedAttributes[silver.definition.concrete_syntax.ast.Init.silver_definition_concrete_syntax_ast_layoutContribs__ON__silver_definition_concrete_syntax_ast_Syntax] = new Lazy() { public final Object eval(final DecoratedNode context) { final OriginContext originCtx = context.originCtx; return common.ConsCell.nil; } };
		synthesizedAttributes[silver.definition.concrete_syntax.ast.Init.silver_definition_concrete_syntax_ast_superClassContribs__ON__silver_definition_concrete_syntax_ast_Syntax] = new Lazy() { public final Object eval(final DecoratedNode context) { final OriginContext originCtx = context.originCtx; return common.ConsCell.nil; } };
		// xmlCopper is the one slot that does not give a list: each evaluation gives a new empty
		// StringCatter.
		synthesizedAttributes[silver.definition.concrete_syntax.ast.Init.silver_definition_concrete_syntax_ast_xmlCopper__ON__silver_definition_concrete_syntax_ast_Syntax] = new Lazy() { public final Object eval(final DecoratedNode context) { final OriginContext originCtx = context.originCtx; return new common.StringCatter(""); } };
	}

	public static PnilSyntax reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		// Only enforced with -ea; otherwise unequal lengths are not checked here.
		assert annotationNames.length == annotationASTs.length;
		final common.TypeRep givenType = new common.BaseTypeRep("silver:definition:concrete_syntax:ast:Syntax");
		// Fails when the requested type cannot be unified with Syntax, for example when a
		// different nonterminal type is asked for.
		if(!common.TypeRep.unify(resultType, givenType)) {
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:definition:concrete_syntax:ast:nilSyntax AST.");
		}
		// Only zero children are allowed; a reflected tree with 2 children is rejected with
		// "expected 0 child(ren), but got 2."
		if(childASTs.length != 0) {
			throw new common.exceptions.SilverError("Production silver:definition:concrete_syntax:ast:nilSyntax expected 0 child(ren), but got " + childASTs.length + ".");
		}
		final String[] expectedAnnotationNames = new String[] {};
		// Passes only for an empty name array, since the expected one is empty.
		if(!java.util.Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new common.exceptions.SilverError("Production silver:definition:concrete_syntax:ast:nilSyntax expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		}
		return new PnilSyntax();
	}

	public static final common.NodeFactory<silver.definition.concrete_syntax.ast.NSyntax> factory = new Factory();

	public static final class Factory extends common.NodeFactory<silver.definition.concrete_syntax.ast.NSyntax> {
		@Override
		public final silver.definition.concrete_syntax.ast.NSyntax invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// Both argument arrays are ignored, and each call returns a new node.
			return new PnilSyntax();
		}
		@Override
		public final common.FunctionTypeRep getType() {
			// No positional or named parameters, and the result type is Syntax.
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:concrete_syntax:ast:Syntax"), new common.TypeRep[] {}, new String[0], new common.TypeRep[0]);
		}
		@Override
		public final String toString() {
			return "silver:definition:concrete_syntax:ast:nilSyntax";
		}
	}
}
