/*
 * Builds and inspects the cons node of a template body, which pairs one body item h with the rest
 * of the body t, so a longer body is a chain of these nodes linked through t. Children enter as
 * possibly undemanded Objects through the constructor, rtConstruct, the Factory or reify, and are
 * demanded and cached when a typed getter or getChild reaches them. The constants i_h and i_t tie
 * together childTypes, the childInheritedAttributes rows, getChild, getChildLazy, the Factory's
 * children array and reify's childASTs. All of these must keep the same order.
 */
package silver.extension.templating.syntax;

import common.DecoratedNode;
import common.Lazy;
import common.OriginContext;
import common.Thunk;

/**
 * A template body: one item, then the rest of the body.
 */
public final class PbodyCons extends NTemplateStringBody {
	public static final int i_h = 0;
	public static final int i_t = 1;
	public static final Class<?>[] childTypes = {NTemplateStringBodyItem.class, NTemplateStringBody.class};
	public static final int num_local_attrs = Init.count_local__ON__silver_extension_templating_syntax_bodyCons;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final Lazy[] forwardInheritedAttributes = new Lazy[NTemplateStringBody.num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[NTemplateStringBody.num_syn_attrs];
	/**
	 * There is one row per child, each sized in the static block to the inherited-attribute count
	 * of that child's own kind, because h and t belong to different nonterminals.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[2][];
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
	static {
		childInheritedAttributes[i_h] = new Lazy[NTemplateStringBodyItem.num_inh_attrs];
		childInheritedAttributes[i_t] = new Lazy[NTemplateStringBody.num_inh_attrs];
	}

	private Object child_h;
	private Object child_t;
	public PbodyCons(final Object c_h, final Object c_t, final Object a_core_location) {
		super(a_core_location);
		this.child_h = c_h;
		this.child_t = c_t;
	}

	public static PbodyCons rtConstruct(final core.NOriginInfo origin, final Object c_h, final Object c_t, final Object a_core_location) {
		return new PbodyCons(c_h, c_t, a_core_location);
	}

	public final NTemplateStringBodyItem getChild_h() {
		// The demanded value is stored back into child_h, so later calls skip the demand; if the
		// value is not an NTemplateStringBodyItem, the cast throws ClassCastException here.
		return (NTemplateStringBodyItem) (child_h = common.Util.demand(child_h));
	}
	public final NTemplateStringBody getChild_t() {
		return (NTemplateStringBody) (child_t = common.Util.demand(child_t));
	}

	/**
	 * Any index other than 0 or 1 returns null instead of throwing; getChild(2), for example,
	 * gives null.
	 */
	public Object getChild(final int index) {
		switch(index) {
			case i_h: return getChild_h();
			case i_t: return getChild_t();
			default: return null;
		}
	}
	/**
	 * Returns the field as it stands: before either typed getter runs it may be the undemanded
	 * value, and afterwards it is the demanded one, since those getters overwrite the field.
	 */
	public Object getChildLazy(final int index) {
		switch(index) {
			case i_h: return child_h;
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
	public boolean hasForward() {
		return false;
	}
	/**
	 * hasForward returns false, so callers must check it first; reaching this method throws
	 * SilverInternalError.
	 */
	public common.Node evalForward(final DecoratedNode context) {
		throw new common.exceptions.SilverInternalError("Production silver:extension:templating:syntax:bodyCons erroneously claimed to forward");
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
		return "silver:extension:templating:syntax:bodyCons";
	}

	/**
	 * Demands h and then t, and checks that each child's runtime type unifies with its expected
	 * kind. A failed unification, or any SilverException raised while getting a type, is rethrown
	 * as TraceException naming that child. Only when both checks pass does it return
	 * TemplateStringBody.
	 */
	public final common.TypeRep getType() {
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:extension:templating:syntax:TemplateStringBodyItem"), common.Reflection.getType(getChild_h()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 'h' of production 'silver:extension:templating:syntax:bodyCons'", e);
		}
		try {
			if(!common.TypeRep.unify(new common.BaseTypeRep("silver:extension:templating:syntax:TemplateStringBody"), common.Reflection.getType(getChild_t()))) {
				throw new common.exceptions.SilverInternalError("Unification failed.");
			}
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.TraceException("While constructing type of child 't' of production 'silver:extension:templating:syntax:bodyCons'", e);
		}
		return new common.BaseTypeRep("silver:extension:templating:syntax:TemplateStringBody");
	}

	static void initProductionAttributeDefinitions() {
	}

	/**
	 * The checks run in this order: the result type must unify with TemplateStringBody, there must
	 * be exactly two child ASTs, and the annotation names must equal {"core:location"} element for
	 * element. Only then are h, t and the location reified, in that order, and the first failure
	 * stops the rest. For example, three child ASTs give "expected 2 child(ren), but got 3."
	 */
	public static PbodyCons reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		assert annotationNames.length == annotationASTs.length;
		final common.TypeRep givenType = new common.BaseTypeRep("silver:extension:templating:syntax:TemplateStringBody");
		if(!common.TypeRep.unify(resultType, givenType)) {
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:extension:templating:syntax:bodyCons AST.");
		}
		if(childASTs.length != 2) {
			throw new common.exceptions.SilverError("Production silver:extension:templating:syntax:bodyCons expected 2 child(ren), but got " + childASTs.length + ".");
		}
		final String[] expectedAnnotationNames = new String[] {"core:location"};
		if(!java.util.Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new common.exceptions.SilverError("Production silver:extension:templating:syntax:bodyCons expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		}
		Object c_h = null;
		try {
			c_h = common.Reflection.reify(rules, new common.BaseTypeRep("silver:extension:templating:syntax:TemplateStringBodyItem"), childASTs[0]);
		} catch(common.exceptions.SilverException e) {
			// The arguments are the production name, the child name, the child count 2 and the
			// position 0, so the trace points at the child that failed.
			throw new common.exceptions.ChildReifyTraceException("silver:extension:templating:syntax:bodyCons", "h", 2, 0, e);
		}
		Object c_t = null;
		try {
			c_t = common.Reflection.reify(rules, new common.BaseTypeRep("silver:extension:templating:syntax:TemplateStringBody"), childASTs[1]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:templating:syntax:bodyCons", "t", 2, 1, e);
		}
		Object a_core_location = null;
		try {
			// Index 0 matches core:location because the name check above required annotationNames
			// to be exactly that one name.
			a_core_location = common.Reflection.reify(rules, new common.BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.AnnotationReifyTraceException("silver:extension:templating:syntax:bodyCons", "core:location", e);
		}
		return new PbodyCons(c_h, c_t, a_core_location);
	}

	public static final common.NodeFactory<NTemplateStringBody> factory = new Factory();

	public static final class Factory extends common.NodeFactory<NTemplateStringBody> {
		@Override
		public final NTemplateStringBody invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// children[0] becomes h, children[1] becomes t and annotations[0] becomes the
			// location; the arrays must follow that order.
			return new PbodyCons(children[0], children[1], annotations[0]);
		}
		@Override
		public final common.FunctionTypeRep getType() {
			// This describes a function from a TemplateStringBodyItem and a TemplateStringBody,
			// with one core:location annotation of type core:Location, to a TemplateStringBody; it
			// must agree with the order of the constructor's parameters.
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:extension:templating:syntax:TemplateStringBody"), new common.TypeRep[] {new common.BaseTypeRep("silver:extension:templating:syntax:TemplateStringBodyItem"), new common.BaseTypeRep("silver:extension:templating:syntax:TemplateStringBody")}, new String[] {"core:location"}, new common.TypeRep[] {new common.BaseTypeRep("core:Location")});
		}
		@Override
		public final String toString() {
			return "silver:extension:templating:syntax:bodyCons";
		}
	}
}
