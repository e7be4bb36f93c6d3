/*
 * Builds a Location value that names no real place. The static invoke does the work, and the
 * nested Factory forwards to it, so code holding only a NodeFactory gets the same result. The node
 * itself has no children, and its accessors only index the static tables sized from Init.
 */
package core;

/**
 * Function node for core:bogusLoc, with type Location ::= : a location that names no real place.
 */
public final class PbogusLoc extends common.FunctionNode {
	/**
	 * Empty because the function takes no arguments; getChild and getChildLazy return null for
	 * every index.
	 */
	public static final Class<?>[] childTypes = new Class<?>[] {};
	public static final int num_local_attrs = Init.count_local__ON__core_bogusLoc;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[0][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
	public PbogusLoc() {
	}

	public Object getChild(final int index) {
		switch (index) {
		default: return null;
		}
	}

	public Object getChildLazy(final int index) {
		switch (index) {
		default: return null;
		}
	}

	public final int getNumberOfChildren() {
		return 0;
	}

	public common.Lazy[] getLocalInheritedAttributes(final int key) {
		return localInheritedAttributes[key];
	}

	public common.Lazy[] getChildInheritedAttributes(final int key) {
		return childInheritedAttributes[key];
	}

	public common.Lazy getLocal(final int key) {
		return localAttributes[key];
	}

	public final int getNumberOfLocalAttrs() {
		return num_local_attrs;
	}

	public final String getNameOfLocalAttr(final int index) {
		return occurs_local[index];
	}

	public String getName() {
		return "core:bogusLoc";
	}

	public static NLocation invoke(final common.OriginContext originCtx) {
		try {
			// Each call builds a new Ploc with the file name "??" and -1 in all six numeric
			// fields; no argument is read.
			return new Ploc(new common.StringCatter("??"), -1, -1, -1, -1, -1, -1);
		} catch (final Throwable t) {
			throw new common.exceptions.TraceException("Error while evaluating function core:bogusLoc", t);
		}
	}

	public static final common.NodeFactory<NLocation> factory = new Factory();

	public static final class Factory extends common.NodeFactory<NLocation> {
		public final NLocation invoke(final common.OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable) {
			return PbogusLoc.invoke(originCtx);
		}

		public final common.FunctionTypeRep getType() {
			// The type has no parameters and no named parameters, so all three arrays are empty.
			return new common.FunctionTypeRep(new common.BaseTypeRep("core:Location"), new common.TypeRep[] {}, new String[] {}, new common.TypeRep[] {});
		}

		public final String toString() {
			return "core:bogusLoc";
		}
	}
}
