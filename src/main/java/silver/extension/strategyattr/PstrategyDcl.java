/*
 * Defines a declaration-environment entry (a DclInfo node) that records one strategy attribute:
 * its name, whether it is total, its type variable, error flag, several name and reference lists,
 * and its strategy expression, plus the two sourceGrammar and sourceLocation annotations. Children
 * are held lazily and forced on first access by the typed getters, which cache the forced value
 * back into the field. Attribute behaviour lives in static tables shared by every instance;
 * initProductionAttributeDefinitions must fill them before any node is evaluated, and each
 * equation reads this node's children through the DecoratedNode context it is handed. reify
 * rebuilds a node from an AST after checking result type, child count and annotation names, while
 * Factory builds one from positional arrays.
 */
package silver.extension.strategyattr;

import common.BaseTypeRep;
import common.CollectionAttribute;
import common.ConsCell;
import common.NodeFactory;
import common.OriginContext;
import common.StringCatter;
import common.TypeRep;
import common.Util;
import common.exceptions.AnnotationReifyTraceException;
import common.exceptions.ChildReifyTraceException;
import common.exceptions.SilverError;
import common.exceptions.SilverException;

import core.NList;
import core.NOriginInfo;
import core.Pcons;
import core.reflect.NAST;

import java.util.Arrays;

import silver.definition.env.NDclInfo;
import silver.definition.type.NTyVar;

/**
 * A leaf production of DclInfo that never forwards; all of its synthesized attributes come from
 * the static tables below, mostly by exposing a child unchanged.
 */
