/*
 * Represents a pattern that matches a quoted concrete-syntax AST: an AST token, `{`, an AST_c tree
 * and `}`, plus a `core:location` annotation. Matching is handled by forwarding. `evalForward`
 * takes the `ast` attribute of the AST_c child, turns it into a core reflective AST with
 * `reflect`, and hands that to `translatePattern` together with this node's location. The only
 * attribute defined locally is `unparse`. The attribute tables are static and shared by every
 * instance, and `initProductionAttributeDefinitions` fills them. `reify` and `Factory` rebuild
 * nodes from reflective ASTs or from positional arrays.
 */
package silver.extension.astconstruction;

import common.BaseTypeRep;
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
import core.reflect.NAST;

import java.util.Arrays;

import silver.definition.core.TLCurly_t;
import silver.definition.core.TRCurly_t;
import silver.extension.patternmatching.NPattern;
import silver.metatranslation.PtranslatePattern;
import silver.reflect.Preflect;
import silver.reflect.concretesyntax.NAST_c;

@SuppressWarnings("unused")
public final class PquoteASTPattern extends NPattern {
	/**
	 * Child indices in constructor order: 0 is the AST_t token, 1 the left curly, 2 the AST_c tree
	 * and 3 the right curly. `getChild`, `getChildLazy` and `childDecorated` calls all rely on
	 * these numbers.
	 */
	public static final int i__G_3 = 0;
	public static final int i__G_2 = 1;
	public static final int i_ast = 2;
	public static final int i__G_0 = 3;
	/**
	 * Runtime classes of the four children, in the same index order as the constants above.
	 */
	public static final Class<?>[] childTypes = { TAST_t.class, TLCurly_t.class, NAST_c.class, TRCurly_t.class };
	public static final int num_local_attrs = silver.extension.astconstruction.Init.count_local__ON__silver_extension_astconstruction_quoteASTPattern;
	public static final String[] occurs_local = new String[num_local_attrs];
	/**
	 * These tables are shared by all instances of this production and looked up by attribute
	 * index. Slots that are never assigned stay null.
	 */
	public static final Lazy[] forwardInheritedAttributes = new Lazy[NPattern.num_inh_attrs];
	public static final Lazy[] synthesizedAttributes = new Lazy[NPattern.num_syn_attrs];
	/**
	 * One row per child. Only the `ast` row is allocated (in the static block below), because the
	 * three token rows hold no inherited-attribute slots.
	 */
	public static final Lazy[][] childInheritedAttributes = new Lazy[4][];
	public static final Lazy[] localAttributes = new Lazy[num_local_attrs];
	public static final Lazy[][] localInheritedAttributes = new Lazy[num_local_attrs][];
	static {
		// Sized by AST_c's inherited-attribute count so that equations for the `ast` child can be
		// stored by attribute index.
		childInheritedAttributes[i_ast] = new Lazy[NAST_c.num_inh_attrs];
	}
	/**
	 * Each child field holds either a deferred value or the forced value. The getters replace it
	 * with the forced one on first use.
	 */
	private Object child_astChild;
	private Object child_lCurly;
	private Object child_ast;
	private Object child_rCurly;
	public PquoteASTPattern(final Object c_astChild, final Object c_lCurly, final Object c_ast, final Object c_rCurly, final Object a_core_location) {
		super(a_core_location);
		child_astChild = c_astChild;
		child_lCurly = c_lCurly;
		child_ast = c_ast;
		child_rCurly = c_rCurly;
	}
	public static PquoteASTPattern rtConstruct(final NOriginInfo origin, final Object c_astChild, final Object c_lCurly, final Object c_ast, final Object c_rCurly, final Object a_core_location) {
		return new PquoteASTPattern(c_astChild, c_lCurly, c_ast, c_rCurly, a_core_location);
	}
	public final TAST_t getChild__G_3() {
		// `Util.demand` evaluates a deferred child. Writing the result back to the field means
		// each child is evaluated at most once.
		return (TAST_t) (child_astChild = Util.demand(child_astChild));
	}
	public final TLCurly_t getChild__G_2() {
		return (TLCurly_t) (child_lCurly = Util.demand(child_lCurly));
	}
	public final NAST_c getChild_ast() {
		return (NAST_c) (child_ast = Util.demand(child_ast));
	}
	public final TRCurly_t getChild__G_0() {
		return (TRCurly_t) (child_rCurly = Util.demand(child_rCurly));
	}
	@Override
	public Object getChild(final int index) {
		switch(index) {
		case i__G_3: return this.getChild__G_3();
		case i__G_2: return this.getChild__G_2();
		case i_ast: return this.getChild_ast();
		case i__G_0: return this.getChild__G_0();
		default: return null;
		}
	}
	@Override
	public Object getChildLazy(final int index) {
		switch(index) {
		case i__G_3: return child_astChild;
		case i__G_2: return child_lCurly;
		case i_ast: return child_ast;
		case i__G_0: return child_rCurly;
		default: return null;
		}
	}
	@Override
	public final int getNumberOfChildren() {
		return 4;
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
		return true;
	}
	/**
	 * The location and the reflected AST are both wrapped in Thunks. Neither is computed until
	 * `translatePattern` demands it, so the `ast` child is only decorated when the forward is
	 * actually used.
	 */
	public Node evalForward(final DecoratedNode context) {
		return PtranslatePattern.invoke(new OriginContext(context.undecorate(), null),
			new Thunk(new Thunk.Evaluable() {
				@Override
				public final Object eval() {
					// Reads this node's own `core:location` annotation, so the translated pattern
					// reports errors at the quoted pattern's position.
					return ((NPattern)context.undecorate()).getAnno_core_location();
				}
			}),
			new Thunk(new Thunk.Evaluable() {
				@Override
				public final Object eval() {
					// Gets the `ast` synthesized attribute of child 2 lazily and converts it with
					// `reflect` into the core AST form that `translatePattern` consumes.
					return Preflect.invoke(new OriginContext(context.undecorate(), null),context.childDecoratedSynthesizedLazy(i_ast,silver.reflect.concretesyntax.Init.silver_langutil_ast__ON__silver_reflect_concretesyntax_AST_c));
				}
			})
		);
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
		return "silver:extension:astconstruction:quoteASTPattern";
	}
	public final TypeRep getType() {
		// Forces all four children in index order and unifies each with its declared type. The
		// first mismatch is rethrown as a TraceException naming that child. If every check passes,
		// the production's result type, Pattern, is returned.
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:extension:astconstruction:AST_t"), Reflection.getType(this.getChild__G_3()))) {
				throw new SilverInternalError("Unification failed.");
			}
		}
		catch(SilverException e) {
			throw new TraceException("While constructing type of child '_G_3' of production 'silver:extension:astconstruction:quoteASTPattern'", e);
		}
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:LCurly_t"), Reflection.getType(this.getChild__G_2()))) {
				throw new SilverInternalError("Unification failed.");
			}
		}
		catch(SilverException e) {
			throw new TraceException("While constructing type of child '_G_2' of production 'silver:extension:astconstruction:quoteASTPattern'", e);
		}
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:reflect:concretesyntax:AST_c"), Reflection.getType(this.getChild_ast()))) {
				throw new SilverInternalError("Unification failed.");
			}
		}
		catch(SilverException e) {
			throw new TraceException("While constructing type of child 'ast' of production 'silver:extension:astconstruction:quoteASTPattern'", e);
		}
		try {
			if(!TypeRep.unify(new BaseTypeRep("silver:definition:core:RCurly_t"), Reflection.getType(this.getChild__G_0()))) {
				throw new SilverInternalError("Unification failed.");
			}
		}
		catch(SilverException e) {
			throw new TraceException("While constructing type of child '_G_0' of production 'silver:extension:astconstruction:quoteASTPattern'", e);
		}
		return new BaseTypeRep("silver:extension:patternmatching:Pattern");
	}
	/**
	 * Must run before `unparse` is requested on any instance. Until then, `getSynthesized` returns
	 * null for that index.
	 */
	static void initProductionAttributeDefinitions() {
		synthesizedAttributes[silver.extension.patternmatching.Init.silver_langutil_unparse__ON__silver_extension_patternmatching_Pattern] = new Lazy() { public final Object eval(final DecoratedNode context) {
			final OriginContext originCtx = context.originCtx;
			// Wraps the child's unparse text in the braces. For example, if the `ast` child
			// unparses to `x`, the result is `AST {x}`.
			return new StringCatter(new StringCatter("AST {"), new StringCatter((StringCatter)context.childDecorated(i_ast).synthesized(silver.reflect.concretesyntax.Init.silver_langutil_unparse__ON__silver_reflect_concretesyntax_AST_c), new StringCatter("}")));
		}};
	}
	/**
	 * Checks run in this order: the requested type must unify with Pattern, exactly four child
	 * ASTs must be present, and the annotation names must be exactly `core:location`. After that,
	 * each child is reified against its declared type, and a failure reports the child's name and
	 * position out of 4.
	 */
	public static PquoteASTPattern reify(final NAST origAST, final ConsCell rules, final TypeRep resultType, final NAST[] childASTs, final String[] annotationNames, final NAST[] annotationASTs) {
		assert(annotationNames.length == annotationASTs.length);
		int ia_core_location = 0;
		final TypeRep givenType = new BaseTypeRep("silver:extension:patternmatching:Pattern");
		if(!TypeRep.unify(resultType, givenType)) {
			throw new SilverError("reify is constructing " + resultType.toString() + ", but found " + givenType.toString() + " production silver:extension:astconstruction:quoteASTPattern AST.");
		}
		if(childASTs.length != 4) {
			throw new SilverError("Production silver:extension:astconstruction:quoteASTPattern expected 4 child(ren), but got " + childASTs.length + ".");
		}
		final String[] expectedAnnotationNames = { "core:location" };
		// `Arrays.equals` requires the same length and order, so both a missing and an extra
		// annotation fail. An empty names array is reported as "none".
		if(!Arrays.equals(annotationNames, expectedAnnotationNames)) {
			throw new SilverError("Production silver:extension:astconstruction:quoteASTPattern expected " + Util.namesToString(expectedAnnotationNames, "no") + " annotation(s), but got " + Util.namesToString(annotationNames, "none") + ".");
		}
		Object c_astChild = null;
		Object c_lCurly = null;
		try {
			c_astChild = Reflection.reify(rules, new BaseTypeRep("silver:extension:astconstruction:AST_t"), childASTs[0]);
		}
		catch(SilverException e) {
			throw new ChildReifyTraceException("silver:extension:astconstruction:quoteASTPattern", "_G_3", 4, 0, e);
		}
		Object c_ast = null;
		try {
			c_lCurly = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:LCurly_t"), childASTs[1]);
		}
		catch(SilverException e) {
			throw new ChildReifyTraceException("silver:extension:astconstruction:quoteASTPattern", "_G_2", 4, 1, e);
		}
		Object c_rCurly = null;
		try {
			c_ast = Reflection.reify(rules, new BaseTypeRep("silver:reflect:concretesyntax:AST_c"), childASTs[2]);
		}
		catch(SilverException e) {
			throw new ChildReifyTraceException("silver:extension:astconstruction:quoteASTPattern", "ast", 4, 2, e);
		}
		Object a_core_location = null;
		try {
			c_rCurly = Reflection.reify(rules, new BaseTypeRep("silver:definition:core:RCurly_t"), childASTs[3]);
		}
		catch(SilverException e) {
			throw new ChildReifyTraceException("silver:extension:astconstruction:quoteASTPattern", "_G_0", 4, 3, e);
		}
		try {
			// Index 0 is valid here because the name check above guaranteed exactly one
			// annotation.
			a_core_location = Reflection.reify(rules, new BaseTypeRep("core:Location"), annotationASTs[0]);
		}
		catch(SilverException e) {
			throw new AnnotationReifyTraceException("silver:extension:astconstruction:quoteASTPattern", "core:location", e);
		}
		return new PquoteASTPattern(c_astChild, c_lCurly, c_ast, c_rCurly, a_core_location);
	}
	/**
	 * Builds nodes from positional arrays without any type or length checks. Callers must supply
	 * the children in index order 0 to 3 and the location at `annotations[0]`.
	 */
	public static final class Factory extends NodeFactory<NPattern> {
		@Override
		public final NPattern invoke(final OriginContext originCtx, final Object[] children, final Object[] annotations) {
			return new PquoteASTPattern(children[0], children[1], children[2], children[3], annotations[0]);
		}
		@Override
		public final FunctionTypeRep getType() {
			// Signature: the four child types produce a Pattern, with one `core:location`
			// annotation of type Location.
			return new FunctionTypeRep(new BaseTypeRep("silver:extension:patternmatching:Pattern"), new TypeRep[]{ new BaseTypeRep("silver:extension:astconstruction:AST_t"), new BaseTypeRep("silver:definition:core:LCurly_t"), new BaseTypeRep("silver:reflect:concretesyntax:AST_c"), new BaseTypeRep("silver:definition:core:RCurly_t") }, new String[]{ "core:location" }, new TypeRep[]{ new BaseTypeRep("core:Location") });
		}
		@Override
		public final String toString() {
			return "silver:extension:astconstruction:quoteASTPattern";
		}
	}
	public final static NodeFactory<NPattern> factory = new Factory();
}
