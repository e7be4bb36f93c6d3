/*
 * Tree node for the aspectRHSElemNil production. It has no children and only a core:location
 * annotation, and it is typed AspectRHS rather than AspectRHSElem. Its static attribute tables are
 * shared by all instances and stay empty until initProductionAttributeDefinitions fills them.
 * Every attribute it defines is empty: no defs, no errors, no inputElements and an empty unparse
 * string. reify and Factory build it from a reflected AST or from argument arrays, reading only
 * the location.
 */
package silver.definition.core;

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
import common.exceptions.SilverError;
import common.exceptions.SilverException;
import common.exceptions.SilverInternalError;

import java.util.Arrays;

public final class PaspectRHSElemNil extends NAspectRHS {

	public static final Class<?>[] childTypes = {};
	public static final int num_local_attrs = Init.count_local__ON__silver_definition_core_aspectRHSElemNil;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final Lazy[] forwardInheritedAttributes = new Lazy[NAspectRHS.num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[NAspectRHS.num_syn_attrs];
	/**
	 * This array has zero rows, so with no children there is no valid key for
	 * getChildInheritedAttributes.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[0][];
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

	/**
	 * Only the location is stored, by the superclass; the node holds no other state.
	 */
	public PaspectRHSElemNil(final Object a_core_location) {
		super(a_core_location);
	}

	/**
	 * The origin argument is ignored, so this builds the same node as the constructor.
	 */
	public static PaspectRHSElemNil rtConstruct(final core.NOriginInfo origin, final Object a_core_location) {
		return new PaspectRHSElemNil(a_core_location);
	}

	/**
	 * No child exists, so every index falls to default and yields null; getChildLazy below behaves
	 * the same way.
	 */
	public Object getChild(final int index) {
		switch(index) {
		default: return null;
		}
	}
	public Object getChildLazy(final int index) {
		switch(index) {
		default: return null;
		}
	}
	public final int getNumberOfChildren() { return 0; }
	public Lazy getSynthesized(final int index) { return synthesizedAttributes[index]; }
	public Lazy[] getLocalInheritedAttributes(final int key) { return localInheritedAttributes[key]; }
	public Lazy[] getChildInheritedAttributes(final int key) { return childInheritedAttributes[key]; }
	/**
	 * The node never forwards, so evalForward below always throws if reached.
	 */
	public boolean hasForward() { return false; }
	public Node evalForward(final DecoratedNode context) { throw new SilverInternalError("Production silver:definition:core:aspectRHSElemNil erroneously claimed to forward"); }
	public Lazy getForwardInheritedAttributes(final int index) { return forwardInheritedAttributes[index]; }
	public Lazy getLocal(final int key) { return localAttributes[key]; }
	public final int getNumberOfLocalAttrs() { return num_local_attrs; }
	public final String getNameOfLocalAttr(final int index) { return occurs_local[index]; }
	public String getName() { return "silver:definition:core:aspectRHSElemNil"; }

	/**
	 * With no children there is nothing to unify, so the type is returned directly.
	 */
	public final TypeRep getType() {
		return new BaseTypeRep("silver:definition:core:AspectRHS");
	}

	/**
	 * Each attribute defined here is empty. The defs and errors collections get an empty base, so
	 * any other contributions to them pass through unchanged.
	 */
	static void initProductionAttributeDefinitions() {
		// A new collection is created only while the slot is null, keeping one that is already
		// there along with its contributions.
		if (synthesizedAttributes[Init.silver_definition_env_defs__ON__silver_definition_core_AspectRHS] == null) {
			synthesizedAttributes[Init.silver_definition_env_defs__ON__silver_definition_core_AspectRHS] = new silver.definition.env.CAdefs(Init.silver_definition_env_defs__ON__silver_definition_core_AspectRHS);
		}
		((common.CollectionAttribute) synthesizedAttributes[Init.silver_definition_env_defs__ON__silver_definition_core_AspectRHS]).setBase(new common.Lazy() {
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				return common.ConsCell.nil;
			}
		});
		// The errors slot follows the same keep-if-present rule.
		if (synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_core_AspectRHS] == null) {
			synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_core_AspectRHS] = new silver.langutil.CAerrors(Init.silver_langutil_errors__ON__silver_definition_core_AspectRHS);
		}
		((common.CollectionAttribute) synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_core_AspectRHS]).setBase(new common.Lazy() {
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				return common.ConsCell.nil;
			}
		});
		// An empty list of input elements.
		synthesizedAttributes[Init.silver_definition_env_inputElements__ON__silver_definition_core_AspectRHS] = new common.Lazy() {
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				return common.ConsCell.nil;
			}
		};
		synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_definition_core_AspectRHS] = new common.Lazy() {
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				// Unparses to an empty string.
				return new common.StringCatter("");
			}
		};
	}

	public static final NodeFactory<NAspectRHS> factory = new Factory();
	public static final class Factory extends NodeFactory<NAspectRHS> {
		public Factory() { super(); }
		/**
		 * Any children are ignored; annotations[0] must be the location.
		 */
		public final NAspectRHS invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			return new PaspectRHSElemNil(annotations[0]);
		}
		public final FunctionTypeRep getType() {
			// The child type array is empty, matching getNumberOfChildren.
			return new FunctionTypeRep(new BaseTypeRep("silver:definition:core:AspectRHS"), new TypeRep[] {}, new String[] {"core:location"}, new TypeRep[] {new BaseTypeRep("core:Location")});
		}
		public final String toString() { return "silver:definition:core:aspectRHSElemNil"; }
	}

	/**
	 * The checks run in order: result type, then a child count of exactly zero, then annotation
	 * names. Only after that is the location reified.
	 */
	public static PaspectRHSElemNil reify(final core.reflect.NAST origAST, final ConsCell rules, final TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		assert annotationNames.length == annotationASTs.length;
		final TypeRep givenType = new BaseTypeRep("silver:definition:core:AspectRHS");
		if(!TypeRep.unify(resultType, givenType)) {
			throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:definition:core:aspectRHSElemNil AST.");
		}
		// Any child AST is rejected, even a single one.
		if(childASTs.length != 0) {
			throw new SilverError("Production silver:definition:core:aspectRHSElemNil expected " + 0 + " child(ren), but got " + childASTs.length + ".");
		}
		final String[] expectedAnnotationNames = {"core:location"};
		// Names must match exactly and in order, so only the single name core:location is
		// accepted.
		if(!Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new SilverError("Production silver:definition:core:aspectRHSElemNil expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
		}
		final Object a_core_location;
		try {
			a_core_location = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch(final SilverException e) {
			// A location failure is rethrown with the production and annotation name attached.
			throw new AnnotationReifyTraceException("silver:definition:core:aspectRHSElemNil", "core:location", e);
		}
		return new PaspectRHSElemNil(a_core_location);
	}
}
