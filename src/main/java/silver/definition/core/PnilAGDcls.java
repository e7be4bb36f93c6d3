/*
 * Defines the empty case of a declaration sequence: a node with no children and only a location
 * annotation. Its static tables give the collection attributes defs, occursDefs, errors and
 * moduleNames an empty list as their base value. jarName gets a nothing value as its base, and
 * unparse gets the empty string. initProductionAttributeDefinitions has to fill these tables
 * before any attribute is evaluated. Nodes come from the constructor, the factory, or reify once
 * it confirms there are no child ASTs and exactly one location annotation.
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

public final class PnilAGDcls extends NAGDcls {

	public static final Class<?>[] childTypes = {};
	public static final int num_local_attrs = Init.count_local__ON__silver_definition_core_nilAGDcls;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final Lazy[] forwardInheritedAttributes = new Lazy[NAGDcls.num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[NAGDcls.num_syn_attrs];
	/**
	 * There are zero rows because there are no children, so every key passed to
	 * getChildInheritedAttributes falls outside this empty array.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[0][];
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

	public PnilAGDcls(final Object a_core_location) {
		super(a_core_location);
	}

	/**
	 * The origin argument is accepted but not kept; only the location reaches the node.
	 */
	public static PnilAGDcls rtConstruct(final core.NOriginInfo origin, final Object a_core_location) {
		return new PnilAGDcls(a_core_location);
	}

	/**
	 * With no children, every index goes to the default branch and yields null. getChildLazy below
	 * behaves the same way.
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
	 * evalForward is reachable only by a caller that ignores hasForward, and it throws an internal
	 * error.
	 */
	public boolean hasForward() { return false; }
	public Node evalForward(final DecoratedNode context) { throw new SilverInternalError("Production silver:definition:core:nilAGDcls erroneously claimed to forward"); }
	public Lazy getForwardInheritedAttributes(final int index) { return forwardInheritedAttributes[index]; }
	public Lazy getLocal(final int key) { return localAttributes[key]; }
	public final int getNumberOfLocalAttrs() { return num_local_attrs; }
	public final String getNameOfLocalAttr(final int index) { return occurs_local[index]; }
	public String getName() { return "silver:definition:core:nilAGDcls"; }

	/**
	 * With no children there is nothing to unify, so the AGDcls type is returned directly.
	 */
	public final TypeRep getType() {
		return new BaseTypeRep("silver:definition:core:AGDcls");
	}

	/**
	 * Each collection slot is created only while still null, so an object placed there earlier is
	 * reused. setBase then supplies this production's base value.
	 */
	static void initProductionAttributeDefinitions() {
		if (synthesizedAttributes[Init.silver_definition_env_defs__ON__silver_definition_core_AGDcls] == null) {
			synthesizedAttributes[Init.silver_definition_env_defs__ON__silver_definition_core_AGDcls] = new silver.definition.env.CAdefs(Init.silver_definition_env_defs__ON__silver_definition_core_AGDcls);
		}
		((common.CollectionAttribute) synthesizedAttributes[Init.silver_definition_env_defs__ON__silver_definition_core_AGDcls]).setBase(new Lazy() {
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				return ConsCell.nil;
			}
		});
		if (synthesizedAttributes[Init.silver_definition_env_occursDefs__ON__silver_definition_core_AGDcls] == null) {
			synthesizedAttributes[Init.silver_definition_env_occursDefs__ON__silver_definition_core_AGDcls] = new silver.definition.env.CAoccursDefs(Init.silver_definition_env_occursDefs__ON__silver_definition_core_AGDcls);
		}
		((common.CollectionAttribute) synthesizedAttributes[Init.silver_definition_env_occursDefs__ON__silver_definition_core_AGDcls]).setBase(new Lazy() {
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				return ConsCell.nil;
			}
		});
		if (synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_core_AGDcls] == null) {
			synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_core_AGDcls] = new silver.langutil.CAerrors(Init.silver_langutil_errors__ON__silver_definition_core_AGDcls);
		}
		((common.CollectionAttribute) synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_core_AGDcls]).setBase(new Lazy() {
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				return ConsCell.nil;
			}
		});
		if (synthesizedAttributes[Init.silver_definition_env_moduleNames__ON__silver_definition_core_AGDcls] == null) {
			synthesizedAttributes[Init.silver_definition_env_moduleNames__ON__silver_definition_core_AGDcls] = new silver.definition.env.CAmoduleNames(Init.silver_definition_env_moduleNames__ON__silver_definition_core_AGDcls);
		}
		((common.CollectionAttribute) synthesizedAttributes[Init.silver_definition_env_moduleNames__ON__silver_definition_core_AGDcls]).setBase(new Lazy() {
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				return ConsCell.nil;
			}
		});
		// jarName is a collection too, but its base is a fresh nothing value rather than a list.
		if (synthesizedAttributes[Init.silver_definition_core_jarName__ON__silver_definition_core_AGDcls] == null) {
			synthesizedAttributes[Init.silver_definition_core_jarName__ON__silver_definition_core_AGDcls] = new CAjarName(Init.silver_definition_core_jarName__ON__silver_definition_core_AGDcls);
		}
		((common.CollectionAttribute) synthesizedAttributes[Init.silver_definition_core_jarName__ON__silver_definition_core_AGDcls]).setBase(new Lazy() {
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				return new core.Pnothing();
			}
		});
		// unparse is a plain attribute, not a collection, so it is assigned outright with no null
		// check. An empty declaration list prints as "".
		synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_definition_core_AGDcls] = new Lazy() {
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				return new common.StringCatter("");
			}
		};
	}

	public static final NodeFactory<NAGDcls> factory = new Factory();
	public static final class Factory extends NodeFactory<NAGDcls> {
		public Factory() { super(); }
		/**
		 * Only annotations[0] is read; the children array and originCtx are ignored.
		 */
		public final NAGDcls invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			return new PnilAGDcls(annotations[0]);
		}
		public final FunctionTypeRep getType() {
			// The signature has no positional parameters, an AGDcls result and the single
			// annotation core:location of type Location.
			return new FunctionTypeRep(new BaseTypeRep("silver:definition:core:AGDcls"), new TypeRep[] {}, new String[] {"core:location"}, new TypeRep[] {new BaseTypeRep("core:Location")});
		}
		public final String toString() { return "silver:definition:core:nilAGDcls"; }
	}

	/**
	 * Checks in order that the requested type unifies with AGDcls, that no child ASTs were
	 * supplied, and that the annotation names are exactly {"core:location"}. It then reifies the
	 * location and builds the node. Each failed check throws SilverError with the production name.
	 */
	public static PnilAGDcls reify(final core.reflect.NAST origAST, final ConsCell rules, final TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		assert annotationNames.length == annotationASTs.length;
		final TypeRep givenType = new BaseTypeRep("silver:definition:core:AGDcls");
		if(!TypeRep.unify(resultType, givenType)) {
			throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:definition:core:nilAGDcls AST.");
		}
		// For example, one child AST produces "expected 0 child(ren), but got 1."
		if(childASTs.length != 0) {
			throw new SilverError("Production silver:definition:core:nilAGDcls expected " + 0 + " child(ren), but got " + childASTs.length + ".");
		}
		final String[] expectedAnnotationNames = {"core:location"};
		if(!Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new SilverError("Production silver:definition:core:nilAGDcls expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
		}
		final Object a_core_location;
		try {
			// Any SilverException while reifying the location is wrapped with the production and
			// annotation names.
			a_core_location = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch(final SilverException e) {
			throw new AnnotationReifyTraceException("silver:definition:core:nilAGDcls", "core:location", e);
		}
		return new PnilAGDcls(a_core_location);
	}
}
