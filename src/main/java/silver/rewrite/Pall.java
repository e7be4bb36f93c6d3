/*
 * Production node with one child strategy s that rebuilds a reflected term after running s on each
 * immediate subterm. The result attribute calls all, which dispatches on the term's shape. All
 * uses mapASTs and applyStrategy to decorate s afresh with each subterm as its term inherited
 * attribute, and justValue to unwrap each Maybe; the first failure makes the whole result nothing.
 * The pp attribute wraps the child's printout in all(...), and reify and Factory build the node
 * from an AST or a child array.
 */
package silver.rewrite;

import common.Lazy;
import common.NodeFactory;

/**
 * The strategy applying s to every immediate subterm of the term.
 */
public final class Pall extends silver.rewrite.NStrategy {
	/**
	 * Index of the only child; it selects the case in getChild and getChildLazy and keys
	 * childInheritedAttributes.
	 */
	public static final int i_s = 0;
	public static final Class<?>[] childTypes = {silver.rewrite.NStrategy.class};
	public static final int num_local_attrs = silver.rewrite.Init.count_local__ON__silver_rewrite_all;
	public static final String[] occurs_local = new String[num_local_attrs];
	/**
	 * These tables are static, so every Pall instance shares the same attribute definitions,
	 * filled by initProductionAttributeDefinitions.
	 */
	public static final Lazy[] forwardInheritedAttributes = new Lazy[silver.rewrite.NStrategy.num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[silver.rewrite.NStrategy.num_syn_attrs];
	public static final Lazy[][] childInheritedAttributes = new Lazy[1][];
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
	static {
		// Inherited-attribute slots for child s, sized to the Strategy count and left all null
		// here.
		childInheritedAttributes[i_s] = new Lazy[silver.rewrite.NStrategy.num_inh_attrs];
	}
	private Object child_s;
	public Pall(final Object c_s) {
		super();
		this.child_s = c_s;
	}
	/**
	 * The origin argument is ignored; the node is built exactly as by the constructor.
	 */
	public static Pall rtConstruct(final core.NOriginInfo origin, final Object c_s) { return new Pall(c_s); }
	public final silver.rewrite.NStrategy getChild_s() {
		// child_s may hold a thunk; the demanded value is written back so later calls skip the
		// thunk.
		return (silver.rewrite.NStrategy) (this.child_s = common.Util.demand(this.child_s));
	}
	@Override
	public Object getChild(final int index) {
		switch (index) {
			case i_s: return getChild_s();
			// Any index other than 0 yields null rather than throwing.
			default: return null;
		}
	}
	@Override
	public Object getChildLazy(final int index) {
		switch (index) {
			// Returns the stored child without forcing it, so a pending thunk stays pending.
			case i_s: return this.child_s;
			default: return null;
		}
	}
	@Override
	public final int getNumberOfChildren() {
		return 1;
	}
	@Override
	public Lazy getSynthesized(final int index) {
		return synthesizedAttributes[index];
	}
	@Override
	public Lazy[] getLocalInheritedAttributes(final int key) {
		return localInheritedAttributes[key];
	}
	@Override
	public Lazy[] getChildInheritedAttributes(final int key) {
		return childInheritedAttributes[key];
	}
	@Override
	public boolean hasForward() {
		// No forward: attributes come only from synthesizedAttributes, and evalForward throws if
		// called anyway.
		return false;
	}
	@Override
	public common.Node evalForward(final common.DecoratedNode context) {
		throw new common.exceptions.SilverInternalError("Production silver:rewrite:all erroneously claimed to forward");
	}
	@Override
	public Lazy getForwardInheritedAttributes(final int index) {
		return forwardInheritedAttributes[index];
	}
	@Override
	public Lazy getLocal(final int key) {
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
		return "silver:rewrite:all";
	}
	@Override
	public final common.TypeRep getType() {
		try {
			// Forces child s and unifies its type with Strategy; a mismatch or an error inside
			// unify is rethrown wrapped with the child and production names.
			if (!common.TypeRep.unify(new common.BaseTypeRep("silver:rewrite:Strategy"), common.Reflection.getType(getChild_s())))
				throw new common.exceptions.SilverInternalError("Unification failed.");
		} catch (common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 's' of production 'silver:rewrite:all'", e);
		}
		return new common.BaseTypeRep("silver:rewrite:Strategy");
	}
	static void initProductionAttributeDefinitions() {
		// Each piece sits in a thunk, so nothing is printed until demanded; a child whose pp is x
		// gives all(x).
		synthesizedAttributes[silver.rewrite.Init.silver_langutil_pp__ON__silver_rewrite_Strategy] = new Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return new silver.langutil.pp.Pcat(new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() { public final Object eval() { return new silver.langutil.pp.Ptext(new common.StringCatter("all(")); }}), new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() { public final Object eval() { return new silver.langutil.pp.Pcat(new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() { public final Object eval() { return context.childDecoratedSynthesizedLazy(i_s, silver.rewrite.Init.silver_langutil_pp__ON__silver_rewrite_Strategy); }}), new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() { public final Object eval() { return new silver.langutil.pp.Ptext(new common.StringCatter(")")); }})); }}));
		}};
		// Fails when s fails on one of the subterms.
		synthesizedAttributes[silver.rewrite.Init.silver_rewrite_result__ON__silver_rewrite_Strategy] = new Lazy() { @Override public final Object eval(final common.DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			// s is passed undecorated because all decorates it anew once per subterm, each time
			// with a different term; the term here is this node's own inherited term.
			return all(context, context.childAsIs(i_s), context.inherited(silver.rewrite.Init.silver_rewrite_term__ON__silver_rewrite_Strategy));
		}};
	}
	// The result of strategy s on term t.
	static core.NMaybe applyStrategy(final common.DecoratedNode context, final Object s, final Object t) {
		// A fresh inherited array sized for Strategy with only term set; every other slot stays
		// null.
		final Lazy[] inhs = new Lazy[silver.rewrite.NStrategy.num_inh_attrs];
		inhs[silver.rewrite.Init.silver_rewrite_term__ON__silver_rewrite_Strategy] = new Lazy() { @Override public final Object eval(final common.DecoratedNode ctx) {
			// t is forced only when s actually reads its term.
			return common.Util.demand(t);
		}};
		// Each call decorates s separately under context, so the same strategy can run on many
		// terms; the result attribute is cast to Maybe.
		return (core.NMaybe)((silver.rewrite.NStrategy)common.Util.demand(s)).decorate(context, inhs).synthesized(silver.rewrite.Init.silver_rewrite_result__ON__silver_rewrite_Strategy);
	}
	// The value in m, or null for nothing.
	static Object justValue(final common.DecoratedNode context, final core.NMaybe m) {
		// Decorated with a null inherited array; only isJust and fromJust are read from it.
		final common.DecoratedNode d = m.decorate(context, (Lazy[])null);
		// Example: just(x) gives x and nothing gives null, which mapASTs and all treat as failure.
		return ((Boolean)d.synthesized(core.Init.core_isJust__ON__core_Maybe)).booleanValue() ? d.synthesized(core.Init.core_fromJust__ON__core_Maybe) : null;
	}
	// s applied to each AST of the list asts, or null if it fails on one.
	static core.reflect.NASTs mapASTs(final common.DecoratedNode context, final Object s, final Object asts) {
		// The cons list is flattened into an ArrayList so results can be checked in order and the
		// list rebuilt afterwards.
		final java.util.ArrayList<common.Node> elems = common.Reflection.astsToList((common.Node)common.Util.demand(asts));
		final Object[] results = new Object[elems.size()];
		for (int i = 0; i < results.length; i++) {
			results[i] = justValue(context, applyStrategy(context, s, elems.get(i)));
			// Stops at the first failure: with three elements where the second fails, the third is
			// never tried.
			if (results[i] == null) return null;
		}
		// Origins for all rebuilt nodes point at this undecorated node.
		final common.OriginContext originCtx = new common.OriginContext(context.undecorate(), null);
		core.reflect.NASTs result = new core.reflect.PnilAST(originCtx.makeNewConstructionOrigin(true));
		// Built from the last result back to the first so the order is kept: results [a, b] give
		// cons(a, cons(b, nil)).
		for (int i = results.length - 1; i >= 0; i--) result = new core.reflect.PconsAST(originCtx.makeNewConstructionOrigin(true), results[i], result);
		return result;
	}
	// The result of applying s to every immediate subterm of t: the children and annotation values
	// of a nonterminal, the elements of a list; other ASTs have none.
	static core.NMaybe all(final common.DecoratedNode context, final Object s, final Object t) {
		// t may be a thunk; it is forced once here.
		final Object term = common.Util.demand(t);
		final common.OriginContext originCtx = new common.OriginContext(context.undecorate(), null);
		// Child 0 of a nonterminal AST, the production name, is copied unchanged; child 1 holds
		// its children and child 2 its named annotations.
		if (term instanceof core.reflect.PnonterminalAST) {
			final common.Node n = (common.Node)term;
			final core.reflect.NASTs children = mapASTs(context, s, n.getChild(1));
			// A failure among the children fails the whole node before any annotation is tried.
			if (children == null) return new core.Pnothing();
			final java.util.ArrayList<Object> annos = new java.util.ArrayList<Object>();
			// Walks the annotation cons list until it reaches a node that is not a cons cell.
			for (common.Node a = (common.Node)n.getChild(2); a instanceof core.reflect.PconsNamedAST; a = (common.Node)a.getChild(1)) {
				final common.Node named = (common.Node)a.getChild(0);
				// Only the value, child 1, of each named AST is rewritten; its name, child 0, is
				// reused.
				final Object v = justValue(context, applyStrategy(context, s, named.getChild(1)));
				if (v == null) return new core.Pnothing();
				annos.add(new core.reflect.PnamedAST(originCtx.makeNewConstructionOrigin(true), named.getChild(0), v));
			}
			core.reflect.NNamedASTs annotations = new core.reflect.PnilNamedAST(originCtx.makeNewConstructionOrigin(true));
			// Same back-to-front rebuild as in mapASTs, so annotations keep their original order.
			for (int i = annos.size() - 1; i >= 0; i--) annotations = new core.reflect.PconsNamedAST(originCtx.makeNewConstructionOrigin(true), annos.get(i), annotations);
			return new core.Pjust(new core.reflect.PnonterminalAST(originCtx.makeNewConstructionOrigin(true), n.getChild(0), children, annotations));
		}
		if (term instanceof core.reflect.PlistAST) {
			// A list AST's elements, its child 0, are mapped as in the nonterminal case.
			final core.reflect.NASTs vals = mapASTs(context, s, ((common.Node)term).getChild(0));
			return vals == null ? new core.Pnothing() : new core.Pjust(new core.reflect.PlistAST(originCtx.makeNewConstructionOrigin(true), vals));
		}
		// Any other AST is returned unchanged inside just, so all cannot fail on it.
		return new core.Pjust(term);
	}
	/**
	 * Rebuilds an all node from a reflected AST: resultType must unify with Strategy, there must
	 * be exactly one child and no annotations, and the child is reified as a Strategy.
	 */
	public static Pall reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		// Checked only when assertions are enabled.
		assert annotationNames.length == annotationASTs.length;
		final common.TypeRep givenType = new common.BaseTypeRep("silver:rewrite:Strategy");
		if (!common.TypeRep.unify(resultType, givenType))
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:rewrite:all AST.");
		if (childASTs.length != 1)
			throw new common.exceptions.SilverError("Production silver:rewrite:all expected " + 1 + " child(ren), but got " + childASTs.length + ".");
		final String[] expectedAnnotationNames = new String[]{};
		// Compared against an empty array, so any annotation name at all is rejected.
		if (!java.util.Arrays.equals(annotationNames, expectedAnnotationNames))
			throw new common.exceptions.SilverError("Production silver:rewrite:all expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		Object c_s = null;
		try {
			c_s = common.Reflection.reify(rules, new common.BaseTypeRep("silver:rewrite:Strategy"), childASTs[0]);
		} catch (common.exceptions.SilverException e) {
			// Wraps a child failure with the production name, child name s, child count 1 and
			// index 0.
			throw new common.exceptions.ChildReifyTraceException("silver:rewrite:all", "s", 1, 0, e);
		}
		return new Pall(c_s);
	}
	/**
	 * One shared factory; invoke ignores originCtx and annotations and uses children[0] as s.
	 */
	public static final NodeFactory<silver.rewrite.NStrategy> factory = new Factory();
	public static final class Factory extends NodeFactory<silver.rewrite.NStrategy> {
		public Factory() {}
		@Override
		public final silver.rewrite.NStrategy invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
			return new Pall(children[0]);
		}
		@Override
		public final common.FunctionTypeRep getType() {
			// Type Strategy -> Strategy, with no annotations.
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:rewrite:Strategy"), new common.TypeRep[]{new common.BaseTypeRep("silver:rewrite:Strategy")}, new String[]{}, new common.TypeRep[]{});
		}
		@Override
		public final String toString() {
			return "silver:rewrite:all";
		}
	}
}
