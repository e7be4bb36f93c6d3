/*
 * A cons cell of the VarBinders list holding one binder v, a comma, then the rest vs. It hands
 * each binder its position and its type: v gets the parent's bindingIndex and the head of
 * bindingTypes, while vs gets bindingIndex plus one and the tail. As a result, the k-th binder
 * from this cell (counting from zero) receives index start+k and the k-th type. defs appends v's
 * definitions before vs's, unparse joins the two with ", ", and translation concatenates their
 * Java texts. Children are stored as given and demanded by their getters.
 */
package silver.modification.primitivepattern;

import common.DecoratedNode;
import common.Lazy;
import common.OriginContext;
import common.Thunk;

/**
 * The name bound to a child of a matched production, then those for the children after it.
 */
public final class PconsVarBinder extends NVarBinders {
	/**
	 * These are the child positions for v, comma and vs. The accessors, the child attribute
	 * tables, reify's childASTs and the Factory's children array all depend on this order.
	 */
	public static final int i_v = 0;
	public static final int i_comma = 1;
	public static final int i_vs = 2;
	public static final Class<?>[] childTypes = {NVarBinder.class, silver.definition.core.TComma_t.class, NVarBinders.class};
	public static final int num_local_attrs = Init.count_local__ON__silver_modification_primitivepattern_consVarBinder;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final Lazy[] forwardInheritedAttributes = new Lazy[NVarBinders.num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[NVarBinders.num_syn_attrs];
	/**
	 * Only v and vs get inherited-attribute arrays in the static block. The comma slot stays null,
	 * and getChildInheritedAttributes returns that null for it.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[3][];
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
	static {
		childInheritedAttributes[i_v] = new Lazy[NVarBinder.num_inh_attrs];
		childInheritedAttributes[i_vs] = new Lazy[NVarBinders.num_inh_attrs];
	}

	/**
	 * Each field holds the caller's object until its getter stores the value common.Util.demand
	 * returns in its place.
	 */
	private Object child_v;
	private Object child_comma;
	private Object child_vs;
	public PconsVarBinder(final Object c_v, final Object c_comma, final Object c_vs, final Object a_core_location) {
		super(a_core_location);
		this.child_v = c_v;
		this.child_comma = c_comma;
		this.child_vs = c_vs;
	}

	/**
	 * origin is ignored; the result is the same as calling the constructor.
	 */
	public static PconsVarBinder rtConstruct(final core.NOriginInfo origin, final Object c_v, final Object c_comma, final Object c_vs, final Object a_core_location) {
		return new PconsVarBinder(c_v, c_comma, c_vs, a_core_location);
	}

	public final NVarBinder getChild_v() {
		return (NVarBinder) (child_v = common.Util.demand(child_v));
	}
	public final silver.definition.core.TComma_t getChild_comma() {
		return (silver.definition.core.TComma_t) (child_comma = common.Util.demand(child_comma));
	}
	public final NVarBinders getChild_vs() {
		return (NVarBinders) (child_vs = common.Util.demand(child_vs));
	}

	public Object getChild(final int index) {
		switch(index) {
			case i_v: return getChild_v();
			case i_comma: return getChild_comma();
			case i_vs: return getChild_vs();
			default: return null;
		}
	}
	/**
	 * Returns the raw field without demanding it, so the result may not yet be a node. An index
	 * outside 0 to 2 yields null.
	 */
	public Object getChildLazy(final int index) {
		switch(index) {
			case i_v: return child_v;
			case i_comma: return child_comma;
			case i_vs: return child_vs;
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
	 * Attributes are defined here rather than through a forward, and evalForward throws if it is
	 * reached anyway.
	 */
	public boolean hasForward() {
		return false;
	}
	public common.Node evalForward(final DecoratedNode context) {
		throw new common.exceptions.SilverInternalError("Production silver:modification:primitivepattern:consVarBinder erroneously claimed to forward");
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
		return "silver:modification:primitivepattern:consVarBinder";
	}

	/**
	 * Demands v, comma and vs in that order and unifies each runtime type with its expected type.
	 * The first mismatch or SilverException is reported as a TraceException naming that child;
	 * otherwise the result is VarBinders.
	 */
	public final common.TypeRep getType() {
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:modification:primitivepattern:VarBinder"), common.Reflection.getType(getChild_v()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'v' of production 'silver:modification:primitivepattern:consVarBinder'", e);
		}
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:Comma_t"), common.Reflection.getType(getChild_comma()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'comma' of production 'silver:modification:primitivepattern:consVarBinder'", e);
		}
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:modification:primitivepattern:VarBinders"), common.Reflection.getType(getChild_vs()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'vs' of production 'silver:modification:primitivepattern:consVarBinder'", e);
		}
		return new common.BaseTypeRep("silver:modification:primitivepattern:VarBinders");
	}

	/**
	 * Installs the Lazy definitions into the shared static tables; before this runs, these slots
	 * are null.
	 */
	static void initProductionAttributeDefinitions() {
		// For example, v unparsing to "a" and vs to "b" gives "a, b".
		synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_modification_primitivepattern_VarBinders] = new Lazy() { public final Object eval(final DecoratedNode context) { final OriginContext originCtx = context.originCtx; return new common.StringCatter((common.StringCatter) context.childDecorated(i_v).synthesized(Init.silver_langutil_unparse__ON__silver_modification_primitivepattern_VarBinder), new common.StringCatter(new common.StringCatter(", "), (common.StringCatter) context.childDecorated(i_vs).synthesized(Init.silver_langutil_unparse__ON__silver_modification_primitivepattern_VarBinders))); } };
		// v's definitions come first and vs's follow. Both are passed to core.Pappend through
		// childDecoratedSynthesizedLazy rather than read with childDecorated(...).synthesized.
		synthesizedAttributes[Init.silver_definition_env_defs__ON__silver_modification_primitivepattern_VarBinders] = new Lazy() { public final Object eval(final DecoratedNode context) { final OriginContext originCtx = context.originCtx; return core.Pappend.invoke(new OriginContext(context.undecorate(), null), context.childDecoratedSynthesizedLazy(i_v, Init.silver_definition_env_defs__ON__silver_modification_primitivepattern_VarBinder), context.childDecoratedSynthesizedLazy(i_vs, Init.silver_definition_env_defs__ON__silver_modification_primitivepattern_VarBinders)); } };
		// No separator is added, so each binder's Java text directly follows the one before it.
		synthesizedAttributes[Init.silver_translation_java_core_translation__ON__silver_modification_primitivepattern_VarBinders] = new Lazy() { public final Object eval(final DecoratedNode context) { final OriginContext originCtx = context.originCtx; return new common.StringCatter((common.StringCatter) context.childDecorated(i_v).synthesized(Init.silver_translation_java_core_translation__ON__silver_modification_primitivepattern_VarBinder), (common.StringCatter) context.childDecorated(i_vs).synthesized(Init.silver_translation_java_core_translation__ON__silver_modification_primitivepattern_VarBinders)); } };
		// v takes the list's own bindingIndex as is, so the first binder of this cell gets the
		// starting index.
		childInheritedAttributes[i_v][Init.silver_modification_primitivepattern_bindingIndex__ON__silver_modification_primitivepattern_VarBinder] = new Lazy() { public final Object eval(final DecoratedNode context) { final OriginContext originCtx = context.originCtx; return context.inherited(Init.silver_modification_primitivepattern_bindingIndex__ON__silver_modification_primitivepattern_VarBinders); } };
		// v's type is the head of the list's bindingTypes, passed to core.Phead through
		// contextInheritedLazy rather than read with context.inherited as bindingIndex is.
		childInheritedAttributes[i_v][Init.silver_modification_primitivepattern_bindingType__ON__silver_modification_primitivepattern_VarBinder] = new Lazy() { public final Object eval(final DecoratedNode context) { final OriginContext originCtx = context.originCtx; return core.Phead.invoke(new OriginContext(context.undecorate(), null), context.contextInheritedLazy(Init.silver_modification_primitivepattern_bindingTypes__ON__silver_modification_primitivepattern_VarBinders)); } };
		// The index is unboxed, incremented and autoboxed for the rest of the list. For example,
		// starting at 0 gives v index 0, the next binder 1 and the one after it 2.
		childInheritedAttributes[i_vs][Init.silver_modification_primitivepattern_bindingIndex__ON__silver_modification_primitivepattern_VarBinders] = new Lazy() { public final Object eval(final DecoratedNode context) { final OriginContext originCtx = context.originCtx; return ((Integer) context.inherited(Init.silver_modification_primitivepattern_bindingIndex__ON__silver_modification_primitivepattern_VarBinders)).intValue() + 1; } };
		// The rest of the list receives the tail of bindingTypes, so its first binder's head is
		// the second type of this cell's list.
		childInheritedAttributes[i_vs][Init.silver_modification_primitivepattern_bindingTypes__ON__silver_modification_primitivepattern_VarBinders] = new Lazy() { public final Object eval(final DecoratedNode context) { final OriginContext originCtx = context.originCtx; return core.Ptail.invoke(new OriginContext(context.undecorate(), null), context.contextInheritedLazy(Init.silver_modification_primitivepattern_bindingTypes__ON__silver_modification_primitivepattern_VarBinders)); } };
	}

	/**
	 * Reifies the node from an AST. It requires a result type that unifies with VarBinders,
	 * exactly 3 child ASTs, and annotation names equal to {"core:location"}. The children are then
	 * reified at VarBinder, Comma_t and VarBinders, and each failure is wrapped with the child's
	 * name, the count 3 and its position.
	 */
	public static PconsVarBinder reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		assert annotationNames.length == annotationASTs.length;
		final common.TypeRep givenType = new common.BaseTypeRep("silver:modification:primitivepattern:VarBinders");
		if(!common.TypeRep.unify(resultType, givenType)) {
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:modification:primitivepattern:consVarBinder AST.");
		}
		if(childASTs.length != 3) {
			throw new common.exceptions.SilverError("Production silver:modification:primitivepattern:consVarBinder expected 3 child(ren), but got " + childASTs.length + ".");
		}
		final String[] expectedAnnotationNames = new String[] {"core:location"};
		// Both length and order must match, so zero names or extra names are rejected.
		if(!java.util.Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new common.exceptions.SilverError("Production silver:modification:primitivepattern:consVarBinder expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		}
		Object c_v = null;
		try {
			c_v = common.Reflection.reify(rules, new common.BaseTypeRep("silver:modification:primitivepattern:VarBinder"), childASTs[0]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:modification:primitivepattern:consVarBinder", "v", 3, 0, e);
		}
		Object c_comma = null;
		try {
			c_comma = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:Comma_t"), childASTs[1]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:modification:primitivepattern:consVarBinder", "comma", 3, 1, e);
		}
		Object c_vs = null;
		try {
			c_vs = common.Reflection.reify(rules, new common.BaseTypeRep("silver:modification:primitivepattern:VarBinders"), childASTs[2]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:modification:primitivepattern:consVarBinder", "vs", 3, 2, e);
		}
		Object a_core_location = null;
		try {
			// The single core:location annotation is reified from index 0, which the name check
			// has matched.
			a_core_location = common.Reflection.reify(rules, new common.BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.AnnotationReifyTraceException("silver:modification:primitivepattern:consVarBinder", "core:location", e);
		}
		return new PconsVarBinder(c_v, c_comma, c_vs, a_core_location);
	}

	public static final common.NodeFactory<NVarBinders> factory = new Factory();

	public static final class Factory extends common.NodeFactory<NVarBinders> {
		@Override
		public final NVarBinders invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// children[0], [1] and [2] become v, comma and vs, and annotations[0] becomes the
			// location. originCtx is not used.
			return new PconsVarBinder(children[0], children[1], children[2], annotations[0]);
		}
		@Override
		public final common.FunctionTypeRep getType() {
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:modification:primitivepattern:VarBinders"), new common.TypeRep[] {new common.BaseTypeRep("silver:modification:primitivepattern:VarBinder"), new common.BaseTypeRep("silver:definition:core:Comma_t"), new common.BaseTypeRep("silver:modification:primitivepattern:VarBinders")}, new String[] {"core:location"}, new common.TypeRep[] {new common.BaseTypeRep("core:Location")});
		}
		@Override
		public final String toString() {
			return "silver:modification:primitivepattern:consVarBinder";
		}
	}
}
