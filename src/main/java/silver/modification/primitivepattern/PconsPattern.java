/*
 * A cons cell of the PrimPatterns list holding one pattern p, the bar token and the rest ps; its
 * attributes combine the two list members. The type substitution runs left to right: the parent's
 * downSubst goes into p, p's upSubst into ps, and ps's upSubst becomes the cell's own.
 * scrutineeType, returnType and finalSubst pass unchanged to both children, while unparse,
 * translation and errors join what p and ps produce. The constructor, rtConstruct, reify and the
 * Factory all store the children as given; the getters demand them on first use.
 */
package silver.modification.primitivepattern;

import common.DecoratedNode;
import common.Lazy;
import common.OriginContext;
import common.Thunk;

/**
 * An alternative of a primitive match, followed by the others.
 */
public final class PconsPattern extends NPrimPatterns {
	/**
	 * These are the positions of the three children. getChild, getChildLazy, the child attribute
	 * tables, reify's childASTs and the Factory's children array all use this same order, so
	 * reordering one without the others mixes up p and ps.
	 */
	public static final int i_p = 0;
	public static final int i_vbar = 1;
	public static final int i_ps = 2;
	public static final Class<?>[] childTypes = {NPrimPattern.class, silver.extension.patternmatching.TVbar_kwd.class, NPrimPatterns.class};
	/**
	 * The local count comes from Init, and occurs_local, localAttributes and
	 * localInheritedAttributes are all sized from it. getLocal, getNameOfLocalAttr and
	 * getLocalInheritedAttributes index them with no check beyond Java's own bounds check.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_modification_primitivepattern_consPattern;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final Lazy[] forwardInheritedAttributes = new Lazy[NPrimPatterns.num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[NPrimPatterns.num_syn_attrs];
	/**
	 * There is one table per child, indexed by child position. The static block gives arrays only
	 * to p and ps, so the vbar entry stays null and getChildInheritedAttributes(i_vbar) returns
	 * null.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[3][];
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
	static {
		childInheritedAttributes[i_p] = new Lazy[NPrimPattern.num_inh_attrs];
		childInheritedAttributes[i_ps] = new Lazy[NPrimPatterns.num_inh_attrs];
	}

	/**
	 * Each field first holds what the caller passed. Its getter replaces it with the value
	 * common.Util.demand returns, while getChildLazy hands back whatever the field holds at that
	 * moment.
	 */
	private Object child_p;
	private Object child_vbar;
	private Object child_ps;
	public PconsPattern(final Object c_p, final Object c_vbar, final Object c_ps, final Object a_core_location) {
		super(a_core_location);
		this.child_p = c_p;
		this.child_vbar = c_vbar;
		this.child_ps = c_ps;
	}

	/**
	 * The origin argument is not used; the node is built exactly as the constructor builds it.
	 */
	public static PconsPattern rtConstruct(final core.NOriginInfo origin, final Object c_p, final Object c_vbar, final Object c_ps, final Object a_core_location) {
		return new PconsPattern(c_p, c_vbar, c_ps, a_core_location);
	}

	public final NPrimPattern getChild_p() {
		return (NPrimPattern) (child_p = common.Util.demand(child_p));
	}
	public final silver.extension.patternmatching.TVbar_kwd getChild_vbar() {
		return (silver.extension.patternmatching.TVbar_kwd) (child_vbar = common.Util.demand(child_vbar));
	}
	public final NPrimPatterns getChild_ps() {
		return (NPrimPatterns) (child_ps = common.Util.demand(child_ps));
	}

