/*
 * Looks up a name only in the first scope of an environment's attribute tree and returns the
 * matching declarations as a list. invoke, also reached through Factory, decorates a new node
 * built from the two arguments. It then calls PsearchEnvScope with the lazy name child and a Thunk
 * that takes the head of the environment's attrTree. The head is therefore computed only when the
 * search demands it. Child getters force and cache their values, and the attribute tables are
 * static.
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
import common.Thunk;
import common.TypeRep;
import common.Util;
import common.exceptions.TraceException;

import core.Phead;

public final class PgetAttrDclInScope extends FunctionNode {
	public static final int i_search = 0;
	public static final int i_e = 1;
	/**
	 * Positions follow i_search and i_e, giving the expected class of each child.
	 */
	public static final Class<?> [] childTypes = new Class<?>[] {
		StringCatter.class, // search
		DecoratedNode.class // e
	};
	public static final int num_local_attrs = Init.count_local__ON__silver_definition_env_getAttrDclInScope;
	public static final String[] occurs_local = new String[PgetAttrDclInScope.num_local_attrs];
	/**
	 * Two rows, one per child index; static, so every instance shares it.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[2][];
	public static final Lazy[] localAttributes = new Lazy[PgetAttrDclInScope.num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[PgetAttrDclInScope.num_local_attrs][];

	private Object child_search;
	private Object child_e;

	public PgetAttrDclInScope(final Object c_search, final Object c_e) {
		super();
		this.child_search = c_search;
		this.child_e = c_e;
	}

	final public StringCatter getChild_search() {
		// Stores the demanded value back in the field so the argument is forced only on the first
		// call.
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
			// Indices other than 0 and 1 return null.
			return null;
		}
	}

	public Object getChildLazy(final int index) {
		switch (index) {
		case i_search:
			// Gives back the raw field, possibly an unforced thunk, unlike getChild.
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
		return PgetAttrDclInScope.localInheritedAttributes[key];
	}

	public Lazy[] getChildInheritedAttributes(final int key) {
		return PgetAttrDclInScope.childInheritedAttributes[key];
	}

	public Lazy getLocal(final int key) {
		return PgetAttrDclInScope.localAttributes[key];
	}

	public final int getNumberOfLocalAttrs() {
		return PgetAttrDclInScope.num_local_attrs;
	}

	public final String getNameOfLocalAttr(final int index) {
		return PgetAttrDclInScope.occurs_local[index];
	}

	@Override
	public String getName() {
		return "silver:definition:env:getAttrDclInScope";
	}

	public static ConsCell invoke(final OriginContext originCtx, final Object c_search, final Object c_e) {
		try {
			// Decoration provides the context used by the child accessors inside the thunk as well
			// as below; the anonymous class captures it, which is why it is final.
			final DecoratedNode context = (new PgetAttrDclInScope(c_search, c_e)).decorate(originCtx
					);

			// PsearchEnvScope receives the name lazily, and the cast narrows its result to the
			// list type this function returns.
			return (ConsCell) (silver.definition.env.PsearchEnvScope.invoke(originCtx,
				context.childAsIsLazy(PgetAttrDclInScope.i_search),
				new Thunk(new Thunk.Evaluable() {

					// Runs only when the thunk is forced: it applies Phead to the attrTree of e,
					// so only the first scope in that list is searched, and casts the element to
					// NEnvScope.
					public final Object eval() {
						return (NEnvScope) (Phead.invoke(originCtx,
							context.childAsIsSynthesizedLazy(PgetAttrDclInScope.i_e,
								Init.silver_definition_env_attrTree__ON__silver_definition_env_Env)));
					}

				})
				));
		} catch (final Throwable t) {
			// Failures raised during this call are rethrown as a TraceException naming this
			// function, keeping the original as the cause.
			throw new TraceException("Error while evaluating function silver:definition:env:getAttrDclInScope", t);
		}
	}

	public static final NodeFactory<? extends ConsCell> factory = new Factory();

	/** get/invoke as factory */
	public static final class Factory extends NodeFactory<ConsCell> {

		/** Invoke the function silver:definition:env:getAttrDclInScope. */
		public final ConsCell invoke(final OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable) {
			// children[0] is the search name and children[1] the environment; named arguments are
			// not used.
			return PgetAttrDclInScope.invoke(originCtx, children[0], children[1]);
		}
		/** Return the function type silver:definition:env:getAttrDclInScope. */
		public final FunctionTypeRep getType() {
			// Type (String, Decorated Env) -> [DclInfo], rebuilt on each call, with no type
			// variables or contexts.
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
		public final String toString() { return "silver:definition:env:getAttrDclInScope"; }
	}
}
