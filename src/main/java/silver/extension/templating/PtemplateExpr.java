/*
 * Defines an Expr production with a keyword child and a TemplateString child that has no semantics
 * of its own: it forwards to the tree that evalForward builds. evalForward takes the list from the
 * child's stringTemplate attribute and right-folds it with Pinfold, using a partially applied ++
 * production. getType checks the children's types. reify rebuilds the node from AST values after
 * checking the result type, the child count and the annotation. Factory builds the node from
 * positional children.
 */
package silver.extension.templating;

import common.DecoratedNode;
import common.Lazy;
import common.OriginContext;
import common.Thunk;

/**
 * A string template over several lines, s"""...""": its text and escaped strings joined with ++.
 */
public final class PtemplateExpr extends silver.definition.core.NExpr {
	/**
	 * Child positions: the keyword terminal at 0 and the template body at 1, matching the order of
	 * childTypes.
	 */
	public static final int i__G_1 = 0;
	public static final int i_t = 1;
	public static final Class<?>[] childTypes = {TTemplate_kwd.class, silver.extension.templating.syntax.NTemplateString.class};
	public static final int num_local_attrs = Init.count_local__ON__silver_extension_templating_templateExpr;
	public static final String[] occurs_local = new String[num_local_attrs];
	/**
	 * The forward-inherited and synthesized tables are sized from NExpr's counts, one slot per
	 * attribute index.
	 */
	public static final Lazy[] forwardInheritedAttributes = new Lazy[silver.definition.core.NExpr.num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[silver.definition.core.NExpr.num_syn_attrs];
	public static final Lazy[][] childInheritedAttributes = new Lazy[2][];
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
	static {
		// Only child t gets an inherited-attribute table, sized by NTemplateString's count; the
		// keyword's slot stays null.
		childInheritedAttributes[i_t] = new Lazy[silver.extension.templating.syntax.NTemplateString.num_inh_attrs];
	}

	private Object child__G_1;
	private Object child_t;
	public PtemplateExpr(final Object c__G_1, final Object c_t, final Object a_core_location) {
		super(a_core_location);
		this.child__G_1 = c__G_1;
		this.child_t = c_t;
	}

	/**
	 * The origin argument is not used; the node is built exactly as the constructor builds it.
	 */
	public static PtemplateExpr rtConstruct(final core.NOriginInfo origin, final Object c__G_1, final Object c_t, final Object a_core_location) {
		return new PtemplateExpr(c__G_1, c_t, a_core_location);
	}

	public final TTemplate_kwd getChild__G_1() {
		// Demands the stored value once and writes it back, so later calls skip evaluation.
		return (TTemplate_kwd) (child__G_1 = common.Util.demand(child__G_1));
	}
	public final silver.extension.templating.syntax.NTemplateString getChild_t() {
		return (silver.extension.templating.syntax.NTemplateString) (child_t = common.Util.demand(child_t));
	}

	public Object getChild(final int index) {
		switch(index) {
			case i__G_1: return getChild__G_1();
			case i_t: return getChild_t();
			default: return null;
		}
	}
	/**
	 * Returns the children without forcing them.
	 */
	public Object getChildLazy(final int index) {
		switch(index) {
			case i__G_1: return child__G_1;
			case i_t: return child_t;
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
	 * Always true: this production always forwards, to the tree that evalForward builds.
	 */
	public boolean hasForward() {
		return true;
	}
	public common.Node evalForward(final DecoratedNode context) {
		final OriginContext originCtx = context.originCtx;
		// The fold function is ++ with positional slot 1 fixed to a "++" terminal at a bogus
		// location and named slot 0 fixed to this node's own location, which leaves the other
		// positional slots for the two operands infold supplies. For example, [e1, e2, e3]
		// forwards to e1 ++ (e2 ++ e3). The list is passed unevaluated through
		// childDecoratedSynthesizedLazy, and an empty list takes infold's error path.
		return (common.Node) Pinfold.invoke(new OriginContext(context.undecorate(), null), new Thunk(new Thunk.Evaluable() { public final Object eval() {
			return silver.definition.core.PplusPlus.factory.invokePartial(new int[] {1}, new Object[] {new Thunk(new Thunk.Evaluable() { public final Object eval() { return new silver.definition.core.TPlusPlus_t(new common.StringCatter("++"), core.PbogusLoc.invoke(new OriginContext(context.undecorate(), null))); } })})
				.invokeNamedPartial(null, new int[] {0}, new Object[] {new Thunk(new Thunk.Evaluable() { public final Object eval() { return ((silver.definition.core.NExpr) context.undecorate()).getAnno_core_location(); } })});
		} }), context.childDecoratedSynthesizedLazy(i_t, Init.silver_extension_templating_stringTemplate__ON__silver_extension_templating_syntax_TemplateString));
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
		return "silver:extension:templating:templateExpr";
	}

	public final common.TypeRep getType() {
		try {
			// Each child's runtime type must unify with its declared base type; a false result
			// raises an internal error, and a SilverException from the check is wrapped with the
			// child's name.
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:extension:templating:Template_kwd"), common.Reflection.getType(getChild__G_1()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child '_G_1' of production 'silver:extension:templating:templateExpr'", e);
		}
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:extension:templating:syntax:TemplateString"), common.Reflection.getType(getChild_t()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 't' of production 'silver:extension:templating:templateExpr'", e);
		}
		// The result type is Expr whatever the children are.
		return new common.BaseTypeRep("silver:definition:core:Expr");
	}

