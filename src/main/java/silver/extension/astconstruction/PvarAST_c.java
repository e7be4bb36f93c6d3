/*
 * Represents a variable inside a quoted concrete-syntax AST. Its single child is a QName_t token,
 * and it carries a `core:location` annotation. It does not forward, so its attributes come from
 * the tables filled by `initProductionAttributeDefinitions`. `unparse` is the token text. `ast`
 * wraps a `varPattern` built from that name in an `antiquotePatternAST`. The base of the `errors`
 * collection reports a name that contains a colon. `reify` and `Factory` rebuild nodes from
 * reflective ASTs or arrays.
 */
package silver.extension.astconstruction;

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
import core.Pcons;
import core.PindexOf;
import core.reflect.NAST;

import java.util.Arrays;

import silver.definition.core.Pname;
import silver.extension.patternmatching.PvarPattern;
import silver.langutil.CAerrors;
import silver.langutil.Perr;
import silver.reflect.concretesyntax.NAST_c;
import silver.reflect.concretesyntax.TQName_t;

@SuppressWarnings("unused")
public final class PvarAST_c extends NAST_c {
	/**
	 * Index of the sole child, the QName_t token.
	 */
	public static final int i_n = 0;
	public static final Class<?>[] childTypes = { TQName_t.class };
	public static final int num_local_attrs = silver.extension.astconstruction.Init.count_local__ON__silver_extension_astconstruction_varAST_c;
	public static final String[] occurs_local = new String[num_local_attrs];
	public static final Lazy[] forwardInheritedAttributes = new Lazy[NAST_c.num_inh_attrs];
	/**
	 * Shared by all instances; the `unparse`, `ast` and `errors` slots are filled by
	 * `initProductionAttributeDefinitions`.
	 */
	public static final Lazy[] synthesizedAttributes = new Lazy[NAST_c.num_syn_attrs];
	/**
	 * One row for the token child; no row is assigned in this class, so lookups for it give null.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[1][];
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
	/**
	 * Holds the token either deferred or already forced; `getChild_n` caches the forced value
	 * here.
	 */
	private Object child_n;
	public PvarAST_c(final Object c_n, final Object a_core_location) {
		super(a_core_location);
		child_n = c_n;
	}
	public static PvarAST_c rtConstruct(final NOriginInfo origin, final Object c_n, final Object a_core_location) {
		return new PvarAST_c(c_n, a_core_location);
	}
	public final TQName_t getChild_n() {
		// Forces the deferred token once and stores the result, so later calls return the same
		// object.
		return (TQName_t) (child_n = Util.demand(child_n));
	}
	@Override
	public Object getChild(final int index) {
		// Any index other than 0 gives null.
		switch(index) {
		case i_n: return this.getChild_n();
		default: return null;
		}
	}
	@Override
	public Object getChildLazy(final int index) {
		switch(index) {
		case i_n: return child_n;
		default: return null;
		}
	}
	@Override
	public final int getNumberOfChildren() {
		return 1;
	}
	@Override
	public Lazy getSynthesized(final int index) {
		return synthesizedAttributes[index];
	}
	@Override
	public Lazy[] getLocalInheritedAttributes(final int key) {
		return localInheritedAttributes[key];
	}
	@Override
	public Lazy[] getChildInheritedAttributes(final int key) {
		return childInheritedAttributes[key];
	}
	@Override
	public boolean hasForward() {
		return false;
	}
	public Node evalForward(final DecoratedNode context) {
		throw new SilverInternalError("Production silver:extension:astconstruction:varAST_c erroneously claimed to forward");
	}
	@Override
	public Lazy getForwardInheritedAttributes(final int index) {
		return forwardInheritedAttributes[index];
	}
	@Override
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
		return "silver:extension:astconstruction:varAST_c";
	}
	public final TypeRep getType() {
		// Forces the token and checks that it unifies with QName_t. A failure is rethrown naming
		// child `n`.
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:reflect:concretesyntax:QName_t"), Reflection.getType(this.getChild_n()))) {
				throw new SilverInternalError("Unification failed.");
			}
		}
		catch(SilverException e) {
			throw new TraceException("While constructing type of child 'n' of production 'silver:extension:astconstruction:varAST_c'", e);
		}
		return new BaseTypeRep("silver:reflect:concretesyntax:AST_c");
	}
	static void initProductionAttributeDefinitions() {
		// `unparse` is the lexeme copied verbatim, for example `x` or `a:b`.
		synthesizedAttributes[silver.reflect.concretesyntax.Init.silver_langutil_unparse__ON__silver_reflect_concretesyntax_AST_c] = new Lazy() { public final Object eval(final DecoratedNode context) {
			final OriginContext originCtx = context.originCtx;
			// `childAsIs` reads the token without decorating it, because terminals carry no
			// attributes to compute.
			return ((TQName_t)context.childAsIs(i_n)).lexeme;
		}};
		// The `ast` attribute embeds a real Pattern in the quoted tree through
		// `antiquotePatternAST`. The `varPattern` takes its Name from the token's lexeme and
		// location, and its own location from this node's annotation. Each piece is deferred in a
		// Thunk until it is demanded.
		synthesizedAttributes[silver.reflect.concretesyntax.Init.silver_langutil_ast__ON__silver_reflect_concretesyntax_AST_c] = new Lazy() { public final Object eval(final DecoratedNode context) {
			final OriginContext originCtx = context.originCtx;
			return new PantiquotePatternAST((new OriginContext(context.undecorate(), null)).makeNewConstructionOrigin(true),
				new Thunk(new Thunk.Evaluable() {
					@Override
					public final Object eval() {
						return new PvarPattern(
							new Thunk(new Thunk.Evaluable() {
								@Override
								public final Object eval() {
									return Pname.invoke(new OriginContext(context.undecorate(), null),((TQName_t)context.childAsIs(i_n)).lexeme,((TQName_t)context.childAsIs(i_n)).location);
								}
							}),
							new Thunk(new Thunk.Evaluable() {
								@Override
								public final Object eval() {
									return ((NAST_c)context.undecorate()).getAnno_core_location();
								}
							})
						);
					}
				})
			);
		}};
		// Creates the `errors` collection slot only if it is still empty, so `setBase` below never
		// hits a null slot and an existing collection object is kept.
		if(synthesizedAttributes[silver.reflect.concretesyntax.Init.silver_langutil_errors__ON__silver_reflect_concretesyntax_AST_c] == null) {
			synthesizedAttributes[silver.reflect.concretesyntax.Init.silver_langutil_errors__ON__silver_reflect_concretesyntax_AST_c] = new CAerrors(silver.reflect.concretesyntax.Init.silver_langutil_errors__ON__silver_reflect_concretesyntax_AST_c);
		}
		((CollectionAttribute)synthesizedAttributes[silver.reflect.concretesyntax.Init.silver_langutil_errors__ON__silver_reflect_concretesyntax_AST_c]).setBase(new Lazy() { public final Object eval(final DecoratedNode context) {
			final OriginContext originCtx = context.originCtx;
			// Searches the lexeme for `:`. For `a:b`, `indexOf` gives 1, which is not -1, so the
			// result is a one-element list holding an error at the token's location. For `x`, it
			// gives -1 and the result is an empty list.
			return ((PindexOf.invoke(new OriginContext(context.undecorate(), null),new StringCatter(":"),((TQName_t)context.childAsIs(i_n)).lexeme)).intValue() != -1) ? Pcons.invoke(new OriginContext(context.undecorate(), null),new Thunk(new Thunk.Evaluable() {
				@Override
				public final Object eval() {
					return new Perr((new OriginContext(context.undecorate(), null)).makeNewConstructionOrigin(true),((TQName_t)context.childAsIs(i_n)).location,new StringCatter("Pattern variable name must be unqualified"));
				}
			}),ConsCell.nil) : ConsCell.nil;
		}
		});
	}
	/**
	 * Checks run in this order: the requested type must unify with AST_c, exactly one child AST
	 * must be present, and the annotation names must be exactly `core:location`. The token is then
	 * reified as QName_t and the annotation as Location, and each failure is wrapped with the
	 * production name.
	 */
	public static PvarAST_c reify(final NAST origAST, final ConsCell rules, final TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
		assert(annotationNames.length == annotationASTs.length);
		int ia_core_location = 0;
		final TypeRep givenType = new BaseTypeRep("silver:reflect:concretesyntax:AST_c");
		if(!TypeRep.unify(resultType, givenType)) {
			throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:extension:astconstruction:varAST_c AST.");
		}
		if(childASTs.length != 1) {
			throw new SilverError("Production silver:extension:astconstruction:varAST_c expected 1 child(ren), but got " + childASTs.length + ".");
		}
		final String[] expectedAnnotationNames = { "core:location" };
		// Length and order must both match, so a missing annotation or an extra one is rejected.
		if(!Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new SilverError("Production silver:extension:astconstruction:varAST_c expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
		}
		Object c_n = null;
		Object a_core_location = null;
		try {
			c_n = Reflection.reify(rules, new BaseTypeRep("silver:reflect:concretesyntax:QName_t"), childASTs[0]);
		}
		catch(SilverException e) {
			throw new ChildReifyTraceException("silver:extension:astconstruction:varAST_c", "n", 1, 0, e);
		}
		try {
			// Index 0 exists because the name check allowed exactly one annotation.
			a_core_location = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[0]);
		}
		catch(SilverException e) {
			throw new AnnotationReifyTraceException("silver:extension:astconstruction:varAST_c", "core:location", e);
		}
		return new PvarAST_c(c_n, a_core_location);
	}
	/**
	 * Builds from arrays without checks: `children[0]` must be the token and `annotations[0]` the
	 * location.
	 */
	public static final class Factory extends NodeFactory<NAST_c> {
		@Override
		public final NAST_c invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			return new PvarAST_c(children[0], annotations[0]);
		}
		@Override
		public final FunctionTypeRep getType() {
			// Signature: a QName_t produces an AST_c, with one `core:location` annotation of type
			// Location.
			return new FunctionTypeRep(new BaseTypeRep("silver:reflect:concretesyntax:AST_c"), new TypeRep[]{ new BaseTypeRep("silver:reflect:concretesyntax:QName_t") }, new String[]{ "core:location" }, new TypeRep[]{ new BaseTypeRep("core:Location") });
		}
		@Override
		public final String toString() {
			return "silver:extension:astconstruction:varAST_c";
		}
	}
	public final static NodeFactory<NAST_c> factory = new Factory();
}
