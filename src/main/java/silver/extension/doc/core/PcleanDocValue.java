/*
 * Normalises the lexeme of a configuration value. invoke trims white space, removes one
 * surrounding pair of double quotes if present, trims again and returns the result. The node keeps
 * its single child lazily until it is demanded. Factory lets the runtime call the same function
 * through the generic NodeFactory interface with a children array.
 */
package silver.extension.doc.core;

import common.DecoratedNode;
import common.Lazy;
import common.OriginContext;
import common.Thunk;

/**
 * The value of a doc configuration setting: the lexeme without surrounding white space and quotes, e.g. \' "true" \' gives true.
 */
public final class PcleanDocValue extends common.FunctionNode {
	public static final int i_s = 0;
	public static final Class<?>[] childTypes = {common.StringCatter.class};
	public static final int num_local_attrs = Init.count_local__ON__silver_extension_doc_core_cleanDocValue;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final Lazy[][] childInheritedAttributes = new Lazy[1][];
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

	private Object child_s;
	public PcleanDocValue(final Object c_s) {
		super();
		this.child_s = c_s;
	}

	public final common.StringCatter getChild_s() {
		return (common.StringCatter) (child_s = common.Util.demand(child_s));
	}

	public Object getChild(final int index) {
		switch(index) {
			case i_s: return getChild_s();
			default: return null;
		}
	}
	public Object getChildLazy(final int index) {
		switch(index) {
			case i_s: return child_s;
			default: return null;
		}
	}
	public final int getNumberOfChildren() {
		return 1;
	}
	public Lazy[] getLocalInheritedAttributes(final int key) {
		return localInheritedAttributes[key];
	}
	public Lazy[] getChildInheritedAttributes(final int key) {
		return childInheritedAttributes[key];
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
		return "silver:extension:doc:core:cleanDocValue";
	}

	public static common.StringCatter invoke(final OriginContext originCtx, final Object c_s) {
		try {
			final DecoratedNode context = new PcleanDocValue(c_s).decorate(originCtx);
			// childAsIs gives the child as it was supplied, String.valueOf turns it into text, and
			// trim removes leading and trailing white space before the quote test.
			String v = String.valueOf((Object) context.childAsIs(i_s)).trim();
			// The length check keeps a lone quote from counting as both opening and closing quote:
			// "\"" has length 1 and is left unchanged. For example, " \" yes \" " trims to "\" yes
			// \"", loses its quotes to " yes ", and trims to "yes". Only one pair is removed, so
			// "\"\"x\"\"" becomes "\"x\"".
			if (v.length() >= 2 && v.startsWith("\"") && v.endsWith("\"")) {
				v = v.substring(1, v.length() - 1).trim();
			}
			return new common.StringCatter(v);
		} catch(Throwable t) {
			throw new common.exceptions.TraceException("Error while evaluating function silver:extension:doc:core:cleanDocValue", t);
		}
	}

	public static final common.NodeFactory<common.StringCatter> factory = new Factory();

	public static final class Factory extends common.NodeFactory<common.StringCatter> {
		@Override
		public final common.StringCatter invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// Only children[0] is used; annotations is ignored because the function takes none.
			return PcleanDocValue.invoke(originCtx, children[0]);
		}
		@Override
		public final common.FunctionTypeRep getType() {
			// Describes a function from String to String with no annotation parameters.
			return new common.FunctionTypeRep(new common.BaseTypeRep("String"), new common.TypeRep[] {new common.BaseTypeRep("String")}, new String[] {}, new common.TypeRep[] {});
		}
		@Override
		public final String toString() {
			return "silver:extension:doc:core:cleanDocValue";
		}
	}
}
