/*
 * Represents a nonterminal declaration with a String child n and a SyntaxNonterminalModifiers
 * child, and builds its XML element and its layout errors from the PntLayout entries among those
 * modifiers. Both attribute equations walk the modifiers as a cons list without decorating it,
 * collecting the terminal names of every PntLayout entry in list order. xmlCopper turns that list
 * into a Layout element when at least one such entry exists. cstErrors looks each name up in the
 * inherited cstEnv and reports every name whose lookup comes back empty. The static tables are
 * shared by every instance, and initProductionAttributeDefinitions fills the two synthesized
 * entries.
 */
package silver.definition.concrete_syntax.ast;

import common.DecoratedNode;
import common.Lazy;
import common.OriginContext;

/**
 * A nonterminal of the concrete syntax, with its layout if it has its own.
 */
public final class PsyntaxNonterminal extends silver.definition.concrete_syntax.ast.NSyntaxDcl {
	public static final int i_n = 0;
	public static final int i_modifiers = 1;
	public static final Class<?>[] childTypes = {common.StringCatter.class, silver.definition.concrete_syntax.ast.NSyntaxNonterminalModifiers.class};
	public static final int num_local_attrs = Init.count_local__ON__silver_definition_concrete_syntax_ast_syntaxNonterminal;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final Lazy[] forwardInheritedAttributes = new Lazy[silver.definition.concrete_syntax.ast.NSyntaxDcl.num_inh_attrs];
	/**
	 * Static and shared by every instance; getSynthesized indexes it with the NSyntaxDcl attribute
	 * numbers from Init.
	 */
	public static final Lazy[] synthesizedAttributes = new Lazy[silver.definition.concrete_syntax.ast.NSyntaxDcl.num_syn_attrs];
	public static final Lazy[][] childInheritedAttributes = new Lazy[2][];
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
	static {
		// Allocates the inherited-attribute array for the modifiers child, so lookups on that
		// child get an array rather than null. No equation here stores into it, and n gets no
		// array at all.
		childInheritedAttributes[i_modifiers] = new Lazy[silver.definition.concrete_syntax.ast.NSyntaxNonterminalModifiers.num_inh_attrs];
	}

	private Object child_n;
	private Object child_modifiers;
	/**
	 * Only stores the arguments; neither child is evaluated until a getter or an attribute
	 * equation asks for it.
	 */
	public PsyntaxNonterminal(final Object c_n, final Object c_modifiers) {
		super();
		this.child_n = c_n;
		this.child_modifiers = c_modifiers;
	}

	/**
	 * The origin argument is not stored; the node is the same as one built by the constructor.
	 */
	public static PsyntaxNonterminal rtConstruct(final core.NOriginInfo origin, final Object c_n, final Object c_modifiers) {
		return new PsyntaxNonterminal(c_n, c_modifiers);
	}

	public final common.StringCatter getChild_n() {
		return (common.StringCatter) (child_n = common.Util.demand(child_n));
	}
	public final silver.definition.concrete_syntax.ast.NSyntaxNonterminalModifiers getChild_modifiers() {
		// The demand result is written back for later calls and getChildLazy; the cast fails with
		// ClassCastException on any other node type.
		return (silver.definition.concrete_syntax.ast.NSyntaxNonterminalModifiers) (child_modifiers = common.Util.demand(child_modifiers));
	}

