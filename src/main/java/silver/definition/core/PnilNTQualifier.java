/*
 * Represents an empty list of nonterminal declaration qualifiers as a childless tree node that
 * carries only a location annotation. All instances share static attribute tables, which
 * initProductionAttributeDefinitions fills: closed and tracked become false, and the errors
 * collection gets an empty base list. Nodes are built by the constructor, rtConstruct, the Factory
 * (location from annotations[0]) or reify, which rebuilds one from an AST after checking its type,
 * child count and annotation names. The accessors index straight into the static tables, so an
 * entry reads as null until that initialisation has run.
 */
package silver.definition.core;

import common.BaseTypeRep;
import common.CollectionAttribute;
import common.ConsCell;
import common.DecoratedNode;
import common.FunctionTypeRep;
import common.Lazy;
import common.Node;
import common.NodeFactory;
import common.TypeRep;
import common.Util;
import common.exceptions.SilverError;
import common.exceptions.SilverInternalError;

import core.NOriginInfo;
import core.reflect.NAST;

import silver.langutil.CAerrors;

public final class PnilNTQualifier extends silver.definition.core.NNTDeclQualifiers {
	public static final Class<?>[] childTypes = {
	};
	/**
	 * Sizes both occurs_local and the local attribute tables, so a key passed to getLocal or
	 * getNameOfLocalAttr must be below this count.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_definition_core_nilNTQualifier;
	public static final String[] occurs_local = new String[num_local_attrs];
	/**
	 * num_inh_attrs and num_syn_attrs are not declared here and come from NNTDeclQualifiers, so
	 * these tables match the nonterminal's attribute indices.
	 */
	public static final Lazy[] forwardInheritedAttributes = new Lazy[num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[num_syn_attrs];
	/**
	 * Left empty because the production has no children, so getChildInheritedAttributes has no key
	 * it can serve.
	 */
	public static final Lazy[][] childInheritedAttributes = {
	};
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

	public PnilNTQualifier(final Object a_core_location) {
		super(a_core_location);
	}



	/**
	 * Builds the node from the location alone; the origin argument plays no part in the result.
	 */
	public static PnilNTQualifier rtConstruct(final NOriginInfo origin, final Object a_core_location) {
		return new silver.definition.core.PnilNTQualifier(a_core_location);
	}

	@Override
	public Object getChild(int index) {
		// With zero children, every index falls through to null, both here and in getChildLazy.
		switch (index) {
		default: return null;
		}
	}

	@Override
	public Object getChildLazy(int index) {
		switch (index) {
		default: return null;
		}
	}

	@Override
	public final int getNumberOfChildren() {
		return 0;
	}

	@Override
	public Lazy getSynthesized(int index) {
		return synthesizedAttributes[index];
	}

	@Override
	public Lazy[] getLocalInheritedAttributes(int key) {
		return localInheritedAttributes[key];
	}

	@Override
	public Lazy[] getChildInheritedAttributes(int key) {
		return childInheritedAttributes[key];
	}

	@Override
	public boolean hasForward() { return false; }

	@Override
	public Node evalForward(DecoratedNode context) {
		// hasForward returns false, so reaching this means a caller asked to forward anyway.
		throw new SilverInternalError("Production " + getName() + " erroneously claimed to forward");
	}
	@Override
	public Lazy getForwardInheritedAttributes(int index) {
		return forwardInheritedAttributes[index];
	}

	@Override
	public Lazy getLocal(int key) {
		return localAttributes[key];
	}

	@Override
	public final int getNumberOfLocalAttrs() { return num_local_attrs; }

	@Override
	public final String getNameOfLocalAttr(int index) { return occurs_local[index]; }

	@Override
	public String getName() {
		return "silver:definition:core:nilNTQualifier";
	}

	@Override
	public final TypeRep getType() {
		return new BaseTypeRep("silver:definition:core:NTDeclQualifiers");
	}

	static void initProductionAttributeDefinitions() {

		// Both boolean attributes are constants for the empty list: closed here and tracked below
		// are false.
		synthesizedAttributes[Init.silver_definition_core_closed__ON__silver_definition_core_NTDeclQualifiers] = new Lazy() {
			@Override
			public final Object eval(final DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				return false;
			}
		};

		synthesizedAttributes[Init.silver_definition_core_tracked__ON__silver_definition_core_NTDeclQualifiers] = new Lazy() {
			@Override
			public final Object eval(final DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				return false;
			}
		};

		// Creates the collection only when the slot is empty, so a CAerrors already placed there,
		// along with anything added to it, is kept rather than replaced.
		if (synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_core_NTDeclQualifiers] == null) {
			synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_core_NTDeclQualifiers] = new CAerrors(Init.silver_langutil_errors__ON__silver_definition_core_NTDeclQualifiers);
		}
		((CollectionAttribute) synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_core_NTDeclQualifiers]).setBase(
			new Lazy() {
				@Override
				public final Object eval(final DecoratedNode context) {
					final common.OriginContext originCtx = context.originCtx;
					return ConsCell.nil;
				}
			}
		);
}
	public static PnilNTQualifier reify(final NAST origAST, final ConsCell rules, final TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
		// Names and ASTs are parallel arrays, so annotationASTs[0] below is the AST for
		// annotationNames[0].
		assert annotationNames.length == annotationASTs.length;
		int ia_core_location = 0;
		
		TypeRep givenType = new BaseTypeRep("silver:definition:core:NTDeclQualifiers");
		// Succeeds only if resultType unifies with NTDeclQualifiers; asking for another
		// nonterminal stops here with both types in the message.
		if (!TypeRep.unify(resultType, givenType)) {
			throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production " + "silver:definition:core:nilNTQualifier" + " AST.");
		}
		if (childASTs.length != 0) {
			throw new SilverError("Production " + "silver:definition:core:nilNTQualifier" + " expected " + 0 + " child(ren), but got " + childASTs.length + ".");
		}
		final String[] expectedAnnotationNames = {
			"core:location",
		};
		// Arrays.equals compares length and order, so only exactly {"core:location"} passes; an
		// empty array fails, and "none" appears in the message.
		if (!java.util.Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new SilverError("Production " + "silver:definition:core:nilNTQualifier" + " expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
		}
		Object a_core_location = null;
		// Wraps a failure so the trace names this production and the core:location annotation.
		try {
		a_core_location = common.Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch (common.exceptions.SilverException e) {
		throw new common.exceptions.AnnotationReifyTraceException("silver:definition:core:nilNTQualifier", "core:location", e);
		}
		return new silver.definition.core.PnilNTQualifier(a_core_location);
	}

	public static final NodeFactory<NNTDeclQualifiers> factory = new Factory();

	public static final class Factory extends NodeFactory<NNTDeclQualifiers> {

		public final NNTDeclQualifiers invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// Ignores children and origin context; annotations[0] must hold the location value.
			return new silver.definition.core.PnilNTQualifier(annotations[0]);
		}
		public final FunctionTypeRep getType() {
			// Describes a constructor with no child parameters and one annotation, core:location,
			// of type core:Location, producing NTDeclQualifiers.
			return new FunctionTypeRep(new BaseTypeRep("silver:definition:core:NTDeclQualifiers"), new TypeRep[] {}, new String[] {"core:location"}, new TypeRep[] {new BaseTypeRep("core:Location")});
		}
		public final String toString() {
			return "silver:definition:core:nilNTQualifier";
		}

	}

}