public final class PstrategyDcl extends NDclInfo {
	/**
	 * Child positions; getChild, getChildLazy, childAsIs in the equations, reify's childASTs
	 * indices, Factory.invoke and the childInheritedAttributes slots all rely on this numbering
	 * from 0 to 9.
	 */
	public static final int i_fn = 0;
	public static final int i_isTotal = 1;
	public static final int i_tyVar = 2;
	public static final int i_containsErrors = 3;
	public static final int i_liftedStrategyNames = 4;
	public static final int i_givenRecVarNameEnv = 5;
	public static final int i_givenRecVarTotalEnv = 6;
	public static final int i_partialRefs = 7;
	public static final int i_totalRefs = 8;
	public static final int i_e = 9;
	/**
	 * Java classes the children have once forced, listed in the same order as the i_ constants;
	 * list-typed children are all NList here even though their element types differ.
	 */
	public static final Class<?> [] childTypes = {StringCatter.class, Boolean.class, NTyVar.class, Boolean.class, NList.class, NList.class, NList.class, NList.class, NList.class, NStrategyExpr.class};
	/**
	 * Size of the per-production local attribute tables; occurs_local, localAttributes and
	 * localInheritedAttributes are all indexed by the same local key.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_extension_strategyattr_strategyDcl;
	public static final String[] occurs_local = new String [PstrategyDcl.num_local_attrs];
	/**
	 * Sized by the number of inherited attributes on DclInfo; since hasForward returns false these
	 * entries are not used to decorate a forward.
	 */
	public static final common.Lazy[] forwardInheritedAttributes = new common.Lazy[NDclInfo.num_inh_attrs];
	/**
	 * One slot per synthesized attribute of DclInfo, indexed by the attribute indices from the
	 * Init classes; static, so one equation serves every node of this production and gets its node
	 * through the context argument.
	 */
	public static final common.Lazy[] synthesizedAttributes = new common.Lazy[NDclInfo.num_syn_attrs];
	/**
	 * Ten rows, one per child position; a row stays null unless the child is a nonterminal that
	 * can receive inherited attributes.
	 */
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[10][];
	public static final common.Lazy[] localAttributes = new common.Lazy[PstrategyDcl.num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[PstrategyDcl.num_local_attrs][];
	static {
		// Only tyVar and e are nonterminal children, so only they get inherited-attribute arrays;
		// the String, Boolean and list children keep a null row, and getChildInheritedAttributes
		// returns null for them.
		childInheritedAttributes[i_tyVar] = new common.Lazy[silver.definition.type.NTyVar.num_inh_attrs];
		childInheritedAttributes[i_e] = new common.Lazy[silver.extension.strategyattr.NStrategyExpr.num_inh_attrs];
	}
	/**
	 * Each child field starts as whatever the caller passed, possibly an unevaluated thunk, and is
	 * overwritten with the demanded value the first time its getter runs.
	 */
	private Object child_fn;
	private Object child_isTotal;
	private Object child_tyVar;
	private Object child_containsErrors;
	private Object child_liftedStrategyNames;
	private Object child_givenRecVarNameEnv;
	private Object child_givenRecVarTotalEnv;
	private Object child_partialRefs;
	private Object child_totalRefs;
	private Object child_e;
	/**
	 * Shared factory used when the production is invoked as a function value rather than through
	 * the constructor.
	 */
	public static final NodeFactory<NDclInfo> factory = new Factory();

	/**
	 * Constructor for production silver:extension:strategyattr:strategyDcl.
	 * @param c_fn Child part fn of type @{String}.
	 * @param c_isTotal Child part isTotal of type @{Boolean}.
	 * @param c_tyVar Child part tyVar of type @{silver:definition:type:TyVar}.
	 * @param c_containsErrors Child part containsErrors of type @{Boolean}.
	 * @param c_liftedStrategyNames Child part liftedStrategyNames of type @{[String]}.
	 * @param c_givenRecVarNameEnv Child part givenRecVarNameEnv of type @{[Pair<String String>]}.
	 * @param c_givenRecVarTotalEnv Child part givenRecVarTotalEnv of type @{[Pair<String Boolean>]}.
	 * @param c_partialRefs Child part partialRefs of type @{[String]}.
	 * @param c_totalRefs Child part totalRefs of type @{[String]}.
	 * @param c_e Child part e of type @{silver:extension:strategyattr:StrategyExpr}.
	 * @param a_silver_definition_env_sourceGrammar Annotation sourceGrammar on silver:definition:env:DclInfo.
	 * @param a_silver_definition_env_sourceLocation Annotation sourceLocation on silver:definition:env:DclInfo.
	 */
	public PstrategyDcl(final Object c_fn, final Object c_isTotal, final Object c_tyVar, final Object c_containsErrors, final Object c_liftedStrategyNames, final Object c_givenRecVarNameEnv, final Object c_givenRecVarTotalEnv, final Object c_partialRefs, final Object c_totalRefs, final Object c_e, final Object a_silver_definition_env_sourceGrammar, final Object a_silver_definition_env_sourceLocation) {
		// The superclass receives the two annotations; this class itself stores only the ten
		// children.
		super(a_silver_definition_env_sourceGrammar, a_silver_definition_env_sourceLocation);

		// Children are stored exactly as passed, without forcing, so building the node evaluates
		// none of them.
		this.child_fn = c_fn;
		this.child_isTotal = c_isTotal;
		this.child_tyVar = c_tyVar;
		this.child_containsErrors = c_containsErrors;
		this.child_liftedStrategyNames = c_liftedStrategyNames;
		this.child_givenRecVarNameEnv = c_givenRecVarNameEnv;
		this.child_givenRecVarTotalEnv = c_givenRecVarTotalEnv;
		this.child_partialRefs = c_partialRefs;
		this.child_totalRefs = c_totalRefs;
		this.child_e = c_e;
	}

	/**
	 * The origin argument is not used; this is equivalent to calling the constructor directly.
	 */
	public static PstrategyDcl rtConstruct(final NOriginInfo origin, final Object c_fn, final Object c_isTotal, final Object c_tyVar, final Object c_containsErrors, final Object c_liftedStrategyNames, final Object c_givenRecVarNameEnv, final Object c_givenRecVarTotalEnv, final Object c_partialRefs, final Object c_totalRefs, final Object c_e, final Object a_silver_definition_env_sourceGrammar, final Object a_silver_definition_env_sourceLocation) {
		return new PstrategyDcl(c_fn, c_isTotal, c_tyVar, c_containsErrors, c_liftedStrategyNames, c_givenRecVarNameEnv, c_givenRecVarTotalEnv, c_partialRefs, c_totalRefs, c_e, a_silver_definition_env_sourceGrammar, a_silver_definition_env_sourceLocation);
	}

	/**
	 * Demands the stored child and writes the result back, so a thunk is evaluated at most once
	 * through this getter and later calls reuse the value; the cast throws ClassCastException if
	 * the forced value is not a StringCatter.
	 */
	public final StringCatter getChild_fn() {
		return (StringCatter) (this.child_fn = Util.demand(this.child_fn));
	}

	public final Boolean getChild_isTotal() {
		return (Boolean) (this.child_isTotal = Util.demand(this.child_isTotal));
	}

	/**
	 * Same demand-and-cache pattern as the other getters; the result is the undecorated TyVar
	 * child, decorated only when an equation asks the context for it.
	 */
	public final NTyVar getChild_tyVar() {
		return (NTyVar) (this.child_tyVar = Util.demand(this.child_tyVar));
	}

	public final Boolean getChild_containsErrors() {
		return (Boolean) (this.child_containsErrors = Util.demand(this.child_containsErrors));
	}

	/**
	 * Silver lists arrive as ConsCell chains; the four list getters below follow the same
	 * demand-and-cache rule.
	 */
	public final ConsCell getChild_liftedStrategyNames() {
		return (ConsCell) (this.child_liftedStrategyNames = Util.demand(this.child_liftedStrategyNames));
	}

	public final ConsCell getChild_givenRecVarNameEnv() {
		return (ConsCell) (this.child_givenRecVarNameEnv = Util.demand(this.child_givenRecVarNameEnv));
	}

	public final ConsCell getChild_givenRecVarTotalEnv() {
		return (ConsCell) (this.child_givenRecVarTotalEnv = Util.demand(this.child_givenRecVarTotalEnv));
	}

	public final ConsCell getChild_partialRefs() {
		return (ConsCell) (this.child_partialRefs = Util.demand(this.child_partialRefs));
	}

	public final ConsCell getChild_totalRefs() {
		return (ConsCell) (this.child_totalRefs = Util.demand(this.child_totalRefs));
	}

	public final NStrategyExpr getChild_e() {
		return (NStrategyExpr) (this.child_e = Util.demand(this.child_e));
	}

	@Override
	public Object getChild(final int index) {
		// Forcing variant of child access: an index from 0 to 9 goes through the matching typed
		// getter, so the child is demanded and cached; any other index returns null rather than
		// throwing.
		switch (index) {
		case i_fn:
			return this.getChild_fn();
		case i_isTotal:
			return this.getChild_isTotal();
		case i_tyVar:
			return this.getChild_tyVar();
		case i_containsErrors:
			return this.getChild_containsErrors();
		case i_liftedStrategyNames:
			return this.getChild_liftedStrategyNames();
		case i_givenRecVarNameEnv:
			return this.getChild_givenRecVarNameEnv();
		case i_givenRecVarTotalEnv:
			return this.getChild_givenRecVarTotalEnv();
		case i_partialRefs:
			return this.getChild_partialRefs();
		case i_totalRefs:
			return this.getChild_totalRefs();
		case i_e:
			return this.getChild_e();
		default:
			return null;
		}
	}

	@Override
	public Object getChildLazy(final int index) {
		// Non-forcing variant: returns the field as it currently is, which is a thunk if the child
		// has not been demanded yet and the plain value once any getter has run.
		switch (index) {
		case i_fn:
			return this.child_fn;
		case i_isTotal:
			return this.child_isTotal;
		case i_tyVar:
			return this.child_tyVar;
		case i_containsErrors:
			return this.child_containsErrors;
		case i_liftedStrategyNames:
			return this.child_liftedStrategyNames;
		case i_givenRecVarNameEnv:
			return this.child_givenRecVarNameEnv;
		case i_givenRecVarTotalEnv:
			return this.child_givenRecVarTotalEnv;
		case i_partialRefs:
			return this.child_partialRefs;
		case i_totalRefs:
			return this.child_totalRefs;
		case i_e:
			return this.child_e;
		default:
			return null;
		}
	}

	@Override
	public final int getNumberOfChildren() {
		// Must equal the number of i_ constants and the length of childTypes and
		// childInheritedAttributes.
		return 10;
	}

	@Override
	public common.Lazy getSynthesized(final int index) {
		// Looks up the shared equation for a synthesized attribute index; a slot that
		// initProductionAttributeDefinitions did not fill yields null.
		return PstrategyDcl.synthesizedAttributes[index];
	}
	@Override
	public common.Lazy[] getLocalInheritedAttributes(final int key) {
		// Indexed by local attribute key; rows are shared by all instances.
		return PstrategyDcl.localInheritedAttributes[key];
	}
	@Override
	public common.Lazy[] getChildInheritedAttributes(final int key) {
		// Returns the inherited-attribute row for a child position, which is null for every child
		// except tyVar and e.
		return PstrategyDcl.childInheritedAttributes[key];
	}
	@Override
	public boolean hasForward() {
		// No forward exists, so callers must not decorate one; evalForward below throws if they
		// try.
		return false;
	}
	@Override
	public common.Node evalForward(final common.DecoratedNode context) {
		// Reached only if something calls evalForward despite hasForward returning false, which is
		// treated as an internal error.
		throw new common.exceptions.SilverInternalError("Production silver:extension:strategyattr:strategyDcl erroneously claimed to forward");
	}

	@Override
	public common.Lazy getForwardInheritedAttributes(final int index) {
		return PstrategyDcl.forwardInheritedAttributes[index];
	}
	@Override
	public common.Lazy getLocal(final int key) {
		// Shared local-attribute equation for the key, or null where none was installed.
		return PstrategyDcl.localAttributes[key];
	}
	@Override
	public final int getNumberOfLocalAttrs() {
		return PstrategyDcl.num_local_attrs;
	}
	@Override
	public final String getNameOfLocalAttr(final int index) {
		// Name lookup for the local key, taken from the static occurs_local array.
		return PstrategyDcl.occurs_local[index];
	}
	@Override
	public String getName() {
		// Fully qualified production name; Factory.toString and the error texts in getType and
		// reify use the same string.
		return "silver:extension:strategyattr:strategyDcl";
	}
	@Override
	public final common.TypeRep getType() {
		// Checks every child's runtime type against its declared type, in i_ order from fn to e,
		// demanding each child on the way; the first mismatch or SilverException stops the walk
		// and is rethrown as a TraceException naming that child.
		try {
			if(!common.TypeRep.unify(
				new common.BaseTypeRep("String"), //exp
				common.Reflection.getType(this.getChild_fn()))
			) {
				// A false unify result becomes a SilverInternalError, which the catch just below
				// wraps with the child name so both paths report the same way.
				throw new common.exceptions.SilverInternalError("Unification failed."); //TODO: better message
			}
		} catch (final common.exceptions.SilverException e) { //TODO: cast this up to a top level handler
			throw new common.exceptions.TraceException("While constructing type of child 'fn' of production 'silver:extension:strategyattr:strategyDcl'", e);
		}
		try {
			if(!common.TypeRep.unify(
				new common.BaseTypeRep("Boolean"), //exp
				common.Reflection.getType(this.getChild_isTotal()))
			) {
				throw new common.exceptions.SilverInternalError("Unification failed."); //TODO: better message
			}
		} catch (final common.exceptions.SilverException e) { //TODO: cast this up to a top level handler
			throw new common.exceptions.TraceException("While constructing type of child 'isTotal' of production 'silver:extension:strategyattr:strategyDcl'", e);
		}
		try {
			if(!common.TypeRep.unify(
				new common.BaseTypeRep("silver:definition:type:TyVar"), //exp
				common.Reflection.getType(this.getChild_tyVar()))
			) {
				throw new common.exceptions.SilverInternalError("Unification failed."); //TODO: better message
			}
		} catch (final common.exceptions.SilverException e) { //TODO: cast this up to a top level handler
			throw new common.exceptions.TraceException("While constructing type of child 'tyVar' of production 'silver:extension:strategyattr:strategyDcl'", e);
		}
		try {
			if(!common.TypeRep.unify(
				new common.BaseTypeRep("Boolean"), //exp
				common.Reflection.getType(this.getChild_containsErrors()))
			) {
				throw new common.exceptions.SilverInternalError("Unification failed."); //TODO: better message
			}
		} catch (final common.exceptions.SilverException e) { //TODO: cast this up to a top level handler
			throw new common.exceptions.TraceException("While constructing type of child 'containsErrors' of production 'silver:extension:strategyattr:strategyDcl'", e);
		}
		try {
			// A list type is represented as the "[]" constructor applied to its element type, here
			// [String].
			if(!common.TypeRep.unify(
				new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.BaseTypeRep("String")), //exp
				common.Reflection.getType(this.getChild_liftedStrategyNames()))
			) {
				throw new common.exceptions.SilverInternalError("Unification failed."); //TODO: better message
			}
		} catch (final common.exceptions.SilverException e) { //TODO: cast this up to a top level handler
			throw new common.exceptions.TraceException("While constructing type of child 'liftedStrategyNames' of production 'silver:extension:strategyattr:strategyDcl'", e);
		}
		try {
			// Pair types are built by applying core:Pair to String and then to the second
			// component, giving [Pair<String String>] for givenRecVarNameEnv; the next check
			// differs only in having Boolean as the second component.
			if(!common.TypeRep.unify(
				new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.AppTypeRep(new common.AppTypeRep(new common.BaseTypeRep("core:Pair"), new common.BaseTypeRep("String")), new common.BaseTypeRep("String"))), //exp
				common.Reflection.getType(this.getChild_givenRecVarNameEnv()))
			) {
				throw new common.exceptions.SilverInternalError("Unification failed."); //TODO: better message
			}
		} catch (final common.exceptions.SilverException e) { //TODO: cast this up to a top level handler
			throw new common.exceptions.TraceException("While constructing type of child 'givenRecVarNameEnv' of production 'silver:extension:strategyattr:strategyDcl'", e);
		}
		try {
			if(!common.TypeRep.unify(
				new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.AppTypeRep(new common.AppTypeRep(new common.BaseTypeRep("core:Pair"), new common.BaseTypeRep("String")), new common.BaseTypeRep("Boolean"))), //exp
				common.Reflection.getType(this.getChild_givenRecVarTotalEnv()))
			) {
				throw new common.exceptions.SilverInternalError("Unification failed."); //TODO: better message
			}
		} catch (final common.exceptions.SilverException e) { //TODO: cast this up to a top level handler
			throw new common.exceptions.TraceException("While constructing type of child 'givenRecVarTotalEnv' of production 'silver:extension:strategyattr:strategyDcl'", e);
		}
		try {
			if(!common.TypeRep.unify(
				new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.BaseTypeRep("String")), //exp
				common.Reflection.getType(this.getChild_partialRefs()))
			) {
				throw new common.exceptions.SilverInternalError("Unification failed."); //TODO: better message
			}
		} catch (final common.exceptions.SilverException e) { //TODO: cast this up to a top level handler
			throw new common.exceptions.TraceException("While constructing type of child 'partialRefs' of production 'silver:extension:strategyattr:strategyDcl'", e);
		}
		try {
			if(!common.TypeRep.unify(
				new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.BaseTypeRep("String")), //exp
				common.Reflection.getType(this.getChild_totalRefs()))
			) {
				throw new common.exceptions.SilverInternalError("Unification failed."); //TODO: better message
			}
		} catch (final common.exceptions.SilverException e) { //TODO: cast this up to a top level handler
			throw new common.exceptions.TraceException("While constructing type of child 'totalRefs' of production 'silver:extension:strategyattr:strategyDcl'", e);
		}
		try {
			if(!common.TypeRep.unify(
				new common.BaseTypeRep("silver:extension:strategyattr:StrategyExpr"), //exp
				common.Reflection.getType(this.getChild_e()))
			) {
				throw new common.exceptions.SilverInternalError("Unification failed."); //TODO: better message
			}
		} catch (final common.exceptions.SilverException e) { //TODO: cast this up to a top level handler
			throw new common.exceptions.TraceException("While constructing type of child 'e' of production 'silver:extension:strategyattr:strategyDcl'", e);
		}
		// After all ten checks pass the node's type is plain DclInfo; nothing from the children
		// feeds into the returned type.
		return new common.BaseTypeRep("silver:definition:env:DclInfo");
	}

	/**
	 * Headers for synthesized attributes for production silver:extension:strategyattr:strategyDcl.
	 */
	static void initProductionAttributeDefinitions() {
		// strategyDcl.fullName
		PstrategyDcl.synthesizedAttributes[silver.definition.env.Init.silver_definition_env_fullName__ON__silver_definition_env_DclInfo] = new common.Lazy() {
			// Installs this production's synthesized equations into the static table; it must run
			// before any node of this production is evaluated. The fullName equation here returns
			// the fn child as stored, without decorating it.
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;

				// childAsIs fetches the raw child value from the context, which suits String,
				// Boolean and list children that carry no attributes.
				return ((Object)(StringCatter)context.childAsIs(i_fn));
			}
		};
		// strategyDcl.typeScheme
		PstrategyDcl.synthesizedAttributes[silver.definition.env.Init.silver_definition_env_typeScheme__ON__silver_definition_env_DclInfo] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;

				// Builds a polymorphic type that binds the tyVar child and wraps a body chosen by
				// isTotal; for example, with tyVar a, a total strategy gives the scheme forall a
				// over a, while a partial one gives forall a over Maybe<a>. Both parts are thunks,
				// so neither is computed until the type scheme is inspected.
				return ((Object)(new silver.definition.type.PpolyType(new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
					public final Object eval() {
						// The bound-variable list has exactly one element, the undecorated tyVar
						// child, consed onto nil.
						return Pcons.invoke(new common.OriginContext(context.undecorate(), null), common.Thunk.transformUndecorate(context.childDecoratedLazy(i_tyVar)), common.ConsCell.nil);
					}
				}), new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
					public final Object eval() {
						// isTotal selects the body: true gives a bare type variable over tyVar;
						// false applies core:Maybe to that same variable, marking the strategy's
						// result as optional.
						return (((boolean)(((Boolean)((Boolean)context.childAsIs(i_isTotal)).booleanValue()))) ? ((Object)(new silver.definition.type.PvarType(common.Thunk.transformUndecorate(context.childDecoratedLazy(i_tyVar))))) : ((Object)(new silver.definition.type.PappType(new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
							public final Object eval() {
								// The constructor side of the application is the core:Maybe
								// nonterminal type, built lazily inside its own thunk.
								return (new silver.definition.type.PnonterminalType(new StringCatter("core:Maybe"),1,false));
					}
				}), new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
							public final Object eval() {
								// Same tyVar child as the bound variable at the top of the scheme,
								// so the body refers to the variable the scheme binds.
								return (new silver.definition.type.PvarType(common.Thunk.transformUndecorate(context.childDecoratedLazy(i_tyVar))));
					}
				})))));
					}
				}))));
			}
		};
		// strategyDcl.isSynthesized
		PstrategyDcl.synthesizedAttributes[silver.definition.env.Init.silver_definition_env_isSynthesized__ON__silver_definition_env_DclInfo] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;

				// Always true for this production: the declared attribute is treated as
				// synthesized by code that queries this flag.
				return ((Object)(Boolean)true);
			}
		};
		// strategyDcl.isStrategy
		PstrategyDcl.synthesizedAttributes[Init.silver_extension_strategyattr_isStrategy__ON__silver_definition_env_DclInfo] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;

				// Always true here; this flag lets lookups tell strategy attribute declarations
				// apart from other DclInfo entries.
				return ((Object)(Boolean)true);
			}
		};
		// strategyDcl.decoratedAccessHandler
		PstrategyDcl.synthesizedAttributes[silver.definition.core.Init.silver_definition_core_decoratedAccessHandler__ON__silver_definition_env_DclInfo] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;

				// Returns a function value, not a node: the syn-decorated access handler
				// production partially applied through its factory with position 0 left open, to
				// be supplied later by whoever handles an access to this attribute.
				return ((Object)(silver.definition.core.PsynDecoratedAccessHandler.factory.invokeNamedPartial(new int[] { 0 }, null, null)));
			}
		};
		// strategyDcl.undecoratedAccessHandler
		PstrategyDcl.synthesizedAttributes[silver.definition.core.Init.silver_definition_core_undecoratedAccessHandler__ON__silver_definition_env_DclInfo] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;

				// For access on an undecorated value, the same syn-decorated handler is passed
				// lazily as a thunk into accessBounceDecorate's factory, again leaving position 0
				// open.
				return ((Object)(silver.definition.core.PaccessBounceDecorate.factory.invokePartial(new int[] { 0 }, new Object[] {new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() {
					public final Object eval() {
						return (silver.definition.core.PsynDecoratedAccessHandler.factory.invokeNamedPartial(new int[] { 0 }, null, null));
					}
				})})));
			}
		};
		// strategyDcl.attrDefDispatcher
		PstrategyDcl.synthesizedAttributes[silver.definition.core.Init.silver_definition_core_attrDefDispatcher__ON__silver_definition_env_DclInfo] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;

				// Definitions of this attribute are dispatched to the ordinary
				// synthesized-attribute definition production.
				return ((Object)(silver.definition.core.PsynthesizedAttributeDef.factory.invokeNamedPartial(new int[] { 0 }, null, null)));
			}
		};
		// strategyDcl.attributionDispatcher
		PstrategyDcl.synthesizedAttributes[silver.definition.core.Init.silver_definition_core_attributionDispatcher__ON__silver_definition_env_DclInfo] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;

				// Attribution of this attribute is dispatched to the strategy-specific attribution
				// production, not a generic one.
				return ((Object)(PstrategyAttributionDcl.factory.invokeNamedPartial(new int[] { 0 }, null, null)));
			}
		};
		// strategyDcl.propagateDispatcher
		PstrategyDcl.synthesizedAttributes[silver.extension.autoattr.Init.silver_extension_autoattr_propagateDispatcher__ON__silver_definition_env_DclInfo] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;

				// Propagation is dispatched to the strategy propagation production, so a propagate
				// of this attribute goes through the strategy rules.
				return ((Object)(PpropagateStrategy.factory.invokeNamedPartial(new int[] { 0 }, null, null)));
			}
		};
		// strategyDcl.isTotal
		PstrategyDcl.synthesizedAttributes[Init.silver_extension_strategyattr_isTotal__ON__silver_definition_env_DclInfo] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;

				// The declaration's totality is reported straight from the isTotal child;
				// typeScheme reads the same child, so the two always agree.
				return ((Object)(Boolean)context.childAsIs(i_isTotal));
			}
		};
		// strategyDcl.containsErrors
		PstrategyDcl.synthesizedAttributes[Init.silver_extension_strategyattr_containsErrors__ON__silver_definition_env_DclInfo] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;

				// Reports the containsErrors child unchanged.
				return ((Object)(Boolean)context.childAsIs(i_containsErrors));
			}
		};
		// strategyDcl.liftedStrategyNames
		PstrategyDcl.synthesizedAttributes[Init.silver_extension_strategyattr_liftedStrategyNames__ON__silver_definition_env_DclInfo] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;

				// The list is returned as given; an empty list is simply nil.
				return ((Object)(ConsCell)context.childAsIs(i_liftedStrategyNames));
			}
		};
		// strategyDcl.givenRecVarNameEnv
		PstrategyDcl.synthesizedAttributes[Init.silver_extension_strategyattr_givenRecVarNameEnv__ON__silver_definition_env_DclInfo] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;

				// Exposed unchanged; per its declared type each entry pairs two Strings.
				return ((Object)(ConsCell)context.childAsIs(i_givenRecVarNameEnv));
			}
		};
		// strategyDcl.givenRecVarTotalEnv
		PstrategyDcl.synthesizedAttributes[Init.silver_extension_strategyattr_givenRecVarTotalEnv__ON__silver_definition_env_DclInfo] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;

				// Exposed unchanged; per its declared type each entry pairs a String with a
				// Boolean.
				return ((Object)(ConsCell)context.childAsIs(i_givenRecVarTotalEnv));
			}
		};
		// strategyDcl.partialRefs
		if (PstrategyDcl.synthesizedAttributes[Init.silver_extension_strategyattr_partialRefs__ON__silver_definition_env_DclInfo] == null) {
			// partialRefs is a collection attribute: the slot is created only if still empty, so a
			// collection object installed earlier is kept and its accumulated contributions are
			// not discarded.
			PstrategyDcl.synthesizedAttributes[Init.silver_extension_strategyattr_partialRefs__ON__silver_definition_env_DclInfo] = new CApartialRefs(Init.silver_extension_strategyattr_partialRefs__ON__silver_definition_env_DclInfo);
		}
		((CollectionAttribute)PstrategyDcl.synthesizedAttributes[Init.silver_extension_strategyattr_partialRefs__ON__silver_definition_env_DclInfo]).setBase(new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;

				// This production's base contribution is its partialRefs child; for example, a
				// child of ["s1"] plus another part's contribution of ["s2"] would be combined by
				// the collection's operator rather than one replacing the other.
				return ((Object)(ConsCell)context.childAsIs(i_partialRefs));
			}
		});
		// strategyDcl.totalRefs
		if (PstrategyDcl.synthesizedAttributes[Init.silver_extension_strategyattr_totalRefs__ON__silver_definition_env_DclInfo] == null) {
			// Same create-if-empty rule as partialRefs, for the totalRefs collection.
			PstrategyDcl.synthesizedAttributes[Init.silver_extension_strategyattr_totalRefs__ON__silver_definition_env_DclInfo] = new CAtotalRefs(Init.silver_extension_strategyattr_totalRefs__ON__silver_definition_env_DclInfo);
		}
		((CollectionAttribute)PstrategyDcl.synthesizedAttributes[Init.silver_extension_strategyattr_totalRefs__ON__silver_definition_env_DclInfo]).setBase(new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;

				// Base contribution for totalRefs is the totalRefs child list.
				return ((Object)(ConsCell)context.childAsIs(i_totalRefs));
			}
		});
		// strategyDcl.strategyExpr
		PstrategyDcl.synthesizedAttributes[Init.silver_extension_strategyattr_strategyExpr__ON__silver_definition_env_DclInfo] = new common.Lazy() {
			@Override
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;

				// Decorates the e child through the context and then undecorates it, so the
				// attribute yields a plain StrategyExpr rather than a decorated node.
				return ((Object)(NStrategyExpr)context.childDecorated(i_e).undecorate());
			}
		};
	}

	public static PstrategyDcl reify(final NAST origAST, final ConsCell rules, final common.TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST [] annotationASTs) {
		// This check runs only when Java assertions are enabled; without them a length mismatch is
		// not caught here.
		assert(annotationNames.length == annotationASTs.length);

		final int ia_silver_definition_env_sourceGrammar = 0;

		final int ia_silver_definition_env_sourceLocation = 1;

		final TypeRep givenType = new BaseTypeRep("silver:definition:env:DclInfo");
		// The requested result type must unify with DclInfo; otherwise a SilverError reports both
		// types.
		if(!common.TypeRep.unify(resultType, givenType)) {
			throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:extension:strategyattr:strategyDcl AST.");
		}
		// Exactly ten child ASTs are required, one per i_ position; any other count is rejected
		// before any child is reified.
		if(childASTs.length != 10) {
			throw new SilverError("Production silver:extension:strategyattr:strategyDcl expected 10 child(ren), but got " + childASTs.length + ".");
		}
		final String[] expectedAnnotationNames = {"silver:definition:env:sourceGrammar", "silver:definition:env:sourceLocation"};
		// Annotation names must match exactly and in this order, since the annotations are then
		// read by fixed positions 0 and 1; the same two names in swapped order would fail here.
		if(!Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new SilverError("Production silver:extension:strategyattr:strategyDcl expected " +  Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
		}
		Object c_fn = null;
		try {
			// Each child is reified against the type its position declares; a failure is wrapped
			// with the production name, the child name, the total of 10 and the child's index, so
			// the error points at the offending child.
			c_fn = common.Reflection.reify(rules, new common.BaseTypeRep("String"), childASTs[0]);
		} catch(SilverException x) {
			throw new ChildReifyTraceException("silver:extension:strategyattr:strategyDcl", "fn", 10, 0, x);
		}
		Object c_isTotal = null;
		try {
			c_isTotal = common.Reflection.reify(rules, new common.BaseTypeRep("Boolean"), childASTs[1]);
		} catch(SilverException x) {
			throw new ChildReifyTraceException("silver:extension:strategyattr:strategyDcl", "isTotal", 10, 1, x);
		}
		Object c_tyVar = null;
		try {
			c_tyVar = common.Reflection.reify(rules, new common.BaseTypeRep("silver:definition:type:TyVar"), childASTs[2]);
		} catch(SilverException x) {
			throw new ChildReifyTraceException("silver:extension:strategyattr:strategyDcl", "tyVar", 10, 2, x);
		}
		Object c_containsErrors = null;
		try {
			c_containsErrors = common.Reflection.reify(rules, new common.BaseTypeRep("Boolean"), childASTs[3]);
		} catch(SilverException x) {
			throw new ChildReifyTraceException("silver:extension:strategyattr:strategyDcl", "containsErrors", 10, 3, x);
		}
		Object c_liftedStrategyNames = null;
		try {
			c_liftedStrategyNames = common.Reflection.reify(rules, new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.BaseTypeRep("String")), childASTs[4]);
		} catch(SilverException x) {
			throw new ChildReifyTraceException("silver:extension:strategyattr:strategyDcl", "liftedStrategyNames", 10, 4, x);
		}
		Object c_givenRecVarNameEnv = null;
		try {
			c_givenRecVarNameEnv = common.Reflection.reify(rules, new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.AppTypeRep(new common.AppTypeRep(new common.BaseTypeRep("core:Pair"), new common.BaseTypeRep("String")), new common.BaseTypeRep("String"))), childASTs[5]);
		} catch(SilverException x) {
			throw new ChildReifyTraceException("silver:extension:strategyattr:strategyDcl", "givenRecVarNameEnv", 10, 5, x);
		}
		Object c_givenRecVarTotalEnv = null;
		try {
			c_givenRecVarTotalEnv = common.Reflection.reify(rules, new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.AppTypeRep(new common.AppTypeRep(new common.BaseTypeRep("core:Pair"), new common.BaseTypeRep("String")), new common.BaseTypeRep("Boolean"))), childASTs[6]);
		} catch(SilverException x) {
			throw new ChildReifyTraceException("silver:extension:strategyattr:strategyDcl", "givenRecVarTotalEnv", 10, 6, x);
		}
		Object c_partialRefs = null;
		try {
			c_partialRefs = common.Reflection.reify(rules, new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.BaseTypeRep("String")), childASTs[7]);
		} catch(SilverException x) {
			throw new ChildReifyTraceException("silver:extension:strategyattr:strategyDcl", "partialRefs", 10, 7, x);
		}
		Object c_totalRefs = null;
		try {
			c_totalRefs = common.Reflection.reify(rules, new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.BaseTypeRep("String")), childASTs[8]);
		} catch(SilverException x) {
			throw new ChildReifyTraceException("silver:extension:strategyattr:strategyDcl", "totalRefs", 10, 8, x);
		}
		Object c_e = null;
		try {
			c_e = common.Reflection.reify(rules, new common.BaseTypeRep("silver:extension:strategyattr:StrategyExpr"), childASTs[9]);
		} catch(SilverException x) {
			throw new ChildReifyTraceException("silver:extension:strategyattr:strategyDcl", "e", 10, 9, x);
		}
		Object a_silver_definition_env_sourceGrammar = null;
		try {
			// Index 0 is safe to use because the name check above confirmed sourceGrammar comes
			// first; it is reified as a String.
			a_silver_definition_env_sourceGrammar = common.Reflection.reify(rules, new common.BaseTypeRep("String"), annotationASTs[0]);
		} catch(SilverException x) {
			throw new AnnotationReifyTraceException("silver:extension:strategyattr:strategyDcl", "silver:definition:env:sourceGrammar", x);
		}
		Object a_silver_definition_env_sourceLocation = null;
		try {
			// sourceLocation, at index 1, is reified as core:Location; a failure is wrapped with
			// the annotation name rather than a child index.
			a_silver_definition_env_sourceLocation = common.Reflection.reify(rules, new common.BaseTypeRep("core:Location"), annotationASTs[1]);
		} catch(SilverException x) {
			throw new AnnotationReifyTraceException("silver:extension:strategyattr:strategyDcl", "silver:definition:env:sourceLocation", x);
		}
		// Children and annotations pass to the constructor in the same positional order used by
		// Factory.invoke.
		return new PstrategyDcl(c_fn, c_isTotal, c_tyVar, c_containsErrors, c_liftedStrategyNames, c_givenRecVarNameEnv, c_givenRecVarTotalEnv, c_partialRefs, c_totalRefs, c_e, a_silver_definition_env_sourceGrammar, a_silver_definition_env_sourceLocation);
	}


