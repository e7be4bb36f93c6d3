/*
 * Represents `Silver_AGDcl { decl }` as an Expr node with four children (a quote token, left
 * curly, an AGDcl and right curly) plus a core:location annotation. Each child is kept as given
 * and evaluated the first time a typed getter asks for it, and the field then holds the evaluated
 * value. Apart from its unparse string, the node takes its meaning from a forward that reflects
 * the undecorated AGDcl child into an AST value and translates it, at this node's location, into
 * an expression. Nodes come from the constructor, the factory, rtConstruct or reify; reify checks
 * type, child count and annotations before reifying each child in order.
 */
package silver.extension.silverconstruction;

import common.BaseTypeRep;
import common.DecoratedNode;
import common.FunctionTypeRep;
import common.Node;
import common.NodeFactory;
import common.OriginContext;
import common.Reflection;
import common.StringCatter;
import common.TypeRep;
import common.Util;

import core.NOriginInfo;
import core.reflect.NAST;

import java.util.Arrays;

import silver.definition.core.NAGDcl;
import silver.definition.core.NExpr;
import silver.definition.core.TLCurly_t;
import silver.definition.core.TRCurly_t;
import silver.metatranslation.Ptranslate;
import silver.reflect.Preflect;

public final class PquoteAGDcl extends silver.definition.core.NExpr {

	/**
	 * Child positions, matching the order of childTypes and of the constructor parameters;
	 * getChild, getChildLazy and the childInheritedAttributes table all index by them.
	 */
	public static final int i__G_3 = 0;
	public static final int i__G_2 = 1;
	public static final int i_ast = 2;
	public static final int i__G_0 = 3;
	public static final Class<?>[] childTypes = { TSilverAGDcl_t.class, TLCurly_t.class, NAGDcl.class, TRCurly_t.class };
	/**
	 * The local-attribute count comes from Init and sizes occurs_local, localAttributes and
	 * localInheritedAttributes alike.
	 */
	public static final int num_local_attrs = Init.count_local__ON__silver_extension_silverconstruction_quoteAGDcl;
	public static final String[] occurs_local = new String[num_local_attrs];
	/**
	 * These static tables are shared by every quoteAGDcl node and are indexed by NExpr attribute
	 * numbers; the synthesized table is filled in initProductionAttributeDefinitions.
	 */
	public static final common.Lazy[] forwardInheritedAttributes = new common.Lazy[NExpr.num_inh_attrs];
	public static final common.Lazy[] synthesizedAttributes = new common.Lazy[NExpr.num_syn_attrs];
	/**
	 * Only the AGDcl child at i_ast gets an inherited-attribute table, sized by
	 * NAGDcl.num_inh_attrs; the token positions keep null entries.
	 */
	public static final common.Lazy[][] childInheritedAttributes = new common.Lazy[4][];
	static {
		childInheritedAttributes[i_ast] = new common.Lazy[silver.definition.core.NAGDcl.num_inh_attrs];
	}
	public static final common.Lazy[] localAttributes = new common.Lazy[num_local_attrs];
	public static final common.Lazy[][] localInheritedAttributes = new common.Lazy[num_local_attrs][];

	/**
	 * Each field may hold an unevaluated child until its typed getter runs, after which it holds
	 * the forced value.
	 */
	private Object childSilverAGDcl;
	private Object childLCurly;
	private Object childAst;
	private Object childRCurly;

	/**
	 * Stores the children without evaluating them and passes the location annotation to the NExpr
	 * constructor.
	 */
	public PquoteAGDcl(final Object p_silverAGDcl, final Object p_lCurly, final Object p_ast, final Object p_rCurly,
			final Object anno_core_location) {
		super(anno_core_location);
		this.childSilverAGDcl = p_silverAGDcl;
		this.childLCurly = p_lCurly;
		this.childAst = p_ast;
		this.childRCurly = p_rCurly;
	}

	public static final NodeFactory<NExpr> factory = new Factory();

