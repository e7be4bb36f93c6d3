/*
 * Defines the empty case of a production modifier list: a childless node. Once
 * initProductionAttributeDefinitions has filled the shared table, its one synthesized attribute,
 * productionPrecedence, evaluates to a nothing value. getSynthesized serves that definition during
 * decoration. rtConstruct, reify and Factory each produce a fresh node; reify does so only after
 * checking the requested type, the child count and the annotations.
 */
package silver.definition.concrete_syntax.ast;

import common.DecoratedNode;
import common.Lazy;
import common.OriginContext;

public final class PnilProductionMod extends silver.definition.concrete_syntax.ast.NSyntaxProductionModifiers {
	public static final Class<?>[] childTypes = {};
	public static final int num_local_attrs = Init.count_local__ON__silver_definition_concrete_syntax_ast_nilProductionMod;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final Lazy[] forwardInheritedAttributes = new Lazy[silver.definition.concrete_syntax.ast.NSyntaxProductionModifiers.num_inh_attrs];
	/**
	 * Shared by all instances; slots are null until initProductionAttributeDefinitions runs.
	 */
	public static final Lazy[] synthesizedAttributes = new Lazy[silver.definition.concrete_syntax.ast.NSyntaxProductionModifiers.num_syn_attrs];
	/**
	 * No rows, since there are no children, so any key passed to getChildInheritedAttributes is
	 * out of bounds.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[0][];
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

	public PnilProductionMod() {
		super();
	}

	public static PnilProductionMod rtConstruct(final core.NOriginInfo origin) {
		// origin is not kept; the result equals a plain new PnilProductionMod().
		return new PnilProductionMod();
	}


	public Object getChild(final int index) {
		switch(index) {
			default: return null;
		}
	}
	/**
	 * Returns null for every index because the node has no children.
	 */
	public Object getChildLazy(final int index) {
		switch(index) {
			default: return null;
		}
	}
	public final int getNumberOfChildren() {
		return 0;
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
		return false;
	}
	/**
	 * Not reached in correct use, because hasForward returns false; reaching it raises an internal
	 * error rather than returning a node.
	 */
	public common.Node evalForward(final DecoratedNode context) {
		throw new common.exceptions.SilverInternalError("Production silver:definition:concrete_syntax:ast:nilProductionMod erroneously claimed to forward");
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
		return "silver:definition:concrete_syntax:ast:nilProductionMod";
	}

	public final common.TypeRep getType() {
		return new common.BaseTypeRep("silver:definition:concrete_syntax:ast:SyntaxProductionModifiers");
	}

	/**
	 * Only the productionPrecedence slot is set, to a fresh core.Pnothing on each evaluation;
	 * every other slot of the table remains null.
	 */
	static void initProductionAttributeDefinitions() {
		synthesizedAttributes[silver.definition.concrete_syntax.ast.Init.silver_definition_concrete_syntax_ast_productionPrecedence__ON__silver_definition_concrete_syntax_ast_SyntaxProductionModifiers] = new Lazy() { public final Object eval(final DecoratedNode context) { final OriginContext originCtx = context.originCtx; return new core.Pnothing(); } };
	}

	public static PnilProductionMod reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		// Runs only with assertions enabled; without them, mismatched name and AST arrays are not
		// caught here.
		assert annotationNames.length == annotationASTs.length;
		final common.TypeRep givenType = new common.BaseTypeRep("silver:definition:concrete_syntax:ast:SyntaxProductionModifiers");
		// Stops when the wanted result type will not unify with SyntaxProductionModifiers, and
		// names both types in the message.
		if(!common.TypeRep.unify(resultType, givenType)) {
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:definition:concrete_syntax:ast:nilProductionMod AST.");
		}
		// One or more child trees is an error; for example, 1 child gives "expected 0 child(ren),
		// but got 1."
		if(childASTs.length != 0) {
			throw new common.exceptions.SilverError("Production silver:definition:concrete_syntax:ast:nilProductionMod expected 0 child(ren), but got " + childASTs.length + ".");
		}
		final String[] expectedAnnotationNames = new String[] {};
		// Any annotation name fails this test, because the expected list is empty.
		if(!java.util.Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new common.exceptions.SilverError("Production silver:definition:concrete_syntax:ast:nilProductionMod expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		}
		return new PnilProductionMod();
	}

	public static final common.NodeFactory<silver.definition.concrete_syntax.ast.NSyntaxProductionModifiers> factory = new Factory();

	public static final class Factory extends common.NodeFactory<silver.definition.concrete_syntax.ast.NSyntaxProductionModifiers> {
		@Override
		public final silver.definition.concrete_syntax.ast.NSyntaxProductionModifiers invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// Ignores its arguments and returns a new childless node.
			return new PnilProductionMod();
		}
		@Override
		public final common.FunctionTypeRep getType() {
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:concrete_syntax:ast:SyntaxProductionModifiers"), new common.TypeRep[] {}, new String[0], new common.TypeRep[0]);
		}
		@Override
		public final String toString() {
			return "silver:definition:concrete_syntax:ast:nilProductionMod";
		}
	}
}
