/*
 * Represents one right-hand-side element of a production, written as a name, a `::` token and a
 * type expression, together with a `core:location` annotation. Children are stored possibly
 * unevaluated and are forced and cached by the getters. Static equation arrays shared by all
 * instances are filled by `initProductionAttributeDefinitions`. Those equations produce, from the
 * name and the type's `typerep`, a child definition for the environment and a signature element.
 * They also give the type's errors plus a duplicate-binding check against the inherited
 * environment, the type's lexical type variables and kinds, and an unparse of the form
 * `name::type`.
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

public final class PproductionRHSElem extends NProductionRHSElem {

	/**
	 * Child slot indices matching the constructor order and the factory's `children[0..2]`;
	 * `i__G_1` is the `::` token child.
	 */
	public static final int i_id = 0;
	public static final int i__G_1 = 1;
	public static final int i_t = 2;
	public static final Class<?>[] childTypes = {NName.class, TColonColon_t.class, silver.definition.type.syntax.NTypeExpr.class};
	public static final int num_local_attrs = Init.count_local__ON__silver_definition_core_productionRHSElem;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final Lazy[] forwardInheritedAttributes = new Lazy[NProductionRHSElem.num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[NProductionRHSElem.num_syn_attrs];
	/**
	 * Three outer slots, but the static block allocates arrays only for `id` and `t`. The token
	 * slot stays null, so `getChildInheritedAttributes(i__G_1)` returns null.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[3][];
	static {
		childInheritedAttributes[i_id] = new Lazy[NName.num_inh_attrs];
		childInheritedAttributes[i_t] = new Lazy[silver.definition.type.syntax.NTypeExpr.num_inh_attrs];
	}
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

	/**
	 * Each field holds a value or a thunk until its getter forces it and stores the result back.
	 */
	private Object child_id;
	private Object child__G_1;
	private Object child_t;
	public PproductionRHSElem(final Object c_id, final Object c__G_1, final Object c_t, final Object a_core_location) {
		super(a_core_location);
		this.child_id = c_id;
		this.child__G_1 = c__G_1;
		this.child_t = c_t;
	}

	public static PproductionRHSElem rtConstruct(final core.NOriginInfo origin, final Object c_id, final Object c__G_1, final Object c_t, final Object a_core_location) {
		return new PproductionRHSElem(c_id, c__G_1, c_t, a_core_location);
	}

	/**
	 * Forcing and caching work as in the other getters; a forced value of the wrong class fails
	 * the cast with `ClassCastException`.
	 */
	public final NName getChild_id() { return (NName) (child_id = Util.demand(child_id)); }
	public final TColonColon_t getChild__G_1() { return (TColonColon_t) (child__G_1 = Util.demand(child__G_1)); }
	public final silver.definition.type.syntax.NTypeExpr getChild_t() { return (silver.definition.type.syntax.NTypeExpr) (child_t = Util.demand(child_t)); }

	/**
	 * Forces the requested child; any index outside 0 to 2 returns null.
	 */
	public Object getChild(final int index) {
		switch(index) {
		case i_id: return getChild_id();
		case i__G_1: return getChild__G_1();
		case i_t: return getChild_t();
		default: return null;
		}
	}
	/**
	 * Gives the stored object without forcing it.
	 */
	public Object getChildLazy(final int index) {
		switch(index) {
		case i_id: return child_id;
		case i__G_1: return child__G_1;
		case i_t: return child_t;
		default: return null;
		}
	}
	public final int getNumberOfChildren() { return 3; }
	public Lazy getSynthesized(final int index) { return synthesizedAttributes[index]; }
	public Lazy[] getLocalInheritedAttributes(final int key) { return localInheritedAttributes[key]; }
	public Lazy[] getChildInheritedAttributes(final int key) { return childInheritedAttributes[key]; }
	public boolean hasForward() { return false; }
	/**
	 * Unreachable while `hasForward` returns false; it throws rather than producing a forward
	 * tree.
	 */
	public Node evalForward(final DecoratedNode context) { throw new SilverInternalError("Production silver:definition:core:productionRHSElem erroneously claimed to forward"); }
	public Lazy getForwardInheritedAttributes(final int index) { return forwardInheritedAttributes[index]; }
	public Lazy getLocal(final int key) { return localAttributes[key]; }
	public final int getNumberOfLocalAttrs() { return num_local_attrs; }
	public final String getNameOfLocalAttr(final int index) { return occurs_local[index]; }
	public String getName() { return "silver:definition:core:productionRHSElem"; }

	/**
	 * Forces all three children, token included, and unifies each child's reflected type with its
	 * declared type. The first failure is wrapped in a `TraceException` naming that child; on
	 * success the fixed `ProductionRHSElem` type is returned.
	 */
	public final TypeRep getType() {
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:Name"), Reflection.getType(getChild_id()))) throw new SilverInternalError("Unification failed.");
		} catch(SilverException e) { throw new TraceException("While constructing type of child 'id' of production 'silver:definition:core:productionRHSElem'", e); }
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:ColonColon_t"), Reflection.getType(getChild__G_1()))) throw new SilverInternalError("Unification failed.");
		} catch(SilverException e) { throw new TraceException("While constructing type of child '_G_1' of production 'silver:definition:core:productionRHSElem'", e); }
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:type:syntax:TypeExpr"), Reflection.getType(getChild_t()))) throw new SilverInternalError("Unification failed.");
		} catch(SilverException e) { throw new TraceException("While constructing type of child 't' of production 'silver:definition:core:productionRHSElem'", e); }
		return new BaseTypeRep("silver:definition:core:ProductionRHSElem");
	}

	/**
	 * Installs this production's equations into the shared static arrays; it must run before any
	 * instance is decorated.
	 */
	static void initProductionAttributeDefinitions() {
		// The collection object is created only when the slot is empty; otherwise the existing
		// object is reused, and `setBase` supplies this production's contribution.
		if (synthesizedAttributes[Init.silver_definition_env_defs__ON__silver_definition_core_ProductionRHSElem] == null) {
			synthesizedAttributes[Init.silver_definition_env_defs__ON__silver_definition_core_ProductionRHSElem] = new silver.definition.env.CAdefs(Init.silver_definition_env_defs__ON__silver_definition_core_ProductionRHSElem);
		}
		((common.CollectionAttribute) synthesizedAttributes[Init.silver_definition_env_defs__ON__silver_definition_core_ProductionRHSElem]).setBase(new Lazy() {
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				// Produces a one-element list holding a child definition. It is built from the
				// grammar name inherited by this node, the location annotation of the undecorated
				// name child, the name string, and the type expression's `typerep`, which is
				// passed lazily.
				return new ConsCell(silver.definition.env.PchildDef.invoke(originCtx, context.contextInheritedLazy(Init.silver_definition_core_grammarName__ON__silver_definition_core_ProductionRHSElem), ((NName) context.childDecorated(i_id).undecorate()).getAnno_core_location(), (common.StringCatter) context.childDecorated(i_id).synthesized(Init.silver_definition_core_name__ON__silver_definition_core_Name), context.childDecoratedSynthesizedLazy(i_t, silver.definition.type.syntax.Init.silver_definition_type_typerep__ON__silver_definition_type_syntax_TypeExpr)), ConsCell.nil);
			}
		});
		synthesizedAttributes[Init.silver_definition_env_inputElements__ON__silver_definition_core_ProductionRHSElem] = new Lazy() {
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				// A one-element list pairing the name string with the lazily evaluated `typerep`
				// of the type expression.
				return new ConsCell(new silver.definition.env.PnamedSignatureElement((common.StringCatter) context.childDecorated(i_id).synthesized(Init.silver_definition_core_name__ON__silver_definition_core_Name), context.childDecoratedSynthesizedLazy(i_t, silver.definition.type.syntax.Init.silver_definition_type_typerep__ON__silver_definition_type_syntax_TypeExpr)), ConsCell.nil);
			}
		};
		if (synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_core_ProductionRHSElem] == null) {
			synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_core_ProductionRHSElem] = new silver.langutil.CAerrors(Init.silver_langutil_errors__ON__silver_definition_core_ProductionRHSElem);
		}
		((common.CollectionAttribute) synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_core_ProductionRHSElem]).setBase(new Lazy() {
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				// Looks up the name among value declarations in the inherited `env`. A lookup
				// count of 0 or 1 adds nothing. A count of 2 or more appends exactly one `Value
				// 'x' is already bound.` error, positioned at the name's location. Example: a name
				// `x` found twice yields one error.
				return core.Pappend.invoke(new OriginContext(context.undecorate(), null), (ConsCell) context.childDecorated(i_t).synthesized(silver.definition.type.syntax.Init.silver_langutil_errors__ON__silver_definition_type_syntax_TypeExpr), core.PlistLength.invoke(originCtx, silver.definition.env.PgetValueDclInScope.invoke(originCtx, (common.StringCatter) context.childDecorated(i_id).synthesized(Init.silver_definition_core_name__ON__silver_definition_core_Name), context.contextInheritedLazy(Init.silver_definition_env_env__ON__silver_definition_core_ProductionRHSElem))).intValue() > 1 ? new ConsCell(new silver.langutil.Perr(originCtx.makeNewConstructionOrigin(true), ((NName) context.childDecorated(i_id).undecorate()).getAnno_core_location(), new common.StringCatter("Value '" + (common.StringCatter) context.childDecorated(i_id).synthesized(Init.silver_definition_core_name__ON__silver_definition_core_Name) + "' is already bound.")), ConsCell.nil) : ConsCell.nil);
			}
		});
		if (synthesizedAttributes[silver.definition.type.syntax.Init.silver_definition_type_syntax_lexicalTypeVariables__ON__silver_definition_core_ProductionRHSElem] == null) {
			synthesizedAttributes[silver.definition.type.syntax.Init.silver_definition_type_syntax_lexicalTypeVariables__ON__silver_definition_core_ProductionRHSElem] = new silver.definition.type.syntax.CAlexicalTypeVariables(silver.definition.type.syntax.Init.silver_definition_type_syntax_lexicalTypeVariables__ON__silver_definition_core_ProductionRHSElem);
		}
		((common.CollectionAttribute) synthesizedAttributes[silver.definition.type.syntax.Init.silver_definition_type_syntax_lexicalTypeVariables__ON__silver_definition_core_ProductionRHSElem]).setBase(new Lazy() {
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				return (common.ConsCell) context.childDecorated(i_t).synthesized(silver.definition.type.syntax.Init.silver_definition_type_syntax_lexicalTypeVariables__ON__silver_definition_type_syntax_TypeExpr);
			}
		});
		if (synthesizedAttributes[silver.definition.type.syntax.Init.silver_definition_type_syntax_lexicalTyVarKinds__ON__silver_definition_core_ProductionRHSElem] == null) {
			synthesizedAttributes[silver.definition.type.syntax.Init.silver_definition_type_syntax_lexicalTyVarKinds__ON__silver_definition_core_ProductionRHSElem] = new silver.definition.type.syntax.CAlexicalTyVarKinds(silver.definition.type.syntax.Init.silver_definition_type_syntax_lexicalTyVarKinds__ON__silver_definition_core_ProductionRHSElem);
		}
		((common.CollectionAttribute) synthesizedAttributes[silver.definition.type.syntax.Init.silver_definition_type_syntax_lexicalTyVarKinds__ON__silver_definition_core_ProductionRHSElem]).setBase(new Lazy() {
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				return (common.ConsCell) context.childDecorated(i_t).synthesized(silver.definition.type.syntax.Init.silver_definition_type_syntax_lexicalTyVarKinds__ON__silver_definition_type_syntax_TypeExpr);
			}
		});
		// Joins the name's unparse and the type's unparse with `::` and no spaces. Example: `x`
		// and `Integer` give `x::Integer`.
		synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_definition_core_ProductionRHSElem] = new Lazy() {
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				return new common.StringCatter((common.StringCatter) context.childDecorated(i_id).synthesized(Init.silver_langutil_unparse__ON__silver_definition_core_Name), new common.StringCatter(new common.StringCatter("::"), (common.StringCatter) context.childDecorated(i_t).synthesized(silver.definition.type.syntax.Init.silver_langutil_unparse__ON__silver_definition_type_syntax_TypeExpr)));
			}
		};
	}

	/**
	 * Shared factory; `invoke` reads `children[0..2]` and `annotations[0]`, so the arrays must
	 * have at least those lengths.
	 */
	public static final NodeFactory<NProductionRHSElem> factory = new Factory();
	public static final class Factory extends NodeFactory<NProductionRHSElem> {
		public Factory() { super(); }
		public final NProductionRHSElem invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			return new PproductionRHSElem(children[0], children[1], children[2], annotations[0]);
		}
		/**
		 * Signature: a `Name`, a `ColonColon_t` token and a `TypeExpr` as children, one
		 * `core:location` annotation of type `Location`, and result type `ProductionRHSElem`.
		 */
		public final FunctionTypeRep getType() {
			return new FunctionTypeRep(new BaseTypeRep("silver:definition:core:ProductionRHSElem"), new TypeRep[] {new BaseTypeRep("silver:definition:core:Name"), new BaseTypeRep("silver:definition:core:ColonColon_t"), new BaseTypeRep("silver:definition:type:syntax:TypeExpr")}, new String[] {"core:location"}, new TypeRep[] {new BaseTypeRep("core:Location")});
		}
		public final String toString() { return "silver:definition:core:productionRHSElem"; }
	}

	/**
	 * Validates before building: the result type must unify with `ProductionRHSElem`, there must
	 * be exactly three child ASTs, and the annotation list must be exactly `core:location`. It
	 * then reifies the name, the token, the type and the location in that order, wrapping any
	 * failure with the child's name and index, or with the annotation name.
	 */
	public static PproductionRHSElem reify(final core.reflect.NAST origAST, final ConsCell rules, final TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		// Checked only when assertions are enabled.
		assert annotationNames.length == annotationASTs.length;
		final TypeRep givenType = new BaseTypeRep("silver:definition:core:ProductionRHSElem");
		if(!TypeRep.unify(resultType, givenType)) {
			throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:definition:core:productionRHSElem AST.");
		}
		if(childASTs.length != 3) {
			throw new SilverError("Production silver:definition:core:productionRHSElem expected " + 3 + " child(ren), but got " + childASTs.length + ".");
		}
		final String[] expectedAnnotationNames = {"core:location"};
		// `Arrays.equals` requires the same length and order, so extra, missing or renamed
		// annotations all fail here.
		if(!Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new SilverError("Production silver:definition:core:productionRHSElem expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
		}
		final Object c_id;
		try {
			c_id = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:Name"), childASTs[0]);
		} catch(final SilverException e) {
			throw new ChildReifyTraceException("silver:definition:core:productionRHSElem", "id", 3, 0, e);
		}
		final Object c__G_1;
		try {
			c__G_1 = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:ColonColon_t"), childASTs[1]);
		} catch(final SilverException e) {
			throw new ChildReifyTraceException("silver:definition:core:productionRHSElem", "_G_1", 3, 1, e);
		}
		final Object c_t;
		try {
			c_t = Reflection.reify(rules, new BaseTypeRep("silver:definition:type:syntax:TypeExpr"), childASTs[2]);
		} catch(final SilverException e) {
			throw new ChildReifyTraceException("silver:definition:core:productionRHSElem", "t", 3, 2, e);
		}
		final Object a_core_location;
		try {
			a_core_location = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch(final SilverException e) {
			throw new AnnotationReifyTraceException("silver:definition:core:productionRHSElem", "core:location", e);
		}
		return new PproductionRHSElem(c_id, c__G_1, c_t, a_core_location);
	}
}
