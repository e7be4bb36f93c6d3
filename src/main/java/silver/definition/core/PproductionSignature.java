/*
 * Builds and evaluates one production-signature tree node that has five children: a constraint
 * list, a `TCtxArrow_t` token, the left-hand side, a `TCCEQ_t` token and the right-hand side, plus
 * a `core:location` annotation. Each instance holds only its children, which may arrive as
 * unevaluated thunks; the getters force them on first access. The attribute equations live in
 * static `Lazy` tables that every instance shares, indexed by attribute numbers from `Init`.
 * `initProductionAttributeDefinitions` must fill those tables before any decorated node asks for
 * an attribute, or the lookups return null. The `namedSignature` equation ties the pieces
 * together: it combines the inherited signature name, the constraint contexts, the right-hand
 * inputs, the left-hand output and the annotation list built by `annotations`. `reify` rebuilds a
 * node from an AST after checking its type, arity and annotation names.
 */
package silver.definition.core;

import common.BaseTypeRep;
import common.ConsCell;
import common.DecoratedNode;
import common.FunctionTypeRep;
import common.Lazy;
import common.Node;
import common.NodeFactory;
import common.OriginContext;
import common.Reflection;
import common.TypeRep;
import common.Util;
import common.exceptions.AnnotationReifyTraceException;
import common.exceptions.ChildReifyTraceException;
import common.exceptions.SilverError;
import common.exceptions.SilverException;
import common.exceptions.SilverInternalError;
import common.exceptions.TraceException;

import java.util.Arrays;

public final class PproductionSignature extends NProductionSignature {

	/**
	 * Child positions; this order is shared by the constructor arguments, `childTypes`,
	 * `childInheritedAttributes`, the factory's `children` array and `childASTs` in `reify`.
	 */
	public static final int i_cl = 0;
	public static final int i__G_3 = 1;
	public static final int i_lhs = 2;
	public static final int i__G_1 = 3;
	public static final int i_rhs = 4;
	/**
	 * Runtime classes of the children, listed in the same order as the index constants above.
	 */
	public static final Class<?>[] childTypes = {silver.definition.type.syntax.NConstraintList.class, TCtxArrow_t.class, NProductionLHS.class, TCCEQ_t.class, NProductionRHS.class};
	/**
	 * The number of local attributes comes from `Init`, and `occurs_local` holds their names so
	 * that `getNameOfLocalAttr` can report them by index.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_definition_core_productionSignature;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final Lazy[] forwardInheritedAttributes = new Lazy[NProductionSignature.num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[NProductionSignature.num_syn_attrs];
	/**
	 * One inherited-equation table per child slot, five slots in all.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[5][];
	static {
		// Only `cl`, `lhs` and `rhs` get tables. Slots 1 and 3, the two tokens, stay null, so
		// `getChildInheritedAttributes(1)` or `(3)` returns null.
		childInheritedAttributes[i_cl] = new Lazy[silver.definition.type.syntax.NConstraintList.num_inh_attrs];
		childInheritedAttributes[i_lhs] = new Lazy[NProductionLHS.num_inh_attrs];
		childInheritedAttributes[i_rhs] = new Lazy[NProductionRHS.num_inh_attrs];
	}
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

	/**
	 * Each child field holds either a finished value or a thunk until a getter demands it.
	 */
	private Object child_cl;
	private Object child__G_3;
	private Object child_lhs;
	private Object child__G_1;
	private Object child_rhs;
	/**
	 * Stores the children exactly as passed, without forcing them; the location annotation is
	 * handed to the superclass.
	 */
	public PproductionSignature(final Object c_cl, final Object c__G_3, final Object c_lhs, final Object c__G_1, final Object c_rhs, final Object a_core_location) {
		super(a_core_location);
		this.child_cl = c_cl;
		this.child__G_3 = c__G_3;
		this.child_lhs = c_lhs;
		this.child__G_1 = c__G_1;
		this.child_rhs = c_rhs;
	}

