/*
 * Builds a non-empty comma-separated expression list node from three children: a head Expr, the
 * comma token and a tail Exprs. Each child is held lazily, and its getter forces and caches it.
 * The attribute tables build the unparse text by joining the head and the tail with ", ". They
 * also give the exprs and rawExprs collection attributes a base value made by putting the head in
 * front of the tail's list. initProductionAttributeDefinitions must run before evaluation so the
 * tables are filled. reify checks an AST's type, child count and annotations before building a
 * node, while Factory builds one from positional arrays.
 */
package silver.definition.core;

import common.BaseTypeRep;
import common.CollectionAttribute;
import common.ConsCell;
import common.DecoratedNode;
import common.FunctionTypeRep;
import common.Lazy;
import common.Node;
import common.NodeFactory;
import common.OriginContext;
import common.Reflection;
import common.StringCatter;
import common.Thunk;
import common.TypeRep;
import common.Util;
import common.exceptions.AnnotationReifyTraceException;
import common.exceptions.ChildReifyTraceException;
import common.exceptions.SilverError;
import common.exceptions.SilverException;
import common.exceptions.SilverInternalError;
import common.exceptions.TraceException;

import core.NOriginInfo;
import core.Pappend;
import core.Pcons;
import core.reflect.NAST;

import java.util.Arrays;

@SuppressWarnings("unused") public final class PexprsCons extends NExprs {


