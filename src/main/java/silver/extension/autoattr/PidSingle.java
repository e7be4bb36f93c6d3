/*
 * Represents the idSingle production, a one-element ChildNameList that holds one ChildName child
 * and a core:location annotation passed to the superclass. Its unparse passes the child's unparse
 * through unchanged, and its ids attribute is a one-item list built from the child's id. The child
 * is kept possibly unevaluated until it is first forced. The equations live in static tables that
 * initProductionAttributeDefinitions must fill before any evaluation. reify checks an AST's shape
 * before building the node, and the Factory builds it from positional arrays.
 */
package silver.extension.autoattr;

import common.Lazy;

public final class PidSingle extends NChildNameList {

	public PidSingle(final Object c_id, final Object coreLocation) {
		super(coreLocation);
		child_id = c_id;
	}

	public static PidSingle rtConstruct(final core.NOriginInfo origin, final Object c_id, final Object coreLocation) { return new PidSingle(c_id, coreLocation); }

	public static final int i_id = 0;
	private Object child_id;
	/**
	 * The cast is to NChildName, so any ChildName production, such as PidName or PidForward, can
	 * sit here; forcing caches the result in the field.
	 */
	public final NChildName getChild_id() { return (NChildName)(child_id = common.Util.demand(child_id)); }
	public final Object getChild(final int i) {
		switch(i) {
		case i_id: return getChild_id();
		// Only index 0 exists; e.g. getChild(2) returns null.
		default: return null;
			}
	}
	public final Object getChildLazy(final int i) {
		switch(i) {
		case i_id: return child_id;
		default: return null;
			}
	}
	public final static Class<?>[] childTypes = {NChildName.class};
	public final int getNumberOfChildren() { return 1; }

	public final int getNumberOfLocalAttrs() { return num_local_attrs; }
	public final String getNameOfLocalAttr(final int i) { return occurs_local[i]; }
	/**
	 * Sized from Init's counts, which must already be set when this class initializes.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_extension_autoattr_idSingle;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final Lazy[] forwardInheritedAttributes = new Lazy[num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[num_syn_attrs];
	public final Lazy getSynthesized(final int i) { return synthesizedAttributes[i]; }
	public static final Lazy[][] childInheritedAttributes = new Lazy[1][];
	static { childInheritedAttributes[i_id] = new Lazy[NChildName.num_inh_attrs]; }
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
	public final Lazy[] getLocalInheritedAttributes(final int i) { return localInheritedAttributes[i]; }
	public final Lazy[] getChildInheritedAttributes(final int i) { return childInheritedAttributes[i]; }

	/**
	 * This production defines its attributes directly and never forwards; evalForward throws if it
	 * is called anyway.
	 */
	public final boolean hasForward() { return false; }
	public final common.Node evalForward(final common.DecoratedNode context) {
		throw new common.exceptions.SilverInternalError("Production silver:extension:autoattr:idSingle erroneously claimed to forward");
	}
	public final Lazy getForwardInheritedAttributes(final int i) { return forwardInheritedAttributes[i]; }
	public final Lazy getLocal(final int i) { return localAttributes[i]; }

	public final String getName() { return "silver:extension:autoattr:idSingle"; }
	public final common.TypeRep getType() {
		try {
			// The child must unify with ChildName; errors are rewrapped naming child 'id'.
			if (!common.TypeRep.unify(new common.BaseTypeRep("silver:extension:autoattr:ChildName"), common.Reflection.getType(getChild_id()))) { throw new common.exceptions.SilverInternalError("Unification failed."); }
		} catch (final common.exceptions.SilverException e) { throw new common.exceptions.TraceException("While constructing type of child 'id' of production 'silver:extension:autoattr:idSingle'", e); }
		return new common.BaseTypeRep("silver:extension:autoattr:ChildNameList");
	}

	static void initProductionAttributeDefinitions(){
		  synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_extension_autoattr_ChildNameList] = new common.Lazy() { public final Object eval(final common.DecoratedNode context) { final common.OriginContext originCtx = context.originCtx;
				// Reads unparse from the child through the ChildName attribute index; e.g. a
				// PidForward child makes this list unparse as "forward".
				return (common.StringCatter)context.childDecorated(i_id).synthesized(Init.silver_langutil_unparse__ON__silver_extension_autoattr_ChildName);
		}};

		  synthesizedAttributes[Init.silver_extension_autoattr_ids__ON__silver_extension_autoattr_ChildNameList] = new common.Lazy() { public final Object eval(final common.DecoratedNode context) { final common.OriginContext originCtx = context.originCtx;
				// Builds cons(child.id, nil) with the head passed as a lazy reference, so the
				// child's id is computed only when the list head is demanded; e.g. a PidName child
				// yields a one-element list holding that child's Name.
				return core.Pcons.invoke(new common.OriginContext(context.undecorate(), null), context.childDecoratedSynthesizedLazy(i_id, Init.silver_extension_autoattr_id__ON__silver_extension_autoattr_ChildName), common.ConsCell.nil);
		}};

	}

	public final static PidSingle reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		assert annotationNames.length == annotationASTs.length;
		int coreLocationIndex = 0;
		final common.TypeRep givenType = new common.BaseTypeRep("silver:extension:autoattr:ChildNameList");
		if (!common.TypeRep.unify(resultType, givenType)) throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:extension:autoattr:idSingle AST.");
		// This list production takes exactly one child, so an AST with two children fails here
		// before reification starts.
		if (childASTs.length != 1) throw new common.exceptions.SilverError("Production silver:extension:autoattr:idSingle expected 1 child(ren), but got " + childASTs.length + ".");
		final String[] expectedAnnotationNames = { "core:location" };
		if (!java.util.Arrays.equals(annotationNames, expectedAnnotationNames)) throw new common.exceptions.SilverError("Production silver:extension:autoattr:idSingle expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		Object c_id = null;
		Object coreLocation;
		try {
			// The child is reified as a ChildName, so the AST may name any ChildName production;
			// errors carry child name "id", count 1 and index 0.
			c_id = common.Reflection.reify(rules, new common.BaseTypeRep("silver:extension:autoattr:ChildName"), childASTs[0]);
			coreLocation = null;
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:autoattr:idSingle", "id", 1, 0, e);
		}
		try {
			// The location is reified only after the child succeeds, so a bad child hides a bad
			// annotation.
			coreLocation = common.Reflection.reify(rules, new common.BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.AnnotationReifyTraceException("silver:extension:autoattr:idSingle", "core:location", e);
		}
		return new PidSingle(c_id, coreLocation);
	}

	public final static common.NodeFactory<NChildNameList> factory = new Factory();
	public final static class Factory extends common.NodeFactory<NChildNameList> {
		public Factory() {}
		public final NChildNameList invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// Positional construction: children[0] is the ChildName and annotations[0] is the
			// location, and neither is checked.
			return new PidSingle(children[0], annotations[0]);
		}
		public final common.FunctionTypeRep getType() {
			// Signature: one ChildName child, one annotation "core:location" of type core:Location, and
			// a ChildNameList result.
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:extension:autoattr:ChildNameList"),
			new common.TypeRep[] {new common.BaseTypeRep("silver:extension:autoattr:ChildName")},
			new String[] {"core:location"},
			new common.TypeRep[] {new common.BaseTypeRep("core:Location")});
		}
		public final String toString() { return "silver:extension:autoattr:idSingle"; }
	}

}
