/*
 * Represents a top-down strategy over one StrategyExpr child s that carries core:location and
 * genName annotations, and gets its meaning only by forwarding. evalForward builds a recComb that
 * binds a fresh variable and has the body sequence(s, all(nameRef to that variable)). The variable
 * name comes from the local recVarName, whose definition initProductionAttributeDefinitions
 * installs in the shared static localAttributes array. reify and the Factory build instances from
 * reflected ASTs or from positional arrays, with the annotations ordered location first, then
 * genName.
 */
package silver.extension.strategyattr;

import common.DecoratedNode;

import core.NOriginInfo;
import core.reflect.NAST;

@SuppressWarnings("unused")
public final class PtopDown extends NStrategyExpr {
	/**
	 * Index of the single child s, used by getChild, getChildLazy and context.childDecoratedLazy
	 * in the forward.
	 */
	public static final int i_s = 0;
	public static final Class<?>[] childTypes = {NStrategyExpr.class};
	public static final int num_local_attrs = Init.count_local__ON__silver_extension_strategyattr_topDown;
	public static final String[] occurs_local = new String[num_local_attrs];
	/**
	 * Static arrays: every instance shares one set of attribute definitions, sized from counts in
	 * Init and NStrategyExpr.
	 */
	public static final common.Lazy[] forwardInheritedAttributes = new common.Lazy[NStrategyExpr.num_inh_attrs];
	public static final common.Lazy[] synthesizedAttributes = new common.Lazy[num_syn_attrs];
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[1][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
	private Object child_s;
	static {
		// Allocates the inherited-attribute slots for child s up front, so
		// getChildInheritedAttributes(0) returns an array rather than null; its entries start out
		// null.
		childInheritedAttributes[i_s] = new common.Lazy[NStrategyExpr.num_inh_attrs];
	}
	/**
	 * genName goes to the superclass together with the location; the forward reads it back through
	 * getAnno_silver_extension_strategyattr_genName.
	 */
	public PtopDown(final Object c_s, final Object a_core_location, final Object a_silver_extension_strategyattr_genName) {
		super(a_core_location, a_silver_extension_strategyattr_genName);
		this.child_s = c_s;
	}
	public static PtopDown rtConstruct(final NOriginInfo origin, final Object c_s, final Object a_core_location, final Object a_silver_extension_strategyattr_genName) {
		return new PtopDown(c_s, a_core_location, a_silver_extension_strategyattr_genName);
	}
	public final NStrategyExpr getChild_s() {
		// Demands the stored child and writes the result back, so later reads skip the demand and
		// getChildLazy sees the demanded value.
		return (NStrategyExpr)(this.child_s = common.Util.demand(this.child_s));
	}
	@Override
	public Object getChild(final int i) {
		switch (i) {
			case i_s: return this.getChild_s();
			default: return null;
		}
	}
	@Override
	public Object getChildLazy(final int i) {
		switch (i) {
			case i_s: return this.child_s;
			default: return null;
		}
	}
	@Override
	public final int getNumberOfChildren() {
		return 1;
	}
	@Override
	public common.Lazy getSynthesized(final int i) {
		return this.synthesizedAttributes[i];
	}
	@Override
	public common.Lazy[] getLocalInheritedAttributes(final int k) {
		return this.localInheritedAttributes[k];
	}
	@Override
	public common.Lazy[] getChildInheritedAttributes(final int i) {
		return this.childInheritedAttributes[i];
	}
	@Override
	public boolean hasForward() {
		// True, so the runtime calls evalForward to get the tree this node stands for.
		return true;
	}
	@Override
	public common.Node evalForward(final common.DecoratedNode context) {
		// Builds recComb(name, sequence(s, all(nameRef(name)))) with every argument wrapped in a
		// thunk, so no part is built until it is demanded; each constructed node gets fixed source
		// positions in StrategyUtils.sv and a genName derived from this node's genName. With
		// genName "g", the recComb and the sequence get "g" plus an empty suffix, the all
		// traversal gets "g_snd" and the name reference gets "g_snd_all_arg".
		return new PrecComb(new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() { public final Object eval() {
		// The bound name is made from the local recVarName, read lazily through the context.
		return silver.metatranslation.PmakeName.invoke(new common.OriginContext(context.undecorate(), null), context.localAsIsLazy(Init.recVarName__ON__silver_extension_strategyattr_topDown), new common.Thunk<core.Ploc>(new common.Thunk.Evaluable<core.Ploc>() { public final core.Ploc eval() {
		return new core.Ploc(new common.StringCatter("StrategyUtils.sv"), 70, 10, 70, 27, 1793, 1810);
		}}));
		}}), new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() { public final Object eval() {
		// The child is taken decorated and then undecorated lazily, so the forward embeds the
		// child's plain tree rather than a decorated one.
		return new Psequence(common.Thunk.transformUndecorate(context.childDecoratedLazy(i_s)), new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() { public final Object eval() {
		return new PallTraversal(new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() { public final Object eval() {
		return new PnameRef(new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() { public final Object eval() {
		// Reads the same recVarName local as the binding above, so the reference in the body names
		// the variable that the recComb introduces.
		return silver.metatranslation.PmakeQName.invoke(new common.OriginContext(context.undecorate(), null), context.localAsIsLazy(Init.recVarName__ON__silver_extension_strategyattr_topDown), new common.Thunk<core.Ploc>(new common.Thunk.Evaluable<core.Ploc>() { public final core.Ploc eval() {
		return new core.Ploc(new common.StringCatter("StrategyUtils.sv"), 70, 55, 70, 81, 1838, 1864);
		}}));
		}}), new common.Thunk<core.Ploc>(new common.Thunk.Evaluable<core.Ploc>() { public final core.Ploc eval() {
		return new core.Ploc(new common.StringCatter("StrategyUtils.sv"), 70, 55, 70, 81, 1838, 1864);
		}}), new common.Thunk<common.StringCatter>(new common.Thunk.Evaluable<common.StringCatter>() { public final common.StringCatter eval() {
		return new common.StringCatter(((NStrategyExpr)(context.undecorate())).getAnno_silver_extension_strategyattr_genName(), new common.StringCatter("_snd_all_arg"));
		}}));
		}}), new common.Thunk<core.Ploc>(new common.Thunk.Evaluable<core.Ploc>() { public final core.Ploc eval() {
		return new core.Ploc(new common.StringCatter("StrategyUtils.sv"), 70, 51, 70, 82, 1834, 1865);
		}}), new common.Thunk<common.StringCatter>(new common.Thunk.Evaluable<common.StringCatter>() { public final common.StringCatter eval() {
		return new common.StringCatter(((NStrategyExpr)(context.undecorate())).getAnno_silver_extension_strategyattr_genName(), new common.StringCatter("_snd"));
		}}));
		}}), new common.Thunk<core.Ploc>(new common.Thunk.Evaluable<core.Ploc>() { public final core.Ploc eval() {
		return new core.Ploc(new common.StringCatter("StrategyUtils.sv"), 70, 31, 70, 82, 1814, 1865);
		}}), new common.Thunk<common.StringCatter>(new common.Thunk.Evaluable<common.StringCatter>() { public final common.StringCatter eval() {
		return new common.StringCatter(((NStrategyExpr)(context.undecorate())).getAnno_silver_extension_strategyattr_genName(), new common.StringCatter(""));
		}}));
		}}), new common.Thunk<core.Ploc>(new common.Thunk.Evaluable<core.Ploc>() { public final core.Ploc eval() {
		return new core.Ploc(new common.StringCatter("StrategyUtils.sv"), 70, 6, 70, 82, 1789, 1865);
		}}), new common.Thunk<common.StringCatter>(new common.Thunk.Evaluable<common.StringCatter>() { public final common.StringCatter eval() {
		return new common.StringCatter(((NStrategyExpr)(context.undecorate())).getAnno_silver_extension_strategyattr_genName(), new common.StringCatter(""));
		}}));
	}
	@Override
	public common.Lazy getForwardInheritedAttributes(final int i) {
		return this.forwardInheritedAttributes[i];
	}
	@Override
	public common.Lazy getLocal(final int k) {
		return this.localAttributes[k];
	}
	@Override
	public final int getNumberOfLocalAttrs() {
		return this.num_local_attrs;
	}
	@Override
	public final java.lang.String getNameOfLocalAttr(final int i) {
		return this.occurs_local[i];
	}
	@Override
	public java.lang.String getName() {
		return "silver:extension:strategyattr:topDown";
	}
	@Override
	public final common.TypeRep getType() {
		try {
			// Demands child s and checks that it unifies with StrategyExpr; a failure becomes a
			// TraceException that names child 's'.
			if (!common.TypeRep.unify(new common.BaseTypeRep("silver:extension:strategyattr:StrategyExpr"), common.Reflection.getType(this.getChild_s())))
				throw new common.exceptions.SilverInternalError("Unification failed.");
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 's' of production 'silver:extension:strategyattr:topDown'", e);
		}
		return new common.BaseTypeRep("silver:extension:strategyattr:StrategyExpr");
	}
	// Initialization of production attribute definitions
	static void initProductionAttributeDefinitions() {
		// recVarName is "topDown_" followed by the decimal integer returned by core.PgenInt; for
		// instance, a result of 12 gives "topDown_12".
		localAttributes[Init.recVarName__ON__silver_extension_strategyattr_topDown] = new common.Lazy() { @Override
		public final Object eval(final DecoratedNode context) {
			final common.OriginContext originCtx = context.originCtx;
			return new common.StringCatter(new common.StringCatter("topDown_"), new common.StringCatter(String.valueOf(core.PgenInt.invoke(new common.OriginContext(context.undecorate(), null)))));
		}};
	}
	// Reify method
	public static PtopDown reify(final NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final NAST[] childASTs, final java.lang.String[] annotationNames, final NAST[] annotationASTs) {
		assert annotationNames.length == annotationASTs.length;
		// The indices of annotations we obtain.
		int coreLocationIndex = 0, genNameIndex = 1;
		final common.TypeRep givenType = new common.BaseTypeRep("silver:extension:strategyattr:StrategyExpr");
		// Only a caller expecting StrategyExpr, or a type that unifies with it, can reify this
		// production; otherwise a SilverError names both types.
		if (!common.TypeRep.unify(resultType, givenType))
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:extension:strategyattr:topDown AST.");
		if (childASTs.length != 1)
			throw new common.exceptions.SilverError("Production silver:extension:strategyattr:topDown expected 1 child(ren), but got " + childASTs.length + ".");
		// The AST's annotation names must match this array exactly, in the same count and order,
		// so index 0 below is the location and index 1 is genName.
		final java.lang.String[] expectedAnnotationNames = new java.lang.String[]{"core:location", "silver:extension:strategyattr:genName"};
		if (!java.util.Arrays.equals(annotationNames, expectedAnnotationNames))
			throw new common.exceptions.SilverError("Production silver:extension:strategyattr:topDown expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		
		Object s = null;
		Object coreLocation = null;
		Object genName = null;
		
		try {
			s = common.Reflection.reify(rules, new common.BaseTypeRep("silver:extension:strategyattr:StrategyExpr"), childASTs[0]);
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:strategyattr:topDown", "s", 1, 0, e);
		}
		
		try {
			coreLocation = common.Reflection.reify(rules, new common.BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.AnnotationReifyTraceException("silver:extension:strategyattr:topDown", "core:location", e);
		}
		
		try {
			// genName is reified as a plain String, which matches the type the Factory declares
			// for it.
			genName = common.Reflection.reify(rules, new common.BaseTypeRep("String"), annotationASTs[1]);
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.AnnotationReifyTraceException("silver:extension:strategyattr:topDown", "silver:extension:strategyattr:genName", e);
		}
		return new PtopDown(s, coreLocation, genName);
	}
	// Node factory for this type of node.
	public static final common.NodeFactory<NStrategyExpr> factory = new Factory();

	public static final class Factory extends common.NodeFactory<NStrategyExpr> {
		public final NStrategyExpr invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// The positional arrays must follow the order getType declares: child s first, then
			// the location and genName annotations.
			return new PtopDown(children[0], annotations[0], annotations[1]);
		}
		public final common.FunctionTypeRep getType() {
			// The annotation names here are the full names core:location and
			// silver:extension:strategyattr:genName, as reify expects.
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:extension:strategyattr:StrategyExpr"), new common.TypeRep[]{new common.BaseTypeRep("silver:extension:strategyattr:StrategyExpr")}, new String[]{"core:location", "silver:extension:strategyattr:genName"}, new common.TypeRep[]{new common.BaseTypeRep("core:Location"), new common.BaseTypeRep("String")});
		}
		public final String toString() { return "silver:extension:strategyattr:topDown"; }
	}
}
