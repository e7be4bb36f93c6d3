/*
 * Wraps a non-empty production-modifier list as a ProductionModifiers value. It keeps that list as
 * its only child, possibly not yet demanded, plus a location annotation. Its two synthesized
 * attributes are copied from the list child: unparse repeats the list's text and
 * productionModifiers is seeded with the list's collected modifiers. Instances come from the
 * constructor, rtConstruct, the factory, or reify from an AST. The static attribute tables are
 * shared by every instance and must be filled by initProductionAttributeDefinitions before any
 * attribute is evaluated.
 */
package silver.definition.concrete_syntax;

import common.DecoratedNode;
import common.Lazy;
import common.OriginContext;

public final class PproductionModifierSome extends silver.definition.concrete_syntax.NProductionModifiers {
	/**
	 * Index of the only child, the modifier list; getChild and getChildLazy return null for any
	 * other index.
	 */
	public static final int i_pm = 0;
	public static final Class<?>[] childTypes = {silver.definition.concrete_syntax.NProductionModifierList.class};
	public static final int num_local_attrs = Init.count_local__ON__silver_definition_concrete_syntax_productionModifierSome;
	public static final String[] occurs_local = new String[num_local_attrs];
	/**
	 * Static tables shared by every instance, sized from the ProductionModifiers attribute counts.
	 * Their slots stay null until initProductionAttributeDefinitions assigns them.
	 */
	public static final Lazy[] forwardInheritedAttributes = new Lazy[silver.definition.concrete_syntax.NProductionModifiers.num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[silver.definition.concrete_syntax.NProductionModifiers.num_syn_attrs];
	public static final Lazy[][] childInheritedAttributes = new Lazy[1][];
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
	static {
		// The child is a ProductionModifierList, so its inherited-attribute slot is sized by that
		// nonterminal's count, not by this production's own nonterminal.
		childInheritedAttributes[i_pm] = new Lazy[silver.definition.concrete_syntax.NProductionModifierList.num_inh_attrs];
	}

	/**
	 * Stores the list child as given, until getChild_pm replaces it with the demanded result.
	 */
	private Object child_pm;
	public PproductionModifierSome(final Object c_pm, final Object a_core_location) {
		super(a_core_location);
		this.child_pm = c_pm;
	}

	/**
	 * origin is discarded; the result matches a direct constructor call with the same child and
	 * location.
	 */
	public static PproductionModifierSome rtConstruct(final core.NOriginInfo origin, final Object c_pm, final Object a_core_location) {
		return new PproductionModifierSome(c_pm, a_core_location);
	}

	public final silver.definition.concrete_syntax.NProductionModifierList getChild_pm() {
		// Writing the demanded value back means the child is demanded at most once through this
		// getter, and getChildLazy afterwards returns the demanded form.
		return (silver.definition.concrete_syntax.NProductionModifierList) (child_pm = common.Util.demand(child_pm));
	}

	public Object getChild(final int index) {
		switch(index) {
			case i_pm: return getChild_pm();
			default: return null;
		}
	}
	/**
	 * Gives the stored child without demanding it, so it may still be undemanded if getChild_pm
	 * has not run.
	 */
	public Object getChildLazy(final int index) {
		switch(index) {
			case i_pm: return child_pm;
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
	 * Returns false because no forward is defined; evalForward below throws an internal error
	 * rather than producing a tree.
	 */
	public boolean hasForward() {
		return false;
	}
	public common.Node evalForward(final DecoratedNode context) {
		throw new common.exceptions.SilverInternalError("Production silver:definition:concrete_syntax:productionModifierSome erroneously claimed to forward");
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
		return "silver:definition:concrete_syntax:productionModifierSome";
	}

	public final common.TypeRep getType() {
		try {
			// The list child is demanded and its runtime type must unify with
			// ProductionModifierList. Any Silver error raised here is rethrown as a trace naming
			// child pm and this production.
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:concrete_syntax:ProductionModifierList"), common.Reflection.getType(getChild_pm()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'pm' of production 'silver:definition:concrete_syntax:productionModifierSome'", e);
		}
		return new common.BaseTypeRep("silver:definition:concrete_syntax:ProductionModifiers");
	}

	static void initProductionAttributeDefinitions() {
		// unparse is the list child's unparse with nothing added; for a list that unparses to "a,
		// b" the result is "a, b".
		synthesizedAttributes[silver.definition.concrete_syntax.Init.silver_langutil_unparse__ON__silver_definition_concrete_syntax_ProductionModifiers] = new Lazy() { public final Object eval(final DecoratedNode context) { final OriginContext originCtx = context.originCtx; return ((common.StringCatter) context.childDecorated(i_pm).synthesized(silver.definition.concrete_syntax.Init.silver_langutil_unparse__ON__silver_definition_concrete_syntax_ProductionModifierList)); } };
		// Creates the collection object only when the slot is empty, so an object placed earlier
		// keeps its state and receives the base set below.
		if (synthesizedAttributes[silver.definition.concrete_syntax.Init.silver_definition_concrete_syntax_productionModifiers__ON__silver_definition_concrete_syntax_ProductionModifiers] == null) {
			synthesizedAttributes[silver.definition.concrete_syntax.Init.silver_definition_concrete_syntax_productionModifiers__ON__silver_definition_concrete_syntax_ProductionModifiers] = new CAproductionModifiers(silver.definition.concrete_syntax.Init.silver_definition_concrete_syntax_productionModifiers__ON__silver_definition_concrete_syntax_ProductionModifiers);
		}
		((common.CollectionAttribute) synthesizedAttributes[silver.definition.concrete_syntax.Init.silver_definition_concrete_syntax_productionModifiers__ON__silver_definition_concrete_syntax_ProductionModifiers]).setBase(new Lazy() { public final Object eval(final DecoratedNode context) { final OriginContext originCtx = context.originCtx; return context.childDecorated(i_pm).synthesized(silver.definition.concrete_syntax.Init.silver_definition_concrete_syntax_productionModifiers__ON__silver_definition_concrete_syntax_ProductionModifierList); } });
	}

	public static PproductionModifierSome reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		assert annotationNames.length == annotationASTs.length;
		// reify refuses to build this node unless the requested result type unifies with
		// ProductionModifiers, and reports both types otherwise.
		final common.TypeRep givenType = new common.BaseTypeRep("silver:definition:concrete_syntax:ProductionModifiers");
		if(!common.TypeRep.unify(resultType, givenType)) {
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:definition:concrete_syntax:productionModifierSome AST.");
		}
		// Exactly one child AST is accepted; for example, two children fail here before any child
		// is rebuilt.
		if(childASTs.length != 1) {
			throw new common.exceptions.SilverError("Production silver:definition:concrete_syntax:productionModifierSome expected 1 child(ren), but got " + childASTs.length + ".");
		}
		final String[] expectedAnnotationNames = new String[] {"core:location"};
		// The names must equal exactly the single entry core:location, in count and order. This is
		// what makes annotationASTs[0] below a valid index.
		if(!java.util.Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new common.exceptions.SilverError("Production silver:definition:concrete_syntax:productionModifierSome expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		}
		Object c_pm = null;
		try {
			// The child AST is rebuilt as a ProductionModifierList. A failure is rethrown naming
			// child pm at index 0 of 1.
			c_pm = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:concrete_syntax:ProductionModifierList"), childASTs[0]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:definition:concrete_syntax:productionModifierSome", "pm", 1, 0, e);
		}
		Object a_core_location = null;
		try {
			// The location is rebuilt only after the child succeeds, so a child error is reported
			// before any annotation error.
			a_core_location = common.Reflection.reify(rules, new common.BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.AnnotationReifyTraceException("silver:definition:concrete_syntax:productionModifierSome", "core:location", e);
		}
		return new PproductionModifierSome(c_pm, a_core_location);
	}

	public static final common.NodeFactory<silver.definition.concrete_syntax.NProductionModifiers> factory = new Factory();

	public static final class Factory extends common.NodeFactory<silver.definition.concrete_syntax.NProductionModifiers> {
		@Override
		public final silver.definition.concrete_syntax.NProductionModifiers invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// The factory ignores originCtx and reads only the first entries of children and
			// annotations.
			return new PproductionModifierSome(children[0], annotations[0]);
		}
		@Override
		public final common.FunctionTypeRep getType() {
			// The reported signature takes one ProductionModifierList child and a core:location
			// annotation of type core:Location, and returns ProductionModifiers.
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:concrete_syntax:ProductionModifiers"), new common.TypeRep[] {new common.BaseTypeRep("silver:definition:concrete_syntax:ProductionModifierList")}, new String[] {"core:location"}, new common.TypeRep[] {new common.BaseTypeRep("core:Location")});
		}
		@Override
		public final String toString() {
			return "silver:definition:concrete_syntax:productionModifierSome";
		}
	}
}
