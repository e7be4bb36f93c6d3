/*
 * Represents the idForward production, a ChildName node whose single child is a Forward_kwd token
 * and whose core:location annotation is handed to the superclass. The child is held as a possibly
 * unevaluated object and forced on first access. Attribute equations live in static per-production
 * tables that initProductionAttributeDefinitions fills. The node never forwards: its unparse is
 * the literal "forward", and its id is a Name built from that text and the node's own location.
 * reify builds the node from an AST, and the nested Factory builds it from positional arrays.
 */
package silver.extension.autoattr;

import common.Lazy;

import silver.definition.core.TForward_kwd;

public final class PidForward extends NChildName {

	public PidForward(final Object c_forward, final Object coreLocation) {
		super(coreLocation);
		// Stored exactly as given, which may be a thunk; getChild__G_0 forces it later.
		child_forward = c_forward;
	}

	/**
	 * The origin argument is accepted but not stored; only the child and the location reach the
	 * node.
	 */
	public static PidForward rtConstruct(final core.NOriginInfo origin, final Object c_forward, final Object coreLocation) { return new PidForward(c_forward, coreLocation); }

	public static final int i__G_0 = 0;
	private Object child_forward;
	/**
	 * common.Util.demand forces a thunk, and writing the result back into the field means later
	 * calls skip the evaluation.
	 */
	public final TForward_kwd getChild__G_0() { return (TForward_kwd)(child_forward = common.Util.demand(child_forward)); }
	public final Object getChild(final int i) {
		switch(i) {
		case i__G_0: return getChild__G_0();
		// Any index other than 0 yields null, e.g. getChild(1) returns null because this
		// production has exactly one child.
		default: return null;
			}
	}
	public final Object getChildLazy(final int i) {
		switch(i) {
		// Returns the field without forcing it, so callers can pass the child along without
		// evaluating it.
		case i__G_0: return child_forward;
		default: return null;
			}
	}
	public final static Class<?>[] childTypes = {TForward_kwd.class};
	public final int getNumberOfChildren() { return 1; }

	public final int getNumberOfLocalAttrs() { return num_local_attrs; }
	public final String getNameOfLocalAttr(final int i) { return occurs_local[i]; }
	/**
	 * The tables below are sized from counts in Init, and because they are static, Init's values
	 * must already be set when this class initializes.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_extension_autoattr_idForward;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final Lazy[] forwardInheritedAttributes = new Lazy[num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[num_syn_attrs];
	public final Lazy getSynthesized(final int i) { return synthesizedAttributes[i]; }
	/**
	 * One slot for the single child; no static block fills it in this class, so
	 * getChildInheritedAttributes(0) returns null here.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[1][];
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
	public final Lazy[] getLocalInheritedAttributes(final int i) { return localInheritedAttributes[i]; }
	public final Lazy[] getChildInheritedAttributes(final int i) { return childInheritedAttributes[i]; }

	/**
	 * Because this returns false, evalForward is not expected to run; reaching it throws an
	 * internal error.
	 */
	public final boolean hasForward() { return false; }
	public final common.Node evalForward(final common.DecoratedNode context) {
		throw new common.exceptions.SilverInternalError("Production silver:extension:autoattr:idForward erroneously claimed to forward");
	}
	public final Lazy getForwardInheritedAttributes(final int i) { return forwardInheritedAttributes[i]; }
	public final Lazy getLocal(final int i) { return localAttributes[i]; }

	public final String getName() { return "silver:extension:autoattr:idForward"; }
	public final common.TypeRep getType() {
		try {
			// Forces the child and checks that its runtime type unifies with Forward_kwd; any
			// failure, including one raised while forcing, is rewrapped with the child name for
			// the trace.
			if (!common.TypeRep.unify(new common.BaseTypeRep("silver:definition:core:Forward_kwd"), common.Reflection.getType(getChild__G_0()))) { throw new common.exceptions.SilverInternalError("Unification failed."); }
		} catch (final common.exceptions.SilverException e) { throw new common.exceptions.TraceException("While constructing type of child '_G_0' of production 'silver:extension:autoattr:idForward'", e); }
		return new common.BaseTypeRep("silver:extension:autoattr:ChildName");
	}

