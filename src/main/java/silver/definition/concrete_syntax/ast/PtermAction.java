/*
 * Represents a terminal modifier that carries one string of action code and exposes it as the
 * acode attribute. The single child is stored lazily and forced on first access through
 * getChild_acode. The one equation returns that child undecorated;
 * initProductionAttributeDefinitions registers it in a static table shared by all instances. Nodes
 * come from the constructor, rtConstruct, the Factory or reify, which validates an AST before
 * building one.
 */
package silver.definition.concrete_syntax.ast;

import common.DecoratedNode;
import common.Lazy;
import common.OriginContext;

public final class PtermAction extends silver.definition.concrete_syntax.ast.NSyntaxTerminalModifier {
	/**
	 * Index of the only child. getChild, childTypes, the Factory and reify all use position 0 for
	 * the code string.
	 */
	public static final int i_acode = 0;
	public static final Class<?>[] childTypes = {common.StringCatter.class};
	public static final int num_local_attrs = Init.count_local__ON__silver_definition_concrete_syntax_ast_termAction;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final Lazy[] forwardInheritedAttributes = new Lazy[silver.definition.concrete_syntax.ast.NSyntaxTerminalModifier.num_inh_attrs];
	/**
	 * Static equation tables sized by the nonterminal's attribute counts and shared by every node
	 * of this production. Slots left unassigned stay null and are returned as null by the getters.
	 */
	public static final Lazy[] synthesizedAttributes = new Lazy[silver.definition.concrete_syntax.ast.NSyntaxTerminalModifier.num_syn_attrs];
	/**
	 * A single row for the code child; this class never fills it with a Lazy array, so it stays
	 * null here.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[1][];
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

	/**
	 * Holds the constructor argument until getChild_acode replaces it with the demanded value.
	 */
	private Object child_acode;
	public PtermAction(final Object c_acode) {
		super();
		this.child_acode = c_acode;
	}

	/**
	 * Builds the node from the code string as the constructor does.
	 */
	public static PtermAction rtConstruct(final core.NOriginInfo origin, final Object c_acode) {
		return new PtermAction(c_acode);
	}

	/**
	 * Caches the demanded value in the field, so getChildLazy returns it afterwards.
	 */
	public final common.StringCatter getChild_acode() {
		return (common.StringCatter) (child_acode = common.Util.demand(child_acode));
	}

	/**
	 * Indices other than 0 give null.
	 */
	public Object getChild(final int index) {
		switch(index) {
			case i_acode: return getChild_acode();
			default: return null;
		}
	}
	public Object getChildLazy(final int index) {
		switch(index) {
			case i_acode: return child_acode;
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
	 * Never forwards; evalForward throws a SilverInternalError if reached.
	 */
	public boolean hasForward() {
		return false;
	}
	public common.Node evalForward(final DecoratedNode context) {
		throw new common.exceptions.SilverInternalError("Production silver:definition:concrete_syntax:ast:termAction erroneously claimed to forward");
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
		return "silver:definition:concrete_syntax:ast:termAction";
	}

	/**
	 * Checks that the forced child unifies with String, wrapping any SilverException in a
	 * TraceException that names child 'acode'. It then reports the SyntaxTerminalModifier type.
	 */
	public final common.TypeRep getType() {
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("String"), common.Reflection.getType(getChild_acode()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'acode' of production 'silver:definition:concrete_syntax:ast:termAction'", e);
		}
		return new common.BaseTypeRep("silver:definition:concrete_syntax:ast:SyntaxTerminalModifier");
	}

	static void initProductionAttributeDefinitions() {
		// acode is the raw child string, undecorated; an empty string passes through unchanged.
		synthesizedAttributes[silver.definition.concrete_syntax.ast.Init.silver_definition_concrete_syntax_ast_acode__ON__silver_definition_concrete_syntax_ast_SyntaxTerminalModifier] = new Lazy() { public final Object eval(final DecoratedNode context) { final OriginContext originCtx = context.originCtx; return context.childAsIs(i_acode); } };
	}

	/**
	 * Rejects an AST, each time with a SilverError, if its expected type does not unify with
	 * SyntaxTerminalModifier, its child count is not 1, or it carries any annotation. The single
	 * child is then reified as a String, and a failure is wrapped as child 0 of 1, named acode.
	 */
	public static PtermAction reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		assert annotationNames.length == annotationASTs.length;
		final common.TypeRep givenType = new common.BaseTypeRep("silver:definition:concrete_syntax:ast:SyntaxTerminalModifier");
		if(!common.TypeRep.unify(resultType, givenType)) {
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:definition:concrete_syntax:ast:termAction AST.");
		}
		if(childASTs.length != 1) {
			throw new common.exceptions.SilverError("Production silver:definition:concrete_syntax:ast:termAction expected 1 child(ren), but got " + childASTs.length + ".");
		}
		final String[] expectedAnnotationNames = new String[] {};
		if(!java.util.Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new common.exceptions.SilverError("Production silver:definition:concrete_syntax:ast:termAction expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		}
		Object c_acode = null;
		try {
			c_acode = common.Reflection.reify(rules, new common.BaseTypeRep("String"), childASTs[0]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:definition:concrete_syntax:ast:termAction", "acode", 1, 0, e);
		}
		return new PtermAction(c_acode);
	}

	public static final common.NodeFactory<silver.definition.concrete_syntax.ast.NSyntaxTerminalModifier> factory = new Factory();

	/**
	 * The Factory builds from children[0] alone and describes the signature String to
	 * SyntaxTerminalModifier with no annotations.
	 */
	public static final class Factory extends common.NodeFactory<silver.definition.concrete_syntax.ast.NSyntaxTerminalModifier> {
		@Override
		public final silver.definition.concrete_syntax.ast.NSyntaxTerminalModifier invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			return new PtermAction(children[0]);
		}
		@Override
		public final common.FunctionTypeRep getType() {
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:concrete_syntax:ast:SyntaxTerminalModifier"), new common.TypeRep[] {new common.BaseTypeRep("String")}, new String[0], new common.TypeRep[0]);
		}
		@Override
		public final String toString() {
			return "silver:definition:concrete_syntax:ast:termAction";
		}
	}
}
