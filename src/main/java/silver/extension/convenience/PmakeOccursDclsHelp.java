/*
 * Builds the declarations that make one attribute occur on each nonterminal in a list, joined into
 * a single declaration. invoke decorates a node for its arguments and decorates each list element
 * with that node as parent. It passes the attribute and each element to occursDcl, which assembles
 * one attribution declaration from their qnwtQN and qnwtTL synthesized attributes. The results are
 * chained with append declarations ending in an empty declaration, and Factory exposes the same
 * call through an argument array.
 */
package silver.extension.convenience;

import common.DecoratedNode;
import common.Lazy;
import common.OriginContext;
import common.Thunk;

/**
 * "attribute at occurs on nt;" for each nt in nts, joined into one declaration.
 */
public final class PmakeOccursDclsHelp extends common.FunctionNode {
	/**
	 * Child slot indices shared by the accessors, the static tables and invoke.
	 */
	public static final int i_loc = 0;
	public static final int i_at = 1;
	public static final int i_nts = 2;
	public static final Class<?>[] childTypes = {core.NLocation.class, NQNameWithTL.class, common.ConsCell.class};
	public static final int num_local_attrs = Init.count_local__ON__silver_extension_convenience_makeOccursDclsHelp;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final Lazy[][] childInheritedAttributes = new Lazy[3][];
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
	static {
		childInheritedAttributes[i_loc] = new Lazy[core.NLocation.num_inh_attrs];
		// The location and attribute children get inherited-attribute arrays sized from their
		// nonterminals. The list child's slot stays null; its elements are decorated one by one in
		// invoke instead.
		childInheritedAttributes[i_at] = new Lazy[NQNameWithTL.num_inh_attrs];
	}

	private Object child_loc;
	private Object child_at;
	private Object child_nts;
	public PmakeOccursDclsHelp(final Object c_loc, final Object c_at, final Object c_nts) {
		super();
		this.child_loc = c_loc;
		this.child_at = c_at;
		this.child_nts = c_nts;
	}

	public final core.NLocation getChild_loc() {
		return (core.NLocation) (child_loc = common.Util.demand(child_loc));
	}
	/**
	 * Forces the attribute child on first access and stores the result back, so later calls reuse
	 * it.
	 */
	public final NQNameWithTL getChild_at() {
		return (NQNameWithTL) (child_at = common.Util.demand(child_at));
	}
	public final common.ConsCell getChild_nts() {
		return (common.ConsCell) (child_nts = common.Util.demand(child_nts));
	}

	public Object getChild(final int index) {
		switch(index) {
			case i_loc: return getChild_loc();
			case i_at: return getChild_at();
			case i_nts: return getChild_nts();
			default: return null;
		}
	}
	public Object getChildLazy(final int index) {
		switch(index) {
			case i_loc: return child_loc;
			case i_at: return child_at;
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
		return "silver:extension:convenience:makeOccursDclsHelp";
	}

	public static silver.definition.core.NAGDcl invoke(final OriginContext originCtx, final Object c_loc, final Object c_at, final Object c_nts) {
		try {
			final DecoratedNode context = new PmakeOccursDclsHelp(c_loc, c_at, c_nts).decorate(originCtx);
			// Used as the location of the empty and append declarations and of each generated
			// attribution.
			final Object loc = context.childAsIs(i_loc);
			final OriginContext oc = new OriginContext(context.undecorate(), null);
			silver.definition.core.NAGDcl result = new silver.definition.core.PemptyAGDcl(loc);
			final java.util.List<Object> items = ((common.ConsCell) context.childAsIs(i_nts)).toList();
			// Iterates from the end of the list so that wrapping keeps list order. For nts [x, y]
			// the result is append(occurs(at, x), append(occurs(at, y), empty)). An empty list
			// yields just the empty declaration.
			for (int i = items.size() - 1; i >= 0; i--) {
				// Each element may still be unevaluated, so it is demanded before the cast. It is
				// then decorated with this call's node as parent and no inherited attributes. The
				// attribute child is taken decorated from the context on each pass.
				result = new silver.definition.core.PappendAGDcl(occursDcl(context, oc, loc, context.childDecorated(i_at), ((NQNameWithTL) common.Util.demand(items.get(i))).decorate(context, (Lazy[]) null)), result, loc);
			}
			return result;
		} catch(Throwable t) {
			// Wraps any failure, including a failed cast of a list element, with this function's
			// name.
			throw new common.exceptions.TraceException("Error while evaluating function silver:extension:convenience:makeOccursDclsHelp", t);
		}
	}


	/**
	 * Assembles an attribution whose surface text is attribute, at, occurs, on, nt, semicolon.
	 * Each keyword terminal is built with a bogus location from oc. The qnwtQN and qnwtTL
	 * synthesized attributes are read from both decorated nodes, and loc becomes the declaration's
	 * own location.
	 */
	static silver.definition.core.NAGDcl occursDcl(final DecoratedNode context, final OriginContext oc, final Object loc, final DecoratedNode at, final DecoratedNode nt) {
		return new silver.definition.core.PattributionDcl(new silver.definition.core.TAttribute_kwd(new common.StringCatter("attribute"), core.PbogusLoc.invoke(oc)),
			at.synthesized(Init.silver_extension_convenience_qnwtQN__ON__silver_extension_convenience_QNameWithTL), at.synthesized(Init.silver_extension_convenience_qnwtTL__ON__silver_extension_convenience_QNameWithTL),
			new silver.definition.core.TOccurs_kwd(new common.StringCatter("occurs"), core.PbogusLoc.invoke(oc)), new silver.definition.core.TOn_kwd(new common.StringCatter("on"), core.PbogusLoc.invoke(oc)),
			nt.synthesized(Init.silver_extension_convenience_qnwtQN__ON__silver_extension_convenience_QNameWithTL), nt.synthesized(Init.silver_extension_convenience_qnwtTL__ON__silver_extension_convenience_QNameWithTL),
			new silver.definition.core.TSemi_t(new common.StringCatter(";"), core.PbogusLoc.invoke(oc)), loc);
	}
	public static final common.NodeFactory<silver.definition.core.NAGDcl> factory = new Factory();

	public static final class Factory extends common.NodeFactory<silver.definition.core.NAGDcl> {
		@Override
		public final silver.definition.core.NAGDcl invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// Maps argument array positions 0 to 2 to location, attribute and nonterminal list;
			// annotations are not used.
			return PmakeOccursDclsHelp.invoke(originCtx, children[0], children[1], children[2]);
		}
		@Override
		public final common.FunctionTypeRep getType() {
			// Reported type is Location, QNameWithTL, [QNameWithTL] to AGDcl, with no named
			// parameters.
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:core:AGDcl"), new common.TypeRep[] {new common.BaseTypeRep("core:Location"), new common.BaseTypeRep("silver:extension:convenience:QNameWithTL"), new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.BaseTypeRep("silver:extension:convenience:QNameWithTL"))}, new String[] {}, new common.TypeRep[] {});
		}
		@Override
		public final String toString() {
			return "silver:extension:convenience:makeOccursDclsHelp";
		}
	}
}