	public static final class Factory extends NodeFactory<NExpr> {
		@Override
		public final NExpr invoke(final OriginContext origin, final Object[] children, final Object[] annotations) {
			// Expects children in index order (quote token, left curly, declaration, right curly)
			// and the location as the first annotation.
			return new PquoteAGDcl(children[0], children[1], children[2], children[3], annotations[0]);
		}
		@Override
		public final FunctionTypeRep getType() {
			return new FunctionTypeRep(new BaseTypeRep("silver:definition:core:Expr"), new TypeRep[] { new BaseTypeRep("silver:extension:silverconstruction:SilverAGDcl_t"), new BaseTypeRep("silver:definition:core:LCurly_t"), new BaseTypeRep("silver:definition:core:AGDcl"), new BaseTypeRep("silver:definition:core:RCurly_t") }, new String[] { "core:location" }, new TypeRep[] { new BaseTypeRep("core:Location") });
		}
		@Override
		public final String toString() { return "silver:extension:silverconstruction:quoteAGDcl"; }
	}

	public static PquoteAGDcl rtConstruct(final NOriginInfo origin, final Object p_silverAGDcl, final Object p_lCurly,
			final Object p_ast, final Object p_rCurly, final Object anno_core_location) {
		return new PquoteAGDcl(p_silverAGDcl, p_lCurly, p_ast, p_rCurly, anno_core_location);
	}

	public final TSilverAGDcl_t getChild__G_3() {
		// Util.demand evaluates the stored object, and the assignment keeps the result in the
		// field, so later reads return the same object without evaluating it again.
		return (TSilverAGDcl_t) (this.childSilverAGDcl = Util.<TSilverAGDcl_t>demand(this.childSilverAGDcl));
	}
	public final TLCurly_t getChild__G_2() {
		return (TLCurly_t) (this.childLCurly = Util.<TLCurly_t>demand(this.childLCurly));
	}
	public final NAGDcl getChild_ast() {
		return (NAGDcl) (this.childAst = Util.<NAGDcl>demand(this.childAst));
	}
	public final TRCurly_t getChild__G_0() {
		return (TRCurly_t) (this.childRCurly = Util.<TRCurly_t>demand(this.childRCurly));
	}

	/**
	 * Forces the child at the given position; any index other than 0..3 returns null.
	 */
	public Object getChild(final int index) {
		switch (index) {
		case i__G_3:
			return this.getChild__G_3();
		case i__G_2:
			return this.getChild__G_2();
		case i_ast:
			return this.getChild_ast();
		case i__G_0:
			return this.getChild__G_0();
		}
		return null;
	}
	/**
	 * Gives the raw stored child, which may still be unevaluated, without forcing it; unknown
	 * indices return null.
	 */
	public Object getChildLazy(final int index) {
		switch (index) {
		case i__G_3:
			return this.childSilverAGDcl;
		case i__G_2:
			return this.childLCurly;
		case i_ast:
			return this.childAst;
		case i__G_0:
			return this.childRCurly;
		}
		return null;
	}
	public final int getNumberOfChildren() { return 4; }
	public common.Lazy getSynthesized(final int index) { return synthesizedAttributes[index]; }
	public common.Lazy[] getLocalInheritedAttributes(final int key) { return localInheritedAttributes[key]; }
	public common.Lazy[] getChildInheritedAttributes(final int key) { return childInheritedAttributes[key]; }
	/**
	 * True, so attributes not found in this production's tables are taken from the forward built
	 * by evalForward.
	 */
	public boolean hasForward() { return true; }
	// Forwards to the translation of the reflected AGDcl
	public Node evalForward(final DecoratedNode context) {
		// Computes translate(location, reflect(ast)): the location is this node's annotation, and
		// reflect receives the undecorated AGDcl child. Using the undecorated child means the
		// reflected AST is built from the child as written, not from its decorated form. Both
		// arguments are Thunks, so nothing is reflected until the forward is actually evaluated.
		return Ptranslate.invoke(new OriginContext(context.undecorate(),
				null), new common.Thunk(new common.Thunk.Evaluable() {
					public final Object eval() {
						return ((NExpr) context.undecorate()).getAnno_core_location();
					}
				}), new common.Thunk(new common.Thunk.Evaluable() {
					public final Object eval() {
						return Preflect.invoke(new OriginContext(
								context.undecorate(), null), new common.Thunk(
										new common.Thunk.Evaluable() {
											public final Object eval() {
												return (NAGDcl)context.childDecorated(i_ast).undecorate();
											}
										}));
					}
				}));
	}
	public common.Lazy getForwardInheritedAttributes(final int index) { return forwardInheritedAttributes[index]; }
	public common.Lazy getLocal(final int key) { return localAttributes[key]; }

