/*
 * Represents a qualified name whose only child is a list of messages (a [silver:langutil:Message])
 * rather than name parts. Its name and unparse are fixed text. Each of its three lookups decorates
 * an error-lookup node over that message list instead of searching an environment. Unlike the
 * other QName productions beside it, it assigns no qNameType slot. Construction, the factory and
 * reify follow the same pattern as those productions, with one child and a location annotation.
 */
package silver.definition.core;

import common.AppTypeRep;
import common.BaseTypeRep;
import common.ConsCell;
import common.DecoratedNode;
import common.FunctionTypeRep;
import common.Lazy;
import common.Node;
import common.NodeFactory;
import common.OriginContext;
import common.Reflection;
import common.TypeRep;
import common.Util;
import common.exceptions.AnnotationReifyTraceException;
import common.exceptions.ChildReifyTraceException;
import common.exceptions.SilverError;
import common.exceptions.SilverException;
import common.exceptions.SilverInternalError;
import common.exceptions.TraceException;

import java.util.Arrays;

public final class PqNameError extends NQName {

	/**
	 * The message list is the only child, at index 0.
	 */
	public static final int i_msg = 0;
	/**
	 * The child is a cons-list, so its declared Java class is ConsCell.
	 */
	public static final Class<?>[] childTypes = {common.ConsCell.class};
	public static final int num_local_attrs = Init.count_local__ON__silver_definition_core_qNameError;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final Lazy[] forwardInheritedAttributes = new Lazy[NQName.num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[NQName.num_syn_attrs];
	/**
	 * There is a single child slot, and no static block allocates an inherited-attribute array for
	 * it, so the entry stays null.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[1][];
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

	private Object child_msg;
	/**
	 * Stores the message list without forcing it and hands the location to the NQName superclass.
	 */
	public PqNameError(final Object c_msg, final Object a_core_location) {
		super(a_core_location);
		this.child_msg = c_msg;
	}

	public static PqNameError rtConstruct(final core.NOriginInfo origin, final Object c_msg, final Object a_core_location) {
		return new PqNameError(c_msg, a_core_location);
	}

	/**
	 * Forces the message list through Util.demand and writes the result back, so the list is
	 * demanded only once.
	 */
	public final common.ConsCell getChild_msg() { return (common.ConsCell) (child_msg = Util.demand(child_msg)); }

	public Object getChild(final int index) {
		switch(index) {
		case i_msg: return getChild_msg();
		default: return null;
		}
	}
	/**
	 * Returns the stored message list as it is, possibly still deferred; any other index gives
	 * null.
	 */
	public Object getChildLazy(final int index) {
		switch(index) {
		case i_msg: return child_msg;
		default: return null;
		}
	}
	public final int getNumberOfChildren() { return 1; }
	public Lazy getSynthesized(final int index) { return synthesizedAttributes[index]; }
	public Lazy[] getLocalInheritedAttributes(final int key) { return localInheritedAttributes[key]; }
	public Lazy[] getChildInheritedAttributes(final int key) { return childInheritedAttributes[key]; }
	/**
	 * hasForward reports false, so evalForward is not expected to run; if it is called, it throws
	 * an internal error.
	 */
	public boolean hasForward() { return false; }
	public Node evalForward(final DecoratedNode context) { throw new SilverInternalError("Production silver:definition:core:qNameError erroneously claimed to forward"); }
	public Lazy getForwardInheritedAttributes(final int index) { return forwardInheritedAttributes[index]; }
	public Lazy getLocal(final int key) { return localAttributes[key]; }
	public final int getNumberOfLocalAttrs() { return num_local_attrs; }
	public final String getNameOfLocalAttr(final int index) { return occurs_local[index]; }
	public String getName() { return "silver:definition:core:qNameError"; }

	/**
	 * Unifies the child's runtime type with a list of Message. A mismatch becomes an internal
	 * error wrapped in a TraceException naming msg.
	 */
	public final TypeRep getType() {
		try {
			if(!TypeRep.unify(new AppTypeRep(new BaseTypeRep("[]"), new BaseTypeRep("silver:langutil:Message")), Reflection.getType(getChild_msg()))) throw new SilverInternalError("Unification failed.");
		} catch(SilverException e) { throw new TraceException("While constructing type of child 'msg' of production 'silver:definition:core:qNameError'", e); }
		return new BaseTypeRep("silver:definition:core:QName");
	}

	static void initProductionAttributeDefinitions() {
		// The name, and the text, of a QName that could not be built; its lookups report msg.
		synthesizedAttributes[Init.silver_definition_core_name__ON__silver_definition_core_QName] = new common.Lazy() {
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				return new common.StringCatter("err");
			}
		};
		synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_definition_core_QName] = new common.Lazy() {
			public final Object eval(final common.DecoratedNode context) {
				return new common.StringCatter("err");
			}
		};
		// Passes the message child through childAsIsLazy rather than a decorated child. The
		// resulting node is decorated with this node as its parent.
		synthesizedAttributes[Init.silver_definition_core_lookupValue__ON__silver_definition_core_QName] = new common.Lazy() {
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				return new PerrorLookup(context.childAsIsLazy(i_msg)).decorate(context, (common.Lazy[]) null);
			}
		};
		// Type lookups give the same error node as value lookups; nothing here depends on the kind
		// of lookup.
		synthesizedAttributes[Init.silver_definition_core_lookupType__ON__silver_definition_core_QName] = new common.Lazy() {
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				return new PerrorLookup(context.childAsIsLazy(i_msg)).decorate(context, (common.Lazy[]) null);
			}
		};
		// Attribute lookups are built identically as well, so all three report the same messages.
		synthesizedAttributes[Init.silver_definition_core_lookupAttribute__ON__silver_definition_core_QName] = new common.Lazy() {
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				return new PerrorLookup(context.childAsIsLazy(i_msg)).decorate(context, (common.Lazy[]) null);
			}
		};
	}

	public static final NodeFactory<NQName> factory = new Factory();
	public static final class Factory extends NodeFactory<NQName> {
		public Factory() { super(); }
		/**
		 * children[0] is the message list and annotations[0] is the location.
		 */
		public final NQName invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			return new PqNameError(children[0], annotations[0]);
		}
		public final FunctionTypeRep getType() {
			// Describes the production as taking a list of Message plus a core:location
			// annotation, and yielding QName.
			return new FunctionTypeRep(new BaseTypeRep("silver:definition:core:QName"), new TypeRep[] {new AppTypeRep(new BaseTypeRep("[]"), new BaseTypeRep("silver:langutil:Message"))}, new String[] {"core:location"}, new TypeRep[] {new BaseTypeRep("core:Location")});
		}
		public final String toString() { return "silver:definition:core:qNameError"; }
	}

	/**
	 * Runs the same type, count and annotation checks as the other reify methods, but expects one
	 * child. That child AST is reified as a list of Message.
	 */
	public static PqNameError reify(final core.reflect.NAST origAST, final ConsCell rules, final TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		assert annotationNames.length == annotationASTs.length;
		final TypeRep givenType = new BaseTypeRep("silver:definition:core:QName");
		if(!TypeRep.unify(resultType, givenType)) {
			throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:definition:core:qNameError AST.");
		}
		// Any child count other than exactly one is rejected before any reification starts.
		if(childASTs.length != 1) {
			throw new SilverError("Production silver:definition:core:qNameError expected " + 1 + " child(ren), but got " + childASTs.length + ".");
		}
		final String[] expectedAnnotationNames = {"core:location"};
		if(!Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new SilverError("Production silver:definition:core:qNameError expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
		}
		final Object c_msg;
		try {
			c_msg = Reflection.reify(rules, new AppTypeRep(new BaseTypeRep("[]"), new BaseTypeRep("silver:langutil:Message")), childASTs[0]);
		} catch(final SilverException e) {
			throw new ChildReifyTraceException("silver:definition:core:qNameError", "msg", 1, 0, e);
		}
		final Object a_core_location;
		try {
			a_core_location = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch(final SilverException e) {
			throw new AnnotationReifyTraceException("silver:definition:core:qNameError", "core:location", e);
		}
		return new PqNameError(c_msg, a_core_location);
	}
}
