/*
 * Defines a tree node that has one type-expression child and a location annotation, and computes
 * its synthesized attributes from that child. The static arrays hold attribute evaluators that
 * every instance shares. initProductionAttributeDefinitions fills the synthesized entries, and the
 * accessor methods only index into these arrays, so any entry they read before that method runs is
 * null. The child is stored unevaluated and is forced the first time getChild_t reads it. Nodes
 * come from the constructor, from Factory.invoke using child and annotation arrays, or from reify,
 * which first checks the AST's type, child count and annotation names.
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

public final class PfunctionLHS extends NFunctionLHS {

	/**
	 * Index of the only child, used by the switches below and to pick the child's row in
	 * childInheritedAttributes.
	 */
	public static final int i_t = 0;
	/**
	 * One entry per child, in the same order as the child indices.
	 */
	public static final Class<?>[] childTypes = {silver.definition.type.syntax.NTypeExpr.class};
	public static final int num_local_attrs = Init.count_local__ON__silver_definition_core_functionLHS;
	public static final String[] occurs_local = new String[num_local_attrs];
	/**
	 * Sized by the nonterminal's inherited-attribute count so getForwardInheritedAttributes can be
	 * indexed with the same keys.
	 */
	public static final Lazy[] forwardInheritedAttributes = new Lazy[NFunctionLHS.num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[NFunctionLHS.num_syn_attrs];
	/**
	 * Has one row per child; the static block sizes row i_t by the type expression's
	 * inherited-attribute count.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[1][];
	static {
		childInheritedAttributes[i_t] = new Lazy[silver.definition.type.syntax.NTypeExpr.num_inh_attrs];
	}
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	/**
	 * Only the outer array is allocated here, so each row stays null unless something assigns it.
	 */
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];

	/**
	 * Holds the child either as given to the constructor or, after getChild_t, as the result of
	 * Util.demand, so later reads reuse that result.
	 */
	private Object child_t;
	public PfunctionLHS(final Object c_t, final Object a_core_location) {
		super(a_core_location);
		this.child_t = c_t;
	}

	public static PfunctionLHS rtConstruct(final core.NOriginInfo origin, final Object c_t, final Object a_core_location) {
		return new PfunctionLHS(c_t, a_core_location);
	}

	public final silver.definition.type.syntax.NTypeExpr getChild_t() { return (silver.definition.type.syntax.NTypeExpr) (child_t = Util.demand(child_t)); }

	/**
	 * Forces the child; any index other than i_t yields null instead of throwing.
	 */
	public Object getChild(final int index) {
		switch(index) {
		case i_t: return getChild_t();
		default: return null;
		}
	}
	/**
	 * Returns the stored child without forcing it, so a caller can pass it along unevaluated.
	 */
	public Object getChildLazy(final int index) {
		switch(index) {
		case i_t: return child_t;
		default: return null;
		}
	}
	public final int getNumberOfChildren() { return 1; }
	/**
	 * The three getters below index the shared static arrays directly, so a key outside a table's
	 * size throws ArrayIndexOutOfBoundsException.
	 */
	public Lazy getSynthesized(final int index) { return synthesizedAttributes[index]; }
	public Lazy[] getLocalInheritedAttributes(final int key) { return localInheritedAttributes[key]; }
	public Lazy[] getChildInheritedAttributes(final int key) { return childInheritedAttributes[key]; }
	public boolean hasForward() { return false; }
	/**
	 * Because hasForward returns false, reaching this method is treated as an internal error.
	 */
	public Node evalForward(final DecoratedNode context) { throw new SilverInternalError("Production silver:definition:core:functionLHS erroneously claimed to forward"); }
	public Lazy getForwardInheritedAttributes(final int index) { return forwardInheritedAttributes[index]; }
	public Lazy getLocal(final int key) { return localAttributes[key]; }
	public final int getNumberOfLocalAttrs() { return num_local_attrs; }
	public final String getNameOfLocalAttr(final int index) { return occurs_local[index]; }
	public String getName() { return "silver:definition:core:functionLHS"; }

	/**
	 * Forces the child and unifies its type with TypeExpr; a failed unification is rethrown as a
	 * TraceException that names child 't'. The node's own type is always FunctionLHS.
	 */
	public final TypeRep getType() {
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:type:syntax:TypeExpr"), Reflection.getType(getChild_t()))) throw new SilverInternalError("Unification failed.");
		} catch(SilverException e) { throw new TraceException("While constructing type of child 't' of production 'silver:definition:core:functionLHS'", e); }
		return new BaseTypeRep("silver:definition:core:FunctionLHS");
	}

	static void initProductionAttributeDefinitions() {
		// The unparse text is the child's unparse value passed through unchanged.
		synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_definition_core_FunctionLHS] = new common.Lazy() {
			public final Object eval(final common.DecoratedNode context) {
				final common.OriginContext originCtx = context.originCtx;
				return (common.StringCatter) context.childDecorated(i_t).synthesized(silver.definition.type.syntax.Init.silver_langutil_unparse__ON__silver_definition_type_syntax_TypeExpr);
			}
		};
		// A function's result has no name of its own.
		synthesizedAttributes[Init.silver_definition_env_outputElement__ON__silver_definition_core_FunctionLHS] = new Lazy() {
			// Pairs the fixed name "__func__lhs" with the child's typerep, fetched lazily so the
			// type is only computed if the element's type is read.
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				return new silver.definition.env.PnamedSignatureElement(new common.StringCatter("__func__lhs"), context.childDecoratedSynthesizedLazy(i_t, silver.definition.type.syntax.Init.silver_definition_type_typerep__ON__silver_definition_type_syntax_TypeExpr));
			}
		};
		// The collection object is created only when the slot is empty; if it already exists, it
		// is reused and only its base is set below.
		if (synthesizedAttributes[Init.silver_definition_env_defs__ON__silver_definition_core_FunctionLHS] == null) {
			synthesizedAttributes[Init.silver_definition_env_defs__ON__silver_definition_core_FunctionLHS] = new silver.definition.env.CAdefs(Init.silver_definition_env_defs__ON__silver_definition_core_FunctionLHS);
		}
		((common.CollectionAttribute) synthesizedAttributes[Init.silver_definition_env_defs__ON__silver_definition_core_FunctionLHS]).setBase(new Lazy() {
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				return ConsCell.nil;
			}
		});
		if (synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_core_FunctionLHS] == null) {
			synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_core_FunctionLHS] = new silver.langutil.CAerrors(Init.silver_langutil_errors__ON__silver_definition_core_FunctionLHS);
		}
		((common.CollectionAttribute) synthesizedAttributes[Init.silver_langutil_errors__ON__silver_definition_core_FunctionLHS]).setBase(new Lazy() {
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				return (ConsCell) context.childDecorated(i_t).synthesized(silver.definition.type.syntax.Init.silver_langutil_errors__ON__silver_definition_type_syntax_TypeExpr);
			}
		});
		if (synthesizedAttributes[silver.definition.type.syntax.Init.silver_definition_type_syntax_lexicalTypeVariables__ON__silver_definition_core_FunctionLHS] == null) {
			synthesizedAttributes[silver.definition.type.syntax.Init.silver_definition_type_syntax_lexicalTypeVariables__ON__silver_definition_core_FunctionLHS] = new silver.definition.type.syntax.CAlexicalTypeVariables(silver.definition.type.syntax.Init.silver_definition_type_syntax_lexicalTypeVariables__ON__silver_definition_core_FunctionLHS);
		}
		((common.CollectionAttribute) synthesizedAttributes[silver.definition.type.syntax.Init.silver_definition_type_syntax_lexicalTypeVariables__ON__silver_definition_core_FunctionLHS]).setBase(new Lazy() {
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				return (common.ConsCell) context.childDecorated(i_t).synthesized(silver.definition.type.syntax.Init.silver_definition_type_syntax_lexicalTypeVariables__ON__silver_definition_type_syntax_TypeExpr);
			}
		});
		if (synthesizedAttributes[silver.definition.type.syntax.Init.silver_definition_type_syntax_lexicalTyVarKinds__ON__silver_definition_core_FunctionLHS] == null) {
			synthesizedAttributes[silver.definition.type.syntax.Init.silver_definition_type_syntax_lexicalTyVarKinds__ON__silver_definition_core_FunctionLHS] = new silver.definition.type.syntax.CAlexicalTyVarKinds(silver.definition.type.syntax.Init.silver_definition_type_syntax_lexicalTyVarKinds__ON__silver_definition_core_FunctionLHS);
		}
		((common.CollectionAttribute) synthesizedAttributes[silver.definition.type.syntax.Init.silver_definition_type_syntax_lexicalTyVarKinds__ON__silver_definition_core_FunctionLHS]).setBase(new Lazy() {
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				return (common.ConsCell) context.childDecorated(i_t).synthesized(silver.definition.type.syntax.Init.silver_definition_type_syntax_lexicalTyVarKinds__ON__silver_definition_type_syntax_TypeExpr);
			}
		});
	}

	/**
	 * A single shared factory; invoke builds a fresh node on each call.
	 */
	public static final NodeFactory<NFunctionLHS> factory = new Factory();
	public static final class Factory extends NodeFactory<NFunctionLHS> {
		public Factory() { super(); }
		public final NFunctionLHS invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// Takes only the first child and first annotation; shorter arrays throw, and any extra
			// entries are ignored.
			return new PfunctionLHS(children[0], annotations[0]);
		}
		public final FunctionTypeRep getType() {
			// Describes the constructor as taking one TypeExpr child plus a core:location
			// annotation of type core:Location and returning FunctionLHS.
			return new FunctionTypeRep(new BaseTypeRep("silver:definition:core:FunctionLHS"), new TypeRep[] {new BaseTypeRep("silver:definition:type:syntax:TypeExpr")}, new String[] {"core:location"}, new TypeRep[] {new BaseTypeRep("core:Location")});
		}
		public final String toString() { return "silver:definition:core:functionLHS"; }
	}

	public static PfunctionLHS reify(final core.reflect.NAST origAST, final ConsCell rules, final TypeRep resultType, final core.reflect.NAST[] childASTs, final String[] annotationNames, final core.reflect.NAST[] annotationASTs) {
		// Checked only when Java assertions are enabled; otherwise a mismatched length can surface
		// as an index error on annotationASTs[0].
		assert annotationNames.length == annotationASTs.length;
		final TypeRep givenType = new BaseTypeRep("silver:definition:core:FunctionLHS");
		// Unification can bind type variables in resultType, so a caller asking for a still-open
		// type gets it fixed to FunctionLHS.
		if(!TypeRep.unify(resultType, givenType)) {
			throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:definition:core:functionLHS AST.");
		}
		if(childASTs.length != 1) {
			throw new SilverError("Production silver:definition:core:functionLHS expected " + 1 + " child(ren), but got " + childASTs.length + ".");
		}
		final String[] expectedAnnotationNames = {"core:location"};
		// The names must match exactly and in order; an empty array, or a list with an extra name,
		// is rejected.
		if(!Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new SilverError("Production silver:definition:core:functionLHS expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
		}
		final Object c_t;
		try {
			c_t = Reflection.reify(rules, new BaseTypeRep("silver:definition:type:syntax:TypeExpr"), childASTs[0]);
		} catch(final SilverException e) {
			// Records the production name, child name 't', the child count 1 and index 0, so the
			// trace shows which child failed.
			throw new ChildReifyTraceException("silver:definition:core:functionLHS", "t", 1, 0, e);
		}
		final Object a_core_location;
		try {
			a_core_location = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch(final SilverException e) {
			throw new AnnotationReifyTraceException("silver:definition:core:functionLHS", "core:location", e);
		}
		// The child and annotation go in already reified, so getChild_t's demand call has nothing
		// left to evaluate.
		return new PfunctionLHS(c_t, a_core_location);
	}
}
