/*
 * Builds one named argument for a generated production call. Given a location, a base variable
 * name and a signature element, it returns the pair of the element's unqualified name and the
 * expression baseName.fullName. The static invoke decorates a fresh node that holds the three
 * children and reads the element's full name from the decorated child. It then assembles the
 * access expression from new syntax nodes stamped with the given location. The node class itself
 * only stores its children and demands them lazily, and the Factory lets the runtime call invoke
 * with the children in index order.
 */
package silver.extension.autoattr;

import common.DecoratedNode;
import common.Lazy;
import common.OriginContext;
import common.Thunk;

/**
 * The named argument that passes annotation elem on from the value named baseName: the pair of its short name and baseName.anno.
 */
public final class PmakeAnnoArg extends common.FunctionNode {
	/**
	 * Child indices in the order location, base name, element; getChild, getChildLazy, childAsIs
	 * and the Factory's children array all use this order.
	 */
	public static final int i_loc = 0;
	public static final int i_baseName = 1;
	public static final int i_elem = 2;
	/**
	 * Runtime classes of the children by index; the base name is a plain string, not a tree.
	 */
	public static final Class<?>[] childTypes = {core.NLocation.class, common.StringCatter.class, silver.definition.env.NNamedSignatureElement.class};
	/**
	 * The count comes from the package Init, so occurs_local and both local arrays are sized to
	 * match it.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_extension_autoattr_makeAnnoArg;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final Lazy[][] childInheritedAttributes = new Lazy[3][];
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
	static {
		// Only the two tree children get inherited-attribute arrays, each sized by its
		// nonterminal's inherited count; slot i_baseName stays null because a string is never
		// decorated.
		childInheritedAttributes[i_loc] = new Lazy[core.NLocation.num_inh_attrs];
		childInheritedAttributes[i_elem] = new Lazy[silver.definition.env.NNamedSignatureElement.num_inh_attrs];
	}

	/**
	 * Each child holds a thunk or a value; a getter swaps in the demanded value, so later reads
	 * skip evaluation.
	 */
	private Object child_loc;
	private Object child_baseName;
	private Object child_elem;
	public PmakeAnnoArg(final Object c_loc, final Object c_baseName, final Object c_elem) {
		super();
		this.child_loc = c_loc;
		this.child_baseName = c_baseName;
		this.child_elem = c_elem;
	}

	public final core.NLocation getChild_loc() {
		return (core.NLocation) (child_loc = common.Util.demand(child_loc));
	}
	public final common.StringCatter getChild_baseName() {
		return (common.StringCatter) (child_baseName = common.Util.demand(child_baseName));
	}
	public final silver.definition.env.NNamedSignatureElement getChild_elem() {
		return (silver.definition.env.NNamedSignatureElement) (child_elem = common.Util.demand(child_elem));
	}

	/**
	 * An index outside 0 to 2 gives null rather than throwing.
	 */
	public Object getChild(final int index) {
		switch(index) {
			case i_loc: return getChild_loc();
			case i_baseName: return getChild_baseName();
			case i_elem: return getChild_elem();
			default: return null;
		}
	}
	/**
	 * Returns the stored child without forcing it, so a pending thunk comes back unevaluated.
	 */
	public Object getChildLazy(final int index) {
		switch(index) {
			case i_loc: return child_loc;
			case i_baseName: return child_baseName;
			case i_elem: return child_elem;
			default: return null;
		}
	}
	public final int getNumberOfChildren() {
		return 3;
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
		return "silver:extension:autoattr:makeAnnoArg";
	}

	/**
	 * Any failure, including a bad cast or a failing demand, is rethrown wrapped with this
	 * function's name, so the trace shows where evaluation broke.
	 */
	public static core.NPair invoke(final OriginContext originCtx, final Object c_loc, final Object c_baseName, final Object c_elem) {
		try {
			final DecoratedNode context = new PmakeAnnoArg(c_loc, c_baseName, c_elem).decorate(originCtx);
			// The element's qualified name, e.g. "core:location". The access below uses it whole,
			// and only the argument name is cut down to its last part.
			final String full = String.valueOf((Object) context.childDecorated(i_elem).synthesized(silver.definition.env.Init.silver_definition_env_elementName__ON__silver_definition_env_NamedSignatureElement));
			// The location is taken as is and shared by every node built below.
			final Object loc = context.childAsIs(i_loc);
			// Origin context for the helper calls, pointing at this call's own undecorated node.
			final OriginContext oc = new OriginContext(context.undecorate(), null);
			// The base is a bare variable reference to baseName.
			final silver.definition.core.NExpr base = new silver.definition.core.PbaseExpr(silver.definition.core.PqName.invoke(oc, loc, context.childAsIs(i_baseName)), loc);
			// The dot token gets a placeholder location from bogusLoc, while the access and name
			// nodes carry the caller's location.
			final silver.definition.core.NExpr value = new silver.definition.core.Paccess(base, new silver.definition.core.TDot_t(new common.StringCatter("."), core.PbogusLoc.invoke(oc)), new silver.definition.core.PqNameAttrOccur(silver.definition.core.PqName.invoke(oc, loc, new common.StringCatter(full)), loc), loc);
			// Keeps the text after the last colon, so "core:location" gives "location". A name
			// with no colon gives -1 + 1 = 0 and stays whole.
			return new core.Ppair(new common.StringCatter(full.substring(full.lastIndexOf(':') + 1)), value);
		} catch(Throwable t) {
			throw new common.exceptions.TraceException("Error while evaluating function silver:extension:autoattr:makeAnnoArg", t);
		}
	}

	/**
	 * Shared factory that exposes invoke to the runtime's generic call path.
	 */
	public static final common.NodeFactory<core.NPair> factory = new Factory();

	public static final class Factory extends common.NodeFactory<core.NPair> {
		@Override
		public final core.NPair invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			return PmakeAnnoArg.invoke(originCtx, children[0], children[1], children[2]);
		}
		@Override
		public final common.FunctionTypeRep getType() {
			// Declared type: (Location, String, NamedSignatureElement) -> Pair<String, Expr>, with
			// no named parameters.
			return new common.FunctionTypeRep(new common.AppTypeRep(new common.AppTypeRep(new common.BaseTypeRep("core:Pair"), new common.BaseTypeRep("String")), new common.BaseTypeRep("silver:definition:core:Expr")), new common.TypeRep[] {new common.BaseTypeRep("core:Location"), new common.BaseTypeRep("String"), new common.BaseTypeRep("silver:definition:env:NamedSignatureElement")}, new String[] {}, new common.TypeRep[] {});
		}
		@Override
		public final String toString() {
			return "silver:extension:autoattr:makeAnnoArg";
		}
	}
}