	static void initProductionAttributeDefinitions() {
	}

	public static PtemplateExpr reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		// Annotation names and ASTs are parallel arrays; the assert runs only when assertions are
		// enabled.
		assert annotationNames.length == annotationASTs.length;
		final common.TypeRep givenType = new common.BaseTypeRep("silver:definition:core:Expr");
		// The requested type must unify with Expr, so asking for any other nonterminal from this
		// AST fails here, before any child is reified.
		if(!common.TypeRep.unify(resultType, givenType)) {
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:extension:templating:templateExpr AST.");
		}
		if(childASTs.length != 2) {
			throw new common.exceptions.SilverError("Production silver:extension:templating:templateExpr expected 2 child(ren), but got " + childASTs.length + ".");
		}
		final String[] expectedAnnotationNames = new String[] {"core:location"};
		// Arrays.equals requires exactly one name, core:location; a missing or extra annotation is
		// rejected.
		if(!java.util.Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new common.exceptions.SilverError("Production silver:extension:templating:templateExpr expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		}
		Object c__G_1 = null;
		try {
			// Each child is reified against its declared type, and a failure is rewrapped with the
			// child's name, the child count 2 and the child's index.
			c__G_1 = common.Reflection.reify(rules, new common.BaseTypeRep("silver:extension:templating:Template_kwd"), childASTs[0]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:templating:templateExpr", "_G_1", 2, 0, e);
		}
		Object c_t = null;
		try {
			c_t = common.Reflection.reify(rules, new common.BaseTypeRep("silver:extension:templating:syntax:TemplateString"), childASTs[1]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:templating:templateExpr", "t", 2, 1, e);
		}
		Object a_core_location = null;
		try {
			// Reads annotationASTs[0], which the name check above guarantees is core:location.
			a_core_location = common.Reflection.reify(rules, new common.BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.AnnotationReifyTraceException("silver:extension:templating:templateExpr", "core:location", e);
		}
		return new PtemplateExpr(c__G_1, c_t, a_core_location);
	}

	public static final common.NodeFactory<silver.definition.core.NExpr> factory = new Factory();

	public static final class Factory extends common.NodeFactory<silver.definition.core.NExpr> {
		@Override
		public final silver.definition.core.NExpr invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// children[0] is the keyword, children[1] the template and annotations[0] the
			// location; originCtx is not used.
			return new PtemplateExpr(children[0], children[1], annotations[0]);
		}
		@Override
		public final common.FunctionTypeRep getType() {
			// Matches getType: two positional children and one named annotation, core:location of
			// type Location, returning Expr.
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:core:Expr"), new common.TypeRep[] {new common.BaseTypeRep("silver:extension:templating:Template_kwd"), new common.BaseTypeRep("silver:extension:templating:syntax:TemplateString")}, new String[] {"core:location"}, new common.TypeRep[] {new common.BaseTypeRep("core:Location")});
		}
		@Override
		public final String toString() {
			return "silver:extension:templating:templateExpr";
		}
	}
}
