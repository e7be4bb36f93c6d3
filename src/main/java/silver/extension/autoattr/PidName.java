/*
 * Represents the idName production, a ChildName node that wraps one Name child plus a
 * core:location annotation passed to the superclass. The child is stored possibly unevaluated and
 * forced on first access. Attribute equations sit in static tables that
 * initProductionAttributeDefinitions fills. Both equations defer to the child: unparse is the
 * child's unparse, and id is the child itself, undecorated. Nodes come from the constructor, from
 * reify after it validates an AST, or from the Factory's positional arrays, and none of them
 * forward.
 */
package silver.extension.autoattr;

import common.Lazy;

import silver.definition.core.NName;

public final class PidName extends NChildName {

	public PidName(final Object c_id, final Object coreLocation) {
		super(coreLocation);
		child_id = c_id;
	}

	public static PidName rtConstruct(final core.NOriginInfo origin, final Object c_id, final Object coreLocation) { return new PidName(c_id, coreLocation); }

	public static final int i_id = 0;
	private Object child_id;
	/**
	 * Forcing writes the value back, so the child thunk is evaluated at most once per node through
	 * this accessor.
	 */
	public final NName getChild_id() { return (NName)(child_id = common.Util.demand(child_id)); }
	public final Object getChild(final int i) {
		switch(i) {
		case i_id: return getChild_id();
		default: return null;
			}
	}
	public final Object getChildLazy(final int i) {
		switch(i) {
		// Unforced access; e.g. getChildLazy(0) may return a thunk where getChild(0) returns an
		// NName.
		case i_id: return child_id;
		default: return null;
			}
	}
	public final static Class<?>[] childTypes = {NName.class};
	public final int getNumberOfChildren() { return 1; }

	public final int getNumberOfLocalAttrs() { return num_local_attrs; }
	public final String getNameOfLocalAttr(final int i) { return occurs_local[i]; }
	/**
	 * The static sizes come from Init, so Init must be initialized before this class.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_extension_autoattr_idName;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final Lazy[] forwardInheritedAttributes = new Lazy[num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[num_syn_attrs];
	public final Lazy getSynthesized(final int i) { return synthesizedAttributes[i]; }
	public static final Lazy[][] childInheritedAttributes = new Lazy[1][];
	static { childInheritedAttributes[i_id] = new Lazy[NName.num_inh_attrs]; }
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
	public final Lazy[] getLocalInheritedAttributes(final int i) { return localInheritedAttributes[i]; }
	public final Lazy[] getChildInheritedAttributes(final int i) { return childInheritedAttributes[i]; }

	/**
	 * Returns false, so evalForward is reached only through a caller error, and it then throws.
	 */
	public final boolean hasForward() { return false; }
	public final common.Node evalForward(final common.DecoratedNode context) {
		throw new common.exceptions.SilverInternalError("Production silver:extension:autoattr:idName erroneously claimed to forward");
	}
	public final Lazy getForwardInheritedAttributes(final int i) { return forwardInheritedAttributes[i]; }
	public final Lazy getLocal(final int i) { return localAttributes[i]; }

	public final String getName() { return "silver:extension:autoattr:idName"; }
	public final common.TypeRep getType() {
		try {
			// Forces the child to check that it unifies with Name; failures are rewrapped to name
			// child 'id'.
			if (!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:Name"), common.Reflection.getType(getChild_id()))) { throw new common.exceptions.SilverInternalError("Unification failed."); }
		} catch (final common.exceptions.SilverException e) { throw new common.exceptions.TraceException("While constructing type of child 'id' of production 'silver:extension:autoattr:idName'", e); }
		return new common.BaseTypeRep("silver:extension:autoattr:ChildName");
	}

	static void initProductionAttributeDefinitions(){
		  synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_extension_autoattr_ChildName] = new common.Lazy() { public final Object eval(final common.DecoratedNode context) { final common.OriginContext originCtx = context.originCtx;
				// Decorates child 0 in this context and reads unparse through the Name attribute
				// index, so the output is exactly the child's text.
				return (common.StringCatter)context.childDecorated(i_id).synthesized(silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_Name);
		}};

		  synthesizedAttributes[Init.silver_extension_autoattr_id__ON__silver_extension_autoattr_ChildName] = new common.Lazy() { public final Object eval(final common.DecoratedNode context) { final common.OriginContext originCtx = context.originCtx;
				// Returns the child as an undecorated NName rather than any value derived from it.
				return (NName)context.childDecorated(i_id).undecorate();
		}};

	}

	public final static PidName reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		assert annotationNames.length == annotationASTs.length;
		int coreLocationIndex = 0;
		final common.TypeRep givenType = new common.BaseTypeRep("silver:extension:autoattr:ChildName");
		if (!common.TypeRep.unify(resultType, givenType)) throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:extension:autoattr:idName AST.");
		// Rejects any AST whose child count is not 1 before any child is reified.
		if (childASTs.length != 1) throw new common.exceptions.SilverError("Production silver:extension:autoattr:idName expected 1 child(ren), but got " + childASTs.length + ".");
		final String[] expectedAnnotationNames = { "core:location" };
		if (!java.util.Arrays.equals(annotationNames, expectedAnnotationNames)) throw new common.exceptions.SilverError("Production silver:extension:autoattr:idName expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		Object c_id = null;
		Object coreLocation;
		try {
			// Reified against Name; an error here is wrapped with child name "id", child count 1
			// and index 0.
			c_id = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:Name"), childASTs[0]);
			coreLocation = null;
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:autoattr:idName", "id", 1, 0, e);
		}
		try {
			// Runs only after the child succeeds; annotationASTs[0] exists because the names check
			// demanded exactly one annotation.
			coreLocation = common.Reflection.reify(rules, new common.BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.AnnotationReifyTraceException("silver:extension:autoattr:idName", "core:location", e);
		}
		return new PidName(c_id, coreLocation);
	}

	public final static common.NodeFactory<NChildName> factory = new Factory();
	public final static class Factory extends common.NodeFactory<NChildName> {
		public Factory() {}
		public final NChildName invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// Takes the Name from children[0] and the location from annotations[0] without checks.
			return new PidName(children[0], annotations[0]);
		}
		public final common.FunctionTypeRep getType() {
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:extension:autoattr:ChildName"),
			new common.TypeRep[] {new common.BaseTypeRep("silver:definition:core:Name")},
			new String[] {"core:location"},
			new common.TypeRep[] {new common.BaseTypeRep("core:Location")});
		}
		public final String toString() { return "silver:extension:autoattr:idName"; }
	}

}
