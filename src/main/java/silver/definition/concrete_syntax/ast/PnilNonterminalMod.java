/*
 * Defines a childless, non-forwarding node of type SyntaxNonterminalModifiers, with attribute
 * tables sized from the nonterminal's and this production's counts. Instances come from
 * rtConstruct, from reify after it checks an AST's type, child count and annotation names, or from
 * the shared Factory. Each path returns a fresh empty node and ignores its origin, children and
 * annotation arguments. Attribute lookups index static arrays, so every instance shares one set of
 * definitions, and initProductionAttributeDefinitions adds none.
 */
package silver.definition.concrete_syntax.ast;

import common.BaseTypeRep;
import common.ConsCell;
import common.DecoratedNode;
import common.FunctionTypeRep;
import common.Lazy;
import common.Node;
import common.OriginContext;
import common.TypeRep;
import common.exceptions.SilverInternalError;

import core.NOriginInfo;
import core.reflect.NAST;

import java.util.Arrays;

public final class PnilNonterminalMod extends NSyntaxNonterminalModifiers {
	/**
	 * Empty because the production takes no children; getNumberOfChildren agrees by returning 0.
	 */
	public static final Class<?>[] childTypes = new Class<?>[] {
	};
	
	public static final int num_local_attrs = Init.count_local__ON__silver_definition_concrete_syntax_ast_nilNonterminalMod;
	public static final String[] occurs_local = new String[num_local_attrs];
	/**
	 * Sized by the nonterminal's inherited count, although hasForward is false.
	 */
	public static final Lazy forwardInheritedAttributes[] = new common.Lazy[NSyntaxNonterminalModifiers.num_inh_attrs];
	public static final Lazy synthesizedAttributes[] = new common.Lazy[NSyntaxNonterminalModifiers.num_syn_attrs];
	/**
	 * Zero rows, so any key passed to getChildInheritedAttributes throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[0][];
	public static final Lazy localAttributes[] = new common.Lazy[num_local_attrs];
	/**
	 * Rows start null, so getLocalInheritedAttributes returns null for any key until a row is
	 * assigned.
	 */
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

	static void initProductionAttributeDefinitions() {
	}

	/**
	 * The origin argument is ignored.
	 */
	public static PnilNonterminalMod rtConstruct(final NOriginInfo origin) {
		return new PnilNonterminalMod();
	}

	/**
	 * With no children, every index falls to the default case and yields null rather than an
	 * exception.
	 */
	public Object getChild(final int index) {
		switch (index) {
			default: return null;
		}
	}

	public Object getChildLazy(final int index) {
		switch (index) {
			default: return null;
		}
	}

	public final int getNumberOfChildren() { return 0; }

	public Lazy getSynthesized(final int index) { return synthesizedAttributes[index]; }

	public Lazy[] getLocalInheritedAttributes(final int key) { return localInheritedAttributes[key]; }

	public Lazy[] getChildInheritedAttributes(final int key) { return childInheritedAttributes[key]; }

	@Override
	public boolean hasForward() {
		return false;
	}

	/**
	 * Throws instead of returning a node, matching hasForward returning false.
	 */
	public Node evalForward(final DecoratedNode ctx) {
		throw new SilverInternalError("Production silver:definition:concrete_syntax:ast:nilNonterminalMod erroneously claimed to forward");
	}

	public Lazy getForwardInheritedAttributes(final int index) { return forwardInheritedAttributes[index]; }

	public Lazy getLocal(final int key) {
		return localAttributes[key];
	}

	public final int getNumberOfLocalAttrs() { return num_local_attrs; }

	public final String getNameOfLocalAttr(final int i) { return occurs_local[i]; }

	public String getName() {
		return "silver:definition:concrete_syntax:ast:nilNonterminalMod";
	}

	public final TypeRep getType() {
		return new BaseTypeRep("silver:definition:concrete_syntax:ast:SyntaxNonterminalModifiers"); 
	}

	// Reifiable
	public static PnilNonterminalMod reify(final NAST origAST, final ConsCell rules, final TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
		// Checked only when the JVM runs with assertions enabled.
		assert annotationNames.length == annotationASTs.length;
		final TypeRep givenType = new BaseTypeRep("silver:definition:concrete_syntax:ast:SyntaxNonterminalModifiers"); 
		// A resultType that does not unify with SyntaxNonterminalModifiers is rejected before any
		// child check.
		if (!TypeRep.unify(resultType, givenType)) {
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:definition:concrete_syntax:ast:nilNonterminalMod AST.");
		}
		// For example, one child AST fails with "expected 0 child(ren), but got 1."
		if (childASTs.length != 0) {
			throw new common.exceptions.SilverError("Production silver:definition:concrete_syntax:ast:nilNonterminalMod expected " + Integer.toString(0) + " child(ren), but got " + Integer.toString(childASTs.length) + ".");
		}
		final String[] expectedAnnotationNames = new String[] {
		};
		// Against an empty expected array, only a zero-length annotationNames passes, and order
		// would matter if names were expected.
		if (!Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new common.exceptions.SilverError("Production silver:definition:concrete_syntax:ast:nilNonterminalMod expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		}
		return new PnilNonterminalMod();
	}

	/**
	 * One shared Factory instance holds no state, so it can be reused for every construction.
	 */
	public static final common.NodeFactory<NSyntaxNonterminalModifiers> factory = new Factory();

	public static final class Factory extends common.NodeFactory<NSyntaxNonterminalModifiers> {
		@Override
		public final NSyntaxNonterminalModifiers invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			return new PnilNonterminalMod();
		}

		@Override
		public final FunctionTypeRep getType() {
			// The function type has no parameter types, no annotation names and no annotation
			// types, matching invoke's empty result.
			return new FunctionTypeRep(new BaseTypeRep("silver:definition:concrete_syntax:ast:SyntaxNonterminalModifiers"), new TypeRep[] { }, new String[] { }, new TypeRep[] {  });
		}

		@Override
		public final String toString() {
			return "silver:definition:concrete_syntax:ast:nilNonterminalMod";
		}
	}


}
