/*
 * Builds a qualified name from a Location and a string by splitting the string on colons. Each
 * piece becomes a name node tied to the same location, and the pieces are nested from the right.
 * Apart from the shared local tables, invoke holds all the logic; the factory passes the children
 * array straight to it.
 */
package silver.definition.core;

// qName(l, s): a QName from a possibly qualified string
public final class PqName extends common.FunctionNode {

	public static final int i_l = 0;
	public static final int i_s = 1;
	public static final Class<?>[] childTypes = {core.NLocation.class, common.StringCatter.class};
	public static final int num_local_attrs = Init.count_local__ON__silver_definition_core_qName;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[2][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];

	private Object child_l;
	private Object child_s;
	public PqName(final Object c_l, final Object c_s) {
		this.child_l = c_l;
		this.child_s = c_s;
	}

	public final core.NLocation getChild_l() { return (core.NLocation) (child_l = common.Util.demand(child_l)); }
	public final common.StringCatter getChild_s() { return (common.StringCatter) (child_s = common.Util.demand(child_s)); }

	public Object getChild(final int index) {
		switch(index) {
		case i_l: return getChild_l();
		case i_s: return getChild_s();
		default: return null;
		}
	}
	public Object getChildLazy(final int index) {
		switch(index) {
		case i_l: return child_l;
		case i_s: return child_s;
		default: return null;
		}
	}
	public final int getNumberOfChildren() { return 2; }
	public common.Lazy[] getLocalInheritedAttributes(final int key) { return localInheritedAttributes[key]; }
	public common.Lazy[] getChildInheritedAttributes(final int key) { return childInheritedAttributes[key]; }
	public common.Lazy getLocal(final int key) { return localAttributes[key]; }
	public final int getNumberOfLocalAttrs() { return num_local_attrs; }
	public final String getNameOfLocalAttr(final int index) { return occurs_local[index]; }
	public String getName() { return "silver:definition:core:qName"; }

	public static NQName invoke(final common.OriginContext originCtx, final Object c_l, final Object c_s) {
		try {
			// "a:b:c" becomes qNameCons(a, ':', qNameCons(b, ':', qNameId(c))), every part at l.
			final core.NLocation l = (core.NLocation)common.Util.demand(c_l);
			final String s = ((common.StringCatter)common.Util.demand(c_s)).toString();
			// The limit of -1 keeps empty pieces. "a:" gives {"a", ""}, "a::b" gives {"a", "",
			// "b"}, and "" gives {""}. So parts always has at least one entry, and reading its
			// last element is always in bounds.
			final String[] parts = s.split(":", -1);
			// The last piece becomes the innermost node. The loop then wraps it from right to
			// left. For "a:b:c" that means i takes the value 1 (for b) and then 0 (for a), and a
			// string with no colon skips the loop.
			NQName result = new PqNameId(Pname.invoke(originCtx, new common.StringCatter(parts[parts.length - 1]), l), l);
			for (int i = parts.length - 2; i >= 0; i--) {
				result = new PqNameCons(Pname.invoke(originCtx, new common.StringCatter(parts[i]), l), new TColon_t(new common.StringCatter(":"), l), result, l);
			}
			return result;
		} catch(Throwable t) {
			throw new common.exceptions.TraceException("Error while evaluating function silver:definition:core:qName", t);
		}
	}

	public static final common.NodeFactory<NQName> factory = new Factory();
	public static final class Factory extends common.NodeFactory<NQName> {
		public final NQName invoke(final common.OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable) {
			// children[0] must be the Location and children[1] the string. The annotation array is
			// not read, since this function has no named parameters.
			return PqName.invoke(originCtx, children[0], children[1]);
		}
		public final common.FunctionTypeRep getType() {
			// The signature is Location and String to QName, with empty arrays for named
			// parameters.
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:core:QName"), new common.TypeRep[] {new common.BaseTypeRep("core:Location"), new common.BaseTypeRep("String")}, new String[] {}, new common.TypeRep[] {});
		}
		public final String toString() { return "silver:definition:core:qName"; }
	}
}
