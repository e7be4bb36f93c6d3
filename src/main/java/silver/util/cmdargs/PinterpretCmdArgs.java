/*
 * Maps a list of (spelling, Flag) pairs and a list of arguments to a CmdArgs node by looking at
 * the first argument only. On a match, the Flag is decorated with the spelling, the arguments
 * after it and the whole table, and its flagOutput decides what follows, which for flag and option
 * means calling interpretCmdArgs again on the rest. invoke does the work directly; the node it
 * builds exists so the children can be read and decorated in its context.
 */
package silver.util.cmdargs;

/**
 * Interprets a command line against a table of flag spellings. The arguments from the first one
 * that is not a flag on are left as endCmdArgs.
 */
public final class PinterpretCmdArgs extends common.FunctionNode {

	public static final int i_flags = 0;
	public static final int i_input = 1;
	public static final Class<?>[] childTypes = new Class<?>[] {core.NList.class, core.NList.class};

	public static final int num_local_attrs = Init.count_local__ON__silver_util_cmdargs_interpretCmdArgs;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[2][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];

	private Object child_flags;
	private Object child_input;

	public PinterpretCmdArgs(final Object c_flags, final Object c_input) {
		super();
		this.child_flags = c_flags;
		this.child_input = c_input;
	}

	public final common.ConsCell getChild_flags() {
		return (common.ConsCell) (child_flags = common.Util.demand(child_flags));
	}
	public final common.ConsCell getChild_input() {
		return (common.ConsCell) (child_input = common.Util.demand(child_input));
	}

	@Override
	public Object getChild(final int index) {
		switch (index) {
		case i_flags: return getChild_flags();
		case i_input: return getChild_input();
		default: return null;
		}
	}

	@Override
	public Object getChildLazy(final int index) {
		switch (index) {
		case i_flags: return child_flags;
		case i_input: return child_input;
		default: return null;
		}
	}

	@Override
	public final int getNumberOfChildren() {
		return 2;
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
		return "silver:util:cmdargs:interpretCmdArgs";
	}

	public static NCmdArgs invoke(final common.OriginContext originCtx, final Object c_flags, final Object c_input) {
		try {
			final common.DecoratedNode context = new PinterpretCmdArgs(c_flags, c_input).decorate(originCtx);
			final common.ConsCell input = (common.ConsCell) context.childAsIs(i_input);
			// An empty line gives endCmdArgs over the empty list, which also ends the recursion
			// started by flag and option.
			if (input.nil()) {
				return new PendCmdArgs(common.ConsCell.nil);
			}
			// Only the head of the input is forced here.
			final common.StringCatter h = (common.StringCatter) common.Util.demand(input.head());
			// The first entry with this spelling wins.
			for (common.ConsCell fs = (common.ConsCell) context.childAsIs(i_flags); !fs.nil(); fs = (common.ConsCell) common.Util.demand(fs.tail())) {
				final common.DecoratedNode entry = ((core.NPair) common.Util.demand(fs.head())).decorate(context, (common.Lazy[]) null);
				// Spellings match by exact, case-sensitive String equality of fst against the
				// argument; the loop forces each tail of the table as it walks.
				if (((common.StringCatter) entry.synthesized(core.Init.core_fst__ON__core_Pair)).toString().equals(h.toString())) {
					// Worked example: table [("-v", flag(g)), ("-o", option(k))] with ["-v", "-o",
					// "out", "x.sv"] gives g(k("out", endCmdArgs(["x.sv"]))); each match hands the
					// Flag flagOriginal h, flagInput the tail and flagTable the table.
					return (NCmdArgs) ((NFlag) entry.synthesized(core.Init.core_snd__ON__core_Pair)).decorate(context, common.Util.populateInh(NFlag.num_inh_attrs,
						new int[] {Init.silver_util_cmdargs_flagOriginal__ON__silver_util_cmdargs_Flag, Init.silver_util_cmdargs_flagInput__ON__silver_util_cmdargs_Flag, Init.silver_util_cmdargs_flagTable__ON__silver_util_cmdargs_Flag},
						new common.Lazy[] {new common.Lazy() {
							@Override
							public final Object eval(final common.DecoratedNode context) {
								return h;
							}
						}, new common.Lazy() {
							@Override
							public final Object eval(final common.DecoratedNode context) {
								return common.Util.demand(input.tail());
							}
						}, new common.Lazy() {
							@Override
							public final Object eval(final common.DecoratedNode context) {
								// c_flags is the table as this call received it, so nested calls
								// see the same spellings.
								return common.Util.demand(c_flags);
							}
						}})).synthesized(Init.silver_util_cmdargs_flagOutput__ON__silver_util_cmdargs_Flag);
				}
			}
			// With no match, an argument of two or more characters starting with "-" is an error:
			// ["-q"] gives errorCmdArgs("Unrecognized flag: -q"), while a lone "-" counts as an
			// ordinary argument.
			if (h.toString().startsWith("-") && h.toString().length() > 1) {
				return new PerrorCmdArgs(new common.StringCatter(new common.StringCatter("Unrecognized flag: "), h));
			}
			// The unmatched head is kept: ["a.sv", "-v"] gives endCmdArgs(["a.sv", "-v"]), so
			// nothing after the first plain argument is read as a flag.
			return new PendCmdArgs(input);
		} catch (final Throwable t) {
			// Any Throwable, including one raised by a Flag's flagOutput, is rewrapped naming this
			// function.
			throw new common.exceptions.TraceException("Error while evaluating function silver:util:cmdargs:interpretCmdArgs", t);
		}
	}

	public static final common.NodeFactory<NCmdArgs> factory = new Factory();

	public static final class Factory extends common.NodeFactory<NCmdArgs> {
		public Factory() { super(); }

		@Override
		public final NCmdArgs invoke(final common.OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable) {
			// children[0] is the table and children[1] the arguments; named arguments are ignored.
			return PinterpretCmdArgs.invoke(originCtx, children[0], children[1]);
		}

		@Override
		public final common.FunctionTypeRep getType() {
			// Type: ([Pair<String, Flag>], [String]) -> CmdArgs.
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:util:cmdargs:CmdArgs"), new common.TypeRep[] {new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.AppTypeRep(new common.AppTypeRep(new common.BaseTypeRep("core:Pair"), new common.BaseTypeRep("String")), new common.BaseTypeRep("silver:util:cmdargs:Flag"))), new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.BaseTypeRep("String"))}, new String[0], new common.TypeRep[0]);
		}

		@Override
		public final String toString() {
			return "silver:util:cmdargs:interpretCmdArgs";
		}
	}
}
