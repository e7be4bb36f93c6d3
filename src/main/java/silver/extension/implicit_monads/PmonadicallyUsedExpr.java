/*
 * Tells whether any expression in a list has a monadic type. `invoke` decorates a node holding
 * nine arguments, then decorates each expression in turn, with inherited attributes drawn from
 * those arguments. It reads each expression's `mtyperep` and stops at the first one that
 * `PisMonad` accepts. An empty list, or a list with no monadic type, yields false.
 */
package silver.extension.implicit_monads;

import common.DecoratedNode;
import common.Lazy;
import common.OriginContext;
import common.Thunk;

/**
 * Whether any of the expressions, checked in this context, has a monadic type, so that matching on it is done inside the monad.
 */
public final class PmonadicallyUsedExpr extends common.FunctionNode {
	public static final int i_es = 0;
	public static final int i_env = 1;
	public static final int i_sub = 2;
	public static final int i_f = 3;
	public static final int i_gn = 4;
	public static final int i_cg = 5;
	public static final int i_c = 6;
	public static final int i_fe = 7;
	public static final int i_em = 8;
	/**
	 * The order follows the `i_` indices; `cg` is held as a plain `Object` because it is a map,
	 * per the factory's type.
	 */
	public static final Class<?>[] childTypes = {common.ConsCell.class, common.DecoratedNode.class, silver.definition.type.NSubstitution.class, silver.definition.core.NBlockContext.class, common.StringCatter.class, Object.class, common.DecoratedNode.class, common.DecoratedNode.class, silver.definition.type.NType.class};
	public static final int num_local_attrs = Init.count_local__ON__silver_extension_implicit_monads_monadicallyUsedExpr;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final Lazy[][] childInheritedAttributes = new Lazy[9][];
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
	static {
		// Only `sub`, `f` and `em` are nonterminal values, so only they get inherited-attribute
		// arrays; the other six slots stay null.
		childInheritedAttributes[i_sub] = new Lazy[silver.definition.type.NSubstitution.num_inh_attrs];
		childInheritedAttributes[i_f] = new Lazy[silver.definition.core.NBlockContext.num_inh_attrs];
		childInheritedAttributes[i_em] = new Lazy[silver.definition.type.NType.num_inh_attrs];
	}

	private Object child_es;
	private Object child_env;
	private Object child_sub;
	private Object child_f;
	private Object child_gn;
	private Object child_cg;
	private Object child_c;
	private Object child_fe;
	private Object child_em;
	public PmonadicallyUsedExpr(final Object c_es, final Object c_env, final Object c_sub, final Object c_f, final Object c_gn, final Object c_cg, final Object c_c, final Object c_fe, final Object c_em) {
		super();
		this.child_es = c_es;
		this.child_env = c_env;
		this.child_sub = c_sub;
		this.child_f = c_f;
		this.child_gn = c_gn;
		this.child_cg = c_cg;
		this.child_c = c_c;
		this.child_fe = c_fe;
		this.child_em = c_em;
	}

	public final common.ConsCell getChild_es() {
		return (common.ConsCell) (child_es = common.Util.demand(child_es));
	}
	public final common.DecoratedNode getChild_env() {
		return (common.DecoratedNode) (child_env = common.Util.demand(child_env));
	}
	public final silver.definition.type.NSubstitution getChild_sub() {
		return (silver.definition.type.NSubstitution) (child_sub = common.Util.demand(child_sub));
	}
	public final silver.definition.core.NBlockContext getChild_f() {
		return (silver.definition.core.NBlockContext) (child_f = common.Util.demand(child_f));
	}
	public final common.StringCatter getChild_gn() {
		return (common.StringCatter) (child_gn = common.Util.demand(child_gn));
	}
	/**
	 * There is no cast, since the declared type is `Object`.
	 */
	public final Object getChild_cg() {
		return (child_cg = common.Util.demand(child_cg));
	}
	public final common.DecoratedNode getChild_c() {
		return (common.DecoratedNode) (child_c = common.Util.demand(child_c));
	}
	public final common.DecoratedNode getChild_fe() {
		return (common.DecoratedNode) (child_fe = common.Util.demand(child_fe));
	}
	public final silver.definition.type.NType getChild_em() {
		return (silver.definition.type.NType) (child_em = common.Util.demand(child_em));
	}

	public Object getChild(final int index) {
		switch(index) {
			case i_es: return getChild_es();
			case i_env: return getChild_env();
			case i_sub: return getChild_sub();
			case i_f: return getChild_f();
			case i_gn: return getChild_gn();
			case i_cg: return getChild_cg();
			case i_c: return getChild_c();
			case i_fe: return getChild_fe();
			case i_em: return getChild_em();
			default: return null;
		}
	}
	/**
	 * Returns the unforced values, which is what `childAsIs` in `invoke` hands to the decorated
	 * expressions.
	 */
	public Object getChildLazy(final int index) {
		switch(index) {
			case i_es: return child_es;
			case i_env: return child_env;
			case i_sub: return child_sub;
			case i_f: return child_f;
			case i_gn: return child_gn;
			case i_cg: return child_cg;
			case i_c: return child_c;
			case i_fe: return child_fe;
			case i_em: return child_em;
			default: return null;
		}
	}
	public final int getNumberOfChildren() {
		return 9;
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
		return "silver:extension:implicit_monads:monadicallyUsedExpr";
	}

