/*
 * Models a regex production with no children whose regString attribute evaluates to an empty
 * string. Instances hold no state of their own: every attribute table is a static array shared by
 * all instances, and initProductionAttributeDefinitions fills the regString slot. Nodes are built
 * three ways: through rtConstruct, through reify after it checks the type, child count and
 * annotations, or through the Factory.
 */
package silver.definition.regex;

import common.BaseTypeRep;
import common.FunctionTypeRep;
import common.Lazy;
import common.Node;
import common.TypeRep;
import common.exceptions.SilverInternalError;

import core.NOriginInfo;
import core.reflect.NAST;

public final class PregexEpsilon extends NRegex {
	/**
	 * Empty because the production takes no children, which matches getNumberOfChildren returning
	 * 0.
	 */
	public static final Class<?>[] childTypes = new Class[] {
		  };

	/** Construct from reified origin info; the origin is not used. */
	public static PregexEpsilon rtConstruct(NOriginInfo oi) { return new PregexEpsilon(); }


	/**
	 * No child index exists, so every index falls to the default case and yields null rather than
	 * throwing.
	 */
	public Object getChild(final int i) {
		switch(i) {
			
			default: return null;
		}
	}

	public Object getChildLazy(final int i) {
		switch(i) {
			
			default: return null;
		}
	}

	public final int getNumberOfChildren() {
		return 0;
	}

	/**
	 * Reads the static table shared by every instance; the regString slot stays null until
	 * initProductionAttributeDefinitions has run.
	 */
	public Lazy getSynthesized(final int i) {
		return synthesizedAttributes[i];
	}

	public Lazy[] getLocalInheritedAttributes(final int key) {
		return localInheritedAttributes[key];
	}

	public Lazy[] getChildInheritedAttributes(final int i) {
		return childInheritedAttributes[i];
	}

	public boolean hasForward() { return false; }
	/**
	 * hasForward returns false, so this is reached only if a caller ignores that answer, and it
	 * always throws.
	 */
	public Node evalForward(final common.DecoratedNode context) {
		throw new SilverInternalError("Production silver:definition:regex:regexEpsilon erroneously claimed to forward");
	}

	public Lazy getForwardInheritedAttributes(final int i) {
		return forwardInheritedAttributes[i];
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
		return "silver:definition:regex:regexEpsilon";
	}


	public final TypeRep getType() {
		return new BaseTypeRep("silver:definition:regex:Regex");
	}

	public static final int num_local_attrs = Init.count_local__ON__silver_definition_regex_regexEpsilon;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final common.Lazy[] forwardInheritedAttributes = new common.Lazy[NRegex.num_inh_attrs];
	public static final common.Lazy[] synthesizedAttributes = new common.Lazy[NRegex.num_syn_attrs];
	/**
	 * Has zero rows since there are no children, so getChildInheritedAttributes throws
	 * ArrayIndexOutOfBoundsException for any index.
	 */
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[0][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
	static void initProductionAttributeDefinitions() {
		// This is the only synthesized slot set here; it returns an empty StringCatter whatever
		// the context holds.
		synthesizedAttributes[Init.silver_definition_regex_regString__ON__silver_definition_regex_Regex] = new common.Lazy () { public final Object eval(final common.DecoratedNode context) {
				common.OriginContext originCtx = context.originCtx;
				return new common.StringCatter("");
		}};
	}


	/**
	 * Checks run in order: the result type must unify with Regex, there must be no child ASTs, and
	 * the annotation names must match the empty expected list. The first failing check throws
	 * SilverError; for example, one child AST gives "expected 0 child(ren), but got 1."
	 */
	public static PregexEpsilon reify(final NAST origAST, final common.ConsCell rules, final TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
		assert annotationNames.length == annotationASTs.length;

		final TypeRep givenType = new BaseTypeRep("silver:definition:regex:Regex");
		if (!TypeRep.unify(resultType, givenType)) { throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:definition:regex:regexEpsilon AST."); }

		if (childASTs.length != 0) { throw new common.exceptions.SilverError("Production silver:definition:regex:regexEpsilon expected 0 child(ren), but got " + childASTs.length + "."); }

		final String[] expectedAnnotationNames = new String[] {
			  };

		// Arrays.equals compares element by element, so any annotation name at all fails this
		// check.
		if (!java.util.Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new common.exceptions.SilverError("Production silver:definition:regex:regexEpsilon expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		}
		return new PregexEpsilon();
	}

	public static final common.NodeFactory<NRegex> factory = new Factory();

	public static final class Factory extends common.NodeFactory<NRegex> {
		public Factory() {}

		/**
		 * Ignores the children and annotations arrays and builds a fresh node on each call.
		 */
		public final NRegex invoke(final common.OriginContext originCtx, final Object[] children, final Object[] annotations) {
			return new PregexEpsilon();
		}

		/**
		 * Describes a function returning Regex that takes no parameters and no named annotations.
		 */
		public final FunctionTypeRep getType() {
			return new FunctionTypeRep(new BaseTypeRep("silver:definition:regex:Regex"), new TypeRep[] {
			}, new String[] {
			}, new TypeRep[] {
			});
		}

		public final String toString() { return "silver:definition:regex:regexEpsilon"; }
	}

}