	/**
	 * The origin argument is not used; the result is the same as calling the constructor.
	 */
	public static PproductionSignature rtConstruct(final core.NOriginInfo origin, final Object c_cl, final Object c__G_3, final Object c_lhs, final Object c__G_1, final Object c_rhs, final Object a_core_location) {
		return new PproductionSignature(c_cl, c__G_3, c_lhs, c__G_1, c_rhs, a_core_location);
	}

	/**
	 * Each getter runs `Util.demand` on the field and writes the result back into it, so later
	 * calls and `getChildLazy` see the demanded value instead of the original thunk.
	 */
	public final silver.definition.type.syntax.NConstraintList getChild_cl() { return (silver.definition.type.syntax.NConstraintList) (child_cl = Util.demand(child_cl)); }
	public final TCtxArrow_t getChild__G_3() { return (TCtxArrow_t) (child__G_3 = Util.demand(child__G_3)); }
	public final NProductionLHS getChild_lhs() { return (NProductionLHS) (child_lhs = Util.demand(child_lhs)); }
	public final TCCEQ_t getChild__G_1() { return (TCCEQ_t) (child__G_1 = Util.demand(child__G_1)); }
	public final NProductionRHS getChild_rhs() { return (NProductionRHS) (child_rhs = Util.demand(child_rhs)); }

	/**
	 * Returns the forced child for an index from 0 to 4, and null for any other index.
	 */
	public Object getChild(final int index) {
		switch(index) {
		case i_cl: return getChild_cl();
		case i__G_3: return getChild__G_3();
		case i_lhs: return getChild_lhs();
		case i__G_1: return getChild__G_1();
		case i_rhs: return getChild_rhs();
		default: return null;
		}
	}
	/**
	 * Returns the raw field, which may still be an unevaluated thunk if no getter has run yet.
	 */
	public Object getChildLazy(final int index) {
		switch(index) {
		case i_cl: return child_cl;
		case i__G_3: return child__G_3;
		case i_lhs: return child_lhs;
		case i__G_1: return child__G_1;
		case i_rhs: return child_rhs;
		default: return null;
		}
	}
	public final int getNumberOfChildren() { return 5; }
	/**
	 * These lookups read the static tables shared by every instance, so an equation set here
	 * applies to all `productionSignature` nodes.
	 */
	public Lazy getSynthesized(final int index) { return synthesizedAttributes[index]; }
	public Lazy[] getLocalInheritedAttributes(final int key) { return localInheritedAttributes[key]; }
	public Lazy[] getChildInheritedAttributes(final int key) { return childInheritedAttributes[key]; }
	/**
	 * This production declares no forward. Any caller that ignores `hasForward` and calls
	 * `evalForward` gets an internal error.
	 */
	public boolean hasForward() { return false; }
	public Node evalForward(final DecoratedNode context) { throw new SilverInternalError("Production silver:definition:core:productionSignature erroneously claimed to forward"); }
	public Lazy getForwardInheritedAttributes(final int index) { return forwardInheritedAttributes[index]; }
	public Lazy getLocal(final int key) { return localAttributes[key]; }
	public final int getNumberOfLocalAttrs() { return num_local_attrs; }
	public final String getNameOfLocalAttr(final int index) { return occurs_local[index]; }
	public String getName() { return "silver:definition:core:productionSignature"; }

