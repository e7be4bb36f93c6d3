/*
 * Looks up font declarations by name in an environment. The static invoke wraps the search string
 * and the decorated environment in a node, decorates it, and passes the search string plus the
 * environment's font-definition tree to PsearchEnvScope.invoke, returning its list. Children may
 * arrive as lazy thunks and are forced only when read. Factory lets the runtime call the same
 * lookup with a children array.
 */
package silver.modification.impide;

import common.AppTypeRep;
import common.BaseTypeRep;
import common.ConsCell;
import common.DecoratedNode;
import common.FunctionNode;
import common.FunctionTypeRep;
import common.NodeFactory;
import common.OriginContext;
import common.StringCatter;
import common.TypeRep;
import common.exceptions.TraceException;

public final class PgetFontDcl extends FunctionNode {
public static final int i_search = 0;
public static final int i_e = 1;
/**
 * Entry order follows the i_search and i_e index constants.
 */
public static final Class<?> [] childTypes = { StringCatter.class, DecoratedNode.class };
public static final int num_local_attrs = Init.count_local__ON__silver_modification_impide_getFontDcl;
public static final String[] occurs_local = new String[PgetFontDcl.num_local_attrs];
public static final common.Lazy [][] childInheritedAttributes = new common.Lazy [2][];
public static final common.Lazy[] localAttributes = new common.Lazy[PgetFontDcl.num_local_attrs];
public static final common.Lazy [][] localInheritedAttributes = new common.Lazy [PgetFontDcl.num_local_attrs][];
/**
 * Holds either a ready value or a thunk; the getters overwrite it with the forced value so
 * evaluation happens at most once.
 */
private Object child_search;
private Object child_e;

	public PgetFontDcl(final Object c_search, final Object c_e) {
		this.child_search = c_search;
		this.child_e = c_e;
	}
	public final StringCatter getChild_search() {
	return (common.StringCatter) (this.child_search = common.Util.demand(this.child_search)); }
	public final DecoratedNode getChild_e() {
	return (common.DecoratedNode) (this.child_e = common.Util.demand(this.child_e)); }

	@Override
	public Object getChild(final int i) {
		switch (i) {
		case i_search: return getChild_search();
		case i_e: return getChild_e();
		// An index other than 0 or 1 yields null instead of throwing.
		default: return null;
		}
	}

	@Override
	public Object getChildLazy(final int i) {
		// Returns the stored object without forcing it, so a caller may get an unevaluated thunk.
		switch (i) {
		case i_search: return this.child_search;
		case i_e: return this.child_e;
		default: return null;
		}
	}

	@Override
	public final int getNumberOfChildren() {
		return 2;
	}

	@Override
	public common.Lazy[] getLocalInheritedAttributes(final int i) {
		// The index must be below num_local_attrs, or the array access throws.
		return PgetFontDcl.localInheritedAttributes[i];
	}

	@Override
	public common.Lazy[] getChildInheritedAttributes(final int i) {
	return PgetFontDcl.childInheritedAttributes[i];	}

	@Override
	public common.Lazy getLocal(final int index) {
	return PgetFontDcl.localAttributes[index];	}

	@Override
	public final int getNumberOfLocalAttrs() {
	return PgetFontDcl.num_local_attrs;	}

	@Override
	public final String getNameOfLocalAttr(final int index) {
	return PgetFontDcl.occurs_local[index]; }

	@Override
	public String getName() {
		return "silver:modification:impide:getFontDcl";
	}

	public static ConsCell invoke(final OriginContext originCtx, final Object child_search, final Object child_e)
	{
		try
		{
			final DecoratedNode context = (new PgetFontDcl(child_search, child_e)).decorate(originCtx);
			// The search child is passed unforced, and the environment's font-definition tree is
			// requested lazily, so neither is evaluated unless the scope search needs it.
			return silver.definition.env.PsearchEnvScope.invoke(originCtx, context.childAsIsLazy(i_search), context.childAsIsSynthesizedLazy(i_e, Init.silver_modification_impide_fontDefTree__ON__silver_definition_env_Env));
		}
		catch (final Throwable t)
		{
			// Any failure, including one from forcing a child, is rethrown with this function's
			// name attached for the trace.
			throw new TraceException("Error while evaluating function silver:modification:impide:getFontDcl", t);
		}
	}

	public static final NodeFactory<? extends ConsCell> factory = new Factory();

	public static final class Factory extends NodeFactory<ConsCell> {
		@Override
		public final ConsCell invoke(final OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable)
		{
			// children[0] is the search string and children[1] the environment; named arguments
			// are ignored.
			return PgetFontDcl.invoke(originCtx, children[0], children[1]);
		}

		@Override
		public final FunctionTypeRep getType() {
			// Describes String and Decorated Env in, list of DclInfo out, with no named
			// parameters.
			return new FunctionTypeRep(new AppTypeRep(new BaseTypeRep ("[]"), new BaseTypeRep("silver:definition:env:DclInfo")), new TypeRep[]{new BaseTypeRep("String") ,new common.DecoratedTypeRep(new BaseTypeRep("silver:definition:env:Env"))},new String[] {}, new TypeRep[] {});
		}

		@Override
		public final String toString() {
			return "silver:modification:impide:getFontDcl";
		}
	}


}
