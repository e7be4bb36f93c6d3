/*
 * Looks up a name in an environment's attribute tree through PsearchEnvAll and returns the list of
 * declarations it yields. The static invoke, also reached through Factory, builds a node from the
 * two arguments and decorates it. It then passes the name child and the attrTree synthesized
 * attribute of the environment child, both unevaluated, to the search. Children are forced and
 * cached on demand by their getters, and the per-function attribute tables are static.
 */
package silver.definition.env;

import common.AppTypeRep;
import common.BaseTypeRep;
import common.ConsCell;
import common.DecoratedNode;
import common.DecoratedTypeRep;
import common.FunctionNode;
import common.FunctionTypeRep;
import common.Lazy;
import common.NodeFactory;
import common.OriginContext;
import common.StringCatter;
import common.TypeRep;
import common.Util;
import common.exceptions.TraceException;

public final class PgetAttrDclAll extends FunctionNode {
	public static final int i_search = 0;
	public static final int i_e = 1;
	/**
	 * Entries line up with i_search (0) and i_e (1), giving the expected class of each child.
	 */
	public static final Class<?> [] childTypes = new Class<?>[] {
		StringCatter.class, // search
		DecoratedNode.class // e
	};
	public static final int num_local_attrs = Init.count_local__ON__silver_definition_env_getAttrDclAll;
	public static final String[] occurs_local = new String[PgetAttrDclAll.num_local_attrs];
	/**
	 * Indexed by child position, so it has exactly two rows; being static, the table is shared
	 * across instances.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[2][];
	public static final Lazy[] localAttributes = new Lazy[PgetAttrDclAll.num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[PgetAttrDclAll.num_local_attrs][];

	private Object child_search;
	private Object child_e;

	public PgetAttrDclAll(final Object c_search, final Object c_e) {
		super();
		this.child_search = c_search;
		this.child_e = c_e;
	}

	final public StringCatter getChild_search() {
		// Assigning the demanded value back to the field means a lazy argument is evaluated at
		// most once through this getter.
		return (StringCatter) (this.child_search = Util.demand(this.child_search));
	}
	final public DecoratedNode getChild_e() {
		return (DecoratedNode) (this.child_e = Util.demand(this.child_e));
	}

	public Object getChild(final int index) {
		switch (index) {
		case i_search:
			return this.getChild_search();
		case i_e:
			return this.getChild_e();
		default:
			// Indices outside 0..1 fall through to null; callers must not rely on an exception.
			return null;
		}
	}

	public Object getChildLazy(final int index) {
		switch (index) {
		case i_search:
			// No forcing here: the stored object, thunk or value, is returned as is.
			return this.child_search;
		case i_e:
			return this.child_e;
		default:
			return null;
		}
	}

	public final int getNumberOfChildren() {
		return 2;
	}

	public Lazy[] getLocalInheritedAttributes(final int key) {
		return PgetAttrDclAll.localInheritedAttributes[key];
	}

	public Lazy[] getChildInheritedAttributes(final int key) {
		return PgetAttrDclAll.childInheritedAttributes[key];
	}

	public Lazy getLocal(final int key) {
		return PgetAttrDclAll.localAttributes[key];
	}

	public final int getNumberOfLocalAttrs() {
		return PgetAttrDclAll.num_local_attrs;
	}

	public final String getNameOfLocalAttr(final int index) {
		return PgetAttrDclAll.occurs_local[index];
	}

	@Override
	public String getName() {
		return "silver:definition:env:getAttrDclAll";
	}

	public static ConsCell invoke(final OriginContext originCtx, final Object c_search, final Object c_e) {
		try {
			// The decorated node supplies the context that the lazy child accessors below read
			// from.
			final DecoratedNode context = (new PgetAttrDclAll(c_search, c_e)).decorate(originCtx
					);

			// Only difference from the single-lookup variant is the search routine; the name and
			// the attrTree of e are passed unevaluated to PsearchEnvAll.
			return silver.definition.env.PsearchEnvAll.invoke(originCtx,
				context.childAsIsLazy(PgetAttrDclAll.i_search),
				context.childAsIsSynthesizedLazy(PgetAttrDclAll.i_e,
					Init.silver_definition_env_attrTree__ON__silver_definition_env_Env)
				);
		} catch (final Throwable t) {
			// Wraps every failure, including those from PsearchEnvAll, in a TraceException that
			// names this function and keeps the cause.
			throw new TraceException("Error while evaluating function silver:definition:env:getAttrDclAll", t);
		}
	}

	public static final NodeFactory<? extends ConsCell> factory = new Factory();

	/** get/invoke as factory */
	public static final class Factory extends NodeFactory<ConsCell> {

		/** Invoke the function silver:definition:env:getAttrDclAll. */
		public final ConsCell invoke(final OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable) {
			// Positional mapping: children[0] is the name, children[1] the decorated environment;
			// namedNotApplicable is unused.
			return PgetAttrDclAll.invoke(originCtx, children[0], children[1]);
		}
		/** Return the function type silver:definition:env:getAttrDclAll. */
		public final FunctionTypeRep getType() {
			// Builds the type (String, Decorated Env) -> [DclInfo] afresh on each call, with empty
			// type-variable and context arrays.
			return new FunctionTypeRep(
				// Output type
				new AppTypeRep(new BaseTypeRep("[]"), new BaseTypeRep("silver:definition:env:DclInfo")),
				// Input types
				new TypeRep[] {
					new BaseTypeRep("String"),
					new DecoratedTypeRep(new BaseTypeRep("silver:definition:env:Env"))
				},
				// Type variables
				new String[] {},
				// Contexts
				new TypeRep[] {}
			);
		}
		public final String toString() { return "silver:definition:env:getAttrDclAll"; }
	}
}