	public static Boolean invoke(final OriginContext originCtx, final Object c_es, final Object c_env, final Object c_sub, final Object c_f, final Object c_gn, final Object c_cg, final Object c_c, final Object c_fe, final Object c_em) {
		try {
			final DecoratedNode context = new PmonadicallyUsedExpr(c_es, c_env, c_sub, c_f, c_gn, c_cg, c_c, c_fe, c_em).decorate(originCtx);
			// Expressions are handled one at a time, so those after the first monadic one are
			// never decorated or typed.
			for (final Object e : (common.ConsCell) context.childAsIs(i_es)) {
				// The index array and the `Lazy` array are paired by position: `env` comes from
				// child 1. The substitution, child 2, feeds all three substitution attributes:
				// `mDownSubst`, `downSubst` and `finalSubst`. `frame` comes from 3, `grammarName`
				// from 4, `compiledGrammars` from 5, `config` from 6, `flowEnv` from 7 and
				// `expectedMonad` from 8. Child 0, the list itself, is not passed on.
				final Object ty = ((silver.definition.core.NExpr) common.Util.demand(e)).decorate(context, common.Util.populateInh(silver.definition.core.NExpr.num_inh_attrs, new int[] {silver.definition.core.Init.silver_definition_env_env__ON__silver_definition_core_Expr, Init.silver_extension_implicit_monads_mDownSubst__ON__silver_definition_core_Expr, silver.definition.core.Init.silver_definition_core_frame__ON__silver_definition_core_Expr, silver.definition.core.Init.silver_definition_core_grammarName__ON__silver_definition_core_Expr, silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_downSubst__ON__silver_definition_core_Expr, silver.analysis.typechecking.core.Init.silver_analysis_typechecking_core_finalSubst__ON__silver_definition_core_Expr, silver.definition.core.Init.silver_definition_env_compiledGrammars__ON__silver_definition_core_Expr, silver.definition.core.Init.silver_definition_env_config__ON__silver_definition_core_Expr, silver.definition.flow.env.Init.silver_definition_flow_env_flowEnv__ON__silver_definition_core_Expr, Init.silver_extension_implicit_monads_expectedMonad__ON__silver_definition_core_Expr}, new Lazy[] {child(1), child(2), child(3), child(4), child(2), child(2), child(5), child(6), child(7), child(8)})).synthesized(Init.silver_extension_implicit_monads_mtyperep__ON__silver_definition_core_Expr);
				// Short-circuits; for example, if the second of three expressions is monadic, the
				// result is true and the third is skipped.
				if (PisMonad.invoke(originCtx, ty).booleanValue()) {
					return true;
				}
			}
			// Reached when the list is empty or no expression's type is monadic.
			return false;
		} catch(Throwable t) {
			// Every failure, including a bad cast of an element to `NExpr`, is wrapped with this
			// function's name.
			throw new common.exceptions.TraceException("Error while evaluating function silver:extension:implicit_monads:monadicallyUsedExpr", t);
		}
	}


	/**
	 * Builds a `Lazy` that reads child `i` of the node it is evaluated in, without forcing it, so
	 * each attribute stays lazy until the expression asks for it.
	 */
	private static Lazy child(final int i) {
		return new Lazy() {
			public final Object eval(final DecoratedNode context) {
				return context.childAsIs(i);
			}
		};
	}
	public static final common.NodeFactory<Boolean> factory = new Factory();

	public static final class Factory extends common.NodeFactory<Boolean> {
		@Override
		public final Boolean invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// Passes the nine children through in order; annotations are ignored.
			return PmonadicallyUsedExpr.invoke(originCtx, children[0], children[1], children[2], children[3], children[4], children[5], children[6], children[7], children[8]);
		}
		@Override
		public final common.FunctionTypeRep getType() {
			// Parameters in order: a list of `Expr`, a decorated `Env`, `Substitution`,
			// `BlockContext`, `String`, a `Map` to decorated `RootSpec`, decorated `CmdArgs`,
			// decorated `FlowEnv`, and `Type`.
			return new common.FunctionTypeRep(new common.BaseTypeRep("Boolean"), new common.TypeRep[] {new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.BaseTypeRep("silver:definition:core:Expr")), new common.DecoratedTypeRep(new common.BaseTypeRep("silver:definition:env:Env")), new common.BaseTypeRep("silver:definition:type:Substitution"), new common.BaseTypeRep("silver:definition:core:BlockContext"), new common.BaseTypeRep("String"), new common.AppTypeRep(new common.BaseTypeRep("silver:util:raw:treemap:Map"), new common.BaseTypeRep("String Decorated silver:driver:util:RootSpec")), new common.DecoratedTypeRep(new common.BaseTypeRep("silver:util:cmdargs:CmdArgs")), new common.DecoratedTypeRep(new common.BaseTypeRep("silver:definition:flow:env:FlowEnv")), new common.BaseTypeRep("silver:definition:type:Type")}, new String[] {}, new common.TypeRep[] {});
		}
		@Override
		public final String toString() {
			return "silver:extension:implicit_monads:monadicallyUsedExpr";
		}
	}
}
