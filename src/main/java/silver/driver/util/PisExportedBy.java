/*
 * Decides whether one grammar name can be reached from a list of start grammars by following
 * export links. invoke decorates a throwaway node that holds the three children. It then runs a
 * breadth-first search: the start names go into a queue, and each name it polls is skipped if
 * already seen and otherwise compared with the target. A name that is not the target is looked up
 * in the environment tree, and the exported grammars of every spec found there are queued.
 * Children are stored lazily and forced on first access, and Factory runs the same search from a
 * positional argument array.
 */
package silver.driver.util;

/**
 * Whether target is one of the grammars gs or exported by them, following exports through the
 * compiled grammars e.
 */
public final class PisExportedBy extends common.FunctionNode {

	public static final int i_target = 0;
	public static final int i_gs = 1;
	public static final int i_e = 2;
	/**
	 * Entries line up with the i_ indices above: index 0 is the target string, 1 the list of start
	 * grammars and 2 the environment tree.
	 */
	public static final Class<?>[] childTypes = new Class<?>[] {common.StringCatter.class, core.NList.class, Object.class};

	public static final int num_local_attrs = Init.count_local__ON__silver_driver_util_isExportedBy;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[3][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];

	private Object child_target;
	private Object child_gs;
	private Object child_e;

	public PisExportedBy(final Object c_target, final Object c_gs, final Object c_e) {
		super();
		this.child_target = c_target;
		this.child_gs = c_gs;
		this.child_e = c_e;
	}

	public final common.StringCatter getChild_target() {
		// demand forces a pending thunk and the result is written back into the field, so later
		// calls return the stored value without evaluating again.
		return (common.StringCatter) (child_target = common.Util.demand(child_target));
	}
	public final common.ConsCell getChild_gs() {
		return (common.ConsCell) (child_gs = common.Util.demand(child_gs));
	}
	public final Object getChild_e() {
		return (child_e = common.Util.demand(child_e));
	}

	@Override
	public Object getChild(final int index) {
		switch (index) {
		case i_target: return getChild_target();
		case i_gs: return getChild_gs();
		case i_e: return getChild_e();
		default: return null;
		}
	}

	@Override
	public Object getChildLazy(final int index) {
		switch (index) {
		// Unlike getChild, this returns the field as stored, which may still be an unevaluated
		// thunk; an index outside 0 to 2 gives null.
		case i_target: return child_target;
		case i_gs: return child_gs;
		case i_e: return child_e;
		default: return null;
		}
	}

	@Override
	public final int getNumberOfChildren() {
		return 3;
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
		return "silver:driver:util:isExportedBy";
	}

	public static Boolean invoke(final common.OriginContext originCtx, final Object c_target, final Object c_gs, final Object c_e) {
		try {
			final common.DecoratedNode context = new PisExportedBy(c_target, c_gs, c_e).decorate(originCtx);
			final String target = ((common.StringCatter) context.childAsIs(i_target)).toString();
			// A FIFO queue makes the search breadth-first. seen holds names as plain strings, so a
			// grammar reached twice is expanded only once and a cycle of mutual exports ends.
			final java.util.ArrayDeque<common.StringCatter> todo = new java.util.ArrayDeque<common.StringCatter>();
			final java.util.HashSet<String> seen = new java.util.HashSet<String>();
			// Queues gs in list order; if gs is empty the loop below never runs and the result is
			// false.
			for (common.ConsCell l = (common.ConsCell) context.childAsIs(i_gs); !l.nil(); l = (common.ConsCell) common.Util.demand(l.tail())) {
				todo.add((common.StringCatter) common.Util.demand(l.head()));
			}
			while (!todo.isEmpty()) {
				final common.StringCatter gram = todo.poll();
				if (!seen.add(gram.toString())) {
					continue;
				}
				// The target is tested when a name is polled, not when it is queued, so a target
				// that is itself in gs matches. Example: for gs [a], where a exports b, and target
				// b, a is polled and expanded, b is queued, then b is polled and true is returned.
				if (gram.toString().equals(target)) {
					return true;
				}
				// The environment is passed unforced; a name with no specs in it gives an empty
				// list and adds nothing to the queue.
				for (common.ConsCell specs = (common.ConsCell) silver.definition.env.PsearchEnvTree.invoke(originCtx, gram, context.childAsIsLazy(i_e)); !specs.nil(); specs = (common.ConsCell) common.Util.demand(specs.tail())) {
					final common.DecoratedNode spec = (common.DecoratedNode) common.Util.demand(specs.head());
					for (common.ConsCell ex = (common.ConsCell) spec.synthesized(Init.silver_definition_env_exportedGrammars__ON__silver_driver_util_RootSpec); !ex.nil(); ex = (common.ConsCell) common.Util.demand(ex.tail())) {
						todo.add((common.StringCatter) common.Util.demand(ex.head()));
					}
				}
			}
			// Reached only after every grammar reachable from gs has been polled without finding
			// the target.
			return false;
		} catch (final Throwable t) {
			// Any failure, including a bad cast of a child, is rethrown wrapped with the function
			// name.
			throw new common.exceptions.TraceException("Error while evaluating function silver:driver:util:isExportedBy", t);
		}
	}

	public static final common.NodeFactory<Boolean> factory = new Factory();

	public static final class Factory extends common.NodeFactory<Boolean> {
		public Factory() { super(); }

		@Override
		public final Boolean invoke(final common.OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable) {
			// Children must arrive as target, gs, e; the named-argument array is ignored.
			return PisExportedBy.invoke(originCtx, children[0], children[1], children[2]);
		}

		@Override
		public final common.FunctionTypeRep getType() {
			return new common.FunctionTypeRep(new common.BaseTypeRep("Boolean"), new common.TypeRep[] {new common.BaseTypeRep("String"), new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.BaseTypeRep("String")), new common.AppTypeRep(new common.BaseTypeRep("silver:definition:env:EnvTree"), new common.DecoratedTypeRep(new common.BaseTypeRep("silver:driver:util:RootSpec")))}, new String[0], new common.TypeRep[0]);
		}

		@Override
		public final String toString() {
			return "silver:driver:util:isExportedBy";
		}
	}
}