	/**
	 * Must run before any decorated PidForward evaluates attributes; until then the synthesized
	 * slots hold null.
	 */
	static void initProductionAttributeDefinitions(){
		  // unparse ignores the child token and always yields the text "forward".
		  synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_extension_autoattr_ChildName] = new common.Lazy() { public final Object eval(final common.DecoratedNode context) { final common.OriginContext originCtx = context.originCtx;
				return new common.StringCatter("forward"
								);
		}};

		  synthesizedAttributes[Init.silver_extension_autoattr_id__ON__silver_extension_autoattr_ChildName] = new common.Lazy() { public final Object eval(final common.DecoratedNode context) { final common.OriginContext originCtx = context.originCtx;
				// The location is wrapped in a thunk, so this node's annotation is read only if
				// the resulting Name's location is demanded.
				return silver.definition.core.Pname.invoke(new common.OriginContext(context.undecorate(), null), new common.StringCatter("forward"
								), new common.Thunk((new common.Thunk.Evaluable() { public final Object eval() {
					return ((NChildName)context.undecorate()).getAnno_core_location();
			}})));
		}};

	}

	public final static PidForward reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		assert annotationNames.length == annotationASTs.length;
		int coreLocationIndex = 0;
		final common.TypeRep givenType = new common.BaseTypeRep("silver:extension:autoattr:ChildName");
		// Checks run in order: result type, then child count, then annotation names; e.g. one
		// child with an empty annotation list fails at the name check, which reports "none".
		if (!common.TypeRep.unify(resultType, givenType)) throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:extension:autoattr:idForward AST.");
		if (childASTs.length != 1) throw new common.exceptions.SilverError("Production silver:extension:autoattr:idForward expected 1 child(ren), but got " + childASTs.length + ".");
		final String[] expectedAnnotationNames = { "core:location" };
		// Arrays.equals also compares order and length, so only exactly {"core:location"} passes.
		if (!java.util.Arrays.equals(annotationNames, expectedAnnotationNames)) throw new common.exceptions.SilverError("Production silver:extension:autoattr:idForward expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		Object c_forward = null;
		Object coreLocation;
		try {
			// The child is reified before the annotation, so a bad child is reported first, with
			// name "_G_0", count 1 and index 0.
			c_forward = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:core:Forward_kwd"), childASTs[0]);
			coreLocation = null;
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:autoattr:idForward", "_G_0", 1, 0, e);
		}
		try {
			// Index 0 exists because the names check above demands exactly one annotation.
			coreLocation = common.Reflection.reify(rules, new common.BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch (final common.exceptions.SilverException e) {
			throw new common.exceptions.AnnotationReifyTraceException("silver:extension:autoattr:idForward", "core:location", e);
		}
		return new PidForward(c_forward, coreLocation);
	}

	public final static common.NodeFactory<NChildName> factory = new Factory();
	public final static class Factory extends common.NodeFactory<NChildName> {
		public Factory() {}
		public final NChildName invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// No arity checks here; children[0] and annotations[0] are taken as the child and the
			// location, so shorter arrays throw ArrayIndexOutOfBoundsException.
			return new PidForward(children[0], annotations[0]);
		}
		public final common.FunctionTypeRep getType() {
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:extension:autoattr:ChildName"),
			new common.TypeRep[] {new common.BaseTypeRep("silver:definition:core:Forward_kwd")},
			new String[] {"core:location"},
			new common.TypeRep[] {new common.BaseTypeRep("core:Location")});
		}
		public final String toString() { return "silver:extension:autoattr:idForward"; }
	}

}
