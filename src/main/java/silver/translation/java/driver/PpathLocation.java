/*
 * Formats one path as an XML pathelement line by wrapping the string s in a location attribute;
 * for example lib/x.jar becomes four spaces, <pathelement location='lib/x.jar' /> and a newline.
 * The static invoke decorates a node built for the call to read s and concatenates three
 * StringCatter pieces, and the Factory exposes the same function as a value typed String to
 * String.
 */
package silver.translation.java.driver;

import common.Lazy;
import common.NodeFactory;

public final class PpathLocation extends common.FunctionNode {
	public static final int i_s = 0;
	public static final Class<?>[] childTypes = {common.StringCatter.class};
	public static final int num_local_attrs = silver.translation.java.driver.Init.count_local__ON__silver_translation_java_driver_pathLocation;
	public static final String[] occurs_local = new String[num_local_attrs];
	/**
	 * One slot for the child s, left null because no inherited attributes are assigned to the
	 * string.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[1][];
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
	private Object child_s;
	public PpathLocation(final Object c_s) {
		super();
		this.child_s = c_s;
	}
	public final common.StringCatter getChild_s() {
		// demand forces a pending thunk and the forced value replaces it in the field, so it is
		// not forced again.
		return (common.StringCatter) (this.child_s = common.Util.demand(this.child_s));
	}
	@Override
	public Object getChild(final int index) {
		switch (index) {
			case i_s: return getChild_s();
			default: return null;
		}
	}
	@Override
	public Object getChildLazy(final int index) {
		switch (index) {
			case i_s: return this.child_s;
			default: return null;
		}
	}
	@Override
	public final int getNumberOfChildren() {
		return 1;
	}
	@Override
	public Lazy[] getLocalInheritedAttributes(final int key) {
		return localInheritedAttributes[key];
	}
	@Override
	public Lazy[] getChildInheritedAttributes(final int key) {
		return childInheritedAttributes[key];
	}
	@Override
	public Lazy getLocal(final int key) {
		return localAttributes[key];
	}
	@Override
	public final int getNumberOfLocalAttrs() {
		return num_local_attrs;
	}
	@Override
	public final String getNameOfLocalAttr(final int index) {
		return occurs_local[index];
	}
	@Override
	public String getName() {
		return "silver:translation:java:driver:pathLocation";
	}
	public static common.StringCatter invoke(final common.OriginContext originCtx, final Object c_s) {
		try {
			// The node is decorated only to obtain a context from which s is read as-is; the
			// result nests as prefix plus (s plus suffix).
			final common.DecoratedNode context = new PpathLocation(c_s).decorate(originCtx);
			return new common.StringCatter(new common.StringCatter("    <pathelement location='"), new common.StringCatter((common.StringCatter) context.childAsIs(i_s), new common.StringCatter("' />\n")));
		} catch (final Throwable t) {
			// Any Throwable, including errors raised while forcing s, is rethrown wrapped in a
			// TraceException naming this function.
			throw new common.exceptions.TraceException("Error while evaluating function silver:translation:java:driver:pathLocation", t);
		}
	}
	public static final NodeFactory<? extends common.StringCatter> factory = new Factory();
	public static final class Factory extends NodeFactory<common.StringCatter> {
		public Factory() {}
		@Override
		public final common.StringCatter invoke(final common.OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable) {
			// Takes s from children[0]; the named-argument array is not used.
			return (common.StringCatter) PpathLocation.invoke(originCtx, children[0]);
		}
		@Override
		public final common.FunctionTypeRep getType() {
			return new common.FunctionTypeRep(new common.BaseTypeRep("String"), new common.TypeRep[]{new common.BaseTypeRep("String")}, new String[]{}, new common.TypeRep[]{});
		}
		@Override
		public final String toString() {
			return "silver:translation:java:driver:pathLocation";
		}
	}
}
