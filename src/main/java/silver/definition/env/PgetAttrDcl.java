/*
 * Looks up a name in an environment's attribute tree and returns the matching declarations as a
 * list. Callers reach it through the static invoke or through Factory. invoke wraps the two
 * arguments in a fresh node and decorates it. It then hands PsearchEnv two lazy arguments: the
 * name child and the attrTree synthesized attribute of the environment child. The attribute tables
 * are static and shared by every instance, and each child getter forces its value and caches it on
 * first use.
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

public final class PgetAttrDcl extends FunctionNode {
	public static final int i_search = 0;
	public static final int i_e = 1;
	/**
	 * Order matches i_search and i_e, so childTypes[i] is the expected class of child i.
	 */
	public static final Class<?> [] childTypes = new Class<?>[] {
		StringCatter.class, // search
		DecoratedNode.class // e
	};
	public static final int num_local_attrs = Init.count_local__ON__silver_definition_env_getAttrDcl;
	public static final String[] occurs_local = new String[PgetAttrDcl.num_local_attrs];
	/**
	 * One slot per child, indexed by i_search or i_e; being static, the table is shared by all
	 * instances of this function.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[2][];
	public static final Lazy[] localAttributes = new Lazy[PgetAttrDcl.num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[PgetAttrDcl.num_local_attrs][];

	private Object child_search;
	private Object child_e;

	public PgetAttrDcl(final Object c_search, final Object c_e) {
		super();
		this.child_search = c_search;
		this.child_e = c_e;
	}

	final public StringCatter getChild_search() {
		// The result of Util.demand is written back into the field, so a thunk given to the
		// constructor is forced once and later calls reuse the stored value.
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
			// Any index other than 0 or 1 yields null rather than throwing.
			return null;
		}
	}

	public Object getChildLazy(final int index) {
		switch (index) {
		case i_search:
			// Returns the field as stored, which may still be an unforced thunk; getChild is the
			// forcing variant.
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
		return PgetAttrDcl.localInheritedAttributes[key];
	}

	public Lazy[] getChildInheritedAttributes(final int key) {
		return PgetAttrDcl.childInheritedAttributes[key];
	}

	public Lazy getLocal(final int key) {
		return PgetAttrDcl.localAttributes[key];
	}

	public final int getNumberOfLocalAttrs() {
		return PgetAttrDcl.num_local_attrs;
	}

	public final String getNameOfLocalAttr(final int index) {
		return PgetAttrDcl.occurs_local[index];
	}

	@Override
	public String getName() {
		return "silver:definition:env:getAttrDcl";
	}

	public static ConsCell invoke(final OriginContext originCtx, final Object c_search, final Object c_e) {
		try {
			// Decorating first gives the function a DecoratedNode context, which childAsIsLazy and
			// childAsIsSynthesizedLazy read the children from.
			final DecoratedNode context = (new PgetAttrDcl(c_search, c_e)).decorate(originCtx
					);

			// Neither argument is evaluated here: the search name and the attrTree of e stay lazy
			// until PsearchEnv demands them.
			return silver.definition.env.PsearchEnv.invoke(originCtx,
				context.childAsIsLazy(PgetAttrDcl.i_search),
				context.childAsIsSynthesizedLazy(PgetAttrDcl.i_e,
					Init.silver_definition_env_attrTree__ON__silver_definition_env_Env)
				);
		} catch (final Throwable t) {
			// Any Throwable raised while building, decorating or searching is rethrown as a
			// TraceException naming this function, with the original as its cause.
			throw new TraceException("Error while evaluating function silver:definition:env:getAttrDcl", t);
		}
	}

	public static final NodeFactory<? extends ConsCell> factory = new Factory();

	/** get/invoke as factory */
	public static final class Factory extends NodeFactory<ConsCell> {

		/** Invoke the function silver:definition:env:getAttrDcl. */
		public final ConsCell invoke(final OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable) {
			// Children are positional, with index 0 the search name and index 1 the environment;
			// the named-argument array is ignored.
			return PgetAttrDcl.invoke(originCtx, children[0], children[1]);
		}
		/** Return the function type silver:definition:env:getAttrDcl. */
		public final FunctionTypeRep getType() {
			// Describes the signature (String, Decorated Env) -> [DclInfo] with no type variables
			// or contexts; a new object is built on every call.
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
		public final String toString() { return "silver:definition:env:getAttrDcl"; }
	}
}