	public PexprsCons(final Object c_e1, final Object c_comma, final Object c_e2, final Object a_core_location) {
		super(a_core_location);
		this.child_e1 = c_e1;
		this.child_comma = c_comma;
		this.child_e2 = c_e2;
	}
	public static PexprsCons rtConstruct(final NOriginInfo origin, final Object c_e1, final Object c_comma, final Object c_e2, final Object a_core_location) {
		return new PexprsCons(c_e1, c_comma, c_e2, a_core_location);
	}
	public static final int i_e1 = 0;
	private Object child_e1;
	public final NExpr getChild_e1() {
		return (NExpr) (this.child_e1 = Util.demand(this.child_e1));
	}
	/**
	 * The comma child uses index i__G_1 (1) and is read by getChild__G_1, even though its field is
	 * named child_comma.
	 */
	public static final int i__G_1 = 1;
	private Object child_comma;
	public final TComma_t getChild__G_1() {
		return (TComma_t) (this.child_comma = Util.demand(this.child_comma));
	}
	public static final int i_e2 = 2;
	private Object child_e2;
	public final NExprs getChild_e2() {
		return (NExprs) (this.child_e2 = Util.demand(this.child_e2));
	}
	@Override
	public Object getChild(final int index) {
		// Indices 0, 1 and 2 map to e1, comma and e2; any other index returns null.
		switch (index) {
		case i_e1: return getChild_e1();
		case i__G_1: return getChild__G_1();
		case i_e2: return getChild_e2();
		default: return null;
		}
	}
	@Override
	public Object getChildLazy(final int index) {
		switch (index) {
		case i_e1: return this.child_e1;
		case i__G_1: return this.child_comma;
		case i_e2: return this.child_e2;
		default: return null;
		}
	}
	public final int getNumberOfChildren() { return 3; }
	/**
	 * The order of childTypes matches the indices i_e1, i__G_1 and i_e2.
	 */
	public static final Class<?>[] childTypes = {NExpr.class, TComma_t.class, NExprs.class};
	// Synthesized attributes
	@Override
	public Lazy getSynthesized(final int index) {
		return PexprsCons.synthesizedAttributes[index];
	}
	// Inherited attributes
	@Override
	public Lazy[] getLocalInheritedAttributes(final int key) {
		return PexprsCons.localInheritedAttributes[key];
	}
	@Override
	public Lazy[] getChildInheritedAttributes(final int key) {
		return PexprsCons.childInheritedAttributes[key];
	}
	// Forward
	@Override
	public boolean hasForward() {
		return false;
	}
	@Override
	public Node evalForward(final DecoratedNode context) {
		throw new SilverInternalError("Production silver:definition:core:exprsCons erroneously claimed to forward");
	}
	@Override
	public Lazy getForwardInheritedAttributes(final int index) {
		return PexprsCons.forwardInheritedAttributes[index];
	}
	// Local
	@Override
	public Lazy getLocal(final int key) {
		return PexprsCons.localAttributes[key];
	}
	public static final int num_local_attrs = Init.count_local__ON__silver_definition_core_exprsCons;
	public static final String[] occurs_local = new String[num_local_attrs];
	public final int getNumberOfLocalAttrs() {
		return num_local_attrs;
	}
	public final String getNameOfLocalAttr(final int index) {
		return PexprsCons.occurs_local[index];
	}
	// Basic information
	@Override
	public String getName() {
		return "silver:definition:core:exprsCons";
	}
	@Override
	public final TypeRep getType() {
		try {
				// The three children are forced and type-checked in the order e1, comma, e2
				// against Expr, Comma_t and Exprs. The first failure stops the check and is
				// wrapped in a TraceException naming that child. The result type is always Exprs.
				if(!TypeRep.unify(
					new BaseTypeRep("silver:definition:core:Expr")
					,
					Reflection.getType(this.getChild_e1())
				))
					throw new SilverInternalError("Unification failed.");
		} catch(SilverException t) {throw new TraceException("While constructing type of child 'e1' of production 'silver:definition:core:exprsCons'", t);}
		try {
				if(!TypeRep.unify(
					new BaseTypeRep("silver:definition:core:Comma_t")
					,
					Reflection.getType(this.getChild__G_1())
				))
					throw new SilverInternalError("Unification failed.");
		} catch(SilverException t) {throw new TraceException("While constructing type of child '_G_1' of production 'silver:definition:core:exprsCons'", t);}
		try {
				if(!TypeRep.unify(
					new BaseTypeRep("silver:definition:core:Exprs")
					,
					Reflection.getType(this.getChild_e2())
				))
					throw new SilverInternalError("Unification failed.");
		} catch(SilverException t) {throw new TraceException("While constructing type of child 'e2' of production 'silver:definition:core:exprsCons'", t);}
		return 
			new BaseTypeRep("silver:definition:core:Exprs")
		;
	}
	// Attribute definitions
	// Synthesized attributes
	public static final Lazy[] synthesizedAttributes = new Lazy[num_syn_attrs];
	// Inherited attributes
	public static final Lazy[] forwardInheritedAttributes = new Lazy[num_inh_attrs];
	/**
	 * Holds one slot per child, three in total.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[3][];
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
	static {
		// Only e1 and e2 get inherited-attribute arrays, each sized to its own nonterminal's
		// inherited count. The slot for the comma token stays null.
		childInheritedAttributes[i_e1] = new Lazy[NExpr.num_inh_attrs];
		childInheritedAttributes[i_e2] = new Lazy[NExprs.num_inh_attrs];
	}
	@SuppressWarnings("unchecked") static void initProductionAttributeDefinitions() {
		synthesizedAttributes[Init.silver_langutil_unparse__ON__silver_definition_core_Exprs] = new Lazy() {
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				// Joins the decorated head's unparse, ", " and the decorated tail's unparse. For
				// example, if e1 unparses to "a" and e2 to "b, c", the result is "a, b, c".
				return new StringCatter((StringCatter) context.childDecorated(i_e1).synthesized(Init.silver_langutil_unparse__ON__silver_definition_core_Expr), new StringCatter(new StringCatter(", "), (StringCatter) context.childDecorated(i_e2).synthesized(Init.silver_langutil_unparse__ON__silver_definition_core_Exprs)));
			}
		};
		// The collection object is created only when the slot is empty. An object already placed
		// there is kept, and the base value below is set on it rather than on a replacement.
		if (synthesizedAttributes[Init.silver_definition_core_exprs__ON__silver_definition_core_Exprs] == null) { 
			synthesizedAttributes[Init.silver_definition_core_exprs__ON__silver_definition_core_Exprs] = new CAexprs(Init.silver_definition_core_exprs__ON__silver_definition_core_Exprs);
		}
		((CollectionAttribute) synthesizedAttributes[Init.silver_definition_core_exprs__ON__silver_definition_core_Exprs]).setBase(new Lazy() {
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				// The base value is [decorated e1] appended to e2's own exprs. The one-element
				// cons sits inside a Thunk so it is built only when the append needs it, and the
				// tail's attribute is read lazily too. For the list "a, b", the decorated a is put
				// in front of the tail's list.
				return Pappend.invoke(new OriginContext(context.undecorate(), null), new Thunk(new Thunk.Evaluable() {
					public final Object eval() {
						return Pcons.invoke(new OriginContext(context.undecorate(), null), context.childDecoratedLazy(i_e1), ConsCell.nil);
					}
				}), context.childDecoratedSynthesizedLazy(i_e2, Init.silver_definition_core_exprs__ON__silver_definition_core_Exprs));
			}
		});
		if (synthesizedAttributes[Init.silver_definition_core_rawExprs__ON__silver_definition_core_Exprs] == null) { 
			synthesizedAttributes[Init.silver_definition_core_rawExprs__ON__silver_definition_core_Exprs] = new CArawExprs(Init.silver_definition_core_rawExprs__ON__silver_definition_core_Exprs);
		}
		((CollectionAttribute) synthesizedAttributes[Init.silver_definition_core_rawExprs__ON__silver_definition_core_Exprs]).setBase(new Lazy() {
			public final Object eval(final DecoratedNode context) {
				final OriginContext originCtx = context.originCtx;
				return Pappend.invoke(new OriginContext(context.undecorate(), null), new Thunk(new Thunk.Evaluable() {
					public final Object eval() {
						// Thunk.transformUndecorate turns the decorated head into its undecorated
						// form, so this list holds plain Expr values rather than decorated ones.
						return Pcons.invoke(new OriginContext(context.undecorate(), null), Thunk.transformUndecorate(context.childDecoratedLazy(i_e1)), ConsCell.nil);
					}
				}), context.childDecoratedSynthesizedLazy(i_e2, Init.silver_definition_core_rawExprs__ON__silver_definition_core_Exprs));
			}
		});
	}
	public static PexprsCons reify(final NAST origAST, final ConsCell rules, final TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
		assert annotationNames.length == annotationASTs.length;
		final int ia_core_location = 0;
		final TypeRep givenType = 
			new BaseTypeRep("silver:definition:core:Exprs")
		;
		// The checks run in this order: the requested type must unify with Exprs, exactly 3 child
		// ASTs are required, and the annotation names must be exactly ["core:location"].
		if(!TypeRep.unify(resultType, givenType))
			throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production " + "silver:definition:core:exprsCons AST.");
		if (childASTs.length != 3) {
			throw new SilverError("Production " + "silver:definition:core:exprsCons " + "expected " + "3 child(ren), but got " + childASTs.length + ".");
		}
		
		final String[] expectedAnnotationNames = new String[] {"core:location"};
		
		if (!Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new SilverError("Production " + "silver:definition:core:exprsCons " + "expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
		}
		
		final Object c_e1;
		try {
			// Children are reified in order as undecorated Expr, Comma_t and Exprs. Each failure
			// is wrapped with that child's name, a total of 3 and its index; the comma is reported
			// as "_G_1".
			c_e1 = Reflection.reify(rules,
				new BaseTypeRep("silver:definition:core:Expr")
				,
				childASTs[0]
			);
		} catch(SilverException checkedSuppressedException) {
			throw new ChildReifyTraceException("silver:definition:core:exprsCons", "e1", 3, i_e1, checkedSuppressedException);
		}
		
		final Object c_comma;
		try {
			c_comma = Reflection.reify(rules,
				new BaseTypeRep("silver:definition:core:Comma_t")
				,
				childASTs[1]
			);
		} catch(SilverException checkedSuppressedException) {
			throw new ChildReifyTraceException("silver:definition:core:exprsCons", "_G_1", 3, i__G_1, checkedSuppressedException);
		}
		
		final Object c_e2;
		try {
			c_e2 = Reflection.reify(rules,
				new BaseTypeRep("silver:definition:core:Exprs")
				,
				childASTs[2]
			);
		} catch(SilverException checkedSuppressedException) {
			throw new ChildReifyTraceException("silver:definition:core:exprsCons", "e2", 3, i_e2, checkedSuppressedException);
		}
		
		final Object a_core_location;
		try {
			// Indexing annotationASTs[0] relies on the name check, which has already proved there
			// is exactly one annotation.
			a_core_location = Reflection.reify(rules,
				new BaseTypeRep("core:Location")
				,
				annotationASTs[0]
			);
		} catch(SilverException checkedSuppressedException) {
			throw new AnnotationReifyTraceException("silver:definition:core:exprsCons", "core:location", checkedSuppressedException);
		}
		
		return new PexprsCons(
			c_e1
			,
			c_comma
			,
			c_e2
			, a_core_location
		);
	}
	
	public static final NodeFactory<NExprs> factory = new Factory();

	public static final class Factory extends NodeFactory<NExprs> {
		public Factory() {}

		@Override
		public final NExprs invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			// Array positions 0, 1 and 2 become e1, comma and e2. No length or type check is made
			// here.
			return new PexprsCons(children[0], children[1], children[2], annotations[0]);
		}

		@Override
		public final FunctionTypeRep getType() {
			// Describes the constructor type (Expr, Comma_t, Exprs) -> Exprs with a core:location
			// annotation. Unlike exprRef, the head parameter here is a plain, undecorated Expr.
			return new FunctionTypeRep(
				new BaseTypeRep("silver:definition:core:Exprs")
			, new TypeRep[] {
				new BaseTypeRep("silver:definition:core:Expr")
				,
				new BaseTypeRep("silver:definition:core:Comma_t")
				,
				new BaseTypeRep("silver:definition:core:Exprs")
			}
			, new String[] {"core:location"}
			, new TypeRep[] {
				new BaseTypeRep("core:Location")
			});
		}

		@Override
		public final String toString() {
			return "silver:definition:core:exprsCons";
		}
	}
}
