/*
 * Defines a childless production of GrammarDcl whose only data is its location annotation.
 * Attribute definitions live in static tables indexed by numbers from Init and are shared by every
 * instance. initProductionAttributeDefinitions fills these tables, and the instance getters read
 * them by index. Instances come from the constructor, rtConstruct, the Factory or reify, and reify
 * first checks the AST's type, child count and annotation names. The production never forwards.
 * Its unparse is empty, its declaredName is the inherited grammarName, and its base contribution
 * to errors is an empty list.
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
import common.exceptions.ChildReifyTraceException;
import common.exceptions.SilverError;
import common.exceptions.SilverException;
import common.exceptions.SilverInternalError;
import common.exceptions.TraceException;

import java.util.Arrays;

public final class PnoGrammarDcl extends NGrammarDcl {

	/**
	 * Empty to match getNumberOfChildren returning 0, so reflection finds no child types to check.
	 */
	public static final Class<?>[] childTypes = {};
	public static final int num_local_attrs = Init.count_local__ON__silver_definition_core_noGrammarDcl;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final Lazy[] forwardInheritedAttributes = new Lazy[NGrammarDcl.num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[NGrammarDcl.num_syn_attrs];
	/**
	 * Zero rows, because there are no children to give inherited attributes to, so
	 * getChildInheritedAttributes throws ArrayIndexOutOfBoundsException for any key.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[0][];
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

	public PnoGrammarDcl(final Object a_core_location) {
		super(a_core_location);
	}

	/**
	 * The origin argument is ignored, so the result is the same as calling the constructor
	 * directly.
	 */
	public static PnoGrammarDcl rtConstruct(final core.NOriginInfo origin, final Object a_core_location) {
		return new PnoGrammarDcl(a_core_location);
	}

	/**
	 * With no children, every index falls to the default and yields null, and getChildLazy below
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
	public boolean hasForward() { return false; }
	/**
	 * Reached only if a caller ignores hasForward returning false, and every call throws.
	 */
	public Node evalForward(final DecoratedNode context) { throw new SilverInternalError("Production silver:definition:core:noGrammarDcl erroneously claimed to forward"); }
	public Lazy getForwardInheritedAttributes(final int index) { return forwardInheritedAttributes[index]; }
	public Lazy getLocal(final int key) { return localAttributes[key]; }
	public final int getNumberOfLocalAttrs() { return num_local_attrs; }
	public final String getNameOfLocalAttr(final int index) { return occurs_local[index]; }
	public String getName() { return "silver:definition:core:noGrammarDcl"; }

	public final TypeRep getType() {
		return new BaseTypeRep("silver:definition:core:GrammarDcl");
	}

	/**
	 * Must run before any attribute of an instance is demanded, because the tables start out full
	 * of null. For errors, a collection object already stored at that index is kept, not replaced,
	 * and setBase then installs an empty list as this production's own part of it.
	 */
	static void initProductionAttributeDefinitions() {
		synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_definition_core_GrammarDcl] = new Lazy() {
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				return new common.StringCatter("");
			}
		};
		synthesizedAttributes[Init.silver_definition_env_declaredName__ON__silver_definition_core_GrammarDcl] = new Lazy() {
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				// The declared name is simply the inherited grammarName, cast to StringCatter,
				// with nothing appended.
				return (common.StringCatter) context.inherited(Init.silver_definition_core_grammarName__ON__silver_definition_core_GrammarDcl);
			}
		};
		if (synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_core_GrammarDcl] == null) {
			synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_core_GrammarDcl] = new silver.langutil.CAerrors(Init.silver_langutil_errors__ON__silver_definition_core_GrammarDcl);
		}
		((common.CollectionAttribute) synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_core_GrammarDcl]).setBase(new Lazy() {
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				return ConsCell.nil;
			}
		});
	}

	public static final NodeFactory<NGrammarDcl> factory = new Factory();
	public static final class Factory extends NodeFactory<NGrammarDcl> {
		public Factory() { super(); }
		public final NGrammarDcl invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// The children array is ignored because the production has none, and annotations[0]
			// must hold the location.
			return new PnoGrammarDcl(annotations[0]);
		}
		public final FunctionTypeRep getType() {
			// Describes a constructor with no positional parameters and one annotation,
			// core:location, of type core:Location.
			return new FunctionTypeRep(new BaseTypeRep("silver:definition:core:GrammarDcl"), new TypeRep[] {}, new String[] {"core:location"}, new TypeRep[] {new BaseTypeRep("core:Location")});
		}
		public final String toString() { return "silver:definition:core:noGrammarDcl"; }
	}

	/**
	 * The checks run in a fixed order: result type, then a child count of 0, then the exact
	 * annotation list, and only then the location is reified. The first failure throws
	 * SilverError.
	 */
	public static PnoGrammarDcl reify(final core.reflect.NAST origAST, final ConsCell rules, final TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		// This holds only when assertions are enabled, and otherwise a length mismatch surfaces
		// later as an index error or a name mismatch.
		assert annotationNames.length == annotationASTs.length;
		final TypeRep givenType = new BaseTypeRep("silver:definition:core:GrammarDcl");
		if(!TypeRep.unify(resultType, givenType)) {
			throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:definition:core:noGrammarDcl AST.");
		}
		if(childASTs.length != 0) {
			throw new SilverError("Production silver:definition:core:noGrammarDcl expected " + 0 + " child(ren), but got " + childASTs.length + ".");
		}
		final String[] expectedAnnotationNames = {"core:location"};
		// Arrays.equals compares length and order, so a missing, extra or renamed annotation fails
		// here, before annotationASTs[0] is read.
		if(!Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new SilverError("Production silver:definition:core:noGrammarDcl expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
		}
		final Object a_core_location;
		try {
			a_core_location = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch(final SilverException e) {
			// Wraps the failure with the production and annotation names, so the trace shows where
			// reification failed.
			throw new AnnotationReifyTraceException("silver:definition:core:noGrammarDcl", "core:location", e);
		}
		return new PnoGrammarDcl(a_core_location);
	}
}