	/**
	 * Demands the child through its getter. Any index other than 0, 1 or 2 gives null rather than
	 * an exception.
	 */
	public Object getChild(final int index) {
		switch(index) {
			case i_p: return getChild_p();
			case i_vbar: return getChild_vbar();
			case i_ps: return getChild_ps();
			default: return null;
		}
	}
	public Object getChildLazy(final int index) {
		switch(index) {
			case i_p: return child_p;
			case i_vbar: return child_vbar;
			case i_ps: return child_ps;
			default: return null;
		}
	}
	public final int getNumberOfChildren() {
		return 3;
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
	 * The production defines its attributes directly instead of forwarding, so evalForward throws
	 * if it is called despite hasForward returning false.
	 */
	public boolean hasForward() {
		return false;
	}
	public common.Node evalForward(final DecoratedNode context) {
		throw new common.exceptions.SilverInternalError("Production silver:modification:primitivepattern:consPattern erroneously claimed to forward");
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
		return "silver:modification:primitivepattern:consPattern";
	}

	/**
	 * Checks the children in turn, p, vbar, then ps, demanding each and unifying its runtime type
	 * with the expected one. A failed unification, or any SilverException on the way, is rethrown
	 * as a TraceException naming that child. The PrimPatterns type is returned only when all three
	 * pass.
	 */
	public final common.TypeRep getType() {
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:modification:primitivepattern:PrimPattern"), common.Reflection.getType(getChild_p()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'p' of production 'silver:modification:primitivepattern:consPattern'", e);
		}
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:extension:patternmatching:Vbar_kwd"), common.Reflection.getType(getChild_vbar()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'vbar' of production 'silver:modification:primitivepattern:consPattern'", e);
		}
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:modification:primitivepattern:PrimPatterns"), common.Reflection.getType(getChild_ps()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'ps' of production 'silver:modification:primitivepattern:consPattern'", e);
		}
		return new common.BaseTypeRep("silver:modification:primitivepattern:PrimPatterns");
	}

	/**
	 * Fills this production's shared static attribute tables; until it runs, every slot set here
	 * holds null. Each entry is a Lazy evaluated against the decorated node it receives as
	 * context.
	 */
	static void initProductionAttributeDefinitions() {
		// For example, if p unparses to "x" and ps to "y", the result is "x | y". It is built from
		// nested StringCatter values rather than one String.
		synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_modification_primitivepattern_PrimPatterns] = new Lazy() { public final Object eval(final DecoratedNode context) { final OriginContext originCtx = context.originCtx; return new common.StringCatter((common.StringCatter) context.childDecorated(i_p).synthesized(Init.silver_langutil_unparse__ON__silver_modification_primitivepattern_PrimPattern), new common.StringCatter(new common.StringCatter(" | "), (common.StringCatter) context.childDecorated(i_ps).synthesized(Init.silver_langutil_unparse__ON__silver_modification_primitivepattern_PrimPatterns))); } };
		// Unlike unparse, nothing is placed between the two texts. p's Java code is followed
		// directly by ps's, so the alternatives appear in the generated code in source order.
		synthesizedAttributes[Init.silver_translation_java_core_translation__ON__silver_modification_primitivepattern_PrimPatterns] = new Lazy() { public final Object eval(final DecoratedNode context) { final OriginContext originCtx = context.originCtx; return new common.StringCatter((common.StringCatter) context.childDecorated(i_p).synthesized(Init.silver_translation_java_core_translation__ON__silver_modification_primitivepattern_PrimPattern), (common.StringCatter) context.childDecorated(i_ps).synthesized(Init.silver_translation_java_core_translation__ON__silver_modification_primitivepattern_PrimPatterns)); } };
		// The list's upSubst is taken from ps alone. p's contribution still reaches it because
		// ps's downSubst is p's upSubst.
		synthesizedAttributes[Init.silver_analysis_typechecking_core_upSubst__ON__silver_modification_primitivepattern_PrimPatterns] = new Lazy() { public final Object eval(final DecoratedNode context) { final OriginContext originCtx = context.originCtx; return context.childDecorated(i_ps).synthesized(Init.silver_analysis_typechecking_core_upSubst__ON__silver_modification_primitivepattern_PrimPatterns); } };
		// errors is a collection attribute, so a CAerrors slot is created only when none exists
		// and an existing one is kept. Its base is then set to p's errors appended to ps's errors,
		// with both passed to core.Pappend lazily.
		if (synthesizedAttributes[Init.silver_langutil_errors__ON__silver_modification_primitivepattern_PrimPatterns] == null) {
			synthesizedAttributes[Init.silver_langutil_errors__ON__silver_modification_primitivepattern_PrimPatterns] = new silver.langutil.CAerrors(Init.silver_langutil_errors__ON__silver_modification_primitivepattern_PrimPatterns);
		}
		((common.CollectionAttribute) synthesizedAttributes[Init.silver_langutil_errors__ON__silver_modification_primitivepattern_PrimPatterns]).setBase(new Lazy() { public final Object eval(final DecoratedNode context) { final OriginContext originCtx = context.originCtx; return core.Pappend.invoke(new OriginContext(context.undecorate(), null), context.childDecoratedSynthesizedLazy(i_p, Init.silver_langutil_errors__ON__silver_modification_primitivepattern_PrimPattern), context.childDecoratedSynthesizedLazy(i_ps, Init.silver_langutil_errors__ON__silver_modification_primitivepattern_PrimPatterns)); } });
		// scrutineeType, returnType and finalSubst are copied unchanged from this node into p, and
		// the next three definitions do the same for ps. Every alternative therefore sees the same
		// scrutinee type, result type and final substitution.
		childInheritedAttributes[i_p][Init.silver_modification_primitivepattern_scrutineeType__ON__silver_modification_primitivepattern_PrimPattern] = new Lazy() { public final Object eval(final DecoratedNode context) { final OriginContext originCtx = context.originCtx; return context.inherited(Init.silver_modification_primitivepattern_scrutineeType__ON__silver_modification_primitivepattern_PrimPatterns); } };
		childInheritedAttributes[i_p][Init.silver_modification_primitivepattern_returnType__ON__silver_modification_primitivepattern_PrimPattern] = new Lazy() { public final Object eval(final DecoratedNode context) { final OriginContext originCtx = context.originCtx; return context.inherited(Init.silver_modification_primitivepattern_returnType__ON__silver_modification_primitivepattern_PrimPatterns); } };
		childInheritedAttributes[i_p][Init.silver_analysis_typechecking_core_finalSubst__ON__silver_modification_primitivepattern_PrimPattern] = new Lazy() { public final Object eval(final DecoratedNode context) { final OriginContext originCtx = context.originCtx; return context.inherited(Init.silver_analysis_typechecking_core_finalSubst__ON__silver_modification_primitivepattern_PrimPatterns); } };
		childInheritedAttributes[i_ps][Init.silver_modification_primitivepattern_scrutineeType__ON__silver_modification_primitivepattern_PrimPatterns] = new Lazy() { public final Object eval(final DecoratedNode context) { final OriginContext originCtx = context.originCtx; return context.inherited(Init.silver_modification_primitivepattern_scrutineeType__ON__silver_modification_primitivepattern_PrimPatterns); } };
		childInheritedAttributes[i_ps][Init.silver_modification_primitivepattern_returnType__ON__silver_modification_primitivepattern_PrimPatterns] = new Lazy() { public final Object eval(final DecoratedNode context) { final OriginContext originCtx = context.originCtx; return context.inherited(Init.silver_modification_primitivepattern_returnType__ON__silver_modification_primitivepattern_PrimPatterns); } };
		childInheritedAttributes[i_ps][Init.silver_analysis_typechecking_core_finalSubst__ON__silver_modification_primitivepattern_PrimPatterns] = new Lazy() { public final Object eval(final DecoratedNode context) { final OriginContext originCtx = context.originCtx; return context.inherited(Init.silver_analysis_typechecking_core_finalSubst__ON__silver_modification_primitivepattern_PrimPatterns); } };
		childInheritedAttributes[i_p][Init.silver_analysis_typechecking_core_downSubst__ON__silver_modification_primitivepattern_PrimPattern] = new Lazy() { public final Object eval(final DecoratedNode context) { final OriginContext originCtx = context.originCtx; return context.inherited(Init.silver_analysis_typechecking_core_downSubst__ON__silver_modification_primitivepattern_PrimPatterns); } };
		// ps starts from p's upSubst rather than the parent's downSubst, so what unification
		// learned in p holds while checking the rest. For a | b | c, the substitution threads
		// through a, then b, then c.
		childInheritedAttributes[i_ps][Init.silver_analysis_typechecking_core_downSubst__ON__silver_modification_primitivepattern_PrimPatterns] = new Lazy() { public final Object eval(final DecoratedNode context) { final OriginContext originCtx = context.originCtx; return context.childDecorated(i_p).synthesized(Init.silver_analysis_typechecking_core_upSubst__ON__silver_modification_primitivepattern_PrimPattern); } };
	}

	/**
	 * Builds the node from an AST. The result type must unify with PrimPatterns, there must be
	 * exactly 3 child ASTs, and the annotation names must be exactly {"core:location"}. Each child
	 * is then reified at its expected type, and a failure is wrapped in a ChildReifyTraceException
	 * carrying the child's name, the count 3 and its position.
	 */
	public static PconsPattern reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		// This is checked only when Java assertions are enabled; the name check below compares
		// annotationNames alone.
		assert annotationNames.length == annotationASTs.length;
		final common.TypeRep givenType = new common.BaseTypeRep("silver:modification:primitivepattern:PrimPatterns");
		if(!common.TypeRep.unify(resultType, givenType)) {
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:modification:primitivepattern:consPattern AST.");
		}
		if(childASTs.length != 3) {
			throw new common.exceptions.SilverError("Production silver:modification:primitivepattern:consPattern expected 3 child(ren), but got " + childASTs.length + ".");
		}
		final String[] expectedAnnotationNames = new String[] {"core:location"};
		// Arrays.equals compares both length and order, so an empty array, an extra name or any
		// other name fails here.
		if(!java.util.Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new common.exceptions.SilverError("Production silver:modification:primitivepattern:consPattern expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		}
		Object c_p = null;
		try {
			c_p = common.Reflection.reify(rules, new common.BaseTypeRep("silver:modification:primitivepattern:PrimPattern"), childASTs[0]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:modification:primitivepattern:consPattern", "p", 3, 0, e);
		}
		Object c_vbar = null;
		try {
			c_vbar = common.Reflection.reify(rules, new common.BaseTypeRep("silver:extension:patternmatching:Vbar_kwd"), childASTs[1]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:modification:primitivepattern:consPattern", "vbar", 3, 1, e);
		}
		Object c_ps = null;
		try {
			c_ps = common.Reflection.reify(rules, new common.BaseTypeRep("silver:modification:primitivepattern:PrimPatterns"), childASTs[2]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:modification:primitivepattern:consPattern", "ps", 3, 2, e);
		}
		Object a_core_location = null;
		try {
			// After the name check there is exactly one annotation name, and the AST at index 0 is
			// reified as a core:Location.
			a_core_location = common.Reflection.reify(rules, new common.BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.AnnotationReifyTraceException("silver:modification:primitivepattern:consPattern", "core:location", e);
		}
		return new PconsPattern(c_p, c_vbar, c_ps, a_core_location);
	}

	public static final common.NodeFactory<NPrimPatterns> factory = new Factory();

	public static final class Factory extends common.NodeFactory<NPrimPatterns> {
		@Override
		public final NPrimPatterns invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// Takes children[0], [1] and [2] as p, vbar and ps and annotations[0] as the location.
			// Array lengths are not checked and originCtx is ignored.
			return new PconsPattern(children[0], children[1], children[2], annotations[0]);
		}
		@Override
		public final common.FunctionTypeRep getType() {
			// Describes the production as a function: children typed PrimPattern, Vbar_kwd and
			// PrimPatterns, plus one core:location annotation of type Location, producing
			// PrimPatterns.
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:modification:primitivepattern:PrimPatterns"), new common.TypeRep[] {new common.BaseTypeRep("silver:modification:primitivepattern:PrimPattern"), new common.BaseTypeRep("silver:extension:patternmatching:Vbar_kwd"), new common.BaseTypeRep("silver:modification:primitivepattern:PrimPatterns")}, new String[] {"core:location"}, new common.TypeRep[] {new common.BaseTypeRep("core:Location")});
		}
		@Override
		public final String toString() {
			return "silver:modification:primitivepattern:consPattern";
		}
	}
}
