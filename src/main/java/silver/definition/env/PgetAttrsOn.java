/*
 * Looks up a name in an environment's occurrence tree and returns the matching declarations as a
 * list. The static invoke, also reached through Factory, wraps the two arguments in a new node and
 * decorates it. It then passes the name child and the occursTree synthesized attribute of the
 * environment child, both still lazy, straight to PsearchEnvScope. Getters force and cache each
 * child on first use, and the attribute tables are static and shared.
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

public final class PgetAttrsOn extends FunctionNode {
	public static final int i_fnnt = 0;
	public static final int i_e = 1;
	/**
	 * Order follows i_fnnt (0) and i_e (1), giving the expected class of each child.
	 */
	public static final Class<?> [] childTypes = new Class<?>[] {
		StringCatter.class, // fnnt
		DecoratedNode.class // e
	};
	public static final int num_local_attrs = Init.count_local__ON__silver_definition_env_getAttrsOn;
	public static final String[] occurs_local = new String[PgetAttrsOn.num_local_attrs];
	/**
	 * One row per child position; static, so shared by all instances.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[2][];
	public static final Lazy[] localAttributes = new Lazy[PgetAttrsOn.num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[PgetAttrsOn.num_local_attrs][];

	private Object child_fnnt;
	private Object child_e;

	public PgetAttrsOn(final Object c_fnnt, final Object c_e) {
		super();
		this.child_fnnt = c_fnnt;
		this.child_e = c_e;
	}

	final public StringCatter getChild_fnnt() {
		// Writing the demanded value back into the field makes later calls return it without
		// forcing again.
		return (StringCatter) (this.child_fnnt = Util.demand(this.child_fnnt));
	}
	final public DecoratedNode getChild_e() {
		return (DecoratedNode) (this.child_e = Util.demand(this.child_e));
	}

	public Object getChild(final int index) {
		switch (index) {
		case i_fnnt:
			return this.getChild_fnnt();
		case i_e:
			return this.getChild_e();
		default:
			// An index other than 0 or 1 gives null.
			return null;
		}
	}

	public Object getChildLazy(final int index) {
		switch (index) {
		case i_fnnt:
			// Returns the stored object without forcing it.
			return this.child_fnnt;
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
		return PgetAttrsOn.localInheritedAttributes[key];
	}

	public Lazy[] getChildInheritedAttributes(final int key) {
		return PgetAttrsOn.childInheritedAttributes[key];
	}

	public Lazy getLocal(final int key) {
		return PgetAttrsOn.localAttributes[key];
	}

	public final int getNumberOfLocalAttrs() {
		return PgetAttrsOn.num_local_attrs;
	}

	public final String getNameOfLocalAttr(final int index) {
		return PgetAttrsOn.occurs_local[index];
	}

	@Override
	public String getName() {
		return "silver:definition:env:getAttrsOn";
	}

	public static ConsCell invoke(final OriginContext originCtx, final Object c_fnnt, final Object c_e) {
		try {
			// Decorating supplies the context that the lazy child accessors read from.
			final DecoratedNode context = (new PgetAttrsOn(c_fnnt, c_e)).decorate(originCtx
					);

			// Unlike the in-scope attribute lookup, this passes the whole occursTree of e to
			// PsearchEnvScope rather than its head, and it uses the occurrence tree, not attrTree.
			return silver.definition.env.PsearchEnvScope.invoke(originCtx,
				context.childAsIsLazy(PgetAttrsOn.i_fnnt),
				context.childAsIsSynthesizedLazy(PgetAttrsOn.i_e,
					Init.silver_definition_env_occursTree__ON__silver_definition_env_Env)
				);
		} catch (final Throwable t) {
			// Wraps every Throwable from this evaluation in a TraceException that names the
			// function and keeps the cause.
			throw new TraceException("Error while evaluating function silver:definition:env:getAttrsOn", t);
		}
	}

	public static final NodeFactory<? extends ConsCell> factory = new Factory();

	/** get/invoke as factory */
	public static final class Factory extends NodeFactory<ConsCell> {

		/** Invoke the function silver:definition:env:getAttrsOn. */
		public final ConsCell invoke(final OriginContext originCtx, final Object[] children, final Object[] namedNotApplicable) {
			// Positional children: index 0 is the name being searched, index 1 the decorated
			// environment; named arguments are ignored.
			return PgetAttrsOn.invoke(originCtx, children[0], children[1]);
		}
		/** Return the function type silver:definition:env:getAttrsOn. */
		public final FunctionTypeRep getType() {
			// Builds (String, Decorated Env) -> [DclInfo] with empty type-variable and context
			// arrays, as a new object on each call.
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
		public final String toString() { return "silver:definition:env:getAttrsOn"; }
	}
}