	public final int getNumberOfLocalAttrs() { return num_local_attrs; }
	public final String getNameOfLocalAttr(final int index) { return occurs_local[index]; }

	public String getName() { return "silver:extension:silverconstruction:quoteAGDcl"; }

	/**
	 * Forces each child and unifies its runtime type with the expected type, in order 0..3. A
	 * failed unify becomes SilverInternalError, which the catch wraps in a TraceException naming
	 * the child. Only after all four succeed does it return the Expr type.
	 */
	public final TypeRep getType() {
		try {
			final TypeRep expectedChildType0 = new BaseTypeRep(
					"silver:extension:silverconstruction:SilverAGDcl_t");
					if(!TypeRep.unify(expectedChildType0, Reflection.getType(this.getChild__G_3()))) { throw new common.exceptions.SilverInternalError("Unification failed."); }
		} catch (final common.exceptions.SilverException s) {
			throw new common.exceptions.TraceException("While constructing type of child '_G_3' of production 'silver:extension:silverconstruction:quoteAGDcl'", s);
		}
		try {
			final TypeRep expectedChildType1 = new BaseTypeRep("silver:definition:core:LCurly_t");
			if(!TypeRep.unify(expectedChildType1, Reflection.getType(this.getChild__G_2()))) { throw new common.exceptions.SilverInternalError("Unification failed."); }
		} catch (final common.exceptions.SilverException s) {
			throw new common.exceptions.TraceException("While constructing type of child '_G_2' of production 'silver:extension:silverconstruction:quoteAGDcl'", s);
		}
		try {
			final TypeRep expectedChildType2 = new BaseTypeRep("silver:definition:core:AGDcl");
			if(!TypeRep.unify(expectedChildType2, Reflection.getType(this.getChild_ast()))) { throw new common.exceptions.SilverInternalError("Unification failed."); }
		} catch (final common.exceptions.SilverException s) {
			throw new common.exceptions.TraceException("While constructing type of child 'ast' of production 'silver:extension:silverconstruction:quoteAGDcl'", s);
		}
		try {
			final TypeRep expectedChildType3 = new BaseTypeRep("silver:definition:core:RCurly_t");
			if(!TypeRep.unify(expectedChildType3, Reflection.getType(this.getChild__G_0()))) { throw new common.exceptions.SilverInternalError("Unification failed."); }
		} catch (final common.exceptions.SilverException s) {
			throw new common.exceptions.TraceException("While constructing type of child '_G_0' of production 'silver:extension:silverconstruction:quoteAGDcl'", s);
		}
		return new BaseTypeRep("silver:definition:core:Expr");
	}

