/*
 * Computes a sorted map from each name to the declarations filed under it, drawn from a list of
 * environment items. invoke wraps the list in a decorated node and decorates each item under it to
 * read its dcl and itemNames. It then groups the declarations by name, dropping duplicates, and
 * turns each group into a cons list. The map is returned read-only, and any failure, of any
 * Throwable type, is rethrown as a TraceException naming this function.
 */
package silver.definition.env;

/**
 * Builds the name tree of a list of env items.
 */
public final class PbuildTree extends common.FunctionNode {

	public static final int i_eis = 0;
	public static final Class<?>[] childTypes = {common.ConsCell.class};

	public static final int num_local_attrs = Init.count_local__ON__silver_definition_env_buildTree;
	public static final String[] occurs_local = new String[num_local_attrs];

	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[1][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];
	private Object child_eis;

	public PbuildTree(final Object c_eis) {
		super();
		this.child_eis = c_eis;
	}

	/**
	 * Forces the stored list once and caches it in the field.
	 */
	public final common.ConsCell getChild_eis() {
		return (common.ConsCell) (this.child_eis = common.Util.demand(this.child_eis));
	}

	@Override
	public Object getChild(final int index) {
		switch(index) {
		case i_eis: return getChild_eis();
		default: return null;
		}
	}

	@Override
	public Object getChildLazy(final int index) {
		switch(index) {
		case i_eis: return child_eis;
		default: return null;
		}
	}

	@Override
	public final int getNumberOfChildren() {
		return 1;
	}

	@Override
	public common.Lazy[] getLocalInheritedAttributes(final int key) {
		return localInheritedAttributes[key];
	}

	@Override
	public common.Lazy[] getChildInheritedAttributes(final int key) {
		return childInheritedAttributes[key];
	}

	@Override
	public common.Lazy getLocal(final int key) {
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
		return "silver:definition:env:buildTree";
	}

	/**
	 * An empty item list yields an empty map.
	 */
	public static Object invoke(final common.OriginContext originCtx, final Object c_eis) {
		try {
			final common.DecoratedNode context = new PbuildTree(c_eis).decorate(originCtx);
			// Each item is filed under each of its names; items under the same name keep list order.
			final java.util.TreeMap<String, java.util.ArrayList<Object>> acc = new java.util.TreeMap<String, java.util.ArrayList<Object>>();
			for (final Object ei : context.<common.ConsCell>childAsIs(i_eis)) {
				// Each item is decorated with this function's node as its parent, passing null for
				// the inherited attributes.
				final common.DecoratedNode dei = ((NEnvItem) ei).decorate(context, (common.Lazy[]) null);
				final Object dcl = dei.synthesized(Init.silver_definition_env_dcl__ON__silver_definition_env_EnvItem);
				// An item whose short name is its full name (a local, a child) is filed once.
				final java.util.LinkedHashSet<String> names = new java.util.LinkedHashSet<String>();
				for (final Object name : (common.ConsCell) dei.synthesized(Init.silver_definition_env_itemNames__ON__silver_definition_env_EnvItem)) {
					names.add(name.toString());
				}
				// A declaration imported twice (two imports of one grammar) is one item.
				for (final String name : names) {
					// A TreeMap keeps keys in String natural order, so the result iterates names
					// sorted, for example "a:b" before "a:c".
					final java.util.ArrayList<Object> under = acc.computeIfAbsent(name, k -> new java.util.ArrayList<Object>());
					boolean seen = false;
					for (final Object d : under) {
						// Duplicates are found by identity after forcing both sides, so two equal
						// but distinct declaration objects are both kept. The check scans the
						// whole bucket for each new declaration.
						seen |= common.Util.demand(d) == common.Util.demand(dcl);
					}
					if (!seen) {
						under.add(dcl);
					}
				}
			}
			final java.util.TreeMap<String, common.ConsCell> tree = new java.util.TreeMap<String, common.ConsCell>();
			for (final java.util.Map.Entry<String, java.util.ArrayList<Object>> en : acc.entrySet()) {
				// ConsCell.fromList keeps each bucket's insertion order, which is the order of the
				// input list.
				tree.put(en.getKey(), common.ConsCell.fromList(en.getValue()));
			}
			// A read-only view, so callers cannot add or replace entries.
			return java.util.Collections.unmodifiableSortedMap(tree);
		} catch(final Throwable t) {
			throw new common.exceptions.TraceException("Error while evaluating function silver:definition:env:buildTree", t);
		}
	}

	public static final common.NodeFactory<Object> factory = new Factory();

	public static final class Factory extends common.NodeFactory<Object> {
		@Override
		public final Object invoke(final common.OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable) {
			return PbuildTree.invoke(originCtx, children[0]);
		}
		@Override
		public final common.FunctionTypeRep getType() {
			// Declares the type as a function from a list of EnvItem to a Map from String to
			// DclInfo.
			return new common.FunctionTypeRep(new common.AppTypeRep(new common.AppTypeRep(new common.BaseTypeRep("silver:util:raw:treemap:Map"), new common.BaseTypeRep("String")), new common.BaseTypeRep("silver:definition:env:DclInfo")), new common.TypeRep[] {new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.BaseTypeRep("silver:definition:env:EnvItem"))}, new String[0], new common.TypeRep[0]);
		}
		@Override
		public final String toString() {
			return "silver:definition:env:buildTree";
		}
	}
}
