/*
 * Builds the call fname(args) from a function name given as a string. It turns fname into a
 * qualified name and a base expression at location l, then hands these to
 * PmkFullFunctionInvocation with an empty named-argument list. The instance members only record
 * the three arguments.
 */
package silver.definition.core;

// mkStrFunctionInvocation(l, fname, args): fname(args)
public final class PmkStrFunctionInvocation extends common.FunctionNode {

	/**
	 * Positions of l, fname and args; they must agree with childTypes and Factory.invoke.
	 */
	public static final int i_l = 0;
	public static final int i_fname = 1;
	public static final int i_args = 2;
	/**
	 * fname is held as a StringCatter, not as an AST name.
	 */
	public static final Class<?>[] childTypes = {core.NLocation.class, common.StringCatter.class, common.ConsCell.class};
	public static final int num_local_attrs = Init.count_local__ON__silver_definition_core_mkStrFunctionInvocation;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[3][];
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];

	private Object child_l;
	private Object child_fname;
	private Object child_args;
	/**
	 * Stores the arguments unforced; invoke is static and does not use an instance.
	 */
	public PmkStrFunctionInvocation(final Object c_l, final Object c_fname, final Object c_args) {
		this.child_l = c_l;
		this.child_fname = c_fname;
		this.child_args = c_args;
	}

	/**
	 * Each getter writes the demanded value back into its field.
	 */
	public final core.NLocation getChild_l() { return (core.NLocation) (child_l = common.Util.demand(child_l)); }
	public final common.StringCatter getChild_fname() { return (common.StringCatter) (child_fname = common.Util.demand(child_fname)); }
	public final common.ConsCell getChild_args() { return (common.ConsCell) (child_args = common.Util.demand(child_args)); }

	/**
	 * Indices 0 to 2 force the matching child; others give null.
	 */
	public Object getChild(final int index) {
		switch(index) {
		case i_l: return getChild_l();
		case i_fname: return getChild_fname();
		case i_args: return getChild_args();
		default: return null;
		}
	}
	/**
	 * Returns the stored arguments without forcing them.
	 */
	public Object getChildLazy(final int index) {
		switch(index) {
		case i_l: return child_l;
		case i_fname: return child_fname;
		case i_args: return child_args;
		default: return null;
		}
	}
	public final int getNumberOfChildren() { return 3; }
	public common.Lazy[] getLocalInheritedAttributes(final int key) { return localInheritedAttributes[key]; }
	public common.Lazy[] getChildInheritedAttributes(final int key) { return childInheritedAttributes[key]; }
	public common.Lazy getLocal(final int key) { return localAttributes[key]; }
	public final int getNumberOfLocalAttrs() { return num_local_attrs; }
	public final String getNameOfLocalAttr(final int index) { return occurs_local[index]; }
	public String getName() { return "silver:definition:core:mkStrFunctionInvocation"; }

	/**
	 * The same location c_l is used for the qName, the baseExpr and every token that
	 * PmkFullFunctionInvocation creates. For fname "f" and args [a, b] the result is f(a, b) with
	 * an empty named-argument part.
	 */
	public static NExpr invoke(final common.OriginContext originCtx, final Object c_l, final Object c_fname, final Object c_args) {
		try {
			// A call of the function named fname, with no named arguments.
			return PmkFullFunctionInvocation.invoke(originCtx, c_l, new PbaseExpr(PqName.invoke(originCtx, c_l, c_fname), c_l), c_args, common.ConsCell.nil);
		} catch(Throwable t) {
			throw new common.exceptions.TraceException("Error while evaluating function silver:definition:core:mkStrFunctionInvocation", t);
		}
	}

	public static final common.NodeFactory<NExpr> factory = new Factory();
	public static final class Factory extends common.NodeFactory<NExpr> {
		/**
		 * children[0..2] are l, fname and args; annotations do not apply.
		 */
		public final NExpr invoke(final common.OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable) {
			return PmkStrFunctionInvocation.invoke(originCtx, children[0], children[1], children[2]);
		}
		public final common.FunctionTypeRep getType() {
			// Signature (Location, String, [Expr]) -> Expr.
			return new common.FunctionTypeRep(new common.BaseTypeRep("silver:definition:core:Expr"), new common.TypeRep[] {new common.BaseTypeRep("core:Location"), new common.BaseTypeRep("String"), new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.BaseTypeRep("silver:definition:core:Expr"))}, new String[] {}, new common.TypeRep[] {});
		}
		public final String toString() { return "silver:definition:core:mkStrFunctionInvocation"; }
	}
}