	/**
	 * Forces all five children and unifies each one's runtime type with the declared child type. A
	 * failed unification, or an exception raised while computing a type, is wrapped in a
	 * `TraceException` that names the child. The result is always the fixed `ProductionSignature`
	 * type.
	 */
	public final TypeRep getType() {
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:type:syntax:ConstraintList"), Reflection.getType(getChild_cl()))) throw new SilverInternalError("Unification failed.");
		} catch(SilverException e) { throw new TraceException("While constructing type of child 'cl' of production 'silver:definition:core:productionSignature'", e); }
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:CtxArrow_t"), Reflection.getType(getChild__G_3()))) throw new SilverInternalError("Unification failed.");
		} catch(SilverException e) { throw new TraceException("While constructing type of child '_G_3' of production 'silver:definition:core:productionSignature'", e); }
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:ProductionLHS"), Reflection.getType(getChild_lhs()))) throw new SilverInternalError("Unification failed.");
		} catch(SilverException e) { throw new TraceException("While constructing type of child 'lhs' of production 'silver:definition:core:productionSignature'", e); }
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:CCEQ_t"), Reflection.getType(getChild__G_1()))) throw new SilverInternalError("Unification failed.");
		} catch(SilverException e) { throw new TraceException("While constructing type of child '_G_1' of production 'silver:definition:core:productionSignature'", e); }
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:ProductionRHS"), Reflection.getType(getChild_rhs()))) throw new SilverInternalError("Unification failed.");
		} catch(SilverException e) { throw new TraceException("While constructing type of child 'rhs' of production 'silver:definition:core:productionSignature'", e); }
		return new BaseTypeRep("silver:definition:core:ProductionSignature");
	}

	/**
	 * The named parameters of a production: each annotation that occurs on the nonterminal it
	 * builds, at the type it has there.
	 */
	private static ConsCell annotations(final DecoratedNode context) {
		// Decorates the left-hand side's output element with no inherited attributes and reads its
		// type. The name of that type then selects the attributes that the inherited `env` lists
		// for it.
		final OriginContext originCtx = context.originCtx;
		final DecoratedNode out = ((silver.definition.env.NNamedSignatureElement) context.childDecorated(i_lhs).synthesized(Init.silver_definition_env_outputElement__ON__silver_definition_core_ProductionLHS)).decorate(context, (Lazy[]) null);
		final Object lhsType = out.synthesized(silver.definition.env.Init.silver_definition_type_typerep__ON__silver_definition_env_NamedSignatureElement);
		final Object nt = ((silver.definition.type.NType) lhsType).decorate(context, (Lazy[]) null).synthesized(silver.definition.env.Init.silver_definition_env_typeName__ON__silver_definition_type_Type);
		final java.util.ArrayList<Object> result = new java.util.ArrayList<Object>();
		// Scans every attribute declaration that the environment lists for the left-hand type
		// name, keeping their order; if none is an annotation, the result is an empty list.
		for (final Object o : silver.definition.env.PgetAttrsOn.invoke(originCtx, nt, context.inherited(Init.silver_definition_env_env__ON__silver_definition_core_ProductionSignature))) {
			// List elements may still be thunks, so each one is demanded before the cast.
			final silver.definition.env.NDclInfo d = (silver.definition.env.NDclInfo) Util.demand(o);
			if (((Boolean) d.decorate(context, (Lazy[]) null).synthesized(silver.definition.env.Init.silver_definition_env_isAnnotation__ON__silver_definition_env_DclInfo)).booleanValue()) {
				// Unifies the declaration's nonterminal type with the actual left-hand type. The
				// resulting substitution is then applied to the annotation's declared type, so the
				// signature element carries the annotation's type as it is at this left-hand side
				// rather than as it was declared.
				final Object subst = silver.definition.type.Punify.invoke(originCtx, d.getChild(silver.definition.env.PannoInstanceDcl.i_ntty), lhsType);
				result.add(new silver.definition.env.PnamedSignatureElement(d.getChild(silver.definition.env.PannoInstanceDcl.i_fnat), silver.definition.type.PperformSubstitution.invoke(originCtx, d.getChild(silver.definition.env.PannoInstanceDcl.i_atty), subst)));
			}
		}
		// Converts the collected elements, in order, into the runtime's cons-list form.
		return ConsCell.fromList(result);
	}

	/**
	 * Fills the shared static equation tables once. Each anonymous `Lazy` is evaluated later
	 * against a particular `DecoratedNode`, so `context` inside it is the node being queried, not
	 * anything captured here.
	 */
	static void initProductionAttributeDefinitions() {
		synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_definition_core_ProductionSignature] = new common.Lazy() {
			public final Object eval(final common.DecoratedNode context) {
				// The unparse joins `cl`, `lhs` and `rhs` with the fixed text " => " and " ::= ";
				// the two token children are not read. For example, with parts "C", "L" and "R"
				// the result is "C => L ::= R".
				return new common.StringCatter(context.childDecorated(i_cl).synthesized(silver.definition.type.syntax.Init.silver_langutil_unparse__ON__silver_definition_type_syntax_ConstraintList) + " => " + context.childDecorated(i_lhs).synthesized(Init.silver_langutil_unparse__ON__silver_definition_core_ProductionLHS) + " ::= " + context.childDecorated(i_rhs).synthesized(Init.silver_langutil_unparse__ON__silver_definition_core_ProductionRHS));
			}
		};
		childInheritedAttributes[i_cl][silver.definition.type.syntax.Init.silver_definition_type_syntax_constraintSigName__ON__silver_definition_type_syntax_ConstraintList] = new Lazy() {
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				// Passes the inherited signature name down to `cl` wrapped in `just`, still lazy,
				// so it is not evaluated until `cl` actually uses it.
				return new core.Pjust(context.contextInheritedLazy(Init.silver_definition_core_signatureName__ON__silver_definition_core_ProductionSignature));
			}
		};
		childInheritedAttributes[i_cl][silver.definition.type.syntax.Init.silver_definition_type_syntax_instanceHead__ON__silver_definition_type_syntax_ConstraintList] = new Lazy() {
			public final Object eval(final DecoratedNode context) {
				return new core.Pnothing();
			}
		};
		// The right-hand side's `deterministicCount` starts at 0 at this node.
		childInheritedAttributes[i_rhs][Init.silver_definition_core_deterministicCount__ON__silver_definition_core_ProductionRHS] = new Lazy() {
			public final Object eval(final DecoratedNode context) {
				return Integer.valueOf(0);
			}
		};
		synthesizedAttributes[Init.silver_definition_env_namedSignature__ON__silver_definition_core_ProductionSignature] = new Lazy() {
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				// Every component is passed as a lazy reference to another attribute. The
				// annotation list is wrapped in a `Thunk`, so `annotations(context)` runs only if
				// something forces that field of the named signature.
				return new silver.definition.env.PnamedSignature(context.contextInheritedLazy(Init.silver_definition_core_signatureName__ON__silver_definition_core_ProductionSignature), context.childDecoratedSynthesizedLazy(i_cl, silver.definition.type.syntax.Init.silver_definition_type_contexts__ON__silver_definition_type_syntax_ConstraintList), context.childDecoratedSynthesizedLazy(i_rhs, Init.silver_definition_env_inputElements__ON__silver_definition_core_ProductionRHS), context.childDecoratedSynthesizedLazy(i_lhs, Init.silver_definition_env_outputElement__ON__silver_definition_core_ProductionLHS), new common.Thunk<Object>(new common.Thunk.Evaluable<Object>() { public final Object eval() { return annotations(context); } }));
			}
		};
		// The collection holder is created only if the slot is still empty. An existing holder,
		// with whatever it already contains, is kept, and `setBase` then installs this
		// production's base value on it.
		if (synthesizedAttributes[Init.silver_definition_env_defs__ON__silver_definition_core_ProductionSignature] == null) {
			synthesizedAttributes[Init.silver_definition_env_defs__ON__silver_definition_core_ProductionSignature] = new silver.definition.env.CAdefs(Init.silver_definition_env_defs__ON__silver_definition_core_ProductionSignature);
		}
		((common.CollectionAttribute) synthesizedAttributes[Init.silver_definition_env_defs__ON__silver_definition_core_ProductionSignature]).setBase(new Lazy() {
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				// The base value is `cl` defs followed by the `lhs` defs and then the `rhs` defs.
				// Each part is a lazy child-attribute reference, so a child is only decorated when
				// the list is walked that far.
				return core.Pappend.invoke(new OriginContext(context.undecorate(), null), context.childDecoratedSynthesizedLazy(i_cl, silver.definition.type.syntax.Init.silver_definition_env_defs__ON__silver_definition_type_syntax_ConstraintList), core.Pappend.invoke(new OriginContext(context.undecorate(), null), context.childDecoratedSynthesizedLazy(i_lhs, Init.silver_definition_env_defs__ON__silver_definition_core_ProductionLHS), context.childDecoratedSynthesizedLazy(i_rhs, Init.silver_definition_env_defs__ON__silver_definition_core_ProductionRHS)));
			}
		});
		if (synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_core_ProductionSignature] == null) {
			synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_core_ProductionSignature] = new silver.langutil.CAerrors(Init.silver_langutil_errors__ON__silver_definition_core_ProductionSignature);
		}
		((common.CollectionAttribute) synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_core_ProductionSignature]).setBase(new Lazy() {
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				// The base error list is the `lhs` errors followed by the `rhs` errors, in that
				// order.
				return core.Pappend.invoke(new OriginContext(context.undecorate(), null), context.childDecoratedSynthesizedLazy(i_lhs, Init.silver_langutil_errors__ON__silver_definition_core_ProductionLHS), context.childDecoratedSynthesizedLazy(i_rhs, Init.silver_langutil_errors__ON__silver_definition_core_ProductionRHS));
			}
		});
		if (synthesizedAttributes[silver.definition.type.syntax.Init.silver_definition_type_syntax_lexicalTypeVariables__ON__silver_definition_core_ProductionSignature] == null) {
			synthesizedAttributes[silver.definition.type.syntax.Init.silver_definition_type_syntax_lexicalTypeVariables__ON__silver_definition_core_ProductionSignature] = new silver.definition.type.syntax.CAlexicalTypeVariables(silver.definition.type.syntax.Init.silver_definition_type_syntax_lexicalTypeVariables__ON__silver_definition_core_ProductionSignature);
		}
		((common.CollectionAttribute) synthesizedAttributes[silver.definition.type.syntax.Init.silver_definition_type_syntax_lexicalTypeVariables__ON__silver_definition_core_ProductionSignature]).setBase(new Lazy() {
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				// The base value lists the `lhs` lexical type variables before the `rhs` ones.
				return core.Pappend.invoke(new OriginContext(context.undecorate(), null), context.childDecoratedSynthesizedLazy(i_lhs, silver.definition.type.syntax.Init.silver_definition_type_syntax_lexicalTypeVariables__ON__silver_definition_core_ProductionLHS), context.childDecoratedSynthesizedLazy(i_rhs, silver.definition.type.syntax.Init.silver_definition_type_syntax_lexicalTypeVariables__ON__silver_definition_core_ProductionRHS));
			}
		});
		if (synthesizedAttributes[silver.definition.type.syntax.Init.silver_definition_type_syntax_lexicalTyVarKinds__ON__silver_definition_core_ProductionSignature] == null) {
			synthesizedAttributes[silver.definition.type.syntax.Init.silver_definition_type_syntax_lexicalTyVarKinds__ON__silver_definition_core_ProductionSignature] = new silver.definition.type.syntax.CAlexicalTyVarKinds(silver.definition.type.syntax.Init.silver_definition_type_syntax_lexicalTyVarKinds__ON__silver_definition_core_ProductionSignature);
		}
		((common.CollectionAttribute) synthesizedAttributes[silver.definition.type.syntax.Init.silver_definition_type_syntax_lexicalTyVarKinds__ON__silver_definition_core_ProductionSignature]).setBase(new Lazy() {
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				// Same shape as above: the `lhs` kinds come first, then the `rhs` kinds.
				return core.Pappend.invoke(new OriginContext(context.undecorate(), null), context.childDecoratedSynthesizedLazy(i_lhs, silver.definition.type.syntax.Init.silver_definition_type_syntax_lexicalTyVarKinds__ON__silver_definition_core_ProductionLHS), context.childDecoratedSynthesizedLazy(i_rhs, silver.definition.type.syntax.Init.silver_definition_type_syntax_lexicalTyVarKinds__ON__silver_definition_core_ProductionRHS));
			}
		});
	}

	/**
	 * A single shared factory that builds this production from positional arrays.
	 */
	public static final NodeFactory<NProductionSignature> factory = new Factory();
	public static final class Factory extends NodeFactory<NProductionSignature> {
		public Factory() { super(); }
		public final NProductionSignature invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// `children` must follow the index order 0 to 4, and `annotations[0]` must be the
			// location. `originCtx` is ignored.
			return new PproductionSignature(children[0], children[1], children[2], children[3], children[4], annotations[0]);
		}
		public final FunctionTypeRep getType() {
			// The constructor type: five child types in index order, returning
			// `ProductionSignature`, with one named annotation, `core:location`, of type
			// `core:Location`.
			return new FunctionTypeRep(new BaseTypeRep("silver:definition:core:ProductionSignature"), new TypeRep[] {new BaseTypeRep("silver:definition:type:syntax:ConstraintList"), new BaseTypeRep("silver:definition:core:CtxArrow_t"), new BaseTypeRep("silver:definition:core:ProductionLHS"), new BaseTypeRep("silver:definition:core:CCEQ_t"), new BaseTypeRep("silver:definition:core:ProductionRHS")}, new String[] {"core:location"}, new TypeRep[] {new BaseTypeRep("core:Location")});
		}
		public final String toString() { return "silver:definition:core:productionSignature"; }
	}

	/**
	 * Checks in this order: the requested type unifies with `ProductionSignature`, there are
	 * exactly 5 child ASTs, and the annotation names equal exactly `{"core:location"}`. Only then
	 * does it reify each child and the annotation. The `assert` runs only when assertions are
	 * enabled.
	 */
	public static PproductionSignature reify(final core.reflect.NAST origAST, final ConsCell rules, final TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		assert annotationNames.length == annotationASTs.length;
		final TypeRep givenType = new BaseTypeRep("silver:definition:core:ProductionSignature");
		if(!TypeRep.unify(resultType, givenType)) {
			throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:definition:core:productionSignature AST.");
		}
		if(childASTs.length != 5) {
			throw new SilverError("Production silver:definition:core:productionSignature expected " + 5 + " child(ren), but got " + childASTs.length + ".");
		}
		final String[] expectedAnnotationNames = {"core:location"};
		// `Arrays.equals` compares both length and order, so a missing, extra or differently named
		// annotation fails here.
		if(!Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new SilverError("Production silver:definition:core:productionSignature expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
		}
		final Object c_cl;
		try {
			// Each child is reified against its declared type. A failure is rethrown with the
			// production name, the child name, the child count of 5 and the child's position, so
			// the error points at the exact child.
			c_cl = Reflection.reify(rules, new BaseTypeRep("silver:definition:type:syntax:ConstraintList"), childASTs[0]);
		} catch(final SilverException e) {
			throw new ChildReifyTraceException("silver:definition:core:productionSignature", "cl", 5, 0, e);
		}
		final Object c__G_3;
		try {
			c__G_3 = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:CtxArrow_t"), childASTs[1]);
		} catch(final SilverException e) {
			throw new ChildReifyTraceException("silver:definition:core:productionSignature", "_G_3", 5, 1, e);
		}
		final Object c_lhs;
		try {
			c_lhs = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:ProductionLHS"), childASTs[2]);
		} catch(final SilverException e) {
			throw new ChildReifyTraceException("silver:definition:core:productionSignature", "lhs", 5, 2, e);
		}
		final Object c__G_1;
		try {
			c__G_1 = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:CCEQ_t"), childASTs[3]);
		} catch(final SilverException e) {
			throw new ChildReifyTraceException("silver:definition:core:productionSignature", "_G_1", 5, 3, e);
		}
		final Object c_rhs;
		try {
			c_rhs = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:ProductionRHS"), childASTs[4]);
		} catch(final SilverException e) {
			throw new ChildReifyTraceException("silver:definition:core:productionSignature", "rhs", 5, 4, e);
		}
		final Object a_core_location;
		try {
			// The location is taken from `annotationASTs[0]`, which is the only annotation the
			// name check above allows.
			a_core_location = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch(final SilverException e) {
			throw new AnnotationReifyTraceException("silver:definition:core:productionSignature", "core:location", e);
		}
		return new PproductionSignature(c_cl, c__G_3, c_lhs, c__G_1, c_rhs, a_core_location);
	}
}
