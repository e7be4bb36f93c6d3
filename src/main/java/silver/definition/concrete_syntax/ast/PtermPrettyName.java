/*
 * Represents a terminal modifier production whose one String child is the pretty name. The
 * constructor, rtConstruct, the factory and reify all store the child as given, and
 * getChild_prettyName forces it on first use. The attribute tables are static arrays shared by
 * every instance; initProductionAttributeDefinitions fills them and must run before nodes are
 * decorated. Its equation sets the base of the prettyName collection attribute to a just holding
 * the child. reify rebuilds a node from an AST after checking the result type, the child count and
 * the annotations.
 */
package silver.definition.concrete_syntax.ast;

import common.BaseTypeRep;
import common.Lazy;

import core.NOriginInfo;
import core.reflect.NAST;

public final class PtermPrettyName extends silver.definition.concrete_syntax.ast.NSyntaxTerminalModifier {

	/**
	 * Index of the sole child, used by getChild, getChildLazy and the prettyName base equation.
	 */
	public static final int i_prettyName = 0;
	public static final Class<?>[] childTypes = new Class<?>[] {
		common.StringCatter.class
	};
	
	
	
	/**
	 * Count supplied by Init; occurs_local, localAttributes and localInheritedAttributes are all
	 * sized from it.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_definition_concrete_syntax_ast_termPrettyName;
	public static final String[] occurs_local = new String[num_local_attrs];
	/**
	 * Sized by the nonterminal's attribute counts, so indices taken from Init address these arrays
	 * directly.
	 */
	public static final common.Lazy[] forwardInheritedAttributes = new common.Lazy[silver.definition.concrete_syntax.ast.NSyntaxTerminalModifier.num_inh_attrs];
	public static final common.Lazy[] synthesizedAttributes = new common.Lazy[silver.definition.concrete_syntax.ast.NSyntaxTerminalModifier.num_syn_attrs];
	/**
	 * One slot per child; the inner arrays are left null here.
	 */
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[1][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
	
	public PtermPrettyName(final Object c_prettyName) {
		super();
		this.child_prettyName = c_prettyName;
	}
	
	/**
	 * The origin argument is not used, so this builds the same node as the constructor.
	 */
	public static PtermPrettyName rtConstruct( final NOriginInfo origin, final Object c_prettyName) {
		return new PtermPrettyName(c_prettyName);
	}
	
	private Object child_prettyName;
	public final common.StringCatter getChild_prettyName() {
		// The value returned by demand is written back into the field, so later calls pass demand
		// the stored result instead of the original argument.
		return (common.StringCatter) (this.child_prettyName = common.Util.demand(this.child_prettyName));
	}
	
	@Override
	public Object getChild(final int index) {
		switch (index) {
		case i_prettyName: return getChild_prettyName();
		// Any index other than 0 yields null rather than throwing.
		default: return null;
		}
	}
	
	@Override
	public Object getChildLazy(final int index) {
		switch (index) {
		// Returns the stored child without forcing it, so the result may still be unevaluated.
		case i_prettyName: return this.child_prettyName;
		default: return null;
		}
	}
	
	@Override
	public final int getNumberOfChildren() {
		return 1;
	}
	
	@Override
	public common.Lazy getSynthesized(final int index) {
		return synthesizedAttributes[index];
	}
	@Override
	public common.Lazy[] getLocalInheritedAttributes(final int key) {
		return localInheritedAttributes[key];
	}
	@Override
	public common.Lazy[] getChildInheritedAttributes(final int key) {
		return childInheritedAttributes[key];
	}
	
	@Override
	public boolean hasForward() {
		// Because this returns false, callers are not expected to reach evalForward, which throws.
		return false;
	}
	
	@Override
	public common.Node evalForward(final common.DecoratedNode context) {
		throw new common.exceptions.SilverInternalError("Production silver:definition:concrete_syntax:ast:termPrettyName erroneously claimed to forward");
	}
	
	@Override
	public common.Lazy getForwardInheritedAttributes(final int index) {
		return forwardInheritedAttributes[index];
	}
	@Override
	public common.Lazy getLocal(final int key) {
		return localAttributes[key];
	}
	@Override
	public final int getNumberOfLocalAttrs() {
		return num_local_attrs;
	}
	@Override
	public final String getNameOfLocalAttr(final int index) {
		return occurs_local[index];
	}
	
	@Override
	public String getName() {
		return "silver:definition:concrete_syntax:ast:termPrettyName";
	}
	
	@Override
	public final common.TypeRep getType() {
		try {
			// Before reporting the result type, checks that the forced child unifies with String;
			// any failure is rewrapped so the trace names the child and production.
			if(!common.TypeRep.unify(new BaseTypeRep("String"), common.Reflection.getType(getChild_prettyName())))
				throw new common.exceptions.SilverInternalError("Unification failed.");
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'prettyName' of production 'silver:definition:concrete_syntax:ast:termPrettyName'", e);
		}
		return new BaseTypeRep("silver:definition:concrete_syntax:ast:SyntaxTerminalModifier");
	}
	
	static void initProductionAttributeDefinitions() {
		
		// Creates the CAprettyName attribute only when the slot is empty, so an object already
		// placed there is kept, and setBase below then sets its base.
		if(synthesizedAttributes[Init.silver_definition_concrete_syntax_ast_prettyName__ON__silver_definition_concrete_syntax_ast_SyntaxTerminalModifier] == null)
			synthesizedAttributes[Init.silver_definition_concrete_syntax_ast_prettyName__ON__silver_definition_concrete_syntax_ast_SyntaxTerminalModifier] = new CAprettyName(Init.silver_definition_concrete_syntax_ast_prettyName__ON__silver_definition_concrete_syntax_ast_SyntaxTerminalModifier);
		
		((common.CollectionAttribute)(synthesizedAttributes[Init.silver_definition_concrete_syntax_ast_prettyName__ON__silver_definition_concrete_syntax_ast_SyntaxTerminalModifier])).setBase(new Lazy() {
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				// childAsIsLazy hands over the child without forcing it, so the just may wrap an
				// unevaluated value.
				return new core.Pjust(context.childAsIsLazy(i_prettyName));
			}
		});
		
	}
	
