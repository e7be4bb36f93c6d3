/*
 * Models the empty TermPrecList as a tree node with no children and only a location annotation.
 * Its unparse is the empty string, so a non-empty list's text ends right after its last ", ".
 * Equations sit in static arrays shared by all instances and are filled by
 * initProductionAttributeDefinitions. reify builds instances from reflected ASTs, and Factory
 * builds them from argument arrays.
 */
package silver.modification.copper;

import common.DecoratedNode;
import common.Lazy;
import common.OriginContext;
import common.Thunk;

/**
 * The empty list of terminal names in a precedence declaration.
 */
public final class PtermPrecListNull extends NTermPrecList {
	public static final Class<?>[] childTypes = {};
	public static final int num_local_attrs = Init.count_local__ON__silver_modification_copper_termPrecListNull;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final Lazy[] forwardInheritedAttributes = new Lazy[NTermPrecList.num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[NTermPrecList.num_syn_attrs];
	/**
	 * This table has zero length, so getChildInheritedAttributes throws
	 * ArrayIndexOutOfBoundsException for every key.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[0][];
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

	public PtermPrecListNull(final Object a_core_location) {
		super(a_core_location);
	}

	public static PtermPrecListNull rtConstruct(final core.NOriginInfo origin, final Object a_core_location) {
		return new PtermPrecListNull(a_core_location);
	}


	/**
	 * With no cases, every index falls through to default and yields null; getChildLazy below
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
	public final int getNumberOfChildren() {
		return 0;
	}
	/**
	 * Returns null until initProductionAttributeDefinitions has stored the unparse equation, and
	 * throws ArrayIndexOutOfBoundsException for an index past the synthesized count.
	 */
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
	 * hasForward reports false, so reaching this method is treated as an internal error.
	 */
	public common.Node evalForward(final DecoratedNode context) {
		throw new common.exceptions.SilverInternalError("Production silver:modification:copper:termPrecListNull erroneously claimed to forward");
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
		return "silver:modification:copper:termPrecListNull";
	}

	/**
	 * With no children to check, no unification is done and the type is returned directly.
	 */
	public final common.TypeRep getType() {
		return new common.BaseTypeRep("silver:modification:copper:TermPrecList");
	}

	static void initProductionAttributeDefinitions() {
		// Contributes nothing after the last head of a non-empty list, whose own equation appends
		// ", " after each name.
		synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_modification_copper_TermPrecList] = new Lazy() { public final Object eval(final DecoratedNode context) { final OriginContext originCtx = context.originCtx; return new common.StringCatter(""); } };
	}

	/**
	 * Applies the same type and annotation checks as the non-empty list's reify but accepts
	 * exactly zero child ASTs. Only the location annotation is reified, and a failure there is
	 * wrapped with the production and annotation names.
	 */
	public static PtermPrecListNull reify(final core.reflect.NAST origAST, final common.ConsCell rules, final common.TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		assert annotationNames.length == annotationASTs.length;
		final common.TypeRep givenType = new common.BaseTypeRep("silver:modification:copper:TermPrecList");
		if(!common.TypeRep.unify(resultType, givenType)) {
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:modification:copper:termPrecListNull AST.");
		}
		// Rejects any child AST at all, so a malformed AST with children fails before the location
		// is reified.
		if(childASTs.length != 0) {
			throw new common.exceptions.SilverError("Production silver:modification:copper:termPrecListNull expected 0 child(ren), but got " + childASTs.length + ".");
		}
		final String[] expectedAnnotationNames = new String[] {"core:location"};
		if(!java.util.Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new common.exceptions.SilverError("Production silver:modification:copper:termPrecListNull expected " + common.Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + common.Util.namesToString(annotationNames, "none") + ".");
		}
		Object a_core_location = null;
		try {
			a_core_location = common.Reflection.reify(rules, new common.BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch(common.exceptions.SilverException e) {
			throw new common.exceptions.AnnotationReifyTraceException("silver:modification:copper:termPrecListNull", "core:location", e);
		}
		return new PtermPrecListNull(a_core_location);
	}

	public static final common.NodeFactory<NTermPrecList> factory = new Factory();

	public static final class Factory extends common.NodeFactory<NTermPrecList> {
		@Override
		public final NTermPrecList invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// Reads only annotations[0], the location; the children array is not read.
			return new PtermPrecListNull(annotations[0]);
		}
		@Override
		public final common.FunctionTypeRep getType() {
			// The empty TypeRep array declares no children, which is consistent with
			// getNumberOfChildren returning 0.
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:modification:copper:TermPrecList"), new common.TypeRep[] {}, new String[] {"core:location"}, new common.TypeRep[] {new common.BaseTypeRep("core:Location")});
		}
		@Override
		public final String toString() {
			return "silver:modification:copper:termPrecListNull";
		}
	}
}
