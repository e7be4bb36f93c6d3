/*
 * Represents one concrete production declaration with five children: its name n, the lhs name, the
 * list of rhs names, a modifiers node and a list of annotation names. Children are forced lazily
 * through the getChild_ accessors and cached back. initProductionAttributeDefinitions fills three
 * shared synthesized slots. xmlCopper renders an XML Production element, cstErrors checks the lhs
 * and rhs names against the inherited cstEnv, and cstProds pairs the lhs name with this node. Only
 * the modifiers child is decorated, because xmlCopper reads its precedence; reify and the Factory
 * are the other ways to build a node.
 */
package silver.definition.concrete_syntax.ast;

import common.DecoratedNode;
import common.Lazy;
import common.OriginContext;

/**
 * A concrete production: its full name, the full names of its left-hand side and right-hand side, its modifiers,
 * and the full names of its annotations.
 */
public final class PsyntaxProduction extends silver.definition.concrete_syntax.ast.NSyntaxDcl {
	/**
	 * Child positions used by the accessors, childAsIs and the array indexes in reify and the
	 * Factory; the order follows the constructor parameters.
	 */
	public static final int i_n = 0;
	public static final int i_lhs = 1;
	public static final int i_rhs = 2;
	public static final int i_modifiers = 3;
	public static final int i_annotations = 4;
	/**
	 * rhs and annotations are ConsCell lists of names, and modifiers is a nonterminal node; the
	 * other two children are strings.
	 */
	public static final Class<?>[] childTypes = {common.StringCatter.class, common.StringCatter.class, common.ConsCell.class, silver.definition.concrete_syntax.ast.NSyntaxProductionModifiers.class, common.ConsCell.class};
	public static final int num_local_attrs = Init.count_local__ON__silver_definition_concrete_syntax_ast_syntaxProduction;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final Lazy[] forwardInheritedAttributes = new Lazy[silver.definition.concrete_syntax.ast.NSyntaxDcl.num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[silver.definition.concrete_syntax.ast.NSyntaxDcl.num_syn_attrs];
	/**
	 * One slot per child; only the i_modifiers slot gets an array, in the static block below.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[5][];
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
	static {
		// Allocates the inherited-attribute table for the modifiers child, sized by its
		// nonterminal's inherited count. xmlCopper decorates this child to read its precedence;
		// the other four slots stay null.
		childInheritedAttributes[i_modifiers] = new Lazy[silver.definition.concrete_syntax.ast.NSyntaxProductionModifiers.num_inh_attrs];
	}

	/**
	 * Each field holds the child value or an unevaluated thunk until an accessor forces it.
	 */
	private Object child_n;
	private Object child_lhs;
	private Object child_rhs;
	private Object child_modifiers;
	private Object child_annotations;
	/**
	 * Stores the children as given without forcing or checking them.
	 */
	public PsyntaxProduction(final Object c_n, final Object c_lhs, final Object c_rhs, final Object c_modifiers, final Object c_annotations) {
		super();
		this.child_n = c_n;
		this.child_lhs = c_lhs;
		this.child_rhs = c_rhs;
		this.child_modifiers = c_modifiers;
		this.child_annotations = c_annotations;
	}

	/**
	 * The origin argument is ignored; the result is the same as calling the constructor.
	 */
	public static PsyntaxProduction rtConstruct(final core.NOriginInfo origin, final Object c_n, final Object c_lhs, final Object c_rhs, final Object c_modifiers, final Object c_annotations) {
		return new PsyntaxProduction(c_n, c_lhs, c_rhs, c_modifiers, c_annotations);
	}

	public final common.StringCatter getChild_n() {
		return (common.StringCatter) (child_n = common.Util.demand(child_n));
	}
	public final common.StringCatter getChild_lhs() {
		return (common.StringCatter) (child_lhs = common.Util.demand(child_lhs));
	}
	public final common.ConsCell getChild_rhs() {
		// demand forces the rhs thunk and the field keeps the result; the cast relies on the value
		// being a list, which getType checks.
		return (common.ConsCell) (child_rhs = common.Util.demand(child_rhs));
	}
	public final silver.definition.concrete_syntax.ast.NSyntaxProductionModifiers getChild_modifiers() {
		return (silver.definition.concrete_syntax.ast.NSyntaxProductionModifiers) (child_modifiers = common.Util.demand(child_modifiers));
	}
	public final common.ConsCell getChild_annotations() {
		return (common.ConsCell) (child_annotations = common.Util.demand(child_annotations));
	}

	/**
	 * Returns the forced child for indexes 0 to 4, and null for any other index.
	 */
	public Object getChild(final int index) {
		switch(index) {
			case i_n: return getChild_n();
			case i_lhs: return getChild_lhs();
			case i_rhs: return getChild_rhs();
			case i_modifiers: return getChild_modifiers();
			case i_annotations: return getChild_annotations();
			default: return null;
		}
	}
	/**
	 * Returns the stored field unforced, which may still be a thunk.
	 */
	public Object getChildLazy(final int index) {
		switch(index) {
			case i_n: return child_n;
			case i_lhs: return child_lhs;
			case i_rhs: return child_rhs;
			case i_modifiers: return child_modifiers;
			case i_annotations: return child_annotations;
			default: return null;
		}
	}
	/**
	 * Five, which matches the size of childInheritedAttributes and the child count that reify
	 * requires.
	 */
	public final int getNumberOfChildren() {
		return 5;
	}
	/**
	 * Only the xmlCopper, cstErrors and cstProds slots are set, so any other index returns null.
	 */
	public Lazy getSynthesized(final int index) {
		return synthesizedAttributes[index];
	}
	public Lazy[] getLocalInheritedAttributes(final int key) {
		return localInheritedAttributes[key];
	}
	/**
	 * Returns null for every child except modifiers.
	 */
	public Lazy[] getChildInheritedAttributes(final int key) {
		return childInheritedAttributes[key];
	}
	/**
	 * No forward, so every attribute must come from the tables; evalForward only throws.
	 */
	public boolean hasForward() {
		return false;
	}
	public common.Node evalForward(final DecoratedNode context) {
		throw new common.exceptions.SilverInternalError("Production silver:definition:concrete_syntax:ast:syntaxProduction erroneously claimed to forward");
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
		return "silver:definition:concrete_syntax:ast:syntaxProduction";
	}

	/**
	 * Forces all five children and checks each against its declared type in order: n and lhs are
	 * String, rhs and annotations are lists of String, and modifiers is SyntaxProductionModifiers.
	 * The first mismatch is rethrown as a TraceException naming that child.
	 */
	public final common.TypeRep getType() {
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("String"), common.Reflection.getType(getChild_n()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'n' of production 'silver:definition:concrete_syntax:ast:syntaxProduction'", e);
		}
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("String"), common.Reflection.getType(getChild_lhs()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'lhs' of production 'silver:definition:concrete_syntax:ast:syntaxProduction'", e);
		}
		try {
			if(!common.TypeRep.unify(new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.BaseTypeRep("String")), common.Reflection.getType(getChild_rhs()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'rhs' of production 'silver:definition:concrete_syntax:ast:syntaxProduction'", e);
		}
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:concrete_syntax:ast:SyntaxProductionModifiers"), common.Reflection.getType(getChild_modifiers()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'modifiers' of production 'silver:definition:concrete_syntax:ast:syntaxProduction'", e);
		}
		try {
			if(!common.TypeRep.unify(new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.BaseTypeRep("String")), common.Reflection.getType(getChild_annotations()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'annotations' of production 'silver:definition:concrete_syntax:ast:syntaxProduction'", e);
		}
		return new common.BaseTypeRep("silver:definition:concrete_syntax:ast:SyntaxDcl");
	}

	static void initProductionAttributeDefinitions() {
		// Builds the Production element line by line. It writes the id from makeCopperName of n,
		// then a Precedence line only when the modifiers' productionPrecedence is a just value,
		// holding its child 0. Next come Class from makeProdName of n, one Annotation line per
		// annotation in list order, and the LHS reference. Last is a single RHS line with one
		// ElementRef per rhs name, kept in order. For example, rhs [A, B] gives A's ElementRef
		// before B's, and an empty rhs gives an empty RHS element.
		synthesizedAttributes[silver.definition.concrete_syntax.ast.Init.silver_definition_concrete_syntax_ast_xmlCopper__ON__silver_definition_concrete_syntax_ast_SyntaxDcl] = new Lazy() { public final Object eval(final DecoratedNode context) { final OriginContext originCtx = context.originCtx; final StringBuilder sb = new StringBuilder("  <Production id=\"" + silver.definition.concrete_syntax.ast.PmakeCopperName.invoke(originCtx, (common.StringCatter) context.childAsIs(i_n)) + "\">\n"); final Object prec = context.childDecorated(i_modifiers).synthesized(silver.definition.concrete_syntax.ast.Init.silver_definition_concrete_syntax_ast_productionPrecedence__ON__silver_definition_concrete_syntax_ast_SyntaxProductionModifiers); if (prec instanceof core.Pjust) sb.append("    <Precedence>").append(((common.Node) prec).getChild(0)).append("</Precedence>\n"); sb.append("    <Class>").append(silver.translation.java.core.PmakeProdName.invoke(originCtx, context.childAsIs(i_n))).append("</Class>\n"); for (final Object a : (common.ConsCell) context.childAsIs(i_annotations)) sb.append("    <Annotation>").append(a).append("</Annotation>\n"); sb.append("    <LHS>").append("<ElementRef id=\"" + silver.definition.concrete_syntax.ast.PmakeCopperName.invoke(originCtx, new common.StringCatter(context.childAsIs(i_lhs).toString())) + "\"/>").append("</LHS>\n    <RHS>"); for (final Object r : (common.ConsCell) context.childAsIs(i_rhs)) sb.append("<ElementRef id=\"" + silver.definition.concrete_syntax.ast.PmakeCopperName.invoke(originCtx, new common.StringCatter(r.toString())) + "\"/>"); sb.append("</RHS>\n  </Production>\n"); return new common.StringCatter(sb.toString()); } };
		// Copies rhs into an array and walks it from the end, prepending each error, so the errors
		// come out in rhs order. The lhs check runs last and is prepended, which puts its error
		// first. A name counts as missing when lookupStrings on a one-name list gives an empty
		// first result. For lhs L and rhs [A, B] with L and B missing, the result is the L error
		// and then the B error. A name repeated in rhs yields one error per occurrence, and with
		// nothing missing the result is nil.
		synthesizedAttributes[silver.definition.concrete_syntax.ast.Init.silver_definition_concrete_syntax_ast_cstErrors__ON__silver_definition_concrete_syntax_ast_SyntaxDcl] = new Lazy() { public final Object eval(final DecoratedNode context) { final OriginContext originCtx = context.originCtx; common.ConsCell errs = common.ConsCell.nil; final java.util.ArrayList<Object> rhs = new java.util.ArrayList<Object>(); for (final Object r : (common.ConsCell) context.childAsIs(i_rhs)) rhs.add(r); for (int i = rhs.size() - 1; i >= 0; i--) { final String r = rhs.get(i).toString(); if (((common.ConsCell) silver.definition.concrete_syntax.ast.PlookupStrings.invoke(originCtx, new common.ConsCell(new common.StringCatter(r), common.ConsCell.nil), context.contextInheritedLazy(silver.definition.concrete_syntax.ast.Init.silver_definition_concrete_syntax_ast_cstEnv__ON__silver_definition_concrete_syntax_ast_SyntaxDcl)).head()).nil()) errs = new common.ConsCell(new common.StringCatter("Terminal / Nonterminal " + r + " was referenced but this grammar was not included in this parser. (Referenced from concrete production " + context.childAsIs(i_n).toString() + ")"), errs); } final String lhs = context.childAsIs(i_lhs).toString(); if (((common.ConsCell) silver.definition.concrete_syntax.ast.PlookupStrings.invoke(originCtx, new common.ConsCell(new common.StringCatter(lhs), common.ConsCell.nil), context.contextInheritedLazy(silver.definition.concrete_syntax.ast.Init.silver_definition_concrete_syntax_ast_cstEnv__ON__silver_definition_concrete_syntax_ast_SyntaxDcl)).head()).nil()) errs = new common.ConsCell(new common.StringCatter("Nonterminal " + lhs + " was referenced but this grammar was not included in this parser. (Referenced from the left-hand side of concrete production " + context.childAsIs(i_n).toString() + ")"), errs); return errs; } };
		// A one-element list that pairs the lhs name with this production undecorated.
		synthesizedAttributes[silver.definition.concrete_syntax.ast.Init.silver_definition_concrete_syntax_ast_cstProds__ON__silver_definition_concrete_syntax_ast_SyntaxDcl] = new Lazy() { public final Object eval(final DecoratedNode context) { final OriginContext originCtx = context.originCtx; return new common.ConsCell(new core.Ppair(context.childAsIs(i_lhs), context.undecorate()), common.ConsCell.nil); } };
	}

	/**
	 * Checks that the requested type unifies with SyntaxDcl, that exactly five child ASTs are
	 * given and that there are no annotations. It then reifies each child with its declared type:
	 * String for n and lhs, list of String for rhs and annotations, and SyntaxProductionModifiers
	 * for modifiers. A failing child is wrapped with its name, the count 5 and its index, and
	 * later children are not tried.
	 */
	public static PsyntaxProduction reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		// The names and annotation ASTs are parallel arrays; this check runs only when Java
		// assertions are enabled.
		assert annotationNames.length == annotationASTs.length;
		final common.TypeRep givenType = new common.BaseTypeRep("silver:definition:concrete_syntax:ast:SyntaxDcl");
		if(!common.TypeRep.unify(resultType, givenType)) {
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:definition:concrete_syntax:ast:syntaxProduction AST.");
		}
		if(childASTs.length != 5) {
			throw new common.exceptions.SilverError("Production silver:definition:concrete_syntax:ast:syntaxProduction expected 5 child(ren), but got " + childASTs.length + ".");
		}
		// Empty because this production takes no annotations, so any annotation name fails the
		// comparison.
		final String[] expectedAnnotationNames = new String[] {};
		if(!java.util.Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new common.exceptions.SilverError("Production silver:definition:concrete_syntax:ast:syntaxProduction expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		}
		Object c_n = null;
		try {
			c_n = common.Reflection.reify(rules, new common.BaseTypeRep("String"), childASTs[0]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:definition:concrete_syntax:ast:syntaxProduction", "n", 5, 0, e);
		}
		Object c_lhs = null;
		try {
			c_lhs = common.Reflection.reify(rules, new common.BaseTypeRep("String"), childASTs[1]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:definition:concrete_syntax:ast:syntaxProduction", "lhs", 5, 1, e);
		}
		Object c_rhs = null;
		try {
			c_rhs = common.Reflection.reify(rules, new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.BaseTypeRep("String")), childASTs[2]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:definition:concrete_syntax:ast:syntaxProduction", "rhs", 5, 2, e);
		}
		Object c_modifiers = null;
		try {
			c_modifiers = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:concrete_syntax:ast:SyntaxProductionModifiers"), childASTs[3]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:definition:concrete_syntax:ast:syntaxProduction", "modifiers", 5, 3, e);
		}
		Object c_annotations = null;
		try {
			c_annotations = common.Reflection.reify(rules, new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.BaseTypeRep("String")), childASTs[4]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:definition:concrete_syntax:ast:syntaxProduction", "annotations", 5, 4, e);
		}
		return new PsyntaxProduction(c_n, c_lhs, c_rhs, c_modifiers, c_annotations);
	}

	/**
	 * One shared factory instance that builds this production from a child array.
	 */
	public static final common.NodeFactory<silver.definition.concrete_syntax.ast.NSyntaxDcl> factory = new Factory();

	public static final class Factory extends common.NodeFactory<silver.definition.concrete_syntax.ast.NSyntaxDcl> {
		@Override
		public final silver.definition.concrete_syntax.ast.NSyntaxDcl invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// Takes children 0 to 4 in i_ order without checks; the annotations array is ignored.
			return new PsyntaxProduction(children[0], children[1], children[2], children[3], children[4]);
		}
		@Override
		public final common.FunctionTypeRep getType() {
			// The function type from the five child types, in order, to SyntaxDcl with no
			// annotations, the same types that getType and reify check.
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:concrete_syntax:ast:SyntaxDcl"), new common.TypeRep[] {new common.BaseTypeRep("String"), new common.BaseTypeRep("String"), new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.BaseTypeRep("String")), new common.BaseTypeRep("silver:definition:concrete_syntax:ast:SyntaxProductionModifiers"), new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.BaseTypeRep("String"))}, new String[0], new common.TypeRep[0]);
		}
		@Override
		public final String toString() {
			return "silver:definition:concrete_syntax:ast:syntaxProduction";
		}
	}
}