	public static PtermPrettyName reify(final NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
		// Checked only when Java assertions are enabled.
		assert(annotationNames.length == annotationASTs.length);
		
		final common.TypeRep givenType = new BaseTypeRep("silver:definition:concrete_syntax:ast:SyntaxTerminalModifier");
		// For example, a resultType of String does not unify with SyntaxTerminalModifier and
		// raises a SilverError.
		if(!common.TypeRep.unify(resultType, givenType))
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:definition:concrete_syntax:ast:termPrettyName AST.");
		
		if(childASTs.length != 1)
			throw new common.exceptions.SilverError("Production silver:definition:concrete_syntax:ast:termPrettyName expected 1 child(ren), but got " + childASTs.length + ".");
		// The expected list is empty, so any supplied annotation name fails the equality; ["a"]
		// against [] reports an error.
		final String[] expectedAnnotationNames = new String[] {};
		if(!java.util.Arrays.equals(annotationNames, expectedAnnotationNames))
			throw new common.exceptions.SilverError("Production silver:definition:concrete_syntax:ast:termPrettyName expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		
		
		Object prettyName = null;
		try {
			// The single child is reified against String; a failure is wrapped with the child
			// name, the child count 1 and the index 0.
			prettyName = common.Reflection.reify(rules, new BaseTypeRep("String"), childASTs[0]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:definition:concrete_syntax:ast:termPrettyName", "prettyName", 1, 0, e);
		}
		return new PtermPrettyName(prettyName);
	}
	
	/**
	 * Shared factory instance typed by the nonterminal, not the production.
	 */
	public static final common.NodeFactory<silver.definition.concrete_syntax.ast.NSyntaxTerminalModifier> factory = new Factory();
	
	public static final class Factory extends common.NodeFactory<silver.definition.concrete_syntax.ast.NSyntaxTerminalModifier> {
		public Factory() {
			
		}
		
		@Override
		public final silver.definition.concrete_syntax.ast.NSyntaxTerminalModifier invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {return new PtermPrettyName(children[0]);}
		@Override
		public final common.FunctionTypeRep getType() {
			// Function type from one String argument to SyntaxTerminalModifier, with no
			// annotations.
			return new common.FunctionTypeRep(new BaseTypeRep("silver:definition:concrete_syntax:ast:SyntaxTerminalModifier"), new common.TypeRep[] {new BaseTypeRep("String")}, new String[] {}, new common.TypeRep[] {});
		}
		
		@Override
		public final String toString() {return "silver:definition:concrete_syntax:ast:termPrettyName";}
	}
}