/**
 * Builds nodes from positional arrays; callers must supply at least ten children and two
 * annotations in i_ and annotation-name order, or an ArrayIndexOutOfBoundsException results.
 */
public static final class Factory extends NodeFactory<NDclInfo> {
	@Override
	public final NDclInfo invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
		// Array entries are passed straight through, so thunks stay unevaluated until a getter
		// demands them.
		return new PstrategyDcl(children[0], children[1], children[2], children[3], children[4], children[5], children[6], children[7], children[8], children[9], annotations[0], annotations[1]);
	}

	@Override
	public final common.FunctionTypeRep getType() {
		// The argument types must stay in the same order as the i_ constants and agree with the
		// types checked in getType and reify. The annotation names here are the qualified names
		// that reify expects.
		return new common.FunctionTypeRep(
			new BaseTypeRep("silver:definition:env:DclInfo"),
			new common.TypeRep[] {
				new BaseTypeRep("String"),
				new BaseTypeRep("Boolean"),
				new BaseTypeRep("silver:definition:type:TyVar"),
				new BaseTypeRep("Boolean"),
				new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.BaseTypeRep("String")),
				new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.AppTypeRep(new common.AppTypeRep(new common.BaseTypeRep("core:Pair"), new common.BaseTypeRep("String")), new common.BaseTypeRep("String"))),
				new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.AppTypeRep(new common.AppTypeRep(new common.BaseTypeRep("core:Pair"), new common.BaseTypeRep("String")), new common.BaseTypeRep("Boolean"))),
				new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.BaseTypeRep("String")),
				new common.AppTypeRep(new common.BaseTypeRep("[]"), new common.BaseTypeRep("String")),
				new BaseTypeRep("silver:extension:strategyattr:StrategyExpr")
			},
			new String[] { "silver:definition:env:sourceGrammar", "silver:definition:env:sourceLocation" },
			new common.TypeRep[] { new BaseTypeRep("String"), new BaseTypeRep("core:Location") }
		);
	}

	@Override
	public final String toString() {
		// Matches getName, so the factory and its nodes report the same production name.
		return "silver:extension:strategyattr:strategyDcl";
	}
}

}
