/*
 * Function that builds a Name from a string and a Location by wrapping them in a lowercase
 * identifier token inside PnameIdLower. As a function node it has no synthesized table of its own:
 * invoke does all the work, and Factory.invoke forwards to it with the positional children.
 */
package silver.definition.core;

// name(n, l): a Name built from a string
public final class Pname extends common.FunctionNode {

	/**
	 * Child indices used by getChild and getChildLazy: 0 for the string and 1 for the location.
	 */
	public static final int i_n = 0;
	public static final int i_l = 1;
	public static final Class<?>[] childTypes = {common.StringCatter.class, core.NLocation.class};
	public static final int num_local_attrs = Init.count_local__ON__silver_definition_core_name;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[2][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];

	private Object child_n;
	private Object child_l;
	public Pname(final Object c_n, final Object c_l) {
		this.child_n = c_n;
		this.child_l = c_l;
	}

	/**
	 * Demands the stored string and caches it in the field; getChild_l does the same for the
	 * location.
	 */
	public final common.StringCatter getChild_n() { return (common.StringCatter) (child_n = common.Util.demand(child_n)); }
	public final core.NLocation getChild_l() { return (core.NLocation) (child_l = common.Util.demand(child_l)); }

	public Object getChild(final int index) {
		switch(index) {
		case i_n: return getChild_n();
		case i_l: return getChild_l();
		default: return null;
		}
	}
	public Object getChildLazy(final int index) {
		switch(index) {
		case i_n: return child_n;
		case i_l: return child_l;
		default: return null;
		}
	}
	public final int getNumberOfChildren() { return 2; }
	public common.Lazy[] getLocalInheritedAttributes(final int key) { return localInheritedAttributes[key]; }
	public common.Lazy[] getChildInheritedAttributes(final int key) { return childInheritedAttributes[key]; }
	public common.Lazy getLocal(final int key) { return localAttributes[key]; }
	public final int getNumberOfLocalAttrs() { return num_local_attrs; }
	public final String getNameOfLocalAttr(final int index) { return occurs_local[index]; }
	public String getName() { return "silver:definition:core:name"; }

	/**
	 * Demands both arguments to build the token but passes the original c_l as the node's location
	 * annotation, so the same location reaches the Name twice. Any Throwable is rethrown inside a
	 * TraceException that names this function.
	 */
	public static NName invoke(final common.OriginContext originCtx, final Object c_n, final Object c_l) {
		try {
			// A Name whose identifier token carries the given text and location.
			return new PnameIdLower(new TIdLower_t((common.StringCatter)common.Util.demand(c_n), (core.NLocation)common.Util.demand(c_l)), c_l);
		} catch(Throwable t) {
			throw new common.exceptions.TraceException("Error while evaluating function silver:definition:core:name", t);
		}
	}

	public static final common.NodeFactory<NName> factory = new Factory();
	public static final class Factory extends common.NodeFactory<NName> {
		/**
		 * Reads the two positional children. The annotation array is ignored because this function
		 * takes no annotations.
		 */
		public final NName invoke(final common.OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable) {
			return Pname.invoke(originCtx, children[0], children[1]);
		}
		public final common.FunctionTypeRep getType() {
			// Declared type is String and Location to Name, with empty annotation name and type
			// arrays.
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:core:Name"), new common.TypeRep[] {new common.BaseTypeRep("String"), new common.BaseTypeRep("core:Location")}, new String[] {}, new common.TypeRep[] {});
		}
		public final String toString() { return "silver:definition:core:name"; }
	}
}