	public Object getChild(final int index) {
		switch(index) {
			case i_n: return getChild_n();
			case i_modifiers: return getChild_modifiers();
			// Out-of-range indices return null.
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
	/**
	 * Because this is false, evalForward is not expected to be reached, and it throws if it is.
	 */
	public boolean hasForward() {
		return false;
	}
	public common.Node evalForward(final DecoratedNode context) {
		throw new common.exceptions.SilverInternalError("Production silver:definition:concrete_syntax:ast:syntaxNonterminal erroneously claimed to forward");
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
		return "silver:definition:concrete_syntax:ast:syntaxNonterminal";
	}

	public final common.TypeRep getType() {
		try {
			// Forces n and requires it to unify with String. The next block does the same for the
			// modifiers against SyntaxNonterminalModifiers, and each failure is wrapped in a
			// TraceException naming the child.
			if(!common.TypeRep.unify(new common.BaseTypeRep("String"), common.Reflection.getType(getChild_n()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'n' of production 'silver:definition:concrete_syntax:ast:syntaxNonterminal'", e);
		}
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:concrete_syntax:ast:SyntaxNonterminalModifiers"), common.Reflection.getType(getChild_modifiers()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'modifiers' of production 'silver:definition:concrete_syntax:ast:syntaxNonterminal'", e);
		}
		return new common.BaseTypeRep("silver:definition:concrete_syntax:ast:SyntaxDcl");
	}

	static void initProductionAttributeDefinitions() {
		// The loop follows getChild(1) while the node is a PconsNonterminalMod and stops at the
		// first node of any other type, reading each head from getChild(0). Every PntLayout head
		// sets custom and adds its terminal list, so two PntLayout entries holding [a] and [b, c]
		// give the layout [a, b, c]. With no PntLayout, the result is one self-closing Nonterminal
		// element. Otherwise, a Layout element holds one ElementRef per collected name, each id
		// passed through PmakeCopperName. A PntLayout with an empty list still produces an empty
		// Layout element.
		synthesizedAttributes[silver.definition.concrete_syntax.ast.Init.silver_definition_concrete_syntax_ast_xmlCopper__ON__silver_definition_concrete_syntax_ast_SyntaxDcl] = new Lazy() { public final Object eval(final DecoratedNode context) { final OriginContext originCtx = context.originCtx; final java.util.ArrayList<Object> layout = new java.util.ArrayList<Object>(); boolean custom = false; for (common.Node m = (common.Node) context.childAsIs(i_modifiers); m instanceof silver.definition.concrete_syntax.ast.PconsNonterminalMod; m = (common.Node) m.getChild(1)) { final Object h = m.getChild(0); if (h instanceof silver.definition.concrete_syntax.ast.PntLayout) { custom = true; for (final Object t : (common.ConsCell) ((common.Node) h).getChild(0)) layout.add(t); } } final String id = silver.definition.concrete_syntax.ast.PmakeCopperName.invoke(originCtx, (common.StringCatter) context.childAsIs(i_n)).toString(); if (!custom) return new common.StringCatter("  <Nonterminal id=\"" + id + "\"/>\n"); final StringBuilder sb = new StringBuilder("  <Nonterminal id=\"" + id + "\">\n    <Layout>"); for (final Object t : layout) sb.append("<ElementRef id=\"" + silver.definition.concrete_syntax.ast.PmakeCopperName.invoke(originCtx, new common.StringCatter(t.toString())) + "\"/>"); sb.append("</Layout>\n  </Nonterminal>\n"); return new common.StringCatter(sb.toString()); } };
		// Collects the layout names the same way as xmlCopper. For each name, it calls
		// PlookupStrings with a one-element list and the inherited cstEnv, read lazily. The head
		// of the result is the list of matches for that name; an empty head adds one error naming
		// the terminal and this nonterminal. Names are checked in layout order, so a name listed
		// twice is checked and reported twice. With no PntLayout, the error list is empty.
		synthesizedAttributes[silver.definition.concrete_syntax.ast.Init.silver_definition_concrete_syntax_ast_cstErrors__ON__silver_definition_concrete_syntax_ast_SyntaxDcl] = new Lazy() { public final Object eval(final DecoratedNode context) { final OriginContext originCtx = context.originCtx; final java.util.ArrayList<Object> layout = new java.util.ArrayList<Object>(); for (common.Node m = (common.Node) context.childAsIs(i_modifiers); m instanceof silver.definition.concrete_syntax.ast.PconsNonterminalMod; m = (common.Node) m.getChild(1)) { final Object h = m.getChild(0); if (h instanceof silver.definition.concrete_syntax.ast.PntLayout) for (final Object t : (common.ConsCell) ((common.Node) h).getChild(0)) layout.add(t); } final java.util.ArrayList<Object> errs = new java.util.ArrayList<Object>(); for (final Object o : layout) { final String t = o.toString(); if (((common.ConsCell) silver.definition.concrete_syntax.ast.PlookupStrings.invoke(originCtx, new common.ConsCell(new common.StringCatter(t), common.ConsCell.nil), context.contextInheritedLazy(silver.definition.concrete_syntax.ast.Init.silver_definition_concrete_syntax_ast_cstEnv__ON__silver_definition_concrete_syntax_ast_SyntaxDcl)).head()).nil()) errs.add(new common.StringCatter("Terminal " + t + " was referenced but this grammar was not included in this parser. (Referenced from the layout of nonterminal " + context.childAsIs(i_n).toString() + ")")); } return common.ConsCell.fromList(errs); } };
	}

	public static PsyntaxNonterminal reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		// The expected type, the exact count of two child ASTs and the absence of annotations are
		// all checked before either child is reified, so a malformed AST builds nothing.
		assert annotationNames.length == annotationASTs.length;
		final common.TypeRep givenType = new common.BaseTypeRep("silver:definition:concrete_syntax:ast:SyntaxDcl");
		if(!common.TypeRep.unify(resultType, givenType)) {
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:definition:concrete_syntax:ast:syntaxNonterminal AST.");
		}
		if(childASTs.length != 2) {
			throw new common.exceptions.SilverError("Production silver:definition:concrete_syntax:ast:syntaxNonterminal expected 2 child(ren), but got " + childASTs.length + ".");
		}
		final String[] expectedAnnotationNames = new String[] {};
		if(!java.util.Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new common.exceptions.SilverError("Production silver:definition:concrete_syntax:ast:syntaxNonterminal expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		}
		Object c_n = null;
		try {
			c_n = common.Reflection.reify(rules, new common.BaseTypeRep("String"), childASTs[0]);
		} catch(common.exceptions.SilverException e) {
			// Reports child count 2 and index 0; the modifiers failure below reports index 1.
			throw new common.exceptions.ChildReifyTraceException("silver:definition:concrete_syntax:ast:syntaxNonterminal", "n", 2, 0, e);
		}
		Object c_modifiers = null;
		try {
			// The modifiers AST must reify to SyntaxNonterminalModifiers, the same type that
			// getType checks.
			c_modifiers = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:concrete_syntax:ast:SyntaxNonterminalModifiers"), childASTs[1]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:definition:concrete_syntax:ast:syntaxNonterminal", "modifiers", 2, 1, e);
		}
		return new PsyntaxNonterminal(c_n, c_modifiers);
	}

	public static final common.NodeFactory<silver.definition.concrete_syntax.ast.NSyntaxDcl> factory = new Factory();

	public static final class Factory extends common.NodeFactory<silver.definition.concrete_syntax.ast.NSyntaxDcl> {
		@Override
		public final silver.definition.concrete_syntax.ast.NSyntaxDcl invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// Positional: children[0] becomes n and children[1] becomes the modifiers; originCtx
			// and annotations are not used.
			return new PsyntaxNonterminal(children[0], children[1]);
		}
		@Override
		public final common.FunctionTypeRep getType() {
			// Describes the constructor as a function from String and SyntaxNonterminalModifiers
			// to SyntaxDcl, with no annotations.
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:concrete_syntax:ast:SyntaxDcl"), new common.TypeRep[] {new common.BaseTypeRep("String"), new common.BaseTypeRep("silver:definition:concrete_syntax:ast:SyntaxNonterminalModifiers")}, new String[0], new common.TypeRep[0]);
		}
		@Override
		public final String toString() {
			return "silver:definition:concrete_syntax:ast:syntaxNonterminal";
		}
	}
}
