/*
 * Builds one combined declaration that makes every attribute in one list occur on every
 * nonterminal in another list. invoke decorates a node holding the three arguments. For each
 * attribute it then calls PmakeOccursDclsHelp with the shared location and the nonterminal list.
 * The results are chained with append declarations that end in an empty declaration, and Factory
 * lets callers run the same function from an argument array and reports its type.
 */
package silver.extension.convenience;

import common.DecoratedNode;
import common.Lazy;
import common.OriginContext;
import common.Thunk;

/**
 * "attribute at occurs on nt;" for each attribute at in ats and each nt in nts.
 */
public final class PmakeOccursDcls extends common.FunctionNode {
	/**
	 * Child slot indices, used by getChild, getChildLazy, invoke and the static
	 * childInheritedAttributes table.
	 */
	public static final int i_loc = 0;
	public static final int i_ats = 1;
	public static final int i_nts = 2;
	public static final Class<?>[] childTypes = {core.NLocation.class, common.ConsCell.class, common.ConsCell.class};
	public static final int num_local_attrs = Init.count_local__ON__silver_extension_convenience_makeOccursDcls;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final Lazy[][] childInheritedAttributes = new Lazy[3][];
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
	static {
		// Only the location child gets an inherited-attribute array; the two list children keep
		// null slots.
		childInheritedAttributes[i_loc] = new Lazy[core.NLocation.num_inh_attrs];
	}

	private Object child_loc;
	private Object child_ats;
	private Object child_nts;
	public PmakeOccursDcls(final Object c_loc, final Object c_ats, final Object c_nts) {
		super();
		this.child_loc = c_loc;
		this.child_ats = c_ats;
		this.child_nts = c_nts;
	}

	public final core.NLocation getChild_loc() {
		return (core.NLocation) (child_loc = common.Util.demand(child_loc));
	}
	public final common.ConsCell getChild_ats() {
		return (common.ConsCell) (child_ats = common.Util.demand(child_ats));
	}
	public final common.ConsCell getChild_nts() {
		return (common.ConsCell) (child_nts = common.Util.demand(child_nts));
	}

	/**
	 * Forces the requested child and caches the result in its field; indices other than 0 to 2
	 * give null.
	 */
	public Object getChild(final int index) {
		switch(index) {
			case i_loc: return getChild_loc();
			case i_ats: return getChild_ats();
			case i_nts: return getChild_nts();
			default: return null;
		}
	}
	/**
	 * Returns the stored child as given, without forcing it.
	 */
	public Object getChildLazy(final int index) {
		switch(index) {
			case i_loc: return child_loc;
			case i_ats: return child_ats;
			case i_nts: return child_nts;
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
		return "silver:extension:convenience:makeOccursDcls";
	}

	public static silver.definition.core.NAGDcl invoke(final OriginContext originCtx, final Object c_loc, final Object c_ats, final Object c_nts) {
		try {
			final DecoratedNode context = new PmakeOccursDcls(c_loc, c_ats, c_nts).decorate(originCtx);
			final Object loc = context.childAsIs(i_loc);
			// Origin context for every node built below, taken from the undecorated form of this
			// call.
			final OriginContext oc = new OriginContext(context.undecorate(), null);
			silver.definition.core.NAGDcl result = new silver.definition.core.PemptyAGDcl(loc);
			final java.util.List<Object> items = ((common.ConsCell) context.childAsIs(i_ats)).toList();
			// Walks the attribute list from its end so each new append wraps the result built so
			// far. For ats [a, b] the result is append(help(a), append(help(b), empty)), which
			// keeps list order. An empty list returns just the empty declaration.
			for (int i = items.size() - 1; i >= 0; i--) {
				// The nts child is passed through without being forced here. Every attribute's
				// helper receives the same list.
				result = new silver.definition.core.PappendAGDcl(PmakeOccursDclsHelp.invoke(oc, loc, items.get(i), context.childAsIsLazy(i_nts)), result, loc);
			}
			return result;
		} catch(Throwable t) {
			// Any failure, including one raised inside the helper, is rethrown wrapped with this
			// function's name.
			throw new common.exceptions.TraceException("Error while evaluating function silver:extension:convenience:makeOccursDcls", t);
		}
	}

	public static final common.NodeFactory<silver.definition.core.NAGDcl> factory = new Factory();

	public static final class Factory extends common.NodeFactory<silver.definition.core.NAGDcl> {
		@Override
		public final silver.definition.core.NAGDcl invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// Children are positional: location, attribute list, then nonterminal list.
			// Annotations are ignored.
			return PmakeOccursDcls.invoke(originCtx, children[0], children[1], children[2]);
		}
		@Override
		public final common.FunctionTypeRep getType() {
			// Reported type is Location, [QNameWithTL], [QNameWithTL] to AGDcl, with no named
			// parameters.
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:core:AGDcl"), new common.TypeRep[] {new common.BaseTypeRep("core:Location"), new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.BaseTypeRep("silver:extension:convenience:QNameWithTL")), new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.BaseTypeRep("silver:extension:convenience:QNameWithTL"))}, new String[] {}, new common.TypeRep[] {});
		}
		@Override
		public final String toString() {
			return "silver:extension:convenience:makeOccursDcls";
		}
	}
}