	static void initProductionAttributeDefinitions() {
		// top.pp = "Silver_AGDcl {" ++ ast.pp ++ "}"
		synthesizedAttributes[silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_Expr] = new common.Lazy() {
			public Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				// Builds the unparse string from the AGDcl child's unparse with nested
				// StringCatter nodes; a child unparsing to `global x :: Integer = 1;` yields
				// `Silver_AGDcl {global x :: Integer = 1;}`. The cast assumes that child's unparse
				// value is a StringCatter.
				return new StringCatter(new StringCatter("Silver_AGDcl {"), new StringCatter(
						(StringCatter) context.childDecorated(i_ast).synthesized(
								silver.definition.core.Init.silver_langutil_unparse__ON__silver_definition_core_AGDcl), new StringCatter("}")));
			}
		};

	}

	/**
	 * Reconstructs a quoteAGDcl from an AST. It rejects a wrong result type, a child count other
	 * than four, or annotations other than exactly core:location. It then reifies the children in
	 * order and the location last, so the first failing piece stops the build with a trace
	 * exception.
	 */
	public static PquoteAGDcl reify(final NAST origAST, final common.ConsCell rules, final TypeRep resultType,
			final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
		assert (annotationNames.length == annotationASTs.length);
		final int iaCoreLocation = 0;

		final TypeRep givenType = new BaseTypeRep("silver:definition:core:Expr");
		// resultType must unify with Expr; for example, requesting QName from this AST throws a
		// SilverError that names both types.
		if (!TypeRep.unify(resultType, givenType)) {
			throw new common.exceptions.SilverError("reify is constructing " + resultType.toString() + ", but found "
					+ givenType.toString() + " production silver:extension:silverconstruction:quoteAGDcl AST.");
		}
		if (childASTs.length != 4) {
			throw new common.exceptions.SilverError(
					"Production silver:extension:silverconstruction:quoteAGDcl expected 4 child(ren), but got "
							+ childASTs.length + ".");
		}
		final String[] expectedAnnotationNames = { "core:location" };
		// Arrays.equals also checks length and order, so a second annotation, or none at all, is
		// rejected even when core:location is present.
		if (!Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new common.exceptions.SilverError(
					"Production silver:extension:silverconstruction:quoteAGDcl expected "
							+ Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got "
							+ Util.namesToString(annotationNames, "none") + ".");
		}

		Object cSilverAGDcl = null;
				Object cLCurly;
		// Each child is reified against its expected type; a SilverException is wrapped as
		// ChildReifyTraceException with the production name, the child name, the total of 4 and
		// the failing position.
		try {
			cSilverAGDcl = Reflection.reify(rules,
					new BaseTypeRep("silver:extension:silverconstruction:SilverAGDcl_t"), childASTs[0]);
					cLCurly = null;
		} catch (final common.exceptions.SilverException s) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:silverconstruction:quoteAGDcl",
					"_G_3", 4, 0, s);
		}

		Object cAst;
		try {
			cLCurly = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:LCurly_t"), childASTs[1]);
			cAst = null;
		} catch (final common.exceptions.SilverException s) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:silverconstruction:quoteAGDcl",
					"_G_2", 4, 1, s);
		}

		Object cRCurly;
		try {
			cAst = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:AGDcl"), childASTs[2]);
			cRCurly = null;
		} catch (final common.exceptions.SilverException s) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:silverconstruction:quoteAGDcl", "ast",
					4, 2, s);
		}

		Object coreLocation;
		try {
			cRCurly = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:RCurly_t"), childASTs[3]);
			coreLocation = null;
		} catch (final common.exceptions.SilverException s) {
			throw new common.exceptions.ChildReifyTraceException("silver:extension:silverconstruction:quoteAGDcl",
					"_G_0", 4, 3, s);
		}

		// The location annotation is reified as core:Location after all children, and its failure
		// is reported as AnnotationReifyTraceException naming core:location.
		try {
			coreLocation = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[0]);
		} catch (final common.exceptions.SilverException s) {
			throw new common.exceptions.AnnotationReifyTraceException("silver:extension:silverconstruction:quoteAGDcl",
					"core:location", s);
		}

		// Every child and the location have been reified by this point, so the node is built from
		// finished values rather than pending ones.
		return new PquoteAGDcl(cSilverAGDcl, cLCurly, cAst, cRCurly, coreLocation);
	}

}
